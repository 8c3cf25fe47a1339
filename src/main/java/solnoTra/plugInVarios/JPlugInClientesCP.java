/*
 * Adds "Cambio CP" and "Cambio DNI" buttons to client controller panels. It acts only when the
 * controller's class is exactly JT2CLIENTES, and the other hooks are empty.
 */
package solnoTra.plugInVarios;

import solnoTra.plugInVarios.clienteAcciones.JAccionesClientesCP;
import solnoTra.tablasControladoras.JT2CLIENTES;

import utiles.IListaElementos;

import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;

public class JPlugInClientesCP implements IPlugIn {

	public void procesarInicial(IPlugInContexto poContexto) {

	}

	public void procesarConsulta(IPlugInContexto poContexto,IPlugInConsulta poConsulta) {}

	public void procesarEdicion(IPlugInContexto poContexto, IPlugInFrame poFrame) {}

	public void procesarFinal(IPlugInContexto poContexto) {}

	public void procesarControlador(IPlugInContexto poContexto,IPanelControlador poControlador) {
		// The match uses == on the class, so a subclass of JT2CLIENTES gets no buttons.
		if (poControlador.getClass()==JT2CLIENTES.class) {
			IListaElementos loElem=poControlador.getParametros().getBotonesGenerales().getListaBotones();
	

			// A single JAccionesClientesCP bound to this controller handles both buttons.
			JAccionesClientesCP loAcciones=new JAccionesClientesCP(poControlador);
			JBotonRelacionado loBoton=new JBotonRelacionado("Cambio CP", "Cambio CP","/images/ComposeMail16.gif",null,loAcciones, null, "");
			loBoton.setEsPrincipal(true);
			loElem.add(loBoton);
			// The DNI button gets an empty image path, unlike the CP button.
			loBoton=new JBotonRelacionado("Cambio DNI", "Cambio DNI","",null,loAcciones, null, "");
			loBoton.setEsPrincipal(true);
			loElem.add(loBoton);
			
		}
	}

}

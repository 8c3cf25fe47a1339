/*
 * Adds two main buttons, "Cobrar inspecciones" and "Devolver pago tarjeta", to caja controller
 * panels. It acts only when the controller's class is exactly JT2CAJA, and the other hooks are
 * empty.
 */
package solnoTra.plugInVarios;

import solnoTra.plugInVarios.caja.JAccionesCaja;
import solnoTra.tablasControladoras.JT2CAJA;

import utiles.IListaElementos;

import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;

public class JPlugInCaja implements IPlugIn{

	public void procesarInicial(IPlugInContexto poContexto) {
	}

	public void procesarConsulta(IPlugInContexto poContexto,IPlugInConsulta poConsulta) {}

	public void procesarEdicion(IPlugInContexto poContexto,IPlugInFrame poFrame) {}

	public void procesarFinal(IPlugInContexto poContexto) {}

	public void procesarControlador(IPlugInContexto poContexto,IPanelControlador poControlador) {
		// The match uses == on the class, so subclasses of JT2CAJA are skipped.
		if (poControlador.getClass()==JT2CAJA.class) {
			IListaElementos loElem=poControlador.getParametros().getBotonesGenerales().getListaBotones();
	

			// One JAccionesCaja bound to the controller serves both buttons, which are told apart
			// only by their texts.
			JAccionesCaja loAcciones=new JAccionesCaja(poControlador);
			// Cobrar inspecciones
			JBotonRelacionado loBoton=new JBotonRelacionado("<html>Cobrar<br>inspecciones</html>", "<html>Cobrar<br>inspecciones</html>","",null,loAcciones, null, "");
			loBoton.setEsPrincipal(true);
			loElem.add(loBoton);
			
			//Devolver pago
			loBoton=new JBotonRelacionado("<html>Devolver pago<br>tarjeta</html>", "<html>Devolver pago<br>tarjeta</html>","",null,loAcciones, null, "");
			loBoton.setEsPrincipal(true);
			loElem.add(loBoton);
			
		}
	}

}

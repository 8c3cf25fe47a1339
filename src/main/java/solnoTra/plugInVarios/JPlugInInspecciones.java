/*
 * Adds buttons to inspection controller panels, but only when the controller's class is exactly
 * JT2INSPECCIONES. "Cambio matrícula" is a main button, while "Verificación" and "Factura" carry
 * the "Informes" argument. In test mode, two PDF buttons carrying "Administrador" are added as
 * well. Every button except "Verificación" shares one JAccionesInspec.
 */
package solnoTra.plugInVarios;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInVarios.inspecAcciones.JAccionesInspec;
import solnoTra.plugInVarios.verificacion.JAccionesINSPECVERIFICACIONES;
import solnoTra.tablasControladoras.JT2INSPECCIONES;

import utiles.IListaElementos;

import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;

public class JPlugInInspecciones implements IPlugIn{

	public void procesarInicial(IPlugInContexto poContexto) {
	}

	public void procesarConsulta(IPlugInContexto poContexto,IPlugInConsulta poConsulta) {}

	public void procesarEdicion(IPlugInContexto poContexto,IPlugInFrame poFrame) {}

	public void procesarFinal(IPlugInContexto poContexto) {}

	public void procesarControlador(IPlugInContexto poContexto,IPanelControlador poControlador) {
		// The match uses == on the class, so subclasses of JT2INSPECCIONES are skipped.
		if (poControlador.getClass()==JT2INSPECCIONES.class) {
			IListaElementos loElem=poControlador.getParametros().getBotonesGenerales().getListaBotones();
	

			// This actions object serves the matrícula, factura and PDF buttons.
			JAccionesInspec loAcciones=new JAccionesInspec(poControlador);
			//Cambio de matrícula
			JBotonRelacionado loBoton=new JBotonRelacionado("<html>Cambio<br>matrícula</html>", "<html>Cambio<br>matrícula</html>","/images/BeanAdd16.gif",null,loAcciones, null, "");
			loBoton.setEsPrincipal(true);
			loElem.add(loBoton);
			
			//Verificación
			JAccionesINSPECVERIFICACIONES loAccionesV=new JAccionesINSPECVERIFICACIONES(poControlador);
			loBoton=new JBotonRelacionado("Verificación", "Verificación","/images/ApplicationDeploy24.gif",null,loAccionesV, null, "Informes");
			loBoton.setEsPrincipal(false);
			loElem.add(loBoton);
		
			//Facturas
			loBoton=new JBotonRelacionado("<html>Factura</html>", "<html>Factura</html>","/images/Print24.gif",null,loAcciones, null, "Informes");
			loBoton.setEsPrincipal(false);
			// Unlike the others, this button goes through addBoton on the general buttons object
			// rather than straight into loElem.
			poControlador.getParametros().getBotonesGenerales().addBoton(loBoton);

			//PDF
			if (JDatosGeneralesP.getDatosGenerales().isPruebas()){

				//Pdfs para repasar
				loBoton=new JBotonRelacionado("<html>PDF<br>Repasar</html>", "<html>PDF<br>Repasar</html>","/images/pdf.png",null,loAcciones, null, "Administrador");
				loBoton.setEsPrincipal(false);
				loElem.add(loBoton);

				//Pdfs para guardar
				loBoton=new JBotonRelacionado("<html>PDF<br>Guardar</html>", "<html>PDF<br>Guardar</html>","/images/pdf.png",null,loAcciones, null, "Administrador");
				loBoton.setEsPrincipal(false);
				loElem.add(loBoton);

			}
		}
	}

}

/*
 * Adds file-selection and image-viewing buttons to three specific table controllers:
 * JT2EXPEDIENTES gets "Seleccionar Ficha Tec.", "Añadir archivo" and "Ver imagen", while
 * JT2INSPECCIONES and JT2TASASDGTCOMPRAS each get only "Ver imagen". Each matching block creates
 * its own JAccionesSeleccionarFoto bound to that controller, and every button is marked as
 * principal. All other hooks are empty, and nothing here catches exceptions, so any error while
 * adding buttons reaches the caller.
 */
package solnoTra.plugInVarios;

import solnoTra.plugInVarios.seleccionarFoto.JAccionesSeleccionarFoto;
import solnoTra.tablasControladoras.JT2EXPEDIENTES;
import solnoTra.tablasControladoras.JT2INSPECCIONES;
import solnoTra.tablasControladoras.JT2TASASDGTCOMPRAS;

import utiles.IListaElementos;

import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;

//**********************************************************************************************
//Plugin para seleccionar archivos y ver imágenes
//**********************************************************************************************
public class JPlugInSeleccionarFoto implements IPlugIn
{
	/**
	 * Nothing to initialise; all the work happens in procesarControlador.
	 */
	public JPlugInSeleccionarFoto()
	{
	}
	
	public void procesarInicial(IPlugInContexto poContexto)
	{
	}

	public void procesarConsulta(IPlugInContexto poContexto, IPlugInConsulta poConsulta)
	{
	}

	public void procesarEdicion(IPlugInContexto poContexto, IPlugInFrame poFrame)
	{
	}

	public void procesarFinal(IPlugInContexto poContexto)
	{
	}
	
	public void procesarControlador(IPlugInContexto poContexto, IPanelControlador poControlador)
	{
		// Each check compares the exact runtime class, so the three checks below are independent
		// and at most one of them can match a given controller.
		if (poControlador.getClass()==JT2EXPEDIENTES.class)
		{
			IListaElementos loElem=poControlador.getParametros().getBotonesGenerales().getListaBotones();
			JAccionesSeleccionarFoto loAcciones=new JAccionesSeleccionarFoto(poControlador);
			// The seven-argument constructor is used with null for two arguments and an empty
			// string for the last. The first two buttons share the Search24 icon.
			JBotonRelacionado loBoton= new JBotonRelacionado("<html>Seleccionar<br>Ficha Tec.</html>", "<html>Seleccionar<br>Ficha Tec.</html>", "/images/Search24.gif", null, loAcciones, null, ""); 
			loBoton.setEsPrincipal(true);
			loElem.add(loBoton);
			
			loBoton= new JBotonRelacionado("<html>Añadir<br>archivo</html>", "<html>Añadir<br>archivo</html>", "/images/Search24.gif", null, loAcciones, null, ""); 
			loBoton.setEsPrincipal(true);
			loElem.add(loBoton);

			// Only the expedientes controller gets all three buttons; the other two controllers
			// receive just this "Ver imagen" button.
			loBoton= new JBotonRelacionado("Ver imagen", "Ver imagen", "/images/Zoom16.gif", null, loAcciones, null, ""); 
			loBoton.setEsPrincipal(true);
			loElem.add(loBoton);
		}
		
		if (poControlador.getClass()==JT2INSPECCIONES.class)
		{
			IListaElementos loElem=poControlador.getParametros().getBotonesGenerales().getListaBotones();
			JAccionesSeleccionarFoto loAcciones=new JAccionesSeleccionarFoto(poControlador);
			// Same "Ver imagen" button as for expedientes, but with a fresh actions object bound
			// to the inspections controller.
			JBotonRelacionado loBoton= new JBotonRelacionado("Ver imagen", "Ver imagen", "/images/Zoom16.gif", null, loAcciones, null, ""); 
			loBoton.setEsPrincipal(true);
			loElem.add(loBoton);
		}
		
		if (poControlador.getClass()==JT2TASASDGTCOMPRAS.class)
		{
			IListaElementos loElem=poControlador.getParametros().getBotonesGenerales().getListaBotones();
			JAccionesSeleccionarFoto loAcciones=new JAccionesSeleccionarFoto(poControlador);
			// The tax purchases controller gets the same single image button, again with its own
			// actions object.
			JBotonRelacionado loBoton= new JBotonRelacionado("Ver imagen", "Ver imagen", "/images/Zoom16.gif", null, loAcciones, null, ""); 
			loBoton.setEsPrincipal(true);
			loElem.add(loBoton);
		}
	}

}

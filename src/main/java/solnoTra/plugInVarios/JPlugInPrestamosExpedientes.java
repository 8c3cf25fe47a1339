/*
 * Adds expediente loans/movements to the application. At start-up it registers a database
 * structure and a project-management entry, then puts a "Mantenimiento" menu item on the main form
 * that opens the loans maintenance form. Whenever a JT2EXPEDIENTESARCHIVOS controller is
 * processed, it adds two loan-related buttons to that controller's general button list. Failures
 * during set-up or button injection are written to the debug log rather than thrown.
 */
package solnoTra.plugInVarios;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInVarios.prestamosExpedientes.JAccionesPrestamosExpedientes;
import solnoTra.plugInVarios.prestamosExpedientes.JActualizarEstrucPrestamosExpedientes;
import solnoTra.plugInVarios.prestamosExpedientes.JGestionProyectoPrestamosExpedientes;
import solnoTra.plugInVarios.prestamosExpedientes.tablasControladoras.JT2EXPEDIENTESPRESTAMOS;
import solnoTra.tablasControladoras.JT2EXPEDIENTESARCHIVOS;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import utiles.IListaElementos;
import utiles.JDepuracion;

import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;
import utilesGUIx.plugin.JPlugInUtilidades;

//**********************************************************************************************
//Plugin para los préstamos/movimientos de expedientes
//**********************************************************************************************
public class JPlugInPrestamosExpedientes implements IPlugIn
{
	public void procesarInicial(IPlugInContexto poContexto)
	{
		// One try covers every step, so if an early registration throws, the menu below is never
		// built and the only trace is the debug log entry.
		try
		{
			//Añadimos la estructura necesaria para los préstamos de expedientes
			JDatosGeneralesP.getDatosGenerales().getParametrosAplicacion().addEstructura(new JActualizarEstrucPrestamosExpedientes());
			
			// Registers the loans project manager in the shared project list held by the general
			// data singleton.
			JDatosGeneralesP.getDatosGenerales().getGestionProyecto().getListaProyectos().add(new JGestionProyectoPrestamosExpedientes());

			
			//**********************************************
			//Añadir al menú de mantenimiento
			//**********************************************
			JMenuItem jMenuMovimientosExped=new JMenuItem();
			// The caption comes from the form texts under the key "EXPEDIENTESPRESTAMOS", while
			// the enclosing menu name below is a fixed literal.
			jMenuMovimientosExped.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("EXPEDIENTESPRESTAMOS"));

			// The anonymous listener only forwards the click, keeping the handling in the private
			// method of this class.
			jMenuMovimientosExped.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					JMenuMovimientosExpedActionPerformed(e);
				}
			});

			// The new menu bar is never shown by itself; it only carries the "Mantenimiento" menu
			// that is passed with the main form to addMenusFrame.
			JMenuBar loMenuBar=new JMenuBar();
			JMenu loMenuMantenimiento=new JMenu("Mantenimiento");
			loMenuMantenimiento.add(jMenuMovimientosExped);
			loMenuBar.add(loMenuMantenimiento);
			
			JPlugInUtilidades.addMenusFrame(poContexto.getFormPrincipal(), loMenuBar);
			
		}
		catch(Exception ex)
		{
			JDepuracion.anadirTexto(getClass().getName(), ex);	
		}
	}

	/**
	 * Each click builds a new loans controller from the shared server and general data and shows
	 * its main form. Throwable, not just Exception, is caught so that any failure is reported to
	 * the user through mensajeErrorYLog instead of leaving the event handler.
	 */
	private void JMenuMovimientosExpedActionPerformed(ActionEvent e)
	{
		try
		{
			JT2EXPEDIENTESPRESTAMOS loT=new JT2EXPEDIENTESPRESTAMOS(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales());
			loT.mostrarFormPrinci();
		}
		catch(Throwable ex)
		{
			JDatosGeneralesP.getDatosGenerales().mensajeErrorYLog(null, ex, null);
		}
	}
	
	/**
	 * No query or edit hooks are needed for loans, so these stay empty.
	 */
	public void procesarConsulta(IPlugInContexto poContexto, IPlugInConsulta poConsulta)
	{
	}

	public void procesarEdicion(IPlugInContexto poContexto, IPlugInFrame poFrame)
	{
	}

	public void procesarControlador(IPlugInContexto poContexto, IPanelControlador poControlador)
	{
		try
		{
			
			// Exact class comparison: a subclass of JT2EXPEDIENTESARCHIVOS would not match and
			// would get no loan buttons.
			if (poControlador.getClass()==JT2EXPEDIENTESARCHIVOS.class)
			{
				IListaElementos loElem=poControlador.getParametros().getBotonesGenerales().getListaBotones();
				// One actions object, bound to this controller, is shared by both buttons added
				// below.
				JAccionesPrestamosExpedientes loAcciones=new JAccionesPrestamosExpedientes(poControlador);
				
				JBotonRelacionado loBoton= new JBotonRelacionado("<html><center>Añadir<br>Movimiento</center></html>", "<html><center>Añadir<br>Movimiento</center></html>", "/images/Add16.gif", loAcciones); 
				// Both loan buttons are added with setEsPrincipal(false).
				loBoton.setEsPrincipal(false);
				loElem.add(loBoton);
				
				loBoton= new JBotonRelacionado("<html><center>Movimientos<br>Relacionados</center></html>", "<html><center>Movimientos<br>Relacionados</center></html>", "/images/Italic16.gif", loAcciones); 
				loBoton.setEsPrincipal(false);
				loElem.add(loBoton);
			}
		}
		catch (Exception ex)
		{
			JDepuracion.anadirTexto(getClass().getName(), ex);	
		}
	}

	/**
	 * Nothing has to be released at the end, so the final hook is empty.
	 */
	public void procesarFinal(IPlugInContexto poContexto)
	{
	}
}

/*
 * Adds gift-card and points management. The gift-card database structure is always registered, but
 * the project entry, the inspection action, the menu and the "Canjear puntos" buttons are added
 * only when gift cards are enabled in the general data or the application runs in test mode. The
 * menu places three items under Mantenimiento > "Gestión regalos-puntos", and each item opens a
 * new controller's main form. procesarControlador adds a redeem-points button to the client and
 * gift-card controllers. Errors in set-up or button injection go to the debug log.
 */
package solnoTra.plugInVarios;

import solnoTra.JDatosGenerales;
import solnoTra.JDatosGeneralesP;
import solnoTra.plugInVarios.tarjetasRegalo.JAccionesTarjetasRegalo;
import solnoTra.plugInVarios.tarjetasRegalo.JAccionesTarjetasRegaloCli;
import solnoTra.plugInVarios.tarjetasRegalo.JGestionProyectoTarjRegalo;
import solnoTra.plugInVarios.tarjetasRegalo.tablasControladoras.JT2REGALOS;
import solnoTra.plugInVarios.tarjetasRegalo.tablasControladoras.JT2TARJETASREGALO;
import solnoTra.plugInVarios.tarjetasRegalo.tablasControladoras.JT2TARJETASREGALOLISTA;
import solnoTra.plugInVarios.tarjetasRegalo.tablasExtend.JActInspeccionTarjReg;
import solnoTra.plugInVarios.tarjetasRegalo.tablasExtend.JActualizarEstrucTarjetasReg;
import solnoTra.tablasControladoras.JT2CLIENTES;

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
//Plugin para la gestión de tarjetas regalo y puntos
//**********************************************************************************************
public class JPlugInTarjetasRegalo implements IPlugIn
{
	public void procesarInicial(IPlugInContexto poContexto)
	{
		try
		{
			//Añadimos la estructura de tarjetas regalo
			JDatosGeneralesP.getDatosGenerales().getParametrosAplicacion().addEstructura(new JActualizarEstrucTarjetasReg());
			
			// Either condition is enough: a test run shows the whole feature even when gift cards
			// are switched off. The structure registered above does not depend on this check.
			if (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isTarjetasRegalo() || JDatosGeneralesP.getDatosGenerales().isPruebas())
			{
				//**********************************************
				//Gestión de tarjetas de regalo (se inserta dentro de la lista proyectos)
				//*************************************************
				JDatosGeneralesP.getDatosGenerales().getGestionProyecto().getListaProyectos().add(new JGestionProyectoTarjRegalo());
				
				//Acciones de tarjetas de regalo en la inspección
				JDatosGenerales.getActInspeccionElementos().add(new JActInspeccionTarjReg());
				
				//**********************************************
				//Menú de gestión de tarjetas de regalo
				//*************************************************
				JMenuBar loMenuBarTarjetasRegalo=new JMenuBar();
				// The menus are nested: "Mantenimiento" holds the submenu "Gestión
				// regalos-puntos", which holds the three items created below.
				JMenu loMenuMantenimiento=new JMenu("Mantenimiento");
				JMenu loMenuTarjetasRegalo=new JMenu("Gestión regalos-puntos");

				loMenuMantenimiento.add(loMenuTarjetasRegalo);
				loMenuBarTarjetasRegalo.add(loMenuMantenimiento);
				
				JMenuItem JMenuRegalos=new JMenuItem();
				JMenuItem JMenuTarjetasRegalo=new JMenuItem();
				JMenuItem JMenuTarjetasRegaloLista=new JMenuItem();

				loMenuTarjetasRegalo.add(JMenuRegalos);
				loMenuTarjetasRegalo.add(JMenuTarjetasRegalo);
				loMenuTarjetasRegalo.add(JMenuTarjetasRegaloLista);
				
				// Captions are looked up in the form texts under the keys REGALOS, TARJETASREGALO
				// and TARJETASREGALOLISTA.
				JMenuRegalos.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("REGALOS"));
				JMenuTarjetasRegalo.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("TARJETASREGALO"));
				JMenuTarjetasRegaloLista.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("TARJETASREGALOLISTA"));
				
				// Each listener only forwards the click to its own private handler.
				JMenuRegalos.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						jMenuRegalosActionPerformed(e);
					}
				});
				JMenuTarjetasRegalo.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						jMenuTarjetasRegaloActionPerformed(e);
					}
				});
				JMenuTarjetasRegaloLista.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						jMenuTarjetasRegaloListaActionPerformed(e);
					}
				});
				
				// Only reached when the feature check passed, so with gift cards off and no test
				// mode the main form gets no extra menu.
				JPlugInUtilidades.addMenusFrame(poContexto.getFormPrincipal(), loMenuBarTarjetasRegalo);
			}
			
		}
		catch(Exception ex)
		{
			JDepuracion.anadirTexto(getClass().getName(), ex);	
		}
	}

	/**
	 * Every click creates a new JT2REGALOS controller and shows its main form. Any Throwable is
	 * shown and logged through mensajeErrorYLog.
	 */
	private void jMenuRegalosActionPerformed(ActionEvent e)
	{
		try
		{
			JT2REGALOS loT=new JT2REGALOS(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales());
			loT.mostrarFormPrinci();
		}
		catch(Throwable ex)
		{
			JDatosGeneralesP.getDatosGenerales().mensajeErrorYLog(null, ex, null);
		}
	}
	
	/**
	 * Same pattern as the gifts handler, for the gift-card controller.
	 */
	private void jMenuTarjetasRegaloActionPerformed(ActionEvent e)
	{
		try
		{
			JT2TARJETASREGALO loT=new JT2TARJETASREGALO(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales());
			loT.mostrarFormPrinci();
		}
		catch(Throwable ex)
		{
			JDatosGeneralesP.getDatosGenerales().mensajeErrorYLog(null, ex, null);
		}
	}

	/**
	 * Same pattern again, for the gift-card list controller.
	 */
	private void jMenuTarjetasRegaloListaActionPerformed(ActionEvent e)
	{
		try
		{
			JT2TARJETASREGALOLISTA loT=new JT2TARJETASREGALOLISTA(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales());
			loT.mostrarFormPrinci();
		}
		catch(Throwable ex)
		{
			JDatosGeneralesP.getDatosGenerales().mensajeErrorYLog(null, ex, null);
		}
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
		try
		{
			// The feature check is repeated for each controller, so when gift cards are off and
			// test mode is off, no redeem button is added anywhere.
			if (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isTarjetasRegalo() || JDatosGeneralesP.getDatosGenerales().isPruebas())
			{
				// Clients and gift cards get a button with the same caption but different action
				// classes: JAccionesTarjetasRegaloCli here and JAccionesTarjetasRegalo below, each
				// bound to its own controller.
				if (poControlador.getClass()==JT2CLIENTES.class)
				{
					IListaElementos loElem=poControlador.getParametros().getBotonesGenerales().getListaBotones();
					JAccionesTarjetasRegaloCli loAcciones=new JAccionesTarjetasRegaloCli(poControlador);
					// The four-argument constructor is given null for the icon, so this button has
					// no image.
					JBotonRelacionado loBoton= new JBotonRelacionado("Canjear puntos", "Canjear puntos", null, loAcciones);
					loBoton.setEsPrincipal(true);
					loElem.add(loBoton);
				}
				
				if (poControlador.getClass()==JT2TARJETASREGALO.class)
				{
					IListaElementos loElem=poControlador.getParametros().getBotonesGenerales().getListaBotones();
					JAccionesTarjetasRegalo loAcciones=new JAccionesTarjetasRegalo(poControlador);
					JBotonRelacionado loBoton= new JBotonRelacionado("Canjear puntos", "Canjear puntos", null, loAcciones);
					loBoton.setEsPrincipal(true);
					loElem.add(loBoton);
				}
			}
		}
		catch (Exception ex)
		{
			// A failure while adding buttons is only logged; the controller is left with whatever
			// buttons were already added.
			JDepuracion.anadirTexto(getClass().getName(), ex);	
		}
	}
}

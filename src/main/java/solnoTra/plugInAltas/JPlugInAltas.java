/*
 * Registers the inspection-entry plug-in with the host application. At start-up it adds the
 * AUTOLIQUIDACION report when Questor is enabled. It also installs a Gestion menu whose item,
 * mirrored on the toolbar, opens an empty inspection form through mostrarInsp. For JT2INSPECCIONES
 * controllers it attaches buttons that share one JAccionesINSPECAltas handler, and for options
 * frames it adds an options panel. One JQuestor is kept in a static field and created on first use
 * by getQuestor, which both the new-inspection form and the list actions call.
 */
package solnoTra.plugInAltas;

import velmeZa.tablas2.JTDATOSGENERALES22;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInAltas.forms.JPanelAltasInspecciones;
import solnoTra.plugInAltas.forms.JPanelOpcionesAltasInspeccion;
import solnoTra.plugInAltas.forms.util.JQuestor;
import solnoTra.tablasControladoras.JT2INSPECCIONES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import utiles.JDepuracion;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.ISalir;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.formsGenericos.edicion.JPanelEdicionNuevoRapido;
import utilesGUIx.formsGenericos.opciones.IPanelOpciones;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.IContainer;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;
import utilesGUIx.plugin.JPlugInContexto;
import utilesGUIx.plugin.JPlugInUtilidades;
import utilesGUIx.plugin.toolBar.JComponenteAplicacion;

public class JPlugInAltas implements IPlugIn {
	private static final String mcsQuestor = "Questor";
	/**
	 * Shared by every caller of getQuestor; null until the first successful initialisation.
	 */
	private static JQuestor moQuestor;

	public JPlugInAltas() {
	}

	public void procesarInicial(IPlugInContexto poContexto) {
		if (JDatosGeneralesP.getDatosGenerales().isConQuestor()) {
			JDatosGeneralesP.getDatosGenerales().addInforme("AUTOLIQUIDACION");
		}
		
		// Construir el menú.
		JMenu jMenuGestion = new javax.swing.JMenu();
		JMenuItem jMenuGInsp = new javax.swing.JMenuItem();		
		jMenuGestion.setText("Gestion");
		jMenuGInsp.setText("Altas de inspección");
		jMenuGInsp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jMenuGInspActionPerformed(evt);
			}
		});		
		jMenuGestion.add(jMenuGInsp);
		JMenuBar loMenuBar = new JMenuBar();
		loMenuBar.add(jMenuGestion);
		
		// Añadir el menú al formulario principal.
		JPlugInUtilidades.addMenusFrame(poContexto.getFormPrincipal(), loMenuBar);
		
		// Incluir la opción como acceso directo en la barra de herramientas.
		JComponenteAplicacion loComp = new JComponenteAplicacion(jMenuGInsp);
		// The toolbar entry is built from the same menu item, so clicking either one reaches
		// jMenuGInspActionPerformed.
		loComp.setTipo("Boton");
		((IContainer)poContexto.getFormPrincipal()).getListaComponentesAplicacion().add(loComp);
		
		// Aplicar permisos
		try {
			// A failure here is logged and shown but leaves the menu and toolbar entries already
			// added in place.
			aplicarPermisos();
		} catch (Exception ex) {			
			JMsgBox.mensajeErrorYLog(null, ex, getClass().getName());
		}
	}

	/**
	 * Lazy creation under a lock: if inicializar throws, the field is reset to null before
	 * rethrowing, so a half-initialised JQuestor is not kept and the next call tries again. Any
	 * Throwable, errors included, is wrapped in a checked Exception.
	 */
	public static synchronized JQuestor getQuestor() throws Exception {		
		if (moQuestor == null) {
			moQuestor = new JQuestor();
			try {
				moQuestor.inicializar();
			} catch (Throwable ex) {
				moQuestor = null;
				throw new Exception(ex);
			}
		}
		return moQuestor;
	}

	private static void aplicarPermisos() throws Exception {
	}

	public static void mostrarInsp() throws Exception {
		JPanelAltasInspecciones loD = new JPanelAltasInspecciones();
		// The new record is created for the configured station code and the current year, then one
		// empty row is added and its inspection type set to "0" before the form receives it.
		JTEEINSPECCIONES loInsp = new JTEEINSPECCIONES(
				((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer, 
				((JTDATOSGENERALES22)JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).getCODESTACION(), 
				JDatosGeneralesP.getDatosGenerales().msNow().getAno());
		loInsp.moList.addNew();
		loInsp.getCODIGOTIPOINSPECCION().setValue("0");
		// The form gets no controller or query and true where the edit path passes false;
		// getQuestor is called here even when Questor is disabled, so an initialisation failure
		// keeps the form from opening.
		loD.setDatos(loInsp, null, null, true, getQuestor());
		
        JButton loButonGraba = new JButton("Grabar");
        loButonGraba.setIcon(new ImageIcon(JPlugInAltas.class
                .getResource("/images/Save16.gif")));
		JPanelEdicionNuevoRapido loPanel = new JPanelEdicionNuevoRapido();
		loPanel.getCancelat().setVisible(true);
		loPanel.addBoton(loButonGraba);
		loPanel.setValidarDespuesEstablecer(false);
		loD.setBotonesExternos(loPanel.getAceptar(), 
							   loPanel.getCancelat(), 
							   loPanel.getSalir(), 
							   loButonGraba);
		// Closing asks the application to close this host panel; the anonymous class reads
		// loPanel, so that local must stay effectively final.
		loPanel.setPanel(loD, loD, new ISalir() {
		    public void salir() {
		    	((JDatosGeneralesAplicacionModelo) JDatosGeneralesP
		                .getDatosGenerales())
		                .cerrarForm(loPanel);
		    }
		    public void setTitle(String psTitulo) {
		    }
		});
		// txtMatricula is set as the component that starts with focus, and the window is sized
		// from loD.getTanano().
		loPanel.getParametros().setComponenteDefecto(loD.txtMatricula);
		JMostrarPantallaParam loParam = new JMostrarPantallaParam(loPanel,
				 loD.getTanano().width,  
				 loD.getTanano().height, 1, "Altas inspección");		
		((JDatosGeneralesAplicacionModelo) JDatosGeneralesP
                       			 			.getDatosGenerales())
                       			 			.mostrarForm(loParam);
	}
	
	/**
	 * Errors, including a Questor initialisation failure, are caught and reported here instead of
	 * leaving the menu listener.
	 */
	private void jMenuGInspActionPerformed(ActionEvent evt) {
		try {
			mostrarInsp();
		} catch (Throwable e) {
			JMsgBox.mensajeErrorYLog(null, e, getClass().getName());
		}
	}

	public void procesarConsulta(IPlugInContexto poContexto, IPlugInConsulta poConsulta) {

	}

	public void procesarEdicion(IPlugInContexto poContexto,	IPlugInFrame poFrame) {
		try {
			// Only frames implementing IPanelOpciones get the extra panel; any failure is logged
			// and shown as a message, and the panel is not added.
			if (IPanelOpciones.class.isAssignableFrom(poFrame.getClass())) {				
				IPanelOpciones loOpciones = (IPanelOpciones) poFrame;
				JPanelOpcionesAltasInspeccion jPanelOpcion = new JPanelOpcionesAltasInspeccion();

				jPanelOpcion.setAccion(
						JDatosGeneralesP.getDatosGenerales()
						.getAccionesActualizar());
				jPanelOpcion.setDatos(
						JDatosGeneralesP.getDatosGenerales()
						.getDatosGenerales()
						);
				loOpciones.add(jPanelOpcion);
			}
		} catch (Exception e) {
	        JDepuracion.anadirTexto(getClass().getName(), e);
			JMsgBox.mensajeError(null, e.toString());
		}
	}

	public void procesarFinal(IPlugInContexto poContexto) {
	}

	public void procesarControlador(IPlugInContexto poContexto, IPanelControlador poControlador) {
		// The class must match exactly, so a subclass of JT2INSPECCIONES gets none of these
		// buttons.
		if (poControlador.getClass() == JT2INSPECCIONES.class) {
			JAccionesINSPECAltas loAcciones = 
				new JAccionesINSPECAltas(poControlador);
			// Each button passes its constant as both of the first two arguments, and
			// JAccionesINSPECAltas compares the action command with those same constants, so the
			// strings must stay in step.
			JBotonRelacionado loBoton = new JBotonRelacionado(
			        JAccionesINSPECAltas.mcsModificar,
			        JAccionesINSPECAltas.mcsModificar,
			        "/images/Edit24.gif",
			        null, 
					loAcciones,
					null, "");
			// Modificar becomes the main button at position 0; the Questor buttons below are
			// appended only when Questor is enabled, each passing mcsQuestor as the last argument.
			loBoton.setEsPrincipal(true);
			poControlador.getParametros().getBotonesGenerales().addBoton(loBoton,0);
			
			if (JDatosGeneralesP.getDatosGenerales().isConQuestor()) {
				loBoton = new JBotonRelacionado(
				        JAccionesINSPECAltas.mcsQuestorAutoliquidacion,
				        JAccionesINSPECAltas.mcsQuestorAutoliquidacion,
				        "",
				        null, 
				        loAcciones,
				        null, mcsQuestor);
				poControlador.getParametros().getBotonesGenerales().addBoton(loBoton);
				
				loBoton = new JBotonRelacionado(
				        JAccionesINSPECAltas.mcsQuestorPasar,
				        JAccionesINSPECAltas.mcsQuestorPasar,
				        "",
				        null, 
				        loAcciones,
				        null, mcsQuestor);
				poControlador.getParametros().getBotonesGenerales().addBoton(loBoton);

				loBoton = new JBotonRelacionado(
				        JAccionesINSPECAltas.mcsQuestorMostrarNopasados,
				        JAccionesINSPECAltas.mcsQuestorMostrarNopasados,
				        "",
				        null, 
				        loAcciones,
				        null, mcsQuestor);
				poControlador.getParametros().getBotonesGenerales().addBoton(loBoton);				
			}
		}
	}
}

/*
 * Registers the equipment module with the desktop application when the plugin host starts it. It
 * adds a JGestionProyecto to the shared project list and puts a Mantenimiento > Equipos y Líneas
 * menu with three items on the main form. Each item's listener calls a private handler, which
 * builds a JT2 table controller from the global server and data objects and shows its main form.
 * Only procesarInicial does work; the other IPlugIn hooks are empty. Errors in setup or in a
 * handler are logged through JDepuracion and shown in a message box rather than propagated.
 */
package solnoTra.equipos;

import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSLINEAS;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICION;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICIONLINEAS;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICIONTIPO;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICIONVERIF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import utiles.JDepuracion;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;
import utilesGUIx.plugin.JPlugInContexto;
import utilesGUIx.plugin.JPlugInUtilidades;

/**
 * Plugin que añade al menú principal los mantenimientos de equipos y líneas.
 */
public class JPlugInEquipos implements IPlugIn {

    /**
     * Called by the plugin host with the context whose main form receives the menus. Everything
     * runs inside one try, so a failure part way leaves the earlier steps in place, such as the
     * project registration, and skips the rest.
     */
    public void procesarInicial(IPlugInContexto poContexto) {
        // The raw List cast lets the new JGestionProyecto be added whatever element type the
        // getter declares.
        try {  // Instanciar la clase de proyectos y añadirla a la lista
            ((List) ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales())
                    .getGestionProyecto().getListaProyectos()).add(new JGestionProyecto());

            JMenuItem jMenuMEQUIPOSLINEAS = new JMenuItem();
            JMenuItem jMenuMEQUIPOSMEDICION = new JMenuItem();
            JMenuItem jMenuMEQUIPOSMEDICIONTIPO = new JMenuItem();

            // Item captions are looked up in the application's form texts by table name, while the
            // two menu captions below are fixed strings.
            jMenuMEQUIPOSLINEAS.setText(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOSLINEAS"));
            jMenuMEQUIPOSMEDICION.setText(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOSMEDICION"));
            jMenuMEQUIPOSMEDICIONTIPO.setText(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOSMEDICIONTIPO"));
            // Each anonymous listener only forwards the event to its private handler, which does
            // the work and catches its own errors.
            jMenuMEQUIPOSLINEAS.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jMenuMEQUIPOSLINEASActionPerformed(evt);
                }
            });
            jMenuMEQUIPOSMEDICION.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jMenuMEQUIPOSMEDICIONActionPerformed(evt);
                }
            });
            jMenuMEQUIPOSMEDICIONTIPO.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jMenuMEQUIPOSMEDICIONTIPOActionPerformed(evt);
                }
            });
            // The items are grouped in an Equipos y Líneas submenu, which sits under a
            // Mantenimiento menu.
            JMenu loEquipos = new JMenu("Equipos y Líneas");
            loEquipos.add(jMenuMEQUIPOSLINEAS);
            loEquipos.add(jMenuMEQUIPOSMEDICION);
            loEquipos.add(jMenuMEQUIPOSMEDICIONTIPO);
            // A separate menu bar carries the new menus, and JPlugInUtilidades.addMenusFrame
            // attaches them to the context's main form.
            JMenuBar loMenuBar = new JMenuBar();
            JMenu jMenuMantenimiento = new JMenu("Mantenimiento");
            jMenuMantenimiento.add(loEquipos);
            loMenuBar.add(jMenuMantenimiento);
            JPlugInUtilidades.addMenusFrame(poContexto.getFormPrincipal(), loMenuBar);
        } catch (Exception ex) {
            // The error is logged under this class name and then shown to the user with no parent
            // component.
            JDepuracion.anadirTexto(getClass().getName(), ex);
            JMsgBox.mensajeError(null, ex);
        }
    }

    /**
     * The remaining hooks do nothing, so this plugin contributes only at startup.
     */
    public void procesarConsulta(IPlugInContexto poContexto, IPlugInConsulta poConsulta) {
    }

    public void procesarEdicion(IPlugInContexto poContexto, IPlugInFrame poFrame) {
    }

    public void procesarFinal(IPlugInContexto poContexto) {
    }

    public void procesarControlador(IPlugInContexto poContexto, IPanelControlador poControlador) {
    }

    /**
     * Opens the JT2EQUIPOSMEDICIONVERIF main form. It takes moServer from the global data object
     * cast to JPlugInContexto and passes that same global object as well. Unlike the menu
     * handlers, it passes the exception itself to the message box rather than its text.
     */
    private void btnVerificacionesActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            JT2EQUIPOSMEDICIONVERIF loVerif = new JT2EQUIPOSMEDICIONVERIF(((JPlugInContexto) (Object) JDatosGeneralesP.getDatosGenerales()).moServer, JDatosGeneralesP.getDatosGenerales());
            loVerif.mostrarFormPrinci();
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(null, e);
        }
    }

    /**
     * Every handler follows one pattern: it creates a new controller on each click, calls
     * mostrarFormPrinci, and on error logs the exception and shows its toString text.
     */
    private void jMenuMEQUIPOSLINEASActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            JT2EQUIPOSLINEAS loEQUIPOSLINEAS = new JT2EQUIPOSLINEAS(((JPlugInContexto) (Object) JDatosGeneralesP.getDatosGenerales()).moServer, JDatosGeneralesP.getDatosGenerales());
            loEQUIPOSLINEAS.mostrarFormPrinci();
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * Opens the JT2EQUIPOSMEDICION main form with the same server and global data arguments.
     */
    private void jMenuMEQUIPOSMEDICIONActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            JT2EQUIPOSMEDICION loEQUIPOSMEDICION = new JT2EQUIPOSMEDICION(((JPlugInContexto) (Object) JDatosGeneralesP.getDatosGenerales()).moServer, JDatosGeneralesP.getDatosGenerales());
            loEQUIPOSMEDICION.mostrarFormPrinci();
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * Opens the JT2EQUIPOSMEDICIONLINEAS main form with the same arguments as the other handlers.
     */
    private void jMenuMEQUIPOSMEDICIONLINEASActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            JT2EQUIPOSMEDICIONLINEAS loEQUIPOSMEDICIONLINEAS = new JT2EQUIPOSMEDICIONLINEAS(((JPlugInContexto) (Object) JDatosGeneralesP.getDatosGenerales()).moServer, JDatosGeneralesP.getDatosGenerales());
            loEQUIPOSMEDICIONLINEAS.mostrarFormPrinci();
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * Opens the JT2EQUIPOSMEDICIONTIPO main form, following the same pattern.
     */
    private void jMenuMEQUIPOSMEDICIONTIPOActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            JT2EQUIPOSMEDICIONTIPO loEQUIPOSMEDICIONTIPO = new JT2EQUIPOSMEDICIONTIPO(((JPlugInContexto) (Object) JDatosGeneralesP.getDatosGenerales()).moServer, JDatosGeneralesP.getDatosGenerales());
            loEQUIPOSMEDICIONTIPO.mostrarFormPrinci();
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }
}

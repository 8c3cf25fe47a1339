/*
 * Plugs the reminders feature into the main window. At start-up it registers the report names used
 * for margins and printer, then adds a Recordatorios menu under the Consultas group. The first
 * item checks the query password and opens the reminders report dialog. A second item, added only
 * when SMS reminders or test mode are on, opens the SMS API window. The remaining plug-in hooks
 * have empty bodies.
 */
package solnoTra.plugInRecordatorios;

import solnoTra.JDatosGeneralesP;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;
import utilesGUIx.plugin.JPlugInUtilidades;
import utilesGUIx.plugin.toolBar.JComponenteAplicacionGrupo;

import pririDex.avisos.forms.ApiExample;

public class JPlugInRecordatorios implements IPlugIn {

    public final static String mcsRecordatorios = "Recordatorios";

    public void procesarInicial(IPlugInContexto poContexto) {
        try {
            // Both names are the keys JProcesoRecordImprimir reads margins and printer from: the
            // plain one, or the one with "2" for the second letter format.
            JDatosGeneralesP.getDatosGenerales().addInforme(mcsRecordatorios);
            JDatosGeneralesP.getDatosGenerales().addInforme(mcsRecordatorios + "2");
            JMenu jMenuRecordatorios = new JMenu(mcsRecordatorios);
            JMenuItem jMenuCRecordatorios = new JMenuItem();
            jMenuCRecordatorios.setText(mcsRecordatorios);
            jMenuCRecordatorios.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    jMenuCRecordatoriosActionPerformed(evt);
                }
            });
            jMenuRecordatorios.add(jMenuCRecordatorios);
            if (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isRecorda_SMS()||JDatosGeneralesP.getDatosGenerales().isPruebas()) {
                JMenuItem jMenuCSMS = new JMenuItem();
                jMenuCSMS.setText("SMS mensario");
                jMenuCSMS.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent evt) {
                        new ApiExample();
                    }
                });
                jMenuRecordatorios.add(jMenuCSMS);

            }
            // The Consultas group is fetched by kind and name and cast. Any exception in this
            // method is only logged, so start-up continues without the menu.
            JComponenteAplicacionGrupo jMenuconsultas = (JComponenteAplicacionGrupo) poContexto.getFormPrincipal().getListaComponentesAplicacion().getComponente("GRUPOMENU", "Consultas");
            jMenuconsultas.add(JPlugInUtilidades.getComponenteAplicacion(jMenuRecordatorios));
        } catch (Exception ex) {
            JDepuracion.anadirTexto(getClass().getName(), ex);
        }
    }

    private void jMenuCRecordatoriosActionPerformed(ActionEvent evt) {
        try {
            // The menu item's own text is what the password check receives, so changing that text
            // changes the key being checked.
            if (JDatosGeneralesP.getDatosGenerales().getComprobarContrasenaConsulta(((JMenuItem) evt.getSource()).getText())) {
                JInfRecordatorio loInforme = new JInfRecordatorio();
                loInforme.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
            // Errors are both logged and shown to the user in a message box.
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    public void procesarConsulta(IPlugInContexto poContexto, IPlugInConsulta poConsulta) {
    }

    public void procesarEdicion(IPlugInContexto poContexto, IPlugInFrame poFrame) {
    }

    public void procesarControlador(IPlugInContexto poContexto, IPanelControlador poControlador) {
    }

    public void procesarFinal(IPlugInContexto poContexto) {
    }
}

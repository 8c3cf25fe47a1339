/*
 * Launcher for the vehicle-list plugin alone. It sets up the general data with the configuration
 * file, registers both project handlers, sets the mbListaVehiculos flag, shows the login and sets
 * the station caption. It then shows the main form and hides it as soon as it exists, so only the
 * plugin's own windows stay visible. Failures in the login or the caption are logged and startup
 * continues; any other failure is logged and shown.
 */
package solnoTra;

import velmeZa.tablas2.JTDATOSGENERALES22;

import solnoTra.forms.JFormLogin;
import solnoTra.tablasExtend.JActualizarEstruc;

import java.awt.Frame;

import utiles.JDepuracion;

import utilesGUIx.aplicacion.JFormPrincipal;
import utilesGUIx.aplicacion.JParametrosAplicacion;
import utilesGUIx.aplicacion.JParametrosAplicacionModelo;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.JPlugInContexto;

public class JMainListaVehiculos {
    public static void main(String[] args) {
        try {
            // The security plugin is null here, unlike in JMain, and the structure updater is the
            // one from tablasExtend.
            JParametrosAplicacion loParam = new JParametrosAplicacion(
                    "SolnoTra",
                    null,
                    new String[]{
                        "solnoTra.plugInVarios.JPlugInListaVehiculos"},
                    null,
                    new JActualizarEstruc()
                    );
            ((JParametrosAplicacionModelo) loParam).setFicheroConfiguracion("ConfigurationParameters");
            JDatosGeneralesP.getDatosGenerales().inicializar(loParam);

            JDatosGeneralesP.getDatosGenerales().getGestionProyecto().getListaProyectos().add(new
                    JGestionProyecto());
            JDatosGeneralesP.getDatosGenerales().getGestionProyecto().getListaProyectos().add(new
                    JGestionProyectoNuevo());
            // The flag is set after both projects are registered and before the login.
            JDatosGeneralesP.getDatosGenerales().mbListaVehiculos = true;
            try {
                JFormLogin loLogin = new JFormLogin(new Frame(), true);
                loLogin.setVisible(true);
            } catch (Exception ex) {
                JDepuracion.anadirTexto("JMain", ex);
                JMsgBox.mensajeError(null, ex.toString());
            }
            try {
                // The caption is built the same way as in JMain; a failure is logged and shown
                // without stopping startup.
                loParam.setCaptionProyecto("Fichas técnicas " 
                        + ((JTDATOSGENERALES22) JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).getCODESTACION() 
                        + " " + JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getALOCALIDAD());
            } catch (Exception ex) {
                JDepuracion.anadirTexto("JMain", ex);
                JMsgBox.mensajeError(null, ex.toString());
            }

            JDatosGeneralesP.getDatosGenerales().mostrarFormPrincipal();
            //Espera a que el formulario principal exista para ocultarlo
            while (((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getFormPrincipal() == null) {
                // The loop polls once per second and has no time limit, so this thread waits until
                // getFormPrincipal returns a non-null form.
                Thread.sleep(1000);
            }
            ((JFormPrincipal) ((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getFormPrincipal()).setVisible(false);
        } catch (Throwable ex) {
            JDepuracion.anadirTexto("JMain", ex);
            JMsgBox.mensajeError(null, ex);
        }
    }
}

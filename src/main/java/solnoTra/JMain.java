/*
 * Startup entry point for the full application. It builds the application parameters (plugin class
 * names, security plugin and structure updater), initializes the general-data singleton and
 * applies the look and feel. It then registers the query-generator plugin in test mode and the
 * Jasper listing plugin in every mode. In homologations-only mode the security plugin is removed
 * and the application goes straight to the main form. Otherwise it registers both project
 * handlers, shows the login, sets the caption, updates structures, sets report caching, applies
 * permissions and runs the initial processes before showing the main form.
 */
package solnoTra;

import mimeRix.plugin.JPlugInListadosJasper;

import velmeZa.tablas2.JTDATOSGENERALES22;

import solnoTra.forms.JFormLogin;
import solnoTra.tablasExtend.JActualizarEstruc;

import java.awt.Frame;

import paquetesGeneradorInf.plugin.JPlugInGeneradorConsultas;

import utiles.JDepuracion;

import utilesGUIx.aplicacion.JFormPrincipal;
import utilesGUIx.aplicacion.JParametrosAplicacion;
import utilesGUIx.msgbox.JMsgBox;

public class JMain {

  /**
   * @param args the command line arguments
   */
  public static void main(String[] args) {
    try {
      // The arguments are the application name, null, the fully qualified class names of the
      // plugins to load, the security plugin, and the structure updater.
      JParametrosAplicacion loParam = new JParametrosAplicacion(
          "SolnoTra",
          null,
          new String[] {
          "solnoTra.JPlugInPrincipal",
          "solnoTra.pluginTarjetas.JPlugInTarjetas",
          "solnoTra.plugInDefectos.JPlugInDefectos",
          "solnoTra.plugInVarios.JPlugInClientesCP",
          "solnoTra.plugInImportar.JPlugInImportar",
          "solnoTra.plugInVarios.JPlugInListaVehiculos",
          "solnoTra.plugIn.JPlugInListadosGenerales",
          "solnoTra.equipos.JPlugInEquipos",
          "solnoTra.plugInVarios.JPlugInSeleccionarFoto",
          "solnoTra.plugInEtiq.JPlugInEtiquetas",
          "solnoTra.plugInExportar.JPlugInExportar",
          "solnoTra.plugInAltas.JPlugInAltas",
          "solnoTra.plugInVarios.JPlugInInspecciones",
          "solnoTra.plugInVarios.JPlugInAvisosPorMatricula",
          "solnoTra.plugInRecordatorios.JPlugInRecordatorios",
          "solnoTra.plugInVarios.JPlugInHomologaciones",
          "solnoTra.plugInVarios.JPlugInCaja",
          "solnoTra.plugIn.impresion.word.JPlugInWordCombinar",
          "solnoTra.factMensual.JPlugInFactMensual",
          "solnoTra.plugInVarios.JPlugInCapturarFotoDeCamara",
          "solnoTra.plugInTaxis.JPlugInTaxis",
          "solnoTra.plugInVarios.JPlugInTarjetasRegalo",
          "solnoTra.plugInVarios.JPlugInPrestamosExpedientes"},          
          new JPlugInSeguridadRW(),
          new JActualizarEstruc()
          );
      loParam.setImagenFondo("/images/fondo.jpg");
      loParam.setFicheroConfiguracion("ConfigurationParameters");
      // The background image and configuration file name are set on loParam before it is handed
      // over here.
      JDatosGeneralesP.getDatosGenerales().inicializar(loParam);

      JFormPrincipal.ponerLookAndFeelReal(
          JDatosGeneralesP.getDatosGenerales().getLookAndFeelObjeto(),
          JDatosGeneralesP.getDatosGenerales().getLookAndFeel(),
          JDatosGeneralesP.getDatosGenerales().getLookAndFeelTema());

      //Cargo el plugin de presentación de informes/consultas no imprimibles, para poder ver estas cosas
      //sólo en modo pruebas
      if (JDatosGeneralesP.getDatosGenerales().isPruebas()) {
        // This plugin goes in the "Administrador" group and is flagged as not principal.
        JPlugInGeneradorConsultas loGeneCons = new JPlugInGeneradorConsultas();
        loGeneCons.msGrupoForm = "Administrador";
        loGeneCons.mbEsPrincipal = false;
        JDatosGeneralesP.getDatosGeneralesPlugIn().getPlugInManager().addPlugIn(loGeneCons);
      }

      //Inicializo compartir escritorio
      JDatosGeneralesP.getDatosGenerales().getCompartirEscr().inicializar(
          JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML());

      //Cargo el plugin de generación de listados por Jasper
      JPlugInListadosJasper loJasper = new JPlugInListadosJasper();
      loJasper.msGrupoForm = "Informes";
      loJasper.msImageICON = "/images/Print24.gif";
      loJasper.mbEsPrincipal = false;
      JDatosGeneralesP.getDatosGeneralesPlugIn().getPlugInManager().addPlugIn(loJasper);

      // In this mode the security plugin is cleared both from the parameters and from the plugin
      // manager, and login, project registration and permission loading are all skipped.
      if (JDatosGeneralesP.getDatosGenerales().isHomologacionesSolo()) {
        JDatosGeneralesP.getDatosGenerales().getParametrosAplicacion().setPlugInSeguridadRW(null);
        JDatosGeneralesP.getDatosGenerales().getDatosGeneralesPlugIn().getPlugInManager().
            setPlugInSeguridad(null);
      }
      else {
        //Proyecto de antes de gestionproyectonuevo
        JDatosGeneralesP.getDatosGenerales().getGestionProyecto().getListaProyectos().add(new
            JGestionProyecto());

        //Proyecto de gestionproyectonuevo
        JDatosGeneralesP.getDatosGenerales().getGestionProyecto().getListaProyectos().add(new
            JGestionProyectoNuevo());

        try {
          // A login failure is logged and shown, but startup then continues.
          JFormLogin loLogin = new JFormLogin(new Frame(), true);
          loLogin.setVisible(true);
        }
        catch (Exception ex) {
          JDepuracion.anadirTexto("JMain", ex);
          JMsgBox.mensajeError(null, ex.toString());
        }

        //Info de proyecto específica para las ITVs (número de estación)
        try {
          // The cast is needed because getCODESTACION belongs to JTDATOSGENERALES22; station "12"
          // and locality "Lugo" give "Fichas técnicas 12 Lugo", and a failure leaves the caption
          // unchanged.
          loParam.setCaptionProyecto("Fichas técnicas " + 
              ((JTDATOSGENERALES22) JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).getCODESTACION() +
              " " + JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getALOCALIDAD());
        }
        catch (Exception ex) {
            JDepuracion.anadirTexto("JMain", ex);
            JMsgBox.mensajeError(null, ex.toString());
        }

        // This runs after the login step, not before it.
        JDatosGeneralesP.getDatosGenerales().actualizarEstrucPropio();

        //Si está en pruebas no cacheo
        JDatosGeneralesP.getDatosGenerales().getConjInformes().setCachear(
            !JDatosGeneralesP.getDatosGenerales().isPruebas());

        //Aplicar listas de permisos
        ((JPlugInSeguridadRW)JDatosGeneralesP.getDatosGenerales().getParametrosAplicacion().getPlugInSeguridadRW()).
            aplicarPermisosServidor(JDatosGeneralesP.getDatosGenerales().moServer, 
            JDatosGeneralesP.getDatosGenerales().getPARAMETROS().getUsuario());

        JDatosGeneralesP.getDatosGenerales().ejecutarProcesosIniciales();
      }

      // Both branches reach this step, unless an earlier Throwable was raised outside the inner
      // try blocks.
      JDatosGeneralesP.getDatosGenerales().mostrarFormPrincipal();
    }
    catch (Throwable ex) {
      JDepuracion.anadirTexto("JMain", ex);
      JMsgBox.mensajeError(null, ex);
    }
  }
}

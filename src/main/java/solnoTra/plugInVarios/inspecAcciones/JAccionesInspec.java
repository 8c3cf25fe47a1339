/*
 * Runs the extra buttons of an inspections list, choosing the branch by comparing the action
 * command text. The two PDF buttons queue background processes on the shared thread group, and
 * those processes post requests to the internet server through "informepdfrepasar.ctrl" or
 * "informePDF.ctrl". The matrícula change opens an edit panel for the first selected row and then
 * refreshes the list. The invoice button loads the selected inspection and prints its invoice
 * through JPlugInFactMensual.
 */
package solnoTra.plugInVarios.inspecAcciones;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JServerServidorDatosInternet;

import velmeZa.transmisionesYDatos.envios.JEnvioInternetDatos;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMINSPECCIONES;
import solnoTra.factMensual.JPlugInFactMensual;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import java.io.File;
import java.net.URLConnection;

import javax.swing.JOptionPane;

import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUI.procesar.JProcesoAccionParam;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;
import utilesGUIx.msgbox.JMsgBox;

public class JAccionesInspec
  implements IEjecutarExtend
{
  /**
   * actionPerformed compares commands against literals equal to these captions, so a caption
   * changed here must also be changed there.
   */
  public static final String mcsCambioMatricula = "<html>Cambio<br>matrícula</html>";
  public static final String mcsPDFRepasar = "<html>PDF<br>Repasar</html>";
  public static final String mcsPDFGuardar = "<html>PDF<br>Guardar</html>";
  public static final String mcsFactura = "<html>Factura</html>";
  private IPanelControlador moControlador;
  private File moImagen;
  /**
   * The PDF Guardar loop checks this after each row and stops early once it is true.
   */
  private boolean mbCancelado = false;

  public JAccionesInspec(IPanelControlador poControlador)
  {
    moControlador = poControlador;
  }

  /**
   * plIndex holds the selected row indexes; Cambio matrícula and Factura do nothing when it is
   * empty and use only its first element.
   */
  public void actionPerformed(ActionEventCZ e, int[] plIndex)
    throws Exception
  {
    if (e.getActionCommand().equals("<html>PDF<br>Repasar</html>"))
    {
      String lsFecha1 = JOptionPane.showInputDialog("Se generaran todos los PDF que faltan DESDE la fecha:", new JDateEdu().msFormatear("dd/MM/yyyy"));
      String lsFecha2 = JOptionPane.showInputDialog("Se generaran todos los PDF que faltan HASTA la fecha:", new JDateEdu().msFormatear("dd/MM/yyyy"));

      // Both dates are checked before anything is queued, so a bad date throws to the caller and
      // no server request is made.
      if ((!JDateEdu.isDate(lsFecha1)) || (!JDateEdu.isDate(lsFecha2))) throw new Exception("Alguna fecha incorrecta");

      JDatosGeneralesP.getDatosGenerales().getThreadGroup().addProcesoYEjecutar(new JProcesoAccionAbstracX() {
        public String getTitulo() {
          return "Impresion de PDF";
        }

        public int getNumeroRegistros() {
          // Returns -1, so the process reports no known record count.
          return -1;
        }

        public void procesar()
          throws Throwable
        {
          JServerServidorDatosInternet loServer = JDatosGeneralesP.getDatosGenerales().getServidorInternet();
          JEnvioInternetDatos loDatos = new JEnvioInternetDatos();
          // The server receives the two date strings, each followed by
          // JFilaDatosDefecto.mcsSeparacion1.
          loDatos.msMensaje = (lsFecha1 + JFilaDatosDefecto.mcsSeparacion1 + lsFecha2 + JFilaDatosDefecto.mcsSeparacion1);
          URLConnection connection = loServer.enviarObjeto("informepdfrepasar.ctrl", loDatos);
          try {
            IResultado loResult = (IResultado)loServer.recibirObjeto(connection);
            // Server failures and exceptions are only logged to JDepuracion, never shown to the
            // user, and the process still finishes.
            if (!loResult.getBien())
              JDepuracion.anadirTexto(getClass().getName(), loResult.getMensaje());
          }
          catch (Throwable e) {
            JDepuracion.anadirTexto(10, getClass().getName(), e.toString());
          }
          // mbFin tells the thread group that this process has ended.
          mbFin = true; } 
        public String getTituloRegistroActual() { return ""; } 
        public void mostrarMensaje(String psMensaje) {
        }
        public void mostrarError(Throwable e) { JMsgBox.mensajeError(null, e); } 
        public JProcesoAccionParam getParametros() {
          return super.getParametros();
        }
      });
    }
    if ((plIndex.length > 0) && (e.getActionCommand().equals("<html>Cambio<br>matrícula</html>")))
    {
      // Moves the list cursor to the first selected row so that field 23, the matrícula code, is
      // read from that row.
      moControlador.getConsulta().getList().setIndex(plIndex[0]);
      JPanelCambioMatricula loC = new JPanelCambioMatricula();
      loC.setDatos(moControlador.getConsulta().getList().getFields(23).getString());
      JDatosGeneralesP.getDatosGenerales().mostrarEdicion(loC, null, loC, 0);
      // Refreshes the list so that a renamed matrícula appears in it.
      moControlador.refrescar();
    }
    if (e.getActionCommand().equalsIgnoreCase("<html>PDF<br>Guardar</html>"))
    {
      // Cloned copies of the selected rows go into a separate list before queueing, so the
      // background loop does not depend on the panel's cursor.
      final JListDatos loList = new JListDatos(moControlador.getConsulta().getList(), false);
      for (int i = 0; i < plIndex.length; i++) {
        moControlador.getConsulta().getList().setIndex(plIndex[i]);
        loList.add((IFilaDatos)moControlador.getConsulta().getList().moFila().clone());
      }
      // Both prompts run once, and their answers are sent unchanged with every row.
      final String lsOb = JOptionPane.showInputDialog("Indicar observaciones");
      final String lsSufijo = JOptionPane.showInputDialog("Indicar sufijo numero inspeccion");
      JDatosGeneralesP.getDatosGenerales().getThreadGroup().addProcesoYEjecutar(new JProcesoAccionAbstracX() {
        // Gains one line for each row whose PDF failed, and mostrarMensaje shows it at the end.
        String msErrores = "";

        public String getTitulo() { return "Impresion de PDF"; }

        public int getNumeroRegistros()
        {
          return loList.size();
        }
        public void procesar() throws Throwable {
          // With an empty selection moveFirst fails, no request is sent and the process just
          // finishes.
          if (loList.moveFirst())
            do {
              JEnvioInternetDatos loDatos = new JEnvioInternetDatos();
              // The server reads the request fields in this order: fields 27, 28 and 0, the fixed
              // "0" and "false", then the suffix and the observations.
              JFilaDatosDefecto loFila = new JFilaDatosDefecto(new String[] { loList.getFields(27).getString(), loList.getFields(28).getString(), loList.getFields(0).getString(), "0", "false", lsSufijo, lsOb });
              loDatos.msMensaje = loFila.toString();
              URLConnection connection = JDatosGeneralesP.getDatosGenerales().getServidorInternet().enviarObjeto("informePDF.ctrl", loDatos);
              IResultado loResult = (IResultado)JDatosGeneralesP.getDatosGenerales().getServidorInternet().recibirObjeto(connection);
              if (!loResult.getBien()) {
                // The inspection number in the error text is built from fields 28, 0, 1 and 27
                // together with the configuration's separate-inspection and ITVAlicante flags.
                msErrores = (msErrores + "Inspección " + JTEEINSPECCIONES.msNumeroInspeccion(loList.getFields(28).getString(), loList.getFields(0).getString(), loList.getFields(1).getString(), loList.getFields(27).getString(), JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isInspeccionAparte(), JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isITVAlicante()) + " no ha generado el pdf (" + loResult.getMensaje() + ")\n");
              }
              // Records the row index as progress for the process display.
              mlRegistroActual = loList.mlIndex;
            }while ((loList.moveNext()) && (!mbCancelado));
          mbFin = true;
        }

        public String getTituloRegistroActual() {
          return "";
        }
        public void mostrarMensaje(String psMensaje) {
          // Any collected errors replace the completion message, otherwise the message is shown
          // with the row count.
          if (msErrores.length() > 0)
            JMsgBox.mensajeError(null, msErrores);
          else
            JMsgBox.mensajeInformacion(null, psMensaje + "(registros: " + String.valueOf(loList.size()) + ")");
        }

        public void mostrarError(Throwable e) {
          JMsgBox.mensajeError(null, e);
        } } );
    }

    if ((plIndex.length > 0) && (e.getActionCommand().equals("<html>Factura</html>")))
    {
      // This branch requires the panel's query to be a JTFORMINSPECCIONES, or the cast fails. The
      // inspection is loaded by fields 27, 28 and 0 and printed with that table's own server.
      JTFORMINSPECCIONES moConsulta = (JTFORMINSPECCIONES)moControlador.getConsulta();
      moConsulta.getList().setIndex(plIndex[0]);
      JTEEINSPECCIONES loInsp = JTEEINSPECCIONES.getTabla(JDatosGeneralesP.getDatosGenerales().getServer(), moConsulta.moList.getFields(27).getString(), moConsulta.moList.getFields(28).getString(), moConsulta.moList.getFields(0).getString());
      JPlugInFactMensual.imprimirFact(loInsp.moList.moServidor, loInsp);
    }

  }
}

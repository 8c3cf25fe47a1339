/*
 * Opens or prints the inspection card for each selected expedient row of the controller's query,
 * and creates and pre-fills a new card when view/create finds none. actionPerformed moves the
 * controller's list to each selected index, loads the cards filtered by that row's year and code,
 * and runs the branch whose constant equals the event's action command. The print branches run for
 * every selected row, while view/create opens an edit panel for the first row only. addObser
 * appends one reform phrase to a chosen observation field, so the order of its six calls fixes the
 * order of the lines.
 */
package solnoTra.pluginTarjetas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.estructuraBD.JFieldDef;

import velmeZa.tablas.JTRCAMPOS;
import velmeZa.tablas.JTRFRASETIPO;

import solnoTra.consultas.JTFORMEXPEDIENTES;
import solnoTra.tablasControladoras.JT2EXPEDIENTES;
import solnoTra.tablasExtend.JTEEEXPEDIENTES;
import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.tarjetas.forms.JPanelRTARJETAINSPECCION;
import solnoTra.tarjetas.tablasExtend.JTEERCAMPOSVALOR;
import solnoTra.tarjetas.tablasExtend.JTEERFRASETIPO;
import solnoTra.tarjetas.tablasExtend.JTEERTARJETAINSPECCION;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;
import utilesGUIx.plugin.JPlugInContexto;

public class JAccionesTarjetaExp implements IEjecutarExtend {
  /**
   * Each constant is compared verbatim with the action command, HTML markup included, so editing
   * its text changes which command it matches. The four texts differ, so at most one branch runs
   * per row.
   */
  public final static String mcsImprimirTodo = "<html>Tarj. Impr. todo</html>";
  public final static String mcsImprimirObservaciones = "<html>Tarj. Impr. Observ.</html>";
  public final static String mcsImprimirReformas = "<html>Tarj. Impr. Reform.</html>";
  public final static String mcsVerTarjeta = "<html>Ver/Crear<br>tarjeta</html>";
  /**
   * actionPerformed moves this controller's query cursor, and the cursor stays on the last
   * processed index.
   */
  private JT2EXPEDIENTES moControlador;

  /**
   *
   * @param poControlador JT2EXPEDIENTES
   */
  public JAccionesTarjetaExp(JT2EXPEDIENTES poControlador) {
    this.moControlador = poControlador;
  }


  /**
   * Función que se ejecuta
   * @param e ActionEventCZ
   * @param plIndex int[]
   * @throws Exception
   */
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws
      Exception {
    JTEERTARJETAINSPECCION loTarjeta = null;
    JListDatosFiltroConj loFiltro = null;
    boolean lbContinuar = true;
    // lbContinuar only turns false after view/create, so with indices {3, 7} a print command
    // prints both rows' cards, but view/create handles only row 3.
    for (int i = 0; i < plIndex.length && lbContinuar; i++) {

      // This must come before the filter is built, because the getConsultaO() values are read from
      // the current row.
      moControlador.getConsulta().getList().setIndex(plIndex[i]);

      // A fresh card table for each row keeps the previous row's cards out of this row's result.
      loTarjeta = new JTEERTARJETAINSPECCION(((JPlugInContexto) JDatosGeneralesP.
                                              getDatosGenerales()).getServer());
      loFiltro = new JListDatosFiltroConj();
      loFiltro.addCondicion(0, 0, new int[] {1, 2},
                            new String[] {
                            moControlador.getConsultaO().getANOEXP().getString(),
                            moControlador.getConsultaO().getCODIGOEXPEDIENTE().
                            getString()});
      loTarjeta.recuperarFiltradosNormal(loFiltro, false);
      if (e.getActionCommand().compareTo(mcsImprimirTodo) == 0) {
        // An empty result means the expedient has no card. The exception stops the remaining rows,
        // but the cards of earlier rows are already printed.
        if (!loTarjeta.moList.moveFirst()) {
          throw new Exception("No existe una tarjeta asociada");
        }
        loTarjeta.imprimirTodo();
      }

      if (e.getActionCommand().compareTo(mcsImprimirObservaciones) == 0) {
        if (!loTarjeta.moList.moveFirst()) {
          throw new Exception("No existe una tarjeta asociada");
        }
        loTarjeta.imprimirObservaciones(false);
      }

      if (e.getActionCommand().compareTo(mcsImprimirReformas) == 0) {
        if (!loTarjeta.moList.moveFirst()) {
          throw new Exception("No existe una tarjeta asociada");
        }
        loTarjeta.imprimirObservaciones(true);
      }

      if (e.getActionCommand().compareTo(mcsVerTarjeta) == 0) {
        // An existing card is shown as loaded; otherwise a new row is added and filled from the
        // query row before the panel opens.
        if (!loTarjeta.moList.moveFirst()) {
          //Si no existe tarjeta la creamos
          JTRCAMPOS loCampos = new JTRCAMPOS(((JPlugInContexto) JDatosGeneralesP.
              getDatosGenerales()).getServer());
          loCampos.recuperarTodosNormalCache();

          loTarjeta.moList.addNew();
          loTarjeta.getANOEXP().setValue(moControlador.getConsultaO().
                                         getANOEXP().getString());
          loTarjeta.getBASTIDOR().setValue(moControlador.getConsultaO().
                                           getBASTIDOR().getString());
          loTarjeta.getCLASIFCONSTRUC().setValue(moControlador.getConsultaO().
                                           getCLASICONTRUC().getString());
          loTarjeta.getCLASIFUTIL().setValue(moControlador.getConsultaO().
                                           getCLASIUTILI().getString());
          loTarjeta.getCODIGOEXPEDIENTE().setValue(moControlador.getConsultaO().
              getCODIGOEXPEDIENTE().getString());
          loTarjeta.getCODIGOHOMOLOGACION().setValue(moControlador.
              getConsultaO().getCODIGOHOMOLOGACION().getString());
          loTarjeta.getHOMOLOGACION().setValue(moControlador.getConsultaO().
                                               getHOMOLOGACION().getString());
          loTarjeta.getMARCA().setValue(moControlador.getConsultaO().getMARCA().
                                        getString());
          loTarjeta.getMODELO().setValue(moControlador.getConsultaO().getMODELO().
                                         getString());

          // FINSP is formatted as day/month/four-digit-year text, not copied with getString like
          // FECHACADU.
          loTarjeta.getFECHA().setValue(moControlador.getConsultaO().getFINSP().
              getDateEdu().msFormatear("dd/MM/yyyy"));

          loTarjeta.getFECHACADU().setValue(moControlador.getConsultaO().
                                            getFCADUCIDAD().getString());
          loTarjeta.getMATRICULA().setValue(moControlador.getConsultaO().getMATRICULA().
                                            getString());
          JTEERCAMPOSVALOR loValores = loTarjeta.getValores();
          loValores.add("MOTORMARCA",moControlador.getConsultaO().
                                         getMARCAMOTOR().getString());
          // The engine code goes in brackets before the type: MOTOR "K9K" and TIPOMOTOR "612" give
          // "(K9K)612", and an empty type still stores "(K9K)".
          loValores.add("MOTORTIPO","("+moControlador.getConsultaO().
                                        getMOTOR().getString()+")" +
                            moControlador.getConsultaO().getTIPOMOTOR().getString());
          if (!moControlador.getConsultaO().getTIPOMOTOR().isVacio()) {
            loValores.add("P.5.","("+moControlador.getConsultaO().
                                         getMOTOR().getString()+")" +
                              moControlador.getConsultaO().getTIPOMOTOR().getString());
          }
          //Añadimos a las observaciones las frases de las reformas del expediente
          IServerServidorDatos moServer = ((JPlugInContexto) JDatosGeneralesP.
                                         getDatosGenerales()).moServer;
          String codEst = moControlador.getCodEst();
          // The expedient is read again from the server to obtain its reform codes and inspection
          // type. The year comes from the ANOEXP field, not from the inspection date.
          String sAno = moControlador.getConsultaO().getANOEXP().getString();
          String sNExpediente = moControlador.getConsultaO().getField(JTFORMEXPEDIENTES.
               lPosiCODIGOEXPEDIENTE).getString();
          JTEEEXPEDIENTES loexp = JTEEEXPEDIENTES.getTabla(moServer, codEst, sAno,
               sNExpediente);
          JFieldDef loCampo;
          // A traffic type of "R", in either case, sends the reform phrases to OBSERVACIONES3; any
          // other value uses OBSERVACIONES.
          if (loexp.getTipoInspeccion().getTIPOTRAFICO().getString().equalsIgnoreCase("R")){
             loCampo=loTarjeta.getOBSERVACIONES3();
          } else {
             loCampo=loTarjeta.getOBSERVACIONES();
          }

          // Reform slots are handled in order 1 to 6, and each adds at most one line, so empty
          // slots add nothing.
          addObser(loexp.getCODIGOTIPOREFORMA().getString(), loCampo
                   );
          addObser(loexp.getCODIGOTIPOREFORMA2().getString(), loCampo
                   );
          addObser(loexp.getCODIGOTIPOREFORMA3().getString(), loCampo
                  );
          addObser(loexp.getCODIGOTIPOREFORMA4().getString(), loCampo
                   );
          addObser(loexp.getCODIGOTIPOREFORMA5().getString(),loCampo
                   );
          addObser(loexp.getCODIGOTIPOREFORMA6().getString(), loCampo
                  );
        }
        JPanelRTARJETAINSPECCION loPanel = new JPanelRTARJETAINSPECCION();
        loPanel.setDatos(loTarjeta, moControlador,null);
        ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).
            mostrarEdicion(loPanel, loPanel);
        // Ends the loop after the first row whose panel was opened, so later selected rows are
        // neither shown nor created.
        lbContinuar = false;
      }
    }
  }

  /**
   * Uses only the first phrase row found for the reform code, and an empty code or a code with no
   * phrase leaves the field unchanged. An empty field takes the phrase alone; otherwise a newline
   * separates them, so "A" plus "B" gives "A\nB".
   */
  private void addObser(String pscodRef, JFieldDef poObs) throws
      Exception {
    if (!pscodRef.equals("")) {
      JTRFRASETIPO loF = JTEERFRASETIPO.getTablaporTipoReforma(pscodRef,
          ((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getServer());
      if (loF.moveFirst()) {
        if (poObs.isVacio()) {
          poObs.setValue(loF.getFRASE().getString());
        }
        else {
          poObs.setValue(poObs.getString() + "\n" + loF.getFRASE().getString());
        }
      }
    }
  }




}

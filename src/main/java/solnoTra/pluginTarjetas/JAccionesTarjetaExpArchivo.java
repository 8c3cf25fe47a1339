/*
 * Runs the same card actions as the expedient-list class, but for an archive controller whose
 * query row holds the expedient year and code as fields 0 and 1. For each selected index it loads
 * the matching inspection cards and prints them; for view/create it shows the first row's card and
 * creates one when none exists. A new card is filled from the expedient reloaded from the server,
 * through its last inspection, that inspection's registration and the registration's homologation,
 * not from the query row. Reform phrases always go into OBSERVACIONES.
 */
package solnoTra.pluginTarjetas;

import ListDatos.JListDatosFiltroConj;

import velmeZa.tablas.JTRCAMPOS;
import velmeZa.tablas.JTRFRASETIPO;

import solnoTra.tablasControladoras.JT2EXPEDIENTESARCHIVOS;
import solnoTra.tablasExtend.JTEEEXPEDIENTES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEMATRICULAS;
import solnoTra.tablasExtend.JTEETHOMOLOGACION;
import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.tarjetas.forms.JPanelRTARJETAINSPECCION;
import solnoTra.tarjetas.tablasExtend.JTEERCAMPOSVALOR;
import solnoTra.tarjetas.tablasExtend.JTEERFRASETIPO;
import solnoTra.tarjetas.tablasExtend.JTEERTARJETAINSPECCION;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;
import utilesGUIx.plugin.JPlugInContexto;

public class JAccionesTarjetaExpArchivo implements IEjecutarExtend {
  /**
   * Compared verbatim, markup included, with the action command. The texts equal those of the
   * expedient-list class, so a command selects the same branch in both.
   */
  public final static String mcsImprimirTodo = "<html>Tarj. Impr. todo</html>";
  public final static String mcsImprimirObservaciones =
      "<html>Tarj. Impr. Observ.</html>";
  public final static String mcsImprimirReformas =
      "<html>Tarj. Impr. Reform.</html>";
  public final static String mcsVerTarjeta = "<html>Ver/Crear<br>tarjeta</html>";
  private JT2EXPEDIENTESARCHIVOS moControlador;

  /**
   *
   * @param poControlador JT2EXPEDIENTESARCHIVOS
   */
  public JAccionesTarjetaExpArchivo(JT2EXPEDIENTESARCHIVOS poControlador) {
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
    // Print commands handle every selected row, and view/create ends the loop after the first one.
    for (int i = 0; i < plIndex.length && lbContinuar; i++) {

      // Positions the query list before fields 0 and 1 are read for the filter; the cursor stays
      // on the last processed index.
      moControlador.getConsulta().getList().setIndex(plIndex[i]);

      loTarjeta = new JTEERTARJETAINSPECCION(((JPlugInContexto) JDatosGeneralesP.
                                              getDatosGenerales()).getServer());
      loFiltro = new JListDatosFiltroConj();
      loFiltro.addCondicion(0, 0, new int[] {1, 2},
                            new String[] {
                            moControlador.getConsultaO().getField(0).getString(),
                            moControlador.getConsultaO().getField(1).getString()});
      loTarjeta.recuperarFiltradosNormal(loFiltro, false);
      if (e.getActionCommand().compareTo(mcsImprimirTodo) == 0) {
        // A missing card raises an exception that stops the remaining rows, and the cards of
        // earlier rows are already printed.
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
        if (!loTarjeta.moList.moveFirst()) {
          //Si no existe tarjeta la creamos
          JTRCAMPOS loCampos = new JTRCAMPOS(((JPlugInContexto) JDatosGeneralesP.
              getDatosGenerales()).getServer());
          loCampos.recuperarTodosNormalCache();
          // Fields 0 and 1 are reused to fetch the full expedient. The chain below then goes to
          // the last inspection, its registration and then the homologation.
          JTEEEXPEDIENTES loexp = JTEEEXPEDIENTES.getTabla( ( (JPlugInContexto)
              JDatosGeneralesP.getDatosGenerales()).getServer(),
              moControlador.getCodEst(),
              moControlador.getConsultaO().getField(0).getString(),
              moControlador.getConsultaO().getField(1).getString());
          JTEEINSPECCIONES loInsp = loexp.getInspeccionUlt();
          JTEEMATRICULAS loMatr = loInsp.getMatricula();
          JTEETHOMOLOGACION loHom=loMatr.getHOMOLOGACION();
          loTarjeta.moList.addNew();
          // The year comes from the reloaded expedient rather than from the query row.
          loTarjeta.getANOEXP().setValue(loexp.getAnyo());
          loTarjeta.getCODIGOEXPEDIENTE().setValue(loexp.getCODIGOEXPEDIENTE().getString());
          loTarjeta.getBASTIDOR().setValue(loMatr.getBASTIDOR().getString());
          loTarjeta.getCLASIFCONSTRUC().setValue(loMatr.getCLASICONTRUC().getString());
          loTarjeta.getCLASIFUTIL().setValue(loMatr.getCLASIUTILI().getString());
          loTarjeta.getCODIGOHOMOLOGACION().setValue(loMatr.getCODIGOHOMOLOGACION().getString());
          // The homologation text, make and model come from the homologation record, while the
          // homologation code comes from the registration.
          loTarjeta.getHOMOLOGACION().setValue(loHom.getHOMOLOGACION().getString());
          loTarjeta.getMARCA().setValue(loHom.getMARCA().getString());
          loTarjeta.getMODELO().setValue(loHom.getMODELO().getString());
          loTarjeta.getFECHA().setValue(loInsp.getFINSP().getDateEdu().msFormatear("dd/MM/yyyy"));
          loTarjeta.getFECHACADU().setValue(loInsp.getFCADUCIDAD().getString());
          loTarjeta.getMATRICULA().setValue(loMatr.getMATRICULA().getString());
          JTEERCAMPOSVALOR loValores = loTarjeta.getValores();
          loValores.add("MOTORMARCA",loMatr.getMARCAMOTOR().getString());
          // MOTOR "K9K" and TIPOMOTOR "612" give "(K9K)612"; P.5. gets the same text, but only
          // when the type is not empty.
          loValores.add("MOTORTIPO","("+loMatr.getMOTOR().getString()+")" +
                        loMatr.getTIPOMOTOR().getString());
          if (!loMatr.getTIPOMOTOR().isVacio()) {
            loValores.add("P.5.","("+loMatr.getMOTOR().getString()+")" +
                          loMatr.getTIPOMOTOR().getString());
          }
          // Six reform slots are handled in fixed order, each adding at most one line, and no
          // traffic-type check chooses the field.
          addObser( loTarjeta, loexp.getCODIGOTIPOREFORMA().getString() );
          addObser( loTarjeta, loexp.getCODIGOTIPOREFORMA2().getString() );
          addObser( loTarjeta, loexp.getCODIGOTIPOREFORMA3().getString() );
          addObser( loTarjeta, loexp.getCODIGOTIPOREFORMA4().getString() );
          addObser( loTarjeta, loexp.getCODIGOTIPOREFORMA5().getString() );
          addObser( loTarjeta, loexp.getCODIGOTIPOREFORMA6().getString() );
        }
        JPanelRTARJETAINSPECCION loPanel = new JPanelRTARJETAINSPECCION();
        loPanel.setDatos(loTarjeta, moControlador,null);
        ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).
            mostrarEdicion(loPanel, loPanel);
        lbContinuar = false;
      }
    }
  }

  /**
   * Appends the first phrase found for the reform code to the card's OBSERVACIONES; empty codes
   * and codes with no phrase are skipped. "A" plus phrase "B" becomes "A\nB", and an empty field
   * takes "B" alone.
   */
  private void addObser(JTEERTARJETAINSPECCION loTarjeta, String pscodRef ) throws
      Exception {
    if ( !pscodRef.equals( "" ) ) {
      JTRFRASETIPO loF = JTEERFRASETIPO.getTablaporTipoReforma( pscodRef,
          ( (JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getServer());
      if ( loF.moveFirst() ) {
        if ( loTarjeta.getOBSERVACIONES().isVacio() ) {
          loTarjeta.getOBSERVACIONES().setValue( loF.getFRASE().getString() );
        }
        else {
         loTarjeta.getOBSERVACIONES().setValue(loTarjeta.getOBSERVACIONES().getString() + "\n" + loF.getFRASE().getString());
        }
      }
    }
  }




}

/*
 * Reconciles a Questor spreadsheet export with the ITV inspections of one exercise. procesar reads
 * the sheet into a list keyed on its first seven columns and sums its amounts into a
 * JQuestorResumen. It then sorts the list and walks it in step with the inspections ordered by
 * N28, as a merge on the joined key. Matched rows get the inspection amounts written into their
 * ITV columns, inspections with no Questor row go to the summary's SoloITV list, and Questor rows
 * with no inspection are listed by key. Finally it writes the filled sheet, the SoloITV sheet and
 * the text summary beside the input file.
 */
package solnoTra.plugInExportar.questor;

import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;

import velmeZa.tablas.JTINSPECCIONES;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import utiles.JArchivo;

import utilesBD.servidoresDatos.JServerServidorDatosExcel;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.JPlugInContexto;

public class JQuestorCasar extends JProcesoAccionAbstracX {

  /**
   * Stays -1 until the merge starts, then holds the number of Questor rows, for progress
   * reporting.
   */
  int mlNumeroRegistros = -1;


    /**
     * Column positions in the 22-column list declared in procesar, e.g. 9 is "TOTAL E" and 16 is
     * "TOTAL ITV"; column 4 is also the four-character N28 piece that sDesgloseN28 places there.
     */
    int lPosiEjercicio = 4;
    int lPosiFCREACION = 7;
    int lPosiTotalQuestor = 9;
    int lPosiPrincipalQuestor = 10;
    int lPosiDGTQuestor = 11;
    int lPosiPrincipalQuestorCONTABIL = 12;
    int lPosiDGTQuestorCONTABIL = 13;
    /**
     * Columns 16 to 21 are the ITV side, written only by rellenarITV.
     */
    int lPosiTotalITV = 16;
    int lPosiPrincipalITV = 17;
    int lPosiDGTITV = 18;
    int lPosiIDENTIITV = 19;
    int lPosiCAJEROITV = 20;
    int lPosiMECANICOITV = 21;
    
  private final String msFichero;
  /**
   * Shared with the caller through getResumen; every counter is filled during procesar.
   */
  private JQuestorResumen  moResumen = new JQuestorResumen();
  public JQuestorCasar(String psFichero) {
    super() ;
    msFichero = psFichero;
  }

  public JQuestorResumen getResumen(){
    return moResumen;
  }

  public String getTitulo() {
    return ("Casando questor");
  }

  public int getNumeroRegistros() {
    return mlNumeroRegistros;
  }

  /**
   * Single-column form; the extra positions are passed as -1, which the general form skips.
   */
  private double sumar(JListDatos poList, int plCampo) {
    return sumar(poList, plCampo, -1, -1, -1);
  }

  /**
   * Adds the given columns over every row the list currently exposes, so an active filter limits
   * the sum; an empty list gives 0.
   */
  private double sumar(JListDatos poList, int plCampo, int plCampo2, int plCampo3, int plCampo4) {
    double ldResult = 0;
    if (poList.moveFirst()) {
      do {
        ldResult += poList.getFields(plCampo).getDouble();
        if (plCampo2 >= 0) {
          ldResult += poList.getFields(plCampo2).getDouble();
        }
        if (plCampo3 >= 0) {
          ldResult += poList.getFields(plCampo3).getDouble();
        }
        if (plCampo4 >= 0) {
          ldResult += poList.getFields(plCampo4).getDouble();
        }
      } while (poList.moveNext());
    }
    return ldResult;
  }

  public void procesar() throws Throwable {
    File loFile = new File(msFichero);
    msTituloRegistroActual = "Leyendo datos";

    // The server is rooted at the file's folder and the file name serves as the table name.
    JServerServidorDatosExcel loServer = new JServerServidorDatosExcel(loFile.getParent(), true);
    // The third array marks columns 0 to 6 as the key, the parts that sUnionN28 joins into an N28.
    JListDatos loListQuestor = new JListDatos(loServer
        , loFile.getName()
        , new String[] {
        "U_GEST", "E_EMIS", "VALOR", "NUM_IMPRESO",
        "EJERCICIO", "CLA_EST_D", "CON", "F_CREACI",
        "MES", "TOTAL E", "PPAL E", "TRF E",
        "PPAL C", "TRF C", "ANORES", "ERROR TRF",
        "TOTAL ITV", "PPAL ITV", "TRF ITV", "IDENTIFICADOR ITV", "CAJERO ITV",
        "MECANICO ITV"}
        , new int[] {
        0, 0, 0, 0,
        0, 0, 0, 2,
        0, 4, 4, 4,
        4, 4, 1, 0,
        4, 4, 4, 0, 0,
        0}
        , new int[] {
        0, 1, 2, 3, 4, 5, 6}
        );
     // Cloned from the Questor list so SoloITV has the same columns, letting rellenarITV fill
     // either list with the same positions.
     moResumen.moListSoloITV = JUtilTabla.clonarFilasListDatos(loListQuestor, true);

    JSelect loSelect = loListQuestor.getSelect();
    // This where clause is kept and reused if the rows are reloaded from the second sheet.
    loSelect.getWhere().addCondicionAND(-3, 0, "");
    loSelect.getWhere().inicializar(loListQuestor);
    loListQuestor.recuperarDatosNoCacheNormal(loSelect);

    // para los ejercicios 2008 y 2006 los datos se leen de la segunda hoja
    if (loListQuestor.getFields(lPosiEjercicio).getInteger() == 2008 || loListQuestor.getFields(lPosiEjercicio).getInteger() == 2006) {
      // Rows are reloaded from sheet index 1 with the same where clause, replacing the first
      // sheet's rows.
      POIFSFileSystem poifsFileSystem = new POIFSFileSystem(new FileInputStream(loFile));
      HSSFWorkbook hssfWorkbook = null;
      hssfWorkbook = new HSSFWorkbook(poifsFileSystem);
      HSSFSheet hssfSheet = hssfWorkbook.getSheetAt(1);
      loServer.recuperarDatosExcel(loListQuestor, hssfSheet, loSelect.getWhere(), loListQuestor.msTabla);
    }
    moResumen.mlQuestorNumeroInspecciones = loListQuestor.size();
    moResumen.mdQuestorTotal = sumar(loListQuestor, lPosiTotalQuestor);
    moResumen.mdQuestorTotalDGTContebil = sumar(loListQuestor, lPosiDGTQuestorCONTABIL);
    // The DGT contabilised sum is taken first because it is part of this total too.
    moResumen.mdQuestorTotalContabil = sumar(loListQuestor, lPosiPrincipalQuestorCONTABIL) + moResumen.mdQuestorTotalDGTContebil;
    // The filter limits the DGT sum and count to the filtered rows and is cleared afterwards so
    // the sort and merge see every row.
    loListQuestor.getFiltro().addCondicionAND(1, lPosiDGTQuestor, "0");
    loListQuestor.filtrar();
    moResumen.mdQuestorTotalDGT = sumar(loListQuestor, lPosiDGTQuestor);
    moResumen.mlQuestorInspeccionesConDGT = loListQuestor.size();
    loListQuestor.getFiltro().Clear();
    loListQuestor.filtrarNulo();

    // The merge needs this order: each Questor key is compared with inspections sorted by N28.
    loListQuestor.ordenar(loListQuestor.getFields().malCamposPrincipales(), true);

    if (loListQuestor.moveFirst() && !mbCancelado) {

      JTEEINSPECCIONES loInsp = new JTEEINSPECCIONES( ((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getServer()
          , JDatosGeneralesP.getDatosGenerales().getItv()
          , loListQuestor.getFields(lPosiEjercicio).getInteger());
      loSelect = loInsp.getList().getSelect();
      loSelect.addCampoOrder(JTINSPECCIONES.getN28Nombre());
      loSelect.addCampoOrder(JTINSPECCIONES.getFINSPNombre());
      // Conditions within each filter are ORed, and the two filters are then ANDed into the where
      // clause.
      JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
      loFiltro.addCondicionAND(1, 14, "0");
      loFiltro.addCondicionOR(1, 16, "0");
      loFiltro.addCondicionOR(1, 44, "0");
      loFiltro.addCondicionOR(1, 17, "0");
      loFiltro.addCondicionOR(-3, 31, "");

      JListDatosFiltroConj loFiltro2 = new JListDatosFiltroConj();
      loFiltro2.addCondicionAND(-3, 30, "1");
      loFiltro2.addCondicionOR(0, 30, "");

      loSelect.getWhere().addCondicionAND(loFiltro);
      loSelect.getWhere().addCondicionAND(loFiltro2);
      loSelect.getWhere().inicializar(loInsp.getList());
      loInsp.getList().recuperarDatosNoCacheNormal(loSelect);

      // Field 17 is filtered and summed for the ITV DGT figures, then a filter on field 7 gives
      // the motorcycle figure. Each filter is cleared so the merge walks every inspection.
      loInsp.getList().getFiltro().addCondicionAND(1, 17, "0");
      loInsp.getList().filtrar();
      moResumen.mlITVInspeccionesConDGT = loInsp.getList().size();
      moResumen.mdITVTotalDGT = sumar(loInsp.getList(), 17);
      loInsp.getList().getFiltro().Clear();
      loInsp.getList().filtrarNulo();
      loInsp.getList().getFiltro().addCondicionAND(-2, 7, "4");
      loInsp.getList().filtrar();
      moResumen.mdITVMOTOSDGT = sumar(loInsp.getList(), 17);
      loInsp.getList().getFiltro().Clear();
      loInsp.getList().filtrarNulo();

      // Rewinds after the filtered sums moved the cursor.
      loInsp.moveFirst();
      boolean lbQuedanInsp = loInsp.getList().size() > 0;
      mlNumeroRegistros = loListQuestor.size();
      do {
        String lsN28 = sUnionN28(loListQuestor);
        msTituloRegistroActual = "Año:" + loInsp.getAnyo() + " n28:" + lsN28;
        boolean lbCont = true;
        // Inspections whose N28 sorts before the current key have no Questor row. An empty N28
        // sorts first and is skipped when its total is not positive.
        while (loInsp.getN28().getString().compareTo(lsN28) < 0 && lbCont) {
          if (loInsp.getN28().isVacio() && loInsp.mdTotalGeneral() <= 0) {
            // Saltar inspecciones sin N28 y sin importe
            if (lbCont) {
              lbCont = loInsp.moveNext();
            }
            continue;
          }
          anadirNoExisteEnQuestor(loInsp);
          if (lbCont) {
            lbCont = loInsp.moveNext();
          }
        }
        // Once the inspections run out, the trailing loop below has nothing left to report.
        if (!lbCont) {
          lbQuedanInsp = false;
        }

        if (loInsp.getN28().getString().compareTo(lsN28) == 0) {
          // Adds the ITV fee when the matched Questor row carries no DGT amount.
          if (loListQuestor.getFields(lPosiDGTQuestor).getDouble() == 0 && loInsp.getTASA().getDouble() > 0) {
            moResumen.mdITVsiDGT_QUESTORnoDGFT += loInsp.getTASA().getDouble();
          }
          rellenarITV(loInsp, loListQuestor);
          loListQuestor.update(false);
          // Only one inspection is used per key, so a second inspection with the same N28 is
          // reported later as missing from Questor.
          lbQuedanInsp = loInsp.moveNext();
        }
        else {
          // The Questor row keeps its ITV columns as read.
          moResumen.moN28NoExisteITV.add(sUnionN28(loListQuestor));
        }
        // Progress position for the base class while the merge walks the rows.
        mlRegistroActual = loListQuestor.getIndex();
      } while (loListQuestor.moveNext() && !mbCancelado);

      // Inspections whose N28 sorts after the last Questor key have no Questor row either.
      while (lbQuedanInsp && !mbCancelado) {
        // Same skip rule as inside the merge loop.
        if (!(loInsp.getN28().isVacio() && loInsp.mdTotalGeneral() <= 0)) {
          anadirNoExisteEnQuestor(loInsp);
        }
        lbQuedanInsp = loInsp.moveNext();
      }
    }

    // Saving runs even after a cancellation, with whatever the merge had filled by then.
    msTituloRegistroActual = "Guardar Datos";

    // Example: "caja.xls" gives "caja", so the outputs are cajaResultado.xls, cajaSoloITV.xls and
    // cajaResumen.txt. A name without a dot makes indexOf return -1 and substring throw.
    String lsNombrePArte = loFile.getName().substring(0, loFile.getName().indexOf('.'));
    loServer.guardar(loListQuestor, new File(loFile.getParent(), lsNombrePArte + "Resultado.xls"));
    loServer.guardar(moResumen.moListSoloITV, new File(loFile.getParent(), lsNombrePArte + "SoloITV.xls"));

    JArchivo.guardarArchivo(moResumen.toString(), new File(loFile.getParent(), lsNombrePArte + "Resumen.txt"));
  }

  /** Reports an inspection that has no Questor row: its N28, and the inspection in SoloITV. */
  private void anadirNoExisteEnQuestor(JTEEINSPECCIONES loInsp) throws Exception {
    // An empty N28 is not listed, but the inspection can still be added to SoloITV.
    if (!loInsp.getN28().isVacio()) {
      moResumen.moN28NoExisteEnQuestor.add(loInsp.getN28().getString());
    }

    // Solo se añade a la lista de inspecciones que no estan en el questor si no tiene tarifa de entidad externa
    if (!loInsp.getTARIFAENTIDADEXT().getBoolean()) {
      // The new row becomes current, so rellenarITV fills it and update stores it.
      moResumen.moListSoloITV.addNew();
      rellenarITV(loInsp, moResumen.moListSoloITV);
      moResumen.moListSoloITV.update(false);
    }
  }

  /**
   * Fills the current row of the given list, which is either a Questor row or a new SoloITV row.
   */
  private void rellenarITV(JTEEINSPECCIONES loInsp, JListDatos loListQuestor) throws Exception {
    try {
      // An N28 shorter than 28 characters makes substring throw part way through. For a length of
      // 22, columns 0 to 3 are set and 4 to 6 are left as they were, and the empty catch lets the
      // filling go on.
      if (!loInsp.getN28().isVacio()) {
        loListQuestor.getFields(0).setValue(sDesgloseN28(loInsp.getN28().getString(), 0));
        loListQuestor.getFields(1).setValue(sDesgloseN28(loInsp.getN28().getString(), 1));
        loListQuestor.getFields(2).setValue(sDesgloseN28(loInsp.getN28().getString(), 2));
        loListQuestor.getFields(3).setValue(sDesgloseN28(loInsp.getN28().getString(), 3));
        loListQuestor.getFields(4).setValue(sDesgloseN28(loInsp.getN28().getString(), 4));
        loListQuestor.getFields(5).setValue(sDesgloseN28(loInsp.getN28().getString(), 5));
        loListQuestor.getFields(6).setValue(sDesgloseN28(loInsp.getN28().getString(), 6));
      }
    }
    catch (Throwable e) {

    }
    // A creation date already read from Questor is kept; only an empty one takes the inspection
    // date.
    if (loListQuestor.getFields(lPosiFCREACION).isVacio()) {
      loListQuestor.getFields(lPosiFCREACION).setValue(loInsp.getFINSP().getString());
    }
    loListQuestor.getFields(lPosiDGTITV).setValue(loInsp.getTASA().getString());
    loListQuestor.getFields(lPosiTotalITV).setValue(loInsp.mdTotalGeneral());
    // The principal amount leaves out the fee, which goes to the DGT ITV column instead.
    loListQuestor.getFields(lPosiPrincipalITV).setValue(loInsp.mdTotalSeguridadSinTasa() + loInsp.mdTotalRuido() + loInsp.mdTotalMedio());
    loListQuestor.getFields(lPosiIDENTIITV).setValue(loInsp.getNINSPEC().getString());
    loListQuestor.getFields(lPosiCAJEROITV).setValue(loInsp.getCODIGOUSUALTAINSP().getString());
    loListQuestor.getFields(lPosiMECANICOITV).setValue(loInsp.getCODIGOUSUARIO().getString());

    // Counts every inspection passed here, matched or added to SoloITV. Those held back by the
    // external tariff check are not in the ITV totals.
    moResumen.mlITVNumeroInspecciones++;
    moResumen.mdITVTotal += loInsp.mdTotalGeneral();

  }

  /**
   * Inverse of sDesgloseN28 when the parts keep their widths of 6, 3, 6, 5, 4, 3 and 1 characters.
   */
  private String sUnionN28(JListDatos poList) {
    return poList.getFields(0).getString()
        + poList.getFields(1).getString()
        + poList.getFields(2).getString()
        + poList.getFields(3).getString()
        + poList.getFields(4).getString()
        + poList.getFields(5).getString()
        + poList.getFields(6).getString();
  }

  /**
   * Splits a 28-character N28 into parts of 6, 3, 6, 5, 4, 3 and 1 characters, e.g. index 4
   * returns characters 20 to 23. Any index outside 0 to 6 throws.
   */
  private String sDesgloseN28(String psN28, int plIndex) throws Exception {
    String lsResult = "";
    switch (plIndex) {
      case 0:
        lsResult = psN28.substring(0, 6);
        break;
      case 1:
        lsResult = psN28.substring(6, 9);
        break;
      case 2:
        lsResult = psN28.substring(9, 15);
        break;
      case 3:
        lsResult = psN28.substring(15, 20);
        break;
      case 4:
        lsResult = psN28.substring(20, 24);
        break;
      case 5:
        lsResult = psN28.substring(24, 27);
        break;
      case 6:
        lsResult = psN28.substring(27, 28);
        break;
      default:
        throw new Exception("Extraccion DesgloseN28 incorrecto " + String.valueOf(plIndex));
    }
    return lsResult;
  }

  public void mostrarMensaje(String psMensaje) {
    // Shown with no parent window.
    JMsgBox.mensajeInformacion(null, psMensaje);
  }
}

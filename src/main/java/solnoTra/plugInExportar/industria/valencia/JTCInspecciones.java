/*
 * Builds one joined query over INSPECCIONES, MATRÍCULAS, THOMOLOGACIÓN, TIPOS INSPECCIÓN,
 * DEFECTOSX and EQUIPOSLINEAS, and exposes the rows it returns as a JSTabla that is also an
 * IConsulta. A static block builds a template select and a template field list once for the class
 * and fixes the public lPosi constants as column positions. Each instance clones the field list in
 * its constructor. One of the crearSelect methods then clones the template select, swaps in the
 * per-year INSPECCIONES and DEFECTOSX tables and adds a date filter on INSPECCIONES. refrescar
 * needs that select; it loads the rows and blanks many columns on rows whose
 * lPosiTiposInspeccionEsSoloRuido field is true.
 */
package solnoTra.plugInExportar.industria.valencia;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import velmeZa.tablas.JTDEFECTOSX;
import velmeZa.tablas.JTEQUIPOSLINEAS;
import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTMATRICULAS;
import velmeZa.tablas.JTTHOMOLOGACION;
import velmeZa.tablas.JTTIPOSINSPECCION;

import solnoTra.tablasExtend.JTEEDEFECTOSX;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEMATRICULAS;
import solnoTra.tablasExtend.JTEETHOMOLOGACION;
import solnoTra.tablasExtend.JTEETIPOSINSPECCION;

import java.util.List;

import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

//-----------------------------------------------
public class JTCInspecciones
        extends JSTabla
        implements IConsulta {

  /**
   * Per-instance select, null until crearSelectSimple or one of the crearSelect methods has run;
   * getPasarCache, getSelect and refrescar all use it, so one of those builders must be called
   * before refrescar.
   */
  private JSelect moSelect;

  /**
   * Shared template filled once by the static block and only read afterwards, through clone in
   * crearSelectSimple. moListDatosEstatico just below must keep its initialiser above the static
   * block: static initialisers run in text order, so a list declared after the block would still
   * be null when addCampo runs.
   */
  private static JSelect moSelectEstatica;

//-----------------------------------------------------------------------------
  private static JListDatos moListDatosEstatico = new JListDatos();

//-----------------------------------------------------------------------------
  static {
    // Crear select sobre todas las tablas donde están los campos
    moSelectEstatica = new JSelect("INSPECCIONES");

    // Entre las dos tablas
    moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0,
        "INSPECCIONES", "MATRÍCULAS",
        new String[] {
        JTINSPECCIONES.getCODIGOMATRICULANombre()}
        , new String[] {
        JTMATRICULAS.getCODIGOMATRICULANombre()}));
    // This join starts from MATRÍCULAS rather than INSPECCIONES, so it depends on the MATRÍCULAS
    // join added just before it.
    moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0,
        "MATRÍCULAS", "THOMOLOGACIÓN",
        new String[] {
        JTMATRICULAS.getCODIGOHOMOLOGACIONNombre()}
        , new String[] {
        JTTHOMOLOGACION.getCODIGOHOMOLOGACIONNombre()}));
    moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0,
        "INSPECCIONES", "TIPOS INSPECCIÓN",
        new String[] {
        JTINSPECCIONES.getCODIGOTIPOINSPECCIONNombre()}
        , new String[] {
        JTTIPOSINSPECCION.getCODIGOTIPOINSPECCIONNombre()}));
    // DEFECTOSX is joined on the inspection number; crearSelectSimple later replaces this table
    // name with the per-year DEFECTOSX table and keeps DEFECTOSX as its alias.
    moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0,
        "INSPECCIONES", "DEFECTOSX",
        new String[] {
        JTINSPECCIONES.getNINSPECNombre()}
        , new String[] {
        JTDEFECTOSX.getNINSPECNombre()}));
    // Links the inspection's LINEA to CODIGOEQUIPOLINEA, which gives access to the field stored as
    // lPosiLINEAAEXPORTAR.
    moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0,
        "INSPECCIONES", "EQUIPOSLINEAS",
        new String[] {
        JTINSPECCIONES.getLINEANombre()}
        , new String[] {
        JTEQUIPOSLINEAS.getCODIGOEQUIPOLINEANombre()}));

    // Columnas de Matrículas
    JTEEMATRICULAS loMATRICULAS = new JTEEMATRICULAS(null);

    // Columnas de Inspecciones
    JTEEINSPECCIONES loINSPECCIONES = new JTEEINSPECCIONES(null, "");

    // Columnas de Homolog.
    JTEETHOMOLOGACION loHOMOLOGACION = new JTEETHOMOLOGACION(null);

    // Columnas de Tipos de Inspección
    JTEETIPOSINSPECCION loTIPOSINSP = new JTEETIPOSINSPECCION(null);

    // Columnas de DEFECTOSX
    JTEEDEFECTOSX loDEFECTOSX = new JTEEDEFECTOSX(null, "", 0);

    // Columnas de EQUIPOSLINEAS
    JTEQUIPOSLINEAS loEQUIPOSLINEAS = new JTEQUIPOSLINEAS(null);

    // Crear los campos y añadirlo a la nueva tabla ListDatos y al select
    moListDatosEstatico.msTabla = "MATRÍCULAS";
    // lPosi counts the fields appended so far, so each constant assigned after an addCampo is that
    // field's index in moListDatosEstatico. Inserting, removing or moving any addCampo line shifts
    // every later constant and mclNumeroCampos.
    int lPosi = 0;
    // MATRÍCULAS fields take positions 0 to 8, so lPosiMATRICULA is 0 and lPosiservodireccionsn is
    // 8.
    addCampo("MATRÍCULAS", loMATRICULAS.moList.getFields(1)); lPosiMATRICULA = lPosi;
    lPosi++;
    addCampo("MATRÍCULAS", loMATRICULAS.moList.getFields(4)); lPosiFECHA1MATRICU =
        lPosi;
    lPosi++;
    addCampo("MATRÍCULAS", loMATRICULAS.moList.getFields(16)); lPosiMOTOR = lPosi;
    lPosi++;
    addCampo("MATRÍCULAS", loMATRICULAS.moList.getFields(2)); lPosiBASTIDOR =
        lPosi;
    lPosi++;
    addCampo("MATRÍCULAS", loMATRICULAS.moList.getFields(7)); lPosiCLASICONTRUC =
        lPosi;
    lPosi++;
    addCampo("MATRÍCULAS", loMATRICULAS.moList.getFields(8)); lPosiCLASIUTILI =
        lPosi;
    lPosi++;
    addCampo("MATRÍCULAS", loMATRICULAS.moList.getFields(26)); lPosiAbssn =
        lPosi;
    lPosi++;
    addCampo("MATRÍCULAS", loMATRICULAS.moList.getFields(25)); lPosiRuedaRepExteriorsn =
        lPosi;
    lPosi++;
    addCampo("MATRÍCULAS", loMATRICULAS.moList.getFields(27)); lPosiservodireccionsn =
        lPosi;
    lPosi++;

    // INSPECCIONES fields take positions 9 to 23, from lPosiCANTIDAD at 9 to lPosiORDEN at 23.
    addCampo("INSPECCIONES", loINSPECCIONES.moList.getFields(14)); lPosiCANTIDAD = lPosi;
    lPosi++;
    addCampo("INSPECCIONES", loINSPECCIONES.moList.getFields(16)); lPosiCANTIDADMEDIO =
        lPosi;
    lPosi++;
    addCampo("INSPECCIONES", loINSPECCIONES.moList.getFields(44)); lPosiCANTIDADRUIDO =
        lPosi;
    lPosi++;
    addCampo("INSPECCIONES", loINSPECCIONES.moList.getFields(6)); lPosiCODIGORESULTADO =
        lPosi;
    lPosi++;
    addCampo("INSPECCIONES", loINSPECCIONES.moList.getFields(5)); lPosiCODIGOUSUARIO =
        lPosi;
    lPosi++;
    addCampo("INSPECCIONES", loINSPECCIONES.moList.getFields(46)); lPosiCODIGOUSUARIOJEFELINEA =
        lPosi;
    lPosi++;
    addCampo("INSPECCIONES", loINSPECCIONES.moList.getFields(12)); lPosiFINSP = lPosi;
    lPosi++;
    addCampo("INSPECCIONES", loINSPECCIONES.moList.getFields(10)); lPosiFCADUCIDAD =
        lPosi;
    lPosi++;
    addCampo("INSPECCIONES", loINSPECCIONES.moList.getFields(15)); lPosiIVA100 = lPosi;
    lPosi++;
    addCampo("INSPECCIONES", loINSPECCIONES.moList.getFields(36)); lPosiLINEA = lPosi;
    lPosi++;
    addCampo("INSPECCIONES", loINSPECCIONES.moList.getFields(0)); lPosiNINSPEC = lPosi;
    lPosi++;
    addCampo("INSPECCIONES", loINSPECCIONES.moList.getFields(41)); lPosiNUMEROFACTURA =
        lPosi;
    lPosi++;
    addCampo("INSPECCIONES", loINSPECCIONES.moList.getFields(43)); lPosiNUMEROINSPECCION =
        lPosi;
    lPosi++;
    addCampo("INSPECCIONES", loINSPECCIONES.moList.getFields(42)); lPosiNUMERORUIDO =
        lPosi;
    lPosi++;
    addCampo("INSPECCIONES", loINSPECCIONES.moList.getFields(9)); lPosiORDEN = lPosi;
    lPosi++;

    // THOMOLOGACIÓN fields take positions 24 and 25.
    addCampo("THOMOLOGACIÓN", loHOMOLOGACION.moList.getFields(2)); lPosiMARCA = lPosi;
    lPosi++;
    addCampo("THOMOLOGACIÓN", loHOMOLOGACION.moList.getFields(1)); lPosiHOMOLOGACION =
        lPosi;
    lPosi++;

    // TIPOS INSPECCIÓN fields take positions 26 to 28; refrescar tests
    // lPosiTiposInspeccionEsSoloRuido at 28 on each row.
    addCampo("TIPOS INSPECCIÓN", loTIPOSINSP.moList.getFields(9)); lPosiTiposInspeccionCODVALENCIA =
        lPosi;
    lPosi++;
    addCampo("TIPOS INSPECCIÓN", loTIPOSINSP.moList.getFields(5)); lPosiTiposInspeccioTIPOTRAFICO =
        lPosi;
    lPosi++;
    addCampo("TIPOS INSPECCIÓN", loTIPOSINSP.moList.getFields(6)); lPosiTiposInspeccionEsSoloRuido =
        lPosi;
    lPosi++;

    // The single EQUIPOSLINEAS field sits at position 29.
    addCampo("EQUIPOSLINEAS",
             loEQUIPOSLINEAS.moList.getFields(12)); lPosiLINEAAEXPORTAR =
        lPosi;
    lPosi++;

    // DEFECTOSX fields take positions 30 to 71: lPosiAR1 is 30 and lPosiRUIDOSRPM is 71.
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(24)); lPosiAR1 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(25)); lPosiAR2 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(26)); lPosiAR3 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(27)); lPosiAR4 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(66)); lPosiAR5 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(81)); lPosiCUENTAKM = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(21)); lPosiECCO2500RPM = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(82)); lPosiEnganche = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(17)); lPosiFEDER1 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(76)); lPosiFEDER2 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(79)); lPosiFEDER3 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(16)); lPosiFEIZQ1 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(75)); lPosiFEIZQ2 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(78)); lPosiFEIZQ3 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(7)); lPosiFSDER1 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(8)); lPosiFSDER2 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(9)); lPosiFSDER3 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(10)); lPosiFSDER4 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(64)); lPosiFSDER5 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(51)); lPosiFSDERS1 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(52)); lPosiFSDERS2 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(53)); lPosiFSDERS3 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(54)); lPosiFSDERS4 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(72)); lPosiFSDERS5 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(3)); lPosiFSIZQ1 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(4)); lPosiFSIZQ2 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(5)); lPosiFSIZQ3 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(6)); lPosiFSIZQ4 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(63)); lPosiFSIZQ5 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(47)); lPosiFSIZQS1 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(48)); lPosiFSIZQS2 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(49)); lPosiFSIZQS3 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(50)); lPosiFSIZQS4 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(71)); lPosiFSIZQS5 = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(23)); lPosiOPACIDAD = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(2)); lPosiPESO = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(60)); lPosiRUIDOS = lPosi;
    lPosi++;
    addCampo("DEFECTOSX",
             loDEFECTOSX.moList.getFields(83)); lPosiTransMercPelig =
        lPosi;
    lPosi++;
    addCampo("DEFECTOSX",
             loDEFECTOSX.moList.getFields(61)); lPosiVELLIM = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(87)); lPosiVELLIMREF =
        lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(22)); lPosiY = lPosi;
    lPosi++;
    addCampo("DEFECTOSX", loDEFECTOSX.moList.getFields(74)); lPosiRUIDOSRPM =
        lPosi;
    lPosi++;
    // These two MATRÍCULAS fields come after the DEFECTOSX block, at 72 and 73, so they are not
    // next to the other MATRÍCULAS fields.
    addCampo("MATRÍCULAS", loMATRICULAS.moList.getFields(23)); lPosiRUIDODEF =
        lPosi;
    lPosi++;
    addCampo("MATRÍCULAS", loMATRICULAS.moList.getFields(24)); lPosiRUIDORPMDEF =
        lPosi;
    lPosi++;

    // 74 fields are added in all (9 + 15 + 2 + 3 + 1 + 42 + 2), so this ends at 74 and valid
    // positions run from 0 to 73.
    mclNumeroCampos = lPosi;
  }

//-----------------------------------------------------------------------------
 public static JFieldDef getFieldEstatico(int plPosi) {
   // Reads from the shared template list, not from an instance's loaded rows; use getField on an
   // instance for row values.
   return moListDatosEstatico.getFields(plPosi);
 }

//-----------------------------------------------------------------------------
 public static JFieldDefs getFieldsEstaticos() {
   return moListDatosEstatico.getFields();
 }

//-----------------------------------------------------------------------------
 public static String getNombreTabla() {
   // Returns "MATRÍCULAS", set in the static block, even though the select itself is built on
   // INSPECCIONES.
   return moListDatosEstatico.msTabla;
 }

//-----------------------------------------------
 private static void addCampo(String psNombreTabla, JFieldDef poCampo) {
   // Keeps whatever principal flag the field definition already carries; every addCampo call in
   // the static block goes through this overload.
   addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
 }

//-----------------------------------------------
 private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal) {
   // Passes -1 as the function code and false for grouping, so the column is added as a plain
   // column.
   addCampo(psNombreTabla, poCampo, pbEsPrincipal, -1, false);
 }

//-----------------------------------------------
 private static void addCampoFuncion(String psNombreTabla, JFieldDef poCampo, int plFuncion) {
   addCampo(psNombreTabla, poCampo, false, plFuncion, false);
 }

//-----------------------------------------------
 private static void addCampoYGrupo(String psNombreTabla, JFieldDef poCampo) {
   addCampo(psNombreTabla, poCampo, false, -1, true);
 }

//-----------------------------------------------
 // Añade el campo a la lista y al select, y opcionalmente lo agrupa
 // pbEsPrincipal marca el campo como principal
 private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal, int plFuncion,
                              boolean pbAddAgrupado) {
   // Changes the JFieldDef object it receives. Each call then appends exactly one field to the
   // template list and one column to the template select, so both grow in the same order.
   poCampo.setPrincipalSN(pbEsPrincipal);
   moListDatosEstatico.getFields().addField(poCampo);
   moSelectEstatica.addCampo(plFuncion, psNombreTabla, poCampo.getNombre());
   if (pbAddAgrupado) {
     // Runs only when pbAddAgrupado is true, which of the overloads only addCampoYGrupo passes.
     moSelectEstatica.addCampoGroup(psNombreTabla, poCampo.getNombre());
   }
 }

//-----------------------------------------------------------------------------
 public final static int lPosiNINSPEC;
 public final static int lPosiNUMEROINSPECCION;
 public final static int lPosiNUMEROFACTURA;
 public final static int lPosiNUMERORUIDO;

 public final static int lPosiMATRICULA;
 public final static int lPosiCLASICONTRUC;
 public final static int lPosiCLASIUTILI;
 public final static int lPosiMARCA;
 public final static int lPosiHOMOLOGACION;
 public final static int lPosiFINSP;
 public final static int lPosiBASTIDOR;
 public final static int lPosiFECHA1MATRICU;
 public final static int lPosiFCADUCIDAD;
 public final static int lPosiLINEA;
 public final static int lPosiMOTOR;
 public final static int lPosiOPACIDAD;
 public final static int lPosiECCO2500RPM;
 public final static int lPosiY;
 public final static int lPosiFSIZQ1;
 public final static int lPosiFSIZQ2;
 public final static int lPosiFSIZQ3;
 public final static int lPosiFSIZQ4;
 public final static int lPosiFSIZQ5;
 public final static int lPosiFSDER1;
 public final static int lPosiFSDER2;
 public final static int lPosiFSDER3;
 public final static int lPosiFSDER4;
 public final static int lPosiFSDER5;
 public final static int lPosiFSIZQS1;
 public final static int lPosiFSIZQS2;
 public final static int lPosiFSIZQS3;
 public final static int lPosiFSIZQS4;
 public final static int lPosiFSIZQS5;
 public final static int lPosiFSDERS1;
 public final static int lPosiFSDERS2;
 public final static int lPosiFSDERS3;
 public final static int lPosiFSDERS4;
 public final static int lPosiFSDERS5;
 public final static int lPosiFEIZQ1;
 public final static int lPosiFEIZQ2;
 public final static int lPosiFEIZQ3;
 public final static int lPosiFEDER1;
 public final static int lPosiFEDER2;
 public final static int lPosiFEDER3;
 public final static int lPosiAR1;
 public final static int lPosiAR2;
 public final static int lPosiAR3;
 public final static int lPosiAR4;
 public final static int lPosiAR5;
 public final static int lPosiRUIDOS;
 public final static int lPosiVELLIM;
 public final static int lPosiCODIGOUSUARIOJEFELINEA;
 public final static int lPosiCODIGOUSUARIO;
 public final static int lPosiORDEN;
 public final static int lPosiTiposInspeccionCODVALENCIA;
 public final static int lPosiCODIGORESULTADO;
 public final static int lPosiCUENTAKM;
 public final static int lPosiCANTIDAD;
 public final static int lPosiCANTIDADMEDIO;
 public final static int lPosiIVA100;
 public final static int lPosiCANTIDADRUIDO;
 public final static int lPosiTiposInspeccioTIPOTRAFICO;
 public final static int lPosiTiposInspeccionEsSoloRuido;
 public final static int lPosiEnganche;
 public final static int lPosiRuedaRepExteriorsn;
 public final static int lPosiAbssn;
 public final static int lPosiservodireccionsn;
 public final static int lPosiPESO;
 public final static int lPosiTransMercPelig;
 public final static int lPosiVELLIMREF;
 public final static int lPosiLINEAAEXPORTAR;
 public final static int lPosiRUIDOSRPM;
 public final static int lPosiRUIDODEF;
 public final static int lPosiRUIDORPMDEF;

 /**
  * Number of fields in the template list, fixed at 74 by the static block.
  */
 public final static int mclNumeroCampos;

 /**
  * Year read from psFecha1 by each crearSelect method; crearSelectSimple uses it to choose the
  * per-year table names, and it is 0 on a new instance.
  */
 private int mlAnyo;
 private String msCodEst;

 public boolean getPasarCache() {
   // True when the server already holds a cached result keyed by the select's text; refrescar
   // passes this to recuperarDatos. moSelect must be built first.
   return super.moList.moServidor.getEnCache(moSelect.toString()) != null;
 }

 @Override
 public JFieldDef getField(int plPosi) {
   // Reads from this instance's list, so the value follows the list's current row position.
   return super.moList.getFields(plPosi);
 }

 public JSelect getSelect() {
   return moSelect;
 }

// -------------------------------------------------------------
 public JTCInspecciones(IServerServidorDatos poServidorDatos, String psCodEst) {
   // Each instance gets its own copy of the template rows and fields, so loading or editing rows
   // here does not touch moListDatosEstatico.
   msCodEst = psCodEst;
   try {
     super.moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
   }
   catch (Exception ex) {
     // A cloning failure is logged through JDepuracion and the constructor carries on to the next
     // lines.
     JDepuracion.anadirTexto(getClass().getName(), ex);
   }
   super.moList.moServidor = poServidorDatos;
   // Registers this table as a listener on its own list.
   super.moList.addListener(this);
 }

 private void cargar(IFilaDatos poFila) throws Exception {
// Pendiente de terminar
 }

 public void addFilaPorClave(IFilaDatos poFila) throws Exception {
   // Modification types 1, 2 and 3 are handled; any other value throws before the list is touched.
   switch (poFila.getTipoModif()) {
     case 1:
       cargar(poFila);
       super.moList.update(false);
       break;
     case 2:
       // addNew comes before cargar and update, so both act on the newly added row rather than the
       // current one.
       super.moList.addNew();
       cargar(poFila);
       super.moList.update(false);
       break;
     case 3:
       // Deletes the current row; cargar is not called for this type.
       super.moList.borrar(false);
       break;
     default:
       throw new Exception("Tipo modificación incorrecto");
   }
 }

 public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
   // The select built by a crearSelect method is run here. The second argument comes from
   // getPasarCache, and pbLimpiarCache is passed straight through.
   super.moList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);

   // Modificar según si es solo ruidos o no
   if ( (super.moList.moveFirst())) {

     do {

       // Only rows whose lPosiTiposInspeccionEsSoloRuido field is true are changed; all other rows
       // keep the values read from the database.
       if (getField(lPosiTiposInspeccionEsSoloRuido).getBoolean()) {

         // Resetear campos
         getField(lPosiNINSPEC).setValue("0");
         // NINSPEC and NUMEROINSPECCION are set to "0" and the listed fields below to an empty
         // value. Fields not listed, such as MATRICULA, FINSP, CANTIDADRUIDO, NUMERORUIDO,
         // RUIDOSRPM, RUIDODEF and RUIDORPMDEF, keep their loaded values.
         getField(lPosiNUMEROINSPECCION).setValue("0");
         getField(lPosiFCADUCIDAD).setValue("");
         getField(lPosiLINEA).setValue("");
         getField(lPosiLINEAAEXPORTAR).setValue("");
         getField(lPosiCANTIDADMEDIO).setValue("");
         getField(lPosiOPACIDAD).setValue("");
         getField(lPosiECCO2500RPM).setValue("");
         getField(lPosiY).setValue("");
         getField(lPosiAR1).setValue("");
         getField(lPosiAR2).setValue("");
         getField(lPosiAR3).setValue("");
         getField(lPosiAR4).setValue("");
         getField(lPosiAR5).setValue("");
         getField(lPosiFEDER1).setValue("");
         getField(lPosiFEDER2).setValue("");
         getField(lPosiFEDER3).setValue("");
         getField(lPosiFEIZQ1).setValue("");
         getField(lPosiFEIZQ2).setValue("");
         getField(lPosiFEIZQ3).setValue("");
         getField(lPosiFSDER1).setValue("");
         getField(lPosiFSDER2).setValue("");
         getField(lPosiFSDER3).setValue("");
         getField(lPosiFSDER4).setValue("");
         getField(lPosiFSDER5).setValue("");
         getField(lPosiFSDERS1).setValue("");
         getField(lPosiFSDERS2).setValue("");
         getField(lPosiFSDERS3).setValue("");
         getField(lPosiFSDERS4).setValue("");
         getField(lPosiFSDERS5).setValue("");
         getField(lPosiFSIZQ1).setValue("");
         getField(lPosiFSIZQ2).setValue("");
         getField(lPosiFSIZQ3).setValue("");
         getField(lPosiFSIZQ4).setValue("");
         getField(lPosiFSIZQ5).setValue("");
         getField(lPosiFSIZQS1).setValue("");
         getField(lPosiFSIZQS2).setValue("");
         getField(lPosiFSIZQS3).setValue("");
         getField(lPosiFSIZQS4).setValue("");
         getField(lPosiFSIZQS5).setValue("");
         getField(lPosiRUIDOS).setValue("");
         getField(lPosiVELLIM).setValue("");
         getField(lPosiVELLIMREF).setValue("");
         getField(lPosiCUENTAKM).setValue("");
         getField(lPosiEnganche).setValue("");
         getField(lPosiRuedaRepExteriorsn).setValue("");
         getField(lPosiAbssn).setValue("");
         getField(lPosiservodireccionsn).setValue("");
         getField(lPosiPESO).setValue("");
         getField(lPosiTransMercPelig).setValue("");
         // Writes the blanked values into the current row before moveNext moves on; without it the
         // resets would not be kept for that row.
         super.moList.update(false);
       }
     }
     while (super.moList.moveNext());
   }

   // Leaves the cursor on the first row for callers, after the loop has moved it past the last
   // one.
   super.moList.moveFirst();
 }

//-----------------------------------------------------------------------------
 public JListDatos getList() {
   return super.moList;
 }

//-----------------------------------------------
 public void crearSelectSimple() {

   try {
     // Works on a clone so the shared static template keeps its original table names and gains no
     // conditions. Each call to a crearSelect method therefore starts from the template again
     // instead of adding to the previous select.
     moSelect = (JSelect) moSelectEstatica.clone();

     // Checks only the second table of each join entry. A match gets the per-year table name for
     // mlAnyo and the generic name as alias, so column references made against the generic names
     // still resolve.
     for (int i = 0; i < ((List) moSelect.getFrom().getTablasUnion()).size(); i++) {
       if (moSelect.getFrom().getTablaUnion(i).getTabla2().equals("INSPECCIONES")) {
         moSelect.getFrom().getTablaUnion(i).setTabla2(JTEEINSPECCIONES.getNombreTabla(mlAnyo));
         moSelect.getFrom().getTablaUnion(i).setTabla2Alias("INSPECCIONES");
       }
       if (moSelect.getFrom().getTablaUnion(i).getTabla2().equals("DEFECTOSX")) {
         moSelect.getFrom().getTablaUnion(i).setTabla2(JTEEDEFECTOSX.getNombreTabla(mlAnyo));
         moSelect.getFrom().getTablaUnion(i).setTabla2Alias("DEFECTOSX");
       }
     }
   }
   catch (CloneNotSupportedException ex) {
     // If cloning fails, the stack trace is printed and moSelect keeps whatever value it had
     // before.
     ex.printStackTrace();
   }
 }

//-----------------------------------------------------------------------------
 public void crearSelect(String psFecha1, String psFecha2) throws Exception {
   // The year comes from psFecha1 only, so the per-year tables are those of the start date's year
   // even when psFecha2 falls in a later year.
   mlAnyo = new JDateEdu(psFecha1).getAno();

   crearSelectSimple();

   JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
   JDateEdu loDate2 = new JDateEdu(psFecha2);
   // The upper bound is psFecha2 moved forward by add(5, 1) and then turned into text for the
   // filter.
   loDate2.add(5, 1);
   // Both date conditions test column 12 of the INSPECCIONES definition, one with comparison code
   // 2 against psFecha1 and the other with code -1 against the moved end date.
   loFiltro.addCondicion(0, 2,
                         new int[] {
       12},
                         new String[] {
       psFecha1});
   loFiltro.addCondicion(0, -1,
                         new int[] {
       12},
                         new String[] {
       loDate2.toString()});
   // Binds the combined conditions to INSPECCIONES, using the column types and names from
   // JTINSPECCIONES, after all conditions have been added.
   loFiltro.inicializar("INSPECCIONES", JTINSPECCIONES.malTipos, JTINSPECCIONES.masNombres);
   // Added to the where clause of the select just cloned in crearSelectSimple, so only this call's
   // filter is present.
   moSelect.getWhere().addCondicion(0, loFiltro);
 }

  // Incluye todos excepto 31
 public void crearSelectValencia(String psFecha1, String psFecha2) throws Exception {
   // Same steps as crearSelect, with one extra condition added to the same filter.
   mlAnyo = new JDateEdu(psFecha1).getAno();

   crearSelectSimple();

   JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
   JDateEdu loDate2 = new JDateEdu(psFecha2);
   loDate2.add(5, 1);
   loFiltro.addCondicion(0, 2,
                         new int[] {
       12},
                         new String[] {
       psFecha1});
   loFiltro.addCondicion(0, -1,
                         new int[] {
       12},
                         new String[] {
       loDate2.toString()});

   // Extra condition with comparison code -3 on column 1 against the text "31", combined with the
   // two date conditions.
   loFiltro.addCondicion(0, -3,
                         new int[] {
       1},
                         new String[] {
       "31"});

   loFiltro.inicializar("INSPECCIONES", JTINSPECCIONES.malTipos, JTINSPECCIONES.masNombres);
   moSelect.getWhere().addCondicion(0, loFiltro);
 }

 /**
  * Same steps as crearSelect, with one extra condition on column 42.
  */
 public void crearSelectSoloRuidos(String psFecha1, String psFecha2) throws Exception {
   mlAnyo = new JDateEdu(psFecha1).getAno();

   crearSelectSimple();

   JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
   JDateEdu loDate2 = new JDateEdu(psFecha2);
   loDate2.add(5, 1);
   loFiltro.addCondicion(0, 2,
                         new int[] {
       12},
                         new String[] {
       psFecha1});
   loFiltro.addCondicion(0, -1,
                         new int[] {
       12},
                         new String[] {
       loDate2.toString()});
   // Uses comparison code -3 on column 42 of the INSPECCIONES definition, combined with the two
   // date conditions.
   loFiltro.addCondicion(0, -3,
                         new int[] {
       42},
                         new String[] {
       ""});
   loFiltro.inicializar("INSPECCIONES", JTINSPECCIONES.malTipos, JTINSPECCIONES.masNombres);
   moSelect.getWhere().addCondicion(0, loFiltro);
 }

}

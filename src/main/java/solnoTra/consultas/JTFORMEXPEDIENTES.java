/*
 * Runs a search over per-year inspection tables and exposes the result as a 29-column list. The
 * column order is fixed by the lPosi constants and the parallel masNombres, malTipos and
 * malTamanos arrays. Callers first store criteria with a crearSelect overload, or pass a year to
 * the constructor, and then call refrescar. refrescar runs one of three queries: by year and
 * expediente code, by plate across every year from the configured start year to now, or by a date
 * range. Each query is built by moSelect for one year, and refrescar then fills the original
 * expediente code and image export date where a row came back without them.
 */
package solnoTra.consultas;

import java.util.Calendar;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.estructuraBD.JFieldDef;

import velmeZa.tablas.JTEXPEDIENTES;
import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTMATRICULAS;
import velmeZa.tablas.JTTHOMOLOGACION;
import velmeZa.tablas.JTTIPOSINSPECCION;
import velmeZa.tablas.JTTIPOSREFORMAS;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEEXPEDIENTES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import utiles.JDateEdu;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMEXPEDIENTES extends JSTabla implements IConsulta{
  /**
   * Search criteria kept between crearSelect and refrescar; which of them are non-null decides the
   * query refrescar runs.
   */
  String msFecha1 = null;
  String msFecha2 = null;
  String msMatricula = null;
  String msAnoExp = null;
  String msCodigoExpediente = null;
	
  /**
   * Column positions in moList; the JFieldDef getters and the addCampo order in moSelect both rely
   * on them, and each index must match the entry at the same index of masNombres, malTipos and
   * malTamanos.
   */
  public static int lPosiANOEXP = 0;
  public static int lPosiCODIGOEXPEDIENTE = 1;
  public static int lPosiMATRICULA = 2;
  public static int lPosiSERVICIO = 3;
  public static int lPosiBASTIDOR = 4;
  public static int lPosiHOMOLOGACION = 5;
  public static int lPosiFINSP = 6;
  public static int lPosiMARCA = 7;
  public static int lPosiMODELO = 8;
  public static int lPosiFCADUCIDAD = 9;
  public static int lPosiTURNO = 10;
  public static int lPosiFECHA1MATRICU = 11;
  public static int lPosiCLASICONTRUC = 12;
  public static int lPosiCLASIUTILI = 13;
  public static int lPosiCODIGOHOMOLOGACION = 14;
  public static int lPosiCODIGOTIPOINSPECCION = 15;
  public static int lPosiMOTOR = 16;
  public static int lPosiMARCAMOTOR = 17;
  public static int lPosiTIPOMOTOR = 18;
  public static int lPosiFECHAEXPORTACIONIMG = 19;
  public static int lPosiCODIGOEXPEDIENTEORG = 20;
  public static int lPosiGRUPOSDEFECTOS = 21;
  public static int lPosiNINSPEC = 22;
  /**
   * Positions 23 to 28 hold the six reform-type descriptions, one for each TIPOSREFORMAS alias
   * joined in moSelect.
   */
  public static final int lPosiTIPOREFORMA = 23;
  public static final int lPosiTIPOREFORMA2 = 24;
  public static final int lPosiTIPOREFORMA3 = 25;
  public static final int lPosiTIPOREFORMA4 = 26;
  public static final int lPosiTIPOREFORMA5 = 27;
  public static final int lPosiTIPOREFORMA6 = 28;
  
  public static String msCTabla = "EXPEDIENTES";
  /**
   * Equals the length of masNombres, malTipos and malTamanos, which have 29 entries each.
   */
  public static int mclNumeroCampos = 29;
  /**
   * Column names of the list, in lPosi order; entries 21 and 22 take their names from
   * JTEXPEDIENTES and JTINSPECCIONES rather than literals.
   */
  public static String[] masNombres = new String[]{
    "ANOEXP",
    "CODIGOEXPEDIENTE",
    "MATR\u00cdCULA",
    "SERVICIO",
    "BASTIDOR",
    "HOMOLOGACI\u00d3N",
    "FINSP",
    "MARCA",
    "MODELO",
    "FCADUCIDAD",
    "TURNO",
    "FECHA 1\u00ba MATRICU",
    "CLASI CONTRUC",
    "CLASI UTILI",
    "CODIGOHOMOLOGACION",
    "CODIGOTIPOINSPECCION",
    "MOTOR",
    "MARCAMOTOR",
    "TIPOMOTOR",
    "FECHAEXPORTACIONIMG",
    "CODIGOEXPEDIENTEORG",
    JTEXPEDIENTES.getGRUPOSDEFECTOSNombre(),
    JTINSPECCIONES.getNINSPECNombre(),
    "Tipo reforma 1",
    "Tipo reforma 2",
    "Tipo reforma 3",
    "Tipo reforma 4",
    "Tipo reforma 5",
    "Tipo reforma 6",
  };

  /**
   * Type codes by column; entries 21 to 28 copy the code of the source column in JTEXPEDIENTES,
   * JTINSPECCIONES or JTTIPOSREFORMAS, so those columns keep the types of the tables they come
   * from.
   */
  public static int[] malTipos = new int[]{
    1,
    1,
    0,
    0,
    0,
    0,
    2,
    0,
    0,
    0,
    0,
    2,
    1,
    1,
    1,
    1,
    0,
    0,
    0,
    2,
    1,
    JTEXPEDIENTES.malTipos[23],
    JTINSPECCIONES.malTipos[0],
    JTTIPOSREFORMAS.malTipos[1],
    JTTIPOSREFORMAS.malTipos[1],
    JTTIPOSREFORMAS.malTipos[1],
    JTTIPOSREFORMAS.malTipos[1],
    JTTIPOSREFORMAS.malTipos[1],
    JTTIPOSREFORMAS.malTipos[1],
  };
  
  /**
   * Column sizes, parallel to malTipos; entries 21 to 28 are copied from the same source-table
   * positions.
   */
  public static int[] malTamanos = new int[] {
    0,
    0,
    9,
    100,
    25,
    25,
    0,
    80,
    80,
    0,
    7,
    0,
    0,
    0,
    0,
    0,
    50,
    50,
    50,
    0,
    0,
    JTEXPEDIENTES.malTamanos[23],
    JTINSPECCIONES.malTamanos[0],
    JTTIPOSREFORMAS.malTamanos[1],
    JTTIPOSREFORMAS.malTamanos[1],
    JTTIPOSREFORMAS.malTamanos[1],
    JTTIPOSREFORMAS.malTamanos[1],
    JTTIPOSREFORMAS.malTamanos[1],
    JTTIPOSREFORMAS.malTamanos[1],
  };

  /**
   * ANOEXP and CODIGOEXPEDIENTE form the key of the list.
   */
  public static int[] malCamposPrincipales = {0, 1};

  /**
   * Station code, read only by refrescar to look up the expediente row behind each result.
   */
  private final String msCodEst;

  /**
   * A year above zero preselects the year-and-code query, because refrescar checks msAnoExp first;
   * zero or a negative year leaves msAnoExp null.
   */
  public JTFORMEXPEDIENTES(IServerServidorDatos poServidorDatos, String psCodEst, int plAnio) {
    super();
    msCodEst = psCodEst;
    if (plAnio>0) msAnoExp = String.valueOf(plAnio);
    super.moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
    super.moList.addListener(this);
  }
  
  public String getCodEstacion() {
    return msCodEst;
  }
  
  /**
   * Each getter returns the field definition at its lPosi index; refrescar uses them to read and
   * set values of the current row.
   */
  public JFieldDef getANOEXP(){ return super.moList.getFields().get(JTFORMEXPEDIENTES.lPosiANOEXP); }
  public JFieldDef getCODIGOEXPEDIENTE(){ return super.moList.getFields().get(JTFORMEXPEDIENTES.lPosiCODIGOEXPEDIENTE); }
  public JFieldDef getMATRICULA(){ return super.moList.getFields().get(JTFORMEXPEDIENTES.lPosiMATRICULA); }
  public JFieldDef getBASTIDOR(){ return super.moList.getFields().get(JTFORMEXPEDIENTES.lPosiBASTIDOR); }
  public JFieldDef getHOMOLOGACION(){ return super.moList.getFields().get(JTFORMEXPEDIENTES.lPosiHOMOLOGACION); }
  public JFieldDef getMARCA(){ return super.moList.getFields().get(JTFORMEXPEDIENTES.lPosiMARCA); }
  public JFieldDef getMODELO(){ return super.moList.getFields().get(JTFORMEXPEDIENTES.lPosiMODELO); }
  public JFieldDef getFINSP(){ return super.moList.getFields().get(JTFORMEXPEDIENTES.lPosiFINSP); }
  public JFieldDef getFCADUCIDAD(){ return super.moList.getFields().get(JTFORMEXPEDIENTES.lPosiFCADUCIDAD); }
  public JFieldDef getSERVICIO(){ return super.moList.getFields().get(JTFORMEXPEDIENTES.lPosiSERVICIO); }
  public JFieldDef getTURNO(){ return super.moList.getFields().get(JTFORMEXPEDIENTES.lPosiTURNO); }
  public JFieldDef getFECHA1MATRICU(){ return super.moList.getFields().get(JTFORMEXPEDIENTES.lPosiFECHA1MATRICU); }
  public JFieldDef getCLASICONTRUC(){ return super.moList.getFields().get(JTFORMEXPEDIENTES.lPosiCLASICONTRUC); }
  public JFieldDef getCLASIUTILI(){ return super.moList.getFields().get(JTFORMEXPEDIENTES.lPosiCLASIUTILI); }
  public JFieldDef getCODIGOHOMOLOGACION(){ return super.moList.getFields().get(JTFORMEXPEDIENTES.lPosiCODIGOHOMOLOGACION); }
  public JFieldDef getCODIGOTIPOINSPECCION(){ return super.moList.getFields().get(JTFORMEXPEDIENTES.lPosiCODIGOTIPOINSPECCION); }
  public JFieldDef getMOTOR(){ return super.moList.getFields().get(JTFORMEXPEDIENTES.lPosiMOTOR); }
  public JFieldDef getMARCAMOTOR(){ return super.moList.getFields().get(JTFORMEXPEDIENTES.lPosiMARCAMOTOR); }
  public JFieldDef getTIPOMOTOR(){ return super.moList.getFields().get(JTFORMEXPEDIENTES.lPosiTIPOMOTOR); }
  public JFieldDef getFECHAEXPORTACIONIMG(){ return super.moList.getFields().get(JTFORMEXPEDIENTES.lPosiFECHAEXPORTACIONIMG); }
  public JFieldDef getCODIGOEXPEDIENTEORG(){ return super.moList.getFields().get(JTFORMEXPEDIENTES.lPosiCODIGOEXPEDIENTEORG); }
  public JFieldDef getGRUPOSDEFECTOS(){ return super.moList.getFields().get(JTFORMEXPEDIENTES.lPosiGRUPOSDEFECTOS); }
  /**
   * Static, so it works without an instance; it returns the name taken from JTEXPEDIENTES at index
   * 21.
   */
  public static String getGRUPOSDEFECTOSNombre(){ return masNombres[lPosiGRUPOSDEFECTOS]; }

  @Override
  public void crearSelectSimple() {
  }

  /**
   * Only stores the criteria, no query runs here; refrescar uses the plate when it is non-null and
   * the dates otherwise, but a msAnoExp already set, for example by the constructor, takes
   * precedence over both.
   */
  public void crearSelect(String psFecha1, String psFecha2, String psMatricula) {
	msFecha1 = psFecha1 ;
	msFecha2 = psFecha2 ;
	msMatricula = psMatricula;
  }

  /**
   * A non-null year makes refrescar run the year-and-code query, and there msAnoExp must parse as
   * an integer.
   */
  public void crearSelect(String psAnoExp, String psCodigoExpediente) {
    msAnoExp = psAnoExp;
    msCodigoExpediente = psCodigoExpediente;
  }

  /**
   * Resolves a plate to its CODIGOMATRICULA by filtering JTMATRICULAS; if several rows match the
   * first is used, and if none match it throws.
   */
  private String msCodMatricula(String psMatricula) throws Exception{
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    loFiltro.addCondicion(0, 0, new int[]{1}, new String[]{psMatricula});
    JTMATRICULAS loMatr = new JTMATRICULAS(super.moList.moServidor);
    loMatr.recuperarFiltradosNormal(loFiltro, false);
    if (loMatr.moList.moveFirst())
      return loMatr.getCODIGOMATRICULA().getString();
    else
      throw new Exception("No existe la matrícula "+psMatricula);
  }

  /**
   * Builds the query for one year: the year's inspection table is the base, joined to
   * homologation, plates, inspection types and that year's expedientes table.
   */
  private JSelect moSelect(int plAno) {
    JSelect loSelect = new JSelect(JTEEINSPECCIONES.getNombreTabla(plAno));    
    loSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEINSPECCIONES.getNombreTabla(plAno), "THOMOLOGACIÓN", new String[]{JTINSPECCIONES.getCODIGOHOMOLOGACIONNombre()}, new String[]{JTTHOMOLOGACION.getCODIGOHOMOLOGACIONNombre()}));
    loSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEINSPECCIONES.getNombreTabla(plAno), "MATRÍCULAS", new String[]{JTINSPECCIONES.getCODIGOMATRICULANombre()}, new String[]{JTMATRICULAS.getCODIGOMATRICULANombre()}));
    loSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEINSPECCIONES.getNombreTabla(plAno), "TIPOS INSPECCIÓN", new String[]{JTINSPECCIONES.getCODIGOTIPOINSPECCIONNombre()}, new String[]{JTTIPOSINSPECCION.getCODIGOTIPOINSPECCIONNombre()}));
    loSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEINSPECCIONES.getNombreTabla(plAno), JTEEEXPEDIENTES.getNombreTabla(plAno), new String[]{JTINSPECCIONES.getCODIGOEXPEDIENTENombre()}, new String[]{JTEXPEDIENTES.getCODIGOEXPEDIENTENombre()}));
    // TIPOSREFORMAS is joined six times, once per reform-code column of the expedientes table,
    // each under the alias TIPOSREFORMAS plus that column's name so the six descriptions can be
    // selected apart.
    loSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEEXPEDIENTES.getTablaNombre(plAno), "TIPOSREFORMAS", "TIPOSREFORMAS"+JTEXPEDIENTES.getCODIGOTIPOREFORMANombre(), new String[]{JTEXPEDIENTES.getCODIGOTIPOREFORMANombre()}, new String[]{JTTIPOSREFORMAS.getCODIGOTIPOREFORMANombre()}));
    loSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEEXPEDIENTES.getTablaNombre(plAno), "TIPOSREFORMAS", "TIPOSREFORMAS"+JTEXPEDIENTES.getCODIGOTIPOREFORMA2Nombre(), new String[]{JTEXPEDIENTES.getCODIGOTIPOREFORMA2Nombre()}, new String[]{JTTIPOSREFORMAS.getCODIGOTIPOREFORMANombre()}));
    loSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEEXPEDIENTES.getTablaNombre(plAno), "TIPOSREFORMAS", "TIPOSREFORMAS"+JTEXPEDIENTES.getCODIGOTIPOREFORMA3Nombre(), new String[]{JTEXPEDIENTES.getCODIGOTIPOREFORMA3Nombre()}, new String[]{JTTIPOSREFORMAS.getCODIGOTIPOREFORMANombre()}));
    loSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEEXPEDIENTES.getTablaNombre(plAno), "TIPOSREFORMAS", "TIPOSREFORMAS"+JTEXPEDIENTES.getCODIGOTIPOREFORMA4Nombre(), new String[]{JTEXPEDIENTES.getCODIGOTIPOREFORMA4Nombre()}, new String[]{JTTIPOSREFORMAS.getCODIGOTIPOREFORMANombre()}));
    loSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEEXPEDIENTES.getTablaNombre(plAno), "TIPOSREFORMAS", "TIPOSREFORMAS"+JTEXPEDIENTES.getCODIGOTIPOREFORMA5Nombre(), new String[]{JTEXPEDIENTES.getCODIGOTIPOREFORMA5Nombre()}, new String[]{JTTIPOSREFORMAS.getCODIGOTIPOREFORMANombre()}));
    loSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEEXPEDIENTES.getTablaNombre(plAno), "TIPOSREFORMAS", "TIPOSREFORMAS"+JTEXPEDIENTES.getCODIGOTIPOREFORMA6Nombre(), new String[]{JTEXPEDIENTES.getCODIGOTIPOREFORMA6Nombre()}, new String[]{JTTIPOSREFORMAS.getCODIGOTIPOREFORMANombre()}));
    // Fields are added in lPosi order and fill moList by position, so a change here must move the
    // constants and the masNombres, malTipos and malTamanos entries too; for example the
    // inspection-type DESCRIPCION fills lPosiSERVICIO (3) and the expedientes CODIGOEXPEDIENTE
    // fills lPosiCODIGOEXPEDIENTEORG (20).
    loSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAno), JTINSPECCIONES.getANOEXPNombre());
    loSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAno), JTINSPECCIONES.getCODIGOEXPEDIENTENombre());
    loSelect.addCampo("MATRÍCULAS", JTMATRICULAS.getMATRICULANombre());
    loSelect.addCampo("TIPOS INSPECCIÓN", JTTIPOSINSPECCION.getDESCRIPCIONNombre());
    loSelect.addCampo("MATRÍCULAS", JTMATRICULAS.getBASTIDORNombre());
    loSelect.addCampo("THOMOLOGACIÓN", JTTHOMOLOGACION.getHOMOLOGACIONNombre());
    loSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAno), JTINSPECCIONES.getFINSPNombre());
    loSelect.addCampo("THOMOLOGACIÓN", JTTHOMOLOGACION.getMARCANombre());
    loSelect.addCampo("THOMOLOGACIÓN", JTTHOMOLOGACION.getMODELONombre());
    loSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAno), JTINSPECCIONES.getFCADUCIDADNombre());
    loSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAno), JTINSPECCIONES.getTURNONombre());
    loSelect.addCampo("MATRÍCULAS", JTMATRICULAS.getFECHA1MATRICUNombre());
    loSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAno), JTINSPECCIONES.getCLASICONTRUCNombre());
    loSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAno), JTINSPECCIONES.getCLASIUTILINombre());
    loSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.getCODIGOHOMOLOGACIONNombre());
    loSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.getCODIGOTIPOINSPECCIONNombre());
    loSelect.addCampo("MATRÍCULAS", JTMATRICULAS.getMOTORNombre());
    loSelect.addCampo("MATRÍCULAS", JTMATRICULAS.getMARCAMOTORNombre());
    loSelect.addCampo("MATRÍCULAS", JTMATRICULAS.getTIPOMOTORNombre());
    loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAno), JTEXPEDIENTES.getFECHAEXPORTACIONIMGNombre());
    loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAno), JTEXPEDIENTES.getCODIGOEXPEDIENTENombre());
    loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAno), JTEXPEDIENTES.getGRUPOSDEFECTOSNombre());
    loSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.getNINSPECNombre());
    loSelect.addCampo("TIPOSREFORMAS" + JTEXPEDIENTES.getCODIGOTIPOREFORMANombre(), JTTIPOSREFORMAS.getDESCRIPCIONNombre());
    loSelect.addCampo("TIPOSREFORMAS" + JTEXPEDIENTES.getCODIGOTIPOREFORMA2Nombre(), JTTIPOSREFORMAS.getDESCRIPCIONNombre());
    loSelect.addCampo("TIPOSREFORMAS" + JTEXPEDIENTES.getCODIGOTIPOREFORMA3Nombre(), JTTIPOSREFORMAS.getDESCRIPCIONNombre());
    loSelect.addCampo("TIPOSREFORMAS" + JTEXPEDIENTES.getCODIGOTIPOREFORMA4Nombre(), JTTIPOSREFORMAS.getDESCRIPCIONNombre());
    loSelect.addCampo("TIPOSREFORMAS" + JTEXPEDIENTES.getCODIGOTIPOREFORMA5Nombre(), JTTIPOSREFORMAS.getDESCRIPCIONNombre());
    loSelect.addCampo("TIPOSREFORMAS" + JTEXPEDIENTES.getCODIGOTIPOREFORMA6Nombre(), JTTIPOSREFORMAS.getDESCRIPCIONNombre());
    return loSelect;
  }

  @Override
  public void addFilaPorClave(IFilaDatos poFila) throws Exception {
  }


  @Override
  public JListDatos getList() {
    // Same list the constructor built and refrescar fills.
    return super.moList;
  }

  /**
  * Recupera los expedientes por año y código de expediente, por matrícula
  * (recorriendo todos los años) o por rango de fechas de inspección.
  * Completa después el expediente original y la fecha de exportación de imágenes.
   */
  @Override
  public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
    // Branches are tried in order: year first, then plate, then dates. pbPasarACache and
    // pbLimpiarCache are not read; every branch loads with recuperarDatosNoCacheNormal.
    if (msAnoExp != null) { // búsqueda por nº de expediente
      JListDatosFiltroConj loFiltro;
      loFiltro = new JListDatosFiltroConj();
      loFiltro.addCondicion(0, 0, new int[]{27}, new String[]{msAnoExp});
      loFiltro.addCondicion(0, 0, new int[]{28}, new String[]{msCodigoExpediente});
      // The filter is tied to the inspection table of that year; Integer.valueOf throws
      // NumberFormatException when msAnoExp is not a number, before any query runs.
      loFiltro.inicializar(JTEEINSPECCIONES.getNombreTabla(Integer.valueOf(msAnoExp)), JTINSPECCIONES.malTipos, JTINSPECCIONES.masNombres);
      JSelect loSelect = moSelect(Integer.valueOf(msAnoExp));
      loSelect.getWhere().addCondicion(0, loFiltro);
      super.moList.recuperarDatosNoCacheNormal(loSelect);      
    }
    else 
    if (msMatricula!= null) { // búsqueda por matrícula en todos los años
      JListDatosFiltroConj loFiltro;
      loFiltro = new JListDatosFiltroConj();
      // The plate is resolved before clear(); if it is unknown msCodMatricula throws and the rows
      // from the previous refresh stay in the list.
      loFiltro.addCondicion(0, 0, new int[]{3}, new String[]{msCodMatricula(msMatricula)});
      loFiltro.addCondicion(0, -3, new int[]{27}, new String[]{""});
      // Years run from the configured start year through the current year inclusive; when the
      // start year is the current year only one table is read, and when it is later the loop does
      // not run and the list stays empty.
      int lAno = JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getANOCOMIENZO();
      JDateEdu loDate = JDatosGeneralesP.getDatosGenerales().msNow();
      // Each year's rows are fetched into this scratch list and then appended to moList, which
      // accumulates every year.
      JListDatos loList = new JListDatos(super.moList.moServidor, msCTabla, masNombres, malTipos, malCamposPrincipales);
      super.moList.clear();
      for (; lAno <= loDate.getAno(); lAno++) {
        // The same filter object is re-initialized against each year's inspection table before it
        // is attached to that year's select.
        loFiltro.inicializar(JTEEINSPECCIONES.getNombreTabla(lAno), JTINSPECCIONES.malTipos, JTINSPECCIONES.masNombres);
        JSelect loSelect = moSelect(lAno);
        loSelect.getWhere().addCondicion(0, loFiltro);
        loList.recuperarDatosNoCacheNormal(loSelect);
        // se acumulan en la lista principal las filas de cada año
        if (loList.moveFirst()) {
          do {
            super.moList.addNew();
            for (int i = 0; i < loList.getFields().count(); i++) {
              // Values are copied as strings by column index; both lists are built from
              // masNombres, so the indices line up.
              super.moList.getFields().get(i).setValue(loList.getFields().get(i).getString());
            }
            super.moList.update(false);
          } while (loList.moveNext());
        }
      }
    }
    else {
      JListDatosFiltroConj loFiltro;
      loFiltro = new JListDatosFiltroConj();
      loFiltro.addCondicion(0, 2, new int[]{12}, new String[]{msFecha1});
      // The bound passed is the day after msFecha2, then loDate2 is moved back one day so the
      // table year is msFecha2's own: when msFecha2 is the last day of a year, the bound falls in
      // the next year but the query still reads msFecha2's year table. Only that one table is
      // queried, whatever year msFecha1 is in.
      JDateEdu loDate2 = new JDateEdu(msFecha2);
      loDate2.add(Calendar.DAY_OF_MONTH, 1);
      loFiltro.addCondicion(0, -1, new int[]{12}, new String[]{loDate2.toString()});
      loFiltro.addCondicion(0, -3, new int[]{27}, new String[]{""});
      loDate2.add(Calendar.DAY_OF_MONTH, -1);
      loFiltro.inicializar(JTEEINSPECCIONES.getNombreTabla(loDate2.getAno()), JTINSPECCIONES.malTipos, JTINSPECCIONES.masNombres);
      JSelect loSelect = moSelect(loDate2.getAno());
      loSelect.getWhere().addCondicion(0, loFiltro);
      super.moList.recuperarDatosNoCacheNormal(loSelect);
    }
    
    // Post-pass over every loaded row, whichever branch filled the list.
    if (super.moList.moveFirst()) {
      do {
        // Where CODIGOEXPEDIENTEORG is empty, the expediente for this station, year and code is
        // looked up; when found, its code and image export date are written into the row, and when
        // not found the row keeps the empty values.
        if (getCODIGOEXPEDIENTEORG().isVacio()) {
          JTEEEXPEDIENTES loExp = JTEEEXPEDIENTES.getTabla(super.moList.moServidor, msCodEst, getANOEXP().getString(), getCODIGOEXPEDIENTE().getString());
          if (loExp.moveFirst()) {
            getCODIGOEXPEDIENTEORG().setValue(((JTEXPEDIENTES)loExp).getCODIGOEXPEDIENTE().getString());
            getFECHAEXPORTACIONIMG().setValue(((JTEXPEDIENTES)loExp).getFECHAEXPORTACIONIMG().getString());
            super.moList.update(false);
          }
        }
      } while(super.moList.moveNext());
    }
  }//refrescar

  @Override
  public boolean getPasarCache() {
    // Reports that these results are not to be passed to the cache.
    return false;
  }


  @Override
  public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac) {
    // Only delegates to crearSelectSimple, so the stored criteria stay as they were and the next
    // refrescar uses them unchanged.
    crearSelectSimple();
  }

}//class

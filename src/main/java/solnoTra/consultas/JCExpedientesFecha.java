/*
 * Search query over expedientes and their inspections that fills an in-memory JListDatos of 24
 * columns, with one row per year and expediente code. crearSelect, or crearSelectSimple with today
 * as both dates, only stores the filter criteria. refrescar then walks the inspection years and,
 * for each one, the expediente tables of that year and the two years before it. For each pair it
 * builds a join with moSelect and merges the result into moList, skipping any row whose year and
 * code are already there. The lPosi constants, masNombres, malTipos, malTamanos and the order of
 * the addCampo calls in moSelect must stay aligned.
 */
package solnoTra.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;

import velmeZa.tablas.JTEXPEDIENTES;
import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTMATRICULAS;
import velmeZa.tablas.JTTIPOSINSPECCION;
import velmeZa.tablas.JTTIPOSREFORMAS;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEEXPEDIENTES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import utiles.JDateEdu;
import utiles.JFormat;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JCExpedientesFecha
    extends JSTabla implements IConsulta {
  private static final long serialVersionUID = 1L;
  /**
   * Filter criteria stored by crearSelect and read by moSelect; a null value means that criterion
   * is not applied, and msFecha1 also sets the year range in refrescar.
   */
  private String msFecha1;
  private String msFecha2;
  private String msMatricula;
  private String msRelacion;
  private String msTurno;
  private String msCodigoExpediente;
  private String msAnoExp;

  /**
   * Positions of the result columns. Each constant is the previous one plus one, so they run from
   * 0 to 23 and must follow the order of masNombres and of the addCampo calls in moSelect.
   * Inserting a column means shifting every later constant and all three arrays.
   */
  public static final int lPosiAno = 0;
  public static final int lPosiCodigoExpediente = lPosiAno + 1;
  public static final int lPosiRelacion = lPosiCodigoExpediente + 1;
  public static final int lPosiMatricula = lPosiRelacion + 1;
  public static final int lPosiTipoInspeccion = lPosiMatricula + 1;
  public static final int lPosiFechaResuelto = lPosiTipoInspeccion + 1;
  public static final int lPosiFechaRechazo = lPosiFechaResuelto + 1;
  public static final int lPosiFechaImpresion = lPosiFechaRechazo + 1;
  public static final int lPosiFechaValidez = lPosiFechaImpresion + 1;
  public static final int lPosiFechaRevision = lPosiFechaValidez + 1;
  public static final int lPosiFechaEnRequ = lPosiFechaRevision + 1;
  public static final int lPosiFechaArchivado = lPosiFechaEnRequ + 1;
  public static final int lPosiFPRESSOLICITUD = lPosiFechaArchivado + 1;
  public static final int lPosiFPRESPRESTADO = lPosiFPRESSOLICITUD + 1;
  public static final int lPosiCodigoCliente = lPosiFPRESPRESTADO + 1;
  public static final int lPosiCodigoIngeniero = lPosiCodigoCliente + 1;
  public static final int lPosiFechaExportacionIMG = lPosiCodigoIngeniero + 1;
  public static final int lPosiTIPOREFORMA = lPosiFechaExportacionIMG + 1;
  public static final int lPosiTIPOREFORMA2 = lPosiTIPOREFORMA + 1;
  public static final int lPosiTIPOREFORMA3 = lPosiTIPOREFORMA2 + 1;
  public static final int lPosiTIPOREFORMA4 = lPosiTIPOREFORMA3 + 1;
  public static final int lPosiTIPOREFORMA5 = lPosiTIPOREFORMA4 + 1;
  public static final int lPosiTIPOREFORMA6 = lPosiTIPOREFORMA5 + 1;
  public static final int lPosiESTADOEXPEDIENTE = lPosiTIPOREFORMA6 + 1;

  public static String msCTabla = "CEXPEDIENTES";
  /**
   * Derived from the last position: lPosiESTADOEXPEDIENTE is 23, so there are 24 columns.
   */
  public static int mclNumeroCampos = lPosiESTADOEXPEDIENTE + 1;
  public static String[] masNombres = {
      "A\u00f1o",
      "CodigoExpediente",
      "Relacion",
      "Matricula",
      "TipoInspeccion", //Descripcion del tipo inspeccion
      "FechaResuelto",
      "FechaRechazo",
      "FechaImpresion",
      "FechaValidez",
      "FechaRevision",
      "FechaEnRequ",
      "FechaArchivado",
      "FPRESSOLICITUD",
      "FPRESPRESTADO",
      "CodigoCliente",
      "CodigoIngeniero",
      "FechaExpIMG",
      "Tipo reforma 1",
      "Tipo reforma 2",
      "Tipo reforma 3",
      "Tipo reforma 4",
      "Tipo reforma 5",
      "Tipo reforma 6",
      "Exp. Estado"};
  /**
   * Column types indexed by the lPosi constants. The six reform columns copy the type of column 1
   * of JTTIPOSREFORMAS, the description field that moSelect reads for them.
   */
  public static int[] malTipos = {1, //Año
      1, //CodigoExpediente
      1, //Relacion
      0, //Matricula
      0, //TipoInspeccion
      2, //FechaResuelto
      2, //FechaRechazo
      2, //FechaImpresion
      2, //FechaValidez
      2, //FechaRevision
      2, //FechaEnRequ
      2, //FechaArchivado
      2, //FPRESSOLICITUD
      2, //FPRESPRESTADO
      1, //CODIGOCLIENTE
      1, //CODIGOINGENIERO
      2, //FechaExpIMG
      JTTIPOSREFORMAS.malTipos[1], //Campo descripcion de tipos de reforma
      JTTIPOSREFORMAS.malTipos[1],
      JTTIPOSREFORMAS.malTipos[1],
      JTTIPOSREFORMAS.malTipos[1],
      JTTIPOSREFORMAS.malTipos[1],
      JTTIPOSREFORMAS.malTipos[1],
      0 //EXPEDIENTES.ESTADOEXPEDIENTE
  };

  /**
   * Display widths with the same indexing; the reform columns reuse the width JTTIPOSREFORMAS
   * gives its column 1.
   */
  public static int[] malTamanos = {0, //Texto en principio ancho automatico
      0, //Texto en principio ancho automatico
      0, //Texto en principio ancho automatico
      100,
      250,
      0, //campos DATETIME automaticos
      0, //campos DATETIME automaticos
      0, //campos DATETIME automaticos
      0, //campos DATETIME automaticos
      0, //campos DATETIME automaticos
      0, //campos DATETIME automaticos
      0, //campos DATETIME automaticos
      0, //campos DATETIME automaticos
      0, //campos DATETIME automaticos
      0, //Texto en principio ancho automatico
      0, //Texto en principio ancho automatico
      0, //campos DATETIME automaticos
      JTTIPOSREFORMAS.malTamanos[1],
      JTTIPOSREFORMAS.malTamanos[1],
      JTTIPOSREFORMAS.malTamanos[1],
      JTTIPOSREFORMAS.malTamanos[1],
      JTTIPOSREFORMAS.malTamanos[1],
      JTTIPOSREFORMAS.malTamanos[1],
      25};
  /**
   * The key is position 1, the expediente code; refrescar looks up existing rows by positions 0
   * and 1 together.
   */
  public static int[] malCamposPrincipales = {1};

  /**
   * The list is created with the schema above, and this table registers itself as a listener of
   * its own list.
   */
  public JCExpedientesFecha(IServerServidorDatos poServidorDatos) {
    super.moList = new JListDatos(poServidorDatos, msCTabla,
                                  masNombres, malTipos,
                                  malCamposPrincipales,
                                  malTamanos);
    super.moList.addListener(this);
  }
  /**
   * Normalises a criterion: null and the empty string both become null, so an empty form field
   * turns that filter off. For example, "" gives null and "ABC" stays "ABC".
   */
  private String getParametroBueno(String psParam) {
    String lsParam;
    if (psParam != null) {
      if (psParam.compareTo("") == 0) {
        lsParam = null;
      } else {
        lsParam = psParam;
      }
    } else {
      lsParam = null;
    }
    return lsParam;
  }
  /**
   * Uses today's date, formatted dd/MM/yyyy, as both bounds and clears every other criterion, so
   * the next refrescar limits the date filter to today.
   */
  public void crearSelectSimple() {
    JDateEdu loDate = new JDateEdu();
    String lsFecha = JFormat.msFormatearFecha(loDate.getDate(), "dd/MM/yyyy");
    crearSelect(lsFecha, lsFecha, null, null, null, null, null);
  }
  /**
   * Only stores the normalised criteria; nothing is queried until refrescar is called afterwards.
   */
  public void crearSelect(String psFecha1, String psFecha2, String psMatricula,
                          String psRelacion, String psTurno,
                          String psCodigoExpediente, String psAnoExp) {
    msFecha1 = getParametroBueno(psFecha1);
    msFecha2 = getParametroBueno(psFecha2);
    msMatricula = getParametroBueno(psMatricula);
    msRelacion = getParametroBueno(psRelacion);
    msTurno = getParametroBueno(psTurno);
    msCodigoExpediente = getParametroBueno(psCodigoExpediente);
    msAnoExp = getParametroBueno(psAnoExp);
  }
  /**
   * Turns a matricula text into its code by filtering JTMATRICULAS on its column 1 equal to the
   * text and returning CODIGOMATRICULA of the first match. With no match it throws. Because
   * refrescar calls moSelect outside its try, that exception ends the whole refresh.
   */
  private String msCodMatricula(String psMatricula) throws Exception {
    JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
    loFiltro.addCondicion(0,0,new int[]{1},new String[]{psMatricula  });

    JTMATRICULAS loMatr=new JTMATRICULAS(moList.moServidor);
    loMatr.recuperarFiltradosNormal(loFiltro, false);
    if (loMatr.moList.moveFirst())
      return loMatr.getCODIGOMATRICULA().getString();
    else
    throw new Exception("No existe la matr\u00edcula "+psMatricula);
  }

  /**
   * Builds the join for inspection year plAno and expediente year plAnoeXP. The expedientes table
   * of plAnoeXP joins the inspections table of plAno by expediente code. The inspections table
   * then joins MATRÍCULAS and TIPOS INSPECCIÓN, and the expedientes table joins TIPOSREFORMAS once
   * for each reform code column.
   */
  private JSelect moSelect(int plAno,int plAnoeXP) throws Exception {
    JSelect loSelect = new JSelect(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP));
        loSelect.getFrom().addTabla(new JSelectUnionTablas(0,JTEEEXPEDIENTES.getTablaNombre(plAnoeXP),JTEEINSPECCIONES.getTablaNombre(plAno),new String[]{JTEXPEDIENTES.getCODIGOEXPEDIENTENombre()},new String[]{JTINSPECCIONES.getCODIGOEXPEDIENTENombre()}));
   loSelect.getFrom().addTabla(new JSelectUnionTablas(0,JTEEINSPECCIONES.getTablaNombre(plAno),"MATR\u00cdCULAS",new String[]{JTINSPECCIONES.getCODIGOMATRICULANombre()},new String[]{JTMATRICULAS.getCODIGOMATRICULANombre()}));
   loSelect.getFrom().addTabla(new JSelectUnionTablas(0,JTEEINSPECCIONES.getTablaNombre(plAno),"TIPOS INSPECCI\u00d3N",new String[]{JTINSPECCIONES.getCODIGOTIPOINSPECCIONNombre()},new String[]{JTTIPOSINSPECCION.getCODIGOTIPOINSPECCIONNombre()}));
   // Each TIPOSREFORMAS join gets its own alias, "TIPOSREFORMAS" plus the expedientes column name,
   // so the six lookups don't clash. The addCampo calls for the reform descriptions below must use
   // these same aliases.
   loSelect.getFrom().addTabla(new JSelectUnionTablas(0,JTEEEXPEDIENTES.getTablaNombre(plAnoeXP),"TIPOSREFORMAS",
                   "TIPOSREFORMAS" + JTEXPEDIENTES.getCODIGOTIPOREFORMANombre(),
                   new String[] {JTEXPEDIENTES.getCODIGOTIPOREFORMANombre()},
                   new String[] {JTTIPOSREFORMAS.getCODIGOTIPOREFORMANombre()}));
   loSelect.getFrom().addTabla(new JSelectUnionTablas(0,JTEEEXPEDIENTES.getTablaNombre(plAnoeXP),"TIPOSREFORMAS",
                 "TIPOSREFORMAS" + JTEXPEDIENTES.getCODIGOTIPOREFORMA2Nombre(),
                 new String[] {JTEXPEDIENTES.getCODIGOTIPOREFORMA2Nombre()},
                 new String[] {JTTIPOSREFORMAS.getCODIGOTIPOREFORMANombre()}));
   loSelect.getFrom().addTabla(new JSelectUnionTablas(0,JTEEEXPEDIENTES.getTablaNombre(plAnoeXP),"TIPOSREFORMAS",
                 "TIPOSREFORMAS" + JTEXPEDIENTES.getCODIGOTIPOREFORMA3Nombre(),
                 new String[] {JTEXPEDIENTES.getCODIGOTIPOREFORMA3Nombre()},
                 new String[] {JTTIPOSREFORMAS.getCODIGOTIPOREFORMANombre()}));
   loSelect.getFrom().addTabla(new JSelectUnionTablas(0,JTEEEXPEDIENTES.getTablaNombre(plAnoeXP),"TIPOSREFORMAS",
                 "TIPOSREFORMAS" + JTEXPEDIENTES.getCODIGOTIPOREFORMA4Nombre(),
                 new String[] {JTEXPEDIENTES.getCODIGOTIPOREFORMA4Nombre()},
                 new String[] {JTTIPOSREFORMAS.getCODIGOTIPOREFORMANombre()}));
   loSelect.getFrom().addTabla(new JSelectUnionTablas(0,JTEEEXPEDIENTES.getTablaNombre(plAnoeXP),"TIPOSREFORMAS",
                 "TIPOSREFORMAS" + JTEXPEDIENTES.getCODIGOTIPOREFORMA5Nombre(),
                 new String[] {JTEXPEDIENTES.getCODIGOTIPOREFORMA5Nombre()},
                 new String[] {JTTIPOSREFORMAS.getCODIGOTIPOREFORMANombre()}));
   loSelect.getFrom().addTabla(new JSelectUnionTablas(0,JTEEEXPEDIENTES.getTablaNombre(plAnoeXP),"TIPOSREFORMAS",
                 "TIPOSREFORMAS" + JTEXPEDIENTES.getCODIGOTIPOREFORMA6Nombre(),
                 new String[] {JTEXPEDIENTES.getCODIGOTIPOREFORMA6Nombre()},
                 new String[] {JTTIPOSREFORMAS.getCODIGOTIPOREFORMANombre()}));

   // Fields are added in lPosi order, 24 in all, because refrescar copies results into moList by
   // position. The first column, named Año, is the inspection's ANOEXP and the second is its
   // CODIGOEXPEDIENTE; together they form the merge key.
   loSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),JTINSPECCIONES.getANOEXPNombre());
   loSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),JTINSPECCIONES.getCODIGOEXPEDIENTENombre());
   loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP),JTEXPEDIENTES.getRELACIONNombre());
   loSelect.addCampo("MATR\u00cdCULAS",JTMATRICULAS.getMATRICULANombre());
   loSelect.addCampo("TIPOS INSPECCI\u00d3N",JTTIPOSINSPECCION.getDESCRIPCIONNombre());
   loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP),JTEXPEDIENTES.getFECHARESUELTONombre());
   loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP),JTEXPEDIENTES.getFECHARECHAZONombre());
   loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP),JTEXPEDIENTES.getFECHAIMPRESIONNombre());
   loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP),JTEXPEDIENTES.getFECHAVALIDEZNombre());
   loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP),JTEXPEDIENTES.getFECHAREVISIONNombre());
   loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP),JTEXPEDIENTES.getFECHAENREQUENombre());
   loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP),JTEXPEDIENTES.getFECHAARCHIVADONombre());
   loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP),JTEXPEDIENTES.getFPRESSOLICITUDNombre());
   loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP),JTEXPEDIENTES.getFPRESPRESTADONombre());
   loSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),JTINSPECCIONES.getCODIGOCLIENTESNombre());
   loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP),JTEXPEDIENTES.getCODIGOINGENIERONombre());
   loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP),JTEXPEDIENTES.getFECHAEXPORTACIONIMGNombre());
   loSelect.addCampo("TIPOSREFORMAS" + JTEXPEDIENTES.getCODIGOTIPOREFORMANombre(),
               JTTIPOSREFORMAS.getDESCRIPCIONNombre());
    loSelect.addCampo("TIPOSREFORMAS" +
               JTEXPEDIENTES.getCODIGOTIPOREFORMA2Nombre(),
               JTTIPOSREFORMAS.getDESCRIPCIONNombre());
    loSelect.addCampo("TIPOSREFORMAS" +
               JTEXPEDIENTES.getCODIGOTIPOREFORMA3Nombre(),
               JTTIPOSREFORMAS.getDESCRIPCIONNombre());
    loSelect.addCampo("TIPOSREFORMAS" +
               JTEXPEDIENTES.getCODIGOTIPOREFORMA4Nombre(),
               JTTIPOSREFORMAS.getDESCRIPCIONNombre());
    loSelect.addCampo("TIPOSREFORMAS" +
               JTEXPEDIENTES.getCODIGOTIPOREFORMA5Nombre(),
               JTTIPOSREFORMAS.getDESCRIPCIONNombre());
    loSelect.addCampo("TIPOSREFORMAS" +
               JTEXPEDIENTES.getCODIGOTIPOREFORMA6Nombre(),
               JTTIPOSREFORMAS.getDESCRIPCIONNombre());
   loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP),JTEXPEDIENTES.getESTADOEXPEDIENTENombre());


    // This group uses column indices of the inspections table, which inicializar binds below.
    // Column 27 is matched against plAnoeXP, and a requested msAnoExp adds a second condition on
    // that same column.
    JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
    loFiltro.addCondicion(0,0, new int[]{27}, new String[]{String.valueOf(plAnoeXP)});
    if (msAnoExp!=null)
       loFiltro.addCondicion(0,0, new int[]{27}, new String[]{msAnoExp});

    // The inspections table is filtered by matricula code, so the text is first resolved through
    // msCodMatricula, which costs one extra query per year pair.
    if (msMatricula!=null)
         loFiltro.addCondicion(0,0,new int[]{3},new String[]{msCodMatricula(msMatricula)});

    // Lower bound of the date range on column 12, using comparison code 2.
    if (msFecha1!=null)
         loFiltro.addCondicion(0,2,new int[]{12},new String[]{msFecha1});
    // Upper bound: with msFecha2 on day d, the condition compares against d plus one day, so
    // entries on day d that carry a time part still pass.
    if (msFecha2!=null){
         JDateEdu loDate2=new JDateEdu(msFecha2);
         loDate2.add(5,1);//Un día más para que el filtro "menor que" incluya el último día
         loFiltro.addCondicion(0,-1,new int[]{12},new String[]{loDate2.toString()});
         loDate2.add(5,-1);
    }
    // inicializar ties the indices above to the column names and types of the inspections table of
    // plAno. It is called after every condition of the group has been added and before the group
    // goes into the where clause.
    loFiltro.inicializar(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.malTipos, JTINSPECCIONES.masNombres);
    loSelect.getWhere().addCondicion(0,loFiltro);

    // Turno is checked with one value on column 29 of the inspections table and on column 16 of
    // the expedientes table. The expedientes condition is nested into the first group with
    // combinator 1, while the other groups are added with 0.
    if (msTurno!=null){
         loFiltro=new JListDatosFiltroConj();
         loFiltro.addCondicion(0,0,new int[]{29},new String[]{msTurno});
         loFiltro.inicializar(JTEEINSPECCIONES.getNombreTabla(plAno), JTINSPECCIONES.malTipos, JTINSPECCIONES.masNombres);
         JListDatosFiltroConj loFiltro2=new JListDatosFiltroConj();
         loFiltro2.addCondicion(0,0,new int[]{16},new String[]{msTurno});
         loFiltro2.inicializar(JTEEEXPEDIENTES.getNombreTabla(plAnoeXP), JTEXPEDIENTES.malTipos, JTEXPEDIENTES.masNombres);
         loFiltro.addCondicion(1, loFiltro2);
         loSelect.getWhere().addCondicion(0,loFiltro);
    }

    // Expediente code and relacion filter the expedientes table of plAnoeXP on its columns 0 and 1
    // respectively, each in its own group.
    if (msCodigoExpediente!=null){
         loFiltro=new JListDatosFiltroConj();
         loFiltro.addCondicion(0,0,new int[]{0},new String[]{msCodigoExpediente});
         loFiltro.inicializar(JTEEEXPEDIENTES.getNombreTabla(plAnoeXP), JTEXPEDIENTES.malTipos, JTEXPEDIENTES.masNombres);
       loSelect.getWhere().addCondicion(0,loFiltro);
    }
    if (msRelacion!=null){
         loFiltro=new JListDatosFiltroConj();
         loFiltro.addCondicion(0,0,new int[]{1},new String[]{msRelacion});
         loFiltro.inicializar(JTEEEXPEDIENTES.getNombreTabla(plAnoeXP), JTEXPEDIENTES.malTipos, JTEXPEDIENTES.masNombres);
       loSelect.getWhere().addCondicion(0,loFiltro);
    }
    return loSelect;
  }
   public void addFilaPorClave(IFilaDatos poFila) throws
      Exception {

  }
  /**
   * Exposes the merged result list that refrescar fills.
   */
  public JListDatos getList(){
    return moList;
  }
  /**
   * Rebuilds moList from scratch. Without a valid msFecha1, inspection years run from ANOCOMIENZO
   * of the general data to the current year. With one, they run from its year minus 3 to its year,
   * so year Y gives Y-3, Y-2, Y-1 and Y. msFecha2 does not change this range.
   */
  public void refrescar(boolean pbPasarACache,boolean pbLimpiarCache) throws Exception{
    moList.clear();
    int lAno=JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getANOCOMIENZO();
    int lAnoFinal=new JDateEdu().getAno();
    if (JDateEdu.isDate(msFecha1)){
        JDateEdu loDate=new JDateEdu(msFecha1);
        lAnoFinal=loDate.getAno();
        lAno=loDate.getAno()-3;
    }

    for (;lAno<=lAnoFinal;lAno++){
       //Buscar los expedientes en este y en los dos años anteriores
       for (int lAnoExp=lAno-2;lAnoExp<=lAno;lAnoExp++){
           JSelect loSelect=moSelect(lAno,lAnoExp);

           JListDatos loList=new JListDatos(moList.moServidor,msCTabla,masNombres, malTipos, malCamposPrincipales) ;
           // A failing query is ignored for earlier inspection years but rethrown when lAno is the
           // final year.
           try{
               loList.recuperarDatosNoCacheNormal(loSelect);
        }catch(Exception ex){
             if (lAno==lAnoFinal) throw  ex;
        }
           if (loList.moveFirst()){
             do{
               // Merge step: a row is added only if moList has no row with the same year and
               // expediente code. An expediente reached through several inspections or year pairs
               // therefore appears once, with the values of the first query that returned it.
               if (!moList.buscar(0,
                              new int[] {0, 1},
                              new String[] {loList.getFields(0).getString(), loList.getFields(1).getString()})){
                 moList.addNew();
                   // Values are copied position by position as strings, which relies on loList and
                   // moList sharing masNombres and malTipos.
                   for(int i=0;i<loList.getFields().count();i++)
                    moList.getFields().get(i).setValue(loList.getFields().get(i).getString());
                 moList.update(false);
               }
             }while (loList.moveNext());
           }
       }
    }
  }
  /**
   * Returns false regardless of the criteria, so this query reports that it is not to be passed to
   * the cache.
   */
  public boolean getPasarCache(){
    return  false;
  }
 }

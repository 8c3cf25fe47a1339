package solnoTra.plugIn.impresion.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEINSPECCIONESATRIB;
import solnoTra.tablasExtend.JTEEMATRICULAS;

import utiles.JDateEdu;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JCInspecciones  extends JSTabla implements IConsulta {

  // Variables de filtro para construir el select
  JSelect moSelect;
  /**
   * Select on INSPECCIONESATRIB for the year being processed, rebuilt by crearSelectInterna
   * together with moSelect.
   */
  JSelect moSelectAtrib;
  /**
   * Start and end of the range, kept by crearSelect; refrescar takes the years to query from them
   * and crearSelectInterna uses them as bounds on the inspection date column.
   */
  JDateEdu moDate1;
  JDateEdu moDate2;
  /**
   * Vehicle code to filter by; only values above zero add a condition, so 0 and mclMatriculaNula
   * both mean no filter.
   */
  int mlCodigoMatricula;
  /**
   * When true, crearSelectSimple joins the vehicles table and reads the plate and the four vehicle
   * columns from it.
   */
  private boolean mbConMatricula = false;
  
  // Valores de las distintas opciones del tipo de filtrado.
  public static final int mclFavorable = 1;
  public static final int mclDesFavorable = 2;
  public static final int mclTodas = 0;
  public static final int mclMatriculaNula = -1;
 
  /**
   * Only mclFavorable and mclDesFavorable add result conditions; mclTodas, -1 from the short
   * crearSelect overloads and any other value leave results unfiltered.
   */
  int mlTipo;
  // 1 -> FAVORABLE
  // 2 -> DESFAVORABLE
  // CUALQUIER OTRO VALOR -> TODAS

  // Campo De SELECT
  public static final int lPosiNINSPEC = 0;
  /**
   * Each position is the index of a column in moList and must match the order of the addCampo
   * calls in crearSelectSimple; refrescar writes lPosiEsTallerSN and lPosiCODIGOUSUARIO by these
   * indexes.
   */
  public static final int lPosiNUMEROINSPECCION = 1;
  public static final int lPosiFINSP = 2;
  public static final int lPosiORDEN = 3;
  public static final int lPosiCODIGOMATRICULA = 4;
  public static final int lPosiMATRICULA = 5;
  public static final int lPosiRESULTADO = 6;
  public static final int lPosiCODIGOCLIENTES = 7;
  public static final int lPosiCODIGOTIPOINSPECCION = 8;
  public static final int lPosiHORAENTRADA = 9;
  public static final int lPosiFINTRODUCMATRICULA = 10;
  public static final int lPosiCODIGOUSUARIO = 11;
  // true o false según el atributo de taller de INSPECCIONESATRIB
  public static final int lPosiEsTallerSN = 12;
  public static final int lPosiCANTIDAD = 13;
  public static final int lPosiCANTIDADMEDIO = 14;
  public static final int lPosiCANTIDADRUIDO = 15;
  public static final int lPosiMOTOR = 16;
  public static final int lPosiTIPOVEHICULO = 17;
  public static final int lPosiCLASICONTRUC = 18;
  public static final int lPosiCLASIUTILI = 19;


  // Nombre de la tabla
  public static String msCTabla = "inspecciones";
  //Nombre De Colunmas Select
  public static int mclNumeroCampos = 20;
  /**
   * Entry i of masNombres, masCaption, malTipos and malTamanos describes lPosi column i; most
   * entries reuse the inspection or vehicle table definitions, and only EsTallerSN is defined here
   * because no table column supplies it.
   */
  public static String[] masNombres = {
      JTEEINSPECCIONES.masNombres[0],
      JTEEINSPECCIONES.masNombres[43],
      JTEEINSPECCIONES.masNombres[12],
      JTEEINSPECCIONES.masNombres[9],
      JTEEINSPECCIONES.masNombres[3],
      JTEEMATRICULAS.masNombres[1],
      JTEEINSPECCIONES.masNombres[6],
      JTEEINSPECCIONES.masNombres[4],
      JTEEINSPECCIONES.masNombres[1],
      JTEEINSPECCIONES.masNombres[25],
      JTEEINSPECCIONES.masNombres[39],
      JTEEINSPECCIONES.masNombres[5],
      "EsTallerSN",
      JTEEINSPECCIONES.masNombres[14],
      JTEEINSPECCIONES.masNombres[16],
      JTEEINSPECCIONES.masNombres[44],
      JTEEMATRICULAS.masNombres[16],
      JTEEMATRICULAS.masNombres[20],
      JTEEMATRICULAS.masNombres[7],
      JTEEMATRICULAS.masNombres[8]};
  // Rótulos de las columnas
  public static String[] masCaption = {
      JTEEINSPECCIONES.masCaption[0],
      JTEEINSPECCIONES.masCaption[43],
      JTEEINSPECCIONES.masCaption[12],
      JTEEINSPECCIONES.masCaption[9],
      JTEEINSPECCIONES.masCaption[3],
      JTEEMATRICULAS.masCaption[1],
      JTEEINSPECCIONES.masCaption[6],
      JTEEINSPECCIONES.masCaption[4],
      JTEEINSPECCIONES.masCaption[1],
      JTEEINSPECCIONES.masCaption[25],
      JTEEINSPECCIONES.masCaption[39],
      JTEEINSPECCIONES.masCaption[5],
      "Es Taller?",
      JTEEINSPECCIONES.masCaption[14],
      JTEEINSPECCIONES.masCaption[16],
      JTEEINSPECCIONES.masCaption[44],
      JTEEMATRICULAS.masCaption[16],
      JTEEMATRICULAS.masCaption[20],
      JTEEMATRICULAS.masCaption[7],
      JTEEMATRICULAS.masCaption[8]};

  // Tipo De los campos.
  public static int malTipos[] = {
      JTEEINSPECCIONES.malTipos[0],
      JTEEINSPECCIONES.malTipos[43],
      JTEEINSPECCIONES.malTipos[12],
      JTEEINSPECCIONES.malTipos[9],
      JTEEINSPECCIONES.malTipos[3],
      JTEEMATRICULAS.malTipos[1],
      JTEEINSPECCIONES.malTipos[6],
      JTEEINSPECCIONES.malTipos[4],
      JTEEINSPECCIONES.malTipos[1],
      JTEEINSPECCIONES.malTipos[25],
      JTEEINSPECCIONES.malTipos[39],
      JTEEINSPECCIONES.malTipos[5],
      3,
      JTEEINSPECCIONES.malTipos[14],
      JTEEINSPECCIONES.malTipos[16],
      JTEEINSPECCIONES.malTipos[44],
      JTEEMATRICULAS.malTipos[16],
      JTEEMATRICULAS.malTipos[20],
      JTEEMATRICULAS.malTipos[7],
      JTEEMATRICULAS.malTipos[8]};

  // Tamaño en los campos

  public static int malTamanos[] = {
      JTEEINSPECCIONES.malTamanos[0],
      JTEEINSPECCIONES.malTamanos[43],
      JTEEINSPECCIONES.malTamanos[12],
      JTEEINSPECCIONES.malTamanos[9],
      JTEEINSPECCIONES.malTamanos[3],
      JTEEMATRICULAS.malTamanos[1],
      JTEEINSPECCIONES.malTamanos[6],
      JTEEINSPECCIONES.malTamanos[4],
      JTEEINSPECCIONES.malTamanos[1],
      JTEEINSPECCIONES.malTamanos[25],
      JTEEINSPECCIONES.malTamanos[39],
      JTEEINSPECCIONES.malTamanos[5],
      0,
      JTEEINSPECCIONES.malTamanos[14],
      JTEEINSPECCIONES.malTamanos[16],
      JTEEINSPECCIONES.malTamanos[44],
      JTEEMATRICULAS.malTamanos[16],
      JTEEMATRICULAS.malTamanos[20],
      JTEEMATRICULAS.malTamanos[7],
      JTEEMATRICULAS.malTamanos[8]};

  // Campos principales.
  public static int malCamposPrincipales[] = {lPosiNINSPEC};

  /**
   * The list is created empty with this query's 20 columns and the first column as key; nothing is
   * read until crearSelect and refrescar are called.
   */
  public JCInspecciones(IServerServidorDatos poServidorDatos) {
    moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos,
        malCamposPrincipales, masCaption, malTamanos);
    moList.addListener(this);
  }

  /**
   * True when the server already holds a cached result for the current select text; refrescar
   * calls this after each year's select is built, so the check is made per year table.
   */
  public boolean getPasarCache() {
    return (moList.moServidor.getEnCache(moSelect.toString()) != null);
  }

  /**
   * Null until refrescar has run; afterwards it holds the select of the last year processed, not
   * the whole range.
   */
  public JSelect getSelect() {
    return moSelect;
  }

  /**
   * Types 1 and 3 act on whatever row moList is positioned on; type 2 appends a new row first and
   * loads the incoming values into it; any other type throws.
   */
  public void addFilaPorClave(IFilaDatos poFila) throws Exception {
    switch (poFila.getTipoModif()) {
    case 1: {
      moList.getFields().cargar(poFila);
      moList.update(false);
      break;
    }
    case 2: {
      moList.addNew();
      moList.getFields().cargar(poFila);
      moList.update(false);
      break;
    }
    case 3: {
      moList.borrar(false);
      break;
    }
    default: {
      throw new Exception("JCInspecciones.addFilaPorClave: Opción incorrecta");
    }
    }

  }


  
  /**
   * crearSelect must have been called first, since the year loop reads moDate1 and moDate2; the
   * cache decision for each year comes from getPasarCache, not from pbPasarACache.
   */
  public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws
      Exception {
	 JListDatos loList;
     JTEEINSPECCIONESATRIB loInspA;
     // Rows from an earlier run are dropped, so each call rebuilds the list from scratch.
     moList.clear();
     
    // A range whose dates fall in years N to N+2 runs three queries, one per year table; each
    // query carries the full date range, so only rows inside it come back.
    for (int i = moDate1.getAno(); i <= moDate2.getAno(); i++) {

      crearSelectInterna(i);
      // Each year gets its own list so the year's rows can be edited before they are merged into
      // moList.
      loList = new JListDatos(moList.moServidor, msCTabla, masNombres, malTipos,malCamposPrincipales, masCaption, malTamanos);
      loList.addListener(this);
      loList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);
      //Mira en INSPECCIONESATRIB los atributos de taller y de código de usuario
      loInspA = new JTEEINSPECCIONESATRIB(moList.moServidor);
      // Attribute rows are always read fresh, and sorting them on columns 2 and 3 is required for
      // the binary searches below to work.
      loInspA.moList.recuperarDatosNoCacheNormal(moSelectAtrib);
      loInspA.moList.ordenar(new int[]{2, 3});
      if (loList.moveFirst()){
	  do{
	      boolean lbActualizar=false;
	      if (loInspA.moList.buscarBinomial(new int[]{2, 3}, 
		      new String[]{loList.getFields(JCInspecciones.lPosiNINSPEC).getString(), String.valueOf(4)})){
		  //Si lo he encontrado, para la inspección actual, pongo si es taller
		  lbActualizar=true;
		  // Line 4 holds the workshop attribute. A VALOR of "-1" gives true and any other value
		  // gives false. With no line 4 row, the reserved column is set to false.
		  loList.getFields(JCInspecciones.lPosiEsTallerSN).setValue(loInspA.getVALOR().getString().equals("-1"));
		  
	      }else{
		  lbActualizar=true;
		  loList.getFields(JCInspecciones.lPosiEsTallerSN).setValue(false);
	      }
	   // CODIGOUSUARIO
	      if (loInspA.moList.buscarBinomial(new int[]{2, 3}, 
		      new String[]{loList.getFields(JCInspecciones.lPosiNINSPEC).getString(), String.valueOf(3)})
		      && !loInspA.getVALOR().isVacio()){
		  lbActualizar=true;
		  loList.getFields(JCInspecciones.lPosiCODIGOUSUARIO).setValue(loInspA.getVALOR().getString());
		  
	      }
		  // Both branches of the workshop check set the flag, so update runs for every row and
		  // writes the edited fields into it.
		  if(lbActualizar)
		      loList.update(false);
	  }while(loList.moveNext());
      }
      
      // The year's edited rows are appended to moList, so after the loop it holds all years in
      // year order.
      if (loList.moveFirst()){
	  do{
	      moList.add(loList.moFila());
	  }while(loList.moveNext());
      }
    }
  }

  
  
  public JListDatos getList(){
    return moList;
  }
  

  // Para crear un selec simple:
  private void crearSelectSimple(int plAno
                                ){
    // Select
    moSelect = new JSelect(JTEEINSPECCIONES.getNombreTabla(plAno));

    // An inner union on the vehicle code; without it, positions 16 to 19 are not selected and the
    // plate position repeats the vehicle code.
    if (mbConMatricula) {
      moSelect.getFrom().addTabla(new JSelectUnionTablas(
          0, JTEEINSPECCIONES.getNombreTabla(plAno),
          "MATR\u00cdCULAS",
          new String[] {JTEEINSPECCIONES.getCODIGOMATRICULANombre()},
          new String[] {JTEEMATRICULAS.getCODIGOMATRICULANombre()}));

    }

    // campos Del select
    moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),
                      JTEEINSPECCIONES.getNINSPECNombre());

    moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),
                      JTEEINSPECCIONES.getNUMEROINSPECCIONNombre());

    moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),
                      JTEEINSPECCIONES.getFINSPNombre());

    moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),
                      JTEEINSPECCIONES.getORDENNombre());

    moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),
                      JTEEINSPECCIONES.getCODIGOMATRICULANombre());
    // Position 5 must always be filled so that later columns keep their lPosi indexes; without the
    // join the vehicle code is read a second time.
    if (mbConMatricula)
      moSelect.addCampo("MATR\u00cdCULAS",
                        JTEEMATRICULAS.getMATRICULANombre());
    else
      moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),
                        JTEEINSPECCIONES.getCODIGOMATRICULANombre());

    moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),
                      JTEEINSPECCIONES.getCODIGORESULTADONombre());

    moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),
                      JTEEINSPECCIONES.getCODIGOCLIENTESNombre());

    moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),
                      JTEEINSPECCIONES.getCODIGOTIPOINSPECCIONNombre());

    moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),
                      JTEEINSPECCIONES.getHORAENTRADANombre());

    moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),
                      JTEEINSPECCIONES.getFINTRODUCMATRICULANombre());

    moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),
                      JTEEINSPECCIONES.getCODIGOUSUARIONombre());

    // Reserva la posición de EsTallerSN, que se rellena en refrescar
    moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),
                      JTEEINSPECCIONES.getTIENERUIDOSNNombre()
                      );

    // These three columns take positions 13 to 15, right after the reserved EsTallerSN column.
    moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),
                      JTEEINSPECCIONES.getCANTIDADNombre());

    moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),
                      JTEEINSPECCIONES.getCANTIDADMEDIONombre());

    moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),
                      JTEEINSPECCIONES.getCANTIDADRUIDONombre());

    // Added last so that the columns coming from the vehicles table take positions 16 to 19 only
    // when the join exists.
    if (mbConMatricula) {
      moSelect.addCampo("MATR\u00cdCULAS",
                        JTEEMATRICULAS.getMOTORNombre());

      moSelect.addCampo("MATR\u00cdCULAS",
                        JTEEMATRICULAS.getTIPOVEHICULONombre());
      moSelect.addCampo("MATR\u00cdCULAS",
                        JTEEMATRICULAS.getCLASICONTRUCNombre());
      moSelect.addCampo("MATR\u00cdCULAS",
                        JTEEMATRICULAS.getCLASIUTILINombre());
    }

  }

  /**
   * Construcción Del Select Para Imprimir.
   * @param poDate1 fecha 1.
   * @param poDate2 fecha 2.
   * @param plCodigoMatricula codigoMatricula.
   * @param plTipo nos indica el tipo de filtrado requerido. (Favorable, DesFavorable, Todas)
   * @param pbConMatricula boolean que indica si en la seleción se incluye la matricula.
   */
  public void crearSelect(JDateEdu poDate1, JDateEdu poDate2,
                          int plCodigoMatricula, int plTipo,
                          boolean pbConMatricula) {

    // Only stores the parameters; the selects are built per year inside refrescar, because the
    // table name depends on the year.
    moDate1 = poDate1;
    moDate2 = poDate2;
    mlCodigoMatricula = plCodigoMatricula;
    mlTipo = plTipo;
    mbConMatricula = pbConMatricula;
  }

  /**
   * Passing 0 and -1 means no vehicle filter and no result filter, and false means no join with
   * the vehicles table.
   */
  public void crearSelect(JDateEdu poDate1, JDateEdu poDate2) {
    crearSelect(poDate1, poDate2, 0, -1, false);
  }

  /**
   * Same as the two-date overload but with the join, so the plate and vehicle columns are filled.
   */
  public void crearSelectConDatosMatricula(JDateEdu poDate1,
                                           JDateEdu poDate2) {
    crearSelect(poDate1, poDate2, 0, -1, true);
  }

  // Crear un select a partir de los datos insertados.
  private void crearSelectInterna(int plAno) {
    // Any exception is printed and swallowed, so refrescar carries on with moSelect and
    // moSelectAtrib as far as they were built.
    try {
      crearSelectSimple(plAno);
      JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();

      // Index 6 is the same inspection column that feeds lPosiRESULTADO; the two conditions of
      // each case are grouped in one block and added to the where clause as a unit.
      switch (mlTipo) {
      case mclDesFavorable: {
        // El resultado de la Inspección sea 'D'
        // o 'N'
        loFiltro.addCondicion(0, 0,
                              6, "D");
        loFiltro.addCondicion(1, 0,
                              6, "N");

        break;
      }
      case mclFavorable: {
        // El resultado de la Inspección sea 'F'
        // o 'L'
        loFiltro.addCondicion(0, 0,
                              6, "F");
        loFiltro.addCondicion(1, 0,
                              6, "L");

        break;

        // mclTodas no hace ningún filtrado

      }
      }

      // mbAlgunaCond is false for mclTodas and unknown types, so the whole block is skipped for
      // them.
      if ((mlTipo >= 0) && (loFiltro.mbAlgunaCond())) {
        moSelect.getWhere().addCondicion(0,
                                         loFiltro);

        // Index 1 is the inspection column behind lPosiCODIGOTIPOINSPECCION, compared with "0"
        // whenever a result filter applies.
        moSelect.getWhere().addCondicion(0,
                                         0,
                                         1,
                                         "0");
      }

      // Index 12 is the inspection date column behind lPosiFINSP; the lower bound is moDate1 as
      // given.
      moSelect.getWhere().addCondicion(0,
                                       2,
                                       12,
                                       moDate1.toString());

      // The end date is cloned before the add because moDate2 is read again for every year of the
      // loop in refrescar.
      JDateEdu loDate2 = (JDateEdu) moDate2.clone();
      loDate2.add(5, 1);
      moSelect.getWhere().addCondicion(0,
                                       -1,
                                       12,
                                       loDate2.toString());
      
      // Solo se filtra por matrícula si el código es positivo
      if (mlCodigoMatricula > 0) {
        // Index 3 is the vehicle code column, compared with mlCodigoMatricula.
        moSelect.getWhere().addCondicion(0,
                                         0,
                                         3,
                                         String.valueOf(mlCodigoMatricula));

      }
     
      // Resolves the column indexes used above against the year table's own names and types, so it
      // must run after every condition has been added.
      moSelect.getWhere().inicializar(JTEEINSPECCIONES.getNombreTabla(plAno),
          JTEEINSPECCIONES.malTipos, JTEEINSPECCIONES.masNombres);
      //Creo Select para JTEEINSPECCIONESATRIB
      moSelectAtrib = JTEEINSPECCIONESATRIB.getSelectStatico();
      // Joining the attributes to the same year table lets the copied inspection filter restrict
      // them to the inspections the main select returns.
      moSelectAtrib.getFrom().addTabla(
          new JSelectUnionTablas(0,
                                 "INSPECCIONESATRIB",
                                 JTEEINSPECCIONES.getNombreTabla(plAno),
                                 new String[] {JTEEINSPECCIONESATRIB.
                                 getNINSPECNombre()}, new String[] {
                                 JTEEINSPECCIONES.getNINSPECNombre()}));
      //Copia del filtro de INSPECCIONES
      
      loFiltro = moSelect.getWhere().Clone();
      //Ahora el filtro propio de INSPECCIONESATRIB
      JListDatosFiltroConj loFiltro2 = new JListDatosFiltroConj();
      //Campos ITV, AÑO y LÍNEA
      loFiltro2.addCondicion(0, 0, 
    		  new int[]{0, 1, 3}, 
    		  new String[]{JDatosGeneralesP.getDatosGenerales().getItv(),String.valueOf(plAno),
    		  String.valueOf(3)});

      loFiltro2.addCondicion(1, 0, 
    		  new int[]{0, 1, 3}, 
    		  new String[]{JDatosGeneralesP.getDatosGenerales().getItv(),String.valueOf(plAno),
    		  String.valueOf(4)});      
      
      // The ITV, year and line indexes are resolved against the INSPECCIONESATRIB columns, unlike
      // the copied filter, which already refers to the inspection table.
      loFiltro2.inicializar("INSPECCIONESATRIB", 
      JTEEINSPECCIONESATRIB.malTipos, JTEEINSPECCIONESATRIB.masNombres);
      
      //Doy el filtro definitivo AtribIns
      moSelectAtrib.getWhere().addCondicion(0, loFiltro);
      // Both the copied inspection filter and the attribute filter apply, so each attribute row
      // must satisfy both.
      moSelectAtrib.getWhere().addCondicion(0, loFiltro2);      
      
      
    }

    catch (Exception e) {
      // The stack trace is printed and no exception reaches the caller.
      e.printStackTrace();
    }

  }

}

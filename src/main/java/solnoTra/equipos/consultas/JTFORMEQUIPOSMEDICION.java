/*
 * Builds a column list and a query over table EQUIPOSMEDICION in the same way, plus a calculated
 * column, LINEAS. After loading, refrescar fills LINEAS for each row with the LINEA values of
 * JTFORMEQUIPOSMEDICIONLINEAS that belong to that equipment and pass a date condition, joined with
 * commas. crearSelect narrows the query by equipment type when the related table is
 * EQUIPOSMEDICIONTIPO. As in the other consulta, a select must be created before refrescar, and
 * addFilaPorClave reloads changed rows by key through a second instance.
 */
package solnoTra.equipos.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import velmeZa.tablas.JTEQUIPOSMEDICION;

import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICION;

import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

//************************************************************************************************
//Esta clase es una tabla genérica de la base de datos mediante el cual se crea un selec,
//un combo, un list o lo que se desea. Esta clase lleva un campo calculado
//****************************************************************************************************

public class JTFORMEQUIPOSMEDICION
    extends JSTabla
    implements IConsulta {
  //Objeto select
  private JSelect moSelect;
  /**
   * Template query; each instance works on a clone made in crearSelectSimple.
   */
  private static JSelect moSelectEstatica;
  //objeto estático que almacena descripción de tabla para ahorrar tiempo
  private static JListDatos moListDatosEstatico = new JListDatos();

  //******************************************
  //Atributos
  public static final int lPosiCODIGOEQUIPOMEDICION;
  public static final int lPosiCODIGOEQUIPOTIPO;
  public static final int lPosiMARCA;
  public static final int lPosiNSERIE;
  public static final int lPosiTOLERANCIA;
  public static final int lPosiPATRON;
  public static final int lPosiFRECUENCIAVERIFICACION;
  public static final int lPosiPERIODOMETROLOGIA;
  public static final int lPosiPERIODOCALIBRACIONMESES;
  public static final int lPosiMEDIDA;
  public static final int lPosiLINEAS;
  /**
   * Eleven columns: positions 0 to 9 are source fields 0 to 9, and position 10 is LINEAS.
   */
  public static final int mclNumeroCampos;
//**********************************************************************
  static {
    moSelectEstatica = new JSelect("EQUIPOSMEDICION");
    // Built with a null server, only to take field definitions from its list.
    JTEEEQUIPOSMEDICION loTabla = new JTEEEQUIPOSMEDICION(null);
    int lPosi = 0;
    moListDatosEstatico.msTabla = "EQUIPOSMEDICION";
    addCampo("EQUIPOSMEDICION", loTabla.moList.getFields(0));
    lPosiCODIGOEQUIPOMEDICION = lPosi++;
    addCampo("EQUIPOSMEDICION", loTabla.moList.getFields(1));
    lPosiCODIGOEQUIPOTIPO = lPosi++;
    addCampo("EQUIPOSMEDICION", loTabla.moList.getFields(2));
    lPosiMARCA = lPosi++;
    addCampo("EQUIPOSMEDICION", loTabla.moList.getFields(3));
    lPosiNSERIE = lPosi++;
    addCampo("EQUIPOSMEDICION", loTabla.moList.getFields(4));
    lPosiTOLERANCIA = lPosi++;
    addCampo("EQUIPOSMEDICION", loTabla.moList.getFields(5));
    lPosiPATRON = lPosi++;
    addCampo("EQUIPOSMEDICION", loTabla.moList.getFields(6));
    lPosiFRECUENCIAVERIFICACION = lPosi++;
    addCampo("EQUIPOSMEDICION", loTabla.moList.getFields(7));
    lPosiPERIODOMETROLOGIA = lPosi++;
    addCampo("EQUIPOSMEDICION", loTabla.moList.getFields(8));
    lPosiPERIODOCALIBRACIONMESES = lPosi++;
    addCampo("EQUIPOSMEDICION", loTabla.moList.getFields(9));
    lPosiMEDIDA = lPosi++;

    // The calculated field is created with type code 0 and the caption "Líneas", but its name is
    // the MARCA column name. The column added to the query for it is therefore MARCA again, and
    // refrescar then overwrites the value in each loaded row.
    addCampo("EQUIPOSMEDICION",
             new JFieldDef(0, JTEQUIPOSMEDICION.getMARCANombre(), "Líneas", false));
    // lPosiLINEAS is 10, right after lPosiMEDIDA at 9.
    lPosiLINEAS = lPosi++;

    mclNumeroCampos = lPosi;
  }

//******************************************************************************************
  private static void addCampo(String psNombreTabla, JFieldDef poCampo) {
    // Keeps the principal-key flag already set on the field.
    addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
  }

//******************************************************************************************
  private static void addCampo(String psNombreTabla,
                               JFieldDef poCampo,
                               boolean pbEsPrincipal) {
    addCampo(psNombreTabla, poCampo, pbEsPrincipal, -1, false);
  } //end addCampo(String,JFieldDef,boolean)

//******************************************************************************************
  private static void addCampo(String psNombreTabla, JFieldDef poCampo,
                               boolean pbEsPrincipal, int plFuncion,
                               boolean pbAddAgrupado) {
    // Sets the flag and appends to the static list and the static query together; the order of
    // these calls fixes the column positions counted by lPosi.
    poCampo.setPrincipalSN(pbEsPrincipal);
    moListDatosEstatico.getFields().addField(poCampo);
    moSelectEstatica.addCampo(plFuncion, psNombreTabla, poCampo.getNombre());
    if (pbAddAgrupado) {
      moSelectEstatica.addCampoGroup(psNombreTabla, poCampo.getNombre());
    }
  }

//******************************************************************************************
  private static void addCampoFuncion(String psNombreTabla, JFieldDef poCampo,
                                      int plFuncion) {
    // Adds a non-principal column with a function code in the query.
    addCampo(psNombreTabla, poCampo, false, plFuncion, false);
  } //end addCampoFuncion(String,JFieldDef,int)

//******************************************************************************************
  private static void addCampoYGrupo(String psNombreTabla, JFieldDef poCampo) {
    // Adds a non-principal column and groups by it.
    addCampo(psNombreTabla, poCampo, false, -1, true);
  } //end addCampoYGrupo(String,JFieldDef)

  //**************************************************************************************
  public static JFieldDef getFieldEstatico(int plPosi) {
    // Returns the shared static definition, not the instance copy.
    return moListDatosEstatico.getFields(plPosi);
  }

  //**************************************************************************************
  public static JFieldDefs getFieldsEstaticos() {
    return moListDatosEstatico.getFields();
  }

  //**************************************************************************************
  public static String getNombreTabla() {
    return moListDatosEstatico.msTabla;
  }

//**************************************************************************************8
//**************************************************************************************
//Constructor, recibe por parámetro un objeto servidor de datos
  public JTFORMEQUIPOSMEDICION(IServerServidorDatos poServidorDatos) {
    try {
      // Gives the instance its own list built from the template; if this fails, the error is only
      // logged.
      moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
    }
    catch (Exception err) {
      JDepuracion.anadirTexto(getClass().getName(), err);
    }
    moList.moServidor = poServidorDatos;
    moList.addListener(this);
  } //end constructor()
//**************************************************************************************
//**************************************************************************************
//Metodos de la clase
  public boolean getPasarCache() {
    // The cache is looked up by the text of the current query, so a select must have been created
    // first.
    return moList.moServidor.getEnCache(moSelect.toString()) != null;
  } //end getPasarCache()

  //****************************************************************************************
 //Devuelve objeto JFielddef
 public JFieldDef getField(int plPosi) {
   return moList.getFields(plPosi);
 } //end getField()

 public JSelect getSelect() {
   return moSelect;
 } //end getSelect()


  //****************************************************************************************
 //***********************************************************************************************
//Función que nos carga los valores de un objeto pasado por parámetro que identifica
//a una fila
private void cargar(IFilaDatos poFila) throws Exception {
  //Realiza select a tabla y cargarlo y añadirlo por post
  String[] lasValores = new String[JTEQUIPOSMEDICION.malCamposPrincipales.length];
  for (int i = 0; i < JTEQUIPOSMEDICION.malCamposPrincipales.length; i++) {
    // Takes from the incoming row each key column listed in malCamposPrincipales, in that order.
    lasValores[i] = poFila.msCampo(JTEQUIPOSMEDICION.malCamposPrincipales[i]);
  }
  // Builds a filter with condition code 0 matching those key columns to those values.
  JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0,
      JTEQUIPOSMEDICION.malCamposPrincipales, lasValores);
  loFiltro.inicializar("EQUIPOSMEDICION",
                       JTEQUIPOSMEDICION.malTipos,
                       JTEQUIPOSMEDICION.masNombres);
  // A separate instance runs the lookup, leaving the rows and query of this one untouched; its own
  // refrescar also recalculates LINEAS for the row it finds.
  JTFORMEQUIPOSMEDICION loCons = new JTFORMEQUIPOSMEDICION(moList.moServidor);
  loCons.crearSelectSimple();
  loCons.moSelect.getWhere().addCondicion(0,
                                          loFiltro);
  loCons.refrescar(false, false);
  if (loCons.getList().moveFirst()) //Alguno encontrado
  {
    // Copies the first match into the current row; with none, the method throws.
    moList.getFields().cargar(loCons.getList().moFila());
  }
  else {
    throw new Exception(JTFORMEQUIPOSMEDICION.class.getName() +
                        "->cargar = No existe el registro de la tabla " +
                        "EQUIPOSMEDICION");
  }
} //end cargar()



//***************************************************************************************
public void addFilaPorClave(IFilaDatos poFila) throws Exception {
  // Code 1 reloads and saves the current row, code 2 appends a row and then loads it, and code 3
  // deletes the current row as positioned by the caller; any other code throws.
  switch (poFila.getTipoModif()) {
    case 1:
      cargar(poFila);
      moList.update(false);
      break;
    case 2:
      moList.addNew();
      cargar(poFila);
      moList.update(false);
      break;
    case 3:
      moList.borrar(false);
      break;
    default:
      throw new Exception("Tipo modificación incorrecto");
  }
} //end addFilaPorClave()


//********************************************************************************
//********************************************************************************
//Esta función recupera datos de la tabla en cuestion
  public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws
    Exception {
  // Loads the rows; the pbPasarACache argument is not read, and the cache choice comes from
  // getPasarCache.
  moList.recuperarDatos(moSelect, getPasarCache(),
                        0, pbLimpiarCache);
  //*********
  //En esta parte obtenemos los valores para el campo líneas
  //*********
  //Obtenemos todas las lineas asociadas y los añadimos en el campo líneas separadas por coma
  if (moList.moveFirst()) {
    // Only when at least one row came back, every row of JTFORMEQUIPOSMEDICIONLINEAS is loaded
    // with one unfiltered query and then filtered in memory for each equipment row, instead of
    // querying once per row.
    JTFORMEQUIPOSMEDICIONLINEAS loLineas = new JTFORMEQUIPOSMEDICIONLINEAS(moList.
        moServidor);
    loLineas.crearSelectSimple();
    loLineas.refrescar(false, false);
    do {
      // The previous row's conditions are cleared before new ones are added, so conditions do not
      // pile up across rows.
      loLineas.getList().getFiltro().clear();
      loLineas.getList().filtrarNulo();
      // Condition code 0 on the equipment code, compared with the code of the current row of this
      // list.
      loLineas.getList().getFiltro().addCondicion(0, 0,
          JTFORMEQUIPOSMEDICIONLINEAS.lPosiCODIGOEQUIPOMEDICION,
          moList.getFields(JTFORMEQUIPOSMEDICION.lPosiCODIGOEQUIPOMEDICION).getString());
      // Second condition, code 2, compares FECHAHASTA with the current date as text.
      loLineas.getList().getFiltro().addCondicion(0, 2,
          JTFORMEQUIPOSMEDICIONLINEAS.lPosiFECHAHASTA, (new JDateEdu()).toString());
      loLineas.getList().filtrar();
      // Each line is followed by a comma, so lines A and B give "A,B,", and an equipment with no
      // matching lines gets an empty string.
      String lsLineas = "";
      if (loLineas.getList().moveFirst()) {
        do {
          lsLineas += loLineas.getList().getFields(JTFORMEQUIPOSMEDICIONLINEAS.lPosiLINEA).
              getString();
          lsLineas += ",";
        }
        while (loLineas.getList().moveNext());
      }
      // Writes the joined text into LINEAS and stores it in the current row with update(false),
      // the same call addFilaPorClave uses.
      moList.getFields(lPosiLINEAS).setValue(lsLineas);
      moList.update(false);
    }
    while (moList.moveNext());
  }
} //end refrescar()

//********************************************************************************
//********************************************************************************
public JListDatos getList() {
  return moList;
} //end getList()
//************************************************************************************
//********************************************************************************
//Métodos para parametrización del select. Cada método es para distintos tipos
//de select que habrá que generar para distintas tablas
  public void crearSelectSimple() {
  try {
    // If cloning fails, the trace is printed and moSelect keeps its previous value.
    moSelect = (JSelect) moSelectEstatica.clone(); //Obtenemos objeto select formateado
  }
  catch (CloneNotSupportedException err) {
    err.printStackTrace();
  }
} //end crearSelectSimple()


//Ejemplo de un select simple. Si tuviera que seleccionar otros criterios,
//habría que generar otro select específico en el que se añaden las condiciones adicionales
public void crearSelectEQUIPOSMEDICIONTIPO(String psCODIGOEQUIPOTIPO) {
    // Starts from a fresh clone, so conditions from an earlier select are not carried over.
    crearSelectSimple();
    // Filter with condition code 0 on column 1 (the equipment type), compared with the code passed
    // in.
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    //Filtra por el campo 1 (tipo de equipo) con el valor que se pasa por parámetro
    loFiltro.addCondicion(0, 0, 1, psCODIGOEQUIPOTIPO);
    // Gives the filter the table name and the JTEQUIPOSMEDICION types and names, as cargar does
    // for its filter.
    loFiltro.inicializar("EQUIPOSMEDICION",
                         JTEQUIPOSMEDICION.malTipos,
                         JTEQUIPOSMEDICION.masNombres);
    // The filter is added only to this instance's query.
    moSelect.getWhere().addCondicion(0, loFiltro);
}   //end crearSelectEQUIPOSMEDICIONTIPO(String)


/**
 * Always starts from the simple query; the name check ignores case and accepts a null name. For
 * EQUIPOSMEDICIONTIPO, column 0 of poFilaDatosRelac is taken as the type code, so that row must
 * not be null in that case. Any other table name keeps the unfiltered query.
 */
public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac) {
  crearSelectSimple();

 if (psTabla != null && psTabla.equalsIgnoreCase("EQUIPOSMEDICIONTIPO")) {
    crearSelectEQUIPOSMEDICIONTIPO(poFilaDatosRelac.msCampo(0));
	}
  }

}  //end class JTFORMEQUIPOSMEDICION

/*
 * Defines a query over the LIMITES table for the generic search forms. A static block builds a
 * shared field list and template select from the sixteen fields of JTEELIMITES, and each instance
 * copies that list for its own rows. A caller first chooses a select, either plain or filtered by
 * parameter, engine type or vehicle type, and then calls refrescar to fetch rows through the data
 * server. addFilaPorClave applies a one-row change, reloading the row by primary key through a
 * temporary second instance before updating or adding it.
 */
package solnoTra.consultas;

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

import velmeZa.tablas.JTLIMITES;
import velmeZa.tablas.JTLIMITESPARAMETROS;

import solnoTra.tablasExtend.JTEELIMITES;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMLIMITES extends JSTabla implements IConsulta {

/**
 * Null until a crearSelect method runs; getPasarCache, refrescar and the filter methods all
 * dereference it.
 */
private JSelect moSelect;

/**
 * Template select and field list, filled once by the static block and copied by each instance
 * rather than changed.
 */
private static JSelect moSelectEstatica=new JSelect("LIMITES");

private static JListDatos moListDatosEstatico=new JListDatos();

public static final int lPosiCODIGOLIMITES;
public static final int lPosiPARAMETRO;
public static final int lPosiTIPOMOTOR;
public static final int lPosiTIPOVEHICULO;
public static final int lPosiCLASIFCONTRUC;
public static final int lPosiCLASIFUTIL;
public static final int lPosiESTURBOSN;
public static final int lPosiFECHA1MATRDESDE;
public static final int lPosiFECHA1MATRHASTA;
public static final int lPosiFECHADESDE;
public static final int lPosiFECHAHASTA;
public static final int lPosiGRUPODEFECTO;
public static final int lPosiGRUPODEFECTONUMERO;
public static final int lPosiGRAVEDAD;
public static final int lPosiLIMITEDESDE;
public static final int lPosiLIMITEHASTA;
public static final int mclNumeroCampos;

static {
  // Each addCampo call is followed by recording lPosi and then incrementing it, so CODIGOLIMITES
  // is 0, PARAMETRO 1, TIPOMOTOR 2 and LIMITEHASTA 15, and mclNumeroCampos ends at 16. Reordering
  // these lines shifts every public position that callers use to read columns.
  JTEELIMITES loLIMITES = new JTEELIMITES(null) ;
  moListDatosEstatico.msTabla="LIMITES";
  int lPosi=0;
  addCampo("LIMITES",loLIMITES.moList.getFields(0));
  lPosiCODIGOLIMITES=lPosi;lPosi++;
  addCampo("LIMITES",loLIMITES.moList.getFields(1));
  lPosiPARAMETRO=lPosi;lPosi++;
  addCampo("LIMITES",loLIMITES.moList.getFields(2));
  lPosiTIPOMOTOR=lPosi;lPosi++;
  addCampo("LIMITES",loLIMITES.moList.getFields(3));
  lPosiTIPOVEHICULO=lPosi;lPosi++;
  addCampo("LIMITES",loLIMITES.moList.getFields(4));
  lPosiCLASIFCONTRUC=lPosi;lPosi++;
  addCampo("LIMITES",loLIMITES.moList.getFields(5));
  lPosiCLASIFUTIL=lPosi;lPosi++;
  addCampo("LIMITES",loLIMITES.moList.getFields(6));
  lPosiESTURBOSN=lPosi;lPosi++;
  addCampo("LIMITES",loLIMITES.moList.getFields(7));
  lPosiFECHA1MATRDESDE=lPosi;lPosi++;
  addCampo("LIMITES",loLIMITES.moList.getFields(8));
  lPosiFECHA1MATRHASTA=lPosi;lPosi++;
  addCampo("LIMITES",loLIMITES.moList.getFields(9));
  lPosiFECHADESDE=lPosi;lPosi++;
  addCampo("LIMITES",loLIMITES.moList.getFields(10));
  lPosiFECHAHASTA=lPosi;lPosi++;
  addCampo("LIMITES",loLIMITES.moList.getFields(11));
  lPosiGRUPODEFECTO=lPosi;lPosi++;
  addCampo("LIMITES",loLIMITES.moList.getFields(12));
  lPosiGRUPODEFECTONUMERO=lPosi;lPosi++;
  addCampo("LIMITES",loLIMITES.moList.getFields(13));
  lPosiGRAVEDAD=lPosi;lPosi++;
  addCampo("LIMITES",loLIMITES.moList.getFields(14));
  lPosiLIMITEDESDE=lPosi;lPosi++;
  addCampo("LIMITES",loLIMITES.moList.getFields(15));
  lPosiLIMITEHASTA=lPosi;lPosi++;

  mclNumeroCampos=lPosi;
}



private static void addCampo(String psNombreTabla,JFieldDef poCampo) {
     // Keeps the field's own principal flag and passes no aggregate function (-1) and no GROUP BY.
     addCampo(psNombreTabla,poCampo,poCampo.getPrincipalSN());
}

private static void addCampo(String psNombreTabla,JFieldDef poCampo,boolean pbEsPrincipal) {
  addCampo(psNombreTabla,poCampo,pbEsPrincipal, -1, false);
}

private static void addCampo(String psNombreTabla,JFieldDef poCampo, boolean pbEsPrincipal, int plFuncion, boolean pbAddAgrupado) {
   // The principal flag is written back onto the field object before it is shared by the list and
   // the select.
   poCampo.setPrincipalSN(pbEsPrincipal);
   moListDatosEstatico.getFields().addField(poCampo);
   // The list and the select get the same field in the same order, so a column index means the
   // same thing in both.
   moSelectEstatica.addCampo(plFuncion,psNombreTabla,poCampo.getNombre());
   if (pbAddAgrupado) {
       moSelectEstatica.addCampoGroup(psNombreTabla,poCampo.getNombre());
   }
}

/**
 * Adds a non-principal column with an aggregate function code and no grouping.
 */
private static void addCampoFuncion(String psNombreTabla, JFieldDef poCampo, int plFuncion) {
   addCampo(psNombreTabla,poCampo, false, plFuncion, false);
}

/**
 * Adds a non-principal plain column and also lists it in the select's GROUP BY.
 */
private static void addCampoYGrupo(String psNombreTabla,JFieldDef poCampo) {
  addCampo(psNombreTabla,poCampo,false,-1,true);
}
public static JFieldDef getFieldEstatico(int plPosi) {
  return moListDatosEstatico.getFields(plPosi);
}
public static JFieldDefs getFieldsEstaticos(){
 return moListDatosEstatico.getFields();
}

public static String getNombreTabla() {
  return moListDatosEstatico.msTabla;
}


/**
 * Copies the template list so instance rows stay separate from the shared one. A copy failure is
 * only logged, and the server and listener lines still run.
 */
public JTFORMLIMITES(IServerServidorDatos poServidorDatos) {
  try {
    super.moList=JUtilTabla.clonarFilasListDatos(moListDatosEstatico,true);
  }
  catch(Exception ex) {
    JDepuracion.anadirTexto(getClass().getName(),ex);
  }
  super.moList.moServidor=poServidorDatos;
  super.moList.addListener(this);
}

/**
 * Asks the server whether a result keyed by this select's text is already cached; the answer
 * becomes the cache flag in refrescar.
 */
public boolean getPasarCache() {
  return super.moList.moServidor.getEnCache(moSelect.toString())!=null;
}
public JFieldDef getField(int plPosi) {
  return super.moList.getFields(plPosi);
}


public JSelect getSelect() {
  return moSelect;
}

/**
 * Reads each primary-key column of poFila, builds an equality filter on those columns, and queries
 * through a new instance that shares this server. The first row found is loaded into this list's
 * current fields; if none is found, an exception is thrown before any update.
 */
private void cargar(IFilaDatos poFila) throws Exception{
   String[] lasValores=new String[JTLIMITES.malCamposPrincipales.length];
   for (int i = 0 ; i < JTLIMITES.malCamposPrincipales.length ; i++) {
         lasValores[i] = poFila.msCampo(JTLIMITES.malCamposPrincipales[i]);
   }

   JListDatosFiltroElem loFiltro=new JListDatosFiltroElem(0,JTLIMITES.malCamposPrincipales,lasValores);

   loFiltro.inicializar("LIMITES",JTLIMITES.malTipos,JTLIMITES.masNombres);
   JTFORMLIMITES loCons=new JTFORMLIMITES(super.moList.moServidor);
   loCons.crearSelectSimple();
   loCons.moSelect.getWhere().addCondicion(0,loFiltro);
   loCons.refrescar(false,false);
   if (loCons.moList.moveFirst()) {
      super.moList.getFields().cargar(loCons.moList.moFila());
   }
   else {
      throw new Exception(JTFORMLIMITES.class.getName() + "->cargar = No existe el registro de la tabla LIMITES");
   }
}

public void addFilaPorClave(IFilaDatos poFila) throws Exception {
  // Case 1 reloads and then updates the current row. Case 2 appends a row with addNew before
  // loading and updating it, so the load fills the new row. Case 3 calls borrar without a reload,
  // and other codes throw.
  switch (poFila.getTipoModif()) {
    case 1: cargar (poFila) ;
                                super.moList.update(false);
                                break;
    case 2:  super.moList.addNew();
                              cargar (poFila) ;
                              super.moList.update(false);
                              break;
    case 3: super.moList.borrar(false);
                              break;
    default: throw new Exception ("Tipo modificación incorrecto");
  }
}

public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
  // pbPasarACache is not passed on; the cache decision comes from getPasarCache.
  super.moList.recuperarDatos(moSelect,getPasarCache(),0, pbLimpiarCache);
}


public JListDatos getList() {
  return super.moList;
}


/**
 * A clone keeps the WHERE conditions that filter methods add from piling up on the shared
 * template. If cloning fails, moSelect keeps its earlier value, which may be null.
 */
public void crearSelectSimple() {
  try {
    moSelect=(JSelect)moSelectEstatica.clone();
  }
  catch(CloneNotSupportedException ex) {
    ex.printStackTrace();
  }
}



public void crearSelectLIMITESPARAMETROS(String psPARAMETRO) {
  crearSelectSimple();
  JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
  // The 1 equals the static position of PARAMETRO; the three filter methods differ only in this
  // column position and the value.
  loFiltro.addCondicion(0, 0, 1, psPARAMETRO);
  loFiltro.inicializar("LIMITES", JTLIMITES.malTipos, JTLIMITES.masNombres);
  moSelect.getWhere().addCondicion(0, loFiltro);
}

public void crearSelectTIPOSMOTOR(String psTIPOMOTOR) {
  crearSelectSimple();
  JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
  // 2 is the static position of TIPOMOTOR.
  loFiltro.addCondicion(0, 0, 2, psTIPOMOTOR);
  loFiltro.inicializar("LIMITES", JTLIMITES.malTipos, JTLIMITES.masNombres);
  moSelect.getWhere().addCondicion(0, loFiltro);
}

public void crearSelectTIPOSVEHICULOS(String psTIPOVEHICULO) {
  crearSelectSimple();
  JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
  // 3 is the static position of TIPOVEHICULO.
  loFiltro.addCondicion(0, 0, 3, psTIPOVEHICULO);
  loFiltro.inicializar("LIMITES", JTLIMITES.malTipos, JTLIMITES.masNombres);
  moSelect.getWhere().addCondicion(0, loFiltro);
}

/**
 * Always resets to the plain select first, then applies at most one filter because the names are
 * distinct. For LIMITESPARAMETROS the value comes from that table's key position in the related
 * row; the other two tables use field 0. A null or unknown name leaves the select unfiltered.
 */
public void crearSelect(String psTabla,IFilaDatos poFilaDatosRelac) {
   crearSelectSimple();

   if (psTabla!= null) {
      if (psTabla.equalsIgnoreCase(JTLIMITESPARAMETROS.msCTabla))
         crearSelectLIMITESPARAMETROS(poFilaDatosRelac.msCampo(JTLIMITESPARAMETROS.lPosiCODIGOLIMITESPARAMETROS));

      if (psTabla.equalsIgnoreCase("TIPOSMOTOR"))
         crearSelectTIPOSMOTOR(poFilaDatosRelac.msCampo(0));

      if (psTabla.equalsIgnoreCase("TIPOSVEHICULOS"))
         crearSelectTIPOSVEHICULOS(poFilaDatosRelac.msCampo(0));

  }
}
}

/*
 * Defines a query over the INSPECCIONESATRIB table for the generic search forms. A static block
 * builds one shared field list and template select from the fields of JTEEINSPECCIONESATRIB, and
 * each instance copies that list for its own rows. A caller must pick a select through one of the
 * crearSelect methods before refrescar fetches rows through the data server. addFilaPorClave
 * applies a single-row change, reloading the row by primary key through a temporary second
 * instance.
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

import velmeZa.tablas.JTINSPECCIONESATRIB;

import solnoTra.tablasExtend.JTEEINSPECCIONESATRIB;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMINSPECCIONESATRIB extends JSTabla implements IConsulta {

/**
 * Null until a crearSelect method runs; getPasarCache and refrescar read it, so one of those
 * methods has to be called first.
 */
private JSelect moSelect;

/**
 * Template select and field list, filled once by the static block; instances copy them and leave
 * them unchanged.
 */
private static JSelect moSelectEstatica=new JSelect("INSPECCIONESATRIB");

private static JListDatos moListDatosEstatico=new JListDatos();

public static final int lPosiCODIGOESTACION;
public static final int lPosiANYO;
public static final int lPosiNINSPEC;
public static final int lPosiCODIGOINSPECDEF;
public static final int lPosiVALOR;
public static final int mclNumeroCampos;

static {
  // Positions follow the order of the addCampo calls: lPosi starts at 0 and goes up by one per
  // field, so CODIGOESTACION is 0, VALOR is 4 and mclNumeroCampos ends at 5. The getFields index
  // read on each line must stay in step with that order.
  JTEEINSPECCIONESATRIB loINSPECCIONESATRIB = new JTEEINSPECCIONESATRIB(null) ;
  moListDatosEstatico.msTabla="INSPECCIONESATRIB";
  int lPosi=0;
  addCampo("INSPECCIONESATRIB",loINSPECCIONESATRIB.moList.getFields(0));
  lPosiCODIGOESTACION=lPosi;lPosi++;
  addCampo("INSPECCIONESATRIB",loINSPECCIONESATRIB.moList.getFields(1));
  lPosiANYO=lPosi;lPosi++;
  addCampo("INSPECCIONESATRIB",loINSPECCIONESATRIB.moList.getFields(2));
  lPosiNINSPEC=lPosi;lPosi++;
  addCampo("INSPECCIONESATRIB",loINSPECCIONESATRIB.moList.getFields(3));
  lPosiCODIGOINSPECDEF=lPosi;lPosi++;
  addCampo("INSPECCIONESATRIB",loINSPECCIONESATRIB.moList.getFields(4));
  lPosiVALOR=lPosi;lPosi++;

  mclNumeroCampos=lPosi;
}



private static void addCampo(String psNombreTabla,JFieldDef poCampo) {
     addCampo(psNombreTabla,poCampo,poCampo.getPrincipalSN());
}

private static void addCampo(String psNombreTabla,JFieldDef poCampo,boolean pbEsPrincipal) {
  addCampo(psNombreTabla,poCampo,pbEsPrincipal, -1, false);
}

private static void addCampo(String psNombreTabla,JFieldDef poCampo, boolean pbEsPrincipal, int plFuncion, boolean pbAddAgrupado) {
   // Adds the field to both the template list and the template select, so their column orders
   // match.
   poCampo.setPrincipalSN(pbEsPrincipal);
   moListDatosEstatico.getFields().addField(poCampo);
   moSelectEstatica.addCampo(plFuncion,psNombreTabla,poCampo.getNombre());
   if (pbAddAgrupado) {
       moSelectEstatica.addCampoGroup(psNombreTabla,poCampo.getNombre());
   }
}

private static void addCampoFuncion(String psNombreTabla, JFieldDef poCampo, int plFuncion) {
   addCampo(psNombreTabla,poCampo, false, plFuncion, false);
}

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
 * Works on a copy of the template list so rows loaded here never reach the shared one; if the copy
 * fails, the error is only logged.
 */
public JTFORMINSPECCIONESATRIB(IServerServidorDatos poServidorDatos) {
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
 * True when the server already caches a result keyed by this select's text.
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
 * Copies the primary-key values out of poFila and runs a separate instance filtered on them. The
 * first match is loaded into this list's current field values, and no match throws, so the
 * caller's update is skipped.
 */
private void cargar(IFilaDatos poFila) throws Exception{
   String[] lasValores=new String[JTINSPECCIONESATRIB.malCamposPrincipales.length];
   for (int i = 0 ; i < JTINSPECCIONESATRIB.malCamposPrincipales.length ; i++) {
         lasValores[i] = poFila.msCampo(JTINSPECCIONESATRIB.malCamposPrincipales[i]);
   }

   JListDatosFiltroElem loFiltro=new JListDatosFiltroElem(0,JTINSPECCIONESATRIB.malCamposPrincipales,lasValores);

   loFiltro.inicializar("INSPECCIONESATRIB",JTINSPECCIONESATRIB.malTipos,JTINSPECCIONESATRIB.masNombres);
   JTFORMINSPECCIONESATRIB loCons=new JTFORMINSPECCIONESATRIB(super.moList.moServidor);
   loCons.crearSelectSimple();
   loCons.moSelect.getWhere().addCondicion(0,loFiltro);
   loCons.refrescar(false,false);
   if (loCons.moList.moveFirst()) {
      super.moList.getFields().cargar(loCons.moList.moFila());
   }
   else {
      throw new Exception(JTFORMINSPECCIONESATRIB.class.getName() + "->cargar = No existe el registro de la tabla INSPECCIONESATRIB");
   }
}

public void addFilaPorClave(IFilaDatos poFila) throws Exception {
  // Case 1 reloads the current row before updating it, case 2 calls addNew before loading, and
  // case 3 calls borrar with no reload; any other code throws.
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
  // The cache flag comes from getPasarCache, not from pbPasarACache.
  super.moList.recuperarDatos(moSelect,getPasarCache(),0, pbLimpiarCache);
}


public JListDatos getList() {
  return super.moList;
}


/**
 * Cloning keeps WHERE conditions added later off the shared template. If cloning fails, the trace
 * is printed and moSelect keeps its earlier value.
 */
public void crearSelectSimple() {
  try {
    moSelect=(JSelect)moSelectEstatica.clone();
  }
  catch(CloneNotSupportedException ex) {
    ex.printStackTrace();
  }
}



public void crearSelectINSPECCIONESATRIBDEF(String psCODIGOINSPECDEF) {
  crearSelectSimple();
  JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
  // The 3 equals the position the static block gives CODIGOINSPECDEF.
  loFiltro.addCondicion(0, 0, 3, psCODIGOINSPECDEF);
  loFiltro.inicializar("INSPECCIONESATRIB", JTINSPECCIONESATRIB.malTipos, JTINSPECCIONESATRIB.masNombres);
  moSelect.getWhere().addCondicion(0, loFiltro);
}

/**
 * Starts unfiltered. Only a related table named INSPECCIONESATRIBDEF, in any letter case, adds a
 * filter, taken from field 0 of the related row; a null or other name keeps the plain select.
 */
public void crearSelect(String psTabla,IFilaDatos poFilaDatosRelac) {
   crearSelectSimple();

   if (psTabla!= null) {

      if (psTabla.equalsIgnoreCase("INSPECCIONESATRIBDEF"))
         crearSelectINSPECCIONESATRIBDEF(poFilaDatosRelac.msCampo(0));

  }
}
}

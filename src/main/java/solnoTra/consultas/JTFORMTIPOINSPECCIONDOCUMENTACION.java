/*
 * Builds a read-only query over TIPOINSPECCIONDOCUMENTACION joined to the DOCUMENTACION,
 * inspection type and TIPOSREFORMAS tables, so each row carries the codes together with their
 * descriptions. A static block builds one shared select and field list once, and each instance
 * copies them. An instance needs a crearSelect variant called before refrescar, because the cache
 * check and the data fetch both read the instance's select. addFilaPorClave brings in changes made
 * elsewhere by running a keyed query and copying the matching row into this list.
 */
package solnoTra.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import velmeZa.tablas.JTDOCUMENTACION;
import velmeZa.tablas.JTTIPOINSPECCIONDOCUMENTACION;
import velmeZa.tablas.JTTIPOSINSPECCION;
import velmeZa.tablas.JTTIPOSREFORMAS;

import solnoTra.tablasExtend.JTEEDOCUMENTACION;
import solnoTra.tablasExtend.JTEETIPOINSPECCIONDOCUMENTACION;
import solnoTra.tablasExtend.JTEETIPOSINSPECCION;
import solnoTra.tablasExtend.JTEETIPOSREFORMAS;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public   class JTFORMTIPOINSPECCIONDOCUMENTACION 
extends JSTabla
implements IConsulta {
private static final long serialVersionUID = 1L;


  /**
   * Per-instance copy of the shared select, with any WHERE filters added to it; it stays null
   * until crearSelectSimple or a variant that calls it has run.
   */
  private JSelect moSelect;

  /**
   * Shared template select and field list, filled once in the static block; instances clone them
   * and must not add conditions to them directly.
   */
  private static final JSelect moSelectEstatica   = new JSelect("TIPOINSPECCIONDOCUMENTACION");
  private static final JListDatos moListDatosEstatico = new JListDatos();

/**
 * Column positions in the joined list, set in the static block in the order the fields are added,
 * from 0 up to 7.
 */
public static final int lPosiCTIPOINSPECCIONDOCUMENTACION;
public static final int lPosiCODIGODOCUMENTACION;
public static final int lPosiDOCUMENTACIONDESCRIPCION;
public static final int lPosiCODIGOTIPOINSPECION;
public static final int lPosiTIPOINSPECCIONDESCRIPCION;
public static final int lPosiMARCADODEFECTOSN;
public static final int lPosiCODIGOTIPOREFORMA;
public static final int lPosiTIPOREFORMADESCRIPCION;



/**
 * Total column count; with the eight fields added below it ends up as 8.
 */
public static final int mclNumeroCampos;


static {
   // Join type 0 on the inspection type code; the alias "TIPOS INSPECCIÓN" given here must match
   // the table name passed to addCampo and the one crearSelect checks.
   moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0,"TIPOINSPECCIONDOCUMENTACION","TIPOS INSPECCI\u00d3N",
    new String[]{JTTIPOINSPECCIONDOCUMENTACION.getCODIGOTIPOINSPECIONNombre()},
    new String[]{JTTIPOSINSPECCION.getCODIGOTIPOINSPECCIONNombre()}));
   moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0,"TIPOINSPECCIONDOCUMENTACION","TIPOSREFORMAS",
    new String[]{JTTIPOINSPECCIONDOCUMENTACION.getCODIGOTIPOREFORMANombre()},
    new String[]{JTTIPOSREFORMAS.getCODIGOTIPOREFORMANombre()}));
   moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0,"TIPOINSPECCIONDOCUMENTACION","DOCUMENTACION",
    new String[]{JTTIPOINSPECCIONDOCUMENTACION.getCODIGODOCUMENTACIONNombre()},
    new String[]{JTDOCUMENTACION.getCODIGODOCUMENTACIONNombre()}));

   // Table objects built with a null server, used only to read their field definitions by
   // position.
   JTEETIPOINSPECCIONDOCUMENTACION oTIPOINSPECCIONDOCUMENTACION = new JTEETIPOINSPECCIONDOCUMENTACION(null);
   
   moListDatosEstatico.msTabla="TIPOINSPECCIONDOCUMENTACION";

   int lPosi = 0;
   JTEETIPOSINSPECCION oTipoinsp= new JTEETIPOSINSPECCION(null);
   JTEETIPOSREFORMAS oTiporefor= new JTEETIPOSREFORMAS(null);
   JTEEDOCUMENTACION oDocu= new JTEEDOCUMENTACION(null);

// Each addCampo adds a field to both the template select and the field list, and the following
// line stores its position; moving a pair changes every later lPosi constant.
addCampo("TIPOINSPECCIONDOCUMENTACION",oTIPOINSPECCIONDOCUMENTACION.moList.getFields(0));
lPosiCTIPOINSPECCIONDOCUMENTACION=lPosi++;
addCampo("TIPOINSPECCIONDOCUMENTACION",oTIPOINSPECCIONDOCUMENTACION.moList.getFields(1));
lPosiCODIGODOCUMENTACION=lPosi++;
addCampo("DOCUMENTACION",oDocu.moList.getFields(1));
lPosiDOCUMENTACIONDESCRIPCION=lPosi++;
addCampo("TIPOINSPECCIONDOCUMENTACION",oTIPOINSPECCIONDOCUMENTACION.moList.getFields(2));
lPosiCODIGOTIPOINSPECION=lPosi++;
addCampo("TIPOS INSPECCI\u00d3N",oTipoinsp.moList.getFields(1));
lPosiTIPOINSPECCIONDESCRIPCION=lPosi++;
addCampo("TIPOINSPECCIONDOCUMENTACION",oTIPOINSPECCIONDOCUMENTACION.moList.getFields(3));
lPosiMARCADODEFECTOSN=lPosi++;
addCampo("TIPOINSPECCIONDOCUMENTACION",oTIPOINSPECCIONDOCUMENTACION.moList.getFields(4));
lPosiCODIGOTIPOREFORMA=lPosi++;
addCampo("TIPOSREFORMAS",oTiporefor.moList.getFields(1));
lPosiTIPOREFORMADESCRIPCION=lPosi++;


mclNumeroCampos=lPosi;

}




/**
 * Uses the field's own primary-key flag and defers to the fuller overload.
 */
private static JFieldDef addCampo(String psNombreTabla,JFieldDef poCampo) {
	return addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
}

private static JFieldDef addCampo(String psNombreTabla,JFieldDef poCampo,boolean pbEsPrincipal) {
	// Passes -1 and false as the defaults for the function and grouping arguments.
	return addCampo(psNombreTabla, poCampo, pbEsPrincipal, -1, false);
}

private static JFieldDef addCampo(String psNombreTabla,JFieldDef poCampo,boolean pbEsPrinci,int plFuncion,boolean pbAddAgrupado) {
 return JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, psNombreTabla, poCampo, pbEsPrinci,plFuncion,pbAddAgrupado);
}

private static JFieldDef addCampoFuncion(String psNombreTabla,JFieldDef poCampo,int plFuncion) {
 return addCampo(psNombreTabla, poCampo, false,plFuncion,false);
}

private static JFieldDef addCampoYGrupo(String psNombreTabla,JFieldDef poCampo) {
 return addCampo(psNombreTabla, poCampo, false, -1, true);
}

/**
 * Adds a typed, non-key field only to the static field list, not to the template select.
 */
private static JFieldDef addCampoLibre(String psNombreCampo,int pnTipoCampo) {
 JFieldDef loCampo = new JFieldDef(psNombreCampo);
 loCampo.setTipo(pnTipoCampo);
 loCampo.setPrincipalSN(false);
 moListDatosEstatico.getFields().addField(loCampo);
 return loCampo;
}

public static JFieldDef getFieldEstatico(int plPosi) {
  return moListDatosEstatico.getFields(plPosi);
}
     
public static JFieldDefs getFieldsEstaticos() {
return moListDatosEstatico.getFields();	  
}
    	  
public static String getNombreTabla() {
	return moListDatosEstatico.msTabla;
}



public JTFORMTIPOINSPECCIONDOCUMENTACION(IServerServidorDatos poServidorDatos) {
  try {
	  // Copies the shared field list so that this instance's rows and values stay apart from the
	  // static template.
	  super.moList = JUtilTabla.clonarFilasListDatos(JTFORMTIPOINSPECCIONDOCUMENTACION.moListDatosEstatico,true);
  } catch (Exception ex) {
    JDepuracion.anadirTexto(getClass().getName(), ex);
  }
  
  super.moList.moServidor = poServidorDatos;
  
  // Registers this table as a listener on its own list.
  super.moList.addListener(this);
}

@Override
public boolean getPasarCache() {
    // Reads moSelect, so a crearSelect variant must have run first; the select's text serves as
    // the cache key.
    return (this.moList.moServidor.getEnCache(moSelect.toString())!=null); 
}

@Override
public JFieldDef getField(int plPosi) {
	return super.moList.getFields(plPosi);
}



@Override
public JSelect getSelect() {
    return moSelect;
}



/**
 * Uses the key field values of poFila to build a filter, runs it on a fresh instance with the same
 * server, and copies the first match into the current row; it throws if no row matches.
 */
private void cargar(IFilaDatos poFila) throws Exception {
		//Primero vemos si existe el registro
		String[] lasValores =new String[JTTIPOINSPECCIONDOCUMENTACION.malCamposPrincipales.length];
		 // For each key field of the base table, takes the matching value from the incoming row,
		 // in the same order as malCamposPrincipales.
		 for (int i = 0;i < JTTIPOINSPECCIONDOCUMENTACION.malCamposPrincipales.length;i++)
			 lasValores[i] = poFila.msCampo(JTTIPOINSPECCIONDOCUMENTACION.malCamposPrincipales[i]);
		 
		  JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0,JTTIPOINSPECCIONDOCUMENTACION.malCamposPrincipales,lasValores);
		  loFiltro.inicializar("TIPOINSPECCIONDOCUMENTACION",JTTIPOINSPECCIONDOCUMENTACION.malTipos,JTTIPOINSPECCIONDOCUMENTACION.masNombres);

		  JTFORMTIPOINSPECCIONDOCUMENTACION loCons = new JTFORMTIPOINSPECCIONDOCUMENTACION(super.moList.moServidor);
		  
		  loCons.crearSelectSimple();
		  loCons.moSelect.getWhere().addCondicion(0, loFiltro);
		 
		  // Filters on the key, so at most the one matching joined row is expected.
		  loCons.refrescar(false, false);
		  if (loCons.moList.moveFirst()) {
			  	//Cargar los datos, ya que el registro ya existe
		        super.moList.getFields().cargar(loCons.moList.moFila());
		        return;
		  } else {
		        throw new Exception(JTFORMTIPOINSPECCIONDOCUMENTACION.class.getName()+"->cargar = No existe el registro de la tabla "+"TIPOINSPECCIONDOCUMENTACION");
		  }
	}

/**
 * Propaga la fila de cambios que se le pasa a la tabla original, solo acepta filas modificadas, nuevas, y borradas
 * 
 * @param poFila Fila a propagar  a la tabla original, solo acepta filas modificadas, nuevas, y borradas
 * @throws Exception 
 */
@Override
public void addFilaPorClave(IFilaDatos poFila) throws Exception {
	// The change type sets the path: 1 reloads the current row and saves it, 2 adds a blank row
	// and fills it before saving, and 3 deletes the current row.
	switch (poFila.getTipoModif()) {
      case 1:
			cargar(poFila);
			super.moList.update(false);
        	break;
      case 2:
    	    super.moList.addNew();
    	    // addNew comes first so the loaded values go into the new row, not over the current
    	    // one.
    	    cargar(poFila);
			super.moList.update(false);
            break;	
      case 3: 	        	
			// Deletes the list's current row; poFila's values are not read in this case.
			super.moList.borrar(false);
        	break;
 
      default: throw new Exception("Tipo modificaci\u00f3n incorrecto");	
	}
}

@Override
public void refrescar(boolean pbPasarACache,boolean pbLimpiarCache) throws Exception {
   // pbPasarACache is not used; whether the cache is used comes from getPasarCache, while
   // pbLimpiarCache is passed through.
   super.moList.recuperarDatos(moSelect,getPasarCache(),0, pbLimpiarCache);
}

public JListDatos getList() {
	return super.moList;
}

public void crearSelectSimple(){
  try {
  // Clones the template so filters added later go only to this instance; if cloning fails,
  // moSelect keeps its earlier value.
  moSelect=(JSelect)moSelectEstatica.clone();         
  }catch (CloneNotSupportedException ex) {
   ex.printStackTrace();
  }
}








/**
* Metodo: crearSelectDOCUMENTACION
* Descripcion: crearSelect para hacer busquedas en tablas que son padre con la tabla DOCUMENTACION a traves del campo CODIGO DOCUMENTACION
*/
public  void crearSelectDOCUMENTACION(String  psCODIGODOCUMENTACION){
	crearSelectSimple();

	JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
	// The filter targets field position 1 of the base table, the documentation code, with the
	// given value.
	loFiltro.addCondicion(0,0,1, psCODIGODOCUMENTACION);
	loFiltro.inicializar("TIPOINSPECCIONDOCUMENTACION",JTTIPOINSPECCIONDOCUMENTACION.malTipos,JTTIPOINSPECCIONDOCUMENTACION.masNombres);

	moSelect.getWhere().addCondicion(0, loFiltro);
}
/**
* Metodo: crearSelectTIPOSINSPECCION
* Descripcion: crearSelect para hacer busquedas en tablas que son padre con la tabla TIPOS INSPECCIONES a traves del campo CODIGO TIPOINSPECION
*/
public  void crearSelectTIPOSINSPECCION(String  psCODIGOTIPOINSPECION){
	crearSelectSimple();

	JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
	// Same as the documentation filter, but on field position 2, the inspection type code.
	loFiltro.addCondicion(0,0,2, psCODIGOTIPOINSPECION);
	loFiltro.inicializar("TIPOINSPECCIONDOCUMENTACION",JTTIPOINSPECCIONDOCUMENTACION.malTipos,JTTIPOINSPECCIONDOCUMENTACION.masNombres);

	moSelect.getWhere().addCondicion(0, loFiltro);
}
/**
* Metodo: crearSelectTIPOSREFORMAS
* Descripcion: crearSelect para hacer busquedas en tablas que son padre con la tabla TIPOS REFORMAS a traves del campo CODIGO TIPOREFORMA
*/
public  void crearSelectTIPOSREFORMAS(String  psCODIGOTIPOREFORMA){
	crearSelectSimple();

	JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
	// Filters on field position 4, the reform type code.
	loFiltro.addCondicion(0,0,4, psCODIGOTIPOREFORMA);
	loFiltro.inicializar("TIPOINSPECCIONDOCUMENTACION",JTTIPOINSPECCIONDOCUMENTACION.malTipos,JTTIPOINSPECCIONDOCUMENTACION.masNombres);

	moSelect.getWhere().addCondicion(0, loFiltro);
}

@Override
public void crearSelect(String psTabla,IFilaDatos poFilaDatosRelac){
   // A null or unmatched table name leaves the plain select with no filter.
   crearSelectSimple(); //Por defecto   	  
   if (psTabla!=null) {

      // Matching ignores case, and field 0 of the related row is taken as the code; for example,
      // "documentacion" with a row whose field 0 is "D1" filters CODIGODOCUMENTACION on "D1".
      if (psTabla.equalsIgnoreCase("DOCUMENTACION")) crearSelectDOCUMENTACION(poFilaDatosRelac.msCampo(0));

      // The name must include the accented Ó to match the join alias.
      if (psTabla.equalsIgnoreCase("TIPOS INSPECCI\u00d3N")) crearSelectTIPOSINSPECCION(poFilaDatosRelac.msCampo(0));

      if (psTabla.equalsIgnoreCase("TIPOSREFORMAS")) crearSelectTIPOSREFORMAS(poFilaDatosRelac.msCampo(0));

   }	        	
}




}

/*
 * Builds a read query over the nine columns of the EQUIPOSMEDICIONTIPO table for generic search
 * forms. A static block copies the field definitions from a JTEEEQUIPOSMEDICIONTIPO instance into
 * one shared field list and one shared select, and records each column's position. Each instance
 * clones that list in its constructor and clones the select in crearSelectSimple.
 * crearSelectSimple or crearSelect must run before refrescar or getPasarCache, because both read
 * moSelect. addFilaPorClave keeps a loaded list in step with one changed row by reading that row
 * again from the server.
 */
package solnoTra.equipos.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import velmeZa.tablas.JTEQUIPOSMEDICIONTIPO;

import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICIONTIPO;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;


public  class JTFORMEQUIPOSMEDICIONTIPO extends JSTabla implements IConsulta{
	/**
	 * Per-instance query, null until crearSelectSimple or crearSelect sets it.
	 */
	private JSelect moSelect;	
	
	private static JSelect moSelectEstatica=new JSelect("EQUIPOSMEDICIONTIPO");	
	private static JListDatos moListDatosEstatico=new JListDatos();
	// Shared field list and select, cloned by every instance
	static {		
		// Built with a null server because it is only read for its field definitions, by index 0
		// to 8.
		JTEEEQUIPOSMEDICIONTIPO loEQUIPOSMEDICIONTIPO=new JTEEEQUIPOSMEDICIONTIPO(null);		
		int lPosi=0;
		moListDatosEstatico.msTabla="EQUIPOSMEDICIONTIPO";
		
		addCampo("EQUIPOSMEDICIONTIPO",loEQUIPOSMEDICIONTIPO.moList.getFields(0));
		// Each position is stored before lPosi is raised, so the constants run 0 to 8 in the order
		// the fields are added, and mclNumeroCampos ends at 9.
		lPosiCODIGOEQUIPOTIPO=lPosi;
		lPosi++;
		addCampo("EQUIPOSMEDICIONTIPO",loEQUIPOSMEDICIONTIPO.moList.getFields(1));
		lPosiESEMISION=lPosi;
		lPosi++;
		addCampo("EQUIPOSMEDICIONTIPO",loEQUIPOSMEDICIONTIPO.moList.getFields(2));
		lPosiESDIESEL=lPosi;
		lPosi++;
		addCampo("EQUIPOSMEDICIONTIPO",loEQUIPOSMEDICIONTIPO.moList.getFields(3));
		lPosiESGS=lPosi;
		lPosi++;
		addCampo("EQUIPOSMEDICIONTIPO",loEQUIPOSMEDICIONTIPO.moList.getFields(4));
		lPosiESGC=lPosi;
		lPosi++;
		addCampo("EQUIPOSMEDICIONTIPO",loEQUIPOSMEDICIONTIPO.moList.getFields(5));
		lPosiSOLOMOTOS=lPosi;
		lPosi++;
		addCampo("EQUIPOSMEDICIONTIPO",loEQUIPOSMEDICIONTIPO.moList.getFields(6));
		lPosiTODOSMENOSMOSOS=lPosi;
		lPosi++;
		addCampo("EQUIPOSMEDICIONTIPO",loEQUIPOSMEDICIONTIPO.moList.getFields(7));
		lPosiTODOSMENOSREMOLQUES=lPosi;
		lPosi++;
		addCampo("EQUIPOSMEDICIONTIPO",loEQUIPOSMEDICIONTIPO.moList.getFields(8));
		lPosiESRUIDOSN=lPosi;
		lPosi++;
		mclNumeroCampos=lPosi;
	}
	/**
	 * Assigned once in the static block above; each one indexes both the shared field list and the
	 * select's columns, since addCampo adds to both at the same time.
	 */
	public static final int lPosiCODIGOEQUIPOTIPO;
	public static final int lPosiESEMISION;
	public static final int lPosiESDIESEL;
	public static final int lPosiESGS;
	public static final int lPosiESGC;
	public static final int lPosiSOLOMOTOS;
	public static final int lPosiTODOSMENOSMOSOS;
	public static final int lPosiTODOSMENOSREMOLQUES;
	public static final int lPosiESRUIDOSN;	
	
	public static final int mclNumeroCampos;
	
	private static void addCampo(String psNombreTabla,JFieldDef poCampo){
		// Keeps the principal flag the field already has.
		addCampo(psNombreTabla,poCampo,poCampo.getPrincipalSN());
	}
	private static void addCampo(String psNombreTabla,JFieldDef poCampo,boolean pbEsPrincipal){
		addCampo(psNombreTabla,poCampo,pbEsPrincipal,-1,false);		
	}	
	private static void addCampo(String psNombreTabla,JFieldDef poCampo,boolean pbEsPrincipal,int plFuncion,boolean pbAddAgrupado){
		poCampo.setPrincipalSN(pbEsPrincipal);
		moListDatosEstatico.getFields().addField(poCampo);
		// The field goes into the list and the select together, which keeps a field's list
		// position equal to its column position in the select.
		moSelectEstatica.addCampo(plFuncion,psNombreTabla,poCampo.getNombre());		
		if (pbAddAgrupado) {
			// Only when pbAddAgrupado is true is the column also added to the select's grouping.
			moSelectEstatica.addCampoGroup(psNombreTabla,poCampo.getNombre());
		}
	}
	private static void addCampoFuncion(String psNombreTabla,JFieldDef poCampo,int plFuncion){
		addCampo(psNombreTabla,poCampo,false,plFuncion,false);		
	}	
	private static void addCampoYGrupo(String psNombreTabla,JFieldDef poCampo){
		addCampo(psNombreTabla,poCampo,false,-1,true);		
	}	
	
	public static JFieldDef getFieldEstatico(int plPosi) {
		return moListDatosEstatico.getFields(plPosi);
	}
	
	public static JFieldDefs getFieldsEstaticos() {
		return moListDatosEstatico.getFields();
	}	
	
	public static String getNombreTabla(){
		return moListDatosEstatico.msTabla;
	}	
	public	JTFORMEQUIPOSMEDICIONTIPO (IServerServidorDatos poServidorDatos) {
		try {
			// Each instance starts from a clone of the shared list; a failure here is logged
			// rather than thrown.
			super.moList=JUtilTabla.clonarFilasListDatos(moListDatosEstatico,true);
		} catch (Exception e) {
			JDepuracion.anadirTexto(this.getClass().getName(),e);
		}		
		// refrescar and cargar reach the data through the server set here.
		super.moList.moServidor=poServidorDatos;		
		super.moList.addListener(this);
	}

	public boolean getPasarCache() {		
		// True when the server already holds a cache entry under this select's text.
		return super.moList.moServidor.getEnCache(moSelect.toString())!=null?true:false;
	}
	

	public JFieldDef getField (int plPosi) {
		return super.moList.getFields(plPosi);
	}
	

	public JSelect getSelect () {		
		return	moSelect;
	}	
	

	private void cargar (IFilaDatos poFila) throws Exception {
		// One value per key column of the EQUIPOSMEDICIONTIPO table, read from poFila by those
		// same column indexes.
		String[] lasValores=new String[JTEQUIPOSMEDICIONTIPO.malCamposPrincipales.length];		
		for (int i=0;i<JTEQUIPOSMEDICIONTIPO.malCamposPrincipales.length;i++) {
			lasValores[i]=poFila.msCampo(JTEQUIPOSMEDICIONTIPO.malCamposPrincipales[i]);			
		}
		JListDatosFiltroElem loFiltro=new JListDatosFiltroElem(0,JTEQUIPOSMEDICIONTIPO.malCamposPrincipales,lasValores);
		loFiltro.inicializar("EQUIPOSMEDICIONTIPO",JTEQUIPOSMEDICIONTIPO.malTipos,JTEQUIPOSMEDICIONTIPO.masNombres);		
		// The lookup runs on a separate instance with the same server, so this list's rows and
		// select are left as they are.
		JTFORMEQUIPOSMEDICIONTIPO loCons=new JTFORMEQUIPOSMEDICIONTIPO(super.moList.moServidor);
		loCons.crearSelectSimple();
		loCons.moSelect.getWhere().addCondicion(0,loFiltro);
		loCons.refrescar( false, false);
		if (loCons.moList.moveFirst()) {							
			// Copies the row that was found into the fields of this list's current row; update in
			// addFilaPorClave then stores it.
			super.moList.getFields().cargar(loCons.moList.moFila());
		} else {
			// Raised when no row matches the key.
			throw (new Exception(JTFORMEQUIPOSMEDICIONTIPO.class.getName()+"->cargar = No existe el registro de la tabla "+"EQUIPOSMEDICIONTIPO"));
		}		
	}
	
	public void addFilaPorClave (IFilaDatos poFila) throws Exception {
		// Type 2 appends a row and fills it from the server; type 1 overwrites whichever row is
		// current; type 3 deletes the current row.
		switch (poFila.getTipoModif()) {
		case 2:
			super.moList.addNew();
			cargar(poFila);
			super.moList.update(false);
			break;
		case	1:
			cargar(poFila);
			super.moList.update(false);
			break;
		case	3:
			super.moList.borrar(false);
			break;
		default:
			// Any other type is rejected.
			throw (new Exception("Tipo modificación incorrecto"));
		}
	}
	
	
	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {		
		// The cache flag passed on is getPasarCache's result.
		super.moList.recuperarDatos(moSelect,getPasarCache(),0,pbLimpiarCache);
	}
	

	public JListDatos getList () {
		return	super.moList;
	}		
	
	public void crearSelectSimple(){
		try {
			// A failed clone is only printed, which leaves moSelect as it was.
			moSelect=(JSelect)moSelectEstatica.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
	}
	public void crearSelect(String psTabla,IFilaDatos poFilaDatosRelac){
		// Both arguments are ignored, so this query is never filtered by a related table.
		crearSelectSimple();
	}

}

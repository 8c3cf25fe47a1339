/*
 * Exposes the TASASDGT table as a searchable query object. A static block builds a shared field
 * list and a base select holding the table's nine columns, and each instance takes a row-level
 * clone of that list and its own clone of the select, so it can add filters of its own. A
 * crearSelect method must run before refrescar or getPasarCache, because both read moSelect.
 * addFilaPorClave keeps the loaded rows in step with single-row changes, and uses cargar to
 * re-read one record through a second instance.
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

import velmeZa.tablas.JTTASASDGT;

import solnoTra.tablasExtend.JTEETASASDGT;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMTASASDGT extends JSTabla implements  IConsulta  {
	private static final long serialVersionUID = 1L;
	private JSelect moSelect;
	// Partes estaticas
	private static final JSelect moSelectEstatica;
	/**
	 * Field definitions shared by every instance. The static block fills it through addCampo, and
	 * each constructor takes a row-level clone of it.
	 */
	private static final JListDatos moListDatosEstatico;
	private static final String msTablaPrincipal;

	public static final int lPosiCODIGOTASA;
	public static final int lPosiTASA;
	public static final int lPosiGRUPO;
	public static final int lPosiTIPO;
	public static final int lPosiGRUPOA;
	public static final int lPosiTIPOA;
	public static final int lPosiCUANTIA;
	public static final int lPosiFECHAUSO;
	public static final int lPosiDOCUMENTOUSO;
	public static final int mclNumeroCampos;

	/**
	 * A column keeps its own principal flag only when its table is TASASDGT; a column from any
	 * other table is added as non-principal.
	 */
	private static JFieldDef addCampo(String psNombreTabla, JFieldDef poCampo){
		if (poCampo.getTabla().equals(JTFORMTASASDGT.msTablaPrincipal))
			return addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
		else
			return addCampo(psNombreTabla, poCampo, false);
	}
	private static JFieldDef addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal){
		return addCampo(psNombreTabla, poCampo, pbEsPrincipal, -1, false);
	}
	/**
	 * Every addCampo path ends here, registering the column in both the static select and the
	 * static list; the shorter overloads pass -1 and false.
	 */
	private static JFieldDef addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal, int plFuncion, boolean pbAddAgrupado){
		return JUtilTabla.addCampo(JTFORMTASASDGT.moSelectEstatica, JTFORMTASASDGT.moListDatosEstatico, psNombreTabla, poCampo, pbEsPrincipal, plFuncion, pbAddAgrupado);
	}
	private static JFieldDef addCampoFuncion(String psNombreTabla, JFieldDef poCampo, int plFuncion){
		return addCampo(psNombreTabla, poCampo, false, plFuncion, false);
	}
	private static JFieldDef addCampoYGrupo(String psNombreTabla, JFieldDef poCampo){
		return addCampo(psNombreTabla, poCampo, false, -1, true);
	}
	/**
	 * Unlike addCampo, this adds the column only to the static list and not to the static select,
	 * with the principal flag off.
	 */
	private static JFieldDef addCampoLibre(String psNombreCampo, int plTipoCampo){
	     JFieldDef loCampo = new JFieldDef(psNombreCampo);
	     loCampo.setTipo(plTipoCampo);
	     loCampo.setPrincipalSN(false);
	     JTFORMTASASDGT.moListDatosEstatico.getFields().addField(loCampo);
	     return loCampo;
	}
	public static JFieldDef getFieldEstatico(int plPosi){
	     return JTFORMTASASDGT.moListDatosEstatico.getFields(plPosi);
	}
	public static JFieldDefs getFieldsEstaticos(){
	     return JTFORMTASASDGT.moListDatosEstatico.getFields();
	}
	public static String getNombreTabla(){
	     return JTFORMTASASDGT.msTablaPrincipal;
	}
	public JTFORMTASASDGT(IServerServidorDatos poServidorDatos){
		try{
			// Solo permite clonar las filas, para que no se duplique la informacion estatica
			// de la tabla
			this.moList = JUtilTabla.clonarFilasListDatos(JTFORMTASASDGT.moListDatosEstatico, true);
		} catch (Exception e){
			JDepuracion.anadirTexto(getClass().getName(), e);
		}
		this.moList.moServidor = poServidorDatos;
		// Usamos esta tabla como oyente, para saber cuando llegan datos, etc.
		this.moList.addListener(this); 
	}
	/**
	 * True when the server already holds a cache entry keyed by this select's text; with moSelect
	 * still null this throws NullPointerException.
	 */
	public boolean getPasarCache(){
		return this.moList.moServidor.getEnCache(moSelect.toString()) != null;
	}
	public JFieldDef getField(int plPosi){
		return this.moList.getFields(plPosi);
	}
	public JSelect getSelect(){
		return moSelect;
	}
	/**
	 * Collects poFila's values at each principal position and filters on them with code 0, then
	 * runs that filter through a fresh instance on the same server, so this instance's select
	 * stays as it was.
	 */
	private void cargar(IFilaDatos poFila) throws Exception{
		String lasValores[] = new String[JTTASASDGT.malCamposPrincipales.length];
		for  (int iPosi = 0; iPosi < JTTASASDGT.malCamposPrincipales.length; iPosi++){
		       lasValores[iPosi] = poFila.msCampo(JTTASASDGT.malCamposPrincipales[iPosi]);
        }	
		JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0, JTTASASDGT.malCamposPrincipales, lasValores);
		loFiltro.inicializar("TASASDGT", JTTASASDGT.malTipos, JTTASASDGT.masNombres);
		JTFORMTASASDGT loCons = new JTFORMTASASDGT(this.moList.moServidor);
		loCons.crearSelectSimple();
		loCons.moSelect.getWhere().addCondicion(0, loFiltro);
		loCons.refrescar(false, false);
		// Only the first match is copied, into this list's current row; with no match the call
		// throws an exception naming the table.
		if (loCons.moList.moveFirst()){
			// Esto copia todos los campos
			this.moList.getFields().cargar(loCons.moList.moFila());
		} else
			throw new Exception(JTFORMTASASDGT.class.getName() + "->cargar = No existe el registro de la tabla " + "TASASDGT");
	}
	
	/**
	 * Chosen by getTipoModif: 1 overwrites the current row from the stored record, 2 calls addNew
	 * first so the copy fills a new row, 3 deletes the current row without reading poFila, and any
	 * other code throws.
	 */
	public void addFilaPorClave(IFilaDatos poFila) throws Exception{
		switch (poFila.getTipoModif()){
			case 1:
				this.cargar(poFila);
				this.moList.update(false);
				break;
			case 2:
				this.moList.addNew();
				this.cargar(poFila);
				this.moList.update(false);
				break;
			case 3:
				this.moList.borrar(false);
				break;
			default:
				throw new Exception("Tipo modificaciOn incorrecto");
		}
	}
	/**
	  Conservar el SELECT y filtros de la query hechos externamente
	 **/
	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
		// pbPasarACache is not read; the cache flag comes from getPasarCache, while pbLimpiarCache
		// is passed straight through.
		this.moList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);
	}
	/**
	  Clonamos el select estatico
	 **/
	public void crearSelectSimple(){
		try{
			// Later conditions go onto this clone rather than the shared static select; if cloning
			// fails, moSelect keeps its previous value.
			moSelect = (JSelect)JTFORMTASASDGT.moSelectEstatica.clone();
		}
		catch (CloneNotSupportedException ex) {
			ex.printStackTrace();
		}
	}

	public void crearSelect(String psTabla, IFilaDatos poFila){
		crearSelectSimple();
	}
	/**
	 * ANDs one element covering DOCUMENTOUSO and FECHAUSO, each compared with an empty value under
	 * code 0. Positions come from this class and types and names from JTTASASDGT; they line up
	 * because the static block adds table fields 0 to 8 in order.
	 */
	public void crearSelectSinUsar(){
		crearSelectSimple();
		JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
		loFiltro.addCondicionAND(new JListDatosFiltroElem(0,new int[]{JTFORMTASASDGT.lPosiDOCUMENTOUSO, JTFORMTASASDGT.lPosiFECHAUSO},new String[]{"",""}));
		loFiltro.inicializar("TASASDGT", JTTASASDGT.malTipos, JTTASASDGT.masNombres);
		moSelect.getWhere().addCondicionAND(loFiltro);
	}
	public void crearSelectUsadas(){
		crearSelectSimple();
		JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
		// Differs from crearSelectSinUsar by using code -3 and by joining separate FECHAUSO and
		// DOCUMENTOUSO elements with OR inside the group ANDed onto the select.
		loFiltro.addCondicionAND(new JListDatosFiltroElem(-3,new int[]{JTFORMTASASDGT.lPosiFECHAUSO},new String[]{""}));
		loFiltro.addCondicionOR(new JListDatosFiltroElem(-3,new int[]{JTFORMTASASDGT.lPosiDOCUMENTOUSO},new String[]{""}));
		loFiltro.inicializar("TASASDGT", JTTASASDGT.malTipos, JTTASASDGT.masNombres);
		moSelect.getWhere().addCondicionAND(loFiltro);
	}
	
	static {
		msTablaPrincipal = "TASASDGT";
		moListDatosEstatico = new JListDatos();
		moListDatosEstatico.msTabla = msTablaPrincipal;

		// Inicializar el SELECT estatico
		moSelectEstatica = new JSelect(msTablaPrincipal);
		// Inicializar el LISTDATOS estatico, campo a campo segun su posicion en la tabla
		int lPosi = 0;
        // Built with a null server only to supply TASASDGT's field definitions, taken by index 0
        // to 8.
        JTEETASASDGT loTASASDGT = new JTEETASASDGT(null);
		
		lPosiCODIGOTASA = lPosi;
		JTFORMTASASDGT.addCampo("TASASDGT", loTASASDGT.moList.getFields(0));
		lPosi += 1;
        
		lPosiTASA = lPosi;
		JTFORMTASASDGT.addCampo("TASASDGT", loTASASDGT.moList.getFields(1));
		lPosi += 1;
        
		lPosiGRUPO = lPosi;
		JTFORMTASASDGT.addCampo("TASASDGT", loTASASDGT.moList.getFields(2));
		lPosi += 1;
        
		lPosiTIPO = lPosi;
		JTFORMTASASDGT.addCampo("TASASDGT", loTASASDGT.moList.getFields(3));
		lPosi += 1;
        
		lPosiGRUPOA = lPosi;
		JTFORMTASASDGT.addCampo("TASASDGT", loTASASDGT.moList.getFields(4));
		lPosi += 1;
        
		lPosiTIPOA = lPosi;
		JTFORMTASASDGT.addCampo("TASASDGT", loTASASDGT.moList.getFields(5));
		lPosi += 1;
        
		lPosiCUANTIA = lPosi;
		JTFORMTASASDGT.addCampo("TASASDGT", loTASASDGT.moList.getFields(6));
		lPosi += 1;
        
		lPosiFECHAUSO = lPosi;
		JTFORMTASASDGT.addCampo("TASASDGT", loTASASDGT.moList.getFields(7));
		lPosi += 1;
        
		lPosiDOCUMENTOUSO = lPosi;
		JTFORMTASASDGT.addCampo("TASASDGT", loTASASDGT.moList.getFields(8));
		lPosi += 1;
        // Nine columns were added, so mclNumeroCampos is 9 and the lPosi constants run from 0 to
        // 8.
        mclNumeroCampos = lPosi;		
	}
}

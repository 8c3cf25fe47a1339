/*
 * Exposes the tasasdgtcompras table as a searchable query object. A static block assembles a
 * shared field list and a base select from JTEETASASDGTCOMPRAS field definitions and adds an
 * ordering on the FECHA column. Each instance takes a row-level clone of the list and its own
 * clone of the select. Callers set moSelect with crearSelectSimple or crearSelect before refrescar
 * or getPasarCache. addFilaPorClave mirrors single-row changes into the loaded rows, re-reading a
 * record by its principal columns through a second instance.
 */
package solnoTra.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import velmeZa.tablas.JTTASASDGTCOMPRAS;

import solnoTra.tablasExtend.JTEETASASDGTCOMPRAS;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMTASASDGTCOMPRAS extends JSTabla implements  IConsulta  {
	private static final long serialVersionUID = 1L;
	private JSelect moSelect;
	// Partes estaticas
	private static final JSelect moSelectEstatica;
	/**
	 * Shared list filled once by the static block; each constructor takes a row-level clone of it
	 * instead of rebuilding the definitions.
	 */
	private static final JListDatos moListDatosEstatico;
	private static final String msTablaPrincipal;

	/**
	 * Positions in this consulta's list, assigned in the order the static block adds columns.
	 * There APLICACION comes before COMPRADOSN and ERROR before CODIGOERROR, so these values, not
	 * JTTASASDGTCOMPRAS's, index this list.
	 */
	public static final int lPosiCODIGOTASACOMPRA;
	public static final int lPosiTIPO;
	public static final int lPosiNUMERO;
	public static final int lPosiIMPORTE;
	public static final int lPosiFECHA;
	public static final int lPosiNIF;
	public static final int lPosiTIPOITV;
	public static final int lPosiFORMAPAGO;
	public static final int lPosiCODIGOUSUARIO;
	public static final int lPosiNRC;
	public static final int lPosiNUMEROAUTOLIQUIDACION;
	public static final int lPosiJUSTIFICANTE;
	public static final int lPosiCOMPRADOSN;
	public static final int lPosiCODIGOERROR;
	public static final int lPosiERROR;
	public static final int lPosiAPLICACION;
	public static final int mclNumeroCampos;

	/**
	 * Only a column whose table name equals the lowercase msTablaPrincipal, under case-sensitive
	 * String.equals, keeps its own principal flag; any other column is added as non-principal.
	 */
	private static JFieldDef addCampo(String psNombreTabla, JFieldDef poCampo){
		if (poCampo.getTabla().equals(JTFORMTASASDGTCOMPRAS.msTablaPrincipal))
			return addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
		else
			return addCampo(psNombreTabla, poCampo, false);
	}
	private static JFieldDef addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal){
		return addCampo(psNombreTabla, poCampo, pbEsPrincipal, -1, false);
	}
	/**
	 * Registers the column in both the static select and the static list through JUtilTabla; the
	 * shorter overloads pass -1 and false for function and grouping.
	 */
	private static JFieldDef addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal, int plFuncion, boolean pbAddAgrupado){
		return JUtilTabla.addCampo(JTFORMTASASDGTCOMPRAS.moSelectEstatica, JTFORMTASASDGTCOMPRAS.moListDatosEstatico, psNombreTabla, poCampo, pbEsPrincipal, plFuncion, pbAddAgrupado);
	}
	private static JFieldDef addCampoFuncion(String psNombreTabla, JFieldDef poCampo, int plFuncion){
		return addCampo(psNombreTabla, poCampo, false, plFuncion, false);
	}
	private static JFieldDef addCampoYGrupo(String psNombreTabla, JFieldDef poCampo){
		return addCampo(psNombreTabla, poCampo, false, -1, true);
	}
	/**
	 * Adds a column to the static list only, leaving the static select without it, with the
	 * principal flag off.
	 */
	private static JFieldDef addCampoLibre(String psNombreCampo, int plTipoCampo){
	     JFieldDef loCampo = new JFieldDef(psNombreCampo);
	     loCampo.setTipo(plTipoCampo);
	     loCampo.setPrincipalSN(false);
	     JTFORMTASASDGTCOMPRAS.moListDatosEstatico.getFields().addField(loCampo);
	     return loCampo;
	}
	public static JFieldDef getFieldEstatico(int plPosi){
	     return JTFORMTASASDGTCOMPRAS.moListDatosEstatico.getFields(plPosi);
	}
	public static JFieldDefs getFieldsEstaticos(){
	     return JTFORMTASASDGTCOMPRAS.moListDatosEstatico.getFields();
	}
	public static String getNombreTabla(){
	     return JTFORMTASASDGTCOMPRAS.msTablaPrincipal;
	}
	/**
	 * A cloning failure is logged through JDepuracion and not rethrown; the server and listener
	 * are set afterwards in either case.
	 */
	public JTFORMTASASDGTCOMPRAS(IServerServidorDatos poServidorDatos){
		try{
			// Solo permite clonar las filas, para que no se duplique la informacion estatica
			// de la tabla
			this.moList = JUtilTabla.clonarFilasListDatos(JTFORMTASASDGTCOMPRAS.moListDatosEstatico, true);
		} catch (Exception e){
			JDepuracion.anadirTexto(getClass().getName(), e);
		}
		this.moList.moServidor = poServidorDatos;
		// Usamos esta tabla como oyente, para saber cuando llegan datos, etc.
		this.moList.addListener(this); 
	}
	/**
	 * Looks up the server cache by the select's string form, so a crearSelect method must have set
	 * moSelect first.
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
	 * Builds a filter from poFila's values at JTTASASDGTCOMPRAS's principal positions, with that
	 * class's types and names under the lowercase table name. The filter runs through a fresh
	 * consulta on the same server, leaving this instance's select and rows as they were.
	 */
	private void cargar(IFilaDatos poFila) throws Exception{
		String lasValores[] = new String[JTTASASDGTCOMPRAS.malCamposPrincipales.length];
		for  (int iPosi = 0; iPosi < JTTASASDGTCOMPRAS.malCamposPrincipales.length; iPosi++){
		       lasValores[iPosi] = poFila.msCampo(JTTASASDGTCOMPRAS.malCamposPrincipales[iPosi]);
        }	
		JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0, JTTASASDGTCOMPRAS.malCamposPrincipales, lasValores);
		loFiltro.inicializar("tasasdgtcompras", JTTASASDGTCOMPRAS.malTipos, JTTASASDGTCOMPRAS.masNombres);
		JTFORMTASASDGTCOMPRAS loCons = new JTFORMTASASDGTCOMPRAS(this.moList.moServidor);
		loCons.crearSelectSimple();
		loCons.moSelect.getWhere().addCondicion(0, loFiltro);
		loCons.refrescar(false, false);
		// The first matching row is copied field by field into this list's current row; an empty
		// result raises an exception naming tasasdgtcompras.
		if (loCons.moList.moveFirst()){
			// Esto copia todos los campos
			this.moList.getFields().cargar(loCons.moList.moFila());
		} else
			throw new Exception(JTFORMTASASDGTCOMPRAS.class.getName() + "->cargar = No existe el registro de la tabla " + "tasasdgtcompras");
	}
	
	/**
	 * Code 1 overwrites the current row from the stored record, code 2 calls addNew before cargar
	 * so the copy fills a new row, and code 3 deletes the current row without consulting poFila.
	 * Any other code throws. In both loading branches cargar runs before update, so a missing
	 * record aborts before anything is written.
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
		// pbPasarACache is not consulted; cache use depends on getPasarCache, and pbLimpiarCache
		// passes through unchanged.
		this.moList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);
	}
	/**
	  Clonamos el select estatico
	 **/
	public void crearSelectSimple(){
		try{
			// Filters added later go onto this instance's clone instead of the shared base select,
			// and the clone carries the FECHA ordering set in the static block.
			moSelect = (JSelect)JTFORMTASASDGTCOMPRAS.moSelectEstatica.clone();
		}
		catch (CloneNotSupportedException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Both arguments are ignored; the result is the plain base select.
	 */
	public void crearSelect(String psTabla, IFilaDatos poFila){
		crearSelectSimple();
	}

	static {
		msTablaPrincipal = "tasasdgtcompras";
		moListDatosEstatico = new JListDatos();
		moListDatosEstatico.msTabla = msTablaPrincipal;

		// Inicializar el SELECT estatico
		moSelectEstatica = new JSelect(msTablaPrincipal);
		// Inicializar el LISTDATOS estatico
		int lPosi = 0;
        // Built with a null server only to supply field definitions, which are fetched by the
        // table class's position constants rather than by counting.
        JTEETASASDGTCOMPRAS loTASASDGTCOMPRAS = new JTEETASASDGTCOMPRAS(null);
		lPosiCODIGOTASACOMPRA = lPosi;
		JTFORMTASASDGTCOMPRAS.addCampo("tasasdgtcompras", loTASASDGTCOMPRAS.moList.getFields(JTTASASDGTCOMPRAS.lPosiCODIGOTASACOMPRA));
		lPosi += 1;
		
		lPosiTIPO = lPosi;
		JTFORMTASASDGTCOMPRAS.addCampo("tasasdgtcompras", loTASASDGTCOMPRAS.moList.getFields(JTTASASDGTCOMPRAS.lPosiTIPO));
		lPosi += 1;
		
		lPosiNUMERO = lPosi;
		JTFORMTASASDGTCOMPRAS.addCampo("tasasdgtcompras", loTASASDGTCOMPRAS.moList.getFields(JTTASASDGTCOMPRAS.lPosiNUMERO));
		lPosi += 1;
		
		lPosiIMPORTE = lPosi;
		JTFORMTASASDGTCOMPRAS.addCampo("tasasdgtcompras", loTASASDGTCOMPRAS.moList.getFields(JTTASASDGTCOMPRAS.lPosiIMPORTE));
		lPosi += 1;
		
		lPosiFECHA = lPosi;
		JTFORMTASASDGTCOMPRAS.addCampo("tasasdgtcompras", loTASASDGTCOMPRAS.moList.getFields(JTTASASDGTCOMPRAS.lPosiFECHA));
		lPosi += 1;
		
		lPosiNIF = lPosi;
		JTFORMTASASDGTCOMPRAS.addCampo("tasasdgtcompras", loTASASDGTCOMPRAS.moList.getFields(JTTASASDGTCOMPRAS.lPosiNIF));
		lPosi += 1;
		
		lPosiTIPOITV = lPosi;
		JTFORMTASASDGTCOMPRAS.addCampo("tasasdgtcompras", loTASASDGTCOMPRAS.moList.getFields(JTTASASDGTCOMPRAS.lPosiTIPOITV));
		lPosi += 1;
		
		lPosiFORMAPAGO = lPosi;
		JTFORMTASASDGTCOMPRAS.addCampo("tasasdgtcompras", loTASASDGTCOMPRAS.moList.getFields(JTTASASDGTCOMPRAS.lPosiFORMAPAGO));
		lPosi += 1;
		
		lPosiCODIGOUSUARIO = lPosi;
		JTFORMTASASDGTCOMPRAS.addCampo("tasasdgtcompras", loTASASDGTCOMPRAS.moList.getFields(JTTASASDGTCOMPRAS.lPosiCODIGOUSUARIO));
		lPosi += 1;
		
		lPosiNRC = lPosi;
		JTFORMTASASDGTCOMPRAS.addCampo("tasasdgtcompras", loTASASDGTCOMPRAS.moList.getFields(JTTASASDGTCOMPRAS.lPosiNRC));
		lPosi += 1;
		
		lPosiNUMEROAUTOLIQUIDACION = lPosi;
		JTFORMTASASDGTCOMPRAS.addCampo("tasasdgtcompras", loTASASDGTCOMPRAS.moList.getFields(JTTASASDGTCOMPRAS.lPosiNUMEROAUTOLIQUIDACION));
		lPosi += 1;
		
		lPosiJUSTIFICANTE = lPosi;
		JTFORMTASASDGTCOMPRAS.addCampo("tasasdgtcompras", loTASASDGTCOMPRAS.moList.getFields(JTTASASDGTCOMPRAS.lPosiJUSTIFICANTE));
		lPosi += 1;
		
		// APLICACION is added ahead of COMPRADOSN, so it takes position 12 in this consulta and
		// COMPRADOSN takes 13.
		lPosiAPLICACION = lPosi;
		JTFORMTASASDGTCOMPRAS.addCampo("tasasdgtcompras", loTASASDGTCOMPRAS.moList.getFields(JTTASASDGTCOMPRAS.lPosiAPLICACION));
		lPosi += 1;
		
		lPosiCOMPRADOSN = lPosi;
		JTFORMTASASDGTCOMPRAS.addCampo("tasasdgtcompras", loTASASDGTCOMPRAS.moList.getFields(JTTASASDGTCOMPRAS.lPosiCOMPRADOSN));
		lPosi += 1;
		
		// ERROR is added before CODIGOERROR, giving them positions 14 and 15 in this consulta.
		lPosiERROR = lPosi;
		JTFORMTASASDGTCOMPRAS.addCampo("tasasdgtcompras", loTASASDGTCOMPRAS.moList.getFields(JTTASASDGTCOMPRAS.lPosiERROR));
		lPosi += 1;
		
		lPosiCODIGOERROR = lPosi;
		JTFORMTASASDGTCOMPRAS.addCampo("tasasdgtcompras", loTASASDGTCOMPRAS.moList.getFields(JTTASASDGTCOMPRAS.lPosiCODIGOERROR));
		lPosi += 1;


		// Añadir el ORDER a los selects por defecto
	    moSelectEstatica.addCampoOrder("tasasdgtcompras", JTTASASDGTCOMPRAS.getFECHANombre(), false);
        // Sixteen columns were added, so mclNumeroCampos is 16 and the lPosi constants run from 0
        // to 15.
        mclNumeroCampos = lPosi;		
	}
}

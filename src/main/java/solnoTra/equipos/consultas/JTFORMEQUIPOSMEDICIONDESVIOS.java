/*
 * Builds a query over EQUIPOSMEDICIONDESVIOS whose eight columns are taken, in order, from the
 * extended table class and registered once in a shared static field list and a static select. Each
 * instance gets its own list built from that static list and bound to a data server. It must build
 * a select with crearSelectSimple or one of the filtered crearSelect methods before refrescar runs
 * it. addFilaPorClave keeps the loaded list in step with single-row changes by re-reading the
 * changed row by primary key through a second instance of the same query.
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

import velmeZa.tablas.JTEQUIPOSMEDICIONDESVIOS;
import velmeZa.tablas.JTLIMITESPARAMETROS;

import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICIONDESVIOS;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

//--------------------------------------------------------------------------------------
// Consulta sobre la tabla EQUIPOSMEDICIONDESVIOS con los mismos campos que 
// JTEQUIPOSMEDICIONDESVIOS.
//--------------------------------------------------------------------------------------
public class JTFORMEQUIPOSMEDICIONDESVIOS extends JSTabla implements  IConsulta {
	/**
	 * Select of this instance; it is null until one of the crearSelect methods runs, and each of
	 * them replaces it rather than adding to it.
	 */
	private JSelect moSelect;
	/**
	 * Template select shared by every instance; the static block fills its column list and
	 * crearSelectSimple hands out clones of it.
	 */
	private static JSelect moSelectEstatica =new JSelect("EQUIPOSMEDICIONDESVIOS");
	/**
	 * Template field list shared by every instance; the constructor builds each instance's list
	 * from it through JUtilTabla.clonarFilasListDatos.
	 */
	private static JListDatos moListDatosEstatico =new JListDatos();

	/**
	 * Column positions in the query's field list, fixed by the static block in the order the
	 * fields are added; for example lPosiCODIGOLIMITESPARAMETROS is 4 because it is the fifth
	 * field added.
	 */
	public static final int lPosiCODIGOEQUIPOMEDICIONDESVIO;
	public static final int lPosiCODIGOEQUIPOMEDICION;
	public static final int lPosiFECHADESDE;
	public static final int lPosiFECHAHASTA;
	public static final int lPosiCODIGOLIMITESPARAMETROS;
	public static final int lPosiRANGODESDE;
	public static final int lPosiRANGOHASTA;
	public static final int lPosiDESVIO;
	public static final int mclNumeroCampos;

	
	//------------------------------------------------------------------
	// Campos de la consulta.
	//------------------------------------------------------------------
	static {
		// Field definitions come from an extended table instance built without a data server; its
		// columns 0 to 7 are reused in the same order, so each position constant equals the source
		// column index.
		JTEEEQUIPOSMEDICIONDESVIOS loEQUIPOSMEDICIONDESVIOS	  =new JTEEEQUIPOSMEDICIONDESVIOS(null);
		int lPosi=0;

		// Gives the static list the table name that getNombreTabla returns.
		moListDatosEstatico.msTabla = "EQUIPOSMEDICIONDESVIOS";
		
		
		addCampo("EQUIPOSMEDICIONDESVIOS", 									loEQUIPOSMEDICIONDESVIOS.moList.getFields(0));
		// Each addCampo must be followed by its position assignment before the next one, because
		// lPosi counts the fields added so far; reordering the pairs would make the constants
		// point at the wrong columns.
		lPosiCODIGOEQUIPOMEDICIONDESVIO = lPosi;lPosi++;

		addCampo("EQUIPOSMEDICIONDESVIOS", 									loEQUIPOSMEDICIONDESVIOS.moList.getFields(1));
		lPosiCODIGOEQUIPOMEDICION = lPosi;lPosi++;

		addCampo("EQUIPOSMEDICIONDESVIOS", 									loEQUIPOSMEDICIONDESVIOS.moList.getFields(2));
		lPosiFECHADESDE = lPosi;lPosi++;

		addCampo("EQUIPOSMEDICIONDESVIOS", 									loEQUIPOSMEDICIONDESVIOS.moList.getFields(3));
		lPosiFECHAHASTA = lPosi;lPosi++;

		addCampo("EQUIPOSMEDICIONDESVIOS", 									loEQUIPOSMEDICIONDESVIOS.moList.getFields(4));
		lPosiCODIGOLIMITESPARAMETROS = lPosi;lPosi++;

		addCampo("EQUIPOSMEDICIONDESVIOS", 									loEQUIPOSMEDICIONDESVIOS.moList.getFields(5));
		lPosiRANGODESDE = lPosi;lPosi++;

		addCampo("EQUIPOSMEDICIONDESVIOS", 									loEQUIPOSMEDICIONDESVIOS.moList.getFields(6));
		lPosiRANGOHASTA = lPosi;lPosi++;

		addCampo("EQUIPOSMEDICIONDESVIOS", 									loEQUIPOSMEDICIONDESVIOS.moList.getFields(7));
		lPosiDESVIO = lPosi;lPosi++;

			
			
			
		// Set after the last field so it counts all of them, 8 here; a field added below this line
		// would be left out of the count.
		mclNumeroCampos=lPosi;
	}

	//------------------------------------------------------------------
	// Añadir campos a la lista de campos estatica.
	//------------------------------------------------------------------
	private static void addCampo(String psNombreTabla,JFieldDef poCampo){
		// Keeps the field's own principal flag, so the primary key columns of the source table
		// stay marked as principal in the query.
		addCampo(psNombreTabla,poCampo,poCampo.getPrincipalSN());
	}
	private static void addCampo(String psNombreTabla,JFieldDef poCampo,boolean pbEsPrincipal){
		// Uses -1 as the function value and keeps the column out of the grouping list.
		addCampo(psNombreTabla,poCampo,pbEsPrincipal,-1,false);
	}
	/**
	 * Registers one column in both static templates in the same call, so the n-th field of the
	 * list and the n-th column added to the select describe the same column.
	 */
	private static void addCampo(String psNombreTabla,JFieldDef poCampo,boolean pbEsPrincipal,int plFuncion,boolean pbAddAgrupado){
		poCampo.setPrincipalSN(pbEsPrincipal);
		moListDatosEstatico.getFields().addField(poCampo);
		moSelectEstatica.addCampo(plFuncion,psNombreTabla,poCampo.getNombre());
		// The column goes into the select's grouping list only when asked.
		if (pbAddAgrupado)	moSelectEstatica.addCampoGroup(psNombreTabla,poCampo.getNombre());
	}
	private static void addCampoFuncion(String psNombreTabla,JFieldDef poCampo,int plFuncion){
		// Registers a column with the given function, never as principal and without grouping.
		addCampo(psNombreTabla,poCampo,false,plFuncion,false);
	}
	private static void addCampoYGrupo(String psNombreTabla,JFieldDef poCampo){
		// Registers a column that also goes into the grouping list, never as principal.
		addCampo(psNombreTabla,poCampo,false,-1,true);
	}

	//------------------------------------------------------------------
	// Acceso estatico a los campos y al nombre de la tabla.
	//------------------------------------------------------------------
	public static JFieldDef getFieldEstatico(int plPosi){
		// Reads the static template, so it works without an instance or a data server.
		return moListDatosEstatico.getFields(plPosi);
	}
	public static JFieldDefs getFieldsEstaticos(){
		return moListDatosEstatico.getFields();
	}
	public static String getNombreTabla(){
		return moListDatosEstatico.msTabla;
	}

	//------------------------------------------------------------------
	// Constructor.
	//------------------------------------------------------------------
	public JTFORMEQUIPOSMEDICIONDESVIOS(IServerServidorDatos poServidorDatos ) {
		try {	
			// If building the list throws, the error is only logged and the following lines still
			// run.
			super.moList=(JListDatos)JUtilTabla.clonarFilasListDatos(moListDatosEstatico,true);
		}	catch (Exception e) {
			JDepuracion.anadirTexto(getClass().getName(), e);
		}
		super.moList.moServidor=poServidorDatos;
		super.moList.addListener(this);

	}

	public boolean getPasarCache(){
		// True when the data server already holds cached data under the text of the current
		// select; moSelect must be set first, and this value, not refrescar's own parameter, is
		// what refrescar passes to recuperarDatos as the cache flag.
		boolean lbPasarA=super.moList.moServidor.getEnCache(moSelect.toString())!=null;
		return lbPasarA;
	}

	public JFieldDef getField(int plPosi){
		return super.moList.getFields(plPosi);
	}

	//------------------------------------------------------------------
	// Devuelve el select que se utilizo en la ultima consulta.
	//------------------------------------------------------------------
	public JSelect getSelect(){
		return moSelect;
	}

	
	//------------------------------------------------------------------
	// Carga un registro con los datos de una fila del ListDatos.
	//------------------------------------------------------------------
	private void cargar(IFilaDatos poFila)throws Exception{
	// Collects from the changed row the values of the primary key columns listed in
	// malCamposPrincipales, one value per key column and in the same order.
	String[] lasValores=new String[JTEQUIPOSMEDICIONDESVIOS.malCamposPrincipales.length];
		for (int lPosi=0;lPosi<JTEQUIPOSMEDICIONDESVIOS.malCamposPrincipales.length;lPosi++)
			lasValores[lPosi]=poFila.msCampo(JTEQUIPOSMEDICIONDESVIOS.malCamposPrincipales[lPosi]);
		JListDatosFiltroElem loFiltro= new JListDatosFiltroElem(0,JTEQUIPOSMEDICIONDESVIOS.malCamposPrincipales,lasValores);
		// The filter needs the table's column types and names to turn the key values into a
		// condition on EQUIPOSMEDICIONDESVIOS.
		loFiltro.inicializar("EQUIPOSMEDICIONDESVIOS",JTEQUIPOSMEDICIONDESVIOS.malTipos, JTEQUIPOSMEDICIONDESVIOS.masNombres);
		// A second instance on the same server runs the lookup, so this instance's select is left
		// as it was.
		JTFORMEQUIPOSMEDICIONDESVIOS loCons=new JTFORMEQUIPOSMEDICIONDESVIOS(super.moList.moServidor );
		loCons.crearSelectSimple();
		loCons.moSelect.getWhere().addCondicion(0  ,loFiltro);
		loCons.refrescar(false,false);
		// Copies the first matching row into the current row of this list, so the cursor must
		// already sit on the row to fill; no match throws.
		if (loCons.moList.moveFirst())	super.moList.getFields().cargar(loCons.moList.moFila() );
		else throw new Exception(JTFORMEQUIPOSMEDICIONDESVIOS.class.getName()+"->cargar = No existe el registro de la tabla "+"EQUIPOSMEDICIONDESVIOS");
	}

	//------------------------------------------------------------------
	// Actualiza la lista con la fila recibida segun su tipo de modificacion.
	//------------------------------------------------------------------
	public void addFilaPorClave(IFilaDatos poFila)throws Exception{
		// Case 1 reloads the current row and saves it, case 2 appends a row and fills it, case 3
		// deletes the current row without reading anything; any other code throws.
		switch (poFila.getTipoModif()){
		case 1:
			cargar(poFila);
			super.moList.update(false);
		break;

		case 2:
			// addNew must come before cargar so the data lands in the new row instead of
			// overwriting the current one.
			super.moList.addNew();
			cargar(poFila);
			super.moList.update(false);
		break;

		case 3:
			super.moList.borrar(false);
		break;

		default:throw new Exception("Tipo modificaci\u00f3n incorrecto");
		}
	}
	
	//------------------------------------------------------------------
	// Refresca los datos del cursor (el select ha de estar ya creado).
	//------------------------------------------------------------------
	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception{
		super.moList.recuperarDatos(moSelect,getPasarCache(),0,pbLimpiarCache);
		// Sorts by limit parameter code and then by start date, which keeps the rows of each limit
		// parameter together.
		super.moList.ordenar(new int[]{lPosiCODIGOLIMITESPARAMETROS,lPosiFECHADESDE},false);
	}
		
	public JListDatos getList() {
		return super.moList;
	}

		
	
	
	//------------------------------------------------------------------
	// Crea un Select "simple" (no filtra). Este metodo cambia el 
	// "moSelect" a "select simple".
	//------------------------------------------------------------------
	public void crearSelectSimple(){
		try {
			// Replaces moSelect with a fresh clone of the template, dropping any earlier
			// condition; a clone failure is only printed and leaves moSelect as it was.
			moSelect=(JSelect)moSelectEstatica.clone();
		} catch (CloneNotSupportedException e) {e.printStackTrace();}
	}

	//------------------------------------------------------------------
	// Metodos para acceder a esta tabla desde las tablas relacionadas.
	//------------------------------------------------------------------
	public void crearSelectEQUIPOSMEDICION(String psCODIGOEQUIPOMEDICION){
		// Starting from a fresh select keeps repeated calls from stacking conditions.
		crearSelectSimple();
		JListDatosFiltroConj loFiltro= new JListDatosFiltroConj();
		// Column index 1 is the position of lPosiCODIGOEQUIPOMEDICION, so the condition is on that
		// column with the given code.
		loFiltro.addCondicion(0, 0,  1 , psCODIGOEQUIPOMEDICION);
		loFiltro.inicializar("EQUIPOSMEDICIONDESVIOS",JTEQUIPOSMEDICIONDESVIOS.malTipos, JTEQUIPOSMEDICIONDESVIOS.masNombres);
		moSelect.getWhere().addCondicion(0,loFiltro);
	}
	public void crearSelectLIMITESPARAMETROS(String psCODIGOLIMITESPARAMETROS){
		crearSelectSimple();
		JListDatosFiltroConj loFiltro= new JListDatosFiltroConj();
		// Index 4 is the position of lPosiCODIGOLIMITESPARAMETROS.
		loFiltro.addCondicion(0, 0,  4 , psCODIGOLIMITESPARAMETROS);
		loFiltro.inicializar("EQUIPOSMEDICIONDESVIOS",JTEQUIPOSMEDICIONDESVIOS.malTipos, JTEQUIPOSMEDICIONDESVIOS.masNombres);
		moSelect.getWhere().addCondicion(0,loFiltro);
	}
	public void crearSelect(String psTabla,IFilaDatos poFilaDatosRelac){
		// A null or unmatched table name leaves the unfiltered select; names are matched ignoring
		// case.
		crearSelectSimple();
		if (psTabla!=null){
			// For EQUIPOSMEDICION the code is read from column 0 of the related row, while for the
			// limits table it is read at that table's own position constant.
			if (psTabla.equalsIgnoreCase("EQUIPOSMEDICION")) 	crearSelectEQUIPOSMEDICION(poFilaDatosRelac.msCampo(0));
			if (psTabla.equalsIgnoreCase(JTLIMITESPARAMETROS.msCTabla)) 	crearSelectLIMITESPARAMETROS(poFilaDatosRelac.msCampo(JTLIMITESPARAMETROS.lPosiCODIGOLIMITESPARAMETROS));
		}
	}
}

/*
 * Builds a query over EQUIPOSMEDICION_LINEAS joined to EQUIPOSMEDICION and EQUIPOSLINEAS. It
 * returns the line table's four own columns plus the CODIGOEQUIPOTIPO, MARCA and NSERIE columns of
 * EQUIPOSMEDICION and the NOMBRELINEA column of EQUIPOSLINEAS. The static block defines both joins
 * and registers the eight columns once in a shared field list and select. Each instance gets its
 * own list built from that static list and bound to a data server, and must build its select with
 * crearSelectSimple or a filtered crearSelect method before refrescar. addFilaPorClave re-reads a
 * changed row by primary key through a second instance, so the joined columns are filled as well.
 */
package solnoTra.equipos.consultas;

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

import velmeZa.tablas.JTEQUIPOSLINEAS;
import velmeZa.tablas.JTEQUIPOSMEDICION;
import velmeZa.tablas.JTEQUIPOSMEDICIONLINEAS;

import solnoTra.equipos.tablasExtend.JTEEEQUIPOSLINEAS;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICION;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICIONLINEAS;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

//--------------------------------------------------------------------------------------
// Consulta sobre la tabla EQUIPOSMEDICION_LINEAS unida con EQUIPOSMEDICION y 
// EQUIPOSLINEAS.
//--------------------------------------------------------------------------------------
public class JTFORMEQUIPOSMEDICIONLINEAS extends JSTabla implements  IConsulta {
	/**
	 * Select of this instance; it is null until a crearSelect method runs, and each of them
	 * replaces it with a new clone.
	 */
	private JSelect moSelect;
	/**
	 * Template select shared by every instance; it holds the joins and the column list, and
	 * instances work on clones of it.
	 */
	private static JSelect moSelectEstatica =new JSelect("EQUIPOSMEDICION_LINEAS");
	/**
	 * Template field list shared by every instance, built once by the static block.
	 */
	private static JListDatos moListDatosEstatico =new JListDatos();

	/**
	 * Column positions in the query, fixed by the order of the addCampo calls: 0 to 3 are the line
	 * table's columns, 4 to 6 come from EQUIPOSMEDICION and 7 from EQUIPOSLINEAS.
	 */
	public static final int lPosiCODIGOEQUIPOMEDICION;
	public static final int lPosiCODIGOEQUIPOLINEA;
	public static final int lPosiFECHADESDE;
	public static final int lPosiFECHAHASTA;
	public static final int lPosiEQUIPOTIPO;
	public static final int lPosiEQUIPOMARCA;
	public static final int lPosiEQUIPOSERIE;
	public static final int lPosiLINEA;
	/**
	 * Total column count, 8 once the static block has run.
	 */
	public static final int mclNumeroCampos;

	//------------------------------------------------------------------
	// Tablas unidas y campos de la consulta.
	//------------------------------------------------------------------
	static {
		// Joins EQUIPOSMEDICION by matching the line's CODIGOEQUIPOMEDICION column to the
		// CODIGOEQUIPOMEDICION column of EQUIPOSMEDICION; the joins must be in place before the
		// joined columns are used in a select.
		moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0, "EQUIPOSMEDICION_LINEAS", "EQUIPOSMEDICION",
				new String[]{JTEQUIPOSMEDICIONLINEAS.getCODIGOEQUIPOMEDICIONNombre()},
				new String[]{JTEQUIPOSMEDICION.getCODIGOEQUIPOMEDICIONNombre()}));
		// Joins EQUIPOSLINEAS the same way, through CODIGOEQUIPOLINEA on both sides.
		moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0, "EQUIPOSMEDICION_LINEAS", "EQUIPOSLINEAS",
				new String[]{JTEQUIPOSMEDICIONLINEAS.getCODIGOEQUIPOLINEANombre()},
				new String[]{JTEQUIPOSLINEAS.getCODIGOEQUIPOLINEANombre()}));

		// Definitions of the line table's own columns come from an extended table instance built
		// without a data server, reusing its columns 0 to 3 in the same order.
		JTEEEQUIPOSMEDICIONLINEAS loEQUIPOSMEDICIONLINEAS =new JTEEEQUIPOSMEDICIONLINEAS(null);
		// Gives the static list the table name that getNombreTabla returns.
		moListDatosEstatico.msTabla = "EQUIPOSMEDICION_LINEAS";
		int lPosi=0;

		
		addCampo("EQUIPOSMEDICION_LINEAS", 									loEQUIPOSMEDICIONLINEAS.moList.getFields(0));
		// Each addCampo must be followed by its position assignment before the next one, because
		// lPosi counts the fields added so far; moving a pair would shift every later constant.
		lPosiCODIGOEQUIPOMEDICION = lPosi;lPosi++;

		addCampo("EQUIPOSMEDICION_LINEAS", 									loEQUIPOSMEDICIONLINEAS.moList.getFields(1));
		lPosiCODIGOEQUIPOLINEA = lPosi;lPosi++;

		addCampo("EQUIPOSMEDICION_LINEAS", 									loEQUIPOSMEDICIONLINEAS.moList.getFields(2));
		lPosiFECHADESDE = lPosi;lPosi++;

		addCampo("EQUIPOSMEDICION_LINEAS", 									loEQUIPOSMEDICIONLINEAS.moList.getFields(3));
		lPosiFECHAHASTA = lPosi;lPosi++;


		//----------------------------------- Campos de EQUIPOSMEDICION --------------------------------------------------------------------
		JTEEEQUIPOSMEDICION loEQUIPOSMEDICION	 =new JTEEEQUIPOSMEDICION(null);
		// Each joined column is registered under its own table name, so the select asks that
		// table, not the line table, for the column.
		addCampo("EQUIPOSMEDICION", 								   	 loEQUIPOSMEDICION.getCODIGOEQUIPOTIPO());
		lPosiEQUIPOTIPO = lPosi;lPosi++;

		addCampo("EQUIPOSMEDICION", 								  	 loEQUIPOSMEDICION.getMARCA());
		lPosiEQUIPOMARCA = lPosi;lPosi++;

		addCampo("EQUIPOSMEDICION", 								  	 loEQUIPOSMEDICION.getNSERIE());
		lPosiEQUIPOSERIE = lPosi;lPosi++;


		//------------------------------------ Campos de EQUIPOSLINEAS --------------------------------------------------------------------
		JTEEEQUIPOSLINEAS loEQUIPOSLINEAS 	 =new JTEEEQUIPOSLINEAS(null);
		// The line name comes from EQUIPOSLINEAS and takes the last position, 7.
		addCampo("EQUIPOSLINEAS", 								   	 loEQUIPOSLINEAS.getNOMBRELINEA());
		lPosiLINEA = lPosi;lPosi++;

			
		//-----------------------------------------------------------------------------------------------------------------------------------------
		mclNumeroCampos=lPosi;
	}

	//------------------------------------------------------------------
	// Añadir campos a la lista de campos estatica.
	//------------------------------------------------------------------
	private static void addCampo(String psNombreTabla,JFieldDef poCampo){
		// Keeps the field's own principal flag, so the key columns keep their marking in the
		// query.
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
		// The column goes into the grouping list only when asked.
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
	public JTFORMEQUIPOSMEDICIONLINEAS(IServerServidorDatos poServidorDatos ) {
		try {	
			// Each instance gets its own list built from the static template; if that throws, the
			// error is only logged and the following lines still run.
			super.moList=(JListDatos)JUtilTabla.clonarFilasListDatos(moListDatosEstatico,true);
		}	catch (Exception e) {
			JDepuracion.anadirTexto(getClass().getName(), e);
		}
		super.moList.moServidor=poServidorDatos;
		super.moList.addListener(this);

	}

	//------------------------------------------------------------------
	// Las lineas no se pasan nunca a cache.
	//------------------------------------------------------------------
	public boolean getPasarCache(){
		// refrescar passes this value to recuperarDatos, so the cache flag sent with the query is
		// always false.
		return false;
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
	// malCamposPrincipales, in the same order as the key columns.
	String[] lasValores=new String[JTEQUIPOSMEDICIONLINEAS.malCamposPrincipales.length];
		for (int lPosi=0;lPosi<JTEQUIPOSMEDICIONLINEAS.malCamposPrincipales.length;lPosi++)
			lasValores[lPosi]=poFila.msCampo(JTEQUIPOSMEDICIONLINEAS.malCamposPrincipales[lPosi]);
		JListDatosFiltroElem loFiltro= new JListDatosFiltroElem(0,JTEQUIPOSMEDICIONLINEAS.malCamposPrincipales,lasValores);
		// The filter needs the line table's column types and names to turn the key values into a
		// condition on EQUIPOSMEDICION_LINEAS.
		loFiltro.inicializar("EQUIPOSMEDICION_LINEAS",JTEQUIPOSMEDICIONLINEAS.malTipos, JTEQUIPOSMEDICIONLINEAS.masNombres);
		// A second instance on the same server runs the keyed lookup through the full joined
		// select, so the copied row also carries the EQUIPOSMEDICION and EQUIPOSLINEAS columns,
		// and this instance's select is left as it was.
		JTFORMEQUIPOSMEDICIONLINEAS loCons=new JTFORMEQUIPOSMEDICIONLINEAS(super.moList.moServidor );
		loCons.crearSelectSimple();
		loCons.moSelect.getWhere().addCondicion(0,loFiltro);
		loCons.refrescar(false,false);
		// Copies the first matching row into the current row of this list, so the cursor must
		// already sit on the row to fill; no match throws.
		if (loCons.moList.moveFirst())	super.moList.getFields().cargar(loCons.moList.moFila() );
		else throw new Exception(JTFORMEQUIPOSMEDICIONLINEAS.class.getName()+"->cargar = No existe el registro de la tabla "+"EQUIPOSMEDICION_LINEAS");
	}

	//------------------------------------------------------------------
	// Actualiza la lista con la fila recibida segun su tipo de modificacion.
	//------------------------------------------------------------------
	public void addFilaPorClave(IFilaDatos poFila)throws Exception{
		// Case 1 reloads the current row and saves it, case 2 appends a row and fills it, case 3
		// deletes the current row without a lookup.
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

			// Any other modification code is rejected with an exception.
			default:throw new Exception("Tipo modificaci\u00ef\u00bf\u0153n incorrecto");
		}
	}

	//------------------------------------------------------------------
	// Refresca los datos del cursor (el select ha de estar ya creado).
	//------------------------------------------------------------------
	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception{
		super.moList.recuperarDatos(moSelect,getPasarCache(),0,pbLimpiarCache);
		// Orders the loaded lines by start date only.
		super.moList.ordenar(new int[]{lPosiFECHADESDE},false);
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
			// Replaces moSelect with a fresh clone of the template, joins included, dropping
			// earlier conditions; a clone failure is only printed and leaves moSelect as it was.
			moSelect=(JSelect)moSelectEstatica.clone();
		} catch (CloneNotSupportedException e) {e.printStackTrace();}
	}

	//------------------------------------------------------------------
	// Metodos para acceder a esta tabla desde las tablas relacionadas.
	//------------------------------------------------------------------
	public void crearSelectEQUIPOSLINEAS(String psCODIGOEQUIPOLINEA){
		// Starting from a fresh select keeps repeated calls from stacking conditions.
		crearSelectSimple();
		JListDatosFiltroConj loFiltro= new JListDatosFiltroConj();
		// Column index 1 is the position of lPosiCODIGOEQUIPOLINEA, so the condition is on the
		// line code with the given value.
		loFiltro.addCondicion(0, 0,  1 , psCODIGOEQUIPOLINEA);
		loFiltro.inicializar("EQUIPOSMEDICION_LINEAS",JTEQUIPOSMEDICIONLINEAS.malTipos, JTEQUIPOSMEDICIONLINEAS.masNombres);
		moSelect.getWhere().addCondicion(0,loFiltro);
	}
	public void crearSelectEQUIPOSMEDICION(String psCODIGOEQUIPOMEDICION){
		crearSelectSimple();
		JListDatosFiltroConj loFiltro= new JListDatosFiltroConj();
		// Index 0 is the position of lPosiCODIGOEQUIPOMEDICION.
		loFiltro.addCondicion(0, 0,  0 , psCODIGOEQUIPOMEDICION);
		loFiltro.inicializar("EQUIPOSMEDICION_LINEAS",JTEQUIPOSMEDICIONLINEAS.malTipos, JTEQUIPOSMEDICIONLINEAS.masNombres);
		moSelect.getWhere().addCondicion(0,loFiltro);
	}
	public void crearSelect(String psTabla,IFilaDatos poFilaDatosRelac){
		// A null or unmatched table name leaves the unfiltered select; names are matched ignoring
		// case.
		crearSelectSimple();
		if (psTabla!=null){
			// Both related tables supply their code from column 0 of the related row.
			if (psTabla.equalsIgnoreCase("EQUIPOSLINEAS")) 		crearSelectEQUIPOSLINEAS(poFilaDatosRelac.msCampo(0));
			if (psTabla.equalsIgnoreCase("EQUIPOSMEDICION")) 		crearSelectEQUIPOSMEDICION(poFilaDatosRelac.msCampo(0));

		}
	}
}

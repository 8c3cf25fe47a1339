/*
 * Looks up and filters defect-type rows for a vehicle reception. A lazily loaded full table,
 * sorted on column 0, serves single-code lookups. Per group, day and category tables are loaded
 * through a date and category filter, narrowed to the group and kept in a static cache. The
 * string-parameter getFiltro builds the detailed filter that Filtrar applies to an instance and
 * that isDefectoBueno runs against the cached group table to decide whether a defect may be
 * marked, optionally also requiring it in the traceability list. comprobarDefectosEspeciales adds
 * or removes light-severity traceability defects according to the inspection type and vehicle
 * flags, limited to the permitted groups.
 */
package velmeZa.tablas2;

import ListDatos.IFilaDatos;
import ListDatos.IListDatosFiltro;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;

import velmeZa.tablas.JTTIPOSDEFECTOS;
import velmeZa.tablas.JTTIPOSINSPECCION;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;
import velmeZa.transmisionesYDatos.JDefecto;
import velmeZa.transmisionesYDatos.JDefectos;

import utiles.IListaElementos;
import utiles.JDateEdu;
import utiles.JDepuracion;
import utiles.JListaElementos;

public class JTTIPOSDEFECTOS2 extends JTTIPOSDEFECTOS {
	private static final long serialVersionUID = 1L;

	//VER SI ES NECESARIO CARGAR SOLO LOS TIPOS DE DEFECTOS BUENOS
	private static IListaElementos moListaTiposDefectos = new JListaElementos();

	/**
	 * Value in column 3 that both filters accept alongside the requested category, so rows
	 * carrying it pass whatever category is asked for.
	 */
	public static final String mcsCategoriaTodos = "X";
	
	//**************************************************************************************************************
	public JTTIPOSDEFECTOS2(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
	}//public JTTIPOSDEFECTOS2
	//**************************************************************************************************************
	private static JTTIPOSDEFECTOS2 moTiposDefectos; 
	/**
	 * The first call reads all rows and sorts on column 0 so getTabla2 can binary-search by code;
	 * the field is assigned before loading, so if the load throws, later calls get that same
	 * partly loaded instance back.
	 */
	private static synchronized JTTIPOSDEFECTOS2 getTodosRegistros(IServerServidorDatos poServer) throws Exception{
		if (moTiposDefectos == null){
			moTiposDefectos = new JTTIPOSDEFECTOS2(poServer);
			
			moTiposDefectos.recuperarTodosNormal(true);
			moTiposDefectos.moList.ordenar(0);
		}//if (moTiposDefectos == null){
		return moTiposDefectos;
	}//private static synchronized JTTIPOSDEFECTOS2 getTodosRegistros(IServerServidorDatos poServer) throws Exception{
	//**************************************************************************************************************
	public static synchronized JTTIPOSDEFECTOS2 getTabla2(String psCodigoTipoDefecto, IServerServidorDatos poServer) throws Exception{
		JTTIPOSDEFECTOS2 loTipo = new JTTIPOSDEFECTOS2(poServer);
		
		// The code relies on buscarBinomial leaving the shared list positioned on the found row,
		// which moFila() then reads; holding the class lock in these synchronized methods keeps
		// another getTabla2 from moving that cursor in between.
		if (getTodosRegistros(poServer).moList.buscarBinomial(new int[]{0}, new String[]{psCodigoTipoDefecto})){
			// A clone is added so the returned table does not share its row object with the cached
			// one; an unknown code returns an empty table, not null.
			loTipo.moList.add((IFilaDatos)getTodosRegistros(poServer).moList.moFila().clone());
			loTipo.moList.moveFirst();
		}//	if (getTodosRegistros(poServer).moList.buscarBinomial(new int[]{0}, new String[]{psCodigoTipoDefecto})){
		return loTipo;
	}//public static synchronized JTTIPOSDEFECTOS2 getTabla2(String psCodigoTipoDefecto, IServerServidorDatos poServer) throws Exception{
	//**************************************************************************************************************
	private static IListDatosFiltro getFiltro(JDateEdu poFecha, String psCategoria){
		JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();

		loFiltro.addCondicion(0,0, new int[]  {10},
		   						   new String[]{"0"});//Que no este dado de baja	

		loFiltro.addCondicion(0,2, new int[]  {5},
		  		                   new String[]{poFecha.msFormatear("dd/MM/yyyy")});

		loFiltro.addCondicion(0,-2, new int[]  {4},
		  		                   new String[]{poFecha.msFormatear("dd/MM/yyyy")});
		
		JListDatosFiltroConj loFiltroAux = new JListDatosFiltroConj();
		loFiltroAux.addCondicion(0,0, new int[]  {3},
				                      new String[]{"X"});
		loFiltroAux.addCondicion(1,0, new int[]  {3},
          		                      new String[]{psCategoria});
		// The category alternatives are attached as one grouped condition, so they are evaluated
		// together before being combined with the status and date conditions.
		loFiltro.addCondicion(0,loFiltroAux);      		

		return loFiltro;
	}//private static IListDatosFiltro getFiltro(JDateEdu poFecha, String psCategoria){
	//**************************************************************************************************************
	private static JTTIPOSDEFECTOS2 cargarListDatos(IServerServidorDatos poServer, JDateEdu poFecha, String psCategoria, boolean pbEsSegundoPlano) throws Exception{
		long lInicio = System.currentTimeMillis();
		JTTIPOSDEFECTOS2 loTipos = new JTTIPOSDEFECTOS2(poServer);
		if (pbEsSegundoPlano){
			loTipos.recuperarFiltrados(getFiltro(poFecha, psCategoria), true, true);
		}//if (pbEsSegundoPlano){
		else{
			loTipos.recuperarFiltradosNormal(getFiltro(poFecha, psCategoria), true);
		}//else if (pbEsSegundoPlano){
		JDepuracion.anadirTexto(0, JTTIPOSDEFECTOS2.class.getName(), "Recuperar tipos defectos: " + String.valueOf(System.currentTimeMillis() - lInicio));
		return loTipos;
	}//private static JTTIPOSDEFECTOS2 cargarListDatos(IServerServidorDatos poServer, JDateEdu poFecha, String psCategoria, boolean pbEsSegundoPlano){
	//**************************************************************************************************************
	public static void precarga(IServerServidorDatos poServer, JDateEdu poFecha, String psCategoria) throws Exception{
		// Runs the background-flag load for the given day and category and discards the resulting
		// table.
		cargarListDatos(poServer,  poFecha, psCategoria, true);
	}//public static void precarga(IServerServidorDatos poServer, JDateEdu poFecha, String psCategoria){
	//**************************************************************************************************************
	private static JTTIPOSDEFECTOS2 moTipoDefecto(int plGrupo, String psFecha, String psCategoria){
		for (int i = 0 ; i < moListaTiposDefectos.size();i++){
			JTiposDefectosCategoriaGrupo loTipo = (JTiposDefectosCategoriaGrupo)moListaTiposDefectos.get(i);
			if ((loTipo.mlGrupo == plGrupo)&&
				(loTipo.msCategoria.compareTo(psCategoria) == 0)&&	
				(loTipo.msFecha.equalsIgnoreCase(psFecha))){
					return loTipo.moTiposDefectos;
			}//if ((loTipo.mlGrupo == plGrupo)&&(loTipo.msCategoria.compareTo(psCategoria) == 0)&&(loTipo.msFecha.equalsIgnoreCase(psFecha))){
		}//for (int i = 0 ; i < moListaTiposDefectos.size();i++){				
		return null;
	}//private static JTTIPOSDEFECTOS2 moTipoDefecto(int plGrupo, String psFecha, String psCategoria){	
	//**************************************************************************************************************
	public static JTTIPOSDEFECTOS2 getTiposDefectosGrupo(IServerServidorDatos poServer, int plGrupo, JDateEdu poFecha, String psCategoria) throws Exception{
		
		// The cache key uses the day only, so two dates on the same calendar day share an entry;
		// for example group 6 with category C asked twice that day loads once.
		JTTIPOSDEFECTOS2 loTipos = moTipoDefecto(plGrupo, poFecha.msFormatear("dd/MM/yyyy"), psCategoria);

		if (loTipos == null){
			// On a miss, rows come from the non-background load, are narrowed to the group and
			// sorted on column 2, then cached; every later caller receives this same instance, so
			// changing its filter affects later lookups.
			loTipos = cargarListDatos(poServer, poFecha, psCategoria, false);
			long lInicio = System.currentTimeMillis();				
			// The group condition goes on the table's own list filter on top of the load filter,
			// comparing column 1 with the group as text, for example "6".
			loTipos.moList.getFiltro().addCondicion(0,0,1,String.valueOf(plGrupo));

			loTipos.moList.filtrar();		
			loTipos.moList.ordenar(2);
			
			moListaTiposDefectos.add(new JTiposDefectosCategoriaGrupo(poFecha.msFormatear("dd/MM/yyyy"),psCategoria,plGrupo, loTipos));
			// This timing covers only the in-memory filter and sort; cargarListDatos already logs
			// the load.
			System.out.println("filtrar tipos defectos: " + String.valueOf(System.currentTimeMillis() - lInicio));
		}//if (loTipos == null){
		
		return loTipos;
	}//getTiposDefectosGrupo 
	//**************************************************************************************************************
	
	//**************************************************************************************************************
	public static JTTIPOSDEFECTOS2 getTiposDefectosGrupoNumero(IServerServidorDatos poServer, int plGrupo, int plGrupoNumero, JDateEdu poFecha, String psCategoria) throws Exception{
		// Unlike getTiposDefectosGrupo, this loads from the server on every call and caches
		// nothing; it narrows columns 1 and 2 to the group and number, for example 6 and 8 for
		// defect 6.8.
		JTTIPOSDEFECTOS2 loTipos = cargarListDatos(poServer, poFecha, psCategoria, false);
		
		loTipos.moList.getFiltro().addCondicion(0,0, new int[]{1, 2}, new String[]{String.valueOf(plGrupo), String.valueOf(plGrupoNumero)});
		loTipos.moList.filtrar();

		return loTipos;
	}
	//**************************************************************************************************************
	//****************************************************************************************************************************
	public static JListDatosFiltroConj getFiltro(String psFecha, String psCategoria, String psGrupo, String psNumero, boolean pbSoloHabilitado, String psSubCategoria, 
				                                 String psTipoMotor, boolean pbConMedioAmbienteForzado, String psCodigoTipoInspeccion, boolean pbSOLOTIPOSDEFECTOSPROPIOSN, String psFechaMatr){
		// If psFecha is null or empty, the method returns a filter with no conditions and skips
		// inicializar, which Filtrar treats as no filtering. psCodigoTipoInspeccion must not be
		// null because equals is called on it.
		JListDatosFiltroConj lsFiltro = new JListDatosFiltroConj();

		if ((psFecha != null)&&(!psFecha.equals(""))){//Si no hay fecha mal vamos

			if (pbSoloHabilitado){
				lsFiltro.addCondicionAND(-3, 10, "1");//Que no este dado de baja
			}//if (pbSoloHabilitado){

			// Group (column 1) and number (column 2) are added only when given, so an empty
			// psNumero keeps every number of the group.
			if ((psGrupo != null)&&(!psGrupo.equals(""))){
				lsFiltro.addCondicionAND(0, 1, psGrupo);
			}//if ((psGrupo != null)&&(!psGrupo.equals(""))){
			if ((psNumero != null)&&(!psNumero.equals(""))){
				lsFiltro.addCondicionAND(0, 2, psNumero);
			}//if ((psNumero != null)&&(!psNumero.equals(""))){

			// The day is compared with column 4 using -2 and with column 5 using 2, the same
			// columns the load-time getFiltro uses.
			lsFiltro.addCondicionAND(-2, 4, psFecha);

			lsFiltro.addCondicionAND(2, 5, psFecha);
			
			//FeidaVariaciones
			if ((psFechaMatr != null)&&(!psFechaMatr.equals(""))){
				// Matriculation window: one group compares column 23 with psFechaMatr using -2 or
				// accepts an empty column 23, the other does the same for column 24 using 2, so an
				// empty column leaves that side open.
				JListDatosFiltroConj lsFiltroAux1 = new JListDatosFiltroConj();
				lsFiltroAux1.addCondicionAND(-2, 23, psFechaMatr);
				lsFiltroAux1.addCondicionOR(0, 23, "");
				JListDatosFiltroConj lsFiltroAux2 = new JListDatosFiltroConj();
				lsFiltroAux2.addCondicionAND(2, 24, psFechaMatr);
				lsFiltroAux2.addCondicionOR(0, 24, "");
				JListDatosFiltroConj lsFiltroAux = new JListDatosFiltroConj();
				lsFiltroAux.addCondicion(0, lsFiltroAux1);
				lsFiltroAux.addCondicion(0, lsFiltroAux2);
				lsFiltro.addCondicion(0, lsFiltroAux);
			}//if ((psFechaMatr != null)&&(!psFechaMatr.equals(""))){//FeidaVariaciones
				
			// Subcategories "1" to "6" map to flag columns 11 to 16, so "3" tests column 13; any
			// other non-empty value adds nothing, while null or empty tests column 25 instead.
			if ((psSubCategoria != null)&&(!psSubCategoria.equals(""))){
				if (psSubCategoria.equals("1")){
					lsFiltro.addCondicionAND(-3, 11, "1");
				}//if (psSubCategoria.equals("1")){
				if (psSubCategoria.equals("2")){
					lsFiltro.addCondicionAND(-3, 12, "1");
				}//if (psSubCategoria.equals("2")){

				if (psSubCategoria.equals("3")){
					lsFiltro.addCondicionAND(-3, 13, "1");
				}//if (psSubCategoria.equals("3")){
				if (psSubCategoria.equals("4")){
					lsFiltro.addCondicionAND(-3, 14, "1");
				}//if (psSubCategoria.equals("4")){

				if (psSubCategoria.equals("5")){
					lsFiltro.addCondicionAND(-3, 15, "1");
				}//if (psSubCategoria.equals("5")){
				if (psSubCategoria.equals("6")){
					lsFiltro.addCondicionAND(-3, 16, "1");
				}//if (psSubCategoria.equals("6")){

			}//if ((psSubCategoria != null)&&(!psSubCategoria.equals(""))){
			else{//else if ((psSubCategoria != null)&&(!psSubCategoria.equals(""))){
				lsFiltro.addCondicionAND(-3, 25, "1");					
			}//else if ((psSubCategoria != null)&&(!psSubCategoria.equals(""))){
			
			// Codes match ignoring case: D selects column 19, G/C column 17 and G/S column 18. Any
			// other code adds all three only when pbConMedioAmbienteForzado, and a null motor adds
			// none. Only these exact codes count, so a hybrid such as H/D falls to the forced
			// branch.
			if (psTipoMotor != null){
				if (psTipoMotor.equalsIgnoreCase(JTTIPOSMOTOR2.mcsDiesel)){
					lsFiltro.addCondicionAND(-3, 19, "1");
				}//if (psTipoMotor.equalsIgnoreCase(JTTIPOSMOTOR2.mcsDiesel)){
				else if (psTipoMotor.equalsIgnoreCase(JTTIPOSMOTOR2.mcsGasolinaCatalizada)){
					lsFiltro.addCondicionAND(-3, 17, "1");
				}//else if (psTipoMotor.equalsIgnoreCase(JTTIPOSMOTOR2.mcsGasolinaCatalizada)){
				else if (((psTipoMotor.equalsIgnoreCase(JTTIPOSMOTOR2.mcsGasolinaSinCatalizar)))){
					lsFiltro.addCondicionAND(-3, 18, "1");
				}//else if (((psTipoMotor.equalsIgnoreCase(JTTIPOSMOTOR2.mcsGasolinaSinCatalizar)))){
				else if (pbConMedioAmbienteForzado){
					lsFiltro.addCondicionAND(-3, 19, "1");						

					lsFiltro.addCondicionAND(-3, 17, "1");

					lsFiltro.addCondicionAND(-3, 18, "1");					
				}//else if (pbConMedioAmbienteForzado){
			}//if (psTipoMotor != null){

			// Three cases: an empty code adds nothing. A code with pbSOLOTIPOSDEFECTOSPROPIOSN
			// true requires column 22 to equal the code or column 1 to equal "1"; for example,
			// code 5 keeps type-5 rows and every group-1 row. A code with the flag false requires
			// an empty column 22 through the next if.
			if ((psCodigoTipoInspeccion.equals(""))||(!pbSOLOTIPOSDEFECTOSPROPIOSN)){
				//Nada
			}//if ((psCodigoTipoInspeccion.equals(""))||(!pbSOLOTIPOSDEFECTOSPROPIOSN)){
			else{
				JListDatosFiltroConj lsFiltroAux = new JListDatosFiltroConj();
				lsFiltroAux.addCondicionAND(0, 22, psCodigoTipoInspeccion);
				lsFiltroAux.addCondicionOR(0, 1, "1");
				lsFiltro.addCondicion(0, lsFiltroAux);
			}//else if ((psCodigoTipoInspeccion.equals(""))||(!pbSOLOTIPOSDEFECTOSPROPIOSN)){					
			
			if ((!psCodigoTipoInspeccion.equals(""))&&(!pbSOLOTIPOSDEFECTOSPROPIOSN)){
				lsFiltro.addCondicionAND(0, 22, "");//Perdonar los propios.
			}//if ((!psCodigoTipoInspeccion.equals(""))&&(!pbSOLOTIPOSDEFECTOSPROPIOSN)){
			
			// Category always comes last: column 3 must be mcsCategoriaTodos or psCategoria,
			// grouped so the OR stays inside this pair.
			JListDatosFiltroConj lsFiltroAux = new JListDatosFiltroConj();
			lsFiltroAux.addCondicionAND(0,3, JTTIPOSDEFECTOS2.mcsCategoriaTodos);			
			lsFiltroAux.addCondicionOR(0,3, psCategoria);
			lsFiltro.addCondicion(0,lsFiltroAux);				
			// Names the filter and gives it the class's malTipos and masNombres; this is reached
			// only when a date was given.
			lsFiltro.inicializar("TIPOS DEFECTOS", malTipos, masNombres);
		}//if ((psFecha != null)&&(!psFecha.equals(""))){//Si no hay fecha mal vamos
		return lsFiltro;	
	}//public static JListDatosFiltroConj getFiltro(String psFecha, String psCategoria, String psGrupo, String psNumero, ...){
	//**************************************************************************************************************************
	//**************************************************************************************************************************
	public void Filtrar(String psFecha, String psCategoria, String psGrupo, String psNumero, boolean pbSoloHabilitado, String psSubCategoria, String psTipoMotor, boolean pbConMedioAmbiente, String psCodigoTipoInspeccion, boolean pbSOLOTIPOSDEFECTOSPROPIOSN, String psFechaMatr){
		// Clearing the conditions and calling filtrarNulo first means each call starts from the
		// whole list, so filters from earlier calls do not stack; with no date the list stays
		// unfiltered.
		this.moList.getFiltro().Clear();
		this.moList.filtrarNulo();
		
		JListDatosFiltroConj lsFiltro = getFiltro(psFecha, psCategoria, psGrupo, psNumero, pbSoloHabilitado, psSubCategoria, psTipoMotor, pbConMedioAmbiente, psCodigoTipoInspeccion, pbSOLOTIPOSDEFECTOSPROPIOSN, psFechaMatr);
		if (lsFiltro.mbAlgunaCond()){
			this.moList.getFiltro().addCondicion(0, lsFiltro);					
			this.moList.filtrar();
		}//if (lsFiltro.mbAlgunaCond()){
	}//public void Filtrar(String psFecha, String psCategoria, String psGrupo, String psNumero, boolean pbSoloHabilitado, ...){
	//**************************************************************************************************************************

	public static boolean isDefectoBueno(IServerServidorDatos poServer, JDefecto poDefecto, JDatosRecepcionEnviar poDatos, boolean pbConException, boolean pbContrazabilidad) throws Exception{
		// Defect 1.1 from a later visit (mlOrden over 1), and any group-1 defect when
		// isITVMurcia() holds, are accepted without lookups. Otherwise the group must be in
		// msGruposDefectos, and then a row matching the full filter must exist in the cached group
		// table. Early-accepted defects still go through the traceability check below.
		boolean lbDefectoBueno = true;
		boolean lbContinuar = true;		
		JTTIPOSDEFECTOS2 loTipoDefec = null;
		IListDatosFiltro loFiltro = null;

		//El defecto 1.1 se admite siempre a partir de la segunda visita
		if ((poDefecto.getGrupo() == 1)&&(poDefecto.getGrupoNumero() == 1)&&(poDatos.mlOrden > 1)){
			lbContinuar = false;
			lbDefectoBueno = true;
		}//if ((poDefecto.getGrupo() == 1)&&(poDefecto.getGrupoNumero() == 1)&&(poDatos.mlOrden > 1)){
		
		if ((1 == poDefecto.getGrupo())&&(poDatos.getDatosGenerales().isITVMurcia())){
			lbContinuar = false;
			lbDefectoBueno = true;
		}//if ((1 == poDefecto.getGrupo())&&(poDatos.getDatosGenerales().isITVMurcia())){

		if (lbContinuar){
			lbDefectoBueno = isEstaEnGrupo(poDatos.msGruposDefectos, poDefecto.getGrupo());
			lbContinuar = lbDefectoBueno;
		}//if (lbContinuar){
		if (lbContinuar){
			// This may load and cache the group table on first use, so it can throw before any
			// filter is built.
			loTipoDefec = JTTIPOSDEFECTOS2.getTiposDefectosGrupo(poServer, poDefecto.getGrupo(),poDatos.moFechaRecepcion,poDatos.msCategoria);
		}//if (lbContinuar){
		if (lbContinuar){
			JTTIPOSINSPECCION2 loTipo = poDatos.getTiposInspeccion();
			// Only enabled rows are searched; pbConMedioAmbienteForzado is false and psFechaMatr
			// is empty, so an unlisted motor adds no motor condition and columns 23 and 24 are not
			// checked.
			loFiltro = JTTIPOSDEFECTOS2.getFiltro(poDatos.moFechaRecepcion.toString(), poDatos.msCategoria, String.valueOf(poDefecto.getGrupo()), String.valueOf(poDefecto.getGrupoNumero()), true, poDatos.msCategoriaSub, poDatos.msMotor, false, String.valueOf(poDatos.mlTipoInspecion), loTipo.getSOLOTIPOSDEFECTOSPROPIOSN().getBoolean(), "");
		}//if (lbContinuar){

		if (lbContinuar){
			lbDefectoBueno = loTipoDefec.moList.buscar(loFiltro);
		}//if (lbContinuar){
		
		// With pbConException a rejection throws instead of returning false, and the traceability
		// step is not reached.
		if ((!lbDefectoBueno)&&(pbConException)){
			throw new Exception("No se puede marcar el defecto");
		}//if ((!lbDefectoBueno)&&(pbConException)){

		//Mirar que en trazabilidad esten los defectos ...		
		if ((lbDefectoBueno)&&(pbContrazabilidad)){
			if (poDatos.moDefectosTrazabilidadActual != null){
				// A severity "L" clone is looked up, the severity addDeleteDefecto gives
				// traceability defects, leaving the caller's defect unchanged; with no
				// traceability list the check passes.
				JDefecto loDefectAux = (JDefecto)poDefecto.clone();
				loDefectAux.setGravedad("L");
				JDefecto loDefectraza = poDatos.moDefectosTrazabilidadActual.getDefecto(loDefectAux);
				if (loDefectraza == null){
					lbDefectoBueno = false;
					if (pbConException){
						throw new Exception("Debe marcar el defecto " + poDefecto.msDefecto() + " en trazabilidad para poder hacer uso de el");
					}//if (pbConException){
				}//if (loDefectraza == null){
			}//if (poDatos.moDefectosTrazabilidadActual != null){
		}//if ((lbDefectoBueno)&&(pbContrazabilidad)){
		return lbDefectoBueno;
	}//public static boolean isDefectoBueno(IServerServidorDatos poServer, JDefecto poDefecto, JDatosRecepcionEnviar poDatos, boolean pbConException, boolean pbContrazabilidad) throws Exception{
	//****************************************************************************************************
	public static boolean isEstaEnGrupo(String psGruposPermitidos, int plGrupo){
		// Converts the group number to text for the comma-list check.
		return isEstaEnGrupo(psGruposPermitidos, String.valueOf(plGrupo));
	}//public static boolean isEstaEnGrupo(String psGruposPermitidos, int plGrupo){
	//****************************************************************************************************
	public static boolean isEstaEnGrupo(String psGruposPermitidos, String psGrupo){
		boolean lbResult = false;
		// Matches psGrupo as "g," at the start, ",g," inside, the whole list, or ",g" at the end;
		// a null or empty list allows every group. Example: for list "11,2" and group "1", "1,"
		// appears at index 1 rather than 0, and there is no ",1," or ",1" ending, so the result is
		// false. Only psGrupo is trimmed, so "1, 2" does not match group 2, and a null psGrupo
		// throws.
		psGrupo = psGrupo.trim();
		if ((psGruposPermitidos == null)||(psGruposPermitidos.equals(""))){
			lbResult = true;//Si no le pasan nada es que habilita todos los defectos...(administracion) 
		}//if ((psGruposPermitidos == null)||(psGruposPermitidos.equals(""))){
		else{
			if ((psGruposPermitidos.indexOf(psGrupo+",")) == 0){ 
				lbResult = true;
			}//if ((psGruposPermitidos.indexOf(psGrupo+",")) == 0){				
			else if (psGruposPermitidos.indexOf(","+psGrupo+",") >= 0){
				lbResult = true;	
			}//else if ((psGruposPermitidos.indexOf(","+psGrupo+",") >= 0)){
			else if ((psGruposPermitidos.equals(psGrupo))||(psGruposPermitidos.endsWith(","+psGrupo))){
				lbResult = true;	
			}//else if ((psGruposPermitidos.equals(psGrupo))||(psGruposPermitidos.endsWith(","+psGrupo))){			
		}//else if ((psGruposPermitidos == null)||(psGruposPermitidos.equals(""))){
		return lbResult;
	}//public static boolean isEstaEnGrupo(String psGruposPermitidos, String psGrupo){
	//****************************************************************************************************
	public static boolean isUsarAtribCabina(String psClasif){
		// Exact text match; only these three classifications enable the cabin-dependent defects in
		// comprobarDefectosEspeciales, and a null value throws.
		return ((psClasif.equals("50"))||(psClasif.equals("500"))||(psClasif.equals("5000")));
	}//public static boolean isUsarAtribCabina(String psClasif){
	//****************************************************************************************************
	public static void comprobarDefectosEspeciales(JTTIPOSINSPECCION poTIPOSINSPECCION, JDefectos poLista, JDatosRecepcionEnviar poCalculo)throws Exception{
		// When the inspection code equals mclAlicanteTaximetro, defects 1.1 to 1.3 and 11.1 to
		// 11.5 are added unconditionally. Then, only for inspection types that neither restrict to
		// their own defects nor skip traceability, and when mlOrden is below 2, each listed defect
		// is added if its vehicle flag is true and removed if it is false.
		if (poTIPOSINSPECCION.getCODIGOTIPOINSPECCION().getInteger() == JTTIPOSINSPECCION2.mclAlicanteTaximetro){//Es taxi ...
			addDeleteDefecto(poLista, 1, 1, true, poCalculo.msGruposDefectos);//Añadir a no conformidades defecto
			addDeleteDefecto(poLista, 1, 2, true, poCalculo.msGruposDefectos);//Añadir a no conformidades defecto
			addDeleteDefecto(poLista, 1, 3, true, poCalculo.msGruposDefectos);//Añadir a no conformidades defecto

			addDeleteDefecto(poLista, 11, 1, true, poCalculo.msGruposDefectos);//Añadir a no conformidades defecto
			addDeleteDefecto(poLista, 11, 2, true, poCalculo.msGruposDefectos);//Añadir a no conformidades defecto
			addDeleteDefecto(poLista, 11, 3, true, poCalculo.msGruposDefectos);//Añadir a no conformidades defecto
			addDeleteDefecto(poLista, 11, 4, true, poCalculo.msGruposDefectos);//Añadir a no conformidades defecto
			addDeleteDefecto(poLista, 11, 5, true, poCalculo.msGruposDefectos);//Añadir a no conformidades defecto
		}//if (poTIPOSINSPECCION.getCODIGOTIPOINSPECCION().getInteger() == mclAlicanteTaximetro){//Es taxi ...

		if	((!poTIPOSINSPECCION.getSOLOTIPOSDEFECTOSPROPIOSN().getBoolean())&&
			 (!poTIPOSINSPECCION.getSINTRAZABILIDADSN().getBoolean())&&
			 (poCalculo.mlOrden < 2)
		   ){

			addDeleteDefecto(poLista, 2, 3, poCalculo.mbENGANCHE, poCalculo.msGruposDefectos);
			addDeleteDefecto(poLista,2,11,poCalculo.mbRuedaRepExterior, poCalculo.msGruposDefectos);
			addDeleteDefecto(poLista,7,5,poCalculo.mbSERVODIRECCION, poCalculo.msGruposDefectos);
			addDeleteDefecto(poLista,10,1,poCalculo.mbTRANSMERCPELIG, poCalculo.msGruposDefectos);
			addDeleteDefecto(poLista,6,5, poCalculo.mbABS, poCalculo.msGruposDefectos);
			
			// 6.8 and 6.9 need mbFrenosNeumSN with mbEsRemolque false, so they are removed for a
			// trailer even when mbFrenosNeumSN is set.
			addDeleteDefecto(poLista,6,8, ((poCalculo.mbFrenosNeumSN)&&(!poCalculo.mbEsRemolque)), poCalculo.msGruposDefectos);
			addDeleteDefecto(poLista,6,9, ((poCalculo.mbFrenosNeumSN)&&(!poCalculo.mbEsRemolque)), poCalculo.msGruposDefectos);//No sera remolques

			addDeleteDefecto(poLista,6,10,poCalculo.mbFrenosNeumSN, poCalculo.msGruposDefectos);
			addDeleteDefecto(poLista,6,11,poCalculo.mbFrenosNeumSN, poCalculo.msGruposDefectos);
			addDeleteDefecto(poLista,6,12,poCalculo.mbFrenosNeumSN, poCalculo.msGruposDefectos);
			
			// Cabin defects 2.5, 2.8, 2.12, 3.6, 3.9 and 4.11 follow !mbNOTIENECABINA only for
			// classifications 50, 500 and 5000; for others they are left as they are.
			if (isUsarAtribCabina(poCalculo.msClasifConst)){
					addDeleteDefecto(poLista,2,5, !poCalculo.mbNOTIENECABINA, poCalculo.msGruposDefectos);
					addDeleteDefecto(poLista,2,8, !poCalculo.mbNOTIENECABINA, poCalculo.msGruposDefectos);
					addDeleteDefecto(poLista,2,12, !poCalculo.mbNOTIENECABINA, poCalculo.msGruposDefectos);
					
					addDeleteDefecto(poLista,3,6, !poCalculo.mbNOTIENECABINA, poCalculo.msGruposDefectos);
					addDeleteDefecto(poLista,3,9, !poCalculo.mbNOTIENECABINA, poCalculo.msGruposDefectos);

					addDeleteDefecto(poLista,4,11, !poCalculo.mbNOTIENECABINA, poCalculo.msGruposDefectos);
			}//if (isUsarAtribCabina(poCalculo.msClasifConst)){
		}//if ((!poTIPOSINSPECCION.getSOLOTIPOSDEFECTOSPROPIOSN().getBoolean())&&...){
	}//public static void comprobarDefectosEspeciales(JTTIPOSINSPECCION poTIPOSINSPECCION, JDefectos poLista, JDatosRecepcionEnviar poCalculo){
	/**
	 * Keeps one light-severity traceability defect in line with pbADD: if present and pbADD is
	 * false it is removed, if absent and pbADD is true it is added, and otherwise nothing changes,
	 * so repeated calls never duplicate it. Groups outside psGruposPermitidos are neither added
	 * nor removed.
	 */
	private static void addDeleteDefecto(JDefectos poLista, int plGrupo, int plGrupoNumero, boolean pbADD, String psGruposPermitidos) throws Exception{
		if (isEstaEnGrupo(psGruposPermitidos, plGrupo)){ 			
			// Built without adding, so the existence check below sees the list as it was before
			// this call.
			JDefecto loDefecto = poLista.crearDefectoSinADD();            
			loDefecto.setGravedad("L");
			loDefecto.setGrupo(plGrupo);
			loDefecto.setGrupoNumero(plGrupoNumero);
			loDefecto.setEsTrazabilidad(true);
	
			if (poLista.getDefecto(loDefecto.getGrupo(), loDefecto.getGrupoNumero(), loDefecto.getGravedad()) != null){
				if (!pbADD){
					poLista.remove(poLista.getDefecto(loDefecto));
				}//if (!pbADD){
			}//if (poLista.getDefecto(loDefecto.getGrupo(), loDefecto.getGrupoNumero(), loDefecto.getGravedad()) != null){
			else{
				if (pbADD){
					poLista.addDefecto(loDefecto);
				}//if (pbADD){
			}
		}//if (isEstaEnGrupo(psGruposPermitidos, plGrupo)){
	}//private static void addDeleteDefecto(JDefectos poLista, int plGrupo, int plGrupoNumero, boolean pbADD, String psGruposPermitidos){
}//public class JTTIPOSDEFECTOS2 extends JTTIPOSDEFECTOS{

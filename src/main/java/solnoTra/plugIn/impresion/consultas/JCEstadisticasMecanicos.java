/*
 * Builds a defect statistics query for a date range and collects its rows into moList, year by
 * year. Each year has its own inspections and defects tables, which are joined to the shared
 * defect-type table. crearSelect only stores the two dates. refrescar then walks each year from
 * the first date's year to the second's. For each year it rebuilds moSelect with the date bounds,
 * fetches into a temporary list and appends the rows. moSelect is overwritten every year, so
 * getSelect and getPasarCache see the last year's query.
 */
package solnoTra.plugIn.impresion.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.estructuraBD.JFieldDef;

import solnoTra.tablasExtend.JTEEDEFECTOS;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEETIPOSDEFECTOS;

import utiles.FechaMalException;
import utiles.JDateEdu;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JCEstadisticasMecanicos extends JSTabla implements IConsulta{

	private static final long serialVersionUID = 1L;
	private JSelect moSelect;
	
	private JDateEdu moDate1;
	JDateEdu moDate2;
	
	/**
	 * Positions 0 to 9 index masNombres and match the order of the addCampo calls in
	 * crearSelectSimple; the getters read fields by these positions, so reordering either side
	 * shifts every getter.
	 */
	public static int lPosiCodigoUsuario=0;
	public static int lPosiCodigoResultado=1;
	public static int lPosiNInspec=2;
	public static int lPosiOrden=3;
	public static int lPosiCC=4;
	public static int lPosiCU=5;
	public static int lPosiCodigoTipoDefectoUnico=6;
	public static int lPosiGrado=7;
	public static int lPosiGrupo=8;
	public static int lPosiGrupoNumero=9;

	public static String msCTabla="INSPECCIONES";
	public static int mclNumeroCampos=10;
	public static String masNombres[]={"CodigoUsuario",
		"CodigoResultado",
		"NInspec",
		"Orden",
		"CC",
		"CU",
		"CodigoTipoDefectoUnico",
		"Grado",
		"Grupo",
		"Gruponumero"};
	public static int[] malTipos={0,0,0,0,0,0,0,0,0,0};
	public static int[] malTamanos={0,0,0,0,0,0,0,0,0,0};
	static public int[] malCamposPrincipales={0};

	public JCEstadisticasMecanicos(IServerServidorDatos poServidorDatos){
		moList=new JListDatos(poServidorDatos,
			msCTabla,
			masNombres,
			malTipos,
			malCamposPrincipales,
			malTamanos);
		moList.addListener(this);
	}

	public JCEstadisticasMecanicos(){
		this (null);
	}

	public JFieldDef getCODIGOUSUARIO(){
		return moList.getFields().get(lPosiCodigoUsuario);
	}

	public JFieldDef getCC(){
		return moList.getFields().get(lPosiCC);
	}

	public JFieldDef getCU(){
		return moList.getFields().get(lPosiCU);
	}

	public JFieldDef getCodigoResultado(){
		return moList.getFields().get(lPosiCodigoResultado);
	}

	public JFieldDef getCodigoTipoDefectoUnico(){
		return moList.getFields().get(lPosiCodigoTipoDefectoUnico);
	}

	public JFieldDef getGrado(){
		return moList.getFields().get(lPosiGrado);
	}
	
	public JFieldDef getGrupo(){
		return moList.getFields().get(lPosiGrupo);
	}
	
	public JFieldDef getGrupoNumero(){
		return moList.getFields().get(lPosiGrupoNumero);
	}

	public JFieldDef getNInspec(){
		return moList.getFields().get(lPosiNInspec);
	}

	public JFieldDef getOrden(){
		return moList.getFields().get(lPosiOrden);
	}

	/**
	 * Appends the year to the base name, so a year value of 5 gives INSPECCIONES5.
	 */
	public static String getNombreTabla(int plAno){
		return "INSPECCIONES"+String.valueOf(plAno);
	}

	/**
	 * @return true si el select actual ya está en la caché del servidor
	 */
	public boolean getPasarCache(){
		// Keys the server cache by the select's text, so it needs moSelect built, which only
		// happens inside refrescar.
		return moList.moServidor.getEnCache(moSelect.toString()) != null;
	}

	/**
	 * @return la moSelect
	 */
	public JSelect getSelect() {
		return moSelect;
	}

	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
		// Acts on the row moList is currently positioned on rather than locating it by key, so for
		// modify and delete that row must be current first; unknown types are ignored.
		switch (poFila.getTipoModif()){
		case 1: //modificación
			moList.getFields().cargar(poFila);
			moList.update(false);
			break;
		case 2: //nuevo
			moList.addNew();
			moList.getFields().cargar(poFila);
			moList.update(false);
			break;
		case 3: //borrado
			moList.borrar(false);
			break;
		default:
			break;
		}
	}

	public void refrescar(boolean pbPasarACache,boolean pbLimpiarCache) throws Exception{
		//Recorrer los años
		for(int i=moDate1.getAno();i<=moDate2.getAno();i++){
			//cargar un select con el select obtenido mediante el crear select y hacerle un addNew
			crearSelectInterna(i,moDate1,moDate2);
			// A fresh list per year leaves the rows already in moList untouched; only the fetched
			// rows are copied across.
			JListDatos loList=new JListDatos(moList.moServidor,
					msCTabla,
					masNombres,
					malTipos,
					malCamposPrincipales,
					masNombres,
					malTamanos);
			loList.addListener(this);
			// The cache flag passed is whether this year's select is already cached, from
			// getPasarCache, while pbLimpiarCache is passed straight through.
			loList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);
			//@ No se cargar si no hay datos
			if(loList.moveFirst()){
				do{
					moList.add(loList.moFila());
				}while(loList.moveNext());
			}
		}
	}

	public JListDatos getList() {
		return moList;
	}
	
	private void crearSelectSimple(int plAno){
		// Joins the year's inspections to its defects on the inspection number, then the defects
		// to the defect-type table on the unique type code, so each row pairs an inspection with a
		// defect and its type group.
		moSelect = new JSelect(JTEEINSPECCIONES.getNombreTabla(plAno));
		moSelect.getFrom().addTabla(new JSelectUnionTablas(0, 
				JTEEINSPECCIONES.getNombreTabla(plAno), 
				JTEEDEFECTOS.getNombreTabla(plAno), 
				new String[]{JTEEINSPECCIONES.getNINSPECNombre()}, 
				new String[]{JTEEDEFECTOS.getNINSPECNombre()}));
		moSelect.getFrom().addTabla(new JSelectUnionTablas(0, 
				JTEEDEFECTOS.getNombreTabla(plAno), 
				"TIPOS DEFECTOS", 
				new String[]{JTEEDEFECTOS.getCODIGOTIPODEFECTOUNICONombre()}, 
				new String[]{JTEETIPOSDEFECTOS.getCODIGOTIPODEFECTOUNICONombre()}));
		
		moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),JTEEINSPECCIONES.getCODIGOUSUARIONombre());
		moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),JTEEINSPECCIONES.getCODIGORESULTADONombre());
		moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),JTEEINSPECCIONES.getNINSPECNombre());
		moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),JTEEINSPECCIONES.getORDENNombre());
		moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),JTEEINSPECCIONES.getCLASICONTRUCNombre());
		moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),JTEEINSPECCIONES.getCLASIUTILINombre());
		moSelect.addCampo(JTEEDEFECTOS.getTablaNombre(plAno), JTEEDEFECTOS.getCODIGOTIPODEFECTOUNICONombre());
		moSelect.addCampo(JTEEDEFECTOS.getTablaNombre(plAno), JTEEDEFECTOS.getGRADONombre());
		moSelect.addCampo("TIPOS DEFECTOS", JTEETIPOSDEFECTOS.getGRUPONombre());
		moSelect.addCampo("TIPOS DEFECTOS", JTEETIPOSDEFECTOS.getGRUPONUMERONombre());
		// Rows sort by user, then construction class, then inspection number, so each user's rows
		// are contiguous within a year.
		moSelect.addCampoOrder(JTEEINSPECCIONES.getTablaNombre(plAno),JTEEINSPECCIONES.getCODIGOUSUARIONombre());		
		moSelect.addCampoOrder(JTEEINSPECCIONES.getTablaNombre(plAno),JTEEINSPECCIONES.getCLASICONTRUCNombre());
		moSelect.addCampoOrder(JTEEINSPECCIONES.getTablaNombre(plAno),JTEEINSPECCIONES.getNINSPECNombre());
	}

	/**
	 * Guarda el rango de fechas con el que se crearán los select por año
	 * @param poDate1
	 * @param poDate2
	 */
	public void crearSelect(JDateEdu poDate1, JDateEdu poDate2) {
		
		// No query is built here; refrescar turns each year of the range into its own select.
		moDate1 = poDate1;
		moDate2 = poDate2;
	}

	
	private void crearSelectInterna(int plAno,JDateEdu poDate1,JDateEdu poDate2) {
		try {
			crearSelectSimple(plAno);//Crea todo excepto las condiciones de fecha
			moSelect.getWhere().addCondicion(0, 2, 12, poDate1.toString());
			// The end date is cloned because adding a day would otherwise change moDate2, which
			// refrescar passes in again on each pass of its year loop.
			poDate2 = (JDateEdu) poDate2.clone();
			JDateEdu edu = poDate2;
			//límite superior exclusivo: el día siguiente a la fecha final
			poDate2.add(5,1);
			moSelect.getWhere().addCondicion(0, -1, 12, poDate2.toString());

			moSelect.getWhere().inicializar(JTEEINSPECCIONES.getNombreTabla(plAno),JTEEINSPECCIONES.malTipos,JTEEINSPECCIONES.masNombres);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Crea un select correspondiente a un rango de fechas
	 * @param msFecha1
	 * @param msFecha2
	 * @throws FechaMalException 
	 */
	public void crearSelect(String msFecha1, String msFecha2) throws FechaMalException{
		// Parsing either string may throw FechaMalException; the parsed dates are then only
		// stored.
		crearSelect(new JDateEdu(msFecha1), new JDateEdu(msFecha2));
	}

}

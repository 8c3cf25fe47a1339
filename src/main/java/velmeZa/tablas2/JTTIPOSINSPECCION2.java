/*
 * Inspection-type table with two ways to get rows: getTabla returns a fresh table narrowed to one
 * code, and getTablaPrecargada keeps one shared, lazily loaded table sorted on column 0.
 * getPasarACache always returns true, so getTabla always reads all rows through the cached load
 * and filters them in memory, and the direct server-filter branch is not taken.
 */
package velmeZa.tablas2;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;

import velmeZa.tablas.JTTIPOSINSPECCION;

public class JTTIPOSINSPECCION2 extends JTTIPOSINSPECCION{
	private static final long serialVersionUID = 1L;

	public static final int mclPeriodica = 0;
	/**
	 * JTTIPOSDEFECTOS2.comprobarDefectosEspeciales compares the inspection code with this value to
	 * decide whether to add its fixed set of defects.
	 */
	public static final int mclAlicanteTaximetro = 31;
	
	//**************************************************************************************************************
	public JTTIPOSINSPECCION2(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
	}//public JTTIPOSINSPECCION2(IServerServidorDatos poServidorDatos) {
	//**************************************************************************************************************
	public static boolean getPasarACache(){
		return true;
	}
	//**************************************************************************************************************
	public static JTTIPOSINSPECCION2 getTabla(String psCODIGOTIPOINSPECCION, IServerServidorDatos poServer) throws Exception{
		JTTIPOSINSPECCION2 loTabla = new JTTIPOSINSPECCION2(poServer);
		if (getPasarACache()){
			loTabla.recuperarTodosNormalCache();			

			// The key columns in malCamposPrincipales are matched against a single value, so this
			// lookup assumes a one-column key.
			loTabla.moList.getFiltro().addCondicion(0,0,malCamposPrincipales, new String[]{psCODIGOTIPOINSPECCION});
			loTabla.moList.filtrar();				
		}//if (getPasarACache()){
		else{
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0,malCamposPrincipales, new String[]{psCODIGOTIPOINSPECCION}), false);
		}
		return loTabla;
	}//public static JTTIPOSINSPECCION2 getTabla(String psCODIGOTIPOINSPECCION, IServerServidorDatos poServer) throws Exception{
	//**************************************************************************************************************
	public static JTTIPOSINSPECCION2 getTabla(IFilaDatos poFila, IServerServidorDatos poServer) throws Exception{
		// Field 0 of the row is taken as the inspection code.
		return getTabla(poFila.msCampo(0), poServer);
	}//public static JTTIPOSINSPECCION2 getTabla(IFilaDatos poFila, IServerServidorDatos poServer) throws Exception{
	//**************************************************************************************************************
	private static JTTIPOSINSPECCION2 moPrecarga;
	/**
	 * The first caller's server is used and later server arguments are ignored; the first call
	 * passes getPasarACache's value to recuperarTodosNormal.
	 */
	public static synchronized JTTIPOSINSPECCION2 getTablaPrecargada(IServerServidorDatos poServer) throws Exception{
		if (moPrecarga == null){
			moPrecarga = new JTTIPOSINSPECCION2(poServer);
			moPrecarga.recuperarTodosNormal(getPasarACache());
			moPrecarga.moList.ordenar(0);
		}//if (moPrecarga == null){
		return moPrecarga;
	}//public static synchronized JTTIPOSINSPECCION2 getTablaPrecargada(IServerServidorDatos poServer) throws Exception{
	//**************************************************************************************************************
}//public class JTTIPOSINSPECCION2 extends JTTIPOSINSPECCION{

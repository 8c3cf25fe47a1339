/*
 * Loads vehicle registration rows by internal code, by plate or by chassis number, each time into
 * a new instance filtered by one condition. getPasarACache returns false, so getTabla sends its
 * key filter to recuperarFiltradosNormal. getTablaPorBastidor matches column 2 and
 * getTablaPorMatricula matches column 1. The row-based getTabla reads the code from column 0 and
 * delegates to the string overload.
 */
package velmeZa.tablas2;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;

import velmeZa.tablas.JTMATRICULAS;

public class JTMATRICULAS2 extends JTMATRICULAS {
	private static final long serialVersionUID = 1L;
	
	public JTMATRICULAS2(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
		getCODIGOMATRICULA().setActualizarValorSiNulo(0);
	}
	
	// NO SE DEBE PASAR A CACHE
	public static boolean getPasarACache() {
		return false;
	}
	
	public static JTMATRICULAS2 getTablaPorBastidor(String psBas, IServerServidorDatos poServer) throws Exception {
		JTMATRICULAS2 loTabla = new JTMATRICULAS2(poServer);
		// The chassis number is compared on column 2 of the table.
		loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 2, psBas), false);
		return loTabla;
	}
	
	public static JTMATRICULAS2 getTablaPorMatricula(String psMATRICULA, IServerServidorDatos poServer) throws Exception {
		JTMATRICULAS2 loTabla = new JTMATRICULAS2(poServer);
		// The plate text is compared on column 1 of the table.
		loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 1, psMATRICULA), false);
		return loTabla;
	}
	
	public static JTMATRICULAS2 getTabla(String psCODIGOMATRICULA, IServerServidorDatos poServer) throws Exception {
		JTMATRICULAS2 loTabla = new JTMATRICULAS2(poServer);
		if (getPasarACache()) {
			loTabla.recuperarTodosNormalCache();
			loTabla.moList.getFiltro().addCondicion(0, 0, malCamposPrincipales, new String[]{psCODIGOMATRICULA});
			loTabla.moList.filtrar();
		} else {
			// One value is passed for malCamposPrincipales, namely the registration code.
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales, new String[]{psCODIGOMATRICULA}), false);
		}
		return loTabla;
	}
	
	public static JTMATRICULAS2 getTabla(IFilaDatos poFila, IServerServidorDatos poServer) throws Exception {
		return JTMATRICULAS2.getTabla(poFila.msCampo(0), poServer);
	}
}

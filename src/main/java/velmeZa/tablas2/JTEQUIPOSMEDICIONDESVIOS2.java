/*
 * Loads the deviation rows of measuring equipment through a data server, and saves or deletes them
 * through the inherited row list moList. Each getTabla overload builds a new instance and then
 * filters it. Because getPasarACache returns false, every lookup goes through
 * recuperarFiltradosNormal and not through a full cached load. The row-based overload reads its
 * key from column 0.
 */
package velmeZa.tablas2;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTEQUIPOSMEDICIONDESVIOS;

public class JTEQUIPOSMEDICIONDESVIOS2 extends JTEQUIPOSMEDICIONDESVIOS {
	private static final long serialVersionUID = 1L;
	public JTEQUIPOSMEDICIONDESVIOS2(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}
	
	// NO SE DEBE PASAR A CACHE
	public static boolean getPasarACache() {
		return false;
	}
	
	public static JTEQUIPOSMEDICIONDESVIOS2 getTabla(String psCODIGOEQUIPOMEDICIONDESVIO, IServerServidorDatos poServer) throws Exception {
		JTEQUIPOSMEDICIONDESVIOS2 loTabla = new JTEQUIPOSMEDICIONDESVIOS2(poServer);
		if (getPasarACache()) {
			loTabla.recuperarTodosNormalCache();
			loTabla.moList.getFiltro().addCondicion(0, 0, malCamposPrincipales, new String[]{psCODIGOEQUIPOMEDICIONDESVIO});
			loTabla.moList.filtrar();
		} else {
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales, new String[]{psCODIGOEQUIPOMEDICIONDESVIO}), false);
		}
		return loTabla;
	}
	
	/**
	 * Filters on columns 1 and 4, paired in order with the equipment code and the parameter,
	 * instead of on the main key fields.
	 */
	public static JTEQUIPOSMEDICIONDESVIOS2 getTabla(String psCODIGOEQUIPOMEDICION, String psPARAM, IServerServidorDatos poServer) throws Exception {
		JTEQUIPOSMEDICIONDESVIOS2 loTabla = new JTEQUIPOSMEDICIONDESVIOS2(poServer);
		if (getPasarACache()) {
			loTabla.recuperarTodosNormalCache();
			loTabla.moList.getFiltro().addCondicion(0, 0, new int[]{1, 4}, new String[]{psCODIGOEQUIPOMEDICION, psPARAM});
			loTabla.moList.filtrar();
		} else {
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, new int[]{1, 4}, new String[]{psCODIGOEQUIPOMEDICION, psPARAM}), false);
		}		
		return loTabla;
	}
	
	public static JTEQUIPOSMEDICIONDESVIOS2 getTabla(IFilaDatos poFila, IServerServidorDatos poServer) throws Exception {
		// Uses column 0 of the given row as the single main key value.
		return JTEQUIPOSMEDICIONDESVIOS2.getTabla(poFila.msCampo(0), poServer);
	}
	
	public IResultado guardar() throws Exception {
		// Read before the update so it reflects the key as it was before saving.
		boolean lbIsMismaClave = isMismaClave();
		// Starts as a success with an empty message, so the result of moList.update decides what
		// getBien reports.
		JResultado loResult = new JResultado("", true);
		loResult.addResultado(moList.update(true));
		if (loResult.getBien() && lbIsMismaClave) {
		}
		return loResult;
	}
	
	public IResultado borrar() throws Exception {
		IResultado loResult = moList.borrar(true);
		return loResult;
	}	
	
}

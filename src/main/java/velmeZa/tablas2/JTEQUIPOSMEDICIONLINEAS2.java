/*
 * Handles the measurement line rows of an equipment item, keyed by equipment code, line code and a
 * from-date. getTabla matches those three values against malCamposPrincipales. Because
 * getPasarCache returns false, it always uses the direct filtered recovery. valoresDefecto and
 * comprobarClaveCargar are overridden with empty bodies, so no defaults or key checks from the
 * parent run on this class.
 */
package velmeZa.tablas2;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTEQUIPOSMEDICIONLINEAS;

public class JTEQUIPOSMEDICIONLINEAS2 extends JTEQUIPOSMEDICIONLINEAS {
	private static final long serialVersionUID = 1L;
	public JTEQUIPOSMEDICIONLINEAS2(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}
	
	// NO SE DEBE PASAR A CACHE
	public static boolean getPasarCache() {
		return false;
	}
	
	public static JTEQUIPOSMEDICIONLINEAS2 getTabla(String psCODIGOEQUIPOMEDICION, String psCODIGOEQUIPOLINEA, String psFechaDesde, IServerServidorDatos poServer) throws Exception {
		JTEQUIPOSMEDICIONLINEAS2 loTabla = new JTEQUIPOSMEDICIONLINEAS2(poServer);
		if (getPasarCache()) {
			loTabla.recuperarTodosNormalCache();
			loTabla.moList.getFiltro().addCondicion(0, 0, malCamposPrincipales, new String[]{psCODIGOEQUIPOMEDICION, psCODIGOEQUIPOLINEA, psFechaDesde});
			loTabla.moList.filtrar();
		} else {
			// The three values must follow the order of malCamposPrincipales: equipment, line,
			// then from-date.
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales, new String[]{psCODIGOEQUIPOMEDICION, psCODIGOEQUIPOLINEA, psFechaDesde}), false);
		}
		return loTabla;
	}
	
	public void valoresDefecto() throws Exception {
		
	}
	
	protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
		
	}
	
	public IResultado guardar() throws Exception {
		// Taken before moList.update, so it describes the key as it was before the save.
		boolean lbIsMismaClave = isMismaClave();
		JResultado loResult = new JResultado("", true);
		loResult.addResultado(moList.update(true));
		if (loResult.getBien() && lbIsMismaClave) {
		}
		return loResult;
	}	
	
	public static JTEQUIPOSMEDICIONLINEAS2 getTabla(IFilaDatos poFila, IServerServidorDatos poServer) throws Exception {
		// Columns 0, 1 and 2 of the row supply equipment, line and date, in that order.
		return JTEQUIPOSMEDICIONLINEAS2.getTabla(poFila.msCampo(0), poFila.msCampo(1), poFila.msCampo(2), poServer);
	}
	
	public IResultado borrar() throws Exception {
		IResultado loResult = moList.borrar(true);
		return loResult;
	}	
	
}

/*
 * Keeps verification records for measuring equipment and marks a record as an error when a machine
 * reading falls outside the reference value's tolerance band. getTabla loads through the cache
 * path, because getPasarCache returns true, then filters in memory by the main key. getDatosHoy
 * reloads the rows whose column 3 matches a date formatted as dd/MM/yyyy. validarCampos checks
 * both machine readings against the pattern with getSiEsError and stores the result in ERRORSN.
 */
package velmeZa.tablas2;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;

import velmeZa.tablas.JTEQUIPOSMEDICIONVERIF;

import utiles.JDateEdu;

public class JTEQUIPOSMEDICIONVERIF2 extends JTEQUIPOSMEDICIONVERIF {
	private static final long serialVersionUID = 1L;
	public JTEQUIPOSMEDICIONVERIF2(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}
	
	// SE DEBE PASAR A CACHE
	public static boolean getPasarCache() {
		return true;
	}

	public static JTEQUIPOSMEDICIONVERIF2 getTabla(String psCODIGOVERIFICACION, IServerServidorDatos poServer) throws Exception {
		JTEQUIPOSMEDICIONVERIF2 loTabla = new JTEQUIPOSMEDICIONVERIF2(poServer);
		if (getPasarCache()) {
			loTabla.recuperarTodosNormalCache();
			loTabla.moList.getFiltro().addCondicion(0, 0, malCamposPrincipales, new String[]{psCODIGOVERIFICACION});
			loTabla.moList.filtrar();
		} else {
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales, new String[]{psCODIGOVERIFICACION}), false);
		}
		return loTabla;
	}
	
	// Recupera las verificaciones de la fecha indicada; devuelve si hay alguna
	public boolean getDatosHoy(JDateEdu poDate) throws Exception {
		recuperarFiltradosNormal(new JListDatosFiltroElem(0, 3, poDate.msFormatear("dd/MM/yyyy")), false);
		return moList.moveFirst();
	}
	
	/**
	 * Indica si el valor de la máquina queda fuera del patrón más/menos la tolerancia (en porcentaje).
	 * Si algún valor no es numérico no se considera error.
	 */
	public static boolean getSiEsError(String psTole, String psPatron, String psMaq) {
		double ldTolerancia;
		double ldPatron;
		double ldMaq;
		boolean lbContinuar;
		double ldPatronAlto;
		double ldPatronBajo;
		boolean lbError;
		
		ldTolerancia = 0d;
		ldPatron = 0d;
		ldMaq = 0d;
		lbContinuar = true;
		ldPatronAlto = 0d;
		ldPatronBajo = 0d;
		lbError = false;
		
		// Each value is parsed on its own. Double.valueOf throws on bad text and on null, and
		// either case clears lbContinuar, so the check is skipped and no error is reported.
		try {
			ldTolerancia = Double.valueOf(psTole);
		} catch (Exception e1) {
			lbContinuar = false;
		}
		try {
			ldPatron = Double.valueOf(psPatron);
		} catch (Exception e1) {
			lbContinuar = false;
		}
		try {
			ldMaq = Double.valueOf(psMaq);
		} catch (Exception e1) {
			lbContinuar = false;
		}
		
		if (lbContinuar) {
			// The half-width is |patron*tolerancia|/100, so a negative pattern or tolerance still
			// gives alto above bajo. Example: tolerance 5 and pattern 200 give a band of 190 to
			// 210. A reading of 211 is an error and 210 is not. A pattern of 0 gives a zero-width
			// band.
			ldPatronAlto = ldPatron + (Math.abs(ldPatron * ldTolerancia) / 100d);
			ldPatronBajo = ldPatron - (Math.abs(ldPatron * ldTolerancia) / 100d);
			if (ldMaq > ldPatronAlto || ldMaq < ldPatronBajo) {
				lbError = true;
			}
		}
		
		return lbError;
	}
	
	public void validarCampos() throws Exception {
		// The record is an error if either reading is out of band. A non-numeric MAQUINA2 does not
		// hide an error found on MAQUINA.
		getERRORSN().setValue(getSiEsError(getTOLERANCIA().getString(), getPATRON().getString(), getMAQUINA().getString())
				|| getSiEsError(getTOLERANCIA().getString(), getPATRON().getString(), getMAQUINA2().getString()));
	}
}

/*
 * One production line with its name, code, linked equipment and seven noise deviations from the
 * line row. Parameter lookups delegate to the equipment that measures the parameter, and noise
 * values get an extra per-door correction.
 */
package velmeZa.equiposDesvios;

import velmeZa.tablas2.JTEQUIPOSLINEAS2;

import java.io.Serializable;

import utiles.IListaElementos;
import utiles.JListaElementos;

public class JEquiposDesviosLinea implements Serializable {

	private String msLinea;
	private String msLineaCodigo;

	private IListaElementos moLista = new JListaElementos();

	/**
	 * Door number minus one is the index, so doors 1 to 7 use slots 0 to 6; all zero unless
	 * setDatos ran.
	 */
	private double[] madDesvioRuidos = new double[7];

	double getResulAlAplicarDesvio(String psParametro, double pdValor) {
		double ldResult = pdValor;
		JEquiposDesviosEquipo loDesvio = getEquipoDeParam(psParametro);
		if (loDesvio != null)
			ldResult = loDesvio.getResulAlAplicarDesvio(psParametro, pdValor);
		return ldResult;
	}

	double getDesvio(String psParametro, double pdValor) {
		double ldResult = 0;
		JEquiposDesviosEquipo loDesvio = getEquipoDeParam(psParametro);
		if (loDesvio != null)
			ldResult = loDesvio.getDesvio(psParametro, pdValor);
		return ldResult;
	}

	/**
	 * Applies the equipment's RUIDO deviation, then subtracts the door slot; door 2, value 80,
	 * deviation +0.5, slot 1 at 1.5 gives 79.0. Door 0 or less skips the subtraction; above 7
	 * throws ArrayIndexOutOfBoundsException.
	 */
	double getResulAlAplicarDesvioRUIDO(int plPuerta, double pdValor) {
		double ldResult = this.getResulAlAplicarDesvio("RUIDO", pdValor);
		if (plPuerta > 0)
			ldResult = ldResult - madDesvioRuidos[plPuerta - 1];
		return ldResult;
	}

	/**
	 * If several equipment measure the parameter the last one wins; null when none does.
	 */
	public JEquiposDesviosEquipo getEquipoDeParam(String psParam) {
		JEquiposDesviosEquipo loResult = null;
		for (int i = 0; i < moLista.size(); i++) {
			JEquiposDesviosEquipo loDesvio = (JEquiposDesviosEquipo) moLista.get(i);
			if (loDesvio.isMideParam(psParam))
				loResult = loDesvio;
		}
		return loResult;
	}

	/**
	 * Door must be 1 to 7; other values throw ArrayIndexOutOfBoundsException.
	 */
	public boolean isRuidoDesviacionPuesto(int plPuerta) {

		return madDesvioRuidos[plPuerta - 1] != 0.0;
	}

	// cargar
	public void setDatos(JTEQUIPOSLINEAS2 poLinea) {
		madDesvioRuidos[0] = poLinea.getRUIDOSSVE2PABI().getDouble();
		madDesvioRuidos[1] = poLinea.getRUIDOSSVE1PEA1PSC().getDouble();
		madDesvioRuidos[2] = poLinea.getRUIDOSSVE2PC().getDouble();
		madDesvioRuidos[3] = poLinea.getRUIDOSSVA2PABI().getDouble();
		madDesvioRuidos[4] = poLinea.getRUIDOSSVA1PEA1PSC().getDouble();
		madDesvioRuidos[5] = poLinea.getRUIDOSSVA2PC1().getDouble();
		madDesvioRuidos[6] = poLinea.getRUIDOSSEXTERIOR().getDouble();
		msLinea = poLinea.getNOMBRELINEA().getString();
		msLineaCodigo = poLinea.getCODIGOEQUIPOLINEA().getString();
	}

	public void add(JEquiposDesviosEquipo poDesvio) {
		moLista.add(poDesvio);
	}

	public void limpiar() {
		for (int i = 0; i < moLista.size(); i++) {
			JEquiposDesviosEquipo loDesvio = (JEquiposDesviosEquipo) moLista.get(i);
			loDesvio.limpiar();
		}
	}

	public String getLinea() {
		return msLinea;
	}

	public String getLineaCodigo() {
		return msLineaCodigo;
	}

}

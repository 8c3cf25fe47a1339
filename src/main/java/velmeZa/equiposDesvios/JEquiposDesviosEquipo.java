/*
 * Holds one measuring equipment with its parameter deviation nodes and answers, per parameter
 * name, the corrected value or the deviation, applying nothing when the parameter is not measured.
 */
package velmeZa.equiposDesvios;

import java.io.Serializable;

import utiles.IListaElementos;
import utiles.JListaElementos;

public class JEquiposDesviosEquipo implements Serializable {

	private String msEquipo;
	private String msEquipoCodigo;

	private IListaElementos moLista = new JListaElementos();

	public boolean isMideParam(String psParam) {
		return getMideParam(psParam) != null;
	}

	/**
	 * Compares ignoring case without stopping at the first hit, so with duplicate names the later
	 * node wins; null when none matches.
	 */
	public JEquiposDesviosParametro getMideParam(String psParam) {
		JEquiposDesviosParametro loResult = null;
		for (int i = 0; i < moLista.size(); i++) {
			JEquiposDesviosParametro loDesvio = (JEquiposDesviosParametro) moLista.get(i);
			if (psParam.equalsIgnoreCase(loDesvio.getParametro()))
				loResult = loDesvio;
		}
		return loResult;
	}

	/**
	 * Returns the value unchanged when this equipment does not measure the parameter.
	 */
	double getResulAlAplicarDesvio(String psParametro, double pdValor) {
		double ldResult = pdValor;
		JEquiposDesviosParametro loDesvio = getMideParam(psParametro);
		if (loDesvio != null)
			ldResult = loDesvio.getResulAlAplicarDesvio(pdValor);
		return ldResult;
	}

	/**
	 * 0 when the parameter is not measured.
	 */
	double getDesvio(String psParametro, double pdValor) {
		double ldResult = 0;
		JEquiposDesviosParametro loDesvio = getMideParam(psParametro);
		if (loDesvio != null)
			ldResult = loDesvio.getDesvio(pdValor);
		return ldResult;
	}

	public void add(JEquiposDesviosParametro poDesvio) {
		moLista.add(poDesvio);
	}

	public void limpiar() {
		for (int i = 0; i < moLista.size(); i++) {
			JEquiposDesviosParametro loDesvio = (JEquiposDesviosParametro) moLista.get(i);
			loDesvio.limpiar();
		}
	}

	public String getEquipo() {
		return msEquipo;
	}

	public void setEquipo(String msEquipo) {
		this.msEquipo = msEquipo;
	}

	void setEquipoCodigo(String psCodigo) {
		msEquipoCodigo = psCodigo;
	}

}

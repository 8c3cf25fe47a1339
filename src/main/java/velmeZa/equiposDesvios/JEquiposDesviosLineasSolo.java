/*
 * Top of the deviation tree: the list of lines plus a shared empty line. Name lookups pick a line
 * ignoring case and delegate value corrections to it.
 */
package velmeZa.equiposDesvios;

import java.io.Serializable;

import utiles.IListaElementos;
import utiles.JListaElementos;

public class JEquiposDesviosLineasSolo implements Serializable {
	private IListaElementos moLista = new JListaElementos();
	/**
	 * Has no equipment and zero noise slots, so correcting against it returns the value unchanged;
	 * getLineaSinNull returns it for unknown names.
	 */
	private JEquiposDesviosLinea moLineaVacia = new JEquiposDesviosLinea();

	
	
	public double getResulAlAplicarDesvio(String psLinea, String psParametro, double pdValor){
		double ldResult = getLineaSinNull(psLinea).getResulAlAplicarDesvio(psParametro, pdValor);
		return ldResult;
	}
	
	public double getResulAlAplicarDesvioRUIDO(String psLinea, int plPuerta, double pdValor){
		double ldResult = getLineaSinNull(psLinea).getResulAlAplicarDesvioRUIDO(plPuerta, pdValor);
		return ldResult;
	}
	
	public void add(JEquiposDesviosLinea poLinea) {
		moLista.add(poLinea);
	}

	public void limpiar() {
		for (int i = 0; i < moLista.size(); i++) {
			JEquiposDesviosLinea loLinea = (JEquiposDesviosLinea) moLista.get(i);
			loLinea.limpiar();
		}
	}

	/**
	 * Matches the line name, not its code, ignoring case; the last match wins and null comes back
	 * when none matches.
	 */
	public JEquiposDesviosLinea getLinea(String psLinea) {
		JEquiposDesviosLinea loResult = null;
		for (int i = 0; i < moLista.size(); i++) {
			JEquiposDesviosLinea loLinea = (JEquiposDesviosLinea) moLista.get(i);
			if (loLinea.getLinea().equalsIgnoreCase(psLinea))
				loResult = loLinea;
		}
		return loResult;
	}

	// para evitar punteros nulos en todos lados, devuelvo la vacia en vez de null.
	public JEquiposDesviosLinea getLineaSinNull(String psLinea){
		JEquiposDesviosLinea loResult = moLineaVacia;
		for (int i = 0; i < moLista.size(); i++) {
			JEquiposDesviosLinea loLinea = (JEquiposDesviosLinea) moLista.get(i);
			if (loLinea.getLinea().equalsIgnoreCase(psLinea))
				loResult = loLinea;
		}
		return loResult;

	}
	
	/**
	 * Position follows the order lines were added, which is the order cargar walks the line table.
	 */
	public JEquiposDesviosLinea getLinea(int plLinea) {
		return (JEquiposDesviosLinea) moLista.get(plLinea);
	}

	public int size() {
		return moLista.size();
	}
}

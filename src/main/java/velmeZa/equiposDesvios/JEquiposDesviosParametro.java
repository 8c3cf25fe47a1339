/*
 * One parameter of one equipment with its table of deviation ranges; it finds the deviation whose
 * range holds a value and adds it, keeping 2 or 3 decimals.
 */
package velmeZa.equiposDesvios;

import velmeZa.tablas2.JTEQUIPOSMEDICIONDESVIOS2;

import java.io.Serializable;

import utiles.JConversiones;

public class JEquiposDesviosParametro implements Serializable {

	private String msParametro;
	private JTEQUIPOSMEDICIONDESVIOS2 moDesvios;

	public String getParametro() {
		return msParametro;
	}

	public void setParametro(String msParametro) {
		this.msParametro = msParametro;
	}

	public void setDesvios(JTEQUIPOSMEDICIONDESVIOS2 moDesvios) {
		this.moDesvios = moDesvios;
		// ordenar los rangos de desvios del parametro
		moDesvios.moList.ordenar(5);
	}

	/**
	 * Bounds are inclusive and every row is checked, so with overlapping ranges the last matching
	 * row in sort order wins; 0 when no range holds the value.
	 */
	public double getDesvio(double pdValor) {
		
		double ldResult=0.0;
		
		if (moDesvios.moList.moveFirst()) {
			do {
				if ((moDesvios.getRANGODESDE().getDouble() <= pdValor)
						&& (moDesvios.getRANGOHASTA().getDouble() >= pdValor)) {
					ldResult = moDesvios.getDESVIO().getDouble();
				}
			} while (moDesvios.moList.moveNext());
		} 
		return ldResult;
	}

	/**
	 * -32000 passes through untouched; LAMBDA keeps 3 decimals, others 2, e.g. 80.1 with a 0.25
	 * deviation gives 80.35.
	 */
	public double getResulAlAplicarDesvio(double pdValor) {
		double ldResult = pdValor;
		// si el valor es -32000 se devuelve directamente
		if(pdValor != -32000){
			if (msParametro.equalsIgnoreCase("LAMBDA"))
				ldResult = JConversiones.numeroDecimales(
						ldResult + getDesvio(pdValor), 3);
			else
				ldResult = JConversiones.numeroDecimales(
						ldResult + getDesvio(pdValor), 2);
		}
		return ldResult;
	}

	void limpiar() {
	}
}

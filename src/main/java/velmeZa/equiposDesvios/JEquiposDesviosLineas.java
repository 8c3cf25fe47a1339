/*
 * Wraps a JEquiposDesviosLineasSolo and records each original/result pair it produces, so undoing
 * a deviation can return the exact original. Without a recorded pair, the reverse methods subtract
 * a deviation computed from the given value instead.
 */
package velmeZa.equiposDesvios;

import ListDatos.ECampoError;

import java.io.Serializable;

public class JEquiposDesviosLineas implements Serializable{
	private JEquiposDesviosLineasSolo moEquiposDesviosLineasSolo;
	private JEquiposDesviosOriginales moValores = new JEquiposDesviosOriginales();
	
	public JEquiposDesviosLineas (JEquiposDesviosLineasSolo poEquiposDesviosLineasSolo){
		moEquiposDesviosLineasSolo = poEquiposDesviosLineasSolo; 
	}	
	
	public double getResulAlAplicarDesvio(String psLinea, String psParametro, double pdValor){
		double ldResult = moEquiposDesviosLineasSolo.getResulAlAplicarDesvio(psLinea, psParametro, pdValor);
		addValor(psParametro, pdValor, ldResult);
		return ldResult;
	}

	public double getResulAlDESAplicarDesvio(String psLinea, String psParametro, double pdValor){
		double ldResult = getOriginalDeResult(psLinea, psParametro, pdValor);
		return ldResult;
	}
	
	public double getResulAlAplicarDesvioRUIDO(String psLinea, int plPuerta, double pdValor){
		double ldResult = moEquiposDesviosLineasSolo.getResulAlAplicarDesvioRUIDO(psLinea, plPuerta, pdValor);
		addValor("RUIDO", pdValor, ldResult);
		return ldResult;
	}
	/**
	 * Without a stored pair: value - (applied(value) - value); a result of 71 whose forward
	 * application gives 72 returns 70. The deviation is taken at the given value, so it equals the
	 * forward one when both values share a range.
	 */
	public double getResulAlDESAplicarDesvioRUIDO(String psLinea, int plPuerta, double pdValor){
		double ldResult;
		try{
			ldResult = moValores.getOriginalDeResult(psLinea, "RUIDO", pdValor);
		}catch(Exception e){
			ldResult = pdValor - (moEquiposDesviosLineasSolo.getResulAlAplicarDesvioRUIDO(psLinea, plPuerta, pdValor) - pdValor);
		}
 		return ldResult;
	}

	
	
	private void addValor(String psParam, double pdOrigen, double pdResult){
		moValores.addValor(psParam, pdOrigen, pdResult);
	}

	/**
	 * Pairs are matched by parameter and result only, not by line. In the fallback an unknown line
	 * yields the empty line, whose deviation is 0, so the result comes back unchanged.
	 */
	private double getOriginalDeResult(String psLinea, String psParam, double pdResult){
		double ldOriginal = 0;
		// a veces no lo localiza, porque no se ha almacenado en original y resultado; entonces se calcula.
		try{
			ldOriginal  = moValores.getOriginalDeResult(psLinea, psParam, pdResult);
		}catch(Exception e){
			ldOriginal = pdResult - getLineaSinNull(psLinea).getDesvio(psParam, pdResult);
		}
		return ldOriginal;
	}
	
	
	public void limpiar(){
		moValores.limpiar();
		moEquiposDesviosLineasSolo.limpiar();
	}

	public JEquiposDesviosLinea getLinea(String psLinea){
		return moEquiposDesviosLineasSolo.getLinea(psLinea);
	}
	public JEquiposDesviosLinea getLinea(int plLinea){
		return moEquiposDesviosLineasSolo.getLinea(plLinea);
	}
	public JEquiposDesviosLinea getLineaSinNull(String psLinea){
		return moEquiposDesviosLineasSolo.getLineaSinNull(psLinea);
	}

	public int size(){
		return moEquiposDesviosLineasSolo.size();
	}
	
	/**
	 * getResulAlAplicarDesvio already records the pair, then the same parameter and original are
	 * written again; field errors here reach the caller.
	 */
	public void setValorOriginal(String psLinea, String psParam, double pdValorO) throws ECampoError{
		moValores.setValorOriginal(psLinea, psParam, pdValorO, getResulAlAplicarDesvio(psLinea, psParam, pdValorO));
	}
	public void setValorOriginalRuido(String psLinea, int plPuerta, double pdValorO) throws ECampoError{
		moValores.setValorOriginal(psLinea, "RUIDO", pdValorO, getResulAlAplicarDesvioRUIDO(psLinea, plPuerta, pdValorO));
	}
	

	
}

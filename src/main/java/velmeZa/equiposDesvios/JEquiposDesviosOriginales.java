/*
 * Remembers which original value produced which corrected value per parameter, in an in-memory
 * JListDatos, so results can be traced back; limpiar empties it.
 */
package velmeZa.equiposDesvios;

import ListDatos.ECampoError;
import ListDatos.JListDatos;

import java.io.Serializable;

import utiles.JDepuracion;

public class JEquiposDesviosOriginales implements Serializable{

	private JListDatos moValores = new JListDatos(null, "", new String[] {
			"Param", "Original", "Resultado" }, new int[] { 0, 4, 4 },
			new int[] { 0 });

	/**
	 * Keyed by parameter and the string form of the original: an existing pair's row is
	 * overwritten, otherwise a row is added; field errors are logged, not thrown.
	 */
	public void addValor(String psParam, double pdOrigen, double pdResult) {
		if (!moValores.buscar(0, new int[] { 0, 1 }, new String[] { psParam,
				String.valueOf(pdOrigen) }))
			moValores.addNew();
		try {
			moValores.getFields(0).setValue(psParam);
			moValores.getFields(1).setValue(pdOrigen);
			moValores.getFields(2).setValue(pdResult);
			moValores.update(false);
		} catch (ECampoError ex) {
			JDepuracion.anadirTexto(getClass().getName(), ex);
		}
	}

	/**
	 * psLinea plays no part in the search; a missing pair throws so callers fall back to computing
	 * the original.
	 */
	public double getOriginalDeResult(String psLinea, String psParam, double pdResult) throws Exception{
		double ldOriginal = 0;
		if (moValores.buscar(0, new int[] { 0, 2 }, new String[] { psParam,
				String.valueOf(pdResult) }))
			ldOriginal = moValores.getFields(1).getDouble();
		else
			// si no esta en la lista, se lanza un error para que se haga el calculo.
			throw new Exception("No existe original");
		return ldOriginal;
	}
	
	public void limpiar(){
		moValores.clear();
	}
	/**
	 * Same upsert as addValor, but field errors reach the caller.
	 */
	public void setValorOriginal(String psLinea, String psParam, double pdValorO, double pdResult) throws ECampoError {
		
		if(!moValores.buscar(0, new int[] { 0, 1}, new String[] { psParam,String.valueOf(pdValorO) }))
			moValores.addNew();
		moValores.getFields(0).setValue(psParam);
		moValores.getFields(1).setValue(pdValorO);
		moValores.getFields(2).setValue(pdResult);
		moValores.update(false);
		
	}


}

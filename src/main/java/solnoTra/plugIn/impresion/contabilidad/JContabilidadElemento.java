/*
 * Holds one account's running amount and notes: each addImporte adds a value passed through
 * JConversiones.numeroDecimales with 2 decimals and appends any non-empty note after a space.
 */
package solnoTra.plugIn.impresion.contabilidad;

import utiles.JConversiones;

class JContabilidadElemento {
	public final String msCuenta;
	public final String msCuentaTitulo;
	public double mdImporte;
	public String msNotas="";
	
	JContabilidadElemento(String psCuenta, String psTitulo) {
		this.msCuenta = psCuenta;
		this.msCuentaTitulo = psTitulo;
		this.mdImporte = 0;
	}
	
	/**
	 * Text that isNumeric rejects adds nothing to the amount, but its notes are still appended.
	 */
	public void addImporte(String psValor, String psNotas) {
		if (JConversiones.isNumeric(psValor))
			this.mdImporte += JConversiones.numeroDecimales(JConversiones.cdbl(psValor), 2);
		if (psNotas!=null && !psNotas.equals(""))
			msNotas+= (" " + psNotas);
	}
	public void addImporte(double pdValor, String psNotas) {
		this.mdImporte += JConversiones.numeroDecimales(pdValor, 2);
		if (psNotas!=null && !psNotas.equals(""))
			msNotas+= (" " + psNotas);		
	}
	public void PrintDebug() {
		System.out.println(msCuenta + '\t' + msCuentaTitulo + '\t' + String.valueOf(mdImporte) + '\t' + msNotas);
	}
}

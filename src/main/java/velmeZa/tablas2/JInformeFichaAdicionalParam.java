package velmeZa.tablas2;

import ListDatos.ISelectEjecutarComprimido;

/**
 * Data of the additional vehicle sheet (JImpFichaAdicional), sent as is to the server action
 * that prints it (AInformeFICHAAdicional), which answers compressed unless told otherwise.
 */
public class JInformeFichaAdicionalParam implements ISelectEjecutarComprimido {
	private static final long serialVersionUID = 1L;

	public String msBastidor = "";
	public String msMatricula = "";
	public String msNumCertificado = "";
	private boolean mbComprimido = true;

	public boolean getComprimido() {
		return mbComprimido;
	}

	public void setComprimido(boolean pbValor) {
		mbComprimido = pbValor;
	}
}

package velmeZa.transmisionesYDatos.envios;

import java.io.Serializable;

/**
 * Text message posted to the server actions (PDAprocesar, PDAmatricula, informePDF, ...); the
 * server reads msMensaje and answers with the answer compressed or not as getComprimido says.
 */
public class JEnvioInternetDatos implements Serializable {
	private static final long serialVersionUID = 1L;
	public String msMensaje = "";
	/** The client reads answers uncompressed, so this stays false. */
	public boolean mbComprimido = false;

	public boolean getComprimido() {
		return mbComprimido;
	}
}

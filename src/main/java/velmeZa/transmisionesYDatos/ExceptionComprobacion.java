package velmeZa.transmisionesYDatos;

/**
 * Raised by JDatosRecepcionEnviar.comprobarDatos with the soft check failures, one per line; the
 * user may still choose to send.
 */
public class ExceptionComprobacion extends Exception {
	private static final long serialVersionUID = 1L;

	public ExceptionComprobacion(String psMensaje) {
		super(psMensaje);
	}
}

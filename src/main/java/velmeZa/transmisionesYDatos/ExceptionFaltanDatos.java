package velmeZa.transmisionesYDatos;

/**
 * Raised when an inspection lacks data it needs (line, traced defects, phases), as opposed to a
 * failed check.
 */
public class ExceptionFaltanDatos extends Exception {
	private static final long serialVersionUID = 1L;

	public ExceptionFaltanDatos(String psMensaje) {
		super(psMensaje);
	}
}

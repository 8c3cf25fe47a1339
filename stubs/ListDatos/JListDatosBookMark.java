// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

/** A remembered position of a JListDatos: the row object and its index then. */
public class JListDatosBookMark implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    final IFilaDatos moFila;
    final int mlIndex;
    JListDatosBookMark(IFilaDatos poFila, int plIndex) { moFila = poFila; mlIndex = plIndex; }
}

// Replacement for the missing utiles framework library, written from its callers.
package utiles;

import java.util.List;

/** The framework's list type: a java.util.List. */
public interface IListaElementos<T> extends List<T> {
}

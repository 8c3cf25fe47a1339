// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.io.Serializable;

/**
 * One row: its values as Strings (canonical forms, "" = NULL) and a modification type:
 * 0 none, 1 modified, 2 new, 3 deleted.
 */
public interface IFilaDatos extends Serializable, Cloneable {
    int mclNada = 0, mclModificado = 1, mclNuevo = 2, mclBorrado = 3;

    String msCampo(int plIndex);
    void setCampo(int plIndex, String psValor);
    int mlNumeroCampos();
    String[] moArrayDatos();
    void setArray(String[] pasDatos);
    void addCampo(String psValor);
    int getTipoModif();
    void setTipoModif(int plTipo);
    Object clone();
}

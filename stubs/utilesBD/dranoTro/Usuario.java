// Replacement for the missing utilesBD framework library, written from its callers.
package utilesBD.dranoTro;

import java.io.Serializable;

/** The logged user of a servlet session. */
public class Usuario implements Serializable {
    private static final long serialVersionUID = 1L;
    public String msNombre;
    public int mlCodigo;
    public int mlPermiso;
    public Usuario(String psNombre, int plCodigo, int plPermiso) {
        msNombre = psNombre;
        mlCodigo = plCodigo;
        mlPermiso = plPermiso;
    }
}

// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos.estructuraBD;

import java.io.Serializable;

/** Table metadata used to create or compare database structure. Tipo 0 is a plain table. */
public class JTableDef implements Serializable {
    private static final long serialVersionUID = 1L;
    private String msNombre;
    private int mlTipo;
    private JFieldDefs moCampos;

    public JTableDef(String psNombre, int plTipo, JFieldDefs poCampos) {
        msNombre = psNombre;
        mlTipo = plTipo;
        moCampos = poCampos;
        moCampos.setTabla(psNombre);
    }
    public JTableDef(String psNombre, int plTipo, String[] pasNombres, int[] palPrincipales, int[] palTipos, int[] palTamanos) {
        this(psNombre, plTipo, new JFieldDefs(pasNombres, palTipos, palPrincipales, palTamanos, null));
    }
    public String getNombre() { return msNombre; }
    public int getTipo() { return mlTipo; }
    public JFieldDefs getCampos() { return moCampos; }
}

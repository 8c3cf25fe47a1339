// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.util.ArrayList;
import ListDatos.estructuraBD.JFieldDefs;

/** One row change (1 update, 2 insert, 3 delete, 4 stored procedure) of a table, run by IServerServidorDatos.actualizar. */
public class JActualizar implements IServerEjecutar {
    private static final long serialVersionUID = 1L;
    private String msTabla;
    private final String msUsuario;
    private final String msPassWord;
    private JFieldDefs moFields;
    private int mlTipoModif;

    public JActualizar(String psTabla, String psUsuario, String psPassWord) {
        msTabla = psTabla;
        msUsuario = psUsuario;
        msPassWord = psPassWord;
    }
    JActualizar(String psTabla, JFieldDefs poFields, int plTipoModif) {
        this(psTabla, "", "");
        moFields = poFields;
        mlTipoModif = plTipoModif;
    }
    public String getTabla() { return msTabla; }
    public void setTabla(String psTabla) { msTabla = psTabla; }
    public JFieldDefs getFields() { return moFields; }
    public void setFields(JFieldDefs poFields) { moFields = poFields; }
    public int getTipoModif() { return mlTipoModif; }
    public void setTipoModif(int plTipoModif) { mlTipoModif = plTipoModif; }
    public String getUsuario() { return msUsuario; }
    public String getPassWord() { return msPassWord; }

    /** The SQL text (with '?' for the values) this change becomes in the dialect poMotor. */
    public String msSQL(JSelectMotor poMotor) {
        return poMotor.msActualizar(msTabla, moFields, mlTipoModif, new ArrayList<Object[]>());
    }

    public IResultado ejecutar(IServerServidorDatos poServer) throws Exception {
        return poServer.actualizar(msTabla, moFields, mlTipoModif);
    }
}

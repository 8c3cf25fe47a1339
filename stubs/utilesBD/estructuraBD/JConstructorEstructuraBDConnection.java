// Replacement for the missing utilesBD framework library, written from its callers.
package utilesBD.estructuraBD;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import ListDatos.JSelectMotor;
import ListDatos.estructuraBD.IConstructorEstructuraBD;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;
import ListDatos.estructuraBD.JTableDef;
import ListDatos.estructuraBD.JTableDefs;
import utilesGUIx.aplicacion.actualizarEstruc.IActualizarEstruc;

/**
 * Reads the tables and columns of a JDBC connection (DatabaseMetaData) and creates the missing tables and
 * columns of an IActualizarEstruc. Type codes: 0 varchar(size) / text, 1 integer, 2 timestamp, 3 boolean, 4 double.
 */
public class JConstructorEstructuraBDConnection implements IConstructorEstructuraBD {
    private final Connection moConec;
    private final JSelectMotor moMotor;

    public JConstructorEstructuraBDConnection(Connection poConec) {
        this(poConec, new JSelectMotor(JSelectMotor.mclPostgreSQL));
    }
    public JConstructorEstructuraBDConnection(Connection poConec, JSelectMotor poMotor) {
        moConec = poConec;
        moMotor = poMotor;
    }

    private String getEsquema() {
        try {
            return moConec.getSchema();
        } catch (Throwable e) {
            return null;
        }
    }

    /** The tables of the connection's current schema with their columns, types, sizes and primary keys. */
    public JTableDefs getTableDefs() throws Exception {
        JTableDefs loTablas = new JTableDefs();
        DatabaseMetaData loMeta = moConec.getMetaData();
        String lsEsquema = getEsquema();
        ArrayList<String> loNombres = new ArrayList<String>();
        ResultSet loRS = loMeta.getTables(null, lsEsquema, "%", new String[]{"TABLE"});
        while (loRS.next()) loNombres.add(loRS.getString("TABLE_NAME"));
        loRS.close();
        for (String lsTabla : loNombres) {
            ArrayList<String> loClaves = new ArrayList<String>();
            loRS = loMeta.getPrimaryKeys(null, lsEsquema, lsTabla);
            while (loRS.next()) loClaves.add(loRS.getString("COLUMN_NAME"));
            loRS.close();
            JFieldDefs loCampos = new JFieldDefs();
            loRS = loMeta.getColumns(null, lsEsquema, lsTabla, "%");
            while (loRS.next()) {
                String lsCampo = loRS.getString("COLUMN_NAME");
                loCampos.addField(new JFieldDef(getTipo(loRS.getInt("DATA_TYPE")), lsCampo, lsCampo, loClaves.contains(lsCampo), loRS.getInt("COLUMN_SIZE")));
            }
            loRS.close();
            loTablas.add(new JTableDef(lsTabla, 0, loCampos));
        }
        return loTablas;
    }
    private static int getTipo(int plTipoSQL) {
        switch (plTipoSQL) {
            case Types.INTEGER: case Types.SMALLINT: case Types.TINYINT: case Types.BIGINT: return JFieldDef.mclTipoNumero;
            case Types.DATE: case Types.TIME: case Types.TIMESTAMP: case Types.TIMESTAMP_WITH_TIMEZONE: return JFieldDef.mclTipoFecha;
            case Types.BOOLEAN: case Types.BIT: return JFieldDef.mclTipoBoolean;
            case Types.DOUBLE: case Types.FLOAT: case Types.REAL: case Types.DECIMAL: case Types.NUMERIC: return JFieldDef.mclTipoNumeroDoble;
            default: return JFieldDef.mclTipoCadena;
        }
    }

    private boolean isCorchetes() { return moMotor.getTipo() != JSelectMotor.mclPostgreSQL; }
    private String getTipoSQL(JFieldDef poCampo) {
        switch (poCampo.getTipo()) {
            case JFieldDef.mclTipoNumero: return "integer";
            case JFieldDef.mclTipoFecha: return isCorchetes() ? "datetime" : "timestamp";
            case JFieldDef.mclTipoBoolean: return isCorchetes() ? "bit" : "boolean";
            case JFieldDef.mclTipoNumeroDoble: return isCorchetes() ? "float" : "double precision";
            default: return poCampo.getTamano() > 0 && poCampo.getTamano() <= 10485760 ? "varchar(" + poCampo.getTamano() + ")" : (isCorchetes() ? "varchar(max)" : "text");
        }
    }

    /**
     * Creates each table of poEstruc.getTablasOrigen() that the database lacks (PRIMARY KEY on its key columns)
     * and adds each missing column to the existing ones, then calls poEstruc.postProceso().
     */
    public void actualizarEstructura(IActualizarEstruc poEstruc) throws Exception {
        JTableDefs loExistentes = getTableDefs();
        JTableDefs loOrigen = poEstruc.getTablasOrigen();
        Statement loStat = moConec.createStatement();
        try {
            for (int i = 0; i < loOrigen.size(); i++) {
                JTableDef loTabla = loOrigen.get(i);
                JTableDef loExiste = loExistentes.get(loTabla.getNombre());
                JFieldDefs loCampos = loTabla.getCampos();
                if (loExiste == null) {
                    StringBuilder lo = new StringBuilder("CREATE TABLE ").append(moMotor.msTabla(loTabla.getNombre())).append(" (");
                    StringBuilder loClave = new StringBuilder();
                    for (int j = 0; j < loCampos.count(); j++) {
                        JFieldDef loC = loCampos.get(j);
                        lo.append(j > 0 ? ", " : "").append(moMotor.msNombre(loC.getNombre())).append(' ').append(getTipoSQL(loC));
                        if (loC.getPrincipalSN()) {
                            lo.append(" NOT NULL");
                            loClave.append(loClave.length() > 0 ? ", " : "").append(moMotor.msNombre(loC.getNombre()));
                        }
                    }
                    if (loClave.length() > 0) lo.append(", PRIMARY KEY (").append(loClave).append(')');
                    loStat.executeUpdate(lo.append(')').toString());
                } else {
                    for (int j = 0; j < loCampos.count(); j++) {
                        JFieldDef loC = loCampos.get(j);
                        if (loExiste.getCampos().getIndiceDeCampo(loC.getNombre()) < 0) {
                            loStat.executeUpdate("ALTER TABLE " + moMotor.msTabla(loTabla.getNombre()) + (isCorchetes() ? " ADD " : " ADD COLUMN ")
                                    + moMotor.msNombre(loC.getNombre()) + ' ' + getTipoSQL(loC));
                        }
                    }
                }
            }
        } finally {
            loStat.close();
        }
        poEstruc.postProceso();
    }
}

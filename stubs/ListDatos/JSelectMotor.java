// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.List;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;
import utiles.JDateEdu;

/**
 * SQL dialect: renders JSelect / JActualizar as SQL text with '?' parameters and binds the values.
 * Types: 0 Access, 2 and 3 SQL Server (jTDS) quote names with [..]; 1 PostgreSQL (and any other) with "..".
 * Values travel as {String canonical value, Integer type code} and are bound typed
 * (0 text, 1 integer, 2 timestamp, 3 boolean, 4 double; "" = NULL).
 */
public class JSelectMotor implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public static final int mclAccess = 0, mclPostgreSQL = 1, mclSQLServer = 2, mclSQLServerJTDS = 3;
    private final int mlTipo;

    public JSelectMotor(int plTipo) { mlTipo = plTipo; }
    public int getTipo() { return mlTipo; }

    private boolean isCorchetes() { return mlTipo == mclAccess || mlTipo == mclSQLServer || mlTipo == mclSQLServerJTDS; }

    /** One quoted identifier. */
    public String msNombre(String ps) {
        if (ps.equals("*")) return ps;
        return isCorchetes() ? "[" + ps.replace("]", "]]") + "]" : "\"" + ps.replace("\"", "\"\"") + "\"";
    }
    /** A table name; with [..] dialects a dotted name (db.schema.table) is quoted part by part; a function call goes as it is. */
    public String msTabla(String ps) {
        if (ps.indexOf('(') >= 0) return ps;
        if (!isCorchetes() || ps.indexOf('.') < 0) return msNombre(ps);
        StringBuilder lo = new StringBuilder();
        for (String ls : ps.split("\\.")) lo.append(lo.length() > 0 ? "." : "").append(msNombre(ls));
        return lo.toString();
    }
    /** A column, qualified by its table when one is given. */
    public String msCampo(String psTabla, String psCampo) {
        return (psTabla == null || psTabla.equals("") ? "" : msTabla(psTabla) + ".") + msNombre(psCampo);
    }
    private String msCampo(JSelectCampo poCampo) {
        String ls = msCampo(poCampo.getTabla(), poCampo.getCampo());
        switch (poCampo.getFuncion()) {
            case JSelectCampo.mclCount: return "COUNT(" + ls + ")";
            case JSelectCampo.mclAvg: return "AVG(" + ls + ")";
            case JSelectCampo.mclMax: return "MAX(" + ls + ")";
            case JSelectCampo.mclMin: return "MIN(" + ls + ")";
            case JSelectCampo.mclSum: return "SUM(" + ls + ")";
            default: return ls;
        }
    }

    /** SELECT text of poSelect; the WHERE values are appended to poParam. */
    public String msSelect(JSelect poSelect, List<Object[]> poParam) {
        if (poSelect.msSelectAPelo != null && !poSelect.msSelectAPelo.trim().equals("")) return poSelect.msSelectAPelo;
        StringBuilder lo = new StringBuilder("SELECT ");
        for (int i = 0; i < poSelect.getCampos().size(); i++) lo.append(i > 0 ? ", " : "").append(msCampo(poSelect.getCampo(i)));
        if (poSelect.getCampos().size() == 0) lo.append('*');
        JSelectFrom loFrom = poSelect.getFrom();
        lo.append(" FROM ");
        for (JSelectUnionTablas loU : loFrom.getTablasUnion()) {
            if (loU.getTabla1() != null) lo.append(loU.getTipo() == JSelectUnionTablas.mclInner ? " INNER JOIN " : " LEFT JOIN ");
            lo.append(msTabla(loU.getTabla2()));
            if (!loU.getTabla2OAlias().equals(loU.getTabla2())) lo.append(" AS ").append(msNombre(loU.getTabla2Alias()));
            if (loU.getTabla1() == null) continue;
            lo.append(" ON ");
            for (int i = 0; i < loU.getCampos1().length; i++) {
                // compared as text: some joins pair a text column with an integer one (INSPECCIONES.LINEA = EQUIPOSLINEAS.CODIGOEQUIPOLINEA)
                lo.append(i > 0 ? " AND " : "").append("CAST(").append(msCampo(loU.getTabla1(), loU.getCampos1()[i]))
                  .append(" AS VARCHAR) = CAST(").append(msCampo(loU.getTabla2OAlias(), loU.getCampos2()[i])).append(" AS VARCHAR)");
            }
        }
        if (poSelect.getWhere().mbAlgunaCond()) {
            lo.append(" WHERE ");
            poSelect.getWhere().addSQL(lo, poParam, this);
        }
        for (int i = 0; i < poSelect.getCamposGroup().size(); i++)
            lo.append(i > 0 ? ", " : " GROUP BY ").append(msCampo(poSelect.getCamposGroup().get(i)));
        for (int i = 0; i < poSelect.getCamposOrder().size(); i++) {
            JSelectCampo loC = poSelect.getCamposOrder().get(i);
            lo.append(i > 0 ? ", " : " ORDER BY ").append(msCampo(loC)).append(loC.isDesc() ? " DESC" : "");
        }
        return lo.toString();
    }

    /**
     * INSERT (2), UPDATE (1) or DELETE (3) of one row of psTabla; the key is the fields with the key flag.
     * 4 calls the stored procedure psTabla with every field value as argument.
     */
    public String msActualizar(String psTabla, JFieldDefs poCampos, int plTipoModif, List<Object[]> poParam) {
        StringBuilder lo = new StringBuilder();
        switch (plTipoModif) {
            case IFilaDatos.mclNuevo:
                lo.append("INSERT INTO ").append(msTabla(psTabla)).append(" (");
                StringBuilder loVal = new StringBuilder();
                for (int i = 0; i < poCampos.count(); i++) {
                    JFieldDef loF = poCampos.get(i);
                    lo.append(i > 0 ? ", " : "").append(msNombre(loF.getNombre()));
                    loVal.append(i > 0 ? ", " : "").append('?');
                    poParam.add(new Object[]{loF.getString(), loF.getTipo()});
                }
                return lo.append(") VALUES (").append(loVal).append(')').toString();
            case IFilaDatos.mclModificado:
                lo.append("UPDATE ").append(msTabla(psTabla)).append(" SET ");
                boolean lbPrimero = true;
                for (int i = 0; i < poCampos.count(); i++) {
                    JFieldDef loF = poCampos.get(i);
                    if (loF.getPrincipalSN()) continue;
                    lo.append(lbPrimero ? "" : ", ").append(msNombre(loF.getNombre())).append(" = ?");
                    poParam.add(new Object[]{loF.getString(), loF.getTipo()});
                    lbPrimero = false;
                }
                if (lbPrimero) return null;
                return addWhereClave(lo, poCampos, poParam);
            case IFilaDatos.mclBorrado:
                lo.append("DELETE FROM ").append(msTabla(psTabla));
                return addWhereClave(lo, poCampos, poParam);
            case 4:
                lo.append("{call ").append(psTabla).append('(');
                for (int i = 0; i < poCampos.count(); i++) {
                    lo.append(i > 0 ? ", " : "").append('?');
                    poParam.add(new Object[]{poCampos.get(i).getString(), poCampos.get(i).getTipo()});
                }
                return lo.append(")}").toString();
            default:
                throw new IllegalArgumentException("Tipo de modificacion desconocido " + plTipoModif);
        }
    }
    private String addWhereClave(StringBuilder poSQL, JFieldDefs poCampos, List<Object[]> poParam) {
        boolean lbPrimero = true;
        for (int i = 0; i < poCampos.count(); i++) {
            JFieldDef loF = poCampos.get(i);
            if (!loF.getPrincipalSN()) continue;
            poSQL.append(lbPrimero ? " WHERE " : " AND ").append(msNombre(loF.getNombre()));
            if (loF.getString().equals("")) poSQL.append(" IS NULL");
            else {
                poSQL.append(" = ?");
                poParam.add(new Object[]{loF.getString(), loF.getTipo()});
            }
            lbPrimero = false;
        }
        if (lbPrimero) throw new IllegalStateException("Tabla sin campos clave");
        return poSQL.toString();
    }

    /** Binds the values, typed by their type code. */
    public void asignarParametros(PreparedStatement poStat, List<Object[]> poParam) throws Exception {
        for (int i = 0; i < poParam.size(); i++) {
            String ls = (String) poParam.get(i)[0];
            int lTipo = (Integer) poParam.get(i)[1];
            Object loValor = ls == null || ls.equals("") ? null : getValorJDBC(ls, lTipo);
            if (loValor == null) poStat.setNull(i + 1, lTipo == -1 ? Types.NULL : getTipoJDBC(lTipo));
            else poStat.setObject(i + 1, loValor);
        }
    }
    private static int getTipoJDBC(int plTipo) {
        switch (plTipo) {
            case JFieldDef.mclTipoNumero: return Types.INTEGER;
            case JFieldDef.mclTipoFecha: return Types.TIMESTAMP;
            case JFieldDef.mclTipoBoolean: return Types.BOOLEAN;
            case JFieldDef.mclTipoNumeroDoble: return Types.DOUBLE;
            default: return Types.VARCHAR;
        }
    }
    /** The JDBC value of a canonical string of type plTipo (text when it does not parse as that type). */
    public static Object getValorJDBC(String ps, int plTipo) throws Exception {
        try {
            switch (plTipo) {
                case JFieldDef.mclTipoNumero:
                    long ll = ps.indexOf('.') >= 0 || ps.indexOf(',') >= 0 ? Math.round(Double.parseDouble(ps.replace(',', '.'))) : Long.parseLong(ps.trim());
                    return ll == (int) ll ? (Object) Integer.valueOf((int) ll) : (Object) Long.valueOf(ll);
                case JFieldDef.mclTipoFecha:
                    return Timestamp.valueOf(new JDateEdu(ps).msFormatear("yyyy-MM-dd HH:mm:ss"));
                case JFieldDef.mclTipoBoolean:
                    return JListDatosFiltroElem.mbBoolean(ps);
                case JFieldDef.mclTipoNumeroDoble:
                    return Double.valueOf(ps.replace(',', '.'));
                default:
                    return ps;
            }
        } catch (NumberFormatException e) {
            return ps;
        }
    }

    /** Reads column plCol of the current row as the canonical string of type plTipo ("" for NULL). */
    public static String getValorCanonico(ResultSet poRS, int plCol, int plTipo) throws Exception {
        JFieldDef loF = new JFieldDef(plTipo, "", "", false);
        switch (plTipo) {
            case JFieldDef.mclTipoNumero: {
                long ll = poRS.getLong(plCol);
                if (poRS.wasNull()) return "";
                if (ll == (int) ll) loF.setValue((int) ll); else return String.valueOf(ll);
                break;
            }
            case JFieldDef.mclTipoFecha: {
                Timestamp lo = poRS.getTimestamp(plCol);
                if (lo == null) return "";
                loF.setValue(new JDateEdu(lo));
                break;
            }
            case JFieldDef.mclTipoBoolean: {
                boolean lb;
                try {
                    lb = poRS.getBoolean(plCol);
                } catch (Exception e) {
                    lb = JListDatosFiltroElem.mbBoolean(poRS.getString(plCol));
                }
                if (poRS.wasNull()) return "";
                loF.setValue(lb);
                break;
            }
            case JFieldDef.mclTipoNumeroDoble: {
                double ld = poRS.getDouble(plCol);
                if (poRS.wasNull()) return "";
                loF.setValue(ld);
                break;
            }
            default: {
                String ls = poRS.getString(plCol);
                return ls == null ? "" : ls;
            }
        }
        return loF.getString();
    }
}

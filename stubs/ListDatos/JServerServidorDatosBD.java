// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

/**
 * JDBC data server: selects and row changes as PreparedStatements rendered by a JSelectMotor
 * (PostgreSQL by default), a JActualizarConj per transaction, and a cache of read results keyed by table.
 * The program's threads share one connection: a statement, and a JActualizarConj for its whole
 * transaction, has it to itself (the server's lock, taken before the cache's).
 */
public class JServerServidorDatosBD implements IServerServidorDatos {
    private Connection moConec;
    private JSelectMotor moSelect = new JSelectMotor(JSelectMotor.mclPostgreSQL);
    /** table name -> (SQL + parameters -> rows) */
    private final HashMap<String, HashMap<String, ArrayList<String[]>>> moCache = new HashMap<String, HashMap<String, ArrayList<String[]>>>();
    /** column label -> value of the row consultar read last */
    private final HashMap<String, Object> moUltimaFila = new HashMap<String, Object>();

    public JServerServidorDatosBD() {
    }
    public JServerServidorDatosBD(Connection poConec, JSelectMotor poSelect) {
        moConec = poConec;
        moSelect = poSelect;
    }
    public Connection getConec() { return moConec; }
    public void setConec(Connection poConec) { moConec = poConec; }
    public JSelectMotor getSelect() { return moSelect; }
    public void setSelect(JSelectMotor poSelect) { moSelect = poSelect; }

    public synchronized IResultado recuperarDatos(JListDatos poList, JSelect poSelect, String psTabla, boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        ArrayList<Object[]> loParam = new ArrayList<Object[]>();
        String lsSQL = moSelect.msSelect(poSelect, loParam);
        String lsTabla = psTabla == null ? "" : psTabla;
        String lsClave = poSelect.toString();
        synchronized (moCache) {
            if (pbLimpiarCache) moCache.remove(lsTabla);
            ArrayList<String[]> loFilas = moCache.containsKey(lsTabla) ? moCache.get(lsTabla).get(lsClave) : null;
            if (loFilas == null) {
                loFilas = leer(poList, lsSQL, loParam);
                if (pbPasarACache) {
                    if (!moCache.containsKey(lsTabla)) moCache.put(lsTabla, new HashMap<String, ArrayList<String[]>>());
                    moCache.get(lsTabla).put(lsClave, loFilas);
                }
            }
            poList.clear();
            for (String[] las : loFilas) poList.add(new JFilaDatosDefecto(las.clone()));
        }
        return new JResultado("", true);
    }

    private ArrayList<String[]> leer(JListDatos poList, String psSQL, List<Object[]> poParam) throws Exception {
        ArrayList<String[]> loFilas = new ArrayList<String[]>();
        // a value that is not a number matches no row of a number column (a login that is not a user code)
        for (Object[] lo : poParam) if (lo[0] != null && !lo[0].equals("") && ((Integer) lo[1] == JFieldDef.mclTipoNumero || (Integer) lo[1] == JFieldDef.mclTipoNumeroDoble) && JSelectMotor.getValorJDBC((String) lo[0], (Integer) lo[1]) instanceof String) return loFilas;
        PreparedStatement loStat = moConec.prepareStatement(psSQL);
        try {
            moSelect.asignarParametros(loStat, poParam);
            ResultSet loRS = loStat.executeQuery();
            int lColumnas = loRS.getMetaData().getColumnCount();
            // a list without fields takes every column as text
            int lCampos = poList.getFields().count() == 0 ? lColumnas : poList.getFields().count();
            while (loRS.next()) {
                String[] las = new String[lCampos];
                for (int i = 0; i < lCampos; i++)
                    las[i] = i >= lColumnas ? "" : JSelectMotor.getValorCanonico(loRS, i + 1, poList.getFields().count() == 0 ? JFieldDef.mclTipoCadena : poList.getFields().get(i).getTipo());
                loFilas.add(las);
            }
            loRS.close();
        } finally {
            loStat.close();
        }
        return loFilas;
    }

    public synchronized IResultado actualizar(String psTabla, JFieldDefs poCampos, int plTipoModif) throws Exception {
        if (plTipoModif == IFilaDatos.mclNuevo) asignarAutonumericos(psTabla, poCampos);
        ArrayList<Object[]> loParam = new ArrayList<Object[]>();
        String lsSQL = moSelect.msActualizar(psTabla, poCampos, plTipoModif, loParam);
        if (lsSQL == null) return new JResultado("", true);
        PreparedStatement loStat = plTipoModif == 4 ? moConec.prepareCall(lsSQL) : moConec.prepareStatement(lsSQL);
        int lFilas;
        try {
            moSelect.asignarParametros(loStat, loParam);
            lFilas = loStat.executeUpdate();
        } finally {
            loStat.close();
        }
        limpiarCache(psTabla);
        if (lFilas == 0 && (plTipoModif == IFilaDatos.mclModificado || plTipoModif == IFilaDatos.mclBorrado))
            return new JResultado("No existe el registro a " + (plTipoModif == IFilaDatos.mclModificado ? "modificar" : "borrar") + " en " + psTabla, false);
        return new JResultado("", true);
    }

    /** An insert's empty numeric key fields flagged with setActualizarValorSiNulo get the next number (MAX + 1). */
    private void asignarAutonumericos(String psTabla, JFieldDefs poCampos) throws Exception {
        for (int i = 0; i < poCampos.count(); i++) {
            JFieldDef lo = poCampos.get(i);
            if (lo.getPrincipalSN() && lo.isVacio() && lo.isAutonumerico()) {
                try (java.sql.Statement loStat = moConec.createStatement(); ResultSet loRS = loStat.executeQuery(
                        "SELECT MAX(" + moSelect.msNombre(lo.getNombre()) + ") FROM " + moSelect.msTabla(psTabla))) {
                    loRS.next();
                    lo.setValue(loRS.getLong(1) + 1);
                }
            }
        }
    }

    /** A JActualizarConj runs in one transaction (rolled back on the first failure); other actions run against this server. */
    public IResultado ejecutarServer(IServerEjecutar poAccion) throws Exception {
        if (!(poAccion instanceof JActualizarConj)) return poAccion.ejecutar(this);
        return ejecutarTransaccion(poAccion);
    }
    private synchronized IResultado ejecutarTransaccion(IServerEjecutar poAccion) throws Exception {
        boolean lbAuto = moConec.getAutoCommit();
        moConec.setAutoCommit(false);
        IResultado loResult;
        try {
            loResult = poAccion.ejecutar(this);
            if (loResult.getBien()) moConec.commit(); else moConec.rollback();
        } catch (Exception e) {
            moConec.rollback();
            loResult = new JResultado(e.toString(), false);
        } finally {
            moConec.setAutoCommit(lbAuto);
        }
        return loResult;
    }

    private void limpiarCache(String psTabla) {
        synchronized (moCache) {
            for (Iterator<String> lo = moCache.keySet().iterator(); lo.hasNext(); ) {
                String ls = lo.next();
                if (ls.equalsIgnoreCase(psTabla)) lo.remove();
            }
        }
    }
    /** The cached results of table psClave, or the cached rows of the select whose toString() is psClave; null if none. */
    public Object getEnCache(String psClave) {
        synchronized (moCache) {
            if (moCache.containsKey(psClave)) return moCache.get(psClave);
            for (HashMap<String, ArrayList<String[]>> lo : moCache.values()) if (lo.containsKey(psClave)) return lo.get(psClave);
            return null;
        }
    }
    public void clearCache() {
        synchronized (moCache) {
            moCache.clear();
        }
    }
    /** The database the plain statements run on: this server. */
    public JServerServidorDatosBD getBaseDatos() { return this; }
    /** Runs poSentencia; the first row's values in column order (empty when none), kept for getDatoTabla. */
    public synchronized java.util.Vector consultar(JSentenciaSql poSentencia) throws Exception {
        java.util.Vector loResult = new java.util.Vector();
        moUltimaFila.clear();
        try (PreparedStatement lo = moConec.prepareStatement(poSentencia.getSelect())) {
            for (int i = 0; i < poSentencia.getParametros().size(); i++) lo.setObject(i + 1, poSentencia.getParametros().get(i));
            try (ResultSet loRS = lo.executeQuery()) {
                for (int i = 1; i <= loRS.getMetaData().getColumnCount() && (i > 1 || loRS.next()); i++) {
                    loResult.add(loRS.getObject(i));
                    moUltimaFila.put(loRS.getMetaData().getColumnLabel(i).toUpperCase(), loRS.getObject(i));
                }
            }
        }
        return loResult;
    }
    /** Column psCampo of the row consultar read last (the table alias psTabla is not told apart). */
    public Object getDatoTabla(String psTabla, String psCampo) { return moUltimaFila.get(psCampo.toUpperCase()); }
    /** Runs a statement with ? parameters. */
    public synchronized void ejecutar(String psSentencia, java.util.Vector poParametros) throws Exception {
        try (PreparedStatement lo = moConec.prepareStatement(psSentencia)) {
            for (int i = 0; i < poParametros.size(); i++) lo.setObject(i + 1, poParametros.get(i));
            lo.executeUpdate();
        }
    }
    public void close() {
        try {
            if (moConec != null) moConec.close();
        } catch (Exception e) {
            utiles.JDepuracion.anadirTexto(getClass().getName(), e);
        }
    }
}

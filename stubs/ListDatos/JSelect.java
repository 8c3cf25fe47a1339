// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.io.Serializable;
import utiles.IListaElementos;
import utiles.JListaElementos;

/**
 * SELECT description: columns (with aggregates), FROM (main table + joins), WHERE filter, GROUP BY, ORDER BY.
 * msSelectAPelo, when not empty, is sent as is instead. JSelectMotor turns it into SQL.
 */
public class JSelect implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    public String msSelectAPelo = null;
    private JSelectFrom moFrom;
    private JListaElementos<JSelectCampo> moCampos = new JListaElementos<JSelectCampo>();
    private JListaElementos<JSelectCampo> moCamposGroup = new JListaElementos<JSelectCampo>();
    private JListaElementos<JSelectCampo> moCamposOrder = new JListaElementos<JSelectCampo>();
    private JListDatosFiltroConj moWhere = new JListDatosFiltroConj();

    public JSelect(String psTabla) { moFrom = new JSelectFrom(psTabla); }

    public String getTabla() { return moFrom.getTabla(); }
    public void setTabla(String psTabla) { moFrom.setTabla(psTabla); }
    public JSelectFrom getFrom() { return moFrom; }
    public JListDatosFiltroConj getWhere() { return moWhere; }

    public int addCampo(JSelectCampo poCampo) { moCampos.add(poCampo); return moCampos.size() - 1; }
    public int addCampo(String psCampo) { moCampos.add(new JSelectCampo(psCampo)); return moCampos.size() - 1; }
    public int addCampo(String psTabla, String psCampo) { moCampos.add(new JSelectCampo(psTabla, psCampo)); return moCampos.size() - 1; }
    public int addCampo(int plFuncion, String psTabla, String psCampo) { moCampos.add(new JSelectCampo(plFuncion, psTabla, psCampo)); return moCampos.size() - 1; }
    public void addCampoGroup(String psCampo) { moCamposGroup.add(new JSelectCampo(psCampo)); }
    public void addCampoGroup(String psTabla, String psCampo) { moCamposGroup.add(new JSelectCampo(psTabla, psCampo)); }
    public void addCampoOrder(String psCampo) { moCamposOrder.add(new JSelectCampo(JSelectCampo.mclNinguna, null, psCampo, false)); }
    public void addCampoOrder(String psTabla, String psCampo) { moCamposOrder.add(new JSelectCampo(JSelectCampo.mclNinguna, psTabla, psCampo, false)); }
    public void addCampoOrder(String psTabla, String psCampo, boolean pbDesc) { moCamposOrder.add(new JSelectCampo(JSelectCampo.mclNinguna, psTabla, psCampo, pbDesc)); }
    public void removeAllCampos() { moCampos.clear(); }

    public JSelectCampo getCampo(int i) { return moCampos.get(i); }
    public IListaElementos<JSelectCampo> getCampos() { return moCampos; }
    public IListaElementos<JSelectCampo> getCamposGroup() { return moCamposGroup; }
    public IListaElementos<JSelectCampo> getCamposOrder() { return moCamposOrder; }

    /** The PostgreSQL text of this select with its parameter values (also the key of the server caches). */
    public String toString() {
        java.util.ArrayList<Object[]> loParam = new java.util.ArrayList<Object[]>();
        StringBuilder lo;
        try {
            lo = new StringBuilder(new JSelectMotor(JSelectMotor.mclPostgreSQL).msSelect(this, loParam));
        } catch (RuntimeException e) {
            return super.toString(); // where filter not bound to column names yet
        }
        for (Object[] lao : loParam) lo.append(" [").append(lao[0]).append(']');
        return lo.toString();
    }

    public Object clone() throws CloneNotSupportedException {
        JSelect lo = (JSelect) super.clone();
        lo.moFrom = (JSelectFrom) moFrom.clone();
        lo.moWhere = moWhere.Clone();
        lo.moCampos = new JListaElementos<JSelectCampo>();
        lo.moCamposGroup = new JListaElementos<JSelectCampo>();
        lo.moCamposOrder = new JListaElementos<JSelectCampo>();
        for (int i = 0; i < moCampos.size(); i++) lo.moCampos.add((JSelectCampo) moCampos.get(i).clone());
        for (int i = 0; i < moCamposGroup.size(); i++) lo.moCamposGroup.add((JSelectCampo) moCamposGroup.get(i).clone());
        for (int i = 0; i < moCamposOrder.size(); i++) lo.moCamposOrder.add((JSelectCampo) moCamposOrder.get(i).clone());
        return lo;
    }
}

// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** FROM clause of a JSelect: entry 0 of the union list is the main table (no tabla1, may take an alias), the rest are its joins, in order. */
public class JSelectFrom implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    private ArrayList<JSelectUnionTablas> moUniones = new ArrayList<JSelectUnionTablas>();

    public JSelectFrom(String psTabla) { moUniones.add(new JSelectUnionTablas(0, null, psTabla, new String[0], new String[0])); }
    public String getTabla() { return moUniones.get(0).getTabla2(); }
    public void setTabla(String psTabla) { moUniones.get(0).setTabla2(psTabla); }
    public void addTabla(JSelectUnionTablas poUnion) { moUniones.add(poUnion); }
    public List<JSelectUnionTablas> getTablasUnion() { return moUniones; }
    public JSelectUnionTablas getTablaUnion(int i) { return moUniones.get(i); }

    public Object clone() {
        try {
            JSelectFrom lo = (JSelectFrom) super.clone();
            lo.moUniones = new ArrayList<JSelectUnionTablas>();
            for (JSelectUnionTablas loU : moUniones) lo.moUniones.add((JSelectUnionTablas) loU.clone());
            return lo;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }
    }
}

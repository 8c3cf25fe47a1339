// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** FROM clause of a JSelect: the main table plus its joins, in order. */
public class JSelectFrom implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    private String msTabla;
    private ArrayList<JSelectUnionTablas> moUniones = new ArrayList<JSelectUnionTablas>();

    public JSelectFrom(String psTabla) { msTabla = psTabla; }
    public String getTabla() { return msTabla; }
    public void setTabla(String psTabla) { msTabla = psTabla; }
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

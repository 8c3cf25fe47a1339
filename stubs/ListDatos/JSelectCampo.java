// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.io.Serializable;

/** One column of a select: table, column, aggregate function (-1 none, 0 COUNT, 1 AVG, 2 MAX, 3 MIN, 4 SUM), order direction. */
public class JSelectCampo implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    public static final int mclNinguna = -1, mclCount = 0, mclAvg = 1, mclMax = 2, mclMin = 3, mclSum = 4;
    private String msTabla;
    private final String msCampo;
    private final int mlFuncion;
    private final boolean mbDesc;

    public JSelectCampo(String psCampo) { this(mclNinguna, null, psCampo, false); }
    public JSelectCampo(String psTabla, String psCampo) { this(mclNinguna, psTabla, psCampo, false); }
    public JSelectCampo(int plFuncion, String psTabla, String psCampo) { this(plFuncion, psTabla, psCampo, false); }
    JSelectCampo(int plFuncion, String psTabla, String psCampo, boolean pbDesc) {
        mlFuncion = plFuncion;
        msTabla = psTabla;
        msCampo = psCampo;
        mbDesc = pbDesc;
    }
    public String getTabla() { return msTabla; }
    public void setTabla(String psTabla) { msTabla = psTabla; }
    public String getCampo() { return msCampo; }
    public int getFuncion() { return mlFuncion; }
    public boolean isDesc() { return mbDesc; }
    public Object clone() {
        try { return super.clone(); } catch (CloneNotSupportedException e) { throw new InternalError(e); }
    }
}

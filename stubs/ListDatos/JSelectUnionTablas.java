// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.io.Serializable;

/** A join of tabla2 (optionally aliased) to tabla1 on pairs of columns. Types: 0 LEFT JOIN, 1 INNER JOIN. */
public class JSelectUnionTablas implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    public static final int mclLeft = 0, mclInner = 1;
    private final int mlTipo;
    private String msTabla1;
    private String msTabla2;
    private String msTabla2Alias;
    private final String[] masCampos1;
    private final String[] masCampos2;

    public JSelectUnionTablas(int plTipo, String psTabla1, String psTabla2, String[] pasCampos1, String[] pasCampos2) {
        this(plTipo, psTabla1, psTabla2, null, pasCampos1, pasCampos2);
    }
    public JSelectUnionTablas(int plTipo, String psTabla1, String psTabla2, String psTabla2Alias, String[] pasCampos1, String[] pasCampos2) {
        mlTipo = plTipo;
        msTabla1 = psTabla1;
        msTabla2 = psTabla2;
        msTabla2Alias = psTabla2Alias;
        masCampos1 = pasCampos1;
        masCampos2 = pasCampos2;
    }
    public int getTipo() { return mlTipo; }
    public String getTabla1() { return msTabla1; }
    public void setTabla1(String ps) { msTabla1 = ps; }
    public String getTabla2() { return msTabla2; }
    public void setTabla2(String ps) { msTabla2 = ps; }
    public String getTabla2Alias() { return msTabla2Alias; }
    public void setTabla2Alias(String ps) { msTabla2Alias = ps; }
    /** The name the joined table is referred to by: its alias, or its name. */
    public String getTabla2OAlias() { return msTabla2Alias == null || msTabla2Alias.equals("") ? msTabla2 : msTabla2Alias; }
    public String[] getCampos1() { return masCampos1; }
    public String[] getCampos2() { return masCampos2; }
    public Object clone() {
        try { return super.clone(); } catch (CloneNotSupportedException e) { throw new InternalError(e); }
    }
}

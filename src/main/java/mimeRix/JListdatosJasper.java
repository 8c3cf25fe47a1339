package mimeRix;

import ListDatos.JListDatos;
import ListDatos.estructuraBD.JFieldDef;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRRewindableDataSource;

/**
 * Jasper data source over the rows of a JListDatos: fields are found by name (or by position, see
 * mcsPosicion) and converted to the class the report declares for them. The list's own cursor is moved, so a subreport can read
 * the current row of its master.
 */
public class JListdatosJasper implements JRRewindableDataSource {
    /** Property of a report field read by its position in the list instead of by its name. */
    public static final String mcsPosicion = "posicion";
    protected JListDatos moList;
    private boolean mbPrimero = true;

    public JListdatosJasper(JListDatos poList) {
        moList = poList;
    }

    public boolean next() throws JRException {
        boolean lbResul;
        if (mbPrimero) {
            lbResul = moList.moveFirst();
            mbPrimero = false;
        } else {
            lbResul = moList.moveNext();
        }
        return lbResul;
    }

    public void moveFirst() throws JRException {
        mbPrimero = true;
    }

    public Object getFieldValue(JRField poCampo) throws JRException {
        return getValor(moList, poCampo);
    }

    /** Value of the field of the current row of poList named as poCampo, as poCampo's class. */
    static Object getValor(JListDatos poList, JRField poCampo) throws JRException {
        String lsPosicion = poCampo.hasProperties() ? poCampo.getPropertiesMap().getProperty(mcsPosicion) : null;
        JFieldDef loCampo = lsPosicion == null ? poList.getFields(poCampo.getName()) : poList.getFields(Integer.parseInt(lsPosicion));
        if (loCampo == null) {
            throw new JRException("Campo " + poCampo.getName() + " no existe en " + poList.msTabla);
        }
        if (loCampo.isVacio() && !String.class.equals(poCampo.getValueClass())) {
            return null;
        }
        try {
            Class loClase = poCampo.getValueClass();
            if (Integer.class.equals(loClase)) {
                return loCampo.getIntegerConNull();
            } else if (Long.class.equals(loClase)) {
                return Long.valueOf(loCampo.getLong());
            } else if (Double.class.equals(loClase)) {
                return loCampo.getDoubleConNull();
            } else if (Float.class.equals(loClase)) {
                return Float.valueOf((float) loCampo.getDouble());
            } else if (java.math.BigDecimal.class.equals(loClase)) {
                return java.math.BigDecimal.valueOf(loCampo.getDouble());
            } else if (Boolean.class.equals(loClase)) {
                return Boolean.valueOf(loCampo.getBoolean());
            } else if (java.util.Date.class.equals(loClase)) {
                return loCampo.getDateEdu().getDate();
            } else if (java.sql.Timestamp.class.equals(loClase)) {
                return new java.sql.Timestamp(loCampo.getDateEdu().getTime());
            } else {
                return loCampo.getString();
            }
        } catch (Exception e) {
            throw new JRException("Campo " + poCampo.getName() + ": " + e.toString(), e);
        }
    }
}

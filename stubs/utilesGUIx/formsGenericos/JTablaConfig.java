// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos;

import javax.swing.table.TableColumn;

/** Column configuration of a generic list table (widths; width 0 hides a column). */
public class JTablaConfig {
    private int[] malLongitudes = new int[0];

    public static void setLongColumna(TableColumn poColumna, int plLong) {
        if (plLong == 0) {
            poColumna.setMinWidth(0);
            poColumna.setMaxWidth(0);
        } else {
            poColumna.setMinWidth(15);
            poColumna.setMaxWidth(Integer.MAX_VALUE);
        }
        poColumna.setPreferredWidth(plLong);
        poColumna.setWidth(plLong);
    }
    public int[] getLongitudes() { return malLongitudes; }
    public void setLongitudes(int[] palLongitudes) { malLongitudes = palLongitudes; }
}

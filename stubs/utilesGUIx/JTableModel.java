// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx;

import ListDatos.IFilaDatos;
import ListDatos.JListDatos;
import ListDatos.estructuraBD.JFieldDef;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import utilesGUIx.msgbox.JMsgBox;

/**
 * Table model over a JListDatos: one row per list row, one column per field, headed by the
 * field's caption. With mbEditable the cells can be edited; each edit updates the list's row
 * and, with mbActualizarServidor, the server too.
 */
public class JTableModel extends AbstractTableModel {
    public boolean mbEditable = false;
    public boolean mbActualizarServidor = true;
    protected JListDatos moList;

    public JTableModel(JListDatos poList) {
        moList = poList;
    }

    public JListDatos getList() {
        return moList;
    }

    public int getRowCount() {
        return moList.size();
    }

    public int getColumnCount() {
        return moList.getFields().count();
    }

    public String getColumnName(int plColumna) {
        String ls = moList.getFields().get(plColumna).getCaption();
        return ls == null || ls.length() == 0 ? moList.getFields().get(plColumna).getNombre() : ls;
    }

    /** A yes/no field is a check box column. */
    public Class<?> getColumnClass(int plColumna) {
        return moList.getFields(plColumna).getTipo() == JFieldDef.mclTipoBoolean ? Boolean.class : Object.class;
    }

    /** The stored value of the cell (a yes/no field's as a Boolean, null if empty); the current row (and a pending new row) stay as they are. */
    public Object getValueAt(int plFila, int plColumna) {
        IFilaDatos loFila = moList.getFilaInterna(plFila);
        String ls = plColumna < loFila.mlNumeroCampos() ? loFila.msCampo(plColumna) : "";
        if (getColumnClass(plColumna) == Boolean.class) return ls == null || ls.equals("") ? null : Boolean.valueOf(JFieldDef.mbEsVerdad(ls));
        return ls == null ? "" : ls;
    }

    public boolean isCellEditable(int plFila, int plColumna) {
        return mbEditable;
    }

    public void setValueAt(Object poValor, int plFila, int plColumna) {
        int llIndex = moList.mlIndex;
        try {
            moList.setIndex(plFila);
            moList.getFields(plColumna).setValue(poValor == null ? "" : poValor.toString());
            ListDatos.IResultado loResult = moList.update(mbActualizarServidor);
            if (!loResult.getBien()) JMsgBox.mensajeError(null, loResult.getMensaje());
        } catch (Exception e) {
            JMsgBox.mensajeErrorYLog(null, e, getClass().getName());
        } finally {
            moList.setIndex(llIndex);
        }
        fireTableRowsUpdated(plFila, plFila);
    }

    /** A click on a column header orders the list by that column. */
    public void addMouseListenerToHeaderInTable(final JTable poTabla) {
        poTabla.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int llColumna = poTabla.convertColumnIndexToModel(poTabla.getTableHeader().columnAtPoint(e.getPoint()));
                if (llColumna < 0) return;
                try {
                    moList.ordenar(llColumna);
                } catch (Exception ex) {
                    JMsgBox.mensajeErrorYLog(null, ex, JTableModel.class.getName());
                }
                fireTableDataChanged();
            }
        });
    }
}

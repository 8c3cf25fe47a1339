// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.cargaMasiva;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import ListDatos.IResultado;
import ListDatos.JListDatos;
import utilesGUIx.msgbox.JMsgBox;

/**
 * Bulk load: the user pastes rows (one per line, columns separated by tabs, in the table's column
 * order) and Cargar inserts each of them into the table of the list.
 */
public class JPanelCargaMasiva extends JPanel {
    private final JTextArea txtDatos = new JTextArea();
    private final JLabel lblColumnas = new JLabel();
    private JListDatos moList;

    public JPanelCargaMasiva() {
        super(new BorderLayout());
        add(lblColumnas, BorderLayout.NORTH);
        add(new JScrollPane(txtDatos), BorderLayout.CENTER);
        JButton btnCargar = new JButton("Cargar");
        btnCargar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                cargar();
            }
        });
        JPanel loBotones = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        loBotones.add(btnCargar);
        add(loBotones, BorderLayout.SOUTH);
    }

    public void setDatos(JListDatos poList) {
        moList = poList;
        lblColumnas.setText(String.join(" | ", poList.getFields().msNombres()));
    }

    /** Inserts the rows; stops at the first row the server refuses and reports how many went in. */
    private void cargar() {
        int lCargadas = 0;
        try {
            for (String lsLinea : txtDatos.getText().split("\\r?\\n")) {
                if (lsLinea.trim().equals("")) continue;
                String[] las = lsLinea.split("\t", -1);
                moList.addNew();
                for (int i = 0; i < las.length && i < moList.getFields().count(); i++) moList.getFields(i).setValue(las[i]);
                IResultado loResult = moList.update(true);
                if (!loResult.getBien()) throw new Exception(loResult.getMensaje());
                lCargadas++;
            }
            JMsgBox.mensajeInformacion(this, "Filas cargadas: " + lCargadas);
        } catch (Throwable e) {
            moList.cancel();
            JMsgBox.mensajeError(this, "Filas cargadas: " + lCargadas + "\n" + e);
        }
    }
}

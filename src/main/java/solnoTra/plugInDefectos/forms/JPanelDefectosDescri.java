/*
 * Edits the descriptions of one JDefecto. setDatos loads the predefined descriptions for the
 * defect's unique code and grade into the list model, selects the ones the defect already holds,
 * and puts the others in the free-text area, one per line. Aceptar replaces the defect's
 * descriptions with the selected items followed by the non-blank trimmed lines of that text.
 * setDatos must come first, since Aceptar uses moDefecto, and Cancelar leaves the defect
 * unchanged.
 */
package solnoTra.plugInDefectos.forms;

import velmeZa.tablas2.JTDESCRIDEFECTOS2;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;
import velmeZa.transmisionesYDatos.JDefecto;

import solnoTra.JDatosGeneralesP;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import utilesGUIx.JButtonCZ;
import utilesGUIx.JTextAreaCZ;
import utilesGUIx.msgbox.JMsgBox;

/**
 * Descriptions of one defect: the predefined ones of its type and grade (DESCRIDEFECTOS) to pick
 * from, plus free text, one description a line. Aceptar writes them into the defect.
 */
public class JPanelDefectosDescri extends JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Null until setDatos; Aceptar writes into this object.
     */
    private JDefecto moDefecto;
    /**
     * Shared with lstDescripciones, so filling it in setDatos fills the visible list.
     */
    private final DefaultListModel<String> moModelo = new DefaultListModel<String>();

    /** Creates new form JPanelDefectosDescri */
    public JPanelDefectosDescri() {
        initComponents();
    }

    public void setDatos(JDatosRecepcionEnviar poDatos, JDefecto poDefecto) throws Exception {
        moDefecto = poDefecto;
        // Emptied so that calling setDatos again does not pile the new descriptions on top of the
        // old ones.
        moModelo.clear();
        JTDESCRIDEFECTOS2 loDescri = JTDESCRIDEFECTOS2.getDescriDefectos(poDatos.getServerFile(),
                poDefecto.getCodigoDefectoUnico(), poDefecto.getGravedad());
        // When no predefined description exists, moveFirst is false, the list stays empty and all
        // of the defect's descriptions end up as free text.
        if (loDescri.moList.moveFirst()) {
            do {
                moModelo.addElement(JDefecto.getDescripcionQuitarR(loDescri.getDESCRIPCION().getString()));
            } while (loDescri.moList.moveNext());
        }
        // The defect's own descriptions are selected when predefined, else kept as free text.
        StringBuilder lsLibre = new StringBuilder();
        java.util.List<Integer> loSel = new java.util.ArrayList<Integer>();
        for (int i = 0; i < poDefecto.getNumeroDescrio(); i++) {
            // indexOf compares with equals, so only an exact match with a cleaned model entry gets
            // selected; with duplicate entries, the first one is selected.
            int lPosi = moModelo.indexOf(poDefecto.getDescripcion(i));
            if (lPosi >= 0) {
                loSel.add(lPosi);
            } else {
                lsLibre.append(poDefecto.getDescripcion(i)).append('\n');
            }
        }
        // setSelectedIndices takes an int array, so the collected positions are copied out of the
        // list.
        int[] lal = new int[loSel.size()];
        for (int i = 0; i < lal.length; i++) {
            lal[i] = loSel.get(i);
        }
        // Replaces any earlier selection with exactly the positions found above.
        lstDescripciones.setSelectedIndices(lal);
        txtLibre.setText(lsLibre.toString());
    }

    private void btnAceptarActionPerformed(ActionEvent evt) {
        try {
            // Existing descriptions are cleared first, so after Aceptar the defect holds only what
            // the panel shows.
            moDefecto.borrarDescripciones();
            for (String ls : lstDescripciones.getSelectedValuesList()) {
                moDefecto.addDescripcion(ls);
            }
            // Lines are added after the selected items; the text "x\n\n y \r" adds "x" and "y",
            // because trim removes the spaces and a trailing \r and blank lines are skipped.
            for (String ls : txtLibre.getText().split("\n")) {
                if (ls.trim().length() > 0) {
                    moDefecto.addDescripcion(ls.trim());
                }
            }
            // Closes only after all descriptions were added; a failure shows the error and keeps
            // the form open.
            JDatosGeneralesP.getDatosGenerales().cerrarForm(this);
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        try {
            // Closes without touching moDefecto, so the defect keeps the descriptions it had
            // before the panel opened.
            JDatosGeneralesP.getDatosGenerales().cerrarForm(this);
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        lstDescripciones = new JList<String>(moModelo);
        txtLibre = new JTextAreaCZ();
        // Two rows, one column: predefined list above, free text below.
        jPanelCentro = new JPanel(new GridLayout(2, 1, 2, 2));
        jPanel1 = new JPanel();
        btnAceptar = new JButtonCZ();
        btnCancelar = new JButtonCZ();

        setLayout(new BorderLayout());

        JScrollPane loScroll = new JScrollPane(lstDescripciones);
        loScroll.setBorder(BorderFactory.createTitledBorder("Descripciones"));
        jPanelCentro.add(loScroll);
        loScroll = new JScrollPane(txtLibre);
        loScroll.setBorder(BorderFactory.createTitledBorder("Otras (una por línea)"));
        jPanelCentro.add(loScroll);
        add(jPanelCentro, BorderLayout.CENTER);

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/utilesGUIx/images/accept.gif")));
        btnAceptar.setMnemonic('a');
        btnAceptar.setText("Aceptar");
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jPanel1.add(btnAceptar);
        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/utilesGUIx/images/cancel.gif")));
        btnCancelar.setMnemonic('c');
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        jPanel1.add(btnCancelar);
        add(jPanel1, BorderLayout.SOUTH);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButtonCZ btnAceptar;
    private JButtonCZ btnCancelar;
    private JPanel jPanel1;
    private JPanel jPanelCentro;
    private JList<String> lstDescripciones;
    private JTextAreaCZ txtLibre;
    // End of variables declaration//GEN-END:variables
}

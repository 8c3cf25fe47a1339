/*
 * Turns one inspection's data into plain text in a read-only area, and closes its own form through
 * the application's general data when Aceptar is pressed. The area stays empty until setDatos is
 * called. The panel keeps no reference to the data it was given, so a later change to poDatos
 * shows only after another setDatos call.
 */
package solnoTra.plugInDefectos.forms;

import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;
import velmeZa.transmisionesYDatos.JDefecto;

import solnoTra.JDatosGeneralesP;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import utilesGUIx.JButtonCZ;
import utilesGUIx.JTextAreaCZ;
import utilesGUIx.msgbox.JMsgBox;

/**
 * Read-only summary of the defects marked so far in an inspection: each current defect with its
 * grade and descriptions, then the traced groups.
 */
public class JPanelDefectosResumen extends JPanel {

    private static final long serialVersionUID = 1L;

    /** Creates new form JPanelDefectosResumen */
    public JPanelDefectosResumen() {
        initComponents();
    }

    /**
     * Each call replaces the whole text. Example: plate 1234ABC, not favourable, one defect with
     * two descriptions gives "Matrícula: 1234ABC", "Resultado: Desfavorable", a blank line,
     * "<defect> - <grade>", then the two descriptions, each indented by six spaces.
     */
    public void setDatos(JDatosRecepcionEnviar poDatos) throws Exception {
        StringBuilder lsTexto = new StringBuilder();
        lsTexto.append("Matrícula: ").append(poDatos.msMatricula).append('\n');
        lsTexto.append("Resultado: ").append(poDatos.getEsFavorable() ? "Favorable" : "Desfavorable").append("\n\n");
        if (poDatos.moDefectosActuales != null) {
            // ordenar is called on the caller's own list, so any reordering it does stays in
            // poDatos after this panel is done.
            poDatos.moDefectosActuales.ordenar();
            for (int i = 0; i < poDatos.moDefectosActuales.size(); i++) {
                JDefecto loDef = (JDefecto) poDatos.moDefectosActuales.get(i);
                lsTexto.append(loDef.msDefecto()).append(" - ").append(loDef.getGradoDescri()).append('\n');
                for (int ii = 0; ii < loDef.getNumeroDescrio(); ii++) {
                    lsTexto.append("      ").append(loDef.getDescripcion(ii)).append('\n');
                }
            }
        }
        // The traceability line is added only when that list exists and has rows. A null defect
        // list above leaves just the two header lines.
        if (poDatos.moDefectosTrazabilidadActual != null && poDatos.moDefectosTrazabilidadActual.size() > 0) {
            lsTexto.append("\nTrazabilidad: ").append(poDatos.moDefectosTrazabilidadActual.toStringTrazabilidad());
        }
        txtResumen.setText(lsTexto.toString());
        // Moves the caret back to the start, so the scroll pane opens at the first line of the
        // summary.
        txtResumen.setCaretPosition(0);
    }

    private void btnAceptarActionPerformed(ActionEvent evt) {
        try {
            // cerrarForm(this) closes the form that hosts this panel. Any failure, including a
            // Throwable that is not an Exception, is shown and logged instead of escaping the
            // event thread.
            JDatosGeneralesP.getDatosGenerales().cerrarForm(this);
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        txtResumen = new JTextAreaCZ();
        jPanel1 = new JPanel();
        btnAceptar = new JButtonCZ();

        setLayout(new BorderLayout());

        txtResumen.setEditable(false);
        JScrollPane loScroll = new JScrollPane(txtResumen);
        loScroll.setBorder(BorderFactory.createTitledBorder("Defectos"));
        add(loScroll, BorderLayout.CENTER);

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/utilesGUIx/images/accept.gif")));
        btnAceptar.setMnemonic('a');
        btnAceptar.setText("Aceptar");
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jPanel1.add(btnAceptar);
        add(jPanel1, BorderLayout.SOUTH);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButtonCZ btnAceptar;
    private JPanel jPanel1;
    private JTextAreaCZ txtResumen;
    // End of variables declaration//GEN-END:variables
}

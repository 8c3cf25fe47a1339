/*
 * Message dialog, modal or not as the caller asks. The constructor builds the components, sets the
 * window title and a plain-text body, sizes the window to 500 by 400 and centres it over the
 * parent. The heading label stays empty until setTituloInfo is called, and setMensajeHTML can
 * replace the body afterwards. Closing by button or by the window frame disposes the dialog.
 */
package mimeRix.msgbox;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import utiles.JDepuracion;
import utilesGUIx.msgbox.JMsgBox;

/**
 * Message window with a heading, a scrolling plain-text or HTML body, and buttons to print the
 * body or close.
 */
public class JFormMensajeImp extends JDialog {
    private JLabel lblTituloInfo;
    private JEditorPane txtMensaje;
    private JButton btnImprimir;
    private JButton btnCerrar;

    public JFormMensajeImp(Frame poParent, boolean pbModal, String psMensaje, String psTitulo) {
        super(poParent, pbModal);
        initComponents();
        setTitle(psTitulo);
        setMensaje(psMensaje);
        setSize(500, 400);
        setLocationRelativeTo(poParent);
    }

    private void initComponents() {
        lblTituloInfo = new JLabel();
        txtMensaje = new JEditorPane();
        btnImprimir = new JButton("Imprimir");
        btnCerrar = new JButton("Cerrar");
        txtMensaje.setEditable(false);
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                btnImprimirActionPerformed();
            }
        });
        btnCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                dispose();
            }
        });
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(lblTituloInfo, BorderLayout.NORTH);
        // The editor sits in a scroll pane, so long messages scroll instead of stretching the
        // window.
        getContentPane().add(new JScrollPane(txtMensaje), BorderLayout.CENTER);
        JPanel jPanelBotones = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        jPanelBotones.add(btnImprimir);
        jPanelBotones.add(btnCerrar);
        getContentPane().add(jPanelBotones, BorderLayout.SOUTH);
    }

    private void btnImprimirActionPerformed() {
        try {
            // JEditorPane.print shows the print dialog and prints the body as rendered. A printer
            // failure lands in the catch, is logged through JDepuracion with the class name and is
            // shown in an error box.
            txtMensaje.print();
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e);
        }
    }

    /** Heading shown above the message. */
    public void setTituloInfo(String psTitulo) {
        lblTituloInfo.setText(psTitulo);
    }

    public void setMensaje(String psMensaje) {
        // The content type must be set before the text, because changing it replaces the editor's
        // document and would discard text set earlier.
        txtMensaje.setContentType("text/plain");
        txtMensaje.setText(psMensaje);
        // Moving the caret to 0 scrolls the view back to the start of the message.
        txtMensaje.setCaretPosition(0);
    }

    public void setMensajeHTML(String psMensaje) {
        txtMensaje.setContentType("text/html");
        txtMensaje.setText(psMensaje);
        txtMensaje.setCaretPosition(0);
    }
}

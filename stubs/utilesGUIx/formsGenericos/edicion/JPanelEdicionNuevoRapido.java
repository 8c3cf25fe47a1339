// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos.edicion;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import utilesGUIx.formsGenericos.ISalir;

/**
 * Quick entry frame around an edit panel: the panel above, Aceptar / Cancelar / Salir (and any
 * added buttons) below. Aceptar runs the panel's aceptarTodo and starts a new entry; Salir closes.
 */
public class JPanelEdicionNuevoRapido extends JPanel {
    private static final long serialVersionUID = 1L;
    private final JButton moAceptar = new JButton("Aceptar");
    private final JButton moCancelar = new JButton("Cancelar");
    private final JButton moSalir = new JButton("Salir");
    private final JPanel moBotones = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    private JPanelEdicionAbstract moPanel;
    private ISalir moSalirListener;

    public JPanelEdicionNuevoRapido() {
        super(new BorderLayout());
        moCancelar.setVisible(false);
        moBotones.add(moAceptar);
        moBotones.add(moCancelar);
        moBotones.add(moSalir);
        add(moBotones, BorderLayout.SOUTH);
        moAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                ejecutar(true);
            }
        });
        moCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                ejecutar(false);
            }
        });
        moSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                moSalirListener.salir();
            }
        });
    }
    private void ejecutar(boolean pbAceptar) {
        try {
            if (pbAceptar) {
                moPanel.setValidarDespuesEstablecer(mbValidarDespuesEstablecer);
                moPanel.aceptarTodo();
            } else {
                moPanel.cancelar();
            }
        } catch (Exception ex) {
            utilesGUIx.msgbox.JMsgBox.mensajeErrorYLog(this, ex, getClass().getName());
        }
    }
    private boolean mbValidarDespuesEstablecer = true;

    /** poPanel: the edit panel; poComponente: what to show (usually the same panel). */
    public void setPanel(JPanelEdicionAbstract poPanel, Component poComponente, ISalir poSalir) throws Exception {
        moPanel = poPanel;
        moSalirListener = poSalir;
        add(poComponente, BorderLayout.CENTER);
        poPanel.inicializar();
    }
    public void addBoton(JButton poBoton) {
        moBotones.add(poBoton, moBotones.getComponentCount() - 1);
    }
    public JButton getAceptar() { return moAceptar; }
    public JButton getCancelat() { return moCancelar; }
    public JButton getSalir() { return moSalir; }
    public JFormEdicionParametros getParametros() { return moPanel.getParametros(); }
    public void setValidarDespuesEstablecer(boolean pbValor) { mbValidarDespuesEstablecer = pbValor; }
}

// Project-own report designer dialog of dorteNia, written from its callers.
package dorteNia.impresion.xml.diseno;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import utiles.JConversiones;

/** Asks for a point x, y in cm under the title mstitulo; mbCancelado when not accepted. */
public class JT2Parametros {
    public String mstitulo = "Desplazamiento de los componentes";
    public double x = 0;
    public double y = 0;
    public boolean mbCancelado = true;

    public void mostrar() {
        JTextField loX = new JTextField(String.valueOf(x), 8);
        JTextField loY = new JTextField(String.valueOf(y), 8);
        JPanel loPanel = new JPanel(new GridLayout(2, 2, 4, 2));
        loPanel.add(new JLabel("X (cm)"));
        loPanel.add(loX);
        loPanel.add(new JLabel("Y (cm)"));
        loPanel.add(loY);
        mbCancelado = JOptionPane.showConfirmDialog(null, loPanel, mstitulo, JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION;
        if (!mbCancelado) {
            x = JConversiones.cdbl(loX.getText());
            y = JConversiones.cdbl(loY.getText());
        }
    }
}

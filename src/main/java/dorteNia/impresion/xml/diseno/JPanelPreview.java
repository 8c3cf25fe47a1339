// Project-own report designer panel of dorteNia, written from its callers.
package dorteNia.impresion.xml.diseno;

import dorteNia.impresion.xml.JxmlInforme;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** Window content of one report in the designer: its design surface in a scroll pane. */
public class JPanelPreview extends JPanel {
    private static final long serialVersionUID = 1L;
    private final JPanelDESIGN moDesign = new JPanelDESIGN();

    public JPanelPreview() {
        super(new BorderLayout());
        JScrollPane loScroll = new JScrollPane(moDesign);
        loScroll.getVerticalScrollBar().setUnitIncrement(16);
        add(loScroll, BorderLayout.CENTER);
    }

    public void setDatos(JxmlInforme poInforme) {
        moDesign.setInforme(poInforme);
    }

    public JxmlInforme getInforme() {
        return moDesign.getInforme();
    }

    public JPanelDESIGN getPanelDesign() {
        return moDesign;
    }
}

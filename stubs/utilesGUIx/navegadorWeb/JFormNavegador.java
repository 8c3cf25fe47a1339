// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.navegadorWeb;

import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;

import utiles.JDepuracion;

/** A small HTML viewer window (help pages); links open in the same window. */
public class JFormNavegador extends JFrame {
    private final JEditorPane moPagina = new JEditorPane();

    public JFormNavegador(URL poURL) throws IOException {
        super(poURL.toString());
        moPagina.setEditable(false);
        moPagina.setPage(poURL);
        moPagina.addHyperlinkListener(new javax.swing.event.HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent e) {
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                    try {
                        moPagina.setPage(e.getURL());
                        setTitle(e.getURL().toString());
                    } catch (IOException ex) {
                        JDepuracion.anadirTexto(JFormNavegador.this.getClass().getName(), ex);
                    }
                }
            }
        });
        getContentPane().add(new JScrollPane(moPagina));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(800, 600);
        setLocationRelativeTo(null);
    }
}

// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos.busqueda;

import java.awt.Frame;
import javax.swing.JDialog;
import javax.swing.WindowConstants;
import utilesGUIx.formsGenericos.ISalir;
import utilesGUIx.formsGenericos.JPanelGenerico;
import utilesGUIx.formsGenericos.JT2GENERALBASEModelo;

/**
 * Search over an IConsulta: mostrarBusq() opens the list in search mode (modal) and getIndex()
 * then gives the chosen row of getConsulta().getList(), or -1 if the user cancelled.
 */
public class JBusqueda extends JT2GENERALBASEModelo {
    private final IConsulta moConsulta;
    private final boolean mbRefrescar;

    public JBusqueda(IConsulta poConsulta, String psTitulo) {
        this(poConsulta, psTitulo, false);
    }
    /** pbRefrescar: reload the query on showing it and with Refrescar. */
    public JBusqueda(IConsulta poConsulta, String psTitulo, boolean pbRefrescar) {
        moConsulta = poConsulta;
        mbRefrescar = pbRefrescar;
        moParametros.setNombre(psTitulo);
        moParametros.setTitulo(psTitulo);
        moParametros.getBotonesGenerales().setVisibleModoBusqueda();
        moParametros.getBotonesGenerales().getRefrescar().setVisible(pbRefrescar);
    }
    public IConsulta getConsulta() {
        return moConsulta;
    }
    /** Reloads the query only when built with pbRefrescar; always redraws the list. */
    public void refrescar() throws Exception {
        if (mbRefrescar) {
            moConsulta.refrescar(moConsulta.getPasarCache(), true);
        }
        super.refrescar();
    }
    /** Shows the search and waits for the user's choice. */
    public void mostrarBusq() throws Exception {
        setIndex(-1);
        mostrarFormPrinci();
    }
    /** Modal dialog with the list (an empty query is loaded first); only Aceptar (or a double click) leaves a row chosen. */
    public void mostrarFormPrinci() throws Exception {
        if (moConsulta.getList().size() == 0) moConsulta.refrescar(moConsulta.getPasarCache(), false);
        JDialog loDialogo = new JDialog((Frame) null, moParametros.getTitulo(), true);
        boolean[] lbElegido = new boolean[1];
        JPanelGenerico loPanel = new JPanelGenerico();
        loPanel.setControlador(this, new ISalir() {
            public void salir() {
                lbElegido[0] = true;
                loDialogo.dispose();
            }
            public void setTitle(String psTitulo) {
                loDialogo.setTitle(psTitulo);
            }
        });
        loDialogo.getContentPane().add(loPanel);
        loDialogo.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        loDialogo.setSize(700, 450);
        loDialogo.setLocationRelativeTo(null);
        loDialogo.setVisible(true);
        if (!lbElegido[0]) {
            setIndex(-1);
        }
        loPanel.quitarBusqueda();
    }
}

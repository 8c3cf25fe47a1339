// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.imgTrata.lista;

import ListDatos.JListDatos;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.awt.event.ActionEvent;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import utiles.IListaElementos;
import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.boton.IBotonRelacionado;
import utilesGUIx.imgTrata.JPanelVistaPrevia;
import utilesGUIx.msgbox.JMsgBox;

/**
 * Gallery of the images of a controller's list, one thumbnail per row. A click selects a
 * thumbnail (ctrl-click adds it to the selection); a double click shows the image large. The
 * controller's visible added buttons run their action on the selected rows.
 */
public class JPanelGenericoGaleria extends JPanel {
    private IPanelControlador moControlador;
    private final JPanel moPanelImagenes = new JPanel(new FlowLayout(FlowLayout.LEFT));
    private final JPanel moPanelBotones = new JPanel(new FlowLayout(FlowLayout.LEFT));
    private final List<JLabel> moImagenes = new ArrayList<JLabel>();
    private final List<Integer> moSeleccion = new ArrayList<Integer>();

    public JPanelGenericoGaleria() {
        super(new BorderLayout());
        add(moPanelBotones, BorderLayout.NORTH);
        add(new JScrollPane(moPanelImagenes), BorderLayout.CENTER);
    }

    public IPanelControlador getControlador() {
        return moControlador;
    }

    /** poOpciones is not used. */
    public void setControlador(IPanelControlador poControlador, Object poOpciones, final JImagenBasicaFactory poFactory) throws Exception {
        moControlador = poControlador;
        moPanelImagenes.removeAll();
        moPanelBotones.removeAll();
        IListaElementos loBotones = poControlador.getParametros().getBotonesGenerales().getListaBotones();
        for (int i = 0; i < loBotones.size(); i++) {
            final IBotonRelacionado loBoton = (IBotonRelacionado) loBotones.get(i);
            if (!loBoton.isVisible() || loBoton.getAccion() == null) continue;
            JButton loB = new JButton(loBoton.getCaption());
            loB.setEnabled(loBoton.isActivo());
            loB.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        loBoton.getAccion().actionPerformed(new ActionEventCZ(JPanelGenericoGaleria.this, ActionEvent.ACTION_PERFORMED, loBoton.getComando()), getFilasSeleccionadas());
                    } catch (Exception ex) {
                        JMsgBox.mensajeErrorYLog(JPanelGenericoGaleria.this, ex, JPanelGenericoGaleria.this.getClass().getName());
                    }
                }
            });
            moPanelBotones.add(loB);
        }
        moImagenes.clear();
        moSeleccion.clear();
        final JListDatos loList = poControlador.getConsulta().getList();
        for (int i = 0; i < loList.size(); i++) {
            loList.setIndex(i);
            final String lsRuta = loList.getFields(poFactory.getColumnaImagen()).getString();
            final int llFila = i;
            JLabel loImg = poFactory.getImagen(loList);
            loImg.setBorder(BorderFactory.createLineBorder(getBackground(), 2));
            loImg.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    if (e.getClickCount() > 1) mostrarGrande(lsRuta);
                    else seleccionar(llFila, e.isControlDown());
                }
            });
            moImagenes.add(loImg);
            moPanelImagenes.add(loImg);
        }
        if (loList.size() > 0) seleccionar(0, false);
        revalidate();
        repaint();
    }

    private void seleccionar(int plFila, boolean pbAnadir) {
        if (!pbAnadir) moSeleccion.clear();
        if (!moSeleccion.remove(Integer.valueOf(plFila))) moSeleccion.add(plFila);
        for (int i = 0; i < moImagenes.size(); i++) {
            moImagenes.get(i).setBorder(BorderFactory.createLineBorder(moSeleccion.contains(i) ? Color.BLUE : getBackground(), 2));
        }
    }

    /** Rows of the selected thumbnails. */
    public int[] getFilasSeleccionadas() {
        int[] lal = new int[moSeleccion.size()];
        for (int i = 0; i < lal.length; i++) lal[i] = moSeleccion.get(i);
        return lal;
    }

    private void mostrarGrande(String psRuta) {
        JDialog loDialog = new JDialog(SwingUtilities.getWindowAncestor(this));
        JPanelVistaPrevia loVista = new JPanelVistaPrevia();
        loVista.setImagen(psRuta);
        loDialog.getContentPane().add(loVista);
        loDialog.setSize(800, 600);
        loDialog.setLocationRelativeTo(this);
        loDialog.setVisible(true);
    }
}

// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.aplicacion;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import ListDatos.JListDatos;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JMostrarPantallaAbstract;
import utilesGUIx.formsGenericos.JMostrarPantallaEvent;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.JPanelGenerico2;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;
import utilesGUIx.formsGenericos.edicion.IFormEdicionNavegador;
import utilesGUIx.formsGenericos.edicion.JPanelEdicionAbstract;
import utilesGUIx.msgbox.JMsgBox;

/**
 * Window manager of the application: mode 0 opens an inner window of the main window's desktop
 * (a separate frame while there is no desktop), 1 a modal dialog, 2 a separate frame; while a modal
 * dialog is showing, any mode opens a dialog of its own owned by it, which the modal one doesn't block; a mode 0
 * window opened from a separate window of this manager (getVentanaOrigen) opens as a dialog owned by it, in front of it.
 * Each window fits the space it opens in (dimensionar).
 */
public class JMostrarPantallaAplicacion extends JMostrarPantallaAbstract {
    private JDesktopPane moEscritorio;
    private final Map<Component, Object> moVentanas = new IdentityHashMap<Component, Object>();
    /** The window of the last mouse or key press. */
    private static Window moVentanaPulsada;

    static {
        Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
            public void eventDispatched(AWTEvent e) {
                if (e.getID() == MouseEvent.MOUSE_PRESSED || e.getID() == KeyEvent.KEY_PRESSED) {
                    Component lo = ((InputEvent) e).getComponent();
                    moVentanaPulsada = lo instanceof Window ? (Window) lo : SwingUtilities.getWindowAncestor(lo);
                }
            }
        }, AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
    }

    public void setEscritorio(JDesktopPane poEscritorio) {
        moEscritorio = poEscritorio;
    }

    public void mostrarForm(JMostrarPantallaParam poParam) throws Exception {
        Component loComp = poParam.getComponente();
        if (loComp instanceof IFormEdicion) { // an edit panel gets its Aceptar/Cancelar buttons
            mostrarEdicion((IFormEdicion) loComp, null, loComp, poParam);
            return;
        }
        String lsTitulo = poParam.getTitulo() == null ? "" : poParam.getTitulo();
        Window loDueno = getModal();
        if (loDueno == null && poParam.getTipoMostrar() == 0 && moEscritorio != null) loDueno = getVentanaOrigen();
        if (poParam.getTipoMostrar() == 0 && moEscritorio != null && loDueno == null) {
            JInternalFrame loFrame = new JInternalFrame(lsTitulo, true, true, true, true);
            loFrame.getContentPane().add(loComp);
            dimensionar(loFrame, poParam, new Rectangle(moEscritorio.getSize()));
            loFrame.addInternalFrameListener(new InternalFrameAdapter() {
                public void internalFrameClosed(InternalFrameEvent e) {
                    cerrado(poParam);
                }
            });
            moVentanas.put(loComp, loFrame);
            moEscritorio.add(loFrame);
            loFrame.setVisible(true);
            if (poParam.isMaximizado()) loFrame.setMaximum(true);
            loFrame.setSelected(true);
            llamarListener(poParam, JMostrarPantallaEvent.mclAbierto);
        } else {
            Window loVentana;
            if (poParam.getTipoMostrar() == 1 || loDueno != null) {
                JDialog loDialog = loDueno == null ? new JDialog((JFrame) null, lsTitulo, true)
                        : new JDialog(loDueno, lsTitulo, poParam.getTipoMostrar() == 1 ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
                loDialog.getContentPane().add(loComp);
                loDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                if (poParam.getTipoMostrar() == 0) { // in place of an inner window, it keeps its title bar and close box
                    loDialog.setUndecorated(true);
                    loDialog.getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
                }
                loVentana = loDialog;
            } else {
                JFrame loFrame = new JFrame(lsTitulo);
                loFrame.getContentPane().add(loComp);
                loFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                if (poParam.isMaximizado()) loFrame.setExtendedState(JFrame.MAXIMIZED_BOTH);
                loVentana = loFrame;
            }
            dimensionar(loVentana, poParam, GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
            if (!poParam.isMaximizado()) loVentana.setLocationRelativeTo(null);
            loVentana.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent e) {
                    cerrado(poParam);
                }
            });
            moVentanas.put(loComp, loVentana);
            llamarListener(poParam, JMostrarPantallaEvent.mclAbierto);
            loVentana.setVisible(true);
        }
    }

    /**
     * The separate window of this manager (a list standing in its own frame, a window opened from one) that the action
     * comes from, the window of the last mouse or key press (else the active one): a window that would open in the main
     * window's desktop, behind it, opens in front of it. Null if it is none of them.
     */
    private Window getVentanaOrigen() {
        Window loVentana = moVentanaPulsada == null ? KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow() : moVentanaPulsada;
        return moVentanas.containsValue(loVentana) ? loVentana : null;
    }

    /** The last modal dialog showing; null if none. */
    private static Dialog getModal() {
        Dialog loModal = null;
        for (Window lo : Window.getWindows()) {
            if (lo instanceof Dialog && ((Dialog) lo).isModal() && lo.isShowing()) loModal = (Dialog) lo;
        }
        return loModal;
    }

    /**
     * Fits a window to poEspacio (the desktop, or the screen): the size asked, or its packed size, at least as
     * wide as its content prefers (its filter fields whole), then as high as its content needs at that width (a
     * list's buttons wrap onto rows there), never larger than poEspacio; a window asked for maximized takes all of it.
     * It is measured before it has a peer (colocar), which would take in its sizes late and lose the last ones.
     */
    private static void dimensionar(Container poVentana, JMostrarPantallaParam poParam, Rectangle poEspacio) {
        if (poParam.getAncho() > 0 && poParam.getAlto() > 0) poVentana.setSize(poParam.getAncho(), poParam.getAlto());
        else poVentana.setSize(poVentana.getPreferredSize());
        if (poEspacio.width <= 0 || poEspacio.height <= 0) return;
        if (poParam.isMaximizado()) {
            poVentana.setBounds(poEspacio);
            return;
        }
        poVentana.setSize(Math.min(poVentana.getWidth(), poEspacio.width), poVentana.getHeight());
        colocar(poVentana);
        poVentana.setSize(Math.min(Math.max(poVentana.getWidth(), poVentana.getPreferredSize().width), poEspacio.width), poVentana.getHeight());
        colocar(poVentana);
        poVentana.setSize(poVentana.getWidth(), Math.min(Math.max(poVentana.getHeight(), poVentana.getPreferredSize().height), poEspacio.height));
    }

    /** Lays out poContenedor and all it holds at their sizes, as validate does for a window that has its peer. */
    private static void colocar(Container poContenedor) {
        poContenedor.doLayout();
        for (Component lo : poContenedor.getComponents()) {
            if (lo instanceof Container) colocar((Container) lo);
        }
    }

    private void cerrado(JMostrarPantallaParam poParam) {
        if (moVentanas.remove(poParam.getComponente()) != null) {
            llamarListener(poParam, JMostrarPantallaEvent.mclCerrado);
        }
    }

    public void mostrarFormPrinci(IPanelControlador poControlador, int plAncho, int plAlto, int plPosicion, int plTipoMostrar) throws Exception {
        JPanelGenerico2 loPanel = new JPanelGenerico2();
        loPanel.setControlador(poControlador);
        mostrarForm(new JMostrarPantallaParam(loPanel, plAncho, plAlto, plTipoMostrar, poControlador.getParametros().getTitulo()));
    }

    public void mostrarFormPrinci(java.awt.Container poPanel, int plAncho, int plAlto, int plTipoMostrar) throws Exception {
        mostrarForm(new JMostrarPantallaParam(poPanel, plAncho, plAlto, plTipoMostrar, poPanel.getName()));
    }

    /** Shows the edit form with Aceptar/Cancelar buttons (and row navigation when it has a list); a JPanelEdicionAbstract is initialised first and accepted with aceptarTodo. */
    public void mostrarEdicion(IFormEdicion poPanel, IFormEdicionNavegador poNavegador, Object poComponente, int plTipoMostrar) throws Exception {
        mostrarEdicion(poPanel, poNavegador, poComponente, new JMostrarPantallaParam((Component) poComponente, plTipoMostrar));
    }

    /** The edit form's window takes the size (else the one the form declares in getTanano), title and maximized state of poParam. */
    private void mostrarEdicion(IFormEdicion poPanel, IFormEdicionNavegador poNavegador, Object poComponente, JMostrarPantallaParam poParam) throws Exception {
        Component loComp = (Component) poComponente;
        JPanel loMarco = new JPanel(new BorderLayout());
        loMarco.add(loComp, BorderLayout.CENTER);
        JPanel loBotones = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JListDatos loLista = poNavegador == null ? null : poNavegador.getListDatosNavegacion();
        if (loLista != null) {
            loBotones.add(boton("|<", new IAccion() {
                public void ejecutar() throws Exception {
                    if (loLista.moveFirst()) poNavegador.refrescarNavegacion();
                }
            }));
            loBotones.add(boton("<", new IAccion() {
                public void ejecutar() throws Exception {
                    if (loLista.movePrevious()) poNavegador.refrescarNavegacion();
                }
            }));
            loBotones.add(boton(">", new IAccion() {
                public void ejecutar() throws Exception {
                    if (loLista.moveNext()) poNavegador.refrescarNavegacion();
                }
            }));
            loBotones.add(boton(">|", new IAccion() {
                public void ejecutar() throws Exception {
                    if (loLista.moveLast()) poNavegador.refrescarNavegacion();
                }
            }));
        }
        JPanelEdicionAbstract loEdicion = poPanel instanceof JPanelEdicionAbstract ? (JPanelEdicionAbstract) poPanel : null;
        if (loEdicion != null) loEdicion.inicializar();
        loBotones.add(boton("Aceptar", new IAccion() {
            public void ejecutar() throws Exception {
                if (loEdicion == null) poPanel.aceptar();
                else if (!loEdicion.aceptarTodo()) return;
                cerrarForm(loMarco);
            }
        }));
        loBotones.add(boton("Cancelar", new IAccion() {
            public void ejecutar() throws Exception {
                poPanel.cancelar(); cerrarForm(loMarco);
            }
        }));
        loMarco.add(loBotones, BorderLayout.SOUTH);
        moVentanas.put(loComp, loMarco);
        Rectangulo loTamano = poParam.getAncho() > 0 && poParam.getAlto() > 0 ? null : poPanel.getTanano();
        JMostrarPantallaParam loParam = new JMostrarPantallaParam(loMarco, loTamano == null ? poParam.getAncho() : loTamano.getWidth(),
                loTamano == null ? poParam.getAlto() : loTamano.getHeight(), poParam.getTipoMostrar(),
                poParam.getTitulo() == null ? poPanel.getTitulo() : poParam.getTitulo());
        loParam.setMaximizado(poParam.isMaximizado());
        mostrarForm(loParam);
    }

    private interface IAccion {
        void ejecutar() throws Exception;
    }

    private JButton boton(String psTexto, IAccion poAccion) {
        JButton lo = new JButton(psTexto);
        lo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                try {
                    poAccion.ejecutar();
                } catch (Throwable ex) {
                    mensajeErrorYLog(lo, ex, null);
                }
            }
        });
        return lo;
    }

    public void mostrarOpcion(Component poPadre, String psMensaje, Runnable poSI, Runnable poNO) {
        if (JOptionPane.showConfirmDialog(poPadre, psMensaje, "", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            if (poSI != null) poSI.run();
        } else if (poNO != null) {
            poNO.run();
        }
    }

    public void mensajeErrorYLog(Component poPadre, Throwable poError, String psTexto) {
        JMsgBox.mensajeErrorYLog(poPadre, poError, psTexto);
    }

    /** Closes the window showing poComponente (an edit form closes its whole frame; a list controller, the window of its panel). */
    public void cerrarForm(Object poComponente) {
        Object lo = moVentanas.get(poComponente instanceof IPanelControlador ? ((IPanelControlador) poComponente).getPanel() : poComponente);
        if (lo instanceof JPanel) {
            moVentanas.remove(poComponente);
            cerrarForm(lo);
        } else if (lo instanceof JInternalFrame) {
            ((JInternalFrame) lo).dispose();
        } else if (lo instanceof Window) {
            ((Window) lo).dispose();
        }
    }
}

// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.aplicacion;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

import utilesGUIx.plugin.IContainer;
import utilesGUIx.plugin.JPlugInUtilidades;
import utilesGUIx.plugin.toolBar.JComponenteAplicacion;
import utilesGUIx.plugin.toolBar.JComponenteAplicacionGrupo;
import utilesGUIx.plugin.toolBar.JListaComponentesAplicacion;

/**
 * Main window: menu bar, toolbar and desktop built from the components the plug-ins added, and
 * the background-jobs panel at the bottom. Closing it runs procesarFinal of the plug-ins and ends
 * the program.
 */
public class JFormPrincipal extends JFrame implements IContainer {
    /** Standard menus of every main window; plug-ins merge their menus of the same name into them or disable them. */
    public static final String[] masMenusEstandar = {"Login", "Base Datos", "Propiedades"};
    private final JListaComponentesAplicacion moLista = new JListaComponentesAplicacion();
    private final JDatosGeneralesAplicacion moDatos;
    private final JDesktopPane moEscritorio;

    public JFormPrincipal(JDatosGeneralesAplicacion poDatos) {
        moDatos = poDatos;
        for (String ls : masMenusEstandar) moLista.getMenus().add(new JComponenteAplicacionGrupo(ls, ls));
        JParametrosAplicacion loParam = poDatos.getParametrosAplicacion();
        String lsCaption = loParam.getCaptionProyecto();
        setTitle(loParam.getNombre() + (lsCaption == null ? "" : " " + lsCaption));
        URL loURL = loParam.getImagenFondo() == null ? null : getClass().getResource(loParam.getImagenFondo());
        Image loFondo = loURL == null ? null : new ImageIcon(loURL).getImage();
        moEscritorio = new JDesktopPane() {
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                if (loFondo != null) g.drawImage(loFondo, 0, 0, getWidth(), getHeight(), this);
            }
        };
        getContentPane().add(moEscritorio, BorderLayout.CENTER);
        JPanel loEstado = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        loEstado.add(poDatos.getThreadGroup());
        getContentPane().add(loEstado, BorderLayout.SOUTH);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                moDatos.getPlugInManager().procesarFinal();
                dispose();
                System.exit(0);
            }
        });
        setSize(1024, 768);
        setExtendedState(MAXIMIZED_BOTH);
    }

    public JListaComponentesAplicacion getListaComponentesAplicacion() {
        return moLista;
    }

    public JDesktopPane getEscritorio() {
        return moEscritorio;
    }

    /** Builds menus, toolbar and desktop button windows from the component list. */
    public void construir() {
        JMenuBar loMenuBar = new JMenuBar();
        // the plug-ins' own menus first, then the standard ones; a standard menu no plug-in filled is left out
        for (boolean lbEstandar : new boolean[] {false, true}) {
            for (JComponenteAplicacion lo : moLista.getMenus().getLista()) {
                if (java.util.Arrays.asList(masMenusEstandar).contains(lo.getNombre()) == lbEstandar
                        && (!(lo instanceof JComponenteAplicacionGrupo) || !((JComponenteAplicacionGrupo) lo).getLista().isEmpty())) {
                    loMenuBar.add(lo.getMenuItem());
                }
            }
        }
        setJMenuBar(loMenuBar);
        JToolBar loToolBar = new JToolBar();
        int lX = 0;
        for (JComponenteAplicacion lo : moLista.getLista()) {
            if (JComponenteAplicacion.mcsTipoBoton.equals(lo.getTipo())) {
                loToolBar.add(lo.getBoton());
            } else if (JComponenteAplicacion.mcsTipoSeparador.equals(lo.getTipo())) {
                loToolBar.addSeparator();
            } else if (JPlugInUtilidades.mcsTipoEscritorio.equals(lo.getTipo())) {
                JInternalFrame loFrame = new JInternalFrame(lo.getCaption(), true, false, false, true);
                loFrame.getContentPane().setLayout(new GridLayout(0, 2));
                for (JComponenteAplicacion loBoton : ((JComponenteAplicacionGrupo) lo).getLista()) {
                    loFrame.getContentPane().add(loBoton.getBoton());
                }
                loFrame.pack();
                loFrame.setLocation(lX, 0);
                lX += loFrame.getWidth() + 10;
                moEscritorio.add(loFrame);
                loFrame.setVisible(true);
            }
        }
        getContentPane().add(loToolBar, BorderLayout.NORTH);
        validate();
    }

    /**
     * Sets the look and feel: poObjeto if it is a LookAndFeel, otherwise the class named psClase;
     * psTema may name a Metal theme class. Empty values leave the current one.
     */
    public static void ponerLookAndFeelReal(Object poObjeto, String psClase, String psTema) throws Exception {
        if (psTema != null && !psTema.equals("")) {
            MetalLookAndFeel.setCurrentTheme((MetalTheme) Class.forName(psTema).getDeclaredConstructor().newInstance());
        }
        if (poObjeto instanceof LookAndFeel) UIManager.setLookAndFeel((LookAndFeel) poObjeto);
        else if (psClase != null && !psClase.equals("")) UIManager.setLookAndFeel(psClase);
    }
}

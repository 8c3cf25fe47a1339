// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.plugin.toolBar;

import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;

/**
 * One menu entry or toolbar button of the main window: type, name (used to find it), caption,
 * icon resource and action. It may wrap the Swing item it was made from; the main window asks it
 * for a menu item or a button.
 */
public class JComponenteAplicacion {
    public static final String mcsTipoBoton = "Boton";
    public static final String mcsTipoMenu = "Menu";
    public static final String mcsTipoSeparador = "Separador";

    protected String msTipo;
    protected String msNombre;
    protected String msCaption;
    protected String msIcono;
    protected ActionListener moAccion;
    protected AbstractButton moOrigen;
    protected boolean mbActivo = true;
    private final List<AbstractButton> moCreados = new ArrayList<AbstractButton>();

    public JComponenteAplicacion(String psTipo, String psNombre, String psCaption, String psIcono, ActionListener poAccion) {
        msTipo = psTipo;
        msNombre = psNombre;
        msCaption = psCaption;
        msIcono = psIcono;
        moAccion = poAccion;
    }

    /** Wraps an existing menu item or button; its name is its action command. */
    public JComponenteAplicacion(AbstractButton poOrigen) {
        this(poOrigen instanceof JMenuItem ? mcsTipoMenu : mcsTipoBoton, poOrigen.getActionCommand(),
                poOrigen.getText(), null, null);
        moOrigen = poOrigen;
        mbActivo = poOrigen.isEnabled();
    }

    public String getTipo() { return msTipo; }
    public void setTipo(String psTipo) { msTipo = psTipo; }
    public String getNombre() { return msNombre; }
    public String getCaption() { return msCaption; }
    public String getIcono() { return msIcono; }
    public AbstractButton getOrigen() { return moOrigen; }
    public boolean isActivo() { return mbActivo; }

    public void setActivo(boolean pbActivo) {
        mbActivo = pbActivo;
        if (moOrigen != null) moOrigen.setEnabled(pbActivo);
        for (AbstractButton lo : moCreados) lo.setEnabled(pbActivo);
    }

    /** This component if it has that name (groups also search their children). */
    public JComponenteAplicacion getComponente(String psNombre) {
        return psNombre.equals(msNombre) ? this : null;
    }

    /** The menu item to put in a menu. */
    public JMenuItem getMenuItem() {
        if (moOrigen instanceof JMenuItem) return (JMenuItem) moOrigen;
        return (JMenuItem) registrar(new JMenuItem());
    }

    /** A toolbar button running the same action. */
    public AbstractButton getBoton() {
        if (moOrigen != null && !(moOrigen instanceof JMenuItem)) return moOrigen;
        return registrar(new JButton());
    }

    protected AbstractButton registrar(AbstractButton poBoton) {
        poBoton.setText(msCaption);
        poBoton.setActionCommand(msNombre);
        if (moOrigen != null) {
            poBoton.setIcon(moOrigen.getIcon());
            poBoton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    moOrigen.doClick();
                }
            });
        } else {
            URL loURL = msIcono == null || msIcono.equals("") ? null : getClass().getResource(msIcono);
            if (loURL != null) poBoton.setIcon(new ImageIcon(loURL));
            if (moAccion != null) poBoton.addActionListener(moAccion);
        }
        poBoton.setEnabled(mbActivo);
        moCreados.add(poBoton);
        return poBoton;
    }
}

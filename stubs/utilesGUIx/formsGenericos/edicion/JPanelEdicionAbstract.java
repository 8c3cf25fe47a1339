// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos.edicion;

import java.awt.Component;
import java.awt.Container;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;
import utiles.JComunicacion;
import utilesGUIx.plugin.IPlugInFrame;

/**
 * Base of the edit panels. Life cycle: inicializar() runs rellenarPantalla (bind widgets),
 * ponerTipoTextos, mostrarDatosBD + mostrarDatos and habilitarSegunEdicion; on Aceptar the window
 * runs aceptarTodo(): establecerDatosBD + establecerDatos (widgets to data), validarDatos and aceptar.
 */
public abstract class JPanelEdicionAbstract extends JPanel implements IFormEdicion, IPlugInFrame {
    private static final long serialVersionUID = 1L;
    private JFormEdicionParametros moParametros;
    private boolean mbValidarDespuesEstablecer = true;

    /** Data handed over in a JComunicacion, for panels built without a table. */
    public void setDatos(JComunicacion poComu) {
    }
    public abstract void rellenarPantalla() throws Exception;
    public abstract void ponerTipoTextos() throws Exception;
    public abstract void mostrarDatos() throws Exception;
    public abstract void habilitarSegunEdicion() throws Exception;
    public abstract void establecerDatos() throws Exception;
    public boolean validarDatos() throws Exception {
        return true;
    }
    public JFormEdicionParametros getParametros() {
        if (moParametros == null) {
            moParametros = new JFormEdicionParametros();
        }
        return moParametros;
    }
    /** First display: bind, label, show and enable; read-only parameters lock the widgets. */
    public void inicializar() throws Exception {
        rellenarPantalla();
        ponerTipoTextos();
        mostrarTodo();
        if (getParametros().isSoloLectura()) {
            setBloqueoControles(true);
        }
    }
    /** Bound widgets (IComponenteBD) first, then the panel's own mostrarDatos and enabling. */
    protected void mostrarTodo() throws Exception {
        JPanelEdicion.mostrarDatosBD(this);
        mostrarDatos();
        habilitarSegunEdicion();
    }
    /** Bound widgets to their fields, then the panel's own establecerDatos. */
    private void establecerTodo() throws Exception {
        JPanelEdicion.establecerDatosBD(this);
        establecerDatos();
    }
    /** Aceptar as the window runs it; false when validarDatos refused. */
    public boolean aceptarTodo() throws Exception {
        if (mbValidarDespuesEstablecer) {
            establecerTodo();
            if (!validarDatos()) {
                return false;
            }
        } else {
            if (!validarDatos()) {
                return false;
            }
            establecerTodo();
        }
        aceptar();
        return true;
    }
    public void setValidarDespuesEstablecer(boolean pbValor) {
        mbValidarDespuesEstablecer = pbValor;
    }
    public void setBloqueoControles(boolean pbBloqueo) throws Exception {
        setBloqueoControlesContainer(this, pbBloqueo);
    }
    /** Locks (pbBloqueo) or unlocks every input widget inside poContainer. */
    public static void setBloqueoControlesContainer(Container poContainer, boolean pbBloqueo) {
        for (Component loComp : poContainer.getComponents()) {
            if (loComp instanceof JTextComponent) {
                ((JTextComponent) loComp).setEditable(!pbBloqueo);
            } else if (loComp instanceof javax.swing.AbstractButton || loComp instanceof javax.swing.JComboBox) {
                loComp.setEnabled(!pbBloqueo);
            }
            if (loComp instanceof Container) {
                setBloqueoControlesContainer((Container) loComp, pbBloqueo);
            }
        }
    }
}

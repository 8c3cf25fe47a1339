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
 * ponerTipoTextos, mostrarDatos and habilitarSegunEdicion; on Aceptar the window runs
 * aceptarTodo(): establecerDatos (widgets to data), validarDatos and aceptar.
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
        mostrarDatos();
        habilitarSegunEdicion();
        if (getParametros().isSoloLectura()) {
            setBloqueoControles(true);
        }
    }
    /** Aceptar as the window runs it; false when validarDatos refused. */
    public boolean aceptarTodo() throws Exception {
        if (mbValidarDespuesEstablecer) {
            establecerDatos();
            if (!validarDatos()) {
                return false;
            }
        } else {
            if (!validarDatos()) {
                return false;
            }
            establecerDatos();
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

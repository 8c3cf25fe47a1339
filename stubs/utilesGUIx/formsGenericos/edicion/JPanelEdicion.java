// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos.edicion;

import java.awt.Component;
import java.awt.Container;
import utilesGUIx.IComponenteBD;

/** Moves data between the bound widgets (IComponenteBD, bound by setField) of a panel and their fields. */
public final class JPanelEdicion {
    private JPanelEdicion() {
    }
    /** Field values to every bound widget inside poPanel. */
    public static void mostrarDatosBD(Container poPanel) {
        for (Component loComp : poPanel.getComponents()) {
            if (loComp instanceof IComponenteBD && ((IComponenteBD) loComp).getField() != null) {
                ((IComponenteBD) loComp).mostrarDatosBD();
            } else if (loComp instanceof Container) {
                mostrarDatosBD((Container) loComp);
            }
        }
    }
    /** Widget values to their fields, for every bound widget inside poPanel. */
    public static void establecerDatosBD(Container poPanel) throws Exception {
        for (Component loComp : poPanel.getComponents()) {
            if (loComp instanceof IComponenteBD && ((IComponenteBD) loComp).getField() != null) {
                ((IComponenteBD) loComp).establecerDatosBD();
            } else if (loComp instanceof Container) {
                establecerDatosBD((Container) loComp);
            }
        }
    }
}

// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.plugin.seguridad.visual;

import javax.swing.JPanel;

import utilesGUIx.plugin.seguridad.IPlugInSeguridadRW;

/** Administration panel of users, groups and their permissions, shown in a window. */
public class JPanelGruposYUsuarios extends JPanel {
    private IPlugInSeguridadRW moSeguridad;

    public void setDatos(IPlugInSeguridadRW poSeguridad) {
        moSeguridad = poSeguridad;
        throw new UnsupportedOperationException();
    }
}

// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.aplicacion;

import java.util.ArrayList;
import java.util.List;

import utilesGUIx.aplicacion.actualizarEstruc.IActualizarEstruc;
import utilesGUIx.plugin.seguridad.IPlugInSeguridadRW;

/** Start-up settings plus the plug-in class names and the database structure updaters. */
public class JParametrosAplicacion extends JParametrosAplicacionModelo {
    private final String[] masPlugIns;
    private final List<IActualizarEstruc> moEstructuras = new ArrayList<IActualizarEstruc>();

    public JParametrosAplicacion(String psNombre, String psCaptionProyecto, String[] pasPlugIns,
            IPlugInSeguridadRW poSeguridad, IActualizarEstruc poEstructura) {
        msNombre = psNombre;
        msCaptionProyecto = psCaptionProyecto;
        masPlugIns = pasPlugIns == null ? new String[0] : pasPlugIns;
        moPlugInSeguridadRW = poSeguridad;
        if (poEstructura != null) moEstructuras.add(poEstructura);
    }

    /** Class names of the plug-ins, loaded by reflection. */
    public String[] getPlugIns() {
        return masPlugIns;
    }

    public void addEstructura(IActualizarEstruc poEstructura) {
        moEstructuras.add(poEstructura);
    }

    public List<IActualizarEstruc> getEstructuras() {
        return moEstructuras;
    }
}

// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.plugin;

import java.util.ArrayList;
import java.util.List;

import utiles.JDepuracion;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.plugin.seguridad.IPlugInSeguridadRW;

/**
 * Keeps the plug-ins in the order they were added and calls their life-cycle methods. The security
 * plug-in, if any, is called last so it can act on what the others added. A failing plug-in is
 * logged and the others still run.
 */
public class JPlugInManager {
    private final IPlugInContexto moContexto;
    private final List<IPlugIn> moPlugIns = new ArrayList<IPlugIn>();
    private IPlugInSeguridadRW moSeguridad;
    private static final java.util.Map<IPlugInSeguridadRW, IPlugInContexto> moContextosSeguridad =
            java.util.Collections.synchronizedMap(new java.util.IdentityHashMap<IPlugInSeguridadRW, IPlugInContexto>());

    public JPlugInManager(IPlugInContexto poContexto) {
        moContexto = poContexto;
    }

    public void addPlugIn(IPlugIn poPlugIn) {
        moPlugIns.add(poPlugIn);
    }

    /** Creates and adds one plug-in per class name (public no-argument constructor). */
    public void addPlugIns(String[] pasClases) {
        if (pasClases == null) return;
        for (String lsClase : pasClases) {
            try {
                addPlugIn((IPlugIn) Class.forName(lsClase).getDeclaredConstructor().newInstance());
            } catch (Throwable e) {
                JDepuracion.anadirTexto(getClass().getName(), new Exception("PlugIn " + lsClase, e));
            }
        }
    }

    public void setPlugInSeguridad(IPlugInSeguridadRW poSeguridad) {
        moSeguridad = poSeguridad;
        moContextosSeguridad.put(poSeguridad, moContexto);
    }

    /** The application context the security plug-in poSeguridad was registered in, or null. */
    public static IPlugInContexto getContexto(IPlugInSeguridadRW poSeguridad) {
        return moContextosSeguridad.get(poSeguridad);
    }

    public IPlugInSeguridadRW getPlugInSeguridad() {
        return moSeguridad;
    }

    /** The plug-ins in calling order, the security plug-in last. */
    public List<IPlugIn> getListaPlugIns() {
        List<IPlugIn> loLista = new ArrayList<IPlugIn>(moPlugIns);
        if (moSeguridad != null) loLista.add(moSeguridad);
        return loLista;
    }

    public void procesarInicial() {
        for (IPlugIn lo : getListaPlugIns()) {
            try { lo.procesarInicial(moContexto); } catch (Throwable e) { log(lo, e); }
        }
    }

    public void procesarConsulta(IPlugInConsulta poConsulta) {
        for (IPlugIn lo : getListaPlugIns()) {
            try { lo.procesarConsulta(moContexto, poConsulta); } catch (Throwable e) { log(lo, e); }
        }
    }

    public void procesarEdicion(IPlugInFrame poFrame) {
        for (IPlugIn lo : getListaPlugIns()) {
            try { lo.procesarEdicion(moContexto, poFrame); } catch (Throwable e) { log(lo, e); }
        }
    }

    public void procesarControlador(IPanelControlador poControlador) {
        for (IPlugIn lo : getListaPlugIns()) {
            try { lo.procesarControlador(moContexto, poControlador); } catch (Throwable e) { log(lo, e); }
        }
    }

    public void procesarFinal() {
        for (IPlugIn lo : getListaPlugIns()) {
            try { lo.procesarFinal(moContexto); } catch (Throwable e) { log(lo, e); }
        }
    }

    private void log(IPlugIn poPlugIn, Throwable e) {
        JDepuracion.anadirTexto(poPlugIn.getClass().getName(), e);
    }
}

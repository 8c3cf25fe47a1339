// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.aplicacion;

import java.util.HashMap;
import java.util.Map;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JSTabla;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/** A project made of one IGestionProyecto per table name (addTabla); unknown names throw. */
public abstract class JGestionProyectoPorTablas implements IGestionProyecto {
    private final Map<String, IGestionProyecto> moTablas = new HashMap<String, IGestionProyecto>();

    public void addTabla(String psTabla, IGestionProyecto poTabla) {
        moTablas.put(psTabla, poTabla);
    }

    private IGestionProyecto get(String psTabla) throws Exception {
        IGestionProyecto lo = moTablas.get(psTabla);
        if (lo == null) throw new Exception("Tabla no encontrada " + psTabla);
        return lo;
    }

    public JSTabla getTabla(IServerServidorDatos poServer, String psTabla) throws Exception {
        return get(psTabla).getTabla(poServer, psTabla);
    }

    public IPanelControlador getControlador(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla, String psTablaRelac, IFilaDatos poDatosRelac) throws Exception {
        return get(psTabla).getControlador(poServer, poMostrar, psTabla, psTablaRelac, poDatosRelac);
    }

    public JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla) throws Exception {
        return get(psTabla).getParamPanelBusq(poServer, poMostrar, psTabla);
    }

    public void mostrarEdicion(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla, IFilaDatos poFila) throws Exception {
        get(psTabla).mostrarEdicion(poServer, poMostrar, psTabla, poFila);
    }

    public IFilaDatos buscar(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla) throws Exception {
        return get(psTabla).buscar(poServer, poMostrar, psTabla);
    }
}

// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.aplicacion;

import java.util.ArrayList;
import java.util.List;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JSTabla;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * All the projects of the application: each call goes to the projects in the order they were
 * added, and the first that answers (neither throws nor returns null) wins. If none does, the first
 * error of a project that knows the table is thrown ("Tabla no encontrada" when none knows it).
 */
public class JGestionProyectoLista implements IGestionProyecto {
    private final List<IGestionProyecto> moLista = new ArrayList<IGestionProyecto>();

    public List<IGestionProyecto> getListaProyectos() {
        return moLista;
    }

    private interface ILlamada {
        Object llamar(IGestionProyecto po) throws Exception;
    }

    private Object llamar(String psTabla, ILlamada poLlamada) throws Exception {
        Exception loError = null;
        for (IGestionProyecto lo : moLista) {
            try {
                Object loResult = poLlamada.llamar(lo);
                if (loResult != null) return loResult;
            } catch (Exception e) {
                if (loError == null && !("Tabla no encontrada " + psTabla).equals(e.getMessage())) loError = e;
            }
        }
        throw loError == null ? new Exception("Tabla no encontrada " + psTabla) : loError;
    }

    public JSTabla getTabla(IServerServidorDatos poServer, String psTabla) throws Exception {
        return (JSTabla) llamar(psTabla, new ILlamada() {
            public Object llamar(IGestionProyecto po) throws Exception {
                return po.getTabla(poServer, psTabla);
            }
        });
    }

    public IPanelControlador getControlador(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla, String psTablaRelac, IFilaDatos poDatosRelac) throws Exception {
        return (IPanelControlador) llamar(psTabla, new ILlamada() {
            public Object llamar(IGestionProyecto po) throws Exception {
                return po.getControlador(poServer, poMostrar, psTabla, psTablaRelac, poDatosRelac);
            }
        });
    }

    public JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla) throws Exception {
        return (JPanelBusquedaParametros) llamar(psTabla, new ILlamada() {
            public Object llamar(IGestionProyecto po) throws Exception {
                return po.getParamPanelBusq(poServer, poMostrar, psTabla);
            }
        });
    }

    public void mostrarEdicion(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla, IFilaDatos poFila) throws Exception {
        llamar(psTabla, new ILlamada() {
            public Object llamar(IGestionProyecto po) throws Exception {
                po.mostrarEdicion(poServer, poMostrar, psTabla, poFila);
                return Boolean.TRUE;
            }
        });
    }

    /** The row chosen, or null if the user cancelled the search. */
    public IFilaDatos buscar(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla) throws Exception {
        Object lo = llamar(psTabla, new ILlamada() {
            public Object llamar(IGestionProyecto po) throws Exception {
                IFilaDatos loFila = po.buscar(poServer, poMostrar, psTabla);
                return loFila == null ? Boolean.FALSE : loFila;
            }
        });
        return lo instanceof IFilaDatos ? (IFilaDatos) lo : null;
    }
}

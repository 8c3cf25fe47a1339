// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.aplicacion;

import java.awt.Component;
import java.awt.Container;
import java.util.ListResourceBundle;

import javax.swing.JOptionPane;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.config.JDevolverTextos;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IMostrarPantallaListener;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.JT2GENERALBASEModelo;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;
import utilesGUIx.formsGenericos.edicion.IFormEdicionNavegador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;
import utilesGUIx.plugin.IPlugInFrame;
import utilesGUIx.plugin.JPlugInContexto;

/**
 * Application context seen by forms and plug-ins: the plug-in context plus the window manager
 * (IMostrarPantalla, done by a JMostrarPantallaAplicacion), the projects, the texts and the user.
 */
public class JDatosGeneralesAplicacionModelo extends JPlugInContexto implements IMostrarPantalla {
    protected JParametrosAplicacion moParametrosAplicacion;
    protected final JGestionProyectoLista moGestionProyecto = new JGestionProyectoLista();
    protected final JMostrarPantallaAplicacion moMostrar = new JMostrarPantallaAplicacion();
    protected JDevolverTextos moTextosForms = new JDevolverTextos(new ListResourceBundle() {
        protected Object[][] getContents() {
            return new Object[0][];
        }
    });
    protected String msCodUsuario = "";

    public JDatosGeneralesAplicacionModelo() {
        setMostrarPantalla(this);
    }

    public JParametrosAplicacion getParametrosAplicacion() { return moParametrosAplicacion; }
    public JGestionProyectoLista getGestionProyecto() { return moGestionProyecto; }
    /** Captions and texts of the forms; by default each key is its own text. */
    public JDevolverTextos getTextosForms() { return moTextosForms; }
    public void setTextosForms(JDevolverTextos poTextos) { moTextosForms = poTextos; }
    /** Code of the logged-in user. */
    public String getCodUsuario() { return msCodUsuario; }
    public void setCodUsuario(String psCodUsuario) { msCodUsuario = psCodUsuario; }

    public IPanelControlador getControlador(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla, String psTablaRelac, IFilaDatos poDatosRelac) throws Exception {
        return moGestionProyecto.getControlador(poServer, poMostrar, psTabla, psTablaRelac, poDatosRelac);
    }

    public JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla) throws Exception {
        return moGestionProyecto.getParamPanelBusq(poServer, poMostrar, psTabla);
    }

    /** A message box of JOptionPane type plTipo; poDespues (may be null) runs once it is closed. */
    public void mensaje(Component poPadre, String psMensaje, int plTipo, Runnable poDespues) {
        JOptionPane.showMessageDialog(poPadre, psMensaje, moParametrosAplicacion == null ? "" : moParametrosAplicacion.getNombre(), plTipo);
        if (poDespues != null) poDespues.run();
    }

    // ---- IMostrarPantalla; edit frames are first handed to the plug-ins
    public void mostrarForm(JMostrarPantallaParam poParam) throws Exception {
        if (poParam.getComponente() instanceof IPlugInFrame) {
            getPlugInManager().procesarEdicion((IPlugInFrame) poParam.getComponente());
        }
        moMostrar.mostrarForm(poParam);
    }

    public void mostrarFormPrinci(IPanelControlador poControlador, int plAncho, int plAlto) throws Exception {
        mostrarFormPrinci(poControlador, plAncho, plAlto, 0, 0);
    }

    public void mostrarFormPrinci(IPanelControlador poControlador, int plAncho, int plAlto, int plTipoMostrar) throws Exception {
        mostrarFormPrinci(poControlador, plAncho, plAlto, 0, plTipoMostrar);
    }

    /** A list that has not had the plug-ins yet gets them as it is shown. */
    public void mostrarFormPrinci(IPanelControlador poControlador, int plAncho, int plAlto, int plPosicion, int plTipoMostrar) throws Exception {
        if (!poControlador.getParametros().isPlugInPasados() && poControlador instanceof JT2GENERALBASEModelo) {
            ((JT2GENERALBASEModelo) poControlador).inicializarPlugIn(this);
        }
        moMostrar.mostrarFormPrinci(poControlador, plAncho, plAlto, plPosicion, plTipoMostrar);
    }

    public void mostrarFormPrinci(Container poPanel, int plAncho, int plAlto, int plTipoMostrar) throws Exception {
        moMostrar.mostrarFormPrinci(poPanel, plAncho, plAlto, plTipoMostrar);
    }

    public void mostrarEdicion(IFormEdicion poPanel, Object poComponente) throws Exception {
        mostrarEdicion(poPanel, poPanel instanceof IFormEdicionNavegador ? (IFormEdicionNavegador) poPanel : null, poComponente, 0);
    }

    public void mostrarEdicion(IFormEdicion poPanel, IFormEdicionNavegador poNavegador, Object poComponente, int plTipoMostrar) throws Exception {
        if (poComponente instanceof IPlugInFrame) getPlugInManager().procesarEdicion((IPlugInFrame) poComponente);
        moMostrar.mostrarEdicion(poPanel, poNavegador, poComponente, plTipoMostrar);
    }

    public void mostrarOpcion(Component poPadre, String psMensaje, Runnable poSI, Runnable poNO) {
        moMostrar.mostrarOpcion(poPadre, psMensaje, poSI, poNO);
    }

    public void mensajeErrorYLog(Component poPadre, Throwable poError, String psTexto) {
        moMostrar.mensajeErrorYLog(poPadre, poError, psTexto);
    }

    public void cerrarForm(Object poComponente) {
        moMostrar.cerrarForm(poComponente);
    }

    public void addMostrarListener(IMostrarPantallaListener poListener) {
        moMostrar.addMostrarListener(poListener);
    }

    public void removeMostrarListener(IMostrarPantallaListener poListener) {
        moMostrar.removeMostrarListener(poListener);
    }
}

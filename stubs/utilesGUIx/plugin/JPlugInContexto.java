// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.plugin;

import ListDatos.IServerServidorDatos;
import utiles.config.JDatosGeneralesXML;
import utilesGUIx.formsGenericos.IMostrarPantalla;

/** Plain holder of what plug-ins share: data server, window manager, settings file, main window. */
public class JPlugInContexto implements IPlugInContexto, IPlugInFactoria {
    public IServerServidorDatos moServer;
    protected IMostrarPantalla moMostrarPantalla;
    protected JDatosGeneralesXML moDatosGeneralesXML;
    protected IContainer moFormPrincipal;
    protected JPlugInManager moPlugInManager = new JPlugInManager(this);

    public IServerServidorDatos getServer() {
        return moServer;
    }

    public void setServer(IServerServidorDatos poServer) {
        moServer = poServer;
    }

    public IMostrarPantalla getMostrarPantalla() {
        return moMostrarPantalla;
    }

    public void setMostrarPantalla(IMostrarPantalla poMostrar) {
        moMostrarPantalla = poMostrar;
    }

    /** The settings; before inicializar gives its own, an empty one (file DatosGenerales.xml). */
    public JDatosGeneralesXML getDatosGeneralesXML() {
        if (moDatosGeneralesXML == null) moDatosGeneralesXML = new JDatosGeneralesXML("DatosGenerales.xml");
        return moDatosGeneralesXML;
    }

    public void setDatosGeneralesXML(JDatosGeneralesXML poXML) {
        moDatosGeneralesXML = poXML;
    }

    public IContainer getFormPrincipal() {
        return moFormPrincipal;
    }

    public void setFormPrincipal(IContainer poForm) {
        moFormPrincipal = poForm;
    }

    public JPlugInManager getPlugInManager() {
        return moPlugInManager;
    }
}

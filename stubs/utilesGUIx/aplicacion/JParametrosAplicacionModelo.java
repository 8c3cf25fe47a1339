// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.aplicacion;

import utilesGUIx.plugin.seguridad.IPlugInSeguridadRW;

/** Start-up settings of an application: name, caption, configuration file, background, security. */
public class JParametrosAplicacionModelo {
    protected String msNombre;
    protected String msCaptionProyecto;
    protected String msFicheroConfiguracion;
    protected String msImagenFondo;
    protected IPlugInSeguridadRW moPlugInSeguridadRW;

    public String getNombre() { return msNombre; }
    public String getCaptionProyecto() { return msCaptionProyecto; }
    /** Text shown after the application name in the main window's title. */
    public void setCaptionProyecto(String psCaption) { msCaptionProyecto = psCaption; }
    public String getFicheroConfiguracion() { return msFicheroConfiguracion; }
    public void setFicheroConfiguracion(String psFichero) { msFicheroConfiguracion = psFichero; }
    public String getImagenFondo() { return msImagenFondo; }
    /** Resource path of the main window's background picture. */
    public void setImagenFondo(String psImagen) { msImagenFondo = psImagen; }
    public IPlugInSeguridadRW getPlugInSeguridadRW() { return moPlugInSeguridadRW; }
    public void setPlugInSeguridadRW(IPlugInSeguridadRW poSeguridad) { moPlugInSeguridadRW = poSeguridad; }
}

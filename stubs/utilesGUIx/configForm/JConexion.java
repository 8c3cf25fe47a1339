// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.configForm;

/**
 * A named connection profile: the connection itself plus what the connection dialog shows
 * (mlPantTipoConexion, msPantNombreBD, msPantRuta) and whether the dialog was cancelled.
 */
public class JConexion {
    private String msNombre = "";
    private final JConexionDatos moConexion = new JConexionDatos();
    public boolean mbCancelado;
    public int mlPantTipoConexion;
    public String msPantNombreBD = "";
    public String msPantRuta = "";

    public String getNombre() { return msNombre; }
    public void setNombre(String psNombre) { msNombre = psNombre; }
    public JConexionDatos getConexion() { return moConexion; }
}

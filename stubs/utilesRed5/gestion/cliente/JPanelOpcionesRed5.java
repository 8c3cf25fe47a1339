// Plain stand-in for the remote screen-sharing (Red5) service, written from its callers.
package utilesRed5.gestion.cliente;

import ListDatos.JSTabla;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;

/**
 * Edit form of the screen-sharing options. The sharing server can't be had here, so the form has
 * no fields and accepting it changes nothing.
 */
public class JPanelOpcionesRed5 extends JPanelGENERALBASE {
    private static final long serialVersionUID = 1L;
    private Object moDatos;

    /** The screen-sharing object whose options this form edits. */
    public void setDatos(Object poDatos) {
        moDatos = poDatos;
    }

    public Object getDatos() {
        return moDatos;
    }

    public JSTabla getTabla() {
        return null;
    }

    public String getTitulo() {
        return "Control remoto";
    }

    public void aceptar() throws Exception {
    }
}

// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos.edicion;

import javax.swing.ImageIcon;
import utilesGUIx.formsGenericos.IMostrarPantalla;

/** Settings of an edit form: icon, component focused first, read only, window manager. */
public class JFormEdicionParametros {
    private ImageIcon moIcono;
    private Object moComponenteDefecto;
    private boolean mbSoloLectura;
    private IMostrarPantalla moMostrarPantalla;

    public ImageIcon getIcono() { return moIcono; }
    public void setIcono(ImageIcon poIcono) { moIcono = poIcono; }
    public Object getComponenteDefecto() { return moComponenteDefecto; }
    public void setComponenteDefecto(Object poComponente) { moComponenteDefecto = poComponente; }
    public boolean isSoloLectura() { return mbSoloLectura; }
    public void setSoloLectura(boolean pbSoloLectura) { mbSoloLectura = pbSoloLectura; }
    public IMostrarPantalla getMostrarPantalla() { return moMostrarPantalla; }
    public void setMostrarPantalla(IMostrarPantalla poMostrar) { moMostrarPantalla = poMostrar; }
}

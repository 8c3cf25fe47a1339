// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos;

import java.awt.Component;

/** What to show and how: component, size, window mode (0 inner, 1 dialog, 2 separate frame), title. */
public class JMostrarPantallaParam {
    private final Component moComponente;
    private int mlAncho;
    private int mlAlto;
    private int mlTipoMostrar;
    private String msTitulo;
    private boolean mbMaximizado;

    public JMostrarPantallaParam(Component poComponente, int plTipoMostrar) {
        this(poComponente, 0, 0, plTipoMostrar, null);
    }
    public JMostrarPantallaParam(Component poComponente, int plAncho, int plAlto, int plTipoMostrar, String psTitulo) {
        moComponente = poComponente;
        mlAncho = plAncho;
        mlAlto = plAlto;
        mlTipoMostrar = plTipoMostrar;
        msTitulo = psTitulo;
    }
    public Component getComponente() { return moComponente; }
    public int getAncho() { return mlAncho; }
    public int getAlto() { return mlAlto; }
    public int getTipoMostrar() { return mlTipoMostrar; }
    public String getTitulo() { return msTitulo; }
    public void setTitulo(String psTitulo) { msTitulo = psTitulo; }
    public boolean isMaximizado() { return mbMaximizado; }
    public void setMaximizado(boolean pbMaximizado) { mbMaximizado = pbMaximizado; }
}

// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos.boton;

import javax.swing.KeyStroke;

/**
 * Description of a list button. The list window draws it; pressing it calls
 * getAccion().actionPerformed(new ActionEventCZ(.., getComando()), selected rows).
 * The main buttons (setEsPrincipal) go in the button bar, the rest under their group (psGrupo).
 */
public class JBotonRelacionado implements IBotonRelacionado {
    private final String msComando;
    private String msCaption;
    private final String msIcono;
    private final KeyStroke moTecla;
    private final IEjecutarExtend moAccion;
    private final String msToolTip;
    private final String msGrupo;
    private boolean mbEsPrincipal;
    private boolean mbActivo = true;
    private boolean mbVisible = true;

    public JBotonRelacionado(String psComando, String psCaption, String psIcono, IEjecutarExtend poAccion) {
        this(psComando, psCaption, psIcono, null, poAccion, null, "");
    }
    public JBotonRelacionado(String psComando, String psCaption, String psIcono, IEjecutarExtend poAccion, String psGrupo) {
        this(psComando, psCaption, psIcono, null, poAccion, null, psGrupo);
    }
    public JBotonRelacionado(String psComando, String psCaption, String psIcono, KeyStroke poTecla,
            IEjecutarExtend poAccion, String psToolTip, String psGrupo) {
        msComando = psComando;
        msCaption = psCaption;
        msIcono = psIcono;
        moTecla = poTecla;
        moAccion = poAccion;
        msToolTip = psToolTip;
        msGrupo = psGrupo == null ? "" : psGrupo;
    }
    public String getComando() { return msComando; }
    public String getCaption() { return msCaption; }
    public void setCaption(String psCaption) { msCaption = psCaption; }
    public String getIcono() { return msIcono; }
    public KeyStroke getTecla() { return moTecla; }
    public String getToolTip() { return msToolTip; }
    public String getGrupo() { return msGrupo; }
    public IEjecutarExtend getAccion() { return moAccion; }
    public boolean isEsPrincipal() { return mbEsPrincipal; }
    public void setEsPrincipal(boolean pbEsPrincipal) { mbEsPrincipal = pbEsPrincipal; }
    public boolean isActivo() { return mbActivo; }
    /** A button switched on is also shown (e.g. Borrar, which search mode hides, switched on again by the controller). */
    public void setActivo(boolean pbActivo) { mbActivo = pbActivo; if (pbActivo) mbVisible = true; }
    public boolean isVisible() { return mbVisible; }
    public void setVisible(boolean pbVisible) { mbVisible = pbVisible; }
}

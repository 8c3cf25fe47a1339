// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos.boton;

/** A button of a generic list: command, caption, icon, group and the action it runs. */
public interface IBotonRelacionado {
    String getComando();
    String getCaption();
    String getIcono();
    String getGrupo();
    IEjecutarExtend getAccion();
    boolean isEsPrincipal();
    void setEsPrincipal(boolean pbEsPrincipal);
    boolean isActivo();
    void setActivo(boolean pbActivo);
    boolean isVisible();
    void setVisible(boolean pbVisible);
}

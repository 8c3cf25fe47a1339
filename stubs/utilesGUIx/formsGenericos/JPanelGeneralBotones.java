// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos;

import javax.swing.JPanel;
import utiles.IListaElementos;
import utiles.JListaElementos;
import utilesGUIx.formsGenericos.boton.IBotonRelacionado;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;

/**
 * Buttons of a generic list: the standard ones (new, edit, delete, refresh; accept and cancel in
 * search mode) and those the controller and plug-ins add (getListaBotones, in display order).
 */
public class JPanelGeneralBotones extends JPanel {
    private static final long serialVersionUID = 1L;
    public static final String mcsNuevo = "Nuevo";
    public static final String mcsEditar = "Editar";
    public static final String mcsBorrar = "Borrar";
    public static final String mcsRefrescar = "Refrescar";
    public static final String mcsAceptar = "Aceptar";
    public static final String mcsCancelar = "Cancelar";

    private final JBotonRelacionado moNuevo = new JBotonRelacionado(mcsNuevo, mcsNuevo, "/images/New16.gif", null);
    private final JBotonRelacionado moEditar = new JBotonRelacionado(mcsEditar, mcsEditar, "/images/Edit16.gif", null);
    private final JBotonRelacionado moBorrar = new JBotonRelacionado(mcsBorrar, mcsBorrar, "/images/Delete16.gif", null);
    private final JBotonRelacionado moRefrescar = new JBotonRelacionado(mcsRefrescar, mcsRefrescar, "/images/Refresh16.gif", null);
    private final JBotonRelacionado moAceptar = new JBotonRelacionado(mcsAceptar, mcsAceptar, "", null);
    private final JBotonRelacionado moCancelar = new JBotonRelacionado(mcsCancelar, mcsCancelar, "", null);
    private final IListaElementos<IBotonRelacionado> moListaBotones = new JListaElementos<>();

    public JPanelGeneralBotones() {
        moAceptar.setActivo(false);
        moAceptar.setVisible(false);
        moCancelar.setActivo(false);
        moCancelar.setVisible(false);
    }
    public JBotonRelacionado getNuevo() { return moNuevo; }
    public JBotonRelacionado getEditar() { return moEditar; }
    public JBotonRelacionado getBorrar() { return moBorrar; }
    public JBotonRelacionado getRefrescar() { return moRefrescar; }
    public JBotonRelacionado getAceptar() { return moAceptar; }
    public JBotonRelacionado getCancelar() { return moCancelar; }

    /** The added buttons, in order. */
    public IListaElementos getListaBotones() { return moListaBotones; }

    public void addBoton(JBotonRelacionado poBoton) {
        moListaBotones.add(poBoton);
    }
    public void addBoton(JBotonRelacionado poBoton, int plPosicion) {
        moListaBotones.add(plPosicion, poBoton);
    }
    public void addBotonPrincipal(JBotonRelacionado poBoton) {
        poBoton.setEsPrincipal(true);
        moListaBotones.add(poBoton);
    }
    public void addBotones(IBotonRelacionado[] paoBotones) {
        for (IBotonRelacionado loBoton : paoBotones) {
            moListaBotones.add(loBoton);
        }
    }
    /** Search mode: the list is used to pick a row, so Aceptar/Cancelar are shown and editing is hidden. */
    public void setVisibleModoBusqueda() {
        moAceptar.setActivo(true);
        moAceptar.setVisible(true);
        moCancelar.setActivo(true);
        moCancelar.setVisible(true);
        moNuevo.setVisible(false);
        moEditar.setVisible(false);
        moBorrar.setVisible(false);
    }
    public boolean isModoBusqueda() {
        return moAceptar.isActivo();
    }
}

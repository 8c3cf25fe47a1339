// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos.edicion;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import javax.swing.JComponent;
import javax.swing.JLabel;
import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.JListDatos;
import ListDatos.estructuraBD.JFieldDef;
import utilesGUIx.JCheckBoxCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;

/**
 * Edit form built from the fields of any list: one label (caption) and one bound widget per field
 * (a check box for a boolean, else a text box typed by the field), for the list's current row (or
 * the row being added). Aceptar stores the widgets in the fields,
 * saves the row through the list (update to the server) and tells the parent controller.
 */
public class JPanelEDICIONGENERICO extends JPanelEdicionAbstract {
    private static final long serialVersionUID = 1L;
    protected JListDatos moList;
    protected IPanelControlador moPadre;
    private JComponent[] maoTextos = new JComponent[0];

    public void setDatos(JListDatos poList, IPanelControlador poPadre) throws Exception {
        moList = poList;
        moPadre = poPadre;
    }
    public String getTitulo() {
        return moList.msTabla + (moList.getModoTabla() == 2 ? " [Nuevo]" : "");
    }
    public Rectangulo getTanano() {
        return new Rectangulo(600, Math.min(700, 60 + 26 * moList.getFields().count()));
    }
    public void rellenarPantalla() throws Exception {
        removeAll();
        setLayout(new GridBagLayout());
        maoTextos = new JComponent[moList.getFields().count()];
        for (int i = 0; i < maoTextos.length; i++) {
            JFieldDef loCampo = moList.getFields(i);
            String ls = loCampo.getCaption() == null || loCampo.getCaption().length() == 0 ? loCampo.getNombre() : loCampo.getCaption();
            if (loCampo.getTipo() == JFieldDef.mclTipoBoolean) {
                JCheckBoxCZ lo = new JCheckBoxCZ();
                lo.setField(loCampo);
                maoTextos[i] = lo;
            } else {
                JTextFieldCZ lo = new JTextFieldCZ();
                lo.setColumns(30);
                lo.setField(loCampo);
                maoTextos[i] = lo;
            }
            add(new JLabel(ls), new GridBagConstraints(0, i, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 4, 2, 4), 0, 0));
            add(maoTextos[i], new GridBagConstraints(1, i, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 4), 0, 0));
        }
    }
    public void ponerTipoTextos() throws Exception {
    }
    /** The bound widgets show themselves (mostrarDatosBD). */
    public void mostrarDatos() throws Exception {
    }
    /** Key fields can be typed only in a new row. */
    public void habilitarSegunEdicion() throws Exception {
        boolean lbNuevo = moList.getModoTabla() == 2;
        for (int i = 0; i < maoTextos.length; i++) maoTextos[i].setEnabled(lbNuevo || !moList.getFields(i).getPrincipalSN());
    }
    /** The bound widgets store themselves (establecerDatosBD). */
    public void establecerDatos() throws Exception {
    }
    /**
     * Saves the row to the server. When the list edited is the parent's own list the row is
     * already in it and the parent only redraws; otherwise the parent gets the row (2 new, 1 changed).
     */
    public void aceptar() throws Exception {
        int lModo = moList.getModoTabla() == 2 ? IFilaDatos.mclNuevo : IFilaDatos.mclModificado;
        IResultado loResult = moList.update(true);
        if (!loResult.getBien()) {
            throw new Exception(loResult.getMensaje());
        }
        if (moPadre != null) {
            if (moPadre.getConsulta().getList() == moList) {
                moPadre.datosactualizados(null);
            } else {
                IFilaDatos loFila = (IFilaDatos) moList.moFila().clone();
                loFila.setTipoModif(lModo);
                moPadre.datosactualizados(loFila);
            }
        }
    }
    /** Drops the changes (and a row being added, also one whose saving failed: it is not left pending). */
    public void cancelar() throws Exception {
        if (moList.getModoTabla() != 2 && moList.mlIndex >= 0 && moList.moFila().getTipoModif() == IFilaDatos.mclNuevo) moList.borrar(false);
        else moList.cancel();
    }
}

// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos;

import ListDatos.EBookmarkIncorrecto;
import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;
import utilesGUIx.formsGenericos.edicion.JPanelEDICIONGENERICO;
import utilesGUIx.plugin.IPlugInFactoria;

/**
 * Common model of a list controller: parameters, the panel showing it, the current row(s) and
 * the default new/edit (generic edit form on a copy of the row) and delete over getConsulta().getList().
 */
public abstract class JT2GENERALBASEModelo implements IPanelControlador, IEjecutarExtend {
    public JPanelGeneralParametros moParametros = new JPanelGeneralParametros();
    protected IPanelGenerico moPanel;
    private int[] malIndex = new int[0];

    public JPanelGeneralParametros getParametros() {
        return moParametros;
    }
    /** Lets the plug-ins add their buttons and colours to this controller. */
    public void inicializarPlugIn(IPlugInFactoria poFactoria) {
        if (poFactoria != null && poFactoria.getPlugInManager() != null) {
            poFactoria.getPlugInManager().procesarControlador(this);
        }
        moParametros.setPlugInPasados(true);
    }
    /** Runs the query and gives its rows (the list loads through this; an override may load otherwise). */
    public JListDatos getDatos() throws Exception {
        getConsulta().refrescar(getPasarCache(), true);
        return getConsulta().getList();
    }
    public String getNombre() {
        return moParametros.getNombre();
    }
    public int[] getLongitudCampos() throws Exception {
        return moParametros.getLongitudCampos();
    }
    public boolean getPasarCache() {
        return getConsulta().getPasarCache();
    }
    /** Redraws the panel's rows (a subclass reloads them first). */
    public void refrescar() throws Exception {
        pintar();
    }
    /**
     * A row changed elsewhere (saved by an edit form or an action): a row marked 1/2/3 is applied to
     * the query's list (a modified one to the row of its key, where the list has one), which then
     * holds no pending change (it mirrors the database); an unmarked row (0) changed on the server
     * only, so the query is reloaded. Either way the panel only redraws.
     */
    public void datosactualizados(IFilaDatos poFila) throws Exception {
        if (poFila != null && poFila.getTipoModif() == IFilaDatos.mclNada) {
            getConsulta().refrescar(getPasarCache(), true);
        } else if (poFila != null) {
            int[] lalClave = getConsulta().getList().getFields().malCamposPrincipales();
            if (poFila.getTipoModif() == IFilaDatos.mclModificado && lalClave.length > 0) {
                String[] lasClave = new String[lalClave.length];
                for (int i = 0; i < lalClave.length; i++) lasClave[i] = poFila.msCampo(lalClave[i]);
                getConsulta().getList().buscar(0, lalClave, lasClave);
            }
            getConsulta().addFilaPorClave(poFila);
            getConsulta().getList().olvidarPendientes();
        }
        pintar();
    }
    /** The panel redraws the rows as this controller has just left them, without reloading them. */
    private void pintar() {
        if (moPanel instanceof JPanelGenerico) {
            ((JPanelGenerico) moPanel).refrescarSinRecargar();
        } else if (moPanel != null) {
            moPanel.refrescar();
        }
    }
    /** The edit form gets a list of its own (the grid's rows move freely meanwhile); the saved row comes back through datosactualizados. */
    public void anadir() throws Exception {
        JListDatos loList = new JListDatos(getConsulta().getList(), false);
        loList.addNew();
        JPanelEDICIONGENERICO loPanel = new JPanelEDICIONGENERICO();
        loPanel.setDatos(loList, this);
        moParametros.getMostrarPantalla().mostrarEdicion(loPanel, loPanel);
    }
    public void editar(int plIndex) throws Exception {
        getConsulta().getList().setIndex(plIndex);
        JListDatos loList = new JListDatos(getConsulta().getList(), false);
        loList.add((IFilaDatos) getConsulta().getList().moFila().clone());
        loList.setIndex(0);
        JPanelEDICIONGENERICO loPanel = new JPanelEDICIONGENERICO();
        loPanel.setDatos(loList, this);
        moParametros.getMostrarPantalla().mostrarEdicion(loPanel, loPanel);
    }
    public void borrar(int plIndex) throws Exception {
        JListDatos loList = getConsulta().getList();
        loList.setIndex(plIndex);
        IResultado loResult = loList.borrar(true);
        if (!loResult.getBien()) {
            throw new Exception(loResult.getMensaje());
        }
        refrescar();
    }
    public void valoresDefecto(JSTabla poTabla) throws Exception {
    }
    /** Buttons added by the controller run here; by default they do nothing. */
    public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
    }
    public void mostrarFormPrinci() throws Exception {
        moParametros.getMostrarPantalla().mostrarFormPrinci(this, 800, 600);
    }
    public void setPanel(IPanelGenerico poPanel) {
        moPanel = poPanel;
    }
    public IPanelGenerico getPanel() {
        return moPanel;
    }
    /** Current row: moves the list there. */
    public void setIndex(int plIndex) throws EBookmarkIncorrecto {
        malIndex = plIndex < 0 ? new int[0] : new int[]{plIndex};
        if (plIndex >= 0) {
            getConsulta().getList().setIndex(plIndex);
        }
    }
    /** The current (first selected) row, -1 if none. */
    public int getIndex() {
        int[] lalIndex = getIndexs();
        return lalIndex.length == 0 ? -1 : lalIndex[0];
    }
    public void setIndexs(int[] plIndex) throws EBookmarkIncorrecto {
        malIndex = plIndex == null ? new int[0] : plIndex;
        if (malIndex.length > 0) {
            getConsulta().getList().setIndex(malIndex[0]);
        }
    }
    /** The selected rows (the list panel sets them as the user selects). */
    public int[] getIndexs() {
        return malIndex;
    }
}

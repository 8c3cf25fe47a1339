// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.io.Serializable;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;

/**
 * Base of the table classes: a subclass builds moList (names, types, keys, sizes) and
 * adds typed getters; this class loads, navigates and saves through moList.
 */
public abstract class JSTabla implements Serializable {
    private static final long serialVersionUID = 1L;

    public JListDatos moList;
    /** Key (getClave) of the row the related data was last loaded for. */
    public String msCodigoRelacionado = "";

    public JListDatos getList() { return moList; }
    public JFieldDefs getFields() { return moList.getFields(); }
    public JFieldDef getField(int plPosi) { return moList.getFields(plPosi); }
    public JFieldDef getField(String psNombre) { return moList.getFields(psNombre); }
    /** A select of every column of the table. */
    public JSelect getSelect() { return moList.getSelect(); }

    // ---- loading
    public void recuperarTodosNormal(boolean pbPasarACache) throws Exception {
        moList.recuperarDatos(moList.getSelect(), pbPasarACache, 0, false);
    }
    public void recuperarTodosNormalCache() throws Exception { recuperarTodosNormal(true); }
    public void recuperarTodosNormalSinCache() throws Exception { recuperarTodosNormal(false); }
    /** Loads the rows of the table that pass poFiltro (column indexes of this table). */
    public void recuperarFiltrados(IListDatosFiltro poFiltro, boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        JSelect loSelect = moList.getSelect();
        poFiltro.inicializar(moList.msTabla, moList.getFields().malTipos(), moList.getFields().msNombres());
        loSelect.getWhere().addCondicion(JListDatosFiltroConj.mclAND, poFiltro);
        moList.recuperarDatos(loSelect, pbPasarACache, 0, pbLimpiarCache);
    }
    public void recuperarFiltradosNormal(IListDatosFiltro poFiltro, boolean pbPasarACache) throws Exception {
        recuperarFiltrados(poFiltro, pbPasarACache, false);
    }
    /** Reloads with the select last used (all rows if none). */
    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        JSelect loSelect = moList.moSelectUltima == null ? moList.getSelect() : moList.moSelectUltima;
        moList.recuperarDatos(loSelect, pbPasarACache, 0, pbLimpiarCache);
    }

    // ---- navigation
    public boolean moveFirst() { return moList.moveFirst(); }
    public boolean moveNext() { return moList.moveNext(); }
    public boolean movePrevious() { return moList.movePrevious(); }
    public boolean moveLast() { return moList.moveLast(); }

    // ---- editing
    /** New row in moList, then valoresDefecto(). */
    public void addNew() throws Exception {
        moList.addNew();
        valoresDefecto();
    }
    /** Stores the row; when it goes to the server (pbServidor) validarCampos() runs first. */
    public IResultado update(boolean pbServidor) throws Exception {
        if (pbServidor) validarCampos();
        return moList.update(pbServidor);
    }
    public IResultado guardar() throws Exception { return update(true); }
    public IResultado borrar() throws Exception { return moList.borrar(true); }
    /** Default values of a new row; nothing by default. */
    public void valoresDefecto() throws Exception {}
    /** Key fields must have a value unless the server fills them (setActualizarValorSiNulo). */
    public void validarCampos() throws Exception {
        JFieldDefs loCampos = moList.getFields();
        int[] lal = loCampos.malCamposPrincipales();
        for (int i = 0; i < lal.length; i++) {
            JFieldDef loCampo = loCampos.get(lal[i]);
            if (loCampo.isVacio() && loCampo.getActualizarValorSiNulo() < 0)
                throw new ECampoError("El campo " + loCampo.getCaption() + " es obligatorio");
        }
    }
    /** Applies a row change reported elsewhere (1 modified current row, 2 new, 3 deleted current row). */
    public void addFilaPorClave(IFilaDatos poFila) throws Exception {
        switch (poFila.getTipoModif()) {
            case IFilaDatos.mclModificado: moList.getFields().cargar(poFila); moList.update(false); break;
            case IFilaDatos.mclNuevo: moList.addNew(); moList.getFields().cargar(poFila); moList.update(false); break;
            case IFilaDatos.mclBorrado: moList.borrar(false); break;
            default: throw new Exception("Tipo modificación incorrecto");
        }
    }

    /** Controller of the related table psTabla for the current row; tables without relations have none (null). */
    public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception { return null; }

    // ---- key
    /** Values of the key fields in the row String form. */
    public String getClave() { return new JFilaDatosDefecto(moList.getFields().masCamposPrincipales()).toString(); }
    public boolean isMismaClave() { return getClave().equals(msCodigoRelacionado); }
}

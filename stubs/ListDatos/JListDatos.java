// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;
import utiles.JDateEdu;

/**
 * In-memory rows of one table or query, with a current row whose values live in getFields().
 * Modes (getModoTabla): 0 browsing, 1 current row edited and not yet updated, 2 new row (after addNew).
 * update(false)/borrar(false) change only the memory rows, which keep tipoModif 2 (new), 1 (modified)
 * or 3 (deleted) until update(true)/borrar(true) send every pending change to moServidor.actualizar.
 */
public class JListDatos implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    public transient IServerServidorDatos moServidor;
    public String msTabla;
    /** Index of the current row, -1 before the first one. */
    public int mlIndex = -1;
    public boolean mbCargado;
    /** Text of the select last used to fill the list (informative). */
    public String msSelect;

    private JFieldDefs moFields;
    private ArrayList<IFilaDatos> moFilas = new ArrayList<IFilaDatos>();
    /** All rows while a filter is applied (moFilas then holds the visible ones), else null. */
    private ArrayList<IFilaDatos> moFilasSinFiltro;
    private JListDatosFiltroConj moFiltro;
    private boolean mbNuevo;
    /** Rows removed with borrar that the server still has to delete. */
    private ArrayList<IFilaDatos> moBorradas = new ArrayList<IFilaDatos>();
    private transient ArrayList<Object> moListeners;
    transient JSelect moSelectUltima;

    /** No server, no table and no fields yet (query lists add them with JUtilTabla.addCampo). */
    public JListDatos() {
        this(null, "", new String[0], new int[0], new int[0]);
    }
    public JListDatos(IServerServidorDatos poServidor, String psTabla, String[] pasNombres, int[] palTipos, int[] palPrincipales) {
        this(poServidor, psTabla, pasNombres, palTipos, palPrincipales, null, null);
    }
    public JListDatos(IServerServidorDatos poServidor, String psTabla, String[] pasNombres, int[] palTipos, int[] palPrincipales, int[] palTamanos) {
        this(poServidor, psTabla, pasNombres, palTipos, palPrincipales, null, palTamanos);
    }
    public JListDatos(IServerServidorDatos poServidor, String psTabla, String[] pasNombres, int[] palTipos, int[] palPrincipales, String[] pasCaptions) {
        this(poServidor, psTabla, pasNombres, palTipos, palPrincipales, pasCaptions, null);
    }
    public JListDatos(IServerServidorDatos poServidor, String psTabla, String[] pasNombres, int[] palTipos, int[] palPrincipales, String[] pasCaptions, int[] palTamanos) {
        moServidor = poServidor;
        msTabla = psTabla;
        moFields = new JFieldDefs(pasNombres, palTipos, palPrincipales, palTamanos, pasCaptions);
        moFields.setTabla(psTabla);
    }
    /** Same structure and server as poList; its rows too (copied) when pbConDatos. */
    public JListDatos(JListDatos poList, boolean pbConDatos) {
        moServidor = poList.moServidor;
        msTabla = poList.msTabla;
        msSelect = poList.msSelect;
        moFields = poList.moFields.clone();
        if (pbConDatos) {
            for (IFilaDatos loFila : poList.moFilas) moFilas.add((IFilaDatos) loFila.clone());
            mbCargado = poList.mbCargado;
            mlIndex = poList.mlIndex;
            mbNuevo = poList.mbNuevo;
        } else {
            moFields.vaciar();
        }
    }
    public JListDatos Clone() { return new JListDatos(this, true); }

    // ---- structure
    public JFieldDefs getFields() { return moFields; }
    public JFieldDef getFields(int plIndex) { return moFields.get(plIndex); }
    public JFieldDef getFields(String psNombre) { return moFields.get(psNombre); }
    public void setFields(JFieldDefs poFields) { moFields = poFields; }
    public String getTablaOAlias() { return msTabla; }
    /** A select of every field of the table. */
    public JSelect getSelect() {
        JSelect loSelect = new JSelect(msTabla);
        for (int i = 0; i < moFields.count(); i++) loSelect.addCampo(msTabla, moFields.get(i).getNombre());
        return loSelect;
    }
    /**
     * Registers an object (a table class) as attached to this list. The list sends it no events:
     * the project moves rows between lists itself (add, addFilaPorClave).
     */
    public void addListener(Object poListener) {
        if (moListeners == null) moListeners = new ArrayList<Object>();
        moListeners.add(poListener);
    }

    // ---- rows and navigation
    public int size() { return moFilas.size(); }
    /** Visible row plIndex, without moving. */
    public IFilaDatos getFilaInterna(int plIndex) { return moFilas.get(plIndex); }
    public void ensureCapacity(int plCapacidad) { moFilas.ensureCapacity(plCapacidad); }
    /** Appends a row as it is (the current row does not change). */
    public void add(IFilaDatos poFila) {
        moFilas.add(poFila);
        if (moFilasSinFiltro != null) moFilasSinFiltro.add(poFila);
    }
    public void clear() {
        moFilas.clear();
        moBorradas.clear();
        moFilasSinFiltro = null;
        mlIndex = -1;
        mbNuevo = false;
        moFields.vaciar();
    }
    /** The current row (while adding, the values of the new row). */
    public IFilaDatos moFila() {
        if (mbNuevo || mlIndex < 0 || mlIndex >= moFilas.size()) return moFields.moFilaDatos();
        return moFilas.get(mlIndex);
    }
    public int getIndex() { return mlIndex; }
    /** Makes row plIndex current and loads its values into the fields; a pending new row is dropped. */
    public void setIndex(int plIndex) {
        mbNuevo = false;
        mlIndex = plIndex;
        if (plIndex >= 0 && plIndex < moFilas.size()) moFields.cargar(moFilas.get(plIndex));
    }
    public boolean moveFirst() {
        if (moFilas.isEmpty()) { mlIndex = -1; mbNuevo = false; return false; }
        setIndex(0);
        return true;
    }
    public boolean moveLast() {
        if (moFilas.isEmpty()) { mlIndex = -1; mbNuevo = false; return false; }
        setIndex(moFilas.size() - 1);
        return true;
    }
    /** false (and the row unchanged) at the last row. */
    public boolean moveNext() {
        if (mlIndex + 1 >= moFilas.size()) return false;
        setIndex(mlIndex + 1);
        return true;
    }
    /** false (and the row unchanged) at the first row. */
    public boolean movePrevious() {
        if (mlIndex <= 0) return false;
        setIndex(mlIndex - 1);
        return true;
    }
    public JListDatosBookMark getBookmark() { return new JListDatosBookMark(mbNuevo ? null : moFila(), mlIndex); }
    /** Goes back to the bookmarked row; on another list with the same rows, to the same index. */
    public void setBookmark(JListDatosBookMark poMarca) throws EBookmarkIncorrecto {
        int l = poMarca.moFila == null ? -1 : moFilas.indexOf(poMarca.moFila);
        if (l < 0) l = poMarca.mlIndex;
        if (l < -1 || l >= moFilas.size()) throw new EBookmarkIncorrecto("Marca fuera de la lista: " + l);
        setIndex(l);
    }

    // ---- editing
    public int getModoTabla() {
        if (mbNuevo) return 2;
        if (mlIndex >= 0 && mlIndex < moFilas.size()) {
            IFilaDatos loFila = moFilas.get(mlIndex);
            for (int i = 0; i < moFields.count(); i++) {
                String ls = i < loFila.mlNumeroCampos() ? loFila.msCampo(i) : "";
                if (!moFields.get(i).getString().equals(ls == null ? "" : ls)) return 1;
            }
        }
        return 0;
    }
    /** Starts a new row with every field empty; update adds it, cancel drops it. */
    public void addNew() {
        mbNuevo = true;
        moFields.vaciar();
    }
    /** Drops the changes of the current row (or the pending new row). */
    public void cancel() {
        setIndex(mlIndex);
        if (mlIndex < 0 || mlIndex >= moFilas.size()) moFields.vaciar();
    }
    /** Same as update(pbServidor, true). */
    public IResultado update(boolean pbServidor) { return update(pbServidor, true); }
    /**
     * Stores the field values in the current row (a new row is appended, tipoModif 2, and becomes
     * current); an existing row is marked modified (1) when pbMarcarModificado. With pbServidor
     * every pending change of the list (rows 1 and 2, rows deleted with borrar(false)) is then
     * sent to moServidor; on failure the rows still pending stay marked and the result says why.
     */
    public IResultado update(boolean pbServidor, boolean pbMarcarModificado) {
        if (mbNuevo || mlIndex < 0 || mlIndex >= moFilas.size()) {
            IFilaDatos loFila = moFields.moFilaDatos();
            loFila.setTipoModif(IFilaDatos.mclNuevo);
            add(loFila);
            mlIndex = moFilas.size() - 1;
            mbNuevo = false;
        } else {
            IFilaDatos loFila = moFilas.get(mlIndex);
            for (int i = 0; i < moFields.count(); i++) {
                if (i < loFila.mlNumeroCampos()) loFila.setCampo(i, moFields.get(i).getString());
                else loFila.addCampo(moFields.get(i).getString());
            }
            if (pbMarcarModificado && loFila.getTipoModif() == IFilaDatos.mclNada) loFila.setTipoModif(IFilaDatos.mclModificado);
        }
        return pbServidor ? enviarPendientes() : new JResultado("", true);
    }
    /**
     * Removes the current row (the next one becomes current); unless it was a new row never
     * sent, it is kept as a pending deletion (tipoModif 3). With pbServidor the pending changes
     * are then sent as in update(true).
     */
    public IResultado borrar(boolean pbServidor) {
        if (mbNuevo || mlIndex < 0 || mlIndex >= moFilas.size()) {
            mbNuevo = false;
        } else {
            IFilaDatos loFila = moFilas.remove(mlIndex);
            if (moFilasSinFiltro != null) moFilasSinFiltro.remove(loFila);
            if (loFila.getTipoModif() != IFilaDatos.mclNuevo) {
                loFila.setTipoModif(IFilaDatos.mclBorrado);
                moBorradas.add(loFila);
            }
            setIndex(Math.min(mlIndex, moFilas.size() - 1));
        }
        return pbServidor ? enviarPendientes() : new JResultado("", true);
    }
    /** Marks every row as stored: a list that mirrors changes saved elsewhere keeps none pending. */
    public void olvidarPendientes() {
        moBorradas.clear();
        for (IFilaDatos loFila : moFilasSinFiltro == null ? moFilas : moFilasSinFiltro) loFila.setTipoModif(IFilaDatos.mclNada);
    }
    /** Rows with changes not yet sent: deletions (3) first, then modified (1) and new (2) rows. */
    public java.util.List<IFilaDatos> getFilasPendientes() {
        ArrayList<IFilaDatos> lo = new ArrayList<IFilaDatos>(moBorradas);
        for (IFilaDatos loFila : moFilasSinFiltro == null ? moFilas : moFilasSinFiltro)
            if (loFila.getTipoModif() == IFilaDatos.mclModificado || loFila.getTipoModif() == IFilaDatos.mclNuevo) lo.add(loFila);
        return lo;
    }
    /** Sends each pending row through moServidor.actualizar (its values in a copy of the fields). */
    private IResultado enviarPendientes() {
        java.util.List<IFilaDatos> loPendientes = getFilasPendientes();
        if (loPendientes.isEmpty()) return new JResultado("", true);
        if (moServidor == null) return new JResultado("No hay servidor de datos para " + msTabla, false);
        for (IFilaDatos loFila : loPendientes) {
            JFieldDefs loCampos = moFields.clone();
            loCampos.cargar(loFila);
            // a key field must have a value unless the server numbers it (setActualizarValorSiNulo, integer)
            for (int i = 0; loFila.getTipoModif() != IFilaDatos.mclBorrado && i < loCampos.count(); i++) {
                JFieldDef lo = loCampos.get(i);
                if (lo.getPrincipalSN() && lo.isVacio() && !lo.isAutonumerico())
                    return new JResultado("El campo " + (lo.getCaption() == null || lo.getCaption().equals("") ? lo.getNombre() : lo.getCaption()) + " es obligatorio", false);
            }
            IResultado loResult;
            try {
                loResult = moServidor.actualizar(msTabla, loCampos, loFila.getTipoModif());
            } catch (Exception e) {
                loResult = new JResultado(e.getMessage() == null ? e.toString() : e.getMessage(), false);
            }
            if (loResult != null && !loResult.getBien()) return loResult;
            if (loFila.getTipoModif() == IFilaDatos.mclBorrado) {
                moBorradas.remove(loFila);
            } else {
                // values the server filled in (e.g. a key numbered on insert)
                for (int i = 0; i < loCampos.count(); i++) loFila.setCampo(i, loCampos.get(i).getString());
                if (loFila == moFila()) moFields.cargar(loFila);
            }
            loFila.setTipoModif(IFilaDatos.mclNada);
        }
        return new JResultado("", true);
    }

    // ---- loading
    /**
     * Replaces the rows by the result of poSelect on moServidor (pbPasarACache: keep/use the
     * server's table cache; pbLimpiarCache: read fresh). plTipo is not used (always 0 in callers).
     * The first row becomes current.
     */
    public void recuperarDatos(JSelect poSelect, boolean pbPasarACache, int plTipo, boolean pbLimpiarCache) throws Exception {
        clear();
        moSelectUltima = poSelect;
        msSelect = poSelect.toString();
        IResultado loResult = moServidor.recuperarDatos(this, poSelect, msTabla, pbPasarACache, pbLimpiarCache);
        if (loResult != null && !loResult.getBien()) throw new Exception(loResult.getMensaje());
        mbCargado = true;
        moveFirst();
    }
    public void recuperarDatos(JSelect poSelect, boolean pbPasarACache, int plTipo) throws Exception {
        recuperarDatos(poSelect, pbPasarACache, plTipo, false);
    }
    public void recuperarDatosNoCacheNormal(JSelect poSelect) throws Exception {
        recuperarDatos(poSelect, false, 0, false);
    }
    public boolean getEnCache() {
        Object lo = moServidor == null ? null : moServidor.getEnCache(msTabla);
        return lo != null && !Boolean.FALSE.equals(lo);
    }

    // ---- in-memory filter, search and order
    public JListDatosFiltroConj getFiltro() {
        if (moFiltro == null) moFiltro = new JListDatosFiltroConj();
        return moFiltro;
    }
    /** Shows only the rows (of all rows) that pass getFiltro(); the first one becomes current. */
    public void filtrar() {
        ArrayList<IFilaDatos> loTodas = moFilasSinFiltro == null ? moFilas : moFilasSinFiltro;
        getFiltro().inicializar(msTabla, moFields.malTipos(), moFields.msNombres());
        ArrayList<IFilaDatos> loVisibles = new ArrayList<IFilaDatos>();
        for (IFilaDatos loFila : loTodas) if (moFiltro.mbCumpleFiltro(loFila)) loVisibles.add(loFila);
        moFilasSinFiltro = loTodas;
        moFilas = loVisibles;
        moveFirst();
    }
    /** Shows all rows again (the filter conditions are kept). */
    public void filtrarNulo() {
        if (moFilasSinFiltro != null) {
            moFilas = moFilasSinFiltro;
            moFilasSinFiltro = null;
        }
        moveFirst();
    }
    /** Makes current the first visible row where the fields compare with op (filter codes) to the values. */
    public boolean buscar(int plOperador, int[] palCampos, String[] pasValores) {
        JListDatosFiltroElem loElem = new JListDatosFiltroElem(plOperador, palCampos, pasValores);
        loElem.inicializar(msTabla, moFields.malTipos(), moFields.msNombres());
        for (int i = 0; i < moFilas.size(); i++) {
            if (loElem.mbCumpleFiltro(moFilas.get(i))) { setIndex(i); return true; }
        }
        return false;
    }
    /** Makes current the first visible row that passes poFiltro (column indexes of this list). */
    public boolean buscar(IListDatosFiltro poFiltro) {
        poFiltro.inicializar(msTabla, moFields.malTipos(), moFields.msNombres());
        for (int i = 0; i < moFilas.size(); i++) {
            if (poFiltro.mbCumpleFiltro(moFilas.get(i))) { setIndex(i); return true; }
        }
        return false;
    }
    public boolean buscar(int plOperador, int plCampo, String psValor) {
        return buscar(plOperador, new int[]{plCampo}, new String[]{psValor});
    }
    /** Binary search for the first row with these values; the rows must be ordered by palCampos. */
    public boolean buscarBinomial(int[] palCampos, String[] pasValores) {
        JFilaDatosDefecto loClave = new JFilaDatosDefecto(new String[moFields.count()]);
        for (int i = 0; i < palCampos.length; i++) loClave.setCampo(palCampos[i], pasValores[i]);
        Comparator<IFilaDatos> loComp = getComparador(palCampos, true);
        int lIni = 0, lFin = moFilas.size() - 1, lEncontrado = -1;
        while (lIni <= lFin) {
            int lMedio = (lIni + lFin) >>> 1;
            int lc = loComp.compare(moFilas.get(lMedio), loClave);
            if (lc < 0) lIni = lMedio + 1;
            else { if (lc == 0) lEncontrado = lMedio; lFin = lMedio - 1; }
        }
        if (lEncontrado < 0) return false;
        setIndex(lEncontrado);
        return true;
    }
    /** Stable sort of the rows by the fields (values compared by field type); the first row becomes current. */
    public void ordenar(int[] palCampos, boolean pbAscendente) {
        Comparator<IFilaDatos> loComp = getComparador(palCampos, pbAscendente);
        Collections.sort(moFilas, loComp);
        if (moFilasSinFiltro != null) Collections.sort(moFilasSinFiltro, loComp);
        moveFirst();
    }
    public void ordenar(int[] palCampos) { ordenar(palCampos, true); }
    public void ordenar(int plCampo) { ordenar(new int[]{plCampo}, true); }

    private Comparator<IFilaDatos> getComparador(final int[] palCampos, final boolean pbAscendente) {
        final int[] lalTipos = moFields.malTipos();
        return new Comparator<IFilaDatos>() {
            public int compare(IFilaDatos po1, IFilaDatos po2) {
                for (int i = 0; i < palCampos.length; i++) {
                    int l = compararValores(lalTipos[palCampos[i]], po1.msCampo(palCampos[i]), po2.msCampo(palCampos[i]));
                    if (l != 0) return pbAscendente ? l : -l;
                }
                return 0;
            }
        };
    }
    /** Compares two values of a field of type plTipo; "" (NULL) goes first. */
    static int compararValores(int plTipo, String ps1, String ps2) {
        String ls1 = ps1 == null ? "" : ps1, ls2 = ps2 == null ? "" : ps2;
        if (ls1.length() == 0 || ls2.length() == 0) return ls1.length() == 0 ? (ls2.length() == 0 ? 0 : -1) : 1;
        try {
            switch (plTipo) {
                case JFieldDef.mclTipoNumero: case JFieldDef.mclTipoNumeroDoble: return Double.compare(Double.parseDouble(ls1.trim()), Double.parseDouble(ls2.trim()));
                case JFieldDef.mclTipoFecha: return new JDateEdu(ls1).compareTo(new JDateEdu(ls2));
                case JFieldDef.mclTipoBoolean: return Boolean.compare(JFieldDef.mbEsVerdad(ls1), JFieldDef.mbEsVerdad(ls2));
                default: break;
            }
        } catch (Exception e) {
            // not of its type: compare as text
        }
        return ls1.compareTo(ls2);
    }
}

// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.util.ArrayList;
import java.util.List;

/**
 * Group of filter nodes joined by union codes 0 = AND, 1 = OR, evaluated left to right
 * ((a OR b) AND c), both in memory and in the SQL text. An empty group accepts everything.
 */
public class JListDatosFiltroConj implements IListDatosFiltro {
    private static final long serialVersionUID = 1L;
    public static final int mclAND = 0, mclOR = 1;

    private ArrayList<IListDatosFiltro> moFiltros = new ArrayList<IListDatosFiltro>();
    private ArrayList<Integer> moUniones = new ArrayList<Integer>();
    private String msTabla;
    private int[] malTipos;
    private String[] masNombres;
    /** Children this group bound itself: a new inicializar binds them again (one filter over each year's table). */
    private ArrayList<IListDatosFiltro> moHijosDelGrupo = new ArrayList<IListDatosFiltro>();

    public JListDatosFiltroConj() {
    }

    public void addCondicion(int plUnion, IListDatosFiltro poFiltro) {
        if (masNombres != null) inicializarHijo(poFiltro);
        moFiltros.add(poFiltro);
        moUniones.add(plUnion);
    }
    public void addCondicion(IListDatosFiltro poFiltro) { addCondicion(mclAND, poFiltro); }
    public void addCondicion(int plUnion, int plOperador, int plCampo, String psValor) {
        addCondicion(plUnion, new JListDatosFiltroElem(plOperador, plCampo, psValor));
    }
    public void addCondicion(int plUnion, int plOperador, int[] palCampos, String[] pasValores) {
        addCondicion(plUnion, new JListDatosFiltroElem(plOperador, palCampos, pasValores));
    }
    public void addCondicionAND(IListDatosFiltro poFiltro) { addCondicion(mclAND, poFiltro); }
    public void addCondicionOR(IListDatosFiltro poFiltro) { addCondicion(mclOR, poFiltro); }
    public void addCondicionAND(int plOperador, int plCampo, String psValor) { addCondicion(mclAND, plOperador, plCampo, psValor); }
    public void addCondicionOR(int plOperador, int plCampo, String psValor) { addCondicion(mclOR, plOperador, plCampo, psValor); }
    public void addCondicionAND(int plOperador, int[] palCampos, String[] pasValores) { addCondicion(mclAND, plOperador, palCampos, pasValores); }
    public void addCondicionOR(int plOperador, int[] palCampos, String[] pasValores) { addCondicion(mclOR, plOperador, palCampos, pasValores); }
    /** Condition on columns given directly by SQL name and type code. */
    public void addCondicionSQL(int plUnion, int plOperador, String[] pasCampos, String[] pasValores, int[] palTipos) {
        moFiltros.add(new JListDatosFiltroElem(plOperador, pasCampos, pasValores, palTipos));
        moUniones.add(plUnion);
    }

    public void Clear() {
        moFiltros.clear();
        moHijosDelGrupo.clear();
        moUniones.clear();
    }
    public void clear() { Clear(); }
    public boolean mbAlgunaCond() { return !moFiltros.isEmpty(); }

    boolean isInicializado() { return masNombres != null; }

    /** Binds this group and every child not bound by its own inicializar call. */
    public void inicializar(String psTabla, int[] palTipos, String[] pasNombres) {
        msTabla = psTabla;
        malTipos = palTipos;
        masNombres = pasNombres;
        for (IListDatosFiltro loFiltro : moFiltros) inicializarHijo(loFiltro);
    }
    public void inicializar(JListDatos poList) {
        inicializar(poList.msTabla, poList.getFields().malTipos(), poList.getFields().msNombres());
    }
    private void inicializarHijo(IListDatosFiltro poFiltro) {
        boolean lbIni = poFiltro instanceof JListDatosFiltroConj ? ((JListDatosFiltroConj) poFiltro).isInicializado()
                : poFiltro instanceof JListDatosFiltroElem && ((JListDatosFiltroElem) poFiltro).isInicializado();
        if (!lbIni || moHijosDelGrupo.contains(poFiltro)) {
            poFiltro.inicializar(msTabla, malTipos, masNombres);
            if (!moHijosDelGrupo.contains(poFiltro)) moHijosDelGrupo.add(poFiltro);
        }
    }

    public boolean mbCumpleFiltro(Object poFila) {
        boolean lb = true;
        for (int i = 0; i < moFiltros.size(); i++) {
            if (i == 0) lb = moFiltros.get(0).mbCumpleFiltro(poFila);
            else if (moUniones.get(i) == mclOR) lb = lb || moFiltros.get(i).mbCumpleFiltro(poFila);
            else lb = lb && moFiltros.get(i).mbCumpleFiltro(poFila);
        }
        return lb;
    }

    public void addSQL(StringBuilder poSQL, List<Object[]> poParam, JSelectMotor poMotor) {
        if (moFiltros.isEmpty()) {
            poSQL.append("(1 = 1)");
            return;
        }
        for (int i = 1; i < moFiltros.size(); i++) poSQL.append('(');
        for (int i = 0; i < moFiltros.size(); i++) {
            if (i > 0) poSQL.append(moUniones.get(i) == mclOR ? " OR " : " AND ");
            moFiltros.get(i).addSQL(poSQL, poParam, poMotor);
            if (i > 0) poSQL.append(')');
        }
    }

    public JListDatosFiltroConj Clone() { return (JListDatosFiltroConj) clone(); }

    @SuppressWarnings("unchecked")
    public Object clone() {
        try {
            JListDatosFiltroConj lo = (JListDatosFiltroConj) super.clone();
            lo.moFiltros = new ArrayList<IListDatosFiltro>();
            for (IListDatosFiltro loF : moFiltros) lo.moFiltros.add((IListDatosFiltro) loF.clone());
            lo.moUniones = (ArrayList<Integer>) moUniones.clone();
            return lo;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }
    }
}

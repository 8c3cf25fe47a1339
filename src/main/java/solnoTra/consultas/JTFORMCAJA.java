/*
 * Gives a query view over the CAJA table whose column layout and base query are built once,
 * statically, from the JTEECAJA field definitions. Each instance copies that static list and
 * clones the static query through crearSelectSimple or one of the filtered crearSelect variants.
 * refrescar then loads the rows, choosing whether to use the server cache by checking whether the
 * query text is already cached. addFilaPorClave keeps the loaded list in step with single-row
 * changes. It re-reads a row by key with a temporary instance of this same class.
 */
package solnoTra.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import velmeZa.tablas.JTCAJA;

import solnoTra.tablasExtend.JTEECAJA;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMCAJA extends JSTabla implements IConsulta {

    private static final long serialVersionUID = 1L;

    private JSelect moSelect;
    /**
     * Shared by every instance, built in the static block, and never changed by instances:
     * crearSelectSimple clones it before adding conditions.
     */
    private static JSelect moSelectEstatica;
    /**
     * Initialized before the static block runs, since static initializers run in textual order.
     * addCampo needs this list to exist.
     */
    private static JListDatos moListDatosEstatico = new JListDatos();

    public static final int lPosiCODIGOCAJA;
    public static final int lPosiCODIGOCUENTACOBRO;
    public static final int lPosiCODIGOCUENTACOBROGASTO;
    public static final int lPosiFECHA;
    public static final int lPosiBASEIMP;
    public static final int lPosiIVA;
    public static final int lPosiIVA100;
    public static final int lPosiTOTAL;
    public static final int lPosiNOTAS;
    public static final int lPosiNFAC;
    public static final int lPosiANOINSPEC;
    public static final int lPosiNINSPEC;
    public static final int lPosiIMPORTEENTREGADO;
    public static final int mclNumeroCampos;

    private static void addCampo(String psNombreTabla, JFieldDef poCampo) {
        addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
    }

    private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal) {
        addCampo(psNombreTabla, poCampo, pbEsPrincipal, -1, false);
    }

    /**
     * Sets the principal flag on the field object itself, adds it to the static list, and adds its
     * name to the static query with the given function code. When pbAddAgrupado is true, it also
     * adds the name to the query's grouping.
     */
    private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal, int plFuncion, boolean pbAddAgrupado) {
        poCampo.setPrincipalSN(pbEsPrincipal);
        moListDatosEstatico.getFields().addField(poCampo);
        moSelectEstatica.addCampo(plFuncion, psNombreTabla, poCampo.getNombre());
        if (pbAddAgrupado) {
            moSelectEstatica.addCampoGroup(psNombreTabla, poCampo.getNombre());
        }
    }

    /**
     * Adds a computed column with the given function code, marked as non-principal and not
     * grouped.
     */
    private static void addCampoFuncion(String psNombreTabla, JFieldDef poCampo, int plFuncion) {
        addCampo(psNombreTabla, poCampo, false, plFuncion, false);
    }

    /**
     * Adds a column that is both selected and grouped, marked as non-principal.
     */
    private static void addCampoYGrupo(String psNombreTabla, JFieldDef poCampo) {
        addCampo(psNombreTabla, poCampo, false, -1, true);
    }

    public static JFieldDef getFieldEstatico(int plPosi) {
        return moListDatosEstatico.getFields(plPosi);
    }

    public static JFieldDefs getFieldsEstaticos() {
        return moListDatosEstatico.getFields();
    }

    public static String getNombreTabla() {
        return moListDatosEstatico.msTabla;
    }

    static {
        // Must be assigned before the first addCampo call, which adds columns to this query.
        moSelectEstatica = new JSelect("CAJA");
        JTEECAJA loCAJA = new JTEECAJA(null);
        moListDatosEstatico.msTabla = "CAJA";
        // Each post-increment stores the position before the step, so the thirteen fields get
        // lPosi values 0 to 12 in the same order as JTEECAJA positions 0 to 12. That leaves
        // mclNumeroCampos at 13.
        int lPosi = 0;
        addCampo("CAJA", ((JSTabla) loCAJA).moList.getFields(0));
        lPosiCODIGOCAJA = lPosi++;
        addCampo("CAJA", ((JSTabla) loCAJA).moList.getFields(1));
        lPosiCODIGOCUENTACOBRO = lPosi++;
        addCampo("CAJA", ((JSTabla) loCAJA).moList.getFields(2));
        lPosiCODIGOCUENTACOBROGASTO = lPosi++;
        addCampo("CAJA", ((JSTabla) loCAJA).moList.getFields(3));
        lPosiFECHA = lPosi++;
        addCampo("CAJA", ((JSTabla) loCAJA).moList.getFields(4));
        lPosiBASEIMP = lPosi++;
        addCampo("CAJA", ((JSTabla) loCAJA).moList.getFields(5));
        lPosiIVA = lPosi++;
        addCampo("CAJA", ((JSTabla) loCAJA).moList.getFields(6));
        lPosiIVA100 = lPosi++;
        addCampo("CAJA", ((JSTabla) loCAJA).moList.getFields(7));
        lPosiTOTAL = lPosi++;
        addCampo("CAJA", ((JSTabla) loCAJA).moList.getFields(8));
        lPosiNOTAS = lPosi++;
        addCampo("CAJA", ((JSTabla) loCAJA).moList.getFields(9));
        lPosiNFAC = lPosi++;
        addCampo("CAJA", ((JSTabla) loCAJA).moList.getFields(10));
        lPosiANOINSPEC = lPosi++;
        addCampo("CAJA", ((JSTabla) loCAJA).moList.getFields(11));
        lPosiNINSPEC = lPosi++;
        addCampo("CAJA", ((JSTabla) loCAJA).moList.getFields(12));
        lPosiIMPORTEENTREGADO = lPosi++;
        // Orders the base query by the FECHA column. The false flag is passed through to
        // addCampoOrder.
        moSelectEstatica.addCampoOrder("CAJA", JTCAJA.getFECHANombre(), false);
        mclNumeroCampos = lPosi;
    }

    /**
     * Copies the static list so that each instance has its own list, then attaches the server and
     * registers the instance as listener. If the copy fails, the exception is logged and
     * construction continues.
     */
    public JTFORMCAJA(IServerServidorDatos poServidorDatos) {
        try {
            super.moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
        } catch (Exception ex) {
            JDepuracion.anadirTexto(getClass().getName(), ex);
        }
        super.moList.moServidor = poServidorDatos;
        super.moList.addListener(this);
    }

    /**
     * True when the server already holds a cache entry keyed by this query's text. Needs a query
     * to have been built and a server to be set.
     */
    public boolean getPasarCache() {
        return (super.moList.moServidor.getEnCache(moSelect.toString()) != null);
    }

    public JFieldDef getField(int plPosi) {
        return super.moList.getFields(plPosi);
    }

    public JSelect getSelect() {
        return moSelect;
    }

    /**
     * Takes the key column values from the incoming row, builds a fresh instance with only a key
     * filter, and loads its first match into the current row's fields. Throws when no row matches.
     */
    private void cargar(IFilaDatos poFila) throws Exception {
        String[] lasValores = new String[JTCAJA.malCamposPrincipales.length];
        for (int i = 0; i < JTCAJA.malCamposPrincipales.length; i++) {
            lasValores[i] = poFila.msCampo(JTCAJA.malCamposPrincipales[i]);
        }
        JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0, JTCAJA.malCamposPrincipales, lasValores);
        loFiltro.inicializar("CAJA", JTCAJA.malTipos, JTCAJA.masNombres);
        JTFORMCAJA loCons = new JTFORMCAJA(super.moList.moServidor);
        loCons.crearSelectSimple();
        loCons.moSelect.getWhere().addCondicion(0, loFiltro);
        loCons.refrescar(false, false);
        if (loCons.moList.moveFirst()) {
            super.moList.getFields().cargar(loCons.moList.moFila());
        } else {
            throw new Exception(JTFORMCAJA.class.getName() + "->cargar = No existe el registro de la tabla " + "CAJA");
        }
    }

    /**
     * Type 1 reloads the current row in place, type 2 appends a new row and loads it, and type 3
     * deletes the current row. Types 1 and 3 act on whichever row is current and don't search for
     * the key. Any other type throws.
     */
    @Override
    public void addFilaPorClave(IFilaDatos poFila) throws Exception {
        switch (poFila.getTipoModif()) {
            case 1:
                cargar(poFila);
                super.moList.update(false);
                break;
            case 2:
                super.moList.addNew();
                cargar(poFila);
                super.moList.update(false);
                break;
            case 3:
                super.moList.borrar(false);
                break;
            default:
                throw new Exception("Tipo modificación incorrecto");
        }
    }

    /**
     * The pbPasarACache argument is not used here; getPasarCache decides instead.
     */
    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        super.moList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);
    }

    public JListDatos getList() {
        return super.moList;
    }

    /**
     * Cloning keeps the WHERE conditions added by the crearSelect variants off the shared static
     * query. If cloning fails, the stack trace is printed and moSelect keeps its previous value.
     */
    public void crearSelectSimple() {
        try {
            moSelect = (JSelect) moSelectEstatica.clone();
        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
        }
    }

    public void crearSelectCUENTASDECOBROS(String psCODIGOCUENTACOBRO) {
        crearSelectSimple();

        JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
        // Compares column position 1, which is lPosiCODIGOCUENTACOBRO in this layout, with the
        // given code.
        loFiltro.addCondicion(0, 0, 1, psCODIGOCUENTACOBRO);
        loFiltro.inicializar("CAJA", JTCAJA.malTipos, JTCAJA.masNombres);
        moSelect.getWhere().addCondicion(0, loFiltro);

    }

    public void crearSelectCUENTASDECOBROSGasto(String psCODIGOCUENTACOBROGASTO) {
        crearSelectSimple();

        JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
        // Same as crearSelectCUENTASDECOBROS but on column position 2,
        // lPosiCODIGOCUENTACOBROGASTO.
        loFiltro.addCondicion(0, 0, 2, psCODIGOCUENTACOBROGASTO);
        loFiltro.inicializar("CAJA", JTCAJA.malTipos, JTCAJA.masNombres);
        moSelect.getWhere().addCondicion(0, loFiltro);

    }

    /**
     * A null table name or any other name leaves the plain cloned query. For "CUENTAS DE COBROS"
     * (any case), the related row's first field is used as the cuenta code. That rebuilds the
     * query with the filter, and the related row is read only in that case.
     */
    public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac) {
        crearSelectSimple();
        if (psTabla != null && psTabla.equalsIgnoreCase("CUENTAS DE COBROS")) {
            crearSelectCUENTASDECOBROS(poFilaDatosRelac.msCampo(0));
        }
    }

}

/*
 * Lists users read through the server. The shown columns are code, name, permission and active
 * flag, with their definitions taken from a JTEEUSUARIOS instance. The static block builds the
 * shared column list and template select once, and each instance clones the column list. A caller
 * picks a select, either every user or only engineers, before calling refrescar. addFilaPorClave
 * applies changes made elsewhere, fetching fresh values with a separate instance.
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

import velmeZa.tablas.JTUSUARIOS;

import solnoTra.tablasExtend.JTEEUSUARIOS;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Query over USUARIOS for the users list and the user lookups (code, name, permission, active).
 * Column definitions and the base select are built once in the static block; each instance
 * works from a copy. The password column is left out.
 */
public class JTFORMUSUARIOS extends JSTabla implements IConsulta {

    private static final long serialVersionUID = 1L;

    /**
     * Per-instance select, null until one of the crearSelect methods runs; getPasarCache and
     * refrescar read it.
     */
    private JSelect moSelect;
    private static JSelect moSelectEstatica;
    /**
     * Declared before the static block, so it already exists when addCampo appends to it there.
     */
    private static JListDatos moListDatosEstatico = new JListDatos();

    /**
     * Positions within this query, 0 to 3; PERMISO is 2 here, which need not match
     * JTUSUARIOS.lPosiPERMISO.
     */
    public static final int lPosiCODIGOUSUARIO;
    public static final int lPosiNOMBRE;
    public static final int lPosiPERMISO;
    public static final int lPosiACTIVO;
    /**
     * Ends at 4, one per field added.
     */
    public static final int mclNumeroCampos;

    private static void addCampo(String psNombreTabla, JFieldDef poCampo) {
        addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
    }

    private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal) {
        addCampo(psNombreTabla, poCampo, pbEsPrincipal, -1, false);
    }

    /**
     * Writes pbEsPrincipal into the shared field definition, then adds it to the static list and
     * its column to the template select, keeping list and select positions aligned.
     */
    private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal, int plFuncion, boolean pbAddAgrupado) {
        poCampo.setPrincipalSN(pbEsPrincipal);
        moListDatosEstatico.getFields().addField(poCampo);
        moSelectEstatica.addCampo(plFuncion, psNombreTabla, poCampo.getNombre());
        if (pbAddAgrupado) {
            moSelectEstatica.addCampoGroup(psNombreTabla, poCampo.getNombre());
        }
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
        // Must exist before the addCampo calls below, which append to it.
        moSelectEstatica = new JSelect("USUARIOS");
        JTEEUSUARIOS lo = new JTEEUSUARIOS(null);
        moListDatosEstatico.msTabla = "USUARIOS";
        int lPosi = 0;
        addCampo("USUARIOS", lo.moList.getFields(JTUSUARIOS.lPosiCODIGOUSUARIO));
        lPosiCODIGOUSUARIO = lPosi++;
        addCampo("USUARIOS", lo.moList.getFields(JTUSUARIOS.lPosiNOMBRE));
        lPosiNOMBRE = lPosi++;
        addCampo("USUARIOS", lo.moList.getFields(JTUSUARIOS.lPosiPERMISO));
        lPosiPERMISO = lPosi++;
        addCampo("USUARIOS", lo.moList.getFields(JTUSUARIOS.lPosiACTIVO));
        lPosiACTIVO = lPosi++;
        // Rows come sorted by NOMBRE.
        moSelectEstatica.addCampoOrder("USUARIOS", JTUSUARIOS.getNOMBRENombre(), false);
        mclNumeroCampos = lPosi;
    }

    public JTFORMUSUARIOS(IServerServidorDatos poServidorDatos) {
        try {
            // Each instance gets its own copy of the definitions, so its rows never reach the
            // template.
            super.moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
        } catch (Exception ex) {
            JDepuracion.anadirTexto(getClass().getName(), ex);
        }
        super.moList.moServidor = poServidorDatos;
        super.moList.addListener(this);
    }

    /**
     * True when the server already caches a result for this select's text; refrescar uses it as
     * the cache flag.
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
     * Looks up the row by USUARIOS key columns with a separate instance, then copies it into the
     * current row. Throws when no row matches.
     */
    private void cargar(IFilaDatos poFila) throws Exception {
        String[] lasValores = new String[JTUSUARIOS.malCamposPrincipales.length];
        for (int i = 0; i < JTUSUARIOS.malCamposPrincipales.length; i++) {
            lasValores[i] = poFila.msCampo(JTUSUARIOS.malCamposPrincipales[i]);
        }
        // Filter on USUARIOS' key columns with poFila's values, initialised with the table's types
        // and names.
        JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0, JTUSUARIOS.malCamposPrincipales, lasValores);
        loFiltro.inicializar("USUARIOS", JTUSUARIOS.malTipos, JTUSUARIOS.masNombres);
        // A separate instance runs the lookup, leaving this instance's select and rows untouched.
        JTFORMUSUARIOS loCons = new JTFORMUSUARIOS(super.moList.moServidor);
        loCons.crearSelectSimple();
        loCons.moSelect.getWhere().addCondicion(0, loFiltro);
        loCons.refrescar(false, false);
        if (loCons.moList.moveFirst()) {
            super.moList.getFields().cargar(loCons.moList.moFila());
        } else {
            throw new Exception(JTFORMUSUARIOS.class.getName() + "->cargar = No existe el registro de la tabla " + "USUARIOS");
        }
    }

    @Override
    public void addFilaPorClave(IFilaDatos poFila) throws Exception {
        // No key search is done here: modified and deleted rows act on the list's current row, so
        // the caller must position it first.
        switch (poFila.getTipoModif()) {
            case IFilaDatos.mclModificado:
                // Throws when the server has no row with that key.
                cargar(poFila);
                super.moList.update(false);
                break;
            case IFilaDatos.mclNuevo:
                super.moList.addNew();
                cargar(poFila);
                super.moList.update(false);
                break;
            case IFilaDatos.mclBorrado:
                super.moList.borrar(false);
                break;
            default:
                throw new Exception("Tipo modificación incorrecto");
        }
    }

    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        super.moList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);
    }

    public JListDatos getList() {
        return super.moList;
    }

    public void crearSelectSimple() {
        try {
            // A clone, so the engineer filter added by crearSelectSoloingeniero stays on this
            // instance.
            moSelect = (JSelect) moSelectEstatica.clone();
        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only the engineers (PERMISO = JTEEUSUARIOS.mclIngeniero).
     */
    public void crearSelectSoloingeniero() {
        crearSelectSimple();

        JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
        // Uses the table's column position because the filter is initialised against JTUSUARIOS
        // types and names; the engineer code is compared as text.
        loFiltro.addCondicion(0, 0, JTUSUARIOS.lPosiPERMISO, String.valueOf(JTEEUSUARIOS.mclIngeniero));
        loFiltro.inicializar("USUARIOS", JTUSUARIOS.malTipos, JTUSUARIOS.masNombres);
        moSelect.getWhere().addCondicion(0, loFiltro);
    }

    /**
     * USUARIOS is not the child of any table, so every relation gives the plain select.
     */
    public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac) {
        // psTabla and poFilaDatosRelac are not read.
        crearSelectSimple();
    }

}

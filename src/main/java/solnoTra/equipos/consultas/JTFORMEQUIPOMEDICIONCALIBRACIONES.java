/*
 * Query model over the EQUIPOMEDICIONCALIBRACIONES table, used by generic search forms through
 * IConsulta. A static initializer builds a template field list and a template select once, with
 * the table's eight columns taken from JTEEEQUIPOMEDICIONCALIBRACIONES. Each instance clones the
 * template fields and, through crearSelectSimple or crearSelect, gets its own copy of the select,
 * which refrescar then runs against the server. addFilaPorClave keeps the loaded list in step with
 * one changed row by re-reading that row by key through a second instance of this class.
 */
package solnoTra.equipos.consultas;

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

import velmeZa.tablas.JTEQUIPOMEDICIONCALIBRACIONES;

import solnoTra.equipos.tablasExtend.JTEEEQUIPOMEDICIONCALIBRACIONES;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMEQUIPOMEDICIONCALIBRACIONES extends JSTabla implements IConsulta {

    /**
     * Per-instance select, null until a crearSelect method runs; refrescar, getPasarCache and
     * getSelect all depend on it.
     */
    private JSelect moSelect;
    /**
     * Template shared by all instances; in this class it is only extended by addCampo and cloned
     * by crearSelectSimple.
     */
    static private JSelect moSelectEstatica = new JSelect("EQUIPOMEDICIONCALIBRACIONES");
    static private JListDatos moListDatosEstatico = new JListDatos();
    /**
     * Column positions are fixed by the static block in the order the fields are added:
     * CODIGOEQUIPOMEDICIONCALIBRACION 0, CODIGOEQUIPOMEDICION 1, FECHA 2, NINFORME 3,
     * OBSERVACIONES 4, PROXIMACALIBRACION 5, INCERTIDUMBRE 6, VALIDOSN 7. That makes
     * mclNumeroCampos 8.
     */
    public static final int lPosiCODIGOEQUIPOMEDICIONCALIBRACION;
    public static final int lPosiCODIGOEQUIPOMEDICION;
    public static final int lPosiFECHA;
    public static final int lPosiNINFORME;
    public static final int lPosiOBSERVACIONES;
    public static final int lPosiPROXIMACALIBRACION;
    public static final int lPosiINCERTIDUMBRE;
    public static final int lPosiVALIDOSN;
    public static final int mclNumeroCampos;
    /**
     * Class object that cargar looks up on first need for its error message and then reuses.
     */
    static Class moClaseConsulta = null;

    // Estructura de campos y select comunes a todas las instancias
    static {
        // This instance is built with a null server only to read the field definitions from its
        // list.
        JTEEEQUIPOMEDICIONCALIBRACIONES loEQUIPOMEDICIONCALIBRACIONES = new JTEEEQUIPOMEDICIONCALIBRACIONES(null);
        int lPosi = 0;
        moListDatosEstatico.msTabla = "EQUIPOMEDICIONCALIBRACIONES";
        // Each pair adds the field at source position lPosi, then stores that position and
        // advances it, so source and template positions stay equal. Reordering a pair would shift
        // every constant after it.
        addCampo("EQUIPOMEDICIONCALIBRACIONES", loEQUIPOMEDICIONCALIBRACIONES.moList.getFields(lPosi));
        lPosiCODIGOEQUIPOMEDICIONCALIBRACION = lPosi++;
        addCampo("EQUIPOMEDICIONCALIBRACIONES", loEQUIPOMEDICIONCALIBRACIONES.moList.getFields(lPosi));
        lPosiCODIGOEQUIPOMEDICION = lPosi++;
        addCampo("EQUIPOMEDICIONCALIBRACIONES", loEQUIPOMEDICIONCALIBRACIONES.moList.getFields(lPosi));
        lPosiFECHA = lPosi++;
        addCampo("EQUIPOMEDICIONCALIBRACIONES", loEQUIPOMEDICIONCALIBRACIONES.moList.getFields(lPosi));
        lPosiNINFORME = lPosi++;
        addCampo("EQUIPOMEDICIONCALIBRACIONES", loEQUIPOMEDICIONCALIBRACIONES.moList.getFields(lPosi));
        lPosiOBSERVACIONES = lPosi++;
        addCampo("EQUIPOMEDICIONCALIBRACIONES", loEQUIPOMEDICIONCALIBRACIONES.moList.getFields(lPosi));
        lPosiPROXIMACALIBRACION = lPosi++;
        addCampo("EQUIPOMEDICIONCALIBRACIONES", loEQUIPOMEDICIONCALIBRACIONES.moList.getFields(lPosi));
        lPosiINCERTIDUMBRE = lPosi++;
        addCampo("EQUIPOMEDICIONCALIBRACIONES", loEQUIPOMEDICIONCALIBRACIONES.moList.getFields(lPosi));
        lPosiVALIDOSN = lPosi++;
        mclNumeroCampos = lPosi;
    }

    /**
     * Keeps the field's own principal flag.
     */
    private static void addCampo(String psNombreTabla, JFieldDef poCampo) {
        addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
    }

    private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal) {
        addCampo(psNombreTabla, poCampo, pbEsPrincipal, -1, false);
    }

    /**
     * Every field ends here. It sets the principal flag, appends the definition to the template
     * list and its column to the template select with plFuncion. With pbAddAgrupado it also adds
     * the column to the select's grouping.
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
     * Helpers for function or grouped columns; both mark the field as not principal.
     */
    private static void addCampoFuncion(String psNombreTabla, JFieldDef poCampo, int plFuncion) {
        addCampo(psNombreTabla, poCampo, false, plFuncion, false);
    }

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

    /**
     * Gets its own copy of the template fields through JUtilTabla.clonarFilasListDatos, then binds
     * the server and registers itself as a listener of its list. A failed clone is only logged.
     */
    public JTFORMEQUIPOMEDICIONCALIBRACIONES(IServerServidorDatos poServidorDatos) {
        try {
            super.moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
        } catch (Exception ex) {
            JDepuracion.anadirTexto(getClass().getName(), ex);
        }
        super.moList.moServidor = poServidorDatos;
        super.moList.addListener(this);
    }

    /**
     * True when the server already holds a cached result under this select's text; moSelect must
     * be set first.
     */
    public boolean getPasarCache() {
        return super.moList.moServidor.getEnCache(moSelect.toString()) != null;
    }

    public JFieldDef getField(int plPosi) {
        return super.moList.getFields(plPosi);
    }

    public JSelect getSelect() {
        return moSelect;
    }

    /**
     * Re-reads one row by key. It collects the values of the malCamposPrincipales columns from
     * poFila and filters a fresh instance's simple select on them. It then runs that select and
     * copies the first matching row into this list's current field values. No match throws an
     * exception naming this class and the table.
     */
    private void cargar(IFilaDatos poFila) throws Exception {
        JListDatosFiltroElem loFiltro;
        JTFORMEQUIPOMEDICIONCALIBRACIONES loCons;
        String[] lasValores = new String[JTEQUIPOMEDICIONCALIBRACIONES.malCamposPrincipales.length];
        for (int i = 0; i < JTEQUIPOMEDICIONCALIBRACIONES.malCamposPrincipales.length; i++) {
            lasValores[i] = poFila.msCampo(JTEQUIPOMEDICIONCALIBRACIONES.malCamposPrincipales[i]);
        }
        loFiltro = new JListDatosFiltroElem(0, JTEQUIPOMEDICIONCALIBRACIONES.malCamposPrincipales, lasValores);
        loFiltro.inicializar("EQUIPOMEDICIONCALIBRACIONES",
                JTEQUIPOMEDICIONCALIBRACIONES.malTipos,
                JTEQUIPOMEDICIONCALIBRACIONES.masNombres);
        loCons = new JTFORMEQUIPOMEDICIONCALIBRACIONES(super.moList.moServidor);
        loCons.crearSelectSimple();
        loCons.moSelect.getWhere().addCondicion(0, loFiltro);
        loCons.refrescar(false, false);
        if (loCons.moList.moveFirst()) {
            super.moList.getFields().cargar(loCons.moList.moFila());
        } else {
            throw new Exception(((moClaseConsulta == null) ? (moClaseConsulta = cargarClase("solnoTra.equipos.consultas.JTFORMEQUIPOMEDICIONCALIBRACIONES")) : moClaseConsulta).getName() + "->cargar = No existe el registro de la tabla " + "EQUIPOMEDICIONCALIBRACIONES");
        }
    }

    public void addFilaPorClave(IFilaDatos poFila) throws Exception {
        // The modification type picks the action. Type 1 reloads the current row from the server
        // and saves it, type 2 appends a row and fills it, and type 3 deletes the current row. Any
        // other type throws.
        switch (poFila.getTipoModif()) {
            case 1:
                cargar(poFila);
                super.moList.update(false);
                break;
            case 2:
                // addNew comes before cargar so the fetched values fill the new row instead of
                // overwriting the current one.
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
     * Runs the instance select. Whether to use the cache comes from getPasarCache, and
     * pbLimpiarCache is passed through.
     */
    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        super.moList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);
    }

    public JListDatos getList() {
        return super.moList;
    }

    /**
     * Cloning keeps conditions added per instance out of the shared template. If cloning fails,
     * the trace is printed and moSelect keeps its previous value, possibly null.
     */
    public void crearSelectSimple() {
        try {
            moSelect = (JSelect) moSelectEstatica.clone();
        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts from a fresh clone, so earlier conditions are dropped. It then adds one condition on
     * the given equipment code, set up with the table's malTipos and masNombres.
     */
    public void crearSelectEQUIPOSMEDICION(String psCODIGOEQUIPOMEDICION) {
        JListDatosFiltroConj loFiltro;
        crearSelectSimple();
        loFiltro = new JListDatosFiltroConj();
        loFiltro.addCondicion(0, 0, 1, psCODIGOEQUIPOMEDICION);
        loFiltro.inicializar("EQUIPOMEDICIONCALIBRACIONES",
                JTEQUIPOMEDICIONCALIBRACIONES.malTipos,
                JTEQUIPOMEDICIONCALIBRACIONES.masNombres);
        moSelect.getWhere().addCondicion(0, loFiltro);
    }

    /**
     * Only a relation to EQUIPOSMEDICION, in any letter case, narrows the select, using the first
     * field of the related row. Any other table name, or null, leaves the unfiltered simple
     * select, and poFilaDatosRelac is then not read.
     */
    public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac) {
        crearSelectSimple();
        if (psTabla != null && psTabla.equalsIgnoreCase("EQUIPOSMEDICION")) {
            crearSelectEQUIPOSMEDICION(poFilaDatosRelac.msCampo(0));
        }
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so that callers such as
     * cargar need not handle it.
     */
    static Class cargarClase(String psNombreClase) {
        try {
            return Class.forName(psNombreClase);
        } catch (ClassNotFoundException e) {
            throw (new java.lang.NoClassDefFoundError(e.getMessage()));
        }
    }
}

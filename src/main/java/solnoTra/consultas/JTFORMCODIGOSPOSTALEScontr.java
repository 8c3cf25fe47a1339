/*
 * Builds a read-only query over postal codes joined to their clients, with one row per postal
 * code. A static block runs once per class load and builds two templates. It adds six postal-code
 * fields, each both selected and grouped, then one client-code column passed with a function code
 * and left out of the grouping. Each instance copies the field template, and crearSelectSimple
 * clones the static select into moSelect. That clone must exist before refrescar, getPasarCache or
 * cargar run.
 */
package solnoTra.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import velmeZa.tablas.JTCLIENTES;
import velmeZa.tablas.JTCODIGOSPOSTALES;

import solnoTra.tablasExtend.JTEECLIENTES;
import solnoTra.tablasExtend.JTEECODIGOSPOSTALES;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMCODIGOSPOSTALEScontr extends JSTabla implements IConsulta {
    private static final long serialVersionUID = 1L;

    /**
     * Per-instance query, null until crearSelectSimple or crearSelect runs; getPasarCache,
     * refrescar and cargar all read it.
     */
    private JSelect moSelect;
    /**
     * Shared by every instance and completed only in the static block; instances clone it rather
     * than running it, so filters they add do not leak into the template.
     */
    private static JSelect moSelectEstatica = new JSelect(
            "CODIGOS POSTALES");
    /**
     * Column template whose field order matches the column order of moSelectEstatica, since both
     * are appended in the same addCampo call.
     */
    private static JListDatos moListDatosEstatico = new JListDatos();

    // Valores descriptivos.
    public static final int lPosiCODIGOPOSTAL;
    public static final int lPosiCP;
    public static final int lPosiPROVINCIA;
    public static final int lPosiLOCALIDAD;
    public static final int lPosiPESO;
    public static final int lPosiOPERADOR;

    /**
     * Position of the client-code function column, which is 6 after the six postal-code columns at
     * 0 to 5.
     */
    public static final int lPosiNUMCLIENTES;

    /**
     * Total column count, 7 for the columns added in the static block.
     */
    public static final int mclNumeroCampos;

    static {
        {
            int lPosi;
            // Function code for the client-code column; addCampo uses -1 for plain columns.
            int lTipoFuncion = 0;

            // Join on the postal-code field of both tables, so the select reaches CLIENTES
            // columns.
            moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0,
                    "CODIGOS POSTALES", "CLIENTES",
                    new String[]{JTCODIGOSPOSTALES.getCODIGOPOSTALNombre()},
                    new String[]{JTCLIENTES.getCODIGOPOSTALNombre()}
            ));

            // Table built with no server, used only to read its field definitions by index.
            JTEECODIGOSPOSTALES loCODIGOSPOSTALES = new JTEECODIGOSPOSTALES(
                    null);
            JTEECLIENTES loCli;

            moListDatosEstatico.msTabla
                    = "CODIGOS POSTALES";
            // Each field is added before its position constant is set from lPosi and lPosi is
            // incremented, so the constants follow insertion order starting at 0.
            lPosi = 0;

            JTFORMCODIGOSPOSTALEScontr.addCampoYGrupo(
                    "CODIGOS POSTALES",
                    ((JSTabla) (loCODIGOSPOSTALES)).moList.getFields(0)
            );
            lPosiCODIGOPOSTAL = lPosi;
            lPosi++;

            JTFORMCODIGOSPOSTALEScontr.addCampoYGrupo(
                    "CODIGOS POSTALES",
                    ((JSTabla) (loCODIGOSPOSTALES)).moList.getFields(1)
            );
            lPosiCP
                    = lPosi;
            lPosi++;

            JTFORMCODIGOSPOSTALEScontr.addCampoYGrupo(
                    "CODIGOS POSTALES",
                    ((JSTabla) (loCODIGOSPOSTALES)).moList.getFields(2)
            );
            lPosiPROVINCIA
                    = lPosi;
            lPosi++;

            JTFORMCODIGOSPOSTALEScontr.addCampoYGrupo(
                    "CODIGOS POSTALES",
                    ((JSTabla) (loCODIGOSPOSTALES)).moList.getFields(3)
            );
            lPosiLOCALIDAD
                    = lPosi;
            lPosi++;

            JTFORMCODIGOSPOSTALEScontr.addCampoYGrupo(
                    "CODIGOS POSTALES",
                    ((JSTabla) (loCODIGOSPOSTALES)).moList.getFields(4)
            );
            lPosiPESO
                    = lPosi;
            lPosi++;

            JTFORMCODIGOSPOSTALEScontr.addCampoYGrupo(
                    "CODIGOS POSTALES",
                    ((JSTabla) (loCODIGOSPOSTALES)).moList.getFields(5)
            );
            lPosiOPERADOR
                    = lPosi;
            lPosi++;

            loCli = new JTEECLIENTES(null);
            // The client column takes the function code and no GROUP BY entry, so the grouping
            // stays on the six postal-code fields.
            JTFORMCODIGOSPOSTALEScontr.addCampoFuncion(
                    "CLIENTES",
                    loCli.getCODIGOCLIENTES(),
                    lTipoFuncion
            );
            lPosiNUMCLIENTES = lPosi;
            lPosi++;

            // addCampoYGrupo marks every field non-principal, so the key flag for the postal-code
            // column is set again only after all fields are in.
            moListDatosEstatico.getFields(
                    lPosiCODIGOPOSTAL
            ).setPrincipalSN(true);
            // lPosi has been incremented once per column, giving 7.
            mclNumeroCampos = lPosi;
        }
    }

    private static void addCampo(String psNombreTabla, JFieldDef poCampo) {
        // Keeps whatever principal flag the source definition already carries.
        JTFORMCODIGOSPOSTALEScontr.addCampo(
                psNombreTabla, poCampo, poCampo.getPrincipalSN()
        );
    }

    private static void addCampo(String psNombreTabla, JFieldDef poCampo,
            boolean pbEsPrincipal) {
        JTFORMCODIGOSPOSTALEScontr.addCampo(psNombreTabla, poCampo,
                pbEsPrincipal, -1, false
        );
    }

    private static void addCampo(
            String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal, int plFuncion,
            boolean pbAddAgrupado
    ) {
        // The flag is written on the passed definition object itself, then that object is appended
        // to the shared template.
        poCampo.setPrincipalSN(pbEsPrincipal);
        moListDatosEstatico.getFields().addField(poCampo);
        // The list field and the select column are appended together, which keeps the lPosi
        // constants valid for both.
        JTFORMCODIGOSPOSTALEScontr.moSelectEstatica.addCampo(
                plFuncion, psNombreTabla, poCampo.getNombre()
        );
        // Grouped columns also go into GROUP BY by table and field name.
        if (pbAddAgrupado) {
            JTFORMCODIGOSPOSTALEScontr.moSelectEstatica.addCampoGroup(
                    psNombreTabla, poCampo.getNombre()
            );
        }
    }

    private static void addCampoFuncion(String psNombreTabla, JFieldDef poCampo,
            int plFuncion) {
        JTFORMCODIGOSPOSTALEScontr.addCampo(
                psNombreTabla, poCampo, false, plFuncion, false
        );
    }

    private static void addCampoYGrupo(String psNombreTabla, JFieldDef poCampo) {
        JTFORMCODIGOSPOSTALEScontr.addCampo(psNombreTabla,
                poCampo, false, -1, true
        );
    }

    public static JFieldDef getFieldEstatico(int plPosi) {
        // Reads the shared template, not an instance's copy.
        return moListDatosEstatico.getFields(plPosi);
    }

    public static JFieldDefs getFieldsEstaticos() {
        return moListDatosEstatico.getFields();
    }

    /* Nombre de la tabla principal de la consulta */
    public static String getNombreTabla() {
        return JTFORMCODIGOSPOSTALEScontr.moListDatosEstatico.msTabla;
    }

    /* Base de JTCODIGOSPOSTALES */
    public JTFORMCODIGOSPOSTALEScontr(IServerServidorDatos poServidorDatos) {

        try {
            // Each instance gets its own field list built from the template, so loading rows into
            // one instance leaves others untouched.
            super.moList = JUtilTabla.clonarFilasListDatos(
                    JTFORMCODIGOSPOSTALEScontr.moListDatosEstatico, true);
        } catch (Exception ex) {
            // A failure is only logged, and construction goes on to the lines below.
            JDepuracion.anadirTexto(getClass().getName(), ex);
        }
        super.moList.moServidor = poServidorDatos;
        // Registers this table as a listener on its own list.
        super.moList.addListener(this);
    }

    public boolean getPasarCache() {
        //? ver si la condicion es la correcta
        return (this.moList.moServidor.getEnCache(this.moSelect.toString())
             != null);
    }

    public JFieldDef getField(int plPosi) {
        return this.moList.getFields(plPosi);
    }

    public JSelect getSelect() {
        return this.moSelect;
    }

    /* Supongo que la fila ya está creada. */
    private void cargar(IFilaDatos poFila) throws Exception {
        int lPosi;

        // Copies the key values of the incoming row, in the key-column order of the postal-code
        // table, to look the record up on the server.
        String[] lasValores = new String[JTCODIGOSPOSTALES.malCamposPrincipales.length];
        for (lPosi=0; lPosi < JTCODIGOSPOSTALES.malCamposPrincipales.length; lPosi++) {
            lasValores[lPosi] = poFila.msCampo(JTCODIGOSPOSTALES.malCamposPrincipales[lPosi]);
        }

        JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0,
                JTCODIGOSPOSTALES.malCamposPrincipales, lasValores);
        // The filter is tied to the postal-code table's types and names so it matches that table's
        // columns.
        loFiltro.inicializar(
                "CODIGOS POSTALES",
                JTCODIGOSPOSTALES.malTipos,
                JTCODIGOSPOSTALES.masNombres
        );

        // A second instance shares the same server, so the lookup leaves this instance's select
        // and rows untouched.
        JTFORMCODIGOSPOSTALEScontr loCons = new JTFORMCODIGOSPOSTALEScontr(super.moList.moServidor);
        loCons.crearSelectSimple();
        loCons.moSelect.getWhere().addCondicion(0, loFiltro);
        loCons.refrescar(false, false);
        // Only the first matching row is copied into the current row of this list; no match raises
        // an exception.
        if (loCons.moList.moveFirst()) {
            this.moList.getFields().cargar(loCons.moList.moFila());
        } else {
            throw new Exception(JTFORMCODIGOSPOSTALEScontr.class.getName() +
                    "->cargar = No existe el registro de la tabla " +
                    "CODIGOS POSTALES");
        }

    }

    @Override
    public void addFilaPorClave(IFilaDatos poFila) throws Exception {
        // Modify loads fresh values into the current row; add creates an empty row first so cargar
        // fills that new row; delete removes the current row with no lookup; any other code
        // throws.
        switch (poFila.getTipoModif()) {
            case 1: // modificar
                /* Hago una consulta con clave para ese registro, me coloco en
                   el registro y lo modifico */
                this.cargar(poFila);
                this.moList.update(false);
                break;
            case 2: // añadir
                this.moList.addNew();
                this.cargar(poFila);
                this.moList.update(false);
                break;
            case 3: // borrar
                this.moList.borrar(false);
                break;
            default:
                throw new Exception("Tipo modificación incorrecto");
        }

    }

    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache)
            throws Exception {

        //? ver lo del servidorDatos
        this.moList.recuperarDatos(this.moSelect, getPasarCache(),
                0,
                pbLimpiarCache
        );
    }

    public JListDatos getList() {
        return this.moList;
    }

    @Override
    public void crearSelectSimple() {
                try {
                    // On a clone failure the trace is printed and moSelect keeps its previous
                    // value.
                    moSelect = (JSelect) moSelectEstatica.clone();
                } catch (CloneNotSupportedException ex) {
                    ex.printStackTrace();
                }
    }

    public void crearSelectSinClientes() {
        // Needs moSelect already built by crearSelectSimple. The select cloned from the static one
        // already joins CLIENTES, so the join is added only when it holds no more than its main
        // table (entry 0); joining CLIENTES twice repeats the table in the query.
        if (moSelect.getFrom().getTablasUnion().size() == 1)
            moSelect.getFrom().addTabla(new JSelectUnionTablas(0,
                    "CODIGOS POSTALES", "CLIENTES",
                    new String[]{JTCODIGOSPOSTALES.getCODIGOPOSTALNombre()},
                    new String[]{JTCLIENTES.getCODIGOPOSTALNombre()}
            ));

            // Outside the if, so this condition and the CLIENTES setup below run on every call,
            // whether or not the join was added.
            moSelect.getWhere().addCondicionAND(
                    0, 4, ""
            );
            moSelect.getWhere().inicializar(
                    "CLIENTES",
                    JTCLIENTES.malTipos,
                    JTCLIENTES.masNombres
            );

    }


    public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac) {
        // No filter from the related table or row is applied; the result is the plain grouped
        // query.
        crearSelectSimple();

    }
}

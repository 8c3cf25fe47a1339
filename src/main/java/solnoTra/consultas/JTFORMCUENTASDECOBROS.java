/*
 * Builds a query that lists collection accounts joined to their clients and sorted by the client's
 * TITULAR field. The static block adds two account fields, then six client fields, then three more
 * account fields, with no grouping. It keeps each field's own principal flag. The lPosi constants
 * record each field's position in that order. An instance copies the field template and clones the
 * static select. The crearSelect variants then add a WHERE filter tied to a related table before
 * refrescar runs it. addFilaPorClave keeps the rows in line with edits by reloading one record by
 * key.
 */
package solnoTra.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import velmeZa.tablas.JTCLIENTES;
import velmeZa.tablas.JTCUENTASDECOBROS;

import solnoTra.tablasExtend.JTEECLIENTES;
import solnoTra.tablasExtend.JTEECUENTASDECOBROS;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMCUENTASDECOBROS extends JSTabla implements IConsulta {
    private static final long serialVersionUID = 1L;

    /**
     * Null until a crearSelect method runs; it is replaced on every crearSelect call, dropping any
     * earlier filter.
     */
    private JSelect moSelect;
    /**
     * Template select shared by every instance, completed only in the static block.
     */
    private static JSelect moSelectEstatica = new JSelect(
            "CUENTAS DE COBROS");
    /**
     * Field template; its order fixes the values of all the lPosi constants.
     */
    private static JListDatos moListDatosEstatico = new JListDatos();

    // Valores descriptivos.
    public static final int lPosiCODIGOCUENTACOBRO;
    /**
     * Positions follow the order fields are added in, not declaration order: CODIGOCUENTACOBRO 0,
     * CODIGOCLIENTES 1, NOMBRE 2, DNICIF 3, DOMICILIO 4, EMAIL 5, TELF 6, TELFFIJO 7, COBRAR 8,
     * CCC 9, TIPO 10.
     */
    public static final int lPosiCODIGOCLIENTES;

    public static final int lPosiNOMBRE;
    public static final int lPosiCOBRAR;
    public static final int lPosiCCC;
    public static final int lPosiTIPO;


    public static final int lPosiDNICIF;
    public static final int lPosiDOMICILIO;
    public static final int lPosiTELF;
    public static final int lPosiEMAIL;
    public static final int lPosiTELFFIJO;

    /**
     * Column count, 11 for the fields added below.
     */
    public static final int mclNumeroCampos;

    static {
        {
            // Join on the client code of both tables, so the CLIENTES columns below can be
            // selected.
            moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0,
                    "CUENTAS DE COBROS", "CLIENTES",
                    new String[]{JTCUENTASDECOBROS.getCODIGOCLIENTESNombre()},
                    new String[]{JTCLIENTES.getCODIGOCLIENTESNombre()}
            ));

            // Both tables are built with no server only to read field definitions by index.
            JTEECUENTASDECOBROS loCUENTASDECOBROS = new JTEECUENTASDECOBROS(
                    null);
            JTEECLIENTES loCLIENTES = new JTEECLIENTES(null);
            int lPosi;

            moListDatosEstatico.msTabla
                    = "CUENTAS DE COBROS";
            lPosi = 0;

            JTFORMCUENTASDECOBROS.addCampo(
                    "CUENTAS DE COBROS",
                    ((JSTabla) (loCUENTASDECOBROS)).moList.getFields(0)
            );
            lPosiCODIGOCUENTACOBRO
                    = lPosi;
            lPosi++;

            JTFORMCUENTASDECOBROS.addCampo(
                    "CUENTAS DE COBROS",
                    ((JSTabla) (loCUENTASDECOBROS)).moList.getFields(1)
            );
            lPosiCODIGOCLIENTES
                    = lPosi;
            lPosi++;

            // Client fields are taken by source index in the order 2, 1, 3, 7, 6, 9, which is why
            // their constants are not in source order.
            JTFORMCUENTASDECOBROS.addCampo(
                    "CLIENTES",
                    ((JSTabla) (loCLIENTES)).moList.getFields(2)
            );
            lPosiNOMBRE
                    = lPosi;
            lPosi++;

            JTFORMCUENTASDECOBROS.addCampo(
                    "CLIENTES",
                    ((JSTabla) (loCLIENTES)).moList.getFields(1)
            );
            lPosiDNICIF
                    = lPosi;
            lPosi++;

            JTFORMCUENTASDECOBROS.addCampo(
                    "CLIENTES",
                    ((JSTabla) (loCLIENTES)).moList.getFields(3)
            );
            lPosiDOMICILIO
                    = lPosi;
            lPosi++;

            JTFORMCUENTASDECOBROS.addCampo(
                    "CLIENTES",
                    ((JSTabla) (loCLIENTES)).moList.getFields(7)
            );
            lPosiEMAIL
                    = lPosi;
            lPosi++;

            JTFORMCUENTASDECOBROS.addCampo(
                    "CLIENTES",
                    ((JSTabla) (loCLIENTES)).moList.getFields(6)
            );
            lPosiTELF
                    = lPosi;
            lPosi++;

            JTFORMCUENTASDECOBROS.addCampo(
                    "CLIENTES",
                    ((JSTabla) (loCLIENTES)).moList.getFields(9)
            );
            lPosiTELFFIJO
                    = lPosi;
            lPosi++;

            // The remaining account fields come after all client fields, so COBRAR starts at 8,
            // not 2.
            JTFORMCUENTASDECOBROS.addCampo(
                    "CUENTAS DE COBROS",
                    ((JSTabla) (loCUENTASDECOBROS)).moList.getFields(2)
            );
            lPosiCOBRAR
                    = lPosi;
            lPosi++;

            JTFORMCUENTASDECOBROS.addCampo(
                    "CUENTAS DE COBROS",
                    ((JSTabla) (loCUENTASDECOBROS)).moList.getFields(3)
            );
            lPosiCCC
                    = lPosi;
            lPosi++;

            JTFORMCUENTASDECOBROS.addCampo(
                    "CUENTAS DE COBROS",
                    ((JSTabla) (loCUENTASDECOBROS)).moList.getFields(4)
            );
            lPosiTIPO
                    = lPosi;
            lPosi++;

            // Added after all columns, so rows come back sorted by the client's TITULAR column.
            moSelectEstatica
                    .addCampoOrder(
                            "CLIENTES", JTCLIENTES.getTITULARNombre()
                            );

            // Set from lPosi after the eleventh increment, giving 11.
            mclNumeroCampos = lPosi;
        }
    }

    private static void addCampo(String psNombreTabla, JFieldDef poCampo) {
        // Unlike the postal-code query, every field here goes through this overload, so each keeps
        // the principal flag of its source definition.
        JTFORMCUENTASDECOBROS.addCampo(
                psNombreTabla, poCampo, poCampo.getPrincipalSN()
        );
    }

    private static void addCampo(String psNombreTabla, JFieldDef poCampo,
            boolean pbEsPrincipal) {
        JTFORMCUENTASDECOBROS.addCampo(psNombreTabla, poCampo,
                pbEsPrincipal, -1, false
        );
    }

    private static void addCampo(
            String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal, int plFuncion,
            boolean pbAddAgrupado
    ) {
        // Mutates the shared source definition before adding it to the template, and nothing is
        // added to GROUP BY here because pbAddAgrupado is false.
        poCampo.setPrincipalSN(pbEsPrincipal);
        moListDatosEstatico.getFields().addField(poCampo);
        JTFORMCUENTASDECOBROS.moSelectEstatica.addCampo(
                plFuncion, psNombreTabla, poCampo.getNombre()
        );
        if (pbAddAgrupado) {
            JTFORMCUENTASDECOBROS.moSelectEstatica.addCampoGroup(
                    psNombreTabla, poCampo.getNombre()
            );
        }
    }

    private static void addCampoFuncion(String psNombreTabla, JFieldDef poCampo,
            int plFuncion) {
        JTFORMCUENTASDECOBROS.addCampo(
                psNombreTabla, poCampo, false, plFuncion, false
        );
    }

    private static void addCampoYGrupo(String psNombreTabla, JFieldDef poCampo) {
        // Appends the field as a plain, non-principal column that is also added to GROUP BY.
        JTFORMCUENTASDECOBROS.addCampo(psNombreTabla,
                poCampo, false, -1, true
        );
    }

    public static JFieldDef getFieldEstatico(int plPosi) {
        return moListDatosEstatico.getFields(plPosi);
    }

    public static JFieldDefs getFieldsEstaticos() {
        // Returns the template shared by all instances.
        return moListDatosEstatico.getFields();
    }

    /*
     * Nombre de la tabla principal de la consulta
     */
    public static String getNombreTabla() {
        return JTFORMCUENTASDECOBROS.moListDatosEstatico.msTabla;
    }

    /* Base de JTCUENTASDECOBROS */
    public JTFORMCUENTASDECOBROS(IServerServidorDatos poServidorDatos) {

        try {
            // The list is built from the static template and then bound to the given server. A
            // thrown exception is only logged.
            super.moList = JUtilTabla.clonarFilasListDatos(
                    JTFORMCUENTASDECOBROS.moListDatosEstatico, true);
        } catch (Exception ex) {
            JDepuracion.anadirTexto(getClass().getName(), ex);
        }
        super.moList.moServidor = poServidorDatos;
        super.moList.addListener(this);
    }

    public boolean getPasarCache() {
        // ? ver si la condicion es la correcta
        return (this.moList.moServidor.getEnCache(this.moSelect.toString()) != null);
    }

    public JFieldDef getField(int plPosi) {
        return this.moList.getFields(plPosi);
    }

    public JSelect getSelect() {
        return this.moSelect;
    }

    /*
     * Supongo que la fila ya está creada.
     */
    private void cargar(IFilaDatos poFila) throws Exception {
        int lPosi;

        // Takes the key values of the changed row in the account table's key-column order and uses
        // them for an exact lookup.
        String[] lasValores = new String[JTCUENTASDECOBROS.malCamposPrincipales.length];
        for (lPosi = 0; lPosi < JTCUENTASDECOBROS.malCamposPrincipales.length; lPosi++) {
            lasValores[lPosi] = poFila.msCampo(JTCUENTASDECOBROS.malCamposPrincipales[lPosi]);
        }

        JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0,
                JTCUENTASDECOBROS.malCamposPrincipales, lasValores);
        loFiltro.inicializar(
                "CUENTAS DE COBROS",
                JTCUENTASDECOBROS.malTipos,
                JTCUENTASDECOBROS.masNombres
        );

        // A separate instance runs the lookup, leaving this instance's filter and current row in
        // place.
        JTFORMCUENTASDECOBROS loCons = new JTFORMCUENTASDECOBROS(super.moList.moServidor);
        loCons.crearSelectSimple();
        loCons.moSelect.getWhere().addCondicion(0, loFiltro);
        loCons.refrescar(false, false);
        if (loCons.moList.moveFirst()) {
            // The first matching row overwrites the current row's field values; no match throws.
            this.moList.getFields().cargar(loCons.moList.moFila());
        } else {
            throw new Exception(JTFORMCUENTASDECOBROS.class.getName()
                    + "->cargar = No existe el registro de la tabla "
                    + "CUENTAS DE COBROS");
        }

    }

    @Override
    public void addFilaPorClave(IFilaDatos poFila) throws Exception {
        // Codes 1 and 2 reload the record through cargar before update; code 2 first adds an empty
        // row to load into; code 3 deletes the current row; others throw.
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

    @Override
    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache)
            throws Exception {

        // ? ver lo del servidorDatos
        this.moList.recuperarDatos(this.moSelect, getPasarCache(),
                0, pbLimpiarCache
                );
    }

    public JListDatos getList() {
        return this.moList;
    }

    @Override
    public void crearSelectSimple() {
        try {
            // The static select is cloned so each instance can add WHERE conditions without
            // changing the template.
            moSelect = (JSelect) moSelectEstatica.clone();
        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
        }
    }

    public void crearSelectCLIENTES(String psCODIGOCLIENTES) {
        JListDatosFiltroConj loFiltro;

        // Resets the select first, so only this client filter applies.
        crearSelectSimple();

        loFiltro = new JListDatosFiltroConj();
        loFiltro.addCondicion(
                0, 0, 1,
                psCODIGOCLIENTES
        );
        // The condition is resolved against the account table's types and names, not against
        // CLIENTES.
        loFiltro.inicializar(
                "CUENTAS DE COBROS",
                JTCUENTASDECOBROS.malTipos,
                JTCUENTASDECOBROS.masNombres
        );
        this.moSelect.getWhere().addCondicion(0, loFiltro);
    }

    public void crearSelectCUENTACOBROTIPO(String psTIPO) {
        JListDatosFiltroConj loFiltro;

        // Also starts from a fresh clone, so it replaces rather than adds to an earlier filter.
        crearSelectSimple();

        loFiltro = new JListDatosFiltroConj();
        loFiltro.addCondicion(
                0, 0, 4,
                psTIPO
        );
        loFiltro.inicializar(
                "CUENTAS DE COBROS",
                JTCUENTASDECOBROS.malTipos,
                JTCUENTASDECOBROS.masNombres
        );
        this.moSelect.getWhere().addCondicion(0, loFiltro);
    }

    @Override
    public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac) {
        // Table names match without regard to case; a null or unknown name leaves the plain sorted
        // select.
        crearSelectSimple();

        if (psTabla != null) {
            if (psTabla.equalsIgnoreCase("CLIENTES")) {
                // The related row's column 0 supplies the value, so poFilaDatosRelac must not be
                // null when a name matches. Each branch calls crearSelectSimple again before
                // adding its filter.
                crearSelectCLIENTES(poFilaDatosRelac
                        .msCampo(0));
            }
            if (psTabla.equalsIgnoreCase("CUENTACOBROTIPO")) {
                crearSelectCUENTACOBROTIPO(poFilaDatosRelac
                        .msCampo(0));
            }
        }
    }
}

/*
 * Lists defect types read through the server, with one column per field definition borrowed from a
 * JTEETIPOSDEFECTOS instance. The static block builds the shared column list and template select
 * once, and each field's position is recorded in a constant. Each instance clones that column list
 * in its constructor. A caller then runs crearSelectSimple or crearSelect, and then refrescar to
 * load rows. addFilaPorClave keeps the loaded list in step with rows changed elsewhere: it
 * overwrites, appends or deletes by key, and fetches fresh values with a separate instance.
 */
package solnoTra.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import velmeZa.tablas.JTTIPOSDEFECTOS;

import solnoTra.tablasExtend.JTEETIPOSDEFECTOS;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Query over TIPOS DEFECTOS for the defect types list: columns 0 to 21 of the table, in table
 * order, sorted by group and number. Column definitions and the base select are built once in the
 * static block; each instance works from a copy.
 */
public class JTFORMTIPOSDEFECTOS extends JSTabla implements IConsulta {

    private static final long serialVersionUID = 1L;

    /**
     * Per-instance select, null until crearSelectSimple or crearSelect runs; getPasarCache and
     * refrescar both read it, so one of those must be called first.
     */
    private JSelect moSelect;
    /**
     * Template select shared by all instances; in this class conditions are only ever added to
     * clones of it, never to the template.
     */
    private static JSelect moSelectEstatica;
    /**
     * Declared before the static block, so it already exists when addCampo appends to it there.
     */
    private static JListDatos moListDatosEstatico = new JListDatos();

    /**
     * Positions of the columns within this query, 0 to 21 in the order the static block adds them;
     * they can differ from the JTTIPOSDEFECTOS positions used to pick each field.
     */
    public static final int lPosiCODIGOTIPODEFECTOUNICO;
    public static final int lPosiGRUPO;
    public static final int lPosiGRUPONUMERO;
    public static final int lPosiCATEGORIA;
    public static final int lPosiFECHADESDE;
    public static final int lPosiFECHAHASTA;
    public static final int lPosiNOMBRE;
    public static final int lPosiOPCIONES;
    public static final int lPosiESMEDIOAMBIENTE;
    public static final int lPosiESOPCIONAL;
    public static final int lPosiESDESHABILITADO;
    public static final int lPosiNOESSUBCATEGORIA1;
    public static final int lPosiNOESSUBCATEGORIA2;
    public static final int lPosiNOESSUBCATEGORIA3;
    public static final int lPosiNOESSUBCATEGORIA4;
    public static final int lPosiNOESSUBCATEGORIA5;
    public static final int lPosiNOESSUBCATEGORIA6;
    public static final int lPosiNOESGC;
    public static final int lPosiNOESGS;
    public static final int lPosiNOESD;
    public static final int lPosiESRUIDOSN;
    public static final int lPosiINCLUIRPARASOLORUIDOSSN;
    /**
     * Number of columns added by the static block, 22 here.
     */
    public static final int mclNumeroCampos;

    /**
     * Keeps the field's own principal (key) flag.
     */
    private static void addCampo(String psNombreTabla, JFieldDef poCampo) {
        addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
    }

    /**
     * Passes -1 as the select function and asks for no group-by.
     */
    private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal) {
        addCampo(psNombreTabla, poCampo, pbEsPrincipal, -1, false);
    }

    /**
     * Writes pbEsPrincipal back into the field definition itself, then adds that same definition
     * to the static list and its column to the template select, so a field's list position matches
     * its select column.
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
        // Created before any addCampo call, since every call appends a column to it.
        moSelectEstatica = new JSelect("TIPOS DEFECTOS");
        // Built with no server, only to borrow its field definitions.
        JTEETIPOSDEFECTOS lo = new JTEETIPOSDEFECTOS(null);
        moListDatosEstatico.msTabla = "TIPOS DEFECTOS";
        int lPosi = 0;
        addCampo("TIPOS DEFECTOS", lo.moList.getFields(JTTIPOSDEFECTOS.lPosiCODIGOTIPODEFECTOUNICO));
        // Each position is read right after its addCampo, so it equals the field's index in the
        // static list; GRUPO, added second, gets 1.
        lPosiCODIGOTIPODEFECTOUNICO = lPosi++;
        addCampo("TIPOS DEFECTOS", lo.moList.getFields(JTTIPOSDEFECTOS.lPosiGRUPO));
        lPosiGRUPO = lPosi++;
        addCampo("TIPOS DEFECTOS", lo.moList.getFields(JTTIPOSDEFECTOS.lPosiGRUPONUMERO));
        lPosiGRUPONUMERO = lPosi++;
        addCampo("TIPOS DEFECTOS", lo.moList.getFields(JTTIPOSDEFECTOS.lPosiCATEGORIA));
        lPosiCATEGORIA = lPosi++;
        addCampo("TIPOS DEFECTOS", lo.moList.getFields(JTTIPOSDEFECTOS.lPosiFECHADESDE));
        lPosiFECHADESDE = lPosi++;
        addCampo("TIPOS DEFECTOS", lo.moList.getFields(JTTIPOSDEFECTOS.lPosiFECHAHASTA));
        lPosiFECHAHASTA = lPosi++;
        addCampo("TIPOS DEFECTOS", lo.moList.getFields(JTTIPOSDEFECTOS.lPosiNOMBRE));
        lPosiNOMBRE = lPosi++;
        addCampo("TIPOS DEFECTOS", lo.moList.getFields(JTTIPOSDEFECTOS.lPosiOPCIONES));
        lPosiOPCIONES = lPosi++;
        addCampo("TIPOS DEFECTOS", lo.moList.getFields(JTTIPOSDEFECTOS.lPosiESMEDIOAMBIENTE));
        lPosiESMEDIOAMBIENTE = lPosi++;
        addCampo("TIPOS DEFECTOS", lo.moList.getFields(JTTIPOSDEFECTOS.lPosiESOPCIONAL));
        lPosiESOPCIONAL = lPosi++;
        addCampo("TIPOS DEFECTOS", lo.moList.getFields(JTTIPOSDEFECTOS.lPosiESDESHABILITADO));
        lPosiESDESHABILITADO = lPosi++;
        addCampo("TIPOS DEFECTOS", lo.moList.getFields(JTTIPOSDEFECTOS.lPosiNOESSUBCATEGORIA1));
        lPosiNOESSUBCATEGORIA1 = lPosi++;
        addCampo("TIPOS DEFECTOS", lo.moList.getFields(JTTIPOSDEFECTOS.lPosiNOESSUBCATEGORIA2));
        lPosiNOESSUBCATEGORIA2 = lPosi++;
        addCampo("TIPOS DEFECTOS", lo.moList.getFields(JTTIPOSDEFECTOS.lPosiNOESSUBCATEGORIA3));
        lPosiNOESSUBCATEGORIA3 = lPosi++;
        addCampo("TIPOS DEFECTOS", lo.moList.getFields(JTTIPOSDEFECTOS.lPosiNOESSUBCATEGORIA4));
        lPosiNOESSUBCATEGORIA4 = lPosi++;
        addCampo("TIPOS DEFECTOS", lo.moList.getFields(JTTIPOSDEFECTOS.lPosiNOESSUBCATEGORIA5));
        lPosiNOESSUBCATEGORIA5 = lPosi++;
        addCampo("TIPOS DEFECTOS", lo.moList.getFields(JTTIPOSDEFECTOS.lPosiNOESSUBCATEGORIA6));
        lPosiNOESSUBCATEGORIA6 = lPosi++;
        addCampo("TIPOS DEFECTOS", lo.moList.getFields(JTTIPOSDEFECTOS.lPosiNOESGC));
        lPosiNOESGC = lPosi++;
        addCampo("TIPOS DEFECTOS", lo.moList.getFields(JTTIPOSDEFECTOS.lPosiNOESGS));
        lPosiNOESGS = lPosi++;
        addCampo("TIPOS DEFECTOS", lo.moList.getFields(JTTIPOSDEFECTOS.lPosiNOESD));
        lPosiNOESD = lPosi++;
        addCampo("TIPOS DEFECTOS", lo.moList.getFields(JTTIPOSDEFECTOS.lPosiESRUIDOSN));
        lPosiESRUIDOSN = lPosi++;
        addCampo("TIPOS DEFECTOS", lo.moList.getFields(JTTIPOSDEFECTOS.lPosiINCLUIRPARASOLORUIDOSSN));
        lPosiINCLUIRPARASOLORUIDOSSN = lPosi++;
        // Rows come sorted by GRUPO, then by GRUPONUMERO.
        moSelectEstatica.addCampoOrder("TIPOS DEFECTOS", JTTIPOSDEFECTOS.getGRUPONombre(), false);
        moSelectEstatica.addCampoOrder("TIPOS DEFECTOS", JTTIPOSDEFECTOS.getGRUPONUMERONombre(), false);
        // lPosi was incremented once per field, so it ends at 22.
        mclNumeroCampos = lPosi;
    }

    public JTFORMTIPOSDEFECTOS(IServerServidorDatos poServidorDatos) {
        try {
            // Each instance gets its own copy of the definitions, so loading rows into one leaves
            // the others and the template untouched.
            super.moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
        } catch (Exception ex) {
            JDepuracion.anadirTexto(getClass().getName(), ex);
        }
        super.moList.moServidor = poServidorDatos;
        super.moList.addListener(this);
    }

    /**
     * True when the server already holds a cached result for this select's text; refrescar uses
     * this as its cache flag.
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
     * Looks up the row by TIPOS DEFECTOS key columns with a separate instance, then copies it into the
     * current row. Throws when no row matches.
     */
    private void cargar(IFilaDatos poFila) throws Exception {
        // Filter on the key columns with poFila's values, initialised with the table's name, types
        // and column names so it can go into a where clause.
        JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0, JTTIPOSDEFECTOS.malCamposPrincipales, getValoresClave(poFila));
        loFiltro.inicializar("TIPOS DEFECTOS", JTTIPOSDEFECTOS.malTipos, JTTIPOSDEFECTOS.masNombres);
        // A separate instance does the lookup, so this instance's select and loaded rows are left
        // as they are.
        JTFORMTIPOSDEFECTOS loCons = new JTFORMTIPOSDEFECTOS(super.moList.moServidor);
        loCons.crearSelectSimple();
        loCons.moSelect.getWhere().addCondicion(0, loFiltro);
        loCons.refrescar(false, false);
        if (loCons.moList.moveFirst()) {
            // Copies the fetched row into the fields of this list's current row; the caller then
            // calls update to keep it.
            super.moList.getFields().cargar(loCons.moList.moFila());
        } else {
            throw new Exception(JTFORMTIPOSDEFECTOS.class.getName() + "->cargar = No existe el registro de la tabla " + "TIPOS DEFECTOS");
        }
    }

    /** The values of poFila's key columns, in key order. */
    private static String[] getValoresClave(IFilaDatos poFila) {
        // One value per key column, read from poFila by the indexes in malCamposPrincipales, in
        // the same order, as the filter in cargar expects.
        String[] lasValores = new String[JTTIPOSDEFECTOS.malCamposPrincipales.length];
        for (int i = 0; i < JTTIPOSDEFECTOS.malCamposPrincipales.length; i++) {
            lasValores[i] = poFila.msCampo(JTTIPOSDEFECTOS.malCamposPrincipales[i]);
        }
        return lasValores;
    }

    private boolean buscarPorClave(IFilaDatos poFila) throws Exception {
        // The cargar, update or borrar that follow work on the current row, which this search is
        // relied on to select.
        return super.moList.buscar(0, JTTIPOSDEFECTOS.malCamposPrincipales, getValoresClave(poFila));
    }

    @Override
    public void addFilaPorClave(IFilaDatos poFila) throws Exception {
        // Type 1 overwrites the row with the same key. Type 2
        // appends. Type 3 deletes the row with the same key.
        switch (poFila.getTipoModif()) {
            case IFilaDatos.mclModificado:
                // A modified row whose key is not loaded is ignored, not added.
                if (buscarPorClave(poFila)) {
                    cargar(poFila);
                    super.moList.update(false);
                }
                break;
            case IFilaDatos.mclNuevo:
                super.moList.addNew();
                // Throws when the server has no row with that key, before update runs.
                cargar(poFila);
                super.moList.update(false);
                break;
            case IFilaDatos.mclBorrado:
                // Deleting a key that is not loaded does nothing.
                if (buscarPorClave(poFila)) {
                    super.moList.borrar(false);
                }
                break;
            // Any other modification type is rejected with an exception.
            default:
                throw new Exception("Tipo modificación incorrecto");
        }
    }

    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        // The cache flag comes from getPasarCache; pbLimpiarCache is passed through unchanged.
        super.moList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);
    }

    public JListDatos getList() {
        return super.moList;
    }

    public void crearSelectSimple() {
        try {
            // A clone, so conditions added later, as cargar does on its lookup instance, stay on
            // this instance's select.
            moSelect = (JSelect) moSelectEstatica.clone();
        } catch (CloneNotSupportedException ex) {
            // If cloning fails, moSelect keeps its previous value, which may still be null.
            ex.printStackTrace();
        }
    }

    /**
     * Defect types are listed whole whatever the related table.
     */
    public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac) {
        // psTabla and poFilaDatosRelac are not read.
        crearSelectSimple();
    }

}

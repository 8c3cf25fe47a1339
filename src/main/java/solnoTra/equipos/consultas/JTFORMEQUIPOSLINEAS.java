/*
 * Builds a column list and a query over table EQUIPOSLINEAS once, when the class loads, from the
 * field definitions of JTEEEQUIPOSLINEAS. Field 12 of that source is left out. Each instance then
 * gets its own copy of that list, bound to a data server. crearSelectSimple, or crearSelect, must
 * run before refrescar or getPasarCache, because both read moSelect, which is unset until then.
 * addFilaPorClave applies an incoming change to the local list and, for inserts and updates,
 * reloads the row from the server by its key through a second instance of this class.
 */
package solnoTra.equipos.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import velmeZa.tablas.JTEQUIPOSLINEAS;

import solnoTra.equipos.tablasExtend.JTEEEQUIPOSLINEAS;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

//************************************************************************************************
//************************************************************************************************
//Consulta sobre la tabla EQUIPOSLINEAS
//********************************************************************
public class JTFORMEQUIPOSLINEAS
        extends JSTabla
        implements IConsulta {
    //Objeto select
    private JSelect moSelect;
    /**
     * Template query shared by all instances; crearSelectSimple hands each instance a clone of it
     * instead of the template itself.
     */
    private static JSelect moSelectEstatica;
    //objeto estático que almacena descripción de tabla para ahorrar tiempo
    private static JListDatos moListDatosEstatico = new JListDatos();

    //******************************************
    //Atributos
    public static final int lPosiCODIGOEQUIPOLINEA;
    public static final int lPosiNOMBRELINEA;
    public static final int lPosiESBOXES;
    public static final int lPosiSERIE;
    public static final int lPosiESMOVILSN;
    public static final int lPosiESRUIDOSN;
    public static final int lPosiRUIDOSSVE2PABI;
    public static final int lPosiRUIDOSSVE1PEA1PSC;
    public static final int lPosiRUIDOSSVE2PC;
    public static final int lPosiRUIDOSSVA2PABI;
    public static final int lPosiRUIDOSSVA1PEA1PSC;
    public static final int lPosiRUIDOSSVA2PC1;
    public static final int lPosiRUIDOSSEXTERIOR;
    /**
     * Number of columns added in the static block: 13 here, one more than the last position (12).
     */
    public static final int mclNumeroCampos;
//**********************************************************************
    static {
        moSelectEstatica = new JSelect("EQUIPOSLINEAS");
        // Built with a null server and used only as a source of field definitions; setPrincipalSN
        // is later called on the definitions taken from it.
        JTEEEQUIPOSLINEAS loTabla = new JTEEEQUIPOSLINEAS(null);
        // lPosi is the position in the new list, which matches the source index only for source
        // fields 0 to 11.
        int lPosi = 0;
        moListDatosEstatico.msTabla = "EQUIPOSLINEAS";
        addCampo("EQUIPOSLINEAS", loTabla.moList.getFields(0));
        lPosiCODIGOEQUIPOLINEA = lPosi++;
        addCampo("EQUIPOSLINEAS", loTabla.moList.getFields(1));
        lPosiNOMBRELINEA = lPosi++;
        addCampo("EQUIPOSLINEAS", loTabla.moList.getFields(2));
        lPosiESBOXES = lPosi++;
        addCampo("EQUIPOSLINEAS", loTabla.moList.getFields(3));
        lPosiSERIE = lPosi++;
        addCampo("EQUIPOSLINEAS", loTabla.moList.getFields(4));
        lPosiESMOVILSN = lPosi++;
        addCampo("EQUIPOSLINEAS", loTabla.moList.getFields(5));
        lPosiESRUIDOSN = lPosi++;
        addCampo("EQUIPOSLINEAS", loTabla.moList.getFields(6));
        lPosiRUIDOSSVE2PABI = lPosi++;
        addCampo("EQUIPOSLINEAS", loTabla.moList.getFields(7));
        lPosiRUIDOSSVE1PEA1PSC = lPosi++;
        addCampo("EQUIPOSLINEAS", loTabla.moList.getFields(8));
        lPosiRUIDOSSVE2PC = lPosi++;
        addCampo("EQUIPOSLINEAS", loTabla.moList.getFields(9));
        lPosiRUIDOSSVA2PABI = lPosi++;
        addCampo("EQUIPOSLINEAS", loTabla.moList.getFields(10));
        lPosiRUIDOSSVA1PEA1PSC = lPosi++;
        addCampo("EQUIPOSLINEAS", loTabla.moList.getFields(11));
        lPosiRUIDOSSVA2PC1 = lPosi++;
        //El campo 12 de la tabla no se incluye en la consulta
        addCampo("EQUIPOSLINEAS", loTabla.moList.getFields(13));
        lPosiRUIDOSSEXTERIOR = lPosi++;
        mclNumeroCampos = lPosi;
    }

//*************************************************************************************
    private static void addCampo(String psNombreTabla, JFieldDef poCampo) {
        // Keeps the principal-key flag the field already carries.
        addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
    }

    private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal) {
        addCampo(psNombreTabla, poCampo, pbEsPrincipal, -1, false);
    }

    /**
     * Appends the field to the static list and its column to the static query in the same call, so
     * both stay in step with the lPosi counters; plFuncion of -1 is what the plain overloads pass,
     * and pbAddAgrupado also adds the column to the GROUP BY.
     */
    private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal, int plFuncion,
            boolean pbAddAgrupado) {
        poCampo.setPrincipalSN(pbEsPrincipal);
        moListDatosEstatico.getFields().addField(poCampo);
        moSelectEstatica.addCampo(plFuncion, psNombreTabla, poCampo.getNombre());
        if (pbAddAgrupado) {
            moSelectEstatica.addCampoGroup(psNombreTabla, poCampo.getNombre());
        }
    }

    /**
     * Adds the column as non-principal, with the given function code in the query.
     */
    private static void addCampoFuncion(String psNombreTabla, JFieldDef poCampo, int plFuncion) {
        addCampo(psNombreTabla, poCampo, false, plFuncion, false);
    }

    /**
     * Adds the column as non-principal and also groups by it.
     */
    private static void addCampoYGrupo(String psNombreTabla, JFieldDef poCampo) {
        addCampo(psNombreTabla, poCampo, false, -1, true);
    }

    /**
     * Returns the shared static definition, not the copy held by an instance.
     */
    public static JFieldDef getFieldEstatico(int plPosi) {
        return moListDatosEstatico.getFields(plPosi);
    }

    public static JFieldDefs getFieldsEstaticos() {
        return moListDatosEstatico.getFields();
    }

    public static String getNombreTabla() {
        return moListDatosEstatico.msTabla;
    }

//*****************************************************************************************************
//****************************************************************************************
    //Constructor, recibe por parámetro un objeto servidor de datos
    public JTFORMEQUIPOSLINEAS(IServerServidorDatos poServidorDatos) {
        try {
            // Each instance works on its own list built from the static template; if this fails,
            // the error is only logged and construction continues.
            moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
        } catch (Exception err) {
            JDepuracion.anadirTexto(getClass().getName(), err);
        }
        moList.moServidor = poServidorDatos;
        // The instance listens to its own list.
        moList.addListener(this);
    } //end constructor()

    //****************************************************************************************
    public boolean getPasarCache() {
        // The cache is looked up by the text of the current query, so moSelect must already be
        // set.
        return moList.moServidor.getEnCache(moSelect.toString()) != null;
    }

    //****************************************************************************************
    //Devuelve objeto JFielddef, nos sirve para ahorro de tiempo de creación de los fielddef
    public JFieldDef getField(int plPosi) {
        return moList.getFields(plPosi);
    }

    //****************************************************************************************
    public JSelect getSelect() {
        return moSelect;
    }

//********************************************************************************
    //Función que nos carga los valores de un objeto pasado por parámetro que identifica
    //a una fila
    private void cargar(IFilaDatos poFila) throws Exception {
        //Realiza select a tabla y cargarlo y añadirlo por post
        String[] lasValores = new String[JTEQUIPOSLINEAS.malCamposPrincipales.length];
        // Reads from the incoming row each key column listed in malCamposPrincipales, giving the
        // values in the same order as those columns.
        for (int i = 0; i < JTEQUIPOSLINEAS.malCamposPrincipales.length; i++) {
            lasValores[i] = poFila.msCampo(JTEQUIPOSLINEAS.malCamposPrincipales[i]);
        }
        // Filter with condition code 0 on the key columns; inicializar supplies the table name,
        // types and names it needs.
        JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0,
                JTEQUIPOSLINEAS.malCamposPrincipales, lasValores);
        loFiltro.inicializar("EQUIPOSLINEAS",
                JTEQUIPOSLINEAS.malTipos,
                JTEQUIPOSLINEAS.masNombres);
        // Uses a separate instance, so the lookup query does not move or replace the rows and the
        // query of this one.
        JTFORMEQUIPOSLINEAS loCons = new JTFORMEQUIPOSLINEAS(moList.moServidor);
        loCons.crearSelectSimple();
        loCons.moSelect.getWhere().addCondicion(0, loFiltro);
        // The cache flag passed here is not read; refrescar takes it from getPasarCache.
        loCons.refrescar(false, false);
        if (loCons.getList().moveFirst()) //Alguno encontrado
        {
            // Copies the first match into the current row of moList; with no match the method
            // throws and nothing is copied.
            moList.getFields().cargar(loCons.getList().moFila());
        } else {
            throw new Exception(JTFORMEQUIPOSLINEAS.class.getName() + "->cargar = No existe el registro de la tabla " + "EQUIPOSLINEAS");
        }
    }

    //***************************************************************************************
    public void addFilaPorClave(IFilaDatos poFila) throws Exception {
        // Code 1 reloads into the current row and saves it; code 2 adds a new row first and then
        // loads it; code 3 deletes whatever row is current without locating it by key; any other
        // code throws.
        switch (poFila.getTipoModif()) {
            case 1:
                cargar(poFila);
                moList.update(false);
                break;
            case 2:
                moList.addNew();
                cargar(poFila);
                moList.update(false);
                break;
            case 3:
                moList.borrar(false);
                break;
            default:
                throw new Exception("Tipo modificación incorrecto");
        }
    }

    //***************************************************************************************
    //Obtiene datos de la tabla,
    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        // Loads the rows for moSelect, starting at 0, with the cache choice from getPasarCache.
        moList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);
    }

    //***************************************************************************************
    public JListDatos getList() {
        return moList;
    }

//**************************************************************************************
    //Estos métodos nos permite parametrizar el select de los datos
    public void crearSelectSimple() {
        try {
            // If cloning fails, the trace is printed and moSelect keeps its previous value, which
            // is unset on a first call.
            moSelect = (JSelect) moSelectEstatica.clone(); //Obtenemos objeto select formateado
        } catch (CloneNotSupportedException err) {
            err.printStackTrace();
        }
    }

//*****************************************************************************************
//crearSelect  - metodo de objeto IConsulta
//Para cualquier tabla relacionada se usa el select simple
    public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac) {
        // The table name and related row are ignored, so every caller gets the full query over
        // EQUIPOSLINEAS with no filter.
        crearSelectSimple();
    } //end crearSelect

} //end JTFORMEQUIPOSLINEAS

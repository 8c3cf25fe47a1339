/*
 * Sets up a query over the "documentos" table when the class loads: a static field list and a
 * select holding eleven columns, taken by name-constant position from a JTEEDOCUMENTOS instance
 * and registered through JUtilTabla.addCampo. Each instance clones the static list, binds it to a
 * server and reports list events to itself. A query runs only after crearSelectSimple or
 * crearSelect has filled moSelect, and refrescar then loads rows with cache use chosen by whether
 * the server already holds that select's text. addFilaPorClave keeps the local list in step with a
 * change row, re-reading updated or inserted rows by primary key through a second instance.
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

import velmeZa.tablas.JTDOCUMENTOS;

import solnoTra.tablasExtend.JTEEDOCUMENTOS;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMDOCUMENTOS
   extends JSTabla
   implements IConsulta

{

    private static final long serialVersionUID   = 1L;

    private JSelect           moSelect;

    /**
     * Filled in the static block, before any addCampo call uses it.
     */
    private final static JSelect moSelectEstatica;

    /**
     * Created before the first addCampo because JUtilTabla.addCampo writes every field into it.
     */
    private final static JListDatos moListDatosEstatico;

    /**
     * Table name used for the select, the field list, the key filter and the own-table test in
     * addCampo.
     */
    private final static String msTablaPrincipal = "documentos";

    /* Definicion de los campos */

    public static final int   lPosiAPLICACION;

    public static final int   lPosiGRUPO;

    public static final int   lPosiNOMBRE;

    public static final int   lPosiDESCRIPION;

    public static final int   lPosiUSUARIO;

    public static final int   lPosiIDENTIFICADOREXTERNO;

    public static final int   lPosiTIPO;

    public static final int   lPosiFORMATO;

    public static final int   lPosiFECHA;

    public static final int   lPosiFECHAMODIFICACION;

    public static final int   lPosiCODIGO;

    public static final int   mclNumeroCampos;

    /**
     * Each field is taken by its position constant in JTDOCUMENTOS, not by list order, so the
     * local lPosi values (0 to 10) do not depend on the source table's column order.
     */
    static
    {
        moListDatosEstatico = new JListDatos();
        moListDatosEstatico.msTabla = msTablaPrincipal;
        moSelectEstatica = new JSelect(msTablaPrincipal);
        int lPosi = 0;

        JTEEDOCUMENTOS loDOCUMENTOS = new JTEEDOCUMENTOS(null);

        addCampo(msTablaPrincipal, loDOCUMENTOS.moList.getFields(JTDOCUMENTOS.lPosiAPLICACION));
        lPosiAPLICACION = lPosi++;
        addCampo(msTablaPrincipal, loDOCUMENTOS.moList.getFields(JTDOCUMENTOS.lPosiGRUPO));
        lPosiGRUPO = lPosi++;
        addCampo(msTablaPrincipal, loDOCUMENTOS.moList.getFields(JTDOCUMENTOS.lPosiNOMBRE));
        lPosiNOMBRE = lPosi++;
        addCampo(msTablaPrincipal, loDOCUMENTOS.moList.getFields(JTDOCUMENTOS.lPosiDESCRIPION));
        lPosiDESCRIPION = lPosi++;
        addCampo(msTablaPrincipal, loDOCUMENTOS.moList.getFields(JTDOCUMENTOS.lPosiUSUARIO));
        lPosiUSUARIO = lPosi++;
        addCampo(msTablaPrincipal, loDOCUMENTOS.moList.getFields(JTDOCUMENTOS.lPosiIDENTIFICADOREXTERNO));
        lPosiIDENTIFICADOREXTERNO = lPosi++;
        addCampo(msTablaPrincipal, loDOCUMENTOS.moList.getFields(JTDOCUMENTOS.lPosiTIPO));
        lPosiTIPO = lPosi++;
        addCampo(msTablaPrincipal, loDOCUMENTOS.moList.getFields(JTDOCUMENTOS.lPosiFORMATO));
        lPosiFORMATO = lPosi++;
        addCampo(msTablaPrincipal, loDOCUMENTOS.moList.getFields(JTDOCUMENTOS.lPosiFECHA));
        lPosiFECHA = lPosi++;
        addCampo(msTablaPrincipal, loDOCUMENTOS.moList.getFields(JTDOCUMENTOS.lPosiFECHAMODIFICACION));
        lPosiFECHAMODIFICACION = lPosi++;
        addCampo(msTablaPrincipal, loDOCUMENTOS.moList.getFields(JTDOCUMENTOS.lPosiCODIGO));
        lPosiCODIGO = lPosi++;

        // Eleven fields are added above, so this is 11.
        mclNumeroCampos = lPosi;

    }

    private static JFieldDef addCampo(String psNombreTabla, JFieldDef poCampo)
    {
        JFieldDef loRetorno;
        // Only fields whose table name equals "documentos" exactly (case-sensitive) keep their
        // primary flag; fields of any other table are added as non-key.
        if (poCampo.getTabla().equals(msTablaPrincipal))
        {
            loRetorno = addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
        }
        else
        {
            loRetorno = addCampo(psNombreTabla, poCampo, false);
        }
        return loRetorno;
    }

    private static JFieldDef addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal)
    {
        JFieldDef loRetorno = addCampo(psNombreTabla, poCampo, pbEsPrincipal, -1, false);
        return loRetorno;

    }

    private static JFieldDef addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal, int plFuncion,
       boolean pbAddAgrupado)
    {
        // The static select and list are passed in so each field reaches both with the same
        // principal flag, function and grouping options.
        return JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, psNombreTabla, poCampo, pbEsPrincipal, plFuncion,
           pbAddAgrupado);

    }

    private static JFieldDef addCampoFuncion(String psNombreTabla, JFieldDef poCampo, int plFuncion)
    {
        // Adds the column as non-key, with plFuncion applied to it in the select.
        return addCampo(psNombreTabla, poCampo, false, plFuncion, false);
    }

    private static JFieldDef addCampoYGrupo(String psNombreTabla, JFieldDef poCampo)
    {

        return addCampo(psNombreTabla, poCampo, false, -1, true);
    }

    /**
     * The new definition goes into the field list only, not into moSelectEstatica, so the select
     * yields no column for it.
     */
    private static JFieldDef addCampoLibre(String psNombreCampo, int pnTipoCampo)
    {
        JFieldDef loCampo = new JFieldDef(psNombreCampo);
        loCampo.setTipo(pnTipoCampo);
        loCampo.setPrincipalSN(false);
        moListDatosEstatico.getFields().addField(loCampo);

        return loCampo;
    }

    public static JFieldDef getFieldEstatico(int plPosi)
    {
        return moListDatosEstatico.getFields(plPosi);
    }

    public static JFieldDefs getFieldsEstaticos()
    {
        return moListDatosEstatico.getFields();
    }

    public static String getNombreTabla()
    {
        return msTablaPrincipal;
    }

    public JTFORMDOCUMENTOS(IServerServidorDatos poServidorDatos)
    {

        try
        {
            // If cloning throws, the exception is logged and the constructor continues with the
            // lines below.
            super.moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
        }
        catch( Exception ex)
        {
            JDepuracion.anadirTexto(getClass().getName(), ex);
        }

        super.moList.moServidor = poServidorDatos;
        super.moList.addListener(this);

    }

    public boolean getPasarCache()
    {
        // Returns true when the server's cache already has an entry for this select's text; throws
        // if moSelect was never created.
        return super.moList.moServidor.getEnCache(moSelect.toString()) != null;
    }

    public JFieldDef getField(int plPosi)
    {
        return super.moList.getFields(plPosi);
    }

    public JSelect getSelect()
    {
        return moSelect;
    }

    private void cargar(IFilaDatos poFila) throws Exception

    {

        // One value per primary key column of the incoming row, read in the order given by
        // malCamposPrincipales.
        String lasValores[] = new String[JTDOCUMENTOS.malCamposPrincipales.length];

        for (int i = 0; i < JTDOCUMENTOS.malCamposPrincipales.length; i++)
        {
            lasValores[i] = poFila.msCampo(JTDOCUMENTOS.malCamposPrincipales[i]);
        }

        // The filter is initialised with the table name, types and column names so the where
        // condition can be rendered for "documentos".
        JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0, JTDOCUMENTOS.malCamposPrincipales, lasValores);

        loFiltro.inicializar(msTablaPrincipal, JTDOCUMENTOS.malTipos, JTDOCUMENTOS.masNombres);

        JTFORMDOCUMENTOS loCons = new JTFORMDOCUMENTOS(super.moList.moServidor);

        loCons.crearSelectSimple();
        // The key filter goes only into the helper's own select, so this instance's select is left
        // unchanged.
        loCons.moSelect.getWhere().addCondicion(0, loFiltro);
        loCons.refrescar(false, false);

        if (loCons.moList.moveFirst())
        {
            super.moList.getFields().cargar(loCons.moList.moFila());

        }
        else
        {
            // Reached when the key matches no stored row; for kind 2 the row already added by
            // addNew stays unsaved.
            throw new Exception(JTFORMDOCUMENTOS.class.getName() + "->cargar = No existe el registro de la tabla "
               + msTablaPrincipal);
        }

    }

    public void addFilaPorClave(IFilaDatos poFila) throws Exception
    {

        switch (poFila.getTipoModif())
        {
            // Kind 1 overwrites the current row with the stored values; the caller must have
            // positioned the list on that row.
            case 1:

                cargar(poFila);

                super.moList.update(false);
                break;
            case 2:

                // A blank row is appended first so that cargar fills it rather than the current
                // one.
                super.moList.addNew();

                cargar(poFila);

                super.moList.update(false);

                break;

            case 3:

                // Removes whatever row is current; the change row's key values are not read.
                super.moList.borrar(false);
                break;

            default:
                throw new Exception("Tipo modificaciOn incorrecto");
        }

    }

    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception
    {

        // The first argument is not used; cache use comes from getPasarCache().
        super.moList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);
    }

    public void crearSelectSimple()
    {
        try
        {
            moSelect = (JSelect) moSelectEstatica.clone();

        }
        catch (CloneNotSupportedException ex)
        {

            ex.printStackTrace();
        }

    }

    /**
     * Both parameters are ignored; it always builds the unfiltered template query.
     */
    public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac)
    {

        crearSelectSimple();

    }

}

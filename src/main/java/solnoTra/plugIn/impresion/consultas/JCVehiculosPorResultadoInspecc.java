/*
 * Counts vehicles per inspection result code between two dates, optionally limited to one turn.
 * crearSelect stores the range and the turn and builds one grouped query. refrescar fetches that
 * query's rows straight into moList, whose two columns are the result code and an aggregate over
 * the registration code.
 */
package solnoTra.plugIn.impresion.consultas;

import java.util.Calendar;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;

import velmeZa.tablas.JTINSPECCIONES;

import solnoTra.tablasExtend.JTEEINSPECCIONES;

import utiles.FechaMalException;
import utiles.JCadenas;
import utiles.JDateEdu;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JCVehiculosPorResultadoInspecc extends JSTabla implements IConsulta {
    private static final long serialVersionUID = 1L;

    private JDateEdu moDate1;
    private JDateEdu moDate2;
    private String msTurno;
    private JSelect moSelect;

    public static final int lPosiCODIGORESULTADO = 0;
    public static final int lPosiNUMATRICULAS = lPosiCODIGORESULTADO + 1;
    public static String msCTabla = "CINSPECCIONESPORRESULT";
    public static int mclNumeroCampos = lPosiNUMATRICULAS + 1;

    public static String[] masNombres = new String[]{"Código resultado", "Num. Vehículos"};
    public static int[] malTipos = new int[]{0, 1};
    public static int[] malTamanos = new int[]{25, 0};
    public static int[] malCamposPrincipales = new int[0];

    public JCVehiculosPorResultadoInspecc(IServerServidorDatos poServidorDatos) {
        moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
        moList.addListener(this);
    }

    /**
     * Parses both strings into JDateEdu, which can throw FechaMalException, then builds the query.
     */
    public void crearSelect(String psFecha1, String psFecha2, String psTurno) throws FechaMalException {
        JDateEdu loDate1 = new JDateEdu(psFecha1);
        JDateEdu loDate2 = new JDateEdu(psFecha2);
        crearSelect(loDate1, loDate2, psTurno);
    }

    /**
     * Passes an empty turn, so no turn condition is added.
     */
    public void crearSelect(JDateEdu poDate1, JDateEdu poDate2) {
        crearSelect(poDate1, poDate2, "");
    }

    public void crearSelect(JDateEdu poDate1, JDateEdu poDate2, String psTurno) {
        this.moDate1 = poDate1;
        this.moDate2 = poDate2;
        this.msTurno = psTurno;
        // Only the start date's year chooses the table, so a range that crosses a year end still
        // reads that one table.
        String lsNombreIns = JTEEINSPECCIONES.getNombreTabla(poDate1.getAno());

        moSelect = new JSelect(lsNombreIns);

        moSelect.addCampo(lsNombreIns, JTEEINSPECCIONES.getCODIGORESULTADONombre());
        // The registration code is taken with function code 0 and grouped only by result code, so
        // each result gives one row.
        moSelect.addCampo(0, lsNombreIns, JTEEINSPECCIONES.getCODIGOMATRICULANombre());
        moSelect.addCampoGroup(lsNombreIns, JTEEINSPECCIONES.getCODIGORESULTADONombre());

        //Crear las condiciones:
        JListDatosFiltroConj loFiltro1 = new JListDatosFiltroConj();
        // Both date bounds on column 12 are formatted as dd/MM/yyyy.
        loFiltro1.addCondicion(0
                , 2 , new int[]{12}
                , new String[]{moDate1.msFormatear("dd/MM/yyyy")});
        //moDate2 se presupone que no tiene hora y, por tanto, es las 0 horas.
        JDateEdu loDate2 = null;
        try {
            // The end date is cloned, so adding a day leaves moDate2 as stored.
            loDate2 = (JDateEdu) moDate2.clone();
            loDate2.add(Calendar.DATE, 1);
        } catch (Exception ex) {
        }
        loFiltro1.addCondicion(0
                , -1 , new int[]{12}
                , new String[]{loDate2.msFormatear("dd/MM/yyyy")});
        loFiltro1.addCondicion(0
                , -3
                , new int[]{3}
                , new String[]{""});
        // The condition on column 29 is added only when msTurno is not empty.
        if (!JCadenas.isVacio(msTurno)) {
            loFiltro1.addCondicion(0
                    , 0
                    , 29
                    , msTurno);
        }

        // Initialised with JTINSPECCIONES's types and names, not JTEEINSPECCIONES's.
        loFiltro1.inicializar(lsNombreIns, JTINSPECCIONES.malTipos, JTINSPECCIONES.masNombres);
        moSelect.getWhere().addCondicion(0, loFiltro1);
    }

    /**
     * Row changes are ignored; moList changes only through refrescar.
     */
    public void addFilaPorClave(IFilaDatos poFila) throws Exception {

    }

    public JListDatos getList() {
        return moList;
    }

    /**
     * Needs crearSelect first. pbPasarACache goes to the fetch, even though getPasarCache returns
     * false.
     */
    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        moList.recuperarDatos(moSelect, pbPasarACache, 0, pbLimpiarCache);
    }

    public boolean getPasarCache() {
        return false;
    }

    public String getTurno() {
        return msTurno;
    }
}

/*
 * Sorts file rows of one inspection type into fourteen report categories and builds the print
 * parameters for each one. The constructor looks up the type's description and creates one line
 * accumulator per category slot. ProcesarLinea is then called once per row: it tests the row
 * against each category rule in mbEsLineaDeTipo and adds it to every accumulator whose rule
 * matches, so one row can appear in several lists. Afterwards moParamImp takes one accumulator's
 * collected form data and appends the observations row and a title row for that category.
 */
package solnoTra.impresion;

import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JSTabla;

import velmeZa.tablas.JTEXPEDIENTES;
import velmeZa.tablas.JTTIPOSINSPECCION;

import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEETIPOSINSPECCION;

import java.util.List;

import utiles.IListaElementos;
import utiles.JDateEdu;

public class JImpExpPorTipoImpList {

    /**
     * Accumulators indexed by category number; each is built with its own index, the same
     * inspections table and the same year, and only indexes 0 to 13 have rules and titles below.
     */
    private JImpExpPorLineasImpList[] maoArray = new JImpExpPorLineasImpList[20];

    public String msTipoInspeccion;
    private String msDescripcionTipoInsp;

    /**
     * The type description is resolved through the server of the inspections table's list, so
     * poInsp must already have its list and server set; any lookup failure is thrown out of the
     * constructor before any accumulator exists.
     */
    public JImpExpPorTipoImpList(String psTipoInspeccion,
                                 JTEEINSPECCIONES poInsp, String psAno) throws
            Exception {
        JTEETIPOSINSPECCION loTipoIns;
        msTipoInspeccion = psTipoInspeccion;
        loTipoIns = JTEETIPOSINSPECCION.getTabla(msTipoInspeccion,
                                                 ( (JSTabla) poInsp).moList.
                                                 moServidor);
        msDescripcionTipoInsp = ( (JTTIPOSINSPECCION) loTipoIns).
                getDESCRIPCION().
                getString();

        for (int i = 0; i < maoArray.length; i++) {
            maoArray[i] = new JImpExpPorLineasImpList(i, poInsp,
                    psAno);
        }
    }


    /**
     * Decides whether a row belongs to category plTipo by checking which date fields of the row
     * hold a valid date. Each field value is joined with "" first, so a null field is turned into
     * text before the date test. Any plTipo outside 0 to 13 matches no case and returns false. For
     * example, a row with FECHARESUELTO set and no FECHARECHAZO matches categories 0, 1 and 3.
     */
    public boolean mbEsLineaDeTipo(int plTipo, JListDatos poRcset) {

        boolean lbResult = false;
        switch (plTipo) {
            case 0:
                // Category 0 accepts every row, so slot 0 ends up holding all processed rows.
                lbResult = true;
                break;
            case 1:
                // Not rejected and resolved; category 2 below is the same test with resolved
                // negated, so together they split the non-rejected rows.
                lbResult = !JDateEdu.isDate(poRcset.getFields(
                        JTEXPEDIENTES.getFECHARECHAZONombre()) + "") &&
                        JDateEdu.isDate(
                        poRcset.getFields(JTEXPEDIENTES.getFECHARESUELTONombre()) +
                        "");
                break;
            case 2:
                lbResult = !JDateEdu.isDate(poRcset.getFields(
                        JTEXPEDIENTES.getFECHARECHAZONombre()) + "") &&
                        !JDateEdu.isDate(
                        poRcset.getFields(JTEXPEDIENTES.getFECHARESUELTONombre()) +
                        "");
                break;
            case 3:
                // Not rejected; category 12 is the exact opposite test, so each row falls into
                // exactly one of 3 and 12.
                lbResult = !JDateEdu.isDate(poRcset.getFields(
                        JTEXPEDIENTES.getFECHARECHAZONombre()) + "");
                break;
            case 4:
                lbResult = JDateEdu.isDate(poRcset.getFields(
                        JTEXPEDIENTES.getFECHAIMPRESIONNombre()) + "");
                break;
            case 5:
                // Same as category 1 plus no print date, so every row in category 5 is also in
                // category 1.
                lbResult = !JDateEdu.isDate(poRcset.getFields(
                        JTEXPEDIENTES.getFECHARECHAZONombre()) + "") &&
                        JDateEdu.isDate(
                        poRcset.getFields(JTEXPEDIENTES.getFECHARESUELTONombre()) +
                        "") &&
                        !JDateEdu.isDate(poRcset.getFields(
                                JTEXPEDIENTES.getFECHAIMPRESIONNombre()) + "");
                break;
            case 6:
                // Categories 6 and 7, 8 and 9, and 10 and 11 are pairs that each split the
                // non-rejected rows on a single date field (revision, requirement, archived).
                lbResult = !JDateEdu.isDate(poRcset.getFields(
                        JTEXPEDIENTES.getFECHARECHAZONombre()) + "") &&
                        JDateEdu.isDate(poRcset.getFields(
                                JTEXPEDIENTES.getFECHAREVISIONNombre()) + "");
                break;
            case 7:
                lbResult = !JDateEdu.isDate(poRcset.getFields(
                        JTEXPEDIENTES.getFECHARECHAZONombre()) + "") &&
                        !JDateEdu.isDate(poRcset.getFields(
                                JTEXPEDIENTES.getFECHAREVISIONNombre()) + "");
                break;
            case 8:
                lbResult = !JDateEdu.isDate(poRcset.getFields(
                        JTEXPEDIENTES.getFECHARECHAZONombre()) + "") &&
                        JDateEdu.isDate(poRcset.getFields(
                                JTEXPEDIENTES.getFECHAENREQUENombre()) + "");
                break;
            case 9:
                lbResult = !JDateEdu.isDate(poRcset.getFields(
                        JTEXPEDIENTES.getFECHARECHAZONombre()) + "") &&
                        !JDateEdu.isDate(poRcset.getFields(
                                JTEXPEDIENTES.getFECHAENREQUENombre()) + "");
                break;

            case 10:
                lbResult = !JDateEdu.isDate(poRcset.getFields(
                        JTEXPEDIENTES.getFECHARECHAZONombre()) + "") &&
                        JDateEdu.isDate(poRcset.getFields(
                                JTEXPEDIENTES.getFECHAARCHIVADONombre()) + "");
                break;

            case 11:
                lbResult = !JDateEdu.isDate(poRcset.getFields(
                        JTEXPEDIENTES.getFECHARECHAZONombre()) + "") &&
                        !JDateEdu.isDate(poRcset.getFields(
                                JTEXPEDIENTES.getFECHAARCHIVADONombre()) + "");
                break;

            case 12:
                lbResult = JDateEdu.isDate(poRcset.getFields(
                        JTEXPEDIENTES.getFECHARECHAZONombre()) + "");
                break;
            case 13:
                // Rejected rows that are neither resolved nor printed; unlike most other cases,
                // this one requires the rejection date to be present.
                lbResult = JDateEdu.isDate(poRcset.getFields(
                        JTEXPEDIENTES.getFECHARECHAZONombre()) + "") &&
                        !JDateEdu.isDate(
                        poRcset.getFields(JTEXPEDIENTES.getFECHARESUELTONombre()) +
                        "") &&
                        !JDateEdu.isDate(poRcset.getFields(
                                JTEXPEDIENTES.getFECHAIMPRESIONNombre()) + "");
                break;
        }

        return lbResult;
    }

    /**
     * Tests the categories in a fixed order (0, 3, 1, 2, 4, 5, 13, 6 to 12) and adds the row to
     * each matching accumulator. The order only changes the sequence of calls on different
     * accumulators, and each accumulator gets the row at most once per call. For example, a
     * rejected row with no resolved or print date goes to slots 0, 12 and 13 only, because
     * categories 6 to 11 all require the row not to be rejected.
     */
    public void ProcesarLinea(JListDatos poRcset) throws Exception {

        if (mbEsLineaDeTipo(0, poRcset)) {
            maoArray[0].AnadirLinea(poRcset);
        }

        if (mbEsLineaDeTipo(3, poRcset)) {
            maoArray[3].AnadirLinea(poRcset);
        }

        if (mbEsLineaDeTipo(1, poRcset)) {
            maoArray[1].AnadirLinea(poRcset);
        }

        if (mbEsLineaDeTipo(2, poRcset)) {
            maoArray[2].AnadirLinea(poRcset);
        }

        if (mbEsLineaDeTipo(4, poRcset)) {
            maoArray[4].AnadirLinea(poRcset);
        }

        if (mbEsLineaDeTipo(5, poRcset)) {
            maoArray[5].AnadirLinea(poRcset);
        }

        if (mbEsLineaDeTipo(13, poRcset)) {
            maoArray[13].AnadirLinea(poRcset);
        }

        if (mbEsLineaDeTipo(6, poRcset)) {
            maoArray[6].AnadirLinea(poRcset);
        }

        if (mbEsLineaDeTipo(7, poRcset)) {
            maoArray[7].AnadirLinea(poRcset);
        }

        if (mbEsLineaDeTipo(8, poRcset)) {
            maoArray[8].AnadirLinea(poRcset);
        }

        if (mbEsLineaDeTipo(9, poRcset)) {
            maoArray[9].AnadirLinea(poRcset);
        }

        if (mbEsLineaDeTipo(10, poRcset)) {
            maoArray[10].AnadirLinea(poRcset);
        }

        if (mbEsLineaDeTipo(11, poRcset)) {
            maoArray[11].AnadirLinea(poRcset);
        }

        if (mbEsLineaDeTipo(12, poRcset)) {
            maoArray[12].AnadirLinea(poRcset);
        }

    }

    /**
     * plTipo indexes the array directly, so a value outside 0 to 19 throws
     * ArrayIndexOutOfBoundsException. Slots 14 to 19 get no title, so their title row is an empty
     * string.
     */
    public IListaElementos moParamImp(int plTipo) {

        String lsTitulo = "";
        // The returned collection is cast to java.util.List below; if it does not implement List,
        // a ClassCastException is thrown. The observations row is added before the title row.
        IListaElementos loResult = maoArray[plTipo].moCollecForm();
        ((List) loResult).add(new JFilaDatosDefecto(new String[] {"txtObservaciones", msDescripcionTipoInsp}));

        // Categories 1 and 5 share the same title even though category 5 also excludes printed
        // rows.
        switch (plTipo) {
            case 0:
                lsTitulo = "RELACIÓN DE TODOS LOS EXPEDIENTES";
                break;
            case 1:
                lsTitulo = "RELACIÓN DE CONFORMIDAD DE EXPEDIENTES FAVORABLES";
                break;
            case 2:
                lsTitulo = "RELACIÓN DE EXPEDIENTES NO RESUELTOS";
                break;
            case 3:
                lsTitulo = "RELACIÓN DE TODOS LOS EXPEDIENTES NO RECHAZADOS";
                break;
            case 4:
                lsTitulo = "RELACIÓN DE TODOS LOS EXPEDIENTES IMPRIMIDOS";
                break;
            case 5:
                lsTitulo = "RELACIÓN DE CONFORMIDAD DE EXPEDIENTES FAVORABLES";
                break;
            case 6:
                lsTitulo = "RELACIÓN DE EXPEDIENTES REVISADOS";
                break;
            case 7:
                lsTitulo = "RELACIÓN DE EXPEDIENTES NO REVISADOS";
                break;
            case 8:
                lsTitulo = "RELACIÓN DE EXPEDIENTES CON REQUERIMIENTOS";
                break;
            case 9:
                lsTitulo = "RELACIÓN DE EXPEDIENTES SIN REQUERIMIENTOS";
                break;

            case 10:
                lsTitulo = "RELACIÓN DE EXPEDIENTES ARCHIVADOS";
                break;

            case 11:
                lsTitulo = "RELACIÓN DE EXPEDIENTES NO ARCHIVADOS";
                break;

            case 12:
                lsTitulo = "RELACIÓN DE EXPEDIENTES RECHAZADOS";
                break;
            case 13:
                lsTitulo = "RELACIÓN DE CONFORMIDAD DE EXPEDIENTES RECHAZADOS";
                break;
        }
        ((List) loResult).add(new JFilaDatosDefecto(new String[] {"txtTitulo", lsTitulo}));
        return loResult;

    }

}

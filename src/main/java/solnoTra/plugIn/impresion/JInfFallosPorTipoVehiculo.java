/*
 * Produces a rejection-percentage report by vehicle group, with one table per inspection kind plus
 * a final totals table, and returns it as an XSL-FO string. mostrar shows a JT2IMP controller and,
 * unless it is cancelled, queues this object on the process group; getXML reads the date range
 * from moControlador. For each kind, getXML runs a JCFallosPorTipoVehiculo query with its own
 * arguments and hands it to getTabla. getTabla filters copies of the result for each vehicle
 * group, sums inspections and desfavorables from column 4, and computes percentages. addListado
 * then adds each table and lays it out. No mechanic code is requested, and the last query argument
 * is always null.
 */
package solnoTra.plugIn.impresion;

import ListDatos.ECampoError;
import ListDatos.IListDatosFiltro;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;

import dorteNia.listDatos.JListDatosXML;
import dorteNia.listDatos.JListDatosXMLMaestro;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCFallosPorTipoVehiculo;

import java.util.ArrayList;

public class JInfFallosPorTipoVehiculo extends JImpBASE {

    public void mostrar() throws Exception {
        moControlador = new JT2IMP();
        moControlador.mostrar();
        // Unlike the defect-group report, mbPresentarCodigoMecanicoSolo is left unset; the report
        // is queued only when the controller is not cancelled.
        if (!moControlador.mbCancelado) {
            JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(this);
        }
    }

    public String getInforme() {
        return null;
    }

    // añade una fila nueva con el nombre en el primer campo
    private void addList(JListDatos poList, String lsNombre) throws ECampoError {
        poList.addNew();
        poList.getFields(0).setValue(lsNombre);
        poList.update(false);
    }

    // suma el numero de inspecciones de la lista, que esta en el campo 4
    public int sumarInspecciones(JListDatos poLista) {
        return sumarInspecciones(poLista, 4);
    }

    /**
     * Sums column plCampo from moveFirst to the end. getTabla and getXML call it after each
     * filtrar to total the rows that pass, and an empty or fully filtered list gives 0.
     */
    public int sumarInspecciones(JListDatos poLista, int plCampo) {
        int lResult = 0;
        if (poLista.moveFirst()) {
            do {
                lResult += poLista.getFields(plCampo).getInteger();
            } while (poLista.moveNext());
        }
        return lResult;
    }

    /**
     * Sets two operator-0 conditions on the result column, for values D and N, joined with OR.
     * getTabla ANDs this onto a group filter, so the second count is taken only from rows that
     * already passed the group conditions.
     */
    public IListDatosFiltro getFiltroDesfavo() {
        JListDatosFiltroConj loFiltroAux = new JListDatosFiltroConj();
        // filtro para contar los desfavorables
        loFiltroAux.addCondicionAND(0, JCFallosPorTipoVehiculo.lPosiCODIGORESULTADO, "D");
        loFiltroAux.addCondicionOR(0, JCFallosPorTipoVehiculo.lPosiCODIGORESULTADO, "N");
        return loFiltroAux;
    }

    /**
     * se usa para contar los no escolares
     */
    public IListDatosFiltro getFiltroNOESCOLAR() {
        // Uses the same column and values as getFiltroESCOLAR, but with operator -3 and with both
        // conditions joined by AND.
        JListDatosFiltroConj loFiltroAux = new JListDatosFiltroConj();
        loFiltroAux.addCondicionAND(-3, JCFallosPorTipoVehiculo.lPosiCLASIUTILI, "3");
        loFiltroAux.addCondicionAND(-3, JCFallosPorTipoVehiculo.lPosiCLASIUTILI, "4");
        return loFiltroAux;
    }

    /**
     * Sets operator-0 conditions on the utilization column for values 3 and 4, joined with OR. The
     * Transporte escolar row uses this filter in place of its classification array.
     */
    public IListDatosFiltro getFiltroESCOLAR() {
        JListDatosFiltroConj loFiltroAux = new JListDatosFiltroConj();
        loFiltroAux.addCondicionAND(0, JCFallosPorTipoVehiculo.lPosiCLASIUTILI, "3");
        loFiltroAux.addCondicionOR(0, JCFallosPorTipoVehiculo.lPosiCLASIUTILI, "4");
        return loFiltroAux;
    }

    /**
     * Returns ten vehicle-group rows followed by a Totales row; each row holds the percentage, the
     * inspection count and the desfavorable count, all computed from filtered clones of
     * loEq.moList.
     */
    private JListDatos getTabla(JCFallosPorTipoVehiculo loEq) throws Exception {
        // añadir listas para los tablas
        JListDatos loListAux = new JListDatos(null, "", new String[]{"Grupo", "% Rechazo", "Nº inspecciones", "Nº Desfavorables"}, new int[]{0, 4, 1, 1}, new int[]{0});
        // Row order matters. getIndex of each row selects the array at the same position in
        // loClasificaciones, and several branches also match on these exact names. Renaming or
        // reordering rows must therefore be mirrored in the array list and in the branch tests.
        addList(loListAux, "Motocicletas");
        addList(loListAux, "Turismos particulares");
        addList(loListAux, "Resto de turismos");
        addList(loListAux, "Transporte de mercancías <=3500Kg");
        addList(loListAux, "Transporte de mercancías > 3500Kg");
        addList(loListAux, "Autobuses");
        addList(loListAux, "Remolques y semirremolques");
        addList(loListAux, "Agrícolas");
        addList(loListAux, "Otros");
        addList(loListAux, "Transporte escolar");

        // array con las clasificaciones de cada grupo de tipos de vehiculos
        ArrayList<int[]> loClasificaciones = new ArrayList<int[]>();
        // Rows 1 and 2 share classification 10 and are told apart by utilization 0 in the TURISMOS
        // branch. Row 8 lists every code of rows 0 to 7. Row 9's values are not read, because its
        // branch uses getFiltroESCOLAR.
        loClasificaciones.add(0, new int[]{4, 5});
        loClasificaciones.add(1, new int[]{10});
        loClasificaciones.add(2, new int[]{10});
        loClasificaciones.add(3, new int[]{20, 24, 27, 30, 31});
        loClasificaciones.add(4, new int[]{21, 22, 23, 25, 26, 28, 29});
        loClasificaciones.add(5, new int[]{11, 12});
        loClasificaciones.add(6, new int[]{41, 43});
        loClasificaciones.add(7, new int[]{50, 51, 52, 53, 54, 55, 56});
        loClasificaciones.add(8, new int[]{4, 5, 10, 11, 12, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 41, 43, 50, 51, 52, 53, 54, 55, 56});
        loClasificaciones.add(9, new int[]{3, 4});

        if (loListAux.moveFirst()) {
            do {
                // Each row gets a new query object whose list is a Clone of the base list. The
                // row's conditions are added to the clone's filter rather than to loEq.moList.
                JCFallosPorTipoVehiculo loFallosAux = new JCFallosPorTipoVehiculo(JDatosGeneralesP.getDatosGenerales().getServer());
                // utilizar el loEq como base
                loFallosAux.moList = loEq.moList.Clone();
                // filtro para seleccionar los grupos de vehiculos
                JListDatosFiltroConj loFiltroGrupos = new JListDatosFiltroConj();

                // OTROS, no cuenta los de transporte escolar
                if (loListAux.getFields(0).getString().equalsIgnoreCase("Otros")) {
                    // recorrer las clasificacioens
                    for (int i = 0; i < loClasificaciones.get(loListAux.getIndex()).length; i++) {
                        // For Otros, each classification code is added with arguments (0, -3), as
                        // getFiltroNOESCOLAR does, instead of the (1, 0) used by the other groups.
                        int liCC = loClasificaciones.get(loListAux.getIndex())[i];//valor de la clasificacion, ej:50
                        loFiltroGrupos.addCondicion(0, -3, JCFallosPorTipoVehiculo.lPosiCLASICONTRUC, String.valueOf(liCC));
                    }
                    loFallosAux.moList.getFiltro().addCondicion(loFiltroGrupos);
                    // NO queremos los de transporte escolar
                    loFallosAux.moList.getFiltro().addCondicion(getFiltroNOESCOLAR());
                    // The total must be summed after this first filtrar and before the
                    // desfavorable condition is ANDed on; otherwise it would count only the
                    // desfavorables.
                    loFallosAux.moList.filtrar();
                    // calcular inspecciones totales
                    int liTotales = sumarInspecciones(loFallosAux.moList);
                    // aplicar filtro
                    loFallosAux.moList.getFiltro().addCondicionAND(getFiltroDesfavo());
                    // recuento de desfavorables
                    loFallosAux.moList.filtrar();
                    // Counts inspections only in rows that pass both the group conditions and the
                    // desfavorable condition.
                    int liDesfavorable = sumarInspecciones(loFallosAux.moList);
                    // Porcentaje
                    double ldPorcent = 0;
                    if (liTotales != 0) {
                        // The division is done in double. For example, 7 desfavorables over 30
                        // inspections gives 700 / 30 = 23.33. A
                        // liTotales of 0 leaves the percentage at 0.
                        ldPorcent = (liDesfavorable * 100.0) / liTotales;
                    }
                    // The values go into the current group row of loListAux, and update(false)
                    // stores them before the loop calls moveNext.
                    loListAux.getFields().get(1).setValue(ldPorcent);
                    loListAux.getFields().get(2).setValue(liTotales);
                    loListAux.getFields().get(3).setValue(liDesfavorable);
                    loListAux.update(false);

                } // SI es TRANSPORTE ESCOLAR
                else if (loListAux.getFields(0).getString().equalsIgnoreCase("Transporte escolar")) {
                    // School transport is selected only by the utilization filter, with no
                    // classification-code condition.
                    loFallosAux.moList.getFiltro().addCondicion(getFiltroESCOLAR());
                    loFallosAux.moList.filtrar();
                    // calcular inspecciones totales
                    int liTotales = sumarInspecciones(loFallosAux.moList);
                    // aplicar filtro
                    loFallosAux.moList.getFiltro().addCondicionAND(getFiltroDesfavo());
                    // recuento de desfavorables
                    loFallosAux.moList.filtrar();
                    int liDesfavorable = sumarInspecciones(loFallosAux.moList);
                    // Porcentaje
                    double Porcent = 0;
                    if (liTotales != 0) {
                        Porcent = (liDesfavorable * 100.0) / liTotales;
                    }
                    loListAux.getFields().get(1).setValue(Porcent);
                    loListAux.getFields().get(2).setValue(liTotales);
                    loListAux.getFields().get(3).setValue(liDesfavorable);
                    loListAux.update(false);
                } // TURISMOS
                else if (loClasificaciones.get(loListAux.getIndex())[0] == 10) {
                    // El resto de turismos excluye la clasificacion de utilizacion 0
                    if (loListAux.getFields().get(0).getString().equalsIgnoreCase("Resto de turismos")) {
                        // recorrer las clasificacioens
                        for (int i = 0; i < loClasificaciones.get(loListAux.getIndex()).length; i++) {
                            int liCC = loClasificaciones.get(loListAux.getIndex())[i];//valor de la clasificacion, ej:50
                            // Resto puts operator -3 on utilization 0, while Turismos particulares
                            // puts operator 0 on the same value, so the two rows split
                            // classification 10 by that value. Resto also adds the non-school
                            // filter.
                            loFiltroGrupos.addCondicion(1, 0, JCFallosPorTipoVehiculo.lPosiCLASICONTRUC, String.valueOf(liCC));
                        }
                        loFallosAux.moList.getFiltro().addCondicion(loFiltroGrupos);
                        loFallosAux.moList.getFiltro().addCondicion(0, -3, JCFallosPorTipoVehiculo.lPosiCLASIUTILI, String.valueOf("0"));
                        // NO queremos los de transporte escolar
                        loFallosAux.moList.getFiltro().addCondicion(getFiltroNOESCOLAR());
                        loFallosAux.moList.filtrar();
                    } // aqui solo la clasificacion de utilizacion 0
                    else {
                        // recorrer las clasificacioens
                        for (int i = 0; i < loClasificaciones.get(loListAux.getIndex()).length; i++) {
                            int liCC = loClasificaciones.get(loListAux.getIndex())[i];//valor de la clasificacion, ej:50
                            loFiltroGrupos.addCondicion(1, 0, JCFallosPorTipoVehiculo.lPosiCLASICONTRUC, String.valueOf(liCC));
                        }
                        // Here the utilization condition goes inside loFiltroGrupos itself, and no
                        // non-school filter is added.
                        loFiltroGrupos.addCondicion(0, 0, JCFallosPorTipoVehiculo.lPosiCLASIUTILI, String.valueOf(0));
                        loFallosAux.moList.getFiltro().addCondicion(loFiltroGrupos);
                        loFallosAux.moList.filtrar();
                    }
                    // calcular inspecciones totales
                    int liTotales = sumarInspecciones(loFallosAux.moList);
                    // aplicar filtro
                    loFallosAux.moList.getFiltro().addCondicionAND(getFiltroDesfavo());
                    // recuento de desfavorables
                    loFallosAux.moList.filtrar();
                    // The same two-pass count as in the other branches: the total after the first
                    // filtrar, and the desfavorables after the second.
                    int liDesfavorable = sumarInspecciones(loFallosAux.moList);
                    // Porcentaje
                    double Porcent = 0;
                    if (liTotales != 0) {
                        Porcent = (liDesfavorable * 100.0) / liTotales;
                    }
                    loListAux.getFields().get(1).setValue(Porcent);
                    loListAux.getFields().get(2).setValue(liTotales);
                    loListAux.getFields().get(3).setValue(liDesfavorable);
                    loListAux.update(false);
                } // RESTO DE GRUPOS, EXCEPTO TRANSP.ESCOLAR
                else {
                    // recorrer las clasificacioens
                    for (int i = 0; i < loClasificaciones.get(loListAux.getIndex()).length; i++) {
                        // For the remaining groups, codes are joined with arguments (1, 0), and
                        // the non-school filter is added as a separate condition.
                        int liCC = loClasificaciones.get(loListAux.getIndex())[i];//valor de la clasificacion, ej:50
                        loFiltroGrupos.addCondicion(1, 0, JCFallosPorTipoVehiculo.lPosiCLASICONTRUC, String.valueOf(liCC));
                    }
                    // NO queremos los de transporte escolar
                    loFallosAux.moList.getFiltro().addCondicion(loFiltroGrupos);
                    loFallosAux.moList.getFiltro().addCondicion(getFiltroNOESCOLAR());

                    loFallosAux.moList.filtrar();
                    // calcular inspecciones totales
                    int liTotales = sumarInspecciones(loFallosAux.moList);
                    // aplicar filtro
                    loFallosAux.moList.getFiltro().addCondicionAND(getFiltroDesfavo());
                    // recuento de desfavorables
                    loFallosAux.moList.filtrar();
                    int liDesfavorable = sumarInspecciones(loFallosAux.moList);

                    // Porcentaje
                    double Porcent = 0;
                    if (liTotales != 0) {
                        Porcent = (liDesfavorable * 100.0) / liTotales;
                    }
                    loListAux.getFields().get(1).setValue(Porcent);
                    loListAux.getFields().get(2).setValue(liTotales);
                    loListAux.getFields().get(3).setValue(liDesfavorable);
                    loListAux.update(false);
                }
            } while (loListAux.moveNext());
        }

        // Sacar Totales  
        int liTotales = sumarInspecciones(loListAux, 2);
        int liDesfavorable = sumarInspecciones(loListAux, 3);
        // addNew comes after both sums, so the Totales row is not counted in itself.
        loListAux.addNew();
        // Porcentaje
        double Porcent = 0;
        // The percentage comes from the summed counts, not from averaging row percentages. For
        // example, rows with 10 of 100 and 1 of 50 give 1100 / 150 = 7.33, not the 6.00 average of
        // 10 and 2.
        if (liTotales != 0) {
            Porcent = (liDesfavorable * 100.0) / liTotales;
        }
        loListAux.getFields(0).setValue("Totales...");
        loListAux.getFields(1).setValue(Porcent);
        loListAux.getFields(2).setValue(liTotales);
        loListAux.getFields(3).setValue(liDesfavorable);
        loListAux.update(false);

        return loListAux;
    }

    /**
     * Builds eight tables, one per query argument set, and then a totals table. The title is set
     * only on the first listing, Periódicas.
     */
    public String getXML() throws Exception {
        //Estadística de % Rechazo por grupo
        JListDatosXMLMaestro loListXML = new JListDatosXMLMaestro();
        JListDatosXML loList;
        JCFallosPorTipoVehiculo loEq;
        // periodicas
        loEq = new JCFallosPorTipoVehiculo(JDatosGeneralesP.getDatosGenerales().moServer);
        // Each block uses a new JCFallosPorTipoVehiculo in which only the third to fifth arguments
        // change; the heading passed to addListado labels the resulting table.
        loEq.crearSelect(moControlador.msFecha1, moControlador.msFecha2, String.valueOf(0), null, null, null);
        loEq.refrescar(false, false);
        loList = addListado(loListXML, getTabla(loEq), "Periódicas");
        loList.getFormato().setTitulo(" Estadística de % Rechazo por grupo, desde " + moControlador.msFecha1 + " hasta " + moControlador.msFecha2);
        // C.P.
        loEq = new JCFallosPorTipoVehiculo(JDatosGeneralesP.getDatosGenerales().moServer);
        loEq.crearSelect(moControlador.msFecha1, moControlador.msFecha2, String.valueOf(7), null, null, null);
        loEq.refrescar(false, false);
        loList = addListado(loListXML, getTabla(loEq), "Reformas con proyecto");
        // S.P.
        loEq = new JCFallosPorTipoVehiculo(JDatosGeneralesP.getDatosGenerales().moServer);
        loEq.crearSelect(moControlador.msFecha1, moControlador.msFecha2, String.valueOf(56), null, null, null);
        loEq.refrescar(false, false);
        loList = addListado(loListXML, getTabla(loEq), "Reformas sin proyecto");
        // DUPLICADOS
        loEq = new JCFallosPorTipoVehiculo(JDatosGeneralesP.getDatosGenerales().moServer);
        loEq.crearSelect(moControlador.msFecha1, moControlador.msFecha2, "6", "78", "83", null);
        loEq.refrescar(false, false);
        loList = addListado(loListXML, getTabla(loEq), "Duplicados");
        // CAMBIO SERVICIO
        loEq = new JCFallosPorTipoVehiculo(JDatosGeneralesP.getDatosGenerales().moServer);
        loEq.crearSelect(moControlador.msFecha1, moControlador.msFecha2, "14", "15", null, null);
        loEq.refrescar(false, false);
        loList = addListado(loListXML, getTabla(loEq), "Cambio servicio");
        // PREVIO MATRICULACION USADOS
        loEq = new JCFallosPorTipoVehiculo(JDatosGeneralesP.getDatosGenerales().moServer);
        loEq.crearSelect(moControlador.msFecha1, moControlador.msFecha2, "3", null, null, null);
        loEq.refrescar(false, false);
        loList = addListado(loListXML, getTabla(loEq), "Previas a matriculación de vehículos de importación usados");
        // PREVIO MATRICULACION EXCEPTO LO ANTERIOR
        loEq = new JCFallosPorTipoVehiculo(JDatosGeneralesP.getDatosGenerales().moServer);
        loEq.crearSelect(moControlador.msFecha1, moControlador.msFecha2, "2", null, null, null);
        loEq.refrescar(false, false);
        loList = addListado(loListXML, getTabla(loEq), "  Previas a matriculación excepto el punto anterior");
        // VERIFCACIONES DE TAXIMETROS
        loEq = new JCFallosPorTipoVehiculo(JDatosGeneralesP.getDatosGenerales().moServer);
        loEq.crearSelect(moControlador.msFecha1, moControlador.msFecha2, String.valueOf(31), null, null, null);
        loEq.refrescar(false, false);
        loList = addListado(loListXML, getTabla(loEq), "Verificaciones de Aparatos Taxímetros");

        // Sacar Totales  
        loEq = new JCFallosPorTipoVehiculo(JDatosGeneralesP.getDatosGenerales().moServer);
        // seleccionar todos los vehiculos de la fecha
        loEq.crearSelect(moControlador.msFecha1, moControlador.msFecha2, null, null, null, null);
        loEq.refrescar(false, false);
        JListDatos loListDatos = new JListDatos(null, "", new String[]{"", ""}, new int[]{0, 0}, new int[]{0, 1});
        loListDatos.addNew();
        // 1)TOTALES
        int ltotales = sumarInspecciones(loEq.moList);
        // The overall total is summed before any condition is added to loEq.moList. The next step
        // filters that same list, so this order must be kept.
        loListDatos.getFields(0).setValue("Totales de inspecciones");
        loListDatos.getFields(1).setValue(ltotales);
        loListDatos.update(false);
        // 2) totales periodicas
        loListDatos.addNew();
        // Filters on column position 0 with operator 0 and value 0, and ltotalesperiodicas is
        // summed from the rows that remain.
        loEq.moList.getFiltro().addCondicionAND(0, 0, String.valueOf(0));
        loEq.moList.filtrar();
        int ltotalesperiodicas = sumarInspecciones(loEq.moList);
        loListDatos.getFields(0).setValue("Totales de periódicas");
        loListDatos.getFields(1).setValue(ltotalesperiodicas);
        loListDatos.update(false);
        // 3) totales de NO periodicas de total-periodicas
        loListDatos.addNew();
        loListDatos.getFields(0).setValue("Totales de NO periódicas");
        // The NO periódicas count is derived as a difference rather than queried. For example, 500
        // total and 320 periodic give 180.
        loListDatos.getFields(1).setValue(ltotales - ltotalesperiodicas);
        loListDatos.update(false);

        loList = loListXML.addListDatos(loListDatos);
        // Fin Totales
        loList.getFormato().setPagina(29.7, 21, 2, 2, 2, 2);
        formatearListado(loList, 18.5, "Totales", true);
        loList.getFormato().setLong(0, 6);
        loList.getFormato().setLong(1, 3);

        return loListXML.getXSLFOtoString();
    }

    // crea listado y da formato a los titulos y las columnas 
    private JListDatosXML addListado(JListDatosXMLMaestro loListXML, JListDatos loListAux, String psFiltro) throws Exception {
        // Adds the table to the master and sets the page, the heading from psFiltro, and the
        // widths of the four getTabla columns: 6 for the group name, 3 for the percentage and 4.5
        // for each count.
        JListDatosXML loList = loListXML.addListDatos(loListAux);
        loList.getFormato().setPagina(29.7, 21, 2, 2, 2, 2);
        formatearListado(loList, 18.5, psFiltro, true);
        loList.getFormato().setLong(0, 6);
        loList.getFormato().setLong(1, 3);
        loList.getFormato().setLong(2, 4.5);
        loList.getFormato().setLong(3, 4.5);
        return loList;
    }
}

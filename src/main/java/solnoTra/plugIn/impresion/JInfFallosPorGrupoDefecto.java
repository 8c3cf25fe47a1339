/*
 * Builds a rejection-statistics report by defect group for a date range and an optional mechanic
 * code, and returns it as an XSL-FO string. mostrar shows a JT2IMP controller with the
 * mechanic-code option enabled and, unless it is cancelled, queues this object on the process
 * group. getXML reads msFecha1, msFecha2 and msCodigoMecanicoSolo from moControlador, which only
 * mostrar assigns here, so mostrar must run first. getXML stacks three listings in one master:
 * overall totals, the percentage of rejection per defect group, and defect percentages grouped
 * under each vehicle type.
 */
package solnoTra.plugIn.impresion;

import ListDatos.JListDatos;

import dorteNia.listDatos.JListDatosXML;
import dorteNia.listDatos.JListDatosXMLMaestro;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCDefectos;
import solnoTra.plugIn.impresion.estadistica.JRellenoGruposDefectos;
import solnoTra.plugIn.impresion.estadistica.JTFORMGRUPOSDEFECTOS;
import solnoTra.plugIn.impresion.estadistica.JTIPOVEHICULO;
import solnoTra.plugIn.impresion.estadistica.Trabajador;

import java.awt.Font;

import utiles.JCadenas;
import utiles.JFormat;

public class JInfFallosPorGrupoDefecto extends JImpBASE {

    public void mostrar() throws Exception {
        moControlador = new JT2IMP();
        // Enables the single-mechanic option so that msCodigoMecanicoSolo can be filled; that
        // value is later passed to both queries and to the title.
        moControlador.mbPresentarCodigoMecanicoSolo = true;
        moControlador.mostrar();
        if (!moControlador.mbCancelado) {
            // When the controller reports mbCancelado, nothing is queued and no report is built.
            JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(this);
        }
    }

    /**
     * Adds the integer value of column plCampo over every row, moving the list cursor from first
     * to last; an empty list gives 0.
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

    public String getInforme() {
        return null;
    }

    public String getXML() throws Exception {
        //Estadística por grupos de defectos
        JListDatosXMLMaestro loListXML = new JListDatosXMLMaestro();
        JListDatosXML loList;
        //Defectos graves por grupo
        JTFORMGRUPOSDEFECTOS loEq = new JTFORMGRUPOSDEFECTOS(JDatosGeneralesP.getDatosGenerales().moServer);
        // The same date range and mechanic code are passed to JCDefectos further down, so both
        // sections cover the same inspections.
        loEq.crearSelect(moControlador.msFecha1, moControlador.msFecha2, null, null, null, moControlador.msCodigoMecanicoSolo);
        loEq.refrescar(false, false);
        JRellenoGruposDefectos loRelleno = new JRellenoGruposDefectos();
        // The returned Trabajador carries moTotales, which supplies the inspection total and
        // rejection percentage for the totals block and also lTotalInsp, the divisor for every
        // defect percentage.
        Trabajador loTrab = loRelleno.getRellenarIntermedias(loEq);
        // Totales
        JListDatos loListDatos = new JListDatos(null, "", new String[]{"", ""}, new int[]{0, 0}, new int[]{0, 1});
        loListDatos.addNew();
        loListDatos.getFields(0).setValue("Total de inspecciones " + String.valueOf(loTrab.moTotales.getInspTOTAL()));
        loListDatos.getFields(1).setValue("% Rechazo " + JFormat.msFormatearDouble(loTrab.moTotales.getInspGrav100TOTAL(), "0.00"));
        loListDatos.update(false);
        loListDatos.addNew();
        // A blank row separates the totals from the next listing.
        loListDatos.getFields(0).setValue("  ");
        loListDatos.update(false);
        loList = loListXML.addListDatos(loListDatos);
        // The mechanic part of the title is added only when msCodigoMecanicoSolo is not empty.
        loList.getFormato().setTitulo(" Estadística por grupos de defectos, desde " + moControlador.msFecha1 + " hasta " + moControlador.msFecha2 + (JCadenas.isVacio(moControlador.msCodigoMecanicoSolo) ? "" : " de mecánico " + moControlador.msCodigoMecanicoSolo));
        loList.getFormato().setPagina(21, 29.7, 0.2, 0.2, 0.2, 0.2);
        formatearListado(loList, 28, "Totales", true);
        loList.getFormato().setLong(0, 6);
        loList.getFormato().setLong(1, 6);

        // Porcentaje del fallos grave
        loListDatos = loRelleno.getList100Rechazos(loTrab);
        loListDatos.addNew();
        loListDatos.getFields(0).setValue("  ");
        loListDatos.update(false);
        loList = loListXML.addListDatos(loListDatos);
        formatearListado(loList, 28, "% Rechazo por grupos defectos", true);
        // Each column gets width 1.3 and alignment 4 here; column 0 is reset after the loop to
        // width 3.3 and alignment 0, so those two calls must stay after the loop.
        for (int i = 0; i < loListDatos.getFields().size(); i++) {
            if (i >= loListDatos.getFields().size() - 8) {
                loList.getFormato().setLong(i, 1.3);
            } else {
                loList.getFormato().setLong(i, 1.3);
            }
            loList.getFormato().setAlineacionBD(i, 4);
        }

        loList.getFormato().setLong(0, 3.3);
        loList.getFormato().setAlineacionBD(0, 0);

        loList.getFormato().setFuenteCabezera(new Font("Dialog", Font.BOLD, 6));
        loList.getFormato().setFuenteCuerpo(new Font("Dialog", Font.PLAIN, 6));
        loList.getFormato().setFuentePie(new Font("Dialog", Font.BOLD, 6));
        loList.getFormato().setFilasPie(2);

        //todos defectos
        JCDefectos loDefectos = new JCDefectos(JDatosGeneralesP.getDatosGenerales().getServer());
        loDefectos.crearSelect(moControlador.msFecha1, moControlador.msFecha2, null, null, null, moControlador.msCodigoMecanicoSolo);
        loDefectos.refrescar(false, false);
        // Sorting by group and then by group number fixes the order of the defect rows under each
        // vehicle type, because the loop below keeps list order.
        loDefectos.getList().ordenar(new int[]{JCDefectos.lPosiGRUPO, JCDefectos.lPosiGRUPONUMERO});

        int lTotalInsp = loTrab.moTotales.getInspTOTAL();

        loListDatos = new JListDatos(null, "", new String[]{"Defecto", "% Rechazo"}, new int[]{0, 0}, new int[]{0, 1});
        JTIPOVEHICULO loTipoVeh = new JTIPOVEHICULO();
        // For each vehicle type index i, a header row with the type name is added; then the whole
        // defect list is scanned, and only defects whose CC and CU values map to i are added under
        // that header.
        for (int i = 0; i < loTipoVeh.getTipoVehiculoSize(); i++) {
            //Tipo de Vehículo
            loListDatos.addNew();
            loListDatos.getFields(0).setValue(loTipoVeh.getTipoVehiculo(i));
            loListDatos.update(false);
            if (loDefectos.moveFirst()) {
                do {
                    if (loTipoVeh.getTipoVehiculo(loDefectos.getField(JCDefectos.lPosiCC).getInteger(), loDefectos.getField(JCDefectos.lPosiCU).getInteger()) == i) {
                        //Defecto
                        loListDatos.addNew();
                        loListDatos.getFields(0).setValue("Defecto " + loDefectos.getField(JCDefectos.lPosiGRUPO).getString() + "." + loDefectos.getField(JCDefectos.lPosiGRUPONUMERO).getString());
                        // The percentage is taken over all inspections of the period, not over the
                        // vehicle type. For example, NUMERO 3 with 120 inspections gives 300 / 120
                        // = 2.50.
                        loListDatos.getFields(1).setValue(JFormat.msFormatearDouble(loDefectos.getField(JCDefectos.lPosiNUMERO).getDouble() * 100 / lTotalInsp, "0.00"));
                        loListDatos.update(false);
                    }
                } while (loDefectos.moveNext());
            }
        }
        loList = loListXML.addListDatos(loListDatos);
        formatearListado(loList, 28, "% Rechazo por defectos", true);
        loList.getFormato().setLong(0, 6);
        loList.getFormato().setLong(1, 6);
        return loListXML.getXSLFOtoString();
    }
}

/*
 * Builds the same waiting-time report as the engine-type version, but each row is keyed by two
 * zero-padded classification codes followed by the engine type. mostrar collects the date range,
 * interval kind, mechanic code and workshop flag from a JT2IMP dialog and queues the object only
 * when accepted. getXML reads those fields and moControlador afterwards, so mostrar must run
 * first. getXML tallies each inspection into one of six count/time column pairs on its row,
 * averages the times and sorts the rows by key. It then appends a totals row and returns a header
 * list and the detail list as XSL-FO.
 */
package solnoTra.plugIn.impresion;

import ListDatos.JListDatos;

import dorteNia.listDatos.JListDatosXML;
import dorteNia.listDatos.JListDatosXMLMaestro;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCInspecciones;
import solnoTra.util.JUtil;

import java.awt.Font;

import utiles.JDateEdu;

public class JInfTiemposMediosTipoMotorYClasif extends JImpBASE {

    /**
     * Start of the inspection date range given to the query; filled only when the dialog is
     * accepted.
     */
    public JDateEdu moFecha1;
    public JDateEdu moFecha2;
    /**
     * 0 takes the start date from inspection field 9 and any other value from field 10; it also
     * changes the title wording.
     */
    public int mlTipoIntervalo = 0;
    /**
     * An empty string disables the mechanic filter on field 11.
     */
    public String msCodigoMecanico = "";
    /**
     * When true, only inspections with field 12 equal to "1" are kept.
     */
    public boolean mbSoloTalleres = false;

    @Override
    public void mostrar() throws Exception {
        this.moControlador = new JT2IMP();
        this.moControlador.mbPresentarEsSoloTalleres = true;
        this.moControlador.mbPresentarCodigoMecanicoSolo = true;
        this.moControlador.mbPresentarOpcionFechas = true;
        this.moControlador.mostrar();
        // A cancelled dialog leaves the fields untouched and queues nothing.
        if (!this.moControlador.mbCancelado) {
            this.moFecha1 = new JDateEdu(this.moControlador.msFecha1);
            this.moFecha2 = new JDateEdu(this.moControlador.msFecha2);
            this.mlTipoIntervalo = this.moControlador.mlIntervaloFEchas;
            this.msCodigoMecanico = this.moControlador.msCodigoMecanicoSolo;
            this.mbSoloTalleres = this.moControlador.mbEsSoloTalleres;
            // Runs after all fields are copied, since getXML depends on them.
            JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(this);
        }
    }

    @Override
    public String getInforme() {
        return null;
    }

    @Override
    public String getXML() throws Exception {
        int i;
        JListDatos loLista;
        JListDatosXMLMaestro loListXML;
        JListDatos loListaAux;
        JListDatosXML loListImp;
        JDateEdu loDate;
        JCInspecciones loInsp = new JCInspecciones(JDatosGeneralesP.getDatosGenerales().moServer);
        int lColumnaNumero;
        int lColumnaTiempo;
        boolean lbSeguridad;
        boolean lbRuido;
        int lOrden;
        int lDif;
        // Sums for columns 0-6; index 0 picks up the name column but is replaced by the
        // "Totales..." label.
        int[] laTotales = new int[7];
        // Loads every inspection in the date range; the optional conditions below then narrow the
        // loaded list.
        loInsp.crearSelectConDatosMatricula(this.moFecha1, this.moFecha2);
        loInsp.refrescar(false, false);
        if (!this.msCodigoMecanico.equals("")) {
            loInsp.getList().getFiltro().addCondicion(0, 0, 11, this.msCodigoMecanico);
        }
        if (mbSoloTalleres) {
            loInsp.getList().getFiltro().addCondicion(0, 0, 12, "1");
        }
        // With no condition added, filtrar is skipped and all loaded rows count.
        if (loInsp.getList().getFiltro().mbAlgunaCond()) {
            loInsp.getList().filtrar();
        }
        // Key column 0 holds classification plus engine type. Counts sit in columns 1-6 and time
        // sums in 7-12, each exactly six columns after its count, which the averaging loop relies
        // on.
        loLista = new JListDatos(null, "", new String[]{"Clasif. / Tipo motor", "Nº 1º Segur.", "Nº 1º Segur. + Ruidos", "Nº 1º Ruidos Solo", "Nº 2º Segur.", "Nº 2º Segur. + Ruidos", "Nº 2º Ruidos Solo", "Tiempo 1º Segur.", "Tiempo 1º Segur. + Ruidos", "Tiempo 1º Ruidos Solo", "Tiempo 2º Segur.", "Tiempo 2º Segur. + Ruidos", "Tiempo 2º Ruidos Solo"}, new int[]{0, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0}, new int[]{0}, new String[]{"Clasif / Tipo motor", "Segur.", "Segur. + Ruidos", "Ruidos Solo", "Segur.", "Segur. + Ruidos", "Ruidos Solo", "Segur.", "Segur. + Ruidos", "Ruidos Solo", "Segur.", "Segur. + Ruidos", "Ruidos Solo"});
        if (loInsp.moList.moveFirst()) {
            do {
                // One row per distinct getNombreFila value: an existing row is reused and a
                // missing one is appended.
                if (!loLista.buscar(0, new int[]{0}, new String[]{this.getNombreFila(loInsp)})) {
                    loLista.addNew();
                    loLista.getFields(0).setValue(this.getNombreFila(loInsp));
                }
                if (this.mlTipoIntervalo == 0) {
                    loDate = loInsp.getList().getFields(9).getDateEdu();
                } else {
                    loDate = loInsp.getList().getFields(10).getDateEdu();
                }
                lDif = 0;
                // Start dates not later than 1950-01-01 give no time, but the inspection is still
                // counted with 0 added.
                if (loDate.compareTo(new JDateEdu(1950, 1, 1)) == 1) {
                    // JDateEdu.diff with unit selector 13 between the field 2 date and the start
                    // date, cast to int.
                    lDif = (int) JDateEdu.diff(13, loInsp.getList().getFields(2).getDateEdu(), loDate);

                }
                // Safety when field 13 or field 14 is above zero; noise when field 15 is not
                // empty.
                lbSeguridad = loInsp.getList().getFields(13).getDouble() > 0 || loInsp.getList().getFields(14).getDouble() > 0;
                lbRuido = !loInsp.getList().getFields(15).isVacio();
                lOrden = loInsp.getList().getFields(3).getInteger();
                // With neither safety nor noise, these first safety-only columns are used
                // regardless of the order.
                lColumnaNumero = 1;
                lColumnaTiempo = 7;


                // Field 3 decides first (1 or less) or second; for example, noise only with order
                // 1 lands in count column 3 and time column 9.
                if (lbSeguridad && lbRuido) {
                    if (lOrden <= 1) {
                        //Primera con seguridad y ruido:
                        lColumnaNumero = 2;
                        lColumnaTiempo = 8;
                    } else {
                        //Segunda:
                        lColumnaNumero = 5;
                        lColumnaTiempo = 11;
                    }
                }
                if (lbSeguridad && !lbRuido) {
                    if (lOrden <= 1) {
                        //Primera solo seguridad:
                        lColumnaNumero = 1;
                        lColumnaTiempo = 7;
                    } else {
                        lColumnaNumero = 4;
                        lColumnaTiempo = 10;
                    }
                }
                if (!lbSeguridad && lbRuido) {
                    if (lOrden <= 1) {
                        //Primera solo ruido:
                        lColumnaNumero = 3;
                        lColumnaTiempo = 9;
                    } else {
                        lColumnaNumero = 6;
                        lColumnaTiempo = 12;
                    }
                }
                // Increments the count, adds lDif to the paired time sum and writes the row back.
                loLista.getFields(lColumnaNumero).setValue(loLista.getFields(lColumnaNumero).getInteger() + 1);
                loLista.getFields(lColumnaTiempo).setValue(loLista.getFields(lColumnaTiempo).getInteger() + lDif);
                loLista.update(false);
            } while (loInsp.moList.moveNext());
        }
        loLista.ordenar(new int[]{0, 2});
        if (loLista.moveFirst()) {
            do {
                // Counts are totalled before the time cells are averaged; time columns are not
                // totalled at all.
                for (i = 0; i < 7; i++) {
                    laTotales[i] += loLista.getFields(i).getInteger();
                }
                for (i = 7; i <= 12; i++) {
                    // Integer division of time sum by count, formatted by JUtil.getTiempo; for
                    // example, a sum of 90 over 4 gives 22. Zero-count cells are skipped, avoiding
                    // division by zero.
                    if (loLista.getFields(i - 6).getInteger() > 0) {
                        loLista.getFields(i).setValue(JUtil.getTiempo(loLista.getFields(i).getInteger() / loLista.getFields(i - 6).getInteger()));
                    }
                }
                loLista.update(false);
            } while (loLista.moveNext());
        }
        // Sorting by name happens before the totals row is appended, so totals stay last. The zero
        // padding makes codes sort numerically: "05" comes before "12", whereas "5" would follow
        // "12".
        loLista.ordenar(0);        
        loLista.addNew();
        for (i = 0; i < 7; i++) {
            loLista.getFields(i).setValue(laTotales[i]);
        }
        loLista.getFields(0).setValue("Totales...");
        loLista.update(false);

        loListXML = new JListDatosXMLMaestro();
        // A row-less header list whose column titles group the detail columns beneath.
        loListaAux = new JListDatos(null, "", new String[]{"", "Número de Primeras", "Número de Segundas", "Tiempo de Primeras", "Tiempo de Segundas"}, new int[]{2, 2, 2, 2, 2}, new int[]{0});
        loListImp = loListXML.addListDatos(loListaAux);
        loListImp.getFormato().setTitulo("Estación " + JDatosGeneralesP.getDatosGenerales().getItv() + ". Tiempo de espera " + (this.mlTipoIntervalo == 0 ? " desde alta insp." : "desde inicio insp.") + " por tipos de motor y clasificación ");
        JImpBASE.formatearListado(loListImp, 28, this.moControlador.getTitulo2(), true);
        loListImp.getFormato().setFuenteCuerpo(new Font("Dialog", Font.PLAIN, 8));
        loListImp.getFormato().setNumeroPaginaVisible(true);
        loListImp.getFormato().setPagina(21, 29.7, 1, 1, 1, 1);
        loListImp.getFormato().setAutoformato(1);
        // Widths match the detail list: 3 for the name column, and 6 covering three detail columns
        // of width 2 each.
        loListImp.getFormato().setLong(0, 3);
        loListImp.getFormato().setLong(1, 6);
        loListImp.getFormato().setLong(2, 6);
        loListImp.getFormato().setLong(3, 6);
        loListImp.getFormato().setLong(4, 6);

        loListImp = loListXML.addListDatos(loLista);
        loListImp.getFormato().setAutoformato(1);
        loListImp.getFormato().setLong(0, 3);
        loListImp.getFormato().setLong(1, 2);
        loListImp.getFormato().setLong(2, 2);
        loListImp.getFormato().setLong(3, 2);
        loListImp.getFormato().setLong(4, 2);
        loListImp.getFormato().setLong(5, 2);
        loListImp.getFormato().setLong(6, 2);
        loListImp.getFormato().setLong(7, 2);
        loListImp.getFormato().setLong(8, 2);
        loListImp.getFormato().setLong(9, 2);
        loListImp.getFormato().setLong(10, 2);
        loListImp.getFormato().setLong(11, 2);
        loListImp.getFormato().setLong(12, 2);
        // A single footer row, the totals row added last.
        loListImp.getFormato().setFilasPie(1);
        return loListXML.getXSLFOtoString();
    }

    private String getNombreFila(JCInspecciones poInsp) {
        String lsResult;
        lsResult = poInsp.getList().getFields(16).getString();
        // Fuel codes D, G/C and G/S from field 16 become labels; other values pass through
        // unchanged.
        if ("D".equals(lsResult)) {
            lsResult = "Diesel";
        }
        if ("G/C".equals(lsResult)) {
            lsResult = "Gasolina  Catalizada";
        }
        if ("G/S".equals(lsResult)) {
            lsResult = "Gasolina Sin  Catalizar";
        }
        String lsClasif= "";
        String lsAux= poInsp.getList().getFields(18).getString();
        // Left-pads to two characters, so "4" becomes "04" and an empty value becomes "00"; a
        // value longer than two characters makes substring throw.
        lsAux= "00".substring(lsAux.length())+lsAux;
        lsClasif+= lsAux;
        lsAux= poInsp.getList().getFields(19).getString();
        lsAux= "00".substring(lsAux.length())+lsAux;        
        lsClasif+= lsAux;        
        
        // For example, field 18 "4", field 19 "12" and fuel "D" give "0412 Diesel".
        lsResult= lsClasif+" "+lsResult;
        return lsResult;
    }
}

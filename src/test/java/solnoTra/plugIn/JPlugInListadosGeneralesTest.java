/*
 * Exercises the Consultas queries and listings against the database prepared by JPruebaBD, each
 * test adding its own inspections numbered from 9641 upwards and then reading the query's list or
 * the listing's XSL-FO. ini creates inspection 9641 of 14/9/2026 and sets its FPINS, noise amount
 * and NUMEROINSPECCION. fin removes the rows some tests insert directly and then calls
 * JPruebaBD.borrar. Several tests use ranges from December 2025 to January 2026 while their
 * inspections are stored in the 2026 table.
 */
package solnoTra.plugIn;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import solnoTra.JDatosGeneralesP;
import solnoTra.factMensual.JPruebaBD;
import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.JInfListadoPeriodicas;
import solnoTra.plugIn.impresion.JInfRegistroExpedientes;
import solnoTra.plugIn.impresion.JInfRuidos;
import solnoTra.plugIn.impresion.JInfTiemposMediosDeInspecEnIntervalos;
import solnoTra.plugIn.impresion.JInfTotales;
import solnoTra.plugIn.impresion.consultas.JCEstadisticaUltimaEstacionFinal;
import solnoTra.plugIn.impresion.consultas.JCEstadisticasMecanicos;
import solnoTra.plugIn.impresion.consultas.JCFallosPorTipoVehiculo;
import solnoTra.plugIn.impresion.consultas.JCINSPECCIONESPublicidad;
import solnoTra.plugIn.impresion.consultas.JCInspTotales;
import solnoTra.plugIn.impresion.consultas.JCInspTotalesClasif;
import solnoTra.plugIn.impresion.consultas.JCInspecciones;
import solnoTra.plugIn.impresion.consultas.JCMecanicos;
import solnoTra.plugIn.impresion.consultas.JCRegistroExpedientes;
import solnoTra.plugIn.impresion.consultas.JCResumenEconomico;
import utiles.JDateEdu;

/** Consultas: the periodic-inspections listing and the noise listing, as XSL-FO and as PDF files. */
public class JPlugInListadosGeneralesTest {
    @BeforeClass
    public static void ini() throws Exception {
        JPruebaBD.iniciar();
        JPruebaBD.inspeccion(9641, "9641LST", "2026-09-14", 30);
        // FPINS 14/9/2027 falls inside the September 2027 range of the periodic listing, and
        // CANTIDADRUIDO gives 9641 a noise amount for the September 2026 noise listing.
        // NUMEROINSPECCION 9641 is the value estadisticasMecanicosNInspec expects.
        JPruebaBD.sql("UPDATE \"MATRÍCULAS\" SET \"FPINS\"='2027-09-14' WHERE \"CODIGOMATRICULA\"=9641;"
            + "UPDATE \"INSPECCIONES2026\" SET \"CANTIDADRUIDO\"=12.5, \"NUMEROINSPECCION\"=9641 WHERE \"NINSPEC\"=9641");
    }

    @AfterClass
    public static void fin() throws Exception {
        // Removes the rows that registroExpedientes, publicidadRefrescada and
        // estadisticasMecanicosNInspec insert with plain SQL, before JPruebaBD.borrar runs.
        JPruebaBD.sql("DELETE FROM \"EXPEDIENTES2026\" WHERE \"CODIGOEXPEDIENTE\"=9641;"
            + "DELETE FROM \"INSPECCIONESATRIB\" WHERE \"NINSPEC\"=9653;"
            + "DELETE FROM \"DEFECTOS2026\" WHERE \"CODIGODEFECTO\"=9641; DELETE FROM \"TIPOS DEFECTOS\" WHERE \"CODIGOTIPODEFECTOUNICO\"=9641");
        JPruebaBD.borrar();
    }

    /**
     * Controller for a PDF written to poFile's absolute path, as the listings' procesar expects.
     */
    private static JT2IMP pdf(File poFile) throws Exception {
        JT2IMP lo = new JT2IMP();
        lo.mlDestino = JImpBASE.mclPDF;
        lo.msCamino = poFile.getAbsolutePath();
        return lo;
    }

    /**
     * Checks the %PDF header of the written file and deletes it, so the same temp file can take
     * the next listing.
     */
    private static void comprobarPDF(JImpBASE poInf, File poFile) throws Throwable {
        poInf.procesar();
        assertTrue(new String(Files.readAllBytes(poFile.toPath()), "ISO-8859-1").startsWith("%PDF"));
        poFile.delete();
    }

    @Test
    public void listados() throws Throwable {
        File loFile = File.createTempFile("listado", ".pdf");
        // The range holds the FPINS set in ini; the FO text is read before the listing is
        // processed to PDF.
        JInfListadoPeriodicas loPer = new JInfListadoPeriodicas(pdf(loFile), new JDateEdu("1/9/2027"), new JDateEdu("30/9/2027"), JInfListadoPeriodicas.mclListado);
        String lsFO = loPer.getXML();
        assertTrue(lsFO.contains("9641LST"));
        assertTrue(lsFO.contains("TRANSPORTES PRUEBA SL"));
        comprobarPDF(loPer, loFile);

        JInfRuidos loRuidos = new JInfRuidos(pdf(loFile), new JDateEdu("1/9/2026"), new JDateEdu("30/9/2026"));
        lsFO = loRuidos.getXML();
        assertTrue(lsFO.contains("9641LST"));
        // TOTAL 1 counts the one inspection given CANTIDADRUIDO in ini.
        assertTrue(lsFO.contains("TOTAL 1"));
        comprobarPDF(loRuidos, loFile);
    }

    /** Consultas > Registro expedientes lists a stored expediente of the day, its plate and situation in their columns. */
    @Test
    public void registroExpedientes() throws Exception {
        // Links inspection 9641 to the new expediente through ANOEXP and CODIGOEXPEDIENTE. Using
        // the same day for both ends of the range selects only 14/9/2026.
        JPruebaBD.sql("INSERT INTO \"EXPEDIENTES2026\" (\"CODIGOEXPEDIENTE\",\"FECHAREVISION\") VALUES (9641,'2026-09-14');"
            + "UPDATE \"INSPECCIONES2026\" SET \"ANOEXP\"=2026, \"CODIGOEXPEDIENTE\"=9641 WHERE \"NINSPEC\"=9641");
        JCRegistroExpedientes loCons = (JCRegistroExpedientes) new JInfRegistroExpedientes().getConsulta();
        loCons.crearSelect("14/09/2026", "14/09/2026", null, null, null, null, null);
        loCons.refrescar(false, true);
        assertEquals(1, loCons.getList().size());
        assertEquals("9641LST", loCons.getList().getFields(JCRegistroExpedientes.lPosiMATRICULA).getString());
        assertEquals("En revisión", loCons.getList().getFields(JCRegistroExpedientes.lPosiNOTA).getString());
    }

    /** Mechanics' times filtered by an assistant mechanic no inspection has: every row goes, the first ones too. */
    @Test
    public void mecanicosFiltroAdjunto() throws Exception {
        JPruebaBD.inspeccion(9642, "9642LST", "2026-09-15", 30);
        JPruebaBD.inspeccion(9643, "9643LST", "2026-09-15", 30);
        // The time fields of both inspections are filled from FINSP, so an empty result comes from
        // the 9699 filter and not from missing times.
        JPruebaBD.sql("UPDATE \"INSPECCIONES2026\" SET \"HORAENTRADA\"=\"FINSP\", \"FINTRODUCMATRICULA\"=\"FINSP\" WHERE \"NINSPEC\" IN (9642,9643)");
        JCMecanicos loMeca = new JCMecanicos(JDatosGeneralesP.getDatosGenerales().getServer());
        loMeca.crearSelect(new JDateEdu("15/9/2026"), new JDateEdu("15/9/2026"), 0, 9699, "", "");
        loMeca.refrescar(false, true);
        assertEquals(0, loMeca.getList().size());
    }

    /** Totales por cliente by quarter from 1/1: an inspection of 31/12 counts in the fourth quarter's column. */
    @Test
    public void totalesTrimestreUltimoDia() throws Exception {
        JPruebaBD.inspeccion(9644, "9644LST", "2026-12-31", 100);
        // Gives the inspections of client 9601 the value 9601 in CLIENTEQUESTOR as well as in
        // CODIGOCLIENTES.
        JPruebaBD.sql("UPDATE \"INSPECCIONES2026\" SET \"CLIENTEQUESTOR\"=9601 WHERE \"CODIGOCLIENTES\"=9601");
        JT2IMP lo = new JT2IMP();
        lo.msFecha1 = "1/1/2026";
        lo.msFecha2 = "31/12/2026";
        lo.msImporteSuperar = "0";
        // With limit -1, split keeps trailing empty strings, so a length of 2 means 125,50 (with a
        // decimal comma) appears exactly once in the FO.
        String lsFO = new JInfTotales(lo, true, null, true).getXML();
        // 100 + 21% + 4.50 of tax: only this inspection falls in the fourth quarter
        assertEquals(lsFO, 2, lsFO.split("125,50", -1).length);
    }

    /** Resumen económico refreshed again (its list's Refrescar) shows each row once. */
    @Test
    public void resumenEconomicoRefrescado() throws Exception {
        JCResumenEconomico loCons = new JCResumenEconomico(JDatosGeneralesP.getDatosGenerales().getServer());
        loCons.crearSelect(new JDateEdu("1/9/2026"), new JDateEdu("30/9/2026"));
        loCons.refrescar(false, true);
        // The second refresh must replace the rows, not add to them, so the size after it must
        // equal llFilas from the first.
        int llFilas = loCons.getList().size();
        loCons.refrescar(false, true);
        assertEquals(llFilas, loCons.getList().size());
    }

    /** Statistics by last station: station 3001, once as inspection station and once only as registration station, is one line of 2. */
    @Test
    public void ultimaEstacionUnaLinea() throws Exception {
        JPruebaBD.inspeccion(9647, "9647LST", "2026-03-10", 30);
        JPruebaBD.inspeccion(9648, "9648LST", "2026-03-10", 30);
        JPruebaBD.inspeccion(9649, "9649LST", "2026-03-10", 30);
        // 9648 loses its inspection station and its vehicle gets registration station 3001, while
        // 9649 moves to station 3000.
        JPruebaBD.sql("UPDATE \"INSPECCIONES2026\" SET \"NºESTACION\"=NULL WHERE \"NINSPEC\"=9648;"
            + "UPDATE \"MATRÍCULAS\" SET \"CODIGOESTACION\"=3001 WHERE \"CODIGOMATRICULA\"=9648;"
            + "UPDATE \"INSPECCIONES2026\" SET \"NºESTACION\"=3000 WHERE \"NINSPEC\"=9649");
        JCEstadisticaUltimaEstacionFinal loCons = new JCEstadisticaUltimaEstacionFinal(JDatosGeneralesP.getDatosGenerales().getServer());
        loCons.crearSelect(new JDateEdu("10/3/2026"), new JDateEdu("10/3/2026"));
        loCons.refrescar(false, true);
        assertTrue(loCons.getList().buscar(0, JCEstadisticaUltimaEstacionFinal.lPosiCODIGOESTACION, "3001"));
        // Spaces are removed so the check does not depend on how the column pads the 2/0 pair.
        assertEquals("2/0", loCons.getList().getFields(JCEstadisticaUltimaEstacionFinal.lPosiINSPECCIONES).getString().replace(" ", ""));
    }

    /** Mechanics' statistics of a defect: the inspection number column holds the inspection's number, not its order. */
    @Test
    public void estadisticasMecanicosNInspec() throws Exception {
        // A defect of type 9641 on inspection 9641 gives the 14/9/2026 mechanics' statistics a row
        // for that inspection.
        JPruebaBD.sql("INSERT INTO \"TIPOS DEFECTOS\" (\"CODIGOTIPODEFECTOUNICO\",\"GRUPO\",\"GRUPONUMERO\") VALUES (9641,1,1);"
            + "INSERT INTO \"DEFECTOS2026\" (\"CODIGODEFECTO\",\"NINSPEC\",\"CODIGOTIPODEFECTOUNICO\",\"GRADO\") VALUES (9641,9641,9641,'L')");
        JCEstadisticasMecanicos loCons = new JCEstadisticasMecanicos(JDatosGeneralesP.getDatosGenerales().getServer());
        loCons.crearSelect(new JDateEdu("14/9/2026"), new JDateEdu("14/9/2026"));
        loCons.refrescar(false, true);
        assertTrue(loCons.getList().moveFirst());
        // ini set NUMEROINSPECCION of 9641 to 9641, the value getNInspec must return for the first
        // row.
        assertEquals(9641, loCons.getNInspec().getInteger());
    }

    /** Inspection totals (period comparison) from December to January count an inspection of January. */
    @Test
    public void inspTotalesCambioDeAno() throws Exception {
        JPruebaBD.inspeccion(9650, "9650LST", "2026-01-15", 30);
        JCInspTotales loCons = new JCInspTotales(JDatosGeneralesP.getDatosGenerales().getServer());
        // The range starts in 2025 and ends in 2026, while inspection 9650 is stored in the 2026
        // table.
        loCons.crearSelect("01/12/2025", "31/01/2026");
        loCons.refrescar(false, true);
        assertTrue(loCons.getList().buscar(0, JCInspTotales.lPosiCODIGOTIPOINSPECCION, "9601"));
        assertEquals(1, loCons.getList().getFields(JCInspTotales.lPosiCount).getInteger());
    }

    /** An inspection with a noise test and no workshop attribute is not a workshop one. */
    @Test
    public void inspeccionConRuidoNoEsTaller() throws Exception {
        JPruebaBD.inspeccion(9646, "9646LST", "2026-08-16", 30);
        JPruebaBD.sql("UPDATE \"INSPECCIONES2026\" SET \"TIENERUIDOSN\"=true WHERE \"NINSPEC\"=9646");
        JCInspecciones loInsp = new JCInspecciones(JDatosGeneralesP.getDatosGenerales().getServer());
        loInsp.crearSelect(new JDateEdu("16/8/2026"), new JDateEdu("16/8/2026"));
        loInsp.refrescar(false, true);
        assertTrue(loInsp.getList().buscar(0, JCInspecciones.lPosiNINSPEC, "9646"));
        assertFalse(loInsp.getList().getFields(JCInspecciones.lPosiEsTallerSN).getBoolean());
    }

    /** Waiting times by intervals: its columns, some 26 cm wide, are laid on a landscape page. */
    @Test
    public void tiemposIntervalosApaisado() throws Exception {
        JInfTiemposMediosDeInspecEnIntervalos loInf = new JInfTiemposMediosDeInspecEnIntervalos();
        loInf.moControlador = new JT2IMP();
        loInf.moFecha1 = new JDateEdu("1/6/2026");
        loInf.moFecha2 = new JDateEdu("30/6/2026");
        String lsFO = loInf.getXML();
        // 29.7 cm, the long side of an A4 sheet, as page width means the page is laid out in
        // landscape.
        assertTrue(lsFO, lsFO.contains("page-width=\"29.7cm\""));
    }

    /** First periodic inspections by class and province from December to January count an inspection of January. */
    @Test
    public void inspTotalesClasifCambioDeAno() throws Exception {
        JPruebaBD.inspeccion(9651, "9651LST", "2026-01-20", 30);
        // Class 51 is set only on this inspection in this class, so the row found for it must
        // count just this one.
        JPruebaBD.sql("UPDATE \"INSPECCIONES2026\" SET \"CLASI CONTRUC\"=51 WHERE \"NINSPEC\"=9651");
        JCInspTotalesClasif loCons = new JCInspTotalesClasif(JDatosGeneralesP.getDatosGenerales().getServer());
        loCons.crearSelect("01/12/2025", "31/01/2026");
        loCons.refrescar(false, true);
        assertTrue(loCons.getList().buscar(0, JCInspTotalesClasif.lPosiCLASICONTRUC, "51"));
        assertEquals(1, loCons.getList().getFields(JCInspTotalesClasif.lPosiCount).getInteger());
    }

    /** % Rechazo from December to January counts an inspection of January. */
    @Test
    public void fallosTipoVehiculoCambioDeAno() throws Exception {
        JPruebaBD.inspeccion(9652, "9652LST", "2026-01-21", 30);
        // Class 52 is set only on this inspection in this class, so its row must hold a count of
        // 1.
        JPruebaBD.sql("UPDATE \"INSPECCIONES2026\" SET \"CLASI CONTRUC\"=52 WHERE \"NINSPEC\"=9652");
        JCFallosPorTipoVehiculo loCons = new JCFallosPorTipoVehiculo(JDatosGeneralesP.getDatosGenerales().getServer());
        loCons.crearSelect("01/12/2025", "31/01/2026", "9601", null, null, null);
        loCons.refrescar(false, true);
        assertTrue(loCons.getList().buscar(0, JCFallosPorTipoVehiculo.lPosiCLASICONTRUC, "52"));
        assertEquals(1, loCons.getList().getFields(JCFallosPorTipoVehiculo.lPosiNUMERO).getInteger());
    }

    /** The publicity clients' list refreshed again shows each client once. */
    @Test
    public void publicidadRefrescada() throws Exception {
        JPruebaBD.inspeccion(9653, "9653LST", "2026-05-05", 30);
        // Adds an INSPECCIONESATRIB row for 9653, which fin deletes; the query below is filtered
        // on 3001.
        JPruebaBD.sql("INSERT INTO \"INSPECCIONESATRIB\" VALUES (3001,2026,9653,16,'1')");
        JCINSPECCIONESPublicidad loCons = new JCINSPECCIONESPublicidad(JDatosGeneralesP.getDatosGenerales().getServer());
        loCons.crearSelect(new JDateEdu("5/5/2026"), new JDateEdu("5/5/2026"), "3001");
        loCons.refrescar(false, true);
        // Refreshed a second time on purpose: the second run must not add the client again.
        loCons.refrescar(false, true);
        assertEquals(1, loCons.getList().size());
    }
}

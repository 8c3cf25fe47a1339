/*
 * Integration tests for inspection cards, run against the data server that ini stores in moServer.
 * They cover saving a new card, deleting it through the table controller, saving with the
 * calculated CV field, building a printed report and a PDF, storing print positions, and the VIN
 * check digit. Every test card has a plate that matches '970_IMX', for example 9701IMX. fin
 * removes those cards and their data both before and after the run.
 */
package solnoTra.tarjetas;

import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ListDatos.IServerServidorDatos;
import solnoTra.plugInExportar.JPruebaImex;
import solnoTra.tarjetas.consultas.JTFORMRTARJETAINSPECCION;
import solnoTra.tarjetas.impresion.JPosiElementos;
import solnoTra.tarjetas.impresion.JT2Posi;
import solnoTra.tarjetas.impresion.JimprimirTarjetasNuevas;
import solnoTra.tarjetas.tablasControladoras.JT2RTARJETAINSPECCION;
import solnoTra.tarjetas.tablasExtend.JCalculo;
import solnoTra.tarjetas.tablasExtend.JTEERTARJETAINSPECCION;

/** Gestión > Ficha tarjeta (save and delete a card) and Archivo > Posiciones tarjetas. */
public class JTarjetasTest {
    private static IServerServidorDatos moServer;

    @BeforeClass
    public static void ini() throws Exception {
        JPruebaImex.iniciarTarjetas();
        moServer = solnoTra.JDatosGeneralesP.getDatosGenerales().getServer();
        // fin runs before the insert so that rows left by an interrupted run are removed first;
        // the NOT EXISTS then skips any acronym that is already defined.
        fin();
        // the calculated fields, as the user defines them in RCAMPOS
        JPruebaImex.sql("INSERT INTO \"RCAMPOS\" (\"CODIGORCAMPO\",\"NOMBRE\",\"TIPO\",\"ACRONIMO\") SELECT v.c, v.a, 0, v.a FROM (VALUES (9721,'CV'),(9722,'Z')) v(c,a)"
            + " WHERE NOT EXISTS (SELECT 1 FROM \"RCAMPOS\" r WHERE r.\"ACRONIMO\"=v.a)");
    }

    @AfterClass
    public static void fin() throws Exception {
        // The value rows are deleted before the cards because their subquery finds the cards by
        // plate. If the cards went first, their values would no longer match. The POSI;-97;
        // pattern covers the card type that the posiciones test saves.
        JPruebaImex.sql("DELETE FROM \"RCAMPOSVALOR\" WHERE \"CODIGOTARJETA\" IN (SELECT \"CODIGOTARJETA\" FROM \"RTARJETAINSPECCION\" WHERE \"MATRICULA\" LIKE '970_IMX');"
                + "DELETE FROM \"RCAMPOS\" WHERE \"CODIGORCAMPO\" IN (9721,9722);"
                + "DELETE FROM \"RTARJETAINSPECCION\" WHERE \"MATRICULA\" LIKE '970_IMX';"
                + "DELETE FROM \"DATOSGENERALES2\" WHERE \"ATRIBUTO\" LIKE 'POSI;-97;%';");
    }

    /** A new card (type -1) of plate psMatricula saved; its code as stored. */
    private static String guardarNueva(String psMatricula, String psBastidor) throws Exception {
        JTEERTARJETAINSPECCION lo = new JTEERTARJETAINSPECCION(moServer);
        lo.moList.addNew();
        lo.getCODIGOTIPOTARJETA().setValue(-1);
        lo.getMATRICULA().setValue(psMatricula);
        lo.getBASTIDOR().setValue(psBastidor);
        assertTrue(lo.guardar().getBien());
        // The code is read back by plate, which is unique only because fin cleared earlier copies
        // of it.
        return JPruebaImex.valor("SELECT \"CODIGOTARJETA\" FROM \"RTARJETAINSPECCION\" WHERE \"MATRICULA\"='" + psMatricula + "'");
    }

    @Test
    public void guardarYBorrarTarjeta() throws Exception {
        String lsCod = guardarNueva("9701IMX", "VF1IMEX0000009701");
        assertNotNull(lsCod);

        JT2RTARJETAINSPECCION loCtrl = new JT2RTARJETAINSPECCION(moServer, solnoTra.JDatosGeneralesP.getDatosGenerales());
        ListDatos.JListDatos loDatos = loCtrl.getDatos(); // getDatos reloads the list, so it is read once
        // This makes the row with the new code current, so getIndex gives the position that borrar
        // needs.
        assertTrue(loDatos.buscar(0, JTFORMRTARJETAINSPECCION.lPosiCODIGOTARJETA, lsCod));
        loCtrl.borrar(loDatos.getIndex());
        assertNull(JPruebaImex.valor("SELECT \"CODIGOTARJETA\" FROM \"RTARJETAINSPECCION\" WHERE \"MATRICULA\"='9701IMX'"));
    }

    /** With expediente calculation on, saving a card whose values were never read stores the CV it calculates. */
    @Test
    public void guardarCalculandoCV() throws Exception {
        String lsCod = guardarNueva("9703IMX", "1M6RBO2HDRK404063");
        // The flag is a shared global setting. The finally block resets it even when guardar
        // throws, so later tests save without the calculation.
        solnoTra.tarjetas.JDatosGeneralesP.getInterface().getParam().mbCalcularExp = true;
        try {
            // getTabla loads the stored card by its code, so the values were never read before
            // guardar.
            assertTrue(JTEERTARJETAINSPECCION.getTabla(lsCod, moServer).guardar().getBien());
        } finally {
            solnoTra.tarjetas.JDatosGeneralesP.getInterface().getParam().mbCalcularExp = false;
        }
        // "X" is the same check digit that digitoControlBastidor expects from JCalculo.getVIM for
        // this VIN.
        assertEquals("X", JPruebaImex.valor("SELECT v.\"VALOR\" FROM \"RCAMPOSVALOR\" v JOIN \"RCAMPOS\" c ON c.\"CODIGORCAMPO\"=v.\"CODIGORCAMPO\""
            + " WHERE c.\"ACRONIMO\"='CV' AND v.\"CODIGOTARJETA\"=" + lsCod));
    }

    /** A new-type card (A) printed to PDF: bastidor and brand reach the cells fichasAsociacion.txt gives them. */
    @Test
    public void imprimirTarjetaNueva() throws Exception {
        JTEERTARJETAINSPECCION lo = new JTEERTARJETAINSPECCION(moServer);
        lo.moList.addNew();
        lo.getCODIGOTIPOTARJETA().setValue(-1);
        lo.getMATRICULA().setValue("9702IMX");
        lo.getBASTIDOR().setValue("VF1IMEX0000009701");
        lo.getMARCA().setValue("MARCA IMEX");
        lo.getFECHA().setValue("10/12/2026");
        lo.getOBSERVACIONES3().setValue("Reforma imex");
        assertTrue(lo.guardar().getBien());
        JimprimirTarjetasNuevas loImp = new JimprimirTarjetasNuevas();
        loImp.comprobarVariosNOSERVIDOR();
        loImp.setDestino(JimprimirTarjetasNuevas.mclNOImprimir);
        dorteNia.impresion.xml.JxmlInforme loInf = loImp.imprimirTodosDatos(lo);
        assertEquals("VF1IMEX0000009701", loInf.getTexto("TXTVALOR2").get(0).getTexto());
        assertEquals("MARCA IMEX", loInf.getTexto("TXTVALOR3").get(0).getTexto());
        java.io.ByteArrayOutputStream loOut = new java.io.ByteArrayOutputStream();
        dorteNia.impresion.pdf.JPDFImprimirInforme.imprimir(loInf, loOut);
        // Only the first five bytes are decoded. A PDF starts with the "%PDF" header.
        assertTrue(new String(loOut.toByteArray(), 0, 5, "ISO-8859-1").startsWith("%PDF"));
        loInf = loImp.imprimirObservaciones(lo, true);
        assertTrue(loInf.getTexto("TXTOBSERVACIONES3").get(0).getTexto().contains("Reforma imex"));
    }

    @Test
    public void posiciones() throws Exception {
        JT2Posi lo = new JT2Posi(moServer);
        JPosiElementos loE = lo.getPosiciones("-97", "TARJETA");
        assertTrue(loE.getListDatos().buscar(0, JPosiElementos.lPosiNOMBRE, "BASTIDOR"));
        loE.getListDatos().getFields(JPosiElementos.lPosiX).setValue(33.5);
        // update(false) changes only the in-memory row and marks it modified; guardarDatos then
        // stores the positions.
        loE.getListDatos().update(false);
        loE.msImpresora = "PDF";
        lo.guardarDatos();
        // A new JT2Posi reads the positions back from storage, so the checks below prove they were
        // saved.
        loE = new JT2Posi(moServer).getPosiciones("-97", "TARJETA");
        assertEquals("PDF", loE.msImpresora);
        assertTrue(loE.getListDatos().buscar(0, JPosiElementos.lPosiNOMBRE, "BASTIDOR"));
        assertEquals(33.5, loE.getListDatos().getFields(JPosiElementos.lPosiX).getDouble(), 0.001);
    }

    @Test
    public void digitoControlBastidor() {
        assertEquals("X", JCalculo.getVIM("1M6RBO2HDRK404063"));
        // A five-character input is too short to have a check digit, so the result is empty.
        assertEquals("", JCalculo.getVIM("CORTO"));
    }
}

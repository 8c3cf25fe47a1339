/*
 * Checks table rules beneath the maintenance screens, straight on the table classes. ini clears
 * leftovers through fin and inserts two tariff types, 9401 for inspection type 9601 and 9402 for
 * type 9402, which the filter test uses. The two save tests run with no screen, each showing a
 * different way a refused save reports back: one throws, the other returns a failed result.
 */
package solnoTra.tablasExtend;

import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import solnoTra.JDatosGeneralesP;
import solnoTra.factMensual.JPruebaBD;

/** Rules the maintenance screens rest on: the detail filter of crearSelect, the required province
 *  of a postal code and the required key of a new row (keys 94xx). */
public class JTEEMaestrasReglasTest {
    private static IServerServidorDatos moServer;

    @BeforeClass
    public static void ini() throws Exception {
        JPruebaBD.iniciar();
        moServer = JDatosGeneralesP.getDatosGenerales().moServer;
        fin();
        // The inspection types differ, so a filter on 9601 must keep 9401 and drop 9402.
        JPruebaBD.sql("INSERT INTO \"TIPOS TARIFAS\" (\"CODIGOTIPOTARIFA\",\"TARIFA\",\"CODIGOTIPOINSPECCION\") VALUES (9401,1,9601),(9402,2,9402)");
    }

    @AfterClass
    public static void fin() throws Exception {
        JPruebaBD.sql("DELETE FROM \"TIPOS TARIFAS\" WHERE \"CODIGOTIPOTARIFA\" IN (9401,9402);"
                + "DELETE FROM \"CODIGOS POSTALES\" WHERE \"CP\"='94010'");
    }

    @Test
    public void crearSelectFiltraPorLaRelacion() throws Exception {
        JTEETIPOSTARIFAS lo = new JTEETIPOSTARIFAS(moServer);
        // Filtered as the detail of inspection type 9601, only tariff 9401 is left.
        lo.crearSelect("TIPOS INSPECCIÓN", new JFilaDatosDefecto(new String[]{"9601"}));
        lo.refrescar(false, true);
        assertEquals(1, lo.moList.size());
        assertEquals("9401", lo.getCODIGOTIPOTARIFA().getString());
        // a table that is no relation of this one leaves every row
        lo.crearSelect("CLIENTES", new JFilaDatosDefecto(new String[]{"9601"}));
        lo.refrescar(false, true);
        // After the second crearSelect, 9402 shows again, so the earlier filter was replaced and
        // not added to.
        assertTrue(lo.moList.buscar(0, JTEETIPOSTARIFAS.lPosiCODIGOTIPOTARIFA, "9402"));
    }

    @Test
    public void codigoPostalSinProvincia() throws Exception {
        JTEECODIGOSPOSTALES lo = new JTEECODIGOSPOSTALES(moServer);
        lo.moList.addNew();
        lo.getCP().setValue("94010");
        try {
            // update on the table throws when the province is missing, and the check after the
            // catch shows nothing was written.
            lo.update(true);
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("PROVINCIA"));
        }
        assertNull(JPruebaBD.valor("SELECT \"CP\" FROM \"CODIGOS POSTALES\" WHERE \"CP\"='94010'"));
    }

    @Test
    public void claveVaciaNoSeGuarda() throws Exception {
        JTEETIPOSPERIORICIDAD lo = new JTEETIPOSPERIORICIDAD(moServer);
        lo.moList.addNew();
        lo.getDESCRIPCION().setValue("SIN CODIGO");
        // moList.update reports the missing key in a result instead of throwing, so the test reads
        // getBien and the message.
        IResultado loResult = lo.moList.update(true);
        assertFalse(loResult.getBien());
        assertTrue(loResult.getMensaje(), loResult.getMensaje().contains("obligatorio"));
        assertNull(JPruebaBD.valor("SELECT \"DESCRIPCIÓN\" FROM \"TIPOS PERIORICIDAD\" WHERE \"DESCRIPCIÓN\"='SIN CODIGO'"));
    }
}

/*
 * Checks how JDecisionInsp numbers a new inspection of plate code 979701 from that plate's
 * previous inspection, and how JTEEBORRADOS hands out numbers left in BORRADOSNINSPEC. Each test
 * may seed rows in this year's INSPECCIONES table or in BORRADOSNINSPEC, then builds the decision
 * with decidir(), runs its tree and reads the public fields it sets. The same cleanup runs before
 * and after every test, so each one starts with no row in the 979700–979799 range and no BORRADOS
 * row for station 9797.
 */
package solnoTra.plugInAltas.forms.util;

import static org.junit.Assert.*;

import java.util.GregorianCalendar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import ListDatos.IServerServidorDatos;
import solnoTra.JDatosGeneralesP;
import solnoTra.plugInAltas.JAltasPruebas;
import solnoTra.tablasExtend.JTEEBORRADOS;

/** Rules of the intake: the decision tree on the plate's previous inspection, and numbering from BORRADOS. */
public class JDecisionInspTest {
    private final GregorianCalendar moHoy = new GregorianCalendar();
    /**
     * The year names the table, so a run in 2026 uses "INSPECCIONES2026"; the seeded rows and the
     * expediente year both take it.
     */
    private final String msAno = String.valueOf(moHoy.get(GregorianCalendar.YEAR));
    private IServerServidorDatos moServer;

    @Before
    public void preparar() throws Exception {
        JAltasPruebas.iniciar();
        moServer = JDatosGeneralesP.getDatosGenerales().getServer();
        // Cleaning first as well removes rows left by an earlier run that stopped before its
        // @After.
        limpiar();
    }

    @After
    public void limpiar() throws Exception {
        // Only inspection numbers 979700–979799 and station 9797 are touched, so the deletes reach
        // no row outside what these tests write.
        JAltasPruebas.sql("delete from \"INSPECCIONES" + msAno + "\" where \"NINSPEC\" between 979700 and 979799",
                "delete from \"BORRADOSNINSPEC\" where \"CODIGOESTACION\"=9797");
    }

    /** A previous inspection of plate code 979701, ten days ago, with result psResultado, order 1 and expediente 979701. */
    private void anterior(String psResultado) throws Exception {
        // FINSP and HORAENTRADA are set ten days back, so the previous inspection is recent but
        // not of today; completaDeHoySinPantallasSigueLaSerie moves it to now for the same-day
        // case.
        JAltasPruebas.sql("insert into \"INSPECCIONES" + msAno + "\"(\"NINSPEC\",\"CODIGOMATRICULA\",\"CODIGOTIPOINSPECCION\",\"CODIGORESULTADO\",\"CODIGOUSUARIO\",\"FINSP\",\"HORAENTRADA\",\"ORDEN\",\"ANOEXP\",\"CODIGOEXPEDIENTE\")"
                + " values (979701,979701,0,'" + psResultado + "',1,now() - interval '10 days',now() - interval '10 days',1," + msAno + ",979701)");
    }

    private JDecisionInsp decidir() throws Exception {
        JDecisionInsp lo = new JDecisionInsp(moServer, JDatosGeneralesP.getDatosGenerales().getDatosGenerales(),
                JDatosGeneralesP.getDatosGenerales().getItv(), "979701", msAno, "979701", "9797 ZZY", "0", true);
        // The tree must have run before mlOrden, msTipoInspec, msCodigoExpediente and
        // msAnoExpediente are read; every test reads them only after this call.
        lo.RealizarArbolDecision();
        return lo;
    }

    @Test
    public void sinInspeccionAnteriorEmpiezaSerie() throws Exception {
        JDecisionInsp lo = decidir();
        // With no earlier row, the series starts at order 1 with type "0" and no expediente.
        assertEquals(1, lo.mlOrden);
        assertEquals("0", lo.msTipoInspec);
        assertEquals("", lo.msCodigoExpediente);
    }

    @Test
    public void desfavorableRecienteSigueLaSerie() throws Exception {
        anterior("D");
        JDecisionInsp lo = decidir();
        assertFalse(lo.mbCancelado);
        // An unfavourable previous of order 1 gives order 2 and keeps its expediente 979701 and
        // this year.
        assertEquals(2, lo.mlOrden);
        assertEquals("979701", lo.msCodigoExpediente);
        assertEquals(msAno, lo.msAnoExpediente);
    }

    @Test
    public void favorableEmpiezaSerieSinExpediente() throws Exception {
        anterior("F");
        JDecisionInsp lo = decidir();
        assertEquals(1, lo.mlOrden);
        // A favourable previous closes the series, so the order goes back to 1 with an empty
        // expediente.
        assertEquals("", lo.msCodigoExpediente);
    }

    /** A number left in BORRADOS that an inspection already uses is skipped for the next one. */
    @Test
    public void numeracionDesdeBorrados() throws Exception {
        // Number 979750 is both left in BORRADOS and already used by an inspection, while 979751
        // is only in BORRADOS.
        JAltasPruebas.sql("insert into \"INSPECCIONES" + msAno + "\"(\"NINSPEC\") values (979750)",
                "insert into \"BORRADOSNINSPEC\" values (9797," + msAno + ",979750),(9797," + msAno + ",979751)");
        // 979750 is passed over because it is in use, so 979751 comes back.
        assertEquals(979751, JTEEBORRADOS.getBorrados(moServer, "9797", Integer.parseInt(msAno), "INSPECCIONES").DevolverCodigo());
        // Both BORRADOS rows are gone after the call: the skipped number and the one handed out.
        assertNull(JAltasPruebas.valor("select 1 from \"BORRADOSNINSPEC\" where \"CODIGOESTACION\"=9797 and \"NINSPEC\" in (979750,979751)"));
    }

    /** Without the cancel screens, an unfavourable inspection finished today is followed by a new one of the series. */
    @Test
    public void completaDeHoySinPantallasSigueLaSerie() throws Exception {
        anterior("D");
        // FINSP and HORAENTRADA become now, turning the previous into an inspection finished
        // today.
        JAltasPruebas.sql("update \"INSPECCIONES" + msAno + "\" set \"FINSP\"=now(), \"HORAENTRADA\"=now() where \"NINSPEC\"=979701");
        JDecisionInsp lo = decidir();
        assertEquals(2, lo.mlOrden);
        assertEquals("979701", lo.msCodigoExpediente);
    }
}

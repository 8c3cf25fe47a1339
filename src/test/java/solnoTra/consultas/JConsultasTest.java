package solnoTra.consultas;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import solnoTra.JDatosGeneralesP;
import solnoTra.factMensual.JPruebaBD;
import utiles.JDateEdu;

/** Search queries of the inspections and expedientes lists over rows of the test database (keys 9611..). */
public class JConsultasTest {
    private final int mlAno = new JDateEdu().getAno();

    @Before
    public void iniciar() throws Exception {
        JPruebaBD.iniciar();
    }

    @After
    public void fin() throws Exception {
        JPruebaBD.borrar();
    }

    /** Inspections list searched by plate: an inspection without entry time is listed, its wait left empty. */
    @Test
    public void inspeccionSinHoraEntrada() throws Exception {
        JPruebaBD.inspeccion(9611, "9611QQQ", mlAno + "-01-15", 10);
        JTFORMINSPECCIONES loCons = new JTFORMINSPECCIONES(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales().getItv(), mlAno);
        loCons.crearSelectMATRICULAS("9611");
        loCons.refrescar(false, false);
        assertEquals(1, loCons.getList().size());
    }

    /** Expedientes searched by plate and refreshed: the list shows the expediente once, not once per refresh. */
    @Test
    public void expedientesPorMatriculaRefrescados() throws Exception {
        JPruebaBD.inspeccion(9612, "9612QQQ", mlAno + "-01-15", 10);
        JPruebaBD.sql("UPDATE \"INSPECCIONES" + mlAno + "\" SET \"ANOEXP\"=" + mlAno + ",\"CODIGOEXPEDIENTE\"=9612 WHERE \"NINSPEC\"=9612");
        JTFORMEXPEDIENTES loCons = new JTFORMEXPEDIENTES(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales().getItv(), 0);
        loCons.crearSelect(null, null, "9612QQQ");
        loCons.refrescar(false, false);
        loCons.refrescar(false, false);
        assertEquals(1, loCons.getList().size());
    }

    /** Códigos postales, "Filtro sin cliente": only the postcode without clients is listed. */
    @Test
    public void codigosPostalesSinCliente() throws Exception {
        JPruebaBD.sql("DELETE FROM \"CODIGOS POSTALES\" WHERE \"CODIGOPOSTAL\"=9602;"
            + "INSERT INTO \"CODIGOS POSTALES\" (\"CODIGOPOSTAL\",\"CP\",\"PROVINCIA\",\"LOCALIDAD\") VALUES (9602,'30002','MURCIA','MURCIA')");
        JTFORMCODIGOSPOSTALEScontr loCons = new JTFORMCODIGOSPOSTALEScontr(JDatosGeneralesP.getDatosGenerales().getServer());
        loCons.crearSelectSimple();
        loCons.crearSelectSinClientes();
        loCons.refrescar(false, false);
        assertTrue(loCons.getList().buscar(0, JTFORMCODIGOSPOSTALEScontr.lPosiCODIGOPOSTAL, "9602"));
        assertFalse(loCons.getList().buscar(0, JTFORMCODIGOSPOSTALEScontr.lPosiCODIGOPOSTAL, "9601"));
        JPruebaBD.sql("DELETE FROM \"CODIGOS POSTALES\" WHERE \"CODIGOPOSTAL\"=9602");
    }

    /** Postcodes list of a client's form, "CP sin clientes" pressed twice: the list still loads, without the client's postcode. */
    @Test
    public void codigosPostalesSinClienteDosVeces() throws Exception {
        JTFORMCODIGOSPOSTALES loCons = new JTFORMCODIGOSPOSTALES(JDatosGeneralesP.getDatosGenerales().getServer());
        loCons.crearSelectSimple();
        loCons.crearSelectSinClientes();
        loCons.crearSelectSinClientes();
        loCons.refrescar(false, false);
        assertFalse(loCons.getList().buscar(0, JTFORMCODIGOSPOSTALES.lPosiCODIGOPOSTAL, "9601"));
    }

    /** Periodic inspections between two dates: an inspection at 10:00 on the last day of the range is listed. */
    @Test
    public void periodicasUltimoDiaConHora() throws Exception {
        JPruebaBD.inspeccion(9613, "9613QQQ", mlAno + "-01-15", 10);
        JPruebaBD.sql("UPDATE \"INSPECCIONES" + mlAno + "\" SET \"CODIGOTIPOINSPECCION\"=0, \"FINSP\"='" + mlAno + "-01-15 10:00:00' WHERE \"NINSPEC\"=9613;"
            + "UPDATE \"MATRÍCULAS\" SET \"CODIGOPROVINCIA\"=30 WHERE \"CODIGOMATRICULA\"=9613");
        JCPERIDODICAS loCons = new JCPERIDODICAS(JDatosGeneralesP.getDatosGenerales().getServer());
        loCons.crearSelectEntreFechas(mlAno, "1/1/" + mlAno, "15/1/" + mlAno, "99");
        loCons.refrescar(false, false);
        assertTrue(loCons.getList().buscar(0, JCPERIDODICAS.lPosiNINSPEC, "9613"));
    }
}

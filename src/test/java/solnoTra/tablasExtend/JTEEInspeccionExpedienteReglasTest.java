package solnoTra.tablasExtend;

import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ListDatos.IServerServidorDatos;
import solnoTra.JDatosGeneralesP;
import solnoTra.factMensual.JPruebaBD;
import utiles.JDateEdu;
import velmeZa.tablas2.JTDATOSGENERALES22;

/** Rules of an inspection and its expediente that the screens rest on (keys 9381..). */
public class JTEEInspeccionExpedienteReglasTest {
    private static IServerServidorDatos moServer;
    private static String msEst;
    private static int mlAno = new JDateEdu().getAno();

    @BeforeClass
    public static void ini() throws Exception {
        JPruebaBD.iniciar();
        moServer = JDatosGeneralesP.getDatosGenerales().moServer;
        msEst = ((JTDATOSGENERALES22) JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).getCODESTACION();
        fin();
    }

    @AfterClass
    public static void fin() throws Exception {
        JPruebaBD.sql("DELETE FROM \"INSPECCIONES" + mlAno + "\" WHERE \"NINSPEC\"=9381");
    }

    /** The DGT data kept with an inspection: a previous unfavourable inspection ("1") reads back as such. */
    @Test
    public void inspDesfavorablePreviaSeLeeGuardada() throws Exception {
        assertTrue(JTEEINSPECCIONES.getDGTConsulta("<root><InspDesfavorablePrevia>1</InspDesfavorablePrevia><Bastidor>VF1X</Bastidor></root>")
            .getField("InspDesfavorablePrevia").getBoolean());
    }

    /** The inspection of last year's expediente done this year is found (it is in this year's table). */
    @Test
    public void inspeccionDeExpedienteDelAnoAnterior() throws Exception {
        JPruebaBD.sql("INSERT INTO \"INSPECCIONES" + mlAno + "\" (\"NINSPEC\",\"ORDEN\",\"ANOEXP\",\"CODIGOEXPEDIENTE\") VALUES (9381,1," + (mlAno - 1) + ",9381)");
        JTEEINSPECCIONES lo = JTEEINSPECCIONES.getTablaPorExp(moServer, msEst, String.valueOf(mlAno - 1), "9381");
        assertTrue(lo.moList.moveFirst());
        assertEquals("9381", lo.getNINSPEC().getString());
    }

    /** The note of a date field at the end of the observations (no line break after it) is read and replaced. */
    @Test
    public void observacionesDeFechaAlFinal() throws Exception {
        JTEEEXPEDIENTES lo = new JTEEEXPEDIENTES(moServer, msEst, mlAno);
        lo.moList.addNew();
        lo.getOBSERVACIONES().setValue("FECHAREVISION=vieja");
        assertEquals("vieja", lo.getObservacionesDeFecha("FECHAREVISION"));
        lo.setObservacionesFecha("FECHAREVISION", "nueva");
        assertEquals("FECHAREVISION=nueva\n", lo.getOBSERVACIONES().getString());
    }
}

package solnoTra.tarjetas;

import static org.junit.Assert.*;

import org.junit.Test;
import solnoTra.plugInExportar.JPruebaImex;
import solnoTra.tarjetas.tablasExtend.JActualizarEstrucTarjeta;
import solnoTra.tarjetas.tablasExtend.JTEERCAMPOS;
import velmeZa.tablas.JTRCAMPOS;

/** "Actualizar estructura con RCAMPOS": the table becomes the field list shipped with the program. */
public class JRCAMPOSTest {
    @Test
    public void actualizarRCAMPOSCompleto() throws Exception {
        JPruebaImex.iniciarTarjetas();
        JPruebaImex.sql("DROP TABLE IF EXISTS \"RCAMPOSPRUEBA\"; CREATE TABLE \"RCAMPOSPRUEBA\" AS SELECT * FROM \"RCAMPOS\";"
            + "INSERT INTO \"RCAMPOS\" (\"CODIGORCAMPO\",\"NOMBRE\",\"TIPO\") VALUES (9791,'CAMPOPRUEBA',0)");
        try {
            JActualizarEstrucTarjeta.actualizarRCAMPOSCompleto(true);
            JTRCAMPOS lo = new JTRCAMPOS(JDatosGeneralesP.getDatosGenerales().getServer());
            lo.recuperarTodosNormalSinCache();
            assertEquals(30, lo.moList.size());
            assertFalse(lo.moList.buscar(0, JTRCAMPOS.lPosiNOMBRE, "CAMPOPRUEBA"));
            assertTrue(lo.moList.buscar(0, JTRCAMPOS.lPosiNOMBRE, "MOTORMARCA"));
            assertEquals("P.5.1", lo.getACRONIMO().getString());
            JTEERCAMPOS loAc = JTEERCAMPOS.getTablaPorAcronimo("F.2.1", JDatosGeneralesP.getDatosGenerales().getServer());
            assertTrue(loAc.moveFirst());
            assertEquals("MTMA 1º eje", loAc.getTITULO().getString());
        } finally {
            JPruebaImex.sql("DELETE FROM \"RCAMPOS\"; INSERT INTO \"RCAMPOS\" SELECT * FROM \"RCAMPOSPRUEBA\"; DROP TABLE \"RCAMPOSPRUEBA\"");
        }
    }
}

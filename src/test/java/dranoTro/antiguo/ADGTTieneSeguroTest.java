package dranoTro.antiguo;

import static org.junit.Assert.*;

import dranoTro.JAccionDevolver;
import dranoTro.JServidorPrueba;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import utiles.config.JDatosGeneralesXML;

/** seguroActivo goes to the insurance pages the setting DGTURLSeguro names (here the stand-in of
 *  the web application itself), which read the policy of the register's file of the plate. */
public class ADGTTieneSeguroTest {

    /** The action keeps one insurance client per run; each test starts a new one. */
    @Before
    public void olvidarCliente() throws Exception {
        java.lang.reflect.Field lo = ADGTTieneSeguro.class.getDeclaredField("moDGT");
        lo.setAccessible(true);
        lo.set(null, null);
    }

    @Test
    public void seguroActivoPreguntaALaPaginaDeLaConfiguracion() throws Exception {
        JServidorPrueba loSrv = new JServidorPrueba();
        try {
            ((JDatosGeneralesXML) loSrv.moContexto.getAttribute(JDatosGeneralesXML.class.getName()))
                .setPropiedad(JAccionDevolver.mcsDGTURLSeguro, loSrv.msURL + "seguroDGT/");
            System.setProperty("registrodgt.directorio", loSrv.moDir.getPath());
            Files.write(new File(loSrv.moDir, "9803ZZZ.xml").toPath(), ("<vehiculo><detalle><vehiculo><seguros><seguro><fechaInicio>2020-01-01</fechaInicio>"
                + "<fechaFin>" + (java.time.Year.now().getValue() + 1) + "-12-31</fechaFin></seguro></seguros></vehiculo></detalle></vehiculo>").getBytes("UTF-8"));
            HttpURLConnection lo = (HttpURLConnection) new URL(loSrv.msURL + "seguroActivo.ctrl?MATRICULA=9803ZZZ").openConnection();
            String ls = new String(lo.getInputStream().readAllBytes(), "UTF-8");
            assertEquals("1", ls.trim());
            // a policy with no end date: the page has no "Fecha fin" cell, which the reader says
            Files.write(new File(loSrv.moDir, "9804ZZZ.xml").toPath(), "<vehiculo><detalle><vehiculo><seguros><seguro><fechaInicio>2020-01-01</fechaInicio></seguro></seguros></vehiculo></detalle></vehiculo>".getBytes("UTF-8"));
            ls = new String(new URL(loSrv.msURL + "seguroActivo.ctrl?MATRICULA=9804ZZZ").openStream().readAllBytes(), "UTF-8");
            assertTrue(ls, ls.contains("No se ha encontrado la casilla Fecha fin"));
        } finally {
            System.clearProperty("registrodgt.directorio");
            loSrv.parar();
        }
    }
}

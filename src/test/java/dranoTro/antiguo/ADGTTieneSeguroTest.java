package dranoTro.antiguo;

import static org.junit.Assert.*;

import dranoTro.JAccionDevolver;
import dranoTro.JServidorPrueba;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.Test;
import utiles.config.JDatosGeneralesXML;

/** seguroActivo goes to the insurance pages the setting DGTURLSeguro names (here the stand-in of
 *  the web application itself), never to the fixed remote address. */
public class ADGTTieneSeguroTest {

    @Test
    public void seguroActivoPreguntaALaPaginaDeLaConfiguracion() throws Exception {
        JServidorPrueba loSrv = new JServidorPrueba();
        try {
            ((JDatosGeneralesXML) loSrv.moContexto.getAttribute(JDatosGeneralesXML.class.getName()))
                .setPropiedad(JAccionDevolver.mcsDGTURLSeguro, loSrv.msURL + "seguroDGT/");
            HttpURLConnection lo = (HttpURLConnection) new URL(loSrv.msURL + "seguroActivo.ctrl?MATRICULA=9803ZZZ").openConnection();
            String ls = new String(lo.getInputStream().readAllBytes(), "UTF-8");
            assertTrue(ls, ls.startsWith("ERRORDGT:") && ls.contains("Fecha fin"));
        } finally {
            loSrv.parar();
        }
    }
}

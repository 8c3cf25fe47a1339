// Replacement for the missing utilesEjecutar framework library, written from its callers.
package utilesEjecutar;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import utiles.config.ConfigurationParametersManager;

/**
 * Runs an XML action script (the DGT deregistration download). Each
 * {@code <descargar url="..." fichero="..."/>} copies the address into a file of the script's folder;
 * {@code ${Name}} in an attribute is replaced by the setting Name of ConfigurationParameters.
 */
public class JControladorCoordinadorEjecutar {

    /** Runs every step of the script in the file psFichero with the actions of poFactoria. */
    public void ejecutarCompleto(String psFichero, JAbstractFactoryEjecutar poFactoria) throws Exception {
        File loScript = new File(psFichero);
        NodeList loPasos = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(loScript).getDocumentElement().getElementsByTagName("*");
        for (int i = 0; i < loPasos.getLength(); i++) {
            Element loPaso = (Element) loPasos.item(i);
            if (!loPaso.getTagName().equals("descargar")) throw new Exception("Acción desconocida en " + psFichero + ": " + loPaso.getTagName());
            try (InputStream loIn = new URL(msValor(loPaso.getAttribute("url"))).openStream()) {
                Files.copy(loIn, new File(loScript.getParentFile(), msValor(loPaso.getAttribute("fichero"))).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static String msValor(String ps) throws Exception {
        int ll = ps.indexOf("${");
        while (ll >= 0) {
            int llFin = ps.indexOf('}', ll);
            ps = ps.substring(0, ll) + ConfigurationParametersManager.getParametro(ps.substring(ll + 2, llFin)) + ps.substring(llFin + 1);
            ll = ps.indexOf("${");
        }
        return ps;
    }
}

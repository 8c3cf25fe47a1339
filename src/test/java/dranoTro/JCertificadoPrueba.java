package dranoTro;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;

/** A PKCS#12 key store made by the JDK's keytool at run time (none is kept in the tree): one RSA
 *  key pair with a self-signed certificate, key and store password psClave (keytool wants six
 *  characters or more, so a shorter one is set afterwards through KeyStore). */
public class JCertificadoPrueba {
    public static File crear(File poDir, String psClave) throws Exception {
        File loFile = new File(poDir, "prueba" + psClave + ".p12");
        loFile.delete();
        String lsTmp = "clave-" + psClave;
        Process lo = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
            "-alias", "estacion", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-storetype", "PKCS12",
            "-keystore", loFile.getPath(), "-storepass", lsTmp, "-keypass", lsTmp,
            "-dname", "CN=ESTACION ITV PRUEBA, O=ITV PRUEBA SL, C=ES", "-ext", "san=dns:itv.prueba.local")
            .inheritIO().start();
        if (lo.waitFor() != 0) throw new IllegalStateException("keytool " + lo.exitValue());
        KeyStore loKs = KeyStore.getInstance("PKCS12");
        try (FileInputStream loIn = new FileInputStream(loFile)) {
            loKs.load(loIn, lsTmp.toCharArray());
        }
        KeyStore loNuevo = KeyStore.getInstance("PKCS12");
        loNuevo.load(null, null);
        loNuevo.setKeyEntry("estacion", loKs.getKey("estacion", lsTmp.toCharArray()), psClave.toCharArray(), loKs.getCertificateChain("estacion"));
        try (FileOutputStream loOut = new FileOutputStream(loFile)) {
            loNuevo.store(loOut, psClave.toCharArray());
        }
        return loFile;
    }
}

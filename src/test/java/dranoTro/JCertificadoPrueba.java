package dranoTro;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;

/** A PKCS#12 key store made by the JDK's keytool at run time (none is kept in the tree): one RSA
 *  key pair with a self-signed certificate carrying the company name and CIF, key and store
 *  password psClave (keytool wants six characters or more, so a shorter one is set afterwards
 *  through KeyStore). */
public class JCertificadoPrueba {
    /** The subject alternative name of the README's keytool command: a directory name with the company
     *  name (OID 2.25.1.2.5 = ITV PRUEBA SL) and CIF (OID 2.25.1.2.6 = B00000000), DER in hex. */
    public static final String SAN = "3032A430302E311730150604690102050C0D4954562050525545424120534C311330110604690102060C09423030303030303030";

    public static File crear(File poDir, String psClave) throws Exception {
        File loFile = new File(poDir, "prueba" + psClave + ".p12");
        loFile.delete();
        String lsTmp = "clave-" + psClave;
        Process lo = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
            "-alias", "estacion", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-storetype", "PKCS12",
            "-keystore", loFile.getPath(), "-storepass", lsTmp, "-keypass", lsTmp,
            "-dname", "CN=ESTACION ITV PRUEBA, O=ITV PRUEBA SL, C=ES", "-ext", "2.5.29.17=" + SAN)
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

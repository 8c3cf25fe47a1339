// Plain stand-in for the remote SMS gateway service, written from its callers.
package pasarelaSMS;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The SMS gateway account (licence, user, key) and its send call. The account is checked and each
 * message is sent to the outbox: one line (time, sender, phone, text, tab-separated) appended to
 * salida.txt in the folder of the system property pasarelasms.directorio (default
 * java.io.tmpdir/pasarelaSMS).
 */
public class JPasarelaSMS {
    private final String msLicencia;
    private final String msUsuario;
    private final String msClave;

    public JPasarelaSMS(String psLicencia, String psUsuario, String psClave) throws Exception {
        if (psLicencia.equals("") || psUsuario.equals("") || psClave.equals("")) {
            throw new Exception("Falta la cuenta SMS (licencia, usuario y clave)");
        }
        msLicencia = psLicencia;
        msUsuario = psUsuario;
        msClave = psClave;
    }

    public void enviar(String psTelefono, String psRemitente, String psTexto) throws Exception {
        File loDir = new File(System.getProperty("pasarelasms.directorio", new File(System.getProperty("java.io.tmpdir"), "pasarelaSMS").getPath()));
        loDir.mkdirs();
        synchronized (JPasarelaSMS.class) {
            Files.write(new File(loDir, "salida.txt").toPath(), (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\t"
                    + psRemitente + "\t" + psTelefono + "\t" + psTexto + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
    }
}

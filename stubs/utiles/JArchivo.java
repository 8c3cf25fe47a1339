// Replacement for the missing utiles framework library, written from its callers.
package utiles;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/** Static file helpers. Every method closes the streams it is given. */
public class JArchivo {
    private JArchivo() {
    }

    /** Copies poIn to poOut and closes both. */
    public static void guardarArchivo(InputStream poIn, OutputStream poOut) throws IOException {
        try (InputStream loIn = poIn; OutputStream loOut = poOut) {
            loIn.transferTo(loOut);
        }
    }

    public static void guardarArchivo(byte[] pab, File poDestino) throws IOException {
        try (OutputStream loOut = new FileOutputStream(poDestino)) {
            loOut.write(pab);
        }
    }

    /** Writes the text in UTF-8. */
    public static void guardarArchivo(String ps, File poDestino) throws IOException {
        guardarArchivo(ps.getBytes(StandardCharsets.UTF_8), poDestino);
    }

    public static void guardarArchivo(File poOrigen, File poDestino) throws IOException {
        guardarArchivo(new FileInputStream(poOrigen), new FileOutputStream(poDestino));
    }

    public static void guardarArchivo(URL poOrigen, File poDestino) throws IOException {
        guardarArchivo(poOrigen.openStream(), new FileOutputStream(poDestino));
    }

    /** Reads poIn to its end and closes it. */
    public static byte[] toByteArray(InputStream poIn) throws IOException {
        ByteArrayOutputStream loOut = new ByteArrayOutputStream();
        guardarArchivo(poIn, loOut);
        return loOut.toByteArray();
    }

    public static byte[] toByteArray(URLConnection poConexion) throws IOException {
        return toByteArray(poConexion.getInputStream());
    }
}

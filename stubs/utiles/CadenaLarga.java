// Replacement for the missing utiles framework library, written from its callers.
package utiles;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/** InputStream over the UTF-8 bytes of a String. */
public class CadenaLarga extends ByteArrayInputStream {
    public final String msCadena;

    public CadenaLarga(String psCadena) {
        super(psCadena.getBytes(StandardCharsets.UTF_8));
        msCadena = psCadena;
    }

    public String toString() {
        return msCadena;
    }
}

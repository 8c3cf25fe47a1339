// Replacement for the missing utiles framework library, written from its callers.
package utiles;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** OutputStream that decodes the UTF-8 bytes written into moStringBuffer. */
public class CadenaLargaOut extends OutputStream {
    public final StringBuffer moStringBuffer = new StringBuffer();
    private final byte[] mabPendiente = new byte[4];
    private int mlPendiente = 0;

    public void write(int b) {
        b &= 0xff;
        if (mlPendiente == 0 && b < 0x80) {
            moStringBuffer.append((char) b);
            return;
        }
        mabPendiente[mlPendiente++] = (byte) b;
        int l0 = mabPendiente[0] & 0xff;
        int llLong = l0 >= 0xF0 ? 4 : l0 >= 0xE0 ? 3 : l0 >= 0xC0 ? 2 : 1;
        if (mlPendiente >= llLong) {
            moStringBuffer.append(new String(mabPendiente, 0, mlPendiente, StandardCharsets.UTF_8));
            mlPendiente = 0;
        }
    }

    public String toString() {
        return moStringBuffer.toString();
    }
}

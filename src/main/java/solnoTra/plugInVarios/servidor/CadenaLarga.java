/*
 * Serves the bytes of a string, encoded by String.getBytes, as an InputStream read one byte at a
 * time from a cursor.
 */
package solnoTra.plugInVarios.servidor;

import java.io.IOException;
import java.io.InputStream;

class CadenaLarga extends InputStream
{
    public String msCadena;
    int mlCursor=0;
    // The bytes read, in the charset JServidorVBThread decoded them with.
    private final byte[] mabBytes;

    public CadenaLarga( String psCadena)
    {
	msCadena=psCadena;
	mabBytes=psCadena.getBytes();
    }

    public int read() throws IOException
    {
	if (mlCursor>=mabBytes.length) return -1;
	// The & 0xFF mask maps a negative byte into 0..255, so byte -1 reads as 255. Only the end of
	// the data returns -1.
	int l=mabBytes[mlCursor] & 0xFF;
	mlCursor++;
	return l;
    }

    public int available() throws IOException
    {
	return mabBytes.length-mlCursor;
    }
}

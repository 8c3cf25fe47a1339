package solnoTra.plugInVarios.servidor;

import java.io.IOException;
import java.io.InputStream;

class CadenaLarga extends InputStream
{
    public String msCadena;
    int mlCursor=0;
    private String msOrigen;
    private byte[] mabBytes;

    private byte[] getBytes()
    {
	if (msOrigen!=msCadena)
	{
	    msOrigen=msCadena;
	    mabBytes=msCadena.getBytes();
	}
	return mabBytes;
    }

    public CadenaLarga( String psCadena)
    {
	msCadena=psCadena;
    }

    public int read() throws IOException
    {
	if (mlCursor>=getBytes().length) return -1;
	int l=getBytes()[mlCursor] & 0xFF;
	mlCursor++;
	return l;
    }

    public int available() throws IOException
    {
	return getBytes().length-mlCursor;
    }
}

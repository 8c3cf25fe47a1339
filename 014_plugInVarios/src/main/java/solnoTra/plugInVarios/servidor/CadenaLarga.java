package solnoTra.plugInVarios.servidor;

import java.io.IOException;
import java.io.InputStream;

class CadenaLarga extends InputStream
{
    public String msCadena;
    int mlCursor=0;

    public CadenaLarga( String psCadena)
    {
	msCadena=psCadena;
    }

    public int read() throws IOException
    {
	if (mlCursor>=msCadena.length()) return -1;
	int l=(int) msCadena.substring(mlCursor,mlCursor+1).charAt(0);
	mlCursor++;
	return l;
    }

    public int available() throws IOException
    {
	return msCadena.length()-mlCursor;
    }
}

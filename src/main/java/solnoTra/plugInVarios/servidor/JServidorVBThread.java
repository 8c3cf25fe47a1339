/*
 * Serves one client connection per thread. It reads a single block of bytes and parses it as an
 * XML order through JOrdenes. It then runs the resulting IAccion, which writes a UTF-8 reply to
 * the socket, and closes everything. A null action from the parser is replaced with an error
 * action, so the client always gets some reply unless the order was cerrar.
 */
package solnoTra.plugInVarios.servidor;

import ListDatos.IServerServidorDatos;

import solnoTra.plugInVarios.servidor.acciones.JAccionError;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;

class JServidorVBThread extends Thread
{
    private Socket moSocket = null;
    private IServerServidorDatos moServer;

    JServidorVBThread (Socket poSocket,IServerServidorDatos poServer)
    {
	super ("JServidorVBThread");
	this.moSocket = poSocket;
	moServer=poServer;
    }

    @Override
    public void run()
    {
	try
	{
	    DataInputStream is =new DataInputStream( new BufferedInputStream(moSocket.getInputStream()));


	    //==> leer orden
	    byte[] labBytes=new byte[10000];
	    String lsInput="";
	    // Only this single read is parsed, at most 10000 bytes.
	    int l=Math.max(0,is.read(labBytes)); // -1 when the client sends nothing
	    // Decoded with the platform default charset, while the reply below is UTF-8.
	    lsInput=new String(labBytes,0,l);

	    JOrdenes kks=new JOrdenes(this);
	    IAccion loAccion=kks.processInput(new CadenaLarga(lsInput));

	    if (loAccion==null)
	    {
		loAccion=new JAccionError("Acción erronea");
	    }

	    // Autoflush is off, so the explicit flush below is what sends the buffered reply.
	    PrintStream os=new PrintStream(new BufferedOutputStream(moSocket.getOutputStream(),1024),false,"UTF-8");
	    loAccion.ejecutar(os,this.moServer);
	    os.flush();
	    os.close();
	    is.close ();

	    moSocket.close ();
	} catch (IOException e)
	{
	    e.printStackTrace ();
	} finally
	{
	    try
	    {
		// Runs on every path, including errors; closing an already closed Socket has no effect.
		moSocket.close ();
	    } catch (IOException e)
	    {
		e.printStackTrace ();
	    }
	}
    }

}

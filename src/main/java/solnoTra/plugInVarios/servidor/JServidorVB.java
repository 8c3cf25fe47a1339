package solnoTra.plugInVarios.servidor;

import utiles.config.ConfigurationParametersManager;
import ListDatos.IServerServidorDatos;

import solnoTra.JDatosGeneralesP;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import utiles.JDepuracion;

/**
 * Socket server for the VB client: accepts connections on the port of setting ServidorVBPuerto
 * (mclPuerto by default) and answers each one in its own JServidorVBThread, with the program's
 * data server, while mbEscuchar is true.
 */
public class JServidorVB extends Thread
{
    public static final int mclPuerto = 4445;
    public static final String mcsPuerto = "ServidorVBPuerto";

    public boolean mbEscuchar = true;
    private ServerSocket moSocket;
    private final IServerServidorDatos moServer;

    public JServidorVB()
    {
	super("JServidorVB");
	moServer = JDatosGeneralesP.getDatosGenerales().getServer();
    }

    @Override
    public void run()
    {
	try
	{
	    moSocket = new ServerSocket(Integer.parseInt(
		ConfigurationParametersManager.getParametro(mcsPuerto, String.valueOf(mclPuerto))));
	    while (mbEscuchar)
	    {
		Socket loSocket = moSocket.accept();
		new JServidorVBThread(loSocket, moServer).start();
	    }
	    moSocket.close();
	} catch (IOException e)
	{
	    // cerrar() closes the socket, which ends accept() with an exception
	    if (mbEscuchar) JDepuracion.anadirTexto(getClass().getName(), e);
	}
    }

    /** Stops listening. */
    public void cerrar()
    {
	mbEscuchar = false;
	try
	{
	    if (moSocket != null) moSocket.close();
	} catch (IOException e)
	{
	    JDepuracion.anadirTexto(getClass().getName(), e);
	}
    }
}

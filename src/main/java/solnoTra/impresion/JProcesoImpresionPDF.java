/*
 * A background process that asks the remote data server to produce an inspection's PDF report.
 * procesar sends one request and reads one reply. It logs a failed reply instead of throwing, then
 * marks the process finished.
 */
package solnoTra.impresion;

import ListDatos.IResultado;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JServerServidorDatosInternet;

import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.transmisionesYDatos.envios.JEnvioInternetDatos;

import java.net.URLConnection;

import utiles.JDepuracion;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;

class JProcesoImpresionPDF extends JProcesoAccionAbstracX
{

	private final JServerServidorDatosInternet moServer;
	private final JImpInforme moImpInforme;

	JProcesoImpresionPDF(JImpInforme poImp, JServerServidorDatosInternet poServer)
	{
		super();
		moImpInforme = poImp;
		moServer = poServer;
	}

	@Override
	public String getTitulo()
	{
		return "Impresion en PDF";
	}

	@Override
	public String getTituloRegistroActual()
	{
		return "";
	}

	@Override
	public void mostrarError(Throwable e)
	{
		JDepuracion.anadirTexto(getClass().getName(), e);
	}

	@Override
	public void mostrarMensaje(String psMensaje)
	{
	}

	@Override
	public int getNumeroRegistros()
	{
		// Returns -1 rather than a record count.
		return -1;
	}

	@Override
	public void procesar() throws Throwable
	{
		JEnvioInternetDatos loDatos = new JEnvioInternetDatos();
		// The message row holds the station code, year, inspection number, "1" or "0" for the
		// backup flag and a trailing empty value, serialised through the row's toString.
		JFilaDatosDefecto loFila = new JFilaDatosDefecto(new String[] { moImpInforme.moInsp.getCodEstacion(),
				moImpInforme.moInsp.getAnyo(), ((JTINSPECCIONES) moImpInforme.moInsp).getNINSPEC().getString(),
				moImpInforme.mbBackup ? "1" : "0", "" });
		loDatos.msMensaje = loFila.toString();
		URLConnection connection = moServer.enviarObjeto("informePDF.ctrl", loDatos);
		IResultado loResult = (IResultado) moServer.recibirObjeto(connection);
		// A failed result is only written to the debug log, so the caller does not see it as an
		// error.
		if (!loResult.getBien())
			JDepuracion.anadirTexto(getClass().getName(), loResult.getMensaje());
		// Set only when the exchange completes. An exception from sending or receiving leaves it
		// unset.
		mbFin = true;
	}

}

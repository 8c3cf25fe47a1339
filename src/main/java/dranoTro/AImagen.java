/*
 * Serves an image for a request by handing it to a directory helper. The helper is built once, on
 * first use, from the base directory given to the constructor, the XML configuration in the
 * servlet context and the data server. Errors while sending are logged, not rethrown, and ejecutar
 * always returns null. The action asks for no user validation but needs a database connection.
 */
package dranoTro;

import ListDatos.IServerServidorDatos;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import utiles.JDepuracion;
import utiles.config.JDatosGeneralesXML;

import utilesBD.dranoTro.JAccionAbstract;
import utilesBD.dranoTro.Usuario;

public class AImagen extends JAccionAbstract{
	private static final long serialVersionUID = 1L;
	protected static final String PARAMETRO_EntradaComprimida="EntradaComprimida";

	/**
	 * Null until the first request, then reused by every later request this instance handles.
	 */
	private JDirectoriosImagenes moDirectorios;
	private final String msDir;

	public AImagen(String psDir) {
		msDir=psDir;
	}

	
	/**
	 * Synchronized so that concurrent first requests build only one helper; once it is set, later
	 * calls do nothing.
	 */
	private synchronized void crearDirectorio(JDatosGeneralesXML poXML, IServerServidorDatos poServer) {
		if (moDirectorios==null)
			moDirectorios=new JDirectoriosImagenes(msDir, poXML, poServer);
	}
			
	@Override
	public String ejecutar(HttpServletRequest request, HttpServletResponse response,ServletContext poServletContext, IServerServidorDatos poServer) throws Exception {


		JDatosGeneralesXML loDatosXML=(JDatosGeneralesXML)poServletContext.getAttribute(JDatosGeneralesXML.class.getName());
		crearDirectorio(loDatosXML, poServer);					

		try {
			try {
				moDirectorios.devolverFoto(request, response, poServer);
			} catch(Exception e1) {
				// The failure is only logged, and null is still returned.
				JDepuracion.anadirTexto(getClass().getName(), e1);
			}				
			return null;
		} finally {
		}
	}

	@Override
	public boolean getNecesitaValidar(Usuario poUsuario) {
		return false;
	}

	@Override
	public boolean getConexionEdicion() {
		return false;
	}
	@Override
	public boolean getNecesitaConexionBD() {
		return true;
	}	
}

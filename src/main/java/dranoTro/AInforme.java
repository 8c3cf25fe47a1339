/*
 * Sends a report for the request through a JDirectoriosInformes that is built once, on first use,
 * from the XML configuration in the servlet context and the data server. Send errors are logged
 * and swallowed, and ejecutar always returns null. The action needs no user validation but
 * requires a database connection.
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

public class AInforme extends JAccionAbstract{
	private static final long serialVersionUID = 1L;
	private JDirectoriosInformes moDirectorios;

	/**
	 * Synchronized so that simultaneous first requests cannot create two helpers.
	 */
	private synchronized void crearDirectorio(JDatosGeneralesXML poXML, IServerServidorDatos poServer) {
		if (moDirectorios==null)
			moDirectorios=new JDirectoriosInformes(poXML, poServer);
	}
			
	@Override
	public String ejecutar(HttpServletRequest request, HttpServletResponse response,ServletContext poServletContext, IServerServidorDatos poServer) throws Exception {


		JDatosGeneralesXML loDatosXML=(JDatosGeneralesXML)poServletContext.getAttribute(JDatosGeneralesXML.class.getName());
		crearDirectorio(loDatosXML, poServer);					

		try {
			try {
				moDirectorios.devolverInforme(request, response);
			} catch(Exception e1) {
				// Only logged, so the caller cannot tell a failed send from a successful one.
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

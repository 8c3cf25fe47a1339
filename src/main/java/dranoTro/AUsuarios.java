// Project-own class missing from the first commit, written from its callers.
package dranoTro;

import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;

import velmeZa.tablas.JTUSUARIOS;

import java.io.PrintWriter;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import utiles.JDepuracion;

import utilesBD.dranoTro.IAccion;
import utilesBD.dranoTro.Usuario;

/**
 * User list as plain text, in the same form as the "maquinas" action: an empty status line (or
 * the error text), then one row per user with CODIGOUSUARIO, NOMBRE and LOGIN separated by the
 * ListDatos separator. Only active users unless built with pbTodos; passwords are never sent.
 */
public class AUsuarios implements IAccion {
	private static final long serialVersionUID = 1L;
	private final boolean mbTodos;

	public AUsuarios() {
		this(false);
	}

	public AUsuarios(boolean pbTodos) {
		mbTodos = pbTodos;
	}

	public String ejecutar(HttpServletRequest request,
			HttpServletResponse response, ServletContext poServletContext,
			IServerServidorDatos poServer) throws Exception {
		response.setContentType("text/plain");
		PrintWriter out = response.getWriter();
		try {
			JTUSUARIOS loUsu = new JTUSUARIOS(poServer);
			loUsu.recuperarTodosNormal(false);
			out.println("");
			if (loUsu.moList.moveFirst()) {
				do {
					if (mbTodos || loUsu.getACTIVO().getBoolean())
						out.println(new JFilaDatosDefecto(new String[] {
							loUsu.getCODIGOUSUARIO().getString(),
							loUsu.getNOMBRE().getString(),
							loUsu.getLOGIN().getString() }).toString());
				} while (loUsu.moList.moveNext());
			}
		} catch (Exception e) {
			out.println(e.toString());
			JDepuracion.anadirTexto(getClass().getName(), e);
		} finally {
			out.close();
		}
		return null;
	}

	public boolean getNecesitaValidar(Usuario poUsuario) {
		return false;
	}

	public boolean getConexionEdicion() {
		return false;
	}

	public boolean getNecesitaConexionBD() {
		return true;
	}

}

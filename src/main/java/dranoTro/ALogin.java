/*
 * Handles the web login form: it looks up the user whose field at index 0 equals the login
 * parameter and compares the password exactly. On success it stores a Usuario in the session and
 * returns consulta.jsp; every failure returns loginError.jsp.
 */
package dranoTro;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;

import velmeZa.tablas.JTUSUARIOS;

import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import utilesBD.dranoTro.IAccion;
import utilesBD.dranoTro.Usuario;

public class ALogin implements IAccion {
	/**
	 * Dice la version de la clase
	 */
	private static final long serialVersionUID = 1L;
	public static final String mcsLoginError = "loginError.jsp";

	public String ejecutar(HttpServletRequest request,
			HttpServletResponse response, ServletContext poServletContext,
			IServerServidorDatos poServer) throws Exception {

		// Changes the default locale of the whole JVM, not just of this request.
		Locale.setDefault(new Locale("es", "ES"));

		final String lsLogin = request.getParameter("login");
		String lsPass = request.getParameter("pass");
		request.getParameter("adj");

		final String lsUsuAute = lsLogin;

		if (lsLogin == null) {
			return mcsLoginError;
		}

		// A missing password is compared as the empty string, so it matches only a user whose
		// CLAVE is empty.
		if (lsPass == null) {
			lsPass = "";
		}

		JTUSUARIOS loUsu = new JTUSUARIOS(poServer);
		loUsu.recuperarFiltrados(new JListDatosFiltroElem(
				0, new int[] { 0 },
				new String[] { lsUsuAute }), false, false);

		if (loUsu.moList.moveFirst()) {

			// compareTo gives 0 only for identical strings, so the check is case-sensitive: "abc"
			// does not match "ABC".
			if (lsPass.compareTo(loUsu.getCLAVE().getString()) == 0) {

				loUsu = new JTUSUARIOS(poServer);
				loUsu.recuperarFiltrados(new JListDatosFiltroElem(
						0,
						new int[] { 0 },
						new String[] { lsLogin }), false, false);

				// The session is created if it does not exist yet, and it receives the user's
				// name, code and permission under "Usuario".
				request.getSession(true).setAttribute(
						"Usuario",
						new Usuario(loUsu.getNOMBRE().getString(), loUsu
								.getCODIGOUSUARIO().getInteger(), loUsu
								.getPERMISO().getInteger()));

				return "consulta.jsp";

			} else {
				return mcsLoginError;
			}

		} else {
			return mcsLoginError;
		}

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

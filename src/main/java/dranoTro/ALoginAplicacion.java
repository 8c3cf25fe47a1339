// Project-own class missing from the first commit, written from its callers.
package dranoTro;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;

import velmeZa.tablas.JTUSUARIOS;

import java.io.PrintWriter;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import utilesBD.dranoTro.IAccion;
import utilesBD.dranoTro.Usuario;

/**
 * Login of the desktop and PDA clients (velmeZa.JDatosGenerales.hacerLogin). Same check as ALogin
 * (user by CODIGOUSUARIO, password case included), but the answer is plain text: "1" and the
 * session id on the next line, or "0".
 */
public class ALoginAplicacion implements IAccion {
	private static final long serialVersionUID = 1L;

	public String ejecutar(HttpServletRequest request,
			HttpServletResponse response, ServletContext poServletContext,
			IServerServidorDatos poServer) throws Exception {

		Usuario loUsuario = getUsuario(request.getParameter("login"), request.getParameter("pass"), poServer);

		response.setContentType("text/plain");
		PrintWriter out = response.getWriter();
		try {
			if (loUsuario == null) {
				out.println("0");
			} else {
				HttpSession loSesion = request.getSession(true);
				loSesion.setAttribute("Usuario", loUsuario);
				out.println("1");
				out.println(loSesion.getId());
			}
		} finally {
			out.close();
		}
		return null;
	}

	/**
	 * The user whose CODIGOUSUARIO is psLogin when psPass is its password (compared case included, a
	 * missing one as ""); null when there is no login, no such user or the password is wrong. The
	 * login actions of the calsaNo and homologations servers check the same way.
	 */
	public static Usuario getUsuario(String psLogin, String psPass, IServerServidorDatos poServer) throws Exception {
		if (psLogin == null) {
			return null;
		}
		if (psPass == null) {
			psPass = "";
		}
		JTUSUARIOS loUsu = new JTUSUARIOS(poServer);
		loUsu.recuperarFiltrados(new JListDatosFiltroElem(
				0, new int[] { JTUSUARIOS.lPosiCODIGOUSUARIO },
				new String[] { psLogin }), false, false);
		if (loUsu.moList.moveFirst()
				&& psPass.compareTo(loUsu.getCLAVE().getString()) == 0) {
			return new Usuario(loUsu.getNOMBRE().getString(),
					loUsu.getCODIGOUSUARIO().getInteger(),
					loUsu.getPERMISO().getInteger());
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

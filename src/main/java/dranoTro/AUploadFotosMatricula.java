// Project-own class missing from the first commit, written from its callers.
package dranoTro;

import ListDatos.IServerServidorDatos;
import ListDatos.JResultado;

import velmeZa.transmisionesYDatos.JFOTOListaElementos;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import utiles.JDepuracion;
import utiles.config.JDatosGeneralesXML;

import utilesBD.dranoTro.AGuardarDatos;

/**
 * Action "uploadFotoMatricula": receives a JFOTOListaElementos (velmeZa
 * JFOTOListaElementos.enviarFotos) and stores its photos and documents through
 * JDirectoriosImagenes; answers with the IResultado.
 */
public class AUploadFotosMatricula extends AGuardarDatos {
	private static final long serialVersionUID = 1L;
	private final String msDir;

	public AUploadFotosMatricula(String psDir){
		msDir=psDir;
	}

	@Override
	public String ejecutar(HttpServletRequest request, HttpServletResponse response,ServletContext poServletContext, IServerServidorDatos poServer) throws Exception {

		boolean lbCom=false;
		try {
			JFOTOListaElementos loLista=(JFOTOListaElementos)getUpdateWeb(request, false);
			lbCom=loLista.getComprimido();

			JDatosGeneralesXML loDatosXML=(JDatosGeneralesXML)poServletContext.getAttribute(JDatosGeneralesXML.class.getName());
			JDirectoriosImagenes loDir=new JDirectoriosImagenes(msDir, loDatosXML, poServer);
			devolverResultado(response, lbCom, loDir.ejecutar(poServer, loLista));
		} catch (Throwable e) {
			JDepuracion.anadirTexto(getClass().getName(), e);
			devolverResultado(response, lbCom, new JResultado(e.toString(), false));
		}
		return null;
	}

}

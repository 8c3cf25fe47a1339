/*
 * Reruns the date-based PDF processing over a range of dates. Fields 0 and 1 of the posted row are
 * parsed as dates and passed with the XML configuration and the server to
 * AInformePDFStatic.imprimir. Any error turns the result into a failure with its text, and the
 * result is written back in every case. The action needs a database connection but not an edit
 * connection.
 */
package dranoTro;

import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JResultado;

import velmeZa.transmisionesYDatos.envios.JEnvioInternetDatos;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import utiles.JDateEdu;
import utiles.JDepuracion;
import utiles.config.JDatosGeneralesXML;

import utilesBD.dranoTro.JAccionAbstract;

class AInformePDFRepasar extends JAccionAbstract {
	private static final long serialVersionUID = 1L;

	public AInformePDFRepasar() {
	}

	@Override
	public String ejecutar(HttpServletRequest request, HttpServletResponse response, ServletContext poServletContext, IServerServidorDatos poServer) throws Exception {

		// Starts as success with no message and is changed only in the catch block.
		JResultado loResult=new JResultado(null, true);
		// Keeps its default if the request cannot be read, so the error reply is still compressed.
		boolean lbCom=true;
		
		try {
			JDatosGeneralesXML loDatosXML=(JDatosGeneralesXML)poServletContext.getAttribute(JDatosGeneralesXML.class.getName());
			JEnvioInternetDatos loEnvio=(JEnvioInternetDatos)getUpdateWeb(request, false);
			lbCom=loEnvio.getComprimido();
			JFilaDatosDefecto loFila=new JFilaDatosDefecto(loEnvio.msMensaje);
			AInformePDFStatic.imprimir(loDatosXML, new JDateEdu(loFila.msCampo(0)), new JDateEdu(loFila.msCampo(1)), poServer);
		} catch (Throwable e) {
			loResult.setBien(false);
			loResult.setMensaje(e.toString());
			JDepuracion.anadirTexto(getClass().getName(), e);
		}
		devolverResultado(response, lbCom, loResult);
		
		return null;		
	}

	@Override
	public boolean getNecesitaConexionBD() {
		return true;
	}

	@Override
	public boolean getConexionEdicion() {
		return false;
	}

	
}

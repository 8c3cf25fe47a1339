/*
 * Builds an inspection PDF from a posted row. Fields 0 to 2 locate the inspection, field 3 is a
 * flag that is true only when it is "1", field 4 controls the label, and fields 5 and 6 are a
 * suffix and observations. When the general data asks for it, the label is printed before the PDF.
 * The result, or the error text, is sent back, and then AInformePDFStatic.imprimir runs with the
 * current date whatever the outcome.
 */
package dranoTro;

import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JResultado;

import velmeZa.transmisionesYDatos.envios.JEnvioInternetDatos;

import solnoTra.tablasExtend.JTEEINSPECCIONES;

import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import utiles.JCadenas;
import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JDepuracion;
import utiles.config.JDatosGeneralesXML;

import utilesBD.dranoTro.AGuardarDatos;
import utilesBD.dranoTro.Usuario;

public class AInformePDF extends AGuardarDatos {
	private static final long serialVersionUID = 1L;
	private final String msDir;

	public AInformePDF(String psDir){
		msDir=psDir;
	}

	@Override
	public String ejecutar(HttpServletRequest request, HttpServletResponse response,ServletContext poServletContext, IServerServidorDatos poServer) throws Exception {

		boolean lbDGTUsa=false;
		// Starts as true so that an error before the request is read still gets a compressed
		// reply.
		boolean lbCom=true;
		
		JDatosGeneralesXML loDatosXML=(JDatosGeneralesXML)poServletContext.getAttribute(JDatosGeneralesXML.class.getName());
		try {
			JEnvioInternetDatos loEnvio=(JEnvioInternetDatos)getUpdateWeb(request, false);
			JFilaDatosDefecto loFila=new JFilaDatosDefecto(loEnvio.msMensaje);
			
			lbCom=loEnvio.getComprimido();
			
			JTEEINSPECCIONES loInsp=JTEEINSPECCIONES.getTabla(poServer, loFila.msCampo(0), loFila.msCampo(1), loFila.msCampo(2));
			String lsB=loFila.msCampo(3);
			String lsEtiq=loFila.msCampo(4);
			String lsSufijo=loFila.msCampo(5);
			String lsObs=loFila.msCampo(6);
			
			// Only non-blank values are set, so a missing key means the field came empty.
			Properties loProperties=new Properties();
			if (!JCadenas.isVacio(lsSufijo))
				loProperties.setProperty("Sufijo", lsSufijo);
			
			if (!JCadenas.isVacio(lsObs))
				loProperties.setProperty("Observaciones", lsObs);
			
			// la etiqueta se imprime antes que el PDF
			if (loInsp.getDatosGenerales().getEtiqImprimirJuntoPDF() &&
				loInsp.getDatosGenerales().isActivoEtiq() &&
				(JCadenas.isVacio(lsEtiq) || JConversiones.cBool(lsEtiq))) {
				// The user comes from the session. A label failure, including a session with no
				// user, is only logged and does not stop the PDF. An empty label field counts as a
				// request to print.
				try {
					Usuario loUsu=(Usuario)request.getSession(true).getAttribute("Usuario");
					AInformeEtiqStatic.imprimir(loInsp, loDatosXML, String.valueOf(loUsu.mlCodigo));
				}catch (Throwable e){
					JDepuracion.anadirTexto(getClass().getName(), e);
				}
			}
			
			
			lbDGTUsa=loInsp.getDatosGenerales().isDGTUsa();
			// The optional suffix and observations reach the PDF through the properties object.
			AInformePDFStatic.imprimir(loInsp, 2, lsB.equals("1"), loDatosXML, loProperties);
			devolverResultado(response, lbCom, new JResultado("", true));
		} catch (Throwable e) {
			JDepuracion.anadirTexto(getClass().getName(), e);
			devolverResultado(response, lbCom, new JResultado(e.toString(), false));
		} 
		
		// Runs after the response is written, including on error; its exceptions propagate out of
		// ejecutar.
		AInformePDFStatic.imprimir(loDatosXML, new JDateEdu(), null, poServer);
		return null;		
	}


	
}

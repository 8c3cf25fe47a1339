/*
 * Prints an additional sheet from posted parameters. General data comes from the XML configuration
 * in the servlet context and a fresh JTEEDATOSGENERALES2. The "fichaAdicional" printer and margins
 * are looked up, and then JImpFichaAdicional receives the parameters, printer, destination and
 * base report path and prints. Success, or the error text, is sent back with the request's
 * compression flag.
 */
package dranoTro;

import ListDatos.IServerServidorDatos;
import ListDatos.JResultado;

import velmeZa.tablas2.JInformeFichaAdicionalParam;

import solnoTra.JDatosGenerales;
import solnoTra.impresion.JImpFichaAdicional;
import solnoTra.tablasExtend.JTEEDATOSGENERALES2;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import utiles.JDepuracion;
import utiles.config.JDatosGeneralesXML;

import utilesBD.dranoTro.AGuardarDatos;

public class AInformeFICHAAdicional extends AGuardarDatos {
	private static final long serialVersionUID = 1L;

	@Override
	public String ejecutar(HttpServletRequest request, HttpServletResponse response,ServletContext poServletContext, IServerServidorDatos poServer) throws Exception {

		// Stays true if reading the request fails, so the error reply is sent compressed.
		boolean lbCom=true;
		
		try {
			JInformeFichaAdicionalParam loEnvio=(JInformeFichaAdicionalParam)getUpdateWeb(request, false);
			
			lbCom=loEnvio.getComprimido();

			JDatosGeneralesXML loDatosXML=(JDatosGeneralesXML)poServletContext.getAttribute(JDatosGeneralesXML.class.getName());
			JDatosGenerales loDatosGenerales=new JDatosGenerales();
			loDatosGenerales.setDatosGeneralesXML(loDatosXML);
			loDatosGenerales.setDatosGenerales(new JTEEDATOSGENERALES2(poServer));

			// The lookups run in order: printer, then left margin, then top margin. Any exception
			// is ignored, and whatever has not been read keeps its default. For example, if the
			// left margin fails, the printer found earlier is kept and both margins stay 0.
			float ldmargenSup=(float)0.0;
			float ldMargenIzq=(float)0.0;
			String lsImpresora="";
			try {
				lsImpresora=loDatosGenerales.getImpresora("fichaAdicional");
				ldMargenIzq=loDatosGenerales.getMargen("fichaAdicional", "MargenIzquierdoImpreso");
				ldmargenSup=loDatosGenerales.getMargen("fichaAdicional", "MargenSuperiorImpreso");
			} catch (Exception e) {
			}				
			String lsRutaBaseInf = loDatosGenerales.getInformesRutaBaseCALCULADO();

			JImpFichaAdicional loFicha=new JImpFichaAdicional();
			loFicha.setDatos(loEnvio);
			loFicha.setImpresoras(lsImpresora, ldMargenIzq, ldmargenSup);
			loFicha.setDestino(0);
			loFicha.setDatosServidor(lsRutaBaseInf);
			
			// Any printing exception reaches the outer catch and is returned as a failed result
			// carrying its text.
			loFicha.imprimir();

			
			
			devolverResultado(response, lbCom, new JResultado("", true));
		} catch (Throwable e) {
			JDepuracion.anadirTexto(getClass().getName(), e);
			devolverResultado(response, lbCom, new JResultado(e.toString(), false));
		} 
		return null;		
	}


	
}

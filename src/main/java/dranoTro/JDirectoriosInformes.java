/*
 * Serves XML report files over HTTP. The constructor works out a report base directory and a
 * default report name from stored general data combined with the XML settings. The public
 * devolverInforme takes a report name from the request, resolves it to a file path and hands it to
 * the private overload, which streams the file into the response.
 */
package dranoTro;

import ListDatos.IServerServidorDatos;

import velmeZa.tablas2.JDirectoriosImagenesStatic;

import solnoTra.JDatosGenerales;
import solnoTra.tablasExtend.JTEEDATOSGENERALES2;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import utiles.JDepuracion;
import utiles.config.JDatosGeneralesXML;

public class JDirectoriosInformes implements Serializable{

	private static final long serialVersionUID = 1L;
	private String msInformesRutaBase;
	private String msInforme;

	/**
	 * Both fields are computed once here. Any failure is logged and rethrown unchecked, so no
	 * half-built instance is returned.
	 */
	public JDirectoriosInformes(JDatosGeneralesXML poXML, IServerServidorDatos poServer) {
		try {
		  JTEEDATOSGENERALES2  loDatos = new JTEEDATOSGENERALES2(poServer);
	      JDatosGenerales loD = new JDatosGenerales();
	      loD.setDatosGenerales(loDatos);
	      loD.setDatosGeneralesXML(poXML);
	      msInformesRutaBase = loD.getInformesRutaBaseCALCULADO();
	      msInforme = loD.getInformeCALCULADO();
		} catch (Exception ex) {
			JDepuracion.anadirTexto(getClass().getName(),ex);
			throw new RuntimeException(ex);
		}		
		
	}
	/**
	 * Devuelve el informe indicado en el parametro INFORME, o el informe por defecto si no se indica
	 * @param request
	 * @param response
	 * @throws Exception 
	 */
	public void devolverInforme(HttpServletRequest request, HttpServletResponse response) throws Exception{
		String lsInforme =  request.getParameter("INFORME");
		if (lsInforme==null) lsInforme="";
		String lsRuta=null;
		// A missing or empty INFORME falls back to the configured default; if that is empty too,
		// no path is resolved and nothing is written to the response.
		if (lsInforme.equals("")) lsInforme = msInforme;
		
		if (lsInforme!=null && !lsInforme.equals(""))
			lsRuta = JDirectoriosImagenesStatic.getRutaInforme(msInformesRutaBase, lsInforme);
		if (lsRuta!=null && !lsRuta.equals("")) devolverInforme(lsRuta, response);
	}


	
	/**
	 * Copia el fichero indicado a la respuesta como text/xml
	 * @param psPath
	 * @param poResponse
	 * @throws Exception 
	 */
	private void devolverInforme(String psPath, HttpServletResponse poResponse) throws Exception{
		poResponse.setContentType("text/xml");
		InputStream loIn = new FileInputStream(psPath);
	    OutputStream loOut2 = poResponse.getOutputStream();
	    try {
	    	// Copies in 255-byte chunks; the finally block closes the file and flushes and closes
	    	// the response stream even when a read or write fails.
	    	int lLen = 0;
	    	byte[] laBuffer = new byte[255];
	    	while((lLen = loIn.read(laBuffer)) != -1)
	    		loOut2.write(laBuffer, 0, lLen);
	    } finally {
	    	loIn.close();
	    	loOut2.flush();
	    	loOut2.close();
	    }
	}
}

/*
 * Signs in to a remote JSF site over TLS with a client certificate and reads its plate query page
 * to decide whether a vehicle's insurance is in force. setFirmas loads a PKCS#12 keystore and
 * passes its first certificate to certificado, which builds the TLS context. consultar then drives
 * the pages through excutePost, carrying session cookies and the view-state token between posts,
 * and reads the end dates near each "Fecha fin" label. Token and cookies are instance state reused
 * across calls, so consultar is synchronized and clears both after any failure.
 */
package dranoTro.antiguo;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Hashtable;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import utiles.FechaMalException;
import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIxSeguridad.ICertificados;
import utilesGUIxSeguridad.JCertificadosSUN;
import utilesGUIxSeguridad.https.JTramitacionOnLineHostNameVerifier;
import utilesGUIxSeguridad.https.JTramitacionOnLineKeyManager;
import utilesGUIxSeguridad.https.JTramitacionOnLineTrustManager;
import utilesGUIxSeguridad.https.SesionYCookies;

public class JDGTTieneSeguro{

	private static final long serialVersionUID = 1L;
	private SesionYCookies moSesionYCookies = new SesionYCookies();
	/**
	 * Name of the hidden form field holding the JSF view-state token that each post must send
	 * back.
	 */
	private static String mcsConst = "com.sun.faces.VIEW";
	private static String mcsURL2 ="https://aplcr.dgt.es/WEB_ATEX4_Internet/";
	/**
	 * Current view-state token; null or empty means the query page has not yet been reached in
	 * this session.
	 */
	private String msSerie;
	private ICertificados moCert;
	private SSLContext sc;

	private String msURL = mcsURL2;
	/** Address of the insurance pages, from the server setting DGTURLSeguro. */
	public void setURL(String psURL){
		msURL = psURL;
	}
	/**
	 * certificado
	 * @param poCert
	 * @throws Exception
	 */
	public void certificado(ICertificados poCert) throws Exception{
		moCert = poCert;
		// Only a client key manager is given; the null trust managers leave the platform's default
		// trust in place. The default socket factory set here applies JVM-wide.
		sc = SSLContext.getInstance("TLS"); 
		sc.init(new KeyManager[] { new JTramitacionOnLineKeyManager(moCert) },
				null, null); 
		javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory()); 		
	}
	/**
	 * setFirmas
	 * @param lsFirma
	 * @param lsPassword
	 */
	public void setFirmas(String lsFirma , String lsPassword){
		try{					
			// These system properties apply to the whole JVM, not just this instance.
			System.setProperty("javax.net.ssl.keyStore", lsFirma);
			System.setProperty("javax.net.ssl.keyStorePassword", lsPassword);   
			System.setProperty("javax.net.ssl.keyStoreType", "pkcs12");
			KeyStore ks = KeyStore.getInstance("pkcs12");
			FileInputStream loIn = new FileInputStream(lsFirma);
			try{
				ks.load(loIn, lsPassword.toCharArray());
			}finally{
				loIn.close();
			}
			//Certificado
			JCertificadosSUN loCert = new JCertificadosSUN();				
			loCert.setPassword(lsPassword);
			loCert.setKeyStore(ks);
			// Takes the first certificate the keystore lists; any exception here, an empty list
			// included, is only logged.
			loCert.setX509Certificate((X509Certificate)loCert.getListaCertificados().get(0));				
			certificado(loCert);
		}catch (Exception ex) {
			JDepuracion.anadirTexto(getClass().getName(),ex);
		}		
	}	
	
	/**
	 * Navega desde la pagina de inicio hasta la de consultas, guardando el valor de com.sun.faces.VIEW
	 */
	private void llegarAConsultas() throws Exception{
		// Three posts in order: the start page, the start page again with its token, then the
		// welcome page following the plate-query navigation link. Each response supplies the token
		// for the next post.
		String urlParameters =  "inicio:link1=&inicio=inicio" ;
		String lsCadena =  excutePost(msURL,urlParameters,moSesionYCookies); 		
		JDepuracion.anadirTexto(0,getClass().getName(),  "1º llamada=" + lsCadena);
		msSerie = getSerie(lsCadena);		
		urlParameters =  "&inicio:link1=&" + mcsConst +"=" + URLEncoder.encode(msSerie, "UTF-8") + "&inicio=inicio" ;
		lsCadena =  excutePost(msURL,urlParameters,moSesionYCookies);		
		msSerie = getSerie(lsCadena);
		
		urlParameters =  "&inicio:link1=&" + mcsConst +"=" + URLEncoder.encode(msSerie, "UTF-8") +"&_id0:_idcl=_id0:nav1:titMatr&_id0=_id0";
		lsCadena =  excutePost(msURL + "bienvenido.jsf",urlParameters,moSesionYCookies);				     	     		
		msSerie = getSerie(lsCadena);						
	}
	
	private String getConsulta(String psMatricula) throws Exception{
		String urlParameters =    "consulta:dato1=" + URLEncoder.encode(psMatricula, "UTF-8") +  
								   "&" + mcsConst + "=" + URLEncoder.encode(msSerie, "UTF-8") + 
								   "&consulta=consulta" + 
								   "&consulta:botonConsultar=";
		String lsCadena =  excutePost(msURL + "consulta.jsf",urlParameters,moSesionYCookies);
		return lsCadena;
	}
	
	/**
	 * consultar
	 * @param psMatricula
	 * @return
	 * @throws Throwable
	 */
	public synchronized boolean consultar(String psMatricula) throws Throwable{
		// With no token, it navigates first and allows no retry. Otherwise it queries straight
		// away, and if the reply is an expired-session error page it navigates again and queries
		// once more. Example: a stale token yields an error page, llegarAConsultas refreshes it,
		// and the second getConsulta result is used.
		boolean lbResult = false;
		boolean lbReconsultar = true;
		boolean lbError = false;
		try{
			if (moSesionYCookies.getCookies()==null)
				moSesionYCookies.setCookies(new Hashtable());
		
			if (msSerie==null || msSerie.equals("")){
				llegarAConsultas();
				lbReconsultar = false;
			}
			String lsCadena = getConsulta( psMatricula);
			if (isError(lsCadena)){				
				if (lbReconsultar){
					llegarAConsultas();
				}
				lbError = true;
			}else
				lbReconsultar = false;
			
			if (lbReconsultar){
				lsCadena = getConsulta( psMatricula);				
				lbError = isError(lsCadena);
			}
			if (lbError)
				throw new Exception("Error:" + psMatricula);
			lbResult =  isSeguroActivo(lsCadena);
		}catch(Throwable e){
			// Dropping cookies and token forces the next call to start a fresh session.
			moSesionYCookies.setCookies(new Hashtable());
			msSerie = null;
			throw e;
		}
		return lbResult;
	}
	/**
	 * isError
	 * @param lsCadena
	 * @return
	 */
	private boolean isError(String lsCadena){
		// A reply counts as an error page only when it contains both "caducado" and "Error" past
		// its first character.
		return ((lsCadena.indexOf("caducado") > 0)  && (lsCadena.indexOf("Error") > 0)  );
	}
	
	private boolean isSeguroActivo(String lsCadena) throws Exception{
		boolean lbResult = false;					
		String lcsFechaFin = "Fecha fin";
		// Each "Fecha fin" label is tried in turn until one yields an active date; the search
		// resumes 10 characters past the last match.
		int lPosi = lsCadena.indexOf(lcsFechaFin);
		if (lPosi<0) throw new Exception("No se ha encontrado la casilla " + lcsFechaFin + " para poder averiguar la caducidad ");
		lbResult = isSeguroActivo(lPosi,lsCadena);			
		while (!lbResult && lPosi>0){
			lPosi = lsCadena.indexOf(lcsFechaFin,lPosi + 10 );
			if (lPosi>0) lbResult = isSeguroActivo(lPosi,lsCadena);	
		}
		return lbResult;
	}
	
	private boolean isSeguroActivo(int lPosi,String psCadena) throws FechaMalException{
		boolean lbResult=false;		
		String lsFecha = "";
		boolean lbFin = false;					
		// Scans at most 120 characters from the label, gathering runs of digits and slashes; a run
		// that JDateEdu.isDate rejects is dropped and scanning goes on. Example: "Fecha fin:
		// 31/12/2030<" collects "31/12/2030" and stops at the '<'.
		for (int i=0;i<120 && !lbFin;i++){
			char lcChar = psCadena.charAt(i + lPosi);
			if (lcChar>='0' && lcChar<='9' || lcChar=='/')
				lsFecha+=lcChar;
			else
				if (!lsFecha.equals("")) {//fin
					if (JDateEdu.isDate(lsFecha)){
						lbFin = true;
					}else
						lsFecha = "";
				}
		}			
		if (JDateEdu.isDate(lsFecha)){
			// Active when a new JDateEdu compares before the date read; an entry whose date cannot
			// be read counts as active.
			if ((new JDateEdu()).compareTo(new JDateEdu(lsFecha)) < 0){
				lbResult = true;			
			}
		}else{
			lbResult = true;
		}
		
		return lbResult;
	}
	/**
	 * getSerie
	 * com.sun.faces.VIEW" />  <input type="hidden" name="inicio" value="inicio" /></div><h1 id="tituloAutenticacion">Autenticación</h1><table border="0" cellspacing="5" ><tr><td valign="top" >
	 */
	private String getSerie(String lsCadena){
		StringBuffer lsResult = new StringBuffer();
		// Finds the field name, then the following value=, skips the opening quote and copies up
		// to the closing one. For example, name="com.sun.faces.VIEW" value="abc" yields abc. A
		// reply without the field throws IllegalStateException.
		int lposi = lsCadena.indexOf(mcsConst);
		if (lposi < 0) throw new IllegalStateException("No se ha encontrado " + mcsConst);
		lsCadena = lsCadena.substring(lposi+mcsConst.length());
		lposi = lsCadena.indexOf("value=");
		lsCadena = lsCadena.substring(lposi+"value=".length()+1);
		for (int i=0;i<lsCadena.length();i++){
			if (lsCadena.charAt(i)!='"')
				lsResult.append(lsCadena.charAt(i));
			else
				break;
		}
		return lsResult.toString();
	}
	/**
	 * 
	 * @param targetURL
	 * @param urlParameters
	 * @param moSesionYCookies
	 * @return
	 */
	private String excutePost(String targetURL,String urlParameters,SesionYCookies moSesionYCookies){
		HttpURLConnection connection = null;
		try{
			URL url = new URL(targetURL);
			connection = (HttpURLConnection) url.openConnection(); 
			if (HttpsURLConnection.class.isAssignableFrom(connection.getClass())){					
				HttpsURLConnection connectionS = (HttpsURLConnection)connection;
				// Each HTTPS connection gets its own TLS context from the stored certificate,
				// replacing the sc field.
				sc = SSLContext.getInstance("TLS"); 
				sc.init(new KeyManager[] { new JTramitacionOnLineKeyManager(moCert) },
						null, null);
				connectionS.setSSLSocketFactory(sc.getSocketFactory());					
			}
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", 
					"application/x-www-form-urlencoded");
				
			connection.setRequestProperty("Content-Length", "" + 
					Integer.toString(urlParameters.getBytes().length));
			
			//Send request
			HttpURLConnection connection1 = connection; 
			// setFollowRedirects is static and changes the default for every HttpURLConnection in
			// the JVM.
			HttpURLConnection.setFollowRedirects(true);
			
			connection.setUseCaches (false);
			try{connection.setDoInput(true);}catch(Exception ex){}
			try{connection.setDoOutput(true);}catch(Exception ex){}
			
			// Cookies are attached before the body is written and saved from the reply afterwards,
			// so each post continues the same session.
			moSesionYCookies.setCookies(connection);				

			DataOutputStream wr = new DataOutputStream (
				connection.getOutputStream());
			wr.writeBytes (urlParameters);
			wr.flush ();
			wr.close ();
		
			moSesionYCookies.saveCookies(connection);
				    
			//Get Response	
			InputStream is = connection.getInputStream();
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			String line;
			StringBuffer response = new StringBuffer(); 
			while((line = rd.readLine()) != null) {
				response.append(line);
				response.append('\r');
			}
			rd.close();
			return response.toString();
		
		} catch (Exception e) {

			// Any failure is logged and rethrown unchecked; the finally block disconnects the
			// connection in every case.
			JDepuracion.anadirTexto(getClass().getName(),e);
			throw new RuntimeException(e);

		} finally {

			if(connection != null) {
				connection.disconnect(); 
			}
		}
	}
}

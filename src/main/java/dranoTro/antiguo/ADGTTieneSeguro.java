/*
 * Servlet action that answers whether the vehicle given by the MATRICULA request parameter has
 * active insurance, replying "1" or "0". All instances share one lazily built JDGTTieneSeguro,
 * made from the signature file, password and optional URL in the XML settings kept in the servlet
 * context.
 */
package dranoTro.antiguo;

import ListDatos.IServerServidorDatos;
import ListDatos.JResultado;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import dranoTro.JAccionDevolver;

import utiles.JDepuracion;
import utiles.config.JDatosGeneralesXML;

import utilesBD.dranoTro.JAccionAbstract;
import utilesBD.dranoTro.Usuario;

public class ADGTTieneSeguro extends JAccionAbstract {
	private static final long serialVersionUID = 1L;
	/**
	 * Chooses the reply format: true sends a JResultado through devolverResultado, false prints
	 * the bare text as one line.
	 */
	private final boolean mbConJResultado;
	private static volatile JDGTTieneSeguro moDGT = null;
	public ADGTTieneSeguro(boolean pbConJResultado){
		mbConJResultado = pbConJResultado; 
	}
	/**
	 * Builds the shared checker at most once under the class lock; on failure the error is logged
	 * and the field stays null, so a later call tries again.
	 */
	private void crearDGT(JDatosGeneralesXML poXML){
		synchronized(ADGTTieneSeguro.class){
		if (moDGT==null){
			try{
				String lsFirma = poXML.getPropiedad(JAccionDevolver.mcsFIRMAFICHERO);
				String lsPassword = poXML.getPropiedad(JAccionDevolver.mcsFIRMAPASSWORD);							
				JDGTTieneSeguro loDGT = new JDGTTieneSeguro();
				String lsURL = poXML.getPropiedad(JAccionDevolver.mcsDGTURLSeguro);
				// An empty URL setting keeps the checker's built-in address.
				if (!lsURL.equals("")) loDGT.setURL(lsURL);
				loDGT.setFirmas(lsFirma, lsPassword);				
				moDGT = loDGT;
			}catch(Exception ex){
				moDGT = null;
				JDepuracion.anadirTexto(this.getClass().getName(),ex);
			}
		}
		}
	}

	public String ejecutar(HttpServletRequest request, HttpServletResponse response, ServletContext poServletContext, IServerServidorDatos poServer ) throws Exception {
		try{
			JDatosGeneralesXML loDatosXML = (JDatosGeneralesXML)poServletContext.getAttribute(JDatosGeneralesXML.class.getName());	
			crearDGT(loDatosXML);			
			JResultado loResult = new JResultado("",true);			
			boolean lbSeguroActivo = false;
			String lsMatr = request.getParameter("MATRICULA");			
			// A missing or empty plate marks the result as failed and skips the lookup, so the
			// reply is still "0".
			if (loResult.getBien() && (lsMatr==null || lsMatr.equals(""))) loResult.setBien(false);						
			if (loResult.getBien())lbSeguroActivo = moDGT.consultar(lsMatr);			
			if (lbSeguroActivo) loResult.setMensaje("1"); else loResult.setMensaje("0");
			if (mbConJResultado)
				devolverResultado(response,true,loResult);
			else
				response.getOutputStream().println(loResult.getMensaje());
		}catch(Throwable e){
			// Any error, including one from the lookup, is reported in the chosen format as
			// "ERRORDGT:" followed by the exception text.
			JDepuracion.anadirTexto(this.getClass().getName(),e);
			if (mbConJResultado)
				devolverResultado(response,true,new JResultado("ERRORDGT:"+e.toString(),false));
			else
				response.getOutputStream().println("ERRORDGT:"+e.toString());
		}
		return null;
	}
	public boolean getNecesitaValidar(Usuario poUsuario){
		return false;
	}
}

/*
 * Stores a signature on an inspection and then prints its labels. The posted row names the
 * inspection by its first three fields and carries the signing user code and the signature. Only
 * when the update succeeds are labels printed and, if enabled, the inspection recorded through
 * ADGTServer. The update result, or the error text, goes back compressed the same way as the
 * request. After that AInformePDFStatic.imprimir runs with the current date, whether or not the
 * update worked.
 */
package dranoTro;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JResultado;

import velmeZa.transmisionesYDatos.envios.JEnvioInternetDatos;

import solnoTra.tablasExtend.JTEEINSPECCIONES;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import utiles.JDateEdu;
import utiles.JDepuracion;
import utiles.config.JDatosGeneralesXML;

import utilesBD.dranoTro.AGuardarDatos;

public class AInformeEtiqueta extends AGuardarDatos {
	private static final long serialVersionUID = 1L;
	private final String msDir;

	public AInformeEtiqueta(String psDir){
		msDir=psDir;
	}

	@Override
	public String ejecutar(HttpServletRequest request, HttpServletResponse response,ServletContext poServletContext, IServerServidorDatos poServer) throws Exception {

		// Defaults to compressed so that a failure before the request is read can still be
		// answered.
		boolean lbCom=true;
		
		boolean lbDGTUsa=false;
		JDatosGeneralesXML loDatosXML=(JDatosGeneralesXML)poServletContext.getAttribute(JDatosGeneralesXML.class.getName());
		try {
			JEnvioInternetDatos loEnvio=(JEnvioInternetDatos)getUpdateWeb(request, false);
			JFilaDatosDefecto loFila=new JFilaDatosDefecto(loEnvio.msMensaje);
			
			lbCom=loEnvio.getComprimido();
			
			// Fields 0 to 2 locate the inspection, field 3 is the signing user code and field 4 is
			// the signature.
			JTEEINSPECCIONES loInsp=JTEEINSPECCIONES.getTabla(poServer, loFila.msCampo(0), loFila.msCampo(1), loFila.msCampo(2));
			String lsCodUsu=loFila.msCampo(3);
			String lsFirma=loFila.msCampo(4);
			loInsp.getFIRMACODIGOUSUARIO().setValue(lsCodUsu);
			loInsp.getFIRMA().setValue(lsFirma);

			IResultado loResult=loInsp.update(true);
			// Label printing and the ADGTServer step run only on success, while the result is sent
			// back in every case.
			if (loResult.getBien()){
				if (loInsp.getDatosGenerales().isActivoEtiq()){
					// For this station, the labels depend on the inspection type: one label for
					// traffic type "P" and three for type codes 19 or 20, so a "P" inspection of
					// type 19 gets four. Any other station gets exactly one label.
					if (loInsp.getDatosGenerales().getCODESTACION().equals("3001")) {
						if (loInsp.getTIPOSINSPECCION().getTIPOTRAFICO().getString().equals("P")) {
							AInformeEtiqStatic.imprimir(loInsp, loDatosXML, loInsp.getFIRMACODIGOUSUARIO().getString());
						}
						if (loInsp.getTIPOSINSPECCION().getCODIGOTIPOINSPECCION().getInteger()==19 || loInsp.getTIPOSINSPECCION().getCODIGOTIPOINSPECCION().getInteger()==20) {
							// 3 etiquetas
							AInformeEtiqStatic.imprimir(loInsp, loDatosXML, loInsp.getFIRMACODIGOUSUARIO().getString());
							AInformeEtiqStatic.imprimir(loInsp, loDatosXML, loInsp.getFIRMACODIGOUSUARIO().getString());
							AInformeEtiqStatic.imprimir(loInsp, loDatosXML, loInsp.getFIRMACODIGOUSUARIO().getString());
						}
					} else 
						AInformeEtiqStatic.imprimir(loInsp, loDatosXML, loInsp.getFIRMACODIGOUSUARIO().getString());
				}

				lbDGTUsa=loInsp.getDatosGenerales().isDGTUsa();
				if (lbDGTUsa){
					// A failure here is only logged, so the successful update result still reaches
					// the client.
					try{
						ADGTServer.anotar(poServletContext, loInsp, loDatosXML);
					} catch (Throwable e){
						JDepuracion.anadirTexto(getClass().getName(), e);
					}
				}
			}
			devolverResultado(response, lbCom, loResult);
		} catch (Throwable e) {
			JDepuracion.anadirTexto(getClass().getName(), e);
			devolverResultado(response, lbCom, new JResultado(e.toString(), false));
		} 
		
		// Runs after the response is written, even when an error occurred; exceptions thrown here
		// leave ejecutar.
		AInformePDFStatic.imprimir(loDatosXML, new JDateEdu(), null, poServer);
		return null;		
	}


	
}

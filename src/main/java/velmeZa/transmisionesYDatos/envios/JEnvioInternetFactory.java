package velmeZa.transmisionesYDatos.envios;

import ListDatos.IResultado;
import ListDatos.JServerServidorDatosInternet;

/**
 * Builds the IEnvio that posts the transmission to the server action "PDAprocesar".
 */
public class JEnvioInternetFactory {

	/**
	 * psURLBase is the base address the server already holds (callers pass its getURLBase1), so
	 * the post goes through poServer, which also carries the session.
	 */
	public IEnvio getEnvio(String psURLBase, final JServerServidorDatosInternet poServer) {
		return new IEnvio() {
			public String envio(boolean pbFavorable, String psCadena) throws Exception {
				JEnvioInternetDatos loDatos = new JEnvioInternetDatos();
				loDatos.msMensaje = psCadena;
				IResultado loResult = (IResultado) poServer.recibirObjeto(poServer.enviarObjeto("PDAprocesar.ctrl", loDatos));
				// The server answers "1" in the message when more than one inspection is pending.
				if (!loResult.getBien()) {
					throw new Exception(loResult.getMensaje());
				}
				return loResult.getMensaje();
			}
		};
	}
}

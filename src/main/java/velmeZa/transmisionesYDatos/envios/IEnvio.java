package velmeZa.transmisionesYDatos.envios;

/**
 * Sends the transmission text of one inspection (reception line plus mechanic line) to whoever
 * processes it.
 */
public interface IEnvio {
	/**
	 * @param pbFavorable whether the inspection result is favourable
	 * @param psCadena the transmission text
	 * @return "1" when the server found more than one pending inspection for the plate, else ""
	 */
	public String envio(boolean pbFavorable, String psCadena) throws Exception;
}

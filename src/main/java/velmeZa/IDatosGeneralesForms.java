package velmeZa;

import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;
import velmeZa.transmisionesYDatos.JDefecto;

public interface IDatosGeneralesForms {
	
	/**
	 * SI is 0 and NO is 1, the reverse of a true/false reading. Compare against these constants,
	 * never against literal numbers.
	 */
	public static final int mclNO=1;
	public static final int mclSI=0;
	
	
	/**
	 * Forzar al usuario a que elija una opci&oacute;n.
	 * @param psMensaje Mensaje a mostrar
	 * @param poSI objeto con el metodo llamado si SI
	 * @param poNO objeto con el metodo llamado si NO
	 */
	void mostrarOpcion(String psMensaje, Runnable poSI, Runnable poNO);
	
	
	
	/**
	 * Mostrar el mensaje de error
	 * @param psMens Mensaje de error
	 */
	void mostrarError(String psMens);
	
	/**
	 * Cargar en la lista los defectos para una descripci&oacute;n.
	 * @param poLineas
	 * @param poDefDescri
	 * @throws Exception
	 */
	void mostrarDefectosDescri(JDatosRecepcionEnviar poLineas, JDefecto poDefDescri) throws Exception;
	

}

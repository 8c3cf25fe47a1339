package velmeZa.tablas2;

import ListDatos.IServerServidorDatos;
import velmeZa.tablas.JTLIMITESPARAMETROS;

/**
 * Limit parameters, a short list read through the cache, plus the fixed list of parameters the
 * measuring equipment deviations (EQUIPOSMEDICIONDESVIOS) are kept for. The codes are the names
 * JDatosObjetivos and JDatosRecepcionEnviar use for the measured values.
 */
public class JTLIMITESPARAMETROS2 extends JTLIMITESPARAMETROS{
	private static final long serialVersionUID = 1L;

	private static final String[] masParametros = {
		"PESO", "FRENOMETRODER", "FRENOMETROIZQ", "ALABEO", "DECELEROMETRO", "VELLIM",
		"RUIDO", "RUIDORPM", "COACELERADO", "CORALENTI", "OPACIDAD", "LAMBDA", "ALINEACION"};
	private static final String[] masParametrosCaption = {
		"Peso", "Frenómetro derecho", "Frenómetro izquierdo", "Alabeo", "Decelerómetro", "Velocidad limitada",
		"Ruido", "Ruido rpm", "CO acelerado", "CO ralentí", "Opacidad", "Lambda", "Alineación"};

	public JTLIMITESPARAMETROS2(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
	}

	public static boolean getPasarACache(){
		return true;
	}

	public boolean getPasarCache(){
		return getPasarACache();
	}

	/** Codes of the parameters with equipment deviations, in the order shown to the user. */
	public static String[] getArray(){
		return masParametros.clone();
	}

	/** Captions of getArray(), index by index. */
	public static String[] getArrayCaption(){
		return masParametrosCaption.clone();
	}
}

/*
 * Maps the eight columns of EQUIPOMEDICIONCALIBRACIONES onto a JListDatos built from parallel
 * name, type-code and size arrays. Each column has an instance getter that fetches its JFieldDef
 * from moList by lPosi index, and a static getter that reads its name from masNombres.
 * getSelectStatico builds a full-column select without needing an instance.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTEQUIPOMEDICIONCALIBRACIONES extends JSTabla {

	private static final long serialVersionUID = 1L;
	//Definicion de posiciones de los campos en el MultiBD
	public static final int lPosiCODIGOEQUIPOMEDICIONCALIBRACION = 0;
	public static final int lPosiCODIGOEQUIPOMEDICION = 1;
	public static final int lPosiFECHA = 2;
	public static final int lPosiNINFORME = 3;
	public static final int lPosiOBSERVACIONES = 4;
	public static final int lPosiPROXIMACALIBRACION = 5;
	public static final int lPosiINCERTIDUMBRE = 6;
	public static final int lPosiVALIDOSN = 7;
	//Definicion de la estructura
	public static final String msCTabla = "EQUIPOMEDICIONCALIBRACIONES";
	public static final int mclNumeroCampos = 8;
	public static final String[] masNombres = {
		"CODIGOEQUIPOMEDICIONCALIBRACION",
		"CODIGOEQUIPOMEDICION",
		"FECHA",
		"NINFORME",
		"OBSERVACIONES",
		"PROXIMACALIBRACION",
		"INCERTIDUMBRE",
		"VALIDOSN",};
	/**
	 * FECHA and PROXIMACALIBRACION, at positions 2 and 5, share type code 2 and size 23. VALIDOSN
	 * is the only column with type code 3, and its size is 1.
	 */
	public static final int[] malTipos = {
		1,
		1,
		2,
		0,
		0,
		2,
		0,
		3,};
	public static final int[] malTamanos = {
		10,
		10,
		23,
		50,
		1073741823,
		23,
		50,
		1,};
	/**
	 * Only CODIGOEQUIPOMEDICIONCALIBRACION is given as a principal field. CODIGOEQUIPOMEDICION
	 * also has type code 1 but is not a principal field.
	 */
	public static final int[] malCamposPrincipales = {0, };

	public JTEQUIPOMEDICIONCALIBRACIONES(IServerServidorDatos poServidorDatos) {
		// The list must be built first because addListener is then called on it. The call
		// registers this table as a listener of its own moList.
		moList = new JListDatos(poServidorDatos, msCTabla,
				masNombres, malTipos, malCamposPrincipales, malTamanos);
		moList.addListener(this);
	}

	public JTEQUIPOMEDICIONCALIBRACIONES() {
		this(null);
	}

	public JFieldDef getCODIGOEQUIPOMEDICIONCALIBRACION() {
		return moList.getFields().get(lPosiCODIGOEQUIPOMEDICIONCALIBRACION);
	}

	public static String getCODIGOEQUIPOMEDICIONCALIBRACIONNombre() {
		return masNombres[lPosiCODIGOEQUIPOMEDICIONCALIBRACION];
	}

	public JFieldDef getCODIGOEQUIPOMEDICION() {
		return moList.getFields().get(lPosiCODIGOEQUIPOMEDICION);
	}

	public static String getCODIGOEQUIPOMEDICIONNombre() {
		return masNombres[lPosiCODIGOEQUIPOMEDICION];
	}

	public JFieldDef getFECHA() {
		return moList.getFields().get(lPosiFECHA);
	}

	public static String getFECHANombre() {
		return masNombres[lPosiFECHA];
	}

	public JFieldDef getNINFORME() {
		return moList.getFields().get(lPosiNINFORME);
	}

	public static String getNINFORMENombre() {
		return masNombres[lPosiNINFORME];
	}

	public JFieldDef getOBSERVACIONES() {
		return moList.getFields().get(lPosiOBSERVACIONES);
	}

	public static String getOBSERVACIONESNombre() {
		return masNombres[lPosiOBSERVACIONES];
	}

	public JFieldDef getPROXIMACALIBRACION() {
		return moList.getFields().get(lPosiPROXIMACALIBRACION);
	}

	public static String getPROXIMACALIBRACIONNombre() {
		return masNombres[lPosiPROXIMACALIBRACION];
	}

	public JFieldDef getINCERTIDUMBRE() {
		return moList.getFields().get(lPosiINCERTIDUMBRE);
	}

	public static String getINCERTIDUMBRENombre() {
		return masNombres[lPosiINCERTIDUMBRE];
	}

	public JFieldDef getVALIDOSN() {
		return moList.getFields().get(lPosiVALIDOSN);
	}

	public static String getVALIDOSNNombre() {
		return masNombres[lPosiVALIDOSN];
	}

	/**
	 * Example: the loop runs from i = 0 to 7, so VALIDOSN is the last column added to the select.
	 */
	public static JSelect getSelectStatico() {
		JSelect loSelect = new JSelect(msCTabla);
		for (int i=0; i < masNombres.length; i++) {
			loSelect.addCampo(msCTabla, masNombres[i]);
		}
		return loSelect;
	}
}

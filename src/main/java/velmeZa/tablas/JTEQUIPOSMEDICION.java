/*
 * Describes the ten columns of the EQUIPOSMEDICION table as parallel name, type-code and size
 * arrays, which the constructor turns into a JListDatos and listens to. Instance getters return
 * the list's JFieldDef at a fixed lPosi position, and static getters return the matching name from
 * masNombres. getSelectStatico offers a select over all columns without creating the table.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTEQUIPOSMEDICION extends JSTabla {

	private static final long serialVersionUID = 1L;
	//Definicion de posiciones de los campos en el MultiBD
	public static final int lPosiCODIGOEQUIPOMEDICION = 0;
	/**
	 * CODIGOEQUIPOTIPO has type code 0 and size 50, unlike the CODIGO columns with type code 1 in
	 * the other tables of this package.
	 */
	public static final int lPosiCODIGOEQUIPOTIPO = 1;
	public static final int lPosiMARCA = 2;
	public static final int lPosiNSERIE = 3;
	/**
	 * TOLERANCIA and PATRON, at positions 4 and 5, share type code 4 and size 53.
	 * FRECUENCIAVERIFICACION and PERIODOCALIBRACIONMESES, at positions 6 and 8, share type code 1
	 * and size 10 with the key at position 0.
	 */
	public static final int lPosiTOLERANCIA = 4;
	public static final int lPosiPATRON = 5;
	public static final int lPosiFRECUENCIAVERIFICACION = 6;
	public static final int lPosiPERIODOMETROLOGIA = 7;
	public static final int lPosiPERIODOCALIBRACIONMESES = 8;
	public static final int lPosiMEDIDA = 9;
	//Definicion de la estructura
	public static final String msCTabla = "EQUIPOSMEDICION";
	public static final int mclNumeroCampos = 10;
	public static final String[] masNombres = {
		"CODIGOEQUIPOMEDICION",
		"CODIGOEQUIPOTIPO",
		"MARCA",
		"NSERIE",
		"TOLERANCIA",
		"PATRON",
		"FRECUENCIAVERIFICACION",
		"PERIODOMETROLOGIA",
		"PERIODOCALIBRACIONMESES",
		"MEDIDA",};
	public static final int[] malTipos = {
		1,
		0,
		0,
		0,
		4,
		4,
		1,
		0,
		1,
		0,};
	public static final int[] malTamanos = {
		10,
		50,
		50,
		50,
		53,
		53,
		10,
		50,
		10,
		50,};
	public static final int[] malCamposPrincipales = {0, };

	public JTEQUIPOSMEDICION(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos(poServidorDatos, msCTabla,
				masNombres, malTipos, malCamposPrincipales, malTamanos);
		moList.addListener(this);
	}

	public JTEQUIPOSMEDICION() {
		this(null);
	}

	/**
	 * CODIGOEQUIPOMEDICION is also a column of EQUIPOMEDICIONCALIBRACIONES and
	 * EQUIPOSMEDICIONDESVIOS, at position 1 in each.
	 */
	public JFieldDef getCODIGOEQUIPOMEDICION() {
		return moList.getFields().get(lPosiCODIGOEQUIPOMEDICION);
	}

	/**
	 * Static name getters index masNombres directly, so they work before any instance or list
	 * exists.
	 */
	public static String getCODIGOEQUIPOMEDICIONNombre() {
		return masNombres[lPosiCODIGOEQUIPOMEDICION];
	}

	public JFieldDef getCODIGOEQUIPOTIPO() {
		return moList.getFields().get(lPosiCODIGOEQUIPOTIPO);
	}

	public static String getCODIGOEQUIPOTIPONombre() {
		return masNombres[lPosiCODIGOEQUIPOTIPO];
	}

	public JFieldDef getMARCA() {
		return moList.getFields().get(lPosiMARCA);
	}

	public static String getMARCANombre() {
		return masNombres[lPosiMARCA];
	}

	public JFieldDef getNSERIE() {
		return moList.getFields().get(lPosiNSERIE);
	}

	public static String getNSERIENombre() {
		return masNombres[lPosiNSERIE];
	}

	public JFieldDef getTOLERANCIA() {
		return moList.getFields().get(lPosiTOLERANCIA);
	}

	public static String getTOLERANCIANombre() {
		return masNombres[lPosiTOLERANCIA];
	}

	public JFieldDef getPATRON() {
		return moList.getFields().get(lPosiPATRON);
	}

	public static String getPATRONNombre() {
		return masNombres[lPosiPATRON];
	}

	public JFieldDef getFRECUENCIAVERIFICACION() {
		return moList.getFields().get(lPosiFRECUENCIAVERIFICACION);
	}

	public static String getFRECUENCIAVERIFICACIONNombre() {
		return masNombres[lPosiFRECUENCIAVERIFICACION];
	}

	public JFieldDef getPERIODOMETROLOGIA() {
		return moList.getFields().get(lPosiPERIODOMETROLOGIA);
	}

	public static String getPERIODOMETROLOGIANombre() {
		return masNombres[lPosiPERIODOMETROLOGIA];
	}

	public JFieldDef getPERIODOCALIBRACIONMESES() {
		return moList.getFields().get(lPosiPERIODOCALIBRACIONMESES);
	}

	public static String getPERIODOCALIBRACIONMESESNombre() {
		return masNombres[lPosiPERIODOCALIBRACIONMESES];
	}

	public JFieldDef getMEDIDA() {
		return moList.getFields().get(lPosiMEDIDA);
	}

	public static String getMEDIDANombre() {
		return masNombres[lPosiMEDIDA];
	}

	/**
	 * Each call returns a new JSelect that lists the ten columns, from position 0 to 9, each
	 * qualified by EQUIPOSMEDICION.
	 */
	public static JSelect getSelectStatico() {
		JSelect loSelect = new JSelect(msCTabla);
		for (int i=0; i < masNombres.length; i++) {
			loSelect.addCampo(msCTabla, masNombres[i]);
		}
		return loSelect;
	}
}

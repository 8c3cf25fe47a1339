/*
 * Maps the eight columns of EQUIPOSMEDICIONDESVIOS, including two date bounds and two numeric
 * range bounds, onto a JListDatos built from parallel arrays. The lPosi constants index those
 * arrays and the list's field collection alike. Getters expose the JFieldDef and name for each
 * column, and getSelectStatico lists all of them.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTEQUIPOSMEDICIONDESVIOS extends JSTabla {

	private static final long serialVersionUID = 1L;
	//Definicion de posiciones de los campos en el MultiBD
	public static final int lPosiCODIGOEQUIPOMEDICIONDESVIO = 0;
	public static final int lPosiCODIGOEQUIPOMEDICION = 1;
	/**
	 * FECHADESDE and FECHAHASTA, at positions 2 and 3, both have type code 2 and size 23.
	 * RANGODESDE and RANGOHASTA, at positions 5 and 6, both have type code 4 and size 53.
	 */
	public static final int lPosiFECHADESDE = 2;
	public static final int lPosiFECHAHASTA = 3;
	/**
	 * CODIGOLIMITESPARAMETROS has type code 0 and size 50, while the two other CODIGO columns have
	 * type code 1 and size 10.
	 */
	public static final int lPosiCODIGOLIMITESPARAMETROS = 4;
	public static final int lPosiRANGODESDE = 5;
	public static final int lPosiRANGOHASTA = 6;
	public static final int lPosiDESVIO = 7;
	//Definicion de la estructura
	public static final String msCTabla = "EQUIPOSMEDICIONDESVIOS";
	public static final int mclNumeroCampos = 8;
	public static final String[] masNombres = {
		"CODIGOEQUIPOMEDICIONDESVIO",
		"CODIGOEQUIPOMEDICION",
		"FECHADESDE",
		"FECHAHASTA",
		"CODIGOLIMITESPARAMETROS",
		"RANGODESDE",
		"RANGOHASTA",
		"DESVIO",};
	/**
	 * The last three entries, for RANGODESDE, RANGOHASTA and DESVIO, all carry type code 4 and are
	 * sized 53 below.
	 */
	public static final int[] malTipos = {
		1,
		1,
		2,
		2,
		0,
		4,
		4,
		4,};
	public static final int[] malTamanos = {
		10,
		10,
		23,
		23,
		50,
		53,
		53,
		53,};
	public static final int[] malCamposPrincipales = {0, };

	public JTEQUIPOSMEDICIONDESVIOS(IServerServidorDatos poServidorDatos) {
		// moList is built before addListener, so the listener is registered on the list that this
		// table's getters read from.
		moList = new JListDatos(poServidorDatos, msCTabla,
				masNombres, malTipos, malCamposPrincipales, malTamanos);
		moList.addListener(this);
	}

	public JTEQUIPOSMEDICIONDESVIOS() {
		this(null);
	}

	public JFieldDef getCODIGOEQUIPOMEDICIONDESVIO() {
		return moList.getFields().get(lPosiCODIGOEQUIPOMEDICIONDESVIO);
	}

	public static String getCODIGOEQUIPOMEDICIONDESVIONombre() {
		return masNombres[lPosiCODIGOEQUIPOMEDICIONDESVIO];
	}

	public JFieldDef getCODIGOEQUIPOMEDICION() {
		return moList.getFields().get(lPosiCODIGOEQUIPOMEDICION);
	}

	public static String getCODIGOEQUIPOMEDICIONNombre() {
		return masNombres[lPosiCODIGOEQUIPOMEDICION];
	}

	public JFieldDef getFECHADESDE() {
		return moList.getFields().get(lPosiFECHADESDE);
	}

	public static String getFECHADESDENombre() {
		return masNombres[lPosiFECHADESDE];
	}

	/**
	 * Reads position 3. If FECHADESDE and FECHAHASTA were swapped in masNombres alone, this getter
	 * and getFECHADESDENombre would disagree on which column is which.
	 */
	public JFieldDef getFECHAHASTA() {
		return moList.getFields().get(lPosiFECHAHASTA);
	}

	public static String getFECHAHASTANombre() {
		return masNombres[lPosiFECHAHASTA];
	}

	public JFieldDef getCODIGOLIMITESPARAMETROS() {
		return moList.getFields().get(lPosiCODIGOLIMITESPARAMETROS);
	}

	public static String getCODIGOLIMITESPARAMETROSNombre() {
		return masNombres[lPosiCODIGOLIMITESPARAMETROS];
	}

	public JFieldDef getRANGODESDE() {
		return moList.getFields().get(lPosiRANGODESDE);
	}

	public static String getRANGODESDENombre() {
		return masNombres[lPosiRANGODESDE];
	}

	public JFieldDef getRANGOHASTA() {
		return moList.getFields().get(lPosiRANGOHASTA);
	}

	public static String getRANGOHASTANombre() {
		return masNombres[lPosiRANGOHASTA];
	}

	public JFieldDef getDESVIO() {
		return moList.getFields().get(lPosiDESVIO);
	}

	public static String getDESVIONombre() {
		return masNombres[lPosiDESVIO];
	}

	/**
	 * Example: the loop adds eight columns, from CODIGOEQUIPOMEDICIONDESVIO to DESVIO, each
	 * qualified by EQUIPOSMEDICIONDESVIOS.
	 */
	public static JSelect getSelectStatico() {
		JSelect loSelect = new JSelect(msCTabla);
		for (int i=0; i < masNombres.length; i++) {
			loSelect.addCampo(msCTabla, masNombres[i]);
		}
		return loSelect;
	}
}

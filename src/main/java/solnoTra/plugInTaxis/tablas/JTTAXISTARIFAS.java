/*
 * Describes the seven-column TAXISTARIFAS table. The lPosi constants index parallel arrays of
 * names, type codes and sizes, which the constructor hands to a JListDatos. Province, municipality
 * and tariff number are the principal columns, and the four price columns share type code 4 and
 * size 53. Getters return field definitions from the list or names from the static array, and
 * getSelectStatico lists every column.
 */
package solnoTra.plugInTaxis.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for TAXISTARIFAS. The lPosi constants index masNombres, malTipos and malTamanos.
 */
public class JTTAXISTARIFAS extends JSTabla {
	private static final long serialVersionUID = 1L;

	/**
	 * The spelling CODIGOPROVINCA is used throughout: in the constant, the column string and the
	 * getters. JT2TAXISTARIFAS calls getCODIGOPROVINCA with that spelling.
	 */
	public static final int lPosiCODIGOPROVINCA = 0;
	public static final int lPosiCODIGOMUNICIPIO = 1;
	public static final int lPosiNUMEROTARIFA = 2;
	public static final int lPosiPRECIOBAJADABANDERA = 3;
	public static final int lPosiPRECIOKM = 4;
	public static final int lPosiPRECIOHORA = 5;
	public static final int lPosiMINIMOPERCIBIDO = 6;

	public static final String msCTabla = "TAXISTARIFAS";

	/**
	 * Equals the length of each parallel array (7); keep them in step when columns change.
	 */
	public static final int mclNumeroCampos = 7;

	public static final String[] masNombres = new String[] {
		"CODIGOPROVINCA",
		"CODIGOMUNICIPIO",
		"NUMEROTARIFA",
		"PRECIOBAJADABANDERA",
		"PRECIOKM",
		"PRECIOHORA",
		"MINIMOPERCIBIDO",
	};

	public static final int[] malTipos = new int[] {
		0, //"CODIGOPROVINCA",
		0, //"CODIGOMUNICIPIO",
		1, //"NUMEROTARIFA",
		4, //"PRECIOBAJADABANDERA",
		4, //"PRECIOKM",
		4, //"PRECIOHORA",
		4, //"MINIMOPERCIBIDO",
	};

	public static final int[] malTamanos = new int[] {
		2, //{N}",CODIGOPROVINCA"
		3, //{N}",CODIGOMUNICIPIO"
		10, //{N}",NUMEROTARIFA"
		53, //{N}",PRECIOBAJADABANDERA"
		53, //{N}",PRECIOKM"
		53, //{N}",PRECIOHORA"
		53, //{N}",MINIMOPERCIBIDO"
	};

	/**
	 * Positions 0, 1 and 2. JT2TAXISTARIFAS reads these same three positions from its query rows
	 * to edit or delete one tariff.
	 */
	public static final int[] malCamposPrincipales = new int[] {
		0, 
		1, 
		2, 
	};

	/**
	 * The list built here uses the shared static arrays, takes msCTabla as the table name of its
	 * fields and has this table as a listener.
	 */
	public JTTAXISTARIFAS(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
		moList.getFields().setTabla(msCTabla);
		moList.addListener(this);
	}

	/**
	 * Passes a null server to the main constructor; the layout is the same.
	 */
	public JTTAXISTARIFAS() {
		this(null);
	}

	public JFieldDef getCODIGOPROVINCA () {
		return moList.getFields().get(lPosiCODIGOPROVINCA);
	}

	public static String getCODIGOPROVINCANombre () {
		return masNombres[lPosiCODIGOPROVINCA];
	}

	public JFieldDef getCODIGOMUNICIPIO () {
		return moList.getFields().get(lPosiCODIGOMUNICIPIO);
	}

	public static String getCODIGOMUNICIPIONombre () {
		return masNombres[lPosiCODIGOMUNICIPIO];
	}

	public JFieldDef getNUMEROTARIFA () {
		return moList.getFields().get(lPosiNUMEROTARIFA);
	}

	public static String getNUMEROTARIFANombre () {
		return masNombres[lPosiNUMEROTARIFA];
	}

	public JFieldDef getPRECIOBAJADABANDERA () {
		return moList.getFields().get(lPosiPRECIOBAJADABANDERA);
	}

	public static String getPRECIOBAJADABANDERANombre () {
		return masNombres[lPosiPRECIOBAJADABANDERA];
	}

	public JFieldDef getPRECIOKM () {
		return moList.getFields().get(lPosiPRECIOKM);
	}

	public static String getPRECIOKMNombre () {
		return masNombres[lPosiPRECIOKM];
	}

	public JFieldDef getPRECIOHORA () {
		return moList.getFields().get(lPosiPRECIOHORA);
	}

	public static String getPRECIOHORANombre () {
		return masNombres[lPosiPRECIOHORA];
	}

	public JFieldDef getMINIMOPERCIBIDO () {
		return moList.getFields().get(lPosiMINIMOPERCIBIDO);
	}

	public static String getMINIMOPERCIBIDONombre () {
		return masNombres[lPosiMINIMOPERCIBIDO];
	}

	/**
	 * Builds the select without an instance; with seven names the loop adds seven table-qualified
	 * columns in masNombres order.
	 */
	public static JSelect getSelectStatico() {
		JSelect loSelect = new JSelect(msCTabla);
		for (int i = 0; i < masNombres.length; i++) {
			loSelect.addCampo(msCTabla, masNombres[i]);
		}
		return loSelect;
	}
}

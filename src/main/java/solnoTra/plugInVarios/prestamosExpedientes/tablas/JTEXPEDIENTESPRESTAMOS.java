/*
 * Defines the EXPEDIENTESPRESTAMOS columns as parallel static arrays and wraps a JListDatos built
 * from them. Each getter returns the field definition stored at its lPosi index.
 */
package solnoTra.plugInVarios.prestamosExpedientes.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for EXPEDIENTESPRESTAMOS: the loan movements (lent out, returned) of an expediente's file. The lPosi constants index masNombres, malTipos and malTamanos.
 */
public class JTEXPEDIENTESPRESTAMOS extends JSTabla {
	private static final long serialVersionUID = 1L;

	public static final int lPosiCODIGOESTACION = 0;
	public static final int lPosiANOEXP = 1;
	public static final int lPosiCODIGOEXPEDIENTE = 2;
	public static final int lPosiFECHA = 3;
	public static final int lPosiTIPO = 4;
	public static final int lPosiPERSONA = 5;
	public static final int lPosiOBSERVACIONES = 6;

	public static final String msCTabla = "EXPEDIENTESPRESTAMOS";

	/**
	 * Must equal the entry count of masNombres, malTipos and malTamanos. JT2EXPEDIENTESPRESTAMOS
	 * also sizes its column width array with it.
	 */
	public static final int mclNumeroCampos = 7;

	public static final String[] masNombres = new String[] {
		"CODIGOESTACION",
		"ANOEXP",
		"CODIGOEXPEDIENTE",
		"FECHA",
		"TIPO",
		"PERSONA",
		"OBSERVACIONES",
	};

	/**
	 * Type codes read by JListDatos, one per column in masNombres order. The three code columns
	 * share one code, FECHA has another and the text columns a third.
	 */
	public static final int[] malTipos = new int[] {
		1, //"CODIGOESTACION",
		1, //"ANOEXP",
		1, //"CODIGOEXPEDIENTE",
		2, //"FECHA",
		0, //"TIPO",
		0, //"PERSONA",
		0, //"OBSERVACIONES",
	};

	public static final int[] malTamanos = new int[] {
		10, //"CODIGOESTACION"
		10, //"ANOEXP"
		10, //"CODIGOEXPEDIENTE"
		23, //"FECHA"
		20, //"TIPO"
		100, //"PERSONA"
		255, //"OBSERVACIONES"
	};

	/**
	 * The key is station, year, expediente and FECHA. One expediente can therefore hold several
	 * movements, as long as their dates differ.
	 */
	public static final int[] malCamposPrincipales = new int[] {
		0, 1, 2, 3,
	};

	public JTEXPEDIENTESPRESTAMOS(IServerServidorDatos poServidorDatos) {
		// The list is given the server, the table name and all arrays. setTabla tags its fields
		// with the table name, and addListener registers this table for the list's events.
		moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
		moList.getFields().setTabla(msCTabla);
		moList.addListener(this);
	}

	public JFieldDef getCODIGOESTACION () {
		return moList.getFields().get(lPosiCODIGOESTACION);
	}

	public JFieldDef getANOEXP () {
		return moList.getFields().get(lPosiANOEXP);
	}

	public JFieldDef getCODIGOEXPEDIENTE () {
		return moList.getFields().get(lPosiCODIGOEXPEDIENTE);
	}

	public JFieldDef getFECHA () {
		return moList.getFields().get(lPosiFECHA);
	}

	public JFieldDef getTIPO () {
		return moList.getFields().get(lPosiTIPO);
	}

	public JFieldDef getPERSONA () {
		return moList.getFields().get(lPosiPERSONA);
	}

	public JFieldDef getOBSERVACIONES () {
		return moList.getFields().get(lPosiOBSERVACIONES);
	}
}

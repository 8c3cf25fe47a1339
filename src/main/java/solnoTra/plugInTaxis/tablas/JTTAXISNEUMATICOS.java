/*
 * Describes the TAXISNEUMATICOS table with seven columns whose names, type codes and sizes sit in
 * parallel arrays indexed by the lPosi constants. CODIGONEUMATICO alone is the key. The
 * constructor builds a JListDatos from those arrays, tags its fields with the table name and
 * listens to the list. Each column has an instance getter for its field definition and a static
 * getter for its name. getSelectStatico builds a select over all columns without needing an
 * instance.
 */
package solnoTra.plugInTaxis.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTTAXISNEUMATICOS extends JSTabla {
	private static final long serialVersionUID = 1L;

	public static final int lPosiCODIGONEUMATICO = 0;
	public static final int lPosiTAMANYONEUMATICO = 1;
	public static final int lPosiMARCA = 2;
	public static final int lPosiMODELO = 3;
	public static final int lPosiFACTORDEFORMACION = 4;
	public static final int lPosiFECHA = 5;
	public static final int lPosiTRACCION = 6;

	public static final String msCTabla = "TAXISNEUMATICOS";

	public static final int mclNumeroCampos = 7;

	public static final String[] masNombres = new String[] {
		"CODIGONEUMATICO",
		"TAMANYONEUMATICO",
		"MARCA",
		"MODELO",
		"FACTORDEFORMACION",
		"FECHA",
		"TRACCION",
	};

	/**
	 * Each type code lines up by position with masNombres; reordering one array without the others
	 * would give a column the wrong type or size.
	 */
	public static final int[] malTipos = new int[] {
		1, //"CODIGONEUMATICO",
		0, //"TAMANYONEUMATICO",
		0, //"MARCA",
		0, //"MODELO",
		4, //"FACTORDEFORMACION",
		2, //"FECHA",
		0, //"TRACCION",
	};

	public static final int[] malTamanos = new int[] {
		10, //{N}",CODIGONEUMATICO"
		100, //{N}",TAMANYONEUMATICO"
		100, //{N}",MARCA"
		100, //{N}",MODELO"
		53, //{N}",FACTORDEFORMACION"
		23, //{N}",FECHA"
		50, //{N}",TRACCION"
	};

	/**
	 * A single-entry key: only position 0, CODIGONEUMATICO, identifies a row.
	 */
	public static final int[] malCamposPrincipales = new int[] {
		0, 
	};

	/**
	 * The field list takes the table name before the listener is added, so every field definition
	 * returned by the getters carries TAXISNEUMATICOS.
	 */
	public JTTAXISNEUMATICOS(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
		moList.getFields().setTabla(msCTabla);
		moList.addListener(this);
	}

	/**
	 * Passes a null server to the main constructor.
	 */
	public JTTAXISNEUMATICOS() {
		this(null);
	}
	
	public JFieldDef getCODIGONEUMATICO () {
		return moList.getFields().get(lPosiCODIGONEUMATICO);
	}

	public static String getCODIGONEUMATICONombre () {
		return masNombres[lPosiCODIGONEUMATICO];
	}

	public JFieldDef getTAMANYONEUMATICO () {
		return moList.getFields().get(lPosiTAMANYONEUMATICO);
	}

	public static String getTAMANYONEUMATICONombre () {
		return masNombres[lPosiTAMANYONEUMATICO];
	}

	public JFieldDef getMARCA () {
		return moList.getFields().get(lPosiMARCA);
	}

	public static String getMARCANombre () {
		return masNombres[lPosiMARCA];
	}

	public JFieldDef getMODELO () {
		return moList.getFields().get(lPosiMODELO);
	}

	public static String getMODELONombre () {
		return masNombres[lPosiMODELO];
	}

	public JFieldDef getFACTORDEFORMACION () {
		return moList.getFields().get(lPosiFACTORDEFORMACION);
	}

	public static String getFACTORDEFORMACIONNombre () {
		return masNombres[lPosiFACTORDEFORMACION];
	}

	public JFieldDef getFECHA () {
		return moList.getFields().get(lPosiFECHA);
	}

	public static String getFECHANombre () {
		return masNombres[lPosiFECHA];
	}

	public JFieldDef getTRACCION () {
		return moList.getFields().get(lPosiTRACCION);
	}

	public static String getTRACCIONNombre () {
		return masNombres[lPosiTRACCION];
	}

	/**
	 * Columns are added in masNombres order, so the select lists all seven from CODIGONEUMATICO to
	 * TRACCION, matching the lPosi positions.
	 */
	public static JSelect getSelectStatico() {
		JSelect loSelect = new JSelect(msCTabla);
		for (int i = 0; i < masNombres.length; i++) {
			loSelect.addCampo(msCTabla, masNombres[i]);
		}
		return loSelect;
	}
	
	
}

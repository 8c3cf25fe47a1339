/*
 * Defines the three-column MUNICIPIOS table, keyed by province and municipality code, from
 * parallel static arrays. The constructor builds the row list from those arrays and registers the
 * table as a listener on it. The getters return a column definition or name by position, and
 * getSelectStatico lists every column of the table.
 */
package solnoTra.plugInTaxis.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for MUNICIPIOS. The lPosi constants index masNombres, malTipos and malTamanos.
 */
public class JTMUNICIPIOS extends JSTabla {
	private static final long serialVersionUID = 1L;

	public static final int lPosiCODIGOPROVINCIA = 0;
	public static final int lPosiCODIGOMUNICIPIO = 1;
	public static final int lPosiMUNICIPIO = 2;

	public static final String msCTabla = "MUNICIPIOS";

	/**
	 * Matches the length of each column array.
	 */
	public static final int mclNumeroCampos = 3;

	public static final String[] masNombres = new String[] {
		"CODIGOPROVINCIA",
		"CODIGOMUNICIPIO",
		"MUNICIPIO",
	};

	public static final int[] malTipos = new int[] {
		0, //"CODIGOPROVINCIA",
		0, //"CODIGOMUNICIPIO",
		0, //"MUNICIPIO",
	};

	public static final int[] malTamanos = new int[] {
		2, //{N}",CODIGOPROVINCIA"
		3, //{N}",CODIGOMUNICIPIO"
		100, //{N}",MUNICIPIO"
	};

	/**
	 * Columns 0 and 1 form the key. JPanelPROVIMUNI filters with values in this order, province
	 * first.
	 */
	public static final int[] malCamposPrincipales = new int[] {
		0, 
		1, 
	};

	public JTMUNICIPIOS(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
		moList.getFields().setTabla(msCTabla);
		// The table listens to events from its own list.
		moList.addListener(this);
	}

	public JTMUNICIPIOS() {
		// Builds the table with no server.
		this(null);
	}

	public JFieldDef getCODIGOPROVINCIA () {
		return moList.getFields().get(lPosiCODIGOPROVINCIA);
	}

	public static String getCODIGOPROVINCIANombre () {
		return masNombres[lPosiCODIGOPROVINCIA];
	}

	public JFieldDef getCODIGOMUNICIPIO () {
		return moList.getFields().get(lPosiCODIGOMUNICIPIO);
	}

	public static String getCODIGOMUNICIPIONombre () {
		return masNombres[lPosiCODIGOMUNICIPIO];
	}

	public JFieldDef getMUNICIPIO () {
		return moList.getFields().get(lPosiMUNICIPIO);
	}

	public static String getMUNICIPIONombre () {
		return masNombres[lPosiMUNICIPIO];
	}

	public static JSelect getSelectStatico() {
		JSelect loSelect = new JSelect(msCTabla);
		for (int i = 0; i < masNombres.length; i++) {
			loSelect.addCampo(msCTabla, masNombres[i]);
		}
		return loSelect;
	}
}

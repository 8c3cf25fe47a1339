/*
 * Describes the two-column TAXIMETROSMARCAS table. Static parallel arrays give each column's name,
 * type code and size, and the constructor feeds them to the JListDatos that holds the rows.
 * Instance getters return field definitions from that list by position, while static methods
 * return column names and a select without needing a server.
 */
package solnoTra.plugInTaxis.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for TAXIMETROSMARCAS. The lPosi constants index masNombres, malTipos and malTamanos.
 */
public class JTTAXIMETROSMARCAS extends JSTabla {
	private static final long serialVersionUID = 1L;

	/**
	 * Position 0 in every parallel array. CODIGOMARCA is also the only column listed in
	 * malCamposPrincipales.
	 */
	public static final int lPosiCODIGOMARCA = 0;
	public static final int lPosiMARCA = 1;

	public static final String msCTabla = "TAXIMETROSMARCAS";

	public static final int mclNumeroCampos = 2;

	public static final String[] masNombres = new String[] {
		"CODIGOMARCA",
		"MARCA",
	};

	public static final int[] malTipos = new int[] {
		1, //"CODIGOMARCA",
		0, //"MARCA",
	};

	public static final int[] malTamanos = new int[] {
		100, //{N}",CODIGOMARCA"
		100, //{N}",MARCA"
	};

	public static final int[] malCamposPrincipales = new int[] {
		0, 
	};

	public JTTAXIMETROSMARCAS(IServerServidorDatos poServidorDatos) {
		// The list takes its whole layout from the static arrays, so they must keep the same
		// length and order.
		moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
		moList.getFields().setTabla(msCTabla);
		moList.addListener(this);
	}

	/**
	 * Passes a null server to the main constructor, so the field layout is the same.
	 */
	public JTTAXIMETROSMARCAS() {
		this(null);
	}

	public JFieldDef getCODIGOMARCA () {
		return moList.getFields().get(lPosiCODIGOMARCA);
	}

	public static String getCODIGOMARCANombre () {
		return masNombres[lPosiCODIGOMARCA];
	}

	public JFieldDef getMARCA () {
		return moList.getFields().get(lPosiMARCA);
	}

	public static String getMARCANombre () {
		return masNombres[lPosiMARCA];
	}

	/**
	 * Adds every column, qualified by the table name, in masNombres order, so a column added to
	 * masNombres also joins the select.
	 */
	public static JSelect getSelectStatico() {
		JSelect loSelect = new JSelect(msCTabla);
		for (int i = 0; i < masNombres.length; i++) {
			loSelect.addCampo(msCTabla, masNombres[i]);
		}
		return loSelect;
	}
}

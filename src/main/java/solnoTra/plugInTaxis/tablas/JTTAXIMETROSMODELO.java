/*
 * Describes the TAXIMETROSMODELO table with three parallel arrays of column names, type codes and
 * sizes, all indexed by the lPosi constants. The first two columns form the key. Each instance
 * wraps a JListDatos built from these arrays, and the static select lists every column in array
 * order.
 */
package solnoTra.plugInTaxis.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTTAXIMETROSMODELO extends JSTabla {
	private static final long serialVersionUID = 1L;

	/**
	 * These positions index masNombres, malTipos, malTamanos and the field list alike, so adding a
	 * column means extending every array and mclNumeroCampos together.
	 */
	public static final int lPosiCODIGOMARCA = 0;
	public static final int lPosiCODOGOMODELO = 1;
	public static final int lPosiMODELO = 2;

	public static final String msCTabla = "TAXIMETROSMODELO";

	public static final int mclNumeroCampos = 3;

	public static final String[] masNombres = new String[] {
		"CODIGOMARCA",
		"CODOGOMODELO",
		"MODELO",
	};

	public static final int[] malTipos = new int[] {
		1, //"CODIGOMARCA",
		1, //"CODOGOMODELO",
		0, //"MODELO",
	};

	public static final int[] malTamanos = new int[] {
		100, //{N}",CODIGOMARCA"
		100, //{N}",CODOGOMODELO"
		100, //{N}",MODELO"
	};

	/**
	 * Positions 0 and 1, CODIGOMARCA and CODOGOMODELO, together make the key.
	 */
	public static final int[] malCamposPrincipales = new int[] {
		0, 
		1, 
	};

	public JTTAXIMETROSMODELO(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
		moList.getFields().setTabla(msCTabla);
		// The table registers itself as a listener on its own list.
		moList.addListener(this);
	}

	/**
	 * Passes a null server to the main constructor.
	 */
	public JTTAXIMETROSMODELO() {
		this(null);
	}
	
	public JFieldDef getCODIGOMARCA () {
		return moList.getFields().get(lPosiCODIGOMARCA);
	}

	public static String getCODIGOMARCANombre () {
		return masNombres[lPosiCODIGOMARCA];
	}

	public JFieldDef getCODOGOMODELO () {
		return moList.getFields().get(lPosiCODOGOMODELO);
	}

	public static String getCODOGOMODELONombre () {
		return masNombres[lPosiCODOGOMODELO];
	}

	public JFieldDef getMODELO () {
		return moList.getFields().get(lPosiMODELO);
	}

	public static String getMODELONombre () {
		return masNombres[lPosiMODELO];
	}

	public static JSelect getSelectStatico() {
		JSelect loSelect = new JSelect(msCTabla);
		for (int i = 0; i < masNombres.length; i++) {
			loSelect.addCampo(msCTabla, masNombres[i]);
		}
		return loSelect;
	}
	
	
}

/*
 * Describes the three-column TAXISREPARADOR table. The parallel arrays hold each column's name,
 * type code and size by lPosi position, and the constructor turns them into the JListDatos that
 * holds the rows. Only CODIGOREPARADOR is listed as a principal column. Instance getters reach
 * field definitions in that list; static methods return column names and a select over every
 * column.
 */
package solnoTra.plugInTaxis.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for TAXISREPARADOR. The lPosi constants index masNombres, malTipos and malTamanos.
 */
public class JTTAXISREPARADOR extends JSTabla {
	private static final long serialVersionUID = 1L;

	public static final int lPosiCODIGOREPARADOR = 0;
	public static final int lPosiNOMBRE = 1;
	public static final int lPosiFECHAVALIDEZ = 2;

	public static final String msCTabla = "TAXISREPARADOR";

	/**
	 * Equals the length of each parallel array (3).
	 */
	public static final int mclNumeroCampos = 3;

	public static final String[] masNombres = new String[] {
		"CODIGOREPARADOR",
		"NOMBRE",
		"FECHAVALIDEZ",
	};

	/**
	 * FECHAVALIDEZ is the only column here with type code 2; codes are read by index alongside
	 * masNombres.
	 */
	public static final int[] malTipos = new int[] {
		1, //"CODIGOREPARADOR",
		0, //"NOMBRE",
		2, //"FECHAVALIDEZ",
	};

	public static final int[] malTamanos = new int[] {
		10, //{N}",CODIGOREPARADOR"
		100, //{N}",NOMBRE"
		23, //{N}",FECHAVALIDEZ"
	};

	public static final int[] malCamposPrincipales = new int[] {
		0, 
	};

	/**
	 * The list is built from the shared static arrays, its fields are named after msCTabla, and
	 * this table listens to it.
	 */
	public JTTAXISREPARADOR(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
		moList.getFields().setTabla(msCTabla);
		moList.addListener(this);
	}

	public JTTAXISREPARADOR() {
		this(null);
	}

	/**
	 * Looks up position 0 in this instance's list; the static Nombre method gives the same
	 * column's name without an instance.
	 */
	public JFieldDef getCODIGOREPARADOR () {
		return moList.getFields().get(lPosiCODIGOREPARADOR);
	}

	public static String getCODIGOREPARADORNombre () {
		return masNombres[lPosiCODIGOREPARADOR];
	}

	public JFieldDef getNOMBRE () {
		return moList.getFields().get(lPosiNOMBRE);
	}

	public static String getNOMBRENombre () {
		return masNombres[lPosiNOMBRE];
	}

	public JFieldDef getFECHAVALIDEZ () {
		return moList.getFields().get(lPosiFECHAVALIDEZ);
	}

	public static String getFECHAVALIDEZNombre () {
		return masNombres[lPosiFECHAVALIDEZ];
	}

	/**
	 * Needs no instance; the loop adds the three columns, each qualified by msCTabla, in
	 * masNombres order.
	 */
	public static JSelect getSelectStatico() {
		JSelect loSelect = new JSelect(msCTabla);
		for (int i = 0; i < masNombres.length; i++) {
			loSelect.addCampo(msCTabla, masNombres[i]);
		}
		return loSelect;
	}
}

/*
 * Describes the five-column TAXISMUNICIPIOSMARCAS table through parallel static arrays of names,
 * type codes and sizes, indexed by the lPosi constants. The constructor passes those arrays to a
 * new JListDatos. The first four columns make up malCamposPrincipales, leaving CHECKSUM as the
 * only other column. Instance getters reach field definitions in the list, static ones return
 * names, and getSelectStatico builds a select over all columns.
 */
package solnoTra.plugInTaxis.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for TAXISMUNICIPIOSMARCAS. The lPosi constants index masNombres, malTipos and malTamanos.
 */
public class JTTAXISMUNICIPIOSMARCAS extends JSTabla {
	private static final long serialVersionUID = 1L;

	public static final int lPosiCODIGOPROVINCIA = 0;
	public static final int lPosiCODIGOMUNICIPIO = 1;
	public static final int lPosiCODIGOMARCA = 2;
	public static final int lPosiCODIGOMODELO = 3;
	public static final int lPosiCHECKSUM = 4;

	public static final String msCTabla = "TAXISMUNICIPIOSMARCAS";

	/**
	 * Equals the length of each parallel array (5); keep all of them in step when a column is
	 * added or removed.
	 */
	public static final int mclNumeroCampos = 5;

	public static final String[] masNombres = new String[] {
		"CODIGOPROVINCIA",
		"CODIGOMUNICIPIO",
		"CODIGOMARCA",
		"CODIGOMODELO",
		"CHECKSUM",
	};

	public static final int[] malTipos = new int[] {
		0, //"CODIGOPROVINCIA",
		0, //"CODIGOMUNICIPIO",
		1, //"CODIGOMARCA",
		1, //"CODIGOMODELO",
		0, //"CHECKSUM",
	};

	/**
	 * Read by index alongside malTipos, so entry i sizes masNombres[i]; the two code columns get 2
	 * and 3, the rest 100.
	 */
	public static final int[] malTamanos = new int[] {
		2, //{N}",CODIGOPROVINCIA"
		3, //{N}",CODIGOMUNICIPIO"
		100, //{N}",CODIGOMARCA"
		100, //{N}",CODIGOMODELO"
		100, //{N}",CHECKSUM"
	};

	/**
	 * Positions 0 to 3 in masNombres; CHECKSUM at position 4 is the only column not listed.
	 */
	public static final int[] malCamposPrincipales = new int[] {
		0, 
		1, 
		2, 
		3, 
	};

	/**
	 * Builds the row list from the static arrays, names its fields after msCTabla and registers
	 * this table as a listener of its own list.
	 */
	public JTTAXISMUNICIPIOSMARCAS(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
		moList.getFields().setTabla(msCTabla);
		moList.addListener(this);
	}

	/**
	 * Passes a null server to the main constructor; the field layout is unchanged.
	 */
	public JTTAXISMUNICIPIOSMARCAS() {
		this(null);
	}

	/**
	 * Reads the definition from this instance's list by position; the static Nombre companion
	 * returns only the name and needs no instance.
	 */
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

	public JFieldDef getCODIGOMARCA () {
		return moList.getFields().get(lPosiCODIGOMARCA);
	}

	public static String getCODIGOMARCANombre () {
		return masNombres[lPosiCODIGOMARCA];
	}

	public JFieldDef getCODIGOMODELO () {
		return moList.getFields().get(lPosiCODIGOMODELO);
	}

	public static String getCODIGOMODELONombre () {
		return masNombres[lPosiCODIGOMODELO];
	}

	public JFieldDef getCHECKSUM () {
		return moList.getFields().get(lPosiCHECKSUM);
	}

	public static String getCHECKSUMNombre () {
		return masNombres[lPosiCHECKSUM];
	}

	/**
	 * Needs no instance; with five names the loop adds five table-qualified columns in masNombres
	 * order.
	 */
	public static JSelect getSelectStatico() {
		JSelect loSelect = new JSelect(msCTabla);
		for (int i = 0; i < masNombres.length; i++) {
			loSelect.addCampo(msCTabla, masNombres[i]);
		}
		return loSelect;
	}
}

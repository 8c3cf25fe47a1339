/*
 * Defines the REGALOS table as parallel static arrays with one entry per column. The constructor
 * hands these arrays to a JListDatos bound to the given server. The getters read each column's
 * field definition back by its lPosi index, so the index constants, masNombres, malTipos and
 * malTamanos must stay in the same column order.
 */
package solnoTra.plugInVarios.tarjetasRegalo.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for REGALOS: the gifts and the points each one costs. The lPosi constants index masNombres, malTipos and malTamanos.
 */
public class JTREGALOS extends JSTabla {
	private static final long serialVersionUID = 1L;

	public static final int lPosiCODIGOREGALO = 0;
	public static final int lPosiNOMBRE = 1;
	public static final int lPosiDESCRI = 2;
	public static final int lPosiPUNTOS = 3;

	public static final String msCTabla = "REGALOS";

	/**
	 * Column count; it must equal the length of each parallel array.
	 */
	public static final int mclNumeroCampos = 4;

	public static final String[] masNombres = new String[] {
		"CODIGOREGALO",
		"NOMBRE",
		"DESCRI",
		"PUNTOS",
	};

	public static final int[] malTipos = new int[] {
		1, //"CODIGOREGALO",
		0, //"NOMBRE",
		0, //"DESCRI",
		1, //"PUNTOS",
	};

	public static final int[] malTamanos = new int[] {
		10, //"CODIGOREGALO"
		100, //"NOMBRE"
		255, //"DESCRI"
		10, //"PUNTOS"
	};

	/**
	 * Primary key: CODIGOREGALO alone.
	 */
	public static final int[] malCamposPrincipales = new int[] {
		0,
	};

	/**
	 * Names the field set, then registers this table as listener of its own list.
	 */
	public JTREGALOS(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
		moList.getFields().setTabla(msCTabla);
		moList.addListener(this);
	}

	public JFieldDef getCODIGOREGALO () {
		return moList.getFields().get(lPosiCODIGOREGALO);
	}

	public JFieldDef getNOMBRE () {
		return moList.getFields().get(lPosiNOMBRE);
	}

	public JFieldDef getDESCRI () {
		return moList.getFields().get(lPosiDESCRI);
	}

	public JFieldDef getPUNTOS () {
		return moList.getFields().get(lPosiPUNTOS);
	}
}

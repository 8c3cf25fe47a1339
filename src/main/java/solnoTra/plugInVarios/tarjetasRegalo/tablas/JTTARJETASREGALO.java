/*
 * Defines the TARJETASREGALO table through parallel static arrays indexed by the lPosi constants.
 * The constructor turns the arrays into a JListDatos on the given server, and the getters read
 * columns back by index. Adding or moving a column means changing every array, mclNumeroCampos and
 * the constants together.
 */
package solnoTra.plugInVarios.tarjetasRegalo.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for TARJETASREGALO: one gift card, its client and its points balance. The lPosi constants index masNombres, malTipos and malTamanos.
 */
public class JTTARJETASREGALO extends JSTabla {
	private static final long serialVersionUID = 1L;

	public static final int lPosiCODIGOTARJETAREGALO = 0;
	public static final int lPosiCODIGOCLIENTES = 1;
	/**
	 * PUNTOS is at index 2 here but at 3 in REGALOS, so positions must always be taken from this
	 * class.
	 */
	public static final int lPosiPUNTOS = 2;
	public static final int lPosiFECHAALTA = 3;

	public static final String msCTabla = "TARJETASREGALO";

	public static final int mclNumeroCampos = 4;

	public static final String[] masNombres = new String[] {
		"CODIGOTARJETAREGALO",
		"CODIGOCLIENTES",
		"PUNTOS",
		"FECHAALTA",
	};

	public static final int[] malTipos = new int[] {
		0, //"CODIGOTARJETAREGALO",
		1, //"CODIGOCLIENTES",
		1, //"PUNTOS",
		2, //"FECHAALTA",
	};

	public static final int[] malTamanos = new int[] {
		20, //"CODIGOTARJETAREGALO"
		10, //"CODIGOCLIENTES"
		10, //"PUNTOS"
		23, //"FECHAALTA"
	};

	/**
	 * The card code alone is the key, so there is one row per card.
	 */
	public static final int[] malCamposPrincipales = new int[] {
		0,
	};

	/**
	 * Same set-up as the other gift tables: the list is built from the arrays, its field set is
	 * named, and this table is registered as listener.
	 */
	public JTTARJETASREGALO(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
		moList.getFields().setTabla(msCTabla);
		moList.addListener(this);
	}

	public JFieldDef getCODIGOTARJETAREGALO () {
		return moList.getFields().get(lPosiCODIGOTARJETAREGALO);
	}

	public JFieldDef getCODIGOCLIENTES () {
		return moList.getFields().get(lPosiCODIGOCLIENTES);
	}

	public JFieldDef getPUNTOS () {
		return moList.getFields().get(lPosiPUNTOS);
	}

	public JFieldDef getFECHAALTA () {
		return moList.getFields().get(lPosiFECHAALTA);
	}
}

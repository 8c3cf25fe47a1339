/*
 * Defines TARJETASREGALOLISTA, the per-card movement rows, as parallel static arrays over eight
 * columns. The constructor loads the arrays into a JListDatos, and the getters read columns back
 * by lPosi index. Each row ties a card and a moment to a points amount. It also records the
 * inspection (station, year, number) and the gift code the movement came from, plus a text.
 */
package solnoTra.plugInVarios.tarjetasRegalo.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for TARJETASREGALOLISTA: the points movements of each card (earned by an inspection, spent on a gift). The lPosi constants index masNombres, malTipos and malTamanos.
 */
public class JTTARJETASREGALOLISTA extends JSTabla {
	private static final long serialVersionUID = 1L;

	public static final int lPosiCODIGOTARJETAREGALO = 0;
	public static final int lPosiFECHA = 1;
	public static final int lPosiPUNTOS = 2;
	public static final int lPosiCODIGOESTACION = 3;
	/**
	 * CODIGOESTACION, ANYO and NINSPEC together are the filter
	 * JTEETARJETASREGALOLISTA.getTablaPorInspeccion uses to find an inspection's movements.
	 */
	public static final int lPosiANYO = 4;
	public static final int lPosiNINSPEC = 5;
	public static final int lPosiCODIGOREGALO = 6;
	public static final int lPosiDESCRIPCION = 7;

	public static final String msCTabla = "TARJETASREGALOLISTA";

	public static final int mclNumeroCampos = 8;

	public static final String[] masNombres = new String[] {
		"CODIGOTARJETAREGALO",
		"FECHA",
		"PUNTOS",
		"CODIGOESTACION",
		"ANYO",
		"NINSPEC",
		"CODIGOREGALO",
		"DESCRIPCION",
	};

	public static final int[] malTipos = new int[] {
		0, //"CODIGOTARJETAREGALO",
		2, //"FECHA",
		1, //"PUNTOS",
		1, //"CODIGOESTACION",
		1, //"ANYO",
		1, //"NINSPEC",
		1, //"CODIGOREGALO",
		0, //"DESCRIPCION",
	};

	public static final int[] malTamanos = new int[] {
		20, //"CODIGOTARJETAREGALO"
		23, //"FECHA"
		10, //"PUNTOS"
		10, //"CODIGOESTACION"
		10, //"ANYO"
		10, //"NINSPEC"
		10, //"CODIGOREGALO"
		100, //"DESCRIPCION"
	};

	/**
	 * Composite key of card and FECHA: two movements of one card cannot share a FECHA value. For
	 * this reason JTEETARJETASREGALO.anadirPuntos moves a clashing time on by a second, e.g. a
	 * second movement at 10:00:00 is stored at 10:00:01.
	 */
	public static final int[] malCamposPrincipales = new int[] {
		0, 1,
	};

	/**
	 * Builds the list from the arrays, names its field set and listens to it.
	 */
	public JTTARJETASREGALOLISTA(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
		moList.getFields().setTabla(msCTabla);
		moList.addListener(this);
	}

	public JFieldDef getCODIGOTARJETAREGALO () {
		return moList.getFields().get(lPosiCODIGOTARJETAREGALO);
	}

	public JFieldDef getFECHA () {
		return moList.getFields().get(lPosiFECHA);
	}

	public JFieldDef getPUNTOS () {
		return moList.getFields().get(lPosiPUNTOS);
	}

	public JFieldDef getCODIGOESTACION () {
		return moList.getFields().get(lPosiCODIGOESTACION);
	}

	public JFieldDef getANYO () {
		return moList.getFields().get(lPosiANYO);
	}

	public JFieldDef getNINSPEC () {
		return moList.getFields().get(lPosiNINSPEC);
	}

	public JFieldDef getCODIGOREGALO () {
		return moList.getFields().get(lPosiCODIGOREGALO);
	}

	public JFieldDef getDESCRIPCION () {
		return moList.getFields().get(lPosiDESCRIPCION);
	}
}

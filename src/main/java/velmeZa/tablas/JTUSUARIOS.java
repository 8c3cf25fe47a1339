/*
 * Describes the USUARIOS table for the ListDatos layer. Four parallel arrays hold each column's
 * name, type code and size, and the list of primary-key positions; the lPosi constants index into
 * them. The constructor hands all of them to a JListDatos and registers the table as its listener.
 * Per-column getters read field definitions from that list by position. getSelectStatico builds a
 * SELECT of every column without an instance.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTUSUARIOS extends JSTabla {

	private static final long serialVersionUID = 1L;

	/**
	 * Each lPosi constant is an index shared by masNombres, malTipos, malTamanos and the list's
	 * field collection. Keep the constants in the same order as the arrays.
	 */
	public static final int lPosiCODIGOUSUARIO = 0;

	public static final int lPosiNOMBRE = 1;

	public static final int lPosiCLAVE = 2;

	public static final int lPosiPERMISO = 3;

	public static final int lPosiACTIVO = 4;

	public static final int lPosiLOGIN = 5;

	public static final int lPosiESJEFELINEASN = 6;

	public static final String msCTabla = "USUARIOS";

	/**
	 * Must equal the length of masNombres, malTipos and malTamanos.
	 */
	public static final int mclNumeroCampos = 7;

	public static final String[] masNombres = { "CODIGOUSUARIO", "NOMBRE", "CLAVE", "PERMISO", "ACTIVO", "LOGIN", "ESJEFELINEASN" };

	/**
	 * Type code for each column, in the same order as masNombres.
	 */
	public static final int[] malTipos = { 1, 0, 0, 1, 3, 0, 3 };

	public static final int[] malTamanos = { 10, 255, 255, 10, 1, 50, 1 };

	/**
	 * Positions of the key columns. Here that is only position 0, CODIGOUSUARIO.
	 */
	public static final int[] malCamposPrincipales = { 0 };

	public JTUSUARIOS(IServerServidorDatos poServidorDatos) {
		// Every array goes in together, so the list's fields are created in masNombres order. The
		// instance getters below rely on that order.
		moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
		moList.addListener(this);
	}

	public JTUSUARIOS() {
		// Delegates to the main constructor with a null server argument.
		this(null);
	}

	public JFieldDef getCODIGOUSUARIO() {
		// Looks the field up by position in the live list. It is correct only while the field
		// order matches the lPosi constants.
		return moList.getFields().get(lPosiCODIGOUSUARIO);
	}

	public static String getCODIGOUSUARIONombre() {
		// Static name lookups need no instance or server. They read masNombres directly.
		return masNombres[lPosiCODIGOUSUARIO];
	}

	public JFieldDef getNOMBRE() {
		return moList.getFields().get(lPosiNOMBRE);
	}

	public static String getNOMBRENombre() {
		return masNombres[lPosiNOMBRE];
	}

	public JFieldDef getCLAVE() {
		return moList.getFields().get(lPosiCLAVE);
	}

	public static String getCLAVENombre() {
		return masNombres[lPosiCLAVE];
	}

	public JFieldDef getPERMISO() {
		return moList.getFields().get(lPosiPERMISO);
	}

	public static String getPERMISONombre() {
		return masNombres[lPosiPERMISO];
	}

	public JFieldDef getACTIVO() {
		return moList.getFields().get(lPosiACTIVO);
	}

	public static String getACTIVONombre() {
		return masNombres[lPosiACTIVO];
	}

	public JFieldDef getLOGIN() {
		return moList.getFields().get(lPosiLOGIN);
	}

	public static String getLOGINNombre() {
		return masNombres[lPosiLOGIN];
	}

	public JFieldDef getESJEFELINEASN() {
		return moList.getFields().get(lPosiESJEFELINEASN);
	}

	public static String getESJEFELINEASNNombre() {
		return masNombres[lPosiESJEFELINEASN];
	}

	/**
	 * Adds every column qualified with the table name, in array order, with no filter. Adding a
	 * name to masNombres automatically includes it here.
	 */
	public static JSelect getSelectStatico() {
		JSelect loSelect = new JSelect(JTUSUARIOS.msCTabla);
		for (int i = 0; i < masNombres.length; i++) {
			loSelect.addCampo(JTUSUARIOS.msCTabla, masNombres[i]);
		}
		return loSelect;
	}

}

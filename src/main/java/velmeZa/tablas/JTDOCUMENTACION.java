/*
 * Defines the four columns of the DOCUMENTACION table as parallel final arrays keyed by the lPosi
 * constants. The constructor builds a JListDatos from these arrays. Instance getters fetch the
 * list's JFieldDef objects by position, and static getters read names straight from masNombres.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTDOCUMENTACION extends JSTabla {

	private static final long serialVersionUID = 1L;
	//Definicion de posiciones de los campos en el MultiBD
	public static final int lPosiCODIGODOCUMENTACION = 0;
	public static final int lPosiDESCRIPCION = 1;
	public static final int lPosiCOLUMNA = 2;
	public static final int lPosiFILA = 3;
	//Definicion de la estructura
	public static final String msCTabla = "DOCUMENTACION";
	public static final int mclNumeroCampos = 4;
	/**
	 * masNombres, malTipos and malTamanos must keep the same length and order. Adding a column
	 * means appending to all three arrays, adding an lPosi constant with the next index and
	 * raising mclNumeroCampos.
	 */
	public static final String[] masNombres = {
		"CODIGODOCUMENTACION",
		"DESCRIPCION",
		"COLUMNA",
		"FILA",};
	public static final int[] malTipos = {
		1,
		0,
		1,
		1,};
	public static final int[] malTamanos = {
		10,
		255,
		10,
		10,};
	public static final int[] malCamposPrincipales = {0, };

	public JTDOCUMENTACION(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos(poServidorDatos, msCTabla,
				masNombres, malTipos, malCamposPrincipales, malTamanos);
		moList.addListener(this);
	}

	/**
	 * Passes null as the server to the main constructor.
	 */
	public JTDOCUMENTACION() {
		this(null);
	}

	public JFieldDef getCODIGODOCUMENTACION() {
		return moList.getFields().get(lPosiCODIGODOCUMENTACION);
	}

	public static String getCODIGODOCUMENTACIONNombre() {
		return masNombres[lPosiCODIGODOCUMENTACION];
	}

	public JFieldDef getDESCRIPCION() {
		return moList.getFields().get(lPosiDESCRIPCION);
	}

	public static String getDESCRIPCIONNombre() {
		return masNombres[lPosiDESCRIPCION];
	}

	public JFieldDef getCOLUMNA() {
		return moList.getFields().get(lPosiCOLUMNA);
	}

	public static String getCOLUMNANombre() {
		return masNombres[lPosiCOLUMNA];
	}

	public JFieldDef getFILA() {
		return moList.getFields().get(lPosiFILA);
	}

	public static String getFILANombre() {
		return masNombres[lPosiFILA];
	}

	/**
	 * Creates a new JSelect on each call and adds the four columns, each qualified by the table
	 * name, in array order. It needs no instance.
	 */
	public static JSelect getSelectStatico() {
		JSelect loSelect = new JSelect(msCTabla);
		for (int i=0; i < masNombres.length; i++) {
			loSelect.addCampo(msCTabla, masNombres[i]);
		}
		return loSelect;
	}
}

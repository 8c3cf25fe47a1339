/*
 * Describes the DESCRIDEFECTOS table as five parallel column arrays indexed by the lPosi
 * positions. The constructor hands these arrays to a JListDatos. The class then exposes each
 * column's JFieldDef, each column's name and a select over every column.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTDESCRIDEFECTOS extends JSTabla {

	private static final long serialVersionUID = 1L;
	//Definicion de posiciones de los campos en el MultiBD
	public static int lPosiCODIGODESCRIDEFECTO = 0;
	public static int lPosiCODIGOTIPODEFECTOUNICO = 1;
	public static int lPosiGRAVEDAD = 2;
	public static int lPosiDESCRIPCION = 3;
	public static int lPosiOPCION = 4;
	//Definicion de la estructura
	public static String msCTabla = "DESCRIDEFECTOS";
	public static int mclNumeroCampos = 5;
	/**
	 * Entry i names the column at position i. The fourth entry is spelled DESCRIPCIÓN with an
	 * accented O, while its getter and position constant use plain DESCRIPCION.
	 */
	public static String[] masNombres = {
		"CODIGODESCRIDEFECTO",
		"CODIGOTIPODEFECTOUNICO",
		"GRAVEDAD",
		"DESCRIPCI\u00d3N",
		"OPCION",};
	public static int[] malTipos = {
		1,
		1,
		0,
		0,
		0,};
	public static int[] malTamanos = {
		0,
		0,
		1,
		1073741823,
		8,};
	/**
	 * Only position 0, CODIGODESCRIDEFECTO, is passed as a principal field.
	 */
	public static int[] malCamposPrincipales = {0, };

	public JTDESCRIDEFECTOS(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos(poServidorDatos, msCTabla,
				masNombres, malTipos, malCamposPrincipales, malTamanos);
		moList.addListener(this);
	}

	public JTDESCRIDEFECTOS() {
		this(null);
	}

	public JFieldDef getCODIGODESCRIDEFECTO() {
		return moList.getFields().get(lPosiCODIGODESCRIDEFECTO);
	}

	public static String getNombreCODIGODESCRIDEFECTO() {
		return masNombres[lPosiCODIGODESCRIDEFECTO];
	}

	public JFieldDef getCODIGOTIPODEFECTOUNICO() {
		return moList.getFields().get(lPosiCODIGOTIPODEFECTOUNICO);
	}

	public static String getNombreCODIGOTIPODEFECTOUNICO() {
		return masNombres[lPosiCODIGOTIPODEFECTOUNICO];
	}

	public JFieldDef getGRAVEDAD() {
		return moList.getFields().get(lPosiGRAVEDAD);
	}

	public static String getNombreGRAVEDAD() {
		return masNombres[lPosiGRAVEDAD];
	}

	public JFieldDef getDESCRIPCION() {
		return moList.getFields().get(lPosiDESCRIPCION);
	}

	public static String getNombreDESCRIPCION() {
		// Returns the accented spelling held in masNombres, so code that matches by name must use
		// that spelling, not the one in the getter's name.
		return masNombres[lPosiDESCRIPCION];
	}

	public JFieldDef getOPCION() {
		return moList.getFields().get(lPosiOPCION);
	}

	public static String getNombreOPCION() {
		return masNombres[lPosiOPCION];
	}

	public static JSelect getSelectStatico() {
		JSelect loSelect = new JSelect(msCTabla);
		for (int i=0; i < masNombres.length; i++) {
			loSelect.addCampo(msCTabla, masNombres[i]);
		}
		return loSelect;
	}
}

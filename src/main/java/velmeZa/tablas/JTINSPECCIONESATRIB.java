/*
 * Describes the INSPECCIONESATRIB table to the ListDatos layer as parallel static arrays holding
 * each column's name, type code, size and key membership. The constructor passes those arrays to a
 * JListDatos that becomes the instance's row list. Instance getters read column definitions from
 * that list by position, and the static Nombre getters read the name array. getSelectStatico
 * builds a query object from the static arrays alone, so it needs no instance and no server.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTINSPECCIONESATRIB extends JSTabla {

	private static final long serialVersionUID = 1L;

	//***********************************************************
	//****************** posición
	//***********************************************************
	public static final int lPosiCODIGOESTACION = 0;
	public static final int lPosiANYO = 1;
	public static final int lPosiNINSPEC = 2;
	public static final int lPosiCODIGOINSPECDEF = 3;
	public static final int lPosiVALOR = 4;
	
	//***********************************************************
	//****************** información
	//***********************************************************
	public static final String msCTabla = "INSPECCIONESATRIB";
	/**
	 * Must equal the length of masNombres, malTipos and malTamanos, which JListDatos receives as
	 * parallel arrays. A column added to one array but not the others puts the indices out of
	 * step.
	 */
	public static final int mclNumeroCampos = 5;
	
	public static final String[] masNombres = new String[]{
		"CODIGOESTACION", 
		"ANYO", 
		"NINSPEC", 
		"CODIGOINSPECDEF", 
		"VALOR"
	};

	public static final int[] malTipos = new int[]{
		1,
		1,
		1,
		1,
		0
	};

	public static final int[] malTamanos = new int[]{
		10, // CODIGOESTACION
		10, // ANYO
		10, // NINSPEC
		10, // CODIGOINSPECDEF
		0 // VALOR
	};

	/**
	 * Holds indices into masNombres, not names. VALOR, at index 4, is the only column outside the
	 * key.
	 */
	public static final int[] malCamposPrincipales = new int[]{
		0, // CODIGOESTACION
		1, // ANYO
		2, // NINSPEC
		3 // CODIGOINSPECDEF
	};

	//***********************************************************
	//****************** consturctor
	//***********************************************************
	public JTINSPECCIONESATRIB(IServerServidorDatos poServidorDatos) {
		//***********************************************************
		//************* Nos pasan el ServerServidorDatos
		//***********************************************************
		moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
		// This line dereferences moList, so it has to come after the assignment above. The
		// instance becomes a listener of the list it owns.
		moList.addListener(this);
	}

	public JTINSPECCIONESATRIB() {
		this((IServerServidorDatos) null);
	}

	//***********************************************************
	//****************** getter
	//***********************************************************
	public JFieldDef getCODIGOESTACION() {
		// The index mirrors lPosiCODIGOESTACION. If a column is inserted, this index and the ones
		// below must shift with the lPosi constants. Otherwise, for example, get(3) stops
		// returning CODIGOINSPECDEF.
		return moList.getFields().get(0);
	}
	
	public static String getCODIGOESTACIONNombre(){
		return masNombres[0];
	}

	public JFieldDef getANYO() {
		return moList.getFields().get(1);
	}
	
	public static String getANYONombre(){
		return masNombres[1];
	}

	public JFieldDef getNINSPEC() {
		return moList.getFields().get(2);
	}
	
	public static String getNINSPECNombre(){
		return masNombres[2];
	}

	public JFieldDef getCODIGOINSPECDEF() {
		return moList.getFields().get(3);
	}
	
	public static String getCODIGOINSPECDEFNombre(){
		return masNombres[3];
	}

	public JFieldDef getVALOR() {
		return moList.getFields().get(4);
	}
	
	public static String getVALORNombre(){
		return masNombres[4];
	}

	public static JSelect getSelectStatico(){
		JSelect loSelect = new JSelect(JTINSPECCIONESATRIB.msCTabla);
		// Adds columns in masNombres order: five (table, column) pairs, from (INSPECCIONESATRIB,
		// CODIGOESTACION) to (INSPECCIONESATRIB, VALOR).
		for (int i=0;i<JTINSPECCIONESATRIB.masNombres.length;i++){
			loSelect.addCampo(JTINSPECCIONESATRIB.msCTabla, JTINSPECCIONESATRIB.masNombres[i]);
		}
		return loSelect;
	}

}

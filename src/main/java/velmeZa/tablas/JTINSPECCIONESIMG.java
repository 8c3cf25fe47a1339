/*
 * Describes the INSPECCIONESIMG table to ListDatos as seven parallel static column arrays. The
 * constructor feeds them into the JListDatos that backs each instance. Instance getters fetch
 * column definitions from that list by fixed position, and static Nombre getters return the
 * matching name strings. getSelectStatico builds a query object from the static arrays only, so it
 * can be called without constructing the table.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTINSPECCIONESIMG extends JSTabla {

	private static final long serialVersionUID = 1L;

	//***********************************************************
	//****************** posición
	//***********************************************************
	public static final int lPosiCODIGOESTACION = 0;
	public static final int lPosiANYO = 1;
	public static final int lPosiNINSPEC = 2;
	public static final int lPosiCODIGOIMG = 3;
	public static final int lPosiVALOR = 4;
	public static final int lPosiTIPO = 5;
	public static final int lPosiFORMATO = 6;
	
	//***********************************************************
	//****************** información
	//***********************************************************
	public static final String msCTabla = "INSPECCIONESIMG";
	/**
	 * Must match the length of masNombres, malTipos and malTamanos, because each of those arrays
	 * is read by the same column index.
	 */
	public static final int mclNumeroCampos = 7;
	
	public static final String[] masNombres = new String[]{
		"CODIGOESTACION", 
		"ANYO", 
		"NINSPEC", 
		"CODIGOIMG", 
		"VALOR", 
		"TIPO", 
		"FORMATO"
	};

	public static final int[] malTipos = new int[]{
		1,
		1,
		1,
		1,
		0,
		1,
		0
	};

	/**
	 * Read by index alongside masNombres. TIPO at index 5 has size 0 and FORMATO at index 6 has
	 * size 10, so a reorder must move these values together with the names.
	 */
	public static final int[] malTamanos = new int[]{
		10, // CODIGOESTACION
		10, // ANYO
		10, // NINSPEC
		10, // CODIGOIMG
		0, // VALOR
		0, // TIPO
		10 // FORMATO
	};

	/**
	 * Uses a four-column key. Its first three entries have the same names and positions as the
	 * INSPECCIONESATRIB key, and only the fourth differs, being CODIGOIMG here.
	 */
	public static final int[] malCamposPrincipales = new int[]{
		0, // CODIGOESTACION
		1, // ANYO
		2, // NINSPEC
		3 // CODIGOIMG
	};

	//***********************************************************
	//****************** consturctor
	//***********************************************************
	public JTINSPECCIONESIMG(IServerServidorDatos poServidorDatos) {
		//***********************************************************
		//************* Nos pasan el ServerServidorDatos
		//***********************************************************
		moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
		moList.addListener(this);
	}

	public JTINSPECCIONESIMG() {
		// Delegates to the one-argument constructor, so it gets the same arrays and listener
		// setup; only the server passed to JListDatos is null.
		this((IServerServidorDatos) null);
	}

	//***********************************************************
	//****************** getter
	//***********************************************************
	public JFieldDef getCODIGOESTACION() {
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

	public JFieldDef getCODIGOIMG() {
		return moList.getFields().get(3);
	}
	
	public static String getCODIGOIMGNombre(){
		return masNombres[3];
	}

	public JFieldDef getVALOR() {
		return moList.getFields().get(4);
	}
	
	public static String getVALORNombre(){
		return masNombres[4];
	}

	public JFieldDef getTIPO() {
		// TIPO and FORMATO follow VALOR at positions 5 and 6, and none of the three is in the key.
		return moList.getFields().get(5);
	}
	
	public static String getTIPONombre(){
		return masNombres[5];
	}

	public JFieldDef getFORMATO() {
		return moList.getFields().get(6);
	}
	
	public static String getFORMATONombre(){
		return masNombres[6];
	}

	public static JSelect getSelectStatico(){
		JSelect loSelect = new JSelect(JTINSPECCIONESIMG.msCTabla);
		// Walks the seven names in order, adding pairs from (INSPECCIONESIMG, CODIGOESTACION)
		// through (INSPECCIONESIMG, FORMATO).
		for (int i=0;i<JTINSPECCIONESIMG.masNombres.length;i++){
			loSelect.addCampo(JTINSPECCIONESIMG.msCTabla, JTINSPECCIONESIMG.masNombres[i]);
		}
		return loSelect;
	}

}

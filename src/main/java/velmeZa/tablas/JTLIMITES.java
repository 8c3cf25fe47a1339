/*
 * Describes the LIMITES table to ListDatos as sixteen parallel static column arrays with a
 * single-column key. The constructor wraps those arrays in the JListDatos that each instance works
 * through. Instance getters read field definitions from that list by hard-coded position, and
 * static Nombre getters read the name array at the same position. getSelectStatico derives a
 * column list from the static arrays without touching any instance.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTLIMITES extends JSTabla {

	private static final long serialVersionUID = 1L;

	//***********************************************************
	//****************** posición
	//***********************************************************
	public static final int lPosiCODIGOLIMITES = 0;
	public static final int lPosiPARAMETRO = 1;
	public static final int lPosiTIPOMOTOR = 2;
	public static final int lPosiTIPOVEHICULO = 3;
	public static final int lPosiCLASIFCONTRUC = 4;
	public static final int lPosiCLASIFUTIL = 5;
	public static final int lPosiESTURBOSN = 6;
	public static final int lPosiFECHA1MATRDESDE = 7;
	public static final int lPosiFECHA1MATRHASTA = 8;
	public static final int lPosiFECHADESDE = 9;
	public static final int lPosiFECHAHASTA = 10;
	public static final int lPosiGRUPODEFECTO = 11;
	public static final int lPosiGRUPODEFECTONUMERO = 12;
	public static final int lPosiGRAVEDAD = 13;
	public static final int lPosiLIMITEDESDE = 14;
	public static final int lPosiLIMITEHASTA = 15;
	
	//***********************************************************
	//****************** información
	//***********************************************************
	public static final String msCTabla = "LIMITES";
	/**
	 * Equals the length of masNombres, malTipos and malTamanos. All three are indexed by the same
	 * column position, so they must grow or shrink together.
	 */
	public static final int mclNumeroCampos = 16;
	
	public static final String[] masNombres = new String[]{
		"CODIGOLIMITES", 
		"PARAMETRO", 
		"TIPOMOTOR", 
		"TIPOVEHICULO", 
		"CLASIFCONTRUC", 
		"CLASIFUTIL", 
		"ESTURBOSN", 
		"FECHA1MATRDESDE", 
		"FECHA1MATRHASTA", 
		"FECHADESDE", 
		"FECHAHASTA", 
		"GRUPODEFECTO", 
		"GRUPODEFECTONUMERO", 
		"GRAVEDAD", 
		"LIMITEDESDE", 
		"LIMITEHASTA"
	};

	/**
	 * Gives one type code per column, in masNombres order. The DESDE/HASTA pairs share a code:
	 * indices 7 to 10 all carry 2, and indices 14 and 15 both carry 4. ESTURBOSN at index 6 is the
	 * only column here with code 3.
	 */
	public static final int[] malTipos = new int[]{
		1,
		0,
		0,
		0,
		1,
		1,
		3,
		2,
		2,
		2,
		2,
		1,
		1,
		0,
		4,
		4
	};

	/**
	 * Gives one size per column, in masNombres order. Each DESDE/HASTA pair carries the same size:
	 * 23 for the four date-named columns at indices 7 to 10, and 53 for LIMITEDESDE and
	 * LIMITEHASTA.
	 */
	public static final int[] malTamanos = new int[]{
		10, // CODIGOLIMITES
		50, // PARAMETRO
		20, // TIPOMOTOR
		1, // TIPOVEHICULO
		10, // CLASIFCONTRUC
		10, // CLASIFUTIL
		1, // ESTURBOSN
		23, // FECHA1MATRDESDE
		23, // FECHA1MATRHASTA
		23, // FECHADESDE
		23, // FECHAHASTA
		10, // GRUPODEFECTO
		10, // GRUPODEFECTONUMERO
		1, // GRAVEDAD
		53, // LIMITEDESDE
		53 // LIMITEHASTA
	};

	/**
	 * Only index 0 is listed as the key, so the other fifteen columns, including PARAMETRO, are
	 * not key columns.
	 */
	public static final int[] malCamposPrincipales = new int[]{
		0 // CODIGOLIMITES
	};

	//***********************************************************
	//****************** consturctor
	//***********************************************************
	public JTLIMITES(IServerServidorDatos poServidorDatos) {
		//***********************************************************
		//************* Nos pasan el ServerServidorDatos
		//***********************************************************
		moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
		moList.addListener(this);
	}

	public JTLIMITES() {
		// Passes a null server through to JListDatos; the column metadata is built exactly as in
		// the other constructor.
		this((IServerServidorDatos) null);
	}

	//***********************************************************
	//****************** getter
	//***********************************************************
	public JFieldDef getCODIGOLIMITES() {
		// The fixed index equals lPosiCODIGOLIMITES. Each getter below hard-codes its own lPosi
		// value, so inserting a column means renumbering every getter after it.
		return moList.getFields().get(0);
	}
	
	public static String getCODIGOLIMITESNombre(){
		return masNombres[0];
	}

	public JFieldDef getPARAMETRO() {
		return moList.getFields().get(1);
	}
	
	public static String getPARAMETRONombre(){
		return masNombres[1];
	}

	public JFieldDef getTIPOMOTOR() {
		return moList.getFields().get(2);
	}
	
	public static String getTIPOMOTORNombre(){
		return masNombres[2];
	}

	public JFieldDef getTIPOVEHICULO() {
		return moList.getFields().get(3);
	}
	
	public static String getTIPOVEHICULONombre(){
		return masNombres[3];
	}

	public JFieldDef getCLASIFCONTRUC() {
		return moList.getFields().get(4);
	}
	
	public static String getCLASIFCONTRUCNombre(){
		return masNombres[4];
	}

	public JFieldDef getCLASIFUTIL() {
		return moList.getFields().get(5);
	}
	
	public static String getCLASIFUTILNombre(){
		return masNombres[5];
	}

	public JFieldDef getESTURBOSN() {
		return moList.getFields().get(6);
	}
	
	public static String getESTURBOSNNombre(){
		return masNombres[6];
	}

	public JFieldDef getFECHA1MATRDESDE() {
		return moList.getFields().get(7);
	}
	
	public static String getFECHA1MATRDESDENombre(){
		return masNombres[7];
	}

	public JFieldDef getFECHA1MATRHASTA() {
		return moList.getFields().get(8);
	}
	
	public static String getFECHA1MATRHASTANombre(){
		return masNombres[8];
	}

	public JFieldDef getFECHADESDE() {
		return moList.getFields().get(9);
	}
	
	public static String getFECHADESDENombre(){
		return masNombres[9];
	}

	public JFieldDef getFECHAHASTA() {
		return moList.getFields().get(10);
	}
	
	public static String getFECHAHASTANombre(){
		return masNombres[10];
	}

	public JFieldDef getGRUPODEFECTO() {
		return moList.getFields().get(11);
	}
	
	public static String getGRUPODEFECTONombre(){
		return masNombres[11];
	}

	public JFieldDef getGRUPODEFECTONUMERO() {
		return moList.getFields().get(12);
	}
	
	public static String getGRUPODEFECTONUMERONombre(){
		return masNombres[12];
	}

	public JFieldDef getGRAVEDAD() {
		return moList.getFields().get(13);
	}
	
	public static String getGRAVEDADNombre(){
		return masNombres[13];
	}

	/**
	 * LIMITEDESDE and LIMITEHASTA occupy the last two positions, 14 and 15. Appending a column
	 * after them changes no existing index.
	 */
	public JFieldDef getLIMITEDESDE() {
		return moList.getFields().get(14);
	}
	
	public static String getLIMITEDESDENombre(){
		return masNombres[14];
	}

	public JFieldDef getLIMITEHASTA() {
		return moList.getFields().get(15);
	}
	
	public static String getLIMITEHASTANombre(){
		return masNombres[15];
	}

	public static JSelect getSelectStatico(){
		JSelect loSelect = new JSelect(JTLIMITES.msCTabla);
		// Adds sixteen (table, column) pairs in declaration order, starting with (LIMITES,
		// CODIGOLIMITES) and ending with (LIMITES, LIMITEHASTA).
		for (int i=0;i<JTLIMITES.masNombres.length;i++){
			loSelect.addCampo(JTLIMITES.msCTabla, JTLIMITES.masNombres[i]);
		}
		return loSelect;
	}

}

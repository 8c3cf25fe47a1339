/*
 * Describes the MATRÍCULAS table to ListDatos as thirty-four parallel static column arrays keyed
 * on CODIGOMATRICULA. The constructor hands those arrays to the JListDatos behind each instance.
 * Positional getters return field definitions from that list, and static Nombre getters return the
 * name strings at the same positions. Some table and column names contain accented letters, spaces
 * or º written as Unicode escapes, while the Java identifiers use plain ASCII forms.
 * getSelectStatico builds its column list from the static arrays alone.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTMATRICULAS extends JSTabla {

	private static final long serialVersionUID = 1L;

	//***********************************************************
	//****************** posición
	//***********************************************************
	public static final int lPosiCODIGOMATRICULA = 0;
	/**
	 * Position constants use ASCII forms of the column names. lPosiMATRICULA is index 1, whose
	 * stored name contains an escaped accented letter, and lPosiCLASICONTRUC is index 7, whose
	 * stored name contains a space.
	 */
	public static final int lPosiMATRICULA = 1;
	public static final int lPosiBASTIDOR = 2;
	public static final int lPosiFMATRICU = 3;
	public static final int lPosiFECHA1MATRICU = 4;
	public static final int lPosiCODIGOHOMOLOGACION = 5;
	public static final int lPosiCODIGOCLIENTES = 6;
	public static final int lPosiCLASICONTRUC = 7;
	public static final int lPosiCLASIUTILI = 8;
	public static final int lPosiFCUI = 9;
	/**
	 * CODIGOESTACION sits at 10 here but at 0 in INSPECCIONESATRIB and INSPECCIONESIMG. Each lPosi
	 * constant is valid only for its own class, never for another table with a same-named column.
	 */
	public static final int lPosiCODIGOESTACION = 10;
	public static final int lPosiOBSERVACIONESCOCHE = 11;
	public static final int lPosiANOULTINSPECCION = 12;
	public static final int lPosiULTINSPECCION = 13;
	public static final int lPosiYAHECHAINSPECCION = 14;
	public static final int lPosiFPINS = 15;
	public static final int lPosiMOTOR = 16;
	public static final int lPosiNUMEROMOTOR = 17;
	public static final int lPosiMARCAMOTOR = 18;
	public static final int lPosiTIPOMOTOR = 19;
	public static final int lPosiTIPOVEHICULO = 20;
	public static final int lPosiNORECORDARSN = 21;
	public static final int lPosiCODIGOPROVINCIA = 22;
	public static final int lPosiRUIDODB = 23;
	public static final int lPosiRUIDORPM = 24;
	public static final int lPosiRUEDAREPEXTERIORSN = 25;
	public static final int lPosiABSSN = 26;
	public static final int lPosiSERVODIRECCIONSN = 27;
	public static final int lPosiCATEGORIA = 28;
	public static final int lPosiCATEGORIASUBGRUPO = 29;
	public static final int lPosiFRENOSNEUMSN = 30;
	public static final int lPosiFECHAADR = 31;
	public static final int lPosiSEMIRREMOLQUESN = 32;
	public static final int lPosiENGANCHESN = 33;
	
	//***********************************************************
	//****************** información
	//***********************************************************
	public static final String msCTabla = "MATR\u00cdCULAS";
	/**
	 * Must equal the length of masNombres, malTipos and malTamanos. With thirty-four entries, a
	 * missed element in one array shifts every later column's type or size.
	 */
	public static final int mclNumeroCampos = 34;
	
	/**
	 * These strings, not the getter or constant names, are what JListDatos and JSelect receive.
	 * Index 4 is stored as FECHA 1º MATRICU, with spaces and º, yet its getter is
	 * getFECHA1MATRICU. Index 12 keeps its escaped Ñ and Ó, while its getter is
	 * getANOULTINSPECCION.
	 */
	public static final String[] masNombres = new String[]{
		"CODIGOMATRICULA", 
		"MATR\u00cdCULA", 
		"BASTIDOR", 
		"FMATRICU", 
		"FECHA 1\u00ba MATRICU", 
		"CODIGOHOMOLOGACION", 
		"CODIGOCLIENTES", 
		"CLASI CONTRUC", 
		"CLASI UTILI", 
		"FCUI", 
		"CODIGOESTACION", 
		"OBSERVACIONESCOCHE", 
		"A\u00d1OULTINSPECCI\u00d3N", 
		"ULTINSPECCI\u00d3N", 
		"YAHECHAINSPECCION", 
		"FPINS", 
		"MOTOR", 
		"NUMEROMOTOR", 
		"MARCAMOTOR", 
		"TIPOMOTOR", 
		"TIPOVEHICULO", 
		"NORECORDARSN", 
		"CODIGOPROVINCIA", 
		"RUIDODB", 
		"RUIDORPM", 
		"RUEDAREPEXTERIORSN", 
		"ABSSN", 
		"SERVODIRECCIONSN", 
		"CATEGORIA", 
		"CATEGORIASUBGRUPO", 
		"FRENOSNEUMSN", 
		"FECHAADR", 
		"SEMIRREMOLQUESN", 
		"ENGANCHESN"
	};

	/**
	 * Gives one type code per column, in masNombres order. Codes 3 and 4 appear only at the
	 * positions shown, such as 3 at ESTURBOSN-style indices 14, 21 and 25 to 27 and 4 at 23 and
	 * 24. Any column move has to carry its code along.
	 */
	public static final int[] malTipos = new int[]{
		1,
		0,
		0,
		2,
		2,
		1,
		1,
		1,
		1,
		2,
		1,
		0,
		1,
		1,
		3,
		2,
		0,
		0,
		0,
		0,
		0,
		3,
		1,
		4,
		4,
		3,
		3,
		3,
		0,
		0,
		3,
		2,
		3,
		3
	};

	/**
	 * Gives one size per column, in masNombres order. The size at index 11 is far larger than any
	 * other, and the last three entries, indices 31 to 33, are 0. The trailing comments show the
	 * decoded column names.
	 */
	public static final int[] malTamanos = new int[]{
		10, // CODIGOMATRICULA
		10, // MATRÍCULA
		25, // BASTIDOR
		23, // FMATRICU
		23, // FECHA 1º MATRICU
		10, // CODIGOHOMOLOGACION
		10, // CODIGOCLIENTES
		10, // CLASI CONTRUC
		10, // CLASI UTILI
		23, // FCUI
		10, // CODIGOESTACION
		1073741823, // OBSERVACIONESCOCHE
		10, // AÑOULTINSPECCIÓN
		10, // ULTINSPECCIÓN
		1, // YAHECHAINSPECCION
		23, // FPINS
		20, // MOTOR
		50, // NUMEROMOTOR
		50, // MARCAMOTOR
		50, // TIPOMOTOR
		1, // TIPOVEHICULO
		1, // NORECORDARSN
		10, // CODIGOPROVINCIA
		53, // RUIDODB
		53, // RUIDORPM
		1, // RUEDAREPEXTERIORSN
		1, // ABSSN
		1, // SERVODIRECCIONSN
		1, // CATEGORIA
		1, // CATEGORIASUBGRUPO
		1, // FRENOSNEUMSN
		0, // FECHAADR
		0, // SEMIRREMOLQUESN
		0 // ENGANCHESN
	};

	/**
	 * The key is only index 0. Columns such as MATRÍCULA or BASTIDOR are not part of it.
	 */
	public static final int[] malCamposPrincipales = new int[]{
		0 // CODIGOMATRICULA
	};

	//***********************************************************
	//****************** consturctor
	//***********************************************************
	public JTMATRICULAS(IServerServidorDatos poServidorDatos) {
		//***********************************************************
		//************* Nos pasan el ServerServidorDatos
		//***********************************************************
		moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
		// Runs after moList is assigned, since it calls a method on it; the instance becomes a
		// listener of its own list.
		moList.addListener(this);
	}

	public JTMATRICULAS() {
		// Uses the same column setup as the server constructor, with a null server handed to
		// JListDatos.
		this((IServerServidorDatos) null);
	}

	//***********************************************************
	//****************** getter
	//***********************************************************
	public JFieldDef getCODIGOMATRICULA() {
		return moList.getFields().get(0);
	}
	
	public static String getCODIGOMATRICULANombre(){
		return masNombres[0];
	}

	public JFieldDef getMATRICULA() {
		// Returns position 1. Its Nombre getter below returns the escaped accented string, not the
		// ASCII text of the method name.
		return moList.getFields().get(1);
	}
	
	public static String getMATRICULANombre(){
		return masNombres[1];
	}

	public JFieldDef getBASTIDOR() {
		return moList.getFields().get(2);
	}
	
	public static String getBASTIDORNombre(){
		return masNombres[2];
	}

	public JFieldDef getFMATRICU() {
		return moList.getFields().get(3);
	}
	
	public static String getFMATRICUNombre(){
		return masNombres[3];
	}

	public JFieldDef getFECHA1MATRICU() {
		// The field returned here is the one named FECHA 1º MATRICU. A lookup by the ASCII form
		// FECHA1MATRICU would not match masNombres.
		return moList.getFields().get(4);
	}
	
	public static String getFECHA1MATRICUNombre(){
		return masNombres[4];
	}

	public JFieldDef getCODIGOHOMOLOGACION() {
		return moList.getFields().get(5);
	}
	
	public static String getCODIGOHOMOLOGACIONNombre(){
		return masNombres[5];
	}

	public JFieldDef getCODIGOCLIENTES() {
		return moList.getFields().get(6);
	}
	
	public static String getCODIGOCLIENTESNombre(){
		return masNombres[6];
	}

	public JFieldDef getCLASICONTRUC() {
		return moList.getFields().get(7);
	}
	
	public static String getCLASICONTRUCNombre(){
		return masNombres[7];
	}

	public JFieldDef getCLASIUTILI() {
		return moList.getFields().get(8);
	}
	
	public static String getCLASIUTILINombre(){
		return masNombres[8];
	}

	public JFieldDef getFCUI() {
		return moList.getFields().get(9);
	}
	
	public static String getFCUINombre(){
		return masNombres[9];
	}

	public JFieldDef getCODIGOESTACION() {
		// Index 10 matches lPosiCODIGOESTACION in this class only; in both inspection tables the
		// same column name is at 0.
		return moList.getFields().get(10);
	}
	
	public static String getCODIGOESTACIONNombre(){
		return masNombres[10];
	}

	public JFieldDef getOBSERVACIONESCOCHE() {
		return moList.getFields().get(11);
	}
	
	public static String getOBSERVACIONESCOCHENombre(){
		return masNombres[11];
	}

	public JFieldDef getANOULTINSPECCION() {
		// Its name string, from getANOULTINSPECCIONNombre, is the escaped form at masNombres[12],
		// not ANOULTINSPECCION.
		return moList.getFields().get(12);
	}
	
	public static String getANOULTINSPECCIONNombre(){
		return masNombres[12];
	}

	public JFieldDef getULTINSPECCION() {
		return moList.getFields().get(13);
	}
	
	public static String getULTINSPECCIONNombre(){
		return masNombres[13];
	}

	public JFieldDef getYAHECHAINSPECCION() {
		return moList.getFields().get(14);
	}
	
	public static String getYAHECHAINSPECCIONNombre(){
		return masNombres[14];
	}

	public JFieldDef getFPINS() {
		return moList.getFields().get(15);
	}
	
	public static String getFPINSNombre(){
		return masNombres[15];
	}

	public JFieldDef getMOTOR() {
		return moList.getFields().get(16);
	}
	
	public static String getMOTORNombre(){
		return masNombres[16];
	}

	public JFieldDef getNUMEROMOTOR() {
		return moList.getFields().get(17);
	}
	
	public static String getNUMEROMOTORNombre(){
		return masNombres[17];
	}

	public JFieldDef getMARCAMOTOR() {
		return moList.getFields().get(18);
	}
	
	public static String getMARCAMOTORNombre(){
		return masNombres[18];
	}

	public JFieldDef getTIPOMOTOR() {
		return moList.getFields().get(19);
	}
	
	public static String getTIPOMOTORNombre(){
		return masNombres[19];
	}

	public JFieldDef getTIPOVEHICULO() {
		return moList.getFields().get(20);
	}
	
	public static String getTIPOVEHICULONombre(){
		return masNombres[20];
	}

	public JFieldDef getNORECORDARSN() {
		return moList.getFields().get(21);
	}
	
	public static String getNORECORDARSNNombre(){
		return masNombres[21];
	}

	public JFieldDef getCODIGOPROVINCIA() {
		return moList.getFields().get(22);
	}
	
	public static String getCODIGOPROVINCIANombre(){
		return masNombres[22];
	}

	public JFieldDef getRUIDODB() {
		return moList.getFields().get(23);
	}
	
	public static String getRUIDODBNombre(){
		return masNombres[23];
	}

	public JFieldDef getRUIDORPM() {
		return moList.getFields().get(24);
	}
	
	public static String getRUIDORPMNombre(){
		return masNombres[24];
	}

	public JFieldDef getRUEDAREPEXTERIORSN() {
		return moList.getFields().get(25);
	}
	
	public static String getRUEDAREPEXTERIORSNNombre(){
		return masNombres[25];
	}

	public JFieldDef getABSSN() {
		return moList.getFields().get(26);
	}
	
	public static String getABSSNNombre(){
		return masNombres[26];
	}

	public JFieldDef getSERVODIRECCIONSN() {
		return moList.getFields().get(27);
	}
	
	public static String getSERVODIRECCIONSNNombre(){
		return masNombres[27];
	}

	public JFieldDef getCATEGORIA() {
		return moList.getFields().get(28);
	}
	
	public static String getCATEGORIANombre(){
		return masNombres[28];
	}

	public JFieldDef getCATEGORIASUBGRUPO() {
		return moList.getFields().get(29);
	}
	
	public static String getCATEGORIASUBGRUPONombre(){
		return masNombres[29];
	}

	public JFieldDef getFRENOSNEUMSN() {
		return moList.getFields().get(30);
	}
	
	public static String getFRENOSNEUMSNNombre(){
		return masNombres[30];
	}

	public JFieldDef getFECHAADR() {
		return moList.getFields().get(31);
	}
	
	public static String getFECHAADRNombre(){
		return masNombres[31];
	}

	public JFieldDef getSEMIRREMOLQUESN() {
		return moList.getFields().get(32);
	}
	
	public static String getSEMIRREMOLQUESNNombre(){
		return masNombres[32];
	}

	public JFieldDef getENGANCHESN() {
		return moList.getFields().get(33);
	}
	
	public static String getENGANCHESNNombre(){
		return masNombres[33];
	}

	public static JSelect getSelectStatico(){
		JSelect loSelect = new JSelect(JTMATRICULAS.msCTabla);
		// Adds all thirty-four (table, column) pairs in masNombres order. The table and column
		// strings are passed exactly as stored, with their escaped letters, spaces and º.
		for (int i=0;i<JTMATRICULAS.masNombres.length;i++){
			loSelect.addCampo(JTMATRICULAS.msCTabla, JTMATRICULAS.masNombres[i]);
		}
		return loSelect;
	}

}

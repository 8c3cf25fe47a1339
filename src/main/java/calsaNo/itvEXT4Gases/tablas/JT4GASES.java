/*
 * Defines the 58-column layout of table 4GASES as parallel static arrays indexed by the lPosi
 * constants, and wraps a JListDatos built from those arrays. Each field getter fetches the
 * JFieldDef at a fixed position of that list, so its value follows whatever row the list is
 * positioned on. The getNombre statics read names from masNombres and need no instance.
 * getSelectStatico turns the same name array into a select over every column in order. A change to
 * a column has to be made at the same index in masNombres, malTipos and malTamanos and in the
 * matching lPosi constant.
 */
package calsaNo.itvEXT4Gases.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JT4GASES extends JSTabla {
	/**
	 * Positions run from 0 to 57 without gaps, and each gives the index its column has in every
	 * parallel array. The getters read these values on each call, so changing one redirects both
	 * the field getter and the name getter.
	 */
	public static int lPosiFICHA = 0;
	public static int lPosiNUMFICH = 1;
	public static int lPosiFECHA = 2;
	public static int lPosiCLIENTE = 3;
	public static int lPosiREFERNCIA = 4;
	public static int lPosiMARCAVEHCULO = 5;
	public static int lPosiMATRCULA = 6;
	public static int lPosiKMS = 7;
	public static int lPosiOBSERVACIONES = 8;
	public static int lPosiCO = 9;
	public static int lPosiCO2 = 10;
	public static int lPosiHC = 11;
	public static int lPosiO2 = 12;
	public static int lPosiCOCORR = 13;
	public static int lPosiLAMBDA = 14;
	public static int lPosiRPMS = 15;
	public static int lPosiTACEITE = 16;
	public static int lPosiPRESIN = 17;
	public static int lPosiDELTAP = 18;
	public static int lPosiERRORES = 19;
	public static int lPosiMENSAJEERROR = 20;
	public static int lPosiTIPOFICHA = 21;
	public static int lPosiDIRECTIVA = 22;
	public static int lPosiTIPOVEHICULO = 23;
	public static int lPosiCOLEVECARBURACIN = 24;
	public static int lPosiCOGRAVECARBURACIN = 25;
	public static int lPosiCOLEVEINYECCIN = 26;
	public static int lPosiCOGRAVEINYECCIN = 27;
	public static int lPosiCOLEVERALENT = 28;
	public static int lPosiCOGRAVERALENT = 29;
	public static int lPosiCOLEVEACELERADO = 30;
	public static int lPosiCOGRAVEACELERADO = 31;
	public static int lPosiCOACEL = 32;
	public static int lPosiLAMBDALEVE = 33;
	public static int lPosiLAMBDAGRAVE = 34;
	public static int lPosiRPMSMIN = 35;
	public static int lPosiRPMSMAX = 36;
	public static int lPosiHAYCO = 37;
	public static int lPosiHAYLAMBDA = 38;
	public static int lPosiHAYRPMS = 39;
	public static int lPosiRECHAZADO = 40;
	public static int lPosiRESULTADOTEST = 41;
	public static int lPosiCO2ACEL = 42;
	public static int lPosiHCACEL = 43;
	public static int lPosiO2ACEL = 44;
	public static int lPosiCOCORRACEL = 45;
	public static int lPosiLAMBDAACEL = 46;
	public static int lPosiRPMSACEL = 47;
	public static int lPosiTACEITEACEL = 48;
	public static int lPosiPRESINACEL = 49;
	public static int lPosiDELTAPACEL = 50;
	public static int lPosiVERSINMAC = 51;
	public static int lPosiNOSERIEMAC = 52;
	public static int lPosiVERSINANALIZADOR = 53;
	public static int lPosiNOSERIEANALIZADOR = 54;
	public static int lPosiTIPOANALIZADOR = 55;
	public static int lPosiNOLNEA = 56;
	public static int lPosiOPERARIO = 57;
	/**
	 * Table name passed to JListDatos, and used by getSelectStatico as both the source and the
	 * column qualifier.
	 */
	public static String msCTabla = "4GASES";
	/**
	 * Equals the length of masNombres, malTipos and malTamanos, 58 entries each. It is one past
	 * the last position, lPosiOPERARIO 57.
	 */
	public static int mclNumeroCampos = 58;
	/**
	 * Column names as given to the list and the select, including spaces and accented letters.
	 * Entry i pairs with malTipos[i] and malTamanos[i]; for example, index 2 gives "FECHA" with
	 * type code 2 and size 23.
	 */
	public static String[] masNombres = { "FICHA", "NUM FICH", "FECHA", "CLIENTE", "REFERÉNCIA", "MARCA VEHÍCULO", "MATRÍCULA", "KMS", "OBSERVACIONES", "CO",
			"CO2", "HC", "O2", "CO CORR", "LAMBDA", "RPMS", "TACEITE", "PRESIÓN", "DELTA P", "ERRORES", "MENSAJE ERROR", "TIPO FICHA", "DIRECTIVA",
			"TIPO VEHICULO", "CO LEVE CARBURACIÓN", "CO GRAVE CARBURACIÓN", "CO LEVE INYECCIÓN", "CO GRAVE INYECCIÓN", "CO LEVE RALENTÍ", "CO GRAVE RALENTÍ",
			"CO LEVE ACELERADO", "CO GRAVE ACELERADO", "CO ACEL", "LAMBDA LEVE", "LAMBDA GRAVE", "RPMS MIN", "RPMS MAX", "HAY CO", "HAY LAMBDA", "HAY RPMS",
			"RECHAZADO", "RESULTADO TEST", "CO2 ACEL", "HC ACEL", "O2 ACEL", "CO CORR ACEL", "LAMBDA ACEL", "RPMS ACEL", "TACEITE ACEL", "PRESIÓN ACEL",
			"DELTA P ACEL", "VERSIÓN MAC", "NO SERIE MAC", "VERSIÓN ANALIZADOR", "NO SERIE ANALIZADOR", "TIPO ANALIZADOR", "NO LÍNEA", "OPERARIO" };
	/**
	 * Type codes per column in lPosi order, handed unchanged to JListDatos. The 58 entries must
	 * stay aligned with masNombres, or a column would be built with its neighbour's code.
	 */
	public static int[] malTipos = { 1, 1, 2, 0, 0, 0, 0, 0, 0, 4, 4, 4, 4, 4, 4, 1, 4, 4, 4, 1, 0, 0, 0, 0, 4, 4, 4, 4,
			4, 4, 4, 4, 4, 4, 4, 1, 1, 3, 3, 3, 3, 0, 4, 4, 4, 4, 4, 1, 4, 4, 4, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Sizes per column in the same order. OBSERVACIONES at position 8 carries 1073741823, while
	 * every other text column carries 100 or less.
	 */
	public static int[] malTamanos = { 10, 10, 23, 50, 50, 50, 20, 20, 1073741823, 24, 24, 24, 24, 24, 24, 5, 24, 24, 24, 10, 50, 15, 100, 15, 24, 24, 24, 24, 24,
			24, 24, 24, 24, 24, 24, 5, 5, 1, 1, 1, 1, 50, 24, 24, 24, 24, 24, 5, 24, 24, 24, 6, 10, 6, 10, 8, 8, 10 };
	/**
	 * Only FICHA, position 0, is given to JListDatos as a principal field.
	 */
	public static int[] malCamposPrincipales = { JT4GASES.lPosiFICHA };

	/**
	 * Builds the list from the static arrays, so every instance shares one layout. It then
	 * registers this table as a listener on its own list, so the table receives that list's
	 * events.
	 */
	public JT4GASES(IServerServidorDatos poServidorDatos) {
		super.moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
		super.moList.addListener(this);
	}

	/**
	 * Same layout with a null server, for building the table without a connection behind it.
	 */
	public JT4GASES() {
		this(null);
	}

	/**
	 * Each field getter returns the definition held at a fixed position of moList's fields. The
	 * value it reports belongs to the list's current row, which is why callers step through rows
	 * with moveFirst and moveNext before reading.
	 */
	public JFieldDef getFICHA() {
		return super.moList.getFields().get(JT4GASES.lPosiFICHA);
	}

	/**
	 * The static name getters return the column name used in queries, here "FICHA", without
	 * creating a list.
	 */
	public static String getNombreFICHA() {
		return JT4GASES.masNombres[JT4GASES.lPosiFICHA];
	}

	public JFieldDef getNUMFICH() {
		return super.moList.getFields().get(JT4GASES.lPosiNUMFICH);
	}

	public static String getNombreNUMFICH() {
		return JT4GASES.masNombres[JT4GASES.lPosiNUMFICH];
	}

	/**
	 * Position 2, type code 2, size 23. JConexion filters by this index when it asks for one
	 * date's rows.
	 */
	public JFieldDef getFECHA() {
		return super.moList.getFields().get(JT4GASES.lPosiFECHA);
	}

	public static String getNombreFECHA() {
		return JT4GASES.masNombres[JT4GASES.lPosiFECHA];
	}

	/**
	 * Positions 3 to 8, from CLIENTE to OBSERVACIONES, all have type code 0. Their sizes are 50,
	 * 50, 50, 20, 20 and 1073741823.
	 */
	public JFieldDef getCLIENTE() {
		return super.moList.getFields().get(JT4GASES.lPosiCLIENTE);
	}

	public static String getNombreCLIENTE() {
		return JT4GASES.masNombres[JT4GASES.lPosiCLIENTE];
	}

	public JFieldDef getREFERNCIA() {
		return super.moList.getFields().get(JT4GASES.lPosiREFERNCIA);
	}

	public static String getNombreREFERNCIA() {
		return JT4GASES.masNombres[JT4GASES.lPosiREFERNCIA];
	}

	public JFieldDef getMARCAVEHCULO() {
		return super.moList.getFields().get(JT4GASES.lPosiMARCAVEHCULO);
	}

	public static String getNombreMARCAVEHCULO() {
		return JT4GASES.masNombres[JT4GASES.lPosiMARCAVEHCULO];
	}

	public JFieldDef getMATRCULA() {
		return super.moList.getFields().get(JT4GASES.lPosiMATRCULA);
	}

	public static String getNombreMATRCULA() {
		return JT4GASES.masNombres[JT4GASES.lPosiMATRCULA];
	}

	public JFieldDef getKMS() {
		return super.moList.getFields().get(JT4GASES.lPosiKMS);
	}

	public static String getNombreKMS() {
		return JT4GASES.masNombres[JT4GASES.lPosiKMS];
	}

	public JFieldDef getOBSERVACIONES() {
		return super.moList.getFields().get(JT4GASES.lPosiOBSERVACIONES);
	}

	public static String getNombreOBSERVACIONES() {
		return JT4GASES.masNombres[JT4GASES.lPosiOBSERVACIONES];
	}

	/**
	 * Position 9 is the first of the type-4, size-24 readings. JConexion copies it to ECCORALENTI
	 * only when it is above zero.
	 */
	public JFieldDef getCO() {
		return super.moList.getFields().get(JT4GASES.lPosiCO);
	}

	public static String getNombreCO() {
		return JT4GASES.masNombres[JT4GASES.lPosiCO];
	}

	public JFieldDef getCO2() {
		return super.moList.getFields().get(JT4GASES.lPosiCO2);
	}

	public static String getNombreCO2() {
		return JT4GASES.masNombres[JT4GASES.lPosiCO2];
	}

	public JFieldDef getHC() {
		return super.moList.getFields().get(JT4GASES.lPosiHC);
	}

	public static String getNombreHC() {
		return JT4GASES.masNombres[JT4GASES.lPosiHC];
	}

	public JFieldDef getO2() {
		return super.moList.getFields().get(JT4GASES.lPosiO2);
	}

	public static String getNombreO2() {
		return JT4GASES.masNombres[JT4GASES.lPosiO2];
	}

	public JFieldDef getCOCORR() {
		return super.moList.getFields().get(JT4GASES.lPosiCOCORR);
	}

	public static String getNombreCOCORR() {
		return JT4GASES.masNombres[JT4GASES.lPosiCOCORR];
	}

	public JFieldDef getLAMBDA() {
		return super.moList.getFields().get(JT4GASES.lPosiLAMBDA);
	}

	public static String getNombreLAMBDA() {
		return JT4GASES.masNombres[JT4GASES.lPosiLAMBDA];
	}

	/**
	 * Position 15 has type code 1 and size 5, as do RPMSMIN, RPMSMAX and RPMSACEL at positions 35,
	 * 36 and 47.
	 */
	public JFieldDef getRPMS() {
		return super.moList.getFields().get(JT4GASES.lPosiRPMS);
	}

	public static String getNombreRPMS() {
		return JT4GASES.masNombres[JT4GASES.lPosiRPMS];
	}

	public JFieldDef getTACEITE() {
		return super.moList.getFields().get(JT4GASES.lPosiTACEITE);
	}

	public static String getNombreTACEITE() {
		return JT4GASES.masNombres[JT4GASES.lPosiTACEITE];
	}

	public JFieldDef getPRESIN() {
		return super.moList.getFields().get(JT4GASES.lPosiPRESIN);
	}

	public static String getNombrePRESIN() {
		return JT4GASES.masNombres[JT4GASES.lPosiPRESIN];
	}

	public JFieldDef getDELTAP() {
		return super.moList.getFields().get(JT4GASES.lPosiDELTAP);
	}

	public static String getNombreDELTAP() {
		return JT4GASES.masNombres[JT4GASES.lPosiDELTAP];
	}

	/**
	 * Position 19 has type code 1 and size 10, unlike the type-4, size-24 readings just before it.
	 */
	public JFieldDef getERRORES() {
		return super.moList.getFields().get(JT4GASES.lPosiERRORES);
	}

	public static String getNombreERRORES() {
		return JT4GASES.masNombres[JT4GASES.lPosiERRORES];
	}

	public JFieldDef getMENSAJEERROR() {
		return super.moList.getFields().get(JT4GASES.lPosiMENSAJEERROR);
	}

	public static String getNombreMENSAJEERROR() {
		return JT4GASES.masNombres[JT4GASES.lPosiMENSAJEERROR];
	}

	public JFieldDef getTIPOFICHA() {
		return super.moList.getFields().get(JT4GASES.lPosiTIPOFICHA);
	}

	public static String getNombreTIPOFICHA() {
		return JT4GASES.masNombres[JT4GASES.lPosiTIPOFICHA];
	}

	public JFieldDef getDIRECTIVA() {
		return super.moList.getFields().get(JT4GASES.lPosiDIRECTIVA);
	}

	public static String getNombreDIRECTIVA() {
		return JT4GASES.masNombres[JT4GASES.lPosiDIRECTIVA];
	}

	public JFieldDef getTIPOVEHICULO() {
		return super.moList.getFields().get(JT4GASES.lPosiTIPOVEHICULO);
	}

	public static String getNombreTIPOVEHICULO() {
		return JT4GASES.masNombres[JT4GASES.lPosiTIPOVEHICULO];
	}

	public JFieldDef getCOLEVECARBURACIN() {
		return super.moList.getFields().get(JT4GASES.lPosiCOLEVECARBURACIN);
	}

	public static String getNombreCOLEVECARBURACIN() {
		return JT4GASES.masNombres[JT4GASES.lPosiCOLEVECARBURACIN];
	}

	public JFieldDef getCOGRAVECARBURACIN() {
		return super.moList.getFields().get(JT4GASES.lPosiCOGRAVECARBURACIN);
	}

	public static String getNombreCOGRAVECARBURACIN() {
		return JT4GASES.masNombres[JT4GASES.lPosiCOGRAVECARBURACIN];
	}

	public JFieldDef getCOLEVEINYECCIN() {
		return super.moList.getFields().get(JT4GASES.lPosiCOLEVEINYECCIN);
	}

	public static String getNombreCOLEVEINYECCIN() {
		return JT4GASES.masNombres[JT4GASES.lPosiCOLEVEINYECCIN];
	}

	public JFieldDef getCOGRAVEINYECCIN() {
		return super.moList.getFields().get(JT4GASES.lPosiCOGRAVEINYECCIN);
	}

	public static String getNombreCOGRAVEINYECCIN() {
		return JT4GASES.masNombres[JT4GASES.lPosiCOGRAVEINYECCIN];
	}

	public JFieldDef getCOLEVERALENT() {
		return super.moList.getFields().get(JT4GASES.lPosiCOLEVERALENT);
	}

	public static String getNombreCOLEVERALENT() {
		return JT4GASES.masNombres[JT4GASES.lPosiCOLEVERALENT];
	}

	public JFieldDef getCOGRAVERALENT() {
		return super.moList.getFields().get(JT4GASES.lPosiCOGRAVERALENT);
	}

	public static String getNombreCOGRAVERALENT() {
		return JT4GASES.masNombres[JT4GASES.lPosiCOGRAVERALENT];
	}

	public JFieldDef getCOLEVEACELERADO() {
		return super.moList.getFields().get(JT4GASES.lPosiCOLEVEACELERADO);
	}

	public static String getNombreCOLEVEACELERADO() {
		return JT4GASES.masNombres[JT4GASES.lPosiCOLEVEACELERADO];
	}

	public JFieldDef getCOGRAVEACELERADO() {
		return super.moList.getFields().get(JT4GASES.lPosiCOGRAVEACELERADO);
	}

	public static String getNombreCOGRAVEACELERADO() {
		return JT4GASES.masNombres[JT4GASES.lPosiCOGRAVEACELERADO];
	}

	/**
	 * Position 32, name "CO ACEL". A positive value here is enough to bring a row into JConexion's
	 * result.
	 */
	public JFieldDef getCOACEL() {
		return super.moList.getFields().get(JT4GASES.lPosiCOACEL);
	}

	public static String getNombreCOACEL() {
		return JT4GASES.masNombres[JT4GASES.lPosiCOACEL];
	}

	public JFieldDef getLAMBDALEVE() {
		return super.moList.getFields().get(JT4GASES.lPosiLAMBDALEVE);
	}

	public static String getNombreLAMBDALEVE() {
		return JT4GASES.masNombres[JT4GASES.lPosiLAMBDALEVE];
	}

	public JFieldDef getLAMBDAGRAVE() {
		return super.moList.getFields().get(JT4GASES.lPosiLAMBDAGRAVE);
	}

	public static String getNombreLAMBDAGRAVE() {
		return JT4GASES.masNombres[JT4GASES.lPosiLAMBDAGRAVE];
	}

	public JFieldDef getRPMSMIN() {
		return super.moList.getFields().get(JT4GASES.lPosiRPMSMIN);
	}

	public static String getNombreRPMSMIN() {
		return JT4GASES.masNombres[JT4GASES.lPosiRPMSMIN];
	}

	public JFieldDef getRPMSMAX() {
		return super.moList.getFields().get(JT4GASES.lPosiRPMSMAX);
	}

	public static String getNombreRPMSMAX() {
		return JT4GASES.masNombres[JT4GASES.lPosiRPMSMAX];
	}

	/**
	 * HAYCO, HAYLAMBDA, HAYRPMS and RECHAZADO, positions 37 to 40, are the only columns with type
	 * code 3, and each has size 1.
	 */
	public JFieldDef getHAYCO() {
		return super.moList.getFields().get(JT4GASES.lPosiHAYCO);
	}

	public static String getNombreHAYCO() {
		return JT4GASES.masNombres[JT4GASES.lPosiHAYCO];
	}

	public JFieldDef getHAYLAMBDA() {
		return super.moList.getFields().get(JT4GASES.lPosiHAYLAMBDA);
	}

	public static String getNombreHAYLAMBDA() {
		return JT4GASES.masNombres[JT4GASES.lPosiHAYLAMBDA];
	}

	public JFieldDef getHAYRPMS() {
		return super.moList.getFields().get(JT4GASES.lPosiHAYRPMS);
	}

	public static String getNombreHAYRPMS() {
		return JT4GASES.masNombres[JT4GASES.lPosiHAYRPMS];
	}

	public JFieldDef getRECHAZADO() {
		return super.moList.getFields().get(JT4GASES.lPosiRECHAZADO);
	}

	public static String getNombreRECHAZADO() {
		return JT4GASES.masNombres[JT4GASES.lPosiRECHAZADO];
	}

	/**
	 * Position 41 has type code 0 and size 50, between the size-1 columns before it and the type-4
	 * readings after it.
	 */
	public JFieldDef getRESULTADOTEST() {
		return super.moList.getFields().get(JT4GASES.lPosiRESULTADOTEST);
	}

	public static String getNombreRESULTADOTEST() {
		return JT4GASES.masNombres[JT4GASES.lPosiRESULTADOTEST];
	}

	public JFieldDef getCO2ACEL() {
		return super.moList.getFields().get(JT4GASES.lPosiCO2ACEL);
	}

	public static String getNombreCO2ACEL() {
		return JT4GASES.masNombres[JT4GASES.lPosiCO2ACEL];
	}

	public JFieldDef getHCACEL() {
		return super.moList.getFields().get(JT4GASES.lPosiHCACEL);
	}

	public static String getNombreHCACEL() {
		return JT4GASES.masNombres[JT4GASES.lPosiHCACEL];
	}

	public JFieldDef getO2ACEL() {
		return super.moList.getFields().get(JT4GASES.lPosiO2ACEL);
	}

	public static String getNombreO2ACEL() {
		return JT4GASES.masNombres[JT4GASES.lPosiO2ACEL];
	}

	public JFieldDef getCOCORRACEL() {
		return super.moList.getFields().get(JT4GASES.lPosiCOCORRACEL);
	}

	public static String getNombreCOCORRACEL() {
		return JT4GASES.masNombres[JT4GASES.lPosiCOCORRACEL];
	}

	/**
	 * Position 46, name "LAMBDA ACEL", is the third reading JConexion tests before adding a row;
	 * it is copied to Y.
	 */
	public JFieldDef getLAMBDAACEL() {
		return super.moList.getFields().get(JT4GASES.lPosiLAMBDAACEL);
	}

	public static String getNombreLAMBDAACEL() {
		return JT4GASES.masNombres[JT4GASES.lPosiLAMBDAACEL];
	}

	public JFieldDef getRPMSACEL() {
		return super.moList.getFields().get(JT4GASES.lPosiRPMSACEL);
	}

	public static String getNombreRPMSACEL() {
		return JT4GASES.masNombres[JT4GASES.lPosiRPMSACEL];
	}

	public JFieldDef getTACEITEACEL() {
		return super.moList.getFields().get(JT4GASES.lPosiTACEITEACEL);
	}

	public static String getNombreTACEITEACEL() {
		return JT4GASES.masNombres[JT4GASES.lPosiTACEITEACEL];
	}

	public JFieldDef getPRESINACEL() {
		return super.moList.getFields().get(JT4GASES.lPosiPRESINACEL);
	}

	public static String getNombrePRESINACEL() {
		return JT4GASES.masNombres[JT4GASES.lPosiPRESINACEL];
	}

	public JFieldDef getDELTAPACEL() {
		return super.moList.getFields().get(JT4GASES.lPosiDELTAPACEL);
	}

	public static String getNombreDELTAPACEL() {
		return JT4GASES.masNombres[JT4GASES.lPosiDELTAPACEL];
	}

	/**
	 * Positions 51 to 57 all have type code 0, with sizes 6, 10, 6, 10, 8, 8 and 10.
	 */
	public JFieldDef getVERSINMAC() {
		return super.moList.getFields().get(JT4GASES.lPosiVERSINMAC);
	}

	public static String getNombreVERSINMAC() {
		return JT4GASES.masNombres[JT4GASES.lPosiVERSINMAC];
	}

	public JFieldDef getNOSERIEMAC() {
		return super.moList.getFields().get(JT4GASES.lPosiNOSERIEMAC);
	}

	public static String getNombreNOSERIEMAC() {
		return JT4GASES.masNombres[JT4GASES.lPosiNOSERIEMAC];
	}

	public JFieldDef getVERSINANALIZADOR() {
		return super.moList.getFields().get(JT4GASES.lPosiVERSINANALIZADOR);
	}

	public static String getNombreVERSINANALIZADOR() {
		return JT4GASES.masNombres[JT4GASES.lPosiVERSINANALIZADOR];
	}

	public JFieldDef getNOSERIEANALIZADOR() {
		return super.moList.getFields().get(JT4GASES.lPosiNOSERIEANALIZADOR);
	}

	public static String getNombreNOSERIEANALIZADOR() {
		return JT4GASES.masNombres[JT4GASES.lPosiNOSERIEANALIZADOR];
	}

	public JFieldDef getTIPOANALIZADOR() {
		return super.moList.getFields().get(JT4GASES.lPosiTIPOANALIZADOR);
	}

	public static String getNombreTIPOANALIZADOR() {
		return JT4GASES.masNombres[JT4GASES.lPosiTIPOANALIZADOR];
	}

	public JFieldDef getNOLNEA() {
		return super.moList.getFields().get(JT4GASES.lPosiNOLNEA);
	}

	public static String getNombreNOLNEA() {
		return JT4GASES.masNombres[JT4GASES.lPosiNOLNEA];
	}

	/**
	 * Last position, 57. A new column would take position 58 and raise mclNumeroCampos to 59.
	 */
	public JFieldDef getOPERARIO() {
		return super.moList.getFields().get(JT4GASES.lPosiOPERARIO);
	}

	public static String getNombreOPERARIO() {
		return JT4GASES.masNombres[JT4GASES.lPosiOPERARIO];
	}

	/**
	 * Adds all 58 names to a select on "4GASES", each qualified with the table name and in lPosi
	 * order, so result column i lines up with position i. Leaving out a name would shift every
	 * later column.
	 */
	public static JSelect getSelectStatico() {
		JSelect loSelect = new JSelect(JT4GASES.msCTabla);
		for (int i = 0; i < JT4GASES.masNombres.length; i++) {
			loSelect.addCampo(JT4GASES.msCTabla, JT4GASES.masNombres[i]);
		}
		return loSelect;
	}
}

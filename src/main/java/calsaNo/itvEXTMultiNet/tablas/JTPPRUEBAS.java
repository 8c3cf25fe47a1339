/*
 * Describes the P_PRUEBAS table to the ListDatos layer as static parallel arrays (column names,
 * type codes and widths), one position constant per column, and a single key column. The
 * constructor hands these arrays to a new JListDatos, kept in the inherited moList, and registers
 * the table as a listener on it. Paired accessors then turn a position constant into either the
 * live JFieldDef from that list or, statically, the bare column name. getSelectStatico builds a
 * select of every column straight from the name array, so it needs no instance. The arrays and
 * constants must stay aligned index by index, because all of these paths read them by position.
 */
package calsaNo.itvEXTMultiNet.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Each instance owns one JListDatos built from the shared static layout below; the static members
 * can be used with no instance at all.
 */
public class JTPPRUEBAS extends JSTabla
{
	/**
	 * Zero-based column positions that run from 0 to 121 with no gap. Each lPosi constant indexes
	 * the same column in masNombres, malTipos and malTamanos. To add a column, append a constant,
	 * a name, a type code and a width at the same new index, and raise mclNumeroCampos, or the
	 * arrays fall out of step. These fields are static and not final, so reassigning one at
	 * runtime changes what every getter that reads it returns.
	 */
	static public int lPosiIDPRUEBA = 0, lPosiIDFOVEHICULO = 1, lPosiFECHA = 2, lPosiHORA = 3,
			lPosiKILOMETROS = 4, lPosiTECNICO = 5,
			lPosiALINEADOROBLIGATORIO = 6, lPosiFRENOMETROOBLIGATORIO = 7,
			lPosiBANCOOBLIGATORIO = 8,  lPosiPESADOSOBLIGATORIO = 9,
			lPosiSONOMETROOBLIGATORIO = 10, lPosiREGLOSCOPIOOBLIGATORIO = 11,
			lPosiINSPECCIONOBLIGATORIO = 12, lPosiVELOCIMETROOBLIGATORIO = 13,
			lPosiGASESOBLIGATORIO = 14, lPosiOPACIMETROOBLIGATORIO = 15,
			lPosiALINEADORPASADO = 16, lPosiBANCOPASADO = 17,
			lPosiFRENOMETROPASADO = 18, lPosiPESADOSPASADO = 19,
			
			lPosiCOMBINADAPASADO = 20, lPosiCOMBINADAPESADOSPASADO = 21, 
			
			lPosiSONOMETROPASADO = 22, lPosiREGLOSCOPIOPASADO = 23,
			lPosiINSPECCIONPASADO = 24, lPosiVELOCIMETROPASADO = 25,
			lPosiGASESPASADO = 26, lPosiOPACIMETROPASADO = 27,
			
			lPosiTIPOPRUEBA = 28, lPosiNPRUEBACOMBINADA = 29,
			
			lPosiRENDIMIENTOSERVICIOOK = 30, lPosiRENDIMIENTOMANOOK = 31,
			
			lPosiRENDIMIENTOSERVICIO = 32, lPosiRENDIMIENTOMANO = 33,
			 
			lPosiEJESTRACTORA = 34,
			 
			lPosiMODOCOMFORT = 35,
			 
			lPosiLCPK = 36, lPosiLEQT = 37, lPosiLF = 38, lPosiLS = 39,
			
			lPosiTIEMPOMEDICION = 40, lPosiFILTRO = 41,
			
			lPosiCORTAD = 42, lPosiCORTAI = 43,
			lPosiLARGAD = 44, lPosiLARGAI = 45,
			lPosiANTID = 46, lPosiANTII = 47,
			
			lPosiESTADOD = 48, lPosiESTADOI = 49,
			
			lPosiMEDIDACD = 50, lPosiMEDIDACI = 51,
			lPosiMEDIDALI = 52, lPosiMEDIDALD = 53,
			lPosiMEDIDAAI = 54, lPosiMEDIDAAD = 55,
			
			lPosiTURBO = 56, lPosiPESO = 57,

			lPosiRPMMINRA = 58, lPosiRPMMAXRA = 59,
			lPosiRPMMINAC = 60, lPosiRPMMAXAC = 61,

			lPosiKMAX = 62, lPosiTACEITE = 63,
			lPosiT10 = 64, lPosiD10 = 65,
			lPosiT17 = 66,
			
			lPosiN1 = 67, lPosiN2 = 68,
			lPosiN3 = 69, lPosiN4 = 70,
			lPosiN5 = 71, lPosiN6 = 72,
			lPosiN7 = 73, lPosiN8 = 74,
			
			lPosiINCREMENTOK = 75,
			
			lPosiTGAS = 76, lPosiPASA = 77,

			lPosiCO = 78, lPosiCO2 = 79,
			lPosiO2 = 80, lPosiHC = 81,
			lPosiLAMBDA = 82, lPosiNOX = 83,
			lPosiRPM = 84,
			
			lPosiCOACEL = 85, lPosiCO2ACEL = 86,      
			lPosiO2ACEL = 87, lPosiHCACEL = 88,
			lPosiLAMBDAACEL = 89, lPosiNOXACEL = 90,
			lPosiRPMACEL = 91,
			
			lPosiTRAACEITE = 92,
			
			lPosiCOVALORADO = 93, lPosiCO2VALORADO = 94,
			lPosiO2VALORADO = 95, lPosiHCVALORADO = 96,
			lPosiLAMBDAVALORADO = 97, lPosiNOXVALORADO = 98,
			lPosiRPMVALORADO = 99,
			
			lPosiCOACELVALORADO = 100, lPosiCO2ACELVALORADO = 101,      
			lPosiO2ACELVALORADO = 102, lPosiHCACELVALORADO = 103,
			lPosiLAMBDAACELVALORADO = 104, lPosiNOXACELVALORADO = 105,
			lPosiRPMACELVALORADO = 106,
			
			lPosiMEDICIONDOBLE = 107, lPosiVEHICULOESCOGIDO = 108,
			
			lPosiGASESCATALIZADOR = 109,
			
			lPosiVALORACIONALINEADOROK = 110, lPosiVALORACIONSUSPENSIONOK = 111,  
			lPosiVALORACIONFRENOMETROOK = 112, lPosiVALORACIONPESADOSOK = 113,
			lPosiVALORACIONCOMBINADAOK = 114, lPosiVALORACIONCOMBINADAPESADOSOK = 115,
			lPosiVALORACIONGASESOK = 116, lPosiVALORACIONOPACIMETROOK = 117,
			lPosiVALORACIONREGLOSCOPIOOK = 118, lPosiVALORACIONSONOMETROOK = 119,
			lPosiVALORACIONINSPECCIONOK = 120,
			
			lPosiDEFECTOSENCONTRADOS = 121;
	
	/**
	 * Table name given both to JListDatos in the constructor and to JSelect in getSelectStatico,
	 * so both paths always name the same table.
	 */
	public static String msCTabla = "P_PRUEBAS";
	/**
	 * Equals the length of masNombres, malTipos and malTamanos, 122 entries each; the last valid
	 * index is lPosiDEFECTOSENCONTRADOS, 121.
	 */
	public static int mclNumeroCampos = 122;
	/**
	 * Column names in position order. The constructor passes them to JListDatos, each getNombre
	 * method returns one by index, and getSelectStatico emits them in this order. Example:
	 * masNombres[lPosiTIPOPRUEBA] is masNombres[28], which is TIPO_PRUEBA.
	 */
	public static String[] masNombres =
	{	"ID_PRUEBA", "ID_FO_VEHICULO", "FECHA", "HORA",
			"KILOMETROS", "TECNICO",
			"ALINEADOR_OBLIGATORIO", "FRENOMETRO_OBLIGATORIO",
			"BANCO_OBLIGATORIO", "PESADOS_OBLIGATORIO",
			"SONOMETRO_OBLIGATORIO", "REGLOSCOPIO_OBLIGATORIO",
			"INSPECCION_OBLIGATORIO", "VELOCIMETRO_OBLIGATORIO",
			"GASES_OBLIGATORIO", "OPACIMETRO_OBLIGATORIO", "ALINEADOR_PASADO", "BANCO_PASADO",
			"FRENOMETRO_PASADO", "PESADOS_PASADO",
			
			"COMBINADA_PASADO", "COMBINADA_PESADOS_PASADO", 
			
			"SONOMETRO_PASADO", "REGLOSCOPIO_PASADO",
			"INSPECCION_PASADO", "VELOCIMETRO_PASADO",
			"GASES_PASADO", "OPACIMETRO_PASADO",
			
			"TIPO_PRUEBA", "N_PRUEBA_COMBINADA",
			
			"RENDIMIENTO_SERVICIO_OK", "RENDIMIENTO_MANO_OK",
			
			"RENDIMIENTO_SERVICIO", "RENDIMIENTO_MANO",
			
			"EJES_TRACTORA",
			
			"MODO_COMFORT",
			
			"LCPK", "LEQT", "LF", "LS",
			"TIEMPO_MEDICION", "FILTRO", 
			"CORTA_D", "CORTA_I", "LARGA_D", "LARGA_I",
			"ANTI_D", "ANTI_I",
			
			"ESTADO_D", "ESTADO_I",
			
			"MEDIDA_CD", "MEDIDA_CI", "MEDIDA_LI", "MEDIDA_LD",
			"MEDIDA_AI", "MEDIDA_AD",
			
			"TURBO", "PESO",
			
			"RPM_MIN_RA", "RPM_MAX_RA", "RPM_MIN_AC", "RPM_MAX_AC",
			"K_MAX", "T_ACEITE", "T10", "D10", "T17",
			
			"N1","N2","N3","N4","N5","N6","N7","N8",
					
			"INCREMENTO_K",
			
			"T_GAS", "PASA",
			
			"CO", "CO2", "O2", "HC",
			"LAMBDA", "NOX", "RPM",
			
			"CO_ACEL", "CO2_ACEL", "O2_ACEL", "HC_ACEL",
			"LAMBDA_ACEL", "NOX_ACEL", "RPM_ACEL",
			
			"TRA_ACEITE",
			
			"CO_VALORADO", "CO2_VALORADO", "O2_VALORADO", "HC_VALORADO",
			"LAMBDA_VALORADO", "NOX_VALORADO", "RPM_VALORADO",
			
			"CO_ACEL_VALORADO", "CO2_ACEL_VALORADO", "O2_ACEL_VALORADO", "HC_ACEL_VALORADO",
			"LAMBDA_ACEL_VALORADO", "NOX_ACEL_VALORADO", "RPM_ACEL_VALORADO",
			
			"MEDICION_DOBLE", "VEHICULO_ESCOGIDO",
			
			"GASES_CATALIZADOR",
			
			"VALORACION_ALINEADOR_OK", "VALORACION_SUSPENSION_OK",  
			"VALORACION_FRENOMETRO_OK", "VALORACION_PESADOS_OK",
			"VALORACION_COMBINADA_OK", "VALORACION_COMBINADA_PESADOS_OK",
			"VALORACION_GASES_OK", "VALORACION_OPACIMETRO_OK",
			"VALORACION_REGLOSCOPIO_OK", "VALORACION_SONOMETRO_OK",
			"VALORACION_INSPECCION_OK",
			
			"DEFECTOS_ENCONTRADOS"
	};
	
	/**
	 * One type code per column, paired by index with masNombres and passed unchanged to
	 * JListDatos. Read by position: index 0 (ID_PRUEBA) has code 1, indexes 2 and 3 (FECHA, HORA)
	 * have code 2, and the eleven VALORACION _OK columns at 110 to 120 all have code 3. The inline
	 * comments label blocks, not indexes, so count entries when editing.
	 */
	public static int[] malTipos =
	{	1, 0, 2, 2, 0, 0, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
		
		3, 3, //Combinada
		
		3, 3, 3, 3, 3, 3,
		1, 1,
		
		3, 3,
			
		1, 1,
			
		1,
			
		3,
			
		4, 4, 4, 4,
		1, 0,
		4, 4, 4, 4,
		4, 4,
					
		0, 0,
			
		3, 3, 3, 3, 3, 3,
		3, 3,
			
		0, 0, 0, 0,
		0, 0, 3, 3, 3,
			
		4, 4, 4, 4, 4, 4, 4, 4,

		0, //INCREMENTO K
					
		0, 3,
			
		4, 4, 4, 4,
		4, 1, 1,
			
		4, 4, 4, 4,
		4, 1, 1,
			
		1,
				
		0, 0, 0, 0,
		0, 0, 0,
			
		0, 0, 0, 0,
		0, 0, 0,
					
		3, 3,
			
		3, 
			
		3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
		
		0
	};
	/**
	 * Column widths, paired by index with masNombres and malTipos and passed to JListDatos. Traced
	 * by position: ID_FO_VEHICULO at 1 gets 25, TECNICO at 5 gets 50, N1 to N8 at 67 to 74 get 24
	 * each, and DEFECTOS_ENCONTRADOS at 121 gets 200, the largest. The inline labels sit beside
	 * whole lines; the one reading valoracion Frenometro covers indexes 112 and 113.
	 */
	public static int[] malTamanos =
	{	10, 25, 23, 23, 7, 50, 1, 1, 1, 1, 1, 1, 1, 1,
		1, 1, 1, 1, 1, 1,
		
		1, 1, //Combinadas
		
		1, 1, 1, 1, 1, 1,
		3, 10,
		
		1, 1, //Rendimiento
			
		10, 10,
			
		3,
						
		1,
			
		24, 24, 24, 24, 
		10, 1, 
			
		24, 24, 24, 24,
		24, 24,
								
		50, 50, 
			
		1, 1, 1, 1, 1, 1,
		1, 1,
			
		5, 5, 5, 5,
		5, 5, 1, 1, 1,
			
		24, 24, 24, 24, //N1 a N8
		24, 24, 24, 24,
		
		20,
				
		5, 1,
		
		24, 24, 24, 24,
		24, 10, 10,
			
		24, 24, 24, 24,
		24, 10, 10,
			
		10,
			
		1, 1, 1, 1,
		1, 1, 1,
			
		1, 1, 1, 1,
		1, 1, 1,
			
		1, 1,
		1,
			
		1, 1, //valoracion Alineador
		1, 1, //valoracion Frenometro
		1, 1, //Valoracion Combinada
		1, 1, 
		1, 1,
		1,
		
		200
	};
	
	/**
	 * Key positions handed to JListDatos; the key holds a single column, position 0, ID_PRUEBA.
	 */
	public static int malCamposPrincipales[] =
	{lPosiIDPRUEBA};

	/**
	 * Builds the record list from the static layout and registers this table as a listener on it.
	 * Every instance receives the same shared static array objects, so every instance is built
	 * from one identical layout.
	 */
	public JTPPRUEBAS(IServerServidorDatos poServidorDatos)
	{
		// Arguments run server, table name, names, type codes, key positions, then widths; the key
		// array comes before the widths, so swapping the two would pass widths where key positions
		// are expected.
		moList = new JListDatos(poServidorDatos, msCTabla,
				masNombres, malTipos, malCamposPrincipales, malTamanos);
		// The listener is added only after the assignment above, because moList holds this list
		// only from that point.
		moList.addListener(this);
	}

	/**
	 * Delegates with a null server, so the layout and listener registration are exactly those of
	 * the other constructor, but no IServerServidorDatos is supplied.
	 */
	public JTPPRUEBAS()
	{
		this(null);
	}
	
	/**
	 * Every instance getter below follows this shape: it fetches the entry at the lPosi position
	 * from the list's field collection and casts it to JFieldDef. It uses the same index as
	 * masNombres, so the getter and the getNombre method of a pair match only while the list keeps
	 * fields in that order.
	 */
	public JFieldDef getIDPRUEBA()
	{
		return  ((JFieldDef) (moList.getFields().get(lPosiIDPRUEBA)));
	}
	/**
	 * Static, so callers can refer to a column before any table object exists; for example,
	 * getNombreIDPRUEBA returns masNombres[0], ID_PRUEBA.
	 */
	public static String getNombreIDPRUEBA()
	{
		return masNombres[lPosiIDPRUEBA];
	}
	

/**
 * ID_FO_VEHICULO is position 1, with type code 0 and width 25 in the parallel arrays.
 */
public JFieldDef getIDFOVEHICULO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiIDFOVEHICULO)));
}
public static String getNombreIDFOVEHICULO()
{
	return masNombres[lPosiIDFOVEHICULO];
}
/**
 * FECHA and HORA, positions 2 and 3, are the only columns with type code 2, and both have width
 * 23.
 */
public JFieldDef getFECHA()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiFECHA)));
}
public static String getNombreFECHA()
{
	return masNombres[lPosiFECHA];
}
public JFieldDef getHORA()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiHORA)));
}
public static String getNombreHORA()
{
	return masNombres[lPosiHORA];
}
/**
 * KILOMETROS is position 4 with width 7; TECNICO follows at position 5 with width 50.
 */
public JFieldDef getKILOMETROS()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiKILOMETROS)));
}
public static String getNombreKILOMETROS()
{
	return masNombres[lPosiKILOMETROS];
}
public JFieldDef getTECNICO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiTECNICO)));
}
public static String getNombreTECNICO()
{
	return masNombres[lPosiTECNICO];
}

/**
 * The ten _OBLIGATORIO columns run from position 6 to 15. Each has type code 3 and width 1.
 */
public JFieldDef getALINEADOROBLIGATORIO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiALINEADOROBLIGATORIO)));
}
public static String getNombreALINEADOROBLIGATORIO()
{
	return masNombres[lPosiALINEADOROBLIGATORIO];
}
public JFieldDef getFRENOMETROOBLIGATORIO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiFRENOMETROOBLIGATORIO)));
}
public static String getNombreFRENOMETROOBLIGATORIO()
{
	return masNombres[lPosiFRENOMETROOBLIGATORIO];
}
public JFieldDef getBANCOOBLIGATORIO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiBANCOOBLIGATORIO)));
}
public static String getNombreBANCOOBLIGATORIO()
{
	return masNombres[lPosiBANCOOBLIGATORIO];
}
public JFieldDef getPESADOSOBLIGATORIO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiPESADOSOBLIGATORIO)));
}
public static String getNombrePESADOSOBLIGATORIO()
{
	return masNombres[lPosiPESADOSOBLIGATORIO];
}
public JFieldDef getSONOMETROOBLIGATORIO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiSONOMETROOBLIGATORIO)));
}
public static String getNombreSONOMETROOBLIGATORIO()
{
	return masNombres[lPosiSONOMETROOBLIGATORIO];
}
public JFieldDef getREGLOSCOPIOOBLIGATORIO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiREGLOSCOPIOOBLIGATORIO)));
}
public static String getNombreREGLOSCOPIOOBLIGATORIO()
{
	return masNombres[lPosiREGLOSCOPIOOBLIGATORIO];
}
public JFieldDef getINSPECCIONOBLIGATORIO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiINSPECCIONOBLIGATORIO)));
}
public static String getNombreINSPECCIONOBLIGATORIO()
{
	return masNombres[lPosiINSPECCIONOBLIGATORIO];
}

/**
 * VELOCIMETRO_OBLIGATORIO is position 13, between INSPECCION at 12 and GASES at 14.
 */
public JFieldDef getVELOCIMETROOBLIGATORIO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiVELOCIMETROOBLIGATORIO)));
}
public static String getNombreVELOCIMETROOBLIGATORIO()
{
	return masNombres[lPosiVELOCIMETROOBLIGATORIO];
}
public JFieldDef getGASESOBLIGATORIO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiGASESOBLIGATORIO)));
}
public static String getNombreGASESOBLIGATORIO()
{
	return masNombres[lPosiGASESOBLIGATORIO];
}
public JFieldDef getOPACIMETROOBLIGATORIO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiOPACIMETROOBLIGATORIO)));
}
public static String getNombreOPACIMETROOBLIGATORIO()
{
	return masNombres[lPosiOPACIMETROOBLIGATORIO];
}

/**
 * The _PASADO columns sit at 16 to 19 and 22 to 27. Their order here is ALINEADOR, BANCO,
 * FRENOMETRO, PESADOS, which differs from the _OBLIGATORIO block, where FRENOMETRO comes before
 * BANCO. Match columns by constant, not by relative place.
 */
public JFieldDef getALINEADORPASADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiALINEADORPASADO)));
}
public static String getNombreALINEADORPASADO()
{
	return masNombres[lPosiALINEADORPASADO];
}
public JFieldDef getBANCOPASADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiBANCOPASADO)));
}
public static String getNombreBANCOPASADO()
{
	return masNombres[lPosiBANCOPASADO];
}
public JFieldDef getFRENOMETROPASADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiFRENOMETROPASADO)));
}
public static String getNombreFRENOMETROPASADO()
{
	return masNombres[lPosiFRENOMETROPASADO];
}
public JFieldDef getPESADOSPASADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiPESADOSPASADO)));
}
public static String getNombrePESADOSPASADO()
{
	return masNombres[lPosiPESADOSPASADO];
}

/**
 * The two COMBINADA _PASADO columns at 20 and 21 sit between PESADOS_PASADO and SONOMETRO_PASADO,
 * which splits the _PASADO run in two.
 */
public JFieldDef getCOMBINADAPASADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiCOMBINADAPASADO)));
}
public static String getNombreCOMBINADAPASADO()
{
	return masNombres[lPosiCOMBINADAPASADO];
}
public JFieldDef getCOMBINADAPESADOSPASADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiCOMBINADAPESADOSPASADO)));
}
public static String getNombreCOMBINADAPESADOSPASADO()
{
	return masNombres[lPosiCOMBINADAPESADOSPASADO];
}

public JFieldDef getSONOMETROPASADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiSONOMETROPASADO)));
}
public static String getNombreSONOMETROPASADO()
{
	return masNombres[lPosiSONOMETROPASADO];
}
public JFieldDef getREGLOSCOPIOPASADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiREGLOSCOPIOPASADO)));
}
public static String getNombreREGLOSCOPIOPASADO()
{
	return masNombres[lPosiREGLOSCOPIOPASADO];
}
public JFieldDef getINSPECCIONPASADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiINSPECCIONPASADO)));
}
public static String getNombreINSPECCIONPASADO()
{
	return masNombres[lPosiINSPECCIONPASADO];
}
public JFieldDef getVELOCIMETROPASADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiVELOCIMETROPASADO)));
}
public static String getNombreVELOCIMETROPASADO()
{
	return masNombres[lPosiVELOCIMETROPASADO];
}
public JFieldDef getGASESPASADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiGASESPASADO)));
}
public static String getNombreGASESPASADO()
{
	return masNombres[lPosiGASESPASADO];
}
public JFieldDef getOPACIMETROPASADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiOPACIMETROPASADO)));
}
public static String getNombreOPACIMETROPASADO()
{
	return masNombres[lPosiOPACIMETROPASADO];
}

/**
 * TIPO_PRUEBA (28, width 3) and N_PRUEBA_COMBINADA (29, width 10) both carry type code 1.
 */
public JFieldDef getTIPOPRUEBA()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiTIPOPRUEBA)));
}
public static String getNombreTIPOPRUEBA()
{
	return masNombres[lPosiTIPOPRUEBA];
}

public JFieldDef getNPRUEBACOMBINADA()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiNPRUEBACOMBINADA)));
}
public static String getNombreNPRUEBACOMBINADA()
{
	return masNombres[lPosiNPRUEBACOMBINADA];
}
/**
 * The RENDIMIENTO _OK columns, 30 and 31, have width 1 and code 3; the plain RENDIMIENTO columns
 * at 32 and 33 have width 10 and code 1.
 */
public JFieldDef getRENDIMIENTOSERVICIOOK()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiRENDIMIENTOSERVICIOOK)));
}
public static String getNombreRENDIMIENTOSERVICIOOK()
{
	return masNombres[lPosiRENDIMIENTOSERVICIOOK];
}
public JFieldDef getRENDIMIENTOMANOOK()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiRENDIMIENTOMANOOK)));
}
public static String getNombreRENDIMIENTOMANOOK()
{
	return masNombres[lPosiRENDIMIENTOMANOOK];
}

public JFieldDef getRENDIMIENTOSERVICIO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiRENDIMIENTOSERVICIO)));
}
public static String getNombreRENDIMIENTOSERVICIO()
{
	return masNombres[lPosiRENDIMIENTOSERVICIO];
}
public JFieldDef getRENDIMIENTOMANO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiRENDIMIENTOMANO)));
}
public static String getNombreRENDIMIENTOMANO()
{
	return masNombres[lPosiRENDIMIENTOMANO];
}

/**
 * EJES_TRACTORA at 34 has width 3 and code 1; MODO_COMFORT follows at 35 with width 1 and code 3.
 */
public JFieldDef getEJESTRACTORA()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiEJESTRACTORA)));
}
public static String getNombreEJESTRACTORA()
{
	return masNombres[lPosiEJESTRACTORA];
}

public JFieldDef getMODOCOMFORT()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiMODOCOMFORT)));
}
public static String getNombreMODOCOMFORT()
{
	return masNombres[lPosiMODOCOMFORT];
}

/**
 * LCPK, LEQT, LF and LS occupy positions 36 to 39, each with code 4 and width 24.
 */
public JFieldDef getLCPK()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiLCPK)));
}
public static String getNombreLCPK()
{
	return masNombres[lPosiLCPK];
}
public JFieldDef getLEQT()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiLEQT)));
}
public static String getNombreLEQT()
{
	return masNombres[lPosiLEQT];
}
public JFieldDef getLF()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiLF)));
}
public static String getNombreLF()
{
	return masNombres[lPosiLF];
}
public JFieldDef getLS()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiLS)));
}
public static String getNombreLS()
{
	return masNombres[lPosiLS];
}

/**
 * TIEMPO_MEDICION (40) and FILTRO (41) interrupt the 24-wide columns around them: their widths are
 * 10 and 1, and their codes are 1 and 0.
 */
public JFieldDef getTIEMPOMEDICION()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiTIEMPOMEDICION)));
}
public static String getNombreTIEMPOMEDICION()
{
	return masNombres[lPosiTIEMPOMEDICION];
}

public JFieldDef getFILTRO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiFILTRO)));
}
public static String getNombreFILTRO()
{
	return masNombres[lPosiFILTRO];
}
/**
 * The CORTA, LARGA and ANTI columns take positions 42 to 47, each pair listing D before I, all
 * with code 4 and width 24.
 */
public JFieldDef getCORTAD()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiCORTAD)));
}
public static String getNombreCORTAD()
{
	return masNombres[lPosiCORTAD];
}
public JFieldDef getCORTAI()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiCORTAI)));
}
public static String getNombreCORTAI()
{
	return masNombres[lPosiCORTAI];
}
public JFieldDef getLARGAD()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiLARGAD)));
}
public static String getNombreLARGAD()
{
	return masNombres[lPosiLARGAD];
}
public JFieldDef getLARGAI()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiLARGAI)));
}
public static String getNombreLARGAI()
{
	return masNombres[lPosiLARGAI];
}
public JFieldDef getANTID()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiANTID)));
}
public static String getNombreANTID()
{
	return masNombres[lPosiANTID];
}
public JFieldDef getANTII()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiANTII)));
}
public static String getNombreANTII()
{
	return masNombres[lPosiANTII];
}

/**
 * ESTADO_D and ESTADO_I, at 48 and 49, have width 50 and code 0.
 */
public JFieldDef getESTADOD()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiESTADOD)));
}
public static String getNombreESTADOD()
{
	return masNombres[lPosiESTADOD];
}
public JFieldDef getESTADOI()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiESTADOI)));
}
public static String getNombreESTADOI()
{
	return masNombres[lPosiESTADOI];
}


public JFieldDef getMEDIDACD()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiMEDIDACD)));
}
public static String getNombreMEDIDACD()
{
	return masNombres[lPosiMEDIDACD];
}
public JFieldDef getMEDIDACI()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiMEDIDACI)));
}
public static String getNombreMEDIDACI()
{
	return masNombres[lPosiMEDIDACI];
}
public JFieldDef getMEDIDALI()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiMEDIDALI)));
}
public static String getNombreMEDIDALI()
{
	return masNombres[lPosiMEDIDALI];
}
public JFieldDef getMEDIDALD()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiMEDIDALD)));
}
public static String getNombreMEDIDALD()
{
	return masNombres[lPosiMEDIDALD];
}
public JFieldDef getMEDIDAAI()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiMEDIDAAI)));
}
public static String getNombreMEDIDAAI()
{
	return masNombres[lPosiMEDIDAAI];
}
public JFieldDef getMEDIDAAD()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiMEDIDAAD)));
}
public static String getNombreMEDIDAAD()
{
	return masNombres[lPosiMEDIDAAD];
}


/**
 * TURBO (56) and PESO (57) end the run of width-1, code-3 columns that starts at 50.
 */
public JFieldDef getTURBO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiTURBO)));
}
public static String getNombreTURBO()
{
	return masNombres[lPosiTURBO];
}
public JFieldDef getPESO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiPESO)));
}
public static String getNombrePESO()
{
	return masNombres[lPosiPESO];
}


/**
 * RPM_MIN_RA through RPM_MAX_AC take positions 58 to 61, each with width 5 and code 0.
 */
public JFieldDef getRPMMINRA()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiRPMMINRA)));
}
public static String getNombreRPMMINRA()
{
	return masNombres[lPosiRPMMINRA];
}
public JFieldDef getRPMMAXRA()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiRPMMAXRA)));
}
public static String getNombreRPMMAXRA()
{
	return masNombres[lPosiRPMMAXRA];
}
public JFieldDef getRPMMINAC()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiRPMMINAC)));
}
public static String getNombreRPMMINAC()
{
	return masNombres[lPosiRPMMINAC];
}
public JFieldDef getRPMMAXAC()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiRPMMAXAC)));
}
public static String getNombreRPMMAXAC()
{
	return masNombres[lPosiRPMMAXAC];
}


/**
 * K_MAX and T_ACEITE (62, 63) have width 5 and code 0; T10, D10 and T17 (64 to 66) have width 1
 * and code 3.
 */
public JFieldDef getKMAX()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiKMAX)));
}
public static String getNombreKMAX()
{
	return masNombres[lPosiKMAX];
}
public JFieldDef getTACEITE()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiTACEITE)));
}
public static String getNombreTACEITE()
{
	return masNombres[lPosiTACEITE];
}
public JFieldDef getT10()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiT10)));
}
public static String getNombreT10()
{
	return masNombres[lPosiT10];
}
public JFieldDef getD10()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiD10)));
}
public static String getNombreD10()
{
	return masNombres[lPosiD10];
}
public JFieldDef getT17()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiT17)));
}
public static String getNombreT17()
{
	return masNombres[lPosiT17];
}


/**
 * N1 to N8 take the contiguous positions 67 to 74, so the Nk getter reads position 66 plus k; for
 * example, getN5 reads 71.
 */
public JFieldDef getN1()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiN1)));
}
public static String getNombreN1()
{
	return masNombres[lPosiN1];
}
public JFieldDef getN2()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiN2)));
}
public static String getNombreN2()
{
	return masNombres[lPosiN2];
}
public JFieldDef getN3()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiN3)));
}
public static String getNombreN3()
{
	return masNombres[lPosiN3];
}
public JFieldDef getN4()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiN4)));
}
public static String getNombreN4()
{
	return masNombres[lPosiN4];
}
public JFieldDef getN5()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiN5)));
}
public static String getNombreN5()
{
	return masNombres[lPosiN5];
}
public JFieldDef getN6()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiN6)));
}
public static String getNombreN6()
{
	return masNombres[lPosiN6];
}
public JFieldDef getN7()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiN7)));
}
public static String getNombreN7()
{
	return masNombres[lPosiN7];
}
public JFieldDef getN8()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiN8)));
}
public static String getNombreN8()
{
	return masNombres[lPosiN8];
}


/**
 * INCREMENTO_K at 75 is the only column with width 20; its type code is 0.
 */
public JFieldDef getINCREMENTOK()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiINCREMENTOK)));
}
public static String getNombreINCREMENTOK()
{
	return masNombres[lPosiINCREMENTOK];
}

/**
 * T_GAS is at 76 with width 5 and code 0; PASA is at 77 with width 1 and code 3.
 */
public JFieldDef getTGAS()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiTGAS)));
}
public static String getNombreTGAS()
{
	return masNombres[lPosiTGAS];
}
public JFieldDef getPASA()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiPASA)));
}
public static String getNombrePASA()
{
	return masNombres[lPosiPASA];
}



/**
 * The CO to RPM block spans 78 to 84. CO through LAMBDA have width 24 and code 4, while NOX and
 * RPM have width 10 and code 1.
 */
public JFieldDef getCO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiCO)));
}
public static String getNombreCO()
{
	return masNombres[lPosiCO];
}
public JFieldDef getCO2()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiCO2)));
}
public static String getNombreCO2()
{
	return masNombres[lPosiCO2];
}
public JFieldDef getO2()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiO2)));
}
public static String getNombreO2()
{
	return masNombres[lPosiO2];
}
public JFieldDef getHC()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiHC)));
}
public static String getNombreHC()
{
	return masNombres[lPosiHC];
}
public JFieldDef getLAMBDA()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiLAMBDA)));
}
public static String getNombreLAMBDA()
{
	return masNombres[lPosiLAMBDA];
}
public JFieldDef getNOX()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiNOX)));
}
public static String getNombreNOX()
{
	return masNombres[lPosiNOX];
}
public JFieldDef getRPM()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiRPM)));
}
public static String getNombreRPM()
{
	return masNombres[lPosiRPM];
}

/**
 * The _ACEL block repeats that layout seven positions later, 85 to 91, so each _ACEL constant
 * equals its plain counterpart plus 7; for example, lPosiNOXACEL = 83 + 7 = 90.
 */
public JFieldDef getCOACEL()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiCOACEL)));
}
public static String getNombreCOACEL()
{
	return masNombres[lPosiCOACEL];
}
public JFieldDef getCO2ACEL()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiCO2ACEL)));
}
public static String getNombreCO2ACEL()
{
	return masNombres[lPosiCO2ACEL];
}
public JFieldDef getO2ACEL()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiO2ACEL)));
}
public static String getNombreO2ACEL()
{
	return masNombres[lPosiO2ACEL];
}
public JFieldDef getHCACEL()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiHCACEL)));
}
public static String getNombreHCACEL()
{
	return masNombres[lPosiHCACEL];
}
public JFieldDef getLAMBDAACEL()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiLAMBDAACEL)));
}
public static String getNombreLAMBDAACEL()
{
	return masNombres[lPosiLAMBDAACEL];
}
public JFieldDef getNOXACEL()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiNOXACEL)));
}
public static String getNombreNOXACEL()
{
	return masNombres[lPosiNOXACEL];
}
public JFieldDef getRPMACEL()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiRPMACEL)));
}
public static String getNombreRPMACEL()
{
	return masNombres[lPosiRPMACEL];
}

/**
 * TRA_ACEITE at 92 sits between the _ACEL and _VALORADO blocks, with width 10 and code 1.
 */
public JFieldDef getTRAACEITE()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiTRAACEITE)));
}
public static String getNombreTRAACEITE()
{
	return masNombres[lPosiTRAACEITE];
}

/**
 * The _VALORADO block, 93 to 99, keeps the CO to RPM order, and each constant is 15 above the
 * plain one (CO 78 becomes 93). Unlike the measured columns, all of these have width 1 and code 0.
 */
public JFieldDef getCOVALORADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiCOVALORADO)));
}
public static String getNombreCOVALORADO()
{
	return masNombres[lPosiCOVALORADO];
}
public JFieldDef getCO2VALORADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiCO2VALORADO)));
}
public static String getNombreCO2VALORADO()
{
	return masNombres[lPosiCO2VALORADO];
}
public JFieldDef getO2VALORADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiO2VALORADO)));
}
public static String getNombreO2VALORADO()
{
	return masNombres[lPosiO2VALORADO];
}
public JFieldDef getHCVALORADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiHCVALORADO)));
}
public static String getNombreHCVALORADO()
{
	return masNombres[lPosiHCVALORADO];
}
public JFieldDef getLAMBDAVALORADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiLAMBDAVALORADO)));
}
public static String getNombreLAMBDAVALORADO()
{
	return masNombres[lPosiLAMBDAVALORADO];
}
public JFieldDef getNOXVALORADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiNOXVALORADO)));
}
public static String getNombreNOXVALORADO()
{
	return masNombres[lPosiNOXVALORADO];
}
public JFieldDef getRPMVALORADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiRPMVALORADO)));
}
public static String getNombreRPMVALORADO()
{
	return masNombres[lPosiRPMVALORADO];
}

/**
 * The _ACEL_VALORADO block, 100 to 106, is the _ACEL block shifted by 15; for example, RPM_ACEL at
 * 91 becomes RPM_ACEL_VALORADO at 106. All again have width 1 and code 0.
 */
public JFieldDef getCOACELVALORADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiCOACELVALORADO)));
}
public static String getNombreCOACELVALORADO()
{
	return masNombres[lPosiCOACELVALORADO];
}
public JFieldDef getCO2ACELVALORADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiCO2ACELVALORADO)));
}
public static String getNombreCO2ACELVALORADO()
{
	return masNombres[lPosiCO2ACELVALORADO];
}
public JFieldDef getO2ACELVALORADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiO2ACELVALORADO)));
}
public static String getNombreO2ACELVALORADO()
{
	return masNombres[lPosiO2ACELVALORADO];
}
public JFieldDef getHCACELVALORADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiHCACELVALORADO)));
}
public static String getNombreHCACELVALORADO()
{
	return masNombres[lPosiHCACELVALORADO];
}
public JFieldDef getLAMBDAACELVALORADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiLAMBDAACELVALORADO)));
}
public static String getNombreLAMBDAACELVALORADO()
{
	return masNombres[lPosiLAMBDAACELVALORADO];
}
public JFieldDef getNOXACELVALORADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiNOXACELVALORADO)));
}
public static String getNombreNOXACELVALORADO()
{
	return masNombres[lPosiNOXACELVALORADO];
}
public JFieldDef getRPMACELVALORADO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiRPMACELVALORADO)));
}
public static String getNombreRPMACELVALORADO()
{
	return masNombres[lPosiRPMACELVALORADO];
}


/**
 * MEDICION_DOBLE (107) and VEHICULO_ESCOGIDO (108) have width 1 and code 3; GASES_CATALIZADOR
 * follows at 109 with the same settings.
 */
public JFieldDef getMEDICIONDOBLE()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiMEDICIONDOBLE)));
}
public static String getNombreMEDICIONDOBLE()
{
	return masNombres[lPosiMEDICIONDOBLE];
}

public JFieldDef getVEHICULOESCOGIDO()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiVEHICULOESCOGIDO)));
}
public static String getNombreVEHICULOESCOGIDO()
{
	return masNombres[lPosiVEHICULOESCOGIDO];
}


public JFieldDef getGASESCATALIZADOR()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiGASESCATALIZADOR)));
}
public static String getNombreGASESCATALIZADOR()
{
	return masNombres[lPosiGASESCATALIZADOR];
}

/**
 * The eleven VALORACION _OK columns, 110 to 120, follow their own order. It includes SUSPENSION
 * and two COMBINADA entries but has no BANCO or VELOCIMETRO entry, so no fixed offset links them
 * to the _OBLIGATORIO or _PASADO blocks.
 */
public JFieldDef getVALORACIONALINEADOROK()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiVALORACIONALINEADOROK)));
}
public static String getNombreVALORACIONALINEADOROK()
{
	return masNombres[lPosiVALORACIONALINEADOROK];
}
public JFieldDef getVALORACIONSUSPENSIONOK()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiVALORACIONSUSPENSIONOK)));
}
public static String getNombreVALORACIONSUSPENSIONOK()
{
	return masNombres[lPosiVALORACIONSUSPENSIONOK];
}
public JFieldDef getVALORACIONFRENOMETROOK()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiVALORACIONFRENOMETROOK)));
}
public static String getNombreVALORACIONFRENOMETROOK()
{
	return masNombres[lPosiVALORACIONFRENOMETROOK];
}
public JFieldDef getVALORACIONPESADOSOK()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiVALORACIONPESADOSOK)));
}
public static String getNombreVALORACIONPESADOSOK()
{
	return masNombres[lPosiVALORACIONPESADOSOK];
}

public JFieldDef getVALORACIONCOMBINADAOK()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiVALORACIONCOMBINADAOK)));
}
public static String getNombreVALORACIONCOMBINADAOK()
{
	return masNombres[lPosiVALORACIONCOMBINADAOK];
}
public JFieldDef getVALORACIONCOMBINADAPESADOSOK()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiVALORACIONCOMBINADAPESADOSOK)));
}
public static String getNombreVALORACIONCOMBINADAPESADOSOK()
{
	return masNombres[lPosiVALORACIONCOMBINADAPESADOSOK];
}

/**
 * GASES, OPACIMETRO, REGLOSCOPIO, SONOMETRO and INSPECCION close the VALORACION block at 116 to
 * 120, in that order.
 */
public JFieldDef getVALORACIONGASESOK()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiVALORACIONGASESOK)));
}
public static String getNombreVALORACIONGASESOK()
{
	return masNombres[lPosiVALORACIONGASESOK];
}
public JFieldDef getVALORACIONOPACIMETROOK()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiVALORACIONOPACIMETROOK)));
}
public static String getNombreVALORACIONOPACIMETROOK()
{
	return masNombres[lPosiVALORACIONOPACIMETROOK];
}
public JFieldDef getVALORACIONREGLOSCOPIOOK()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiVALORACIONREGLOSCOPIOOK)));
}
public static String getNombreVALORACIONREGLOSCOPIOOK()
{
	return masNombres[lPosiVALORACIONREGLOSCOPIOOK];
}
public JFieldDef getVALORACIONSONOMETROOK()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiVALORACIONSONOMETROOK)));
}
public static String getNombreVALORACIONSONOMETROOK()
{
	return masNombres[lPosiVALORACIONSONOMETROOK];
}
public JFieldDef getVALORACIONINSPECCIONOK()
{
	return  ((JFieldDef) (moList.getFields().get(lPosiVALORACIONINSPECCIONOK)));
}
public static String getNombreVALORACIONINSPECCIONOK()
{
	return masNombres[lPosiVALORACIONINSPECCIONOK];
}

/**
 * DEFECTOS_ENCONTRADOS is the last position, 121, one less than mclNumeroCampos, with width 200
 * and type code 0.
 */
public JFieldDef getDEFECTOSENCONTRADOS(){
	return  ((JFieldDef) (moList.getFields().get(lPosiDEFECTOSENCONTRADOS)));
}
public static String getNombreDEFECTOSENCONTRADOS(){
	return masNombres[lPosiDEFECTOSENCONTRADOS];
}
/**
 * Builds a JSelect on P_PRUEBAS that names every column in masNombres order, without touching any
 * list or server, and only returns the select object; nothing is executed here. Because it reads
 * the static array, a column appended there is picked up here with no other change.
 */
public static JSelect getSelectStatico()
	{
		JSelect loSelect = new JSelect(msCTabla);
		// The loop runs to masNombres.length, so the number of columns added follows the name
		// array's length, 122 here.
		for (int i = 0; i < masNombres.length; i++)
		{
			// Each name is passed together with msCTabla, which qualifies every column with the
			// table; if masNombres were empty, the loop would add nothing.
			loSelect.addCampo(msCTabla, masNombres[i]);
		}
		return loSelect;
	}

}

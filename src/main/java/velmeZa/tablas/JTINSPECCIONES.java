/*
 * Describes one yearly INSPECCIONES table for the ListDatos layer, whose physical name is the base
 * name followed by a year number. Sixty columns are defined by parallel static arrays of names,
 * type codes and sizes, indexed by the lPosi constants, with NINSPEC as the only key column. Each
 * instance stores a station code and a year. Its constructor appends that year to the instance's
 * msCTabla, builds the JListDatos in moList from the arrays and listens to it. Column getters read
 * field definitions from moList by position, and getSelectStatico builds a select on the
 * year-suffixed name.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

import utiles.JDateEdu;

/**
 * Extends JSTabla and fills the inherited moList in its constructor, so each instance is bound to
 * one station code and one year.
 */
public class JTINSPECCIONES  extends JSTabla {
	private static final long serialVersionUID = 1L;

	/**
	 * Base name without the year. The static name helpers append a year to it, whereas msCTabla
	 * below is per instance.
	 */
	public static final String msCTablaSinAnyo = "INSPECCIONES";  
	/**
	 * Column positions 0 to 59. Each indexes masNombres, malTipos and malTamanos together, so the
	 * constants and the three arrays must change in step.
	 */
	public static final int lPosiNINSPEC = 0; 
    public static final int lPosiCODIGOTIPOINSPECCION = 1; 
    public static final int lPosiCODIGOHOMOLOGACION = 2; 
    public static final int lPosiCODIGOMATRICULA = 3; 
    public static final int lPosiCODIGOCLIENTES = 4; 
    public static final int lPosiCODIGOUSUARIO = 5; 
    public static final int lPosiCODIGORESULTADO = 6; 
    public static final int lPosiCLASICONTRUC = 7; 
    public static final int lPosiCLASIUTILI = 8; 
    public static final int lPosiORDEN = 9; 
    public static final int lPosiFCADUCIDAD = 10; 
    public static final int lPosiFPINSP = 11; 
    public static final int lPosiFINSP = 12; 
    public static final int lPosiCODIGOCUENTACOBRO = 13; 
    public static final int lPosiCANTIDAD = 14; 
    public static final int lPosiIVA100 = 15; 
    public static final int lPosiCANTIDADMEDIO = 16; 
    public static final int lPosiTASA = 17; 
    public static final int lPosiMONEDA = 18; 
    public static final int lPosiESCONTADO = 19; 
    public static final int lPosiOBSERVACIONESCOCHE = 20; 
    public static final int lPosiOBSERVACIONESINSPECCION = 21; 
    public static final int lPosiNESTACION = 22; 
    public static final int lPosiANOULTINSPECCION = 23; 
    public static final int lPosiULTINSPECCION = 24; 
    public static final int lPosiHORAENTRADA = 25; 
    public static final int lPosiCODIGOUSUALTAINSP = 26; 
    public static final int lPosiANOEXP = 27; 
    public static final int lPosiCODIGOEXPEDIENTE = 28; 
    public static final int lPosiTURNO = 29; 
    public static final int lPosiTARIFAENTIDADEXT = 30; 
    public static final int lPosiN28 = 31; 
    public static final int lPosiTASACODIGO = 32; 
    public static final int lPosiCLIENTEQUESTOR = 33; 
    public static final int lPosiTASAPASADAQUESTOR = 34; 
    public static final int lPosiBANCO = 35; 
    public static final int lPosiLINEA = 36; 
    public static final int lPosiLINEABOX = 37; 
    public static final int lPosiEQUIPOS = 38; 
    public static final int lPosiFINTRODUCMATRICULA = 39; 
    public static final int lPosiTIENERUIDOSN = 40; 
    public static final int lPosiNUMEROFACTURA = 41; 
    public static final int lPosiNUMERORUIDO = 42; 
    public static final int lPosiNUMEROINSPECCION = 43; 
    public static final int lPosiCANTIDADRUIDO = 44; 
    public static final int lPosiORDENRUIDO = 45; 
    public static final int lPosiCODIGOUSUARIOJEFELINEA = 46; 
    public static final int lPosiNUMEROINSPECCIONANO = 47; 
    public static final int lPosiNUMEROINSPECCIONNUMERO = 48; 
    public static final int lPosiTOTAL = 49; 
    public static final int lPosiOBSERVACIONESMOTIVOREPETIR = 50; 
    public static final int lPosiIDENTIFICADORUNICORARO = 51;
    public static final int lPosiDGTSN = 52; 
    public static final int lPosiDGTERRORCODIGO = 53; 
    public static final int lPosiDGTERRORDESCRIPCION = 54; 
    public static final int lPosiDGTINTENTOS = 55; 
    public static final int lPosiFIRMACODIGOUSUARIO = 56; 
    public static final int lPosiFIRMA = 57; 
    public static final int lPosiCODIGOUSURECEPMATR = 58; 
    public static final int lPosiTASADGT = 59; 
    
    
    /**
     * Not static: each instance starts from the base name and its constructor appends the year, so
     * instances built for different years name different tables. Static code cannot see the
     * suffixed value, which is why getSelectStatico in this class is an instance method.
     */
    public String msCTabla = "INSPECCIONES";
	/**
	 * Equals the entry count of each column array, sixty.
	 */
	public static final int mclNumeroCampos = 60;
	
    /**
     * Stored column names can differ from the accessor names, since several contain a space, a
     * percent sign or escaped non-ASCII letters. For example, position 7 is stored as CLASI
     * CONTRUC while its constant is lPosiCLASICONTRUC. Code that needs the real column name should
     * therefore use the Nombre getters.
     */
    public static final String masNombres[] =  {
     "NINSPEC",
     "CODIGOTIPOINSPECCION",
     "CODIGOHOMOLOGACION",
     "CODIGOMATRICULA",
     "CODIGOCLIENTES",
     "CODIGOUSUARIO",
     "CODIGORESULTADO",
     "CLASI CONTRUC",
     "CLASI UTILI",
     "ORDEN",
     "FCADUCIDAD",
     "FPINSP",
     "FINSP",
     "CODIGOCUENTACOBRO",
     "CANTIDAD",
     "%IVA",
     "CANTIDADMEDIO",
     "TASA",
     "MONEDA",
     "ESCONTADO",
     "OBSERVACIONESCOCHE",
     "OBSERVACIONESINSPECCI\u00d3N",
     "N\u00baESTACION",
     "A\u00d1OULTINSPECCI\u00d3N",
     "ULTINSPECCI\u00d3N",
     "HORAENTRADA",
     "CODIGOUSUALTAINSP",
     "ANOEXP",
     "CODIGOEXPEDIENTE",
     "TURNO",
     "TARIFAENTIDADEXT",
     "N28",
     "TASACODIGO",
     "CLIENTEQUESTOR",
     "TASAPASADAQUESTOR",
     "BANCO",
     "LINEA",
     "LINEABOX",
     "EQUIPOS",
     "FINTRODUCMATRICULA",
     "TIENERUIDOSN",
     "NUMEROFACTURA",
     "NUMERORUIDO",
     "NUMEROINSPECCION",
     "CANTIDADRUIDO",
     "ORDENRUIDO",
     "CODIGOUSUARIOJEFELINEA",
     "NUMEROINSPECCIONANO",
     "NUMEROINSPECCIONNUMERO",
     "TOTAL",
     "OBSERVACIONESMOTIVOREPETIR",
     "IDENTIFICADORUNICORARO",
     "DGTSN",
     "DGTERRORCODIGO",
     "DGTERRORDESCRIPCION",
     "DGTINTENTOS",
     "FIRMACODIGOUSUARIO",
     "FIRMA",
     "CODIGOUSURECEPMATR",     
     "TASADGT"
     
};

  /**
   * One type code per column in position order. The codes are interpreted by JListDatos, not by
   * this class.
   */
  public static final int[] malTipos =  { 1,1,1,1,1,1,0,1,1,1,2,2,2,1,4,4,4,4,0,0,0,0,1,1,1,2,1,1,1,0,3,0,0,1,3,0,0,0,0,2,3,1,1,1,4,1,1,1,1,4,0,0,3,0,0,1,1,0,1,0};
  /**
   * Sizes per column in position order, wrapped across lines without regard to column groups. The
   * first line covers positions 0 to 9, and the last covers 51 to 59, ending with 20 for TASADGT.
   */
  public static final int[] malTamanos =  {10,10,10,10,10,10,1,10,10,5,
										    23,23,23,10,53,53,
										    53,53,7,1,1073741823,1073741823,
										    10,10,10,23,10,10,10,7,
										    1,30,12,10,1,70,10,10,
										    50,23,1,10,10,10,53,5,
										    10,10,10,53,1073741823,
										    100,0,255,255,0,0,1073741823,0,20
										    };
    
// Vector de int que indica que numero de campo es el primario 
    public static final int[] malCamposPrincipales =  {lPosiNINSPEC};

    /**
     * Station code given at construction. In this class it is only returned by getCodEstacion and
     * does not affect the table name.
     */
    protected String msCodEstacion;
    /**
     * Year appended to msCTabla, also returned as text by getAnyo and as a number by getAnyoNum.
     */
    protected int mlAnyo;
    
    /**
     * Order matters here: msCTabla must get its year suffix before JListDatos is built, because
     * the list is created with whatever name msCTabla holds at that moment.
     */
    public JTINSPECCIONES (IServerServidorDatos poServidorDatos, String psCodEstacion, int plAno) {
    	msCodEstacion = psCodEstacion;
    	mlAnyo = plAno;
        // For plAno 7 the name becomes INSPECCIONES7. The field initializer has already set the
        // base name, so the suffix is appended once per instance.
        msCTabla += String.valueOf(plAno);
       // Passes the parallel arrays with NINSPEC's position as the single key column.
       moList= new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);  
		 
		 // Registers this table as a listener of its own list, after moList has been assigned.
		 moList.addListener(this);
						
    }
    
    /**
     * Same year as getAnyoNum converted with String.valueOf, so a year of 7 gives "7" with no
     * padding.
     */
    public String getAnyo(){
    	return String.valueOf(mlAnyo);
    }
    public String getCodEstacion(){
    	return msCodEstacion;
    }
    public int getAnyoNum(){
    	return mlAnyo;
    }
    /**
     * Builds the year-suffixed name from msCTablaSinAnyo without an instance. For plAno 7 it gives
     * INSPECCIONES7, matching what the constructor stores in msCTabla for the same year.
     */
    public static String getNombreTabla(int plAno){
    	return msCTablaSinAnyo+String.valueOf(plAno);
    }
    /**
     * Returns exactly what getNombreTabla returns for the same year.
     */
    public static String getTablaNombre(int plAno){
    	return msCTablaSinAnyo+String.valueOf(plAno);
    }

    /**
     * Uses no server and takes the year from getAno on a new JDateEdu. The table chosen therefore
     * depends on what that call returns when this object is built.
     */
    public JTINSPECCIONES (String psCodEstacion) {
    	this (null, psCodEstacion, new JDateEdu().getAno());
    }
    

      /**
       * Field getters look up moList by lPosi position, while the paired static Nombre getters
       * index masNombres with literal numbers that match those positions.
       */
      public JFieldDef getNINSPEC(){
        return moList.getFields().get(lPosiNINSPEC);
      }
      public static String getNINSPECNombre(){
        return masNombres[0];
      }
      public JFieldDef getCODIGOTIPOINSPECCION(){
         return moList.getFields().get(lPosiCODIGOTIPOINSPECCION);
      }
      public static String getCODIGOTIPOINSPECCIONNombre(){
         return masNombres[1];
      }
      public JFieldDef getCODIGOHOMOLOGACION(){
         return moList.getFields().get(lPosiCODIGOHOMOLOGACION);
      }
      public static String getCODIGOHOMOLOGACIONNombre(){
         return masNombres[2];
      }
      public JFieldDef getCODIGOMATRICULA(){
         return moList.getFields().get(lPosiCODIGOMATRICULA);
      }
      public static String getCODIGOMATRICULANombre(){
         return masNombres[3];
      }
      public JFieldDef getCODIGOCLIENTES(){
         return moList.getFields().get(lPosiCODIGOCLIENTES);
      }
      public static String getCODIGOCLIENTESNombre(){
         return masNombres[4];
      }
      public JFieldDef getCODIGOUSUARIO(){
         return moList.getFields().get(lPosiCODIGOUSUARIO);
      }
      public static String getCODIGOUSUARIONombre(){
         return masNombres[5];
      }
      public JFieldDef getCODIGORESULTADO(){
         return moList.getFields().get(lPosiCODIGORESULTADO);
      }
      public static String getCODIGORESULTADONombre(){
         return masNombres[6];
      }
      /**
       * The accessor name drops the space in the stored column name CLASI CONTRUC.
       */
      public JFieldDef getCLASICONTRUC(){
         return moList.getFields().get(lPosiCLASICONTRUC);
      }
      public static String getCLASICONTRUCNombre(){
         return masNombres[7];
      }
      public JFieldDef getCLASIUTILI(){
         return moList.getFields().get(lPosiCLASIUTILI);
      }
      public static String getCLASIUTILINombre(){
         return masNombres[8];
      }
      public JFieldDef getORDEN(){
         return moList.getFields().get(lPosiORDEN);
      }
      public static String getORDENNombre(){
         return masNombres[9];
      }
      public JFieldDef getFCADUCIDAD(){
         return moList.getFields().get(lPosiFCADUCIDAD);
      }
      public static String getFCADUCIDADNombre(){
         return masNombres[10];
      }
      public JFieldDef getFPINSP(){
         return moList.getFields().get(lPosiFPINSP);
      }
      public static String getFPINSPNombre(){
         return masNombres[11];
      }
      public JFieldDef getFINSP(){
         return moList.getFields().get(lPosiFINSP);
      }
      public static String getFINSPNombre(){
         return masNombres[12];
      }
      public JFieldDef getCODIGOCUENTACOBRO(){
         return moList.getFields().get(lPosiCODIGOCUENTACOBRO);
      }
      public static String getCODIGOCUENTACOBRONombre(){
         return masNombres[13];
      }
      public JFieldDef getCANTIDAD(){
         return moList.getFields().get(lPosiCANTIDAD);
      }
      public static String getCANTIDADNombre(){
         return masNombres[14];
      }
      /**
       * Position 15 is stored as %IVA, while the accessor is named IVA100.
       */
      public JFieldDef getIVA100(){
         return moList.getFields().get(lPosiIVA100);
      }
      public static String getIVA100Nombre(){
         return masNombres[15];
      }
      public JFieldDef getCANTIDADMEDIO(){
         return moList.getFields().get(lPosiCANTIDADMEDIO);
      }
      public static String getCANTIDADMEDIONombre(){
         return masNombres[16];
      }
      public JFieldDef getTASA(){
         return moList.getFields().get(lPosiTASA);
      }
      public static String getTASANombre(){
         return masNombres[17];
      }
      public JFieldDef getMONEDA(){
         return moList.getFields().get(lPosiMONEDA);
      }
      public static String getMONEDANombre(){
         return masNombres[18];
      }
      public JFieldDef getESCONTADO(){
         return moList.getFields().get(lPosiESCONTADO);
      }
      public static String getESCONTADONombre(){
         return masNombres[19];
      }
      public JFieldDef getOBSERVACIONESCOCHE(){
         return moList.getFields().get(lPosiOBSERVACIONESCOCHE);
      }
      public static String getOBSERVACIONESCOCHENombre(){
         return masNombres[20];
      }
      /**
       * The stored name ends in an escaped non-ASCII letter, unlike this accessor name.
       */
      public JFieldDef getOBSERVACIONESINSPECCION(){
         return moList.getFields().get(lPosiOBSERVACIONESINSPECCION);
      }
      public static String getOBSERVACIONESINSPECCIONNombre(){
         return masNombres[21];
      }
      /**
       * The stored name at position 22 contains an escaped non-ASCII character that the accessor
       * name omits.
       */
      public JFieldDef getNESTACION(){
         return moList.getFields().get(lPosiNESTACION);
      }
      public static String getNESTACIONNombre(){
         return masNombres[22];
      }
      public JFieldDef getANOULTINSPECCION(){
         return moList.getFields().get(lPosiANOULTINSPECCION);
      }
      public static String getANOULTINSPECCIONNombre(){
         return masNombres[23];
      }
      public JFieldDef getULTINSPECCION(){
         return moList.getFields().get(lPosiULTINSPECCION);
      }
      public static String getULTINSPECCIONNombre(){
         return masNombres[24];
      }
      public JFieldDef getHORAENTRADA(){
         return moList.getFields().get(lPosiHORAENTRADA);
      }
      public static String getHORAENTRADANombre(){
         return masNombres[25];
      }
      public JFieldDef getCODIGOUSUALTAINSP(){
         return moList.getFields().get(lPosiCODIGOUSUALTAINSP);
      }
      public static String getCODIGOUSUALTAINSPNombre(){
         return masNombres[26];
      }
      public JFieldDef getANOEXP(){
         return moList.getFields().get(lPosiANOEXP);
      }
      public static String getANOEXPNombre(){
         return masNombres[27];
      }
      public JFieldDef getCODIGOEXPEDIENTE(){
         return moList.getFields().get(lPosiCODIGOEXPEDIENTE);
      }
      public static String getCODIGOEXPEDIENTENombre(){
         return masNombres[28];
      }
      public JFieldDef getTURNO(){
         return moList.getFields().get(lPosiTURNO);
      }
      public static String getTURNONombre(){
         return masNombres[29];
      }
      public JFieldDef getTARIFAENTIDADEXT(){
         return moList.getFields().get(lPosiTARIFAENTIDADEXT);
      }
      public static String getTARIFAENTIDADEXTNombre(){
         return masNombres[30];
      }
      public JFieldDef getN28(){
         return moList.getFields().get(lPosiN28);
      }
      public static String getN28Nombre(){
         return masNombres[31];
      }
      public JFieldDef getTASACODIGO(){
         return moList.getFields().get(lPosiTASACODIGO);
      }
      public static String getTASACODIGONombre(){
         return masNombres[32];
      }
      public JFieldDef getCLIENTEQUESTOR(){
         return moList.getFields().get(lPosiCLIENTEQUESTOR);
      }
      public static String getCLIENTEQUESTORNombre(){
         return masNombres[33];
      }
      public JFieldDef getTASAPASADAQUESTOR(){
         return moList.getFields().get(lPosiTASAPASADAQUESTOR);
      }
      public static String getTASAPASADAQUESTORNombre(){
         return masNombres[34];
      }
      public JFieldDef getBANCO(){
         return moList.getFields().get(lPosiBANCO);
      }
      public static String getBANCONombre(){
         return masNombres[35];
      }
      public JFieldDef getLINEA(){
         return moList.getFields().get(lPosiLINEA);
      }
      public static String getLINEANombre(){
         return masNombres[36];
      }
      public JFieldDef getLINEABOX(){
         return moList.getFields().get(lPosiLINEABOX);
      }
      public static String getLINEABOXNombre(){
         return masNombres[37];
      }
      public JFieldDef getEQUIPOS(){
         return moList.getFields().get(lPosiEQUIPOS);
      }
      public static String getEQUIPOSNombre(){
         return masNombres[38];
      }
      public JFieldDef getFINTRODUCMATRICULA(){
         return moList.getFields().get(lPosiFINTRODUCMATRICULA);
      }
      public static String getFINTRODUCMATRICULANombre(){
         return masNombres[39];
      }
      public JFieldDef getTIENERUIDOSN(){
         return moList.getFields().get(lPosiTIENERUIDOSN);
      }
      public static String getTIENERUIDOSNNombre(){
         return masNombres[40];
      }
      public JFieldDef getNUMEROFACTURA(){
         return moList.getFields().get(lPosiNUMEROFACTURA);
      }
      public static String getNUMEROFACTURANombre(){
         return masNombres[41];
      }
      public JFieldDef getNUMERORUIDO(){
         return moList.getFields().get(lPosiNUMERORUIDO);
      }
      public static String getNUMERORUIDONombre(){
         return masNombres[42];
      }
      public JFieldDef getNUMEROINSPECCION(){
         return moList.getFields().get(lPosiNUMEROINSPECCION);
      }
      public static String getNUMEROINSPECCIONNombre(){
         return masNombres[43];
      }
      public JFieldDef getCANTIDADRUIDO(){
         return moList.getFields().get(lPosiCANTIDADRUIDO);
      }
      public static String getCANTIDADRUIDONombre(){
         return masNombres[44];
      }
      public JFieldDef getORDENRUIDO(){
         return moList.getFields().get(lPosiORDENRUIDO);
      }
      public static String getORDENRUIDONombre(){
         return masNombres[45];
      }
      public JFieldDef getCODIGOUSUARIOJEFELINEA(){
         return moList.getFields().get(lPosiCODIGOUSUARIOJEFELINEA);
      }
      public static String getCODIGOUSUARIOJEFELINEANombre(){
         return masNombres[46];
      }
      public JFieldDef getNUMEROINSPECCIONANO(){
         return moList.getFields().get(lPosiNUMEROINSPECCIONANO);
      }
      public static String getNUMEROINSPECCIONANONombre(){
         return masNombres[47];
      }
      public JFieldDef getNUMEROINSPECCIONNUMERO(){
         return moList.getFields().get(lPosiNUMEROINSPECCIONNUMERO);
      }
      public static String getNUMEROINSPECCIONNUMERONombre(){
         return masNombres[48];
      }
      public JFieldDef getTOTAL(){
         return moList.getFields().get(lPosiTOTAL);
      }
      public static String getTOTALNombre(){
         return masNombres[49];
      }
      public JFieldDef getOBSERVACIONESMOTIVOREPETIR(){
         return moList.getFields().get(lPosiOBSERVACIONESMOTIVOREPETIR);
      }
      public static String getOBSERVACIONESMOTIVOREPETIRNombre(){
         return masNombres[50];
      }
      public JFieldDef getIDENTIFICADORUNICORARO(){
         return moList.getFields().get(lPosiIDENTIFICADORUNICORARO);
      }
      public static String getIDENTIFICADORUNICORARONombre(){
         return masNombres[51];
      }
      /**
       * From here the getters are not in position order: DGTERRORCODIGO (53) comes before DGTSN
       * (52), so find them by constant rather than by their place in the file.
       */
      public JFieldDef getDGTERRORCODIGO(){
         return moList.getFields().get(lPosiDGTERRORCODIGO);
      }
      public static String getDGTERRORCODIGONombre(){
         return masNombres[53];
      }
      public JFieldDef getDGTERRORDESCRIPCION(){
         return moList.getFields().get(lPosiDGTERRORDESCRIPCION);
      }
      public static String getDGTERRORDESCRIPCIONNombre(){
         return masNombres[54];
      }
      public JFieldDef getDGTINTENTOS(){
          return moList.getFields().get(lPosiDGTINTENTOS);
       }
       public static String getDGTINTENTOSNombre(){
          return masNombres[55];
       }
      /**
       * Position 52, read through lPosiDGTSN, and its name getter uses masNombres[52] to match.
       */
      public JFieldDef getDGTSN(){
         return moList.getFields().get(lPosiDGTSN);
      }
      public static String getDGTSNNombre(){
         return masNombres[52];
      }      
      public JFieldDef getFIRMACODIGOUSUARIO(){
         return moList.getFields().get(lPosiFIRMACODIGOUSUARIO);
      }
      public static String getFIRMACODIGOUSUARIONombre(){
         return masNombres[56];
      }
      public JFieldDef getFIRMA(){
         return moList.getFields().get(lPosiFIRMA);
      }
      public static String getFIRMANombre(){
         return masNombres[57];
      }
      public JFieldDef getCODIGOUSURECEPMATR(){
         return moList.getFields().get(lPosiCODIGOUSURECEPMATR);
      }
      public static String getCODIGOUSURECEPMATRNombre(){
         return masNombres[58];
      }
      /**
       * Last column, position 59. A further column would take position 60 and require raising
       * mclNumeroCampos and extending all three arrays.
       */
      public JFieldDef getTASADGT(){
          return moList.getFields().get(lPosiTASADGT);
       }
       public static String getTASADGTNombre(){
          return masNombres[59];
       }
      /**
       * Builds a select over this instance's year-suffixed msCTabla with all sixty columns, in
       * masNombres order.
       */
      public JSelect getSelectStatico() {
			JSelect loSelect = new JSelect(msCTabla);
			// The loop is bounded by the array length, and each column is qualified with the same
			// name passed to the JSelect constructor.
			for (int i=0; i < masNombres.length; i++) loSelect.addCampo(msCTabla, masNombres[i]);
			return loSelect;
		}
}

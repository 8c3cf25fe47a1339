/*
 * Describes one year's defects table to the ListDatos layer. It holds a fixed list of 91 column
 * names, their type codes and sizes, and a single key column, all in static arrays indexed by the
 * lPosi constants. The constructor appends the year to the base table name, hands that name and
 * the arrays to a new JListDatos, then registers the instance as a listener on it. Column getters
 * fetch a JFieldDef from that list by position, while the static Nombre getters read names
 * straight from the array. getSelectStatico builds a select over the same year-suffixed name,
 * listing every column in array order.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

import utiles.JDateEdu;

/**
 * Table descriptor built on JSTabla; moList, which every instance getter reads, is not declared
 * here, so it comes from JSTabla and is only filled in by the constructor.
 */
public class JTDEFECTOSX extends JSTabla{

    /**
     * Fixed serialization id, so serialized instances stay compatible across builds that keep this
     * value.
     */
    private static final long serialVersionUID = 1L;

	/**
	 * Each lPosi constant is the index of one column in masNombres, malTipos and malTamanos, and
	 * in the field list of moList. The four must stay in step: changing a number here without
	 * moving the matching entries in all three arrays makes the getters return the wrong column.
	 */
	public static final int lPosiCODIGODEFECTOX=0;
	public static final int lPosiNINSPEC=1;
	public static final int lPosiPESO=2;
	public static final int lPosiFSIZQ1=3;
	public static final int lPosiFSIZQ2=4;
	public static final int lPosiFSIZQ3=5;
	/**
	 * Position 22 holds the column whose name is the single letter Y; the name is used as it
	 * stands in masNombres.
	 */
	public static final int lPosiFSIZQ4=6;
	public static final int lPosiFSDER1=7;
	public static final int lPosiFSDER2=8;
	public static final int lPosiFSDER3=9;
	public static final int lPosiFSDER4=10;
	public static final int lPosiFSDESE1=11;
	public static final int lPosiFSDESE2=12;
	public static final int lPosiFSDESE3=13;
	public static final int lPosiFSDESE4=14;
	public static final int lPosiFSEFICACIA=15;
	public static final int lPosiFEIZQ1=16;
	public static final int lPosiFEDER1=17;
	public static final int lPosiFEDESE1=18;
	public static final int lPosiFEEFICACIA=19;
	public static final int lPosiECCORALENTI=20;
	public static final int lPosiECCO2500RPM=21;
	public static final int lPosiY=22;
	public static final int lPosiOPACIDAD=23;
	public static final int lPosiAR1=24;
	public static final int lPosiAR2=25;
	public static final int lPosiAR3=26;
	public static final int lPosiAR4=27;
	public static final int lPosiCATEGORIA=28;
	public static final int lPosiESTURBO=29;
	public static final int lPosiESCONJVEHI=30;
	/**
	 * The S-suffixed group, positions 47 to 59, repeats the FS, FSDER, FSDESE and FSEFICACIA
	 * pattern of positions 3 to 15 under separate column names.
	 */
	public static final int lPosiADIZQ1=31;
	public static final int lPosiADIZQ2=32;
	public static final int lPosiADIZQ3=33;
	public static final int lPosiADIZQ4=34;
	public static final int lPosiADDER1=35;
	public static final int lPosiADDER2=36;
	public static final int lPosiADDER3=37;
	public static final int lPosiADDER4=38;
	public static final int lPosiAIZQ1=39;
	public static final int lPosiAIZQ2=40;
	public static final int lPosiAIZQ3=41;
	public static final int lPosiAIZQ4=42;
	public static final int lPosiADER1=43;
	public static final int lPosiADER2=44;
	public static final int lPosiADER3=45;
	public static final int lPosiADER4=46;
	/**
	 * Positions 63 to 74 hold the fifth member of several numbered groups whose members 1 to 4 sit
	 * earlier, so a group's positions are not contiguous. For example FSIZQ1 to FSIZQ4 are 3 to 6
	 * but FSIZQ5 is 63.
	 */
	public static final int lPosiFSIZQS1=47;
	public static final int lPosiFSIZQS2=48;
	public static final int lPosiFSIZQS3=49;
	public static final int lPosiFSIZQS4=50;
	public static final int lPosiFSDERS1=51;
	public static final int lPosiFSDERS2=52;
	public static final int lPosiFSDERS3=53;
	public static final int lPosiFSDERS4=54;
	public static final int lPosiFSDESES1=55;
	public static final int lPosiFSDESES2=56;
	public static final int lPosiFSDESES3=57;
	public static final int lPosiFSDESES4=58;
	/**
	 * The FE group is split the same way: FEIZQ1, FEDER1 and FEDESE1 are 16 to 18, the second and
	 * third sets are 75 to 80, and the fourth set closes the list at 88 to 90.
	 */
	public static final int lPosiFSEFICACIAS=59;
	public static final int lPosiRUIDOS=60;
	public static final int lPosiVELLIM=61;
	public static final int lPosiDECELEROMETRO=62;
	public static final int lPosiFSIZQ5=63;
	public static final int lPosiFSDER5=64;
	public static final int lPosiFSDESE5=65;
	public static final int lPosiAR5=66;
	public static final int lPosiADIZQ5=67;
	public static final int lPosiADDER5=68;
	public static final int lPosiAIZQ5=69;
	public static final int lPosiADER5=70;
	public static final int lPosiFSIZQS5=71;
	public static final int lPosiFSDERS5=72;
	public static final int lPosiFSDESES5=73;
	public static final int lPosiRUIDOSRPM=74;
	public static final int lPosiFEIZQ2=75;
	public static final int lPosiFEDER2=76;
	public static final int lPosiFEDESE2=77;
	public static final int lPosiFEIZQ3=78;
	public static final int lPosiFEDER3=79;
	public static final int lPosiFEDESE3=80;
	public static final int lPosiCUENTAKM=81;
	public static final int lPosiENGANCHE=82;
	public static final int lPosiTRANSMERCPELIG=83;
	public static final int lPosiNCICLOS=84;
	public static final int lPosiRUIDOPUERTASSV=85;
	public static final int lPosiTEXTOPLAZO10DIAS=86;
	public static final int lPosiVELLIMREF=87;
	public static final int lPosiFEIZQ4=88;
	public static final int lPosiFEDER4=89;
	/**
	 * Last position, 90, is one less than mclNumeroCampos, so every position from 0 to 90 is used
	 * exactly once.
	 */
	public static final int lPosiFEDESE4=90;


	/**
	 * Instance field, not static, and not final: each constructor call appends its own year, so
	 * two tables built for different years keep different names without affecting each other. It
	 * starts as the base name with no suffix.
	 */
	public String msCTabla="DEFECTOSX";




  /**
   * Equals the length of each of masNombres, malTipos and malTamanos (91 entries each); any column
   * added to one array must be added to all three and this count raised.
   */
  public static final int mclNumeroCampos=91;
  /**
   * Column names in position order; entry i is the name for the lPosi constant with value i, and
   * the static Nombre getters return entries from here. Shared by every instance, since the same
   * array is passed to each new JListDatos.
   */
  public static final String[] masNombres={
  	    "CODIGODEFECTOX"
  	  , "NINSPEC"
  	  , "PESO"
  	  , "FSIZQ1"
  	  , "FSIZQ2"
  	  , "FSIZQ3"
  	  , "FSIZQ4"
  	  , "FSDER1"
  	  , "FSDER2"
  	  , "FSDER3"
  	  , "FSDER4"
  	  , "FSDESE1"
  	  , "FSDESE2"
  	  , "FSDESE3"
  	  , "FSDESE4"
  	  , "FSEFICACIA"
  	  , "FEIZQ1"
  	  , "FEDER1"
  	  , "FEDESE1"
  	  , "FEEFICACIA"
  	  , "ECCORALENTI"
  	  , "ECCO2500RPM"
  	  , "Y"
  	  , "OPACIDAD"
  	  , "AR1"
  	  , "AR2"
  	  , "AR3"
  	  , "AR4"
  	  , "CATEGORIA"
  	  , "ESTURBO"
  	  , "ESCONJVEHI"
  	  , "ADIZQ1"
  	  , "ADIZQ2"
  	  , "ADIZQ3"
  	  , "ADIZQ4"
  	  , "ADDER1"
  	  , "ADDER2"
  	  , "ADDER3"
  	  , "ADDER4"
  	  , "AIZQ1"
  	  , "AIZQ2"
  	  , "AIZQ3"
  	  , "AIZQ4"
  	  , "ADER1"
  	  , "ADER2"
  	  , "ADER3"
  	  , "ADER4"
  	  , "FSIZQS1"
  	  , "FSIZQS2"
  	  , "FSIZQS3"
  	  , "FSIZQS4"
  	  , "FSDERS1"
  	  , "FSDERS2"
  	  , "FSDERS3"
  	  , "FSDERS4"
  	  , "FSDESES1"
  	  , "FSDESES2"
  	  , "FSDESES3"
  	  , "FSDESES4"
  	  , "FSEFICACIAS"
  	  , "RUIDOS"
  	  , "VELLIM"
  	  , "DECELEROMETRO"
  	  , "FSIZQ5"
  	  , "FSDER5"
  	  , "FSDESE5"
  	  , "AR5"
  	  , "ADIZQ5"
  	  , "ADDER5"
  	  , "AIZQ5"
  	  , "ADER5"
  	  , "FSIZQS5"
  	  , "FSDERS5"
  	  , "FSDESES5"
  	  , "RUIDOSRPM"
  	  , "FEIZQ2"
  	  , "FEDER2"
  	  , "FEDESE2"
  	  , "FEIZQ3"
  	  , "FEDER3"
  	  , "FEDESE3"
  	  , "CUENTAKM"
  	  , "ENGANCHE"
  	  , "TRANSMERCPELIG"
  	  , "NCICLOS"
  	  , "RUIDOPUERTASSV"
  	  , "TEXTOPLAZO10DIAS"
  	  , "VELLIMREF"
  	  , "FEIZQ4"
  	  , "FEDER4"
  	  , "FEDESE4"
  };

  /**
   * Type code per column, in the same order as masNombres. Code 1 is used at positions 0, 1, 28,
   * 84 and 85. Code 3 is used at 29, 30, 82, 83 and 86. Every other position carries code 4.
   */
  public static final int[] malTipos={
    		 1,1,4,4,4
    		,4,4,4,4,4
    		,4,4,4,4,4
    		,4,4,4,4,4
    		,4,4,4,4,4
    		,4,4,4,1,3
    		,3,4,4,4,4
    		,4,4,4,4,4
    		,4,4,4,4,4
    		,4,4,4,4,4
    		,4,4,4,4,4
    		,4,4,4,4,4
    		,4,4,4,4,4
    		,4,4,4,4,4
    		,4,4,4,4,4
    		,4,4,4,4,4
    		,4,4,3,3,1
    		,1,3,4,4,4
    		,4
  };

  /**
   * Size per column, parallel to malTipos. Positions 0, 1, 84 and 85 are 10, CATEGORIA at 28 is 5,
   * and PESO at 2 and CUENTAKM at 81 are 53. The code-3 columns 29, 30, 82, 83 and 86 are all 1,
   * and the rest are 24.
   */
  public static final int[] malTamanos={
  			   10,10,53,24,24
     		,24,24,24,24,24
     		,24,24,24,24,24
     		,24,24,24,24,24
     		,24,24,24,24,24
     		,24,24,24,5,1
     		,1,24,24,24,24
     		,24,24,24,24,24
     		,24,24,24,24,24
     		,24,24,24,24,24
     		,24,24,24,24,24
     		,24,24,24,24,24
     		,24,24,24,24,24
     		,24,24,24,24,24
     		,24,24,24,24,24
     		,24,24,24,24,24
     		,24,53,1,1,10
     		,10,1,24,24,24
     		,24
   };

  /**
   * Only position 0, CODIGODEFECTOX, is given as the key, so NINSPEC at position 1 is not part of
   * the key passed to JListDatos.
   */
  public static final int[] malCamposPrincipales={0};
	/**
	 * Station code as passed to the constructor; unlike the year, it is only stored and does not
	 * change the table name.
	 */
	protected String msCodEstacion;
	/**
	 * Year this instance was built for; the same value is appended to msCTabla, so the two always
	 * agree after construction.
	 */
	protected int mlAnyo;

	/**
	 * Order matters here: msCTabla must get its year suffix before the JListDatos is created,
	 * because the list is built with whatever name the field holds at that moment. Suffixing
	 * afterwards would leave the list and getSelectStatico pointing at different tables.
	 */
	public JTDEFECTOSX(IServerServidorDatos poServidorDatos,String psCodEstacion, int plAno) {

		msCodEstacion=psCodEstacion;
		mlAnyo=plAno;
		// String.valueOf turns the int year into text and appends it with no separator. For
		// example plAno 7 makes the name DEFECTOSX7, and a negative year keeps its minus sign in
		// the name.
		msCTabla=msCTabla+String.valueOf(plAno);

		// The shared static arrays are handed over directly, together with the suffixed name and
		// the server. From here on each column getter reads its JFieldDef from this list's fields
		// by position.
		moList=new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
		// Registers this table as a listener on its own list, so list events reach the JSTabla
		// side of this object.
		moList.addListener(this);
	}

	/**
	 * Convenience form: passes null as the server and takes the year from a new JDateEdu via
	 * getAno, so the table name depends on the year at the moment of construction.
	 */
	public JTDEFECTOSX(String psCodEstacion) {
		this(null,psCodEstacion,new JDateEdu().getAno());
	}

	/**
	 * Instance getters look up the field in moList by lPosi index, so they only work after the
	 * constructor has set moList. The JFieldDef returned comes from the list's field collection.
	 */
	public JFieldDef getCODIGODEFECTOX () { return moList.getFields().get(lPosiCODIGODEFECTOX); }
	/**
	 * Static Nombre getters read masNombres directly, so they need no instance and no server. They
	 * return the plain column name without the year suffix.
	 */
	public static String getCODIGODEFECTOXNombre () { return masNombres[lPosiCODIGODEFECTOX]; }
	public JFieldDef getNINSPEC () { return moList.getFields().get(lPosiNINSPEC); }
	public static String getNINSPECNombre () { return masNombres[lPosiNINSPEC]; }
	public JFieldDef getPESO () { return moList.getFields().get(lPosiPESO); }
	public static String getPESONombre () { return masNombres[lPosiPESO]; }
	public JFieldDef getFSIZQ1 () { return moList.getFields().get(lPosiFSIZQ1); }
	public static String getFSIZQ1Nombre () { return masNombres[lPosiFSIZQ1]; }
	public JFieldDef getFSIZQ2 () { return moList.getFields().get(lPosiFSIZQ2); }
	public static String getFSIZQ2Nombre () { return masNombres[lPosiFSIZQ2]; }
	public JFieldDef getFSIZQ3 () { return moList.getFields().get(lPosiFSIZQ3); }
	public static String getFSIZQ3Nombre () { return masNombres[lPosiFSIZQ3]; }
	public JFieldDef getFSIZQ4 () { return moList.getFields().get(lPosiFSIZQ4); }
	public static String getFSIZQ4Nombre () { return masNombres[lPosiFSIZQ4]; }
	public JFieldDef getFSDER1 () { return moList.getFields().get(lPosiFSDER1); }
	public static String getFSDER1Nombre () { return masNombres[lPosiFSDER1]; }
	public JFieldDef getFSDER2 () { return moList.getFields().get(lPosiFSDER2); }
	public static String getFSDER2Nombre () { return masNombres[lPosiFSDER2]; }
	public JFieldDef getFSDER3 () { return moList.getFields().get(lPosiFSDER3); }
	public static String getFSDER3Nombre () { return masNombres[lPosiFSDER3]; }
	public JFieldDef getFSDER4 () { return moList.getFields().get(lPosiFSDER4); }
	public static String getFSDER4Nombre () { return masNombres[lPosiFSDER4]; }
	public JFieldDef getFSDESE1 () { return moList.getFields().get(lPosiFSDESE1); }
	public static String getFSDESE1Nombre () { return masNombres[lPosiFSDESE1]; }
	public JFieldDef getFSDESE2 () { return moList.getFields().get(lPosiFSDESE2); }
	public static String getFSDESE2Nombre () { return masNombres[lPosiFSDESE2]; }
	public JFieldDef getFSDESE3 () { return moList.getFields().get(lPosiFSDESE3); }
	public static String getFSDESE3Nombre () { return masNombres[lPosiFSDESE3]; }
	public JFieldDef getFSDESE4 () { return moList.getFields().get(lPosiFSDESE4); }
	public static String getFSDESE4Nombre () { return masNombres[lPosiFSDESE4]; }
	public JFieldDef getFSEFICACIA () { return moList.getFields().get(lPosiFSEFICACIA); }
	public static String getFSEFICACIANombre () { return masNombres[lPosiFSEFICACIA]; }
	public JFieldDef getFEIZQ1 () { return moList.getFields().get(lPosiFEIZQ1); }
	public static String getFEIZQ1Nombre () { return masNombres[lPosiFEIZQ1]; }
	public JFieldDef getFEDER1 () { return moList.getFields().get(lPosiFEDER1); }
	public static String getFEDER1Nombre () { return masNombres[lPosiFEDER1]; }
	public JFieldDef getFEDESE1 () { return moList.getFields().get(lPosiFEDESE1); }
	public static String getFEDESE1Nombre () { return masNombres[lPosiFEDESE1]; }
	public JFieldDef getFEEFICACIA () { return moList.getFields().get(lPosiFEEFICACIA); }
	public static String getFEEFICACIANombre () { return masNombres[lPosiFEEFICACIA]; }
	public JFieldDef getECCORALENTI () { return moList.getFields().get(lPosiECCORALENTI); }
	public static String getECCORALENTINombre () { return masNombres[lPosiECCORALENTI]; }
	public JFieldDef getECCO2500RPM () { return moList.getFields().get(lPosiECCO2500RPM); }
	public static String getECCO2500RPMNombre () { return masNombres[lPosiECCO2500RPM]; }
	/**
	 * Returns the field at position 22, named Y in masNombres.
	 */
	public JFieldDef getY () { return moList.getFields().get(lPosiY); }
	public static String getYNombre () { return masNombres[lPosiY]; }
	public JFieldDef getOPACIDAD () { return moList.getFields().get(lPosiOPACIDAD); }
	public static String getOPACIDADNombre () { return masNombres[lPosiOPACIDAD]; }
	public JFieldDef getAR1 () { return moList.getFields().get(lPosiAR1); }
	public static String getAR1Nombre () { return masNombres[lPosiAR1]; }
	public JFieldDef getAR2 () { return moList.getFields().get(lPosiAR2); }
	public static String getAR2Nombre () { return masNombres[lPosiAR2]; }
	public JFieldDef getAR3 () { return moList.getFields().get(lPosiAR3); }
	public static String getAR3Nombre () { return masNombres[lPosiAR3]; }
	public JFieldDef getAR4 () { return moList.getFields().get(lPosiAR4); }
	public static String getAR4Nombre () { return masNombres[lPosiAR4]; }
	public JFieldDef getCATEGORIA () { return moList.getFields().get(lPosiCATEGORIA); }
	public static String getCATEGORIANombre () { return masNombres[lPosiCATEGORIA]; }
	public JFieldDef getESTURBO () { return moList.getFields().get(lPosiESTURBO); }
	public static String getESTURBONombre () { return masNombres[lPosiESTURBO]; }
	/**
	 * ESCONJVEHI, like ESTURBO above it, is a type-3 column of size 1 in the parallel arrays.
	 */
	public JFieldDef getESCONJVEHI () { return moList.getFields().get(lPosiESCONJVEHI); }
	public static String getESCONJVEHINombre () { return masNombres[lPosiESCONJVEHI]; }
	public JFieldDef getADIZQ1 () { return moList.getFields().get(lPosiADIZQ1); }
	public static String getADIZQ1Nombre () { return masNombres[lPosiADIZQ1]; }
	public JFieldDef getADIZQ2 () { return moList.getFields().get(lPosiADIZQ2); }
	public static String getADIZQ2Nombre () { return masNombres[lPosiADIZQ2]; }
	public JFieldDef getADIZQ3 () { return moList.getFields().get(lPosiADIZQ3); }
	public static String getADIZQ3Nombre () { return masNombres[lPosiADIZQ3]; }
	public JFieldDef getADIZQ4 () { return moList.getFields().get(lPosiADIZQ4); }
	public static String getADIZQ4Nombre () { return masNombres[lPosiADIZQ4]; }
	public JFieldDef getADDER1 () { return moList.getFields().get(lPosiADDER1); }
	public static String getADDER1Nombre () { return masNombres[lPosiADDER1]; }
	public JFieldDef getADDER2 () { return moList.getFields().get(lPosiADDER2); }
	public static String getADDER2Nombre () { return masNombres[lPosiADDER2]; }
	public JFieldDef getADDER3 () { return moList.getFields().get(lPosiADDER3); }
	public static String getADDER3Nombre () { return masNombres[lPosiADDER3]; }
	public JFieldDef getADDER4 () { return moList.getFields().get(lPosiADDER4); }
	public static String getADDER4Nombre () { return masNombres[lPosiADDER4]; }
	public JFieldDef getAIZQ1 () { return moList.getFields().get(lPosiAIZQ1); }
	public static String getAIZQ1Nombre () { return masNombres[lPosiAIZQ1]; }
	public JFieldDef getAIZQ2 () { return moList.getFields().get(lPosiAIZQ2); }
	public static String getAIZQ2Nombre () { return masNombres[lPosiAIZQ2]; }
	public JFieldDef getAIZQ3 () { return moList.getFields().get(lPosiAIZQ3); }
	public static String getAIZQ3Nombre () { return masNombres[lPosiAIZQ3]; }
	public JFieldDef getAIZQ4 () { return moList.getFields().get(lPosiAIZQ4); }
	public static String getAIZQ4Nombre () { return masNombres[lPosiAIZQ4]; }
	public JFieldDef getADER1 () { return moList.getFields().get(lPosiADER1); }
	public static String getADER1Nombre () { return masNombres[lPosiADER1]; }
	public JFieldDef getADER2 () { return moList.getFields().get(lPosiADER2); }
	public static String getADER2Nombre () { return masNombres[lPosiADER2]; }
	public JFieldDef getADER3 () { return moList.getFields().get(lPosiADER3); }
	public static String getADER3Nombre () { return masNombres[lPosiADER3]; }
	public JFieldDef getADER4 () { return moList.getFields().get(lPosiADER4); }
	public static String getADER4Nombre () { return masNombres[lPosiADER4]; }
	public JFieldDef getFSIZQS1 () { return moList.getFields().get(lPosiFSIZQS1); }
	public static String getFSIZQS1Nombre () { return masNombres[lPosiFSIZQS1]; }
	public JFieldDef getFSIZQS2 () { return moList.getFields().get(lPosiFSIZQS2); }
	public static String getFSIZQS2Nombre () { return masNombres[lPosiFSIZQS2]; }
	public JFieldDef getFSIZQS3 () { return moList.getFields().get(lPosiFSIZQS3); }
	public static String getFSIZQS3Nombre () { return masNombres[lPosiFSIZQS3]; }
	public JFieldDef getFSIZQS4 () { return moList.getFields().get(lPosiFSIZQS4); }
	public static String getFSIZQS4Nombre () { return masNombres[lPosiFSIZQS4]; }
	public JFieldDef getFSDERS1 () { return moList.getFields().get(lPosiFSDERS1); }
	public static String getFSDERS1Nombre () { return masNombres[lPosiFSDERS1]; }
	public JFieldDef getFSDERS2 () { return moList.getFields().get(lPosiFSDERS2); }
	public static String getFSDERS2Nombre () { return masNombres[lPosiFSDERS2]; }
	public JFieldDef getFSDERS3 () { return moList.getFields().get(lPosiFSDERS3); }
	public static String getFSDERS3Nombre () { return masNombres[lPosiFSDERS3]; }
	public JFieldDef getFSDERS4 () { return moList.getFields().get(lPosiFSDERS4); }
	public static String getFSDERS4Nombre () { return masNombres[lPosiFSDERS4]; }
	public JFieldDef getFSDESES1 () { return moList.getFields().get(lPosiFSDESES1); }
	public static String getFSDESES1Nombre () { return masNombres[lPosiFSDESES1]; }
	public JFieldDef getFSDESES2 () { return moList.getFields().get(lPosiFSDESES2); }
	public static String getFSDESES2Nombre () { return masNombres[lPosiFSDESES2]; }
	public JFieldDef getFSDESES3 () { return moList.getFields().get(lPosiFSDESES3); }
	public static String getFSDESES3Nombre () { return masNombres[lPosiFSDESES3]; }
	public JFieldDef getFSDESES4 () { return moList.getFields().get(lPosiFSDESES4); }
	public static String getFSDESES4Nombre () { return masNombres[lPosiFSDESES4]; }
	public JFieldDef getFSEFICACIAS () { return moList.getFields().get(lPosiFSEFICACIAS); }
	public static String getFSEFICACIASNombre () { return masNombres[lPosiFSEFICACIAS]; }
	public JFieldDef getRUIDOS () { return moList.getFields().get(lPosiRUIDOS); }
	public static String getRUIDOSNombre () { return masNombres[lPosiRUIDOS]; }
	public JFieldDef getVELLIM () { return moList.getFields().get(lPosiVELLIM); }
	public static String getVELLIMNombre () { return masNombres[lPosiVELLIM]; }
	public JFieldDef getDECELEROMETRO () { return moList.getFields().get(lPosiDECELEROMETRO); }
	public static String getDECELEROMETRONombre () { return masNombres[lPosiDECELEROMETRO]; }
	/**
	 * FSIZQ5 lives at position 63, apart from FSIZQ1 to FSIZQ4, so index-based loops over a group
	 * must list its positions explicitly rather than assume a contiguous range.
	 */
	public JFieldDef getFSIZQ5 () { return moList.getFields().get(lPosiFSIZQ5); }
	public static String getFSIZQ5Nombre () { return masNombres[lPosiFSIZQ5]; }
	public JFieldDef getFSDER5 () { return moList.getFields().get(lPosiFSDER5); }
	public static String getFSDER5Nombre () { return masNombres[lPosiFSDER5]; }
	public JFieldDef getFSDESE5 () { return moList.getFields().get(lPosiFSDESE5); }
	public static String getFSDESE5Nombre () { return masNombres[lPosiFSDESE5]; }
	public JFieldDef getAR5 () { return moList.getFields().get(lPosiAR5); }
	public static String getAR5Nombre () { return masNombres[lPosiAR5]; }
	public JFieldDef getADIZQ5 () { return moList.getFields().get(lPosiADIZQ5); }
	public static String getADIZQ5Nombre () { return masNombres[lPosiADIZQ5]; }
	public JFieldDef getADDER5 () { return moList.getFields().get(lPosiADDER5); }
	public static String getADDER5Nombre () { return masNombres[lPosiADDER5]; }
	public JFieldDef getAIZQ5 () { return moList.getFields().get(lPosiAIZQ5); }
	public static String getAIZQ5Nombre () { return masNombres[lPosiAIZQ5]; }
	public JFieldDef getADER5 () { return moList.getFields().get(lPosiADER5); }
	public static String getADER5Nombre () { return masNombres[lPosiADER5]; }
	public JFieldDef getFSIZQS5 () { return moList.getFields().get(lPosiFSIZQS5); }
	public static String getFSIZQS5Nombre () { return masNombres[lPosiFSIZQS5]; }
	public JFieldDef getFSDERS5 () { return moList.getFields().get(lPosiFSDERS5); }
	public static String getFSDERS5Nombre () { return masNombres[lPosiFSDERS5]; }
	public JFieldDef getFSDESES5 () { return moList.getFields().get(lPosiFSDESES5); }
	public static String getFSDESES5Nombre () { return masNombres[lPosiFSDESES5]; }
	public JFieldDef getRUIDOSRPM () { return moList.getFields().get(lPosiRUIDOSRPM); }
	public static String getRUIDOSRPMNombre () { return masNombres[lPosiRUIDOSRPM]; }
	public JFieldDef getFEIZQ2 () { return moList.getFields().get(lPosiFEIZQ2); }
	public static String getFEIZQ2Nombre () { return masNombres[lPosiFEIZQ2]; }
	public JFieldDef getFEDER2 () { return moList.getFields().get(lPosiFEDER2); }
	public static String getFEDER2Nombre () { return masNombres[lPosiFEDER2]; }
	public JFieldDef getFEDESE2 () { return moList.getFields().get(lPosiFEDESE2); }
	public static String getFEDESE2Nombre () { return masNombres[lPosiFEDESE2]; }
	public JFieldDef getFEIZQ3 () { return moList.getFields().get(lPosiFEIZQ3); }
	public static String getFEIZQ3Nombre () { return masNombres[lPosiFEIZQ3]; }
	public JFieldDef getFEDER3 () { return moList.getFields().get(lPosiFEDER3); }
	public static String getFEDER3Nombre () { return masNombres[lPosiFEDER3]; }
	public JFieldDef getFEDESE3 () { return moList.getFields().get(lPosiFEDESE3); }
	public static String getFEDESE3Nombre () { return masNombres[lPosiFEDESE3]; }
	/**
	 * CUENTAKM at position 81 is one of the two columns given size 53, the other being PESO.
	 */
	public JFieldDef getCUENTAKM () { return moList.getFields().get(lPosiCUENTAKM); }
	public static String getCUENTAKMNombre () { return masNombres[lPosiCUENTAKM]; }
	public JFieldDef getENGANCHE () { return moList.getFields().get(lPosiENGANCHE); }
	public static String getENGANCHENombre () { return masNombres[lPosiENGANCHE]; }
	public JFieldDef getTRANSMERCPELIG () { return moList.getFields().get(lPosiTRANSMERCPELIG); }
	public static String getTRANSMERCPELIGNombre () { return masNombres[lPosiTRANSMERCPELIG]; }
	public JFieldDef getNCICLOS () { return moList.getFields().get(lPosiNCICLOS); }
	public static String getNCICLOSNombre () { return masNombres[lPosiNCICLOS]; }
	public JFieldDef getRUIDOPUERTASSV () { return moList.getFields().get(lPosiRUIDOPUERTASSV); }
	public static String getRUIDOPUERTASSVNombre () { return masNombres[lPosiRUIDOPUERTASSV]; }
	/**
	 * TEXTOPLAZO10DIAS at position 86 is the last type-3, size-1 column; the three columns after
	 * it are ordinary type-4 entries.
	 */
	public JFieldDef getTEXTOPLAZO10DIAS () { return moList.getFields().get(lPosiTEXTOPLAZO10DIAS); }
	public static String getTEXTOPLAZO10DIASNombre () { return masNombres[lPosiTEXTOPLAZO10DIAS]; }
	public JFieldDef getVELLIMREF () { return moList.getFields().get(lPosiVELLIMREF); }
	public static String getVELLIMREFNombre () { return masNombres[lPosiVELLIMREF]; }
	public JFieldDef getFEIZQ4 () { return moList.getFields().get(lPosiFEIZQ4); }
	public static String getFEIZQ4Nombre () { return masNombres[lPosiFEIZQ4]; }
	public JFieldDef getFEDER4 () { return moList.getFields().get(lPosiFEDER4); }
	public static String getFEDER4Nombre () { return masNombres[lPosiFEDER4]; }
	/**
	 * Last getter, for position 90; it reads the final entry of each parallel array.
	 */
	public JFieldDef getFEDESE4 () { return moList.getFields().get(lPosiFEDESE4); }
	public static String getFEDESE4Nombre () { return masNombres[lPosiFEDESE4]; }

  /**
   * Genera select estatico
	   * @return JSelect
	   */
  public JSelect getSelectStatico() {
	  // Built on msCTabla, so the select refers to the year-suffixed table name set in the
	  // constructor, not to the bare base name.
	  JSelect loSelect = new JSelect(msCTabla);
	  // Walks masNombres from index 0 up to its length, so the selected columns come out in
	  // position order and match the lPosi numbering. Every column is included, none is filtered
	  // out.
	  for (int i = 0; i < masNombres.length; i++) {
		  // Each column is added with msCTabla as its table, so all 91 fields are tied to the same
		  // suffixed table.
		  loSelect.addCampo(msCTabla, masNombres[i]);
	  }
	  // A new JSelect is returned on each call; nothing is cached on the instance.
	  return loSelect;
  }

  }

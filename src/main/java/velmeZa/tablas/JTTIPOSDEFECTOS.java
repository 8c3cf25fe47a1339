/*
 * Describes the "TIPOS DEFECTOS" table's 26 columns in three parallel static arrays of names, type
 * codes and sizes, indexed by the lPosi constants 0 to 25. The constructor hands these arrays and
 * the single main field to a JListDatos bound to the given server, and registers the table as that
 * list's listener. Each column has an instance getter that returns its definition from the list by
 * position, and a static Nombre getter that reads masNombres. getSelectStatico builds a select
 * over every name in the same order.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTTIPOSDEFECTOS extends JSTabla{
	private static final long serialVersionUID = 1L;

	/**
	 * Each constant is a literal index shared by all three arrays. Inserting a column in the
	 * middle would mean moving every later constant and array entry, so new columns go at the end,
	 * after 25.
	 */
	public static final int lPosiCODIGOTIPODEFECTOUNICO= 0;			
	public static final int lPosiGRUPO					=1;
	public static final int lPosiGRUPONUMERO			=2;
	public static final int lPosiCATEGORIA				=3;
	public static final int lPosiFECHADESDE				=4;
	public static final int lPosiFECHAHASTA				=5;
	public static final int lPosiNOMBRE					=6;
	public static final int lPosiOPCIONES				=7;
	public static final int lPosiESMEDIOAMBIENTE		=8;
	public static final int lPosiESOPCIONAL				=9;
	public static final int lPosiESDESHABILITADO		=10;
	/**
	 * The six numbered subcategory flags sit together at 11 to 16. NOESSUBCATEGORIAVACIA sits
	 * last, at 25, after the inspection type and registration date columns.
	 */
	public static final int lPosiNOESSUBCATEGORIA1		=11;
	public static final int lPosiNOESSUBCATEGORIA2		=12;
	public static final int lPosiNOESSUBCATEGORIA3		=13;
	public static final int lPosiNOESSUBCATEGORIA4		=14;
	public static final int lPosiNOESSUBCATEGORIA5		=15;
	public static final int lPosiNOESSUBCATEGORIA6		=16;
	public static final int lPosiNOESGC					=17;
	public static final int lPosiNOESGS					=18;
	public static final int lPosiNOESD					=19;
	public static final int lPosiESRUIDOSN				=20;
	public static final int lPosiINCLUIRPARASOLORUIDOSSN=21;
	public static final int lPosiCODIGOTIPOINSPECCION	=22;
	public static final int lPosiFECHAMATRDESDE			=23;
	public static final int lPosiFECHAMATRHASTA			=24;
	public static final int lPosiNOESSUBCATEGORIAVACIA	=25; 
	
	
	/**
	 * The table name contains a space and is passed unchanged to the list and to every select
	 * built here; this code adds no quoting of its own.
	 */
	public static final String msCTabla = "TIPOS DEFECTOS";
	/**
	 * Must equal the length of each of the three arrays; it is not derived from them, and nothing
	 * here checks it.
	 */
	public static final int mclNumeroCampos =26;	
	/**
	 * The trailing index comments give each name's position, which must agree with the matching
	 * lPosi constant.
	 */
	public static final String masNombres[] = {	"CODIGOTIPODEFECTOUNICO",			//0		 
												"GRUPO",							//1			
												"GRUPONUMERO",						//2		
												"CATEGORIA",						//3	
												"FECHADESDE",						//4		
												"FECHAHASTA", 						//5		
												"NOMBRE",							//6				
												"OPCIONES",							//7				
												"ESMEDIOAMBIENTE",					//8	
												"ESOPCIONAL",						//9				
												"ESDESHABILITADO", 					//10	 			
												"NOESSUBCATEGORIA1", 				//11
												"NOESSUBCATEGORIA2", 				//12 				
												"NOESSUBCATEGORIA3", 				//13 				
												"NOESSUBCATEGORIA4", 				//14 				
												"NOESSUBCATEGORIA5", 				//15 				
												"NOESSUBCATEGORIA6", 				//16 				
												"NOESGC", 							//17			
												"NOESGS", 							//18	      					
												"NOESD", 							//19		
												"ESRUIDOSN", 						//20			
												"INCLUIRPARASOLORUIDOSSN",			//21										
												"CODIGOTIPOINSPECCION",				//22 										
												"FECHAMATRDESDE",					//23									
												"FECHAMATRHASTA",						//24			
												"NOESSUBCATEGORIAVACIA"				//25 
												};
	
	/**
	 * Entries 8 to 21 and entry 25 share one type code, the one used by every ES, NOES and SN
	 * column. The four date columns at 4, 5, 23 and 24 share another.
	 */
	public static final int malTipos[] = 		{1,				//0				
												 1,				//1				
												 1,				//2				
												 0,			//3			
												 2,					//4				
												 2,					//5				
												 0,			//6				
												 0,	  		//7					
												 3,	  			//8					
												 3,	  			//9					
												 3,	  			//10						
												 3,	  			//11						
												 3,	  			//12						
												 3,	  			//13						
												 3,	  			//14						
												 3,	  			//15						
												 3,	  			//16						
												 3,	  			//17						
												 3,	  			//18						
												 3,	  			//19						
												 3,	  			//20						
												 3,	  			//21						
												 1,				//22						
												 2,					//23					
												 2,	  			//24					
												 3			  		//25					
												};
	
	/**
	 * Sizes follow the same order: the flags at 8 to 21 are each 1, and the four date columns are
	 * each 23.
	 */
	public static final int malTamanos[] = {    10,								//0
												 5,								//1
												 5,								//2
												 1,								//3
												 23,							//4
												 23,							//5
												 255,					  		//6		
												 255,					  		//7
												 1,								//8
												 1,								//9
												 1,								//10
												 1,								//11
												 1,								//12
												 1,								//13
												 1,								//14
												 1,								//15
												 1,								//16
												 1,								//17
												 1,								//18
												 1,								//19
												 1,								//20
												 1,								//21
												 10,							//22
												 23,							//23
												 23,							//24
												 0								//25												 
	       										};
	/**
	 * CODIGOTIPODEFECTOUNICO, at position 0, is the only main field.
	 */
	public static final int malCamposPrincipales[] = {lPosiCODIGOTIPODEFECTOUNICO};

 

	public JTTIPOSDEFECTOS(IServerServidorDatos poServidorDatos){
		// The arrays are passed in directly and their elements can be written by any caller, so
		// whatever they hold when this runs is what the list is built from.
		moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
		moList.addListener(this);
	}
	
	/**
	 * Passes a null server on to the list, giving a table not bound to any server.
	 */
	public JTTIPOSDEFECTOS(){
		this(null);
	}

	/**
	 * Relies on the list creating its fields in masNombres order, so index 0 here is
	 * CODIGOTIPODEFECTOUNICO.
	 */
	public JFieldDef getCODIGOTIPODEFECTOUNICO(){
		return ((JFieldDef) moList.getFields().get(lPosiCODIGOTIPODEFECTOUNICO));
	}

	public static String getCODIGOTIPODEFECTOUNICONombre(){
		return(masNombres[lPosiCODIGOTIPODEFECTOUNICO]);
	}
	
	public JFieldDef getGRUPO(){
		return ((JFieldDef) moList.getFields().get(lPosiGRUPO));
	}

	public static String getGRUPONombre(){
		return(masNombres[lPosiGRUPO]);
	}

	public JFieldDef getGRUPONUMERO(){
		return ((JFieldDef) moList.getFields().get(lPosiGRUPONUMERO));
	}

	public static String getGRUPONUMERONombre(){
		return(masNombres[lPosiGRUPONUMERO]);
	}

	public JFieldDef getCATEGORIA(){
		return ((JFieldDef) moList.getFields().get(lPosiCATEGORIA));
	}

	public static String getCATEGORIANombre(){
		return(masNombres[lPosiCATEGORIA]);
	}

	public JFieldDef getFECHADESDE(){
		return ((JFieldDef) moList.getFields().get(lPosiFECHADESDE));
	}

	public static String getFECHADESDENombre(){
		return(masNombres[lPosiFECHADESDE]);
	}

	public JFieldDef getFECHAHASTA(){
		return ((JFieldDef) moList.getFields().get(lPosiFECHAHASTA));
	}

	public static String getFECHAHASTANombre(){
		return(masNombres[lPosiFECHAHASTA]);
	}

	public JFieldDef getNOMBRE(){
		return ((JFieldDef) moList.getFields().get(lPosiNOMBRE));
	}

	public static String getNOMBRENombre(){
		return(masNombres[lPosiNOMBRE]);
	}

	public JFieldDef getOPCIONES(){
		return ((JFieldDef) moList.getFields().get(lPosiOPCIONES));
	}

	public static String getOPCIONESNombre(){
		return(masNombres[lPosiOPCIONES]);
	}

	public JFieldDef getESMEDIOAMBIENTE(){
		return ((JFieldDef) moList.getFields().get(lPosiESMEDIOAMBIENTE));
	}

	public static String getESMEDIOAMBIENTENombre(){
		return(masNombres[lPosiESMEDIOAMBIENTE]);
	}

	public JFieldDef getESOPCIONAL(){
		return ((JFieldDef) moList.getFields().get(lPosiESOPCIONAL));
	}

	public static String getESOPCIONALNombre(){
		return(masNombres[lPosiESOPCIONAL]);
	}

	public JFieldDef getESDESHABILITADO(){
		return ((JFieldDef) moList.getFields().get(lPosiESDESHABILITADO));
	}

	public static String getESDESHABILITADONombre(){
		return(masNombres[lPosiESDESHABILITADO]);
	}

	/**
	 * The getters for the six numbered subcategory flags follow, using positions 11 to 16.
	 */
	public JFieldDef getNOESSUBCATEGORIA1(){
		return ((JFieldDef) moList.getFields().get(lPosiNOESSUBCATEGORIA1));
	}

	public static String getNOESSUBCATEGORIA1Nombre(){
		return(masNombres[lPosiNOESSUBCATEGORIA1]);
	}

	public JFieldDef getNOESSUBCATEGORIA2(){
		return ((JFieldDef) moList.getFields().get(lPosiNOESSUBCATEGORIA2));
	}

	public static String getNOESSUBCATEGORIA2Nombre(){
		return(masNombres[lPosiNOESSUBCATEGORIA2]);
	}

	public JFieldDef getNOESSUBCATEGORIA3(){
		return ((JFieldDef) moList.getFields().get(lPosiNOESSUBCATEGORIA3));
	}

	public static String getNOESSUBCATEGORIA3Nombre(){
		return(masNombres[lPosiNOESSUBCATEGORIA3]);
	}

	public JFieldDef getNOESSUBCATEGORIA4(){
		return ((JFieldDef) moList.getFields().get(lPosiNOESSUBCATEGORIA4));
	}

	public static String getNOESSUBCATEGORIA4Nombre(){
		return(masNombres[lPosiNOESSUBCATEGORIA4]);
	}

	public JFieldDef getNOESSUBCATEGORIA5(){
		return ((JFieldDef) moList.getFields().get(lPosiNOESSUBCATEGORIA5));
	}

	public static String getNOESSUBCATEGORIA5Nombre(){
		return(masNombres[lPosiNOESSUBCATEGORIA5]);
	}

	public JFieldDef getNOESSUBCATEGORIA6(){
		return ((JFieldDef) moList.getFields().get(lPosiNOESSUBCATEGORIA6));
	}

	public static String getNOESSUBCATEGORIA6Nombre(){
		return(masNombres[lPosiNOESSUBCATEGORIA6]);
	}
	/**
	 * Three flag columns at 17, 18 and 19, each with the same size of 1 as the other flags.
	 */
	public JFieldDef getNOESGC(){
		return ((JFieldDef) moList.getFields().get(lPosiNOESGC));
	}

	public static String getNOESGCNombre(){
		return(masNombres[lPosiNOESGC]);
	}

	public JFieldDef getNOESGS(){
		return ((JFieldDef) moList.getFields().get(lPosiNOESGS));
	}

	public static String getNOESGSNombre(){
		return(masNombres[lPosiNOESGS]);
	}

	public JFieldDef getNOESD(){
		return ((JFieldDef) moList.getFields().get(lPosiNOESD));
	}

	public static String getNOESDNombre(){
		return(masNombres[lPosiNOESD]);
	}
	
	
	/**
	 * Positions 20 and 21 are the two SN flags that follow the category flags.
	 */
	public JFieldDef getESRUIDOSN(){
		return ((JFieldDef) moList.getFields().get(lPosiESRUIDOSN));
	}

	public static String getESRUIDOSNNombre(){
		return(masNombres[lPosiESRUIDOSN]);
	}

	public JFieldDef getINCLUIRPARASOLORUIDOSSN(){
		return ((JFieldDef) moList.getFields().get(lPosiINCLUIRPARASOLORUIDOSSN));
	}

	public static String getINCLUIRPARASOLORUIDOSSNNombre(){
		return(masNombres[lPosiINCLUIRPARASOLORUIDOSSN]);
	}

	
	/**
	 * Position 22, a code column sharing its type code and size of 10 with CODIGOTIPODEFECTOUNICO.
	 */
	public JFieldDef getCODIGOTIPOINSPECCION(){
		return ((JFieldDef) moList.getFields().get(lPosiCODIGOTIPOINSPECCION));
	}

	public static String getCODIGOTIPOINSPECCIONNombre(){
		return(masNombres[lPosiCODIGOTIPOINSPECCION]);
	}

	/**
	 * Registration-date bounds at 23 and 24, separate from the FECHADESDE and FECHAHASTA pair at 4
	 * and 5.
	 */
	public JFieldDef getFECHAMATRDESDE(){
		return ((JFieldDef) moList.getFields().get(lPosiFECHAMATRDESDE));
	}

	public static String getFECHAMATRDESDENombre(){
		return(masNombres[lPosiFECHAMATRDESDE]);
	}

	public JFieldDef getFECHAMATRHASTA(){
		return ((JFieldDef) moList.getFields().get(lPosiFECHAMATRHASTA));
	}

	public static String getFECHAMATRHASTANombre(){
		return(masNombres[lPosiFECHAMATRHASTA]);
	}
	
	/**
	 * Read at position 25, the last column, which is not next to the other subcategory flags.
	 */
	public JFieldDef getNOESSUBCATEGORIAVACIA(){
		return ((JFieldDef) moList.getFields().get(lPosiNOESSUBCATEGORIAVACIA));
	}

	public static String getNOESSUBCATEGORIAVACIANombre(){
		return(masNombres[lPosiNOESSUBCATEGORIAVACIA]);
	}
	

	
	/**
	 * Adds all 26 names to a new select in array order, each qualified with the table name. The
	 * loop follows masNombres.length, not mclNumeroCampos.
	 */
	public static JSelect getSelectStatico(){
		JSelect loSelect=new JSelect(msCTabla);
		for(int i=0;i<masNombres.length;i++){
			loSelect.addCampo(msCTabla, masNombres[i]);
		}
		return loSelect;
	}
}

/*
 * Describes the INFORMEOPCIONES table for the ListDatos layer as eleven parallel column arrays
 * (names, type codes, sizes) indexed by the lPosi constants, with a two-column primary key. The
 * constructor passes those arrays to a JListDatos kept in the inherited moList and registers the
 * table as its listener. The per-column getters then read field definitions back out of that list
 * by position. getSelectStatico builds a select of every column without needing an instance.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTINFORMEOPCIONES extends JSTabla {
	private static final long serialVersionUID = 1L;

	/**
	 * Column positions. Each value indexes masNombres, malTipos and malTamanos alike, so inserting
	 * a column means renumbering every later constant and editing all three arrays in step.
	 */
	public final static int lPosiCODIGOESTACION = 0; 
    public final static int lPosiCODIGO = 1; 
    public final static int lPosiCLASIFCONSTRUC = 2; 
    public final static int lPosiCLASIFUTIL = 3; 
    public final static int lPosiCODIGOTIPOINSPECCION = 4; 
    public final static int lPosiCATEGORIA = 5; 
    public final static int lPosiSUBCATEGORIA = 6; 
    public final static int lPosiSINENACSN = 7; 
    public final static int lPosiFECHADESDE = 8; 
    public final static int lPosiFECHAHASTA = 9; 
    public final static int lPosiCODIGOTIPOINSPECCIONHASTA = 10; 
     
 
	public final static String msCTabla = "INFORMEOPCIONES";
	/**
	 * Kept equal to the entry count of every column array, eleven here.
	 */
	public final static int mclNumeroCampos = 11;
	
    public final static String masNombres[] =  {
     "CODIGOESTACION",
     "CODIGO",
     "CLASIFCONSTRUC",
     "CLASIFUTIL",
     "CODIGOTIPOINSPECCION",
     "CATEGORIA",
     "SUBCATEGORIA",
     "SIN_ENACSN",
     "FECHADESDE",
     "FECHAHASTA",
     "CODIGOTIPOINSPECCIONHASTA" };

// Los Tipos de los campos 
    public final static int malTipos[] =  { 1,1,1,1,1,0,0,3,2,2,1};

// Los Tama–os de los campos
    public static final int[] malTamanos =  {10,10,10,10,10,10,10,1,0,0,0};
    

// Vector de int que indica que numero de campo es el primario 
    public final static int[] malCamposPrincipales =  {lPosiCODIGOESTACION,lPosiCODIGO};

    /**
     * Builds the column list from the static arrays. The key is passed as positions, here 0 and 1
     * (CODIGOESTACION and CODIGO).
     */
    public JTINFORMEOPCIONES (IServerServidorDatos poServidorDatos) {
       moList= new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);  
		
       // Stamps the field collection with the INFORMEOPCIONES name after the list exists and
       // before the listener is attached.
       moList.getFields().setTabla(msCTabla);
       // Registers this table to receive events from its own list, so moList must already be
       // assigned at this point.
       moList.addListener(this);
   }

    /**
     * Delegates with no server. The cast only makes the argument's type explicit.
     */
    public JTINFORMEOPCIONES () {
    	this((IServerServidorDatos)null);
    }

    public JFieldDef getCODIGOESTACION(){
      return moList.getFields().get(lPosiCODIGOESTACION);
    }
    /**
     * The name getters use literal indices that match the lPosi constants as they stand.
     * Reordering masNombres means updating both the constants and these indices.
     */
    public static String getCODIGOESTACIONNombre(){
      return masNombres[0];
    }
    public JFieldDef getCODIGO(){
       return moList.getFields().get(lPosiCODIGO);
    }
    public static String getCODIGONombre(){
       return masNombres[1];
    }
    public JFieldDef getCLASIFCONSTRUC(){
       return moList.getFields().get(lPosiCLASIFCONSTRUC);
    }
    public static String getCLASIFCONSTRUCNombre(){
       return masNombres[2];
    }
    public JFieldDef getCLASIFUTIL(){
       return moList.getFields().get(lPosiCLASIFUTIL);
    }
    public static String getCLASIFUTILNombre(){
       return masNombres[3];
    }
    public JFieldDef getCODIGOTIPOINSPECCION(){
       return moList.getFields().get(lPosiCODIGOTIPOINSPECCION);
    }
    public static String getCODIGOTIPOINSPECCIONNombre(){
       return masNombres[4];
    }
    public JFieldDef getSINENACSN(){
       return moList.getFields().get(lPosiSINENACSN);
    }
    public static String getSINENACSNNombre(){
       return masNombres[7];
    }
    public JFieldDef getFECHADESDE(){
       return moList.getFields().get(lPosiFECHADESDE);
    }
    public static String getFECHADESDENombre(){
       return masNombres[8];
    }
    public JFieldDef getFECHAHASTA(){
       return moList.getFields().get(lPosiFECHAHASTA);
    }
    public static String getFECHAHASTANombre(){
       return masNombres[9];
    }
    public JFieldDef getCATEGORIA(){
       return moList.getFields().get(lPosiCATEGORIA);
    }
    public static String getCATEGORIANombre(){
       return masNombres[5];
    }
    public JFieldDef getSUBCATEGORIA(){
       return moList.getFields().get(lPosiSUBCATEGORIA);
    }
    public static String getSUBCATEGORIANombre(){
       return masNombres[6];
    }
    public JFieldDef getCODIGOTIPOINSPECCIONHASTA(){
       return moList.getFields().get(lPosiCODIGOTIPOINSPECCIONHASTA);
    }
    public static String getCODIGOTIPOINSPECCIONHASTANombre(){
       return masNombres[10];
    }    
    
	/**
	 * Because it is static, it reads only the static table name. It adds all eleven columns, each
	 * qualified by INFORMEOPCIONES, in masNombres order.
	 */
	public static JSelect getSelectStatico() {
		JSelect loSelect = new JSelect(msCTabla);
		for (int i=0; i < masNombres.length; i++) loSelect.addCampo(msCTabla, masNombres[i]);
		return loSelect;
	}
	
	
}

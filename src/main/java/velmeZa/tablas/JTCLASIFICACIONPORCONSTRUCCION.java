/*
 * Describes the nine-column table "CLASIFICACIÓN POR CONSTRUCCIÓN" through parallel arrays of
 * names, type codes and sizes indexed by the lPosi constants. The constructor builds a JListDatos
 * from the arrays and registers itself as a listener. Instance getters return each column's
 * JFieldDef from that list, and static getters return its stored name. getSelectStatico selects
 * every column. Some stored names contain spaces or accents that the Java identifiers leave out.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTCLASIFICACIONPORCONSTRUCCION extends JSTabla{

	private static final long serialVersionUID = 1L;
	
	public final static int lPosiCLASE=0;
	public final static int lPosiTIPOPERIOR=1;
	public final static int lPosiTARIFA=2;
	public final static int lPosiDESCRIPCION=3;
	public final static int lPosiTIPOVEHICULO=4;
	public final static int lPosiCATEGORIA=5;
	public final static int lPosiCATEGORIASUBGRUPO=6;
	public final static int lPosiESREMOLQUES=7;
	public final static int lPosiVELLIMREF=8;
	/**
	 * The table name contains spaces and accented letters and is passed unchanged both to
	 * JListDatos and to JSelect.
	 */
	public static final String msCTabla="CLASIFICACIÓN POR CONSTRUCCIÓN";
	public static final int mclNumeroCampos=9;
	/**
	 * Index 1 is stored as "TIPO PERIOR" with a space, and index 3 as "DESCRIPCIÓN" with an
	 * accent; the getters are named without them, but the Nombre getters return these exact
	 * strings.
	 */
	public static final String[] masNombres={ "CLASE","TIPO PERIOR","TARIFA","DESCRIPCIÓN","TIPOVEHICULO","CATEGORIA","CATEGORIASUBGRUPO","ESREMOLQUES","VELLIMREF"};
	/**
	 * Index-aligned with masNombres: ESREMOLQUES at index 7 takes code 3, and VELLIMREF at index 8
	 * takes code 4.
	 */
	public static final int[] malTipos={ 1,0,1,0,0,0,0,3,4};
	public static final int[] malTamanos={ 10,1,5,1073741823,1,1,1,1,53};
	/**
	 * Only index 0, CLASE, is a principal field.
	 */
	public static final int[] malCamposPrincipales={ 0};

    public JTCLASIFICACIONPORCONSTRUCCION(IServerServidorDatos poServidorDatos){
		moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
     	moList.addListener(this);
 	}
    
    public JTCLASIFICACIONPORCONSTRUCCION(){
    	// Delegates with a null server.
    	this(null);
    }

//	Definicion CLASE
	 public JFieldDef getCLASE(){ 
	 	return moList.getFields().get(lPosiCLASE);
	 }

	 public static String getCLASENombre(){
	 	return masNombres[lPosiCLASE];
	 }
	 
//	Definicion TIPOPERIOR
	 public JFieldDef getTIPOPERIOR(){ 
	 	// Index 1 reads the field built from "TIPO PERIOR".
	 	return moList.getFields().get(lPosiTIPOPERIOR);
	 }

	 public static String getTIPOPERIORNombre(){
	 	// Returns "TIPO PERIOR" including the space, not the getter's spelling.
	 	return masNombres[lPosiTIPOPERIOR];
	 }
	 
//	Definicion TARIFA
	 public JFieldDef getTARIFA(){ 
	 	return moList.getFields().get(lPosiTARIFA);
	 }

	 public static String getTARIFANombre(){
	 	return masNombres[lPosiTARIFA];
	 }
	 
//	Definicion DESCRIPCION
	 public JFieldDef getDESCRIPCION(){ 
	 	return moList.getFields().get(lPosiDESCRIPCION);
	 }

	 public static String getDESCRIPCIONNombre(){
	 	return masNombres[lPosiDESCRIPCION];
	 }
	 
//	Definicion TIPOVEHICULO
	 public JFieldDef getTIPOVEHICULO(){ 
	 	return moList.getFields().get(lPosiTIPOVEHICULO);
	 }

	 public static String getTIPOVEHICULONombre(){
	 	return masNombres[lPosiTIPOVEHICULO];
	 }
	 
//	Definicion CATEGORIA
	 public JFieldDef getCATEGORIA(){ 
	 	return moList.getFields().get(lPosiCATEGORIA);
	 }

	 public static String getCATEGORIANombre(){
	 	return masNombres[lPosiCATEGORIA];
	 }
	 
//	Definicion CATEGORIASUBGRUPO
	 public JFieldDef getCATEGORIASUBGRUPO(){ 
	 	return moList.getFields().get(lPosiCATEGORIASUBGRUPO);
	 }

	 public static String getCATEGORIASUBGRUPONombre(){
	 	return masNombres[lPosiCATEGORIASUBGRUPO];
	 }
	 
//	Definicion ESREMOLQUES
	 public JFieldDef getESREMOLQUES(){ 
	 	return moList.getFields().get(lPosiESREMOLQUES);
	 }

	 public static String getESREMOLQUESNombre(){
	 	return masNombres[lPosiESREMOLQUES];
	 }
	 
//	Definicion VELLIMREF
	 public JFieldDef getVELLIMREF(){ 
	 	// VELLIMREF is the last column, index 8, matching mclNumeroCampos minus one.
	 	return moList.getFields().get(lPosiVELLIMREF);
	 }

	 public static String getVELLIMREFNombre(){
	 	return masNombres[lPosiVELLIMREF];
	 }
	 
	 /**
	  * Obtiene un objeto JSelect con todos los campos
	  */
	 public static JSelect getSelectStatico(){
		 // Each stored name is added as is, spaces and accents included, under the accented table
		 // name.
		 JSelect loSelect=new JSelect(msCTabla);
		 for(int i=0;i<masNombres.length;i++)
			 loSelect.addCampo(msCTabla,masNombres[i]);
		 return loSelect;
	 }
}

/*
 * Describes the six-column table "CLASIFICACIÓN POR UTILIDAD" with the same array-driven pattern:
 * index constants, parallel name, type and size arrays, a JListDatos built and listened to in the
 * constructor, and getters that read the list or masNombres. Its first four columns match
 * CLASIFICACIÓN POR CONSTRUCCIÓN, but it has no TIPOVEHICULO. As a result, CATEGORIA sits at index
 * 4 here and index 5 there, so position constants cannot be swapped between the two classes.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTCLASIFICACIONPORUTILIDAD extends JSTabla{

	private static final long serialVersionUID = 1L;
	
	public final static int lPosiCLASE=0;
	public final static int lPosiTIPOPERIOR=1;
	public final static int lPosiTARIFA=2;
	public final static int lPosiDESCRIPCION=3;
	public final static int lPosiCATEGORIA=4;
	public final static int lPosiCATEGORIASUBGRUPO=5;
	public static final String msCTabla="CLASIFICACIÓN POR UTILIDAD";
	public static final int mclNumeroCampos=6;
	/**
	 * Stored names keep the space in "TIPO PERIOR" and the accent in "DESCRIPCIÓN", as in the
	 * construction table.
	 */
	public static final String[] masNombres={ "CLASE","TIPO PERIOR","TARIFA","DESCRIPCIÓN","CATEGORIA","CATEGORIASUBGRUPO"};
	public static final int[] malTipos={ 1,0,1,0,0,0};
	public static final int[] malTamanos={ 10,1,5,1073741823,1,1};
	/**
	 * Only index 0, CLASE, is a principal field.
	 */
	public static final int[] malCamposPrincipales={ 0};

    public JTCLASIFICACIONPORUTILIDAD(IServerServidorDatos poServidorDatos){
		moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
     	moList.addListener(this);
 	}
    
    public JTCLASIFICACIONPORUTILIDAD(){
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
	 	return moList.getFields().get(lPosiTIPOPERIOR);
	 }

	 public static String getTIPOPERIORNombre(){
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
	 
//	Definicion CATEGORIA
	 public JFieldDef getCATEGORIA(){ 
	 	return moList.getFields().get(lPosiCATEGORIA);
	 }

	 public static String getCATEGORIANombre(){
	 	return masNombres[lPosiCATEGORIA];
	 }
	 
//	Definicion CATEGORIASUBGRUPO
	 public JFieldDef getCATEGORIASUBGRUPO(){ 
	 	// Reads index 5, the last column.
	 	return moList.getFields().get(lPosiCATEGORIASUBGRUPO);
	 }

	 /**
	  * Obtiene un objeto JSelect con todos los campos
	  */
	 public static JSelect getSelectStatico(){
		 // Adds all six names in index order under the accented table name.
		 JSelect loSelect=new JSelect(msCTabla);
		 for(int i=0;i<masNombres.length;i++)
			 loSelect.addCampo(msCTabla,masNombres[i]);
		 return loSelect;
	 }
}

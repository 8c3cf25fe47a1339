/*
 * Describes the eight-column CLASIFICACION table. Names, type codes and sizes are parallel arrays
 * indexed by the lPosi constants. The constructor hands them to a JListDatos and listens to it.
 * Instance getters fetch each JFieldDef from that list by index, and static getters return names
 * straight from masNombres. getSelectStatico lists every column of the table.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTCLASIFICACION extends JSTabla{

	private static final long serialVersionUID = 1L;
	
	public final static int lPosiCLASIFCONSTRUC=0;
	public final static int lPosiCLASIFUTIL=1;
	public final static int lPosiTIPOPERIOR=2;
	public final static int lPosiCATEGORIA=3;
	public final static int lPosiCATEGORIASUBGRUPO=4;
	public final static int lPosiAVISOENALTASINSP=5;
	public final static int lPosiTIPOTARIFA=6;
	public final static int lPosiTIPOTARIFATIPOINSP=7;
	public static final String msCTabla="CLASIFICACION";
	public static final int mclNumeroCampos=8;
	public static final String[] masNombres={ "CLASIFCONSTRUC","CLASIFUTIL","TIPOPERIOR","CATEGORIA","CATEGORIASUBGRUPO","AVISOENALTASINSP","TIPOTARIFA","TIPOTARIFATIPOINSP"};
	/**
	 * Index-aligned with masNombres; for example, TIPOTARIFA and TIPOTARIFATIPOINSP at indexes 6
	 * and 7 both take code 1.
	 */
	public static final int[] malTipos={ 1,1,0,0,0,0,1,1};
	/**
	 * AVISOENALTASINSP at index 5 is given 1073741823, far larger than any other size in this
	 * table.
	 */
	public static final int[] malTamanos={ 10,10,1,1,1,1073741823,5,5};
	/**
	 * Indexes 0 and 1, CLASIFCONSTRUC and CLASIFUTIL, together form the principal fields.
	 */
	public static final int[] malCamposPrincipales={ 0,1};

    public JTCLASIFICACION(IServerServidorDatos poServidorDatos){
		moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
     	moList.addListener(this);
 	}
    
    public JTCLASIFICACION(){
    	// Delegates with a null server, so the column setup is identical.
    	this(null);
    }

//	Definicion CLASIFCONSTRUC
	 public JFieldDef getCLASIFCONSTRUC(){ 
	 	return moList.getFields().get(lPosiCLASIFCONSTRUC);
	 }

	 public static String getCLASIFCONSTRUCNombre(){
	 	return masNombres[lPosiCLASIFCONSTRUC];
	 }
	 
//	Definicion CLASIFUTIL
	 public JFieldDef getCLASIFUTIL(){ 
	 	return moList.getFields().get(lPosiCLASIFUTIL);
	 }

	 public static String getCLASIFUTILNombre(){
	 	return masNombres[lPosiCLASIFUTIL];
	 }
	 
//	Definicion TIPOPERIOR
	 public JFieldDef getTIPOPERIOR(){ 
	 	return moList.getFields().get(lPosiTIPOPERIOR);
	 }

	 public static String getTIPOPERIORNombre(){
	 	return masNombres[lPosiTIPOPERIOR];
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

	 /**
	  * Reads index 5, lPosiAVISOENALTASINSP, so it returns "AVISOENALTASINSP".
	  */
	 public static String getAVISOENALTASINSPNombre(){
	 	return masNombres[lPosiAVISOENALTASINSP];
	 }
	 
//	Definicion AVISOENALTASINSP
	 public JFieldDef getAVISOENALTASINSP(){ 
	 	return moList.getFields().get(lPosiAVISOENALTASINSP);
	 }

	 /**
	  * Reads index 6 and so returns "TIPOTARIFA".
	  */
	 public static String getTIPOTARIFANombre(){
	 	return masNombres[lPosiTIPOTARIFA];
	 }
	 
//	Definicion TIPOTARIFA
	 public JFieldDef getTIPOTARIFA(){ 
	 	return moList.getFields().get(lPosiTIPOTARIFA);
	 }

	 /**
	  * Reads index 7 and so returns "TIPOTARIFATIPOINSP".
	  */
	 public static String getTIPOTARIFATIPOINSPNombre(){
	 	return masNombres[lPosiTIPOTARIFATIPOINSP];
	 }
	 
//	Definicion TIPOTARIFATIPOINSP
	 public JFieldDef getTIPOTARIFATIPOINSP(){ 
	 	return moList.getFields().get(lPosiTIPOTARIFATIPOINSP);
	 }

	 /**
	  * Obtiene un objeto JSelect con todos los campos
	  */
	public static JSelect getSelectStatico(){
		// Loops over masNombres rather than the getters, so all eight columns are selected in
		// index order.
		JSelect loSelect=new JSelect(msCTabla);
		for(int i=0;i<masNombres.length;i++)
			loSelect.addCampo(msCTabla,masNombres[i]);
		return loSelect;
	}
}

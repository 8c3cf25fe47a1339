/*
 * Describes the thirteen-column CAJA table. Each column's name, type code and size sit at the same
 * index in masNombres, malTipos and malTamanos, and each lPosi constant names that index. The
 * constructor hands the arrays to a JListDatos and registers the table as a listener on it. Each
 * column then gets an instance getter, which returns its JFieldDef from that list, and a static
 * getter, which returns its name from the array. getSelectStatico builds a query over all columns
 * from the arrays alone.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTCAJA extends JSTabla{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Every constant below is an index shared by the three parallel arrays, so inserting a column
	 * means shifting every later constant and every array entry together.
	 */
	public final static int lPosiCODIGOCAJA=0;
	public final static int lPosiCODIGOCUENTACOBRO=1;
	public final static int lPosiCODIGOCUENTACOBROGASTO=2;
	public final static int lPosiFECHA=3;
	public final static int lPosiBASEIMP=4;
	public final static int lPosiIVA=5;
	public final static int lPosiIVA100=6;
	public final static int lPosiTOTAL=7;
	public final static int lPosiNOTAS=8;
	public final static int lPosiNFAC=9;
	public final static int lPosiANOINSPEC=10;
	public final static int lPosiNINSPEC=11;
	public final static int lPosiIMPORTEENTREGADO=12;
	public static final String msCTabla="CAJA";
	/**
	 * Must equal the length of each array below; a mismatch would leave constants or getters
	 * pointing past the end or at the wrong column.
	 */
	public static final int mclNumeroCampos=13;
	 public static final String[] masNombres={ "CODIGOCAJA","CODIGOCUENTACOBRO","CODIGOCUENTACOBROGASTO","FECHA","BASEIMP","IVA","IVA100","TOTAL","NOTAS","NFAC","ANOINSPEC","NINSPEC","IMPORTEENTREGADO"};
	 /**
	  * Index-aligned with masNombres: for example, FECHA at index 3 takes code 2, and NOTAS and
	  * NFAC at 8 and 9 take code 0.
	  */
	 public static final int[] malTipos={ 1,1,1,2,4,4,4,4,0,0,1,1,4};
	 /**
	  * Also index-aligned: NOTAS at index 8 is given 255 and NFAC at index 9 is given 50.
	  */
	 public static final int[] malTamanos={ 10,10,10,23,53,53,53,53,255,50,10,10,53};
	 /**
	  * Only index 0, CODIGOCAJA, is a principal field.
	  */
	 public static final int[] malCamposPrincipales={ 0};

    public JTCAJA(IServerServidorDatos poServidorDatos){
		moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
     	// Registers this table as a listener on its own list, so the same instance both owns
     	// moList and listens to it.
     	moList.addListener(this);
 	}
    
    public JTCAJA(){
    	// Uses a null server; the column definitions are the same as with a real one.
    	this(null);
    }

//	Definicion CODIGOCAJA
	 public JFieldDef getCODIGOCAJA(){ 
	 	// Looks up position 0 in the list built by the constructor; getTOTAL, for example, reads
	 	// position 7 in the same way.
	 	return moList.getFields().get(lPosiCODIGOCAJA);
	 }

	 /**
	  * Static and instance-free: it reads masNombres directly, so it returns "CODIGOCAJA" without
	  * any JListDatos being built.
	  */
	 public static String getCODIGOCAJANombre(){
	 	return masNombres[lPosiCODIGOCAJA];
	 }
	 
//	Definicion CODIGOCUENTACOBRO
	 public JFieldDef getCODIGOCUENTACOBRO(){ 
	 	return moList.getFields().get(lPosiCODIGOCUENTACOBRO);
	 }

	 public static String getCODIGOCUENTACOBRONombre(){
	 	return masNombres[lPosiCODIGOCUENTACOBRO];
	 }
	 
//	Definicion CODIGOCUENTACOBROGASTO
	 public JFieldDef getCODIGOCUENTACOBROGASTO(){ 
	 	return moList.getFields().get(lPosiCODIGOCUENTACOBROGASTO);
	 }

	 public static String getCODIGOCUENTACOBROGASTONombre(){
	 	return masNombres[lPosiCODIGOCUENTACOBROGASTO];
	 }
	 
//	Definicion FECHA
	 public JFieldDef getFECHA(){ 
	 	return moList.getFields().get(lPosiFECHA);
	 }

	 public static String getFECHANombre(){
	 	return masNombres[lPosiFECHA];
	 }
	 
//	Definicion BASEIMP
	 public JFieldDef getBASEIMP(){ 
	 	return moList.getFields().get(lPosiBASEIMP);
	 }

	 public static String getBASEIMPNombre(){
	 	return masNombres[lPosiBASEIMP];
	 }
	 
//	Definicion IVA
	 public JFieldDef getIVA(){ 
	 	return moList.getFields().get(lPosiIVA);
	 }

	 public static String getIVANombre(){
	 	return masNombres[lPosiIVA];
	 }
	 
//	Definicion IVA100
	 public JFieldDef getIVA100(){ 
	 	return moList.getFields().get(lPosiIVA100);
	 }

	 public static String getIVA100Nombre(){
	 	return masNombres[lPosiIVA100];
	 }
	 
//	Definicion TOTAL
	 public JFieldDef getTOTAL(){ 
	 	return moList.getFields().get(lPosiTOTAL);
	 }

	 public static String getTOTALNombre(){
	 	return masNombres[lPosiTOTAL];
	 }
	 
//	Definicion NOTAS
	 public JFieldDef getNOTAS(){ 
	 	return moList.getFields().get(lPosiNOTAS);
	 }

	 public static String getNOTASNombre(){
	 	return masNombres[lPosiNOTAS];
	 }
	 
//	Definicion NFAC
	 public JFieldDef getNFAC(){ 
	 	return moList.getFields().get(lPosiNFAC);
	 }

	 public static String getNFACNombre(){
	 	return masNombres[lPosiNFAC];
	 }
	 
//	Definicion ANOINSPEC
	 public JFieldDef getANOINSPEC(){ 
	 	return moList.getFields().get(lPosiANOINSPEC);
	 }

	 public static String getANOINSPECNombre(){
	 	return masNombres[lPosiANOINSPEC];
	 }
	 
//	Definicion NINSPEC
	 public JFieldDef getNINSPEC(){ 
	 	return moList.getFields().get(lPosiNINSPEC);
	 }

	 public static String getNINSPECNombre(){
	 	return masNombres[lPosiNINSPEC];
	 }
	 
//	Definicion IMPORTEENTREGADO
	 public JFieldDef getIMPORTEENTREGADO(){ 
	 	return moList.getFields().get(lPosiIMPORTEENTREGADO);
	 }

	 public static String getIMPORTEENTREGADONombre(){
	 	return masNombres[lPosiIMPORTEENTREGADO];
	 }
	 
	/**
	 * Obtiene un objeto JSelect con todos los campos
	 */
	public static JSelect getSelectStatico(){
		// Adds all thirteen names in array order, each qualified by "CAJA", so the query's column
		// order matches the lPosi indexes.
		JSelect loSelect=new JSelect(msCTabla);
		for(int i=0;i<masNombres.length;i++)
			loSelect.addCampo(msCTabla,masNombres[i]);
		return loSelect;
	 }
}

/*
 * Describes the BORRADOSNUMEROFACTURA table for the ListDatos layer. Three parallel static arrays
 * hold each column's name, type code and size, and integer constants give each column's index into
 * those arrays. The constructor feeds the arrays into a JListDatos. The instance getters read
 * field definitions back from that list by index, while the static getters and getSelectStatico
 * need only the arrays.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTBORRADOSNUMEROFACTURA extends JSTabla{

	private static final long serialVersionUID = 1L;
	
	/**
	 * These indexes must match the column order in masNombres, malTipos and malTamanos;
	 * mclNumeroCampos, 3, equals their length.
	 */
	public final static int lPosiCODIGOESTACION=0;
	public final static int lPosiANYO=1;
	public final static int lPosiNUMEROFACTURA=2;
	public static final String msCTabla="BORRADOSNUMEROFACTURA";
	public static final int mclNumeroCampos=3;
	public static final String[] masNombres={ "CODIGOESTACION","ANYO","NUMEROFACTURA"};
	public static final int[] malTipos={ 1,1,1};
	public static final int[] malTamanos={ 10,10,10};
	/**
	 * All three indexes, 0 to 2, are listed as principal fields here, while each of the other
	 * tables lists only a subset.
	 */
	public static final int[] malCamposPrincipales={ 0,1,2};

    public JTBORRADOSNUMEROFACTURA(IServerServidorDatos poServidorDatos){
		moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
    	// Sets the field list's table name to the same string as msCTabla; this is the only
    	// constructor in this document that does so.
    	moList.getFields().setTabla("BORRADOSNUMEROFACTURA");        
     	moList.addListener(this);
 	}
    
    public JTBORRADOSNUMEROFACTURA(){
    	// Passes null as the server, so the columns are set up exactly as in the other
    	// constructor.
    	this(null);
    }

//	Definicion CODIGOESTACION
	 public JFieldDef getCODIGOESTACION(){ 
	 	return moList.getFields().get(lPosiCODIGOESTACION);
	 }

	 public static String getCODIGOESTACIONNombre(){
	 	return masNombres[lPosiCODIGOESTACION];
	 }
	 
//	Definicion ANYO
	 public JFieldDef getANYO(){ 
	 	return moList.getFields().get(lPosiANYO);
	 }

	 public static String getANYONombre(){
	 	return masNombres[lPosiANYO];
	 }
	 
//	Definicion NUMEROFACTURA
	 public JFieldDef getNUMEROFACTURA(){ 
	 	return moList.getFields().get(lPosiNUMEROFACTURA);
	 }

	 public static String getNUMEROFACTURANombre(){
	 	return masNombres[lPosiNUMEROFACTURA];
	 }
	 
	/**
	 * Obtiene un objeto JSelect con todos los campos
	 */
	public static JSelect getSelectStatico(){
		// Adds the columns in array order, each qualified by msCTabla: CODIGOESTACION, then ANYO,
		// then NUMEROFACTURA.
		JSelect loSelect=new JSelect(msCTabla);
		for(int i=0;i<masNombres.length;i++)
			loSelect.addCampo(msCTabla,masNombres[i]);
		return loSelect;
	 }
}

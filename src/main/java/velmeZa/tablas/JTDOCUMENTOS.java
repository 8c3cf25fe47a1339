/*
 * Declares the eleven columns of the documentos table as static parallel arrays and builds a
 * JListDatos over them. Each instance getter reads one field definition from that list by a fixed
 * index. The static name methods return the same names from the array without an instance.
 * getSelectStatico builds a query over all eleven columns with no server involved. The table name
 * is all lower case, unlike the other tables here, and is used exactly as written.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for documentos. Documents stored as files under documentos/APLICACION/GRUPOYCODIGO.FORMATO; the first three columns form the key.
 * Each lPosi value indexes masNombres, malTipos and malTamanos.
 */
public class JTDOCUMENTOS extends JSTabla{

	private static final long serialVersionUID = 1L;

	/**
	 * Positions run from 0 to 10 with no gaps. Adding a column means appending to every array,
	 * raising mclNumeroCampos and adding a matching getter.
	 */
	public final static int lPosiAPLICACION=0;
	public final static int lPosiGRUPO=1;
	public final static int lPosiCODIGO=2;
	public final static int lPosiNOMBRE=3;
	public final static int lPosiDESCRIPION=4;
	public final static int lPosiUSUARIO=5;
	public final static int lPosiIDENTIFICADOREXTERNO=6;
	public final static int lPosiTIPO=7;
	public final static int lPosiFORMATO=8;
	public final static int lPosiFECHA=9;
	public final static int lPosiFECHAMODIFICACION=10;
	public static final String msCTabla="documentos";
	/**
	 * Must equal the eleven entries of masNombres, malTipos and malTamanos; nothing in this class
	 * checks it.
	 */
	public static final int mclNumeroCampos=11;
	public static final String[] masNombres={ "APLICACION","GRUPO","CODIGO","NOMBRE","DESCRIPION","USUARIO","IDENTIFICADOREXTERNO","TIPO","FORMATO","FECHA","FECHAMODIFICACION"};
	/**
	 * Nine columns share one type code. Only FECHA and FECHAMODIFICACION, at positions 9 and 10,
	 * use another.
	 */
	public static final int[] malTipos={ 0,0,0,0,0,0,0,0,0,2,2};
	/**
	 * FECHA and FECHAMODIFICACION both take size 23. Text sizes range from 10 for FORMATO up to
	 * 255 for NOMBRE and DESCRIPION.
	 */
	public static final int[] malTamanos={ 100,100,50,255,255,50,100,50,10,23,23};
	/**
	 * The key is APLICACION, GRUPO and CODIGO together, so the same CODIGO may appear once per
	 * application and group pair, e.g. (A, G1, 7) and (A, G2, 7).
	 */
	public static final int[] malCamposPrincipales={ 0,1,2};

	public JTDOCUMENTOS(IServerServidorDatos poServidorDatos){
		// The key positions are passed before malTamanos, the reverse of their declaration order;
		// both are int arrays, so swapping them would compile but mislabel keys and sizes.
		moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
		// Registers this table on its own list before any getter is used.
		moList.addListener(this);
	}

	public JTDOCUMENTOS(){
		this(null);
	}

	public JFieldDef getAPLICACION(){
		return moList.getFields().get(lPosiAPLICACION);
	}
	public static String getAPLICACIONNombre(){
		return masNombres[lPosiAPLICACION];
	}

	public JFieldDef getGRUPO(){
		return moList.getFields().get(lPosiGRUPO);
	}
	public static String getGRUPONombre(){
		return masNombres[lPosiGRUPO];
	}

	public JFieldDef getCODIGO(){
		// Index 2 is the last of the three key columns.
		return moList.getFields().get(lPosiCODIGO);
	}
	public static String getCODIGONombre(){
		return masNombres[lPosiCODIGO];
	}

	public JFieldDef getNOMBRE(){
		return moList.getFields().get(lPosiNOMBRE);
	}
	public static String getNOMBRENombre(){
		return masNombres[lPosiNOMBRE];
	}

	public JFieldDef getDESCRIPION(){
		return moList.getFields().get(lPosiDESCRIPION);
	}
	public static String getDESCRIPIONNombre(){
		return masNombres[lPosiDESCRIPION];
	}

	public JFieldDef getUSUARIO(){
		return moList.getFields().get(lPosiUSUARIO);
	}
	public static String getUSUARIONombre(){
		return masNombres[lPosiUSUARIO];
	}

	public JFieldDef getIDENTIFICADOREXTERNO(){
		return moList.getFields().get(lPosiIDENTIFICADOREXTERNO);
	}
	public static String getIDENTIFICADOREXTERNONombre(){
		return masNombres[lPosiIDENTIFICADOREXTERNO];
	}

	public JFieldDef getTIPO(){
		return moList.getFields().get(lPosiTIPO);
	}
	public static String getTIPONombre(){
		return masNombres[lPosiTIPO];
	}

	public JFieldDef getFORMATO(){
		// Index 8; each getter's index must match the name's position in masNombres.
		return moList.getFields().get(lPosiFORMATO);
	}
	public static String getFORMATONombre(){
		return masNombres[lPosiFORMATO];
	}

	public JFieldDef getFECHA(){
		return moList.getFields().get(lPosiFECHA);
	}
	public static String getFECHANombre(){
		return masNombres[lPosiFECHA];
	}

	public JFieldDef getFECHAMODIFICACION(){
		// Index 10, the last column, so the list needs all eleven fields for this call.
		return moList.getFields().get(lPosiFECHAMODIFICACION);
	}
	public static String getFECHAMODIFICACIONNombre(){
		return masNombres[lPosiFECHAMODIFICACION];
	}

	/**
	 * Obtiene un objeto JSelect con todos los campos
	 */
	public static JSelect getSelectStatico(){
		JSelect loSelect=new JSelect(msCTabla);
		// Eleven iterations give APLICACION through FECHAMODIFICACION in declaration order, each
		// qualified with the lower-case table name.
		for(int i=0;i<masNombres.length;i++)
			loSelect.addCampo(msCTabla,masNombres[i]);
		return loSelect;
	}
}

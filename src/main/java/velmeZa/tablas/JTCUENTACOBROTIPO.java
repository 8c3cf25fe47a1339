/*
 * Describes the two-column CUENTACOBROTIPO table with static parallel arrays and builds a
 * JListDatos from them. The getters read field definitions back by position. The static name
 * methods and getSelectStatico need only the arrays.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for CUENTACOBROTIPO. Account types (client, supplier, expense) referenced by CUENTAS DE COBROS.TIPO.
 * Each lPosi value indexes masNombres, malTipos and malTamanos.
 */
public class JTCUENTACOBROTIPO extends JSTabla{

	private static final long serialVersionUID = 1L;

	public final static int lPosiCODIGOTIPOCCC=0;
	public final static int lPosiDESCRIPCION=1;
	public static final String msCTabla="CUENTACOBROTIPO";
	public static final int mclNumeroCampos=2;
	public static final String[] masNombres={ "CODIGOTIPOCCC","DESCRIPCION"};
	/**
	 * The key and the description carry different type codes.
	 */
	public static final int[] malTipos={ 1,0};
	public static final int[] malTamanos={ 10,50};
	/**
	 * CODIGOTIPOCCC alone is the key.
	 */
	public static final int[] malCamposPrincipales={ 0};

	public JTCUENTACOBROTIPO(IServerServidorDatos poServidorDatos){
		// Keys are handed over before sizes, the reverse of the field order.
		moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
		// Registers the table as a listener of its own list.
		moList.addListener(this);
	}

	public JTCUENTACOBROTIPO(){
		this(null);
	}

	public JFieldDef getCODIGOTIPOCCC(){
		return moList.getFields().get(lPosiCODIGOTIPOCCC);
	}
	public static String getCODIGOTIPOCCCNombre(){
		return masNombres[lPosiCODIGOTIPOCCC];
	}

	public JFieldDef getDESCRIPCION(){
		// Index 1, the last column.
		return moList.getFields().get(lPosiDESCRIPCION);
	}
	public static String getDESCRIPCIONNombre(){
		return masNombres[lPosiDESCRIPCION];
	}

	/**
	 * Obtiene un objeto JSelect con todos los campos
	 */
	public static JSelect getSelectStatico(){
		JSelect loSelect=new JSelect(msCTabla);
		// Two iterations give CODIGOTIPOCCC then DESCRIPCION, each qualified with the table name.
		for(int i=0;i<masNombres.length;i++)
			loSelect.addCampo(msCTabla,masNombres[i]);
		return loSelect;
	}
}

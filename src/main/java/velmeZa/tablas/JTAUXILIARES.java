/*
 * Describes the AUXILIARES table to the ListDatos layer as static parallel arrays, and the
 * constructor builds a JListDatos from those arrays. Instance getters read column definitions from
 * that list by fixed position. The static ...Nombre methods return the same column names without
 * needing an instance. getSelectStatico turns the name array into a query over every column.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for AUXILIARES. Auxiliary values by group (expedient states, colours): code, group, acronym and description.
 * Each lPosi value indexes masNombres, malTipos and malTamanos.
 */
public class JTAUXILIARES extends JSTabla{

	private static final long serialVersionUID = 1L;

	public final static int lPosiCODIGOAUXILIAR=0;
	public final static int lPosiGRUPO=1;
	public final static int lPosiACRONIMO=2;
	public final static int lPosiDESCRIPCION=3;
	public static final String msCTabla="AUXILIARES";
	/**
	 * Column count, kept equal by hand to the length of every parallel array; nothing in this
	 * class checks it, and getSelectStatico uses masNombres.length instead.
	 */
	public static final int mclNumeroCampos=4;
	public static final String[] masNombres={ "CODIGOAUXILIAR","GRUPO","ACRONIMO","DESCRIPCION"};
	/**
	 * One type code per column in masNombres order: CODIGOAUXILIAR and GRUPO share one code,
	 * ACRONIMO and DESCRIPCION share another.
	 */
	public static final int[] malTipos={ 1,1,0,0};
	public static final int[] malTamanos={ 10,10,20,255};
	/**
	 * Only position 0 is the key, so a row is identified by CODIGOAUXILIAR alone, whatever its
	 * GRUPO.
	 */
	public static final int[] malCamposPrincipales={ 0};

	public JTAUXILIARES(IServerServidorDatos poServidorDatos){
		// The key positions are passed before the sizes, the reverse of their declaration order;
		// both are int arrays, so swapping them would still compile but would give the list wrong
		// keys and sizes.
		moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
		moList.addListener(this);
	}

	public JTAUXILIARES(){
		this(null);
	}

	public JFieldDef getCODIGOAUXILIAR(){
		// Relies on the list keeping the field order of masNombres, since a position is used
		// rather than a name lookup.
		return moList.getFields().get(lPosiCODIGOAUXILIAR);
	}
	public static String getCODIGOAUXILIARNombre(){
		return masNombres[lPosiCODIGOAUXILIAR];
	}

	public JFieldDef getGRUPO(){
		return moList.getFields().get(lPosiGRUPO);
	}
	public static String getGRUPONombre(){
		return masNombres[lPosiGRUPO];
	}

	public JFieldDef getACRONIMO(){
		return moList.getFields().get(lPosiACRONIMO);
	}
	public static String getACRONIMONombre(){
		return masNombres[lPosiACRONIMO];
	}

	public JFieldDef getDESCRIPCION(){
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
		// Adds each column qualified by the table name, in array order, so the query lists
		// CODIGOAUXILIAR, GRUPO, ACRONIMO, DESCRIPCION.
		for(int i=0;i<masNombres.length;i++)
			loSelect.addCampo(msCTabla,masNombres[i]);
		return loSelect;
	}
}

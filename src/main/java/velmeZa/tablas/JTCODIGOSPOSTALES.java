/*
 * Defines the six columns of the CODIGOS POSTALES table as static parallel arrays and builds a
 * JListDatos over them. The getters fetch field definitions by position. The name methods and
 * getSelectStatico read the arrays directly. The table name contains a space, and every use here
 * passes it through unchanged.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for CODIGOS POSTALES. Postal codes. CODIGOPOSTAL is the internal key that CLIENTES.CODIGOPOSTAL points to; CP is the postal code itself.
 * Each lPosi value indexes masNombres, malTipos and malTamanos.
 */
public class JTCODIGOSPOSTALES extends JSTabla{

	private static final long serialVersionUID = 1L;

	public final static int lPosiCODIGOPOSTAL=0;
	public final static int lPosiCP=1;
	public final static int lPosiPROVINCIA=2;
	public final static int lPosiLOCALIDAD=3;
	public final static int lPosiPESO=4;
	public final static int lPosiOPERADOR=5;
	/**
	 * The space is part of the table name and is passed as is to JListDatos and JSelect; any
	 * quoting is left to that layer.
	 */
	public static final String msCTabla="CODIGOS POSTALES";
	public static final int mclNumeroCampos=6;
	public static final String[] masNombres={ "CODIGOPOSTAL","CP","PROVINCIA","LOCALIDAD","PESO","OPERADOR"};
	/**
	 * CODIGOPOSTAL and PESO share one type code. CP shares another with PROVINCIA, LOCALIDAD and
	 * OPERADOR, so the key and CP are columns of different kinds.
	 */
	public static final int[] malTipos={ 1,0,0,0,1,0};
	public static final int[] malTamanos={ 10,10,50,100,10,50};
	/**
	 * Only CODIGOPOSTAL is the key; CP is not, so two rows may hold the same CP with different
	 * codes.
	 */
	public static final int[] malCamposPrincipales={ 0};

	public JTCODIGOSPOSTALES(IServerServidorDatos poServidorDatos){
		// Key positions are passed before the sizes, the reverse of their declaration order.
		moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
		// Registers this table on its own list once the list exists.
		moList.addListener(this);
	}

	public JTCODIGOSPOSTALES(){
		this(null);
	}

	public JFieldDef getCODIGOPOSTAL(){
		return moList.getFields().get(lPosiCODIGOPOSTAL);
	}
	public static String getCODIGOPOSTALNombre(){
		return masNombres[lPosiCODIGOPOSTAL];
	}

	public JFieldDef getCP(){
		// Index 1, the CP column, not the key at index 0.
		return moList.getFields().get(lPosiCP);
	}
	public static String getCPNombre(){
		return masNombres[lPosiCP];
	}

	public JFieldDef getPROVINCIA(){
		return moList.getFields().get(lPosiPROVINCIA);
	}
	public static String getPROVINCIANombre(){
		return masNombres[lPosiPROVINCIA];
	}

	public JFieldDef getLOCALIDAD(){
		return moList.getFields().get(lPosiLOCALIDAD);
	}
	public static String getLOCALIDADNombre(){
		return masNombres[lPosiLOCALIDAD];
	}

	public JFieldDef getPESO(){
		// Index 4, the only non-key column that carries the key's type code.
		return moList.getFields().get(lPosiPESO);
	}
	public static String getPESONombre(){
		return masNombres[lPosiPESO];
	}

	public JFieldDef getOPERADOR(){
		return moList.getFields().get(lPosiOPERADOR);
	}
	public static String getOPERADORNombre(){
		return masNombres[lPosiOPERADOR];
	}

	/**
	 * Obtiene un objeto JSelect con todos los campos
	 */
	public static JSelect getSelectStatico(){
		JSelect loSelect=new JSelect(msCTabla);
		// Runs six times and yields CODIGOPOSTAL, CP, PROVINCIA, LOCALIDAD, PESO, OPERADOR, each
		// qualified with the spaced table name.
		for(int i=0;i<masNombres.length;i++)
			loSelect.addCampo(msCTabla,masNombres[i]);
		return loSelect;
	}
}

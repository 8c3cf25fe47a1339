/*
 * Lays out the CODIGOSPROVINCIAS table in static parallel arrays and builds its JListDatos in the
 * constructor. The getters take field definitions from that list by position. Static name lookups
 * and getSelectStatico work without an instance.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for CODIGOSPROVINCIAS. Provinces: code, name and the letters of the old plates.
 * Each lPosi value indexes masNombres, malTipos and malTamanos.
 */
public class JTCODIGOSPROVINCIAS extends JSTabla{

	private static final long serialVersionUID = 1L;

	public final static int lPosiCODIGOPROVINCIA=0;
	public final static int lPosiNOMBRE=1;
	public final static int lPosiINICIALMATRICULA=2;
	public static final String msCTabla="CODIGOSPROVINCIAS";
	public static final int mclNumeroCampos=3;
	public static final String[] masNombres={ "CODIGOPROVINCIA","NOMBRE","INICIALMATRICULA"};
	/**
	 * The key has its own type code, while NOMBRE and INICIALMATRICULA share a different one.
	 */
	public static final int[] malTipos={ 1,0,0};
	/**
	 * INICIALMATRICULA is the narrowest column, with size 5 against 50 for NOMBRE.
	 */
	public static final int[] malTamanos={ 10,50,5};
	/**
	 * Only CODIGOPROVINCIA identifies a row; nothing in the key stops two rows from sharing a
	 * name.
	 */
	public static final int[] malCamposPrincipales={ 0};

	public JTCODIGOSPROVINCIAS(IServerServidorDatos poServidorDatos){
		// Keys before sizes in the call, the reverse of the declarations above.
		moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
		moList.addListener(this);
	}

	public JTCODIGOSPROVINCIAS(){
		this(null);
	}

	public JFieldDef getCODIGOPROVINCIA(){
		return moList.getFields().get(lPosiCODIGOPROVINCIA);
	}
	public static String getCODIGOPROVINCIANombre(){
		return masNombres[lPosiCODIGOPROVINCIA];
	}

	public JFieldDef getNOMBRE(){
		return moList.getFields().get(lPosiNOMBRE);
	}
	public static String getNOMBRENombre(){
		return masNombres[lPosiNOMBRE];
	}

	public JFieldDef getINICIALMATRICULA(){
		// Index 2, the last of the three columns.
		return moList.getFields().get(lPosiINICIALMATRICULA);
	}
	public static String getINICIALMATRICULANombre(){
		return masNombres[lPosiINICIALMATRICULA];
	}

	/**
	 * Obtiene un objeto JSelect con todos los campos
	 */
	public static JSelect getSelectStatico(){
		JSelect loSelect=new JSelect(msCTabla);
		// Produces CODIGOPROVINCIA, NOMBRE, INICIALMATRICULA in order, each qualified with the
		// table name.
		for(int i=0;i<masNombres.length;i++)
			loSelect.addCampo(msCTabla,masNombres[i]);
		return loSelect;
	}
}

/*
 * Defines the MATRICULASEXT table as static parallel arrays and builds a JListDatos from them. The
 * getters read field definitions back by position. The static name methods and getSelectStatico
 * read the arrays without an instance or a server.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for MATRICULASEXT. Plates known from outside (e.g. the traffic authority list of deregistered vehicles).
 * Each lPosi value indexes masNombres, malTipos and malTamanos.
 */
public class JTMATRICULASEXT extends JSTabla{

	private static final long serialVersionUID = 1L;

	public final static int lPosiCODIGOMATRICULA=0;
	public final static int lPosiMATRICULA=1;
	public final static int lPosiBASTIDOR=2;
	public final static int lPosiESBAJASN=3;
	public static final String msCTabla="MATRICULASEXT";
	public static final int mclNumeroCampos=4;
	public static final String[] masNombres={ "CODIGOMATRICULA","MATRICULA","BASTIDOR","ESBAJASN"};
	/**
	 * ESBAJASN is the only column with type code 3. MATRICULA and BASTIDOR share another code, and
	 * the key has its own.
	 */
	public static final int[] malTipos={ 1,0,0,3};
	/**
	 * ESBAJASN has size 1, MATRICULA 15 and BASTIDOR 25.
	 */
	public static final int[] malTamanos={ 10,15,25,1};
	/**
	 * Only CODIGOMATRICULA is the key, so as far as the key goes the same MATRICULA or BASTIDOR
	 * may appear in several rows.
	 */
	public static final int[] malCamposPrincipales={ 0};

	public JTMATRICULASEXT(IServerServidorDatos poServidorDatos){
		// Keys come before sizes in this call, the reverse of their declaration order.
		moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
		// Registers the table on its own list after construction.
		moList.addListener(this);
	}

	public JTMATRICULASEXT(){
		this(null);
	}

	public JFieldDef getCODIGOMATRICULA(){
		return moList.getFields().get(lPosiCODIGOMATRICULA);
	}
	public static String getCODIGOMATRICULANombre(){
		return masNombres[lPosiCODIGOMATRICULA];
	}

	public JFieldDef getMATRICULA(){
		return moList.getFields().get(lPosiMATRICULA);
	}
	public static String getMATRICULANombre(){
		return masNombres[lPosiMATRICULA];
	}

	public JFieldDef getBASTIDOR(){
		return moList.getFields().get(lPosiBASTIDOR);
	}
	public static String getBASTIDORNombre(){
		return masNombres[lPosiBASTIDOR];
	}

	public JFieldDef getESBAJASN(){
		// Index 3, the last column.
		return moList.getFields().get(lPosiESBAJASN);
	}
	public static String getESBAJASNNombre(){
		return masNombres[lPosiESBAJASN];
	}

	/**
	 * Obtiene un objeto JSelect con todos los campos
	 */
	public static JSelect getSelectStatico(){
		JSelect loSelect=new JSelect(msCTabla);
		// Four iterations give CODIGOMATRICULA, MATRICULA, BASTIDOR, ESBAJASN, each qualified with
		// the table name.
		for(int i=0;i<masNombres.length;i++)
			loSelect.addCampo(msCTabla,masNombres[i]);
		return loSelect;
	}
}

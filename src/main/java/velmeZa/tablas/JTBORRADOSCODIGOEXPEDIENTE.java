/*
 * Holds the column layout of BORRADOSCODIGOEXPEDIENTE in static parallel arrays and builds a
 * JListDatos from them, which then serves the getters. The static name methods and
 * getSelectStatico work from the arrays alone, so they need no instance and no server.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for BORRADOSCODIGOEXPEDIENTE. Freed expedient codes per station and year; the three columns form the key.
 * Each lPosi value indexes masNombres, malTipos and malTamanos.
 */
public class JTBORRADOSCODIGOEXPEDIENTE extends JSTabla{

	private static final long serialVersionUID = 1L;

	public final static int lPosiCODIGOESTACION=0;
	public final static int lPosiANYO=1;
	public final static int lPosiCODIGOEXPEDIENTE=2;
	public static final String msCTabla="BORRADOSCODIGOEXPEDIENTE";
	public static final int mclNumeroCampos=3;
	public static final String[] masNombres={ "CODIGOESTACION","ANYO","CODIGOEXPEDIENTE"};
	/**
	 * All three columns carry the same type code and size.
	 */
	public static final int[] malTipos={ 1,1,1};
	public static final int[] malTamanos={ 10,10,10};
	/**
	 * All three positions are key columns, so (1, 7, 5) and (1, 8, 5) as station, year, code are
	 * different rows; the same code may recur across stations or years.
	 */
	public static final int[] malCamposPrincipales={ 0,1,2};

	public JTBORRADOSCODIGOEXPEDIENTE(IServerServidorDatos poServidorDatos){
		// The argument order is name, names, types, keys, sizes; the keys come ahead of malTamanos
		// even though they are declared after it.
		moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
		// Registers the table as a listener of its own list right after building it, before any
		// getter runs.
		moList.addListener(this);
	}

	public JTBORRADOSCODIGOEXPEDIENTE(){
		this(null);
	}

	public JFieldDef getCODIGOESTACION(){
		// Reads position 0 of the list's fields, which matches masNombres only while the list
		// keeps the construction order.
		return moList.getFields().get(lPosiCODIGOESTACION);
	}
	public static String getCODIGOESTACIONNombre(){
		return masNombres[lPosiCODIGOESTACION];
	}

	public JFieldDef getANYO(){
		return moList.getFields().get(lPosiANYO);
	}
	public static String getANYONombre(){
		return masNombres[lPosiANYO];
	}

	public JFieldDef getCODIGOEXPEDIENTE(){
		return moList.getFields().get(lPosiCODIGOEXPEDIENTE);
	}
	public static String getCODIGOEXPEDIENTENombre(){
		return masNombres[lPosiCODIGOEXPEDIENTE];
	}

	/**
	 * Obtiene un objeto JSelect con todos los campos
	 */
	public static JSelect getSelectStatico(){
		JSelect loSelect=new JSelect(msCTabla);
		// Loops over all three names, so the query reads CODIGOESTACION, ANYO, CODIGOEXPEDIENTE,
		// each qualified with the table name.
		for(int i=0;i<masNombres.length;i++)
			loSelect.addCampo(msCTabla,masNombres[i]);
		return loSelect;
	}
}

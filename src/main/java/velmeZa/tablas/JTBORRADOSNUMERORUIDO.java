/*
 * Maps the BORRADOSNUMERORUIDO table for ListDatos through static parallel arrays, from which the
 * constructor builds the list. Instance getters return field definitions from the list by index.
 * Static helpers give column names and an all-columns query straight from the arrays.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for BORRADOSNUMERORUIDO. Freed noise report numbers per station and year; the three columns form the key.
 * Each lPosi value indexes masNombres, malTipos and malTamanos.
 */
public class JTBORRADOSNUMERORUIDO extends JSTabla{

	private static final long serialVersionUID = 1L;

	public final static int lPosiCODIGOESTACION=0;
	public final static int lPosiANYO=1;
	public final static int lPosiNUMERORUIDO=2;
	public static final String msCTabla="BORRADOSNUMERORUIDO";
	public static final int mclNumeroCampos=3;
	public static final String[] masNombres={ "CODIGOESTACION","ANYO","NUMERORUIDO"};
	/**
	 * One shared type code and one shared size for the three columns.
	 */
	public static final int[] malTipos={ 1,1,1};
	public static final int[] malTamanos={ 10,10,10};
	/**
	 * The whole row forms the key, so the same NUMERORUIDO under another station or year is a
	 * separate row, e.g. (3, 7, 9) and (3, 8, 9).
	 */
	public static final int[] malCamposPrincipales={ 0,1,2};

	public JTBORRADOSNUMERORUIDO(IServerServidorDatos poServidorDatos){
		// Keys precede sizes here, the reverse of their field order above.
		moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
		moList.addListener(this);
	}

	public JTBORRADOSNUMERORUIDO(){
		// Chains to the main constructor with a null server object.
		this(null);
	}

	public JFieldDef getCODIGOESTACION(){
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

	public JFieldDef getNUMERORUIDO(){
		// Relies on the list keeping masNombres order, because it uses index 2 and not the column
		// name.
		return moList.getFields().get(lPosiNUMERORUIDO);
	}
	public static String getNUMERORUIDONombre(){
		return masNombres[lPosiNUMERORUIDO];
	}

	/**
	 * Obtiene un objeto JSelect con todos los campos
	 */
	public static JSelect getSelectStatico(){
		JSelect loSelect=new JSelect(msCTabla);
		// Three iterations produce CODIGOESTACION, ANYO, NUMERORUIDO, each prefixed with the table
		// name.
		for(int i=0;i<masNombres.length;i++)
			loSelect.addCampo(msCTabla,masNombres[i]);
		return loSelect;
	}
}

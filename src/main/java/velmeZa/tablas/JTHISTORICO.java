/*
 * Declares the ten HISTORICO columns as static parallel arrays and builds a JListDatos from them
 * in the constructor. The instance getters return field definitions from that list by fixed index.
 * The static name methods and getSelectStatico read only the arrays. The key spans the first three
 * columns, so CODIGO counts within a station and TIPO.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for HISTORICO. Change history: station, kind of record, running code, date, the record as XML before and after, user and free text.
 * Each lPosi value indexes masNombres, malTipos and malTamanos.
 */
public class JTHISTORICO extends JSTabla{

	private static final long serialVersionUID = 1L;

	/**
	 * Indexes 0 to 9 follow masNombres exactly; inserting a column in the middle would shift every
	 * later index and every getter after it.
	 */
	public final static int lPosiCODIGOESTACION=0;
	public final static int lPosiTIPO=1;
	public final static int lPosiCODIGO=2;
	public final static int lPosiFECHA=3;
	public final static int lPosiDOCUMENTO=4;
	public final static int lPosiTIPOMODIFICACION=5;
	public final static int lPosiCODIGOUSUARIO=6;
	public final static int lPosiIDENTIFICADOR=7;
	public final static int lPosiDOCUMENTOANTIG=8;
	public final static int lPosiOBSERVACIONES=9;
	public static final String msCTabla="HISTORICO";
	/**
	 * Must match the ten entries in each parallel array.
	 */
	public static final int mclNumeroCampos=10;
	public static final String[] masNombres={ "CODIGOESTACION","TIPO","CODIGO","FECHA","DOCUMENTO","TIPOMODIFICACION","CODIGOUSUARIO","IDENTIFICADOR","DOCUMENTOANTIG","OBSERVACIONES"};
	/**
	 * Type codes are mixed: the key columns CODIGOESTACION and CODIGO share one code with
	 * CODIGOUSUARIO, TIPO shares another with the text columns, and FECHA alone has its own.
	 */
	public static final int[] malTipos={ 1,0,1,2,0,0,1,0,0,0};
	/**
	 * DOCUMENTO, DOCUMENTOANTIG and OBSERVACIONES take size 1073741823, far above any other
	 * column, while FECHA takes 23.
	 */
	public static final int[] malTamanos={ 10,50,10,23,1073741823,20,10,255,1073741823,1073741823};
	/**
	 * The key is CODIGOESTACION, TIPO and CODIGO, so rows (1, A, 5) and (1, B, 5) are distinct;
	 * the same CODIGO may repeat under another TIPO or station.
	 */
	public static final int[] malCamposPrincipales={ 0,1,2};

	public JTHISTORICO(IServerServidorDatos poServidorDatos){
		// Keys are passed before sizes, the reverse of their declaration order; both are int
		// arrays, so an exchange would compile silently.
		moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
		// Registers this table on its own list right after building it.
		moList.addListener(this);
	}

	public JTHISTORICO(){
		this(null);
	}

	public JFieldDef getCODIGOESTACION(){
		return moList.getFields().get(lPosiCODIGOESTACION);
	}
	public static String getCODIGOESTACIONNombre(){
		return masNombres[lPosiCODIGOESTACION];
	}

	public JFieldDef getTIPO(){
		return moList.getFields().get(lPosiTIPO);
	}
	public static String getTIPONombre(){
		return masNombres[lPosiTIPO];
	}

	public JFieldDef getCODIGO(){
		// Index 2 closes the key; CODIGO alone does not identify a row.
		return moList.getFields().get(lPosiCODIGO);
	}
	public static String getCODIGONombre(){
		return masNombres[lPosiCODIGO];
	}

	public JFieldDef getFECHA(){
		return moList.getFields().get(lPosiFECHA);
	}
	public static String getFECHANombre(){
		return masNombres[lPosiFECHA];
	}

	public JFieldDef getDOCUMENTO(){
		return moList.getFields().get(lPosiDOCUMENTO);
	}
	public static String getDOCUMENTONombre(){
		return masNombres[lPosiDOCUMENTO];
	}

	public JFieldDef getTIPOMODIFICACION(){
		return moList.getFields().get(lPosiTIPOMODIFICACION);
	}
	public static String getTIPOMODIFICACIONNombre(){
		return masNombres[lPosiTIPOMODIFICACION];
	}

	public JFieldDef getCODIGOUSUARIO(){
		return moList.getFields().get(lPosiCODIGOUSUARIO);
	}
	public static String getCODIGOUSUARIONombre(){
		return masNombres[lPosiCODIGOUSUARIO];
	}

	public JFieldDef getIDENTIFICADOR(){
		return moList.getFields().get(lPosiIDENTIFICADOR);
	}
	public static String getIDENTIFICADORNombre(){
		return masNombres[lPosiIDENTIFICADOR];
	}

	public JFieldDef getDOCUMENTOANTIG(){
		// Index 8, separate from DOCUMENTO at index 4.
		return moList.getFields().get(lPosiDOCUMENTOANTIG);
	}
	public static String getDOCUMENTOANTIGNombre(){
		return masNombres[lPosiDOCUMENTOANTIG];
	}

	public JFieldDef getOBSERVACIONES(){
		return moList.getFields().get(lPosiOBSERVACIONES);
	}
	public static String getOBSERVACIONESNombre(){
		return masNombres[lPosiOBSERVACIONES];
	}

	/**
	 * Obtiene un objeto JSelect con todos los campos
	 */
	public static JSelect getSelectStatico(){
		JSelect loSelect=new JSelect(msCTabla);
		// Ten iterations add every column, including the three large ones, so the query built here
		// selects them all.
		for(int i=0;i<masNombres.length;i++)
			loSelect.addCampo(msCTabla,masNombres[i]);
		return loSelect;
	}
}

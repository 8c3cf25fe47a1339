/*
 * Maps LIMITESPARAMETROS, a table with a single column that is also its key, onto a JListDatos
 * built from one-element arrays. The getter, the name method and getSelectStatico all refer to
 * that one column.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for LIMITESPARAMETROS. Measured parameters that LIMITES.PARAMETRO refers to.
 * Each lPosi value indexes masNombres, malTipos and malTamanos.
 */
public class JTLIMITESPARAMETROS extends JSTabla{

	private static final long serialVersionUID = 1L;

	public final static int lPosiCODIGOLIMITESPARAMETROS=0;
	public static final String msCTabla="LIMITESPARAMETROS";
	/**
	 * One column, so each parallel array holds exactly one entry.
	 */
	public static final int mclNumeroCampos=1;
	public static final String[] masNombres={ "CODIGOLIMITESPARAMETROS"};
	public static final int[] malTipos={ 0};
	public static final int[] malTamanos={ 50};
	/**
	 * The only column is the key, so each row is just a unique parameter code.
	 */
	public static final int[] malCamposPrincipales={ 0};

	public JTLIMITESPARAMETROS(IServerServidorDatos poServidorDatos){
		// Keys are passed before sizes, the reverse of the declarations.
		moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
		moList.addListener(this);
	}

	public JTLIMITESPARAMETROS(){
		this(null);
	}

	public JFieldDef getCODIGOLIMITESPARAMETROS(){
		// Index 0 is the only valid position in this list.
		return moList.getFields().get(lPosiCODIGOLIMITESPARAMETROS);
	}
	public static String getCODIGOLIMITESPARAMETROSNombre(){
		return masNombres[lPosiCODIGOLIMITESPARAMETROS];
	}

	/**
	 * Obtiene un objeto JSelect con todos los campos
	 */
	public static JSelect getSelectStatico(){
		JSelect loSelect=new JSelect(msCTabla);
		// The loop runs once and adds CODIGOLIMITESPARAMETROS qualified with the table name.
		for(int i=0;i<masNombres.length;i++)
			loSelect.addCampo(msCTabla,masNombres[i]);
		return loSelect;
	}
}

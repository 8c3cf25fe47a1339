package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for TIPOSMOTOR. Engine types; the code is the text stored in MATRICULAS.MOTOR and LIMITES.TIPOMOTOR (D, G/C, G/S ...).
 * Each lPosi value indexes masNombres, malTipos and malTamanos.
 */
public class JTTIPOSMOTOR extends JSTabla{

	private static final long serialVersionUID = 1L;

	public final static int lPosiCODIGOTIPOMOTOR=0;
	public final static int lPosiDESCRIPCION=1;
	public static final String msCTabla="TIPOSMOTOR";
	public static final int mclNumeroCampos=2;
	public static final String[] masNombres={ "CODIGOTIPOMOTOR","DESCRIPCION"};
	public static final int[] malTipos={ 0,0};
	public static final int[] malTamanos={ 20,50};
	public static final int[] malCamposPrincipales={ 0};

	public JTTIPOSMOTOR(IServerServidorDatos poServidorDatos){
		moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
		moList.addListener(this);
	}

	public JTTIPOSMOTOR(){
		this(null);
	}

	public JFieldDef getCODIGOTIPOMOTOR(){
		return moList.getFields().get(lPosiCODIGOTIPOMOTOR);
	}
	public static String getCODIGOTIPOMOTORNombre(){
		return masNombres[lPosiCODIGOTIPOMOTOR];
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
		for(int i=0;i<masNombres.length;i++)
			loSelect.addCampo(msCTabla,masNombres[i]);
		return loSelect;
	}
}

package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for TIPOSREFORMASCAMPOS. Vehicle card fields (e.g. F.7) touched by each reform code; both columns form the key.
 * Each lPosi value indexes masNombres, malTipos and malTamanos.
 */
public class JTTIPOSREFORMASCAMPOS extends JSTabla{

	private static final long serialVersionUID = 1L;

	public final static int lPosiREFORMAS=0;
	public final static int lPosiCAMPO=1;
	public static final String msCTabla="TIPOSREFORMASCAMPOS";
	public static final int mclNumeroCampos=2;
	public static final String[] masNombres={ "REFORMAS","CAMPO"};
	public static final int[] malTipos={ 0,0};
	public static final int[] malTamanos={ 20,50};
	public static final int[] malCamposPrincipales={ 0,1};

	public JTTIPOSREFORMASCAMPOS(IServerServidorDatos poServidorDatos){
		moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
		moList.addListener(this);
	}

	public JTTIPOSREFORMASCAMPOS(){
		this(null);
	}

	public JFieldDef getREFORMAS(){
		return moList.getFields().get(lPosiREFORMAS);
	}
	public static String getREFORMASNombre(){
		return masNombres[lPosiREFORMAS];
	}

	public JFieldDef getCAMPO(){
		return moList.getFields().get(lPosiCAMPO);
	}
	public static String getCAMPONombre(){
		return masNombres[lPosiCAMPO];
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

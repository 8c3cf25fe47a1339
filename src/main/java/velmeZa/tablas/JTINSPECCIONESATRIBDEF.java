/*
 * Describes the INSPECCIONESATRIBDEF table in static parallel arrays and builds its JListDatos
 * from them. The instance getters return field definitions from that list by index. The static
 * name methods and getSelectStatico need only the arrays.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for INSPECCIONESATRIBDEF. Definitions of the inspection attributes: code, type code, name and title (the column caption).
 * Each lPosi value indexes masNombres, malTipos and malTamanos.
 */
public class JTINSPECCIONESATRIBDEF extends JSTabla{

	private static final long serialVersionUID = 1L;

	public final static int lPosiCODIGOINSPECDEF=0;
	public final static int lPosiTIPO=1;
	public final static int lPosiNOMBRE=2;
	public final static int lPosiTITULO=3;
	public static final String msCTabla="INSPECCIONESATRIBDEF";
	public static final int mclNumeroCampos=4;
	public static final String[] masNombres={ "CODIGOINSPECDEF","TIPO","NOMBRE","TITULO"};
	/**
	 * CODIGOINSPECDEF and TIPO share one type code, while NOMBRE and TITULO share another.
	 */
	public static final int[] malTipos={ 1,1,0,0};
	/**
	 * TITULO allows 100 against 50 for NOMBRE.
	 */
	public static final int[] malTamanos={ 10,10,50,100};
	/**
	 * Only CODIGOINSPECDEF is the key, so several rows may share the same TIPO or NOMBRE.
	 */
	public static final int[] malCamposPrincipales={ 0};

	public JTINSPECCIONESATRIBDEF(IServerServidorDatos poServidorDatos){
		// The key array is passed before the sizes, the reverse of the declarations.
		moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
		// Listener registration on the list this table owns.
		moList.addListener(this);
	}

	public JTINSPECCIONESATRIBDEF(){
		this(null);
	}

	public JFieldDef getCODIGOINSPECDEF(){
		return moList.getFields().get(lPosiCODIGOINSPECDEF);
	}
	public static String getCODIGOINSPECDEFNombre(){
		return masNombres[lPosiCODIGOINSPECDEF];
	}

	public JFieldDef getTIPO(){
		// Index 1, the TIPO column, not the key.
		return moList.getFields().get(lPosiTIPO);
	}
	public static String getTIPONombre(){
		return masNombres[lPosiTIPO];
	}

	public JFieldDef getNOMBRE(){
		return moList.getFields().get(lPosiNOMBRE);
	}
	public static String getNOMBRENombre(){
		return masNombres[lPosiNOMBRE];
	}

	public JFieldDef getTITULO(){
		return moList.getFields().get(lPosiTITULO);
	}
	public static String getTITULONombre(){
		return masNombres[lPosiTITULO];
	}

	/**
	 * Obtiene un objeto JSelect con todos los campos
	 */
	public static JSelect getSelectStatico(){
		JSelect loSelect=new JSelect(msCTabla);
		// Four iterations give CODIGOINSPECDEF, TIPO, NOMBRE, TITULO, each qualified with the
		// table name.
		for(int i=0;i<masNombres.length;i++)
			loSelect.addCampo(msCTabla,masNombres[i]);
		return loSelect;
	}
}

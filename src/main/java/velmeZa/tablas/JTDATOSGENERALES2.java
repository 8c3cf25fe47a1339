/*
 * Maps the DATOSGENERALES2 table through two parallel array entries and a JListDatos built from
 * them. The getters read the list by index. The static helpers work from the arrays alone.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for DATOSGENERALES2. Key/value settings of the station: one row per ATRIBUTO.
 * Each lPosi value indexes masNombres, malTipos and malTamanos.
 */
public class JTDATOSGENERALES2 extends JSTabla{

	private static final long serialVersionUID = 1L;

	public final static int lPosiATRIBUTO=0;
	public final static int lPosiVALOR=1;
	public static final String msCTabla="DATOSGENERALES2";
	public static final int mclNumeroCampos=2;
	public static final String[] masNombres={ "ATRIBUTO","VALOR"};
	/**
	 * Unlike the other tables here, the key column has the same type code and size as the value
	 * column.
	 */
	public static final int[] malTipos={ 0,0};
	public static final int[] malTamanos={ 255,255};
	/**
	 * ATRIBUTO is the key, so adding a second row with an existing attribute clashes with the
	 * first.
	 */
	public static final int[] malCamposPrincipales={ 0};

	public JTDATOSGENERALES2(IServerServidorDatos poServidorDatos){
		// The key array comes before the size array in this call.
		moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
		// Listener registration follows construction, before any getter can run.
		moList.addListener(this);
	}

	public JTDATOSGENERALES2(){
		this(null);
	}

	public JFieldDef getATRIBUTO(){
		return moList.getFields().get(lPosiATRIBUTO);
	}
	public static String getATRIBUTONombre(){
		return masNombres[lPosiATRIBUTO];
	}

	public JFieldDef getVALOR(){
		// Index 1, the value half of each pair.
		return moList.getFields().get(lPosiVALOR);
	}
	public static String getVALORNombre(){
		return masNombres[lPosiVALOR];
	}

	/**
	 * Obtiene un objeto JSelect con todos los campos
	 */
	public static JSelect getSelectStatico(){
		JSelect loSelect=new JSelect(msCTabla);
		// Yields ATRIBUTO then VALOR, each qualified with the table name.
		for(int i=0;i<masNombres.length;i++)
			loSelect.addCampo(msCTabla,masNombres[i]);
		return loSelect;
	}
}

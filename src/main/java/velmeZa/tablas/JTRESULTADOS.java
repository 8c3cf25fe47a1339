/*
 * Describes the two RESULTADOS columns as parallel static arrays and wraps a JListDatos built from
 * them. A constructor must run before the instance getters, which read fields from moList by
 * position. The static name getters and getSelectStatico need only the arrays.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for RESULTADOS. Inspection results; the one-letter code is INSPECCIONES.CODIGORESULTADO.
 * Each lPosi value indexes masNombres, malTipos and malTamanos.
 */
public class JTRESULTADOS extends JSTabla{

	private static final long serialVersionUID = 1L;

	public final static int lPosiCODIGORESULTADO=0;
	public final static int lPosiNOMBRE=1;
	public static final String msCTabla="RESULTADOS";
	public static final int mclNumeroCampos=2;
	public static final String[] masNombres={ "CODIGORESULTADO","NOMBRE"};
	public static final int[] malTipos={ 0,0};
	/**
	 * CODIGORESULTADO has size 1, so a result code is a single character.
	 */
	public static final int[] malTamanos={ 1,50};
	/**
	 * Only position 0 is the key, so each code names one result.
	 */
	public static final int[] malCamposPrincipales={ 0};

	public JTRESULTADOS(IServerServidorDatos poServidorDatos){
		moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
		// Registers this table as a listener of its own list right after building it.
		moList.addListener(this);
	}

	public JTRESULTADOS(){
		// Delegates with a null server.
		this(null);
	}

	public JFieldDef getCODIGORESULTADO(){
		return moList.getFields().get(lPosiCODIGORESULTADO);
	}
	public static String getCODIGORESULTADONombre(){
		return masNombres[lPosiCODIGORESULTADO];
	}

	public JFieldDef getNOMBRE(){
		return moList.getFields().get(lPosiNOMBRE);
	}
	public static String getNOMBRENombre(){
		return masNombres[lPosiNOMBRE];
	}

	/**
	 * Obtiene un objeto JSelect con todos los campos
	 */
	public static JSelect getSelectStatico(){
		// Lists both columns in masNombres order, qualified with the table name.
		JSelect loSelect=new JSelect(msCTabla);
		for(int i=0;i<masNombres.length;i++)
			loSelect.addCampo(msCTabla,masNombres[i]);
		return loSelect;
	}
}

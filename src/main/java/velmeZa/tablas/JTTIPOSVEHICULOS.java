package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/** Clase que contiene la definición de la lista TIPOSVEHICULOS de la base datos. */

public class JTTIPOSVEHICULOS extends JSTabla {

	private static final long serialVersionUID = 1L;

	/**
	 * These index masNombres, malTipos and malTamanos, so all three arrays must keep this order.
	 */
	public static final int lPosiCODIGOTIPOVEHICULO      = 0;
	public static final int lPosiDESCRIPCION             = 1;
	
	public static final String msCTabla = "TIPOSVEHICULOS";
	/**
	 * Must equal the length of the three arrays, which is 2.
	 */
	public static final int mclNumeroCampos = 2;
	public static final String[]   masNombres   = { "CODIGOTIPOVEHICULO"     , "DESCRIPCION"           };
	
	/**
	 * The key uses type code 0, the same as DESCRIPCION, and size 1.
	 */
	public static final int[]      malTipos     = {  0                       , 0                      };
	
	public static final int[]      malTamanos   = {  1                       , 50                     };
	//Tamaño es el número de caracteres máximos del campo.
	//Para los números es la cantidad de números que puede tener.
	//Para las fechas no importa y se pone 1 por defecto.
	public static final int[]      malCamposPrincipales = { JTTIPOSVEHICULOS.lPosiCODIGOTIPOVEHICULO };
	
	/**
	 * Registers this table as a listener only after moList has been built from the arrays.
	 */
	public JTTIPOSVEHICULOS(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos(poServidorDatos, JTTIPOSVEHICULOS.msCTabla, JTTIPOSVEHICULOS.masNombres, JTTIPOSVEHICULOS.malTipos, JTTIPOSVEHICULOS.malCamposPrincipales, JTTIPOSVEHICULOS.malTamanos);		
	    
		moList.addListener(this);
		
	}

	public JTTIPOSVEHICULOS() {
		this(null);
	}
	
	public JFieldDef getCODIGOTIPOVEHICULO() {
		return moList.getFields().get(JTTIPOSVEHICULOS.lPosiCODIGOTIPOVEHICULO);				
    }
	public static String getCODIGOTIPOVEHICULONombre() {
		return JTTIPOSVEHICULOS.masNombres[JTTIPOSVEHICULOS.lPosiCODIGOTIPOVEHICULO];				
    }
	
	public JFieldDef getDESCRIPCION() {
		return moList.getFields().get(JTTIPOSVEHICULOS.lPosiDESCRIPCION);				
    }
	public static String getDESCRIPCIONNombre() {
		return JTTIPOSVEHICULOS.masNombres[JTTIPOSVEHICULOS.lPosiDESCRIPCION];				
    }
		
	/**
	 * Static, so it needs no instance. Adds both columns, qualified with the table name.
	 */
	public static JSelect getSelectStatico() {
		JSelect loSelect = new JSelect(JTTIPOSVEHICULOS.msCTabla);
		for (int i=0; i<masNombres.length; i++) {
			loSelect.addCampo(JTTIPOSVEHICULOS.msCTabla,masNombres[i]);
		}		
	    
	    return loSelect;
	}

}

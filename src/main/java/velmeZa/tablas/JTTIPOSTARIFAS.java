/*
 * Describes the "TIPOS TARIFAS" table through parallel arrays of names, type codes and sizes
 * indexed by the lPosi constants, which the constructor gives to a JListDatos. Instance getters
 * take field definitions from the list by position, static Nombre getters read masNombres, and
 * getSelectStatico selects every column in array order.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/** Clase que contiene la definición de la lista TIPOS TARIFAS de la base datos. */

public class JTTIPOSTARIFAS extends JSTabla {

	private static final long serialVersionUID = 1L;

	/**
	 * There are seven positions, 0 to 6, each the slot of one column in every array and in the
	 * list's fields.
	 */
	public static final int lPosiCODIGOTIPOTARIFA        = 0;
	public static final int lPosiTARIFA                  = 1;
	public static final int lPosiORDENINSPECCION         = 2;
	public static final int lPosiCODIGOTIPOINSPECCION    = 3;
	public static final int lPosiDESCRIPCION             = 4;
	public static final int lPosiTIPOVEHICULO            = 5;
	public static final int lPosiCODIGOTARIFASCLASES     = 6;
	
	public static final String msCTabla = "TIPOS TARIFAS";
	public static final int mclNumeroCampos = 7;
	/**
	 * Stored names can differ from the identifiers. Position 2 is "ORDEN INSPECCIÓN", with a space
	 * and an accent, and position 4 is "DESCRIPCIÓN".
	 */
	public static final String[]   masNombres   = { "CODIGOTIPOTARIFA"     , "TARIFA"               , "ORDEN INSPECCIÓN"
		                                          , "CODIGOTIPOINSPECCION" , "DESCRIPCIÓN"          , "TIPOVEHICULO"
		                                          , "CODIGOTARIFASCLASES"};
	
	/**
	 * Five of the seven columns use code 1; only DESCRIPCIÓN at 4 and TIPOVEHICULO at 5 use 0.
	 */
	public static final int[]      malTipos     = {  1                      , 1                      , 1
		                                          , 1                      , 0                      , 0
		                                          , 1                      };
	
	/**
	 * DESCRIPCIÓN at 4 gets a far larger size than the rest. TIPOVEHICULO at 5 gets type 0 and
	 * size 1, the same pair that CODIGOTIPOVEHICULO has in JTTIPOSVEHICULOS.
	 */
	public static final int[]      malTamanos   = { 10                      , 5                      , 5
		                                          , 10                     , 1073741823             , 1
		                                          , 10                     };
	//Tamaño es el número de caracteres máximos del campo.
	//Para los números es la cantidad de números que puede tener.
	//Para las fechas no importa y se pone 1 por defecto.
	public static final int[]      malCamposPrincipales = { JTTIPOSTARIFAS.lPosiCODIGOTIPOTARIFA
		                                                  };
	
	/**
	 * Creates the list from these arrays and the server, then registers this object as a listener
	 * once moList exists.
	 */
	public JTTIPOSTARIFAS(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos(poServidorDatos, JTTIPOSTARIFAS.msCTabla, JTTIPOSTARIFAS.masNombres, JTTIPOSTARIFAS.malTipos, JTTIPOSTARIFAS.malCamposPrincipales, JTTIPOSTARIFAS.malTamanos);		
	    
		moList.addListener(this);
		
	}

	public JTTIPOSTARIFAS() {
		this(null);
	}
	
	public JFieldDef getCODIGOTIPOTARIFA() {
		return moList.getFields().get(JTTIPOSTARIFAS.lPosiCODIGOTIPOTARIFA);				
    }
	public static String getCODIGOTIPOTARIFANombre() {
		return JTTIPOSTARIFAS.masNombres[JTTIPOSTARIFAS.lPosiCODIGOTIPOTARIFA];				
    }
	
	public JFieldDef getTARIFA() {
		return moList.getFields().get(JTTIPOSTARIFAS.lPosiTARIFA);				
    }
	public static String getTARIFANombre() {
		return JTTIPOSTARIFAS.masNombres[JTTIPOSTARIFAS.lPosiTARIFA];				
    }

	public JFieldDef getORDENINSPECCION() {
		return moList.getFields().get(JTTIPOSTARIFAS.lPosiORDENINSPECCION);				
    }
	/**
	 * Returns "ORDEN INSPECCIÓN", the stored name with its space and accent, rather than the
	 * getter's spelling.
	 */
	public static String getORDENINSPECCIONNombre() {
		return JTTIPOSTARIFAS.masNombres[JTTIPOSTARIFAS.lPosiORDENINSPECCION];				
    }
	
	public JFieldDef getCODIGOTIPOINSPECCION() {
		return moList.getFields().get(JTTIPOSTARIFAS.lPosiCODIGOTIPOINSPECCION);				
    }
	public static String getCODIGOTIPOINSPECCIONNombre() {
		return JTTIPOSTARIFAS.masNombres[JTTIPOSTARIFAS.lPosiCODIGOTIPOINSPECCION];				
    }
	
	public JFieldDef getDESCRIPCION() {
		return moList.getFields().get(JTTIPOSTARIFAS.lPosiDESCRIPCION);				
    }
	public static String getDESCRIPCIONNombre() {
		return JTTIPOSTARIFAS.masNombres[JTTIPOSTARIFAS.lPosiDESCRIPCION];				
    }
	
	public JFieldDef getTIPOVEHICULO() {
		return moList.getFields().get(JTTIPOSTARIFAS.lPosiTIPOVEHICULO);				
    }
	public static String getTIPOVEHICULONombre() {
		return JTTIPOSTARIFAS.masNombres[JTTIPOSTARIFAS.lPosiTIPOVEHICULO];				
    }

	public JFieldDef getCODIGOTARIFASCLASES() {
		return moList.getFields().get(JTTIPOSTARIFAS.lPosiCODIGOTARIFASCLASES);				
    }
	public static String getCODIGOTARIFASCLASESNombre() {
		return JTTIPOSTARIFAS.masNombres[JTTIPOSTARIFAS.lPosiCODIGOTARIFASCLASES];				
    }

	/**
	 * Adds the seven columns to a query on "TIPOS TARIFAS" in array order, from "CODIGOTIPOTARIFA"
	 * to "CODIGOTARIFASCLASES", each tied to the table name.
	 */
	public static JSelect getSelectStatico() {
		JSelect loSelect = new JSelect(JTTIPOSTARIFAS.msCTabla);
		for (int i=0; i<masNombres.length; i++) {
			loSelect.addCampo(JTTIPOSTARIFAS.msCTabla,masNombres[i]);
		}		
	    
	    return loSelect;
	}

}

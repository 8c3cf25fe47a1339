/*
 * Describes the "TIPOSREFORMAS" table as parallel arrays of column names, type codes and sizes
 * indexed by the lPosi constants, which the constructor passes to a JListDatos. Instance getters
 * fetch field definitions from that list by position, static Nombre getters read masNombres, and
 * getSelectStatico selects every column in array order.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/** Clase que contiene la definición de la lista TIPOSREFORMAS de la base datos. */

public class JTTIPOSREFORMAS extends JSTabla {

	private static final long serialVersionUID = 1L;

	/**
	 * There are nine positions, 0 to 8, one per entry of each array. The three columns named
	 * CODIGOTIPOINSPECCION, CODIGOTIPOINSPECCION2 and CODIGOTIPOINSPECCION3 sit at 3, 4 and 8.
	 */
	public static final int lPosiCODIGOTIPOREFORMA         = 0;
	public static final int lPosiDESCRIPCION               = 1;
	public static final int lPosiGRUPOSDEFECTOS            = 2;
	public static final int lPosiCODIGOTIPOINSPECCION      = 3;
	public static final int lPosiCODIGOTIPOINSPECCION2     = 4;
	public static final int lPosiFECHADESDE                = 5;
	public static final int lPosiFECHAHASTA                = 6;
	public static final int lPosiFECHAACTU                 = 7;
	public static final int lPosiCODIGOTIPOINSPECCION3     = 8;
	
	public static final String msCTabla = "TIPOSREFORMAS";
	public static final int mclNumeroCampos = 9;
	public static final String[]   masNombres   = { "CODIGOTIPOREFORMA"     , "DESCRIPCION"           , "GRUPOSDEFECTOS"
		                                          , "CODIGOTIPOINSPECCION"  , "CODIGOTIPOINSPECCION2" , "FECHADESDE"     
		                                          , "FECHAHASTA"            , "FECHAACTU"             , "CODIGOTIPOINSPECCION3"};
	
	/**
	 * These arrays are laid out four per row while the names run three per row, so match entries
	 * by count. The ninth type, 1, belongs to CODIGOTIPOINSPECCION3, and the date columns at 5 to
	 * 7 all use 2.
	 */
	public static final int[]      malTipos     = {  1                       , 0                       , 0                       , 1
		                                          , 1                       , 2                       , 2                       , 2
		                                          , 1                      };
	
	/**
	 * Same four-per-row layout. CODIGOTIPOREFORMA gets 10, DESCRIPCION 255 and GRUPOSDEFECTOS 50.
	 * The inspection codes at 3 and 4 get 10, and positions 5 to 8 get 0.
	 */
	public static final int[]      malTamanos   = { 10                       , 255                     , 50                      , 10
		                                          , 10                      , 0                       , 0                       , 0
		                                          , 0                      };
	//Tamaño es el número de caracteres máximos del campo.
	//Para los números es la cantidad de números que puede tener.
	public static final int[]      malCamposPrincipales = { JTTIPOSREFORMAS.lPosiCODIGOTIPOREFORMA };
	
	/**
	 * Builds the list from the static definition and registers this object as its listener once
	 * moList is set.
	 */
	public JTTIPOSREFORMAS(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos(poServidorDatos, JTTIPOSREFORMAS.msCTabla, JTTIPOSREFORMAS.masNombres, JTTIPOSREFORMAS.malTipos, JTTIPOSREFORMAS.malCamposPrincipales, JTTIPOSREFORMAS.malTamanos);		
	    
		moList.addListener(this);
	}

	/**
	 * Same definition, built with a null server.
	 */
	public JTTIPOSREFORMAS() {
		this(null);
	}
	
	public JFieldDef getCODIGOTIPOREFORMA() {
		return moList.getFields().get(JTTIPOSREFORMAS.lPosiCODIGOTIPOREFORMA);				
    }
	public static String getCODIGOTIPOREFORMANombre() {
		return JTTIPOSREFORMAS.masNombres[JTTIPOSREFORMAS.lPosiCODIGOTIPOREFORMA];				
    }
	
	public JFieldDef getDESCRIPCION() {
		return moList.getFields().get(JTTIPOSREFORMAS.lPosiDESCRIPCION);				
    }
	public static String getDESCRIPCIONNombre() {
		return JTTIPOSREFORMAS.masNombres[JTTIPOSREFORMAS.lPosiDESCRIPCION];				
    }
	
	public JFieldDef getGRUPOSDEFECTOS() {
		return moList.getFields().get(JTTIPOSREFORMAS.lPosiGRUPOSDEFECTOS);				
    }
	public static String getGRUPOSDEFECTOSNombre() {
		return JTTIPOSREFORMAS.masNombres[JTTIPOSREFORMAS.lPosiGRUPOSDEFECTOS];				
    }

	public JFieldDef getCODIGOTIPOINSPECCION() {
		return moList.getFields().get(JTTIPOSREFORMAS.lPosiCODIGOTIPOINSPECCION);				
    }
	public static String getCODIGOTIPOINSPECCIONNombre() {
		return JTTIPOSREFORMAS.masNombres[JTTIPOSREFORMAS.lPosiCODIGOTIPOINSPECCION];				
    }

	public JFieldDef getCODIGOTIPOINSPECCION2() {
		return moList.getFields().get(JTTIPOSREFORMAS.lPosiCODIGOTIPOINSPECCION2);				
    }
	public static String getCODIGOTIPOINSPECCION2Nombre() {
		return JTTIPOSREFORMAS.masNombres[JTTIPOSREFORMAS.lPosiCODIGOTIPOINSPECCION2];				
    }
	/**
	 * It is declared before the date getters but reads position 8, the last slot. The order of
	 * getters in the class has no effect on the lookup.
	 */
	public JFieldDef getCODIGOTIPOINSPECCION3() {
		return moList.getFields().get(JTTIPOSREFORMAS.lPosiCODIGOTIPOINSPECCION3);				
    }
	public static String getCODIGOTIPOINSPECCION3Nombre() {
		return JTTIPOSREFORMAS.masNombres[JTTIPOSREFORMAS.lPosiCODIGOTIPOINSPECCION3];				
    }

	public JFieldDef getFECHAACTU() {
		return moList.getFields().get(JTTIPOSREFORMAS.lPosiFECHAACTU);				
    }
	public static String getFECHAACTUNombre() {
		return JTTIPOSREFORMAS.masNombres[JTTIPOSREFORMAS.lPosiFECHAACTU];				
    }

	public JFieldDef getFECHADESDE() {
		return moList.getFields().get(JTTIPOSREFORMAS.lPosiFECHADESDE);				
    }
	public static String getFECHADESDENombre() {
		return JTTIPOSREFORMAS.masNombres[JTTIPOSREFORMAS.lPosiFECHADESDE];				
    }
	
	public JFieldDef getFECHAHASTA() {
		return moList.getFields().get(JTTIPOSREFORMAS.lPosiFECHAHASTA);				
    }
	public static String getFECHAHASTANombre() {
		return JTTIPOSREFORMAS.masNombres[JTTIPOSREFORMAS.lPosiFECHAHASTA];				
    }

	/**
	 * Selects all nine columns of "TIPOSREFORMAS" in masNombres order, each qualified with the
	 * table name. No server or instance is needed.
	 */
	public static JSelect getSelectStatico() {
		JSelect loSelect = new JSelect(JTTIPOSREFORMAS.msCTabla);
		for (int i=0; i<masNombres.length; i++) {
			loSelect.addCampo(JTTIPOSREFORMAS.msCTabla,masNombres[i]);
		}		
	    
	    return loSelect;
	}
}

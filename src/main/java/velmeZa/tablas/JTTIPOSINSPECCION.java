/*
 * Describes the "TIPOS INSPECCIÓN" table as parallel static arrays of column names, type codes and
 * sizes, all indexed by the lPosi constants, and hands them to a JListDatos when an instance is
 * built. Each instance getter reads a field definition from that list by position. The static
 * Nombre getters read the column name straight from the array and need no instance.
 * getSelectStatico builds a query over every column from the same name array, so a new column has
 * to go into the same slot of every array.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/** Clase que contiene la definición de la lista TIPOS INSPECCIÓN de la base datos. */

public class JTTIPOSINSPECCION extends JSTabla {

	private static final long serialVersionUID = 1L;

	/**
	 * Each constant is the shared index into masNombres, malTipos and malTamanos and into the
	 * list's fields. Each must equal its slot in all three arrays, from 0 through 16.
	 */
	public static final int lPosiCODIGOTIPOINSPECCION         = 0;
	public static final int lPosiDESCRIPCION                  = 1;
	public static final int lPosiFECHACADUORD                 = 2;
	public static final int lPosiFECHACADUANT                 = 3;
	public static final int lPosiESVUI                        = 4;
	public static final int lPosiTIPOTRAFICO                  = 5;
	public static final int lPosiESSOLORUIDOSN                = 6;
	public static final int lPosiTIENERUIDOSN                 = 7;
	public static final int lPosiIMPRIMIRMATRICULASN          = 8;
	public static final int lPosiCODVALENCIA                  = 9;
	public static final int lPosiIMPRIMIRFECHACADU            = 10;
	public static final int lPosiTIPOPERIOR                   = 11;
	public static final int lPosiCODIGOREFORMA                = 12;
	public static final int lPosiSINTRAZABILIDADSN            = 13;
	public static final int lPosiSOLOTIPOSDEFECTOSPROPIOSN    = 14;
	public static final int lPosiPUNTOSREGALOINSPECCION       = 15;
	public static final int lPosiDESHABILITADOSN              = 16;
	
	public static final String msCTabla = "TIPOS INSPECCIÓN";
	/**
	 * Matches the 17 entries of each array below; keep it in step when a column is added or
	 * removed.
	 */
	public static final int mclNumeroCampos = 17;
	/**
	 * These are the stored column names, which can differ from the Java identifiers. Position 1 is
	 * "DESCRIPCIÓN" with an accent, while its constant and getter are spelled without it.
	 */
	public static final String[]   masNombres   = {  "CODIGOTIPOINSPECCION"    , "DESCRIPCIÓN"             , "FECHACADUORD"
		                                          , "FECHACADUANT"            , "ESVUI"                   , "TIPOTRAFICO"
		                                          , "ESSOLORUIDOSN"           , "TIENERUIDOSN"            , "IMPRIMIRMATRICULASN"
		                                          , "CODVALENCIA"             , "IMPRIMIRFECHACADU"       , "TIPOPERIOR"
		                                          , "CODIGOREFORMA"           , "SINTRAZABILIDADSN"       , "SOLOTIPOSDEFECTOSPROPIOSN"
		                                          , "PUNTOSREGALOINSPECCION"  , "DESHABILITADOSN"     };
	
	/**
	 * One type code per column, in the same order as masNombres; JListDatos reads the codes. Match
	 * entries by position: for example, positions 2 to 4 all carry 3 and position 0 carries 1.
	 */
	public static final int[]      malTipos     = {  1                          , 0                         , 3
                                                  , 3                          , 3                         , 0
                                                  , 3                          , 3                         , 3
                                                  , 0                          , 3                         , 0
                                                  , 1                          , 3                         , 3
                                                  , 1                          , 3                  };
	
	/**
	 * Sizes follow the same order. The code column at position 0 takes 10 and DESCRIPCIÓN at
	 * position 1 takes 100. Of the rest, only CODVALENCIA at 9 (2), CODIGOREFORMA at 12 (10) and
	 * PUNTOSREGALOINSPECCION at 15 (20) take more than 1.
	 */
	public static final int[]      malTamanos   = { 10                          , 100                       , 1
                                                  , 1                          , 1                         , 1
                                                  , 1                          , 1                         , 1
                                                  , 2                          , 1                         , 1
                                                  , 10                         , 1                         , 1
                                                  , 20                         , 1                           };
	//Tamaño es el número de caracteres máximos del campo.
	//Para los números es la cantidad de números que puede tener.
	//Para las fechas no importa y se pone 1 por defecto.
	public static final int[]      malCamposPrincipales = { JTTIPOSINSPECCION.lPosiCODIGOTIPOINSPECCION
		                                                  };
	
	/**
	 * Builds the column set from the static arrays and the given server, then registers this
	 * object as a listener of its own list. The registration goes through moList, which is
	 * inherited from JSTabla, so it has to come after the assignment.
	 */
	public JTTIPOSINSPECCION(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos(poServidorDatos, JTTIPOSINSPECCION.msCTabla, JTTIPOSINSPECCION.masNombres, JTTIPOSINSPECCION.malTipos, JTTIPOSINSPECCION.malCamposPrincipales, JTTIPOSINSPECCION.malTamanos);		
	    
		moList.addListener(this);
		
	}

	/**
	 * Chains to the main constructor with a null server, so the same column definition is built
	 * when no server is at hand.
	 */
	public JTTIPOSINSPECCION() {
		this(null);
	}
	
	/**
	 * Looks up position 0 in the list's fields. The lookup is purely positional, so it stays right
	 * only while lPosiCODIGOTIPOINSPECCION matches the order of masNombres. Every later instance
	 * getter works the same way with its own constant.
	 */
	public JFieldDef getCODIGOTIPOINSPECCION() {
		return moList.getFields().get(JTTIPOSINSPECCION.lPosiCODIGOTIPOINSPECCION);				
    }
	/**
	 * Static, so it needs no list or server: it indexes masNombres directly and yields
	 * "CODIGOTIPOINSPECCION". The other Nombre getters follow the same pattern.
	 */
	public static String getCODIGOTIPOINSPECCIONNombre() {
		return JTTIPOSINSPECCION.masNombres[JTTIPOSINSPECCION.lPosiCODIGOTIPOINSPECCION];				
    }
	
	public JFieldDef getDESCRIPCION() {
		return moList.getFields().get(JTTIPOSINSPECCION.lPosiDESCRIPCION);				
    }
	public static String getDESCRIPCIONNombre() {
		// Returns masNombres[1], which is "DESCRIPCIÓN" with the accent, not the spelling of the
		// method name. Code that refers to the column by name should use this value.
		return JTTIPOSINSPECCION.masNombres[JTTIPOSINSPECCION.lPosiDESCRIPCION];				
    }
	
	public JFieldDef getFECHACADUORD() {
		return moList.getFields().get(JTTIPOSINSPECCION.lPosiFECHACADUORD);				
    }
	public static String getFECHACADUORDNombre() {
		return JTTIPOSINSPECCION.masNombres[JTTIPOSINSPECCION.lPosiFECHACADUORD];				
    }
	
	public JFieldDef getFECHACADUANT() {
		return moList.getFields().get(JTTIPOSINSPECCION.lPosiFECHACADUANT);				
    }
	public static String getFECHACADUANTNombre() {
		return JTTIPOSINSPECCION.masNombres[JTTIPOSINSPECCION.lPosiFECHACADUANT];				
    }
	
	public JFieldDef getESVUI() {
		return moList.getFields().get(JTTIPOSINSPECCION.lPosiESVUI);				
   }
	
	public static String getESVUINombre() {
		return JTTIPOSINSPECCION.masNombres[JTTIPOSINSPECCION.lPosiESVUI];				
	}
	
	public JFieldDef getTIPOTRAFICO() {
		return moList.getFields().get(JTTIPOSINSPECCION.lPosiTIPOTRAFICO);				
   }
	public static String getTIPOTRAFICONombre() {
			return JTTIPOSINSPECCION.masNombres[JTTIPOSINSPECCION.lPosiTIPOTRAFICO];				
   }

	public JFieldDef getESSOLORUIDOSN() {
		return moList.getFields().get(JTTIPOSINSPECCION.lPosiESSOLORUIDOSN);				
	}
  public static String getESSOLORUIDOSNNombre() {
		return JTTIPOSINSPECCION.masNombres[JTTIPOSINSPECCION.lPosiESSOLORUIDOSN];				
	}

  public JFieldDef getTIENERUIDOSN() {
	return moList.getFields().get(JTTIPOSINSPECCION.lPosiTIENERUIDOSN);				
  }
  public static String getTIENERUIDOSNNombre() {
		return JTTIPOSINSPECCION.masNombres[JTTIPOSINSPECCION.lPosiTIENERUIDOSN];				
  }
  
  public JFieldDef getIMPRIMIRMATRICULASN() {
		return moList.getFields().get(JTTIPOSINSPECCION.lPosiIMPRIMIRMATRICULASN);				
	}
	public static String getIMPRIMIRMATRICULASNNombre() {
		return JTTIPOSINSPECCION.masNombres[JTTIPOSINSPECCION.lPosiIMPRIMIRMATRICULASN];				
	}
	
	public JFieldDef getCODVALENCIA() {
		return moList.getFields().get(JTTIPOSINSPECCION.lPosiCODVALENCIA);				
	}
	public static String getCODVALENCIANombre() {
			return JTTIPOSINSPECCION.masNombres[JTTIPOSINSPECCION.lPosiCODVALENCIA];				
	}

	public JFieldDef getIMPRIMIRFECHACADU() {
		return moList.getFields().get(JTTIPOSINSPECCION.lPosiIMPRIMIRFECHACADU);				
	}
	public static String getIMPRIMIRFECHACADUNombre() {
		return JTTIPOSINSPECCION.masNombres[JTTIPOSINSPECCION.lPosiIMPRIMIRFECHACADU];				
	}

	public JFieldDef getTIPOPERIOR() {
		return moList.getFields().get(JTTIPOSINSPECCION.lPosiTIPOPERIOR);				
	}
	public static String getTIPOPERIORNombre() {
		return JTTIPOSINSPECCION.masNombres[JTTIPOSINSPECCION.lPosiTIPOPERIOR];				
	}

	public JFieldDef getCODIGOREFORMA() {
		return moList.getFields().get(JTTIPOSINSPECCION.lPosiCODIGOREFORMA);				
	}
	public static String getCODIGOREFORMANombre() {
		return JTTIPOSINSPECCION.masNombres[JTTIPOSINSPECCION.lPosiCODIGOREFORMA];				
	}

	public JFieldDef getSINTRAZABILIDADSN() {
		return moList.getFields().get(JTTIPOSINSPECCION.lPosiSINTRAZABILIDADSN);				
	}
	public static String getSINTRAZABILIDADSNNombre() {
		return JTTIPOSINSPECCION.masNombres[JTTIPOSINSPECCION.lPosiSINTRAZABILIDADSN];				
	}

	public JFieldDef getSOLOTIPOSDEFECTOSPROPIOSN() {
		return moList.getFields().get(JTTIPOSINSPECCION.lPosiSOLOTIPOSDEFECTOSPROPIOSN);				
	}
	public static String getSOLOTIPOSDEFECTOSPROPIOSNNombre() {
		return JTTIPOSINSPECCION.masNombres[JTTIPOSINSPECCION.lPosiSOLOTIPOSDEFECTOSPROPIOSN];				
	}

	public JFieldDef getPUNTOSREGALOINSPECCION() {
		return moList.getFields().get(JTTIPOSINSPECCION.lPosiPUNTOSREGALOINSPECCION);				
	}
	public static String getPUNTOSREGALOINSPECCIONNombre() {
		return JTTIPOSINSPECCION.masNombres[JTTIPOSINSPECCION.lPosiPUNTOSREGALOINSPECCION];				
	}

	public JFieldDef getDESHABILITADOSN() {
		return moList.getFields().get(JTTIPOSINSPECCION.lPosiDESHABILITADOSN);				
	}
	public static String getDESHABILITADOSNNombre() {
		return JTTIPOSINSPECCION.masNombres[JTTIPOSINSPECCION.lPosiDESHABILITADOSN];				
	}

	/**
	 * Builds a query on "TIPOS INSPECCIÓN" that adds every column of masNombres in array order,
	 * each qualified with the table name. The 17 selected columns therefore line up with the lPosi
	 * positions. It is static and touches no list or server.
	 */
	public static JSelect getSelectStatico() {
		JSelect loSelect = new JSelect(JTTIPOSINSPECCION.msCTabla);
		// The loop bound comes from the name array itself, so the select's column list always
		// matches masNombres entry for entry.
		for (int i=0; i<masNombres.length; i++) {
			loSelect.addCampo(JTTIPOSINSPECCION.msCTabla,masNombres[i]);
		}		
	    
	    return loSelect;
	}

}

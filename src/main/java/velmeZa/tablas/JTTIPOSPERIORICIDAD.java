/*
 * Describes the "TIPOS PERIORICIDAD" table with parallel arrays: one key column, five repeated
 * groups of three columns, and a description. The static arrays feed a JListDatos built in the
 * constructor. Instance getters read field definitions from it by position, and static Nombre
 * getters read names from masNombres. getSelectStatico selects every column in array order.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/** Clase que contiene la definición de la lista TIPOS PERIORICIDAD de la base datos. */

public class JTTIPOSPERIORICIDAD extends JSTabla {

	private static final long serialVersionUID = 1L;

	/**
	 * Position 0 is the key, and after it the groups advance in steps of three. Group k has its
	 * ANTIGUEDAD at 1+3k, its PLAZO at 2+3k and its FMATRICULACION at 3+3k. For k = 2 that gives
	 * 7, 8 and 9; for k = 4 it gives 13, 14 and 15. DESCRIPCION closes the row at 16.
	 */
	public static final int lPosiTIPOPERIOR                  = 0;
	public static final int lPosiANTIGUEDAD0ANOS             = 1;
	public static final int lPosiPLAZO0MESES                 = 2;
	public static final int lPosiFMATRICULACION0             = 3;
	public static final int lPosiANTIGUEDAD1ANOS             = 4;
	public static final int lPosiPLAZO1MESES                 = 5;
	public static final int lPosiFMATRICULACION1             = 6;
	public static final int lPosiANTIGUEDAD2ANOS             = 7;
	public static final int lPosiPLAZO2MESES                 = 8;
	public static final int lPosiFMATRICULACION2             = 9;
	public static final int lPosiANTIGUEDAD3ANOS             = 10;
	public static final int lPosiPLAZO3MESES                 = 11;
	public static final int lPosiFMATRICULACION3             = 12;
	public static final int lPosiANTIGUEDAD4ANOS             = 13;
	public static final int lPosiPLAZO4MESES                 = 14;
	public static final int lPosiFMATRICULACION4             = 15;
	public static final int lPosiDESCRIPCION                 = 16;
	
	public static final String   msCTabla          = "TIPOS PERIORICIDAD";
	/**
	 * Counts the 17 entries per array: one key, five groups of three and one description, so 1 +
	 * 15 + 1.
	 */
	public static final int      mclNumeroCampos   = 17;
	/**
	 * The names contain spaces, parentheses, accents and question marks, so they differ from the
	 * constants. Position 0 is "TIPO PERIOR" and position 3 is "¿FMATRICULACIÓN0?". Code that
	 * matches columns by name must use these strings, not the identifiers.
	 */
	public static final String[] masNombres        = { 
		                                                "TIPO PERIOR"        , "ANTIGUEDAD0(AÑOS)"   , "PLAZO0(MESES)"
		                                              , "¿FMATRICULACIÓN0?"  , "ANTIGUEDAD1(AÑOS)"   , "PLAZO1(MESES)"
		                                              , "¿FMATRICULACIÓN1?"  , "ANTIGUEDAD2(AÑOS)"   , "PLAZO2(MESES)"
		                                              , "¿FMATRICULACIÓN2?"  , "ANTIGUEDAD3(AÑOS)"   , "PLAZO3(MESES)"
		                                              , "¿FMATRICULACIÓN3?"  , "ANTIGUEDAD4(AÑOS)"   , "PLAZO4(MESES)"
		                                              , "¿FMATRICULACIÓN4?"  , "DESCRIPCIÓN"                       };
	
	/**
	 * Each group repeats the same three type codes, 4, 1 and 3, in its three slots. The key at 0
	 * and the description at 16 both use 0.
	 */
	public static final int[]      malTipos        = { 
		                                                 0                      , 4                     , 1
		                                               , 3                      , 4                     , 1
		                                               , 3                      , 4                     , 1
		                                               , 3                      , 4                     , 1
		                                               , 3                      , 4                     , 1
		                                               , 3                      , 0                          };
	
	/**
	 * Sizes repeat per group as 53, 10 and 1, and the last entry, for DESCRIPCIÓN, is far larger
	 * than any other here. The key at 0 takes type 0 and size 1, the same pair that TIPOPERIOR has
	 * in JTTIPOSINSPECCION.
	 */
	public static final int[]      malTamanos      = { 
		                                                 1                      , 53                    , 10
		                                               , 1                      , 53                    , 10
		                                               , 1                      , 53                    , 10
		                                               , 1                      , 53                    , 10
		                                               , 1                      , 53                    , 10
		                                               , 1                      , 1073741823                 };
	//Tamaño es el número de caracteres máximos del campo.
	//Para los números es la cantidad de números que puede tener.
	//Para las fechas no importa y se pone 1 por defecto.
	public static final int[]      malCamposPrincipales = { 
		                                                 JTTIPOSPERIORICIDAD.lPosiTIPOPERIOR
		                                              };
	
	/**
	 * Hands the arrays and the server to a new JListDatos, then subscribes this object to it. The
	 * listener call depends on moList being assigned first.
	 */
	public JTTIPOSPERIORICIDAD(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos(poServidorDatos, JTTIPOSPERIORICIDAD.msCTabla, JTTIPOSPERIORICIDAD.masNombres, JTTIPOSPERIORICIDAD.malTipos, JTTIPOSPERIORICIDAD.malCamposPrincipales, JTTIPOSPERIORICIDAD.malTamanos);		
	    
		moList.addListener(this);
		
	}

	/**
	 * Builds the same definition with a null server.
	 */
	public JTTIPOSPERIORICIDAD() {
		this(null);
	}
	
	/**
	 * Reads position 0, whose stored column name is "TIPO PERIOR" with a space, as
	 * getTIPOPERIORNombre returns.
	 */
	public JFieldDef getTIPOPERIOR() {
		return moList.getFields().get(JTTIPOSPERIORICIDAD.lPosiTIPOPERIOR);				
    }
	public static String getTIPOPERIORNombre() {
		return JTTIPOSPERIORICIDAD.masNombres[JTTIPOSPERIORICIDAD.lPosiTIPOPERIOR];				
    }
	
	/**
	 * Group 0 starts here. This group and the four after it each expose three getter pairs, whose
	 * positions follow the 1+3k, 2+3k, 3+3k rule.
	 */
	public JFieldDef getANTIGUEDAD0ANOS() {
		return moList.getFields().get(JTTIPOSPERIORICIDAD.lPosiANTIGUEDAD0ANOS);				
    }
	public static String getANTIGUEDAD0ANOSNombre() {
		return JTTIPOSPERIORICIDAD.masNombres[JTTIPOSPERIORICIDAD.lPosiANTIGUEDAD0ANOS];				
    }

	public JFieldDef getPLAZO0MESES() {
		return moList.getFields().get(JTTIPOSPERIORICIDAD.lPosiPLAZO0MESES);				
    }
	public static String getPLAZO0MESESNombre() {
		return JTTIPOSPERIORICIDAD.masNombres[JTTIPOSPERIORICIDAD.lPosiPLAZO0MESES];				
    }

	public JFieldDef getFMATRICULACION0() {
		return moList.getFields().get(JTTIPOSPERIORICIDAD.lPosiFMATRICULACION0);				
    }
	/**
	 * Returns masNombres[3], "¿FMATRICULACIÓN0?", question marks included.
	 */
	public static String getFMATRICULACION0Nombre() {
		return JTTIPOSPERIORICIDAD.masNombres[JTTIPOSPERIORICIDAD.lPosiFMATRICULACION0];				
    }
	
	public JFieldDef getANTIGUEDAD1ANOS() {
		return moList.getFields().get(JTTIPOSPERIORICIDAD.lPosiANTIGUEDAD1ANOS);				
    }
	public static String getANTIGUEDAD1ANOSNombre() {
		return JTTIPOSPERIORICIDAD.masNombres[JTTIPOSPERIORICIDAD.lPosiANTIGUEDAD1ANOS];				
    }

	public JFieldDef getPLAZO1MESES() {
		return moList.getFields().get(JTTIPOSPERIORICIDAD.lPosiPLAZO1MESES);				
    }
	public static String getPLAZO1MESESNombre() {
		return JTTIPOSPERIORICIDAD.masNombres[JTTIPOSPERIORICIDAD.lPosiPLAZO1MESES];				
    }

	public JFieldDef getFMATRICULACION1() {
		return moList.getFields().get(JTTIPOSPERIORICIDAD.lPosiFMATRICULACION1);				
    }
	public static String getFMATRICULACION1Nombre() {
		return JTTIPOSPERIORICIDAD.masNombres[JTTIPOSPERIORICIDAD.lPosiFMATRICULACION1];				
    }

	public JFieldDef getANTIGUEDAD2ANOS() {
		return moList.getFields().get(JTTIPOSPERIORICIDAD.lPosiANTIGUEDAD2ANOS);				
    }
	public static String getANTIGUEDAD2ANOSNombre() {
		return JTTIPOSPERIORICIDAD.masNombres[JTTIPOSPERIORICIDAD.lPosiANTIGUEDAD2ANOS];				
    }

	public JFieldDef getPLAZO2MESES() {
		return moList.getFields().get(JTTIPOSPERIORICIDAD.lPosiPLAZO2MESES);				
    }
	public static String getPLAZO2MESESNombre() {
		return JTTIPOSPERIORICIDAD.masNombres[JTTIPOSPERIORICIDAD.lPosiPLAZO2MESES];				
    }

	public JFieldDef getFMATRICULACION2() {
		return moList.getFields().get(JTTIPOSPERIORICIDAD.lPosiFMATRICULACION2);				
    }
	public static String getFMATRICULACION2Nombre() {
		return JTTIPOSPERIORICIDAD.masNombres[JTTIPOSPERIORICIDAD.lPosiFMATRICULACION2];				
    }
	public JFieldDef getANTIGUEDAD3ANOS() {
		return moList.getFields().get(JTTIPOSPERIORICIDAD.lPosiANTIGUEDAD3ANOS);				
    }
	public static String getANTIGUEDAD3ANOSNombre() {
		return JTTIPOSPERIORICIDAD.masNombres[JTTIPOSPERIORICIDAD.lPosiANTIGUEDAD3ANOS];				
    }

	public JFieldDef getPLAZO3MESES() {
		return moList.getFields().get(JTTIPOSPERIORICIDAD.lPosiPLAZO3MESES);				
    }
	public static String getPLAZO3MESESNombre() {
		return JTTIPOSPERIORICIDAD.masNombres[JTTIPOSPERIORICIDAD.lPosiPLAZO3MESES];				
    }

	public JFieldDef getFMATRICULACION3() {
		return moList.getFields().get(JTTIPOSPERIORICIDAD.lPosiFMATRICULACION3);				
    }
	public static String getFMATRICULACION3Nombre() {
		return JTTIPOSPERIORICIDAD.masNombres[JTTIPOSPERIORICIDAD.lPosiFMATRICULACION3];				
    }

	public JFieldDef getANTIGUEDAD4ANOS() {
		return moList.getFields().get(JTTIPOSPERIORICIDAD.lPosiANTIGUEDAD4ANOS);				
    }
	public static String getANTIGUEDAD4ANOSNombre() {
		return JTTIPOSPERIORICIDAD.masNombres[JTTIPOSPERIORICIDAD.lPosiANTIGUEDAD4ANOS];				
    }

	public JFieldDef getPLAZO4MESES() {
		return moList.getFields().get(JTTIPOSPERIORICIDAD.lPosiPLAZO4MESES);				
    }
	public static String getPLAZO4MESESNombre() {
		return JTTIPOSPERIORICIDAD.masNombres[JTTIPOSPERIORICIDAD.lPosiPLAZO4MESES];				
    }

	/**
	 * This is the last group, k = 4, so FMATRICULACION4 sits at 3 + 3·4 = 15.
	 */
	public JFieldDef getFMATRICULACION4() {
		return moList.getFields().get(JTTIPOSPERIORICIDAD.lPosiFMATRICULACION4);				
    }
	public static String getFMATRICULACION4Nombre() {
		return JTTIPOSPERIORICIDAD.masNombres[JTTIPOSPERIORICIDAD.lPosiFMATRICULACION4];				
    }

	/**
	 * DESCRIPCION at 16 takes the final slot, right after the five groups fill positions 1 to 15.
	 */
	public JFieldDef getDESCRIPCION() {
		return moList.getFields().get(JTTIPOSPERIORICIDAD.lPosiDESCRIPCION);				
    }
	public static String getDESCRIPCIONNombre() {
		return JTTIPOSPERIORICIDAD.masNombres[JTTIPOSPERIORICIDAD.lPosiDESCRIPCION];				
    }

	/**
	 * Adds all 17 names to a query on "TIPOS PERIORICIDAD" in array order, each tied to the table
	 * name, so result columns follow the lPosi positions. The names are passed exactly as stored,
	 * spaces and symbols included.
	 */
	public static JSelect getSelectStatico() {
		JSelect loSelect = new JSelect(JTTIPOSPERIORICIDAD.msCTabla);
		for (int i=0; i<masNombres.length; i++) {
			loSelect.addCampo(JTTIPOSPERIORICIDAD.msCTabla,masNombres[i]);
		}		
	    
	    return loSelect;
	}

}

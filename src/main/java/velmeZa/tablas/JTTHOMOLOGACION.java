/*
 * Describes the "THOMOLOGACIÓN" table through three parallel static arrays of 17 column names,
 * type codes and sizes, indexed by the lPosi constants. The constructor passes all of these arrays
 * to a JListDatos bound to the given server and registers the table as its listener. Instance
 * getters return a column's definition from that list by position. The static Nombre getters and
 * getSelectStatico read masNombres directly, so they need no instance.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTTHOMOLOGACION extends JSTabla {
	private static final long serialVersionUID = 1L;

	/**
	 * Positions are fixed literals that must match the index of the same column in masNombres,
	 * malTipos and malTamanos. Adding a column means appending to all three arrays and raising
	 * mclNumeroCampos.
	 */
	public static final int lPosiCODIGOHOMOLOGACION= 0;
	public static final int lPosiHOMOLOGACION		= 1;
	public static final int lPosiMARCA				= 2;
	public static final int lPosiMODELO				= 3;
	public static final int lPosiRUIDODB			= 4;
	public static final int lPosiRUIDORPM			= 5;
	public static final int lPosiOTROS				= 6;
	public static final int lPosiPARTEFIJAVIN		= 7;
	public static final int lPosiEXTENSION			= 8;
	public static final int lPosiVARIANTE			= 9;
	public static final int lPosiTIPO				= 10;
	public static final int lPosiTIPOREGISTRO		= 11;
	public static final int lPosiMOTOR				= 12;
	public static final int lPosiNUMEROMOTOR		= 13;
	public static final int lPosiMARCAMOTOR			= 14;
	public static final int lPosiTIPOMOTOR			= 15;
	public static final int lPosiIDHOMEXT			= 16;
				
	/**
	 * The table name holds a non-ASCII character, as does masNombres[1], and both are passed as
	 * they stand to the list and to every select built here.
	 */
	public static final String msCTabla = "THOMOLOGACIÓN";
	/**
	 * Kept by hand equal to the length of each of the three arrays below; nothing derives or
	 * checks it.
	 */
	public static final int mclNumeroCampos =17;	
	/**
	 * Database names don't always match the constant names: position 1 is "HOMOLOGACIÓN" and
	 * position 11 is "TIPO_REGISTRO". Callers should take names from the Nombre getters rather
	 * than spelling them from the constants.
	 */
	public static final String masNombres[] = {"CODIGOHOMOLOGACION",						
												"HOMOLOGACIÓN",
												"MARCA",
												"MODELO",
												"RUIDODB",
												"RUIDORPM",
												"OTROS",
												"PARTEFIJAVIN",
												"EXTENSION",
												"VARIANTE",
												"TIPO",
												"TIPO_REGISTRO",
												"MOTOR",
												"NUMEROMOTOR",
												"MARCAMOTOR",
												"TIPOMOTOR",
												"IDHOMEXT"
												
												};
	/**
	 * The comma after the last element is legal and adds no entry, so the array still has 17
	 * items.
	 */
	public static final int malTipos[] = {	1,		//CODIGOHOMOLOGACION
											0,		//HOMOLOGACIÓN
											0,		//MARCA 														
											0,		//MODELO	 													
											4,			//RUIDODB
											4,			//RUIDORPM
											0,		//OTROS 														
											0,		//PARTEFIJAVIN 														
											0,		//EXTENSION 														
											0,		//VARIANTE	 													
											0,		//TIPO														
											1,		//TIPO_REGISTRO
											0,		//MOTOR														
											0,		//NUMEROMOTOR														
											0,		//MARCAMOTOR														
											0,		//TIPOMOTOR														
											0,		//IDHOMEXT														
											};
	public static final int malTamanos[] = {10,			//CODIGOHOMOLOGACION				 
											30,			//HOMOLOGACIÓN
											80,			//MARCA 														
											80,			//MODELO	 													
											53,			//RUIDODB
											53,			//RUIDORPM
											80,			//OTROS 														
											80,		//PARTEFIJAVIN 														
											80,		//EXTENSION 														
											80,		//VARIANTE	 													
											80,		//TIPO														
											5,		//TIPO_REGISTRO
											20,		//MOTOR														
											80,		//NUMEROMOTOR														
											80,		//MARCAMOTOR														
											80,		//TIPOMOTOR														
											8,		//IDHOMEXT														
											};
	/**
	 * Only CODIGOHOMOLOGACION, at position 0, is listed as a main field.
	 */
	public static final int malCamposPrincipales[] = {lPosiCODIGOHOMOLOGACION};

 

	public JTTHOMOLOGACION(IServerServidorDatos poServidorDatos){
		// The arrays are public and their elements can be written, so whatever they hold when this
		// runs is what the list is built from.
		moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
		moList.addListener(this);
	}
	
	/**
	 * Builds a table not bound to any server by passing null on to the list.
	 */
	public JTTHOMOLOGACION(){
		this(null);
	}

	/**
	 * Relies on the list creating its fields in masNombres order, so index 0 here is
	 * CODIGOHOMOLOGACION.
	 */
	public JFieldDef getCODIGOHOMOLOGACION(){
		return ((JFieldDef) moList.getFields().get(lPosiCODIGOHOMOLOGACION));
	}

	public static String getCODIGOHOMOLOGACIONNombre(){
		return(masNombres[lPosiCODIGOHOMOLOGACION]);
	}

	public JFieldDef getHOMOLOGACION(){
		return ((JFieldDef) moList.getFields().get(lPosiHOMOLOGACION));
	}

	/**
	 * Returns "HOMOLOGACIÓN" with its accent, not the constant's spelling.
	 */
	public static String getHOMOLOGACIONNombre(){
		return(masNombres[lPosiHOMOLOGACION]);
	}

	public JFieldDef getMARCA(){
		return ((JFieldDef) moList.getFields().get(lPosiMARCA));
	}

	public static String getMARCANombre(){
		return(masNombres[lPosiMARCA]);
	}

	public JFieldDef getMODELO(){
		return ((JFieldDef) moList.getFields().get(lPosiMODELO));
	}

	public static String getMODELONombre(){
		return(masNombres[lPosiMODELO]);
	}

	public JFieldDef getRUIDODB(){
		return ((JFieldDef) moList.getFields().get(lPosiRUIDODB));
	}

	public static String getRUIDODBNombre(){
		return(masNombres[lPosiRUIDODB]);
	}

	public JFieldDef getRUIDORPM(){
		return ((JFieldDef) moList.getFields().get(lPosiRUIDORPM));
	}

	public static String getRUIDORPMNombre(){
		return(masNombres[lPosiRUIDORPM]);
	}

	public JFieldDef getOTROS(){
		return ((JFieldDef) moList.getFields().get(lPosiOTROS));
	}

	public static String getOTROSNombre(){
		return(masNombres[lPosiOTROS]);
	}

	public JFieldDef getPARTEFIJAVIN(){
		return ((JFieldDef) moList.getFields().get(lPosiPARTEFIJAVIN));
	}

	public static String getPARTEFIJAVINNombre(){
		return(masNombres[lPosiPARTEFIJAVIN]);
	}

	public JFieldDef getEXTENSION(){
		return ((JFieldDef) moList.getFields().get(lPosiEXTENSION));
	}

	public static String getEXTENSIONNombre(){
		return(masNombres[lPosiEXTENSION]);
	}

	public JFieldDef getVARIANTE(){
		return ((JFieldDef) moList.getFields().get(lPosiVARIANTE));
	}

	public static String getVARIANTENombre(){
		return(masNombres[lPosiVARIANTE]);
	}

	public JFieldDef getTIPO(){
		return ((JFieldDef) moList.getFields().get(lPosiTIPO));
	}

	public static String getTIPONombre(){
		return(masNombres[lPosiTIPO]);
	}

	public JFieldDef getTIPOREGISTRO(){
		return ((JFieldDef) moList.getFields().get(lPosiTIPOREGISTRO));
	}

	/**
	 * Returns "TIPO_REGISTRO", with an underscore that the constant and getter names lack.
	 */
	public static String getTIPOREGISTRONombre(){
		return(masNombres[lPosiTIPOREGISTRO]);
	}

	public JFieldDef getMOTOR(){
		return ((JFieldDef) moList.getFields().get(lPosiMOTOR));
	}

	public static String getMOTORNombre(){
		return(masNombres[lPosiMOTOR]);
	}

	public JFieldDef getNUMEROMOTOR(){
		return ((JFieldDef) moList.getFields().get(lPosiNUMEROMOTOR));
	}

	public static String getNUMEROMOTORNombre(){
		return(masNombres[lPosiNUMEROMOTOR]);
	}

	public JFieldDef getMARCAMOTOR(){
		return ((JFieldDef) moList.getFields().get(lPosiMARCAMOTOR));
	}

	public static String getMARCAMOTORNombre(){
		return(masNombres[lPosiMARCAMOTOR]);
	}

	public JFieldDef getTIPOMOTOR(){
		return ((JFieldDef) moList.getFields().get(lPosiTIPOMOTOR));
	}

	public static String getTIPOMOTORNombre(){
		return(masNombres[lPosiTIPOMOTOR]);
	}

	/**
	 * The last column, at position 16.
	 */
	public JFieldDef getIDHOMEXT(){
		return ((JFieldDef) moList.getFields().get(lPosiIDHOMEXT));
	}

	public static String getIDHOMEXTNombre(){
		return(masNombres[lPosiIDHOMEXT]);
	}


	/**
	 * Adds all 17 names to a new select in array order, each qualified with the table name. The
	 * loop follows masNombres.length rather than mclNumeroCampos.
	 */
	public static JSelect getSelectStatico(){;
		JSelect loSelect=new JSelect(msCTabla);
		for(int i=0;i<masNombres.length;i++){
			loSelect.addCampo(msCTabla, masNombres[i]);
		}
		return loSelect;
	}
}

/*
 * Describes the 23-column RTARJETAINSPECCION table for the ListDatos layer. The position
 * constants, the name array and the type-code and size arrays are parallel, so index i in each
 * refers to the same column. The constructor passes all of them to a new JListDatos held in
 * moList. Instance getters return the JFieldDef at a position from that list. The static ...Nombre
 * methods and getSelectStatico read only masNombres and work without an instance or server.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTRTARJETAINSPECCION extends JSTabla {
	private static final long serialVersionUID = 1L;

	//Campos...
	public final static int lPosiCODIGOTARJETA = 0;
	public final static int lPosiANOEXP = 1;
	public final static int lPosiCODIGOEXPEDIENTE = 2;
	public final static int lPosiCODIGOTIPOTARJETA = 3;
	public final static int lPosiMATRICULA = 4;
	public final static int lPosiCODIGOMATRICULA = 5;
	public final static int lPosiBASTIDOR = 6;
	public final static int lPosiCLASIFCONSTRUC = 7;
	public final static int lPosiCLASIFUTIL = 8;
	public final static int lPosiCODIGOHOMOLOGACION = 9;
	public final static int lPosiFECHA = 10;
	public final static int lPosiFECHACADU = 11;
	public final static int lPosiOBSERVACIONES = 12;
	public final static int lPosiCODESTACION = 13;
	/**
	 * The name stored at this position in masNombres is the lowercase "codigousuario", unlike
	 * every other entry.
	 */
	public final static int lPosiCODIGOUSUARIO = 14;
	
	/**
	 * Positions 15 to 22 continue the same numbering, and each must keep its place in masNombres,
	 * malTipos and malTamanos.
	 */
	public final static int lPosiFECHAFIRMA = 15;
	public final static int lPosiNSERIEFICHA = 16;
	public final static int lPosiHOMOLOGACION = 17;
	public final static int lPosiMARCA = 18;
	public final static int lPosiMODELO = 19;
	public final static int lPosiOBSERVACIONES2 = 20;
	public final static int lPosiOBSERVACIONES3 = 21;
	public final static int lPosiCLIENTE = 22;

	public final static String msCTabla = "RTARJETAINSPECCION";
	/**
	 * This count equals the length of each column array. A new column needs a position constant, a
	 * name, a type code and a size, all added at the same index.
	 */
	public final static int mclNumeroCampos = 23;
	public final static String masNombres[] = { "CODIGOTARJETA","ANOEXP","CODIGOEXPEDIENTE","CODIGOTIPOTARJETA","MATRICULA","CODIGOMATRICULA","BASTIDOR","CLASIFCONSTRUC","CLASIFUTIL","CODIGOHOMOLOGACION","FECHA","FECHACADU","OBSERVACIONES","CODESTACION","codigousuario","FECHAFIRMA","NSERIEFICHA","HOMOLOGACION","MARCA","MODELO","OBSERVACIONES2","OBSERVACIONES3","CLIENTE" };

	/**
	 * The line breaks group the codes only for layout, so read them by index. For example, FECHA
	 * at position 10 has code 2, as do FECHACADU (11) and FECHAFIRMA (15).
	 */
	public final static int malTipos[] = { 1,1,1,1,0, 1,
									0,1,1,1,2, 2,
									0,0,1,	2,									
									0, 0, 0, 0, 									
									0, 0, 0									
	};

	/**
	 * Sizes run by index. The three FECHA columns share 23, CODESTACION at 13 has 4, and CLIENTE
	 * at 22 has 255. OBSERVACIONES, OBSERVACIONES2 and OBSERVACIONES3 (12, 20, 21) share the
	 * largest value.
	 */
	public final static int malTamanos[] = { 10,   10,  10,  10,  10,  10,  50,   10,  10,  10, 23, 23,   1073741823,   4, 10, 23,    50,  50,  50,  50, 		1073741823, 1073741823,  255
	};

	public final static int malCamposPrincipales[] = { 0 };

	public JTRTARJETAINSPECCION(IServerServidorDatos poServidorDatos) {
		// Builds the list from the static arrays, then registers this table as its listener. Every
		// getter relies on the moList assigned here.
		moList = new JListDatos( poServidorDatos , msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos );
		moList.addListener( this );
	}

	public JTRTARJETAINSPECCION() {
		// The no-argument form runs through the same constructor with a null server, so the column
		// setup lives in one place.
		this( (IServerServidorDatos) null );
	}

	public JFieldDef getCODIGOTARJETA() {
		// Each getter indexes the list's field collection with its lPosi constant. This one reads
		// position 0, the only entry in malCamposPrincipales.
		return ( (JFieldDef) moList.getFields().get(lPosiCODIGOTARJETA) );
	}
	static public String getCODIGOTARJETANombre() {
		return ( masNombres[lPosiCODIGOTARJETA] );
	}

	public JFieldDef getANOEXP() {
		return ( (JFieldDef) moList.getFields().get(lPosiANOEXP) );
	}
	static public String getANOEXPNombre() {
		return ( masNombres[lPosiANOEXP] );
	}

	public JFieldDef getCODIGOEXPEDIENTE() {
		return ( (JFieldDef) moList.getFields().get(lPosiCODIGOEXPEDIENTE) );
	}
	static public String getCODIGOEXPEDIENTENombre() {
		return ( masNombres[lPosiCODIGOEXPEDIENTE] );
	}

	public JFieldDef getCODIGOTIPOTARJETA() {
		return ( (JFieldDef) moList.getFields().get(lPosiCODIGOTIPOTARJETA) );
	}
	static public String getCODIGOTIPOTARJETANombre() {
		return ( masNombres[lPosiCODIGOTIPOTARJETA] );
	}

	public JFieldDef getMATRICULA() {
		return ( (JFieldDef) moList.getFields().get(lPosiMATRICULA) );
	}
	static public String getMATRICULANombre() {
		return ( masNombres[lPosiMATRICULA] );
	}

	public JFieldDef getCODIGOMATRICULA() {
		return ( (JFieldDef) moList.getFields().get(lPosiCODIGOMATRICULA) );
	}
	static public String getCODIGOMATRICULANombre() {
		return ( masNombres[lPosiCODIGOMATRICULA] );
	}

	public JFieldDef getBASTIDOR() {
		return ( (JFieldDef) moList.getFields().get(lPosiBASTIDOR) );
	}
	static public String getBASTIDORNombre() {
		return ( masNombres[lPosiBASTIDOR] );
	}

	public JFieldDef getCLASIFCONSTRUC() {
		return ( (JFieldDef) moList.getFields().get(lPosiCLASIFCONSTRUC) );
	}
	static public String getCLASIFCONSTRUCNombre() {
		return ( masNombres[lPosiCLASIFCONSTRUC] );
	}

	public JFieldDef getCLASIFUTIL() {
		return ( (JFieldDef) moList.getFields().get(lPosiCLASIFUTIL) );
	}
	static public String getCLASIFUTILNombre() {
		return ( masNombres[lPosiCLASIFUTIL] );
	}

	public JFieldDef getCODIGOHOMOLOGACION() {
		return ( (JFieldDef) moList.getFields().get(lPosiCODIGOHOMOLOGACION) );
	}
	static public String getCODIGOHOMOLOGACIONNombre() {
		return ( masNombres[lPosiCODIGOHOMOLOGACION] );
	}

	public JFieldDef getFECHA() {
		// Worked example: lPosiFECHA is 10, so this returns field 10. getFECHANombre returns
		// masNombres[10], which is "FECHA", and the matching type code is 2 and size 23.
		return ( (JFieldDef) moList.getFields().get(lPosiFECHA) );
	}
	static public String getFECHANombre() {
		return ( masNombres[lPosiFECHA] );
	}

	public JFieldDef getFECHACADU() {
		return ( (JFieldDef) moList.getFields().get(lPosiFECHACADU) );
	}
	static public String getFECHACADUNombre() {
		return ( masNombres[lPosiFECHACADU] );
	}

	public JFieldDef getOBSERVACIONES() {
		return ( (JFieldDef) moList.getFields().get(lPosiOBSERVACIONES) );
	}
	static public String getOBSERVACIONESNombre() {
		return ( masNombres[lPosiOBSERVACIONES] );
	}
	
	public JFieldDef getCODESTACION() {
		return ( (JFieldDef) moList.getFields().get(lPosiCODESTACION) );
	}
	static public String getCODESTACIONNombre() {
		return ( masNombres[lPosiCODESTACION] );
	}

	public JFieldDef getCODIGOUSUARIO() {
		return ( (JFieldDef) moList.getFields().get(lPosiCODIGOUSUARIO) );
	}
	/**
	 * Returns the name exactly as stored, "codigousuario", so callers that match columns by name
	 * get the lowercase spelling.
	 */
	static public String getCODIGOUSUARIONombre() {
		return ( masNombres[lPosiCODIGOUSUARIO] );
	}

	public JFieldDef getFECHAFIRMA() {
		return ( (JFieldDef) moList.getFields().get(lPosiFECHAFIRMA) );
	}
	static public String getFECHAFIRMANombre() {
		return ( masNombres[lPosiFECHAFIRMA] );
	}

	public JFieldDef getNSERIEFICHA() {
		return ( (JFieldDef) moList.getFields().get(lPosiNSERIEFICHA) );
	}
	static public String getNSERIEFICHANombre() {
		return ( masNombres[lPosiNSERIEFICHA] );
	}

	public JFieldDef getHOMOLOGACION() {
		return ( (JFieldDef) moList.getFields().get(lPosiHOMOLOGACION) );
	}
	static public String getHOMOLOGACIONNombre() {
		return ( masNombres[lPosiHOMOLOGACION] );
	}
	
	public JFieldDef getMARCA() {
		return ( (JFieldDef) moList.getFields().get(lPosiMARCA) );
	}
	static public String getMARCANombre() {
		return ( masNombres[lPosiMARCA] );
	}
	
	public JFieldDef getMODELO() {
		return ( (JFieldDef) moList.getFields().get(lPosiMODELO) );
	}
	static public String getMODELONombre() {
		return ( masNombres[lPosiMODELO] );
	}

	public JFieldDef getOBSERVACIONES2() {
		return ( (JFieldDef) moList.getFields().get(lPosiOBSERVACIONES2) );
	}
	static public String getOBSERVACIONES2Nombre() {
		return ( masNombres[lPosiOBSERVACIONES2] );
	}

	public JFieldDef getOBSERVACIONES3() {
		return ( (JFieldDef) moList.getFields().get(lPosiOBSERVACIONES3) );
	}
	static public String getOBSERVACIONES3Nombre() {
		return ( masNombres[lPosiOBSERVACIONES3] );
	}

	public JFieldDef getCLIENTE() {
		return ( (JFieldDef) moList.getFields().get(lPosiCLIENTE) );
	}
	static public String getCLIENTENombre() {
		return ( masNombres[lPosiCLIENTE] );
	}
	
	

	/**
	 * Adds all 23 names in masNombres order, each qualified by msCTabla. It reads only the static
	 * array, so it works before any instance or server exists.
	 */
	static public JSelect getSelectStatico() {
		JSelect loSelect;
		int i;

		loSelect = new JSelect(msCTabla);
		for ( i=0; i<masNombres.length; i++ ) {
			loSelect.addCampo(msCTabla, masNombres[i]);
		}
		return ( loSelect );
	}
	
}

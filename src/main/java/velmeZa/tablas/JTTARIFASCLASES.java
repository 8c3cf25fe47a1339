/*
 * Describes the 14-column TARIFASCLASES table for the ListDatos layer. The constructor builds a
 * JListDatos from parallel static arrays of names, type codes and sizes, with position 0 as the
 * only principal field. It then registers this table as the list's listener. Getters fetch
 * JFieldDef objects from that list by position. The static ...Nombre methods return entries of
 * masNombres, and getSelectStatico selects every named column.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTTARIFASCLASES extends JSTabla {

/*  campos tabla

	CODIGOTARIFASCLASES
	DESCRIPCION
	TASA
	MONEDA
	CANTIDAD
	IVA100
	CANTIDADMASC
	CANTIDADMACC
	CANTIDADMAD
	CANTIDADRUIDO
	TASACODIGOSC
	TASACODIGOCC
	TASACODIGORUIDO
	TASACODIGOD


*/

	private static final long serialVersionUID = 1L;

	//Campos...
	public final static int lPosiCODIGOTARIFASCLASES = 0;
	public final static int lPosiDESCRIPCION = 1;
	/**
	 * Positions follow masNombres, not the order of the block comment above: CANTIDAD is 2, IVA100
	 * is 3, TASA is 4 and MONEDA is 5.
	 */
	public final static int lPosiCANTIDAD = 2;
	public final static int lPosiIVA100 = 3;
	public final static int lPosiTASA = 4;
	public final static int lPosiMONEDA = 5;
	
	public final static int lPosiCANTIDADMASC = 6;
	public final static int lPosiCANTIDADMACC = 7;
	public final static int lPosiCANTIDADMAD= 8;
	public final static int lPosiCANTIDADRUIDO = 9;
	public final static int lPosiTASACODIGOSC = 10;
	public final static int lPosiTASACODIGOCC = 11;
	/**
	 * TASACODIGOD is 12 and TASACODIGORUIDO is 13. The getters and the arrays use these constants,
	 * not the order listed in the block comment.
	 */
	public final static int lPosiTASACODIGOD = 12;
	public final static int lPosiTASACODIGORUIDO = 13;
	
	public final static String msCTabla = "TARIFASCLASES";
	public final static int mclNumeroCampos = 14;
	/**
	 * The three lines of names form one 14-entry array. The name at index i must match the lPosi
	 * constant with value i and the type and size at index i.
	 */
	public final static String masNombres[] = { "CODIGOTARIFASCLASES","DESCRIPCION","CANTIDAD","IVA100","TASA","MONEDA",
																 "CANTIDADMASC","CANTIDADMACC","CANTIDADMAD","CANTIDADRUIDO",
																 "TASACODIGOSC","TASACODIGOCC","TASACODIGOD","TASACODIGORUIDO"};
	/**
	 * Type code 4 covers positions 2 to 4 and 6 to 9. Code 0 covers DESCRIPCION, MONEDA and the
	 * four TASACODIGO columns at 10 to 13. Only the key at position 0 uses code 1.
	 */
	public final static int malTipos[] = { 1, 0, 4, 4, 4, 0,
									4,4,4,4,
									0,0,0,0};
	/**
	 * Sizes run by index. The type-4 columns get 53, except IVA100 at position 3, which gets 24.
	 * MONEDA gets 7, DESCRIPCION gets 255 and each TASACODIGO column gets 12.
	 */
	public final static int malTamanos[] = { 10, 255, 53,   24,  53, 7, 
			53,53,53,53,
			12,12,12,12  };
	public final static int malCamposPrincipales[] = { 0 };

	public JTTARIFASCLASES(IServerServidorDatos poServidorDatos) {
		// moList is created before the listener is added, and every getter below depends on it.
		moList = new JListDatos( poServidorDatos , msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos );
		moList.addListener( this );
	}

	public JTTARIFASCLASES() {
		this( (IServerServidorDatos) null );
	}

	public JFieldDef getCODIGOTARIFASCLASES() {
		return ( (JFieldDef) moList.getFields().get(lPosiCODIGOTARIFASCLASES) );
	}
	static public String getCODIGOTARIFASCLASESNombre() {
		return ( masNombres[lPosiCODIGOTARIFASCLASES] );
	}
	
	public JFieldDef getDESCRIPCION() {
		return ( (JFieldDef) moList.getFields().get(lPosiDESCRIPCION) );
	}
	static public String getDESCRIPCIONNombre() {
		return ( masNombres[lPosiDESCRIPCION] );
	}

	public JFieldDef getCANTIDAD() {
		// Worked example: lPosiCANTIDAD is 2, so this returns field 2, whose entry in malTipos is
		// 4 and in malTamanos is 53.
		return ( (JFieldDef) moList.getFields().get(lPosiCANTIDAD) );
	}
	
	static public String getCANTIDADNombre() {
		return ( masNombres[lPosiCANTIDAD] );
	}

	public JFieldDef getIVA100() {
		return ( (JFieldDef) moList.getFields().get(lPosiIVA100) );
	}
	static public String getIVA100Nombre() {
		return ( masNombres[lPosiIVA100] );
	}

	public JFieldDef getTASA() {
		return ( (JFieldDef) moList.getFields().get(lPosiTASA) );
	}
	static public String getTASANombre() {
		return ( masNombres[lPosiTASA] );
	}

	public JFieldDef getMONEDA() {
		return ( (JFieldDef) moList.getFields().get(lPosiMONEDA) );
	}
	static public String getMONEDANombre() {
		return ( masNombres[lPosiMONEDA] );
	}
	

	public JFieldDef getCANTIDADMASC() {
		return ( (JFieldDef) moList.getFields().get(lPosiCANTIDADMASC) );
	}
	static public String getCANTIDADMASCNombre() {
		return ( masNombres[lPosiCANTIDADMASC] );
	}

	public JFieldDef getCANTIDADMACC() {
		return ( (JFieldDef) moList.getFields().get(lPosiCANTIDADMACC) );
	}
	static public String getCANTIDADMACCNombre() {
		return ( masNombres[lPosiCANTIDADMACC] );
	}
	
	public JFieldDef getCANTIDADMAD() {
		return ( (JFieldDef) moList.getFields().get(lPosiCANTIDADMAD) );
	}
	static public String getCANTIDADMADNombre() {
		return ( masNombres[lPosiCANTIDADMAD] );
	}

	public JFieldDef getCANTIDADRUIDO() {
		return ( (JFieldDef) moList.getFields().get(lPosiCANTIDADRUIDO) );
	}
	static public String getCANTIDADRUIDONombre() {
		return ( masNombres[lPosiCANTIDADRUIDO] );
	}
	
	
	public JFieldDef getTASACODIGOSC() {
		return ( (JFieldDef) moList.getFields().get(lPosiTASACODIGOSC) );
	}
	static public String getTASACODIGOSCNombre() {
		return ( masNombres[lPosiTASACODIGOSC] );
	}

	public JFieldDef getTASACODIGOCC() {
		return ( (JFieldDef) moList.getFields().get(lPosiTASACODIGOCC) );
	}
	static public String getTASACODIGOCCNombre() {
		return ( masNombres[lPosiTASACODIGOCC] );
	}
	
	public JFieldDef getTASACODIGOD() {
		return ( (JFieldDef) moList.getFields().get(lPosiTASACODIGOD) );
	}
	static public String getTASACODIGODNombre() {
		return ( masNombres[lPosiTASACODIGOD] );
	}

	public JFieldDef getTASACODIGORUIDO() {
		return ( (JFieldDef) moList.getFields().get(lPosiTASACODIGORUIDO) );
	}
	static public String getTASACODIGORUIDONombre() {
		return ( masNombres[lPosiTASACODIGORUIDO] );
	}
	
	/**
	 * Adds all 14 names in masNombres order, each qualified by msCTabla. It is static, so no
	 * server or instance is required.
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

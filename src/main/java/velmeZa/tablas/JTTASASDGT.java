/*
 * Describes the 14-column TASASDGT table for the ListDatos layer. Parallel static arrays give each
 * column's name, type code and size by position. The constructor builds a JListDatos from them,
 * sets the table name on its field collection and then registers this table as the listener.
 * Getters read JFieldDef entries from that list by the lPosi constants. The static ...Nombre
 * methods and getSelectStatico use masNombres alone.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTTASASDGT extends JSTabla {

	private static final long serialVersionUID = 1L;

	//Campos...
	public final static int lPosiCODIGOTASA = 0;
	public final static int lPosiTASA = 1;
	public final static int lPosiGRUPO = 2;
	public final static int lPosiTIPO = 3;
	public final static int lPosiGRUPOA = 4;
	public final static int lPosiTIPOA = 5;
	public final static int lPosiCUANTIA = 6;
	public final static int lPosiFECHAUSO = 7;
	public final static int lPosiDOCUMENTOUSO = 8;
	public final static int lPosiNUMEROAUTOLIQUIDACION = 9;
	public final static int lPosiFECHAVENTA = 10;
	public final static int lPosiNIF = 11;
	public final static int lPosiFECHAACT = 12;
	public final static int lPosiCODIGOTASACOMPRA = 13;
	
	public final static String msCTabla = "TASASDGT";
	public final static int mclNumeroCampos = 14;
	/**
	 * The three lines of names form one array whose index i matches the lPosi constant with value
	 * i. GRUPOA and TIPOA at 4 and 5 are separate columns from GRUPO and TIPO at 2 and 3.
	 */
	public final static String masNombres[] = { "CODIGOTASA","TASA","GRUPO","TIPO","GRUPOA","TIPOA",
									     "CUANTIA","FECHAUSO","DOCUMENTOUSO","NUMEROAUTOLIQUIDACION","FECHAVENTA",
									     "NIF","FECHAACT","CODIGOTASACOMPRA"};
	/**
	 * Code 2 marks FECHAUSO, FECHAVENTA and FECHAACT (7, 10, 12), and code 4 marks only CUANTIA
	 * (6). Code 1 marks the key and CODIGOTASACOMPRA (0, 13), and every other column uses 0.
	 */
	public final static int malTipos[] = { 1, 0, 0, 0, 0, 0,
						    		4,2,0,0,2,
			    					0,2,1};
	/**
	 * FECHAUSO has size 23, while FECHAVENTA, FECHAACT and CODIGOTASACOMPRA have 0.
	 * NUMEROAUTOLIQUIDACION and NIF have 20, and CUANTIA has 53.
	 */
	public final static int malTamanos[] = { 10,50,10,50,50,50,
						     		  53,23,50,20,0,
						     		  20,0,0 };
	
	public final static int malCamposPrincipales[] = { 0 };

	public JTTASASDGT(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos( poServidorDatos , msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos );
		// Sets the field collection's table name to TASASDGT after JListDatos is built and before
		// the listener is added. It runs on both construction paths, because the no-argument
		// constructor delegates here.
		moList.getFields().setTabla(msCTabla);
		moList.addListener( this );
	}

	public JTTASASDGT() {
		this( (IServerServidorDatos) null );
	}

	public JFieldDef getCODIGOTASA() {
		return ( (JFieldDef) moList.getFields().get(lPosiCODIGOTASA) );
	}
	static public String getCODIGOTASANombre() {
		return ( masNombres[lPosiCODIGOTASA] );
	}
	
	public JFieldDef getTASA() {
		return ( (JFieldDef) moList.getFields().get(lPosiTASA) );
	}
	static public String getTASANombre() {
		return ( masNombres[lPosiTASA] );
	}

	public JFieldDef getGRUPO() {
		return ( (JFieldDef) moList.getFields().get(lPosiGRUPO) );
	}
	static public String getGRUPONombre() {
		return ( masNombres[lPosiGRUPO] );
	}

	public JFieldDef getTIPO() {
		return ( (JFieldDef) moList.getFields().get(lPosiTIPO) );
	}
	static public String getTIPONombre() {
		return ( masNombres[lPosiTIPO] );
	}

	public JFieldDef getGRUPOA() {
		return ( (JFieldDef) moList.getFields().get(lPosiGRUPOA) );
	}
	static public String getGRUPOANombre() {
		return ( masNombres[lPosiGRUPOA] );
	}

	public JFieldDef getTIPOA() {
		return ( (JFieldDef) moList.getFields().get(lPosiTIPOA) );
	}
	static public String getTIPOANombre() {
		return ( masNombres[lPosiTIPOA] );
	}
	
	public JFieldDef getCUANTIA() {
		// Worked example: lPosiCUANTIA is 6, so this returns field 6, whose type code is 4 and
		// size is 53 in the arrays.
		return ( (JFieldDef) moList.getFields().get(lPosiCUANTIA) );
	}
	static public String getCUANTIANombre() {
		return ( masNombres[lPosiCUANTIA] );
	}

	public JFieldDef getFECHAUSO() {
		return ( (JFieldDef) moList.getFields().get(lPosiFECHAUSO) );
	}
	static public String getFECHAUSONombre() {
		return ( masNombres[lPosiFECHAUSO] );
	}
	
	public JFieldDef getDOCUMENTOUSO() {
		return ( (JFieldDef) moList.getFields().get(lPosiDOCUMENTOUSO) );
	}
	static public String getDOCUMENTOUSONombre() {
		return ( masNombres[lPosiDOCUMENTOUSO] );
	}
	
	public JFieldDef getNUMEROAUTOLIQUIDACION() {
		return ( (JFieldDef) moList.getFields().get(lPosiNUMEROAUTOLIQUIDACION) );
	}
	static public String getNUMEROAUTOLIQUIDACIONNombre() {
		return ( masNombres[lPosiNUMEROAUTOLIQUIDACION] );
	}
	
	public JFieldDef getFECHAVENTA() {
		return ( (JFieldDef) moList.getFields().get(lPosiFECHAVENTA) );
	}
	static public String getFECHAVENTANombre() {
		return ( masNombres[lPosiFECHAVENTA] );
	}
	
	public JFieldDef getNIF() {
		return ( (JFieldDef) moList.getFields().get(lPosiNIF) );
	}
	static public String getNIFNombre() {
		return ( masNombres[lPosiNIF] );
	}
	
	public JFieldDef getFECHAACT() {
		return ( (JFieldDef) moList.getFields().get(lPosiFECHAACT) );
	}
	static public String getFECHAACTNombre() {
		return ( masNombres[lPosiFECHAACT] );
	}
	
	public JFieldDef getCODIGOTASACOMPRA() {
		// This is position 13, the last column. It takes type code 1 like CODIGOTASA, but its size
		// entry is 0 rather than 10.
		return ( (JFieldDef) moList.getFields().get(lPosiCODIGOTASACOMPRA) );
	}
	static public String getCODIGOTASACOMPRANombre() {
		return ( masNombres[lPosiCODIGOTASACOMPRA] );
	}
	
	/**
	 * Adds all 14 names, each qualified by TASASDGT, in array order. It is static, so it can be
	 * called before any instance exists.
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

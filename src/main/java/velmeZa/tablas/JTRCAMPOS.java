/*
 * Describes the RCAMPOS table, with eight columns, to the ListDatos layer. Static parallel arrays
 * hold each column's name, type code and size. The constructor hands them, with the
 * principal-field positions, to a new JListDatos kept in moList. Instance getters read JFieldDef
 * objects from that list by the lPosi position constants. The static ...Nombre methods and
 * getSelectStatico work from masNombres alone and need no instance.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTRCAMPOS extends JSTabla {

/*  campos tabla

	CODIGORCAMPO
	NOMBRE
	TITULO
	TIPO
	ACRONIMO
	TAMANO
	LISTA
	UNIDAD

*/

	private static final long serialVersionUID = 1L;

	//Campos...
	public final static int lPosiCODIGORCAMPO = 0;
	public final static int lPosiNOMBRE = 1;
	public final static int lPosiTITULO = 2;
	public final static int lPosiTIPO = 3;
	public final static int lPosiACRONIMO = 4;
	public final static int lPosiTAMANO = 5;
	public final static int lPosiLISTA = 6;
	public final static int lPosiUNIDAD = 7;

	public final static String msCTabla = "RCAMPOS";
	public final static int mclNumeroCampos = 8;
	/**
	 * Entry i of masNombres, malTipos and malTamanos describes the column at position i. The lPosi
	 * constants, these three arrays and mclNumeroCampos (8) must therefore change together. For
	 * example, position 5 is TAMANO, with type code 1 and size 0.
	 */
	public final static String masNombres[] = { "CODIGORCAMPO","NOMBRE","TITULO","TIPO","ACRONIMO","TAMANO","LISTA","UNIDAD" };
	public final static int malTipos[] = { 1, 0, 0, 1, 0, 1, 0, 0 };
	public final static int malTamanos[] = { 10,    50,    50,    10,    50,    0,    0,    50 };
	public final static int malCamposPrincipales[] = { 0 };

	public JTRCAMPOS(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos( poServidorDatos , msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos );
		// The listener is registered only after moList is assigned, and every getter below reads
		// moList, so it must be set here.
		moList.addListener( this );
	}

	public JTRCAMPOS() {
		this( (IServerServidorDatos) null );
	}

	public JFieldDef getCODIGORCAMPO() {
		return ( (JFieldDef) moList.getFields().get(lPosiCODIGORCAMPO) );
	}
	static public String getCODIGORCAMPONombre() {
		return ( masNombres[lPosiCODIGORCAMPO] );
	}
	
	public JFieldDef getNOMBRE() {
		return ( (JFieldDef) moList.getFields().get(lPosiNOMBRE) );
	}
	static public String getNOMBRENombre() {
		return ( masNombres[lPosiNOMBRE] );
	}

	public JFieldDef getTITULO() {
		return ( (JFieldDef) moList.getFields().get(lPosiTITULO) );
	}
	static public String getTITULONombre() {
		return ( masNombres[lPosiTITULO] );
	}

	public JFieldDef getTIPO() {
		return ( (JFieldDef) moList.getFields().get(lPosiTIPO) );
	}
	static public String getTIPONombre() {
		return ( masNombres[lPosiTIPO] );
	}

	public JFieldDef getACRONIMO() {
		return ( (JFieldDef) moList.getFields().get(lPosiACRONIMO) );
	}
	static public String getACRONIMONombre() {
		return ( masNombres[lPosiACRONIMO] );
	}

	public JFieldDef getTAMANO() {
		return ( (JFieldDef) moList.getFields().get(lPosiTAMANO) );
	}
	static public String getTAMANONombre() {
		return ( masNombres[lPosiTAMANO] );
	}

	public JFieldDef getLISTA() {
		return ( (JFieldDef) moList.getFields().get(lPosiLISTA) );
	}
	static public String getLISTANombre() {
		return ( masNombres[lPosiLISTA] );
	}
	
	public JFieldDef getUNIDAD() {
		return ( (JFieldDef) moList.getFields().get(lPosiUNIDAD) );
	}
	static public String getUNIDADNombre() {
		return ( masNombres[lPosiUNIDAD] );
	}

	

	/**
	 * This method is static, so it needs no server or instance. It adds each name from masNombres,
	 * qualified by msCTabla, in array order, which gives an eight-column select.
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

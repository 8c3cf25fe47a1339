/*
 * Defines the four-column RCAMPOSVALOR table in the same pattern. Static arrays of names, type
 * codes and sizes feed a JListDatos built in the constructor. Position constants index both the
 * arrays and the list's fields, and getSelectStatico lists every column from the name array.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTRCAMPOSVALOR extends JSTabla {
	
/*  campos tabla

	CODIGORCAMPOSVALOR
	CODIGOTARJETA
	CODIGORCAMPO
	VALOR
 
*/
	
	private static final long serialVersionUID = 1L;

	//Campos...
	public final static int lPosiCODIGORCAMPOSVALOR = 0;
	public final static int lPosiCODIGOTARJETA = 1;
	/**
	 * CODIGORCAMPO sits at position 2 in this table, not at 0 as in JTRCAMPOS, so use this class's
	 * constant when indexing its fields.
	 */
	public final static int lPosiCODIGORCAMPO = 2;
	public final static int lPosiVALOR = 3;

	public final static String msCTabla = "RCAMPOSVALOR";
	public final static int mclNumeroCampos = 4;
	public final static String masNombres[] = { "CODIGORCAMPOSVALOR","CODIGOTARJETA","CODIGORCAMPO","VALOR" };
	public final static int malTipos[] = { 1, 1, 1, 0};
	/**
	 * Sizes run by index. The three code columns, which all have type code 1, get size 10. VALOR,
	 * the last column, has type code 0 and size 255.
	 */
	public final static int malTamanos[] = { 10,10,10,255 };
	public final static int malCamposPrincipales[] = { 0 };

	public JTRCAMPOSVALOR(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos( poServidorDatos , msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos );
		moList.addListener( this );
	}

	public JTRCAMPOSVALOR() {
		this( (IServerServidorDatos) null );
	}

	public JFieldDef getCODIGORCAMPOSVALOR() {
		return ( (JFieldDef) moList.getFields().get(lPosiCODIGORCAMPOSVALOR) );
	}
	static public String getCODIGORCAMPOSVALORNombre() {
		return ( masNombres[lPosiCODIGORCAMPOSVALOR] );
	}
	

	public JFieldDef getCODIGOTARJETA() {
		return ( (JFieldDef) moList.getFields().get(lPosiCODIGOTARJETA) );
	}
	static public String getCODIGOTARJETANombre() {
		return ( masNombres[lPosiCODIGOTARJETA] );
	}
	
	public JFieldDef getCODIGORCAMPO() {
		return ( (JFieldDef) moList.getFields().get(lPosiCODIGORCAMPO) );
	}
	static public String getCODIGORCAMPONombre() {
		return ( masNombres[lPosiCODIGORCAMPO] );
	}

	public JFieldDef getVALOR() {
		return ( (JFieldDef) moList.getFields().get(lPosiVALOR) );
	}
	static public String getVALORNombre() {
		return ( masNombres[lPosiVALOR] );
	}

	/**
	 * Builds a four-column select over RCAMPOSVALOR in masNombres order, with no instance needed.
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

/*
 * Describes the six RDEFTIPOYCAMPOS columns as parallel static arrays indexed by the lPosi
 * constants, and wraps a JListDatos built from those arrays. A constructor must run before any
 * instance getter, since each one reads a field by position from moList. The static name getters
 * and getSelectStatico use only the arrays, so they need no instance.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Column layout for table RDEFTIPOYCAMPOS: which RCAMPOS fields a card type shows (position 1),
 * in which order (position 2), paired in a named group or alone, and on how many lines.
 * The group-name getter keeps the spelling its callers use (getNOMBREGRUOO).
 */
public class JTRDEFTIPOYCAMPOS extends JSTabla {

	private static final long serialVersionUID = 1L;

	//Campos...
	public final static int lPosiCODIGORCAMPO = 0;
	/**
	 * Each lPosi value is an index into masNombres, malTipos, malTamanos and the field list of
	 * moList, so moving a column means reordering every array together.
	 */
	public final static int lPosiCODIGOTIPOTARJETA = 1;
	public final static int lPosiORDEN = 2;
	public final static int lPosiGRUPO = 3;
	public final static int lPosiNOMBREGRUPO = 4;
	public final static int lPosiNUMEROLINEAS = 5;

	public final static String msCTabla = "RDEFTIPOYCAMPOS";
	/**
	 * Must equal the length of each array (6); getSelectStatico counts with masNombres.length, not
	 * with this constant.
	 */
	public final static int mclNumeroCampos = 6;
	public final static String masNombres[] = { "CODIGORCAMPO","CODIGOTIPOTARJETA","ORDEN","GRUPO","NOMBREGRUPO","NUMEROLINEAS" };
	public final static int malTipos[] = { 1, 1, 1, 0, 0, 1 };
	public final static int malTamanos[] = { 10, 10, 10, 10, 50, 10 };
	/**
	 * The key is positions 0 and 1 together, so one RCAMPOS field can appear once per card type.
	 */
	public final static int malCamposPrincipales[] = { 0, 1 };

	public JTRDEFTIPOYCAMPOS(IServerServidorDatos poServidorDatos) {
		// The arrays reach the list in this argument order: names, types, key positions, sizes.
		moList = new JListDatos( poServidorDatos , msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos );
		moList.addListener( this );
	}

	public JTRDEFTIPOYCAMPOS() {
		// The cast picks the constructor that takes a server; the list is then built with a null
		// server.
		this( (IServerServidorDatos) null );
	}

	public JFieldDef getCODIGORCAMPO() {
		return ( (JFieldDef) moList.getFields().get(lPosiCODIGORCAMPO) );
	}
	static public String getCODIGORCAMPONombre() {
		return ( masNombres[lPosiCODIGORCAMPO] );
	}

	public JFieldDef getCODIGOTIPOTARJETA() {
		return ( (JFieldDef) moList.getFields().get(lPosiCODIGOTIPOTARJETA) );
	}
	static public String getCODIGOTIPOTARJETANombre() {
		return ( masNombres[lPosiCODIGOTIPOTARJETA] );
	}

	public JFieldDef getORDEN() {
		return ( (JFieldDef) moList.getFields().get(lPosiORDEN) );
	}
	static public String getORDENNombre() {
		return ( masNombres[lPosiORDEN] );
	}

	public JFieldDef getGRUPO() {
		return ( (JFieldDef) moList.getFields().get(lPosiGRUPO) );
	}
	static public String getGRUPONombre() {
		return ( masNombres[lPosiGRUPO] );
	}

	/**
	 * Reads position 4, the NOMBREGRUPO column, despite the getter's spelling.
	 */
	public JFieldDef getNOMBREGRUOO() {
		return ( (JFieldDef) moList.getFields().get(lPosiNOMBREGRUPO) );
	}
	static public String getNOMBREGRUPONombre() {
		return ( masNombres[lPosiNOMBREGRUPO] );
	}

	public JFieldDef getNUMEROLINEAS() {
		return ( (JFieldDef) moList.getFields().get(lPosiNUMEROLINEAS) );
	}
	static public String getNUMEROLINEASNombre() {
		return ( masNombres[lPosiNUMEROLINEAS] );
	}

	static public JSelect getSelectStatico() {
		JSelect loSelect;
		int i;

		// Adds every column in masNombres order, all qualified with the table name.
		loSelect = new JSelect(msCTabla);
		for ( i=0; i<masNombres.length; i++ ) {
			loSelect.addCampo(msCTabla, masNombres[i]);
		}
		return ( loSelect );
	}
}

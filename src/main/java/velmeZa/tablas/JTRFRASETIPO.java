/*
 * Describes the four RFRASETIPO columns as parallel static arrays indexed by the lPosi constants,
 * and wraps a JListDatos built from them. Instance getters read each field by position from
 * moList, so a constructor must run first. The static name getters and getSelectStatico use only
 * the arrays and need no instance.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Column layout for table RFRASETIPO (stock phrases for the card observations). Position 3 holds
 * the reform type the phrase belongs to; an empty one means the phrase suits every reform.
 */
public class JTRFRASETIPO extends JSTabla {

	private static final long serialVersionUID = 1L;

	//Campos...
	public final static int lPosiCODIGOFRASE = 0;
	public final static int lPosiNOMBRE = 1;
	public final static int lPosiFRASE = 2;
	/**
	 * Position 3 is the last one; adding a column means adding an entry to every array and raising
	 * mclNumeroCampos.
	 */
	public final static int lPosiCODIGOTIPOREFORMA = 3;

	public final static String msCTabla = "RFRASETIPO";
	public final static int mclNumeroCampos = 4;
	public final static String masNombres[] = { "CODIGOFRASE","NOMBRE","FRASE","CODIGOTIPOREFORMA" };
	public final static int malTipos[] = { 1, 0, 0, 1 };
	/**
	 * FRASE gets a size far larger than the other columns, which are 10 or 50.
	 */
	public final static int malTamanos[] = { 10, 50, 1073741823, 10 };
	/**
	 * The key is CODIGOFRASE alone; CODIGOTIPOREFORMA is not part of it, so the same phrase code
	 * cannot be repeated for another reform.
	 */
	public final static int malCamposPrincipales[] = { 0 };

	public JTRFRASETIPO(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos( poServidorDatos , msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos );
		// Registers this table as a listener of the list it has just built.
		moList.addListener( this );
	}

	public JTRFRASETIPO() {
		// The cast selects the server constructor; the server passed is null.
		this( (IServerServidorDatos) null );
	}

	public JFieldDef getCODIGOFRASE() {
		return ( (JFieldDef) moList.getFields().get(lPosiCODIGOFRASE) );
	}
	static public String getCODIGOFRASENombre() {
		return ( masNombres[lPosiCODIGOFRASE] );
	}

	public JFieldDef getNOMBRE() {
		return ( (JFieldDef) moList.getFields().get(lPosiNOMBRE) );
	}
	static public String getNOMBRENombre() {
		return ( masNombres[lPosiNOMBRE] );
	}

	public JFieldDef getFRASE() {
		return ( (JFieldDef) moList.getFields().get(lPosiFRASE) );
	}
	static public String getFRASENombre() {
		return ( masNombres[lPosiFRASE] );
	}

	public JFieldDef getCODIGOTIPOREFORMA() {
		return ( (JFieldDef) moList.getFields().get(lPosiCODIGOTIPOREFORMA) );
	}
	static public String getCODIGOTIPOREFORMANombre() {
		return ( masNombres[lPosiCODIGOTIPOREFORMA] );
	}

	static public JSelect getSelectStatico() {
		JSelect loSelect;
		int i;

		// Adds all four columns, FRASE included, in masNombres order.
		loSelect = new JSelect(msCTabla);
		for ( i=0; i<masNombres.length; i++ ) {
			loSelect.addCampo(msCTabla, masNombres[i]);
		}
		return ( loSelect );
	}
}

/*
 * Describes the two RTIPOTARJETA columns as parallel static arrays and wraps a JListDatos built
 * from them. A constructor must run before the instance getters, which read fields by position
 * from moList. The static name getters and getSelectStatico need only the arrays.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Column layout for table RTIPOTARJETA (card types): the code at position 0, the description at 1.
 */
public class JTRTIPOTARJETA extends JSTabla {

	private static final long serialVersionUID = 1L;

	//Campos...
	public final static int lPosiCODIGOTIPOTARJETA = 0;
	public final static int lPosiDESCRIPCION = 1;

	public final static String msCTabla = "RTIPOTARJETA";
	public final static int mclNumeroCampos = 2;
	public final static String masNombres[] = { "CODIGOTIPOTARJETA","DESCRIPCION" };
	/**
	 * The code and the description use different type codes, so the two columns are not stored
	 * alike.
	 */
	public final static int malTipos[] = { 1, 0 };
	public final static int malTamanos[] = { 10, 50 };
	/**
	 * Only position 0 is the key; two rows may share a description but not a code.
	 */
	public final static int malCamposPrincipales[] = { 0 };

	public JTRTIPOTARJETA(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos( poServidorDatos , msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos );
		// Registers this table as a listener of its own list once it is built.
		moList.addListener( this );
	}

	public JTRTIPOTARJETA() {
		// Delegates with a null server, cast to pick the server constructor.
		this( (IServerServidorDatos) null );
	}

	public JFieldDef getCODIGOTIPOTARJETA() {
		return ( (JFieldDef) moList.getFields().get(lPosiCODIGOTIPOTARJETA) );
	}
	static public String getCODIGOTIPOTARJETANombre() {
		return ( masNombres[lPosiCODIGOTIPOTARJETA] );
	}

	public JFieldDef getDESCRIPCION() {
		return ( (JFieldDef) moList.getFields().get(lPosiDESCRIPCION) );
	}
	static public String getDESCRIPCIONNombre() {
		return ( masNombres[lPosiDESCRIPCION] );
	}

	static public JSelect getSelectStatico() {
		JSelect loSelect;
		int i;

		// Adds both columns in masNombres order, each qualified with the table name.
		loSelect = new JSelect(msCTabla);
		for ( i=0; i<masNombres.length; i++ ) {
			loSelect.addCampo(msCTabla, masNombres[i]);
		}
		return ( loSelect );
	}
}

/*
 * Describes the four TURNOS columns as parallel static arrays indexed by the lPosi constants, and
 * wraps a JListDatos built from them. A constructor must run before the instance getters, which
 * read fields by position from moList. The static name getters and getSelectStatico need only the
 * arrays.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for TURNOS. Work shifts with start and end hour in hh.mm form and the Questor management unit code.
 * Each lPosi value indexes masNombres, malTipos and malTamanos.
 */
public class JTTURNOS extends JSTabla{

	private static final long serialVersionUID = 1L;

	/**
	 * TURNO, at position 0, is the only key column.
	 */
	public final static int lPosiTURNO=0;
	public final static int lPosiHORACOMIENZO=1;
	/**
	 * HORADESTINO holds the end hour, the counterpart of HORACOMIENZO.
	 */
	public final static int lPosiHORADESTINO=2;
	public final static int lPosiCODIGOQUESTOR=3;
	public static final String msCTabla="TURNOS";
	public static final int mclNumeroCampos=4;
	public static final String[] masNombres={ "TURNO","HORACOMIENZO","HORADESTINO","CODIGOQUESTOR"};
	/**
	 * Both hour columns share one type code and one size; the shift name and CODIGOQUESTOR share
	 * another type code.
	 */
	public static final int[] malTipos={ 0,4,4,0};
	public static final int[] malTamanos={ 10,53,53,20};
	/**
	 * Only the shift name is the key, so each shift has one start and one end hour.
	 */
	public static final int[] malCamposPrincipales={ 0};

	public JTTURNOS(IServerServidorDatos poServidorDatos){
		moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
		// Registers this table as a listener of its own list once it is built.
		moList.addListener(this);
	}

	public JTTURNOS(){
		// Delegates with a null server.
		this(null);
	}

	public JFieldDef getTURNO(){
		return moList.getFields().get(lPosiTURNO);
	}
	public static String getTURNONombre(){
		return masNombres[lPosiTURNO];
	}

	public JFieldDef getHORACOMIENZO(){
		return moList.getFields().get(lPosiHORACOMIENZO);
	}
	public static String getHORACOMIENZONombre(){
		return masNombres[lPosiHORACOMIENZO];
	}

	public JFieldDef getHORADESTINO(){
		return moList.getFields().get(lPosiHORADESTINO);
	}
	public static String getHORADESTINONombre(){
		return masNombres[lPosiHORADESTINO];
	}

	public JFieldDef getCODIGOQUESTOR(){
		return moList.getFields().get(lPosiCODIGOQUESTOR);
	}
	public static String getCODIGOQUESTORNombre(){
		return masNombres[lPosiCODIGOQUESTOR];
	}

	/**
	 * Obtiene un objeto JSelect con todos los campos
	 */
	public static JSelect getSelectStatico(){
		// Adds the four columns in masNombres order, each qualified with the table name.
		JSelect loSelect=new JSelect(msCTabla);
		for(int i=0;i<masNombres.length;i++)
			loSelect.addCampo(msCTabla,masNombres[i]);
		return loSelect;
	}
}

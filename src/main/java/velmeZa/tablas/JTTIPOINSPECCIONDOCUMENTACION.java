/*
 * Describes the five TIPOINSPECCIONDOCUMENTACION columns as parallel static arrays and wraps a
 * JListDatos built from them. Instance getters read each field by position from moList, so a
 * constructor must run before they are called. The static name getters and getSelectStatico use
 * only the arrays.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for TIPOINSPECCIONDOCUMENTACION. Documentation required per inspection type and reform type.
 * Each lPosi value indexes masNombres, malTipos and malTamanos.
 */
public class JTTIPOINSPECCIONDOCUMENTACION extends JSTabla{

	private static final long serialVersionUID = 1L;

	/**
	 * Position 0 holds its own row code; the key is that code alone.
	 */
	public final static int lPosiCTIPOINSPECCIONDOCUMENTACION=0;
	public final static int lPosiCODIGODOCUMENTACION=1;
	/**
	 * Keep this spelling: it is the column name given in masNombres.
	 */
	public final static int lPosiCODIGOTIPOINSPECION=2;
	/**
	 * MARCADODEFECTOSN has size 1 and a type code used by no other column here.
	 */
	public final static int lPosiMARCADODEFECTOSN=3;
	public final static int lPosiCODIGOTIPOREFORMA=4;
	public static final String msCTabla="TIPOINSPECCIONDOCUMENTACION";
	public static final int mclNumeroCampos=5;
	public static final String[] masNombres={ "CTIPOINSPECCIONDOCUMENTACION","CODIGODOCUMENTACION","CODIGOTIPOINSPECION","MARCADODEFECTOSN","CODIGOTIPOREFORMA"};
	/**
	 * Entries match masNombres one for one; three of the five columns share the type of the row
	 * code.
	 */
	public static final int[] malTipos={ 1,1,1,3,1};
	public static final int[] malTamanos={ 10,10,10,1,10};
	/**
	 * The documentation, inspection type and reform type codes are outside the key, so the same
	 * combination can appear in more than one row.
	 */
	public static final int[] malCamposPrincipales={ 0};

	public JTTIPOINSPECCIONDOCUMENTACION(IServerServidorDatos poServidorDatos){
		moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
		// Registers this table as a listener of the list it has just built.
		moList.addListener(this);
	}

	public JTTIPOINSPECCIONDOCUMENTACION(){
		// Delegates with a null server.
		this(null);
	}

	public JFieldDef getCTIPOINSPECCIONDOCUMENTACION(){
		return moList.getFields().get(lPosiCTIPOINSPECCIONDOCUMENTACION);
	}
	public static String getCTIPOINSPECCIONDOCUMENTACIONNombre(){
		return masNombres[lPosiCTIPOINSPECCIONDOCUMENTACION];
	}

	public JFieldDef getCODIGODOCUMENTACION(){
		return moList.getFields().get(lPosiCODIGODOCUMENTACION);
	}
	public static String getCODIGODOCUMENTACIONNombre(){
		return masNombres[lPosiCODIGODOCUMENTACION];
	}

	public JFieldDef getCODIGOTIPOINSPECION(){
		return moList.getFields().get(lPosiCODIGOTIPOINSPECION);
	}
	public static String getCODIGOTIPOINSPECIONNombre(){
		return masNombres[lPosiCODIGOTIPOINSPECION];
	}

	public JFieldDef getMARCADODEFECTOSN(){
		return moList.getFields().get(lPosiMARCADODEFECTOSN);
	}
	public static String getMARCADODEFECTOSNNombre(){
		return masNombres[lPosiMARCADODEFECTOSN];
	}

	public JFieldDef getCODIGOTIPOREFORMA(){
		return moList.getFields().get(lPosiCODIGOTIPOREFORMA);
	}
	public static String getCODIGOTIPOREFORMANombre(){
		return masNombres[lPosiCODIGOTIPOREFORMA];
	}

	/**
	 * Obtiene un objeto JSelect con todos los campos
	 */
	public static JSelect getSelectStatico(){
		// Adds all five columns in masNombres order, qualified with the table name.
		JSelect loSelect=new JSelect(msCTabla);
		for(int i=0;i<masNombres.length;i++)
			loSelect.addCampo(msCTabla,masNombres[i]);
		return loSelect;
	}
}

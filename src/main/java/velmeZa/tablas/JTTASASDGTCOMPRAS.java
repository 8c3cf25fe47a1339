/*
 * Describes the "tasasdgtcompras" table's 17 columns once, in a shared static set of field
 * definitions, and gives each instance its own cloned copy inside a JListDatos bound to a server.
 * A static initializer adds each column and records its index in a matching lPosi constant. The
 * constants, the name, type and size arrays and the select list therefore all follow the order of
 * the addField calls. Instance getters read column definitions from the instance's list. The
 * static Nombre getters and getSelectStatico read the shared definitions, so they work without an
 * instance.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import utiles.JDepuracion;

public class JTTASASDGTCOMPRAS extends JSTabla{
	private static final long serialVersionUID = 1L; 

	/**
	 * Each position is set in the static block from a running counter, so its value is the order
	 * of the column's addField call, not its place in this list. COMPRADOSN is declared here
	 * before CODIGOERROR and ERROR, but it is added after them, so it ends up at 16 while they sit
	 * at 14 and 15.
	 */
	public static final int lPosiCODIGOTASACOMPRA;
	public static final int lPosiTIPO;
	public static final int lPosiNUMERO;
	public static final int lPosiIMPORTE;
	public static final int lPosiFECHA;
	public static final int lPosiNIF;
	public static final int lPosiAPLICACION;
	public static final int lPosiTIPOITV;
	public static final int lPosiFORMAPAGO;
	public static final int lPosiCCC;
	public static final int lPosiCODIGOUSUARIO;
	public static final int lPosiNRC;
	public static final int lPosiNUMEROAUTOLIQUIDACION;
	public static final int lPosiJUSTIFICANTE;
	public static final int lPosiCOMPRADOSN;
	public static final int lPosiCODIGOERROR;
	public static final int lPosiERROR;
	
				
	public static final String msCTabla = "tasasdgtcompras";
	/**
	 * Filled from the shared definitions once the last column has been added; with 17 addField
	 * calls it is 17. The four arrays below are derived at the same point, so they share that
	 * order.
	 */
	public static final int mclNumeroCampos;	
	public static final String masNombres[];
	public static final int malTipos[];
	public static final int malTamanos[];
	public static final int malCamposPrincipales[];

	/**
	 * Shared by every instance and by the static methods; an instance never works on it directly,
	 * only on the clone taken in its constructor.
	 */
	private static final JFieldDefs moCamposEstaticos = new JFieldDefs();
	static{
		moCamposEstaticos.setTabla(msCTabla);
		// Incremented right after each addField, so the constant assigned next is the index the
		// field just received, starting from 0 for codigotasacompra.
		int lPosi=0;
		// codigotasacompra is the only column built with true as the fourth argument, and
		// malCamposPrincipales is taken from the definitions only after all columns exist.
		moCamposEstaticos.addField(new JFieldDef(1, "codigotasacompra", "", true, 10));
		lPosiCODIGOTASACOMPRA=lPosi;lPosi++;
		moCamposEstaticos.addField(new JFieldDef(0, "tipo", "", false, 10));
		lPosiTIPO=lPosi;lPosi++;
		moCamposEstaticos.addField(new JFieldDef(1, "numero", "", false, 10));
		lPosiNUMERO=lPosi;lPosi++;
		moCamposEstaticos.addField(new JFieldDef(4, "importe", "", false, 17));
		lPosiIMPORTE=lPosi;lPosi++;
		moCamposEstaticos.addField(new JFieldDef(2, "fecha", "", false, 13));
		lPosiFECHA=lPosi;lPosi++;
		moCamposEstaticos.addField(new JFieldDef(0, "nif", "", false, 10));
		lPosiNIF=lPosi;lPosi++;
		moCamposEstaticos.addField(new JFieldDef(0, "aplicacion", "", false, 50));
		lPosiAPLICACION=lPosi;lPosi++;
		moCamposEstaticos.addField(new JFieldDef(0, "tipoitv", "", false, 50));
		lPosiTIPOITV=lPosi;lPosi++;
		moCamposEstaticos.addField(new JFieldDef(0, "formapago", "", false, 50));
		lPosiFORMAPAGO=lPosi;lPosi++;
		moCamposEstaticos.addField(new JFieldDef(0, "ccc", "", false, 50));
		lPosiCCC=lPosi;lPosi++;
		moCamposEstaticos.addField(new JFieldDef(1, "codigousuario", "", false, 10));
		lPosiCODIGOUSUARIO=lPosi;lPosi++;
		moCamposEstaticos.addField(new JFieldDef(0, "nrc", "", false, 50));
		lPosiNRC=lPosi;lPosi++;
		moCamposEstaticos.addField(new JFieldDef(0, "numeroautoliquidacion", "", false, 50));
		lPosiNUMEROAUTOLIQUIDACION=lPosi;lPosi++;
		moCamposEstaticos.addField(new JFieldDef(0, "justificante", "", false, 50));
		lPosiJUSTIFICANTE=lPosi;lPosi++;
		// Inserting a column anywhere but the end shifts every position assigned after it. Each
		// constant line must stay paired with its addField line, since every getter indexes by
		// these positions.
		moCamposEstaticos.addField(new JFieldDef(0, "codigoerror", "", false, 50));
		lPosiCODIGOERROR=lPosi;lPosi++;
		moCamposEstaticos.addField(new JFieldDef(0, "error", "", false, 255));
		lPosiERROR=lPosi;lPosi++;
		moCamposEstaticos.addField(new JFieldDef(3, "compradosn", "", false, 50));
		lPosiCOMPRADOSN=lPosi;lPosi++;
		// These run only after all additions, so each derived array covers all 17 columns.
		mclNumeroCampos = moCamposEstaticos.size();
		malCamposPrincipales = moCamposEstaticos.malCamposPrincipales();
		masNombres = moCamposEstaticos.msNombres();
		malTamanos = moCamposEstaticos.malTamanos();
		malTipos = moCamposEstaticos.malTipos();
	}

	public JTTASASDGTCOMPRAS(IServerServidorDatos poServidorDatos) {
	    try {
			// The list is created before the clone is taken. If Clone throws, the instance keeps
			// this bare JListDatos: fields, table name, server and listener are never set, and the
			// error is only logged.
			moList = new JListDatos();
			// The clone, not the shared set, is handed to the list, so each list works on its own
			// JFieldDefs object.
			moList.setFields(moCamposEstaticos.Clone());
			moList.msTabla = msCTabla;
			moList.moServidor = poServidorDatos;
			// The server may be null here when the table is built through the no-argument
			// constructor.
			moList.addListener(this);
		} catch (CloneNotSupportedException ex) {
			JDepuracion.anadirTexto(getClass().getName(), ex);
		}
	}

	public JTTASASDGTCOMPRAS(){
		this(null);
	}

	/**
	 * Returns the shared set itself, not a copy, so changes made through it reach every instance
	 * constructed afterwards, since each constructor clones it.
	 */
	public static JFieldDefs getCamposEstaticos(){
		return moCamposEstaticos;
	}

	/**
	 * Reads from the instance's cloned field list by position; lPosiCODIGOTASACOMPRA is 0.
	 */
	public JFieldDef getCODIGOTASACOMPRA(){
		return ((JFieldDef) ((JFieldDefs) moList.getFields()).get(lPosiCODIGOTASACOMPRA));
	}

	/**
	 * Like every static Nombre getter here, it reads the shared definitions, so it returns the
	 * column name without any instance or server.
	 */
	public static String getCODIGOTASACOMPRANombre(){
		return ((JFieldDef) ((JFieldDefs) moCamposEstaticos).get(lPosiCODIGOTASACOMPRA)).getNombre();
	}

	public JFieldDef getTIPO(){
		return ((JFieldDef) ((JFieldDefs) moList.getFields()).get(lPosiTIPO));
	}

	public static String getTIPONombre(){
		return ((JFieldDef) ((JFieldDefs) moCamposEstaticos).get(lPosiTIPO)).getNombre();
	}

	public JFieldDef getNUMERO(){
		return ((JFieldDef) ((JFieldDefs) moList.getFields()).get(lPosiNUMERO));
	}

	public static String getNUMERONombre(){
		return ((JFieldDef) ((JFieldDefs) moCamposEstaticos).get(lPosiNUMERO)).getNombre();
	}

	public JFieldDef getIMPORTE(){
		return ((JFieldDef) ((JFieldDefs) moList.getFields()).get(lPosiIMPORTE));
	}

	public static String getIMPORTENombre(){
		return ((JFieldDef) ((JFieldDefs) moCamposEstaticos).get(lPosiIMPORTE)).getNombre();
	}

	public JFieldDef getFECHA(){
		return ((JFieldDef) ((JFieldDefs) moList.getFields()).get(lPosiFECHA));
	}

	public static String getFECHANombre(){
		return ((JFieldDef) ((JFieldDefs) moCamposEstaticos).get(lPosiFECHA)).getNombre();
	}

	public JFieldDef getNIF(){
		return ((JFieldDef) ((JFieldDefs) moList.getFields()).get(lPosiNIF));
	}

	public static String getNIFNombre(){
		return ((JFieldDef) ((JFieldDefs) moCamposEstaticos).get(lPosiNIF)).getNombre();
	}

	public JFieldDef getAPLICACION(){
		return ((JFieldDef) ((JFieldDefs) moList.getFields()).get(lPosiAPLICACION));
	}

	public static String getAPLICACIONNombre(){
		return ((JFieldDef) ((JFieldDefs) moCamposEstaticos).get(lPosiAPLICACION)).getNombre();
	}

	public JFieldDef getTIPOITV(){
		return ((JFieldDef) ((JFieldDefs) moList.getFields()).get(lPosiTIPOITV));
	}

	public static String getTIPOITVNombre(){
		return ((JFieldDef) ((JFieldDefs) moCamposEstaticos).get(lPosiTIPOITV)).getNombre();
	}

	public JFieldDef getFORMAPAGO(){
		return ((JFieldDef) ((JFieldDefs) moList.getFields()).get(lPosiFORMAPAGO));
	}

	public static String getFORMAPAGONombre(){
		return ((JFieldDef) ((JFieldDefs) moCamposEstaticos).get(lPosiFORMAPAGO)).getNombre();
	}

	public JFieldDef getCCC(){
		return ((JFieldDef) ((JFieldDefs) moList.getFields()).get(lPosiCCC));
	}

	public static String getCCCNombre(){
		return ((JFieldDef) ((JFieldDefs) moCamposEstaticos).get(lPosiCCC)).getNombre();
	}

	public JFieldDef getCODIGOUSUARIO(){
		return ((JFieldDef) ((JFieldDefs) moList.getFields()).get(lPosiCODIGOUSUARIO));
	}

	public static String getCODIGOUSUARIONombre(){
		return ((JFieldDef) ((JFieldDefs) moCamposEstaticos).get(lPosiCODIGOUSUARIO)).getNombre();
	}

	public JFieldDef getNRC(){
		return ((JFieldDef) ((JFieldDefs) moList.getFields()).get(lPosiNRC));
	}

	public static String getNRCNombre(){
		return ((JFieldDef) ((JFieldDefs) moCamposEstaticos).get(lPosiNRC)).getNombre();
	}

	public JFieldDef getNUMEROAUTOLIQUIDACION(){
		return ((JFieldDef) ((JFieldDefs) moList.getFields()).get(lPosiNUMEROAUTOLIQUIDACION));
	}

	public static String getNUMEROAUTOLIQUIDACIONNombre(){
		return ((JFieldDef) ((JFieldDefs) moCamposEstaticos).get(lPosiNUMEROAUTOLIQUIDACION)).getNombre();
	}

	public JFieldDef getJUSTIFICANTE(){
		return ((JFieldDef) ((JFieldDefs) moList.getFields()).get(lPosiJUSTIFICANTE));
	}

	public static String getJUSTIFICANTENombre(){
		return ((JFieldDef) ((JFieldDefs) moCamposEstaticos).get(lPosiJUSTIFICANTE)).getNombre();
	}

	public JFieldDef getCODIGOERROR(){
		return ((JFieldDef) ((JFieldDefs) moList.getFields()).get(lPosiCODIGOERROR));
	}

	public static String getCODIGOERRORNombre(){
		return ((JFieldDef) ((JFieldDefs) moCamposEstaticos).get(lPosiCODIGOERROR)).getNombre();
	}

	public JFieldDef getERROR(){
		return ((JFieldDef) ((JFieldDefs) moList.getFields()).get(lPosiERROR));
	}

	public static String getERRORNombre(){
		return ((JFieldDef) ((JFieldDefs) moCamposEstaticos).get(lPosiERROR)).getNombre();
	}

	/**
	 * Index 16, the last column added, even though it is declared before CODIGOERROR and ERROR.
	 */
	public JFieldDef getCOMPRADOSN(){
		return ((JFieldDef) ((JFieldDefs) moList.getFields()).get(lPosiCOMPRADOSN));
	}

	public static String getCOMPRADOSNNombre(){
		return ((JFieldDef) ((JFieldDefs) moCamposEstaticos).get(lPosiCOMPRADOSN)).getNombre();
	}

	/**
	 * Adds every static column to a new select in position order, 0 to 16, each qualified with the
	 * table name.
	 */
	public static JSelect getSelectStatico(){;
		JSelect loSelect=new JSelect(msCTabla);
		for(int i=0;i<moCamposEstaticos.size();i++){
			loSelect.addCampo(msCTabla, ((JFieldDef) moCamposEstaticos.get(i)).getNombre());
		}
		return loSelect;
	}
}

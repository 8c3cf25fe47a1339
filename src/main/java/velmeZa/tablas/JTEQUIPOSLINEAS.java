/*
 * Describes the fifteen columns of the EQUIPOSLINEAS table as parallel name, type-code and size
 * arrays indexed by the lPosi constants. The constructor passes these arrays, the principal-field
 * list and the server to a new JListDatos and registers the table as its listener. Per-column
 * getters resolve a JFieldDef by position or a name from masNombres. getSelectStatico lists every
 * column of the table.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTEQUIPOSLINEAS extends JSTabla {

	private static final long serialVersionUID = 1L;
	//Definicion de posiciones de los campos en el MultiBD
	public static final int lPosiCODIGOEQUIPOLINEA = 0;
	public static final int lPosiNOMBRELINEA = 1;
	public static final int lPosiESBOXES = 2;
	public static final int lPosiSERIE = 3;
	public static final int lPosiESMOVILSN = 4;
	public static final int lPosiESRUIDOSN = 5;
	/**
	 * Positions 6 to 11 and position 13 hold the RUIDOS columns. All seven share type code 4 and
	 * size 53 in the arrays below.
	 */
	public static final int lPosiRUIDOSSVE2PABI = 6;
	public static final int lPosiRUIDOSSVE1PEA1PSC = 7;
	public static final int lPosiRUIDOSSVE2PC = 8;
	public static final int lPosiRUIDOSSVA2PABI = 9;
	public static final int lPosiRUIDOSSVA1PEA1PSC = 10;
	public static final int lPosiRUIDOSSVA2PC1 = 11;
	/**
	 * LINEAAEXPORTAR sits at position 12, between the RUIDOS groups. Its entry in each array comes
	 * after RUIDOSSVA2PC1 and before RUIDOSSEXTERIOR.
	 */
	public static final int lPosiLINEAAEXPORTAR = 12;
	public static final int lPosiRUIDOSSEXTERIOR = 13;
	public static final int lPosiURLCAPTURA = 14;
	//Definicion de la estructura
	public static final String msCTabla = "EQUIPOSLINEAS";
	public static final int mclNumeroCampos = 15;
	/**
	 * Each array below holds fifteen entries. If an entry is moved or dropped in one array but not
	 * in the others, a name gets paired with another column's type and size.
	 */
	public static final String[] masNombres = {
		"CODIGOEQUIPOLINEA",
		"NOMBRELINEA",
		"ESBOXES",
		"SERIE",
		"ESMOVILSN",
		"ESRUIDOSN",
		"RUIDOSSVE2PABI",
		"RUIDOSSVE1PEA1PSC",
		"RUIDOSSVE2PC",
		"RUIDOSSVA2PABI",
		"RUIDOSSVA1PEA1PSC",
		"RUIDOSSVA2PC1",
		"LINEAAEXPORTAR",
		"RUIDOSSEXTERIOR",
		"URLCAPTURA",};
	/**
	 * Type code 3 appears only at positions 2, 4 and 5 (ESBOXES, ESMOVILSN and ESRUIDOSN), and
	 * each of these has size 1 in malTamanos.
	 */
	public static final int[] malTipos = {
		1,
		0,
		3,
		0,
		3,
		3,
		4,
		4,
		4,
		4,
		4,
		4,
		0,
		4,
		0,};
	/**
	 * URLCAPTURA, the last entry, is the only column sized 255. The other type 0 columns here,
	 * NOMBRELINEA, SERIE and LINEAAEXPORTAR, are sized 50.
	 */
	public static final int[] malTamanos = {
		10,
		50,
		1,
		50,
		1,
		1,
		53,
		53,
		53,
		53,
		53,
		53,
		50,
		53,
		255,};
	public static final int[] malCamposPrincipales = {0, };

	public JTEQUIPOSLINEAS(IServerServidorDatos poServidorDatos) {
		// The list is built from the class's static arrays, so every instance shares one column
		// layout and differs only in the server passed in.
		moList = new JListDatos(poServidorDatos, msCTabla,
				masNombres, malTipos, malCamposPrincipales, malTamanos);
		moList.addListener(this);
	}

	/**
	 * Passes null as the server to the main constructor.
	 */
	public JTEQUIPOSLINEAS() {
		this(null);
	}

	public JFieldDef getCODIGOEQUIPOLINEA() {
		return moList.getFields().get(lPosiCODIGOEQUIPOLINEA);
	}

	public static String getCODIGOEQUIPOLINEANombre() {
		return masNombres[lPosiCODIGOEQUIPOLINEA];
	}

	public JFieldDef getNOMBRELINEA() {
		return moList.getFields().get(lPosiNOMBRELINEA);
	}

	public static String getNOMBRELINEANombre() {
		return masNombres[lPosiNOMBRELINEA];
	}

	public JFieldDef getESBOXES() {
		return moList.getFields().get(lPosiESBOXES);
	}

	public static String getESBOXESNombre() {
		return masNombres[lPosiESBOXES];
	}

	public JFieldDef getSERIE() {
		return moList.getFields().get(lPosiSERIE);
	}

	public static String getSERIENombre() {
		return masNombres[lPosiSERIE];
	}

	public JFieldDef getESMOVILSN() {
		return moList.getFields().get(lPosiESMOVILSN);
	}

	public static String getESMOVILSNNombre() {
		return masNombres[lPosiESMOVILSN];
	}

	public JFieldDef getESRUIDOSN() {
		return moList.getFields().get(lPosiESRUIDOSN);
	}

	public static String getESRUIDOSNNombre() {
		return masNombres[lPosiESRUIDOSN];
	}

	public JFieldDef getRUIDOSSVE2PABI() {
		return moList.getFields().get(lPosiRUIDOSSVE2PABI);
	}

	public static String getRUIDOSSVE2PABINombre() {
		return masNombres[lPosiRUIDOSSVE2PABI];
	}

	public JFieldDef getRUIDOSSVE1PEA1PSC() {
		return moList.getFields().get(lPosiRUIDOSSVE1PEA1PSC);
	}

	public static String getRUIDOSSVE1PEA1PSCNombre() {
		return masNombres[lPosiRUIDOSSVE1PEA1PSC];
	}

	public JFieldDef getRUIDOSSVE2PC() {
		return moList.getFields().get(lPosiRUIDOSSVE2PC);
	}

	public static String getRUIDOSSVE2PCNombre() {
		return masNombres[lPosiRUIDOSSVE2PC];
	}

	public JFieldDef getRUIDOSSVA2PABI() {
		return moList.getFields().get(lPosiRUIDOSSVA2PABI);
	}

	public static String getRUIDOSSVA2PABINombre() {
		return masNombres[lPosiRUIDOSSVA2PABI];
	}

	public JFieldDef getRUIDOSSVA1PEA1PSC() {
		return moList.getFields().get(lPosiRUIDOSSVA1PEA1PSC);
	}

	public static String getRUIDOSSVA1PEA1PSCNombre() {
		return masNombres[lPosiRUIDOSSVA1PEA1PSC];
	}

	public JFieldDef getRUIDOSSVA2PC1() {
		return moList.getFields().get(lPosiRUIDOSSVA2PC1);
	}

	public static String getRUIDOSSVA2PC1Nombre() {
		return masNombres[lPosiRUIDOSSVA2PC1];
	}

	public JFieldDef getLINEAAEXPORTAR() {
		return moList.getFields().get(lPosiLINEAAEXPORTAR);
	}

	public static String getLINEAAEXPORTARNombre() {
		return masNombres[lPosiLINEAAEXPORTAR];
	}

	public JFieldDef getRUIDOSSEXTERIOR() {
		return moList.getFields().get(lPosiRUIDOSSEXTERIOR);
	}

	public static String getRUIDOSSEXTERIORNombre() {
		return masNombres[lPosiRUIDOSSEXTERIOR];
	}

	/**
	 * URLCAPTURA is read from position 14, the last one, so a newly appended column would take
	 * position 15.
	 */
	public JFieldDef getURLCAPTURA() {
		return moList.getFields().get(lPosiURLCAPTURA);
	}

	public static String getURLCAPTURANombre() {
		return masNombres[lPosiURLCAPTURA];
	}

	/**
	 * Example: masNombres.length is 15, so fifteen addCampo calls run, each pairing msCTabla with
	 * one name.
	 */
	public static JSelect getSelectStatico() {
		JSelect loSelect = new JSelect(msCTabla);
		for (int i=0; i < masNombres.length; i++) {
			loSelect.addCampo(msCTabla, masNombres[i]);
		}
		return loSelect;
	}
}

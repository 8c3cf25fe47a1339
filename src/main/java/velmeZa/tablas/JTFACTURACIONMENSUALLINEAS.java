/*
 * Describes the FacturacionMensualLineas table to the ListDatos layer, with 31 columns set out the
 * same way as in the FacturacionMensual table class. Parallel arrays give each column a name, type
 * code and size at one index, and the lPosi constants name those indexes. The constructor passes
 * the arrays and five key positions to a new JListDatos held in moList. Instance getters return
 * field definitions from moList by position, while the static getters and getSelectStatico read
 * only the arrays.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * All the instance getters read from the inherited moList that the constructor fills.
 */
public class JTFACTURACIONMENSUALLINEAS extends JSTabla{
	  private static final long serialVersionUID = 1L;
	  /**
	   * Indexes 0 to 2 repeat the names and positions of the FacturacionMensual key. ANYOINSPEC
	   * and NINSPEC at 3 and 4 then complete this table's key.
	   */
	  public static final int lPosiESTACION = 0;
	  public static final int lPosiANYO = 1;
	  public static final int lPosiNUMFACT = 2;
	  public static final int lPosiANYOINSPEC = 3;
	  public static final int lPosiNINSPEC = 4;
	  public static final int lPosiNUMEROINSPECCION = 5;
	  /**
	   * NUMEROFACTURAO at index 6 and NUMEROFACTURA at index 20 are separate columns, with type
	   * codes 1 and 0.
	   */
	  public static final int lPosiNUMEROFACTURAO = 6;
	  public static final int lPosiNUMERORUIDO = 7;
	  /**
	   * Index 8 has size 50, the only size in this table other than 10, 23 and 255.
	   */
	  public static final int lPosiMATRICULA = 8;
	  public static final int lPosiFINSP = 9;
	  public static final int lPosiTITULAR = 10;
	  public static final int lPosiDNICIF = 11;
	  public static final int lPosiDOMICILIO = 12;
	  public static final int lPosiCP = 13;
	  public static final int lPosiLOCALIDAD = 14;
	  public static final int lPosiPROVINCIA = 15;
	  public static final int lPosiTIPOINSPECCION = 16;
	  public static final int lPosiCODIGOCUENTACOBRO = 17;
	  public static final int lPosiESCONTADO = 18;
	  /**
	   * NINSPECC at index 19, column "NInspecc", is a different column from the key column NINSPEC
	   * at index 4, though the names differ by one letter.
	   */
	  public static final int lPosiNINSPECC = 19;
	  public static final int lPosiNUMEROFACTURA = 20;
	  public static final int lPosiCANTIDADBASETOTALEUR = 21;
	  public static final int lPosiIVATOTALEUR = 22;
	  public static final int lPosiTARIFAEUR = 23;
	  public static final int lPosiIVAEUR = 24;
	  public static final int lPosiTARIFAEURMEDIO = 25;
	  public static final int lPosiIVAEURMEDIO = 26;
	  public static final int lPosiTARIFAEURRUIDO = 27;
	  public static final int lPosiIVAEURRUIDO = 28;
	  public static final int lPosiLATASAEUR = 29;
	  public static final int lPosiTOTALEUR = 30;

	  /**
	   * Table name used for JListDatos, setTabla and every column in getSelectStatico.
	   */
	  public static final String msCTabla = "FacturacionMensualLineas";

	  // campos --------------------------------------------------------------------------------------------------------
	  public static final int mclNumeroCampos = 31;
	  /**
	   * Column names by index. "tipoInspeccion", "NInspecc" and "DNI/CIF" at index 11 do not match
	   * their getter names letter for letter. mclNumeroCampos gives 31, but getSelectStatico does
	   * not use it.
	   */
	  public static final String[] masNombres = {
	      "Estacion",
	      "Anyo",
	      "NUMFACT",
	      "ANYOINSPEC",
	      "NINSPEC",
	      "NUMEROINSPECCION",
	      "NUMEROFACTURAO",
	      "NUMERORUIDO",
	      "MATRICULA",
	      "FINSP",
	      "TITULAR",
	      "DNI/CIF",
	      "DOMICILIO",
	      "CP",
	      "LOCALIDAD",
	      "PROVINCIA",
	      "tipoInspeccion",
	      "CODIGOCUENTACOBRO",
	      "ESCONTADO",
	      "NInspecc",
	      "NUMEROFACTURA",
	      "CantidadBaseTotalEur",
	      "IvaTotalEur",
	      "TarifaEur",
	      "IVAEur",
	      "TarifaEurMedio",
	      "IVAEurMedio",
	      "TarifaEurRuido",
	      "IVAEurRuido",
	      "LaTasaEur",
	      "TotalEur"
	  };
	  /**
	   * Type codes by index: code 1 on indexes 0 to 7 and 17, code 2 on FINSP at 9, and 0
	   * elsewhere, passed to JListDatos as given.
	   */
	  public static final int[] malTipos =   {1,1,1,1,1,1,1,1,0,2,0,0,0,0,0,0,0,1,0,0,0,0,0,0,0,0,0,0,0,0,0};
	  /**
	   * Sizes by index: 10 on the code-1 columns, 50 for MATRICULA, 23 for FINSP, and 255 for the
	   * rest.
	   */
	  public static final int[] malTamanos = {10,10,10,10,10,10,10,10,50,23,255,255,255,255,255,255,255,10,255,255,255,255,255,255,255,255,255,255,255,255,255};
	  /**
	   * Five key positions; the trailing comma adds no entry. The first three equal the whole
	   * FacturacionMensual key, so rows here can share those three values and differ only in
	   * ANYOINSPEC and NINSPEC.
	   */
	  public static final int[] malCamposPrincipales = {
	      lPosiESTACION,
	      lPosiANYO,
	      lPosiNUMFACT,
	      lPosiANYOINSPEC,
	      lPosiNINSPEC,
	  };

	  // metodos -------------------------------------------------------------------------------------------------------


	  public JTFACTURACIONMENSUALLINEAS(IServerServidorDatos poServidorDatos) {
	    super();
	    // The server is handed on only here; the class keeps no field for it.
	    moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
	    moList.getFields().setTabla(msCTabla);
	    // Registers this table as a listener on moList after its field table name is set.
	    moList.addListener(this);
	  }

	  /**
	   * Same layout with a null server passed through to JListDatos.
	   */
	  public JTFACTURACIONMENSUALLINEAS() {
	    this(null);
	  }

	  public JFieldDef getESTACION() {
	    return moList.getFields().get(lPosiESTACION);
	  }

	  public static String getESTACIONNombre() {
	    return masNombres[lPosiESTACION];
	  }

	  public JFieldDef getANYO() {
	    return moList.getFields().get(lPosiANYO);
	  }

	  public static String getANYONombre() {
	    return masNombres[lPosiANYO];
	  }

	  public JFieldDef getNUMFACT() {
	    return moList.getFields().get(lPosiNUMFACT);
	  }

	  public static String getNUMFACTNombre() {
	    return masNombres[lPosiNUMFACT];
	  }

	  public JFieldDef getANYOINSPEC() {
	    return moList.getFields().get(lPosiANYOINSPEC);
	  }

	  public static String getANYOINSPECNombre() {
	    return masNombres[lPosiANYOINSPEC];
	  }

	  /**
	   * Key field at index 4; not the same field as getNINSPECC returns.
	   */
	  public JFieldDef getNINSPEC() {
	    return moList.getFields().get(lPosiNINSPEC);
	  }

	  public static String getNINSPECNombre() {
	    return masNombres[lPosiNINSPEC];
	  }

	  public JFieldDef getNUMEROINSPECCION() {
	    return moList.getFields().get(lPosiNUMEROINSPECCION);
	  }

	  public static String getNUMEROINSPECCIONNombre() {
	    return masNombres[lPosiNUMEROINSPECCION];
	  }

	  public JFieldDef getNUMEROFACTURAO() {
	    return moList.getFields().get(lPosiNUMEROFACTURAO);
	  }

	  public static String getNUMEROFACTURAONombre() {
	    return masNombres[lPosiNUMEROFACTURAO];
	  }

	  public JFieldDef getNUMERORUIDO() {
	    return moList.getFields().get(lPosiNUMERORUIDO);
	  }

	  public static String getNUMERORUIDONombre() {
	    return masNombres[lPosiNUMERORUIDO];
	  }

	  /**
	   * Field at index 8, the one column sized 50.
	   */
	  public JFieldDef getMATRICULA() {
	    return moList.getFields().get(lPosiMATRICULA);
	  }

	  public static String getMATRICULANombre() {
	    return masNombres[lPosiMATRICULA];
	  }

	  public JFieldDef getFINSP() {
	    return moList.getFields().get(lPosiFINSP);
	  }

	  public static String getFINSPNombre() {
	    return masNombres[lPosiFINSP];
	  }

	  public JFieldDef getTITULAR() {
	    return moList.getFields().get(lPosiTITULAR);
	  }

	  public static String getTITULARNombre() {
	    return masNombres[lPosiTITULAR];
	  }

	  public JFieldDef getDNICIF() {
	    return moList.getFields().get(lPosiDNICIF);
	  }

	  public static String getDNICIFNombre() {
	    return masNombres[lPosiDNICIF];
	  }

	  public JFieldDef getDOMICILIO() {
	    return moList.getFields().get(lPosiDOMICILIO);
	  }

	  public static String getDOMICILIONombre() {
	    return masNombres[lPosiDOMICILIO];
	  }

	  public JFieldDef getCP() {
	    return moList.getFields().get(lPosiCP);
	  }

	  public static String getCPNombre() {
	    return masNombres[lPosiCP];
	  }

	  public JFieldDef getLOCALIDAD() {
	    return moList.getFields().get(lPosiLOCALIDAD);
	  }

	  public static String getLOCALIDADNombre() {
	    return masNombres[lPosiLOCALIDAD];
	  }

	  public JFieldDef getPROVINCIA() {
	    return moList.getFields().get(lPosiPROVINCIA);
	  }

	  public static String getPROVINCIANombre() {
	    return masNombres[lPosiPROVINCIA];
	  }

	  /**
	   * Field at index 16, whose column name is "tipoInspeccion".
	   */
	  public JFieldDef getTIPOINSPECCION() {
	    return moList.getFields().get(lPosiTIPOINSPECCION);
	  }

	  public static String getTIPOINSPECCIONNombre() {
	    return masNombres[lPosiTIPOINSPECCION];
	  }

	  public JFieldDef getCODIGOCUENTACOBRO() {
	    return moList.getFields().get(lPosiCODIGOCUENTACOBRO);
	  }

	  public static String getCODIGOCUENTACOBRONombre() {
	    return masNombres[lPosiCODIGOCUENTACOBRO];
	  }

	  public JFieldDef getESCONTADO() {
	    return moList.getFields().get(lPosiESCONTADO);
	  }

	  public static String getESCONTADONombre() {
	    return masNombres[lPosiESCONTADO];
	  }

	  /**
	   * Field at index 19, column "NInspecc"; not part of the key.
	   */
	  public JFieldDef getNINSPECC() {
	    return moList.getFields().get(lPosiNINSPECC);
	  }

	  public static String getNINSPECCNombre() {
	    return masNombres[lPosiNINSPECC];
	  }

	  public JFieldDef getNUMEROFACTURA() {
	    return moList.getFields().get(lPosiNUMEROFACTURA);
	  }

	  public static String getNUMEROFACTURANombre() {
	    return masNombres[lPosiNUMEROFACTURA];
	  }

	  public JFieldDef getCANTIDADBASETOTALEUR() {
	    return moList.getFields().get(lPosiCANTIDADBASETOTALEUR);
	  }

	  public static String getCANTIDADBASETOTALEURNombre() {
	    return masNombres[lPosiCANTIDADBASETOTALEUR];
	  }

	  public JFieldDef getIVATOTALEUR() {
	    return moList.getFields().get(lPosiIVATOTALEUR);
	  }

	  public static String getIVATOTALEURNombre() {
	    return masNombres[lPosiIVATOTALEUR];
	  }

	  public JFieldDef getTARIFAEUR() {
	    return moList.getFields().get(lPosiTARIFAEUR);
	  }

	  public static String getTARIFAEURNombre() {
	    return masNombres[lPosiTARIFAEUR];
	  }

	  public JFieldDef getIVAEUR() {
	    return moList.getFields().get(lPosiIVAEUR);
	  }

	  public static String getIVAEURNombre() {
	    return masNombres[lPosiIVAEUR];
	  }

	  public JFieldDef getTARIFAEURMEDIO() {
	    return moList.getFields().get(lPosiTARIFAEURMEDIO);
	  }

	  public static String getTARIFAEURMEDIONombre() {
	    return masNombres[lPosiTARIFAEURMEDIO];
	  }

	  public JFieldDef getIVAEURMEDIO() {
	    return moList.getFields().get(lPosiIVAEURMEDIO);
	  }

	  public static String getIVAEURMEDIONombre() {
	    return masNombres[lPosiIVAEURMEDIO];
	  }

	  public JFieldDef getTARIFAEURRUIDO() {
	    return moList.getFields().get(lPosiTARIFAEURRUIDO);
	  }

	  public static String getTARIFAEURRUIDONombre() {
	    return masNombres[lPosiTARIFAEURRUIDO];
	  }

	  public JFieldDef getIVAEURRUIDO() {
	    return moList.getFields().get(lPosiIVAEURRUIDO);
	  }

	  public static String getIVAEURRUIDONombre() {
	    return masNombres[lPosiIVAEURRUIDO];
	  }

	  public JFieldDef getLATASAEUR() {
	    return moList.getFields().get(lPosiLATASAEUR);
	  }

	  public static String getLATASAEURNombre() {
	    return masNombres[lPosiLATASAEUR];
	  }

	  public JFieldDef getTOTALEUR() {
	    return moList.getFields().get(lPosiTOTALEUR);
	  }

	  public static String getTOTALEURNombre() {
	    return masNombres[lPosiTOTALEUR];
	  }

	  /**
	   * Builds a select over FacturacionMensualLineas from the static arrays only, with no server
	   * or instance.
	   */
	  public static JSelect getSelectStatico() {

	    JSelect loSelect = new JSelect(msCTabla);

	    // Walks masNombres in order, so the 31 columns keep their lPosi positions; the bound is
	    // masNombres.length, not mclNumeroCampos.
	    for (int lI=0; lI<masNombres.length; lI++) {
	      loSelect.addCampo(msCTabla, masNombres[lI]);
	    }

	    // A new JSelect is built on every call; none is cached.
	    return loSelect;
	  }
}

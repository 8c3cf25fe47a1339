/*
 * Describes the FacturacionMensual table to the ListDatos layer so its rows can be loaded and its
 * columns reached by position. Three parallel arrays give each column its data at the same index:
 * masNombres holds the name, malTipos the type code and malTamanos the size. The lPosi constants
 * are those indexes. The constructor passes these arrays, with the key positions in
 * malCamposPrincipales, to a JListDatos that becomes moList. The instance getters read field
 * definitions from moList, while the static getters and getSelectStatico use only the arrays and
 * need no instance.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * All the instance getters below read from the inherited moList, so they depend on the constructor
 * having built it.
 */
public class JTFACTURACIONMENSUAL extends JSTabla{
	  private static final long serialVersionUID = 1L;
	  /**
	   * Each lPosi constant indexes masNombres, malTipos, malTamanos and the field list of moList
	   * at once. Reordering columns therefore means renumbering these constants together with all
	   * three arrays.
	   */
	  public static final int lPosiESTACION = 0;
	  public static final int lPosiANYO = 1;
	  public static final int lPosiNUMFACT = 2;
	  public static final int lPosiFECHAFACT = 3;
	  public static final int lPosiTITULAR = 4;
	  public static final int lPosiDNICIF = 5;
	  public static final int lPosiDOMICILIO = 6;
	  public static final int lPosiCP = 7;
	  public static final int lPosiLOCALIDAD = 8;
	  public static final int lPosiPROVINCIA = 9;
	  /**
	   * Index 10 holds type code 1 and size 10 in the two arrays, unlike the non-key columns
	   * around it, which hold 0 and 255.
	   */
	  public static final int lPosiCODIGOCUENTACOBRO = 10;
	  public static final int lPosiESCONTADO = 11;
	  public static final int lPosiCANTIDADBASETOTALEUR = 12;
	  public static final int lPosiIVATOTALEUR = 13;
	  public static final int lPosiTARIFAEUR = 14;
	  public static final int lPosiIVAEUR = 15;
	  public static final int lPosiTARIFAEURMEDIO = 16;
	  public static final int lPosiIVAEURMEDIO = 17;
	  public static final int lPosiTARIFAEURRUIDO = 18;
	  public static final int lPosiIVAEURRUIDO = 19;
	  public static final int lPosiLATASAEUR = 20;
	  public static final int lPosiTOTALEUR = 21;
	  public static final int lPosiDATOSGENERALES2REGISTROMERCANTIL = 22;
	  public static final int lPosiDATOSGENERALES2ALOCALIDAD = 23;
	  public static final int lPosiDATOSGENERALES2APROVINCIA = 24;
	  public static final int lPosiDATOSGENERALES2DIRECCIONITV = 25;
	  public static final int lPosiDATOSGENERALES2RAZONSOCIALITV = 26;
	  public static final int lPosiDATOSGENERALES2WEB = 27;
	  public static final int lPosiDATOSGENERALES2TELF = 28;
	  public static final int lPosiDATOSGENERALES2FAX = 29;
	  public static final int lPosiDATOSGENERALES2CORREO = 30;
	  public static final int lPosiDATOSGENERALES2CIFITV = 31;
	  public static final int lPosiDATOSGENERALES2ACP = 32;
	  /**
	   * The five logo columns take the last indexes, 33 to 37, so a new column would go at index
	   * 38.
	   */
	  public static final int lPosiLOGO = 33;
	  public static final int lPosiLOGO2 = 34;
	  public static final int lPosiLOGO3 = 35;
	  public static final int lPosiLOGO4 = 36;
	  public static final int lPosiLOGO5 = 37;

	  /**
	   * Table name passed to JListDatos and setTabla, and used to qualify every column in
	   * getSelectStatico.
	   */
	  public static final String msCTabla = "FacturacionMensual";

	  // campos --------------------------------------------------------------------------------------------------------
	  public static final int mclNumeroCampos = 38;
	  /**
	   * Column names as passed to the data layer; they do not always match the getter names. Index
	   * 5 is "DNI/CIF" while its constant and getters say DNICIF, and index 1 is "Anyo".
	   * mclNumeroCampos says 38, but getSelectStatico counts with masNombres.length, so the two
	   * are kept equal only by hand.
	   */
	  public static final String[] masNombres = {
	      "Estacion",
	      "Anyo",
	      "NUMFACT",
	      "FECHAFACT",
	      "TITULAR",
	      "DNI/CIF",
	      "DOMICILIO",
	      "CP",
	      "LOCALIDAD",
	      "PROVINCIA",
	      "CODIGOCUENTACOBRO",
	      "ESCONTADO",
	      "CantidadBaseTotalEur",
	      "IvaTotalEur",
	      "TarifaEur",
	      "IVAEur",
	      "TarifaEurMedio",
	      "IVAEurMedio",
	      "TarifaEurRuido",
	      "IVAEurRuido",
	      "LaTasaEur",
	      "TotalEur",
	      "DATOSGENERALES2RegistroMercantil",
	      "DATOSGENERALES2ALOCALIDAD",
	      "DATOSGENERALES2APROVINCIA",
	      "DATOSGENERALES2DIRECCIONITV",
	      "DATOSGENERALES2RAZONSOCIALITV",
	      "DATOSGENERALES2Web",
	      "DATOSGENERALES2Telf",
	      "DATOSGENERALES2Fax",
	      "DATOSGENERALES2Correo",
	      "DATOSGENERALES2CIFITV",
	      "DATOSGENERALES2ACP",
	      "logo",
	      "logo2",
	      "logo3",
	      "logo4",
	      "logo5"
	  };
	  /**
	   * Type code per column, read by index alongside masNombres and handed to JListDatos as
	   * given. For example, index 3 (FECHAFACT) has code 2 and index 10 has code 1.
	   */
	  public static final int[] malTipos =   {1,1,1,2,0,0,0,0,0,0,1,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
	  /**
	   * Size per column at the same indexes: 10 for the key columns 0 to 2, 23 for FECHAFACT at 3,
	   * 10 for index 10, and 255 everywhere else.
	   */
	  public static final int[] malTamanos = {10,10,10,23,255,255,255,255,255,255,10,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255};
	  /**
	   * Key positions Estacion, Anyo and NUMFACT. The comma after the last element is legal Java
	   * and adds no entry, so the array holds exactly 3 positions.
	   */
	  public static final int[] malCamposPrincipales = {
	      lPosiESTACION,
	      lPosiANYO,
	      lPosiNUMFACT,
	  };

	  // metodos -------------------------------------------------------------------------------------------------------


	  public JTFACTURACIONMENSUAL(IServerServidorDatos poServidorDatos) {
	    super();
	    // The server reaches the table only through this call; the class keeps no field of its own
	    // for it.
	    moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
	    // Also names the table on the field collection that every instance getter reads from.
	    moList.getFields().setTabla(msCTabla);
	    // Registers this table as a listener on its own list, once the list and its field table
	    // name are set.
	    moList.addListener(this);
	  }

	  /**
	   * Builds the same column layout with a null server, which is handed on unchanged to
	   * JListDatos.
	   */
	  public JTFACTURACIONMENSUAL() {
	    this(null);
	  }

	  /**
	   * Returns the JFieldDef held at position 0 of moList's fields; no copy is made here.
	   */
	  public JFieldDef getESTACION() {
	    return moList.getFields().get(lPosiESTACION);
	  }

	  /**
	   * Static, so a column name can be had without building a table; it reads masNombres
	   * directly.
	   */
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

	  public JFieldDef getFECHAFACT() {
	    return moList.getFields().get(lPosiFECHAFACT);
	  }

	  public static String getFECHAFACTNombre() {
	    return masNombres[lPosiFECHAFACT];
	  }

	  public JFieldDef getTITULAR() {
	    return moList.getFields().get(lPosiTITULAR);
	  }

	  public static String getTITULARNombre() {
	    return masNombres[lPosiTITULAR];
	  }

	  /**
	   * Looks up index 5, whose column name is "DNI/CIF" with a slash.
	   */
	  public JFieldDef getDNICIF() {
	    return moList.getFields().get(lPosiDNICIF);
	  }

	  /**
	   * Returns "DNI/CIF", not "DNICIF", so text built from the getter name would not match the
	   * column.
	   */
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

	  public JFieldDef getDATOSGENERALES2REGISTROMERCANTIL() {
	    return moList.getFields().get(lPosiDATOSGENERALES2REGISTROMERCANTIL);
	  }

	  public static String getDATOSGENERALES2REGISTROMERCANTILNombre() {
	    return masNombres[lPosiDATOSGENERALES2REGISTROMERCANTIL];
	  }

	  public JFieldDef getDATOSGENERALES2ALOCALIDAD() {
	    return moList.getFields().get(lPosiDATOSGENERALES2ALOCALIDAD);
	  }

	  public static String getDATOSGENERALES2ALOCALIDADNombre() {
	    return masNombres[lPosiDATOSGENERALES2ALOCALIDAD];
	  }

	  public JFieldDef getDATOSGENERALES2APROVINCIA() {
	    return moList.getFields().get(lPosiDATOSGENERALES2APROVINCIA);
	  }

	  public static String getDATOSGENERALES2APROVINCIANombre() {
	    return masNombres[lPosiDATOSGENERALES2APROVINCIA];
	  }

	  public JFieldDef getDATOSGENERALES2DIRECCIONITV() {
	    return moList.getFields().get(lPosiDATOSGENERALES2DIRECCIONITV);
	  }

	  public static String getDATOSGENERALES2DIRECCIONITVNombre() {
	    return masNombres[lPosiDATOSGENERALES2DIRECCIONITV];
	  }

	  public JFieldDef getDATOSGENERALES2RAZONSOCIALITV() {
	    return moList.getFields().get(lPosiDATOSGENERALES2RAZONSOCIALITV);
	  }

	  public static String getDATOSGENERALES2RAZONSOCIALITVNombre() {
	    return masNombres[lPosiDATOSGENERALES2RAZONSOCIALITV];
	  }

	  public JFieldDef getDATOSGENERALES2WEB() {
	    return moList.getFields().get(lPosiDATOSGENERALES2WEB);
	  }

	  public static String getDATOSGENERALES2WEBNombre() {
	    return masNombres[lPosiDATOSGENERALES2WEB];
	  }

	  public JFieldDef getDATOSGENERALES2TELF() {
	    return moList.getFields().get(lPosiDATOSGENERALES2TELF);
	  }

	  public static String getDATOSGENERALES2TELFNombre() {
	    return masNombres[lPosiDATOSGENERALES2TELF];
	  }

	  public JFieldDef getDATOSGENERALES2FAX() {
	    return moList.getFields().get(lPosiDATOSGENERALES2FAX);
	  }

	  public static String getDATOSGENERALES2FAXNombre() {
	    return masNombres[lPosiDATOSGENERALES2FAX];
	  }

	  public JFieldDef getDATOSGENERALES2CORREO() {
	    return moList.getFields().get(lPosiDATOSGENERALES2CORREO);
	  }

	  public static String getDATOSGENERALES2CORREONombre() {
	    return masNombres[lPosiDATOSGENERALES2CORREO];
	  }

	  public JFieldDef getDATOSGENERALES2CIFITV() {
	    return moList.getFields().get(lPosiDATOSGENERALES2CIFITV);
	  }

	  public static String getDATOSGENERALES2CIFITVNombre() {
	    return masNombres[lPosiDATOSGENERALES2CIFITV];
	  }

	  public JFieldDef getDATOSGENERALES2ACP() {
	    return moList.getFields().get(lPosiDATOSGENERALES2ACP);
	  }

	  public static String getDATOSGENERALES2ACPNombre() {
	    return masNombres[lPosiDATOSGENERALES2ACP];
	  }

	  /**
	   * First of the five logo fields, at index 33.
	   */
	  public JFieldDef getLOGO() {
	    return moList.getFields().get(lPosiLOGO);
	  }

	  public static String getLOGONombre() {
	    return masNombres[lPosiLOGO];
	  }

	  public JFieldDef getLOGO2() {
	    return moList.getFields().get(lPosiLOGO2);
	  }

	  public static String getLOGO2Nombre() {
	    return masNombres[lPosiLOGO2];
	  }

	  public JFieldDef getLOGO3() {
	    return moList.getFields().get(lPosiLOGO3);
	  }

	  public static String getLOGO3Nombre() {
	    return masNombres[lPosiLOGO3];
	  }

	  public JFieldDef getLOGO4() {
	    return moList.getFields().get(lPosiLOGO4);
	  }

	  public static String getLOGO4Nombre() {
	    return masNombres[lPosiLOGO4];
	  }

	  public JFieldDef getLOGO5() {
	    return moList.getFields().get(lPosiLOGO5);
	  }

	  /**
	   * Last column getter, for index 37.
	   */
	  public static String getLOGO5Nombre() {
	    return masNombres[lPosiLOGO5];
	  }

	  /**
	   * Builds a select over FacturacionMensual from the static arrays alone, so it needs no
	   * server and no instance.
	   */
	  public static JSelect getSelectStatico() {

	    JSelect loSelect = new JSelect(msCTabla);

	    // Adds columns in masNombres order, so the 38 names keep the same positions as the lPosi
	    // constants. The loop is bounded by masNombres.length, not mclNumeroCampos.
	    for (int lI=0; lI<masNombres.length; lI++) {
	      // Each column is qualified by msCTabla.
	      loSelect.addCampo(msCTabla, masNombres[lI]);
	    }

	    // A fresh JSelect is built on every call; the class caches none.
	    return loSelect;
	  }
}

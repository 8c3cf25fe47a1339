/*
 * Describes the table named by msCTabla as 46 columns held in parallel static arrays: names, type
 * codes and widths. Each instance wraps a JListDatos built from those arrays. The position
 * constants index the same slot in every array, and each instance getter uses its position to
 * fetch the matching JFieldDef from that list. The static getNombre methods read the column name
 * without any instance. getSelectStatico turns the same name array into a JSelect for the whole
 * table. JConexion uses one of these positions as a filter column, so the arrays and constants
 * must change together.
 */
package calsaNo.itvEXTSONO.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTSONOMETRA extends JSTabla
{

   /**
    * Positions run from 0 to 45 with no gaps, one per entry of masNombres. Each position is the
    * index shared by masNombres, malTipos, malTamanos and the field list of moList. They are
    * public and not final, so reassigning one at run time changes the column read by the matching
    * getter and getNombre method for every instance.
    */
   public static int lPosiIDPRUEBA = 0;
   public static int lPosiNUMPRUEBASONO = 1;
   /**
    * JConexion passes this position (2) as the filter column of its date query, so changing the
    * value affects code outside this class.
    */
   public static int lPosiFECHA = 2;
   public static int lPosiREFERNCIA = 3;
   public static int lPosiCLIENTE = 4;
   public static int lPosiMARCAVEHCULO = 5;
   public static int lPosiMATRCULA = 6;
   public static int lPosiKMS = 7;
   public static int lPosiOPERARIO = 8;
   public static int lPosiOBSERVACIONES = 9;
   public static int lPosiNOSERIEMAC = 10;
   public static int lPosiVERSINMAC = 11;
   public static int lPosiNOLNEA = 12;
   public static int lPosiMODELOSONOMETRO = 13;
   public static int lPosiVERSINSOFT = 14;
   public static int lPosiFILTROUTILIZADO = 15;
   public static int lPosiTIPOVEHCULO = 16;
   public static int lPosiMATRICULACIN = 17;
   public static int lPosiLMITELEVE = 18;
   public static int lPosiLMITEGRAVE = 19;
   public static int lPosiLMITERPMS = 20;
   public static int lPosiDBSMEDIDOS = 21;
   public static int lPosiRPMSMEDIDAS = 22;
   public static int lPosiRESULTADOPRUEBA = 23;
   public static int lPosiDIRECTIVA = 24;
   public static int lPosiTIPOFICHA = 25;
   public static int lPosiNOSERIESONO = 26;
   /**
    * Positions 27 to 44 repeat a three-column group six times, so group k starts at 27 + 3*(k-1).
    * For k = 4 that gives DBS MEDIDOS4 at 36, IMPLICADA4 at 37 and RPMS MEDIDAS4 at 38. Every
    * group has type codes 4, 0, 4 and widths 24, 2, 24.
    */
   public static int lPosiDBSMEDIDOS1 = 27;
   public static int lPosiIMPLICADA1 = 28;
   public static int lPosiRPMSMEDIDAS1 = 29;
   public static int lPosiDBSMEDIDOS2 = 30;
   public static int lPosiIMPLICADA2 = 31;
   public static int lPosiRPMSMEDIDAS2 = 32;
   public static int lPosiDBSMEDIDOS3 = 33;
   public static int lPosiIMPLICADA3 = 34;
   public static int lPosiRPMSMEDIDAS3 = 35;
   public static int lPosiDBSMEDIDOS4 = 36;
   public static int lPosiIMPLICADA4 = 37;
   public static int lPosiRPMSMEDIDAS4 = 38;
   public static int lPosiDBSMEDIDOS5 = 39;
   public static int lPosiIMPLICADA5 = 40;
   public static int lPosiRPMSMEDIDAS5 = 41;
   public static int lPosiDBSMEDIDOS6 = 42;
   public static int lPosiIMPLICADA6 = 43;
   public static int lPosiRPMSMEDIDAS6 = 44;
   /**
    * NUM FASE is the last column: position 45, one below mclNumeroCampos.
    */
   public static int lPosiNUMFASE = 45;
   /**
    * Used both as the table name of moList and as the table that qualifies every column in
    * getSelectStatico, so one edit here renames the table in both places.
    */
   public static String msCTabla = "SONOMETRÍA";
   /**
    * Column names in position order. Some contain spaces and accented letters, and they are handed
    * as they are to JListDatos and to JSelect, so any edit changes the name that both use.
    */
   public static String[] masNombres = {"ID PRUEBA", "NUM PRUEBA SONO", "FECHA", "REFERÉNCIA", "CLIENTE", "MARCA VEHÍCULO", "MATRÍCULA", "KMS", "OPERARIO", "OBSERVACIONES", "NO SERIE MAC", "VERSIÓN MAC", "NO LÍNEA", "MODELO SONOMETRO", "VERSIÓN SOFT", "FILTRO UTILIZADO", "TIPO VEHÍCULO", "MATRICULACIÓN", "LÍMITE LEVE", "LÍMITE GRAVE", "LÍMITE RPMS", "DBS MEDIDOS", "RPMS MEDIDAS", "RESULTADO PRUEBA", "DIRECTIVA", "TIPO FICHA", "NO SERIE SONO", "DBS MEDIDOS1", "IMPLICADA1", "RPMS MEDIDAS1", "DBS MEDIDOS2", "IMPLICADA2", "RPMS MEDIDAS2", "DBS MEDIDOS3", "IMPLICADA3", "RPMS MEDIDAS3", "DBS MEDIDOS4", "IMPLICADA4", "RPMS MEDIDAS4", "DBS MEDIDOS5", "IMPLICADA5", "RPMS MEDIDAS5", "DBS MEDIDOS6", "IMPLICADA6", "RPMS MEDIDAS6", "NUM FASE"};
   /**
    * Matches the 46 entries of masNombres, malTipos and malTamanos. Keep it in step when a column
    * is added or removed.
    */
   public static int mclNumeroCampos = 46;
   /**
    * One type code per column, in masNombres order. The codes are read by JListDatos, not by this
    * class.
    */
   public static int[] malTipos = {1, 1, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 4, 4, 1, 4, 1, 0, 0, 0, 0, 4, 0, 4, 4, 0, 4, 4, 0, 4, 4, 0, 4, 4, 0, 4, 4, 0, 4, 1};
   /**
    * Column widths in the same order. OBSERVACIONES at position 9 has a width far above every
    * other column, and FILTRO UTILIZADO at position 15 has a width of 1.
    */
   public static int[] malTamanos = {10, 10, 23, 50, 50, 50, 20, 20, 10, 1073741823, 10, 6, 8, 10, 8, 1, 15, 5, 24, 24, 5, 24, 5, 50, 100, 15, 10, 24, 2, 24, 24, 2, 24, 24, 2, 24, 24, 2, 24, 24, 2, 24, 24, 2, 24, 5};
   /**
    * Key columns given as positions. Only ID PRUEBA (0) is listed, so a record is keyed by that
    * single column.
    */
   public static int[] malCamposPrincipales = {lPosiIDPRUEBA};

   /**
    * Passes the static arrays into JListDatos, so the field layout of the list comes from them.
    * The instance then registers itself as a listener of its own list, which needs moList to be
    * assigned first.
    */
   public JTSONOMETRA(IServerServidorDatos poServidorDatos)
   {
      this.moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
      this.moList.addListener(this);
   }
   /**
    * Delegates with null as the server; what the list does without one is left to JListDatos.
    */
   public JTSONOMETRA()
   {
      this(null);
   }

   /**
    * Fetches the field at position 0 from the field list of moList and casts it to JFieldDef.
    * Every getter below follows this pattern with its own position. No field is cached, so each
    * call reads the list as it is at that moment.
    */
   public JFieldDef getIDPRUEBA()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiIDPRUEBA);
   }
  /**
   * Static counterpart that reads the name straight from masNombres, so it needs no instance or
   * server; this one returns "ID PRUEBA".
   */
  static public String getNombreIDPRUEBA() 
   {
     return JTSONOMETRA.masNombres[lPosiIDPRUEBA];
   }

   public JFieldDef getNUMPRUEBASONO()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiNUMPRUEBASONO);
   }
  static public String getNombreNUMPRUEBASONO() 
   {
     return JTSONOMETRA.masNombres[lPosiNUMPRUEBASONO];
   }

   /**
    * Position 2, the date column JConexion filters on, with type code 2 and width 23.
    */
   public JFieldDef getFECHA()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiFECHA);
   }
  static public String getNombreFECHA() 
   {
     return JTSONOMETRA.masNombres[lPosiFECHA];
   }

   public JFieldDef getREFERNCIA()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiREFERNCIA);
   }
  static public String getNombreREFERNCIA() 
   {
     return JTSONOMETRA.masNombres[lPosiREFERNCIA];
   }

   public JFieldDef getCLIENTE()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiCLIENTE);
   }
  static public String getNombreCLIENTE() 
   {
     return JTSONOMETRA.masNombres[lPosiCLIENTE];
   }

   public JFieldDef getMARCAVEHCULO()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiMARCAVEHCULO);
   }
  static public String getNombreMARCAVEHCULO() 
   {
     return JTSONOMETRA.masNombres[lPosiMARCAVEHCULO];
   }

   public JFieldDef getMATRCULA()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiMATRCULA);
   }
  static public String getNombreMATRCULA() 
   {
     return JTSONOMETRA.masNombres[lPosiMATRCULA];
   }

   public JFieldDef getKMS()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiKMS);
   }
  static public String getNombreKMS() 
   {
     return JTSONOMETRA.masNombres[lPosiKMS];
   }

   public JFieldDef getOPERARIO()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiOPERARIO);
   }
  static public String getNombreOPERARIO() 
   {
     return JTSONOMETRA.masNombres[lPosiOPERARIO];
   }

   /**
    * OBSERVACIONES (9) is the widest column in malTamanos.
    */
   public JFieldDef getOBSERVACIONES()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiOBSERVACIONES);
   }
  static public String getNombreOBSERVACIONES() 
   {
     return JTSONOMETRA.masNombres[lPosiOBSERVACIONES];
   }

   public JFieldDef getNOSERIEMAC()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiNOSERIEMAC);
   }
  static public String getNombreNOSERIEMAC() 
   {
     return JTSONOMETRA.masNombres[lPosiNOSERIEMAC];
   }

   public JFieldDef getVERSINMAC()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiVERSINMAC);
   }
  static public String getNombreVERSINMAC() 
   {
     return JTSONOMETRA.masNombres[lPosiVERSINMAC];
   }

   public JFieldDef getNOLNEA()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiNOLNEA);
   }
  static public String getNombreNOLNEA() 
   {
     return JTSONOMETRA.masNombres[lPosiNOLNEA];
   }

   public JFieldDef getMODELOSONOMETRO()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiMODELOSONOMETRO);
   }
  static public String getNombreMODELOSONOMETRO() 
   {
     return JTSONOMETRA.masNombres[lPosiMODELOSONOMETRO];
   }

   public JFieldDef getVERSINSOFT()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiVERSINSOFT);
   }
  static public String getNombreVERSINSOFT() 
   {
     return JTSONOMETRA.masNombres[lPosiVERSINSOFT];
   }

   public JFieldDef getFILTROUTILIZADO()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiFILTROUTILIZADO);
   }
  static public String getNombreFILTROUTILIZADO() 
   {
     return JTSONOMETRA.masNombres[lPosiFILTROUTILIZADO];
   }

   public JFieldDef getTIPOVEHCULO()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiTIPOVEHCULO);
   }
  static public String getNombreTIPOVEHCULO() 
   {
     return JTSONOMETRA.masNombres[lPosiTIPOVEHCULO];
   }

   /**
    * MATRICULACIÓN sits at 17, with type code 1 and width 5.
    */
   public JFieldDef getMATRICULACIN()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiMATRICULACIN);
   }
  static public String getNombreMATRICULACIN() 
   {
     return JTSONOMETRA.masNombres[lPosiMATRICULACIN];
   }

   public JFieldDef getLMITELEVE()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiLMITELEVE);
   }
  static public String getNombreLMITELEVE() 
   {
     return JTSONOMETRA.masNombres[lPosiLMITELEVE];
   }

   public JFieldDef getLMITEGRAVE()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiLMITEGRAVE);
   }
  static public String getNombreLMITEGRAVE() 
   {
     return JTSONOMETRA.masNombres[lPosiLMITEGRAVE];
   }

   public JFieldDef getLMITERPMS()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiLMITERPMS);
   }
  static public String getNombreLMITERPMS() 
   {
     return JTSONOMETRA.masNombres[lPosiLMITERPMS];
   }

   /**
    * DBS MEDIDOS and RPMS MEDIDAS (21 and 22) are the pair without a suffix, with type codes 4 and
    * 1 and widths 24 and 5. The numbered groups start later, at 27.
    */
   public JFieldDef getDBSMEDIDOS()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiDBSMEDIDOS);
   }
  static public String getNombreDBSMEDIDOS() 
   {
     return JTSONOMETRA.masNombres[lPosiDBSMEDIDOS];
   }

   public JFieldDef getRPMSMEDIDAS()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiRPMSMEDIDAS);
   }
  static public String getNombreRPMSMEDIDAS() 
   {
     return JTSONOMETRA.masNombres[lPosiRPMSMEDIDAS];
   }

   public JFieldDef getRESULTADOPRUEBA()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiRESULTADOPRUEBA);
   }
  static public String getNombreRESULTADOPRUEBA() 
   {
     return JTSONOMETRA.masNombres[lPosiRESULTADOPRUEBA];
   }

   public JFieldDef getDIRECTIVA()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiDIRECTIVA);
   }
  static public String getNombreDIRECTIVA() 
   {
     return JTSONOMETRA.masNombres[lPosiDIRECTIVA];
   }

   public JFieldDef getTIPOFICHA()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiTIPOFICHA);
   }
  static public String getNombreTIPOFICHA() 
   {
     return JTSONOMETRA.masNombres[lPosiTIPOFICHA];
   }

   public JFieldDef getNOSERIESONO()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiNOSERIESONO);
   }
  static public String getNombreNOSERIESONO() 
   {
     return JTSONOMETRA.masNombres[lPosiNOSERIESONO];
   }

   /**
    * First of the six numbered groups, at 27, 28 and 29; each later group adds 3 to these.
    */
   public JFieldDef getDBSMEDIDOS1()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiDBSMEDIDOS1);
   }
  static public String getNombreDBSMEDIDOS1() 
   {
     return JTSONOMETRA.masNombres[lPosiDBSMEDIDOS1];
   }

   public JFieldDef getIMPLICADA1()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiIMPLICADA1);
   }
  static public String getNombreIMPLICADA1() 
   {
     return JTSONOMETRA.masNombres[lPosiIMPLICADA1];
   }

   public JFieldDef getRPMSMEDIDAS1()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiRPMSMEDIDAS1);
   }
  static public String getNombreRPMSMEDIDAS1() 
   {
     return JTSONOMETRA.masNombres[lPosiRPMSMEDIDAS1];
   }

   public JFieldDef getDBSMEDIDOS2()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiDBSMEDIDOS2);
   }
  static public String getNombreDBSMEDIDOS2() 
   {
     return JTSONOMETRA.masNombres[lPosiDBSMEDIDOS2];
   }

   public JFieldDef getIMPLICADA2()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiIMPLICADA2);
   }
  static public String getNombreIMPLICADA2() 
   {
     return JTSONOMETRA.masNombres[lPosiIMPLICADA2];
   }

   public JFieldDef getRPMSMEDIDAS2()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiRPMSMEDIDAS2);
   }
  static public String getNombreRPMSMEDIDAS2() 
   {
     return JTSONOMETRA.masNombres[lPosiRPMSMEDIDAS2];
   }

   public JFieldDef getDBSMEDIDOS3()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiDBSMEDIDOS3);
   }
  static public String getNombreDBSMEDIDOS3() 
   {
     return JTSONOMETRA.masNombres[lPosiDBSMEDIDOS3];
   }

   public JFieldDef getIMPLICADA3()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiIMPLICADA3);
   }
  static public String getNombreIMPLICADA3() 
   {
     return JTSONOMETRA.masNombres[lPosiIMPLICADA3];
   }

   public JFieldDef getRPMSMEDIDAS3()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiRPMSMEDIDAS3);
   }
  static public String getNombreRPMSMEDIDAS3() 
   {
     return JTSONOMETRA.masNombres[lPosiRPMSMEDIDAS3];
   }

   /**
    * Fourth group: 27 + 3*3 = 36 for DBS MEDIDOS4, followed by 37 and 38.
    */
   public JFieldDef getDBSMEDIDOS4()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiDBSMEDIDOS4);
   }
  static public String getNombreDBSMEDIDOS4() 
   {
     return JTSONOMETRA.masNombres[lPosiDBSMEDIDOS4];
   }

   public JFieldDef getIMPLICADA4()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiIMPLICADA4);
   }
  static public String getNombreIMPLICADA4() 
   {
     return JTSONOMETRA.masNombres[lPosiIMPLICADA4];
   }

   public JFieldDef getRPMSMEDIDAS4()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiRPMSMEDIDAS4);
   }
  static public String getNombreRPMSMEDIDAS4() 
   {
     return JTSONOMETRA.masNombres[lPosiRPMSMEDIDAS4];
   }

   public JFieldDef getDBSMEDIDOS5()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiDBSMEDIDOS5);
   }
  static public String getNombreDBSMEDIDOS5() 
   {
     return JTSONOMETRA.masNombres[lPosiDBSMEDIDOS5];
   }

   public JFieldDef getIMPLICADA5()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiIMPLICADA5);
   }
  static public String getNombreIMPLICADA5() 
   {
     return JTSONOMETRA.masNombres[lPosiIMPLICADA5];
   }

   public JFieldDef getRPMSMEDIDAS5()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiRPMSMEDIDAS5);
   }
  static public String getNombreRPMSMEDIDAS5() 
   {
     return JTSONOMETRA.masNombres[lPosiRPMSMEDIDAS5];
   }

   /**
    * Sixth group: 27 + 3*5 = 42 for DBS MEDIDOS6, followed by 43 and 44, the last of the repeated
    * columns.
    */
   public JFieldDef getDBSMEDIDOS6()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiDBSMEDIDOS6);
   }
  static public String getNombreDBSMEDIDOS6() 
   {
     return JTSONOMETRA.masNombres[lPosiDBSMEDIDOS6];
   }

   public JFieldDef getIMPLICADA6()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiIMPLICADA6);
   }
  static public String getNombreIMPLICADA6() 
   {
     return JTSONOMETRA.masNombres[lPosiIMPLICADA6];
   }

   public JFieldDef getRPMSMEDIDAS6()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiRPMSMEDIDAS6);
   }
  static public String getNombreRPMSMEDIDAS6() 
   {
     return JTSONOMETRA.masNombres[lPosiRPMSMEDIDAS6];
   }

   /**
    * Last column, position 45, which is the final index of all three parallel arrays.
    */
   public JFieldDef getNUMFASE()
   {
     return (JFieldDef)this.moList.getFields().get(lPosiNUMFASE);
   }
  static public String getNombreNUMFASE() 
   {
     return JTSONOMETRA.masNombres[lPosiNUMFASE];
   }

   /**
    * Builds a JSelect on msCTabla and adds all 46 columns in masNombres order, each qualified with
    * msCTabla. It is static and reads only the arrays, so it needs no instance or server. The loop
    * bound is masNombres.length rather than mclNumeroCampos, so the select always follows the name
    * array.
    */
   static public JSelect getSelectStatico()
   {
     JSelect loSelect = new JSelect(msCTabla);
     for (int nCampo = 0; nCampo < masNombres.length; nCampo++)
     {
        loSelect.addCampo(msCTabla, masNombres[nCampo]);
     }
     return loSelect;
   }

}

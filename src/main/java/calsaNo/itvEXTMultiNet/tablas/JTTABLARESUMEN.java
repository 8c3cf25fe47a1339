/*
 * Describes the TABLA_RESUMEN table as three parallel arrays of column names, type codes and
 * sizes, plus one position constant per column, and wraps them in a JListDatos kept in the
 * inherited moList. The constructor hands the arrays, the table name and the key-column list to
 * JListDatos, then registers the instance as a listener on that list. Each column has an instance
 * getter that fetches its JFieldDef from moList by position, and a static getter that returns its
 * name from masNombres without any instance. getSelectStatico builds a select of every column from
 * the same name array, so the constants, the arrays and the field list must all keep one order.
 */
package calsaNo.itvEXTMultiNet.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Every column is reached by a fixed position, so inserting or removing a column means renumbering
 * every later lPosi constant, editing masNombres, malTipos and malTamanos at the same index, and
 * updating mclNumeroCampos by hand.
 */
public class JTTABLARESUMEN extends JSTabla{


  /**
   * Position 0 is the only entry in malCamposPrincipales; in the parallel arrays it is
   * N_INSPECCION, with type code 0 and size 9.
   */
  public static final int lPosiNINSPECCION=0;
  public static final int lPosiMATRICULA=1;
  /**
   * Residual columns come in groups of three per index 1 to 4: left, right, then the difference.
   * Group n starts at 2+3*(n-1), so for n=3 the positions are 8, 9 and 10.
   */
  public static final int lPosiRESIDUAL1IZDO=2;
  public static final int lPosiRESIDUAL1DCHO=3;
  public static final int lPosiDIFERENCIARESIDUAL1=4;
  public static final int lPosiRESIDUAL2IZDO=5;
  public static final int lPosiRESIDUAL2DCHO=6;
  public static final int lPosiDIFERENCIARESIDUAL2=7;
  public static final int lPosiRESIDUAL3IZDO=8;
  public static final int lPosiRESIDUAL3DCHO=9;
  public static final int lPosiDIFERENCIARESIDUAL3=10;
  public static final int lPosiRESIDUAL4IZDO=11;
  public static final int lPosiRESIDUAL4DCHO=12;
  public static final int lPosiDIFERENCIARESIDUAL4=13;
  /**
   * The eight OVALIDAD columns alternate IZ then DR with no difference column, so index n sits at
   * 14+2*(n-1) and 15+2*(n-1); for n=4 that gives 20 and 21.
   */
  public static final int lPosiOVALIDAD1IZ=14;
  public static final int lPosiOVALIDAD1DR=15;
  public static final int lPosiOVALIDAD2IZ=16;
  public static final int lPosiOVALIDAD2DR=17;
  public static final int lPosiOVALIDAD3IZ=18;
  public static final int lPosiOVALIDAD3DR=19;
  public static final int lPosiOVALIDAD4IZ=20;
  public static final int lPosiOVALIDAD4DR=21;
  /**
   * FUERZA goes back to the three-per-group layout starting at 22, so group 4 lands at 31, 32 and
   * 33.
   */
  public static final int lPosiFUERZA1IZ=22;
  public static final int lPosiFUERZA1DR=23;
  public static final int lPosiDIFFUERZA1=24;
  public static final int lPosiFUERZA2IZ=25;
  public static final int lPosiFUERZA2DR=26;
  public static final int lPosiDIFFUERZA2=27;
  public static final int lPosiFUERZA3IZ=28;
  public static final int lPosiFUERZA3DR=29;
  public static final int lPosiDIFFUERZA3=30;
  public static final int lPosiFUERZA4IZ=31;
  public static final int lPosiFUERZA4DR=32;
  public static final int lPosiDIFFUERZA4=33;
  /**
   * Unlike FUERZA, the park columns put all eight IZ/DR values first (34 to 41) and the four
   * indexed differences after them (42 to 45). The difference for index n is therefore at 41+n,
   * not next to its pair.
   */
  public static final int lPosiFUERZAPARK1IZ=34;
  public static final int lPosiFUERZAPARK1DR=35;
  public static final int lPosiFUERZAPARK2IZ=36;
  public static final int lPosiFUERZAPARK2DR=37;
  public static final int lPosiFUERZAPARK3IZ=38;
  public static final int lPosiFUERZAPARK3DR=39;
  public static final int lPosiFUERZAPARK4IZ=40;
  public static final int lPosiFUERZAPARK4DR=41;
  public static final int lPosiDIFFUERZAPARK1=42;
  public static final int lPosiDIFFUERZAPARK2=43;
  public static final int lPosiDIFFUERZAPARK3=44;
  public static final int lPosiDIFFUERZAPARK4=45;
  /**
   * DIF_FUERZA_PARK at 46 has no index suffix and comes after the four indexed differences.
   */
  public static final int lPosiDIFFUERZAPARK=46;
  public static final int lPosiRENDSERV=47;
  public static final int lPosiRENDPARK=48;
  /**
   * Four indexed PESO columns come before the unsuffixed PESO at 53, and all five have size 5 in
   * malTamanos.
   */
  public static final int lPosiPESO1=49;
  public static final int lPosiPESO2=50;
  public static final int lPosiPESO3=51;
  public static final int lPosiPESO4=52;
  public static final int lPosiPESO=53;
  /**
   * The two suspension groups use the three-column pattern again, at 54 to 56 and 57 to 59.
   */
  public static final int lPosiRENDDELSUSIZ=54;
  public static final int lPosiRENDDELSUSDR=55;
  public static final int lPosiDIFRENDDELSUS=56;
  public static final int lPosiRENDTRASSUSIZ=57;
  public static final int lPosiRENDTRASSUSDR=58;
  public static final int lPosiDIFRENDTRASSUS=59;
  public static final int lPosiALINEACION1=60;
  public static final int lPosiALINEACION2=61;
  public static final int lPosiALINEACION3=62;
  public static final int lPosiALINEACION4=63;
  public static final int lPosiCORALENTI=64;
  public static final int lPosiCOACEL=65;
  public static final int lPosiLAMBDA=66;
  public static final int lPosiK=67;
  public static final int lPosiDB=68;
  public static final int lPosiVELOCIDAD=69;
  /**
   * FECHA holds the last position, 70, which is why mclNumeroCampos is 71. It is the only column
   * with type code 2 and size 23.
   */
  public static final int lPosiFECHA=70;
  
  /**
   * Passed to JListDatos as the table name, and used by getSelectStatico both as the table and as
   * the qualifier of every column.
   */
  public static final String msCTabla="TABLA_RESUMEN";
  /**
   * Must equal the length of masNombres, malTipos and malTamanos. No method of this class compares
   * it with the arrays, so keeping it in step is manual.
   */
  public static final int mclNumeroCampos=71;

  /**
   * Column names in position order. Index i is the column addressed by the lPosi constant whose
   * value is i, and getSelectStatico adds them in exactly this order.
   */
  public static final String[] masNombres={
"N_INSPECCION","MATRICULA","RESIDUAL_1_IZDO","RESIDUAL_1_DCHO","DIFERENCIA_RESIDUAL_1","RESIDUAL_2_IZDO","RESIDUAL_2_DCHO","DIFERENCIA_RESIDUAL_2","RESIDUAL_3_IZDO","RESIDUAL_3_DCHO","DIFERENCIA_RESIDUAL_3","RESIDUAL_4_IZDO","RESIDUAL_4_DCHO","DIFERENCIA_RESIDUAL_4","OVALIDAD_1_IZ","OVALIDAD_1_DR","OVALIDAD_2_IZ","OVALIDAD_2_DR","OVALIDAD_3_IZ","OVALIDAD_3_DR","OVALIDAD_4_IZ","OVALIDAD_4_DR","FUERZA_1_IZ","FUERZA_1_DR","DIF_FUERZA_1","FUERZA_2_IZ","FUERZA_2_DR","DIF_FUERZA_2","FUERZA_3_IZ","FUERZA_3_DR","DIF_FUERZA_3","FUERZA_4_IZ","FUERZA_4_DR","DIF_FUERZA_4","FUERZA_PARK_1_IZ","FUERZA_PARK_1_DR","FUERZA_PARK_2_IZ","FUERZA_PARK_2_DR","FUERZA_PARK_3_IZ","FUERZA_PARK_3_DR","FUERZA_PARK_4_IZ","FUERZA_PARK_4_DR","DIF_FUERZA_PARK_1","DIF_FUERZA_PARK_2","DIF_FUERZA_PARK_3","DIF_FUERZA_PARK_4","DIF_FUERZA_PARK","REND_SERV","REND_PARK","PESO_1","PESO_2","PESO_3","PESO_4","PESO","REND_DEL_SUS_IZ","REND_DEL_SUS_DR","DIF_REND_DEL_SUS","REND_TRAS_SUS_IZ","REND_TRAS_SUS_DR","DIF_REND_TRAS_SUS","ALINEACION_1","ALINEACION_2","ALINEACION_3","ALINEACION_4","CO_RALENTI","CO_ACEL","LAMBDA","K","DB","VELOCIDAD","FECHA"
  };

  /**
   * One type code per column, aligned by index with masNombres and handed to JListDatos. For
   * example, index 2 (RESIDUAL_1_IZDO) carries 4 and index 4 (DIFERENCIA_RESIDUAL_1) carries 1.
   */
  public static final int[] malTipos={
0,0,4,4,1,4,4,1,4,4,1,4,4,1,1,1,1,1,1,1,1,1,4,4,1,4,4,1,4,4,1,4,4,1,4,4,4,4,4,4,4,4,1,1,1,1,4,1,1,1,1,1,1,1,1,1,1,1,1,1,4,4,4,4,4,4,4,4,4,1,2
  };

  /**
   * One size per column, aligned the same way. Index 0 has 9, index 1 has 8, and every entry whose
   * type code is 4 has 24.
   */
  public static final int[] malTamanos={
9,8,24,24,3,24,24,3,24,24,3,24,24,3,3,3,3,3,3,3,3,3,24,24,3,24,24,3,24,24,3,24,24,3,24,24,24,24,24,24,24,24,3,3,3,3,24,3,3,5,5,5,5,5,3,3,3,3,3,3,24,24,24,24,24,24,24,24,24,5,23
  };
  public static final int[] malCamposPrincipales={lPosiNINSPECCION};//campos de un where para situarse sobre el registro

  /**
   * Builds the row container from the static arrays and the table name and stores it in the moList
   * field inherited from JSTabla. Every instance getter below reads through moList, so they depend
   * on this assignment.
   */
  public JTTABLARESUMEN(IServerServidorDatos poServidorDatos){
    super.moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
   // Registers this table object on its own list. This step must follow the assignment above,
   // because it calls through moList.
   super.moList.addListener(this);
  }

  /**
   * Delegates with a null server. The list is still built from the same arrays; how a null server
   * is handled is left to JListDatos.
   */
  public JTTABLARESUMEN(){
    this(null);
  }

  /**
   * Returns whatever JFieldDef the list holds at position 0. It relies on the list keeping its
   * fields in masNombres order, since the list was built from that array.
   */
  public JFieldDef getNINSPECCION(){
    return super.moList.getFields().get(lPosiNINSPECCION);
  }
  /**
   * Static and reads masNombres directly, so it gives the column name without building a table or
   * a list.
   */
  public static String getNombreNINSPECCION(){
    return masNombres [lPosiNINSPECCION];
  }

  public JFieldDef getMATRICULA(){
    return super.moList.getFields().get(lPosiMATRICULA);
  }
  public static String getNombreMATRICULA(){
    return masNombres [lPosiMATRICULA];
  }

  public JFieldDef getRESIDUAL1IZDO(){
    return super.moList.getFields().get(lPosiRESIDUAL1IZDO);
  }
  public static String getNombreRESIDUAL1IZDO(){
    return masNombres [lPosiRESIDUAL1IZDO];
  }

  public JFieldDef getRESIDUAL1DCHO(){
    return super.moList.getFields().get(lPosiRESIDUAL1DCHO);
  }
  public static String getNombreRESIDUAL1DCHO(){
    return masNombres [lPosiRESIDUAL1DCHO];
  }

  /**
   * Position 4, the third column of residual group 1. Its type code is 1 and its size 3, unlike
   * the two side columns, which have type 4 and size 24.
   */
  public JFieldDef getDIFERENCIARESIDUAL1(){
    return super.moList.getFields().get(lPosiDIFERENCIARESIDUAL1);
  }
  public static String getNombreDIFERENCIARESIDUAL1(){
    return masNombres [lPosiDIFERENCIARESIDUAL1];
  }

  public JFieldDef getRESIDUAL2IZDO(){
    return super.moList.getFields().get(lPosiRESIDUAL2IZDO);
  }
  public static String getNombreRESIDUAL2IZDO(){
    return masNombres [lPosiRESIDUAL2IZDO];
  }

  public JFieldDef getRESIDUAL2DCHO(){
    return super.moList.getFields().get(lPosiRESIDUAL2DCHO);
  }
  public static String getNombreRESIDUAL2DCHO(){
    return masNombres [lPosiRESIDUAL2DCHO];
  }

  public JFieldDef getDIFERENCIARESIDUAL2(){
    return super.moList.getFields().get(lPosiDIFERENCIARESIDUAL2);
  }
  public static String getNombreDIFERENCIARESIDUAL2(){
    return masNombres [lPosiDIFERENCIARESIDUAL2];
  }

  public JFieldDef getRESIDUAL3IZDO(){
    return super.moList.getFields().get(lPosiRESIDUAL3IZDO);
  }
  public static String getNombreRESIDUAL3IZDO(){
    return masNombres [lPosiRESIDUAL3IZDO];
  }

  public JFieldDef getRESIDUAL3DCHO(){
    return super.moList.getFields().get(lPosiRESIDUAL3DCHO);
  }
  public static String getNombreRESIDUAL3DCHO(){
    return masNombres [lPosiRESIDUAL3DCHO];
  }

  public JFieldDef getDIFERENCIARESIDUAL3(){
    return super.moList.getFields().get(lPosiDIFERENCIARESIDUAL3);
  }
  public static String getNombreDIFERENCIARESIDUAL3(){
    return masNombres [lPosiDIFERENCIARESIDUAL3];
  }

  public JFieldDef getRESIDUAL4IZDO(){
    return super.moList.getFields().get(lPosiRESIDUAL4IZDO);
  }
  public static String getNombreRESIDUAL4IZDO(){
    return masNombres [lPosiRESIDUAL4IZDO];
  }

  public JFieldDef getRESIDUAL4DCHO(){
    return super.moList.getFields().get(lPosiRESIDUAL4DCHO);
  }
  public static String getNombreRESIDUAL4DCHO(){
    return masNombres [lPosiRESIDUAL4DCHO];
  }

  public JFieldDef getDIFERENCIARESIDUAL4(){
    return super.moList.getFields().get(lPosiDIFERENCIARESIDUAL4);
  }
  public static String getNombreDIFERENCIARESIDUAL4(){
    return masNombres [lPosiDIFERENCIARESIDUAL4];
  }

  /**
   * First OVALIDAD field, at 14. All eight OVALIDAD columns, 14 to 21, carry type 1 and size 3.
   */
  public JFieldDef getOVALIDAD1IZ(){
    return super.moList.getFields().get(lPosiOVALIDAD1IZ);
  }
  public static String getNombreOVALIDAD1IZ(){
    return masNombres [lPosiOVALIDAD1IZ];
  }

  public JFieldDef getOVALIDAD1DR(){
    return super.moList.getFields().get(lPosiOVALIDAD1DR);
  }
  public static String getNombreOVALIDAD1DR(){
    return masNombres [lPosiOVALIDAD1DR];
  }

  public JFieldDef getOVALIDAD2IZ(){
    return super.moList.getFields().get(lPosiOVALIDAD2IZ);
  }
  public static String getNombreOVALIDAD2IZ(){
    return masNombres [lPosiOVALIDAD2IZ];
  }

  public JFieldDef getOVALIDAD2DR(){
    return super.moList.getFields().get(lPosiOVALIDAD2DR);
  }
  public static String getNombreOVALIDAD2DR(){
    return masNombres [lPosiOVALIDAD2DR];
  }

  public JFieldDef getOVALIDAD3IZ(){
    return super.moList.getFields().get(lPosiOVALIDAD3IZ);
  }
  public static String getNombreOVALIDAD3IZ(){
    return masNombres [lPosiOVALIDAD3IZ];
  }

  public JFieldDef getOVALIDAD3DR(){
    return super.moList.getFields().get(lPosiOVALIDAD3DR);
  }
  public static String getNombreOVALIDAD3DR(){
    return masNombres [lPosiOVALIDAD3DR];
  }

  public JFieldDef getOVALIDAD4IZ(){
    return super.moList.getFields().get(lPosiOVALIDAD4IZ);
  }
  public static String getNombreOVALIDAD4IZ(){
    return masNombres [lPosiOVALIDAD4IZ];
  }

  public JFieldDef getOVALIDAD4DR(){
    return super.moList.getFields().get(lPosiOVALIDAD4DR);
  }
  public static String getNombreOVALIDAD4DR(){
    return masNombres [lPosiOVALIDAD4DR];
  }

  public JFieldDef getFUERZA1IZ(){
    return super.moList.getFields().get(lPosiFUERZA1IZ);
  }
  public static String getNombreFUERZA1IZ(){
    return masNombres [lPosiFUERZA1IZ];
  }

  public JFieldDef getFUERZA1DR(){
    return super.moList.getFields().get(lPosiFUERZA1DR);
  }
  public static String getNombreFUERZA1DR(){
    return masNombres [lPosiFUERZA1DR];
  }

  public JFieldDef getDIFFUERZA1(){
    return super.moList.getFields().get(lPosiDIFFUERZA1);
  }
  public static String getNombreDIFFUERZA1(){
    return masNombres [lPosiDIFFUERZA1];
  }

  public JFieldDef getFUERZA2IZ(){
    return super.moList.getFields().get(lPosiFUERZA2IZ);
  }
  public static String getNombreFUERZA2IZ(){
    return masNombres [lPosiFUERZA2IZ];
  }

  public JFieldDef getFUERZA2DR(){
    return super.moList.getFields().get(lPosiFUERZA2DR);
  }
  public static String getNombreFUERZA2DR(){
    return masNombres [lPosiFUERZA2DR];
  }

  public JFieldDef getDIFFUERZA2(){
    return super.moList.getFields().get(lPosiDIFFUERZA2);
  }
  public static String getNombreDIFFUERZA2(){
    return masNombres [lPosiDIFFUERZA2];
  }

  public JFieldDef getFUERZA3IZ(){
    return super.moList.getFields().get(lPosiFUERZA3IZ);
  }
  public static String getNombreFUERZA3IZ(){
    return masNombres [lPosiFUERZA3IZ];
  }

  public JFieldDef getFUERZA3DR(){
    return super.moList.getFields().get(lPosiFUERZA3DR);
  }
  public static String getNombreFUERZA3DR(){
    return masNombres [lPosiFUERZA3DR];
  }

  public JFieldDef getDIFFUERZA3(){
    return super.moList.getFields().get(lPosiDIFFUERZA3);
  }
  public static String getNombreDIFFUERZA3(){
    return masNombres [lPosiDIFFUERZA3];
  }

  public JFieldDef getFUERZA4IZ(){
    return super.moList.getFields().get(lPosiFUERZA4IZ);
  }
  public static String getNombreFUERZA4IZ(){
    return masNombres [lPosiFUERZA4IZ];
  }

  public JFieldDef getFUERZA4DR(){
    return super.moList.getFields().get(lPosiFUERZA4DR);
  }
  public static String getNombreFUERZA4DR(){
    return masNombres [lPosiFUERZA4DR];
  }

  public JFieldDef getDIFFUERZA4(){
    return super.moList.getFields().get(lPosiDIFFUERZA4);
  }
  public static String getNombreDIFFUERZA4(){
    return masNombres [lPosiDIFFUERZA4];
  }

  public JFieldDef getFUERZAPARK1IZ(){
    return super.moList.getFields().get(lPosiFUERZAPARK1IZ);
  }
  public static String getNombreFUERZAPARK1IZ(){
    return masNombres [lPosiFUERZAPARK1IZ];
  }

  public JFieldDef getFUERZAPARK1DR(){
    return super.moList.getFields().get(lPosiFUERZAPARK1DR);
  }
  public static String getNombreFUERZAPARK1DR(){
    return masNombres [lPosiFUERZAPARK1DR];
  }

  public JFieldDef getFUERZAPARK2IZ(){
    return super.moList.getFields().get(lPosiFUERZAPARK2IZ);
  }
  public static String getNombreFUERZAPARK2IZ(){
    return masNombres [lPosiFUERZAPARK2IZ];
  }

  public JFieldDef getFUERZAPARK2DR(){
    return super.moList.getFields().get(lPosiFUERZAPARK2DR);
  }
  public static String getNombreFUERZAPARK2DR(){
    return masNombres [lPosiFUERZAPARK2DR];
  }

  public JFieldDef getFUERZAPARK3IZ(){
    return super.moList.getFields().get(lPosiFUERZAPARK3IZ);
  }
  public static String getNombreFUERZAPARK3IZ(){
    return masNombres [lPosiFUERZAPARK3IZ];
  }

  public JFieldDef getFUERZAPARK3DR(){
    return super.moList.getFields().get(lPosiFUERZAPARK3DR);
  }
  public static String getNombreFUERZAPARK3DR(){
    return masNombres [lPosiFUERZAPARK3DR];
  }

  public JFieldDef getFUERZAPARK4IZ(){
    return super.moList.getFields().get(lPosiFUERZAPARK4IZ);
  }
  public static String getNombreFUERZAPARK4IZ(){
    return masNombres [lPosiFUERZAPARK4IZ];
  }

  public JFieldDef getFUERZAPARK4DR(){
    return super.moList.getFields().get(lPosiFUERZAPARK4DR);
  }
  public static String getNombreFUERZAPARK4DR(){
    return masNombres [lPosiFUERZAPARK4DR];
  }

  /**
   * Position 42, the first park difference. It is not adjacent to FUERZA_PARK_1_IZ and
   * FUERZA_PARK_1_DR, which are at 34 and 35.
   */
  public JFieldDef getDIFFUERZAPARK1(){
    return super.moList.getFields().get(lPosiDIFFUERZAPARK1);
  }
  public static String getNombreDIFFUERZAPARK1(){
    return masNombres [lPosiDIFFUERZAPARK1];
  }

  public JFieldDef getDIFFUERZAPARK2(){
    return super.moList.getFields().get(lPosiDIFFUERZAPARK2);
  }
  public static String getNombreDIFFUERZAPARK2(){
    return masNombres [lPosiDIFFUERZAPARK2];
  }

  public JFieldDef getDIFFUERZAPARK3(){
    return super.moList.getFields().get(lPosiDIFFUERZAPARK3);
  }
  public static String getNombreDIFFUERZAPARK3(){
    return masNombres [lPosiDIFFUERZAPARK3];
  }

  public JFieldDef getDIFFUERZAPARK4(){
    return super.moList.getFields().get(lPosiDIFFUERZAPARK4);
  }
  public static String getNombreDIFFUERZAPARK4(){
    return masNombres [lPosiDIFFUERZAPARK4];
  }

  /**
   * Position 46, the unsuffixed park difference that follows the four indexed ones. It is the only
   * entry between 42 and 60 with type 4 and size 24.
   */
  public JFieldDef getDIFFUERZAPARK(){
    return super.moList.getFields().get(lPosiDIFFUERZAPARK);
  }
  public static String getNombreDIFFUERZAPARK(){
    return masNombres [lPosiDIFFUERZAPARK];
  }

  /**
   * Position 47, directly after DIF_FUERZA_PARK; it and REND_PARK at 48 both have type 1 and size
   * 3.
   */
  public JFieldDef getRENDSERV(){
    return super.moList.getFields().get(lPosiRENDSERV);
  }
  public static String getNombreRENDSERV(){
    return masNombres [lPosiRENDSERV];
  }

  public JFieldDef getRENDPARK(){
    return super.moList.getFields().get(lPosiRENDPARK);
  }
  public static String getNombreRENDPARK(){
    return masNombres [lPosiRENDPARK];
  }

  public JFieldDef getPESO1(){
    return super.moList.getFields().get(lPosiPESO1);
  }
  public static String getNombrePESO1(){
    return masNombres [lPosiPESO1];
  }

  public JFieldDef getPESO2(){
    return super.moList.getFields().get(lPosiPESO2);
  }
  public static String getNombrePESO2(){
    return masNombres [lPosiPESO2];
  }

  public JFieldDef getPESO3(){
    return super.moList.getFields().get(lPosiPESO3);
  }
  public static String getNombrePESO3(){
    return masNombres [lPosiPESO3];
  }

  public JFieldDef getPESO4(){
    return super.moList.getFields().get(lPosiPESO4);
  }
  public static String getNombrePESO4(){
    return masNombres [lPosiPESO4];
  }

  /**
   * Returns the unsuffixed PESO at 53, not one of the four indexed columns at 49 to 52.
   */
  public JFieldDef getPESO(){
    return super.moList.getFields().get(lPosiPESO);
  }
  public static String getNombrePESO(){
    return masNombres [lPosiPESO];
  }

  public JFieldDef getRENDDELSUSIZ(){
    return super.moList.getFields().get(lPosiRENDDELSUSIZ);
  }
  public static String getNombreRENDDELSUSIZ(){
    return masNombres [lPosiRENDDELSUSIZ];
  }

  public JFieldDef getRENDDELSUSDR(){
    return super.moList.getFields().get(lPosiRENDDELSUSDR);
  }
  public static String getNombreRENDDELSUSDR(){
    return masNombres [lPosiRENDDELSUSDR];
  }

  public JFieldDef getDIFRENDDELSUS(){
    return super.moList.getFields().get(lPosiDIFRENDDELSUS);
  }
  public static String getNombreDIFRENDDELSUS(){
    return masNombres [lPosiDIFRENDDELSUS];
  }

  public JFieldDef getRENDTRASSUSIZ(){
    return super.moList.getFields().get(lPosiRENDTRASSUSIZ);
  }
  public static String getNombreRENDTRASSUSIZ(){
    return masNombres [lPosiRENDTRASSUSIZ];
  }

  public JFieldDef getRENDTRASSUSDR(){
    return super.moList.getFields().get(lPosiRENDTRASSUSDR);
  }
  public static String getNombreRENDTRASSUSDR(){
    return masNombres [lPosiRENDTRASSUSDR];
  }

  public JFieldDef getDIFRENDTRASSUS(){
    return super.moList.getFields().get(lPosiDIFRENDTRASSUS);
  }
  public static String getNombreDIFRENDTRASSUS(){
    return masNombres [lPosiDIFRENDTRASSUS];
  }

  /**
   * First ALINEACION field, at 60. Positions 60 to 68, through DB, all carry type 4 and size 24.
   */
  public JFieldDef getALINEACION1(){
    return super.moList.getFields().get(lPosiALINEACION1);
  }
  public static String getNombreALINEACION1(){
    return masNombres [lPosiALINEACION1];
  }

  public JFieldDef getALINEACION2(){
    return super.moList.getFields().get(lPosiALINEACION2);
  }
  public static String getNombreALINEACION2(){
    return masNombres [lPosiALINEACION2];
  }

  public JFieldDef getALINEACION3(){
    return super.moList.getFields().get(lPosiALINEACION3);
  }
  public static String getNombreALINEACION3(){
    return masNombres [lPosiALINEACION3];
  }

  public JFieldDef getALINEACION4(){
    return super.moList.getFields().get(lPosiALINEACION4);
  }
  public static String getNombreALINEACION4(){
    return masNombres [lPosiALINEACION4];
  }

  public JFieldDef getCORALENTI(){
    return super.moList.getFields().get(lPosiCORALENTI);
  }
  public static String getNombreCORALENTI(){
    return masNombres [lPosiCORALENTI];
  }

  public JFieldDef getCOACEL(){
    return super.moList.getFields().get(lPosiCOACEL);
  }
  public static String getNombreCOACEL(){
    return masNombres [lPosiCOACEL];
  }

  public JFieldDef getLAMBDA(){
    return super.moList.getFields().get(lPosiLAMBDA);
  }
  public static String getNombreLAMBDA(){
    return masNombres [lPosiLAMBDA];
  }

  public JFieldDef getK(){
    return super.moList.getFields().get(lPosiK);
  }
  public static String getNombreK(){
    return masNombres [lPosiK];
  }

  public JFieldDef getDB(){
    return super.moList.getFields().get(lPosiDB);
  }
  public static String getNombreDB(){
    return masNombres [lPosiDB];
  }

  /**
   * Position 69. VELOCIDAD shares size 5 with the PESO columns at 49 to 53, which are the only
   * other entries of that size.
   */
  public JFieldDef getVELOCIDAD(){
    return super.moList.getFields().get(lPosiVELOCIDAD);
  }
  public static String getNombreVELOCIDAD(){
    return masNombres [lPosiVELOCIDAD];
  }

  /**
   * Position 70, the last field. No getter in this class goes past it.
   */
  public JFieldDef getFECHA(){
    return super.moList.getFields().get(lPosiFECHA);
  }
  public static String getNombreFECHA(){
    return masNombres [lPosiFECHA];
  }

  /**
   * Static, so it builds the select from the names alone, with no list or server. It adds every
   * column qualified by msCTabla in masNombres order, so a name added to the array is picked up
   * here with no other change.
   */
  public static JSelect getSelectStatico(){
    JSelect loSelect=new JSelect(msCTabla);
    // Loops to masNombres.length rather than mclNumeroCampos, so the select follows the name array
    // even if the count constant falls out of step.
    for (int i=0;i<masNombres.length;i++)
      loSelect.addCampo(msCTabla,masNombres[i]);
    return loSelect;
  }

}

/*
 * Defines the AECA table: the positions, names, types and sizes of its 13 columns, and a
 * constructor that builds the JListDatos over them. Every array is indexed by the lPosi constants,
 * so adding a column means growing mclNumeroCampos and each array together. Only IDFICH, IDVOL and
 * NUMERO have typed getters; the other columns are reached through moList.getFields(i).
 */
package solnoTra.plugInVarios.homologaciones;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Homologation records loaded from the aeca.dbf of each CD. IDVOL is the disc (volume) number,
 * the key of SYSVOLS, and IDFICH names the photo files; the key is ID within the disc.
 */
public class JTAECA extends JSTabla {

  private static final long serialVersionUID = 1L;

  /** Positions index masNombres, malTipos and malTamanos. */
  public static final int lPosiID = 0;
  public static final int lPosiIDFICH = 1;
  public static final int lPosiIDVOL = 2;
  public static final int lPosiIDAPP = 3;
  public static final int lPosiPASS = 4;
  public static final int lPosiIDARBOL = 5;
  public static final int lPosiIDUSER = 6;
  public static final int lPosiNUMERO = 7;
  public static final int lPosiTIPO = 8;
  public static final int lPosiCOMERCIAL = 9;
  public static final int lPosiPARTEFIJA = 10;
  public static final int lPosiEXTENSION = 11;
  public static final int lPosiMARCA = 12;
  public static final String msCTabla = "AECA";

  public final static int mclNumeroCampos = 13;
  public final static String [] masNombres = {"ID", "IDFICH", "IDVOL", "IDAPP", "PASS", "IDARBOL", "IDUSER",
      "NUMERO", "TIPO", "COMERCIAL", "PARTEFIJA", "EXTENSION", "MARCA"};
  /**
   * Only ID has type 1; the other twelve columns share type 0.
   */
  public final static int [] malTipos = {1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
  /**
   * These sizes limit imported values: JProcesoImportarHomo cuts each dbf string to the getTamano
   * of its field. For example, a 60-character COMERCIAL stays whole (size 100), while 60
   * characters in MARCA are cut to 50.
   */
  public final static int [] malTamanos = {10, 20, 11, 20, 20, 20, 20, 50, 50, 100, 50, 100, 50};
  public final static int [] malCamposPrincipales = {lPosiID, lPosiIDVOL};

  public JTAECA(IServerServidorDatos poServidorDatos) {
    // The list is built from these parallel arrays, so every one of them must have exactly
    // mclNumeroCampos entries.
    moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
    moList.getFields().setTabla(msCTabla);
    // The table registers itself as a listener of its own list.
    moList.addListener(this);
  }

  public JTAECA() {
    this(null);
  }

  public JFieldDef getIDFICH() {
    return moList.getFields().get(lPosiIDFICH);
  }

  public JFieldDef getIDVOL() {
    return moList.getFields().get(lPosiIDVOL);
  }

  public JFieldDef getNUMERO() {
    return moList.getFields().get(lPosiNUMERO);
  }

}

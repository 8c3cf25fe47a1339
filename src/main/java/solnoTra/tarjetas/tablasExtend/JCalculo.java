package solnoTra.tarjetas.tablasExtend;

/**
 * Values the card works out by itself when it is saved.
 */
public class JCalculo {
  /** Value of each letter A..Z in the VIN check (I, O and Q are not allowed: 0). */
  private static final int[] malLetras = {1,2,3,4,5,6,7,8,0,1,2,3,4,5,0,7,0,9,2,3,4,5,6,7,8,9};
  /** Weight of each of the 17 VIN positions; position 9 holds the check character itself. */
  private static final int[] malPesos = {8,7,6,5,4,3,2,10,0,9,8,7,6,5,4,3,2};

  private JCalculo() {
  }

  /**
   * VIN check character (ISO 3779 weighted sum modulo 11, 10 written as X) of the bastidor
   * psBastidor. Blanks and dashes are ignored; anything that is not a 17-character VIN gives "".
   */
  public static String getVIM(String psBastidor) {
    if (psBastidor == null) return "";
    String lsVIN = psBastidor.replace(" ", "").replace("-", "").toUpperCase();
    if (lsVIN.length() != malPesos.length) return "";
    int lSuma = 0;
    for (int i = 0; i < malPesos.length; i++) {
      char lc = lsVIN.charAt(i);
      int lValor;
      if (lc >= '0' && lc <= '9') lValor = lc - '0';
      else if (lc >= 'A' && lc <= 'Z' && malLetras[lc - 'A'] > 0) lValor = malLetras[lc - 'A'];
      else return "";
      lSuma += lValor * malPesos[i];
    }
    int lResto = lSuma % 11;
    return lResto == 10 ? "X" : String.valueOf(lResto);
  }
}

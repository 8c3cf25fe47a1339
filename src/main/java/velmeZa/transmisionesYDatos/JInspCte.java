/*
 * Holds inspection constants (vehicle classes, categories, defect and result codes, fuel codes,
 * emission door labels) and static helpers that convert between numbers and text. gcdValorNulo is
 * the missing-value sentinel they share: msValor prints it as empty text, mdValor produces it, and
 * mdValor0 and mdValorN turn it into 0. msAgregar2ceros pads short texts with the static msCeros,
 * which must be assigned before that call.
 */
package velmeZa.transmisionesYDatos;

import java.math.BigDecimal;

import utiles.JConversiones;

public class JInspCte
{

  public static final String gcsPesado = "P";
  public static final String gcsLigero = "L";
  public static final String gcsMoto = "M";
  public static final String gcsAgricola = "A";

  public static final String gcsPesadoLargo = "Pesado";
  public static final String gcsLigeroLargo = "Ligero";
  public static final String gcsMotoLargo = "Moto";
  public static final String gcsAgricolaLargo = "Agricola";

  public static final String gcsCategoriaM = "M";
  public static final String gcsCategoriaN = "N";
  public static final String gcsCategoriaO = "O";
  public static final String gcsCategoriaL = "L";
  public static final String gcsCategoriaEspecial = "";
  public static final String gcsCategoriaAgricola = "T";
  public static final String gcsCategoriaTODOS = "X";

  public static final String gcsDefectoGrave = "G";
  public static final String gcsDefectoLeve = "L";
  public static final String gcsDefectoNegativo = "N";
  public static final String gcsDefectoFavorable = "F";

  public static final String mcsInspFavorable = "F";
  public static final String mcsInspFavorableConLeves = "L";
  public static final String mcsInspDesFavorable = "D";
  public static final String mcsInspNegativo = "N";

  /**
   * Sentinel for "no value". msValor renders it as "", and mdValor returns it for empty or
   * non-numeric input.
   */
  public static final int gcdValorNulo = -32000;

  public static final String gcsDiesel = "D";
  public static final String gcsGasolinaCatalizado = "G/C";
  public static final String gcsGasolinaSinCatalizar = "G/S";
  public static final String gcsElectrico = "E";
  public static final String gcsGasLicuadoPetroleo = "GLP";
  public static final String gcsGasNatural = "GN";
  public static final String gcsHibridoDiesel = "H/D";
  public static final String gcsHibridoGasolina = "H/G";
  public static final String gcsGasolinaGasLicuadoPetroleo = "G/GLP";

  /**
   * Must be set before msAgregar2ceros is called. A null value throws there.
   */
  public static String msCeros;

  /**
   * Index 0 is an empty entry, so the seven labels sit at indexes 1 to 7.
   */
  public final static String[] masPuertasEmisiones =
  {
      "",
      "S.V.E. 2P A",
      "S.V.E. 1P C",
      "S.V.E. 2P C",
      "S.V.A. 2P A",
      "S.V.A. 1P C",
      "S.V.A. 2P C",
      "Exterior"
  };

  /**
   * Private, so the class cannot be instantiated and is used only through its static members.
   */
  private JInspCte()
  {
  }



  /**
   * Any value other than the sentinel becomes its plain decimal text, for example -5 gives "-5".
   */
  public static String msValor(int plValor)
  {
    String lsValor;
    if (plValor == gcdValorNulo)
      lsValor = "";
    else
      lsValor = String.valueOf(plValor);
    return lsValor;
  }
  /**
   * Example: 12.0 gives "12" and 3.14159 gives "3.141". Extra decimals are cut, not rounded.
   */
  public static String msValor(double pdValor)
  {
    String lsValor;
    if (pdValor == gcdValorNulo)
      lsValor = "";
    else
    {
      // String.valueOf switches to scientific notation for large or small magnitudes, for example
      // 1.0E-4. BigDecimal expands that to "0.00010", which the three-decimal cut below turns into
      // "0.000".
      lsValor = String.valueOf(pdValor);
      if (lsValor.indexOf('E') >= 0)
        lsValor = new BigDecimal(lsValor).toPlainString();
      lsValor = lsValor.replace('\'', '.').replace(',', '.');
      if (lsValor.substring(lsValor.length() - 2).compareTo(".0") == 0)
        lsValor = lsValor.substring(0, lsValor.length() - 2);

      // como mucho tres decimales
      int lPosiPunto = lsValor.indexOf(".");
      // lPosiPunto - length + 1 is minus the number of decimals. For "3.14159" it is 1 - 7 + 1 =
      // -5, below -3, so the text is cut at lPosiPunto + 4.
      if (lPosiPunto > 0)
        if (lPosiPunto - lsValor.length() + 1 < -3)
          lsValor = lsValor.substring(0,lPosiPunto+4);
    }
    return lsValor;
  }

  /**
   * Accepts comma or apostrophe as the decimal point, so "1,5" gives 1.5. The value is limited to
   * 3 decimals.
   */
  public static double mdValor(String psValor)
  {
    double ldValor = gcdValorNulo;
    if (psValor != null && psValor.compareTo("") != 0)
    {
      String lsCadena = psValor.replace('\'', '.').replace(',', '.');
      if (JConversiones.isNumeric(lsCadena))
         ldValor = JConversiones.numeroDecimales(JConversiones.cdbl(lsCadena), 3);
         else
         ldValor = gcdValorNulo;
    }
    else
      ldValor = gcdValorNulo;
    return ldValor;
  }
  /**
   * Same as mdValor, but the missing-value sentinel becomes 0.
   */
  public static double mdValor0(String psValor)
  {
    double ldResult = mdValor(psValor);
    if (ldResult == gcdValorNulo)
      ldResult = 0;
    return ldResult;
  }

  /**
   * Applies the same sentinel-to-0 mapping as mdValor0, but to a value that is already parsed.
   */
  public static double mdValorN(double pdValor)
  {
    if (pdValor != gcdValorNulo)
      return pdValor;
    else
      return 0;
  }


/**
 * When pbYaAplicado is true the text comes back as given, neither trimmed nor padded.
 */
public static String msAgregar2ceros(String psTexto, boolean pbYaAplicado)
{
  if (pbYaAplicado)
    return psTexto;
  else
    return msAgregar2ceros(psTexto);
}

  /**
   * With msCeros "00": "5" gives "500" and "12" gives "1200". "100" already ends in "00" and stays
   * unchanged. Inputs of 4 or more characters, and an empty msCeros, are returned trimmed.
   */
  public static String msAgregar2ceros(String psTexto)
  {
    String lsResult = "";
    // Trimming happens first, so a null psTexto throws here, before msCeros is read.
    psTexto = psTexto.trim();
    String lsCeros = msCeros;
    int lLen = lsCeros.length();
    if (psTexto.compareTo("") == 0)
      lsResult = "";
    else if (lLen == 0 || psTexto.length()>=4)
      lsResult = psTexto;
    else if (psTexto.length() - lLen < 0)
      lsResult = psTexto + lsCeros;
    else if (psTexto.substring(psTexto.length() - lLen).compareTo(lsCeros) != 0)
      lsResult = psTexto + lsCeros;
    else
      lsResult = psTexto;

    return lsResult;
  }

}

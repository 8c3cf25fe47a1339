package solnoTra.util;

import utiles.JDateEdu;

public class JUtil {
  // Evitar que creen Utilides
  private JUtil() {}

  /** Devuelve un String con un valor de horas,
   * @param plSegundos tiempo en segundos
   * @return String con el tiempo
   */

  public static String getTiempo(int plSegundos) {
    // Hours do not wrap at 24: 3725 gives 01:02:05 and 90000 gives 25:00:00.
    int lHoras;
    int lMinutos;
    int lSegundos;
    lSegundos = plSegundos;
    lHoras = lSegundos / 3600;
    lSegundos = lSegundos - (lHoras * 3600);
    lMinutos = lSegundos / 60;
    lSegundos = lSegundos - (lMinutos * 60);
    return getDosDigitos(lHoras) + ":" +getDosDigitos(lMinutos) + ":" + getDosDigitos(lSegundos);
  }

	public static int getDiff(JDateEdu poDate1,JDateEdu poDate2) throws Exception{
	  int lDif=0;
	  // Dates up to 1950-01-01 give 0.
	  if (poDate1.compareTo(new JDateEdu(1950,1,1))==1) {
	    lDif = (int)JDateEdu.diff(13, poDate2,poDate1 );
	  }
	  // Negative differences become 0.
	  if (lDif<0) lDif=0;
	  return lDif;
	}

  /**
   * Pads only values below 10, so 123 stays three digits.
   */
  public static String getDosDigitos(int plNumero) {
    if (plNumero<10) return "0" + String.valueOf(plNumero);
    else return String.valueOf(plNumero);
  }
}

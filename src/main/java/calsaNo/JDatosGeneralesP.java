// Project-own class missing from the first commit, written from its callers.
package calsaNo;

/**
 * Static holder of the machine-readings server's one context (JDatosGenerales), shared by the
 * actions and tables. It is built on first use and never replaced.
 */
public class JDatosGeneralesP {
  private static JDatosGenerales moDatosGenerales;

  public static synchronized JDatosGenerales getDatosGenerales() throws Exception {
    if (moDatosGenerales == null) {
      moDatosGenerales = new JDatosGenerales();
    }
    return moDatosGenerales;
  }
}

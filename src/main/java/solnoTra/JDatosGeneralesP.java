package solnoTra;

import utilesGUIx.plugin.IPlugInFactoria;

/**
 * Static holder of the program's one context (JDatosGenerales), shared by forms, tables and
 * plug-ins. It is built on first use and never replaced.
 */
public class JDatosGeneralesP {
    private static JDatosGenerales moDatosGenerales;

    public static synchronized JDatosGenerales getDatosGenerales() {
        if (moDatosGenerales == null) {
            moDatosGenerales = new JDatosGenerales();
        }
        return moDatosGenerales;
    }

    public static IPlugInFactoria getDatosGeneralesPlugIn() {
        return getDatosGenerales().getDatosGeneralesPlugIn();
    }
}

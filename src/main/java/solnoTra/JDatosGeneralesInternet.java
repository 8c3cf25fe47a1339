/*
 * Static settings store for SMS, reminder and outgoing-mail options, plus a mail sender built from
 * those settings. Every getter and setter works on one shared general-data record, casts it to
 * JTDATOSGENERALES22 and reads or writes a string property under one of the key constants below.
 * Flags are stored as "1" or "0", and the port and security mode are stored as decimal strings.
 * The static initializer fills the record, and inicializar or the four-argument enviarCorreo can
 * replace it. A later call always sees the record set most recently, so sending mail reads
 * whatever record is current at that moment.
 */
package solnoTra;

import velmeZa.tablas2.JTDATOSGENERALES22;

import solnoTra.tablasExtend.JTEEDATOSGENERALES2;

import utiles.JDepuracion;

import pririDex.avisos.JGUIxAvisosDatosGenerales;

@SuppressWarnings({"ClassWithoutLogger"})
public class JDatosGeneralesInternet {

    // Property keys in the general-data record; each getter and setter pair in this class uses
    // exactly one of them.
    public static final String mcsSMSLicencia = "recordatorioSMSLicencia";
    public static final String mcsSMSUsuario = "recordatorioSMSUsuario";
    public static final String mcsSMSClave = "recordatorioSMSClave";
    public static final String mcsTexto = "recordatorioTexto";
    public static final String mcsCorreo = "recordatorioCorreo";
    public static final String mcsCorreoNombre = "recordatorioCorreoNombre";
    public static final String mcsCorreoSMTP = "recordatorioCorreoSMTP";
    public static final String mcsCorreoSMTPUsuario = "recordatorioCorreoSMTPUsuario";
    public static final String mcsCorreoSMTPPassword = "recordatorioCorreoSMTPPassword";
    public static final String mcsCorreoPuerto = "recordatorioCorreoSMTPPuerto";
    public static final String mcsCorreoSeguridad = "recordatorioCorreoSeguridad";
    public static final String mcsCorreoOrdinarioPDF = "recordatorioCorreoOrdinarioPDF";
    public static final String mcsRecordFormato2 = "recordatorioFormato2";

    // The single record that every accessor reads and writes; it is shared by all callers, and
    // each replacement affects every call made afterwards.
    private static JTEEDATOSGENERALES2 moDatosGeneralesBD;

    static {
        // This runs once, when the class is first used; if it fails, the error is only logged and
        // the field stays null until inicializar or the four-argument enviarCorreo sets it.
        try {
            moDatosGeneralesBD = JDatosGeneralesP.getDatosGenerales().getDatosGenerales();
        } catch (Exception ex) {
            JDepuracion.anadirTexto(JDatosGeneralesInternet.class.getName(), ex);
        }
    }

    
    // Swaps the shared record; the new record is used by every later getter, setter and send from
    // any caller.
    public static void inicializar(JTEEDATOSGENERALES2 poDatosGeneralesBD) {
        moDatosGeneralesBD = poDatosGeneralesBD;
    }

    // An absent property yields the empty string rather than null.
    public static String getTexto() throws Exception {
        return ((JTDATOSGENERALES22) moDatosGeneralesBD).getPropiedad(mcsTexto, "");
    }

    public static void setTexto(String text) throws Exception {
        ((JTDATOSGENERALES22) moDatosGeneralesBD).setPropiedad(mcsTexto, text);
    }

    // This is true only when the stored text is exactly "1"; an absent property reads as "0", and
    // any other text, such as "true", gives false.
    public static boolean isCorreoOrdinarioPDF() throws Exception {
        return ((JTDATOSGENERALES22) moDatosGeneralesBD).getPropiedad(mcsCorreoOrdinarioPDF, "0").equals("1");
    }

    public static void setCorreoOrdinarioPDF(boolean pbValor) throws Exception {
        ((JTDATOSGENERALES22) moDatosGeneralesBD).setPropiedad(mcsCorreoOrdinarioPDF, pbValor ? "1" : "0");
    }

    // Unlike isCorreoOrdinarioPDF, any exception while reading is swallowed and reported as false,
    // so callers need no try block.
    public static boolean isRecordFormato2() {
        try {
            return ((JTDATOSGENERALES22) moDatosGeneralesBD).getPropiedad(mcsRecordFormato2, "0").equals("1");
        } catch (Exception ex) {
            return false;
        }
    }

    public static void setRecordFormato2(boolean pbValor) throws Exception {
        ((JTDATOSGENERALES22) moDatosGeneralesBD).setPropiedad(mcsRecordFormato2, pbValor ? "1" : "0");
    }
    
    
    public static String getSMSLicencia() throws Exception {
        return ((JTDATOSGENERALES22) moDatosGeneralesBD).getPropiedad(mcsSMSLicencia, "");
    }

    public static String getSMSUsuario() throws Exception {
        return ((JTDATOSGENERALES22) moDatosGeneralesBD).getPropiedad(mcsSMSUsuario, "");
    }

    public static String getSMSClave() throws Exception {
        return ((JTDATOSGENERALES22) moDatosGeneralesBD).getPropiedad(mcsSMSClave, "");
    }

    public static void setSMSClave(String text) throws Exception {
        ((JTDATOSGENERALES22) moDatosGeneralesBD).setPropiedad(mcsSMSClave, text);
    }

    public static void setSMSLicencia(String text) throws Exception {
        ((JTDATOSGENERALES22) moDatosGeneralesBD).setPropiedad(mcsSMSLicencia, text);
    }

    public static void setSMSUsuario(String text) throws Exception {
        ((JTDATOSGENERALES22) moDatosGeneralesBD).setPropiedad(mcsSMSUsuario, text);
    }

    public static String getCorreoSMTP() throws Exception {
        return ((JTDATOSGENERALES22) moDatosGeneralesBD).getPropiedad(mcsCorreoSMTP, "");
    }

    public static String getCorreoSMTPPassword() throws Exception {
        return ((JTDATOSGENERALES22) moDatosGeneralesBD).getPropiedad(mcsCorreoSMTPPassword, "");
    }

    public static String getCorreoSMTPUsuario() throws Exception {
        return ((JTDATOSGENERALES22) moDatosGeneralesBD).getPropiedad(mcsCorreoSMTPUsuario, "");
    }

    public static String getCorreo() throws Exception {
        return ((JTDATOSGENERALES22) moDatosGeneralesBD).getPropiedad(mcsCorreo, "");
    }

    public static String getCorreoNombre() throws Exception {
        return ((JTDATOSGENERALES22) moDatosGeneralesBD).getPropiedad(mcsCorreoNombre, "");
    }

    // An absent property defaults to "25", which parses to 25; non-numeric text such as "abc"
    // throws inside the try, and the catch also returns 25.
    public static int getCorreoSMTPPuerto() {
        try {
            String lsValor = ((JTDATOSGENERALES22) moDatosGeneralesBD).getPropiedad(mcsCorreoPuerto, "25");
            return Integer.valueOf(lsValor).intValue();
        } catch (Throwable ex) {
            return 25;
        }
    }

    // An absent value defaults to "0"; any parse or read failure also returns 0, so this never
    // throws.
    public static int getCorreoSMTPSeguridad() {
        try {
            String lsValor = ((JTDATOSGENERALES22) moDatosGeneralesBD).getPropiedad(mcsCorreoSeguridad, String.valueOf(0));
            return Integer.valueOf(lsValor).intValue();
        } catch (Throwable ex) {
            return 0;
        }
    }

    public static void setCorreoSMTP(String text) throws Exception {
        ((JTDATOSGENERALES22) moDatosGeneralesBD).setPropiedad(mcsCorreoSMTP, text);
    }

    public static void setCorreoSMTPPassword(String text) throws Exception {
        ((JTDATOSGENERALES22) moDatosGeneralesBD).setPropiedad(mcsCorreoSMTPPassword, text);
    }

    public static void setCorreoSMTPUsuario(String text) throws Exception {
        ((JTDATOSGENERALES22) moDatosGeneralesBD).setPropiedad(mcsCorreoSMTPUsuario, text);
    }

    public static void setCorreo(String text) throws Exception {
        ((JTDATOSGENERALES22) moDatosGeneralesBD).setPropiedad(mcsCorreo, text);
    }

    public static void setCorreoNombre(String text) throws Exception {
        ((JTDATOSGENERALES22) moDatosGeneralesBD).setPropiedad(mcsCorreoNombre, text);
    }

    // The int is saved as its decimal string (3 becomes "3"), the form that getCorreoSMTPSeguridad
    // parses back.
    public static void setCorreoSMTPSeguridad(int text) throws Exception {
        ((JTDATOSGENERALES22) moDatosGeneralesBD).setPropiedad(mcsCorreoSeguridad, String.valueOf(text));
    }

    public static void setCorreoSMTPPuerto(int text) throws Exception {
        ((JTDATOSGENERALES22) moDatosGeneralesBD).setPropiedad(mcsCorreoPuerto, String.valueOf(text));
    }

    // This reads through the record's own getCorreoAviso rather than getPropiedad, while
    // setCorreoAviso writes the property named "CorreoAviso".
    public static String getCorreoAviso() throws Exception {
        return moDatosGeneralesBD.getCorreoAviso();
    }

    public static void setCorreoAviso(String text) throws Exception {
        ((JTDATOSGENERALES22) moDatosGeneralesBD).setPropiedad("CorreoAviso", text);
    }

    // Delegates to the four-argument enviarCorreo, so poDatos also becomes the shared record.
    public static void enviarCorreoAviso(JTEEDATOSGENERALES2 poDatos, String psAsunto, String psMensaje) throws Exception {
        // The address is read from poDatos, the record that enviarCorreo swaps in.
        enviarCorreo(poDatos, poDatos.getCorreoAviso(), psAsunto, psMensaje);
    }
    
    
    // This replaces the shared record before sending, and it stays replaced after return, so later
    // getters in this class read poDatos.
    public static void enviarCorreo(JTEEDATOSGENERALES2 poDatos, String psCorreo, String psAsunto, String psMensaje) throws Exception {
        moDatosGeneralesBD = poDatos;
        enviarCorreo(psCorreo, psAsunto, psMensaje);
    }
    
    
    // A new mail object is built on each call and loaded with every SMTP and sender setting from
    // the current record; inicializarEmail is then called, and enviarEmail sends. If any getter
    // throws, the exception propagates before anything is sent.
    public static void enviarCorreo(String psCorreo, String psAsunto, String psMensaje) throws Exception {
        JGUIxAvisosDatosGenerales loApi = new JGUIxAvisosDatosGenerales();
        loApi.setCorreoSMTP(getCorreoSMTP());
        loApi.setCorreoSMTPPassword(getCorreoSMTPPassword());
        loApi.setCorreoSMTPPuerto(getCorreoSMTPPuerto());
        loApi.setCorreoSMTPSeguridad(getCorreoSMTPSeguridad());
        loApi.setCorreoSMTPUsuario(getCorreoSMTPUsuario());
        loApi.setCorreoNombre(getCorreoNombre());
        loApi.setCorreo(getCorreo());
        loApi.inicializarEmail();
        loApi.enviarEmail(psCorreo, psAsunto, psMensaje);
    }

}

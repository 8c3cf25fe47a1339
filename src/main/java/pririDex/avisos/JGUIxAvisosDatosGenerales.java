// Project-own class missing from the first commit, written from its callers.
package pririDex.avisos;

import pasarelaSMS.JPasarelaSMS;
import java.util.Date;
import java.util.Properties;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Notice settings (SMTP mail and SMS gateway account) and the e-mail sender built from them.
 * The setters run first, then inicializarEmail, then enviarEmail as many times as needed.
 * SMTP security: 0 none, 1 SSL, 2 STARTTLS.
 */
public class JGUIxAvisosDatosGenerales {

    public static final int mclSeguridadNinguna = 0;
    public static final int mclSeguridadSSL = 1;
    public static final int mclSeguridadSTARTTLS = 2;

    /**
     * Every string field starts empty, and each string setter passes through nvl, so the length()
     * checks in inicializarEmail and enviarEmail never see null.
     */
    private String msCorreo = "";
    private String msCorreoNombre = "";
    private String msCorreoSMTP = "";
    private String msCorreoSMTPPassword = "";
    private String msCorreoSMTPUsuario = "";
    /**
     * By default the port is 25 with no security, which means plain SMTP.
     */
    private int mlCorreoSMTPPuerto = 25;
    private int mlCorreoSMTPSeguridad = mclSeguridadNinguna;
    private String msSMSClave = "";
    private String msSMSLicencia = "";
    private String msSMSUsuario = "";

    /**
     * Built by inicializarEmail and reused by each enviarEmail, so settings changed later take
     * effect only after inicializarEmail runs again.
     */
    private Session moSesion;
    private JPasarelaSMS moPasarelaSMS;

    /** Builds the mail session from the current SMTP settings. */
    public void inicializarEmail() {
        Properties loProp = new Properties();
        // SSL switches to the smtps protocol, so every key below is written under mail.smtps,
        // while none and STARTTLS use mail.smtp. For example, SSL on port 465 gives
        // mail.smtps.host and mail.smtps.port=465. Any other code behaves as none.
        String ls = mlCorreoSMTPSeguridad == mclSeguridadSSL ? "smtps" : "smtp";
        loProp.put("mail.transport.protocol", ls);
        loProp.put("mail." + ls + ".host", msCorreoSMTP);
        loProp.put("mail." + ls + ".port", String.valueOf(mlCorreoSMTPPuerto));
        if (mlCorreoSMTPSeguridad == mclSeguridadSSL) {
            loProp.put("mail.smtps.ssl.enable", "true");
        } else if (mlCorreoSMTPSeguridad == mclSeguridadSTARTTLS) {
            // With starttls.required set, the connection fails if the server does not offer
            // STARTTLS, instead of going on unencrypted.
            loProp.put("mail.smtp.starttls.enable", "true");
            loProp.put("mail.smtp.starttls.required", "true");
        }
        Authenticator loAut = null;
        // Authentication is switched on only for a non-empty user. With an empty user the password
        // is ignored and the session has no authenticator.
        if (msCorreoSMTPUsuario.length() > 0) {
            loProp.put("mail." + ls + ".auth", "true");
            // The credentials are captured now, so later changes to the user or password need
            // another call to inicializarEmail.
            final PasswordAuthentication loPass = new PasswordAuthentication(msCorreoSMTPUsuario, msCorreoSMTPPassword);
            loAut = new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return loPass;
                }
            };
        }
        // Session.getInstance creates a new session on each call, not the shared default one.
        moSesion = Session.getInstance(loProp, loAut);
    }

    /**
     * Sends one message from the configured address. A body starting with "<html>" goes as HTML,
     * anything else as plain text.
     */
    public void enviarEmail(String psPara, String psAsunto, String psMensaje) throws Exception {
        if (moSesion == null) {
            inicializarEmail();
        }
        MimeMessage loMsg = new MimeMessage(moSesion);
        // With a display name, the name is encoded as UTF-8 in the From header; without one, only
        // the address is parsed.
        loMsg.setFrom(msCorreoNombre.length() > 0
                ? new InternetAddress(msCorreo, msCorreoNombre, "UTF-8")
                : new InternetAddress(msCorreo));
        // InternetAddress.parse accepts a comma-separated list, so psPara may name several
        // recipients.
        loMsg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(psPara));
        loMsg.setSubject(psAsunto, "UTF-8");
        loMsg.setSentDate(new Date());
        // The test trims and lowercases first, so "  <HTML><body>..." is sent as HTML, while a
        // body with <html> further in goes as plain text.
        if (psMensaje.trim().toLowerCase().startsWith("<html>")) {
            loMsg.setContent(psMensaje, "text/html; charset=UTF-8");
        } else {
            loMsg.setText(psMensaje, "UTF-8");
        }
        // Transport.send connects with the session's host, port and authenticator, sends the
        // message and closes. Any failure is thrown to the caller as a MessagingException.
        Transport.send(loMsg);
    }

    /** Opens the SMS gateway account from the current licence, user and key. */
    public void inicializarSMS() throws Exception {
        // Each call replaces the account with a new one built from the current values.
        moPasarelaSMS = new JPasarelaSMS(msSMSLicencia, msSMSUsuario, msSMSClave);
    }

    /** Sends one SMS through the account opened by inicializarSMS. */
    public void enviarSMS(String psTelefono, String psRemitente, String psTexto) throws Exception {
        moPasarelaSMS.enviar(psTelefono, psRemitente, psTexto);
    }

    private static String nvl(String ps) {
        return ps == null ? "" : ps;
    }

    public String getCorreo() { return msCorreo; }
    public void setCorreo(String ps) { msCorreo = nvl(ps); }
    public String getCorreoNombre() { return msCorreoNombre; }
    public void setCorreoNombre(String ps) { msCorreoNombre = nvl(ps); }
    public String getCorreoSMTP() { return msCorreoSMTP; }
    public void setCorreoSMTP(String ps) { msCorreoSMTP = nvl(ps); }
    public String getCorreoSMTPPassword() { return msCorreoSMTPPassword; }
    public void setCorreoSMTPPassword(String ps) { msCorreoSMTPPassword = nvl(ps); }
    public String getCorreoSMTPUsuario() { return msCorreoSMTPUsuario; }
    public void setCorreoSMTPUsuario(String ps) { msCorreoSMTPUsuario = nvl(ps); }
    public int getCorreoSMTPPuerto() { return mlCorreoSMTPPuerto; }
    public void setCorreoSMTPPuerto(int pl) { mlCorreoSMTPPuerto = pl; }
    public int getCorreoSMTPSeguridad() { return mlCorreoSMTPSeguridad; }
    public void setCorreoSMTPSeguridad(int pl) { mlCorreoSMTPSeguridad = pl; }
    public String getSMSClave() { return msSMSClave; }
    public void setSMSClave(String ps) { msSMSClave = nvl(ps); }
    public String getSMSLicencia() { return msSMSLicencia; }
    public void setSMSLicencia(String ps) { msSMSLicencia = nvl(ps); }
    public String getSMSUsuario() { return msSMSUsuario; }
    public void setSMSUsuario(String ps) { msSMSUsuario = nvl(ps); }
}

/*
 * Selects the vehicles whose next inspection falls in January 2027, keeps that list, and hands a
 * fresh clone of it to each of the three reminder processes: mail, SMS and printed letters. The
 * general-data properties the processes read are saved before the class and restored after it, and
 * each step sets the ones it needs through prop. Mail goes to a one-connection SMTP responder on a
 * free local port. SMS goes to the directory named by pasarelasms.directorio, and letters go to
 * recordatorios.pdf in the working directory.
 */
package solnoTra.plugInRecordatorios;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ListDatos.JListDatos;
import solnoTra.JDatosGeneralesInternet;
import solnoTra.JDatosGeneralesP;
import solnoTra.factMensual.JPruebaBD;
import solnoTra.tablasControladoras.JT2MATRICULAS;
import velmeZa.tablas2.JTDATOSGENERALES22;

/** Reminders: the vehicles due in a range, then eMail to a local SMTP server, SMS to the gateway
 *  stand-in's outbox and ordinary letters to recordatorios.pdf. */
public class JAccionesRECORDATORIOSTest {
    /**
     * prop refers to these keys by position: 0 host, 1 port, 2 sender, 3 message text, 4
     * ordinary-mail PDF, and 5 to 7 the SMS licence, user and password.
     */
    private static final String[] masProp = {JDatosGeneralesInternet.mcsCorreoSMTP, JDatosGeneralesInternet.mcsCorreoPuerto,
        JDatosGeneralesInternet.mcsCorreo, JDatosGeneralesInternet.mcsTexto, JDatosGeneralesInternet.mcsCorreoOrdinarioPDF,
        JDatosGeneralesInternet.mcsSMSLicencia, JDatosGeneralesInternet.mcsSMSUsuario, JDatosGeneralesInternet.mcsSMSClave};
    private static final String[] masAntes = new String[masProp.length];
    private static JListDatos moList;

    @BeforeClass
    public static void ini() throws Exception {
        JPruebaBD.iniciar();
        JPruebaBD.inspeccion(9611, "9611RCD", "2026-01-15", 30);
        // FPINS 2027-01-15 places plate 9611RCD inside the 1/1/2027 to 31/1/2027 range selected
        // below.
        JPruebaBD.sql("UPDATE \"MATRÍCULAS\" SET \"FPINS\"='2027-01-15' WHERE \"CODIGOMATRICULA\"=9611");
        JTDATOSGENERALES22 loD = (JTDATOSGENERALES22) JDatosGeneralesP.getDatosGenerales().getDatosGenerales();
        // The values are saved before any test changes them, so fin can put them back.
        for (int i = 0; i < masProp.length; i++) masAntes[i] = loD.getPropiedad(masProp[i]);
        JT2MATRICULAS loMatr = new JT2MATRICULAS(JDatosGeneralesP.getDatosGenerales().moServer, JDatosGeneralesP.getDatosGenerales());
        loMatr.getConsulta0().crearSelectRECOR("1/1/2027", "31/1/2027", false, true, false);
        loMatr.getConsulta0().refrescar(false, false);
        // A clone of the result is kept, and each process below receives a further clone of it.
        moList = loMatr.getConsulta().getList().Clone();
    }

    @AfterClass
    public static void fin() throws Exception {
        JTDATOSGENERALES22 loD = (JTDATOSGENERALES22) JDatosGeneralesP.getDatosGenerales().getDatosGenerales();
        for (int i = 0; i < masProp.length; i++) loD.setPropiedad(masProp[i], masAntes[i]);
        JPruebaBD.borrar();
        // recordatorios.pdf is left in place when the factura.pdf property is set.
        if (System.getProperty("factura.pdf") == null) new File("recordatorios.pdf").delete();
    }

    private static void prop(int pl, String ps) throws Exception {
        ((JTDATOSGENERALES22) JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).setPropiedad(masProp[pl], ps);
    }

    @Test
    public void enviar() throws Throwable {
        // The range holds exactly one vehicle, so every check below is about 9611RCD.
        assertTrue(moList.moveFirst());
        assertEquals(1, moList.size());
        // The {#...} placeholders are filled in per vehicle; the SMS check below expects "Su
        // vehiculo 9611RCD caduca".
        prop(3, "Su vehiculo {#MATRICULA} caduca el {#FECHACADUCIDAD}. {#OBSERVACIONES}");

        // eMail, to a one-message SMTP server on this machine
        ServerSocket loSrv = new ServerSocket(0);
        StringBuilder loRecibido = new StringBuilder();
        // The thread answers one connection. It sends a 220 greeting, answers 354 after DATA and
        // stores each message line until a lone dot, then answers 221 on QUIT and 250 for any
        // other command. Exceptions are stored as text, so they show up in the assertion message.
        Thread loHilo = new Thread(new Runnable() {
            public void run() {
                try (Socket lo = loSrv.accept(); BufferedReader loIn = new BufferedReader(new InputStreamReader(lo.getInputStream()));
                     PrintWriter loOut = new PrintWriter(lo.getOutputStream(), true)) {
                    loOut.print("220 prueba\r\n"); loOut.flush();
                    boolean lbDatos = false;
                    for (String ls; (ls = loIn.readLine()) != null; ) {
                        if (lbDatos) { if (ls.equals(".")) { lbDatos = false; loOut.print("250 ok\r\n"); } else loRecibido.append(ls).append('\n'); }
                        else if (ls.startsWith("DATA")) { lbDatos = true; loOut.print("354 datos\r\n"); }
                        else if (ls.startsWith("QUIT")) { loOut.print("221 adios\r\n"); loOut.flush(); break; }
                        else loOut.print("250 ok\r\n");
                        loOut.flush();
                    }
                } catch (Exception e) { loRecibido.append(e); }
            }
        });
        loHilo.start();
        // Port 0 above let the system choose a free port, and that port is passed to the mail
        // process here with the host and the sender address.
        prop(0, "localhost"); prop(1, String.valueOf(loSrv.getLocalPort())); prop(2, "itv@prueba.test");
        new JProcesoRecordeMail(moList.Clone(), "Gracias").procesar();
        // Waits at most ten seconds for the session to end before reading what was received.
        loHilo.join(10000);
        loSrv.close();
        // The whole transcript is the failure message, so a missing recipient shows what arrived
        // instead.
        assertTrue(loRecibido.toString(), loRecibido.indexOf("To: flota@prueba.test") >= 0);
        assertTrue(loRecibido.indexOf("9611RCD") >= 0);

        // SMS: the gateway stand-in puts each message in its outbox
        prop(5, "L"); prop(6, "U"); prop(7, "C");
        File loSalida = Files.createTempDirectory("sms").toFile();
        // The property is set only around the SMS process and cleared in finally, so later code
        // does not write to this directory.
        System.setProperty("pasarelasms.directorio", loSalida.getPath());
        try {
            new JProcesoRecordSMS(moList.Clone(), "").procesar();
        } finally {
            System.clearProperty("pasarelasms.directorio");
        }
        // salida.txt in that directory holds the messages sent.
        assertTrue(new String(Files.readAllBytes(new File(loSalida, "salida.txt").toPath()), "UTF-8").contains("Su vehiculo 9611RCD caduca"));

        // ordinary letters, to recordatorios.pdf with the bundled letter
        prop(4, "1");
        // With property 4 set to 1 just above, this process writes the ordinary letters to the
        // PDF.
        JProcesoRecordImprimir loImp = new JProcesoRecordImprimir(moList.Clone(), "", false, false);
        // msInforme is private, so reflection points it at the letter template on the classpath.
        java.lang.reflect.Field loCampo = JProcesoRecordImprimir.class.getDeclaredField("msInforme");
        loCampo.setAccessible(true);
        loCampo.set(loImp, "/solnoTra/plugInRecordatorios/recordatorio.xml");
        try {
            loImp.procesar();
        } catch (java.io.IOException e) {
            // no program here to open the PDF with
        }
        // A file starting with %PDF shows that the letters were written.
        assertTrue(new String(Files.readAllBytes(new File("recordatorios.pdf").toPath()), "ISO-8859-1").startsWith("%PDF"));
    }
}

package solnoTra.plugInEtiq;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ListDatos.JFilaDatosDefecto;
import solnoTra.JDatosGenerales;
import solnoTra.JDatosGeneralesP;
import solnoTra.factMensual.JPruebaBD;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import utilesGUIx.JComboBoxCZ;
import utilesGUIxSeguridad.ICertificados;

/** Labels: the label of an inspection, edited in its form, signed with a keytool certificate,
 *  verified, and drawn from the bundled etiq.xml. */
public class JAccionesINSPECEtiqTest {
    private static File moDir;

    @BeforeClass
    public static void ini() throws Exception {
        JPruebaBD.iniciar();
        JPruebaBD.inspeccion(9621, "9621ETQ", "2026-11-12", 30);
        // The inspection is made favourable with expiry 2027-11-12 and an identifier, which the
        // label reads next.
        JPruebaBD.sql("UPDATE \"INSPECCIONES2026\" SET \"CODIGORESULTADO\"='F', \"FCADUCIDAD\"='2027-11-12', \"IDENTIFICADORUNICORARO\"='CVE9621' WHERE \"NINSPEC\"=9621");
        moDir = Files.createTempDirectory("etiq").toFile();
    }

    @AfterClass
    public static void fin() throws Exception {
        JPruebaBD.borrar();
        // The files are removed first, because File.delete does not remove a directory that still
        // has files in it.
        for (File lo : moDir.listFiles()) lo.delete();
        moDir.delete();
    }

    @Test
    public void editarFirmarImprimir() throws Exception {
        JTEEINSPECCIONES loInsp = JTEEINSPECCIONES.getTabla(JDatosGeneralesP.getDatosGenerales().getServer(), "3001", "2026", "9621");
        JEtiqueta loEtiq = JAccionesINSPECEtiq.getEtiqueta(loInsp);
        assertEquals("FAVORABLE", loEtiq.msResultado);
        // The expiry is shown day first: '2027-11-12' becomes "12/11/2027".
        assertEquals("12/11/2027", loEtiq.msFechaValidez);
        assertEquals("9621ETQ", loEtiq.msMatricula);

        // the form: an unfavourable result replaces the validity date and empties the result text
        JPanelEtiqueta loPanel = new JPanelEtiqueta();
        loPanel.setDatos(loEtiq, null);
        assertSame(loInsp, loPanel.getTabla());
        loPanel.rellenarPantalla();
        loPanel.mostrarDatos();
        java.lang.reflect.Field loCampo = JPanelEtiqueta.class.getDeclaredField("cmbResultado");
        loCampo.setAccessible(true);
        ((JComboBoxCZ) loCampo.get(loPanel)).setValueTabla("DESFAVORABLE" + JFilaDatosDefecto.mcsSeparacion1);
        // establecerDatos copies the form back into the label; this is where the result replaces
        // the validity date.
        loPanel.establecerDatos();
        assertEquals("DESFAVORABLE", loEtiq.msFechaValidez);
        assertEquals("", loEtiq.msResultado);
        assertEquals("1", loEtiq.msCodigoInspector);

        // signature with a certificate made by keytool, then Usuario > Verificar firma de etiqueta
        File loKs = new File(moDir, "firma.p12");
        // keytool from the running Java home makes an RSA key pair with alias "itv" in a PKCS12
        // store, valid for 30 days.
        Process loP = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA",
            "-alias", "itv", "-dname", "CN=Prueba ITV", "-storetype", "pkcs12", "-keystore", loKs.getPath(),
            "-storepass", "secreto", "-keypass", "secreto", "-validity", "30").inheritIO().start();
        // A non-zero exit means no keystore, so the test stops here.
        assertEquals(0, loP.waitFor());
        JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().setPropiedad(JDatosGenerales.mcsFirmaFichero, loKs.getPath());
        JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().setPropiedad(JDatosGenerales.mcsFirmaPassword, "secreto");
        // The certificate is read from the file and password just set in the XML settings.
        ICertificados loCert = JDatosGeneralesP.getDatosGenerales().getCertificado();
        loEtiq.msUsuarioActual = "1";
        loEtiq.msFirma = loEtiq.getCadenaFirmada(loCert);
        assertTrue(loEtiq.verificar(loEtiq.msFirma, loCert));
        loEtiq.msMatricula = "0000XXX";
        // Changing the plate after signing makes the stored signature fail, so the plate is part
        // of the signed text.
        assertFalse(loEtiq.verificar(loEtiq.msFirma, loCert));
        // The plate is put back so the drawing below uses the real label.
        loEtiq.msMatricula = "9621ETQ";

        // the label drawn from etiq.xml (copied to the report folder as the server does)
        loEtiq.setDatosInformeServidor(moDir.getPath(), moDir.getPath(), "", 0, 0);
        // The call has placed etiq.xml in the report folder.
        assertTrue(new File(moDir, "etiq.xml").exists());
        BufferedImage loImg = new BufferedImage(700, 300, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics loG = loImg.getGraphics();
        loG.setColor(java.awt.Color.white);
        loG.fillRect(0, 0, 700, 300);
        loEtiq.imprimir(loImg);
        int llNegros = 0;
        // The mask drops the alpha byte, so any pixel that is not pure white counts; at least one
        // such pixel shows that something was drawn.
        for (int x = 0; x < 700; x++) for (int y = 0; y < 300; y++) if ((loImg.getRGB(x, y) & 0xFFFFFF) != 0xFFFFFF) llNegros++;
        // With the system property factura.pdf set, the drawn label is also saved as etiq.png for
        // a look.
        if (System.getProperty("factura.pdf") != null) javax.imageio.ImageIO.write(loImg, "png", new File("etiq.png"));
        assertTrue(llNegros > 0);
    }

    /** A signer whose signature is the SHA-256 of the text. */
    private static ICertificados firmaResumen() {
        return new ICertificados() {
            // SHA-256 gives the same bytes for the same text, so verify can recompute the
            // signature without a key.
            public byte[] sign(byte[] pab) throws java.security.GeneralSecurityException { return java.security.MessageDigest.getInstance("SHA-256").digest(pab); }
            public String getTransFormarABASE64(byte[] pab) { return java.util.Base64.getEncoder().encodeToString(pab); }
            public String getAlias() { return null; }
            public java.security.cert.X509Certificate getX509Certificate() { return null; }
            public java.security.PrivateKey getPrivateKey() { return null; }
            public java.security.cert.Certificate[] getCertificateChain() { return null; }
        };
    }

    /** Usuario > Verificar firma de etiqueta with the text read off a label whose signature was printed cut to 20 characters. */
    @Test
    public void verificarEtiquetaCortada() throws Exception {
        // The 20 passed here matches the 20-character cut of the printed signature named above.
        JEtiqueta loEtiq = new JEtiqueta("1", false, false, 20, "");
        loEtiq.msMatricula = "9621ETQ";
        assertTrue(loEtiq.verificar(loEtiq.getCadenaFirmadaAImprimir(firmaResumen()), firmaResumen()));
    }

    /** A binary label carries the signature's bytes, one character each. */
    @Test
    public void firmaBinaria() throws Exception {
        JEtiqueta loEtiq = new JEtiqueta("1", false, true, 100, "");
        loEtiq.msMatricula = "9621ETQ";
        // ISO-8859-1 maps each char to one byte of 0–255, so the bytes come back exactly when each
        // signature byte was written as one character.
        assertArrayEquals(firmaResumen().sign(loEtiq.getCadenaAFirmar().getBytes()),
            loEtiq.getCadenaFirmada(firmaResumen()).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
    }
}

/*
 * Tests the DGT signing and query code against a key store that JCertificadoPrueba creates in a
 * temporary folder. The first test signs a vehicle card and checks both of its signatures with the
 * store's own public key. It then points the system property registrodgt.directorio at the folder,
 * where each plate has an XML file named after it, and queries JDGT for a plate that has a file
 * and for one that has none. The second test builds a reform annotation on a prepared test
 * database and checks which card element receives its emissions level. The third shows that a
 * policy with no start date does not stop the query. Every test that sets the property clears it
 * again in a finally block.
 */
package dranoTro.dgt;

import static org.junit.Assert.*;

import dranoTro.JCertificadoPrueba;
import dranoTro.dgt.firmaXades.FirmaReforma;
import dranoTro.dgt.firmaXades.FirmasDGT;
import dranoTro.dgtTasas.JDGTTASAS;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import solnoTra.tablasExtend.dgt.JDGTAnotacion;
import solnoTra.tablasExtend.dgt.JDGTResult;

/** What the small mains JDGT, JDGTTASAS, FirmasDGT and MixedSignature do, with a key store made
 *  by keytool: the card signed twice (mixed, then enveloped) with signatures that verify, and
 *  the DGT query answered from the register's file of the plate (its dates as the file has them),
 *  and an unknown plate refused. */
public class JDGTFirmasTest {

    @Test
    public void tarjetaFirmadaYConsultaAlRegistro() throws Throwable {
        File loDir = Files.createTempDirectory("dgt").toFile();
        // The same path and the same second argument, "3001", are used again every time the store
        // is opened below.
        String lsFirma = JCertificadoPrueba.crear(loDir, "3001").getPath();
        // The returned instance is not kept; only the call with this store is made.
        JDGTTASAS.getInstance(lsFirma, "3001", "");
        // Both constructor arguments come from the same file, so one certificate makes both
        // signatures, and its public key checks both of them below.
        FirmasDGT loFirma = new FirmasDGT(FirmasDGT.getAlmacen(lsFirma, "3001"), FirmasDGT.getAlmacen(lsFirma, "3001"));
        assertEquals("ITV PRUEBA SL", loFirma.getRazonSocial());
        assertEquals("B00000000", loFirma.getCIF());
        // The card XML for the plate and code is parsed into a DOM document before
        // getTarjetaFirmado adds its signatures to it.
        Document loDoc = loFirma.getTarjetaFirmado(FirmasDGT.getDocument(new ByteArrayInputStream(JDGT.getTarjeta("9801ZZZ", "VF980101").getBytes("UTF-8"))));
        NodeList loFirmas = loDoc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
        // Signatures are counted in the XML-DSig namespace, so a missing or an extra signature
        // fails here.
        assertEquals(2, loFirmas.getLength());
        for (int i = 0; i < 2; i++) {
            DOMValidateContext loCtx = new DOMValidateContext(FirmasDGT.getAlmacen(lsFirma, "3001").getX509Certificate().getPublicKey(), loFirmas.item(i));
            // A DOM parsed without a schema does not know that the Id attribute is an ID, so it is
            // registered here; otherwise the reference to Vehiculo1 cannot be resolved and
            // validation fails.
            loCtx.setIdAttributeNS((org.w3c.dom.Element) XPathFactory.newInstance().newXPath().evaluate("//*[@Id='Vehiculo1']", loDoc, XPathConstants.NODE), null, "Id");
            assertTrue(XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(loCtx).validate(loCtx));
        }
        // From here on the query reads the register file for the plate from this folder instead of
        // from a remote service.
        System.setProperty("registrodgt.directorio", loDir.getPath());
        try {
            // The insurance end date is placed in next year, so the policy counts as current
            // whenever the test runs, while the ITV expiry is fixed and is the value the
            // FechaCaducidad assertion expects.
            Files.write(new File(loDir, "9801ZZZ.xml").toPath(), ("<vehiculo><detalle><vehiculo><titular><datosPersona><fisica><nombre>ANA</nombre>"
                + "<apellido1>PRUEBA</apellido1></fisica></datosPersona></titular><seguros><seguro><fechaFin>" + (java.time.Year.now().getValue() + 1)
                + "-12-31</fechaFin></seguro></seguros><itvs><itv><fechaCaducidad>2026-03-01</fechaCaducidad></itv></itvs></vehiculo></detalle></vehiculo>").getBytes("UTF-8"));
            JDGTResult loR = JDGT.getInstance(lsFirma, "3001", "", "", "").consultar("9801ZZZ", "VF980101");
            assertTrue(loR.getMensaje(), loR.getBien());
            assertEquals("PRUEBA", loR.getConsulta().getField("Apellido1").getString());
            // TIENESEGURO is true because the only policy ends in the year after the current one.
            assertTrue(loR.getConsulta().getField("TIENESEGURO").getBoolean());
            // the register file's date comes into the program as that same date
            assertEquals("01/03/2026", loR.getConsulta().getField("FechaCaducidad").getDateEdu().msFormatear("dd/MM/yyyy"));
            // No 9802ZZZ.xml exists in the folder, so this query fails, and its message must name
            // the plate.
            loR = JDGT.getInstance(lsFirma, "3001", "", "", "").consultar("9802ZZZ", "VF980102");
            assertFalse(loR.getBien());
            assertTrue(loR.getMensaje(), loR.getMensaje().contains("9802ZZZ"));
        } finally {
            System.clearProperty("registrodgt.directorio");
        }
    }

    /** The reform card with the emissions level (V.9) "EURO 6": it goes in nemisioneseuro and not in
     *  the urban CO2 (eco2curb), which no card field holds. */
    @Test
    public void tarjetaReformaSinNivelEmisionesEnCO2Urbano() throws Throwable {
        // The database, the general data and the card field structure must exist before
        // JDGTAnotacion can be built on the server.
        solnoTra.factMensual.JPruebaBD.iniciar();
        solnoTra.tarjetas.JDatosGeneralesP.inicializar(new solnoTra.pluginTarjetas.JITVTarjetasIMPL());
        solnoTra.tarjetas.tablasExtend.JActualizarEstrucTarjeta.actualizarRCAMPOSCompleto(true);
        String lsFirma = JCertificadoPrueba.crear(Files.createTempDirectory("dgt").toFile(), "3001").getPath();
        FirmasDGT loFirma = new FirmasDGT(FirmasDGT.getAlmacen(lsFirma, "3001"), FirmasDGT.getAlmacen(lsFirma, "3001"));
        JDGTAnotacion loAnot = new JDGTAnotacion(solnoTra.tarjetas.JDatosGeneralesP.getDatosGenerales().getServer());
        // The new row is never saved; only the inspection date and V.9 are set before it is
        // processed.
        loAnot.addNew();
        loAnot.getField("FechaInsp").setValue("01/03/2026");
        loAnot.getField("V.9").setValue("EURO 6");
        FirmaReforma loRef = new FirmaReforma(loFirma, loFirma, loAnot);
        loRef.procesar();
        assertTrue(loRef.getCadenaDocTarjeta().contains("<nemisioneseuro>EURO 6</nemisioneseuro>"));
        // The urban CO2 element must not start with the emissions value, which shows that V.9 was
        // routed only to nemisioneseuro.
        assertFalse(loRef.getCadenaDocTarjeta().contains("<eco2curb>EURO 6"));
    }

    /** A policy the register gives without a start date, before one that has it: the query still
     *  answers, with the dated policy's end. */
    @Test
    public void consultaConSeguroSinFechaInicio() throws Throwable {
        File loDir = Files.createTempDirectory("dgt").toFile();
        String lsFirma = JCertificadoPrueba.crear(loDir, "3001").getPath();
        System.setProperty("registrodgt.directorio", loDir.getPath());
        try {
            // The first policy has only an end date, which lies in the past; the second has both
            // dates and ends next year. TIENESEGURO being true shows that the end of the dated
            // policy is the one used.
            Files.write(new File(loDir, "9805ZZZ.xml").toPath(), ("<vehiculo><detalle><vehiculo><seguros><seguro><fechaFin>2020-12-31</fechaFin></seguro>"
                + "<seguro><fechaInicio>2021-01-01</fechaInicio><fechaFin>" + (java.time.Year.now().getValue() + 1)
                + "-12-31</fechaFin></seguro></seguros></vehiculo></detalle></vehiculo>").getBytes("UTF-8"));
            JDGTResult loR = JDGT.getInstance(lsFirma, "3001", "", "", "").consultar("9805ZZZ", "VF980105");
            assertTrue(loR.getMensaje(), loR.getBien());
            assertTrue(loR.getConsulta().getField("TIENESEGURO").getBoolean());
        } finally {
            System.clearProperty("registrodgt.directorio");
        }
    }
}

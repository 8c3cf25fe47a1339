/*
 * Tests importing an AECA dBase file into volume 98701. Setup creates the homologations tables,
 * inserts an old row in that volume and writes a three-record dBase III file, the second record
 * marked deleted. After JProcesoImportarHomo.procesar the volume must hold only the two live
 * records: the old row and the deleted record must both be absent.
 */
package solnoTra.plugInVarios.homologaciones;

import static org.junit.Assert.*;
import static solnoTra.plugInVarios.JVariosBD.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import ListDatos.JServerServidorDatos;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import solnoTra.JDatosGeneralesP;
import utilesBD.estructuraBD.JConstructorEstructuraBDConnection;

/** Lista homologaciones > Importar: the aeca.dbf of a disc replaces that disc's AECA rows; deleted records are skipped. */
public class JProcesoImportarHomoTest {
    /**
     * Field names of the generated file, all of character type.
     */
    private static final String[] NOMBRES = {"ID", "NUMERO", "MARCA"};
    /**
     * Widths of those fields; a record is 1 + 6 + 12 + 10 = 29 bytes, the first byte being the
     * deletion mark.
     */
    private static final int[] LONG = {6, 12, 10};
    private File moDBF;

    @Before
    public void setUp() throws Exception {
        JServerServidorDatos loServer = (JServerServidorDatos) getServer();
        // This package's structure updater creates AECA, which the updaters run by getServer do
        // not include.
        new JConstructorEstructuraBDConnection(loServer.getConec()).actualizarEstructura(new JActualizarEstruc());
        limpiar();
        // The old row in the same volume; its absence after import shows the volume's rows are
        // replaced.
        ejecutar("INSERT INTO \"AECA\"(\"ID\",\"IDVOL\",\"MARCA\") VALUES (7,'98701','VIEJA')");
        moDBF = File.createTempFile("aeca", ".dbf");
        // Each record starts with its deletion mark: a space keeps it, "*" marks it deleted, so
        // only IDs 1 and 3 should be imported.
        Files.write(moDBF.toPath(), dbf(new String[][]{{" ", "1", "e1*98/14", "SEAT"}, {"*", "2", "borrado", "X"}, {" ", "3", "e9*01/02", "RENAULT"}}));
    }

    @After
    public void limpiar() throws Exception {
        ejecutar("DELETE FROM \"AECA\" WHERE \"IDVOL\"='98701'");
        if (moDBF != null) moDBF.delete();
    }

    /** A dBase III file with the fields of NOMBRES; each record is {deletion mark, values...}. */
    private static byte[] dbf(String[][] pasRegistros) throws Exception {
        ByteArrayOutputStream lo = new ByteArrayOutputStream();
        byte[] lab = new byte[32];
        // Version byte 3, dBase III.
        lab[0] = 3;
        // Byte 4 is the low byte of the record count, so this builder only suits fewer than 256
        // records.
        lab[4] = (byte) pasRegistros.length;
        // Header length: 32 bytes of file header, 32 per field and one terminator byte, 32 + 96 +
        // 1 = 129.
        int llCab = 32 + 32 * NOMBRES.length + 1;
        // Stored little-endian in bytes 8 and 9.
        lab[8] = (byte) llCab; lab[9] = (byte) (llCab >> 8);
        // Record length at byte 10: 29 here, which fits in one byte.
        lab[10] = (byte) (1 + LONG[0] + LONG[1] + LONG[2]);
        lo.write(lab);
        for (int i = 0; i < NOMBRES.length; i++) {
            byte[] laf = new byte[32];
            // The name is copied into a zeroed 32-byte descriptor, so the rest of the name area
            // stays zero.
            System.arraycopy(NOMBRES[i].getBytes("ISO-8859-1"), 0, laf, 0, NOMBRES[i].length());
            // Type C, character, at offset 11; the field length goes at offset 16.
            laf[11] = 'C';
            laf[16] = (byte) LONG[i];
            lo.write(laf);
        }
        // 0x0D ends the field descriptors.
        lo.write(0x0D);
        for (String[] las : pasRegistros) {
            lo.write(las[0].getBytes("ISO-8859-1"));
            // Values are left-justified and space-padded to the field width, so "SEAT" becomes
            // SEAT followed by six spaces; %-Ns does not cut longer values, so each value must fit
            // its width.
            for (int i = 0; i < NOMBRES.length; i++) lo.write(String.format("%-" + LONG[i] + "s", las[i + 1]).getBytes("ISO-8859-1"));
        }
        // 0x1A marks the end of the file.
        lo.write(0x1A);
        return lo.toByteArray();
    }

    @Test
    public void testImportar() throws Throwable {
        JServerServidorDatos loServer = (JServerServidorDatos) getServer();
        JT2AECA loAECA = new JT2AECA(loServer, JDatosGeneralesP.getDatosGenerales());
        // "98701" is the volume the rows are imported into, matched against IDVOL by the queries
        // below.
        new JProcesoImportarHomo(loServer, moDBF.getAbsolutePath(), "98701", loAECA).procesar();
        assertEquals("2", valor("SELECT count(*) FROM \"AECA\" WHERE \"IDVOL\"='98701'"));
        // Record ID 3 must keep its NUMERO and MARCA exactly, trailing padding removed.
        assertEquals("e9*01/02|RENAULT", valor("SELECT \"NUMERO\"||'|'||\"MARCA\" FROM \"AECA\" WHERE \"IDVOL\"='98701' AND \"ID\"=3"));
        assertNull(valor("SELECT 1 FROM \"AECA\" WHERE \"IDVOL\"='98701' AND \"MARCA\" IN ('VIEJA','X')"));
    }
}

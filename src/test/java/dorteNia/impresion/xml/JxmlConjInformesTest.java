/*
 * Checks that reading the same report path twice through one JxmlConjInformes gives two distinct
 * reports, so a field filled in the first stays empty in the second, and that an absent path
 * raises an exception whose message names it.
 */
package dorteNia.impresion.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.fail;

import org.junit.Test;
import solnoTra.impresion.JInfUTILS;

/** Rules the printed reports rest on: cached definitions give fresh reports, fields are filled by name. */
public class JxmlConjInformesTest {

    @Test
    public void cadaLecturaEsUnInformeNuevoRellenablePorNombre() throws Exception {
        JxmlConjInformes loConj = new JxmlConjInformes();
        JxmlInforme loInf = loConj.getInformeYLeer("src/main/webapp/informes/fichaAdicional.xml");
        JInfUTILS.addFormula(loInf, null, "TXTMATRICULA", "1234BCD");
        // The field is written as TXTMATRICULA and read back as txtMATRICULA, so the lookup must
        // match both spellings despite the letter case.
        assertEquals("1234BCD", loInf.getTexto("txtMATRICULA").get(0).getTexto());

        JxmlInforme loOtro = loConj.getInformeYLeer("src/main/webapp/informes/fichaAdicional.xml");
        assertNotSame(loInf, loOtro);
        assertEquals("", loOtro.getTexto("txtMATRICULA").get(0).getTexto());
        assertEquals("src/main/webapp/informes/fichaAdicional.xml", loOtro.getInformeFisico());
        try {
            loConj.getInformeYLeer("/solnoTra/impresion/noExiste.xml");
            fail();
        } catch (Exception e) {
            assertEquals("No existe el informe /solnoTra/impresion/noExiste.xml", e.getMessage());
        }
    }
}

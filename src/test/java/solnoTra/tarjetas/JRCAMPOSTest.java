/*
 * Runs the card plug-in's "Actualizar estructura con RCAMPOS" menu item as a user would, answering
 * its question, and checks that RCAMPOS then holds the expected field list: 57 rows with the known
 * names and acronyms, and without a row added beforehand. The table is copied first and restored
 * in finally, so the test leaves RCAMPOS as it found it even when an assertion fails.
 */
package solnoTra.tarjetas;

import static org.junit.Assert.*;

import org.junit.Test;
import solnoTra.plugInAltas.JAltasPruebas;
import solnoTra.pluginTarjetas.JPlugInTarjetas;
import solnoTra.plugInExportar.JPruebaImex;
import solnoTra.tarjetas.tablasExtend.JTEERCAMPOS;
import utilesGUIx.plugin.toolBar.JListaComponentesAplicacion;
import velmeZa.tablas.JTRCAMPOS;

/** Base Datos > "Actualizar estructura con RCAMPOS": the table becomes the field list shipped with the program. */
public class JRCAMPOSTest {
    @Test
    public void actualizarRCAMPOSCompleto() throws Exception {
        JPruebaImex.iniciarTarjetas();
        // The backup copy is made before the extra row 9791 goes in, so the restore brings back
        // the table without it.
        JPruebaImex.sql("DROP TABLE IF EXISTS \"RCAMPOSPRUEBA\"; CREATE TABLE \"RCAMPOSPRUEBA\" AS SELECT * FROM \"RCAMPOS\";"
            + "INSERT INTO \"RCAMPOS\" (\"CODIGORCAMPO\",\"NOMBRE\",\"TIPO\") VALUES (9791,'CAMPOPRUEBA',0)");
        try {
            // the card plug-in's menu item, its question answered Sí
            final JListaComponentesAplicacion loMenus = new JListaComponentesAplicacion();
            // procesarInicial gets a context whose main form returns loMenus, so the plug-in's
            // menus go into that list where the test can find them.
            new JPlugInTarjetas().procesarInicial(new utilesGUIx.plugin.IPlugInContexto() {
                public utilesGUIx.plugin.IContainer getFormPrincipal() {
                    return new utilesGUIx.plugin.IContainer() {
                        public JListaComponentesAplicacion getListaComponentesAplicacion() {
                            return loMenus;
                        }
                    };
                }
            });
            // clicked on the event thread, as the menu is, so the question shows and is answered
            JAltasPruebas.ejecutarCerrandoDialogos("Yes", new Runnable() {
                public void run() {
                    loMenus.getMenus().getComponente("Base Datos").getComponente("Actualizar estructura con RCAMPOS").getOrigen().doClick();
                }
            });
            JTRCAMPOS lo = new JTRCAMPOS(JDatosGeneralesP.getDatosGenerales().getServer());
            lo.recuperarTodosNormalSinCache();
            // 57 rows, and the test row is gone, so the update replaced the table's contents
            // instead of only adding to them.
            assertEquals(57, lo.moList.size());
            assertFalse(lo.moList.buscar(0, JTRCAMPOS.lPosiNOMBRE, "CAMPOPRUEBA"));
            assertTrue(lo.moList.buscar(0, JTRCAMPOS.lPosiNOMBRE, "MOTORMARCA"));
            // getACRONIMO reads the row that the MOTORMARCA search has just made current.
            assertEquals("P.5.1", lo.getACRONIMO().getString());
            JTEERCAMPOS loAc = JTEERCAMPOS.getTablaPorAcronimo("F.2.1", JDatosGeneralesP.getDatosGenerales().getServer());
            assertTrue(loAc.moveFirst());
            assertEquals("MTMA 1º eje", loAc.getTITULO().getString());
        } finally {
            // Empties RCAMPOS and copies the backup back, then drops the backup so the next run
            // can make it again.
            JPruebaImex.sql("DELETE FROM \"RCAMPOS\"; INSERT INTO \"RCAMPOS\" SELECT * FROM \"RCAMPOSPRUEBA\"; DROP TABLE \"RCAMPOSPRUEBA\"");
        }
    }
}

/*
 * Starts the report designer through its main entry with no arguments, then takes the main form
 * from the shared general data and checks its menu groups: Login, Base Datos and Propiedades must
 * be inactive, while the group named by JPlugInPrincipal.mcsArchivo must exist.
 */
package dorteNia.impresion.xml.diseno;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import javax.swing.JFrame;
import org.junit.Test;
import utilesGUIx.aplicacion.JFormPrincipal;
import utilesGUIx.plugin.toolBar.JListaComponentesAplicacion;

/** The report designer starts with its plug-in, which disables the main window's standard menus. */
public class JMainTest {

    @Test
    public void arrancaYDesactivaMenusEstandar() throws Exception {
        JMain.main(null);
        JFormPrincipal loForm = (JFormPrincipal) JDatosGeneralesP.getDatosGenerales().getFormPrincipal();
        // The form is disposed in finally, so a failed assertion still closes the window that main
        // opened.
        try {
            JListaComponentesAplicacion loLista = loForm.getListaComponentesAplicacion();
            for (String ls : new String[] {"Login", "Base Datos", "Propiedades"}) {
                assertFalse(ls, loLista.getComponente("GRUPOMENU", ls).isActivo());
            }
            assertNotNull(loLista.getComponente("GRUPOMENU", JPlugInPrincipal.mcsArchivo));
        } finally {
            ((JFrame) loForm).dispose();
        }
    }
}

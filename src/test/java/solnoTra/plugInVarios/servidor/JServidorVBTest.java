package solnoTra.plugInVarios.servidor;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import org.junit.Test;
import solnoTra.JDatosGeneralesP;
import solnoTra.JGestionProyecto;
import solnoTra.JGestionProyectoNuevo;
import solnoTra.forms.JPanelCLIENTES;
import solnoTra.forms.JPanelCODIGOSPROVINCIAS;
import solnoTra.impresion.JImpPruebas;
import solnoTra.plugInVarios.capturaFotoDeCamara.JCapturarFotoDeCamara;
import solnoTra.plugInVarios.capturaFotoDeCamara.JVLCForm;
import utiles.config.ConfigurationParametersManager;

/**
 * The VB server: nuevo/editar of a table open its edit form (an unknown code gets an error), the
 * camera class opens the capture (here the VLC stand-in's error), an unknown order gets an error;
 * cerrar stops it.
 */
public class JServidorVBTest {
    private static String enviar(int plPuerto, String psOrden) throws Exception {
        try (Socket lo = new Socket("localhost", plPuerto)) {
            OutputStream loOut = lo.getOutputStream();
            loOut.write(psOrden.getBytes("UTF-8"));
            loOut.flush();
            InputStream loIn = lo.getInputStream();
            return new String(loIn.readAllBytes(), "UTF-8");
        }
    }

    private static String orden(String psOperacion, String psValor, String psTabla) throws Exception {
        return enviar(44987, "<orden><operacion>" + psOperacion + "</operacion><valor>" + psValor + "</valor><tabla>" + psTabla + "</tabla></orden>");
    }

    /** The first component of class poClase in a showing window, whose window is then closed; null if none. */
    private static Component cerrar(Class<?> poClase) {
        for (Window lo : Window.getWindows()) {
            Component loComp = lo.isShowing() ? buscar(lo, poClase) : null;
            if (loComp != null) {
                lo.dispose();
                return loComp;
            }
        }
        return null;
    }

    private static Component buscar(Component poComp, Class<?> poClase) {
        if (poClase.isInstance(poComp)) return poComp;
        for (Component lo : poComp instanceof Container ? ((Container) poComp).getComponents() : new Component[0]) {
            if (buscar(lo, poClase) != null) return buscar(lo, poClase);
        }
        return null;
    }

    @Test
    public void testOrdenes() throws Exception {
        JImpPruebas.iniciar();
        JImpPruebas.sql("delete from \"CLIENTES\" where \"CODIGOCLIENTES\"=979741",
            "insert into \"CLIENTES\" (\"CODIGOCLIENTES\",\"DNI/CIF\",\"TITULAR\") values (979741,'97974101Q','CLIENTE VB')");
        JDatosGeneralesP.getDatosGenerales().getGestionProyecto().getListaProyectos().add(new JGestionProyecto());
        JDatosGeneralesP.getDatosGenerales().getGestionProyecto().getListaProyectos().add(new JGestionProyectoNuevo());
        JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().setPropiedad(JCapturarFotoDeCamara.mcsVLCPlugIng, "plugins VLC");
        JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().setPropiedad("VCL/Ruta1", "rtsp://localhost/camara1");
        ConfigurationParametersManager.setParametro(JServidorVB.mcsPuerto, "44987");
        JServidorVB loServidor = new JServidorVB();
        loServidor.start();
        try {
            String ls = null;
            for (int i = 0; ls == null; i++) {
                try {
                    ls = orden("editar", "979741", "CLIENTES");
                } catch (java.net.ConnectException e) {
                    if (i > 50) throw e;
                    Thread.sleep(100);
                }
            }
            assertTrue(ls, ls.contains("<operacion>correcto</operacion>"));
            assertEquals("CLIENTE VB", ((JPanelCLIENTES) cerrar(JPanelCLIENTES.class)).getTabla().moList.getFields("TITULAR").getString());
            assertTrue(orden("nuevo", "", "CLIENTES").contains("<operacion>correcto</operacion>"));
            assertEquals(2, ((JPanelCLIENTES) cerrar(JPanelCLIENTES.class)).getTabla().moList.getModoTabla());
            assertTrue(orden("editar", "979749", "CLIENTES").contains("<operacion>error</operacion>"));
            assertNull(cerrar(JPanelCLIENTES.class));
            // a table whose related-table list can't be built opens through its own controller
            assertTrue(orden("nuevo", "", "CODIGOSPROVINCIAS").contains("<operacion>correcto</operacion>"));
            assertNotNull(cerrar(JPanelCODIGOSPROVINCIAS.class));
            // ESTACIONES gets its own error, not the next project's; a table no project knows gets "Tabla no encontrada"
            assertTrue(orden("nuevo", "", "ESTACIONES").contains("Not yet implemented"));
            assertTrue(orden("nuevo", "", "NOEXISTE").contains("Tabla no encontrada NOEXISTE"));
            // the camera class: camera 1's capture window, whose video the VLC stand-in refuses
            assertTrue(orden("nuevo", "1", JCapturarFotoDeCamara.class.getName()).contains("No hay vídeo disponible de rtsp://localhost/camara1"));
            assertNotNull(cerrar(JVLCForm.class));
            assertTrue(enviar(44987, "<orden><operacion>borrar</operacion></orden>").contains("<operacion>error</operacion>"));
        } finally {
            loServidor.cerrar();
            JImpPruebas.sql("delete from \"CLIENTES\" where \"CODIGOCLIENTES\"=979741");
            new java.io.File("SolnoTraPruebas.xml").delete(); // the camera settings the capture saved
        }
        loServidor.join(2000);
        assertFalse(loServidor.isAlive());
    }

}

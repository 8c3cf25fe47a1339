/*
 * Exercises the inspection list's JMS link in two tests, each of which first installs a stub
 * screen manager so no window appears. The first seeds plate and inspection 980301 for station
 * 3001 in the current year's table, starts the list's listener, publishes that inspection through
 * JmsServer and polls the list until its key row shows up; its finally closes the producer and
 * deletes the rows. The second captures the list's main form, closes it through the stub, and
 * polls until the list has removed its listener from that stub.
 */
package dranoTro;

import static org.junit.Assert.*;

import dranoTro.jms.JmsServer;
import java.awt.Component;
import java.awt.Container;
import org.junit.Test;
import solnoTra.JDatosGeneralesP;
import solnoTra.factMensual.JPruebaBD;
import solnoTra.tablasControladoras.JT2INSPECCIONES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JMostrarPantallaAbstract;
import utilesGUIx.formsGenericos.JMostrarPantallaEvent;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;
import utilesGUIx.formsGenericos.edicion.IFormEdicionNavegador;
import utilesGUIx.plugin.JPlugInContexto;

/** Mantenimiento > JMS: the inspection list listens on the local RabbitMQ broker and loads the
 *  inspection the server's producer publishes (inspection 980301 is this test's). */
public class JMSRecargaInspeccionTest {
    @Test
    public void recargaLaInspeccionPublicada() throws Exception {
        // Prepares the test database and general data before anything below reads them.
        JPruebaBD.iniciar();
        ((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).setMostrarPantalla(new JMostrarPantallaAbstract() {
            // Every method of this stub does nothing.
            public void mostrarForm(JMostrarPantallaParam poParam) {}
            public void mostrarFormPrinci(IPanelControlador po, int plAncho, int plAlto, int plPos, int plTipo) {}
            public void mostrarFormPrinci(Container po, int plAncho, int plAlto, int plTipo) {}
            public void mostrarEdicion(IFormEdicion poPanel, IFormEdicionNavegador poNav, Object poComp, int plTipo) {}
            public void mostrarOpcion(Component po, String ps, Runnable poSI, Runnable poNO) {}
            public void mensajeErrorYLog(Component po, Throwable e, String ps) {}
            public void cerrarForm(Object po) {}
        });
        // Suffix of the yearly INSPECCIONES table used by both SQL strings and passed to the list
        // and getTabla.
        String lsAno = String.valueOf(java.time.Year.now().getValue());
        // Run before the inserts so a rerun after a failed run starts clean, and again in the
        // finally.
        String lsBorrar = "DELETE FROM \"INSPECCIONES" + lsAno + "\" WHERE \"NINSPEC\"=980301;DELETE FROM \"MATRÍCULAS\" WHERE \"CODIGOMATRICULA\"=980301;";
        // NºESTACION 3001 matches the station "3001" given to getTabla below.
        JPruebaBD.sql(lsBorrar + "INSERT INTO \"MATRÍCULAS\" (\"CODIGOMATRICULA\",\"MATRÍCULA\") VALUES (980301,'9803ZZZ');"
            + "INSERT INTO \"INSPECCIONES" + lsAno + "\" (\"NINSPEC\",\"CODIGOMATRICULA\",\"CODIGORESULTADO\",\"ORDEN\",\"FINSP\",\"HORAENTRADA\",\"NºESTACION\") VALUES (980301,980301,'F',1,now(),now(),3001)");
        JmsServer loJms = new JmsServer();
        try {
            JT2INSPECCIONES loInsp = new JT2INSPECCIONES(JDatosGeneralesP.getDatosGenerales().moServer, JDatosGeneralesP.getDatosGenerales(),
                JDatosGeneralesP.getDatosGenerales().getItv(), Integer.parseInt(lsAno));
            // The listener is started before publishing, and the 300 ms pause gives it time to be
            // ready before addInspeccion runs.
            loInsp.activarMQ();
            Thread.sleep(300);
            // Reads inspection 980301 of station 3001 for the year and hands it to the producer.
            loJms.addInspeccion(JTEEINSPECCIONES.getTabla(JDatosGeneralesP.getDatosGenerales().moServer, "3001", lsAno, "980301"));
            // Values are given in the order of the list's main key fields, since buscar below is
            // called with malCamposPrincipales.
            String[] lasClave = {"980301", JDatosGeneralesP.getDatosGenerales().getItv(), lsAno};
            boolean lb = false;
            // At most 50 polls 100 ms apart, about five seconds, ending at the first hit.
            for (int i = 0; i < 50 && !lb; i++) {
                Thread.sleep(100);
                lb = loInsp.getConsulta().getList().buscar(0, loInsp.getConsulta().getList().getFields().malCamposPrincipales(), lasClave);
            }
            assertTrue(lb);
        } finally {
            // The producer is closed and the rows removed even when the assertion fails.
            loJms.close();
            JPruebaBD.sql(lsBorrar);
        }
    }

    /** Closing the inspection list releases its listener on the broker at once (no message has to arrive first). */
    @Test
    public void cerrarLaListaDejaDeEscuchar() throws Exception {
        JPruebaBD.iniciar();
        // One-element arrays let the anonymous stub store values that the test then reads.
        final Container[] laForm = new Container[1];
        final boolean[] lbQuitado = new boolean[1];
        JMostrarPantallaAbstract loMostrar = new JMostrarPantallaAbstract() {
            public void mostrarForm(JMostrarPantallaParam poParam) {}
            public void mostrarFormPrinci(IPanelControlador po, int plAncho, int plAlto, int plPos, int plTipo) {}
            // Captures the list's main form so the test can close it.
            public void mostrarFormPrinci(Container po, int plAncho, int plAlto, int plTipo) { laForm[0] = po; }
            public void mostrarEdicion(IFormEdicion poPanel, IFormEdicionNavegador poNav, Object poComp, int plTipo) {}
            public void mostrarOpcion(Component po, String ps, Runnable poSI, Runnable poNO) {}
            public void mensajeErrorYLog(Component po, Throwable e, String ps) {}
            // Closing sends a closed event to the registered listeners instead of closing a
            // window, which is how the list learns its form is gone.
            public void cerrarForm(Object po) { llamarListener(new JMostrarPantallaParam((Component) po, 0), JMostrarPantallaEvent.mclCerrado); }
            // Keeps the base removal and records that it happened.
            public void removeMostrarListener(utilesGUIx.formsGenericos.IMostrarPantallaListener po) { super.removeMostrarListener(po); lbQuitado[0] = true; }
        };
        ((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).setMostrarPantalla(loMostrar);
        // The stub is passed in directly as the list's screen manager.
        JT2INSPECCIONES loInsp = new JT2INSPECCIONES(JDatosGeneralesP.getDatosGenerales().moServer, loMostrar,
            JDatosGeneralesP.getDatosGenerales().getItv(), java.time.Year.now().getValue());
        loInsp.activarMQ();
        // Shown after activarMQ; this call is what fills laForm[0].
        loInsp.mostrarFormPrinci();
        loMostrar.cerrarForm(laForm[0]);
        // Waits up to about five seconds, stopping as soon as the removal is recorded.
        for (int i = 0; i < 50 && !lbQuitado[0]; i++) Thread.sleep(100);
        assertTrue(lbQuitado[0]);
    }
}

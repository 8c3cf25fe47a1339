/*
 * Tests JMS publication and display end to end through a broker on localhost. It starts the test
 * web server, whose context holds a JmsServer, and inserts a plate and an inspection with the
 * fixed key 980201 into this year's inspections table. It then opens the VisualMensajes window
 * titled "chat", publishes the inspection through the server's producer and sends a second message
 * by typing into the window. Finally it polls the window's text area until both lines appear. The
 * same delete statements run before the inserts and in finally, so rows left by an interrupted run
 * cannot block the insert.
 */
package dranoTro.jms;

import static org.junit.Assert.*;

import ListDatos.IServerServidorDatos;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import dranoTro.JServidorPrueba;
import org.junit.Test;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import utilesBD.poolConexiones.PoolObjetos;

/** JMS over the local RabbitMQ broker (amqp://localhost): the server's producer, made when the web
 *  application starts, publishes an inspection as PDAprocesar does, and the VisualMensajes window
 *  shows it together with what it sends itself (inspection 980201 is this test's). */
public class JmsServerTest {

    @Test
    public void productorPublicaYVisualMensajesMuestra() throws Exception {
        JServidorPrueba loSrv = new JServidorPrueba();
        String lsAno = String.valueOf(java.time.Year.now().getValue());
        // The inspections table name carries the current year, so the deletes and inserts always
        // target the table of the year the test runs in.
        String lsBorrar = "DELETE FROM \"INSPECCIONES" + lsAno + "\" WHERE \"NINSPEC\"=980201;DELETE FROM \"MATRÍCULAS\" WHERE \"CODIGOMATRICULA\"=980201;";
        JServidorPrueba.sql(lsBorrar + "INSERT INTO \"MATRÍCULAS\" (\"CODIGOMATRICULA\",\"MATRÍCULA\") VALUES (980201,'9802ZZZ');"
            + "INSERT INTO \"INSPECCIONES" + lsAno + "\" (\"NINSPEC\",\"CODIGOMATRICULA\",\"CODIGORESULTADO\",\"ORDEN\",\"FINSP\") VALUES (980201,980201,'F',1,now())");
        try {
            new VisualMensajes();
            JFrame loFrame = null;
            // The window is found by its title among all frames; if none is titled "chat", loFrame
            // stays null and the next line throws.
            for (Frame lo : Frame.getFrames()) if ("chat".equals(lo.getTitle())) loFrame = (JFrame) lo;
            BorderLayout loLayout = (BorderLayout) loFrame.getContentPane().getLayout();
            // The window's BorderLayout holds the inspection number field at the north, the plate
            // field at the south and the scrolled text area in the centre.
            final JTextField loNInspec = (JTextField) loLayout.getLayoutComponent(BorderLayout.NORTH);
            final JTextField loMatr = (JTextField) loLayout.getLayoutComponent(BorderLayout.SOUTH);
            JTextArea loArea = (JTextArea) ((JScrollPane) loLayout.getLayoutComponent(BorderLayout.CENTER)).getViewport().getView();

            IServerServidorDatos loServer = PoolObjetos.getServidorDatos(false);
            JTEEINSPECCIONES loInsp = JTEEINSPECCIONES.getTabla(loServer, "3001", lsAno, "980201");
            ((JmsServer) loSrv.moContexto.getAttribute(JmsServer.class.getName())).addInspeccion(loInsp);
            loServer.close();
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    loNInspec.setText("77");
                    loMatr.setText("1234BBB");
                    // postActionEvent fires the plate field's action as Enter would, and the test
                    // then expects the line "77: 1234BBB" in the area.
                    loMatr.postActionEvent();
                }
            });
            // Messages arrive asynchronously, so the loop waits up to 50 × 100 ms = 5 s for both
            // lines before the assertions run.
            for (int i = 0; i < 50 && !(loArea.getText().contains("980201: 9802ZZZ") && loArea.getText().contains("77: 1234BBB")); i++) Thread.sleep(100);
            assertTrue(loArea.getText(), loArea.getText().contains("980201: 9802ZZZ\n"));
            assertTrue(loArea.getText(), loArea.getText().contains("77: 1234BBB\n"));
            loFrame.dispose();
        } finally {
            JServidorPrueba.sql(lsBorrar);
            loSrv.parar();
        }
    }
}

package calsaNo.comun;

import static org.junit.Assert.*;

import dranoTro.JServidorPrueba;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.Test;

/** The equipment database's server: a database that is unreachable at one call is tried again at the next. */
public class JDevolverServidorDatosTest {

    @Test
    public void reintentaTrasFalloDeConexion() throws Exception {
        int llPuerto;
        try (ServerSocket lo = new ServerSocket(0)) {
            llPuerto = lo.getLocalPort();
        }
        JDevolverServidorDatos loDevolver = new JDevolverServidorDatos("org.postgresql.Driver",
            JServidorPrueba.URL.replace("localhost:5432", "localhost:" + llPuerto), "solnotra", "solnotra", 1);
        // nothing listens on the port yet: the database is unreachable
        assertNull(loDevolver.getServidor());
        // now the port leads to the database (one connection passed through to PostgreSQL)
        final ServerSocket loEscucha = new ServerSocket(llPuerto);
        new Thread() {
            public void run() {
                try {
                    final Socket loCliente = loEscucha.accept();
                    final Socket loBD = new Socket("localhost", 5432);
                    new Thread() {
                        public void run() {
                            try {
                                loBD.getInputStream().transferTo(loCliente.getOutputStream());
                            } catch (IOException e) {
                            }
                        }
                    }.start();
                    loCliente.getInputStream().transferTo(loBD.getOutputStream());
                } catch (IOException e) {
                }
            }
        }.start();
        try {
            assertNotNull(loDevolver.getServidor());
        } finally {
            loEscucha.close();
        }
    }
}

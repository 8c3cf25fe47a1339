/*
 * Tests the photo-selection plug-in against a running test web server. Class setup points the
 * program's data server at that server's internet endpoint, registers the plug-in, and inserts a
 * plate, an expediente and an inspection, all coded 960101, in the current year's tables. The test
 * builds two expediente lists, checks which buttons each has by caption through boton, and drives
 * the select action through pulsar, which answers the dialog the action opens. Teardown removes
 * the rows, stops the server and deletes solnoTra.xml only if it was absent at start. The test
 * relies on the static server and rows, so class setup must run first.
 */
package solnoTra.plugInVarios;

import static org.junit.Assert.*;

import ListDatos.JServerServidorDatos;
import ListDatos.JServerServidorDatosInternet;
import dranoTro.JServidorPrueba;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import solnoTra.JDatosGeneralesP;
import solnoTra.plugInAltas.JAltasPruebas;
import solnoTra.plugInVarios.seleccionarFoto.JAccionesSeleccionarFoto;
import solnoTra.tablasControladoras.JT2EXPEDIENTES;
import utiles.JDateEdu;
import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;

/**
 * Gestión > Expedientes (the list by dates or plate): shown, it has the image plug-in's
 * buttons, once also on a list that had the plug-ins already; "Seleccionar Ficha Tec." waits for
 * the user: Cancelar sends nothing, Aceptar sends the folder's picture as the technical sheet.
 */
public class JPlugInSeleccionarFotoTest {
    /**
     * The current year as text, appended to table names: year Y gives EXPEDIENTESY and
     * INSPECCIONESY, and also fills ANOEXP and the image lookup at the end.
     */
    private static final String ANO = String.valueOf(new JDateEdu().getAno());
    private static JServidorPrueba moSrv;
    private static boolean mbHabiaXML;

    @BeforeClass
    public static void iniciar() throws Exception {
        // Read before the program runs because the program may create solnoTra.xml; terminar
        // deletes the file only when it did not exist before, so an existing file is kept.
        mbHabiaXML = new File("solnoTra.xml").exists();
        // Started first because its msURL is the address the internet connection below talks to.
        moSrv = new JServidorPrueba();
        // Select and save requests go to selectDatos.ctrl and guardarDatos.ctrl under the server's
        // URL, logged in as user 1 with password admin.
        JServerServidorDatosInternet loInternet = new JServerServidorDatosInternet(JServerServidorDatos.mclTipoInternet, moSrv.msURL, "selectDatos.ctrl", "guardarDatos.ctrl");
        loInternet.setUsuario("1", "admin");
        ((JServerServidorDatos) JDatosGeneralesP.getDatosGenerales().getServer()).setServerInternet(loInternet);
        // as solnoTra.JMain registers it
        JDatosGeneralesP.getDatosGenerales().getPlugInManager().addPlugIn(new JPlugInSeleccionarFoto());
        // Clearing before inserting keeps rows left by an interrupted earlier run from doubling
        // the 960101 rows.
        limpiar();
        // The three rows are tied by code 960101: the inspection refers to the plate through
        // CODIGOMATRICULA and to the expediente through CODIGOEXPEDIENTE and ANOEXP, and the plate
        // 9601BCD is what the second list filters on.
        JServidorPrueba.sql("insert into \"MATRÍCULAS\"(\"CODIGOMATRICULA\",\"MATRÍCULA\",\"FECHA 1º MATRICU\") values (960101,'9601BCD','2012-01-01');"
            + "insert into \"EXPEDIENTES" + ANO + "\"(\"CODIGOEXPEDIENTE\",\"FECHAREVISION\") values (960101,now());"
            + "insert into \"INSPECCIONES" + ANO + "\"(\"NINSPEC\",\"CODIGOMATRICULA\",\"FINSP\",\"HORAENTRADA\",\"ORDEN\",\"ANOEXP\",\"CODIGOEXPEDIENTE\") values (960101,960101,now(),now(),1," + ANO + ",960101)");
    }

    @AfterClass
    public static void terminar() throws Exception {
        // The rows are removed while the server is still running, before parar stops it.
        limpiar();
        moSrv.parar();
        // Only a solnoTra.xml created during this run is removed.
        if (!mbHabiaXML) new File("solnoTra.xml").delete();
    }

    private static void limpiar() throws Exception {
        // The inspection, which refers to the other two rows, is deleted first, then the
        // expediente, then the plate.
        JServidorPrueba.sql("delete from \"INSPECCIONES" + ANO + "\" where \"NINSPEC\"=960101;delete from \"EXPEDIENTES" + ANO + "\" where \"CODIGOEXPEDIENTE\"=960101;"
            + "delete from \"MATRÍCULAS\" where \"CODIGOMATRICULA\"=960101");
    }

    /**
     * Scans the list's general buttons for psCaption and fails if it appears more than once.
     * plVeces is 1 when the button must exist and 0 when it must not. Returns the button, or null
     * when absent.
     */
    private static JBotonRelacionado boton(JT2EXPEDIENTES poLista, String psCaption, int plVeces) {
        JBotonRelacionado loBoton = null;
        for (Object lo : poLista.getParametros().getBotonesGenerales().getListaBotones()) {
            if (((JBotonRelacionado) lo).getCaption().equals(psCaption)) {
                assertNull(psCaption + " twice", loBoton);
                loBoton = (JBotonRelacionado) lo;
            }
        }
        // The message is the caption; for example plVeces 0 with a match found fails here, and
        // plVeces 1 with no match fails too.
        assertEquals(psCaption, plVeces == 1, loBoton != null);
        return loBoton;
    }

    /** The button pressed on the list's first row. */
    private static void pulsar(final JT2EXPEDIENTES poLista, final JBotonRelacionado poBoton, String psRespuesta) throws Exception {
        // psRespuesta is the button text handed to JAltasPruebas.ejecutarCerrandoDialogos with the
        // action, so the action's dialog gets that answer instead of waiting for a user.
        JAltasPruebas.ejecutarCerrandoDialogos(psRespuesta, new Runnable() {
            public void run() {
                try {
                    // The event's source is the list and its command is the button's; the array
                    // {0} names row 0, the list's first row, as the selection.
                    poBoton.getAccion().actionPerformed(new ActionEventCZ(poLista, 0, poBoton.getComando()), new int[] {0});
                } catch (Exception e) {
                    // Wrapped because Runnable.run cannot throw checked exceptions.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @Test
    public void expedientesConElPlugInYFichaTecnica() throws Exception {
        // A list for the current year; once shown it must have the Ver foto button exactly once.
        JT2EXPEDIENTES loConPlugIn = new JT2EXPEDIENTES(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales().getItv(), Integer.parseInt(ANO), JDatosGeneralesP.getDatosGenerales());
        loConPlugIn.mostrarFormPrinci();
        boton(loConPlugIn, JAccionesSeleccionarFoto.mcsVerFoto, 1);

        // A second list filtered only by the plate 9601BCD, with no year or date.
        JT2EXPEDIENTES loT = new JT2EXPEDIENTES(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales().getItv(), null, null, "9601BCD");
        // Before the form is shown the select button is absent; the same check after
        // mostrarFormPrinci finds it once, so the buttons appear when the form is shown.
        boton(loT, JAccionesSeleccionarFoto.mcsSeleccionar, 0);
        loT.mostrarFormPrinci();
        // Each of the three image buttons exists exactly once, so showing a list does not add the
        // plug-in's buttons twice.
        boton(loT, JAccionesSeleccionarFoto.mcsADDArchivo, 1);
        boton(loT, JAccionesSeleccionarFoto.mcsVerFoto, 1);
        JBotonRelacionado loSeleccionar = boton(loT, JAccionesSeleccionarFoto.mcsSeleccionar, 1);

        // A fresh temporary folder holding one 44 by 20 JPEG; the width 44 is what the last
        // assertion reads back from the server to show this file was the one sent.
        File loDir = Files.createTempDirectory("fichas").toFile();
        File loFicha = new File(loDir, "ficha.jpg");
        ImageIO.write(new BufferedImage(44, 20, BufferedImage.TYPE_INT_RGB), "jpg", loFicha);
        // The folder is set through a separate JAccionesSeleccionarFoto built on the same list;
        // the presses below depend on loSeleccionar's action using that folder.
        new JAccionesSeleccionarFoto(loT).setRutaDefecto(loDir.getPath());
        // Answering Cancelar must leave the file in the folder.
        pulsar(loT, loSeleccionar, "Cancelar");
        assertTrue(loFicha.exists());
        pulsar(loT, loSeleccionar, "Aceptar");
        // sent, and the folder emptied
        assertFalse(loFicha.exists());
        // getImagenExp(1, "", ANO, "960101") gives the URL of expediente 960101's image; reading
        // it back with width 44 shows the stored sheet is the generated picture.
        assertEquals(44, ImageIO.read(new URL(JDatosGeneralesP.getDatosGenerales().getImagenExp(1, "", ANO, "960101"))).getWidth());
    }
}

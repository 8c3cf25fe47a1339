/*
 * Drives maintenance controllers the way the menus do, without windows: moMostrar keeps the edit
 * form each controller asks to show, and the tests fill its row, call inicializar and aceptarTodo,
 * then read the database with JPruebaBD. ini registers the projects and the taxi table structure
 * the panels need and calls fin to clear rows left by earlier runs. Most rows use the keys 'Q' or
 * 94xx, and fin deletes them again after the class. Each test gets its form from the latest anadir
 * or editar, so that call must come before the fields are set.
 */
package solnoTra.tablasControladoras;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import solnoTra.JDatosGeneralesP;
import solnoTra.JGestionProyecto;
import solnoTra.factMensual.JPruebaBD;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JPanelGenerico;
import utilesGUIx.formsGenericos.JMostrarPantallaAbstract;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;
import utilesGUIx.formsGenericos.edicion.IFormEdicionNavegador;
import utilesGUIx.formsGenericos.edicion.JPanelEdicionAbstract;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.formsGenericos.edicion.JT2GENERICO;
import solnoTra.tablasExtend.JTEERESULTADOS;
import solnoTra.tablasExtend.JTEECAJA;
import solnoTra.tablasExtend.JTEECLASIFICACIONPORUTILIDAD;
import solnoTra.tablasExtend.JTEETIPOSMOTOR;
import solnoTra.tablasExtend.JTEETIPOSPERIORICIDAD;
import solnoTra.plugInAltas.JAltasPruebas;
import solnoTra.plugInTaxis.tablasControladoras.JT2MUNICIPIOS;
import solnoTra.plugInTaxis.tablas.JTMUNICIPIOS;

/** Maintenance lists as the menus build them: Nuevo, Editar and Borrar through the controllers and
 *  their edit panels (keys 'Q', 94xx), and a detail list opened from its parent row. */
public class JT2MaestrasTest {
    /**
     * The database connection from the general data, set once in ini and shared by every
     * controller built here.
     */
    private static IServerServidorDatos moServer;
    /** The edit panel the controller asked to show. */
    private static JPanelGENERALBASE moPanel;
    /**
     * The latest form shown by any controller, whatever its type; tests whose forms are not
     * JPanelGENERALBASE cast this one.
     */
    private static IFormEdicion moForm;
    /**
     * A display handler that shows nothing; only mostrarEdicion does work, so opening lists,
     * questions and errors are all silently ignored.
     */
    private static final JMostrarPantallaAbstract moMostrar = new JMostrarPantallaAbstract() {
        public void mostrarForm(JMostrarPantallaParam poParam) {}
        public void mostrarFormPrinci(IPanelControlador po, int plAncho, int plAlto, int plPos, int plTipo) {}
        public void mostrarFormPrinci(Container po, int plAncho, int plAlto, int plTipo) {}
        // moPanel becomes null when the form is not a JPanelGENERALBASE, so the tests that use
        // moPanel rely on their controller giving that type.
        public void mostrarEdicion(IFormEdicion poPanel, IFormEdicionNavegador poNav, Object poComp, int plTipo) { moForm = poPanel; moPanel = poPanel instanceof JPanelGENERALBASE ? (JPanelGENERALBASE) poPanel : null; }
        public void mostrarOpcion(Component po, String ps, Runnable poSI, Runnable poNO) {}
        public void mensajeErrorYLog(Component po, Throwable e, String ps) {}
        public void cerrarForm(Object po) {}
    };

    @BeforeClass
    public static void ini() throws Exception {
        // The database must be started before the general data is read.
        JPruebaBD.iniciar();
        moServer = JDatosGeneralesP.getDatosGenerales().moServer;
        // the lookups of the edit panels are served by the registered projects, as JMain does
        if (JDatosGeneralesP.getDatosGenerales().getGestionProyecto().getListaProyectos().size() == 0)
            JDatosGeneralesP.getDatosGenerales().getGestionProyecto().getListaProyectos().add(new JGestionProyecto());
        // the taxi tables, as JPlugInTaxis registers them
        JDatosGeneralesP.getDatosGenerales().getParametrosAplicacion().addEstructura(new solnoTra.plugInTaxis.tablasExtend.JActualizarEstruc());
        // The taxi structure is added before this update runs, so MUNICIPIOS exists for
        // municipiosDosNuevos.
        JDatosGeneralesP.getDatosGenerales().actualizarEstrucPropio();
        // Called here as well as after the class, so leftovers from a run that stopped early do
        // not break the key checks.
        fin();
    }

    @AfterClass
    public static void fin() throws Exception {
        // One script clears every key the tests insert, including CLASE 9401, which
        // periodicidadYClasificacionRelacionada inserts by hand.
        JPruebaBD.sql("DELETE FROM \"CLASIFICACIÓN POR UTILIDAD\" WHERE \"CLASE\" IN (9401,9402);"
                + "DELETE FROM \"TIPOS PERIORICIDAD\" WHERE \"TIPO PERIOR\"='Q';"
                + "DELETE FROM \"CAJA\" WHERE \"NOTAS\"='PRUEBA 9401';"
                + "DELETE FROM \"RESULTADOS\" WHERE \"CODIGORESULTADO\"='Q';"
                + "DELETE FROM \"TIPOSMOTOR\" WHERE \"CODIGOTIPOMOTOR\" IN ('QX','QY','QZ','QW');"
                + "DELETE FROM \"MUNICIPIOS\" WHERE \"CODIGOPROVINCIA\"='Q';"
                + "DELETE FROM \"CLIENTES\" WHERE \"TITULAR\"='CLIENTE PRUEBA Q'");
    }

    /** Shows the panel as the window does, then Aceptar with psCampo=psValor set on the row. */
    private static void aceptar(String psCampo, String psValor) throws Exception {
        // moPanel must come from the latest anadir or editar; this sets the last field and saves,
        // and the assertion fails the test if aceptarTodo returns false.
        moPanel.getTabla().getField(psCampo).setValue(psValor);
        moPanel.inicializar();
        assertTrue(moPanel.aceptarTodo());
    }

    @Test
    public void periodicidadYClasificacionRelacionada() throws Exception {
        JT2TIPOSPERIORICIDAD loPerio = new JT2TIPOSPERIORICIDAD(moServer, moMostrar);
        // The list is loaded once before anadir, so the later Refrescar has to pick up the new row
        // by itself.
        loPerio.getConsulta().refrescar(false, false);
        // anadir goes through moMostrar.mostrarEdicion, which sets moPanel to the new row's panel.
        loPerio.anadir();
        moPanel.getTabla().getField("DESCRIPCIÓN").setValue("PERIODICIDAD PRUEBA");
        aceptar("TIPO PERIOR", "Q");
        assertEquals("PERIODICIDAD PRUEBA", JPruebaBD.valor("SELECT \"DESCRIPCIÓN\" FROM \"TIPOS PERIORICIDAD\" WHERE \"TIPO PERIOR\"='Q'"));
        // this list picks the new row up on Refrescar
        loPerio.refrescar();
        assertTrue(loPerio.getConsulta().getList().buscar(0, JTEETIPOSPERIORICIDAD.lPosiTIPOPERIOR, "Q"));

        // A classification with no period type, which the filtered list below must leave out, so
        // its size starts at 0.
        JPruebaBD.sql("INSERT INTO \"CLASIFICACIÓN POR UTILIDAD\" (\"CLASE\",\"TIPO PERIOR\") VALUES (9401,NULL)");
        // The list is opened as the detail of period type Q, so it only shows classifications of
        // Q.
        JT2CLASIFICACIONPORUTILIDAD loUtil = new JT2CLASIFICACIONPORUTILIDAD(moServer, moMostrar, "TIPOS PERIORICIDAD",
                new JFilaDatosDefecto(new String[]{"Q"}));
        loUtil.getConsulta().refrescar(false, false);
        assertEquals(0, loUtil.getConsulta().getList().size());
        loUtil.anadir();
        // anadir fills the period type of the new row from the parent row, before anything is
        // typed.
        assertEquals("Q", moPanel.getTabla().getField(JTEECLASIFICACIONPORUTILIDAD.lPosiTIPOPERIOR).getString());
        aceptar("CLASE", "9402");
        assertEquals("Q", JPruebaBD.valor("SELECT \"TIPO PERIOR\" FROM \"CLASIFICACIÓN POR UTILIDAD\" WHERE \"CLASE\"=9402"));
        // After the save the list holds one row: 9402 is linked to Q, while 9401 has no period
        // type and stays out.
        loUtil.getConsulta().refrescar(false, true);
        assertEquals(1, loUtil.getConsulta().getList().size());

        // Index 0 is the only row, 9402, so Editar and Borrar both act on it.
        loUtil.editar(0);
        aceptar("DESCRIPCIÓN", "CAMBIADA");
        assertEquals("CAMBIADA", JPruebaBD.valor("SELECT \"DESCRIPCIÓN\" FROM \"CLASIFICACIÓN POR UTILIDAD\" WHERE \"CLASE\"=9402"));
        loUtil.borrar(0);
        assertNull(JPruebaBD.valor("SELECT \"CLASE\" FROM \"CLASIFICACIÓN POR UTILIDAD\" WHERE \"CLASE\"=9402"));
        loUtil.refrescar();
        assertEquals(0, loUtil.getConsulta().getList().size());
    }

    @Test
    public void cajaGastoDeCuentaRelacionada() throws Exception {
        // A cash entry opened from an expense account 9601: the new row must get the account in
        // the expense column and leave the collection account empty.
        JT2CAJA loCaja = new JT2CAJA(moServer, moMostrar, "CUENTAS DE COBROSGasto", new JFilaDatosDefecto(new String[]{"9601"}));
        loCaja.anadir();
        JSTabla loTabla = moPanel.getTabla();
        assertEquals("", loTabla.getField(JTEECAJA.lPosiCODIGOCUENTACOBRO).getString());
        assertEquals("9601", loTabla.getField(JTEECAJA.lPosiCODIGOCUENTACOBROGASTO).getString());
        loTabla.getField("BASEIMP").setValue("10");
        // The notes value is the key fin uses to delete this row.
        aceptar("NOTAS", "PRUEBA 9401");
        assertEquals("9601", JPruebaBD.valor("SELECT \"CODIGOCUENTACOBROGASTO\" FROM \"CAJA\" WHERE \"NOTAS\"='PRUEBA 9401'"));
    }

    /** Mantenimiento > Clientes, opened on an empty search: Nuevo, the client typed, Aceptar: the list shows it and Editar opens it. */
    @Test
    public void clientesNuevoListado() throws Exception {
        JT2CLIENTES loCli = new JT2CLIENTES(moServer, moMostrar);
        // Attaching a list panel makes the controller work as the menu's client list does; the
        // count of 1 checks the new client shows in it after Aceptar.
        new JPanelGenerico().setControlador(loCli);
        loCli.anadir();
        moPanel.getTabla().getField("CODIGOPOSTAL").setValue("9601");
        aceptar("TITULAR", "CLIENTE PRUEBA Q");
        assertEquals(1, loCli.getList().size());
        // editar(0) replaces moPanel with the edit panel of that row, whose holder is then
        // checked.
        loCli.editar(0);
        assertEquals("CLIENTE PRUEBA Q", moPanel.getTabla().getField("TITULAR").getString());
    }

    /** Otras > RESULTADOS: the generic list and edit form; a failed save cancelled leaves nothing pending. */
    @Test
    public void tablaAuxiliarGenerica() throws Exception {
        JTEERESULTADOS loTabla = new JTEERESULTADOS(moServer);
        // loTabla is the table the edit form works on, so values set on it are the ones
        // aceptarTodo saves.
        JT2GENERICO loGen = new JT2GENERICO(moMostrar, loTabla, new JTEERESULTADOS(moServer), JTEERESULTADOS.getPasarACache());
        loGen.mostrarFormPrinci();
        loGen.anadir();
        JPanelEdicionAbstract loForm = (JPanelEdicionAbstract) moForm;
        loTabla.getField(JTEERESULTADOS.lPosiNOMBRE).setValue("SIN CLAVE");
        loForm.inicializar();
        try {
            // With no key the save must throw an error mentioning the required field; reaching
            // fail() means the row was accepted.
            loForm.aceptarTodo();
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("obligatorio"));
        }
        // Cancelling drops the failed new row, so the next anadir starts clean and 'SIN CLAVE'
        // never reaches the database, as checked below.
        loForm.cancelar();
        loGen.anadir();
        loTabla.getField(JTEERESULTADOS.lPosiCODIGORESULTADO).setValue("Q");
        loTabla.getField(JTEERESULTADOS.lPosiNOMBRE).setValue("PRUEBA");
        ((JPanelEdicionAbstract) moForm).inicializar();
        assertTrue(((JPanelEdicionAbstract) moForm).aceptarTodo());
        assertEquals("PRUEBA", JPruebaBD.valor("SELECT \"NOMBRE\" FROM \"RESULTADOS\" WHERE \"CODIGORESULTADO\"='Q'"));
        assertNull(JPruebaBD.valor("SELECT \"NOMBRE\" FROM \"RESULTADOS\" WHERE \"NOMBRE\"='SIN CLAVE'"));
        assertTrue(loGen.getConsulta().getList().buscar(0, JTEERESULTADOS.lPosiCODIGORESULTADO, "Q"));
        // buscar has just moved the list onto row Q, so getIndex gives the row passed to editar.
        int llFila = loGen.getConsulta().getList().getIndex();
        loGen.editar(llFila);
        loTabla.getField(JTEERESULTADOS.lPosiNOMBRE).setValue("CAMBIADO");
        ((JPanelEdicionAbstract) moForm).inicializar();
        assertTrue(((JPanelEdicionAbstract) moForm).aceptarTodo());
        assertEquals("CAMBIADO", JPruebaBD.valor("SELECT \"NOMBRE\" FROM \"RESULTADOS\" WHERE \"CODIGORESULTADO\"='Q'"));
        loGen.getConsulta().getList().buscar(0, JTEERESULTADOS.lPosiCODIGORESULTADO, "Q");
        // The search is repeated because the save may move the list's current row, and borrar
        // takes the index of row Q.
        loGen.borrar(loGen.getConsulta().getList().getIndex());
        assertNull(JPruebaBD.valor("SELECT \"NOMBRE\" FROM \"RESULTADOS\" WHERE \"CODIGORESULTADO\"='Q'"));
    }

    /** Otras > TIPOSMOTOR (a cached table) as the menu opens it: Refrescar shows a row changed and one added in the
     *  database meanwhile; Editar on a row, Aceptar: the row keeps its place with its new value. */
    @Test
    public void tiposMotorRefrescarYEditar() throws Exception {
        // Three rows exist before the list opens and are loaded when it is shown.
        JPruebaBD.sql("INSERT INTO \"TIPOSMOTOR\" VALUES ('QX','X'),('QY','Y'),('QZ','Z')");
        JTEETIPOSMOTOR loTabla = new JTEETIPOSMOTOR(moServer);
        JT2GENERICO loGen = new JT2GENERICO(moMostrar, loTabla, new JTEETIPOSMOTOR(moServer), JTEETIPOSMOTOR.getPasarACache());
        loGen.mostrarFormPrinci();
        JPanelGenerico loLista = new JPanelGenerico();
        loLista.setControlador(loGen);
        // The change and the insert happen after the list was loaded, so only the Refrescar click
        // can show Z2 and QW.
        JPruebaBD.sql("UPDATE \"TIPOSMOTOR\" SET \"DESCRIPCION\"='Z2' WHERE \"CODIGOTIPOMOTOR\"='QZ';INSERT INTO \"TIPOSMOTOR\" VALUES ('QW','W')");
        JAltasPruebas.boton(loLista, "Refrescar").doClick();
        JListDatos loList = loGen.getConsulta().getList();
        assertTrue(loList.buscar(0, JTEETIPOSMOTOR.lPosiCODIGOTIPOMOTOR, "QW"));
        assertTrue(loList.buscar(0, JTEETIPOSMOTOR.lPosiCODIGOTIPOMOTOR, "QZ"));
        // getFields reads the current row, which buscar left on QZ.
        assertEquals("Z2", loList.getFields(JTEETIPOSMOTOR.lPosiDESCRIPCION).getString());
        assertTrue(loList.buscar(0, JTEETIPOSMOTOR.lPosiCODIGOTIPOMOTOR, "QY"));
        int llFila = loList.getIndex();
        // Selecting QY in the list panel makes the Editar button open that row.
        loLista.seleccionarFila(llFila, true);
        JAltasPruebas.boton(loLista, "Editar").doClick();
        loTabla.getField(JTEETIPOSMOTOR.lPosiDESCRIPCION).setValue("Y2");
        ((JPanelEdicionAbstract) moForm).inicializar();
        assertTrue(((JPanelEdicionAbstract) moForm).aceptarTodo());
        // The row index from before the edit still points at QY, and it now shows Y2.
        loList.setIndex(llFila);
        assertEquals("Y2", loList.getFields(JTEETIPOSMOTOR.lPosiDESCRIPCION).getString());
    }

    /** Mantenimiento > Taxis > MUNICIPIOS, twice: Nuevo, the values typed in the edit panel, another row of the list clicked, Aceptar;
     *  then the same with Editar, whose row changes where it stands. */
    @Test
    public void municipiosDosNuevos() throws Exception {
        // A row in province Q before the loop, so the list has a row to click and the count ends
        // at 3.
        JPruebaBD.sql("INSERT INTO \"MUNICIPIOS\" VALUES ('Q','0','CERO')");
        JT2MUNICIPIOS loMun = new JT2MUNICIPIOS(moServer, moMostrar);
        loMun.mostrarFormPrinci();
        JPanelGenerico loLista = new JPanelGenerico();
        loLista.setControlador(loMun);
        for (int i = 1; i <= 2; i++) {
            loMun.anadir();
            JPanelEdicionAbstract loForm = (JPanelEdicionAbstract) moForm;
            loForm.inicializar();
            ((JTextField) loForm.getComponent(1)).setText("Q");
            ((JTextField) loForm.getComponent(3)).setText(String.valueOf(i));
            // Clicking another list row while the edit is open must not lose what was typed: the
            // count and both searches below prove that both new rows were saved.
            loLista.seleccionarFila(i - 1, true);
            assertTrue(loForm.aceptarTodo());
        }
        assertEquals("3", JPruebaBD.valor("SELECT count(*) FROM \"MUNICIPIOS\" WHERE \"CODIGOPROVINCIA\"='Q'"));
        // The key search checks municipality 2 first, so the next search, for 1, leaves the
        // current row on municipality 1 for editar.
        assertTrue(loMun.getList().buscar(0, new int[]{JTMUNICIPIOS.lPosiCODIGOPROVINCIA, JTMUNICIPIOS.lPosiCODIGOMUNICIPIO}, new String[]{"Q", "2"}));
        assertTrue(loMun.getList().buscar(0, new int[]{JTMUNICIPIOS.lPosiCODIGOPROVINCIA, JTMUNICIPIOS.lPosiCODIGOMUNICIPIO}, new String[]{"Q", "1"}));
        int llFila = loMun.getList().getIndex();
        loMun.editar(llFila);
        JPanelEdicionAbstract loForm = (JPanelEdicionAbstract) moForm;
        loForm.inicializar();
        ((JTextField) loForm.getComponent(5)).setText("UNO");
        loLista.seleccionarFila(0, true);
        assertTrue(loForm.aceptarTodo());
        // Going back to the index from before the edit shows the changed name in the same row.
        loMun.getList().setIndex(llFila);
        assertEquals("UNO", loMun.getList().getFields(JTMUNICIPIOS.lPosiMUNICIPIO).getString());
    }
}

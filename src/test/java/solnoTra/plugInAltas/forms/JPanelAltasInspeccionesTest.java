/*
 * Tests the inspection intake form by filling its fields and calling its focus-lost handlers and
 * `aceptarTodo` the way typing would, then checking the saved rows with SQL. `preparar` inserts a
 * tariff class, tariff type, classification, client, postcode and charge account, all under test
 * keys. `limpiar` deletes these and every row the intake may have written for plate `MATR`. `alta`
 * runs the steps in two passes through `ejecutarCerrandoDialogos`: the plate first, so any
 * replacement dialog gets its own answer, then classification, client and acceptance with every
 * dialog closed. Each test opens a fresh form with `abrir` and reuses it for a second intake where
 * needed.
 */
package solnoTra.plugInAltas.forms;

import static org.junit.Assert.*;

import java.awt.event.FocusEvent;
import java.util.GregorianCalendar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import solnoTra.JDatosGeneralesP;
import solnoTra.plugInAltas.JAltasPruebas;
import solnoTra.plugInAltas.JPlugInAltas;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import velmeZa.tablas2.JTDATOSGENERALES22;

/**
 * Gestión > Altas de inspección, a new plate and client entered, tariffs from the
 * classification, saved into MATRÍCULAS, EXPEDIENTES, INSPECCIONES and INSPECCIONESATRIB; a second
 * intake the same day replaces it; a missing client is refused.
 */
public class JPanelAltasInspeccionesTest {
    /**
     * The plate is typed as "9797zzz", and the tests expect it stored in this form.
     */
    private static final String MATR = "9797 ZZZ";
    private final String msAno = String.valueOf(new GregorianCalendar().get(GregorianCalendar.YEAR));
    /**
     * A subquery fragment appended directly after a column name. It selects the client created
     * with DNI 97000002Y.
     */
    private static final String CLI_NUEVO = " in (select \"CODIGOCLIENTES\" from \"CLIENTES\" where \"DNI/CIF\"='97000002Y')";
    /**
     * Restricts to rows of the test plate, looked up through `MATRÍCULAS`. It therefore matches
     * nothing once the plate row is deleted.
     */
    private final String msDeLaMatr = " where \"CODIGOMATRICULA\" in (select \"CODIGOMATRICULA\" from \"MATRÍCULAS\" where \"MATRÍCULA\"='" + MATR + "')";

    @Before
    public void preparar() throws Exception {
        JAltasPruebas.iniciar();
        limpiar();
        // Classification 97/97, typed as "9797", leads to tariff type 9701 and then to tariff
        // class 9701 with `CANTIDAD` 30. Client 970001 with DNI 97000001X exists in advance, and
        // postcode 9701 has CP 97001.
        JAltasPruebas.sql(
            "insert into \"TARIFASCLASES\"(\"CODIGOTARIFASCLASES\",\"DESCRIPCION\",\"CANTIDAD\",\"IVA100\",\"TASA\",\"CANTIDADMASC\",\"TASACODIGOSC\") values (9701,'PRUEBA ALTAS',30,21,4,5,'T97')",
            "insert into \"TIPOS TARIFAS\"(\"CODIGOTIPOTARIFA\",\"TARIFA\",\"CODIGOTARIFASCLASES\") values (9701,9701,9701)",
            "insert into \"CLASIFICACION\"(\"CLASIFCONSTRUC\",\"CLASIFUTIL\",\"TIPOTARIFA\") values (97,97,9701)",
            "insert into \"CLIENTES\"(\"CODIGOCLIENTES\",\"DNI/CIF\",\"TITULAR\") values (970001,'97000001X','CLIENTE ALTAS')",
            "insert into \"CODIGOS POSTALES\"(\"CODIGOPOSTAL\",\"CP\",\"PROVINCIA\",\"LOCALIDAD\") values (9701,'97001','MURCIA','ALTAS')",
            "insert into \"CUENTAS DE COBROS\"(\"CODIGOCUENTACOBRO\",\"CODIGOCLIENTES\") values (970001,970001)");
    }

    @After
    public void limpiar() throws Exception {
        // Order matters: attributes and homologations are found through the plate's inspections
        // and the `MATRÍCULAS` row, so those rows must still exist when they are deleted. Clients
        // and tariff rows go after the rows that refer to them.
        JAltasPruebas.sql(
            "delete from \"INSPECCIONESATRIB\" where \"ANYO\"=" + msAno + " and \"NINSPEC\" in (select \"NINSPEC\" from \"INSPECCIONES" + msAno + "\"" + msDeLaMatr + ")",
            "delete from \"EXPEDIENTES" + msAno + "\" where \"CODIGOCLIENTE\"=970001 or \"CODIGOCLIENTE\"" + CLI_NUEVO,
            "delete from \"INSPECCIONES" + msAno + "\"" + msDeLaMatr,
            "delete from \"THOMOLOGACIÓN\" where \"CODIGOHOMOLOGACION\" in (select \"CODIGOHOMOLOGACION\" from \"MATRÍCULAS\" where \"MATRÍCULA\"='" + MATR + "')",
            "delete from \"MATRÍCULAS\" where \"MATRÍCULA\"='" + MATR + "'",
            "delete from \"CUENTAS DE COBROS\" where \"CODIGOCUENTACOBRO\"=970001",
            "delete from \"CLIENTES\" where \"CODIGOCLIENTES\"=970001",
            "delete from \"CLIENTES\" where \"CODIGOCLIENTES\"" + CLI_NUEVO,
            "delete from \"CODIGOS POSTALES\" where \"CODIGOPOSTAL\"=9701",
            "delete from \"CLASIFICACION\" where \"CLASIFCONSTRUC\"=97",
            "delete from \"TIPOS TARIFAS\" where \"CODIGOTIPOTARIFA\"=9701",
            "delete from \"TARIFASCLASES\" where \"CODIGOTARIFASCLASES\"=9701");
    }

    /** The form as JPlugInAltas.mostrarInsp builds it, shown. */
    private static JPanelAltasInspecciones abrir() throws Exception {
        JPanelAltasInspecciones loPanel = new JPanelAltasInspecciones();
        JTEEINSPECCIONES loInsp = new JTEEINSPECCIONES(JDatosGeneralesP.getDatosGenerales().getServer(),
                ((JTDATOSGENERALES22) JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).getCODESTACION(),
                JDatosGeneralesP.getDatosGenerales().msNow().getAno());
        // A new record, with inspection type "0", is what the form receives as the inspection to
        // fill in.
        loInsp.moList.addNew();
        loInsp.getCODIGOTIPOINSPECCION().setValue("0");
        loPanel.setDatos(loInsp, null, null, true, JPlugInAltas.getQuestor());
        loPanel.setValidarDespuesEstablecer(false);
        loPanel.inicializar();
        return loPanel;
    }

    private static FocusEvent foco(java.awt.Component po) {
        // A synthetic focus-lost event, handed straight to the form's handlers rather than sent
        // through the event queue.
        return new FocusEvent(po, FocusEvent.FOCUS_LOST);
    }

    /** Types the plate (the decision dialog, if any, answered with psRespuesta), the classification and the client, and accepts. */
    private static boolean alta(JPanelAltasInspecciones po, String psDNI, String psRespuesta) throws Exception {
        return alta(po, psDNI, psRespuesta, null);
    }

    /** As above; psTitular, when given, is typed in the client panel's TITULAR field (a new client). */
    private static boolean alta(JPanelAltasInspecciones po, String psDNI, String psRespuesta, String psTitular) throws Exception {
        // A single-element array carries `aceptarTodo`'s result out of the anonymous `Runnable`.
        boolean[] lb = new boolean[1];
        // Only dialogs raised by the plate get `psRespuesta`. When it is null, `boton` finds
        // nothing and every dialog is disposed.
        JAltasPruebas.ejecutarCerrandoDialogos(psRespuesta, new Runnable() {
            public void run() {
                po.txtMatricula.setText("9797zzz");
                po.txtMatriculaFocusLost(foco(po.txtMatricula));
            }
        });
        // Null again: any dialog from classification, client or acceptance is closed without a
        // button.
        JAltasPruebas.ejecutarCerrandoDialogos(null, new Runnable() {
            public void run() {
                try {
                    po.txtClasif.setText("9797");
                    po.jPanelBusquedaClasifFocusLost(foco(po.txtClasif));
                    po.txtDACliente.setText(psDNI);
                    po.txtDAClienteFocusLost(foco(po.txtDACliente));
                    if (psTitular != null) {
                        campo(po.jPanelCLIENTES, "TITULAR").setText(psTitular);
                        po.jPanelCLIENTES.getCP().setText("97001");
                        // Each focus listener of the CP field is called, so the postcode lookup
                        // fills the client's postal code. 97001 maps to code 9701.
                        for (java.awt.event.FocusListener lo : po.jPanelCLIENTES.getCP().getFocusListeners()) lo.focusLost(foco(po.jPanelCLIENTES.getCP()));
                    }
                    po.txtCODIGOTARJETAREGALO.setText("TR97");
                    lb[0] = po.aceptarTodo();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        return lb[0];
    }

    @Test
    public void altaNuevaYReemplazo() throws Exception {
        JPanelAltasInspecciones loPanel = abrir();
        // First intake, with the existing client 970001.
        assertTrue(alta(loPanel, "97000001X", null));
        String lsInsp = JAltasPruebas.valor("select \"NINSPEC\" from \"INSPECCIONES" + msAno + "\"" + msDeLaMatr);
        assertNotNull(lsInsp);
        // 30 is the `CANTIDAD` of tariff class 9701, reached through classification 97.
        assertEquals("30", JAltasPruebas.valor("select \"CANTIDAD\" from \"INSPECCIONES" + msAno + "\" where \"NINSPEC\"=" + lsInsp));
        assertEquals("970001", JAltasPruebas.valor("select \"CODIGOCLIENTES\" from \"INSPECCIONES" + msAno + "\" where \"NINSPEC\"=" + lsInsp));
        assertEquals("97", JAltasPruebas.valor("select \"CLASI CONTRUC\" from \"MATRÍCULAS\" where \"MATRÍCULA\"='" + MATR + "'"));
        assertNotNull(JAltasPruebas.valor("select \"CODIGOEXPEDIENTE\" from \"EXPEDIENTES" + msAno + "\" where \"CODIGOCLIENTE\"=970001"));
        // The gift card code typed in the form is stored as an inspection attribute.
        assertEquals("TR97", JAltasPruebas.valor("select \"VALOR\" from \"INSPECCIONESATRIB\" where \"ANYO\"=" + msAno + " and \"NINSPEC\"=" + lsInsp));

        // the same plate again today: "Reemplazar inspección" deletes the first one
        assertTrue(alta(loPanel, "97000001X", "Reemplazar"));
        // One inspection remains for the plate, with a new number, and the plate row is not
        // duplicated.
        assertEquals("1", JAltasPruebas.valor("select count(*) from \"INSPECCIONES" + msAno + "\"" + msDeLaMatr));
        assertNotEquals(lsInsp, JAltasPruebas.valor("select \"NINSPEC\" from \"INSPECCIONES" + msAno + "\"" + msDeLaMatr));
        assertEquals("1", JAltasPruebas.valor("select count(*) from \"MATRÍCULAS\" where \"MATRÍCULA\"='" + MATR + "'"));
    }

    @Test
    public void sinClienteNoSeGraba() throws Exception {
        // An empty DNI/CIF makes `aceptarTodo` return false, and nothing is written for the plate.
        assertFalse(alta(abrir(), "", null));
        assertNull(JAltasPruebas.valor("select \"NINSPEC\" from \"INSPECCIONES" + msAno + "\"" + msDeLaMatr));
    }

    /**
     * Depth-first search for the first `JTextFieldCZ` whose bound field has the name `psCampo`.
     * Fields with no bound field are skipped, and null is returned when none match.
     */
    private static utilesGUIx.JTextFieldCZ campo(java.awt.Container po, String psCampo) {
        for (java.awt.Component lo : po.getComponents()) {
            utilesGUIx.JTextFieldCZ loT = lo instanceof utilesGUIx.JTextFieldCZ && ((utilesGUIx.JTextFieldCZ) lo).getField() != null
                    && ((utilesGUIx.JTextFieldCZ) lo).getField().getNombre().equals(psCampo) ? (utilesGUIx.JTextFieldCZ) lo
                    : lo instanceof java.awt.Container ? campo((java.awt.Container) lo, psCampo) : null;
            if (loT != null) return loT;
        }
        return null;
    }

    /** An unknown DNI/CIF: the client typed in the intake is created (not without its holder) and the inspection is its. */
    @Test
    public void altaConClienteNuevo() throws Exception {
        JPanelAltasInspecciones loPanel = abrir();
        // An empty holder is refused, and no client with that DNI is created.
        assertFalse(alta(loPanel, "97000002Y", null, ""));
        assertNull(JAltasPruebas.valor("select \"CODIGOCLIENTES\" from \"CLIENTES\" where \"CODIGOCLIENTES\"" + CLI_NUEVO));
        // The same form, with the holder now typed, is accepted.
        assertTrue(alta(loPanel, "97000002Y", null, "CLIENTE NUEVO ALTAS"));
        String lsCli = JAltasPruebas.valor("select \"CODIGOCLIENTES\" from \"CLIENTES\" where \"TITULAR\"='CLIENTE NUEVO ALTAS' and \"CODIGOCLIENTES\"" + CLI_NUEVO);
        assertNotNull(lsCli);
        // 9701 is the postcode whose CP 97001 was typed into the client panel.
        assertEquals("9701", JAltasPruebas.valor("select \"CODIGOPOSTAL\" from \"CLIENTES\" where \"CODIGOCLIENTES\"=" + lsCli));
        // Both the inspection and the plate point to the newly created client.
        assertEquals(lsCli, JAltasPruebas.valor("select \"CODIGOCLIENTES\" from \"INSPECCIONES" + msAno + "\"" + msDeLaMatr));
        assertEquals(lsCli, JAltasPruebas.valor("select \"CODIGOCLIENTES\" from \"MATRÍCULAS\" where \"MATRÍCULA\"='" + MATR + "'"));
    }

    /** A second classification typed in the form brings its own tariff, not the one of the classification typed before. */
    @Test
    public void tarifaDeLaNuevaClasificacion() throws Exception {
        // Classification 98/98, typed as "9898", leads to tariff type 9702.
        JAltasPruebas.sql("insert into \"TARIFASCLASES\"(\"CODIGOTARIFASCLASES\",\"DESCRIPCION\",\"CANTIDAD\",\"IVA100\",\"TASA\") values (9702,'PRUEBA ALTAS 2',50,21,4)",
            "insert into \"TIPOS TARIFAS\"(\"CODIGOTIPOTARIFA\",\"TARIFA\",\"CODIGOTARIFASCLASES\") values (9702,9702,9702)",
            "insert into \"CLASIFICACION\"(\"CLASIFCONSTRUC\",\"CLASIFUTIL\",\"TIPOTARIFA\") values (98,98,9702)");
        JDatosGeneralesP.getDatosGenerales().getServer().clearCache(); // the classifications cached by an earlier test
        try {
            JPanelAltasInspecciones loPanel = abrir();
            // Typing the second classification after the first must replace the tariff the first
            // one set.
            JAltasPruebas.ejecutarCerrandoDialogos(null, new Runnable() {
                public void run() {
                    loPanel.txtClasif.setText("9797");
                    loPanel.jPanelBusquedaClasifFocusLost(foco(loPanel.txtClasif));
                    loPanel.txtClasif.setText("9898");
                    loPanel.jPanelBusquedaClasifFocusLost(foco(loPanel.txtClasif));
                }
            });
            // 9702 belongs to classification 9898, and the assertion fails if the tariff from 9797
            // remained.
            assertEquals("9702", loPanel.txtTarifa.getText());
        } finally {
            // These rows are not covered by `limpiar`, so they are removed here even when the
            // assertion fails.
            JAltasPruebas.sql("delete from \"CLASIFICACION\" where \"CLASIFCONSTRUC\"=98", "delete from \"TIPOS TARIFAS\" where \"CODIGOTIPOTARIFA\"=9702",
                "delete from \"TARIFASCLASES\" where \"CODIGOTARIFASCLASES\"=9702");
        }
    }
}

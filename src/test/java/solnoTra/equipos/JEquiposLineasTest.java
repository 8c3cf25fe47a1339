/*
 * Tests of equipment, lines, calibrations and deviations against the test database, all on
 * equipment and line key 979721 and type T9797. Rows are saved either through an edit panel or by
 * plain SQL, and are read back with single-value queries. For a panel, a controller is built from
 * the parent table and row, the new row gets its defaults, and then the panel is given its data,
 * initialised and accepted. One shared cleanup runs around every test. The last test needs no
 * database and builds a type row in memory only.
 */
package solnoTra.equipos;

import static org.junit.Assert.*;

import ListDatos.JFilaDatosDefecto;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.forms.JPanelEQUIPOMEDICIONCALIBRACIONES;
import solnoTra.equipos.forms.JPanelEQUIPOSMEDICIONDESVIOS;
import solnoTra.equipos.forms.JPanelEQUIPOSMEDICIONLINEAS;
import solnoTra.equipos.forms.JPanelEQUIPOSMEDICIONTIPO;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOMEDICIONCALIBRACIONES;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICIONDESVIOS;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICIONLINEAS;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICIONTIPO;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOMEDICIONCALIBRACIONES;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICIONDESVIOS;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICIONLINEAS;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICIONTIPO;
import solnoTra.plugIn.impresion.consultas.JCEquipos;
import solnoTra.plugInAltas.JAltasPruebas;

/**
 * Mantenimiento > Equipos y Líneas: a type, an equipment assigned to a line, its calibration
 * and its deviation, each saved through its edit panel as the related lists open it; Consultas >
 * Equipos lists the line with the equipment assigned in the range.
 */
public class JEquiposLineasTest {
    /**
     * Tables whose rows carry the equipment code; limpiar empties these first, then the equipment,
     * line and type rows.
     */
    private static final String[] TABLAS = {"EQUIPOMEDICIONCALIBRACIONES", "EQUIPOSMEDICIONDESVIOS", "EQUIPOSMEDICION_LINEAS"};

    /**
     * Runs both before and after each test, so every test starts without rows 979721 or T9797,
     * even after an aborted run.
     */
    @Before
    @After
    public void limpiar() throws Exception {
        JAltasPruebas.iniciar();
        for (String ls : TABLAS) JAltasPruebas.sql("delete from \"" + ls + "\" where \"CODIGOEQUIPOMEDICION\"=979721");
        JAltasPruebas.sql("delete from \"EQUIPOSMEDICION\" where \"CODIGOEQUIPOMEDICION\"=979721", "delete from \"EQUIPOSLINEAS\" where \"CODIGOEQUIPOLINEA\"=979721",
            "delete from \"EQUIPOSMEDICIONTIPO\" where \"CODIGOEQUIPOTIPO\"='T9797'");
    }

    /**
     * One-column row holding a parent key, given to each child controller together with the parent
     * table's name.
     */
    private static JFilaDatosDefecto fila(String ps) {
        return new JFilaDatosDefecto(new String[]{ps});
    }

    @Test
    public void equiposYLineas() throws Exception {
        // the project handler JPlugInEquipos.procesarInicial registers (search panels by table name)
        java.util.List loProy = ((utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getGestionProyecto().getListaProyectos();
        // Registers the handler only when no JGestionProyecto is in the list yet, so a second run
        // in the same JVM adds no duplicate.
        if (loProy.stream().noneMatch(new java.util.function.Predicate<utilesGUIx.aplicacion.IGestionProyecto>() {
            public boolean test(utilesGUIx.aplicacion.IGestionProyecto lo) {
                return lo instanceof JGestionProyecto;
            }
        })) loProy.add(new JGestionProyecto());
        // Tipos: Nuevo
        JTEEEQUIPOSMEDICIONTIPO loTipo = new JTEEEQUIPOSMEDICIONTIPO(JDatosGeneralesP.getDatosGenerales().getServer());
        loTipo.moList.addNew();
        loTipo.moList.getFields(JTEEEQUIPOSMEDICIONTIPO.lPosiCODIGOEQUIPOTIPO).setValue("T9797");
        JPanelEQUIPOSMEDICIONTIPO loPTipo = new JPanelEQUIPOSMEDICIONTIPO();
        JT2EQUIPOSMEDICIONTIPO loCTipo = new JT2EQUIPOSMEDICIONTIPO(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales());
        // setDatos comes before inicializar and aceptarTodo on every panel below; a true result
        // from aceptarTodo is the only check that the save worked.
        loPTipo.setDatos(loTipo, loCTipo, loCTipo.getConsulta());
        loPTipo.inicializar();
        assertTrue(loPTipo.aceptarTodo());
        // The equipment row's CODIGOEQUIPOTIPO is T9797, which the type panel saved just above, so
        // the steps must stay in this order.
        JAltasPruebas.sql("insert into \"EQUIPOSLINEAS\" (\"CODIGOEQUIPOLINEA\",\"NOMBRELINEA\") values (979721,'LINEA 9797')",
            "insert into \"EQUIPOSMEDICION\" (\"CODIGOEQUIPOMEDICION\",\"CODIGOEQUIPOTIPO\",\"MARCA\",\"NSERIE\") values (979721,'T9797','MARCA 97','NS979721')");

        // Líneas > equipos de la línea: Nuevo
        JT2EQUIPOSMEDICIONLINEAS loCLin = new JT2EQUIPOSMEDICIONLINEAS(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales(), "EQUIPOSLINEAS", fila("979721"));
        JTEEEQUIPOSMEDICIONLINEAS loLin = new JTEEEQUIPOSMEDICIONLINEAS(JDatosGeneralesP.getDatosGenerales().getServer());
        loLin.moList.addNew();
        // The line code is never set by the test, yet the assert below expects CODIGOEQUIPOLINEA
        // 979721; it comes from the controller's parent row through valoresDefecto.
        loCLin.valoresDefecto(loLin);
        loLin.getCODIGOEQUIPOMEDICION().setValue(979721);
        loLin.getFECHADESDE().setValue("2026-01-01");
        loLin.getFECHAHASTA().setValue("2026-12-31");
        JPanelEQUIPOSMEDICIONLINEAS loPLin = new JPanelEQUIPOSMEDICIONLINEAS();
        loPLin.setDatos(loLin, loCLin, loCLin.getConsulta());
        loPLin.inicializar();
        assertTrue(loPLin.aceptarTodo());
        assertEquals("979721", JAltasPruebas.valor("select \"CODIGOEQUIPOLINEA\" from \"EQUIPOSMEDICION_LINEAS\" where \"CODIGOEQUIPOMEDICION\"=979721"));

        // Equipos > calibraciones: Nuevo
        JT2EQUIPOMEDICIONCALIBRACIONES loCCal = new JT2EQUIPOMEDICIONCALIBRACIONES(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales(), "EQUIPOSMEDICION", fila("979721"));
        JTEEEQUIPOMEDICIONCALIBRACIONES loCal = new JTEEEQUIPOMEDICIONCALIBRACIONES(JDatosGeneralesP.getDatosGenerales().getServer());
        loCal.moList.addNew();
        // Likewise the equipment code of the calibration is left to valoresDefecto and the parent
        // row fila("979721"); the query below finds the row by that code.
        loCCal.valoresDefecto(loCal);
        loCal.moList.getFields("FECHA").setValue("2026-02-01");
        loCal.moList.getFields("NINFORME").setValue("INF9797");
        JPanelEQUIPOMEDICIONCALIBRACIONES loPCal = new JPanelEQUIPOMEDICIONCALIBRACIONES();
        loPCal.setDatos(loCal, loCCal, loCCal.getConsulta());
        loPCal.inicializar();
        assertTrue(loPCal.aceptarTodo());
        assertEquals("INF9797", JAltasPruebas.valor("select \"NINFORME\" from \"EQUIPOMEDICIONCALIBRACIONES\" where \"CODIGOEQUIPOMEDICION\"=979721"));

        // Equipos > desvíos: Nuevo
        JT2EQUIPOSMEDICIONDESVIOS loCDes = new JT2EQUIPOSMEDICIONDESVIOS(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales(), "EQUIPOSMEDICION", fila("979721"));
        JTEEEQUIPOSMEDICIONDESVIOS loDes = new JTEEEQUIPOSMEDICIONDESVIOS(JDatosGeneralesP.getDatosGenerales().getServer());
        loDes.moList.addNew();
        loCDes.valoresDefecto(loDes);
        loDes.moList.getFields("FECHADESDE").setValue("2026-01-01");
        // A deviation of 1.5 for readings from 0 to 100, checked by the database value in the
        // assert further down.
        loDes.moList.getFields("RANGODESDE").setValue(0);
        loDes.moList.getFields("RANGOHASTA").setValue(100);
        loDes.moList.getFields("DESVIO").setValue(1.5);
        JPanelEQUIPOSMEDICIONDESVIOS loPDes = new JPanelEQUIPOSMEDICIONDESVIOS();
        loPDes.setDatos(loDes, loCDes, loCDes.getConsulta());
        loPDes.inicializar();
        assertTrue(loPDes.aceptarTodo());
        // valor returns the column as text, so the double 1.5 is compared as the string "1.5".
        assertEquals("1.5", JAltasPruebas.valor("select \"DESVIO\" from \"EQUIPOSMEDICIONDESVIOS\" where \"CODIGOEQUIPOMEDICION\"=979721"));

        // Consultas > Equipos: the line with the equipment assigned in the range
        JCEquipos loEq = new JCEquipos(JDatosGeneralesP.getDatosGenerales().getServer());
        // The range 2025-12-01 to 2026-03-01 overlaps the assignment 2026-01-01 to 2026-12-31, so
        // the line must appear.
        loEq.crearSelect("2025-12-01", "2026-03-01");
        loEq.refrescar(false, false);
        // The line name is then read from the list row that holds serial NS979721.
        assertTrue(loEq.moList.buscar(0, JCEquipos.lPosiNSERIE, "NS979721"));
        assertEquals("LINEA 9797", loEq.moList.getFields(JCEquipos.lPosiNOMBRELINEA).getString());
    }

    /** An equipment assigned to the line until the inspection day still corrects that day's readings (inspection at noon). */
    @Test
    public void equipoHastaElDiaDeLaInspeccion() throws Exception {
        // The assignment ends 2026-03-10 and the inspection is at 12:30 that day, so a date-only
        // end must still count the whole day. The deviation has no type, so the range 0..100 with
        // 1.5 is tied to parameter P97 only.
        JAltasPruebas.sql("insert into \"EQUIPOSLINEAS\" (\"CODIGOEQUIPOLINEA\",\"NOMBRELINEA\") values (979721,'LINEA 9797')",
            "insert into \"EQUIPOSMEDICION\" (\"CODIGOEQUIPOMEDICION\",\"MARCA\") values (979721,'MARCA 97')",
            "insert into \"EQUIPOSMEDICION_LINEAS\" (\"CODIGOEQUIPOMEDICION\",\"CODIGOEQUIPOLINEA\",\"FECHADESDE\",\"FECHAHASTA\") values (979721,979721,'2026-01-01','2026-03-10')",
            "insert into \"EQUIPOSMEDICIONDESVIOS\" (\"CODIGOEQUIPOMEDICIONDESVIO\",\"CODIGOEQUIPOMEDICION\",\"FECHADESDE\",\"CODIGOLIMITESPARAMETROS\",\"RANGODESDE\",\"RANGOHASTA\",\"DESVIO\") values (979721,979721,'2026-01-01','P97',0,100,1.5)");
        // Reading 10 lies within 0..100, so the result is 10 + 1.5 = 11.5; the 0.001 delta absorbs
        // floating-point error.
        assertEquals(11.5, velmeZa.equiposDesvios.JEquiposDesviosCarga.cargar(JDatosGeneralesP.getDatosGenerales().getServer(),
            new utiles.JDateEdu("10/03/2026 12:30:00")).getResulAlAplicarDesvio("LINEA 9797", "P97", 10), 0.001);
    }

    /** Informe Inspección lists a type as safety equipment only when it is neither noise nor emission equipment, whatever the vehicle type. */
    @Test
    public void tipoDeRuidosNoEsDeSeguridad() throws Exception {
        // Built with a null server: the type row exists only in memory and nothing is read or
        // saved.
        velmeZa.tablas2.JTEQUIPOSMEDICIONTIPO2 loTipo = new velmeZa.tablas2.JTEQUIPOSMEDICIONTIPO2(null);
        loTipo.moList.addNew();
        loTipo.getCODIGOEQUIPOTIPO().setValue("T9797");
        loTipo.getESRUIDOSN().setValue(true);
        // The same vehicle type and arguments are used in both calls, so only ESRUIDOSN changes:
        // true gives false, then false gives true.
        assertFalse(loTipo.mbESEquiposSeguridad("M1", "", false, ""));
        loTipo.getESRUIDOSN().setValue(false);
        assertTrue(loTipo.mbESEquiposSeguridad("M1", "", false, ""));
    }
}

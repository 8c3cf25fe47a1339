package ListDatos;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import ListDatos.estructuraBD.JTableDef;
import ListDatos.estructuraBD.JTableDefs;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import utilesBD.estructuraBD.JConstructorEstructuraBDConnection;
import utilesGUIx.aplicacion.actualizarEstruc.IActualizarEstruc;
import velmeZa.tablas.JTCLIENTES;

/** JDBC server against the local PostgreSQL: structure updater, insert, filtered reads, update, delete. */
public class JServerServidorDatosBDTest {
    private static final String TABLA = "CLIENTES_TEST";
    private Connection moConec;
    private JServerServidorDatosBD moServer;
    private boolean mbPostProceso;

    @Before
    public void setUp() throws Exception {
        moConec = DriverManager.getConnection(System.getProperty("db.url", "jdbc:postgresql://localhost:5432/solnotra"),
                System.getProperty("db.user", "solnotra"), System.getProperty("db.password", "solnotra"));
        ejecutar("DROP TABLE IF EXISTS \"" + TABLA + "\"");
        moServer = new JServerServidorDatosBD();
        moServer.setConec(moConec);
        moServer.setSelect(new JSelectMotor(JSelectMotor.mclPostgreSQL));
    }

    @After
    public void tearDown() throws Exception {
        ejecutar("DROP TABLE IF EXISTS \"" + TABLA + "\"");
        moConec.close();
    }

    private void ejecutar(String psSQL) throws Exception {
        try (Statement lo = moConec.createStatement()) { lo.executeUpdate(psSQL); }
    }
    private String consultar(String psSQL) throws Exception {
        try (Statement lo = moConec.createStatement(); ResultSet loRS = lo.executeQuery(psSQL)) {
            return loRS.next() ? loRS.getString(1) : null;
        }
    }
    private JListDatos leer(JListDatos poList, JListDatosFiltroConj poFiltro) throws Exception {
        poFiltro.inicializar(TABLA, JTCLIENTES.malTipos, JTCLIENTES.masNombres);
        JSelect loSelect = poList.getSelect();
        loSelect.getWhere().addCondicion(0, poFiltro);
        loSelect.addCampoOrder(TABLA, JTCLIENTES.masNombres[0]);
        poList.recuperarDatosNoCacheNormal(loSelect);
        return poList;
    }

    @Test
    public void testEstructuraYDatos() throws Exception {
        JConstructorEstructuraBDConnection loEstruc = new JConstructorEstructuraBDConnection(moConec);
        loEstruc.actualizarEstructura(new IActualizarEstruc() {
            public JTableDefs getTablasOrigen() {
                JTableDefs lo = new JTableDefs();
                lo.add(new JTableDef(TABLA, 0, JTCLIENTES.masNombres, JTCLIENTES.malCamposPrincipales, JTCLIENTES.malTipos, JTCLIENTES.malTamanos));
                return lo;
            }
            public void postProceso() { mbPostProceso = true; }
        });
        assertTrue(mbPostProceso);
        JTableDef loDef = loEstruc.getTableDefs().get(TABLA);
        assertEquals(10, loDef.getCampos().count());
        assertTrue(loDef.getCampos().get("CODIGOCLIENTES").getPrincipalSN());
        assertEquals(1, loDef.getCampos().get("CODIGOCLIENTES").getTipo());

        JListDatos loList = new JListDatos(moServer, TABLA, JTCLIENTES.masNombres, JTCLIENTES.malTipos, JTCLIENTES.malCamposPrincipales, JTCLIENTES.malTamanos);
        for (int i = 1; i <= 4; i++) {
            loList.addNew();
            loList.getFields(0).setValue(i);
            loList.getFields(1).setValue("X" + i);
            loList.getFields(2).setValue("Titular " + i);
            loList.getFields(7).setValue(i == 3 ? "" : "c" + i + "@a.es");
            assertTrue(loList.update(true).getBien());
        }
        assertEquals("4", consultar("SELECT COUNT(*) FROM \"" + TABLA + "\""));
        assertNull(consultar("SELECT \"EMAIL\" FROM \"" + TABLA + "\" WHERE \"CODIGOCLIENTES\" = 3"));

        JListDatosFiltroConj loF = new JListDatosFiltroConj();
        loF.addCondicionAND(0, 1, "X2");
        assertEquals(1, leer(loList, loF).size());
        assertEquals("Titular 2", loList.getFields(2).getString());

        loF = new JListDatosFiltroConj();
        loF.addCondicionAND(2, 0, "2");
        loF.addCondicionAND(-2, 0, "3");
        assertEquals(2, leer(loList, loF).size());

        loF = new JListDatosFiltroConj();
        loF.addCondicionAND(0, 7, "");
        assertEquals(1, leer(loList, loF).size());
        assertEquals(3, loList.getFields(0).getInteger());
        loF = new JListDatosFiltroConj();
        loF.addCondicionAND(-3, 7, "");
        loF.addCondicionOR(0, 0, "3");
        assertEquals(4, leer(loList, loF).size());

        leer(loList, new JListDatosFiltroConj());
        assertTrue(loList.buscar(0, 0, "2"));
        loList.getFields(2).setValue("Nuevo titular");
        assertTrue(loList.update(true).getBien());
        assertEquals("Nuevo titular", consultar("SELECT \"TITULAR\" FROM \"" + TABLA + "\" WHERE \"CODIGOCLIENTES\" = 2"));

        assertTrue(loList.buscar(0, 0, "4"));
        assertTrue(loList.borrar(true).getBien());
        assertEquals("3", consultar("SELECT COUNT(*) FROM \"" + TABLA + "\""));
        assertNull(consultar("SELECT \"TITULAR\" FROM \"" + TABLA + "\" WHERE \"CODIGOCLIENTES\" = 4"));
    }
}

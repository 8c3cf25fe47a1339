/*
 * Checks the gift-card points cycle against the database: setUp seeds an inspection type worth 15
 * points, a gift costing 10, inspection 98901 and the attribute row that ties that inspection to
 * card TR98901, and limpiar deletes the same keys. The test saves the inspection through
 * JActInspeccionTarjReg, exchanges the gift twice through the exchange panel and then deletes the
 * inspection. It reads the card balance and its list count after each step.
 */
package solnoTra.plugInVarios.tarjetasRegalo;

import static org.junit.Assert.*;
import static solnoTra.plugInVarios.JVariosBD.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import solnoTra.JDatosGeneralesP;
import solnoTra.plugInVarios.tarjetasRegalo.forms.JPanelCangeoRegalos;
import solnoTra.plugInVarios.tarjetasRegalo.tablasExtend.JActInspeccionTarjReg;
import solnoTra.plugInVarios.tarjetasRegalo.tablasExtend.JTEETARJETASREGALO;
import solnoTra.tablasControladoras.JT2CLIENTES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import utiles.JDateEdu;
import utilesGUIx.JComboBoxCZ;

/** Gift cards: points added once when an inspection with a card is saved, exchanged for gifts within the balance, taken back on delete. */
public class JTarjetasRegaloTest {
    /**
     * The card balance, read after every step of the test and compared as text.
     */
    private static final String PUNTOS = "SELECT \"PUNTOS\" FROM \"TARJETASREGALO\" WHERE \"CODIGOTARJETAREGALO\"='TR98901'";

    @Before
    public void setUp() throws Exception {
        // getServer runs first so the connection exists before limpiar and the inserts use it;
        // limpiar runs here too, clearing rows left by an earlier run that stopped before its
        // @After.
        getServer();
        limpiar();
        String lsAno = String.valueOf(new JDateEdu().getAno());
        ejecutar("INSERT INTO \"TIPOS INSPECCIÓN\"(\"CODIGOTIPOINSPECCION\",\"PUNTOSREGALOINSPECCION\") VALUES (98901,15)");
        ejecutar("INSERT INTO \"REGALOS\"(\"CODIGOREGALO\",\"NOMBRE\",\"PUNTOS\") VALUES (98901,'LLAVERO',10)");
        ejecutar("INSERT INTO " + tablaInspecciones() + "(\"NINSPEC\",\"CODIGOTIPOINSPECCION\",\"CODIGOCLIENTES\") VALUES (98901,98901,98901)");
        // The attribute row carries the current ITV, this year and card code TR98901, which is the
        // link the save step follows to find the card.
        ejecutar("INSERT INTO \"INSPECCIONESATRIB\" VALUES ('" + JDatosGeneralesP.getDatosGenerales().getItv() + "'," + lsAno + ",98901,169,'TR98901')");
    }

    @After
    public void limpiar() throws Exception {
        // Deletes only the fixed test keys, so running it on a clean database does nothing; the
        // card's list rows go before the card, and the attribute row before the inspection it
        // belongs to.
        ejecutar("DELETE FROM \"TARJETASREGALOLISTA\" WHERE \"CODIGOTARJETAREGALO\"='TR98901'");
        ejecutar("DELETE FROM \"TARJETASREGALO\" WHERE \"CODIGOTARJETAREGALO\"='TR98901'");
        ejecutar("DELETE FROM \"INSPECCIONESATRIB\" WHERE \"NINSPEC\"=98901");
        ejecutar("DELETE FROM " + tablaInspecciones() + " WHERE \"NINSPEC\"=98901");
        ejecutar("DELETE FROM \"REGALOS\" WHERE \"CODIGOREGALO\"=98901");
        ejecutar("DELETE FROM \"TIPOS INSPECCIÓN\" WHERE \"CODIGOTIPOINSPECCION\"=98901");
    }

    /**
     * Exchanges gift 98901 for card TR98901 as a user would: it loads the card into the panel,
     * picks the gift and clicks Canjear, and the tests only see the outcome in the database.
     */
    private void canjear() throws Exception {
        JPanelCangeoRegalos loPanel = new JPanelCangeoRegalos();
        loPanel.setDatos(JTEETARJETASREGALO.getTabla("TR98901", getServer()), new JT2CLIENTES(getServer(), JDatosGeneralesP.getDatosGenerales()));
        // The assertion stops the test if the gift key cannot be selected, so Canjear is never
        // clicked with no gift chosen.
        assertTrue(comp(loPanel, JComboBoxCZ.class, 1).mbSeleccionarClave("98901" + (char) 6));
        boton(loPanel, "Canjear").doClick();
    }

    @Test
    public void testPuntosYCanje() throws Exception {
        JTEEINSPECCIONES loInsp = JTEEINSPECCIONES.getTabla(getServer(), JDatosGeneralesP.getDatosGenerales().getItv(),
                String.valueOf(new JDateEdu().getAno()), "98901");
        JActInspeccionTarjReg loAct = new JActInspeccionTarjReg();
        assertTrue(loAct.altaInspeccion(getServer(), loInsp).getBien());
        assertTrue(loAct.altaInspeccion(getServer(), loInsp).getBien()); // saved again: no new points
        // Only 15 points after two saves, so the second save added nothing.
        assertEquals("15", valor(PUNTOS));
        assertEquals("98901", valor("SELECT \"CODIGOCLIENTES\" FROM \"TARJETASREGALO\" WHERE \"CODIGOTARJETAREGALO\"='TR98901'"));
        canjear();
        // 15 points minus the gift's 10 leaves 5.
        assertEquals("5", valor(PUNTOS));
        canjear(); // 5 < 10: refused
        assertEquals("5", valor(PUNTOS));
        assertEquals("2", valor("SELECT count(*) FROM \"TARJETASREGALOLISTA\" WHERE \"CODIGOTARJETAREGALO\"='TR98901'"));
        assertTrue(loAct.borradoInspeccion(getServer(), loInsp).getBien());
        // Deleting the inspection takes back its 15 points from the 5 left, giving 5 - 15 = -10,
        // so the balance may go below zero.
        assertEquals("-10", valor(PUNTOS));
        assertEquals("1", valor("SELECT count(*) FROM \"TARJETASREGALOLISTA\" WHERE \"CODIGOTARJETAREGALO\"='TR98901'"));
    }
}

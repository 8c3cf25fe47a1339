/*
 * Exercises the card features of the expediente list and the card options page against a database
 * seeded in ini with a plate, an expediente and an inspection under key 9711, plus three RCAMPOS
 * fields for the card to fill. One test presses "Ver/Crear tarjeta" on the filtered list and looks
 * through the open windows for a card editor. Another counts the copies of a card in Alicante
 * mode, and the last writes the community text through the options page. fin clears the rows
 * before and after.
 */
package solnoTra.tarjetas;

import static org.junit.Assert.*;

import java.awt.Window;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import solnoTra.pluginTarjetas.JAccionesTarjetaExp;
import solnoTra.plugInExportar.JPruebaImex;
import solnoTra.tablasControladoras.JT2EXPEDIENTES;
import velmeZa.tablas2.JTDATOSGENERALES22;
import solnoTra.tarjetas.tablasExtend.JTEERTARJETAINSPECCION;
import utilesGUIx.ActionEventCZ;

/** The expediente list's card buttons, and the card options page: "Ver/Crear tarjeta" fills a new card from the expediente
 *  and opens its editor. */
public class JTarjetaExpedienteTest {
    @BeforeClass
    public static void ini() throws Exception {
        JPruebaImex.iniciarTarjetas();
        // the program's own tables, as JMain registers them
        java.util.List<utilesGUIx.aplicacion.IGestionProyecto> lo = solnoTra.JDatosGeneralesP.getDatosGenerales().getGestionProyecto().getListaProyectos();
        // The project is added only when none of its type is registered, so the same JVM never
        // holds it twice.
        if (lo.stream().noneMatch(new java.util.function.Predicate<utilesGUIx.aplicacion.IGestionProyecto>() {
            public boolean test(utilesGUIx.aplicacion.IGestionProyecto x) {
                return x instanceof solnoTra.JGestionProyecto;
            }
        })) lo.add(new solnoTra.JGestionProyecto());
        // Clears rows left by an earlier run before inserting the same keys again.
        fin();
        JPruebaImex.sql("INSERT INTO \"MATRÍCULAS\" (\"CODIGOMATRICULA\",\"MATRÍCULA\",\"BASTIDOR\") VALUES (9711,'9711IMX','VF1IMEX0000009711');"
            + "INSERT INTO \"EXPEDIENTES2026\" (\"CODIGOEXPEDIENTE\",\"FECHAREVISION\") VALUES (9711,'2026-02-05');"
            + "INSERT INTO \"INSPECCIONES2026\" (\"NINSPEC\",\"CODIGOMATRICULA\",\"FINSP\",\"ORDEN\",\"ANOEXP\",\"CODIGOEXPEDIENTE\") VALUES (9711,9711,'2026-02-05 10:00',1,2026,9711);");
        // the card fields the button fills, as the user defines them in RCAMPOS
        for (String ls : new String[]{"9711 MOTORMARCA", "9712 MOTORTIPO", "9713 P.5."})
            JPruebaImex.sql("INSERT INTO \"RCAMPOS\" (\"CODIGORCAMPO\",\"NOMBRE\",\"TIPO\") SELECT " + ls.split(" ")[0] + ",'" + ls.split(" ")[1]
                + "',0 WHERE NOT EXISTS (SELECT 1 FROM \"RCAMPOS\" WHERE \"NOMBRE\"='" + ls.split(" ")[1] + "')");
    }

    @AfterClass
    public static void fin() throws Exception {
        JPruebaImex.sql("DELETE FROM \"RTARJETAINSPECCION\" WHERE \"MATRICULA\" LIKE '971_IMX';"
            + "DELETE FROM \"INSPECCIONES2026\" WHERE \"NINSPEC\"=9711; DELETE FROM \"EXPEDIENTES2026\" WHERE \"CODIGOEXPEDIENTE\"=9711;"
            + "DELETE FROM \"MATRÍCULAS\" WHERE \"CODIGOMATRICULA\"=9711; DELETE FROM \"RCAMPOS\" WHERE \"CODIGORCAMPO\" BETWEEN 9711 AND 9713;");
    }

    @Test
    public void verCrearTarjeta() throws Exception {
        String lsEst = ((JTDATOSGENERALES22) solnoTra.JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).getCODESTACION();
        // The list is filtered by station, by a one-day date range matching the expediente and by
        // plate 9711IMX, so the assertion of one row shows the seeded expediente is the only
        // match.
        JT2EXPEDIENTES loCtrl = new JT2EXPEDIENTES(solnoTra.JDatosGeneralesP.getDatosGenerales().getServer(), lsEst, "05/02/2026", "05/02/2026", "9711IMX");
        loCtrl.getConsulta().refrescar(false, false);
        assertEquals(1, loCtrl.getConsulta().getList().size());
        // The action runs on list row 0, the seeded expediente.
        new JAccionesTarjetaExp(loCtrl).actionPerformed(new ActionEventCZ(this, 0, JAccionesTarjetaExp.mcsVerTarjeta), new int[]{0});
        boolean lbEditor = false;
        // Any window that is showing and holds the card editor panel anywhere in its tree counts
        // as the editor having opened.
        for (Window lo : Window.getWindows()) lbEditor |= lo.isShowing() && findPanel(lo);
        assertTrue(lbEditor);
    }

    /**
     * Walks the component tree depth-first and returns true at the first card editor panel, so
     * nested containers are searched too.
     */
    private static boolean findPanel(java.awt.Container po) {
        for (java.awt.Component lo : po.getComponents())
            if (lo instanceof solnoTra.tarjetas.forms.JPanelRTARJETAINSPECCION || (lo instanceof java.awt.Container && findPanel((java.awt.Container) lo))) return true;
        return false;
    }

    /** "Tarj. Impr. todo" in Alicante mode asks the copies of a card with no expediente: 3 (no inspection to look at). */
    @Test
    public void copiasTarjetaSinExpedienteAlicante() throws Exception {
        JTDATOSGENERALES22 loDatos = (JTDATOSGENERALES22) solnoTra.JDatosGeneralesP.getDatosGenerales().getDatosGenerales();
        // Alicante mode is turned on for this test only, and the finally block turns it off again
        // even if the assertion fails.
        loDatos.setValor(JTDATOSGENERALES22.mcsEsITVAlicante, "1");
        try {
            JTEERTARJETAINSPECCION lo = new JTEERTARJETAINSPECCION(solnoTra.JDatosGeneralesP.getDatosGenerales().getServer());
            lo.moList.addNew();
            // A new card row with tipo -1 and no expediente, for which getCopias must give 3
            // without looking at any inspection.
            lo.getCODIGOTIPOTARJETA().setValue(-1);
            assertEquals(3, JDatosGeneralesP.getInterface().getCopias(lo));
        } finally {
            loDatos.setValor(JTDATOSGENERALES22.mcsEsITVAlicante, "");
        }
    }

    /** The card options page (added to the program's options): its texts go to the settings the cards read. */
    @Test
    public void opcionesTarjeta() throws Exception {
        // The current community is kept so it can be put back after the test.
        String lsAnt = JDatosGeneralesP.getComunidad();
        solnoTra.tarjetas.forms.opciones.JPanelOpcionesTarjeta lo = new solnoTra.tarjetas.forms.opciones.JPanelOpcionesTarjeta();
        lo.mostrarDatos();
        for (java.awt.Component loC : lo.getComponents())
            if (loC instanceof utilesGUIx.JTextFieldCZ) { ((utilesGUIx.JTextFieldCZ) loC).setText("Comunidad prueba"); break; }
        // establecerDatos writes the page's texts to the settings, which getComunidad then reads
        // back.
        lo.establecerDatos();
        assertEquals("Comunidad prueba", JDatosGeneralesP.getComunidad());
        JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().setPropiedad("Comunidad", lsAnt);
    }
}

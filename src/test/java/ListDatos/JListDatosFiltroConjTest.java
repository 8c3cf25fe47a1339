package ListDatos;

import static org.junit.Assert.*;

import java.util.ArrayList;
import org.junit.Test;

/** In-memory filters: operators, AND/OR left to right, "" as empty, multi-column, nesting; and their SQL text. */
public class JListDatosFiltroConjTest {
    private static final String[] NOMBRES = {"COD", "NOMBRE", "FECHA", "IMPORTE"};
    private static final int[] TIPOS = {1, 0, 2, 4};
    private static final IFilaDatos F1 = new JFilaDatosDefecto(new String[]{"1", "Ana", "2024-01-10 00:00:00", "10.5"});
    private static final IFilaDatos F2 = new JFilaDatosDefecto(new String[]{"2", "", "2024-02-01 10:00:00", "9"});
    private static final IFilaDatos F10 = new JFilaDatosDefecto(new String[]{"10", "Luis", "", "100"});

    private static boolean cumple(int plOp, int plCampo, String psValor, IFilaDatos poFila) {
        JListDatosFiltroElem lo = new JListDatosFiltroElem(plOp, plCampo, psValor);
        lo.inicializar("T", TIPOS, NOMBRES);
        return lo.mbCumpleFiltro(poFila);
    }

    @Test
    public void testOperadores() {
        assertTrue(cumple(0, 0, "1", F1));
        assertTrue(cumple(1, 0, "2", F10));          // numeric, not text: 10 > 2
        assertTrue(cumple(2, 0, "2", F2));
        assertFalse(cumple(-1, 0, "2", F10));
        assertTrue(cumple(-2, 3, "9.0", F2));
        assertTrue(cumple(-3, 1, "Luis", F1));
        assertTrue(cumple(4, 1, "ui", F10));        // contains, case-insensitive
        assertTrue(cumple(-1, 2, "01/02/2024", F1)); // dates compared as dates
        assertFalse(cumple(2, 2, "01/02/2024", F10)); // empty date never compares
    }

    @Test
    public void testVacio() {
        assertTrue(cumple(0, 1, "", F2));
        assertFalse(cumple(0, 1, "", F1));
        assertTrue(cumple(-3, 1, "", F1));
        assertFalse(cumple(-3, 1, "", F2));
        assertFalse(cumple(-3, 1, "Ana", F2));       // NULL <> x is not true
    }

    @Test
    public void testUnionesYAnidado() {
        JListDatosFiltroConj lo = new JListDatosFiltroConj();
        assertFalse(lo.mbAlgunaCond());
        assertTrue(lo.mbCumpleFiltro(F1));
        lo.addCondicionAND(0, 0, "1");
        lo.addCondicionOR(0, 0, "2");
        lo.addCondicionAND(2, 3, "10");               // (COD=1 OR COD=2) AND IMPORTE>=10
        lo.inicializar("T", TIPOS, NOMBRES);
        assertTrue(lo.mbCumpleFiltro(F1));
        assertFalse(lo.mbCumpleFiltro(F2));
        assertFalse(lo.mbCumpleFiltro(F10));

        JListDatosFiltroConj loNido = new JListDatosFiltroConj();
        loNido.addCondicion(0, new JListDatosFiltroElem(0, new int[]{0, 1}, new String[]{"10", "Luis"}));
        loNido.addCondicion(1, lo.Clone());
        assertTrue(loNido.mbCumpleFiltro(F10));
        assertTrue(loNido.mbCumpleFiltro(F1));
        assertFalse(loNido.mbCumpleFiltro(F2));
        lo.Clear();
        assertFalse(lo.mbAlgunaCond());
    }

    @Test
    public void testSQL() {
        JSelect loSelect = new JSelect("TIPOS INSPECCIÓN");
        loSelect.addCampo("TIPOS INSPECCIÓN", "DNI/CIF");
        loSelect.addCampo(0, "M", "COD");
        loSelect.getFrom().addTabla(new JSelectUnionTablas(0, "TIPOS INSPECCIÓN", "MATRÍCULAS", "M", new String[]{"A"}, new String[]{"B"}));
        loSelect.getWhere().addCondicionAND(0, 1, "");
        loSelect.getWhere().addCondicionOR(2, 2, "01/02/2024");
        loSelect.getWhere().inicializar("TIPOS INSPECCIÓN", TIPOS, NOMBRES);
        loSelect.addCampoGroup("TIPOS INSPECCIÓN", "DNI/CIF");
        ArrayList<Object[]> loParam = new ArrayList<Object[]>();
        String ls = new JSelectMotor(JSelectMotor.mclPostgreSQL).msSelect(loSelect, loParam);
        assertEquals("SELECT \"TIPOS INSPECCIÓN\".\"DNI/CIF\", COUNT(\"M\".\"COD\") FROM \"TIPOS INSPECCIÓN\""
                + " LEFT JOIN \"MATRÍCULAS\" AS \"M\" ON CAST(\"TIPOS INSPECCIÓN\".\"A\" AS VARCHAR) = CAST(\"M\".\"B\" AS VARCHAR)"
                + " WHERE (((\"TIPOS INSPECCIÓN\".\"NOMBRE\" IS NULL OR \"TIPOS INSPECCIÓN\".\"NOMBRE\" = ''))"
                + " OR (\"TIPOS INSPECCIÓN\".\"FECHA\" >= ?)) GROUP BY \"TIPOS INSPECCIÓN\".\"DNI/CIF\"", ls);
        assertEquals(1, loParam.size());
        assertEquals(2, loParam.get(0)[1]);
        assertTrue(new JSelectMotor(JSelectMotor.mclSQLServerJTDS).msSelect(loSelect, new ArrayList<Object[]>()).startsWith("SELECT [TIPOS INSPECCIÓN].[DNI/CIF]"));
    }
}

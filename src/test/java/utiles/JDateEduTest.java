package utiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import org.junit.Test;

/** The date rules the program rests on: canonical text, Spanish input, arithmetic. */
public class JDateEduTest {

    @Test
    public void toStringRoundTripsAndSortsAsText() throws Exception {
        JDateEdu loFecha = new JDateEdu("5/3/2024 9:07:02");
        assertEquals("2024-03-05 09:07:02", loFecha.toString());
        assertEquals(0, new JDateEdu(loFecha.toString()).compareTo(loFecha));
        assertTrue(loFecha.toString().compareTo(new JDateEdu("10/11/2023").toString()) > 0);
    }

    @Test
    public void readsSpanishDates() throws Exception {
        JDateEdu loFecha = new JDateEdu("29/02/2024");
        assertEquals(2024, loFecha.getAno());
        assertEquals(2, loFecha.getMes());
        assertEquals(29, loFecha.getDia());
        assertEquals(3, loFecha.getDiaSemana()); // Thursday, Monday = 0
        assertEquals(1986, new JDateEdu("1/10/86").getAno());
        assertEquals("29/02/2024 marzo", loFecha.msFormatear("dd/MM/yyyy") + " "
            + new JDateEdu(2024, 3, 1).msFormatear("MMMMM"));
    }

    @Test
    public void badDatesThrow() {
        for (String ls : new String[] {"31/02/2020", "abc", "", "12/13/2020", "1/1/2020 25:00"}) {
            assertFalse(ls, JDateEdu.isDate(ls));
            try {
                new JDateEdu(ls);
                throw new AssertionError(ls);
            } catch (FechaMalException e) {
                // expected
            }
        }
    }

    @Test
    public void addCrossesMonthEnd() throws Exception {
        JDateEdu loFecha = new JDateEdu("30/01/2023");
        loFecha.add(Calendar.DATE, 3);
        assertEquals("2023-02-02 00:00:00", loFecha.toString());
        loFecha = new JDateEdu("31/01/2024");
        loFecha.add(Calendar.MONTH, 1);
        assertEquals("2024-02-29 00:00:00", loFecha.toString());
        assertEquals(29, loFecha.mlDiasMesActual());
    }

    @Test
    public void diffIsFirstMinusSecond() throws Exception {
        JDateEdu loMarzo = new JDateEdu("1/3/2024");
        JDateEdu loFebrero = new JDateEdu("1/2/2024");
        assertEquals(29, JDateEdu.diff(Calendar.DAY_OF_MONTH, loMarzo, loFebrero));
        assertEquals(-29, JDateEdu.diff(Calendar.DAY_OF_MONTH, loFebrero, loMarzo));
        // across the spring clock change (31/03/2024 in Spain) a day is still a day
        assertEquals(1, JDateEdu.diff(Calendar.DATE, new JDateEdu("1/4/2024"), new JDateEdu("31/3/2024")));
        assertEquals(45, JDateEdu.diff(Calendar.MINUTE, new JDateEdu("1/4/2024 9:45"), new JDateEdu("1/4/2024 9:00")));
    }
}

// Replacement for the missing utiles framework library, written from its callers.
package utiles;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date and time value. toString() gives the canonical form "dd/MM/yyyy", with " HH:mm:ss" after it
 * when the time is not midnight, read back by new JDateEdu(String). The String constructor reads
 * "d/M/yy[yy][ H:m[:s]]" (also with '-' between the parts) and "yyyy-MM-dd[ HH:mm[:ss[.f]]]"
 * ('T' allowed before the time). Two-digit years fall within 80 years before and 20 after today.
 */
public class JDateEdu implements Comparable<JDateEdu>, Cloneable, Serializable {
    private static final long serialVersionUID = 1L;
    public static final Locale mcoLocale = new Locale("es", "ES");
    private static final Pattern moISO = Pattern.compile(
        "(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[ T](\\d{1,2}):(\\d{1,2})(?::(\\d{1,2})(?:\\.\\d*)?)?)?");
    private static final Pattern moES = Pattern.compile(
        "(\\d{1,2})[/-](\\d{1,2})[/-](\\d{4}|\\d{2})(?:\\s+(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?)?");
    private static final String[] masMeses = {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio",
        "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"};
    private static final String[] masDias = {"Lunes", "Martes", "Miércoles", "Jueves", "Viernes",
        "Sábado", "Domingo"};

    private GregorianCalendar moCal = new GregorianCalendar();

    /** Now, to the second. */
    public JDateEdu() {
        moCal.set(Calendar.MILLISECOND, 0);
    }

    public JDateEdu(String psFecha) throws FechaMalException {
        int[] lal = parsear(psFecha);
        if (lal == null) {
            throw new FechaMalException("Fecha incorrecta: " + psFecha);
        }
        moCal.clear();
        moCal.set(lal[0], lal[1] - 1, lal[2], lal[3], lal[4], lal[5]);
    }

    /** plMes from 1 to 12. */
    public JDateEdu(int plAno, int plMes, int plDia) {
        moCal.clear();
        moCal.set(plAno, plMes - 1, plDia);
    }

    public JDateEdu(Date poDate) {
        moCal.setTime(poDate);
    }

    /** Year, month, day, hour, minute, second of psFecha, or null if it is not a valid date. */
    private static int[] parsear(String psFecha) {
        if (psFecha == null) {
            return null;
        }
        String ls = psFecha.trim();
        int[] lal = new int[6];
        Matcher loM = moISO.matcher(ls);
        if (loM.matches()) {
            lal[0] = Integer.parseInt(loM.group(1));
            lal[1] = Integer.parseInt(loM.group(2));
            lal[2] = Integer.parseInt(loM.group(3));
        } else {
            loM = moES.matcher(ls);
            if (!loM.matches()) {
                return null;
            }
            lal[2] = Integer.parseInt(loM.group(1));
            lal[1] = Integer.parseInt(loM.group(2));
            lal[0] = Integer.parseInt(loM.group(3));
            if (loM.group(3).length() == 2) {
                int llBase = new GregorianCalendar().get(Calendar.YEAR) - 80;
                lal[0] += (llBase / 100) * 100;
                if (lal[0] < llBase) {
                    lal[0] += 100;
                }
            }
        }
        for (int i = 4; i <= 6; i++) {
            lal[i - 1] = loM.group(i) == null ? 0 : Integer.parseInt(loM.group(i));
        }
        GregorianCalendar loCal = new GregorianCalendar();
        loCal.setLenient(false);
        loCal.clear();
        loCal.set(lal[0], lal[1] - 1, lal[2], lal[3], lal[4], lal[5]);
        try {
            loCal.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            return null;
        }
        return lal;
    }

    public static boolean isDate(String psFecha) {
        return parsear(psFecha) != null;
    }

    /** Like new JDateEdu(psFecha), for texts known to be dates: a bad one is an IllegalArgumentException. */
    public static JDateEdu CDate(String psFecha) {
        try {
            return new JDateEdu(psFecha);
        } catch (FechaMalException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /**
     * Whole units of the Calendar field plField from poFecha2 to poFecha1 (poFecha1 - poFecha2),
     * truncated toward zero and counted on the wall clock (a summer-time change is no hour).
     */
    public static long diff(int plField, JDateEdu poFecha1, JDateEdu poFecha2) {
        ChronoUnit loUnit;
        switch (plField) {
            case Calendar.YEAR: loUnit = ChronoUnit.YEARS; break;
            case Calendar.MONTH: loUnit = ChronoUnit.MONTHS; break;
            case Calendar.WEEK_OF_YEAR: case Calendar.WEEK_OF_MONTH: loUnit = ChronoUnit.WEEKS; break;
            case Calendar.HOUR: case Calendar.HOUR_OF_DAY: loUnit = ChronoUnit.HOURS; break;
            case Calendar.MINUTE: loUnit = ChronoUnit.MINUTES; break;
            case Calendar.SECOND: loUnit = ChronoUnit.SECONDS; break;
            case Calendar.MILLISECOND: loUnit = ChronoUnit.MILLIS; break;
            default: loUnit = ChronoUnit.DAYS;
        }
        return loUnit.between(poFecha2.getLocal(), poFecha1.getLocal());
    }

    private LocalDateTime getLocal() {
        return LocalDateTime.of(getAno(), getMes(), getDia(), getHora(), getMinuto(), getSegundo(),
            moCal.get(Calendar.MILLISECOND) * 1000000);
    }

    /** Spanish month names, January first. */
    public static String[] masNombresMes() {
        return masMeses.clone();
    }

    /** Spanish weekday names, Monday first (the index getDiaSemana gives). */
    public static String[] masDiasSemana() {
        return masDias.clone();
    }

    /** SimpleDateFormat pattern, Spanish names ("MMMMM" gives "enero"). */
    public String msFormatear(String psFormato) {
        return new SimpleDateFormat(psFormato, mcoLocale).format(moCal.getTime());
    }

    public void add(int plField, int plCantidad) {
        moCal.add(plField, plCantidad);
    }

    public int getAno() { return moCal.get(Calendar.YEAR); }
    /** 1 to 12. */
    public int getMes() { return moCal.get(Calendar.MONTH) + 1; }
    public int getDia() { return moCal.get(Calendar.DAY_OF_MONTH); }
    public int getHora() { return moCal.get(Calendar.HOUR_OF_DAY); }
    public int getMinuto() { return moCal.get(Calendar.MINUTE); }
    public int getSegundo() { return moCal.get(Calendar.SECOND); }
    /** 0 = Monday ... 6 = Sunday. */
    public int getDiaSemana() { return (moCal.get(Calendar.DAY_OF_WEEK) + 5) % 7; }

    /** Days of this date's month. */
    public int mlDiasMesActual() {
        return moCal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Year and month keep the day within the new month (31 January, month 2: 28/29 February). */
    public void setAno(int plAno) { setAnoMes(plAno, getMes()); }
    public void setMes(int plMes) { setAnoMes(getAno(), plMes); }
    private void setAnoMes(int plAno, int plMes) {
        int llDia = getDia();
        moCal.set(Calendar.DAY_OF_MONTH, 1);
        moCal.set(Calendar.YEAR, plAno);
        moCal.set(Calendar.MONTH, plMes - 1);
        moCal.set(Calendar.DAY_OF_MONTH, Math.min(llDia, mlDiasMesActual()));
    }
    public void setDia(int plDia) { moCal.set(Calendar.DAY_OF_MONTH, plDia); }
    public void setHora(int plHora) { moCal.set(Calendar.HOUR_OF_DAY, plHora); }
    public void setMinuto(int plMinuto) { moCal.set(Calendar.MINUTE, plMinuto); }
    public void setSegundo(int plSegundo) { moCal.set(Calendar.SECOND, plSegundo); }

    public Date getDate() {
        return moCal.getTime();
    }

    public long getTime() {
        return moCal.getTimeInMillis();
    }

    /** -1, 0 or 1. */
    public int compareTo(JDateEdu poFecha) {
        return Long.signum(getTime() - poFecha.getTime());
    }

    public boolean equals(Object po) {
        return po instanceof JDateEdu && ((JDateEdu) po).getTime() == getTime();
    }

    public int hashCode() {
        return Long.hashCode(getTime());
    }

    public Object clone() {
        JDateEdu lo = new JDateEdu();
        lo.moCal = (GregorianCalendar) moCal.clone();
        return lo;
    }

    public String toString() {
        return msFormatear(getHora() != 0 || getMinuto() != 0 || getSegundo() != 0 ? "dd/MM/yyyy HH:mm:ss" : "dd/MM/yyyy");
    }
}

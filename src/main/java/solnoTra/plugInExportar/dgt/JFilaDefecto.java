/*
 * Holds one defect as group, number and grade and renders it as a fixed text block for the traffic
 * export, storing grade M as N in memory and writing N back out as M.
 */
package solnoTra.plugInExportar.dgt;

public class JFilaDefecto {

    public JFilaDefecto() {
        msGrupo = "";
        msNumero = "";
        msGravedad = "";
    }

    public JFilaDefecto(String psGrupo, String psNumero, String psGravedad) {
        msGrupo = psGrupo;
        msNumero = psNumero;
        msGravedad = psGravedad;
    }

    /**
     * Needs at least six characters: a code starting with "10", "0" or a blank has a two-character
     * group and a three-character number, any other a one-character group and a four-character
     * number; the sixth character is the grade, so "512  M" gives group "5", number "12", grade
     * "N".
     */
    public JFilaDefecto(String psDefecto) {
        if (psDefecto.substring(0, 2).compareTo("10") == 0 || psDefecto.substring(0, 1).compareTo("0") == 0 || psDefecto.substring(0, 1).compareTo(" ") == 0) {
            msGrupo = psDefecto.substring(0, 2);
            msNumero = psDefecto.substring(2, 5).trim();
            msGravedad = psDefecto.substring(5, 6);
        } else {
            msGrupo = psDefecto.substring(0, 1);
            msNumero = psDefecto.substring(1, 5).trim();
            msGravedad = psDefecto.substring(5, 6);
        }//fin de if (psDefecto.substring(0,2).compareTo("10") == 0)
        if (msGravedad.compareTo("M") == 0) {
            msGravedad = "N";
        }//fin de if (msGravedad.compareTo("M") == 0)
    }

    public void ponerDefecto(String psGrupo, String psNumero, String psGravedad) {
        msGrupo = psGrupo;
        msNumero = psNumero;
        msGravedad = psGravedad;
    }

    /**
     * Pads group plus number to 5 before the grade, so group "5", number "12", grade "N" gives
     * "512  M"; a group plus number longer than 5 makes msSpace throw.
     */
    public String toString() {
        String lsDefecto = msGrupo.trim() + msNumero.trim();
        String lsGravedad = msGravedad.trim();
        if (lsGravedad.compareTo("N") == 0) {
            lsGravedad = "M";
        }
        return lsDefecto + msSpace(5 - lsDefecto.length()) + lsGravedad;
    }

    public static String msSpace(int plLen) {
        StringBuffer lsLinea = new StringBuffer(plLen);
        for (int i = 0; i < plLen; i++) {
            lsLinea.append(' ');
        }
        return lsLinea.toString();
    }
    public String msGrupo;
    public String msNumero;
    public String msGravedad;
    public static final String mcsGradoL = "L";
    public static final String mcsGradoG = "G";
    public static final String mcsGradoN = "N";
} //fin class JFilaDefecto

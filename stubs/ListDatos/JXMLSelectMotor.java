// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

/** XML text of list rows. */
public class JXMLSelectMotor {
    private JXMLSelectMotor() {
    }
    /** &lt;LISTDATOS TABLA=".."&gt;&lt;FILA&gt;&lt;campo&gt;valor&lt;/campo&gt;..&lt;/FILA&gt;..; pbSoloFilaActual: only the current row. */
    public static String getXMLListDatos(JListDatos poList, boolean pbSoloFilaActual) {
        StringBuilder lo = new StringBuilder("<LISTDATOS TABLA=\"").append(msReemplazarCaracNoValidos(poList.msTabla)).append("\">");
        int lIndex = poList.getIndex();
        int lDesde = pbSoloFilaActual ? lIndex : 0, lHasta = pbSoloFilaActual ? lIndex + 1 : poList.size();
        for (int i = Math.max(lDesde, 0); i < lHasta && i < poList.size(); i++) {
            lo.append("<FILA>");
            for (int j = 0; j < poList.getFields().count(); j++) {
                String ls = msEtiqueta(poList.getFields().get(j).getNombre(), j);
                // the current row as its fields hold it (edits not yet saved included), the others as stored
                lo.append('<').append(ls).append('>').append(msReemplazarCaracNoValidos(i == lIndex ? poList.getFields().get(j).getString() : poList.getFilaInterna(i).msCampo(j)))
                  .append("</").append(ls).append('>');
            }
            lo.append("</FILA>");
        }
        return lo.append("</LISTDATOS>").toString();
    }
    private static String msEtiqueta(String psNombre, int plIndex) {
        String ls = psNombre == null ? "" : psNombre.replaceAll("[^\\p{L}\\p{N}_]", "_");
        return ls.equals("") || !Character.isLetter(ls.charAt(0)) ? "C" + plIndex + ls : ls;
    }
    /** Escapes the XML special characters of the text of po. */
    public static String msReemplazarCaracNoValidos(Object po) {
        if (po == null) return "";
        return po.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }
}

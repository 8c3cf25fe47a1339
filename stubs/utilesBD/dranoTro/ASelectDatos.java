// Replacement for the missing utilesBD framework library, written from its callers.
package utilesBD.dranoTro;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JResultado;
import ListDatos.JSelect;

/** Action "selectDatos": runs the posted {JSelect, table, int[] types} and returns the rows as String[][]
 *  (gzip-compressed when the request was). */
public class ASelectDatos extends JAccionAbstract {
    public String ejecutar(HttpServletRequest request, HttpServletResponse response, ServletContext poServletContext, IServerServidorDatos poServer) throws Exception {
        Object loRespuesta;
        boolean lbComprimido = false;
        try {
            Object[] lao = (Object[]) getUpdateWeb(request, false);
            lbComprimido = Boolean.TRUE.equals(request.getAttribute(mcsComprimido));
            int[] lalTipos = (int[]) lao[2];
            String[] lasNombres = new String[lalTipos.length];
            java.util.Arrays.fill(lasNombres, "");
            JListDatos loList = new JListDatos(null, (String) lao[1], lasNombres, lalTipos, new int[]{});
            poServer.recuperarDatos(loList, (JSelect) lao[0], (String) lao[1], false, false);
            String[][] las = new String[loList.size()][];
            for (int i = 0; i < las.length; i++) {
                loList.setIndex(i);
                las[i] = loList.moFila().moArrayDatos();
            }
            loRespuesta = las;
        } catch (Throwable e) {
            loRespuesta = new JResultado(e.toString(), false);
        }
        devolverResultado(response, lbComprimido, loRespuesta);
        return null;
    }
}

// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.plugin.seguridad;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;

/** Groups of users: code (the one users and permissions refer to) and name. */
public class JTPlugInListaGrupos extends JSTabla {
    public static final String msCTabla = "PLUGINLISTAGRUPOS";
    public static final String[] masNombres = {"GRUPO", "NOMBRE"};
    public static final int[] malTipos = {JFieldDef.mclTipoCadena, JFieldDef.mclTipoCadena};
    public static final int[] malCamposPrincipales = {0};

    public JTPlugInListaGrupos(IServerServidorDatos poServer) {
        moList = new JListDatos(poServer, msCTabla, masNombres, malTipos, malCamposPrincipales);
    }
}

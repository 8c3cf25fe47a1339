// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.plugin.seguridad;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;

/** List of permissions: group, action and whether it is granted. */
public class JTPlugInListaPermisos extends JSTabla {
    public static final String msCTabla = "PLUGINLISTAPERMISOS";
    public static final String[] masNombres = {"GRUPO", "ACCION", "ACTIVOSN"};
    public static final int[] malTipos = {JFieldDef.mclTipoCadena, JFieldDef.mclTipoCadena, JFieldDef.mclTipoBoolean};
    public static final int[] malCamposPrincipales = {0, 1};
    public static final int lPosiGRUPO = 0;
    public static final int lPosiACCION = 1;
    public static final int lPosiACTIVOSN = 2;

    public JTPlugInListaPermisos(IServerServidorDatos poServer) {
        moList = new JListDatos(poServer, msCTabla, masNombres, malTipos, malCamposPrincipales);
    }

    public JFieldDef getGRUPO() { return moList.getFields(lPosiGRUPO); }
    public JFieldDef getACCION() { return moList.getFields(lPosiACCION); }
    public JFieldDef getACTIVOSN() { return moList.getFields(lPosiACTIVOSN); }
}

package solnoTra;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;

import velmeZa.tablas.JTUSUARIOS;

import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;
import utilesGUIx.plugin.seguridad.IPlugInSeguridadRW;
import utilesGUIx.plugin.seguridad.JTPlugInListaPermisos;

/**
 * Security plug-in. Users belong to the group given by USUARIOS.PERMISO (a group code of
 * JTPlugInListaGrupos); the rows of the
 * permissions table (JTPlugInListaPermisos) say, per group, which actions are granted. An action
 * is stored as "type/action", e.g. "Permisos base/Modo PDA".
 */
public class JPlugInSeguridadRW implements IPlugInSeguridadRW {
    public static final String mcsPermisosBase = "Permisos base";
    /** The base permissions the program asks for. */
    public static final String[] masPermisosBase = {"¿Es mecanico?", "Modo PDA", "¿Es lista vehículos?"};

    private JTPlugInListaPermisos moPermisos;
    private String msGrupo = "";

    /**
     * Loads the permissions of the group of user psUsuario (its CODIGOUSUARIO) from poServer. A
     * user not found gets no permission.
     */
    public synchronized void aplicarPermisosServidor(IServerServidorDatos poServer, String psUsuario) throws Exception {
        JTUSUARIOS loUsuario = new JTUSUARIOS(poServer);
        loUsuario.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTUSUARIOS.lPosiCODIGOUSUARIO, psUsuario), false);
        msGrupo = loUsuario.moveFirst() ? loUsuario.getPERMISO().getString() : "";
        JTPlugInListaPermisos loPermisos = new JTPlugInListaPermisos(poServer);
        loPermisos.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTPlugInListaPermisos.lPosiGRUPO, msGrupo), false);
        moPermisos = loPermisos;
    }

    /** The USUARIOS rows; PERMISO holds the user's group. */
    public JSTabla getUsuarios(IServerServidorDatos poServer) {
        return new JTUSUARIOS(poServer);
    }

    /** Group of the user whose permissions were applied. */
    public String getGrupo() {
        return msGrupo;
    }

    /** True when action psAccion of type psTipo is granted to the user's group. */
    public synchronized boolean isActivo(String psTipo, String psAccion) {
        return moPermisos != null
                && moPermisos.moList.buscar(0, new int[]{JTPlugInListaPermisos.lPosiGRUPO, JTPlugInListaPermisos.lPosiACCION},
                        new String[]{msGrupo, psTipo + "/" + psAccion})
                && moPermisos.getACTIVOSN().getBoolean();
    }

    /** The base permissions, one row each (GRUPO "Permisos base", ACCION, ACTIVOSN for this user). */
    public JTPlugInListaPermisos getTiposPermisosBase() throws Exception {
        JTPlugInListaPermisos loLista = new JTPlugInListaPermisos(null);
        for (String lsAccion : masPermisosBase) {
            loLista.moList.addNew();
            loLista.getGRUPO().setValue(mcsPermisosBase);
            loLista.getACCION().setValue(lsAccion);
            loLista.getACTIVOSN().setValue(isActivo(mcsPermisosBase, lsAccion));
            loLista.moList.update(false);
        }
        return loLista;
    }

    public void procesarInicial(IPlugInContexto poContexto) {
    }

    public void procesarConsulta(IPlugInContexto poContexto, IPlugInConsulta poConsulta) {
    }

    public void procesarEdicion(IPlugInContexto poContexto, IPlugInFrame poFrame) {
    }

    public void procesarControlador(IPlugInContexto poContexto, IPanelControlador poControlador) {
    }

    public void procesarFinal(IPlugInContexto poContexto) {
    }
}

// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.plugin.seguridad.visual;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import ListDatos.IResultado;
import utilesGUIx.JTableModel;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.JPlugInContexto;
import utilesGUIx.plugin.JPlugInManager;
import utilesGUIx.plugin.seguridad.IPlugInSeguridadRW;
import utilesGUIx.plugin.seguridad.JTPlugInListaPermisos;

/**
 * Administration of the permissions per group (table PLUGINLISTAPERMISOS: group, "type/action",
 * granted): every row is listed; Nuevo adds a granted action for a group, Activar/Desactivar
 * switches the selected rows and Borrar deletes them, each change saved at once to the server of
 * the application the security plug-in belongs to. Users take their group from their own table.
 */
public class JPanelGruposYUsuarios extends JPanel {
    private static final long serialVersionUID = 1L;
    private IPlugInSeguridadRW moSeguridad;
    private JTPlugInListaPermisos moPermisos;
    private final JTable jTablePermisos = new JTable();

    public JPanelGruposYUsuarios() {
        super(new BorderLayout());
        JPanel loBotones = new JPanel(new FlowLayout(FlowLayout.LEFT));
        loBotones.add(boton("Nuevo", this::nuevo));
        loBotones.add(boton("Activar/Desactivar", this::cambiarActivo));
        loBotones.add(boton("Borrar", this::borrar));
        loBotones.add(boton("Refrescar", this::refrescar));
        add(loBotones, BorderLayout.NORTH);
        add(new JScrollPane(jTablePermisos), BorderLayout.CENTER);
    }

    /** Loads every permission row through the server of poSeguridad's application. */
    public void setDatos(IPlugInSeguridadRW poSeguridad) throws Exception {
        moSeguridad = poSeguridad;
        moPermisos = new JTPlugInListaPermisos(((JPlugInContexto) JPlugInManager.getContexto(moSeguridad)).getServer());
        refrescar();
    }

    private interface IAccion {
        void ejecutar() throws Exception;
    }

    private JButton boton(String psTexto, IAccion poAccion) {
        JButton lo = new JButton(psTexto);
        lo.addActionListener(e -> {
            try {
                poAccion.ejecutar();
            } catch (Throwable ex) {
                JMsgBox.mensajeErrorYLog(this, ex, getClass().getName());
            }
        });
        return lo;
    }

    private void refrescar() throws Exception {
        moPermisos.recuperarTodosNormal(false);
        jTablePermisos.setModel(new JTableModel(moPermisos.moList));
    }

    private void nuevo() throws Exception {
        String lsGrupo = JOptionPane.showInputDialog(this, "Grupo");
        if (lsGrupo == null || lsGrupo.trim().length() == 0) return;
        String lsAccion = JOptionPane.showInputDialog(this, "Acción (tipo/acción)");
        if (lsAccion == null || lsAccion.trim().length() == 0) return;
        moPermisos.moList.addNew();
        moPermisos.getGRUPO().setValue(lsGrupo.trim());
        moPermisos.getACCION().setValue(lsAccion.trim());
        moPermisos.getACTIVOSN().setValue(true);
        comprobar(moPermisos.moList.update(true));
    }

    private void cambiarActivo() throws Exception {
        for (int llFila : jTablePermisos.getSelectedRows()) {
            moPermisos.moList.setIndex(llFila);
            moPermisos.getACTIVOSN().setValue(!moPermisos.getACTIVOSN().getBoolean());
            comprobar(moPermisos.moList.update(true));
        }
    }

    private void borrar() throws Exception {
        int[] lal = jTablePermisos.getSelectedRows();
        // From the last one, so that the rows still to delete keep their index.
        for (int i = lal.length - 1; i >= 0; i--) {
            moPermisos.moList.setIndex(lal[i]);
            comprobar(moPermisos.moList.borrar(true));
        }
    }

    /** Reloads the list after each change; a failed save is reported as an error. */
    private void comprobar(IResultado poResult) throws Exception {
        refrescar();
        if (!poResult.getBien()) throw new Exception(poResult.getMensaje());
    }
}

// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.plugin.seguridad.visual;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;
import utilesGUIx.JTableModel;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.JPlugInContexto;
import utilesGUIx.plugin.JPlugInManager;
import utilesGUIx.plugin.seguridad.IPlugInSeguridadRW;
import utilesGUIx.plugin.seguridad.JTPlugInListaGrupos;
import utilesGUIx.plugin.seguridad.JTPlugInListaPermisos;

/**
 * Administration of security, one tab each: groups (PLUGINLISTAGRUPOS), the application's users
 * (given by the security plug-in; each names its group) and the permissions per group
 * (PLUGINLISTAPERMISOS: group, "type/action", granted). In each tab a line of fields adds a row,
 * the cells of the rows (but their key) are edited in place, and every change is saved at once
 * to the server of the application the security plug-in belongs to.
 */
public class JPanelGruposYUsuarios extends JPanel {
    private static final long serialVersionUID = 1L;
    private final JTabbedPane jTabs = new JTabbedPane();

    public JPanelGruposYUsuarios() {
        super(new BorderLayout());
        add(jTabs, BorderLayout.CENTER);
    }

    /** Loads groups, users and permissions through the server of poSeguridad's application. */
    public void setDatos(IPlugInSeguridadRW poSeguridad) throws Exception {
        IServerServidorDatos loServer = ((JPlugInContexto) JPlugInManager.getContexto(poSeguridad)).getServer();
        jTabs.removeAll();
        jTabs.addTab("Grupos", new JPanelTabla(new JTPlugInListaGrupos(loServer)));
        jTabs.addTab("Usuarios", new JPanelTabla(poSeguridad.getUsuarios(loServer)));
        jTabs.addTab("Permisos", new JPanelTabla(new JTPlugInListaPermisos(loServer)));
    }

    private interface IAccion {
        void ejecutar() throws Exception;
    }

    /** One table: the fields of a new row, the buttons and the rows. */
    private static class JPanelTabla extends JPanel {
        private static final long serialVersionUID = 1L;
        private final JSTabla moTabla;
        private final JComponent[] maoCampos;
        private final JTable jTable = new JTable();

        JPanelTabla(JSTabla poTabla) throws Exception {
            super(new BorderLayout());
            moTabla = poTabla;
            int llCampos = poTabla.moList.getFields().count();
            maoCampos = new JComponent[llCampos];
            JPanel loNuevo = new JPanel(new GridLayout(2, llCampos));
            for (int i = 0; i < llCampos; i++) loNuevo.add(new JLabel(poTabla.moList.getFields(i).getNombre()));
            for (int i = 0; i < llCampos; i++) {
                maoCampos[i] = poTabla.moList.getFields(i).getTipo() == JFieldDef.mclTipoBoolean ? new JCheckBox() : new JTextField();
                loNuevo.add(maoCampos[i]);
            }
            JPanel loBotones = new JPanel(new FlowLayout(FlowLayout.LEFT));
            loBotones.add(boton("Añadir", new IAccion() {
                public void ejecutar() throws Exception {
                    anadir();
                }
            }));
            loBotones.add(boton("Borrar", new IAccion() {
                public void ejecutar() throws Exception {
                    borrar();
                }
            }));
            loBotones.add(boton("Refrescar", new IAccion() {
                public void ejecutar() throws Exception {
                    refrescar();
                }
            }));
            JPanel loNorte = new JPanel(new BorderLayout());
            loNorte.add(loNuevo, BorderLayout.CENTER);
            loNorte.add(loBotones, BorderLayout.SOUTH);
            add(loNorte, BorderLayout.NORTH);
            add(new JScrollPane(jTable), BorderLayout.CENTER);
            refrescar();
        }

        private JButton boton(String psTexto, IAccion poAccion) {
            JButton lo = new JButton(psTexto);
            lo.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    try {
                        poAccion.ejecutar();
                    } catch (Throwable ex) {
                        JMsgBox.mensajeErrorYLog(JPanelTabla.this, ex, JPanelTabla.this.getClass().getName());
                    }
                }
            });
            return lo;
        }

        private void refrescar() throws Exception {
            moTabla.recuperarTodosNormal(false);
            JTableModel loModelo = new JTableModel(moTabla.moList) {
                public boolean isCellEditable(int plFila, int plColumna) {
                    return !moList.getFields(plColumna).getPrincipalSN();
                }
            };
            jTable.setModel(loModelo);
        }

        /** Saves a row with the values of the fields, which are then emptied. */
        private void anadir() throws Exception {
            moTabla.moList.addNew();
            for (int i = 0; i < maoCampos.length; i++) {
                moTabla.moList.getFields(i).setValue(maoCampos[i] instanceof JCheckBox
                        ? ((JCheckBox) maoCampos[i]).isSelected() : (Object) ((JTextField) maoCampos[i]).getText().trim());
            }
            IResultado loResult = moTabla.moList.update(true);
            if (!loResult.getBien()) {
                moTabla.moList.borrar(false);
                throw new Exception(loResult.getMensaje());
            }
            for (JComponent lo : maoCampos) {
                if (lo instanceof JCheckBox) ((JCheckBox) lo).setSelected(false);
                else ((JTextField) lo).setText("");
            }
            refrescar();
        }

        private void borrar() throws Exception {
            int[] lal = jTable.getSelectedRows();
            // From the last one, so that the rows still to delete keep their index.
            for (int i = lal.length - 1; i >= 0; i--) {
                moTabla.moList.setIndex(lal[i]);
                IResultado loResult = moTabla.moList.borrar(true);
                if (!loResult.getBien()) {
                    refrescar();
                    throw new Exception(loResult.getMensaje());
                }
            }
            refrescar();
        }
    }
}

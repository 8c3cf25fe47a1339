// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import ListDatos.IFilaDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import utiles.IListaElementos;
import utiles.JListaElementos;
import utilesGUIx.ActionEventCZ;
import utilesGUIx.ColorCZ;
import utilesGUIx.JTableModel;
import utilesGUIx.formsGenericos.boton.IBotonRelacionado;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;
import utilesGUIx.msgbox.JMsgBox;

/**
 * Generic list window of an IPanelControlador: a button bar (Nuevo, Editar, Borrar, Refrescar,
 * Aceptar/Cancelar in search mode, then the controller's and plug-ins' buttons), a search box that
 * filters the query's rows in memory, the table of getConsulta().getList() (column widths from
 * getLongitudCampos, row colours from getColoresTabla) and an information strip with the row count.
 * The selection is passed to the controller (setIndexs); a double click edits, or accepts in search mode.
 */
public class JPanelGenerico extends JPanelGenericoAbstract {
    private static final long serialVersionUID = 1L;
    /** The button bar: its buttons wrap onto as many rows as the list's width needs, so all of them are inside its window. */
    private final JToolBar jBarra = new JToolBar() {
        private static final long serialVersionUID = 1L;
        /** The rows its FlowLayout takes at the width of the list (one row while it has none). */
        public Dimension getPreferredSize() {
            Insets loBordes = getInsets();
            int llMaximo = getParent() == null || getParent().getWidth() <= 0 ? Integer.MAX_VALUE : getParent().getWidth() - loBordes.left - loBordes.right;
            int llX = 0, llAncho = 0, llAlto = 0, llAltoFila = 0;
            for (Component lo : getComponents()) {
                if (!lo.isVisible()) continue;
                Dimension loTamano = lo.getPreferredSize();
                if (llX > 0 && llX + loTamano.width > llMaximo) {
                    llAlto += llAltoFila;
                    llX = 0;
                    llAltoFila = 0;
                }
                llX += loTamano.width;
                llAncho = Math.max(llAncho, llX);
                llAltoFila = Math.max(llAltoFila, loTamano.height);
            }
            return new Dimension(llAncho + loBordes.left + loBordes.right, llAlto + llAltoFila + loBordes.top + loBordes.bottom);
        }
    };
    private final JTextField txtBuscar = new JTextField(12);
    private final JTable jTableDatos = new JTable();
    private final JPanel jPanelInformacion = new JPanel(new FlowLayout(FlowLayout.LEFT));
    private final JLabel lblRegistros = new JLabel();
    private final JTablaConfig moTablaConfig = new JTablaConfig();
    private final IListaElementos<IBotonRelacionado> moBotones = new JListaElementos<>();
    private JTableModel moModelo;
    private boolean mbCargando;
    private boolean mbBuscado;
    private boolean mbRecargando;
    /** The controller has itself reloaded its rows or applied a row to them in this action (refrescarSinRecargar). */
    private boolean mbRefrescadoControlador;

    public JPanelGenerico() {
        super.setLayout(new BorderLayout());
        jBarra.setFloatable(false);
        jBarra.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        add(jBarra, BorderLayout.NORTH);
        add(new JScrollPane(jTableDatos), BorderLayout.CENTER);
        add(jPanelInformacion, BorderLayout.SOUTH);
        jPanelInformacion.add(lblRegistros);
        jTableDatos.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jTableDatos.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        jTableDatos.getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent e) {
                if (!e.getValueIsAdjusting() && !mbCargando) pasarSeleccion();
            }
        });
        jTableDatos.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && jTableDatos.rowAtPoint(e.getPoint()) >= 0) {
                    JPanelGeneralBotones lo = getBotonesGenerales();
                    ejecutar(lo.isModoBusqueda() ? lo.getAceptar() : lo.getEditar());
                }
            }
        });
        jTableDatos.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int llColumna = jTableDatos.convertColumnIndexToModel(jTableDatos.getTableHeader().columnAtPoint(e.getPoint()));
                if (llColumna >= 0 && moModelo != null) {
                    moModelo.getList().ordenar(llColumna);
                    pintar();
                }
            }
        });
        txtBuscar.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                pintar();
            }
        });
        jTableDatos.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            private static final long serialVersionUID = 1L;
            public Component getTableCellRendererComponent(JTable poTabla, Object poValor, boolean pbSel, boolean pbFoco, int plFila, int plCol) {
                super.getTableCellRendererComponent(poTabla, poValor, pbSel, pbFoco, plFila, plCol);
                ColorCZ[] lao = pbSel ? null : getColores(plFila);
                setBackground(lao != null && lao[0] != null ? lao[0].getColor() : pbSel ? poTabla.getSelectionBackground() : poTabla.getBackground());
                setForeground(lao != null && lao[1] != null ? lao[1].getColor() : pbSel ? poTabla.getSelectionForeground() : poTabla.getForeground());
                return this;
            }
        });
        // yes/no columns too are shown as their text, in the row's colours
        jTableDatos.setDefaultRenderer(Boolean.class, jTableDatos.getDefaultRenderer(Object.class));
    }

    /** Shows poControlador: builds its buttons and loads its query (controller's refrescar). */
    public void setControlador(IPanelControlador poControlador, ISalir poSalir) throws Exception {
        super.setControlador(poControlador, poSalir);
        ponerBotones();
        recargar();
        pintar();
    }

    private void ponerBotones() {
        JPanelGeneralBotones lo = getBotonesGenerales();
        moBotones.clear();
        moBotones.add(lo.getNuevo());
        moBotones.add(lo.getEditar());
        moBotones.add(lo.getBorrar());
        moBotones.add(lo.getRefrescar());
        moBotones.add(lo.getAceptar());
        moBotones.add(lo.getCancelar());
        for (Object loBoton : lo.getListaBotones()) moBotones.add((IBotonRelacionado) loBoton);
        if (moControlador instanceof JT2GENERALBASE && ((JT2GENERALBASE) moControlador).getBotones() != null) {
            for (IBotonRelacionado loBoton : ((JT2GENERALBASE) moControlador).getBotones()) moBotones.add(loBoton);
        }
        jBarra.removeAll();
        for (IBotonRelacionado loBoton : moBotones) {
            if (!loBoton.isVisible()) continue;
            JButton loBtn = new JButton(loBoton.getCaption());
            if (loBoton.getIcono() != null && !loBoton.getIcono().equals("") && getClass().getResource(loBoton.getIcono()) != null) {
                loBtn.setIcon(new ImageIcon(getClass().getResource(loBoton.getIcono())));
            }
            loBtn.setEnabled(loBoton.isActivo());
            loBtn.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    ejecutar(loBoton);
                }
            });
            jBarra.add(loBtn);
        }
        jBarra.addSeparator();
        jBarra.add(new JLabel("Buscar "));
        jBarra.add(txtBuscar);
        jBarra.revalidate();
        jBarra.repaint();
    }

    /** The controller's standard buttons; an older controller (JT2GENERALBASE) may adjust them in its getter. */
    private JPanelGeneralBotones getBotonesGenerales() {
        return moControlador instanceof JT2GENERALBASE ? ((JT2GENERALBASE) moControlador).getBotonesGenerales() : moControlador.getParametros().getBotonesGenerales();
    }

    private void ejecutar(IBotonRelacionado poBoton) {
        try {
            mbRefrescadoControlador = false;
            JPanelGeneralBotones lo = getBotonesGenerales();
            int[] lal = getSelectedRows();
            moControlador.setIndexs(lal);
            if (poBoton == lo.getNuevo()) {
                moControlador.anadir();
            } else if (poBoton == lo.getEditar()) {
                if (lal.length > 0) moControlador.editar(lal[0]);
            } else if (poBoton == lo.getBorrar()) {
                if (lal.length > 0 && JOptionPane.showConfirmDialog(this, "¿Borrar los registros seleccionados?", "",
                        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    // From the last one, so that the indexes still to delete stay valid.
                    for (int i = lal.length - 1; i >= 0; i--) moControlador.borrar(lal[i]);
                }
            } else if (poBoton == lo.getRefrescar()) {
                recargar();
                pintar();
            } else if (poBoton == lo.getAceptar()) {
                if (lal.length > 0) salir();
            } else if (poBoton == lo.getCancelar()) {
                moControlador.setIndexs(new int[0]);
                salir();
            } else {
                IEjecutarExtend loAccion = poBoton.getAccion() != null ? poBoton.getAccion() : (IEjecutarExtend) moControlador;
                loAccion.actionPerformed(new ActionEventCZ(this, 0, poBoton.getComando()), lal);
            }
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    private void salir() {
        if (moSalir != null) {
            moSalir.salir();
        } else if (moControlador.getParametros().getMostrarPantalla() != null) {
            moControlador.getParametros().getMostrarPantalla().cerrarForm(this);
        } else {
            Window loVentana = SwingUtilities.getWindowAncestor(this);
            if (loVentana != null) loVentana.dispose();
        }
    }

    private void pasarSeleccion() {
        try {
            moControlador.setIndexs(getSelectedRows());
        } catch (Exception e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    private ColorCZ[] getColores(int plFila) {
        if (moControlador == null || moControlador.getParametros().getColoresTabla().getNumeroCondiciones() == 0) return null;
        return moControlador.getParametros().getColoresTabla().getColores(moModelo.getList().getFilaInterna(plFila));
    }

    /**
     * Redraws the rows, reloading them first as Refrescar does when they can only have changed on
     * the server. They are only redrawn when the controller has reloaded or applied them itself in
     * this action (refrescarSinRecargar), when the code has changed rows in the list (new, modified
     * or deleted, 1/2/3), when Refrescar is off, or when the controller has put another list in
     * place of the one shown.
     */
    public void refrescar() {
        if (!mbRefrescadoControlador && moModelo != null && getBotonesGenerales().getRefrescar().isActivo() && moControlador.getConsulta() != null
                && moModelo.getList() == moControlador.getConsulta().getList() && moModelo.getList().getFilasPendientes().isEmpty()) {
            recargar();
        }
        mbRefrescadoControlador = false;
        pintar();
    }

    /** Redraws the rows the controller has just reloaded or applied a row to; a refrescar() in the same action only redraws too. */
    public void refrescarSinRecargar() {
        mbRefrescadoControlador = true;
        pintar();
    }

    /** The controller reloads its rows (its own redraw of this panel, meanwhile, only redraws). */
    private void recargar() {
        if (mbRecargando) return;
        mbRecargando = true;
        try {
            moControlador.refrescar();
        } catch (Exception e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        } finally {
            mbRecargando = false;
            mbRefrescadoControlador = false;
        }
    }

    /** Redraws the query's rows, applying the search box (any column containing its text). */
    private void pintar() {
        JListDatos loList;
        try {
            // controllers without a query (getConsulta null) give their rows through getDatos
            loList = moControlador.getConsulta() != null ? moControlador.getConsulta().getList() : moControlador.getDatos();
        } catch (Exception e) {
            utilesGUIx.msgbox.JMsgBox.mensajeError(this, e);
            return;
        }
        mbCargando = true;
        try {
            String ls = txtBuscar.getText().trim();
            if (mbBuscado) loList.filtrarNulo();
            mbBuscado = ls.length() > 0;
            if (mbBuscado) {
                JListDatosFiltroConj loFiltro = loList.getFiltro();
                loFiltro.Clear();
                for (int i = 0; i < loList.getFields().count(); i++) {
                    loFiltro.addCondicionOR(JListDatosFiltroElem.mclTLike, i, ls);
                }
                loList.filtrar();
            }
            moControlador.getParametros().getColoresTabla().inicializar(loList);
            if (moModelo == null || moModelo.getList() != loList) {
                moModelo = new JTableModel(loList);
                jTableDatos.setModel(moModelo);
            } else {
                moModelo.fireTableStructureChanged();
            }
            int[] lalLong = moControlador.getLongitudCampos();
            moTablaConfig.setLongitudes(lalLong == null ? new int[0] : lalLong);
            for (int i = 0; i < jTableDatos.getColumnCount(); i++) {
                JTablaConfig.setLongColumna(jTableDatos.getColumnModel().getColumn(i),
                        i < moTablaConfig.getLongitudes().length ? moTablaConfig.getLongitudes()[i] : 100);
            }
        } catch (Exception e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        } finally {
            mbCargando = false;
        }
        lblRegistros.setText(loList.size() + " registros");
        pasarSeleccion();
    }

    /** Shows all rows again if the search box filtered them; the controller keeps the same chosen row. */
    public void quitarBusqueda() throws Exception {
        if (!mbBuscado) return;
        JListDatos loList = moControlador.getConsulta() != null ? moControlador.getConsulta().getList() : moModelo.getList();
        IFilaDatos loFila = null;
        if (moControlador.getIndex() >= 0) {
            loList.setIndex(moControlador.getIndex());
            loFila = loList.moFila();
        }
        loList.filtrarNulo();
        mbBuscado = false;
        txtBuscar.setText("");
        int llIndex = -1;
        for (int i = 0; loFila != null && llIndex < 0 && i < loList.size(); i++) {
            loList.setIndex(i);
            if (loList.moFila() == loFila) llIndex = i;
        }
        moControlador.setIndex(llIndex);
    }
    public int[] getSelectedRows() {
        return jTableDatos.getSelectedRows();
    }
    public void seleccionarTodo() {
        jTableDatos.selectAll();
    }
    public void seleccionarFila(int plFila, boolean pbSeleccionar) {
        if (pbSeleccionar) jTableDatos.addRowSelectionInterval(plFila, plFila);
        else jTableDatos.removeRowSelectionInterval(plFila, plFila);
    }
    public JTablaConfig getTablaConfig() {
        return moTablaConfig;
    }
    /** The buttons offered (standard, added and the controller's own), shown or not. */
    public IListaElementos getBotones() {
        return moBotones;
    }
    /** Strip under the table (row count); callers may add their own information. */
    public JPanel getPanelInformacion() {
        return jPanelInformacion;
    }
}

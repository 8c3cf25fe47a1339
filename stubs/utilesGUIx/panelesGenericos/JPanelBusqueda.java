// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.panelesGenericos;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.estructuraBD.JFieldDef;
import utiles.JDepuracion;
import utilesGUIx.IComponenteBD;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.busqueda.JBusqueda;
import utilesGUIx.msgbox.JMsgBox;

/**
 * Lookup field: caption, code box, search button and the description of the code, looked up in
 * the table of its JPanelBusquedaParametros. It can be bound to a field (setField).
 */
public class JPanelBusqueda extends JPanel implements IComponenteBD {
    private final JLabel lblEtiqueta = new JLabel();
    private final JTextField txtCodigo = new JTextField(8);
    private final JButton btnBuscar = new JButton("...");
    private final JLabel lblDescripcion = new JLabel();
    private JPanelBusquedaParametros moParam;
    private JFieldDef moCampo;

    public JPanelBusqueda() {
        super(new BorderLayout(4, 0));
        JPanel loCodigo = new JPanel(new BorderLayout());
        loCodigo.add(txtCodigo, BorderLayout.CENTER);
        btnBuscar.setPreferredSize(new Dimension(24, 20));
        loCodigo.add(btnBuscar, BorderLayout.EAST);
        add(lblEtiqueta, BorderLayout.WEST);
        add(loCodigo, BorderLayout.CENTER);
        add(lblDescripcion, BorderLayout.EAST);
        lblDescripcion.setPreferredSize(new Dimension(200, 20));
        txtCodigo.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                if (!e.isTemporary()) refrescarDescripcion(true);
            }
        });
        txtCodigo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                refrescarDescripcion(true);
            }
        });
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                buscar();
            }
        });
    }

    public void setDatos(JPanelBusquedaParametros poParam) {
        moParam = poParam;
        refrescarDescripcion(false);
    }

    /** Short form of setDatos(JPanelBusquedaParametros): one key column. */
    public void setDatos(utilesGUIx.formsGenericos.IPanelControlador poControlador, ListDatos.JSTabla poTabla, int plCampoPrincipal,
            int[] palDescripciones, boolean pbConDatos, boolean pbMensajeSiNoExiste) {
        JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
        loParam.moControlador = poControlador;
        loParam.moTabla = poTabla;
        loParam.mlCamposPrincipales = new int[] {plCampoPrincipal};
        loParam.malDescripciones = palDescripciones;
        loParam.mbConDatos = pbConDatos;
        loParam.mbMensajeSiNoExiste = pbMensajeSiNoExiste;
        setDatos(loParam);
    }

    public JPanelBusquedaParametros getDatos() {
        return moParam;
    }

    public void setLabel(String psEtiqueta) {
        lblEtiqueta.setText(psEtiqueta);
    }

    public String getText() {
        return txtCodigo.getText();
    }

    public void setText(String psCodigo) {
        txtCodigo.setText(psCodigo);
        refrescarDescripcion(false);
    }

    public String getDescripcion() {
        return lblDescripcion.getText();
    }

    public void setEnabled(boolean pbActivo) {
        super.setEnabled(pbActivo);
        txtCodigo.setEnabled(pbActivo);
        btnBuscar.setEnabled(pbActivo);
    }

    public void requestFocus() {
        txtCodigo.requestFocus();
    }

    public void setField(JFieldDef poCampo) {
        moCampo = poCampo;
        mostrarDatosBD();
    }

    public JFieldDef getField() {
        return moCampo;
    }

    public void mostrarDatosBD() {
        if (moCampo != null) setText(moCampo.getString());
    }

    public void establecerDatosBD() throws Exception {
        if (moCampo != null) moCampo.setValue(getText());
    }

    public Object getValueTabla() {
        return getText();
    }

    /** The value may come as a key "code" + JFilaDatosDefecto.mcsSeparacion1, like a combo's. */
    public void setValueTabla(Object poValor) {
        String ls = poValor == null ? "" : poValor.toString();
        if (ls.endsWith(ListDatos.JFilaDatosDefecto.mcsSeparacion1)) {
            ls = ls.substring(0, ls.length() - ListDatos.JFilaDatosDefecto.mcsSeparacion1.length());
        }
        setText(ls);
    }

    private JListDatos getLista() throws Exception {
        JListDatos loList = moParam.moTabla.moList;
        // a query (joins) loads through its own select
        if (!moParam.mbConDatos && !loList.mbCargado) {
            if (moParam.moTabla instanceof IConsulta) ((IConsulta) moParam.moTabla).refrescar(false, false);
            else moParam.moTabla.recuperarTodosNormal(false);
        }
        return loList;
    }

    /** Finds the code in the table and shows its description. */
    private void refrescarDescripcion(boolean pbAvisar) {
        lblDescripcion.setText("");
        if (moParam == null || moParam.moTabla == null || getText().equals("")) return;
        try {
            JListDatos loList = getLista();
            if (loList.buscar(JListDatosFiltroElem.mclTIgual, moParam.mlCamposPrincipales[0], getText())) {
                StringBuilder ls = new StringBuilder();
                for (int i = 0; moParam.malDescripciones != null && i < moParam.malDescripciones.length; i++) {
                    if (i > 0) ls.append(' ');
                    ls.append(loList.getFields(moParam.malDescripciones[i]).getString());
                }
                lblDescripcion.setText(ls.toString());
            } else if (pbAvisar && moParam.mbMensajeSiNoExiste) {
                JMsgBox.mensajeInformacion(this, "No existe " + getText());
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
        }
    }

    /** Lets the user choose a row and takes its code. */
    private void buscar() {
        try {
            IConsulta loConsulta = moParam.moControlador != null ? moParam.moControlador.getConsulta()
                    : new JConsulta(moParam.moTabla, false);
            if (loConsulta.getList().size() == 0) getLista();
            JBusqueda loBusqueda = new JBusqueda(loConsulta, lblEtiqueta.getText());
            loBusqueda.mostrarBusq();
            if (loBusqueda.getIndex() >= 0) {
                loConsulta.getList().setIndex(loBusqueda.getIndex());
                setText(loConsulta.getList().getFields(moParam.mlCamposPrincipales[0]).getString());
            }
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }
}

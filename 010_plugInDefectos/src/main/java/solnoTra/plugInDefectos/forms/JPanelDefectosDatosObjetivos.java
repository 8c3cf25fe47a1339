package solnoTra.plugInDefectos.forms;

import velmeZa.transmisionesYDatos.JDatosObjetivos;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;

import solnoTra.JDatosGeneralesP;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.function.ObjDoubleConsumer;
import java.util.function.ToDoubleFunction;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import utiles.JConversiones;

import utilesGUIx.JButtonCZ;
import utilesGUIx.JComboBoxCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.msgbox.JMsgBox;

/**
 * Objective (measured) data of an inspection: emissions, noise and other measures kept in
 * JDatosObjetivos. Aceptar stores them and recalculates the mandatory defects they give; with
 * pbSoloVer the values are only shown.
 */
public class JPanelDefectosDatosObjetivos extends JPanel {

    private static final long serialVersionUID = 1L;

    /** Noise correction positions of the line (JEquiposDesviosLinea doors 1 to 7: engine on/off, doors open/closed); 0 none. */
    private static final String[] masPuertasSV = {"0-Ninguna", "1-Enc. 2P abiertas", "2-Enc. 1P ab. 1P cer.",
        "3-Enc. 2P cerradas", "4-Apag. 2P abiertas", "5-Apag. 1P ab. 1P cer.", "6-Apag. 2P cerradas", "7-Exterior"};

    private final boolean mbSoloVer;
    private JDatosRecepcionEnviar moDatos;
    private final java.util.List<Object[]> moCampos = new java.util.ArrayList<Object[]>();

    /** Creates new form JPanelDefectosDatosObjetivos */
    public JPanelDefectosDatosObjetivos(boolean pbSoloVer) {
        mbSoloVer = pbSoloVer;
        initComponents();
    }

    public void setDatos(JDatosRecepcionEnviar poDatos) throws Exception {
        moDatos = poDatos;
        habilitarSegunEdicion();
        mostrarDatos();
    }

    public void habilitarSegunEdicion() {
        for (Object[] loC : moCampos) {
            ((JTextFieldCZ) loC[0]).setEditable(!mbSoloVer);
        }
        txtRuidoFondo.setEditable(!mbSoloVer);
        cmbRUIDOPUERTASSV.setEnabled(!mbSoloVer);
        btnAceptar.setVisible(!mbSoloVer);
    }

    @SuppressWarnings("unchecked")
    public void mostrarDatos() {
        JDatosObjetivos loObj = moDatos.moDatosObjetivos;
        for (Object[] loC : moCampos) {
            ((JTextFieldCZ) loC[0]).setText(String.valueOf(((ToDoubleFunction<JDatosObjetivos>) loC[1]).applyAsDouble(loObj)));
        }
        txtRuidoFondo.setText(String.valueOf(loObj.mdnRuidosFondo));
        cmbRUIDOPUERTASSV.setSelectedIndex(Math.max(0, Math.min(loObj.mlRUIDOPUERTASSSV, masPuertasSV.length - 1)));
    }

    @SuppressWarnings("unchecked")
    public void establecerDatos() {
        JDatosObjetivos loObj = moDatos.moDatosObjetivos;
        for (Object[] loC : moCampos) {
            ((ObjDoubleConsumer<JDatosObjetivos>) loC[2]).accept(loObj, JConversiones.cdbl(((JTextFieldCZ) loC[0]).getText()));
        }
        loObj.mdnRuidosFondo = JConversiones.cdbl(txtRuidoFondo.getText());
        loObj.mlRUIDOPUERTASSSV = cmbRUIDOPUERTASSV.getSelectedIndex();
    }

    void cmbRUIDOPUERTASSVFocusGained(FocusEvent evt) {
        // The user went through the door position, so the value counts as given.
        if (moDatos != null && !mbSoloVer) {
            moDatos.moDatosObjetivos.mbPasadoPorRUIDOPUERTASSV = true;
        }
    }

    void cmbRUIDOPUERTASSVFocusLost(FocusEvent evt) {
        if (moDatos != null && !mbSoloVer) {
            moDatos.moDatosObjetivos.mlRUIDOPUERTASSSV = cmbRUIDOPUERTASSV.getSelectedIndex();
        }
    }

    void txtRuidoFondoFocusGained(FocusEvent evt) {
        txtRuidoFondo.selectAll();
    }

    void txtRuidoFondoFocusLost(FocusEvent evt) {
        if (moDatos != null && !mbSoloVer) {
            moDatos.moDatosObjetivos.mdnRuidosFondo = JConversiones.cdbl(txtRuidoFondo.getText());
            txtRuidoFondo.setText(String.valueOf(moDatos.moDatosObjetivos.mdnRuidosFondo));
        }
    }

    private void addCampo(JPanel poPanel, String psCaption, ToDoubleFunction<JDatosObjetivos> poGet, ObjDoubleConsumer<JDatosObjetivos> poSet) {
        JTextFieldCZ loTxt = new JTextFieldCZ();
        poPanel.add(new JLabel(psCaption));
        poPanel.add(loTxt);
        moCampos.add(new Object[]{loTxt, poGet, poSet});
    }

    private void btnAceptarActionPerformed(ActionEvent evt) {
        try {
            establecerDatos();
            // Exiting puts or removes the defects that the measures give.
            moDatos.moDatosObjetivos.defectosCalculadosObligatoriosDelGrupo(true, true, true, true, false);
            ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).cerrarForm(this);
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        try {
            ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).cerrarForm(this);
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        jPanelGases = new JPanel(new GridLayout(0, 2, 2, 2));
        jPanelRuido = new JPanel(new GridLayout(0, 2, 2, 2));
        jPanelOtros = new JPanel(new GridLayout(0, 2, 2, 2));
        jPanelCentro = new JPanel(new GridLayout(1, 3, 4, 4));
        jPanelBotones = new JPanel();
        txtRuidoFondo = new JTextFieldCZ();
        cmbRUIDOPUERTASSV = new JComboBoxCZ();
        btnAceptar = new JButtonCZ();
        btnCancelar = new JButtonCZ();

        setLayout(new BorderLayout());

        jPanelGases.setBorder(BorderFactory.createTitledBorder("Emisiones"));
        addCampo(jPanelGases, "CO ralentí", o -> o.mdnECCORalen, (o, d) -> o.mdnECCORalen = d);
        addCampo(jPanelGases, "CO 2500 rpm", o -> o.mdnECCO2500, (o, d) -> o.mdnECCO2500 = d);
        addCampo(jPanelGases, "Lambda", o -> o.mdnECY, (o, d) -> o.mdnECY = d);
        addCampo(jPanelGases, "Opacidad", o -> o.mdnECOpacidad, (o, d) -> o.mdnECOpacidad = d);
        addCampo(jPanelGases, "Temp. funcionamiento", o -> o.mdnTempFunc, (o, d) -> o.mdnTempFunc = d);

        jPanelRuido.setBorder(BorderFactory.createTitledBorder("Ruido"));
        addCampo(jPanelRuido, "Ruido (dB)", o -> o.mdnRuidos, (o, d) -> o.mdnRuidos = d);
        addCampo(jPanelRuido, "Ruido rpm", o -> o.mdnRuidosRPM, (o, d) -> o.mdnRuidosRPM = d);
        addCampo(jPanelRuido, "Ficha técnica dB", o -> o.mdnRuidosDefDB, (o, d) -> o.mdnRuidosDefDB = d);
        addCampo(jPanelRuido, "Ficha técnica rpm", o -> o.mdnRuidosDefRPM, (o, d) -> o.mdnRuidosDefRPM = d);
        jPanelRuido.add(new JLabel("Ruido de fondo"));
        txtRuidoFondo.addFocusListener(new JPanelDefectosDatosObjetivosRuidoFondoFocus(this));
        jPanelRuido.add(txtRuidoFondo);
        jPanelRuido.add(new JLabel("Puertas/SV"));
        for (String ls : masPuertasSV) {
            cmbRUIDOPUERTASSV.addItem(ls);
        }
        cmbRUIDOPUERTASSV.addFocusListener(new JPanelDefectosDatosObjetivosPuertasSVFocus(this));
        jPanelRuido.add(cmbRUIDOPUERTASSV);

        jPanelOtros.setBorder(BorderFactory.createTitledBorder("Otros"));
        addCampo(jPanelOtros, "Eficacia servicio", o -> o.mdnEficacia, (o, d) -> o.mdnEficacia = d);
        addCampo(jPanelOtros, "Eficacia estacionamiento", o -> o.mdnEficaciaE, (o, d) -> o.mdnEficaciaE = d);
        addCampo(jPanelOtros, "Eficacia socorro", o -> o.mdnEficaciaS, (o, d) -> o.mdnEficaciaS = d);
        addCampo(jPanelOtros, "Decelerómetro", o -> o.mdnDecelerometro, (o, d) -> o.mdnDecelerometro = d);
        addCampo(jPanelOtros, "Velocidad limitador", o -> o.mdnVelLim, (o, d) -> o.mdnVelLim = d);
        addCampo(jPanelOtros, "Cuentakilómetros", o -> o.mdnCuentaKM, (o, d) -> o.mdnCuentaKM = d);
        addCampo(jPanelOtros, "Presión neumáticos", o -> o.mdnPresionNeu, (o, d) -> o.mdnPresionNeu = d);
        addCampo(jPanelOtros, "Peso", o -> o.mdNPeso, (o, d) -> o.mdNPeso = d);

        jPanelCentro.add(jPanelGases);
        jPanelCentro.add(jPanelRuido);
        jPanelCentro.add(jPanelOtros);
        add(jPanelCentro, BorderLayout.CENTER);

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/utilesGUIx/images/accept.gif")));
        btnAceptar.setMnemonic('a');
        btnAceptar.setText("Aceptar");
        btnAceptar.addActionListener(evt -> btnAceptarActionPerformed(evt));
        jPanelBotones.add(btnAceptar);
        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/utilesGUIx/images/cancel.gif")));
        btnCancelar.setText(mbSoloVer ? "Salir" : "Cancelar");
        btnCancelar.addActionListener(evt -> btnCancelarActionPerformed(evt));
        jPanelBotones.add(btnCancelar);
        add(jPanelBotones, BorderLayout.SOUTH);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButtonCZ btnAceptar;
    private JButtonCZ btnCancelar;
    private JComboBoxCZ cmbRUIDOPUERTASSV;
    private JPanel jPanelBotones;
    private JPanel jPanelCentro;
    private JPanel jPanelGases;
    private JPanel jPanelOtros;
    private JPanel jPanelRuido;
    private JTextFieldCZ txtRuidoFondo;
    // End of variables declaration//GEN-END:variables
}

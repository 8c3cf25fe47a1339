/*
 * Shows the measured inspection values held in a JDatosRecepcionEnviar's moDatosObjetivos as text
 * fields plus a door-position combo, and on Aceptar writes them back and asks that object to
 * recalculate its mandatory defects before the form closes. The constructor builds the widgets,
 * and setDatos must come before mostrarDatos, establecerDatos or Aceptar, since they all
 * dereference moDatos. The read-only mode, fixed at construction, locks the fields, hides Aceptar
 * and renames Cancelar to Salir. A per-load flag records whether the user focused the door combo,
 * and establecerDatos copies it into the data only as a true.
 */
package solnoTra.plugInDefectos.forms;

import velmeZa.transmisionesYDatos.JDatosObjetivos;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;

import solnoTra.JDatosGeneralesP;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import utiles.JConversiones;

import utilesGUIx.JButtonCZ;
import utilesGUIx.JComboBoxCZ;
import utilesGUIx.JTextFieldCZ;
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

    /**
     * Fixed for the panel's life: it decides field editability, whether Aceptar is visible and the
     * Cancelar caption that initComponents chooses.
     */
    private final boolean mbSoloVer;
    /**
     * Null until setDatos; mostrarDatos and establecerDatos fail with a NullPointerException
     * before that, while the focus handlers test for null.
     */
    private JDatosRecepcionEnviar moDatos;
    /**
     * Filled by addCampo during initComponents with every numeric field except txtRuidoFondo,
     * which is added directly, so habilitarSegunEdicion has to handle that field on its own.
     */
    private final java.util.List<JTextFieldCZ> moCampos = new java.util.ArrayList<JTextFieldCZ>();
    /**
     * True once the door combo gained focus in edit mode since the last setDatos; establecerDatos
     * uses it to set mbPasadoPorRUIDOPUERTASSV.
     */
    private boolean mbPasadoPorPuertasSV;

    /** Creates new form JPanelDefectosDatosObjetivos */
    public JPanelDefectosDatosObjetivos(boolean pbSoloVer) {
        // Assigned before initComponents because that method reads mbSoloVer to choose the
        // Cancelar or Salir caption.
        mbSoloVer = pbSoloVer;
        initComponents();
    }

    public void setDatos(JDatosRecepcionEnviar poDatos) throws Exception {
        moDatos = poDatos;
        // Cleared per load so a combo visit made for an earlier data set does not mark the new one
        // as visited.
        mbPasadoPorPuertasSV = false;
        habilitarSegunEdicion();
        mostrarDatos();
    }

    /**
     * The loop covers only moCampos, so the background noise field, the combo and Aceptar are
     * switched one by one after it.
     */
    public void habilitarSegunEdicion() {
        for (JTextFieldCZ loTxt : moCampos) {
            loTxt.setEditable(!mbSoloVer);
        }
        txtRuidoFondo.setEditable(!mbSoloVer);
        cmbRUIDOPUERTASSV.setEnabled(!mbSoloVer);
        btnAceptar.setVisible(!mbSoloVer);
    }

    public void mostrarDatos() {
        JDatosObjetivos loObj = moDatos.moDatosObjetivos;
        txtECCORalen.setText(String.valueOf(loObj.mdnECCORalen));
        txtECCO2500.setText(String.valueOf(loObj.mdnECCO2500));
        txtECY.setText(String.valueOf(loObj.mdnECY));
        txtECOpacidad.setText(String.valueOf(loObj.mdnECOpacidad));
        txtTempFunc.setText(String.valueOf(loObj.mdnTempFunc));
        txtRuidos.setText(String.valueOf(loObj.mdnRuidos));
        txtRuidosRPM.setText(String.valueOf(loObj.mdnRuidosRPM));
        txtRuidosDefDB.setText(String.valueOf(loObj.mdnRuidosDefDB));
        txtRuidosDefRPM.setText(String.valueOf(loObj.mdnRuidosDefRPM));
        txtEficacia.setText(String.valueOf(loObj.mdnEficacia));
        txtEficaciaE.setText(String.valueOf(loObj.mdnEficaciaE));
        txtEficaciaS.setText(String.valueOf(loObj.mdnEficaciaS));
        txtDecelerometro.setText(String.valueOf(loObj.mdnDecelerometro));
        txtVelLim.setText(String.valueOf(loObj.mdnVelLim));
        txtCuentaKM.setText(String.valueOf(loObj.mdnCuentaKM));
        txtPresionNeu.setText(String.valueOf(loObj.mdnPresionNeu));
        txtPeso.setText(String.valueOf(loObj.mdNPeso));
        txtRuidoFondo.setText(String.valueOf(loObj.mdnRuidosFondo));
        // Clamps the stored position into the eight combo items, because
        // JComboBox.setSelectedIndex throws for an index outside the list; for example 9 selects 7
        // ("7-Exterior") and -2 selects 0 ("0-Ninguna").
        cmbRUIDOPUERTASSV.setSelectedIndex(Math.max(0, Math.min(loObj.mlRUIDOPUERTASSSV, masPuertasSV.length - 1)));
    }

    /**
     * Overwrites every measure with the parsed text of its field, whether or not the user changed
     * it.
     */
    public void establecerDatos() {
        JDatosObjetivos loObj = moDatos.moDatosObjetivos;
        loObj.mdnECCORalen = JConversiones.cdbl(txtECCORalen.getText());
        loObj.mdnECCO2500 = JConversiones.cdbl(txtECCO2500.getText());
        loObj.mdnECY = JConversiones.cdbl(txtECY.getText());
        loObj.mdnECOpacidad = JConversiones.cdbl(txtECOpacidad.getText());
        loObj.mdnTempFunc = JConversiones.cdbl(txtTempFunc.getText());
        loObj.mdnRuidos = JConversiones.cdbl(txtRuidos.getText());
        loObj.mdnRuidosRPM = JConversiones.cdbl(txtRuidosRPM.getText());
        loObj.mdnRuidosDefDB = JConversiones.cdbl(txtRuidosDefDB.getText());
        loObj.mdnRuidosDefRPM = JConversiones.cdbl(txtRuidosDefRPM.getText());
        loObj.mdnEficacia = JConversiones.cdbl(txtEficacia.getText());
        loObj.mdnEficaciaE = JConversiones.cdbl(txtEficaciaE.getText());
        loObj.mdnEficaciaS = JConversiones.cdbl(txtEficaciaS.getText());
        loObj.mdnDecelerometro = JConversiones.cdbl(txtDecelerometro.getText());
        loObj.mdnVelLim = JConversiones.cdbl(txtVelLim.getText());
        loObj.mdnCuentaKM = JConversiones.cdbl(txtCuentaKM.getText());
        loObj.mdnPresionNeu = JConversiones.cdbl(txtPresionNeu.getText());
        loObj.mdNPeso = JConversiones.cdbl(txtPeso.getText());
        loObj.mdnRuidosFondo = JConversiones.cdbl(txtRuidoFondo.getText());
        // The combo index equals the leading number of the item text because masPuertasSV is added
        // in order, so index 3 stores position 3.
        loObj.mlRUIDOPUERTASSSV = cmbRUIDOPUERTASSV.getSelectedIndex();
        // Only ever sets the data flag to true and never clears it, so a flag that is already true
        // stays true even if the combo was not visited this time.
        if (mbPasadoPorPuertasSV) {
            loObj.mbPasadoPorRUIDOPUERTASSV = true;
        }
    }

    void cmbRUIDOPUERTASSVFocusGained(FocusEvent evt) {
        // The user went through the door position, so the value counts as given.
        if (moDatos != null && !mbSoloVer) {
            mbPasadoPorPuertasSV = true;
        }
    }

    void cmbRUIDOPUERTASSVFocusLost(FocusEvent evt) {
        // The selected position is stored by establecerDatos on Aceptar.
    }

    /**
     * Selecting everything lets a typed value replace the old one instead of being appended to it.
     */
    void txtRuidoFondoFocusGained(FocusEvent evt) {
        txtRuidoFondo.selectAll();
    }

    void txtRuidoFondoFocusLost(FocusEvent evt) {
        // In edit mode, rewrites the text with the value JConversiones.cdbl parses from it, so the
        // field shows the number establecerDatos will store.
        if (moDatos != null && !mbSoloVer) {
            txtRuidoFondo.setText(String.valueOf(JConversiones.cdbl(txtRuidoFondo.getText())));
        }
    }

    /**
     * Adds a label and its field as one row of a two-column grid, and registers the field in
     * moCampos for habilitarSegunEdicion.
     */
    private void addCampo(JPanel poPanel, String psCaption, JTextFieldCZ poTxt) {
        poPanel.add(new JLabel(psCaption));
        poPanel.add(poTxt);
        moCampos.add(poTxt);
    }

    private void btnAceptarActionPerformed(ActionEvent evt) {
        try {
            // The values are stored before the recalculation so that the defect calculation reads
            // the edited measures; if either step throws, the error is shown and logged and the
            // form stays open.
            establecerDatos();
            // Exiting puts or removes the defects that the measures give.
            moDatos.moDatosObjetivos.defectosCalculadosObligatoriosDelGrupo(true, true, true, true, false);
            JDatosGeneralesP.getDatosGenerales().cerrarForm(this);
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        try {
            // Closes without calling establecerDatos, so the edits never reach moDatosObjetivos.
            JDatosGeneralesP.getDatosGenerales().cerrarForm(this);
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Zero rows and two columns let each group grow by one label-and-field row per addCampo
        // call.
        jPanelGases = new JPanel(new GridLayout(0, 2, 2, 2));
        jPanelRuido = new JPanel(new GridLayout(0, 2, 2, 2));
        jPanelOtros = new JPanel(new GridLayout(0, 2, 2, 2));
        // One row of three columns places the emissions, noise and other groups side by side.
        jPanelCentro = new JPanel(new GridLayout(1, 3, 4, 4));
        jPanelBotones = new JPanel();
        txtRuidoFondo = new JTextFieldCZ();
        txtECCORalen = new JTextFieldCZ();
        txtECCO2500 = new JTextFieldCZ();
        txtECY = new JTextFieldCZ();
        txtECOpacidad = new JTextFieldCZ();
        txtTempFunc = new JTextFieldCZ();
        txtRuidos = new JTextFieldCZ();
        txtRuidosRPM = new JTextFieldCZ();
        txtRuidosDefDB = new JTextFieldCZ();
        txtRuidosDefRPM = new JTextFieldCZ();
        txtEficacia = new JTextFieldCZ();
        txtEficaciaE = new JTextFieldCZ();
        txtEficaciaS = new JTextFieldCZ();
        txtDecelerometro = new JTextFieldCZ();
        txtVelLim = new JTextFieldCZ();
        txtCuentaKM = new JTextFieldCZ();
        txtPresionNeu = new JTextFieldCZ();
        txtPeso = new JTextFieldCZ();
        cmbRUIDOPUERTASSV = new JComboBoxCZ();
        btnAceptar = new JButtonCZ();
        btnCancelar = new JButtonCZ();

        setLayout(new BorderLayout());

        jPanelGases.setBorder(BorderFactory.createTitledBorder("Emisiones"));
        addCampo(jPanelGases, "CO ralentí", txtECCORalen);
        addCampo(jPanelGases, "CO 2500 rpm", txtECCO2500);
        addCampo(jPanelGases, "Lambda", txtECY);
        addCampo(jPanelGases, "Opacidad", txtECOpacidad);
        addCampo(jPanelGases, "Temp. funcionamiento", txtTempFunc);

        jPanelRuido.setBorder(BorderFactory.createTitledBorder("Ruido"));
        addCampo(jPanelRuido, "Ruido (dB)", txtRuidos);
        addCampo(jPanelRuido, "Ruido rpm", txtRuidosRPM);
        addCampo(jPanelRuido, "Ficha técnica dB", txtRuidosDefDB);
        addCampo(jPanelRuido, "Ficha técnica rpm", txtRuidosDefRPM);
        jPanelRuido.add(new JLabel("Ruido de fondo"));
        // Registered here rather than through addCampo, which keeps txtRuidoFondo out of moCampos;
        // the listener object receives this panel.
        txtRuidoFondo.addFocusListener(new JPanelDefectosDatosObjetivosRuidoFondoFocus(this));
        jPanelRuido.add(txtRuidoFondo);
        jPanelRuido.add(new JLabel("Puertas/SV"));
        // Items go in array order, so each item's combo index matches the position code that
        // mostrarDatos and establecerDatos use.
        for (String ls : masPuertasSV) {
            cmbRUIDOPUERTASSV.addItem(ls);
        }
        // The listener object receives this panel, which owns the focus handlers that set
        // mbPasadoPorPuertasSV.
        cmbRUIDOPUERTASSV.addFocusListener(new JPanelDefectosDatosObjetivosPuertasSVFocus(this));
        jPanelRuido.add(cmbRUIDOPUERTASSV);

        jPanelOtros.setBorder(BorderFactory.createTitledBorder("Otros"));
        addCampo(jPanelOtros, "Eficacia servicio", txtEficacia);
        addCampo(jPanelOtros, "Eficacia estacionamiento", txtEficaciaE);
        addCampo(jPanelOtros, "Eficacia socorro", txtEficaciaS);
        addCampo(jPanelOtros, "Decelerómetro", txtDecelerometro);
        addCampo(jPanelOtros, "Velocidad limitador", txtVelLim);
        addCampo(jPanelOtros, "Cuentakilómetros", txtCuentaKM);
        addCampo(jPanelOtros, "Presión neumáticos", txtPresionNeu);
        addCampo(jPanelOtros, "Peso", txtPeso);

        jPanelCentro.add(jPanelGases);
        jPanelCentro.add(jPanelRuido);
        jPanelCentro.add(jPanelOtros);
        add(jPanelCentro, BorderLayout.CENTER);

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/utilesGUIx/images/accept.gif")));
        btnAceptar.setMnemonic('a');
        btnAceptar.setText("Aceptar");
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jPanelBotones.add(btnAceptar);
        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/utilesGUIx/images/cancel.gif")));
        // Caption follows mbSoloVer, which the constructor has already assigned by the time this
        // line runs.
        btnCancelar.setText(mbSoloVer ? "Salir" : "Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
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
    private JTextFieldCZ txtCuentaKM;
    private JTextFieldCZ txtDecelerometro;
    private JTextFieldCZ txtECCO2500;
    private JTextFieldCZ txtECCORalen;
    private JTextFieldCZ txtECOpacidad;
    private JTextFieldCZ txtECY;
    private JTextFieldCZ txtEficacia;
    private JTextFieldCZ txtEficaciaE;
    private JTextFieldCZ txtEficaciaS;
    private JTextFieldCZ txtPeso;
    private JTextFieldCZ txtPresionNeu;
    private JTextFieldCZ txtRuidoFondo;
    private JTextFieldCZ txtRuidos;
    private JTextFieldCZ txtRuidosDefDB;
    private JTextFieldCZ txtRuidosDefRPM;
    private JTextFieldCZ txtRuidosRPM;
    private JTextFieldCZ txtTempFunc;
    private JTextFieldCZ txtVelLim;
    // End of variables declaration//GEN-END:variables
}

/*
 * Implements the global options page of a settings dialog, a Swing form that shows and edits
 * general configuration values held in a JTEEDATOSGENERALES2 object. The host gives it the data
 * object through setDatos and an action handler through setAccion. The base-class cycle then calls
 * mostrarDatos to copy values into the widgets and establecerDatos to write the edited text back
 * under string keys. Accept and cancel go straight to the JOpcionesActualizar handler. The six
 * browse buttons only fill their own text field, so nothing reaches the data object until
 * establecerDatos runs.
 */
package solnoTra.opciones;

import ListDatos.JSTabla;

import velmeZa.tablas2.JTDATOSGENERALES22;

import solnoTra.tablasExtend.JTEEDATOSGENERALES2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import utiles.JDepuracion;

import utilesGUIx.JButtonCZ;
import utilesGUIx.JCheckBoxCZ;
import utilesGUIx.JComboBoxCZ;
import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.msgbox.JMsgBox;

public class JPanelOpcionesGlobales extends JPanelGENERALBASE {

    /**
     * Title returned by getTitulo; it is static and not final, so reassigning it changes the title
     * of every instance.
     */
    public static String mcsGrupoOpcionesGlobales = "Opciones Globales";
    /**
     * Holds no value until setDatos is called, and both mostrarDatos and establecerDatos
     * dereference it, so setDatos must come first.
     */
    private JTEEDATOSGENERALES2 moDatos;
    /**
     * Target of aceptar and cancelar; stays null until setAccion is called.
     */
    private JOpcionesActualizar moAcciones;
    private JComboBoxCZ moComboImpresorasImpresos = new JComboBoxCZ();
    private JButtonCZ btnExplorar1;
    private JButtonCZ btnExplorar2;
    private JButtonCZ btnExplorar3;
    private JButtonCZ btnExplorar4;
    private JButtonCZ btnExplorar5;
    private JButtonCZ btnExplorar6;
    private ButtonGroup buttonGroup1;
    private JCheckBoxCZ chkInspeccionAparte;
    private JLabelCZ jLabelCZ27;
    private JLabelCZ jLabelCZ28;
    private JLabelCZ jLabelCZ29;
    private JLabelCZ jLabelCZ3;
    private JLabelCZ jLabelCZ30;
    private JLabelCZ jLabelCZ31;
    private JLabelCZ jLabelCZ32;
    private JLabelCZ jLabelCZ33;
    private JLabelCZ jLabelCZ34;
    private JPanel jPanel1;
    private JPanel jPanel25;
    private JPanel jPanel26;
    private JPanel jPanel27;
    private JPanel jPanel28;
    /**
     * These three buttons share buttonGroup1, so selecting one deselects the other two.
     */
    private JRadioButton optITVAlicante;
    private JRadioButton optITVGUINEA;
    private JRadioButton optITVMurcia;
    private JTextFieldCZ txtConExtrapolacionBaresDefecto;
    private JTextFieldCZ txtDIASBORRAR;
    private JTextFieldCZ txtESTACION;
    private JTextFieldCZ txtInformeXML;
    private JTextFieldCZ txtInformesRutaBase;
    private JTextFieldCZ txtRutaFisicaImagenes;
    private JTextFieldCZ txtRutaFisicaImagenesInforme;
    private JTextFieldCZ txtRutaFisicaPDF;
    private JTextFieldCZ txtRutaFisicaPDFBackup;

    /**
     * Widgets must exist before anything else touches them. The icon is looked up as an absolute
     * classpath resource, so the image has to be packaged at that path.
     */
    public JPanelOpcionesGlobales() {
        initComponents();
        this.getParametros().setIcono(new ImageIcon(getClass().getResource("/images/IconosOpciones/generales.png")));
    }

    /**
     * Must be called before the base class can trigger aceptar or cancelar, which both call
     * through this reference.
     */
    public void setAccion(JOpcionesActualizar poAcciones) {
        this.moAcciones = poAcciones;
    }

    /**
     * The object is stored as given; later edits made by establecerDatos land directly in it.
     */
    public void setDatos(JTEEDATOSGENERALES2 poDatos) {
        this.moDatos = poDatos;

    }

    @Override
    public JSTabla getTabla() {
        // The panel edits no table of its own; all reads and writes go through moDatos.
        return null;
    }

    @Override
    public void cancelar() throws Exception {
        // Cancel handling is left entirely to the handler set with setAccion.
        this.moAcciones.cancelar();
    }

    @Override
    public void aceptar() throws Exception {
        // Saving is left to the handler; the values it sees are those written by establecerDatos.
        this.moAcciones.aceptar();
    }

    @Override
    public void rellenarPantalla() throws Exception {
    }

    @Override
    public void ponerTipoTextos() throws Exception {
        // Only the days field gets a type code; every other text field keeps the default type of
        // JTextFieldCZ.
        this.txtDIASBORRAR.setTipo(4);
    }

    @Override
    public void mostrarDatos() throws Exception {
        // Copies each stored value into its widget. It reads moDatos only, so calling it again
        // discards unsaved edits in the form.
        this.txtRutaFisicaImagenes.setValueTabla(this.moDatos.getRutaBaseImg());
        this.txtRutaFisicaPDF.setValueTabla(this.moDatos.getRutaBasePDF());
        this.txtRutaFisicaPDFBackup.setValueTabla(this.moDatos.getRutaBasePDFBackup());
        this.txtInformeXML.setValueTabla(this.moDatos.getInforme());
        this.txtRutaFisicaImagenesInforme.setValueTabla(this.moDatos.getInformeRutaImagenes());
        this.txtInformesRutaBase.setValueTabla(this.moDatos.getInformesRutaBase());
        this.txtESTACION.setValueTabla(this.moDatos.getCODESTACION());
        // Inside a ButtonGroup only a true value changes the selection. The last of these three
        // flags that is true wins, and if all are false the group keeps whatever it showed before.
        this.optITVGUINEA.setSelected(this.moDatos.isITVGuinea());
        this.optITVAlicante.setSelected(this.moDatos.isITVAlicante());
        this.optITVMurcia.setSelected(this.moDatos.isITVMurcia());

        this.chkInspeccionAparte.setValueTabla(this.moDatos.isInspeccionAparte());
        // String.valueOf turns the stored value into text; for example 7 becomes "7" in the field.
        this.txtDIASBORRAR.setValueTabla(String.valueOf(this.moDatos.getDIASBORRAR()));
        
        this.txtConExtrapolacionBaresDefecto.setValueTabla(String.valueOf(this.moDatos.getConExtrapolacionBaresDefecto()));
    }

    @Override
    public boolean validarDatos() throws Exception {
        // No checks are made, so whatever text is in the fields is passed on unchanged by
        // establecerDatos.
        return true;
    }

    @Override
    public void establecerDatos() throws Exception {
        // Writes each widget back under a fixed key name. The keys must match those the data
        // object understands, since they are passed as plain strings.
        this.moDatos.setValor("RutaBaseImg", this.txtRutaFisicaImagenes.getText());
        this.moDatos.setValor("RutaBasePDF", this.txtRutaFisicaPDF.getText());
        this.moDatos.setValor("RutaBasePDFBackup", this.txtRutaFisicaPDFBackup.getText());
        this.moDatos.setValor("InformeXML", this.txtInformeXML.getText());
        this.moDatos.setValor("InformeXMLRutaImagenes", this.txtRutaFisicaImagenesInforme.getText());
        this.moDatos.setValor("InformesRutaBase", this.txtInformesRutaBase.getText());
        this.moDatos.setValor("CODIGOESTACIONITV", this.txtESTACION.getText());
        // Radio and check states are stored as the text "1" when selected and "0" otherwise.
        this.moDatos.setValor("AEsITVAlicante", this.optITVAlicante.isSelected() ? "1" : "0");

        this.moDatos.setValor("AEsITVGuinea", this.optITVGUINEA.isSelected() ? "1" : "0");
        this.moDatos.setValor("InspeccionAparte", this.chkInspeccionAparte.isSelected() ? "1" : "0");
        // The days and extrapolation values are stored as raw field text, with no parsing here; an
        // empty field gives an empty string.
        this.moDatos.setValor("DIASBORRAR", this.txtDIASBORRAR.getText());
        this.moDatos.setValor("ConExtrapolacionBaresDefecto", this.txtConExtrapolacionBaresDefecto.getText());
    }

    @Override
    public void habilitarSegunEdicion() throws Exception {
    }

    @Override
    public utilesGUIx.Rectangulo getTanano() {
        // Fixed size rectangle reported to the base class; it does not depend on the widgets'
        // content.
        return new Rectangulo(0, 0, 89, 45);
    }

    @Override
    public String getTitulo() {
        // Returns the shared static title, so any reassignment of mcsGrupoOpcionesGlobales shows
        // up here.
        return mcsGrupoOpcionesGlobales;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Builds every widget first, then lays them out top to bottom. Each path group is a titled
        // sub-panel holding rows of label, stretching text field and "..." browse button.
        buttonGroup1 = new ButtonGroup();
        jPanel25 = new JPanel();
        jLabelCZ27 = new JLabelCZ();
        txtRutaFisicaImagenes = new JTextFieldCZ();
        btnExplorar1 = new JButtonCZ();
        jPanel26 = new JPanel();
        jLabelCZ28 = new JLabelCZ();
        txtRutaFisicaPDF = new JTextFieldCZ();
        btnExplorar2 = new JButtonCZ();
        jLabelCZ32 = new JLabelCZ();
        txtRutaFisicaPDFBackup = new JTextFieldCZ();
        btnExplorar6 = new JButtonCZ();
        jPanel27 = new JPanel();
        jLabelCZ29 = new JLabelCZ();
        txtInformeXML = new JTextFieldCZ();
        btnExplorar3 = new JButtonCZ();
        jLabelCZ30 = new JLabelCZ();
        txtRutaFisicaImagenesInforme = new JTextFieldCZ();
        btnExplorar4 = new JButtonCZ();
        jPanel28 = new JPanel();
        jLabelCZ31 = new JLabelCZ();
        txtInformesRutaBase = new JTextFieldCZ();
        btnExplorar5 = new JButtonCZ();
        jLabelCZ3 = new JLabelCZ();
        txtESTACION = new JTextFieldCZ();
        chkInspeccionAparte = new JCheckBoxCZ();
        jLabelCZ33 = new JLabelCZ();
        txtDIASBORRAR = new JTextFieldCZ();
        jPanel1 = new JPanel();
        optITVAlicante = new JRadioButton();
        optITVMurcia = new JRadioButton();
        optITVGUINEA = new JRadioButton();
        jLabelCZ34 = new JLabelCZ();
        txtConExtrapolacionBaresDefecto = new JTextFieldCZ();

        // With GridBagLayout on the panel itself, each child whose constraints use REMAINDER ends
        // its row, which stacks the groups vertically.
        setLayout(new GridBagLayout());

        jPanel25.setBorder(BorderFactory.createTitledBorder("Ruta imagenes"));
        jPanel25.setLayout(new GridBagLayout());

        jLabelCZ27.setText("ruta");
        jPanel25.add(jLabelCZ27, new GridBagConstraints());

        // HORIZONTAL fill with weightx 1.0 makes the text field take all spare width between the
        // label and the button.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        jPanel25.add(txtRutaFisicaImagenes, gridBagConstraints1);

        btnExplorar1.setText("...");
        btnExplorar1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnExplorar1ActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        // REMAINDER makes the browse button the last cell of its row, so the next label starts a
        // new row.
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        jPanel25.add(btnExplorar1, gridBagConstraints1);
        gridBagConstraints1 = new GridBagConstraints();
        // The sub-panel spans the whole row and fills it, with weightx 1.0, so it widens with the
        // dialog.
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        add(jPanel25, gridBagConstraints1);

        jPanel26.setBorder(BorderFactory.createTitledBorder("Ruta pdf"));
        jPanel26.setLayout(new GridBagLayout());

        jLabelCZ28.setText("ruta");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        jPanel26.add(jLabelCZ28, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        jPanel26.add(txtRutaFisicaPDF, gridBagConstraints1);

        btnExplorar2.setText("...");
        btnExplorar2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnExplorar2ActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        jPanel26.add(btnExplorar2, gridBagConstraints1);

        // The backup row sits in the same sub-panel as the PDF path; the previous button's
        // REMAINDER is what puts it on its own line.
        jLabelCZ32.setText("ruta backup");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        jPanel26.add(jLabelCZ32, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        jPanel26.add(txtRutaFisicaPDFBackup, gridBagConstraints1);

        btnExplorar6.setText("...");
        btnExplorar6.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnExplorar6ActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        jPanel26.add(btnExplorar6, gridBagConstraints1);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        add(jPanel26, gridBagConstraints1);

        jPanel27.setBorder(BorderFactory.createTitledBorder("Localización informe"));
        jPanel27.setLayout(new GridBagLayout());

        jLabelCZ29.setText("Fichero");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        jPanel27.add(jLabelCZ29, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        jPanel27.add(txtInformeXML, gridBagConstraints1);

        btnExplorar3.setText("...");
        btnExplorar3.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnExplorar3ActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        jPanel27.add(btnExplorar3, gridBagConstraints1);

        // Second row of the report group, for the report images directory.
        jLabelCZ30.setText("Direc. Imagenes informe");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        jPanel27.add(jLabelCZ30, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        jPanel27.add(txtRutaFisicaImagenesInforme, gridBagConstraints1);

        btnExplorar4.setText("...");
        btnExplorar4.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnExplorar4ActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        jPanel27.add(btnExplorar4, gridBagConstraints1);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        add(jPanel27, gridBagConstraints1);

        jPanel28.setBorder(BorderFactory.createTitledBorder("Ruta informes general"));
        jPanel28.setLayout(new GridBagLayout());

        jLabelCZ31.setText("ruta");
        jPanel28.add(jLabelCZ31, new GridBagConstraints());

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        jPanel28.add(txtInformesRutaBase, gridBagConstraints1);

        btnExplorar5.setText("...");
        btnExplorar5.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnExplorar5ActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        jPanel28.add(btnExplorar5, gridBagConstraints1);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        add(jPanel28, gridBagConstraints1);

        jLabelCZ3.setText("Código estación");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        // A small top and left inset separates the station row from the sub-panel above.
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(jLabelCZ3, gridBagConstraints1);

        // Minimum and preferred sizes keep the station field at least 100 pixels wide even when
        // the row is tight.
        txtESTACION.setMinimumSize(new Dimension(100, 19));
        txtESTACION.setPreferredSize(new Dimension(120, 19));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(txtESTACION, gridBagConstraints1);

        // Spans a full row on its own because of REMAINDER.
        chkInspeccionAparte.setText("Número inspección aparte de la clave NInspec?");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        add(chkInspeccionAparte, gridBagConstraints1);

        jLabelCZ33.setText("Días en los que se puede borrar una inspección");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        add(jLabelCZ33, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        add(txtDIASBORRAR, gridBagConstraints1);

        jPanel1.setBorder(BorderFactory.createTitledBorder("Normativa"));
        // GridLayout with one row and zero columns puts the three radio buttons side by side in
        // equal-width cells.
        jPanel1.setLayout(new GridLayout(1, 0));

        // Adding the buttons to one group is what makes the choice exclusive, both for the user
        // and for mostrarDatos.
        buttonGroup1.add(optITVAlicante);
        optITVAlicante.setText("Alicante");
        jPanel1.add(optITVAlicante);

        buttonGroup1.add(optITVMurcia);
        optITVMurcia.setText("Murcia");
        jPanel1.add(optITVMurcia);

        buttonGroup1.add(optITVGUINEA);
        optITVGUINEA.setText("Guinea");
        jPanel1.add(optITVGUINEA);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        add(jPanel1, gridBagConstraints1);

        jLabelCZ34.setText("Bares defecto con extrapolacion");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        add(jLabelCZ34, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        add(txtConExtrapolacionBaresDefecto, gridBagConstraints1);
    }// </editor-fold>//GEN-END:initComponents

    private void btnExplorar1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnExplorar1ActionPerformed
        // Lets the user pick a directory for the image path. On approval the absolute path
        // replaces the field text; on cancel the field is left as it was.
        File loFile = null;
        try {
            JFileChooser loFileM = new JFileChooser();
            // Only directories can be chosen, so the field always receives a folder path from this
            // dialog.
            loFileM.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            // Any result other than APPROVE_OPTION, such as cancel or an error, leaves the field
            // untouched.
            if (loFileM.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                loFile = loFileM.getSelectedFile();
                txtRutaFisicaImagenes.setText(loFile.getAbsolutePath());
            }
        } catch (Exception e) {
            // Failures are logged with the class name and also shown to the user in an error box;
            // the field is not changed.
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }
    }//GEN-LAST:event_btnExplorar1ActionPerformed

    private void btnExplorar2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnExplorar2ActionPerformed
        // Same flow as the image browse handler, filling the PDF path field.
        File loFile = null;
        try {
            JFileChooser loFileM = new JFileChooser();
            loFileM.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if (loFileM.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                loFile = loFileM.getSelectedFile();
                txtRutaFisicaPDF.setText(loFile.getAbsolutePath());
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }
    }//GEN-LAST:event_btnExplorar2ActionPerformed

    private void btnExplorar3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnExplorar3ActionPerformed
        // Unlike the other browse handlers, this one selects a file, not a folder, using the
        // chooser's default mode.
        File loFile = null;
        try {
            JFileChooser loFileM = new JFileChooser();
            // Preselects the current field text so the dialog opens at the configured report file;
            // an empty field gives an empty File.
            loFileM.setSelectedFile(new File(txtInformeXML.getText()));
            if (loFileM.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                loFile = loFileM.getSelectedFile();
                txtInformeXML.setText(loFile.getAbsolutePath());
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }
    }//GEN-LAST:event_btnExplorar3ActionPerformed

    private void btnExplorar4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnExplorar4ActionPerformed
        // Same directory-picking flow, filling the report images directory field.
        File loFile = null;
        try {
            JFileChooser loFileM = new JFileChooser();
            loFileM.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if (loFileM.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                loFile = loFileM.getSelectedFile();
                txtRutaFisicaImagenesInforme.setText(loFile.getAbsolutePath());
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }
    }//GEN-LAST:event_btnExplorar4ActionPerformed

    private void btnExplorar5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnExplorar5ActionPerformed
        // Same directory-picking flow, filling the general reports path field.
        File loFile = null;
        try {
            JFileChooser loFileM = new JFileChooser();
            loFileM.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if (loFileM.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                loFile = loFileM.getSelectedFile();
                txtInformesRutaBase.setText(loFile.getAbsolutePath());
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }
    }//GEN-LAST:event_btnExplorar5ActionPerformed

    private void btnExplorar6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnExplorar6ActionPerformed
        // Same directory-picking flow, filling the PDF backup path field.
        File loFile = null;
        try {
            JFileChooser loFileM = new JFileChooser();
            loFileM.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if (loFileM.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                loFile = loFileM.getSelectedFile();
                txtRutaFisicaPDFBackup.setText(loFile.getAbsolutePath());
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }
    }//GEN-LAST:event_btnExplorar6ActionPerformed
}

/*
 * Swing edit panel for one JEtiqueta label that shows its dates, result, plate, inspection number
 * and inspector code, and writes them back when the form is accepted. rellenarPantalla loads the
 * three fixed results and the inspector search panel, mostrarDatos copies the label into the
 * controls, and establecerDatos copies the controls back into the same object. setDatos has to run
 * first, because getTabla, mostrarDatos and establecerDatos all read moEtiq without checking it.
 * aceptar passes the label to the parent callback with the command "EtiquetaFirmada".
 */
package solnoTra.plugInEtiq;

import ListDatos.JFilaDatosDefecto;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEUSUARIOS;

import utiles.JDateEdu;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;

public class JPanelEtiqueta extends JPanelGENERALBASE {
    /**
     * Label being edited, shared by reference with the caller, so establecerDatos changes the
     * caller's object directly.
     */
    private JEtiqueta moEtiq;
    /**
     * Callback run on accept; it may be null, and then accepting does nothing more.
     */
    private IEjecutarExtend moPadreE;
    
    public JPanelEtiqueta() {
        initComponents();
    }
    
    public void setDatos(JEtiqueta poEtiq, IEjecutarExtend poPadre){
        moEtiq=poEtiq;
        moPadreE=poPadre;
    }
    
    @Override
    public JSTabla getTabla() {
        // Table of the label's inspection record, given to the base edit panel.
        return moEtiq.moInsp;
    }

    @Override
    public void habilitarSegunEdicion() throws Exception {
    }

    @Override
    public void rellenarPantalla() throws Exception {
        // Clears the placeholder items set in initComponents before adding the real options.
        cmbResultado.borrarTodo();
        // Each option's key is the word plus the row separator, the same form mostrarDatos builds
        // when it selects a value.
        cmbResultado.addLinea("FAVORABLE", "FAVORABLE"+JFilaDatosDefecto.mcsSeparacion1);
        cmbResultado.addLinea("DESFAVORABLE", "DESFAVORABLE"+JFilaDatosDefecto.mcsSeparacion1);
        cmbResultado.addLinea("NEGATIVA", "NEGATIVA"+JFilaDatosDefecto.mcsSeparacion1);
        // The inspector picker searches the users table with the current server's parameters.
        jPanelMecanico.setDatos(JTEEUSUARIOS.getParamPanelBusq(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales()));
        // The picker is shown only when the configuration asks for an inspector code on labels.
        jPanelMecanico.setVisible(JDatosGeneralesP.getDatosGenerales().isEtiqCodInspector());
    }

    @Override
    public void ponerTipoTextos() throws Exception {
        // tipo fecha
        txtFechaInspeccion.setTipo(1);
        txtFechaValidez.setTipo(1);
    }

    @Override
    public void mostrarDatos() throws Exception {
        // Each control receives the label's string as it stands; no check or conversion is made
        // here.
        txtFechaInspeccion.setValueTabla(moEtiq.msFechaInspeccion);
        txtMatricula.setValueTabla(moEtiq.msMatricula);
        txtInspeccionNum.setValueTabla(moEtiq.msInspeccionNum);
        // msFechaValidez holds either a validity date or a result word. If it holds "NEGATIVA",
        // the date box is left empty and the combo selects "NEGATIVA" plus the separator; if it
        // holds a date, the combo is not changed.
        if (JDateEdu.isDate(moEtiq.msFechaValidez))
            txtFechaValidez.setValueTabla(moEtiq.msFechaValidez);
        else {
            txtFechaValidez.setValueTabla("");
            cmbResultado.setValueTabla(moEtiq.msFechaValidez+JFilaDatosDefecto.mcsSeparacion1);
        }
        // The separator is appended so the value takes the same key form as a selection in the
        // search panel.
        jPanelMecanico.setValueTabla(moEtiq.msCodigoInspector+JFilaDatosDefecto.mcsSeparacion1);
    }

    @Override
    public void establecerDatos() throws Exception {
        moEtiq.msFechaInspeccion=txtFechaInspeccion.getText();
        // The typed date is stored first and then overwritten for an unfavourable result. With
        // FAVORABLE the date is kept, and with DESFAVORABLE or NEGATIVA the code takes its place
        // and the result text is emptied, as JAccionesINSPECEtiq.getEtiqueta builds it.
        moEtiq.msFechaValidez=txtFechaValidez.getText();
        // Reads the first field of the selected combo row, which is the bare result word without
        // the separator.
        String lsResultado=cmbResultado.getFilaActual().msCampo(0);
        if (lsResultado.equalsIgnoreCase("DESFAVORABLE") || lsResultado.equalsIgnoreCase("NEGATIVA")){
            moEtiq.msFechaValidez=lsResultado;
            moEtiq.msResultado="";
        }else if (lsResultado.equalsIgnoreCase("FAVORABLE") && !moEtiq.msResultado.startsWith("FAVORABLE"))
            moEtiq.msResultado=lsResultado;
        moEtiq.msMatricula=txtMatricula.getText();
        moEtiq.msInspeccionNum=txtInspeccionNum.getText();
        // The picker's text becomes the inspector code, whether or not the picker is visible.
        moEtiq.msCodigoInspector=jPanelMecanico.getText();
    }

    @Override
    public void aceptar() throws Exception {
        // Any Throwable from the callback, including Errors, is wrapped in an Exception so it fits
        // the declared throws clause.
        try {
            if (moPadreE!=null) 
                moPadreE.actionPerformed(new ActionEventCZ(moEtiq, 0, "EtiquetaFirmada"), null);            
        }catch(Throwable e){
            throw new Exception(e);
        }
    }

    @Override
    public Rectangulo getTanano() {
        // Preferred form size in pixels: 600 wide by 190 high.
        return new Rectangulo(600, 190);
    }

    @Override
    public String getTitulo() {
        return "Imprimir etiquéta";
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // GridBag layout in four rows. Row 1 holds the inspection date and validity date; row 2
        // holds the result combo at column 3, under the validity date; row 3 holds the plate and
        // inspection number; row 4 holds the inspector picker. A REMAINDER width ends each row.
        java.awt.GridBagConstraints gridBagConstraints;

        jLabelCZ1 = new utilesGUIx.JLabelCZ();
        txtFechaInspeccion = new utilesGUIx.JTextFieldCZ();
        jLabelCZ2 = new utilesGUIx.JLabelCZ();
        txtFechaValidez = new utilesGUIx.JTextFieldCZ();
        cmbResultado = new utilesGUIx.JComboBoxCZ();
        jLabelCZ3 = new utilesGUIx.JLabelCZ();
        txtMatricula = new utilesGUIx.JTextFieldCZ();
        jLabelCZ4 = new utilesGUIx.JLabelCZ();
        txtInspeccionNum = new utilesGUIx.JTextFieldCZ();
        jPanelMecanico = new utilesGUIx.panelesGenericos.JPanelBusqueda();

        setLayout(new java.awt.GridBagLayout());

        jLabelCZ1.setText("Fecha inspección:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(jLabelCZ1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(txtFechaInspeccion, gridBagConstraints);

        jLabelCZ2.setText("Fecha validez:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(jLabelCZ2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(txtFechaValidez, gridBagConstraints);

        // Placeholder items only; rellenarPantalla replaces them.
        cmbResultado.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cmbResultado, gridBagConstraints);

        jLabelCZ3.setText("Matrícula:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(jLabelCZ3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(txtMatricula, gridBagConstraints);

        jLabelCZ4.setText("Inspección nº:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(jLabelCZ4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(txtInspeccionNum, gridBagConstraints);

        jPanelMecanico.setLabel("Mecánico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(jPanelMecanico, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private utilesGUIx.JComboBoxCZ cmbResultado;
    private utilesGUIx.JLabelCZ jLabelCZ1;
    private utilesGUIx.JLabelCZ jLabelCZ2;
    private utilesGUIx.JLabelCZ jLabelCZ3;
    private utilesGUIx.JLabelCZ jLabelCZ4;
    private utilesGUIx.panelesGenericos.JPanelBusqueda jPanelMecanico;
    private utilesGUIx.JTextFieldCZ txtFechaInspeccion;
    private utilesGUIx.JTextFieldCZ txtFechaValidez;
    private utilesGUIx.JTextFieldCZ txtInspeccionNum;
    private utilesGUIx.JTextFieldCZ txtMatricula;
    // End of variables declaration//GEN-END:variables
    
}

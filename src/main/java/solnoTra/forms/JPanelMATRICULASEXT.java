/*
 * Edits one record of the table through a form panel built on JPanelGENERALBASE. setDatos stores
 * the record and hands the parent controller to the base class. rellenarPantalla binds the labels,
 * text fields and checkbox to the record's columns, and both habilitarSegunEdicion and getTitulo
 * change their result depending on whether the table is in mode 2. establecerDatos validates the
 * columns, and aceptar saves the record, then either notifies the parent or throws the message
 * returned by the failed save.
 */
package solnoTra.forms;

import ListDatos.IResultado;
import ListDatos.JSTabla;

import velmeZa.tablas.JTMATRICULASEXT;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEMATRICULASEXT;

import java.awt.GridBagConstraints;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import utilesGUIx.JCheckBoxCZ;
import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;

public class JPanelMATRICULASEXT extends JPanelGENERALBASE {
    /**
     * Record being edited, null until setDatos runs; every method that reads it would throw a
     * NullPointerException if called before setDatos.
     */
    private JTEEMATRICULASEXT moMATRICULASEXT;

    public JPanelMATRICULASEXT() {
        initComponents();
    }

    public void setDatos(JTEEMATRICULASEXT poMATRICULASEXT, IPanelControlador poPadre) throws Exception {
        // Stored before super.setDatos so that any method of this panel reached during that call
        // already finds the record set.
        moMATRICULASEXT = poMATRICULASEXT;
        super.setDatos(poPadre);
    }

    public String getTitulo() {
        String lsResult;
        // modo 2 = registro nuevo
        if (((JSTabla) moMATRICULASEXT).moList.getModoTabla() == 2) {
            // A new record gets the form text looked up by msCTabla followed by the fixed suffix "
            // [Nuevo]".
            lsResult = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto(JTMATRICULASEXT.msCTabla) + " [Nuevo]";
        } else {
            // Otherwise the current CODIGOMATRICULA string is appended directly with no separator,
            // so a form text X and a code 15 give the title X15.
            lsResult = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto(JTMATRICULASEXT.msCTabla) + ((JTMATRICULASEXT)moMATRICULASEXT).getCODIGOMATRICULA().getString();
        }

        return lsResult;
    }

    public JSTabla getTabla() {
        return moMATRICULASEXT;
    }

    public void rellenarPantalla() throws Exception {
        // Each label and its text field are bound to the same column object, so both the caption
        // and the edited value come from that column; the checkbox is bound to ESBAJASN.
        lblCODIGOMATRICULA.setField(((JTMATRICULASEXT) moMATRICULASEXT).getCODIGOMATRICULA());
        txtCODIGOMATRICULA.setField(((JTMATRICULASEXT) moMATRICULASEXT).getCODIGOMATRICULA());
        lblMATRICULA.setField(((JTMATRICULASEXT) moMATRICULASEXT).getMATRICULA());
        txtMATRICULA.setField(((JTMATRICULASEXT) moMATRICULASEXT).getMATRICULA());
        lblBASTIDOR.setField(((JTMATRICULASEXT) moMATRICULASEXT).getBASTIDOR());
        txtBASTIDOR.setField(((JTMATRICULASEXT) moMATRICULASEXT).getBASTIDOR());
        jCheckESBAJASN.setField(((JTMATRICULASEXT) moMATRICULASEXT).getESBAJASN());
    }

    public void habilitarSegunEdicion() throws Exception {
        // The code field is editable only in mode 2; in every other mode it is disabled, so an
        // existing record's CODIGOMATRICULA is shown but cannot be typed over here.
        if (((JSTabla) moMATRICULASEXT).moList.getModoTabla() == 2) {
            txtCODIGOMATRICULA.setEnabled(true);
        } else {
            txtCODIGOMATRICULA.setEnabled(false);
        }

    }

    public void ponerTipoTextos() throws Exception {
    }

    public void mostrarDatos() throws Exception {
    }

    public void establecerDatos() throws Exception {
        ((JSTabla) moMATRICULASEXT).validarCampos();

    }

    public void aceptar() throws Exception {
        // The mode is read before guardar, so actualizarPadre receives the mode the table was in
        // when accept was pressed, whatever guardar does to it.
        int lModo = getModoTabla();
        IResultado loResult = moMATRICULASEXT.guardar();
        // On success the parent is updated with that mode; on failure nothing is sent to the
        // parent and the save result's message becomes the exception text.
        if (loResult.getBien()) {
            actualizarPadre(lModo);
        } else {
            throw new Exception(loResult.getMensaje());
        }
    }

    /**
     * Se asigna el tanano de la pantalla
     * @return Tanano de la pantalla
     */
    public Rectangulo getTanano() {
        return new Rectangulo(0, 0, 740, 400);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        lblCODIGOMATRICULA = new JLabelCZ();
        txtCODIGOMATRICULA = new JTextFieldCZ();
        lblMATRICULA = new JLabelCZ();
        txtMATRICULA = new JTextFieldCZ();
        lblBASTIDOR = new JLabelCZ();
        txtBASTIDOR = new JTextFieldCZ();
        jCheckESBAJASN = new JCheckBoxCZ();
        jPanelEspaciador = new JPanel();
        // Rows are built by order of add calls: every text field uses gridwidth REMAINDER, which
        // ends its row, so each label and field pair occupies one line.
        setLayout(new java.awt.GridBagLayout());
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        lblCODIGOMATRICULA.setText("CODIGOMATRICULA");
        add(lblCODIGOMATRICULA, new java.awt.GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(txtCODIGOMATRICULA, gridBagConstraints);
        lblMATRICULA.setText("MATRICULA");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(lblMATRICULA, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(txtMATRICULA, gridBagConstraints);
        lblBASTIDOR.setText("BASTIDOR");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(lblBASTIDOR, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(txtBASTIDOR, gridBagConstraints);

        jCheckESBAJASN.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckESBAJASN.setText("ESBAJASN");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        // The checkbox also ends its row, so it sits alone beneath the three text rows.
        add(jCheckESBAJASN, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The spacer is the only component with non-zero weighty, so it takes all spare vertical
        // space and keeps the rows above packed at the top.
        add(jPanelEspaciador, gridBagConstraints);

    }

    // Variables declaration - do not modify
    private JPanel jPanelEspaciador;
    private JLabelCZ lblCODIGOMATRICULA;
    private JTextFieldCZ txtCODIGOMATRICULA;

    private JLabelCZ lblMATRICULA;
    private JTextFieldCZ txtMATRICULA;

    private JLabelCZ lblBASTIDOR;
    private JTextFieldCZ txtBASTIDOR;

    private JCheckBoxCZ jCheckESBAJASN;


}

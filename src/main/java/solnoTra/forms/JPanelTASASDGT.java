/*
 * Shows and edits one record of the table wrapped by a JTEETASASDGT in a Swing form built on
 * JPanelGENERALBASE. The caller passes the table to setDatos, which stores it and then hands the
 * controller to the base panel. rellenarPantalla binds each of the nine columns to a label and a
 * text field. habilitarSegunEdicion locks the code field outside mode 2, and aceptar saves the
 * record and refreshes the parent. Every hook reads the shared moTASASDGT field, so setDatos must
 * run before any of them.
 */
package solnoTra.forms;

import ListDatos.IResultado;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEETASASDGT;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;

/**
 * Fills in the edit-form hooks of JPanelGENERALBASE for a JTEETASASDGT record; getTitulo,
 * getTabla, rellenarPantalla, habilitarSegunEdicion, establecerDatos and aceptar all dereference
 * moTASASDGT.
 */
public class JPanelTASASDGT extends JPanelGENERALBASE {

    /* DATOS PROPIOS DEL MANEJADOR DE UNA ENTIDAD. */
    /* Datos del Controlador. */
    /* Tabla o Entidad a controlar por el JPanel. */
    private JTEETASASDGT moTASASDGT;
    /* Components */
    private JPanel jPanelEspaciador;
    /**
     * Each column gets a label and a text field, and rellenarPantalla binds both to the same table
     * field, so the pairs below must stay in step with the getters used there.
     */
    private JLabelCZ lblCODIGOTASA;
    private JTextFieldCZ txtCODIGOTASA;
    private JLabelCZ lblTASA;
    private JTextFieldCZ txtTASA;
    private JLabelCZ lblGRUPO;
    private JTextFieldCZ txtGRUPO;
    private JLabelCZ lblTIPO;
    private JTextFieldCZ txtTIPO;
    private JLabelCZ lblGRUPOA;
    private JTextFieldCZ txtGRUPOA;
    private JLabelCZ lblTIPOA;
    private JTextFieldCZ txtTIPOA;
    private JLabelCZ lblCUANTIA;
    private JTextFieldCZ txtCUANTIA;
    private JLabelCZ lblFECHAUSO;
    private JTextFieldCZ txtFECHAUSO;
    private JLabelCZ lblDOCUMENTOUSO;
    private JTextFieldCZ txtDOCUMENTOUSO;
    /** Creates new form JPanelTASASDGT */
    public JPanelTASASDGT() {
        // Only the components are built here; moTASASDGT stays null until setDatos, so calling
        // getTitulo or rellenarPantalla first would throw a NullPointerException.
        initComponents();
    }
    /** Establecemos la tabla para el Manejador del Panel. */
    public void setDatos(JTEETASASDGT poTASASDGT, IPanelControlador poPadre) throws Exception {
        // The table is stored before delegating, so any of this panel's methods that run during
        // the base setDatos already find moTASASDGT set.
        moTASASDGT = poTASASDGT;
        /* Cargamos en el padre */
        this.setDatos(poPadre);
    }

    public String getTitulo() {
        String lsResult;
        // Mode 2 is the new-record mode, the same value habilitarSegunEdicion tests, so the title
        // gets a fixed " [Nuevo]" marker in place of a code.
        if (moTASASDGT.moList.getModoTabla() == 2) {
            lsResult = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("TASASDGT") + " [Nuevo]";
        } else {
            // The code string is appended directly to the form text; for example, text "Tasas" and
            // code "T01" give "TasasT01".
            lsResult = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("TASASDGT") + moTASASDGT.getCODIGOTASA().getString();
        }
        return lsResult;
    }

    /** Indicamos la Entidad con la que trabaja el Panel. */
    /* Devolvemos la tabla. */
    public JSTabla getTabla() {
        //Retornamos la tabla
        return this.moTASASDGT;
    }
    /** Rellenamos los campos */
    public void rellenarPantalla() throws Exception {
        // Each getter's field object goes to both the label and the text field, so both components
        // work from the same column of the current record.
        lblCODIGOTASA.setField(moTASASDGT.getCODIGOTASA());
        txtCODIGOTASA.setField(moTASASDGT.getCODIGOTASA());
        lblTASA.setField(moTASASDGT.getTASA());
        txtTASA.setField(moTASASDGT.getTASA());
        lblGRUPO.setField(moTASASDGT.getGRUPO());
        txtGRUPO.setField(moTASASDGT.getGRUPO());
        lblTIPO.setField(moTASASDGT.getTIPO());
        txtTIPO.setField(moTASASDGT.getTIPO());
        lblGRUPOA.setField(moTASASDGT.getGRUPOA());
        txtGRUPOA.setField(moTASASDGT.getGRUPOA());
        lblTIPOA.setField(moTASASDGT.getTIPOA());
        txtTIPOA.setField(moTASASDGT.getTIPOA());
        lblCUANTIA.setField(moTASASDGT.getCUANTIA());
        txtCUANTIA.setField(moTASASDGT.getCUANTIA());
        lblFECHAUSO.setField(moTASASDGT.getFECHAUSO());
        txtFECHAUSO.setField(moTASASDGT.getFECHAUSO());
        lblDOCUMENTOUSO.setField(moTASASDGT.getDOCUMENTOUSO());
        txtDOCUMENTOUSO.setField(moTASASDGT.getDOCUMENTOUSO());
    }
    /** Indica qué campos se habilitan en el modo edición. */
    public void habilitarSegunEdicion() throws Exception {
        /* El código de la tasa solo se puede editar en un registro nuevo. */
        if (moTASASDGT.moList.getModoTabla() == 2) { /*NUEVO*/
            txtCODIGOTASA.setEnabled(true);
        } else { /*MODIFICAR*/
            // Every mode other than 2 lands here, not only modification, so the code field is
            // locked in any mode that is not new-record.
            txtCODIGOTASA.setEnabled(false);
        }
    }

    public void ponerTipoTextos() throws Exception {
    }

    public void mostrarDatos() throws Exception {
    }
    /** establecerDatos(): valida los campos de la tabla. */
    public void establecerDatos() throws Exception {
        // Validation is left entirely to the table, and any exception it throws propagates to the
        // caller unchanged.
        moTASASDGT.validarCampos();
    }
    /** aceptar(): realiza la acción del botón aceptar, cuando se pulse en el formulario aparecerá
     * este procedimiento y los datos serán guardados en la base de datos.
     * */
    public void aceptar() throws Exception {
        int lModo;
        IResultado loResultado;/* Resultado del guardado. */
        // The mode is read before saving so actualizarPadre gets the mode the record was edited
        // in, e.g. 2 for a new record, whatever guardar does afterwards.
        lModo = this.getModoTabla();
        loResultado = moTASASDGT.guardar();
        // The parent is refreshed only on a good save; on failure it is left as it was.
        if (loResultado.getBien() == true) { /* No hay error al guardar. */
            /* Actualizamos el Padre. */
            actualizarPadre(lModo);
        } else { /* Error al guardar. */
            // The save's own message becomes the exception text, so the caller sees why guardar
            // failed.
            throw new Exception(loResultado.getMensaje());
        }
    }

    /** getTanano(): Devuelve el tamaño del panel solicitado. */
    public Rectangulo getTanano() {
        // A fixed 740 by 423 rectangle at the origin, the same whatever the record or mode.
        return new Rectangulo(0, 0, 740, 423);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        lblCODIGOTASA = new JLabelCZ();
        txtCODIGOTASA = new JTextFieldCZ();
        lblTASA = new JLabelCZ();
        txtTASA = new JTextFieldCZ();
        lblGRUPO = new JLabelCZ();
        txtGRUPO = new JTextFieldCZ();
        lblTIPO = new JLabelCZ();
        txtTIPO = new JTextFieldCZ();
        lblGRUPOA = new JLabelCZ();
        txtGRUPOA = new JTextFieldCZ();
        lblTIPOA = new JLabelCZ();
        txtTIPOA = new JTextFieldCZ();
        lblCUANTIA = new JLabelCZ();
        txtCUANTIA = new JTextFieldCZ();
        lblFECHAUSO = new JLabelCZ();
        txtFECHAUSO = new JTextFieldCZ();
        lblDOCUMENTOUSO = new JLabelCZ();
        txtDOCUMENTOUSO = new JTextFieldCZ();
        jPanelEspaciador = new JPanel();

        // GridBagLayout with relative placement: each component goes into the next cell of the
        // current row until one marked REMAINDER ends that row.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
            lblCODIGOTASA.setText("CODIGOTASA");
            // The label takes fresh default constraints, so it sits alone in one cell with no
            // fill, zero weight and zero insets, centred within its cell.
            add(lblCODIGOTASA, new GridBagConstraints());
            gridBagConstraints1 = new GridBagConstraints();
            // REMAINDER makes the text field the last cell in its row, so the next label starts a
            // new row; dropping it would run every row together on one line.
            gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            // The text fields are the only row components with horizontal weight, so all spare
            // width goes to the field column and the labels keep their preferred width.
            gridBagConstraints1.weightx = 0.1;
            gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
            add(txtCODIGOTASA, gridBagConstraints1);
            gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
                // The remaining eight rows repeat the same pattern: label with default
                // constraints, then a text field that fills and ends the row.
                lblTASA.setText("TASA");
                add(lblTASA, new GridBagConstraints());
                gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
                gridBagConstraints1.fill = GridBagConstraints.BOTH;
                gridBagConstraints1.weightx = 0.1;
                gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
                add(txtTASA, gridBagConstraints1);
                gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
                    lblGRUPO.setText("GRUPO");
                    add(lblGRUPO, new GridBagConstraints());
                    gridBagConstraints1 = new GridBagConstraints();
                    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
                    gridBagConstraints1.fill = GridBagConstraints.BOTH;
                    gridBagConstraints1.weightx = 0.1;
                    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
                    add(txtGRUPO, gridBagConstraints1);
                    gridBagConstraints1 = new GridBagConstraints();
                    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
                    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
                        lblTIPO.setText("TIPO");
                        add(lblTIPO, new GridBagConstraints());
                        gridBagConstraints1 = new GridBagConstraints();
                        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
                        gridBagConstraints1.fill = GridBagConstraints.BOTH;
                        gridBagConstraints1.weightx = 0.1;
                        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
                        add(txtTIPO, gridBagConstraints1);
                        gridBagConstraints1 = new GridBagConstraints();
                        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
                        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
                            lblGRUPOA.setText("GRUPOA");
                            add(lblGRUPOA, new GridBagConstraints());
                            gridBagConstraints1 = new GridBagConstraints();
                            gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
                            gridBagConstraints1.fill = GridBagConstraints.BOTH;
                            gridBagConstraints1.weightx = 0.1;
                            gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
                            add(txtGRUPOA, gridBagConstraints1);
                            gridBagConstraints1 = new GridBagConstraints();
                            gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
                            gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
                                lblTIPOA.setText("TIPOA");
                                add(lblTIPOA, new GridBagConstraints());
                                gridBagConstraints1 = new GridBagConstraints();
                                gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
                                gridBagConstraints1.fill = GridBagConstraints.BOTH;
                                gridBagConstraints1.weightx = 0.1;
                                gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
                                add(txtTIPOA, gridBagConstraints1);
                                gridBagConstraints1 = new GridBagConstraints();
                                gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
                                gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
                                    lblCUANTIA.setText("CUANTIA");
                                    add(lblCUANTIA, new GridBagConstraints());
                                    gridBagConstraints1 = new GridBagConstraints();
                                    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
                                    gridBagConstraints1.fill = GridBagConstraints.BOTH;
                                    gridBagConstraints1.weightx = 0.1;
                                    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
                                    add(txtCUANTIA, gridBagConstraints1);
                                    gridBagConstraints1 = new GridBagConstraints();
                                    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
                                    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
                                        lblFECHAUSO.setText("FECHAUSO");
                                        add(lblFECHAUSO, new GridBagConstraints());
                                        gridBagConstraints1 = new GridBagConstraints();
                                        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
                                        gridBagConstraints1.fill = GridBagConstraints.BOTH;
                                        gridBagConstraints1.weightx = 0.1;
                                        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
                                        add(txtFECHAUSO, gridBagConstraints1);
                                        gridBagConstraints1 = new GridBagConstraints();
                                        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
                                        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
                                            // The last label-and-field row; the spacer panel is
                                            // added after it.
                                            lblDOCUMENTOUSO.setText("DOCUMENTOUSO");
                                            add(lblDOCUMENTOUSO, new GridBagConstraints());
                                            gridBagConstraints1 = new GridBagConstraints();
                                            gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
                                            gridBagConstraints1.fill = GridBagConstraints.BOTH;
                                            gridBagConstraints1.weightx = 0.1;
                                            gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
                                            add(txtDOCUMENTOUSO, gridBagConstraints1);
                                            // The spacer also takes a whole row of its own, so it
                                            // spans the full width under the last field.
                                            gridBagConstraints1 = new GridBagConstraints();
                                            gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
                                            gridBagConstraints1.fill = GridBagConstraints.BOTH;
                                            gridBagConstraints1.weightx = 0.1;
                                            // It is the only component with vertical weight, so it
                                            // absorbs all extra height, keeping the rows packed at
                                            // the top when the panel is taller than they need.
                                            gridBagConstraints1.weighty = 0.1;
                                            add(jPanelEspaciador, gridBagConstraints1);

    }//GEN-END:initComponents
}

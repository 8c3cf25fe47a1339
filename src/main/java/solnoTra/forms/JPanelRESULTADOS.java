/*
 * Edit form for one row of a results table with two fields, a code and a name. setDatos supplies
 * the table, parent controller and query. rellenarPantalla, ponerTipoTextos and mostrarDatos copy
 * column captions, types and values into the labels and text fields. establecerDatos copies the
 * edited text back and validates it, and aceptar writes the row and notifies the parent. List mode
 * 2 marks an insert: it adds "[Nuevo]" to the title and unlocks the code field.
 */
package solnoTra.forms;

import ListDatos.IResultado;
import ListDatos.JSTabla;

import velmeZa.tablas.JTRESULTADOS;

import solnoTra.tablasExtend.JTEERESULTADOS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;

import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;

public class JPanelRESULTADOS extends JPanelGENERALBASE {
    /**
     * The record being edited. It is null until setDatos runs, so every method that reads it needs
     * setDatos to have run first.
     */
    private JTEERESULTADOS moRESULTADOS;
    private JLabel lblCODIGORESULTADO;
    private JTextFieldCZ txtCODIGORESULTADO;
    private JLabel lblNOMBRE;
    private JTextFieldCZ txtNOMBRE;


    public JPanelRESULTADOS() {
        initComponents();
    }

    public void setDatos(JTEERESULTADOS poRESULTADOS, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        moRESULTADOS = poRESULTADOS;
        moPadre = poPadre;
        moConsulta = poConsulta;

        this.clonar(poConsulta.getList());
    }

    public String getTitulo() {
        // mode 2 = new record being inserted
        if (this.moRESULTADOS.moList.getModoTabla() == 2) {
            return "RESULTADOS [Nuevo]";
        } else {
            // For a stored code of R01 the title reads "RESULTADOS R01".
            return "RESULTADOS " + ((JTRESULTADOS)this.moRESULTADOS).getCODIGORESULTADO().getString();
        }

    }

    public JSTabla getTabla() {
        return moRESULTADOS;
    }

    public void rellenarPantalla() throws Exception {
        lblCODIGORESULTADO.setText(((JTRESULTADOS)this.moRESULTADOS).getCODIGORESULTADO().getCaption());
        lblNOMBRE.setText(((JTRESULTADOS)this.moRESULTADOS).getNOMBRE().getCaption());
    }

    public void habilitarSegunEdicion() throws Exception {
        // the key can only be edited while inserting a new record
        if(this.moRESULTADOS.moList.getModoTabla() != 2) {
            txtCODIGORESULTADO.setEnabled(false);
        } else {
            txtCODIGORESULTADO.setEnabled(true);
        }
    }

    public void ponerTipoTextos() throws Exception {
        txtCODIGORESULTADO.setTipoBD(((JTRESULTADOS)this.moRESULTADOS).getCODIGORESULTADO().getTipo());
        txtNOMBRE.setTipoBD(((JTRESULTADOS)this.moRESULTADOS).getNOMBRE().getTipo());
    }

    public void mostrarDatos() throws Exception {
        this.txtCODIGORESULTADO.setValueTabla(((JTRESULTADOS)this.moRESULTADOS).getCODIGORESULTADO().getString());
        this.txtNOMBRE.setValueTabla(((JTRESULTADOS)this.moRESULTADOS).getNOMBRE().getString());
    }

    /**
     * validarCampos runs only after both text values are stored, so it checks the edited values
     * rather than the ones loaded earlier.
     */
    public void establecerDatos() throws Exception {
        ((JTRESULTADOS)this.moRESULTADOS).getCODIGORESULTADO().setValue(txtCODIGORESULTADO.getText());
        ((JTRESULTADOS)this.moRESULTADOS).getNOMBRE().setValue(txtNOMBRE.getText());
        ((JTRESULTADOS)this.moRESULTADOS).validarCampos();
    }

    public void aceptar() throws Exception {
        IResultado loResult;

        int lModo;
        // The mode is read before update(true), so actualizarPadre receives the mode the row was
        // edited in, whatever mode the list is left in afterwards.
        lModo = this.moRESULTADOS.moList.getModoTabla();

        loResult = this.moRESULTADOS.moList.update(true);
        // A failed update becomes an exception with the list's message, so the parent is not
        // refreshed.
        if (!loResult.getBien()) {
            throw new Exception(loResult.getMensaje());
        }

        actualizarPadre(lModo);

    }

    public Rectangulo getTanano() {
        // The form has a fixed 740 by 550 size at the origin.
        return new Rectangulo(0, 0, 740, 550);
    }

    private void initComponents() {
        lblCODIGORESULTADO = new JLabel();
        txtCODIGORESULTADO = new JTextFieldCZ();
        lblNOMBRE = new JLabel();
        txtNOMBRE = new JTextFieldCZ();

        setLayout(new GridBagLayout());

        // Each label takes one cell, and its field ends the row with REMAINDER, so every label and
        // field pair forms one row. Only the fields have weightx, so extra width goes to them and
        // not to the labels.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        // This caption is a placeholder until rellenarPantalla replaces it with the column
        // caption.
        lblCODIGORESULTADO.setText("CODIGORESULTADO");
            add(lblCODIGORESULTADO, gridBagConstraints1);

            gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints1.weightx = 0.1;
            gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
            add(txtCODIGORESULTADO, gridBagConstraints1);

            gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
            lblNOMBRE.setText("NOMBRE");
            add(lblNOMBRE, gridBagConstraints1);

            gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints1.weightx = 0.1;
            gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
            add(txtNOMBRE, gridBagConstraints1);

        }


}

/*
 * Shows a list through a JPanelGenerico2 grid in the centre, with a filter bar on top holding six
 * text fields (código, matrícula, DNI/CIF, titular, bastidor, teléfono) and a refresh button.
 * setDatos keeps the JT2MATRICULAS controller and attaches it to the grid. Pressing refresh passes
 * the six field texts to the first query's crearSelect and attaches the controller to the grid
 * again. Any exception during refresh is logged and shown in an error box instead of propagating.
 * salir asks the application's general data object to close this form.
 */
package solnoTra.forms;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasControladoras.JT2MATRICULAS;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import utiles.JDepuracion;

import utilesGUIx.JButtonCZ;
import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.ISalir;
import utilesGUIx.formsGenericos.JPanelGenerico2;
import utilesGUIx.msgbox.JMsgBox;

/**
 * Clase JPanel que lleva el panel principal de las matriculas
 * Hereda de JPanel
 * Implementa ISalir
 */
public class JPanelMATRICULASPrincipal extends JPanel implements ISalir {
    /**
     * Null until setDatos; a refresh pressed earlier throws inside the handler and ends in its
     * catch block.
     */
    private JT2MATRICULAS moMatriculas;

    /**
     * Crea el panel principal
     */
    public JPanelMATRICULASPrincipal() {
        initComponents();
        // The field types are set after initComponents, because the text fields only exist once it
        // has run.
        txtDNICIF.setTipo(3);
        txtCODIGomatricula.setTipo(4);
    }

    /**
     * Le asigna el controlador para la tabla
     * @param poMatr Controlador para la tabla
     */
    public void setDatos(JT2MATRICULAS poMatr) throws Exception {
        moMatriculas = poMatr;
        // The panel passes itself as the second argument, the same call the refresh handler
        // repeats after rebuilding the query.
        jPanelGenerico2.setControlador(moMatriculas, this);
    }

    /**
     * Crea los componentes
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        jLabelCZ2 = new JLabelCZ();
        txtCODIGomatricula = new JTextFieldCZ();
        jLabelCZ8 = new JLabelCZ();
        txtmatricula = new JTextFieldCZ();
        jLabelCZ1 = new JLabelCZ();
        txtDNICIF = new JTextFieldCZ();
        jLabelCZ3 = new JLabelCZ();
        txtTITULAR = new JTextFieldCZ();
        jLabelCZ4 = new JLabelCZ();
        txtBASTIDOR = new JTextFieldCZ();
        jLabelCZ7 = new JLabelCZ();
        txtTelef = new JTextFieldCZ();
        btnRefrescar = new JButtonCZ();
        jPanelGenerico2 = new JPanelGenerico2();
        setLayout(new BorderLayout());
        // The filter bar is three rows in one GridBagLayout; a component with gridwidth REMAINDER
        // closes its row, and only the text fields get weightx, so they absorb the extra width.
        jPanel1.setLayout(new GridBagLayout());
        jLabelCZ2.setText("Código Matrícula");

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(jLabelCZ2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        // This field has no gridwidth, so the Matrícula label follows it on the same first row.
        jPanel1.add(txtCODIGomatricula, gridBagConstraints);

        jLabelCZ8.setText("Matrícula");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(jLabelCZ8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        // REMAINDER closes the first row after the código and matrícula pairs.
        jPanel1.add(txtmatricula, gridBagConstraints);

        jLabelCZ1.setText("DNI/CIF");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(jLabelCZ1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        // The DNI/CIF pair opens the second row, which the Titular field closes below.
        jPanel1.add(txtDNICIF, gridBagConstraints);

        jLabelCZ3.setText("Titular");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(jLabelCZ3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        // REMAINDER closes the second row, so Bastidor starts the third.
        jPanel1.add(txtTITULAR, gridBagConstraints);

        jLabelCZ4.setText("Bastidor");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(jLabelCZ4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        // The Bastidor field sets no gridwidth, so the Telef. label and field continue on the
        // third row.
        jPanel1.add(txtBASTIDOR, gridBagConstraints);

        jLabelCZ7.setText("Telef.");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(jLabelCZ7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // Telef. spans three columns, which widens it on the third row and places the refresh
        // button after it.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtTelef, gridBagConstraints);


        // getResource returns null if the image is not on the classpath, and new ImageIcon with a
        // null URL throws a NullPointerException, so building the panel would fail.
        btnRefrescar.setIcon(new ImageIcon(getClass().getResource("/images/Refresh16.gif")));
        btnRefrescar.setText("Refrescar");
        btnRefrescar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRefrescarActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        // REMAINDER makes the button the last cell of the third row.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(btnRefrescar, gridBagConstraints);
        add(jPanel1, BorderLayout.NORTH);
        add(jPanelGenerico2, BorderLayout.CENTER);
    }//GEN-END:initComponents

    /**
     * Refresca la consulta de la tabla
     * @param evt Desencadenador del evento
     */
    private void btnRefrescarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRefrescarActionPerformed
        try {
            // Arguments follow crearSelect's parameter order, not the screen order: bastidor is
            // passed last, after teléfono, even though its field is shown first; each text goes in
            // exactly as typed, including empty strings.
            moMatriculas.getConsulta0().crearSelect(txtCODIGomatricula.getText(), txtmatricula.getText(), txtDNICIF.getText(), txtTITULAR.getText(), txtTelef.getText(), txtBASTIDOR.getText());
            // The controller is attached to the grid again after its query changes.
            jPanelGenerico2.setControlador(moMatriculas, this);
        } catch (Exception ex) {
            // The error is first logged under this class's name, then its message is shown in a
            // dialog owned by this panel.
            JDepuracion.anadirTexto(this.getClass().getName(), ex);
            JMsgBox.mensajeError(this, ex.getMessage());
        }
    }//GEN-LAST:event_btnRefrescarActionPerformed

    /**
     * Informa a las datos generales de la aplicación que se ha cerrado la ventana
     */
    public void salir() {
        ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).cerrarForm(this);        
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButtonCZ btnRefrescar;
    private JLabelCZ jLabelCZ1;
    private JLabelCZ jLabelCZ2;
    private JLabelCZ jLabelCZ3;
    private JLabelCZ jLabelCZ4;
    private JLabelCZ jLabelCZ7;
    private JLabelCZ jLabelCZ8;
    private JPanel jPanel1;
    private JPanelGenerico2 jPanelGenerico2;
    private JTextFieldCZ txtBASTIDOR;
    private JTextFieldCZ txtCODIGomatricula;
    private JTextFieldCZ txtDNICIF;
    private JTextFieldCZ txtTITULAR;
    private JTextFieldCZ txtTelef;
    private JTextFieldCZ txtmatricula;

	/**
	 * Title requests arriving through ISalir are ignored.
	 */
	@Override
	public void setTitle(String psTitulo) {
	}
    // End of variables declaration//GEN-END:variables

}

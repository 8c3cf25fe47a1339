/*
 * Shows a list through a JPanelGenerico2 grid in the centre, with a filter bar on top holding
 * Matrícula and Bastidor fields and a refresh button. setDatos keeps the JT2MATRICULASEXT
 * controller and attaches it to the grid. Pressing refresh rebuilds the controller's first query
 * from the two field texts and attaches the controller to the grid again. Any exception during
 * refresh is logged and shown in an error box instead of propagating. salir asks the application's
 * general data object to close this form.
 */
package solnoTra.forms;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasControladoras.JT2MATRICULASEXT;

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
public class JPanelMATRICULASEXTPrincipal extends JPanel implements ISalir {
    /**
     * Null until setDatos; a refresh pressed earlier throws inside the handler and ends in its
     * catch block.
     */
    private JT2MATRICULASEXT moMatriculas;

    /**
     * Crea el panel principal
     */
    public JPanelMATRICULASEXTPrincipal() {
        initComponents();
    }

    /**
     * Le asigna el controlador para la tabla
     * @param poMatr Controlador para la tabla
     */
    public void setDatos(JT2MATRICULASEXT poMatr) throws Exception {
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
        jLabelCZ8 = new JLabelCZ();
        txtmatricula = new JTextFieldCZ();
        jLabelCZ4 = new JLabelCZ();
        txtBASTIDOR = new JTextFieldCZ();
        btnRefrescar = new JButtonCZ();
        jPanelGenerico2 = new JPanelGenerico2();
        setLayout(new BorderLayout());
        jPanel1.setLayout(new GridBagLayout());
        jLabelCZ8.setText("Matrícula");

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        // None of the filter labels or fields sets gridwidth, so they all sit on one row from left
        // to right.
        jPanel1.add(jLabelCZ8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        // Only the text fields carry weightx, so extra width goes to them and not to the labels.
        jPanel1.add(txtmatricula, gridBagConstraints);

        jLabelCZ4.setText("Bastidor");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(jLabelCZ4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtBASTIDOR, gridBagConstraints);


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
        // REMAINDER makes the button the last cell of the single filter row.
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
            // Arguments go in crearSelect's order, Matrícula text then Bastidor text, passed
            // exactly as typed, including empty strings.
            moMatriculas.getConsulta0().crearSelect(txtmatricula.getText(), txtBASTIDOR.getText());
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
    private JLabelCZ jLabelCZ4;
    private JLabelCZ jLabelCZ8;
    private JPanel jPanel1;
    private JPanelGenerico2 jPanelGenerico2;
    private JTextFieldCZ txtBASTIDOR;
    private JTextFieldCZ txtmatricula;

	/**
	 * Title requests arriving through ISalir are ignored.
	 */
	@Override
	public void setTitle(String psTitulo) {
	}
    // End of variables declaration//GEN-END:variables

}

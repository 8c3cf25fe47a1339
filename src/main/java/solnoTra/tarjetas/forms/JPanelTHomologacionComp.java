/*
 * Swing panel that shows and edits a homologation code, its brand and its type for an inspection
 * card. Callers hand over the card with setDatos, fill the fields from it with the public
 * mostrarHomologacion, and later read the fields back as a new JTTHOMOLOGACION record through
 * msGuardarHomologacion. A text change in the code field sets mbCambioHomo, and the next focus
 * loss then queries the server for a matching homologation. The search button does the same lookup
 * from a row the user picks in a search form. Both the lookups and the record builder use the
 * card's server, so setDatos must come first.
 */
package solnoTra.tarjetas.forms;

import ListDatos.JListDatosFiltroConj;

import velmeZa.tablas.JTTHOMOLOGACION;

import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.tarjetas.tablasExtend.JTEERTARJETAINSPECCION;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import utilesGUIx.JButtonCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.msgbox.JMsgBox;

// **********************************************************************************************
// Clase: JPanelTHomologacionComp
// **********************************************************************************************
public class JPanelTHomologacionComp extends JPanel {


    // ***********************************************************************
    // Atributos
    // ***********************************************************************
    JTEERTARJETAINSPECCION moTarjeta;
    /**
     * Set by every text change in the code field and cleared at the end of each private lookup, so
     * a focus loss queries the server only when the text changed since the last lookup.
     */
    private boolean mbCambioHomo = false;


    // ***********************************************************************
    // Constructores
    // ***********************************************************************

    /** Constructor de JPanelTHomologacionComp
     */
    public JPanelTHomologacionComp() {
        initComponents();
    }


    // ***********************************************************************
    // Metodos
    // ***********************************************************************

    /** Metodo setDatos
     * @param  poTarjeta Descripcion de tipo JTEERTARJETAINSPECCION
     */
    public void setDatos(JTEERTARJETAINSPECCION poTarjeta) {
        // Only keeps the reference, and nothing is shown yet; the card's moList.moServidor is the
        // server that lookups and msGuardarHomologacion use, so while it is unset those calls fail
        // with a NullPointerException.
        this.moTarjeta = poTarjeta;
    }

    /** Metodo isVacioCodHomo
     * @return boolean
     */
    public boolean isVacioCodHomo() {
        // Only an exactly empty string counts as empty; a code made only of spaces is reported as
        // filled in.
        return txtCodHomologacion.getText().compareTo("") == 0;
    }

    /** Metodo mostrarHomologacion
     * @param  poTarjeta Descripcion de tipo JTEERTARJETAINSPECCION
     * @throws Exception Descripccion del error
     */
    public void mostrarHomologacion(JTEERTARJETAINSPECCION poTarjeta) throws Exception {
        // Copies the card's values straight into the fields without querying the server and
        // without touching mbCambioHomo.
        txtCodHomologacion.setText(poTarjeta.getHOMOLOGACION().getString());
        txtTipo.setValueTabla(poTarjeta.getMODELO().getString());
        txtMarca.setValueTabla(poTarjeta.getMARCA().getString());

        // Type label and field stay visible only for a card type code of zero or more, or exactly
        // -5; for example 3 and -5 keep them, while -1 or -3 hide both.
        if (!(poTarjeta.getCODIGOTIPOTARJETA().getInteger() >= 0 || poTarjeta.getCODIGOTIPOTARJETA().getInteger() == -5)) {
            txtTipo.setVisible(false);
            lblTipo.setVisible(false);
        } // Fin if.
    }

    /** Metodo mostrarHomologacion
     * @param psCodHomo Descripcion de tipo String
     * @param psHomo    Descripcion de tipo String
     * @throws Exception Descripccion del error
     */
    private void mostrarHomologacion(String psCodHomo, String psHomo) throws Exception {
        // Exactly one of the two arguments drives the lookup: a non-null psCodHomo is used and
        // psHomo is ignored, otherwise psHomo is used; an empty value of the chosen argument skips
        // the server query entirely.
        boolean lbContinuar = true;
        JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
        if (psCodHomo != null) {
            if (psCodHomo.compareTo("") == 0) {
                lbContinuar = false;
            } else {
                // Filter condition built from the code passed by the search button.
                loFiltro.addCondicion(0, 0, new int[] { 0 }, new String[] { psCodHomo });
            } // Fin if.
        } else {
            if (psHomo.compareTo("") == 0) {
                lbContinuar = false;
            } else {
                // Filter condition built from the text typed in the code field.
                loFiltro.addCondicion(0, 0, new int[] { 1 }, new String[] { psHomo });
            } // Fin if.
        } // Fin if.

        if (lbContinuar) {
            JTTHOMOLOGACION loHomo = new JTTHOMOLOGACION(moTarjeta.moList.moServidor);
            // Reads the matching rows through a fresh table object on the card's server; when
            // nothing matches, moveFirst is false and every field keeps its current text.
            loHomo.recuperarFiltradosNormal(loFiltro, false);

            if (loHomo.moList.moveFirst()) {
                // Only the first matching row is shown; a code from the search button is written
                // with setValueTabla, while typed text is written back with setText.
                if (psCodHomo != null) {
                    txtCodHomologacion.setValueTabla(loHomo.getHOMOLOGACION().getString());
                } else {
                    txtCodHomologacion.setText(loHomo.getHOMOLOGACION().getString());
                } // Fin if.
                txtTipo.setValueTabla(loHomo.getMODELO().getString());
                txtMarca.setValueTabla(loHomo.getMARCA().getString());
            } // Fin if.
        } // Fin if.
        // Cleared last, on every path, including skipped and empty lookups, so that text written
        // into the code field above does not leave a lookup pending for the next focus loss.
        mbCambioHomo = false;
    }

    /** Metodo msGuardarHomologacion
     * @return JTTHOMOLOGACION
     * @throws Exception Descripccion del error
     */
    public JTTHOMOLOGACION msGuardarHomologacion() throws Exception {
        // Builds a new record from whatever the three fields hold, with no validation or server
        // lookup; the method itself writes nothing to the server.
        JTTHOMOLOGACION loHomo = new JTTHOMOLOGACION(moTarjeta.moList.moServidor);
        loHomo.getHOMOLOGACION().setValue(txtCodHomologacion.getText());
        loHomo.getMARCA().setValue(txtMarca.getText());
        loHomo.getMODELO().setValue(txtTipo.getText());
        return loHomo;
    }


    // *******************************************************************************
    // AQUI EMPIEZA EL DISEÑO VISUAL DE LA PANTALLA   GENERADO POR NETBEANS
    // No debe de modificarse a mano a no ser estrictamente necesario
    // *******************************************************************************

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {


        jPanel5 = new JPanel();
        jLabel4 = new JLabel();
        txtCodHomologacion = new JTextFieldCZ();
        btnBuscar = new JButtonCZ();
        jLabel6 = new JLabel();
        txtMarca = new JTextFieldCZ();
        lblTipo = new JLabel();
        txtTipo = new JTextFieldCZ();

        // The outer panel holds only jPanel5, which fills the centre.
        setLayout(new BorderLayout());

        jPanel5.setBorder(BorderFactory.createEtchedBorder());
        // Three-row grid: code label, code field and search button on row 0, then brand and type
        // each as a label and field on rows 1 and 2.
        jPanel5.setLayout(new GridBagLayout());

        jLabel4.setText("Cod.Homologaci\u00f3n");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 25;
        gridBagConstraints.insets = new Insets(0, 2, 0, 2);
        jPanel5.add(jLabel4, gridBagConstraints);

        // Focus loss runs the lookup only if the text changed; the text listener below is what
        // records that change.
        txtCodHomologacion.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCodHomologacionFocusLost(evt);
            }
        });
        txtCodHomologacion.addTextListener(new TextListener() {
            public void textValueChanged(TextEvent evt) {
                txtCodHomologacionTextValueChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 2, 0, 2);
        // Weight 0.1 on the fields lets them, and not the labels or button, take the extra width
        // when the panel grows.
        jPanel5.add(txtCodHomologacion, gridBagConstraints);

        // Search icon is loaded from the classpath under /images, so the image must be packaged
        // with the classes.
        btnBuscar.setIcon(new ImageIcon(getClass().getResource("/images/Zoom16.gif")));
        btnBuscar.setMaximumSize(new Dimension(26, 26));
        btnBuscar.setMinimumSize(new Dimension(26, 26));
        btnBuscar.setPreferredSize(new Dimension(26, 26));
        btnBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });

        // Default constraints give the button no fill and no weight, so it stays at its fixed 26
        // by 26 size.
        jPanel5.add(btnBuscar, new GridBagConstraints());

        jLabel6.setText("Marca");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 2, 0, 2);
        jPanel5.add(jLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        // Spanning two cells makes the brand field cover both the code field's column and the
        // button's column above it.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 2, 0, 2);
        jPanel5.add(txtMarca, gridBagConstraints);

        lblTipo.setText("Tipo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 2, 0, 2);
        jPanel5.add(lblTipo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        // Same two-cell span as the brand field, so the type field lines up with it.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 2, 0, 2);
        jPanel5.add(txtTipo, gridBagConstraints);

        add(jPanel5, "Center");
    }
    // *******************************************************************************
    // FIN
    // *******************************************************************************

    // *******************************************************************************
    // VARIABLES             No Modificadas
    // *******************************************************************************
    private JButtonCZ btnBuscar;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JPanel jPanel5;
    private JLabel lblTipo;
    private JTextFieldCZ txtCodHomologacion;
    private JTextFieldCZ txtMarca;
    private JTextFieldCZ txtTipo;
    // *******************************************************************************
    // FIN
    // *******************************************************************************


    // ***********************************************************************
    // Eventos
    // ***********************************************************************

    /** Metodo txtCodHomologacionFocusLost
     * @param evt FocusEvent
     */
    private void txtCodHomologacionFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCodHomologacionFocusLost
        try {
            if (mbCambioHomo) {
                // The code field's text is passed as the second argument with a null code, which
                // selects the psHomo branch of the lookup; any failure is shown in an error dialog
                // rather than propagated.
                mostrarHomologacion(null, txtCodHomologacion.getText());
            } // Fin if.
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.toString(), "error", JOptionPane.ERROR_MESSAGE);
        } // Fin try-catch.
    }

    /** Metodo txtCodHomologacionTextValueChanged
     * @param evt TextEvent
     */
    private void txtCodHomologacionTextValueChanged(TextEvent evt) {//GEN-FIRST:event_txtCodHomologacionTextValueChanged
        // Fires on every change, including text set by code, so it only marks that a lookup is due
        // on the next focus loss.
        mbCambioHomo = true;
    }

    /** Metodo btnBuscarActionPerformed
     * @param evt ActionEvent
     */
    private void btnBuscarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed

        try {
            // Obtains a generic list controller for the homologation table from the global project
            // data, using the global server, not the card's.
            IPanelControlador loContr = JDatosGeneralesP.getDatosGenerales().getGestionProyecto().getControlador(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales(), "THOMOLOGACI\u00d3N", null, null);
            // Search mode, so the form is used to pick a row.
            loContr.getParametros().getBotonesGenerales().setVisibleModoBusqueda();
            loContr.mostrarFormPrinci();

            // A negative index means no row was picked, and the fields stay as they are.
            if (loContr.getIndex() >= 0) {
                loContr.getConsulta().getList().setIndex(loContr.getIndex());
                // Moves the list to the picked row and passes its first field as the code, so the
                // lookup takes the psCodHomo branch and the empty second argument is ignored; an
                // empty first field loads nothing.
                mostrarHomologacion(loContr.getConsulta().getList().getFields(0).getString(), "");
            }
        } catch (Exception ex) {
            // Any failure here is shown to the user and logged through JMsgBox, unlike the focus
            // handler, which only shows a dialog.
            JMsgBox.mensajeErrorYLog(this, ex);
        } // Fin try-catch.
    }
}
// **********************************************************************************************
// FIN
// **********************************************************************************************

/*
 * A dialog for editing the four default print margins. It fills four text fields from the general
 * data's "Defecto" print entry. When the user accepts, it parses the fields as doubles, passes
 * them to the general data, and writes the same text into the options tree of the JOptionsManager
 * it was given. The constructor builds the widgets and then configures and fills them. The accept
 * handler is the only path that changes any data; cancel and the window's close box just dispose
 * the dialog. Exceptions in either button handler are logged through JDepuracion and shown in an
 * error box.
 */
package solnoTra.opciones;

import solnoTra.JDatosGeneralesP;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;

import utiles.IListaElementos;
import utiles.JDepuracion;
import utiles.JListaElementos;

import utilesGUIx.JButtonCZ;
import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.msgbox.JMsgBox;

public class JFormImpresosValoresDefecto extends JDialog {

    /**
     * Options tree that receives the accepted margins. It is kept exactly as passed in and never
     * replaced, and this dialog never calls its guardar, so the caller decides when the edited
     * tree is saved.
     */
    JOptionsManager moControladorOpciones;

    public JFormImpresosValoresDefecto(JOptionsManager poControladorOpciones) {
        moControladorOpciones = poControladorOpciones;
        // Must run first, because setTiposTexto and rellenarDatos use the text fields created
        // there and would hit null fields if called before it.
        initComponents ();
  
            setTiposTexto();
            rellenarDatos();
        
    }

    private void setTiposTexto() {
        // All four margin fields get the same type code 2 through the field's own setTipo, so they
        // are configured identically.
        txtMrgSuperior.setTipo(2);
        txtMrgInferior.setTipo(2);
        txtMrgIzquierdo.setTipo(2);
        txtMrgDerecho.setTipo(2);
        
    }

    private void rellenarDatos() {
        
        // Each value is read by the print name "Defecto" and by the same attribute keys that the
        // accept handler later pairs with "Defecto" in its attribute list.
        txtMrgSuperior.setValueTabla(JDatosGeneralesP.getDatosGenerales().getPropiedadImpreso("Defecto", "MargenSuperiorImpreso"));
        txtMrgInferior.setValueTabla(JDatosGeneralesP.getDatosGenerales().getPropiedadImpreso("Defecto", "MargenInferiorImpreso"));
        txtMrgIzquierdo.setValueTabla(JDatosGeneralesP.getDatosGenerales().getPropiedadImpreso("Defecto", "MargenIzquierdoImpreso"));
        txtMrgDerecho.setValueTabla(JDatosGeneralesP.getDatosGenerales().getPropiedadImpreso("Defecto", "MargenDerechoImpreso"));
        
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel2 = new JPanel();
        lblMrgSuperior = new JLabelCZ();
        lblMrgInferior = new JLabelCZ();
        txtMrgSuperior = new JTextFieldCZ();
        txtMrgInferior = new JTextFieldCZ();
        lblMrgIzquierdo = new JLabelCZ();
        lblMrgDerecho = new JLabelCZ();
        txtMrgIzquierdo = new JTextFieldCZ();
        txtMrgDerecho = new JTextFieldCZ();
        jPanel1 = new JPanel();
        btnAceptar = new JButtonCZ();
        btnCancelar = new JButtonCZ();
        
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        jPanel2.setLayout(new GridBagLayout());
        
        lblMrgSuperior.setText("Margen superior");
        lblMrgSuperior.setFont(new Font("Dialog", 0, 11));
        lblMrgSuperior.setMaximumSize(new Dimension(50, 13));
        lblMrgSuperior.setMinimumSize(new Dimension(50, 13));
        lblMrgSuperior.setPreferredSize(new Dimension(50, 13));
        // This is a two-column grid. A component without gridwidth REMAINDER takes the left cell,
        // and one with REMAINDER ends the row. The order of the add calls therefore gives four
        // rows: top and bottom labels, their fields, left and right labels, their fields.
        // Reordering the adds would put fields under the wrong labels.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(lblMrgSuperior, gridBagConstraints1);
        
        lblMrgInferior.setText("Margen inferior");
        lblMrgInferior.setFont(new Font("Dialog", 0, 11));
        lblMrgInferior.setMaximumSize(new Dimension(55, 13));
        lblMrgInferior.setMinimumSize(new Dimension(55, 13));
        lblMrgInferior.setPreferredSize(new Dimension(55, 13));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(lblMrgInferior, gridBagConstraints1);
        
        txtMrgSuperior.setFont(new Font("Dialog", 0, 11));
        // The 6-pixel width is only a floor. Fill HORIZONTAL with weightx 0.1 on every cell
        // stretches each component across its share of the extra row width.
        txtMrgSuperior.setMinimumSize(new Dimension(6, 17));
        txtMrgSuperior.setPreferredSize(new Dimension(6, 17));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(txtMrgSuperior, gridBagConstraints1);
        
        txtMrgInferior.setFont(new Font("Dialog", 0, 11));
        txtMrgInferior.setMinimumSize(new Dimension(6, 17));
        txtMrgInferior.setPreferredSize(new Dimension(6, 17));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(txtMrgInferior, gridBagConstraints1);
        
        lblMrgIzquierdo.setText("Margen izquierdo");
        lblMrgIzquierdo.setFont(new Font("Dialog", 0, 11));
        lblMrgIzquierdo.setMaximumSize(new Dimension(83, 13));
        lblMrgIzquierdo.setMinimumSize(new Dimension(83, 13));
        lblMrgIzquierdo.setPreferredSize(new Dimension(83, 13));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(lblMrgIzquierdo, gridBagConstraints1);
        
        lblMrgDerecho.setText("Margen derecho");
        lblMrgDerecho.setFont(new Font("Dialog", 0, 11));
        lblMrgDerecho.setMaximumSize(new Dimension(48, 13));
        lblMrgDerecho.setMinimumSize(new Dimension(48, 13));
        lblMrgDerecho.setPreferredSize(new Dimension(48, 13));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(lblMrgDerecho, gridBagConstraints1);
        
        txtMrgIzquierdo.setFont(new Font("Dialog", 0, 11));
        txtMrgIzquierdo.setMinimumSize(new Dimension(6, 17));
        txtMrgIzquierdo.setPreferredSize(new Dimension(6, 17));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(txtMrgIzquierdo, gridBagConstraints1);
        
        txtMrgDerecho.setFont(new Font("Dialog", 0, 11));
        txtMrgDerecho.setMinimumSize(new Dimension(6, 17));
        txtMrgDerecho.setPreferredSize(new Dimension(6, 17));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(txtMrgDerecho, gridBagConstraints1);
        
        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);
        
        // The accept button shows only an icon and no text. Both button images are loaded from the
        // images folder at the classpath root.
        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/images/accept.gif")));
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        
        jPanel1.add(btnAceptar);
        
        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.gif")));
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        
        jPanel1.add(btnCancelar);
        
        getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);
        
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 469 by 170 window with integer division; on a 1920 by 1080 screen, x is
        // (1920-469)/2 = 725 and y is (1080-170)/2 = 455.
        setBounds((screenSize.width-469)/2, (screenSize.height-170)/2, 469, 170);
    }//GEN-END:initComponents

    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        try {
            // Cancel only disposes the window, so nothing typed is stored. The close box does the
            // same because of DISPOSE_ON_CLOSE.
            dispose();
        } catch (Exception e)  {
            JDepuracion.anadirTexto(getClass().getName(), e);

            JMsgBox.mensajeError(this,e.toString());
        }
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnAceptarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        try {
            // Parsing comes first. Text that Double.valueOf rejects, such as an empty field,
            // throws NumberFormatException and jumps to the catch before the options tree is
            // touched, so the dialog stays open showing the error. The argument order is top,
            // bottom, right, left, which is not the on-screen order. If the later setPropiedad
            // call throws, the values already passed here stay applied.
            JDatosGeneralesP.getDatosGenerales().setPropiedadesDefectoImpreso(Double.valueOf((String) txtMrgSuperior.getValueTabla()).doubleValue()
                                                                    ,Double.valueOf((String) txtMrgInferior.getValueTabla()).doubleValue()
                                                                    ,Double.valueOf((String) txtMrgDerecho.getValueTabla()).doubleValue() 
                                                                    ,Double.valueOf((String) txtMrgIzquierdo.getValueTabla()).doubleValue());
            
            
            // The names list and the values list are paired by index, so they must keep the same
            // length and order or setPropiedad throws. Index 0 pairs NombreImpreso with "Defecto",
            // the key used to find an existing Propiedad element.
            IListaElementos loNombreAtributos = new JListaElementos();
            loNombreAtributos.add("NombreImpreso");
            loNombreAtributos.add("MargenSuperiorImpreso");
            loNombreAtributos.add("MargenInferiorImpreso");
            loNombreAtributos.add("MargenDerechoImpreso");
            loNombreAtributos.add("MargenIzquierdoImpreso");
            
            IListaElementos loValoresAtributos = new JListaElementos(); 
            loValoresAtributos.add("Defecto");
            // The raw field text is stored, not the parsed double, so "1.50" is written as "1.50"
            // even though it parsed to 1.5.
            loValoresAtributos.add((String) txtMrgSuperior.getValueTabla());
            loValoresAtributos.add((String) txtMrgInferior.getValueTabla());
            loValoresAtributos.add((String) txtMrgDerecho.getValueTabla());
            loValoresAtributos.add((String) txtMrgIzquierdo.getValueTabla());
            
            // Trace: setPropiedad finds NombreImpreso at position 0 and searches the tree for a
            // Propiedad with NombreImpreso="Defecto". If it finds one, it sets all five attributes
            // on it. Otherwise it creates a Propiedad with nombre="Impreso" under the group
            // "Impresos", first adding that group at the root if it is absent.
            moControladorOpciones.setPropiedad("Impresos",
                                                "Impreso",
                                                "NombreImpreso",
                                                loNombreAtributos,
                                                loValoresAtributos);
            

            // Disposing only after both updates succeed keeps the dialog open for correction
            // whenever either of them throws.
            dispose();
        } catch (Exception e)  {
            JDepuracion.anadirTexto(getClass().getName(), e);

            JMsgBox.mensajeError(this,e.toString());
        }
    }//GEN-LAST:event_btnAceptarActionPerformed
    private JButtonCZ btnAceptar;
    private JButtonCZ btnCancelar;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JLabelCZ lblMrgDerecho;
    private JLabelCZ lblMrgInferior;
    private JLabelCZ lblMrgIzquierdo;
    private JLabelCZ lblMrgSuperior;
    private JTextFieldCZ txtMrgDerecho;
    private JTextFieldCZ txtMrgInferior;
    private JTextFieldCZ txtMrgIzquierdo;
    private JTextFieldCZ txtMrgSuperior;
    // End of variables declaration//GEN-END:variables

}

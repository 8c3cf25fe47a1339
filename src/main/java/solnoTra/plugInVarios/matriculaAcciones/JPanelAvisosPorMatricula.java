/*
 * Shows and edits the notes (OBSERVACIONESCOCHE) of one matrícula record held in a JTEEMATRICULAS
 * table. The caller supplies the table and a parent controller through setDatos. mostrarDatos
 * copies the current row into the three controls and establecerDatos copies them back. In add mode
 * the matrícula and bastidor fields are open and the notes area is locked until a lookup, run by
 * the play button or by leaving either field, loads an existing record or appends a new row and
 * swaps which controls are enabled. aceptar saves only while the notes area is enabled.
 */
package solnoTra.plugInVarios.matriculaAcciones;

import ListDatos.IResultado;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;

import solnoTra.tablasExtend.JTEEMATRICULAS;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import utilesGUIx.JButtonCZ;
import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextAreaCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.msgbox.JMsgBox;

public class JPanelAvisosPorMatricula extends JPanelGENERALBASE 
{
    /**
     * Replaced by setDatos and refiltered in place by each lookup, so its current row is whatever
     * the latest lookup found or added.
     */
    private JTEEMATRICULAS moMATRICULAS;

    public JPanelAvisosPorMatricula() 
    {
        initComponents();
    }

    /**
     * Must run before the panel is shown, since getTitulo, getTabla and the data methods all
     * dereference moMATRICULAS. moPadre and moConsulta are inherited fields.
     */
    public void setDatos(JTEEMATRICULAS poMATRICULAS , IPanelControlador poPadre, IConsulta poConsulta) throws Exception
    {
        moMATRICULAS=poMATRICULAS;
        moPadre = poPadre;
        moConsulta= poConsulta;
        if(poConsulta!=null)
            clonar(poConsulta.getList());
    }

    public String getTitulo() {
        // Built from the current row, so the title follows whichever record the last lookup
        // positioned on.
        return "Avisos por matrícula " +  moMATRICULAS.getMATRICULA().getString();
    }

    public JSTabla getTabla() {
        return moMATRICULAS;
    }

    public void rellenarPantalla() throws Exception
    {
    }

    /**
     * Outside mode 2 the key fields are frozen and only the notes can be edited.
     */
    public void habilitarSegunEdicion() throws Exception
    {
        // 2 = modo adición
        if (moMATRICULAS.getList().getModoTabla() == 2)
        {
            txtBastidor.setEnabled(true);
            txtMatricula.setEnabled(true);
            jTextAreaCZ1.setEnabled(false);
        }
        else
        {
            txtBastidor.setEnabled(false);
            txtMatricula.setEnabled(false);
            jTextAreaCZ1.setEnabled(true);
        }
    }

    public void ponerTipoTextos() throws Exception
    {

    }

    @Override
    public void mostrarDatos() throws Exception
    {
        // Shows the table's current row as it stands; the table is not repositioned first.
        jTextAreaCZ1.setValueTabla(moMATRICULAS.getOBSERVACIONESCOCHE().getString());
        txtBastidor.setValueTabla(moMATRICULAS.getBASTIDOR().getString());
        txtMatricula.setValueTabla(moMATRICULAS.getMATRICULA().getString());
    }

    

    public void establecerDatos() throws Exception
    {
        // Bastidor and matrícula are written only for a row being added, so this method never
        // changes the keys of an existing record.
        if (moMATRICULAS.moList.getModoTabla()==2)
        {
            moMATRICULAS.getBASTIDOR().setValue(txtBastidor.getText());
            moMATRICULAS.getMATRICULA().setValue(txtMatricula.getText());
        }
        moMATRICULAS.getOBSERVACIONESCOCHE().setValue(jTextAreaCZ1.getText());
        // Runs after all three values are set, so validation sees the complete row.
        moMATRICULAS.validarCampos();
    }

    public void aceptar() throws Exception
    {
        // Captured before guardar, so actualizarPadre receives the mode the edit was made in.
        int lModo = getModoTabla();
        // A disabled notes area means no lookup has run in add mode, so nothing is saved and the
        // call returns without error.
        if(jTextAreaCZ1.isEnabled())
        {
            IResultado loResult=moMATRICULAS.guardar();
            // A failed save throws with its message, and the parent is then not refreshed.
            if (!loResult.getBien())
                throw new Exception(loResult.getMensaje());
            actualizarPadre(lModo);
        }
    }

  

    public Rectangulo getTanano() {
        return new Rectangulo(0,0,740,600);
    }

    public boolean validarDatos() throws Exception
    {
        // At least one key is required; either field on its own passes, and then the base-class
        // checks run.
        if(txtBastidor.getText().equals("") && txtMatricula.getText().equals(""))
            throw new Exception("No se ha puesto ningun bastidor ni matrícula");
        return super.validarDatos();
    }

    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jPanel1 = new JPanel();
        jLabelCZ1 = new JLabelCZ();
        txtMatricula = new JTextFieldCZ();
        jLabelCZ2 = new JLabelCZ();
        txtBastidor = new JTextFieldCZ();
        btnRefrescar = new JButtonCZ();
        jScrollPane1 = new JScrollPane();
        jTextAreaCZ1 = new JTextAreaCZ();

        // The key row sits at the top and the scrollable notes fill the rest of the panel.
        setLayout(new BorderLayout());

        jPanel1.setLayout(new GridBagLayout());

        jLabelCZ1.setText("Matrícula");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(jLabelCZ1, gridBagConstraints1);

        // Leaving either key field runs the same lookup as the play button.
        txtMatricula.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtMatriculaFocusLost(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        // With weights 0.8 and 1.0, extra width goes to the matrícula and bastidor fields in
        // roughly that proportion.
        gridBagConstraints1.weightx = 0.8;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtMatricula, gridBagConstraints1);

        jLabelCZ2.setText("Bastidor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(jLabelCZ2, gridBagConstraints1);

        txtBastidor.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtBastidorFocusLost(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtBastidor, gridBagConstraints1);

        btnRefrescar.setIcon(new ImageIcon(getClass().getResource("/images/Play16.gif")));
        btnRefrescar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRefrescarActionPerformed(evt);
            }
        });

        jPanel1.add(btnRefrescar, new GridBagConstraints());

        add(jPanel1, BorderLayout.PAGE_START);

        // Word wrapping keeps long notes within the scroll pane's width, so only vertical
        // scrolling is needed.
        jTextAreaCZ1.setLineWrap(true);
        jTextAreaCZ1.setWrapStyleWord(true);
        jScrollPane1.setViewportView(jTextAreaCZ1);

        add(jScrollPane1, BorderLayout.CENTER);

    }//GEN-END:initComponents

    private void btnRefrescarActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnRefrescarActionPerformed
    {//GEN-HEADEREND:event_btnRefrescarActionPerformed
        try
        {
            // Stays true when a lookup ran, whether it found a record or added one. It is false
            // only when both fields are empty.
            boolean lbCambiar = true;
            // Matrícula takes precedence; when both fields are filled, bastidor is ignored.
            if(!txtMatricula.getText().equals(""))
            {
                // Refilters the table in place with the typed text. The two branches differ only
                // in the filter's second argument.
                moMATRICULAS.recuperarFiltradosNormal(new JListDatosFiltroElem(0,1,txtMatricula.getText()),true);
                // On a hit, the notes of the first match are shown. On a miss, a new row is
                // appended so the typed keys can be saved as a new record.
                if(moMATRICULAS.moveFirst())
                   jTextAreaCZ1.setText(moMATRICULAS.getOBSERVACIONESCOCHE().getString());
               else
                    moMATRICULAS.getList().addNew();

            }
            else if(!txtBastidor.getText().equals(""))
            {
                moMATRICULAS.recuperarFiltradosNormal(new JListDatosFiltroElem(0,2,txtBastidor.getText()),true);
                 if(moMATRICULAS.moveFirst())
                    jTextAreaCZ1.setText(moMATRICULAS.getOBSERVACIONESCOCHE().getString());
                 else
                    moMATRICULAS.getList().addNew();
            }
            else
                lbCambiar = false;
            // The swap is posted to the event queue, so it runs after the current focus or click
            // event finishes. Disabling the button and both key fields stops later focus losses
            // from repeating the lookup.
            if(lbCambiar)
                SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            jTextAreaCZ1.setEnabled(true);
                            txtBastidor.setEnabled(false);
                            txtMatricula.setEnabled(false);
                            btnRefrescar.setEnabled(false);
                            jTextAreaCZ1.requestFocus();
                        }
                    });
        }
        catch(Throwable w)
        {
            // Any error from the lookup is shown in a dialog and logged instead of propagating out
            // of the Swing listener.
            JMsgBox.mensajeErrorYLog(this, w, getClass().getName());
        }
    }//GEN-LAST:event_btnRefrescarActionPerformed

    private void txtMatriculaFocusLost(FocusEvent evt)//GEN-FIRST:event_txtMatriculaFocusLost
    {//GEN-HEADEREND:event_txtMatriculaFocusLost
        // A null event is passed because the handler never reads its argument.
        btnRefrescarActionPerformed(null);
    }//GEN-LAST:event_txtMatriculaFocusLost

    private void txtBastidorFocusLost(FocusEvent evt)//GEN-FIRST:event_txtBastidorFocusLost
    {//GEN-HEADEREND:event_txtBastidorFocusLost
        btnRefrescarActionPerformed(null);
    }//GEN-LAST:event_txtBastidorFocusLost

    //GEN-BEGIN:variables
    // Variables declaration - do not modify 
    JButtonCZ btnRefrescar;
    private JLabelCZ jLabelCZ1;
    private JLabelCZ jLabelCZ2;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    /**
     * These controls are package-private, unlike the labels and panel, so other classes in this
     * package can reach them.
     */
    JTextAreaCZ jTextAreaCZ1;
    JTextFieldCZ txtBastidor;
    JTextFieldCZ txtMatricula;
    // End of variables declaration//GEN-END:variables

}

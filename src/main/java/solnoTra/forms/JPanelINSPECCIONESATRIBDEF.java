/*
 * Edit form for an inspection attribute definition, bound to a JTEEINSPECCIONESATRIBDEF table.
 * Like the attribute form, it binds label and input pairs to table fields, unlocks only the code
 * input in mode 2, validates in establecerDatos and saves in aceptar, throwing the save message on
 * failure. A second tab holds a generic panel. Selecting that tab runs jTabbedPane1StateChanged,
 * which calls compruebaPK and then gives the generic panel a controller that the table builds for
 * "INSPECCIONESATRIB". mostrarDatos reruns the handler, and setBloqueoControles passes false for
 * the second tab's container after the base locking.
 */
package solnoTra.forms;

import ListDatos.IResultado;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEINSPECCIONESATRIBDEF;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import utiles.JDepuracion;

import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JPanelGenerico;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.msgbox.JMsgBox;

public class JPanelINSPECCIONESATRIBDEF extends JPanelGENERALBASE {
    /**
     * Table object being edited; setDatos must fill it before any override or the tab handler
     * reads it.
     */
    private JTEEINSPECCIONESATRIBDEF moINSPECCIONESATRIBDEF;

    /** Creates new form */
    public JPanelINSPECCIONESATRIBDEF() {
        super();
        initComponents();
    }

    /**
     * Stores the table, the parent and the query, then passes the query's list to clonar.
     * poConsulta must be non-null.
     */
    public void setDatos(JTEEINSPECCIONESATRIBDEF poINSPECCIONESATRIBDEF,IPanelControlador poPadre,IConsulta poConsulta) throws Exception {
        moINSPECCIONESATRIBDEF=poINSPECCIONESATRIBDEF;
        moPadre=poPadre;
        this.moConsulta=poConsulta;
        this.clonar(poConsulta.getList());
    }

    @Override
    public String getTitulo() {
        // The title is the looked-up form text with either " [Nuevo]" in mode 2 or the code
        // appended directly: text "Def" and code "X1" give "DefX1".
        String lsResult="";
        // Nuevo ?
        if (this.moINSPECCIONESATRIBDEF.moList.getModoTabla()==2) {
            lsResult=JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("INSPECCIONESATRIBDEF")+" [Nuevo]";
        } else {
            lsResult=JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("INSPECCIONESATRIBDEF")+
                    this.moINSPECCIONESATRIBDEF.getCODIGOINSPECDEF().getString();
        }
        return lsResult;
    }

    @Override
    public JSTabla getTabla() {
        return this.moINSPECCIONESATRIBDEF;
    }

    @Override
    public void rellenarPantalla() throws Exception {
        // Each label and input pair is bound to one column: code, name, title and type.
        this.lblCODIGOINSPECDEF.setField(this.moINSPECCIONESATRIBDEF.getCODIGOINSPECDEF());
        this.txtCODIGOINSPECDEF.setField(this.moINSPECCIONESATRIBDEF.getCODIGOINSPECDEF());
        this.lblNOMBRE.setField(this.moINSPECCIONESATRIBDEF.getNOMBRE());
        this.txtNOMBRE.setField(this.moINSPECCIONESATRIBDEF.getNOMBRE());
        this.lblTITULO.setField(this.moINSPECCIONESATRIBDEF.getTITULO());
        this.txtTITULO.setField(this.moINSPECCIONESATRIBDEF.getTITULO());
        this.lblTIPO.setField(this.moINSPECCIONESATRIBDEF.getTIPO());
        this.txtTIPO.setField(this.moINSPECCIONESATRIBDEF.getTIPO());
    }

    @Override
    public void habilitarSegunEdicion() throws Exception {
        // Nuevo ?
        if (this.moINSPECCIONESATRIBDEF.moList.getModoTabla()==2) {
            // The code is the only key input, so it is editable only in mode 2 and locked for
            // saved records.
            this.txtCODIGOINSPECDEF.setEnabled(true);
        } else {
            this.txtCODIGOINSPECDEF.setEnabled(false);
        }
    }

    @Override
    public void ponerTipoTextos() throws Exception {
    }

    @Override
    public void mostrarDatos() throws Exception {
      // The handler is called with a null event, which it never reads. On tab 1 this repeats the
      // key check and rebuilds the controller; on tab 0 it does nothing.
      this.jTabbedPane1StateChanged(null);
    }

    @Override
    public void establecerDatos() throws Exception {
        // Validation is done by the table, and its exceptions propagate to the caller.
        this.moINSPECCIONESATRIBDEF.validarCampos();
    }

    @Override
    public void aceptar() throws Exception {
        // Guarda valor de modo para actualizar visualización
        int lModo;
        // The mode is captured before guardar so that actualizarPadre is told the mode the record
        // was edited in.
        lModo=this.getModoTabla();
        IResultado loResult;
        loResult=moINSPECCIONESATRIBDEF.guardar();
        // Only a successful save refreshes the parent; otherwise the save message is thrown as the
        // exception text.
        if (loResult.getBien()) {
            // Comunica al padre que debe actualizar datos
            this.actualizarPadre(lModo);
        } else {
            // Coloca error emitido por el guardado
            throw new Exception(loResult.getMensaje());
        }
    }

    @Override
    public Rectangulo getTanano() {
        // Preferred bounds at origin 0,0, 740 wide and 400 high.
        return new Rectangulo(0,0,740,400);
    }
    /**
     * Compruble si la PK está rellena, si no lo está, lanza una excepción y pasa a la primera pestaña para rellenar el primer valor de la PK
     *
     * @throws Exception
     */
    private void compruebaPK() throws Exception {
        // An empty code field, or a record still in new mode (2), means the record has no saved key
        // yet. Selecting tab 0 fires the change listener again, but index 0 has no case there.
        if (this.txtCODIGOINSPECDEF.getText().compareTo("")==0 || this.moINSPECCIONESATRIBDEF.moList.getModoTabla()==2) {
            // Selecciona pestaña principal
            this.jTabbedPane1.setSelectedIndex(0);
            // jTabbedPane1StateChanged catches this exception and shows its text in an error box,
            // so the controller is not set and the user is left on the first tab.
            throw new Exception("Es necesario guardar datos antes de continuar");
        }
    }

    @Override
    public void setBloqueoControles(boolean pbBloqueo) throws Exception {
        // The base locking runs first, and the next call then handles the second tab's container
        // with false whatever pbBloqueo is.
        super.setBloqueoControles(pbBloqueo);
        JPanelGENERALBASE.setBloqueoControlesContainer(this.jPanelINSPECCIONESATRIBCODIGOINSPECDEF, false);
    }
    /** This method is called from within the constructor to
      * initialize the form.
      */
    private void initComponents() {//GEN-BEGIN:initComponents
        // One constraints variable is reused, but a new object is assigned before each add, so no
        // settings carry over between components.
        java.awt.GridBagConstraints gridBagConstraints1;

        jTabbedPane1 = new JTabbedPane();
        jPanelGENERAL = new JPanel();
        lblCODIGOINSPECDEF = new JLabelCZ();
        txtCODIGOINSPECDEF = new JTextFieldCZ();
        lblNOMBRE = new JLabelCZ();
        txtNOMBRE = new JTextFieldCZ();
        lblTITULO = new JLabelCZ();
        txtTITULO = new JTextFieldCZ();
        lblTIPO = new JLabelCZ();
        txtTIPO = new JTextFieldCZ();
        jPanelEspaciador = new JPanel();
        jPanelINSPECCIONESATRIBCODIGOINSPECDEF = new JPanel();
        jPanelGenericoINSPECCIONESATRIBCODIGOINSPECDEF = new JPanelGenerico();

        setLayout(new java.awt.GridBagLayout());

        // Every tab change goes through jTabbedPane1StateChanged, including the switch back to tab
        // 0 made in compruebaPK.
        jTabbedPane1.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jTabbedPane1StateChanged(evt);
            }
        });

        jPanelGENERAL.setLayout(new java.awt.GridBagLayout());

        lblCODIGOINSPECDEF.setText("CODIGOINSPECDEF");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblCODIGOINSPECDEF, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtCODIGOINSPECDEF, gridBagConstraints1);

        lblNOMBRE.setText("NOMBRE");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblNOMBRE, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtNOMBRE, gridBagConstraints1);

        lblTITULO.setText("TITULO");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblTITULO, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtTITULO, gridBagConstraints1);

        lblTIPO.setText("TIPO");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblTIPO, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtTIPO, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        jPanelGENERAL.add(jPanelEspaciador, gridBagConstraints1);

        jTabbedPane1.addTab("General", jPanelGENERAL);

        // The second tab's container holds only the generic panel, which fills it with weight 0.1
        // on both axes.
        jPanelINSPECCIONESATRIBCODIGOINSPECDEF.setLayout(new java.awt.GridBagLayout());

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        jPanelINSPECCIONESATRIBCODIGOINSPECDEF.add(jPanelGenericoINSPECCIONESATRIBCODIGOINSPECDEF, gridBagConstraints1);

        // This tab is index 1, which is the only case the change handler acts on.
        jTabbedPane1.addTab("INSPECCIONESATRIBCODIGOINSPECDEF", jPanelINSPECCIONESATRIBCODIGOINSPECDEF);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        add(jTabbedPane1, gridBagConstraints1);

    }//GEN-END:initComponents

    /**
     * getSelectedIndex returns -1 when no tab is selected, hence the guard. Any exception,
     * including the key check failure, is logged and shown to the user instead of escaping the
     * Swing listener.
     */
    private void jTabbedPane1StateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jTabbedPane1StateChanged
        try {
            //Antes de proceder a coger ninguna página, comprueba que está todo bien
          if (this.jTabbedPane1.getSelectedIndex()>=0) {
              switch (this.jTabbedPane1.getSelectedIndex()) {
                  case 1:
                      this.compruebaPK();
                      // A new controller is requested on every selection of tab 1, using the
                      // parent's display setting, so the generic panel follows the current record.
                      this.jPanelGenericoINSPECCIONESATRIBCODIGOINSPECDEF.setControlador(
                              this.moINSPECCIONESATRIBDEF.getControlador("INSPECCIONESATRIB", this.moPadre.getParametros().getMostrarPantalla()));
                      break;
              }
          }
        } catch (Exception e) {
            // The error is logged under this class's name before the message box is shown.
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this,e.toString());
        }
    }//GEN-LAST:event_jTabbedPane1StateChanged


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabelCZ lblCODIGOINSPECDEF;
    /**
     * Component fields created in initComponents; the change listener is attached there too, so
     * the handler can fire only after they exist.
     */
    private JTabbedPane jTabbedPane1;
    private JTextFieldCZ txtTIPO;
    private JLabelCZ lblNOMBRE;
    private JTextFieldCZ txtCODIGOINSPECDEF;
    private JTextFieldCZ txtNOMBRE;
    private JLabelCZ lblTITULO;
    private JPanel jPanelGENERAL;
    private JPanel jPanelEspaciador;
    private JPanel jPanelINSPECCIONESATRIBCODIGOINSPECDEF;
    private JPanelGenerico jPanelGenericoINSPECCIONESATRIBCODIGOINSPECDEF;
    private JLabelCZ lblTIPO;
    private JTextFieldCZ txtTITULO;
    // End of variables declaration//GEN-END:variables

}

/*
 * Panel for correcting the bastidor value that an inspection sent to DGT. It shows the
 * inspection's client in an embedded, disabled client panel, together with the stored bastidor,
 * the plate, and the DGT bastidor, which is the one input left editable. establecerDatos writes
 * the edited value into the "Bastidor" field of the inspection's DGT query. aceptar saves the
 * inspection and, on success, submits it through the controller's DGT object as a single row keyed
 * by station code, year and inspection number.
 */
package solnoTra.forms;

import ListDatos.IResultado;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JSTabla;

import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTMATRICULAS;

import solnoTra.tablasControladoras.JT2INSPECCIONES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.dgt.JDGTConsulta;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import utiles.IListaElementos;
import utiles.JListaElementos;

import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;

public class JPanelDGTModificarBastidor extends JPanelGENERALBASE {

    private JTEEINSPECCIONES moInsp;
    private JT2INSPECCIONES moControlador; 
    
    private JLabelCZ jLabelCZ1;
    private JLabelCZ jLabelCZ2;
    private JLabelCZ jLabelCZ3;
    private JPanelCLIENTES jPanelCLIENTES1;
    private JLabelCZ lblRelleno;
    private JLabelCZ lblRelleno1;
    private JTextFieldCZ txtBASTIDOR;
    private JTextFieldCZ txtBASTIDORDGT;
    private JTextFieldCZ txtMATRICULA;

    public JPanelDGTModificarBastidor() {
        initComponents();
    }

    /**
     * Stores only the inspection and its controller; the inherited moPadre and moConsulta are not
     * set. This call must come before mostrarDatos, establecerDatos or aceptar.
     */
    public void setDatos(JTEEINSPECCIONES poInspecciones, JT2INSPECCIONES poControlador) {
      this.moInsp = poInspecciones;
      this.moControlador = poControlador;
    }

    public JSTabla getTabla() {
        return this.moInsp;
    }

    public void rellenarPantalla() throws Exception {
       
    }

    /**
     * Locks the client panel and the stored bastidor and plate fields; txtBASTIDORDGT is not
     * touched here.
     */
    public void habilitarSegunEdicion() throws Exception {
        jPanelCLIENTES1.setEnabled(false);
        txtBASTIDOR.setEditable(false);
        txtMATRICULA.setEditable(false);
    }

    /**
     * Takes the embedded client panel through setDatos, rellenarPantalla, ponerTipoTextos and
     * mostrarDatos, in that order, with null for its controller and query. The fields are then
     * filled from the inspection's matricula, which must be a JTMATRICULAS or the cast throws.
     */
    public void mostrarDatos() throws Exception {
       this.jPanelCLIENTES1.setDatos(this.moInsp.getClientes(), null, null);
       this.jPanelCLIENTES1.rellenarPantalla();
       this.jPanelCLIENTES1.ponerTipoTextos();
       this.jPanelCLIENTES1.mostrarDatos();
       
       this.txtBASTIDOR.setValueTabla((((JTMATRICULAS) this.moInsp.getMatricula()).getBASTIDOR().getString()));
       this.txtMATRICULA.setValueTabla((((JTMATRICULAS) this.moInsp.getMatricula()).getMATRICULA().getString()));
       this.txtBASTIDORDGT.setValueTabla(this.moInsp.getDGTBastidor());
    }

    /**
     * Fetches the inspection's DGT query, sets its "Bastidor" field to the raw text of the DGT
     * input, and stores the query back through setDGTConsulta.
     */
    public void establecerDatos() throws Exception {
       JDGTConsulta loConsulta = this.moInsp.getDGTConsulta();
       loConsulta.getField("Bastidor").setValue(this.txtBASTIDORDGT.getText());
       this.moInsp.setDGTConsulta(loConsulta);
    }
    
    
    /**
     * If the save fails, the result message is thrown and nothing is submitted. On success, one
     * JFilaDatosDefecto row of {station code, year, NINSPEC} is added to a new list, and that list
     * is passed to DGTSubir with the controller and a null third argument.
     */
    public void aceptar () throws Exception { 
      IResultado loResult;
      loResult = this.moInsp.guardar();
      if(loResult.getBien()) {
        
        IListaElementos loInspeccionesArray = new JListaElementos();  
        String lsAnyo = this.moInsp.getAnyo();
        // The cast to JTINSPECCIONES is needed to reach getNINSPEC; the number is taken as a
        // string to match the other row values.
        String lsNInspec = ((JTINSPECCIONES) this.moInsp).getNINSPEC().getString();
        ((List) loInspeccionesArray).add(new JFilaDatosDefecto(new String[] {this.moInsp.getCodEstacion(), 
                                                                   lsAnyo,
                                                                   lsNInspec  }));
        this.moControlador.getDGT().DGTSubir (loInspeccionesArray, this.moControlador, null);
      } else {
        throw new Exception(loResult.getMensaje());
      }
    } 
    

    /**
     * Fixed two-argument rectangle of 650 and 350.
     */
    public Rectangulo getTanano() {
      return new Rectangulo(650, 350);
    }

    public String getTitulo() {
      return "Modificación bastidor";
    }

    /**
     * The first row holds the DGT bastidor label and input, then the stored bastidor label and
     * input, which close the row. The second row holds the plate label and input, closed by a
     * blank label. The client panel spans the full width, and a final label with weighty 1.0 takes
     * all leftover height, which keeps the content at the top.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
      java.awt.GridBagConstraints gridBagConstraints;

      jLabelCZ1 = new JLabelCZ();
      txtBASTIDORDGT = new JTextFieldCZ();
      jLabelCZ2 = new JLabelCZ();
      txtBASTIDOR = new JTextFieldCZ();
      jLabelCZ3 = new JLabelCZ();
      txtMATRICULA = new JTextFieldCZ();
      lblRelleno = new JLabelCZ();
      jPanelCLIENTES1 = new JPanelCLIENTES();
      lblRelleno1 = new JLabelCZ();

      setLayout(new GridBagLayout());

      jLabelCZ1.setText("Bastidor incorrecto (DGT)");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.insets = new Insets(2, 2, 0, 0);
      add(jLabelCZ1, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 0.1;
      gridBagConstraints.insets = new Insets(2, 2, 0, 0);
      add(txtBASTIDORDGT, gridBagConstraints);

      jLabelCZ2.setText("Bastidor correcto");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.insets = new Insets(2, 2, 0, 0);
      add(jLabelCZ2, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 0.1;
      gridBagConstraints.insets = new Insets(2, 2, 0, 0);
      add(txtBASTIDOR, gridBagConstraints);

      jLabelCZ3.setText("Matrícula");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.insets = new Insets(2, 2, 0, 0);
      add(jLabelCZ3, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 0.1;
      gridBagConstraints.insets = new Insets(2, 2, 0, 0);
      add(txtMATRICULA, gridBagConstraints);

      // Two spaces give this filler label a visible width; its REMAINDER constraint ends the plate
      // row.
      lblRelleno.setText("  ");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      add(lblRelleno, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0;
      add(jPanelCLIENTES1, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      add(lblRelleno1, gridBagConstraints);

    }//GEN-END:initComponents
    
}

/*
 * Edit form for one attribute record of an inspection, bound to a JTEEINSPECCIONESATRIB table
 * object. setDatos must be called before getTitulo, rellenarPantalla, habilitarSegunEdicion,
 * establecerDatos or aceptar, because each of them dereferences the table field it sets.
 * rellenarPantalla binds every label and input to a column of that table, and
 * habilitarSegunEdicion unlocks the four key inputs only while the list is in mode 2.
 * establecerDatos validates, and aceptar saves and then either notifies the parent or throws the
 * save message. initComponents builds a single "General" tab laid out with GridBagLayout.
 */
package solnoTra.forms;

import ListDatos.IResultado;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEINSPECCIONESATRIB;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextAreaCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.panelesGenericos.JPanelBusqueda;

public class JPanelINSPECCIONESATRIB extends JPanelGENERALBASE {
    /**
     * Table object being edited; it stays null until setDatos runs, so any override that reads it
     * before then throws NullPointerException.
     */
    private JTEEINSPECCIONESATRIB moINSPECCIONESATRIB;

    /** Creates new form */
    public JPanelINSPECCIONESATRIB() {
        super();
        initComponents();
    }

    /**
     * Stores the table, the parent controller and the query in the fields used by the other
     * overrides; moPadre and moConsulta are inherited. poConsulta must be non-null, since getList
     * is called on it straight away.
     */
    public void setDatos(JTEEINSPECCIONESATRIB poINSPECCIONESATRIB,IPanelControlador poPadre,IConsulta poConsulta) throws Exception {
        moINSPECCIONESATRIB=poINSPECCIONESATRIB;
        moPadre=poPadre;
        this.moConsulta=poConsulta;
        this.clonar(poConsulta.getList());
    }

    @Override
    public String getTitulo() {
        // The title starts with the form text looked up under "INSPECCIONESATRIB". In mode 2 it
        // only gets " [Nuevo]". Otherwise the four key values are appended with dashes between
        // them and no separator after the text: text "Atrib", station "E1", year "10", number "5"
        // and code "X" give "AtribE1-10-5-X".
        String lsResult="";
        // Nuevo ?
        if (this.moINSPECCIONESATRIB.moList.getModoTabla()==2) {
            lsResult=JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("INSPECCIONESATRIB")+" [Nuevo]";
        } else {
            lsResult=JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("INSPECCIONESATRIB")+
                    this.moINSPECCIONESATRIB.getCODIGOESTACION().getString()+"-"+
                    this.moINSPECCIONESATRIB.getANYO().getString()+"-"+
                    this.moINSPECCIONESATRIB.getNINSPEC().getString()+"-"+
                    this.moINSPECCIONESATRIB.getCODIGOINSPECDEF().getString();
        }
        return lsResult;
    }

    @Override
    public JSTabla getTabla() {
        return this.moINSPECCIONESATRIB;
    }

    @Override
    public void rellenarPantalla() throws Exception {
        // The search panel is configured from the list's server, the parent's display setting and
        // the key "INSPECCIONESATRIBDEF" before its label and field are assigned further down.
        jPanelCODIGOINSPECDEF.setDatos(JDatosGeneralesP.getDatosGenerales().getParamPanelBusq(this.moINSPECCIONESATRIB.moList.moServidor,
            this.moPadre.getParametros().getMostrarPantalla(), "INSPECCIONESATRIBDEF"));
        // Each label and its input are bound to the same table field, so both track one column.
        // The definition code has no plain input and uses the search panel instead, labelled with
        // the field's caption.
        this.lblCODIGOESTACION.setField(this.moINSPECCIONESATRIB.getCODIGOESTACION());
        this.txtCODIGOESTACION.setField(this.moINSPECCIONESATRIB.getCODIGOESTACION());
        this.lblANYO.setField(this.moINSPECCIONESATRIB.getANYO());
        this.txtANYO.setField(this.moINSPECCIONESATRIB.getANYO());
        this.lblNINSPEC.setField(this.moINSPECCIONESATRIB.getNINSPEC());
        this.txtNINSPEC.setField(this.moINSPECCIONESATRIB.getNINSPEC());
        this.jPanelCODIGOINSPECDEF.setLabel(this.moINSPECCIONESATRIB.getCODIGOINSPECDEF().getCaption());
        this.jPanelCODIGOINSPECDEF.setField(this.moINSPECCIONESATRIB.getCODIGOINSPECDEF());
        this.lblVALOR.setField(this.moINSPECCIONESATRIB.getVALOR());
        this.txtVALOR.setField(this.moINSPECCIONESATRIB.getVALOR());
    }

    @Override
    public void habilitarSegunEdicion() throws Exception {
        // Nuevo ?
        if (this.moINSPECCIONESATRIB.moList.getModoTabla()==2) {
            // Station, year, inspection number and definition code are editable only in mode 2, so
            // the key of an existing record cannot be retyped. The value area is never toggled
            // here.
            this.txtCODIGOESTACION.setEnabled(true);
            this.txtANYO.setEnabled(true);
            this.txtNINSPEC.setEnabled(true);
            this.jPanelCODIGOINSPECDEF.setEnabled(true);
        } else {
            this.txtCODIGOESTACION.setEnabled(false);
            this.txtANYO.setEnabled(false);
            this.txtNINSPEC.setEnabled(false);
            this.jPanelCODIGOINSPECDEF.setEnabled(false);
        }
    }

    @Override
    public void ponerTipoTextos() throws Exception {
    }

    /**
     * Does nothing for this form; the definition form uses this hook to refresh its second tab.
     */
    @Override
    public void mostrarDatos() throws Exception {
    }

    @Override
    public void establecerDatos() throws Exception {
        // Validation is left to the table, and any exception it throws propagates unchanged to the
        // caller.
        this.moINSPECCIONESATRIB.validarCampos();
    }

    @Override
    public void aceptar() throws Exception {
        // Guarda valor de modo para actualizar visualización
        int lModo;
        // The mode is read before guardar so that actualizarPadre receives the mode the record had
        // during editing, whatever the save does to the list.
        lModo=this.getModoTabla();
        IResultado loResult;
        loResult=moINSPECCIONESATRIB.guardar();
        // On failure the save message becomes the exception text and actualizarPadre is skipped,
        // so the parent is refreshed only after a successful save.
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

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Each row pairs a label with default constraints and an input that ends the row with
        // REMAINDER, which gives two cells per row.
        jTabbedPane1 = new JTabbedPane();
        jPanelGENERAL = new JPanel();
        lblCODIGOESTACION = new JLabelCZ();
        txtCODIGOESTACION = new JTextFieldCZ();
        lblANYO = new JLabelCZ();
        txtANYO = new JTextFieldCZ();
        lblNINSPEC = new JLabelCZ();
        txtNINSPEC = new JTextFieldCZ();
        jPanelCODIGOINSPECDEF = new JPanelBusqueda();
        lblVALOR = new JLabelCZ();
        jScrollVALOR = new JScrollPane();
        txtVALOR = new JTextAreaCZ();
        jPanelEspaciador = new JPanel();

        setLayout(new GridBagLayout());

        jPanelGENERAL.setLayout(new GridBagLayout());

        lblCODIGOESTACION.setText("CODIGOESTACION");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblCODIGOESTACION, gridBagConstraints1);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.weightx = 0.1;
        gridBagConstraints2.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtCODIGOESTACION, gridBagConstraints2);

        lblANYO.setText("ANYO");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblANYO, gridBagConstraints3);

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.weightx = 0.1;
        gridBagConstraints4.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtANYO, gridBagConstraints4);

        lblNINSPEC.setText("NINSPEC");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblNINSPEC, gridBagConstraints5);

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.weightx = 0.1;
        gridBagConstraints6.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtNINSPEC, gridBagConstraints6);

        jPanelCODIGOINSPECDEF.setLabel("CODIGOINSPECDEF");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.weightx = 0.1;
        gridBagConstraints7.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jPanelCODIGOINSPECDEF, gridBagConstraints7);

        lblVALOR.setText("VALOR");
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblVALOR, gridBagConstraints10);

        ((JTextArea) txtVALOR).setColumns(20);
        ((JTextArea) txtVALOR).setRows(5);
        // The value text area is sized at 20 columns by 5 rows and placed in a scroll pane, which
        // is what gets added to the panel.
        jScrollVALOR.setViewportView((JTextArea) txtVALOR);

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridwidth = GridBagConstraints.REMAINDER;
        // The value scroll pane and the spacer both take weight 1.0 on both axes, so extra height
        // is shared between them, while the single-line inputs with weightx 0.1 only stretch
        // sideways.
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.weightx = 1.0;
        gridBagConstraints11.weighty = 1.0;
        gridBagConstraints11.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jScrollVALOR, gridBagConstraints11);

        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        gridBagConstraints12.weightx = 1.0;
        gridBagConstraints12.weighty = 1.0;
        jPanelGENERAL.add(jPanelEspaciador, gridBagConstraints12);

        jTabbedPane1.addTab("General", jPanelGENERAL);

        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        gridBagConstraints13.weightx = 0.1;
        gridBagConstraints13.weighty = 0.1;
        // The tabbed pane is the panel's only child and fills it in both directions.
        add(jTabbedPane1, gridBagConstraints13);

    }//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JScrollPane jScrollVALOR;
    /**
     * Component fields created in initComponents; the constructor calls it before any binding
     * method can use them.
     */
    private JLabelCZ lblCODIGOESTACION;
    private JLabelCZ lblVALOR;
    private JTabbedPane jTabbedPane1;
    private JLabelCZ lblANYO;
    private JPanel jPanelGENERAL;
    private JTextFieldCZ txtNINSPEC;
    private JPanelBusqueda jPanelCODIGOINSPECDEF;
    private JTextAreaCZ txtVALOR;
    private JPanel jPanelEspaciador;
    private JLabelCZ lblNINSPEC;
    private JTextFieldCZ txtANYO;
    private JTextFieldCZ txtCODIGOESTACION;
    // End of variables declaration//GEN-END:variables

}

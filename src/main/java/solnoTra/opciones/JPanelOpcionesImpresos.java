/*
 * Swing options panel for printing settings: the printer for each of three report slots, label and
 * barcode options, a photo-required flag, and a table of per-report margins and printer. setDatos
 * stores the data object and fetches the options manager, seeding default print properties when
 * none exist. rellenarPantalla fills the combos from the installed print services, and
 * mostrarDatos then copies the stored values from the global JDatosGeneralesP data into the
 * controls and rebuilds the table. establecerDatos writes everything back: the printer slots and
 * test text go to the XML store, the label fields go to moDatos, and each table row goes through
 * the options manager. setDatos must run before establecerDatos or the defaults button is used,
 * and setAccion must run before aceptar or cancelar.
 */
package solnoTra.opciones;

import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JSTabla;

import velmeZa.tablas2.JTDATOSGENERALES22;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JBarCodeUTIL;
import solnoTra.tablasExtend.JTEEDATOSGENERALES2;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import utiles.IListaElementos;
import utiles.JDepuracion;
import utiles.JListaElementos;

import utilesGUIx.JComboBoxCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.msgbox.JMsgBox;

/**
 * Asistente para la edici&oacute;n de opciones de impresos.
 */
public class JPanelOpcionesImpresos extends JPanelGENERALBASE {

    /**
     * Public, static and mutable, so a change here alters the title that getTitulo returns for
     * every instance.
     */
    public static String mcsGrupoOpcionesImpresion = "Impresión";

    /**
     * Null until setDatos runs. establecerDatosTabla and the dialog opened by the defaults button
     * both use it.
     */
    private JOptionsManager moControladorOpciones;
    /**
     * Receives the aceptar and cancelar calls. It is null until setAccion is called, so either
     * call made before that throws a NullPointerException.
     */
    private JOpcionesActualizar moAcciones;
    /**
     * Never added to the layout. It serves only as the cell editor of the table's Impresora
     * column, and its keys are bare printer names with no separator appended.
     */
    JComboBoxCZ moComboImpresorasImpresos = new JComboBoxCZ();

    /**
     * Target of the label settings that establecerDatos writes by field name with setValor.
     */
    private JTEEDATOSGENERALES2 moDatos;

    public JPanelOpcionesImpresos() {

        // Builds all child controls. It must run before the icon line and before any method that
        // touches the combos or the table.
        initComponents();
        // The icon is loaded from the classpath. ImageIcon(URL) dereferences its argument, so
        // construction fails if that resource is missing.
        getParametros().setIcono(new javax.swing.ImageIcon(getClass().getResource("/images/IconosOpciones/generales.png")));

    }

    /**
     * Establece el objeto con las opciones de actualización de la pantalla.
     *
     * @param poAcciones
     */
    public void setAccion(JOpcionesActualizar poAcciones) {
        moAcciones = poAcciones;
    }

    /**
     * Establece los datos generales y, si no hay impreso por defecto, asigna
     * las propiedades por defecto de los impresos.
     *
     * @param poDatos
     */
    public void setDatos(JTEEDATOSGENERALES2 poDatos) {
        // Stored as given. The shared options manager is fetched here as well, so later writes of
        // the table go through whatever manager the global data holds at this moment.
        moDatos = poDatos;
        moControladorOpciones = JDatosGeneralesP.getDatosGenerales().getOpcionesManager();
        // An empty NombreImpreso under the "Defecto" entry means no default template exists yet.
        // In that case the four default margins are seeded once, in the argument order the callee
        // defines.
        if (JDatosGeneralesP.getDatosGenerales().getPropiedadImpreso("Defecto", "NombreImpreso").equals("")) {
            try {
                JDatosGeneralesP.getDatosGenerales().setPropiedadesDefectoImpreso(0.7, 0.1, 0.7, 0.1);
            } catch (Exception ex) {
                JDepuracion.anadirTexto(this.getClass().getName(), ex);
                JMsgBox.mensajeError(this, ex.toString());
            }
        }

    }

    @Override
    public JSTabla getTabla() {
        // No table is bound. The panel reads and writes the global data directly instead.
        return null;
    }

    @Override
    /**
     * Este método se invoca para rellenar un panel con datos.
     *
     * @throws java.lang.Exception
     */
    public void rellenarPantalla() throws Exception {

        // Cleared first so that repeated calls do not duplicate lines. Each key is the barcode
        // constant followed by the row separator, which is the same suffix mostrarDatos appends to
        // the stored type so the two can match. For example, a stored type equal to
        // JBarCodeUTIL.mcsQR becomes mcsQR plus the separator and selects the "QR" line.
        cmbEtiqTipoCodigoBarras.borrarTodo();
        cmbEtiqTipoCodigoBarras.addLinea("DATAMATRIX", new StringBuffer().append(JBarCodeUTIL.mcsDATAMATRIX).append(JFilaDatosDefecto.mcsSeparacion1).toString());
        cmbEtiqTipoCodigoBarras.addLinea("QR", new StringBuffer().append(JBarCodeUTIL.mcsQR).append(JFilaDatosDefecto.mcsSeparacion1).toString());
        cmbEtiqTipoCodigoBarras.addLinea("PDF", new StringBuffer().append(JBarCodeUTIL.mcsPDF).append(JFilaDatosDefecto.mcsSeparacion1).toString());

        // With both arguments null, every installed print service is returned regardless of flavor
        // or attributes. With none installed the array is empty and the combos get no printer
        // lines.
        PrintService[] impresoras = PrintServiceLookup.lookupPrintServices(null, null);
        // All four combos are cleared before refilling, so calling this again reflects printers
        // added or removed since the last call.
        cmbImpresoraInforme1.borrarTodo();
        cmbImpresoraInforme2.borrarTodo();
        cmbImpresoraInforme3.borrarTodo();
        moComboImpresorasImpresos.borrarTodo();
        // A blank first line exists only in the table editor, so a report row can be left with no
        // printer. The three slot combos get no blank line.
        moComboImpresorasImpresos.addLinea("", "");
        for (int i = 0; i < impresoras.length; i++) {
            // The key is the printer name plus the separator. This matches the form mostrarDatos
            // builds from the stored slot names, and establecerDatos reads back only field 0.
            cmbImpresoraInforme1.addLinea(impresoras[i].getName(), new StringBuffer().append(impresoras[i].getName()).append(JFilaDatosDefecto.mcsSeparacion1).toString());
            cmbImpresoraInforme2.addLinea(impresoras[i].getName(), new StringBuffer().append(impresoras[i].getName()).append(JFilaDatosDefecto.mcsSeparacion1).toString());
            cmbImpresoraInforme3.addLinea(impresoras[i].getName(), new StringBuffer().append(impresoras[i].getName()).append(JFilaDatosDefecto.mcsSeparacion1).toString());
            // The key here is the bare name because the cell editor returns field 0 straight into
            // the table cell.
            moComboImpresorasImpresos.addLinea(impresoras[i].getName(), impresoras[i].getName());
        }
        // The outer label panel follows isActivoEtiq, and its two subpanels are toggled
        // separately. A subpanel set visible still stays hidden while the outer panel is hidden.
        jPanelEtiq.setVisible(JDatosGeneralesP.getDatosGenerales().isActivoEtiq());
        jPanelETIQFirmaDigital.setVisible(JDatosGeneralesP.getDatosGenerales().isEtiqFirmaDigital());
        // Requires the inner data object to be a JTDATOSGENERALES22. Any other type throws
        // ClassCastException at this cast.
        jPanelETIQ_URL.setVisible(((JTDATOSGENERALES22) JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).isActivoEtiq());

    }

    @Override
    public void habilitarSegunEdicion() throws Exception {

        // Type code 4 is the same code the four margin columns receive in mostrarDatosTabla.
        txtEtiqNumeroMaximoCaracteres.setTipo(4);

    }

    @Override
    public void ponerTipoTextos() throws Exception {
    }

    @Override
    public void mostrarDatos() throws Exception {

        // Values are read from the global data, not from moDatos. The separator is appended to
        // match the combo keys built in rellenarPantalla, so a printer that is no longer installed
        // has no line to match.
        cmbImpresoraInforme1.setValueTabla(new StringBuffer().append(JDatosGeneralesP.getDatosGenerales().getImpresoraInforme1()).append(JFilaDatosDefecto.mcsSeparacion1).toString());
        cmbImpresoraInforme2.setValueTabla(new StringBuffer().append(JDatosGeneralesP.getDatosGenerales().getImpresoraInforme2()).append(JFilaDatosDefecto.mcsSeparacion1).toString());
        cmbImpresoraInforme3.setValueTabla(new StringBuffer().append(JDatosGeneralesP.getDatosGenerales().getImpresoraInforme3()).append(JFilaDatosDefecto.mcsSeparacion1).toString());

        // The stored number is converted to text for the field, and establecerDatos writes the
        // field text back unparsed.
        txtEtiqNumeroMaximoCaracteres.setValueTabla(String.valueOf(JDatosGeneralesP.getDatosGenerales().getEtiqNumeroMaximoCaracteres()));
        cmbEtiqTipoCodigoBarras.setValueTabla(new StringBuffer().append(JDatosGeneralesP.getDatosGenerales().getEtiqCodigoBarras()).append(JFilaDatosDefecto.mcsSeparacion1).toString());
        chkEtiqBinario.setValueTabla(JDatosGeneralesP.getDatosGenerales().getEtiqBinario());
        txtEtiqPrueba.setValueTabla(JDatosGeneralesP.getDatosGenerales().getEtiqPrueba());
        txtEtiqURL.setValueTabla(JDatosGeneralesP.getDatosGenerales().getEtiqURL());
        // Uses the same cast to JTDATOSGENERALES22 as rellenarPantalla, with the same
        // ClassCastException risk.
        chkEtiqImprimirJuntoPDF.setValueTabla((((JTDATOSGENERALES22) JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).getEtiqImprimirJuntoPDF()));
        chkInformeFotoObligatoria.setValueTabla(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isInformeFotoObligatoria());

        // Runs last and replaces the table model, which discards any unsaved edits in the table.
        mostrarDatosTabla();
    }

    private void mostrarDatosTabla() throws Exception {

        // The six column names and their order must match the attribute list in
        // establecerDatosTabla, which maps cells to attributes by column index.
        JListDatos loListDatos = new JListDatos(null, "", new String[]{"Nombre", "Márgen superior", "Márgen inferior", "Márgen izquierdo", "Márgen derecho", "Impresora"}, new int[]{0, 4, 4, 4, 4, 0}, new int[]{0});
        tblImpresos.setModel(new JTablaModelo(loListDatos));

        // The column is looked up by its header text. Renaming "Impresora" in the array above
        // without changing it here makes JTable.getColumn throw IllegalArgumentException.
        TableColumn loColumn = tblImpresos.getColumn("Impresora");
        loColumn.setCellEditor(new DefaultCellEditor(moComboImpresorasImpresos) {

            // The cell receives field 0 of the chosen combo line, which is the bare printer name
            // or "" for the blank line, rather than the combo's display item.
            public Object getCellEditorValue() {
                return moComboImpresorasImpresos.getFilaActual().msCampo(0);
            }
        });

        // The default template's margins are read once before the loop and serve as the fallback
        // for every report.
        String margenSuperiorDefecto = JDatosGeneralesP.getDatosGenerales().getPropiedadImpreso("Defecto", "MargenSuperiorImpreso");
        String margenInferiorDefecto = JDatosGeneralesP.getDatosGenerales().getPropiedadImpreso("Defecto", "MargenInferiorImpreso");
        String margenIzquierdoDefecto = JDatosGeneralesP.getDatosGenerales().getPropiedadImpreso("Defecto", "MargenIzquierdoImpreso");
        String margenDerechoDefecto = JDatosGeneralesP.getDatosGenerales().getPropiedadImpreso("Defecto", "MargenDerechoImpreso");
        String[] lasListaInformes = JDatosGeneralesP.getDatosGenerales().getListaInformes();
        // One row is added per report name. An empty list leaves an empty table.
        for (int i = 0; i < lasListaInformes.length; i++) {
            loListDatos.addNew();
            String nombreInforme = lasListaInformes[i];
            loListDatos.getFields(0).setValue(nombreInforme);
            String margenSuperior = JDatosGeneralesP.getDatosGenerales().getPropiedadImpreso(nombreInforme, "MargenSuperiorImpreso");
            // An empty per-report value falls back to the default. For example, a report margin of
            // "" with a default of "0.7" yields 0.7. If the default is empty or not numeric too,
            // Double.valueOf throws NumberFormatException and the fill stops partway.
            if (margenSuperior.equals("")) {
                loListDatos.getFields(1).setValue(Double.valueOf(margenSuperiorDefecto));
            } else {
                loListDatos.getFields(1).setValue(Double.valueOf(margenSuperior));
            }
            String margenInferior = JDatosGeneralesP.getDatosGenerales().getPropiedadImpreso(nombreInforme, "MargenInferiorImpreso");
            if (margenInferior.equals("")) {
                loListDatos.getFields(2).setValue(Double.valueOf(margenInferiorDefecto));
            } else {
                loListDatos.getFields(2).setValue(Double.valueOf(margenInferior));
            }
            String margenIzquierdo = JDatosGeneralesP.getDatosGenerales().getPropiedadImpreso(nombreInforme, "MargenIzquierdoImpreso");
            if (margenIzquierdo.equals("")) {
                loListDatos.getFields(3).setValue(Double.valueOf(margenIzquierdoDefecto));
            } else {
                loListDatos.getFields(3).setValue(Double.valueOf(margenIzquierdo));
            }

            String margenDerecho = JDatosGeneralesP.getDatosGenerales().getPropiedadImpreso(nombreInforme, "MargenDerechoImpreso");
            if (margenDerecho.equals("")) {
                loListDatos.getFields(4).setValue(Double.valueOf(margenDerechoDefecto));
            } else {
                loListDatos.getFields(4).setValue(Double.valueOf(margenDerecho));
            }

            // The printer has no fallback and may stay empty.
            loListDatos.getFields(5).setValue(JDatosGeneralesP.getDatosGenerales().getPropiedadImpreso(nombreInforme, "impresoradefecto"));
            // Commits the row opened by addNew before the next iteration adds another one.
            loListDatos.update(false);
        }
        // Forces the table to repaint after the rows are added to the new model.
        tblImpresos.updateUI();
    }

    /**
     * Writes each table row through the options manager. Column j maps to attribute j of
     * loNombreAtributos, so the model must have exactly these six columns in this order.
     */
    private void establecerDatosTabla() throws Exception {
        JTablaModelo loModelo = (JTablaModelo) tblImpresos.getModel();
        IListaElementos loValoresAtributos;
        IListaElementos loNombreAtributos = new JListaElementos();
        loNombreAtributos.add("NombreImpreso");
        loNombreAtributos.add("MargenSuperiorImpreso");
        loNombreAtributos.add("MargenInferiorImpreso");
        loNombreAtributos.add("MargenIzquierdoImpreso");
        loNombreAtributos.add("MargenDerechoImpreso");
        loNombreAtributos.add("impresoradefecto");
        // A table with no rows writes nothing.
        for (int i = 0; i < loModelo.getRowCount(); i++) {
            // A new list per row keeps one row's values from accumulating into the next.
            loValoresAtributos = new JListaElementos();
            for (int j = 0; j < loModelo.getColumnCount(); j++) {
                if (loModelo.getValueAt(i, j) != null) {
                    loValoresAtributos.add(loModelo.getValueAt(i, j));
                } else {
                    // An empty cell is replaced by the default template's value for that column's
                    // attribute. For example, a null in column 2 stores the default
                    // MargenInferiorImpreso text. Filled cells pass their own objects, Doubles for
                    // margins, so one row may mix value types.
                    loValoresAtributos.add(JDatosGeneralesP.getDatosGenerales().getPropiedadImpreso("Defecto", (String) loNombreAtributos.get(j)));
                }
            }

            // Called once per row, with NombreImpreso named as the key attribute alongside the
            // row's attribute names and values.
            moControladorOpciones.setPropiedad("Impresos", "Impreso", "NombreImpreso", loNombreAtributos, loValoresAtributos);
        }

    }

    @Override
    /**
     * Este método se invoca para rellenar el objeto que contienen los datos con
     * lo que se haya escrito (se supone que se ha validado antes).
     *
     * @throws java.lang.Exception
     */
    public void establecerDatos() throws Exception {

        // Field 0 of the selected line is the bare printer name, because the key's trailing
        // separator is dropped.
        JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().setPropiedad("Impresos/ImpresoraInforme1", cmbImpresoraInforme1.getFilaActual().msCampo(0));
        JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().setPropiedad("Impresos/ImpresoraInforme2", cmbImpresoraInforme2.getFilaActual().msCampo(0));
        JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().setPropiedad("Impresos/ImpresoraInforme3", cmbImpresoraInforme3.getFilaActual().msCampo(0));

        // The text is stored as typed. validarDatos accepts everything, so no number check happens
        // before this.
        moDatos.setValor("EtiqNumeroMaximoCaracteres", txtEtiqNumeroMaximoCaracteres.getText());
        moDatos.setValor("EtiqTipo", cmbEtiqTipoCodigoBarras.getFilaActual().msCampo(0));
        // Flags are stored as "1" or "0".
        moDatos.setValor("EtiqBinario", chkEtiqBinario.isSelected() ? "1" : "0");
        // Unlike its neighbours, the test text goes to the XML store rather than to moDatos.
        // mostrarDatos reads it back through getEtiqPrueba.
        JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().setPropiedad("EtiqPrueba", txtEtiqPrueba.getText());
        moDatos.setValor("EtiqURL", txtEtiqURL.getText());
        moDatos.setValor("EtiqImprimirJuntoPDF", chkEtiqImprimirJuntoPDF.isSelected() ? "1" : "0");
        moDatos.setValor("InformeFotoObligatoria", chkInformeFotoObligatoria.isSelected() ? "1" : "0");

        // Right after the write, the checkbox is re-read from the global data, so it shows what
        // that object now reports rather than the user's click.
        chkInformeFotoObligatoria.setValueTabla(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isInformeFotoObligatoria());

        // The table is saved last, once the printer slots and label values are written.
        establecerDatosTabla();

    }

    /**
     * Si al aceptar los datos para guardarlos se añadieran más pasos como
     * cálculos de pagos, etc., se podrá hacer desde aquí sobrecargando este
     * método.
     *
     * @throws java.lang.Exception
     */
    @Override
    public void aceptar() throws Exception {
        // Delegates to the callback set by setAccion.
        moAcciones.aceptar();
    }

    /**
     * Si al cancelar los datos para guardarlos se añadieran más pasos, se podrá
     * hacer desde aquí sobrecargando este método.
     *
     * @throws java.lang.Exception
     */
    @Override
    public void cancelar() throws Exception {
        // Delegates to the callback set by setAccion.
        moAcciones.cancelar();
    }

    @Override
    /**
     * Este método devuelve el tamaño que debe tener un frame o un panel para
     * mostrar un panel de edición (el suyo). Con muchos controles puedes
     * incrementar las columnas, pero entonces el formulario no debería estar en
     * modo grid si poseen controles complejos, ya que podría hacer el
     * formulario poco "manejable".
     *
     */
    public Rectangulo getTanano() {
        // Fixed size, independent of how many reports or printers are listed.
        return new Rectangulo(0, 0, 89, 45);
    }

    @Override
    /**
     * Este método debe devolver un título para el panel (u ocupar el título con
     * getAsistenteFrame().setTitle(...) en un asistente) que tendrá la ventana.
     *
     */
    public String getTitulo() {
        return mcsGrupoOpcionesImpresion;
    }

    @Override
    /**
     * Este método se sobrecarga en los paneles para validar los datos.
     *
     * @throws java.lang.Exception Error inesperado.
     */
    public boolean validarDatos() throws Exception {
        // Always true, so establecerDatos never receives a rejection from this panel.
        return true;
    }

    /**
     * This method is called from within the constructor to initialize the
     * form. WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanelImpresoras = new javax.swing.JPanel();
        jLabelCZ3 = new utilesGUIx.JLabelCZ();
        cmbImpresoraInforme1 = new utilesGUIx.JComboBoxCZ();
        jLabelCZ4 = new utilesGUIx.JLabelCZ();
        cmbImpresoraInforme2 = new utilesGUIx.JComboBoxCZ();
        jLabelCZ5 = new utilesGUIx.JLabelCZ();
        cmbImpresoraInforme3 = new utilesGUIx.JComboBoxCZ();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblImpresos = new utilesGUIx.JTableCZ();
        btnAsignarValoresDefecto = new utilesGUIx.JButtonCZ();
        btnConfigurarValoresDefecto = new utilesGUIx.JButtonCZ();
        chkInformeFotoObligatoria = new utilesGUIx.JCheckBoxCZ();
        jPanelEtiq = new javax.swing.JPanel();
        jPanelETIQFirmaDigital = new javax.swing.JPanel();
        jLabelCZ1 = new utilesGUIx.JLabelCZ();
        cmbEtiqTipoCodigoBarras = new utilesGUIx.JComboBoxCZ();
        chkEtiqBinario = new utilesGUIx.JCheckBoxCZ();
        jLabelCZ6 = new utilesGUIx.JLabelCZ();
        txtEtiqNumeroMaximoCaracteres = new utilesGUIx.JTextFieldCZ();
        jLabelCZ2 = new utilesGUIx.JLabelCZ();
        txtEtiqPrueba = new utilesGUIx.JTextFieldCZ();
        jPanelETIQ_URL = new javax.swing.JPanel();
        jLabelCZ7 = new utilesGUIx.JLabelCZ();
        txtEtiqURL = new utilesGUIx.JTextFieldCZ();
        chkEtiqImprimirJuntoPDF = new utilesGUIx.JCheckBoxCZ();

        setLayout(new java.awt.GridBagLayout());

        jPanelImpresoras.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Impresoras informe", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 11))); // NOI18N
        jPanelImpresoras.setLayout(new java.awt.GridBagLayout());

        jLabelCZ3.setText("Impresora 1:");
        jPanelImpresoras.add(jLabelCZ3, new java.awt.GridBagConstraints());

        // These placeholder items are discarded by borrarTodo in rellenarPantalla.
        cmbImpresoraInforme1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbImpresoraInforme1.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        cmbImpresoraInforme1.setMinimumSize(new java.awt.Dimension(51, 17));
        cmbImpresoraInforme1.setPreferredSize(new java.awt.Dimension(56, 17));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanelImpresoras.add(cmbImpresoraInforme1, gridBagConstraints);

        jLabelCZ4.setText("Impresora 2:");
        jPanelImpresoras.add(jLabelCZ4, new java.awt.GridBagConstraints());

        cmbImpresoraInforme2.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbImpresoraInforme2.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        cmbImpresoraInforme2.setMinimumSize(new java.awt.Dimension(51, 17));
        cmbImpresoraInforme2.setPreferredSize(new java.awt.Dimension(56, 17));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanelImpresoras.add(cmbImpresoraInforme2, gridBagConstraints);

        jLabelCZ5.setText("Impresora 3:");
        jPanelImpresoras.add(jLabelCZ5, new java.awt.GridBagConstraints());

        cmbImpresoraInforme3.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbImpresoraInforme3.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        cmbImpresoraInforme3.setMinimumSize(new java.awt.Dimension(51, 17));
        cmbImpresoraInforme3.setPreferredSize(new java.awt.Dimension(56, 17));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanelImpresoras.add(cmbImpresoraInforme3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(jPanelImpresoras, gridBagConstraints);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Propiedades impresos", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 11))); // NOI18N
        jPanel2.setMinimumSize(new java.awt.Dimension(50, 243));
        jPanel2.setPreferredSize(new java.awt.Dimension(50, 243));
        jPanel2.setRequestFocusEnabled(false);
        jPanel2.setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setPreferredSize(new java.awt.Dimension(400, 402));

        // A placeholder model with five columns and no "Impresora" column. mostrarDatosTabla
        // replaces it, and only after that can the printer editor be attached.
        tblImpresos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null, null},
                    {null, null, null, null, null},
                    {null, null, null, null, null},
                    {null, null, null, null, null}
                },
                new String[]{
                    "a", "b", "c", "d", "e"
                }
        ));
        // With auto-resize off, the six columns keep their widths and the scroll pane scrolls
        // horizontally.
        tblImpresos.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        jScrollPane1.setViewportView(tblImpresos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel2.add(jScrollPane1, gridBagConstraints);

        btnAsignarValoresDefecto.setText("Asignar valores defecto");
        btnAsignarValoresDefecto.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        btnAsignarValoresDefecto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAsignarValoresDefectoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel2.add(btnAsignarValoresDefecto, gridBagConstraints);

        btnConfigurarValoresDefecto.setText("Configurar valores defecto");
        btnConfigurarValoresDefecto.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        btnConfigurarValoresDefecto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfigurarValoresDefectoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel2.add(btnConfigurarValoresDefecto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(jPanel2, gridBagConstraints);

        chkInformeFotoObligatoria.setText("En informe foto obligatoria");
        chkInformeFotoObligatoria.setToolTipText("No deja guardar la inspección si no se ha añadido la foto al informe");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(chkInformeFotoObligatoria, gridBagConstraints);

        // This panel and its two subpanels are shown or hidden in rellenarPantalla according to
        // the label flags.
        jPanelEtiq.setBorder(javax.swing.BorderFactory.createTitledBorder("Etiqueta"));
        jPanelEtiq.setLayout(new java.awt.GridBagLayout());

        jPanelETIQFirmaDigital.setLayout(new java.awt.GridBagLayout());

        jLabelCZ1.setText("BIDI: Tipo código barras");
        jLabelCZ1.setToolTipText("CODIGO BIDI FIRMA DIGITAL:Tipo código barras");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanelETIQFirmaDigital.add(jLabelCZ1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanelETIQFirmaDigital.add(cmbEtiqTipoCodigoBarras, gridBagConstraints);

        chkEtiqBinario.setText("Binario");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        jPanelETIQFirmaDigital.add(chkEtiqBinario, gridBagConstraints);

        jLabelCZ6.setText("BIDI Número Máximo Caracteres");
        jLabelCZ6.setToolTipText("CODIGO BIDI FIRMA DIGITAL:Número Máximo Caracteres");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanelETIQFirmaDigital.add(jLabelCZ6, gridBagConstraints);

        txtEtiqNumeroMaximoCaracteres.setMinimumSize(new java.awt.Dimension(100, 19));
        txtEtiqNumeroMaximoCaracteres.setPreferredSize(new java.awt.Dimension(120, 19));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanelETIQFirmaDigital.add(txtEtiqNumeroMaximoCaracteres, gridBagConstraints);

        jLabelCZ2.setText("BIDI: caracteres de prueba");
        jLabelCZ2.setToolTipText("CODIGO BIDI FIRMA DIGITAL:caracteres de prueba");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanelETIQFirmaDigital.add(jLabelCZ2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanelETIQFirmaDigital.add(txtEtiqPrueba, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanelEtiq.add(jPanelETIQFirmaDigital, gridBagConstraints);

        jPanelETIQ_URL.setLayout(new java.awt.GridBagLayout());

        jLabelCZ7.setText("URL para el CVE");
        jLabelCZ7.setToolTipText("URL en la que se consultara el CVE");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanelETIQ_URL.add(jLabelCZ7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanelETIQ_URL.add(txtEtiqURL, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanelEtiq.add(jPanelETIQ_URL, gridBagConstraints);

        // This checkbox sits directly in jPanelEtiq, outside both subpanels, so it hides only with
        // the outer panel.
        chkEtiqImprimirJuntoPDF.setText("Imp. Etiqueta al generarse PDF");
        chkEtiqImprimirJuntoPDF.setToolTipText("Imprimir etiqueta cuando se genere el PDF en el SERVIDOR");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanelEtiq.add(chkEtiqImprimirJuntoPDF, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(jPanelEtiq, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Resets the four margins of each selected row to the default template's values and leaves the
     * name and printer untouched. The change stays in the table model until establecerDatos saves
     * it. With no selection nothing changes, and an empty or non-numeric default throws
     * NumberFormatException from Double.valueOf.
     */
    private void btnAsignarValoresDefectoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAsignarValoresDefectoActionPerformed
        String margenSuperiorDefecto = JDatosGeneralesP.getDatosGenerales().getPropiedadImpreso("Defecto", "MargenSuperiorImpreso");
        String margenInferiorDefecto = JDatosGeneralesP.getDatosGenerales().getPropiedadImpreso("Defecto", "MargenInferiorImpreso");
        String margenIzquierdoDefecto = JDatosGeneralesP.getDatosGenerales().getPropiedadImpreso("Defecto", "MargenIzquierdoImpreso");
        String margenDerechoDefecto = JDatosGeneralesP.getDatosGenerales().getPropiedadImpreso("Defecto", "MargenDerechoImpreso");

        for (int i = 0; i < tblImpresos.getSelectedRows().length; i++) {
            // The selected rows are fetched again on each call. The indices are view rows, which
            // JTable.setValueAt converts to model rows.
            tblImpresos.setValueAt(Double.valueOf(margenSuperiorDefecto), tblImpresos.getSelectedRows()[i], 1);
            tblImpresos.setValueAt(Double.valueOf(margenInferiorDefecto), tblImpresos.getSelectedRows()[i], 2);
            tblImpresos.setValueAt(Double.valueOf(margenIzquierdoDefecto), tblImpresos.getSelectedRows()[i], 3);
            tblImpresos.setValueAt(Double.valueOf(margenDerechoDefecto), tblImpresos.getSelectedRows()[i], 4);
        }
        tblImpresos.updateUI();
    }//GEN-LAST:event_btnAsignarValoresDefectoActionPerformed

    /**
     * Passes the manager fetched in setDatos, which is null if setDatos has not run. The table is
     * not reloaded here after the dialog is shown.
     */
    private void btnConfigurarValoresDefectoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfigurarValoresDefectoActionPerformed
        JFormImpresosValoresDefecto formImpresosDefecto = new JFormImpresosValoresDefecto(moControladorOpciones);
        formImpresosDefecto.setVisible(true);
    }//GEN-LAST:event_btnConfigurarValoresDefectoActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private utilesGUIx.JButtonCZ btnAsignarValoresDefecto;
    private utilesGUIx.JButtonCZ btnConfigurarValoresDefecto;
    private utilesGUIx.JCheckBoxCZ chkEtiqBinario;
    private utilesGUIx.JCheckBoxCZ chkEtiqImprimirJuntoPDF;
    private utilesGUIx.JCheckBoxCZ chkInformeFotoObligatoria;
    private utilesGUIx.JComboBoxCZ cmbEtiqTipoCodigoBarras;
    private utilesGUIx.JComboBoxCZ cmbImpresoraInforme1;
    private utilesGUIx.JComboBoxCZ cmbImpresoraInforme2;
    private utilesGUIx.JComboBoxCZ cmbImpresoraInforme3;
    private utilesGUIx.JLabelCZ jLabelCZ1;
    private utilesGUIx.JLabelCZ jLabelCZ2;
    private utilesGUIx.JLabelCZ jLabelCZ3;
    private utilesGUIx.JLabelCZ jLabelCZ4;
    private utilesGUIx.JLabelCZ jLabelCZ5;
    private utilesGUIx.JLabelCZ jLabelCZ6;
    private utilesGUIx.JLabelCZ jLabelCZ7;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanelETIQFirmaDigital;
    private javax.swing.JPanel jPanelETIQ_URL;
    private javax.swing.JPanel jPanelEtiq;
    private javax.swing.JPanel jPanelImpresoras;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Its model is replaced on each mostrarDatosTabla call, and establecerDatosTabla casts that
     * model back to JTablaModelo.
     */
    private utilesGUIx.JTableCZ tblImpresos;
    /**
     * Text type code set in habilitarSegunEdicion. The value is copied between this field and the
     * global data as a string.
     */
    private utilesGUIx.JTextFieldCZ txtEtiqNumeroMaximoCaracteres;
    private utilesGUIx.JTextFieldCZ txtEtiqPrueba;
    private utilesGUIx.JTextFieldCZ txtEtiqURL;
    // End of variables declaration//GEN-END:variables
}

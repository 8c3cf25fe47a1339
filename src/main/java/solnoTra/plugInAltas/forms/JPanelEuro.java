/*
 * Swing plug-in panel for taking payment at a counter: it shows a vehicle plate and an invoice
 * amount, takes the amount the customer hands over, and shows the change as handed-over minus
 * invoice. The public setDatos loads everything from an inspection record and keeps the plate
 * code, order, type, date, chassis and inspection number in fields that the later button actions
 * read, so it must be called before those buttons are used. Text and focus listeners on the amount
 * fields all go through calculos, so the change box follows every edit. The "all inspections"
 * button replaces the invoice amount with a sum over matching records. Exit saves the
 * print-on-exit preference only when it changed, optionally prints a ticket, then closes the form.
 */
package solnoTra.plugInAltas.forms;

import ListDatos.JListDatosFiltroConj;

import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTMATRICULAS;
import velmeZa.tablas.JTTIPOSINSPECCION;
import velmeZa.tablas2.JInformeFichaAdicionalParam;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JImpFichaAdicional;
import solnoTra.plugInAltas.forms.util.JimprimirTickets;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Calendar;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JFormat;

import utilesGUIx.JButtonCZ;
import utilesGUIx.JCheckBoxCZ;
import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.JPlugInContexto;
import utilesGUIx.plugin.swing.JPlugInFrameAbstract;

public class JPanelEuro extends JPlugInFrameAbstract {

    /**
     * Plate code taken from the inspection record; it is one of the filter values in
     * btnCalcularTodasInspeccionActionPerformed, so it is null until setDatos has run.
     */
    private String msCodMatr;
    /**
     * Inspection order value, the second filter value used when totalling all inspections of the
     * same plate.
     */
    private String msOrden;
    /**
     * Stays true unless the exit button's input map already binds Enter; the Enter key handlers
     * only call doClick while this is true, so a button is not clicked twice for one key press.
     */
    private boolean mbActivoKey = true;
    /**
     * Inspection date as text; the ticket print parses it with JDateEdu and reformats it as
     * dd/MM/yyyy, so it must be set before printing.
     */
    private String msFecha;
    private String msTipoInsp;
    private String msBastidor;
    /**
     * Inspection number printed on the ticket; it is blanked when the invoice amount becomes a sum
     * of several inspections.
     */
    private String msNumInsp;
    private JButtonCZ btnCalcularTodasInspeccion;
    private JButtonCZ btnImprimir;
    private JButtonCZ btnImprimirFichaAdicional;
    private JButtonCZ btnSalir;
    private JCheckBoxCZ chkImprimirAlSalir;
    private JLabelCZ jLabelCZ12;
    private JLabelCZ jLabelCZ13;
    private JLabelCZ jLabelCZ14;
    private JLabelCZ jLabelCZ15;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTextFieldCZ txtDevolver;
    private JTextFieldCZ txtEntregado;
    private JTextFieldCZ txtImporte;
    private JTextFieldCZ txtMatricula;

    /**
     * initComponents must run first, because every widget used below is created there.
     */
    public JPanelEuro() {
        initComponents();

        // The handed-over field is registered as the default component, the one meant to receive
        // input first.
        this.getParametros().setComponenteDefecto(txtEntregado);

        txtImporte.setTipo(2);
        txtEntregado.setTipo(2);

        txtDevolver.setHorizontalAlignment(JTextField.RIGHT);
        txtImporte.setHorizontalAlignment(JTextField.RIGHT);
        txtEntregado.setHorizontalAlignment(JTextField.RIGHT);

        // The checkbox starts from the global setting; btnSalirActionPerformed compares the two
        // again to decide whether the setting must be saved.
        chkImprimirAlSalir.setValueTabla(JDatosGeneralesP.getDatosGenerales().isImprimirTicketsAlSalir());

        // Si el botón Salir ya tiene asignada la tecla Enter, no se simula el clic desde los listeners de teclado
        KeyStroke[] laKeys = btnSalir.getInputMap().allKeys();
        // Checks every key registered on the exit button; any binding whose key code is Enter
        // turns off the manual click in the key handlers.
        for (int i = 0; i < laKeys.length; i++) {
            if (laKeys[i].getKeyCode() == KeyEvent.VK_ENTER) {
                mbActivoKey = false;
            }
        }
    }

    /**
     * Reads plate, chassis and plate code from the record's plate object, order and date from the
     * inspection, and the description from the inspection type, then hands them to the private
     * overload. The general total goes through JConversiones.numeroDecimalesAlAlza with 2 decimals
     * before it becomes text. Any exception from these getters reaches the caller, and in that
     * case the panel is not updated.
     */
    public void setDatos(JTEEINSPECCIONES poInsp) throws Exception {
        String lsMatricula = ((JTMATRICULAS) poInsp.getMatricula()).getMATRICULA().getString();
        String lsImporte = String.valueOf(JConversiones.numeroDecimalesAlAlza(poInsp.mdTotalGeneral(), 2));
        String lsCodMatr = ((JTMATRICULAS) poInsp.getMatricula()).getCODIGOMATRICULA().getString();
        String lsOrden = ((JTINSPECCIONES) poInsp).getORDEN().getString();
        String lsTipoInsp = ((JTTIPOSINSPECCION) poInsp.getTIPOSINSPECCION()).getDESCRIPCION().getString();
        String lsFecha = ((JTINSPECCIONES) poInsp).getFINSP().getString();
        String lsBastidor = ((JTMATRICULAS) poInsp.getMatricula()).getBASTIDOR().getString();

        setDatos(lsMatricula, lsImporte, lsCodMatr, lsOrden, lsTipoInsp, lsFecha, lsBastidor);

        // Set after the overload runs; the overload does not touch this field, so both together
        // fill every value the print actions need.
        msNumInsp = poInsp.msNumeroInspeccion();
    }

    /**
     * Fills the visible fields and keeps the hidden values. The handed-over amount is reset to
     * "0", so the change box shows the invoice amount as a negative number until the customer's
     * amount is typed.
     */
    private void setDatos(String psMatricula, String psImporte, String psCodMatr, String psOrden, String psTipoInsp, String psFecha, String psBastidor) {
        txtMatricula.setText(psMatricula);
        txtImporte.setText(psImporte);
        txtEntregado.setText("0");

        msCodMatr = psCodMatr;
        msOrden = psOrden;
        msTipoInsp = psTipoInsp;
        msFecha = psFecha;
        msBastidor = psBastidor;

        // Asks for focus in both ways, so the cursor ends up in the handed-over field whatever the
        // window's focus state is.
        txtEntregado.requestFocusInWindow();
        txtEntregado.requestFocus();
    }

    /**
     * Change = handed-over minus invoice, both read with getTextReal and converted with cdbl, then
     * formatted with the pattern ###,###,###.##. For example, 50 handed over against 42.35 gives
     * 7.65, and 0 handed over against 42.35 gives a negative result.
     */
    private void calculos() {
        txtDevolver.setText(JFormat.msFormatearDouble(JConversiones.cdbl(txtEntregado.getTextReal())
                - JConversiones.cdbl(txtImporte.getTextReal()),
                "###,###,###.##"));
    }

    /**
     * getMenu
     *
     * @return JMenuBar
     */
    public JMenuBar getMenu() {
        // The panel supplies no menu bar to the plug-in frame.
        return null;
    }

    /**
     * getIdentificador
     *
     * @return String
     */
    public String getIdentificador() {
        // Uses the class name as the plug-in identifier, so every instance of this panel reports
        // the same identifier.
        return this.getClass().getName();
    }

    /**
     * getContenedor
     *
     * @return Container
     */
    public Container getContenedor() {
        // The panel itself is the container that the plug-in framework shows.
        return this;
    }

    /**
     * Builds a single-column GridBagLayout. Rows 0 to 8 hold, in order, plate label, plate,
     * totalling button, invoice label, invoice, handed-over label, handed-over, change label and
     * change. The button row and the checkbox row have no gridy and are added last.
     */
    private void initComponents() {
        txtEntregado = new JTextFieldCZ();
        jLabelCZ12 = new JLabelCZ();
        txtMatricula = new JTextFieldCZ();
        btnCalcularTodasInspeccion = new JButtonCZ();
        jLabelCZ13 = new JLabelCZ();
        txtImporte = new JTextFieldCZ();
        jLabelCZ14 = new JLabelCZ();
        jLabelCZ15 = new JLabelCZ();
        txtDevolver = new JTextFieldCZ();
        jPanel1 = new JPanel();
        btnImprimir = new JButtonCZ();
        btnSalir = new JButtonCZ();
        btnImprimirFichaAdicional = new JButtonCZ();
        jPanel2 = new JPanel();
        chkImprimirAlSalir = new JCheckBoxCZ();

        setLayout(new GridBagLayout());

        // Place of this field on screen comes from gridy 6 below, not from the order in which it
        // is added.
        txtEntregado.setMinimumSize(new Dimension(20, 19));
        // Tab from the handed-over amount goes straight to the exit button.
        txtEntregado.setNextFocusableComponent(btnSalir);
        txtEntregado.setPreferredSize(new Dimension(20, 19));
        // Recalculates the change on each text change, not only when focus leaves the field.
        txtEntregado.addTextListener(new TextListener() {
            public void textValueChanged(TextEvent evt) {
                txtEntregadoTextValueChanged(evt);
            }
        });
        txtEntregado.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtEntregadoFocusLost(evt);
            }
        });
        txtEntregado.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                txtEntregadoKeyReleased(evt);
            }
            public void keyTyped(KeyEvent evt) {
                txtEntregadoKeyTyped(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 40, 0, 0);
        add(txtEntregado, gridBagConstraints);

        jLabelCZ12.setBackground(UIManager.getDefaults()
        .getColor("OptionPane.questionDialog.titlePane.background"));
        jLabelCZ12.setForeground(UIManager.getDefaults()
        .getColor("OptionPane.questionDialog.titlePane.foreground"));
        jLabelCZ12.setText("Matrícula");
        jLabelCZ12.setFont(new Font("Dialog", 1, 18));
        jLabelCZ12.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 20, 0);
        add(jLabelCZ12, gridBagConstraints);

        txtMatricula.setMinimumSize(new Dimension(20, 19));
        // The plate field passes focus to the handed-over field here as well as in its
        // focus-gained handler.
        txtMatricula.setNextFocusableComponent(txtEntregado);
        txtMatricula.setPreferredSize(new Dimension(20, 19));
        txtMatricula.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtMatriculaFocusGained(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 40, 0, 0);
        add(txtMatricula, gridBagConstraints);

        btnCalcularTodasInspeccion.setText("Calcular todas las inspecciones");
        // After the totalling button, focus returns to the handed-over field so the customer's
        // amount can be typed at once.
        btnCalcularTodasInspeccion.setNextFocusableComponent(txtEntregado);
        btnCalcularTodasInspeccion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularTodasInspeccionActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 40, 0, 0);
        add(btnCalcularTodasInspeccion, gridBagConstraints);

        jLabelCZ13.setBackground(UIManager.getDefaults()
        .getColor("OptionPane.questionDialog.titlePane.background"));
        jLabelCZ13.setForeground(UIManager.getDefaults()
        .getColor("OptionPane.questionDialog.titlePane.foreground"));
        jLabelCZ13.setText("Importe de la factura");
        jLabelCZ13.setFont(new Font("Dialog", 1, 18));
        jLabelCZ13.setOpaque(true);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(20, 2, 20, 0);
        add(jLabelCZ13, gridBagConstraints);

        txtImporte.setMinimumSize(new Dimension(20, 19));
        txtImporte.setPreferredSize(new Dimension(20, 19));
        // The invoice amount also drives calculos, so replacing it through the totalling button
        // updates the change too.
        txtImporte.addTextListener(new TextListener() {
            public void textValueChanged(TextEvent evt) {
                txtImporteTextValueChanged(evt);
            }
        });
        txtImporte.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtImporteFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 40, 0, 0);
        add(txtImporte, gridBagConstraints);

        jLabelCZ14.setBackground(UIManager.getDefaults()
        .getColor("OptionPane.questionDialog.titlePane.background"));
        jLabelCZ14.setForeground(UIManager.getDefaults()
        .getColor("OptionPane.questionDialog.titlePane.foreground"));
        jLabelCZ14.setText("Entregado por el cliente");
        jLabelCZ14.setFont(new Font("Dialog", 1, 18));
        jLabelCZ14.setOpaque(true);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(20, 2, 20, 0);
        add(jLabelCZ14, gridBagConstraints);

        jLabelCZ15.setBackground(UIManager.getDefaults()
        .getColor("OptionPane.questionDialog.titlePane.background"));
        jLabelCZ15.setForeground(UIManager.getDefaults()
        .getColor("OptionPane.questionDialog.titlePane.foreground"));
        jLabelCZ15.setText("Devolver al cliente");
        jLabelCZ15.setFont(new Font("Dialog", 1, 18));
        jLabelCZ15.setOpaque(true);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(20, 2, 20, 0);
        add(jLabelCZ15, gridBagConstraints);

        // The change box uses the warning dialog title colours and a larger, bold 18-point font,
        // so it stands out from the other fields.
        txtDevolver.setBackground(UIManager.getDefaults()
        .getColor("OptionPane.warningDialog.titlePane.background"));
        txtDevolver.setFont(new Font("Dialog", 1, 18));
        txtDevolver.setForeground(UIManager.getDefaults()
        .getColor("OptionPane.warningDialog.titlePane.foreground"));
        txtDevolver.setMinimumSize(new Dimension(4, 35));
        txtDevolver.setPreferredSize(new Dimension(4, 35));
        // Leaving the change box recalculates it, so anything typed into it is overwritten with
        // the computed value.
        txtDevolver.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDevolverFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 40, 0, 0);
        add(txtDevolver, gridBagConstraints);

        jPanel1.setLayout(new GridBagLayout());

        // Print and Exit sit side by side in a nested GridBag panel; Exit has weightx 1.0, so it
        // takes the spare width of that row.
        btnImprimir.setIcon(new ImageIcon(getClass().getResource("/images/Print16.gif")));
        btnImprimir.setMnemonic('i');
        btnImprimir.setText("Imprimir");
        btnImprimir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        btnImprimir.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnImprimirKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(btnImprimir, gridBagConstraints);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/images/Stop16.gif")));
        btnSalir.setMnemonic('a');
        btnSalir.setText("Salir");
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        btnSalir.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnSalirKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1.0;
        jPanel1.add(btnSalir, gridBagConstraints);
        btnImprimirFichaAdicional.setIcon(new ImageIcon(getClass().getResource("/images/Print16.gif")));
        btnImprimirFichaAdicional.setMnemonic('i');
        btnImprimirFichaAdicional.setText("Ficha Adicional");
        btnImprimirFichaAdicional.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnImprimirFichaAdicionalActionPerformed(evt);
            }
        });
        btnImprimirFichaAdicional.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnImprimirFichaAdicionalKeyPressed(evt);
            }
        });

        jPanel1.add(btnImprimirFichaAdicional, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(40, 0, 0, 0);
        add(jPanel1, gridBagConstraints);
        // The checkbox sits alone in a GridLayout panel in the last row.
        jPanel2.setLayout(new GridLayout());

        chkImprimirAlSalir.setText("Imprimir al salir");
        jPanel2.add(chkImprimirAlSalir);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(jPanel2, gridBagConstraints);
    }

    /**
     * txtImporteFocusLost
     *
     * @param evt FocusEvent
     */
    final void txtImporteFocusLost(FocusEvent evt) {
        // Invoice focus loss recalculates the change, in the same way as the text listener.
        calculos();
    }

    /**
     * txtEntregadoFocusLost
     *
     * @param evt FocusEvent
     */
    final void txtEntregadoFocusLost(FocusEvent evt) {
        calculos();
    }

    /**
     * txtDevolverFocusLost
     *
     * @param evt FocusEvent
     */
    final void txtDevolverFocusLost(FocusEvent evt) {
        calculos();
    }

    /**
     * Saves the preference first, then prints, then closes. Any exception before cerrarForm is
     * only printed to the stack trace, and the form stays open. A print failure does not stop the
     * form from closing, because btnImprimirActionPerformed catches its own errors.
     */
    private void btnSalirActionPerformed(ActionEvent evt) {
        try {
            // The XML settings file is written only when the checkbox differs from the stored
            // value, stored as "1" or "0".
            if (JDatosGeneralesP.getDatosGenerales().isImprimirTicketsAlSalir() != chkImprimirAlSalir.isSelected()) {
                if (chkImprimirAlSalir.isSelected()) {
                    ((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getDatosGeneralesXML().setPropiedad("ImprimirTicketsAlSalir", "1");
                } else {
                    ((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getDatosGeneralesXML().setPropiedad("ImprimirTicketsAlSalir", "0");
                }
                ((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getDatosGeneralesXML().guardarFichero();
            }

            if (chkImprimirAlSalir.isSelected()) {
                // A null event is passed because the print handler does not read its event.
                btnImprimirActionPerformed(null);
            }

            JDatosGeneralesP.getDatosGenerales().cerrarForm(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    private void txtImporteTextValueChanged(TextEvent evt) {
        calculos();
    }

    private void txtEntregadoTextValueChanged(TextEvent evt) {
        calculos();
    }

    /**
     * Replaces the invoice amount with the sum of the general totals of every inspection that
     * matches the filters, for the centre and the current year. An empty result gives 0.0. With
     * two matches of 30.25 and 20, the field shows 50.25 and the inspection number is cleared.
     * Errors are shown in a message box and the previous amount is kept.
     */
    private void btnCalcularTodasInspeccionActionPerformed(ActionEvent evt) {
        try {
            JTEEINSPECCIONES loInsp = new JTEEINSPECCIONES(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getServer(),
                    JDatosGeneralesP.getDatosGenerales().getItv(),
                    JDatosGeneralesP.getDatosGenerales().msNow().getAno());
            JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
            // Inspecciones con fecha entre hoy y mañana, de la misma matrícula y orden
            JDateEdu loDate = JDatosGeneralesP.getDatosGenerales().msNow();
            // Today's date must be formatted before add is called, because add changes the same
            // JDateEdu object that is then formatted as tomorrow.
            String lsFechaHoy = loDate.msFormatear("dd/MM/yyyy");
            loDate.add(Calendar.DATE, 1);
            String lsFechaMan = loDate.msFormatear("dd/MM/yyyy");

            loFiltro.addCondicionAND(2, 12, lsFechaHoy);
            loFiltro.addCondicionAND(-1, 12, lsFechaMan);

            // Plate code and order come from setDatos, so the totals only match the loaded
            // inspection's vehicle and order.
            loFiltro.addCondicionAND(0, 3, msCodMatr);
            loFiltro.addCondicionAND(0, 9, msOrden);
            loInsp.recuperarFiltradosNormal(loFiltro, false);
            double ldTotal = 0;
            if (loInsp.moveFirst()) {
                do {
                    ldTotal = ldTotal + loInsp.mdTotalGeneral();
                } while (loInsp.moveNext());
            }
            if (loInsp.moList.size() > 1) //Varias inspecciones: no hay un único número de inspección
            {
                msNumInsp = "";
            }
            // The sum is written with String.valueOf, and the text listener then recalculates the
            // change.
            txtImporte.setText(String.valueOf(ldTotal));
        } catch (Exception e) {
            JMsgBox.mensajeErrorYLog(this, e, this.getClass().getName());
        }

    }

    /**
     * Any focus on the plate field is passed on at once to the handed-over field, so the plate
     * cannot be reached by tabbing or clicking.
     */
    final void txtMatriculaFocusGained(FocusEvent evt) {
        txtEntregado.requestFocus();
    }

    /**
     * Registered key listener with no behaviour; typed keys reach the field unchanged.
     */
    final void txtEntregadoKeyTyped(KeyEvent evt) {
    }

    /**
     * txtEntregadoKeyReleased
     *
     * @param evt KeyEvent
     */
    final void txtEntregadoKeyReleased(KeyEvent evt) {
    }

    /**
     * btnSalirKeyPressed
     *
     * @param evt KeyEvent
     */
    final void btnSalirKeyPressed(KeyEvent evt) {
        // Enter on the focused exit button acts as a click, but only when Enter is not already
        // bound on the button.
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER) && mbActivoKey) {
            btnSalir.doClick(0);
        }
    }

    /**
     * Prints the payment ticket with the centre, "ITV " plus the locality, the inspection date as
     * dd/MM/yyyy, the inspection type, the plate, the invoice amount, an empty value, the
     * inspection number and the company name. The amount is read with getText and formatted as
     * 0.00, so 45.5 prints as 45.50. comprobarVariosNOSERVIDOR runs before imprimir. Any Throwable
     * is shown and logged rather than passed on, so an exit that prints still closes.
     */
    private void btnImprimirActionPerformed(ActionEvent evt) {
        try {
            JimprimirTickets loT = new JimprimirTickets();
            loT.comprobarVariosNOSERVIDOR();
            loT.imprimir(JDatosGeneralesP.getDatosGenerales().getItv(), "ITV " + JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getALOCALIDAD(), new JDateEdu(msFecha).msFormatear("dd/MM/yyyy"), msTipoInsp, txtMatricula.getText(), JFormat.msFormatearDouble(JConversiones.cdbl(txtImporte.getText()), "0.00"), "", msNumInsp, JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getRAZONSOCIALITV());
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, this.getClass().getName());
        }

    }

    final void btnImprimirKeyPressed(KeyEvent evt) {
        // Same Enter rule as the exit button, applied to the print button.
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER) && mbActivoKey) {
            btnImprimir.doClick(0);
        }
    }

    /**
     * Prints the additional sheet for the loaded vehicle, using the chassis from setDatos and the
     * plate on screen. It asks for a certificate number first: Cancel returns null and an empty
     * answer is "", and in both cases nothing is printed. Errors are shown and logged.
     */
    private void btnImprimirFichaAdicionalActionPerformed(ActionEvent evt) {

        try {

            JInformeFichaAdicionalParam loDatos = new JInformeFichaAdicionalParam();
            loDatos.msBastidor = msBastidor;
            loDatos.msMatricula = txtMatricula.getText();
            loDatos.msNumCertificado = JOptionPane.showInputDialog("Dime el Número de certificado");
            if (loDatos.msNumCertificado != null && !loDatos.msNumCertificado.equals("")) {
                JImpFichaAdicional loImp = new JImpFichaAdicional();
                // setDestino(0) and the check call run before the data is set and the sheet is
                // printed, the same order the ticket print uses for its check call.
                loImp.setDestino(0);
                loImp.comprobarVariosNOSERVIDOR();
                loImp.setDatos(loDatos);
                loImp.imprimir();
            }

        } catch (Exception ex) {
            JMsgBox.mensajeErrorYLog(this, ex);
        }
    }

    /**
     * Registered key listener with no behaviour, so Enter on this button gets no extra click.
     */
    final void btnImprimirFichaAdicionalKeyPressed(KeyEvent evt) {
    }
}

/*
 * Swing panel that finds inspections for a DNI/CIF, a plate and/or a collection-account code, lets
 * the user tick some of them, shows their summed total and charges them. buscar turns the inputs
 * into one filter per year and copies each matching inspection into an in-memory list. Each row
 * holds four fields: a tick, a readable line, the inspection row as a string and its year. That
 * list, kept in moList, is shared by the table, calcularTotal and guardar, and only a successful
 * search sets it. guardar rebuilds each ticked inspection from its stored string, reloads it from
 * the server and writes a cash entry before marking it paid; the controller is then refreshed and
 * the form closed.
 */
package solnoTra.plugInVarios.caja;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMCUENTASDECOBROS;
import solnoTra.tablasControladoras.JT2CUENTASDECOBROS;
import solnoTra.tablasExtend.JTEECAJA;
import solnoTra.tablasExtend.JTEECLIENTES;
import solnoTra.tablasExtend.JTEECUENTASDECOBROS;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEMATRICULAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import utiles.JDateEdu;
import utiles.JFormat;

import utilesGUIx.JButtonCZ;
import utilesGUIx.JTableCZ;
import utilesGUIx.JTableModel;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.msgbox.JMsgBox;

public class JPanelPagarInspecciones extends javax.swing.JPanel
{
  /**
   * The search result behind the table. Only a search that returns rows replaces it, and the total
   * and the charge both read it.
   */
  private JListDatos moList;
  /**
   * Controller asked to refresh after a successful charge.
   */
  private IPanelControlador moControlador;
  private JButtonCZ btnBuscar;
  private JButtonCZ btnBuscarCCC;
  private JButton btnCobrar;
  private JButton btnSalir;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel4;
  private JLabel jLabel5;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JScrollPane jScrollPane1;
  private JTableCZ jTableCZ1;
  private JLabel lblTotal;
  private JTextFieldCZ txtCCC;
  private JTextFieldCZ txtDNI;
  private JTextFieldCZ txtMatricula;

  /**
   * initComponents must run first, because it creates txtDNI before setTipo is called on it.
   */
  public JPanelPagarInspecciones(IPanelControlador poControlador)
  {
    this.moControlador = poControlador;
    initComponents();
    this.txtDNI.setTipo(3);
  }

  /**
   * Resolves each non-empty input to its record, throwing with a message when a given DNI/CIF,
   * account or plate does not exist, then gathers the matching inspections of four years into a
   * new list. Empty inputs are skipped, so with all three empty only the fixed "N" condition
   * filters the inspections. The returned list may be empty; the caller rejects that case.
   */
  private JListDatos buscar(String psDNI, String psMatr, String psCC)
    throws Exception
  {
    IServerServidorDatos loServer = JDatosGeneralesP.getDatosGenerales().getServer();

    boolean lbCliente = false;
    boolean lbMatr = false;
    boolean lbCC = false;
    JTEECLIENTES loCli = new JTEECLIENTES(loServer);
    JTEEMATRICULAS loMatr = new JTEEMATRICULAS(loServer);
    JTEECUENTASDECOBROS loCC = new JTEECUENTASDECOBROS(loServer);

    // A DNI also loads that client's collection accounts. lbCC records whether there is at least
    // one, and moveFirst leaves the cursor on the first, whose code the filter uses later.
    if (!psDNI.equals(""))
    {
      loCli = JTEECLIENTES.getTablaPorDNI(psDNI, loServer);
      if (!loCli.moList.moveFirst()) {
        throw new Exception("No existe el cliente de DNI/CIF " + psDNI);
      }
      loCC = JTEECUENTASDECOBROS.getTablaPorCliente(loCli.getCODIGOCLIENTES().getString(), loServer);
      lbCC = loCC.moList.moveFirst();
      lbCliente = true;
    }

    // Runs after the DNI step, so a typed account code replaces the account and client found from
    // the DNI. The client is then taken from the account, and lbCliente becomes false when the
    // account has no client code, leaving the filter on the account alone.
    if (!psCC.equals(""))
    {
      loCC = JTEECUENTASDECOBROS.getTabla(psCC, loServer);
      lbCC = loCC.moList.moveFirst();
      if (!lbCC) {
        throw new Exception("No existe la cuenta de cobro");
      }
      loCli = JTEECLIENTES.getTabla(loCC.getCODIGOCLIENTES().getString(), loServer);
      lbCliente = !loCC.getCODIGOCLIENTES().isVacio();
    }

    if (!psMatr.equals(""))
    {
      loMatr = JTEEMATRICULAS.getTablaPorMatricula(psMatr, loServer);
      if (!loMatr.moList.moveFirst()) {
        throw new Exception("No existe la matrícula " + psMatr);
      }
      lbMatr = true;
    }

    // Four fields per row: field 0 is the tick that calcularTotal and guardar read as a boolean,
    // field 1 the text shown, field 2 the inspection row as a string and field 3 its year.
    JListDatos loList = new JListDatos(null, "", new String[] { "", "", "", "" }, new int[] { 3, 0, 0, 0 }, new int[] { 2 });
    JTEEINSPECCIONES loInsp = new JTEEINSPECCIONES(loServer, JDatosGeneralesP.getDatosGenerales().getItv());
    // Inspections of the current year and the three previous ones
    for (int i = new JDateEdu().getAno() - 3; i <= new JDateEdu().getAno(); i++)
    {
      // A new inspection table per year, since each year is queried separately and its rows are
      // appended to the same result list.
      loInsp = new JTEEINSPECCIONES(loServer, JDatosGeneralesP.getDatosGenerales().getItv(), i);

      // A fresh filter per year. Every year gets the same "N" condition plus the same optional
      // client, account and plate conditions.
      JListDatosFiltroConj loWhere = new JListDatosFiltroConj();
      loWhere.addCondicionAND(0, 19, "N");

      // With a client, the client and account conditions go into their own group, which is ANDed
      // into the main filter as one unit. Example: client C1 with account A7 gives "N" and (client
      // C1 or account A7).
      if (lbCliente)
      {
        JListDatosFiltroConj loWhereAux = new JListDatosFiltroConj();
        JTEEINSPECCIONES jteeinspecciones = loInsp; loWhereAux.addCondicionAND(0, 4, loCli.getCODIGOCLIENTES().getString());

        if (lbCC)
        {
          JTEEINSPECCIONES jteeinspecciones1 = loInsp; loWhereAux.addCondicionOR(0, 13, loCC.getCODIGOCUENTACOBRO().getString());
        }
        loWhere.addCondicionAND(loWhereAux);
      }

      // Reached only for an account whose client code is empty; inspections are then limited to
      // that account.
      if ((!lbCliente) && (lbCC))
      {
        JTEEINSPECCIONES jteeinspecciones = loInsp; loWhere.addCondicionAND(0, 13, loCC.getCODIGOCUENTACOBRO().getString());
      }
      // The plate condition is ANDed on top of whichever of the above applied.
      if (lbMatr)
      {
        JTEEINSPECCIONES jteeinspecciones = loInsp; loWhere.addCondicionAND(0, 3, loMatr.getCODIGOMATRICULA().getString());
      }

      loInsp.recuperarFiltradosNormal(loWhere, false);

      if (loInsp.moList.moveFirst())
      {
        do
        {
          // loMatr now holds the inspection's own plate for the display text; the searched plate's
          // code was already used in this year's filter.
          loMatr = loInsp.getMatricula();
          loList.addNew();
          // The line reads year, invoice number, inspection number, plate and total. The total is
          // formatted with two decimals, so 12.5 shows as 12.50.
          loList.getFields(1).setValue(loInsp.getAnyo() + "- " + "NºFact: " + loInsp.getNUMEROFACTURA().getString() + "          NºInsp: " + loInsp.getNUMEROINSPECCION().getString() + "     Matrícula = " + loMatr.getMATRICULA().getString() + "  Total = " + JFormat.msFormatearDouble(loInsp.mdTotalGeneral(), "0.00"));
          // Keeps the whole inspection row as a string, so calcularTotal and guardar can rebuild
          // it without another query.
          loList.getFields(2).setValue(loInsp.moList.moFila().toString());
          // guardar needs the year to fetch this inspection again from the right year's table.
          loList.getFields(3).setValue(loInsp.getAnyo());
          loList.update(false);
        } while (loInsp.moList.moveNext());
      }

    }

    return loList;
  }

  /**
   * Sums mdTotalGeneral over the ticked rows by loading each stored row string into one reused
   * inspection object. Unticked rows are ignored, and an empty list or no ticks gives 0.0.
   * Example: ticked rows with totals 30.25 and 12.10 give 42.35. The values are those captured at
   * search time, and the walk moves the list's cursor.
   */
  private double calcularTotal(JListDatos poList) throws Exception {
    double ldTotal = 0.0D;

    JTEEINSPECCIONES loInsp = new JTEEINSPECCIONES(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales().getItv());

    if (poList.moveFirst())
    {
      do {
        if (poList.getFields(0).getBoolean())
        {
          loInsp.getFields().cargar(new JFilaDatosDefecto(poList.getFields(2).getString()));
          ldTotal += loInsp.mdTotalGeneral();
        }
      }while (poList.moveNext());
    }

    return ldTotal;
  }

  /**
   * For each ticked row, writes one cash entry for it and then marks the inspection as paid. Rows
   * are handled one at a time, and the first failure throws. Rows already processed stay saved,
   * and later ones are not touched.
   */
  private void guardar(JListDatos poList) throws Exception
  {
    // Created without a server; it only parses the stored row string so the inspection number can
    // be read.
    JTEEINSPECCIONES loInsAux = new JTEEINSPECCIONES(null, JDatosGeneralesP.getDatosGenerales().getItv());

    if (poList.moveFirst())
    {
      do {
        if (poList.getFields(0).getBoolean())
        {
          loInsAux.getFields().cargar(new JFilaDatosDefecto(poList.getFields(2).getString()));

          // Reads the inspection again from the server by year and number, so the cash entry uses
          // its current values rather than the search-time snapshot.
          JTEEINSPECCIONES loInsp = JTEEINSPECCIONES.getTabla(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales().getItv(), poList.getFields(3).getString(), loInsAux.getNINSPEC().getString());

          // ESCONTADO is set to "S" here and saved only after the cash entry is created.
          loInsp.getESCONTADO().setValue("S");
          JTEECAJA loCaja = new JTEECAJA(JDatosGeneralesP.getDatosGenerales().getServer());
          loCaja.addNew();
          // The cash entry copies the rate, base, tax and total computed by the inspection itself.
          loCaja.getIVA100().setValue(loInsp.getIVA100().getDouble());
          loCaja.getBASEIMP().setValue(loInsp.mdCantidadGeneral());
          loCaja.getIVA().setValue(loInsp.mdIVAGeneral());
          loCaja.getTOTAL().setValue(loInsp.mdTotalGeneral());
          loCaja.getANOINSPEC().setValue(loInsp.msAnoActual());
          loCaja.getNINSPEC().setValue(loInsp.getNINSPEC().getString());
          // Today's date as dd/MM/yyyy.
          loCaja.getFECHA().setValue(new JDateEdu().msFormatear("dd/MM/yyyy"));
          loCaja.getCODIGOCUENTACOBRO().setValue(loInsp.getCODIGOCUENTACOBRO().getString());

          // When the inspection has no account code, the user is asked for one, once for each such
          // row, and the typed text is stored as entered.
          if (loCaja.getCODIGOCUENTACOBRO().isVacio()) {
            loCaja.getCODIGOCUENTACOBRO().setValue(JOptionPane.showInputDialog("La cuenta de cobro es vacia, poner el código de una cuenta de cobro valida"));
          }

          // The cash entry is saved first. A failure message from either save becomes the
          // exception the user sees.
          IResultado loResult = loCaja.update(true);
          if (!loResult.getBien())
            throw new Exception(loResult.getMensaje());
          loResult = loInsp.update(true);
          if (!loResult.getBien()) {
            throw new Exception(loResult.getMensaje());
          }
        }
      }
      while (poList.moveNext());
    }
  }

  /**
   * Builds three areas in a BorderLayout: the search bar on top, the table in the centre, and the
   * buttons with the total at the bottom. The constraints give no grid positions, so each
   * component goes after the previous one in a single row; fill 1 is BOTH.
   */
  private void initComponents()
  {
    this.jPanel1 = new JPanel();
    this.jLabel1 = new JLabel();
    this.txtDNI = new JTextFieldCZ();
    this.jLabel4 = new JLabel();
    this.txtMatricula = new JTextFieldCZ();
    this.jLabel5 = new JLabel();
    this.btnBuscarCCC = new JButtonCZ();
    this.txtCCC = new JTextFieldCZ();
    this.btnBuscar = new JButtonCZ();
    this.jScrollPane1 = new JScrollPane();
    this.jTableCZ1 = new JTableCZ();
    this.jPanel2 = new JPanel();
    this.btnCobrar = new JButton();
    this.btnSalir = new JButton();
    this.jLabel2 = new JLabel();
    this.lblTotal = new JLabel();

    setLayout(new BorderLayout());

    this.jPanel1.setBorder(BorderFactory.createEtchedBorder());
    this.jPanel1.setLayout(new GridBagLayout());

    this.jLabel1.setText("DNI/NIF");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = 1;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    this.jPanel1.add(this.jLabel1, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = 1;
    gridBagConstraints.weightx = 1.0D;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    this.jPanel1.add(this.txtDNI, gridBagConstraints);

    this.jLabel4.setText("Matrícula");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = 1;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    this.jPanel1.add(this.jLabel4, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = 1;
    gridBagConstraints.weightx = 1.0D;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    this.jPanel1.add(this.txtMatricula, gridBagConstraints);

    this.jLabel5.setText("CC");
    this.jLabel5.setToolTipText("Código Cuenta de cobro");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = 1;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    this.jPanel1.add(this.jLabel5, gridBagConstraints);

    this.btnBuscarCCC.setIcon(new ImageIcon(getClass().getResource("/images/Zoom16.gif")));
    this.btnBuscarCCC.setMaximumSize(new Dimension(26, 26));
    this.btnBuscarCCC.setMinimumSize(new Dimension(26, 26));
    this.btnBuscarCCC.setPreferredSize(new Dimension(26, 26));
    this.btnBuscarCCC.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        JPanelPagarInspecciones.this.btnBuscarCCCActionPerformed(evt);
      }
    });
    this.jPanel1.add(this.btnBuscarCCC, new GridBagConstraints());

    this.txtCCC.setToolTipText("Código Cuenta de cobro");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = 1;
    gridBagConstraints.weightx = 1.0D;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    this.jPanel1.add(this.txtCCC, gridBagConstraints);

    this.btnBuscar.setIcon(new ImageIcon(getClass().getResource("/images/Find16.gif")));
    this.btnBuscar.setText("Buscar");
    this.btnBuscar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        JPanelPagarInspecciones.this.btnBuscarActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    this.jPanel1.add(this.btnBuscar, gridBagConstraints);

    add(this.jPanel1, "North");

    // Placeholder 4x4 model, shown until a search replaces it.
    this.jTableCZ1.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));

    // With auto-resize off, the widths set by ponerColumnaA0 are kept, so the 600-pixel text
    // column scrolls sideways instead of being squeezed.
    this.jTableCZ1.setAutoResizeMode(0);
    // Each click on the table recomputes the total, so ticks made with the mouse show at once.
    this.jTableCZ1.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent evt) {
        JPanelPagarInspecciones.this.jTableCZ1MouseClicked(evt);
      }
    });
    this.jScrollPane1.setViewportView(this.jTableCZ1);

    add(this.jScrollPane1, "Center");

    this.jPanel2.setBorder(BorderFactory.createEtchedBorder());
    this.jPanel2.setLayout(new GridBagLayout());

    this.btnCobrar.setIcon(new ImageIcon(getClass().getResource("/images/accept.gif")));
    this.btnCobrar.setText("Cobrar");
    this.btnCobrar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        JPanelPagarInspecciones.this.btnCobrarActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.weightx = 1.0D;
    this.jPanel2.add(this.btnCobrar, gridBagConstraints);

    this.btnSalir.setIcon(new ImageIcon(getClass().getResource("/images/cancel.gif")));
    this.btnSalir.setText("Salir");
    this.btnSalir.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        JPanelPagarInspecciones.this.btnSalirActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.weightx = 1.0D;
    this.jPanel2.add(this.btnSalir, gridBagConstraints);

    this.jLabel2.setText("Total");
    this.jPanel2.add(this.jLabel2, new GridBagConstraints());

    // A fixed 50x20 opaque white label, so the total shows as a box.
    this.lblTotal.setBackground(new Color(255, 255, 255));
    this.lblTotal.setMaximumSize(new Dimension(50, 20));
    this.lblTotal.setMinimumSize(new Dimension(50, 20));
    this.lblTotal.setOpaque(true);
    this.lblTotal.setPreferredSize(new Dimension(50, 20));
    this.lblTotal.setRequestFocusEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    this.jPanel2.add(this.lblTotal, gridBagConstraints);

    add(this.jPanel2, "South"); }

  // A width of 0 hides the column completely
  private void ponerColumnaA0(TableColumn poColumn, int pnAncho) {
    // Bounds are set before the widths because TableColumn keeps preferred width and width within
    // min and max. A nonzero width reopens the range 0..9999, so a column hidden earlier can be
    // shown and resized again. Example: 600 sets the bounds to 0..9999 and then the width to 600.
    if (pnAncho == 0)
    {
      poColumn.setMinWidth(pnAncho);
      poColumn.setMaxWidth(pnAncho);
    }
    else
    {
      poColumn.setMinWidth(0);
      poColumn.setMaxWidth(9999);
    }

    poColumn.setPreferredWidth(pnAncho);
    poColumn.setWidth(pnAncho);
  }

  private void btnBuscarActionPerformed(ActionEvent evt) {
    try {
      // moList is replaced only after the empty check below, so it stays matched to the table.
      JListDatos loList = buscar(this.txtDNI.getText(), this.txtMatricula.getText(), this.txtCCC.getText());

      if (loList.size() == 0) {
        throw new Exception("No hay inspecciones pendientes");
      }
      this.moList = loList;

      // The model is built on moList and made editable; the ticks later read by calcularTotal and
      // guardar come from this list.
      JTableModel loModel = new JTableModel(this.moList);
      loModel.mbActualizarServidor = false;
      loModel.mbEditable = true;
      this.jTableCZ1.setModel(loModel);

      // Columns follow the list fields: the tick is 50 wide and the text 600. The row string and
      // the year are hidden at width 0 but stay in the list for the total and the charge.
      ponerColumnaA0(this.jTableCZ1.getColumnModel().getColumn(0), 50);
      ponerColumnaA0(this.jTableCZ1.getColumnModel().getColumn(1), 600);
      ponerColumnaA0(this.jTableCZ1.getColumnModel().getColumn(2), 0);
      ponerColumnaA0(this.jTableCZ1.getColumnModel().getColumn(3), 0);
    } catch (Throwable e) {
      JMsgBox.mensajeErrorYLog(this, e);
    }
  }

  /**
   * Refresh and close run only when every ticked row was saved. On an error the message is shown
   * and the panel stays open with the same list.
   */
  private void btnCobrarActionPerformed(ActionEvent evt) {
    try {
      guardar(this.moList);
      this.moControlador.refrescar();
      JDatosGeneralesP.getDatosGenerales().cerrarForm(this);
    } catch (Throwable e) {
      JMsgBox.mensajeErrorYLog(this, e);
    }
  }

  private void btnSalirActionPerformed(ActionEvent evt) {
    JDatosGeneralesP.getDatosGenerales().cerrarForm(this);
  }

  /**
   * Only mouse clicks refresh the total, and each click recomputes it over all rows.
   */
  private void jTableCZ1MouseClicked(MouseEvent evt) {
    try {
      this.lblTotal.setText(JFormat.msFormatearDouble(calcularTotal(this.moList), "0.00"));
    } catch (Throwable e) {
      JMsgBox.mensajeErrorYLog(this, e);
    }
  }

  /**
   * Opens the collection-account list in search mode. When getIndex gives a row (0 or more), that
   * row is selected and its code copied into the CC field; otherwise the field keeps its text.
   */
  private void btnBuscarCCCActionPerformed(ActionEvent evt) {
    try {
      JT2CUENTASDECOBROS loCC = new JT2CUENTASDECOBROS(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales());

      loCC.getParametros().getBotonesGenerales().setVisibleModoBusqueda();
      loCC.mostrarBusq();

      if (loCC.getIndex() >= 0) {
        loCC.getConsulta0().moList.setIndex(loCC.getIndex());
        this.txtCCC.setText(loCC.getConsulta0().getField(JTFORMCUENTASDECOBROS.lPosiCODIGOCUENTACOBRO).getString());
      }
    }
    catch (Throwable e) {
      JMsgBox.mensajeErrorYLog(this, e);
    }
  }
}

/*
 * Edits one client record in a Swing form and also keeps the postal code row that goes with it.
 * The client table moCLiEE and the postal code table RcsetCP are shared state that nearly every
 * handler reads and replaces. setDatos must run first, then rellenarPantalla binds controls, and
 * mostrarDatos loads the row and creates RcsetCP, which establecerDatos and aceptar then need.
 * Focus-loss and key handlers look up clients by DNI/CIF, by F3 search or by titular name, and
 * look up postal codes by CP, opening small pick grids when several rows match. aceptar saves the
 * postal code row first and the client only if that succeeded.
 */
package solnoTra.forms;

import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMCLIENTES;
import solnoTra.consultas.JTFORMCODIGOSPOSTALES;
import solnoTra.tablasControladoras.JT2CLIENTES;
import solnoTra.tablasControladoras.JT2CODIGOSPOSTALES;
import solnoTra.tablasExtend.JTEECLIENTES;
import solnoTra.tablasExtend.JTEECODIGOSPOSTALES;

import java.awt.GridBagConstraints;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import utiles.JDepuracion;

import utilesGUIx.JButtonCZ;
import utilesGUIx.JComboBoxCZ;
import utilesGUIx.JLabelCZ;
import utilesGUIx.JTableCZ;
import utilesGUIx.JTableModel;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelEdicion;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.JPlugInContexto;


/**
 * Panel built on JPanelGENERALBASE, which supplies moPadre, moConsulta, clonar, actualizarPadre
 * and setBloqueoControles used below.
 */
public class JPanelCLIENTES extends JPanelGENERALBASE {

  
    /**
     * Client table whose current row is the record on screen. It is assigned only in setDatos;
     * lookups reload or refill this same object (recuperarFiltradosNormal, clear and add, addNew)
     * instead of replacing it.
     */
    private JTEECLIENTES moCLiEE;

    //Lista de clientes encontrados al buscar por titular
    private JTFORMCLIENTES RcsetCLiLista;
    
    
    /**
     * When true, txtCPFocusLost skips its lookup; txtCPFocusGained puts it back to false every
     * time the CP field gains focus.
     */
    private boolean mbDesabilitarLosfocustxtCP = false;

    /**
     * Postal code row behind the CP, Localidad and Provincia fields. mostrarDatos creates it,
     * txtCPFocusLost replaces it, and grid picks and F3 refill it. It must be non-null before
     * establecerDatos or aceptar run, since both write to it and aceptar may save it.
     */
    private JTEECODIGOSPOSTALES RcsetCP;
    //Lista de codigos postales cuando un CP tiene varias localidades
    private JTEECODIGOSPOSTALES RcsetCPLista;

    
    /**
     * Holds the code of the loaded client when its DNI/CIF was empty, otherwise "". mostrarDatos
     * sets it, and establecerDatos uses it to write the screen back onto that same client while
     * the DNI stays empty.
     */
    private String msCodClienteVacio = "";
    /**
     * mbMostrarTelef and mbMostrarDirec are read only in rellenarPantalla, so their setters take
     * effect only when called before it.
     */
    private boolean mbMostrarTelef = true;
    private boolean mbMostrarDirec = true;
    /**
     * Passed to txtDNICIF.setTipo in ponerTipoTextos. msDNICIFLabel, when not null, replaces the
     * DNI label text in rellenarPantalla.
     */
    private int mlDNICIFTipo = 3;
    private String msDNICIFLabel = null;

    /**
     * While false, the next focus loss on a non-empty titular shows the address reminder once and
     * sets this back to true. It starts true, so the reminder appears only after a caller sets it
     * false.
     */
    private boolean mbYaComprobadoDirec = true;

    /** Creates new form JPanelCLIENTES */
    public JPanelCLIENTES() {
        // Builds and places every control; nothing is bound to table columns until
        // rellenarPantalla runs.
        initComponents();
     }

    /**
     * Must be called before any other data method, because each one dereferences moCLiEE. When a
     * query is given, its list is handed to the base class clonar.
     */
    public void setDatos(JTEECLIENTES  poCLiEE, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        /*Pasar parametros al objeto generico y al concreto*/
        moCLiEE = poCLiEE;
        moPadre = poPadre;
        moConsulta = poConsulta;
        if (poConsulta != null) this.clonar(poConsulta.getList());
    }    

    public void setMostrarTelef(boolean pbTelef){
        mbMostrarTelef = pbTelef;
    }

    public void setMostrarDireccion(boolean pbDirec){
        mbMostrarDirec = pbDirec;
    }

    public void setDNICIFTipo(int plTipo){
        mlDNICIFTipo = plTipo;
    }
    
    public void setDNICIFLabel(String psValor){
        msDNICIFLabel = psValor;
    }
    
    public boolean isYaComprobadoDirec() {
        return mbYaComprobadoDirec;
    }

    /**
     * Passing false arms the one-time address reminder in txtTITULARFocusLost.
     */
    public void setYaComprobadoDirec(boolean mbYaComprobadoDirec) {
        this.mbYaComprobadoDirec = mbYaComprobadoDirec;
    }
    
    public void requestFocusDomicilio(){
        txtDOMICILIO.requestFocus();
    }
    
    
    /**
     * These return the text field controls themselves, not their values.
     */
    public JTextFieldCZ getDNICIF(){
       return txtDNICIF;
    }
    public JTextFieldCZ getCODIGOCLIENTE(){
       return txtCODIGOCLIENTES;
    }
    public JTextFieldCZ getCP(){
       return txtCP;
    }
    
    
    /**
     * In mode 2, the one labelled "[Nuevo]", the form text for "CLIENTES" gets " [Nuevo]"
     * appended. Otherwise the current client code is appended directly, so code "125" gives the
     * form text followed by "125".
     */
    public String getTitulo() {
        String lsResult;
        if (moCLiEE.moList.getModoTabla() == 2) {            
            lsResult = ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("CLIENTES") + " [Nuevo]";            
        } else {            
            lsResult = ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("CLIENTES") + moCLiEE.getCODIGOCLIENTES().getString();
        }
        return lsResult;
    }
    /**
     * The base class works on the table returned here, which is the client table.
     */
    public JSTabla getTabla() {
        return moCLiEE;
    }

    /**
     * Fills the reminder-type combo, binds each label and field pair to a client column, then
     * hides controls according to the flags. CP, Localidad and Provincia get no binding; their
     * text moves by hand between the screen and RcsetCP in mostrarCP and establecerDatos.
     */
    public void rellenarPantalla() throws Exception {
        // The combo is cleared before the five lines are added, so repeat calls do not duplicate
        // them. Each value is a code followed by mcsSeparacion1, the same shape mostrarDatos
        // builds from TIPORECORDATORIO; the first line has an empty code.
        cmbTipoAviso.borrarTodo();
        cmbTipoAviso.addLinea("", "" + JFilaDatosDefecto.mcsSeparacion1);
        cmbTipoAviso.addLinea("Correo ordinario", "" + 0 + JFilaDatosDefecto.mcsSeparacion1);
        cmbTipoAviso.addLinea("eMail", "" + 1 + JFilaDatosDefecto.mcsSeparacion1);
        cmbTipoAviso.addLinea("SMS", "" + 2 + JFilaDatosDefecto.mcsSeparacion1);
        cmbTipoAviso.addLinea("NO ENVIAR", "" + 3 + JFilaDatosDefecto.mcsSeparacion1);
        
        /*Asociar cada componente con un campo de la tabla de la que es destino el fomulario*/        
        lblCODIGOCLIENTES.setField(moCLiEE.getCODIGOCLIENTES());
        txtCODIGOCLIENTES.setField(moCLiEE.getCODIGOCLIENTES());

        lblDNICIF.setField(moCLiEE.getDNICIF());
        txtDNICIF.setField(moCLiEE.getDNICIF());

        lblTITULAR.setField(moCLiEE.getTITULAR());
        txtTITULAR.setField(moCLiEE.getTITULAR());

        lblDOMICILIO.setField(moCLiEE.getDOMICILIO());
        txtDOMICILIO.setField(moCLiEE.getDOMICILIO());

        lblTELF.setField(moCLiEE.getTELF());
        txtTELF.setField(moCLiEE.getTELF());
        txtTELF.setTipo(4);
        txtTELF.setLongitudTextoMaxima(9);          
        
        lblEMAIL.setField(moCLiEE.getEMAIL());
        txtEMAIL.setField(moCLiEE.getEMAIL());
        
        lblTELFFIJO.setField(moCLiEE.getTELFFIJO());
        txtTELFFIJO.setField(moCLiEE.getTELFFIJO());

        // The email pair follows the phone flag; there is no separate flag for it.
        lblEMAIL.setVisible(mbMostrarTelef);
        txtEMAIL.setVisible(mbMostrarTelef);
        
        // The reminder combo and its label are always hidden here, yet mostrarDatos and
        // establecerDatos still load and store TIPORECORDATORIO through the combo.
        cmbTipoAviso.setVisible(false);
        lblTipoAviso.setVisible(false);

        // Both pick grids start hidden; addGridCP and addGridTitul show them, and removeGridCP and
        // removeGridTitul hide them again.
        jPanelCP.setVisible(false);
        jPanelTitulares.setVisible(false);

        // In initComponents txtLocalidad has no gridwidth, and its row is ended by txtTELF with
        // REMAINDER. GridBagLayout skips invisible components, so hiding the phone would leave
        // that row open without the re-add below.
        if (!mbMostrarTelef) {
            lblTELF.setVisible(false);
            txtTELF.setVisible(false);
            lblEMAIL.setVisible(false);
            txtEMAIL.setVisible(false);
            cmbTipoAviso.setVisible(false);
            lblTipoAviso.setVisible(false);
            
            lblTELFFIJO.setVisible(false);
            txtTELFFIJO.setVisible(false);
            //la localidad pasa a cerrar la fila
            this.remove(txtLocalidad);
            // add appends txtLocalidad last in component order. With relative placement it still
            // lands right after lblLocalidad, because every component in between (phone, email,
            // fixed phone, reminder type) is hidden in this branch. The new constraints use
            // REMAINDER, horizontal fill and weightx 0.1, where the original used BOTH and 1.0.
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
            gridBagConstraints.weightx = 0.1;
            this.add(txtLocalidad, gridBagConstraints);
        }
        // Only the domicile stays visible when the address is hidden. The CP, Localidad and
        // Provincia values are still copied to and from RcsetCP.
        if (!mbMostrarDirec) {
            lblTCP.setVisible(false);
            BtnACODIGOPOSTAL.setVisible(false);
            txtCP.setVisible(false);
            lblLocalidad.setVisible(false);
            txtLocalidad.setVisible(false);
            lblTProvincia.setVisible(false);
            txtProvincia.setVisible(false);
        }
        
        // The client code pair is always hidden, but it stays bound, and the DNI lookup and
        // establecerDatos still read or clear it.
        lblCODIGOCLIENTES.setVisible(false);
        txtCODIGOCLIENTES.setVisible(false);
        
        if (msDNICIFLabel != null){
            lblDNICIF.setText(msDNICIFLabel);
        }
    }

    /**
     * The code field is hidden anyway; this only matters if a caller makes it visible again.
     */
    public void habilitarSegunEdicion() throws Exception {        
        //El codigo solo es editable al insertar
        txtCODIGOCLIENTES.setEnabled(moCLiEE.moList.getModoTabla() == 2);

    }
    
    /**
     * Uses mlDNICIFTipo, so setDNICIFTipo must be called before this method for a custom type to
     * apply.
     */
    public void ponerTipoTextos() throws Exception{
        txtDNICIF.setTipo(mlDNICIFTipo);
        txtDOMICILIO.setTipo(5);
        txtLocalidad.setTipo(5);
        txtProvincia.setTipo(5);
        txtTITULAR.setTipo(5);
    }
    
    /**
     * After the base class copies the bound columns to the screen, this sets the combo, records
     * msCodClienteVacio and reloads RcsetCP from the client's CODIGOPOSTAL. If no postal row
     * matches, addNew makes sure mostrarCP and later writes always have a current row.
     */
    public void mostrarDatos() throws Exception{
        //Mostrar datos en pantalla desde la fila actual de la tabla
         JPanelEdicion.mostrarDatosBD(this);
         
         // For a stored TIPORECORDATORIO of "1", the value built is "1" plus the separator, which
         // matches the "eMail" line added in rellenarPantalla.
         cmbTipoAviso.setValueTabla(moCLiEE.getTIPORECORDATORIO().getString() + JFilaDatosDefecto.mcsSeparacion1);

         // Example: client "57" with an empty DNI sets this to "57"; a client with a DNI sets it
         // to "".
         if (moCLiEE.getDNICIF().isVacio()) msCodClienteVacio = moCLiEE.getCODIGOCLIENTES().getString();
         else msCodClienteVacio = "";
         
        // A new RcsetCP is built every time a client is shown, so any postal code picked earlier
        // but not saved is dropped.
        RcsetCP = JTEECODIGOSPOSTALES.getTabla(moCLiEE.getCODIGOPOSTAL().getString(), moCLiEE.moList.moServidor);
        if (!RcsetCP.moveFirst()) RcsetCP.moList.addNew();
        
        mostrarCP();

         
    }

    /**
     * Copies the screen into moCLiEE and RcsetCP, then validates both tables. aceptar calls this
     * on the row it settles on.
     */
    public void establecerDatos() throws Exception{
        //Pasar los datos de pantalla a la tabla
        JPanelEdicion.establecerDatosBD(this);
        
        //antes de actualizar este cliente, actualizar el que había antes, este podría haberse quedado vacío
        //usar la variable msCodClienteVacio
        moCLiEE.getTIPORECORDATORIO().setValue(cmbTipoAviso.getFilaActual().msCampo(0));
        
        // Case: the DNI is still empty and the loaded client had none. txtDNICIFFocusLost has then
        // moved moCLiEE to a fresh row and cleared the code. So pending edits are cancelled,
        // client msCodClienteVacio is reloaded by code (or a new row is made if it is gone), and
        // the screen is copied onto it again.
        if (txtDNICIF.getText().equals("") && !msCodClienteVacio.equals("")){
             moCLiEE.moList.cancel();
             
             moCLiEE.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 0, msCodClienteVacio), false);
             if (!moCLiEE.moveFirst()) moCLiEE.moList.addNew();

             // The copy is repeated because cancel and reload dropped the first one.
             JPanelEdicion.establecerDatosBD(this);
             // The code is forced because txtCODIGOCLIENTES may be empty after the DNI focus loss,
             // and the copy above would otherwise leave it as "".
             moCLiEE.getCODIGOCLIENTES().setValue(msCodClienteVacio);
        }
        
        // These three fields have no binding, so their text is written into RcsetCP by hand.
        RcsetCP.getCP().setValue(txtCP.getText());
        RcsetCP.getLOCALIDAD().setValue(txtLocalidad.getText());
        RcsetCP.getPROVINCIA().setValue(txtProvincia.getText());
        
        // Both tables are validated here, before aceptar saves anything.
        moCLiEE.validarCampos();
        RcsetCP.validarCampos();

    }

    
    /**
     * Settles which client row to save, saves the postal code row if it is new or changed, links
     * the client to it, saves the client, and notifies the parent. Any save failure is thrown as
     * an Exception carrying the accumulated message.
     */
    public void aceptar() throws Exception {

        // Read once and passed to actualizarPadre, so the parent gets the mode from before the
        // branch below runs addNew or clears the list.
        int liModo = moCLiEE.moList.getModoTabla();
        // Outside mode 2 the target row is resolved again. An empty code gives a new row. A code
        // not found in the database falls back to a DNI search: a match replaces moCLiEE's list
        // with that database row, and no match gives a new row. In both fallbacks the screen is
        // then copied on. A code that exists changes nothing here.
        if (liModo != 2) {

            if (moCLiEE.getCODIGOCLIENTES().isVacio()) {
                moCLiEE.addNew();
                establecerDatos();
            } else {
                JTEECLIENTES loCli = JTEECLIENTES.getTabla(moCLiEE.getCODIGOCLIENTES().getString(), moCLiEE.moList.moServidor);
                if (!loCli.moveFirst()) {
                    //si no existe por codigo se busca por DNI
                    if (txtDNICIF.getText().equals("")) moCLiEE.addNew();
                    else{
                            // Example: code "88" is not found, but DNI "X" belongs to client 12.
                            // The list then holds only client 12's row, and establecerDatos writes
                            // the screen onto it.
                            loCli = JTEECLIENTES.getTablaPorDNI(txtDNICIF.getText(), moCLiEE.moList.moServidor);                    
                            if (loCli.moveFirst()){
                                moCLiEE.moList.clear();
                                moCLiEE.moList.add(loCli.moList.moFila());
                                moCLiEE.moList.moveFirst();
                            }else{
                                moCLiEE.addNew();
                            }
                    }

                    establecerDatos();
                }                
            }

        }
        // Starts as a success with an empty message; each addResultado merges in one update
        // result.
        JResultado loResult = new JResultado("", true);
        // The postal row is saved only if it is in mode 2 or its field values, compared as
        // strings, differ from the stored row. Typing back the same CP, locality and province
        // therefore skips the update.
        if (RcsetCP.moList.getModoTabla() == 2 || !RcsetCP.getFields().moFilaDatos().toString().equals(RcsetCP.moList.moFila().toString()))   loResult.addResultado(RcsetCP.moList.update(true));

        
        // The client takes its CODIGOPOSTAL from RcsetCP after that row was saved or chosen, so it
        // points at the postal row shown on screen.
        moCLiEE.getCODIGOPOSTAL().setValue(RcsetCP.getCODIGOPOSTAL().getString());
        
        // The client is saved only when the postal save succeeded, and actualizarPadre runs only
        // when both succeeded.
        if (loResult.getBien()) {
              loResult.addResultado(moCLiEE.moList.update(true));
            if (loResult.getBien()) {
                this.actualizarPadre(liModo);
            } else {
                throw new Exception(loResult.getMensaje());
            }
        } else {
            throw new Exception(loResult.getMensaje());
        }
    }

    /**
     * Fixed size requested for the form: 740 by 500.
     */
    public Rectangulo getTanano() {
        return new Rectangulo(0, 0, 740, 500);
    }

    
    public void setBloqueoControles(boolean pbBloqueo) throws Exception{
        super.setBloqueoControles(pbBloqueo);
    }

    
    /**
     * Needs RcsetCP to be non-null and on a row; every caller makes sure of that with moveFirst or
     * addNew.
     */
    private void mostrarCP(){
        txtCP.setText(RcsetCP.getCP().getString());
        txtProvincia.setText(RcsetCP.getPROVINCIA().getString());
        txtLocalidad.setText(RcsetCP.getLOCALIDAD().getString());
        
    }
    
    /**
     * Shows the postal code grid: selects row 0, hides every column, then opens columns 1, 3, 2
     * and 4 at 60, 190, 110 and 50 pixels. Focus goes to the grid so Enter and Tab reach
     * jTableCZCPKeyPressed.
     */
    private void addGridCP(){
      // setRowSelectionInterval(0,0) needs at least one row; txtCPFocusLost opens this grid only
      // when more than one row matched.
      jTableCZCP.setRowSelectionInterval(0,0);
      jTableCZCP.requestFocusInWindow();

        jPanelCP.setVisible(true);

        //se ocultan todas las columnas y luego se muestran las necesarias
        for(int li=0;li<jTableCZCP.getColumnModel().getColumnCount();li++){
            ponerColumnaA0(jTableCZCP.getColumnModel().getColumn(li),0);
        }
        
        ponerColumnaA0(jTableCZCP.getColumnModel().getColumn(1),60);
        ponerColumnaA0(jTableCZCP.getColumnModel().getColumn(3),190);
        ponerColumnaA0(jTableCZCP.getColumnModel().getColumn(2),110);
        ponerColumnaA0(jTableCZCP.getColumnModel().getColumn(4),50);
        
        // Repaints the panel and table after the width changes.
        jPanelCP.updateUI();
        jTableCZCP.updateUI();
        
        jTableCZCP.requestFocus();
    }
    /**
     * Focus moves to Provincia, the first field after the grid in layout order.
     */
    private void removeGridCP(){
        jPanelCP.setVisible(false);
        txtProvincia.requestFocus();
    }    
    /**
     * The selected table row is used directly as the index into RcsetCPLista, and RcsetCP's list
     * is then cut down to that single row.
     */
    private void pasarDatosGridaCP(){
        RcsetCPLista.moList.setIndex(jTableCZCP.getSelectedRow());
        
        RcsetCP.moList.clear();
        RcsetCP.moList.add(RcsetCPLista.moList.moFila());
        RcsetCP.moList.moveFirst();
        
    }
    
    /**
     * Works like addGridCP for client matches, using the column positions from JTFORMCLIENTES. The
     * panel is also fixed at 420 by 120 and the whole form is refreshed so the layout makes room
     * for it. The caller opens it only with at least one row.
     */
    private void addGridTitul(){
      jTableCZTitulares.setRowSelectionInterval(0,0);
      jTableCZTitulares.requestFocusInWindow();

        jPanelTitulares.setVisible(true);

        //se ocultan todas las columnas y luego se muestran las necesarias
        for(int li=0;li<jTableCZTitulares.getColumnModel().getColumnCount();li++){
            ponerColumnaA0(jTableCZTitulares.getColumnModel().getColumn(li),0);
        }
        
        ponerColumnaA0(jTableCZTitulares.getColumnModel().getColumn(JTFORMCLIENTES.lPosiDNICIF),70);
        ponerColumnaA0(jTableCZTitulares.getColumnModel().getColumn(JTFORMCLIENTES.lPosiDOMICILIO),130);
        ponerColumnaA0(jTableCZTitulares.getColumnModel().getColumn(JTFORMCLIENTES.lPosiTITULAR),160);
        ponerColumnaA0(jTableCZTitulares.getColumnModel().getColumn(JTFORMCLIENTES.lPosiCP),60);
        ponerColumnaA0(jTableCZTitulares.getColumnModel().getColumn(JTFORMCLIENTES.lPosiLocalidad),80);
        ponerColumnaA0(jTableCZTitulares.getColumnModel().getColumn(JTFORMCLIENTES.lPosiProvincia),80);
        ponerColumnaA0(jTableCZTitulares.getColumnModel().getColumn(JTFORMCLIENTES.lPosiTELF),80);

        jTableCZTitulares.updateUI();
        jPanelTitulares.updateUI();
        
        jPanelTitulares.setMinimumSize(new java.awt.Dimension(420, 120));
        jPanelTitulares.setPreferredSize(new java.awt.Dimension(420, 120));
        
        this.updateUI();
        
        jTableCZTitulares.requestFocus();
    }
    /**
     * Width 0 locks the minimum and maximum at 0, so the column cannot be dragged open. Any other
     * width first resets min 0 and max 9999, since the loop in the callers has just locked every
     * column at 0. Example: (col, 60) gives min 0, max 9999, preferred and current width 60.
     */
    private void ponerColumnaA0(TableColumn loColumn, int liTamanno){
        if (liTamanno==0){
            loColumn.setMinWidth(liTamanno);
            loColumn.setMaxWidth(liTamanno);
        }else{
            loColumn.setMinWidth(0);
            loColumn.setMaxWidth(9999);
        }
        
        loColumn.setPreferredWidth(liTamanno);
        loColumn.setWidth(liTamanno);

    }      
    /**
     * Focus moves to Domicilio, the first field after this grid in layout order.
     */
    private void removeGridTitul(){
        jPanelTitulares.setVisible(false);
        txtDOMICILIO.requestFocus();
    }    
    /**
     * Reads the client code at lPosiCODIGOCLIENTES from the chosen row of RcsetCLiLista, loads the
     * full client by that code through the server from JPlugInContexto, and makes it moCLiEE's
     * only row. If it is not found, a new row is used. Callers follow with mostrarDatos to show
     * it.
     */
    private void pasarDatosGridaTitul() throws Exception{
        RcsetCLiLista.moList.setIndex(jTableCZTitulares.getSelectedRow());
        
        moCLiEE.moList.clear();
        JTEECLIENTES loCli = JTEECLIENTES.getTabla(RcsetCLiLista.getField(JTFORMCLIENTES.lPosiCODIGOCLIENTES).getString(), ((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer);
        if (loCli.moveFirst()){
            moCLiEE.moList.add(loCli.moList.moFila());
            moCLiEE.moList.moveFirst();
        }else{
            moCLiEE.moList.addNew();
        }
    }      
    
    /**
     * Throws with a user-facing message while the client code text is empty.
     */
    private void compruebaPK() throws Exception{
        if (txtCODIGOCLIENTES.getText().compareTo("")==0){
            throw new Exception("Es necesario guardar datos antes de continuar");
        }
    }

    /**
     * Creates the controls, wires their listeners to the handler methods below, and places them in
     * a GridBagLayout.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">                          
    private void initComponents() {

        lblCODIGOCLIENTES = new JLabelCZ();
        txtCODIGOCLIENTES = new JTextFieldCZ();
        lblDNICIF = new JLabelCZ();
        jPanel1 = new javax.swing.JPanel();
        txtDNICIF = new JTextFieldCZ();
        btnBuscarCli = new JButtonCZ();
        lblTITULAR = new JLabelCZ();
        txtTITULAR = new JTextFieldCZ();
        jPanelTitulares = new javax.swing.JPanel();
        jScrollPaneTitulares = new javax.swing.JScrollPane();
        jTableCZTitulares = new JTableCZ();
        lblDOMICILIO = new JLabelCZ();
        txtDOMICILIO = new JTextFieldCZ();
        lblTCP = new JLabelCZ();
        BtnACODIGOPOSTAL = new JButtonCZ();
        txtCP = new JTextFieldCZ();
        jPanelCP = new javax.swing.JPanel();
        jScrollPaneCP = new javax.swing.JScrollPane();
        jTableCZCP = new JTableCZ();
        lblTProvincia = new JLabelCZ();
        txtProvincia = new JTextFieldCZ();
        lblLocalidad = new JLabelCZ();
        txtLocalidad = new JTextFieldCZ();
        lblTELF = new JLabelCZ();
        txtTELF = new JTextFieldCZ();
        lblEMAIL = new JLabelCZ();
        txtEMAIL = new JTextFieldCZ();
        lblTELFFIJO = new JLabelCZ();
        txtTELFFIJO = new JTextFieldCZ();
        lblTipoAviso = new JLabelCZ();
        cmbTipoAviso = new JComboBoxCZ();

        // Placement is relative, and a REMAINDER width ends a row. Rows in order: code; DNI panel
        // with titular; titular grid; domicile with CP button and CP; CP grid; province, locality
        // and mobile phone; email with fixed phone; reminder type.
        setLayout(new java.awt.GridBagLayout());

        lblCODIGOCLIENTES.setText("CODIGOCLIENTES");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(lblCODIGOCLIENTES, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(txtCODIGOCLIENTES, gridBagConstraints);

        lblDNICIF.setText("DNICIF");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(lblDNICIF, gridBagConstraints);

        jPanel1.setLayout(new java.awt.GridBagLayout());

        // The DNI field and the search button share jPanel1, so both fill the single cell next to
        // the DNI label.
        txtDNICIF.setMinimumSize(new java.awt.Dimension(84, 19));
        txtDNICIF.setPreferredSize(new java.awt.Dimension(104, 19));
        // Losing focus looks the client up by DNI; F3 opens the client search.
        txtDNICIF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDNICIFFocusLost(evt);
            }
        });
        txtDNICIF.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDNICIFKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel1.add(txtDNICIF, gridBagConstraints);

        // Not focusable: it is skipped when tabbing, and clicking it does not take focus from the
        // text fields.
        btnBuscarCli.setIcon(new javax.swing.ImageIcon(getClass().getResource("/utilesGUIx/images/Zoom16.gif"))); // NOI18N
        btnBuscarCli.setToolTipText("Buscar");
        btnBuscarCli.setFocusable(false);
        btnBuscarCli.setMaximumSize(new java.awt.Dimension(25, 20));
        btnBuscarCli.setMinimumSize(new java.awt.Dimension(25, 20));
        btnBuscarCli.setPreferredSize(new java.awt.Dimension(25, 20));
        btnBuscarCli.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarCliActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel1.add(btnBuscarCli, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        add(jPanel1, gridBagConstraints);

        lblTITULAR.setText("TITULAR");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(lblTITULAR, gridBagConstraints);

        txtTITULAR.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtTITULARFocusLost(evt);
            }
        });
        txtTITULAR.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtTITULARKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(txtTITULAR, gridBagConstraints);

        jPanelTitulares.setMinimumSize(new java.awt.Dimension(62, 72));
        jPanelTitulares.setLayout(new java.awt.BorderLayout());

        jScrollPaneTitulares.setMinimumSize(new java.awt.Dimension(62, 62));

        // The empty 4 by 4 model is only a placeholder until txtTITULARFocusLost sets a
        // JTableModel. AUTO_RESIZE_OFF keeps the widths set by ponerColumnaA0, and the scroll pane
        // scrolls sideways instead.
        jTableCZTitulares.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jTableCZTitulares.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        jTableCZTitulares.setFont(new java.awt.Font("DejaVu Sans", 0, 10)); // NOI18N
        jTableCZTitulares.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTableCZTitularesMouseClicked(evt);
            }
        });
        jTableCZTitulares.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTableCZTitularesFocusLost(evt);
            }
        });
        jTableCZTitulares.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTableCZTitularesKeyPressed(evt);
            }
        });
        jScrollPaneTitulares.setViewportView(jTableCZTitulares);

        jPanelTitulares.add(jScrollPaneTitulares, java.awt.BorderLayout.CENTER);

        // Spans a full row with weighty 1.0, so when shown it takes the spare vertical space.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jPanelTitulares, gridBagConstraints);

        lblDOMICILIO.setText("DOMICILIO");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(lblDOMICILIO, gridBagConstraints);

        txtDOMICILIO.setMinimumSize(new java.awt.Dimension(100, 19));
        txtDOMICILIO.setPreferredSize(new java.awt.Dimension(120, 19));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(txtDOMICILIO, gridBagConstraints);

        lblTCP.setText("CP");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(lblTCP, gridBagConstraints);

        // Opens postal code maintenance without a modal wait; see BtnACODIGOPOSTALActionPerformed.
        BtnACODIGOPOSTAL.setIcon(new javax.swing.ImageIcon(getClass().getResource("/utilesGUIx/images/New16.gif"))); // NOI18N
        BtnACODIGOPOSTAL.setToolTipText("Nuevo");
        BtnACODIGOPOSTAL.setFocusable(false);
        BtnACODIGOPOSTAL.setMaximumSize(new java.awt.Dimension(25, 20));
        BtnACODIGOPOSTAL.setMinimumSize(new java.awt.Dimension(25, 20));
        BtnACODIGOPOSTAL.setPreferredSize(new java.awt.Dimension(25, 20));
        BtnACODIGOPOSTAL.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnACODIGOPOSTALActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(BtnACODIGOPOSTAL, gridBagConstraints);

        txtCP.setMinimumSize(new java.awt.Dimension(30, 19));
        txtCP.setPreferredSize(new java.awt.Dimension(60, 19));
        // Gaining focus clears the skip flag; losing focus runs the postal code lookup.
        txtCP.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtCPFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCPFocusLost(evt);
            }
        });
        txtCP.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCPKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(txtCP, gridBagConstraints);

        // Filled only vertically and anchored east, so the grid keeps its own width at the right
        // end of its row.
        jPanelCP.setMinimumSize(new java.awt.Dimension(420, 72));
        jPanelCP.setLayout(new java.awt.BorderLayout());

        jScrollPaneCP.setMinimumSize(new java.awt.Dimension(300, 62));

        jTableCZCP.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jTableCZCP.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        jTableCZCP.setFont(new java.awt.Font("DejaVu Sans", 0, 10)); // NOI18N
        jTableCZCP.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTableCZCPMouseClicked(evt);
            }
        });
        jTableCZCP.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTableCZCPFocusLost(evt);
            }
        });
        jTableCZCP.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTableCZCPKeyPressed(evt);
            }
        });
        jScrollPaneCP.setViewportView(jTableCZCP);

        jPanelCP.add(jScrollPaneCP, java.awt.BorderLayout.CENTER);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        add(jPanelCP, gridBagConstraints);

        lblTProvincia.setText("Provincia");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(lblTProvincia, gridBagConstraints);

        txtProvincia.setMinimumSize(new java.awt.Dimension(100, 19));
        txtProvincia.setPreferredSize(new java.awt.Dimension(120, 19));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(txtProvincia, gridBagConstraints);

        lblLocalidad.setText("Localidad");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(lblLocalidad, gridBagConstraints);

        // The minimum and preferred width are small; weightx 1.0 is what widens this field.
        txtLocalidad.setMinimumSize(new java.awt.Dimension(20, 19));
        txtLocalidad.setPreferredSize(new java.awt.Dimension(20, 19));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(txtLocalidad, gridBagConstraints);

        lblTELF.setText("TELF");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(lblTELF, gridBagConstraints);

        txtTELF.setMinimumSize(new java.awt.Dimension(30, 19));
        txtTELF.setPreferredSize(new java.awt.Dimension(60, 19));
        // Checks the first digit of the mobile number when the field loses focus.
        txtTELF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtTELFFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(txtTELF, gridBagConstraints);

        lblEMAIL.setText("EMAIL");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(lblEMAIL, gridBagConstraints);

        txtEMAIL.setMinimumSize(new java.awt.Dimension(30, 19));
        txtEMAIL.setPreferredSize(new java.awt.Dimension(60, 19));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(txtEMAIL, gridBagConstraints);

        lblTELFFIJO.setText("FIJO");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(lblTELFFIJO, gridBagConstraints);

        txtTELFFIJO.setMinimumSize(new java.awt.Dimension(30, 19));
        txtTELFFIJO.setPreferredSize(new java.awt.Dimension(60, 19));
        txtTELFFIJO.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtTELFFIJOFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(txtTELFFIJO, gridBagConstraints);

        lblTipoAviso.setText("Tipo aviso");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(lblTipoAviso, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        add(cmbTipoAviso, gridBagConstraints);

    }// </editor-fold>                        

    /**
     * An empty DNI puts moCLiEE on a new row and clears the code, leaving the rest of the screen
     * as typed. Otherwise the client is filtered by DNI. No match gives a new row holding only
     * that DNI, with the code cleared. A match runs mostrarDatos, which replaces what was typed
     * with the stored client.
     */
    final void txtDNICIFFocusLost(java.awt.event.FocusEvent evt) {                                   
        try {
            
            if (txtDNICIF.getText().equals("")) {
                moCLiEE.moList.addNew();
                txtCODIGOCLIENTES.setText("");
            } else {
                moCLiEE.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 1, txtDNICIF.getText()), false);
                if (!moCLiEE.moveFirst()){/*pero si no existe en la tabla de la que se presenta la lista para buscar*/
                    txtCODIGOCLIENTES.setText("");
                    moCLiEE.moList.addNew();
                    moCLiEE.getDNICIF().setValue(txtDNICIF.getText());
                }else{
                    mostrarDatos();
                }
            }

               

        } catch (Throwable e) {
            // Listener errors are shown and logged instead of being thrown back into Swing.
            JMsgBox.mensajeErrorYLog(this, e, this.getClass().getName()) ;
        }
    }                                  

    /**
     * Nothing here reads a result from the maintenance window. A code added there is picked up
     * only when the CP field loses focus again or F3 is used.
     */
    private void BtnACODIGOPOSTALActionPerformed(java.awt.event.ActionEvent evt) {                                          
        try {
            
            JT2CODIGOSPOSTALES loCP = new JT2CODIGOSPOSTALES(moCLiEE.moList.moServidor, JDatosGeneralesP.getDatosGenerales());
            loCP.mostrarFrameNoModal();

        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, this.getClass().getName()) ;
        }
    }                                         

    final void txtCPFocusGained(java.awt.event.FocusEvent evt) {                                  
        mbDesabilitarLosfocustxtCP =false;
    }                                 

    /**
     * Runs only while the skip flag is false and the CP is not empty; an empty CP leaves RcsetCP
     * as it was. With the list option off, the first row for the CP is shown, or a new row with
     * only CP set. With it on, the same happens unless several rows match, in which case the grid
     * opens.
     */
    final void txtCPFocusLost(java.awt.event.FocusEvent evt) {                                
        try {
            if (!mbDesabilitarLosfocustxtCP){
                if (!txtCP.getText().equals("")){
                     
                     if (!JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isAltasPresentarListaHomoYCP()){
                         
                          // RcsetCP is replaced by a new object here, so edits to the previous
                          // postal row are dropped.
                          RcsetCP = JTEECODIGOSPOSTALES.getTablaPorCP(txtCP.getText(), moCLiEE.moList.moServidor);
                            if (!RcsetCP.moveFirst()) {
                                RcsetCP.moList.addNew();
                                RcsetCP.getCP().setValue( txtCP.getText());
                            }
                        mostrarCP();

                     }else{
                          RcsetCP = JTEECODIGOSPOSTALES.getTablaPorCP(txtCP.getText(), moCLiEE.moList.moServidor);
                            if (!RcsetCP.moveFirst()) {
                                RcsetCP.moList.addNew();
                                RcsetCP.getCP().setValue(txtCP.getText());
                                mostrarCP();
                            } else {
                                // Example: a CP shared by three localities opens a three-row grid,
                                // and the text fields keep their old locality and province until a
                                // row is picked.
                                if (RcsetCP.moList.size() > 1){
                                  //varias localidades para el mismo CP: se presenta la lista para elegir
                                  RcsetCPLista = new JTEECODIGOSPOSTALES(null);
                                    // The grid works on a Clone of RcsetCP's list instead of the
                                    // list itself, sorted on columns 4 then 3, which are also two
                                    // of the columns addGridCP shows.
                                    RcsetCPLista.moList = RcsetCP.moList.Clone();
                                  RcsetCPLista.moList.ordenar(new int[]{4,3}, false);
                                  jTableCZCP.setModel(new JTableModel( RcsetCPLista.moList));
                                  addGridCP();
                                }else {
                                  mostrarCP();
                                }
                            }
                     }
                }
            }
 
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, this.getClass().getName()) ;
        }
    }                               

    /**
     * F3 opens the postal code search in search mode. A returned index of 0 or more positions the
     * search list, and RcsetCP is reloaded by that row's CODIGOPOSTAL, or gets a new row if none
     * is found. A negative index changes nothing.
     */
    final void txtCPKeyPressed(java.awt.event.KeyEvent evt) {                                 
        try {
            if (evt.getKeyCode() == KeyEvent.VK_F3) {

                
                JT2CODIGOSPOSTALES loCli = new JT2CODIGOSPOSTALES(moCLiEE.moList.moServidor, JDatosGeneralesP.getDatosGenerales());
                loCli.getParametros().getBotonesGenerales().setVisibleModoBusqueda();
                loCli.mostrarBusq();
                
                if (loCli.getIndex() >= 0) {
                    loCli.getConsultaO().moList.setIndex(loCli.getIndex());

                    RcsetCP.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 0, loCli.getConsultaO().getField(JTFORMCODIGOSPOSTALES.lPosiCODIGOPOSTAL).getString()), false);
                    if (!RcsetCP.moveFirst()) {
                        RcsetCP.moList.addNew();
                    }
                    mostrarCP();
                    
                }

            }
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, this.getClass().getName()) ;
        }
    }                                

    /**
     * Double-clicking picks the row. Focus is requested on Provincia now, again inside
     * removeGridCP, and once more through invokeLater, which runs after the click's own event
     * processing has finished.
     */
    final void jTableCZCPMouseClicked(java.awt.event.MouseEvent evt) {                                        
        try {
            if (evt.getClickCount()>1){
                pasarDatosGridaCP();
                txtProvincia.requestFocus();
                
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        txtProvincia.requestFocus();
                      
                    }
                });

                removeGridCP();
                mostrarCP();
            }
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, this.getClass().getName()) ;
        }
    }                                       

    /**
     * Focus leaving the grid does nothing; it closes only on Enter, Tab or a double-click.
     */
    final void jTableCZCPFocusLost(java.awt.event.FocusEvent evt) {                                     
         
    }                                    

    /**
     * Enter does the same as a double-click. Tab closes the grid without copying anything into
     * RcsetCP or the text fields.
     */
    final void jTableCZCPKeyPressed(java.awt.event.KeyEvent evt) {                                      
        try {

          if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
              jTableCZCPActionPerformed(null);
          }

          if (evt.getKeyCode() == KeyEvent.VK_TAB){
                removeGridCP();
          }

        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, this.getClass().getName()) ;
        }
    }                                     

    /**
     * F3 runs the same search as the button next to the field.
     */
    final void txtDNICIFKeyPressed(java.awt.event.KeyEvent evt) {                                     
        try {
            if (evt.getKeyCode() == KeyEvent.VK_F3) {

                btnBuscarCliActionPerformed(null);
                
            }
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, this.getClass().getName()) ;
        }
    }                                    

    /**
     * Delegating gives the titular field the same F3 client search.
     */
    final void txtTITULARKeyPressed(java.awt.event.KeyEvent evt) {                                      
            txtDNICIFKeyPressed(evt);
    }                                     

    /**
     * Enter takes the chosen client as on a double-click; Tab closes the grid without changing
     * moCLiEE.
     */
    final void jTableCZTitularesKeyPressed(java.awt.event.KeyEvent evt) {                                             

        try {

          if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
              jTableCZTitularesActionPerformed(null);
          }

          if (evt.getKeyCode() == KeyEvent.VK_TAB){
                removeGridTitul();
                
                
          }

        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, this.getClass().getName()) ;
        }
    }                                            

    /**
     * Loads the double-clicked client into moCLiEE, hides the grid and shows that client's data,
     * including its postal row.
     */
    final void jTableCZTitularesMouseClicked(java.awt.event.MouseEvent evt) {                                               
        try {
            if (evt.getClickCount()>1){
                pasarDatosGridaTitul();
                
                removeGridTitul();
                mostrarDatos();
            }
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, this.getClass().getName()) ;
        }
    }                                              

    final void jTableCZTitularesFocusLost(java.awt.event.FocusEvent evt) {                                            
        
    }                                           

    /**
     * Does nothing for an empty titular. Otherwise the reminder may show first, and its focus
     * request on Domicilio is overridden when the grid opens and takes focus. The name search runs
     * only with the list option on and an empty DNI; it lists clients whose titular matches and
     * opens the grid when at least one is found.
     */
    final void txtTITULARFocusLost(java.awt.event.FocusEvent evt) {                                     
        try {

                if (!txtTITULAR.getText().equals("")){

                    if (mbYaComprobadoDirec==false){
                        mbYaComprobadoDirec=true; 
                        JMsgBox.mensajeError(this, "ATENCION!!!!! Preguntar el domicilio por si no coincide con el Permiso de Circulación o ha habido cambios.");
                        txtDOMICILIO.requestFocus();
                    }

                    if (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isAltasPresentarListaHomoYCP()){
                        if (txtDNICIF.getText().equals("") && !txtTITULAR.getText().equals("")){
                            RcsetCLiLista = JTEECLIENTES.getTablaPorTitulC(txtTITULAR.getText(), moCLiEE.moList.moServidor);

                            if (RcsetCLiLista.moList.size() >= 1) {

                                jTableCZTitulares.setModel(new JTableModel( RcsetCLiLista.moList));

                                addGridTitul();
                            }
                        }
                   }
               }
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, this.getClass().getName()) ;
        }
    }                                    

    /**
     * The Enter path in the grid, doing the same as a double-click.
     */
    private void jTableCZTitularesActionPerformed(java.awt.event.ActionEvent evt) {                                                
         try{
            pasarDatosGridaTitul();
            removeGridTitul();
            mostrarDatos();
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, this.getClass().getName()) ;
        }
    }                                                 

    /**
     * The Enter path in the postal grid: copies the chosen row, closes the grid and refreshes the
     * three fields.
     */
    private void jTableCZCPActionPerformed(java.awt.event.ActionEvent evt) {                                           
         try{
            pasarDatosGridaCP();
            removeGridCP();
            mostrarCP();
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, this.getClass().getName()) ;
        }
    }                                          

    /**
     * Opens the client search with search-mode buttons and reads the index once mostrarBusq
     * returns. A negative index changes nothing. Otherwise moCLiEE is reloaded by the chosen
     * client code, with a new row if it is missing, and then shown. Errors here are added to
     * JDepuracion and shown with mensajeError, unlike the other handlers.
     */
    private void btnBuscarCliActionPerformed(java.awt.event.ActionEvent evt) {                                              
        try {
            
            JT2CLIENTES loCli = new JT2CLIENTES(moCLiEE.moList.moServidor, JDatosGeneralesP.getDatosGenerales());
            loCli.getParametros().getBotonesGenerales().setVisibleModoBusqueda();
            loCli.mostrarBusq();
            
            if (loCli.getIndex() >= 0) {
                loCli.getConsulta0().moList.setIndex(loCli.getIndex());

                moCLiEE.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 0, loCli.getConsulta0().getField(JTFORMCLIENTES.lPosiCODIGOCLIENTES).getString()), false);
                if (!moCLiEE.moveFirst()){/*pero si no existe en la tabla de la que se presenta la lista para buscar*/
                    moCLiEE.moList.addNew();
                }

                mostrarDatos();
            }

        } catch (Throwable e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e);
        }
    }                                             

    /**
     * A non-empty number starting with "9" is cleared and an error is shown. Focus is pulled back
     * through invokeLater so the focus change already in progress finishes first. Example:
     * "912345678" is cleared; "612345678" is kept.
     */
    final void txtTELFFocusLost(java.awt.event.FocusEvent evt) {                                  
            if (!txtTELF.getText().equals("")){
                if (txtTELF.getText().substring(0, 1).equals("9")){
                      txtTELF.setText("");
                      JMsgBox.mensajeError(this,"El teléfono debe ser un movil por lo que no puede empezar po 9");
                      SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            txtTELF.requestFocus();

                        }
                    });
                }
            }
    }                                

    final void txtTELFFIJOFocusLost(java.awt.event.FocusEvent evt) {                                      
        
    }                                     

    // Variables declaration - do not modify                     
    private utilesGUIx.JButtonCZ BtnACODIGOPOSTAL;
    private utilesGUIx.JButtonCZ btnBuscarCli;
    private utilesGUIx.JComboBoxCZ cmbTipoAviso;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanelCP;
    private javax.swing.JPanel jPanelTitulares;
    private javax.swing.JScrollPane jScrollPaneCP;
    private javax.swing.JScrollPane jScrollPaneTitulares;
    /**
     * The pasarDatosGrid methods use each grid's selected row as the index into RcsetCPLista or
     * RcsetCLiLista, whose lists back these tables.
     */
    private utilesGUIx.JTableCZ jTableCZCP;
    private utilesGUIx.JTableCZ jTableCZTitulares;
    private utilesGUIx.JLabelCZ lblCODIGOCLIENTES;
    private utilesGUIx.JLabelCZ lblDNICIF;
    private utilesGUIx.JLabelCZ lblDOMICILIO;
    private utilesGUIx.JLabelCZ lblEMAIL;
    private utilesGUIx.JLabelCZ lblLocalidad;
    private utilesGUIx.JLabelCZ lblTCP;
    private utilesGUIx.JLabelCZ lblTELF;
    private utilesGUIx.JLabelCZ lblTELFFIJO;
    private utilesGUIx.JLabelCZ lblTITULAR;
    private utilesGUIx.JLabelCZ lblTProvincia;
    private utilesGUIx.JLabelCZ lblTipoAviso;
    private utilesGUIx.JTextFieldCZ txtCODIGOCLIENTES;
    private utilesGUIx.JTextFieldCZ txtCP;
    private utilesGUIx.JTextFieldCZ txtDNICIF;
    private utilesGUIx.JTextFieldCZ txtDOMICILIO;
    private utilesGUIx.JTextFieldCZ txtEMAIL;
    private utilesGUIx.JTextFieldCZ txtLocalidad;
    private utilesGUIx.JTextFieldCZ txtProvincia;
    private utilesGUIx.JTextFieldCZ txtTELF;
    private utilesGUIx.JTextFieldCZ txtTELFFIJO;
    private utilesGUIx.JTextFieldCZ txtTITULAR;
    // End of variables declaration                   
}

/*
 * Edits one expediente record in a Swing form. setDatos binds the record, the parent controller
 * and an optional search consultation. rellenarPantalla, mostrarDatos, habilitarSegunEdicion and
 * establecerDatos then move data between the record and the controls, and aceptar or cancelar ends
 * the edit. The six reform-type selectors drive much of the form: each change rebuilds the
 * documentation checkboxes and the defect-group text from the chosen reforms and the inspection
 * type held in msTipoInsp. Stored documentation codes travel as a semicolon-separated string,
 * which marcarDocumentos turns into ticked boxes and getDocMarcados turns back into text.
 */
package solnoTra.forms;

import ListDatos.ECampoError;
import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;

import velmeZa.tablas.JTDOCUMENTACION;
import velmeZa.tablas.JTEXPEDIENTES;
import velmeZa.tablas.JTTIPOINSPECCIONDOCUMENTACION;
import velmeZa.tablas2.JTDATOSGENERALES22;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMEXPEDIENTES;
import solnoTra.tablasExtend.JTEEAUXILIARES;
import solnoTra.tablasExtend.JTEEDOCUMENTACION;
import solnoTra.tablasExtend.JTEEEXPEDIENTES;
import solnoTra.tablasExtend.JTEETIPOINSPECCIONDOCUMENTACION;
import solnoTra.tablasExtend.JTEETIPOSREFORMAS;
import solnoTra.tablasExtend.JTEEUSUARIOS;

import java.awt.Dimension;

import utilesGUIx.JCheckBoxCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.busqueda.JBusqueda;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.msgbox.JMsgBox;


/**
 * Form panel built on JPanelGENERALBASE. moPadre, moConsulta and moListDatos are inherited fields
 * that this class reads and writes.
 */
public class JPanelEXPEDIENTES extends JPanelGENERALBASE {
    /**
     * Record being edited, through which every form read and write passes. Its moList gives the
     * table mode (2 for a new record, as getTitulo labels it) and the server connection used for
     * all lookups.
     */
    private JTEEEXPEDIENTES            moExpedientes;
    /**
     * Documentation checkboxes currently shown in jPanelDocumentos, in creation order. Starting as
     * an empty array lets the first rebuild run its removal loop with nothing to remove. Each
     * rebuild replaces the array, so other code must not keep references to an older one.
     */
    private JCheckBoxCZ[] moDocumentos = new JCheckBoxCZ[0];
    /**
     * When false, aceptar appends a new row to the local list itself; when true it only moves to
     * the last row. Also passed to moConsulta.refrescar.
     */
    private boolean mbPasarACache;
    /**
     * Argument for moList.update in aceptar; the short setDatos overload always sets it to true.
     */
    private boolean mbActualizarServidor;
    /** Es true si pulso el boton cancelar o alguna funcionalidad suya
     * Por defecto false
     */
    public boolean mbCancelado = false;
    /**
     * Inspection type code that filters both the reform-type search panels and the documentation
     * rows. It starts from setDatos and is overwritten by mostrarDatos when the expediente already
     * has a code and its query returns a row. It must therefore be settled before the reform
     * panels are configured.
     */
    private String msTipoInsp;
    /** Constructor de clase */
    public JPanelEXPEDIENTES() {
        initComponents();
    }

    /**
     * Exposes the edited record to the base framework as a generic JSTabla; it is null until
     * setDatos runs.
     */
    public JSTabla getTabla(){
        return moExpedientes;
    }

    /**
     * Short overload: updates go to the server and the inspection type starts empty until
     * mostrarDatos finds a stored one.
     */
    public void setDatos(JTEEEXPEDIENTES poExpedientes, IPanelControlador poPadre, IConsulta poConsulta, boolean pbPasarCache) throws Exception{
        setDatos(poExpedientes, poPadre, poConsulta, pbPasarCache, true, "");
    }

    /**
     * @param pbActualizarServidor Si se deja el panel y se hace update se actualiza en el servidor o siolamente se postea en el StringServidor
     */
    public void setDatos(JTEEEXPEDIENTES poExpedientes, IPanelControlador poPadre, IConsulta poConsulta, boolean pbPasarCache, boolean pbActualizarServidor, String pstipoInsp) throws Exception{
        moExpedientes = poExpedientes;
        this.moPadre = poPadre;
        this.mbActualizarServidor = pbActualizarServidor;
        this.mbPasarACache = pbPasarCache;
        this.moConsulta = poConsulta;
        this.msTipoInsp = pstipoInsp;
        // The consultation list is cloned only when a consultation is given. buscar and refrescar
        // dereference moConsulta without a check, so they need a non-null one.
        if (poConsulta != null) this.clonar(poConsulta.getList());
        // Runs after all fields are stored. The record decides for itself whether its entry date
        // changes, so opening the form may modify the record before the user edits anything.
        moExpedientes.actualizarFechaEntradaSiProcede();
    }
    /**
     * Mode 2 gives a fixed new-record title. Otherwise the title joins the year-dependent table
     * name and the expediente code: a table name T and code 15 give "Expediente T-15".
     */
    public String getTitulo(){
        if (((JSTabla)this.moExpedientes).moList.getModoTabla()==2) {
            return "Expediente [Nuevo]";
        } else {
            return "Expediente " + JTEEEXPEDIENTES.getNombreTabla(this.moExpedientes.mlAnoActual) + "-" + ((JTEXPEDIENTES)moExpedientes).getCODIGOEXPEDIENTE().getString();
        }
    }
    /**
     * Loads the combo and search sources and binds each plain text field to its record field. The
     * reform panels only get their labels cleared here, because their data sources depend on
     * msTipoInsp and are set in mostrarDatos.
     */
    public void rellenarPantalla() throws Exception{
        //Rellenar los comboboxes
        jPanelIngeniero.setDatos(JTEEUSUARIOS.getParamPanelBusqSoloIng(((JSTabla)moExpedientes).moList.moServidor, JDatosGeneralesP.getDatosGenerales()));
        // Auxiliary group 1 supplies the rows listed in the expediente state combo.
        JTEEAUXILIARES loAux = JTEEAUXILIARES.getTablaGrupo(1, ((JSTabla)moExpedientes).moList.moServidor);
        cmbEstadoExpediente.RellenarCombo(((JSTabla)loAux).moList, 3, new int[]{3});
        // Selects the stored state. The value passed is the state code with the character 0x06
        // appended, and the suffix is part of what the combo is asked to match.
        cmbEstadoExpediente.setValueTabla(((JTEXPEDIENTES)this.moExpedientes).getESTADOEXPEDIENTE().getString()+ String.valueOf((char)0x06));
        // Labels are blanked, so the six selectors show only their combos inside the two-column
        // grid.
        jPanelTipoReforma1.setLabel("");
        jPanelTipoReforma2.setLabel("");
        jPanelTipoReforma3.setLabel("");
        jPanelTipoReforma4.setLabel("");
        jPanelTipoReforma5.setLabel("");
        jPanelTipoReforma6.setLabel("");
        // Each control here is tied to its record field through setField. establecerDatos copies
        // only the values that are not set up this way: reforms, client, engineer, documents,
        // groups, year and state.
        txtFPRESPrestamo.setField(((JTEXPEDIENTES)moExpedientes).getFPRESPRESTADO());
        txtFPRESSolicitud.setField(((JTEXPEDIENTES)moExpedientes).getFPRESSOLICITUD());

        txtFechaArchiv.setField(((JTEXPEDIENTES)moExpedientes).getFECHAARCHIVADO());
        txtFechaImpreso.setField(((JTEXPEDIENTES)moExpedientes).getFECHAIMPRESION());
        txtFechaRechazo.setField(((JTEXPEDIENTES)moExpedientes).getFECHARECHAZO());
        txtFechaRequer.setField(((JTEXPEDIENTES)moExpedientes).getFECHAENREQUE());
        txtFechaResuelto.setField(((JTEXPEDIENTES)moExpedientes).getFECHARESUELTO());
        txtFechaRevision.setField(((JTEXPEDIENTES)moExpedientes).getFECHAREVISION());
        txtFechaValidez.setField(((JTEXPEDIENTES)moExpedientes).getFECHAVALIDEZ());
        txtCODIGOEXPEDIENTE.setField(((JTEXPEDIENTES)moExpedientes).getCODIGOEXPEDIENTE());
        txtObservaciones.setField(((JTEXPEDIENTES)moExpedientes).getOBSERVACIONES());
        txtRELACION.setField(((JTEXPEDIENTES)moExpedientes).getRELACION());
        txtFechaExportIMG.setField(((JTEXPEDIENTES)moExpedientes).getFECHAEXPORTACIONIMG());
    }
    /**
     * The code is editable only for a new record (mode 2). The vehicle box is shown only for
     * existing records, whose vehicle mostrarDatos loads from the stored code. Year, revision date
     * and the two FPRES dates are read-only in every mode.
     */
    public void habilitarSegunEdicion() throws Exception{
        if (((JSTabla)this.moExpedientes).moList.getModoTabla()!=2) {
            this.txtCODIGOEXPEDIENTE.setEnabled(false);
            this.jPanelVehiculo.setVisible(true);
        }else{
            this.txtCODIGOEXPEDIENTE.setEnabled(true);
            this.jPanelVehiculo.setVisible(false);
        }
        txtANO.setEnabled(false);
        txtFechaRevision.setEnabled(false);
        txtFPRESPrestamo.setEnabled(false);
        txtFPRESSolicitud.setEnabled(false);
    }
    public void ponerTipoTextos() throws Exception{
        // Sets input type 4 on the year field. mostrarDatos writes the year into it, and
        // establecerDatos reads it back through setAnyo.
        this.txtANO.setTipo(4);
    }
    /**
     * The order of steps matters. The vehicle query may replace msTipoInsp; the reform panels are
     * then configured with it and their values are set. The documentation list is rebuilt from
     * those values, stored documents are ticked on the fresh boxes, and finally the stored defect
     * groups replace the groups the rebuild computed.
     */
    public void mostrarDatos() throws Exception{
        // The year shown comes from the record's mlAnoActual, not from a record field.
        txtANO.setValueTabla(String.valueOf(this.moExpedientes.mlAnoActual));
        jPanelIngeniero.setValueTabla(((JTEXPEDIENTES)moExpedientes).getCODIGOINGENIERO().getString());
        jPanelBusquedaPersona1.mostrarPersona(null, ((JTEXPEDIENTES)moExpedientes).getCODIGOCLIENTE().getString());
        // Only an expediente that already has a code can be looked up. A new one keeps the vehicle
        // labels blank and the inspection type given to setDatos.
        if (!((JTEXPEDIENTES)moExpedientes).getCODIGOEXPEDIENTE().isVacio()){
            // Query built for the current ITV from the general data, then restricted to this year
            // and code.
            JTFORMEXPEDIENTES loExp = new JTFORMEXPEDIENTES(((JSTabla)moExpedientes).moList.moServidor, JDatosGeneralesP.getDatosGenerales().getItv(),0);
            loExp.crearSelect(String.valueOf(moExpedientes.mlAnoActual), ((JTEXPEDIENTES)moExpedientes).getCODIGOEXPEDIENTE().getString());
            loExp.refrescar(false,false);
            // When no row comes back, the vehicle labels and msTipoInsp stay as they were.
            if (((JSTabla)loExp).moList.moveFirst()){
                // The first line joins plate, construction and use classes, and frame number with
                // wide spacing; the second line holds homologation, make and model.
                this.lblVehiculo1.setText(loExp.getMATRICULA().getString() + "                  " + loExp.getCLASICONTRUC().getString() + loExp.getCLASIUTILI().getString()+ "                 " + loExp.getBASTIDOR().getString());
                this.lblVehiculo2.setText(loExp.getHOMOLOGACION().getString() + "                " + loExp.getMARCA().getString() + " - " +  loExp.getMODELO().getString());
                this.lblTipoInspeccion.setText(loExp.getSERVICIO().getString());
                // Replaces the inspection type from setDatos with the one stored for this
                // expediente.
                msTipoInsp = loExp.getCODIGOTIPOINSPECCION().getString();
            }
        }

        // Each selector gets a fresh parameter set filtered by the current msTipoInsp. A later
        // change to msTipoInsp has no effect on the selectors until these calls run again.
        jPanelTipoReforma1.setDatos(JTEETIPOSREFORMAS.getParamPanelBusq(((JSTabla)moExpedientes).moList.moServidor, JDatosGeneralesP.getDatosGenerales(), msTipoInsp));
        jPanelTipoReforma2.setDatos(JTEETIPOSREFORMAS.getParamPanelBusq(((JSTabla)moExpedientes).moList.moServidor, JDatosGeneralesP.getDatosGenerales(), msTipoInsp));
        jPanelTipoReforma3.setDatos(JTEETIPOSREFORMAS.getParamPanelBusq(((JSTabla)moExpedientes).moList.moServidor, JDatosGeneralesP.getDatosGenerales(), msTipoInsp));
        jPanelTipoReforma4.setDatos(JTEETIPOSREFORMAS.getParamPanelBusq(((JSTabla)moExpedientes).moList.moServidor, JDatosGeneralesP.getDatosGenerales(), msTipoInsp));
        jPanelTipoReforma5.setDatos(JTEETIPOSREFORMAS.getParamPanelBusq(((JSTabla)moExpedientes).moList.moServidor, JDatosGeneralesP.getDatosGenerales(), msTipoInsp));
        jPanelTipoReforma6.setDatos(JTEETIPOSREFORMAS.getParamPanelBusq(((JSTabla)moExpedientes).moList.moServidor, JDatosGeneralesP.getDatosGenerales(), msTipoInsp));

        // The explicit rebuild after these six assignments makes the document list reflect all
        // stored reforms together.
        jPanelTipoReforma1.setValueTabla(((JTEXPEDIENTES)moExpedientes).getCODIGOTIPOREFORMA().getString());
        jPanelTipoReforma2.setValueTabla(((JTEXPEDIENTES)moExpedientes).getCODIGOTIPOREFORMA2().getString());
        jPanelTipoReforma3.setValueTabla(((JTEXPEDIENTES)moExpedientes).getCODIGOTIPOREFORMA3().getString());
        jPanelTipoReforma4.setValueTabla(((JTEXPEDIENTES)moExpedientes).getCODIGOTIPOREFORMA4().getString());
        jPanelTipoReforma5.setValueTabla(((JTEXPEDIENTES)moExpedientes).getCODIGOTIPOREFORMA5().getString());
        jPanelTipoReforma6.setValueTabla(((JTEXPEDIENTES)moExpedientes).getCODIGOTIPOREFORMA6().getString());
        crearDocumentosYGruposDefectos();
        // Runs after the rebuild because it ticks boxes in the new moDocumentos array; any ticks
        // made before a rebuild are lost with the old boxes.
        marcarDocumentos();
        // Overwrites the groups text that the rebuild derived from the reforms, so the saved value
        // wins when a record is shown. A later reform change recomputes it.
        txtGRUPOSDEFECTOS.setValueTabla(((JTEXPEDIENTES)moExpedientes).getGRUPOSDEFECTOS().getString());
    }

    /**
     * Walks the stored semicolon list of documentation codes and ticks each matching box. For
     * example, "D1;D3;" ticks the boxes whose text before the first '-' is D1 or D3.
     */
    private void marcarDocumentos() throws Exception{
        // The field count and each field are taken from the record's current string on every pass;
        // nothing in the loop changes that string.
        for (int i=0; i<JFilaDatosDefecto.mlNumeroCampos(((JTEXPEDIENTES)moExpedientes).getCODIGOSDOCUMENTACIONESAPORTADA().getString(), ';'); i++){
            marcarDoc(JFilaDatosDefecto.gfsExtraerCampo(((JTEXPEDIENTES)moExpedientes).getCODIGOSDOCUMENTACIONESAPORTADA().getString(), i, ';'));
        }
    }
    /**
     * Compares the part of each checkbox text before the first '-' with the code. Every match is
     * ticked and none is cleared, so boxes already ticked by defaults stay ticked.
     */
    private void  marcarDoc(String psCodigo){
        for (int i=0; i<moDocumentos.length; i++){
            if (JFilaDatosDefecto.gfsExtraerCampo(moDocumentos[i].getText(), 0, '-').compareTo(psCodigo)==0){
                moDocumentos[i].setSelected(true);
            }
        }
    }

    /**
     * Inverse of marcarDocumentos: collects the code part of each ticked box, each followed by
     * ';'. Ticked "D1-Foo" and "D3-Bar" give "D1;D3;". With no box ticked, the result is the empty
     * string.
     */
    private String getDocMarcados(){
        String lsResult = "";
        for (int i=0; i<moDocumentos.length; i++){
            if (moDocumentos[i].isSelected()){
                lsResult += JFilaDatosDefecto.gfsExtraerCampo(moDocumentos[i].getText(),0,'-')+";";
            }
            
        }
        return lsResult;
    }

    /*Cada vez que cambia tipo de reforma se recrean los documentos por si
    otra reforma requiere otra documentacion */
    private void crearDocumentosYGruposDefectos() throws Exception{
        // Groups are rebuilt from scratch on every call, so hand edits to this field are lost
        // whenever a reform changes.
        txtGRUPOSDEFECTOS.setText("");
        // Each reform adds its groups in selector order. addGrupo drops repeats, so a group keeps
        // the position where it first appears before formatting.
        addTipoReforma(jPanelTipoReforma1.getText());
        addTipoReforma(jPanelTipoReforma2.getText());
        addTipoReforma(jPanelTipoReforma3.getText());
        addTipoReforma(jPanelTipoReforma4.getText());
        addTipoReforma(jPanelTipoReforma5.getText());
        addTipoReforma(jPanelTipoReforma6.getText());
        // Old boxes must leave the panel before the array is replaced; otherwise they would stay
        // visible with no reference left to remove them.
        for (int i=0; i<moDocumentos.length; i++){
            jPanelDocumentos.remove(moDocumentos[i]);
        }
        // Reset first so that, if the filtered list is empty, the panel ends with no boxes and
        // getDocMarcados returns an empty string.
        moDocumentos = new JCheckBoxCZ[0];
        // Both tables are loaded whole, each with its own cache setting, and then narrowed in
        // memory by the filter below.
        JTEETIPOINSPECCIONDOCUMENTACION loTiposInspDoc = new JTEETIPOINSPECCIONDOCUMENTACION(((JSTabla)moExpedientes).moList.moServidor);
        ((JSTabla)loTiposInspDoc).recuperarTodosNormal(JTEETIPOINSPECCIONDOCUMENTACION.getPasarACache());
        JTEEDOCUMENTACION loDoc= new JTEEDOCUMENTACION(((JSTabla)moExpedientes).moList.moServidor);
        ((JSTabla)loDoc).recuperarTodosNormal(JTEEDOCUMENTACION.getPasarACache());
        ((JSTabla)loTiposInspDoc).moList.getFiltro().addCondicion(0, 0, 2, this.msTipoInsp);
        //Ahora añadimos con OR los tipos de reforma necesarios
        if (!jPanelTipoReforma1.getText().equals("")) ((JSTabla)loTiposInspDoc).moList.getFiltro().addCondicion(1, 0, 4, jPanelTipoReforma1.getText());
        // Column 4 is compared with each non-empty reform code; an empty selector adds no
        // condition.
        if (!jPanelTipoReforma2.getText().equals("")) ((JSTabla)loTiposInspDoc).moList.getFiltro().addCondicion(1, 0, 4, jPanelTipoReforma2.getText());
        if (!jPanelTipoReforma3.getText().equals("")) ((JSTabla)loTiposInspDoc).moList.getFiltro().addCondicion(1, 0, 4, jPanelTipoReforma3.getText());
        if (!jPanelTipoReforma4.getText().equals("")) ((JSTabla)loTiposInspDoc).moList.getFiltro().addCondicion(1, 0, 4, jPanelTipoReforma4.getText());
        if (!jPanelTipoReforma5.getText().equals("")) ((JSTabla)loTiposInspDoc).moList.getFiltro().addCondicion(1, 0, 4, jPanelTipoReforma5.getText());
        if (!jPanelTipoReforma6.getText().equals("")) ((JSTabla)loTiposInspDoc).moList.getFiltro().addCondicion(1, 0, 4, jPanelTipoReforma6.getText());
        ((JSTabla)loTiposInspDoc).moList.filtrar();
        ((JSTabla)loTiposInspDoc).moList.ordenar(1);
        // With no matching rows, moDocumentos stays empty and the panel's preferred size is left
        // as it was.
        if (((JSTabla)loTiposInspDoc).moList.moveFirst()){
            // Sized to the row count as an upper bound. Rows sharing a code produce fewer boxes,
            // and the array is trimmed after the loop.
            moDocumentos = new JCheckBoxCZ[((JSTabla)loTiposInspDoc).moList.size()];
            int i = 0;
            //No creamos el mismo documento dos veces
            String lsUltCodDoc = "";
            // Duplicates are skipped only when they are adjacent. This depends on ordenar(1)
            // having placed rows with the same documentation code next to each other.
            do{
                if (!lsUltCodDoc.equals(((JTTIPOINSPECCIONDOCUMENTACION)loTiposInspDoc).getCODIGODOCUMENTACION().getString())){
                    lsUltCodDoc = ((JTTIPOINSPECCIONDOCUMENTACION)loTiposInspDoc).getCODIGODOCUMENTACION().getString();
                    // A box is created and added even when the code is missing from the
                    // documentation table. In that case it gets no text, and the miss is only
                    // reported on standard output.
                    moDocumentos[i] = new JCheckBoxCZ();
                    jPanelDocumentos.add(moDocumentos[i]);
                    // buscar positions loDoc on the matching row, so its code and description can
                    // be read for the label.
                    if ( ((JSTabla)loDoc).moList.buscar(0, 0, ((JTTIPOINSPECCIONDOCUMENTACION)loTiposInspDoc).getCODIGODOCUMENTACION().getString())==true){
                        // The text has the form "code-description", which marcarDoc and
                        // getDocMarcados split on '-'.
                        moDocumentos[i].setText(((JTDOCUMENTACION)loDoc).getCODIGODOCUMENTACION().getString() + "-" + ((JTDOCUMENTACION)loDoc).getDESCRIPCION().getString());
                        // Default ticks from MARCADODEFECTOSN apply only to new records; existing
                        // records are ticked later from their stored list.
                        if (((JSTabla)this.moExpedientes).moList.getModoTabla()==2){
                            moDocumentos[i].setSelected(((JTTIPOINSPECCIONDOCUMENTACION)loTiposInspDoc).getMARCADODEFECTOSN().getBoolean());
                        }
                    } else {
                        System.out.println("Documento inexistente " + ((JTTIPOINSPECCIONDOCUMENTACION)loTiposInspDoc).getCODIGODOCUMENTACION().getString());
                    }
                    // i counts the distinct codes seen, which equals the number of boxes created.
                    ++i;
                }
            }while(((JSTabla)loTiposInspDoc).moList.moveNext());
            // Trims the array to the boxes actually created. For example, 5 rows where two share a
            // code give i = 4 and a 4-element array.
            JCheckBoxCZ[] loAux = new JCheckBoxCZ[i];
            System.arraycopy(moDocumentos, 0, loAux, 0, i);
            moDocumentos=loAux;
            // The height grows by 20 pixels per box so the scroll pane can scroll the one-column
            // grid; 4 boxes request 100 x 80.
            jPanelDocumentos.setPreferredSize(new Dimension(100, moDocumentos.length * 20));
        }
    }
    /**
     * Copies the controls that have no setField binding back into the record, then validates;
     * validation comes last so it sees every value written here. Spaces are stripped from the
     * defect groups, so "1, 3" is stored as "1,3".
     */
    public void establecerDatos() throws Exception{
        ((JTEXPEDIENTES)this.moExpedientes).getCODIGOTIPOREFORMA().setValue(jPanelTipoReforma1.getText());
        ((JTEXPEDIENTES)this.moExpedientes).getCODIGOTIPOREFORMA2().setValue(jPanelTipoReforma2.getText());
        ((JTEXPEDIENTES)this.moExpedientes).getCODIGOTIPOREFORMA3().setValue(jPanelTipoReforma3.getText());
        ((JTEXPEDIENTES)this.moExpedientes).getCODIGOTIPOREFORMA4().setValue(jPanelTipoReforma4.getText());
        ((JTEXPEDIENTES)this.moExpedientes).getCODIGOTIPOREFORMA5().setValue(jPanelTipoReforma5.getText());
        ((JTEXPEDIENTES)this.moExpedientes).getCODIGOTIPOREFORMA6().setValue(jPanelTipoReforma6.getText());

        ((JTEXPEDIENTES)this.moExpedientes).getCODIGOCLIENTE().setValue(jPanelBusquedaPersona1.getCodigoPersona());
        ((JTEXPEDIENTES)this.moExpedientes).getCODIGOINGENIERO().setValue(jPanelIngeniero.getText());
        ((JTEXPEDIENTES)this.moExpedientes).getCODIGOSDOCUMENTACIONESAPORTADA().setValue(this.getDocMarcados());
        ((JTEXPEDIENTES)this.moExpedientes).getGRUPOSDEFECTOS().setValue(txtGRUPOSDEFECTOS.getText().replaceAll(" ", ""));
        // The year travels as text and is set through the record's own setAnyo rather than a field
        // setter.
        moExpedientes.setAnyo(txtANO.getText());
        ((JTEXPEDIENTES)this.moExpedientes).getESTADOEXPEDIENTE().setValue(this.cmbEstadoExpediente.getFilaActual().msCampo(0));
        // Field-level validation runs before the screen-level checks.
        moExpedientes.validarCampos();
        moExpedientes.validarCamposPantalla();
    }
    /**
     * Saves the record, then reports the saved row to the parent. The mode is read before update
     * because update may leave the list in a different mode, and the cloned row must carry the
     * original mode as its modification type.
     */
    public void aceptar() throws Exception{
        int lModo = ((JSTabla)moExpedientes).moList.getModoTabla();
        // A failed update becomes an exception carrying its message. Nothing below then runs, and
        // the parent is not notified.
        IResultado loResult = ((JSTabla)moExpedientes).moList.update(mbActualizarServidor);
        if (!loResult.getBien()) throw new Exception(loResult.getMensaje());
        // The parent receives a clone of the current row, not the row object itself.
        IFilaDatos loFila = (IFilaDatos)((JSTabla)moExpedientes).moList.moFila().clone();
        loFila.setTipoModif(lModo);
        // Only new records touch the local list. Without caching, the row is appended and saved
        // locally only with update(false); with caching, no row is added here and the cursor just
        // moves to the last row.
        if (lModo==2){
            if (super.moListDatos!=null){
                if (!mbPasarACache){
                    super.moListDatos.addNew();
                    super.moListDatos.getFields().cargar(loFila);
                    super.moListDatos.update(false);
                }
                super.moListDatos.moveLast();
            }
        }
        // moPadre is optional; without it the save still completes.
        if (moPadre!=null) moPadre.datosactualizados(loFila);
    }

    /**
     * Discards pending changes in the record list and flags the panel as cancelled for whoever
     * reads mbCancelado.
     */
    public void cancelar() throws Exception{
        ((JSTabla)moExpedientes).moList.cancel();
        this.mbCancelado = true;
    }
    /**
     * Fixed frame of 740 wide by 600 high, placed at origin 0,0.
     */
    public Rectangulo getTanano(){
        return new Rectangulo(0,0,740, 600);
    }

    /**
     * Deleting from this form is always refused with an exception.
     */
    public void borrar() throws Exception {
        throw new Exception("No se puede borrar el expediente desde aqui");
    }


    /**
     * Opens a search over moConsulta. On a selection (index 0 or more), it positions moListDatos
     * on the row whose year and code match the consultation's current row. A cancelled search
     * gives a negative index and changes nothing.
     */
    public void buscar() throws Exception {
        JBusqueda loBusq = new JBusqueda(this.moConsulta, this.moConsulta.getList().msTabla);
        loBusq.mostrarBusq();
        if (loBusq.getIndex()>=0){
            super.moListDatos.buscar(0
            , new int[]{JTFORMEXPEDIENTES.lPosiANOEXP, JTFORMEXPEDIENTES.lPosiCODIGOEXPEDIENTE}
            , new String[]{this.moConsulta.getList().getFields().get(JTFORMEXPEDIENTES.lPosiANOEXP).getString()
            ,this.moConsulta.getList().getFields().get(JTFORMEXPEDIENTES.lPosiCODIGOEXPEDIENTE).getString()});
        }
    }
    /**
     * Reloads the edited record, filtered on its column 0 equal to column 0 of the current row in
     * moListDatos, then moves to the first result. The local list must therefore already be
     * positioned on the wanted row.
     */
    public void recuperarDatos() throws Exception {
        ((JSTabla)this.moExpedientes).recuperarFiltradosNormal(new JListDatosFiltroElem(0, 0, super.moListDatos.getFields().get(0).getString()), false);
        ((JSTabla)this.moExpedientes).moList.moveFirst();
    }

    /**
     * Re-runs the consultation with the cache flag and re-clones its list. It then passes null to
     * the parent, signalling that data changed without naming a specific row.
     */
    public void refrescar() throws Exception{
        this.moConsulta.refrescar(mbPasarACache, true);
        this.clonar(moConsulta.getList());
        if (moPadre!=null) moPadre.datosactualizados(null);
    }

    /**
     * Adds the defect groups for one reform code to txtGRUPOSDEFECTOS. Null and empty codes add
     * nothing, so empty selectors are harmless.
     */
    private void addTipoReforma(String pstipoReforma) throws Exception{
        if (pstipoReforma!=null){
            if (!pstipoReforma.equals("")){
                JTEETIPOSREFORMAS loTipoR = JTEETIPOSREFORMAS.getTabla(pstipoReforma, ((JSTabla)this.moExpedientes).moList.moServidor);
                int lTotal;
                // A reform with no groups of its own gets every group number: 1 to 10, or 1 to 11
                // when the general data reports isITVAlicante.
                if (loTipoR.getGRUPOSDEFECTOS().isVacio()){
                    //Sin grupos de defectos asignados al tipo de reforma: se añaden todos
                    lTotal = 10;
                    if (((JTDATOSGENERALES22)JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).isITVAlicante()) lTotal++;//11 grupos
                    for (int i = 1; i<=lTotal; i++){
                        this.addGrupo(String.valueOf(i));
                    }
                }else{
                    // A ',' is appended before splitting so the last group is terminated like the
                    // others; "2,5" becomes "2,5," before the split. addGrupo skips any empty
                    // piece.
                    String[] lasGrupos = JFilaDatosDefecto.moArrayDatos(loTipoR.getGRUPOSDEFECTOS().getString() + ',', ',');
                    for (int i=0; i<lasGrupos.length; i++){
                        addGrupo(lasGrupos[i]);
                    }
                }
            }
        }
    }
    /**
     * Adds one group to the text unless it is already listed. An empty field or the placeholder
     * "--" is replaced by the group. Otherwise, existing "1,3" plus "5" is passed to
     * formatearGruposDefectos as "1,3,5", while adding "3" leaves the field unchanged.
     */
    private void addGrupo(String psGrupo) throws ECampoError{
        // Trimming makes " 5" and "5" the same group and turns blank pieces into empty strings,
        // which are then ignored.
        psGrupo = psGrupo.trim();
        if (!psGrupo.equals("")){
            if (!txtGRUPOSDEFECTOS.getText().equals("") && !txtGRUPOSDEFECTOS.getText().equals("--")){
                String[] lasGrupos = JFilaDatosDefecto.moArrayDatos(txtGRUPOSDEFECTOS.getText() + ',', ',');
                boolean lbEncon = false;
                for (int i=0; i<lasGrupos.length&&!lbEncon; i++){
                    // Each existing entry is trimmed too, so "1, 3" still matches "3".
                    if (lasGrupos[i].trim().equals(psGrupo)) lbEncon = true;
                }
                if (!lbEncon) txtGRUPOSDEFECTOS.setText(JTEEEXPEDIENTES.formatearGruposDefectos(txtGRUPOSDEFECTOS.getText() + "," +  psGrupo));
            }else{
                txtGRUPOSDEFECTOS.setText(psGrupo);
            }
        }
    }


    /**
     * Builds the layout. It has an inspection-type banner and a reform box holding year, number,
     * relation, engineer, six reform selectors, the scrollable documentation list and the defect
     * groups. Below come the client, vehicle and date boxes, and observations with the state
     * combo.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        lblTipoInspeccion = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtANO = new utilesGUIx.JTextFieldCZ();
        jLabel2 = new javax.swing.JLabel();
        txtCODIGOEXPEDIENTE = new utilesGUIx.JTextFieldCZ();
        jLabel3 = new javax.swing.JLabel();
        txtRELACION = new utilesGUIx.JTextFieldCZ();
        jPanelIngeniero = new utilesGUIx.panelesGenericos.JPanelBusqueda();
        jPanel2 = new javax.swing.JPanel();
        jPanelTipoReforma1 = new utilesGUIx.panelesGenericos.JPanelBusquedaCombo();
        jPanelTipoReforma2 = new utilesGUIx.panelesGenericos.JPanelBusquedaCombo();
        jPanelTipoReforma3 = new utilesGUIx.panelesGenericos.JPanelBusquedaCombo();
        jPanelTipoReforma4 = new utilesGUIx.panelesGenericos.JPanelBusquedaCombo();
        jPanelTipoReforma5 = new utilesGUIx.panelesGenericos.JPanelBusquedaCombo();
        jPanelTipoReforma6 = new utilesGUIx.panelesGenericos.JPanelBusquedaCombo();
        jScrollPane2 = new javax.swing.JScrollPane();
        jPanelDocumentos = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        txtGRUPOSDEFECTOS = new utilesGUIx.JTextFieldCZ();
        jPanel3 = new javax.swing.JPanel();
        jPanelBusquedaPersona1 = new solnoTra.forms.utils.JPanelBusquedaPersona();
        jPanelVehiculo = new javax.swing.JPanel();
        lblVehiculo1 = new javax.swing.JLabel();
        lblVehiculo2 = new javax.swing.JLabel();
        jPanel5 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        txtFechaValidez = new utilesGUIx.JTextFieldCZ();
        jLabel6 = new javax.swing.JLabel();
        txtFechaRevision = new utilesGUIx.JTextFieldCZ();
        jLabel8 = new javax.swing.JLabel();
        txtFechaRequer = new utilesGUIx.JTextFieldCZ();
        jLabel9 = new javax.swing.JLabel();
        txtFechaArchiv = new utilesGUIx.JTextFieldCZ();
        jLabel10 = new javax.swing.JLabel();
        txtFechaResuelto = new utilesGUIx.JTextFieldCZ();
        jLabel11 = new javax.swing.JLabel();
        txtFechaImpreso = new utilesGUIx.JTextFieldCZ();
        jLabel12 = new javax.swing.JLabel();
        txtFechaRechazo = new utilesGUIx.JTextFieldCZ();
        jLabel13 = new javax.swing.JLabel();
        txtFechaExportIMG = new utilesGUIx.JTextFieldCZ();
        jLabel15 = new javax.swing.JLabel();
        txtFPRESSolicitud = new utilesGUIx.JTextFieldCZ();
        jLabel16 = new javax.swing.JLabel();
        txtFPRESPrestamo = new utilesGUIx.JTextFieldCZ();
        jPanel6 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtObservaciones = new utilesGUIx.JTextAreaCZ();
        jPanel4 = new javax.swing.JPanel();
        lblEstadExpediente = new utilesGUIx.JLabelCZ();
        cmbEstadoExpediente = new utilesGUIx.JComboBoxCZ();

        setLayout(new java.awt.GridBagLayout());

        // Banner for the inspection service text set by mostrarDatos. It is opaque with the info
        // background colour so the text stands out.
        lblTipoInspeccion.setBackground(javax.swing.UIManager.getDefaults().getColor("info"));
        lblTipoInspeccion.setText(" ");
        lblTipoInspeccion.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(lblTipoInspeccion, gridBagConstraints);

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Reforma"));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("A\u00f1o");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel1.add(jLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel1.add(txtANO, gridBagConstraints);

        jLabel2.setText("N\u00famero");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel1.add(jLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel1.add(txtCODIGOEXPEDIENTE, gridBagConstraints);

        jLabel3.setText("Relaci\u00f3n");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel1.add(jLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel1.add(txtRELACION, gridBagConstraints);

        jPanelIngeniero.setLabel("Ingeniero");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel1.add(jPanelIngeniero, gridBagConstraints);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipos reformas"));
        // Two columns, so the six selectors form three rows.
        jPanel2.setLayout(new java.awt.GridLayout(0, 2));

        // Each selector change rebuilds documents and groups through its own handler.
        jPanelTipoReforma1.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jPanelTipoReforma1ItemStateChanged(evt);
            }
        });

        jPanel2.add(jPanelTipoReforma1);

        jPanelTipoReforma2.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jPanelTipoReforma2ItemStateChanged(evt);
            }
        });

        jPanel2.add(jPanelTipoReforma2);

        jPanelTipoReforma3.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jPanelTipoReforma3ItemStateChanged(evt);
            }
        });

        jPanel2.add(jPanelTipoReforma3);

        jPanelTipoReforma4.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jPanelTipoReforma4ItemStateChanged(evt);
            }
        });

        jPanel2.add(jPanelTipoReforma4);

        jPanelTipoReforma5.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jPanelTipoReforma5ItemStateChanged(evt);
            }
        });

        jPanel2.add(jPanelTipoReforma5);

        jPanelTipoReforma6.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jPanelTipoReforma6ItemStateChanged(evt);
            }
        });

        jPanel2.add(jPanelTipoReforma6);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel1.add(jPanel2, gridBagConstraints);

        // The vertical scrollbar is always shown. Together with the preferred size set in
        // crearDocumentosYGruposDefectos, it lets a long documentation list scroll.
        jScrollPane2.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane2.setAutoscrolls(true);
        jPanelDocumentos.setAutoscrolls(true);
        // One column with unlimited rows, so each documentation checkbox gets its own row.
        jPanelDocumentos.setLayout(new java.awt.GridLayout(0, 1));

        jScrollPane2.setViewportView(jPanelDocumentos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // The documentation list takes the spare vertical space of the reform box.
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jScrollPane2, gridBagConstraints);

        jPanel9.setLayout(new java.awt.GridBagLayout());

        jLabel4.setText("Grupos defectos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel9.add(jLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel9.add(txtGRUPOSDEFECTOS, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel1.add(jPanel9, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(jPanel1, gridBagConstraints);

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Cliente solicitante"));
        jPanel3.setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel3.add(jPanelBusquedaPersona1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(jPanel3, gridBagConstraints);

        // Vehicle box; habilitarSegunEdicion hides it for new records.
        jPanelVehiculo.setBorder(javax.swing.BorderFactory.createTitledBorder("Veh\u00edculo"));
        jPanelVehiculo.setLayout(new java.awt.GridBagLayout());

        lblVehiculo1.setBackground(javax.swing.UIManager.getDefaults().getColor("info"));
        lblVehiculo1.setText(" ");
        lblVehiculo1.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanelVehiculo.add(lblVehiculo1, gridBagConstraints);

        lblVehiculo2.setBackground(javax.swing.UIManager.getDefaults().getColor("info"));
        lblVehiculo2.setText(" ");
        lblVehiculo2.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanelVehiculo.add(lblVehiculo2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(jPanelVehiculo, gridBagConstraints);

        // Date fields sit in label and field pairs. A REMAINDER width on some fields ends each
        // row.
        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Fechas"));
        jPanel5.setLayout(new java.awt.GridBagLayout());

        jLabel5.setText("Validez");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel5.add(jLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel5.add(txtFechaValidez, gridBagConstraints);

        jLabel6.setText("Revisi\u00f3n");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel5.add(jLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel5.add(txtFechaRevision, gridBagConstraints);

        jLabel8.setText("Requer.");
        jLabel8.setToolTipText("Fecha requerimientos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel5.add(jLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel5.add(txtFechaRequer, gridBagConstraints);

        jLabel9.setText("Arch.");
        jLabel9.setToolTipText("Fecha archivado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel5.add(jLabel9, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel5.add(txtFechaArchiv, gridBagConstraints);

        jLabel10.setText("Resuelto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel5.add(jLabel10, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel5.add(txtFechaResuelto, gridBagConstraints);

        jLabel11.setText("Impreso");
        jLabel11.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel5.add(jLabel11, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel5.add(txtFechaImpreso, gridBagConstraints);

        jLabel12.setText("Rechado");
        jLabel12.setToolTipText("Fecha de rechazo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel5.add(jLabel12, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel5.add(txtFechaRechazo, gridBagConstraints);

        jLabel13.setText("Export.");
        jLabel13.setToolTipText("Fecha de exportaci\u00f3n IMG.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel5.add(jLabel13, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel5.add(txtFechaExportIMG, gridBagConstraints);

        jLabel15.setText("Solicitud");
        jLabel15.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel5.add(jLabel15, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel5.add(txtFPRESSolicitud, gridBagConstraints);

        jLabel16.setText("Prestamo");
        jLabel16.setToolTipText("Fecha de rechazo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel5.add(jLabel16, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel5.add(txtFPRESPrestamo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(jPanel5, gridBagConstraints);

        jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("Observaciones"));
        jPanel6.setLayout(new java.awt.BorderLayout());

        jScrollPane1.setViewportView(txtObservaciones);

        jPanel6.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        // The state label and state combo share one row at the bottom of the observations box.
        jPanel4.setLayout(new java.awt.GridLayout(1, 0));

        lblEstadExpediente.setText("Estado del expediente");
        jPanel4.add(lblEstadExpediente);

        jPanel4.add(cmbEstadoExpediente);

        jPanel6.add(jPanel4, java.awt.BorderLayout.SOUTH);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(jPanel6, gridBagConstraints);

    }//GEN-END:initComponents

    /**
     * All six selector handlers run the same rebuild. Errors are shown and logged instead of
     * thrown, because a listener method cannot throw a checked exception.
     */
    private void jPanelTipoReforma1ItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jPanelTipoReforma1ItemStateChanged
        try{
            crearDocumentosYGruposDefectos();
        }catch(Exception ex){
            JMsgBox.mensajeErrorYLog(this, ex, this.getClass().getName());
        }
    }//GEN-LAST:event_jPanelTipoReforma1ItemStateChanged

    private void jPanelTipoReforma2ItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jPanelTipoReforma2ItemStateChanged
            try{
                crearDocumentosYGruposDefectos();
            }catch(Exception ex){
                JMsgBox.mensajeErrorYLog(this, ex, this.getClass().getName());
            }
    }//GEN-LAST:event_jPanelTipoReforma2ItemStateChanged

    private void jPanelTipoReforma3ItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jPanelTipoReforma3ItemStateChanged
            try{
                crearDocumentosYGruposDefectos();
            }catch(Exception ex){
                JMsgBox.mensajeErrorYLog(this, ex, this.getClass().getName());
            }
    }//GEN-LAST:event_jPanelTipoReforma3ItemStateChanged

    private void jPanelTipoReforma4ItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jPanelTipoReforma4ItemStateChanged
            try{
                crearDocumentosYGruposDefectos();
            }catch(Exception ex){
                JMsgBox.mensajeErrorYLog(this, ex, this.getClass().getName());
            }
    }//GEN-LAST:event_jPanelTipoReforma4ItemStateChanged

    private void jPanelTipoReforma5ItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jPanelTipoReforma5ItemStateChanged
            try{
                crearDocumentosYGruposDefectos();
            }catch(Exception ex){
                JMsgBox.mensajeErrorYLog(this, ex, this.getClass().getName());
            }
    }//GEN-LAST:event_jPanelTipoReforma5ItemStateChanged

    private void jPanelTipoReforma6ItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jPanelTipoReforma6ItemStateChanged
            try{
                crearDocumentosYGruposDefectos();
            }catch(Exception ex){
                JMsgBox.mensajeErrorYLog(this, ex, this.getClass().getName());
            }
    }//GEN-LAST:event_jPanelTipoReforma6ItemStateChanged
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private utilesGUIx.JComboBoxCZ cmbEstadoExpediente;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel9;
    private solnoTra.forms.utils.JPanelBusquedaPersona jPanelBusquedaPersona1;
    /**
     * Container that the documentation checkboxes are added to and removed from at runtime.
     */
    private javax.swing.JPanel jPanelDocumentos;
    private utilesGUIx.panelesGenericos.JPanelBusqueda jPanelIngeniero;
    private utilesGUIx.panelesGenericos.JPanelBusquedaCombo jPanelTipoReforma1;
    private utilesGUIx.panelesGenericos.JPanelBusquedaCombo jPanelTipoReforma2;
    private utilesGUIx.panelesGenericos.JPanelBusquedaCombo jPanelTipoReforma3;
    private utilesGUIx.panelesGenericos.JPanelBusquedaCombo jPanelTipoReforma4;
    private utilesGUIx.panelesGenericos.JPanelBusquedaCombo jPanelTipoReforma5;
    private utilesGUIx.panelesGenericos.JPanelBusquedaCombo jPanelTipoReforma6;
    private javax.swing.JPanel jPanelVehiculo;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private utilesGUIx.JLabelCZ lblEstadExpediente;
    private javax.swing.JLabel lblTipoInspeccion;
    private javax.swing.JLabel lblVehiculo1;
    private javax.swing.JLabel lblVehiculo2;
    private utilesGUIx.JTextFieldCZ txtANO;
    private utilesGUIx.JTextFieldCZ txtCODIGOEXPEDIENTE;
    private utilesGUIx.JTextFieldCZ txtFPRESPrestamo;
    private utilesGUIx.JTextFieldCZ txtFPRESSolicitud;
    private utilesGUIx.JTextFieldCZ txtFechaArchiv;
    private utilesGUIx.JTextFieldCZ txtFechaExportIMG;
    private utilesGUIx.JTextFieldCZ txtFechaImpreso;
    private utilesGUIx.JTextFieldCZ txtFechaRechazo;
    private utilesGUIx.JTextFieldCZ txtFechaRequer;
    private utilesGUIx.JTextFieldCZ txtFechaResuelto;
    private utilesGUIx.JTextFieldCZ txtFechaRevision;
    private utilesGUIx.JTextFieldCZ txtFechaValidez;
    /**
     * Comma-separated defect groups. They are rebuilt from the reforms, then overwritten with the
     * stored value when a record is shown.
     */
    private utilesGUIx.JTextFieldCZ txtGRUPOSDEFECTOS;
    private utilesGUIx.JTextAreaCZ txtObservaciones;
    private utilesGUIx.JTextFieldCZ txtRELACION;
    // End of variables declaration//GEN-END:variables
}

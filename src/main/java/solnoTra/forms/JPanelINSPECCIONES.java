/*
 * Edits one inspection record in a tabbed Swing form: a scrolling General tab of labelled fields
 * and search panels, two tabs that host generic grids for the record's defect rows, and a tab
 * listing its attributes. setDatos must run first, storing the JTEEINSPECCIONES table, the parent
 * controller and the query. rellenarPantalla then configures the search panels and hands each
 * control its field of that table. Tab changes, and mostrarDatos, go through one handler that
 * loads a detail tab only when the NINSPEC text field is not empty; otherwise it returns to
 * General with an error box. aceptar saves through the table, writes a history entry on success
 * and sends the parent a cloned current row.
 */
package solnoTra.forms;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.JSTabla;

import velmeZa.tablas.JTINSPECCIONES;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEDEFECTOS;
import solnoTra.tablasExtend.JTEEDEFECTOSX;
import solnoTra.tablasExtend.JTEEHISTORICO;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

import utiles.JDepuracion;

import utilesGUIx.JCheckBoxCZ;
import utilesGUIx.JLabelCZ;
import utilesGUIx.JTableCZ;
import utilesGUIx.JTableModel;
import utilesGUIx.JTextAreaCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JPanelGenerico;
import utilesGUIx.formsGenericos.JPanelGenericoAbstract;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.panelesGenericos.JPanelBusqueda;

/**
 * Subclass of JPanelGENERALBASE that overrides its editing hooks. setDatos writes the inherited
 * fields moPadre and moConsulta, and actualizarPadre reads moListDatos. Every field access goes
 * through a cast of moINSPECCIONES to JTINSPECCIONES, so the table passed to setDatos must also be
 * a JTINSPECCIONES or each of those casts throws ClassCastException.
 */
public class JPanelINSPECCIONES extends JPanelGENERALBASE {

    /**
     * Fixed serialization version for this Serializable Swing component, so adding or removing
     * fields does not change the version identifier used during deserialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The inspection table being edited, assigned only in setDatos. Until then it is null, so
     * getTitulo, rellenarPantalla, habilitarSegunEdicion, aceptar and the detail cases of the tab
     * handler fail if they are reached first. The handler catches such failures and shows them in
     * an error box.
     */
    private JTEEINSPECCIONES moINSPECCIONES;

    /**
     * Check boxes, each handed one field of the table in rellenarPantalla. In initComponents each
     * one gets an empty titled border and zero margin, and two of them span two grid columns.
     */
    private JCheckBoxCZ jCheckDGTSN;
    private JCheckBoxCZ jCheckTARIFAENTIDADEXT;
    private JCheckBoxCZ jCheckTASAPASADAQUESTOR;
    private JCheckBoxCZ jCheckTIENERUIDOSN;
    private JLabelCZ jLabelCZ1;
    /**
     * Search panels. In rellenarPantalla each gets its lookup parameters from getParamPanelBusq
     * under a fixed key string, then a label from its field's caption, then the field itself.
     * CLIENTEQUESTOR and CODIGOCLIENTES share the key "CLIENTES", and the three user panels share
     * "USUARIOS".
     */
    private JPanelBusqueda jPanelCLASICONTRUC;
    private JPanelBusqueda jPanelCLASIUTILI;
    private JPanelBusqueda jPanelCLIENTEQUESTOR;
    private JPanelBusqueda jPanelCODIGOCLIENTES;
    private JPanelBusqueda jPanelCODIGOCUENTACOBRO;
    private JPanelBusqueda jPanelCODIGOHOMOLOGACION;
    private JPanelBusqueda jPanelCODIGOMATRICULA;
    private JPanelBusqueda jPanelCODIGORESULTADO;
    private JPanelBusqueda jPanelCODIGOTIPOINSPECCION;
    private JPanelBusqueda jPanelCODIGOUSUALTAINSP;
    private JPanelBusqueda jPanelCODIGOUSUARIOJEFELINEA;
    private JPanelBusqueda jPanelCODIGOUSUFIRMA;
    /**
     * Containers for the DEFECTOS and DEFECTOSX tabs. setBloqueoControles passes false for both to
     * setBloqueoControlesContainer, whatever lock state it was asked for.
     */
    private JPanel jPanelDEFECTOS2010NINSPEC;
    private JPanel jPanelDEFECTOSX2010NINSPEC;
    /**
     * Holds every General-tab control in one GridBagLayout and is the view of jScrollPane1. Its
     * minimum, preferred and maximum widths are all 760, and its preferred height of 945 sets the
     * height that the scroll pane scrolls through.
     */
    private JPanel jPanelGENERAL;
    /**
     * Generic grids inside the two defect tabs. The tab handler installs a new controller in one
     * of them each time its tab is selected, using a table name computed from the inspection's
     * year.
     */
    private JPanelGenerico jPanelGenericoDEFECTOS2010NINSPEC;
    private JPanelGenerico jPanelGenericoDEFECTOSX2010NINSPEC;
    private JPanelBusqueda jPanelTURNO;
    private JScrollPane jScrollOBSERVACIONESCOCHE;
    private JScrollPane jScrollOBSERVACIONESINSPECCION;
    private JScrollPane jScrollOBSERVACIONESMOTIVOREPETIR;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Tabs are added in initComponents as General 0, DEFECTOS 1, DEFECTOSX 2 and Atributos 3. The
     * handler's switch cases and compruebaPK's setSelectedIndex(0) depend on those positions, so
     * inserting or reordering a tab means updating those numbers.
     */
    private JTabbedPane jTabbedPane1;
    /**
     * Attribute grid. It starts with a four-by-four placeholder model and gets a new JTableModel
     * over getAtributos().getList() each time tab 3 is selected while NINSPEC is not empty.
     */
    private JTableCZ jTableCZ1;
    /**
     * Caption labels. In rellenarPantalla each one is handed the same table field as its matching
     * txt control, except that lblIVA, like txtIVA, is handed the IVA100 field.
     */
    private JLabelCZ lblANOEXP;
    private JLabelCZ lblANOULTINSPECCION;
    private JLabelCZ lblBANCO;
    private JLabelCZ lblCANTIDAD;
    private JLabelCZ lblCANTIDADMEDIO;
    private JLabelCZ lblCANTIDADRUIDO;
    private JLabelCZ lblCODIGOEXPEDIENTE;
    private JLabelCZ lblCODIGOUSUARIO;
    private JLabelCZ lblDGTERRORCODIGO;
    private JLabelCZ lblDGTERRORDESCRIPCION;
    private JLabelCZ lblDGTINTENTOS;
    private JLabelCZ lblEQUIPOS;
    private JLabelCZ lblESCONTADO;
    private JLabelCZ lblFCADUCIDAD;
    private JLabelCZ lblFINSP;
    private JLabelCZ lblFINTRODUCMATRICULA;
    private JLabelCZ lblFIRMA;
    private JLabelCZ lblFPINSP;
    private JLabelCZ lblHORAENTRADA;
    private JLabelCZ lblIDENTIFICADORUNICORARO;
    private JLabelCZ lblIVA;
    private JLabelCZ lblLINEA;
    private JLabelCZ lblLINEABOX;
    private JLabelCZ lblMONEDA;
    private JLabelCZ lblN28;
    private JLabelCZ lblNESTACION;
    private JLabelCZ lblNINSPEC;
    private JLabelCZ lblNUMEROFACTURA;
    private JLabelCZ lblNUMEROINSPECCION;
    private JLabelCZ lblNUMEROINSPECCIONANO;
    private JLabelCZ lblNUMEROINSPECCIONNUMERO;
    private JLabelCZ lblNUMERORUIDO;
    private JLabelCZ lblOBSERVACIONESCOCHE;
    private JLabelCZ lblOBSERVACIONESINSPECCION;
    private JLabelCZ lblOBSERVACIONESMOTIVOREPETIR;
    private JLabelCZ lblORDEN;
    private JLabelCZ lblORDENRUIDO;
    private JLabelCZ lblTASA;
    private JLabelCZ lblTASACODIGO;
    private JLabelCZ lblTASADGT;
    private JLabelCZ lblTOTAL;
    private JLabelCZ lblULTINSPECCION;
    /**
     * Single-line inputs, one per table field. Each is placed to the right of its label in
     * jPanelGENERAL and given its field in rellenarPantalla.
     */
    private JTextFieldCZ txtANOEXP;
    private JTextFieldCZ txtANOULTINSPECCION;
    private JTextFieldCZ txtBANCO;
    private JTextFieldCZ txtCANTIDAD;
    private JTextFieldCZ txtCANTIDADMEDIO;
    private JTextFieldCZ txtCANTIDADRUIDO;
    private JTextFieldCZ txtCODIGOEXPEDIENTE;
    private JTextFieldCZ txtCODIGOUSUARIO;
    private JTextFieldCZ txtDGTERRORCODIGO;
    private JTextFieldCZ txtDGTERRORDESCRIPCION;
    private JTextFieldCZ txtDGTINTENTOS;
    private JTextFieldCZ txtEQUIPOS;
    private JTextFieldCZ txtESCONTADO;
    private JTextFieldCZ txtFCADUCIDAD;
    private JTextFieldCZ txtFINSP;
    private JTextFieldCZ txtFINTRODUCMATRICULA;
    private JTextFieldCZ txtFIRMA;
    private JTextFieldCZ txtFPINSP;
    private JTextFieldCZ txtHORAENTRADA;
    private JTextFieldCZ txtIDENTIFICADORUNICORARO;
    private JTextFieldCZ txtIVA;
    private JTextFieldCZ txtLINEA;
    private JTextFieldCZ txtLINEABOX;
    private JTextFieldCZ txtMONEDA;
    private JTextFieldCZ txtN28;
    private JTextFieldCZ txtNESTACION;
    private JTextFieldCZ txtNINSPEC;
    private JTextFieldCZ txtNUMEROFACTURA;
    private JTextFieldCZ txtNUMEROINSPECCION;
    private JTextFieldCZ txtNUMEROINSPECCIONANO;
    private JTextFieldCZ txtNUMEROINSPECCIONNUMERO;
    private JTextFieldCZ txtNUMERORUIDO;
    /**
     * Multi-line inputs. Each sits in its own JScrollPane and asks for 20 columns by 5 rows as its
     * preferred size.
     */
    private JTextAreaCZ txtOBSERVACIONESCOCHE;
    private JTextAreaCZ txtOBSERVACIONESINSPECCION;
    private JTextAreaCZ txtOBSERVACIONESMOTIVOREPETIR;
    private JTextFieldCZ txtORDEN;
    private JTextFieldCZ txtORDENRUIDO;
    private JTextFieldCZ txtTASA;
    private JTextFieldCZ txtTASACODIGO;
    private JTextFieldCZ txtTASADGT;
    private JTextFieldCZ txtTOTAL;
    private JTextFieldCZ txtULTINSPECCION;

    /**
     * Only builds and lays out the controls and installs the tab listener; no data is attached
     * here. Because moINSPECCIONES is still null at this point, any tab event raised during
     * construction has to find nothing to load, and index 0 has no case in the handler.
     */
    public JPanelINSPECCIONES() {
        initComponents();
    }

    /**
     * Stores the table and writes the parent controller and query into the base-class fields, then
     * calls clonar with the query's list. poConsulta must not be null, since getList is called on
     * it. poPadre is not checked here, but rellenarPantalla and the tab handler call
     * moPadre.getParametros(), so a null parent fails there even though actualizarPadre accepts
     * one.
     */
    public void setDatos(JTEEINSPECCIONES poINSPECCIONES, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        moINSPECCIONES = poINSPECCIONES;
        super.moPadre = poPadre;
        super.moConsulta = poConsulta;
        clonar(poConsulta.getList());
    }

    /**
     * Builds the title from the text stored under key "INSPECCIONES". In mode 2 it appends "
     * [Nuevo]". In any other mode it appends the NINSPEC value with no separator, so a text of
     * "Inspecciones" and a NINSPEC of "125" give "Inspecciones125". The global data object must be
     * a JDatosGeneralesAplicacionModelo or the cast throws.
     */
    @Override
    public String getTitulo() {
        String lsResult;
        if (moINSPECCIONES.moList.getModoTabla() == 2) {
            lsResult = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("INSPECCIONES") + " [Nuevo]";
        } else {
            lsResult = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("INSPECCIONES") + ((JTINSPECCIONES) moINSPECCIONES).getNINSPEC().getString();
        }
        return lsResult;
    }

    /**
     * Exposes the edited table to the base class and to actualizarPadre, which reads the current
     * row through its moList.
     */
    @Override
    public JSTabla getTabla() {
        return moINSPECCIONES;
    }

    /**
     * Works in two phases. First each search panel gets parameters built from the table's server,
     * the parent's getMostrarPantalla setting and a fixed key. Then every control is handed its
     * field of the table, and each search panel first takes that field's caption as its label. It
     * reads moINSPECCIONES and moPadre, so setDatos must come first.
     */
    @Override
    public void rellenarPantalla() throws Exception {
        // The key strings, accents included, are passed to getParamPanelBusq exactly as written.
        // Each of the twelve calls repeats the same cast and the same server and mostrarPantalla
        // arguments, changing only the target panel and the key.
        jPanelCLASICONTRUC.setDatos(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getParamPanelBusq(moINSPECCIONES.moList.moServidor, super.moPadre.getParametros().getMostrarPantalla(), "CLASIFICACIÓN POR CONSTRUCCIÓN"));
        jPanelCLASIUTILI.setDatos(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getParamPanelBusq(moINSPECCIONES.moList.moServidor, super.moPadre.getParametros().getMostrarPantalla(), "CLASIFICACIÓN POR UTILIDAD"));
        jPanelCLIENTEQUESTOR.setDatos(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getParamPanelBusq(moINSPECCIONES.moList.moServidor, super.moPadre.getParametros().getMostrarPantalla(), "CLIENTES"));
        // Configured from the same "CLIENTES" key as CLIENTEQUESTOR on the line above. Further
        // down, the two panels are handed different fields: CODIGOCLIENTES and CLIENTEQUESTOR.
        jPanelCODIGOCLIENTES.setDatos(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getParamPanelBusq(moINSPECCIONES.moList.moServidor, super.moPadre.getParametros().getMostrarPantalla(), "CLIENTES"));
        jPanelCODIGOCUENTACOBRO.setDatos(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getParamPanelBusq(moINSPECCIONES.moList.moServidor, super.moPadre.getParametros().getMostrarPantalla(), "CUENTAS DE COBROS"));
        jPanelCODIGOMATRICULA.setDatos(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getParamPanelBusq(moINSPECCIONES.moList.moServidor, super.moPadre.getParametros().getMostrarPantalla(), "MATRÍCULAS"));
        jPanelCODIGORESULTADO.setDatos(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getParamPanelBusq(moINSPECCIONES.moList.moServidor, super.moPadre.getParametros().getMostrarPantalla(), "RESULTADOS"));
        jPanelCODIGOHOMOLOGACION.setDatos(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getParamPanelBusq(moINSPECCIONES.moList.moServidor, super.moPadre.getParametros().getMostrarPantalla(), "THOMOLOGACIÓN"));
        jPanelCODIGOTIPOINSPECCION.setDatos(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getParamPanelBusq(moINSPECCIONES.moList.moServidor, super.moPadre.getParametros().getMostrarPantalla(), "TIPOS INSPECCIÓN"));
        jPanelTURNO.setDatos(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getParamPanelBusq(moINSPECCIONES.moList.moServidor, super.moPadre.getParametros().getMostrarPantalla(), "TURNOS"));
        // CODIGOUSUALTAINSP, CODIGOUSUARIOJEFELINEA and CODIGOUSUFIRMA are all configured with key
        // "USUARIOS". They differ only in the field handed to each one later in this method.
        jPanelCODIGOUSUALTAINSP.setDatos(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getParamPanelBusq(moINSPECCIONES.moList.moServidor, super.moPadre.getParametros().getMostrarPantalla(), "USUARIOS"));
        jPanelCODIGOUSUARIOJEFELINEA.setDatos(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getParamPanelBusq(moINSPECCIONES.moList.moServidor, super.moPadre.getParametros().getMostrarPantalla(), "USUARIOS"));
        jPanelCODIGOUSUFIRMA.setDatos(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getParamPanelBusq(moINSPECCIONES.moList.moServidor, super.moPadre.getParametros().getMostrarPantalla(), "USUARIOS"));

        //lblNINSPEC
        lblNINSPEC.setField(((JTINSPECCIONES) moINSPECCIONES).getNINSPEC());
        //txtNINSPEC
        txtNINSPEC.setField(((JTINSPECCIONES) moINSPECCIONES).getNINSPEC());
        //jPanelCODIGOTIPOINSPECCION
        jPanelCODIGOTIPOINSPECCION.setLabel(((JTINSPECCIONES) moINSPECCIONES).getCODIGOTIPOINSPECCION().getCaption());
        // setLabel here runs after the design-time setLabel("CODIGOTIPOINSPECCION") in
        // initComponents. Of the two captions, the field's caption is the one applied last.
        jPanelCODIGOTIPOINSPECCION.setField(((JTINSPECCIONES) moINSPECCIONES).getCODIGOTIPOINSPECCION());
        //jPanelCODIGOHOMOLOGACION
        jPanelCODIGOHOMOLOGACION.setLabel(((JTINSPECCIONES) moINSPECCIONES).getCODIGOHOMOLOGACION().getCaption());
        // Each search panel follows the same sequence: setLabel with the caption of a field, then
        // setField with that same field. Keeping both calls on one getter keeps the label and the
        // bound field matched when a getter is changed.
        jPanelCODIGOHOMOLOGACION.setField(((JTINSPECCIONES) moINSPECCIONES).getCODIGOHOMOLOGACION());
        //jPanelCODIGOMATRICULA
        jPanelCODIGOMATRICULA.setLabel(((JTINSPECCIONES) moINSPECCIONES).getCODIGOMATRICULA().getCaption());
        // Every getter in this method is reached through a cast of moINSPECCIONES to
        // JTINSPECCIONES. The JTEEINSPECCIONES type is used only for getModoTabla, the server, the
        // controller, history and the year.
        jPanelCODIGOMATRICULA.setField(((JTINSPECCIONES) moINSPECCIONES).getCODIGOMATRICULA());
        //jPanelCODIGOCLIENTES
        jPanelCODIGOCLIENTES.setLabel(((JTINSPECCIONES) moINSPECCIONES).getCODIGOCLIENTES().getCaption());
        // Bound to the CODIGOCLIENTES field, while CLIENTEQUESTOR is bound further down to its own
        // field. Both were configured from the single "CLIENTES" key at the top of the method.
        jPanelCODIGOCLIENTES.setField(((JTINSPECCIONES) moINSPECCIONES).getCODIGOCLIENTES());
        //lblCODIGOUSUARIO
        lblCODIGOUSUARIO.setField(((JTINSPECCIONES) moINSPECCIONES).getCODIGOUSUARIO());
        //txtCODIGOUSUARIO
        txtCODIGOUSUARIO.setField(((JTINSPECCIONES) moINSPECCIONES).getCODIGOUSUARIO());
        //jPanelCODIGORESULTADO
        jPanelCODIGORESULTADO.setLabel(((JTINSPECCIONES) moINSPECCIONES).getCODIGORESULTADO().getCaption());
        // The result, construction-class and usage-class panels follow the same caption-then-field
        // sequence. Their lookup keys are "RESULTADOS", "CLASIFICACIÓN POR CONSTRUCCIÓN" and
        // "CLASIFICACIÓN POR UTILIDAD".
        jPanelCODIGORESULTADO.setField(((JTINSPECCIONES) moINSPECCIONES).getCODIGORESULTADO());
        //jPanelCLASICONTRUC
        jPanelCLASICONTRUC.setLabel(((JTINSPECCIONES) moINSPECCIONES).getCLASICONTRUC().getCaption());
        jPanelCLASICONTRUC.setField(((JTINSPECCIONES) moINSPECCIONES).getCLASICONTRUC());
        //jPanelCLASIUTILI
        jPanelCLASIUTILI.setLabel(((JTINSPECCIONES) moINSPECCIONES).getCLASIUTILI().getCaption());
        // From here down to CODIGOCUENTACOBRO, each plain field is handed to both its label and
        // its text control. The date fields FCADUCIDAD, FPINSP and FINSP need no extra call.
        jPanelCLASIUTILI.setField(((JTINSPECCIONES) moINSPECCIONES).getCLASIUTILI());
        //lblORDEN
        lblORDEN.setField(((JTINSPECCIONES) moINSPECCIONES).getORDEN());
        //txtORDEN
        txtORDEN.setField(((JTINSPECCIONES) moINSPECCIONES).getORDEN());
        //lblFCADUCIDAD
        lblFCADUCIDAD.setField(((JTINSPECCIONES) moINSPECCIONES).getFCADUCIDAD());
        //txtFCADUCIDAD
        txtFCADUCIDAD.setField(((JTINSPECCIONES) moINSPECCIONES).getFCADUCIDAD());
        //lblFPINSP
        lblFPINSP.setField(((JTINSPECCIONES) moINSPECCIONES).getFPINSP());
        //txtFPINSP
        txtFPINSP.setField(((JTINSPECCIONES) moINSPECCIONES).getFPINSP());
        //lblFINSP
        lblFINSP.setField(((JTINSPECCIONES) moINSPECCIONES).getFINSP());
        //txtFINSP
        txtFINSP.setField(((JTINSPECCIONES) moINSPECCIONES).getFINSP());
        //jPanelCODIGOCUENTACOBRO
        jPanelCODIGOCUENTACOBRO.setLabel(((JTINSPECCIONES) moINSPECCIONES).getCODIGOCUENTACOBRO().getCaption());
        // In the block that follows, lblIVA and txtIVA are handed getIVA100(). Only this pair has
        // control names that differ from the field they show.
        jPanelCODIGOCUENTACOBRO.setField(((JTINSPECCIONES) moINSPECCIONES).getCODIGOCUENTACOBRO());
        //lblCANTIDAD
        lblCANTIDAD.setField(((JTINSPECCIONES) moINSPECCIONES).getCANTIDAD());
        //txtCANTIDAD
        txtCANTIDAD.setField(((JTINSPECCIONES) moINSPECCIONES).getCANTIDAD());
        //lblIVA
        lblIVA.setField(((JTINSPECCIONES) moINSPECCIONES).getIVA100());
        //txtIVA
        txtIVA.setField(((JTINSPECCIONES) moINSPECCIONES).getIVA100());
        //lblCANTIDADMEDIO
        lblCANTIDADMEDIO.setField(((JTINSPECCIONES) moINSPECCIONES).getCANTIDADMEDIO());
        //txtCANTIDADMEDIO
        txtCANTIDADMEDIO.setField(((JTINSPECCIONES) moINSPECCIONES).getCANTIDADMEDIO());
        //lblTASA
        lblTASA.setField(((JTINSPECCIONES) moINSPECCIONES).getTASA());
        //txtTASA
        txtTASA.setField(((JTINSPECCIONES) moINSPECCIONES).getTASA());

        //lblMONEDA
        lblMONEDA.setField(((JTINSPECCIONES) moINSPECCIONES).getMONEDA());
        //txtMONEDA
        txtMONEDA.setField(((JTINSPECCIONES) moINSPECCIONES).getMONEDA());
        //lblESCONTADO
        lblESCONTADO.setField(((JTINSPECCIONES) moINSPECCIONES).getESCONTADO());
        //txtESCONTADO
        txtESCONTADO.setField(((JTINSPECCIONES) moINSPECCIONES).getESCONTADO());
        //lblOBSERVACIONESCOCHE
        lblOBSERVACIONESCOCHE.setField(((JTINSPECCIONES) moINSPECCIONES).getOBSERVACIONESCOCHE());
        //txtOBSERVACIONESCOCHE
        txtOBSERVACIONESCOCHE.setField(((JTINSPECCIONES) moINSPECCIONES).getOBSERVACIONESCOCHE());
        //lblOBSERVACIONESINSPECCION
        lblOBSERVACIONESINSPECCION.setField(((JTINSPECCIONES) moINSPECCIONES).getOBSERVACIONESINSPECCION());
        //txtOBSERVACIONESINSPECCION
        txtOBSERVACIONESINSPECCION.setField(((JTINSPECCIONES) moINSPECCIONES).getOBSERVACIONESINSPECCION());
        //lblNESTACION
        lblNESTACION.setField(((JTINSPECCIONES) moINSPECCIONES).getNESTACION());
        //txtNESTACION
        txtNESTACION.setField(((JTINSPECCIONES) moINSPECCIONES).getNESTACION());
        //lblANOULTINSPECCION
        lblANOULTINSPECCION.setField(((JTINSPECCIONES) moINSPECCIONES).getANOULTINSPECCION());
        //txtANOULTINSPECCION
        txtANOULTINSPECCION.setField(((JTINSPECCIONES) moINSPECCIONES).getANOULTINSPECCION());
        //lblULTINSPECCION
        lblULTINSPECCION.setField(((JTINSPECCIONES) moINSPECCIONES).getULTINSPECCION());
        //txtULTINSPECCION
        txtULTINSPECCION.setField(((JTINSPECCIONES) moINSPECCIONES).getULTINSPECCION());
        //lblHORAENTRADA
        lblHORAENTRADA.setField(((JTINSPECCIONES) moINSPECCIONES).getHORAENTRADA());
        //txtHORAENTRADA
        txtHORAENTRADA.setField(((JTINSPECCIONES) moINSPECCIONES).getHORAENTRADA());
        //jPanelCODIGOUSUALTAINSP
        jPanelCODIGOUSUALTAINSP.setLabel(((JTINSPECCIONES) moINSPECCIONES).getCODIGOUSUALTAINSP().getCaption());
        // Filled here like the other search panels, but setBloqueoControles disables it on every
        // call. It therefore shows the value without letting it be edited in this form.
        jPanelCODIGOUSUALTAINSP.setField(((JTINSPECCIONES) moINSPECCIONES).getCODIGOUSUALTAINSP());
        //lblANOEXP
        lblANOEXP.setField(((JTINSPECCIONES) moINSPECCIONES).getANOEXP());
        //txtANOEXP
        txtANOEXP.setField(((JTINSPECCIONES) moINSPECCIONES).getANOEXP());
        //lblCODIGOEXPEDIENTE
        lblCODIGOEXPEDIENTE.setField(((JTINSPECCIONES) moINSPECCIONES).getCODIGOEXPEDIENTE());
        //txtCODIGOEXPEDIENTE
        txtCODIGOEXPEDIENTE.setField(((JTINSPECCIONES) moINSPECCIONES).getCODIGOEXPEDIENTE());
        //jPanelTURNO
        jPanelTURNO.setLabel(((JTINSPECCIONES) moINSPECCIONES).getTURNO().getCaption());
        // The check boxes that follow are handed their fields through setField only; no caption
        // call is made for them in this method.
        jPanelTURNO.setField(((JTINSPECCIONES) moINSPECCIONES).getTURNO());
        //jCheckTARIFAENTIDADEXT
        jCheckTARIFAENTIDADEXT.setField(((JTINSPECCIONES) moINSPECCIONES).getTARIFAENTIDADEXT());
        //lblN28
        lblN28.setField(((JTINSPECCIONES) moINSPECCIONES).getN28());
        //txtN28
        txtN28.setField(((JTINSPECCIONES) moINSPECCIONES).getN28());
        //lblTASACODIGO
        lblTASACODIGO.setField(((JTINSPECCIONES) moINSPECCIONES).getTASACODIGO());
        //txtTASACODIGO
        txtTASACODIGO.setField(((JTINSPECCIONES) moINSPECCIONES).getTASACODIGO());
        //jPanelCLIENTEQUESTOR
        jPanelCLIENTEQUESTOR.setLabel(((JTINSPECCIONES) moINSPECCIONES).getCLIENTEQUESTOR().getCaption());
        // Bound to the CLIENTEQUESTOR field. Its lookup was configured with the "CLIENTES" key,
        // the same key used by CODIGOCLIENTES.
        jPanelCLIENTEQUESTOR.setField(((JTINSPECCIONES) moINSPECCIONES).getCLIENTEQUESTOR());
        //jCheckTASAPASADAQUESTOR
        jCheckTASAPASADAQUESTOR.setField(((JTINSPECCIONES) moINSPECCIONES).getTASAPASADAQUESTOR());
        //lblBANCO
        lblBANCO.setField(((JTINSPECCIONES) moINSPECCIONES).getBANCO());
        //txtBANCO
        txtBANCO.setField(((JTINSPECCIONES) moINSPECCIONES).getBANCO());
        //lblLINEA
        lblLINEA.setField(((JTINSPECCIONES) moINSPECCIONES).getLINEA());
        //txtLINEA
        txtLINEA.setField(((JTINSPECCIONES) moINSPECCIONES).getLINEA());
        //lblLINEABOX
        lblLINEABOX.setField(((JTINSPECCIONES) moINSPECCIONES).getLINEABOX());
        //txtLINEABOX
        txtLINEABOX.setField(((JTINSPECCIONES) moINSPECCIONES).getLINEABOX());
        //lblEQUIPOS
        lblEQUIPOS.setField(((JTINSPECCIONES) moINSPECCIONES).getEQUIPOS());
        //txtEQUIPOS
        txtEQUIPOS.setField(((JTINSPECCIONES) moINSPECCIONES).getEQUIPOS());
        //lblFINTRODUCMATRICULA
        lblFINTRODUCMATRICULA.setField(((JTINSPECCIONES) moINSPECCIONES).getFINTRODUCMATRICULA());
        //txtFINTRODUCMATRICULA
        txtFINTRODUCMATRICULA.setField(((JTINSPECCIONES) moINSPECCIONES).getFINTRODUCMATRICULA());
        //jCheckTIENERUIDOSN
        jCheckTIENERUIDOSN.setField(((JTINSPECCIONES) moINSPECCIONES).getTIENERUIDOSN());
        //lblNUMEROFACTURA
        lblNUMEROFACTURA.setField(((JTINSPECCIONES) moINSPECCIONES).getNUMEROFACTURA());
        //txtNUMEROFACTURA
        txtNUMEROFACTURA.setField(((JTINSPECCIONES) moINSPECCIONES).getNUMEROFACTURA());
        //lblNUMERORUIDO
        lblNUMERORUIDO.setField(((JTINSPECCIONES) moINSPECCIONES).getNUMERORUIDO());
        //txtNUMERORUIDO
        txtNUMERORUIDO.setField(((JTINSPECCIONES) moINSPECCIONES).getNUMERORUIDO());
        //lblNUMEROINSPECCION
        lblNUMEROINSPECCION.setField(((JTINSPECCIONES) moINSPECCIONES).getNUMEROINSPECCION());
        //txtNUMEROINSPECCION
        txtNUMEROINSPECCION.setField(((JTINSPECCIONES) moINSPECCIONES).getNUMEROINSPECCION());
        //lblCANTIDADRUIDO
        lblCANTIDADRUIDO.setField(((JTINSPECCIONES) moINSPECCIONES).getCANTIDADRUIDO());
        //txtCANTIDADRUIDO
        txtCANTIDADRUIDO.setField(((JTINSPECCIONES) moINSPECCIONES).getCANTIDADRUIDO());
        //lblORDENRUIDO
        lblORDENRUIDO.setField(((JTINSPECCIONES) moINSPECCIONES).getORDENRUIDO());
        //txtORDENRUIDO
        txtORDENRUIDO.setField(((JTINSPECCIONES) moINSPECCIONES).getORDENRUIDO());
        //jPanelCODIGOUSUARIOJEFELINEA
        jPanelCODIGOUSUARIOJEFELINEA.setLabel(((JTINSPECCIONES) moINSPECCIONES).getCODIGOUSUARIOJEFELINEA().getCaption());
        // Like CODIGOUSUALTAINSP, this panel is filled here and disabled on every call to
        // setBloqueoControles.
        jPanelCODIGOUSUARIOJEFELINEA.setField(((JTINSPECCIONES) moINSPECCIONES).getCODIGOUSUARIOJEFELINEA());
        //lblNUMEROINSPECCIONANO
        lblNUMEROINSPECCIONANO.setField(((JTINSPECCIONES) moINSPECCIONES).getNUMEROINSPECCIONANO());
        //txtNUMEROINSPECCIONANO
        txtNUMEROINSPECCIONANO.setField(((JTINSPECCIONES) moINSPECCIONES).getNUMEROINSPECCIONANO());
        //lblNUMEROINSPECCIONNUMERO
        lblNUMEROINSPECCIONNUMERO.setField(((JTINSPECCIONES) moINSPECCIONES).getNUMEROINSPECCIONNUMERO());
        //txtNUMEROINSPECCIONNUMERO
        txtNUMEROINSPECCIONNUMERO.setField(((JTINSPECCIONES) moINSPECCIONES).getNUMEROINSPECCIONNUMERO());
        //lblTOTAL
        lblTOTAL.setField(((JTINSPECCIONES) moINSPECCIONES).getTOTAL());
        //txtTOTAL
        txtTOTAL.setField(((JTINSPECCIONES) moINSPECCIONES).getTOTAL());
        //lblOBSERVACIONESMOTIVOREPETIR
        lblOBSERVACIONESMOTIVOREPETIR.setField(((JTINSPECCIONES) moINSPECCIONES).getOBSERVACIONESMOTIVOREPETIR());
        //txtOBSERVACIONESMOTIVOREPETIR
        txtOBSERVACIONESMOTIVOREPETIR.setField(((JTINSPECCIONES) moINSPECCIONES).getOBSERVACIONESMOTIVOREPETIR());
        //lblIDENTIFICADORUNICORARO
        lblIDENTIFICADORUNICORARO.setField(((JTINSPECCIONES) moINSPECCIONES).getIDENTIFICADORUNICORARO());
        //txtIDENTIFICADORUNICORARO
        txtIDENTIFICADORUNICORARO.setField(((JTINSPECCIONES) moINSPECCIONES).getIDENTIFICADORUNICORARO());
        //jCheckDGTSN
        jCheckDGTSN.setField(((JTINSPECCIONES) moINSPECCIONES).getDGTSN());
        //lblDGTERRORCODIGO
        lblDGTERRORCODIGO.setField(((JTINSPECCIONES) moINSPECCIONES).getDGTERRORCODIGO());
        //txtDGTERRORCODIGO
        txtDGTERRORCODIGO.setField(((JTINSPECCIONES) moINSPECCIONES).getDGTERRORCODIGO());
        //lblDGTERRORDESCRIPCION
        lblDGTERRORDESCRIPCION.setField(((JTINSPECCIONES) moINSPECCIONES).getDGTERRORDESCRIPCION());
        //txtDGTERRORDESCRIPCION
        txtDGTERRORDESCRIPCION.setField(((JTINSPECCIONES) moINSPECCIONES).getDGTERRORDESCRIPCION());
        //lblDGTINTENTOS
        lblDGTINTENTOS.setField(((JTINSPECCIONES) moINSPECCIONES).getDGTINTENTOS());
        //txtDGTINTENTOS
        txtDGTINTENTOS.setField(((JTINSPECCIONES) moINSPECCIONES).getDGTINTENTOS());
        //lblTASADGT
        lblTASADGT.setField(((JTINSPECCIONES) moINSPECCIONES).getTASADGT());
        //txtTASADGT
        txtTASADGT.setField(((JTINSPECCIONES) moINSPECCIONES).getTASADGT());
        //jPanelCODIGOUSUFIRMA
        jPanelCODIGOUSUFIRMA.setField(((JTINSPECCIONES) moINSPECCIONES).getFIRMACODIGOUSUARIO());
        //lblFIRMA
        lblFIRMA.setField(((JTINSPECCIONES) moINSPECCIONES).getFIRMA());
        //txtFIRMA
        txtFIRMA.setField(((JTINSPECCIONES) moINSPECCIONES).getFIRMA());
        // Sets the General panel's width to 750 and keeps its current height. It is the last step,
        // after every control has its field. initComponents fixes the layout width at 760 through
        // equal minimum, preferred and maximum widths.
        jPanelGENERAL.setSize(750, jPanelGENERAL.getSize().height);
    }

    /**
     * txtNINSPEC is editable only in mode 2, the mode getTitulo labels " [Nuevo]"; in every other
     * mode the key is shown but locked. compruebaPK reads this field's text, so while it stays
     * empty, the detail tabs send the user back to General.
     */
    @Override
    public void habilitarSegunEdicion() throws Exception {
        if (moINSPECCIONES.moList.getModoTabla() == 2) {
            txtNINSPEC.setEnabled(true);
        } else {
            txtNINSPEC.setEnabled(false);
        }
        //La firma solo es modificable en modo pruebas
        if (!JDatosGeneralesP.getDatosGenerales().isPruebas()) {
            // When isPruebas returns true, this method leaves the two firma controls untouched. It
            // only ever disables them and never re-enables them.
            jPanelCODIGOUSUFIRMA.setEnabled(false);
            txtFIRMA.setEnabled(false);
        }
    }

    @Override
    public void ponerTipoTextos() throws Exception {
    }

    /**
     * The null argument is accepted because the handler never reads its event. When General (index
     * 0) is selected, nothing is loaded, since that index has no case.
     */
    @Override
    public void mostrarDatos() throws Exception {
        //Cargar los datos de la pestaña seleccionada
        jTabbedPane1StateChanged(null);
    }

    /**
     * Validation of the on-screen values is done by the table. Any exception it raises reaches the
     * caller of establecerDatos unchanged.
     */
    @Override
    public void establecerDatos() throws Exception {
        moINSPECCIONES.validarCamposPantalla();
    }

    /**
     * Saves the record, then, only if the save succeeded, records a history entry and refreshes
     * the parent. A failed save becomes an Exception for the caller.
     */
    @Override
    public void aceptar() throws Exception {

        // The mode is read before guardar. The history entry and actualizarPadre therefore receive
        // the mode in force when the save began, whatever state guardar leaves the list in.
        int lModo = getModoTabla();
        // Failure is reported through the returned IResultado. When getBien() is false, the else
        // branch turns getMensaje() into the thrown exception.
        IResultado loResult = moINSPECCIONES.guardar();
        if (loResult.getBien()) {
            // The history table is opened on the same server as the inspection list. It is written
            // with the save mode, the current user code and the fixed description "Inspecciones
            // por fecha".
            JTEEHISTORICO loHist = new JTEEHISTORICO(moINSPECCIONES.moList.moServidor);
            loHist.guardar(moINSPECCIONES, lModo,
                    ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getCodUsuario(),
                    "Inspecciones por fecha");
            // The parent refresh comes after both saves and uses the mode captured before guardar.
            actualizarPadre(lModo);
        } else {
            // On failure neither the history entry nor the parent refresh is made. The caller sees
            // an Exception carrying only the result's message.
            throw new Exception(loResult.getMensaje());
        }
    }

    /**
     * Sends the parent a row describing the change and, in mode 2, moves the base-class list to
     * its last row. Apart from aceptar, the base class may also call it with any mode value.
     */
    @Override
    public void actualizarPadre(int lModo) throws Exception {
        // Works on the object returned by clone() of the list's current row. Two extra campos are
        // added to it: first the station code, then the year. Code on the receiving side that
        // reads those values by position depends on that order.
        IFilaDatos loFila = (IFilaDatos) this.getTabla().moList.moFila().clone();
        loFila.addCampo(moINSPECCIONES.getCodEstacion());
        loFila.addCampo(moINSPECCIONES.getAnyo());
        // Tags the row with the mode received, which for calls from aceptar is the one captured
        // before saving.
        loFila.setTipoModif(lModo);
        // A null parent is accepted: the row is built but not delivered.
        if (super.moPadre != null) {
            super.moPadre.datosactualizados(loFila);
        }
        // Only in mode 2, and only if the base class holds a list, does the list move to its last
        // row. Other modes leave the list position where it was.
        if ((lModo == 2) && (super.moListDatos != null)) {
            super.moListDatos.moveLast();
        }
    }

    /**
     * Returns a Rectangulo built from (0, 0, 800, 550). The values are fixed and do not depend on
     * data or mode.
     */
    @Override
    public Rectangulo getTanano() {
        return new Rectangulo(0, 0, 800, 550);
    }

    /**
     * Guard used by every detail tab. If NINSPEC is empty, it switches back to General and throws,
     * so no detail loading runs for that key.
     */
    private void compruebaPK() throws Exception {
        // Only an exactly empty string fails the check. Text made only of spaces has a nonzero
        // compareTo result and passes.
        if (txtNINSPEC.getText().compareTo("") == 0) {
            // Selecting tab 0 fires the tab listener again. That nested call finds no case for
            // index 0 and returns. The exception thrown next then reaches the outer handler's
            // catch, which logs it and shows the message.
            jTabbedPane1.setSelectedIndex(0);
            throw new Exception("Es necesario guardar datos antes de continuar");
        }
    }

    /**
     * Applies the base-class lock, then overrides it for specific containers and controls. The
     * overrides must come after the super call, or super's settings would replace them.
     */
    @Override
    public void setBloqueoControles(boolean pbBloqueo) throws Exception {
        super.setBloqueoControles(pbBloqueo);
        // Both defect containers receive false whatever pbBloqueo is. The lock state chosen by the
        // base class is therefore not passed on to their generic grids through this method.
        setBloqueoControlesContainer(jPanelDEFECTOS2010NINSPEC, false);
        setBloqueoControlesContainer(jPanelDEFECTOSX2010NINSPEC, false);
        //Estos campos no son modificables
        txtCODIGOUSUARIO.setEnabled(false);
        // These three controls are disabled on every call, whether pbBloqueo is true or false, so
        // unlocking through this method never re-enables them.
        jPanelCODIGOUSUALTAINSP.setEnabled(false);
        jPanelCODIGOUSUARIOJEFELINEA.setEnabled(false);

    }

    /**
     * Loads the content of the selected detail tab. It runs on every tab change and from
     * mostrarDatos, so each visit rebuilds the controller or model instead of reusing the previous
     * one.
     */
    private void jTabbedPane1StateChanged(ChangeEvent evt) {
        try {
            // getSelectedIndex returns -1 when no tab is selected. The guard skips the switch in
            // that case.
            if (jTabbedPane1.getSelectedIndex() >= 0) {
                switch (jTabbedPane1.getSelectedIndex()) {
                    // Tab 1, DEFECTOS. After the key check, the generic grid gets a controller
                    // from the inspection table for the name JTEEDEFECTOS.getNombreTabla computes
                    // from getAnyoInteger(), together with the parent's getMostrarPantalla
                    // setting.
                    case 1:

                        // Runs before moINSPECCIONES is touched. An empty NINSPEC therefore stops
                        // the case before getControlador is called.
                        compruebaPK();
                        ((JPanelGenericoAbstract) jPanelGenericoDEFECTOS2010NINSPEC)
                                .setControlador(moINSPECCIONES.getControlador(JTEEDEFECTOS.getNombreTabla(moINSPECCIONES.getAnyoInteger()), super.moPadre.getParametros().getMostrarPantalla()));
                        break;

                    // Tab 2, DEFECTOSX. Same steps as case 1, but with the table name from
                    // JTEEDEFECTOSX.getNombreTabla and the DEFECTOSX grid as target.
                    case 2:

                        compruebaPK();
                        ((JPanelGenericoAbstract) jPanelGenericoDEFECTOSX2010NINSPEC)
                                .setControlador(moINSPECCIONES.getControlador(JTEEDEFECTOSX.getNombreTabla(moINSPECCIONES.getAnyoInteger()), super.moPadre.getParametros().getMostrarPantalla()));
                        break;
                    // Tab 3, Atributos. It replaces the grid's model, whether the placeholder or
                    // an earlier one, with a JTableModel built from getAtributos().getList() at
                    // the moment of selection.
                    case 3:
                        compruebaPK();
                        jTableCZ1.setModel(new JTableModel(moINSPECCIONES.getAtributos().getList()));
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception from the cases, including compruebaPK's, is logged under this class's
            // name and shown in an error box parented to this panel. Nothing propagates back to
            // Swing's event dispatch.
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }
    }

    /**
     * Creates every control, then fills jPanelGENERAL row by row. With the default relative gridx,
     * each component goes right after the previous one, and a component whose gridwidth is
     * REMAINDER ends its row. Labels get no weightx and fixed 100x15 sizes, while fields get
     * weightx 0.1, so extra width goes to the field columns. The order of the add calls defines
     * the screen layout.
     */
    private void initComponents() {

        jTabbedPane1 = new JTabbedPane();
        jScrollPane1 = new JScrollPane();
        jPanelGENERAL = new JPanel();
        lblNINSPEC = new JLabelCZ();
        txtNINSPEC = new JTextFieldCZ();
        lblNUMEROFACTURA = new JLabelCZ();
        txtNUMEROFACTURA = new JTextFieldCZ();
        lblNUMERORUIDO = new JLabelCZ();
        txtNUMERORUIDO = new JTextFieldCZ();
        lblNUMEROINSPECCION = new JLabelCZ();
        txtNUMEROINSPECCION = new JTextFieldCZ();
        lblNUMEROINSPECCIONANO = new JLabelCZ();
        txtNUMEROINSPECCIONANO = new JTextFieldCZ();
        lblNUMEROINSPECCIONNUMERO = new JLabelCZ();
        txtNUMEROINSPECCIONNUMERO = new JTextFieldCZ();
        jPanelCODIGOTIPOINSPECCION = new JPanelBusqueda();
        jPanelCODIGOHOMOLOGACION = new JPanelBusqueda();
        jPanelCODIGOMATRICULA = new JPanelBusqueda();
        jPanelCODIGOCLIENTES = new JPanelBusqueda();
        jPanelCLIENTEQUESTOR = new JPanelBusqueda();
        lblCODIGOUSUARIO = new JLabelCZ();
        txtCODIGOUSUARIO = new JTextFieldCZ();
        jPanelCODIGOUSUALTAINSP = new JPanelBusqueda();
        jPanelCODIGOUSUARIOJEFELINEA = new JPanelBusqueda();
        jPanelCODIGORESULTADO = new JPanelBusqueda();
        jPanelCLASICONTRUC = new JPanelBusqueda();
        jPanelCLASIUTILI = new JPanelBusqueda();
        jPanelCODIGOCUENTACOBRO = new JPanelBusqueda();
        lblORDEN = new JLabelCZ();
        txtORDEN = new JTextFieldCZ();
        lblORDENRUIDO = new JLabelCZ();
        txtORDENRUIDO = new JTextFieldCZ();
        lblFCADUCIDAD = new JLabelCZ();
        txtFCADUCIDAD = new JTextFieldCZ();
        lblFPINSP = new JLabelCZ();
        txtFPINSP = new JTextFieldCZ();
        lblFINSP = new JLabelCZ();
        txtFINSP = new JTextFieldCZ();
        lblFINTRODUCMATRICULA = new JLabelCZ();
        txtFINTRODUCMATRICULA = new JTextFieldCZ();
        lblHORAENTRADA = new JLabelCZ();
        txtHORAENTRADA = new JTextFieldCZ();
        lblCANTIDAD = new JLabelCZ();
        txtCANTIDAD = new JTextFieldCZ();
        lblIVA = new JLabelCZ();
        txtIVA = new JTextFieldCZ();
        lblCANTIDADMEDIO = new JLabelCZ();
        txtCANTIDADMEDIO = new JTextFieldCZ();
        lblTASA = new JLabelCZ();
        txtTASA = new JTextFieldCZ();
        lblCANTIDADRUIDO = new JLabelCZ();
        txtCANTIDADRUIDO = new JTextFieldCZ();
        lblMONEDA = new JLabelCZ();
        txtMONEDA = new JTextFieldCZ();
        lblESCONTADO = new JLabelCZ();
        txtESCONTADO = new JTextFieldCZ();
        lblTOTAL = new JLabelCZ();
        txtTOTAL = new JTextFieldCZ();
        lblOBSERVACIONESCOCHE = new JLabelCZ();
        jScrollOBSERVACIONESCOCHE = new JScrollPane();
        txtOBSERVACIONESCOCHE = new JTextAreaCZ();
        lblOBSERVACIONESINSPECCION = new JLabelCZ();
        jScrollOBSERVACIONESINSPECCION = new JScrollPane();
        txtOBSERVACIONESINSPECCION = new JTextAreaCZ();
        lblNESTACION = new JLabelCZ();
        txtNESTACION = new JTextFieldCZ();
        lblANOULTINSPECCION = new JLabelCZ();
        txtANOULTINSPECCION = new JTextFieldCZ();
        lblULTINSPECCION = new JLabelCZ();
        txtULTINSPECCION = new JTextFieldCZ();
        lblANOEXP = new JLabelCZ();
        txtANOEXP = new JTextFieldCZ();
        lblCODIGOEXPEDIENTE = new JLabelCZ();
        txtCODIGOEXPEDIENTE = new JTextFieldCZ();
        jPanelTURNO = new JPanelBusqueda();
        jCheckTARIFAENTIDADEXT = new JCheckBoxCZ();
        lblN28 = new JLabelCZ();
        txtN28 = new JTextFieldCZ();
        lblTASACODIGO = new JLabelCZ();
        txtTASACODIGO = new JTextFieldCZ();
        jCheckTASAPASADAQUESTOR = new JCheckBoxCZ();
        lblBANCO = new JLabelCZ();
        txtBANCO = new JTextFieldCZ();
        lblLINEA = new JLabelCZ();
        txtLINEA = new JTextFieldCZ();
        lblLINEABOX = new JLabelCZ();
        txtLINEABOX = new JTextFieldCZ();
        lblEQUIPOS = new JLabelCZ();
        txtEQUIPOS = new JTextFieldCZ();
        jCheckTIENERUIDOSN = new JCheckBoxCZ();
        lblOBSERVACIONESMOTIVOREPETIR = new JLabelCZ();
        jScrollOBSERVACIONESMOTIVOREPETIR = new JScrollPane();
        txtOBSERVACIONESMOTIVOREPETIR = new JTextAreaCZ();
        lblIDENTIFICADORUNICORARO = new JLabelCZ();
        txtIDENTIFICADORUNICORARO = new JTextFieldCZ();
        jCheckDGTSN = new JCheckBoxCZ();
        lblDGTERRORCODIGO = new JLabelCZ();
        txtDGTERRORCODIGO = new JTextFieldCZ();
        lblDGTERRORDESCRIPCION = new JLabelCZ();
        txtDGTERRORDESCRIPCION = new JTextFieldCZ();
        lblDGTINTENTOS = new JLabelCZ();
        txtDGTINTENTOS = new JTextFieldCZ();
        lblTASADGT = new JLabelCZ();
        txtTASADGT = new JTextFieldCZ();
        jPanelCODIGOUSUFIRMA = new JPanelBusqueda();
        lblFIRMA = new JLabelCZ();
        txtFIRMA = new JTextFieldCZ();
        jLabelCZ1 = new JLabelCZ();
        jPanelDEFECTOS2010NINSPEC = new JPanel();
        jPanelGenericoDEFECTOS2010NINSPEC = new JPanelGenerico();
        jPanelDEFECTOSX2010NINSPEC = new JPanel();
        jPanelGenericoDEFECTOSX2010NINSPEC = new JPanelGenerico();
        jScrollPane2 = new JScrollPane();
        jTableCZ1 = new JTableCZ();

        // The outer panel holds only the tabbed pane. The last constraint in this method lets the
        // pane fill it, with weight 0.1 on both axes.
        setLayout(new GridBagLayout());

        // Registered before any tab is added. A change event raised while the first tab is being
        // inserted reaches the handler with index 0 and loads nothing, so construction does not
        // need moINSPECCIONES.
        jTabbedPane1.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent evt) {
                jTabbedPane1StateChanged(evt);
            }
        });

        // Equal minimum, preferred and maximum widths pin the panel at 760 wide. Preferred height
        // 945 is the height scrolled inside jScrollPane1, and minimum height 777 is the least it
        // reports.
        jPanelGENERAL.setMaximumSize(new Dimension(760, Integer.MAX_VALUE));
        jPanelGENERAL.setMinimumSize(new Dimension(760, 777));
        jPanelGENERAL.setPreferredSize(new Dimension(760, 945));
        jPanelGENERAL.setLayout(new GridBagLayout());

        lblNINSPEC.setText("NINSPEC");
        lblNINSPEC.setMaximumSize(new Dimension(100, 15));
        lblNINSPEC.setMinimumSize(new Dimension(100, 15));
        lblNINSPEC.setPreferredSize(new Dimension(100, 15));
        // First row: a fixed-size label, then the NINSPEC field with REMAINDER, so the key sits
        // alone on its row. Insets of 2 on top and left, and 0 on bottom and right, are used for
        // every cell except the final filler.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblNINSPEC, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtNINSPEC, gridBagConstraints);

        // The second row holds three label-field pairs: NUMEROFACTURA, NUMERORUIDO and
        // NUMEROINSPECCION, whose field ends the row. Labels fill columns 0, 2 and 4 and fields
        // fill 1, 3 and 5, and later rows reuse these columns.
        lblNUMEROFACTURA.setText("NUMEROFACTURA");
        lblNUMEROFACTURA.setMaximumSize(new Dimension(100, 15));
        lblNUMEROFACTURA.setMinimumSize(new Dimension(100, 15));
        lblNUMEROFACTURA.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblNUMEROFACTURA, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtNUMEROFACTURA, gridBagConstraints);

        lblNUMERORUIDO.setText("NUMERORUIDO");
        lblNUMERORUIDO.setMaximumSize(new Dimension(100, 15));
        lblNUMERORUIDO.setMinimumSize(new Dimension(100, 15));
        lblNUMERORUIDO.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblNUMERORUIDO, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtNUMERORUIDO, gridBagConstraints);

        lblNUMEROINSPECCION.setText("NUMEROINSPECCION");
        lblNUMEROINSPECCION.setMaximumSize(new Dimension(100, 15));
        lblNUMEROINSPECCION.setMinimumSize(new Dimension(100, 15));
        lblNUMEROINSPECCION.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblNUMEROINSPECCION, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtNUMEROINSPECCION, gridBagConstraints);

        // Third row, two pairs: NUMEROINSPECCIONANO's label and field in columns 0 and 1, then
        // NUMEROINSPECCIONNUMERO's label in column 2. Its REMAINDER field covers column 3 through
        // the last column.
        lblNUMEROINSPECCIONANO.setText("NUMEROINSPECCIONANO");
        lblNUMEROINSPECCIONANO.setMaximumSize(new Dimension(100, 15));
        lblNUMEROINSPECCIONANO.setMinimumSize(new Dimension(100, 15));
        lblNUMEROINSPECCIONANO.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblNUMEROINSPECCIONANO, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtNUMEROINSPECCIONANO, gridBagConstraints);

        lblNUMEROINSPECCIONNUMERO.setText("NUMEROINSPECCIONNUMERO");
        lblNUMEROINSPECCIONNUMERO.setMaximumSize(new Dimension(100, 15));
        lblNUMEROINSPECCIONNUMERO.setMinimumSize(new Dimension(100, 15));
        lblNUMEROINSPECCIONNUMERO.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblNUMEROINSPECCIONNUMERO, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtNUMEROINSPECCIONNUMERO, gridBagConstraints);

        // Each search panel takes a whole row through REMAINDER, with horizontal fill and weight.
        // rellenarPantalla calls setLabel again with its field's caption.
        jPanelCODIGOTIPOINSPECCION.setLabel("CODIGOTIPOINSPECCION");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jPanelCODIGOTIPOINSPECCION, gridBagConstraints);

        jPanelCODIGOHOMOLOGACION.setLabel("CODIGOHOMOLOGACION");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jPanelCODIGOHOMOLOGACION, gridBagConstraints);

        jPanelCODIGOMATRICULA.setLabel("CODIGOMATRICULA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jPanelCODIGOMATRICULA, gridBagConstraints);

        jPanelCODIGOCLIENTES.setLabel("CODIGOCLIENTES");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jPanelCODIGOCLIENTES, gridBagConstraints);

        jPanelCLIENTEQUESTOR.setLabel("CLIENTEQUESTOR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jPanelCLIENTEQUESTOR, gridBagConstraints);

        // CODIGOUSUARIO's pair fills one row by itself. setBloqueoControles disables its text
        // field on every call.
        lblCODIGOUSUARIO.setText("CODIGOUSUARIO");
        lblCODIGOUSUARIO.setMaximumSize(new Dimension(100, 15));
        lblCODIGOUSUARIO.setMinimumSize(new Dimension(100, 15));
        lblCODIGOUSUARIO.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblCODIGOUSUARIO, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtCODIGOUSUARIO, gridBagConstraints);

        jPanelCODIGOUSUALTAINSP.setLabel("CODIGOUSUALTAINSP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jPanelCODIGOUSUALTAINSP, gridBagConstraints);

        jPanelCODIGOUSUARIOJEFELINEA.setLabel("CODIGOUSUARIOJEFELINEA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jPanelCODIGOUSUARIOJEFELINEA, gridBagConstraints);

        jPanelCODIGORESULTADO.setLabel("CODIGORESULTADO");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jPanelCODIGORESULTADO, gridBagConstraints);

        jPanelCLASICONTRUC.setLabel("CLASICONTRUC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jPanelCLASICONTRUC, gridBagConstraints);

        jPanelCLASIUTILI.setLabel("CLASIUTILI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jPanelCLASIUTILI, gridBagConstraints);

        jPanelCODIGOCUENTACOBRO.setLabel("CODIGOCUENTACOBRO");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jPanelCODIGOCUENTACOBRO, gridBagConstraints);

        // ORDEN and ORDENRUIDO share a row, ORDENRUIDO's field ending it. Rows of up to three
        // pairs, each ended by a REMAINDER field, continue in this pattern through TOTAL.
        lblORDEN.setText("ORDEN");
        lblORDEN.setMaximumSize(new Dimension(100, 15));
        lblORDEN.setMinimumSize(new Dimension(100, 15));
        lblORDEN.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblORDEN, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtORDEN, gridBagConstraints);

        lblORDENRUIDO.setText("ORDENRUIDO");
        lblORDENRUIDO.setMaximumSize(new Dimension(100, 15));
        lblORDENRUIDO.setMinimumSize(new Dimension(100, 15));
        lblORDENRUIDO.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblORDENRUIDO, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtORDENRUIDO, gridBagConstraints);

        // A full three-pair row: FCADUCIDAD label in column 0 and field in 1, FPINSP label in 2
        // and field in 3, FINSP label in 4, and FINSP's REMAINDER field from column 5 to the end.
        lblFCADUCIDAD.setText("FCADUCIDAD");
        lblFCADUCIDAD.setMaximumSize(new Dimension(100, 15));
        lblFCADUCIDAD.setMinimumSize(new Dimension(100, 15));
        lblFCADUCIDAD.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblFCADUCIDAD, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtFCADUCIDAD, gridBagConstraints);

        lblFPINSP.setText("FPINSP");
        lblFPINSP.setMaximumSize(new Dimension(100, 15));
        lblFPINSP.setMinimumSize(new Dimension(100, 15));
        lblFPINSP.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblFPINSP, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtFPINSP, gridBagConstraints);

        lblFINSP.setText("FINSP");
        lblFINSP.setMaximumSize(new Dimension(100, 15));
        lblFINSP.setMinimumSize(new Dimension(100, 15));
        lblFINSP.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblFINSP, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtFINSP, gridBagConstraints);

        lblFINTRODUCMATRICULA.setText("FINTRODUCMATRICULA");
        lblFINTRODUCMATRICULA.setMaximumSize(new Dimension(100, 15));
        lblFINTRODUCMATRICULA.setMinimumSize(new Dimension(100, 15));
        lblFINTRODUCMATRICULA.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblFINTRODUCMATRICULA, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtFINTRODUCMATRICULA, gridBagConstraints);

        lblHORAENTRADA.setText("HORAENTRADA");
        lblHORAENTRADA.setMaximumSize(new Dimension(100, 15));
        lblHORAENTRADA.setMinimumSize(new Dimension(100, 15));
        lblHORAENTRADA.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblHORAENTRADA, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtHORAENTRADA, gridBagConstraints);

        lblCANTIDAD.setText("CANTIDAD");
        lblCANTIDAD.setMaximumSize(new Dimension(100, 15));
        lblCANTIDAD.setMinimumSize(new Dimension(100, 15));
        lblCANTIDAD.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblCANTIDAD, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtCANTIDAD, gridBagConstraints);

        lblIVA.setText("IVA");
        lblIVA.setMaximumSize(new Dimension(100, 15));
        lblIVA.setMinimumSize(new Dimension(100, 15));
        lblIVA.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblIVA, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtIVA, gridBagConstraints);

        lblCANTIDADMEDIO.setText("CANTIDADMEDIO");
        lblCANTIDADMEDIO.setMaximumSize(new Dimension(100, 15));
        lblCANTIDADMEDIO.setMinimumSize(new Dimension(100, 15));
        lblCANTIDADMEDIO.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblCANTIDADMEDIO, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtCANTIDADMEDIO, gridBagConstraints);

        lblTASA.setText("TASA");
        lblTASA.setMaximumSize(new Dimension(100, 15));
        lblTASA.setMinimumSize(new Dimension(100, 15));
        lblTASA.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblTASA, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtTASA, gridBagConstraints);

        lblCANTIDADRUIDO.setText("CANTIDADRUIDO");
        lblCANTIDADRUIDO.setMaximumSize(new Dimension(100, 15));
        lblCANTIDADRUIDO.setMinimumSize(new Dimension(100, 15));
        lblCANTIDADRUIDO.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblCANTIDADRUIDO, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtCANTIDADRUIDO, gridBagConstraints);

        lblMONEDA.setText("MONEDA");
        lblMONEDA.setMaximumSize(new Dimension(100, 15));
        lblMONEDA.setMinimumSize(new Dimension(100, 15));
        lblMONEDA.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblMONEDA, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtMONEDA, gridBagConstraints);

        lblESCONTADO.setText("ESCONTADO");
        lblESCONTADO.setMaximumSize(new Dimension(100, 15));
        lblESCONTADO.setMinimumSize(new Dimension(100, 15));
        lblESCONTADO.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblESCONTADO, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtESCONTADO, gridBagConstraints);

        lblTOTAL.setText("TOTAL");
        lblTOTAL.setMaximumSize(new Dimension(100, 15));
        lblTOTAL.setMinimumSize(new Dimension(100, 15));
        lblTOTAL.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblTOTAL, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtTOTAL, gridBagConstraints);

        lblOBSERVACIONESCOCHE.setText("OBSERVACIONESCOCHE");
        lblOBSERVACIONESCOCHE.setMaximumSize(new Dimension(100, 15));
        lblOBSERVACIONESCOCHE.setMinimumSize(new Dimension(100, 15));
        lblOBSERVACIONESCOCHE.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblOBSERVACIONESCOCHE, gridBagConstraints);

        // Preferred size of 20 columns by 5 rows. The scroll pane's cell uses fill BOTH without
        // weight, so it stretches across the columns it spans but takes no share of extra space.
        txtOBSERVACIONESCOCHE.setColumns(20);
        txtOBSERVACIONESCOCHE.setRows(5);
        jScrollOBSERVACIONESCOCHE.setViewportView(txtOBSERVACIONESCOCHE);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jScrollOBSERVACIONESCOCHE, gridBagConstraints);

        lblOBSERVACIONESINSPECCION.setText("OBSERVACIONESINSPECCION");
        lblOBSERVACIONESINSPECCION.setMaximumSize(new Dimension(100, 15));
        lblOBSERVACIONESINSPECCION.setMinimumSize(new Dimension(100, 15));
        lblOBSERVACIONESINSPECCION.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblOBSERVACIONESINSPECCION, gridBagConstraints);

        txtOBSERVACIONESINSPECCION.setColumns(20);
        txtOBSERVACIONESINSPECCION.setRows(5);
        jScrollOBSERVACIONESINSPECCION.setViewportView(txtOBSERVACIONESINSPECCION);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jScrollOBSERVACIONESINSPECCION, gridBagConstraints);

        // Three pairs on one row: NESTACION, ANOULTINSPECCION and ULTINSPECCION, the last one
        // ending the row.
        lblNESTACION.setText("NESTACION");
        lblNESTACION.setMaximumSize(new Dimension(100, 15));
        lblNESTACION.setMinimumSize(new Dimension(100, 15));
        lblNESTACION.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblNESTACION, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtNESTACION, gridBagConstraints);

        lblANOULTINSPECCION.setText("ANOULTINSPECCION");
        lblANOULTINSPECCION.setMaximumSize(new Dimension(100, 15));
        lblANOULTINSPECCION.setMinimumSize(new Dimension(100, 15));
        lblANOULTINSPECCION.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblANOULTINSPECCION, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtANOULTINSPECCION, gridBagConstraints);

        lblULTINSPECCION.setText("ULTINSPECCION");
        lblULTINSPECCION.setMaximumSize(new Dimension(100, 15));
        lblULTINSPECCION.setMinimumSize(new Dimension(100, 15));
        lblULTINSPECCION.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblULTINSPECCION, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtULTINSPECCION, gridBagConstraints);

        lblANOEXP.setText("ANOEXP");
        lblANOEXP.setMaximumSize(new Dimension(100, 15));
        lblANOEXP.setMinimumSize(new Dimension(100, 15));
        lblANOEXP.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblANOEXP, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtANOEXP, gridBagConstraints);

        lblCODIGOEXPEDIENTE.setText("CODIGOEXPEDIENTE");
        lblCODIGOEXPEDIENTE.setMaximumSize(new Dimension(100, 15));
        lblCODIGOEXPEDIENTE.setMinimumSize(new Dimension(100, 15));
        lblCODIGOEXPEDIENTE.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblCODIGOEXPEDIENTE, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtCODIGOEXPEDIENTE, gridBagConstraints);

        // TURNO takes a full row, like the other search panels.
        jPanelTURNO.setLabel("TURNO");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jPanelTURNO, gridBagConstraints);

        // gridwidth 2 lets the box cover one label and one field column. lblN28 then lands in
        // column 2, its field in 3, TASACODIGO's label in 4, and TASACODIGO's REMAINDER field
        // closes the row.
        jCheckTARIFAENTIDADEXT.setBorder(BorderFactory.createTitledBorder(""));
        jCheckTARIFAENTIDADEXT.setText("TARIFAENTIDADEXT");
        jCheckTARIFAENTIDADEXT.setMargin(new Insets(0, 0, 0, 0));
        jCheckTARIFAENTIDADEXT.setMaximumSize(new Dimension(100, 15));
        jCheckTARIFAENTIDADEXT.setMinimumSize(new Dimension(100, 15));
        jCheckTARIFAENTIDADEXT.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jCheckTARIFAENTIDADEXT, gridBagConstraints);

        lblN28.setText("N28");
        lblN28.setMaximumSize(new Dimension(100, 15));
        lblN28.setMinimumSize(new Dimension(100, 15));
        lblN28.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblN28, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtN28, gridBagConstraints);

        lblTASACODIGO.setText("TASACODIGO");
        lblTASACODIGO.setMaximumSize(new Dimension(100, 15));
        lblTASACODIGO.setMinimumSize(new Dimension(100, 15));
        lblTASACODIGO.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblTASACODIGO, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtTASACODIGO, gridBagConstraints);

        // Same two-column span as TARIFAENTIDADEXT. BANCO's label follows in column 2 and its
        // REMAINDER field ends the row from column 3.
        jCheckTASAPASADAQUESTOR.setBorder(BorderFactory.createTitledBorder(""));
        jCheckTASAPASADAQUESTOR.setText("TASAPASADAQUESTOR");
        jCheckTASAPASADAQUESTOR.setMargin(new Insets(0, 0, 0, 0));
        jCheckTASAPASADAQUESTOR.setMaximumSize(new Dimension(100, 15));
        jCheckTASAPASADAQUESTOR.setMinimumSize(new Dimension(100, 15));
        jCheckTASAPASADAQUESTOR.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jCheckTASAPASADAQUESTOR, gridBagConstraints);

        lblBANCO.setText("BANCO");
        lblBANCO.setMaximumSize(new Dimension(100, 15));
        lblBANCO.setMinimumSize(new Dimension(100, 15));
        lblBANCO.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblBANCO, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtBANCO, gridBagConstraints);

        // The LINEA and LINEABOX labels get no fixed sizes, so their preferred width follows their
        // text. The row is LINEA, LINEABOX and EQUIPOS pairs, with EQUIPOS's field ending it.
        lblLINEA.setText("LINEA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblLINEA, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtLINEA, gridBagConstraints);

        lblLINEABOX.setText("LINEABOX");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblLINEABOX, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtLINEABOX, gridBagConstraints);

        lblEQUIPOS.setText("EQUIPOS");
        lblEQUIPOS.setMaximumSize(new Dimension(100, 15));
        lblEQUIPOS.setMinimumSize(new Dimension(100, 15));
        lblEQUIPOS.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblEQUIPOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtEQUIPOS, gridBagConstraints);

        // TIENERUIDOSN takes a full row through REMAINDER. Unlike the first two check boxes, it
        // has no fixed size.
        jCheckTIENERUIDOSN.setBorder(BorderFactory.createTitledBorder(""));
        jCheckTIENERUIDOSN.setText("TIENERUIDOSN");
        jCheckTIENERUIDOSN.setMargin(new Insets(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jCheckTIENERUIDOSN, gridBagConstraints);

        lblOBSERVACIONESMOTIVOREPETIR.setText("OBSERVACIONESMOTIVOREPETIR");
        lblOBSERVACIONESMOTIVOREPETIR.setMaximumSize(new Dimension(100, 15));
        lblOBSERVACIONESMOTIVOREPETIR.setMinimumSize(new Dimension(100, 15));
        lblOBSERVACIONESMOTIVOREPETIR.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblOBSERVACIONESMOTIVOREPETIR, gridBagConstraints);

        txtOBSERVACIONESMOTIVOREPETIR.setColumns(20);
        txtOBSERVACIONESMOTIVOREPETIR.setRows(5);
        jScrollOBSERVACIONESMOTIVOREPETIR.setViewportView(txtOBSERVACIONESMOTIVOREPETIR);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jScrollOBSERVACIONESMOTIVOREPETIR, gridBagConstraints);

        // The label text set here is "identificador". rellenarPantalla hands this label and the
        // field beside it the IDENTIFICADORUNICORARO field.
        lblIDENTIFICADORUNICORARO.setText("identificador");
        lblIDENTIFICADORUNICORARO.setMaximumSize(new Dimension(100, 15));
        lblIDENTIFICADORUNICORARO.setMinimumSize(new Dimension(100, 15));
        lblIDENTIFICADORUNICORARO.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblIDENTIFICADORUNICORARO, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtIDENTIFICADORUNICORARO, gridBagConstraints);

        // DGTSN takes a full row. The three DGT pairs that follow share the next row, and
        // DGTINTENTOS's field ends it.
        jCheckDGTSN.setBorder(BorderFactory.createTitledBorder(""));
        jCheckDGTSN.setText("DGTSN");
        jCheckDGTSN.setMargin(new Insets(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jCheckDGTSN, gridBagConstraints);

        lblDGTERRORCODIGO.setText("DGTERRORCODIGO");
        lblDGTERRORCODIGO.setMaximumSize(new Dimension(100, 15));
        lblDGTERRORCODIGO.setMinimumSize(new Dimension(100, 15));
        lblDGTERRORCODIGO.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblDGTERRORCODIGO, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtDGTERRORCODIGO, gridBagConstraints);

        lblDGTERRORDESCRIPCION.setText("DGTERRORDESCRIPCION");
        lblDGTERRORDESCRIPCION.setMaximumSize(new Dimension(100, 15));
        lblDGTERRORDESCRIPCION.setMinimumSize(new Dimension(100, 15));
        lblDGTERRORDESCRIPCION.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblDGTERRORDESCRIPCION, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtDGTERRORDESCRIPCION, gridBagConstraints);

        lblDGTINTENTOS.setText("DGTINTENTOS");
        lblDGTINTENTOS.setMaximumSize(new Dimension(100, 15));
        lblDGTINTENTOS.setMinimumSize(new Dimension(100, 15));
        lblDGTINTENTOS.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblDGTINTENTOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtDGTINTENTOS, gridBagConstraints);

        lblTASADGT.setText("TASADGT");
        lblTASADGT.setMaximumSize(new Dimension(100, 15));
        lblTASADGT.setMinimumSize(new Dimension(100, 15));
        lblTASADGT.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblTASADGT, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtTASADGT, gridBagConstraints);

        // rellenarPantalla calls setField on this panel but no setLabel. "USUARIO FIRMA" is
        // therefore the only label text this file gives it.
        jPanelCODIGOUSUFIRMA.setLabel("USUARIO FIRMA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jPanelCODIGOUSUFIRMA, gridBagConstraints);

        lblFIRMA.setText("TASADGT");
        lblFIRMA.setToolTipText("");
        lblFIRMA.setMaximumSize(new Dimension(100, 15));
        lblFIRMA.setMinimumSize(new Dimension(100, 15));
        lblFIRMA.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblFIRMA, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtFIRMA, gridBagConstraints);

        // A three-space label, 19x19, spanning the remaining columns and rows with fill BOTH and
        // no insets. It is the last cell in the General grid.
        jLabelCZ1.setText("   ");
        jLabelCZ1.setMaximumSize(new Dimension(19, 19));
        jLabelCZ1.setMinimumSize(new Dimension(19, 19));
        jLabelCZ1.setPreferredSize(new Dimension(19, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanelGENERAL.add(jLabelCZ1, gridBagConstraints);

        // jPanelGENERAL becomes the scroll pane's view, and the scroll pane becomes tab 0, the
        // index compruebaPK returns to.
        jScrollPane1.setViewportView(jPanelGENERAL);

        jTabbedPane1.addTab("General", jScrollPane1);

        // Each defect tab wraps its generic grid in its own GridBagLayout container. With the grid
        // as the only component, weight 0.1 on both axes and fill BOTH give it the whole tab.
        jPanelDEFECTOS2010NINSPEC.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        jPanelDEFECTOS2010NINSPEC.add(jPanelGenericoDEFECTOS2010NINSPEC, gridBagConstraints);

        // Added second, so it is index 1, the index handled by case 1 in jTabbedPane1StateChanged.
        jTabbedPane1.addTab("DEFECTOS", jPanelDEFECTOS2010NINSPEC);

        jPanelDEFECTOSX2010NINSPEC.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        jPanelDEFECTOSX2010NINSPEC.add(jPanelGenericoDEFECTOSX2010NINSPEC, gridBagConstraints);

        // Added third, index 2, matching case 2 of the handler.
        jTabbedPane1.addTab("DEFECTOSX", jPanelDEFECTOSX2010NINSPEC);

        // Placeholder model: four rows of null cells under "Title 1" to "Title 4". The handler
        // replaces it with the attribute model the first time tab 3 is selected while NINSPEC is
        // not empty.
        jTableCZ1.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        // With auto-resize off, columns keep their own widths instead of squeezing into the
        // viewport. The scroll pane shows a horizontal scrollbar when the columns are wider than
        // the visible area.
        jTableCZ1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jScrollPane2.setViewportView(jTableCZ1);

        // Added last, index 3, matching case 3 of the handler.
        jTabbedPane1.addTab("Atributos", jScrollPane2);

        // The tabbed pane is the outer panel's only child. Fill BOTH with weight on both axes
        // makes it take all of this panel's space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jTabbedPane1, gridBagConstraints);

    }
}

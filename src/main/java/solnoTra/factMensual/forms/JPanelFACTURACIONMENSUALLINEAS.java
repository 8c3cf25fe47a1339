/*
 * Presents one record of the JTEEFACTURACIONMENSUALLINEAS table as a Swing form with 31 rows, each
 * a label beside a text field, laid out with GridBagLayout. setDatos passes in the record, the
 * parent controller and the query. rellenarPantalla then gives each bean field to its label and
 * its text field, and habilitarSegunEdicion enables the three key fields only when the record's
 * list is in mode 2, the mode getTitulo marks as "[Nuevo]". establecerDatos asks the bean to
 * validate itself, and aceptar saves it, refreshing the parent on success and throwing the result
 * message on failure. All of these read the moFACTURACIONMENSUALLINEAS field, so setDatos must run
 * before any of them.
 */
package solnoTra.factMensual.forms;

import ListDatos.IResultado;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.factMensual.tablasExtend.JTEEFACTURACIONMENSUALLINEAS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;

/**
 * The panel takes moPadre, moConsulta, clonar, getModoTabla and actualizarPadre through
 * JPanelGENERALBASE, since none of them is declared here. This class adds only the concrete
 * record, the widgets that show its columns, and the save and title logic built on that record.
 */
public class JPanelFACTURACIONMENSUALLINEAS extends JPanelGENERALBASE {

    /**
     * The record being shown and edited. It is null until setDatos assigns it. getTitulo,
     * rellenarPantalla, habilitarSegunEdicion, establecerDatos and aceptar all dereference it, so
     * calling any of them first throws NullPointerException. getTabla instead just returns null.
     */
    private JTEEFACTURACIONMENSUALLINEAS moFACTURACIONMENSUALLINEAS;

    /** Creates new form JPanelFACTURACIONMENSUALLINEAS */
    public JPanelFACTURACIONMENSUALLINEAS() {
        // All widgets and the layout are built here, inside the constructor, so every lbl and txt
        // field is already non-null by the time setDatos, rellenarPantalla or
        // habilitarSegunEdicion can be called.
        initComponents();
    }

    /**
     * Carga los datos que va a mostrar el formulario
     *
     * @param poFACTURACIONMENSUALLINEAS Bean a mostrar en el formulario
     * @param poPadre Formulario Padre que se va a actualizar al aceptar
     * @param poConsulta datasource de donde se obtienen los registros para poder navegar
     */
    public void setDatos(JTEEFACTURACIONMENSUALLINEAS poFACTURACIONMENSUALLINEAS, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        // Keeps the caller's bean reference as passed, so the guardar call in aceptar and the
        // validarCampos call in establecerDatos work on that same instance the caller holds.
        moFACTURACIONMENSUALLINEAS = poFACTURACIONMENSUALLINEAS;
        // Both moPadre and moConsulta are inherited fields. poPadre is stored exactly as given
        // with no null check; only poConsulta is tested below.
        moPadre = poPadre;
        moConsulta = poConsulta;
        // A null poConsulta is accepted. The three assignments above have already happened, and
        // only the clonar call is skipped.
        if (poConsulta != null) {
            // clonar runs after the assignments, so moConsulta already refers to the same query
            // whose list is passed here. Any exception from getList or clonar leaves the earlier
            // assignments in place, because nothing is undone.
            clonar(poConsulta.getList());
        }
    }

    /**
     * Informa el título que tendrá el formulario
     */
    public String getTitulo() {
        String lsResult;
        //El titulo se forma con el texto "Facturacio mensual lineas" para que se vea bien,
        //y la clave que puede ser compuesta.
        if (moFACTURACIONMENSUALLINEAS.moList.getModoTabla() == 2) {
            // Mode 2 is the case this form treats as a new record, whose key may still be empty,
            // so only the fixed " [Nuevo]" suffix (with a leading space) is appended. If getTexto
            // returns "Lineas", the title is "Lineas [Nuevo]".
            lsResult = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("FacturacionMensualLineas") + " [Nuevo]";
        } else {
            // In every other mode the three key values are joined with hyphens and appended
            // straight after the looked-up text, with no space between them. With text "Lineas",
            // ESTACION "7", ANYO "24" and NUMFACT "15", the title becomes "Lineas7-24-15".
            lsResult = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("FacturacionMensualLineas") + moFACTURACIONMENSUALLINEAS.getESTACION().getString()+"-"+moFACTURACIONMENSUALLINEAS.getANYO().getString()+"-"+moFACTURACIONMENSUALLINEAS.getNUMFACT().getString();
        }
        return lsResult;
    }

    /**
     * Informará el BeanBD que carga el formularios
     */
    public JSTabla getTabla() {
        // Returns the bean itself, typed as its JSTabla superclass, so the caller receives exactly
        // the object setDatos stored rather than a copy.
        return moFACTURACIONMENSUALLINEAS;
    }

    /**
    * Carga en la interfaz los getBeans de la clase
    */
    public void rellenarPantalla() throws Exception {
        // Needs setDatos first, since every line reads the bean field. The 31 field objects are
        // each passed to their label and then to their text field, in the same top-to-bottom order
        // as the rows built in initComponents, from ESTACION down to TOTALEUR.
        lblESTACION.setField(moFACTURACIONMENSUALLINEAS.getESTACION());
        txtESTACION.setField(moFACTURACIONMENSUALLINEAS.getESTACION());
        lblANYO.setField(moFACTURACIONMENSUALLINEAS.getANYO());
        txtANYO.setField(moFACTURACIONMENSUALLINEAS.getANYO());
        lblNUMFACT.setField(moFACTURACIONMENSUALLINEAS.getNUMFACT());
        txtNUMFACT.setField(moFACTURACIONMENSUALLINEAS.getNUMFACT());
        // From ANYOINSPEC onward come the non-key columns. They are bound the same way as the key
        // columns, but habilitarSegunEdicion never changes their enabled state.
        lblANYOINSPEC.setField(moFACTURACIONMENSUALLINEAS.getANYOINSPEC());
        txtANYOINSPEC.setField(moFACTURACIONMENSUALLINEAS.getANYOINSPEC());
        lblNINSPEC.setField(moFACTURACIONMENSUALLINEAS.getNINSPEC());
        txtNINSPEC.setField(moFACTURACIONMENSUALLINEAS.getNINSPEC());
        lblNUMEROINSPECCION.setField(moFACTURACIONMENSUALLINEAS.getNUMEROINSPECCION());
        txtNUMEROINSPECCION.setField(moFACTURACIONMENSUALLINEAS.getNUMEROINSPECCION());
        lblNUMEROFACTURAO.setField(moFACTURACIONMENSUALLINEAS.getNUMEROFACTURAO());
        txtNUMEROFACTURAO.setField(moFACTURACIONMENSUALLINEAS.getNUMEROFACTURAO());
        lblNUMERORUIDO.setField(moFACTURACIONMENSUALLINEAS.getNUMERORUIDO());
        txtNUMERORUIDO.setField(moFACTURACIONMENSUALLINEAS.getNUMERORUIDO());
        lblMATRICULA.setField(moFACTURACIONMENSUALLINEAS.getMATRICULA());
        txtMATRICULA.setField(moFACTURACIONMENSUALLINEAS.getMATRICULA());
        lblFINSP.setField(moFACTURACIONMENSUALLINEAS.getFINSP());
        txtFINSP.setField(moFACTURACIONMENSUALLINEAS.getFINSP());
        lblTITULAR.setField(moFACTURACIONMENSUALLINEAS.getTITULAR());
        txtTITULAR.setField(moFACTURACIONMENSUALLINEAS.getTITULAR());
        lblDNICIF.setField(moFACTURACIONMENSUALLINEAS.getDNICIF());
        txtDNICIF.setField(moFACTURACIONMENSUALLINEAS.getDNICIF());
        lblDOMICILIO.setField(moFACTURACIONMENSUALLINEAS.getDOMICILIO());
        txtDOMICILIO.setField(moFACTURACIONMENSUALLINEAS.getDOMICILIO());
        lblCP.setField(moFACTURACIONMENSUALLINEAS.getCP());
        txtCP.setField(moFACTURACIONMENSUALLINEAS.getCP());
        lblLOCALIDAD.setField(moFACTURACIONMENSUALLINEAS.getLOCALIDAD());
        txtLOCALIDAD.setField(moFACTURACIONMENSUALLINEAS.getLOCALIDAD());
        lblPROVINCIA.setField(moFACTURACIONMENSUALLINEAS.getPROVINCIA());
        txtPROVINCIA.setField(moFACTURACIONMENSUALLINEAS.getPROVINCIA());
        lblTIPOINSPECCION.setField(moFACTURACIONMENSUALLINEAS.getTIPOINSPECCION());
        txtTIPOINSPECCION.setField(moFACTURACIONMENSUALLINEAS.getTIPOINSPECCION());
        lblCODIGOCUENTACOBRO.setField(moFACTURACIONMENSUALLINEAS.getCODIGOCUENTACOBRO());
        txtCODIGOCUENTACOBRO.setField(moFACTURACIONMENSUALLINEAS.getCODIGOCUENTACOBRO());
        lblESCONTADO.setField(moFACTURACIONMENSUALLINEAS.getESCONTADO());
        txtESCONTADO.setField(moFACTURACIONMENSUALLINEAS.getESCONTADO());
        lblNINSPECC.setField(moFACTURACIONMENSUALLINEAS.getNINSPECC());
        txtNINSPECC.setField(moFACTURACIONMENSUALLINEAS.getNINSPECC());
        lblNUMEROFACTURA.setField(moFACTURACIONMENSUALLINEAS.getNUMEROFACTURA());
        txtNUMEROFACTURA.setField(moFACTURACIONMENSUALLINEAS.getNUMEROFACTURA());
        // The amount columns, from CANTIDADBASETOTALEUR down to TOTALEUR, are handled exactly like
        // the text columns above. This method does no conversion or formatting of its own; it only
        // passes field objects to widgets.
        lblCANTIDADBASETOTALEUR.setField(moFACTURACIONMENSUALLINEAS.getCANTIDADBASETOTALEUR());
        txtCANTIDADBASETOTALEUR.setField(moFACTURACIONMENSUALLINEAS.getCANTIDADBASETOTALEUR());
        lblIVATOTALEUR.setField(moFACTURACIONMENSUALLINEAS.getIVATOTALEUR());
        txtIVATOTALEUR.setField(moFACTURACIONMENSUALLINEAS.getIVATOTALEUR());
        lblTARIFAEUR.setField(moFACTURACIONMENSUALLINEAS.getTARIFAEUR());
        txtTARIFAEUR.setField(moFACTURACIONMENSUALLINEAS.getTARIFAEUR());
        lblIVAEUR.setField(moFACTURACIONMENSUALLINEAS.getIVAEUR());
        txtIVAEUR.setField(moFACTURACIONMENSUALLINEAS.getIVAEUR());
        lblTARIFAEURMEDIO.setField(moFACTURACIONMENSUALLINEAS.getTARIFAEURMEDIO());
        txtTARIFAEURMEDIO.setField(moFACTURACIONMENSUALLINEAS.getTARIFAEURMEDIO());
        lblIVAEURMEDIO.setField(moFACTURACIONMENSUALLINEAS.getIVAEURMEDIO());
        txtIVAEURMEDIO.setField(moFACTURACIONMENSUALLINEAS.getIVAEURMEDIO());
        lblTARIFAEURRUIDO.setField(moFACTURACIONMENSUALLINEAS.getTARIFAEURRUIDO());
        txtTARIFAEURRUIDO.setField(moFACTURACIONMENSUALLINEAS.getTARIFAEURRUIDO());
        lblIVAEURRUIDO.setField(moFACTURACIONMENSUALLINEAS.getIVAEURRUIDO());
        txtIVAEURRUIDO.setField(moFACTURACIONMENSUALLINEAS.getIVAEURRUIDO());
        lblLATASAEUR.setField(moFACTURACIONMENSUALLINEAS.getLATASAEUR());
        txtLATASAEUR.setField(moFACTURACIONMENSUALLINEAS.getLATASAEUR());
        lblTOTALEUR.setField(moFACTURACIONMENSUALLINEAS.getTOTALEUR());
        txtTOTALEUR.setField(moFACTURACIONMENSUALLINEAS.getTOTALEUR());
    }
    /**
     * En un ALTA habilita los campos que componen la clave.<br>
     * En una MODIFICACIÓN los deja no habilitados.<br>
     */
    public void habilitarSegunEdicion() throws Exception {

        // This is the same mode-2 test getTitulo uses for "[Nuevo]". Here it enables ESTACION,
        // ANYO and NUMFACT, the three values getTitulo shows as the record key, so a key can be
        // typed only while the record is new.
        if (moFACTURACIONMENSUALLINEAS.moList.getModoTabla() == 2) {
            txtESTACION.setEnabled(true);
            txtANYO.setEnabled(true);
            txtNUMFACT.setEnabled(true);
        } else {
            // In any mode other than 2 the three key fields are disabled, so an existing record's
            // key cannot be edited from this form. The other 28 text fields are neither enabled
            // nor disabled by this method.
            txtESTACION.setEnabled(false);
            txtANYO.setEnabled(false);
            txtNUMFACT.setEnabled(false);
        }
    }
    /**
     * Se ponen aquellos campos que no permitan entrada directa en forma
     * de texto y usen un AyudaTablaNodo, que le ponga el Tipo de texto
     * con el que trabaja el nodo.
     */
    public void ponerTipoTextos() throws Exception {

    }

    /**
     * Se usa en un FormularioMini para que muestre los datos
     * sin más en la pantalla.<br>
     */
    public void mostrarDatos() throws Exception {

    }

    /**
     * Se efectúan las validaciones de los campos del bean.
     */
    public void establecerDatos() throws Exception {
        // Validation is left entirely to the bean. Any exception validarCampos throws passes
        // straight out of this method, because nothing here catches it.
        moFACTURACIONMENSUALLINEAS.validarCampos();
    }

    /**
     * Guarda el bean y actualiza el formulario padre.<BR>
     * Si no se puede guardar se genera excepcion con el mensaje del resultado.
     */
    public void aceptar() throws Exception {
        int lModo;
        IResultado loResult;

        // The mode is read before guardar runs, so actualizarPadre receives the mode that applied
        // when the edit began, whatever state guardar leaves behind. This is the inherited
        // getModoTabla, not the moList.getModoTabla call used elsewhere in the class.
        lModo = getModoTabla();
        // The outcome of the save is read from the returned IResultado through getBien and
        // getMensaje. An exception thrown by guardar itself skips both branches below.
        loResult = moFACTURACIONMENSUALLINEAS.guardar();
        if (loResult.getBien()) {
            // The parent is refreshed only after a successful save. A failed save never reaches
            // actualizarPadre.
            actualizarPadre(lModo);
        } else {
            // The result's own message becomes the exception text, so the caller sees why the save
            // failed. moPadre is left untouched in this branch.
            throw (new Exception(loResult.getMensaje()));
        }
    }

    /**
     * Dimensiones útiles del formulario
     */
    public Rectangulo getTanano() {
        // A new Rectangulo is built on every call, with the same four constant values whatever
        // record is loaded, so a caller that changes the returned object does not affect later
        // calls.
        return new Rectangulo(0, 0, 740, 1457);
    }

    // Variables declaration - do not modify
    private JLabelCZ lblESTACION;
    /**
     * The widgets come in pairs, one JLabelCZ and one JTextFieldCZ per record column. Each pair is
     * created in initComponents and given its field in rellenarPantalla, and for ESTACION, ANYO
     * and NUMFACT the text field is also enabled or disabled in habilitarSegunEdicion.
     */
    private JTextFieldCZ txtESTACION;
    private JLabelCZ lblANYO;
    private JTextFieldCZ txtANYO;
    private JLabelCZ lblNUMFACT;
    private JTextFieldCZ txtNUMFACT;
    private JLabelCZ lblANYOINSPEC;
    private JTextFieldCZ txtANYOINSPEC;
    private JLabelCZ lblNINSPEC;
    private JTextFieldCZ txtNINSPEC;
    private JLabelCZ lblNUMEROINSPECCION;
    private JTextFieldCZ txtNUMEROINSPECCION;
    private JLabelCZ lblNUMEROFACTURAO;
    private JTextFieldCZ txtNUMEROFACTURAO;
    private JLabelCZ lblNUMERORUIDO;
    private JTextFieldCZ txtNUMERORUIDO;
    private JLabelCZ lblMATRICULA;
    private JTextFieldCZ txtMATRICULA;
    private JLabelCZ lblFINSP;
    private JTextFieldCZ txtFINSP;
    private JLabelCZ lblTITULAR;
    private JTextFieldCZ txtTITULAR;
    private JLabelCZ lblDNICIF;
    private JTextFieldCZ txtDNICIF;
    private JLabelCZ lblDOMICILIO;
    private JTextFieldCZ txtDOMICILIO;
    private JLabelCZ lblCP;
    private JTextFieldCZ txtCP;
    private JLabelCZ lblLOCALIDAD;
    private JTextFieldCZ txtLOCALIDAD;
    private JLabelCZ lblPROVINCIA;
    private JTextFieldCZ txtPROVINCIA;
    private JLabelCZ lblTIPOINSPECCION;
    private JTextFieldCZ txtTIPOINSPECCION;
    private JLabelCZ lblCODIGOCUENTACOBRO;
    private JTextFieldCZ txtCODIGOCUENTACOBRO;
    private JLabelCZ lblESCONTADO;
    private JTextFieldCZ txtESCONTADO;
    private JLabelCZ lblNINSPECC;
    private JTextFieldCZ txtNINSPECC;
    private JLabelCZ lblNUMEROFACTURA;
    private JTextFieldCZ txtNUMEROFACTURA;
    private JLabelCZ lblCANTIDADBASETOTALEUR;
    private JTextFieldCZ txtCANTIDADBASETOTALEUR;
    private JLabelCZ lblIVATOTALEUR;
    private JTextFieldCZ txtIVATOTALEUR;
    private JLabelCZ lblTARIFAEUR;
    private JTextFieldCZ txtTARIFAEUR;
    private JLabelCZ lblIVAEUR;
    private JTextFieldCZ txtIVAEUR;
    private JLabelCZ lblTARIFAEURMEDIO;
    private JTextFieldCZ txtTARIFAEURMEDIO;
    private JLabelCZ lblIVAEURMEDIO;
    private JTextFieldCZ txtIVAEURMEDIO;
    private JLabelCZ lblTARIFAEURRUIDO;
    private JTextFieldCZ txtTARIFAEURRUIDO;
    private JLabelCZ lblIVAEURRUIDO;
    private JTextFieldCZ txtIVAEURRUIDO;
    private JLabelCZ lblLATASAEUR;
    private JTextFieldCZ txtLATASAEUR;
    private JLabelCZ lblTOTALEUR;
    private JTextFieldCZ txtTOTALEUR;
    /**
     * An empty panel placed last in the grid. It holds the only non-zero weighty of the whole
     * layout, so it alone takes up spare height.
     */
    private JPanel jPanelEspaciador;

    // End of variables declaration

    private void initComponents() {
        // All 63 components (31 labels, 31 text fields and the spacer) are created before any add
        // call, so no add below ever receives a null field.
        lblESTACION = new JLabelCZ();
        txtESTACION = new JTextFieldCZ();
        lblANYO = new JLabelCZ();
        txtANYO = new JTextFieldCZ();
        lblNUMFACT = new JLabelCZ();
        txtNUMFACT = new JTextFieldCZ();
        lblANYOINSPEC = new JLabelCZ();
        txtANYOINSPEC = new JTextFieldCZ();
        lblNINSPEC = new JLabelCZ();
        txtNINSPEC = new JTextFieldCZ();
        lblNUMEROINSPECCION = new JLabelCZ();
        txtNUMEROINSPECCION = new JTextFieldCZ();
        lblNUMEROFACTURAO = new JLabelCZ();
        txtNUMEROFACTURAO = new JTextFieldCZ();
        lblNUMERORUIDO = new JLabelCZ();
        txtNUMERORUIDO = new JTextFieldCZ();
        lblMATRICULA = new JLabelCZ();
        txtMATRICULA = new JTextFieldCZ();
        lblFINSP = new JLabelCZ();
        txtFINSP = new JTextFieldCZ();
        lblTITULAR = new JLabelCZ();
        txtTITULAR = new JTextFieldCZ();
        lblDNICIF = new JLabelCZ();
        txtDNICIF = new JTextFieldCZ();
        lblDOMICILIO = new JLabelCZ();
        txtDOMICILIO = new JTextFieldCZ();
        lblCP = new JLabelCZ();
        txtCP = new JTextFieldCZ();
        lblLOCALIDAD = new JLabelCZ();
        txtLOCALIDAD = new JTextFieldCZ();
        lblPROVINCIA = new JLabelCZ();
        txtPROVINCIA = new JTextFieldCZ();
        lblTIPOINSPECCION = new JLabelCZ();
        txtTIPOINSPECCION = new JTextFieldCZ();
        lblCODIGOCUENTACOBRO = new JLabelCZ();
        txtCODIGOCUENTACOBRO = new JTextFieldCZ();
        lblESCONTADO = new JLabelCZ();
        txtESCONTADO = new JTextFieldCZ();
        lblNINSPECC = new JLabelCZ();
        txtNINSPECC = new JTextFieldCZ();
        lblNUMEROFACTURA = new JLabelCZ();
        txtNUMEROFACTURA = new JTextFieldCZ();
        lblCANTIDADBASETOTALEUR = new JLabelCZ();
        txtCANTIDADBASETOTALEUR = new JTextFieldCZ();
        lblIVATOTALEUR = new JLabelCZ();
        txtIVATOTALEUR = new JTextFieldCZ();
        lblTARIFAEUR = new JLabelCZ();
        txtTARIFAEUR = new JTextFieldCZ();
        lblIVAEUR = new JLabelCZ();
        txtIVAEUR = new JTextFieldCZ();
        lblTARIFAEURMEDIO = new JLabelCZ();
        txtTARIFAEURMEDIO = new JTextFieldCZ();
        lblIVAEURMEDIO = new JLabelCZ();
        txtIVAEURMEDIO = new JTextFieldCZ();
        lblTARIFAEURRUIDO = new JLabelCZ();
        txtTARIFAEURRUIDO = new JTextFieldCZ();
        lblIVAEURRUIDO = new JLabelCZ();
        txtIVAEURRUIDO = new JTextFieldCZ();
        lblLATASAEUR = new JLabelCZ();
        txtLATASAEUR = new JTextFieldCZ();
        lblTOTALEUR = new JLabelCZ();
        txtTOTALEUR = new JTextFieldCZ();
        jPanelEspaciador = new JPanel();

        // No gridx or gridy is set anywhere below, so GridBagLayout places components relatively
        // in the order they are added. A gridwidth of REMAINDER closes the current row, and the
        // next component starts a new row at column 0.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblESTACION.setText("ESTACION");
        // The label is added with a fresh default GridBagConstraints: one cell wide, no fill, no
        // insets, zero weights and centred. That puts it in column 0 of the current row, which
        // here is row 0.
        add(lblESTACION, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        // REMAINDER makes the text field take the rest of the row and end it. Fill BOTH with
        // weightx 0.1 lets it stretch, and because every label has weightx 0, all spare width goes
        // to the field column. The insets leave 2 pixels above and to the left of the field.
        add(txtESTACION, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblANYO.setText("ANYO");
        add(lblANYO, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        // This repeats the ESTACION pattern and yields row 1. Each later label and field pair adds
        // one row, so the n-th pair counted from 0 ends up in row n.
        add(txtANYO, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblNUMFACT.setText("NUMFACT");
        add(lblNUMFACT, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        // NUMFACT in row 2 closes the block of three key rows, the only text fields
        // habilitarSegunEdicion enables or disables.
        add(txtNUMFACT, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblANYOINSPEC.setText("ANYOINSPEC");
        add(lblANYOINSPEC, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(txtANYOINSPEC, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblNINSPEC.setText("NINSPEC");
        add(lblNINSPEC, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(txtNINSPEC, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblNUMEROINSPECCION.setText("NUMEROINSPECCION");
        add(lblNUMEROINSPECCION, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(txtNUMEROINSPECCION, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblNUMEROFACTURAO.setText("NUMEROFACTURAO");
        add(lblNUMEROFACTURAO, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(txtNUMEROFACTURAO, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblNUMERORUIDO.setText("NUMERORUIDO");
        add(lblNUMERORUIDO, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(txtNUMERORUIDO, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblMATRICULA.setText("MATRICULA");
        add(lblMATRICULA, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        // By the same counting, MATRICULA lands in row 8, the ninth pair added.
        add(txtMATRICULA, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblFINSP.setText("FINSP");
        add(lblFINSP, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(txtFINSP, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblTITULAR.setText("TITULAR");
        add(lblTITULAR, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(txtTITULAR, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblDNICIF.setText("DNICIF");
        add(lblDNICIF, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(txtDNICIF, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblDOMICILIO.setText("DOMICILIO");
        add(lblDOMICILIO, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(txtDOMICILIO, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblCP.setText("CP");
        add(lblCP, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        // CP lands in row 13, between DOMICILIO in row 12 and LOCALIDAD in row 14, mirroring the
        // order in rellenarPantalla.
        add(txtCP, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblLOCALIDAD.setText("LOCALIDAD");
        add(lblLOCALIDAD, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(txtLOCALIDAD, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblPROVINCIA.setText("PROVINCIA");
        add(lblPROVINCIA, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(txtPROVINCIA, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblTIPOINSPECCION.setText("TIPOINSPECCION");
        add(lblTIPOINSPECCION, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(txtTIPOINSPECCION, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblCODIGOCUENTACOBRO.setText("CODIGOCUENTACOBRO");
        add(lblCODIGOCUENTACOBRO, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(txtCODIGOCUENTACOBRO, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblESCONTADO.setText("ESCONTADO");
        add(lblESCONTADO, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        // ESCONTADO takes row 18, and NINSPECC and NUMEROFACTURA follow in rows 19 and 20.
        add(txtESCONTADO, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblNINSPECC.setText("NINSPECC");
        add(lblNINSPECC, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(txtNINSPECC, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblNUMEROFACTURA.setText("NUMEROFACTURA");
        add(lblNUMEROFACTURA, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(txtNUMEROFACTURA, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblCANTIDADBASETOTALEUR.setText("CANTIDADBASETOTALEUR");
        add(lblCANTIDADBASETOTALEUR, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        // CANTIDADBASETOTALEUR opens the amount rows at row 21. The eight TARIFA and IVA rows that
        // follow fill rows 23 to 30 together with LATASAEUR and TOTALEUR.
        add(txtCANTIDADBASETOTALEUR, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblIVATOTALEUR.setText("IVATOTALEUR");
        add(lblIVATOTALEUR, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(txtIVATOTALEUR, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblTARIFAEUR.setText("TARIFAEUR");
        add(lblTARIFAEUR, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(txtTARIFAEUR, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblIVAEUR.setText("IVAEUR");
        add(lblIVAEUR, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(txtIVAEUR, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblTARIFAEURMEDIO.setText("TARIFAEURMEDIO");
        add(lblTARIFAEURMEDIO, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(txtTARIFAEURMEDIO, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblIVAEURMEDIO.setText("IVAEURMEDIO");
        add(lblIVAEURMEDIO, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(txtIVAEURMEDIO, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblTARIFAEURRUIDO.setText("TARIFAEURRUIDO");
        add(lblTARIFAEURRUIDO, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(txtTARIFAEURRUIDO, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblIVAEURRUIDO.setText("IVAEURRUIDO");
        add(lblIVAEURRUIDO, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(txtIVAEURRUIDO, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblLATASAEUR.setText("LATASAEUR");
        add(lblLATASAEUR, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(txtLATASAEUR, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        lblTOTALEUR.setText("TOTALEUR");
        add(lblTOTALEUR, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        // TOTALEUR, in row 30, is the last data row. Its REMAINDER width ends that row, so the
        // spacer added next starts row 31.
        add(txtTOTALEUR, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The spacer fills all of row 31 and carries the only non-zero weighty in the layout, so
        // GridBagLayout hands it all extra height. This keeps the 31 data rows packed at the top
        // instead of centred vertically when the panel is taller than they need.
        add(jPanelEspaciador, gridBagConstraints);
    }

}

/*
 * Edits one record of the periodicity-type table in a tabbed Swing form. A General tab binds the
 * key, five indexed age/term/checkbox rows and a description to the record's fields, and four
 * further tabs host generic grid panels for related detail lists. setDatos must run before the
 * panel is used, since it stores the record, the parent controller and the query that the other
 * methods read. The base class then drives the editing cycle through rellenarPantalla,
 * habilitarSegunEdicion, mostrarDatos, establecerDatos and aceptar. Detail tabs get their
 * controllers only when selected, and only once the record has a saved key; list mode 2 marks a
 * new, unsaved record throughout.
 */
package solnoTra.forms;

import ListDatos.IResultado;
import ListDatos.JSTabla;

import velmeZa.tablas.JTTIPOSPERIORICIDAD;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEETIPOSPERIORICIDAD;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

import utiles.JDepuracion;

import utilesGUIx.JCheckBoxCZ;
import utilesGUIx.JLabelCZ;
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

/**
 * Subclass of the generic edit base; the inherited fields moPadre and moConsulta, filled by
 * setDatos, supply the parent that is refreshed after saving and the display parameter handed to
 * detail controllers.
 */
public class JPanelTIPOSPERIORICIDAD extends JPanelGENERALBASE
{
    /**
     * Record under edit, read as a JSTabla for list mode and validation and as a
     * JTTIPOSPERIORICIDAD for its field accessors. It is null until setDatos runs, so any data
     * method called earlier fails.
     */
    private JTEETIPOSPERIORICIDAD moTIPOSPERIORICIDAD;
    /**
     * Five checkboxes, indexes 0 to 4, each closing one General-tab row after that row's age and
     * term fields and bound to the FMATRICULACION field of the same index.
     */
    private JCheckBoxCZ jCheckFMATRICULACION0N;
    private JCheckBoxCZ jCheckFMATRICULACION1N;
    private JCheckBoxCZ jCheckFMATRICULACION2N;
    private JCheckBoxCZ jCheckFMATRICULACION3N;
    private JCheckBoxCZ jCheckFMATRICULACION4N;
    private JPanel jPanelCLASIFICACIONPORCONSTRUCCIONTIPOPERIOR;
    private JPanel jPanelCLASIFICACIONPORUTILIDADTIPOPERIOR;
    private JPanel jPanelCLASIFICACIONTIPOPERIOR;
    /**
     * Empty filler added last to the General tab; it shares spare height with the description
     * area, both having weighty 1.0.
     */
    private JPanel jPanelEspaciador;
    private JPanel jPanelGENERAL;
    /**
     * Grid panels of the four detail tabs; each receives a controller only when its tab is
     * selected, in jTabbedPane1StateChanged.
     */
    private JPanelGenerico jPanelGenericoCLASIFICACIONPORCONSTRUCCIONTIPOPERIOR;
    private JPanelGenerico jPanelGenericoCLASIFICACIONPORUTILIDADTIPOPERIOR;
    private JPanelGenerico jPanelGenericoCLASIFICACIONTIPOPERIOR;
    private JPanelGenerico jPanelGenericoTIPOSINSPECCIONTIPOPERIOR;
    private JPanel jPanelTIPOSINSPECCIONTIPOPERIOR;
    private JScrollPane jScrollDESCRIPCION;
    /**
     * Tab order is fixed in initComponents: General at index 0, then the four detail tabs at 1 to
     * 4, which is the mapping the switch in jTabbedPane1StateChanged relies on.
     */
    private JTabbedPane jTabbedPane1;
    private JLabelCZ lblANTIGUEDAD0ANOS;
    private JLabelCZ lblANTIGUEDAD1ANOS;
    private JLabelCZ lblANTIGUEDAD2ANOS;
    private JLabelCZ lblANTIGUEDAD3ANOS;
    private JLabelCZ lblANTIGUEDAD4ANOS;
    private JLabelCZ lblDESCRIPCION;
    private JLabelCZ lblPLAZO0MESES;
    private JLabelCZ lblPLAZO1MESES;
    private JLabelCZ lblPLAZO2MESES;
    private JLabelCZ lblPLAZO3MESES;
    private JLabelCZ lblPLAZO4MESES;
    private JLabelCZ lblTIPOPERIOR;
    private JTextFieldCZ txtANTIGUEDAD0ANOS;
    private JTextFieldCZ txtANTIGUEDAD1ANOS;
    private JTextFieldCZ txtANTIGUEDAD2ANOS;
    private JTextFieldCZ txtANTIGUEDAD3ANOS;
    private JTextFieldCZ txtANTIGUEDAD4ANOS;
    private JTextAreaCZ txtDESCRIPCION;
    private JTextFieldCZ txtPLAZO0MESES;
    private JTextFieldCZ txtPLAZO1MESES;
    private JTextFieldCZ txtPLAZO2MESES;
    private JTextFieldCZ txtPLAZO3MESES;
    private JTextFieldCZ txtPLAZO4MESES;
    private JTextFieldCZ txtTIPOPERIOR;
    /**
     * Builds the components only; no record is bound until setDatos is called.
     */
    public JPanelTIPOSPERIORICIDAD()
    {
        this.initComponents();
    }


    /**
     * poConsulta must be non-null, because its list is read at once and passed to clonar after the
     * record, parent and query are stored.
     */
    public void setDatos(JTEETIPOSPERIORICIDAD poTIPOSPERIORICIDAD, IPanelControlador poPadre, IConsulta poConsulta) throws Exception
    {
        this.moTIPOSPERIORICIDAD = poTIPOSPERIORICIDAD;
        super.moPadre = poPadre;
        super.moConsulta = poConsulta;
        this.clonar(poConsulta.getList());
    }

    /**
     * Builds the translated form caption and appends " [Nuevo]" in new mode (2); otherwise it
     * appends the record's key directly, with no separator, e.g. key "A1" yields the caption
     * immediately followed by "A1".
     */
    public String getTitulo()
    {
        String lsResult;
        if (((JSTabla) this.moTIPOSPERIORICIDAD).moList.getModoTabla() == 2) {
            lsResult = new StringBuffer().append(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("TIPOS PERIORICIDAD")).append(" [Nuevo]").toString();
        } else {
            lsResult = new StringBuffer().append(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("TIPOS PERIORICIDAD")).append(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getTIPOPERIOR().getString()).toString();
        }

        return lsResult;
    }


    /**
     * Exposes the record to the base class as its generic table.
     */
    public JSTabla getTabla()
    {
        return (JSTabla) this.moTIPOSPERIORICIDAD;
    }


    /**
     * Binds each label and its input to the same record field; rows 0 to 4 map to the ANTIGUEDAD,
     * PLAZO and FMATRICULACION fields carrying the same index.
     */
    public void rellenarPantalla() throws Exception
    {
        this.lblTIPOPERIOR.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getTIPOPERIOR());
        this.txtTIPOPERIOR.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getTIPOPERIOR());
        this.lblANTIGUEDAD0ANOS.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getANTIGUEDAD0ANOS());
        this.txtANTIGUEDAD0ANOS.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getANTIGUEDAD0ANOS());
        this.lblPLAZO0MESES.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getPLAZO0MESES());
        this.txtPLAZO0MESES.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getPLAZO0MESES());
        this.jCheckFMATRICULACION0N.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getFMATRICULACION0());
        this.lblANTIGUEDAD1ANOS.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getANTIGUEDAD1ANOS());
        this.txtANTIGUEDAD1ANOS.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getANTIGUEDAD1ANOS());
        this.lblPLAZO1MESES.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getPLAZO1MESES());
        this.txtPLAZO1MESES.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getPLAZO1MESES());
        this.jCheckFMATRICULACION1N.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getFMATRICULACION1());
        this.lblANTIGUEDAD2ANOS.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getANTIGUEDAD2ANOS());
        this.txtANTIGUEDAD2ANOS.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getANTIGUEDAD2ANOS());
        this.lblPLAZO2MESES.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getPLAZO2MESES());
        this.txtPLAZO2MESES.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getPLAZO2MESES());
        this.jCheckFMATRICULACION2N.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getFMATRICULACION2());
        this.lblANTIGUEDAD3ANOS.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getANTIGUEDAD3ANOS());
        this.txtANTIGUEDAD3ANOS.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getANTIGUEDAD3ANOS());
        this.lblPLAZO3MESES.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getPLAZO3MESES());
        this.txtPLAZO3MESES.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getPLAZO3MESES());
        this.jCheckFMATRICULACION3N.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getFMATRICULACION3());
        this.lblANTIGUEDAD4ANOS.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getANTIGUEDAD4ANOS());
        this.txtANTIGUEDAD4ANOS.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getANTIGUEDAD4ANOS());
        this.lblPLAZO4MESES.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getPLAZO4MESES());
        this.txtPLAZO4MESES.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getPLAZO4MESES());
        this.jCheckFMATRICULACION4N.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getFMATRICULACION4());
        this.lblDESCRIPCION.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getDESCRIPCION());
        this.txtDESCRIPCION.setField(((JTTIPOSPERIORICIDAD) this.moTIPOSPERIORICIDAD).getDESCRIPCION());
    }


    /**
     * The key field is editable only while the record is new (mode 2); for a stored record it
     * stays disabled, so its key cannot be typed over from this form.
     */
    public void habilitarSegunEdicion() throws Exception
    {
        if (((JSTabla) this.moTIPOSPERIORICIDAD).moList.getModoTabla() == 2) {
            this.txtTIPOPERIOR.setEnabled(true);
        } else {
            this.txtTIPOPERIOR.setEnabled(false);
        }
    }

    /**
     * Left empty; no field has a text type set here.
     */
    public void ponerTipoTextos() throws Exception {}


    /**
     * Replays the tab-change handler with a null event so the selected detail tab, if any,
     * requests its controller again; on the General tab it does nothing.
     */
    public void mostrarDatos() throws Exception
    {
        this.jTabbedPane1StateChanged((ChangeEvent) null);
    }


    /**
     * Only asks the record to validate its fields; any exception thrown there propagates to the
     * caller.
     */
    public void establecerDatos() throws Exception
    {
        ((JSTabla) this.moTIPOSPERIORICIDAD).validarCampos();
    }


    public void aceptar() throws Exception
    {
        // Mode is read before guardar, so the parent is refreshed with the mode the record had
        // when saving started, new or edit.
        int lModo = super.getModoTabla();
        IResultado loResult = this.moTIPOSPERIORICIDAD.guardar();

        // A failed result becomes an exception carrying the result's message, and in that case the
        // parent is not refreshed.
        if (loResult.getBien()) {
            super.actualizarPadre(lModo);
        } else {
            throw new Exception(loResult.getMensaje());
        }
    }


    /**
     * Fixed form bounds, built from the values 0, 0, 740 and 799.
     */
    public Rectangulo getTanano()
    {
        return new Rectangulo(0, 0, 740, 799);
    }

    /**
     * Detail tabs need the key. An exactly empty string, or a record still in new mode (2), counts
     * as missing, so a key made of spaces passes.
     */
    private void compruebaPK() throws Exception
    {
        if (this.txtTIPOPERIOR.getText().compareTo("") == 0 || this.moTIPOSPERIORICIDAD.moList.getModoTabla() == 2) {
            // Switching back to the General tab re-enters jTabbedPane1StateChanged with index 0,
            // which does nothing, before the exception below is raised.
            this.jTabbedPane1.setSelectedIndex(0);
            throw new Exception("Es necesario guardar datos antes de continuar");
        }

    }

    /**
     * After the base call applies pbBloqueo to the form, each of the four detail tab containers is
     * set again with false whatever pbBloqueo is, so their grids are not left in the state the
     * base call gave them.
     */
    public void setBloqueoControles(boolean pbBloqueo) throws Exception
    {
        super.setBloqueoControles(pbBloqueo);
        setBloqueoControlesContainer(this.jPanelCLASIFICACIONTIPOPERIOR, false);
        setBloqueoControlesContainer(this.jPanelCLASIFICACIONPORCONSTRUCCIONTIPOPERIOR, false);
        setBloqueoControlesContainer(this.jPanelCLASIFICACIONPORUTILIDADTIPOPERIOR, false);
        setBloqueoControlesContainer(this.jPanelTIPOSINSPECCIONTIPOPERIOR, false);
    }

    /**
     * Runs on every tab change and from mostrarDatos with a null event; evt is never read.
     */
    private void jTabbedPane1StateChanged(ChangeEvent evt)
    {
        try {
            // getSelectedIndex returns -1 when no tab is selected, and that case skips the switch.
            if (this.jTabbedPane1.getSelectedIndex() >= 0) {
                switch (this.jTabbedPane1.getSelectedIndex()) {
                    case 1:
                        // Each detail case first requires a saved key; without one compruebaPK
                        // returns the user to General and throws, the catch below reports it, and
                        // no controller is requested for an unsaved record.
                        this.compruebaPK();
                        ((JPanelGenericoAbstract) this.jPanelGenericoCLASIFICACIONTIPOPERIOR).setControlador(this.moTIPOSPERIORICIDAD.getControlador("CLASIFICACION", super.moPadre.getParametros().getMostrarPantalla()));
                        break;
                    case 2:
                        this.compruebaPK();
                        ((JPanelGenericoAbstract) this.jPanelGenericoCLASIFICACIONPORCONSTRUCCIONTIPOPERIOR).setControlador(this.moTIPOSPERIORICIDAD.getControlador("CLASIFICACI\u00d3N POR CONSTRUCCI\u00d3N", super.moPadre.getParametros().getMostrarPantalla()));
                        break;
                    case 3:
                        this.compruebaPK();
                        ((JPanelGenericoAbstract) this.jPanelGenericoCLASIFICACIONPORUTILIDADTIPOPERIOR).setControlador(this.moTIPOSPERIORICIDAD.getControlador("CLASIFICACI\u00d3N POR UTILIDAD", super.moPadre.getParametros().getMostrarPantalla()));
                        break;
                    case 4:
                        this.compruebaPK();
                        ((JPanelGenericoAbstract) this.jPanelGenericoTIPOSINSPECCIONTIPOPERIOR).setControlador(this.moTIPOSPERIORICIDAD.getControlador("TIPOS INSPECCI\u00d3N", super.moPadre.getParametros().getMostrarPantalla()));
                        break;
                    // Index 0 is the General tab, whose fields are bound in rellenarPantalla, so
                    // nothing is loaded here.
                    case 0:
                    default:
                }
            }

        } catch(Exception e) {
            JDepuracion.anadirTexto((String) this.getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }

    }

    /**
     * Creates every control, lays out the General tab as a GridBag grid and adds the five tabs in
     * the order the tab handler expects.
     */
    private void initComponents()
    {
        this.jTabbedPane1 = new JTabbedPane();
        // The listener is attached before any tab exists; adding the first tab selects index 0 and
        // fires it, which is harmless because case 0 does nothing and no record is needed.
        jTabbedPane1.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jTabbedPane1StateChanged(evt);
            }
        });
        this.jPanelGENERAL = new JPanel();
        this.lblTIPOPERIOR = new JLabelCZ();
        this.txtTIPOPERIOR = new JTextFieldCZ();
        this.lblANTIGUEDAD0ANOS = new JLabelCZ();
        this.txtANTIGUEDAD0ANOS = new JTextFieldCZ();
        this.lblPLAZO0MESES = new JLabelCZ();
        this.txtPLAZO0MESES = new JTextFieldCZ();
        this.jCheckFMATRICULACION0N = new JCheckBoxCZ();
        this.lblANTIGUEDAD1ANOS = new JLabelCZ();
        this.txtANTIGUEDAD1ANOS = new JTextFieldCZ();
        this.lblPLAZO1MESES = new JLabelCZ();
        this.txtPLAZO1MESES = new JTextFieldCZ();
        this.jCheckFMATRICULACION1N = new JCheckBoxCZ();
        this.lblANTIGUEDAD2ANOS = new JLabelCZ();
        this.txtANTIGUEDAD2ANOS = new JTextFieldCZ();
        this.lblPLAZO2MESES = new JLabelCZ();
        this.txtPLAZO2MESES = new JTextFieldCZ();
        this.jCheckFMATRICULACION2N = new JCheckBoxCZ();
        this.lblANTIGUEDAD3ANOS = new JLabelCZ();
        this.txtANTIGUEDAD3ANOS = new JTextFieldCZ();
        this.lblPLAZO3MESES = new JLabelCZ();
        this.txtPLAZO3MESES = new JTextFieldCZ();
        this.jCheckFMATRICULACION3N = new JCheckBoxCZ();
        this.lblANTIGUEDAD4ANOS = new JLabelCZ();
        this.txtANTIGUEDAD4ANOS = new JTextFieldCZ();
        this.lblPLAZO4MESES = new JLabelCZ();
        this.txtPLAZO4MESES = new JTextFieldCZ();
        this.jCheckFMATRICULACION4N = new JCheckBoxCZ();
        this.lblDESCRIPCION = new JLabelCZ();
        this.jScrollDESCRIPCION = new JScrollPane();
        this.txtDESCRIPCION = new JTextAreaCZ();
        this.jPanelEspaciador = new JPanel();
        this.jPanelCLASIFICACIONTIPOPERIOR = new JPanel();
        this.jPanelGenericoCLASIFICACIONTIPOPERIOR = new JPanelGenerico();
        this.jPanelCLASIFICACIONPORCONSTRUCCIONTIPOPERIOR = new JPanel();
        this.jPanelGenericoCLASIFICACIONPORCONSTRUCCIONTIPOPERIOR = new JPanelGenerico();
        this.jPanelCLASIFICACIONPORUTILIDADTIPOPERIOR = new JPanel();
        this.jPanelGenericoCLASIFICACIONPORUTILIDADTIPOPERIOR = new JPanelGenerico();
        this.jPanelTIPOSINSPECCIONTIPOPERIOR = new JPanel();
        this.jPanelGenericoTIPOSINSPECCIONTIPOPERIOR = new JPanelGenerico();
        this.setLayout(new GridBagLayout());
        this.jPanelGENERAL.setLayout(new GridBagLayout());
        this.lblTIPOPERIOR.setText("TIPOPERIOR");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // fill 2 is GridBagConstraints.HORIZONTAL, so labels and fields stretch in width only; the
        // insets leave 2 pixels above and to the left of each cell.
        gridBagConstraints.fill = 2;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.lblTIPOPERIOR, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // gridwidth 0 is GridBagConstraints.REMAINDER, so the key field ends the first row on its
        // own with its label.
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = 2;
        // Every input gets weightx 0.1 while labels keep 0, so spare width spreads across the
        // inputs of a row and never widens the labels.
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.txtTIPOPERIOR, gridBagConstraints);

        // Each indexed row places the ANTIGUEDAD label and field, then the PLAZO label and field,
        // then the FMATRICULACION checkbox that ends the row; rows 1 to 4 repeat this pattern with
        // only the index changed.
        this.lblANTIGUEDAD0ANOS.setText("ANTIGUEDAD0ANOS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 2;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.lblANTIGUEDAD0ANOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 2;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.txtANTIGUEDAD0ANOS, gridBagConstraints);

        this.lblPLAZO0MESES.setText("PLAZO0MESES");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 2;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.lblPLAZO0MESES, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 2;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.txtPLAZO0MESES, gridBagConstraints);

        // An empty titled border draws a frame with no caption around the checkbox, and the zero
        // margin removes its inner padding.
        this.jCheckFMATRICULACION0N.setBorder(BorderFactory.createTitledBorder(""));
        this.jCheckFMATRICULACION0N.setText("FMATRICULACION0N");
        this.jCheckFMATRICULACION0N.setMargin(new Insets(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        // REMAINDER closes the row after the checkbox, so the next label starts a new row.
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.jCheckFMATRICULACION0N, gridBagConstraints);

        this.lblANTIGUEDAD1ANOS.setText("ANTIGUEDAD1ANOS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 2;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.lblANTIGUEDAD1ANOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 2;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.txtANTIGUEDAD1ANOS, gridBagConstraints);

        this.lblPLAZO1MESES.setText("PLAZO1MESES");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 2;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.lblPLAZO1MESES, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 2;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.txtPLAZO1MESES, gridBagConstraints);

        this.jCheckFMATRICULACION1N.setBorder(BorderFactory.createTitledBorder(""));
        this.jCheckFMATRICULACION1N.setText("FMATRICULACION1N");
        this.jCheckFMATRICULACION1N.setMargin(new Insets(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.jCheckFMATRICULACION1N, gridBagConstraints);

        this.lblANTIGUEDAD2ANOS.setText("ANTIGUEDAD2ANOS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 2;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.lblANTIGUEDAD2ANOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 2;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.txtANTIGUEDAD2ANOS, gridBagConstraints);

        this.lblPLAZO2MESES.setText("PLAZO2MESES");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 2;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.lblPLAZO2MESES, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 2;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.txtPLAZO2MESES, gridBagConstraints);

        this.jCheckFMATRICULACION2N.setBorder(BorderFactory.createTitledBorder(""));
        this.jCheckFMATRICULACION2N.setText("FMATRICULACION2N");
        this.jCheckFMATRICULACION2N.setMargin(new Insets(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.jCheckFMATRICULACION2N, gridBagConstraints);

        this.lblANTIGUEDAD3ANOS.setText("ANTIGUEDAD3ANOS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 2;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.lblANTIGUEDAD3ANOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 2;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.txtANTIGUEDAD3ANOS, gridBagConstraints);

        this.lblPLAZO3MESES.setText("PLAZO3MESES");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 2;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.lblPLAZO3MESES, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 2;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.txtPLAZO3MESES, gridBagConstraints);

        this.jCheckFMATRICULACION3N.setBorder(BorderFactory.createTitledBorder(""));
        this.jCheckFMATRICULACION3N.setText("FMATRICULACION3N");
        this.jCheckFMATRICULACION3N.setMargin(new Insets(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.jCheckFMATRICULACION3N, gridBagConstraints);

        this.lblANTIGUEDAD4ANOS.setText("ANTIGUEDAD4ANOS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 2;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.lblANTIGUEDAD4ANOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 2;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.txtANTIGUEDAD4ANOS, gridBagConstraints);

        this.lblPLAZO4MESES.setText("PLAZO4MESES");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 2;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.lblPLAZO4MESES, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 2;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.txtPLAZO4MESES, gridBagConstraints);

        this.jCheckFMATRICULACION4N.setBorder(BorderFactory.createTitledBorder(""));
        this.jCheckFMATRICULACION4N.setText("FMATRICULACION4N");
        this.jCheckFMATRICULACION4N.setMargin(new Insets(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.jCheckFMATRICULACION4N, gridBagConstraints);

        // The description label takes a row of its own, with the text area on the row below it.
        this.lblDESCRIPCION.setText("DESCRIPCION");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.lblDESCRIPCION, gridBagConstraints);

        // Twenty columns and five rows set only the area's preferred size; the scroll pane
        // provides scrolling beyond it.
        this.txtDESCRIPCION.setColumns(20);
        this.txtDESCRIPCION.setRows(5);
        this.jScrollDESCRIPCION.setViewportView(this.txtDESCRIPCION);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 0;
        // fill 1 is GridBagConstraints.BOTH; with weights of 1.0 the description area grows in
        // both directions and takes most of the spare room.
        gridBagConstraints.fill = 1;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.jScrollDESCRIPCION, gridBagConstraints);

        // The filler uses the same weights, so spare height is split between it and the
        // description area.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = 1;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        this.jPanelGENERAL.add(this.jPanelEspaciador, gridBagConstraints);

        // Must stay at index 0, because compruebaPK returns to index 0 and the handler treats 0 as
        // the General tab.
        this.jTabbedPane1.addTab("General", this.jPanelGENERAL);

        this.jPanelCLASIFICACIONTIPOPERIOR.setLayout(new GridBagLayout());

        // Each detail tab wraps its grid panel in a GridBag container with fill BOTH, so the
        // single grid fills the whole tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.weighty = 0.1D;
        this.jPanelCLASIFICACIONTIPOPERIOR.add(this.jPanelGenericoCLASIFICACIONTIPOPERIOR, gridBagConstraints);

        // Index 1, served by the "CLASIFICACION" controller when selected.
        this.jTabbedPane1.addTab("CLASIFICACIONTIPOPERIOR", this.jPanelCLASIFICACIONTIPOPERIOR);

        this.jPanelCLASIFICACIONPORCONSTRUCCIONTIPOPERIOR.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.weighty = 0.1D;
        this.jPanelCLASIFICACIONPORCONSTRUCCIONTIPOPERIOR.add(this.jPanelGenericoCLASIFICACIONPORCONSTRUCCIONTIPOPERIOR, gridBagConstraints);

        // Index 2, served by the construction classification controller.
        this.jTabbedPane1.addTab("CLASIFICACIONPORCONSTRUCCIONTIPOPERIOR", this.jPanelCLASIFICACIONPORCONSTRUCCIONTIPOPERIOR);

        this.jPanelCLASIFICACIONPORUTILIDADTIPOPERIOR.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.weighty = 0.1D;
        this.jPanelCLASIFICACIONPORUTILIDADTIPOPERIOR.add(this.jPanelGenericoCLASIFICACIONPORUTILIDADTIPOPERIOR, gridBagConstraints);

        // Index 3, served by the utility classification controller.
        this.jTabbedPane1.addTab("CLASIFICACIONPORUTILIDADTIPOPERIOR", this.jPanelCLASIFICACIONPORUTILIDADTIPOPERIOR);

        this.jPanelTIPOSINSPECCIONTIPOPERIOR.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.weighty = 0.1D;
        this.jPanelTIPOSINSPECCIONTIPOPERIOR.add(this.jPanelGenericoTIPOSINSPECCIONTIPOPERIOR, gridBagConstraints);

        // Index 4, served by the inspection types controller; inserting a tab before any of these
        // would shift the indexes the switch maps to controllers.
        this.jTabbedPane1.addTab("TIPOSINSPECCIONTIPOPERIOR", this.jPanelTIPOSINSPECCIONTIPOPERIOR);

        // The tab pane fills the whole panel in both directions.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.weighty = 0.1D;
        this.add(this.jTabbedPane1, gridBagConstraints);

    }
}

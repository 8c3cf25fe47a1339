/*
 * Controls a list screen of defect descriptions for one station code and year. It follows the same
 * flow as the other list controllers here: a query owned by the controller, and fresh table
 * objects for adding, editing and deleting that are shown in a panel sharing the query. The
 * station code and the query's mlAnyo year are passed to every table object. A related table and
 * row only rebuild the query's select. valoresDefecto is empty, so they never supply default
 * values. Deleting and row actions first move the query's cursor to the given index.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMDEFECTOSDESCRI;
import solnoTra.forms.JPanelDEFECTOSDESCRI;
import solnoTra.tablasExtend.JTEEDEFECTOSDESCRI;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.JT2GENERALBASEModelo;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;

public class JT2DEFECTOSDESCRI extends JT2GENERALBASE2 {
    private final JTFORMDEFECTOSDESCRI moConsulta;
    private final IServerServidorDatos moServer;
    /**
     * Related row, stored and passed to the query's select. Nothing in this class reads its
     * fields.
     */
    private IFilaDatos moFilaDatosRelac;
    /**
     * Related table name, empty unless setTablaRelacionada is called.
     */
    private String msNomTabRelac = "";
    /**
     * Station code passed to the query and every JTEEDEFECTOSDESCRI built here.
     */
    private final String msCodEstacion;

    /**
     * The station and year go into the query before its simple select is built. Later table
     * objects read the year back from the query.
     */
    public JT2DEFECTOSDESCRI(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla, String psCodEstacion, int plAnyo) {
        moServer = poServidorDatos;
        msCodEstacion = psCodEstacion;
        moConsulta = new JTFORMDEFECTOSDESCRI(poServidorDatos, this.msCodEstacion, plAnyo);
        moConsulta.crearSelectSimple();
        addBotones();
        ((JT2GENERALBASEModelo)this).moParametros.setLongitudCampos(getLongitudCampos());
        ((JT2GENERALBASEModelo)this).moParametros.setNombre(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("DEFECTOSDESCRI"));
        getParametros().setMostrarPantalla(poMostrarPantalla);
        inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
    }

    /**
     * Unlike the other constructors, the related name and row come after the station and year. It
     * chains to the basic constructor and then rebuilds the select.
     */
    public JT2DEFECTOSDESCRI(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psCodEst, int plAnyo, String psNomTabRelac, IFilaDatos poDatosRelac) {
        this(poServer, poMostrar, psCodEst, plAnyo);
        setTablaRelacionada(psNomTabRelac, poDatosRelac);
    }

    public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac) {
        msNomTabRelac = psNomTabRelac;
        moFilaDatosRelac = poDatosRelac;
        moConsulta.crearSelect(msNomTabRelac, moFilaDatosRelac);
    }

    public IConsulta getConsulta() {
        return moConsulta;
    }

    public void mostrarFormPrinci() throws Exception {
        getParametros().getMostrarPantalla().mostrarFormPrinci(this, 530, 300);
    }

    public void anadir() throws Exception {
        // Uses the same station and the query's year. addNew gives the empty row that the panel
        // edits.
        JTEEDEFECTOSDESCRI loDEFECTOSDESCRI = new JTEEDEFECTOSDESCRI(moServer, this.msCodEstacion, moConsulta.mlAnyo);
        ((JSTabla)loDEFECTOSDESCRI).moList.addNew();
        valoresDefecto((JSTabla)loDEFECTOSDESCRI);
        JPanelDEFECTOSDESCRI loPanel = new JPanelDEFECTOSDESCRI();
        loPanel.setDatos((JSTabla)loDEFECTOSDESCRI, this, (IConsulta)this.moConsulta);
        getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion)loPanel, (Object)loPanel);
    }

    /**
     * Empty, so new and edited records get no defaults even when a related row is set.
     */
    public void valoresDefecto(JSTabla poTabla) throws Exception {
    }

    /**
     * The delete runs through a new table object whose added row holds only field 0 of the
     * selected query row, copied as a string. That row is passed to update(false) and given
     * modification type 0 before borrar(true).
     */
    public void borrar(int plIndex) throws Exception {
        ((JSTabla)moConsulta).moList.setIndex(plIndex);
        JTEEDEFECTOSDESCRI loDEFECTOSDESCRI = new JTEEDEFECTOSDESCRI(moServer, this.msCodEstacion, moConsulta.mlAnyo);
        ((JSTabla)loDEFECTOSDESCRI).moList.addNew();
        loDEFECTOSDESCRI.moList.getFields(0).setValue(moConsulta.moList.getFields(0).getString());
        ((JSTabla)loDEFECTOSDESCRI).moList.update(false);
        ((JSTabla)loDEFECTOSDESCRI).moList.moFila().setTipoModif(0);
        // The selected row is cloned before the delete so the notification carries it.
        IFilaDatos loFila = (IFilaDatos) ((JSTabla)moConsulta).moList.moFila().clone();
        IResultado loResult = ((JSTabla)loDEFECTOSDESCRI).moList.borrar(true);
        // On success the clone is marked with modification type 3 and passed to datosactualizados.
        // On failure the result's message is thrown.
        if (loResult.getBien()) {
            loFila.setTipoModif(3);
            ((JT2GENERALBASEModelo)this).datosactualizados(loFila);
        } else {
            throw new Exception(loResult.getMensaje());
        }
    }

    /**
     * Moves the cursor to plIndex and fetches the record whose field 0 equals that row's field 0,
     * then shows it in a new panel.
     */
    public void editar(int plIndex) throws Exception {
        ((JSTabla)moConsulta).moList.setIndex(plIndex);
        JTEEDEFECTOSDESCRI loDEFECTOSDESCRI = new JTEEDEFECTOSDESCRI(moServer, this.msCodEstacion, moConsulta.mlAnyo);
        JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
        loFiltro.addCondicion(0, 0, new int[] {0}, new String[] {moConsulta.moList.getFields(0).getString()});
        ((JSTabla)loDEFECTOSDESCRI).recuperarFiltrados(loFiltro, false, false);
        valoresDefecto((JSTabla)loDEFECTOSDESCRI);
        JPanelDEFECTOSDESCRI loPanel = new JPanelDEFECTOSDESCRI();
        loPanel.setDatos((JSTabla)loDEFECTOSDESCRI, this, (IConsulta)this.moConsulta);
        getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion)loPanel, (Object)loPanel);
    }

    public String getNombre() {
        return ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("DEFECTOSDESCRI");
    }

    public int[] getLongitudCampos() {
        // Gives a fixed three columns of length 80.
        int[] loInt = new int[3];
        loInt[0] = 80;
        loInt[1] = 80;
        loInt[2] = 80;
        return loInt;
    }

    /**
     * Setting the index for each entry leaves the cursor on the last one. An empty array throws.
     */
    public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
        if (plIndex.length > 0) {
            for (int i = 0; i < plIndex.length; ++i) {
                ((JSTabla)this.moConsulta).moList.setIndex(plIndex[i]);
            }
        } else {
            throw new Exception("No existe una fila actual");
        }
    }

    public void addBotones() {
        getParametros().getBotonesGenerales();
    }
}

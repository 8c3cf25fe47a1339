/*
 * Controls a list screen of collection accounts. It owns a query over the records, builds and
 * shows edit panels for adding and editing, and deletes a record through a separate table object.
 * The constructor sets up the query, column lengths, title, display and plug-ins on the inherited
 * parameters. An optional related table and row rebuild the query's select and supply default
 * values for new records. Adding and editing each build a fresh table object, fill defaults
 * through valoresDefecto, and hand it with this controller and the query to a panel shown by the
 * display. Deleting and row actions first move the query's cursor to the given index.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import velmeZa.tablas.JTCUENTASDECOBROS;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMCUENTASDECOBROS;
import solnoTra.forms.JPanelCUENTASDECOBROS;
import solnoTra.tablasExtend.JTEECUENTASDECOBROS;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.JT2GENERALBASEModelo;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;

public class JT2CUENTASDECOBROS extends JT2GENERALBASE2 {
    private final JTFORMCUENTASDECOBROS moConsulta;
    private final IServerServidorDatos moServer;
    /**
     * Row of the related table whose field 0 supplies default values. It is read only when
     * msNomTabRelac matches a name valoresDefecto checks.
     */
    private IFilaDatos moFilaDatosRelac;
    /**
     * Name of the related table. Empty or null means no defaults are written.
     */
    private String msNomTabRelac = "";

    /**
     * The query is created and given its simple select before the inherited parameters are filled.
     * The title uses the same text key as getNombre.
     */
    public JT2CUENTASDECOBROS(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla) {
        this.moServer = poServidorDatos;
        this.moConsulta = new JTFORMCUENTASDECOBROS(poServidorDatos);
        this.moConsulta.crearSelectSimple();
        this.addBotones();
        ((JT2GENERALBASEModelo)this).moParametros.setLongitudCampos(this.getLongitudCampos());
        ((JT2GENERALBASEModelo)this).moParametros.setNombre(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("CUENTAS DE COBROS"));
        ((JT2GENERALBASEModelo)this).getParametros().setMostrarPantalla(poMostrarPantalla);
        ((JT2GENERALBASEModelo)this).inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
    }

    /**
     * Chains to the basic constructor, then calls setTablaRelacionada. The query's select is
     * therefore built from the related name and row after the simple select.
     */
    public JT2CUENTASDECOBROS(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psNomTabRelac, IFilaDatos poDatosRelac) {
        this(poServer, poMostrar);
        this.setTablaRelacionada(psNomTabRelac, poDatosRelac);
    }

    /**
     * Stores the related name and row and has the query build its select from them. valoresDefecto
     * reads the same two fields later.
     */
    public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac) {
        this.msNomTabRelac = psNomTabRelac;
        this.moFilaDatosRelac = poDatosRelac;
        this.moConsulta.crearSelect(this.msNomTabRelac, this.moFilaDatosRelac);
    }

    public IConsulta getConsulta() {
        return this.moConsulta;
    }

    /**
     * Returns the same query as getConsulta but with its concrete type, so callers reach members
     * outside IConsulta.
     */
    public JTFORMCUENTASDECOBROS getConsulta0() {
        return this.moConsulta;
    }

    /**
     * Shows this controller at the same 530 by 300 size as mostrarFormPrinci, passing two extra
     * zero arguments.
     */
    public void mostrarBusq() throws Exception {
        ((JT2GENERALBASEModelo)this).getParametros().getMostrarPantalla().mostrarFormPrinci(this, 530, 300, 0, 0);
    }

    public void mostrarFormPrinci() throws Exception {
        ((JT2GENERALBASEModelo)this).getParametros().getMostrarPantalla().mostrarFormPrinci(this, 530, 300);
    }

    /**
     * addNew gives the table an empty row before valoresDefecto, so the defaults land in that row.
     * The panel shares this controller's query.
     */
    public void anadir() throws Exception {
        JTEECUENTASDECOBROS loCUENTASDECOBROS = new JTEECUENTASDECOBROS(this.moServer);
        ((JSTabla)loCUENTASDECOBROS).moList.addNew();
        this.valoresDefecto((JSTabla)loCUENTASDECOBROS);
        JPanelCUENTASDECOBROS loPanel = new JPanelCUENTASDECOBROS();
        loPanel.setDatos((JSTabla)loCUENTASDECOBROS, this, (IConsulta)this.moConsulta);
        ((JT2GENERALBASEModelo)this).getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion)loPanel, (Object)loPanel);
    }

    /**
     * Writes defaults only when the table's mode is 2 and a related name is set. A CLIENTES
     * relation copies the related row's field 0 into field 1, and a CUENTACOBROTIPO relation
     * copies it into field 4. Any other name leaves the row unchanged. For example, when opened
     * from a client whose field 0 is "C7", a new record gets "C7" in field 1.
     */
    public void valoresDefecto(JSTabla poTabla) throws Exception {
        if (poTabla.moList.getModoTabla() != 2 || this.msNomTabRelac == null || this.msNomTabRelac.equals("")) {
            return;
        }
        if (this.msNomTabRelac.equals("CLIENTES")) {
            poTabla.moList.getFields(1).setValue(this.moFilaDatosRelac.msCampo(0));
        }
        if (this.msNomTabRelac.equals("CUENTACOBROTIPO")) {
            poTabla.moList.getFields(4).setValue(this.moFilaDatosRelac.msCampo(0));
        }
    }

    /**
     * The delete runs through a new table object. A row holding only the selected record's code is
     * added, passed to update(false) and given modification type 0, and then borrar(true) is
     * called on it.
     */
    public void borrar(int plIndex) throws Exception {
        ((JSTabla)this.moConsulta).moList.setIndex(plIndex);
        JTEECUENTASDECOBROS loCUENTASDECOBROS = new JTEECUENTASDECOBROS(this.moServer);
        ((JSTabla)loCUENTASDECOBROS).moList.addNew();
        ((JTCUENTASDECOBROS)loCUENTASDECOBROS).getCODIGOCUENTACOBRO().setValue(((JSTabla)this.moConsulta).moList.getFields(JTFORMCUENTASDECOBROS.lPosiCODIGOCUENTACOBRO).getValue());
        ((JSTabla)loCUENTASDECOBROS).moList.update(false);
        ((JSTabla)loCUENTASDECOBROS).moList.moFila().setTipoModif(0);
        // The query row is cloned before the delete, so the notification after a successful delete
        // carries the selected row.
        IFilaDatos loFila = (IFilaDatos)((JSTabla)this.moConsulta).moList.moFila().clone();
        IResultado loResult = ((JSTabla)loCUENTASDECOBROS).moList.borrar(true);
        // On success the clone is marked with modification type 3 and passed to datosactualizados.
        // On failure the result's message is thrown and no notification is sent.
        if (loResult.getBien()) {
            loFila.setTipoModif(3);
            ((JT2GENERALBASEModelo)this).datosactualizados(loFila);
            return;
        }
        throw new Exception(loResult.getMensaje());
    }

    /**
     * Moves the query cursor to plIndex, then fetches the matching record into a new table with a
     * filter on field 0 equal to the query row's code string. The panel is built only after that
     * fetch.
     */
    public void editar(int plIndex) throws Exception {
        ((JSTabla)this.moConsulta).moList.setIndex(plIndex);
        JTEECUENTASDECOBROS loCUENTASDECOBROS = new JTEECUENTASDECOBROS(this.moServer);
        JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
        loFiltro.addCondicion(0, 0, new int[]{0}, new String[]{((JSTabla)this.moConsulta).moList.getFields(JTFORMCUENTASDECOBROS.lPosiCODIGOCUENTACOBRO).getString()});
        ((JSTabla)loCUENTASDECOBROS).recuperarFiltrados(loFiltro, false, false);
        this.valoresDefecto((JSTabla)loCUENTASDECOBROS);
        JPanelCUENTASDECOBROS loPanel = new JPanelCUENTASDECOBROS();
        loPanel.setDatos((JSTabla)loCUENTASDECOBROS, this, (IConsulta)this.moConsulta);
        ((JT2GENERALBASEModelo)this).getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion)loPanel, (Object)loPanel);
    }

    public String getNombre() {
        return ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("CUENTAS DE COBROS");
    }

    public int[] getLongitudCampos() {
        // The array is sized by the query's field count. Listed columns get 80, except NOMBRE with
        // 180, and any position not set stays 0.
        int[] loInt = new int[JTFORMCUENTASDECOBROS.mclNumeroCampos];
        loInt[JTFORMCUENTASDECOBROS.lPosiCODIGOCUENTACOBRO] = 80;
        loInt[JTFORMCUENTASDECOBROS.lPosiCODIGOCLIENTES] = 80;
        loInt[JTFORMCUENTASDECOBROS.lPosiCOBRAR] = 80;
        loInt[JTFORMCUENTASDECOBROS.lPosiCCC] = 80;
        loInt[JTFORMCUENTASDECOBROS.lPosiTIPO] = 80;
        loInt[JTFORMCUENTASDECOBROS.lPosiNOMBRE] = 180;
        loInt[JTFORMCUENTASDECOBROS.lPosiDNICIF] = 80;
        loInt[JTFORMCUENTASDECOBROS.lPosiDOMICILIO] = 80;
        loInt[JTFORMCUENTASDECOBROS.lPosiTELF] = 80;
        loInt[JTFORMCUENTASDECOBROS.lPosiTELFFIJO] = 80;
        loInt[JTFORMCUENTASDECOBROS.lPosiEMAIL] = 80;
        return loInt;
    }

    /**
     * Moves the query cursor to each index in turn, so it ends on the last one. An empty array
     * throws because there is no current row.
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
        ((JT2GENERALBASEModelo)this).getParametros().getBotonesGenerales();
    }
}

/*
 * Drives the USUARIOS list screen. moConsulta, a JTFORMUSUARIOS query, supplies both the grid rows
 * and the column positions used to read them. Add, edit and delete work on a separate JTEEUSUARIOS
 * bound to the same server. Add and edit both route through mostrarEdicion, which shows the
 * generic edit panel over the working table's list. Delete removes the record by its CODIGOUSUARIO
 * and then reports a copy of the list row through datosactualizados. The constructor builds a
 * simple select, and setTablaRelacionada replaces it with one tied to a related table's row.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMUSUARIOS;
import solnoTra.tablasExtend.JTEEUSUARIOS;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelEDICIONGENERICO;

public class JT2USUARIOS
        extends JT2GENERALBASE2 {
    /**
     * Column reads on this query use the lPosi constants of JTFORMUSUARIOS, so they follow that
     * query's layout rather than fixed indexes.
     */
    private final JTFORMUSUARIOS moConsulta;

    private final IServerServidorDatos moServer;

    private String msNomTabRelac = ""; //Tabla relacionada (vacio si es independiente)
    private IFilaDatos moFilaDatosRelac; //Condici‚n para que muestre los datos
    // correctamente

    public JT2USUARIOS(IServerServidorDatos poServidorDatos,
                       IMostrarPantalla poMostrarPantalla) {
        super();
        moServer = poServidorDatos;
        moConsulta = new JTFORMUSUARIOS(poServidorDatos);

        // A simple select is built before the title and plug-in setup; the four-argument
        // constructor then rebuilds it through setTablaRelacionada.
        moConsulta.crearSelectSimple();
        addBotones();
        moParametros.setLongitudCampos(getLongitudCampos());
        moParametros.setNombre( ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales())
                               . getTextosForms().getTexto("USUARIOS"));
        getParametros().setMostrarPantalla(poMostrarPantalla);
        inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
    }

    public JT2USUARIOS(IServerServidorDatos poServer,
                       IMostrarPantalla poMostrar, String psNomTabRelac,
                       IFilaDatos poDatosRelac) {
        this(poServer, poMostrar);
        setTablaRelacionada(psNomTabRelac, poDatosRelac);

    }

    public void setTablaRelacionada(String psNomTabRelac,
                                    IFilaDatos poDatosRelac) {
        msNomTabRelac = psNomTabRelac;
        moFilaDatosRelac = poDatosRelac;
        // Replaces the select built in the constructor with one restricted by the related table
        // name and row.
        moConsulta.crearSelect(msNomTabRelac, moFilaDatosRelac);
    }

    public IConsulta getConsulta() {
        return moConsulta;
    }

    public void mostrarFormPrinci() throws Exception {
        getParametros().getMostrarPantalla().
                mostrarFormPrinci(this, 530, 300);
    }

    public void anadir() throws Exception {
        JTEEUSUARIOS loUSUARIOS;
        loUSUARIOS = new JTEEUSUARIOS(moServer);
        // addNew opens an empty row, so valoresDefecto and the generic panel work on a new record.
        loUSUARIOS.moList.addNew();
        valoresDefecto(loUSUARIOS);
        mostrarEdicion(loUSUARIOS);
    }

    /** No panel of its own: the user row goes to the generic edit form. */
    private void mostrarEdicion(JTEEUSUARIOS poUSUARIOS) throws Exception {
        JPanelEDICIONGENERICO loPanel = new JPanelEDICIONGENERICO();
        // The generic panel gets only the working table's list and this controller, not the query.
        loPanel.setDatos(poUSUARIOS.moList, this);
        getParametros().getMostrarPantalla().mostrarEdicion(loPanel, loPanel);
    }

    /**
     * Valores por defecto para añadir
     * @param poTabla JTEEUSUARIOS
     * @throws Exception
     */
    public void valoresDefecto(JSTabla poTabla) throws Exception {
    }

    public void borrar(int plIndex) throws Exception {
        JTEEUSUARIOS loUSUARIOS;
        IResultado loResul;
        IFilaDatos loFila;
        // Positions the query on the chosen row so that getFields and moFila below read it.
        moConsulta.moList.setIndex(plIndex);
        loUSUARIOS = new JTEEUSUARIOS(moServer);
        loUSUARIOS.moList.addNew();
        // Only the key is copied: CODIGOUSUARIO is read from its JTFORMUSUARIOS position in the
        // selected row and set on a fresh one-row table that the delete is built from.
        loUSUARIOS.getCODIGOUSUARIO().setValue(moConsulta.moList.getFields(JTFORMUSUARIOS.
                lPosiCODIGOUSUARIO).getValue());
        loUSUARIOS.moList.update(false);
        // The row is committed locally with update(false) and its modification type is set to 0
        // before the delete is issued.
        loUSUARIOS.moList.moFila().setTipoModif(0);
        // The list row is cloned before the delete. If the delete fails, the exception below
        // leaves datosactualizados uncalled.
        loFila = (IFilaDatos)moConsulta.moList.moFila().clone();
        loResul = loUSUARIOS.moList.borrar(true);
        if (! (loResul.getBien())) {
            throw new Exception(loResul.getMensaje());
        }
        // The clone is tagged with modification type 3 and is passed on only after a successful
        // delete.
        loFila.setTipoModif(3);
        this.datosactualizados(loFila);
    }

    public void editar(int plIndex) throws Exception {
        JTEEUSUARIOS loUSUARIOS;
        JListDatosFiltroConj loFiltro;
        moConsulta.moList.setIndex(plIndex);
        loUSUARIOS = new JTEEUSUARIOS(moServer);
        loFiltro = new JListDatosFiltroConj();
        // Filters column 0 of JTEEUSUARIOS against the selected row's CODIGOUSUARIO as a string;
        // for example, a selected code U01 loads the record whose column 0 equals "U01".
        loFiltro.addCondicion(0, 0,
                new int[] {0},
                new String[] {moConsulta.moList.getFields(JTFORMUSUARIOS.
                lPosiCODIGOUSUARIO).
                getString()});

        loUSUARIOS.recuperarFiltrados(loFiltro, false, false);
        // valoresDefecto is applied to loaded records too, not only to new ones.
        valoresDefecto(loUSUARIOS);
        mostrarEdicion(loUSUARIOS);
    }

    public String getNombre() {
        return ( (JDatosGeneralesAplicacionModelo) JDatosGeneralesP.
                getDatosGenerales()).
                getTextosForms().getTexto("USUARIOS");
    }

    public int[] getLongitudCampos() {
        // The array is sized by mclNumeroCampos and four positions are set to 80. Any other
        // positions keep Java's default of 0.
        int[] loInt = new int[JTFORMUSUARIOS.mclNumeroCampos];

        loInt[JTFORMUSUARIOS.lPosiCODIGOUSUARIO] = 80;
        loInt[JTFORMUSUARIOS.lPosiNOMBRE] = 80;
        loInt[JTFORMUSUARIOS.lPosiPERMISO] = 80;
        loInt[JTFORMUSUARIOS.lPosiACTIVO] = 80;

        return loInt;
    }

    public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
        // An empty selection is rejected. Otherwise the index steps through each selected row in
        // turn and ends on the last one given; for example, {4, 0} leaves the query on row 0.
        if (plIndex.length <= 0) {
            throw new Exception("No existe una fila actual");
        }
        else {
            for (int i = 0; i < plIndex.length; i++) {
                moConsulta.moList.setIndex(plIndex[i]);
            }
        }
    }

    public void addBotones() {
        getParametros().getBotonesGenerales();
    }
}

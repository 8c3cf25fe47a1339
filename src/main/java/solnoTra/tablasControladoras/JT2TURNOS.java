/*
 * Drives the TURNOS list screen on top of JT2GENERALBASE2. moConsulta holds the rows shown in the
 * grid. The add, edit and delete actions each build a separate JTEETURNOS on the same server and
 * act on that copy, not on the list. Add and edit open a JPanelTURNOS that is given both the
 * working table and moConsulta. Delete sends the removal itself and then reports a copy of the
 * list row through datosactualizados.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.forms.JPanelTURNOS;
import solnoTra.tablasExtend.JTEETURNOS;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JT2TURNOS
        extends JT2GENERALBASE2 {
    /**
     * Query behind the grid; borrar, editar and actionPerformed move its current index before the
     * selected row's fields are read.
     */
    private final JTEETURNOS moConsulta;

    private final IServerServidorDatos moServer;

    private String msNomTabRelac = ""; //Tabla relacionada (vacio si es independiente)
    private IFilaDatos moFilaDatosRelac; //Condici‚n para que muestre los datos
    // correctamente

    public JT2TURNOS(IServerServidorDatos poServidorDatos,
                     IMostrarPantalla poMostrarPantalla) {
        super();
        moServer = poServidorDatos;
        moConsulta = new JTEETURNOS(poServidorDatos);

        addBotones();
        moParametros.setLongitudCampos(getLongitudCampos());
        // The title is looked up under the key TURNOS in the application's form texts, the same
        // key getNombre uses.
        moParametros.setNombre( ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales())
                               . getTextosForms().getTexto("TURNOS"));
        getParametros().setMostrarPantalla(poMostrarPantalla);
        inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
    }

    public JT2TURNOS(IServerServidorDatos poServer,
                     IMostrarPantalla poMostrar, String psNomTabRelac,
                     IFilaDatos poDatosRelac) {
        this(poServer, poMostrar);
        setTablaRelacionada(psNomTabRelac, poDatosRelac);

    }

    public void setTablaRelacionada(String psNomTabRelac,
                                    IFilaDatos poDatosRelac) {
        msNomTabRelac = psNomTabRelac;
        moFilaDatosRelac = poDatosRelac;
        // The select for moConsulta is built here; this class's two-argument constructor calls no
        // crearSelect itself, so the related-table constructor or a later call to this method
        // supplies it.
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
        JTEETURNOS loTURNOS;
        loTURNOS = new JTEETURNOS(moServer);
        // addNew opens an empty row, so valoresDefecto and the panel work on a new record rather
        // than a loaded one.
        loTURNOS.moList.addNew();
        valoresDefecto(loTURNOS);
        JPanelTURNOS loPanel = new JPanelTURNOS();
        loPanel.setDatos(loTURNOS, this, this.moConsulta);
        JT2TURNOS.this.getParametros().getMostrarPantalla().
                mostrarEdicion(loPanel, loPanel);
    }

    /**
     * Valores por defecto para a&ntilde;adir
     * @param poTabla JTEETURNOS
     * @throws Exception
     */
    public void valoresDefecto(JSTabla poTabla) throws Exception {
    }

    public void borrar(int plIndex) throws Exception {
        JTEETURNOS loTURNOS;
        IResultado loResul;
        IFilaDatos loFila;
        // Positions the query on the chosen row so that getFields(0) and moFila below read that
        // row.
        moConsulta.moList.setIndex(plIndex);
        loTURNOS = new JTEETURNOS(moServer);
        loTURNOS.moList.addNew();
        // Only the key is copied: field 0 of the selected query row becomes TURNO on a fresh
        // one-row table, and the delete is built from that single value.
        loTURNOS.getTURNO().setValue(moConsulta.moList.getFields(0).getValue());
        loTURNOS.moList.update(false);
        // The row is committed locally with update(false) and its modification type is set to 0
        // before the delete is issued.
        loTURNOS.moList.moFila().setTipoModif(0);
        // The list row is cloned before the delete. If the delete fails, the exception below
        // leaves datosactualizados uncalled.
        loFila = (IFilaDatos)moConsulta.moList.moFila().clone();
        loResul = loTURNOS.moList.borrar(true);
        if (! (loResul.getBien())) {
            throw new Exception(loResul.getMensaje());
        }
        // The clone is tagged with modification type 3 and is passed on only after a successful
        // delete.
        loFila.setTipoModif(3);
        this.datosactualizados(loFila);
    }

    public void editar(int plIndex) throws Exception {
        JTEETURNOS loTURNOS;
        JListDatosFiltroConj loFiltro;
        moConsulta.moList.setIndex(plIndex);
        loTURNOS = new JTEETURNOS(moServer);
        loFiltro = new JListDatosFiltroConj();
        // Filters column 0 of JTEETURNOS against field 0 of the selected row as a string; for
        // example, a selected key of 7 loads the record whose column 0 equals "7".
        loFiltro.addCondicion(0, 0,
                new int[] {0},
                new String[] {moConsulta.moList.getFields(0).
                getString()});

        loTURNOS.recuperarFiltrados(loFiltro, false, false);
        // valoresDefecto is applied to loaded records too, not only to new ones.
        valoresDefecto(loTURNOS);
        JPanelTURNOS loPanel = new JPanelTURNOS();
        loPanel.setDatos(loTURNOS, this, this.moConsulta);
        JT2TURNOS.this.getParametros().getMostrarPantalla().
                mostrarEdicion(loPanel, loPanel);
    }

    public String getNombre() {
        return ( (JDatosGeneralesAplicacionModelo) JDatosGeneralesP.
                getDatosGenerales()).
                getTextosForms().getTexto("TURNOS");
    }

    public int[] getLongitudCampos() {
        // Five column widths of 80 each; the constructor passes them to the parameters.
        int[] loInt = new int[5];

        loInt[0] = 80;
        loInt[1] = 80;
        loInt[2] = 80;
        loInt[3] = 80;
        loInt[4] = 80;

        return loInt;
    }

    public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
        // An empty selection is rejected. Otherwise the index steps through every selected row in
        // turn and ends on the last one given; for example, {2, 5, 1} leaves the query on row 1.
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

/*
 * Runs a documents list screen: a JTFORMDOCUMENTOS query supplies the rows, and JPanelDOCUMENTOS
 * panels are opened to add or edit a row. A row is deleted by copying its three key fields
 * (APLICACION, GRUPO, CODIGO) into a fresh JTEEDOCUMENTOS table. Each constructor sets up the
 * query, buttons, field widths, title and display helper, and then initialises plug-ins. The
 * constructor with a relation then narrows the query to a parent record through
 * setTablaRelacionada. After a delete, a copy of the removed key row marked with modification type
 * 3 goes to datosactualizados. The nested GestionProyectoTabla gives generic application code the
 * same table, controller, edit form and lookup.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JSTabla;

import velmeZa.tablas.JTDOCUMENTOS;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMDOCUMENTOS;
import solnoTra.forms.JPanelDOCUMENTOS;
import solnoTra.tablasExtend.JTEEDOCUMENTOS;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.IGestionProyecto;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacion;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.JT2GENERALBASEModelo;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;
import utilesGUIx.formsGenericos.edicion.IFormEdicionNavegador;
import utilesGUIx.panelesGenericos.JConsulta;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JT2DOCUMENTOS extends JT2GENERALBASE2 {

    /**
     * The row indexes given to borrar, editar and actionPerformed point into this query's moList,
     * so they must match its current row order.
     */
    private final JTFORMDOCUMENTOS moConsulta; //Consulta de formularios
    private final IServerServidorDatos moServer;
    /**
     * Together with msNomTabRelac, this holds the parent relation. The name stays empty until
     * setTablaRelacionada runs.
     */
    private IFilaDatos moFilaDatosRelac;
    private String msNomTabRelac = "";

    public JT2DOCUMENTOS(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla) {
        super();
        moServer = poServidorDatos;
        // crearSelectSimple builds the query with no relation. It must run before the query is
        // used; setTablaRelacionada may later replace it with crearSelect.
        moConsulta = new JTFORMDOCUMENTOS(poServidorDatos);
        ((JTFORMDOCUMENTOS) moConsulta).crearSelectSimple();
        addBotones();
        ((JT2GENERALBASEModelo) this).moParametros.setLongitudCampos(getLongitudCampos());
        ((JT2GENERALBASEModelo) this).moParametros.setNombre(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("documentos"));
        ((JT2GENERALBASEModelo) this).getParametros().setMostrarPantalla(poMostrarPantalla);
        ((JT2GENERALBASEModelo) this).inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
    }

    /**
     * Constructor con relacion
     */
    public JT2DOCUMENTOS(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psNomTabRelac, IFilaDatos poDatosRelac) {
        // Running the plain constructor first ensures moConsulta exists before setTablaRelacionada
        // calls crearSelect on it.
        this(poServer, poMostrar);
        setTablaRelacionada(psNomTabRelac, poDatosRelac);
    }

    /**
     * Establecer que la tabla esta relacionada
     */
    public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac) {
        msNomTabRelac = psNomTabRelac;
        moFilaDatosRelac = poDatosRelac;
        // Rebuilds the query's select from the relation name and the parent row, so any later
        // refresh only covers related documents.
        moConsulta.crearSelect(msNomTabRelac, moFilaDatosRelac);
    }

    public IConsulta getConsulta() {
        return moConsulta;
    }

    @Override
    public void mostrarFormPrinci() throws Exception {
        ((JT2GENERALBASEModelo) this).getParametros().getMostrarPantalla().mostrarFormPrinci(this, 800, 600);
    }

    @Override
    public void anadir() throws Exception {
        // addNew runs before valoresDefecto so that defaults are written into the new empty row.
        // valoresDefecto is empty here.
        JTEEDOCUMENTOS loDOCUMENTOS = new JTEEDOCUMENTOS(moServer);
        loDOCUMENTOS.moList.addNew();
        valoresDefecto(loDOCUMENTOS);
        JPanelDOCUMENTOS loPanel = new JPanelDOCUMENTOS();
        // Passing this controller lets the panel report back to the list once the record is saved.
        loPanel.setDatos(loDOCUMENTOS, this);
        ((JT2GENERALBASEModelo) this).getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicionNavegador) loPanel, loPanel);
    }

    @Override
    public void valoresDefecto(JSTabla poTabla) throws Exception {
    }

    @Override
    public void borrar(int plIndex) throws Exception {
        // Moving the query's current row makes the getFields calls below read the selected row.
        moConsulta.moList.setIndex(plIndex);

        //creo el objeto tabla
        JTEEDOCUMENTOS loDOCUMENTOS = new JTEEDOCUMENTOS(moServer);
        // The new row holds only the key fields, and those are enough to identify the record to
        // delete.
        loDOCUMENTOS.moList.addNew();

        //Rellenar los campos clave 
        ((JTDOCUMENTOS) loDOCUMENTOS).getAPLICACION().setValue(moConsulta.moList.getFields(JTFORMDOCUMENTOS.lPosiAPLICACION).getValue());
        ((JTDOCUMENTOS) loDOCUMENTOS).getGRUPO().setValue(moConsulta.moList.getFields(JTFORMDOCUMENTOS.lPosiGRUPO).getValue());
        ((JTDOCUMENTOS) loDOCUMENTOS).getCODIGO().setValue(moConsulta.moList.getFields(JTFORMDOCUMENTOS.lPosiCODIGO).getValue());
        // update(false) stores the key values in the row. The modification type is then set to 0
        // before the row is cloned and deleted.
        loDOCUMENTOS.moList.update(false);
        loDOCUMENTOS.moList.moFila().setTipoModif(0);
        //borrar el elemento

        IFilaDatos loFila = (IFilaDatos) loDOCUMENTOS.moList.moFila().clone();
        // The clone is taken before borrar, so a copy of the key row is still available to report
        // after the delete.
        IResultado loResult;
        loResult = loDOCUMENTOS.borrar();
        //traemos el resultado de borrar
        if (!loResult.getBien()) {
            // When the delete fails, its message is thrown and datosactualizados is never called,
            // so the list is left as it was.
            throw new Exception(loResult.getMensaje());
        }
        // The surviving copy is marked with type 3 and handed to the base class as the changed
        // row.
        loFila.setTipoModif(3);
        ((JT2GENERALBASEModelo) this).datosactualizados(loFila);
    }

    @Override
    public void editar(int plIndex) throws Exception {
        moConsulta.moList.setIndex(plIndex);

        String sAplicacion = moConsulta.moList.getFields(JTFORMDOCUMENTOS.lPosiAPLICACION).getString();
        String sGrupo = moConsulta.moList.getFields(JTFORMDOCUMENTOS.lPosiGRUPO).getString();

        // getTabla loads the full record from the three key strings read from the selected row,
        // rather than editing the list row itself.
        JTEEDOCUMENTOS loDOCUMENTOS = JTEEDOCUMENTOS.getTabla(sAplicacion, sGrupo, moConsulta.moList.getFields(JTFORMDOCUMENTOS.lPosiCODIGO).getString(), moServer);
        valoresDefecto(loDOCUMENTOS);
        JPanelDOCUMENTOS loPanel = new JPanelDOCUMENTOS();
        loPanel.setDatos(loDOCUMENTOS, this);
        // With more than one row, the navigator form is shown so the user can step between rows.
        // With one row, for example, the plain IFormEdicion form is used.
        if (moConsulta.moList.size() > 1) {
            ((JT2GENERALBASEModelo) this).getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicionNavegador) loPanel, loPanel);
        } else {
            ((JT2GENERALBASEModelo) this).getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion) loPanel, loPanel);
        }
    }

    @Override
    public String getNombre() {
        return ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("documentos");
    }

    @Override
    public int[] getLongitudCampos() {
        // Returning null means the constructor passes null widths to setLongitudCampos.
        return null;
    }

    /**
     * Each index becomes current in turn, so only the last one stays selected. For indexes {2, 5},
     * row 5 is current afterwards. An empty array throws.
     */
    public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
        if (plIndex.length > 0) {
            for (int i = 0; i < plIndex.length; i++) {
                moConsulta.moList.setIndex(plIndex[i]);
            }
        } else {
            throw new Exception("No existe una fila actual");
        }
    }

    @Override
    public void addBotones() {
        ((JT2GENERALBASEModelo) this).getParametros().getBotonesGenerales();
    }

    /**
     * Clase que implementa la interface IGestionProyecto para trabajar con la
     * <b>Tabla</b> asociada. *
     */
    public static class GestionProyectoTabla implements IGestionProyecto {

        public JSTabla getTabla(IServerServidorDatos poServer, String psTabla) throws Exception {
            return new JTEEDOCUMENTOS(poServer);
        }

        /**
         * psTabla is not used. Only the relation name and the parent row reach the controller.
         */
        public IPanelControlador getControlador(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla, String psTablaRelac, IFilaDatos poDatosRelac) throws Exception {
            IPanelControlador loResult = null;
            loResult = new JT2DOCUMENTOS(poServer, poMostrar, psTablaRelac, poDatosRelac);
            return loResult;
        }

        public JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla) throws Exception {
            return JTEEDOCUMENTOS.getParamPanelBusq(poServer, poMostrar);
        }

        public void mostrarEdicion(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla, IFilaDatos poFila) throws Exception {
            JTEEDOCUMENTOS loObj = JTEEDOCUMENTOS.getTabla(poFila, poServer);
            JPanelDOCUMENTOS loPanel = new JPanelDOCUMENTOS();
            // No controller is passed, so this panel is not linked to any list.
            loPanel.setDatos(loObj, null);
            poMostrar.mostrarEdicion((IFormEdicionNavegador) loPanel, loPanel);
        }

        /**
         * When getPasarACache is true, every row is loaded into the table and wrapped in a
         * JConsulta. Otherwise a simple JTFORMDOCUMENTOS query is used. loTabla is passed to
         * mostrarBusqueda in both cases.
         */
        public IFilaDatos buscar(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla) throws Exception {
            IConsulta loConsulta = null;
            JSTabla loTabla = null;
            boolean lbCache = false;

            loTabla = new JTEEDOCUMENTOS(poServer);
            lbCache = JTEEDOCUMENTOS.getPasarACache();
            if (lbCache) {
                loTabla.recuperarTodosNormal(lbCache);
                loConsulta = new JConsulta(loTabla, true);
            } else {
                JTFORMDOCUMENTOS loFormConsulta;
                loFormConsulta = new JTFORMDOCUMENTOS(poServer);
                loFormConsulta.crearSelectSimple();
                loConsulta = loFormConsulta;
            }
            return ((JDatosGeneralesAplicacion) JDatosGeneralesP.getDatosGenerales()).mostrarBusqueda(loConsulta, loTabla);
        }
    }
}

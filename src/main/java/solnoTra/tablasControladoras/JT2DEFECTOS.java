/*
 * Controls a list screen of defects for one station code and year. Both values are passed to the
 * query and to every table object built for adding, editing or deleting. The year is read back
 * from the query's mlAnyo. An optional related table and row rebuild the query's select. They also
 * supply default values for new records, where one accepted related name is itself derived from
 * that year. Adding and editing fill a fresh table object and show it in a panel that shares this
 * controller's query. Deleting and row actions first move the query's cursor to the given index.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import velmeZa.tablas.JTDEFECTOS;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMDEFECTOS;
import solnoTra.forms.JPanelDEFECTOS;
import solnoTra.tablasExtend.JTEEDEFECTOS;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.JT2GENERALBASEModelo;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;

public class JT2DEFECTOS extends JT2GENERALBASE2 {
    private final JTFORMDEFECTOS moConsulta;
    private final IServerServidorDatos moServer;
    /**
     * Related row whose field 0 supplies defaults. It is only read when msNomTabRelac matches.
     */
    private IFilaDatos moFilaDatosRelac;
    /**
     * Related table name. Empty or null turns defaults off.
     */
    private String msNomTabRelac = "";
    /**
     * Station code passed to the query and to every JTEEDEFECTOS built here.
     */
    private final String msCodEstacion;

    /**
     * The station and year go into the query before its simple select is built. Later table
     * objects take the year from the query, not from plAnyo.
     */
    public JT2DEFECTOS(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla, String psCodEstacion, int plAnyo) {
        this.moServer = poServidorDatos;
        this.msCodEstacion = psCodEstacion;
        this.moConsulta = new JTFORMDEFECTOS(poServidorDatos, this.msCodEstacion, plAnyo);
        this.moConsulta.crearSelectSimple();
        this.addBotones();
        ((JT2GENERALBASEModelo)this).moParametros.setLongitudCampos(this.getLongitudCampos());
        ((JT2GENERALBASEModelo)this).moParametros.setNombre(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("DEFECTOS"));
        ((JT2GENERALBASEModelo)this).getParametros().setMostrarPantalla(poMostrarPantalla);
        ((JT2GENERALBASEModelo)this).inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
    }

    /**
     * Chains to the basic constructor, then builds the query's select again from the related name
     * and row.
     */
    public JT2DEFECTOS(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psNomTabRelac, IFilaDatos poDatosRelac, String psCodEstacion, int plAnyo) {
        this(poServer, poMostrar, psCodEstacion, plAnyo);
        this.setTablaRelacionada(psNomTabRelac, poDatosRelac);
    }

    public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac) {
        this.msNomTabRelac = psNomTabRelac;
        this.moFilaDatosRelac = poDatosRelac;
        this.moConsulta.crearSelect(this.msNomTabRelac, this.moFilaDatosRelac);
    }

    public IConsulta getConsulta() {
        return this.moConsulta;
    }

    public void mostrarFormPrinci() throws Exception {
        ((JT2GENERALBASEModelo)this).getParametros().getMostrarPantalla().mostrarFormPrinci(this, 530, 300);
    }

    public void anadir() throws Exception {
        // Built with the same station and the query's year, so the new record belongs to the set
        // the list shows. addNew runs before valoresDefecto so the defaults land in the new row.
        JTEEDEFECTOS loDEFECTOS = new JTEEDEFECTOS(this.moServer, this.msCodEstacion, this.moConsulta.mlAnyo);
        ((JSTabla)loDEFECTOS).moList.addNew();
        this.valoresDefecto((JSTabla)loDEFECTOS);
        JPanelDEFECTOS loPanel = new JPanelDEFECTOS();
        loPanel.setDatos((JSTabla)loDEFECTOS, this, (IConsulta)this.moConsulta);
        ((JT2GENERALBASEModelo)this).getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion)loPanel, (Object)loPanel);
    }

    /**
     * Acts only when the table's mode is 2 and a related name is set. When the name equals the
     * inspections table name for the query's year, the related row's field 0 goes to field 1. For
     * "TIPOS DEFECTOS" it goes to field 2. For example, opened from a defect type whose field 0 is
     * "T3", a new defect gets "T3" in field 2.
     */
    public void valoresDefecto(JSTabla poTabla) throws Exception {
        if (poTabla.moList.getModoTabla() != 2 || this.msNomTabRelac == null || this.msNomTabRelac.equals("")) {
            return;
        }
        if (this.msNomTabRelac.equals(JTEEINSPECCIONES.getNombreTabla(this.moConsulta.mlAnyo))) {
            poTabla.moList.getFields(1).setValue(this.moFilaDatosRelac.msCampo(0));
        }
        if (this.msNomTabRelac.equals("TIPOS DEFECTOS")) {
            poTabla.moList.getFields(2).setValue(this.moFilaDatosRelac.msCampo(0));
        }
    }

    public void borrar(int plIndex) throws Exception {
        ((JSTabla)this.moConsulta).moList.setIndex(plIndex);
        // The delete runs through a new table object for the same station and year. Its added row
        // carries only field 0 of the selected query row as CODIGODEFECTO, is passed to
        // update(false), and gets modification type 0 before borrar(true).
        JTEEDEFECTOS loDEFECTOS = new JTEEDEFECTOS(this.moServer, this.msCodEstacion, this.moConsulta.mlAnyo);
        ((JSTabla)loDEFECTOS).moList.addNew();
        ((JTDEFECTOS)loDEFECTOS).getCODIGODEFECTO().setValue(((JSTabla)this.moConsulta).moList.getFields(0).getValue());
        ((JSTabla)loDEFECTOS).moList.update(false);
        ((JSTabla)loDEFECTOS).moList.moFila().setTipoModif(0);
        // The selected query row is cloned before the delete so the notification carries it.
        IFilaDatos loFila = (IFilaDatos)((JSTabla)this.moConsulta).moList.moFila().clone();
        IResultado loResult = ((JSTabla)loDEFECTOS).moList.borrar(true);
        // On success the clone gets modification type 3 and goes to datosactualizados. Otherwise
        // the result's message is thrown.
        if (loResult.getBien()) {
            loFila.setTipoModif(3);
            ((JT2GENERALBASEModelo)this).datosactualizados(loFila);
            return;
        }
        throw new Exception(loResult.getMensaje());
    }

    /**
     * Fetches the selected record fresh, using a filter on field 0 equal to field 0 of the query
     * row at plIndex.
     */
    public void editar(int plIndex) throws Exception {
        ((JSTabla)this.moConsulta).moList.setIndex(plIndex);
        JTEEDEFECTOS loDEFECTOS = new JTEEDEFECTOS(this.moServer, this.msCodEstacion, this.moConsulta.mlAnyo);
        JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
        loFiltro.addCondicion(0, 0, new int[]{0}, new String[]{((JSTabla)this.moConsulta).moList.getFields(0).getString()});
        ((JSTabla)loDEFECTOS).recuperarFiltrados(loFiltro, false, false);
        this.valoresDefecto((JSTabla)loDEFECTOS);
        JPanelDEFECTOS loPanel = new JPanelDEFECTOS();
        loPanel.setDatos((JSTabla)loDEFECTOS, this, (IConsulta)this.moConsulta);
        ((JT2GENERALBASEModelo)this).getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion)loPanel, (Object)loPanel);
    }

    public String getNombre() {
        return ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("DEFECTOS");
    }

    public int[] getLongitudCampos() {
        // Gives a fixed five columns, each with length 80.
        int[] loInt = new int[5];
        loInt[0] = 80;
        loInt[1] = 80;
        loInt[2] = 80;
        loInt[3] = 80;
        loInt[4] = 80;
        return loInt;
    }

    /**
     * The cursor ends on the last given index. An empty array throws.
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

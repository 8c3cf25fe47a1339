/*
 * Runs a stations list screen. Here a JTEEESTACIONES table serves as the list query, and it is
 * also handed to every JPanelESTACIONES edit panel. Field 0 of the current row is treated as the
 * station code. Delete copies field 0 into CODIGOESTACION of a fresh table, and edit reloads the
 * record through a filter on field 0. A successful delete passes the list's own row to
 * datosactualizados, marked with type 3. Every column gets a width of 80.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import velmeZa.tablas.JTESTACIONES;

import solnoTra.JDatosGeneralesP;
import solnoTra.forms.JPanelESTACIONES;
import solnoTra.tablasExtend.JTEEESTACIONES;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.JT2GENERALBASEModelo;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;

public class JT2ESTACIONES extends JT2GENERALBASE2 {

    /**
     * The query is the table class itself, so editar and borrar read the key from its moList with
     * getFields(0).
     */
    private final JTEEESTACIONES moConsulta; //Consulta de formularios
    private final IServerServidorDatos moServer;
    private IFilaDatos moFilaDatosRelac;
    private String msNomTabRelac = "";
    
    public JT2ESTACIONES (IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla) {
        super();
        moServer = poServidorDatos;
        // The constructor builds no select. Only setTablaRelacionada calls crearSelect.
        moConsulta = new JTEEESTACIONES (poServidorDatos);
        addBotones();
        ((JT2GENERALBASEModelo)this).moParametros.setLongitudCampos(getLongitudCampos());
        ((JT2GENERALBASEModelo)this).moParametros.setNombre(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales() ).getTextosForms().getTexto("ESTACIONES"));
        ((JT2GENERALBASEModelo)this).getParametros().setMostrarPantalla(poMostrarPantalla);
        ((JT2GENERALBASEModelo) this).inicializarPlugIn (JDatosGeneralesP.getDatosGeneralesPlugIn() ) ;
    }
    
    /**
     * Constructor con relacion
     */
    public JT2ESTACIONES (IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psNomTabRelac, IFilaDatos poDatosRelac) {
        this (poServer, poMostrar);
        setTablaRelacionada (psNomTabRelac, poDatosRelac);
    }

    /**
     * Establecer que la tabla esta relacionada
     */
    public void setTablaRelacionada (String psNomTabRelac, IFilaDatos poDatosRelac) {
        msNomTabRelac = psNomTabRelac;
        moFilaDatosRelac = poDatosRelac;
        moConsulta.crearSelect (msNomTabRelac, moFilaDatosRelac);
    }
    
    public IConsulta getConsulta () {
        return moConsulta;
    }
    
    @Override
    public void mostrarFormPrinci() throws Exception {
        ((JT2GENERALBASEModelo)this).getParametros().getMostrarPantalla().mostrarFormPrinci(this, 530, 300);
    }
    
    @Override
    public void anadir () throws Exception {
        JTEEESTACIONES loESTACIONES = new JTEEESTACIONES (moServer);
        loESTACIONES.moList.addNew();
        valoresDefecto (loESTACIONES);
        JPanelESTACIONES loPanel = new JPanelESTACIONES();
        // The panel also gets the list query, which can then be used alongside the new row.
        loPanel.setDatos(loESTACIONES, this, moConsulta);
        ((JT2GENERALBASEModelo)this).getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion) loPanel, loPanel);
    }

    @Override
    public void valoresDefecto (JSTabla poTabla) throws Exception {
    }
    
    @Override
    public void borrar (int plIndex) throws Exception {
        moConsulta.moList.setIndex(plIndex);
        
        //creo el objeto tabla
        JTEEESTACIONES loESTACIONES = new JTEEESTACIONES (moServer);
        loESTACIONES.moList.addNew();
        //Rellenar los campos clave 
        ((JTESTACIONES)loESTACIONES).getCODIGOESTACION().setValue(moConsulta.moList.getFields(0).getValue());
        loESTACIONES.moList.update(false);
        loESTACIONES.moList.moFila().setTipoModif(0);
        //borrar el elemento
        IFilaDatos loFila = (IFilaDatos) moConsulta.moList.moFila().clone();
        // borrar(true) is called directly on the key table's list. A failed result throws before
        // the list is notified.
        IResultado loResult = loESTACIONES.moList.borrar(true);
        //traemos el resultado de borrar
        if (!loResult.getBien()) {
            throw new Exception (loResult.getMensaje());
        }
        loFila.setTipoModif(3);
        ((JT2GENERALBASEModelo) this).datosactualizados(loFila);
    }

    @Override
    public void editar (int plIndex) throws Exception {
        moConsulta.moList.setIndex(plIndex);
        JTEEESTACIONES loESTACIONES = new JTEEESTACIONES(moServer);
        JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
        
        // One condition is added on field 0, set to the selected row's code text. This limits the
        // load to that station.
        loFiltro.addCondicion(0, 0, new int[]{0}, new String[]{moConsulta.moList.getFields(0).getString()});
        // recuperarFiltrados fills loESTACIONES with the matching rows before the panel receives
        // it.
        loESTACIONES.recuperarFiltrados(loFiltro,false,false);
        valoresDefecto (loESTACIONES);
        JPanelESTACIONES loPanel = new JPanelESTACIONES();
        loPanel.setDatos(loESTACIONES, this, moConsulta);
        ((JT2GENERALBASEModelo)this).getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion) loPanel, loPanel);
    }
    
    @Override
    public String getNombre() {
        return ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales() ).getTextosForms().getTexto("ESTACIONES");
    }
    
    @Override
    public int[] getLongitudCampos () {
        // Seven widths of 80 are set, one for each column index from 0 to 6. The constructor
        // passes this array to setLongitudCampos.
        int[] loInt = new int[7];
        loInt [0] = 80;
        loInt [1] = 80;
        loInt [2] = 80;
        loInt [3] = 80;
        loInt [4] = 80;
        loInt [5] = 80;
        loInt [6] = 80;
        return loInt;
    }

    /**
     * Each index becomes current in turn, so the last one wins. An empty array throws.
     */
    public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
        if (plIndex.length > 0) {
            for (int i = 0; i < plIndex.length; i++) {
                moConsulta.moList.setIndex(plIndex[i]);
            }
        } else {
            throw new Exception ("No existe una fila actual");
        }
    }

    @Override
    public void addBotones () {
        ((JT2GENERALBASEModelo)this).getParametros().getBotonesGenerales();
    }
}

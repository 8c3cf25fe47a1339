/*
 * Controls the inspection-card list screen, where a JTFORMRTARJETAINSPECCION query feeds the grid.
 * Deleting, editing and the button actions first reposition the query and then re-read the full
 * card by the current row's card code. Adding, editing and duplicating open a
 * JPanelRTARJETAINSPECCION on a JTEERTARJETAINSPECCION instance. Deleting removes the card and its
 * JTRCAMPOSVALOR rows in one batch sent to the server. Extra buttons print the whole card, its
 * observations or its reforms for each selected row, or duplicate a card. The query can be
 * narrowed to rows related to another table through the second constructor or setTablaRelacionada.
 */
package solnoTra.tarjetas.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JActualizarConj;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;

import velmeZa.tablas.JTRCAMPOSVALOR;

import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.tarjetas.consultas.JTFORMRTARJETAINSPECCION;
import solnoTra.tarjetas.forms.JPanelRTARJETAINSPECCION;
import solnoTra.tarjetas.tablasExtend.JTEERTARJETAINSPECCION;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.boton.IBotonRelacionado;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;

public class JT2RTARJETAINSPECCION extends JT2GENERALBASE2
{
    /**
     * Button texts double as action commands and are compared exactly, case included, in
     * actionPerformed.
     */
    public static final String mcsImprimirTodo = "<html>Imprimir todo</html>";
    public static final String mcsImprimirObservaciones = "<html>Imprimir Observaciones</html>";
    public static final String mcsImprimirReformas = "<html>Imprimir Reformas</html>";
    private static final String mcsDuplicar = "Duplicar Datos";
    private JTFORMRTARJETAINSPECCION moConsulta;
    private IServerServidorDatos moServer;
    private IMostrarPantalla moMostrar;
    /**
     * Relation set by setTablaRelacionada; the row is null and the name empty until then.
     */
    private IFilaDatos moFilaDatosRelac;
    private String msNomTabRelac = "";
    
    public JT2RTARJETAINSPECCION(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla )
    {
        moMostrar = poMostrarPantalla;
        moServer = poServidorDatos;
        moConsulta =  new  JTFORMRTARJETAINSPECCION(poServidorDatos);
        // Builds the unfiltered select first, which setTablaRelacionada may replace afterwards.
        moConsulta.crearSelectSimple();
        this.addBotones();
        // getLongitudCampos reads the query's field list, so this must follow the query's
        // creation.
        this.moParametros.setLongitudCampos(this.getLongitudCampos());
        this.moParametros.setNombre("Tarjetas");
        this.getParametros().setMostrarPantalla(poMostrarPantalla);
        this.inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
    }
    
    /**Inicializa la consulta con los datos de una tabla relacionada
     *
     */
    public JT2RTARJETAINSPECCION(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psNomTabRelac, IFilaDatos poDatosRelac)
    {
        // Runs the full base setup first, then narrows the select to rows tied to the given table
        // and row.
        this(poServer, poMostrar);
        this.setTablaRelacionada(psNomTabRelac, poDatosRelac);
    }
    public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac)
    {
        msNomTabRelac = psNomTabRelac;
        this.moFilaDatosRelac = poDatosRelac;
        // Only rebuilds the select; the grid picks it up on the next getDatos.
        moConsulta.crearSelect(msNomTabRelac, moFilaDatosRelac);
    }
    public void anadir() throws Exception
    {
        // The new card is a separate table object on the query's server, not a row of the grid
        // query, and the query list is passed to the panel alongside it.
        JTEERTARJETAINSPECCION loTarjeta =new JTEERTARJETAINSPECCION(moConsulta.moList.moServidor);
        loTarjeta.moList.addNew();
        JPanelRTARJETAINSPECCION loPanel   =  new  JPanelRTARJETAINSPECCION();
        loPanel.setDatos(loTarjeta,this, moConsulta.moList);
        JMostrarPantallaParam loParam = new JMostrarPantallaParam(loPanel,1);
        loParam.setMaximizado(true);
        moMostrar.mostrarForm(loParam);
    }
    
    /**
     * Loads the card whose code matches the query's current row, so callers must position the
     * query with setIndex first. If the card no longer exists the lookup finds nothing, and the
     * exception asks the user to refresh.
     */
    private JTEERTARJETAINSPECCION getTarjeta() throws Exception
    {
        JTEERTARJETAINSPECCION loTarjeta =new JTEERTARJETAINSPECCION(moConsulta.moList.moServidor);
        //Para refrescar
        JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
        loFiltro.addCondicion(0, 0, new int[]{0}, new String[]{this.moConsulta.getCODIGOTARJETA().getString()});
        loTarjeta.recuperarFiltradosNormal(loFiltro, false);
        if (!loTarjeta.moList.moveFirst())
        {
            throw new Exception("No existe ningun registro, refrescar la tabla actual, puede haberse borrado");
        }
        return loTarjeta;
    }
    public void borrar(int plIndex) throws Exception
    {
        //Un borrado normal, borrar la fila de la consulta y de todas las tablas relacionadas genéricamente
        this.moConsulta.moList.setIndex(plIndex);
        // The card is read before anything is removed, so a card that is already gone raises the
        // refresh message and nothing is deleted.
        JTEERTARJETAINSPECCION loTarjeta = this.getTarjeta();
        //Borrar todos los valores del camposvalor
        JTRCAMPOSVALOR loValores  =  new  JTRCAMPOSVALOR(moServer);
        // Loads the field-value rows filtered by this card's code.
        loValores.recuperarFiltrados(new JListDatosFiltroElem(0,  1,  loTarjeta.getCODIGOTARJETA().getString()), false, false); 
        if(loValores.moList.moveFirst())
        {
            // The loop deletes from the first row each time and stops when moveFirst finds no row,
            // so it relies on each borrar taking the row out of the list it walks.
            do 
            {
                loValores.moList.borrar(false);
            }
            while(loValores.moList.moveFirst());
        }
        loTarjeta.moList.borrar(false);
        // The pending deletions from both lists go into one update, field values added before the
        // card, and are sent in a single server call.
        JActualizarConj loAct = new JActualizarConj("", "", "");
        loAct.crearUpdateAPartirList(loValores.moList);
        loAct.crearUpdateAPartirList(loTarjeta.moList);
        IResultado loResult = moServer.ejecutarServer(loAct);
        // A failure throws here, before the grid row is touched, so the grid still shows the card.
        if (!loResult.getBien()) throw new Exception(loResult.getMensaje());
        // The row is dropped from the grid query only after the server has accepted the batch.
        moConsulta.moList.borrar(false);
        //Actualizar todo lo importante
        datosactualizados(null);
    }
    
    public void editar(int plIndex) throws Exception
    {
        this.moConsulta.moList.setIndex(plIndex);
        // The panel edits a freshly read copy of the card, not the query row.
        JTEERTARJETAINSPECCION loTarjeta = this.getTarjeta();
        JPanelRTARJETAINSPECCION loPanel   =  new JPanelRTARJETAINSPECCION();
        loPanel.setDatos(loTarjeta,this, moConsulta.moList);
        JMostrarPantallaParam loParam = new JMostrarPantallaParam(loPanel,1);
        loParam.setMaximizado(true);
        moMostrar.mostrarForm(loParam);
    }
    
    public JListDatos getDatos() throws Exception
    {
        // Re-runs the current select, plain or related, on every call.
        moConsulta.refrescar(false, false);
        return moConsulta.moList;
    }
    
    public int[] getLongitudCampos()
    {
        int[] loInt = new int[moConsulta.moList.getFields().count()];
        // Every column starts at width 100, and column 17 is then set to 0 when the application is
        // not in client mode, which needs at least 18 columns.
        for(int i=0; i<loInt.length; i++)
        {
            loInt[i] = 100;
        }
        //Si no es cliente se oculta la columna 17
        if(!JDatosGeneralesP.getInterface().getParam().mbCliente) loInt[17]  =  0;
        return loInt;
    }
    
    @Override
    public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception
    {
        // Selected rows are handled in order: the query is repositioned, the card is re-read, and
        // the command is matched against each button text.
        if (plIndex.length>0)
        {
            boolean lbContinuar = true;
            for (int i=0; i<plIndex.length && lbContinuar; i++)
            {
                moConsulta.moList.setIndex(plIndex[i]);
                JTEERTARJETAINSPECCION loTarjeta = this.getTarjeta();
                if(e.getActionCommand().compareTo(mcsImprimirTodo) == 0)
                {
                    loTarjeta.imprimirTodo();
                }
                if(e.getActionCommand().compareTo(mcsImprimirObservaciones) == 0)
                {
                    // The same print method serves both buttons: false for observations, true for
                    // reforms.
                    loTarjeta.imprimirObservaciones(false);
                }
                if(e.getActionCommand().compareTo(mcsImprimirReformas) == 0)
                {
                    loTarjeta.imprimirObservaciones(true);
                }
                if(e.getActionCommand().compareTo(mcsDuplicar) == 0)
                {
                    // The copy opens in an edit form with no query list, and the loop then stops,
                    // so only the first selected row is duplicated.
                    JTEERTARJETAINSPECCION loTarjetaAux = loTarjeta.getDuplicado();
                    JPanelRTARJETAINSPECCION loPanel   =  new JPanelRTARJETAINSPECCION();
                    loPanel.setDatos(loTarjetaAux,this, null);
                    moMostrar.mostrarEdicion((IFormEdicion)loPanel, loPanel);
                    lbContinuar = false;
                }
            }
        }
        else
        {
            // An empty selection is reported as an error rather than ignored.
            throw new Exception("No existe una fila actual");
        }
    }
    
    public void mostrarFormPrinci() throws Exception
    {
        this.moMostrar.mostrarFormPrinci(this,530,300);
    }
    
    public void valoresDefecto(JSTabla poTabla) throws Exception
    {
    }
    
    
    public IConsulta getConsulta()
    {
        return moConsulta;
    }
    /**
     * Called from the constructor; the three print buttons share the Informes group, and duplicate
     * is flagged as a main button.
     */
    public void addBotones()
    {
        IBotonRelacionado[] loBotones = new IBotonRelacionado[4];
        loBotones[0] = new JBotonRelacionado(mcsImprimirTodo,mcsImprimirTodo, "/images/Print16.gif",this,"Informes");
        loBotones[1] = new JBotonRelacionado(mcsImprimirObservaciones,mcsImprimirObservaciones, "/images/Print16.gif",this,"Informes");
        loBotones[2] = new JBotonRelacionado(mcsImprimirReformas,mcsImprimirReformas, "/images/Print16.gif",this,"Informes");
        loBotones[3] = new JBotonRelacionado(mcsDuplicar,mcsDuplicar, "/images/BeanAdd24.gif",this);
        loBotones[3].setEsPrincipal(true);
        getParametros().getBotonesGenerales().addBotones(loBotones);
    }
}

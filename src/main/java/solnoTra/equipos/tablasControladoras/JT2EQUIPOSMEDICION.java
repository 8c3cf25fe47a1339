/*
 * Drives a maintenance screen for measuring-equipment records. A query object loads the rows shown
 * in the grid, either unfiltered or limited to the rows tied to one related record. Add and edit
 * each build a separate table object, fill in defaults and open an edit panel through the screen
 * displayer. Delete builds a row holding only the key, deletes it, and reports a cloned copy
 * through datosactualizados. The query's current index is the shared state: borrar, editar and
 * actionPerformed all move it before reading from it.
 */
package solnoTra.equipos.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.consultas.JTFORMEQUIPOSMEDICION;
import solnoTra.equipos.forms.JPanelEQUIPOSMEDICION;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICION;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JT2EQUIPOSMEDICION extends JT2GENERALBASE2{
    
    /**
     * Query behind the grid; borrar and editar read the selected record's code from its current
     * row after moving the index.
     */
    private final JTFORMEQUIPOSMEDICION moConsulta;
    private final IServerServidorDatos moServer;   
    /**
     * Row of the related record; valoresDefecto reads its first column, so it must be set whenever
     * msNomTabRelac names a handled table.
     */
    private IFilaDatos moFilaDatosRelac;
    /**
     * Starts empty, so valoresDefecto copies nothing until setTablaRelacionada supplies a table
     * name.
     */
    private String msNomTabRelac="";

    /**
     * The select is created before the base parameters are filled, and the plug-in is initialised
     * last, once the name, column widths and displayer are in place.
     */
    public JT2EQUIPOSMEDICION(IServerServidorDatos poServidorDatos,IMostrarPantalla poMostrarPantalla) {

        moServer=poServidorDatos;
        
        moConsulta=new JTFORMEQUIPOSMEDICION(poServidorDatos);
        moConsulta.crearSelectSimple();
        
        addBotones();
        
        
        //Informa los parametros necesarios a la clase JT2GENERALBASE.
        moParametros.setLongitudCampos(this.getLongitudCampos());       
        moParametros.setNombre(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOSMEDICION"));
        getParametros().setMostrarPantalla(poMostrarPantalla); 
        
        this.inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
        
    }
    
    /**
     * Runs the basic constructor first, so the unfiltered select is built and then replaced by the
     * filtered one.
     */
    public JT2EQUIPOSMEDICION(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psNomTabRelac, IFilaDatos poDatosRelac) {
    
        this(poServer,poMostrar);
    
        setTablaRelacionada(psNomTabRelac,poDatosRelac);
                
    }
    
    /**
     * Rebuilds the query's select around the related row and also changes what valoresDefecto
     * fills in for new records.
     */
    public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac){    
        msNomTabRelac=psNomTabRelac;
        moFilaDatosRelac=poDatosRelac;
        moConsulta.crearSelect(msNomTabRelac, moFilaDatosRelac);
    }
    
    @Override
    public IConsulta getConsulta() {
        return moConsulta;
    }
     

    @Override
    public void mostrarFormPrinci() throws Exception {
        
        getParametros().getMostrarPantalla().mostrarFormPrinci(this,530,300);
        
    }

    @Override
    public void anadir() throws Exception {
       
        // The new blank row goes into a separate table object, not the grid's query, and the panel
        // gets both so it can work with each.
        JTEEEQUIPOSMEDICION loEQUIPOSMEDICION=new JTEEEQUIPOSMEDICION(moServer);
        loEQUIPOSMEDICION.moList.addNew();
        
        this.valoresDefecto(loEQUIPOSMEDICION);
        
        JPanelEQUIPOSMEDICION loPanel=new JPanelEQUIPOSMEDICION();

        //Cargamos los datos del panel.
        loPanel.setDatos(loEQUIPOSMEDICION,this, moConsulta);

        //Formulario donde se mostraran los datos.
        getParametros().getMostrarPantalla().mostrarEdicion(loPanel,loPanel);       
        
    }

    @Override
    public void valoresDefecto(JSTabla poTabla) throws Exception {
        
        // Acts only when the table's mode equals 2 and a related table is set. Example: opened
        // from EQUIPOSMEDICIONTIPO with a related row whose first column is "T01", field 1 of the
        // new row becomes "T01". Any other related table name leaves the row untouched.
        if(poTabla.moList.getModoTabla()==2){
            if(msNomTabRelac!=null && !msNomTabRelac.equals("")){
                if(msNomTabRelac.equals("EQUIPOSMEDICIONTIPO"))
                poTabla.moList.getFields(1).setValue(moFilaDatosRelac.msCampo(0)); 
            }
        }
        
    }

    @Override
    public void borrar(int plIndex) throws Exception {
        
        // Moves the query to the chosen row so the code read below belongs to that record.
        moConsulta.moList.setIndex(plIndex);
        
        JTEEEQUIPOSMEDICION loEQUIPOSMEDICION=new JTEEEQUIPOSMEDICION(moServer);
        loEQUIPOSMEDICION.moList.addNew();
        loEQUIPOSMEDICION.getCODIGOEQUIPOMEDICION().setValue(moConsulta.moList.getFields(JTFORMEQUIPOSMEDICION.lPosiCODIGOEQUIPOMEDICION).getValue());
        // Commits the key into the scratch row so the clone below carries it.
        loEQUIPOSMEDICION.moList.update(false);
        
        loEQUIPOSMEDICION.moList.moFila().setTipoModif(0);
        
        // The copy is taken before borrar runs, so the deleted record can still be reported
        // afterwards.
        IFilaDatos loFila=(IFilaDatos)loEQUIPOSMEDICION.moList.moFila().clone();
        
        IResultado loResult = loEQUIPOSMEDICION.borrar();
        
        // On failure the server message is thrown and datosactualizados is not called, so the grid
        // stays as it was.
        if(!loResult.getBien()){
            throw new Exception(loResult.getMensaje());
        }
    
        loFila.setTipoModif(3);
        datosactualizados(loFila);
        
    }

    @Override
    public void editar(int plIndex) throws Exception {
    
        // Selects the row whose code is used to reload the full record.
        moConsulta.moList.setIndex(plIndex);
        
        JTEEEQUIPOSMEDICION loEQUIPOSMEDICION=new JTEEEQUIPOSMEDICION(moServer);
        
        // One condition on field 0, compared against the selected code as a string, so
        // recuperarFiltrados loads only that record.
        JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
        int[] loIndices=new int[]{0};
        String[] loValores=new String[1];
        loValores[0]=moConsulta.moList.getFields(JTFORMEQUIPOSMEDICION.lPosiCODIGOEQUIPOMEDICION).getString();            
        loFiltro.addCondicion(0, 0, loIndices, loValores);            
        loEQUIPOSMEDICION.recuperarFiltrados(loFiltro,false,false);

        // Called here as well, but valoresDefecto changes nothing unless the mode is 2.
        this.valoresDefecto(loEQUIPOSMEDICION);
        
        JPanelEQUIPOSMEDICION loPanel=new JPanelEQUIPOSMEDICION();

        //Cargamos los datos del panel.
        loPanel.setDatos(loEQUIPOSMEDICION,this, moConsulta);

        //Formulario donde se mostraran los datos.
        this.getParametros().getMostrarPantalla().mostrarEdicion(loPanel,loPanel);    
        
    }

    @Override
    public String getNombre() {
        return ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOSMEDICION");
    }

    @Override
    public int[] getLongitudCampos() {           
        // Sized from the query's field count; every position is set explicitly, some to 80 and
        // some to 0.
        int[] loInt=new int[JTFORMEQUIPOSMEDICION.mclNumeroCampos];          
        loInt[JTFORMEQUIPOSMEDICION.lPosiCODIGOEQUIPOMEDICION]=80;
        loInt[JTFORMEQUIPOSMEDICION.lPosiCODIGOEQUIPOTIPO]=80;
        loInt[JTFORMEQUIPOSMEDICION.lPosiMARCA]=80;
        loInt[JTFORMEQUIPOSMEDICION.lPosiNSERIE]=80;
        loInt[JTFORMEQUIPOSMEDICION.lPosiTOLERANCIA]=0;
        loInt[JTFORMEQUIPOSMEDICION.lPosiPATRON]=0;
        loInt[JTFORMEQUIPOSMEDICION.lPosiFRECUENCIAVERIFICACION]=0;
        loInt[JTFORMEQUIPOSMEDICION.lPosiPERIODOMETROLOGIA]=0;
        loInt[JTFORMEQUIPOSMEDICION.lPosiPERIODOCALIBRACIONMESES]=0;
        loInt[JTFORMEQUIPOSMEDICION.lPosiMEDIDA]=0;
        loInt[JTFORMEQUIPOSMEDICION.lPosiLINEAS]=80;
        
        return loInt;
    }

    @Override
    public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
        // Moves the index through each given row in turn, so the last index in the array ends up
        // current; an empty array throws.
        if (plIndex.length>0) {
            for(int i=0;i<plIndex.length;i++){
                moConsulta.moList.setIndex(plIndex[i]);
            }
        }else{
            throw (new Exception("No existe una fila actual"));
        }        
    }
    
    public void addBotones(){     
        getParametros().getBotonesGenerales();
    }  
    
}

/*
 * Drives a maintenance screen for measuring-equipment deviation records, following the same
 * pattern as the equipment screen. A query object fills the grid, either unfiltered or limited to
 * rows tied to a related record, which may be an equipment or a parameter-limit row. Add and edit
 * build a separate table object, apply defaults and open an edit panel through the screen
 * displayer. Delete builds a key-only row, deletes it and reports a cloned copy through
 * datosactualizados. The query's current index is shared state that borrar, editar and
 * actionPerformed move before reading it.
 */
package solnoTra.equipos.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import velmeZa.tablas.JTLIMITESPARAMETROS;

import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.consultas.JTFORMEQUIPOSMEDICIONDESVIOS;
import solnoTra.equipos.forms.JPanelEQUIPOSMEDICIONDESVIOS;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICIONDESVIOS;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JT2EQUIPOSMEDICIONDESVIOS extends JT2GENERALBASE2{
    
    /**
     * Query behind the grid; its current row supplies the deviation code for borrar and editar.
     */
    private final JTFORMEQUIPOSMEDICIONDESVIOS moConsulta;
    private final IServerServidorDatos moServer;   
    /**
     * Related row read by valoresDefecto; which column is copied depends on msNomTabRelac.
     */
    private IFilaDatos moFilaDatosRelac;
    /**
     * Empty by default, so no field is prefilled until a related table is set.
     */
    private String msNomTabRelac="";

    /**
     * The select is built first, and the plug-in is initialised only after the widths, name and
     * displayer are stored in the parameters.
     */
    public JT2EQUIPOSMEDICIONDESVIOS(IServerServidorDatos poServidorDatos,IMostrarPantalla poMostrarPantalla) {

        moServer=poServidorDatos;
        
        moConsulta=new JTFORMEQUIPOSMEDICIONDESVIOS(poServidorDatos);
        moConsulta.crearSelectSimple();
        
        addBotones();
        
        
        //Informa los parametros necesarios a la clase JT2GENERALBASE.
        moParametros.setLongitudCampos(this.getLongitudCampos());       
        moParametros.setNombre(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOSMEDICIONDESVIOS"));
        getParametros().setMostrarPantalla(poMostrarPantalla); 
        
        this.inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
        
    }
    
    /**
     * Runs the basic constructor, then swaps the unfiltered select for one limited to the related
     * row.
     */
    public JT2EQUIPOSMEDICIONDESVIOS(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psNomTabRelac, IFilaDatos poDatosRelac) {
    
        this(poServer,poMostrar);
    
        setTablaRelacionada(psNomTabRelac,poDatosRelac);
                
    }
    
    /**
     * Also decides which field valoresDefecto fills for new records, so calling it later changes
     * both the grid and the defaults.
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
       
        // The blank row lives in its own table object, separate from the grid's query.
        JTEEEQUIPOSMEDICIONDESVIOS loEQUIPOSMEDICIONDESVIOS=new JTEEEQUIPOSMEDICIONDESVIOS(moServer);
        loEQUIPOSMEDICIONDESVIOS.moList.addNew();
        
        this.valoresDefecto(loEQUIPOSMEDICIONDESVIOS);
        
        JPanelEQUIPOSMEDICIONDESVIOS loPanel=new JPanelEQUIPOSMEDICIONDESVIOS();

        //Cargamos los datos del panel.
        loPanel.setDatos(loEQUIPOSMEDICIONDESVIOS,this, moConsulta);

        //Formulario donde se mostraran los datos.
        getParametros().getMostrarPantalla().mostrarEdicion(loPanel,loPanel);       
        
    }

    @Override
    public void valoresDefecto(JSTabla poTabla) throws Exception {
        
        // Acts only when the table's mode equals 2. From EQUIPOSMEDICION, the related row's first
        // column goes into field 1. From the parameter-limits table, that row's
        // CODIGOLIMITESPARAMETROS column goes into field 4. Any other name changes nothing.
        if(poTabla.moList.getModoTabla()==2){
            if(msNomTabRelac!=null && !msNomTabRelac.equals("")){
                if(msNomTabRelac.equals("EQUIPOSMEDICION"))
                    poTabla.moList.getFields(1).setValue(moFilaDatosRelac.msCampo(0)); 
                // Checked on its own, not as an else of the test above; the table name comes from
                // JTLIMITESPARAMETROS rather than a literal.
                if(msNomTabRelac.equals(JTLIMITESPARAMETROS.msCTabla))
                    poTabla.moList.getFields(4).setValue(moFilaDatosRelac.msCampo(JTLIMITESPARAMETROS.lPosiCODIGOLIMITESPARAMETROS)); 
            }
        }
        
    }

    @Override
    public void borrar(int plIndex) throws Exception {
        
        // Positions the query so the code read below belongs to the chosen row.
        moConsulta.moList.setIndex(plIndex);
        
        JTEEEQUIPOSMEDICIONDESVIOS loEQUIPOSMEDICIONDESVIOS=new JTEEEQUIPOSMEDICIONDESVIOS(moServer);
        loEQUIPOSMEDICIONDESVIOS.moList.addNew();
        loEQUIPOSMEDICIONDESVIOS.getCODIGOEQUIPOMEDICIONDESVIO().setValue(moConsulta.moList.getFields(JTFORMEQUIPOSMEDICIONDESVIOS.lPosiCODIGOEQUIPOMEDICIONDESVIO).getValue());
        // Writes the key into the scratch row so the clone taken below includes it.
        loEQUIPOSMEDICIONDESVIOS.moList.update(false);
        
        loEQUIPOSMEDICIONDESVIOS.moList.moFila().setTipoModif(0);
        
        // The clone is taken before deletion so the row can still be reported afterwards with type
        // 3.
        IFilaDatos loFila=(IFilaDatos)loEQUIPOSMEDICIONDESVIOS.moList.moFila().clone();
        
        IResultado loResult = loEQUIPOSMEDICIONDESVIOS.borrar();
        
        // A failed result throws the server message and skips datosactualizados, leaving the grid
        // unchanged.
        if(!loResult.getBien()){
            throw new Exception(loResult.getMensaje());
        }
    
        loFila.setTipoModif(3);
        datosactualizados(loFila);
        
    }

    @Override
    public void editar(int plIndex) throws Exception {
    
        // Selects the row whose code drives the reload.
        moConsulta.moList.setIndex(plIndex);
        
        JTEEEQUIPOSMEDICIONDESVIOS loEQUIPOSMEDICIONDESVIOS=new JTEEEQUIPOSMEDICIONDESVIOS(moServer);
        
        // Filters field 0 on the selected deviation code as a string, so only that record is
        // loaded into the edit table.
        JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
        int[] loIndices=new int[]{0};
        String[] loValores=new String[1];
        loValores[0]=moConsulta.moList.getFields(JTFORMEQUIPOSMEDICIONDESVIOS.lPosiCODIGOEQUIPOMEDICIONDESVIO).getString();            
        loFiltro.addCondicion(0, 0, loIndices, loValores);            
        loEQUIPOSMEDICIONDESVIOS.recuperarFiltrados(loFiltro,false,false);

        // Has no effect here unless the loaded table's mode is 2.
        this.valoresDefecto(loEQUIPOSMEDICIONDESVIOS);
        
        JPanelEQUIPOSMEDICIONDESVIOS loPanel=new JPanelEQUIPOSMEDICIONDESVIOS();

        //Cargamos los datos del panel.
        loPanel.setDatos(loEQUIPOSMEDICIONDESVIOS,this, moConsulta);

        //Formulario donde se mostraran los datos.
        this.getParametros().getMostrarPantalla().mostrarEdicion(loPanel,loPanel);    
        
    }

    @Override
    public String getNombre() {
        return ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOSMEDICIONDESVIOS");
    }

    @Override
    public int[] getLongitudCampos() {           
        // One width per query field; every position in this table gets 80.
        int[] loInt=new int[JTFORMEQUIPOSMEDICIONDESVIOS.mclNumeroCampos];          
        loInt[JTFORMEQUIPOSMEDICIONDESVIOS.lPosiCODIGOEQUIPOMEDICIONDESVIO]=80;
        loInt[JTFORMEQUIPOSMEDICIONDESVIOS.lPosiCODIGOEQUIPOMEDICION]=80;
        loInt[JTFORMEQUIPOSMEDICIONDESVIOS.lPosiFECHADESDE]=80;
        loInt[JTFORMEQUIPOSMEDICIONDESVIOS.lPosiFECHAHASTA]=80;
        loInt[JTFORMEQUIPOSMEDICIONDESVIOS.lPosiCODIGOLIMITESPARAMETROS]=80;
        loInt[JTFORMEQUIPOSMEDICIONDESVIOS.lPosiRANGODESDE]=80;
        loInt[JTFORMEQUIPOSMEDICIONDESVIOS.lPosiRANGOHASTA]=80;
        loInt[JTFORMEQUIPOSMEDICIONDESVIOS.lPosiDESVIO]=80;
        
        return loInt;
    }

    @Override
    public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
        // Steps the index through each given row, so the last index is current afterwards; an
        // empty selection throws.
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

/*
 * Backs a list-and-edit screen for equipment lines, built the same way as the calibration screen.
 * The constructors create the JTFORMEQUIPOSLINEAS query, field lengths and name, and can tie the
 * query to a related row. anadir and editar fill a JTEEEQUIPOSLINEAS table and open it in a
 * JPanelEQUIPOSLINEAS editor. borrar removes the selected line by its CODIGOEQUIPOLINEA. Here
 * valoresDefecto sets nothing, so the related row only shapes the query.
 */
package solnoTra.equipos.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.consultas.JTFORMEQUIPOSLINEAS;
import solnoTra.equipos.forms.JPanelEQUIPOSLINEAS;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSLINEAS;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JT2EQUIPOSLINEAS extends JT2GENERALBASE2 {

    private final JTFORMEQUIPOSLINEAS moConsulta;
    private final IServerServidorDatos moServer;
    /**
     * Stored by setTablaRelacionada but used only for building the query, because valoresDefecto
     * is empty.
     */
    private IFilaDatos moFilaDatosRelac;
    private String msNomTabRelac = "";
	
	public JT2EQUIPOSLINEAS(IServerServidorDatos poServidorDatos,IMostrarPantalla poMostrarPantalla) {
		super();
        moServer=poServidorDatos;
        
        // The simple select is built first, and crearSelect later replaces it when a related table
        // is given.
        moConsulta = new JTFORMEQUIPOSLINEAS(this.moServer);
        this.moConsulta.crearSelectSimple();
        
        addBotones();
        this.moParametros.setLongitudCampos(getLongitudCampos());
        this.moParametros.setNombre( ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOSLINEAS"));
        this.getParametros().setMostrarPantalla(poMostrarPantalla);

        this.inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
	}
        
        /**
         * Runs the plain constructor first, so the query already exists before setTablaRelacionada
         * rebuilds it.
         */
        public JT2EQUIPOSLINEAS(IServerServidorDatos poServer,IMostrarPantalla poMostrar,String psNomTabRelac,IFilaDatos poDatosRelac ) {
        this(poServer,poMostrar);
        setTablaRelacionada(psNomTabRelac,poDatosRelac);
    }
    
    public void setTablaRelacionada(String psNomTabRelac,IFilaDatos poDatosRelac) {
        msNomTabRelac = psNomTabRelac;
        moFilaDatosRelac = poDatosRelac;
        
        moConsulta.crearSelect( msNomTabRelac, moFilaDatosRelac);
        
    }
    
	public IConsulta getConsulta() {
		return this.moConsulta;
	}

	public void mostrarFormPrinci() throws Exception {
        this.getParametros().getMostrarPantalla().mostrarFormPrinci(this,530,300);
	}
              
    /**
     * The new row is created with addNew before valoresDefecto, which adds nothing here, and the
     * editor gets its own table plus this controller and the list query.
     */
    @Override
	public void anadir() throws Exception {

        JTEEEQUIPOSLINEAS loEQUIPOSLINEAS = new JTEEEQUIPOSLINEAS(this.moServer);
                loEQUIPOSLINEAS.moList.addNew();
                valoresDefecto(loEQUIPOSLINEAS);

        JPanelEQUIPOSLINEAS loPanel = new JPanelEQUIPOSLINEAS();
        loPanel.setDatos(loEQUIPOSLINEAS,this,this.moConsulta);
        
        this.getParametros().getMostrarPantalla().mostrarEdicion(loPanel,loPanel);
	}

    @Override
	public void valoresDefecto(JSTabla poTabla) throws Exception {
	}

    /**
     * Copies the code of the selected list row into a blank row of a separate table, and that
     * table then performs the delete.
     */
    @Override
	public void borrar(int plIndex) throws Exception {
        this.moConsulta.moList.setIndex(plIndex);
        
        JTEEEQUIPOSLINEAS loEQUIPOSLINEAS = new JTEEEQUIPOSLINEAS(this.moServer);
                loEQUIPOSLINEAS.moList.addNew();
                
	    loEQUIPOSLINEAS.getCODIGOEQUIPOLINEA().setValue(
                this.moConsulta.moList.getFields(this.moConsulta.lPosiCODIGOEQUIPOLINEA).getValue());
        
	    loEQUIPOSLINEAS.moList.update(false);
        loEQUIPOSLINEAS.moList.moFila().setTipoModif(0);
        // Cloned after the row is marked with type 0 and before deletion, so a copy of the row is
        // kept for datosactualizados.
        IFilaDatos loFila = (IFilaDatos) loEQUIPOSLINEAS.moList.moFila().clone();
        
	    IResultado loResult = loEQUIPOSLINEAS.borrar();

	    // A failed delete throws the server's message, and datosactualizados is skipped.
	    if ( !loResult.getBien() ) {
		    throw new Exception(loResult.getMensaje());
	    }
            
            // The copy is marked with type 3 only after a successful delete.
            loFila.setTipoModif(3);
            this.datosactualizados(loFila);
        }

   @Override
    public void editar(int plIndex) throws Exception {
        this.moConsulta.moList.setIndex(plIndex);

        JTEEEQUIPOSLINEAS loEQUIPOSLINEAS = new JTEEEQUIPOSLINEAS(this.moServer);
        JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
            // Filters column 0 against the selected row's code as a string, so only records with
            // that code are loaded into the editor's table.
            loFiltro.addCondicion(0, 0, new int[] {0}, new String[] {
                this.moConsulta.moList.
                    getFields(this.moConsulta.lPosiCODIGOEQUIPOLINEA).getString()});
        loEQUIPOSLINEAS.recuperarFiltrados(loFiltro,false,false);
         
        valoresDefecto(loEQUIPOSLINEAS);
    
        JPanelEQUIPOSLINEAS loPanel = new JPanelEQUIPOSLINEAS();
        loPanel.setDatos(loEQUIPOSLINEAS,this,this.moConsulta);
        this.getParametros().getMostrarPantalla().mostrarEdicion(loPanel,loPanel);
    }

    
    public String getNombre() {
        return ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOSLINEAS");
    }

    /**
     * Sets 80 for each of the twelve listed positions, and any unlisted index keeps 0.
     */
    public int[] getLongitudCampos() {
		int[] loInt = new int[JTFORMEQUIPOSLINEAS.mclNumeroCampos];
            loInt[JTFORMEQUIPOSLINEAS.lPosiCODIGOEQUIPOLINEA]=80;loInt[JTFORMEQUIPOSLINEAS.lPosiNOMBRELINEA]=80;loInt[JTFORMEQUIPOSLINEAS.lPosiESBOXES]=80;loInt[JTFORMEQUIPOSLINEAS.lPosiSERIE]=80;loInt[JTFORMEQUIPOSLINEAS.lPosiESMOVILSN]=80;loInt[JTFORMEQUIPOSLINEAS.lPosiESRUIDOSN]=80;loInt[JTFORMEQUIPOSLINEAS.lPosiRUIDOSSVE2PABI]=80;loInt[JTFORMEQUIPOSLINEAS.lPosiRUIDOSSVE1PEA1PSC]=80;loInt[JTFORMEQUIPOSLINEAS.lPosiRUIDOSSVE2PC]=80;loInt[JTFORMEQUIPOSLINEAS.lPosiRUIDOSSVA2PABI]=80;loInt[JTFORMEQUIPOSLINEAS.lPosiRUIDOSSVA1PEA1PSC]=80;loInt[JTFORMEQUIPOSLINEAS.lPosiRUIDOSSVA2PC1]=80;
		return loInt;
    }
       
    /**
     * Each index in turn becomes current, so with several selected the last one wins; an empty
     * selection throws "No existe una fila actual".
     */
    @Override
	public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
		if (plIndex.length > 0) {
                    for (int i = 0; i < plIndex.length; i++ )                    
                        this.moConsulta.moList.setIndex(plIndex[i]);                    
		}
		else
			throw new Exception("No existe una fila actual");

	}
    
    public void addBotones() {

		this.getParametros().getBotonesGenerales();
	}	

}

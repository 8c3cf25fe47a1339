/*
 * Backs a list-and-edit screen for measuring-equipment calibration records. The constructors build
 * the JTFORMEQUIPOMEDICIONCALIBRACIONES query, set the field lengths and the screen name, and can
 * tie the list to a related row through setTablaRelacionada. anadir and editar each fill a fresh
 * JTEEEQUIPOMEDICIONCALIBRACIONES table, pass it through valoresDefecto and open it in a
 * JPanelEQUIPOMEDICIONCALIBRACIONES editor. borrar deletes the selected record and reports a
 * marked copy of it through datosactualizados. borrar, editar and actionPerformed all depend on
 * moConsulta's current index, and each sets it before reading the row.
 */
package solnoTra.equipos.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.consultas.JTFORMEQUIPOMEDICIONCALIBRACIONES;
import solnoTra.equipos.forms.JPanelEQUIPOMEDICIONCALIBRACIONES;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOMEDICIONCALIBRACIONES;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JT2EQUIPOMEDICIONCALIBRACIONES extends JT2GENERALBASE2 {

    private final JTFORMEQUIPOMEDICIONCALIBRACIONES moConsulta;
    private final IServerServidorDatos moServer;
    /**
     * Null until setTablaRelacionada runs, and valoresDefecto reads it only when msNomTabRelac is
     * EQUIPOSMEDICION.
     */
    private IFilaDatos moFilaDatosRelac;
    /**
     * Starts empty so that, when only the two-argument constructor was used, the name check in
     * valoresDefecto fails before the still-null related row is read.
     */
    private String msNomTabRelac = "";
	
	public JT2EQUIPOMEDICIONCALIBRACIONES(IServerServidorDatos poServidorDatos,IMostrarPantalla poMostrarPantalla) {
		super();
        moServer=poServidorDatos;
        
        // The query gets the simple select first, and the four-argument constructor then rebuilds
        // it through setTablaRelacionada.
        moConsulta = new JTFORMEQUIPOMEDICIONCALIBRACIONES(this.moServer);
        this.moConsulta.crearSelectSimple();
        
        addBotones();
        this.moParametros.setLongitudCampos(getLongitudCampos());
        this.moParametros.setNombre( ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOMEDICIONCALIBRACIONES"));
        this.getParametros().setMostrarPantalla(poMostrarPantalla);

        // Runs last, after the query, field lengths, name and display handler are all set.
        this.inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
	}
        
        public JT2EQUIPOMEDICIONCALIBRACIONES(IServerServidorDatos poServer,IMostrarPantalla poMostrar,String psNomTabRelac,IFilaDatos poDatosRelac ) {
        this(poServer,poMostrar);
        setTablaRelacionada(psNomTabRelac,poDatosRelac);
    }
    
    /**
     * Stores both values before crearSelect uses them, and later calls to valoresDefecto in anadir
     * and editar read the same fields.
     */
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
     * Starts a new row, applies the defaults and opens the editor with this controller and the
     * list query, so the panel works on its own table and not on the list.
     */
    @Override
	public void anadir() throws Exception {

        JTEEEQUIPOMEDICIONCALIBRACIONES loEQUIPOMEDICIONCALIBRACIONES = new JTEEEQUIPOMEDICIONCALIBRACIONES(this.moServer);
                loEQUIPOMEDICIONCALIBRACIONES.moList.addNew();
                valoresDefecto(loEQUIPOMEDICIONCALIBRACIONES);

        JPanelEQUIPOMEDICIONCALIBRACIONES loPanel = new JPanelEQUIPOMEDICIONCALIBRACIONES();
        loPanel.setDatos(loEQUIPOMEDICIONCALIBRACIONES,this,this.moConsulta);
        
        this.getParametros().getMostrarPantalla().mostrarEdicion(loPanel,loPanel);
	}

    /**
     * Called for new rows in anadir and for loaded rows in editar, but it changes the row only
     * when the list mode is 2; any other related table name leaves it untouched.
     */
    @Override
	public void valoresDefecto(JSTabla poTabla) throws Exception {
            // al insertar desde un equipo de medición, el campo 1 toma el código del equipo relacionado
            if ( (poTabla.moList.getModoTabla()==2)
                    && (msNomTabRelac != null) && (!msNomTabRelac.equals("")) ) {
                if (msNomTabRelac.equals("EQUIPOSMEDICION")) {
                    poTabla.moList.getFields(1).setValue(
                        moFilaDatosRelac.msCampo(0));               
                }
            }
	}

    /**
     * Deletes by key: a blank row in a separate table gets the code of the selected list row, and
     * that table then runs the delete.
     */
    @Override
	public void borrar(int plIndex) throws Exception {
        this.moConsulta.moList.setIndex(plIndex);
        
        JTEEEQUIPOMEDICIONCALIBRACIONES loEQUIPOMEDICIONCALIBRACIONES = new JTEEEQUIPOMEDICIONCALIBRACIONES(this.moServer);
                loEQUIPOMEDICIONCALIBRACIONES.moList.addNew();
                
	    loEQUIPOMEDICIONCALIBRACIONES.getCODIGOEQUIPOMEDICIONCALIBRACION().setValue(
                this.moConsulta.moList.getFields(this.moConsulta.lPosiCODIGOEQUIPOMEDICIONCALIBRACION).getValue());
        
	    // update(false) and setTipoModif(0) are applied before the clone, so the copy holds the
	    // copied code with modification type 0.
	    loEQUIPOMEDICIONCALIBRACIONES.moList.update(false);
        loEQUIPOMEDICIONCALIBRACIONES.moList.moFila().setTipoModif(0);
        // The clone is taken before borrar so that a copy of the row is still there to pass to
        // datosactualizados.
        IFilaDatos loFila = (IFilaDatos) loEQUIPOMEDICIONCALIBRACIONES.moList.moFila().clone();
        
	    IResultado loResult = loEQUIPOMEDICIONCALIBRACIONES.borrar();

	    // On failure the server's message becomes the exception, and datosactualizados is never
	    // called.
	    if ( !loResult.getBien() ) {
		    throw new Exception(loResult.getMensaje());
	    }
            
            // The copy is switched to modification type 3 before it is handed back.
            loFila.setTipoModif(3);
            this.datosactualizados(loFila);
        }

   @Override
    public void editar(int plIndex) throws Exception {
        this.moConsulta.moList.setIndex(plIndex);

        JTEEEQUIPOMEDICIONCALIBRACIONES loEQUIPOMEDICIONCALIBRACIONES = new JTEEEQUIPOMEDICIONCALIBRACIONES(this.moServer);
        JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
            // A single condition on column 0 of the new table, compared with the code string of
            // the selected list row, so recuperarFiltrados loads only the rows whose code matches
            // that value.
            loFiltro.addCondicion(0, 0, new int[] {0}, new String[] {
                this.moConsulta.moList.
                    getFields(this.moConsulta.lPosiCODIGOEQUIPOMEDICIONCALIBRACION).getString()});
        loEQUIPOMEDICIONCALIBRACIONES.recuperarFiltrados(loFiltro,false,false);
         
        valoresDefecto(loEQUIPOMEDICIONCALIBRACIONES);
    
        JPanelEQUIPOMEDICIONCALIBRACIONES loPanel = new JPanelEQUIPOMEDICIONCALIBRACIONES();
        loPanel.setDatos(loEQUIPOMEDICIONCALIBRACIONES,this,this.moConsulta);
        this.getParametros().getMostrarPantalla().mostrarEdicion(loPanel,loPanel);
    }

    
    public String getNombre() {
        return ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOMEDICIONCALIBRACIONES");
    }

    /**
     * Gives 80 to each of the eight listed positions, and any other position up to mclNumeroCampos
     * keeps Java's default of 0.
     */
    public int[] getLongitudCampos() {
		int[] loInt = new int[JTFORMEQUIPOMEDICIONCALIBRACIONES.mclNumeroCampos];
            loInt[JTFORMEQUIPOMEDICIONCALIBRACIONES.lPosiCODIGOEQUIPOMEDICIONCALIBRACION]=80;loInt[JTFORMEQUIPOMEDICIONCALIBRACIONES.lPosiCODIGOEQUIPOMEDICION]=80;loInt[JTFORMEQUIPOMEDICIONCALIBRACIONES.lPosiFECHA]=80;loInt[JTFORMEQUIPOMEDICIONCALIBRACIONES.lPosiNINFORME]=80;loInt[JTFORMEQUIPOMEDICIONCALIBRACIONES.lPosiOBSERVACIONES]=80;loInt[JTFORMEQUIPOMEDICIONCALIBRACIONES.lPosiPROXIMACALIBRACION]=80;loInt[JTFORMEQUIPOMEDICIONCALIBRACIONES.lPosiINCERTIDUMBRE]=80;loInt[JTFORMEQUIPOMEDICIONCALIBRACIONES.lPosiVALIDOSN]=80;
		return loInt;
    }
       
    /**
     * With several indexes, each one is selected in turn, so the last index stays current; an
     * empty array throws instead.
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

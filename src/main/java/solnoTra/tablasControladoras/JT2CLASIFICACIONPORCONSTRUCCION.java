/*
 * Drives a list screen over one query table, moConsulta, and does every add, edit and delete
 * through a separate table opened on the same server. Adding and editing pass that separate table,
 * this controller and the query to a panel shown through the IMostrarPantalla given at
 * construction. An optional related table name and row, stored by setTablaRelacionada, narrow the
 * query through crearSelect and also supply values that valoresDefecto copies into the working
 * row. A successful delete is reported back through datosactualizados with a cloned row.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.forms.JPanelCLASIFICACIONPORCONSTRUCCION;
import solnoTra.tablasExtend.JTEECLASIFICACIONPORCONSTRUCCION;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JT2CLASIFICACIONPORCONSTRUCCION extends JT2GENERALBASE2 {
	
	/**
	 * Es la consulta
	 */		
	private final JTEECLASIFICACIONPORCONSTRUCCION moConsulta;	
	
	/**
	 * La fila de la tabla relacionada
	 */
	private IFilaDatos moFilaDatosRelac;	
	
	/**
	 * El nombre de la tabla relacionada
	 */
	private String msNomTabRelac = "";
	
	/**
	 * El servidor de base de datos
	 */
	private final IServerServidorDatos moServer;
		
	/**
	 * constructor
	 * @param poServidorDatos 
	 * @param poMostrarPantalla 
	 */
	public JT2CLASIFICACIONPORCONSTRUCCION(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla) {
		super();
		
		moServer = poServidorDatos;
		moConsulta = new JTEECLASIFICACIONPORCONSTRUCCION(poServidorDatos);

		// Buttons and column widths go into the shared parameters before the localized title and
		// display, and inicializarPlugIn runs last, once those parameters are filled.
		addBotones();
		moParametros.setLongitudCampos(getLongitudCampos());
		
		moParametros.setNombre(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("CLASIFICACIÓN POR CONSTRUCCIÓN"));		
		getParametros().setMostrarPantalla(poMostrarPantalla);
	
		inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
	}

	/**
	 * contructor
	 * @param poServer
	 * @param poMostrar
	 * @param psNomTabRelac
	 * @param poDatosRelac
	 */
	public JT2CLASIFICACIONPORCONSTRUCCION(IServerServidorDatos poServer, IMostrarPantalla poMostrar,String psNomTabRelac,IFilaDatos poDatosRelac) {
		this(poServer,poMostrar);
		setTablaRelacionada(psNomTabRelac, poDatosRelac);
	}
				
	/**
	 * Establece la tabla relacionada
	 * @param psNomTabRelac
	 * @param poDatosRelac
	 */
	public void setTablaRelacionada(String psNomTabRelac,IFilaDatos poDatosRelac){
		msNomTabRelac = psNomTabRelac;
		moFilaDatosRelac = poDatosRelac;
		// The query is rebuilt at once for the given related row, and the stored name and row are
		// kept for later use by valoresDefecto.
		moConsulta.crearSelect(msNomTabRelac,moFilaDatosRelac);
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
		JTEECLASIFICACIONPORCONSTRUCCION loCLASIFICACIONPORCONSTRUCCION =
				new JTEECLASIFICACIONPORCONSTRUCCION(moServer);
		loCLASIFICACIONPORCONSTRUCCION.moList.addNew();
		 
		 valoresDefecto(loCLASIFICACIONPORCONSTRUCCION);
		 
		final JPanelCLASIFICACIONPORCONSTRUCCION loPanel = new JPanelCLASIFICACIONPORCONSTRUCCION();
		
		loPanel.setDatos(loCLASIFICACIONPORCONSTRUCCION, this, moConsulta);
		
		getParametros().getMostrarPantalla().mostrarEdicion(loPanel,loPanel);
	}
	
	
	@Override
	public void valoresDefecto(JSTabla poTabla) throws Exception{
		// solo en alta se rellenan los campos enlazados con la tabla relacionada
		if (poTabla.moList.getModoTabla() == 2) {
			 if (msNomTabRelac!=null && !msNomTabRelac.equals("")) {				 
				 // Exact string match: "TIPOS PERIORICIDAD" fills field 1 and "TIPOSVEHICULOS"
				 // fills field 4, each with field 0 of the related row; any other name leaves the
				 // row untouched.
				 if (msNomTabRelac.equals("TIPOS PERIORICIDAD")) {			 		
					 poTabla.moList.getFields(1).setValue(moFilaDatosRelac.msCampo(0));
				}
				 if (msNomTabRelac.equals("TIPOSVEHICULOS")) {			 		
					 poTabla.moList.getFields(4).setValue(moFilaDatosRelac.msCampo(0));
				}
			}
		}
	}
	
	
	@Override
	public void borrar(int plIndex) throws Exception {
		// Moves the query cursor so that field 0 below is read from the row the user picked.
		moConsulta.moList.setIndex(plIndex);	

		JTEECLASIFICACIONPORCONSTRUCCION loCLASIFICACIONPORCONSTRUCCION =
			new JTEECLASIFICACIONPORCONSTRUCCION(moServer);

		loCLASIFICACIONPORCONSTRUCCION.moList.addNew();
		// The delete runs on a fresh table holding one row whose CLASE is copied from field 0 of
		// the chosen query row, not on the query itself.
		loCLASIFICACIONPORCONSTRUCCION.getCLASE().setValue(moConsulta.moList.getFields(0).getValue());
							 				
		loCLASIFICACIONPORCONSTRUCCION.moList.update(false);
		loCLASIFICACIONPORCONSTRUCCION.moList.moFila().setTipoModif(0);
		
		// The query row is cloned before deleting so it can still be passed to datosactualizados,
		// with modification type 3, after success.
		IFilaDatos loFila = (IFilaDatos)moConsulta.moList.moFila().clone();
		
		IResultado loResult = 
			loCLASIFICACIONPORCONSTRUCCION.moList.borrar(true);
		
		// A failed delete throws with the server message and skips datosactualizados.
		if (!loResult.getBien()) {
			throw new Exception(loResult.getMensaje());
		}else {
			
			loFila.setTipoModif(3);
			datosactualizados(loFila);
			
		}
	}

	@Override
	public void editar(int plIndex) throws Exception {
		moConsulta.moList.setIndex(plIndex);

		JTEECLASIFICACIONPORCONSTRUCCION loCLASIFICACIONPORCONSTRUCCION =
			new JTEECLASIFICACIONPORCONSTRUCCION(moServer);

		JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
		// Filters column 0 on the chosen row's field 0 as text, so a chosen key of 7 loads the
		// rows whose column 0 matches "7".
		loFiltro.addCondicion(0, 0, new int[]{0}, new String[]{moConsulta.moList.getFields(0).getString()});
		
		loCLASIFICACIONPORCONSTRUCCION.recuperarFiltrados(loFiltro, false,false);
		
		// valoresDefecto writes only when the table mode is 2, so here it changes fields only if
		// retrieval leaves that mode.
		valoresDefecto(loCLASIFICACIONPORCONSTRUCCION);
					
		final JPanelCLASIFICACIONPORCONSTRUCCION loPanel = new JPanelCLASIFICACIONPORCONSTRUCCION();
		
		loPanel.setDatos(loCLASIFICACIONPORCONSTRUCCION, this, moConsulta);
		
		getParametros().getMostrarPantalla().mostrarEdicion(loPanel,loPanel);
	}
	

	@Override
	public String getNombre() {
		return ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("CLASIFICACIÓN POR CONSTRUCCIÓN");
	}

	
	
	@Override
	public int[] getLongitudCampos() {
		int[] loInt = new int[9];
		loInt[0] = 80;
		loInt[1] = 80;
		loInt[2] = 80;
		loInt[3] = 80;
		loInt[4] = 80;
		loInt[5] = 80;
		loInt[6] = 80;
		loInt[7] = 80;
		loInt[8] = 80;
		
		return loInt;
	}

	@Override
	public void actionPerformed(ActionEventCZ e, int[] plIndex)
			throws Exception {
				if (plIndex.length>0) {
					// Each index is applied in turn, so the cursor ends on the last one; for {2,
					// 5, 7} it rests on row 7.
					for (int i = 0; i < plIndex.length; i++) {
						moConsulta.moList.setIndex(plIndex[i]);
					}
				} else {
					// An empty selection throws instead of leaving the cursor where it was.
					throw new Exception("No existe una fila actual");
				}
	}

	@Override
	public void addBotones() {
		getParametros().getBotonesGenerales();
	}

}

/*
 * Runs a list screen over the query table moConsulta, while each add, edit and delete works on a
 * separate table opened on the same server. Add and edit give that table, this controller and the
 * query to a panel shown through the IMostrarPantalla passed to the constructor.
 * setTablaRelacionada stores a related table name and row, rebuilds the query with crearSelect,
 * and lets valoresDefecto copy the related key into the working row. After a successful delete the
 * cloned query row is reported through datosactualizados.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.forms.JPanelCLASIFICACIONPORUTILIDAD;
import solnoTra.tablasExtend.JTEECLASIFICACIONPORUTILIDAD;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JT2CLASIFICACIONPORUTILIDAD extends JT2GENERALBASE2 {
	
	/**
	 * Es la consulta
	 */		
	private final JTEECLASIFICACIONPORUTILIDAD moConsulta;	
	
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
	public JT2CLASIFICACIONPORUTILIDAD(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla) {
		super();
		
		moServer = poServidorDatos;
		moConsulta = new JTEECLASIFICACIONPORUTILIDAD(poServidorDatos);

		// Buttons and widths are set before the localized title and the display, and the plug-in
		// is initialized last, after the parameters are complete.
		addBotones();
		moParametros.setLongitudCampos(getLongitudCampos());
		
		moParametros.setNombre(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("CLASIFICACIÓN POR UTILIDAD"));		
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
	public JT2CLASIFICACIONPORUTILIDAD(IServerServidorDatos poServer, IMostrarPantalla poMostrar,String psNomTabRelac,IFilaDatos poDatosRelac) {
		this(poServer,poMostrar);
		// Runs after the base constructor, so the query already exists when crearSelect rebuilds
		// it for the related row.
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
		JTEECLASIFICACIONPORUTILIDAD loCLASIFICACIONPORUTILIDAD =
				new JTEECLASIFICACIONPORUTILIDAD(moServer);
		loCLASIFICACIONPORUTILIDAD.moList.addNew();
		 
		 valoresDefecto(loCLASIFICACIONPORUTILIDAD);
		 
		final JPanelCLASIFICACIONPORUTILIDAD loPanel = new JPanelCLASIFICACIONPORUTILIDAD();
		
		loPanel.setDatos(loCLASIFICACIONPORUTILIDAD, this, moConsulta);
		
		getParametros().getMostrarPantalla().mostrarEdicion(loPanel,loPanel);
	}
	
	
	@Override
	public void valoresDefecto(JSTabla poTabla) throws Exception{
		// solo en alta se rellena el campo enlazado con la tabla relacionada
		if (poTabla.moList.getModoTabla() == 2) {
			 if (msNomTabRelac!=null && !msNomTabRelac.equals("")) {				 
				 // Only the exact name "TIPOS PERIORICIDAD" is handled, copying field 0 of the
				 // related row into field 1; a null, empty or other name changes nothing.
				 if (msNomTabRelac.equals("TIPOS PERIORICIDAD")) {			 		
					 poTabla.moList.getFields(1).setValue(moFilaDatosRelac.msCampo(0));
				}
			}
		}
	}
	
	
	@Override
	public void borrar(int plIndex) throws Exception {
		// Sets the query cursor so that field 0 is taken from the chosen row.
		moConsulta.moList.setIndex(plIndex);	

		JTEECLASIFICACIONPORUTILIDAD loCLASIFICACIONPORUTILIDAD =
			new JTEECLASIFICACIONPORUTILIDAD(moServer);

		loCLASIFICACIONPORUTILIDAD.moList.addNew();
		// A fresh one-row table keyed by CLASE, copied from field 0 of the chosen query row, is
		// what gets deleted.
		loCLASIFICACIONPORUTILIDAD.getCLASE().setValue(moConsulta.moList.getFields(0).getValue());
							 				
		loCLASIFICACIONPORUTILIDAD.moList.update(false);
		loCLASIFICACIONPORUTILIDAD.moList.moFila().setTipoModif(0);
		
		// Cloned before the delete so the row can be reported with modification type 3 once the
		// delete succeeds.
		IFilaDatos loFila = (IFilaDatos)moConsulta.moList.moFila().clone();
		
		IResultado loResult = 
			loCLASIFICACIONPORUTILIDAD.moList.borrar(true);
		
		// On failure the server message is thrown and no update is reported.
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

		JTEECLASIFICACIONPORUTILIDAD loCLASIFICACIONPORUTILIDAD =
			new JTEECLASIFICACIONPORUTILIDAD(moServer);

		JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
		// Column 0 of the edit table is filtered on the chosen row's field 0 as a string; a key of
		// 12 loads rows whose column 0 matches "12".
		loFiltro.addCondicion(0, 0, new int[]{0}, new String[]{moConsulta.moList.getFields(0).getString()});
		
		loCLASIFICACIONPORUTILIDAD.recuperarFiltrados(loFiltro, false,false);
		
		valoresDefecto(loCLASIFICACIONPORUTILIDAD);
					
		final JPanelCLASIFICACIONPORUTILIDAD loPanel = new JPanelCLASIFICACIONPORUTILIDAD();
		
		loPanel.setDatos(loCLASIFICACIONPORUTILIDAD, this, moConsulta);
		
		getParametros().getMostrarPantalla().mostrarEdicion(loPanel,loPanel);
	}
	

	@Override
	public String getNombre() {
		return ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("CLASIFICACIÓN POR UTILIDAD");
	}

	
	
	@Override
	public int[] getLongitudCampos() {
		// Seven widths are allocated, but only the first four are set to 80; entries 4 to 6 keep
		// Java's default of 0.
		int[] loInt = new int[7];
		loInt[0] = 80;
		loInt[1] = 80;
		loInt[2] = 80;
		loInt[3] = 80;
		
		return loInt;
	}

	@Override
	public void actionPerformed(ActionEventCZ e, int[] plIndex)
			throws Exception {
				if (plIndex.length>0) {
					// The loop leaves the cursor on the last index given; for {1, 4} it ends on
					// row 4.
					for (int i = 0; i < plIndex.length; i++) {
						moConsulta.moList.setIndex(plIndex[i]);
					}
				} else {
					// An empty index array is rejected with an exception.
					throw new Exception("No existe una fila actual");
				}
	}

	@Override
	public void addBotones() {
		getParametros().getBotonesGenerales();
	}

}

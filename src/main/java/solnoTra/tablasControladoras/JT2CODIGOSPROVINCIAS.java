/*
 * Drives the province-code list screen. The extended table class serves as the list query and also
 * as the table behind each edit panel. Adding, editing and deleting follow the same steps as the
 * postal-code controller, with field 0 of the selected row as the key. The default action only
 * moves the list cursor over the selected indexes, and addBotones adds no buttons.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.forms.JPanelCODIGOSPROVINCIAS;
import solnoTra.tablasExtend.JTEECODIGOSPROVINCIAS;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JT2CODIGOSPROVINCIAS extends JT2GENERALBASE2 {
	private final JTEECODIGOSPROVINCIAS moConsulta;
	private final IServerServidorDatos moServer;
	private IFilaDatos moFilaDatosRelac;
	private String msNomTabRelac="";

	public JT2CODIGOSPROVINCIAS(IServerServidorDatos poServidorDatos,IMostrarPantalla poMostrarPantalla) {
		this.moServer = poServidorDatos;
		// No select is built here; only the four-argument constructor sets one through
		// setTablaRelacionada.
		this.moConsulta=new JTEECODIGOSPROVINCIAS(poServidorDatos);
		addBotones();
		moParametros.setLongitudCampos(getLongitudCampos());
		moParametros.setNombre(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("CODIGOSPROVINCIAS"));
		this.getParametros().setMostrarPantalla(poMostrarPantalla);
		inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());

	}

	public JT2CODIGOSPROVINCIAS(IServerServidorDatos poServer,
			IMostrarPantalla poMostrar, String psNomTabRelac,IFilaDatos poDatosRelac) {
		this(poServer,poMostrar);
		setTablaRelacionada(psNomTabRelac,poDatosRelac);
	}


	public void setTablaRelacionada(String psNomTabRelac,IFilaDatos poDatosRelac )  {
		msNomTabRelac=psNomTabRelac;
		moFilaDatosRelac=poDatosRelac;
		moConsulta.crearSelect(msNomTabRelac, moFilaDatosRelac);
	}

	public IConsulta getConsulta() {
		return this.moConsulta;
	}


	public void mostrarFormPrinci() throws Exception {
		this.getParametros().getMostrarPantalla().mostrarFormPrinci(this,530,300);
	}

	public void anadir() throws Exception {
		JTEECODIGOSPROVINCIAS loCODIGOSPROVINCIAS=new JTEECODIGOSPROVINCIAS(this.moServer);
		loCODIGOSPROVINCIAS.moList.addNew();
		this.valoresDefecto(loCODIGOSPROVINCIAS);
		JPanelCODIGOSPROVINCIAS loPanel=new JPanelCODIGOSPROVINCIAS();
		loPanel.setDatos(loCODIGOSPROVINCIAS, this,moConsulta);
		this.getParametros().getMostrarPantalla().mostrarEdicion(loPanel, loPanel);
	}

	public void valoresDefecto(JSTabla poTabla) throws Exception {
	}
	/**
	 * Deletes through a fresh table whose only value is the key taken from field 0. Its
	 * modification type is reset to 0 after update(false) so borrar(true) treats it as a stored
	 * row. A failed result throws the server message before datosactualizados runs.
	 */
	public void borrar(int plIndex) throws Exception {
		moConsulta.moList.setIndex(plIndex);
		JTEECODIGOSPROVINCIAS loCODIGOSPROVINCIAS=new JTEECODIGOSPROVINCIAS(this.moServer);
		loCODIGOSPROVINCIAS.moList.addNew();		
		loCODIGOSPROVINCIAS.getCODIGOPROVINCIA().setValue(moConsulta.moList.getFields(0).getValue());		
		loCODIGOSPROVINCIAS.moList.update(false);
		loCODIGOSPROVINCIAS.moList.moFila().setTipoModif(0);
		IFilaDatos loFila=(IFilaDatos)this.moConsulta.moList.moFila().clone();
		IResultado loResult = loCODIGOSPROVINCIAS.moList.borrar(true);
		if(!loResult.getBien()){
			throw new Exception(loResult.getMensaje());
		}
		// The clone, taken before the delete, is reported with modification type 3.
		loFila.setTipoModif(3);
		this.datosactualizados(loFila);
	}

	public void editar(int plIndex) throws Exception {
		moConsulta.moList.setIndex(plIndex);
		JTEECODIGOSPROVINCIAS loCODIGOSPROVINCIAS=new JTEECODIGOSPROVINCIAS(this.moServer);
		JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
		int[] lCampos={0};

		// Field 0 of the list row supplies the value matched against column 0 of the edit table.
		String[] lsValores={moConsulta.moList.getFields(0).getString()};
		loFiltro.addCondicion(0,0, lCampos, lsValores);
		loCODIGOSPROVINCIAS.recuperarFiltrados(loFiltro,false,false);
		valoresDefecto(loCODIGOSPROVINCIAS);
		JPanelCODIGOSPROVINCIAS loPanel=new JPanelCODIGOSPROVINCIAS();
		loPanel.setDatos(loCODIGOSPROVINCIAS, this,this.moConsulta);
		this.getParametros().getMostrarPantalla().mostrarEdicion(loPanel, loPanel);
	}



	public String getNombre() {
		return ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("CODIGOSPROVINCIAS");
	}



	public int[] getLongitudCampos() {
		// Eight columns (indexes 0 to 7), each with a width of 80.
		int[] loInt=new int[8];

		loInt[0]=80;
		loInt[1]=80;
		loInt[2]=80;
		loInt[3]=80;
		loInt[4]=80;
		loInt[5]=80;
		loInt[6]=80;
		loInt[7]=80;
		
		return loInt;
	}

	public void actionPerformed(ActionEventCZ e,int[] plIndex) throws Exception {
		// Each selected index is applied in turn, so the cursor ends on the last one. An empty
		// selection throws, and a null array fails when its length is read.
		if(plIndex.length>0){
			for(int i=0;i<plIndex.length;i++){

				moConsulta.moList.setIndex(plIndex[i]);

			}
		}else{
			throw new Exception("No existe una fila actual");
		}
	}

	public void addBotones(){
		// Reads the button panel but adds nothing to it.
		this.getParametros().getBotonesGenerales();
	}

}

/*
 * Lists the lines of a monthly billing and lets the user add, edit or delete them, mark the linked
 * inspections as paid or unpaid, and total the selected rows. The query behind the grid is either
 * passed in by the caller or built here with a simple select. The constructor sets up buttons and
 * colouring. actionPerformed dispatches on the command text of those buttons and works through the
 * same query object, moving its current row to each selected index.
 */
package solnoTra.factMensual.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import mimeRix.msgbox.JFormMensajeImp;

import solnoTra.JDatosGeneralesP;
import solnoTra.factMensual.consultas.JCFacturacionMensualLineas;
import solnoTra.factMensual.consultas.JTFORMFACTURACIONMENSUALLINEAS;
import solnoTra.factMensual.forms.JPanelFACTURACIONMENSUALLINEAS;
import solnoTra.factMensual.impresion.JInfFacturacionMensualImpresion;
import solnoTra.factMensual.tablasExtend.JTEEFACTURACIONMENSUALLINEAS;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.util.IWordControlador;
import solnoTra.util.JWordControladorParam;

import java.awt.Color;

import utiles.JFormat;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.ColorCZ;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JPanelGeneralBotones;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.colores.JPanelGenericoColores;

public class JT2FACTURACIONMENSUALLINEAS extends JT2GENERALBASE2 implements IWordControlador
{
	private static final String mcsSuma="Suma";
	/**
	 * Query shared by the grid, the edit panels and the action handlers; every row operation first
	 * moves its current index here.
	 */
	private final JTFORMFACTURACIONMENSUALLINEAS moConsulta;
	private final IServerServidorDatos moServer;
	private IFilaDatos moFilaDatosRelac; //Datos de la tabla relacionada.
	private String msNomTabRelac="";
	/**
	 * Lines passed in by the caller; when null the screen builds its own query. Null also hides
	 * the Resumen, Cobrado and No Cobrado buttons and changes the flag passed to the query update.
	 */
	private final JCFacturacionMensualLineas moLineas;
			
	public JT2FACTURACIONMENSUALLINEAS(IServerServidorDatos poServidorDatos,IMostrarPantalla poMostrarPantalla,JCFacturacionMensualLineas poLineas)
	{
		super();
		// moLineas must be assigned before addBotones runs, because addBotones decides from it
		// which buttons to add.
		this.moLineas=poLineas;
		this.moServer=poServidorDatos;
		if(moLineas==null)
		{
			moConsulta=new JTFORMFACTURACIONMENSUALLINEAS(poServidorDatos,JDatosGeneralesP.getDatosGenerales().getItv());			
			moConsulta.crearSelectSimple();
		}
		else
		{
			moConsulta=moLineas;			
		}	
		addBotones();
		moParametros.setLongitudCampos(getLongitudCampos());
		moParametros.setNombre(JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("FacturacionMensualLineas"));
		this.getParametros().setMostrarPantalla(poMostrarPantalla);
		//Las lineas cobradas se muestran en azul.
		JListDatosFiltroConj loElem = new JListDatosFiltroConj();
		// Column 18 is the same column that the Cobrado and No Cobrado actions write, so marking a
		// line as paid changes its colour after the refresh.
		loElem.addCondicion(0,0, 18, "S");
		// The filter needs the query's field types and names, so it can only be built once
		// moConsulta exists.
		loElem.inicializar("", moConsulta.getFields().malTipos(), moConsulta.getFields().msNombres());
		((JPanelGenericoColores) this.getParametros().getColoresTabla()). addCondicion(loElem, null, new ColorCZ(Color.blue.getRGB()));		
		this.inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
	}
	public JT2FACTURACIONMENSUALLINEAS(IServerServidorDatos poServer,IMostrarPantalla poMostrar,String psNomTabRelac, IFilaDatos poDatosRelac)
	{
		// The lines are passed as null, so a simple select is built first and then replaced by the
		// related-table select.
		this(poServer,poMostrar, null);
		setTablaRelacionada( psNomTabRelac, poDatosRelac);
	}
	public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac)
	{
		msNomTabRelac=psNomTabRelac;
		moFilaDatosRelac= poDatosRelac;
		// Rebuilds the query from the related row, so calling this again later reloads the screen
		// for another parent row.
		moConsulta.crearSelect(msNomTabRelac, moFilaDatosRelac);
	}
	
	@Override
	public IConsulta getConsulta()
	{
		return moConsulta;
	}
	@Override
	public void mostrarFormPrinci() throws Exception
	{
		this.getParametros().getMostrarPantalla().mostrarFormPrinci(this, 800, 600);
	}


	

		public void anadir() throws Exception	
		{
			JTEEFACTURACIONMENSUALLINEAS loFACTURACIONMENSUALLINEAS=new JTEEFACTURACIONMENSUALLINEAS(moServer);				
			// A blank new row is edited in a separate table object, so the listed query is not
			// touched until the panel saves.
			loFACTURACIONMENSUALLINEAS.moList.addNew();				
			valoresDefecto(loFACTURACIONMENSUALLINEAS);
			JPanelFACTURACIONMENSUALLINEAS loPanel = new JPanelFACTURACIONMENSUALLINEAS();			
			loPanel.setDatos(loFACTURACIONMENSUALLINEAS,this,moConsulta);
			this.getParametros().getMostrarPantalla().mostrarEdicion(loPanel,loPanel);	       
		}

		/**
		 * Empty hook run by both anadir and editar before the panel is shown.
		 */
		public void valoresDefecto(JSTabla poTabla) throws Exception	
		{
		} 

		public void borrar(int plIndex) throws Exception	
		{				
			moConsulta.moList.setIndex(plIndex);
			JTEEFACTURACIONMENSUALLINEAS loFACTURACIONMENSUALLINEAS=new JTEEFACTURACIONMENSUALLINEAS(moServer);				
			loFACTURACIONMENSUALLINEAS.moList.addNew();
			//Hay que pasar los campos de la select para que borre la factura que estamos listando.
			loFACTURACIONMENSUALLINEAS.getESTACION().setValue( moConsulta.moList.getFields(0).getValue());
			loFACTURACIONMENSUALLINEAS.getANYO().setValue( moConsulta.moList.getFields(1).getValue());
			loFACTURACIONMENSUALLINEAS.getNUMFACT().setValue( moConsulta.moList.getFields(2).getValue());
			loFACTURACIONMENSUALLINEAS.moList.update(false);//Esto es para fijar el estado de la tabla de datos.
			loFACTURACIONMENSUALLINEAS.moList.moFila().setTipoModif(0);
			// The copy is taken before borrar so that a snapshot of the row still exists
			// afterwards to report to datosactualizados.
			IFilaDatos loFila=(IFilaDatos) loFACTURACIONMENSUALLINEAS.moList.moFila().clone();
			IResultado loResult=loFACTURACIONMENSUALLINEAS.borrar();
			// On failure the server message is thrown and the grid is not notified.
			if (!loResult.getBien()) throw new Exception(loResult.getMensaje());
			loFila.setTipoModif(3);
			this.datosactualizados(loFila);
		} 

		@Override
		public void editar(int plIndex) throws Exception	
		{				
			this.moConsulta.moList.setIndex(plIndex);
			//Se recupera el registro filtrando por los campos clave.
			JTEEFACTURACIONMENSUALLINEAS loFACTURACIONMENSUALLINEAS=new JTEEFACTURACIONMENSUALLINEAS(moServer);				
			JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
			int[] aiCampos={0,1,2};
			String[] asValores=new String[3];
			asValores[0]=moConsulta.moList.getFields(0).getString();
			asValores[1]=moConsulta.moList.getFields(1).getString();
			asValores[2]=moConsulta.moList.getFields(2).getString();
			loFiltro.addCondicion(0,0, aiCampos, asValores);
			// Loads the full record matching the three key columns of the selected row, taken as
			// strings.
			loFACTURACIONMENSUALLINEAS.recuperarFiltrados(loFiltro, false, false);				
			valoresDefecto(loFACTURACIONMENSUALLINEAS);
			JPanelFACTURACIONMENSUALLINEAS loPanel = new JPanelFACTURACIONMENSUALLINEAS();			
			loPanel.setDatos(loFACTURACIONMENSUALLINEAS, this,moConsulta);
			this.getParametros().getMostrarPantalla().mostrarEdicion(loPanel,loPanel);
		}  

		@Override
		public String getNombre()
		{
		return JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("FacturacionMensualLineas");
		}

		@Override
		public int[] getLongitudCampos()
		{
			return null;
		}	

	@Override
	public void actionPerformed(ActionEventCZ e,int[] plIndex) throws Exception
	{
		// The three command checks are independent ifs, and each compares against the same text
		// its button was created with in addBotones.
		if(e.getActionCommand().equals("Resumen"))
		{
			// Uses moLineas directly, so it relies on this button only being added when lines were
			// passed in.
			JInfFacturacionMensualImpresion loRes=new JInfFacturacionMensualImpresion(moLineas);
			JDatosGeneralesP.getDatosGenerales().getThreadGroup().addProcesoYEjecutar(loRes);
		}
		if(e.getActionCommand().equals("Cobrado")||e.getActionCommand().equals("No Cobrado"))	{
			for( int i = 0 ;i<plIndex.length;i++)
			{
				moConsulta.getList().setIndex(plIndex[i]);
				JTEEINSPECCIONES loInsp = JTEEINSPECCIONES.getTabla(JDatosGeneralesP.getDatosGenerales().getServer(),
						moConsulta.getField(0).getString(),moConsulta.getField(1).getString()
						,moConsulta.getNINSPEC().getString());
				// Any command other than No Cobrado reaches this line only as Cobrado, so it
				// stores S.
				loInsp.getESCONTADO().setValue(e.getActionCommand().equals("No Cobrado")?"N":"S");				
				IResultado loResult= loInsp.update(true);
				// An error stops the loop. Rows handled before it stay saved, and the panel is not
				// refreshed.
				if (!loResult.getBien()) throw new Exception(loResult.getMensaje());
				moConsulta.getField(18).setValue(loInsp.getESCONTADO().getString());				
				// The new value is mirrored into the listed row so the grid matches the inspection
				// without reloading.
				moConsulta.update(moLineas==null);				
			}
			this.getPanel().refrescar();
		}
		if(e.getActionCommand().equals(JT2FACTURACIONMENSUALLINEAS.mcsSuma))
		{
			// With no rows selected all four totals stay at zero and are still shown.
			double ldTotalIva=0;
			double ldTotal=0;
			double ldBase=0;
			double ldTasas=0;
			for( int i = 0 ;i<plIndex.length;i++)
			{
				moConsulta.moList.setIndex(plIndex[i]);
				// The base adds columns 23, 25 and 27. For example, a row holding 100, 20 and 0
				// adds 120, and a second row holding 50, 0 and 0 brings it to 170.
				ldBase+=moConsulta.moList.getFields(23).getDouble();
				ldBase+=moConsulta.moList.getFields(25).getDouble();
				ldBase+=moConsulta.moList.getFields(27).getDouble();
				ldTasas+=moConsulta.moList.getFields(29).getDouble();
				ldTotalIva+=moConsulta.moList.getFields(22).getDouble();
				ldTotal+=moConsulta.moList.getFields(30).getDouble();
			}
			JFormMensajeImp loTexto=new JFormMensajeImp(null,false,"","");
			loTexto.setTituloInfo(JT2FACTURACIONMENSUALLINEAS.mcsSuma);
			// Each total is formatted with the pattern 0.00 before being placed in the HTML
			// message.
			loTexto.setMensajeHTML("<html><p><b>Tasas tráfico=</b>"+JFormat.msFormatearDouble(ldTasas,"0.00")+"</p>"+
			"<p><b>Base imponible=</b>"+JFormat.msFormatearDouble(ldBase,"0.00")+"</p>"+
			"<p><b>IVA Total=</b>"+JFormat.msFormatearDouble(ldTotalIva,"0.00")+"</p>"+
			"<p><b>Total=</b>"+JFormat.msFormatearDouble(ldTotal,"0.00")+"</p>"+
			"</html>");			
			loTexto.setVisible(true);
		}
		
	}  
	@Override
	public void addBotones()
	{		
		JPanelGeneralBotones loBotones=getParametros().getBotonesGenerales(); 
		if (moLineas != null){
			// With lines passed in, the screen works in search mode with Aceptar and Cancelar
			// disabled, and it adds the buttons that rely on moLineas.
			loBotones.setVisibleModoBusqueda();
			loBotones.getAceptar().setActivo(false);
			loBotones.getCancelar().setActivo(false);
			loBotones.addBotonPrincipal(new JBotonRelacionado("Resumen","Resumen" ,"/images/Print24.gif",this));
			loBotones.addBotonPrincipal(new JBotonRelacionado("Cobrado","Cobrado" ,"",this));
			loBotones.addBotonPrincipal(new JBotonRelacionado("No Cobrado","No Cobrado" ,"",this));
		}
		// Suma is added in both cases and totals whatever rows are selected.
		loBotones.addBotonPrincipal(new JBotonRelacionado(JT2FACTURACIONMENSUALLINEAS.mcsSuma,JT2FACTURACIONMENSUALLINEAS.mcsSuma,"/images/sumaFacturacion.png",null,this,null, ""));
		
	}	
	@Override
	public JListDatos getListWord(int[] palIndex ) throws Exception
	{
		// Builds the Word data from the selected rows of the current query only.
		return JWordControladorParam.getSoloSeLect(moConsulta.getList(), palIndex);
	}
	@Override
	public JWordControladorParam getParam()
	{
		// A new default parameter object is returned on every call.
		JWordControladorParam loResult=new JWordControladorParam();
		return loResult;
	}
	}

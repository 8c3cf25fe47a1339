/*
 * Controls the grid of classification records, where the table object itself serves as the query.
 * It opens edit panels for new or existing rows, prefills new rows from an optional related table,
 * and deletes a row by rebuilding it locally from its two key fields. After each delete the grid
 * gets a copy of the removed row marked as deleted.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.forms.JPanelCLASIFICACION;
import solnoTra.tablasExtend.JTEECLASIFICACION;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JT2CLASIFICACION extends JT2GENERALBASE2
{
	
	/**
	 * Table object that also acts as the grid's query; row indexes point into its list.
	 */
	private final JTEECLASIFICACION moConsulta;
	private final IServerServidorDatos moServer;	
	private IFilaDatos moFilaDatosRelac;
	/**
	 * Empty or null means no related table is set.
	 */
	private String msNomTabRelac = "";
	
	public JT2CLASIFICACION(IServerServidorDatos poServidorDatos,IMostrarPantalla poMostrarPantalla)
	{
	  moServer = poServidorDatos;
	  moConsulta=new JTEECLASIFICACION(poServidorDatos);
	  addBotones();
	  moParametros.setLongitudCampos(getLongitudCampos());
	  moParametros.setNombre(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales())
	  	.getTextosForms().getTexto("CLASIFICACION"));
	  getParametros().setMostrarPantalla(poMostrarPantalla);
	  this.inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
	}

	  public JT2CLASIFICACION(IServerServidorDatos poServer,IMostrarPantalla poMostrar,String psNomTabRelac,
		    IFilaDatos poDatosRelac)
		{
		  this(poServer,poMostrar);
		  setTablaRelacionada(psNomTabRelac,poDatosRelac);
		}

	public void setTablaRelacionada(String psNomTabRelac,IFilaDatos poDatosRelac)
	{
	  msNomTabRelac = psNomTabRelac;
	  moFilaDatosRelac = poDatosRelac;
	  // Filters the grid down to the rows linked to the related record.
	  moConsulta.crearSelect(msNomTabRelac,moFilaDatosRelac);		
	}
	
	public IConsulta getConsulta()
	{
	  return moConsulta;
	}
	
    public void mostrarFormPrinci() throws Exception
	{
      getParametros().getMostrarPantalla().mostrarFormPrinci(this,530,300);
	}  
	
	public void anadir() throws Exception
	{
      JTEECLASIFICACION loCLASIFICACION = new JTEECLASIFICACION(moServer);
  	  // addNew sets mode 2, so valoresDefecto applies the related-table prefill.
  	  loCLASIFICACION.moList.addNew();
	  valoresDefecto(loCLASIFICACION);
  	  JPanelCLASIFICACION loPanel = new JPanelCLASIFICACION();
	  loPanel.setDatos(loCLASIFICACION,this,moConsulta);
	  getParametros().getMostrarPantalla().mostrarEdicion(loPanel,loPanel);
	}

	public void valoresDefecto(JSTabla poTabla) throws Exception
	{
	  // modo 2: alta de un registro nuevo
	  if (poTabla.moList.getModoTabla()==2)
	  {
	  	if (msNomTabRelac!=null && !msNomTabRelac.equals(""))
		{
		  // Each related table fills a different column with the first field of the related row:
		  // construction class goes to field 0, utility class to field 1, and "TIPOS PERIORICIDAD"
		  // to field 2.
		  if (msNomTabRelac.equals("CLASIFICACI\u00d3N POR CONSTRUCCI\u00d3N"))
			poTabla.moList.getFields(0).setValue(moFilaDatosRelac.msCampo(0));
		  if (msNomTabRelac.equals("CLASIFICACI\u00d3N POR UTILIDAD"))
			poTabla.moList.getFields(1).setValue(moFilaDatosRelac.msCampo(0));
		  if (msNomTabRelac.equals("TIPOS PERIORICIDAD"))
			poTabla.moList.getFields(2).setValue(moFilaDatosRelac.msCampo(0));
		}   
	  }	
	}
	
	public void borrar(int nfila) throws Exception
	{
      moConsulta.moList.setIndex(nfila);
      JTEECLASIFICACION loCLASIFICACION = new JTEECLASIFICACION(moServer);
  	  // The row to delete is built locally from the selected row's fields 0 and 1 instead of being
  	  // loaded from the server.
  	  loCLASIFICACION.moList.addNew();
	  loCLASIFICACION.getCLASIFCONSTRUC().setValue(
	    	moConsulta.moList.getFields(0).getValue());
	  loCLASIFICACION.getCLASIFUTIL().setValue(
	        moConsulta.moList.getFields(1).getValue());

	  // Writes the new row into the list before it is marked unmodified, so that borrar(true)
	  // works on that row.
	  loCLASIFICACION.moList.update(false);
	  // 0: fila sin modificar
	  loCLASIFICACION.moList.moFila().setTipoModif(0);	
      // Copied from the grid's query before the delete so the grid can drop the matching row.
      IFilaDatos loFila = (IFilaDatos)moConsulta.moList.moFila().clone();
 	
      IResultado loResult = loCLASIFICACION.moList.borrar(true);

      // If the delete fails, this throws with the result's message and the grid is left unchanged.
      if (!loResult.getBien())
      {
 	    throw new Exception(loResult.getMensaje());
      }
	    
      // 3: fila borrada
      loFila.setTipoModif(3); 	    
      datosactualizados(loFila);
    }

	public void editar(int nfila) throws Exception
	{
      moConsulta.moList.setIndex(nfila);
      JTEECLASIFICACION loCLASIFICACION = new JTEECLASIFICACION(moServer);
      JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
      // Finds the record by both key fields, 0 and 1, using the values of the selected row.
      loFiltro.addCondicion(0,0,new int[]{0,1},new String[]{
     	       moConsulta.moList.getFields(0).getString(),
			   moConsulta.moList.getFields(1).getString()});
	  loCLASIFICACION.recuperarFiltrados(loFiltro,false,false);
	  // Prefills only if the loaded list is in mode 2.
	  valoresDefecto(loCLASIFICACION);
	  JPanelCLASIFICACION loPanel = new JPanelCLASIFICACION();
	  loPanel.setDatos(loCLASIFICACION,this,moConsulta);
	  getParametros().getMostrarPantalla().mostrarEdicion(loPanel,loPanel);
	}

	public String getNombre()
	{
	  return ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales())
	  	.getTextosForms().getTexto("CLASIFICACION");
	}

	public int[] getLongitudCampos()
	{
	  // Eight columns: indexes 0, 1, 2 and 5 get width 80, and the rest stay 0.
	  int[] loInt = new int[8];
	  loInt[0] = 80;
	  loInt[1] = 80;
	  loInt[2] = 80;
	  loInt[5] = 80;

	  return loInt;	
	}	

	public void actionPerformed(ActionEventCZ e,int[] empresas) throws Exception
	{
	  if (empresas.length > 0)
	  {
		// Leaves the last selected index as the current row; an empty array throws.
		for(int i=0; i < empresas.length; i++)
		{
		  moConsulta.moList.setIndex(empresas[i]);	
		}	
	  }  
	  else
	  {
		throw new Exception("No existe una fila actual");
	  }
	}
	
	public void addBotones()
	{
	  getParametros().getBotonesGenerales();
	}
}

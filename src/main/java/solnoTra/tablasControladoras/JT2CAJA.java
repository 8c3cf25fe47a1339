/*
 * Controls the grid of cash-box entries: it builds the query that feeds the grid, opens edit
 * panels for new or existing rows, deletes rows through a server action and then tells the grid
 * what changed. A related table name and row can be set, either through the second constructor or
 * later, and they both filter the query and prefill new rows. Rows are picked by index in the
 * query list, which is repositioned before each row is read.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMCAJA;
import solnoTra.forms.JPanelCAJA;
import solnoTra.tablasExtend.JActBorrarCAJA;
import solnoTra.tablasExtend.JTEECAJA;

import utiles.JDateEdu;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JT2CAJA extends JT2GENERALBASE2
{
	
	/**
	 * Query whose list backs the grid; the row indexes passed to borrar, editar and
	 * actionPerformed point into this list.
	 */
	private final JTFORMCAJA moConsulta;
	private final IServerServidorDatos moServer;	
	private IFilaDatos moFilaDatosRelac;
	/**
	 * An empty or null name means no related table, so valoresDefecto prefills nothing from it.
	 */
	private String msNomTabRelac = "";
	
	public JT2CAJA(IServerServidorDatos poServidorDatos,IMostrarPantalla poMostrarPantalla)
	{
	  moServer = poServidorDatos;
	  moConsulta=new JTFORMCAJA(poServidorDatos);
	  // Starts with an unfiltered select; setTablaRelacionada later replaces it with a filtered
	  // one.
	  moConsulta.crearSelectSimple();
	  addBotones();
	  moParametros.setLongitudCampos(getLongitudCampos());
	  moParametros.setNombre(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales())
	  	.getTextosForms().getTexto("CAJA"));
	  getParametros().setMostrarPantalla(poMostrarPantalla);
	  this.inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
	}

	  public JT2CAJA(IServerServidorDatos poServer,IMostrarPantalla poMostrar,String psNomTabRelac,
		    IFilaDatos poDatosRelac)
		{
		  this(poServer,poMostrar);
		  setTablaRelacionada(psNomTabRelac,poDatosRelac);
		}

	public void setTablaRelacionada(String psNomTabRelac,IFilaDatos poDatosRelac)
	{
	  msNomTabRelac = psNomTabRelac;
	  moFilaDatosRelac = poDatosRelac;
	  // Rebuilds the query from the related table name and row, so the grid shows only the rows
	  // linked to that record.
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
      JTEECAJA loCAJA = new JTEECAJA(moServer);
      // addNew puts the list into mode 2, which is what makes valoresDefecto fill in defaults
      // before the panel opens.
      loCAJA.moList.addNew();
	  valoresDefecto(loCAJA);
	  JPanelCAJA loPanel = new JPanelCAJA();
	  loPanel.setDatos(loCAJA,this,moConsulta);
	  getParametros().getMostrarPantalla().mostrarEdicion(loPanel,loPanel);
	}

	public void valoresDefecto(JSTabla poTabla) throws Exception
	{
	  // modo 2: alta de un registro nuevo
	  if (poTabla.moList.getModoTabla()==2)
	  {
	  	if (msNomTabRelac!=null && !msNomTabRelac.equals(""))
		{
		  // For example, when opened from "CUENTAS DE COBROS", field 1 of the new row takes the
		  // first field of the related row, while "CUENTAS DE COBROSGasto" fills field 2 instead;
		  // any other name fills neither.
		  if (msNomTabRelac.equals("CUENTAS DE COBROS"))
			poTabla.moList.getFields(1).setValue(moFilaDatosRelac.msCampo(0));
		  if (msNomTabRelac.equals("CUENTAS DE COBROSGasto"))
			poTabla.moList.getFields(2).setValue(moFilaDatosRelac.msCampo(0));
		}

	    // Needs poTabla to be a JTEECAJA whenever the mode is 2, or the cast throws.
	    JTEECAJA loCaja = (JTEECAJA)poTabla;	  	
	    loCaja.getIVA100().setValue(
	        JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getIVA100FACTURA());
		// The date is stored as text in day/month/year form, not as a date object.
		loCaja.getFECHA().setValue(new JDateEdu().msFormatear("dd/MM/yyyy"));
	  }	
	}
	
	public void borrar(int nfila) throws Exception
	{
      // Moving the cursor first makes the code read next and the clone below come from the chosen
      // row.
      moConsulta.moList.setIndex(nfila);
      JTEECAJA loCAJA = new JTEECAJA(moServer);
      JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
      // Loads only the record whose field 0 equals the CODIGOCAJA of the selected row.
      loFiltro.addCondicion(0,0,new int[]{0},new String[]{moConsulta.moList.getFields(JTFORMCAJA.lPosiCODIGOCAJA).getString()});
	  loCAJA.recuperarFiltrados(loFiltro,false,false);
	  
      // Cloned before the delete, so the grid can still be told which row went away.
      IFilaDatos loFila = (IFilaDatos)moConsulta.moList.moFila().clone();
 	
 	  JActBorrarCAJA loAct = new JActBorrarCAJA(
 	  	moConsulta.moList.getFields(JTFORMCAJA.lPosiCODIGOCAJA).getString(),
		((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getCodUsuario());
      
      
      // The delete runs on the server as an action given the box code and the current user code.
      IResultado loResult = loCAJA.moList.moServidor.ejecutarServer(loAct);
 
      // On failure the exception carries the server's message, and the grid is not notified.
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
      JTEECAJA loCAJA = new JTEECAJA(moServer);
      JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
      loFiltro.addCondicion(0,0,new int[]{0},new String[]{moConsulta.moList.getFields(JTFORMCAJA.lPosiCODIGOCAJA).getString()});
	  loCAJA.recuperarFiltrados(loFiltro,false,false);
	  // Applies defaults only if the loaded list is in mode 2.
	  valoresDefecto(loCAJA);	  
	  JPanelCAJA loPanel = new JPanelCAJA();
	  loPanel.setDatos(loCAJA,this,moConsulta);
	  getParametros().getMostrarPantalla().mostrarEdicion(loPanel,loPanel);
	}

	public String getNombre()
	{
	  return ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales())
	  	.getTextosForms().getTexto("CAJA");
	}

	public int[] getLongitudCampos()
	{
	  // Sized to the query's column count; each listed column gets width 80, and any column not
	  // listed stays 0.
	  int[] loInt = new int[JTFORMCAJA.mclNumeroCampos];
	  loInt[JTFORMCAJA.lPosiCODIGOCAJA]  = 80;
	  loInt[JTFORMCAJA.lPosiCODIGOCUENTACOBRO]  = 80;
	  loInt[JTFORMCAJA.lPosiCODIGOCUENTACOBROGASTO]  = 80;
	  loInt[JTFORMCAJA.lPosiFECHA] = 80;
	  loInt[JTFORMCAJA.lPosiBASEIMP] = 80;
	  loInt[JTFORMCAJA.lPosiIVA] = 80;
	  loInt[JTFORMCAJA.lPosiIVA100] = 80;
	  loInt[JTFORMCAJA.lPosiTOTAL] = 80;
	  loInt[JTFORMCAJA.lPosiNOTAS] = 80;
	  loInt[JTFORMCAJA.lPosiNFAC] = 80;
	  loInt[JTFORMCAJA.lPosiANOINSPEC] = 80;
	  loInt[JTFORMCAJA.lPosiNINSPEC] = 80;
	  loInt[JTFORMCAJA.lPosiIMPORTEENTREGADO] = 80;

	  return loInt;	
	}	

	public void actionPerformed(ActionEventCZ e,int[] empresas) throws Exception
	{
	  if (empresas.length > 0)
	  {
		// The cursor moves through each selected index in turn, so the last one is left current;
		// an empty selection throws instead.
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
	  // Renames the caption of the generic New button.
	  getParametros().getBotonesGenerales().getNuevo().setCaption("Nuevo gasto");
	}
}

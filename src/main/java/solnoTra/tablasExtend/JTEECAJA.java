/*
 * Adds CAJA-specific behaviour to the JTCAJA table: captions from the application's form texts,
 * loading by key, search panel parameters and lazily loaded related tables and controllers.
 * getTabla loads the rows for one CODIGOCAJA. cargar keeps a map of relations per key, clearing it
 * when the current key differs. guardar updates the list and, only when that succeeds, writes a
 * JTEEHISTORICO record with the mode read before the update, the user code and getItv. Three
 * predicates classify a row by whether ANOINSPEC and IMPORTEENTREGADO hold numeric text.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JSTabla;

import velmeZa.tablas.JTCAJA;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMCAJA;
import solnoTra.tablasControladoras.JT2CAJA;

import java.util.HashMap;

import utiles.JConversiones;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEECAJA extends JTCAJA
{

	private static final long serialVersionUID = 1L;

	public static String[] masCaption=null;

	static
	{
		// Runs once, when the class loads, so the general data must already return a
		// JDatosGeneralesAplicacionModelo by then, or class initialisation fails with a
		// ClassCastException.
		masCaption=((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getCaptions("CAJA",JTCAJA.masNombres);
	}


	/**
	 * Holds the loaded relations: a JTEECUENTASDECOBROS under "CUENTAS DE COBROS" or "CUENTAS DE
	 * COBROSGasto", and an IPanelControlador under any other name. Callers cast what they read.
	 */
	protected HashMap moListaRelaciones=new HashMap();


	public JTEECAJA(IServerServidorDatos poServidorDatos)
	{
		super(poServidorDatos);

		moList.getFields().setCaptions(masCaption);

		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}

	/**
	 * Indica si se pasan todos los datos de la tabla a caché o solo los necesarios
	 */
	public static boolean getPasarACache()
	{
		return false;
	}

	/**
	 * getPasarACache returns false, so the server-side filter branch is the one that runs. The
	 * table may hold no row, so callers must check moveFirst before reading fields.
	 */
	public static JTEECAJA getTabla(String psCODIGOCAJA,IServerServidorDatos poServer) throws Exception
	{
		JTEECAJA loTabla=new JTEECAJA(poServer);

		if(getPasarACache())
		{
			loTabla.recuperarTodosNormalCache();
			loTabla.moList.getFiltro().addCondicion(0, 0, malCamposPrincipales,new String[]{psCODIGOCAJA});
			loTabla.moList.filtrar();
		}
		else
		{
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0,malCamposPrincipales,new String[]{psCODIGOCAJA}),false);
		}

		return loTabla;
	}

	public static JTEECAJA getTabla(IFilaDatos poFila,IServerServidorDatos poServer) throws Exception
	{

		// Column 0 of the given row is taken as the CODIGOCAJA key.
		return getTabla(poFila.msCampo(0),poServer);

	}

	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,IMostrarPantalla poMostrar) throws Exception
	{

		JPanelBusquedaParametros loParam=new JPanelBusquedaParametros();

		// Key fields come from JTFORMCAJA, not from this table, because the panel searches a
		// JTFORMCAJA query (see moTabla below).
		loParam.mlCamposPrincipales=JTFORMCAJA.getFieldsEstaticos().malCamposPrincipales();
		loParam.masTextosDescripciones=masCaption;


		loParam.mbConDatos=false;

		loParam.mbMensajeSiNoExiste=true;
		loParam.malDescripciones=new int[]{JTFORMCAJA.lPosiCODIGOCUENTACOBRO,
										   JTFORMCAJA.lPosiCODIGOCUENTACOBROGASTO,
										   JTFORMCAJA.lPosiFECHA,
										   JTFORMCAJA.lPosiBASEIMP,
										   JTFORMCAJA.lPosiIVA,
										   JTFORMCAJA.lPosiIVA100,
										   JTFORMCAJA.lPosiTOTAL,
										   JTFORMCAJA.lPosiNOTAS,
										   JTFORMCAJA.lPosiNFAC,
										   JTFORMCAJA.lPosiANOINSPEC,
										   JTFORMCAJA.lPosiNINSPEC,
										   JTFORMCAJA.lPosiIMPORTEENTREGADO};
		// Entry i of this array labels column malDescripciones[i], so both arrays must keep the
		// same order and length (12).
		loParam.masTextosDescripciones=new String[]{JTFORMCAJA.getFieldEstatico(JTFORMCAJA.lPosiCODIGOCUENTACOBRO).getCaption(),
													JTFORMCAJA.getFieldEstatico(JTFORMCAJA.lPosiCODIGOCUENTACOBROGASTO).getCaption(),
													JTFORMCAJA.getFieldEstatico(JTFORMCAJA.lPosiFECHA).getCaption(),
													JTFORMCAJA.getFieldEstatico(JTFORMCAJA.lPosiBASEIMP).getCaption(),
													JTFORMCAJA.getFieldEstatico(JTFORMCAJA.lPosiIVA).getCaption(),
													JTFORMCAJA.getFieldEstatico(JTFORMCAJA.lPosiIVA100).getCaption(),
													JTFORMCAJA.getFieldEstatico(JTFORMCAJA.lPosiTOTAL).getCaption(),
													JTFORMCAJA.getFieldEstatico(JTFORMCAJA.lPosiNOTAS).getCaption(),
													JTFORMCAJA.getFieldEstatico(JTFORMCAJA.lPosiNFAC).getCaption(),
													JTFORMCAJA.getFieldEstatico(JTFORMCAJA.lPosiANOINSPEC).getCaption(),
													JTFORMCAJA.getFieldEstatico(JTFORMCAJA.lPosiNINSPEC).getCaption(),
													JTFORMCAJA.getFieldEstatico(JTFORMCAJA.lPosiIMPORTEENTREGADO).getCaption()};

		loParam.moControlador=new JT2CAJA(poServer, poMostrar);

		JTFORMCAJA loConsulta=new JTFORMCAJA(poServer);
		loConsulta.crearSelectSimple();
		loParam.moTabla=loConsulta;


		return loParam;
	}



	public void valoresDefecto() throws Exception
	{

	}


	/**
	 * When the key has changed, a fresh map is created, so relations loaded for the previous row
	 * are not reused. When the key is the same, the cached entries stay.
	 */
	protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception
	{
		if(!pbEsMismaclave)
		{
			moListaRelaciones=null;
			moListaRelaciones=new HashMap();
		}
	}

	protected void cargarControlador(String psTabla,IMostrarPantalla poMostrar)
			throws Exception
	{
		IPanelControlador loAux=((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getControlador(moList.moServidor, poMostrar, psTabla, moList.msTabla, moList.moFila());
		moListaRelaciones.put(psTabla, loAux);

	}

	protected void cargar(String psTabla,IMostrarPantalla poMostrar) throws Exception
	{
		// The reset uses isMismaClave before msCodigoRelacionado is set to the current key.
		comprobarClaveCargar(isMismaClave());
		if(!isMismaClave())
			msCodigoRelacionado=getClave();

		// Names are matched ignoring case. The account table is loaded only if no entry exists
		// yet, so repeated calls under the same key reuse it.
		if(psTabla.equalsIgnoreCase("CUENTAS DE COBROS"))
		{
			Object loObj=moListaRelaciones.get(psTabla);
			if (loObj==null)
			{
				moListaRelaciones.put(psTabla,JTEECUENTASDECOBROS.getTabla(getCODIGOCUENTACOBRO().getString(), moList.moServidor));
			}
		}
		else
		{
			if(psTabla.equalsIgnoreCase("CUENTAS DE COBROSGasto"))
			{
				Object loObj=moListaRelaciones.get(psTabla);
				if (loObj==null)
				{
					moListaRelaciones.put(psTabla,JTEECUENTASDECOBROS.getTabla(getCODIGOCUENTACOBROGASTO().getString(), moList.moServidor));
				}
			}
			else
			{
				// Any other name goes to cargarControlador, which replaces the entry on every call
				// without checking for an existing one.
				cargarControlador(psTabla, poMostrar);
			}
		}
	}

	public IPanelControlador getControlador(String psTabla,IMostrarPantalla poMostrar) throws Exception
	{
		cargar(psTabla, poMostrar);
		return (IPanelControlador) moListaRelaciones.get(psTabla);
	}

	public IResultado guardar() throws Exception
	{
		boolean lbIsMismaClave=isMismaClave();
		// The mode is captured before update so the history record gets the mode the row was saved
		// in.
		int lModo=moList.getModoTabla();

		JResultado loResult=new JResultado("",true);
		loResult.addResultado(moList.update(true));

		if(loResult.getBien())
		{
			// The history record is written only when the update reported success. Its result is
			// merged into the same JResultado.
			JTEEHISTORICO loHist=new JTEEHISTORICO(moList.moServidor);
			loResult.addResultado(loHist.guardar(this,lModo,((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getCodUsuario(),JDatosGeneralesP.getDatosGenerales().getItv()));
		}

		if(loResult.getBien())
		{
			if(lbIsMismaClave)
			{
			}
		}

		return loResult;
	}

	//metodos específicos
	public boolean mbEsFactGasto()
	{
		// True exactly when both other predicates are false. For example, ANOINSPEC "" and
		// IMPORTEENTREGADO "" give true, while ANOINSPEC "5" gives false. mbEsPagoInsp and
		// mbEsDevolucionTarjeta can both be true at once.
		return !JConversiones.isNumeric(getANOINSPEC().getString()) &&
				!JConversiones.isNumeric(getIMPORTEENTREGADO().getString());
	}
	public boolean mbEsPagoInsp()
	{
		return JConversiones.isNumeric(getANOINSPEC().getString());
	}
	public boolean mbEsDevolucionTarjeta()
	{
		return JConversiones.isNumeric(getIMPORTEENTREGADO().getString());
	}

	public JTEECUENTASDECOBROS getCuentaDeCobros() throws Exception
	{
		// null is passed as the screen because the account branch of cargar never uses it.
		cargar("CUENTAS DE COBROS", null);
		return (JTEECUENTASDECOBROS) moListaRelaciones.get("CUENTAS DE COBROS");
	}
	public JTEECUENTASDECOBROS getCuentaDeCobrosGasto() throws Exception
	{
		cargar("CUENTAS DE COBROSGasto", null);
		return (JTEECUENTASDECOBROS) moListaRelaciones.get("CUENTAS DE COBROSGasto");
	}

}

/*
 * Adds CLASIFICACION-specific behaviour to the JTCLASIFICACION table, whose key is the pair
 * CLASIFCONSTRUC and CLASIFUTIL, and lets it act as an IConsulta search source. getPasarACache
 * returns true, so getTabla loads every row through the cache and filters it locally. crearSelect
 * stores an optional filter for one related table, and refrescar applies it. getAviso finds the
 * warning text for a combined classification code, falling back to the row whose utility part is
 * "99". validarCampos fills a blank CLASIFUTIL with the same "99".
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JSTabla;

import velmeZa.tablas.JTCLASIFICACION;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasControladoras.JT2CLASIFICACION;

import java.util.HashMap;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEECLASIFICACION extends JTCLASIFICACION implements IConsulta
{

	private static final long serialVersionUID = 1L;

	public static String[] masCaption=null;
	static
	{
		masCaption=((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getCaptions("CLASIFICACION",JTCLASIFICACION.masNombres);
	}


	protected HashMap moListaRelaciones=new HashMap();


	public JTEECLASIFICACION(IServerServidorDatos poServidorDatos)
	{
		super(poServidorDatos);
		moList.getFields().setCaptions(masCaption);
	}

	/**
	 * Indica si se pasan todos los datos de la tabla a caché o solo los necesarios
	 */
	public static boolean getPasarACache()
	{
		return true;
	}

	public static JTEECLASIFICACION getTabla(String psCLASIFCONSTRUC,String psCLASIFUTIL,IServerServidorDatos poServer) throws Exception
	{
		JTEECLASIFICACION loTabla=new JTEECLASIFICACION(poServer);

		if(getPasarACache())
		{
			loTabla.recuperarTodosNormalCache();
			// The two values match the two key fields, in construction-then-utility order.
			loTabla.moList.getFiltro().addCondicion(0, 0, malCamposPrincipales,new String[]{psCLASIFCONSTRUC,psCLASIFUTIL});
			loTabla.moList.filtrar();
		}
		else
		{
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0,malCamposPrincipales,new String[]{psCLASIFCONSTRUC,psCLASIFUTIL}),false);
		}

		return loTabla;

	}

	public static JTEECLASIFICACION getTabla(IFilaDatos poFila,IServerServidorDatos poServer) throws Exception
	{

		// Columns 0 and 1 of the row are taken as CLASIFCONSTRUC and CLASIFUTIL.
		return getTabla(poFila.msCampo(0),poFila.msCampo(1),poServer);

	}

	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,IMostrarPantalla poMostrar) throws Exception
	{

		JPanelBusquedaParametros loParam=new JPanelBusquedaParametros();

		loParam.mlCamposPrincipales=malCamposPrincipales;
		loParam.masTextosDescripciones=masCaption;
		loParam.mbConDatos=true;
		loParam.mbMensajeSiNoExiste=true;
		// Columns 2 to 4 are shown as descriptions, labelled with the captions at the same
		// indexes.
		loParam.malDescripciones=new int[]{2,3,4};
		loParam.masTextosDescripciones=new String[]{masCaption[2],masCaption[3],masCaption[4]};

		loParam.moControlador=new JT2CLASIFICACION(poServer, poMostrar);

		JTEECLASIFICACION loConsulta=new JTEECLASIFICACION(poServer);
		// The panel's table is loaded with every row, matching mbConDatos being true.
		loConsulta.recuperarTodosNormal(getPasarACache());
		loParam.moTabla=loConsulta;


		return loParam;
	}



	public void valoresDefecto() throws Exception
	{

	}

	public void validarCampos() throws Exception
	{
		super.validarCampos();
		// A blank utility part becomes "99", the same value getAviso uses as its fallback row.
		if(getCLASIFUTIL().isVacio())
			getCLASIFUTIL().setValue("99");
	}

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
		comprobarClaveCargar(isMismaClave());
		if(!isMismaClave())
			msCodigoRelacionado=getClave();

		// Every name goes to cargarControlador, which builds and stores a new controller on each
		// call.
		cargarControlador(psTabla, poMostrar);
	}

	public IPanelControlador getControlador(String psTabla,IMostrarPantalla poMostrar) throws Exception
	{
		cargar(psTabla, poMostrar);
		return (IPanelControlador) moListaRelaciones.get(psTabla);
	}

	public IResultado guardar() throws Exception
	{
		boolean lbIsMismaClave=isMismaClave();

		JResultado loResult=new JResultado("",true);
		// Unlike JTEECAJA, only the list update is done here, and no history record is written.
		loResult.addResultado(moList.update(true));

		if(loResult.getBien())
		{
			if(lbIsMismaClave)
			{
			}
		}

		return loResult;
	}

	/**
	 * The first lookup uses both parts of psCLASIF. If no row matches, it retries with the
	 * construction part and utility "99". It returns "" when neither lookup finds a row, and also
	 * when the found row's AVISOENALTASINSP is empty.
	 */
	public static String getAviso(String psCLASIF,IServerServidorDatos poServer) throws Exception
	{
		String lsResult="";

		JTEECLASIFICACION loC=getTabla(psCLASIF,poServer);
		if(loC.moveFirst())
			lsResult=loC.getAVISOENALTASINSP().getString();
		else
		{
			//Buscar en la inferior
			loC=getTabla(JTEECLASIFICACIONPORCONSTRUCCION.gsClasifConstrucEnClasificacion(psCLASIF),"99",poServer);
			if(loC.moveFirst())
				lsResult=loC.getAVISOENALTASINSP().getString();
		}

		return lsResult;
	}

	public static boolean isAviso(String psCLASIF,IServerServidorDatos poServer) throws Exception
	{
		// True only when getAviso returns non-empty text.
		return !getAviso(psCLASIF,poServer).equals("");
	}

	public static JTEECLASIFICACION getTabla(String psCLASIF,IServerServidorDatos poServer) throws Exception
	{
		// Splits the combined code with the two helper classes and delegates to the two-key
		// getTabla.
		return getTabla(JTEECLASIFICACIONPORCONSTRUCCION.gsClasifConstrucEnClasificacion(psCLASIF),JTEECLASIFICACIONPORUTILIDAD.gsClasifUtilEnClasificacion(psCLASIF),poServer);
	}

	/** Rows related to the row of crearSelect (null: all rows). */
	private JListDatosFiltroConj moFiltroRelac;

	public void crearSelect(String msNomTabRelac, IFilaDatos moFilaDatosRelac) {
		// Reset first, so an unrecognised name leaves a null filter and refrescar loads all rows.
		moFiltroRelac = null;
		int llCampo = -1;
		// Names are compared exactly, accents and case included. The related row is read only on a
		// match, so a null row is accepted for other names. Its column 0 must equal the chosen
		// column.
		if ("CLASIFICACIÓN POR CONSTRUCCIÓN".equals(msNomTabRelac)) llCampo = lPosiCLASIFCONSTRUC;
		if ("CLASIFICACIÓN POR UTILIDAD".equals(msNomTabRelac)) llCampo = lPosiCLASIFUTIL;
		if ("TIPOS PERIORICIDAD".equals(msNomTabRelac)) llCampo = lPosiTIPOPERIOR;
		if (llCampo >= 0) {
			moFiltroRelac = new JListDatosFiltroConj();
			moFiltroRelac.addCondicion(JListDatosFiltroConj.mclAND, JListDatosFiltroElem.mclTIgual, llCampo, moFilaDatosRelac.msCampo(0));
		}
	}

	@Override
	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache)throws Exception {
		// The rows of crearSelect's relation (all without one); the cache choice is getPasarACache.
		if (moFiltroRelac == null) recuperarTodosNormal(getPasarACache());
		else recuperarFiltrados(moFiltroRelac, getPasarACache(), pbLimpiarCache);
	}

	@Override
	public void addFilaPorClave(IFilaDatos poFila) throws Exception {

	}

	@Override
	public boolean getPasarCache() {
		// Gives the instance-level interface the same answer as the static setting, true.
		return getPasarACache();
	}
}

/*
 * Extends the utility classification table with the same key lookup, search-panel setup,
 * related-controller map and refresh logic as the construction table. getTabla returns the rows
 * for one utility code by filtering a full cached load in memory, because getPasarACache is always
 * true. Controllers for related tables are cached per key and discarded when the key changes.
 * crearSelect can limit refrescar to rows with one periodicity type. A static helper takes the
 * utility part out of a classification string.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTCLASIFICACIONPORUTILIDAD;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasControladoras.JT2CLASIFICACIONPORUTILIDAD;

import java.util.HashMap;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEECLASIFICACIONPORUTILIDAD 
    extends velmeZa.tablas.JTCLASIFICACIONPORUTILIDAD 
    implements IConsulta {
  private static final long serialVersionUID = 1L;
  /**
   * Resolved once at class load from the form title and the base table's field names, and shared
   * by every instance and the search panel.
   */
  public static String[] masCaption = 
      ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales())
      .getTextosForms().getCaptions("CLASIFICACIÓN POR UTILIDAD",
                                    JTCLASIFICACIONPORUTILIDAD.
                                    masNombres);
  /**
   * Related table name to controller; valid only while msCodigoRelacionado still matches the
   * current key.
   */
  protected HashMap moListaRelaciones = new HashMap();

  public JTEECLASIFICACIONPORUTILIDAD(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    moList.getFields().setCaptions(masCaption);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }
  /**
   * Always true, so every loading path here goes through the cache.
   */
  public static boolean getPasarACache ()
 {
   return true;
 }
  
  /**
   * Loads all rows and then filters in memory on the principal fields equal to psCLASE; callers
   * such as getCategoriaCalculada use moveFirst to tell whether a matching row exists.
   */
  public static JTEECLASIFICACIONPORUTILIDAD getTabla(String psCLASE, 
                                                                   IServerServidorDatos poServer)
  throws Exception
  {
    JTEECLASIFICACIONPORUTILIDAD loTabla = new JTEECLASIFICACIONPORUTILIDAD(poServer);
    if (getPasarACache ())
    {
      loTabla.recuperarTodosNormalCache();
      loTabla.moList.getFiltro().addCondicion(0, 0,
                                       JTCLASIFICACIONPORUTILIDAD.malCamposPrincipales,
          new String[] {psCLASE});
      // Applies the condition just added, so only rows for psCLASE stay visible.
      loTabla.moList.filtrar();
    }  
    else
    loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0,
                                       JTCLASIFICACIONPORUTILIDAD.malCamposPrincipales,
        new String[] {psCLASE}), false);
    return loTabla;
    
  }
  public static JTEECLASIFICACIONPORUTILIDAD getTabla(IFilaDatos poFila, 
                                                                   IServerServidorDatos poServer)
  throws Exception
  {
    // Column 0 of poFila is taken as the utility code.
    return getTabla (poFila.msCampo (0), poServer);
  }
  /**
   * @throws Exception
   * @return JPanelBusquedaParametros
   */
  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,IMostrarPantalla poMostrar) throws Exception {
    JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
    loParam.mlCamposPrincipales = JTCLASIFICACIONPORUTILIDAD.malCamposPrincipales; // campos principales
    loParam.masTextosDescripciones = JTEECLASIFICACIONPORUTILIDAD.masCaption; // nombres de los campos en pantalla
    loParam.mbConDatos = true;
    loParam.mbMensajeSiNoExiste = true;
    loParam.malDescripciones = new int[] {3};
    loParam.masTextosDescripciones =
         null;
    loParam.moControlador = new JT2CLASIFICACIONPORUTILIDAD(poServer, poMostrar);
    JTEECLASIFICACIONPORUTILIDAD loConsulta = new JTEECLASIFICACIONPORUTILIDAD(
        poServer);
    // The search table is filled with every row, loaded through the cache.
    loConsulta.recuperarTodosNormal(getPasarACache());
    loParam.moTabla = loConsulta;
    return loParam;
  }

  @Override
  public void valoresDefecto() throws Exception {

  }



  /**
   * Discards all stored controllers when the key has changed, so none built for another record is
   * reused.
   */
  protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
    if (pbEsMismaclave == false)
    {
      moListaRelaciones = null;
      moListaRelaciones = new HashMap();
    }
  }


  protected void cargarControlador (String psTabla, IMostrarPantalla poMostrar) throws Exception {
    IPanelControlador loAux;
    loAux = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getControlador(moList.moServidor, poMostrar,
        psTabla,
        moList.msTabla, moList.moFila ());
    moListaRelaciones.put (psTabla, loAux);
  }

  /**Carga una tabla relacionada con la clave principal. Si esa tabla ya estaba en memoria,
   * la deja sin efecto. En caso contrario deja listas las tablas en memoria para empezar a trabajar
   * @param psTabla
   * @throws Exception
   */
  protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {
    // Both checks must run before msCodigoRelacionado is reassigned; otherwise the second check
    // would see the key as unchanged.
    comprobarClaveCargar(isMismaClave());
    if (isMismaClave() == false)
        msCodigoRelacionado = getClave();
    // Always builds a fresh controller and overwrites any stored under the same name.
    cargarControlador(psTabla, poMostrar);
  }

  /**Deuelve un IPanelControlador de una tabla relacionada con la clave primaria
   *
   * @param psTabla Nombre de la tabla
   * @param poMostrar Form de donde realiza la llamada
   * @return IPanelControlador
   * @throws Exception
   */
  public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
     cargar(psTabla, poMostrar);
     return (IPanelControlador) moListaRelaciones.get (psTabla);
 }

 /**Guarda las tablas que tenia en memoria
  *
  * @return IResultado
  * @throws Exception
  */
 public IResultado guardar() throws Exception
 {
   boolean lbIsMismaClave = isMismaClave();
   // Starts as a success so that getBien afterwards depends only on the update(true) outcome.
   JResultado loResult = new JResultado("", true);
   loResult.addResultado(moList.update(true));
   if (loResult.getBien() && lbIsMismaClave)
   {
   }
   return loResult;
 }

  /**
   * refrescar
   *
   * @param pbPasarACache boolean
   * @param pbLimpiarCache boolean
   * @throws Exception
   */
  public void refrescar (boolean pbPasarACache, boolean pbLimpiarCache) throws
      Exception
  {
    // Ignores pbPasarACache and uses getPasarACache(). Without a crearSelect filter it reloads
    // every row; with one, only the matching rows.
    if (moFiltroRelac == null) recuperarTodosNormal(getPasarACache());
    else recuperarFiltrados(moFiltroRelac, getPasarACache(), pbLimpiarCache);

  }

  public void addFilaPorClave(IFilaDatos poFila) throws Exception
  {

  }

	@Override
	public boolean getPasarCache() {
		
		return 	this.getPasarACache();
	}

	/** Rows related to the row of crearSelect (null: all rows). */
  private JListDatosFiltroConj moFiltroRelac;

  /**
   * Only the periodicity-type relation creates a filter, on TIPOPERIOR equal to column 0 of the
   * related row. Any other relation name clears the filter, so refrescar loads all rows.
   */
  @Override
  public void crearSelect(String msNomTabRelac, IFilaDatos moFilaDatosRelac) {
    moFiltroRelac = null;
    int llCampo = -1;
    if ("TIPOS PERIORICIDAD".equals(msNomTabRelac)) llCampo = lPosiTIPOPERIOR;
    if (llCampo >= 0) {
      moFiltroRelac = new JListDatosFiltroConj();
      moFiltroRelac.addCondicion(JListDatosFiltroConj.mclAND, JListDatosFiltroElem.mclTIgual, llCampo, moFilaDatosRelac.msCampo(0));
    }
  }
	/**
	 * Returns the utility part from the end of the string: a length of 4 gives the last two
	 * characters ("0312" gives "12"), a length of 3 also gives the last two ("312" gives "12"),
	 * and any other length gives "".
	 */
	public static String gsClasifUtilEnClasificacion(String ps)
	{
		if (ps.length()==4)
			return ps.substring(2);
		else
			if (ps.length()==3)
				return ps.substring(1);
		else
			return "";
	}
}

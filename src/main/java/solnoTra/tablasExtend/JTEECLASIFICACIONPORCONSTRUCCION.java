/*
 * Extends the construction classification table with key lookups, a search-panel setup,
 * related-table controllers and classification helpers. Static getTabla returns the rows for one
 * construction code, either by filtering a full cached load in memory or by querying the server.
 * Each instance keeps a map of controllers for related tables, and the map is rebuilt when the
 * current key changes. getCategoriaCalculada takes category and subgroup from the combined,
 * utility and construction tables, in that order. CalcularTarifaYPerio does the same for tariff
 * and periodicity, with later tables overriding earlier ones. crearSelect stores a filter that
 * refrescar then applies.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTCLASIFICACIONPORCONSTRUCCION;
import velmeZa.tablas.JTCLASIFICACIONPORUTILIDAD;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasControladoras.JT2CLASIFICACIONPORCONSTRUCCION;

import java.util.HashMap;

import utiles.JDateEdu;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEECLASIFICACIONPORCONSTRUCCION 
    extends velmeZa.tablas.JTCLASIFICACIONPORCONSTRUCCION
    implements IConsulta {
  private static final long serialVersionUID = 1L;
  /**
   * Resolved once at class load from the application's general data, using the form title and the
   * base table's field names; every instance and the search panel share this array.
   */
  public static String[] masCaption = 
      ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales())
      .getTextosForms().getCaptions("CLASIFICACIÓN POR CONSTRUCCIÓN",
                                    JTCLASIFICACIONPORCONSTRUCCION.
                                    masNombres);
  /**
   * Maps a related table name to its controller; it is only meaningful for the key held in
   * msCodigoRelacionado and is replaced by comprobarClaveCargar when that key changes.
   */
  protected HashMap moListaRelaciones = new HashMap();

  public JTEECLASIFICACIONPORCONSTRUCCION(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    moList.getFields().setCaptions(masCaption);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }
  /**
   * Always true, so getTabla, getParamPanelBusq, refrescar and getPasarCache all take the cached
   * path.
   */
  public static boolean getPasarACache ()
 {
   return true;
 }
  
  /**
   * Loads all rows and narrows them with an in-memory filter on the principal fields equal to
   * psCLASE, so moveFirst on the result lands on a matching row or fails when none exists.
   */
  public static JTEECLASIFICACIONPORCONSTRUCCION getTabla(String psCLASE, IServerServidorDatos poServer) 
  throws Exception
  {
    JTEECLASIFICACIONPORCONSTRUCCION loTabla = new JTEECLASIFICACIONPORCONSTRUCCION(poServer);
    if (getPasarACache ())
    {
      loTabla.recuperarTodosNormalCache();
      loTabla.moList.getFiltro().addCondicion(0, 0,
                                       JTCLASIFICACIONPORCONSTRUCCION.malCamposPrincipales,
          new String[] {psCLASE});
      // Applies the condition just added, so only rows matching psCLASE remain visible in moList.
      loTabla.moList.filtrar();
    }  
    else
    loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0,
                                       JTCLASIFICACIONPORCONSTRUCCION.malCamposPrincipales,
        new String[] {psCLASE}), false);
    return loTabla;
    
  }
  public static JTEECLASIFICACIONPORCONSTRUCCION getTabla(IFilaDatos poFila, IServerServidorDatos poServer) 
  throws Exception
  {
    // The first column of poFila is taken as the construction code.
    return getTabla (poFila.msCampo (0), poServer);
  }
  /**
   * @throws Exception
   * @return JPanelBusquedaParametros
   */
  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar) throws Exception {
    JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
    loParam.mlCamposPrincipales = JTCLASIFICACIONPORCONSTRUCCION.malCamposPrincipales; // campos principales
    loParam.masTextosDescripciones = JTEECLASIFICACIONPORCONSTRUCCION.masCaption; // nombres de los campos en pantalla
    loParam.mbConDatos = true;
    loParam.mbMensajeSiNoExiste = true;
    // Field position 3 is passed as the description column of the search panel.
    loParam.malDescripciones = new int[] {3};
    loParam.masTextosDescripciones =
         null;
    loParam.moControlador = new JT2CLASIFICACIONPORCONSTRUCCION(poServer, poMostrar);
    JTEECLASIFICACIONPORCONSTRUCCION loConsulta = new JTEECLASIFICACIONPORCONSTRUCCION(
        poServer);
    // The panel's table holds every row, loaded through the cache because getPasarACache returns
    // true.
    loConsulta.recuperarTodosNormal(getPasarACache());
    loParam.moTabla = loConsulta;
    return loParam;
  }

  @Override
  public void valoresDefecto() throws Exception {

  }



  /**
   * A different key drops every controller built for the previous row, so getControlador never
   * hands back one tied to another record.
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
    // Both key checks run before msCodigoRelacionado moves to getClave(); assigning it first would
    // make the key look unchanged and keep the old controllers.
    comprobarClaveCargar(isMismaClave());
    if (isMismaClave() == false)
        msCodigoRelacionado = getClave();
    // A new controller is built on every call and replaces any entry already stored under psTabla.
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
     // Returns the controller that cargar has just stored under psTabla.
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
   // The result starts as a success, so after adding the update(true) outcome, getBien reflects
   // the update alone.
   JResultado loResult = new JResultado("", true);
   loResult.addResultado(moList.update(true));
   if (loResult.getBien() && lbIsMismaClave)
   {
   }
   return loResult;
 }
  /**
   * Returns a percentage from the category; the registration date picks dPor1 or dPor2, but each
   * case sets both to the same value. So categories 1, 4, 5 and 6 give 50, category 2 gives 45 and
   * category 3 gives 40. Category 0 returns 0 without parsing the dates, and any other category
   * also gives 0 after the date comparison.
   */
  public double dPorcentajeCategoria(int lCategoria,String lsFechaMatri)
  {
     double ldResult=0;
     double dPor1=0;
     double dPor2=0;
     String lsFechaFin="01/01/1900";
     switch (lCategoria)
     {
       case (int) 3:
         lsFechaFin="31/12/88";
         dPor1=40;
         dPor2=40;
         break;
       case (int) 2:
         lsFechaFin="31/12/88";
         dPor1=45;
         dPor2=45;
         break;
       case (int) 4:
       case (int) 5:
       case (int) 1:
         lsFechaFin="01/01/1900";
         dPor1=50;
         dPor2=50;
         break;
       case 6:
         lsFechaFin="01/01/1900";
         dPor1=50;
         dPor2=50;
     }
     if (lCategoria==0)
        ldResult=0;
     else
     {
       // Only a registration date strictly before lsFechaFin takes dPor1; an equal or later date
       // takes dPor2.
       if (JDateEdu.CDate(lsFechaMatri).compareTo(JDateEdu.CDate(lsFechaFin))==-1)
         ldResult=dPor1;
       else
         ldResult=dPor2;
     }
     return ldResult;
  }
  public boolean bEsAutobus()
  {
    // True only for CLASE values 11 and 12.
    return (this.getCLASE().getInteger()==11 || this.getCLASE().getInteger()==12);
  }
  public JFilaDatosDefecto getCategoriaCalculada(String psUtil,String psF1MATR)
  throws Exception
  {
    // Uses this row's CLASE as the construction code and the table's own server connection.
    return getCategoriaCalculada(moList.moServidor,getCLASE().getString(),psUtil,psF1MATR);
  }
  /**
   * Category and subgroup are filled independently, each from the first source that has a
   * non-empty value. For example, if the combined row has a category but an empty subgroup, the
   * subgroup comes from the utility row, or from the construction row if the utility row's
   * subgroup is empty too.
   */
  public static JFilaDatosDefecto getCategoriaCalculada(IServerServidorDatos poServer,String psConstruc,String psUtil,String psF1MATR)
  throws Exception
  {
          String lsCategoria = "";
          String lsCategoriaSub = "";

          //Primero por combinada
          JTEECLASIFICACION loClasif = JTEECLASIFICACION.getTabla(psConstruc,psUtil,poServer);
          if (loClasif.moveFirst()) {
           lsCategoria = loClasif.getCATEGORIA().getString();
           lsCategoriaSub = loClasif.getCATEGORIASUBGRUPO().getString();
          }
          //lee por utilidad
          JTEECLASIFICACIONPORUTILIDAD loUtil = JTEECLASIFICACIONPORUTILIDAD.getTabla(psUtil,poServer);
          if (lsCategoria.equals("") &&  loUtil.moveFirst()) {
           lsCategoria = loUtil.getCATEGORIA().getString();
          }
          if (lsCategoriaSub.equals("") &&  loUtil.moveFirst()) {
             lsCategoriaSub = loUtil.getCATEGORIASUBGRUPO().getString();
          }
          //lee por construcción
          JTEECLASIFICACIONPORCONSTRUCCION loConstruc = getTabla(psConstruc,poServer);
          if (lsCategoria.equals("") &&  loConstruc.moveFirst()) {
           lsCategoria = loConstruc.getCATEGORIA().getString();
          }
          if (lsCategoriaSub.equals("") &&  loConstruc.moveFirst()) {
             lsCategoriaSub = loConstruc.getCATEGORIASUBGRUPO().getString();
          }
       // Column 0 holds the category and column 1 the subgroup; either is empty when no table
       // supplied it.
       return new JFilaDatosDefecto (new String[]{lsCategoria,lsCategoriaSub});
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
    // The pbPasarACache argument is ignored in favour of getPasarACache(). With no filter from
    // crearSelect every row is reloaded; otherwise only the rows related to the last crearSelect
    // row are loaded.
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
   * Only the periodicity-type and vehicle-type relations produce a filter, on this table's field
   * equal to column 0 of the related row. Any other name leaves the filter null, so refrescar
   * loads all rows.
   */
  @Override
  public void crearSelect(String msNomTabRelac, IFilaDatos moFilaDatosRelac) {
    moFiltroRelac = null;
    int llCampo = -1;
    if ("TIPOS PERIORICIDAD".equals(msNomTabRelac)) llCampo = lPosiTIPOPERIOR;
    if ("TIPOSVEHICULOS".equals(msNomTabRelac)) llCampo = lPosiTIPOVEHICULO;
    if (llCampo >= 0) {
      moFiltroRelac = new JListDatosFiltroConj();
      moFiltroRelac.addCondicion(JListDatosFiltroConj.mclAND, JListDatosFiltroElem.mclTIgual, llCampo, moFilaDatosRelac.msCampo(0));
    }
  }
	
	/**
	 * A 4-character classification splits into construction (chars 0–1) and utility (chars 2–3),
	 * e.g. "0312" gives "03" and "12". The construction row sets tariff and periodicity. The
	 * utility row may replace them, and then the combined row may replace them again. This table
	 * and RcsetCUtil must already hold the rows to search, because buscar looks only in the loaded
	 * lists.
	 */
	public void CalcularTarifaYPerio(String psClasificacion,	JTEECLASIFICACIONPORUTILIDAD RcsetCUtil,	String psTipoInsp,	
			StringBuffer psTarifa,StringBuffer psTipoPerior,StringBuffer MensajeError)
	throws Exception
	{
		// The three output buffers are cleared first, so a caller can reuse them and always
		// receives only this call's values.
		MensajeError.setLength(0);
		psTipoPerior.setLength(0);
		psTarifa.setLength(0);
		if (psClasificacion!=null && psClasificacion.length()==4)
		{
			//recogemos tarifa y periodicidad do construccion
			if (moList.buscar(0,0,
		            psClasificacion.substring(0, 2)))
			{
				psTarifa.append(this.getTARIFA().getString()); //tarifa
				psTipoPerior.append(this.getTIPOPERIOR().getString()); //tipoperior
			}
			else
		 		MensajeError.append("La clasificación por construcción "+psClasificacion.substring(0, 2)+" no existe");
			//por utilidad//posiciones 2 y 3 de la clasificación
			if (MensajeError.length()<=1 &&
					RcsetCUtil.moList.buscar(0,0,
				            psClasificacion.substring(2, 4)))
			{
				// A periodicity of "-" or an empty one keeps the value taken from the construction
				// row.
				if (!((JTCLASIFICACIONPORUTILIDAD) RcsetCUtil).getTIPOPERIOR().getString().equals("-") &&
		    			!((JTCLASIFICACIONPORUTILIDAD) RcsetCUtil).getTIPOPERIOR().getString().equals(""))
				{
		    		psTipoPerior.setLength(0);
		    		psTipoPerior.append(((JTCLASIFICACIONPORUTILIDAD) RcsetCUtil).getTIPOPERIOR().getString());
				}
				// A tariff of "99" or an empty one keeps the value taken from the construction
				// row.
				if (!((JTCLASIFICACIONPORUTILIDAD) RcsetCUtil).getTARIFA().getString().equals("99") &&
						!((JTCLASIFICACIONPORUTILIDAD) RcsetCUtil).getTARIFA().getString().equals(""))
				{
		    		psTarifa.setLength(0);
		    		psTarifa.append(((JTCLASIFICACIONPORUTILIDAD) RcsetCUtil).getTARIFA().getString());
				}
			}
			else
		 		MensajeError.append("La clasificación por utilidad "+ psClasificacion.substring(2,4) +" no existe");
		
			//recoger por combinada
			JTEECLASIFICACION loClasif = JTEECLASIFICACION.getTabla(psClasificacion.substring(0, 2),
					psClasificacion.substring(2, 4),moList.moServidor);
			// The combined overrides apply only when no error has been recorded and a combined row
			// exists for the pair.
			if (MensajeError.length()<=1 && loClasif.moList.moveFirst()) {
				if (!loClasif.getTIPOPERIOR().getString().equals("") &&
						!loClasif.getTIPOPERIOR().getString().equals("-"))
				{
					psTipoPerior.setLength(0);
					psTipoPerior.append(loClasif.getTIPOPERIOR().getString());
				}
				// The combined tariff applies when its inspection type is empty or equals
				// psTipoInsp. With psTipoInsp "A", for example, a row typed "B" leaves the earlier
				// tariff in place.
				if (!loClasif.getTIPOTARIFA().getString().equals("") &&
				   (loClasif.getTIPOTARIFATIPOINSP().getString().equals("")||
				    loClasif.getTIPOTARIFATIPOINSP().getString().equals(psTipoInsp)))
				{
					psTarifa.setLength(0);
					psTarifa.append(loClasif.getTIPOTARIFA().getString());
				}
			}
		}
		else
			MensajeError.append("La clasificación no es de long. correcta, debe ser de 4 posiciones");
	}
	/**
	 * Returns the construction part: lengths 4 and 2 give the first two characters ("0312" gives
	 * "03"), lengths 3 and 1 give the first one ("312" gives "3"), and any other length gives "".
	 * A null ps throws NullPointerException.
	 */
	public static String gsClasifConstrucEnClasificacion(String ps)
	{
		if (ps.length()==4 ||ps.length()==2)
			return ps.substring(0, 2);
		else
			if (ps.length()==3 ||ps.length()==1)
				return ps.substring(0, 1);
			else
				return "";
	}
	/**
	 * Pads each part to two characters and concatenates them. ("3", "12") gives "0312". A part
	 * that is empty or longer than two characters becomes "00", so ("", "5") gives "0005".
	 */
	public static String getClasificacion4DIGITOS(String psConstru,String psUtil)
	{
		String lsResult="";
		if (psConstru.length()==2)
			lsResult+=psConstru;
		else
			if (psConstru.length()==1)
				lsResult+="0"+psConstru;
			else
				lsResult+="00";
		
		if (psUtil.length()==2)
			lsResult+=psUtil;
		else
			if (psUtil.length()==1)
				lsResult+="0"+psUtil;
			else
				lsResult+="00";
		
		return lsResult;
	}
}

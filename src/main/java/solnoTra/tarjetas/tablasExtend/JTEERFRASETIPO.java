package solnoTra.tarjetas.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;

import velmeZa.tablas.JTRFRASETIPO;

import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.tarjetas.consultas.JTFORMRFRASETIPO;
import solnoTra.tarjetas.tablasControladoras.JT2RFRASETIPO;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * RFRASETIPO table (stock phrases), read through the cache. The phrase code is filled by the
 * server when a new row leaves it empty.
 */
public class JTEERFRASETIPO extends JTRFRASETIPO {
  private static final long serialVersionUID = 1L;

  /** Resolved when the class loads, like the other card tables: JDatosGeneralesP must be ready. */
  public static String[] masCaption=JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("RFRASETIPO", masNombres);

  public JTEERFRASETIPO(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    moList.getFields().setCaptions(masCaption);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }

  //***************************************************************************
  //********************** Método estáticos ***********************************
  //***************************************************************************
  public static boolean getPasarACache(){
    return true;
  }
  public static JTEERFRASETIPO getTabla(String psCODIGOFRASE,IServerServidorDatos poServer) throws Exception {
    JTEERFRASETIPO loTabla=new JTEERFRASETIPO(poServer);
    loTabla.recuperarTodosNormalCache();
    loTabla.moList.getFiltro().addCondicion(JListDatosFiltroConj.mclAND,JListDatosFiltroElem.mclTIgual,malCamposPrincipales,new String[]{psCODIGOFRASE});
    loTabla.moList.filtrar();
    return loTabla;
  }
  public static JTEERFRASETIPO getTabla(IFilaDatos poFila,IServerServidorDatos poServer) throws Exception {
    // Column 0 of the row is taken as the phrase code.
    return getTabla(poFila.msCampo(0),poServer);
  }
  /** Phrases of one reform type (column 3), read from the server. */
  public static JTRFRASETIPO getTablaporTipoReforma(String psCodTipoReforma,IServerServidorDatos poServer) throws Exception {
    JTEERFRASETIPO loTabla=new JTEERFRASETIPO(poServer);
    loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual,lPosiCODIGOTIPOREFORMA,psCodTipoReforma),false);
    return loTabla;
  }
  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,IMostrarPantalla poMostrar) throws Exception{
    JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
    loParam.mlCamposPrincipales= malCamposPrincipales;
    loParam.mbConDatos=false;
    loParam.mbMensajeSiNoExiste=true;
    loParam.malDescripciones=new int[]{lPosiNOMBRE,lPosiFRASE};
    loParam.masTextosDescripciones=new String[]{masCaption[lPosiNOMBRE],masCaption[lPosiFRASE]};
    loParam.moControlador=new JT2RFRASETIPO(poServer,poMostrar);
    JTFORMRFRASETIPO loConsulta=new JTFORMRFRASETIPO(poServer);
    loConsulta.crearSelectSimple();
    loParam.moTabla=loConsulta;
    return loParam;
  }
}

/*
 * Wraps the per-year table of description texts for defects. getTablaPorDefec filters on field
 * index 1 by defect code, which loads the descriptions of one defect. JTEEDEFECTOS uses it both to
 * read those texts into JDefecto objects and to delete them before the defect itself. The other
 * factories load by main key or build a search panel. Per-table controllers are cached in
 * moListaRelaciones and dropped when the current row's key changes.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTDEFECTOSDESCRI;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMDEFECTOSDESCRI;
import solnoTra.tablasControladoras.JT2DEFECTOSDESCRI;

import java.util.HashMap;

import utiles.JDateEdu;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEEDEFECTOSDESCRI extends JTDEFECTOSDESCRI {
  public static final String msCTablaSinAnyo = "DEFECTOSDESCRI";

  private static final long serialVersionUID = 1L;
  /**
   * Resolved at class initialisation from the global application data, which must be ready by
   * then.
   */
  public static String[] masCaption = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales())
      .getTextosForms().getCaptions(JTEEDEFECTOSDESCRI.msCTablaSinAnyo, JTDEFECTOSDESCRI.masNombres);

  protected HashMap moListaRelaciones = new HashMap();

  public JTEEDEFECTOSDESCRI(IServerServidorDatos poServidorDatos, String psCodEstacion, int plAno) {
    super(poServidorDatos, psCodEstacion, plAno);
    moList.getFields().setCaptions(masCaption);
    getCODIGODEFECTOSDESCRI().setActualizarValorSiNulo(0);
  }
  public JTEEDEFECTOSDESCRI(IServerServidorDatos poServidorDatos, String psCodEstacion) {
	    this(poServidorDatos, psCodEstacion, new JDateEdu().getAno());
  }

  public String getAnyo() {
    return String.valueOf(mlAnyo);
  }
  public int getAnyoInteger() {
    return mlAnyo;
  }

  /**
   * For example, year 5 gives DEFECTOSDESCRI5.
   */
  public static String getNombreTabla(int plAno){
	    return new StringBuffer(msCTablaSinAnyo).append(String.valueOf(plAno)).toString();
  }

  public static boolean getPasarACache() {
	    return false;
  }
  public static JTEEDEFECTOSDESCRI getTabla(String psCODIGODEFECTO, String psCodEstacion, int plAnyo,
		  IServerServidorDatos poServer) throws Exception {
	  // With getPasarACache false, only the filtered read on the main key fields runs.
	  JTEEDEFECTOSDESCRI loTabla = new JTEEDEFECTOSDESCRI(poServer, psCodEstacion, plAnyo);
	  if (getPasarACache()) {
		  loTabla.recuperarTodosNormalCache();
		  loTabla.moList.getFiltro().addCondicion(0, 0, JTDEFECTOSDESCRI.malCamposPrincipales, new String[] {psCODIGODEFECTO});
		  loTabla.moList.filtrar();
	  }
	  else loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTDEFECTOSDESCRI.malCamposPrincipales, new String[] {psCODIGODEFECTO}), false);
	  return loTabla;
  }

  public static JTEEDEFECTOSDESCRI getTabla(IFilaDatos poFila, String psCodEstacion, int plAnyo,
		  IServerServidorDatos poServer) throws Exception {
	  // Uses field 0 of the row as the key.
	  return getTabla(poFila.msCampo(0), psCodEstacion, plAnyo, poServer);
  }
  public static JTEEDEFECTOSDESCRI getTablaPorDefec(String psCodEstacion, int plAnyo, String psCodDefecto, IServerServidorDatos poServer) throws Exception {
	  JTEEDEFECTOSDESCRI loTabla = new JTEEDEFECTOSDESCRI(poServer, psCodEstacion, plAnyo);
	  // Filter condition on field index 1, with the defect code as the value; JTEEDEFECTOS calls
	  // this both to read and to delete descriptions.
	  loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, new int[]{1}, new String[] {psCodDefecto}), false);
	  return loTabla;
  }
  
  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, String psCodEst, String psAnyo, IMostrarPantalla poMostrar) throws Exception {
	  // A non-numeric year string makes Integer.valueOf throw NumberFormatException.
	  return getParamPanelBusq(poServer, psCodEst, Integer.valueOf(psAnyo).intValue(), poMostrar);
  }

  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, String psCodEst, int plAnyo, IMostrarPantalla poMostrar) throws Exception {
    JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();

    loParam.mlCamposPrincipales = JTFORMDEFECTOSDESCRI.malCamposPrincipales;
    loParam.masTextosDescripciones = masCaption;
    loParam.mbConDatos = false;
    loParam.mbMensajeSiNoExiste = true;
    // Only fields 1 and 2 are shown as descriptions. The controller is a JT2DEFECTOSDESCRI and the
    // table is a JTFORMDEFECTOSDESCRI query built with its simple select.
    loParam.malDescripciones = new int[] {1, 2};
    loParam.masTextosDescripciones = null;
    loParam.moControlador = new JT2DEFECTOSDESCRI(poServer, poMostrar, psCodEst, plAnyo);

    JTFORMDEFECTOSDESCRI loConsulta = new JTFORMDEFECTOSDESCRI(poServer, psCodEst, plAnyo);
    loConsulta.crearSelectSimple();
    loParam.moTabla = loConsulta;
    return loParam;
  }

  protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
    if (!pbEsMismaclave) {
      moListaRelaciones = null;
      moListaRelaciones = new HashMap();
    }
  }
  /**
   * Builds the controller from the current row through the global application data and stores it
   * under the table name, replacing any earlier one.
   */
  protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
	IPanelControlador loAux = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales())
	.getControlador(moList.moServidor, poMostrar, psTabla, moList.msTabla, moList.moFila());
    moListaRelaciones.put(psTabla, loAux);
  }

  protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {
    // Clears the controller map and records the new key only when the key changed; the controller
    // for psTabla is rebuilt on each call.
    comprobarClaveCargar(isMismaClave());
    if (!isMismaClave())  msCodigoRelacionado = getClave();
    cargarControlador(psTabla, poMostrar);
  }

  public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
    cargar(psTabla, poMostrar);
    return (IPanelControlador) moListaRelaciones.get(psTabla);
  }

  public IResultado guardar() throws Exception {
    boolean lbIsMismaClave = isMismaClave();
    JResultado loResult = new JResultado("", true);
    loResult.addResultado(moList.update(true));
    if (loResult.getBien() && lbIsMismaClave) {
    }
    return loResult;
  }
  
  public IResultado borrarTodo() throws Exception{
	 JResultado loResult = new JResultado("", true);
	 // Deletes the first row again and again until moveFirst finds no row or a deletion result
	 // fails, so a failure cannot keep the loop running.
	 while (moList.moveFirst() && loResult.getBien()){
		 loResult.addResultado(moList.borrar(true));
	 }
	 return loResult;
  }
}

/*
 * Wraps the per-year defects table of a station. Static factories load the rows for one defect
 * code or for one inspection number. Instance methods turn rows into JDefecto objects, write a
 * JDefectos collection back as new rows, and delete rows. Description rows live in
 * JTEEDEFECTOSDESCRI and are linked by the defect code. Saving writes a defect before its
 * descriptions, and deleting removes the descriptions before the defect.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTDEFECTOS;
import velmeZa.transmisionesYDatos.JDefecto;
import velmeZa.transmisionesYDatos.JDefectos;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMDEFECTOS;
import solnoTra.tablasControladoras.JT2DEFECTOS;

import java.util.HashMap;

import utiles.JDateEdu;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEEDEFECTOS extends JTDEFECTOS {
  public static final String mcsLeve = "L";
  public static final String mcsGrave = "G";
  public static final String mcsNegativo = "N";
  public static final String msCTablaSinAnyo = "DEFECTOS";

  private static final long serialVersionUID = 1L;
  /**
   * Captions are resolved once, when the class is initialised, from the global application data
   * under the table name without the year. That data must already be set up and be a
   * JDatosGeneralesAplicacionModelo, or class initialisation fails.
   */
  public static String[] masCaption = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales())
      .getTextosForms().getCaptions(JTEEDEFECTOS.msCTablaSinAnyo, JTDEFECTOS.masNombres);

  /**
   * Panel controllers by table name for the current row; comprobarClaveCargar replaces the map
   * when the row's key changes.
   */
  protected HashMap moListaRelaciones = new HashMap();

  public JTEEDEFECTOS(IServerServidorDatos poServidorDatos, String psCodEstacion, int plAno) {
    super(poServidorDatos, psCodEstacion, plAno);
    moList.getFields().setCaptions(masCaption);
    getCODIGODEFECTO().setActualizarValorSiNulo(0);
  }
  public JTEEDEFECTOS(IServerServidorDatos poServidorDatos, String psCodEstacion) {
	    this(poServidorDatos, psCodEstacion, new JDateEdu().getAno());
  }

  public String getAnyo() {
    return String.valueOf(mlAnyo);
  }
  public int getAnyoInteger() {
    return mlAnyo;
  }

  /**
   * Appends the year to the base name, so year 5 gives DEFECTOS5; getTablaNombre builds the same
   * string.
   */
  public static String getNombreTabla(int plAno){
	    return new StringBuffer(msCTablaSinAnyo).append(String.valueOf(plAno)).toString();
  }
  public static String getTablaNombre(int plAno){
	    return new StringBuffer(msCTablaSinAnyo).append(String.valueOf(plAno)).toString();
  }
  public static boolean getPasarACache() {
	    return false;
  }
  /**
   * getPasarACache returns false, so the rows are read with a filter on the main key fields
   * instead of loading everything and filtering in memory.
   */
  public static JTEEDEFECTOS getTabla(String psCODIGODEFECTO, String psCodEstacion, int plAnyo,
		  IServerServidorDatos poServer) throws Exception {
	  JTEEDEFECTOS loTabla = new JTEEDEFECTOS(poServer, psCodEstacion, plAnyo);
	  if (getPasarACache()) {
		  loTabla.recuperarTodosNormalCache();
		  loTabla.moList.getFiltro().addCondicion(0, 0, JTDEFECTOS.malCamposPrincipales, new String[] {psCODIGODEFECTO});
		  loTabla.moList.filtrar();
	  }
	  else loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTDEFECTOS.malCamposPrincipales, new String[] {psCODIGODEFECTO}), false);
	  return loTabla;
  }

  /**
   * Filters on field index 1, with the inspection number as the value.
   */
  public static JTEEDEFECTOS getTablaPorInspec(String psCodEstacion, int plAnyo, String psNInspec, IServerServidorDatos poServer) throws Exception {
	  JTEEDEFECTOS loTabla = new JTEEDEFECTOS(poServer, psCodEstacion, plAnyo);
	  loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, new int[]{1}, new String[] {psNInspec}), false);
	  return loTabla;
  }

  public static JTEEDEFECTOS getTabla(IFilaDatos poFila, String psCodEstacion, int plAnyo,
		  IServerServidorDatos poServer) throws Exception {
	  // Takes the defect code from field 0 of the given row.
	  return getTabla(poFila.msCampo(0), psCodEstacion, plAnyo, poServer);
  }

  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, String psCodEst, String psAnyo, IMostrarPantalla poMostrar) throws Exception {
	  // Integer.valueOf throws NumberFormatException when the year text is not a number.
	  return getParamPanelBusq(poServer, psCodEst, Integer.valueOf(psAnyo).intValue(), poMostrar);
  }

  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, String psCodEst, int plAnyo, IMostrarPantalla poMostrar) throws Exception {
    // The panel shows fields 1 to 4 as descriptions, uses a JT2DEFECTOS controller, and uses as
    // its table a JTFORMDEFECTOS query built with its simple select.
    JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();

    loParam.mlCamposPrincipales = JTFORMDEFECTOS.malCamposPrincipales;
    loParam.masTextosDescripciones = masCaption;
    loParam.mbConDatos = false;
    loParam.mbMensajeSiNoExiste = true;
    loParam.malDescripciones = new int[] {1, 2, 3, 4};
    loParam.masTextosDescripciones = null;
    loParam.moControlador = new JT2DEFECTOS(poServer, poMostrar, psCodEst, plAnyo);

    JTFORMDEFECTOS loConsulta = new JTFORMDEFECTOS(poServer, psCodEst, plAnyo);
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
  protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
	// Builds the controller from the current row, so the list must sit on the intended row before
	// the call; any earlier controller stored under the same table name is replaced.
	IPanelControlador loAux = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales())
	.getControlador(moList.moServidor, poMostrar, psTabla, moList.msTabla, moList.moFila());
    moListaRelaciones.put(psTabla, loAux);
  }

  protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {
    // The map is cleared and msCodigoRelacionado updated only when the key differs; the controller
    // itself is rebuilt on every call.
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
  public JDefecto oTipoDefecto(){
	  return new JDefecto(moList.moServidor, getCODIGOTIPODEFECTOUNICO().getInteger(), getGRADO().getString());
  }
  public JDefecto oTipoDefectoConDescrip() throws Exception{
	  // Runs one descriptions query per call, keyed by this row's CODIGODEFECTO, and adds the
	  // texts in the order the query returns them; with no description rows the defect gets none.
	  JDefecto loResult = new JDefecto(moList.moServidor, getCODIGOTIPODEFECTOUNICO().getInteger(), getGRADO().getString());
	  JTEEDEFECTOSDESCRI loDefectosDescri = JTEEDEFECTOSDESCRI.getTablaPorDefec(msCodEstacion, mlAnyo, getCODIGODEFECTO().getString(), moList.moServidor);
	  if (loDefectosDescri.moList.moveFirst()){
		  do{
			  loResult.addDescripcion(loDefectosDescri.getDESCRIPCION().getString());
		  }while (loDefectosDescri.moList.moveNext());
	  }
	  return loResult;
  }
  public void rellenarSinDescrip(JDefectos poDefectos) throws Exception{
	  // Moves the list cursor through all rows from the first; an empty list adds nothing.
	  if (moList.moveFirst()){
		  do{
			  poDefectos.addDefecto(oTipoDefecto());
		  }while (moList.moveNext());
	  }
  }
  public void rellenarConDescrip(JDefectos poDefectos) throws Exception{
	  if (moList.moveFirst()){
		  do{
			  poDefectos.addDefecto(oTipoDefectoConDescrip());
		  }while (moList.moveNext());
	  }
  }
  public IResultado borrarTodo() throws Exception{
	 JResultado loResult = new JResultado("", true);
	 // Each pass deletes the first row's descriptions and then the row itself. The loop ends when
	 // moveFirst finds no row or a result fails, and a row whose descriptions could not be deleted
	 // is kept.
	 while (moList.moveFirst() && loResult.getBien()){
		 loResult.addResultado(JTEEDEFECTOSDESCRI.getTablaPorDefec(msCodEstacion,
				 mlAnyo, getCODIGODEFECTO().getString(), moList.moServidor).borrarTodo());
		 if (loResult.getBien()){
			loResult.addResultado(moList.borrar(true));
		 }
	 }
	 return loResult;
  }
  public IResultado guardar(JDefectos poDefectosActuales, String psNInspec) throws Exception{
	  JResultado loResult = new JResultado("", true);
	  // The outer loop stops after the first failed result, including a failed description insert,
	  // but all descriptions of one defect are attempted.
	  for (int i = 0; i < poDefectosActuales.size() && loResult.getBien(); i++) {
		  JDefecto loDefecto = (JDefecto) poDefectosActuales.get(i);
		  moList.addNew();
		  getCODIGOTIPODEFECTOUNICO().setValue(loDefecto.getCodigoDefectoUnico());
		  getGRADO().setValue(loDefecto.getGravedad());
		  getNINSPEC().setValue(psNInspec);
		  loResult.addResultado(moList.update(true));
		  if (loResult.getBien()){
			  JTEEDEFECTOSDESCRI loDefectosD = new JTEEDEFECTOSDESCRI(moList.moServidor, msCodEstacion, mlAnyo);
			  for (int ii = 0; ii < loDefecto.getNumeroDescrio(); ii++){
				  loDefectosD.moList.addNew();
				  // The link to the defect uses the code read back from the row just updated.
				  loDefectosD.getCODIGODEFECTO().setValue(getCODIGODEFECTO().getString());
				  loDefectosD.getDESCRIPCION().setValue(loDefecto.getDescripcion(ii));
				  loResult.addResultado(loDefectosD.moList.update(true));
			  }
		  }
	  }
	  return loResult;
  }
}

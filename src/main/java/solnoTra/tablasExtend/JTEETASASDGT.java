/*
 * Manages DGT tax stamps ("tasas"): it looks records up by key or by tasa number, builds the
 * search panel, and caches panel controllers per related table. It validates a tasa's format and
 * check digit, and saves and deletes records. getDevolverCodigo reserves the next free tasa for an
 * inspection by stamping a usage document and date, and may send a low-stock email first. devolver
 * releases a tasa by clearing both stamps. The controller map is shared state and is rebuilt
 * whenever the current record's key changes.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JSelect;

import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTTASASDGT;
import velmeZa.tablas.JTTIPOSINSPECCION;

import solnoTra.JDatosGeneralesInternet;
import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMTASASDGT;
import solnoTra.tablasControladoras.JT2TASASDGT;

import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEETASASDGT
    extends JTTASASDGT {
  private static final long serialVersionUID = 1L;
  /**
   * Captions are resolved once, at class load, from the application's form texts for "TASASDGT",
   * using the inherited field names.
   */
  public static final String[] masCaption = ( (JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getCaptions("TASASDGT", masNombres);

  /**
   * Group and type codes used as filter values when reserving a tasa. Reformas use type "1" and
   * periodic inspections use type "6", both in group "4".
   */
  public static String mcsTASAGRUPO = "4";
  public static String mcsTASATIPOPERIODICAS = "6";
  public static String mcsTASATIPOREFORMAS = "1";

  /**
   * Full group.type codes, such as "4.6" for periodic and "4.1" for reformas.
   */
  public static String mcsTIPOTASAPERIODICASCOMPLETO = mcsTASAGRUPO + "." + mcsTASATIPOPERIODICAS;
  public static String mcsTIPOTASAREFORMASCOMPLETO = mcsTASAGRUPO + "." + mcsTASATIPOREFORMAS;

  /**
   * Panel controllers keyed by table name, valid only for the record whose key is held in
   * msCodigoRelacionado.
   */
  protected transient java.util.HashMap moListaRelaciones = new java.util.HashMap();

  public JTEETASASDGT(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    moList.getFields().setCaptions(masCaption);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }

  /**
   * Returns false, so getTabla always takes the server-side filtered branch and never the cache
   * branch.
   */
  public static boolean getPasarACache() {
    return false;
  }

  //recuperar una tabla por su clave
  public static JTEETASASDGT getTabla(String psCODIGOTASA, IServerServidorDatos poServer) throws Exception {
    JTEETASASDGT loTabla = new JTEETASASDGT(poServer);

    if (JTEETASASDGT.getPasarACache()) {
      loTabla.recuperarTodosNormalCache();
      loTabla.moList.getFiltro().addCondicion(0, 0, JTTASASDGT.malCamposPrincipales,
                                                 new String[] {
                                                 psCODIGOTASA});
      loTabla.moList.filtrar();
    }
    else {
      loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTTASASDGT.malCamposPrincipales,
                                                                new String[] {
                                                                psCODIGOTASA}), false);
    }

    return loTabla;
  }

  //recuperar una tabla por el numero de tasa
  public static JTEETASASDGT getTablaPorTasa(String psTasa, IServerServidorDatos poServer) throws Exception {
    JTEETASASDGT loTabla = new JTEETASASDGT(poServer);

    // Filters on field position 1 equal to psTasa, not on the primary key, so the match depends on
    // that column's contents.
    loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 1, psTasa), false);

    return loTabla;
  }

  //recuperar una tabla por su clave
  public static JTEETASASDGT getTabla(IFilaDatos poFila, IServerServidorDatos poServer) throws Exception {
    // Uses field 0 of the given row as the key.
    return getTabla(poFila.msCampo(0), poServer);
  }

  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,
      IMostrarPantalla poMostrar) throws Exception {

    JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();

    loParam.mlCamposPrincipales = JTFORMTASASDGT.getFieldsEstaticos().malCamposPrincipales();
    loParam.masTextosDescripciones = masCaption;
    loParam.mbConDatos = false;
    loParam.mbMensajeSiNoExiste = true;
    loParam.malDescripciones = new int[] {
        JTFORMTASASDGT.lPosiTASA,
        JTFORMTASASDGT.lPosiGRUPO,
        JTFORMTASASDGT.lPosiTIPO,
        JTFORMTASASDGT.lPosiGRUPOA,
        JTFORMTASASDGT.lPosiTIPOA,
        JTFORMTASASDGT.lPosiCUANTIA,
        JTFORMTASASDGT.lPosiFECHAUSO,
        JTFORMTASASDGT.lPosiDOCUMENTOUSO
    };

    // Replaces the captions assigned just above with one caption per entry of malDescripciones, in
    // the same order.
    loParam.masTextosDescripciones = new String[] {
        JTFORMTASASDGT.getFieldEstatico(JTFORMTASASDGT.lPosiTASA).getCaption(),
        JTFORMTASASDGT.getFieldEstatico(JTFORMTASASDGT.lPosiGRUPO).getCaption(),
        JTFORMTASASDGT.getFieldEstatico(JTFORMTASASDGT.lPosiTIPO).getCaption(),
        JTFORMTASASDGT.getFieldEstatico(JTFORMTASASDGT.lPosiGRUPOA).getCaption(),
        JTFORMTASASDGT.getFieldEstatico(JTFORMTASASDGT.lPosiTIPOA).getCaption(),
        JTFORMTASASDGT.getFieldEstatico(JTFORMTASASDGT.lPosiCUANTIA).getCaption(),
        JTFORMTASASDGT.getFieldEstatico(JTFORMTASASDGT.lPosiFECHAUSO).getCaption(),
        JTFORMTASASDGT.getFieldEstatico(JTFORMTASASDGT.lPosiDOCUMENTOUSO).getCaption()
    };

    loParam.moControlador = new JT2TASASDGT(poServer, poMostrar);

    JTFORMTASASDGT loConsulta = new JTFORMTASASDGT(poServer);
    // The query gets a simple select before it becomes the panel's search table.
    loConsulta.crearSelectSimple();

    loParam.moTabla = loConsulta;

    return loParam;
  }

  public void valoresDefecto() throws Exception {
  }

  /**
   * When the key differs, cached controllers from the previous record are dropped so they are not
   * reused for the new one.
   */
  protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
    if (!pbEsMismaclave) {
      moListaRelaciones = null;
      moListaRelaciones = new java.util.HashMap();
    }
  }

  //cargar controlador y modelo del modelo cargado
  protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
    // The controller is created with the current row's data, so it reflects whichever record is
    // positioned now.
    IPanelControlador loAux = ( (JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).
        getControlador(moList.moServidor, poMostrar,psTabla, moList.msTabla, moList.getFields().moFilaDatos());
    moListaRelaciones.put(psTabla, loAux);
  }

  protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {

    // The cache reset must run before msCodigoRelacionado is overwritten, because both steps
    // depend on the same isMismaClave result.
    comprobarClaveCargar(isMismaClave());

    if (!isMismaClave()) {
      msCodigoRelacionado = getClave();
    }

    cargarControlador(psTabla, poMostrar);
  }

  public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
    // cargar always rebuilds the controller for psTabla, so the map returns a fresh one on every
    // call.
    cargar(psTabla, poMostrar);

    return (IPanelControlador) moListaRelaciones.get(psTabla);
  }

  public IResultado guardar() throws Exception {
    // The key comparison is taken before the update, so it reflects the state before this save.
    boolean lbIsMismaClave = isMismaClave();
    comprobarClaveCargar(lbIsMismaClave);

    // The result starts as a success, so the outcome is decided by the update result added next.
    JResultado loResult = new JResultado("", true);
    loResult.addResultado(moList.update(true));

    if (loResult.getBien() && lbIsMismaClave) {}

    // Si todo OK actualizo el codigo relacionado con la clave actual.
    if (loResult.getBien() && lbIsMismaClave) {
      msCodigoRelacionado = getClave();
    }

    return loResult;

  }

  public IResultado borrar() throws Exception {
    IResultado loResult = moList.borrar(true);


    return loResult;
  }

  /**
   * A valid tasa has 12 characters: A, M (either case) or a digit, then 11 digits. The tasa must
   * be non-null and non-empty, because substring(0,1) runs before the length check.
   */
  public static boolean validarTasa(String tasa) {
    String primerCaracter = null;

    int longitudTasa = 12;
    String caracteresPermitidos = "AMam0123456789";

    primerCaracter = tasa.substring(0,1);

    if (tasa.length()==longitudTasa && caracteresPermitidos.indexOf(primerCaracter)!=-1) {

      // A counts as 8 and M as 9 in the check-digit sum.
      if ("AM".indexOf(primerCaracter.toUpperCase())!=-1){
        if (primerCaracter.toUpperCase().equals("A")){
          primerCaracter= "8";
        }
        else{
          primerCaracter="9";
        }

      }
    }
    else{
      return false;
    }

    //Compruebo si todos los siguientes caracteres son dígitos
    for (int i=1;i<longitudTasa;i++){
      if (!Character.isDigit(tasa.charAt(i))){
        return false;
      }
    }

    /*Cálculo 'dígito de control'*/

    try {
      long numdc=new Long(primerCaracter);
      long numdc2;

      // The first character's value plus the digits at positions 1 to 10, weighted 10 down to 1.
      // For "A00000000009" the sum is 8, 8 mod 12 is 8 and the alternative is 9, so a last digit
      // of 8 or 9 passes.
      for (int i=1;i< longitudTasa-1;i++) {
        numdc= numdc + (new Long(String.valueOf(tasa.charAt(i)))*(longitudTasa-(i+1))) ;
      }

      numdc = numdc % longitudTasa ;
      numdc2=numdc+ 1;

      // Results of 10 or 11 wrap to 0 or 1. For example, 11 becomes 1 and its alternative 12
      // becomes 2.
      if (numdc>9) {numdc=numdc-10;}
      if (numdc2>9) {numdc2=numdc2-10;}

      if (numdc !=new Long(tasa.substring(tasa.length()-1)).longValue() && numdc2!=new Long(tasa.substring(tasa.length()-1)).longValue()){
        return false;
      }
    }
    catch (Exception ex){
      JDepuracion.anadirTexto(JTEETASASDGT.class.getName(), ex);
      return false;
    }

    return true;
  }

  public boolean isTasaAsignada(){
     // A tasa counts as assigned if either the usage document or the usage date is filled in.
     return !getDOCUMENTOUSO().isVacio() || !getFECHAUSO().isVacio();
  }

  public static String getDevolverCodigo(IServerServidorDatos poServer,JTEEINSPECCIONES poInsp) throws Exception{
    JTEETASASDGT loTasas=new JTEETASASDGT(poServer);
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    String lsGrupo = mcsTASAGRUPO;
    String lsTipo;
    int lLimiteinferior;

    // Traffic type "R" selects the reformas type and its own warning threshold; any other value
    // selects periodic.
    if (((JTTIPOSINSPECCION)poInsp.getTIPOSINSPECCION()).getTIPOTRAFICO().getString().equals("R")){
      lsTipo = mcsTASATIPOREFORMAS;
      lLimiteinferior=poInsp.getDatosGenerales().getDGTNumeroAvisoREFORMAS();
      // A configured threshold of zero or less falls back to 3200000.
      if (lLimiteinferior<=0){
        lLimiteinferior = 3200000;
      }


    }
    else{
      lsTipo = mcsTASATIPOPERIODICAS;
      lLimiteinferior=poInsp.getDatosGenerales().getDGTNumeroAviso();
      if (lLimiteinferior<=0){
        lLimiteinferior = 3200000;
      }
    }

    // tasas del grupo y tipo indicados, sin documento ni fecha de uso
    loFiltro.addCondicionAND(new JListDatosFiltroElem(0,new int[]{2,3,8,7},new String[]{lsGrupo,lsTipo,"",""}));

    // Binds the filter to this table's field list so that positions 2, 3, 8 and 7 resolve to its
    // column names.
    loFiltro.inicializar(loTasas.moList);

    JSelect loSelect = new JSelect("TASASDGT");
    loSelect.addCampo(3,"TASASDGT",JTTASASDGT.getCODIGOTASANombre());
    loSelect.addCampo(3,"TASASDGT",JTTASASDGT.getFECHAVENTANombre());
    loSelect.addCampo(0,"TASASDGT",JTTASASDGT.getCODIGOTASANombre());
    loSelect.getWhere().addCondicionAND(loFiltro);

    // From the checks below, result field 0 is read as the tasa code to reserve and field 2 as the
    // number still available.
    JListDatos loList = new JListDatos(poServer,"TASASDGT",new String[]{"","",""}, new int[]{0,2,0}, new int[]{0});

    loList.recuperarDatosNoCacheNormal(loSelect);

    try{
      // An email is sent when the remaining count equals the threshold, or is below it and a
      // multiple of 20. With a threshold of 100, counts of 100 and 80 send, but 99 does not.
      if (loList.getFields(2).getInteger()==lLimiteinferior || (loList.getFields(2).getInteger()<lLimiteinferior && loList.getFields(2).getInteger()%20==0)){
        JDatosGeneralesInternet.enviarCorreoAviso(poInsp.getDatosGenerales(),"Quedan " + loList.getFields(2).getString() + " tasas DGT " + lsTipo,"Quedan " + loList.getFields(2).getString() + " tasas DGT" + lsTipo);
      }
    }
    catch (Throwable e) {
      JDepuracion.anadirTexto(JTEETASASDGT.class.getName(), e);
    }

    // A code of 0 or less means no free tasa matched the group and type, so the else branch
    // throws.
    if (loList.getFields(0).getInteger()>0){
      // Reloads the full record by key, because the aggregate query returns only the code.
      loTasas = getTabla(loList.getFields(0).getString(), poServer);

      if (!loTasas.moveFirst()){
        throw new Exception("No existe la TASA DGT " + loList.getFields(0).getString());
      }

      // The usage document has the form station-year-inspection number, and the usage date is set
      // to the current date.
      loTasas.getDOCUMENTOUSO().setValue(poInsp.getCodEstacion() + "-" + poInsp.getAnyo() + "-" + ( (JTINSPECCIONES) poInsp).getNINSPEC().getString());
      loTasas.getFECHAUSO().setValue(new JDateEdu());

      IResultado loResult=loTasas.update(true);

      // A failed update is raised as an exception, so callers never receive a tasa that was not
      // marked as used.
      if (!loResult.getBien()){
        throw new Exception(loResult.getMensaje());
      }
    }
    else{
      throw new Exception("No existen TASAS DGT " + lsGrupo + "." + lsTipo + " disponibles");
    }

    // Returns the TASA field, not the CODIGOTASA key that was used to load the record.
    return loTasas.getTASA().getString();
  }

  public static void devolver(IServerServidorDatos poServer,String psTasa) throws Exception{
    JTEETASASDGT loTasas=JTEETASASDGT.getTablaPorTasa(psTasa,poServer);
    if (!loTasas.moveFirst()){
      throw new Exception("No existe la TASA DGT " + psTasa);
    }

    // Only a tasa currently in use, with a document or date set, can be released.
    if (loTasas.getDOCUMENTOUSO().isVacio() && loTasas.getFECHAUSO().isVacio())   {
      throw new Exception("La TASA DGT " + psTasa + " no esta en uso");
    }

    // Clearing both fields returns the tasa to the pool that getDevolverCodigo selects from.
    loTasas.getDOCUMENTOUSO().setValue("");
    loTasas.getFECHAUSO().setValue("");

    IResultado loREsult=loTasas.update(true);

    if (!loREsult.getBien()){
      throw new Exception(loREsult.getMensaje());
    }

  }

}

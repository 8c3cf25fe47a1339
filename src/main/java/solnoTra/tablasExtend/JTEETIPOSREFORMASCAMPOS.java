/*
 * Extends the generated TIPOSREFORMASCAMPOS table with loaders, a search-panel setup and per-table
 * controllers for related records. The static getTabla variants build a fresh instance. Because
 * getPasarACache returns true, they load every row through the cache and then filter in memory by
 * reform, or by reform and field. getCamposSolo merges several reforms and groups the result on
 * CAMPO, and getListaEquivalencias supplies a map from code to field name. Controllers for related
 * tables are kept in moListaRelaciones, keyed by table name, and are dropped whenever isMismaClave
 * reports a different key.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JSelectCampo;
import ListDatos.JUtilTabla;

import velmeZa.tablas.JTTIPOSREFORMASCAMPOS;

import solnoTra.JDatosGeneralesP;

import java.util.HashMap;

import utiles.IListaElementos;
import utiles.JCadenas;
import utiles.JListaElementos;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JT2GENERICO;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * <p>Descripcion: Clase combinacion para la tabla TIPOSREFORMASCAMPOS</p>
 */
public class JTEETIPOSREFORMASCAMPOS
    extends JTTIPOSREFORMASCAMPOS
                                         implements IConsulta {
  private static final long serialVersionUID = 1L;
  /**
   * Resolved once, when the class is loaded, from the application's form texts for
   * TIPOSREFORMASCAMPOS, with one caption per name in masNombres.
   */
  public final static String[] masCaption = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().
      getCaptions("TIPOSREFORMASCAMPOS", JTTIPOSREFORMASCAMPOS.masNombres);

  /**
   * Related-table controllers keyed by table name. Being transient, the map is not serialized, and
   * it is replaced by a new empty map when the key changes.
   */
  protected transient HashMap moListaRelaciones;

  public JTEETIPOSREFORMASCAMPOS(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    moListaRelaciones = new HashMap();
    getList().getFields().setCaptions(masCaption);
    getList().getFields().get(0).setActualizarValorSiNulo(0);
 
  }

  /**
   * Always true, so every static getTabla here takes its cache branch while this holds.
   */
  public static boolean getPasarACache() {
    return true;
  }

  public boolean getPasarCache() {
    return getPasarACache();
  }

  /**
   * Refresca la tabla
   * @throws Exception
   */
  public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
    super.refrescar(pbPasarACache, pbLimpiarCache);
  }

  /**
   * Asigna a la tabla una fila con clave
   * Aqui deberia cargarse la fila en MOLIST
   * @param poFila IFilaDatos
   * @throws Exception
   */
  public void addFilaPorClave(IFilaDatos poFila) throws Exception {
    // Codes 1 and 3 act on the row the list is currently positioned on, so the caller must
    // position it first. Code 2 appends a new row and fills it from poFila. Any other code throws.
    switch (poFila.getTipoModif()) {
      case 1:
        getList().getFields().cargar(poFila);
        getList().update(false);
        break;
      case 2:
        getList().addNew();
        getList().getFields().cargar(poFila);
        getList().update(false);
        break;
      case 3:
        getList().borrar(false);
        break;
      default:
        throw new Exception("Tipo modificacion incorrecto");
    }
  }

  /**
   * Devuelve un JTEETIPOSREFORMASCAMPOS una sola fila con el REFORMAS y CAMPO pasados
   * @param psREFORMAS
   * @param psCAMPO
   * @param poServer
   * @return
 * @throws Exception 
   */
  public static JTEETIPOSREFORMASCAMPOS getTabla(String psREFORMAS, String psCAMPO,
                                        IServerServidorDatos poServer) throws Exception {
    JTEETIPOSREFORMASCAMPOS loTabla = new JTEETIPOSREFORMASCAMPOS(poServer);
    // Loads the whole table through the cache, then filters in memory on the main key fields,
    // matching psREFORMAS and psCAMPO in that order. The else branch would ask the server for only
    // the matching rows.
    if (getPasarACache()) {
      loTabla.recuperarTodosNormalCache();
      loTabla.getList().getFiltro().addCondicion(0,
                                                 0,
                                                 JTTIPOSREFORMASCAMPOS.malCamposPrincipales, new String[]{psREFORMAS, psCAMPO});
      loTabla.getList().filtrar();
    }else {
      loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(
          0, JTTIPOSREFORMASCAMPOS.malCamposPrincipales,
          new String[]{psREFORMAS, psCAMPO}), false);
    }

    return loTabla;

  }

  /**
   * Devuelve un JTEETIPOSREFORMASCAMPOS con las filas del REFORMAS pasado
   * @param psREFORMAS
   * @param poServer
   * @return
 * @throws Exception 
   */
  public static JTEETIPOSREFORMASCAMPOS getTabla(String psREFORMAS,
                                        IServerServidorDatos poServer) throws Exception  {
    JTEETIPOSREFORMASCAMPOS loTabla = new JTEETIPOSREFORMASCAMPOS(poServer);
    if (getPasarACache()) {
      loTabla.recuperarTodosNormalCache();
      // Filters on column 0 only, so every CAMPO row of that reform is kept.
      loTabla.getList().getFiltro().addCondicion(0,
                                                 0,
                                                 new int[]{0},
                                                 new String[]{psREFORMAS});
      loTabla.getList().filtrar();
    }else {
      loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(
          0, new int[]{0},
          new String[]{psREFORMAS}), false);
    }
    return loTabla;
  }
  
  public static JTEETIPOSREFORMASCAMPOS getTabla(IListaElementos poREFORMAS, IServerServidorDatos poServer) throws Exception {
	  JTEETIPOSREFORMASCAMPOS loTabla = new JTEETIPOSREFORMASCAMPOS(poServer);
	  // Calls the single-reform getTabla once per element, so each reform does its own load, and
	  // appends those rows to loTabla's list. An empty list returns an empty table without loading
	  // anything. Every element must be a String or the cast fails.
	  for (int i=0; i<poREFORMAS.size(); i++) {
		  String lsReforma = (String)poREFORMAS.get(i);
		  JTEETIPOSREFORMASCAMPOS loAux = getTabla(lsReforma, poServer);
		  JUtilTabla.unionAddAlPrimero(loTabla.getList(), loAux.getList(), false);
	  }
	  return loTabla;
  }
  
  public static JListDatos getCamposSolo(IListaElementos poREFORMAS, IServerServidorDatos poServer) throws Exception {
	  JTEETIPOSREFORMASCAMPOS loTabla = new JTEETIPOSREFORMASCAMPOS(poServer);
	  for (int i=0; i<poREFORMAS.size(); i++) {
		  String lsReforma = (String)poREFORMAS.get(i);
		  JTEETIPOSREFORMASCAMPOS loAux = getTabla(lsReforma, poServer);
		  JUtilTabla.unionAddAlPrimero(loTabla.getList(), loAux.getList(), false);
	  }
	  JListaElementos loL = new JListaElementos();
	  // agrupar gets CAMPO as its only select field, and field 0 of the resulting list is read
	  // below as that value.
	  loL.add(new JSelectCampo(JTTIPOSREFORMASCAMPOS.getCAMPONombre()));
	  JListDatos loList = JUtilTabla.agrupar(loTabla.getList(), loL);
	  
	  HashMap loHash = getListaEquivalencias();
	  if (loList.moveFirst()) {
		  loTabla = new JTEETIPOSREFORMASCAMPOS(poServer);
		  do {
			  // Each grouped value is looked up in the equivalence map, and only values with a
			  // non-empty mapping are added to the rebuilt table.
			  String lsCampo = (String)loHash.get(loList.getFields(0).getString());
			  if (!JCadenas.isVacio(lsCampo) ) {
				  loTabla.addNew();
				  loTabla.getCAMPO().setValue(lsCampo);
				  loTabla.getREFORMAS().setValue(loList.getFields(0).getString());
				  loTabla.update(false);
			  }			  
		  }while(loList.moveNext());
	  }
	  // Returns the list produced by agrupar.
	  return loList;
  }
  
  /**
   * Builds a new map on every call, keyed by code (such as F.6) with a field name as value, so a
   * caller can change it without affecting others. Some codes share one field: G and G.1 both give
   * TARA, F.1 and F.2 give MTMA, and O.1 and O.1.4 give MMR.
   */
  public static HashMap getListaEquivalencias() {
	  HashMap loHash = new HashMap();
	  loHash.put("L", "MOTORUEDAS");
	  
	  loHash.put("M.1","DISTANCIAEJE1A2");	  
	  loHash.put("M.4","DISTANCIA5RUEDAULT");
	  
	  //Vía anterior
	  loHash.put("F.7","VIAANTERIOR");
	  
	  //Vía posterior
	  loHash.put("F.7.1","VIAPOSTERIOR");
	  
	  //F.6 Longitud total
	  loHash.put("F.6","LONGITUDTOTAL");
	  
	  //F.5 Anchura total
	  loHash.put("F.5","ANCHURATOTAL");
	  
	  //F.4 Altura total
	  loHash.put("F.4","ALTURATOTAL");
	  
	  //F.8	Voladizo posterior
	  loHash.put("F.8","VOLADIZOPOSTERIOR");
	  
	  //G Tara
	  loHash.put("G","TARA");
	  loHash.put("G.1","TARA");
	  
	  //F.2 Masa máxima autorizada
	  loHash.put("F.2","MTMA");
	  loHash.put("F.1","MTMA");
	  
	  //F.2.1 MTMA 1º eje
	  loHash.put("F.2.1","MTMA1E");
	  
	  //O.1.4 Masa máxima remolcable
	  loHash.put("O.1","MMR");
	  loHash.put("O.1.4","MMR");
	  
	  //P.5.1 Marca motor
	  loHash.put("P.5.1","MOTORMARCA");
	  
	  //P.5 Tipo y versión/índice
	  loHash.put("P.5","MOTORTIPO");
	  
	  //P.1.1	Nº de cilindros y ordenación
	  loHash.put("P.1.1","CILINDROS");
	  
	  //P.1	Cilindrada
	  loHash.put("P.1","CILINDRADA");
	  
	  //P.2	Potencia real
	  loHash.put("P.2","POTENCIAREAL");
	  
	  //S.1	Plazas asiento
	  loHash.put("S.1","NASIENTOS");
	  
	  //J.3	Capacidad máxima transporte vivienda
	  loHash.put("J.3","VOLUMENBODEGA");
	  
	  //J.2	Tipo carrocería/Forma de fabricación
	  loHash.put("J.2","CLASE");
	  
	  loHash.put("S.1.1","MOTOCINTURONSEGURIDADSN");
	  loHash.put("P.2.1","POTENCIAFISCAL");
	  
	 return loHash;  
  }

  

  public static JTEETIPOSREFORMASCAMPOS getTabla(IFilaDatos poFila,
                                         IServerServidorDatos poServer) throws Exception {
    // Takes the key from the first two fields of poFila, REFORMAS then CAMPO, in the order the
    // two-string getTabla expects.
    return getTabla(poFila.msCampo(0), poFila.msCampo(1), poServer);
  }

  public static JPanelBusquedaParametros getParamPanelBusq(
      IServerServidorDatos poServer, IMostrarPantalla poMostrar) throws
      Exception {
    JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
    loParam.mlCamposPrincipales = JTTIPOSREFORMASCAMPOS.malCamposPrincipales;
    loParam.masTextosDescripciones = masCaption;
    loParam.mbConDatos = false;
    loParam.mbMensajeSiNoExiste = true;
    loParam.malDescripciones = new int[0]; //se ponen descripcion relacionadas
    loParam.masTextosDescripciones = new String[0];
    JTEETIPOSREFORMASCAMPOS loObj = new JTEETIPOSREFORMASCAMPOS(poServer);
    JTEETIPOSREFORMASCAMPOS loObjC = new JTEETIPOSREFORMASCAMPOS(poServer);

    JT2GENERICO loControlador = new JT2GENERICO(poMostrar, loObj, loObjC, getPasarACache());
    loParam.moControlador = loControlador;
    // moTabla is a new instance, separate from the two given to the controller, and no rows are
    // loaded into it here.
    loObj = new JTEETIPOSREFORMASCAMPOS(poServer);
    loParam.moTabla = loObj;
    return loParam;
  }

  public void valoresDefecto() throws Exception {
  }

  /**
   * When the key has changed, swaps in an empty controller map so getControlador builds
   * controllers for the new row. With the same key, the map is kept.
   */
  protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
    if (!pbEsMismaclave) {
      moListaRelaciones = null;
      moListaRelaciones = new HashMap();
    }
  }

  /**
   * Asks the application's general data for the controller of related table psTabla, passing the
   * server, the table name and the current row. It stores the result under psTabla, replacing any
   * earlier one.
   */
  protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
    IPanelControlador loAux = ((JDatosGeneralesAplicacionModelo)
        JDatosGeneralesP.getDatosGenerales()).getControlador(getList().moServidor,
        poMostrar, psTabla, getList().msTabla, getList().getFields().moFilaDatos());
    moListaRelaciones.put(psTabla, loAux);
  }

  /**
   * The controllers are cleared before the current key is recorded in msCodigoRelacionado.
   */
  protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {
    comprobarClaveCargar(isMismaClave());
    if (!isMismaClave()) {
      msCodigoRelacionado = getClave();
    }
    cargarControlador(psTabla, poMostrar);

  }

  public IPanelControlador getControlador(String psTabla,
                                          IMostrarPantalla poMostrar) throws Exception {
    // cargar runs on every call, even with the same key, so the stored controller is rebuilt each
    // time before it is returned.
    cargar(psTabla, poMostrar);
    return (IPanelControlador) moListaRelaciones.get(psTabla);
  }

  public IResultado guardar() throws Exception {
    // Evaluated once, before the update, and used both for the controller reset and for recording
    // the key below.
    boolean lbIsMismaClave = isMismaClave();
    comprobarClaveCargar(lbIsMismaClave); 
    JResultado loResult = new JResultado("", true);
    loResult.addResultado(this.getList().update(true));
    if (loResult.getBien() && lbIsMismaClave) {
    }

    // The current key is recorded in msCodigoRelacionado only after a successful save of a row
    // whose key had not changed.
    if (loResult.getBien() && lbIsMismaClave) {
      this.msCodigoRelacionado = this.getClave();
    }

    return loResult;
  }

  public IResultado borrar() throws Exception {
    // Deletes the current row through the list with true and returns the list's result as is.
    IResultado loResult = getList().borrar(true);
    return loResult;
  }

}

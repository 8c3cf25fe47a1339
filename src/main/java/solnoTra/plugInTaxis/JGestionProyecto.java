/*
 * Resolves a taxi table name to what the generic list, search and edit screens need: search
 * parameters, an empty table, a controller, an edit panel and a picked row. Each dispatch method
 * compares the name with equals against the same seven names and throws "Tabla no encontrada" for
 * any other, so a new table must be added to every chain. mostrarEdicion and buscar build on
 * getTabla and load rows before opening a screen. Names match case-sensitively, and a null name
 * fails with NullPointerException at the first comparison.
 */
package solnoTra.plugInTaxis;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInTaxis.forms.JPanelTAXISTARIFAS;
import solnoTra.plugInTaxis.tablas.JTMUNICIPIOS;
import solnoTra.plugInTaxis.tablas.JTTAXIMETROSMARCAS;
import solnoTra.plugInTaxis.tablasControladoras.JT2MUNICIPIOS;
import solnoTra.plugInTaxis.tablasControladoras.JT2TAXIMETROSMARCAS;
import solnoTra.plugInTaxis.tablasControladoras.JT2TAXIMETROSMODELO;
import solnoTra.plugInTaxis.tablasControladoras.JT2TAXISMUNICIPIOSMARCAS;
import solnoTra.plugInTaxis.tablasControladoras.JT2TAXISNEUMATICOS;
import solnoTra.plugInTaxis.tablasControladoras.JT2TAXISREPARADOR;
import solnoTra.plugInTaxis.tablasControladoras.JT2TAXISTARIFAS;
import solnoTra.plugInTaxis.tablasExtend.JTEETAXIMETROSMODELO;
import solnoTra.plugInTaxis.tablasExtend.JTEETAXISMUNICIPIOSMARCAS;
import solnoTra.plugInTaxis.tablasExtend.JTEETAXISNEUMATICOS;
import solnoTra.plugInTaxis.tablasExtend.JTEETAXISREPARADOR;
import solnoTra.plugInTaxis.tablasExtend.JTEETAXISTARIFAS;

import utilesGUIx.aplicacion.IGestionProyecto;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.JBusqueda;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;
import utilesGUIx.formsGenericos.edicion.JPanelEDICIONGENERICO;
import utilesGUIx.panelesGenericos.JConsulta;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * Maps the table names of the taxi plug-in to their search parameters, edit panels, tables and
 * controllers. MUNICIPIOS and TAXIMETROSMARCAS have no extended table class, so their search
 * parameters are built here. Only TAXISTARIFAS has its own edit panel; the other tables use the
 * generic one.
 */
public class JGestionProyecto implements IGestionProyecto {

  public JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String pasTabla) throws Exception {
    JPanelBusquedaParametros loResult;
    if (pasTabla.equals("MUNICIPIOS")) {
      // For MUNICIPIOS the municipality name column is the description shown beside the key. The
      // table comes from getTabla, so it carries its captions.
      loResult = getParamPanelBusq(getTabla(poServer, pasTabla), new int[] {JTMUNICIPIOS.lPosiMUNICIPIO}, new JT2MUNICIPIOS(poServer, poMostrar));
    } else if (pasTabla.equals("TAXIMETROSMARCAS")) {
      // Same build for TAXIMETROSMARCAS, with column MARCA as the description.
      loResult = getParamPanelBusq(getTabla(poServer, pasTabla), new int[] {JTTAXIMETROSMARCAS.lPosiMARCA}, new JT2TAXIMETROSMARCAS(poServer, poMostrar));
    } else if (pasTabla.equals("TAXIMETROSMODELO")) {
      // The other five tables get their parameters from the static builder of their extended table
      // class.
      loResult = JTEETAXIMETROSMODELO.getParamPanelBusq(poServer, poMostrar);
    } else if (pasTabla.equals("TAXISMUNICIPIOSMARCAS")) {
      loResult = JTEETAXISMUNICIPIOSMARCAS.getParamPanelBusq(poServer, poMostrar);
    } else if (pasTabla.equals("TAXISNEUMATICOS")) {
      loResult = JTEETAXISNEUMATICOS.getParamPanelBusq(poServer, poMostrar);
    } else if (pasTabla.equals("TAXISREPARADOR")) {
      loResult = JTEETAXISREPARADOR.getParamPanelBusq(poServer, poMostrar);
    } else if (pasTabla.equals("TAXISTARIFAS")) {
      loResult = JTEETAXISTARIFAS.getParamPanelBusq(poServer, poMostrar);
    } else {
      throw new Exception("Tabla no encontrada " + pasTabla);
    }
    return loResult;
  }

  /**
   * Search parameters over all rows of poTabla, keyed by its primary key.
   */
  private static JPanelBusquedaParametros getParamPanelBusq(JSTabla poTabla, int[] palDescripciones, IPanelControlador poControlador) throws Exception {
    JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
    // The key columns come from the table's own field list, so the search uses the same key as the
    // table definition.
    loParam.mlCamposPrincipales = poTabla.moList.getFields().malCamposPrincipales();
    loParam.mbConDatos = true;
    loParam.mbMensajeSiNoExiste = true;
    loParam.malDescripciones = palDescripciones;
    loParam.moControlador = poControlador;
    // All rows are loaded here, so building these parameters reads the whole table.
    poTabla.recuperarTodosNormal(false);
    loParam.moTabla = poTabla;
    return loParam;
  }

  /**
   * Reloads the row of poFila by its key (the key columns come first in every taxi table) and
   * opens its edit panel.
   */
  public void mostrarEdicion(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String pasTabla, IFilaDatos poFila) throws Exception {
    JSTabla loTabla = getTabla(poServer, pasTabla);
    // Key values are read from poFila at the same indices as the table's key columns, so poFila
    // must share the table's column layout. Example: the MUNICIPIOS keys are 0 and 1, so a row
    // with province 28 and municipality 079 becomes the filter CODIGOPROVINCIA = 28 and
    // CODIGOMUNICIPIO = 079.
    int[] lalClaves = loTabla.moList.getFields().malCamposPrincipales();
    String[] lasValores = new String[lalClaves.length];
    for (int i = 0; i < lalClaves.length; i++) {
      lasValores[i] = poFila.msCampo(lalClaves[i]);
    }
    // The edit panel works on this freshly filtered table, not on poFila, so it shows the row as
    // it is currently stored.
    loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, lalClaves, lasValores), false);
    // The controller is created with no parent table or row.
    IPanelControlador loControlador = getControlador(poServer, poMostrar, pasTabla, null, null);
    IFormEdicion loEdicion;
    if (pasTabla.equals("TAXISTARIFAS")) {
      JPanelTAXISTARIFAS loPanel = new JPanelTAXISTARIFAS();
      // The cast holds because getTabla returns a JTEETAXISTARIFAS for this name.
      loPanel.setDatos((JTEETAXISTARIFAS) loTabla, loControlador);
      loEdicion = loPanel;
    } else {
      JPanelEDICIONGENERICO loPanel = new JPanelEDICIONGENERICO();
      loPanel.setDatos(loTabla.moList, loControlador);
      loEdicion = loPanel;
    }
    // The same panel object is passed as both arguments.
    poMostrar.mostrarEdicion(loEdicion, loEdicion);
  }

  /**
   * Shows every row of the table for picking one. Returns the picked row, or null on cancel.
   */
  public IFilaDatos buscar(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String pasTabla) throws Exception {
    JSTabla loTabla = getTabla(poServer, pasTabla);
    // Every row is loaded before the search form opens. The chosen index is later applied to
    // loTabla.moList, so the search must list rows in that list's order.
    loTabla.recuperarTodosNormal(false);
    JConsulta loConsulta = new JConsulta(loTabla, false);
    JBusqueda loBusq = new JBusqueda(loConsulta, loConsulta.getList().msTabla);
    loBusq.mostrarFormPrinci();
    IFilaDatos loResult = null;
    // A negative index means no row was picked.
    if (loBusq.getIndex() >= 0) {
      loTabla.moList.setIndex(loBusq.getIndex());
      // The returned row is the list's current row after the index has been moved.
      loResult = loTabla.moList.moFila();
    }
    return loResult;
  }

  /**
   * A new empty table for pasTabla, with its captions.
   */
  public JSTabla getTabla(IServerServidorDatos poServer, String pasTabla) throws Exception {
    JSTabla loResult;
    if (pasTabla.equals("MUNICIPIOS")) {
      loResult = new JTMUNICIPIOS(poServer);
      // Only MUNICIPIOS and TAXIMETROSMARCAS get captions set here, looked up in the form texts by
      // table name and column names. The extended tables are built without this call.
      loResult.moList.getFields().setCaptions(JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions(pasTabla, JTMUNICIPIOS.masNombres));
    } else if (pasTabla.equals("TAXIMETROSMARCAS")) {
      loResult = new JTTAXIMETROSMARCAS(poServer);
      loResult.moList.getFields().setCaptions(JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions(pasTabla, JTTAXIMETROSMARCAS.masNombres));
    } else if (pasTabla.equals("TAXIMETROSMODELO")) {
      loResult = new JTEETAXIMETROSMODELO(poServer);
    } else if (pasTabla.equals("TAXISMUNICIPIOSMARCAS")) {
      loResult = new JTEETAXISMUNICIPIOSMARCAS(poServer);
    } else if (pasTabla.equals("TAXISNEUMATICOS")) {
      loResult = new JTEETAXISNEUMATICOS(poServer);
    } else if (pasTabla.equals("TAXISREPARADOR")) {
      loResult = new JTEETAXISREPARADOR(poServer);
    } else if (pasTabla.equals("TAXISTARIFAS")) {
      loResult = new JTEETAXISTARIFAS(poServer);
    } else {
      throw new Exception("Tabla no encontrada " + pasTabla);
    }
    return loResult;
  }

  /**
   * The list controller of pasTabla. The taxi controllers have no related-table filter, so the
   * parent table and row are not used.
   */
  public IPanelControlador getControlador(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String pasTabla, String pasTablaPadre, IFilaDatos poPadre) throws Exception {
    IPanelControlador loResult;
    if (pasTabla.equals("MUNICIPIOS")) {
      // Every call builds a new controller bound to poServer and poMostrar.
      loResult = new JT2MUNICIPIOS(poServer, poMostrar);
    } else if (pasTabla.equals("TAXIMETROSMARCAS")) {
      loResult = new JT2TAXIMETROSMARCAS(poServer, poMostrar);
    } else if (pasTabla.equals("TAXIMETROSMODELO")) {
      loResult = new JT2TAXIMETROSMODELO(poServer, poMostrar);
    } else if (pasTabla.equals("TAXISMUNICIPIOSMARCAS")) {
      loResult = new JT2TAXISMUNICIPIOSMARCAS(poServer, poMostrar);
    } else if (pasTabla.equals("TAXISNEUMATICOS")) {
      loResult = new JT2TAXISNEUMATICOS(poServer, poMostrar);
    } else if (pasTabla.equals("TAXISREPARADOR")) {
      loResult = new JT2TAXISREPARADOR(poServer, poMostrar);
    } else if (pasTabla.equals("TAXISTARIFAS")) {
      loResult = new JT2TAXISTARIFAS(poServer, poMostrar);
    } else {
      throw new Exception("Tabla no encontrada " + pasTabla);
    }
    return loResult;
  }
}

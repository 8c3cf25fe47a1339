/*
 * Dispatches on the table name to build the gift card tables, their controllers and their search
 * parameters. It then uses these for two generic operations: mostrarEdicion rereads one row by its
 * key and opens the generic edit form with that table's controller, and buscar lists all rows for
 * picking one. Names are compared exactly, and each lookup throws for an unknown name.
 */
package solnoTra.plugInVarios.tarjetasRegalo;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;

import solnoTra.plugInVarios.tarjetasRegalo.tablasControladoras.JT2REGALOS;
import solnoTra.plugInVarios.tarjetasRegalo.tablasControladoras.JT2TARJETASREGALO;
import solnoTra.plugInVarios.tarjetasRegalo.tablasControladoras.JT2TARJETASREGALOLISTA;
import solnoTra.plugInVarios.tarjetasRegalo.tablasExtend.JTEEREGALOS;
import solnoTra.plugInVarios.tarjetasRegalo.tablasExtend.JTEETARJETASREGALO;
import solnoTra.plugInVarios.tarjetasRegalo.tablasExtend.JTEETARJETASREGALOLISTA;

import utilesGUIx.aplicacion.IGestionProyecto;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.JBusqueda;
import utilesGUIx.formsGenericos.edicion.JPanelEDICIONGENERICO;
import utilesGUIx.panelesGenericos.JConsulta;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * Maps the gift card tables (REGALOS, TARJETASREGALO, TARJETASREGALOLISTA) to their search
 * parameters, tables and controllers; all of them are edited in the generic edit form.
 */
public class JGestionProyectoTarjRegalo implements IGestionProyecto {

  public JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String pasTabla) throws Exception {
    // Only REGALOS and TARJETASREGALO have search parameters here. TARJETASREGALOLISTA, though
    // known to getTabla and getControlador, throws.
    if (pasTabla.equals("REGALOS")) {
      return JTEEREGALOS.getParamPanelBusq(poServer, poMostrar);
    } else if (pasTabla.equals("TARJETASREGALO")) {
      return JTEETARJETASREGALO.getParamPanelBusq(poServer, poMostrar);
    }
    throw new Exception("Tabla no encontrada " + pasTabla);
  }

  /**
   * Reloads the row of poFila by its key (the key columns come first in these tables) and opens
   * the generic edit form.
   */
  public void mostrarEdicion(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String pasTabla, IFilaDatos poFila) throws Exception {
    JSTabla loTabla = getTabla(poServer, pasTabla);
    // The key positions also index poFila, so poFila must have the column layout of pasTabla. For
    // example, keys {0} take poFila's column 0 as the filter value.
    int[] lalClaves = loTabla.moList.getFields().malCamposPrincipales();
    String[] lasValores = new String[lalClaves.length];
    for (int i = 0; i < lalClaves.length; i++) {
      lasValores[i] = poFila.msCampo(lalClaves[i]);
    }
    // The form shows the row as stored, not the values carried in poFila.
    loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, lalClaves, lasValores), false);
    JPanelEDICIONGENERICO loPanel = new JPanelEDICIONGENERICO();
    // The controller is built with no parent table, so a TARJETASREGALO opened here is not related
    // to any client.
    loPanel.setDatos(loTabla.moList, getControlador(poServer, poMostrar, pasTabla, null, null));
    poMostrar.mostrarEdicion(loPanel, loPanel);
  }

  /**
   * Shows every row of the table for picking one. Returns the picked row, or null on cancel.
   */
  public IFilaDatos buscar(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String pasTabla) throws Exception {
    JSTabla loTabla = getTabla(poServer, pasTabla);
    loTabla.recuperarTodosNormal(false);
    JConsulta loConsulta = new JConsulta(loTabla, false);
    JBusqueda loBusq = new JBusqueda(loConsulta, loConsulta.getList().msTabla);
    loBusq.mostrarFormPrinci();
    IFilaDatos loResult = null;
    // A negative index means nothing was picked. Otherwise the table moves to the picked row, and
    // that row's object is returned.
    if (loBusq.getIndex() >= 0) {
      loTabla.moList.setIndex(loBusq.getIndex());
      loResult = loTabla.moList.moFila();
    }
    return loResult;
  }

  public JSTabla getTabla(IServerServidorDatos poServer, String pasTabla) throws Exception {
    if (pasTabla.equals("REGALOS")) {
      return new JTEEREGALOS(poServer);
    } else if (pasTabla.equals("TARJETASREGALO")) {
      return new JTEETARJETASREGALO(poServer);
    } else if (pasTabla.equals("TARJETASREGALOLISTA")) {
      return new JTEETARJETASREGALOLISTA(poServer);
    }
    throw new Exception("Tabla no encontrada " + pasTabla);
  }

  /**
   * The list controller of pasTabla; the cards can be related to a client (CLIENTES).
   */
  public IPanelControlador getControlador(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String pasTabla, String pasTablaPadre, IFilaDatos poPadre) throws Exception {
    if (pasTabla.equals("REGALOS")) {
      return new JT2REGALOS(poServer, poMostrar);
    } else if (pasTabla.equals("TARJETASREGALO")) {
      JT2TARJETASREGALO loResult = new JT2TARJETASREGALO(poServer, poMostrar);
      // With a parent name the card list is related to it, and poPadre is passed along as given.
      // Without one, all cards are listed.
      if (pasTablaPadre != null) {
        loResult.setTablaRelacionada(pasTablaPadre, poPadre);
      }
      return loResult;
    } else if (pasTabla.equals("TARJETASREGALOLISTA")) {
      return new JT2TARJETASREGALOLISTA(poServer, poMostrar);
    }
    throw new Exception("Tabla no encontrada " + pasTabla);
  }
}

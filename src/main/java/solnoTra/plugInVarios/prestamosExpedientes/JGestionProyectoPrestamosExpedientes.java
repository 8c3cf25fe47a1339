/*
 * Resolves the EXPEDIENTESPRESTAMOS table name to its table, controller and edit panel for the
 * plugin framework. getTabla and getControlador accept only that exact name and throw for any
 * other, and getParamPanelBusq always throws. mostrarEdicion and buscar both start from getTabla.
 * mostrarEdicion puts a clone of the given row into the new table and opens the edit panel on it.
 * buscar loads every row, lets the user pick one in a search window and returns that row.
 */
package solnoTra.plugInVarios.prestamosExpedientes;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JSTabla;

import solnoTra.plugInVarios.prestamosExpedientes.forms.JPanelEXPEDIENTESPRESTAMOS;
import solnoTra.plugInVarios.prestamosExpedientes.tablasControladoras.JT2EXPEDIENTESPRESTAMOS;
import solnoTra.plugInVarios.prestamosExpedientes.tablasExtend.JTEEEXPEDIENTESPRESTAMOS;

import utilesGUIx.aplicacion.IGestionProyecto;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.JBusqueda;
import utilesGUIx.panelesGenericos.JConsulta;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * Maps the EXPEDIENTESPRESTAMOS table to its table, controller and edit panel. Movements are
 * not looked up from other tables' fields, so there are no search parameters.
 */
public class JGestionProyectoPrestamosExpedientes implements IGestionProyecto {
  private static final String mcsTabla = "EXPEDIENTESPRESTAMOS";

  public JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String pasTabla) throws Exception {
    // This throws even for EXPEDIENTESPRESTAMOS, so a request for this table's search parameters
    // gets the same error as an unknown table.
    throw new Exception("Tabla no encontrada " + pasTabla);
  }

  /**
   * Opens the edit panel on a copy of poFila (a row of EXPEDIENTESPRESTAMOS).
   */
  public void mostrarEdicion(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String pasTabla, IFilaDatos poFila) throws Exception {
    JTEEEXPEDIENTESPRESTAMOS loTabla = (JTEEEXPEDIENTESPRESTAMOS) getTabla(poServer, pasTabla);
    // setIndex(0) on the next line makes the added row current, since it is the only row in the
    // new table.
    loTabla.moList.add((IFilaDatos) poFila.clone());
    loTabla.moList.setIndex(0);
    JPanelEXPEDIENTESPRESTAMOS loPanel = new JPanelEXPEDIENTESPRESTAMOS();
    loPanel.setDatos(loTabla, new JT2EXPEDIENTESPRESTAMOS(poServer, poMostrar));
    poMostrar.mostrarEdicion(loPanel, loPanel);
  }

  /**
   * Shows every movement for picking one. Returns the picked row, or null on cancel.
   */
  public IFilaDatos buscar(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String pasTabla) throws Exception {
    JSTabla loTabla = getTabla(poServer, pasTabla);
    loTabla.recuperarTodosNormal(false);
    JConsulta loConsulta = new JConsulta(loTabla, false);
    JBusqueda loBusq = new JBusqueda(loConsulta, loConsulta.getList().msTabla);
    loBusq.mostrarFormPrinci();
    IFilaDatos loResult = null;
    // Any negative index leads to a null result, not only a cancel.
    if (loBusq.getIndex() >= 0) {
      loTabla.moList.setIndex(loBusq.getIndex());
      // moFila is read after setIndex, so the returned row is the one picked, not the first row.
      loResult = loTabla.moList.moFila();
    }
    return loResult;
  }

  public JSTabla getTabla(IServerServidorDatos poServer, String pasTabla) throws Exception {
    // The name comparison is case-sensitive, and a null pasTabla throws NullPointerException here.
    if (pasTabla.equals(mcsTabla)) {
      return new JTEEEXPEDIENTESPRESTAMOS(poServer);
    }
    throw new Exception("Tabla no encontrada " + pasTabla);
  }

  public IPanelControlador getControlador(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String pasTabla, String pasTablaPadre, IFilaDatos poPadre) throws Exception {
    if (pasTabla.equals(mcsTabla)) {
      return new JT2EXPEDIENTESPRESTAMOS(poServer, poMostrar);
    }
    throw new Exception("Tabla no encontrada " + pasTabla);
  }
}

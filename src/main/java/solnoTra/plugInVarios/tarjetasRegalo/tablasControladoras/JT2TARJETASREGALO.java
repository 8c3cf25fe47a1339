/*
 * Drives the gift card list screen over a JTFORMTARJETASREGALO query. setTablaRelacionada stores
 * the related table name and row and rebuilds the query's select from them. valoresDefecto later
 * reads that stored pair to prefill a new card. New cards start as a fresh JTEETARJETASREGALO,
 * while edited ones are reloaded by card code. Both open in a generic edit panel bound to this
 * controller.
 */
package solnoTra.plugInVarios.tarjetasRegalo.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInVarios.tarjetasRegalo.consultas.JTFORMTARJETASREGALO;
import solnoTra.plugInVarios.tarjetasRegalo.tablasExtend.JTEETARJETASREGALO;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelEDICIONGENERICO;

/**
 * Controller for the gift card list (all cards, or those of one client when related to
 * CLIENTES). The plug-in adds the "Canjear puntos" button to it.
 */
public class JT2TARJETASREGALO extends JT2GENERALBASE2 {

  private final JTFORMTARJETASREGALO moConsulta;
  private final IServerServidorDatos moServer;
  /**
   * Empty until a relation is set, so valoresDefecto fills nothing for an unrelated list.
   */
  private String msNomTabRelac = "";
  private IFilaDatos moFilaDatosRelac;

  public JT2TARJETASREGALO(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla) {
    moServer = poServidorDatos;
    moConsulta = new JTFORMTARJETASREGALO(poServidorDatos);
    moConsulta.crearSelectSimple();
    moParametros.setLongitudCampos(getLongitudCampos());
    moParametros.setNombre(getNombre());
    getParametros().setMostrarPantalla(poMostrarPantalla);
    inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
  }

  @Override
  public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac) {
    msNomTabRelac = psNomTabRelac;
    moFilaDatosRelac = poDatosRelac;
    moConsulta.crearSelect(psNomTabRelac, poDatosRelac);
  }

  @Override
  public IConsulta getConsulta() {
    return moConsulta;
  }

  @Override
  public void mostrarFormPrinci() throws Exception {
    moConsulta.refrescar(false, false);
    getParametros().getMostrarPantalla().mostrarFormPrinci(this, 600, 300);
  }

  @Override
  public void anadir() throws Exception {
    JTEETARJETASREGALO loTabla = new JTEETARJETASREGALO(moServer);
    loTabla.addNew();
    // Runs after addNew so that the client code is written into the new row.
    valoresDefecto(loTabla);
    mostrarEdicion(loTabla);
  }

  @Override
  public void editar(int plIndex) throws Exception {
    // The card code is read from the query row made current here, and the card is then reloaded by
    // that code.
    moConsulta.moList.setIndex(plIndex);
    mostrarEdicion(JTEETARJETASREGALO.getTabla(moConsulta.moList.getFields(JTFORMTARJETASREGALO.lPosiCODIGOTARJETAREGALO).getString(), moServer));
  }

  private void mostrarEdicion(JTEETARJETASREGALO poTabla) throws Exception {
    JPanelEDICIONGENERICO loPanel = new JPanelEDICIONGENERICO();
    loPanel.setDatos(poTabla.moList, this);
    getParametros().getMostrarPantalla().mostrarEdicion(loPanel, loPanel);
  }

  /**
   * A new card related to a client gets that client's code.
   */
  @Override
  public void valoresDefecto(JSTabla poTabla) throws Exception {
    // Acts only when the table's mode is 2 and the list is related to CLIENTES. The client's code
    // is taken as the first field of the related row.
    if (poTabla.moList.getModoTabla() == 2 && "CLIENTES".equals(msNomTabRelac)) {
      poTabla.moList.getFields(JTEETARJETASREGALO.lPosiCODIGOCLIENTES).setValue(moFilaDatosRelac.msCampo(0));
    }
  }

  @Override
  public String getNombre() {
    return JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("TARJETASREGALO");
  }

  @Override
  public int[] getLongitudCampos() {
    int[] loInt = new int[JTFORMTARJETASREGALO.mclNumeroCampos];
    // Every column is 80 wide except TITULAR, which is 200.
    java.util.Arrays.fill(loInt, 80);
    loInt[JTFORMTARJETASREGALO.lPosiTITULAR] = 200;
    return loInt;
  }

  @Override
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
    if (plIndex.length == 0) {
      throw new Exception("No existe una fila actual");
    }
    // Leaves the last selected index current.
    for (int i = 0; i < plIndex.length; i++) {
      moConsulta.moList.setIndex(plIndex[i]);
    }
  }
}

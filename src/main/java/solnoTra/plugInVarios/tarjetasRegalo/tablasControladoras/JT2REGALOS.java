/*
 * Drives the REGALOS list screen. The constructor builds a JTFORMREGALOS query, gives it its
 * simple select and fills the controller parameters; mostrarFormPrinci then refreshes the query
 * and shows it. Rows are picked by index on the query's list. Both new and chosen gifts are opened
 * in a generic edit panel whose controller is this object.
 */
package solnoTra.plugInVarios.tarjetasRegalo.tablasControladoras;

import ListDatos.IServerServidorDatos;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInVarios.tarjetasRegalo.consultas.JTFORMREGALOS;
import solnoTra.plugInVarios.tarjetasRegalo.tablasExtend.JTEEREGALOS;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelEDICIONGENERICO;

/**
 * Controller for the REGALOS list (the gifts and their price in points). New and edited gifts
 * go through a separate JTEEREGALOS in the generic edit form; deletes use the query row.
 */
public class JT2REGALOS extends JT2GENERALBASE2 {

  private final JTFORMREGALOS moConsulta;
  private final IServerServidorDatos moServer;

  public JT2REGALOS(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla) {
    moServer = poServidorDatos;
    moConsulta = new JTFORMREGALOS(poServidorDatos);
    moConsulta.crearSelectSimple();
    moParametros.setLongitudCampos(getLongitudCampos());
    moParametros.setNombre(getNombre());
    getParametros().setMostrarPantalla(poMostrarPantalla);
    inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
  }

  @Override
  public IConsulta getConsulta() {
    return moConsulta;
  }

  /**
   * Loads every gift and shows the list.
   */
  @Override
  public void mostrarFormPrinci() throws Exception {
    moConsulta.refrescar(false, false);
    getParametros().getMostrarPantalla().mostrarFormPrinci(this, 530, 300);
  }

  @Override
  public void anadir() throws Exception {
    JTEEREGALOS loTabla = new JTEEREGALOS(moServer);
    loTabla.addNew();
    mostrarEdicion(loTabla);
  }

  @Override
  public void editar(int plIndex) throws Exception {
    // Makes the chosen row current so that the code read next comes from it. The gift is then
    // reloaded by that key rather than edited inside the query's own list.
    moConsulta.moList.setIndex(plIndex);
    mostrarEdicion(JTEEREGALOS.getTabla(moConsulta.moList.getFields(JTFORMREGALOS.lPosiCODIGOREGALO).getString(), moServer));
  }

  private void mostrarEdicion(JTEEREGALOS poTabla) throws Exception {
    JPanelEDICIONGENERICO loPanel = new JPanelEDICIONGENERICO();
    // The panel edits the table's own list and reports back to this controller.
    loPanel.setDatos(poTabla.moList, this);
    getParametros().getMostrarPantalla().mostrarEdicion(loPanel, loPanel);
  }

  @Override
  public String getNombre() {
    return JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("REGALOS");
  }

  @Override
  public int[] getLongitudCampos() {
    // Widths are set by the query's column positions; any position not set here stays 0.
    int[] loInt = new int[JTFORMREGALOS.mclNumeroCampos];
    loInt[JTFORMREGALOS.lPosiCODIGOREGALO] = 60;
    loInt[JTFORMREGALOS.lPosiREGALOSNOLBRE] = 180;
    loInt[JTFORMREGALOS.lPosiREGALOSDESCRI] = 250;
    loInt[JTFORMREGALOS.lPosiPUNTOS] = 60;
    return loInt;
  }

  /**
   * Makes each selected row current in turn. An empty selection throws.
   */
  @Override
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
    if (plIndex.length == 0) {
      throw new Exception("No existe una fila actual");
    }
    // Only the last index stays current: for a selection of 2 and 5, row 5 is current afterwards.
    for (int i = 0; i < plIndex.length; i++) {
      moConsulta.moList.setIndex(plIndex[i]);
    }
  }
}

/*
 * Drives the tariff list screen. The constructor wires a JTEETAXISTARIFAS table into a JConsulta
 * and fills the base controller's parameters, and mostrarFormPrinci loads every row before showing
 * the form. Adding and editing each build a separate table object on moServer and hand it, with
 * this controller, to a JPanelTAXISTARIFAS. Deleting goes through another separate table and then
 * reports the removed row through datosactualizados. Each index-taking method first sets the query
 * list's index, so columns 0 to 2 are read from the chosen row.
 */
package solnoTra.plugInTaxis.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInTaxis.forms.JPanelTAXISTARIFAS;
import solnoTra.plugInTaxis.tablasExtend.JTEETAXISTARIFAS;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.panelesGenericos.JConsulta;

/**
 * Controller for the TAXISTARIFAS list. The query is a JConsulta over the table; adding and
 * editing open JPanelTAXISTARIFAS on a fresh copy of the row, keyed by province, municipality and
 * tariff number (columns 0, 1 and 2).
 */
public class JT2TAXISTARIFAS extends JT2GENERALBASE2 {

  /**
   * Kept so that adding, editing and deleting each build their own JTEETAXISTARIFAS on the same
   * server instead of touching moTabla, whose rows back the list.
   */
  private final IServerServidorDatos moServer;
  private final JTEETAXISTARIFAS moTabla;
  private final JConsulta moConsulta;

  public JT2TAXISTARIFAS(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla) {
    moServer = poServidorDatos;
    moTabla = new JTEETAXISTARIFAS(poServidorDatos);
    moConsulta = new JConsulta(moTabla, JTEETAXISTARIFAS.getPasarCache());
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
   * Loads every row of the table and shows the list.
   */
  @Override
  public void mostrarFormPrinci() throws Exception {
    moTabla.recuperarTodosNormal(getPasarCache());
    getParametros().getMostrarPantalla().mostrarFormPrinci(this, 530, 300);
  }

  @Override
  public void anadir() throws Exception {
    JTEETAXISTARIFAS loTARIFAS = new JTEETAXISTARIFAS(moServer);
    loTARIFAS.moList.addNew();
    // Defaults are applied after addNew, so they fill the new blank row before the panel shows it.
    valoresDefecto(loTARIFAS);
    JPanelTAXISTARIFAS loPanel = new JPanelTAXISTARIFAS();
    loPanel.setDatos(loTARIFAS, this);
    getParametros().getMostrarPantalla().mostrarEdicion(loPanel, loPanel);
  }

  @Override
  public void editar(int plIndex) throws Exception {
    // Setting the index first makes getFields(0), getFields(1) and getFields(2) read the chosen
    // row; their values go to getTabla as strings.
    moConsulta.moList.setIndex(plIndex);
    JTEETAXISTARIFAS loTARIFAS = JTEETAXISTARIFAS.getTabla(
            moConsulta.moList.getFields(0).getString(),
            moConsulta.moList.getFields(1).getString(),
            moConsulta.moList.getFields(2).getString(), moServer);
    // Defaults are applied on edit as well, to the table getTabla returned.
    valoresDefecto(loTARIFAS);
    JPanelTAXISTARIFAS loPanel = new JPanelTAXISTARIFAS();
    loPanel.setDatos(loTARIFAS, this);
    getParametros().getMostrarPantalla().mostrarEdicion(loPanel, loPanel);
  }

  /**
   * Deletes through a row holding only the key columns and tells the list the row is gone.
   */
  @Override
  public void borrar(int plIndex) throws Exception {
    moConsulta.moList.setIndex(plIndex);
    JTEETAXISTARIFAS loTARIFAS = new JTEETAXISTARIFAS(moServer);
    // Only the three key columns are filled; the other columns keep what addNew gave them. The row
    // is closed with update(false) and its modification type is set before borrar runs on it.
    loTARIFAS.moList.addNew();
    loTARIFAS.getCODIGOPROVINCA().setValue(moConsulta.moList.getFields(0).getValue());
    loTARIFAS.getCODIGOMUNICIPIO().setValue(moConsulta.moList.getFields(1).getValue());
    loTARIFAS.getNUMEROTARIFA().setValue(moConsulta.moList.getFields(2).getValue());
    loTARIFAS.moList.update(false);
    loTARIFAS.moList.moFila().setTipoModif(0);
    // The copy is taken from the list's current row before deleting, so it keeps the shown values.
    // If the delete fails, the exception carries the result message and the list is not told.
    IFilaDatos loFila = (IFilaDatos) moConsulta.moList.moFila().clone();
    IResultado loResult = loTARIFAS.borrar();
    if (!loResult.getBien()) {
      throw new Exception(loResult.getMensaje());
    }
    // This copy, marked with modification type 3, is what datosactualizados receives, telling the
    // list which row went away.
    loFila.setTipoModif(3);
    datosactualizados(loFila);
  }

  @Override
  public String getNombre() {
    return JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("TAXISTARIFAS");
  }

  @Override
  public int[] getLongitudCampos() {
    // Seven columns give an array of seven 80s.
    int[] loInt = new int[JTEETAXISTARIFAS.masNombres.length];
    java.util.Arrays.fill(loInt, 80);
    return loInt;
  }

  /**
   * Makes each selected row current in turn. An empty selection throws.
   */
  @Override
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
    // A null array fails here with a NullPointerException. With {2, 5} both rows are made current
    // in turn, and row 5 stays current.
    if (plIndex.length == 0) {
      throw new Exception("No existe una fila actual");
    }
    for (int i = 0; i < plIndex.length; i++) {
      moConsulta.moList.setIndex(plIndex[i]);
    }
  }
}

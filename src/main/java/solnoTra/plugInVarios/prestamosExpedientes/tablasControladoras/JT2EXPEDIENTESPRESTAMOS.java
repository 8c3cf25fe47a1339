/*
 * Drives the list and edit form of loan movements through the generic controller base.
 * mostrarFormPrinci loads moTabla, filtered or not, and shows the list. anadir and editar open
 * JPanelEXPEDIENTESPRESTAMOS on a separate table object, and datosactualizados passes each save on
 * to the parent controller. The expediente held in msCodEst, msAnyo and msCodExp decides both the
 * list filter and the defaults of new rows, so setExpediente must run before mostrarFormPrinci or
 * anadir to have any effect.
 */
package solnoTra.plugInVarios.prestamosExpedientes.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInVarios.prestamosExpedientes.forms.JPanelEXPEDIENTESPRESTAMOS;
import solnoTra.plugInVarios.prestamosExpedientes.tablasExtend.JTEEEXPEDIENTESPRESTAMOS;

import utiles.JDateEdu;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.panelesGenericos.JConsulta;

/**
 * Controller for the loan movements of expedientes: all of them (menu), or those of one
 * expediente when setExpediente was called. New movements take that expediente as default;
 * after a change the expediente list it was opened from (setControlador) is refreshed.
 */
public class JT2EXPEDIENTESPRESTAMOS extends JT2GENERALBASE2 {

  private final JTEEEXPEDIENTESPRESTAMOS moTabla;
  private final JConsulta moConsulta;
  private final IServerServidorDatos moServer;
  /**
   * Null unless setControlador was called; in that case datosactualizados refreshes it after each
   * save.
   */
  private IPanelControlador moControlador;
  /**
   * Null until setExpediente. Only msCodEst is tested to decide whether the filter and the key
   * defaults apply.
   */
  private String msCodEst;
  private String msAnyo;
  private String msCodExp;

  public JT2EXPEDIENTESPRESTAMOS(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla) {
    moServer = poServidorDatos;
    moTabla = new JTEEEXPEDIENTESPRESTAMOS(poServidorDatos);
    // The query wraps moTabla itself, so whatever mostrarFormPrinci loads into moTabla is what the
    // list shows.
    moConsulta = new JConsulta(moTabla, JTEEEXPEDIENTESPRESTAMOS.getPasarCache());
    // Column widths and the title come from the getLongitudCampos and getNombre overrides below.
    moParametros.setLongitudCampos(getLongitudCampos());
    moParametros.setNombre(getNombre());
    getParametros().setMostrarPantalla(poMostrarPantalla);
    inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
  }

  /** Limits the list, and the defaults of new movements, to one expediente. */
  public void setExpediente(String psCodEst, String psAnyo, String psCodExp) {
    msCodEst = psCodEst;
    msAnyo = psAnyo;
    msCodExp = psCodExp;
  }

  /** The controller refreshed after each change. */
  public void setControlador(IPanelControlador poControlador) {
    moControlador = poControlador;
  }

  @Override
  public IConsulta getConsulta() {
    return moConsulta;
  }

  @Override
  public void mostrarFormPrinci() throws Exception {
    // The three key values form one equality element. For example, station 1, year 2019 and
    // expediente 5 keep only the rows whose three columns all match.
    if (msCodEst == null) {
      moTabla.recuperarTodosNormal(getPasarCache());
    } else {
      moTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, new int[] {JTEEEXPEDIENTESPRESTAMOS.lPosiCODIGOESTACION,
          JTEEEXPEDIENTESPRESTAMOS.lPosiANOEXP, JTEEEXPEDIENTESPRESTAMOS.lPosiCODIGOEXPEDIENTE},
          new String[] {msCodEst, msAnyo, msCodExp}), getPasarCache());
    }
    // 700 by 300 is the size passed for the list window.
    getParametros().getMostrarPantalla().mostrarFormPrinci(this, 700, 300);
  }

  @Override
  public void anadir() throws Exception {
    // The new row lives in its own table object, not in moTabla. valoresDefecto runs right after
    // addNew, so its list mode check sees this fresh table.
    JTEEEXPEDIENTESPRESTAMOS loTabla = new JTEEEXPEDIENTESPRESTAMOS(moServer);
    loTabla.moList.addNew();
    valoresDefecto(loTabla);
    mostrarEdicion(loTabla);
  }

  /** Edits a copy of the row, so the list only changes once the movement is saved. */
  @Override
  public void editar(int plIndex) throws Exception {
    // Positions the query on the chosen row so that moFila returns it. The clone is then added to
    // a new table and selected at index 0.
    moConsulta.moList.setIndex(plIndex);
    JTEEEXPEDIENTESPRESTAMOS loTabla = new JTEEEXPEDIENTESPRESTAMOS(moServer);
    loTabla.moList.add((IFilaDatos) moConsulta.moList.moFila().clone());
    loTabla.moList.setIndex(0);
    mostrarEdicion(loTabla);
  }

  private void mostrarEdicion(JTEEEXPEDIENTESPRESTAMOS poTabla) throws Exception {
    JPanelEXPEDIENTESPRESTAMOS loPanel = new JPanelEXPEDIENTESPRESTAMOS();
    loPanel.setDatos(poTabla, this);
    getParametros().getMostrarPantalla().mostrarEdicion(loPanel, loPanel);
  }

  /**
   * A new movement is a loan made now, of the expediente of setExpediente if any.
   */
  @Override
  public void valoresDefecto(JSTabla poTabla) throws Exception {
    // Only a list in mode 2 is filled. A table in any other mode returns unchanged, so calling
    // this on an edited row does nothing.
    if (poTabla.moList.getModoTabla() != 2) {
      return;
    }
    poTabla.moList.getFields(JTEEEXPEDIENTESPRESTAMOS.lPosiFECHA).setValue(new JDateEdu());
    poTabla.moList.getFields(JTEEEXPEDIENTESPRESTAMOS.lPosiTIPO).setValue(JTEEEXPEDIENTESPRESTAMOS.mcsPrestamo);
    // Without setExpediente, the three key columns are not set here and are left for the form to
    // fill.
    if (msCodEst != null) {
      poTabla.moList.getFields(JTEEEXPEDIENTESPRESTAMOS.lPosiCODIGOESTACION).setValue(msCodEst);
      poTabla.moList.getFields(JTEEEXPEDIENTESPRESTAMOS.lPosiANOEXP).setValue(msAnyo);
      poTabla.moList.getFields(JTEEEXPEDIENTESPRESTAMOS.lPosiCODIGOEXPEDIENTE).setValue(msCodExp);
    }
  }

  @Override
  public void datosactualizados(IFilaDatos poFila) throws Exception {
    // The base class handles the saved row first. Only then is the parent refreshed, so it sees
    // the saved movement.
    super.datosactualizados(poFila);
    if (moControlador != null) {
      moControlador.refrescar();
    }
  }

  @Override
  public String getNombre() {
    return JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("EXPEDIENTESPRESTAMOS");
  }

  @Override
  public int[] getLongitudCampos() {
    // Every column starts at 70 and three are widened, for example FECHA to 120. Because the
    // length follows mclNumeroCampos, an added column gets 70 without changes here.
    int[] loInt = new int[JTEEEXPEDIENTESPRESTAMOS.mclNumeroCampos];
    java.util.Arrays.fill(loInt, 70);
    loInt[JTEEEXPEDIENTESPRESTAMOS.lPosiFECHA] = 120;
    loInt[JTEEEXPEDIENTESPRESTAMOS.lPosiPERSONA] = 180;
    loInt[JTEEEXPEDIENTESPRESTAMOS.lPosiOBSERVACIONES] = 200;
    return loInt;
  }

  @Override
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
    // An empty selection fails. Otherwise each setIndex replaces the previous one, so the query
    // ends on the last index of plIndex.
    if (plIndex.length == 0) {
      throw new Exception("No existe una fila actual");
    }
    for (int i = 0; i < plIndex.length; i++) {
      moConsulta.moList.setIndex(plIndex[i]);
    }
  }
}

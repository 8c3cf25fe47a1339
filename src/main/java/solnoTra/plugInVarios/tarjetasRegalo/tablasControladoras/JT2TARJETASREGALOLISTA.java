/*
 * Shows the card movements through a JConsulta wrapped around one JTEETARJETASREGALOLISTA table.
 * The constructor creates that table, and mostrarFormPrinci reloads it before showing a 700 by 400
 * screen.
 */
package solnoTra.plugInVarios.tarjetasRegalo.tablasControladoras;

import ListDatos.IServerServidorDatos;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInVarios.tarjetasRegalo.tablasExtend.JTEETARJETASREGALOLISTA;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JPanelGeneralBotones;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.panelesGenericos.JConsulta;

/**
 * Read-only list of the points movements of all cards. The rows are written by the inspections
 * (JActInspeccionTarjReg) and by the exchange of gifts (JPanelCangeoRegalos), so new, edit and
 * delete are hidden.
 */
public class JT2TARJETASREGALOLISTA extends JT2GENERALBASE2 {

  private final JTEETARJETASREGALOLISTA moTabla;
  private final JConsulta moConsulta;

  public JT2TARJETASREGALOLISTA(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla) {
    moTabla = new JTEETARJETASREGALOLISTA(poServidorDatos);
    // The wrapper is built with the table's own getPasarCache(), which is false. mostrarFormPrinci
    // instead loads with the controller's getPasarCache().
    moConsulta = new JConsulta(moTabla, JTEETARJETASREGALOLISTA.getPasarCache());
    JPanelGeneralBotones loBotones = getParametros().getBotonesGenerales();
    // The three edit buttons are hidden before the parameters are filled, leaving the list
    // read-only from this screen.
    loBotones.getNuevo().setVisible(false);
    loBotones.getEditar().setVisible(false);
    loBotones.getBorrar().setVisible(false);
    moParametros.setLongitudCampos(getLongitudCampos());
    moParametros.setNombre(getNombre());
    getParametros().setMostrarPantalla(poMostrarPantalla);
    inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
  }

  @Override
  public IConsulta getConsulta() {
    return moConsulta;
  }

  @Override
  public void mostrarFormPrinci() throws Exception {
    moTabla.recuperarTodosNormal(getPasarCache());
    getParametros().getMostrarPantalla().mostrarFormPrinci(this, 700, 400);
  }

  @Override
  public String getNombre() {
    return JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("TARJETASREGALOLISTA");
  }

  @Override
  public int[] getLongitudCampos() {
    // Eight columns at 70 by default, with FECHA at 120 and DESCRIPCION at 200.
    int[] loInt = new int[JTEETARJETASREGALOLISTA.mclNumeroCampos];
    java.util.Arrays.fill(loInt, 70);
    loInt[JTEETARJETASREGALOLISTA.lPosiFECHA] = 120;
    loInt[JTEETARJETASREGALOLISTA.lPosiDESCRIPCION] = 200;
    return loInt;
  }

  @Override
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
    if (plIndex.length == 0) {
      throw new Exception("No existe una fila actual");
    }
    // Only the final index remains current.
    for (int i = 0; i < plIndex.length; i++) {
      moConsulta.moList.setIndex(plIndex[i]);
    }
  }
}

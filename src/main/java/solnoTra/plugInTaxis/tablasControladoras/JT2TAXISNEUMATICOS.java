package solnoTra.plugInTaxis.tablasControladoras;

import ListDatos.IServerServidorDatos;

import solnoTra.plugInTaxis.tablasExtend.JTEETAXISNEUMATICOS;

import solnoTra.JDatosGeneralesP;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.panelesGenericos.JConsulta;

/**
 * Controller for the TAXISNEUMATICOS list. The query is a JConsulta over the table itself; adding, editing
 * and deleting use the generic behaviour of the base controller on that query's rows.
 */
public class JT2TAXISNEUMATICOS extends JT2GENERALBASE2 {

  private final JTEETAXISNEUMATICOS moTabla;
  private final JConsulta moConsulta;

  public JT2TAXISNEUMATICOS(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla) {
    moTabla = new JTEETAXISNEUMATICOS(poServidorDatos);
    moConsulta = new JConsulta(moTabla, JTEETAXISNEUMATICOS.getPasarCache());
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
  public String getNombre() {
    return JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("TAXISNEUMATICOS");
  }

  @Override
  public int[] getLongitudCampos() {
    int[] loInt = new int[JTEETAXISNEUMATICOS.masNombres.length];
    java.util.Arrays.fill(loInt, 80);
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
    for (int i = 0; i < plIndex.length; i++) {
      moConsulta.moList.setIndex(plIndex[i]);
    }
  }
}

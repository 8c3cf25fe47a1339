package solnoTra.plugInTaxis.tablasControladoras;

import ListDatos.IServerServidorDatos;

import solnoTra.plugInTaxis.tablasExtend.JTEETAXIMETROSMODELO;

import solnoTra.JDatosGeneralesP;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.panelesGenericos.JConsulta;

/**
 * Controller for the TAXIMETROSMODELO list. The query is a JConsulta over the table itself; adding, editing
 * and deleting use the generic behaviour of the base controller on that query's rows.
 */
public class JT2TAXIMETROSMODELO extends JT2GENERALBASE2 {

  private final JTEETAXIMETROSMODELO moTabla;
  private final JConsulta moConsulta;

  public JT2TAXIMETROSMODELO(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla) {
    moTabla = new JTEETAXIMETROSMODELO(poServidorDatos);
    moConsulta = new JConsulta(moTabla, JTEETAXIMETROSMODELO.getPasarCache());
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
    return JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("TAXIMETROSMODELO");
  }

  @Override
  public int[] getLongitudCampos() {
    int[] loInt = new int[JTEETAXIMETROSMODELO.masNombres.length];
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

package solnoTra.plugInVarios.verificacion;

import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICIONVERIF;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;

/**
 * "Verificación" button of the inspections list: opens the measuring-equipment verifications,
 * as the equipment plug-in's own verifications handler does.
 */
public class JAccionesINSPECVERIFICACIONES
  implements IEjecutarExtend
{
  private IPanelControlador moControlador;

  public JAccionesINSPECVERIFICACIONES(IPanelControlador poControlador)
  {
    moControlador = poControlador;
  }

  public void actionPerformed(ActionEventCZ e, int[] plIndex)
    throws Exception
  {
    JT2EQUIPOSMEDICIONVERIF loVerif = new JT2EQUIPOSMEDICIONVERIF(JDatosGeneralesP.getDatosGenerales().moServer, JDatosGeneralesP.getDatosGenerales());
    loVerif.mostrarFormPrinci();
  }
}

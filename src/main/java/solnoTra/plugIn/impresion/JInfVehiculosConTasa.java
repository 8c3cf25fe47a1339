/*
 * Lists the rows of a JCVehiculosConTasa query between two dates chosen in a JT2IMP dialog, in a
 * read-only table. The query object is created in the constructor, and mostrar sets its date range
 * only after the dialog closes without being cancelled. The dialog hides its destination and shift
 * options. Add, edit and delete throw UnsupportedOperationException.
 */
package solnoTra.plugIn.impresion;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCVehiculosConTasa;

import utiles.JDateEdu;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JInfVehiculosConTasa extends JT2GENERALBASE2
{
  private JT2IMP moControlador;

  private JCVehiculosConTasa moConsulta;

  public JInfVehiculosConTasa() throws Exception
  {
    moConsulta = new JCVehiculosConTasa(JDatosGeneralesP.getDatosGenerales().moServer);
    moControlador = new JT2IMP();
    getParametros().getBotonesGenerales().setVisibleModoBusqueda();
    getParametros().getBotonesGenerales().getAceptar().setVisible(false);
    getParametros().getBotonesGenerales().getCancelar().setVisible(false);
    inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());

    // One width per query field, sized by mclNumeroCampos so every lPosi index below is in range;
    // fields not overridden keep 70.
    int[] lal = new int[moConsulta.mclNumeroCampos];
    for (int i = 0; i < lal.length; i++)
      lal[i] = 70;
    lal[moConsulta.lPosiTASA] = 40;
    lal[moConsulta.lPosiIVA] = 50;
    lal[moConsulta.lPosiIVAMEDIO] = 50;
    lal[moConsulta.lPosiIVARUIDO] = 50;
    lal[moConsulta.lPosiTOTALEUR] = 85;
    lal[moConsulta.lPosiNUMEROINSPECCIONES] = 60;

    getParametros().setLongitudCampos(lal);
    getParametros().setNombre("VehiculosConTasa");
    getParametros().setTitulo("Vehículos Con Tasa");
  }

  /**
   * The user code is not used; this behaves like the no-argument constructor.
   */
  public JInfVehiculosConTasa(String psCodUsuario) throws Exception
  {
    this();
  }

  @Override
  public void mostrar() throws Exception
  {
    // Both dates start as today in dd/MM/yyyy.
    moControlador.msFecha1 = new JDateEdu().msFormatear("dd/MM/yyyy");
    moControlador.msFecha2 = new JDateEdu().msFormatear("dd/MM/yyyy");
    moControlador.mbPresentarDestino = false;
    moControlador.mbPresentarTurno = false;
    moControlador.mostrar();
    if (!moControlador.mbCancelado)
    {
      // The chosen strings are parsed into JDateEdu here, so a date the parser rejects fails
      // before the form opens.
      moConsulta.crearSelect(new JDateEdu(moControlador.msFecha1),
                             new JDateEdu(moControlador.msFecha2));
      mostrarFormPrinci();
    }
  }

  @Override
  public IConsulta getConsulta()
  {
    return moConsulta;
  }

  @Override
  public void anadir() throws Exception
  {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public void borrar(int plIndex) throws Exception
  {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public void editar(int plIndex) throws Exception
  {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public void mostrarFormPrinci() throws Exception
  {
    // msTurno is appended to the current title each time this runs.
    getParametros().setTitulo(getParametros().getTitulo() + " " + moControlador.msTurno);
    JDatosGeneralesP.getDatosGenerales().mostrarFormPrinci(this, 800, 600);
  }

  @Override
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception
  {

  }

}

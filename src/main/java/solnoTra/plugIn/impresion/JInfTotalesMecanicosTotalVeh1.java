/*
 * Shows a read-only table of the total number of vehicles per mechanic between two dates chosen in
 * a JT2IMP dialog. mostrar sets both dates to today, opens the dialog and, unless it is cancelled,
 * sets the title and opens the form. The form then calls getConsulta, which builds the statistics
 * once and keeps them in moConsulta. Add, edit and delete throw UnsupportedOperationException.
 */
package solnoTra.plugIn.impresion;

import ListDatos.IFilaDatos;
import ListDatos.JListDatos;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.estadistica.JRellenoConsultaEstadisticasMecanicos;
import solnoTra.plugIn.impresion.estadistica.JTFORMGRUPOSDEFECTOSYMECA;
import solnoTra.plugIn.impresion.estadistica.Trabajador;

import utiles.IListaElementos;
import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Tabla con el total de vehículos por mecánico entre dos fechas
 */
public class JInfTotalesMecanicosTotalVeh1 extends JT2GENERALBASE2
{

  /**
   * mostrar and getConsulta share this controller: dates, inspection types, mechanic code and user
   * code are read from it.
   */
  private JT2IMP moControlador = new JT2IMP();
  /**
   * Null until getConsulta first succeeds.
   */
  private IConsulta moConsulta;

  public JInfTotalesMecanicosTotalVeh1() throws Exception
  {
    getParametros().getBotonesGenerales().setVisibleModoBusqueda();
    getParametros().getBotonesGenerales().getAceptar().setVisible(false);
    getParametros().getBotonesGenerales().getCancelar().setVisible(false);
    inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
    getParametros().setNombre("Tablatotaldemecanicos");
    getParametros().setTitulo("Tabla total de mecánicos ");
  }

  public JInfTotalesMecanicosTotalVeh1(String psCodUsuario) throws Exception
  {
    this();
    // Only this constructor sets the user code; the no-argument one leaves it as the controller's
    // default.
    moControlador.msCodigoUsuarioAlta = psCodUsuario;
  }

  @Override
  public void mostrar() throws Exception
  {
    // Both dates start as today in dd/MM/yyyy, the format the dialog works with.
    moControlador.msFecha1 = new JDateEdu().msFormatear("dd/MM/yyyy");
    moControlador.msFecha2 = new JDateEdu().msFormatear("dd/MM/yyyy");
    moControlador.mbPresentarDestino = false;
    moControlador.mostrar();
    // A cancelled dialog shows nothing.
    if (!moControlador.mbCancelado)
    {
      getParametros().setTitulo("Tabla total de mecánicos desde " + moControlador.msFecha1 + " hasta " + moControlador.msFecha2);
      mostrarFormPrinci();
    }
  }

  @Override
  public IConsulta getConsulta()
  {
    // The list is built on the first call from whatever values the controller holds at that
    // moment; later calls return the same object.
    if (moConsulta == null)
    {
      try
      {
        JTFORMGRUPOSDEFECTOSYMECA loEq = new JTFORMGRUPOSDEFECTOSYMECA(JDatosGeneralesP.getDatosGenerales().moServer);
        loEq.crearSelect(moControlador.msFecha1, moControlador.msFecha2, moControlador.msTiposInspeccion, null, null, moControlador.msCodigoMecanicoSolo);
        loEq.refrescar(false, false);

        JRellenoConsultaEstadisticasMecanicos loRelleno = new JRellenoConsultaEstadisticasMecanicos();
        // The loaded rows are grouped into Trabajador entries first, and op_totalvehiNumero turns
        // those into the table's list.
        final IListaElementos<Trabajador> loTrab = loRelleno.getRellenarIntermedias(loEq);

        final JListDatos loListDatos = loRelleno.op_totalvehiNumero(loTrab);

        // The wrapper serves a fixed list: refrescar and addFilaPorClave do nothing and
        // getPasarCache is false, so the table never reloads.
        moConsulta = new IConsulta()
        {

          @Override
          public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception
          {
          }

          @Override
          public JListDatos getList()
          {
            return loListDatos;
          }

          @Override
          public void addFilaPorClave(IFilaDatos poFila) throws Exception
          {
          }

          @Override
          public boolean getPasarCache()
          {
            return false;
          }
        };
      }
      catch (Exception ex)
      {
        // On failure the exception is logged and moConsulta stays null, so the next call tries to
        // build it again.
        JDepuracion.anadirTexto(getClass().getName(), ex);
      }
    }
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
    // The form opens at 800 by 600.
    JDatosGeneralesP.getDatosGenerales().mostrarFormPrinci(this, 800, 600);
  }

  @Override
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception
  {
  }
}

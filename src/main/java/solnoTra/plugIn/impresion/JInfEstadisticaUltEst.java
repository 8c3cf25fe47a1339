/*
 * Read-only grid form for the last-station statistics over a date range and a shift. The
 * constructor sets widths and the title. mostrar takes the dates and shift from the JT2IMP
 * controller, builds the JCEstadisticaUltimaEstacionFinal select and opens the grid at 800 by 600
 * with the shift appended to the title.
 */
package solnoTra.plugIn.impresion;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCEstadisticaUltimaEstacionFinal;
import solnoTra.tablasExtend.JTEETURNOS;

import utiles.JDateEdu;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JInfEstadisticaUltEst extends JT2GENERALBASE2{

   private JT2IMP moControlador;
   private JCEstadisticaUltimaEstacionFinal moConsulta=new JCEstadisticaUltimaEstacionFinal(JDatosGeneralesP.getDatosGenerales().moServer);

  public JInfEstadisticaUltEst() throws Exception {
    moControlador=new JT2IMP();
    this.getParametros().getBotonesGenerales().setVisibleModoBusqueda();
    this.getParametros().getBotonesGenerales().getAceptar().setVisible(false);
    this.getParametros().getBotonesGenerales().getCancelar().setVisible(false);
    inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
    // Five columns are widened to 150; the rest stay at the default of 70.
    int[] lal = new int[JCEstadisticaUltimaEstacionFinal.mclNumeroCampos];
    for (int i = 0; i < lal.length; i++) {
      lal[i] = 70;
    }
    lal[JCEstadisticaUltimaEstacionFinal.lPosiCODIGOESTACION] = 150;
    lal[JCEstadisticaUltimaEstacionFinal.lPosiEMPRESA] = 150;
    lal[JCEstadisticaUltimaEstacionFinal.lPosiINSPECCIONES] = 150;
    lal[JCEstadisticaUltimaEstacionFinal.lPosiMUNICIPIO] = 150;
    lal[JCEstadisticaUltimaEstacionFinal.lPosiPORCENTAJE] = 150;
    this.getParametros().setLongitudCampos(lal);
    this.getParametros().setNombre("JInfEstadisticaUltEst");
    this.getParametros().setTitulo("Estadística última estación");
}

  /**
   * Delegates to the default constructor, so moControlador exists before the user code is stored.
   */
  public JInfEstadisticaUltEst(String psCodUsuario) throws Exception {
    this();
    moControlador.msCodigoUsuarioAlta=psCodUsuario;
  }


  public void mostrar() throws Exception {
    moControlador.msFecha1=new JDateEdu().msFormatear("dd/MM/yyyy");
    moControlador.msFecha2=new JDateEdu().msFormatear("dd/MM/yyyy");
    moControlador.mbPresentarDestino=false;
    // Shift selection is enabled and preset to the current shift, so the controller starts from
    // that value.
    moControlador.mbPresentarTurno=true;
    moControlador.msTurno=JTEETURNOS.getTurnoActual();
    moControlador.mostrar();
    // A cancelled controller leaves the query unbuilt and the form unopened.
    if (!moControlador.mbCancelado){
      getParametros().setTitulo("Estadística última estación desde "+moControlador.msFecha1+" hasta "+moControlador.msFecha2);
      // The chosen shift goes in as the third argument, and the fourth is passed as an empty
      // string.
      moConsulta.crearSelect(new JDateEdu(moControlador.msFecha1),new JDateEdu(moControlador.msFecha2),moControlador.msTurno, "");
      mostrarFormPrinci();
	}
  }


  public IConsulta getConsulta() {
    return moConsulta;
  }

  /**
   * The grid is read-only: adding, deleting and editing throw UnsupportedOperationException.
   */
  @Override
  public void anadir() throws Exception {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public void borrar(int plIndex) throws Exception {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public void editar(int plIndex) throws Exception {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public void mostrarFormPrinci() throws Exception {
    // Appends msTurno to the current title each time, so repeated calls repeat the suffix.
    this.getParametros().setTitulo(this.getParametros().getTitulo()+" "+moControlador.msTurno);
    JDatosGeneralesP.getDatosGenerales().mostrarFormPrinci(this,800,600);
  }
  @Override
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {

  }

}

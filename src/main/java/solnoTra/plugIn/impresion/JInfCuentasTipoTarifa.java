/*
 * Read-only grid form that lists accounts per tariff type for a date range. The constructor sets
 * column widths, the title and two-decimal formats. mostrar takes dates, shift and inspection
 * types from the JT2IMP controller, builds the JCCuentasTipoTarifa select and opens the grid at
 * 800 by 600. Adding, deleting and editing throw UnsupportedOperationException.
 */
package solnoTra.plugIn.impresion;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCCuentasTipoTarifa;

import java.text.DecimalFormat;
import java.text.Format;

import utiles.JDateEdu;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JInfCuentasTipoTarifa extends JT2GENERALBASE2{

   private JT2IMP moControlador;
   /**
    * Created together with the form, using the server from the global general data; getConsulta
    * hands it to the base grid.
    */
   private JCCuentasTipoTarifa moConsulta=new JCCuentasTipoTarifa(JDatosGeneralesP.getDatosGenerales().moServer);

  public JInfCuentasTipoTarifa() throws Exception {
    moControlador=new JT2IMP();
    this.getParametros().getBotonesGenerales().setVisibleModoBusqueda();
    this.getParametros().getBotonesGenerales().getAceptar().setVisible(false);
    this.getParametros().getBotonesGenerales().getCancelar().setVisible(false);
    inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
    // Every column defaults to width 70, and only the description and total columns are widened.
    int[] lal = new int[JCCuentasTipoTarifa.mclNumeroCampos];
    for (int i = 0; i < lal.length; i++) {
      lal[i] = 70;
    }
    lal[JCCuentasTipoTarifa.lPosiTIPOINSPECCIONDESCRIP] = 150;
    lal[JCCuentasTipoTarifa.lPosiTOTALEUR] = 85;
    this.getParametros().setLongitudCampos(lal);
    this.getParametros().setNombre("CuentasTipoTarifa");
    this.getParametros().setTitulo("Cuentas por tipo tarifa");
    // Columns left null in loForm get no format; the five money columns show two decimals, so 12.5
    // appears as 12.50.
    Format[] loForm=new Format[JCCuentasTipoTarifa.mclNumeroCampos];
     loForm[JCCuentasTipoTarifa.lPosiTOTALEUR]=new DecimalFormat("0.00");
     loForm[JCCuentasTipoTarifa.lPosiTOTALEURUNIDAD]=new DecimalFormat("0.00");
     loForm[JCCuentasTipoTarifa.lPosiSEGURIDAD]=new DecimalFormat("0.00");
     loForm[JCCuentasTipoTarifa.lPosiSEGURIDADGASES]=new DecimalFormat("0.00");
     loForm[JCCuentasTipoTarifa.lPosiGASES]=new DecimalFormat("0.00");
    this.getParametros().setFormatosCampos(loForm);

}

  public void mostrar() throws Exception {
    // Both dates start as today in dd/MM/yyyy, and the destination and shift flags are set to
    // false before the controller's mostrar runs.
    moControlador.msFecha1=new JDateEdu().msFormatear("dd/MM/yyyy");
    moControlador.msFecha2=new JDateEdu().msFormatear("dd/MM/yyyy");
    moControlador.mbPresentarDestino=false;
    moControlador.mbPresentarTurno=false;
    moControlador.mostrar();
    // Values are read back from the controller afterwards; if mbCancelado is set, nothing is
    // queried or shown.
    if (!moControlador.mbCancelado){
      getParametros().setTitulo("Cuentas por tipo tarifa desde "+moControlador.msFecha1+" hasta "+moControlador.msFecha2);
      moConsulta.crearSelect(new JDateEdu(moControlador.msFecha1),new JDateEdu(moControlador.msFecha2),moControlador.msTurno, moControlador.msTiposInspeccion);
      mostrarFormPrinci();
	}
  }


  public IConsulta getConsulta() {
    return moConsulta;
  }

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
    // Appends the controller's msTurno to the current title, so each call adds it again.
    this.getParametros().setTitulo(this.getParametros().getTitulo()+" "+moControlador.msTurno);
    JDatosGeneralesP.getDatosGenerales().mostrarFormPrinci(this,800,600);
  }
  @Override
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {

  }

}

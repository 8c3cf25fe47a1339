/*
 * Lets the user choose a required date range, then opens an 800×600 main form listing
 * registrations filtered for ADR between those dates. mostrar must run first: it fills
 * moControlador through the JT2IMP dialog and, unless that is cancelled, hands this object to the
 * process group. procesar then reads msFecha1 and msFecha2 back from that same controller.
 */
package solnoTra.plugIn.impresion;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JT2IMP;
import solnoTra.tablasControladoras.JT2MATRICULAS;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;

public class JInfFechaADR   extends JProcesoAccionAbstracX {

  /**
   * Set by mostrar and read by procesar; it is null until mostrar has run.
   */
  private JT2IMP moControlador;

  public void  mostrar() throws Exception{
    //Pedimos fecha al usuario
    moControlador = new JT2IMP();
    moControlador.mbPresentarFecha1 = true;
    moControlador.mbPresentarFecha2 = true;
    moControlador.mbObligatorioFecha1= true;
    moControlador.mbObligatorioFecha2= true;
    moControlador.mbPresentarDestino= false;
    
    moControlador.mostrar();
    if (!moControlador.mbCancelado)
      JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(this);
  }

  public String getTitulo() {
    return "informe ADR";
  }

  public int getNumeroRegistros() {
    return  -1;
  }




  public void procesar() throws Throwable {
    JT2MATRICULAS lomatr = new JT2MATRICULAS(JDatosGeneralesP.getDatosGenerales().moServer, JDatosGeneralesP.getDatosGenerales());

    //Filtramos por las fechas pedidas
    lomatr.getConsulta0().crearSelectFechaADR(moControlador.msFecha1,moControlador.msFecha2);
      
    JDatosGeneralesP.getDatosGenerales().mostrarFormPrinci(lomatr, 800,600);
  }

  public String getTituloRegistroActual() {
    return "";
  }

  public void mostrarMensaje(String psMensaje) {
    return;
  }



  
}

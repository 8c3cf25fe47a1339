package solnoTra;

import ListDatos.JListDatosFiltroElem;

import solnoTra.tablasExtend.JTEEEXPEDIENTES;

import utiles.JDateEdu;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.JPlugInContexto;

///Proceso para actualizar la fecha de entrada de los expedientes
class JProcesoFechaEntrada1996
    extends JProcesoAccionAbstracX {
  private int mlAnoHoy;
  private int mlAnoDesde = 1996;
  private final JPlugInPrincipal moPrincipal;

  JProcesoFechaEntrada1996(JPlugInPrincipal poPrincipal) {
    moPrincipal=poPrincipal;
  }
  public String getTitulo() {
    return "F.Entrada expedientes, hasta el 1996";
  }
  public int getNumeroRegistros() {
    return mlAnoHoy-mlAnoDesde+1;
  }
  /**
   * Runs once per year, from the current year down to 1996 inclusive (or to the station's first
   * year, ANOCOMIENZO, if later: no year table exists before it), and each year gets its own
   * expedientes table.
   */
  public void procesar() throws Throwable {
    JDateEdu loDAt = new JDateEdu();
    // Set only here, so getNumeroRegistros reflects the year range only once procesar has started.
    mlAnoHoy = loDAt.getAno();
    mlAnoDesde = Math.max(1996, JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getANOCOMIENZO());

    for (mlRegistroActual = loDAt.getAno(); mlRegistroActual >= mlAnoDesde && !mbCancelado; mlRegistroActual--) {
      JTEEEXPEDIENTES loExp = new JTEEEXPEDIENTES( ( (JPlugInContexto) JDatosGeneralesP.
                                                   getDatosGenerales()).getServer(),
                                                  JDatosGeneralesP.
                                                  getDatosGenerales().getItv(),
                                                  mlRegistroActual);
      loExp.recuperarFiltradosNormal(new JListDatosFiltroElem(0,
                                                              8,
                                                              ""), false);
      if (loExp.moveFirst()) {
        // Cancellation is checked after each record, so a cancel stops the rest of that year's
        // records.
        do {
          loExp.actualizarFechaEntradaSiProcede();
        } while (loExp.moveNext() && !mbCancelado);
      }

      // Requests collection after each year so the previous year's table can be reclaimed before
      // the next one loads.
      System.gc();
    }
  }
  /** Years done so far (mlRegistroActual holds the year being processed). */
  public int getNumeroRegistro() {
    return mlAnoHoy == 0 ? 0 : mlAnoHoy - mlRegistroActual;
  }
  public String getTituloRegistroActual() {
    return "A\u00f1o " + String.valueOf(mlRegistroActual);
  }
  public void mostrarMensaje(String psMensaje) {
    JMsgBox.mensajeInformacion(null, psMensaje);
  }
}

/*
 * Collects the counters, totals and key lists that JQuestorCasar fills during the merge, and
 * renders them as the text written to Resumen.txt. toString prints four sections in turn: totals,
 * DGT fees, line counts and the unmatched N28 lists. Each amount is rounded to two decimals and
 * formatted as "0.00" after any subtraction.
 */
package solnoTra.plugInExportar.questor;

import ListDatos.JListDatos;

import utiles.IListaElementos;
import utiles.JConversiones;
import utiles.JFormat;
import utiles.JListaElementos;

public class JQuestorResumen {
  /**
   * Sum of mdTotalGeneral over the inspections given to rellenarITV, both matched and added to
   * SoloITV.
   */
  public double mdITVTotal;
  public double mdITVTotalDGT;
  public double mdITVMOTOSDGT;
  /**
   * Questor figures, computed from the sheet before the merge starts.
   */
  public double mdQuestorTotal;
  public double mdQuestorTotalDGT;
  public double mdQuestorTotalContabil;
  public double mdQuestorTotalDGTContebil;
  /**
   * Fees the ITV charged on matched rows whose Questor DGT column is 0. Unmatched inspections are
   * not included.
   */
  public double mdITVsiDGT_QUESTORnoDGFT;
  public int mlITVNumeroInspecciones;
  public int mlQuestorNumeroInspecciones;
  public int mlITVInspeccionesConDGT;
  public int mlQuestorInspeccionesConDGT;
  /**
   * Non-empty N28s of inspections with no Questor row.
   */
  public IListaElementos moN28NoExisteEnQuestor = new JListaElementos();
  /**
   * Joined keys of Questor rows with no matching inspection.
   */
  public IListaElementos moN28NoExisteITV = new JListaElementos();
  /**
   * Stays null until procesar clones the Questor list into it.
   */
  public JListDatos moListSoloITV = null;

  public String toString() {
    StringBuffer lsResumen = new StringBuffer();
    lsResumen.append("TOTALES");
    lsResumen.append('\n');
    lsResumen.append("ITV: " + JFormat.msFormatearDouble(JConversiones.numeroDecimales(mdITVTotal, 2), "0.00"));
    lsResumen.append('\n');
    lsResumen.append("QUESTOR: " + JFormat.msFormatearDouble(JConversiones.numeroDecimales(mdQuestorTotal, 2), "0.00"));
    lsResumen.append('\n');
    lsResumen.append("QUESTOR CONTABILIZADO: " + JFormat.msFormatearDouble(JConversiones.numeroDecimales(mdQuestorTotalContabil, 2), "0.00"));
    lsResumen.append('\n');
    // Rounded after subtracting, e.g. 1250.50 - 1200.25 prints "50.25".
    lsResumen.append("DIFERENCIA ITV-QUESTOR: " + JFormat.msFormatearDouble(JConversiones.numeroDecimales(mdITVTotal - mdQuestorTotal, 2), "0.00"));
    lsResumen.append('\n');
    lsResumen.append("DIFERENCIA ITV-QUESTOR CONTABILIZADO: "
                     + JFormat.msFormatearDouble(JConversiones.numeroDecimales(mdITVTotal - mdQuestorTotalContabil, 2), "0.00"));
    lsResumen.append('\n');
    lsResumen.append('\n');

    lsResumen.append("TASAS DGT");
    lsResumen.append('\n');
    lsResumen.append("ITV: " + JFormat.msFormatearDouble(JConversiones.numeroDecimales(mdITVTotalDGT, 2), "0.00"));
    lsResumen.append('\n');
    lsResumen.append("ITV MOTOS: " + JFormat.msFormatearDouble(JConversiones.numeroDecimales(mdITVMOTOSDGT, 2), "0.00"));
    lsResumen.append('\n');
    lsResumen.append("QUESTOR: " + JFormat.msFormatearDouble(JConversiones.numeroDecimales(mdQuestorTotalDGT, 2), "0.00"));
    lsResumen.append('\n');
    lsResumen.append("QUESTOR CONTABILIZADO: " + JFormat.msFormatearDouble(JConversiones.numeroDecimales(mdQuestorTotalDGTContebil, 2), "0.00"));
    lsResumen.append('\n');
    lsResumen.append("DIFERENCIA ITV-QUESTOR: " + JFormat.msFormatearDouble(JConversiones.numeroDecimales(mdITVTotalDGT - mdQuestorTotalDGT, 2), "0.00"));
    lsResumen.append('\n');
    // Motorcycle fees are also taken off, e.g. 300.00 - 250.00 - 40.00 prints "10.00".
    lsResumen.append("DIFERENCIA ITV-(QUESTOR+ITV MOTOS): "
                     + JFormat.msFormatearDouble(JConversiones.numeroDecimales(mdITVTotalDGT - mdQuestorTotalDGT - mdITVMOTOSDGT, 2), "0.00"));
    lsResumen.append('\n');
    lsResumen.append("TASAS SIN ATRIBUTO DGT EN QUESTOR Y SI EN ITV (NO TIENE EN CUENTA LAS INSPECCIONES NO CASADAS): "
                     + JFormat.msFormatearDouble(JConversiones.numeroDecimales(mdITVsiDGT_QUESTORnoDGFT, 2), "0.00"));
    lsResumen.append('\n');
    lsResumen.append('\n');
    lsResumen.append("NUMERO LINEAS");
    lsResumen.append('\n');
    lsResumen.append("ITV: " + String.valueOf(mlITVNumeroInspecciones));
    lsResumen.append('\n');
    lsResumen.append("QUESTOR: " + String.valueOf(mlQuestorNumeroInspecciones));
    lsResumen.append('\n');

    lsResumen.append('\n');
    lsResumen.append("N28");
    lsResumen.append('\n');
    lsResumen.append("EXISTEN EN ITV Y NO EN QUESTOR: " + getString(moN28NoExisteEnQuestor));
    lsResumen.append('\n');
    lsResumen.append("EXISTEN EN QUESTOR Y NO EN ITV: " + getString(moN28NoExisteITV));
    lsResumen.append('\n');

    return lsResumen.toString();
  }

  /**
   * Puts ';' after every element, including the last, e.g. "A" and "B" give "A;B;". An empty list
   * gives an empty string.
   */
  private String getString(IListaElementos poLista) {
    StringBuffer lsResumen = new StringBuffer();
    for (int i = 0; i < poLista.size(); i++) {
      // The cast requires every element to be a String, as both N28 lists are filled with strings.
      lsResumen.append( (String) poLista.get(i));
      lsResumen.append(';');
    }
    return lsResumen.toString();
  }
}

/*
 * Builds an XSL-FO report of invoiced totals per client between two dates taken from a JT2IMP
 * controller, using the amount in msImporteSuperar as the threshold and, optionally, one holder.
 * getXML runs one JCINSPECCIONESImportes query over the whole range and filters it by holder. It
 * then either prints that query's list directly or, when quarterly breakdown is on, builds a new
 * seven-column list and runs four more queries per client, one for each three-month window. The
 * constructor reads the controller's strings once, so they must already hold valid values.
 * getInforme returns null.
 */
package solnoTra.plugIn.impresion;

import java.util.Calendar;

import ListDatos.JListDatos;

import dorteNia.listDatos.JListDatosXML;
import dorteNia.listDatos.JListDatosXMLMaestro;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCINSPECCIONESImportes;

import utiles.FechaMalException;
import utiles.JDateEdu;
import utiles.JFormat;

/**
 * Listado que imprime los importes facturados de cada cliente entre dos fechas,
 * opcionalmente desglosados por trimestre.
 */
public class JInfTotales extends JImpBASE
{
  /**
   * Start of the range and the base of every quarter window; it is only cloned, never moved, so
   * the title still shows the original date.
   */
  private JDateEdu moFecha1;
  private JDateEdu moFecha2;
  /**
   * Parsed with Double.valueOf: a non-numeric string throws NumberFormatException from the
   * constructor and a null string throws NullPointerException.
   */
  private double mdTotal;
  private final boolean mbConTasa;
  private final String msTitular;
  private final boolean mbDesgloseTrimestral;

  /**
   * FechaMalException comes from building the two JDateEdu values out of the controller's date
   * strings.
   */
  public JInfTotales(JT2IMP poContr, boolean pbConTasa, String psTitular, boolean pbDesgloseTrimestral) throws FechaMalException
  {
    moControlador = poContr;
    moFecha1 = new JDateEdu(((JT2IMP) moControlador).msFecha1);
    moFecha2 = new JDateEdu(((JT2IMP) moControlador).msFecha2);
    mdTotal = Double.valueOf(((JT2IMP) moControlador).msImporteSuperar).doubleValue();
    mbConTasa = pbConTasa;
    msTitular = psTitular;
    mbDesgloseTrimestral = pbDesgloseTrimestral;
  }

  @Override
  public String getXML() throws Exception
  {
    JListDatosXMLMaestro loListXML = new JListDatosXMLMaestro();
    JCINSPECCIONESImportes loImportes = new JCINSPECCIONESImportes(JDatosGeneralesP.getDatosGenerales().moServer);

    // The last argument is null here, while the per-quarter queries pass a client code in that
    // position.
    loImportes.crearSelect(moFecha1, moFecha2, mdTotal, mbConTasa, null);
    loImportes.refrescar(false,false);
    // A null or empty holder skips the filter, and the same test decides whether the title
    // mentions the holder.
    if (msTitular != null && !msTitular.equals(""))
    {
      // The condition is added to the list after refrescar has loaded it, and it takes effect only
      // when filtrar runs.
      loImportes.getList().getFiltro().addCondicionAND(4, JCINSPECCIONESImportes.lPosiTITULAR, msTitular);
      loImportes.getList().filtrar();
    }

    if (mbDesgloseTrimestral)
    {
      // The order of these seven headings fixes the indexes 0 to 6 that getFields, setLong and
      // setAlineacion use below.
      JListDatos loListInf = new JListDatos(null, "", new String[]
          {"NIF", "Titular", "Trimestre 1", "Trimestre 2", "Trimestre 3", "Trimestre 4", "Total"}, new int[]
          {0, 0, 0, 0, 0, 0, 0}, new int[]{0});
      // If the main query has no rows, the report holds only the headings.
      if (loImportes.moveFirst())
      {
        do
        {
          // addNew opens a row that is filled field by field and stored by update(false) at the
          // end of the loop body.
          loListInf.addNew();
          // Each quarter gets a new query object, so no earlier select or result is reused.
          JCINSPECCIONESImportes loT = new JCINSPECCIONESImportes(JDatosGeneralesP.getDatosGenerales().moServer);
          // Both window dates are clones, so moFecha1 keeps its value for the next client and for
          // the title.
          JDateEdu loDate = (JDateEdu) moFecha1.clone();
          JDateEdu loDate2 = (JDateEdu) moFecha1.clone();
          // Example: a start of 1 January gives an end of 1 April, and the day subtracted next
          // makes it 31 March.
          loDate2.add(Calendar.MONTH, 3);
          loDate2.add(Calendar.DATE, -1);

          // The threshold is 0 and the client code comes from the main query's current row, so
          // this returns that client's total for the window alone.
          loT.crearSelect(loDate, loDate2, 0, mbConTasa, loImportes.getField(JCINSPECCIONESImportes.lPosiCLIENTEQUESTOR).getString());
          loT.refrescar(false,false);
          // If the window has no rows, that quarter cell stays empty; otherwise only the first
          // row's total is read.
          if (loT.moveFirst())
          {
            loListInf.getFields(2).setValue(loT.getField(JCINSPECCIONESImportes.lPosiTOTAL).getString());
          }

          loT = new JCINSPECCIONESImportes(JDatosGeneralesP.getDatosGenerales().moServer);
          // The start moves forward three months and the end is one day before the next start.
          // The four windows always cover a year from moFecha1, whatever moFecha2 is.
          loDate.add(Calendar.MONTH, 3);
          loDate2 = (JDateEdu) loDate.clone();
          loDate2.add(Calendar.MONTH, 3);
          loDate2.add(Calendar.DATE, -1);

          loT.crearSelect(loDate, loDate2, 0, mbConTasa, loImportes.getField(JCINSPECCIONESImportes.lPosiCLIENTEQUESTOR).getString());
          loT.refrescar(false,false);
          if (loT.moveFirst())
          {
            loListInf.getFields(3).setValue(loT.getField(JCINSPECCIONESImportes.lPosiTOTAL).getString());
          }

          loT = new JCINSPECCIONESImportes(JDatosGeneralesP.getDatosGenerales().moServer);
          // Third window: with a start of 1 January this runs from 1 July to 30 September.
          loDate.add(Calendar.MONTH, 3);
          loDate2 = (JDateEdu) loDate.clone();
          loDate2.add(Calendar.MONTH, 3);
          loDate2.add(Calendar.DATE, -1);

          loT.crearSelect(loDate, loDate2, 0, mbConTasa, loImportes.getField(JCINSPECCIONESImportes.lPosiCLIENTEQUESTOR).getString());
          loT.refrescar(false,false);
          if (loT.moveFirst())
          {
            loListInf.getFields(4).setValue(loT.getField(JCINSPECCIONESImportes.lPosiTOTAL).getString());
          }

          loT = new JCINSPECCIONESImportes(JDatosGeneralesP.getDatosGenerales().moServer);
          // Fourth window: with a start of 1 January this runs from 1 October to 31 December.
          loDate.add(Calendar.MONTH, 3);
          loDate2 = (JDateEdu) loDate.clone();
          loDate2.add(Calendar.MONTH, 3);
          loDate2.add(Calendar.DATE, -1);

          loT.crearSelect(loDate, loDate2, 0, mbConTasa, loImportes.getField(JCINSPECCIONESImportes.lPosiCLIENTEQUESTOR).getString());
          loT.refrescar(false,false);
          if (loT.moveFirst())
          {
            loListInf.getFields(5).setValue(loT.getField(JCINSPECCIONESImportes.lPosiTOTAL).getString());
          }
          // NIF, holder and the overall total come from the main query's current row, not from the
          // quarter queries.
          loListInf.getFields(0).setValue(loImportes.getField(JCINSPECCIONESImportes.lPosiDNICIF).getString());
          loListInf.getFields(1).setValue(loImportes.getField(JCINSPECCIONESImportes.lPosiTITULAR).getString());
          loListInf.getFields(6).setValue(loImportes.getField(JCINSPECCIONESImportes.lPosiTOTAL).getString());
          loListInf.update(false);
        }
        while (loImportes.moveNext());
      }
      JListDatosXML loList = loListXML.addListDatos(loListInf);
      // A page of 21 by 29.7, the A4 size.
      loList.getFormato().setPagina(21.0, 29.7, 1., 1., 1., 1.);
      // The threshold is shown with two decimals, and the holder is added only when one was given.
      loList.getFormato().setTitulo("Totales por cliente desde " + moFecha1.toString() + " hasta "
                                    + moFecha2.toString() + " que superen " +
                                    JFormat.msFormatearNumeroComa(String.valueOf(mdTotal), 2,true)
                                    + " Euros"
                                    + (msTitular != null && !msTitular.equals("") ? " del titular " + msTitular : ""));
      formatearListado(loList, 18.5, null,true);
      // Widths by position: 2 for NIF, 5 for holder and 3 for each amount column.
      loList.getFormato().setLong(0, 2.0);
      loList.getFormato().setLong(1, 5.0);
      loList.getFormato().setLong(2, 3.0);
      loList.getFormato().setLong(3, 3.0);
      loList.getFormato().setLong(4, 3.0);
      loList.getFormato().setLong(5, 3.0);
      loList.getFormato().setLong(6, 3.0);
      // Alignment 1 is given to the five amount columns, as it is to the amount columns in the
      // plain layout.
      loList.getFormato().setAlineacion(2, 1);
      loList.getFormato().setAlineacion(3, 1);
      loList.getFormato().setAlineacion(4, 1);
      loList.getFormato().setAlineacion(5, 1);
      loList.getFormato().setAlineacion(6, 1);
      // The early return keeps the plain layout below from running.
      return loListXML.getXSLFOtoString();
    }

    // Without a breakdown, the query's own list is printed, and its columns are addressed by the
    // lPosi constants.
    JListDatosXML loList = loListXML.addListDatos(loImportes.moList);
    loList.getFormato().setPagina(21.0, 29.7, 1., 1., 1., 1.);
    loList.getFormato().setTitulo("Totales por cliente desde " + moFecha1.toString() + " hasta "
                                  + moFecha2.toString() + " que superen " +
                                  JFormat.msFormatearNumeroComa(String.valueOf(mdTotal), 2,true)
                                  + " Euros"
                                  + (msTitular != null && !msTitular.equals("") ? " del titular " + msTitular : ""));
    formatearListado(loList, 18.5, null,true);
    loList.getFormato().setLong(JCINSPECCIONESImportes.lPosiDNICIF, 2.0);
    loList.getFormato().setLong(JCINSPECCIONESImportes.lPosiTITULAR, 4.0);
    loList.getFormato().setLong(JCINSPECCIONESImportes.lPosiDOMICILIO, 4.0);
    loList.getFormato().setLong(JCINSPECCIONESImportes.lPosiCP, 2.0);
    loList.getFormato().setLong(JCINSPECCIONESImportes.lPosiPROVINCIA, 2.5);
    loList.getFormato().setLong(JCINSPECCIONESImportes.lPosiLOCALIDAD, 3.0);
    loList.getFormato().setLong(JCINSPECCIONESImportes.lPosiBASEIMPONIBLE, 2.5);
    loList.getFormato().setLong(JCINSPECCIONESImportes.lPosiTASA, 1.5);
    loList.getFormato().setLong(JCINSPECCIONESImportes.lPosiIVA100, 2.0);
    loList.getFormato().setLong(JCINSPECCIONESImportes.lPosiTOTAL, 2.0);
    // The three quantity columns and the client code column are given width 0, unlike the other
    // columns.
    loList.getFormato().setLong(JCINSPECCIONESImportes.lPosiCANTIDAD, 0);
    loList.getFormato().setLong(JCINSPECCIONESImportes.lPosiCANTIDADMEDIO, 0);
    loList.getFormato().setLong(JCINSPECCIONESImportes.lPosiCANTIDADRUIDO, 0);
    loList.getFormato().setLong(JCINSPECCIONESImportes.lPosiCLIENTEQUESTOR, 0);
    loList.getFormato().setAlineacion(JCINSPECCIONESImportes.lPosiBASEIMPONIBLE, 1);
    loList.getFormato().setAlineacion(JCINSPECCIONESImportes.lPosiTASA, 1);
    loList.getFormato().setAlineacion(JCINSPECCIONESImportes.lPosiIVA100, 1);
    loList.getFormato().setAlineacion(JCINSPECCIONESImportes.lPosiTOTAL, 1);

    return loListXML.getXSLFOtoString();
  }

  /**
   * The report is produced only through getXML.
   */
  @Override
  public String getInforme()
  {
    return null;
  }
}

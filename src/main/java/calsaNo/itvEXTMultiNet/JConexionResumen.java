/*
 * Fills a JTCMaquinas list from a single summary table, one row per qualifying summary record for
 * a date. setBD must run before getDefectosX. getDefectosX loads the summary rows for the date,
 * and addDato copies the brake forces, alignment and emission values of each qualifying row into a
 * new output row.
 */
package calsaNo.itvEXTMultiNet;

import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;

import calsaNo.comun.IDevolverDatos;
import calsaNo.comun.JDevolverServidorDatos;
import calsaNo.itvEXTMultiNet.tablas.JTTABLARESUMEN;
import calsaNo.itvEXTMultiNet.tablas2.JTTABLARESUMEN2;

import velmeZa.transmisionesYDatos.JTCMaquinas;

import utiles.JDateEdu;
import utiles.JFormat;

public class JConexionResumen implements IDevolverDatos {
  /**
   * Null until setBD runs, so getDefectosX throws if it is called first.
   */
  private JDevolverServidorDatos moDevolver;

  public JConexionResumen() {
  }

  public void setBD(String psDriver, String psConexion, String psUsuario, String psPassWord, int plTipoSQL) {
    moDevolver = new JDevolverServidorDatos(psDriver, psConexion, psUsuario, psPassWord, plTipoSQL);
  }

  public JTCMaquinas getDefectosX(JDateEdu poFecha) throws java.lang.Exception {
    JTTABLARESUMEN2 moResumen = new JTTABLARESUMEN2(moDevolver.getServidor());
    JTCMaquinas loDatosObj = new JTCMaquinas(null);

    // The date is passed in JDateEdu.toString form, so a match depends on that text agreeing with
    // how column 70 is compared.
    moResumen.recuperarFiltradosNormal(new JListDatosFiltroElem(2,
        70, poFecha.toString()), false);

    // No summary rows means an empty list is returned.
    if (moResumen.moList.moveFirst()) {
      do {
        addDato(loDatosObj, moResumen);

      } while (moResumen.moList.moveNext());
    }

    return loDatosObj;
  }

  /**
   * Adds at most one output row per call, and only when the axis 1 or axis 2 right-side service
   * force is positive and non-empty. Otherwise the record is skipped entirely, even if its other
   * values are set.
   */
  private void addDato(JTCMaquinas poDatosObj, JTTABLARESUMEN2 poResumen) throws java.lang.Exception {
    // && binds tighter than ||, so either axis alone qualifies the row.
    if (   poResumen.getFUERZA1DR().getDouble()>0
        && !poResumen.getFUERZA1DR().isVacio()
        || poResumen.getFUERZA2DR().getDouble()>0
        && !poResumen.getFUERZA2DR().isVacio()
        ) {
      poDatosObj.moList.addNew();
      poDatosObj.getFECHA().setValue(poResumen.getFECHA().getString());

      // Forces are scaled by 1000 and formatted to two decimals; for example, 0.85 becomes 850
      // with two decimals. Axis 5 fields are never set here.
      poDatosObj.getFSDER1().setValue(JFormat.msFormatearNumero(
          new Double(poResumen.getFUERZA1DR().getDouble()*1000), 2, false));
      poDatosObj.getFSDER2().setValue(JFormat.msFormatearNumero(
          new Double(poResumen.getFUERZA2DR().getDouble()*1000), 2, false));
      poDatosObj.getFSDER3().setValue(JFormat.msFormatearNumero(
          new Double(poResumen.getFUERZA3DR().getDouble()*1000), 2, false));
      poDatosObj.getFSDER4().setValue(JFormat.msFormatearNumero(
          new Double(poResumen.getFUERZA4DR().getDouble()*1000), 2, false));

      poDatosObj.getFSIZQ1().setValue(JFormat.msFormatearNumero(
          new Double(poResumen.getFUERZA1IZ().getDouble()*1000), 2, false));
      poDatosObj.getFSIZQ2().setValue(JFormat.msFormatearNumero(
          new Double(poResumen.getFUERZA2IZ().getDouble()*1000), 2, false));
      poDatosObj.getFSIZQ3().setValue(JFormat.msFormatearNumero(
          new Double(poResumen.getFUERZA3IZ().getDouble()*1000), 2, false));
      poDatosObj.getFSIZQ4().setValue(JFormat.msFormatearNumero(
          new Double(poResumen.getFUERZA4IZ().getDouble()*1000), 2, false));

      poDatosObj.getFEDER1().setValue(JFormat.msFormatearNumero(
          new Double(poResumen.getFUERZAPARK1DR().getDouble()*1000), 2, false));
      poDatosObj.getFEDER2().setValue(JFormat.msFormatearNumero(
          new Double(poResumen.getFUERZAPARK2DR().getDouble()*1000), 2, false));
      poDatosObj.getFEDER3().setValue(JFormat.msFormatearNumero(
          new Double(poResumen.getFUERZAPARK3DR().getDouble()*1000), 2, false));

      poDatosObj.getFEIZQ1().setValue(JFormat.msFormatearNumero(
          new Double(poResumen.getFUERZAPARK1IZ().getDouble()*1000), 2, false));
      poDatosObj.getFEIZQ2().setValue(JFormat.msFormatearNumero(
          new Double(poResumen.getFUERZAPARK2IZ().getDouble()*1000), 2, false));
      poDatosObj.getFEIZQ3().setValue(JFormat.msFormatearNumero(
          new Double(poResumen.getFUERZAPARK3IZ().getDouble()*1000), 2, false));

      // Alignment is copied without scaling, and only axis 1 exists in the summary. AR2 to AR4 are
      // set to empty.
      poDatosObj.getAR1().setValue(JFormat.msFormatearNumero(
          poResumen.getALINEACION1().getString(), 2, false));
      poDatosObj.getAR2().setValue("");
      poDatosObj.getAR3().setValue("");
      poDatosObj.getAR4().setValue("");

      // Idle and accelerated CO, lambda and K are copied as two-decimal text with no scaling.
      poDatosObj.getECCORALENTI().setValue(JFormat.msFormatearNumero(
          poResumen.getCORALENTI().getString(), 2, false));
      poDatosObj.getECCO2500RPM().setValue(JFormat.msFormatearNumero(
          poResumen.getCOACEL().getString(), 2, false));

      poDatosObj.getY().setValue(JFormat.msFormatearNumero(
          poResumen.getLAMBDA().getString(), 2, false));

      poDatosObj.getOPACIDAD().setValue(JFormat.msFormatearNumero(
          poResumen.getK().getString(), 2, false));

      // Commits the row opened by addNew.
      poDatosObj.moList.update(false);
    }
  }

}

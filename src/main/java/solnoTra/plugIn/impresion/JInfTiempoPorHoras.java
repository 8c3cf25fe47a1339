/*
 * Builds a printed table of inspections grouped by hour of arrival. mostrar collects the dates, a
 * mechanic code, a workshop-only flag and the wait-interval option, then queues the report. getXML
 * loads the inspections, filters them in memory, and counts each one into its hour row and a TOTAL
 * row. It adds the waits and, when mbPorTipoVehiculo is set, per-type counts. The rows are then
 * written to an XSL-FO listing whose page orientation depends on how many vehicle types appear.
 */
package solnoTra.plugIn.impresion;

import java.util.ArrayList;
import java.util.List;

import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;

import dorteNia.listDatos.JListDatosXML;
import dorteNia.listDatos.JListDatosXMLMaestro;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCInspecciones;
import solnoTra.util.JUtil;

import utiles.JDateEdu;
import utiles.JFormat;

/**
 * Inspections per hour of arrival: count and mean wait in minutes (from arrival or from the
 * mechanic's start, as chosen) until the inspection; with mbPorTipoVehiculo, one count column
 * per vehicle type as well.
 */
public class JInfTiempoPorHoras extends JImpBASE {
  public JDateEdu moFecha1;
  public JDateEdu moFecha2;
  /**
   * 0 measures the wait from HORAENTRADA; any other value measures it from FINTRODUCMATRICULA.
   */
  public int mlTipoIntervalo = 0;
  /**
   * An empty string means no mechanic filter.
   */
  public String msCodigoMecanico = "";
  public boolean mbSoloTalleres = false;
  /**
   * Protected so that a subclass constructor can switch on the per-type columns before mostrar
   * runs.
   */
  protected boolean mbPorTipoVehiculo = false;

  public void mostrar() throws Exception {
    moControlador = new JT2IMP();
    moControlador.mbPresentarEsSoloTalleres = true;
    moControlador.mbPresentarCodigoMecanicoSolo = true;
    moControlador.mbPresentarOpcionFechas = true;
    JDateEdu loDate = new JDateEdu();
    // Both dates default to today, unlike the month-long defaults of the other reports.
    moControlador.msFecha1 = loDate.msFormatear("dd/MM/yyyy");
    moControlador.msFecha2 = loDate.msFormatear("dd/MM/yyyy");
    moControlador.mostrar();
    if (!moControlador.mbCancelado) {
      moFecha1 = new JDateEdu(moControlador.msFecha1);
      moFecha2 = new JDateEdu(moControlador.msFecha2);
      mlTipoIntervalo = moControlador.mlIntervaloFEchas;
      msCodigoMecanico = moControlador.msCodigoMecanicoSolo;
      mbSoloTalleres = moControlador.mbEsSoloTalleres;
      JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(this);
    }
  }

  public String getInforme() {
    return null;
  }

  public String getXML() throws Exception {
    JCInspecciones loInsp = new JCInspecciones(JDatosGeneralesP.getDatosGenerales().moServer);
    loInsp.crearSelect(moFecha1, moFecha2);
    loInsp.refrescar(false, false);
    JListDatos loIns = loInsp.getList();
    // Each filter is added only when its option is set. filtrar runs only if at least one
    // condition exists, so with neither option set the list is used unfiltered.
    if (!msCodigoMecanico.equals(""))
      loIns.getFiltro().addCondicion(JListDatosFiltroConj.mclAND, JListDatosFiltroElem.mclTIgual, JCInspecciones.lPosiCODIGOUSUARIO, msCodigoMecanico);
    if (mbSoloTalleres)
      loIns.getFiltro().addCondicion(JListDatosFiltroConj.mclAND, JListDatosFiltroElem.mclTIgual, JCInspecciones.lPosiEsTallerSN, "1");
    if (loIns.getFiltro().mbAlgunaCond())
      loIns.filtrar();

    // Vehicle types found, in order of appearance, one column each.
    List<String> loTipos = new ArrayList<String>();
    // Types are collected in order of first appearance and without duplicates. When the option is
    // off the list stays empty, and no type columns are created.
    if (mbPorTipoVehiculo && loIns.moveFirst()) {
      do {
        String lsTipo = loIns.getFields(JCInspecciones.lPosiTIPOVEHICULO).getString();
        if (!loTipos.contains(lsTipo)) loTipos.add(lsTipo);
      } while (loIns.moveNext());
    }
    // The three fixed columns come first, followed by one column per type. For example, two types
    // give five columns.
    String[] lasNombres = new String[3 + loTipos.size()];
    int[] lalTipos = new int[lasNombres.length];
    lasNombres[0] = "Hora";
    lasNombres[1] = "Nº inspecciones";
    lasNombres[2] = "Espera media (min)";
    for (int i = 0; i < loTipos.size(); i++) {
      lasNombres[3 + i] = loTipos.get(i).equals("") ? "(sin tipo)" : loTipos.get(i);
      // Count columns get field type 1, and the hour and mean-wait columns keep 0.
      lalTipos[3 + i] = 1;
    }
    lalTipos[1] = 1;
    // Slots 0 to 23 are the hours of the day; slot 24 accumulates the TOTAL row.
    int[] lalNumero = new int[25];
    double[] ladEspera = new double[25];
    int[][] lalPorTipo = new int[25][loTipos.size()];
    if (loIns.moveFirst()) {
      do {
        JDateEdu loEntrada = loIns.getFields(JCInspecciones.lPosiHORAENTRADA).getDateEdu();
        JDateEdu loDesde = (mlTipoIntervalo == 0 ? loEntrada : loIns.getFields(JCInspecciones.lPosiFINTRODUCMATRICULA).getDateEdu());
        int lHora = loEntrada.getHora();
        // Each inspection is added twice: once to its arrival-hour row and once to row 24. For
        // example, an arrival at 9:40 increments rows 9 and 24.
        for (int lFila : new int[]{lHora, 24}) {
          lalNumero[lFila]++;
          // The getDiff result divided by 60 is what the listing shows as minutes. These per-row
          // sums are divided by the row count below to give the mean.
          ladEspera[lFila] += JUtil.getDiff(loDesde, loIns.getFields(JCInspecciones.lPosiFINSP).getDateEdu()) / 60.0;
          if (mbPorTipoVehiculo)
            lalPorTipo[lFila][loTipos.indexOf(loIns.getFields(JCInspecciones.lPosiTIPOVEHICULO).getString())]++;
        }
      } while (loIns.moveNext());
    }
    JListDatos loLista = new JListDatos(null, "", lasNombres, lalTipos, new int[]{0});
    for (int lFila = 0; lFila < 25; lFila++) {
      // Hours with no inspections are skipped. This also means the mean below never divides by
      // zero.
      if (lalNumero[lFila] > 0) {
        loLista.addNew();
        // Row 24 is labelled TOTAL; other rows get an hour range. For hour 9, for example, the
        // label is getDosDigitos(9), then ":00-", then getDosDigitos(9) again, then ":59".
        loLista.getFields(0).setValue(lFila == 24 ? "TOTAL" : JInfTiemposMediosDeInspecEnIntervalos.getDosDigitos(lFila) + ":00-"
            + JInfTiemposMediosDeInspecEnIntervalos.getDosDigitos(lFila) + ":59");
        loLista.getFields(1).setValue(lalNumero[lFila]);
        loLista.getFields(2).setValue(JFormat.msFormatearDouble(ladEspera[lFila] / lalNumero[lFila], "0.00"));
        for (int i = 0; i < loTipos.size(); i++) loLista.getFields(3 + i).setValue(lalPorTipo[lFila][i]);
        loLista.update(false);
      }
    }

    JListDatosXMLMaestro loListXML = new JListDatosXMLMaestro();
    JListDatosXML loListImp = loListXML.addListDatos(loLista);
    // More than six type columns switches to a landscape page with a printable width of 27 instead
    // of 19.
    boolean lbHorizontal = loTipos.size() > 6;
    if (lbHorizontal) loListImp.getFormato().setPagina(29.7, 21, 1., 1., 1., 1.);
    else loListImp.getFormato().setPagina(21, 29.7, 1., 1., 1., 1.);
    loListImp.getFormato().setTitulo("Inspecciones por horas" + (mbPorTipoVehiculo ? " y tipo de vehículo" : "")
        + ", espera " + (mlTipoIntervalo == 0 ? "desde alta insp." : "desde inicio insp.") + ", estación "
        + JDatosGeneralesP.getDatosGenerales().getItv());
    formatearListado(loListImp, lbHorizontal ? 27 : 19, moControlador.getTitulo2(), true);
    loListImp.getFormato().setNumeroPaginaVisible(true);
    loListImp.getFormato().setLong(0, 2.6);
    loListImp.getFormato().setLong(1, 2.2);
    loListImp.getFormato().setLong(2, 2.4);
    for (int i = 0; i < loTipos.size(); i++)
      loListImp.getFormato().setLong(3 + i, Math.min(2.0, ((lbHorizontal ? 27 : 19) - 7.2) / loTipos.size()));
    return loListXML.getXSLFOtoString();
  }
}

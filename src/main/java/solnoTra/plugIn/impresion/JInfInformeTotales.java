/*
 * Builds an inspection statistics report for a date range and returns it as XSL-FO text. getXML
 * runs several grouped queries on the inspections table for the first date's year, and all but
 * getMediaEspera share the date-range filter from getFiltroBasico. It derives rejection
 * percentages from per-result counts through getPorcentajeRechazo and adds each resulting list, in
 * order, to a JListDatosXMLMaestro that renders the document. moFecha2 is shifted forward while
 * the queries run and put back in a finally block before the headings are formatted.
 */
package solnoTra.plugIn.impresion;

import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSelect;

import dorteNia.listDatos.JListDatosXML;
import dorteNia.listDatos.JListDatosXMLMaestro;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import utiles.JDateEdu;
import utiles.JFormat;

public class JInfInformeTotales extends JImpBASE {

  /**
   * Both dates are kept by reference from the constructor, and getXML shifts moFecha2 temporarily.
   * Any caller sharing that object sees the shifted value until getXML returns.
   */
  private JDateEdu moFecha1, moFecha2;


  public JInfInformeTotales(JT2IMP poContr, JDateEdu poFecha1, JDateEdu poFecha2) {
    moControlador = poContr;
    moFecha1 = poFecha1;
    moFecha2 = poFecha2;
  }

  /**
   * The common where-clause has two conditions on column 12, bounded by poFecha1 and poFecha2,
   * plus one on column 43 against an empty string. The table name comes from poFecha1's year only,
   * so a range crossing into another year still reads the first year's table.
   */
  private JListDatosFiltroConj getFiltroBasico(JDateEdu poFecha1, JDateEdu poFecha2) {
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();

    loFiltro.addCondicion(0, 2, new int[]{12}, new String[]{poFecha1.toString()});
    loFiltro.addCondicion(0, -2, new int[]{12}, new String[]{poFecha2.toString()});
    loFiltro.addCondicion(0, -3, new int[]{43}, new String[]{""});

    loFiltro.inicializar(JTEEINSPECCIONES.getNombreTabla(poFecha1.getAno()), JTEEINSPECCIONES.malTipos, JTEEINSPECCIONES.masNombres);

    return loFiltro;
  }
  /**
   * Counts inspections that pass the basic filter and also have column 7 equal to "10", and
   * returns them as a single-column list.
   */
  private JListDatos getTotalesTurismos(JDateEdu poFecha1, JDateEdu poFecha2) throws Exception {
    JSelect loSelect = new JSelect(JTEEINSPECCIONES.getNombreTabla(poFecha1.getAno()));
    loSelect.addCampo(0, JTEEINSPECCIONES.getNombreTabla(poFecha1.getAno()), JTEEINSPECCIONES.getNINSPECNombre());

    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    loFiltro.addCondicion(0, 0, new int[]{7}, new String[]{"10"});
    loFiltro.inicializar(JTEEINSPECCIONES.getTablaNombre(poFecha1.getAno()), JTEEINSPECCIONES.malTipos, JTEEINSPECCIONES.masNombres);

    // The where clause is cleared before the two filters are added, so only these conditions
    // apply.
    loSelect.getWhere().Clear();
    loSelect.getWhere().addCondicion(0, getFiltroBasico(poFecha1, poFecha2));
    loSelect.getWhere().addCondicion(0, loFiltro);

    JListDatos loList = new JListDatos(JDatosGeneralesP.getDatosGenerales().moServer, "", new String[]{"Totales de inspecciones de turismos"}, new int[]{1}, new int[]{0});
    loList.recuperarDatos(loSelect, false, 0);

    return loList;
  }
  

  /**
   *
   * @param poFecha1 Fecha1
   * @param poFecha2 Fecha2
   * @param pbPorMecanico true -> separar por mecanico, false todo junto
   * @param pbSoloPeriodicas true -> solo inspecciones periodicas
   */
  private JListDatos getTotales(JDateEdu poFecha1, JDateEdu poFecha2, boolean pbPorMecanico, boolean pbSoloPeriodicas) throws Exception {
    // The column layout depends on pbPorMecanico. With it, rows are grouped by CODIGOUSUARIO, and
    // column 0 holds the mechanic code followed by the count; without it, there is just the count.
    // getXML relies on this order when it reads the mechanic from column 0.
    JSelect loSelect = new JSelect(JTEEINSPECCIONES.getNombreTabla(poFecha1.getAno()));

    if (pbPorMecanico) {
      loSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(poFecha1.getAno()), JTEEINSPECCIONES.getCODIGOUSUARIONombre());
      loSelect.addCampoGroup(JTEEINSPECCIONES.getTablaNombre(poFecha1.getAno()), JTEEINSPECCIONES.getCODIGOUSUARIONombre());
    }
    loSelect.addCampo(0, JTEEINSPECCIONES.getTablaNombre(poFecha1.getAno()), JTEEINSPECCIONES.getNINSPECNombre());

    loSelect.getWhere().addCondicion(0, getFiltroBasico(poFecha1, poFecha2));
    // The extra condition (column 1 equal to "0") is added only for pbSoloPeriodicas, and getXML
    // sets that flag only for the per-mechanic totals.
    if (pbSoloPeriodicas) {
      JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
      loFiltro.addCondicion(0, 0, new int[]{1}, new String[]{"0"});
      loFiltro.inicializar(JTEEINSPECCIONES.getTablaNombre(poFecha1.getAno()), JTEEINSPECCIONES.malTipos, JTEEINSPECCIONES.masNombres);
      loSelect.getWhere().addCondicion(0, loFiltro);
    }

    JListDatos loList;

    if (pbPorMecanico) {
      loList = new JListDatos(JDatosGeneralesP.getDatosGenerales().moServer, "", new String[]{"Mecánico", "Totales de vehículos"}, new int[]{0, 1}, new int[]{0});
    }
    else {
      loList = new JListDatos(JDatosGeneralesP.getDatosGenerales().moServer, "", new String[]{"Totales de vehículos"}, new int[]{1}, new int[]{0});
    }

    loList.recuperarDatos(loSelect, false, 0);
    return loList;
  }

  /**
   * Groups by CODIGORESULTADO, and also by mechanic when pbPorMecanico is set, with column 9 = "1"
   * and column 1 = "0" added to the basic filter. Columns come out as result code, then count,
   * then, when grouped by mechanic, the mechanic code at index 2. getPorcentajeRechazo and the
   * per-mechanic filter in getXML read exactly this layout.
   */
  private JListDatos getTotalesPrimerasPeriodicas(JDateEdu poFecha1, JDateEdu poFecha2, boolean pbPorMecanico) throws Exception {
    JSelect loSelect = new JSelect(JTEEINSPECCIONES.getNombreTabla(poFecha1.getAno()));
    loSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(poFecha1.getAno()), JTEEINSPECCIONES.getCODIGORESULTADONombre());
    loSelect.addCampo(0, JTEEINSPECCIONES.getTablaNombre(poFecha1.getAno()), JTEEINSPECCIONES.getNINSPECNombre());
    if (pbPorMecanico) {
      loSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(poFecha1.getAno()), JTEEINSPECCIONES.getCODIGOUSUARIONombre());
      loSelect.addCampoGroup(JTEEINSPECCIONES.getTablaNombre(poFecha1.getAno()), JTEEINSPECCIONES.getCODIGOUSUARIONombre());
    }
    loSelect.addCampoGroup(JTEEINSPECCIONES.getTablaNombre(poFecha1.getAno()), JTEEINSPECCIONES.getCODIGORESULTADONombre());


    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    loFiltro.addCondicion(0, 0, new int[]{9}, new String[]{"1"});
    loFiltro.addCondicion(0, 0, new int[]{1}, new String[]{"0"});
    loFiltro.inicializar(JTEEINSPECCIONES.getNombreTabla(poFecha1.getAno()), JTEEINSPECCIONES.malTipos, JTEEINSPECCIONES.masNombres);

    loSelect.getWhere().Clear();
    loSelect.getWhere().addCondicion(0, getFiltroBasico(poFecha1, poFecha2));
    loSelect.getWhere().addCondicion(0, loFiltro);

    JListDatos loList;
    if (pbPorMecanico) {
      loList = new JListDatos(JDatosGeneralesP.getDatosGenerales().moServer, "", new String[]{"Resultado", "Totales de vehículos", "Mecánico"}, new int[]{0, 1, 0}, new int[]{0});
    } else {
      loList = new JListDatos(JDatosGeneralesP.getDatosGenerales().moServer, "", new String[]{"Resultado", "Totales de vehículos"}, new int[]{0, 1}, new int[]{0});

    }

    loList.recuperarDatos(loSelect, false, 0);
    return loList;
  }

  /**
   * Uses the same grouping by result as getTotalesPrimerasPeriodicas without a mechanic, plus the
   * column 7 = "10" condition of getTotalesTurismos. Its result feeds the turismo rejection
   * percentage.
   */
  private JListDatos getTotalesPrimerasTurismosPeriodicas(JDateEdu poFecha1, JDateEdu poFecha2) throws Exception {
    JSelect loSelect = new JSelect(JTEEINSPECCIONES.getNombreTabla(poFecha1.getAno()));
    loSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(poFecha1.getAno()), JTEEINSPECCIONES.getCODIGORESULTADONombre());
    loSelect.addCampo(0, JTEEINSPECCIONES.getTablaNombre(poFecha1.getAno()), JTEEINSPECCIONES.getNINSPECNombre());
    loSelect.addCampoGroup(JTEEINSPECCIONES.getTablaNombre(poFecha1.getAno()), JTEEINSPECCIONES.getCODIGORESULTADONombre());

    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    loFiltro.addCondicion(0, 0, new int[]{7}, new String[]{"10"});
    loFiltro.addCondicion(0, 0, new int[]{9}, new String[]{"1"});
    loFiltro.addCondicion(0, 0, new int[]{1}, new String[]{"0"});
    loFiltro.inicializar(JTEEINSPECCIONES.getNombreTabla(poFecha1.getAno()), JTEEINSPECCIONES.malTipos, JTEEINSPECCIONES.masNombres);

    loSelect.getWhere().Clear();
    loSelect.getWhere().addCondicion(0, getFiltroBasico(poFecha1, poFecha2));
    loSelect.getWhere().addCondicion(0, loFiltro);

    JListDatos loList = new JListDatos(JDatosGeneralesP.getDatosGenerales().moServer, "", new String[]{"Resultado", "Totales de turismos"}, new int[]{0, 1}, new int[]{0});
    loList.recuperarDatos(loSelect, false, 0);
    return loList;
  }

  /**
   * Unlike the other queries, this one replaces JSelect's fields and where clause with a raw
   * statement whose bounds are formatted as dd/MM/yyyy text. moFecha2 arrives here already shifted
   * by getXML.
   */
  private JListDatos getMediaEspera(JDateEdu poFecha1, JDateEdu poFecha2) throws Exception {
    JSelect loSelect = new JSelect(JTEEINSPECCIONES.getNombreTabla(poFecha1.getAno()));

    //esto es una expresión de SQL server.
    //AVG(datediff(n,HORAENTRADA,FINSP))  es la media del tiempo de espera en minutos

    loSelect.msSelectAPelo = " SELECT     AVG(datediff(n,HORAENTRADA,FINSP)) AS Expr1 " +
        " FROM " + JTEEINSPECCIONES.getNombreTabla(poFecha1.getAno()) + " WHERE " + "(FINSP >= " + "'" + poFecha1.msFormatear("dd/MM/yyyy") + "'" + ") AND " + "(FINSP <= " + "'" + poFecha2.msFormatear("dd/MM/yyyy") + "'" + ") AND " + "(NOT (NUMEROINSPECCION IS NULL))";

    JListDatos loList = new JListDatos(JDatosGeneralesP.getDatosGenerales().moServer, "", new String[]{"Tiempo medio de espera global en minutos"}, new int[]{4}, new int[]{0});

    loList.recuperarDatos(loSelect, false, 0);
    // When the average row exists, its value is reformatted with JFormat.msFormatearNumero and
    // written back with update. An empty result is returned unchanged.
    if (loList.moveFirst()) {
      loList.getFields().get(0).setValue(JFormat.msFormatearNumero(loList.getFields().get(0).getDoubleConNull(), 2, false));
      loList.update(false);
    }
    return loList;
  }

  public String getXML() throws Exception {
    //Declaramos la collecion de listas de datos
    JListDatosXMLMaestro loListXML = new JListDatosXMLMaestro();

    //Cargamos las listas de datos con la información necesaria
    JListDatosXML loList;

    JListDatos loTotales, loTotalesRechazados, loTotalesTurismos, loTotalesRechazadosTurismos, loMediaEspera, loTotalesMecanicoRechazo;

    //La consulta hasta de fecha2 en vez de hasa fecha2 inclusive.
    this.moFecha2.add(5, 1);
    // Every query runs inside this try so that the finally block restores moFecha2 even when one
    // of them throws, leaving the caller's date as it was.
    try {

    //totales
    loTotales = getTotales(moFecha1, moFecha2, false, false);
    JListDatos loTotalesPrimeras = getTotalesPrimerasPeriodicas(moFecha1, moFecha2, false);
    // Each rejection percentage is stored as a one-row list so it can be added to the report like
    // any query result.
    loTotalesRechazados = new JListDatos(JDatosGeneralesP.getDatosGenerales().moServer, "", new String[]{"% rechazados de primeras inspecciones periódicas"}, new int[]{4}, new int[]{0});
    loTotalesRechazados.addNew();
    loTotalesRechazados.getFields().get(0).setValue(getPorcentajeRechazo(loTotalesPrimeras));
    loTotalesRechazados.update(false);


    loTotalesTurismos = getTotalesTurismos(moFecha1, moFecha2);
    JListDatos loTotalesPrimerasTurismos = getTotalesPrimerasTurismosPeriodicas(moFecha1, moFecha2);
    loTotalesRechazadosTurismos = new JListDatos(JDatosGeneralesP.getDatosGenerales().moServer, "", new String[]{"% rechazados turismos de primeras inspecciones periódicas"}, new int[]{4}, new int[]{0});

    loTotalesRechazadosTurismos.addNew();
    loTotalesRechazadosTurismos.getFields().get(0).setValue(getPorcentajeRechazo(loTotalesPrimerasTurismos));
    loTotalesRechazadosTurismos.update(false);

    loMediaEspera = getMediaEspera(moFecha1, moFecha2);

    // This list is filled row by row below, with one row per mechanic found in the periodic totals
    // and that mechanic's rejection percentage.
    loTotalesMecanicoRechazo = new JListDatos(JDatosGeneralesP.getDatosGenerales().moServer, "", new String[]{"Mecánico", "% Rechazo"}, new int[]{0, 4}, new int[]{0});
    JListDatos loTotalesMecanico = getTotales(moFecha1, moFecha2, true, true);
    JListDatos loTotalesPrimerasMecanico = getTotalesPrimerasPeriodicas(moFecha1, moFecha2, true);
    if (loTotalesMecanico.moveFirst()) {
      do {
        String lsCodMecanico = loTotalesMecanico.getFields().get(0).getString();
        loTotalesMecanicoRechazo.addNew();
        loTotalesMecanicoRechazo.getFields().get(0).setValue(lsCodMecanico);

        // The grouped result is filtered in memory per mechanic. Conditions are cleared and
        // filtrarNulo is called first so the previous mechanic's restriction does not carry over;
        // then column 2, the mechanic code, is matched.
        loTotalesPrimerasMecanico.getFiltro().Clear();
        loTotalesPrimerasMecanico.filtrarNulo();
        loTotalesPrimerasMecanico.getFiltro().addCondicion(0, 0, 2, lsCodMecanico);
        loTotalesPrimerasMecanico.filtrar();

        if (loTotalesPrimerasMecanico.moveFirst()) {
          loTotalesMecanicoRechazo.getFields().get(1).setValue(getPorcentajeRechazo(loTotalesPrimerasMecanico));
          loTotalesMecanicoRechazo.update(false);
        }
        else {
          // A mechanic who has periodic inspections but no matching first-periodic rows gets 0
          // here.
          loTotalesMecanicoRechazo.getFields().get(1).setValue(0);
          loTotalesMecanicoRechazo.update(false);
        }
      } while (loTotalesMecanico.moveNext());
    }


    } finally {
      //Restauramos fecha2 a su valor original
      this.moFecha2.add(5, -1);
    }

    //Introducción
    JListDatosXML loList2 = loListXML.addListDatos(new JListDatos(null, "", new String[]{""}, new int[]{0}, new int[]{0}));

    loList2.getFormato().setPagina(29.7, 21, 2, 2, 2, 2);
    JImpBASE.formatearListado(loList2, 16, null, true);
    // This heading is built after the finally block, so it shows the end date as passed in, not
    // the shifted one.
    loList2.getFormato().setTitulo("Estadisticas de inspecciones desde " + moFecha1.toString() + " hasta " + moFecha2.toString());
    loList2.getFormato().setLong(0, 0);

    //Totales
    loList = loListXML.addListDatos(loTotales);
    loList.getFormato().setTitulo("   ");
    loList.getFormato().setLong(0, 14);
    //Totales
    loList = loListXML.addListDatos(loTotalesRechazados);
    loList.getFormato().setTitulo("   ");
    loList.getFormato().setLong(0, 14);


    //Totales
    loList = loListXML.addListDatos(loTotalesTurismos);
    loList.getFormato().setTitulo("   ");
    loList.getFormato().setLong(0, 14);
    //Totales
    loList = loListXML.addListDatos(loTotalesRechazadosTurismos);
    loList.getFormato().setTitulo("   ");
    loList.getFormato().setLong(0, 14);


    loList = loListXML.addListDatos(loMediaEspera);
    loList.getFormato().setTitulo("   ");
    loList.getFormato().setLong(0, 14);


    // The order of the addListDatos calls sets the order of sections in the output, and this
    // per-mechanic table comes last.
    loList = loListXML.addListDatos(loTotalesMecanicoRechazo);
    loList.getFormato().setTitulo("% rechazados por mecánico de primeras inspecciones periódicas");
    loList.getFormato().setLong(0, 5);
    loList.getFormato().setLong(1, 3);

    //Ya se han añadido todas las listas de datos al formateador, ahora es necesario generar el xslfo-

    return loListXML.getXSLFOtoString();
  }

  /**
   * Sums column 1 across all rows as the total, and counts as favourable the rows whose column 0
   * is F or L, ignoring case. For example, rows F 80, another code 15 and L 5 give a total of 100
   * and 85 favourable, so getPorcentaje returns 15 formatted. An empty list gives a total of 0 and
   * therefore "0.00".
   */
  private String getPorcentajeRechazo(JListDatos poList) {
    int lTotales = 0;
    int lFavorables = 0;
    if (poList.moveFirst()) {
      do {
        lTotales += poList.getFields(1).getInteger();
        if (poList.getFields(0).getString().equalsIgnoreCase("F") || poList.getFields(0).getString().equalsIgnoreCase("L"))
          lFavorables += poList.getFields(1).getInteger();
      }
      while (poList.moveNext());
    }
    return getPorcentaje(lTotales, lFavorables);
  }

  /**
   * The rejected share is (total − favourable) × 100 / total. A total of zero or less skips the
   * division and returns the literal "0.00".
   */
  private String getPorcentaje(double pdTotales, double pdTotalesFavorables) {
    if (pdTotales > 0)
      return JFormat.msFormatearNumero(new Double( ( (pdTotales - pdTotalesFavorables) * 100) / pdTotales), 2, true);
    else
      return "0.00";
  }

  /**
   * Returns null, since this report's output comes from getXML.
   */
  @Override
  public String getInforme() {
    return null;
  }
}

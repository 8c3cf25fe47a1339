/*
 * Builds the invoice lines of a monthly billing run for one station. crearSelect records a date
 * range, an account and a cash flag. refrescar then queries each yearly inspection table the range
 * touches, recomputes numbers, rounded amounts, taxes and totals on every row, and appends the
 * rows to moList. It then groups those lines into one letter row per collection account in
 * moCartas, summing their amounts. crearSelectSimple and crearSelectPrivada build the per-year
 * query, and addFilaPorClave applies a single change by reloading one line by its primary key
 * through cargar.
 */
package solnoTra.factMensual.consultas;

import java.util.Calendar;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;

import velmeZa.tablas.JTCLIENTES;
import velmeZa.tablas.JTCODIGOSPOSTALES;
import velmeZa.tablas.JTCUENTASDECOBROS;
import velmeZa.tablas.JTMATRICULAS;
import velmeZa.tablas.JTTIPOSINSPECCION;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMINSPECCIONES;
import solnoTra.tablasExtend.JTEECODIGOSPOSTALES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEETIPOSINSPECCION;

import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JFormat;

public class JCFacturacionMensualLineas
    extends JTFORMFACTURACIONMENSUALLINEAS {
  private static final long serialVersionUID = 1L;
  /**
   * Year whose inspection table crearSelectSimple() queries; crearSelect sets it to the current
   * year, and each pass of refrescar overwrites it, so afterwards it holds the last year of the
   * range.
   */
  public int mlAnyo;
  /**
   * Range bounds as date strings parsed by JDateEdu; set only by crearSelect and read by
   * refrescar.
   */
  private String msFecha1;
  private String msFecha2;
  /**
   * Value the cash-sale column must equal; unlike the account code it is added to the filter in
   * every query.
   */
  private String msEsContado;
  /**
   * Collection account filter; null or empty means all accounts.
   */
  private String msCodigoCuentaCobro;
  /**
   * Letters built by refrescar, one row per distinct collection account, each holding the summed
   * amounts of that account's lines.
   */
  public JTFORMFACTURACIONMENSUAL moCartas;

  public JCFacturacionMensualLineas(IServerServidorDatos poServidorDatos,
                                     String psCodEstacion) {
    super(poServidorDatos, psCodEstacion);
    // Created once here, then cleared and refilled on every refrescar call.
    moCartas = new JTFORMFACTURACIONMENSUAL(poServidorDatos, psCodEstacion);
  }

  /**
   * Reloads one inspection by primary key into the current row of moList. Key values are read from
   * poFila in JTEEINSPECCIONES.malCamposPrincipales order. A fresh instance of this class builds
   * the simple select for this.mlAnyo with that key as an extra filter, and the first row returned
   * overwrites the current row's fields. If nothing matches, it throws and the current row is left
   * unchanged.
   */
  private void cargar(IFilaDatos poFila) throws Exception {
    String[] lasValores = new String[JTEEINSPECCIONES.malCamposPrincipales.
        length];
    for (int i = 0; i < JTEEINSPECCIONES.malCamposPrincipales.length; i++) {
      lasValores[i] = poFila.msCampo(JTEEINSPECCIONES.malCamposPrincipales[i]);
    }
    JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0,
        JTEEINSPECCIONES.malCamposPrincipales, lasValores);
    // The filter's table name comes from the integer in field 61 of poFila; a non-numeric value
    // there makes Integer.valueOf throw NumberFormatException.
    loFiltro.inicializar(JTEEINSPECCIONES.getTablaNombre(Integer.valueOf(poFila.
        msCampo(61))), JTEEINSPECCIONES.malTipos,
                         JTEEINSPECCIONES.masNombres);

    JCFacturacionMensualLineas loCons = new JCFacturacionMensualLineas(moList.
        moServidor, msCodEstacion);
    // The helper must query the same yearly table as this object, so the year is copied before its
    // select is built.
    loCons.mlAnyo = this.mlAnyo;
    loCons.crearSelectSimple();
    loCons.moSelect.getWhere().addCondicion(0, loFiltro);
    loCons.moList.recuperarDatos(loCons.moSelect, false, 0, false);
    if (loCons.moList.moveFirst()) {
      moList.getFields().cargar(loCons.moList.moFila());
    }
    else {
      throw new Exception(JTFORMINSPECCIONES.class.getName() + "->cargar = " +
                          "No existe el registro de la tabla " + "CLIENTES");
    }
  }

  /**
   * Applies one change to the loaded lines. Type 1 overwrites the current row with the stored
   * record, type 2 appends a row and fills it the same way, type 3 removes the current row, and
   * any other type throws. Types 1 and 3 act on whatever row the list cursor is on, so the caller
   * positions it first.
   */
  @Override
  public void addFilaPorClave(IFilaDatos poFila) throws Exception {
    switch (poFila.getTipoModif()) {
      case 1:
        cargar(poFila);
        moList.update(false);
        break;
      case 2:
        moList.addNew();
        // addNew comes first so cargar writes into the new row rather than over an existing one.
        cargar(poFila);
        moList.update(false);
        break;
      case 3:
        moList.borrar(false);
        break;
      default:
        throw new Exception("Tipo modificaci\u00f3n incorrecto");
    }
  }

  @Override
  public JListDatos getList() {
    return moList;
  }

  /**
   * Rebuilds both lists from scratch using the parameters stored by crearSelect, so crearSelect
   * must run first. It issues one query per calendar year from the first date's year to the
   * second's. For example, a range from December of one year into January of the next runs two
   * queries, each with the full date range. The cache flags are passed to every retrieval.
   */
  @Override
  public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws
      Exception {
    JDateEdu loDate1 = new JDateEdu(msFecha1);
    JDateEdu loDate2 = new JDateEdu(msFecha2);
    moCartas.moList.clear();
    moList.clear();

    // Read once before the loop, so all rows get the same value in column 1.
    int lAnyoActual = new JDateEdu().getAno();
    for (int lAno = loDate1.getAno(); lAno <= loDate2.getAno(); lAno++) {
      crearSelectPrivada(lAno, msFecha1, msFecha2, msCodigoCuentaCobro,
                         msEsContado);
      // Each year's rows are retrieved into a temporary list and appended one by one to moList,
      // which accumulates across years.
      JListDatos loAux = new JListDatos(this.moList, false);
      loAux.recuperarDatos(moSelect, pbPasarACache, 0, pbLimpiarCache);
      if (loAux.moveFirst()) {
        do {
          IFilaDatos loFila = loAux.moFila();
          // Column positions follow the addCampo order in crearSelectSimple. Slots 1 to 3 are
          // overwritten with the current year, a blank and the query year. Slots 19 to 22 hold
          // repeated totals that are replaced by computed values. Slots 24, 26 and 28 arrive as
          // percentages and leave as tax amounts.
          String[] las = loFila.moArrayDatos();
          las[1] = String.valueOf(lAnyoActual);
          las[2] = "";
          las[3] = String.valueOf(lAno);
          las[0] = msCodEstacion;
          las[9] = new JDateEdu(las[9]).msFormatear(
              "dd/MM/yyyy");
          // Inspection and invoice numbers are rebuilt from the query year in slot 3, the number
          // in slot 4 and the stored numbers in slots 5 and 6, using the station's general
          // settings.
          las[19] = JTEEINSPECCIONES.msNumeroInspeccion(las[3],
              las[4], las[5], msCodEstacion,
              JDatosGeneralesP.getDatosGenerales().getDatosGenerales().
              isInspeccionAparte(),
              JDatosGeneralesP.getDatosGenerales().getDatosGenerales().
              isITVAlicante());
          las[20] = JTEEINSPECCIONES.msNumeroFactura(las[3],
              las[4], las[6], msCodEstacion,
              JDatosGeneralesP.getDatosGenerales().getDatosGenerales().
              isNumFactAparte(),
              JDatosGeneralesP.getDatosGenerales().getDatosGenerales().
              isITVAlicante(),
              JDatosGeneralesP.getDatosGenerales().getDatosGenerales().
              getLetraFactura());
          // Sum of the three base amounts, each rounded to two decimals before adding.
          las[21] = JFormat.msFormatearDouble(JConversiones.
              numeroDecimales(JConversiones.cdbl(las[23]), 2) +
              JConversiones.numeroDecimales(JConversiones.cdbl(las[25]), 2) +
              JConversiones.numeroDecimales(JConversiones.cdbl(las[27]), 2),
              "0.00");

          // Turns the percentage in slot 24 into an amount on the rounded base. A base of 100.456
          // rounds to 100.46, and at 21 percent gives 21.0966, stored formatted as 21.10. Slots 26
          // and 28 get the same treatment for the other two bases.
          las[24] = JFormat.msFormatearDouble(JConversiones.
              numeroDecimales(JConversiones.cdbl(las[23]), 2) *
              JConversiones.cdbl(las[24]) / 100, "0.00");
          las[26] = JFormat.msFormatearDouble(JConversiones.
              numeroDecimales(JConversiones.cdbl(las[25]), 2) *
              JConversiones.cdbl(las[26]) / 100, "0.00");
          las[28] = JFormat.msFormatearDouble(JConversiones.
              numeroDecimales(JConversiones.cdbl(las[27]), 2) *
              JConversiones.cdbl(las[28]) / 100, "0.00");
          // Must run after the three lines above, since it reads slots 24, 26 and 28 as amounts,
          // not percentages.
          las[22] = JFormat.msFormatearDouble(
              JConversiones.cdbl(las[24]) +
              JConversiones.cdbl(las[26]) +
              JConversiones.cdbl(las[28]), "0.00");


          // The stored bases are replaced by the same two-decimal values the sums and taxes above
          // were computed from.
          las[23] = JFormat.msFormatearDouble(JConversiones.
              numeroDecimales(JConversiones.cdbl(las[23]), 2),
              "0.00");
          las[25] = JFormat.msFormatearDouble(JConversiones.
              numeroDecimales(JConversiones.cdbl(las[25]), 2),
              "0.00");
          las[27] = JFormat.msFormatearDouble(JConversiones.
              numeroDecimales(JConversiones.cdbl(las[27]), 2),
              "0.00");
          las[29] = JFormat.msFormatearDouble(JConversiones.
              numeroDecimales(JConversiones.cdbl(las[29]), 2), "0.00");

          // Grand total of three taxes, three bases and slot 29. With a base of 100 at 21 percent,
          // zero in the other two bases and 5 in slot 29, slot 21 is 100.00, slot 22 is 21.00 and
          // this total is 126.00.
          las[30] = JFormat.msFormatearDouble(JConversiones.cdbl(las[24]) +
              JConversiones.cdbl(las[26]) + JConversiones.cdbl(las[28]) +
              JConversiones.cdbl(las[23]) + JConversiones.cdbl(las[25]) +
              JConversiones.cdbl(las[27]) +
              JConversiones.cdbl(las[29]), "0.00");

          // The modified array is written back into the same row object, which is then appended to
          // moList.
          loFila.setArray(las);
          moList.add(loFila);
        }
        while (loAux.moveNext());
      }

    }
    moCartas.getList().clear();
    // Second pass: folds every line now in moList into the letter for its collection account.
    // Because moverACarta searches all letters, lines of one account from different yearly queries
    // end up in a single letter.
    if (moList.moveFirst()) {
      String lsCC = "";
      // Every letter created in this refresh gets the same invoice date, taken from
      // JDatosGeneralesP's current time.
      String lsFecha = JDatosGeneralesP.getDatosGenerales().msNow().msFormatear(
          "dd/MM/yyyy");
      do {
        //si no hay carta para la cuenta la creamos.
        if (!moverACarta(this.getCODIGOCUENTACOBRO().getString())) {
          lsCC = getCODIGOCUENTACOBRO().getString();
          // A new letter starts from valoresDefecto and copies the client, station, account and
          // year from the current line. It gets an empty invoice number and is saved before the
          // totals are added. The year comes from column 1, which holds the current year, not the
          // query year.
          moCartas.addNew();
          this.moCartas.valoresDefecto();
          this.moCartas.getCP().setValue(this.getCP().getString());
          this.moCartas.getDNICIF().setValue(getDNICIF().getString());
          this.moCartas.getDOMICILIO().setValue(getDOMICILIO().getString());
          this.moCartas.getLOCALIDAD().setValue(getLOCALIDAD().getString());
          this.moCartas.getPROVINCIA().setValue(getPROVINCIA().getString());
          this.moCartas.getTITULAR().setValue(getTITULAR().getString());
          this.moCartas.getESTACION().setValue(this.getField(0).getString());
          this.moCartas.getCODIGOCUENTACOBRO().setValue(this.getField(17).
              getString());
          this.moCartas.getANYO().setValue(this.getField(1).getString());
          this.moCartas.getNUMFACT().setValue("");
          this.moCartas.getFECHAFACT().setValue(lsFecha);
          this.moCartas.update(false);

        }
        // Adds this line's amounts to whichever letter row moverACarta or addNew left current.
        // Each sum is reformatted to two decimals, so running totals are rounded after every
        // addition.
        this.moCartas.getCANTIDADBASETOTALEUR().setValue(JFormat.
            msFormatearDouble(moCartas.getCANTIDADBASETOTALEUR().getDouble() +
                              this.getCANTIDADBASETOTALEUR().getDouble(),
                              "0.00"));
        this.moCartas.getIVAEUR().setValue(JFormat.msFormatearDouble(moCartas.
            getIVAEUR().getDouble() + this.getIVAEUR().getDouble(), "0.00"));
        this.moCartas.getIVAEURMEDIO().setValue(JFormat.msFormatearDouble(
            moCartas.getIVAEURMEDIO().getDouble() +
            this.getIVAEURMEDIO().getDouble(),
            "0.00"));
        this.moCartas.getIVAEURRUIDO().setValue(JFormat.msFormatearDouble(
            moCartas.getIVAEURRUIDO().getDouble() +
            this.getIVAEURRUIDO().getDouble(),
            "0.00"));
        this.moCartas.getIVATOTALEUR().setValue(JFormat.msFormatearDouble(
            moCartas.getIVATOTALEUR().getDouble() +
            this.getIVATOTALEUR().getDouble(),
            "0.00"));
        this.moCartas.getTARIFAEUR().setValue(JFormat.msFormatearDouble(
            moCartas.getTARIFAEUR().getDouble() +
            this.getTARIFAEUR().getDouble(),
            "0.00"));
        this.moCartas.getTARIFAEURMEDIO().setValue(JFormat.msFormatearDouble(
            moCartas.getTARIFAEURMEDIO().getDouble() +
            this.getTARIFAEURMEDIO().getDouble(), "0.00"));
        this.moCartas.getTARIFAEURRUIDO().setValue(JFormat.msFormatearDouble(
            moCartas.getTARIFAEURRUIDO().getDouble() +
            this.getTARIFAEURRUIDO().getDouble(),
            "0.00"));
        this.moCartas.getLATASAEUR().setValue(JFormat.msFormatearDouble(
            moCartas.getLATASAEUR().getDouble() +
            this.getLATASAEUR().getDouble(),
            "0.00"));
        this.moCartas.getTOTALEUR().setValue(JFormat.msFormatearDouble(
            moCartas.getTOTALEUR().getDouble() +
            this.getTOTALEUR().getDouble(),
            "0.00"));
        // Each line's additions are saved before the cursor moves to the next line.
        this.moCartas.update(false);

      }
      while (this.moList.moveNext());

    }

  }

  /**
   * Linear scan of the letters for one whose collection account equals psCC. It returns true with
   * the moCartas cursor left on that letter. It returns false when there are no letters or none
   * match, and the cursor position then carries no meaning. Grouping cost therefore grows with
   * lines times letters.
   */
  private boolean moverACarta(String psCC) {
    if (moCartas.moList.moveFirst()) {
      do {
        if (psCC.equals(moCartas.getCODIGOCUENTACOBRO().getString())) {
          return true;
        }
      }
      while (moCartas.moList.moveNext());
    }
    return false;
  }

  /**
   * Uses the year in mlAnyo, so callers set that field first, as cargar and crearSelectPrivada do.
   */
  @Override
  public void crearSelectSimple() {
    crearSelectSimple(mlAnyo);
  }

  /**
   * Selects from the yearly inspection table, joining matrículas, inspection types and collection
   * accounts on their codes, then accounts to clients and clients to postal codes, so each row
   * carries the client's address. The order of addCampo calls fixes the column positions refrescar
   * reads. The repeated fields reserve slots that refrescar overwrites, so adding, removing or
   * reordering a field shifts every index there.
   */
  private void crearSelectSimple(int plAnyo) {
    moSelect = new JSelect(JTEEINSPECCIONES.getTablaNombre(plAnyo));
    moSelect.getFrom().addTabla(new JSelectUnionTablas(0,
        JTEEINSPECCIONES.getTablaNombre(plAnyo)
        , "MATR\u00cdCULAS",
        new String[] {
        JTEEINSPECCIONES.getCODIGOMATRICULANombre()},
        new String[] {
        JTMATRICULAS.getCODIGOMATRICULANombre()}));

    moSelect.getFrom().addTabla(new JSelectUnionTablas(0,
        JTEEINSPECCIONES.getTablaNombre(plAnyo)
        , "TIPOS INSPECCI\u00d3N",
        new String[] {
        JTEEINSPECCIONES.getCODIGOTIPOINSPECCIONNombre()},
        new String[] {
        JTTIPOSINSPECCION.getCODIGOTIPOINSPECCIONNombre()}));

    moSelect.getFrom().addTabla(new JSelectUnionTablas(0,
        JTEEINSPECCIONES.getTablaNombre(plAnyo)
        , "CUENTAS DE COBROS",
        new String[] {
        JTEEINSPECCIONES.getCODIGOCUENTACOBRONombre()},
        new String[] {
        JTCUENTASDECOBROS.getCODIGOCUENTACOBRONombre()}));
    // These two joins chain from the accounts and clients tables rather than from the inspection
    // table.
    moSelect.getFrom().addTabla(new JSelectUnionTablas(0,
        "CUENTAS DE COBROS",
        "CLIENTES", new String[] {JTCUENTASDECOBROS.getCODIGOCLIENTESNombre()},
        new String[] {
        JTCLIENTES.getCODIGOCLIENTESNombre()}));
    moSelect.getFrom().addTabla(new JSelectUnionTablas(0,
        "CLIENTES",
        "CODIGOS POSTALES", new String[] {
        JTCLIENTES.getCODIGOPOSTALNombre()},
        new String[] {
        JTCODIGOSPOSTALES.getCODIGOPOSTALNombre()}));

    moSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                      JTEEINSPECCIONES.getNESTACIONNombre());
    moSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                      JTEEINSPECCIONES.getANOEXPNombre());
    moSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                      JTEEINSPECCIONES.getNINSPECNombre());
    moSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                      JTEEINSPECCIONES.getNINSPECNombre());
    moSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                      JTEEINSPECCIONES.getNINSPECNombre());
    moSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                      JTEEINSPECCIONES.getNUMEROINSPECCIONNombre());
    moSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                      JTEEINSPECCIONES.getNUMEROFACTURANombre());
    moSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                      JTEEINSPECCIONES.getNUMERORUIDONombre());
    moSelect.addCampo(JTMATRICULAS.getMATRICULANombre());
    moSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                      JTEEINSPECCIONES.getFINSPNombre());
    moSelect.addCampo("CLIENTES", JTCLIENTES.getTITULARNombre());
    moSelect.addCampo("CLIENTES", JTCLIENTES.getDNICIFNombre());
    moSelect.addCampo("CLIENTES", JTCLIENTES.getDOMICILIONombre());
    moSelect.addCampo("CODIGOS POSTALES", JTCODIGOSPOSTALES.getCPNombre());
    moSelect.addCampo("CODIGOS POSTALES", JTCODIGOSPOSTALES.getLOCALIDADNombre());
    moSelect.addCampo("CODIGOS POSTALES", JTCODIGOSPOSTALES.getPROVINCIANombre());
    moSelect.addCampo("TIPOS INSPECCI\u00d3N", JTEETIPOSINSPECCION.getDESCRIPCIONNombre());
    moSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                      JTEEINSPECCIONES.getCODIGOCUENTACOBRONombre());
    moSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                      JTEEINSPECCIONES.getESCONTADONombre());
    moSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                      JTEEINSPECCIONES.getTOTALNombre());
    moSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                      JTEEINSPECCIONES.getTOTALNombre());
    moSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                      JTEEINSPECCIONES.getTOTALNombre());
    moSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                      JTEEINSPECCIONES.getTOTALNombre());
    moSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                      JTEEINSPECCIONES.getCANTIDADNombre());
    moSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                      JTEEINSPECCIONES.getIVA100Nombre());
    moSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                      JTEEINSPECCIONES.getCANTIDADMEDIONombre());
    moSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                      JTEEINSPECCIONES.getIVA100Nombre());
    moSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                      JTEEINSPECCIONES.getCANTIDADRUIDONombre());
    moSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                      JTEEINSPECCIONES.getIVA100Nombre());
    moSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                      JTEEINSPECCIONES.getTASANombre());
    moSelect.addCampo(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                      JTEEINSPECCIONES.getTOTALNombre());

    // Ordering by account keeps each account's lines together within one year's result.
    moSelect.addCampoOrder(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                           JTEEINSPECCIONES.getCODIGOCUENTACOBRONombre());
    // Within one account, lines come in inspection-number order.
    moSelect.addCampoOrder(JTEEINSPECCIONES.getNombreTabla(plAnyo),
                           JTEEINSPECCIONES.getNINSPECNombre());
  }

  /**
   * Returns false regardless of the cache arguments refrescar receives.
   */
  @Override
  public boolean getPasarCache() {
    return false;
  }

  /**
   * Prepares moSelect for one year. It sets mlAnyo, builds the simple select and adds a filter
   * conjunction on the inspection table. Column numbers in the conditions are positions in the
   * JTEEINSPECCIONES column arrays passed to inicializar, not in the select's output.
   */
  private void crearSelectPrivada(int plAnyo, String psFecha1,
                                  String psFecha2, String psCodCuentaCobro,
                                  String psEsContado) throws Exception {
    this.mlAnyo = plAnyo;
    crearSelectSimple();
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    JListDatosFiltroConj loFiltroCP = new JListDatosFiltroConj();
    // The upper bound is the day after psFecha2; an end on the last day of a month becomes the
    // first day of the next month.
    JDateEdu loDate2 = new JDateEdu(psFecha2);
    loDate2.add(Calendar.DATE, 1);
    loFiltro.
        addCondicion(0, 2, new int[] {12}
                     , new String[] {psFecha1});
    loFiltro.
        addCondicion(0, -1, new int[] {12},
                     new String[] {
                     loDate2.toString()});
    // The account condition is only added for a non-empty code, while the cash flag condition
    // below is added in every case.
    if (psCodCuentaCobro != null && !psCodCuentaCobro.equals("")) {
      loFiltro.
          addCondicion(0, 0,
                       new int[] {13}
                       , new String[] {psCodCuentaCobro});
    }
    loFiltro.addCondicion(0, 0,
                          new int[] {19}
                          , new String[] {psEsContado});

    loFiltro.inicializar(JTEEINSPECCIONES.getTablaNombre(this.mlAnyo),
                         JTEEINSPECCIONES.malTipos,
                         JTEEINSPECCIONES.masNombres);

    // No condition is added to this postal-code filter here, so the check below decides whether it
    // joins the where clause.
    loFiltroCP.inicializar("CODIGOS POSTALES",
                           JTEECODIGOSPOSTALES.malTipos,
                           JTEECODIGOSPOSTALES.masNombres);

    moSelect.getWhere().addCondicion(0, loFiltro);
    if (loFiltroCP.mbAlgunaCond()) {
      moSelect.getWhere().addCondicion(0, loFiltroCP);
    }

  }

  /**
   * Stores the date range, account and cash flag for refrescar and resets mlAnyo to the current
   * year; it builds no query itself.
   */
  public void crearSelect(String psFecha1, String psFecha2,
                          String psCodCuentaCobro, String psEsContado) throws
      Exception {
    msFecha1 = psFecha1;
    msFecha2 = psFecha2;
    msEsContado = psEsContado;
    msCodigoCuentaCobro = psCodCuentaCobro;
    mlAnyo = JDatosGeneralesP.getDatosGenerales().msNow().getAno();
  }

  /**
   * Station code given at construction, also written into column 0 of every line and into each
   * letter.
   */
  public String getCodEstacion() {
    return msCodEstacion;
  }

}

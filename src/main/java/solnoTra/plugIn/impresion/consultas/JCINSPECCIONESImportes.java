/*
 * Builds a per-customer amounts report from the yearly inspection tables, joined to CLIENTES and
 * CODIGOS POSTALES and grouped by customer code and address fields. crearSelect only stores the
 * date range, minimum total, fee flag and optional customer code. For each year in the range,
 * refrescar has crearSelectInterna rebuild moSelect through crearSelectSimple and runs it into a
 * temporary list. It then recomputes base, VAT, fee and total in each row and copies the rows that
 * reach the minimum into moList. moSelect holds the query of the last year built, and getSelect
 * and getPasarCache read it.
 */
package solnoTra.plugIn.impresion.consultas;

import java.util.Calendar;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.estructuraBD.JFieldDef;

import solnoTra.tablasExtend.JTEECLIENTES;
import solnoTra.tablasExtend.JTEECODIGOSPOSTALES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JFormat;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Consulta para obtener los datos de Inspecciones.
 */
public class JCINSPECCIONESImportes extends JSTabla implements IConsulta{

  // Variables de datos
  //******************************************************************************
  private static final long serialVersionUID = 1L;
  /**
   * Rebuilt for each year by crearSelectSimple and null until refrescar has run once, so getSelect
   * and getPasarCache need a prior refrescar.
   */
  private JSelect moSelect; // sentencia SELECT de la consulta
  /**
   * Start and end of the period, stored by crearSelect; their years bound the loop in refrescar,
   * and crearSelectInterna clones the end date before shifting it, so both stay as given across
   * years.
   */
  private JDateEdu moDate1;
  JDateEdu moDate2;
  /**
   * Minimum total: refrescar keeps only rows whose adjusted total is greater than or equal to this
   * value, so 0 keeps every row with a non-negative total.
   */
  private double mdTotal;
  /**
   * When false the rounded fee is subtracted from the total shown; VAT is computed from the stored
   * total either way.
   */
  private boolean mbConTasa = true;
  /**
   * Optional customer code; null or empty means no customer condition is added to the query.
   */
  private String msCodQuestor;

  /**
   * Column positions shared by masNombres, malTipos and malTamanos; crearSelectSimple adds its
   * fields in this same order, so each position reads the column added in that place.
   */
  public static int lPosiDNICIF = 0;
  public static int lPosiTITULAR = 1;
  public static int lPosiDOMICILIO = 2;
  public static int lPosiCP = 3;
  public static int lPosiPROVINCIA = 4;
  public static int lPosiLOCALIDAD = 5;
  public static int lPosiCANTIDAD = 6;
  public static int lPosiCANTIDADMEDIO = 7;
  public static int lPosiCANTIDADRUIDO = 8;
  public static int lPosiBASEIMPONIBLE = 9;
  public static int lPosiIVA100 = 10;
  public static int lPosiTASA = 11;
  public static int lPosiTOTAL = 12;
  public static int lPosiCLIENTEQUESTOR = 13;

  //******************************************************************************
  public static String msCTabla = "INSPECCIONES";
  /**
   * Matches the length of masNombres, malTipos and malTamanos, which have 14 entries each.
   */
  public static int mclNumeroCampos = 14;
  public static String[] masNombres = {
          "DNI/CIF", "Titular", "Domicilio", "CP", "Provincia", "Localidad",
          "Cantidad", "Cantidad gases", "Cantidad Ruido", "Base imponible", "IVA", "Tasa", "Total",
          "Cod. Cliente"};
  public static int[] malTipos = {
    0, 0, 0, 0,
    0, 0,
    0, 0, 0, 0,
    0, 0, 0,
    0
  };
  public static int[] malTamanos = {0,0,0,0,   0,0,0,0,     0,0,0,0,   0,0
                                  };
  /**
   * DNI/CIF is the only key column of the list.
   */
  public static int[] malCamposPrincipales = {lPosiDNICIF};
 //******************************************************************************

  /**
   * Constructor.
   * @param poServidorDatos IServerServidorDatos.
   */
  public JCINSPECCIONESImportes(IServerServidorDatos poServidorDatos) {
    // Builds the inherited moList with the column layout above; the server may be null, as the
    // no-argument constructor passes.
    moList = new JListDatos(poServidorDatos, msCTabla,masNombres, malTipos,
                            malCamposPrincipales,malTamanos);
    moList.addListener(this);
  }

  /**
   * Constructor para no servicio.
   */
  public JCINSPECCIONESImportes() {
    this(null);
  }

  //******************************************************************************

  public JFieldDef getCANTIDAD() {
    return moList.getFields().get(lPosiCANTIDAD);
  }
  public static String getNombreCANTIDAD() {
    return masNombres[lPosiCANTIDAD];
  }
  public JFieldDef getIVA100() {
    return moList.getFields().get(lPosiIVA100);
  }
  public static String getNombreIVA100() {
    return masNombres[lPosiIVA100];
  }
  public JFieldDef getCANTIDADMEDIO() {
    return moList.getFields().get(lPosiCANTIDADMEDIO);
  }
  public static String getNombreCANTIDADMEDIO() {
    return masNombres[lPosiCANTIDADMEDIO];
  }
  public JFieldDef getTASA() {
    return moList.getFields().get(lPosiTASA);
  }
  public static String getNombreTASA() {
    return masNombres[lPosiTASA];
  }
  public JFieldDef getCLIENTEQUESTOR() {
    return moList.getFields().get(lPosiCLIENTEQUESTOR);
  }
  public static String getNombreCLIENTEQUESTOR() {
    return masNombres[lPosiCLIENTEQUESTOR];
  }
  public JFieldDef getCANTIDADRUIDO() {
    return moList.getFields().get(lPosiCANTIDADRUIDO);
  }
  public static String getNombreCANTIDADRUIDO() {
    return masNombres[lPosiCANTIDADRUIDO];
  }
  public JFieldDef getTOTAL() {
    return moList.getFields().get(lPosiTOTAL);
  }
  public static String getNombreTOTAL() {
    return masNombres[lPosiTOTAL];
  }
  public JFieldDef getDNICIF() {
    return moList.getFields().get(lPosiDNICIF);
  }
  public static String getNombreDNICIF() {
    return masNombres[lPosiDNICIF];
  }
  public JFieldDef getTITULAR() {
    return moList.getFields().get(lPosiTITULAR);
  }
  public static String getNombreTITULAR() {
    return masNombres[lPosiTITULAR];
  }
  public JFieldDef getDOMICILIO() {
    return moList.getFields().get(lPosiDOMICILIO);
  }
  public static String getNombreDOMICILIO() {
    return masNombres[lPosiDOMICILIO];
  }
  public JFieldDef getCP() {
    return moList.getFields().get(lPosiCP);
  }
  public static String getNombreCP() {
    return masNombres[lPosiCP];
  }
  public JFieldDef getPROVINCIA() {
    return moList.getFields().get(lPosiPROVINCIA);
  }
  public static String getNombrePROVINCIA() {
    return masNombres[lPosiPROVINCIA];
  }
  public JFieldDef getLOCALIDAD() {
    return moList.getFields().get(lPosiLOCALIDAD);
  }
  public static String getNombreLOCALIDAD() {
    return masNombres[lPosiLOCALIDAD];
  }
  /**
   * Appends the year to INSPECCIONES to name one yearly table; the queries themselves take their
   * table names from JTEEINSPECCIONES.
   */
  public static String getNombreTabla(int plAno) {
    return "INSPECCIONES" + String.valueOf(plAno);
  }

  //******************************************************************************

  public boolean getPasarCache() {
    // True when the server already holds a cached result under this select's text; it reads
    // moSelect, so it refers to whichever year's query was built last.
    return moList.moServidor.getEnCache(moSelect.toString()) != null;
  }

  public JSelect getSelect() {
    return moSelect;
  }

  /**
   * Applies one change to moList by modification type: 1 loads the incoming values into the
   * current row and saves it, 2 appends a new row with them, 3 deletes the current row, any other
   * type is ignored.
   */
  public void addFilaPorClave(IFilaDatos poFila) throws Exception {
    switch (poFila.getTipoModif()) {
      case 1:
        moList.getFields().cargar(poFila);
        moList.update(false);
        break;
      case 2:
        moList.addNew();
        moList.getFields().cargar(poFila);
        moList.update(false);
        break;
      case 3:
        moList.borrar(false);
        break;
      default:
        break;
    }
  }

  public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
    // Inspections are split into one table per year, so one query runs for each year from the
    // start date's year to the end date's year, inclusive. crearSelect must be called first, or
    // the dates are null. moList is emptied first and the rows of each year are appended to it.
    moList.clear();
    for (int i = moDate1.getAno(); i <= moDate2.getAno(); i++) {
      crearSelectInterna(i, moDate1, moDate2);
      // A fresh list receives each year's rows, which are edited there and then copied into
      // moList; moList itself is never queried here.
      JListDatos loList = new JListDatos(moList.moServidor, msCTabla, masNombres, malTipos,
                                         malCamposPrincipales, masNombres, malTamanos);
      loList.addListener(this);
      // The cache flag is computed after crearSelectInterna has replaced moSelect, so it checks
      // this year's query.
      loList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);
      if (loList.moveFirst()) {
        do {
          // Taxable base is the sum of the three amount columns, e.g. 100 + 20 + 10 gives 130.
          double ldBase = loList.getFields(lPosiCANTIDAD).getDouble()
                          + loList.getFields(lPosiCANTIDADMEDIO).getDouble()
                          + loList.getFields(lPosiCANTIDADRUIDO).getDouble();
          // Fee brought to two decimals by JConversiones.numeroDecimales; this value feeds both
          // the VAT and, when the fee is excluded, the total.
          double ldTasa = JConversiones.numeroDecimales(loList.getFields(lPosiTASA).getDouble(),2);
          // With mbConTasa false the fee comes off the total: stored total 162.30 and fee 5.00
          // give 157.30; with true the stored total is kept.
          double ldTOTAL = loList.getFields(lPosiTOTAL).getDouble() - (mbConTasa ? 0 : ldTasa);
          // VAT is whatever remains of the stored total after base and fee, independent of
          // mbConTasa: 162.30 - 130 - 5.00 = 27.30.
          double ldIVA = loList.getFields(lPosiTOTAL).getDouble() - ldBase - ldTasa;
          // Rows below mdTotal are skipped and never reach moList; with mdTotal 150, the 157.30
          // row above is kept.
          if (ldTOTAL >= mdTotal) {
            // Values are written back as text formatted to two decimals, replacing the raw numbers
            // in this row.
            loList.getFields(lPosiTASA).setValue(
                JFormat.msFormatearNumeroComa(new Double(ldTasa), 2, true));
            loList.getFields(lPosiIVA100).setValue(
                JFormat.msFormatearNumeroComa(new Double(ldIVA), 2, true));
            // Position 9 takes the computed base here, replacing what the query put in that
            // column.
            loList.getFields(lPosiBASEIMPONIBLE).setValue(
                JFormat.msFormatearNumeroComa(new Double(ldBase), 2, true));

            loList.getFields(lPosiTOTAL).setValue(JFormat.msFormatearNumeroComa(new Double(ldTOTAL), 2, true));
            // Saves the edited fields into the current row before it is copied, so moList receives
            // the formatted values.
            loList.update(false);
            moList.add(loList.moFila());
          }
        } while (loList.moveNext());
      }
    }
  }

  public JListDatos getList() {
    return moList;
  }

  //******************************************************************************

  private void crearSelectSimple(int plAno) {
    // Main table is the year's inspection table; the first join links its customer code to
    // CLIENTES, the second links the client's postal code to CODIGOS POSTALES.
    moSelect = new JSelect(JTEEINSPECCIONES.getNombreTabla(plAno));
    moSelect.getFrom().addTabla(new JSelectUnionTablas(
        0, JTEEINSPECCIONES.getNombreTabla(plAno),
        "CLIENTES",
        new String[] {
        JTEEINSPECCIONES.getCLIENTEQUESTORNombre()},
        new String[] {JTEECLIENTES.getCODIGOCLIENTESNombre()}));
    moSelect.getFrom().addTabla(new JSelectUnionTablas(
        0, "CLIENTES", "CODIGOS POSTALES",
        new String[] {JTEECLIENTES.getCODIGOPOSTALNombre()},
        new String[] {JTEECODIGOSPOSTALES.getCODIGOPOSTALNombre()}));
    // Campos
    moSelect.addCampo("CLIENTES", JTEECLIENTES.getDNICIFNombre());
    moSelect.addCampo("CLIENTES", JTEECLIENTES.getTITULARNombre());
    moSelect.addCampo("CLIENTES", JTEECLIENTES.getDOMICILIONombre());
    moSelect.addCampo("CODIGOS POSTALES", JTEECODIGOSPOSTALES.getCPNombre());
    moSelect.addCampo("CODIGOS POSTALES", JTEECODIGOSPOSTALES.getPROVINCIANombre());
    moSelect.addCampo("CODIGOS POSTALES", JTEECODIGOSPOSTALES.getLOCALIDADNombre());
    // Amount columns are read from the year table, while the customer and postal fields above come
    // from the joined tables.
    moSelect.addCampo(4, JTEEINSPECCIONES.getTablaNombre(plAno),
                      JTEEINSPECCIONES.getCANTIDADNombre());
    moSelect.addCampo(4, JTEEINSPECCIONES.getTablaNombre(plAno),
                      JTEEINSPECCIONES.getCANTIDADMEDIONombre());
    moSelect.addCampo(4, JTEEINSPECCIONES.getTablaNombre(plAno),
                      JTEEINSPECCIONES.getCANTIDADRUIDONombre());
    // This TOTAL column falls at position 9 and the one added later at position 12; refrescar
    // replaces position 9 with the computed base.
    moSelect.addCampo(4, JTEEINSPECCIONES.getTablaNombre(plAno),
                      JTEEINSPECCIONES.getTOTALNombre());
    moSelect.addCampo(2, JTEEINSPECCIONES.getTablaNombre(plAno),
    		JTEEINSPECCIONES.getIVA100Nombre());
    moSelect.addCampo(4, JTEEINSPECCIONES.getNombreTabla(plAno),
                      JTEEINSPECCIONES.getTASANombre());
    moSelect.addCampo(4, JTEEINSPECCIONES.getTablaNombre(plAno),
    		JTEEINSPECCIONES.getTOTALNombre());
    // Customer code falls at position 13, is added without a numeric first argument, and is also
    // the first grouping column below.
    moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno), JTEEINSPECCIONES.getCLIENTEQUESTORNombre());
    // Campos para agrupar
    // Agrupar por CLIENTEQUESTOR
    moSelect.addCampoGroup(JTEEINSPECCIONES.getTablaNombre(plAno), JTEEINSPECCIONES.getCLIENTEQUESTORNombre());
    // Every non-amount column selected is also a grouping column, so each result row is one
    // customer with its address and postal data.
    moSelect.addCampoGroup("CLIENTES", JTEECLIENTES.getDNICIFNombre());
    moSelect.addCampoGroup("CLIENTES", JTEECLIENTES.getTITULARNombre());
    moSelect.addCampoGroup("CLIENTES", JTEECLIENTES.getDOMICILIONombre());
    moSelect.addCampoGroup("CODIGOS POSTALES", JTEECODIGOSPOSTALES.getCPNombre());
    moSelect.addCampoGroup("CODIGOS POSTALES",
                           JTEECODIGOSPOSTALES.getPROVINCIANombre());
    moSelect.addCampoGroup("CODIGOS POSTALES",
                           JTEECODIGOSPOSTALES.getLOCALIDADNombre());
    // Rows come back ordered by the client's DNI/CIF.
    moSelect.addCampoOrder("CLIENTES",
            JTEECLIENTES.getDNICIFNombre());
  }

  /**
   * Crear el objeto tipo seleccion para la busqueda.
   */
  public void crearSelect(JDateEdu poDate1, JDateEdu poDate2, double pdTotal, boolean pbConTasa, String psCodQuestor) {
	// Only stores the parameters, keeping the dates by reference; no query is built until
	// refrescar runs afterwards.
	moDate1 = poDate1;
    moDate2 = poDate2;
    mdTotal = pdTotal;
    mbConTasa = pbConTasa;
    msCodQuestor = psCodQuestor;
  }

  /**
   * Builds the full query for one year: base select, two date conditions bounding the period, the
   * optional customer condition, then initialisation of the WHERE against the inspection table's
   * types and names.
   */
  private void crearSelectInterna(int plAno, JDateEdu poDate1, JDateEdu poDate2) {
    try {
      this.crearSelectSimple(plAno);
      // Filtrar fecha
      moSelect.getWhere().addCondicion(0, 2,
                                       12,
                                       poDate1.toString());

      // Cloned so the one-day shift leaves moDate2 unchanged, since refrescar passes it again for
      // the next year.
      JDateEdu loDate2 = (JDateEdu) poDate2.clone();
      loDate2.add(Calendar.DATE, 1); // para que incluya todo desde poDate1 a poDate2
      moSelect.getWhere().addCondicion(0, -1,
                                       12,
                                       loDate2.toString());
      // Condiciones
      if (this.msCodQuestor != null && !this.msCodQuestor.equals("")) {
        moSelect.getWhere().addCondicion(0, 0, 
        		 33, this.msCodQuestor);
      }
      moSelect.getWhere().inicializar(JTEEINSPECCIONES.getNombreTabla(plAno), JTEEINSPECCIONES.malTipos, JTEEINSPECCIONES.masNombres);
    }
    catch (Exception ex) {
      // Errors are printed and swallowed, so refrescar still runs moSelect as far as it was built.
      ex.printStackTrace();
    }
  }

}

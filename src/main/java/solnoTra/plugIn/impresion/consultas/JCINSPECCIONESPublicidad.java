/*
 * Lists name, address, postal data and plate of customers inspected in a date range, reading one
 * yearly inspection table per year joined to CLIENTES, CODIGOS POSTALES, INSPECCIONESATRIB and
 * MATRÍCULAS. crearSelect only stores the dates and msEstacion. For each year, refrescar has
 * crearSelectInterna rebuild moSelect and appends that year's rows to moList unchanged. The WHERE
 * clause is made of three JListDatosFiltroConj groups: the date range, attribute matches on
 * msEstacion, year and a fixed value, and a check of one attribute column against 1 and -1.
 */
package solnoTra.plugIn.impresion.consultas;

import java.util.Calendar;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.estructuraBD.JFieldDef;

import solnoTra.tablasExtend.JTEECLIENTES;
import solnoTra.tablasExtend.JTEECODIGOSPOSTALES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEINSPECCIONESATRIB;
import solnoTra.tablasExtend.JTEEMATRICULAS;

import utiles.JDateEdu;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Consulta para obtener los datos de Inspecciones. Se saca nombre, direccion
 * y matricula.
 */
public class JCINSPECCIONESPublicidad extends JSTabla implements IConsulta {

  // Variables de datos
  //******************************************************************************
  private JSelect moSelect; // sentencia SELECT de la consulta
  /**
   * Bounds of the period set by crearSelect; refrescar loops over their years, and the end date is
   * cloned before being shifted, so both stay as given.
   */
  private JDateEdu moDate1;
  private JDateEdu moDate2;
  /**
   * Added as a condition in each year's query whatever its value.
   */
  private String msEstacion;

  public static int lPosiDNICIF = 0;
  public static int lPosiTITULAR = 1;
  public static int lPosiDOMICILIO = 2;
  public static int lPosiCP = 3;
  public static int lPosiPROVINCIA = 4;
  public static int lPosiLOCALIDAD = 5;
  /**
   * Positions match the order in which crearSelectSimple adds its seven fields.
   */
  public static int lPosiMATRICULA = 6;

  //******************************************************************************
  public static String msCTabla = "INSPECCIONES";
  /**
   * Matches the length of masNombres, malTipos and malTamanos, seven entries each.
   */
  public static int mclNumeroCampos = 7;
  public static String[] masNombres = {
          "DNI/CIF", "Titular", "Domicilio", "CP", "Provincia",
          "Localidad", "Matrícula"};
  public static int[] malTipos = {
  0, 0, 0,
  0, 0, 0,
  0
  };
  public static int[] malTamanos = {
    0, 0, 0, 0,
    0, 0, 0
  };
  /**
   * DNI/CIF is the only key column.
   */
  public static int[] malCamposPrincipales = {lPosiDNICIF};

  //******************************************************************************

  /**
   * Constructor.
   *
   * @param poServidorDatos IServerServidorDatos.
   */
  public JCINSPECCIONESPublicidad(IServerServidorDatos poServidorDatos) {
    // Builds the inherited moList with the seven-column layout; the server may be null, as the
    // no-argument constructor passes.
    moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos,
                            malCamposPrincipales, malTamanos);
    moList.addListener(this);
  }

  /**
   * Constructor para no servicio.
   */
  public JCINSPECCIONESPublicidad() {
    this(null);
  }

  //******************************************************************************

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
   * Appends the year to INSPECCIONES to name one yearly table; the queries take their names from
   * JTEEINSPECCIONES.
   */
  public static String getNombreTabla(int plAno) {
    return "INSPECCIONES" + String.valueOf(plAno);
  }

  //******************************************************************************

  public boolean getPasarCache() {
    // True when the server already caches a result under this select's text; reads moSelect, so it
    // refers to the last year's query built.
    return moList.moServidor.getEnCache(moSelect.toString()) != null;
  }

  public JSelect getSelect() {
    return moSelect;
  }

  /**
   * Applies one change by type: 1 reloads and saves the current row, 2 appends a new row, 3
   * deletes the current row, others are ignored.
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
    // One query runs per year table, from the start year to the end year inclusive. moList is
    // emptied first and the rows are copied into it unchanged.
    moList.clear();
    for (int i = moDate1.getAno(); i <= moDate2.getAno(); i++) {
      this.crearSelectInterna(i, moDate1, moDate2);
      // Each year's rows land in a fresh list and are then appended to moList; nothing filters or
      // edits them here, so every row the query returns is kept.
      JListDatos loList = new JListDatos(moList.moServidor, msCTabla, masNombres,
                                         malTipos, malCamposPrincipales,
                                         masNombres, malTamanos);
      loList.addListener(this);
      // Cache flag is taken after moSelect was rebuilt, so it checks this year's query.
      loList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);
      if (loList.moveFirst()) {
        do {
          moList.add(loList.moFila());
        }
        while (loList.moveNext());
      }
    }
  }

  public JListDatos getList() {
    return moList;
  }

  //******************************************************************************

  private void crearSelectSimple(int plAno) {
    // The first two joins link customer and postal code; the other two, passing 1 instead of 0
    // first, link the inspection number to INSPECCIONESATRIB and the plate code to MATRÍCULAS.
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
    moSelect.getFrom().addTabla(new JSelectUnionTablas(
        1, JTEEINSPECCIONES.getNombreTabla(plAno),
        "INSPECCIONESATRIB",
        new String[] {
        JTEEINSPECCIONES.getNINSPECNombre()},
        new String[] {JTEEINSPECCIONESATRIB.getNINSPECNombre()}));
    moSelect.getFrom().addTabla(new JSelectUnionTablas(
        1, JTEEINSPECCIONES.getNombreTabla(plAno), "MATRÍCULAS",
        new String[] {
        JTEEINSPECCIONES.getCODIGOMATRICULANombre()},
        new String[] {JTEEMATRICULAS.getCODIGOMATRICULANombre()}));
    // Campos
    moSelect.addCampo("CLIENTES", JTEECLIENTES.getDNICIFNombre());
    moSelect.addCampo("CLIENTES", JTEECLIENTES.getTITULARNombre());
    moSelect.addCampo("CLIENTES", JTEECLIENTES.getDOMICILIONombre());
    moSelect.addCampo("CODIGOS POSTALES", JTEECODIGOSPOSTALES.getCPNombre());
    moSelect.addCampo("CODIGOS POSTALES",
                      JTEECODIGOSPOSTALES.getPROVINCIANombre());
    moSelect.addCampo("CODIGOS POSTALES",
                      JTEECODIGOSPOSTALES.getLOCALIDADNombre());
    // Plate is the last column, position 6; no grouping or ordering is added, so a customer
    // appears once for each matching joined row.
    moSelect.addCampo("MATRÍCULAS", JTEEMATRICULAS.getMATRICULANombre());
  }

  /**
   * Crear el objeto tipo seleccion para la busqueda.
   */
  public void crearSelect(JDateEdu poDate1, JDateEdu poDate2, String psEstacion) {
    // Only stores the parameters; the query is built per year by refrescar, which must run
    // afterwards.
    moDate1 = poDate1;
    moDate2 = poDate2;
    msEstacion = psEstacion;
  }

  /**
   * Builds the full query for one year: the base select, then three condition groups added in turn
   * to the WHERE.
   */
  private void crearSelectInterna(int plAno, JDateEdu poDate1, JDateEdu poDate2) {
    try {
      this.crearSelectSimple(plAno);

      // The date group is initialised with the year table's types and names, since its conditions
      // refer to that table's columns.
      JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();

      // Filtrar fecha
      loFiltro.addCondicion(0, 2,
                            12,
                            poDate1.toString());

      // Cloned so the one-day shift leaves moDate2 unchanged for the following years.
      JDateEdu loDate2 = (JDateEdu)poDate2.clone();
      loDate2.add(Calendar.DATE, +1); // para que incluya todo desde poDate1 a poDate2
      loFiltro.addCondicion(0, -1,
                            12,
                            loDate2.toString());
      loFiltro.inicializar(JTEEINSPECCIONES.getNombreTabla(plAno),
                           JTEEINSPECCIONES.malTipos,
                           JTEEINSPECCIONES.masNombres);
      moSelect.getWhere().addCondicion(0, loFiltro);

      // Second group works on INSPECCIONESATRIB, matching msEstacion, the current year as text and
      // the fixed value 16 as three separate conditions.
      loFiltro = new JListDatosFiltroConj();
      loFiltro.addCondicion(0, 0, 0, this.msEstacion);
      loFiltro.addCondicion(0, 0, 1, String.valueOf(plAno));
      loFiltro.addCondicion(0, 0, 3, String.valueOf(16));
      loFiltro.inicializar("INSPECCIONESATRIB", JTEEINSPECCIONESATRIB.malTipos,
                           JTEEINSPECCIONESATRIB.masNombres);
      moSelect.getWhere().addCondicion(0, loFiltro);

      // Third group compares one INSPECCIONESATRIB column with "1" and "-1"; its two conditions
      // differ in their first argument, unlike the groups above.
      loFiltro = new JListDatosFiltroConj();
      loFiltro.addCondicion(0, 4,
          4, "1");
      loFiltro.addCondicion(1, 4,
                            4, "-1");
      loFiltro.inicializar("INSPECCIONESATRIB", JTEEINSPECCIONESATRIB.malTipos,
                           JTEEINSPECCIONESATRIB.masNombres);
      moSelect.getWhere().addCondicion(0, loFiltro);
    }
    catch (Exception ex) {
      // Errors are printed and swallowed, so refrescar still runs moSelect as far as it was built.
      ex.printStackTrace();
    }
  }

}

package solnoTra.plugIn.impresion.consultas;

import ListDatos.ECampoError;
import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;

import solnoTra.tablasExtend.JTEETIPOSINSPECCION;

import utiles.JFormat;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Query table of amounts per inspection group, split into 1º, 2º and total columns, ending with a
 * Totales row.
 */
public class JTCTotalesRacionalizacion extends JSTabla implements IConsulta {

  // Constantes y variables estáticas para definir las columnas y sus características
  public static final int lPosiT1 = 0;
  public static final int lPosiInsp1 = 1;
  public static final int lPosiMecanica1 = 2;
  public static final int lPosiHumos1 = 3;
  public static final int lPosiFact1 = 4;
  public static final int lPosiT2 = 5;
  public static final int lPosiInsp2 = 6;
  public static final int lPosiMecanica2 = 7;
  public static final int lPosiHumos2 = 8;
  public static final int lPosiFact2 = 9;
  public static final int lPosiT = 10;
  public static final int lPosiInspT = 11;
  public static final int lPosiMecanicaT = 12;
  public static final int lPosiHumosT = 13;
  public static final int lPosiFactT = 14;

  // Características de las columnas
  public static String msCTabla = "INSPECCIONES"; //poner el nombre de la tabla
  // Número de campos de la tabla (columnas)
  public static int mclNumeroCampos = 15;
  //Nombres de las columnas
  public static String[] masNombres = {
      "T/1º", "Insp/1º", "Mecánica/1º", "Humos/1º", "Fact/1º",
      "T/2º", "Insp/2º", "Mecánica/2º", "Humos/2º", "Fact/2º",
      "T", "Insp/T", "Mecánica/T", "Humos/T", "Fact/T"};

  // Tipos de las columnas
  public static int[] malTipos = {0, 0, 0, 0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0};

  // Tamanyo máximo de los campos.
  public static int[] malTamanos = {0, 0, 0, 0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0};

  // Campos principales para el acceso por clave
  public static int[] malCamposPrincipales = {
      0};

  private JTCTotalesImportes moTotalesImportes;
  private boolean mbPeriodicas;

  private double mdInsp1 = 0;
  private double mdMecanica1 = 0;
  private double mdHumos1 = 0;
  private double mdInsp2 = 0;
  private double mdMecanica2 = 0;
  private double mdHumos2 = 0;

  public JTCTotalesRacionalizacion(IServerServidorDatos poServidorDatos) {
    moList = new JListDatos(poServidorDatos, msCTabla, masNombres,
        malTipos, malCamposPrincipales, malTamanos);
    moList.addListener(this);
  }

  public JTCTotalesRacionalizacion() {
    this(null);
  }

  public boolean getPasarCache() {
    return false;
  }

  public void addFilaPorClave(IFilaDatos poFila) throws Exception {

    // A esta función se llamara desde su listener, cuando se produzca algún cambio
    // en su lista padre, esta función se encarga de añadir, modificar o borrar
    // la correspondiente fila a la lista hija basándose en la clave y sus objetos hijos

    switch (poFila.getTipoModif()) {
      case 1: // Modificación
        moList.getFields().cargar(poFila);
        moList.update(false);
        break;

      case 2: // Alta
        moList.addNew();
        moList.getFields().cargar(poFila);
        moList.update(false);
        break;

      case 3: // Borrado
        moList.borrar(false);
        break;

      default:
        break;
    }
  }

  /**
   * Adds one summary row whose amounts come from the matching rows of moTotalesImportes. A null
   * filter argument means that filter is skipped.
   */
  private void rellenarFila(String psTitulo,
      String psTipoInsp,
      Boolean pbTurismos,
      String psTipoVehi,
      String psMotor) throws ECampoError {

    this.moList.addNew();
    // The title is written into the three T columns so that each block shows it.
    this.moList.getFields(lPosiT).setValue(psTitulo);   /* Título */
    this.moList.getFields(lPosiT1).setValue(psTitulo);   /* Título */
    this.moList.getFields(lPosiT2).setValue(psTitulo);   /* Título */

    double ldInsp1 = 0;
    double ldMecanica1 = 0;
    double ldHumos1 = 0;
    double ldInsp2 = 0;
    double ldMecanica2 = 0;
    double ldHumos2 = 0;

    // If the importes list is empty the row is still added, with every amount "0.00".
    if (moTotalesImportes.moList.moveFirst()) {
      do {
        boolean lbProcesar = true;
        JListDatos loListImportes = moTotalesImportes.moList;

        // Si no es el tipo de inspección, no proceso la fila
        lbProcesar = psTipoInsp.equals(loListImportes.getFields(0).getString().trim());

        // Si no es turismo o vehículo ligero no añado a la línea de turismos
        if (lbProcesar) {

          boolean lbTurismo = false;
          // Es turismos o vehículo ligero
          if ( (new Integer(10)).equals(loListImportes.getFields(4).getInteger())) {
            // Es un turismo
            if ( (new Integer(0)).equals(loListImportes.getFields(5).getInteger()))
              lbTurismo = true;
            else
              lbTurismo = false;
          }
          else
            lbTurismo = false;

          // Determinar si es una fila de turismo o no
          if (pbTurismos != null) {
            // With pbTurismos true only turismo rows are kept, with false only non-turismo rows
            // are kept, and with null there is no filter; the empty branch is the kept turismo
            // case.
            if (lbTurismo && pbTurismos.booleanValue()) {

            }
            else if (lbTurismo || pbTurismos.booleanValue()) {
              lbProcesar = false;
            }
          } // if (pbTurismos != null)

        } // if (lbProcesar) {

        // Si no tiene el motor apropiado para esa fila, no lo tengo en cuenta
        if (lbProcesar) {
          String lsMotor = loListImportes.getFields(7).getString().trim();
          // A null psMotor accepts any motor, and an exact match is kept. An empty psMotor keeps
          // every motor except "D" and "G/C", so the plain rows leave out diesel and catalizado.
          // Any other non-matching psMotor drops the row.
          if (psMotor == null) {

          } else if (psMotor.equals(lsMotor)) {

          } else if (!psMotor.equals("") || lsMotor.equals("D") || lsMotor.equals("G/C")) {
            // Si es diésel o catalizado tiene que estar incluido en el motor y tampoco
            // me interesa, tiene que ser diésel o catalizado
            lbProcesar = false;
          }
        }

        // Si el tipo de vehículo no es apropiado no lo inspecciono en esa fila
        if (lbProcesar) {
          String lsVehiculo = loListImportes.getFields(6).getString().trim();
          // Asignar el tipo de vehículo según el código de vehículo
          switch (loListImportes.getFields(4).getInteger()) {
            case 3:
            case 4:
              lsVehiculo = "M";
              break;

            case 10:
            case 11:
            case 20:
            case 24:
            case 32:
            case 41:
              lsVehiculo = "L";
              break;

            case 21:
            case 22:
            case 25:
            case 26:
            case 33:
            case 42:
            case 43:
              lsVehiculo = "P";
              break;

            default:

          } // switch (loListImportes.getFields(4).getInteger()
          if (psTipoVehi == null) {

          } else {
            if (!psTipoVehi.equals(lsVehiculo)) {
              lbProcesar = false;
            }
          }
        }

        // Importes
        if (lbProcesar) {
          // Rows whose field 2 is 1 or lower, including 0 and negatives, go to the 1º columns; any
          // higher value goes to 2º.
          if (loListImportes.getFields(2).getInteger() <= 1) {
            ldHumos1 += loListImportes.getFields(10).getDouble();
            // Field 8 is read as an integer but summed as a double, so Insp shows ".00", e.g. 3 is
            // shown as "3.00".
            ldInsp1 += (double) (loListImportes.getFields(8).getInteger());
            ldMecanica1 += loListImportes.getFields(9).getDouble();
          } else {
            ldHumos2 += loListImportes.getFields(10).getDouble();
            ldInsp2 += (double) (loListImportes.getFields(8).getInteger());
            ldMecanica2 += loListImportes.getFields(9).getDouble();
          }
        }

      }
      while (moTotalesImportes.moList.moveNext());
    } // if (moTotalesImportes.moList.moveFirst()) {

    // Fact is Humos plus Mecánica and leaves out Insp, e.g. humos 12.5 and mecánica 30 give
    // "42.50".
    this.moList.getFields(lPosiFact1).setValue(JFormat.msFormatearDouble(ldHumos1 + ldMecanica1, "0.00"));
    this.moList.getFields(lPosiFact2).setValue(JFormat.msFormatearDouble(ldHumos2 + ldMecanica2, "0.00"));
    this.moList.getFields(lPosiFactT).setValue(JFormat.msFormatearDouble(ldHumos1 + ldMecanica1 + ldHumos2 +
                                                                         ldMecanica2, "0.00"));

    this.moList.getFields(lPosiHumos1).setValue(JFormat.msFormatearDouble(ldHumos1, "0.00"));
    this.moList.getFields(lPosiHumos2).setValue(JFormat.msFormatearDouble(ldHumos2, "0.00"));
    this.moList.getFields(lPosiHumosT).setValue(JFormat.msFormatearDouble(ldHumos1 + ldHumos2, "0.00"));

    this.moList.getFields(lPosiInsp1).setValue(JFormat.msFormatearDouble(ldInsp1, "0.00"));
    this.moList.getFields(lPosiInsp2).setValue(JFormat.msFormatearDouble(ldInsp2, "0.00"));
    this.moList.getFields(lPosiInspT).setValue(JFormat.msFormatearDouble(ldInsp1 + ldInsp2, "0.00"));

    this.moList.getFields(lPosiMecanica1).setValue(JFormat.msFormatearDouble(ldMecanica1, "0.00"));
    this.moList.getFields(lPosiMecanica2).setValue(JFormat.msFormatearDouble(ldMecanica2, "0.00"));
    this.moList.getFields(lPosiMecanicaT).setValue(JFormat.msFormatearDouble(ldMecanica1 + ldMecanica2, "0.00"));

    moList.update(false);
    // The running totals grow only after the row is stored, and they feed the final Totales row.
    mdInsp1 += ldInsp1;
    mdMecanica1 += ldMecanica1;
    mdHumos1 += ldHumos1;
    mdInsp2 += ldInsp2;
    mdMecanica2 += ldMecanica2;
    mdHumos2 += ldHumos2;
  }

  public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {

    // A esta función se llamara cuando el listener de la JTabla reciba
    // un evento de refrescar (filtro de sql)

    // Inicialización de los importes totales
    mdInsp1 = 0;
    mdMecanica1 = 0;
    mdHumos1 = 0;
    mdInsp2 = 0;
    mdMecanica2 = 0;
    mdHumos2 = 0;

    // Líneas de las inspecciones periódicas
    if (mbPeriodicas) {
      // The order of these calls is the order of the rows. Each row is filtered on inspection type
      // "0", turismo flag, vehicle letter and motor.
      rellenarFila("MOTOCICLETAS", "0", null, "M", null);

      rellenarFila("TURISMO", "0", new Boolean(true), null, "");
      rellenarFila("TURISMO CATALIZADO", "0", new Boolean(true), null, "G/C");
      rellenarFila("TURISMO DIESEL", "0", new Boolean(true), null, "D");

      rellenarFila("RESTO LIGEROS < 3500 kg", "0", new Boolean(false), "L", "");
      rellenarFila("REST.LIG.CATALIZADO<3500 kg", "0", new Boolean(false), "L", "G/C");
      rellenarFila("REST.LIG.DIESEL < 3500 kg", "0", new Boolean(false), "L", "D");

      rellenarFila("PESADO", "0", null, "P", "");
      rellenarFila("PESADO CATALIZADO", "0", null, "P", "G/C");
      rellenarFila("PESADO DIESEL", "0", null, "P", "D");

      rellenarFila("AGRICOLAS", "0", null, "A", null);
    } // if (mbPeriodicas)
    else {
      // Añadir una línea por cada tipo de inspección
      JTEETIPOSINSPECCION loTipo = new JTEETIPOSINSPECCION(moList.moServidor);
      loTipo.recuperarTodosNormalSinCache();
      if (loTipo.moList.moveFirst()) {
        do {
          // Añado todas las líneas que no son periódicas
          // Si el código tipo de inspección es mayor de 1 se añade
          if (loTipo.getCODIGOTIPOINSPECCION().getInteger() > 1) {
            // The code is passed as a string, so it must match the text in field 0 of the importes
            // rows.
            rellenarFila(loTipo.getDESCRIPCION().getString(),
                         loTipo.getCODIGOTIPOINSPECCION().getString(),
                         null, null, null);
          }
        } while (loTipo.moList.moveNext());
      }
    } // else ... if (mbPeriodicas)

    // Añadir la línea de los totales generales
    moList.addNew();

    moList.getFields(lPosiT).setValue("Totales");   /* Título */
    moList.getFields(lPosiT1).setValue("Totales");   /* Título */
    moList.getFields(lPosiT2).setValue("Totales");   /* Título */

    moList.getFields(lPosiFact1).setValue(JFormat.msFormatearDouble(mdHumos1 + mdMecanica1, "0.00"));
    moList.getFields(lPosiFact2).setValue(JFormat.msFormatearDouble(mdHumos2 + mdMecanica2, "0.00"));
    moList.getFields(lPosiFactT).setValue(JFormat.msFormatearDouble(mdHumos1 + mdMecanica1 + mdHumos2 +
                                                                    mdMecanica2, "0.00"));

    moList.getFields(lPosiHumos1).setValue(JFormat.msFormatearDouble(mdHumos1, "0.00"));
    moList.getFields(lPosiHumos2).setValue(JFormat.msFormatearDouble(mdHumos2, "0.00"));
    moList.getFields(lPosiHumosT).setValue(JFormat.msFormatearDouble(mdHumos1 + mdHumos2, "0.00"));

    moList.getFields(lPosiInsp1).setValue(JFormat.msFormatearDouble(mdInsp1, "0.00"));
    moList.getFields(lPosiInsp2).setValue(JFormat.msFormatearDouble(mdInsp2, "0.00"));
    moList.getFields(lPosiInspT).setValue(JFormat.msFormatearDouble(mdInsp1 + mdInsp2, "0.00"));

    moList.getFields(lPosiMecanica1).setValue(JFormat.msFormatearDouble(mdMecanica1, "0.00"));
    moList.getFields(lPosiMecanica2).setValue(JFormat.msFormatearDouble(mdMecanica2, "0.00"));
    moList.getFields(lPosiMecanicaT).setValue(JFormat.msFormatearDouble(mdMecanica1 + mdMecanica2, "0.00"));

    moList.update(false);

  }

  public JListDatos getList() {

    // A esta función se la llamará cuando JControlBusqueda quiera obtener la lista
    // de un control, a partir de esta lista JControlBusqueda se encargará de
    // devolver el valor seleccionado a quién lo necesite.

    return moList;
  }

  /**
   * Must be called before refrescar, because rellenarFila reads moTotalesImportes with no null
   * check.
   */
  public void crearSelect(JTCTotalesImportes poTotalesImportes,
                          boolean pbPeriodicas) {
    moTotalesImportes = poTotalesImportes;
    mbPeriodicas = pbPeriodicas;
  }
}

/*
 * Builds a report of inspection charges grouped by collection account, order, holder and
 * inspection type, over a date range that can span several yearly inspection tables. A static
 * block builds one shared template: a select plus an empty list whose column positions are fixed
 * in the lPosi constants. crearSelect stores the dates and optional filters; refrescar then runs
 * one query per year, rounds the amounts and computes the IVA in each row. It copies the rows into
 * moList and appends four summary rows. crearSelect must be called before refrescar, because
 * refrescar reads both dates without checking them.
 */
package solnoTra.plugIn.impresion.consultas;

import java.util.Calendar;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectCampo;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEECLIENTES;
import solnoTra.tablasExtend.JTEECUENTASDECOBROS;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEETIPOSINSPECCION;

import utiles.JCadenas;
import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JCResumenCC extends JSTabla implements IConsulta {

  /**
   * Select for the year being loaded; it stays null, and getSelect returns null, until
   * crearSelectSimple runs.
   */
  private JSelect moSelect = null;
  /**
   * Este Select es el estático el que definimos para que el select del this se clone de este y se le añada el where.
   */
  private static JSelect moSelectEstatica = null;
  /**
   * Empty template list shared by all instances; each query result and each instance's moList is
   * created as a clone of it.
   */
  private static JListDatos moListDatosEstatico = null;

  /**
   * Start and end of the date range; refrescar queries every year from moDate1's year to moDate2's
   * year inclusive.
   */
  private JDateEdu moDate1 = null;
  private JDateEdu moDate2 = null;

  /**
   * Optional turn filter; a null or empty value adds no condition.
   */
  private String msTurno;
  /**
   * Optional inspection type filter; skipped when JCadenas.isVacio reports it empty.
   */
  private String msCodTipoInsp;

  /**
   * Column positions in the template list, assigned in the static block in the order the fields
   * are added. Each value must match its field's real order, because getFields(position) is read
   * by index throughout.
   */
  public static final int lPosiCODIGOCUENTACOBRO;
  public static final int lPosiORDEN;
  public static final int lPosiCODIGOTIPOINSPECCION;
  public static final int lPosiCANTIDAD;
  public static final int lPosiIVA;
  public static final int lPosiCANTIDADMEDIO;
  public static final int lPosiIVAMEDIO;
  public static final int lPosiCANTIDADRUIDOS;
  public static final int lPosiIVARUIDO;
  public static final int lPosiTOTALEUR;
  public static final int lPosiTIPOINSPECCIONDESCRIP;
  public static final int lPosiTITULAR;
  public static final int lPosiTASA;
  public static final int lPosiCANTIDAD1;
  public static final int lPosiCANTIDADMEDIO1;
  public static final int lPosiCANTIDADRUIDOS1;
  public static final int lPosiCUENTA;
  /**
   * Number of columns in the template, 17 after the static block, and the length of every totals
   * array in refrescar.
   */
  public static final int mclNumeroCampos;

  static {
    // The template is built once against the current year's inspection table; crearSelectSimple
    // later swaps in the table for each requested year.
    moListDatosEstatico = new JListDatos();
    JDateEdu loDate = new JDateEdu();
    moSelectEstatica = new JSelect(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()));

    JTEEINSPECCIONES loInsp = new JTEEINSPECCIONES(null, JDatosGeneralesP.getDatosGenerales().getItv(), loDate.getAno());
    JTEETIPOSINSPECCION lotipoin = new JTEETIPOSINSPECCION(null);
    JTEECLIENTES loClien = new JTEECLIENTES(null);
    new JTEECUENTASDECOBROS(null);

    moListDatosEstatico.msTabla = JTEEINSPECCIONES.getNombreTabla(loDate.getAno());

    // Each add call is followed by lPosi++, so the constant records the index just added:
    // CODIGOCUENTACOBRO gets 0, ORDEN 1, and CUENTA gets the last index, 16.
    int lPosi = 0;

    JUtilTabla.addCampoYGrupo(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getCODIGOCUENTACOBRO());
    lPosiCODIGOCUENTACOBRO = lPosi++;

    JUtilTabla.addCampoYGrupo(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getORDEN());
    lPosiORDEN = lPosi++;

    //Campo con nombre
    JUtilTabla.addCampoYGrupo(moSelectEstatica, moListDatosEstatico, "CLIENTES", loClien.getTITULAR());
    lPosiTITULAR = lPosi++;

    //Campo con descripción del tipo de inspección.
    JUtilTabla.addCampoYGrupo(moSelectEstatica, moListDatosEstatico, "TIPOS INSPECCIÓN", lotipoin.getDESCRIPCION());
    lPosiTIPOINSPECCIONDESCRIP = lPosi++;

    // The same IVA100 column is added three times, once for each of the base, gases and noise
    // charges. The three IVA positions start with the same source value, and refrescar turns each
    // one into a different amount.
    JUtilTabla.addCampoFuncion(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getCANTIDAD(), 4);
    lPosiCANTIDAD = lPosi++;
    JUtilTabla.addCampoFuncion(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getIVA100(), 2);
    lPosiIVA = lPosi++;

    JUtilTabla.addCampoFuncion(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getCANTIDADMEDIO(), 4);
    lPosiCANTIDADMEDIO = lPosi++;
    JUtilTabla.addCampoFuncion(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getIVA100(), 2);
    lPosiIVAMEDIO = lPosi++;

    JUtilTabla.addCampoFuncion(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getCANTIDADRUIDO(), 4);
    lPosiCANTIDADRUIDOS = lPosi++;
    JUtilTabla.addCampoFuncion(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getIVA100(), 2);
    lPosiIVARUIDO = lPosi++;

    JUtilTabla.addCampoFuncion(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getTASA(), 4);
    lPosiTASA = lPosi++;

    JUtilTabla.addCampoFuncion(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getTOTAL(), 4);
    lPosiTOTALEUR = lPosi++;

    // These grouped columns keep the unit tariffs per group, next to the function columns at
    // lPosiCANTIDAD and its siblings. refrescar multiplies the percentage by these per-unit
    // values, not by the aggregated ones.
    JUtilTabla.addCampoYGrupo(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getCODIGOTIPOINSPECCION());
    lPosiCODIGOTIPOINSPECCION = lPosi++;
    //Tarifas unitarias agrupadas, necesarias para calcular los IVA.
    JUtilTabla.addCampoYGrupo(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getCANTIDAD());
    lPosiCANTIDAD1 = lPosi++;
    JUtilTabla.addCampoYGrupo(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getCANTIDADMEDIO());
    lPosiCANTIDADMEDIO1 = lPosi++;
    JUtilTabla.addCampoYGrupo(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getCANTIDADRUIDO());
    lPosiCANTIDADRUIDOS1 = lPosi++;

    // The NINSPEC function column at lPosiCUENTA is the multiplier refrescar applies to each row's
    // per-unit IVA.
    JUtilTabla.addCampoFuncion(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getNINSPEC(), 0);
    lPosiCUENTA = lPosi++;

    //Necesito tener los campos creados.
    getFieldEstatico(lPosiCANTIDAD).setCaption("Tarifa");
    getFieldEstatico(lPosiCANTIDADMEDIO).setCaption("Tarifa gases");
    getFieldEstatico(lPosiCANTIDADRUIDOS).setCaption("Tarifa ruidos");
    getFieldEstatico(lPosiIVA).setCaption("IVA");
    getFieldEstatico(lPosiIVAMEDIO).setCaption("IVA");
    getFieldEstatico(lPosiIVARUIDO).setCaption("IVA");
    getFieldEstatico(lPosiTASA).setCaption("Tasa");
    getFieldEstatico(lPosiTOTALEUR).setCaption("Total");
    getFieldEstatico(lPosiTITULAR).setCaption("Titular");
    // Set after all fields are added, so it equals the column count; adding a field earlier
    // without lPosi++ would leave it and the positions out of step.
    mclNumeroCampos = lPosi;

  }

  /**
   * Devuelve el campo de la lista estática, para poder modificar el "caption".
   * @param plPosi Número de la posición
   * @return JFieldDef de la posición indicada.
   */
  public static JFieldDef getFieldEstatico(int plPosi) {
    // Reads a field of the shared static template, so a caption change here shows in every list
    // cloned from it afterwards.
    return moListDatosEstatico.getFields(plPosi);
  }

  /**
   * Gives this instance its own list, with the template's columns, bound to the supplied data
   * server. The instance also listens to that list. A cloning failure is only logged.
   */
  public JCResumenCC(IServerServidorDatos poServidorDatos) {
    try {
      moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
    } catch (Exception ex) {
      JDepuracion.anadirTexto(getClass().getName(), ex);
    }
    moList.moServidor = poServidorDatos;
    moList.addListener(this);
  }

  /**
   * Returned false, so refrescar asks recuperarDatos not to cache the results.
   */
  @Override
  public boolean getPasarCache() {
    return false;
  }

  public JListDatos getList() {
    return moList;
  }

  /**
   * Clones the template select and points it at the given year. Every field and group field still
   * naming the template's table is renamed to that year's table. Joins to the type, account and
   * client tables and three sort keys are then added. Since each call starts again from the clone,
   * calling it once per year does not stack joins from an earlier year.
   */
  public void crearSelectSimple(int plAno) {
    try {
      moSelect = (JSelect) moSelectEstatica.clone();
      moSelect.setTabla(JTEEINSPECCIONES.getTablaNombre(plAno));

      JDateEdu loDate = new JDateEdu();

      //Cambio el nombre de la tabla que he deja el campo al del año a cargar.
      for (int i = 0; i < moSelect.getCampos().size(); i++) {
        // Only fields bound to the template's table name are renamed; the CLIENTES and TIPOS
        // INSPECCIÓN columns keep their own tables.
        if (moSelect.getCampo(i).getTabla().equals(moListDatosEstatico.msTabla)) {
          moSelect.getCampo(i).setTabla(JTEEINSPECCIONES.getNombreTabla(plAno));
        }
      }
      for (int i = 0; i < moSelect.getCamposGroup().size(); i++) {
        if ((((JSelectCampo) moSelect.getCamposGroup().get(i))).getTabla().equals(moListDatosEstatico.msTabla)) {
          ((JSelectCampo) moSelect.getCamposGroup().get(i)).setTabla(JTEEINSPECCIONES.getNombreTabla(plAno));
        }
      }

      //Unimos a través de la tabla de inspecciones para ver el tipo de inspección.
      moSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEINSPECCIONES.getNombreTabla(plAno), "TIPOS INSPECCIÓN",
              new String[]{JTEEINSPECCIONES.getCODIGOTIPOINSPECCIONNombre()}, new String[]{JTEETIPOSINSPECCION.getCODIGOTIPOINSPECCIONNombre()}));

      // Clients are reached through the collection account. This join links the inspection to its
      // account, and the next links the account to CLIENTES, which supplies the TITULAR column.
      moSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEINSPECCIONES.getNombreTabla(plAno), "CUENTAS DE COBROS",
              new String[]{JTEEINSPECCIONES.getCODIGOCUENTACOBRONombre()}, new String[]{JTEECUENTASDECOBROS.getCODIGOCUENTACOBRONombre()}));

      moSelect.getFrom().addTabla(new JSelectUnionTablas(0, "CUENTAS DE COBROS", "CLIENTES",
              new String[]{JTEECUENTASDECOBROS.getCODIGOCLIENTESNombre()}, new String[]{JTEECLIENTES.getCODIGOCLIENTESNombre()}));

      // The sort matches the grouping: by account, then order, then inspection type.
      moSelect.addCampoOrder(JTEEINSPECCIONES.getNombreTabla(plAno),
              JTEEINSPECCIONES.getCODIGOCUENTACOBRONombre());

      moSelect.addCampoOrder(JTEEINSPECCIONES.getNombreTabla(plAno),
              JTEEINSPECCIONES.getORDENNombre());

      moSelect.addCampoOrder(JTEEINSPECCIONES.getNombreTabla(plAno),
              JTEEINSPECCIONES.getCODIGOTIPOINSPECCIONNombre());

    } catch (CloneNotSupportedException ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Crea la condición por el rango de fechas y, si se han indicado, por turno y tipo de inspección.<br>
   * Antes se llama al método crearSelectSimple(plAno).
   * @param plAno Año del que se sacan los datos
   */
  private void crearSelectInterna(int plAno) {
    try {
      crearSelectSimple(plAno);
      JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
      loFiltro.addCondicionAND(2, 12, moDate1.toString());
      // The end date is moved forward one day before use. A range ending on 31/03 therefore uses
      // 01/04 as its second bound.
      JDateEdu loDate2 = (JDateEdu) moDate2.clone();
      loDate2.add(Calendar.DAY_OF_MONTH, 1);
      loFiltro.addCondicionAND(-1, 12, loDate2.toString());

      // Turn codes are compared with equals on an empty string, while the type code uses
      // JCadenas.isVacio; both skip the condition when nothing was chosen.
      if (msTurno != null && msTurno.equals("") == false) {
        loFiltro.addCondicionAND(0, 29, msTurno);
      }
      if (JCadenas.isVacio(msCodTipoInsp) == false) {
        loFiltro.addCondicionAND(0, 1, msCodTipoInsp);
      }
      // The filter is resolved against the given year's inspection table definition before it is
      // added to the select's where clause.
      loFiltro.inicializar(JTEEINSPECCIONES.getTablaNombre(plAno), JTEEINSPECCIONES.malTipos, JTEEINSPECCIONES.masNombres);
      moSelect.getWhere().addCondicion(0, loFiltro);

    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Sets only the date range; any turn or type filter from an earlier call stays in effect.
   */
  public void crearSelect(JDateEdu poDate1, JDateEdu poDate2) {
    moDate1 = poDate1;
    moDate2 = poDate2;
  }

  public void crearSelect(JDateEdu poDate1, JDateEdu poDate2,
          String psTurno, String psCodTipoInsp) {
    moDate1 = poDate1;
    moDate2 = poDate2;
    // An empty argument clears the filter; refrescar then adds no condition for it.
    this.msTurno = psTurno;
    this.msCodTipoInsp = psCodTipoInsp;
  }

  /**
   * For each year in the range, runs the filtered query into a fresh clone of the template and
   * post-processes every row, adding its values to four running total arrays. The rows are then
   * appended to moList, followed by four summary rows. moList is cleared first, so a second
   * refresh replaces the data rather than adding to it.
   */
  @Override
  public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {

    //Array donde están los totales de todos los datos de la consulta.
    double ladDoubles[] = new double[mclNumeroCampos];

    //Array donde están los totales de los 1ª.
    double ladDoublesPrimera[] = new double[mclNumeroCampos];
    //Array donde están los totales de los 2ª.
    double ladDoublesSegunda[] = new double[mclNumeroCampos];
    //Array donde están los totales al contado.
    double ladDoublesContado[] = new double[mclNumeroCampos];

    //Sumas del campo total.
    double ldTotalesPrimera = 0;
    double ldTotalesContado = 0;
    double ldTotalesSegunda = 0;
    double ldTotales = 0;

    // With dates 15/11/2022 to 10/02/2023 the loop runs for 2022 and 2023, each year with the same
    // date conditions against its own table.
    moList.clear();
    //<editor-fold defaultstate="collapsed">
    for (int i = moDate1.getAno(); i <= moDate2.getAno(); i++) {
      crearSelectInterna(i);

      // Rows are loaded into a separate clone of the template, so each year's query result can be
      // processed before it reaches moList.
      JListDatos loList = moListDatosEstatico.Clone();
      loList.moServidor = moList.moServidor;
      loList.addListener(this);
      loList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);
      // Each row's money columns are first rounded to two decimals, so the totals below add
      // rounded values.
      if (loList.moveFirst()) {
        do {
          //Redondeo los campos.
          loList.getFields(lPosiCANTIDAD).setValue(JConversiones.numeroDecimales(
                  loList.getFields(lPosiCANTIDAD).getDouble(), 2));
          loList.getFields(lPosiCANTIDADMEDIO).setValue(JConversiones.numeroDecimales(
                  loList.getFields(lPosiCANTIDADMEDIO).getDouble(), 2));
          loList.getFields(lPosiCANTIDADRUIDOS).setValue(JConversiones.numeroDecimales(
                  loList.getFields(lPosiCANTIDADRUIDOS).getDouble(), 2));
          loList.getFields(lPosiTASA).setValue(JConversiones.numeroDecimales(
                  loList.getFields(lPosiTASA).getDouble(), 2));
          loList.getFields(lPosiTOTALEUR).setValue(JConversiones.numeroDecimales(
                  loList.getFields(lPosiTOTALEUR).getDouble(), 2));

          //Cargo los IVA.
          loList.getFields(lPosiIVA).setValue(JConversiones.numeroDecimales(
                  loList.getFields(lPosiIVA).getDouble()
                  * loList.getFields(lPosiCANTIDAD1).getDouble() / 100.0d, 2)
                  * loList.getFields(lPosiCUENTA).getDouble());
          // Each IVA column becomes the percentage times the unit tariff over 100, rounded, times
          // the row's CUENTA. For example, 21 with a tariff of 30.00 gives 6.30, and with CUENTA 5
          // the stored IVA is 31.50.
          loList.getFields(lPosiIVAMEDIO).setValue(JConversiones.numeroDecimales(
                  loList.getFields(lPosiIVAMEDIO).getDouble()
                  * loList.getFields(lPosiCANTIDADMEDIO1).getDouble() / 100.0d, 2)
                  * loList.getFields(lPosiCUENTA).getDouble());
          loList.getFields(lPosiIVARUIDO).setValue(JConversiones.numeroDecimales(
                  loList.getFields(lPosiIVARUIDO).getDouble()
                  * loList.getFields(lPosiCANTIDADRUIDOS1).getDouble() / 100.0d, 2)
                  * loList.getFields(lPosiCUENTA).getDouble());

          //Incremento la variable de la posición de primera o segunda.
          if (loList.getFields(lPosiORDEN).getString().equalsIgnoreCase("1")) {
            //Si es una 1ª
            ldTotalesPrimera += loList.getFields(lPosiTOTALEUR).getDouble();
            //Sumo los valores a los campos
            for (int l = 0; l < ladDoublesPrimera.length; l++) {
              // A row whose ORDEN is the string "1" adds to the first-order totals; every other
              // value, including empty, adds to the second-order totals. So each row lands in
              // exactly one of the two.
              ladDoublesPrimera[l] += loList.getFields(l).getDouble();
            }
          } else {
            //Si es una 2ª.
            ldTotalesSegunda += loList.getFields(lPosiTOTALEUR).getDouble();
            //Sumo los valores a los campos
            for (int l = 0; l < ladDoublesSegunda.length; l++) {
              ladDoublesSegunda[l] += loList.getFields(l).getDouble();
            }
          }
          // The cash totals are kept apart from the first and second ones. They take only rows
          // whose collection account code is "0", and those rows are counted in one of the order
          // totals too.
          if (loList.getFields(lPosiCODIGOCUENTACOBRO).getString().equalsIgnoreCase("0")) {
            ldTotalesContado += loList.getFields(lPosiTOTALEUR).getDouble();
            //Sumo los valores a los campos
            for (int l = 0; l < ladDoublesContado.length; l++) {
              ladDoublesContado[l] += loList.getFields(l).getDouble();
            }
          }
          ldTotales += loList.getFields(lPosiTOTALEUR).getDouble();
          // Writes the rounded values and computed IVA back into the row, so the copy added to
          // moList below carries them.
          loList.update(false);

          // Every column is summed, codes included, but only the money positions of these arrays
          // are read when the summary rows are built.
          for (int l = 0; l < ladDoubles.length; l++) {
            ladDoubles[l] += loList.getFields(l).getDouble();
          }
        } while (loList.moveNext());
      }
      // A second pass over the processed rows appends them to moList, so the years appear in loop
      // order, each sorted by its query.
      if (loList.moveFirst()) {
        do {
          moList.add(loList.moFila());
        } while (loList.moveNext());
      }
    }
    //</editor-fold>
    moList.update(false);
    // Four summary rows follow the data: first orders, second orders, all rows and cash. Each sets
    // only the description and money columns, rounding each accumulated sum to two decimals.
    moList.addNew();
    moList.getFields(lPosiTIPOINSPECCIONDESCRIP).setValue("TOTAL DE PRIMERAS");
    moList.getFields(lPosiCANTIDAD).setValue(JConversiones.numeroDecimales(ladDoublesPrimera[lPosiCANTIDAD], 2));
    moList.getFields(lPosiCANTIDADMEDIO).setValue(JConversiones.numeroDecimales(ladDoublesPrimera[lPosiCANTIDADMEDIO], 2));
    moList.getFields(lPosiCANTIDADRUIDOS).setValue(JConversiones.numeroDecimales(ladDoublesPrimera[lPosiCANTIDADRUIDOS], 2));
    moList.getFields(lPosiTASA).setValue(JConversiones.numeroDecimales(ladDoublesPrimera[lPosiTASA], 2));
    moList.getFields(lPosiIVA).setValue(JConversiones.numeroDecimales(ladDoublesPrimera[lPosiIVA], 2));
    moList.getFields(lPosiIVAMEDIO).setValue(JConversiones.numeroDecimales(ladDoublesPrimera[lPosiIVAMEDIO], 2));
    moList.getFields(lPosiIVARUIDO).setValue(JConversiones.numeroDecimales(ladDoublesPrimera[lPosiIVARUIDO], 2));
    moList.getFields(lPosiTOTALEUR).setValue(JConversiones.numeroDecimales(ldTotalesPrimera, 2));

    moList.update(false);
    moList.addNew();
    moList.getFields(lPosiTIPOINSPECCIONDESCRIP).setValue("TOTAL DE SEGUNDAS");
    moList.getFields(lPosiCANTIDAD).setValue(JConversiones.numeroDecimales(ladDoublesSegunda[lPosiCANTIDAD], 2));
    moList.getFields(lPosiCANTIDADMEDIO).setValue(JConversiones.numeroDecimales(ladDoublesSegunda[lPosiCANTIDADMEDIO], 2));
    moList.getFields(lPosiCANTIDADRUIDOS).setValue(JConversiones.numeroDecimales(ladDoublesSegunda[lPosiCANTIDADRUIDOS], 2));
    moList.getFields(lPosiTASA).setValue(JConversiones.numeroDecimales(ladDoublesSegunda[lPosiTASA], 2));
    moList.getFields(lPosiIVA).setValue(JConversiones.numeroDecimales(ladDoublesSegunda[lPosiIVA], 2));
    moList.getFields(lPosiIVAMEDIO).setValue(JConversiones.numeroDecimales(ladDoublesSegunda[lPosiIVAMEDIO], 2));
    moList.getFields(lPosiIVARUIDO).setValue(JConversiones.numeroDecimales(ladDoublesSegunda[lPosiIVARUIDO], 2));
    moList.getFields(lPosiTOTALEUR).setValue(JConversiones.numeroDecimales(ldTotalesSegunda, 2));
    moList.update(false);

    moList.addNew();
    moList.getFields(lPosiTIPOINSPECCIONDESCRIP).setValue("SUMA TOTALES");
    moList.getFields(lPosiCANTIDAD).setValue(JConversiones.numeroDecimales(ladDoubles[lPosiCANTIDAD], 2));
    moList.getFields(lPosiCANTIDADMEDIO).setValue(JConversiones.numeroDecimales(ladDoubles[lPosiCANTIDADMEDIO], 2));
    moList.getFields(lPosiCANTIDADRUIDOS).setValue(JConversiones.numeroDecimales(ladDoubles[lPosiCANTIDADRUIDOS], 2));
    moList.getFields(lPosiTASA).setValue(JConversiones.numeroDecimales(ladDoubles[lPosiTASA], 2));
    moList.getFields(lPosiIVA).setValue(JConversiones.numeroDecimales(ladDoubles[lPosiIVA], 2));
    moList.getFields(lPosiIVAMEDIO).setValue(JConversiones.numeroDecimales(ladDoubles[lPosiIVAMEDIO], 2));
    moList.getFields(lPosiIVARUIDO).setValue(JConversiones.numeroDecimales(ladDoubles[lPosiIVARUIDO], 2));
    // The grand total uses ldTotales, which collects lPosiTOTALEUR from every row across all
    // years.
    moList.getFields(lPosiTOTALEUR).setValue(JConversiones.numeroDecimales(ldTotales, 2));
    moList.update(false);
    
    moList.addNew();
    moList.getFields(lPosiTIPOINSPECCIONDESCRIP).setValue("SUMA CONTADO");
    moList.getFields(lPosiCANTIDAD).setValue(JConversiones.numeroDecimales(ladDoublesContado[lPosiCANTIDAD], 2));
    moList.getFields(lPosiCANTIDADMEDIO).setValue(JConversiones.numeroDecimales(ladDoublesContado[lPosiCANTIDADMEDIO], 2));
    moList.getFields(lPosiCANTIDADRUIDOS).setValue(JConversiones.numeroDecimales(ladDoublesContado[lPosiCANTIDADRUIDOS], 2));
    moList.getFields(lPosiTASA).setValue(JConversiones.numeroDecimales(ladDoublesContado[lPosiTASA], 2));
    moList.getFields(lPosiIVA).setValue(JConversiones.numeroDecimales(ladDoublesContado[lPosiIVA], 2));
    moList.getFields(lPosiIVAMEDIO).setValue(JConversiones.numeroDecimales(ladDoublesContado[lPosiIVAMEDIO], 2));
    moList.getFields(lPosiIVARUIDO).setValue(JConversiones.numeroDecimales(ladDoublesContado[lPosiIVARUIDO], 2));
    // The cash total is read from ladDoublesContado at lPosiTOTALEUR, which holds the same sum of
    // that column over cash rows.
    moList.getFields(lPosiTOTALEUR).setValue(JConversiones.numeroDecimales(ladDoublesContado[lPosiTOTALEUR], 2));
    moList.update(false);
  }

  /**
   * Reads from this instance's moList, not the static template that getFieldEstatico uses.
   */
  @Override
  public JFieldDef getField(int plPosi) {
    return moList.getFields(plPosi);
  }

  @Override
  public JSelect getSelect() {
    return moSelect;
  }

  /**
   * Applies a change to moList by modification type. Type 1 loads the row into the current
   * position, type 2 appends it as a new row and type 3 deletes the current row. Any other type
   * throws.
   */
  @Override
  public void addFilaPorClave(IFilaDatos poFila) throws Exception {
    switch (poFila.getTipoModif()) {
      case 1: {
        //Cargar la fila en la actual
        moList.getFields().cargar(poFila);
        moList.update(false);
        break;
      }
      case 2: {
        //Añadir una fila cargando el objeto
        moList.addNew();
        moList.getFields().cargar(poFila);
        moList.update(false);
        break;
      }
      case 3: {
        //Borrar no checkear si está puesta a borrar
        moList.borrar(false);
        break;
      }
      default:
        throw new Exception("Tipo modificación incorrecto");
    }
  }

  /**
   * El poListDatos debe tener los campos: CANTIDAD, CANTIDADMEDIO, CANTIDADRUIDOS,
   * IVA,
   * IVAMEDIO, IVARUIDO, TASA y devuelve la suma de todos, redondeada a 2 decimales.
   * @param poListDatos Lista desde la que se sacan los datos.
   * @param piIndex Índice de la fila cuyos valores se suman.
   * @return Suma de todos los valores.
   */
  private double sumarValoresTotal(JListDatos poListDatos, int piIndex) throws CloneNotSupportedException {
    double ldResult = 0;
    JListDatos loList = poListDatos.Clone();
    loList.setIndex(piIndex);
    ldResult = (loList.getFields(lPosiCANTIDAD).getDouble()
            + loList.getFields(lPosiCANTIDADMEDIO).getDouble()
            + loList.getFields(lPosiCANTIDADRUIDOS).getDouble()
            + loList.getFields(lPosiIVA).getDouble()
            + loList.getFields(lPosiIVAMEDIO).getDouble()
            + loList.getFields(lPosiIVARUIDO).getDouble()
            + loList.getFields(lPosiTASA).getDouble());
    ldResult = JConversiones.numeroDecimales(ldResult, 2);
    return ldResult;
  }

}

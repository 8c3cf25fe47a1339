/*
 * Builds a JTCMaquinas list of alignment and brake force readings for the tests of one date whose
 * time is later than the requested time. setBD must run before getDefectosX, because the server
 * comes from moDevolver. getDefectosX loads the day's tests, then loads the alignment, brake and
 * weight rows joined to those tests with the same date filter. For each qualifying test it narrows
 * each child list in memory by test id and copies the values into one new output row.
 */
package calsaNo.itvEXTMultiNet;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;

import calsaNo.comun.IDevolverDatos;
import calsaNo.comun.JDevolverServidorDatos;
import calsaNo.itvEXTMultiNet.tablas.JTBEJESALINEADOR;
import calsaNo.itvEXTMultiNet.tablas.JTBEJESFRENOMETRO;
import calsaNo.itvEXTMultiNet.tablas.JTBEJESPESADOS;
import calsaNo.itvEXTMultiNet.tablas.JTPPRUEBAS;
import calsaNo.itvEXTMultiNet.tablas2.JTBEJESALINEADOR2;
import calsaNo.itvEXTMultiNet.tablas2.JTBEJESFRENOMETRO2;
import calsaNo.itvEXTMultiNet.tablas2.JTBEJESPESADOS2;
import calsaNo.itvEXTMultiNet.tablas2.JTPPRUEBAS2;

import velmeZa.transmisionesYDatos.JTCMaquinas;

import utiles.JDateEdu;
import utiles.JFormat;

public class JConexion
    implements IDevolverDatos {

  /**
   * Built by setBD and null until then, so calling getDefectosX first throws a
   * NullPointerException.
   */
  private JDevolverServidorDatos moDevolver;

  public JConexion() {
  }

  /**
   * Replaces any earlier connection settings; each later getDefectosX call takes its server from
   * this object.
   */
  public void setBD(String psDriver, String psConexion, String psUsuario,
                    String psPassWord, int plTipoSQL) {
    moDevolver = new JDevolverServidorDatos(psDriver, psConexion, psUsuario,
                                            psPassWord, plTipoSQL);

  }

  public JTCMaquinas getDefectosX(JDateEdu poFecha) throws Exception {
    IServerServidorDatos loServer = moDevolver.getServidor();
    JTBEJESALINEADOR2 moAlineador = new JTBEJESALINEADOR2(loServer);
    JTBEJESFRENOMETRO2 moFrenometro = new JTBEJESFRENOMETRO2(loServer);
    JTBEJESPESADOS2 moPesados = new JTBEJESPESADOS2(loServer);
    JTPPRUEBAS2 moPruebas = new JTPPRUEBAS2(loServer);

    // filtra pruebas por fecha:
    JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(2,
        new int[]{moPruebas.lPosiFECHA},
        new String[]{poFecha.msFormatear("dd/MM/yyyy")});
    // Binds the date filter to the test table's name, column types and names, so that when it is
    // added to the joined selects below it still refers to the test table's date column.
    loFiltro.inicializar(JTPPRUEBAS.msCTabla, JTPPRUEBAS.malTipos,
                         JTPPRUEBAS.masNombres);

    // Recupera todas las pruebas de la fecha
    moPruebas.recuperarFiltrados(loFiltro, false, false);

    // obtenemos el alineador para la fecha
    JSelect loSelect = moAlineador.getSelect();
    // Joins the alignment table to the test table on IDFOPRUEBA = IDPRUEBA and applies the day's
    // filter, so the whole day's alignment rows load in one query rather than one query per test.
    loSelect.getFrom().addTabla(new JSelectUnionTablas(1,
        moAlineador.msCTabla, moPruebas.msCTabla,
        new String[] {moAlineador.getNombreIDFOPRUEBA()},
        new String[] {moPruebas.getNombreIDPRUEBA()}));
    loSelect.getWhere().addCondicion(0, loFiltro);
    // The whole day's rows stay in moList and are narrowed per test in the loop below.
    moAlineador.moList.recuperarDatos(loSelect, false, 0);

    // obtenemos el frenometro para la fecha
    loSelect = moFrenometro.getSelect();
    // Same join and filter as for alignment, applied to the brake table.
    loSelect.getFrom().addTabla(new JSelectUnionTablas(1,
        moFrenometro.msCTabla, moPruebas.msCTabla,
        new String[] {moFrenometro.getNombreIDFOPRUEBA()},
        new String[] {moPruebas.getNombreIDPRUEBA()}));
    loSelect.getWhere().addCondicion(0, loFiltro);
    moFrenometro.moList.recuperarDatos(loSelect,false,0);

    // obtenemos los pesos para la fecha
    loSelect = moPesados.getSelect();
    // Same join and filter again, applied to the weights table.
    loSelect.getFrom().addTabla(new JSelectUnionTablas(1,
        moPesados.msCTabla, moPruebas.msCTabla,
        new String[] {moPesados.getNombreIDFOPRUEBA()},
        new String[] {moPruebas.getNombreIDPRUEBA()}));
    loSelect.getWhere().addCondicion(0, loFiltro);
    moPesados.moList.recuperarDatos(loSelect,false,0);

    // recorremos todas las pruebas
    JTCMaquinas loDatosObj = new JTCMaquinas(null);
    // With no tests for the date the loop is skipped and an empty list is returned.
    if (moPruebas.moList.moveFirst()) {
      // HORA holds text beginning "30/12/1899 " followed by the time, so a string comparison
      // against the same prefix plus the requested HH:mm:ss keeps only strictly later tests. For a
      // request at 10:15:00, a test at 10:20:00 compares greater and is kept; one at exactly
      // 10:15:00 is skipped. The substring(11) below strips that same 11-character prefix before
      // appending the time to FECHA.
      do {
        //si es posterior a la hora de la peticion
        if (moPruebas.getHORA().getString().compareTo("30/12/1899 " +
            poFecha.msFormatear("HH:mm:ss"))>0) {
          // filtramos el alineador por esta prueba
          moAlineador.moList.getFiltro().Clear();
          // Clearing and resetting the filter before adding the new condition keeps the previous
          // test's condition from combining with this one.
          moAlineador.moList.filtrarNulo();
          // Keeps only rows whose IDFOPRUEBA equals the current test's id.
          moAlineador.moList.getFiltro().addCondicion(0,
              0, moAlineador.lPosiIDFOPRUEBA,
              moPruebas.getIDPRUEBA().getString());
          moAlineador.moList.filtrar();

          // filtramos el frenometro para esta prueba
          moFrenometro.moList.getFiltro().Clear();
          // Same per-test narrowing for the brake rows.
          moFrenometro.moList.filtrarNulo();
          moFrenometro.moList.getFiltro().addCondicion(0,
              0, moFrenometro.lPosiIDFOPRUEBA,
              moPruebas.getIDPRUEBA().getString());
          moFrenometro.moList.filtrar();

          // filtramos los pesos para esta prueba
          moPesados.moList.getFiltro().Clear();
          // Same per-test narrowing for the weight rows.
          moPesados.moList.filtrarNulo();
          moPesados.moList.getFiltro().addCondicion(0,
              0, moPesados.lPosiIDFOPRUEBA,
              moPruebas.getIDPRUEBA().getString());
          moPesados.moList.filtrar();

          // comenzamos a tomar nuevo dato
          loDatosObj.moList.addNew();
          // obtenemos la fecha/hora
          loDatosObj.getFECHA().setValue(moPruebas.getFECHA().getString() + " " +
                                         moPruebas.getHORA().getString().
                                         substring(11));

          // An output row is already open here, so a test with no matching child rows still yields
          // a row holding only FECHA.
          if (moAlineador.moList.moveFirst()) {
            do {
              // Rows with a zero or empty deviation are skipped. The value is then formatted to
              // two decimals.
              if (   moAlineador.getDESVIACION().getDouble() != 0
                  && !moAlineador.getDESVIACION().isVacio()) {
                String lsValor = JFormat.msFormatearNumero(moAlineador.
                    getDESVIACION().getString(), 2, false);

                // Axis numbers 0 and 1 both go to AR1, and other axes are dropped. If several rows
                // match, the last one wins.
                switch (moAlineador.getNEJE().getInteger()) {
                  case 0: // Eje 1
                  case 1: // R1
                    loDatosObj.getAR1().setValue(lsValor);
                    break;
                }
              }
            }
            while (moAlineador.moList.moveNext());
          }

					// The counter is reset for every test and counts only the rows whose PESOOK is
					// false.
					if (moFrenometro.moList.moveFirst()) {
						//para loa metros que sacan sólo un eje de freno de mano
						int lEjeFrenoMano = 0;
						do {
							// Because && binds tighter than ||, a row is taken when either side
							// has a non-zero, non-empty force.
							if (    moFrenometro.getFUERZA1().getDouble() != 0
									&& !moFrenometro.getFUERZA1().isVacio()
									|| moFrenometro.getFUERZA2().getDouble()
									!= 0
									&& !moFrenometro.getFUERZA2().
									isVacio()) {
								// Forces are scaled by 1000 and truncated to an int; for example,
								// 1.2345 becomes "1234".
								String lsValorI = String.valueOf( (int) (moFrenometro.
										getFUERZA1().getDouble() * 1000));
								String lsValorD = String.valueOf( (int) (moFrenometro.
										getFUERZA2().getDouble() * 1000));
								// When PESOOK is true, the row fills the FS pair for its NEJE: 0
								// and 1 go to axis 1, and 2 to 5 go to their own axis. Any other
								// axis is dropped.
								if (moFrenometro.getPESOOK().getBoolean()) {
									switch (moFrenometro.getNEJE().getInteger()) {
										case 0: // Eje 1
										case 1: // R1
											loDatosObj.getFSIZQ1().setValue(lsValorI);
											loDatosObj.getFSDER1().setValue(lsValorD);
											break;
										case 2: // Eje 2
											loDatosObj.getFSIZQ2().setValue(lsValorI);
											loDatosObj.getFSDER2().setValue(lsValorD);
											break;
										case 3: // Eje 3
											loDatosObj.getFSIZQ3().setValue(lsValorI);
											loDatosObj.getFSDER3().setValue(lsValorD);
											break;
										case 4: // Eje 4
											loDatosObj.getFSIZQ4().setValue(lsValorI);
											loDatosObj.getFSDER4().setValue(lsValorD);
											break;
										case 5: // Eje 5
											loDatosObj.getFSIZQ5().setValue(lsValorI);
											loDatosObj.getFSDER5().setValue(lsValorD);
											break;
									}
								}
								else {
									// The counter is incremented before the switch, so the first
									// such row fills FE 1, the second FE 2 and the third FE 3. A
									// fourth or later row is dropped, and case 0 is never reached.
									lEjeFrenoMano++;
									switch (lEjeFrenoMano) {
										case 0: // Eje 1
										case 1: // R1
											loDatosObj.getFEIZQ1().setValue(lsValorI);
											loDatosObj.getFEDER1().setValue(lsValorD);
											break;
										case 2: // Eje 2
											loDatosObj.getFEIZQ2().setValue(lsValorI);
											loDatosObj.getFEDER2().setValue(lsValorD);
											break;
										case 3: // Eje 3
											loDatosObj.getFEIZQ3().setValue(lsValorI);
											loDatosObj.getFEDER3().setValue(lsValorD);
											break;
									}

								}
							}
						}
						while (moFrenometro.moList.moveNext());
					}

          // Writes into the same output fields as the brake loop. A weights row for an axis
          // therefore overwrites the brake value, and FE numbering restarts from 1.
          if (moPesados.moList.moveFirst()) {
						//para loa metros que sacan sólo un eje de freno de mano
						int lEjeFrenoMano = 0;
						do {
							if (    moPesados.getFUERZA1().getDouble() != 0
									&& !moPesados.getFUERZA1().isVacio()
									|| moPesados.getFUERZA2().getDouble()
									!= 0
									&& !moPesados.getFUERZA2().
									isVacio()) {
								String lsValorI = String.valueOf( (int) (moPesados.
										getFUERZA1().getDouble() * 1000));
								String lsValorD = String.valueOf( (int) (moPesados.
										getFUERZA2().getDouble() * 1000));
								if (moPesados.getPESOOK().getBoolean()) {
									switch (moPesados.getNEJE().getInteger()) {
										case 0: // Eje 1
										case 1: // R1
											loDatosObj.getFSIZQ1().setValue(lsValorI);
											loDatosObj.getFSDER1().setValue(lsValorD);
											break;
										case 2: // Eje 2
											loDatosObj.getFSIZQ2().setValue(lsValorI);
											loDatosObj.getFSDER2().setValue(lsValorD);
											break;
										case 3: // Eje 3
											loDatosObj.getFSIZQ3().setValue(lsValorI);
											loDatosObj.getFSDER3().setValue(lsValorD);
											break;
										case 4: // Eje 4
											loDatosObj.getFSIZQ4().setValue(lsValorI);
											loDatosObj.getFSDER4().setValue(lsValorD);
											break;
										case 5: // Eje 5
											loDatosObj.getFSIZQ5().setValue(lsValorI);
											loDatosObj.getFSDER5().setValue(lsValorD);
											break;
									}
								}
								else {
									lEjeFrenoMano++;
									switch (lEjeFrenoMano) {
										case 0: // Eje 1
										case 1: // R1
											loDatosObj.getFEIZQ1().setValue(lsValorI);
											loDatosObj.getFEDER1().setValue(lsValorD);
											break;
										case 2: // Eje 2
											loDatosObj.getFEIZQ2().setValue(lsValorI);
											loDatosObj.getFEDER2().setValue(lsValorD);
											break;
										case 3: // Eje 3
											loDatosObj.getFEIZQ3().setValue(lsValorI);
											loDatosObj.getFEDER3().setValue(lsValorD);
											break;
									}
								}
							}
						}
						while (moPesados.moList.moveNext());
					}

          // lo tomamos
          loDatosObj.moList.update(false);
        }
      }
      while (moPruebas.moList.moveNext());
    }

    // The list holds one row per test later than the requested time, in test order.
    return loDatosObj;
  }
}

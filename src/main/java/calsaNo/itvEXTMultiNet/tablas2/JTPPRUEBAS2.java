package calsaNo.itvEXTMultiNet.tablas2;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;

import calsaNo.itvEXTMultiNet.tablas.JTBEJESALINEADOR;
import calsaNo.itvEXTMultiNet.tablas.JTBEJESFRENOMETRO;
import calsaNo.itvEXTMultiNet.tablas.JTBEJESSUSPENSION;
import calsaNo.itvEXTMultiNet.tablas.JTPPRUEBAS;

public class JTPPRUEBAS2 extends JTPPRUEBAS  {
  public static String [] masCaption = masNombres;
   
  public JTPPRUEBAS2(IServerServidorDatos poServidorDatos) {
    super();
    moList=new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, masCaption,malTamanos);
    moList.addListener(this);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }

  public static boolean getPasarCache() {return false;}

  /**
   * Devuelve la tabla2 de alineacion de esta tabla
   * @return los ejes de alineador de la prueba actual
   * @throws Exception si falla la recuperacion de datos
   */
  public JTBEJESALINEADOR2 getAlineacion() throws Exception {
    // Filters on the IDPRUEBA of the current row, so position the list on the wanted test first;
    // each call runs a new query on the same server.
    JTBEJESALINEADOR2 loDatos = new JTBEJESALINEADOR2(moList.moServidor);
    loDatos.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTBEJESALINEADOR.lPosiIDFOPRUEBA, getIDPRUEBA().getString()), false);
    return loDatos;
    }
  
  /**
   * Devuelve la tabla2 de frenometro de esta tabla
   * @return los ejes de frenometro de la prueba actual
   * @throws Exception si falla la recuperacion de datos
   */
  public JTBEJESFRENOMETRO2 getFrenometro() throws Exception {
    // Same query as getAlineacion against JTBEJESFRENOMETRO2; the column constant comes from the
    // parent class, which the subclass shares.
    JTBEJESFRENOMETRO2 loDatos = new JTBEJESFRENOMETRO2(moList.moServidor);
    loDatos.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTBEJESFRENOMETRO.lPosiIDFOPRUEBA, getIDPRUEBA().getString()), false);
    return loDatos;
    }

  /**
   * Devuelve la tabla2 de suspension de esta tabla
   * @return los ejes de suspension de la prueba actual
   * @throws Exception si falla la recuperacion de datos
   */
  public JTBEJESSUSPENSION2 getSuspension() throws Exception {
    // Returns a fresh object per call; nothing is kept on this instance.
    JTBEJESSUSPENSION2 loDatos = new JTBEJESSUSPENSION2(moList.moServidor);
    loDatos.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTBEJESSUSPENSION.lPosiIDFOPRUEBA, getIDPRUEBA().getString()), false);
    return loDatos;
    }

  }

package calsaNo.itvEXTMultiNet.tablas2;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;

import calsaNo.JDatosGeneralesP;
import calsaNo.itvEXTMultiNet.tablas.JTTABLARESUMEN;

/**
 * Tabla resumen 
 */
public class JTTABLARESUMEN2 extends JTTABLARESUMEN   {
  public static String [] masCaption = masNombres;
   
  public JTTABLARESUMEN2(IServerServidorDatos poServidorDatos) {
    super();
    // The table name is given literally here rather than through msCTabla.
    moList=new JListDatos(poServidorDatos, "TABLA_RESUMEN", masNombres, malTipos, malCamposPrincipales, masCaption,malTamanos);
    moList.addListener(this);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }
  /**
   * true para pasar por la cache, false para hacer la SELECT.
   * @return siempre false
   */
  public static boolean getPasarCache() {return false;}
  
  /**
   * Recupera los datos de la tabla resumen
   * @return la tabla resumen cargada
   * @throws Exception si falla la recuperacion de datos
   */
  public static JTTABLARESUMEN2 getTabla() throws Exception {
    // Uses the global server from JDatosGeneralesP, not one passed in, so that must be set up
    // before calling.
    JTTABLARESUMEN2 loTabla=new JTTABLARESUMEN2(JDatosGeneralesP.getDatosGenerales().moServer);
    if (getPasarCache()) {
      loTabla.recuperarTodosNormalCache();
      // Same filter as the else branch, applied in memory after loading the whole table.
      loTabla.moList.getFiltro().addCondicion(0, 0, malCamposPrincipales, new String[0]);
      loTabla.moList.filtrar();
      }
    else loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales, new String[0]), false);
    return loTabla;
    }   
  }

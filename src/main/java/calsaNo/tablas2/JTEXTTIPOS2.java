/*
 * Adds type-code constants to the TIPOS table and a key lookup for it. conectar in
 * JTEXTBASESDATOS2 compares a database row's CODIGOTTIPO against these constants to choose which
 * connection class to create.
 */
package calsaNo.tablas2;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;

import calsaNo.JDatosGeneralesP;
import calsaNo.tablas.JTEXTTIPOS;

public class JTEXTTIPOS2  extends JTEXTTIPOS{

  public static String[] masCaption= JTEXTTIPOS.masNombres;

  /**
   * Each constant must stay distinct and equal to the codes stored in the table, otherwise
   * conectar throws for those rows.
   */
  public static final int mclMultinet = 1;
  public static final int mclMultinetResumen = 5;
  public static final int mclOpa = 2;
  public static final int mcl4Gases = 3;
  public static final int mclSono = 4;

  
  /**
   * Returns false, so getTabla always fetches by key rather than through the cache.
   */
  public static boolean getPasarCache(){
    return false;
  }
  
  
  public static JTEXTTIPOS2 getTabla(String psCODIGOTIPO) throws Exception{
    JTEXTTIPOS2 loTabla = new JTEXTTIPOS2(JDatosGeneralesP.getDatosGenerales().moServer);
    if (getPasarCache()){
      loTabla.recuperarTodosNormalCache();
      loTabla.moList.buscar(0,malCamposPrincipales,new String[]{psCODIGOTIPO});
    }else{
      loTabla.recuperarFiltradosNormal(
        new JListDatosFiltroElem(0,malCamposPrincipales,new String[]{psCODIGOTIPO})
        ,false);
    }    
    return loTabla;
  }
  
  
  public JTEXTTIPOS2(IServerServidorDatos poServidorDatos){
    moList = new JListDatos(poServidorDatos,msCTabla ,masNombres, malTipos
                          , malCamposPrincipales, masCaption , malTamanos);
    moList.addListener(this);    
    // Configures the first field, the key, for null values.
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }
  
  
}

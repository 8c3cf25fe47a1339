/*
 * Reads defect descriptions from the cached full table. precarga starts one background load, and
 * repeated calls do nothing until limpiar resets the static state. getDescriDefectos loads all
 * rows through the cache, then filters them in memory by unique defect code and severity, logging
 * how long each step took.
 */
package velmeZa.tablas2;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosCarga;

import velmeZa.tablas.JTDESCRIDEFECTOS;

import utiles.JDepuracion;

public class JTDESCRIDEFECTOS2 extends JTDESCRIDEFECTOS {
  private static final long serialVersionUID = 1L;
  /**
   * Static state is shared by every instance: the flag records that a preload was started, and
   * moCarga keeps its loader.
   */
  private static boolean mbPrecargado=false;
  private static JListDatosCarga moCarga;

  public JTDESCRIDEFECTOS2(IServerServidorDatos poServidorDatos){
    super(poServidorDatos);
  }

  public static boolean getPasarCache() {
    return true;
  }
  public static void limpiar() {
    mbPrecargado=false;
    moCarga=null;
  }
  /**
   * Builds a list for the static select and runs a JListDatosCarga thread at priority 3 to fill
   * it. It then sets mbPrecargado so later calls skip the load.
   */
  public static void precarga(IServerServidorDatos poServer)  throws Exception {
    if (!mbPrecargado) {
      JTDESCRIDEFECTOS2 loDescrip=new JTDESCRIDEFECTOS2(poServer);
      loDescrip.moList.msSelect=getSelectStatico().toString();
      moCarga=new JListDatosCarga("Carga "+msCTabla,poServer,loDescrip.moList,getSelectStatico(),msCTabla,true,1,false);        
      moCarga.setPriority(3);
      moCarga.start();
      mbPrecargado=true;
    }
  }

  public static JTDESCRIDEFECTOS2 getDescriDefectos(IServerServidorDatos poServidorDatos,int plCodigoDefectoUnico,String psGravedad) throws Exception {
    long l=System.currentTimeMillis();
    JTDESCRIDEFECTOS2 loDescrip = new JTDESCRIDEFECTOS2(poServidorDatos);

    loDescrip.recuperarTodosNormalCache();
    JDepuracion.anadirTexto(0, JTDESCRIDEFECTOS2.class.getName(), "Recuperar Descri Defectos: " + String.valueOf(System.currentTimeMillis()-l));

    l=System.currentTimeMillis();
    // Both columns must match: the defect code converted to text and the severity string.
    loDescrip.moList.getFiltro().addCondicion(0,0,new int[]{lPosiCODIGOTIPODEFECTOUNICO,lPosiGRAVEDAD},new String[]{String.valueOf(plCodigoDefectoUnico), psGravedad});
    // This timing is logged before filtrar runs, so it measures only adding the condition, not the
    // filtering itself.
    JDepuracion.anadirTexto(0, JTDESCRIDEFECTOS2.class.getName(), "filtrar Descri Defectos: " + String.valueOf(System.currentTimeMillis()-l));
    loDescrip.moList.filtrar();

    return loDescrip;
  }
}

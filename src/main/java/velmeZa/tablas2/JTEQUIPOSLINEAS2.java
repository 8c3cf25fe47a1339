/*
 * Equipment lines, looked up by code or by field 1 from the cached table, plus one process-wide
 * result of the deviations load. precargar starts at most one background JEquiposDesviosCarga
 * thread, and terminado stores its result in moLineas and clears moThread. getLineas waits for
 * that result, or loads it directly when no thread is running. limpiar empties moLineas, so the
 * next getLineas loads again.
 */
package velmeZa.tablas2;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;

import velmeZa.equiposDesvios.IEquiposDesvios;
import velmeZa.equiposDesvios.JEquiposDesviosCarga;
import velmeZa.equiposDesvios.JEquiposDesviosLineasSolo;
import velmeZa.tablas.JTEQUIPOSLINEAS;

import utiles.JDateEdu;
import utiles.JDepuracion;

public class JTEQUIPOSLINEAS2 extends JTEQUIPOSLINEAS implements IEquiposDesvios{
  private static final long serialVersionUID = 1L;
  /**
   * Both fields are volatile because the loader's callback writes them while getLineas reads them
   * in its polling loop.
   */
  private static volatile JEquiposDesviosLineasSolo moLineas=null;
  private static volatile Thread moThread;

  public JTEQUIPOSLINEAS2(IServerServidorDatos poServidorDatos){
    super(poServidorDatos);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }

  
  public static boolean getPasarCache() {
    return true;
  }
  public static JTEQUIPOSLINEAS2 getTabla(String psCODIGOEQUIPOLINEA,IServerServidorDatos poServer) throws Exception {
    JTEQUIPOSLINEAS2 loTabla = new JTEQUIPOSLINEAS2(poServer);
    if (getPasarCache()){
      loTabla.recuperarTodosNormalCache();
      loTabla.moList.getFiltro().addCondicion(0,0,malCamposPrincipales,new String[]{psCODIGOEQUIPOLINEA});
      loTabla.moList.filtrar();
    }else{
      loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales, new String[]{psCODIGOEQUIPOLINEA}),false);
    }
    return loTabla;
  }

  public static JTEQUIPOSLINEAS2 getTablaPorNombre(String psNOMBRE,IServerServidorDatos poServer) throws Exception {
    JTEQUIPOSLINEAS2 loTabla = new JTEQUIPOSLINEAS2(poServer);
    if (getPasarCache()){
      loTabla.recuperarTodosNormalCache();
      // Filters on field 1 with the given text rather than on the primary key.
      loTabla.moList.getFiltro().addCondicion(0,0,new int[]{1},new String[]{psNOMBRE});
      loTabla.moList.filtrar();
    }else{
      loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, new int[]{1}, new String[]{psNOMBRE}),false);
    }
    return loTabla;
  }

  public static void limpiar(){
    moLineas=null;
  }
  public static synchronized void  precargar(IServerServidorDatos poServer,JDateEdu poFecha) throws Exception {
    if (moThread==null) {
      // The loader receives a new instance with no server, alongside the server and date it loads
      // with.
      moThread=new Thread(new JEquiposDesviosCarga(poServer, new JTEQUIPOSLINEAS2(null), poFecha));
      moThread.start();
    }
  }

  public static synchronized JEquiposDesviosLineasSolo getLineas(IServerServidorDatos poServer,JDateEdu poFecha) throws Exception  {
    // Loops until moLineas is set. With no loader thread it loads synchronously; otherwise it
    // polls once per second and ignores interruptions. getLineas locks the class while terminado
    // locks the loader instance, so the callback can still run and end this wait.
    while (moLineas==null ) {
      if (moThread==null) {
        moLineas=JEquiposDesviosCarga.cargar(poServer, poFecha);
      } else {
        try {
          Thread.sleep(1000);
        } catch (Exception e) {
        }
      }
    }
    return moLineas;
  }
  //called by the loading thread when it finishes
  public synchronized void terminado(JEquiposDesviosCarga poCarga, Throwable poError) { 
    // On failure an empty result is stored and the error is logged, so a waiting getLineas stops
    // looping instead of polling forever.
    if (poError!=null) {
      moLineas=new JEquiposDesviosLineasSolo();
      JDepuracion.anadirTexto(getClass().getName(),poError);
    } else
      moLineas=poCarga.getLineasDesvios();
    // Clearing moThread lets a later precargar start a new load.
    moThread=null;
  }
}

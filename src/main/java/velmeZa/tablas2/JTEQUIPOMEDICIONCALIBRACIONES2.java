/*
 * Calibration records of measuring equipment, looked up by primary key. Because getPasarCache
 * returns false, getTabla takes the else branch and asks the server only for the matching rows,
 * instead of loading the whole table and filtering it in memory.
 */
package velmeZa.tablas2;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;

import velmeZa.tablas.JTEQUIPOMEDICIONCALIBRACIONES;

public class JTEQUIPOMEDICIONCALIBRACIONES2 extends JTEQUIPOMEDICIONCALIBRACIONES {
  private static final long serialVersionUID = 1L;

  public JTEQUIPOMEDICIONCALIBRACIONES2(IServerServidorDatos poServidorDatos){
    super(poServidorDatos);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }

  public static boolean getPasarCache() {
    return false;
  }

  public static JTEQUIPOMEDICIONCALIBRACIONES2 getTabla(String psCODIGOEQUIPOMEDICIONCALIBRACION,IServerServidorDatos poServer) throws Exception {
    JTEQUIPOMEDICIONCALIBRACIONES2 loTabla = new JTEQUIPOMEDICIONCALIBRACIONES2(poServer);
    if (getPasarCache()){
      loTabla.recuperarTodosNormalCache();
      loTabla.moList.getFiltro().addCondicion(0,0,malCamposPrincipales,new String[]{psCODIGOEQUIPOMEDICIONCALIBRACION});
      loTabla.moList.filtrar();
    }else{
      loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales, new String[]{psCODIGOEQUIPOMEDICIONCALIBRACION}),false);
    }
    return loTabla;
  }

}

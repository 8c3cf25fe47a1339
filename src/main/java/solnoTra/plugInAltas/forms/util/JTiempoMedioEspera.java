/*
 * Estimates a customer's waiting time at a station as an "m:ss" string, from the inspections
 * started in the last 15 minutes and a configured average number of minutes per vehicle. The
 * public getter limits how often the database is queried by keeping the last refresh time in the
 * instance, and it turns any failure into an empty string.
 */
package solnoTra.plugInAltas.forms.util;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;

import solnoTra.JDatosGenerales;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import utiles.JDateEdu;

public class JTiempoMedioEspera{

  private final IServerServidorDatos moServer;
  private final String msEst;
  private final double mdTiempoMedioVeh;

  /**
   * Stays null until the first successful calculation, so the first call always queries. It is not
   * set when the calculation throws, so the next call retries.
   */
  private JDateEdu moUltFechaRefresco=null;

  public JTiempoMedioEspera(IServerServidorDatos poServer,String psEst,double pdTiempoMedioVeh) {
    moServer=poServer;
    msEst=psEst;
    mdTiempoMedioVeh=pdTiempoMedioVeh;
  }
  
  private String msTiempoEsperaInterno() throws Exception {
    int lPendientes=0;
    int lSegundos=0;
    int lnumveh=0;

    JDateEdu loDate=JDatosGenerales.getNowBD(moServer);
    //13 = seconds field: go back 15 minutes
    loDate.add(13, -900);
    JTEEINSPECCIONES loInsp=new JTEEINSPECCIONES(moServer,msEst);
    //inspections filtered by date from loDate onwards
    ((JSTabla) loInsp).recuperarFiltradosNormal(new JListDatosFiltroElem(1,12,loDate.toString()),false);

    // Walks the records from last to first, and counts each one once: as pending when
    // mbInspeccionAMedio is true, otherwise as a vehicle.
    if (((JSTabla) loInsp).moveLast()==true){
      do {
        if (loInsp.mbInspeccionAMedio()==true){
          lPendientes++;
          } else {
            lnumveh++;
        }
      } while (((JSTabla) loInsp).movePrevious()==true);
    }
    if (lnumveh==0){
      lSegundos=(int)(mdTiempoMedioVeh*60*lPendientes);
      } else {
        // Example: with 5 minutes per vehicle, 2 vehicles and 4 pending, the wait is 300*6/2 = 900
        // seconds.
        lSegundos=(int)(mdTiempoMedioVeh*60*(lnumveh+lPendientes)/lnumveh);
    }
    // With nothing pending, this replaces either formula above with a single average slot.
    if (lPendientes==0){
      lSegundos=(int)(mdTiempoMedioVeh*60);
    }
    // For example, 905 seconds becomes "15:05": the whole minutes, then the remaining seconds
    // padded to two digits.
    return String.valueOf((int)(lSegundos/60.0))+":"+(lSegundos%60<10?"0":"")+String.valueOf(lSegundos%60);
  }

  public String msTiempoEspera() throws Exception {
    String lsResult="";

    try{
      boolean lbContinuar=true;
      if (moUltFechaRefresco!=null){
        if (lbContinuar==true){
          JDateEdu loNow=JDatosGenerales.getNowBD(moServer);
          //13 = seconds field: refresh at most every 5 minutes
          if (JDateEdu.diff(13,loNow,moUltFechaRefresco)<300){
            lbContinuar=false;
          }
        }
      }
      if (lbContinuar==true){
        lsResult=msTiempoEsperaInterno();
        moUltFechaRefresco=JDatosGenerales.getNowBD(moServer);
      }
    }catch (Throwable e){
     // errors are ignored, an empty result is returned
    }
    return lsResult;
  }

}

/*
 * Handles measuring-equipment lookups and verification scheduling. getTabla and getTablaPorTipo
 * read the cached table and filter it by key or by field 1. getLeTocaVerificacion decides from the
 * verification history whether a check is due, and getEquiposQueTocan hands the selection to a
 * server-side JEQUIPOSMEDICIONRECUPERARHOY action. getEquipoVerifNuevo prepares a verification
 * row. cargarRecordset turns this object's list into equipment joined with their line assignments
 * for a date, optionally dropping rows by equipment type.
 */
package velmeZa.tablas2;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;

import velmeZa.tablas.JTEQUIPOSMEDICION;
import velmeZa.tablas.JTEQUIPOSMEDICIONVERIF;

import utiles.JDateEdu;

public class JTEQUIPOSMEDICION2 extends JTEQUIPOSMEDICION {
  private static final long serialVersionUID = 1L;
  

  public JTEQUIPOSMEDICION2(IServerServidorDatos poServidorDatos){
    super(poServidorDatos);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }

  public static boolean getPasarCache() {
    return true;
  }
  public static JTEQUIPOSMEDICION2 getTabla(String psCODIGOEQUIPOMEDICION,IServerServidorDatos poServer) throws Exception {
    JTEQUIPOSMEDICION2 loTabla = new JTEQUIPOSMEDICION2(poServer);
    if (getPasarCache()){
      loTabla.recuperarTodosNormalCache();
      loTabla.moList.getFiltro().addCondicion(0,0,malCamposPrincipales,new String[]{psCODIGOEQUIPOMEDICION});
      loTabla.moList.filtrar();
    }else{
      loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales, new String[]{psCODIGOEQUIPOMEDICION}),false);
    }
    return loTabla;
  }

  public static JTEQUIPOSMEDICION2 getTablaPorTipo(String psTipo,IServerServidorDatos poServer) throws Exception {
    JTEQUIPOSMEDICION2 loTabla = new JTEQUIPOSMEDICION2(poServer);
    if (getPasarCache()){
      loTabla.recuperarTodosNormalCache();
      loTabla.moList.getFiltro().addCondicion(0,0,new int[]{1},new String[]{psTipo});
      loTabla.moList.filtrar();
    }else{
      loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, new int[]{1}, new String[]{psTipo}),false);
    }
    return loTabla;
  }

  /**
   * Queries the verification table for this equipment's code and takes the date of the first row
   * returned. It adds FRECUENCIAVERIFICACION to that date through add(5, …) and reports due only
   * when poFecha.compareTo gives exactly 1. With no verification row, a check is always due.
   */
  public boolean getLeTocaVerificacion(JDateEdu poFecha) throws Exception {
    JSelect loSelect = new JSelect("EQUIPOSMEDICIONVERIF");
    loSelect.addCampo(2, "EQUIPOSMEDICIONVERIF", JTEQUIPOSMEDICIONVERIF.getFECHANombre());
    loSelect.getWhere().addCondicion(0, 0, 2, getCODIGOEQUIPOMEDICION().getString());
    loSelect.getWhere().inicializar("EQUIPOSMEDICIONVERIF", JTEQUIPOSMEDICIONVERIF.malTipos,JTEQUIPOSMEDICIONVERIF.masNombres);
    JListDatos loList=new JListDatos(moList.moServidor,"EQUIPOSMEDICIONVERIF", new String[]{"Fecha"},new int[]{2},new int[]{0});
    loList.recuperarDatosNoCacheNormal(loSelect);
    if (loList.moveFirst()) {
      JDateEdu loFecha=loList.getFields(0).getDateEdu();
      loFecha.add(5, getFRECUENCIAVERIFICACION().getInteger());
      return poFecha.compareTo(loFecha)==1;
    }
    return true;
  }

  /**
   * The returned IResultado is cast back to the action type to read moEquiposAVerificar, so the
   * server must return the executed action object. A failed result is thrown with its message.
   */
  public static JTEQUIPOSMEDICION2 getEquiposQueTocan(String psTipo,JDateEdu poDate,IServerServidorDatos poServer) throws Exception {
    JEQUIPOSMEDICIONRECUPERARHOY loEqu=new JEQUIPOSMEDICIONRECUPERARHOY(psTipo,poDate);
    IResultado loResult=poServer.ejecutarServer(loEqu);
    if (loResult.getBien()) {
      loEqu=(JEQUIPOSMEDICIONRECUPERARHOY) loResult;
      return loEqu.moEquiposAVerificar;
    } else {
      throw new Exception(loResult.getMensaje());
    }
  }


  /**
   * If loVerif already has a row whose field 2 matches this equipment's code, loVerif is returned
   * untouched. Otherwise a new row copies code, pattern and tolerance, a date set to 00:00:00 and
   * the user code. Nothing is saved here, and cloning poDate leaves the caller's date unchanged.
   */
  public JTEQUIPOSMEDICIONVERIF2 getEquipoVerifNuevo(JTEQUIPOSMEDICIONVERIF2 loVerif, JDateEdu poDate, String psCodUsu) throws Exception {
    if (!loVerif.moList.buscar(0,2,getCODIGOEQUIPOMEDICION().getString())) {
      loVerif.moList.addNew();
      loVerif.getCODIGOEQUIPOMEDICION().setValue(getCODIGOEQUIPOMEDICION().getString());
      loVerif.getPATRON().setValue(getPATRON().getString());
      loVerif.getTOLERANCIA().setValue(getTOLERANCIA().getString());
      JDateEdu loDate = (JDateEdu)poDate.clone();
      loDate.setHora(0);
      loDate.setMinuto(0);
      loDate.setSegundo(0);
      loVerif.getFECHA().setValue(loDate);
      loVerif.getCODIGOMECANICO().setValue(psCodUsu);
    }

    return loVerif;
  }


  public void cargarRecordset(String psFecha,boolean pbSoloLineas,boolean pbSoloLineasEmision,String psCodLinea) throws Exception {
    // Loads every equipment row, then works on a copy of those rows from here on. The server
    // reference is saved and set back on the copy, because the following steps read
    // moList.moServidor.
    recuperarTodosNormal(getPasarCache());
   IServerServidorDatos loServer=moList.moServidor;
   moList=JUtilTabla.clonarFilasListDatos(moList,true);
    moList.moServidor=loServer;
    JTEQUIPOSMEDICIONLINEAS2 loLineas = new JTEQUIPOSMEDICIONLINEAS2(moList.moServidor);
    loLineas.recuperarTodosNormal(JTEQUIPOSMEDICIONLINEAS2.getPasarCache());

    JListDatosFiltroConj loFiltro0=null;
    // The line filter on field 1 is added only for a non-null, non-empty psCodLinea.
    if (psCodLinea !=null && !psCodLinea.equals("")) {
      loFiltro0=new JListDatosFiltroConj();
      loFiltro0.addCondicionAND(0, 1, psCodLinea);
    }
    // Two alternative condition sets on the line rows, both comparing field 2 with psFecha. The
    // first also compares field 3 with psFecha, while the second instead matches rows whose field
    // 3 is empty.
    JListDatosFiltroConj loFiltro1=new JListDatosFiltroConj();
    loFiltro1.addCondicionAND(2, 3, psFecha);
    loFiltro1.addCondicionAND(-2, 2, psFecha);

    JListDatosFiltroConj loFiltro2=new JListDatosFiltroConj();
    loFiltro2.addCondicionAND(0, 3,"");
    loFiltro2.addCondicionAND(-2, 2, psFecha);
    JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();

    loFiltro.addCondicion(0, loFiltro1);
    loFiltro.addCondicion(1, loFiltro2);

    loLineas.moList.getFiltro().addCondicion(0, loFiltro);
    if (loFiltro0!=null)
      loLineas.moList.getFiltro().addCondicion(0, loFiltro0);
    loLineas.moList.filtrar();
    // Joins equipment and the filtered lines on field 0 of each, and the result replaces moList.
    // This is why the getters used below read the combined rows.
    moList=JUtilTabla.moCombinar(moList,loLineas.moList,new int[]{0},new int[]{0},false,1,true,false);


    //ahora filtrar por tipo

    if (pbSoloLineas || pbSoloLineasEmision) {
      // Loads the type table once; each combined row's type code is looked up in its field 0.
      JTEQUIPOSMEDICIONTIPO2 loEquiposTipo=new JTEQUIPOSMEDICIONTIPO2(loServer);
      loEquiposTipo.recuperarTodosNormal(JTEQUIPOSMEDICIONTIPO2.getPasarCache());
      if (moList.moveFirst()) {
        boolean lbFin=false;
        do {
          boolean lbBorrado=false;
          // Rows whose type code is not found are always kept.
          if (loEquiposTipo.moList.buscar(0,0,getCODIGOEQUIPOTIPO().getString())) {
            // pbSoloLineas drops rows whose type has ESEMISION false, and pbSoloLineasEmision
            // drops rows whose type has it true. With both set, every row with a known type is
            // removed.
            if (pbSoloLineas && !loEquiposTipo.getESEMISION().getBoolean()) {
              // After a deletion the cursor moves back instead of forward. The loop therefore ends
              // only when the list becomes empty or moveNext fails after a kept row.
              moList.borrar(false);
              moList.movePrevious();
              lbBorrado=true;
            } else if (pbSoloLineasEmision && loEquiposTipo.getESEMISION().getBoolean()) {
              moList.borrar(false);
              moList.movePrevious();
              lbBorrado=true;
            }
          }
          if (!lbBorrado)
            lbFin=!moList.moveNext();
          else
            lbFin=moList.size()==0;
        } while (!lbFin);
      }
    }
  }
}

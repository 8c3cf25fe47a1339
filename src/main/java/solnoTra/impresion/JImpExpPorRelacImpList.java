/*
 * Groups the expediente rows of one relation by inspection type and builds the parameter list of a
 * printed form for each type. RellenarDatos passes each matching row to the JImpExpPorTipoImpList
 * for its type, creating that group the first time the type appears. moCollecParamTiposInsp then
 * adds relation and date fields to each group's parameters. It must run after RellenarDatos,
 * because the groups exist only once RellenarDatos has run.
 */
package solnoTra.impresion;

import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;

import velmeZa.tablas.JTEXPEDIENTES;
import velmeZa.tablas.JTINSPECCIONES;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEEXPEDIENTES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEMATRICULAS;

import java.util.HashMap;
import java.util.Map;

import utiles.FechaMalException;
import utiles.IListaElementos;
import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JListaElementos;

public class JImpExpPorRelacImpList {

  String msAno;
  String msRelacion;
  String msFechaExp;
  JListaElementos moCollecTipoInsp;

  public JImpExpPorRelacImpList(String psRelacion,String psAno) {
    msAno=psAno;
    msRelacion=psRelacion;
    // msRelacion is read as yyyyMMdd: the last two characters, then characters 4 to 5, then the
    // first four give a dd/MM/yyyy text for JDateEdu later. A relation shorter than six characters
    // throws StringIndexOutOfBoundsException here.
    msFechaExp=msRelacion.substring(msRelacion.length()-2)+"/"+msRelacion.substring(4,6)+"/"+msRelacion.substring(0,4);
    moCollecTipoInsp = new JListaElementos();
  }

  public void RellenarDatos(JListDatos poRcset, JTEEEXPEDIENTES poExp,JTEEINSPECCIONES poInsp,JTEEMATRICULAS poMatr,int plTipoInspeccion)throws Exception{
    String lsRelacion,lsTipoInsp;
    JImpExpPorTipoImpList loExp;
    if (poRcset.moveFirst()){
      do {
        lsRelacion=poRcset.getFields(JTEXPEDIENTES.getRELACIONNombre()).getString()+"";
        // A row with no relation is treated as dated today by the database clock, so it is kept
        // only when msRelacion is today's date.
        if (lsRelacion.equals("")){
          lsRelacion=JDatosGeneralesP.getDatosGenerales().getNowBD(null).msFormatear("yyyyMMdd");
        }
        if (lsRelacion.equals(msRelacion)) {
          lsTipoInsp=poRcset.getFields(JTINSPECCIONES.getCODIGOTIPOINSPECCIONNombre()).getString()+"";
          // A plTipoInspeccion of -1 means no type filter. A numeric type code that differs from
          // the filter is blanked and skipped, while a non-numeric code always passes.
          if (plTipoInspeccion!=-1 && JConversiones.isNumeric(lsTipoInsp) && plTipoInspeccion!=JConversiones.cdbl(lsTipoInsp)){
            lsTipoInsp="";
          }
          if (!lsTipoInsp.equals("")){//Si no coincide con el filtro, no se procesa el tipo de inspeccion

            loExp = this.get(lsTipoInsp);
            if (loExp == null){
              // poInsp and msAno are shared by every group created here.
              loExp = new JImpExpPorTipoImpList(lsTipoInsp, poInsp, msAno);
              moCollecTipoInsp.add(loExp);
            }
            loExp.ProcesarLinea(poRcset);
          }
        }
      } while (poRcset.moveNext());
    }
  }

  /**
   * Case-insensitive lookup that returns the last matching group, or null if none matches;
   * oExpPorTipo below does the same publicly.
   */
  private JImpExpPorTipoImpList get(String psTipo) {
    JImpExpPorTipoImpList lo = null;
    JImpExpPorTipoImpList loAux;
    for (int i=0;i<moCollecTipoInsp.size();i++){
      loAux = (JImpExpPorTipoImpList)moCollecTipoInsp.get(i);
      if (loAux.msTipoInspeccion.equalsIgnoreCase(psTipo)){
        lo = loAux;
      }
    }
    return lo;
  }

  public Map moCollecParamTiposInsp(int plTipo) throws FechaMalException {
    Map loCollecParamTiposInsp = new HashMap();

    JImpExpPorTipoImpList loExp;
    IListaElementos loCollec;
    for (int i=0;i<moCollecTipoInsp.size();i++) {
      loExp = (JImpExpPorTipoImpList) moCollecTipoInsp.get(i);
      loCollec=loExp.moParamImp(plTipo);
      // Each group's list from moParamImp gets four more rows: the relation as msAno/msRelacion,
      // and the year, abbreviated month name and day of msFechaExp.
      loCollec.add(new JFilaDatosDefecto(new String[] {
                   "txtRelacion", msAno + "/" + msRelacion}));
      loCollec.add(new JFilaDatosDefecto(new String[] {
                   "txtAnoExp", new JDateEdu(msFechaExp).msFormatear("yyyy")}));
      loCollec.add(new JFilaDatosDefecto(new String[] {
                   "txtMESExp", new JDateEdu(msFechaExp).msFormatear("MMM")}));
      loCollec.add(new JFilaDatosDefecto(new String[] {
                   "txtDiaExp", new JDateEdu(msFechaExp).msFormatear("dd")}));
      // The parameter list is the key and the type code is the value; because this is a HashMap,
      // iteration does not follow group order.
      loCollecParamTiposInsp.put(loCollec, loExp.msTipoInspeccion);
    }
    return loCollecParamTiposInsp;
  }

  public JImpExpPorTipoImpList oExpPorTipo(String psTipo) {
    JImpExpPorTipoImpList loRes=null;
    JImpExpPorTipoImpList loExp;
    for (int i = 0; i < moCollecTipoInsp.size(); i++) {
      loExp = (JImpExpPorTipoImpList) moCollecTipoInsp.get(i);
      if (loExp.msTipoInspeccion.equalsIgnoreCase(psTipo)){
        loRes=loExp;
      }
    }
    return loRes;
  }



  }

/*
 * Produces a per-inspection listing of waiting times for a date range, followed by a per-type
 * summary. mostrar collects the dates, mechanic code and workshop flag from a JT2IMP dialog with
 * the interval-type option hidden, then hands the report to the process group. getXML queries
 * JCInspecciones and writes one row per inspection showing both waits. It then builds a
 * JInfTiemposMediosTipoInsp with the same parameters and appends that table as a second list in
 * the same XSL-FO document.
 */
package solnoTra.plugIn.impresion;

import ListDatos.JListDatos;

import dorteNia.listDatos.JListDatosXML;
import dorteNia.listDatos.JListDatosXMLMaestro;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCInspecciones;
import solnoTra.tablasExtend.JTEETIPOSINSPECCION;
import solnoTra.util.JUtil;

import java.awt.Font;

import utiles.JDateEdu;

public class JInfTiemposMediosPorInspec extends JImpBASE{


/********************************************************
 PROPIEDADES
********************************************************/
public JDateEdu moFecha1;
public JDateEdu moFecha2;
public int mlTipoIntervalo=0;
public String msCodigoMecanico="";
public boolean  mbSoloTalleres=false;

/********************************************************
 MÉTODOS
********************************************************/

////////////////////////////////////////////////////////////////
///////   Interface impresión.                        //////////
////////////////////////////////////////////////////////////////

/** Controla el intervalo de fechas. */
public void mostrar() throws Exception{
  moControlador=new JT2IMP();
  moControlador.mbPresentarEsSoloTalleres=true;
  moControlador.mbPresentarCodigoMecanicoSolo=true;
  // The interval choice is hidden because the detail rows show both waits; mlIntervaloFEchas is
  // still copied and only steers the title and the summary.
  moControlador.mbPresentarOpcionFechas=false;
  JDateEdu loDate=new JDateEdu();
  moControlador.msFecha1=loDate.msFormatear("dd/MM/yyyy");
  moControlador.msFecha2=loDate.msFormatear("dd/MM/yyyy");
  moControlador.mostrar();
  if (!moControlador.mbCancelado){
    moFecha1=new JDateEdu(moControlador.msFecha1);
    moFecha2=new JDateEdu(moControlador.msFecha2);
    mlTipoIntervalo=moControlador.mlIntervaloFEchas;
    msCodigoMecanico=moControlador.msCodigoMecanicoSolo;
    mbSoloTalleres=moControlador.mbEsSoloTalleres;
    JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(this);
  }
}

/** No implementado por usarse 'getXML()'.
 */
public String getInforme(){
  return null;
}

/** Usa informes XML-FO.
 */
public String getXML() throws Exception{
  JCInspecciones loInsp=new JCInspecciones(JDatosGeneralesP.getDatosGenerales().moServer);
    loInsp.crearSelectConDatosMatricula(moFecha1,moFecha2);
    loInsp.refrescar(false,false);
    // Filtra por mecánico (campo 11) y solo talleres (campo 12).
    if (!msCodigoMecanico.equals(""))
      loInsp.getList().getFiltro().addCondicion(0,0,11,msCodigoMecanico);
    if (mbSoloTalleres)
      loInsp.getList().getFiltro().addCondicion(0,0,12,"1");
    // filtrar is called only when at least one of the two conditions was added; otherwise every
    // inspection loaded by refrescar is listed.
    if (loInsp.getList().getFiltro().mbAlgunaCond())
      loInsp.getList().filtrar();

    // One row per remaining inspection: number, plate, order, type, engine and two waits. Unlike
    // the monthly report, no first-inspection filter is applied here.
    JListDatos loLista=new JListDatos(null,"",new String[]{"NºInsp.","Matrícula","Orden","Tipo inspección", "Motor", "Tiempo Desde Alta","Tiempo Desde Mecánico"},new int[]{1,0,1,0,0,0,0},new int[]{0});
    if (loInsp.moList.moveFirst()){
      do {
        loLista.addNew();
        // The type table is looked up once per inspection from field 8, so that code and
        // description can be shown together as 'code - description'.
        JTEETIPOSINSPECCION   loTipos=JTEETIPOSINSPECCION.getTabla(loInsp.getList().getFields(8).getString(),
               JDatosGeneralesP.getDatosGenerales().moServer);
        loLista.getFields(0).setValue(loInsp.getList().getFields(1).getString());
        loLista.getFields(1).setValue(loInsp.getList().getFields(5).getString());
        loLista.getFields(2).setValue(loInsp.getList().getFields(3).getString());
        loLista.getFields(3).setValue(loTipos.getCODIGOTIPOINSPECCION().getString()+" - "+  loTipos.getDESCRIPCION().getString());
        loLista.getFields(4).setValue(loInsp.getList().getFields(16).getString());
        // Both waits are stored as raw getDiff values, each measured against field 2: column 5
        // from field 9 and column 6 from field 10.
        loLista.getFields(5).setValue(JUtil.getDiff(loInsp.getList().getFields(9).getDateEdu(),loInsp.getList().getFields(2).getDateEdu()));
        loLista.getFields(6).setValue(JUtil.getDiff(loInsp.getList().getFields(10).getDateEdu(),loInsp.getList().getFields(2).getDateEdu()));
        loLista.update(false);
      }
      while(loInsp.moList.moveNext());
    }
    // Rows are ordered by inspection number. The second pass below then turns the raw waits into
    // text.
    loLista.ordenar(new int[]{0});
    if (loLista.moveFirst()){
      do {
        // Reads each raw difference as an integer and replaces it with its getTiempo text in the
        // same column.
        loLista.getFields(5).setValue(JUtil.getTiempo(loLista.getFields(5).getInteger()));
        loLista.getFields(6).setValue(JUtil.getTiempo(loLista.getFields(6).getInteger()));
        loLista.update(false);
      }
      while(loLista.moveNext());
    }



    JListDatosXMLMaestro loListXML=new JListDatosXMLMaestro();
    JListDatosXML loListImp=loListXML.addListDatos(loLista);
    loListImp.getFormato().setPagina(29.7,21,1.,1.,1.,1.);
    loListImp.getFormato().setTitulo("Tiempo de espera "+(mlTipoIntervalo==0  ? " desde alta insp." : "desde inicio insp.")+" por inspección, estación "+JDatosGeneralesP.getDatosGenerales().getItv());
    JImpBASE.formatearListado(loListImp,18,moControlador.getTitulo2(),true);
    loListImp.getFormato().setFuenteCuerpo(new java.awt.Font("Dialog",Font.PLAIN,8));
    loListImp.getFormato().setNumeroPaginaVisible(true);
    loListImp.getFormato().setLong(0, 2.);
    loListImp.getFormato().setLong(1, 2.1);
    loListImp.getFormato().setLong(2, 1.3);
    loListImp.getFormato().setLong(3, 6.);
    loListImp.getFormato().setLong(4, 1.3);
    loListImp.getFormato().setLong(5, 3);
    loListImp.getFormato().setLong(6, 3);

    // Calculo por tipos.
    JInfTiemposMediosTipoInsp loInfTipo=new JInfTiemposMediosTipoInsp();
      loInfTipo.moFecha1=moFecha1;
      loInfTipo.moFecha2=moFecha2;
      loInfTipo.mbSoloTalleres=mbSoloTalleres;
      loInfTipo.mlTipoIntervalo=mlTipoIntervalo;
      loInfTipo.msCodigoMecanico=msCodigoMecanico;
    // The summary becomes a second list in the same XSL-FO master. Its last row is the totals row
    // appended by getList, shown as the single footer row.
    loListImp=loListXML.addListDatos(loInfTipo.getList());
    loListImp.getFormato().setTitulo("Resumen");
    loListImp.getFormato().setFilasPie(1);
    loListImp.getFormato().setFuenteCuerpo(new java.awt.Font("Dialog",Font.PLAIN,8));
    loListImp.getFormato().setNumeroPaginaVisible(true);
    loListImp.getFormato().setLong(0, 2.);
    loListImp.getFormato().setLong(1, 5.);
    loListImp.getFormato().setLong(2, 2);
    loListImp.getFormato().setLong(3, 2);
    loListImp.getFormato().setLong(4, 3);
    loListImp.getFormato().setLong(5, 3);
return loListXML.getXSLFOtoString();
}


/**
 * Pads numbers below 10 with a leading zero, so 7 gives "07" and 12 stays "12".
 */
public static String getDosDigitos(int plNumero){
  if (plNumero<10) return "0"+String.valueOf(plNumero);
  else return String.valueOf(plNumero);
}

}

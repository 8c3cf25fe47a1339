/*
 * Summarises waiting times per inspection type and order for a date range: how many inspections,
 * total wait and mean wait, plus a totals row. getList does the work: it queries JCInspecciones,
 * filters by mechanic and workshop flag, groups and sums, sorts, formats the times and appends the
 * totals. mostrar fills the public fields from a JT2IMP dialog and hands the report to the process
 * group. getXML wraps getList's table in XSL-FO. JInfTiemposMediosPorInspec sets the fields
 * directly and calls getList, skipping mostrar.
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

public class JInfTiemposMediosTipoInsp extends JImpBASE{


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
  moControlador.mbPresentarOpcionFechas=true;
  // Unlike the other two reports, no default dates are put into the dialog before it is shown.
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

/**
 * Reads only the five public fields, not moControlador, so it can be called on an instance whose
 * mostrar never ran, as long as moFecha1 and moFecha2 are set.
 */
public JListDatos getList() throws Exception{
  JCInspecciones loInsp=new JCInspecciones(JDatosGeneralesP.getDatosGenerales().moServer);
    loInsp.crearSelect(moFecha1,moFecha2);
    loInsp.refrescar(false,false);
    // Filtra por mecánico (campo 11) y solo talleres (campo 12).
    if (!msCodigoMecanico.equals(""))
      loInsp.getList().getFiltro().addCondicion(0,0,11,msCodigoMecanico);
    if (mbSoloTalleres)
      loInsp.getList().getFiltro().addCondicion(0,0,12,"1");
    if (loInsp.getList().getFiltro().mbAlgunaCond())
      loInsp.getList().filtrar();

    // The key is columns 0 and 2, type code and order, so each type and order pair gets one row.
    JListDatos loLista=new JListDatos(null,"",new String[]{"Código","Descripción","Orden","Núm.Insp.","Tiempo Total","Tiempo Medio"},new int[]{1,0,1,1,0,0},new int[]{0,2});
    if (loInsp.moList.moveFirst()){
      do {
        // Agrupa por tipo de inspección y orden.
        if (!loLista.buscar(0,new int[]{0,2},new String[]{loInsp.getList().getFields(8).getString(),loInsp.getList().getFields(3).getString()})){
            loLista.addNew();
            JTEETIPOSINSPECCION   loTipos=JTEETIPOSINSPECCION.getTabla(loInsp.getList().getFields(8).getString(),
                   JDatosGeneralesP.getDatosGenerales().moServer);
            loLista.getFields(0).setValue(loTipos.getCODIGOTIPOINSPECCION().getString());
            loLista.getFields(1).setValue(loTipos.getDESCRIPCION().getString());
            loLista.getFields(2).setValue(loInsp.getList().getFields(3).getString());
        }
        // Column 3 counts every inspection in the group, including those whose start date yields
        // no wait.
        loLista.getFields(3).setValue(loLista.getFields(3).getInteger()+1);
        JDateEdu loDate=(mlTipoIntervalo==0 ?
                           loInsp.getList().getFields(9).getDateEdu():
                           loInsp.getList().getFields(10).getDateEdu());
        int lDif=0;
        // Only a start date after 1 January 1950 yields a wait. Any other date adds 0 to the total
        // while the inspection is still counted, which lowers the mean.
        if (loDate.compareTo(new JDateEdu(1950,1,1))==1)
          lDif=(int)JDateEdu.diff(13,loInsp.getList().getFields(2).getDateEdu(),loDate);
        loLista.getFields(4).setValue(loLista.getFields(4).getInteger()+lDif);
        // The mean is recomputed after each inspection with integer division, so 3 inspections
        // totalling 100 give 33.
        loLista.getFields(5).setValue(loLista.getFields(4).getInteger()/loLista.getFields(3).getInteger());
        loLista.update(false);
      }
      while(loInsp.moList.moveNext());
    }
    // Sorted by type code and then order. The totals row is added after this so that it stays
    // last.
    loLista.ordenar(new int[]{0,2});
    // Acumula los totales y formatea los tiempos
    int lNumInsp=0;
    int lTiempoTotal=0;
    if (loLista.moveFirst()){
      do {
        // Totals are read while the columns still hold integers, before the next two lines replace
        // them with getTiempo text.
        lNumInsp+=loLista.getFields(3).getInteger();
        lTiempoTotal+=loLista.getFields(4).getInteger();
        loLista.getFields(4).setValue(JUtil.getTiempo(loLista.getFields(4).getInteger()));
        loLista.getFields(5).setValue(JUtil.getTiempo(loLista.getFields(5).getInteger()));
        loLista.update(false);
      }
      while(loLista.moveNext());
    }
    //Añade los totales.
    loLista.addNew();
    loLista.getFields(1).setValue("Totales...");
    loLista.getFields(3).setValue(lNumInsp);
    loLista.getFields(4).setValue(JUtil.getTiempo(lTiempoTotal));
    // The guard avoids dividing by zero when no inspection matched; in that case the mean cell is
    // left unset.
    if (lNumInsp>0)
      loLista.getFields(5).setValue(JUtil.getTiempo(lTiempoTotal/lNumInsp));
    loLista.update(false);
    return loLista;
}
/** Usa informes XML-FO.
 */
public String getXML() throws Exception{
    JListDatosXMLMaestro loListXML=new JListDatosXMLMaestro();
      JListDatosXML loListImp=loListXML.addListDatos(getList());
      loListImp.getFormato().setPagina(29.7,21,2.,2.,2.,2.);
      loListImp.getFormato().setTitulo("Tiempo de espera "+(mlTipoIntervalo==0  ? " desde alta insp." : "desde inicio insp.")+" por tipos de inspección, estación "+JDatosGeneralesP.getDatosGenerales().getItv());
      // formatearListado reads moControlador.getTitulo2(), so getXML needs mostrar to have
      // assigned moControlador first.
      JImpBASE.formatearListado(loListImp,18,moControlador.getTitulo2(),true);
      // One footer row, matching the single totals row that getList appends.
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

}

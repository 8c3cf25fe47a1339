/*
 * Builds a landscape report that counts, month by month, the first inspections in a chosen date
 * range, and how many of them waited 60 to 90 minutes or more than 90 minutes. mostrar shows a
 * JT2IMP dialog. It copies the dialog's dates, interval type, mechanic code and workshop flag into
 * the public fields, then hands the report to the process group. getXML reads those fields to
 * query JCInspecciones, fill a 15-column table and render it as XSL-FO. getInforme returns null
 * because output goes through getXML.
 */
package solnoTra.plugIn.impresion;

import ListDatos.JListDatos;

import dorteNia.listDatos.JListDatosXML;
import dorteNia.listDatos.JListDatosXMLMaestro;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCInspecciones;
import solnoTra.util.JUtil;

import java.awt.Font;

import utiles.JDateEdu;
import utiles.JFormat;

public class JInfTiemposMediosDeInspecEnIntervalos extends JImpBASE{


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
  // The controller is kept in moControlador because getXML later reads its second title line, so
  // mostrar must have run before getXML.
  moControlador=new JT2IMP();
  moControlador.mbPresentarEsSoloTalleres=true;
  moControlador.mbPresentarCodigoMecanicoSolo=true;
  moControlador.mbPresentarOpcionFechas=true;
  // Both date fields in the dialog default to today, formatted dd/MM/yyyy.
  JDateEdu loDate=new JDateEdu();
  moControlador.msFecha1=loDate.msFormatear("dd/MM/yyyy");
  moControlador.msFecha2=loDate.msFormatear("dd/MM/yyyy");
  moControlador.mostrar();
  // On cancel nothing is copied and the report is not queued, so the fields keep whatever values
  // they held before.
  if (!moControlador.mbCancelado){
    moFecha1=new JDateEdu(moControlador.msFecha1);
    moFecha2=new JDateEdu(moControlador.msFecha2);
    // mlIntervaloFEchas picks the start timestamp in getXML: 0 uses field 9, any other value uses
    // field 10.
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
    loInsp.crearSelect(moFecha1,moFecha2);
    loInsp.refrescar(false,false);
    // Filtra por mecánico (campo 11) y solo talleres (campo 12).
    if (!msCodigoMecanico.equals(""))
      loInsp.getList().getFiltro().addCondicion(0,0,11,msCodigoMecanico);
    if (mbSoloTalleres)
      loInsp.getList().getFiltro().addCondicion(0,0,12,"1");
    // filtrar runs only when at least one of the two conditions was added; otherwise every
    // inspection loaded by refrescar between the two dates is used.
    if (loInsp.getList().getFiltro().mbAlgunaCond())
      loInsp.getList().filtrar();

    // Column 0 holds the row label, columns 1 to 12 the months January to December, 13 the TOTAL
    // and 14 the percentage. The four rows added below are, in order, all first inspections, 60 to
    // 90 minutes, over 90 minutes, and everything over 60 minutes; their positions 0 to 3 are used
    // as indexes later.
    JListDatos loLista=new JListDatos(null,"",new String[]{"","Enero","Febrero","Marzo","Abril","Mayo","Junio","Julio","Agosto","Septiembre","Octubre","Noviembre","Diciembre","TOTAL","%"},new int[]{0,1,1,1,1,1,1,1,1,1,1,1,1,1,0},new int[]{0});
    loLista.addNew();loLista.getFields(0).setValue("1º INSPECCIÓN");
    loLista.update(false);

    loLista.addNew();loLista.getFields(0).setValue("DE 60 A 90 MINUTOS");
    loLista.update(false);
    loLista.addNew();loLista.getFields(0).setValue("MAS DE 90 MINUTOS");
    loLista.update(false);
    loLista.addNew();loLista.getFields(0).setValue("TOTAL MAS 60 MINUTOS");
    loLista.update(false);

    if (loInsp.moList.moveFirst()){
      do {
        // Solo nos interesan las primeras inspecciones.        
        if (loInsp.getList().getFields(3).getInteger()<=1){
          // The month number is used directly as the column index, which lines up with columns 1
          // to 12 being January to December.
          int lCampoMes=loInsp.getList().getFields(2).getDateEdu().getMes();
          int lCampototal=loLista.getFields().size()-2;
          int lCampoPorcentaje=loLista.getFields().size()-1;

          // Row 0 counts every first inspection whatever its wait, so it is the base for the
          // percentages below.
          loLista.moveFirst();
          loLista.getFields(lCampoMes).setValue(loLista.getFields(lCampoMes).getInteger()+1);
          loLista.getFields(lCampototal).setValue(loLista.getFields(lCampototal).getInteger()+1);
          loLista.update(false);
          int lFila=-1;
          // A type of 0 measures from field 9, any other type from field 10; either one is
          // compared with field 2.
          JDateEdu loDate=(mlTipoIntervalo==0 ?
                             loInsp.getList().getFields(9).getDateEdu():
                             loInsp.getList().getFields(10).getDateEdu());
          int lDif   =JUtil.getDiff(loDate,loInsp.getList().getFields(2).getDateEdu());
          // 3600 and 5400 are 60 and 90 minutes counted in seconds, as the row labels read. For
          // example, 4000 gives row 1 and 6000 gives row 2. Exactly 5400 still gives row 1. 3599
          // leaves lFila at -1, so the inspection was counted only in row 0.
          if (lDif>=3600){
            if (lDif>5400)
              lFila=2;
            else
              lFila=1;
          }
          if (lFila>0){
            // The matching band row, and then the last row (row 3, over 60 minutes), each get one
            // more in this month and in TOTAL, so row 3 always equals row 1 plus row 2.
            loLista.setIndex(lFila);
            loLista.getFields(lCampoMes).setValue(loLista.getFields(lCampoMes).getInteger()+1);
            loLista.getFields(lCampototal).setValue(loLista.getFields(lCampototal).getInteger()+1);
            loLista.update(false);
            loLista.moveLast();
            loLista.getFields(lCampoMes).setValue(loLista.getFields(lCampoMes).getInteger()+1);
            loLista.getFields(lCampototal).setValue(loLista.getFields(lCampototal).getInteger()+1);
            loLista.update(false);
          }
        }
      }
      while(loInsp.moList.moveNext());
    }

    // Calcula los porcentajes
    int lCampototal=loLista.getFields().size()-2;
    // Each of rows 1 to 3 gets its TOTAL as a share of row 0's TOTAL, formatted with two decimals;
    // for example, 10 out of 40 first inspections gives 25.00. With no first inspections the guard
    // skips this step and the % column is left unset.
    int lCampoPorcentaje=loLista.getFields().size()-1;

    int lTotalesInspec=0;
    loLista.setIndex(0);
    lTotalesInspec=loLista.getFields(lCampototal).getInteger();
    if (lTotalesInspec!=0){
    loLista.setIndex(1);loLista.getFields(lCampoPorcentaje).setValue(JFormat.msFormatearDouble(loLista.getFields(lCampototal).getDouble()*100.0/lTotalesInspec,"0.00"));loLista.update(false);
    loLista.setIndex(2);loLista.getFields(lCampoPorcentaje).setValue(JFormat.msFormatearDouble(loLista.getFields(lCampototal).getDouble()*100.0/lTotalesInspec,"0.00"));loLista.update(false);
    loLista.setIndex(3);loLista.getFields(lCampoPorcentaje).setValue(JFormat.msFormatearDouble(loLista.getFields(lCampototal).getDouble()*100.0/lTotalesInspec,"0.00"));loLista.update(false);
    }

    JListDatosXMLMaestro loListXML=new JListDatosXMLMaestro();
    JListDatosXML loListImp=loListXML.addListDatos(loLista);
    // A4 landscape, 29.7 x 21, with a margin of 1 on every side.
    loListImp.getFormato().setPagina(29.7,21,1.,1.,1.,1.);
    // The title wording follows mlTipoIntervalo, the same switch that chose field 9 or 10 above.
    loListImp.getFormato().setTitulo("Tiempo de espera "+(mlTipoIntervalo==0  ? " desde alta insp." : "desde inicio insp.")+" por inspección, estación "+JDatosGeneralesP.getDatosGenerales().getItv());
    JImpBASE.formatearListado(loListImp,26,moControlador.getTitulo2(),true);
    loListImp.getFormato().setFuenteCuerpo(new java.awt.Font("Dialog",Font.PLAIN,8));
    loListImp.getFormato().setNumeroPaginaVisible(true);
    // Widths are set for columns 0 to 13, in the same units as setPagina.
    loListImp.getFormato().setLong(0, 3.9);
    loListImp.getFormato().setLong(1, 1.7);
    loListImp.getFormato().setLong(2, 1.9);
    loListImp.getFormato().setLong(3, 1.5);
    loListImp.getFormato().setLong(4, 1.5);
    loListImp.getFormato().setLong(5, 1.5);
    loListImp.getFormato().setLong(6, 1.5);
    loListImp.getFormato().setLong(7, 1.5);
    loListImp.getFormato().setLong(8, 1.7);
    loListImp.getFormato().setLong(9, 1.9);
    loListImp.getFormato().setLong(10, 1.7);
    loListImp.getFormato().setLong(11, 1.9);
    loListImp.getFormato().setLong(12, 1.7);
    loListImp.getFormato().setLong(13, 1.7);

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

/*
 * Lists vehicles that had an inspection selected in the month two months before the chosen one and
 * no later inspection by the end of the chosen month, with owner, address, plate, inspection date
 * and make. mostrar defaults the dialog to last month, requires a year and month, and stores them
 * in msAno and msMes before queuing the report. getXML reads those fields and runs one
 * JCInspecciones query per candidate inspection. It then joins each remaining row with the plate,
 * client, postal-code and homologation tables.
 */
package solnoTra.plugIn.impresion;

import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;

import dorteNia.listDatos.JListDatosXML;
import dorteNia.listDatos.JListDatosXMLMaestro;

import velmeZa.tablas.JTMATRICULAS;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCInspecciones;
import solnoTra.tablasExtend.JTEECLIENTES;
import solnoTra.tablasExtend.JTEECODIGOSPOSTALES;
import solnoTra.tablasExtend.JTEETHOMOLOGACION;

import java.awt.Font;
import java.util.Calendar;

import utiles.JDateEdu;

public class JInfAvisoTrafico extends JImpBASE{

  private String msAno;
  private String msMes;
  
  /**
   * Defaults to today minus one month, formatted as "yyyy" and "MM". The two date fields are
   * hidden because only the year and month are used.
   */
  public void mostrar() throws Exception {
    moControlador = new JT2IMP();
    JDateEdu loDate = new JDateEdu();
    loDate.add(Calendar.MONTH, -1);
    moControlador.msAno = loDate.msFormatear("yyyy");
    moControlador.msMes = loDate.msFormatear("MM");
    moControlador.mbObligatorioAno = true;
    moControlador.mbObligatorioMes = true;
    moControlador.mbPresentarAno = true;
    moControlador.mbPresentarMes = true;
    moControlador.mbPresentarFecha1 = false;
    moControlador.mbPresentarFecha2 = false;
    moControlador.mostrar();
    if (!moControlador.mbCancelado) {
      msAno = moControlador.msAno;
      msMes = moControlador.msMes;
      JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(this);
    }
  }
  
  public String getXML() throws Exception {
    // If month 5 is chosen, loFechaMesIni is day 1 of month 3, since field 2 is Calendar.MONTH.
    // loFechaMesFin is the last day of month 3, and loFechaFin is the last day of month 5.
    JDateEdu loFecha = new JDateEdu(Integer.parseInt(msAno), Integer.parseInt(msMes), 1); 
    JDateEdu loFechaMesIni = (JDateEdu)loFecha.clone();
    loFechaMesIni.add(2, -2);
    JDateEdu loFechaMesFin = (JDateEdu)loFechaMesIni.clone();
    loFechaMesFin.setDia(loFechaMesFin.mlDiasMesActual());
    JDateEdu loFechaFin = (JDateEdu)loFecha.clone();
    loFechaFin.setDia(loFechaFin.mlDiasMesActual());
    JCInspecciones loInsp = new JCInspecciones(JDatosGeneralesP.getDatosGenerales().moServer); 
    // Selects the candidate inspections in that month-3 window, with arguments -1, 2 and false.
    loInsp.crearSelect(loFechaMesIni, loFechaMesFin, -1, 2, false); 
    loInsp.refrescar(false, false);
    JCInspecciones loInspResul = new JCInspecciones(JDatosGeneralesP.getDatosGenerales().moServer);
    if (loInsp.moList.moveFirst()) {
      do {
        JCInspecciones loAux = new JCInspecciones(JDatosGeneralesP.getDatosGenerales().moServer); 
        JDateEdu loDateAux  = loInsp.moList.getFields(2).getDateEdu();
        // Field 13 is Calendar.SECOND. The candidate's column-2 timestamp moves ten seconds later,
        // so the follow-up query starts after the candidate itself.
        loDateAux.add(13, 10);
        // Looks for any row with the same column-4 value up to loFechaFin, using arguments 0 and
        // false. When none is found, the candidate row is copied into loInspResul.
        loAux.crearSelect(loDateAux, loFechaFin, loInsp.getList().getFields(4).getInteger(), 0, false);
        loAux.refrescar(false, false);
        if (!loAux.moList.moveFirst()) loInspResul.moList.add(loInsp.moList.moFila()); 
      } while (loInsp.moList.moveNext());
    }
    JListDatos loList = new JListDatos(null, "", 
                                                new String[] {"Propietario","Domicilio","Localidad","Matrícula","F.Insp.","Marca"}, 
                                                new int[] {0, 0, 0, 0, 2, 0}, new int[] {0});
    if (loInspResul.moList.moveFirst()) {
      JTMATRICULAS loMatr = new JTMATRICULAS(JDatosGeneralesP.getDatosGenerales().moServer);
      JTEECLIENTES loCli = new JTEECLIENTES(JDatosGeneralesP.getDatosGenerales().moServer);
      JTEECODIGOSPOSTALES loCP  = new JTEECODIGOSPOSTALES(JDatosGeneralesP.getDatosGenerales().moServer);
      do {
        // Column 4 is the key into the plate table. A missing plate throws and stops the whole
        // report rather than skipping the row.
        loMatr.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 0, loInspResul.moList.getFields(4).getString()), false);
        if (!loMatr.moList.moveFirst()) {
          throw new Exception("Error: no existe el código de matrícula " + loInspResul.moList.getFields(4).getString());
        }
        loList.addNew();
        // The client is looked up by column 7. If it is absent, owner, address and locality stay
        // empty, but the row is still written.
        loCli.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 0, loInspResul.moList.getFields(7).getString()), false);
        if (loCli.moList.moveFirst()) {            
          loList.getFields(0).setValue(loCli.getTITULAR().getString());
          loList.getFields(1).setValue(loCli.getDOMICILIO().getString());
          // The loCP created above is replaced by the getTabla result for the client's postal
          // code. Locality appears as "LOCALIDAD (PROVINCIA)".
          loCP = JTEECODIGOSPOSTALES.getTabla(loCli.getCODIGOPOSTAL().getString(), JDatosGeneralesP.getDatosGenerales().moServer);
          if (loCP.moList.moveFirst()) loList.getFields(2).setValue(loCP.getLOCALIDAD().getString() + " (" + loCP.getPROVINCIA().getString() + ")");
        }
        loList.getFields(3).setValue(loMatr.getMATRICULA().getString());
        loList.getFields(4).setValue(loInspResul.getList().getFields(2).getDateEdu().msFormatear("dd/MM/yyyy"));
        // Make and model are joined with a space and left empty when no homologation row exists.
        JTEETHOMOLOGACION loHomo = JTEETHOMOLOGACION.getTabla(loMatr.getCODIGOHOMOLOGACION().getString(), JDatosGeneralesP.getDatosGenerales().moServer);
        if (loHomo.moList.moveFirst()) {
          loList.getFields(5).setValue(loHomo.getMARCA().getString() + " " + loHomo.getMODELO().getString());
        }
        loList.update(false);
        
      } while(loInspResul.moList.moveNext());
    }
    JListDatosXMLMaestro loListXML = new JListDatosXMLMaestro();
    JListDatosXML loListImp = loListXML.addListDatos(loList);
    // Body text uses an 8-point Dialog font and page numbers are hidden. The six columns get
    // widths 4, 3, 4, 2, 2 and 3.
    loListImp.getFormato().setPagina(29.7, 21, 4, 1, 1, 1); 
    loListImp.getFormato().setTitulo("Relacción de vehículos que no han pasado inspección pasados 2 meses de la inspección desfavorable, estación " + JDatosGeneralesP.getDatosGenerales().getItv()); 
    loListImp.getFormato().setFuenteCuerpo(new Font("Dialog", Font.PLAIN, 8));
    loListImp.getFormato().setNumeroPaginaVisible(false);
    loListImp.getFormato().setLong(0, 4); 
    loListImp.getFormato().setLong(1, 3); 
    loListImp.getFormato().setLong(2, 4); 
    loListImp.getFormato().setLong(3, 2); 
    loListImp.getFormato().setLong(4, 2); 
    loListImp.getFormato().setLong(5, 3); 
    return loListXML.getXSLFOtoString();
  }
  
  public String getInforme () { return null; }
  
} // Clase

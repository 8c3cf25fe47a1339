/*
 * Builds a printable list of the users added and removed on each day of a date range picked in a
 * JT2IMP dialog. mostrar shows the dialog and, unless it was cancelled, queues this report in the
 * process group. getListado loads per-day user snapshots over a window padded by ten days on each
 * side and compares each day with its neighbours to fill the elements' moAltas and moBajas. It
 * then writes one row per requested day, whose name columns come from getNombres. getXML wraps
 * that list in an XSL-FO document.
 */
package solnoTra.plugIn.impresion;

import ListDatos.JListDatos;

import dorteNia.listDatos.JListDatosXML;
import dorteNia.listDatos.JListDatosXMLMaestro;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCUsuariosDiarios;
import solnoTra.plugIn.impresion.consultas.JCUsuariosDiariosElemento;
import solnoTra.tablasExtend.JTEEUSUARIOS;

import java.util.Calendar;

import utiles.IListaElementos;
import utiles.JDateEdu;

public class JInfAltasBajas extends JImpBASE{
  
  public void mostrar() throws Exception {
    moControlador = new JT2IMP();
    moControlador.mostrar();
    if (!moControlador.mbCancelado) JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(this);
  }
  
  public String getInforme() { return null; }
  
  /**
   * The query window is padded so that each requested day normally has a previous and a next
   * snapshot. With msFecha1 and msFecha2 ten days apart, the select spans thirty days.
   */
  private JListDatos getListado() throws Exception {
    JCUsuariosDiarios loImportes = new JCUsuariosDiarios (JDatosGeneralesP.getDatosGenerales().moServer);
    JDateEdu loDate1 = new JDateEdu(moControlador.msFecha1);
    loDate1.add(Calendar.DATE, -10);
    JDateEdu loDate2 = new JDateEdu(moControlador.msFecha2);
    loDate2.add(Calendar.DATE, 10);
    loImportes.crearSelect(loDate1, loDate2);
    loImportes.refrescar(false, false);
    // add() changed both dates in place, so fresh copies of the real bounds are made for the range
    // checks and the output loop below.
    loDate1 = new JDateEdu(moControlador.msFecha1);
    loDate2 = new JDateEdu(moControlador.msFecha2);
    IListaElementos loLista = loImportes.getListDatosTodosDias();
    // Only interior elements have both neighbours. Altas compare the previous snapshot with this
    // one and keep rows matching condition (0, 2, "1"); bajas compare this snapshot with the next
    // and keep rows matching (0, 1, "1").
    for (int i = 1; i < loLista.size() - 1; i++) {
      JCUsuariosDiariosElemento loElem = (JCUsuariosDiariosElemento) loLista.get(i);
      JCUsuariosDiariosElemento loElemDiaAnt = (JCUsuariosDiariosElemento) loLista.get(i - 1); 
      JCUsuariosDiariosElemento loElemDiaSig = (JCUsuariosDiariosElemento) loLista.get(i + 1);
      JListDatos loDif = JCUsuariosDiarios.getDiferencias(loElemDiaAnt.moUsuarios, loElem.moUsuarios);
      loDif.getFiltro().addCondicionAND(0, 2, "1");
      loDif.filtrar();
      loElem.moAltas = loDif;
      loDif = JCUsuariosDiarios.getDiferencias(loElem.moUsuarios, loElemDiaSig.moUsuarios);
      loDif.getFiltro().addCondicionAND(0, 1, "1");
      loDif.filtrar();
      loElem.moBajas = loDif;      
    }
    // Los extremos
    if (loLista.size() > 0) {
      // The first snapshot has no previous day, so if it lies inside the requested range all its
      // users count as altas. Its moBajas is not set here.
      JCUsuariosDiariosElemento loElem = (JCUsuariosDiariosElemento) loLista.get(0);
      if (loElem.moDia.compareTo(loDate1) >= 0 && loElem.moDia.compareTo(loDate2) <= 0) 
          loElem.moAltas = loElem.moUsuarios;
      loElem = (JCUsuariosDiariosElemento) loLista.get(loLista.size() - 1);
      // The last snapshot has no next day, so only its altas are set: against the one before it
      // when there is one, otherwise all its users.
      if (loElem.moDia.compareTo(loDate1) >= 0 && loElem.moDia.compareTo(loDate2) <= 0) {
        if (loLista.size() > 1) {
          JCUsuariosDiariosElemento loElemDiaAnt = (JCUsuariosDiariosElemento) loLista.get(loLista.size() - 2);
          JListDatos loDif = JCUsuariosDiarios.getDiferencias(loElemDiaAnt.moUsuarios, loElem.moUsuarios);
          loDif.getFiltro().addCondicionAND(0, 2, "1");
          loDif.filtrar();
          loElem.moAltas = loDif;
        }
        else loElem.moAltas = loElem.moUsuarios;
      }
    }
    // Rows hold the day text, the weekday name, and the altas and bajas names as newline-separated
    // text.
    JListDatos loResult = new JListDatos(null, "", new String[] {"Día","","Alta","Baja"}, 
                                                          new int[] {0,
                                                                     0,
                                                                     0,
                                                                     0}, new int[]{0}); 
    // The loop includes both bounds and advances loDate1 in place, so it ends one day past
    // msFecha2.
    while (loDate1.compareTo(loDate2) <= 0) {
      loResult.addNew();
      loResult.getFields(0).setValue(loDate1.toString());
      loResult.getFields(1).setValue(JDateEdu.masDiasSemana()[loDate1.getDiaSemana()]);
      loResult.getFields(2).setValue(getNombres(loDate1, loLista, false));
      loResult.getFields(3).setValue(getNombres(loDate1, loLista, true));
      loResult.update(false);
      loDate1.add(Calendar.DATE, 1);
    }
    return loResult;
  }
  
 
  
  /**
   * Returns the names for the snapshot whose day equals loDate1, using moBajas when pbEsBajas is
   * set and moAltas otherwise. The search ends at the first non-null list. It returns an empty
   * string when no snapshot matches, or when the chosen list is null or has no rows.
   */
  private String getNombres(JDateEdu loDate1, IListaElementos loLista, boolean pbEsBajas) throws Exception {
    String lsNombres = "";
    JListDatos loUsuarios = null;
    for (int i = 0; i < loLista.size() && loUsuarios == null; i++) {
      JCUsuariosDiariosElemento loElem = (JCUsuariosDiariosElemento) loLista.get(i);
      if (loElem.moDia.compareTo(loDate1) == 0) {
        if (pbEsBajas) loUsuarios = loElem.moBajas;
        else loUsuarios = loElem.moAltas;
      }
    }
    if (loUsuarios != null) {  
      // The whole user table is loaded and sorted by column 0 on every call, which is two calls
      // per day. The buscarBinomial lookup below depends on that order.
      JTEEUSUARIOS loTabla = new JTEEUSUARIOS(JDatosGeneralesP.getDatosGenerales().moServer);
      loTabla.recuperarTodosNormal(JTEEUSUARIOS.getPasarACache());
      loTabla.moList.ordenar(0);
      if (loUsuarios.moveFirst()) {
        do {
          // A match adds "name permission code". Otherwise the raw column-0 value of the
          // difference row is added, so unknown users still appear. Each entry ends with '\n'.
          if (loTabla.moList.buscarBinomial(new int[]{0}, new String[] {loUsuarios.getFields(0).getString()})) {
            lsNombres += loTabla.getNOMBRE().getString() + " " + 
              getPermiso(loTabla.getPERMISO().getInteger()) + " " + 
              loTabla.getCODIGOUSUARIO().getString() + '\n'; 
          }
          else lsNombres += loUsuarios.getFields(0).getString() + '\n';
        } while (loUsuarios.moveNext());
      }
    }
    return lsNombres;
  }
  
  /**
   * Maps 1 to Administrativo and 2 to Ingeniero. 0 and any other value fall through to Mecánico,
   * so 7 gives Mecánico.
   */
  private String getPermiso(int plPermiso) {
    String lsResult;
    switch (plPermiso) {
      case 1: 
          lsResult = "Administrativo";
          break;
      case 2: 
          lsResult = "Ingeniero";
          break;
      case 0:
      default: 
          lsResult = "Mecánico";
    }
    return lsResult;
  }


  
  /**
   * Widths 2, 3, 6 and 6 go to date, weekday, altas and bajas. The title carries the station from
   * getItv, and the controller's second title is passed to formatearListado.
   */
  public String getXML() throws Exception {
    JListDatosXMLMaestro loListXML = new JListDatosXMLMaestro();
    JListDatosXML loList = loListXML.addListDatos(getListado());
    loList.getFormato().setPagina(29.7, 21, 1, 1, 1, 1); 
    loList.getFormato().setTitulo("Altas y bajas Estacion " + JDatosGeneralesP.getDatosGenerales().getItv());
    JImpBASE.formatearListado(loList, 18.5, moControlador.getTitulo2(), true);
    loList.getFormato().setLong(0, 2);
    loList.getFormato().setLong(1, 3);
    loList.getFormato().setLong(2, 6);
    loList.getFormato().setLong(3, 6);
    return loListXML.getXSLFOtoString();
  }

} // Clase

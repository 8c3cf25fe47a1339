/*
 * Collects the name/value rows that a form needs for a list of expedientes, one numbered line per
 * call to AnadirLinea. Each line holds the expediente number and, from the linked inspection's
 * matricula, the plate, the make and model, and the chassis. Each call queries the inspection for
 * that row's expediente again and keeps it in moInsp, so the next lookup reuses its server and
 * station.
 */
package solnoTra.impresion;

import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;

import velmeZa.tablas.JTEXPEDIENTES;
import velmeZa.tablas.JTINSPECCIONES;

import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEMATRICULAS;
import solnoTra.tablasExtend.JTEETHOMOLOGACION;

import utiles.IListaElementos;
import utiles.JListaElementos;

public class JImpExpPorLineasImpList {
  private IListaElementos moCollec;
  private int mlTipo;
  private JTEEINSPECCIONES moInsp;
  private int mlNumeroLinea;
  private String msAno;

  public JImpExpPorLineasImpList(int plTipo,JTEEINSPECCIONES poInsp,String psAno) {
    msAno=psAno;
    moInsp=poInsp;
    // Lines are numbered from 1 because AnadirLinea increments before building names; for example,
    // the first call adds txtNExpediente1.
    mlNumeroLinea=0;
    moCollec=new JListaElementos();
  }


  public void AnadirLinea(JListDatos poRcset)throws Exception {
    mlNumeroLinea++;
    // The expediente number is the year and the code joined with no separator.
    moCollec.add(new JFilaDatosDefecto(new String[] {
                                       "txtNExpediente"+ mlNumeroLinea, poRcset.getFields("AnoExp").getString()+poRcset.getFields(JTEXPEDIENTES.getCODIGOEXPEDIENTENombre()).getString()+""}));
  	// The expediente row is added before the lookup, so when either exception below is thrown,
  	// that row stays in the list.
  	if (mbBuscarExpediente(poRcset.getFields(JTINSPECCIONES.getANOEXPNombre()).getString(), poRcset.getFields(JTEXPEDIENTES.getCODIGOEXPEDIENTENombre()).getString()+"")) {
      JTEEMATRICULAS moMatr=this.moInsp.getMatricula();
      if (moMatr.moveFirst()){
        moCollec.add(new JFilaDatosDefecto(new String[] {
                                           "txtMatricula"+ mlNumeroLinea, moMatr.getMATRICULA().getString()}));
        JTEETHOMOLOGACION loRcSetHom=moMatr.getHOMOLOGACION();
        // The make and model row is skipped when the matricula has no homologation record.
        if (!(loRcSetHom==null)) moCollec.add(new JFilaDatosDefecto(new String[] {
                                              "txtMarca"+ mlNumeroLinea, loRcSetHom.getMARCA().getString()+" "+loRcSetHom.getMODELO().getString()}));
        moCollec.add(new JFilaDatosDefecto(new String[] {
                                           "txtBastidor"+ mlNumeroLinea, moMatr.getBASTIDOR().getString()}));
      }else{
        throw new Exception("AnadirLinea No existe la matrícula de código "+this.moInsp.getCODIGOMATRICULA().getString());
      }
    }else{
      throw new Exception("AnadirLinea->No existe la inspección para el expediente "+poRcset.getFields(JTINSPECCIONES.getANOEXPNombre()).getString()+"/"+poRcset.getFields(JTINSPECCIONES.getCODIGOEXPEDIENTENombre()).getString());
    }
  }

  private boolean mbBuscarExpediente(String psAnoExp, String psCodExpediente)throws Exception{
    // Replaces moInsp, using the previous table's server and station code, and reports whether the
    // new table has a row.
    moInsp=JTEEINSPECCIONES.getTablaPorExp(moInsp.moList.moServidor,moInsp.getCodEstacion(),
                                           psAnoExp,psCodExpediente);
    return moInsp.moveFirst();
  }

  public IListaElementos moCollecForm(){
    return moCollec;
  }
}

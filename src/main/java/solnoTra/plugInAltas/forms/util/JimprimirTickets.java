/*
 * Prints a station ticket by filling a report template's fields and sending it to a configured
 * printer. One of the two comprobarVarios methods must run before imprimir, because each sets
 * msInforme. The server variant uses a local XML file and writes a bundled template there when the
 * file is absent. The other variant builds the report location from the internet server's base URL
 * and session id, and also loads the printer, the margins and the Alicante flag. Without
 * setImpresoras or the non-server setup, imprimir uses a null printer name and zero margins.
 */
package solnoTra.plugInAltas.forms.util;

import dorteNia.impresion.xml.JxmlInforme;

import velmeZa.tablas2.JDirectoriosImagenesStatic;
import velmeZa.tablas2.JTDATOSGENERALES22;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JInfUTILS;

import java.io.File;
import java.io.FileOutputStream;

import utiles.JArchivo;

public class JimprimirTickets{

  public final static String mcsInforme="Tickets";  
  /**
   * Chooses which bundled template gets copied. Only comprobarVariosNOSERVIDOR sets it, so it
   * stays false when only the server setup has run.
   */
  private boolean mbITVALicante;
  private String msImpresora1;  
  private float mdMargenIzquierdo;
  private float mdMargenSuperior;
  private String msInforme;
  
  public JimprimirTickets() {
  }  
  public void setImpresoras(String psImpresora1,float pdMargenIzquierdo,float pdMargenSuperior){
    msImpresora1=psImpresora1;
    mdMargenIzquierdo=pdMargenIzquierdo;
    mdMargenSuperior=pdMargenSuperior;    
  }  
  
  public void comprobarVariosSERVIDOR() throws Exception{
    String msInformeRutaImg=JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getInformeRutaImagenes();
    String msInformeRutaBase=JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getInformesRutaBase();

    // A non-empty base path from the general data object overrides the one read from its nested
    // data.
    if (JDatosGeneralesP.getDatosGenerales().getInformesRutaBase().equals("")==false){
      msInformeRutaBase=JDatosGeneralesP.getDatosGenerales().getInformesRutaBase();
    }
    if (JDatosGeneralesP.getDatosGenerales().getInformeRutaImagenesLocal().equals("")==false){
      msInformeRutaImg=JDatosGeneralesP.getDatosGenerales().getInformeRutaImagenesLocal();
    }
    // The base path is joined to the file name with no separator, so it must end in one for the
    // file to sit inside that directory.
    File loFile=new File(msInformeRutaBase+mcsInforme+".xml");
    // An existing file is never overwritten, so edits to the local template survive later calls.
    if (loFile.exists()==false){
      if (mbITVALicante==true){
        JArchivo.guardarArchivo(this.getClass().getResourceAsStream("/solnoTra/plugInAltas/forms/util/tickets.xml"),new FileOutputStream(loFile));
        }else{
        JArchivo.guardarArchivo(this.getClass().getResourceAsStream("/solnoTra/plugInAltas/forms/util/ticketsEspinardo.xml"),new FileOutputStream(loFile));
      }
    }
    msInforme=loFile.getAbsolutePath();
  }

  public void comprobarVariosNOSERVIDOR() throws Exception{

    mbITVALicante=((JTDATOSGENERALES22)JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).isITVAlicante();

    setImpresoras(JDatosGeneralesP.getDatosGenerales().getImpresora(mcsInforme),
                  JDatosGeneralesP.getDatosGenerales().getMargen(mcsInforme,"MargenIzquierdoImpreso"),
                  JDatosGeneralesP.getDatosGenerales().getMargen(mcsInforme,"MargenSuperiorImpreso"));
    msInforme=JDirectoriosImagenesStatic.getInforme(JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(),
                                                    JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(),mcsInforme+".xml");
  }
  
  public void imprimir(String psCodEstacion,
    String psnombreEstacion,
    String psFecha,
    String psTipoInsp,
    String psMatricula,
    String psTotal,
    String psObservaciones,
    String psInspec,
    String psRazonSocial)
    throws Exception{

    // msInforme must already be set by a comprobarVarios call; the margins applied here come from
    // setImpresoras.
    JxmlInforme loInf=JDatosGeneralesP.getDatosGenerales().getConjInformes().getInformeYLeer(msInforme);
    loInf.setMargenIzquierdo(mdMargenIzquierdo);
    loInf.setMargenSuperior(mdMargenSuperior);
    JInfUTILS.addFormula(loInf,null,"txtEstacionCod",psCodEstacion);
    JInfUTILS.addFormula(loInf,null,"txtRazonSocial",psRazonSocial);
    JInfUTILS.addFormula(loInf,null,"txtEstacionNombre",psnombreEstacion);
    JInfUTILS.addFormula(loInf,null,"txtFecha",psFecha);
    JInfUTILS.addFormula(loInf,null,"txtTipoInsp",psTipoInsp);
    JInfUTILS.addFormula(loInf,null,"txtMatricula",psMatricula);
    JInfUTILS.addFormula(loInf,null,"txtTotal",psTotal);
    JInfUTILS.addFormula(loInf,null,"TXTNUMEROINSPECCION",psInspec);
    
    loInf.imprimir(msImpresora1,false);

  }

}

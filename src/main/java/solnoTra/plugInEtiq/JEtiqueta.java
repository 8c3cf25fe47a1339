/*
 * Holds the printed content of an inspection label and signs, verifies and prints it. Before
 * printing, one of two setups must run: setDatosInformeServidor points at a local report file and
 * local mechanic images, and comprobarVariosNOSERVIDOR fetches the report and images through the
 * internet server. Both setups record the margins and printer. imprimir then fills the report's
 * text formulas, the mechanic's signature picture and optional barcodes from msFirma and msURL,
 * and either prints or renders to an image. getCadenaFirmada is shared by signing, by the printed
 * truncation and by verificar, which compares a typed or scanned text against a freshly computed
 * signature.
 */
package solnoTra.plugInEtiq;

import dorteNia.impresion.img.JIMGImprimirInforme;
import dorteNia.impresion.xml.JxmlImagen;
import dorteNia.impresion.xml.JxmlInforme;

import velmeZa.tablas2.JDirectoriosImagenesStatic;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JBarCodeUTIL;
import solnoTra.impresion.JInfUTILS;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import javax.print.attribute.standard.MediaSize;

import utiles.IListaElementos;
import utiles.JArchivo;
import utiles.JCadenas;
import utiles.JDepuracion;

import utilesGUIxSeguridad.ICertificados;

public class JEtiqueta extends velmeZa.tablas2.JEtiqueta{

  /**
   * Inspection the label was built from; the signing action writes the user and signature back
   * into it.
   */
  public JTEEINSPECCIONES moInsp;

  public JEtiqueta(){
  }

  public JEtiqueta(String psUsuarioActual,
      boolean pbConCodInspector,
      boolean pbEtiqBinario,
  int plEtiqNumeroMaximoCaracteres,
  String psTipoCodBarras){

    setDatos(psUsuarioActual,
        pbConCodInspector,
        pbEtiqBinario,
        plEtiqNumeroMaximoCaracteres,
        psTipoCodBarras);
  }

  /**
   * Directory where the report file is looked for or written in server mode.
   */
  private String msInformeRutaBase;
  /**
   * Base path for mechanic signature images, used only when mbServidor is true.
   */
  private String msRutaBaseImg;
  private String msImpresora;
  private float  mdMargenIzquierdo;
  private float  mdMargenSuperior;
  /**
   * Chooses between local image paths (true) and server URLs (false) in imprimir.
   */
  private boolean mbServidor;

  /**
   * Report location handed to getInformeYLeer; it stays unset until one of the two setup methods
   * runs.
   */
  private String msInforme;

  /**
   * Server-mode setup: an existing etiq.xml in the base directory is used as is; otherwise the
   * bundled resource is copied there.
   */
  public void setDatosInformeServidor(String lsInformeRutaBase, String psRutaBaseImg,
      String psImpresora, float pdMargenIzquierdo, float pdMargenSuperior) throws Exception{
    msInformeRutaBase=lsInformeRutaBase;
    msRutaBaseImg=psRutaBaseImg;
    msImpresora=psImpresora;
    mdMargenIzquierdo=pdMargenIzquierdo;
    mdMargenSuperior=pdMargenSuperior;
    mbServidor=true;
    File loFile=new File(msInformeRutaBase, "etiq.xml");
    if (!loFile.exists())
      try{
        JArchivo.guardarArchivo(getClass().getResourceAsStream(
        "/solnoTra/plugInEtiq/etiq.xml"), new FileOutputStream(loFile));
      }catch(Exception e){
        // If writing into the base directory fails, the copy goes to etiq.xml in the working
        // directory instead, and a second failure propagates.
        loFile=new File("etiq.xml");
        JArchivo.guardarArchivo(getClass().getResourceAsStream(
        "/solnoTra/plugInEtiq/etiq.xml"), new FileOutputStream(loFile));
      }

    msInforme=loFile.getAbsolutePath();
  }

  /**
   * Client-mode setup: the report comes through the internet server session, and the margins and
   * printer come from the "Etiquetas" settings.
   */
  public void comprobarVariosNOSERVIDOR() throws Exception{
    mbServidor=false;
    msInforme=JDirectoriosImagenesStatic.getInforme(JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(),
        JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(),
        "etiq.xml");


    mdMargenIzquierdo=JDatosGeneralesP.getDatosGenerales().getMargen("Etiquetas", "MargenIzquierdoImpreso");
    mdMargenSuperior=JDatosGeneralesP.getDatosGenerales().getMargen("Etiquetas", "MargenSuperiorImpreso");
    msImpresora=JDatosGeneralesP.getDatosGenerales().getImpresora("Etiquetas");


  }

  /**
   * Cuts the signature to the configured maximum length, so a maximum of 40 with a 172-character
   * signature gives 40 characters, and a 30-character signature is returned whole.
   */
  public String getCadenaFirmadaAImprimir(ICertificados poCertificado) throws Exception{
    int l=mlEtiqNumeroMaximoCaracteres;
    String lsCadena=getCadenaFirmada(poCertificado);
    if (l>lsCadena.length())
      l=lsCadena.length();
    return lsCadena.substring(0, l);
  }

  /**
   * Signs the bytes of getCadenaAFirmar with the certificate, then encodes the result as Base64
   * or, in binary mode, as raw characters.
   */
  public String getCadenaFirmada(ICertificados poCertificado) throws Exception{
    byte[] lab= poCertificado.sign(getCadenaAFirmar().getBytes());
    if (mbEtiqBinario){
      StringBuffer las=new StringBuffer();
      // Each byte is masked to 0–255 before becoming a char, so byte -1 becomes char 255 rather
      // than a negative value.
      for (int i=0;i<lab.length;i++)
        las.append((char)(lab[i] & 0xFF));
      return las.toString();
    } else
      return poCertificado.getTransFormarABASE64(lab);
  }

  /**
   * Completes a partial text with the tail of the current signature. If the text is "ABC\n" and
   * the signature is "ABCDEF", the newline is dropped and "DEF" is appended, giving "ABCDEF"; a
   * text at least as long as the signature is kept whole.
   */
  public String getFirmaDeTextoDeMancha(String psTexto, ICertificados poCertificado) throws Exception{
    String lsCadena=getCadenaFirmada(poCertificado);
    // psTexto must be non-empty, since charAt is read at length-1.
    if (psTexto.charAt(psTexto.length()-1)=='\n')
      psTexto=psTexto.substring(0, psTexto.length()-1);

    if (lsCadena.length()>psTexto.length())
      psTexto=psTexto+lsCadena.substring(psTexto.length());

    JDepuracion.anadirTexto(0, getClass().getName(), psTexto);
    JDepuracion.anadirTexto(0, getClass().getName(), lsCadena);

    return psTexto;
  }

  /**
   * Keeps only ASCII digits and letters, so "A+b/9=" becomes "Ab9".
   */
  private String getTextoSoloAlfanumerico(String psTexto){
    StringBuilder lsString= new StringBuilder();

    String lsAfa="0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    for (int i=0;i<psTexto.length();i++)
      if (lsAfa.indexOf(psTexto.charAt(i))>=0)
        lsString.append(psTexto.charAt(i));

    return lsString.toString();
  }

  /**
   * Because the text is first completed with the signature's own tail, only the typed characters,
   * after non-alphanumerics are stripped, decide the result; for example "ABX" against "ABCDEF"
   * becomes "ABXDEF" and fails.
   */
  public boolean verificar(String psTexto, ICertificados poCertificado)  throws Exception{
    psTexto=getFirmaDeTextoDeMancha(psTexto, poCertificado);
    String lsActualDatos=getCadenaFirmada(poCertificado);


    JDepuracion.anadirTexto(0, getClass().getName(), getTextoSoloAlfanumerico( psTexto));
    JDepuracion.anadirTexto(0, getClass().getName(), getTextoSoloAlfanumerico( lsActualDatos));

    boolean lbResult=getTextoSoloAlfanumerico( psTexto).equals(
        getTextoSoloAlfanumerico( lsActualDatos));

    return lbResult;

  }

  public void imprimir() throws Exception{
    imprimir(null);
  }

  public void imprimir(BufferedImage poImage) throws Exception{

    // msInforme must already be set by a setup method.
    final JxmlInforme loInf= JDatosGeneralesP.getDatosGenerales().getConjInformes().getInformeYLeer(msInforme);
    try{
      MediaSize loSize=new MediaSize(70, 30, 1000);
    } catch(Throwable e){
      JDepuracion.anadirTexto(getClass().getName(), e);
      JDepuracion.anadirTexto(10, getClass().getName(),
          "esto si no se pone -Xbootclasspath/p:/home/usuario/programas/java/lib/impresionYXML/jdk-patches-mediasize.jar da error");
    }

    JInfUTILS.addFormula(loInf, null, "txtFechaInspeccion", msFechaInspeccion);
    JInfUTILS.addFormula(loInf, null, "txtFechaValidez", msFechaValidez);
    JInfUTILS.addFormula(loInf, null, "txtMatricula", msMatricula);
    JInfUTILS.addFormula(loInf, null, "txtInspeccionNum", msInspeccionNum);
    JInfUTILS.addFormula(loInf, null, "txtCodigoMecanico", msCodigoInspector);
    JInfUTILS.addFormula(loInf, null, "txtCVE", msCVE);
    JInfUTILS.addFormula(loInf, null, "txtRESULTADO", msResultado);


    // The same PICTUREFIRMA slot gets either a local path or a server URL built from the current
    // user code.
    if (mbServidor){
      JInfUTILS.addFormulaImagen(loInf,
          "", "PICTUREFIRMA",
          JDirectoriosImagenesStatic.getRutaMecanicos(msRutaBaseImg, msUsuarioActual));
      JDepuracion.anadirTexto(10, getClass().getName(),
          "PICTUREFIRMA=" +
          JDirectoriosImagenesStatic.getRutaMecanicos(msRutaBaseImg, msUsuarioActual));
    } else{
      JInfUTILS.addFormulaImagen(loInf,
          "", "PICTUREFIRMA",
          JDirectoriosImagenesStatic.getRutaMecanicosURL(
          JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(),
          JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(),
          msUsuarioActual));
      JDepuracion.anadirTexto(10, getClass().getName(), "PICTUREFIRMA=" +
          JDirectoriosImagenesStatic.getRutaMecanicosURL(
              JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(),
              JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(),
              msUsuarioActual));
    }

    // The digital-signature barcode is added only if the report has that image and a signature
    // exists; errors here are only logged, so the label still prints.
    if (isExiste(loInf, "PICTUREFIRMADIGITAL") && !JCadenas.isVacio(msFirma))
      try{
        String lsCadena=msFirma;
        addbidi(loInf, "PICTUREFIRMADIGITAL", lsCadena);
        JDepuracion.anadirTexto(0, getClass().getName(), lsCadena);
      } catch(Throwable e){
        JDepuracion.anadirTexto(10, getClass().getName(), e.toString());
      }

    if (isExiste(loInf, "PICTURECVE") && (msURL!=null) && !msURL.equals(""))
      addbidi(loInf, "PICTURECVE", msURL);

    loInf.setMargenIzquierdo(mdMargenIzquierdo);
    loInf.setMargenSuperior(mdMargenSuperior);

    // With an image, the report is rendered into it instead of being sent to msImpresora.
    if (poImage!=null)
      JIMGImprimirInforme.imprimir(loInf, poImage);
    else
      loInf.imprimir(msImpresora, false);
  }

  /**
   * True when the report defines at least one image with this key.
   */
  private boolean isExiste(JxmlInforme loInf, String psclaveInforme) {
    IListaElementos loLis= loInf.getImagen(psclaveInforme);
    return (loLis.size()>=1);
  }

  /**
   * Fills an image slot with a barcode of the configured type; a type matching none of the three
   * adds nothing.
   */
  private void addbidi(JxmlInforme loInf, String psclaveInforme, String lsCadena) throws Exception{
    if (msTipoCodBarras.equals(JBarCodeUTIL.mcsQR) ){
      IListaElementos loLis=loInf.getImagen(psclaveInforme);
      if (loLis.size()>=1){
        JxmlImagen loI= (JxmlImagen)loLis.get(0);
        // The QR size follows the image box, scaled by 2.54*72 and truncated, plus one: a width of
        // 1.0 gives 182.88, which becomes 182 + 1 = 183.
        JInfUTILS.addFormula(loInf, "", psclaveInforme,
            JBarCodeUTIL.getQR(lsCadena,
                (int)(loI.getPosicionDestino().getWidth() * 2.54 * 72)+1,
                (int)(loI.getPosicionDestino().getHeight() * 2.54 * 72)+1));
      }
    }
    if (msTipoCodBarras.equals(JBarCodeUTIL.mcsDATAMATRIX)){
      JInfUTILS.addFormula(loInf, "", psclaveInforme,
          JBarCodeUTIL.getDATAMATRIX(lsCadena));
    }
    if (msTipoCodBarras.equals(JBarCodeUTIL.mcsPDF)){
      JInfUTILS.addFormula(loInf, "", psclaveInforme,
          JBarCodeUTIL.getPDF417(lsCadena));
    }
  }



}

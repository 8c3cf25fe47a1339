/*
 * Holds the data printed on an inspection label and builds the text that gets signed. Callers fill
 * the public fields directly, while setDatos (also reached through the five-argument constructor)
 * stores the configuration flags that shape the label. getCadenaAFirmar then joins the fields into
 * one compact string.
 */
package velmeZa.tablas2;

import utiles.JCadenas;

public class JEtiqueta {
  public final static String mcsFAVORABLE = "FAVORABLE";
  public final static String mcsFAVORABLELEVES = "FAVORABLE DL";
  public final static String mcsDESFAVORABLE = "DESFAVORABLE";
  public final static String mcsNEGATIVA = "NEGATIVA";
  public String msFechaInspeccion = "";
  public String msFechaValidez = "";
  public String msResultado = "";
  public String msMatricula = "";
  public String msInspeccionNum = "";
  public String msCodigoInspector = "";
  public String msURL = "";
  public String msCVE = "";
  public String msFirma;
  public boolean mbCancelado = false;
  public String msUsuarioActual;
  /**
   * When true, msCodigoInspector becomes part of the signed text; when false, it is left out.
   */
  protected boolean mbConCodInspector;
  protected boolean mbEtiqBinario;
  protected int mlEtiqNumeroMaximoCaracteres;
  protected String msTipoCodBarras;
  
  
  public JEtiqueta() {
  }
  public JEtiqueta(String psUsuarioActual,boolean pbConCodInspector,boolean pbEtiqBinario,int plEtiqNumeroMaximoCaracteres,String psTipoCodBarras) {
    setDatos(psUsuarioActual,pbConCodInspector,pbEtiqBinario,plEtiqNumeroMaximoCaracteres,psTipoCodBarras);  
  }
  public void setDatos(String psUsuarioActual,boolean pbConCodInspector,boolean pbEtiqBinario,int plEtiqNumeroMaximoCaracteres,String psTipoCodBarras) {
    msUsuarioActual=psUsuarioActual;
    mbEtiqBinario=pbEtiqBinario;
    mbConCodInspector=pbConCodInspector;
    mlEtiqNumeroMaximoCaracteres=plEtiqNumeroMaximoCaracteres;
    msTipoCodBarras=psTipoCodBarras;
  }  
  
  /**
   * Concatenates inspection date, validity date, plate, inspection number and, only when
   * mbConCodInspector is set, the inspector code. The result is then passed through
   * JCadenas.replace2 to strip '/', ':' and ' '. For example, a plate "1234 ABC" contributes
   * "1234ABC".
   */
  public String getCadenaAFirmar() {
    String lsCadena=msFechaInspeccion+msFechaValidez+msMatricula+msInspeccionNum+(mbConCodInspector?msCodigoInspector:"");
    lsCadena =JCadenas.replace2(lsCadena,"/","") ;
    lsCadena =JCadenas.replace2(lsCadena,":","") ;
    lsCadena =JCadenas.replace2(lsCadena," ","") ;
    return lsCadena;
  }
}

/*
 * Result of a DGT fee purchase, either received from the server or built by the controller when
 * the call fails. Besides the IResultado success flag, message and error code, it carries the
 * receipt data: justificante number, NRC, autoliquidación number and PDF bytes. It also holds the
 * purchase request that was sent and a JTEETASASDGT record. getListDatos and getXML return null.
 */
package solnoTra.tablasExtend.dgt.tasas;

import ListDatos.IResultado;

import solnoTra.tablasExtend.JTEETASASDGT;

import utiles.IListaElementos;

public class JDGTTasasResult  implements IResultado{

  private static final long serialVersionUID = 1L;
  /**
   * Starts true. The controller sets it to false when the request throws, and copies it from a
   * foreign IResultado.
   */
  private boolean mbBien = true;
  private String msMensaje;
  private JDGTTasasComprar moCompras;
  /**
   * Created eagerly with a null argument. There is no setter, so getTasasDGT always returns this
   * same non-null instance.
   */
  private JTEETASASDGT moTasasDGT = new JTEETASASDGT(null);
  private String msCodigoError;
  /**
   * Stored and returned as the same array, with no copy.
   */
  private byte[] mabJustificantePDF;
  private String msJustificante;
  private String msNRC;
  private String msAutoliquidacion;

  public boolean getBien() {
    return mbBien;
  }
  public String getMensaje() {
    return msMensaje;
  }
  /**
   * @return nulo
   */
  public IListaElementos getListDatos() {
    return null;
  }
  /**
   * 
   * @return null
   */
  public String getXML() {
    return null;
  }
  public void setBien(boolean mbBien) {
    this.mbBien = mbBien;
  }
  public void setMensaje(String msMensaje) {
    this.msMensaje = msMensaje;
  }
  public JDGTTasasComprar getCompras() {
    return moCompras;
  }

  public String getCodigoError() {
    return msCodigoError;
  }
  public void setCodigoError(String msCodigoError) {
    this.msCodigoError = msCodigoError;
  }
  /**
   * Despite the parameter name, this stores the purchase request returned by getCompras.
   */
  public void setCompras(JDGTTasasComprar moAnotacion) {
    this.moCompras = moAnotacion;
  }
  public void setJustificantePDF(byte[] pabPDFJustificante) {
    this.mabJustificantePDF = pabPDFJustificante;
  }
  public byte[] getJustificantePDF() {
    return mabJustificantePDF;
  }
  public String getJustificante() {
    return msJustificante;
  }
  public void setJustificante(String msJustificante) {
    this.msJustificante = msJustificante;
  }
  public String getNRC() {
    return msNRC;
  }
  public void setNRC(String msNRC) {
    this.msNRC = msNRC;
  }
  public String getAutoliquidacion() {
    return msAutoliquidacion;
  }
  public void setAutoliquidacion(String msAutoliquidacion) {
    this.msAutoliquidacion = msAutoliquidacion;
  }
  public JTEETASASDGT getTasasDGT() {
    return moTasasDGT;
  }
    
}

/*
 * Carries the outcome of a DGT request as an IResultado: a success flag, a message and an error
 * code, plus a JDGTConsulta, a JDGTAnotacion and a raw byte array under the name PermCirc.
 * getListDatos and getXML return null, so callers get nothing through the generic list or XML
 * accessors.
 */
package solnoTra.tablasExtend.dgt;

import ListDatos.IResultado;

import utiles.IListaElementos;

public class JDGTResult  implements IResultado{

  private static final long serialVersionUID = 1L;
  /**
   * Starts true, so a result counts as successful until setBien(false) is called.
   */
  private boolean mbBien = true;
  private String msMensaje;
  private JDGTConsulta moConsulta;
  private JDGTAnotacion moAnotacion;
  private String msCodigoError;
  /**
   * Stored and returned as the same array reference, with no copy.
   */
  private byte[] mabPermCirc;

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
  public JDGTAnotacion getAnotacion() {
    return moAnotacion;
  }
  public JDGTConsulta getConsulta() {
    return moConsulta;
  }

  public String getCodigoError() {
    return msCodigoError;
  }
  public void setCodigoError(String msCodigoError) {
    this.msCodigoError = msCodigoError;
  }
  public void setConsulta(JDGTConsulta moConsulta) {
    this.moConsulta = moConsulta;
  }
  public void setAnotacion(JDGTAnotacion moAnotacion) {
    this.moAnotacion = moAnotacion;
  }
  public void setPermCirc(byte[] pabPermCirc) {
    this.mabPermCirc = pabPermCirc;
  }
  public byte[] getPermCirc() {
    return mabPermCirc;
  }
  
}

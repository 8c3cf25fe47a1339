/*
 * Callback that receives the JDGTTasasResult when an asynchronous DGT fee purchase finishes.
 */
package solnoTra.tablasExtend.dgt.tasas;

public interface IDGTTasasCallBack {
  public void dgtTerminado(JDGTTasasResult poResult);
}

/*
 * Contract through which JDGT hands back the result of an asynchronous DGT request.
 */
package solnoTra.tablasExtend.dgt;

public interface IDGTCallBack {
    
    public void dgtTerminado(JDGTResult poResult);
    
}

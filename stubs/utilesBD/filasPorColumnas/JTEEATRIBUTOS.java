// Replacement for the missing utilesBD framework library, written from its callers.
package utilesBD.filasPorColumnas;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.estructuraBD.JFieldDef;

/** Rows-as-columns view of an attribute table (one column per attribute definition). Compile-level for now. */
public class JTEEATRIBUTOS {
    public JListDatos moList;
    private IServerServidorDatos moServidor;
    private final JTEEATRIBUTOSParam moParametros;

    public JTEEATRIBUTOS(IServerServidorDatos poServidor, JTEEATRIBUTOSParam poParametros) {
        moServidor = poServidor;
        moParametros = poParametros;
    }
    public JTEEATRIBUTOSParam getParametros() { return moParametros; }
    public void setServidor(IServerServidorDatos poServidor) { moServidor = poServidor; }
    public JListDatos getList() { return moList; }
    public void setList(JListDatos poList) { moList = poList; }
    public JFieldDef getField(String psNombre) { return moList.getFields().get(psNombre); }
    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        throw new UnsupportedOperationException();
    }
    public IResultado guardar() throws Exception {
        throw new UnsupportedOperationException();
    }
}

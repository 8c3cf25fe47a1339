// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.util.ArrayList;
import java.util.List;
import ListDatos.estructuraBD.JFieldDefs;

/** A batch of JActualizar; a JDBC server runs it in one transaction. */
public class JActualizarConj implements IServerEjecutar {
    private static final long serialVersionUID = 1L;
    private final ArrayList<JActualizar> moLista = new ArrayList<JActualizar>();
    private final String msTabla;
    private final String msUsuario;
    private final String msPassWord;

    public JActualizarConj(String psTabla, String psUsuario, String psPassWord) {
        msTabla = psTabla;
        msUsuario = psUsuario;
        msPassWord = psPassWord;
    }
    public void add(JActualizar poActualizar) { moLista.add(poActualizar); }
    /** Adds every pending change of poList (new, edited and deleted rows). */
    public void add(JListDatos poList) { crearUpdateAPartirList(poList); }
    public void crearUpdateAPartirList(JListDatos poList) { crear(poList, true); }
    public void crearUpdateAPartirListSoloNuevoYEdit(JListDatos poList) { crear(poList, false); }
    /** Rows of poList whose tipoModif is 1 (edited), 2 (new) or, with pbBorrados, 3 (deleted). */
    private void crear(JListDatos poList, boolean pbBorrados) {
        for (IFilaDatos loFila : poList.getFilasPendientes()) {
            int lTipo = loFila.getTipoModif();
            if (pbBorrados || lTipo != IFilaDatos.mclBorrado) {
                JFieldDefs loCampos = poList.getFields().clone();
                loCampos.cargar(loFila);
                moLista.add(new JActualizar(poList.msTabla, loCampos, lTipo));
            }
        }
    }
    public List<JActualizar> getLista() { return moLista; }
    public int size() { return moLista.size(); }

    /** Runs each change in order and stops at the first failure. */
    public IResultado ejecutar(IServerServidorDatos poServer) throws Exception {
        JResultado loResult = new JResultado("", true);
        for (JActualizar loAct : moLista) {
            loResult.addResultado(loAct.ejecutar(poServer));
            if (!loResult.getBien()) break;
        }
        return loResult;
    }
}

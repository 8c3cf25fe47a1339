// Replacement for the missing utilesBD framework library, written from its callers.
package utilesBD.filasPorColumnas;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

/**
 * Rows-as-columns view of an attribute table: one row per key of the data list, the key columns
 * first and then one text column per attribute, named by its code. The columns come from the
 * attribute definitions; an attribute asked for by code that has no definition gets its column
 * on demand.
 */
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
    public JFieldDef getField(String psNombre) {
        JFieldDef loCampo = moList.getFields().get(psNombre);
        if (loCampo == null) {
            loCampo = new JFieldDef(JFieldDef.mclTipoCadena, psNombre, psNombre, false);
            moList.getFields().addField(loCampo);
        }
        return loCampo;
    }

    /** Builds the view from the rows the data list holds now (the caller loads them). */
    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        JTEEATRIBUTOSParam lo = moParametros;
        JFieldDefs loDatos = lo.moDatos.getFields();
        moList = new JListDatos(moServidor, lo.moDatos.msTabla, new String[0], new int[0], new int[0]);
        JFieldDefs loCampos = moList.getFields();
        for (int i = 0; i < lo.malCodigos.length; i++) {
            JFieldDef loC = loDatos.get(lo.malCodigos[i]);
            loCampos.addField(new JFieldDef(loC.getTipo(), loC.getNombre(), loC.getCaption(), true));
        }
        if (lo.moDefiniciones.moveFirst()) {
            do {
                JFieldDefs loDef = lo.moDefiniciones.getFields();
                getField(loDef.get(lo.mlDefCodigo).getString()).setCaption(loDef.get(lo.mlDefCaption).getString());
            } while (lo.moDefiniciones.moveNext());
        }
        if (lo.moDatos.moveFirst()) {
            do {
                String[] lasClave = new String[lo.malCodigos.length];
                int[] lalPosi = new int[lasClave.length];
                for (int i = 0; i < lasClave.length; i++) {
                    lasClave[i] = loDatos.get(lo.malCodigos[i]).getString();
                    lalPosi[i] = i;
                }
                if (!moList.buscar(JListDatosFiltroElem.mclTIgual, lalPosi, lasClave)) {
                    moList.addNew();
                    for (int i = 0; i < lasClave.length; i++) loCampos.get(i).setValue(lasClave[i]);
                }
                getField(loDatos.get(lo.mlColCodigo).getString()).setValue(loDatos.get(lo.mlColValor).getString());
                moList.update(false);
                moList.moFila().setTipoModif(IFilaDatos.mclNada);
            } while (lo.moDatos.moveNext());
        }
        moList.moveFirst();
    }

    /**
     * Writes the rows of the view back to the data table through the server, against what it
     * holds now: each attribute with a new value is inserted or updated, each emptied one deleted.
     */
    public IResultado guardar() throws Exception {
        JTEEATRIBUTOSParam lo = moParametros;
        int lClave = lo.malCodigos.length;
        if (moList.moveFirst()) {
            do {
                String[] lasClave = new String[lClave];
                for (int i = 0; i < lClave; i++) lasClave[i] = moList.getFields(i).getString();
                JListDatos loDatos = new JListDatos(lo.moDatos, false);
                loDatos.moServidor = moServidor;
                JSelect loSelect = loDatos.getSelect();
                JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, lo.malCodigos, lasClave);
                loFiltro.inicializar(loDatos.msTabla, loDatos.getFields().malTipos(), loDatos.getFields().msNombres());
                loSelect.getWhere().addCondicionAND(loFiltro);
                loDatos.recuperarDatosNoCacheNormal(loSelect);
                for (int c = lClave; c < moList.getFields().count(); c++) {
                    JFieldDef loAtrib = moList.getFields(c);
                    boolean lbExiste = loDatos.buscar(JListDatosFiltroElem.mclTIgual, lo.mlColCodigo, loAtrib.getNombre());
                    if (loAtrib.isVacio()) {
                        if (lbExiste) {
                            IResultado loResult = loDatos.borrar(true);
                            if (!loResult.getBien()) return loResult;
                        }
                        continue;
                    }
                    if (!lbExiste) {
                        loDatos.addNew();
                        for (int i = 0; i < lClave; i++) loDatos.getFields(lo.malCodigos[i]).setValue(lasClave[i]);
                        loDatos.getFields(lo.mlColCodigo).setValue(loAtrib.getNombre());
                    } else if (loDatos.getFields(lo.mlColValor).getString().equals(loAtrib.getString())) {
                        continue;
                    }
                    loDatos.getFields(lo.mlColValor).setValue(loAtrib.getString());
                    loDatos.update(false);
                }
                if (loDatos.moveFirst()) {
                    IResultado loResult = loDatos.update(true, false);
                    if (!loResult.getBien()) return loResult;
                }
                moList.moFila().setTipoModif(IFilaDatos.mclNada);
            } while (moList.moveNext());
        }
        return new JResultado("", true);
    }
}

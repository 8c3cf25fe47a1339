// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

/** Static helpers to build query lists (select + list columns together) and combine lists. */
public class JUtilTabla {
    private JUtilTabla() {}

    /**
     * Adds column poCampo of table psTabla to poSelect (with aggregate plFuncion, -1 none, and to
     * the GROUP BY when pbAddAgrupado) and a copy of the field to poList; returns that copy.
     */
    public static JFieldDef addCampo(JSelect poSelect, JListDatos poList, String psTabla, JFieldDef poCampo,
            boolean pbEsPrincipal, int plFuncion, boolean pbAddAgrupado) {
        poSelect.addCampo(plFuncion, psTabla, poCampo.getNombre());
        if (pbAddAgrupado) poSelect.addCampoGroup(psTabla, poCampo.getNombre());
        JFieldDef loCampo = poCampo.Clone();
        loCampo.setValueInterno("");
        loCampo.setPrincipalSN(pbEsPrincipal);
        loCampo.setTabla(psTabla);
        poList.getFields().addField(loCampo);
        return loCampo;
    }
    public static JFieldDef addCampo(JSelect poSelect, JListDatos poList, String psTabla, JFieldDef poCampo) {
        return addCampo(poSelect, poList, psTabla, poCampo, poCampo.getPrincipalSN(), JSelectCampo.mclNinguna, false);
    }
    public static JFieldDef addCampoFuncion(JSelect poSelect, JListDatos poList, String psTabla, JFieldDef poCampo, int plFuncion) {
        return addCampo(poSelect, poList, psTabla, poCampo, false, plFuncion, false);
    }
    public static JFieldDef addCampoYGrupo(JSelect poSelect, JListDatos poList, String psTabla, JFieldDef poCampo) {
        return addCampo(poSelect, poList, psTabla, poCampo, poCampo.getPrincipalSN(), JSelectCampo.mclNinguna, true);
    }

    /** A new list with the structure of poList, and its rows (copied) when pbConDatos. */
    public static JListDatos clonarFilasListDatos(JListDatos poList, boolean pbConDatos) throws Exception {
        return new JListDatos(poList, pbConDatos);
    }

    /** Appends copies of the (visible) rows of poList2 to poList1; pbSoloNuevas: only rows whose key is not in poList1. */
    public static void unionAddAlPrimero(JListDatos poList1, JListDatos poList2, boolean pbSoloNuevas) {
        int[] lalClave = poList1.getFields().malCamposPrincipales();
        for (int i = 0; i < poList2.size(); i++) {
            IFilaDatos loFila = poList2.getFilaInterna(i);
            if (pbSoloNuevas && lalClave.length > 0) {
                String[] las = new String[lalClave.length];
                for (int j = 0; j < las.length; j++) las[j] = loFila.msCampo(lalClave[j]);
                if (poList1.buscar(JListDatosFiltroElem.mclTIgual, lalClave, las)) continue;
            }
            poList1.add((IFilaDatos) loFila.clone());
        }
        poList1.moveFirst();
    }
    /** A new list with the rows of poList1 followed by those of poList2. */
    public static JListDatos moUnion(JListDatos poList1, JListDatos poList2) {
        JListDatos loResult = new JListDatos(poList1, true);
        unionAddAlPrimero(loResult, poList2, false);
        return loResult;
    }

    /**
     * Joins the rows of poList1 with those of poList2 where palCampos1 equal palCampos2.
     * pbMantenerSinPareja keeps rows of poList1 with no partner (with empty poList2 values);
     * plTipo 0 uses only the first partner, 1 gives one row per partner; pbAddCampos2 appends the
     * fields of poList2 to the result (else only poList1's fields are kept); pbOrdenar sorts the
     * result by palCampos1.
     */
    public static JListDatos moCombinar(JListDatos poList1, JListDatos poList2, int[] palCampos1, int[] palCampos2,
            boolean pbMantenerSinPareja, int plTipo, boolean pbAddCampos2, boolean pbOrdenar) {
        JListDatos loResult = new JListDatos(poList1, false);
        int lCampos1 = poList1.getFields().count(), lCampos2 = pbAddCampos2 ? poList2.getFields().count() : 0;
        for (int i = 0; i < lCampos2; i++) {
            JFieldDef lo = poList2.getFields(i).Clone();
            lo.setPrincipalSN(false);
            loResult.getFields().addField(lo);
        }
        for (int i = 0; i < poList1.size(); i++) {
            IFilaDatos loFila1 = poList1.getFilaInterna(i);
            boolean lbPareja = false;
            for (int j = 0; j < poList2.size() && !(lbPareja && plTipo == 0); j++) {
                IFilaDatos loFila2 = poList2.getFilaInterna(j);
                boolean lbIgual = true;
                for (int k = 0; k < palCampos1.length && lbIgual; k++)
                    lbIgual = loFila1.msCampo(palCampos1[k]).equals(loFila2.msCampo(palCampos2[k]));
                if (lbIgual) {
                    lbPareja = true;
                    loResult.add(new JFilaDatosDefecto(unir(loFila1, lCampos1, loFila2, lCampos2)));
                }
            }
            if (!lbPareja && pbMantenerSinPareja) loResult.add(new JFilaDatosDefecto(unir(loFila1, lCampos1, null, lCampos2)));
        }
        if (pbOrdenar) loResult.ordenar(palCampos1);
        loResult.mbCargado = true;
        loResult.moveFirst();
        return loResult;
    }
    private static String[] unir(IFilaDatos poFila1, int plCampos1, IFilaDatos poFila2, int plCampos2) {
        String[] las = new String[plCampos1 + plCampos2];
        for (int i = 0; i < plCampos1; i++) las[i] = poFila1.msCampo(i);
        for (int i = 0; i < plCampos2; i++) las[plCampos1 + i] = poFila2 == null ? "" : poFila2.msCampo(i);
        return las;
    }

    /**
     * Groups the (visible) rows of poList by the JSelectCampo columns without function; the columns
     * with a function (JSelectCampo codes: 0 count, 1 avg, 2 max, 3 min, 4 sum) are aggregated.
     * The result has one field per JSelectCampo, in that order.
     */
    public static JListDatos agrupar(JListDatos poList, List poCampos) {
        JFieldDefs loCampos = poList.getFields();
        int[] lalIndices = new int[poCampos.size()];
        int[] lalFunciones = new int[poCampos.size()];
        String[] lasNombres = new String[poCampos.size()];
        int[] lalTipos = new int[poCampos.size()];
        ArrayList<Integer> loClave = new ArrayList<Integer>();
        for (int i = 0; i < lalIndices.length; i++) {
            JSelectCampo loSC = (JSelectCampo) poCampos.get(i);
            lalIndices[i] = loCampos.getIndiceDeCampo(loSC.getCampo());
            lalFunciones[i] = loSC.getFuncion();
            lasNombres[i] = loSC.getCampo();
            lalTipos[i] = lalFunciones[i] == JSelectCampo.mclCount ? JFieldDef.mclTipoNumero : (lalFunciones[i] == JSelectCampo.mclAvg || lalFunciones[i] == JSelectCampo.mclSum) ? JFieldDef.mclTipoNumeroDoble : loCampos.get(lalIndices[i]).getTipo();
            if (lalFunciones[i] == JSelectCampo.mclNinguna) loClave.add(i);
        }
        int[] lalClave = new int[loClave.size()];
        for (int i = 0; i < lalClave.length; i++) lalClave[i] = loClave.get(i);
        LinkedHashMap<String, String[]> loGrupos = new LinkedHashMap<String, String[]>();
        LinkedHashMap<String, int[]> loCuentas = new LinkedHashMap<String, int[]>();
        for (int f = 0; f < poList.size(); f++) {
            IFilaDatos loFila = poList.getFilaInterna(f);
            StringBuilder lsClave = new StringBuilder();
            for (int i : lalClave) lsClave.append(loFila.msCampo(lalIndices[i])).append(JFilaDatosDefecto.mcsSeparacion1);
            String[] las = loGrupos.get(lsClave.toString());
            int[] lalN = loCuentas.get(lsClave.toString());
            if (las == null) {
                las = new String[lalIndices.length];
                lalN = new int[lalIndices.length];
                loGrupos.put(lsClave.toString(), las);
                loCuentas.put(lsClave.toString(), lalN);
            }
            for (int i = 0; i < las.length; i++) {
                String lsValor = loFila.msCampo(lalIndices[i]);
                switch (lalFunciones[i]) {
                    case JSelectCampo.mclNinguna: las[i] = lsValor; break;
                    case JSelectCampo.mclCount: lalN[i]++; las[i] = String.valueOf(lalN[i]); break;
                    case JSelectCampo.mclMax: case JSelectCampo.mclMin:
                        if (lsValor.length() > 0) {
                            int lc = las[i] == null ? 0 : JListDatos.compararValores(lalTipos[i], lsValor, las[i]);
                            if (las[i] == null || (lalFunciones[i] == JSelectCampo.mclMax ? lc > 0 : lc < 0)) las[i] = lsValor;
                        }
                        break;
                    default:
                        if (lsValor.length() > 0) {
                            double ld = (las[i] == null || las[i].length() == 0 ? 0 : Double.parseDouble(las[i]) * (lalFunciones[i] == JSelectCampo.mclAvg ? lalN[i] : 1));
                            lalN[i]++;
                            ld += Double.parseDouble(lsValor);
                            las[i] = String.valueOf(lalFunciones[i] == JSelectCampo.mclAvg ? ld / lalN[i] : ld);
                        }
                }
            }
        }
        JListDatos loResult = new JListDatos(poList.moServidor, poList.msTabla, lasNombres, lalTipos, lalClave);
        for (String[] las : loGrupos.values()) loResult.add(new JFilaDatosDefecto(las));
        loResult.mbCargado = true;
        loResult.moveFirst();
        return loResult;
    }
}

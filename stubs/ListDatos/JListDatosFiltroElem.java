// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.util.List;
import ListDatos.estructuraBD.JFieldDef;
import utiles.JDateEdu;

/**
 * One condition: column(s) op value(s). Ops: 0 =, 1 &gt;, 2 &gt;=, -1 &lt;, -2 &lt;=, -3 &lt;&gt;, 4 contains (LIKE %v%).
 * Several columns are joined by AND. "" means NULL/empty.
 */
public class JListDatosFiltroElem implements IListDatosFiltro {
    private static final long serialVersionUID = 1L;
    public static final int mclTIgual = 0, mclTMayor = 1, mclTMayorIgual = 2, mclTMenor = -1,
            mclTMenorIgual = -2, mclTDistinto = -3, mclTLike = 4;

    private int mlOperador;
    private int[] malCampos;
    private String[] masValores;
    private String msTabla;
    private int[] malTipos;
    private String[] masNombres;

    public JListDatosFiltroElem(int plOperador, int plCampo, String psValor) {
        this(plOperador, new int[]{plCampo}, new String[]{psValor});
    }
    public JListDatosFiltroElem(int plOperador, int[] palCampos, String[] pasValores) {
        mlOperador = plOperador;
        malCampos = palCampos;
        masValores = pasValores;
    }
    /** Condition on columns given by name and type (no index binding needed). */
    JListDatosFiltroElem(int plOperador, String[] pasNombres, String[] pasValores, int[] palTipos) {
        this(plOperador, new int[pasNombres.length], pasValores);
        for (int i = 0; i < malCampos.length; i++) malCampos[i] = i;
        masNombres = pasNombres;
        malTipos = palTipos;
        msTabla = "";
    }

    boolean isInicializado() { return masNombres != null; }

    public void inicializar(String psTabla, int[] palTipos, String[] pasNombres) {
        msTabla = psTabla;
        malTipos = palTipos;
        masNombres = pasNombres;
    }

    private String getValor(int i) {
        return (masValores == null || i >= masValores.length || masValores[i] == null) ? "" : masValores[i];
    }
    private int getTipo(int i) {
        return (malTipos == null || malCampos[i] >= malTipos.length) ? -1 : malTipos[malCampos[i]];
    }

    public boolean mbCumpleFiltro(Object poFila) {
        IFilaDatos loFila = (IFilaDatos) poFila;
        for (int i = 0; i < malCampos.length; i++) {
            String lsCampo = loFila.msCampo(malCampos[i]);
            if (!mbCumple(mlOperador, lsCampo == null ? "" : lsCampo, getValor(i), getTipo(i))) return false;
        }
        return true;
    }

    /** In-memory comparison with SQL semantics: "" is NULL and compares false except for = "" and &lt;&gt; "". */
    static boolean mbCumple(int plOp, String psCampo, String psValor, int plTipo) {
        if (plOp == mclTLike) return psCampo.toUpperCase().contains(psValor.toUpperCase());
        if (psValor.equals("")) {
            if (plOp == mclTIgual) return psCampo.equals("");
            if (plOp == mclTDistinto) return !psCampo.equals("");
            return false;
        }
        if (psCampo.equals("")) return false;
        int lComp = compare(psCampo, psValor, plTipo);
        switch (plOp) {
            case mclTIgual: return lComp == 0;
            case mclTMayor: return lComp > 0;
            case mclTMayorIgual: return lComp >= 0;
            case mclTMenor: return lComp < 0;
            case mclTMenorIgual: return lComp <= 0;
            case mclTDistinto: return lComp != 0;
            default: throw new IllegalArgumentException("Operador de filtro desconocido " + plOp);
        }
    }

    /** Compares two non-empty values as the given type (-1 = unknown: numbers if both are numeric). */
    static int compare(String ps1, String ps2, int plTipo) {
        try {
            switch (plTipo) {
                case JFieldDef.mclTipoNumero: case JFieldDef.mclTipoNumeroDoble:
                    return Double.compare(Double.parseDouble(ps1.replace(',', '.')), Double.parseDouble(ps2.replace(',', '.')));
                case JFieldDef.mclTipoFecha:
                    return msFecha(ps1).compareTo(msFecha(ps2));
                case JFieldDef.mclTipoBoolean:
                    return Boolean.compare(mbBoolean(ps1), mbBoolean(ps2));
                case -1:
                    return Double.compare(Double.parseDouble(ps1), Double.parseDouble(ps2));
                default:
            }
        } catch (Exception e) {
            // not comparable as that type: compared as text
        }
        return ps1.compareTo(ps2);
    }

    private static String msFecha(String ps) throws Exception {
        return new JDateEdu(ps).msFormatear("yyyyMMddHHmmss");
    }

    /** Lenient boolean reading: 1, -1, S, SI, T, TRUE, Y, YES, V are true. */
    public static boolean mbBoolean(String ps) {
        String ls = ps == null ? "" : ps.trim().toUpperCase();
        return ls.equals("1") || ls.equals("-1") || ls.equals("S") || ls.equals("SI") || ls.equals("T")
                || ls.equals("TRUE") || ls.equals("Y") || ls.equals("YES") || ls.equals("V");
    }

    public void addSQL(StringBuilder poSQL, List<Object[]> poParam, JSelectMotor poMotor) {
        if (masNombres == null) throw new IllegalStateException("Filtro sin inicializar (tabla, tipos, nombres)");
        poSQL.append('(');
        for (int i = 0; i < malCampos.length; i++) {
            if (i > 0) poSQL.append(" AND ");
            String lsCol = poMotor.msCampo(msTabla, masNombres[malCampos[i]]);
            String lsValor = getValor(i);
            int lTipo = getTipo(i);
            boolean lbTexto = lTipo == JFieldDef.mclTipoCadena || lTipo == -1;
            if (mlOperador == mclTLike && lsValor.equals("")) {
                poSQL.append("1 = 1");
            } else if (mlOperador == mclTLike) {
                poSQL.append("UPPER(").append(lbTexto ? lsCol : "CAST(" + lsCol + " AS VARCHAR(255))").append(") LIKE ?");
                poParam.add(new Object[]{"%" + lsValor.toUpperCase() + "%", JFieldDef.mclTipoCadena});
            } else if (lsValor.equals("") && mlOperador == mclTIgual) {
                poSQL.append(lbTexto ? "(" + lsCol + " IS NULL OR " + lsCol + " = '')" : lsCol + " IS NULL");
            } else if (lsValor.equals("") && mlOperador == mclTDistinto) {
                poSQL.append(lbTexto ? "(" + lsCol + " IS NOT NULL AND " + lsCol + " <> '')" : lsCol + " IS NOT NULL");
            } else {
                poSQL.append(lsCol).append(msOperador(mlOperador)).append('?');
                poParam.add(new Object[]{lsValor, lTipo});
            }
        }
        poSQL.append(')');
    }

    static String msOperador(int plOp) {
        switch (plOp) {
            case mclTIgual: return " = ";
            case mclTMayor: return " > ";
            case mclTMayorIgual: return " >= ";
            case mclTMenor: return " < ";
            case mclTMenorIgual: return " <= ";
            case mclTDistinto: return " <> ";
            default: throw new IllegalArgumentException("Operador de filtro desconocido " + plOp);
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }
    }
}

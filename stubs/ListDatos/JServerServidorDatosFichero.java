// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

/**
 * Flat-file data server: one text file per table (named as the table, or table + ".txt") in a directory,
 * one row per line, fields split by a separator, optional header line with the column names (ISO-8859-1).
 */
public class JServerServidorDatosFichero implements IServerServidorDatos {
    private static final String mcsCodificacion = "ISO-8859-1";
    private final String msDirectorio;
    private final char mcSeparador;
    private final boolean mbCabecera;

    public JServerServidorDatosFichero(String psDirectorio, char pcSeparador, boolean pbCabecera) {
        msDirectorio = psDirectorio;
        mcSeparador = pcSeparador;
        mbCabecera = pbCabecera;
    }

    private File getFichero(String psTabla) {
        File lo = new File(msDirectorio, psTabla);
        File loTxt = new File(msDirectorio, psTabla + ".txt");
        return !lo.exists() && loTxt.exists() ? loTxt : lo;
    }

    public IResultado recuperarDatos(JListDatos poList, JSelect poSelect, String psTabla, boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        InputStream loIn = new FileInputStream(getFichero(psTabla));
        try {
            recuperarDatosFichero(poList, loIn, poSelect == null ? null : poSelect.getWhere(), psTabla);
        } finally {
            loIn.close();
        }
        return new JResultado("", true);
    }

    /** Loads the rows of poIn into poList (values normalised to each column type) that pass poFiltro. */
    public void recuperarDatosFichero(JListDatos poList, InputStream poIn, JListDatosFiltroConj poFiltro, String psTabla) throws Exception {
        BufferedReader loR = new BufferedReader(new InputStreamReader(poIn, mcsCodificacion));
        JFieldDefs loCampos = poList.getFields();
        poList.clear();
        String ls = loR.readLine();
        if (mbCabecera && ls != null) ls = loR.readLine();
        for (; ls != null; ls = loR.readLine()) {
            if (ls.length() == 0) continue;
            String[] lasValores = ls.split(java.util.regex.Pattern.quote(String.valueOf(mcSeparador)), -1);
            String[] las = new String[loCampos.count()];
            for (int i = 0; i < las.length; i++) {
                JFieldDef loF = new JFieldDef(loCampos.get(i).getTipo(), "", loCampos.get(i).getNombre(), false);
                loF.setValue(i < lasValores.length ? lasValores[i] : "");
                las[i] = loF.getString();
            }
            JFilaDatosDefecto loFila = new JFilaDatosDefecto(las);
            if (poFiltro == null || poFiltro.mbCumpleFiltro(loFila)) poList.add(loFila);
        }
    }

    /** Writes every row of poList to the file named as its table (header line first when configured). */
    public void guardar(JListDatos poList) throws Exception {
        Writer loW = new OutputStreamWriter(new FileOutputStream(new File(msDirectorio, poList.msTabla)), mcsCodificacion);
        try {
            JFieldDefs loCampos = poList.getFields();
            if (mbCabecera) {
                for (int i = 0; i < loCampos.count(); i++) loW.write((i > 0 ? String.valueOf(mcSeparador) : "") + loCampos.get(i).getNombre());
                loW.write("\r\n");
            }
            int lIndex = poList.getIndex();
            for (int j = 0; j < poList.size(); j++) {
                poList.setIndex(j);
                for (int i = 0; i < loCampos.count(); i++) loW.write((i > 0 ? String.valueOf(mcSeparador) : "") + loCampos.get(i).getString());
                loW.write("\r\n");
            }
            if (lIndex >= 0 && lIndex < poList.size()) poList.setIndex(lIndex);
        } finally {
            loW.close();
        }
    }

    public IResultado actualizar(String psTabla, JFieldDefs poCampos, int plTipoModif) throws Exception {
        return new JResultado("El servidor de ficheros no modifica filas sueltas: use guardar(lista)", false);
    }
    public IResultado ejecutarServer(IServerEjecutar poAccion) throws Exception { return poAccion.ejecutar(this); }
    public Object getEnCache(String psClave) { return null; }
    public void clearCache() { }
    public void close() { }
}

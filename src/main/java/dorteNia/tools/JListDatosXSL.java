// Project-own XML report tool of dorteNia, written from its callers.
package dorteNia.tools;

import ListDatos.JListDatos;
import ListDatos.estructuraBD.JFieldDef;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

/**
 * Layout of one list of a listing report: page type (cm), title, a header of free cells,
 * column widths (cm; 0 hides the column, unset columns share the rest), alignments, fonts,
 * footer rows (the last rows, e.g. totals) and page numbers. It writes the list as an fo:table
 * whose header (free cells, title, column names) repeats on every page.
 */
public class JListDatosXSL {
    /**
     * Alignment codes kept per column in malAlineacion; celda turns them into FO text-align end,
     * center or start, and any other value falls back to start.
     */
    public static final int mclIzquierda = 0;
    public static final int mclDerecha = 1;
    public static final int mclCentro = 2;

    /**
     * Sizes madLong and malAlineacion, so every column index given to the setters must be below
     * it.
     */
    private final int mlNumeroCampos;
    /**
     * Width per column in cm: -1 means unset and becomes proportional-column-width(1), 0 hides the
     * column, a positive value is a fixed width.
     */
    private final double[] madLong;
    /**
     * Starts at 0 for every column, which is mclIzquierda.
     */
    private final int[] malAlineacion;
    /**
     * The defaults are an A4 portrait page with 1 cm margins on every side.
     */
    private double mdAncho = 21.0, mdAlto = 29.7, mdSuperior = 1, mdInferior = 1, mdIzquierda = 1, mdDerecha = 1;
    private String msTitulo = "";
    private boolean mbNuevoTipoPagina = true;
    private boolean mbNumeroPaginaVisible = false;
    /**
     * Number of rows at the end of the list that are written with the footer font and never
     * shaded.
     */
    private int mlFilasPie = 0;
    private int mlAutoformato = 0;
    /**
     * Used for the body cells, the free header cells without a font, and the title; the
     * column-name and footer fonts fall back to its bold form when unset.
     */
    private Font moFuenteCuerpo = new Font("SansSerif", Font.PLAIN, 9);
    private Font moFuenteCabezera;
    private Font moFuentePie;
    private final JCabezera moCabezera = new JCabezera();

    public JListDatosXSL(int plNumeroCampos) {
        mlNumeroCampos = plNumeroCampos;
        madLong = new double[plNumeroCampos];
        malAlineacion = new int[plNumeroCampos];
        // Every column starts unset and shares the free width; without this fill the array default
        // 0 would hide all columns and rellenar would write no table.
        java.util.Arrays.fill(madLong, -1);
    }

    /** Page size and margins in cm. */
    public void setPagina(double pdAncho, double pdAlto, double pdSuperior, double pdInferior, double pdIzquierda, double pdDerecha) {
        mdAncho = pdAncho;
        mdAlto = pdAlto;
        mdSuperior = pdSuperior;
        mdInferior = pdInferior;
        mdIzquierda = pdIzquierda;
        mdDerecha = pdDerecha;
    }

    public void setTitulo(String psTitulo) {
        msTitulo = psTitulo;
    }

    /** Column width in cm; 0 hides the column. */
    public void setLong(int plColumna, double pdLong) {
        // There is no bounds check: an index outside 0 to mlNumeroCampos - 1 throws
        // ArrayIndexOutOfBoundsException.
        madLong[plColumna] = pdLong;
    }

    /** 0 left, 1 right, 2 centre. */
    public void setAlineacion(int plColumna, int plAlineacion) {
        malAlineacion[plColumna] = plAlineacion;
    }

    /** Alignment from the field type: numbers right, booleans centre, the rest left. */
    public void setAlineacionBD(int plColumna, int plTipo) {
        // For example, a JFieldDef.mclTipoNumeroDoble column becomes mclDerecha, written as
        // text-align end; any type that is neither a number nor a boolean stays left.
        setAlineacion(plColumna, plTipo == JFieldDef.mclTipoNumero || plTipo == JFieldDef.mclTipoNumeroDoble ? mclDerecha
                : plTipo == JFieldDef.mclTipoBoolean ? mclCentro : mclIzquierda);
    }

    /** True: this list starts a new page sequence with its own page type; false: it follows the previous list. */
    public void setNuevoTipoPagina(boolean pbNuevo) {
        mbNuevoTipoPagina = pbNuevo;
    }

    public void setNumeroPaginaVisible(boolean pbVisible) {
        mbNumeroPaginaVisible = pbVisible;
    }

    /** The last plFilas rows are footer rows (totals), written with the footer font. */
    public void setFilasPie(int plFilas) {
        mlFilasPie = plFilas;
    }

    /** 0 plain grid, 1 grid with alternate rows shaded. */
    public void setAutoformato(int plAutoformato) {
        mlAutoformato = plAutoformato;
    }

    public void setFuenteCuerpo(Font poFuente) {
        moFuenteCuerpo = poFuente;
    }

    public void setFuenteCabezera(Font poFuente) {
        moFuenteCabezera = poFuente;
    }

    public void setFuentePie(Font poFuente) {
        moFuentePie = poFuente;
    }

    public JCabezera getCabezera() {
        return moCabezera;
    }

    /** Part of the stylesheet for list plIndex: rows and names are selected from the XML. */
    public void rellenarXSLParcial(int plIndex, JConstruirXSL poXSL) {
        rellenar(plIndex, poXSL, null);
    }

    /** Part of the XSL-FO for list plIndex with the rows of poList. */
    public void rellenarXSLParcialFO(int plIndex, JConstruirXSLFO poFO, JListDatos poList) {
        rellenar(plIndex, poFO, poList);
    }

    private void rellenar(int plIndex, JConstruirXSLFO poFO, JListDatos poList) {
        // A sequence is opened also when none is open, so the first list always gets its own page
        // type even after setNuevoTipoPagina(false).
        if (mbNuevoTipoPagina || !poFO.isSecuenciaAbierta()) {
            poFO.nuevaSecuencia(mdAncho, mdAlto, mdSuperior, mdInferior, mdIzquierda, mdDerecha, mbNumeroPaginaVisible);
        }
        // Visible columns keep their field indexes, which name the XML elements nameN and valorN
        // and index malAlineacion.
        List<Integer> loCols = new ArrayList<Integer>();
        for (int i = 0; i < mlNumeroCampos; i++) {
            if (madLong[i] != 0) {
                loCols.add(i);
            }
        }
        // With every column hidden no table is added, although the page sequence opened above
        // remains for the next list.
        if (loCols.isEmpty()) {
            return;
        }
        Font loCab = moFuenteCabezera == null ? moFuenteCuerpo.deriveFont(Font.BOLD) : moFuenteCabezera;
        Font loPie = moFuentePie == null ? moFuenteCuerpo.deriveFont(Font.BOLD) : moFuentePie;
        String lsIdx = String.valueOf(plIndex);
        StringBuilder ls = new StringBuilder();
        ls.append("<fo:table table-layout=\"fixed\" width=\"100%\" border-collapse=\"collapse\" space-after=\"0.5cm\">");
        for (int i : loCols) {
            ls.append("<fo:table-column column-width=\"").append(madLong[i] > 0 ? madLong[i] + "cm" : "proportional-column-width(1)").append("\"/>");
        }
        ls.append("<fo:table-header>");
        // The spanning row sits inside fo:table-header, so the free cells and title repeat on
        // every page; it is skipped when there is neither.
        if (moCabezera.moFilas.size() > 0 || (msTitulo != null && msTitulo.length() > 0)) {
            ls.append("<fo:table-row><fo:table-cell number-columns-spanned=\"").append(loCols.size()).append("\">");
            moCabezera.escribir(ls, moFuenteCuerpo);
            if (msTitulo != null && msTitulo.length() > 0) {
                ls.append("<fo:block text-align=\"center\" space-before=\"0.2cm\" space-after=\"0.3cm\" linefeed-treatment=\"preserve\"")
                        .append(JConstruirXSLFO.getAtributosFuente(moFuenteCuerpo.deriveFont(Font.BOLD, moFuenteCuerpo.getSize2D() + 3)))
                        .append(">").append(JConstruirXSLFO.escapar(msTitulo)).append("</fo:block>");
            }
            // The empty block keeps the cell holding at least one block, as FO requires, when all
            // free header rows are empty and there is no title.
            ls.append("<fo:block/></fo:table-cell></fo:table-row>");
        }
        ls.append("<fo:table-row background-color=\"#E0E0E0\">");
        for (int i : loCols) {
            // In XSL mode the caption is selected from the data XML, e.g. list 0, column 2 gives
            // ListDatos0/cabezera0/name2; with a list the caption is escaped now.
            String lsNombre = poList == null ? "<xsl:value-of select=\"ListDatos" + lsIdx + "/cabezera" + lsIdx + "/name" + i + "\"/>"
                    : JConstruirXSLFO.escapar(poList.getFields().get(i).getCaption());
            celda(ls, i, loCab, lsNombre);
        }
        ls.append("</fo:table-row></fo:table-header><fo:table-body>");
        if (poList == null) {
            String lsFila = "ListDatos" + lsIdx + "/datos" + lsIdx + "/fila" + lsIdx;
            // Body rows are all but the last mlFilasPie: with 10 rows and 2 footer rows, positions
            // 1 to 8 go here and 9 to 10 below; the less-than sign is written as an entity because
            // it sits inside an XML attribute.
            ls.append("<xsl:for-each select=\"").append(lsFila).append("[position() &lt;= last() - ").append(mlFilasPie).append("]\">");
            filaXSL(ls, loCols, moFuenteCuerpo, mlAutoformato == 1);
            ls.append("</xsl:for-each>");
            if (mlFilasPie > 0) {
                ls.append("<xsl:for-each select=\"").append(lsFila).append("[position() &gt; last() - ").append(mlFilasPie).append("]\">");
                filaXSL(ls, loCols, loPie, false);
                ls.append("</xsl:for-each>");
            }
            // A list with no rows still gets one empty row, so fo:table-body is never empty.
            ls.append("<xsl:if test=\"not(").append(lsFila).append(")\">");
            filaVacia(ls, loCols);
            ls.append("</xsl:if>");
        } else {
            int lFilas = 0;
            // Counting walks the cursor to the end, so moveFirst is called again before writing;
            // lTotal is 0 for an empty list.
            int lTotal = poList.moveFirst() ? contar(poList) : 0;
            if (poList.moveFirst()) {
                do {
                    // Shading goes on odd 0-based body rows, matching position() mod 2 = 0 in
                    // filaXSL; e.g. lTotal 5 and mlFilasPie 1 shade rows 1 and 3, and row 4 takes
                    // the footer font unshaded.
                    ls.append("<fo:table-row").append(mlAutoformato == 1 && lFilas % 2 == 1 && lFilas < lTotal - mlFilasPie ? " background-color=\"#EEEEEE\"" : "").append(">");
                    for (int i : loCols) {
                        celda(ls, i, lFilas >= lTotal - mlFilasPie ? loPie : moFuenteCuerpo, JConstruirXSLFO.escapar(poList.getFields().get(i).toString()));
                    }
                    ls.append("</fo:table-row>");
                    lFilas++;
                } while (poList.moveNext());
            }
            if (lFilas == 0) {
                filaVacia(ls, loCols);
            }
        }
        ls.append("</fo:table-body></fo:table>");
        poFO.add(ls.toString());
    }

    /**
     * Counts from the current row, which the caller has just set with a successful moveFirst, and
     * leaves the cursor after the last row.
     */
    private static int contar(JListDatos poList) {
        int l = 0;
        do {
            l++;
        } while (poList.moveNext());
        return l;
    }

    private void filaXSL(StringBuilder ls, List<Integer> poCols, Font poFuente, boolean pbSombra) {
        ls.append("<fo:table-row>");
        if (pbSombra) {
            // The row tag is literal, so shading is added as a conditional xsl:attribute;
            // position() counts within the for-each, and footer rows are written with pbSombra
            // false.
            ls.append("<xsl:if test=\"position() mod 2 = 0\"><xsl:attribute name=\"background-color\">#EEEEEE</xsl:attribute></xsl:if>");
        }
        for (int i : poCols) {
            celda(ls, i, poFuente, "<xsl:value-of select=\"valor" + i + "\"/>");
        }
        ls.append("</fo:table-row>");
    }

    private void filaVacia(StringBuilder ls, List<Integer> poCols) {
        ls.append("<fo:table-row>");
        for (int i : poCols) {
            celda(ls, i, moFuenteCuerpo, "");
        }
        ls.append("</fo:table-row>");
    }

    private void celda(StringBuilder ls, int plCol, Font poFuente, String psContenido) {
        // Looks up the alignment by field index, so plCol must be a real column index, not a
        // position among the visible columns.
        String lsAlin = malAlineacion[plCol] == mclDerecha ? "end" : malAlineacion[plCol] == mclCentro ? "center" : "start";
        // linefeed-treatment preserve keeps line breaks in the values as line breaks in the cell;
        // psContenido is appended as is, so callers pass it already escaped or as XSL markup.
        ls.append("<fo:table-cell border=\"0.5pt solid black\" padding=\"1pt\"><fo:block linefeed-treatment=\"preserve\" text-align=\"")
                .append(lsAlin).append("\"").append(JConstruirXSLFO.getAtributosFuente(poFuente)).append(">")
                .append(psContenido).append("</fo:block></fo:table-cell>");
    }

    /** Free header of the list: rows of cells with text, width (cm), borders (pt) and font. */
    public static class JCabezera {
        /**
         * Each inner list is one header row, and rows may hold different numbers of cells.
         */
        private final List<List<JCeldaCabezera>> moFilas = new ArrayList<List<JCeldaCabezera>>();

        public void addFila() {
            moFilas.add(new ArrayList<JCeldaCabezera>());
        }

        public void addColumna(int plFila) {
            // The row must exist first (addFila); cells are appended, so getColumna indexes follow
            // the order of the addColumna calls.
            moFilas.get(plFila).add(new JCeldaCabezera());
        }

        public JCeldaCabezera getColumna(int plFila, int plColumna) {
            return moFilas.get(plFila).get(plColumna);
        }

        /** One small table per row, as the rows may have different columns. */
        void escribir(StringBuilder ls, Font poFuenteDefecto) {
            for (List<JCeldaCabezera> loFila : moFilas) {
                // A row without cells writes nothing, since a table with no columns or cells is
                // not valid FO.
                if (loFila.isEmpty()) {
                    continue;
                }
                ls.append("<fo:table table-layout=\"fixed\" width=\"100%\" border-collapse=\"collapse\">");
                for (JCeldaCabezera loC : loFila) {
                    // As for list columns, a width of 0 or less becomes a proportional share of
                    // the row.
                    ls.append("<fo:table-column column-width=\"").append(loC.mdLong > 0 ? loC.mdLong + "cm" : "proportional-column-width(1)").append("\"/>");
                }
                ls.append("<fo:table-body><fo:table-row>");
                for (JCeldaCabezera loC : loFila) {
                    ls.append("<fo:table-cell padding=\"2pt\"");
                    borde(ls, "bottom", loC.mlBordeAbajo);
                    borde(ls, "top", loC.mlBordeArriba);
                    borde(ls, "left", loC.mlBordeIzquierda);
                    borde(ls, "right", loC.mlBordeDerecha);
                    ls.append("><fo:block linefeed-treatment=\"preserve\"")
                            .append(JConstruirXSLFO.getAtributosFuente(loC.moFuente == null ? poFuenteDefecto : loC.moFuente))
                            .append(">").append(JConstruirXSLFO.escapar(loC.msTexto)).append("</fo:block></fo:table-cell>");
                }
                ls.append("</fo:table-row></fo:table-body></fo:table>");
            }
        }

        private static void borde(StringBuilder ls, String psLado, int plGrosor) {
            // A thickness of 0 or less writes no attribute, leaving that side without a border.
            if (plGrosor > 0) {
                ls.append(" border-").append(psLado).append("=\"").append(plGrosor).append("pt solid black\"");
            }
        }
    }

    public static class JCeldaCabezera {
        private String msTexto = "";
        /**
         * -1 leaves the width unset, so escribir gives the cell a proportional share.
         */
        private double mdLong = -1;
        /**
         * When null, escribir uses the body font of the list.
         */
        private Font moFuente;
        private int mlBordeAbajo, mlBordeArriba, mlBordeIzquierda, mlBordeDerecha;

        public void setTexto(String psTexto) {
            msTexto = psTexto;
        }

        public void setLong(double pdLong) {
            mdLong = pdLong;
        }

        public void setFuente(Font poFuente) {
            moFuente = poFuente;
        }

        public void setBordeAbajo(int plGrosor) {
            mlBordeAbajo = plGrosor;
        }

        public void setBordeArriba(int plGrosor) {
            mlBordeArriba = plGrosor;
        }

        public void setBordeIzquierda(int plGrosor) {
            mlBordeIzquierda = plGrosor;
        }

        public void setBordeDerecha(int plGrosor) {
            mlBordeDerecha = plGrosor;
        }
    }
}

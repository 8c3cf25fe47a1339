// Project-own report designer panel of dorteNia, written from its callers.
package dorteNia.impresion.xml.diseno;

import dorteNia.impresion.xml.JxmlBanda;
import dorteNia.impresion.xml.JxmlCuadrado;
import dorteNia.impresion.xml.JxmlElemento;
import dorteNia.impresion.xml.JxmlFuente;
import dorteNia.impresion.xml.JxmlImagen;
import dorteNia.impresion.xml.JxmlInforme;
import dorteNia.impresion.xml.JxmlLinea;
import dorteNia.impresion.xml.JxmlTexto;
import dorteNia.impresion.xml.diseno.componentes.JPanelCuadradoVIEW;
import dorteNia.impresion.xml.diseno.componentes.JPanelImagenVIEW;
import dorteNia.impresion.xml.diseno.componentes.JPanelLineaVIEW;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import dorteNia.impresion.motorImpresion.JPagina;
import utiles.JConversiones;

/**
 * Design surface of one report: the page at the design zoom with one view per element. A click
 * selects an element, dragging moves it (from its bottom right corner it resizes it), a double
 * click edits its properties and Delete removes it. Copy and paste work on the selected element.
 */
public class JPanelDESIGN extends JPanel {
    private static final long serialVersionUID = 1L;
    /**
     * Gray margin in pixels around the page; layout and painting offset every page coordinate by
     * it, and the preferred size adds it on both sides.
     */
    private static final int mclBorde = 10;
    /**
     * Maps each report to the panel that shows it, so the static refrescar can find the panel; the
     * weak keys let a report drop out once nothing else references it.
     */
    private static final Map<JxmlInforme, JPanelDESIGN> moPaneles = new WeakHashMap<JxmlInforme, JPanelDESIGN>();

    private JxmlInforme moInforme;
    /**
     * Maps each view to its element and keeps insertion order, so doLayout places views in the
     * order they were added.
     */
    private final Map<JComponent, JxmlElemento> moVistas = new LinkedHashMap<JComponent, JxmlElemento>();
    private final JSeleccion moSeleccion = new JSeleccion();
    /**
     * Element held by copiar; pegar copies it again on every paste, so pasted elements are
     * independent of each other and of later edits.
     */
    private JxmlElemento moCopia;
    private boolean mbRejilla = false;
    /**
     * The drag state in this field and the next two is set on mouse press: the start point in
     * panel coordinates, the element's rectangle at that moment, and whether the press was in the
     * resize corner.
     */
    private Point moInicio;
    private Rectangle2D moRectInicio;
    private boolean mbRedimensionar;

    /**
     * One listener serves every view; e.getComponent() identifies the view, and moVistas maps it
     * back to its element.
     */
    private final MouseAdapter moRaton = new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
            // Swing delivers a press to the deepest component with mouse listeners, so presses on
            // views come here and the panel's own listener clears the selection only on empty
            // areas.
            JxmlElemento loE = moVistas.get(e.getComponent());
            moSeleccion.set(loE);
            // Converted to panel coordinates, so the offset stays correct while the view itself
            // moves under the mouse.
            moInicio = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), JPanelDESIGN.this);
            // Cloned because the live rectangle changes during the drag; each step is the
            // press-time rectangle plus the total offset, not an accumulated sum.
            moRectInicio = (Rectangle2D) loE.getPosicion().clone();
            // The resize zone is the last 6 pixels in both directions; on a 113-pixel-wide view it
            // starts at x 107.
            mbRedimensionar = e.getX() >= e.getComponent().getWidth() - 6 && e.getY() >= e.getComponent().getHeight() - 6;
            requestFocusInWindow();
            repaint();
        }

        public void mouseDragged(MouseEvent e) {
            JxmlElemento loE = moSeleccion.get();
            if (loE == null || moInicio == null) {
                return;
            }
            Point loP = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), JPanelDESIGN.this);
            // Converts the pixel offset to cm: at zoom 1 there are about 37.8 px per cm, so a 75
            // px drag moves the element about 1.98 cm.
            double ldPixelesPorCm = getMultiCMaPixel(moInforme.getDiseno().getZoom());
            double ldX = (loP.x - moInicio.x) / ldPixelesPorCm, ldY = (loP.y - moInicio.y) / ldPixelesPorCm;
            Rectangle2D loR = moRectInicio;
            if (mbRedimensionar) {
                // Resizing keeps x and y and stops the size at zero, so dragging past the top left
                // corner gives width or height 0, not a negative size.
                loE.getPosicion().setRect(loR.getX(), loR.getY(), redondear(Math.max(0, loR.getWidth() + ldX)), redondear(Math.max(0, loR.getHeight() + ldY)));
            } else {
                loE.getPosicion().setRect(redondear(loR.getX() + ldX), redondear(loR.getY() + ldY), loR.getWidth(), loR.getHeight());
            }
            // revalidate leads to doLayout, which moves the view from the updated rectangle; the
            // view's bounds are never set here.
            revalidate();
            repaint();
        }

        public void mouseClicked(MouseEvent e) {
            // The first press of the double click already selected the clicked element, so editar
            // gets that element.
            if (e.getClickCount() == 2 && moSeleccion.get() != null) {
                editar(moSeleccion.get());
            }
        }
    };

    public JPanelDESIGN() {
        // Null layout: views are placed only by doLayout.
        setLayout(null);
        setBackground(Color.gray);
        // Focus is needed for the Delete binding, which is registered with WHEN_FOCUSED; both
        // press handlers request it.
        setFocusable(true);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                moSeleccion.set(null);
                requestFocusInWindow();
                repaint();
            }
        });
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "borrar");
        getActionMap().put("borrar", new AbstractAction() {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                borrar();
            }
        });
    }

    /** Pixels per cm at the zoom. */
    public static double getMultiCMaPixel(double pdZoom) {
        // 96 pixels per inch divided by 2.54 cm per inch, times the zoom; zoom 2 gives about 75.6
        // px per cm.
        return 96.0 / 2.54 * pdZoom;
    }

    /** Lays out again the design showing the report (after an operation changed it). */
    public static void refrescar(JxmlInforme poInforme) {
        // Does nothing when no panel is registered for the report.
        JPanelDESIGN loPanel = moPaneles.get(poInforme);
        if (loPanel != null) {
            loPanel.revalidate();
            loPanel.repaint();
        }
    }

    public static void refrescarTodos() {
        // Iterates a copy of the values, so the map may change while panels revalidate.
        for (JPanelDESIGN loPanel : new ArrayList<JPanelDESIGN>(moPaneles.values())) {
            loPanel.revalidate();
            loPanel.repaint();
        }
    }

    public void setInforme(JxmlInforme poInforme) {
        if (moInforme != null) {
            // The two-argument remove drops the entry only if it still points to this panel,
            // leaving another panel's registration intact.
            moPaneles.remove(moInforme, this);
        }
        moInforme = poInforme;
        // A report maps to one panel, so giving the same report to a second panel points refrescar
        // at the newer one.
        moPaneles.put(poInforme, this);
        removeAll();
        moVistas.clear();
        moSeleccion.set(null);
        for (JxmlElemento loE : poInforme.getElementos()) {
            addVista(loE);
        }
        revalidate();
        repaint();
    }

    public JxmlInforme getInforme() {
        return moInforme;
    }

    /**
     * Registers again when the panel rejoins a hierarchy, since removeNotify unregisters it.
     */
    public void addNotify() {
        super.addNotify();
        if (moInforme != null) {
            moPaneles.put(moInforme, this);
        }
    }

    public void removeNotify() {
        if (moInforme != null) {
            moPaneles.remove(moInforme, this);
        }
        super.removeNotify();
    }

    public JSeleccion getSeleccion() {
        return moSeleccion;
    }

    /**
     * Lines, squares and images have dedicated view classes; every other element, texts included,
     * gets JVistaElemento.
     */
    private void addVista(JxmlElemento poE) {
        JComponent loVista;
        if (poE instanceof JxmlLinea) {
            loVista = new JPanelLineaVIEW(this, (JxmlLinea) poE, moInforme);
        } else if (poE instanceof JxmlCuadrado) {
            loVista = new JPanelCuadradoVIEW(this, (JxmlCuadrado) poE, moInforme);
        } else if (poE instanceof JxmlImagen) {
            loVista = new JPanelImagenVIEW(this, (JxmlImagen) poE, moInforme);
        } else {
            loVista = new JVistaElemento(poE);
        }
        // The same listener is added twice because press and click arrive through MouseListener
        // and drag through MouseMotionListener.
        loVista.addMouseListener(moRaton);
        loVista.addMouseMotionListener(moRaton);
        moVistas.put(loVista, poE);
        // Index 0 puts the newest view on top, so it receives the click where views overlap.
        add(loVista, 0);
    }

    /** Adds a new element (at 1,1 cm in the first band) or a new font of the report. */
    public void addNuevo(Object poNuevo) {
        // A font gets no view, and it is added to the report only after OK; on cancel it is
        // discarded.
        if (poNuevo instanceof JxmlFuente) {
            JxmlFuente loF = (JxmlFuente) poNuevo;
            String[] las = pedir("Fuente", new String[]{"Nombre", "Tipo", "Tamaño", "Negrita (S/N)", "Cursiva (S/N)"},
                    new String[]{"fuente" + (moInforme.getFuentes().size() + 1), loF.getTipo(), String.valueOf(loF.getTamano()), "N", "N"});
            if (las != null) {
                loF.setNombre(las[0]);
                loF.setTipo(las[1]);
                loF.setTamano(JConversiones.cdbl(las[2]));
                // Only S or s means yes; any other answer means no.
                loF.setNegrita(las[3].equalsIgnoreCase("S"));
                loF.setCursiva(las[4].equalsIgnoreCase("S"));
                moInforme.add(loF);
            }
            return;
        }
        JxmlElemento loE = (JxmlElemento) poNuevo;
        Rectangle2D loR = loE.getPosicion();
        // The size from the factory is kept; x and y are 1 cm from the report margins, which
        // doLayout adds.
        loR.setRect(1, 1, loR.getWidth(), loR.getHeight());
        // An element with no band goes to the first band; with no bands it stays without one.
        if (loE.getBanda().length() == 0 && moInforme.getBandas().size() > 0) {
            loE.setBanda(moInforme.getBandas().get(0).getNombre());
        }
        moInforme.add(loE);
        addVista(loE);
        moSeleccion.set(loE);
        revalidate();
        repaint();
    }

    public void copiar() {
        // With nothing selected, the previous copy stays available.
        if (moSeleccion.get() != null) {
            moCopia = JFactoryDesignXML.getInstance().getCopia(moSeleccion.get());
        }
    }

    /** Adds a copy of the copied element, 0.5 cm lower and to the right. */
    public void pegar() {
        if (moCopia != null) {
            JxmlElemento loE = JFactoryDesignXML.getInstance().getCopia(moCopia);
            Rectangle2D loR = loE.getPosicion();
            // moCopia itself never moves, so repeated pastes all land at the same spot 0.5 cm from
            // it.
            loR.setRect(loR.getX() + 0.5, loR.getY() + 0.5, loR.getWidth(), loR.getHeight());
            moInforme.add(loE);
            addVista(loE);
            moSeleccion.set(loE);
            revalidate();
            repaint();
        }
    }

    /** Shows or hides the 1 cm grid and the bands on the page. */
    public void cambiarFondo() {
        mbRejilla = !mbRejilla;
        repaint();
    }

    public void borrar() {
        JxmlElemento loE = moSeleccion.get();
        if (loE != null) {
            // Iterates over a copy of the entries because the loop removes from the map; every
            // view of the element is removed.
            for (Map.Entry<JComponent, JxmlElemento> loV : new ArrayList<Map.Entry<JComponent, JxmlElemento>>(moVistas.entrySet())) {
                if (loV.getValue() == loE) {
                    remove(loV.getKey());
                    moVistas.remove(loV.getKey());
                }
            }
            moInforme.remove(loE);
            moSeleccion.set(null);
            revalidate();
            repaint();
        }
    }

    /** Property dialog of an element. */
    public void editar(JxmlElemento poE) {
        Rectangle2D loR = poE.getPosicion();
        // Copied into an ArrayList because List.of is immutable and type-specific fields are
        // appended; the order fixes the indices read back below: 0 name, 1 band, 2 to 5 x, y,
        // width, height, then 6 onwards.
        List<String> loN = new ArrayList<String>(List.of("Nombre", "Banda", "X", "Y", "Ancho", "Alto"));
        // List.of throws NullPointerException on a null value, so a null name, band, text or path
        // stops the dialog from opening.
        List<String> loV = new ArrayList<String>(List.of(poE.getNombre(), poE.getBanda(), String.valueOf(loR.getX()),
                String.valueOf(loR.getY()), String.valueOf(loR.getWidth()), String.valueOf(loR.getHeight())));
        if (poE instanceof JxmlTexto) {
            JxmlTexto loT = (JxmlTexto) poE;
            loN.addAll(List.of("Texto", "Fuente", "Alineación (0 izq., 1 centro, 2 der.)"));
            loV.addAll(List.of(loT.getTexto(), loT.getMsFuente(), String.valueOf(loT.getAlineacion())));
        } else if (poE instanceof JxmlImagen) {
            JxmlImagen loI = (JxmlImagen) poE;
            loN.addAll(List.of("Imagen", "Redimensión (1 estirar, 2 real, 0 proporcional)"));
            loV.addAll(List.of(loI.getCamino(), String.valueOf(loI.getRedimensionTipo())));
        }
        // The dialog title is the element's kind key.
        String[] las = pedir(poE.getTipo(), loN.toArray(new String[0]), loV.toArray(new String[0]));
        if (las == null) {
            return;
        }
        poE.setNombre(las[0]);
        poE.setBanda(las[1]);
        // All four numbers are written back, even those the user left unchanged.
        loR.setRect(JConversiones.cdbl(las[2]), JConversiones.cdbl(las[3]), JConversiones.cdbl(las[4]), JConversiones.cdbl(las[5]));
        if (poE instanceof JxmlTexto) {
            ((JxmlTexto) poE).setTexto(las[6]);
            ((JxmlTexto) poE).setMsFuente(las[7]);
            ((JxmlTexto) poE).setAlineacion((int) JConversiones.cdbl(las[8]));
        } else if (poE instanceof JxmlImagen) {
            ((JxmlImagen) poE).setCamino(las[6]);
            ((JxmlImagen) poE).setRedimensionTipo((int) JConversiones.cdbl(las[7]));
        }
        revalidate();
        repaint();
    }

    /** Edits the values in a dialog; null when cancelled. */
    private String[] pedir(String psTitulo, String[] pasNombres, String[] pasValores) {
        // Two columns, one label and field per row, with as many rows as there are names.
        JPanel loPanel = new JPanel(new GridLayout(0, 2, 4, 2));
        JTextField[] loCampos = new JTextField[pasNombres.length];
        for (int i = 0; i < pasNombres.length; i++) {
            // pasValores must have at least as many entries as pasNombres.
            loCampos[i] = new JTextField(pasValores[i], 20);
            loPanel.add(new JLabel(pasNombres[i]));
            loPanel.add(loCampos[i]);
        }
        // Cancel and closing the dialog both return null.
        if (JOptionPane.showConfirmDialog(this, loPanel, psTitulo, JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
            return null;
        }
        String[] las = new String[loCampos.length];
        for (int i = 0; i < las.length; i++) {
            las[i] = loCampos[i].getText();
        }
        return las;
    }

    private static double redondear(double pd) {
        // Rounds to hundredths of a cm: 2.016 becomes 201.6, rounds to 202 and ends as 2.02.
        return Math.round(pd * 100) / 100.0;
    }

    private double getPixelesPorCm() {
        // Assumes zoom 1 when no report is set, so sizing and layout work before setInforme.
        return getMultiCMaPixel(moInforme == null ? 1 : moInforme.getDiseno().getZoom());
    }

    public Dimension getPreferredSize() {
        if (moInforme == null) {
            return new Dimension(100, 100);
        }
        double ldPixelesPorCm = getPixelesPorCm();
        // The page at the current zoom plus the border on both sides; a total width of 21 cm at
        // zoom 1 gives 793 + 20 = 813 px.
        return new Dimension((int) (moInforme.getAnchoTotalReal() * ldPixelesPorCm) + 2 * mclBorde, (int) (moInforme.getAltoTotalReal() * ldPixelesPorCm) + 2 * mclBorde);
    }

    /** Each view at its element's place: page border + report margin + position, in pixels. */
    public void doLayout() {
        if (moInforme == null) {
            return;
        }
        double ldPixelesPorCm = getPixelesPorCm();
        for (Map.Entry<JComponent, JxmlElemento> loV : moVistas.entrySet()) {
            Rectangle2D loR = loV.getValue().getPosicion();
            // The margins are added here, so element positions count from the report margins; the
            // int casts truncate.
            loV.getKey().setBounds(mclBorde + (int) ((moInforme.getMargenIzquierdo() + loR.getX()) * ldPixelesPorCm),
                    mclBorde + (int) ((moInforme.getMargenSuperior() + loR.getY()) * ldPixelesPorCm),
                    Math.max(5, (int) (loR.getWidth() * ldPixelesPorCm)), Math.max(5, (int) (loR.getHeight() * ldPixelesPorCm)));
        }
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (moInforme == null) {
            return;
        }
        double ldPixelesPorCm = getPixelesPorCm();
        // Same page size as getPreferredSize, without the border.
        int lAncho = (int) (moInforme.getAnchoTotalReal() * ldPixelesPorCm), lAlto = (int) (moInforme.getAltoTotalReal() * ldPixelesPorCm);
        g.setColor(Color.white);
        g.fillRect(mclBorde, mclBorde, lAncho, lAlto);
        if (mbRejilla) {
            g.setColor(new Color(225, 225, 225));
            // Grid lines every 1 cm from the page edge, not from the margins.
            for (double ld = 0; ld < moInforme.getAnchoTotalReal(); ld++) {
                g.drawLine(mclBorde + (int) (ld * ldPixelesPorCm), mclBorde, mclBorde + (int) (ld * ldPixelesPorCm), mclBorde + lAlto);
            }
            for (double ld = 0; ld < moInforme.getAltoTotalReal(); ld++) {
                g.drawLine(mclBorde, mclBorde + (int) (ld * ldPixelesPorCm), mclBorde + lAncho, mclBorde + (int) (ld * ldPixelesPorCm));
            }
            g.setColor(Color.blue);
            for (JxmlBanda loB : moInforme.getBandas()) {
                // Each band's line marks its bottom edge: top margin + band y + band height, with
                // the band's name just above it.
                int lY = mclBorde + (int) ((moInforme.getMargenSuperior() + loB.getY() + loB.getAlto()) * ldPixelesPorCm);
                g.drawLine(mclBorde, lY, mclBorde + lAncho, lY);
                g.drawString(loB.getNombre(), mclBorde + 2, lY - 2);
            }
        }
    }

    /** The selected element of the design. */
    public static class JSeleccion {
        private JxmlElemento moElemento;

        public boolean isSelected(Object poElemento) {
            // Compares by identity; null never counts as selected.
            return poElemento != null && poElemento == moElemento;
        }

        public JxmlElemento get() {
            return moElemento;
        }

        public void set(JxmlElemento poElemento) {
            moElemento = poElemento;
        }
    }

    /** View of a text: drawn by the element itself, scaled from points to the design's pixels. */
    private class JVistaElemento extends JComponent {
        private static final long serialVersionUID = 1L;
        private final JxmlElemento moElemento;

        JVistaElemento(JxmlElemento poElemento) {
            moElemento = poElemento;
        }

        protected void paintComponent(Graphics g) {
            // Draws on a copy, so the scale and translate do not affect the name and border drawn
            // later with g.
            Graphics2D loG = (Graphics2D) g.create();
            // The ratio of designer pixels per cm to JPagina.mdConvertir(1), so content drawn in
            // mdConvertir units comes out at designer pixels.
            double ldEscala = getPixelesPorCm() / JPagina.mdConvertir(1);
            loG.scale(ldEscala, ldEscala);
            // Shifts by the element's own position, so an element that paints at its page position
            // lands at the view's origin.
            loG.translate(-JPagina.mdConvertir(moElemento.getPosicion().getX()), -JPagina.mdConvertir(moElemento.getPosicion().getY()));
            moElemento.pintar(loG, moInforme, 0);
            loG.dispose();
            // An empty text shows its name in gray so it stays visible; the baseline is 12 px, or
            // 2 px above the bottom on shorter views.
            if (moElemento instanceof JxmlTexto && ((JxmlTexto) moElemento).getTexto().length() == 0) {
                g.setColor(Color.lightGray);
                g.drawString(moElemento.getNombre(), 2, Math.min(getHeight() - 2, 12));
            }
            // Red border marks the selected element, light gray all others.
            g.setColor(moSeleccion.isSelected(moElemento) ? Color.red : Color.lightGray);
            g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        }
    }
}

// Project-own report engine class of dorteNia, written from its callers.
package dorteNia.impresion.xml;

import dorteNia.impresion.motorImpresion.JPagina;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import utiles.IListaElementos;
import utiles.JListaElementos;

/**
 * One-page report: page size in cm, margins in cm (they move the whole drawing), named fonts,
 * bands and drawable elements. Texts and images are filled by name (getTexto/getImagen); the
 * report is drawn with pintar on any Graphics2D in points, printed with imprimir, or exported by
 * JPDFImprimirInforme / JIMGImprimirInforme.
 */
public class JxmlInforme {
    private String msNombre;
    private String msInformeFisico = "";
    private double mdAncho = 21.0;
    private double mdAlto = 29.7;
    private float mfMargenIzquierdo = 0;
    private float mfMargenSuperior = 0;
    private final List<JxmlBanda> moBandas = new ArrayList<JxmlBanda>();
    private final List<JxmlFuente> moFuentes = new ArrayList<JxmlFuente>();
    private final List<JxmlElemento> moElementos = new ArrayList<JxmlElemento>();
    private final JxmlDiseno moDiseno = new JxmlDiseno(this);

    public JxmlInforme(String psNombre) {
        msNombre = psNombre == null ? "" : psNombre;
    }

    public String getNombre() {
        return msNombre;
    }

    public void setNombre(String psNombre) {
        msNombre = psNombre == null ? "" : psNombre;
    }

    /** The file or URL the report was read from or saved to ("" for a new one). */
    public String getInformeFisico() {
        return msInformeFisico;
    }

    public void setInformeFisico(String psInformeFisico) {
        msInformeFisico = psInformeFisico == null ? "" : psInformeFisico;
    }

    public double getAnchoTotalReal() {
        return mdAncho;
    }

    public void setAnchoTotalReal(double pdAncho) {
        mdAncho = pdAncho;
    }

    public double getAltoTotalReal() {
        return mdAlto;
    }

    public void setAltoTotalReal(double pdAlto) {
        mdAlto = pdAlto;
    }

    public float getMargenIzquierdo() {
        return mfMargenIzquierdo;
    }

    public void setMargenIzquierdo(float pfMargen) {
        mfMargenIzquierdo = pfMargen;
    }

    public float getMargenSuperior() {
        return mfMargenSuperior;
    }

    public void setMargenSuperior(float pfMargen) {
        mfMargenSuperior = pfMargen;
    }

    public JxmlDiseno getDiseno() {
        return moDiseno;
    }

    public void add(JxmlBanda poBanda) {
        moBandas.add(poBanda);
    }

    public void add(JxmlFuente poFuente) {
        moFuentes.add(poFuente);
    }

    public void add(JxmlElemento poElemento) {
        moElementos.add(poElemento);
    }

    public void remove(JxmlElemento poElemento) {
        moElementos.remove(poElemento);
    }

    public List<JxmlBanda> getBandas() {
        return moBandas;
    }

    public List<JxmlFuente> getFuentes() {
        return moFuentes;
    }

    public List<JxmlElemento> getElementos() {
        return moElementos;
    }

    public JxmlBanda getBanda(String psNombre) {
        for (JxmlBanda loB : moBandas) {
            if (loB.getNombre().equals(psNombre)) {
                return loB;
            }
        }
        return null;
    }

    /** The font with that name; else the first font; else a default 10 pt font. */
    public JxmlFuente getFuente(String psNombre) {
        for (JxmlFuente loF : moFuentes) {
            if (loF.getNombre().equals(psNombre)) {
                return loF;
            }
        }
        return moFuentes.isEmpty() ? new JxmlFuente() : moFuentes.get(0);
    }

    /** Every text named psNombre (case-insensitive). */
    public IListaElementos<JxmlTexto> getTexto(String psNombre) {
        return getPorNombre(JxmlTexto.class, psNombre);
    }

    /** Every image named psNombre (case-insensitive). */
    public IListaElementos<JxmlImagen> getImagen(String psNombre) {
        return getPorNombre(JxmlImagen.class, psNombre);
    }

    private <T extends JxmlElemento> IListaElementos<T> getPorNombre(Class<T> poClase, String psNombre) {
        IListaElementos<T> loLista = new JListaElementos<T>();
        for (JxmlElemento loE : moElementos) {
            if (poClase.isInstance(loE) && loE.getNombre().equalsIgnoreCase(psNombre)) {
                loLista.add(poClase.cast(loE));
            }
        }
        return loLista;
    }

    /** Runs the operation over every element. */
    public void visitar(IxmlOperacion poOperacion) throws Exception {
        for (JxmlElemento loE : new ArrayList<JxmlElemento>(moElementos)) {
            poOperacion.visitar(loE);
        }
    }

    /**
     * Draws the page on poG, whose unit is the point with the origin at the page's top left
     * corner. Bands are drawn top to bottom; the growth of extensible bands moves the later ones
     * down. Elements of no known band are drawn last, unmoved.
     */
    public void pintar(Graphics2D poG) {
        AffineTransform loAnt = poG.getTransform();
        poG.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        poG.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        poG.translate(JPagina.mdConvertir(mfMargenIzquierdo), JPagina.mdConvertir(mfMargenSuperior));
        List<JxmlBanda> loBandas = new ArrayList<JxmlBanda>(moBandas);
        loBandas.sort(new Comparator<JxmlBanda>() {
            public int compare(JxmlBanda po1, JxmlBanda po2) {
                return Double.compare(po1.getY(), po2.getY());
            }
        });
        double ldDespl = 0;
        for (JxmlBanda loB : loBandas) {
            double ldCrece = 0;
            for (JxmlElemento loE : moElementos) {
                if (loE.getBanda().equals(loB.getNombre())) {
                    ldCrece = Math.max(ldCrece, loE.pintar(poG, this, ldDespl));
                }
            }
            if (loB.isExtensible()) {
                ldDespl += ldCrece;
            }
        }
        for (JxmlElemento loE : moElementos) {
            if (getBanda(loE.getBanda()) == null) {
                loE.pintar(poG, this, 0);
            }
        }
        poG.setTransform(loAnt);
    }

    /**
     * Prints the page on the printer whose name is psImpresora (exact, else containing it, else
     * the default printer); with pbDialogo the print dialog is shown first.
     */
    public void imprimir(String psImpresora, boolean pbDialogo) throws Exception {
        JxmlInformeConj loConj = new JxmlInformeConj();
        loConj.addInforme(this);
        loConj.imprimir(psImpresora, pbDialogo);
    }
}

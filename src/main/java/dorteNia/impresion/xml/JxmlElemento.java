// Project-own report engine class of dorteNia, written from its callers.
package dorteNia.impresion.xml;

import dorteNia.impresion.motorImpresion.JPagina;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import org.w3c.dom.Element;

/**
 * Base of the drawable report elements (texto, imagen, linea, cuadrado). The position is in
 * centimetres from the top left corner of the page (before the report margins); the element
 * belongs to a band by name.
 */
public abstract class JxmlElemento {
    private String msNombre = "";
    private String msBanda = "";
    protected final Rectangle2D moPosicion = new Rectangle2D.Double(0, 0, 1, 0.5);

    public String getNombre() {
        return msNombre;
    }

    public void setNombre(String psNombre) {
        msNombre = psNombre == null ? "" : psNombre;
    }

    public String getBanda() {
        return msBanda;
    }

    public void setBanda(String psBanda) {
        msBanda = psBanda == null ? "" : psBanda;
    }

    /** Position and size in centimetres (the live rectangle, changes apply to the element). */
    public Rectangle2D getPosicion() {
        return moPosicion;
    }

    /** XML element name. */
    public abstract String getTipo();

    /**
     * Draws the element in points, moved down pdDesplY cm by the growth of earlier bands.
     * Returns how many cm the element needs beyond its height (only texts grow).
     */
    public abstract double pintar(Graphics2D poG, JxmlInforme poInforme, double pdDesplY);

    /** Position in points, moved down pdDesplY cm. */
    protected Rectangle2D getPosicionPuntos(double pdDesplY) {
        return new Rectangle2D.Double(JPagina.mdConvertir(moPosicion.getX()), JPagina.mdConvertir(moPosicion.getY() + pdDesplY),
                JPagina.mdConvertir(moPosicion.getWidth()), JPagina.mdConvertir(moPosicion.getHeight()));
    }

    void leer(Element poE) {
        setNombre(poE.getAttribute("nombre"));
        setBanda(poE.getAttribute("banda"));
        moPosicion.setRect(JxmlLectorInforme.dbl(poE, "x", 0), JxmlLectorInforme.dbl(poE, "y", 0),
                JxmlLectorInforme.dbl(poE, "ancho", 0), JxmlLectorInforme.dbl(poE, "alto", 0));
    }

    void guardar(Element poE) {
        poE.setAttribute("nombre", msNombre);
        poE.setAttribute("banda", msBanda);
        poE.setAttribute("x", String.valueOf(moPosicion.getX()));
        poE.setAttribute("y", String.valueOf(moPosicion.getY()));
        poE.setAttribute("ancho", String.valueOf(moPosicion.getWidth()));
        poE.setAttribute("alto", String.valueOf(moPosicion.getHeight()));
    }

    static void leerEstilo(Element poE, JxmlEstiloLinea poEstilo) {
        poEstilo.mdGrosor = JxmlLectorInforme.dbl(poE, "grosor", 1);
        poEstilo.moColor = JxmlLectorInforme.color(poE, "color");
        poEstilo.mlEstilo = (int) JxmlLectorInforme.dbl(poE, "estilo", 0);
    }

    static void guardarEstilo(Element poE, JxmlEstiloLinea poEstilo) {
        poE.setAttribute("grosor", String.valueOf(poEstilo.mdGrosor));
        poE.setAttribute("color", JxmlGuardarInforme.color(poEstilo.moColor));
        poE.setAttribute("estilo", String.valueOf(poEstilo.mlEstilo));
    }
}

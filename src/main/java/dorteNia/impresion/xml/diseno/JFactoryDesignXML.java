// Project-own report designer factory of dorteNia, written from its callers.
package dorteNia.impresion.xml.diseno;

import dorteNia.impresion.xml.JxmlCuadrado;
import dorteNia.impresion.xml.JxmlElemento;
import dorteNia.impresion.xml.JxmlEstiloLinea;
import dorteNia.impresion.xml.JxmlFuente;
import dorteNia.impresion.xml.JxmlImagen;
import dorteNia.impresion.xml.JxmlLinea;
import dorteNia.impresion.xml.JxmlTexto;

/** New design items by kind ("texto", "imagen", "cuadrado", "linea", "fuente") and element copies. */
public class JFactoryDesignXML {
    /**
     * Single shared instance created when the class loads; the factory has no fields of its own,
     * so every caller can share it.
     */
    private static final JFactoryDesignXML moInstancia = new JFactoryDesignXML();

    public static JFactoryDesignXML getInstance() {
        return moInstancia;
    }

    /** A new element with a default size in cm, or a new font for "fuente". */
    public Object getDesignXMLElem(String psTipo) {
        JxmlElemento loE;
        // A switch on a String throws NullPointerException for a null psTipo before any case is
        // tested.
        switch (psTipo) {
            case "fuente":
                // A font is not a JxmlElemento, so it returns here with no position set, and
                // callers must check its type before casting.
                return new JxmlFuente();
            case "texto":
                loE = new JxmlTexto();
                ((JxmlTexto) loE).setTexto("Texto");
                // Rectangles are x, y, width and height in cm; a new text is 3 by 0.5 at the
                // origin until addNuevo moves it to 1,1.
                loE.getPosicion().setRect(0, 0, 3, 0.5);
                break;
            case "imagen":
                loE = new JxmlImagen();
                loE.getPosicion().setRect(0, 0, 3, 3);
                break;
            case "cuadrado":
                loE = new JxmlCuadrado();
                loE.getPosicion().setRect(0, 0, 3, 2);
                break;
            case "linea":
                loE = new JxmlLinea();
                // A line gets zero height, so its rectangle is a flat 5 cm span.
                loE.getPosicion().setRect(0, 0, 5, 0);
                break;
            default:
                // Unknown keys, including ones that differ only in capital letters, throw here
                // instead of returning null.
                throw new IllegalArgumentException("Tipo de elemento desconocido: " + psTipo);
        }
        return loE;
    }

    /** A copy of the element with the same properties. */
    public JxmlElemento getCopia(JxmlElemento poE) {
        // The copy starts as a fresh default of the same kind, so any property not copied below
        // keeps the factory default; getTipo must give one of the four element keys or this call
        // throws.
        JxmlElemento loE = (JxmlElemento) getDesignXMLElem(poE.getTipo());
        loE.setNombre(poE.getNombre());
        loE.setBanda(poE.getBanda());
        // setRect(Rectangle2D) copies the four numbers, so moving the copy leaves the original in
        // place.
        loE.getPosicion().setRect(poE.getPosicion());
        if (poE instanceof JxmlTexto) {
            JxmlTexto loO = (JxmlTexto) poE, loD = (JxmlTexto) loE;
            loD.setTexto(loO.getTexto());
            loD.setMsFuente(loO.getMsFuente());
            loD.setAlineacion(loO.getAlineacion());
            loD.setMultilinea(loO.isMultilinea());
        } else if (poE instanceof JxmlImagen) {
            ((JxmlImagen) loE).setCamino(((JxmlImagen) poE).getCamino());
            ((JxmlImagen) loE).setRedimensionTipo(((JxmlImagen) poE).getRedimensionTipo());
        } else if (poE instanceof JxmlLinea) {
            // The copy keeps its own JxmlEstiloLinea object; only that object's fields are
            // overwritten.
            copiar(((JxmlLinea) poE).getEstiloLinea(), ((JxmlLinea) loE).getEstiloLinea());
        } else if (poE instanceof JxmlCuadrado) {
            copiar(((JxmlCuadrado) poE).getEstiloLinea(), ((JxmlCuadrado) loE).getEstiloLinea());
        }
        return loE;
    }

    /**
     * poD must already exist; the fresh element from getDesignXMLElem supplies it.
     */
    private static void copiar(JxmlEstiloLinea poO, JxmlEstiloLinea poD) {
        poD.mdGrosor = poO.mdGrosor;
        poD.moColor = poO.moColor;
        poD.mlEstilo = poO.mlEstilo;
    }
}

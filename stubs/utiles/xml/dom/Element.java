// Replacement for the missing utiles.xml framework library, written from its callers.
package utiles.xml.dom;

import java.io.Serializable;
import utiles.IListaElementos;
import utiles.JListaElementos;
import utiles.xml.sax.JAtributo;

/** XML element: name, attributes, text and child elements. */
public class Element implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String msNombre;
    private String msTexto = "";
    private final JListaAtributos moAtributos = new JListaAtributos();
    private final JListaElementos<Element> moHijos = new JListaElementos<Element>();

    public Element(String psNombre) {
        msNombre = psNombre;
    }

    public Element(String psNombre, String psTexto) {
        this(psNombre);
        setText(psTexto);
    }

    public String getName() { return msNombre; }

    /** Own text of the element. */
    public String getText() { return msTexto; }

    public void setText(String psTexto) { msTexto = psTexto == null ? "" : psTexto; }

    /** Own text followed by the values of the child elements. */
    public String getValue() {
        if (moHijos.isEmpty()) {
            return msTexto;
        }
        StringBuilder ls = new StringBuilder(msTexto);
        for (Element lo : moHijos) {
            ls.append(lo.getValue());
        }
        return ls.toString();
    }

    public Element addContent(Element poHijo) {
        moHijos.add(poHijo);
        return this;
    }

    public Element add(Element poHijo) {
        return addContent(poHijo);
    }

    /** The child elements, live. */
    public IListaElementos<Element> getChildren() { return moHijos; }

    /** First child with that name, or null. */
    public Element getChild(String psNombre) {
        for (Element lo : moHijos) {
            if (mismoNombre(lo.msNombre, psNombre)) {
                return lo;
            }
        }
        return null;
    }

    public JAtributo getAttribute(String psNombre) { return moAtributos.getAtributo(psNombre); }

    /** Adds the attribute, or replaces the value of the one with its name. */
    public void setAttribute(JAtributo poAtributo) {
        moAtributos.addAtributo(poAtributo.getNombre(), poAtributo.getValue());
    }

    public JListaAtributos getAttributes() { return moAtributos; }

    /**
     * Element at psRuta, names separated by '/', the first one naming poElemento itself (an
     * Element or a Document's root): simpleXPath(root, "root/BASEDATOS/TABLA"). Namespace
     * prefixes are ignored. null if there is none.
     */
    public static Element simpleXPath(Object poElemento, String psRuta) {
        Element lo = poElemento instanceof Document ? ((Document) poElemento).getRootElement() : (Element) poElemento;
        String[] las = psRuta.split("/");
        if (lo == null || !mismoNombre(lo.msNombre, las[0])) {
            return null;
        }
        for (int i = 1; i < las.length && lo != null; i++) {
            lo = lo.getChild(las[i]);
        }
        return lo;
    }

    private static boolean mismoNombre(String psNombre, String psBuscado) {
        return psNombre.equals(psBuscado) || psNombre.substring(psNombre.indexOf(':') + 1).equals(psBuscado);
    }

    public String toString() {
        return "<" + msNombre + ">" + getValue();
    }
}

// Replacement for the missing utiles.xml framework library, written from its callers.
package utiles.xml.dom;

import java.io.Serializable;

/** XML document: its root element. */
public class Document implements Serializable {
    private static final long serialVersionUID = 1L;
    private Element moRaiz;

    public Document(Element poRaiz) {
        moRaiz = poRaiz;
    }

    public Element getRootElement() { return moRaiz; }
    public void setRootElement(Element poRaiz) { moRaiz = poRaiz; }
}

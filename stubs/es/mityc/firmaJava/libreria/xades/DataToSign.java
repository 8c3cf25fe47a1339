// Plain stand-in for the XAdES signing library's signing request, written from its callers.
package es.mityc.firmaJava.libreria.xades;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;

import es.mityc.javasign.EnumFormatoFirma;
import es.mityc.javasign.xml.refs.ObjectToSign;

/**
 * What FirmaXML signs: the document, the objects referenced (none means the whole document),
 * whether the signature is enveloped, and the name of the element that receives it.
 */
public class DataToSign {

    private EnumFormatoFirma moFormato = EnumFormatoFirma.XMLSignature;
    private XAdESSchemas moEsquema;
    private String msEncoding = "UTF-8";
    private boolean mbEnveloped;
    private Document moDocumento;
    private final List<ObjectToSign> moObjetos = new ArrayList<ObjectToSign>();
    private String msNodoPadre;

    public void setXadesFormat(EnumFormatoFirma poFormato) {
        moFormato = poFormato;
    }

    public void setEsquema(XAdESSchemas poEsquema) {
        moEsquema = poEsquema;
    }

    public void setXMLEncoding(String psEncoding) {
        msEncoding = psEncoding;
    }

    public void setEnveloped(boolean pbEnveloped) {
        mbEnveloped = pbEnveloped;
    }

    public boolean isEnveloped() {
        return mbEnveloped;
    }

    public void setDocument(Document poDocumento) {
        moDocumento = poDocumento;
    }

    public Document getDocument() {
        return moDocumento;
    }

    public void addObject(ObjectToSign poObjeto) {
        moObjetos.add(poObjeto);
    }

    public List<ObjectToSign> getObjects() {
        return moObjetos;
    }

    /** Local name of the element the Signature is appended to; null means the root element. */
    public void setParentSignNode(String psNodo) {
        msNodoPadre = psNodo;
    }

    public String getParentSignNode() {
        return msNodoPadre;
    }
}

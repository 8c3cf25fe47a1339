// Plain stand-in for the XAdES signing library's object to sign, written from its callers.
package es.mityc.javasign.xml.refs;

/**
 * One reference of the signature. Description, type, MIME type and encoding only matter to XAdES
 * data-object properties, which the stand-in doesn't write.
 */
public class ObjectToSign {

    private final InternObjectToSign moObjeto;

    public ObjectToSign(InternObjectToSign poObjeto, String psDescripcion, String psTipo, String psMimeType, String psEncoding) {
        moObjeto = poObjeto;
    }

    public InternObjectToSign getObjeto() {
        return moObjeto;
    }
}

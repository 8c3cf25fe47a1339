// Plain stand-in for the XAdES signing library's internal reference, written from its callers.
package es.mityc.javasign.xml.refs;

/** An element of the document being signed, named by the value of its Id attribute. */
public class InternObjectToSign {

    private final String msId;

    public InternObjectToSign(String psId) {
        msId = psId;
    }

    public String getId() {
        return msId;
    }
}

// Plain stand-in for the XAdES signing library's signature formats, written from its callers.
package es.mityc.javasign;

/** Only plain XML Signature (no XAdES qualifying properties) is produced by the stand-in. */
public enum EnumFormatoFirma {
    XMLSignature
}

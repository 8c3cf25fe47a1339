// Plain stand-in for the XAdES signing library's schema versions, written from its callers.
package es.mityc.firmaJava.libreria.xades;

public enum XAdESSchemas {
    XAdES_132
}

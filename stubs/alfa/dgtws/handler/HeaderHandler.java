// Plain stand-in for the DGT web-service security header handler, written from its callers.
package alfa.dgtws.handler;

import java.util.Collections;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

/**
 * Holds the key store settings the signed SOAP header would be built from. The stand-in ports
 * send no SOAP message, so this handler lets every message through unchanged.
 */
public class HeaderHandler implements SOAPHandler<SOAPMessageContext> {

    public static String keystoreLocation;
    public static String keystoreType;
    public static String keystorePassword;
    public static String keystoreCertAlias;
    public static String keystoreCertPassword;

    public Set<QName> getHeaders() {
        return Collections.emptySet();
    }

    public boolean handleMessage(SOAPMessageContext poContext) {
        return true;
    }

    public boolean handleFault(SOAPMessageContext poContext) {
        return true;
    }

    public void close(MessageContext poContext) {
    }
}

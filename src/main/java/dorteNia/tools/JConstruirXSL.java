// Project-own XML report tool of dorteNia, written from its callers.
package dorteNia.tools;

import java.io.StringReader;

import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

/**
 * Builds an XSLT stylesheet that turns the XML of the report data (root/ListDatosN/...) into the
 * same XSL-FO that JConstruirXSLFO writes directly: the parts select their rows and values from
 * the XML instead of writing them.
 */
public class JConstruirXSL extends JConstruirXSLFO {
    public static final String mcsNSXSL = "http://www.w3.org/1999/XSL/Transform";

    public boolean isXSL() {
        return true;
    }

    public String getXSLString() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xsl:stylesheet version=\"1.0\" xmlns:xsl=\"" + mcsNSXSL
                + "\" xmlns:fo=\"" + mcsNSFO + "\"><xsl:output method=\"xml\" encoding=\"UTF-8\"/><xsl:template match=\"/root\">"
                + getFO() + "</xsl:template></xsl:stylesheet>";
    }

    public Source getXSL() {
        return new StreamSource(new StringReader(getXSLString()));
    }
}

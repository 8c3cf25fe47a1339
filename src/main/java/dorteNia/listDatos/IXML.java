// Project-own XML report interface of dorteNia, written from its callers.
package dorteNia.listDatos;

import dorteNia.tools.EasyGenerationContentHandlerProxy;
import dorteNia.tools.JConstruirXSL;
import dorteNia.tools.JConstruirXSLFO;

import java.io.IOException;

import org.xml.sax.SAXException;

/** A part of an XML report: writes its data fragment and its part of the XSL / XSL-FO. */
public interface IXML {
    void parse(EasyGenerationContentHandlerProxy handler) throws IOException, SAXException;

    void rellenarXSLParcial(JConstruirXSL poContruirXSL);

    void rellenarXSLParcialFO(JConstruirXSLFO poContruirXSLFO);
}

// Project-own report engine class of dorteNia, written from its callers.
package dorteNia.impresion.xml;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads a report XML:
 * <pre>
 * &lt;informe nombre="" ancho="21.0" alto="29.7" margenIzquierdo="0" margenSuperior="0"&gt;
 *   &lt;fuente nombre="" tipo="SansSerif" tamano="10" negrita="false" cursiva="false" color="000000"/&gt;
 *   &lt;banda nombre="" y="0" alto="29.7" extensible="false"/&gt;
 *   &lt;texto nombre="" banda="" x="" y="" ancho="" alto="" fuente="" alineacion="0" multilinea="true"&gt;text&lt;/texto&gt;
 *   &lt;imagen nombre="" banda="" x="" y="" ancho="" alto="" camino="" redimensionTipo="0"/&gt;
 *   &lt;linea banda="" x="" y="" ancho="" alto="" grosor="1" color="000000" estilo="0"/&gt;
 *   &lt;cuadrado banda="" x="" y="" ancho="" alto="" grosor="1" color="000000" estilo="0"/&gt;
 * &lt;/informe&gt;
 * </pre>
 * Lengths in cm, line widths and font sizes in points, colours RRGGBB.
 */
public class JxmlLectorInforme {

    private JxmlLectorInforme() {
    }

    /** Reads from a URL (with "://"), a file, or else a classpath resource. */
    public static JxmlInforme leerInforme(String psCamino) throws Exception {
        try (InputStream loIn = abrir(psCamino)) {
            JxmlInforme loInf = leerInforme(loIn);
            loInf.setInformeFisico(psCamino);
            return loInf;
        }
    }

    static InputStream abrir(String psCamino) throws Exception {
        if (psCamino.indexOf("://") > 0) {
            return new URL(psCamino).openStream();
        }
        File loFile = new File(psCamino);
        if (loFile.exists()) {
            return new FileInputStream(loFile);
        }
        InputStream loIn = JxmlLectorInforme.class.getResourceAsStream(psCamino);
        if (loIn == null) {
            throw new Exception("No existe el informe " + psCamino);
        }
        return loIn;
    }

    public static JxmlInforme leerInforme(InputStream poIn) throws Exception {
        Element loRaiz = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(poIn).getDocumentElement();
        JxmlInforme loInf = new JxmlInforme(loRaiz.getAttribute("nombre"));
        loInf.setAnchoTotalReal(dbl(loRaiz, "ancho", 21.0));
        loInf.setAltoTotalReal(dbl(loRaiz, "alto", 29.7));
        loInf.setMargenIzquierdo((float) dbl(loRaiz, "margenIzquierdo", 0));
        loInf.setMargenSuperior((float) dbl(loRaiz, "margenSuperior", 0));
        for (Node loN = loRaiz.getFirstChild(); loN != null; loN = loN.getNextSibling()) {
            if (!(loN instanceof Element)) {
                continue;
            }
            Element loE = (Element) loN;
            JxmlElemento loElem = null;
            switch (loE.getTagName()) {
                case "fuente":
                    JxmlFuente loF = new JxmlFuente();
                    loF.leer(loE);
                    loInf.add(loF);
                    break;
                case "banda":
                    JxmlBanda loB = new JxmlBanda();
                    loB.leer(loE);
                    loInf.add(loB);
                    break;
                case "texto":
                    loElem = new JxmlTexto();
                    break;
                case "imagen":
                    loElem = new JxmlImagen();
                    break;
                case "linea":
                    loElem = new JxmlLinea();
                    break;
                case "cuadrado":
                    loElem = new JxmlCuadrado();
                    break;
                default:
                    throw new Exception("Elemento de informe desconocido: " + loE.getTagName());
            }
            if (loElem != null) {
                loElem.leer(loE);
                loInf.add(loElem);
            }
        }
        return loInf;
    }

    static double dbl(Element poE, String psAtributo, double pdDefecto) {
        String ls = poE.getAttribute(psAtributo).trim();
        return ls.length() == 0 ? pdDefecto : Double.parseDouble(ls.replace(',', '.'));
    }

    static Color color(Element poE, String psAtributo) {
        String ls = poE.getAttribute(psAtributo).trim();
        return ls.length() == 0 ? Color.black : new Color(Integer.parseInt(ls.replace("#", ""), 16));
    }
}

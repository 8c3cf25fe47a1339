/*
 * Builds three XML documents for one vehicle modification record held in a JDGTAnotacion: an
 * unsigned modification report, a vehicle card signed through one FirmasDGT, and a registration
 * request signed through a second FirmasDGT. procesar() drives the work, and each result is kept
 * as a string for the getters to return. The request embeds a Base64 SHA-1 digest of the exact
 * signed card string, so the card must be built before the request. The card also carries a
 * two-digit check value, which calcularControlVin computes from the chassis number as a weighted
 * character sum modulo 97.
 */
package dranoTro.dgt.firmaXades;

import ListDatos.JFilaDatosDefecto;

import solnoTra.tablasExtend.dgt.JDGTAnotacion;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.codec.binary.Base64;
import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utiles.FechaMalException;
import utiles.JFormat;

/**
 * Holds the record and the two signers across one procesar() call; the generated strings stay in
 * the fields until the next call overwrites them.
 */
public class FirmaReforma {

    /**
     * Signs the vehicle card and supplies the sender name and tax number written into the request.
     */
    private final FirmasDGT moFirma;
    /**
     * Source of every value written into the three documents; fields are read by name through
     * getField.
     */
    private final JDGTAnotacion moAnotar;
    /**
     * Results of procesar(): each stays null until its step in procesar() finishes.
     */
    private String msCadenaDocTarjeta;
    private String msCadenaDocInfReforma;
    private String msCadenaDocSolicitud;
    /**
     * Signs only the registration request, so the request and the card can use different signers.
     */
    private FirmasDGT moFirma2;

    /**
     * Only stores the references; nothing is checked here, so a null argument surfaces later, when
     * procesar() first uses it.
     */
    public FirmaReforma(FirmasDGT poFirma, FirmasDGT poFirma2, JDGTAnotacion poAnotar) {
        moFirma = poFirma;
        moFirma2 = poFirma2;
        moAnotar = poAnotar;
    }

    /**
     * Método que genera el informe técnico de la reforma, la tarjeta firmada y la solicitud firmada
     *
     * @throws Exception
     */
    public void procesar() throws Exception {
        // The report does not depend on the other two documents, so it can come first; if a later
        // step throws, this field already holds the new report.
        msCadenaDocInfReforma = getAnotarExpInfReforma(moAnotar);
        msCadenaDocTarjeta = getAnotarExpTarj(moAnotar);
        // Must run after the card step, because the request hashes msCadenaDocTarjeta exactly as
        // the signer returned it; reordering would hash a stale or null value.
        msCadenaDocSolicitud = getAnotarExpSolicitud(moAnotar, msCadenaDocTarjeta);
    }

    /**
     * Each character is weighted by its 1-based position and by 11, and the sum is reduced modulo
     * 97 to a two-character string. Worked example "AB": A gives 65-32=33 and B gives 34, so
     * 1*11*33 + 2*11*34 = 363 + 748 = 1111, and 1111 % 97 = 44, giving "44". A null code throws
     * NullPointerException at length().
     */
    public static String calcularControlVin(String codigoVIN) {
        int suma = 0;
        for (int i = 0; i < codigoVIN.length(); i++) {
            // The multiplier i + 1 makes character order matter, so swapping two characters
            // usually changes the result.
            suma = suma + (i + 1) * 11 * traduceChar(codigoVIN.charAt(i));
        }
        // The remainder lies between 0 and 96 for a non-negative sum, so it has one or two digits.
        String controlCalculado = String.valueOf(suma % 97);
        // Single-digit remainders get a leading zero, so the output is always two characters in
        // that range; two spaces sum to 0 and give "00".
        if (controlCalculado.length() < 2) {
            StringBuffer sb = new StringBuffer("0");
            sb.append(controlCalculado);
            controlCalculado = sb.toString();
        }
        return controlCalculado;
    }

    /**
     * Maps a character to its offset from the space character: space is 0, '0' is 16 and 'A' is
     * 33.
     */
    private static int traduceChar(char c) {
        return c - 32;
    }

    /**
     * Creates an element without a namespace, even though the builders are namespace-aware; every
     * child in the card and the report is made this way.
     */
    private Element crearElemento(Document document, String psTag, String psValor) {

        Element loElem = document.createElement(psTag);
        // The value is stored as DOM text data, so reserved characters are escaped by the
        // serializer rather than here. An empty string adds no text node and yields an empty
        // element.
        loElem.setTextContent(psValor);
        return loElem;
    }

    // Escapa los caracteres reservados de XML en los valores insertados en la solicitud
    private static String escaparXml(String psValor) {
        // A null value is returned unchanged rather than converted.
        if (psValor == null) {
            return null;
        }
        // The ampersand must be replaced first; otherwise the ampersands of entities added later
        // would be escaped again, for example "<" would end up as "&amp;lt;".
        return psValor.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Produces an anotacionReforma document holding the fee reference, the inspection date and one
     * tipo entry for each non-empty code in the comma-separated REFORMATIPOSREFORMAS field. It
     * throws if a code has other than one to three dot-separated parts.
     */
    private String getAnotarExpInfReforma(JDGTAnotacion poAnotar) throws FechaMalException, Exception {

        Document document;
        Element loElemReformas, loElemtipo;

        // creamos los objetos necesarios para la apertura

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
//creamos el objeto Document vacio     
        document = builder.newDocument();
        // Sets only the document's URI property; no attribute or namespace on the output elements
        // comes from this call.
        document.setDocumentURI("http://www.w3.org/2001/XMLSchema-instance");
        document.setXmlStandalone(true);

//ahora creamos el elemento y el texto, y se lo añadimos al documento
        Element loRoot1 = document.createElement("anotacionReforma");
// Append root element to document
        document.appendChild(loRoot1);

        // The TASA field goes in unchanged as the reference.
        loRoot1.appendChild(crearElemento(document, "referencia", poAnotar.getField("TASA").getString()));
        // The date is written as eight digits with no separators, for example 20240131 for 31
        // January 2024.
        loRoot1.appendChild(crearElemento(document, "fechaLegalizacion", poAnotar.getField("FechaInsp").getDateEdu().msFormatear("yyyyMMdd")));
        loElemReformas = document.createElement("tiposReformas");
        loRoot1.appendChild(loElemReformas);
        // The comma-separated list is split into a row of fields, so "1.1,5" yields the two codes
        // "1.1" and "5".
        JFilaDatosDefecto loFila = new JFilaDatosDefecto(JFilaDatosDefecto.moArrayDatos(poAnotar.getField("REFORMATIPOSREFORMAS").getString(), ','));
        for (int i = 0; i < loFila.mlNumeroCampos(); i++) {
            // Empty entries, such as the one left by a trailing comma, are skipped and produce no
            // tipo element.
            if (!loFila.msCampo(i).equals("")) {
                loElemtipo = document.createElement("tipo");
                loElemReformas.appendChild(loElemtipo);
                // Each code is split on dots; the number of parts decides how the code is
                // normalised below.
                String[] las = JFilaDatosDefecto.moArrayDatos(loFila.msCampo(i), '.');
                // CASUISTICA DE AGRUPACION DE REFORMAS
                if (las.length == 3) {
                    // Three-part codes drop their first part and keep the last two, so "1.2.3" is
                    // written as "02.03".
                    las[0] = las[1];
                    las[1] = las[2];
                    las[0] = JFormat.msRellenarIzq(las[0], "0", 2);
                    las[1] = JFormat.msRellenarIzq(las[1], "0", 2);
                } else {
                    if (las.length == 1) {
// REFORMAS DE TIPO 01,02... O 1,2.... 
                        las[0] = JFormat.msRellenarIzq(las[0], "0", 2);
                    } else {
                        if (las.length == 2) {
// REFORMAS DE TIPO 01.01 O 1.1 ...

                            las[0] = JFormat.msRellenarIzq(las[0], "0", 2);
                            las[1] = JFormat.msRellenarIzq(las[1], "0", 2);

                        } else {
                            // Any other part count aborts the whole report, and the message names
                            // both the offending code and REFORMACODIGOEXPEDIENTE.
                            throw new Exception("Error en el tipo de reforma " + loFila.msCampo(i) + " de la reforma " + poAnotar.getField("REFORMACODIGOEXPEDIENTE").getString());
                        }
                    }
                }
                // One part is written alone (for example "05"), while two or three parts become
                // "xx.yy".
                if (las.length == 1) {
                    loElemtipo.appendChild(crearElemento(document, "codigo", las[0]));
                } else {
                    loElemtipo.appendChild(crearElemento(document, "codigo", las[0] + "." + las[1]));
                }

                // Every tipo gets the same comment: both observation fields trimmed and joined
                // with a newline. The outer trim removes that newline when the second field is
                // empty, so "A " and "" give "A".
                loElemtipo.appendChild(crearElemento(document, "comentario", (poAnotar.getField("REFORMAOBSERVACIONES").getString().trim() + "\n" + poAnotar.getField("REFORMAOBSERVACIONES3").getString().trim()).trim()));

            }

        }

        // The report is returned unsigned, unlike the card and the request.
        return FirmasDGT.getDocumentAsString(document);

    }

    /**
     * Builds the prematriculaciones card for a single vehicle, mostly from two-name getField
     * lookups, with many elements left empty. It then serialises the card, parses it again, has
     * moFirma sign it and returns the signed text.
     */
    private String getAnotarExpTarj(JDGTAnotacion poAnotar) throws FechaMalException, Exception {
        // The ITV station code is trimmed before it goes into idestitv near the end.
        String lsEstacion = poAnotar.getField("EstacionITV").getString().trim();
        Document document;

//XML de las prematriculaciones
        // creamos los objetos necesarios para la apertura

        DocumentBuilderFactory factory = new DocumentBuilderFactoryImpl();   // <-- important bit
        factory.setNamespaceAware(true);

        DocumentBuilder builder = factory.newDocumentBuilder();
//creamos el objeto Document vacio     
        document = builder.newDocument();

//ahora creamos el elemento y el texto, y se lo añadimos al documento
        Element loRoot1 = document.createElement("prematriculaciones");
// Append root element to document
        document.appendChild(loRoot1);
        // Namespace and schema declarations are added as plain attributes, because the elements
        // were created without a namespace.
        loRoot1.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        loRoot1.setAttribute("Version", "1.0");
        loRoot1.setAttribute("xsi:schemaLocation", "es_ES");

//FICHERO
        Element loElemFichero;
        Element loElemvehiculos, loElemVehiculo, loElem;
        loElemFichero = document.createElement("fichero");
        loRoot1.appendChild(loElemFichero);
        Element loElemAux;
        loElemFichero.appendChild(crearElemento(document, "versionformato", "1"));
        loElemvehiculos = document.createElement("vehiculos");
        loRoot1.appendChild(loElemvehiculos);
        loElemVehiculo = document.createElement("vehiculo");
        loElemvehiculos.appendChild(loElemVehiculo);
        // String concatenation gives the fixed Id "Vehiculo1"; only one vehiculo is ever added.
        loElemVehiculo.setAttribute("Id", "Vehiculo" + 1);
//<rectificacion>
        loElem = document.createElement("rectificacion");
        loElemVehiculo.appendChild(loElem);

        // The rectificacion block always uses getBastidorDGT(), even when the chassis number has
        // changed.
        loElem.appendChild(crearElemento(document, "numvin", poAnotar.getBastidorDGT()));
        loElem.appendChild(crearElemento(document, "numnive", poAnotar.getField("E", "").getString()));
//</rectificacion>

        loElem = document.createElement("general");
        loElemVehiculo.appendChild(loElem);
        // Elements with an empty value are still written, so every tag in the structure is present
        // even when it has no data.
        loElem.appendChild(crearElemento(document, "tipodoc", ""));
        loElem.appendChild(crearElemento(document, "docfabricante", ""));
        loElem.appendChild(crearElemento(document, "nomfabricante", ""));
        loElem.appendChild(crearElemento(document, "dirfabricante", ""));
        loElem.appendChild(crearElemento(document, "nomfabvehicomp", ""));
        loElem.appendChild(crearElemento(document, "dirfabvehicomp", ""));
        loElem.appendChild(crearElemento(document, "serieindustria", ""));
        loElem.appendChild(crearElemento(document, "tipotarjeta", ""));

//</general>        

//<TRAFICO>
        loElem = document.createElement("trafico");
        loElemVehiculo.appendChild(loElem);
        loElem.appendChild(crearElemento(document, "matricula", poAnotar.getField("Matricula").getString()));
//</TRAFICO>           
        loElem = document.createElement("comunidad");
        loElemVehiculo.appendChild(loElem);
        loElem.appendChild(crearElemento(document, "servicio", ""));
//<C.2>
        loElem = document.createElement("fabricante");
        loElemVehiculo.appendChild(loElem);
        loElem.appendChild(crearElemento(document, "numcertificado", ""));
        // When the chassis number has changed, the fabricante block takes the Bastidor field
        // instead of getBastidorDGT().
        if (poAnotar.isCambioBastidor()) {
            loElem.appendChild(crearElemento(document, "numerovin", poAnotar.getField("Bastidor").getString()));
            // The check value is computed from the same string written to numerovin just above, so
            // the two always match; the else branch keeps the same pairing.
            loElem.appendChild(crearElemento(document, "controlvin", calcularControlVin(poAnotar.getField("Bastidor").getString())));
        } else {
            loElem.appendChild(crearElemento(document, "numerovin", poAnotar.getBastidorDGT()));
            loElem.appendChild(crearElemento(document, "controlvin", calcularControlVin(poAnotar.getBastidorDGT())));
        }

        loElem.appendChild(crearElemento(document, "codigoitv", ""));
        loElem.appendChild(crearElemento(document, "dccodigoitv", ""));
        loElem.appendChild(crearElemento(document, "clasificacion", poAnotar.getField("Clasif").getString()));
        loElem.appendChild(crearElemento(document, "criterioutilizacion", ""));
//</C.2>
// <C.3>
        loElem = document.createElement("caracteristicas");
        loElemVehiculo.appendChild(loElem);
        loElem.appendChild(crearElemento(document, "marca", poAnotar.getField("Marca").getString()));
        loElem.appendChild(crearElemento(document, "tipo", poAnotar.getField("D.2", "").getString()));
        loElem.appendChild(crearElemento(document, "variante", poAnotar.getField("D.2", "").getString()));
        loElem.appendChild(crearElemento(document, "version", poAnotar.getField("D.2", "").getString()));
        loElem.appendChild(crearElemento(document, "denominacion", poAnotar.getField("Modelo").getString()));
        loElem.appendChild(crearElemento(document, "categoria", poAnotar.getField("J", "").getString()));
        // Two-name lookups, as here and further down, go through JDGTAnotacion.getField; several
        // tags reuse one source, for example D.2 feeds tipo, variante and version.
        loElem.appendChild(crearElemento(document, "numejes", poAnotar.getField("L", "MOTORUEDAS").getString()));
        loElem.appendChild(crearElemento(document, "numruedas", ""));
        loElem.appendChild(crearElemento(document, "ejesmotores", poAnotar.getField("L.1", "").getString()));
        loElem.appendChild(crearElemento(document, "posicejesmotores", ""));
        loElem.appendChild(crearElemento(document, "intconxejesmotores", ""));
        loElem.appendChild(crearElemento(document, "numejruedagemela", ""));
        loElem.appendChild(crearElemento(document, "posejruedagemela", ""));
        loElem.appendChild(crearElemento(document, "numejesdireccion", ""));
        loElem.appendChild(crearElemento(document, "posicejesdireccion", ""));
        loElem.appendChild(crearElemento(document, "distanejes", poAnotar.getField("M.1", "").getString()));
        loElem.appendChild(crearElemento(document, "distanciaeje12", poAnotar.getField("M.1", "DISTANCIAEJE1A2").getString()));
        loElem.appendChild(crearElemento(document, "distanciaeje23", poAnotar.getField("DISTANCIAEJE2A3", "").getString()));
        loElem.appendChild(crearElemento(document, "distanciaeje34", poAnotar.getField("DISTANCIAEJE3A4", "").getString()));
        loElem.appendChild(crearElemento(document, "distanciamax5rueda", poAnotar.getField("M.4", "DISTANCIA5RUEDAULT").getString()));
        loElem.appendChild(crearElemento(document, "distanciamin5rueda", ""));
        loElem.appendChild(crearElemento(document, "distanbordedelant", ""));
        loElem.appendChild(crearElemento(document, "distanbordetraser", ""));
        loElem.appendChild(crearElemento(document, "longzonacarga", ""));
        loElem.appendChild(crearElemento(document, "viaejedireccion", ""));
        loElem.appendChild(crearElemento(document, "viaotrosejes", ""));
        loElem.appendChild(crearElemento(document, "viaeje1", poAnotar.getField("F.7", "VIAANTERIOR").getString()));
        loElem.appendChild(crearElemento(document, "viaeje2", poAnotar.getField("F.7.1", "VIAPOSTERIOR").getString()));
        loElem.appendChild(crearElemento(document, "viaeje3", ""));
        loElem.appendChild(crearElemento(document, "viaeje4", ""));
        loElem.appendChild(crearElemento(document, "longitud", poAnotar.getField("F.6", "LONGITUDTOTAL").getString()));
        loElem.appendChild(crearElemento(document, "anchura", poAnotar.getField("F.5", "ANCHURATOTAL").getString()));
        loElem.appendChild(crearElemento(document, "altura", poAnotar.getField("F.4", "ALTURATOTAL").getString()));
        loElem.appendChild(crearElemento(document, "voladizo", poAnotar.getField("F.8", "VOLADIZOPOSTERIOR").getString()));
        loElem.appendChild(crearElemento(document, "masamarcha", poAnotar.getField("G", "TARA").getString()));
        loElem.appendChild(crearElemento(document, "tara", poAnotar.getField("G.1", "TARA").getString()));
        loElem.appendChild(crearElemento(document, "mma", poAnotar.getField("F.2", "MTMA").getString()));
        loElem.appendChild(crearElemento(document, "mmta", poAnotar.getField("F.1", "MTMA").getString()));
        loElem.appendChild(crearElemento(document, "distmmtaeje1", ""));
        loElem.appendChild(crearElemento(document, "distmmtaeje2", ""));
        loElem.appendChild(crearElemento(document, "distmasamarchaeje1", ""));
        loElem.appendChild(crearElemento(document, "distmasamarchaeje2", ""));
        loElem.appendChild(crearElemento(document, "distmasamarchaeje3", ""));
        loElem.appendChild(crearElemento(document, "distmasamarchaeje4", ""));
        loElem.appendChild(crearElemento(document, "mmaeje1", ""));
        loElem.appendChild(crearElemento(document, "mmaeje2", ""));
        loElem.appendChild(crearElemento(document, "mmaeje3", ""));
        loElem.appendChild(crearElemento(document, "mmaeje4", ""));
        loElem.appendChild(crearElemento(document, "mmtaeje1", poAnotar.getField("F.2.1", "MTMA1E").getString()));
        loElem.appendChild(crearElemento(document, "mmtaeje2", poAnotar.getField("MTMA2E", "").getString()));
        loElem.appendChild(crearElemento(document, "mmtaeje3", poAnotar.getField("MTMA3E", "").getString()));
        loElem.appendChild(crearElemento(document, "mmtaeje4", poAnotar.getField("MTMA4E", "").getString()));
        loElem.appendChild(crearElemento(document, "mmtagrupoeje1", ""));
        loElem.appendChild(crearElemento(document, "mmtagrupoeje2", ""));
        loElem.appendChild(crearElemento(document, "mmtagrupoeje3", ""));
        loElem.appendChild(crearElemento(document, "mmtagrupoeje4", ""));
        loElem.appendChild(crearElemento(document, "mmtaptoacop", ""));
        loElem.appendChild(crearElemento(document, "mmtaremtrac", poAnotar.getField("O.1.1", "").getString()));
        loElem.appendChild(crearElemento(document, "mmtasemirem", poAnotar.getField("O.1.2", "").getString()));
        loElem.appendChild(crearElemento(document, "mmtaremejcentr", poAnotar.getField("O.1.3", "").getString()));
        loElem.appendChild(crearElemento(document, "mmtasrf", ""));
        loElem.appendChild(crearElemento(document, "mmrcf", poAnotar.getField("O.1", "MMR").getString()));
        loElem.appendChild(crearElemento(document, "mmrsf", poAnotar.getField("O.1.4", "MMR").getString()));
        loElem.appendChild(crearElemento(document, "mmconjunto", poAnotar.getField("F.3.1", "").getString()));
        loElem.appendChild(crearElemento(document, "mmconjcateg", poAnotar.getField("F.3", "").getString()));
        loElem.appendChild(crearElemento(document, "mmamatrinternac", ""));
        loElem.appendChild(crearElemento(document, "mmamatr", ""));
        loElem.appendChild(crearElemento(document, "mmamatreje1", ""));
        loElem.appendChild(crearElemento(document, "mmamatreje2", ""));
        loElem.appendChild(crearElemento(document, "mmamatreje3", ""));
        loElem.appendChild(crearElemento(document, "mmamatreje4", ""));
        loElem.appendChild(crearElemento(document, "mmamatreje12", ""));
        loElem.appendChild(crearElemento(document, "mmamatreje23", ""));
        loElem.appendChild(crearElemento(document, "mmamatreje34", ""));
        loElem.appendChild(crearElemento(document, "mmaconjuntomatr", ""));
        loElem.appendChild(crearElemento(document, "maxcargav", ""));
// </C.3>
// <C.4>
        loElem.appendChild(crearElemento(document, "fabmotor", poAnotar.getField("P.5.1", "MOTORMARCA").getString()));
        loElem.appendChild(crearElemento(document, "codmotor", poAnotar.getField("P.5", "MOTORTIPO").getString()));
        loElem.appendChild(crearElemento(document, "nummotor", ""));
        loElem.appendChild(crearElemento(document, "prifuncion", ""));
        loElem.appendChild(crearElemento(document, "electricopuro", ""));
        loElem.appendChild(crearElemento(document, "vehielectricohib", ""));
        loElem.appendChild(crearElemento(document, "numcilindros", ""));
        loElem.appendChild(crearElemento(document, "discilindros", poAnotar.getField("P.1.1", "CILINDROS").getString()));
        loElem.appendChild(crearElemento(document, "cilindrada", poAnotar.getField("P.1", "CILINDRADA").getString()));
        loElem.appendChild(crearElemento(document, "carburante", poAnotar.getField("P.3", "").getString()));
        loElem.appendChild(crearElemento(document, "monobiflex", poAnotar.getField("P.3", "").getString()));
        loElem.appendChild(crearElemento(document, "potenciamax", poAnotar.getField("P.2", "POTENCIAREAL").getString()));
        loElem.appendChild(crearElemento(document, "potenciarpm", ""));
        loElem.appendChild(crearElemento(document, "potencianominal", ""));
        loElem.appendChild(crearElemento(document, "tipocaja", ""));
        loElem.appendChild(crearElemento(document, "reltrans1", ""));
        loElem.appendChild(crearElemento(document, "reltrans2", ""));
        loElem.appendChild(crearElemento(document, "reltrans3", ""));
        loElem.appendChild(crearElemento(document, "reltrans4", ""));
        loElem.appendChild(crearElemento(document, "reltrans5", ""));
        loElem.appendChild(crearElemento(document, "reltrans6", ""));
        loElem.appendChild(crearElemento(document, "reltrans7", ""));
        loElem.appendChild(crearElemento(document, "neueje1", ""));
        loElem.appendChild(crearElemento(document, "neueje2", ""));
        loElem.appendChild(crearElemento(document, "ruedaeje1", ""));
        loElem.appendChild(crearElemento(document, "ruedaeje2", ""));
        loElem.appendChild(crearElemento(document, "presionfrenadremol", ""));
        loElem.appendChild(crearElemento(document, "ejesuspeneumat", ""));
        loElem.appendChild(crearElemento(document, "ejedirssuspneumat", ""));
        loElem.appendChild(crearElemento(document, "posicejesretract", ""));
        loElem.appendChild(crearElemento(document, "posicejescargable", ""));
        loElem.appendChild(crearElemento(document, "conexfrenoremolque", ""));
// </C.4>
// <C.5>
        loElem.appendChild(crearElemento(document, "potenciapeso", poAnotar.getField("Q", "").getString()));
// </C.5>

//C.6
        loElem.appendChild(crearElemento(document, "tipocarroc", poAnotar.getField("J.1", "").getString()));

// </C.6>
// <C.7>
        loElem.appendChild(crearElemento(document, "color", poAnotar.getField("R", "").getString()));
        loElem.appendChild(crearElemento(document, "numpuertas", ""));
        loElem.appendChild(crearElemento(document, "dispuertas", ""));
        loElem.appendChild(crearElemento(document, "numasientos", poAnotar.getField("S.1", "NASIENTOS").getString()));
        loElem.appendChild(crearElemento(document, "asientosparado", ""));
        loElem.appendChild(crearElemento(document, "plazasentados", ""));
        loElem.appendChild(crearElemento(document, "plazasentadosinf", ""));
        loElem.appendChild(crearElemento(document, "plazasentadosup", ""));
        loElem.appendChild(crearElemento(document, "plazasaccesible", ""));
        loElem.appendChild(crearElemento(document, "disasientos", ""));
        loElem.appendChild(crearElemento(document, "numplazaspie", poAnotar.getField("S.2", "").getString()));
        loElem.appendChild(crearElemento(document, "volumenbodega", poAnotar.getField("J.3", "VOLUMENBODEGA").getString()));
        loElem.appendChild(crearElemento(document, "clase", poAnotar.getField("J.2", "CLASE").getString()));
        loElem.appendChild(crearElemento(document, "cinseguridad", poAnotar.getField("S.1.1", "MOTOCINTURONSEGURIDADSN").getString()));
// </C.7>            
//C.8.1
        loElem.appendChild(crearElemento(document, "marcadiseng", ""));
//C.8.2
        loElem.appendChild(crearElemento(document, "vcaract", ""));
        loElem.appendChild(crearElemento(document, "velmaxima", ""));
        loElem.appendChild(crearElemento(document, "nrvarensayo", ""));
        loElem.appendChild(crearElemento(document, "nrparadodba", poAnotar.getField("U.1", "").getString()));
        loElem.appendChild(crearElemento(document, "nrparadorpm", poAnotar.getField("U.2", "").getString()));
        loElem.appendChild(crearElemento(document, "nrmarcha", ""));
// </C.8.2>        
// <C.9>
        loElem.appendChild(crearElemento(document, "nemisioneseuro", poAnotar.getField("V.9", "").getString()));                 
        loElem.appendChild(crearElemento(document, "numactoregl", ""));
        loElem.appendChild(crearElemento(document, "eep1varensayo", ""));
        loElem.appendChild(crearElemento(document, "eep1co", ""));
        loElem.appendChild(crearElemento(document, "eep1hc", ""));
        loElem.appendChild(crearElemento(document, "eep1nox", ""));
        loElem.appendChild(crearElemento(document, "eep1hcno", ""));
        loElem.appendChild(crearElemento(document, "eep1coabs", ""));
        loElem.appendChild(crearElemento(document, "eep1part", ""));
        loElem.appendChild(crearElemento(document, "eet1", ""));
        loElem.appendChild(crearElemento(document, "eet1co", ""));
        loElem.appendChild(crearElemento(document, "eet1thc", ""));
        loElem.appendChild(crearElemento(document, "eet1nmhc", ""));
        loElem.appendChild(crearElemento(document, "eet1nox", ""));
        loElem.appendChild(crearElemento(document, "eet1thcnox", ""));
        loElem.appendChild(crearElemento(document, "eet1partmasa", ""));
        loElem.appendChild(crearElemento(document, "eet1partnum", ""));
        loElem.appendChild(crearElemento(document, "eep2varensayo", ""));
        loElem.appendChild(crearElemento(document, "eep2co", ""));
        loElem.appendChild(crearElemento(document, "eep2nox", ""));
        loElem.appendChild(crearElemento(document, "eep2hcnm", ""));
        loElem.appendChild(crearElemento(document, "eep2hct", ""));
        loElem.appendChild(crearElemento(document, "eep2ch4", ""));
        loElem.appendChild(crearElemento(document, "eep2part", ""));
        loElem.appendChild(crearElemento(document, "eep2hc", ""));
        loElem.appendChild(crearElemento(document, "nivelemisiones", ""));
        loElem.appendChild(crearElemento(document, "eco2curb", ""));
        loElem.appendChild(crearElemento(document, "eco2ccarr", ""));                
        loElem.appendChild(crearElemento(document, "eco2cmixto", poAnotar.getField("V.7", "").getString()));
        loElem.appendChild(crearElemento(document, "eco2mixcargado", ""));
        loElem.appendChild(crearElemento(document, "conelectrica", ""));
        loElem.appendChild(crearElemento(document, "autonoelectrica", ""));
        loElem.appendChild(crearElemento(document, "concurb", ""));
        loElem.appendChild(crearElemento(document, "concnurb", ""));
        loElem.appendChild(crearElemento(document, "conccomb", ""));
        loElem.appendChild(crearElemento(document, "concmixto", ""));
        loElem.appendChild(crearElemento(document, "potencfiscal", poAnotar.getField("P.2.1", "POTENCIAFISCAL").getString()));
        loElem.appendChild(crearElemento(document, "kilometraje", ""));
// </C.9>           
//C.10
        loElem.appendChild(crearElemento(document, "homolmercpelig", ""));
// </C.10>            
//C.11

        loElem.appendChild(crearElemento(document, "añoseriecorta", ""));          
        loElem.appendChild(crearElemento(document, "numorden", ""));
// </C.11>                    
        loElem.appendChild(crearElemento(document, "paisorigen", ""));
        loElem.appendChild(crearElemento(document, "fechaprimeramatriculacion", ""));  
        // The only value not read through getField at this point; it is the station code trimmed
        // at the start of the method.
        loElem.appendChild(crearElemento(document, "idestitv", lsEstacion));
//C16.2.1 Eco Innovación
        loElem.appendChild(crearElemento(document, "ecoinnovacion", ""));
        loElem.appendChild(crearElemento(document, "reduccioneco", ""));
        loElem.appendChild(crearElemento(document, "codigoeco", ""));

        loElem = document.createElement("opciones");          
        loElemVehiculo.appendChild(loElem);
        loElem.appendChild(crearElemento(document, "relopciones",""));
          //</OPCIONES>

        loElem = document.createElement("observaciones");
        loElemVehiculo.appendChild(loElem);
        loElem.appendChild(crearElemento(document, "codprocedencia",""));
        loElem.appendChild(crearElemento(document, "textobservaciones",""));

//</OBSERVACIONES>
      
//    <CERTIFICACION>
        loElem = document.createElement("certificacion");
        loElemVehiculo.appendChild(loElem);
        loElem.appendChild(crearElemento(document, "autorizado",""));
        // The homologation field Homolo is the only certification value filled in; the others stay
        // empty.
        loElem.appendChild(crearElemento(document, "contraseña",poAnotar.getField("Homolo").getString()));
        loElem.appendChild(crearElemento(document, "lugarfirma",""));
        loElem.appendChild(crearElemento(document, "fechafirma",""));
        loElem.appendChild(crearElemento(document, "firmante",""));
        loElem.appendChild(crearElemento(document, "sociedadinscrita",""));
        loElem.appendChild(crearElemento(document, "numhomovehicomp",""));
        loElem.appendChild(crearElemento(document, "numcertitvvehibase",""));

//</CERTIFICACION>        

//    <FIRMADIGITAL>
        loElem = document.createElement("firmadigital");
        loElemVehiculo.appendChild(loElem);
        // The firma element is created with an empty value and an empty Id attribute.
        loElemAux = crearElemento(document, "firma", "");
        loElemAux.setAttribute("Id", "");
        loElem.appendChild(loElemAux);
//</FIRMADIGITAL>    
        Document document1 = FirmasDGT.getDocument(new ByteArrayInputStream(FirmasDGT.getDocumentAsString(document).getBytes("UTF-8")));
        // The signed document is turned back into a string; the request step hashes this exact
        // string.
        return FirmasDGT.getDocumentAsString(moFirma.getTarjetaFirmado(document1));

    }

    /**
     * Builds the registration request as literal XML text, parses it and has moFirma2 sign it.
     * Sender data comes from moFirma, and the vehicle data comes from the record. The only
     * document listed is the card, identified by the digest of psTarjeta.
     */
    private String getAnotarExpSolicitud(JDGTAnotacion poAnotar, String psTarjeta) throws FechaMalException, Exception {

        // Every value taken from moFirma or the record passes through escaparXml, because here it
        // is pasted into raw text rather than set as DOM text. The text is encoded as UTF-8 to
        // match its declaration, which keeps the accented letters intact.
        Document document1 = FirmasDGT.getDocument(new ByteArrayInputStream(
                new StringBuilder()
                .append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<Solicitud_Registro_Entrada xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" version=\"1.0\" xsi:schemaLocation=\"es_ES\">")
                .append("<Datos_Firmados>\n")
                .append("<Datos_Genericos>")
                .append("<Organismo>DGT</Organismo>")
                .append("<Remitente>")
                .append("<Nombre>").append(escaparXml(moFirma.getRazonSocial())).append("</Nombre>")
                .append("<Apellidos/>")
                .append("<Documento_Identificacion>")
                .append("<Tipo>2</Tipo>")
                .append("<Numero>").append(escaparXml(moFirma.getCIF())).append("</Numero>")
                .append("</Documento_Identificacion>")
                .append("<Correo_Electronico/>")
                .append("</Remitente>")
                .append("<Asunto>")
                .append("<Codigo>SRV</Codigo>")
                .append("<Descripcion>Solicitud Reforma Vehículo</Descripcion>")
                .append("</Asunto>")
                .append("<Destino>")
                .append("<Codigo>101001</Codigo>")
                .append("<Descripcion>DGT - Vehiculos</Descripcion>")
                .append("</Destino>")
                .append("<Numero_Expediente/>")
                .append("<Matricula>").append(escaparXml(poAnotar.getField("Matricula").getString())).append("</Matricula>")
                .append("<Bastidor>").append(escaparXml(poAnotar.getBastidorDGT())).append("</Bastidor>")
                .append("</Datos_Genericos>")
                .append("<Datos_Especificos/>")
                .append("<Documentos>")
                .append("<Documento>")
                .append("<Codigo>TARJETAS_EITV</Codigo>")
                .append("<Nombre>PrematriculacionTarjetasEITV01.xml</Nombre>")
                .append("<Hash>").append(hexDigest(psTarjeta.getBytes("UTF-8"))).append("</Hash>")
                .append("</Documento>")
                .append("</Documentos>")
                .append("</Datos_Firmados>\n")
                .append("</Solicitud_Registro_Entrada>")
                .toString().getBytes("UTF-8")));

        // Signed with the second signer, unlike the card; the signed request is returned as a
        // string.
        return FirmasDGT.getDocumentAsString(moFirma2.getSolicitudFirmado(document1));

    }

    /**
     * Despite its name, the result is the Base64 text of a SHA-1 digest, not hexadecimal. The
     * 20-byte digest always gives 28 characters ending in one "=".
     */
    public static String hexDigest(byte[] buffer) throws UnsupportedEncodingException {

        MessageDigest md;
        try {
            // A missing algorithm is rethrown as an unchecked RuntimeException, so callers see no
            // checked exception for it.
            md = MessageDigest.getInstance("SHA1");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        md.update(buffer);
        byte[] digest = md.digest();

        // The Base64 bytes are ASCII, so decoding them as UTF-8 gives the same characters.
        return new String(Base64.encodeBase64(digest), Charset.forName("UTF-8"));
    }

    /**
     * @return the msCadenaDocTarjeta
     */
    public String getCadenaDocTarjeta() {
        // Null until procesar() has finished the card step; it then holds the signed card text
        // that the request digest covers.
        return msCadenaDocTarjeta;
    }

    /**
     * @return the msCadenaDocInfReforma
     */
    public String getCadenaDocInfReforma() {
        // Null until procesar() has run; holds the unsigned report, and it keeps its value even if
        // a later step throws.
        return msCadenaDocInfReforma;
    }

    /**
     * @return the msCadenaDocSolicitud
     */
    public String getCadenaDocSolicitud() {
        // Null until procesar() finishes all three steps; holds the signed request text.
        return msCadenaDocSolicitud;
    }

}

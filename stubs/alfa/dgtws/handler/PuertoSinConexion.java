// Plain stand-in base for the ports of the remote DGT and AEAT web services, written from their callers.
package alfa.dgtws.handler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.EndpointReference;
import javax.xml.ws.handler.Handler;
import javax.xml.ws.soap.SOAPBinding;

/**
 * Port side of the stand-in clients. It keeps the request context (the endpoint the callers set).
 * The DGT ports work on the local register (getRegistro); billing answers every operation with
 * "remote service not reachable" (see getMensajeSinConexion).
 */
public abstract class PuertoSinConexion implements BindingProvider {

    /** Error code of the billing answers: the remote service isn't reachable. */
    public static final String mcsSinConexion = "SIN_CONEXION";

    private final Map<String, Object> moRequest = new HashMap<String, Object>();
    private final Map<String, Object> moResponse = new HashMap<String, Object>();
    @SuppressWarnings("rawtypes")
    private List<Handler> moChain = new ArrayList<Handler>();
    private final Binding moBinding = new Binding() {
        @SuppressWarnings("rawtypes")
        public List<Handler> getHandlerChain() {
            return moChain;
        }

        @SuppressWarnings("rawtypes")
        public void setHandlerChain(List<Handler> poChain) {
            moChain = poChain;
        }

        public String getBindingID() {
            return SOAPBinding.SOAP11HTTP_BINDING;
        }
    };

    public Map<String, Object> getRequestContext() {
        return moRequest;
    }

    public Map<String, Object> getResponseContext() {
        return moResponse;
    }

    public Binding getBinding() {
        return moBinding;
    }

    public EndpointReference getEndpointReference() {
        throw new javax.xml.ws.WebServiceException("Sin referencia de endpoint: servicio remoto no accesible");
    }

    public <T extends EndpointReference> T getEndpointReference(Class<T> poClase) {
        throw new javax.xml.ws.WebServiceException("Sin referencia de endpoint: servicio remoto no accesible");
    }

    /** Text of the "not reachable" answer, naming the endpoint the caller configured. */
    protected String getMensajeSinConexion(String psServicio) {
        return psServicio + " no accesible desde este puesto (" + moRequest.get(ENDPOINT_ADDRESS_PROPERTY) + ")";
    }

    /**
     * Folder of the local DGT register: the system property registrodgt.directorio, default
     * java.io.tmpdir/registrodgt. It holds one file per vehicle (plate + ".xml") and the annotations.
     */
    public static File getRegistro() {
        return new File(System.getProperty("registrodgt.directorio", new File(System.getProperty("java.io.tmpdir"), "registrodgt").getPath()));
    }

    /**
     * XML reply of the annotation services carrying the code and the message, in
     * resultado/error/codigoError and resultado/error/mensajeError (resultado is the root).
     */
    protected static String getRespuesta(String psCodigo, String psMensaje) {
        String ls = psMensaje.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><resultado><error>"
                + "<codigoError>" + psCodigo + "</codigoError><mensajeError>" + ls
                + "</mensajeError></error></resultado>";
    }

    /**
     * Annotates in the register: stores psDatos as plate_time_psTipo.xml and answers code 0; without
     * plate or bastidor it stores nothing and answers code 1 saying which is missing.
     */
    protected static String anotar(String psTipo, String psMatricula, String psBastidor, String psDatos) {
        String ls = (psMatricula.equals("") ? " la matrícula" : "") + (psBastidor.equals("") ? " el bastidor" : "");
        if (!ls.equals("")) {
            return getRespuesta("1", "Anotación de " + psTipo + " rechazada: falta" + ls);
        }
        File loFile = new File(getRegistro(), psMatricula + "_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + "_" + psTipo + ".xml");
        try {
            loFile.getParentFile().mkdirs();
            Files.write(loFile.toPath(), psDatos.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new javax.xml.ws.WebServiceException(e);
        }
        return getRespuesta("0", "Anotación de " + psTipo + " de " + psMatricula + " registrada en " + loFile.getName());
    }

    /** Text of the first element named psEtiqueta (any case) in psXML, or "" when absent. */
    protected static String getValor(String psXML, String psEtiqueta) {
        Matcher lo = Pattern.compile("<" + psEtiqueta + "(\\s[^>]*)?>([^<]*)</" + psEtiqueta + ">",
                Pattern.CASE_INSENSITIVE).matcher(psXML == null ? "" : psXML);
        return lo.find() ? lo.group(2).trim() : "";
    }
}

/*
 * Client for a fee-payment web service, exposed as one shared instance. getInstance stores the
 * keystore file, password and endpoint. Initialization happens lazily on the first call that needs
 * the service port. It registers BouncyCastle, loads the certificate store, installs a default SSL
 * socket factory, writes the bundled WSDL to a local file and builds the port from it. Each public
 * operation records success or failure. After a failure the next call initializes everything
 * again. realizarPagoTasas also signs a text summary of the payment with the loaded certificate.
 */
package dranoTro.dgtTasas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.xml.ws.BindingProvider;

import org.apache.commons.codec.binary.Base64;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import syreVan.DatosCuentaCorriente;
import syreVan.DatosFirma;
import syreVan.DocumentoOperacionTasas;
import syreVan.PagoItv;
import syreVan.SyreVan;
import syreVan.ResultadoOperacionCompraTasas;
import syreVan.SolicitudPagoTasas;
import syreVan.SolicitudPresupuestoTasas;
import syreVan.SolicitudTasa;
import syreVan.TipoIdentificador;

import dranoTro.dgt.firmaXades.FirmasDGT;

import utiles.CIF_NIF;
import utiles.JArchivo;
import utiles.JCadenas;
import utiles.JCuentaBancaria;
import utiles.JFormat;

import utilesGUIx.msgbox.JMsgBox;

import utilesGUIxSeguridad.JCertificadosSUN;

public class JDGTTASAS {

    public static final String mcsConsultaPruebas = "https://www5.aeat.es/L/NCD1NCDHP0DH/";
    private syreVan.PagoItv moCompraTasasPORT;
    private syreVan.SyreVan moCompraTasasSERVICE;
    /**
     * Created eagerly and returned by every getInstance call, so all callers share its state.
     */
    private static JDGTTASAS moDGT=new JDGTTASAS();
    private boolean mbInicializado = false;
    /**
     * Reset to zero by acierto and counted up by fallado. With a threshold of 1, any failure
     * clears mbInicializado.
     */
    private int lFallosSeguidos = 0;
    private boolean mbBouncyCastle=false;
    private String msURLCompras;

    private String msFirma; //(ruta del archivo PKCS12)
    private String msPassword;
    private File moFileCompraTasas;
    private String msTipo="pkcs12";
    private JCertificadosSUN moAlmacen;

    private JDGTTASAS() {
    }
    
    /**
     * 
     * @param lsFirma Path del archivo que contiene la firma
     * @param lsPassword Clave de acceso al alamcén. Esta será la misma que las claves que venga en dicho almacén
     * @param psURLConsulta URL del servicio; si viene vacía se usa mcsConsultaPruebas
     */
    public void setDatos(String lsFirma,String lsPassword,String psURLConsulta){
        // Only stores the values. An instance that is already initialized keeps its old port,
        // store and endpoint until inicializar runs again, which happens on first use or after a
        // failed call.
        this.msFirma=lsFirma;
        this.msPassword=lsPassword;
        this.msURLCompras=psURLConsulta;
        if (msURLCompras == null || msURLCompras.equals("")) {
            this.msURLCompras = JDGTTASAS.mcsConsultaPruebas;
        }
        
    }
    private void todoBien() throws NoSuchAlgorithmException, KeyManagementException {
        // Null key managers and trust managers give the platform defaults.
        // setDefaultSSLSocketFactory applies to every HttpsURLConnection later opened in the JVM,
        // not only to this client.
        SSLContext sc = SSLContext.getInstance("SSL");
        KeyManager[] loKeyManager = null;
        // Validación estándar del certificado del servidor y del nombre del host
        sc.init(loKeyManager, null, null);
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }
    /**
     * Copies the stream to a file named psNombre, resolved against the working directory. The
     * returned File has that same relative path.
     */
    private File guardarWSDL(InputStream poin,String psNombre) throws Exception{
        File loResult=new File(psNombre);
        FileOutputStream loOut=new FileOutputStream(psNombre);
        JArchivo.guardarArchivo(poin, loOut);
        return loResult;
    }
     /**
      * Synchronized, so concurrent first calls initialize one at a time. The flag keeps the
      * BouncyCastle provider from being registered again on re-initialization. Any Throwable from
      * that block is swallowed, and the block only prints whether "BC" is present.
      */
     public synchronized void inicializar() throws Throwable {
         try{
                // registramos el proveedor BouncyCastle
                if (!mbBouncyCastle){
                        Security.addProvider(new BouncyCastleProvider()); 
                        mbBouncyCastle=true;
                }
                String Name = "BC";
                if(Security.getProvider( Name ) == null) {
                    System.out.println("not installed");
                } else {
                    System.out.println("installed");
                }
         }catch(Throwable ex){}
        // Publishes the keystore location, password, type and certificate alias as JVM system
        // properties for code that reads them. The alias is only known after the store is loaded.
        System.setProperty("security.keystore.location", msFirma);
        System.setProperty("security.keystore.password", msPassword);
        System.setProperty("security.keystore.type", msTipo);
        System.setProperty("security.keystore.cert.password", msPassword);
        //Datos para la firma
        moAlmacen=FirmasDGT.getAlmacen(msFirma,msPassword);
        System.setProperty("security.keystore.cert.alias", moAlmacen.getAlias());
        System.out.println("security.keystore.cert.alias "+System.getProperty("security.keystore.cert.alias"));
        todoBien();
        // The bundled WSDL is written to disk because the service is built from a file URL.
        // moFileCompraTasas must be set before crearPagoItvServicio.
        moFileCompraTasas=guardarWSDL(this.getClass().getResourceAsStream("/dranoTro/dgtTasas/SyreVan.wsdl"), "SyreVan.wsdl");
        crearPagoItvServicio();
        // The flag is set only when every step above succeeded. An exception leaves it false, so
        // the next call retries the whole sequence.
        mbInicializado=true;
    }
    private synchronized void acierto() {
        lFallosSeguidos = 0;
    }

    private synchronized void fallado() {
        lFallosSeguidos++;
        // Example: one call throws, so lFallosSeguidos becomes 1, mbInicializado becomes false and
        // the counter resets. The next getPagoITVPort then runs inicializar again.
        if (lFallosSeguidos >= 1) {
            mbInicializado = false;
            lFallosSeguidos = 0;
        }
    }

    /**
     * Returns false when it has just initialized and true when it was already initialized. Both
     * callers use it only for its side effect.
     */
    private synchronized boolean ComprobarIni() throws Throwable {
        if (!mbInicializado) {
            inicializar();
            return false;
        }
        return true;
    }
    private syreVan.PagoItv getPagoITVPort() throws Throwable{
        if (ComprobarIni()){}
        return this.moCompraTasasPORT;
    }
    
    private void crearPagoItvServicio() throws MalformedURLException{
        
        // The port is generated from the local WSDL copy. Unless msURLCompras is set, requests go
        // to the address in that WSDL.
        moCompraTasasSERVICE = new syreVan.SyreVan(new URL("file:" + moFileCompraTasas.getAbsolutePath()));
        moCompraTasasPORT = moCompraTasasSERVICE.getPagoItvPort();
        //Apunta el servicio a la URL configurada
        if (this.msURLCompras != null && !this.msURLCompras.equals("")) {
            BindingProvider bp = (BindingProvider) moCompraTasasPORT;
            // The key is the standard JAX-WS endpoint address property. It overrides the WSDL
            // address for this port only.
            bp.getRequestContext().put(
                    "javax.xml.ws.service.endpoint.address", this.msURLCompras);
        }
    
    }
    public String generarPresupuesto(
            java.lang.Integer plCantidad,
            java.lang.Integer plGrupo,
            java.lang.String psTipo,
            java.lang.String psAplicacion,
            java.lang.String psCIFITV,
            java.lang.Double pdImporte) throws Throwable {
        String lsNumeroJustificante=null;            
        try{
        // The request carries a single fee line. The returned string is the receipt number, which
        // realizarPagoTasas later takes as psJustificante.
        syreVan.SolicitudPresupuestoTasas loPres=new SolicitudPresupuestoTasas();
        syreVan.SolicitudTasa loTasa=new SolicitudTasa();
        loTasa.setCantidad(plCantidad);
        loTasa.setGrupo(plGrupo);
        loTasa.setTipo(psTipo);
        loPres.setAplicacion(psAplicacion);
        loPres.setIdentificador(psCIFITV);
        loPres.setImporte(pdImporte);
        loPres.getTasasSolicitadas().add(loTasa);
        lsNumeroJustificante=getPagoITVPort().generarPresupuesto(loPres);
        acierto();
        return lsNumeroJustificante;
        }catch(Throwable e){fallado();throw e;}  
    }
    public ResultadoOperacionCompraTasas realizarPagoTasas(
            java.lang.Integer plCantidad,
            java.lang.Integer plGrupo,
            java.lang.String plTipo,
            java.lang.String psAplicacion,
            java.lang.Double pdImporte,
            java.lang.String psJustificante,
            java.lang.String psCCC,
            java.lang.String psCIFITV
    ) throws Throwable {
        ResultadoOperacionCompraTasas loResult=null;
        try{
        syreVan.SolicitudPagoTasas loPres=new SolicitudPagoTasas();
        syreVan.SolicitudTasa loTasa=new SolicitudTasa();
        loTasa.setCantidad(plCantidad);
        loTasa.setGrupo(plGrupo);
        loTasa.setTipo(plTipo);
        loPres.getTasasSolicitadas().add(loTasa);
        loPres.setImporte(pdImporte);
        loPres.setAplicacion(psAplicacion);
        loPres.setJustificante(psJustificante);
        // The identifier type is CIF when CIF_NIF.isCIF accepts the value, and NIF in every other
        // case, including values that are neither.
        if (CIF_NIF.isCIF(psCIFITV))
            loPres.setTipoIdentificador(TipoIdentificador.CIF);
        else
            loPres.setTipoIdentificador(TipoIdentificador.NIF);

        loPres.setIdentificador(psCIFITV);
        // The account string is broken by JCuentaBancaria into country, IBAN check digits, bank,
        // branch, control digits and number, and each field is sent separately.
        JCuentaBancaria loCCC=new JCuentaBancaria(psCCC);
        DatosCuentaCorriente loDatosCuentaCorriente=new DatosCuentaCorriente();
        loDatosCuentaCorriente.setCodPais(loCCC.getCodPais());
        loDatosCuentaCorriente.setControlIBAN(loCCC.getControlIBAN());
        loDatosCuentaCorriente.setCodigoEntidadFinanciera(loCCC.getEntidad());
        loDatosCuentaCorriente.setCodigoOficina(loCCC.getOficina());
        loDatosCuentaCorriente.setDigitoDeControl(loCCC.getCC());
        loDatosCuentaCorriente.setNumeroDeCuenta(loCCC.getCuenta());
        loPres.setDatosCuentaCorriente(loDatosCuentaCorriente);
        DatosFirma loFirma =new DatosFirma();

        // The signed summary has four lines: receipt, identifier, formatted amount and account.
        // Each label goes through msRellenarDer with a space and 24 before its value.
        String lsDatosSinFirmar=""+
        JCadenas.msRellenarDer("JUSTIFICANTE:  ", " ", 24)+psJustificante+"\n"+
        JCadenas.msRellenarDer("NIF/CIF:  ", " ", 24)+psCIFITV+"\n"+
        JCadenas.msRellenarDer("IMPORTE DEL INGRESO:  ", " ", 24)+JFormat.msFormatearDouble(pdImporte, "###,###,###,###.00")+"\n"+
        JCadenas.msRellenarDer("CODIGO DE LA CUENTA:  ", " ", 24)+loCCC.getCCCFormateado(true, false, "-");     
        new Base64();
        // getBytes uses the platform default charset. The signature is computed over the Base64
        // bytes, not the raw text, and the same Base64 text is sent as the unsigned data.
        byte[] labDatosSinFirmarb64 = Base64.encodeBase64(lsDatosSinFirmar.getBytes());
        loFirma.setDatosCompraSinFirmar(new String(labDatosSinFirmarb64));
        // Needed before signing because moAlmacen is assigned only inside inicializar. Without it,
        // a first call would reach sign with no store loaded.
        ComprobarIni();
        byte[] labFirma= moAlmacen.sign(labDatosSinFirmarb64); 
        loFirma.setDatosCompraFirmados(moAlmacen.getTransFormarABASE64(labFirma));
        // The DER encoding of the certificate is sent in Base64 so the signature can be checked
        // against it.
        loFirma.setCertificado(moAlmacen.getTransFormarABASE64(moAlmacen.getX509Certificate().getEncoded()));
        loPres.setDatosFirma(loFirma);
        loResult=getPagoITVPort().realizarPagoTasas(loPres);
        acierto();
        return loResult;
        }catch(Throwable e){fallado();throw e;}  
    }

    public DocumentoOperacionTasas obtenerJustificantePago(
            java.lang.String psCIF, java.lang.String psAutoliqui)
            throws Throwable {
            DocumentoOperacionTasas loDocumento=null;

        try{
        // Like every operation here, a Throwable marks a failure and is rethrown unchanged, and
        // success resets the failure count.
        loDocumento= getPagoITVPort().obtenerJustificantePago(psCIF, psAutoliqui);
        acierto();
        return loDocumento;
        }catch(Throwable e){fallado();throw e;}  
    }

    public ResultadoOperacionCompraTasas recuperarTasasPorNRC(java.lang.String psCIFITV, java.lang.String psNRC, java.lang.String psAplicacion)
            throws Throwable {
            ResultadoOperacionCompraTasas loResult=null;

        try{
        loResult= getPagoITVPort().recuperarTasasPorNRC(psCIFITV, psNRC, psAplicacion);
        acierto();
        return loResult;
        }catch(Throwable e){fallado();throw e;}      
    }

     /**
      * Every call overwrites the shared settings, so the last caller's keystore and URL are the
      * ones used at the next initialization.
      */
     public static JDGTTASAS getInstance(String lsFirma,String lsPassword,String psURLCompras) throws Throwable{
        moDGT.setDatos(lsFirma, lsPassword,psURLCompras);
        return moDGT;
     }
     
     /**
      * Command-line check with the keystore password in pas[0]. It configures the shared instance
      * and builds two FirmasDGT objects. System.exit(0) runs whether or not an error was shown.
      */
     public static void main(String []pas){
         try{
            String lsArchivoFirma="/home/d/DocuTrabajo/itv/dgt/real/3001.pfx";
            String lsArchivoClave=pas[0];
            JDGTTASAS.getInstance(lsArchivoFirma, lsArchivoClave, "http://apls-prep.dgt.es:8080/WS_ATRI_INET/services/ConsultarVehiculoWS");
            new FirmasDGT(FirmasDGT.getAlmacen(lsArchivoFirma, lsArchivoClave),FirmasDGT.getAlmacen(lsArchivoFirma, lsArchivoClave));        
            new FirmasDGT(FirmasDGT.getAlmacen(lsArchivoFirma, lsArchivoClave),FirmasDGT.getAlmacen(lsArchivoFirma, lsArchivoClave));        
         }catch(Throwable ex){
             JMsgBox.mensajeErrorYLog(null, ex);
            ex.printStackTrace();
         }
         System.exit(0);
     }
     

}

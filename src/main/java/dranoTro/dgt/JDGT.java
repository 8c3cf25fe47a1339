/*
 * Wraps three remote JAX-WS services for a vehicle inspection station: a vehicle lookup, an
 * inspection annotation and a reform annotation, all reached through one shared instance.
 * getInstance stores the keystore and the endpoints. The first call to anotar or consultar runs
 * inicializar, which registers the BouncyCastle provider, builds the signing objects, fills the
 * header handler's static keystore settings, installs a default TLS socket factory and builds the
 * three ports from WSDL files copied out of the classpath. anotar turns an inspection record into
 * request XML (or a signed reform package) and parses the XML reply into a JDGTResult, while
 * consultar maps the lookup reply into a JDGTConsulta row. A failure caught in anotar, or in the
 * remote call of consultar, clears the initialized flag so the next call rebuilds everything. The
 * two main methods and the XML string builders at the end serve manual tests.
 */
package dranoTro.dgt;

import ListDatos.JListDatos;
import ListDatos.JServerServidorDatosFichero;

import alfa.dgtws.handler.HeaderHandler;
import alfa.dgtws.handler.HeaderHandlerResolver;

import dgt.anotacion.AnotarItvWSService;
import dgt.anotacion.IAnotarItvWS;
import dgt.consulta.Baja;
import dgt.consulta.ConsultaVehiculoRTA;
import dgt.consulta.ConsultarVehiculoWS;
import dgt.consulta.ConsultarVehiculoWSService;
import dgt.consulta.DatosTecnicos;
import dgt.consulta.DescripcionVehiculo;
import dgt.consulta.Identificacion;
import dgt.consulta.InfoErrorDTO;
import dgt.consulta.Itv;
import dgt.consulta.Matriculacion;
import dgt.consulta.MatriculacionTemporal;
import dgt.consulta.Seguro;
import dgt.consulta.Titular;
import dgt.consulta.Vehiculo;

import es.quameno.servicios.vehiculos.anotacionesitv.AnotarReformaWSService;
import es.quameno.servicios.vehiculos.anotacionesitv.IAnotarReformaWS;

import dorteNia.pdf.JPDFUtil;

import velmeZa.transmisionesYDatos.JDefecto;

import solnoTra.tablasExtend.dgt.JDGTAnotacion;
import solnoTra.tablasExtend.dgt.JDGTConsulta;
import solnoTra.tablasExtend.dgt.JDGTDefectos;
import solnoTra.tablasExtend.dgt.JDGTResult;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.util.Calendar;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.BindingProvider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import dranoTro.dgt.firmaXades.FirmaReforma;
import dranoTro.dgt.firmaXades.FirmasDGT;

import java.util.Base64;

import utiles.CadenaLarga;
import utiles.CadenaLargaOut;
import utiles.FechaMalException;
import utiles.JArchivo;
import utiles.JCadenas;
import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JDepuracion;
import utiles.JFormat;
import utiles.xml.dom.Document;
import utiles.xml.dom.Element;
import utiles.xml.dom.JDOMException;
import utiles.xml.dom.JDOMGuardar;
import utiles.xml.dom.SAXBuilder;

import utilesGUIx.msgbox.JMsgBox;

import utilesGUIxSeguridad.JCertificadosSUN;

/**
 * Only inicializar, acierto, fallado and ComprobarIni are synchronized on the instance; the port
 * fields that inicializar sets are read by the getters after ComprobarIni returns.
 */
public class JDGT {
	/**
	 * Fallback endpoints: setDatos puts each of these three constants in place when the matching
	 * caller URL is null or empty, so after setDatos every port gets an explicit endpoint address.
	 */
	public static final String mcsConsultaPruebas = "http://apls-prep.dgt.es:8080/WS_ATRI_INET/services/ConsultarVehiculoWS";
	public static final String mcsAnotacionPruebas = "http://apls-prep.dgt.es:8080/WS_ATRI_INET/services/AnotarItvWS";
	public static final String mcsReformaPruebas = "http://apls-prep.dgt.es:8080/WS_ATRI_INET/services/AnotarReformaWS";
	/**
	 * Port and service pairs for the three remote operations. Each pair is replaced together by
	 * crearReforma, crearAnotacion or crearConsulta during inicializar, and only the port objects
	 * are handed out by the getters.
	 */
	private IAnotarReformaWS moReformaPort;
	private AnotarReformaWSService moReformaService;
	private IAnotarItvWS moAnotarPort;
	private AnotarItvWSService moAnotarService;
	private ConsultarVehiculoWS moConsultaPort;
	private ConsultarVehiculoWSService moConsultaService;
	/**
	 * Eagerly built single instance; getInstance only reconfigures and returns it, so all callers
	 * share its ports, flags and signing objects.
	 */
	private static JDGT moDGT = new JDGT();
	/**
	 * True only after inicializar has completed every step; fallado resets it, which makes the
	 * next getter call rebuild providers, handler settings and ports.
	 */
	private boolean mbInicializado = false;
	/**
	 * Count of consecutive failures, reset by acierto; with the threshold of 1 in fallado it is
	 * back at zero when each call finishes.
	 */
	private int lFallosSeguidos = 0;
	/**
	 * Guards the provider registration so it runs once per instance even though inicializar may
	 * run many times.
	 */
	private boolean mbBouncyCastle = false;
	private String msURLReforma;
	private String msURLAnotacion;
	private String msURLConsulta;
	/**
	 * Keystore location and password, used both to load the signing objects and to fill the header
	 * handler settings in inicializar.
	 */
	private String msFirma;
	private String msPassword;
	/**
	 * MIME decoder, so base64 payloads broken over several lines inside the reply XML still
	 * decode, because line separators are skipped.
	 */
	private Base64.Decoder moBase64Decoder = Base64.getMimeDecoder();
	/**
	 * Local copies of the bundled WSDL files; each must be written before the matching crear
	 * method builds its service from a file: URL pointing at it.
	 */
	private File moFileAnotacion;
	private File moFileConsulta;
	private File moFileReforma;
	/**
	 * Keystore type handed to the header handler, so the keystore file is read as PKCS#12.
	 */
	private String msTipo = "pkcs12";
	/**
	 * Two signing objects built from the same keystore; anotar passes both to FirmaReforma for a
	 * reform annotation, and inicializar replaces both on every rebuild.
	 */
	private FirmasDGT moFirma;
	private FirmasDGT moFirma2;

	/**
	 * Private so moDGT stays the only instance; callers obtain it through getInstance.
	 */
	private JDGT() {
	}

	/**
	 * Stores credentials and endpoints without touching mbInicializado, so on an already
	 * initialized instance new values reach the ports and the handler only after a failure forces
	 * inicializar to run again. A null or empty endpoint falls back to the matching test constant:
	 * passing an empty reform URL leaves msURLReforma set to mcsReformaPruebas.
	 */
	public void setDatos(String lsFirma, String lsPassword,
			String psURLConsulta, String psURLAnotacion, String psURLReforma) {
		msFirma = lsFirma;
		msPassword = lsPassword;
		msURLConsulta = psURLConsulta;
		msURLAnotacion = psURLAnotacion;
		msURLReforma = psURLReforma;
		if (msURLConsulta == null || msURLConsulta.equals(""))
			msURLConsulta = mcsConsultaPruebas;
		if (msURLAnotacion == null || msURLAnotacion.equals(""))
			msURLAnotacion = mcsAnotacionPruebas;
		if (msURLReforma == null || msURLReforma.equals(""))
			msURLReforma = mcsReformaPruebas;
	}

	/**
	 * Creates a TLS context with no key managers and the platform's default trust managers, and
	 * installs its socket factory as the process-wide default for HttpsURLConnection. This affects
	 * every HTTPS connection the JVM opens through that class afterwards, not only these ports,
	 * and supplies no client key material at the TLS level.
	 */
	private void todoBien() throws NoSuchAlgorithmException,
			KeyManagementException {
		// SSL context using the platform's default trust managers
		SSLContext sc = SSLContext.getInstance("TLS");
		KeyManager[] loKeyManager = null;
		sc.init(loKeyManager, null, null);
		HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
	}

	/**
	 * Copies a classpath resource into a file named psNombre, relative to the working directory,
	 * and returns that File; an existing file of that name is overwritten. A missing resource
	 * gives a null stream from getResourceAsStream, which is passed on to JArchivo.guardarArchivo
	 * as it is.
	 */
	private File guardarWSDL(InputStream poin, String psNombre)
			throws Exception {
		File loResult = new File(psNombre);
		FileOutputStream loOut = new FileOutputStream(psNombre);
		JArchivo.guardarArchivo(poin, loOut);
		return loResult;
	}

	/**
	 * Performs the full setup in a fixed order and sets mbInicializado only at the end, so an
	 * exception at any step leaves the flag false and the next getter call starts again from the
	 * top. The provider check only prints to standard output, and any Throwable from that block is
	 * caught and ignored, so a provider problem does not stop the rest of the setup.
	 */
	public synchronized void inicializar() throws Throwable {
		try {
			if (!mbBouncyCastle) {
				Security.addProvider(new BouncyCastleProvider());
				mbBouncyCastle = true;
			}
			// Looks the provider up by its registered name to report whether the registration
			// above took effect.
			String lsNombre = "BC";
			if (Security.getProvider(lsNombre) == null)
				System.out.println("not installed");
			else
				System.out.println("installed");
		} catch (Throwable e) {
		}

		// This first keystore load supplies the alias copied into the header handler below; the
		// two FirmasDGT objects each receive two further loads of the same keystore.
		JCertificadosSUN loAlmacen = FirmasDGT.getAlmacen(msFirma, msPassword);
		moFirma = new FirmasDGT(FirmasDGT.getAlmacen(msFirma, msPassword),
				FirmasDGT.getAlmacen(msFirma, msPassword));
		moFirma2 = new FirmasDGT(FirmasDGT.getAlmacen(msFirma, msPassword),
				FirmasDGT.getAlmacen(msFirma, msPassword));
		// Y el handler para añadir la cabecera
		HeaderHandler.keystoreLocation = msFirma;
		// These are static fields, so every port built below through HeaderHandlerResolver shares
		// one keystore location, type, password and alias; the certificate password reuses the
		// keystore password.
		HeaderHandler.keystoreType = msTipo;
		HeaderHandler.keystorePassword = msPassword;
		HeaderHandler.keystoreCertAlias = loAlmacen.getAlias();
		HeaderHandler.keystoreCertPassword = msPassword;
		// The default socket factory is installed before any port is created, so connections
		// opened later for these ports pick it up.
		todoBien();
		// Each WSDL is written to disk right before the crear method that reads it, because the
		// service constructors take a file: URL built from moFileAnotacion, moFileConsulta or
		// moFileReforma; running a crear method first would dereference a null File.
		moFileAnotacion = guardarWSDL(
				getClass()
						.getResourceAsStream(
								"/dranoTro/dgt/AnotaInspeccion.wsdl"),
				"AnotaInspeccion.wsdl");
		crearAnotacion();
		moFileConsulta = guardarWSDL(
				getClass().getResourceAsStream(
						"/dranoTro/dgt/ConsultaVehiculo.wsdl"),
				"ConsultaVehiculo.wsdl");
		crearConsulta();
		moFileReforma = guardarWSDL(getClass().getResourceAsStream(
				"/dranoTro/dgt/AnotaReforma.wsdl"), "AnotaReforma.wsdl");
		crearReforma();
		// Reached only when every step above has succeeded.
		mbInicializado = true;
	}

	/**
	 * Called after a remote call returns without throwing; clears the consecutive failure count
	 * whatever the reply says.
	 */
	private synchronized void acierto() {
		lFallosSeguidos = 0;
	}

	/**
	 * Because the threshold is 1, every failure at once marks the instance uninitialized and
	 * resets the count: the count goes from 0 to 1, the flag drops to false and the count returns
	 * to 0, so the next getter rebuilds everything.
	 */
	private synchronized void fallado() {
		lFallosSeguidos++;
		if (lFallosSeguidos >= 1) {
			mbInicializado = false;
			lFallosSeguidos = 0;
		}
	}

	/**
	 * Initializes on demand. Returns false when it had to run inicializar and true when the
	 * instance was already ready; the callers here use it only for that side effect. If
	 * inicializar throws, the exception propagates to the caller and the flag stays false.
	 */
	private synchronized boolean ComprobarIni() throws Throwable {
		if (!mbInicializado) {
			inicializar();
			return false;
		}
		return true;
	}

	/**
	 * Each getter runs ComprobarIni first, so a rebuild triggered by an earlier failure replaces
	 * the port field before it is returned.
	 */
	private IAnotarReformaWS getReformasPort() throws Throwable {
		if (ComprobarIni()) {
		}
		return moReformaPort;
	}

	/**
	 * Inspection annotation port, used for every annotation whose MotivoInsp is not R and for the
	 * retry in anotar.
	 */
	private IAnotarItvWS getAnotarPort() throws Throwable {
		if (ComprobarIni()) {
		}
		return moAnotarPort;
	}

	/**
	 * Vehicle lookup port, used only by consultar.
	 */
	private ConsultarVehiculoWS getConsultaPort() throws Throwable {
		if (ComprobarIni()) {
		}
		return moConsultaPort;
	}

	/**
	 * Builds the reform service from the local WSDL file instead of a remote address, sets a new
	 * HeaderHandlerResolver on the service before the port is obtained (in JAX-WS a resolver
	 * applies only to ports created after it is set), then overrides the endpoint through the
	 * request context. Once setDatos has run msURLReforma is never empty, so the override applies
	 * and the address inside the WSDL is not used.
	 */
	private void crearReforma() throws MalformedURLException {
		System.out.println("Crear port Reforma");
		moReformaService = new AnotarReformaWSService(new URL("file:"
				+ moFileReforma.getAbsolutePath()));
		HeaderHandlerResolver handlerResolver = new HeaderHandlerResolver();
		moReformaService.setHandlerResolver(handlerResolver);
		moReformaPort = moReformaService.getAnotarReformaWS();
		if (msURLReforma != null && !msURLReforma.equals("")) {
			BindingProvider bp = (BindingProvider) moReformaPort;
			bp.getRequestContext().put(
					BindingProvider.ENDPOINT_ADDRESS_PROPERTY, msURLReforma);
		}
	}

	/**
	 * Same construction as crearReforma for the inspection annotation service, with the port taken
	 * from getIAnotarItvWS and the endpoint from msURLAnotacion.
	 */
	private void crearAnotacion() throws MalformedURLException {
		System.out.println("Crear port anotacion");
		moAnotarService = new AnotarItvWSService(new URL("file:"
				+ moFileAnotacion.getAbsolutePath()));
		HeaderHandlerResolver handlerResolver = new HeaderHandlerResolver();
		moAnotarService.setHandlerResolver(handlerResolver);
		moAnotarPort = moAnotarService.getIAnotarItvWS();
		if (msURLAnotacion != null && !msURLAnotacion.equals("")) {
			BindingProvider bp = (BindingProvider) moAnotarPort;
			bp.getRequestContext().put(
					BindingProvider.ENDPOINT_ADDRESS_PROPERTY, msURLAnotacion);
		}
	}

	/**
	 * Same construction for the lookup service, with the endpoint from msURLConsulta; unlike the
	 * other two it prints nothing.
	 */
	private void crearConsulta() throws MalformedURLException {
		moConsultaService = new ConsultarVehiculoWSService(new URL("file:"
				+ moFileConsulta.getAbsolutePath()));
		HeaderHandlerResolver handlerResolver = new HeaderHandlerResolver();
		moConsultaService.setHandlerResolver(handlerResolver);
		moConsultaPort = moConsultaService.getConsultarVehiculoWS();
		if (msURLConsulta != null && !msURLConsulta.equals("")) {
			BindingProvider bp = (BindingProvider) moConsultaPort;
			bp.getRequestContext().put(
					BindingProvider.ENDPOINT_ADDRESS_PROPERTY, msURLConsulta);
		}
	}

	/**
	 * Bastidor values shorter than six characters go through JCadenas.msRellenarIzq with a space
	 * filler and width 6; values of six or more characters pass unchanged. consultar repeats the
	 * same rule inline, and a null value throws on length().
	 */
	private String getBastidor6Ult(String psBasti) {
		return psBasti.length() < 6 ? JCadenas.msRellenarIzq(psBasti, " ", 6)
				: psBasti;
	}

	/**
	 * Builds the inspection annotation request as an XML string: an anotacionITV root with child
	 * elements taken from poAnotar fields, a defectos list from the record's defect rows, version
	 * and locale attributes on the root, and a UTF-8 declaration in front. Dates are written as
	 * yyyyMMdd. Element order follows the addContent calls, so inserting a new element changes its
	 * position in the request.
	 */
	private String getAnotarXMLInspec(JDGTAnotacion poAnotar)
			throws FechaMalException, Exception {
		Element loRoot = new Element("anotacionITV");
		loRoot.addContent(new Element("bastidor",
				getBastidor6Ult(poAnotar.getBastidorDGT())));
		loRoot.addContent(new Element("matricula", poAnotar.getField(
				"Matricula").getString()));
		loRoot.addContent(new Element("fechaMatriculacion", poAnotar.getField(
				"Fecha1Matriculacion").getDateEdu().msFormatear("yyyyMMdd")));
		// The station code is trimmed before it is sent.
		String lsEstacion = poAnotar.getField("EstacionITV").getString().trim();
		loRoot.addContent(new Element("estacionITV", lsEstacion));
		loRoot.addContent(new Element("fechaLegalizacion",
				poAnotar.getField("FechaInsp").getDateEdu()
						.msFormatear("yyyyMMdd")));
		// For results D and N fechaValidez is sent as an empty element; every other result sends
		// FechaCadu, which must then hold a valid date.
		if (poAnotar.getField("Resultado").getString().equals("D")
				|| poAnotar.getField("Resultado").getString().equals("N")) {
			loRoot.addContent(new Element("fechaValidez", ""));
		} else {
			loRoot.addContent(new Element("fechaValidez", poAnotar.getField(
					"FechaCadu").getDateEdu().msFormatear("yyyyMMdd")));
		}
		loRoot.addContent(new Element("referencia", poAnotar.getField("TASA")
				.getString()));
		loRoot.addContent(new Element("clasificacionVehiculo", poAnotar.getField(
				"Clasif").getString()));
		// An empty Homolo field is sent as ND; otherwise the field's text goes out unchanged.
		loRoot.addContent(new Element("conHomologacion", poAnotar.getField(
				"Homolo").isVacio() ? "ND" : poAnotar.getField("Homolo")
				.getString()));
		loRoot.addContent(new Element("horas", poAnotar.getField("Horas").getString()));
		// Km is read as an integer and written in plain decimal, so a stored 120500 goes out as
		// 120500 with no separators.
		loRoot.addContent(new Element("kilometros", String.valueOf(poAnotar
				.getField("Km").getInteger())));
		// Any Orden above 1 forces motivoInspeccion S whatever MotivoInsp holds; with Orden 1 or
		// less the stored MotivoInsp is sent. The retry in anotar relies on this when it resets
		// Orden to 1.
		if (poAnotar.getField("Orden").getInteger() > 1) {
			loRoot.addContent(new Element("motivoInspeccion", "S"));
		} else {
			loRoot.addContent(new Element("motivoInspeccion", poAnotar
					.getField("MotivoInsp").getString()));
		}
		// An empty result and L are both sent as F; every other code is sent as stored, so D stays
		// D and N stays N.
		loRoot.addContent(new Element("calificacionITV",
				poAnotar.getField("Resultado").getString().equals("")
						|| poAnotar.getField("Resultado").getString()
								.equals("L") ? "F" : poAnotar.getField(
						"Resultado").getString()));
		// The defectos element is added even when there are no defect rows, so such a request
		// carries an empty list.
		Element loDefectos = new Element("defectos");
		loRoot.add(loDefectos);
		JDGTDefectos loDGTDefec = poAnotar.getDefectos();
		// moveFirst returns false on an empty defect list, which skips the loop; otherwise each
		// row yields one defecto element.
		if (loDGTDefec.moveFirst()) {
			do {
				Element loDefecto = new Element("defecto");
				// The code joins Grupo and GrupoNumero, each formatted with the pattern 00, around
				// a dot: Grupo 3 with GrupoNumero 7 gives 03.07, and Grupo 12 with GrupoNumero 1
				// gives 12.01.
				loDefecto.addContent(new Element("codigo",
						JFormat.msFormatearDouble(loDGTDefec.getField("Grupo")
								.getInteger(), "00")
								+ "."
								+ JFormat.msFormatearDouble(loDGTDefec
										.getField("GrupoNumero").getInteger(),
										"00")));
				// Defect grading N is sent as G; other gradings are copied unchanged.
				loDefecto.addContent(new Element("calificacionDefecto",
						(loDGTDefec.getField("Calificacion").getString()
								.equals("N") ? "G" : loDGTDefec.getField(
								"Calificacion").getString())));
				loDefectos.addContent(loDefecto);
			} while (loDGTDefec.moveNext());
		}

		loRoot.getAttributes().addAtributo("version", "1.0");
		loRoot.getAttributes().addAtributo("locale", "es_ES");

		// The root is serialized into an in-memory buffer and the UTF-8 declaration plus a newline
		// is put in front of the serialized text.
		CadenaLargaOut loCadenaLarga = new CadenaLargaOut();
		JDOMGuardar.guardarElemento(loRoot, loCadenaLarga);
		String lsCadena = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ loCadenaLarga.moStringBuffer.toString();
		return lsCadena;
	}

	/**
	 * Sends one annotation and returns the parsed outcome; every Throwable is caught, so failures
	 * come back only through the returned JDGTResult. MotivoInsp R, in any case, selects the
	 * reform path with signed documents; any other value sends the XML from getAnotarXMLInspec. A
	 * thrown failure marks the instance uninitialized through fallado, while a reply that carries
	 * an error code does not, because acierto runs as soon as the call returns.
	 */
	public JDGTResult anotar(JDGTAnotacion poAnotar) {
		JDGTResult loResult = new JDGTResult();
		try {
			String lsAnot = "";
			if (poAnotar.getField("MotivoInsp").getString()
					.equalsIgnoreCase("R")) {
				// Initialization is forced before FirmaReforma is built because moFirma and
				// moFirma2 are set only by inicializar; waiting for the port getter below would
				// hand FirmaReforma unset signing objects on a first call.
				ComprobarIni();
				FirmaReforma loRef = new FirmaReforma(moFirma, moFirma2,
						poAnotar);
				// procesar runs before the three getters, whose results are passed in the order
				// getCadenaDocInfReforma, getCadenaDocTarjeta, getCadenaDocSolicitud, matching the
				// parameter order of anotarReformaWS.
				loRef.procesar();
				lsAnot = getReformasPort().anotarReformaWS(
						loRef.getCadenaDocInfReforma(),
						loRef.getCadenaDocTarjeta(),
						loRef.getCadenaDocSolicitud());
			} else {
				lsAnot = getAnotarPort().anotarInspeccionWS(
						getAnotarXMLInspec(poAnotar));
			}
			// Success here means only that the remote call returned; the error element inside the
			// reply is checked afterwards in rellenarResult.
			acierto();
			rellenarResult(loResult, lsAnot);
			// A reply whose error code contains 0372 triggers one retry through the inspection
			// port with Orden set to 1, so getAnotarXMLInspec then sends the stored MotivoInsp
			// instead of S. Records whose TIPODGT is EXPEDIENTES, in any case, are not retried.
			// The record is saved before the resend, and a fresh JDGTResult replaces the first so
			// nothing of the first error remains.
			if (!loResult.getBien() && loResult.getCodigoError().indexOf("0372") >= 0) {
				if(!poAnotar.getField("TIPODGT").getString().equalsIgnoreCase("EXPEDIENTES")) {
					// SI SE PRODUCE UN ERROR 0372, SE DEBE DE CAMBIAR EL ORDEN A 1
					loResult=new JDGTResult();
					poAnotar.getField("Orden").setValue("1");
					poAnotar.update(false);
					// The retry reply is parsed without a second acierto, and a failure thrown
					// here reaches the same catch below as the first call.
					lsAnot = getAnotarPort().anotarInspeccionWS(
							getAnotarXMLInspec(poAnotar));
					rellenarResult(loResult, lsAnot);
				}
			}
		} catch (Throwable ex) {
			// Any Throwable, including errors while building or parsing XML, ends here; the
			// message is the exception's toString, and the failure is logged before fallado resets
			// initialization.
			loResult.setBien(false);
			loResult.setMensaje(ex.toString());
			JDepuracion.anadirTexto(getClass().getName(), ex);
			fallado();
		}
		return loResult;
	}

	/**
	 * Parses the reply XML and copies its outcome into loResult. An error code that is numeric and
	 * equal to zero counts as success: 0 or 000 leave loResult untouched, while 0372 (numeric,
	 * value 372) or a non-numeric code such as E1 set bien to false and store the code and, when
	 * present, the message. A reply with no error code element leaves loResult as it was.
	 */
	private void rellenarResult(JDGTResult loResult, String lsAnot)
			throws JDOMException, IOException {
		SAXBuilder loSax = new SAXBuilder();
		Document loDoc = loSax.build(new CadenaLarga(lsAnot));

		Element loErrorCod = Element.simpleXPath(loDoc.getRootElement(),
				"resultado/error/codigoError");
		Element loErrorDescrip = Element.simpleXPath(loDoc.getRootElement(),
				"resultado/error/mensajeError");
		if (loErrorCod != null) {
			if (!JConversiones.isNumeric(loErrorCod.getValue())
					|| JConversiones.cdbl(loErrorCod.getValue()) != 0) {
				loResult.setBien(false);
				loResult.setCodigoError(loErrorCod.getValue());
				if (loErrorDescrip != null)
					loResult.setMensaje(loErrorDescrip.getValue());
			}
		}

		// Up to three base64 documents can come back. Each one found is decoded and stored with
		// setPermCirc, so when several are present the last one looked up, itvElectronica, is the
		// one kept.
		Element loDocumento = Element.simpleXPath(loDoc.getRootElement(),
				"resultado/anotacion/documento");
		if (loDocumento != null)
			loResult.setPermCirc(moBase64Decoder.decode(loDocumento
					.getValue()));
		loDocumento = Element.simpleXPath(loDoc.getRootElement(),
				"resultado/anotacion/permisoCirculacionTemporal");
		if (loDocumento != null)
			loResult.setPermCirc(moBase64Decoder.decode(loDocumento
					.getValue()));
		loDocumento = Element.simpleXPath(loDoc.getRootElement(),
				"resultado/anotacion/itvElectronica");
		if (loDocumento != null)
			loResult.setPermCirc(moBase64Decoder.decode(loDocumento
					.getValue()));
	}

	/**
	 * Looks up a vehicle by matricula and bastidor and returns the mapped data in a JDGTResult.
	 * The first block performs only the remote call: a thrown failure marks the result failed and
	 * calls fallado. The second block maps the reply and scans its error list; errors found there
	 * are reported but do not reset initialization.
	 */
	public JDGTResult consultar(String psMatricula, String psBastidor) {
		JDGTResult loResult = new JDGTResult();
		ConsultaVehiculoRTA loCons = null;
		try {
			// Bastidor values under six characters get the same treatment as in getBastidor6Ult.
			loCons = getConsultaPort().consultarVehiculo(
					psMatricula,
					psBastidor.length() < 6 ? JCadenas.msRellenarIzq(
							psBastidor, " ", 6) : psBastidor);
			acierto();
		} catch (Throwable ex) {
			loResult.setBien(false);
			loResult.setMensaje(ex.toString());
			JDepuracion.anadirTexto(getClass().getName(), ex);
			fallado();
		}
		try {
			// Mapping runs only while the result still reports success, so after a failed call the
			// null loCons is never touched. The consultation row is attached before the error list
			// is checked, so a caller can receive both vehicle data and an error.
			if (loResult.getBien()) {
				JDGTConsulta loConsulta = new JDGTConsulta();
				rellenar(loCons, loConsulta);
				loResult.setConsulta(loConsulta);
			}
			if (loResult.getBien() && loCons.getInfoErrores() != null
					&& loCons.getInfoErrores().getInfoErrorDTO() != null) {
				InfoErrorDTO loError = null;
				List loList = loCons.getInfoErrores().getInfoErrorDTO();
				// Every entry whose code is non-numeric or non-zero marks failure, and each later
				// one overwrites code and message: with error codes 0, 12 and 34 in that order the
				// result reports 34.
				for (int i = 0; loList != null && i < loList.size(); i++) {
					loError = (InfoErrorDTO) loList.get(i);
					if (!JConversiones.isNumeric(loError.getCodigoError())
							|| JConversiones.cdbl(loError.getCodigoError()) != 0) {
						loResult.setBien(false);
						loResult.setCodigoError(loError.getCodigoError());
						loResult.setMensaje(loError.getDescripcionError());
					}
				}
			}
		} catch (Throwable ex) {
			// Mapping failures are reported but do not call fallado, since the remote call itself
			// succeeded.
			loResult.setBien(false);
			loResult.setMensaje(ex.toString());
			JDepuracion.anadirTexto(getClass().getName(), ex);
		}
		return loResult;
	}

	/**
	 * Copies a lookup reply into one new row of loConsulta, created by addNew and saved by
	 * update(false) at the end. Each section is mapped only when its part of the reply is present;
	 * fields of absent sections keep what addNew gave them, except PERMITE2INSPECCION and, when a
	 * vehicle is present, BAJA, BAJATEMPORAL and TIENESEGURO, which get explicit defaults.
	 */
	private void rellenar(ConsultaVehiculoRTA loCons,
			JDGTConsulta loConsulta) throws Exception {
		loConsulta.addNew();
		// Without expediente data a second inspection is allowed by default. With it, each listed
		// defect string is converted by JDefecto.toString and the results are concatenated into
		// DEFECTOS.
		if (loCons.getInfoExpediente() != null) {
			loConsulta
					.getField("PERMITE2INSPECCION")
					.setValue(
							loCons.getInfoExpediente().isPermiteSegundaRevision());
			List loList = loCons.getInfoExpediente().getDefectos().getString();
			StringBuffer loBuffer = new StringBuffer();
			for (int i = 0; i < loList.size(); i++) {
				Object loObj = loList.get(i);
				loBuffer.append("");
				loBuffer.append(JDefecto.toString("", loObj.toString(), "", "",
						null));
			}
			loConsulta.getField("DEFECTOS").setValue(loBuffer.toString());
		} else {
			loConsulta.getField("PERMITE2INSPECCION").setValue(true);
		}

		// Holder data is taken only when the whole chain from detalle down to datosPersona exists.
		// A natural person fills NIF, both surnames, name, sex and birth date; a legal entity puts
		// its CIF in NIF and its business name in Apellido1. If both are present the legal entity
		// is written last and its values win for NIF and Apellido1.
		if (loCons.getDetalle() != null && loCons.getDetalle().getVehiculo() != null && loCons.getDetalle().getVehiculo().getTitular() != null
				&& loCons.getDetalle().getVehiculo().getTitular().getDatosPersona() != null) {
			Titular loTitular = loCons.getDetalle().getVehiculo().getTitular();
			if (loTitular.getDatosPersona().getFisica() != null) {
				loConsulta.getField("NIF").setValue(loTitular.getDatosPersona().getFisica().getDocumentoId());
				loConsulta.getField("Apellido1").setValue(loTitular.getDatosPersona().getFisica().getApellido1());
				loConsulta.getField("Apellido2").setValue(loTitular.getDatosPersona().getFisica().getApellido2());
				loConsulta.getField("Nombre").setValue(loTitular.getDatosPersona().getFisica().getNombre());
				loConsulta.getField("Sexo").setValue(loTitular.getDatosPersona().getFisica().getSexo());
				// Si la DGT devuelve el sexo vacio se toma "H"
				if (loConsulta.getField("Sexo").isVacio())
					loConsulta.getField("Sexo").setValue("H");
				// The birth date goes through getDateEdu, so the stored value is one day after the
				// one in the reply; a missing date stores null.
				XMLGregorianCalendar loCalendar = loTitular.getDatosPersona().getFisica()
								.getFechaNacimiento();
				loConsulta.getField("FechaNacimiento").setValue(getDateEdu(loCalendar));
			}
			if (loTitular.getDatosPersona().getJuridica() != null) {
				loConsulta.getField("NIF").setValue(loTitular.getDatosPersona().getJuridica().getCif());
				loConsulta.getField("Apellido1").setValue(loTitular.getDatosPersona().getJuridica().getRazonSocial());
			}
		}

		if (loCons.getDetalle() != null && loCons.getDetalle().getVehiculo() != null) {
			Vehiculo loVeh = loCons.getDetalle().getVehiculo();
			// Both flags start false, so a vehicle with no bajas, or whose latest baja has ended,
			// is reported as neither.
			loConsulta.getField("BAJA").setValue(false);
			loConsulta.getField("BAJATEMPORAL").setValue(false);
			if (loVeh.getBajas() != null && loVeh.getBajas().getBaja() != null) {
				Baja loUlt = null;
				List loBajas = loVeh.getBajas().getBaja();
				for (int i = 0; loBajas != null && i < loBajas.size(); i++) {
					Baja loObj = (Baja) loBajas.get(i);
					// Keeps the baja with the latest fechaInicio. The first entry is taken
					// unconditionally. A later entry replaces it only when its own date is set and
					// the chosen entry has none or its date is strictly later, so on equal dates
					// the earlier entry wins.
					if (loUlt == null
							|| (loObj != null
									&& loObj.getFechaInicio() != null
									&& (loUlt.getFechaInicio() == null || loObj.getFechaInicio().compare(loUlt.getFechaInicio()) > 0))) {
						loUlt = loObj;
					}
				}
				// Reached when the baja list is empty or holds only null entries, since otherwise
				// the first entry is always taken.
				if (loUlt == null) {
					loConsulta.getField("BAJA").setValue(false);
					loConsulta.getField("BAJATEMPORAL").setValue(false);
				} else {
					// The chosen baja counts as current when it has no end date, or when today
					// compares earlier than its end date after the day that getDateEdu adds;
					// otherwise both flags keep their false defaults.
					if (loUlt.getFechaFin() == null
							|| new JDateEdu().compareTo(getDateEdu(loUlt
									.getFechaFin())) < 0) {
						// Type code D sets BAJA and clears BAJATEMPORAL; any other code does the
						// reverse. A current baja with no type code is treated as temporary.
						if (loUlt.getTipoBaja() != null
								&& loUlt.getTipoBaja().getCodigo() != null) {
							loConsulta
									.getField("BAJA")
									.setValue(
											loUlt.getTipoBaja().getCodigo()
													.equals("D"));
							loConsulta.getField("BAJATEMPORAL")
									.setValue(
											!loUlt.getTipoBaja().getCodigo()
													.equals("D"));
						} else {
							loConsulta.getField("BAJATEMPORAL").setValue(true);
						}
					}
				}
			}

			// SEGUROS. Ver, si tiene seguros.
			loConsulta.getField("TIENESEGURO").setValue(true);
			// TIENESEGURO stays true unless the reply carries an insurance list. The latest policy
			// is chosen by fechaInicio with the same rule as for bajas, and a list that yields no
			// policy means no insurance.
			if (loVeh.getSeguros() != null
					&& loVeh.getSeguros().getSeguro() != null) {
				List loSeguros = loVeh.getSeguros().getSeguro();
				Seguro loUlt = null;
				for (int i = 0; loSeguros != null && i < loSeguros.size(); i++) {
					Seguro loObj = (Seguro) loSeguros.get(i);
					if (loUlt == null
							|| (loObj != null
									&& loObj.getFechaInicio() != null
									&& (loUlt.getFechaInicio() == null || loObj.getFechaInicio().compare(
											loUlt.getFechaInicio()) > 0))) {
						loUlt = loObj;
					}
				}
				if (loUlt == null) {
					// No hay seguros
					loConsulta.getField("TIENESEGURO").setValue(false);
				} else {
					// The policy counts as expired only when it has an end date and today compares
					// later than that date plus the day getDateEdu adds; a policy without an end
					// date is treated as in force.
					if (loUlt.getFechaFin() != null&& new JDateEdu().compareTo(getDateEdu(loUlt.getFechaFin())) > 0) {
						loConsulta.getField("TIENESEGURO").setValue(false);
					} else {
						loConsulta.getField("TIENESEGURO").setValue(true);
					}
				}
			}

			// Datos ITV. Ultima
			if (loVeh.getItvs() != null && loVeh.getItvs().getItv() != null) {
				// The latest inspection is chosen by fechaItv, but here an entry replaces the
				// current choice only when both dates are set and its own is strictly later. So a
				// first entry without a date is kept whatever follows: entries with dates none, A,
				// B yield the first entry.
				List loITVs = loVeh.getItvs().getItv();
				Itv loUlt = null;
				for (int i = 0; loITVs != null && i < loITVs.size(); i++) {
					Itv loObj = (Itv) loITVs.get(i);
					if (loUlt == null
							|| (loObj != null && loObj.getFechaItv() != null
									&& loUlt.getFechaItv() != null && loObj
									.getFechaItv().compare(
											loUlt.getFechaItv()) > 0)) {
						loUlt = loObj;
					}
				}
				// Each field is copied only when the chosen inspection has it;
				// InspDesfavorablePrevia is true for any result code other than F.
				if (loUlt != null) {
					if (loUlt.getFechaItv() != null) {
						loConsulta.getField("FechaITVAnterior").setValue(
								getDateEdu(loUlt.getFechaItv()));
					}
					if (loUlt.getEstacion() != null) {
						loConsulta.getField("EstacionAnterior").setValue(
								loUlt.getEstacion());
					}
					if (loUlt.getFechaCaducidad() != null) {
						loConsulta.getField("FechaCaducidad").setValue(
								getDateEdu(loUlt.getFechaCaducidad()));
					}
					if (loUlt.getResultado() != null) {
						loConsulta
								.getField("InspDesfavorablePrevia")
								.setValue(
										!loUlt.getResultado().getCodigo()
												.equals("F"));
					}

				}
			}

			// Technical data is copied field by field: NumHomologacion is trimmed, NumPlazas
			// stores only the normal seat count as text, and missing homologation or seat data
			// become empty strings. Motor reads the propulsion code with no presence check.
			if (loVeh.getIdentificacion() != null) {
				Identificacion loIdent = loVeh.getIdentificacion();
				if (loIdent.getDatosTecnicos() != null) {
					DatosTecnicos loDatos = loIdent.getDatosTecnicos();
					loConsulta.getField("Cilindrada").setValue(
							loDatos.getCilindrada());
					loConsulta.getField("MasaEnServicio").setValue(
							loDatos.getMasaEnServicio());
					loConsulta.getField("MasaMaxTecnica").setValue(
							loDatos.getMasaMaxTecnica());
					loConsulta.getField("NumHomologacion").setValue(
							loDatos.getNumHomologacion() != null ? loDatos
									.getNumHomologacion().trim() : "");
					loConsulta
							.getField("NumPlazas")
							.setValue(
									loDatos.getNumPlazas() != null ? String
											.valueOf(loDatos.getNumPlazas()
													.getNormales()) : "");
					loConsulta.getField("NumPlazasPie").setValue(
							loDatos.getNumPlazasPie());
					loConsulta.getField("PesoMax").setValue(
							loDatos.getPesoMax());
					loConsulta.getField("PotenciaFiscal").setValue(
							loDatos.getPotenciaFiscal());
					loConsulta.getField("PotenciaNetaMax").setValue(
							loDatos.getPotenciaNetaMax());
					loConsulta.getField("RelacionPotenciaPeso").setValue(
							loDatos.getRelacionPotenciaPeso());
					loConsulta.getField("Tara").setValue(loDatos.getTara());
					loConsulta.getField("TipoItv")
							.setValue(loDatos.getTipoItv());
					loConsulta.getField("Variante").setValue(
							loDatos.getVariante());
					loConsulta.getField("Version").setValue(
							loDatos.getVersion());
					loConsulta.getField("Motor").setValue(
							loDatos.getPropulsion().getCodigo());
				}
				// Provincia stores the jefatura code, or an empty string without one; the
				// registration date passes through getDateEdu like every other date here.
				if (loIdent.getMatriculacion() != null) {
					Matriculacion loDatos = loIdent.getMatriculacion();
					loConsulta.getField("Provincia").setValue(
							loDatos.getJefatura() != null ? loDatos
									.getJefatura().getCodigo() : "");
					loConsulta.getField("FechaMatriculacion").setValue(
							getDateEdu(loDatos.getFechaMatriculacion()));
				}

				// Fecha1Matriculacion comes from the temporary registration section, not from the
				// matriculacion section above.
				if (loIdent.getMatriculacionTemporal() != null) {
					MatriculacionTemporal loDatos = loIdent
							.getMatriculacionTemporal();
					loConsulta.getField("Fecha1Matriculacion").setValue(
							getDateEdu(loDatos.getFechaPrimeraMatriculacion()));
				}
				// Colour and industry type store codes while Marca stores the description; each is
				// an empty string when its object is missing.
				if (loIdent.getDescripcionVehiculo() != null) {
					DescripcionVehiculo loDatos = loIdent
							.getDescripcionVehiculo();
					loConsulta.getField("Bastidor").setValue(
							loDatos.getBastidor());
					loConsulta
							.getField("Color")
							.setValue(
									loDatos.getColor() != null ? loDatos
											.getColor().getCodigo() : "");
					loConsulta
							.getField("Marca")
							.setValue(
									loDatos.getMarca() != null ? loDatos
											.getMarca().getDescripcion() : "");
					loConsulta.getField("Modelo").setValue(loDatos.getModelo());
					loConsulta.getField("Nive").setValue(loDatos.getNive());
					loConsulta.getField("Clasif").setValue(
							loDatos.getTipoIndustria() != null ? loDatos
									.getTipoIndustria().getCodigo() : "");
				}
			}

			if (loVeh.getAvisos() != null
					&& loVeh.getAvisos().getAvisoDenegatoria() != null) {
				loVeh.getAvisos().getAvisoDenegatoria();
			}

			if (loVeh.getDenegatorias() != null
					&& loVeh.getDenegatorias().getAvisoDenegatoria() != null) {
				loVeh.getDenegatorias().getAvisoDenegatoria();
			}
		}

		// The row is saved whether or not any section was present, so a reply with no detail still
		// produces a row holding the defaults set above.
		loConsulta.update(false);
	}

	/**
	 * Builds a date from only the year, month and day of the calendar value, ignoring time and
	 * zone, then adds one day through JDateEdu.add with Calendar.DATE. Every date mapped in
	 * rellenar goes through here, so stored dates sit one day after those in the reply, and the
	 * baja and insurance checks compare today against these shifted values. A null calendar gives
	 * null.
	 */
	public static JDateEdu getDateEdu(XMLGregorianCalendar loCalendar)
			throws FechaMalException {
		if (loCalendar == null)
			return null;
		JDateEdu loDate = new JDateEdu(loCalendar.getYear(), loCalendar
				.getMonth(), loCalendar.getDay());
		loDate.add(Calendar.DATE, 1);
		return loDate;
	}

	/**
	 * Same conversion without the added day: year, month and day are copied unchanged, and null
	 * gives null.
	 */
	public static JDateEdu getDateEduSinDiaExtra(XMLGregorianCalendar loCalendar)
	throws FechaMalException {
if (loCalendar == null)
	return null;
JDateEdu loDate = new JDateEdu(loCalendar.getYear(), loCalendar
		.getMonth(), loCalendar.getDay());
return loDate;
}
	

	/**
	 * Reconfigures the shared instance with setDatos on every call and returns it; no keystore or
	 * network work happens until the first anotar or consultar call.
	 */
	public static JDGT getInstance(String lsFirma, String lsPassword,
			String psURLConsulta, String psURLAnotacion, String psURLReforma)
			throws Throwable {
		moDGT.setDatos(lsFirma, lsPassword, psURLConsulta, psURLAnotacion,
				psURLReforma);
		return moDGT;
	}

	/**
	 * Manual test run: performs one lookup, builds and signs a card and a request document, sends
	 * a reform annotation with the fixed report from getPruebaReforma, then decodes the whole
	 * reply as base64 into a file, prints that file and deletes it. Every path ends in
	 * System.exit(0), including after an error has been shown.
	 */
	public static void main(String[] pas) {
		try {
			// PRUEBA
			String lsArchivoFirma  = "/home/d/DocuTrabajo/itv/dgt/real/3001.pfx";
			String lsArchivoClave = "CLAVE_CERTIFICADO";
			JDGT loDGT = JDGT
					.getInstance(
							lsArchivoFirma,
							lsArchivoClave,
							"http://apls-prep.dgt.es:8080/WS_ATRI_INET/services/ConsultarVehiculoWS",
							"http://apls-prep.dgt.es:8080/WS_ATRI_INET/services/AnotarItvWS",
							"http://apls-prep.dgt.es:8080/WS_ATRI_INET/services/AnotarReformaWS");

			// The card and the request are signed by separate objects, loFirma and loFirma2, both
			// loaded from the same keystore.
			FirmasDGT loFirma = new FirmasDGT(
					FirmasDGT.getAlmacen(lsArchivoFirma, lsArchivoClave),
					FirmasDGT.getAlmacen(lsArchivoFirma, lsArchivoClave));
			FirmasDGT loFirma2 = new FirmasDGT(
					FirmasDGT.getAlmacen(lsArchivoFirma, lsArchivoClave),
					FirmasDGT.getAlmacen(lsArchivoFirma, lsArchivoClave));
			String lsMatricula = "MU0000XX";
			String lsBastidor = "XXXXX00000X000000";
			// A failed lookup only shows its message; the test still goes on with the reform
			// request.
			JDGTResult loR = loDGT.consultar(lsMatricula, lsBastidor);
			
			if (!loR.getBien()) {
				JMsgBox.mensajeInformacion(null, loR.getMensaje());
			}
			// FICHERO TEST
			String lsResult = "";
			String lsInformReformas = JDGT.getPruebaReforma();
			// The card template is encoded as UTF-8, parsed into a document, signed and turned
			// back into a string; this same string is both sent and hashed.
			String lsTarjeta = FirmasDGT
					.getDocumentAsString(loFirma
							.getTarjetaFirmado(FirmasDGT
									.getDocument(new ByteArrayInputStream(
											JDGT.getTarjeta(lsMatricula,
													lsBastidor).getBytes(
													"UTF-8")))));
			// The request embeds a digest of the card, so the digest must be taken over exactly
			// the string sent as lsTarjeta. Both charsets are logged for comparison; the request
			// itself uses UTF-8.
			String lsTarjetaHash = lsTarjeta;
			JDepuracion.anadirTexto("TARJETA", "TARJETA");
			JDepuracion.anadirTexto("", lsTarjeta);
			JDepuracion.anadirTexto("hash", FirmaReforma
					.hexDigest(lsTarjetaHash.getBytes()));
			JDepuracion.anadirTexto("hash-utf8", FirmaReforma
					.hexDigest(lsTarjetaHash.getBytes("UTF-8")));

			// The request names the sender from the certificate's business name and CIF, lists the
			// vehicle identifiers, and carries in its Hash element the hexDigest of the signed
			// card's UTF-8 bytes, which ties the request to exactly that card string.
			String lsSolicitud = FirmasDGT
					.getDocumentAsString(loFirma2
							.getSolicitudFirmado(FirmasDGT
									.getDocument(new ByteArrayInputStream(
											("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
													+ "<Solicitud_Registro_Entrada xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" version=\"1.0\" xsi:schemaLocation=\"es_ES\">"
													+ "<Datos_Firmados>\n"
													+ "<Datos_Genericos><Organismo>DGT</Organismo><Remitente><Nombre>"
													+ loFirma.getRazonSocial()
													+ "</Nombre>"
													+ "<Apellidos/>"
													+ "<Documento_Identificacion>"
													+ "<Tipo>2</Tipo>"
													+ "<Numero>"
													+ loFirma.getCIF()
													+ "</Numero>"
													+ "</Documento_Identificacion>"
													+ "<Correo_Electronico/></Remitente>"
													+ "<Asunto>"
													+ "<Codigo>SRV</Codigo>"
													+ "<Descripcion>Solicitud Reforma Veh\u00edculo</Descripcion>"
													+ "</Asunto>"
													+ "<Destino><Codigo>101001</Codigo>"
													+ "<Descripcion>DGT - Vehiculos</Descripcion>"
													+ "</Destino><Numero_Expediente/>"
													+ "<Matricula>"
													+ lsMatricula
													+ "</Matricula>"
													+ "<Bastidor>"
													+ lsBastidor
													+ "</Bastidor>"
													+ "</Datos_Genericos>"
													+ "<Datos_Especificos/>"
													+ "<Documentos><Documento>"
													+ "<Codigo>TARJETAS_EITV</Codigo>"
													+ "<Nombre>PrematriculacionTarjetasEITV01.xml</Nombre>"
													+ "<Hash>"
													+ FirmaReforma
															.hexDigest(lsTarjetaHash
																	.getBytes("UTF-8"))
													+ "</Hash>"
													+ "</Documento></Documentos>"
													+ "</Datos_Firmados>\n"
													+ "</Solicitud_Registro_Entrada>")
													.getBytes("UTF-8")))));
			JDepuracion.anadirTexto("SOLICITUD", "SOLICITUD");
			JDepuracion.anadirTexto("", lsSolicitud);
			// The port getter runs inicializar here if the lookup above left the instance
			// uninitialized.
			lsResult = loDGT.getReformasPort().anotarReformaWS(lsInformReformas,
					lsTarjeta, lsSolicitud);

			JDepuracion.anadirTexto("", lsResult);
			JMsgBox.mensajeInformacion(null, lsResult);
			// The File is a child named pdf inside the ITVdoc directory, relative to the working
			// directory; the inner finally closes the stream even when writing fails, and the
			// outer one deletes the file after printing or on error.
			File loFile = new File("ITVdoc", "pdf");
			try {
				FileOutputStream loOut = new FileOutputStream(loFile);
				try {
					// The whole reply string is decoded with the MIME decoder, which skips line
					// breaks inside the encoded text.
					loOut.write(Base64.getMimeDecoder().decode(lsResult));
				} finally {
					loOut.close();
				}
				JPDFUtil.imprimirPDF(loFile, "PDF");
			} finally {
				loFile.delete();
			}
		} catch (Throwable ex) {
			JMsgBox.mensajeErrorYLog(null, ex);
			ex.printStackTrace();
		}
		System.exit(0);
	}

	/**
	 * Batch test: reads a tab-separated file of matricula and bastidor rows, runs consultar for
	 * each, writes the returned FechaCaducidad text into the third column, and saves all rows
	 * under a second table name through the same file server.
	 */
	public static void mainComprobarFechasCaducidad(String[] pas) {
		try {
			String lsArchivoFirma  = "/home/d/DocuTrabajo/itv/dgt/real/3006.pfx";
			String lsArchivoClave = "CLAVE_CERTIFICADO";
			JDGT loDGT = JDGT
					.getInstance(
							lsArchivoFirma,
							lsArchivoClave,
							"https://sedeapl.dgt.gob.es:8080/WS_ATRI_INET/services/ConsultarVehiculoWS",
							"https://sedeapl.dgt.gob.es:8080/WS_ATRI_INET/services/AnotarItvWS",
							"https://sedeapl.dgt.gob.es:8080/WS_ATRI_INET/services/AnotarReformaWS");
			JServerServidorDatosFichero loServer = new JServerServidorDatosFichero("/home/d", '\t', false);
			// Three columns are declared: column 0 holds the matricula, column 1 the bastidor, and
			// column 2 receives the result.
			JListDatos loList = new JListDatos(loServer,"dgt2.txt", new String[]{"", "", ""}, new int[] { 0, 0, 0 }, new int[]{0});
			loList.recuperarDatosNoCacheNormal(loList.getSelect());
			if (loList.moveFirst()) {
				do {
					// Each row is updated in memory only; nothing reaches disk until
					// loServer.guardar after the loop.
					JDGTResult loResult = loDGT.consultar(loList.getFields(0).getString(), loList.getFields(1).getString());
					loList.getFields(2).setValue(loResult.getConsulta().getField("FechaCaducidad").getString());
					loList.update(false);
				} while (loList.moveNext());
			}
			// msTabla is changed just before guardar so the save targets the second table name.
			loList.msTabla = "dgtfc2.txt";
			loServer.guardar(loList);
		} catch (Throwable ex) {
			JMsgBox.mensajeErrorYLog(null, ex);
			ex.printStackTrace();
		}
		System.exit(0);
	}

	/**
	 * Returns a card document template with psBastidor written into both numvin and numerovin and
	 * psMatr into matricula, every other value fixed; main encodes it as UTF-8 before parsing and
	 * signing it.
	 */
	public static String getTarjeta(String psMatr, String psBastidor) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<prematriculaciones xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" Version=\"1.0\" xsi:schemaLocation=\"es_ES\">\n"
				+ "    <fichero>\n"
				+ "        <versionformato>1</versionformato>\n"
				+ "    </fichero>\n"
				+ "    <vehiculos>\n"
				+ "        <vehiculo Id=\"Vehiculo1\">\n"
				+ "            <rectificacion>\n"
				+ "                <numvin>"
				+ psBastidor
				+ "</numvin>\n"
				+ "                <numnive></numnive>\n"
				+ "            </rectificacion>\n"
				+ "            <general>\n"
				+ "                <tipodoc></tipodoc>\n"
				+ "                <docfabricante></docfabricante>\n"
				+ "                <nomfabricante></nomfabricante>\n"
				+ "                <dirfabricante></dirfabricante>\n"
				+ "                <nomfabvehicomp></nomfabvehicomp>\n"
				+ "                <dirfabvehicomp></dirfabvehicomp>\n"
				+ "                <serieindustria></serieindustria>\n"
				+ "                <tipotarjeta></tipotarjeta>\n"
				+ "            </general>\n"
				+ "            <trafico>\n"
				+ "                <matricula>"
				+ psMatr
				+ "</matricula>\n"
				+ "            </trafico>\n"
				+ "            <comunidad>\n"
				+ "                <servicio></servicio>\n"
				+ "            </comunidad>\n"
				+ "            <fabricante>\n"
				+ "                <numcertificado></numcertificado>\n"
				+ "                <numerovin>"
				+ psBastidor
				+ "</numerovin>\n"
				+ "                <controlvin></controlvin>\n"
				+ "                <codigoitv></codigoitv>\n"
				+ "                <dccodigoitv></dccodigoitv>\n"
				+ "                <clasificacion></clasificacion>\n"
				+ "                <criterioutilizacion></criterioutilizacion>\n"
				+ "            </fabricante>\n"
				+ "            <caracteristicas>\n"
				+ "                <marca>SEAT</marca>\n"
				+ "                <tipo>SCBXVX01</tipo>\n"
				+ "                <variante>SGFM52T09020G</variante>\n"
				+ "                <version></version>\n"
				+ "                <denominacion>IBIZA</denominacion>\n"
				+ "                <categoria>M1</categoria>\n"
				+ "                <numejes>2/4</numejes>\n"
				+ "                <numruedas></numruedas>\n"
				+ "                <ejesmotores>1/ANT.</ejesmotores>\n"
				+ "                <posicejesmotores></posicejesmotores>\n"
				+ "                <intconxejesmotores></intconxejesmotores>\n"
				+ "                <numejruedagemela></numejruedagemela>\n"
				+ "                <posejruedagemela></posejruedagemela>\n"
				+ "                <numejesdireccion></numejesdireccion>\n"
				+ "                <posicejesdireccion></posicejesdireccion>\n"
				+ "                <distanejes>2460</distanejes>\n"
				+ "                <distanciaeje12>2460</distanciaeje12>\n"
				+ "                <distanciaeje23></distanciaeje23>\n"
				+ "                <distanciaeje34></distanciaeje34>\n"
				+ "                <distanciamax5rueda></distanciamax5rueda>\n"
				+ "                <distanciamin5rueda></distanciamin5rueda>\n"
				+ "                <distanbordedelant></distanbordedelant>\n"
				+ "                <distanbordetraser></distanbordetraser>\n"
				+ "                <longzonacarga></longzonacarga>\n"
				+ "                <viaejedireccion></viaejedireccion>\n"
				+ "                <viaotrosejes></viaotrosejes>\n"
				+ "                <viaeje1>1419 (1)</viaeje1>\n"
				+ "                <viaeje2>1408 (1)</viaeje2>\n"
				+ "                <viaeje3></viaeje3>\n"
				+ "                <viaeje4></viaeje4>\n"
				+ "                <longitud>3953</longitud>\n"
				+ "                <anchura>1698</anchura>\n"
				+ "                <altura>1441</altura>\n"
				+ "                <voladizo>662</voladizo>\n"
				+ "                <masamarcha>1102</masamarcha>\n"
				+ "                <tara></tara>\n" + "                <mma>1537</mma>\n"
				+ "                <mmta>1537</mmta>\n"
				+ "                <distmmtaeje1>809/778</distmmtaeje1>\n"
				+ "                <distmmtaeje2></distmmtaeje2>\n"
				+ "                <distmasamarchaeje1></distmasamarchaeje1>\n"
				+ "                <distmasamarchaeje2></distmasamarchaeje2>\n"
				+ "                <distmasamarchaeje3></distmasamarchaeje3>\n"
				+ "                <distmasamarchaeje4></distmasamarchaeje4>\n"
				+ "                <mmaeje1></mmaeje1>\n"
				+ "                <mmaeje2></mmaeje2>\n"
				+ "                <mmaeje3></mmaeje3>\n"
				+ "                <mmaeje4></mmaeje4>\n"
				+ "                <mmtaeje1>809/778</mmtaeje1>\n"
				+ "                <mmtaeje2></mmtaeje2>\n"
				+ "                <mmtaeje3></mmtaeje3>\n"
				+ "                <mmtaeje4></mmtaeje4>\n"
				+ "                <mmtagrupoeje1></mmtagrupoeje1>\n"
				+ "                <mmtagrupoeje2></mmtagrupoeje2>\n"
				+ "                <mmtagrupoeje3></mmtagrupoeje3>\n"
				+ "                <mmtagrupoeje4></mmtagrupoeje4>\n"
				+ "                <mmtaptoacop></mmtaptoacop>\n"
				+ "                <mmtaremtrac></mmtaremtrac>\n"
				+ "                <mmtasemirem></mmtasemirem>\n"
				+ "                <mmtaremejcentr></mmtaremejcentr>\n"
				+ "                <mmtasrf></mmtasrf>\n"
				+ "                <mmrcf>800</mmrcf>\n"
				+ "                <mmrsf>500</mmrsf>\n"
				+ "                <mmconjunto></mmconjunto>\n"
				+ "                <mmconjcateg></mmconjcateg>\n"
				+ "                <mmamatrinternac></mmamatrinternac>\n"
				+ "                <mmamatr></mmamatr>\n"
				+ "                <mmamatreje1></mmamatreje1>\n"
				+ "                <mmamatreje2></mmamatreje2>\n"
				+ "                <mmamatreje3></mmamatreje3>\n"
				+ "                <mmamatreje4></mmamatreje4>\n"
				+ "                <mmamatreje12></mmamatreje12>\n"
				+ "                <mmamatreje23></mmamatreje23>\n"
				+ "                <mmamatreje34></mmamatreje34>\n"
				+ "                <mmaconjuntomatr></mmaconjuntomatr>\n"
				+ "                <maxcargav></maxcargav>\n"
				+ "                <fabmotor>SEAT S.A.</fabmotor>\n"
				+ "                <codmotor>(G) BXV</codmotor>\n"
				+ "                <nummotor></nummotor>\n"
				+ "                <prifuncion></prifuncion>\n"
				+ "                <electricopuro></electricopuro>\n"
				+ "                <vehielectricohib></vehielectricohib>\n"
				+ "                <numcilindros></numcilindros>\n"
				+ "                <discilindros>3</discilindros>\n"
				+ "                <cilindrada>1198</cilindrada>\n"
				+ "                <carburante>G</carburante>\n"
				+ "                <monobiflex></monobiflex>\n"
				+ "                <potenciamax>51</potenciamax>\n"
				+ "                <potenciarpm></potenciarpm>\n"
				+ "                <potencianominal></potencianominal>\n"
				+ "                <tipocaja></tipocaja>\n"
				+ "                <reltrans1></reltrans1>\n"
				+ "                <reltrans2></reltrans2>\n"
				+ "                <reltrans3></reltrans3>\n"
				+ "                <reltrans4></reltrans4>\n"
				+ "                <reltrans5></reltrans5>\n"
				+ "                <reltrans6></reltrans6>\n"
				+ "                <reltrans7></reltrans7>\n"
				+ "                <neueje1></neueje1>\n"
				+ "                <neueje2></neueje2>\n"
				+ "                <ruedaeje1></ruedaeje1>\n"
				+ "                <ruedaeje2></ruedaeje2>\n"
				+ "                <presionfrenadremol></presionfrenadremol>\n"
				+ "                <ejesuspeneumat></ejesuspeneumat>\n"
				+ "                <ejedirssuspneumat></ejedirssuspneumat>\n"
				+ "                <posicejesretract></posicejesretract>\n"
				+ "                <posicejescargable></posicejescargable>\n"
				+ "                <conexfrenoremolque></conexfrenoremolque>\n"
				+ "                <potenciapeso></potenciapeso>\n"
				+ "                <tipocarroc>AB</tipocarroc>\n"
				+ "                <color></color>\n"
				+ "                <numpuertas></numpuertas>\n"
				+ "                <dispuertas></dispuertas>\n"
				+ "                <numasientos>5</numasientos>\n"
				+ "                <asientosparado></asientosparado>\n"
				+ "                <plazasentados></plazasentados>\n"
				+ "                <plazasentadosinf></plazasentadosinf>\n"
				+ "                <plazasentadosup></plazasentadosup>\n"
				+ "                <plazasaccesible></plazasaccesible>\n"
				+ "                <disasientos></disasientos>\n"
				+ "                <numplazaspie></numplazaspie>\n"
				+ "                <volumenbodega></volumenbodega>\n"
				+ "                <clase></clase>\n"
				+ "                <cinseguridad></cinseguridad>\n"
				+ "                <marcadiseng></marcadiseng>\n"
				+ "                <vcaract></vcaract>\n"
				+ "                <velmaxima></velmaxima>\n"
				+ "                <nrvarensayo></nrvarensayo>\n"
				+ "                <nrparadodba></nrparadodba>\n"
				+ "                <nrparadorpm></nrparadorpm>\n"
				+ "                <nrmarcha></nrmarcha>\n"
				+ "                <nemisioneseuro></nemisioneseuro>\n"
				+ "                <numactoregl></numactoregl>\n"
				+ "                <eep1varensayo></eep1varensayo>\n"
				+ "                <eep1co></eep1co>\n"
				+ "                <eep1hc></eep1hc>\n"
				+ "                <eep1nox></eep1nox>\n"
				+ "                <eep1hcno></eep1hcno>\n"
				+ "                <eep1coabs></eep1coabs>\n"
				+ "                <eep1part></eep1part>\n"
				+ "                <eet1></eet1>\n"
				+ "                <eet1co></eet1co>\n"
				+ "                <eet1thc></eet1thc>\n"
				+ "                <eet1nmhc></eet1nmhc>\n"
				+ "                <eet1nox></eet1nox>\n"
				+ "                <eet1thcnox></eet1thcnox>\n"
				+ "                <eet1partmasa></eet1partmasa>\n"
				+ "                <eet1partnum></eet1partnum>\n"
				+ "                <eep2varensayo></eep2varensayo>\n"
				+ "                <eep2co></eep2co>\n"
				+ "                <eep2nox></eep2nox>\n"
				+ "                <eep2hcnm></eep2hcnm>\n"
				+ "                <eep2hct></eep2hct>\n"
				+ "                <eep2ch4></eep2ch4>\n"
				+ "                <eep2part></eep2part>\n"
				+ "                <eep2hc></eep2hc>\n"
				+ "                <nivelemisiones></nivelemisiones>\n"
				+ "                <eco2curb></eco2curb>\n"
				+ "                <eco2ccarr></eco2ccarr>\n"
				+ "                <eco2cmixto></eco2cmixto>\n"
				+ "                <eco2mixcargado></eco2mixcargado>\n"
				+ "                <conelectrica></conelectrica>\n"
				+ "                <autonoelectrica></autonoelectrica>\n"
				+ "                <concurb></concurb>\n"
				+ "                <concnurb></concnurb>\n"
				+ "                <conccomb></conccomb>\n"
				+ "                <concmixto></concmixto>\n"
				+ "                <potencfiscal>8,72</potencfiscal>\n"
				+ "                <kilometraje></kilometraje>\n"
				+ "                <homolmercpelig></homolmercpelig>\n"
				+ "                <añoseriecorta></añoseriecorta>\n"
				+ "                <numorden></numorden>\n"
				+ "                <paisorigen></paisorigen>\n"
				+ "                <fechaprimeramatriculacion></fechaprimeramatriculacion>\n"
				+ "                <idestitv>3001</idestitv>\n"
				+ "                <ecoinnovacion></ecoinnovacion>\n"
				+ "                <reduccioneco></reduccioneco>\n"
				+ "                <codigoeco></codigoeco>\n"
				+ "            </caracteristicas>\n"
				+ "            <opciones>\n"
				+ "                <relopciones></relopciones>\n"
				+ "            </opciones>\n"
				+ "            <observaciones>\n"
				+ "                <codprocedencia></codprocedencia>\n"
				+ "                <textobservaciones></textobservaciones>\n"
				+ "            </observaciones>\n"
				+ "            <certificacion>\n"
				+ "                <autorizado></autorizado>\n"
				+ "                <contraseña></contraseña>\n"
				+ "                <lugarfirma></lugarfirma>\n"
				+ "                <fechafirma></fechafirma>\n"
				+ "                <firmante></firmante>\n"
				+ "                <sociedadinscrita></sociedadinscrita>\n"
				+ "                <numhomovehicomp></numhomovehicomp>\n"
				+ "                <numcertitvvehibase></numcertitvvehibase>\n"
				+ "            </certificacion>\n"
				+ "            <firmadigital>\n"
				+ "                <firma Id=\"\"></firma>\n"
				+ "            </firmadigital>\n"
				+ "        </vehiculo>\n"
				+ "    </vehiculos>\n"
				+ "\n"
				+ "</prematriculaciones>";
	}

	/**
	 * Fixed reform annotation sample with one reform type; main passes it unsigned as the first
	 * document of anotarReformaWS.
	 */
	public static String getPruebaReforma() {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n\t<anotacionReforma>\n\t<fechaLegalizacion>20140215</fechaLegalizacion>\n\t<referencia>7987912</referencia>\n\t<tiposReformas>\n\t\t<tipo>\n\t\t\t<codigo>99.01</codigo>\n\t\t\t<comentario>mi comentario</comentario>\n\t\t</tipo>\n\t</tiposReformas>\n\t</anotacionReforma>";
	}

	/**
	 * Fixed card sample that already contains embedded XML signatures, one inside the vehicle
	 * element and one over the whole document, returned as a constant string.
	 */
	private static String getPruebaTarjeta() {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<prematriculaciones Version=\"1\">\n"
				+ "\t<fichero>\n\t\t<versionformato>1</versionformato>\n\t</fichero>\n"
				+ "\t<vehiculos>\n\t\t<vehiculo Id=\"vehiculo1\">\n"
				+ "\t\t\t<rectificacion>\n\t\t<numvin>SJNFCAJ10U1330067</numvin>\n\t\t<numnive></numnive>\n\t\t\t</rectificacion>\n"
				+ "\t\t\t<general>\n\t\t\t\t<tipodoc>CIF</tipodoc>\n"
				+ "\t\t\t\t<docfabricante>A28049161</docfabricante>\n"
				+ "\t\t\t\t<nomfabricante>RENAULT</nomfabricante>\n"
				+ "\t\t\t\t<dirfabricante>CTRA. N-611 (POL. IND.), KM 3,500, 34190 ,\n"
				+ "\t\t\t\t\tCALABAZANOS , VILLAMURIEL DE CERRATO , PALENCIA</dirfabricante>\n"
				+ "\t\t\t\t<nomfabvehicomp>RENAULT</nomfabvehicomp>\n"
				+ "\t\t\t\t<dirfabvehicomp>CTRA. N-611 (POL. IND.), KM 3,500, 34190 ,\n\t\t\t\t\tCALABAZANOS , VILLAMURIEL DE CERRATO , PALENCIA</dirfabvehicomp>\n"
				+ "\t\t\t\t<serieindustria>e000000008</serieindustria>\n"
				+ "\t\t\t\t<tipotarjeta>A</tipotarjeta>\n\t\t\t</general>\n"
				+ "\t\t\t<trafico>\n\t\t\t\t<matricula>2350GJC</matricula>\n"
				+ "\t\t\t</trafico>\n\t\t\t<comunidad>\n\t\t\t\t<servicio></servicio>\n"
				+ "\t\t\t</comunidad>\n\t\t\t<fabricante>\n"
				+ "\t\t\t\t<numcertificado>11S058115</numcertificado>\n"
				+ "\t\t\t\t<numerovin>SJNFCAJ10U1330067</numerovin>\n"
				+ "\t\t\t\t<controlvin>67</controlvin>\n"
				+ "\t\t\t\t<codigoitv>OPE1001X</codigoitv>\n"
				+ "\t\t\t\t<dccodigoitv></dccodigoitv>\n"
				+ "\t\t\t\t<clasificacion>1000</clasificacion>\n"
				+ "\t\t\t\t<criterioutilizacion></criterioutilizacion>\n"
				+ "\t\t\t</fabricante>\n\t\t\t<caracteristicas>\n"
				+ "\t\t\t\t<marca>RENAULT</marca>\n"
				+ "\t\t\t\t<tipo>6J</tipo>\n"
				+ "\t\t\t\t<variante>SCCBZBX0</variante>\n"
				+ "\t\t\t\t<version>SGSFM52T1067MGGI</version>\n"
				+ "\t\t\t\t<denominacion>MEGANE</denominacion>\n"
				+ "\t\t\t\t<categoria>M1</categoria>\n"
				+ "\t\t\t\t<numejes>2</numejes>\n"
				+ "\t\t\t\t<numruedas>4</numruedas>\n"
				+ "\t\t\t\t<ejesmotores>1</ejesmotores>\n"
				+ "\t\t\t\t<posicejesmotores></posicejesmotores>\n"
				+ "\t\t\t\t<intconxejesmotores></intconxejesmotores>\n"
				+ "\t\t\t\t<numejruedagemela>0</numejruedagemela>\n"
				+ "\t\t\t\t<posejruedagemela></posejruedagemela>\n"
				+ "\t\t\t\t<numejesdireccion>0</numejesdireccion>\n"
				+ "\t\t\t\t<posicejesdireccion></posicejesdireccion>\n"
				+ "\t\t\t\t<distanejes>2470</distanejes>\n"
				+ "\t\t\t\t<distanciaeje12>2470</distanciaeje12>\n"
				+ "\t\t\t\t<distanciaeje23>0</distanciaeje23>\n"
				+ "\t\t\t\t<distanciaeje34>0</distanciaeje34>\n"
				+ "\t\t\t\t<distanciamax5rueda>0</distanciamax5rueda>\n"
				+ "\t\t\t\t<distanciamin5rueda>0</distanciamin5rueda>\n"
				+ "\t\t\t\t<distanbordedelant>0</distanbordedelant>\n"
				+ "\t\t\t\t<distanbordetraser>0</distanbordetraser>\n"
				+ "\t\t\t\t<longzonacarga>0</longzonacarga>\n"
				+ "\t\t\t\t<viaejedireccion></viaejedireccion>\n"
				+ "\t\t\t\t<viaotrosejes></viaotrosejes>\n"
				+ "\t\t\t\t<viaeje1>1445</viaeje1>\n"
				+ "\t\t\t\t<viaeje2>1440</viaeje2>\n"
				+ "\t\t\t\t<viaeje3>0</viaeje3>\n"
				+ "\t\t\t\t<viaeje4>0</viaeje4>\n"
				+ "\t\t\t\t<numasientos>5</numasientos>\n"
				+ "\t\t\t\t<asientosparado>0</asientosparado>\n"
				+ "\t\t\t\t<plazasentados>0</plazasentados>\n"
				+ "\t\t\t\t<plazasentadosinf>0</plazasentadosinf>\n"
				+ "\t\t\t\t<plazasentadosup>0</plazasentadosup>\n"
				+ "\t\t\t\t<plazasaccesible>0</plazasaccesible>\n"
				+ "\t\t\t\t<longitud>0</longitud>\n"
				+ "\t\t\t\t<anchura>1695</anchura>\n"
				+ "\t\t\t\t<altura>0</altura>\n"
				+ "\t\t\t\t<voladizo>0</voladizo>\n"
				+ "\t\t\t\t<masamarcha>1095</masamarcha>\n"
				+ "\t\t\t\t<tara>1020</tara>\n"
				+ "\t\t\t\t<mma>1545</mma>\n"
				+ "\t\t\t\t<mmta>1545</mmta>\n"
				+ "\t\t\t\t<distmmtaeje1>860</distmmtaeje1>\n"
				+ "\t\t\t\t<distmmtaeje2>780</distmmtaeje2>\n"
				+ "\t\t\t\t<distmasamarchaeje1>0</distmasamarchaeje1>\n"
				+ "\t\t\t\t<distmasamarchaeje2>0</distmasamarchaeje2>\n"
				+ "\t\t\t\t<distmasamarchaeje3>0</distmasamarchaeje3>\n"
				+ "\t\t\t\t<distmasamarchaeje4>0</distmasamarchaeje4>\n"
				+ "\t\t\t\t<mmaeje1>860</mmaeje1>\n"
				+ "\t\t\t\t<mmaeje2>780</mmaeje2>\n"
				+ "\t\t\t\t<mmaeje3>0</mmaeje3>\n"
				+ "\t\t\t\t<mmaeje4>0</mmaeje4>\n"
				+ "\t\t\t\t<mmtaeje1>860</mmtaeje1>\n"
				+ "\t\t\t\t<mmtaeje2>780</mmtaeje2>\n"
				+ "\t\t\t\t<mmtaeje3>0</mmtaeje3>\n"
				+ "\t\t\t\t<mmtaeje4>0</mmtaeje4>\n"
				+ "\t\t\t\t<mmtagrupoeje1>0</mmtagrupoeje1>\n"
				+ "\t\t\t\t<mmtagrupoeje2>0</mmtagrupoeje2>\n"
				+ "\t\t\t\t<mmtagrupoeje3>0</mmtagrupoeje3>\n"
				+ "\t\t\t\t<mmtagrupoeje4>0</mmtagrupoeje4>\n"
				+ "\t\t\t\t<mmtaptoacop>0</mmtaptoacop>\n"
				+ "\t\t\t\t<mmtaremtrac>0</mmtaremtrac>\n"
				+ "\t\t\t\t<mmtasemirem>0</mmtasemirem>\n"
				+ "\t\t\t\t<mmtaremejcentr>1000</mmtaremejcentr>\n"
				+ "\t\t\t\t<mmtasrf>0</mmtasrf>\n"
				+ "\t\t\t\t<mmrcf>1200</mmrcf>\n"
				+ "\t\t\t\t<mmrsf>540</mmrsf>\n"
				+ "\t\t\t\t<mmconjunto>2745</mmconjunto>\n"
				+ "\t\t\t\t<mmconjcateg>2745</mmconjcateg>\n"
				+ "\t\t\t\t<mmamatrinternac>0</mmamatrinternac>\n"
				+ "\t\t\t\t<mmamatr>0</mmamatr>\n"
				+ "\t\t\t\t<mmamatreje1>0</mmamatreje1>\n"
				+ "\t\t\t\t<mmamatreje2>0</mmamatreje2>\n"
				+ "\t\t\t\t<mmamatreje3>0</mmamatreje3>\n"
				+ "\t\t\t\t<mmamatreje4>0</mmamatreje4>\n"
				+ "\t\t\t\t<mmamatreje12>0</mmamatreje12>\n"
				+ "\t\t\t\t<mmamatreje23>0</mmamatreje23>\n"
				+ "\t\t\t\t<mmamatreje34>0</mmamatreje34>\n"
				+ "\t\t\t\t<mmaconjuntomatr>0</mmaconjuntomatr>\n"
				+ "\t\t\t\t<maxcargav>0</maxcargav>\n"
				+ "\t\t\t\t<fabmotor>RENAULT S.A.</fabmotor>\n"
				+ "\t\t\t\t<codmotor>CBZ</codmotor>\n"
				+ "\t\t\t\t<nummotor></nummotor>\n"
				+ "\t\t\t\t<prifuncion>1</prifuncion>\n"
				+ "\t\t\t\t<electricopuro>NO</electricopuro>\n"
				+ "\t\t\t\t<vehielectricohib>NO</vehielectricohib>\n"
				+ "\t\t\t\t<numcilindros>4</numcilindros>\n"
				+ "\t\t\t\t<discilindros>EN LINEA</discilindros>\n"
				+ "\t\t\t\t<cilindrada>1195</cilindrada>\n"
				+ "\t\t\t\t<carburante>G</carburante>\n"
				+ "\t\t\t\t<monobiflex>M</monobiflex>\n"
				+ "\t\t\t\t<potenciamax>80</potenciamax>\n"
				+ "\t\t\t\t<potenciarpm>0</potenciarpm>\n"
				+ "\t\t\t\t<potencianominal>0</potencianominal>\n"
				+ "\t\t\t\t<tipocaja></tipocaja>\n"
				+ "\t\t\t\t<reltrans1>0</reltrans1>\n"
				+ "\t\t\t\t<reltrans2>0</reltrans2>\n"
				+ "\t\t\t\t<reltrans3>0</reltrans3>\n"
				+ "\t\t\t\t<reltrans4>0</reltrans4>\n"
				+ "\t\t\t\t<reltrans5>0</reltrans5>\n"
				+ "\t\t\t\t<reltrans6>0</reltrans6>\n"
				+ "\t\t\t\t<reltrans7>0</reltrans7>\n"
				+ "\t\t\t\t<neueje1>185/60 R15 84U (1)</neueje1>\n"
				+ "\t\t\t\t<neueje2>185/60 R15 84U</neueje2>\n"
				+ "\t\t\t\t<ruedaeje1>6Jx15 ET38;6Jx15 ET40;7Jx17 ET43;7Jx16 ET43.</ruedaeje1>\n"
				+ "\t\t\t\t<ruedaeje2>6Jx15 ET38;6Jx15 ET40;7Jx17 ET43;7Jx16 ET43.</ruedaeje2>\n"
				+ "\t\t\t\t<presionfrenadremol>0</presionfrenadremol>\n"
				+ "\t\t\t\t<ejesuspeneumat>0</ejesuspeneumat>\n"
				+ "\t\t\t\t<ejedirssuspneumat>0</ejedirssuspneumat>\n"
				+ "\t\t\t\t<posicejesretract></posicejesretract>\n"
				+ "\t\t\t\t<posicejescargable></posicejescargable>\n"
				+ "\t\t\t\t<conexfrenoremolque></conexfrenoremolque>\n"
				+ "\t\t\t\t<potenciapeso>0</potenciapeso>\n"
				+ "\t\t\t\t<tipocarroc>AF</tipocarroc>\n"
				+ "\t\t\t\t<color>BL</color>\n"
				+ "\t\t\t\t<numpuertas>0</numpuertas>\n"
				+ "\t\t\t\t<dispuertas></dispuertas>\n"
				+ "\t\t\t\t<disasientos></disasientos>\n"
				+ "\t\t\t\t<numplazaspie>0</numplazaspie>\n"
				+ "\t\t\t\t<volumenbodega>0</volumenbodega>\n"
				+ "\t\t\t\t<clase></clase>\n"
				+ "\t\t\t\t<cinseguridad>2</cinseguridad>\n"
				+ "\t\t\t\t<marcadiseng></marcadiseng>\n"
				+ "\t\t\t\t<vcaract>V</vcaract>\n"
				+ "\t\t\t\t<velmaxima>190</velmaxima>\n"
				+ "\t\t\t\t<nrvarensayo></nrvarensayo>\n"
				+ "\t\t\t\t<nrparadodba>77</nrparadodba>\n"
				+ "\t\t\t\t<nrparadorpm>3750</nrparadorpm>\n"
				+ "\t\t\t\t<nrmarcha>0</nrmarcha>\n"
				+ "\t\t\t\t<nemisioneseuro>0</nemisioneseuro>\n"
				+ "\t\t\t\t<numactoregl></numactoregl>\n"
				+ "\t\t\t\t<eep1varensayo>715/2007692/2008F</eep1varensayo>\n"
				+ "\t\t\t\t<eep1co>564.6</eep1co>\n"
				+ "\t\t\t\t<eep1hc>0</eep1hc>\n"
				+ "\t\t\t\t<eep1nox>0</eep1nox>\n"
				+ "\t\t\t\t<eep1hcno>0</eep1hcno>\n"
				+ "\t\t\t\t<eep1coabs>0</eep1coabs>\n"
				+ "\t\t\t\t<eep1part>0</eep1part>\n"
				+ "\t\t\t\t<eet1>0</eet1>\n"
				+ "\t\t\t\t<eet1co>0</eet1co>\n"
				+ "\t\t\t\t<eet1thc>0</eet1thc>\n"
				+ "\t\t\t\t<eet1nmhc>0</eet1nmhc>\n"
				+ "\t\t\t\t<eet1nox>0</eet1nox>\n"
				+ "\t\t\t\t<eet1thcnox>0</eet1thcnox>\n"
				+ "\t\t\t\t<eet1partmasa>0</eet1partmasa>\n"
				+ "\t\t\t\t<eet1partnum>0</eet1partnum>\n"
				+ "\t\t\t\t<eep2varensayo>0,000</eep2varensayo>\n"
				+ "\t\t\t\t<eep2co>0</eep2co>\n"
				+ "\t\t\t\t<eep2nox>0</eep2nox>\n"
				+ "\t\t\t\t<eep2hcnm>0</eep2hcnm>\n"
				+ "\t\t\t\t<eep2hct>0</eep2hct>\n"
				+ "\t\t\t\t<eep2ch4>0</eep2ch4>\n"
				+ "\t\t\t\t<eep2part>0</eep2part>\n"
				+ "\t\t\t\t<eep2hc>0</eep2hc>\n"
				+ "\t\t\t\t<nivelemisiones></nivelemisiones>\n"
				+ "\t\t\t\t<eco2curb>146</eco2curb>\n"
				+ "\t\t\t\t<eco2ccarr>103</eco2ccarr>\n"
				+ "\t\t\t\t<eco2cmixto>119</eco2cmixto>\n"
				+ "\t\t\t\t<eco2mixcargado>0</eco2mixcargado>\n"
				+ "\t\t\t\t<conelectrica>0</conelectrica>\n"
				+ "\t\t\t\t<autonoelectrica>0</autonoelectrica>\n"
				+ "\t\t\t\t<concurb>4.4</concurb>\n"
				+ "\t\t\t\t<concnurb>119</concnurb>\n"
				+ "\t\t\t\t<conccomb>5.1</conccomb>\n"
				+ "\t\t\t\t<concmixto>0</concmixto>\n"
				+ "\t\t\t\t<potencfiscal>9.78</potencfiscal>\n"
				+ "\t\t\t\t<kilometraje>0</kilometraje>\n"
				+ "\t\t\t\t<homolmercpelig>0</homolmercpelig>\n"
				+ "\t\t\t\t<añoseriecorta>0</añoseriecorta>\n"
				+ "\t\t\t\t<numorden>0</numorden>\n"
				+ "\t\t\t\t<paisorigen>ESPAÑA</paisorigen>\n"
				+ "\t\t\t\t<fechaprimeramatriculacion>20090401</fechaprimeramatriculacion>\n"
				+ "\t\t\t\t<idestitv>810</idestitv>\n"
				+ "\t\t\t\t<desestitv>BARCELONA</desestitv>\n"
				+ "\t\t\t\t<ecoinnovacion>S</ecoinnovacion>\n"
				+ "\t\t\t\t<reduccioneco>001</reduccioneco>\n"
				+ "\t\t\t\t<codigoeco>00001</codigoeco>\n"
				+ "\t\t\t</caracteristicas>\n"
				+ "\t\t\t<opciones>\n"
				+ "\t\t\t\t<relopciones>(1) 1463/1457. 185/60 R15 88U;215/40 R17 87U; 215/45\n"
				+ "\t\t\t\t\tR16 86U.\n"
				+ "\t\t\t\t\t--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------</relopciones>\n"
				+ "\t\t\t</opciones>\n"
				+ "\t\t\t<observaciones>\n"
				+ "\t\t\t\t<codprocedencia>IM</codprocedencia>\n"
				+ "\t\t\t\t<textobservaciones>CO2=119.\n"
				+ "\t\t\t\t\t-----------------------------------------------------------------------------------------------</textobservaciones>\n"
				+ "\t\t\t</observaciones>\n"
				+ "\t\t\t<certificacion>\n"
				+ "\t\t\t\t<autorizado>HOMOLOGACIONES SEAT</autorizado>\n"
				+ "\t\t\t\t<contraseña>e9*2001/116*0067*19</contraseña>\n"
				+ "\t\t\t\t<lugarfirma>VILLAMURIEL DE CERRATO</lugarfirma>\n"
				+ "\t\t\t\t<fechafirma>20111019</fechafirma>\n"
				+ "\t\t\t\t<firmante>FIRMANTE DE PRUEBA</firmante>\n"
				+ "\t\t\t\t<sociedadinscrita>RENAULT S.A. TOMO 23662, FOLIO 1, HOJA\n"
				+ "\t\t\t\t\t56855</sociedadinscrita>\n"
				+ "\t\t\t\t<numhomovehicomp>e9*93/81*0023*00</numhomovehicomp>\n"
				+ "\t\t\t\t<numcertitvvehibase>00043694487</numcertitvvehibase>\n"
				+ "\t\t\t</certificacion>\n"
				+ "\t\t\t<firmadigital>\n"
				+ "\t\t\t\t<firma Id=\"firma1\">\n"
				+ "\t\t\t\t\t<ds:Signature xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\"\n"
				+ "\t\t\t\t\t\txmlns:etsi=\"http://uri.etsi.org/01903/v1.3.2#\" Id=\"Signature864526\">\n"
				+ "\t\t\t\t\t\t<ds:SignedInfo Id=\"Signature-SignedInfo379582\">\n"
				+ "\t\t\t\t\t\t\t<ds:CanonicalizationMethod\n"
				+ "\t\t\t\t\t\t\t\tAlgorithm=\"http://www.w3.org/TR/2001/REC-xml-c14n-20010315\"></ds:CanonicalizationMethod>\n"
				+ "\t\t\t\t\t\t\t<ds:SignatureMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#rsa-sha1\"></ds:SignatureMethod>\n"
				+ "\t\t\t\t\t\t\t<ds:Reference Id=\"SignedPropertiesID870348\"\n"
				+ "\t\t\t\t\t\t\t\tType=\"http://uri.etsi.org/01903#SignedProperties\" URI=\"#Signature864526-SignedProperties273682\">\n"
				+ "\t\t\t\t\t\t\t\t<ds:DigestMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#sha1\"></ds:DigestMethod>\n"
				+ "\t\t\t\t\t\t\t\t<ds:DigestValue>i9lqXIKrCArwi6a7rOFJ5r+Az00=</ds:DigestValue>\n"
				+ "\t\t\t\t\t\t\t</ds:Reference>\n"
				+ "\t\t\t\t\t\t\t<ds:Reference URI=\"#Certificate1235542\">\n"
				+ "\t\t\t\t\t\t\t\t<ds:DigestMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#sha1\"></ds:DigestMethod>\n"
				+ "\t\t\t\t\t\t\t\t<ds:DigestValue>xztAIancaNKv1/GTvUC18Lxup2w=</ds:DigestValue>\n"
				+ "\t\t\t\t\t\t\t</ds:Reference>\n"
				+ "\t\t\t\t\t\t\t<ds:Reference Id=\"Reference-ID-907125\" URI=\"#vehiculo1\">\n"
				+ "\t\t\t\t\t\t\t\t<ds:Transforms>\n"
				+ "\t\t\t\t\t\t\t\t\t<ds:Transform\n"
				+ "\t\t\t\t\t\t\t\t\t\tAlgorithm=\"http://www.w3.org/2000/09/xmldsig#enveloped-signature\"></ds:Transform>\n"
				+ "\t\t\t\t\t\t\t\t</ds:Transforms>\n"
				+ "\t\t\t\t\t\t\t\t<ds:DigestMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#sha1\"></ds:DigestMethod>\n"
				+ "\t\t\t\t\t\t\t\t<ds:DigestValue>N0z0JqbvmTMqb4AzqKgdBvA1LWY=</ds:DigestValue>\n"
				+ "\t\t\t\t\t\t\t</ds:Reference>\n"
				+ "\t\t\t\t\t\t</ds:SignedInfo>\n"
				+ "\t\t\t\t\t\t<ds:SignatureValue Id=\"SignatureValue505702\">\n"
				+ "\t\t\t\t\t\t\tMhJj9x7NFuP2foWZGAHiRg8EdEM3RwVF4XxTkR8E94GSc7ENccxmWmN00Z+rLmJ8jP72JxjNYYvU\n"
				+ "\t\t\t\t\t\t\tNNx+oxxjvOo5k4k4PPjaTPBgMGmYKcziKgOQEd2vgLhhqX5zQpwJmhvB+YSv0Afb3dyFjUBydYyI\n"
				+ "\t\t\t\t\t\t\tJLZI1xYVv2Ex3aBNoyA=\n</ds:SignatureValue>\n"
				+ "\t\t\t\t\t\t<ds:KeyInfo Id=\"Certificate1235542\">\n"
				+ "\t\t\t\t\t\t\t<ds:X509Data>\n"
				+ "\t\t\t\t\t\t\t\t<ds:X509Certificate>\n"
				+ "\t\t\t\t\t\t\t\t\tMIIF+TCCBOGgAwIBAgICA+swDQYJKoZIhvcNAQEFBQAwgdoxCzAJBgNVBAYTAkVTMRIwEAYDVQQI\n"
				+ "\t\t\t\t\t\t\t\t\tEwlCYXJjZWxvbmExSDBGBgNVBAcMP0JhcmNlbG9uYSAoc2VlIGN1cnJlbnQgYWRkcmVzcyBhdCBo\n"
				+ "\t\t\t\t\t\t\t\t\tdHRwczovL3d3dy5hbmYuZXMvYWRkcmVzcy8gKTEnMCUGA1UEChMeQU5GIEF1dG9yaWRhZCBkZSBD\n"
				+ "\t\t\t\t\t\t\t\t\tZXJ0aWZpY2FjaW9uMRcwFQYDVQQLEw5BTkYgQ2xhc2UgMSBDQTETMBEGA1UEBRMKRy02MzI4NzUx\n"
				+ "\t\t\t\t\t\t\t\t\tMDEWMBQGA1UEAxMNQU5GIFNlcnZlciBDQTAeFw0wNjEyMzEyMzAwMDBaFw0xNDEyMzEyMzAwMDBa\n"
				+ "\t\t\t\t\t\t\t\t\tMIHDMRswGQYDVQQDExJBTkYgRW1wcmVzYSBBY3Rpdm8xDDAKBgNVBCoTA0FORjEXMBUGA1UEBBMO\n"
				+ "\t\t\t\t\t\t\t\t\tVXN1YXJpbyBBY3Rpdm8xEjAQBgNVBAUTCUIxMjM0NTY3NDEeMBwGCSqGSIb3DQEJARYPdGVzdEBw\n"
				+ "\t\t\t\t\t\t\t\t\tcnVlYmEuY29tMSEwHwYDVQQLExhDbGFzZSAyIHBlcnNvbmEganVyaWRpY2ExCzAJBgNVBAYTAkVT\n"
				+ "\t\t\t\t\t\t\t\t\tMRkwFwYKKwYBBAGBkxYBARMJMTIzNDU2NzhaMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC2\n"
				+ "\t\t\t\t\t\t\t\t\tjstKkd1HtfZ6psPzImExCGhXa32m1dqNTYg7YkEckTxWtwmo6Tsn6c62yP85+YDKwxZO3GacJ/Hf\n"
				+ "\t\t\t\t\t\t\t\t\tBMBi/nLRz0m3xjbvruNYgUBWP62ht9Q+bp4Swe0Wek7xeUGjclGsMXVWwtdUfDUQoNHMqzocyY7Z\n"
				+ "\t\t\t\t\t\t\t\t\tuhJMTLk2tOWSXDbt8QIDAQABo4ICYDCCAlwwCQYDVR0TBAIwADALBgNVHQ8EBAMCBsAwEwYKKwYB\n"
				+ "\t\t\t\t\t\t\t\t\tBAGBjxwKAQQFDANBTkYwFwYKKwYBBAGBjxwKAgQJDAdVc3VhcmlvMBYGCisGAQQBgY8cCgMECAwG\n"
				+ "\t\t\t\t\t\t\t\t\tQWN0aXZvMBkGCisGAQQBgY8cCgQECwwJMTIzNDU2NzhaMCIGCisGAQQBgY8cFAEEFAwSQU5GIEVt\n"
				+ "\t\t\t\t\t\t\t\t\tcHJlc2EgQWN0aXZvMBkGCisGAQQBgY8cFAIECwwJQjEyMzQ1Njc0MIGIBgNVHSAEgYAwfjB8Bgor\n"
				+ "\t\t\t\t\t\t\t\t\tBgEEAYGPHAIEMG4wPQYIKwYBBQUHAgIwMRovQ2VydGlmaWNhZG8gZW1pdGlkbyBwYXJhIHJlYWxp\n"
				+ "\t\t\t\t\t\t\t\t\temFjafNuIGRlIHBydWViYXMwLQYIKwYBBQUHAgEWIWh0dHBzOi8vd3d3LmFuZi5lcy9BQy9kb2N1\n"
				+ "\t\t\t\t\t\t\t\t\tbWVudG9zLzA4BggrBgEFBQcBAQQsMCowKAYIKwYBBQUHMAGGHGh0dHA6Ly93d3cuYW5mLmVzL0FD\n"
				+ "\t\t\t\t\t\t\t\t\tL1JDL29jc3AwOQYDVR0fBDIwMDAuoCygKoYoaHR0cDovL3d3dy5hbmYuZXMvQUMvUkMvQU5GQUND\n"
				+ "\t\t\t\t\t\t\t\t\tTEFTRUExLmNybDAXBgorBgEEAYGPHBMBBAkMBzEyMy0zMjEwMQYKKwYBBAGBjxwqBgQjDCFodHRw\n"
				+ "\t\t\t\t\t\t\t\t\tczovL3d3dy5hbmYuZXMvQUMvQUNUQVMvNTY3ODkwFgYJKwYBBAGBjxwTBAkMBzMyMS0xMjMwHQYD\n"
				+ "\t\t\t\t\t\t\t\t\tVR0OBBYEFH2Lnna0P72QxCgee0v7iAwfzNWNMB8GA1UdIwQYMBaAFL479rQxt3MkSDnFVxOUdaqf\n"
				+ "\t\t\t\t\t\t\t\t\tgT8sMA0GCSqGSIb3DQEBBQUAA4IBAQBNpALQAPJfghpWh10OgusE5iI3dYh65Eeq8Cz2nIuIXcsl\n"
				+ "\t\t\t\t\t\t\t\t\teY/Zn0YpqUpI3C0TUhBmqGHcbs+mXIHmmrLG8S558xOKZC2qik8GuhAgGcb09VZ26M+1t90+eQgI\n"
				+ "\t\t\t\t\t\t\t\t\tTUBrwsrv6/0g76m88nkm0zSf1J1QqSLt4DKf9kfEaTHBVSAHphepgQhyzBJpGrvCBHoZD/HFoMGt\n"
				+ "\t\t\t\t\t\t\t\t\tBaF20AK01WMetB5kG/f0RGT7zW1Z0mWDXgUgbUCXUNwKwAkWPff18Z+ldHXr0C/mkBfKAXnBJog4\n"
				+ "\t\t\t\t\t\t\t\t\tmvF80l5rypsS2AqcKC0yW/Vt1wZMkVefBuasLjyTjnNehUoTQZbSegYmBihCE64KxLcw\n"
				+ "</ds:X509Certificate>\n"
				+ "\t\t\t\t\t\t\t</ds:X509Data>\n"
				+ "\t\t\t\t\t\t\t<ds:KeyValue>\n"
				+ "\t\t\t\t\t\t\t\t<ds:RSAKeyValue>\n"
				+ "\t\t\t\t\t\t\t\t\t<ds:Modulus>\n"
				+ "\t\t\t\t\t\t\t\t\t\tto7LSpHdR7X2eqbD8yJhMQhoV2t9ptXajU2IO2JBHJE8VrcJqOk7J+nOtsj/OfmAysMWTtxmnCfx\n"
				+ "\t\t\t\t\t\t\t\t\t\t3wTAYv5y0c9Jt8Y2767jWIFAVj+tobfUPm6eEsHtFnpO8XlBo3JRrDF1VsLXVHw1EKDRzKs6HMmO\n"
				+ "\t\t\t\t\t\t\t\t\t\t2boSTEy5NrTlklw27fE=\n</ds:Modulus>\n"
				+ "\t\t\t\t\t\t\t\t\t<ds:Exponent>AQAB</ds:Exponent>\n"
				+ "\t\t\t\t\t\t\t\t</ds:RSAKeyValue>\n"
				+ "\t\t\t\t\t\t\t</ds:KeyValue>\n"
				+ "\t\t\t\t\t\t</ds:KeyInfo>\n"
				+ "\t\t\t\t\t\t<ds:Object Id=\"Signature864526-Object443972\">\n"
				+ "\t\t\t\t\t\t\t<etsi:QualifyingProperties Target=\"#Signature864526\">\n"
				+ "\t\t\t\t\t\t\t\t<etsi:SignedProperties Id=\"Signature864526-SignedProperties273682\">\n"
				+ "\t\t\t\t\t\t\t\t\t<etsi:SignedSignatureProperties>\n"
				+ "\t\t\t\t\t\t\t\t\t\t<etsi:SigningTime>2013-03-01T10:39:26+01:00</etsi:SigningTime>\n"
				+ "\t\t\t\t\t\t\t\t\t\t<etsi:SigningCertificate>\n"
				+ "\t\t\t\t\t\t\t\t\t\t\t<etsi:Cert>\n"
				+ "\t\t\t\t\t\t\t\t\t\t\t\t<etsi:CertDigest>\n"
				+ "\t\t\t\t\t\t\t\t\t\t\t\t\t<ds:DigestMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#sha1\"></ds:DigestMethod>\n"
				+ "\t\t\t\t\t\t\t\t\t\t\t\t\t<ds:DigestValue>a6KLsZ9UnqVhK1gSX35MxNNY9+A=</ds:DigestValue>\n"
				+ "\t\t\t\t\t\t\t\t\t\t\t\t</etsi:CertDigest>\n"
				+ "\t\t\t\t\t\t\t\t\t\t\t\t<etsi:IssuerSerial>\n"
				+ "\t\t\t\t\t\t\t\t\t\t\t\t\t<ds:X509IssuerName>CN=ANF Server CA,\n"
				+ "\t\t\t\t\t\t\t\t\t\t\t\t\t\tSERIALNUMBER=G-63287510, OU=ANF Clase 1 CA, O=ANF\n"
				+ "\t\t\t\t\t\t\t\t\t\t\t\t\t\tAutoridad de Certificacion, L=Barcelona (see current\n"
				+ "\t\t\t\t\t\t\t\t\t\t\t\t\t\taddress at https://www.anf.es/address/ ), ST=Barcelona,\n"
				+ "\t\t\t\t\t\t\t\t\t\t\t\t\t\tC=ES</ds:X509IssuerName>\n"
				+ "\t\t\t\t\t\t\t\t\t\t\t\t\t<ds:X509SerialNumber>1003</ds:X509SerialNumber>\n"
				+ "\t\t\t\t\t\t\t\t\t\t\t\t</etsi:IssuerSerial>\n"
				+ "\t\t\t\t\t\t\t\t\t\t\t</etsi:Cert>\n"
				+ "\t\t\t\t\t\t\t\t\t\t</etsi:SigningCertificate>\n"
				+ "\t\t\t\t\t\t\t\t\t\t<etsi:SignerRole>\n"
				+ "\t\t\t\t\t\t\t\t\t\t\t<etsi:ClaimedRoles>\n"
				+ "\t\t\t\t\t\t\t\t\t\t\t\t<etsi:ClaimedRole>Fabricante X</etsi:ClaimedRole>\n"
				+ "\t\t\t\t\t\t\t\t\t\t\t</etsi:ClaimedRoles>\n"
				+ "\t\t\t\t\t\t\t\t\t\t</etsi:SignerRole>\n"
				+ "\t\t\t\t\t\t\t\t\t</etsi:SignedSignatureProperties>\n"
				+ "\t\t\t\t\t\t\t\t\t<etsi:SignedDataObjectProperties>\n"
				+ "\t\t\t\t\t\t\t\t\t\t<etsi:DataObjectFormat ObjectReference=\"#Reference-ID-907125\">\n"
				+ "\t\t\t\t\t\t\t\t\t\t\t<etsi:Description>Ficha tecnica</etsi:Description>\n"
				+ "\t\t\t\t\t\t\t\t\t\t\t<etsi:MimeType>text/xml</etsi:MimeType>\n"
				+ "\t\t\t\t\t\t\t\t\t\t</etsi:DataObjectFormat>\n"
				+ "\t\t\t\t\t\t\t\t\t</etsi:SignedDataObjectProperties>\n"
				+ "\t\t\t\t\t\t\t\t</etsi:SignedProperties>\n"
				+ "\t\t\t\t\t\t\t</etsi:QualifyingProperties>\n"
				+ "\t\t\t\t\t\t</ds:Object>\n"
				+ "\t\t\t\t\t</ds:Signature>\n"
				+ "\t\t\t\t</firma>\n"
				+ "\t\t\t</firmadigital>\n"
				+ "\t\t</vehiculo>\n"
				+ "\t</vehiculos>\n"
				+ "\t<ds:Signature xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\"\n"
				+ "\t\txmlns:etsi=\"http://uri.etsi.org/01903/v1.3.2#\" Id=\"Signature294798\">\n"
				+ "\t\t<ds:SignedInfo Id=\"Signature-SignedInfo480428\">\n"
				+ "\t\t\t<ds:CanonicalizationMethod\n"
				+ "\t\t\t\tAlgorithm=\"http://www.w3.org/TR/2001/REC-xml-c14n-20010315\"></ds:CanonicalizationMethod>\n"
				+ "\t\t\t<ds:SignatureMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#rsa-sha1\"></ds:SignatureMethod>\n"
				+ "\t\t\t<ds:Reference Id=\"SignedPropertiesID467452\"\n"
				+ "\t\t\t\tType=\"http://uri.etsi.org/01903#SignedProperties\" URI=\"#Signature294798-SignedProperties1023081\">\n"
				+ "\t\t\t\t<ds:DigestMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#sha1\"></ds:DigestMethod>\n"
				+ "\t\t\t\t<ds:DigestValue>avNoR81qVV9vZilaP1Fibxiwz0k=</ds:DigestValue>\n"
				+ "\t\t\t</ds:Reference>\n"
				+ "\t\t\t<ds:Reference URI=\"#Certificate1528318\">\n"
				+ "\t\t\t\t<ds:DigestMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#sha1\"></ds:DigestMethod>\n"
				+ "\t\t\t\t<ds:DigestValue>waVYll8dTVE6sKnHZkBESUhFCto=</ds:DigestValue>\n"
				+ "\t\t\t</ds:Reference>\n"
				+ "\t\t\t<ds:Reference Id=\"Reference-ID-546825\" URI=\"\">\n"
				+ "\t\t\t\t<ds:Transforms>\n"
				+ "\t\t\t\t\t<ds:Transform\n"
				+ "\t\t\t\t\t\tAlgorithm=\"http://www.w3.org/2000/09/xmldsig#enveloped-signature\"></ds:Transform>\n"
				+ "\t\t\t\t</ds:Transforms>\n"
				+ "\t\t\t\t<ds:DigestMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#sha1\"></ds:DigestMethod>\n"
				+ "\t\t\t\t<ds:DigestValue>OZLDxompIWnC65syWrYwqchDYsQ=</ds:DigestValue>\n"
				+ "\t\t\t</ds:Reference>\n"
				+ "\t\t</ds:SignedInfo>\n"
				+ "\t\t<ds:SignatureValue Id=\"SignatureValue934770\">\n"
				+ "\t\t\tLV1KSAex8u/voyLnQDepztKNAqbPtbCFjSRQmKrnakNfPR0E9fVWD4kOzA+FpU3gWthB5JcFcc5I\n"
				+ "\t\t\ttEq4fM1yyjPF1PnvijD5GMY9fJ1PydcppvsapPziyb3/y6MoLLkMe2nWSKCbK6rAJLlnOrobHESx\n"
				+ "\t\t\twTtDshCHaT4QRb3252Y=\n</ds:SignatureValue>\n"
				+ "\t\t<ds:KeyInfo Id=\"Certificate1528318\">\n"
				+ "\t\t\t<ds:X509Data>\n"
				+ "\t\t\t\t<ds:X509Certificate>\n"
				+ "\t\t\t\t\tMIIF+TCCBOGgAwIBAgICA+swDQYJKoZIhvcNAQEFBQAwgdoxCzAJBgNVBAYTAkVTMRIwEAYDVQQI\n"
				+ "\t\t\t\t\tEwlCYXJjZWxvbmExSDBGBgNVBAcMP0JhcmNlbG9uYSAoc2VlIGN1cnJlbnQgYWRkcmVzcyBhdCBo\n"
				+ "\t\t\t\t\tdHRwczovL3d3dy5hbmYuZXMvYWRkcmVzcy8gKTEnMCUGA1UEChMeQU5GIEF1dG9yaWRhZCBkZSBD\n"
				+ "\t\t\t\t\tZXJ0aWZpY2FjaW9uMRcwFQYDVQQLEw5BTkYgQ2xhc2UgMSBDQTETMBEGA1UEBRMKRy02MzI4NzUx\n"
				+ "\t\t\t\t\tMDEWMBQGA1UEAxMNQU5GIFNlcnZlciBDQTAeFw0wNjEyMzEyMzAwMDBaFw0xNDEyMzEyMzAwMDBa\n"
				+ "\t\t\t\t\tMIHDMRswGQYDVQQDExJBTkYgRW1wcmVzYSBBY3Rpdm8xDDAKBgNVBCoTA0FORjEXMBUGA1UEBBMO\n"
				+ "\t\t\t\t\tVXN1YXJpbyBBY3Rpdm8xEjAQBgNVBAUTCUIxMjM0NTY3NDEeMBwGCSqGSIb3DQEJARYPdGVzdEBw\n"
				+ "\t\t\t\t\tcnVlYmEuY29tMSEwHwYDVQQLExhDbGFzZSAyIHBlcnNvbmEganVyaWRpY2ExCzAJBgNVBAYTAkVT\n"
				+ "\t\t\t\t\tMRkwFwYKKwYBBAGBkxYBARMJMTIzNDU2NzhaMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC2\n"
				+ "\t\t\t\t\tjstKkd1HtfZ6psPzImExCGhXa32m1dqNTYg7YkEckTxWtwmo6Tsn6c62yP85+YDKwxZO3GacJ/Hf\n"
				+ "\t\t\t\t\tBMBi/nLRz0m3xjbvruNYgUBWP62ht9Q+bp4Swe0Wek7xeUGjclGsMXVWwtdUfDUQoNHMqzocyY7Z\n"
				+ "\t\t\t\t\tuhJMTLk2tOWSXDbt8QIDAQABo4ICYDCCAlwwCQYDVR0TBAIwADALBgNVHQ8EBAMCBsAwEwYKKwYB\n"
				+ "\t\t\t\t\tBAGBjxwKAQQFDANBTkYwFwYKKwYBBAGBjxwKAgQJDAdVc3VhcmlvMBYGCisGAQQBgY8cCgMECAwG\n"
				+ "\t\t\t\t\tQWN0aXZvMBkGCisGAQQBgY8cCgQECwwJMTIzNDU2NzhaMCIGCisGAQQBgY8cFAEEFAwSQU5GIEVt\n"
				+ "\t\t\t\t\tcHJlc2EgQWN0aXZvMBkGCisGAQQBgY8cFAIECwwJQjEyMzQ1Njc0MIGIBgNVHSAEgYAwfjB8Bgor\n"
				+ "\t\t\t\t\tBgEEAYGPHAIEMG4wPQYIKwYBBQUHAgIwMRovQ2VydGlmaWNhZG8gZW1pdGlkbyBwYXJhIHJlYWxp\n"
				+ "\t\t\t\t\temFjafNuIGRlIHBydWViYXMwLQYIKwYBBQUHAgEWIWh0dHBzOi8vd3d3LmFuZi5lcy9BQy9kb2N1\n"
				+ "\t\t\t\t\tbWVudG9zLzA4BggrBgEFBQcBAQQsMCowKAYIKwYBBQUHMAGGHGh0dHA6Ly93d3cuYW5mLmVzL0FD\n"
				+ "\t\t\t\t\tL1JDL29jc3AwOQYDVR0fBDIwMDAuoCygKoYoaHR0cDovL3d3dy5hbmYuZXMvQUMvUkMvQU5GQUND\n"
				+ "\t\t\t\t\tTEFTRUExLmNybDAXBgorBgEEAYGPHBMBBAkMBzEyMy0zMjEwMQYKKwYBBAGBjxwqBgQjDCFodHRw\n"
				+ "\t\t\t\t\tczovL3d3dy5hbmYuZXMvQUMvQUNUQVMvNTY3ODkwFgYJKwYBBAGBjxwTBAkMBzMyMS0xMjMwHQYD\n"
				+ "\t\t\t\t\tVR0OBBYEFH2Lnna0P72QxCgee0v7iAwfzNWNMB8GA1UdIwQYMBaAFL479rQxt3MkSDnFVxOUdaqf\n"
				+ "\t\t\t\t\tgT8sMA0GCSqGSIb3DQEBBQUAA4IBAQBNpALQAPJfghpWh10OgusE5iI3dYh65Eeq8Cz2nIuIXcsl\n"
				+ "\t\t\t\t\teY/Zn0YpqUpI3C0TUhBmqGHcbs+mXIHmmrLG8S558xOKZC2qik8GuhAgGcb09VZ26M+1t90+eQgI\n"
				+ "\t\t\t\t\tTUBrwsrv6/0g76m88nkm0zSf1J1QqSLt4DKf9kfEaTHBVSAHphepgQhyzBJpGrvCBHoZD/HFoMGt\n"
				+ "\t\t\t\t\tBaF20AK01WMetB5kG/f0RGT7zW1Z0mWDXgUgbUCXUNwKwAkWPff18Z+ldHXr0C/mkBfKAXnBJog4\n"
				+ "\t\t\t\t\tmvF80l5rypsS2AqcKC0yW/Vt1wZMkVefBuasLjyTjnNehUoTQZbSegYmBihCE64KxLcw\n"
				+ "</ds:X509Certificate>\n"
				+ "\t\t\t</ds:X509Data>\n"
				+ "\t\t\t<ds:KeyValue>\n"
				+ "\t\t\t\t<ds:RSAKeyValue>\n"
				+ "\t\t\t\t\t<ds:Modulus>\n"
				+ "\t\t\t\t\t\tto7LSpHdR7X2eqbD8yJhMQhoV2t9ptXajU2IO2JBHJE8VrcJqOk7J+nOtsj/OfmAysMWTtxmnCfx\n"
				+ "\t\t\t\t\t\t3wTAYv5y0c9Jt8Y2767jWIFAVj+tobfUPm6eEsHtFnpO8XlBo3JRrDF1VsLXVHw1EKDRzKs6HMmO\n"
				+ "\t\t\t\t\t\t2boSTEy5NrTlklw27fE=\n</ds:Modulus>\n"
				+ "\t\t\t\t\t<ds:Exponent>AQAB</ds:Exponent>\n"
				+ "\t\t\t\t</ds:RSAKeyValue>\n"
				+ "\t\t\t</ds:KeyValue>\n"
				+ "\t\t</ds:KeyInfo>\n"
				+ "\t\t<ds:Object Id=\"Signature294798-Object901197\">\n"
				+ "\t\t\t<etsi:QualifyingProperties Target=\"#Signature294798\">\n"
				+ "\t\t\t\t<etsi:SignedProperties Id=\"Signature294798-SignedProperties1023081\">\n"
				+ "\t\t\t\t\t<etsi:SignedSignatureProperties>\n"
				+ "\t\t\t\t\t\t<etsi:SigningTime>2013-03-01T10:39:26+01:00</etsi:SigningTime>\n"
				+ "\t\t\t\t\t\t<etsi:SigningCertificate>\n"
				+ "\t\t\t\t\t\t\t<etsi:Cert>\n"
				+ "\t\t\t\t\t\t\t\t<etsi:CertDigest>\n"
				+ "\t\t\t\t\t\t\t\t\t<ds:DigestMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#sha1\"></ds:DigestMethod>\n"
				+ "\t\t\t\t\t\t\t\t\t<ds:DigestValue>a6KLsZ9UnqVhK1gSX35MxNNY9+A=</ds:DigestValue>\n"
				+ "\t\t\t\t\t\t\t\t</etsi:CertDigest>\n"
				+ "\t\t\t\t\t\t\t\t<etsi:IssuerSerial>\n"
				+ "\t\t\t\t\t\t\t\t\t<ds:X509IssuerName>CN=ANF Server CA,\n"
				+ "\t\t\t\t\t\t\t\t\t\tSERIALNUMBER=G-63287510, OU=ANF Clase 1 CA, O=ANF Autoridad de\n"
				+ "\t\t\t\t\t\t\t\t\t\tCertificacion, L=Barcelona (see current address at\n"
				+ "\t\t\t\t\t\t\t\t\t\thttps://www.anf.es/address/ ), ST=Barcelona, C=ES</ds:X509IssuerName>\n"
				+ "\t\t\t\t\t\t\t\t\t<ds:X509SerialNumber>1003</ds:X509SerialNumber>\n"
				+ "\t\t\t\t\t\t\t\t</etsi:IssuerSerial>\n"
				+ "\t\t\t\t\t\t\t</etsi:Cert>\n"
				+ "\t\t\t\t\t\t</etsi:SigningCertificate>\n"
				+ "\t\t\t\t\t</etsi:SignedSignatureProperties>\n"
				+ "\t\t\t\t\t<etsi:SignedDataObjectProperties>\n"
				+ "\t\t\t\t\t\t<etsi:DataObjectFormat ObjectReference=\"#Reference-ID-546825\">\n"
				+ "\t\t\t\t\t\t\t<etsi:Description>Proteccion global</etsi:Description>\n"
				+ "\t\t\t\t\t\t\t<etsi:MimeType>text/xml</etsi:MimeType>\n"
				+ "\t\t\t\t\t\t</etsi:DataObjectFormat>\n"
				+ "\t\t\t\t\t</etsi:SignedDataObjectProperties>\n"
				+ "\t\t\t\t</etsi:SignedProperties>\n"
				+ "\t\t\t</etsi:QualifyingProperties>\n"
				+ "\t\t</ds:Object>\n" + "\t</ds:Signature>\n"
				+ "</prematriculaciones>";
	}

	/**
	 * Fixed request sample, already signed, with one TARJETAS_EITV document entry, returned as a
	 * constant string.
	 */
	private static String getPruebaSoli() {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Solicitud_Registro_Entrada version=\"1.0\">\n"
				+ "\t<Datos_Firmados>\n"
				+ "\t\t<Datos_Genericos>\n"
				+ "\t\t\t<Organismo>DGT</Organismo>\n"
				+ "\t\t\t<Remitente>\n"
				+ "\t\t\t\t<Nombre>ANF Empresa Activo</Nombre>\n"
				+ "\t\t\t\t<Apellidos></Apellidos>\n"
				+ "\t\t\t\t<Documento_Identificacion>\n"
				+ "\t\t\t\t\t<Tipo>2</Tipo>\n" + "\t\t\t\t\t<Numero>B12345674</Numero>\n"
				+ "\t\t\t\t</Documento_Identificacion>\n"
				+ "\t\t\t\t<Correo_Electronico></Correo_Electronico>\n"
				+ "\t\t\t</Remitente>\n" + "\t\t\t<Asunto>\n"
				+ "\t\t\t\t<Codigo>SPV</Codigo>\n"
				+ "\t\t\t\t<Descripcion>Solicitud de Prematriculacion de Vehiculos</Descripcion>\n"
				+ "\t\t\t</Asunto>\n" + "\t\t\t<Destino>\n"
				+ "\t\t\t\t<Codigo>101001</Codigo>\n"
				+ "\t\t\t\t<Descripcion>DGT - Vehiculos</Descripcion>\n"
				+ "\t\t\t</Destino>\n" + "\t\t\t<Numero_Expediente></Numero_Expediente>\n"
				+ "\t\t\t<Matricula></Matricula>\n" + "\t\t\t<Bastidor></Bastidor>\n"
				+ "\t\t</Datos_Genericos>\n"
				+ "\t\t<Datos_Especificos></Datos_Especificos>\n" + "\t\t<Documentos>\n"
				+ "\t\t\t<Documento>\n"
				+ "\t\t\t\t<Codigo>TARJETAS_EITV</Codigo>\n"
				+ "\t\t\t\t<Nombre>PrematriculacionTarjetasEITV01.xml</Nombre>\n"
				+ "\t\t\t\t<Hash>O1j7MVvFghu0jj6CyCHlj/yWOjk=</Hash>\n"
				+ "\t\t\t</Documento>\n" + "\t\t</Documentos>\n"
				+ "\t</Datos_Firmados>\n" 
				+ "\t<ds:Signature xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\"\n"
				+ "\t\txmlns:etsi=\"http://uri.etsi.org/01903/v1.3.2#\" Id=\"Signature501858\">\n"
				+ "\t\t<ds:SignedInfo Id=\"Signature-SignedInfo66768\">\n"
				+ "\t\t\t<ds:CanonicalizationMethod\n"
				+ "\t\t\t\tAlgorithm=\"http://www.w3.org/TR/2001/REC-xml-c14n-20010315\"></ds:CanonicalizationMethod>\n"
				+ "\t\t\t<ds:SignatureMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#rsa-sha1\"></ds:SignatureMethod>\n"
				+ "\t\t\t<ds:Reference Id=\"SignedPropertiesID833195\"\n"
				+ "\t\t\t\tType=\"http://uri.etsi.org/01903#SignedProperties\" URI=\"#Signature501858-SignedProperties587581\">\n"
				+ "\t\t\t\t<ds:DigestMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#sha1\"></ds:DigestMethod>\n"
				+ "\t\t\t\t<ds:DigestValue>cd1rwm60QJGfBgL1GRIJQKK3rc4=</ds:DigestValue>\n"
				+ "\t\t\t</ds:Reference>\n"
				+ "\t\t\t<ds:Reference URI=\"#Certificate1894033\">\n"
				+ "\t\t\t\t<ds:DigestMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#sha1\"></ds:DigestMethod>\n"
				+ "\t\t\t\t<ds:DigestValue>8CiwxFKTvz94xKKG4Vo5lozqGX0=</ds:DigestValue>\n"
				+ "\t\t\t</ds:Reference>\n"
				+ "\t\t\t<ds:Reference Id=\"Reference-ID-664347\" URI=\"\">\n"
				+ "\t\t\t\t<ds:Transforms>\n"
				+ "\t\t\t\t\t<ds:Transform\n"
				+ "\t\t\t\t\t\tAlgorithm=\"http://www.w3.org/2000/09/xmldsig#enveloped-signature\"></ds:Transform>\n"
				+ "\t\t\t\t</ds:Transforms>\n"
				+ "\t\t\t\t<ds:DigestMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#sha1\"></ds:DigestMethod>\n"
				+ "\t\t\t\t<ds:DigestValue>CA/lDXIzUoXKKu6JykIGMO6PG0A=</ds:DigestValue>\n"
				+ "\t\t\t</ds:Reference>\n" + "\t\t</ds:SignedInfo>\n"
				+ "\t\t<ds:SignatureValue Id=\"SignatureValue606334\">\n"
				+ "\t\t\tqeUYSRCPOcaTncaB4cMjF9t2MI9bXYW2GfXgFMye1stVqwaqcYTl/Z25pCi3l5cTQNIWRdWekmuL\n"
				+ "\t\t\tmQ3OVDS32cQ02PeIVfevdiFXJK602dKqE4mxE0dF/NLhV5lsAqtzWEQtxMuIzoFrM9xSzgZfqVfD\n"
				+ "\t\t\tl8LENkFIN+ALxXEs76Q=\n</ds:SignatureValue>\n"
				+ "\t\t<ds:KeyInfo Id=\"Certificate1894033\">\n"
				+ "\t\t\t<ds:X509Data>\n"
				+ "\t\t\t\t<ds:X509Certificate>\n"
				+ "\t\t\t\t\tMIIF+TCCBOGgAwIBAgICA+swDQYJKoZIhvcNAQEFBQAwgdoxCzAJBgNVBAYTAkVTMRIwEAYDVQQI\n"
				+ "\t\t\t\t\tEwlCYXJjZWxvbmExSDBGBgNVBAcMP0JhcmNlbG9uYSAoc2VlIGN1cnJlbnQgYWRkcmVzcyBhdCBo\n"
				+ "\t\t\t\t\tdHRwczovL3d3dy5hbmYuZXMvYWRkcmVzcy8gKTEnMCUGA1UEChMeQU5GIEF1dG9yaWRhZCBkZSBD\n"
				+ "\t\t\t\t\tZXJ0aWZpY2FjaW9uMRcwFQYDVQQLEw5BTkYgQ2xhc2UgMSBDQTETMBEGA1UEBRMKRy02MzI4NzUx\n"
				+ "\t\t\t\t\tMDEWMBQGA1UEAxMNQU5GIFNlcnZlciBDQTAeFw0wNjEyMzEyMzAwMDBaFw0xNDEyMzEyMzAwMDBa\n"
				+ "\t\t\t\t\tMIHDMRswGQYDVQQDExJBTkYgRW1wcmVzYSBBY3Rpdm8xDDAKBgNVBCoTA0FORjEXMBUGA1UEBBMO\n"
				+ "\t\t\t\t\tVXN1YXJpbyBBY3Rpdm8xEjAQBgNVBAUTCUIxMjM0NTY3NDEeMBwGCSqGSIb3DQEJARYPdGVzdEBw\n"
				+ "\t\t\t\t\tcnVlYmEuY29tMSEwHwYDVQQLExhDbGFzZSAyIHBlcnNvbmEganVyaWRpY2ExCzAJBgNVBAYTAkVT\n"
				+ "\t\t\t\t\tMRkwFwYKKwYBBAGBkxYBARMJMTIzNDU2NzhaMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC2\n"
				+ "\t\t\t\t\tjstKkd1HtfZ6psPzImExCGhXa32m1dqNTYg7YkEckTxWtwmo6Tsn6c62yP85+YDKwxZO3GacJ/Hf\n"
				+ "\t\t\t\t\tBMBi/nLRz0m3xjbvruNYgUBWP62ht9Q+bp4Swe0Wek7xeUGjclGsMXVWwtdUfDUQoNHMqzocyY7Z\n"
				+ "\t\t\t\t\tuhJMTLk2tOWSXDbt8QIDAQABo4ICYDCCAlwwCQYDVR0TBAIwADALBgNVHQ8EBAMCBsAwEwYKKwYB\n"
				+ "\t\t\t\t\tBAGBjxwKAQQFDANBTkYwFwYKKwYBBAGBjxwKAgQJDAdVc3VhcmlvMBYGCisGAQQBgY8cCgMECAwG\n"
				+ "\t\t\t\t\tQWN0aXZvMBkGCisGAQQBgY8cCgQECwwJMTIzNDU2NzhaMCIGCisGAQQBgY8cFAEEFAwSQU5GIEVt\n"
				+ "\t\t\t\t\tcHJlc2EgQWN0aXZvMBkGCisGAQQBgY8cFAIECwwJQjEyMzQ1Njc0MIGIBgNVHSAEgYAwfjB8Bgor\n"
				+ "\t\t\t\t\tBgEEAYGPHAIEMG4wPQYIKwYBBQUHAgIwMRovQ2VydGlmaWNhZG8gZW1pdGlkbyBwYXJhIHJlYWxp\n"
				+ "\t\t\t\t\temFjafNuIGRlIHBydWViYXMwLQYIKwYBBQUHAgEWIWh0dHBzOi8vd3d3LmFuZi5lcy9BQy9kb2N1\n"
				+ "\t\t\t\t\tbWVudG9zLzA4BggrBgEFBQcBAQQsMCowKAYIKwYBBQUHMAGGHGh0dHA6Ly93d3cuYW5mLmVzL0FD\n"
				+ "\t\t\t\t\tL1JDL29jc3AwOQYDVR0fBDIwMDAuoCygKoYoaHR0cDovL3d3dy5hbmYuZXMvQUMvUkMvQU5GQUND\n"
				+ "\t\t\t\t\tTEFTRUExLmNybDAXBgorBgEEAYGPHBMBBAkMBzEyMy0zMjEwMQYKKwYBBAGBjxwqBgQjDCFodHRw\n"
				+ "\t\t\t\t\tczovL3d3dy5hbmYuZXMvQUMvQUNUQVMvNTY3ODkwFgYJKwYBBAGBjxwTBAkMBzMyMS0xMjMwHQYD\n"
				+ "\t\t\t\t\tVR0OBBYEFH2Lnna0P72QxCgee0v7iAwfzNWNMB8GA1UdIwQYMBaAFL479rQxt3MkSDnFVxOUdaqf\n"
				+ "\t\t\t\t\tgT8sMA0GCSqGSIb3DQEBBQUAA4IBAQBNpALQAPJfghpWh10OgusE5iI3dYh65Eeq8Cz2nIuIXcsl\n"
				+ "\t\t\t\t\teY/Zn0YpqUpI3C0TUhBmqGHcbs+mXIHmmrLG8S558xOKZC2qik8GuhAgGcb09VZ26M+1t90+eQgI\n"
				+ "\t\t\t\t\tTUBrwsrv6/0g76m88nkm0zSf1J1QqSLt4DKf9kfEaTHBVSAHphepgQhyzBJpGrvCBHoZD/HFoMGt\n"
				+ "\t\t\t\t\tBaF20AK01WMetB5kG/f0RGT7zW1Z0mWDXgUgbUCXUNwKwAkWPff18Z+ldHXr0C/mkBfKAXnBJog4\n"
				+ "\t\t\t\t\tmvF80l5rypsS2AqcKC0yW/Vt1wZMkVefBuasLjyTjnNehUoTQZbSegYmBihCE64KxLcw\n"
				+ "</ds:X509Certificate>\n"
				+ "\t\t\t</ds:X509Data>\n"
				+ "\t\t\t<ds:KeyValue>\n"
				+ "\t\t\t\t<ds:RSAKeyValue>\n"
				+ "\t\t\t\t\t<ds:Modulus>\n"
				+ "\t\t\t\t\t\tto7LSpHdR7X2eqbD8yJhMQhoV2t9ptXajU2IO2JBHJE8VrcJqOk7J+nOtsj/OfmAysMWTtxmnCfx\n"
				+ "\t\t\t\t\t\t3wTAYv5y0c9Jt8Y2767jWIFAVj+tobfUPm6eEsHtFnpO8XlBo3JRrDF1VsLXVHw1EKDRzKs6HMmO\n"
				+ "\t\t\t\t\t\t2boSTEy5NrTlklw27fE=\n</ds:Modulus>\n"
				+ "\t\t\t\t\t<ds:Exponent>AQAB</ds:Exponent>\n"
				+ "\t\t\t\t</ds:RSAKeyValue>\n"
				+ "\t\t\t</ds:KeyValue>\n"
				+ "\t\t</ds:KeyInfo>\n"
				+ "\t\t<ds:Object Id=\"Signature501858-Object615973\">\n"
				+ "\t\t\t<etsi:QualifyingProperties Target=\"#Signature501858\">\n"
				+ "\t\t\t\t<etsi:SignedProperties Id=\"Signature501858-SignedProperties587581\">\n"
				+ "\t\t\t\t\t<etsi:SignedSignatureProperties>\n"
				+ "\t\t\t\t\t\t<etsi:SigningTime>2013-03-01T10:39:27+01:00</etsi:SigningTime>\n"
				+ "\t\t\t\t\t\t<etsi:SigningCertificate>\n"
				+ "\t\t\t\t\t\t\t<etsi:Cert>\n"
				+ "\t\t\t\t\t\t\t\t<etsi:CertDigest>\n"
				+ "\t\t\t\t\t\t\t\t\t<ds:DigestMethod Algorithm=\"http://www.w3.org/2000/09/xmldsig#sha1\"></ds:DigestMethod>\n"
				+ "\t\t\t\t\t\t\t\t\t<ds:DigestValue>a6KLsZ9UnqVhK1gSX35MxNNY9+A=</ds:DigestValue>\n"
				+ "\t\t\t\t\t\t\t\t</etsi:CertDigest>\n"
				+ "\t\t\t\t\t\t\t\t<etsi:IssuerSerial>\n"
				+ "\t\t\t\t\t\t\t\t\t<ds:X509IssuerName>CN=ANF Server CA,\n"
				+ "\t\t\t\t\t\t\t\t\t\tSERIALNUMBER=G-63287510, OU=ANF Clase 1 CA, O=ANF Autoridad de\n"
				+ "\t\t\t\t\t\t\t\t\t\tCertificacion, L=Barcelona (see current address at\n"
				+ "\t\t\t\t\t\t\t\t\t\thttps://www.anf.es/address/ ), ST=Barcelona, C=ES</ds:X509IssuerName>\n"
				+ "\t\t\t\t\t\t\t\t\t<ds:X509SerialNumber>1003</ds:X509SerialNumber>\n"
				+ "\t\t\t\t\t\t\t\t</etsi:IssuerSerial>\n"
				+ "\t\t\t\t\t\t\t</etsi:Cert>\n"
				+ "\t\t\t\t\t\t</etsi:SigningCertificate>\n"
				+ "\t\t\t\t\t</etsi:SignedSignatureProperties>\n"
				+ "\t\t\t\t\t<etsi:SignedDataObjectProperties>\n"
				+ "\t\t\t\t\t\t<etsi:DataObjectFormat ObjectReference=\"#Reference-ID-664347\">\n"
				+ "\t\t\t\t\t\t\t<etsi:Description>Protección global</etsi:Description>\n"
				+ "\t\t\t\t\t\t\t<etsi:MimeType>text/xml</etsi:MimeType>\n"
				+ "\t\t\t\t\t\t</etsi:DataObjectFormat>\n"
				+ "\t\t\t\t\t</etsi:SignedDataObjectProperties>\n"
				+ "\t\t\t\t</etsi:SignedProperties>\n"
				+ "\t\t\t</etsi:QualifyingProperties>\n" + "\t\t</ds:Object>\n"
				+ "\t</ds:Signature>\n" + "</Solicitud_Registro_Entrada>";
	}
}

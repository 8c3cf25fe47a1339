/*
 * Holds the session-wide data the visual objects share: the server address, the logged-in user,
 * and settings read through ConfigurationParametersManager. Each setting getter falls back to a
 * fixed default when the lookup throws. The data server is built lazily from the current address
 * and dropped whenever the address changes, so getServerDatos and getServerInternet follow the
 * latest setDireccionServidor. hacerLogin posts the credentials to the server and stores the
 * returned session id on the internet server. It then loads the user's code and name from the
 * users table.
 */
package velmeZa;

import ListDatos.IServerServidorDatos;
import ListDatos.IServerServidorDatosInternetLogin;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JServerServidorDatos;
import ListDatos.JServerServidorDatosInternet;
import ListDatos.config.JDevolverTextos;

import velmeZa.tablas.JTUSUARIOS;
import velmeZa.tablas2.JTDATOSGENERALES22;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ResourceBundle;

import utiles.JDepuracion;
import utiles.config.ConfigurationParametersManager;
import utiles.config.FaltaConfiguracionParametroException;
import utiles.config.JLectorFicherosParametros;

/**
 * <p>Clase con informaci&oacute;n de datos necesarios en los objetos visuales.
 * </p>
 */
public class JDatosGenerales  implements Serializable{
	/**
	 * Built lazily by getServerDatos and reset to null by setDireccionServidor, so the next access
	 * rebuilds it for the new address.
	 */
	private IServerServidorDatos moServerDatos;
	
	
	/**
	 * Filled, together with msUsuario, by recuperarUsuario only when the user is found; otherwise
	 * the previous values stay.
	 */
	public String msCodUsuario;
	public String msUsuario;

	public String msCodUsuarioAdjunto;


	//Parametros cofiguracion del sistema
	public final static String mcsParametroLocal = "Direccion";
	//hasta 6 direcciones para el login
	public final static String mcsParametroLocal2 = "Direccion2";
	/**
	 * getDireccion(2..6) reads Direccion2..Direccion6; any other number reads Direccion.
	 */
	public final static String mcsParametroLocal3 = "Direccion3";
	public final static String mcsParametroLocal4 = "Direccion4";
	public final static String mcsParametroLocal5 = "Direccion5";
	public final static String mcsParametroLocal6 = "Direccion6";
	/**
	 * Base key for getDireccionServidor(n): for n>1 the number is appended, so n=3 reads
	 * "servidorReformas3".
	 */
	public final static String mcsParametroServidorReformas = "servidorReformas";
	/**
	 * Written and saved by guardarDireccionServidorUlt, read back by getDireccionServidorUlt.
	 */
	public final static String mcsParametroServidorUlt = "servidorReformasUlt";
	public final static String mcsParametroCodigoUsuarioCualquiera = "CodigoUsuarioCualquiera";
	public final static String mcsParametroPasswordUsuarioCualquiera = "PasswordUsuarioCualquiera";
	
	public final static String mcsParametroDesfavorable = "DireccionDesfavorable";
	public final static String mcsParametroCerosEnFrenometro = "Numero_de_ceros_en_frenometro";
	public final static String mcsParametroObligadoFrenometroOtrosDatos = "Paso_Obligado_En_Otros_Datos_En_Frenometro";
	public final static String mcsDireccionMaquinas = "DireccionMaquinas";
	
	public final static String mcsParametroNivelDepuracion = "NivelDepuracion";
	public final static String mcsTrazabilidadPorDefecto = "TrazabilidadPorDefecto";
	public final static String mcsTrazabilidadPorDefectoAviso = "TrazabilidadPorDefectoAviso";
	
	public final static String mcsDIRImagenes = "DIRImagenes";
	
	public final static String mcsComprobarFotosAlEnviar = "ComprobarFotosAlEnviar";
	
	public final static String mcsPruebas = "Pruebas";
	
	public final static String mcsLimpiarDatosAutomaticamente = "LimpiarDatosAutomaticamente";
	
	/**
	 * Value "1" makes getEnvioInternet true and value "2" makes getEnvioHibrido true.
	 */
	public final static String mcsEnvioInternet = "EnvioInternet";
	

	public final static String mcsAccionInformeFichaAdicional = "fichaAdicional";
	
	public final static String mcsFirmaFichero = "firmaFichero";
	
	/**
	 * Unlike most flags here, isPictureSize treats a missing value as true.
	 */
	private final static String mcsPictureSize = "PictureSizeSN";
	
	private JDevolverTextos moTextos=null;
	
	
	/**
	 * Created once by getDatosGeneralesBD with the server current at that moment;
	 * setDireccionServidor does not clear it.
	 */
	private JTDATOSGENERALES22 moDatosGeneralesBD=null;
	
	
	private String msRutaBase;
	private String msDireccionServidor;
	/**
	 * <p>Crear objeto JDatosGenerales</p>.
	 */
	public JDatosGenerales() {
		// Starts from address 1, which is the "servidorReformas" parameter or, when that is
		// missing, the fixed default URL.
		setDireccionServidor(getDireccionServidor(1));
	}

	public IServerServidorDatos getServerFile() {
		return getServerDatos();
	}
	public IServerServidorDatos getServerDatos() {
		if (moServerDatos==null) {
			// Endpoint names are resolved against the current address, so this must run after
			// setDireccionServidor has stored it.
			moServerDatos = new JServerServidorDatosInternet(3, getDireccionServidor() , "selectDatos.ctrl","guardarDatos.ctrl");
		} 
		return moServerDatos;
	}
	
	public void setServerDatos(IServerServidorDatos poServer) {
		moServerDatos = poServer;
	}

	public String getDireccionServidor() {
		return msDireccionServidor;
	}
	
	public void setDireccionServidor(String psDireccion) {
		this.msDireccionServidor = psDireccion;
		// Clearing the cached server means any server set through setServerDatos is dropped too,
		// and getServerDatos rebuilds a default internet server.
		this.moServerDatos=null;
	}
	
	public void guardarDireccionServidorUlt() {
		// The parameter is changed in memory first and then persisted; a failed save is only
		// logged, so the in-memory value stays.
		ConfigurationParametersManager.setParametro(mcsParametroServidorUlt, msDireccionServidor);
		try {
			ConfigurationParametersManager.guardarPropiedades();
		} catch (Exception ex) {
			JDepuracion.anadirTexto(getClass().getName(),ex);
		}
	}
	
	public String getDireccionServidorUlt() {
		try {
			// A missing saved address falls back to the current one.
			return ConfigurationParametersManager.getParametro(mcsParametroServidorUlt);
		} catch (Exception e) {
			return getDireccionServidor();
		}
	}

	
	
	public String getDireccionServidor(int plValor) {
		String lsNombreParam = mcsParametroServidorReformas;
		if (plValor>1)
			lsNombreParam += String.valueOf(plValor);
		try {
			return ConfigurationParametersManager.getParametro(lsNombreParam);
		} catch (Exception e) {
			// Only the numbered variants return "" when missing; plValor 1 (or 0 or a negative
			// number, which also read the base key) returns the built-in URL.
			if (plValor>1)
				return "";

			return "http://servidor.example:8080/servidorSolnoTra/";
		}
	}

	
	
	
	
	public JServerServidorDatosInternet getServerInternet() throws Exception {
		JServerServidorDatosInternet loServer;
		// A wrapping JServerServidorDatos is asked for its inner internet server; any other server
		// type makes the method throw.
		if (getServerDatos() instanceof JServerServidorDatosInternet){
			loServer = (JServerServidorDatosInternet) getServerDatos();
		}else if (getServerDatos() instanceof JServerServidorDatos){
			loServer = ((JServerServidorDatos)getServerDatos()).getServerInternet();
		}else{
			throw new Exception("El servidor de datos no es del tipo correcto (JServerServidorDatos o JServerServidorDatosInternet)");
		}
		return loServer;
	}
	
	public boolean isPruebas() {
		try {
			// Only the exact text "1" enables test mode; any other value or a missing parameter
			// gives false.
			return ConfigurationParametersManager.getParametro(mcsPruebas).equals("1");
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * <p> Comprobar si hay algún registro en la tabla usando la clave </p>.
	 * @param poTabla Tabla en la que comprobar 
	 * @param pasValores Valores de los campos de la clave a comprobar
	 * @return true si existe un registro con esos valores, false en otro caso
	 * @throws Exception
	 */
	public boolean getComprobarClave(JSTabla poTabla, String[] pasValores) throws Exception {
		JListDatosFiltroConj loFiltro;
		loFiltro = new JListDatosFiltroConj();

		// pasValores must follow the order of the table's primary key fields, since each value is
		// matched to the key field at the same position.
		loFiltro.addCondicion(0, 0, poTabla.moList.getFields().malCamposPrincipales(), pasValores);
		loFiltro.inicializar(poTabla.moList.msTabla, poTabla.moList.getFields().malTipos(), poTabla.moList.getFields().msNombres());
		// Loads only the rows matching the key into poTabla, replacing its list; moveFirst then
		// returns true when at least one row came back.
		poTabla.recuperarFiltradosNormal( loFiltro, false);
		
		return poTabla.moList.moveFirst();

	}
	
	
	/**
	 * <p>getDireccionesCount</p>.
	 * @return Cantidad de direciones en la configuración
	 */
	public int getDireccionesCount() {
		// Fixed to match the six keys Direccion through Direccion6 that getDireccion knows.
		return 6;
	}


	/**
	 *
	 * <p>Obtener una direcci&oacute;n.</p>
	 * 
	 *
	 * @param plDireccion N&uacute;mero de direcci&oacute;n a obtener
	 * @return La direcci&oacute;n obtenida o cadena vac&iacute;a si no est&aacute; definida
	 */
	public String getDireccion(int plDireccion) {
		String lsResult="";
		try {
			// Case 1 and any number outside 2..6 go to the default branch and read "Direccion".
			switch(plDireccion) { 
				case 2:	
					lsResult=ConfigurationParametersManager.getParametro(mcsParametroLocal2);
					break;
				case 3:	
					lsResult=ConfigurationParametersManager.getParametro(mcsParametroLocal3);
					break;
				case 4:	
					lsResult=ConfigurationParametersManager.getParametro(mcsParametroLocal4);
					break;
				case 5:	
					lsResult=ConfigurationParametersManager.getParametro(mcsParametroLocal5);
					break;
				case 6:	
					lsResult=ConfigurationParametersManager.getParametro(mcsParametroLocal6);
					break;
				default:
					lsResult=ConfigurationParametersManager.getParametro(mcsParametroLocal);
			}
		} catch (Exception e) {
			lsResult="";
		}
		return lsResult;
	}

	public String getCerosEnFrenometro() {
		try {
			return ConfigurationParametersManager.getParametro(mcsParametroCerosEnFrenometro);
		} catch (Exception e) {
			return "";
		}
	}

	public boolean getObligadoFrenometroOtrosDatos() {
		try {
			// compareTo(...)==0 is the same test as equals("1"), so only "1" gives true.
			return ConfigurationParametersManager.getParametro(mcsParametroObligadoFrenometroOtrosDatos).compareTo("1")==0;
		} catch (Exception e) {
			return false;
		}
	}

	public String getFirmaFichero() throws FaltaConfiguracionParametroException  {
		return ConfigurationParametersManager.getParametro(mcsFirmaFichero);
	}
	
	public static boolean isPictureSize() {
		try {
			return ConfigurationParametersManager.getParametro(mcsPictureSize).compareTo("1")==0;
		} catch (Exception e) {
			return true;
		}
	}


	public void hacerLogin(String psLogin, String psPassWord, String psAdjunto) throws Exception {
		// Anonymous login object that captures the three credentials; the server calls it through
		// the IServerServidorDatosInternetLogin interface.
		IServerServidorDatosInternetLogin loLogin = new IServerServidorDatosInternetLogin() {
			private JServerServidorDatosInternet moServer;
			
			public void setServidorInternet(JServerServidorDatosInternet poServer) {
				
				this.moServer = poServer;
			}

			// Reads moServer, so setServidorInternet must have supplied the server before this
			// runs.
			public boolean autentificar() throws Exception  {
				boolean lbBien = true;
				URLConnection connection = null;
				URL url;
				
				url = new URL(this.moServer.getURLBase1() + "loginAplicacion.ctrl");
				connection = url.openConnection();
				connection.setUseCaches (false);
				connection.setDoOutput(true);
				
				// Sends a form body with login, pass and adj, each URL-encoded as UTF-8;
				// String.valueOf turns a null argument into the text "null".
				connection.getOutputStream().write(("login=" + URLEncoder.encode(String.valueOf(psLogin), "UTF-8")
						+ "&pass=" + URLEncoder.encode(String.valueOf(psPassWord), "UTF-8")
						+ "&adj=" + URLEncoder.encode(String.valueOf(psAdjunto), "UTF-8")).getBytes());
				
				
				BufferedReader in = null;
				in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
				try {
					String inputLine;

					//El servidor responde "1" y el id de sesion si el login es correcto, "0" si no
					inputLine = in.readLine();
					// The first response line must be exactly "0" or "1"; anything else, or an
					// empty stream, is reported as the server being unavailable.
					if (inputLine==null || (!inputLine.equals("0") && (!inputLine.equals("1")))) {
						throw new Exception("Parece ser que el servidor no esta disponible " + moServer.getURLBase1() + "loginAplicacion.ctrl");
					}
					if(inputLine != null && inputLine.equals("1")) {
						// After "1" the second line is the session id, which is stored on the
						// server for later requests.
						inputLine = in.readLine();
						this.moServer.setIDSession(inputLine);
					}else{
						lbBien = false;
					}
				} finally {
					if(in != null){
						in.close();
					}
				}
				return lbBien;
			}
		};

		// The login object is attached to the internet server before authentication, so the server
		// holds it once the session id is set.
		getServerInternet().setLogin(loLogin);
		if (loLogin.autentificar()) {
			recuperarUsuario(psLogin);
		} else {
			// A "0" reply ends here with an exception, and msCodUsuario and msUsuario are left
			// unchanged.
			throw new Exception("Login INCORRECTO");
		}
	}
	
	
	
	public String getPasswordUsuarioCualquiera() {
		try {
			return ConfigurationParametersManager.getParametro(mcsParametroPasswordUsuarioCualquiera);
		} catch (Exception e) {
			return "";
		}
	}

	public String getCodigoUsuarioCualquiera() {
		try {
			return ConfigurationParametersManager.getParametro(mcsParametroCodigoUsuarioCualquiera);
		} catch (Exception e) {
			// The default user code is "1", while the password default is the empty string.
			return "1";
		}
	}
	
	
	/**
	 * <p>Recuperar los datos de un usuario.</p>
	 * @param psUsuario Código de usuario a recuperar
	 * @throws Exception
	 */
	public void recuperarUsuario(String psUsuario) throws Exception {
		JTUSUARIOS loUsu = new JTUSUARIOS( getServerDatos() );
		// Loads the whole users table, then searches column index 0 for psUsuario.
		loUsu.recuperarTodosNormal(false);
		// A user that is not found raises no error; the current user fields simply keep their old
		// values.
		if (loUsu.moList.buscar(0, new int[]{0}, new String[]{psUsuario})) {
			msCodUsuario = loUsu.getCODIGOUSUARIO().getString();
			msUsuario = loUsu.getNOMBRE().getString();
		}
	}

	public String getDireccionMaquinas() {
		try {
			return ConfigurationParametersManager.getParametro(mcsDireccionMaquinas);
		} catch (Exception e) {
			return "http://localhost:8084/servidorCalsaNo/";
		}
	}

	public JDevolverTextos getTextosForms() {
		if (moTextos==null) {
			try {
				// Tries the CaptionTablas resource bundle first, and on failure reads the file
				// CaptionTablas.properties instead.
				moTextos = new JDevolverTextos(ResourceBundle.getBundle("CaptionTablas"));
			} catch (Exception e) {
				moTextos = new JDevolverTextos(new JLectorFicherosParametros("CaptionTablas.properties"));
			}
		}
		return moTextos;
	}

	/**
	 * Mostrar las verificaciones para poder corregirlas.
	 * @throws Exception
	 */
	public void mostrarVerificaciones() throws Exception {
		
	}
	
	public JTDATOSGENERALES22 getDatosGeneralesBD() {
		if (moDatosGeneralesBD==null) {
			moDatosGeneralesBD = new JTDATOSGENERALES22(this.getServerDatos());
		}
		return moDatosGeneralesBD;
	}
	
	public int getNivelDepuracion(){
		try {
			// A value that is not numeric makes Integer.valueOf throw, which is caught, so the
			// level becomes 10 just as when the parameter is missing.
			return Integer.valueOf(ConfigurationParametersManager.getParametro(mcsParametroNivelDepuracion));
		} catch (Exception e) {
			return 10;
		}
	};
	
	public boolean getTrazabilidadPorDefecto(){
		try {
			return ConfigurationParametersManager.getParametro(mcsTrazabilidadPorDefecto).equals("1");
		} catch (Exception e) {
			return false;
		}
	};
	
	public boolean getComprobarFotosAlEnviar(){
		try {
			return ConfigurationParametersManager.getParametro(mcsComprobarFotosAlEnviar).equals("1");
		} catch (Exception e) {
			return false;
		}
	}

	public String getDIRImagenes() {
		try {
			return ConfigurationParametersManager.getParametro(mcsDIRImagenes);
		} catch (Exception e) {
			return "/My Documents/mis imagenes/";
		}
	}

	public boolean getLimpiarDatosAutomaticamente() {
		try {
			return ConfigurationParametersManager.getParametro(mcsLimpiarDatosAutomaticamente).equals("1");
		} catch (Exception e) {
			// A missing parameter enables automatic clearing; only a present value other than "1"
			// disables it.
			return true;
		}
	}
	
	public String getEnvioInternetValor() {
		try {
			return ConfigurationParametersManager.getParametro(mcsEnvioInternet);
		} catch (Exception e) {
			// The default "1" agrees with getEnvioInternet returning true when the parameter is
			// missing.
			return "1";
		}
	}

	public boolean getEnvioInternet() {
		try {
			return ConfigurationParametersManager.getParametro(mcsEnvioInternet).equals("1");
		} catch (Exception e) {
			// This method and getEnvioHibrido read the same parameter: "1" gives internet only,
			// "2" gives hybrid, and any other present value makes both false.
			return true;
		}
	}

	public boolean getEnvioHibrido() {
		try {
			return ConfigurationParametersManager.getParametro(mcsEnvioInternet).equals("2");
		} catch (Exception e) {
			return false;
		}
	}

	
	public void setRutaBase(String psRutaBase) {
		// Only stored here and returned unchanged by getRutaBase.
		this.msRutaBase = psRutaBase;
		
	}

	public String getRutaBase() {
		return this.msRutaBase;
	}

}

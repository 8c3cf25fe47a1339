package solnoTra.plugInExportar.reformasIMG;

import ListDatos.JFilaDatosDefecto;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.swing.ImageIcon;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;

import utiles.JDepuracion;
import utiles.config.ConfigurationParametersManager;

import utilesGUIx.imgTrata.JIMGTrata;

import utilesGUIxSeguridad.ICertificados;
import utilesGUIxSeguridad.https.JTramitacionOnLineKeyManager;
import utilesGUIxSeguridad.https.SesionYCookies;

/**
 * <p>Se conecta al servidor, obtiene la URL con el token de sesion y sube las imagenes.</p>
 * <p>La comunicación con el servidor de tokens es SSL y se autentica con el certificado indicado.</p>
 * <p>La pagina devuelta se procesa y se extrae el enlace que contiene el token de la sesion.</p>
 */
public class JUpload
{

    /**
     * Url con el tokenSesion concreto.
     */
    private String msURL;

    /**
     * Cliente HTTP que se usara para conectarse. Centraliza la invocacion a los URL.
     */
    private HttpClient httpClient= new HttpClient();

    /**
     * Guarda las cookies entre las paginas.
     */
    private SesionYCookies moSesionYCookies;

    private SSLContext sc;
    private ICertificados moCert;
    public boolean mbEDNI=true;

    /** Addresses of the card server and of its token server, from the settings IndustriaURLFichas and IndustriaURLToken. */
    private final String msURLFichas=ConfigurationParametersManager.getParametro("IndustriaURLFichas", "http://fichasitv.carm.es/fichasitv/");
    private final String msURLToken=ConfigurationParametersManager.getParametro("IndustriaURLToken", "https://ea.carm.es/eAweb/privado/basicos/seguridad/token/obtenerToken.jpf");


    /**
     * Crea un componente de conexion en base al certificado.
     * @param poCert certificado con el que se autentica la conexion SSL
     * @throws Exception En caso de error.
     */
    public JUpload(ICertificados poCert) throws Exception
    {
        moCert=poCert;

        //Contexto SSL con el certificado del cliente para la autenticacion mutua
        sc = SSLContext.getInstance("TLS");

        sc.init(new KeyManager[] { new JTramitacionOnLineKeyManager(moCert)},
                null, null);
    }

    /**
     * Empieza la conexión. Se conecta a la página de inicio. Obtiene un Token para identificar la sesión entre la aplicación cliente y servidor.
     * @throws Exception En caso de error.
     */
    public void conectarSSL() throws Exception
    {
        String lsCuerpo="";
        String lsHost="";
        URL url=null;
        HttpURLConnection conec=null;
        OutputStreamWriter out=null;

        boolean lbContinuar=true;

        /**
        * Crear una nueva gestion de las cookies.
        */
        moSesionYCookies=new SesionYCookies();

        if(lbContinuar)
        {
            /**
            * Creo una URL y la asocio a la conexión
            */
            url=new URL(msURLFichas+"inicio.jsp");
            conec=(HttpURLConnection)url.openConnection();
            lsHost=url.getHost();

            /**
            * Propiedades de la cabecera GET.
            */
            conec.setRequestMethod("GET");
            conec.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conec.setRequestProperty("User-Agent", "Mozilla/4.05 [en] (WinNT; I)");
            HttpURLConnection.setFollowRedirects(true);
            conec.setUseCaches(false);

            /**
            * Poner las cookies en la conexión.
            */
            moSesionYCookies.setCookies(conec);

            /**
            * El canal es de entrada.
            */
            try
            {
                conec.setDoInput(true);
            }catch(Exception e){JDepuracion.anadirTexto(this.getClass().getName(), e);}

            /**
             * El canal es de salida.
             */
            try
            {
                conec.setDoOutput(true);
            }catch(Exception e){JDepuracion.anadirTexto(this.getClass().getName(), e);}

            /**
            * Si la canal es de salida necesitamos escribir (aunque no queramos)
            */
            out=new OutputStreamWriter(conec.getOutputStream());
            out.write("");
            out.close();
            out=null;


            /**
            * Obtenemos las nuevas cookies.
            */
            moSesionYCookies.saveCookies(conec);

            lsCuerpo=getCuerpo(conec.getInputStream());
            /**
            * Miramos si el resultado es correcto
            */
            int status = conec.getResponseCode();
            if (status != 200)
              throw new Exception("Error\t" + conec.getResponseCode());

            lbContinuar=true;
            JDepuracion.anadirTexto(0, this.getClass().getName(), "EXITO: "+msURLFichas+"inicio.jsp");
        }

        if(lbContinuar)
        {
            lsCuerpo=msURLToken+"?idSesion=";
            String[] lasCook=JFilaDatosDefecto.moArrayDatos(moSesionYCookies.getCookies().get(lsHost).toString()+";",';');

            for(int i=0;i<lasCook.length;i++)
            {
                String lsCampo=lasCook[i];

                //El identificador de sesion se pasa en el URL del token
                String[] lsC=JFilaDatosDefecto.moArrayDatos(lsCampo+'=','=');
                if(lsC[0].trim().equalsIgnoreCase("JSESSIONID"))
                    lsCuerpo+=lsC[1].trim();
            }
            lsCuerpo+="&paginaVuelta="+msURLFichas+"servlet/RecibeTokenServlet";
        }

        JDepuracion.anadirTexto(0, this.getClass().getName(), "EXITO: "+msURLFichas+"servlet/AutenticaTokenServlet");

        if(lbContinuar)
        {
            url=new URL(lsCuerpo);
            HttpURLConnection conecs=(HttpURLConnection)url.openConnection();

            /**
             * Si es SSL, la factoria de sockets con el certificado del cliente.
             */
            if(conecs instanceof HttpsURLConnection)
                ((HttpsURLConnection)conecs).setSSLSocketFactory(sc.getSocketFactory());

            conecs.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conecs.setRequestProperty("User-Agent", "Mozilla/4.05 [en] (WinNT; I)");
            HttpURLConnection.setFollowRedirects(true);
            conecs.setInstanceFollowRedirects(true);
            conecs.setUseCaches(false);

            /**
             * El canal es de salida y de entrada.
             */
            conecs.setDoInput(true);
            conecs.setDoOutput(true);

            /**
             * Poner las cookies en la conexión.
             */
            moSesionYCookies.setCookies(conecs);

            //POST
            out=new OutputStreamWriter(conecs.getOutputStream());
            out.write("");
            out.close();
            out=null;

            moSesionYCookies.saveCookies(conecs);

            InputStream in=conecs.getInputStream();

            StringBuffer lasBuffer=new StringBuffer(100);
            int liByte;
            try
            {
                while((liByte=in.read())>=0)
                {
                    lasBuffer.append((char)liByte);
                }
            }
            finally
            {
                in.close();
            }
            String lsURL=getLocalizarHref(lasBuffer);

            //El &amp; no es un & es un caracter HTML
            lsURL=getNormalizarURL(lsURL);

            /**
             * Tengo la URL con el token ya para utilizar
             */
            msURL=lsURL;
        }
    }

    /**
     * Obtiene el token para las aplicaciones web.
     * @throws Exception En caso de error.
     */
    public void conectarToken() throws Exception
    {

        GetMethod postRequest = new GetMethod(msURL);
        try
        {

        postRequest.setFollowRedirects( true );

        /**
        * Poner las cookies en la conexión.
        */
        moSesionYCookies.setCookies(postRequest);


        int status = httpClient.executeMethod(postRequest);

        if (status != 200)
          throw new Exception("Error\t" + postRequest.getStatusCode() +
                              "\t" + postRequest.getStatusText() +
                              "\t" + postRequest.getStatusLine());

        String lsCuerpo=getCuerpo(postRequest.getResponseBodyAsStream());
        JDepuracion.anadirTexto(0, this.getClass().getName(), lsCuerpo);

        //Se quitan espacios, saltos de linea y tabuladores para buscar el mensaje de error
        StringBuffer loB=new StringBuffer();
        for(int i=0;i<lsCuerpo.length();i++)
        {
            if(lsCuerpo.charAt(i)!=' ' &&
               lsCuerpo.charAt(i)!='\n' &&
               lsCuerpo.charAt(i)!='\t')
               loB.append(lsCuerpo.charAt(i));
        }
        lsCuerpo=loB.toString();
        if(lsCuerpo.toLowerCase().indexOf("suconexi\u00f3nnohatenido\u00e9xito")>=0)
            throw new Exception("Conexion no ha tenido exito");
        }
        finally
        {
            postRequest.releaseConnection();
        }
    }

    private String getCuerpo(InputStream request) throws UnsupportedEncodingException, IOException
    {
        BufferedReader reader = new BufferedReader(new InputStreamReader(request));
        StringBuffer loB=new StringBuffer();
        try
        {
            String line = reader.readLine();
            while( line != null )
            {
                loB.append(line);
                loB.append('\n');
                line = reader.readLine();
            }
        }
        finally
        {
            reader.close();
        }

        String lsCuerpo=loB.toString();
        return lsCuerpo;
    }


    /**
     * Sube una foto al servidor.
     * @param asURL Ruta del archivo de la foto.
     * @throws Exception En caso de error.
     */
    public void enviarFoto(String asURL) throws Exception {
      JDepuracion.anadirTexto(0, this.getClass().getName(), "enviarfoto");
      File f1= new File (asURL);
      Part[] parts = {
              new FilePart(f1.getName(), f1)
             };
      JDepuracion.anadirTexto(0, this.getClass().getName(), "Postmethod 1");
      PostMethod filePost = new PostMethod(msURLFichas+"upload.jsp");
      moSesionYCookies.setCookies(filePost);
      filePost.setRequestEntity(new MultipartRequestEntity(parts, filePost.getParams()));
      JDepuracion.anadirTexto(0, this.getClass().getName(), "Postmethod 2");
      String lsCuerpo;
      try {
        httpClient.executeMethod(filePost);
        JDepuracion.anadirTexto(0, this.getClass().getName(), "Postmethod 3");
        lsCuerpo=filePost.getResponseBodyAsString();
        JDepuracion.anadirTexto(0, this.getClass().getName(), "statusLine>>>"+filePost.getStatusLine()+" : \n"+lsCuerpo);
      } finally {
        filePost.releaseConnection();
      }
      JDepuracion.anadirTexto(0, this.getClass().getName(), "Postmethod 4 "+lsCuerpo);

      if (-1!=filePost.getResponseBodyAsString().indexOf("ERROR") || -1!=filePost.getResponseBodyAsString().indexOf("caducada") || -1!=filePost.getResponseBodyAsString().indexOf("RECHAZADA")) {
        throw new Exception(lsCuerpo.replaceAll("\n","").replaceAll("  "," "));
      }
      JDepuracion.anadirTexto(0, this.getClass().getName(), "Postmethod 5");
    }





      /**
       * Función que trata de localizar un URL situado en una etiqueta href="".
       * @param pasBuffer StringBuffer
       * @return String URL situado en href="URL"
       */
      private static String getLocalizarHref(StringBuffer pasBuffer)
      {
          String lsResult="";
          int lPosi=pasBuffer.indexOf("href=");
          int lPosi2=pasBuffer.indexOf("\"",(lPosi+7));
          if(lPosi>=0)
              lsResult=pasBuffer.substring(lPosi+6,lPosi2);
          return lsResult;
      }



    /**
     * El servidor cambia espacios por + y codifica simbolos como entidades HTML;
     * se prepara la URL para que el usuario de la función no tenga que hacerlo.
     * @param lsURL URL a procesar
     * @return String URL procesada.
     */
      private static String getNormalizarURL(String lsURL)
      {
          lsURL=lsURL.replaceAll("ERROR=000 NO HAY ERRORES","ERROR=000+NO+HAY+ERRORES");
          lsURL=lsURL.replaceAll("ERROR=000%20NO%20HAY%20ERRORES","ERROR=000+NO+HAY+ERRORES");
          lsURL=lsURL.replaceAll("&amp;","&");//por si acaso
          lsURL=lsURL.replaceAll("&#37;","%");//por si acaso
          lsURL=lsURL.replaceAll("%20","+");//por eso de los espacios
          return lsURL;
      }


    public static void main(String asArg[]) throws Exception
    {
      JDepuracion.mbDepuracion=true;
      JDepuracion.mlNivelDepuracion=0;

      ImageIcon loIcon=JIMGTrata.getIMGTrata().getImagenCargada("PRUEBA2.JPG");
      File loFile=new File("PRUEBA2.TIF");

      JIMGTrata.getIMGTrata().guardarImagenTIFF(JIMGTrata.getIMGTrata().transformarA4Colores(JIMGTrata.getIMGTrata().getBufferedImage(loIcon)),loFile.getAbsolutePath());
      
      loIcon=JIMGTrata.getIMGTrata().getImagenCargada("PRUEBA1.JPG");
      loFile=new File("PRUEBA1.TIF");
      JIMGTrata.getIMGTrata().guardarImagenTIFF(JIMGTrata.getIMGTrata().transformarA4Colores(JIMGTrata.getIMGTrata().getBufferedImage(loIcon)),loFile.getAbsolutePath());
  }

}

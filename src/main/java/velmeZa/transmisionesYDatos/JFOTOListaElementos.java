/*
 * List of JFOTODOCUMENTO items that is serialized and posted to the server as a single request.
 * Callers create it with the server connection and station code, add documents, then call
 * enviarFotos. The static enviar does all three steps for one plate photo. The connection field is
 * transient, so it is not serialized with the list.
 */
package velmeZa.transmisionesYDatos;

import ListDatos.IResultado;
import ListDatos.IServerEjecutar;
import ListDatos.IServerServidorDatos;
import ListDatos.JResultado;
import ListDatos.JServerEjecutarParametros;
import ListDatos.JServerServidorDatosInternet;

import java.net.URLConnection;

import utiles.JListaElementos;

public class JFOTOListaElementos extends JListaElementos implements IServerEjecutar
{
  private static final long serialVersionUID = 1000011L;
  public boolean mbComprimido = false;
  private transient JServerServidorDatosInternet moServer;
  private JServerEjecutarParametros moParametros;
  private String msCodEstacion;

  public JFOTOListaElementos(JServerServidorDatosInternet poServer, String psCodEstacion)
  {
    moServer = poServer;
    msCodEstacion = psCodEstacion;
    moParametros = new JServerEjecutarParametros();
  }

  public String getCodEstacion()
  {
    return msCodEstacion;
  }

  public boolean getComprimido()
  {
    return mbComprimido;
  }

  public void setComprimido(boolean pbValor)
  {
    mbComprimido = pbValor;
  }

  public String getXML()
  {
    return null;
  }

  /**
   * An empty list returns success without contacting the server. Otherwise the list is sent to
   * uploadFotoMatricula.ctrl and the reply object is cast to IResultado. Any exception, a failed
   * cast included, becomes a failed result carrying its text.
   */
  public IResultado enviarFotos()
  {
    IResultado loResult = new JResultado("", true);
    if (size() > 0)
    {
      try
      {
        URLConnection loconex = moServer.enviarObjeto("uploadFotoMatricula.ctrl", this);
        loResult = (IResultado) moServer.recibirObjeto(loconex);

      }
      catch (Exception e)
      {
        loResult = new JResultado(e.toString(), false);
      }
    }
    return loResult;
  }

  public IResultado ejecutar(IServerServidorDatos poServer) throws Exception
  {
    throw new InternalError("Not supported yet.");
  }

  public JServerEjecutarParametros getParametros()
  {
    return moParametros;
  }


  /**
   * Throws with the server's message when the upload fails.
   */
  public static void enviar(JServerServidorDatosInternet loServer, String psImagen, String psMatr, String psCodEst) throws Exception
  {
    JFOTOListaElementos loFotos = new JFOTOListaElementos(loServer, psCodEst);
    JFOTODOCUMENTO loFoto = new JFOTODOCUMENTO();
    loFoto.rellenar(JFOTODOCUMENTO.mclMatricula, psMatr, psImagen, false);
    loFotos.add(loFoto);
    IResultado loResult = loFotos.enviarFotos();
    if (!loResult.getBien())
      throw new Exception(loResult.getMensaje());
  }


}

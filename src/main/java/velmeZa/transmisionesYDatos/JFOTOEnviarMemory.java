/*
 * Background task that uploads an in-memory pixel image for a plate. run wraps the pixels in a
 * JFOTODOCUMENTO, sends it alone in a JFOTOListaElementos, and reports the outcome through
 * moResult, the listener and isTerminado.
 */
package velmeZa.transmisionesYDatos;

import ListDatos.IResultado;
import ListDatos.JResultado;
import ListDatos.JServerServidorDatosInternet;

public class JFOTOEnviarMemory implements Runnable
{
  public String msMatricula;
  public String msCodMecanico;
  public JResultado moResult;
  public int mlTipo;
  public int[] maiImagen;
  public int mlAncho;
  public int mlAlto;
  private boolean mbTerminado = false;
  private IFOTOListener moListenter;
  private final JServerServidorDatosInternet moServerInternet;
  private String msCODESTACION;

  public JFOTOEnviarMemory(String psMatricula, String psCodMecanico, IFOTOListener poListenter, int plTipo, int[] paiImagen, int plAlto, int plAncho, JServerServidorDatosInternet poServerInternet, String psCODESTACION)
  {
    msMatricula = psMatricula;
    msCodMecanico = psCodMecanico;
    mlTipo = plTipo;
    moListenter = poListenter;
    maiImagen = paiImagen;
    mlAlto = plAlto;
    mlAncho = plAncho;
    moServerInternet = poServerInternet;
    msCODESTACION = psCODESTACION;
  }

  /**
   * A non-empty mechanic code makes the document a mechanic signature, whatever mlTipo says. Only
   * Exception is caught, and the result holds getMessage rather than the full exception text.
   */
  public void run()
  {
    moResult = new JResultado("", true);
    mbTerminado = false;
    try
    {
      JFOTOListaElementos loFotos = new JFOTOListaElementos(moServerInternet, msCODESTACION);
      JFOTODOCUMENTO loFoto = new JFOTODOCUMENTO();
      loFoto.rellenar(msMatricula, maiImagen, mlAlto, mlAncho, false, mlTipo, msCodMecanico);
      loFotos.add(loFoto);
      IResultado loResultAux = loFotos.enviarFotos();
      if (! loResultAux.getBien())
        throw new Exception(loResultAux.getMensaje());
    }
    catch (Exception e)
    {
      mbTerminado = true;
      moResult.setBien(false);
      moResult.setMensaje(e.getMessage());
    }

    if (moListenter != null)
      moListenter.fotoTerminada(moResult, true);
    mbTerminado = true;
  }

  public boolean isTerminado()
  {
    return mbTerminado;
  }

}

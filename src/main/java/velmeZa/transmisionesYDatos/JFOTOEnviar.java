/*
 * Background task that finds the newest recent image under a directory, uploads it as one typed
 * photo for a plate, and then deletes the image files left in that tree. run drives the flow:
 * getImagen picks the file, a JFOTODOCUMENTO loads its bytes, and a JFOTOListaElementos sends it.
 * borrarImagenes runs only after the server reports success. The outcome is stored in moResult and
 * passed to the listener, and isTerminado lets a poller see when run has finished.
 */
package velmeZa.transmisionesYDatos;

import ListDatos.IResultado;
import ListDatos.JResultado;
import ListDatos.JServerServidorDatosInternet;

import java.io.File;

import utiles.FechaMalException;
import utiles.JDateEdu;
import utiles.JDepuracion;

public class JFOTOEnviar implements Runnable
{
  private String msDirec;
  public String msMatricula;
  public JResultado moResult;
  private boolean mbTerminado = false;
  private IFOTOListener moListenter;
  private final int mlTipo;
  private final JServerServidorDatosInternet moServerInternet;
  private String msCODESTACION;

  /**
   * psDirec must be non-empty, because its last character is read. A trailing slash is added when
   * absent, so "fotos" becomes "fotos/".
   */
  public JFOTOEnviar(int plTipo, String psDirec, String psMatricula, IFOTOListener poListenter, JServerServidorDatosInternet poServerInternet, String psCODESTACION)
  {
    msDirec = psDirec;
    mlTipo = plTipo;
    if (msDirec.charAt(msDirec.length() - 1) != '/')
      msDirec += '/';

    msMatricula = psMatricula;
    moListenter = poListenter;
    moServerInternet = poServerInternet;
    msCODESTACION = psCODESTACION;
  }

  /**
   * Matches the extension as a case-insensitive suffix after trimming. Names of four characters or
   * fewer are rejected, so "a.png" passes and ".png" does not.
   */
  private boolean isImage(String psName)
  {
    String lsName = psName.trim();
    return ((lsName.length() > 4) &&
      (
      lsName.substring(lsName.length() - 3).toUpperCase().equals("JPG")
      || lsName.substring(lsName.length() - 4).toUpperCase().equals("JPEG")
      || lsName.substring(lsName.length() - 3).toUpperCase().equals("PNG")
      || lsName.substring(lsName.length() - 3).toUpperCase().equals("GIF")
      )
      );
  }

  /**
   * A null current best always loses, so the first candidate found is taken.
   */
  private boolean isMasReciente(File poFile1, File poFile2)
  {
    return (poFile1 == null) || (poFile1.lastModified() < poFile2.lastModified());
  }

  /**
   * Any Throwable, including a failed upload, ends in a failed moResult that holds its text, and
   * in that case the images stay on disk. The listener is called on both paths.
   */
  public void run()
  {
    moResult = new JResultado("", true);
    mbTerminado = false;
    try
    {
      File loDir = new File(msDirec);
      if (!loDir.isDirectory())
        throw new Exception("El camino " + msDirec + " no es un directorio");



      File loResulFoto = getImagen(loDir);
      if (loResulFoto == null)
        throw new Exception("No existe ninguna imagen en el directorio " + msDirec);

      JFOTOListaElementos loFotos = new JFOTOListaElementos(moServerInternet, msCODESTACION);
      JFOTODOCUMENTO loFoto = new JFOTODOCUMENTO();
      loFoto.rellenar(mlTipo, msMatricula, loResulFoto.getAbsolutePath(), false);
      loFotos.add(loFoto);

      IResultado loResultAux = loFotos.enviarFotos();
      if (! loResultAux.getBien())
        throw new Exception(loResultAux.getMensaje());

      borrarImagenes(loDir);
    }
    catch (Throwable e)
    {
      mbTerminado = true;
      moResult.setBien(false);
      moResult.setMensaje(e.toString());
    }

    if (moListenter != null)
      moListenter.fotoTerminada(moResult, true);
    mbTerminado = true;
  }

  /**
   * Adds the milliseconds, truncated to whole seconds, to a fixed base date. For example, 90500 ms
   * adds 90 seconds.
   */
  public static JDateEdu getFechaFichero(long pdtime) throws FechaMalException
  {
    JDateEdu loDate = new JDateEdu("1/1/70 1:0:0");
    loDate.add(java.util.Calendar.SECOND, (int) (pdtime / 1000));
    return loDate;

  }

  public File getImagen(File poFile) throws Exception
  {
    return getImagen(poFile, 0);
  }

  /**
   * Walks the entries from last to first and takes image files modified within 75 minutes of now,
   * in either direction. Other directories are searched recursively. The plProf test in the loop
   * stops at depth 3, so the root and two levels of subdirectories are searched. Because the
   * comparison is strict, a tie on modification time keeps the file seen first.
   */
  public File getImagen(File poFile, int plProf) throws Exception
  {
    int i;
    final double dfCTEMINUTOS = 75;
    File loResulFoto = null;
    String[] loFiles;
    File loAux;
    JDateEdu loDateHoy = new JDateEdu();
    JDateEdu loDate;
    double ldMinutos;



    loFiles = poFile.list();
    for (i = (loFiles == null) ? -1 : loFiles.length - 1; loFiles != null && i >= 0 && plProf < 3; i--)
    {
      loAux = new File(poFile.getAbsolutePath(), loFiles[i]);
      loDate = getFechaFichero(loAux.lastModified());

      // 12 = diferencia en minutos
      ldMinutos = Math.abs(JDateEdu.diff(12, loDate, loDateHoy));
      JDepuracion.anadirTexto(0, getClass().getName(), loAux.getName()+"="+loDate.toString()+" hoy "+loDateHoy.toString()+
                              " minutos "+String.valueOf(ldMinutos));
      if (isImage(loAux.getName()) && (ldMinutos<=dfCTEMINUTOS))
      {
        if (isMasReciente(loResulFoto, loAux))
          loResulFoto = loAux;
      }
      else if (loAux.isDirectory())
      {
        loAux = getImagen(loAux, plProf + 1);
        if ((loAux != null) && (isMasReciente(loResulFoto, loAux)))
          loResulFoto = loAux;
      }
    }

    return loResulFoto;
  }

  /**
   * Deletes every image-named file at every depth, whatever its age.
   */
  public void borrarImagenes(File poFile)
  {
    String[] loFiles = poFile.list();
    for (int i = 0; i < loFiles.length; i++)
    {
      File loAux = new File(poFile.getAbsolutePath(), loFiles[i]);
      if (isImage(loAux.getName()))
        loAux.delete();
      else if (loAux.isDirectory())
        borrarImagenes(loAux);
    }
  }



  public boolean isTerminado()
  {
    return mbTerminado;
  }

}

/*
 * Server-side action that returns, as byte arrays, the image files kept under one volume for one
 * file id. ejecutar looks up the volume's base path with JTEESYSVOLS and derives a nested folder
 * from the id padded to 8 digits. It loads each file in that folder whose name begins with the id
 * and runs past it, and getFotos on the returned object then gives that list. mbBien is never set
 * false, so callers always see success. A missing volume is only logged and leaves the list empty.
 */
package solnoTra.plugInVarios.homologaciones;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JServerEjecutarAbstract;

import java.io.File;
import java.io.FileInputStream;

import utiles.IListaElementos;
import utiles.JArchivo;
import utiles.JDepuracion;
import utiles.JListaElementos;

/**
 *  Devuelve la lista de las imágenes del volumen y del fichero indicados
 */
public class JAccionDevolverImgHomo extends JServerEjecutarAbstract   implements IResultado{
  private static final long serialVersionUID=1L;
  private final String msIDVOL;
  private final String msIDFICH;
  private IListaElementos moListaFotos = null;
  private String msMensaje="";
  private boolean mbBien=true;

  /** Crea la acción para el volumen y el fichero indicados */
  public JAccionDevolverImgHomo(String psIDVOL, String psIDFICH) {
    msIDVOL = psIDVOL;
    msIDFICH = psIDFICH;
  }

  public IResultado ejecutar(IServerServidorDatos poServer)throws Exception{
    moListaFotos = getFotosLocal(msIDVOL, msIDFICH, poServer);
    return this;
  }

  //lee los ficheros cuyo nombre empieza por el identificador del fichero
  private  JListaElementos getFotosLocal(String psIDVOL, String psIDFICH, IServerServidorDatos poServer) throws Exception  {
    JListaElementos loLista = new JListaElementos();
    JTEESYSVOLS loRcSetVol = JTEESYSVOLS.getTabla(psIDVOL, poServer);
    if (loRcSetVol.moveFirst()){
      String lsVolumen = loRcSetVol.getCAMINO().getString();
      String lsNombre=psIDFICH;
      //rellena con ceros a la izquierda hasta 8 caracteres
      for (int i=lsNombre.length();i<8;i++) lsNombre="0"+lsNombre;
      String lsSep = System.getProperty("file.separator");
      //genera la ruta absoluta
      String lsCamino = lsNombre.substring(0,2) + lsSep + lsNombre.substring(2,3) + lsSep + lsNombre.substring(3,4) +lsSep+
              lsNombre.substring(4,5) + lsSep + lsNombre.substring(5,6) + lsSep + lsNombre.substring(6,7)+lsSep;
      lsCamino = lsVolumen + lsSep + lsCamino;
      File loDir = new File(lsCamino);
      // A null listing, for example when the folder does not exist, leaves the list empty because
      // of the null check in the loop.
      File[] loFiles= loDir.listFiles();
      for (int i=0;loFiles!=null && i<loFiles.length;i++) {
        File loAux=loFiles[i];
        if (loAux.getName().length()>lsNombre.length())
          if (loAux.getName().substring(0,lsNombre.length()).equalsIgnoreCase(lsNombre)) {
              loLista.add(JArchivo.toByteArray(new FileInputStream(loAux)));
          }
      }
    } else
      JDepuracion.anadirTexto(getClass().getName(),"No existe el volumen "+psIDVOL);
    return loLista;
  }
  public boolean getBien() {return mbBien;}
  public String getMensaje() {return msMensaje;}
  /**
   * Always null. The images are reachable only through getFotos, which is null until ejecutar has
   * run.
   */
  public IListaElementos getListDatos() {return null;}
  public IListaElementos getFotos() {return moListaFotos;}
}

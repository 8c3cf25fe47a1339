package solnoTra.plugInVarios.homologaciones;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;

/**
 * SYSVOLS with the look-up by volume name. It also runs on the web server (JAccionDevolverImg),
 * so it reads no desktop settings.
 */
public class JTEESYSVOLS extends JTSYSVOLS {

  private static final long serialVersionUID = 1L;

  public JTEESYSVOLS(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
  }

  public static boolean getPasarACache() {
    return false;
  }

  /** The volume psNOMBREVOL (no row when it is not registered). */
  public static JTEESYSVOLS getTabla(String psNOMBREVOL, IServerServidorDatos poServer) throws Exception {
    JTEESYSVOLS loTabla = new JTEESYSVOLS(poServer);
    loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, malCamposPrincipales, new String[] {psNOMBREVOL}), getPasarACache());
    return loTabla;
  }

}

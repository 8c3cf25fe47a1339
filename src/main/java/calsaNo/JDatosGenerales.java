// Project-own class missing from the first commit, written from its callers.
package calsaNo;

import ListDatos.IServerServidorDatos;
import ListDatos.JServerServidorDatos;

import calsaNo.tablas2.JTEXTBASESDATOS2;
import calsaNo.tablasExtend.JActualizarEstruc;

import utilesBD.estructuraBD.JConstructorEstructuraBDConnection;
import utilesBD.poolConexiones.PoolObjetos;

import utilesGUIx.aplicacion.JMostrarPantallaAplicacion;

/**
 * Context of calsaNo: the server of the CALSANO database (taken from the servlet application's
 * pool, as dranoTro does), where it creates its missing tables (EXTTIPOS, EXTBASESDATOS), and the
 * equipment databases of EXTBASESDATOS with their connections.
 * It also shows the windows of the EXTTIPOS/EXTBASESDATOS controllers.
 */
public class JDatosGenerales extends JMostrarPantallaAplicacion {
  public IServerServidorDatos moServer;
  private JTEXTBASESDATOS2 moBasesDatos;

  public JDatosGenerales() throws Exception {
    moServer = PoolObjetos.getServidorDatos(false);
    new JConstructorEstructuraBDConnection(((JServerServidorDatos) moServer).getConec()).actualizarEstructura(new JActualizarEstruc());
  }

  /**
   * Every row of EXTBASESDATOS with one connection per row, loaded on first use; after
   * setBasesDatos(null) the next call reloads it.
   */
  public synchronized JTEXTBASESDATOS2 getBasesDatos() throws Exception {
    if (moBasesDatos == null) {
      JTEXTBASESDATOS2 loBD = new JTEXTBASESDATOS2(moServer);
      loBD.recuperarTodosNormal(false);
      loBD.cargarColeccion();
      moBasesDatos = loBD;
    }
    return moBasesDatos;
  }

  public synchronized void setBasesDatos(JTEXTBASESDATOS2 poBasesDatos) {
    moBasesDatos = poBasesDatos;
  }
}

/*
 * Progress-framework process action with the title "Procesando mensajes" and a fixed total of five
 * records, built around the data server passed to its constructor.
 */
package solnoTra;

import ListDatos.IServerServidorDatos;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;

public class JProcesoIniciales
    extends JProcesoAccionAbstracX {

  private IServerServidorDatos moServer;
  public JProcesoIniciales(IServerServidorDatos poServer) {
    moServer=poServer;
  }

  public String getTitulo() {
    return "Procesando mensajes";
  }
  public int getNumeroRegistros() {
    return  5;
  }
  public void procesar() throws Throwable {
  }

  public String getTituloRegistroActual() {
    return "";
  }
public void mostrarMensaje(String psMensaje){
}
}

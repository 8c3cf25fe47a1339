/*
 * Reports a failure as an XML reply. Building it logs the message under "error", and running it
 * writes the message with the error operation.
 */
package solnoTra.plugInVarios.servidor.acciones;

import ListDatos.IServerServidorDatos;

import solnoTra.plugInVarios.servidor.IAccion;

import java.io.PrintStream;

import utiles.JDepuracion;

public class JAccionError implements IAccion {
  
  String msMensaje;
  /**
   * Accion de error
   * @param psMensaje
   */
  public JAccionError(String psMensaje) {
    msMensaje =  psMensaje;
    JDepuracion.anadirTexto("error", msMensaje);
  }
  
  public void ejecutar(PrintStream os, IServerServidorDatos poServer) {
    os.print(JAccionXML.getInicio());
    os.print(JAccionXML.getOperacion(JAccionXML.mcsValorError)); 
    // The message is escaped by JAccionXML, so char 6 and markup characters are rewritten; a null
    // message throws here.
    os.print(JAccionXML.getValor(msMensaje));
    os.print(JAccionXML.getFin());
  }

}

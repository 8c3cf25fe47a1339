/*
 * Sends DGT fee purchases to the server, either blocking or in the background with a callback. The
 * comprar overloads build a JDGTTasasComprar from the purchase record, post it through moServer
 * and turn the reply into a JDGTTasasResult. The background path runs as follows. llamar records
 * the request in moLista, then runs llamarRun through the application's thread group in visual
 * mode or on a plain Thread otherwise. llamarRun hands the callback a result and then removes the
 * request from moLista. isEjecutando searches moLista by purchase code. moLista and moThread are
 * touched under the controller's own monitor.
 */
package solnoTra.tablasExtend.dgt.tasas;

import ListDatos.IResultado;
import ListDatos.JSTabla;
import ListDatos.JServerServidorDatosInternet;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEETASASDGTCOMPRAS;

import java.net.URLConnection;

import utiles.IListaElementos;
import utiles.JDepuracion;
import utiles.JListaElementos;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacion;
import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;
import utilesGUIx.msgbox.JMsgBox;

public class JDGTTasasControlador {

  private Thread moThread;
  /**
   * Holds the requests now in flight. They are added in llamar, removed in llamarRun's finally
   * block and scanned by isEjecutando.
   */
  private IListaElementos moLista = new JListaElementos();
  /**
   * Defaults to true, so background calls go through the application's process group unless
   * setModoVisual(false) is called first.
   */
  private boolean mbModoVisual=true;
  private final JServerServidorDatosInternet moServer;

  public JDGTTasasControlador(JServerServidorDatosInternet poServer) {
    moServer = poServer;
  }

  public void setModoVisual(boolean pbModoVisual) {
    this.mbModoVisual = pbModoVisual;
  }

  /**
   * Asynchronous. If rellenar throws, for example on an unknown TIPO, the exception reaches the
   * caller and no background work starts. The request is built on the purchase record's own
   * server, but it is sent through moServer.
   */
  public void comprar(JTEETASASDGTCOMPRAS poTASASDGTCOMPRAS, IDGTTasasCallBack poCallBack) throws Exception {
    JDGTTasasComprar loParam = new JDGTTasasComprar(((JSTabla) poTASASDGTCOMPRAS).moList.moServidor);
    loParam.rellenar(poTASASDGTCOMPRAS);
    llamar(loParam, poCallBack);
  }
  
  /**
   * Blocks until the server replies, and lets any send, receive or fill error propagate to the
   * caller.
   */
  public JDGTTasasResult comprar(JTEETASASDGTCOMPRAS poTASASDGTCOMPRAS) throws Throwable {
    JDGTTasasComprar loParam = new JDGTTasasComprar(((JSTabla) poTASASDGTCOMPRAS).moList.moServidor);
    loParam.rellenar(poTASASDGTCOMPRAS);
    return comprar(loParam);
  }
  
  /**
   * If the reply is some other IResultado, only bien and mensaje are copied into a fresh
   * JDGTTasasResult, and every receipt field stays null. A null reply would fail at getBien.
   */
  private JDGTTasasResult comprar(JDGTTasasComprar poParam) throws Throwable {
    JDGTTasasResult loResult = null;
    URLConnection loConect = moServer.enviarObjeto(JDGTTasasComprar.mcsComprar+".ctrl", poParam);
    IResultado loResultI = (IResultado)moServer.recibirObjeto(loConect);
    if (loResultI instanceof JDGTTasasResult) {
      loResult = (JDGTTasasResult)loResultI;
    }else {
      loResult = new JDGTTasasResult();
      loResult.setBien(loResultI.getBien());
      loResult.setMensaje(loResultI.getMensaje());
    }
    return loResult;
  }

  /**
   * Any failure of the request becomes a result with bien=false and the exception text as its
   * message. As a result, the callback always receives a non-null result.
   */
  final void llamarRun(JDGTTasasComprar poParam, IDGTTasasCallBack poCallBack) {
    try {
      JDGTTasasResult loResult=null;
      try {
        loResult = comprar(poParam);
      } catch (Throwable ex) {
          JDepuracion.anadirTexto(getClass().getName(), ex);
          loResult = new JDGTTasasResult();
          loResult.setBien(false);
          loResult.setMensaje(ex.toString());
      }
      try {
        poCallBack.dgtTerminado(loResult);
      } catch (Throwable ex) {
        JMsgBox.mensajeErrorYLog(null,ex,JDGTTasasControlador.class.getName());
      }
      synchronized (this) {
        moThread = null;
      }
    } finally {
      synchronized (this) {
        moLista.remove(poParam);
      }
    }
  }

  /**
   * Adds the request to moLista before the work starts. This means isEjecutando already sees it
   * while it is queued.
   */
  private synchronized void llamar(final JDGTTasasComprar poParam,final IDGTTasasCallBack poCallBack) {
    synchronized (this) {
      moLista.add(poParam);
    }
    if (mbModoVisual) {
      ((JDatosGeneralesAplicacion) JDatosGeneralesP.getDatosGenerales()).getThreadGroup().addProcesoYEjecutar(new JProcesoAccionAbstracX() {
        
        @Override
        public String getTitulo() {
          return "Proceso DGT";
        }

        @Override
        public int getNumeroRegistros() {
          return -1;
        }

        @Override
        public void procesar() throws Throwable {
          llamarRun(poParam, poCallBack);
        }

        @Override
        public String getTituloRegistroActual() {
          return "";
        }

        @Override
        public void mostrarMensaje(String psMensaje) {
        }
      });
    } else {
      // In non-visual mode a plain thread is started and kept in moThread. llamarRun sets that
      // reference back to null when it finishes.
      moThread = new Thread(new Runnable() {

        public void run() {
          llamarRun(poParam, poCallBack);
        }
      });
      moThread.start();
    }
  }

  /**
   * Linear scan that stops at the first match. The code comparison ignores case, so asking for
   * "abc" finds a pending request whose CODIGOTASACOMPRA is "ABC".
   */
  public synchronized boolean isEjecutando(String psIdent) {
    boolean lbResult=false;
    for (int i=0;i<moLista.size() && !lbResult;i++) {
      JDGTTasasComprar loObj = (JDGTTasasComprar)moLista.get(i);
      if (loObj.getField(JDGTTasasComprar.mcsCODIGOTASACOMPRA).getString().equalsIgnoreCase(psIdent)) {
        lbResult = true;
      }
    }
    return lbResult;
  }
}

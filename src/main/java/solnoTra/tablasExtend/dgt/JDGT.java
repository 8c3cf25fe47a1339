/*
 * Sends DGT plate/chassis lookups and inspection annotations to the data server, either blocking
 * or in the background with a callback. The public overloads build a JDGTParam and either return
 * consultarAnotar's result directly or pass it to llamar. llamar records the parameter in moLista
 * and starts llamarRun on an application process or a plain thread. llamarRun performs the
 * request, delivers the result to the callback and then removes the parameter. This lets
 * isEjecutando report which requests are still pending.
 */
package solnoTra.tablasExtend.dgt;

import ListDatos.IResultado;
import ListDatos.JServerServidorDatosInternet;

import velmeZa.tablas.JTINSPECCIONES;

import solnoTra.JDatosGeneralesP;

import java.net.URLConnection;

import utiles.IListaElementos;
import utiles.JDepuracion;
import utiles.JListaElementos;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacion;
import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;
import utilesGUIx.msgbox.JMsgBox;

public class JDGT {
    private Thread moThread;
    /**
     * Parameters of background requests still running; guarded by this object's monitor because
     * worker threads remove from it.
     */
    private IListaElementos moLista = new JListaElementos();
    /**
     * When true, background requests run as application processes instead of bare threads.
     */
    private boolean mbModoVisual = false;

    private final JServerServidorDatosInternet moServer;
    
    public JDGT(JServerServidorDatosInternet poServer) {
        moServer = poServer;
    }
    
    public void setModoVisual(boolean pbModoVisual) {
        mbModoVisual = pbModoVisual;
    }
    
    public void consultar(String psMatricula, String psBastidor, final IDGTCallBack poCallBack) {
        JDGTParam loParam = new JDGTParam("DGTConsulta");
        loParam.setDatosConsulta(psMatricula, psBastidor);
        llamar(loParam, poCallBack);
    }

        /**
         * Blocking form: runs on the caller's thread and is not recorded in moLista, so
         * isEjecutando never sees it.
         */
        public JDGTResult consultar(String psMatricula, String psBastidor) throws Throwable {
        JDGTParam loParam = new JDGTParam("DGTConsulta");
        loParam.setDatosConsulta(psMatricula, psBastidor);
        return consultarAnotar(loParam);
    }

    public void anotar(JTINSPECCIONES loINSPECCIONES, IDGTCallBack poCallBack) {
        JDGTParam loParam = new JDGTParam("DGTAnotacion");
        loParam.setDatosAnotacion(loINSPECCIONES.getCodEstacion(), loINSPECCIONES.getAnyo(), loINSPECCIONES.getNINSPEC().getString());
        llamar(loParam, poCallBack);
    }

    public JDGTResult anotar(JTINSPECCIONES loINSPECCIONES) throws Throwable {
        JDGTParam loParam = new JDGTParam("DGTAnotacion");
        loParam.setDatosAnotacion(loINSPECCIONES.getCodEstacion(), loINSPECCIONES.getAnyo(), loINSPECCIONES.getNINSPEC().getString());
        return consultarAnotar(loParam);
    }

    /**
     * Posts the parameter to an endpoint named after its operation, for example "DGTConsulta"
     * becomes "DGTConsulta.ctrl". If the server replies with a plain IResultado, its success flag
     * and message are copied into a new JDGTResult, so callers get a JDGTResult either way.
     */
    private JDGTResult consultarAnotar(JDGTParam poParam) throws Throwable {
        JDGTResult loResult = null;
        URLConnection loConect = moServer.enviarObjeto(poParam.getOperacion() + ".ctrl", poParam);
        IResultado loResultI = (IResultado)moServer.recibirObjeto(loConect);
        if (loResultI instanceof JDGTResult) {
            loResult = (JDGTResult)loResultI;
        } else {
            loResult = new JDGTResult();
            loResult.setBien(loResultI.getBien());
            loResult.setMensaje(loResultI.getMensaje());
        }
        return loResult;
    }


    //final para poder acceder desde clases anónimas
    final void llamarRun(JDGTParam poParam, IDGTCallBack poCallBack) {
        try {
            JDGTResult loResult = null;
            // A failed request becomes a result with getBien false and the exception text as
            // message, so the callback is still called.
            try {
                loResult = consultarAnotar(poParam);
            } catch (Throwable ex) {
                JDepuracion.anadirTexto(getClass().getName(), ex);
                loResult = new JDGTResult();
                loResult.setBien(false);
                loResult.setMensaje(ex.toString());
            }
            // Errors thrown by the callback are shown and logged here rather than escaping the
            // worker.
            try {
                poCallBack.dgtTerminado(loResult);
            } catch (Throwable ex) {
                JMsgBox.mensajeErrorYLog(null, ex, JDGT.class.getName());
            }

            synchronized (this) {
                //hacemos el thread a null, pues ya no se va a usar más
                moThread = null;
            }
        } finally {
            //En el finally para que el parámetro se quite de la lista aunque se lance una excepción
            synchronized (this) {
                moLista.remove(poParam);
            }
        }
    }


    /**
     * The parameter is added before any work starts, so isEjecutando reports the request as soon
     * as this returns.
     */
    private synchronized void llamar(final JDGTParam poParam, final IDGTCallBack poCallBack) {
        synchronized (this) {
            moLista.add(poParam);
        }
        
        if (mbModoVisual) {
            JDatosGeneralesAplicacion loDG = (JDatosGeneralesAplicacion) JDatosGeneralesP.getDatosGenerales();
            // Runs through the application's thread group with title "Proceso DGT"; -1 is returned
            // as the record count.
            loDG.getThreadGroup().addProcesoYEjecutar( new JProcesoAccionAbstracX() {
                    public String getTitulo() {
                        return "Proceso DGT";
                    }

                    public int getNumeroRegistros() {
                        return -1;
                    }

                    public void procesar() throws Throwable {
                        llamarRun(poParam, poCallBack);
                    }

                    public String getTituloRegistroActual() {
                        return "";
                    }
                    public void mostrarMensaje(String psMensaje) {}
                });
        } else {
            moThread = new Thread(new Runnable() {
                    public void run() {
                        llamarRun(poParam, poCallBack);
                    }
                });
            moThread.start();
        }
    }

    /**
     * Matches pending requests by operation, then compares the identifier case-insensitively. The
     * identifier is checked against the plate for "DGTConsulta" and against the inspection number
     * for "DGTAnotacion". For example, ("1234abc", "DGTConsulta") is true while a lookup for plate
     * "1234ABC" is pending. The loop stops at the first match.
     */
    public synchronized boolean isEjecutando(String psIdent, String psOperacion) {
        boolean lbResult = false;
        for (int i = 0; i < moLista.size() && !lbResult; i++) {
            JDGTParam loObj = (JDGTParam)moLista.get(i);
            if (loObj.getOperacion().equals(psOperacion)) {
                if (("DGTConsulta".equals(psOperacion) && loObj.getMatr().equalsIgnoreCase(psIdent))
                    || ("DGTAnotacion".equals(psOperacion) && loObj.getNinspec().equalsIgnoreCase(psIdent)))
                {
                    lbResult = true;
                }
            }
        }
        return lbResult;
    }
}

// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.controlProcesos;

import utilesGUI.procesar.IProcesoAccion;
import utilesGUI.procesar.JProcesoAccionParam;
import utilesGUIx.msgbox.JMsgBox;

/**
 * A background job with progress: JProcesoThreadGroup runs procesar() on its own thread and shows
 * getTitulo() and mlRegistroActual of getNumeroRegistros(); procesar() checks mbCancelado. At the
 * end it calls finalizar() and mostrarMensaje, or mostrarError if procesar() threw.
 */
public abstract class JProcesoAccionAbstracX implements IProcesoAccion {
    public int mlRegistroActual;
    public String msTituloRegistroActual = "";
    public boolean mbCancelado;
    public boolean mbFin;
    private final JProcesoAccionParam moParametros = new JProcesoAccionParam();

    /** Entry point of a report or job: a subclass asks its options and queues itself; the base has nothing to ask. */
    public void mostrar() throws Exception {
    }

    public abstract void procesar() throws Throwable;

    public abstract int getNumeroRegistros();

    public abstract String getTitulo();

    /** Called once procesar() ended without error. */
    public abstract void mostrarMensaje(String psMensaje);

    public void mostrarError(Throwable e) {
        JMsgBox.mensajeErrorYLog(null, e, getClass().getName());
    }

    public int getNumeroRegistro() {
        return mlRegistroActual;
    }

    public String getTituloRegistroActual() {
        return msTituloRegistroActual;
    }

    public void setCancelado(boolean pbCancelado) {
        mbCancelado = pbCancelado;
    }

    public boolean isFin() {
        return mbFin;
    }

    /** Called after procesar(), whether it succeeded or not. */
    public void finalizar() {
    }

    public JProcesoAccionParam getParametros() {
        return moParametros;
    }
}

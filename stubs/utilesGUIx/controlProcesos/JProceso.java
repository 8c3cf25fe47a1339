// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.controlProcesos;

/** A plain background job: its run() is executed by JProcesoThreadGroup on its own thread. */
public abstract class JProceso implements Runnable {
    /** Shown in the jobs panel while it runs. */
    public String getTitulo() {
        return getClass().getName();
    }
}

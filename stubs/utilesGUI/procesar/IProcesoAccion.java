// Replacement for the missing utilesGUI framework library, written from its callers.
package utilesGUI.procesar;

/** A long-running process run in the background with progress reporting. */
public interface IProcesoAccion {
    String getTitulo();
    String getTituloRegistroActual();
    int getNumeroRegistros();
    int getNumeroRegistro();
    void procesar() throws Throwable;
    boolean isFin();
    void finalizar();
    void setCancelado(boolean pbCancelado);
    void mostrarMensaje(String psMensaje);
    void mostrarError(Throwable e);
    JProcesoAccionParam getParametros();
}

package solnoTra.plugInEtiq;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;

/**
 * Background process that prints one inspection label on the "Etiquetas" printer, with the
 * label report served by the server.
 */
public class JProcesoImprimirEtiq extends JProcesoAccionAbstracX {
    private final JEtiqueta moEtiq;

    public JProcesoImprimirEtiq(JEtiqueta poEtiq) {
        super();
        moEtiq = poEtiq;
    }

    @Override
    public String getTitulo() {
        return "Impresión etiqueta";
    }

    @Override
    public int getNumeroRegistros() {
        return 1;
    }

    @Override
    public void procesar() throws Throwable {
        msTituloRegistroActual = moEtiq.msMatricula;
        moEtiq.comprobarVariosNOSERVIDOR();
        moEtiq.imprimir();
        mlRegistroActual = 1;
        mbFin = true;
    }

    @Override
    public void mostrarMensaje(String psMensaje) {
        // The printed label is the result; nothing to tell.
    }
}

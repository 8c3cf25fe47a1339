package velmeZa.transmisionesYDatos;

import ListDatos.IResultado;

/**
 * Told by JFOTOEnviar / JFOTOEnviarMemory when a photo has been sent, well or not.
 */
public interface IFOTOListener {
    public void fotoTerminada(IResultado poResult, boolean pbTerminado);
}

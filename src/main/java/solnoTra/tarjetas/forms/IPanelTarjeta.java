package solnoTra.tarjetas.forms;

import solnoTra.tarjetas.tablasExtend.JTEERTARJETAINSPECCION;

/**
 * A part of the card edit form (primary data, or the data panel of a card type) that
 * JPanelRTARJETAINSPECCION fills, shows and reads back.
 */
public interface IPanelTarjeta {
    void setDatos(JTEERTARJETAINSPECCION poTarjeta, JPanelRTARJETAINSPECCION poPanelTarjeta);
    void rellenarPantalla() throws Exception;
    void ponerTipoTextos() throws Exception;
    /** Shows the card; with pbRespetarDatos only the fields still empty take the card's value. */
    void mostrarDatos(JTEERTARJETAINSPECCION poTarjeta, boolean pbRespetarDatos) throws Exception;
    /** Copies the panel's values into the card. */
    void establecerDatos() throws Exception;
}

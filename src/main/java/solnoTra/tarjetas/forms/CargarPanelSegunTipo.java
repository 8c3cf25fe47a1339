package solnoTra.tarjetas.forms;

import solnoTra.tarjetas.tablasExtend.JTEERTARJETAINSPECCION;

/**
 * Builds the data panel of a card type for JPanelRTARJETAINSPECCION: a JPanelRTarjetasGeneral
 * with the fields defined for that type (RDEFTIPOYCAMPOS). The panel is kept in moPanelNormal and
 * reused until the type changes or the owner sets moPanelNormal to null.
 */
public class CargarPanelSegunTipo {

    public JPanelRTarjetasGeneral moPanelNormal;
    private String msTipo;
    private final JTEERTARJETAINSPECCION moTarjeta;
    private final JPanelRTARJETAINSPECCION moPanelTarjeta;

    public CargarPanelSegunTipo(JTEERTARJETAINSPECCION poTarjeta, JPanelRTARJETAINSPECCION poPanelTarjeta) {
        moTarjeta = poTarjeta;
        moPanelTarjeta = poPanelTarjeta;
    }

    /** The panel of card type psTipo, or null while no type is chosen. */
    public IPanelTarjeta getPanelTarjeta(String psTipo) throws Exception {
        if (psTipo == null || psTipo.equals("")) {
            return null;
        }
        if (moPanelNormal == null || !psTipo.equals(msTipo)) {
            moPanelNormal = new JPanelRTarjetasGeneral();
            moPanelNormal.setDatos(moTarjeta, moPanelTarjeta);
            moPanelNormal.setTipoTarjeta(psTipo);
            moPanelNormal.rellenarPantalla();
            moPanelNormal.ponerTipoTextos();
            msTipo = psTipo;
        }
        return moPanelNormal;
    }
}

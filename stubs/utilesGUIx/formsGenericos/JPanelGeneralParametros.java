// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos;

import java.text.Format;
import utilesGUIx.formsGenericos.colores.JPanelGenericoColores;

/** Settings of a generic list window: title, name, column widths/formats/order, colours, buttons, window manager. */
public class JPanelGeneralParametros {
    private String msTitulo = "";
    private String msNombre = "";
    private int[] malLongitudCampos;
    private Format[] maoFormatosCampos;
    private int[] malOrdenCampos;
    private boolean mbPlugInPasados;
    private IMostrarPantalla moMostrarPantalla;
    private final JPanelGeneralBotones moBotonesGenerales = new JPanelGeneralBotones();
    private final JPanelGenericoColores moColoresTabla = new JPanelGenericoColores();

    public String getTitulo() { return msTitulo; }
    public void setTitulo(String psTitulo) { msTitulo = psTitulo; }
    public String getNombre() { return msNombre; }
    /** The name also gives the title while none was set. */
    public void setNombre(String psNombre) {
        msNombre = psNombre;
        if (msTitulo == null || msTitulo.equals("")) {
            msTitulo = psNombre;
        }
    }
    public int[] getLongitudCampos() { return malLongitudCampos; }
    public void setLongitudCampos(int[] palLongitud) { malLongitudCampos = palLongitud; }
    public Format[] getFormatosCampos() { return maoFormatosCampos; }
    public void setFormatosCampos(Format[] paoFormatos) { maoFormatosCampos = paoFormatos; }
    /** palOrden[i] = list column shown at position i. */
    public int[] getOrdenCampos() { return malOrdenCampos; }
    public void setOrdenCampos(int[] palOrden) { malOrdenCampos = palOrden; }
    public boolean isPlugInPasados() { return mbPlugInPasados; }
    public void setPlugInPasados(boolean pbPasados) { mbPlugInPasados = pbPasados; }
    public IMostrarPantalla getMostrarPantalla() { return moMostrarPantalla; }
    public void setMostrarPantalla(IMostrarPantalla poMostrar) { moMostrarPantalla = poMostrar; }
    public JPanelGeneralBotones getBotonesGenerales() { return moBotonesGenerales; }
    public JPanelGenericoColores getColoresTabla() { return moColoresTabla; }
}

// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.panelesGenericos;

import ListDatos.JSTabla;
import utilesGUIx.formsGenericos.IPanelControlador;

/**
 * Set-up of a lookup field: the table to look codes up in (moTabla, loaded already when
 * mbConDatos), its key columns, the columns shown as description with their captions, the list
 * controller used to search (or null), and whether an unknown code gives a message.
 */
public class JPanelBusquedaParametros {
    public JSTabla moTabla;
    public int[] mlCamposPrincipales;
    public int[] malDescripciones;
    public String[] masTextosDescripciones;
    public IPanelControlador moControlador;
    public boolean mbConDatos;
    public boolean mbMensajeSiNoExiste;
}

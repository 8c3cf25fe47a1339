// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos.opciones;

import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;

/** An options form that plug-ins extend with their own option panels. */
public interface IPanelOpciones {
    void add(JPanelGENERALBASE poPanel);
}

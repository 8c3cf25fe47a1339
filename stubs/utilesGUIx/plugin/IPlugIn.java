// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.plugin;

import utilesGUIx.formsGenericos.IPanelControlador;

/** Plug-in life cycle; JPlugInManager calls these in order on every registered plug-in. */
public interface IPlugIn {
    /** Once, when the main window exists: add menus and buttons. */
    void procesarInicial(IPlugInContexto poContexto);
    void procesarConsulta(IPlugInContexto poContexto, IPlugInConsulta poConsulta);
    /** Each time an edit frame is created. */
    void procesarEdicion(IPlugInContexto poContexto, IPlugInFrame poFrame);
    /** Each time a list controller is created. */
    void procesarControlador(IPlugInContexto poContexto, IPanelControlador poControlador);
    /** Once, after every plug-in got procesarInicial. */
    void procesarFinal(IPlugInContexto poContexto);
}

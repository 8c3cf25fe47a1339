// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos.boton;

import utilesGUIx.ActionEventCZ;

/** Action run by a list button, with the selected row indexes. */
public interface IEjecutarExtend {
    void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception;
}

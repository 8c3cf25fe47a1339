// Project-own class missing from the first commit, written from its callers.
package pririDex.calendario;

import utilesGUIx.formsGenericos.IMostrarPantalla;

/**
 * Settings shared by the calendar forms: the window manager they open and close through.
 */
public class JDatosGenerales {

    private final IMostrarPantalla moMostrarPantalla;

    public JDatosGenerales(IMostrarPantalla poMostrarPantalla) {
        moMostrarPantalla = poMostrarPantalla;
    }

    public IMostrarPantalla getMostrarPantalla() {
        return moMostrarPantalla;
    }
}

// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos;

/** A window was opened (mclAbierto) or closed (mclCerrado). */
public class JMostrarPantallaEvent {
    public static final int mclAbierto = 1;
    public static final int mclCerrado = 2;
    private final JMostrarPantallaParam moParam;
    private final int mlAccion;

    public JMostrarPantallaEvent(JMostrarPantallaParam poParam, int plAccion) {
        moParam = poParam;
        mlAccion = plAccion;
    }
    public JMostrarPantallaParam getParam() { return moParam; }
    public int getAccion() { return mlAccion; }
}

// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.msgbox;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import utiles.JDepuracion;

/**
 * Static message dialogs. The parent may be any object; only a Component is used as the
 * dialog's parent. Without a display (server side) the message only goes to the log.
 */
public final class JMsgBox {
    private JMsgBox() {
    }

    private static Component getPadre(Object poPadre) {
        return poPadre instanceof Component ? (Component) poPadre : null;
    }

    private static void mostrar(Object poPadre, String psMensaje, String psTitulo, int plTipo, boolean pbModal) {
        if (GraphicsEnvironment.isHeadless()) {
            JDepuracion.anadirTexto(psTitulo, psMensaje);
            return;
        }
        if (pbModal) {
            JOptionPane.showMessageDialog(getPadre(poPadre), psMensaje, psTitulo, plTipo);
        } else {
            JDialog loDialog = new JOptionPane(psMensaje, plTipo).createDialog(getPadre(poPadre), psTitulo);
            loDialog.setModal(false);
            loDialog.setVisible(true);
        }
    }

    private static String getTexto(Throwable e) {
        return e == null ? "" : (e.getMessage() == null ? e.toString() : e.getMessage());
    }

    public static void mensajeError(Object poPadre, String psMensaje) {
        mostrar(poPadre, psMensaje, "Error", JOptionPane.ERROR_MESSAGE, true);
    }

    public static void mensajeError(Object poPadre, Throwable e) {
        mensajeError(poPadre, getTexto(e));
    }

    /** Logs e under the class name psClase (this class when null) and shows it. */
    public static void mensajeErrorYLog(Object poPadre, Throwable e, String psClase) {
        JDepuracion.anadirTexto(psClase == null ? JMsgBox.class.getName() : psClase, e);
        mensajeError(poPadre, e);
    }

    public static void mensajeErrorYLog(Object poPadre, Throwable e) {
        mensajeErrorYLog(poPadre, e, null);
    }

    public static void mensajeInformacion(Object poPadre, String psMensaje) {
        mensajeInformacion(poPadre, psMensaje, true);
    }

    public static void mensajeInformacion(Object poPadre, String psMensaje, boolean pbModal) {
        mostrar(poPadre, psMensaje, "Información", JOptionPane.INFORMATION_MESSAGE, pbModal);
    }

    public static void mensajeInformacionNoModal(Object poPadre, String psMensaje) {
        mensajeInformacion(poPadre, psMensaje, false);
    }
}

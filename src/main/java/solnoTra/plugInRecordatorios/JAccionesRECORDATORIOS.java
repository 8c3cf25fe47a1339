/*
 * Handles the three reminder buttons on the results form. Each button reads an observations text,
 * builds a background process over the listed records and queues it on the global thread group.
 * SMS and eMail go straight to their processes. Ordinary mail may first ask whether to print only
 * the letters for records that the enabled electronic channels cannot reach. It must also load its
 * report template before it is queued.
 */
package solnoTra.plugInRecordatorios;

import ListDatos.JListDatos;

import solnoTra.JDatosGeneralesP;

import javax.swing.JOptionPane;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;

public class JAccionesRECORDATORIOS implements IEjecutarExtend {


    /**
     * These constants are both the button labels and the action commands, so actionPerformed
     * compares the event command against them. The ordinary-mail one carries HTML so its label
     * shows on two lines.
     */
    public static final String mcsSMS = "SMS";
    public static final String mcseMail = "eMail";
    public static final String mcsCorreoOrdinario = "<html>Correo<br>ordinario</html>";
    private IPanelControlador moControlador;
    /**
     * The reminder type code chosen in the report dialog; the ordinary-mail filter question is
     * only offered when it is 0.
     */
    private final int mlTipo;

    public JAccionesRECORDATORIOS(IPanelControlador poControlador, int plTipo) {
        moControlador = poControlador;
        mlTipo = plTipo;
    }

    @Override
    public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
        // The process moves the cursor of the list that Clone() returns rather than the list
        // behind the form.
        JListDatos loList = moControlador.getConsulta().getList().Clone();
        if (e.getActionCommand().equals(mcsSMS)) {
            // showInputDialog returns null when the dialog is cancelled: nothing is sent.
            String lsObs = JOptionPane.showInputDialog("Observaciones");
            if (lsObs == null) return;
            JProcesoRecordSMS loSms = new JProcesoRecordSMS(loList, lsObs);
            JDatosGeneralesP.getDatosGenerales().getThreadGroup().addProcesoYEjecutar(loSms);
        }
        if (e.getActionCommand().equals(mcsCorreoOrdinario)) {
            String lsObs = JOptionPane.showInputDialog("Observaciones");
            if (lsObs == null) return;
            boolean lbSin = false;
            if (mlTipo == 0) {
                if (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isRecorda_EMail()
                        || JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isRecorda_SMS()
                        || JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isRecorda_ConsultaMovil()
                        || JDatosGeneralesP.getDatosGenerales().isPruebas()) {

                    // Example: with only eMail reminders enabled, the question ends in "NO tienen
                    // eMail ". A Yes then gives pbSinTelef false and pbSinEmail true below, so
                    // only records with an empty eMail are printed.
                    lbSin = JOptionPane.showConfirmDialog(null, "¿Deseas imprimir SOLO las cartas que "
                                    + ((JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isRecorda_EMail() || JDatosGeneralesP.getDatosGenerales().isPruebas()) ? "NO tienen eMail " : "")
                                    + ((JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isRecorda_SMS() || JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isRecorda_ConsultaMovil() || JDatosGeneralesP.getDatosGenerales().isPruebas()) ? " NO tienen Teléfono?" : ""), "",
                            JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
                }
            }
            // Each filter flag is on only when the user answered Yes and that channel is enabled
            // or test mode is on, matching the parts shown in the question; for types other than 0
            // both are false and every record is printed.
            JProcesoRecordImprimir loImp = new JProcesoRecordImprimir(loList, lsObs,
                    lbSin && (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isRecorda_SMS() || JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isRecorda_ConsultaMovil() || JDatosGeneralesP.getDatosGenerales().isPruebas()),
                    lbSin && (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isRecorda_EMail() || JDatosGeneralesP.getDatosGenerales().isPruebas()));
            // This must run before queueing, because it stores the report template name that
            // procesar later reads.
            loImp.comprobarVariosNOSERVIDOR();
            JDatosGeneralesP.getDatosGenerales().getThreadGroup().addProcesoYEjecutar(loImp);
        }
        if (e.getActionCommand().equals(mcseMail)) {
            String lsObs = JOptionPane.showInputDialog("Observaciones");
            if (lsObs == null) return;
            JProcesoRecordeMail loImp = new JProcesoRecordeMail(loList, lsObs);
            JDatosGeneralesP.getDatosGenerales().getThreadGroup().addProcesoYEjecutar(loImp);
        }
    }
}

/*
 * Sends a reminder SMS to each listed registration that has a phone, as a background process.
 * procesar sets up the SMS API once from the stored credentials. It then fills the message
 * template for each record and keeps sent and failed counters plus an error log. mostrarMensaje
 * shows these as a summary.
 */
package solnoTra.plugInRecordatorios;

import ListDatos.JListDatos;

import mimeRix.msgbox.JFormMensajeImp;

import solnoTra.JDatosGeneralesInternet;
import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMMATRICULAS;

import utiles.JDepuracion;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;

import pririDex.avisos.JGUIxAvisosDatosGenerales;

class JProcesoRecordSMS extends JProcesoAccionAbstracX {

    private final JListDatos moList;
    private int mlOK;
    private StringBuffer moErrores = new StringBuffer();
    private int mlIncorrectos;
    private String msObservaciones;

    public JProcesoRecordSMS(JListDatos poList, String psObservaciones) {
        super();
        moList = poList;
        msObservaciones = psObservaciones;
    }

    @Override
    public String getTitulo() {
        return "Enviando SMS";
    }

    @Override
    public int getNumeroRegistros() {
        return moList.size();
    }

    @Override
    public void procesar() throws Throwable {
        // The counters and error text are reset so that a rerun reports only its own results.
        mlRegistroActual = 0;
        mlOK = 0;
        mlIncorrectos = 0;
        moErrores.setLength(0);
        if (moList.moveFirst()) {
            // The API is set up only when the list has at least one record.
            JGUIxAvisosDatosGenerales loApi = new JGUIxAvisosDatosGenerales();
            loApi.setSMSClave(JDatosGeneralesInternet.getSMSClave());
            loApi.setSMSLicencia(JDatosGeneralesInternet.getSMSLicencia());
            loApi.setSMSUsuario(JDatosGeneralesInternet.getSMSUsuario());
            loApi.inicializarSMS();
            do {
                mlRegistroActual = moList.mlIndex;
                // Records with an empty phone are skipped and counted neither as sent nor as
                // failed. Example: 10 records, 3 without a phone and 1 rejected give
                // "correctamente 6" and "INCORRECTOS 1".
                if (!moList.getFields(JTFORMMATRICULAS.lPosiTELF).isVacio()) {

                    // The placeholders {#MATRICULA}, {#FECHACADUCIDAD} and {#OBSERVACIONES} in the
                    // stored text are replaced; String.replace changes every occurrence.
                    String lsTexto = JDatosGeneralesInternet.getTexto();
                    lsTexto = lsTexto.replace("{#MATRICULA}", moList.getFields(JTFORMMATRICULAS.lPosiMATRICULA).getString());
                    lsTexto = lsTexto.replace("{#FECHACADUCIDAD}", moList.getFields(JTFORMMATRICULAS.lPosiFPINS).toString());
                    lsTexto = lsTexto.replace("{#OBSERVACIONES}", msObservaciones);
                    try {
                        // The sender name is "ITV" followed by the value of getItv().
                        loApi.enviarSMS(moList.getFields(JTFORMMATRICULAS.lPosiTELF).getString(), "ITV" + JDatosGeneralesP.getDatosGenerales().getItv(), lsTexto);
                        mlOK++;
                    } catch (Exception e) {
                        mlIncorrectos++;
                        moErrores.append("Error en " + moList.getFields(JTFORMMATRICULAS.lPosiMATRICULA).getString() + " por " + e.getMessage());
                        moErrores.append('\n');
                    }
                }
            } while (moList.moveNext() && !mbCancelado);
        }
        mbFin = true;
    }

    @Override
    public String getTituloRegistroActual() {
        return moList.getFields(JTFORMMATRICULAS.lPosiMATRICULA).getString();
    }

    @Override
    public void mostrarMensaje(String psMensaje) {
        JFormMensajeImp loMensaje = new JFormMensajeImp(null, false, "", "SMS");
        StringBuilder lsTexto= new StringBuilder();
        lsTexto.append("Se han enviado correctamente ");
        lsTexto.append(mlOK);
        lsTexto.append('\n');
        if (mlIncorrectos > 0) {
            lsTexto.append("INCORRECTOS ");
            lsTexto.append(mlIncorrectos);
            lsTexto.append('\n');
            lsTexto.append(moErrores.toString());
            // The error list is also written to the debug log.
            JDepuracion.anadirTexto(getClass().getName(),moErrores.toString());
        }

        loMensaje.setMensaje(lsTexto.toString());
        loMensaje.setVisible(true);
    }
}

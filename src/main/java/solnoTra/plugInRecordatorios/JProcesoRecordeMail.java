/*
 * Sends a reminder email for each row of a record list as a cancellable background process.
 * procesar builds one mail API from the stored internet settings and walks the list from its first
 * row. For each row with a non-empty EMAIL field, it fills the template text with that row's
 * MATRICULA, FPINS and the observations, then sends it. Per-row failures go into an error buffer
 * that mostrarMensaje later shows in place of the normal message.
 */
package solnoTra.plugInRecordatorios;

import ListDatos.JListDatos;

import mimeRix.msgbox.JFormMensajeImp;

import solnoTra.JDatosGeneralesInternet;
import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMMATRICULAS;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;
import utilesGUIx.msgbox.JMsgBox;

import pririDex.avisos.JGUIxAvisosDatosGenerales;

public class JProcesoRecordeMail extends JProcesoAccionAbstracX {
    private final JListDatos moList;
    private final String msObservaciones;
    /**
     * Holds one "MATRICULA=exception" line per failed row; procesar writes it and mostrarMensaje
     * reads it.
     */
    private StringBuffer moErrores;
    
    public JProcesoRecordeMail(JListDatos poList, String psObservaciones) {
        moErrores=new StringBuffer();
        moList=poList;
        msObservaciones=psObservaciones;
    }

    @Override
    public String getTitulo() {
        return "Impresión recordatorios";
    }

    @Override
    public int getNumeroRegistros() {
        return moList.size();
    }

    @Override
    public void procesar() throws Throwable {
        mlRegistroActual=0;
        // Clearing the buffer means a rerun reports only its own failures.
        moErrores.setLength(0);
        // On an empty list no mail API is created and nothing is sent, but mbFin is still set
        // below.
        if (moList.moveFirst()) {
            JGUIxAvisosDatosGenerales loApi;
            // instanciar la información de configuración de correo a través de la api
            loApi=new JGUIxAvisosDatosGenerales();
            loApi.setCorreoSMTP(JDatosGeneralesInternet.getCorreoSMTP());
            loApi.setCorreoSMTPPassword(JDatosGeneralesInternet.getCorreoSMTPPassword());
            loApi.setCorreoSMTPPuerto(JDatosGeneralesInternet.getCorreoSMTPPuerto());
            loApi.setCorreoSMTPSeguridad(JDatosGeneralesInternet.getCorreoSMTPSeguridad());
            loApi.setCorreoSMTPUsuario(JDatosGeneralesInternet.getCorreoSMTPUsuario());
            loApi.setCorreoNombre(JDatosGeneralesInternet.getCorreoNombre());
            loApi.setCorreo(JDatosGeneralesInternet.getCorreo());
            // Runs once, after every setting is in place, so the whole loop shares one initialized
            // sender.
            loApi.inicializarEmail();
            // bucle para enviar los correos electrónicos
            do {
                // Tracks the list index so progress and getTituloRegistroActual follow the row
                // being sent.
                mlRegistroActual=moList.mlIndex;
                try {
                    // Si contiene email enviarlo
                    if (!moList.getFields(JTFORMMATRICULAS.lPosiEMAIL).isVacio()) {
                        // obtener el texto a enviar
                        String lsTexto=JDatosGeneralesInternet.getTexto();
                        // sustituir los valores
                        lsTexto=lsTexto.replace("{#MATRICULA}", moList.getFields(JTFORMMATRICULAS.lPosiMATRICULA).getString());
                        lsTexto=lsTexto.replace("{#FECHACADUCIDAD}", moList.getFields(JTFORMMATRICULAS.lPosiFPINS).toString());
                        // A null psObservaciones makes String.replace throw, so every row fails
                        // into the error buffer.
                        lsTexto=lsTexto.replace("{#OBSERVACIONES}", msObservaciones);
                        
                        // Enviar el email
                        loApi.enviarEmail(moList.getFields(JTFORMMATRICULAS.lPosiEMAIL).toString(), "Caducidad ITV "+JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getALOCALIDAD(), "<html>"+lsTexto.replaceAll("\n", "<br>")+"</html>");
                    }
                } catch (Exception e) {
                    // The catch lets one bad row be logged while the loop goes on to the next.
                    moErrores.append(moList.getFields(JTFORMMATRICULAS.lPosiMATRICULA).getString());
                    moErrores.append('=');
                    moErrores.append(e.toString());
                    moErrores.append('\n');
                }
            } while (moList.moveNext()&&(!mbCancelado));
        }
        // Reached whether the loop ended at the last row or on mbCancelado.
        mbFin=true;
    }

    @Override
    public String getTituloRegistroActual() {
        return moList.getFields(JTFORMMATRICULAS.lPosiMATRICULA).getString();
    }
    
    @Override
    public void mostrarMensaje(String psMensaje) {
        // Probar si hay algún error
        if (moErrores.length()>0) {
            // If any row failed, the collected errors replace psMensaje entirely.
            JFormMensajeImp loimp=new JFormMensajeImp(null, false, moErrores.toString(), "eMail");
            loimp.setVisible(true);
        } else {
            JMsgBox.mensajeInformacion(null, psMensaje);
        }
    }
}

/*
 * Offers the reminders report in two steps linked by the dialog controller field. mostrar fills a
 * date and type dialog that defaults to next month and, unless cancelled, queues this object as a
 * process. procesar then builds a registration query for the chosen range and type and attaches
 * SMS, eMail and print buttons wired to one JAccionesRECORDATORIOS. It finally opens the result
 * form, and it relies on mostrar having run first.
 */
package solnoTra.plugInRecordatorios;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JT2IMP;
import solnoTra.tablasControladoras.JT2MATRICULAS;

import java.util.GregorianCalendar;

import utiles.JDateEdu;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;

public class JInfRecordatorio extends JProcesoAccionAbstracX {

    private JT2IMP moControlador;

    public void mostrar() throws Exception {
        moControlador = new JT2IMP();
        // Example: on any day of March, adding one month lands in April, so Fecha1 becomes
        // 1/4/year and Fecha2 takes its day from mlDiasMesActual of that same April date.
        JDateEdu loDate = JDatosGeneralesP.getDatosGenerales().msNow();
        loDate.add(GregorianCalendar.MONTH, 1);
        moControlador.msFecha1 = "1/" + String.valueOf(loDate.getMes()) + "/" + String.valueOf(loDate.getAno());
        moControlador.msFecha2 = String.valueOf(loDate.mlDiasMesActual()) + "/" + String.valueOf(loDate.getMes()) + "/" + String.valueOf(loDate.getAno());
        moControlador.mbPresentarFecha1 = true;
        moControlador.mbPresentarFecha2 = true;
        moControlador.mbObligatorioFecha1 = true;
        moControlador.mbObligatorioFecha2 = true;
        moControlador.mbPresentarDestino = false;
        moControlador.mbPresentarRECOR = true;

        moControlador.mostrar();
        if (!moControlador.mbCancelado) {
            // The work is queued on the process group instead of being run here, so procesar runs
            // only after the dialog closes without cancelling.
            JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(this);
        }
    }


    @Override
    public String getTitulo() {
        return "Informe recordatorios";
    }

    @Override
    public int getNumeroRegistros() {
        return -1;
    }

    @Override
    public void procesar() throws Throwable {
        JT2MATRICULAS lomatr = new JT2MATRICULAS(JDatosGeneralesP.getDatosGenerales().moServer, JDatosGeneralesP.getDatosGenerales());
        // The type code becomes three booleans for the query, true for codes 2, 1 and 3
        // respectively; code 0 sets none of them.
        lomatr.getConsulta0().crearSelectRECOR(moControlador.msFecha1, moControlador.msFecha2,
                moControlador.mlRecordatorios == 2, moControlador.mlRecordatorios == 1, moControlador.mlRecordatorios == 3);
        // The type code is passed on as well, so the ordinary-mail button asks its filter question
        // only for type 0.
        JAccionesRECORDATORIOS loAcciones=new JAccionesRECORDATORIOS(lomatr,moControlador.mlRecordatorios);
        // The SMS button appears for types 0 and 2 and the eMail button for types 0 and 1, each
        // only when its channel is enabled or test mode is on. The print button below is added for
        // every type.
        if ((moControlador.mlRecordatorios==0||moControlador.mlRecordatorios==2) && ((JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isRecorda_SMS() || JDatosGeneralesP.getDatosGenerales().isPruebas()))) {
            lomatr.getParametros().getBotonesGenerales().addBotonPrincipal(new JBotonRelacionado(JAccionesRECORDATORIOS.mcsSMS, JAccionesRECORDATORIOS.mcsSMS, "/images/sms.jpg", loAcciones));
        }
        if ((moControlador.mlRecordatorios==0||moControlador.mlRecordatorios==1) && (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isRecorda_EMail() || JDatosGeneralesP.getDatosGenerales().isPruebas())) {
            lomatr.getParametros().getBotonesGenerales().addBotonPrincipal(new JBotonRelacionado(JAccionesRECORDATORIOS.mcseMail, JAccionesRECORDATORIOS.mcseMail, "/images/SendMail24.gif", loAcciones));
        }
        lomatr.getParametros().getBotonesGenerales().addBotonPrincipal(new JBotonRelacionado(JAccionesRECORDATORIOS.mcsCorreoOrdinario, JAccionesRECORDATORIOS.mcsCorreoOrdinario, "/images/Print16.gif", loAcciones));
        JDatosGeneralesP.getDatosGenerales().mostrarFormPrinci(lomatr, 800, 600);
    }

    @Override
    public void mostrarMensaje(String psMensaje) {

    }

    @Override
    public String getTituloRegistroActual() {
        return "";
    }
}

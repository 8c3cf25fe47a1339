/*
 * Prints reminder letters for the listed registrations as a background process. The constructor
 * reads the letter format, margins and printer once. comprobarVariosNOSERVIDOR must then store the
 * report template name before procesar runs. procesar fills one report per accepted record,
 * optionally skipping records that have an eMail or a phone. It then sends the collected set
 * either to a PDF that gets opened or to the configured printer.
 */
package solnoTra.plugInRecordatorios;

import ListDatos.JListDatos;

import dorteNia.impresion.pdf.JPDFImprimirInforme;
import dorteNia.impresion.xml.JxmlInforme;
import dorteNia.impresion.xml.JxmlInformeConj;

import velmeZa.tablas2.JDirectoriosImagenesStatic;

import solnoTra.JDatosGeneralesInternet;
import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMMATRICULAS;
import solnoTra.impresion.JInfUTILS;

import java.io.File;
import java.io.FileOutputStream;

import javax.print.attribute.standard.MediaSize;

import utiles.JArchivo;
import utiles.JDepuracion;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;
import utilesGUIx.msgbox.JMsgBox;

import utilesx.JEjecutar;

public class JProcesoRecordImprimir extends JProcesoAccionAbstracX {

    private final float mdMargenIzquierdo;
    private final float mdMargenSuperior;
    private final String msImpresora;
    private final JListDatos moList;
    private final String msObservaciones;
    private String msInforme;
    private final boolean mbSinTelef;
    private final boolean mbSinEmail;
    /**
     * Fixed at construction; it selects the second template and the "Recordatorios2" margin and
     * printer settings.
     */
    private final boolean mbFormato2;
    
    public JProcesoRecordImprimir(JListDatos poList, String psObservaciones,boolean pbSinTelef,boolean pbSinEmail) {
        super();
        moList = poList;
        msObservaciones = psObservaciones;
        mbFormato2=JDatosGeneralesInternet.isRecordFormato2();
        // Example: with format 2 the settings key is "Recordatorios2", otherwise it is
        // "Recordatorios".
        mdMargenIzquierdo = JDatosGeneralesP.getDatosGenerales().getMargen(("Recordatorios"+(mbFormato2?"2":"")), "MargenIzquierdoImpreso");
        mdMargenSuperior = JDatosGeneralesP.getDatosGenerales().getMargen(("Recordatorios"+(mbFormato2?"2":"")), "MargenSuperiorImpreso");
        msImpresora = JDatosGeneralesP.getDatosGenerales().getImpresora("Recordatorios"+(mbFormato2?"2":""));
        mbSinTelef=pbSinTelef;
        mbSinEmail=pbSinEmail;
    }

    @Override
    public String getTitulo() {
        return "Impresión recordatorios";
    }

    @Override
    public int getNumeroRegistros() {
        // Ten extra steps stand for the output phase, which procesar adds after printing; for
        // example, 40 records give a total of 50.
        return moList.size() + 10;
    }

    @Override
    public void procesar() throws Throwable {
        mlRegistroActual = 0;
        if (moList.moveFirst()) {
            JxmlInformeConj loConj = new JxmlInformeConj();
            String loFile = getInformeFile();
            do {
                // Progress follows the list cursor's index.
                mlRegistroActual = moList.mlIndex;
                boolean lbContinuar=true;
                // The filters combine with AND. With both flags set, a record is printed only when
                // its eMail and phone are both empty; with neither flag set, every record is
                // printed.
                if (mbSinEmail)
                    lbContinuar=moList.getFields(JTFORMMATRICULAS.lPosiEMAIL).isVacio();
                if (mbSinTelef && lbContinuar)
                    lbContinuar=moList.getFields(JTFORMMATRICULAS.lPosiTELF).isVacio();
                if (lbContinuar)
                    loConj.addInforme((getImprimirActual(loFile)));
            } while (moList.moveNext() && !mbCancelado);
            if (JDatosGeneralesInternet.isCorreoOrdinarioPDF()) {
                // The PDF is written to recordatorios.pdf in the working directory, overwriting it
                // on each run, and is then opened through JEjecutar.
                File loFilePDF=new File("recordatorios.pdf");
                FileOutputStream loFileO=new FileOutputStream(loFilePDF);
                JPDFImprimirInforme.imprimir(loConj, loFileO);
                JEjecutar.abrirDocumento(loFilePDF.getAbsolutePath());
            } else {
                loConj.imprimir(msImpresora, false);
            }
            // Moves progress past the ten output steps reserved in getNumeroRegistros.
            mlRegistroActual += 10;
        }
        // mbFin is also set when the list is empty, in which case nothing is printed.
        mbFin = true;
    }

    @Override
    public String getTituloRegistroActual() {
        return moList.getFields(JTFORMMATRICULAS.lPosiMATRICULA).getString();
    }

    /**
     * Makes sure a recordatorio.xml template exists on disk. It copies the bundled resource into
     * the report base directory, or into the working directory when no base is set or when writing
     * to the base fails.
     */
    public void comprobarVariosSERVIDOR() throws Exception {
        String lsInformeRutaBase = JDatosGeneralesP.getDatosGenerales().getInformesRutaBaseCALCULADO();
        File loFile;
        if (lsInformeRutaBase != null && !lsInformeRutaBase.equals("")) {
            loFile = new File(lsInformeRutaBase, "recordatorio.xml");
        } else {
            loFile = new File("recordatorio.xml");
        }
        if (!loFile.exists()) {
            try {
                JArchivo.guardarArchivo(this.getClass().getResourceAsStream("/solnoTra/plugInRecordatorios/recordatorio.xml"), new FileOutputStream(loFile));
            } catch (Exception e) {
                loFile = new File("recordatorio.xml");
                JArchivo.guardarArchivo(this.getClass().getResourceAsStream("/solnoTra/plugInRecordatorios/recordatorio.xml"), new FileOutputStream(loFile));
            }
        }
    }
    public void comprobarVariosNOSERVIDOR() throws Exception {
        // Format 2 fetches recordatorio2.xml and the other format fetches recordatorio.xml, both
        // from the internet server using its base URL and session id.
        if (mbFormato2)
            msInforme=JDirectoriosImagenesStatic.getInforme(JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(), JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(), "recordatorio2.xml");
        else
            msInforme=JDirectoriosImagenesStatic.getInforme(JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(), JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(), "recordatorio.xml");
    }
    private String getInformeFile() throws Exception {
        // checks that the print media classes are usable before printing
        try {
            new MediaSize(70, 30, MediaSize.MM);
        } catch (Throwable e) {
            // A failure is only logged (a 70 x 30 mm landscape size needs a patched JDK), like in
            // JEtiqueta; the report name is still returned and printing goes on.
            JDepuracion.anadirTexto(this.getClass().getName(), e);
        }
        // This is the name stored by comprobarVariosNOSERVIDOR, null if that was never called.
        return msInforme;
    }

    private JxmlInforme getImprimirActual(String psFile) throws Exception {
        // The report is obtained from the template for each record through getInformeYLeer and
        // then filled with that record's fields.
        JxmlInforme loInf = JDatosGeneralesP.getDatosGenerales().getConjInformes().getInformeYLeer(psFile);
        JInfUTILS.addFormula(loInf, null, "MATRICULA", moList.getFields(JTFORMMATRICULAS.lPosiMATRICULA).getString());
        JInfUTILS.addFormula(loInf, null, "FECHACADUCIDAD", moList.getFields(JTFORMMATRICULAS.lPosiFPINS).toString());
        JInfUTILS.addFormula(loInf, null, "OBSERVACIONES", msObservaciones);

        JInfUTILS.addFormula(loInf, null, "TITULAR", moList.getFields(JTFORMMATRICULAS.lPosiTITULAR).toString());
        JInfUTILS.addFormula(loInf, null, "DOMICILIO", moList.getFields(JTFORMMATRICULAS.lPosiDOMICILIO).toString());
        JInfUTILS.addFormula(loInf, null, "LOCALIDAD", moList.getFields(JTFORMMATRICULAS.lPosiLocalidad).toString());
        // Postcode and province share one formula, joined by a single space.
        JInfUTILS.addFormula(loInf, null, "CP-PROVINCIA", moList.getFields(JTFORMMATRICULAS.lPosiCP).toString() + " " + moList.getFields(JTFORMMATRICULAS.lPosiProvincia).toString());
        // The margins read at construction are applied to every letter.
        loInf.setMargenIzquierdo(mdMargenIzquierdo);
        loInf.setMargenSuperior(mdMargenSuperior);
        return loInf;
    }

    @Override
    public void mostrarMensaje(String psMensaje) {
        JMsgBox.mensajeInformacion(null,psMensaje);
    }
}

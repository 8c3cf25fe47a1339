/*
 * Exports the noise inspections of a date range as fixed-length text records, one per inspection
 * and ended by CR LF, and writes warnings to a separate time-stamped error file. procesar first
 * loads equipment types, the inspection and defect recordsets and the defect types, then walks the
 * inspections once, building each record field by field with JExportarVal helpers. Measuring
 * equipment is loaded per inspection line and kept in a map, so each line is queried once. Records
 * of the wrong length are rewritten at a fixed width and flagged, and once opened both files are
 * closed whatever happens.
 */
package solnoTra.plugInExportar.industria.valencia;

import velmeZa.tablas2.JTEQUIPOSMEDICION2;
import velmeZa.tablas2.JTEQUIPOSMEDICIONTIPO2;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEETIPOSDEFECTOS;

import java.io.File;
import java.io.PrintStream;
import java.util.HashMap;

import utiles.JDateEdu;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.JPlugInContexto;

public class JExportarRuidos extends JProcesoAccionAbstracX {

    public void mostrarMensaje(String psMensaje) {
        JMsgBox.mensajeInformacion(null, psMensaje);
    }

    /**
     * Constructor
     */
    public JExportarRuidos(String psFecha1, String psFecha2, String psEstacion,
            String psCamino) {
        msFecha1 = psFecha1;
        msFecha2 = psFecha2;
        msCamino = psCamino;
        msEstacion = psEstacion;
    }

    /**
     * Devuelve el número de registros de esta exportación.
     *
     * @return número de registros de este proceso.
     */
    public int getNumeroRegistros() {
        return mlRegistros;
    }

    /**
     * @return título del registro actual.
     */
    public String getTituloRegistroActual() {
        return "";
    }

    /**
     * Titulo de esta tarea.
     * @return título del proceso.
     */
    public String getTitulo() {
        return "Exportar ruidos valencia";
    }

    /**
     * Exporta las inspecciones de ruidos; los equipos de medición se
     * guardan en caché por línea.
     */
    public void procesar() throws Throwable {
        final JTEEINSPECCIONES loEstacionInspecciones = new JTEEINSPECCIONES(null,
                                                             msEstacion);
        // Holds one JTEQUIPOSMEDICION2 per inspection line code for the whole run.
        final HashMap loHashMapEstaciones = new HashMap();
        boolean lbErrores = false;

        // All equipment types are loaded once and then used for every record's equipment brand and
        // serial.
        final JTEQUIPOSMEDICIONTIPO2 loEquiposTipo = new JTEQUIPOSMEDICIONTIPO2(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).
                getServer());
        loEquiposTipo.recuperarTodosNormal(JTEQUIPOSMEDICIONTIPO2.
                                           getPasarCache());

        // Inspections and defects are both selected with crearSelectSoloRuidos over the same date
        // range; the defect set is searched by inspection number for each record further down.
        final JTCInspecciones RcSet = new JTCInspecciones(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getServer(),
                                                      JDatosGeneralesP.getDatosGenerales().getItv());
        RcSet.crearSelectSoloRuidos(msFecha1, msFecha2);
        RcSet.refrescar(false, false);

        final JTCDEFECTOS RcSetD = new JTCDEFECTOS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getServer(),
                                               JDatosGeneralesP.getDatosGenerales().getItv());
        RcSetD.crearSelectSoloRuidos(msFecha1, msFecha2);
        RcSetD.refrescar(false, false);
        //Tipos de defectos
        moTiposDefectos = new JTEETIPOSDEFECTOS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).
                                                getServer());
        moTiposDefectos.recuperarTodosNormal(JTEETIPOSDEFECTOS.
                                             getPasarACache());
        // The defect types are ordered with ordenar(0) before the loop, which passes them to
        // msDefectoMasAltoRuido for every record.
        moTiposDefectos.getList().ordenar(0);

        // The output path is opened first; the error file name carries the current time to the
        // second, "Errores" followed by 14 digits and ".txt", and being relative it resolves
        // against the working directory.
        PrintStream loPrint = new PrintStream(new File(msCamino));
        final String lsFicheroError = "Errores" +
                                             new JDateEdu().msFormatear(
                "yyyyMMddHHmmss") +
                                             ".txt";
        // If the error file cannot be opened, the already-open output is closed here, because the
        // finally that closes both is not yet in force.
        try {
            moPrintError = new PrintStream(new File(lsFicheroError));
        } catch (Throwable e) {
            loPrint.close();
            throw e;
        }
        try {
            if (RcSet.moveFirst()) {
                boolean lbFIN = false;

                lbErrores = false;
                do {
                    final StringBuffer Cadena = new StringBuffer();
                    // The record opens with the inspection year, the station code and the noise
                    // number passed through RellenoCortado at width 6.
                    Cadena.append(RcSet.getField(JTCInspecciones.lPosiFINSP).getDateEdu().getAno() + msEstacion +
                                  JExportarVal.RellenoCortado(RcSet.getField(JTCInspecciones.lPosiNUMERORUIDO).
                                  getString(), 6, true));
                    // The plate goes through FormatoDeMatricula, which also receives the error
                    // stream, and is then set to width 9.
                    Cadena.append(JExportarVal.RellenoCortado(JExportarVal.
                            FormatoDeMatricula(RcSet.getField(JTCInspecciones.lPosiMATRICULA).getString(), moPrintError),
                            9,
                            false));
                    // Construction and use classifications follow at width 2 each, then the brand
                    // at 15; dates below are eight digits in day-month-year order.
                    Cadena.append(JExportarVal.RellenoCortado(RcSet.getField(JTCInspecciones.lPosiCLASICONTRUC).getString(), 2,
                                                             true));
                    Cadena.append(JExportarVal.RellenoCortado(RcSet.getField(JTCInspecciones.lPosiCLASIUTILI).getString(), 2,
                                                             true));

                    // Marca
                    Cadena.append(JExportarVal.RellenoCortado(RcSet.getField(JTCInspecciones.lPosiMARCA).getString(), 15));
                    //Fecha última inspección
                    Cadena.append(RcSet.getField(JTCInspecciones.lPosiFINSP).getDateEdu().msFormatear(
                            "ddMMyyyy"));

                    // Fecha 1ª matriculación
                    Cadena.append(RcSet.getField(JTCInspecciones.lPosiFECHA1MATRICU).getDateEdu().msFormatear(
                            "ddMMyyyy"));

                    //Equipos de medición de la línea, en caché
                    JTEQUIPOSMEDICION2 loEquipos = (JTEQUIPOSMEDICION2) loHashMapEstaciones.get(
                            RcSet.getField(JTCInspecciones.lPosiLINEA).getString());
                    // Equipment is cached by line code: the first record of each line loads its
                    // equipment using the range's start date msFecha1, and later records on that
                    // line reuse the same object.
                    if (loEquipos == null) {
                        loEquipos = new JTEQUIPOSMEDICION2(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).
                                                        getServer());
                        loEquipos.cargarRecordset(msFecha1, false, false, RcSet.getField(JTCInspecciones.lPosiLINEA).getString());
                        loHashMapEstaciones.put(RcSet.getField(JTCInspecciones.lPosiLINEA).getString(),
                                                loEquipos);
                    }

                    // The expiry date is written only for results F or L, ignoring letter case,
                    // and only when an expiry is stored; every other record gets eight zeros.
                    if ( ( (RcSet.getField(JTCInspecciones.lPosiCODIGORESULTADO).getString().equalsIgnoreCase("F")) ||
                          (RcSet.getField(JTCInspecciones.lPosiCODIGORESULTADO).getString().equalsIgnoreCase("L"))) &&
                        (!RcSet.getField(JTCInspecciones.lPosiFCADUCIDAD).isVacio())) {
                        Cadena.append(RcSet.getField(JTCInspecciones.lPosiFCADUCIDAD).getDateEdu().msFormatear(
                                "ddMMyyyy"));
                    } else {
                        Cadena.append("00000000"); //8
                    }

                    // The engine code is written only when CANTIDADMEDIO is filled; matching
                    // ignores case, so "g/c" gives 1, and an unknown engine or an empty
                    // CANTIDADMEDIO gives 0.
                    if (!RcSet.getField(JTCInspecciones.lPosiCANTIDADMEDIO).isVacio()) { //2=D 1=G/C 3=G/S 4=GN,GLP 5=H/D,H/G 0=otros
                        if (RcSet.getField(JTCInspecciones.lPosiMOTOR).getString().equalsIgnoreCase("D")) {
                            Cadena.append("2");
                        } else if (RcSet.getField(JTCInspecciones.lPosiMOTOR).getString().equalsIgnoreCase("G/C")) {
                            Cadena.append("1");
                        } else if (RcSet.getField(JTCInspecciones.lPosiMOTOR).getString().equalsIgnoreCase("G/S")) {
                            Cadena.append("3");
                        } else if ( ( (RcSet.getField(JTCInspecciones.lPosiMOTOR).getString().equalsIgnoreCase("GN")) ||
                                     (RcSet.getField(JTCInspecciones.lPosiMOTOR).getString().equalsIgnoreCase("GLP")))) {
                            Cadena.append("4");
                        } else if ( ( (RcSet.getField(JTCInspecciones.lPosiMOTOR).getString().equalsIgnoreCase("H/D")) ||
                                     (RcSet.getField(JTCInspecciones.lPosiMOTOR).getString().equalsIgnoreCase("H/G")))) {
                            Cadena.append("5");
                        } else {
                            Cadena.append("0");
                        }
                    } else {
                        Cadena.append("0");
                    }
                    // Only ORDEN 1 counts as a first inspection; any other value, 0 included,
                    // writes 2.
                    if (RcSet.getField(JTCInspecciones.lPosiORDEN).getInteger() == 1) { //1=primera inspección 2=reinspección
                        Cadena.append("1");
                    } else {
                        Cadena.append("2");
                    }
                    // Noise-only inspection types get a blank result; otherwise an unknown code is
                    // written to the error file and exported as 1, which does not set lbErrores,
                    // so on its own it never triggers the closing message.
                    if (RcSet.getField(JTCInspecciones.lPosiTiposInspeccionEsSoloRuido).getBoolean()) { //Si es el caso en blanco
                        Cadena.append(" ");
                    } else if (RcSet.getField(JTCInspecciones.lPosiCODIGORESULTADO).getString().equalsIgnoreCase("F")) { //F=1, L=2, D=3, N=4
                        Cadena.append("1");
                    } else if (RcSet.getField(JTCInspecciones.lPosiCODIGORESULTADO).getString().equalsIgnoreCase("L")) {
                        Cadena.append("2");
                    } else if (RcSet.getField(JTCInspecciones.lPosiCODIGORESULTADO).getString().equalsIgnoreCase("D")) {
                        Cadena.append("3");
                    } else if (RcSet.getField(JTCInspecciones.lPosiCODIGORESULTADO).getString().equalsIgnoreCase("N")) {
                        Cadena.append("4");
                    } else {
                        addError("Cuidado el codigo de resultado erroneo en la inspección Nº " +
                                 RcSet.getField(JTCInspecciones.lPosiNINSPEC).getString());
                        Cadena.append("1");
                    }
                    // Noise-only types write an empty string through RellenoCortado at width 7 in
                    // place of the odometer reading.
                    if (RcSet.getField(JTCInspecciones.lPosiTiposInspeccionEsSoloRuido).getBoolean()) { //Si es el caso en blanco si no es KM
                        Cadena.append(
                                JExportarVal.RellenoCortado("",
                                                       7));
                    } else {
                        Cadena.append(JExportarVal.msFormatoNumero(RcSet.getField(JTCInspecciones.lPosiCUENTAKM).
                                getString(), "0000000", 7));
                    }
                    // Traffic type: first inspections copy the inspection type's traffic code at
                    // width 1; other inspections write a blank when CODVALENCIA is 30, 31 or 50
                    // and S for any other code.
                    if (RcSet.getField(JTCInspecciones.lPosiORDEN).getInteger() == 1) { //Tipo de tráfico de la inspección
                        Cadena.append(JExportarVal.RellenoCortado(RcSet.getField(JTCInspecciones.lPosiTiposInspeccioTIPOTRAFICO).getString(),
                                1));
                    } else if (RcSet.getField(JTCInspecciones.lPosiTiposInspeccionCODVALENCIA).getString().
                               equalsIgnoreCase("30")) {
                        Cadena.append(JExportarVal.RellenoCortado(" ", 1));
                    } else if (RcSet.getField(JTCInspecciones.lPosiTiposInspeccionCODVALENCIA).getString().
                               equalsIgnoreCase("31")) {
                        Cadena.append(JExportarVal.RellenoCortado(" ", 1));
                    } else if (RcSet.getField(JTCInspecciones.lPosiTiposInspeccionCODVALENCIA).getString().
                               equalsIgnoreCase("50")) {
                        Cadena.append(JExportarVal.RellenoCortado(" ", 1));
                    } else {
                        Cadena.append(JExportarVal.RellenoCortado("S", 1));
                    }
                    Cadena.append(JExportarVal.msFormatoNumero(RcSet.getField(JTCInspecciones.lPosiRUIDOS).getString(),
                                                              "000.00", 5));

                    // The noise result starts at 1 and keeps it when msDefectoMasAltoRuido throws;
                    // otherwise N becomes 4, G becomes 3 and every other grade 1.
                    String lsResultRuidos = "1";

                    try {
                        lsResultRuidos = JExportarVal.msDefectoMasAltoRuido(RcSetD,RcSet.getField(JTCInspecciones.lPosiNINSPEC).getString(),moTiposDefectos);
                        if (lsResultRuidos.equalsIgnoreCase("N")) {
                            lsResultRuidos = "4"; //N = No cumple
                        } else if (lsResultRuidos.equalsIgnoreCase("G")) {
                            lsResultRuidos = "3"; //G = Grave
                        } else {
                            lsResultRuidos = "1"; //L = leve
                        }
                    } catch (Exception ex1) {
                        //No encontramos el defecto de ruido
                    }

                    Cadena.append(lsResultRuidos); //Caracteristica ruido 1 = leve 3 = grave 4 = no cumple

                    // Brand and serial of the cached equipment for this record's line, at width
                    // 10.
                    Cadena.append(JExportarVal.msEquipoMarcaSerie(loEquipos, loEquiposTipo, 10, false, true));

                    Cadena.append(JExportarVal.msFormatoNumero(RcSet.getField(JTCInspecciones.lPosiRUIDODEF).getString(), "000.00", 5)); //5
                    Cadena.append(JExportarVal.msFormatoNumero(RcSet.getField(JTCInspecciones.lPosiRUIDORPMDEF).getString(), "0000", 4)); //4
                    // Hour and minute of the inspection date close the data part of the record.
                    Cadena.append(RcSet.getField(JTCInspecciones.lPosiFINSP).getDateEdu().msFormatear("HHmm")); //4
                    Cadena.append('\r'); //Retorno de carro
                    Cadena.append('\n');
                    // The 118-character length includes the CR LF. A record of any other length is
                    // logged and flagged, and its data is still written through RellenoCortado at
                    // 116 followed by CR LF, so the export carries on.
                    if (Cadena.length() != 118) {
                        addError("Ha ocurrido un descuadre en el ultimo registro la longitud debería ser de 116 cuando es de " +
                                 Cadena.length());
                        // Cadena always ends in CR LF at this point, so dropping its last two
                        // characters leaves only the data to re-pad.
                        loPrint.append(JExportarVal.RellenoCortado(Cadena.substring(0, Cadena.length() - 2), LongRegistro) + "\r\n");
                        lbErrores = true;
                    } else {
                        loPrint.append(Cadena.toString());
                    }
                } while (RcSet.moveNext());
            }
            // The closing message appears only when at least one record had the wrong length.
            if (lbErrores) {
                JMsgBox.mensajeError(null,
                                     "Hay errores ver fichero " + lsFicheroError);
            }
        } finally {
            // Both files are closed even if a record throws; the exception still reaches the
            // caller.
            loPrint.close();
            moPrintError.close();
        }
    }

    /**
     * Needs moPrintError, which is opened only inside procesar; calling this earlier fails with a
     * NullPointerException.
     */
    private void addError(String ps) {
        // Each message ends with a line separator.
        moPrintError.println(ps);
    }


    /**
     * Data width used when a misaligned record is rewritten, not counting the trailing CR LF.
     */
    private final int LongRegistro = 116;
    /**
     * Ruta al fichero de salida.
     */
    private final String msCamino;
    /**
     * Fecha primera desde que buscar los datos.
     */
    private final String msFecha1;
    /**
     * fecha final hasta la que buscar los datos.
     */
    private final String msFecha2;
    /**
     * Número de registros de esta exportación.
     */
    private int mlRegistros = -1;

    /**
     * Código de la estación.
     */
    private final String msEstacion;

    private JTEETIPOSDEFECTOS moTiposDefectos;
    /**
     * Error output for the current run, shared by procesar and addError.
     */
    private PrintStream moPrintError;

}

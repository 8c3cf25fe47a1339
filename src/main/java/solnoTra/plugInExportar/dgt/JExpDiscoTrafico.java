/*
 * Writes one fixed-width 195-character line, ended by CR LF, for each inspection in a
 * JCInspecciones list that has an original plate, to a stream the caller supplies. exportar walks
 * the list once and builds each line from fixed fields followed by one block per defect, with
 * anadirRecortar and msSpace forcing fields to their widths. A record that fails is logged and its
 * message kept while the loop goes on; after the writer is flushed and closed, one Exception
 * carrying every kept message is thrown.
 */
package solnoTra.plugInExportar.dgt;

import velmeZa.tablas.JTTIPOSINSPECCION;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInExportar.industria.valencia.JExportarVal;
import solnoTra.tablasExtend.JTEEDEFECTOS;

import java.io.OutputStream;
import java.io.PrintWriter;

import utiles.CadenaLargaOut;
import utiles.JDateEdu;
import utiles.JDepuracion;

public class JExpDiscoTrafico {

    public JExpDiscoTrafico() throws Exception {

    }

    /**
     * Returns plLen blanks; zero gives an empty string, while a negative length makes the
     * StringBuffer constructor throw NegativeArraySizeException.
     */
    public static String msSpace(int plLen) {
        StringBuffer lsLinea = new StringBuffer(plLen);
        for (int i = 0; i < plLen; i++) {
            lsLinea.append(' ');
        }
        return lsLinea.toString();
    }

    /**
     * Cuts the tail or pads blanks on the right so the result is exactly plLen long, so "ABC" at
     * width 5 becomes "ABC  " and "ABCDEFGHIJ" at width 8 becomes "ABCDEFGH".
     */
    private String anadirRecortar(String psTextoP, int plLen) {
        String lsTexto = psTextoP;
        if (lsTexto.length() > plLen) {
            lsTexto = lsTexto.substring(0, plLen);
        }//if

        if (lsTexto.length() < plLen) {
            lsTexto = lsTexto + msSpace(plLen - lsTexto.length());
        }//if
        return lsTexto;
    }
    /*Una línea de 195 caracteres por inspección con matrícula original:
     matrícula, fecha 1ª matriculación, centro ITV, fecha inspección,
     fecha caducidad, tipo de inspección, resultado y un bloque de
     5 caracteres por defecto, rellenando con blancos hasta el final.  */

    public void exportar(final OutputStream poOut, JCInspecciones poDatos) throws Exception {
        boolean lbError = false;
        String lsEstacion = "";
        StringBuffer lsError = new StringBuffer();
        final PrintWriter out = new PrintWriter(poOut);
        try {
            lsEstacion = JDatosGeneralesP.getDatosGenerales().getItv();

            StringBuffer lsLinea = new StringBuffer(195);

            if (poDatos.moList.moveFirst()) {
                do {
                    try {
                        // The one buffer serves every record, so it is emptied first to keep the
                        // previous line's text out of this one.
                        lsLinea.setLength(0);

                        // Inspections with a blank original plate produce no line and are not
                        // reported as errors.
                        if (poDatos.getMATRICULAORIGINAL().getString().trim().compareTo("") != 0) {
//                          Matricula   Alfanumérico    8          1  -   8
                        CadenaLargaOut loOut = new CadenaLargaOut();
                        lsLinea.append(anadirRecortar(JExportarVal.FormatoDeMatricula(poDatos.getMATRICULAORIGINAL().getString(),
                                loOut), 8));
                        lsLinea.append(' ');
                        //Fecha 1ª M.   Numérico      8          10  - 17
                        lsLinea.append(anadirRecortar(poDatos.getF1MATRICULACION().
                                getDateEdu().msFormatear("yyyyMMdd"), 8));
                        //Centro ITV    Alfanumerico  4          18  - 21
                        String lsCentro;
                        // The first two characters of the station code choose a two-character
                        // prefix that replaces them, any other pair getting MU; station "4601"
                        // gives "V " + "01" = "V 01". A station code shorter than two characters
                        // throws here and the record goes to the catch.
                        if (lsEstacion.substring(0, 2).equals("03")) {
                            lsCentro = "A ";
                        } else if (lsEstacion.substring(0, 2).equals("46")) {
                            lsCentro = "V ";
                        } else if (lsEstacion.substring(0, 2).equals("12")) {
                            lsCentro = "CS";
                        } else {
                            lsCentro = "MU";
                        }
                        lsLinea.append(anadirRecortar(lsCentro + lsEstacion.substring(2), 4));
                        //fecha insp     Numerico      8          22  - 29
                        lsLinea.append(anadirRecortar(poDatos.getFINSP().getDateEdu().msFormatear("yyyyMMdd"), 8));
//            FCaducidad		Numerico      8          30  - 37
                        String lsFecha = "";
                        // Expiry: a result of N leaves eight blanks; with no stored expiry the
                        // inspection date moved 15 calendar days forward is used, so an inspection
                        // on the 10th of a month gives the 25th; otherwise the stored expiry is
                        // written.
                        if (poDatos.getCODIGOTIPORESULTADO().getString().compareTo("N") == 0) {
                            lsFecha = "        ";
                        } else if (poDatos.getFCADUCIDAD().isVacio()) {
                            JDateEdu loDate = poDatos.getFINSP().getDateEdu();
                            loDate.add(java.util.Calendar.DATE, 15);
                            lsFecha = loDate.msFormatear("yyyyMMdd");
                        } else {
                            lsFecha = poDatos.getFCADUCIDAD().getDateEdu().msFormatear("yyyyMMdd");
                        }
                        lsLinea.append(anadirRecortar(lsFecha, 8));
                        //tipo de insp	        Caracter     1          38
                        final JTTIPOSINSPECCION loTipoInspec = poDatos.getTiposInspeccion();
                        // Type character: any ORDEN above 1 writes S; a first inspection writes P
                        // when it has no inspection type, a blank when the type has no traffic
                        // code, and the traffic code itself only when it is exactly one character,
                        // else P.
                        if (poDatos.getORDEN().getInteger() > 1) {
                            lsLinea.append('S'); //Es reinspección
                        } else {
                            if (loTipoInspec == null) {
                                lsLinea.append('P');
                            } else {
                                if (loTipoInspec.getTIPOTRAFICO().isVacio()) {
                                    lsLinea.append(' ');
                                } else {//Poner tipo trafico.
                                    String lsTipoTrafico = loTipoInspec.getTIPOTRAFICO().getString();
                                    if (lsTipoTrafico.length() > 1 || lsTipoTrafico.length() == 0) {
                                        lsTipoTrafico = "P";
                                    }//if
                                    lsLinea.append(lsTipoTrafico);
                                }//if
                            }//if
                        }//if
                        //Resultado insp	Caracter     1           39  - 39
                        String lsResul = poDatos.getCODIGOTIPORESULTADO().getString();
                        // The result is reduced to one character: L, F and empty all become F, any
                        // value longer than one character also becomes F, and other single
                        // characters pass through unchanged.
                        if (lsResul.compareTo("L") == 0 || lsResul.compareTo("F") == 0 || lsResul.compareTo("") == 0) {
                            lsResul = "F";
                        }//if
                        if (lsResul.compareTo("D") == 0) {
                            lsResul = "D";
                        }//if
                        if (lsResul.compareTo("N") == 0) {
                            lsResul = "N";
                        }//if 
                        if (lsResul.length() > 1 || lsResul.length() == 0) {
                            lsResul = "F";
                        }//if
                        lsLinea.append(lsResul);

                        // One JFilaDefecto is refilled for each defect and appended as group and
                        // number padded to 5, then the grade, which is 6 characters for a
                        // one-character grade; after the 39 fixed characters that leaves room for
                        // exactly 26 such blocks in 195.
                        final JTEEDEFECTOS loDefec = poDatos.getDefectos();
                        if (loDefec.moList.moveFirst()) {
                            final JFilaDefecto loDefecto = new JFilaDefecto();
                            do {
                                loDefecto.ponerDefecto(String.valueOf(loDefec.oTipoDefecto().getGrupo()),
                                        String.valueOf(loDefec.oTipoDefecto().getGrupoNumero()),
                                        loDefec.getGRADO().getString());
                                lsLinea.append(loDefecto.toString());
                            } while (loDefec.moList.moveNext());
                        }//fin de if (loDefec.moveFirst())
                        // If the defects already pushed the line past 195, the pad length is
                        // negative, msSpace throws, and the record is reported through the catch
                        // instead of being written.
                        lsLinea.append(msSpace(195 - lsLinea.length()));
                        if (lsLinea.length() == 195) {
                            out.print(lsLinea.toString());
                            out.print('\r');
                            out.print('\n');
                        } else {
                            JDepuracion.anadirTexto(getClass().getName(), "Error long. debe ser 195 y es " + String.valueOf(lsLinea.length()));
                        }//if
                        }//fin de if (poDatos.getMATRICULAORIGINAL().getString().trim().compareTo(""))
                    } catch (Exception e) {
                        JDepuracion.anadirTexto(getClass().getName(), e);
                        lbError = true;
                        lsError.append("                 " + e.toString());
                    }
                } while (poDatos.moList.moveNext());
            }//fin de if (poDatos.moveFirst()) 
        } finally {
            out.flush();
            out.close();
        }//fin de try
        if (lbError) {
            throw new Exception(lsError.toString());
        }//fin de if (lbError)
    }
}

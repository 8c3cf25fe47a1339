/*
 * Prints one inspection card as text placed on preprinted paper. imprimirDatos loads the element
 * positions for the card type and paper, fills moValores with the text for each element name,
 * selects the printer and a full-sheet page, and starts the job. The print framework then calls
 * back print, which draws each positioned element whose name has a non-empty value, wrapping long
 * lines at the paper's right edge. moPosi and moValores are shared between the two calls, so print
 * depends on imprimirDatos having set them, and each imprimirDatos call replaces both.
 */
package solnoTra.tarjetas.impresion;

import ListDatos.JFilaDatosDefecto;

import solnoTra.tablasExtend.JTEEMATRICULAS;
import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.tarjetas.tablasExtend.JTEERCAMPOS;
import solnoTra.tarjetas.tablasExtend.JTEERCAMPOSVALOR;
import solnoTra.tarjetas.tablasExtend.JTEERTARJETAINSPECCION;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.HashMap;

import javax.print.PrintService;

import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;

/**
 * Old card printer: writes the card's data on preprinted paper, each element at the position
 * kept by JT2Posi for the card type and paper type (TARJETA / TRIPTICO), with the printer and font
 * size stored there too.
 */
public class JImprimirTarjetas implements Printable {

    /**
     * A point is 1/72 inch and an inch is 25.4 mm, so 10 mm becomes 28.35 and rounds to 28 points.
     */
    private static final double mcdPuntosPorMM = 72.0 / 25.4;

    private JPosiElementos moPosi;
    /**
     * Text to print, keyed by element name and matched against the NOMBRE column of the positions
     * list.
     */
    private final HashMap<String, String> moValores = new HashMap<String, String>();

    public JImprimirTarjetas() {
    }

    public static String msFormatearMatr(String psMatricula) {
        return JTEEMATRICULAS.gsFormatearMatr(psMatricula);
    }

    /**
     * pbObs prints only the observations: at the OBSERVACIONES position, or at the
     * OBSERVACIONES2 position when pbObs2 (not in front of the card). Otherwise the whole card.
     */
    public void imprimirDatos(JTEERTARJETAINSPECCION poTarjeta, boolean pbObs, boolean pbObs2, String psPapel) throws Exception {
        moPosi = JDatosGeneralesP.getContrPosi().getPosiciones(poTarjeta.getCODIGOTIPOTARJETA().getString(), psPapel);
        // Cleared on each call, so values from an earlier card never print on this one.
        moValores.clear();
        if (pbObs) {
            // Only one key is set, so only that position prints; it does not go through addValor,
            // so empty observations are not turned into dashes.
            moValores.put(pbObs2 ? "OBSERVACIONES2" : "OBSERVACIONES", poTarjeta.getOBSERVACIONES().getString());
        } else {
            cargarValores(poTarjeta);
        }

        PrinterJob loJob = PrinterJob.getPrinterJob();
        // An empty printer name leaves the job on its default service.
        if (!moPosi.msImpresora.equals("")) {
            // The loop does not stop at a match, so if several services match the name ignoring
            // case, the last one is used; with no match the default stays.
            for (PrintService loServ : PrinterJob.lookupPrintServices()) {
                if (loServ.getName().equalsIgnoreCase(moPosi.msImpresora)) {
                    loJob.setPrintService(loServ);
                }
            }
        }
        if (loJob.getPrintService() == null) {
            throw new Exception("No hay ninguna impresora instalada para imprimir la tarjeta " + poTarjeta.getMATRICULA().getString());
        }
        // positions are measured from the paper corner, so the whole sheet is printable
        PageFormat loPagina = loJob.defaultPage();
        Paper loPapel = loPagina.getPaper();
        // Positions are measured from the paper corner, so the whole sheet is made printable.
        loPapel.setImageableArea(0, 0, loPapel.getWidth(), loPapel.getHeight());
        loPagina.setPaper(loPapel);
        loJob.setPrintable(this, loPagina);
        loJob.setJobName("Tarjeta " + poTarjeta.getMATRICULA().getString());
        loJob.print();
    }

    private void cargarValores(JTEERTARJETAINSPECCION poTarjeta) throws Exception {
        addValor("MATRICULA", msFormatearMatr(poTarjeta.getMATRICULA().getString()));
        addValor("BASTIDOR", poTarjeta.getBASTIDOR().getString());
        addValor("MARCA", poTarjeta.getMARCA().getString());
        addValor("MODELO", poTarjeta.getMODELO().getString());
        addValor("CLASIFICACION", JimprimirTarjetasNuevas.getClasificacion4DIGITOS(
                poTarjeta.getCLASIFCONSTRUC().getString(), poTarjeta.getCLASIFUTIL().getString()));
        addValor("HOMOLOGACION", poTarjeta.getHOMOLOGACION().getString());
        String lsEstacion = JDatosGeneralesP.getDatosGeneralesBD().getCODESTACION();
        // Without a file code the key is never added, so nothing prints there even when dashes are
        // enabled.
        if (!poTarjeta.getCODIGOEXPEDIENTE().isVacio()) {
            addValor("EXPEDIENTE", JDatosGeneralesP.getInterface().msNumeroExpediente(
                    poTarjeta.getANOEXP().getString(), poTarjeta.getCODIGOEXPEDIENTE().getString(), lsEstacion, true));
        }
        // signing date, or the card date while unsigned
        addValor("FECHA", (poTarjeta.getFECHAFIRMA().isVacio() ? poTarjeta.getFECHA() : poTarjeta.getFECHAFIRMA())
                .getDateEdu().msFormatear("dd/MM/yyyy"));
        // An empty station code prints RAZONSOCIALITV; otherwise the code with an "ITV " prefix,
        // so 0401 gives "ITV 0401".
        addValor("ESTACION", lsEstacion.equals("")
                ? JDatosGeneralesP.getDatosGeneralesBD().getRAZONSOCIALITV() : "ITV " + lsEstacion);
        addValor("OBSERVACIONES", poTarjeta.getOBSERVACIONES().getString());
        addValor("OBSERVACIONES2", poTarjeta.getOBSERVACIONES2().getString());

        // the card type's own fields, by field name, with their unit
        JTEERCAMPOS loCampos = new JTEERCAMPOS(poTarjeta.getList().moServidor);
        // All field definitions are loaded once and then searched for each value row.
        loCampos.recuperarTodosNormal(JTEERCAMPOS.getPasarACache());
        JTEERCAMPOSVALOR loValores = poTarjeta.getValores();
        if (loValores.moveFirst()) {
            do {
                // Value rows whose field code is not found are skipped, and the unit and name
                // below are read from loCampos after this search.
                if (loCampos.moList.buscar(JListDatosFiltroElem.mclTIgual, JTEERCAMPOS.lPosiCODIGORCAMPO, loValores.getCODIGORCAMPO().getString())) {
                    // replaceAll treats mcsSeparacion1 as a regular expression and removes every
                    // match.
                    String lsValor = loValores.getVALOR().getString().replaceAll(JFilaDatosDefecto.mcsSeparacion1, "");
                    // The unit is added only to a non-empty value, so "1500" with unit "kg" prints
                    // "1500 kg", while an empty value stays empty for addValor.
                    if (!lsValor.equals("") && !loCampos.getUNIDAD().isVacio()) {
                        lsValor += " " + loCampos.getUNIDAD().getString();
                    }
                    // The key is the field's NOMBRE; a name equal to an earlier key, fixed ones
                    // included, overwrites that key's value.
                    addValor(loCampos.getNOMBRE().getString(), lsValor);
                }
            } while (loValores.moveNext());
        }
    }

    /** Empty values print as dashes when the station asks for it (mbImpisConGuiones). */
    private void addValor(String psNombre, String psValor) {
        // trim makes a whitespace-only value count as empty.
        if (psValor.trim().equals("") && JDatosGeneralesP.getInterface().getParam().mbImpisConGuiones) {
            psValor = "-------";
        }
        moValores.put(psNombre, psValor);
    }

    public int print(Graphics poGraphics, PageFormat poPagina, int plPagina) throws PrinterException {
        // Only page 0 exists, so the card is a single page.
        if (plPagina > 0) {
            return NO_SUCH_PAGE;
        }
        Graphics2D loG = (Graphics2D) poGraphics;
        // deriveFont with a float replaces the base size of 1 with the configured size.
        loG.setFont(new Font(JDatosGeneralesP.getFuente(), Font.PLAIN, 1).deriveFont(moPosi.mdTamanoFuente));
        FontMetrics loMetrics = loG.getFontMetrics();
        JListDatos loList = moPosi.getListDatos();
        if (loList.moveFirst()) {
            do {
                String lsTexto = moValores.get(loList.getFields(JPosiElementos.lPosiNOMBRE).getString());
                // Positions with no value, or an empty one, are skipped.
                if (lsTexto != null && !lsTexto.equals("")) {
                    int llX = (int) Math.round(loList.getFields(JPosiElementos.lPosiX).getDouble() * mcdPuntosPorMM);
                    // drawString places text by its baseline, so the ascent is added to make Y the
                    // top of the text.
                    int llY = (int) Math.round(loList.getFields(JPosiElementos.lPosiY).getDouble() * mcdPuntosPorMM) + loMetrics.getAscent();
                    int llAncho = (int) poPagina.getWidth() - llX;
                    // Each line of a multi-line value, split on \n or \r\n, is drawn one line
                    // height below the previous.
                    for (String lsLinea : lsTexto.split("\r?\n")) {
                        // long lines are wrapped at the right edge of the paper
                        while (lsLinea.length() > 1 && loMetrics.stringWidth(lsLinea) > llAncho) {
                            int llCorte = lsLinea.length() - 1;
                            // Finds the longest prefix that fits, down to a minimum of one
                            // character.
                            while (llCorte > 1 && loMetrics.stringWidth(lsLinea.substring(0, llCorte)) > llAncho) {
                                llCorte--;
                            }
                            // Backs off to the last space at or before the cut. A space at index 0
                            // is ignored so the prefix is never empty; for example, if "AB CDEF"
                            // only fits up to "AB CD", the space at 2 gives "AB", and the loop
                            // continues with "CDEF".
                            int llBlanco = lsLinea.lastIndexOf(' ', llCorte);
                            if (llBlanco > 0) {
                                llCorte = llBlanco;
                            }
                            loG.drawString(lsLinea.substring(0, llCorte), llX, llY);
                            llY += loMetrics.getHeight();
                            // The rest is trimmed, so the next line does not start with the space
                            // it was cut at.
                            lsLinea = lsLinea.substring(llCorte).trim();
                        }
                        loG.drawString(lsLinea, llX, llY);
                        llY += loMetrics.getHeight();
                    }
                }
            } while (loList.moveNext());
        }
        return PAGE_EXISTS;
    }
}

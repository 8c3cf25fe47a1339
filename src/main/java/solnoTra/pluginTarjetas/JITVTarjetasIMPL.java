/*
 * Implements the card-printing plug-in interface by passing almost every request to the shared
 * application data reached through JDatosGeneralesP and to the extended table classes. The getters
 * read the station code, company name, locality, printers and margins, and build image and report
 * URLs from the internet server's base URL and session id. Most of them wrap checked exceptions in
 * Error. The card hooks load the card's expediente by year and code, then pick the copy count,
 * check the fields the DGT asks for, or offer to upload the last inspection through a controller
 * created on first use.
 */
package solnoTra.pluginTarjetas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;

import velmeZa.tablas.JTEXPEDIENTES;
import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTRTARJETAINSPECCION;
import velmeZa.tablas.JTTIPOSINSPECCION;
import velmeZa.tablas2.JDirectoriosImagenesStatic;
import velmeZa.tablas2.JTDATOSGENERALES22;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEEXPEDIENTES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.dgt.JDGTControlador;
import solnoTra.tarjetas.IITVReformasTarjetas;
import solnoTra.tarjetas.JGestionProyecto;
import solnoTra.tarjetas.JITVReformasTarjetasParam;
import solnoTra.tarjetas.tablasExtend.JTEERTARJETAINSPECCION;

import java.awt.Image;
import java.util.List;

import javax.swing.JOptionPane;

import utiles.JCadenas;
import utiles.JDateEdu;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacion;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.imgTrata.JIMGTrata;
import utilesGUIx.plugin.JPlugInContexto;

/**
 * The only instance state is moParam and moDGT; every other value is read from the global data on
 * each call, so results follow later changes to it.
 */
public class JITVTarjetasIMPL implements IITVReformasTarjetas {

    /**
     * getParam hands out this same instance, so any change a caller makes to it is seen by every
     * later caller.
     */
    private JITVReformasTarjetasParam moParam = new JITVReformasTarjetasParam();

    public JITVTarjetasIMPL() throws Exception {
        // All four print flags take the same isITVAlicante value. Each line fetches the general
        // data again and casts it to JTDATOSGENERALES22, so if the data is of another type the
        // constructor throws ClassCastException.
        moParam.mbImpisConGuiones = ((JTDATOSGENERALES22) JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).isITVAlicante();
        moParam.mbImpConNombres = ((JTDATOSGENERALES22) JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).isITVAlicante();
        moParam.mbImpRazonSocialYCodEstacion = ((JTDATOSGENERALES22) JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).isITVAlicante();
        moParam.mbImpExpIgualInsp = ((JTDATOSGENERALES22) JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).isITVAlicante(); //el numero de inspeccion y el numero de expediente deben ser el mismo

        ((List) ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getGestionProyecto().getListaProyectos()).add(new JGestionProyecto());
    }

    @Override
    public JDatosGeneralesAplicacion getDatosGenerales() {
        return JDatosGeneralesP.getDatosGenerales();
    }

    @Override
    public JTEXPEDIENTES getExpedientes(IServerServidorDatos poServer, String psITV, String psANYO, String psCodExp) throws Exception {
        // No catch here: lookup failures reach the caller as the declared Exception.
        return JTEEEXPEDIENTES.getTabla(poServer, psITV, psANYO, psCodExp);
    }

    @Override
    public String getImpresora(String psInforme) {
        return JDatosGeneralesP.getDatosGenerales().getImpresora(psInforme);
    }

    @Override
    public float getMargen(String psInforme, String psMargen) {
        return JDatosGeneralesP.getDatosGenerales().getMargen(psInforme, psMargen);
    }

    @Override
    public String getCODESTACION() {
        // The checked exception is rethrown as Error so the interface method needs no throws
        // clause; callers that catch only Exception will not catch it.
        try {
            return ((JTDATOSGENERALES22) JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).getCODESTACION();
        } catch (Exception ex) {
            throw new Error(ex);
        }
    }

    @Override
    public JTINSPECCIONES getTablaPorExp(IServerServidorDatos moServidor, String codestacion, String psAno, String psCod) {
        try {
            return JTEEINSPECCIONES.getTablaPorExp(moServidor, codestacion, psAno, psCod);
        } catch (Exception ex) {
            throw new Error(ex);
        }
    }

    @Override
    public Image getImageLogo() {
        try {
            // Builds the URL of "logo.bmp" from the server base URL and session id, loads it
            // through JIMGTrata and unwraps the AWT Image; any exception on the way becomes Error.
            return JIMGTrata.getIMGTrata().getImagenCargada(
                    JDirectoriosImagenesStatic.getRutaInformeImagenURL(
                    JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(),
                    JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(),
                    "logo.bmp")).getImage();
        } catch (Exception ex) {
            throw new Error(ex);
        }
    }

    @Override
    public String getRAZONSOCIALITV() {
        try {
            return JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getRAZONSOCIALITV();
        } catch (Exception ex) {
            throw new Error(ex);
        }
    }

    @Override
    public String getALOCALIDAD() {
        try {
            return JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getALOCALIDAD();
        } catch (Exception ex) {
            throw new Error(ex);
        }
    }

    @Override
    public String getImpresora() {
        try {
            return JDatosGeneralesP.getDatosGenerales().getImpresora();
        } catch (Exception ex) {
            throw new Error(ex);
        }
    }

    @Override
    public String getImagenInforme(String psNombre) {
        try {
            // Same URL building as getImageLogo, but it returns the URL string for any image name
            // without loading it.
            return JDirectoriosImagenesStatic.getRutaInformeImagenURL(
                    JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(),
                    JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(),
                    psNombre);
        } catch (Exception ex) {
            throw new Error(ex);
        }
    }

    @Override
    public String getInformeXML(String psNombre) {
        try {
            // Uses the same base URL and session id as the image methods, but resolves a report
            // rather than an image.
            return JDirectoriosImagenesStatic.getInforme(
                    JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(),
                    JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(),
                    psNombre);
        } catch (Exception ex) {
            throw new Error(ex);
        }
    }

    @Override
    public String msNumeroExpediente(String psAno, String psNumeroExp, String psCodEst, boolean pbIsInspeccionAparte) throws Exception {
        String psNExp;
        // In the Alicante case, numbering is left to JTEEINSPECCIONES, with psNumeroExp passed for
        // both number arguments and the last flag set to true. Elsewhere the parts are joined with
        // no separator: station "E01", year "23" and number "15" give "E012315".
        if (((JTDATOSGENERALES22) JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).isITVAlicante()) {
            psNExp = JTEEINSPECCIONES.msNumeroInspeccion(psAno, psNumeroExp, psNumeroExp, psCodEst, pbIsInspeccionAparte, true);
        } else {
            psNExp = ((JTDATOSGENERALES22) JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).getCODESTACION() + psAno + psNumeroExp;
        }
        return psNExp;
    }

    @Override
    public String msNumeroInspeccion(JTINSPECCIONES poInsp) {
        try {
            // The argument must really be a JTEEINSPECCIONES; a plain JTINSPECCIONES fails the
            // cast, and that failure is rethrown as Error.
            return ((JTEEINSPECCIONES) poInsp).msNumeroInspeccion();
        } catch (Exception ex) {
            throw new Error(ex);
        }
    }

    @Override
    public JITVReformasTarjetasParam getParam() {
        return moParam;
    }

    @Override
    public int getCopias(solnoTra.tarjetas.tablasExtend.JTEERTARJETAINSPECCION poTarj) throws Exception {
        int lCopias = 3;
        // Defaults to 3 copies. Only for ITV Alicante, when the file's inspection has type code 6,
        // is it 1; with no expediente (as JimprimirTarjetasNuevas.imprimirTodosDatos checks) or no
        // inspection it stays 3.
        if (((JTDATOSGENERALES22) JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).isITVAlicante()
                && !poTarj.getCODIGOEXPEDIENTE().isVacio()) {
            // This lookup goes through the tarjetas package's JDatosGeneralesP, not the imported
            // one, for both the interface and the station code. The server comes from the card's
            // own list.
            JTINSPECCIONES loInsp = solnoTra.tarjetas.JDatosGeneralesP.getInterface().getTablaPorExp(
                    ((JSTabla) poTarj).moList.moServidor,
                    ((JTDATOSGENERALES22) solnoTra.tarjetas.JDatosGeneralesP.getDatosGeneralesBD()).getCODESTACION(),
                    ((JTRTARJETAINSPECCION) poTarj).getANOEXP().getString(),
                    ((JTRTARJETAINSPECCION) poTarj).getCODIGOEXPEDIENTE().getString());
            // The null check keeps the default of 3 when no inspection is found for the
            // expediente.
            if (loInsp != null && loInsp.getCODIGOTIPOINSPECCION().getInteger() == 6) {
                lCopias = 1;
            }
        }
        return lCopias;
    }

    @Override
    public boolean validarDatos(solnoTra.tarjetas.tablasExtend.JTEERTARJETAINSPECCION poTarj) throws Exception {
        // Starts as true, so a card with no expediente, with DGT use or reforms turned off, or
        // with an earlier year passes without any check.
        boolean lbResult = true;
        //al validar contra la base de datos de la DGT se controla el año del expediente 2014
        if (!((JTRTARJETAINSPECCION) poTarj).getCODIGOEXPEDIENTE().isVacio()
                && JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isDGTUsa()
                && JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isDGTReformas()
                && ((JTRTARJETAINSPECCION) poTarj).getANOEXP().getInteger() >= 2014) {
            JTEEEXPEDIENTES loExp = JTEEEXPEDIENTES.getTabla(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getServer(), JDatosGeneralesP.getDatosGenerales().getItv(),
                    ((JTRTARJETAINSPECCION) poTarj).getANOEXP().getString(), ((JTRTARJETAINSPECCION) poTarj).getCODIGOEXPEDIENTE().getString());
            // If the expediente does not exist, a message is shown and lbResult stays true, so
            // saving goes on.
            if (((JSTabla) loExp).moveFirst()) {
                String lsCamposARellenar = "";
                JListDatos loList = loExp.getCamposDependientesFicha();
                // An empty list of required fields leaves lbResult true.
                if (loList.moveFirst()) {
                    // Set to false here, and back to true as soon as any listed field has a value.
                    // Example: fields A empty and B = "x" give lsCamposARellenar "A, " and
                    // lbResult true, so no dialog appears.
                    lbResult = false;
                    do {
                        try {
                            String lsValor;
                            // Column 0 holds the field name. "CL" reads the card's classification,
                            // "ALGUNO" always counts as filled, and any other name is read with
                            // getCampoValor.
                            if (loList.getFields(0).getString().equals("CL")) {
                                lsValor = poTarj.getClasificacion();
                            } else if (loList.getFields(0).getString().equals("ALGUNO")) {
                                lsValor = "Alguno";
                            } else {
                                lsValor = poTarj.getCampoValor(loList.getFields(0).getString());
                            }
                            if (JCadenas.isVacio(lsValor)) {
                                lsCamposARellenar += loList.getFields(0).getString() + ", ";
                            } else {
                                lbResult = true;
                            }
                        } catch (Exception ex) {
                            // A field whose value cannot be read is listed as missing, the same as
                            // an empty one.
                            lsCamposARellenar += loList.getFields(0).getString() + ", ";
                        }
                    } while (loList.moveNext());
                    // The dialog appears only when every listed field is empty or unreadable.
                    // Answering Yes returns true; No or closing the dialog returns false.
                    if (JCadenas.isVacio(lsCamposARellenar) == false && !lbResult) {
                        lbResult = JOptionPane.showConfirmDialog(
                                null,
                                "No se han rellenado alguno de los campos que pide la DGT "
                                + lsCamposARellenar + " ¿Deseas continuar?", "", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
                    }
                }
            } else {
                ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).mensaje(
                        null, "Expediente " + ((JTRTARJETAINSPECCION) poTarj).getANOEXP().getString() + "-" + ((JTRTARJETAINSPECCION) poTarj).getCODIGOEXPEDIENTE().getString() + " no existe", 1, null);
            }
        }
        return lbResult;
    }
    /**
     * Created on the first call to getDGT and reused after that; there is no synchronization, so
     * two threads calling at once could each create one.
     */
    private JDGTControlador moDGT;

    @Override
    public boolean despuesGuardar(solnoTra.tarjetas.tablasExtend.JTEERTARJETAINSPECCION poTarj) throws Exception {
        // Same guard as validarDatos but with no year condition, so older expedientes also reach
        // the upload check.
        if (!((JTRTARJETAINSPECCION) poTarj).getCODIGOEXPEDIENTE().isVacio()
                && JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isDGTUsa()
                && JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isDGTReformas()) {
            JTEEEXPEDIENTES loExp = JTEEEXPEDIENTES.getTabla(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getServer(), JDatosGeneralesP.getDatosGenerales().getItv(),
                    ((JTRTARJETAINSPECCION) poTarj).getANOEXP().getString(), ((JTRTARJETAINSPECCION) poTarj).getCODIGOEXPEDIENTE().getString());
            if (((JSTabla) loExp).moveFirst()) {
                // Only the expediente's last inspection is looked at. It is declared final so the
                // Runnable below can use it.
                final JTEEINSPECCIONES loInsp = loExp.getInspeccionUlt();
                // All four conditions must hold: the inspection row exists, its date is later than
                // a fixed cutoff (compareTo must return exactly 1), it has not been sent to the
                // DGT yet, and its type's traffic code is "R" in either case.
                if (((JSTabla)loInsp).moveFirst()
                        && loInsp.getFINSP().getDateEdu().compareTo(new JDateEdu("23/09/2014")) == 1
                        && loInsp.getDGTSN().getBoolean() == false
                        && ((JTTIPOSINSPECCION)loInsp.getTIPOSINSPECCION()).getTIPOTRAFICO().getString().equalsIgnoreCase("R")) {
                    ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).mostrarOpcion(null, "¿Deseas anotar la tarjeta en la DGT?", new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Runs only if the user accepts the prompt. Upload errors are
                                // logged and shown instead of being thrown, so saving is never
                                // undone by them.
                                getDGT().DGTSubir(loInsp, null, null);
                            } catch (Exception ex) {
                                ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).mensajeErrorYLog(null, ex, null);
                            }
                        }
                    }, null);
                }
            }
        }
        // Always returns true, whether or not the upload was offered or succeeded.
        return true;
    }

    @Override
    public JDGTControlador getDGT() throws Exception {
        // Creates the controller on first use.
        if (moDGT == null) {
            moDGT = new JDGTControlador();
        }
        return moDGT;
    }

    /**
     * Campos de la ficha que pide la DGT para el expediente de la tarjeta, o null si no aplica
     */
    @Override
    public JListDatos getCamposDependientesFicha(JTEERTARJETAINSPECCION poTarj) throws Exception {
        // Same guard and expediente lookup as despuesGuardar. It returns the same list that
        // validarDatos walks, with field names in column 0.
        if (!((JTRTARJETAINSPECCION) poTarj).getCODIGOEXPEDIENTE().isVacio()
                && JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isDGTUsa()
                && JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isDGTReformas()) {
            JTEEEXPEDIENTES loExp = JTEEEXPEDIENTES.getTabla(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getServer(), JDatosGeneralesP.getDatosGenerales().getItv(),
                    ((JTRTARJETAINSPECCION) poTarj).getANOEXP().getString(), ((JTRTARJETAINSPECCION) poTarj).getCODIGOEXPEDIENTE().getString());
            if (((JSTabla) loExp).moveFirst()) {
                final JListDatos loList = loExp.getCamposDependientesFicha();
                return loList;
            }
        }
        return null;
    }
}

/*
 * Sends inspections to the DGT and reports the outcome to the user. DGTSubirPruebas does one
 * direct anotation through ADGTServer on the caller's thread and shows the result at once.
 * DGTSubir turns one inspection or a list of rows (station, year, number) into a background
 * process that handles them one at a time. For each row, the process reloads the inspection. If no
 * DGT attributes are stored, it first runs a consultation and saves the result, then applies the
 * skip checks and makes the anotation. Errors and successes are collected across the whole run and
 * shown at the end. A single JDGT, created lazily by getDGT, is shared by every run of this
 * controller.
 */
package solnoTra.tablasExtend.dgt;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.JFilaDatosDefecto;

import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTMATRICULAS;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import java.io.File;

import dranoTro.ADGTServer;

import utiles.IListaElementos;
import utiles.JArchivo;
import utiles.JDepuracion;
import utiles.JListaElementos;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacion;
import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.JPlugInContexto;

import utilesx.JEjecutar;

public class JDGTControlador {

    /**
     * Built on the first call to getDGT and reused afterwards, including from the background
     * processes started by DGTSubir.
     */
    private JDGT moDGT;

    /**
     * Works synchronously with the general data's XML configuration and makes no skip checks. On
     * success, the panel is refreshed with the inspection's row. On failure, only an error box is
     * shown, with the code and message from the result.
     */
    public void DGTSubirPruebas(JTEEINSPECCIONES loINSPECCIONES,IPanelControlador poControlador) throws Exception{
        JDGTResult loResult=null;
        loResult=ADGTServer.anotar(new ADGTServer.DGTServerAnotar(), loINSPECCIONES, ((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).getDatosGeneralesXML());
        if (loResult.getBien()) {
            try {
                JMsgBox.mensajeInformacion(null, 
                        "La inspección " + loINSPECCIONES.msNumeroInspeccion() + " se ha anotado correctamente en la DGT");
                   // Reloads the inspection into a new table from its current row, station, year
                   // and server. Station code and year are then appended as two extra fields to
                   // that row before the panel is told. The same three steps recur in DGTSubir.
                   JTEEINSPECCIONES loinsp = (JTEEINSPECCIONES) JTEEINSPECCIONES.getTabla(loINSPECCIONES.moList.moFila(), loINSPECCIONES.getCodEstacion(), loINSPECCIONES.getAnyo(), loINSPECCIONES.moList.moServidor);
                   IFilaDatos loFila = loinsp.moList.moFila();
                   loFila.addCampo(loINSPECCIONES.getCodEstacion());
                   loFila.addCampo(loINSPECCIONES.getAnyo());
                   poControlador.datosactualizados(loinsp.moList.moFila());
            } catch (Exception ex) {
                JDepuracion.anadirTexto(getClass().getName(), ex);
            }
        } else {
            try {
                JMsgBox.mensajeError(null, "La inspección " + loINSPECCIONES.msNumeroInspeccion()
                        + " NO se ha anotado en la DGT (" + loResult.getCodigoError() + "-" + loResult.getMensaje() + ")");
            } catch (Exception ex) {
                JDepuracion.anadirTexto(getClass().getName(), ex);
            }
        }
    }
    /**
     * Wraps one inspection as a single row. The values must be in the order station, year,
     * inspection number, because procesar reads msCampo(0), (1) and (2) in that order to reload
     * it.
     */
    public void DGTSubir(final JTEEINSPECCIONES loINSPECCIONES,final IPanelControlador poControlador,final IDGTCallBack poCallBack) {
        IListaElementos loLista=new JListaElementos();
        loLista.add(new JFilaDatosDefecto(new String[]{ loINSPECCIONES.getCodEstacion()
                                                    ,loINSPECCIONES.getAnyo(), loINSPECCIONES.getNINSPEC().getString()}));
        DGTSubir(loLista, poControlador, poCallBack);
    }
    public void DGTSubir(final IListaElementos paoINSPECCIONES
                    ,final IPanelControlador poControlador,final IDGTCallBack poCallBack) {
    ((JDatosGeneralesAplicacion)JDatosGeneralesP.getDatosGenerales()).getThreadGroup().addProcesoYEjecutar(new JProcesoAccionAbstracX() {
            // Holds the inspection of the current row, so getTituloRegistroActual can name it. It
            // stays null until the first row is loaded.
            JTEEINSPECCIONES moINSPECCIONES;
            // Both buffers gather text for every row of the run and are only shown once, by
            // mostrarMensaje. Errors go here, successes into msINFORMACION.
            StringBuffer msErrores=new StringBuffer();
            StringBuffer msINFORMACION=new StringBuffer();
            @Override
            public String getTitulo() {
                return "Anotando DGT";
            }

            @Override
            public int getNumeroRegistros() {
                return paoINSPECCIONES.size();
            }

            @Override
            public void procesar() throws Throwable{
                // mlRegistroActual comes from the process base class and serves as the loop index.
                // It restarts at 0 so every row of the list is visited.
                mlRegistroActual=0;
                while (mlRegistroActual < paoINSPECCIONES.size()){
                    IFilaDatos loFilaAux=(IFilaDatos) paoINSPECCIONES.get(mlRegistroActual);
                    // The inspection is reloaded from the server for each row, so the checks below
                    // see stored values, not an object passed in by the caller.
                    moINSPECCIONES=(JTEEINSPECCIONES) JTEEINSPECCIONES.getTabla(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales())
                            .getServer(), loFilaAux.msCampo(0)
                            , loFilaAux.msCampo(1), loFilaAux.msCampo(2));
                    // Once this flag turns false, every later stage for the row is skipped and
                    // only its message remains. The loop still moves on to the next row.
                    boolean lbContinuar=true;
                    //sin atributos DGT guardados se consulta antes de anotar
                    if (moINSPECCIONES.getAtribDGT().isVacio()){
                        JDGT loDGT=getDGT();
                        JDGTResult loResultDGT = null;
                        try{
                            // The query uses the plate and chassis of the inspection's
                            // registration record. Any Throwable is caught so one failing query
                            // ends only this row.
                            loResultDGT = loDGT.consultar(((JTMATRICULAS)moINSPECCIONES.getMatricula()).getMATRICULA().getString()
                                    , ((JTMATRICULAS)moINSPECCIONES.getMatricula()).getBASTIDOR().getString());
                        } catch (Throwable ex){
                            msErrores.append(((JTMATRICULAS)moINSPECCIONES.getMatricula()).getMATRICULA().getString());
                            msErrores.append(": ERROR ");
                            msErrores.append(ex.toString());
                            msErrores.append('\n');
                            lbContinuar=false;
                        }
                        if (lbContinuar){
                            // When the DGT answers with an error, its code and description are
                            // saved onto the inspection with update(true). The panel is refreshed
                            // so the stored error shows, and the row is reported and skipped.
                            if (!loResultDGT.getBien()){
                                ((JTINSPECCIONES)moINSPECCIONES).getDGTERRORCODIGO().setValue(loResultDGT.getCodigoError());
                                ((JTINSPECCIONES)moINSPECCIONES).getDGTERRORDESCRIPCION().setValue(loResultDGT.getMensaje());
                                moINSPECCIONES.update(true);
                                JTEEINSPECCIONES loinsp = (JTEEINSPECCIONES) JTEEINSPECCIONES.getTabla(moINSPECCIONES.moList.moFila(), moINSPECCIONES.getCodEstacion(), moINSPECCIONES.getAnyo(), moINSPECCIONES.moList.moServidor);
                                IFilaDatos loFila = loinsp.moList.moFila();
                                loFila.addCampo(moINSPECCIONES.getCodEstacion());
                                loFila.addCampo(moINSPECCIONES.getAnyo());
                                if (poControlador!=null){
                                    poControlador.datosactualizados(loinsp.moList.moFila());
                                }
                                lbContinuar=false;
                                msErrores.append(((JTMATRICULAS)moINSPECCIONES.getMatricula()).getMATRICULA().getString());
                                msErrores.append(" ERROR ");
                                msErrores.append(loResultDGT.getMensaje());
                                msErrores.append('\n');
                            } else {
                                // On a good answer, the returned consultation is stored as DGT
                                // attributes and saved. If that save fails, the row stops with the
                                // save result's message.
                                moINSPECCIONES.guardarAtribDGT(loResultDGT.getConsulta());
                                IResultado loResult = moINSPECCIONES.guardar();
                                if (!loResult.getBien()){
                                    lbContinuar=false;
                                    msErrores.append(((JTMATRICULAS)moINSPECCIONES.getMatricula()).getMATRICULA().getString());
                                    msErrores.append(" ERROR ");
                                    msErrores.append(loResult.getMensaje());
                                    msErrores.append('\n');
                                }
                            }
                        }
                    }
                    if (lbContinuar){
                        // An inspection whose DGTSN value is true is reported as already in the
                        // DGT and is not sent again.
                        if (moINSPECCIONES.getDGTSN().getBoolean()){
                            lbContinuar=false;
                            msErrores.append(((JTMATRICULAS)moINSPECCIONES.getMatricula()).getMATRICULA().getString());
                            msErrores.append(" ERROR ");
                            msErrores.append("Inspección ya esta en la DGT");
                            msErrores.append('\n');
                        } else {
                            if (lbContinuar){
                                // Checks the shared JDGT for a running anotation with this
                                // inspection number. Because getDGT reuses one instance,
                                // anotations started by other runs of this controller are seen
                                // here.
                                if (JDGTControlador.this.getDGT().isEjecutando(moINSPECCIONES.getNINSPEC().getString(), JDGTParam.mcsAnotacion)){
                                    lbContinuar=false;
                                    msErrores.append("Matrícula "+((JTMATRICULAS)moINSPECCIONES.getMatricula()).getMATRICULA().getString()+" esta en proceso de anotarse en la DGT");
                                    msErrores.append('\n');
                                }
                            }
                            if (lbContinuar){
                                // An inspection that mbInspeccionAMedio reports as half done is
                                // listed as an error and not sent.
                                if (moINSPECCIONES.mbInspeccionAMedio()){
                                    lbContinuar=false;
                                    msErrores.append("La inspección "+moINSPECCIONES.msNumeroInspeccion()+" esta a medio");
                                    msErrores.append('\n');
                                }
                            }
                            if (lbContinuar){
                                // The callback gets the result whether it succeeded or failed, and
                                // before it is reported or any document is opened.
                                JDGTResult loParam = JDGTControlador.this.getDGT().anotar(moINSPECCIONES);
                                if (poCallBack != null) {
                                    poCallBack.dgtTerminado(loParam);
                                }
                                if (loParam.getBien()) {
                                    try {
                                        // The newline goes in only between entries, so the text
                                        // neither starts nor ends with a blank line.
                                        if (msINFORMACION.length()>0){
                                            msINFORMACION.append('\n');
                                        }
                                        msINFORMACION.append("La inspección " + moINSPECCIONES.msNumeroInspeccion() + " se ha anotado correctamente en la DGT");
                                        // A non-empty permit byte array is written to a new
                                        // temporary file named like "Permiso…pdf". That file is
                                        // then opened with the desktop's document handler.
                                        if (loParam.getPermCirc()!=null && loParam.getPermCirc().length>0){
                                            msINFORMACION.append(" Y TIENE DOCUMENTO ASOCIADO");
                                            File loFile=File.createTempFile("Permiso", ".pdf");
                                            JArchivo.guardarArchivo(loParam.getPermCirc(), loFile);
                                            JEjecutar.abrirDocumento(loFile.getAbsolutePath());
                                        }
                                        JTEEINSPECCIONES loinsp = (JTEEINSPECCIONES) JTEEINSPECCIONES.getTabla(moINSPECCIONES.moList.moFila(), moINSPECCIONES.getCodEstacion(), moINSPECCIONES.getAnyo(), moINSPECCIONES.moList.moServidor);
                                        IFilaDatos loFila = loinsp.moList.moFila();
                                        loFila.addCampo(moINSPECCIONES.getCodEstacion());
                                        loFila.addCampo(moINSPECCIONES.getAnyo());
                                        if (poControlador != null) {
                                            poControlador.datosactualizados(loinsp.moList.moFila());
                                        }
                                    } catch (Exception ex) {
                                        JDepuracion.anadirTexto(getClass().getName(), ex);
                                    }
                                } else {
                                    try {
                                        msErrores.append("La inspección " + moINSPECCIONES.msNumeroInspeccion()
                                                + " NO se ha anotado en la DGT (" + loParam.getCodigoError() + "-" + loParam.getMensaje() + ")");
                                        msErrores.append('\n');
                                    } catch (Exception ex) {
                                        JDepuracion.anadirTexto(getClass().getName(), ex);
                                    }
                                }
                            }
                        }
                    }
                    // The index advances whatever the outcome, so a failed row never blocks the
                    // rows after it.
                    mlRegistroActual++;
                }
            }

            @Override
            public String getTituloRegistroActual() {
                // Before the first row is loaded, moINSPECCIONES is null. The resulting exception
                // is caught and the title falls back to "".
                try {
                    return moINSPECCIONES.msNumeroInspeccion();
                } catch (Exception ex) {
                    return "";
                }
            }
            
            @Override
            public void mostrarMensaje(String psMensaje) {
                // Errors and successes appear in two separate non-modal boxes, errors first. A box
                // is shown only when its buffer holds text, so a run with nothing to report shows
                // none.
                if (msErrores.length()>0){
                    JMsgBox.mensajeInformacionNoModal(null, msErrores.toString());
                }
                if (msINFORMACION.length()>0){
                    JMsgBox.mensajeInformacionNoModal(null, msINFORMACION.toString());
                }
            }

        });

    }
    /**
     * Creates the JDGT once from the general data's internet server and turns on its visual mode.
     * Every later call returns that same instance.
     */
    public JDGT getDGT()throws Exception{
        if (moDGT==null){
            moDGT=new JDGT(JDatosGeneralesP.getDatosGenerales().getServidorInternet());
            moDGT.setModoVisual(true);
        }
        return moDGT;
    }
}

/*
 * Copies DGT-related fields from an inspection to its expediente and saves the expediente. It
 * applies only when the inspection type's traffic type is "R" and the general settings enable DGT
 * reformas. The tax is copied when present. The DGT status, error and attempt fields are copied
 * only for result codes F or L. The two entry points differ only in how the save result is
 * handled.
 */
package solnoTra.tablasExtend.dgt;

import ListDatos.IResultado;

import velmeZa.tablas.JTTIPOSINSPECCION;

import solnoTra.tablasExtend.JTEEEXPEDIENTES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

public class JDGTActualizacion {
    public static boolean isExpedienteParaDGT(JTEEINSPECCIONES poInsp ) throws Exception {
        // Compared case-insensitively, so both "r" and "R" qualify.
        return ((JTTIPOSINSPECCION) poInsp.getTIPOSINSPECCION()).getTIPOTRAFICO().getString().equalsIgnoreCase("R");
    }

    public static void actualizarInsp(JTEEINSPECCIONES poInsp) throws Exception {
        if (!isExpedienteParaDGT(poInsp)) {
            return;
        }
        if (poInsp.getDatosGenerales().isDGTReformas()) {
            JTEEEXPEDIENTES loExp = poInsp.getExpediente();

            // An empty inspection tax leaves the expediente's current tax untouched.
            if (!poInsp.getTASADGT().isVacio()) {
                loExp.getTASADGT().setValue(poInsp.getTASADGT().getString());
            }

            //Llevan anotación
            if (poInsp.getCODIGORESULTADO().getString().equalsIgnoreCase("F") ||
                poInsp.getCODIGORESULTADO().getString().equalsIgnoreCase("L")) {
                //Fijamos los campos del expediente para que coincidan con la inspección
                loExp.getDGTSN().setValue(poInsp.getDGTSN().getString());
                loExp.getDGTERRORCODIGO().setValue(poInsp.getDGTERRORCODIGO().getString());
                loExp.getDGTERRORDESCRIPCION().setValue(poInsp.getDGTERRORDESCRIPCION().getString());
                loExp.getDGTINTENTOS().setValue(poInsp.getDGTINTENTOS().getString());
            }

            // A failed save is raised as an Exception carrying the update's message, so the caller
            // sees it.
            IResultado loResult = loExp.update(true);
            if (!loResult.getBien()) {
                throw new Exception(loResult.getMensaje());
            }
        }
    }

    //Actualiza sin ninguna comprobación, pues se está insertando la inspección
    public static void actualizarInspAltas(JTEEINSPECCIONES poInsp) throws Exception {
        if (!isExpedienteParaDGT(poInsp)) {
            return;
        }
        if (poInsp.getDatosGenerales().isDGTReformas()) {
            JTEEEXPEDIENTES loExp = poInsp.getExpediente();

            if (!poInsp.getTASADGT().isVacio()) {
                loExp.getTASADGT().setValue(poInsp.getTASADGT().getString());
            }

            //Llevan anotación
            if (poInsp.getCODIGORESULTADO().getString().equalsIgnoreCase("F") ||
                poInsp.getCODIGORESULTADO().getString().equalsIgnoreCase("L")) {
                //Fijamos los campos del expediente para que coincidan con la inspección
                loExp.getDGTSN().setValue(poInsp.getDGTSN().getString());
                loExp.getDGTERRORCODIGO().setValue(poInsp.getDGTERRORCODIGO().getString());
                loExp.getDGTERRORDESCRIPCION().setValue(poInsp.getDGTERRORDESCRIPCION().getString());
                loExp.getDGTINTENTOS().setValue(poInsp.getDGTINTENTOS().getString());
            }

            // The result of this update is not examined, so a failed save does not raise an
            // exception here.
            loExp.update(false);
        }
    }
}

package solnoTra.plugInAltas.forms.util;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;

import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas2.JTDATOSGENERALES22;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEDATOSGENERALES2;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import java.util.Calendar;

import javax.swing.JOptionPane;

import utiles.FechaMalException;
import utiles.JConversiones;
import utiles.JDateEdu;

import utilesGUIx.msgbox.JMsgBox;

/**
 * Clase que se encarga de discernir entre las opciones de inspección que se
 * puede realizar (Inspección Completa, Inspección a medio realizar ...)
 */
public class JDecisionInsp {

    private static final long serialVersionUID = 1L;
    /**
     * Accessor a datos
     */
    private IServerServidorDatos moServer;
    /**
     * Código Estación de la ITV
     */
    private String msCodEstacion;
    /**
     * Tabla de Inspecciones usada
     */
    private JTEEINSPECCIONES moRcSetInsAnp;
    /**
     * Código de la Matrícula utilizada en esta Inspección
     */
    private String msCodMatricula = "";
    /**
     * Año de la Matrícula utilizada en esta Inspección
     */
    private String msAñoMatricula = "";
    /**
     * Número de la Matrícula utilizada en esta Inspección
     */
    private String msNincpecMatricula = "";
    /**
     * código de la matrícula
     */
    private String msMatricula = "";
    /**
     * Tipo de la inspección que se está haciendo
     */
    private String msTipoInspecAct = "";
    /**
     * La decisión de inspección que ha usado el usuario es cancelar
     */
    public boolean mbCancelado = false;
    /**
     * Indica que la búsqueda se ha realizado correctamente
     */
    public boolean mbInspAnteriorValida = false;
    /**
     * Tipo de la Inspección que se va a hacer
     */
    public String msTipoInspec = "";
    /**
     * Orden de la Inspección
     */
    public int mlOrden;
    /**
     * Orden ruido de la Inspección
     */
    public int mlOrdenRuido;
    /**
     * Fecha de caducidad de la última inspección de tipo 0
     */
    public String msFechaCaducidad = "";
    /**
     * Código del Expediente por si es necesario buscarlo
     */
    public String msCodigoExpediente = "";
    /**
     * Año del Expediente por si es necesario buscarlo
     */
    public String msAnoExpediente = "";
    /**
     * booleano para desctivar pantallas de anulaciones
     */
    private boolean mbNoPantallasAnulacion;

    private JTEEDATOSGENERALES2 moDatosGene;

    public JDecisionInsp(IServerServidorDatos poServer, JTEEDATOSGENERALES2 poDatosGene,
            String psCodEstacion, String psCodMatri,String psAñoMatricula, String psNincpecMatricula, String psMatricula,
            String psTipoInspecACT, boolean pbNoPantallasAnulacion) {
        moServer = poServer;
        moDatosGene=poDatosGene;
        msCodEstacion = psCodEstacion;
        msCodMatricula = psCodMatri;
        msAñoMatricula = psAñoMatricula;
        msNincpecMatricula = psNincpecMatricula;
        msMatricula = psMatricula;
        // Defaults for when no previous inspection applies: first of a series, type "0".
        mlOrden = 1;
        mlOrdenRuido = 1;
        mbCancelado = false;
        mbInspAnteriorValida = false;
        msTipoInspec = "0";
        msTipoInspecAct = psTipoInspecACT;
        mbNoPantallasAnulacion = pbNoPantallasAnulacion;
    }

    /**
     * Comprueba que la matricula devuelta por la inspección es la misma que se
     * está tratanado en la consulta
     *
     * @return boolean que indica si la matricula devuelta por la inspección es
     * la misma que la matricula especificada
     */
    private boolean mbComprobarMatricula(String psCodMatriInsp) {
        return (psCodMatriInsp.equalsIgnoreCase(msCodMatricula));
    }

    /**
     * Busca la inspección por año y número de inspección
     * @return balor verdadero si se ha realizado la búsqueda de forma
     * satisfactoria
     * @throws Exception en caso de error
     */
    private boolean mbBuscarInsDeMatricula() throws Exception {
        boolean lbResult = false;

        // The lookup runs only when year and number are numeric; otherwise false is returned and
        // moRcSetInsAnp keeps its earlier value. True means at least one row came back.
        if (JConversiones.isNumeric(msAñoMatricula) && JConversiones.isNumeric(msNincpecMatricula)) {
            moRcSetInsAnp = JTEEINSPECCIONES.getTabla(moServer, msCodEstacion, msAñoMatricula, msNincpecMatricula);
            lbResult = moRcSetInsAnp.moList.moveFirst();
        }
        return lbResult;
    }

    public JTEEINSPECCIONES getRcSetInsAnp() {
        return moRcSetInsAnp;
    }

    /**
     * Método que determina si la inspección del registro pasado por parametro
     * está a medio
     *
     * @param poRcSetInsAnp Registro de tipo Inspecciones
     * @return Booleano que indica si la inspección esta o no a medio acabar
     */
    private boolean mbInspeccionAMedio(JTEEINSPECCIONES poRcSetInsAnp) {
        return poRcSetInsAnp.mbInspeccionAMedio();
    }

    /**
     * Método que determina si el registro pasado por parametro tiene resultado desfavorable y por lo
     * tanto muy desfavorable
     *
     * @param poRcSetInsAnp Registro de tipo Inspecciones
     * @return Booleano que indica si la inspección tiene resultado desfavorable
     */
    private boolean mbResultadoDesfavorable(JTEEINSPECCIONES poRcSetInsAnp) {
        // Any result code other than "F", "L" or empty counts as unfavourable, compared ignoring
        // case. An empty code is reported to the user and counted as not unfavourable.
        boolean lbResult = !(((JTINSPECCIONES)poRcSetInsAnp).getCODIGORESULTADO().getString().equalsIgnoreCase("F"))
                && !(((JTINSPECCIONES)poRcSetInsAnp).getCODIGORESULTADO().getString().equalsIgnoreCase("L"))
                && !(((JTINSPECCIONES)poRcSetInsAnp).getCODIGORESULTADO().getString().equalsIgnoreCase(""));
        if (((JTINSPECCIONES)poRcSetInsAnp).getCODIGORESULTADO().getString().equalsIgnoreCase("")) {
            JMsgBox.mensajeInformacion(null, "El resultado de la inspección " + ((JTINSPECCIONES)poRcSetInsAnp).getNINSPEC().getString() + " del año " + poRcSetInsAnp.msAnoActual() + " es incorrecta");
        }
        return lbResult;
    }

    /**
     * Método que determina si el vehículo lleva más de 2 meses de su anterior
     * inspección
     *
     * @param psFecha Fecha de inspección anterior del vehículo
     * @return Booléano que indica si ha pasado más de 2 meses desde su última
     * inspección
     * @throws FechaMalException si la fecha enviada no es una fecha válida
     */
    private boolean mbMasDe2Meses(String psFecha) throws FechaMalException {
        JDateEdu loDate = new JDateEdu(psFecha);
        loDate.add(Calendar.MONTH, 2);
        // True only once the date plus two months is before now, so an inspection on the 5th
        // counts once now passes the 5th two months later.
        return loDate.compareTo(JDatosGeneralesP.getDatosGenerales().msNow()) == -1;
    }

    private boolean mbMasDeXMesesRuido(String psFecha) throws Exception{
        JDateEdu loDate = new JDateEdu(psFecha);
        // Same test, with the month count taken from the general data instead of a fixed two.
        loDate.add(Calendar.MONTH, moDatosGene.getMesesRuido());
        return loDate.compareTo(JDatosGeneralesP.getDatosGenerales().msNow()) == -1;
    }

    /**
     * Método que desarrolla el modelo de decisión a utilizar
     *
     * @throws Exception
     */
    public void RealizarArbolDecision() throws Exception {
        // Reset because this method is re-entered after an inspection from today is replaced.
        mbInspAnteriorValida = false;
        //Si no es una repetición, lo primero es buscar una insepccion con esa matricula en ese año en concreto
        if (mbBuscarInsDeMatricula()) {
            // A row found by year and number counts only when its plate matches the requested one,
            // ignoring case.
            mbInspAnteriorValida = mbComprobarMatricula(((JTINSPECCIONES)moRcSetInsAnp).getCODIGOMATRICULA().getString());
        }

        // The expiry date is looked up only when the current inspection type is not "0". It comes
        // from the found inspection if that one is type 0, otherwise from the vehicle's last
        // type-0 inspection. msFechaCaducidad is not cleared here, so a value from an earlier pass
        // is kept.
        if (!msTipoInspecAct.equals("0")) {
            //Rellenar el datos de la fecha de caducidad
            if (mbInspAnteriorValida) {
                if (((JTINSPECCIONES)moRcSetInsAnp).getCODIGOTIPOINSPECCION().getInteger() == 0) {
                    msFechaCaducidad = ((JTINSPECCIONES)moRcSetInsAnp).getFCADUCIDAD().getString();
                }
            }
            //si no se ha recuperado informacion del a caducidad
            if (msFechaCaducidad.equals("")) {

                JTEEINSPECCIONES loInspAux = JTEEINSPECCIONES.getTodasTablasUltinspeccion(moServer, msCodEstacion, msCodMatricula, "0");
                if (loInspAux != null) {
                    msFechaCaducidad = ((JTINSPECCIONES)loInspAux).getFCADUCIDAD().getString();
                }
            }

        }

        // Fallback to the last inspection of the current type for this plate, again accepted only
        // if its plate matches.
        if (mbInspAnteriorValida == false) {
            //Si no se encontró coincidencia con esa matrícula busco la última inspección del vheiculo
            moRcSetInsAnp = JTEEINSPECCIONES.getTodasTablasUltinspeccion(moServer, msCodEstacion, msCodMatricula, msTipoInspecAct);
            mbInspAnteriorValida = (moRcSetInsAnp != null);
            if (mbInspAnteriorValida) {
                mbInspAnteriorValida = mbComprobarMatricula(((JTINSPECCIONES)moRcSetInsAnp).getCODIGOMATRICULA().getString());
            }
        }
        //si se ha encontrado inspección anterior
        if (mbInspAnteriorValida) {
            msTipoInspec = ((JTINSPECCIONES)moRcSetInsAnp).getCODIGOTIPOINSPECCION().getString();
            // A non-numeric type is reported, but the decision still goes on with it.
            if (!JConversiones.isNumeric(msTipoInspec)) {
                JMsgBox.mensajeInformacion(null, "La 'Clase' de inspección(CodigoTipoInspeccion) de la inspección " + ((JTINSPECCIONES)moRcSetInsAnp).getNINSPEC().getString() + "del año " + moRcSetInsAnp.msAnoActual() + " es incorrecta");
            }
            ParteInsEncontrada();
        }
    }

    /*
    * Según la inspección anterior encontrada esté a medio o completa, y sea o no
    * de hoy, decide cómo continuar.
    */
    private void ParteInsEncontrada() throws Exception {
        if (mbInspeccionAMedio(moRcSetInsAnp)) { //Plazo: hasta las 00:00.
            // Dates are compared as dd/MM/yyyy text, so only the calendar day counts, not the
            // time.
            if (((JTINSPECCIONES)moRcSetInsAnp).getFINSP().getDateEdu().msFormatear("dd/MM/yyyy").equals(JDatosGeneralesP.getDatosGenerales().msNow().msFormatear("dd/MM/yyyy"))) {
                InspAMedioDiaIgual();
            }else{
                InspAMedioDiaDistinto();
            }
        } else {
            if (((JTINSPECCIONES)moRcSetInsAnp).getFINSP().getDateEdu().msFormatear("dd/MM/yyyy").equals(JDatosGeneralesP.getDatosGenerales().msNow().msFormatear("dd/MM/yyyy"))) {
                InspCompletaDiaIgual();
            } else {

                ComprobarOrdenInsp();

            }
        }
    }
    
    /**
     * Inspección a medio de fecha anterior al día de hoy.
     */
    private void InspAMedioDiaDistinto() throws Exception {

        JMsgBox.mensajeError(null, "La inspección " + ((JTINSPECCIONES)moRcSetInsAnp).getNINSPEC().getString() + " del año " + moRcSetInsAnp.msAnoActual()
                + " NO ESTA COMPLETA, comprobar inspección");
        // An incomplete inspection from an earlier day is reported, then the order is computed as
        // if it were complete.
        ComprobarOrdenInsp();

    }
    
    /**
     * Comprueba el orden a partir de la última inspección del tipo actual.
     */
    private void ComprobarOrdenInsp() throws Exception {
        // The order follows the last inspection of the current type. If the found one is of
        // another type, that inspection is fetched instead, and when none exists the order values
        // stay as they were (1 by default).
        if (((JTINSPECCIONES)moRcSetInsAnp).getCODIGOTIPOINSPECCION().getString().equals(msTipoInspecAct)) {
            ComprobarOrdenInspP(moRcSetInsAnp);
        } else {
            JTEEINSPECCIONES loInspAnt = JTEEINSPECCIONES.getTodasTablasUltinspeccion(moServer, msCodEstacion, msCodMatricula, msTipoInspecAct);
            if (loInspAnt != null) {
                ComprobarOrdenInspP(loInspAnt);
            }
            loInspAnt = null;
        }
    }
    
    /*
    * Inspección a medio de hoy: ofrece reemplazarla (se borra y se repite la decisión),
    * crear una nueva (se calcula el orden) o cancelar la entrada.
    */
    private void InspAMedioDiaIgual() throws Exception {
        int lValor;
        if (mbNoPantallasAnulacion) {
            // With the cancellation screens turned off, the answer is always a new inspection.
            lValor = JOptionPane.NO_OPTION;
        } else {
            Object[] loOpciones = {"Reemplazar inspección", "Nueva inspección", "Cancelar entrada"};
            // showOptionDialog returns the index of the chosen option, so 0, 1 and 2 match
            // YES_OPTION, NO_OPTION and CANCEL_OPTION. Closing the dialog returns CLOSED_OPTION,
            // which falls to default and changes nothing. Replacing is preselected when the types
            // match; otherwise a new inspection is.
            lValor = JOptionPane.showOptionDialog(null,
                    "<html><p>Ya exite HOY la inspección  <font size = \"5\">" + moRcSetInsAnp.msNumeroInspeccion() + "</font>"
                    + " para la matrícula <font size = \"5\">" + msMatricula + "</font>"
                    + " de tipo inspección " + ((JTINSPECCIONES)moRcSetInsAnp).getCODIGOTIPOINSPECCION().getString()
                    + " </p><p>Y ESTA INSPECCIÓN <font size = \"5\"><span style=\"color:#FF0000\">ESTA A MEDIO</span></font>, ¿Que desea hacer?<p></html>", "",
                    JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                    loOpciones, msTipoInspecAct.equals(((JTINSPECCIONES)moRcSetInsAnp).getCODIGOTIPOINSPECCION().getString()) ? loOpciones[0] : loOpciones[1]);
        }
        switch (lValor) {
            case JOptionPane.YES_OPTION:
                IResultado loResult;
                // Deletion must succeed before the decision tree reruns, so the rerun starts the
                // whole lookup again without the deleted row.
                loResult = moRcSetInsAnp.borrar();
                if (!loResult.getBien()) {
                    throw new Exception(loResult.getMensaje());
                }
                RealizarArbolDecision();
                break;
            case JOptionPane.NO_OPTION:
                ComprobarOrdenInsp();
                break;
            case JOptionPane.CANCEL_OPTION:
                mbCancelado = true;
                break;
            default:
                break;
        }
    }

    /*
    * Inspección completa de hoy: ofrece reemplazarla, crear una nueva o cancelar la entrada.
    */
    private void InspCompletaDiaIgual() throws Exception {
        int lValor;
        if (mbNoPantallasAnulacion) {
            lValor = JOptionPane.NO_OPTION;
        } else {
            Object[] loOpciones = {"Reemplazar inspección", "Nueva inspección", "Cancelar entrada"};
            // Here a new inspection is preselected; the returned index maps to the options as in
            // InspAMedioDiaIgual.
            lValor = JOptionPane.showOptionDialog(null,
                    "<html><p>Ya exite HOY la inspección  <font size = \"5\">" + moRcSetInsAnp.msNumeroInspeccion() + "</font>"
                    + " para la matrícula <font size = \"5\">" + msMatricula + "</font>"
                    + " de tipo inspección "
                    + ((JTINSPECCIONES)moRcSetInsAnp).getCODIGOTIPOINSPECCION().getString()
                    + " </p><p>Y ESTA INSPECCIÓN <font size = \"5\"><span style=\"color:#0000FF\">ESTA COMPLETA</span></font>, ¿Que desea hacer?<p></html>",
                    "", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, loOpciones, loOpciones[1]);
        }
            switch (lValor) {
                case JOptionPane.YES_OPTION:
                    IResultado loResult = moRcSetInsAnp.borrar();
                    if (!loResult.getBien()) {
                        throw new Exception(loResult.getMensaje());
                    }
                    RealizarArbolDecision();
                    break;
                case JOptionPane.NO_OPTION:
                    ComprobarOrdenInsp();
                    break;
                case JOptionPane.CANCEL_OPTION:
                    mbCancelado = true;
                    break;
                default:
                    break;
            }
    }


        /**Metodo que recoge el orden segun la inspeccion, el orde es comprobado para que sea el correcto y el orde ruido es calculado
         * @param poInspeccionAnt
         * @throws Exception
         */
    private void ComprobarOrdenInspP(JTEEINSPECCIONES poInspeccionAnt) throws Exception {
        // Cleared so that a cancel from an earlier pass does not remain once an order is computed.
        mbCancelado = false;
        if (mbResultadoDesfavorable(poInspeccionAnt)) { //Va a existir expediente asociado.
             // The noise order is tracked only when the previous inspection has noise and
             // isITVAlicante() holds; otherwise it restarts at 1. Within the configured months it
             // continues from the previous noise order, so 1 becomes 2. An empty value is reported
             // and 2 is used.
             if((poInspeccionAnt.mbTieneRuido())&& ((JTDATOSGENERALES22)moDatosGene).isITVAlicante()){
                if (mbMasDeXMesesRuido(((JTINSPECCIONES)poInspeccionAnt).getFINSP().getString())) {
                    mlOrdenRuido = 1; //empieza nueva serie ruido
                } else {
                    if (!((JTINSPECCIONES)poInspeccionAnt).getORDENRUIDO().isVacio()) {
                        mlOrdenRuido = ((JTINSPECCIONES)poInspeccionAnt).getORDENRUIDO().getInteger() + 1;
                    } else {
                        //ERROR
                        JMsgBox.mensajeInformacion(null, "El orden ruido de la inspección " + ((JTINSPECCIONES)poInspeccionAnt).getNINSPEC().getString() + " del año " + poInspeccionAnt.msAnoActual() + " es incorrecto");
                        mlOrdenRuido = 2;
                    }
                }
             }else{
                mlOrdenRuido = 1;
             }


            // A new series (order 1) starts only when the previous inspection is more than two
            // months old and either has no expedient or isITVAlicante() holds. Otherwise the order
            // continues: a previous order of 2 gives 3, and the expedient code and year are
            // carried over. An empty previous order is reported, treated as 1, and so gives 2.
            if (mbMasDe2Meses(((JTINSPECCIONES)poInspeccionAnt).getFINSP().getString())
                    && (((JTINSPECCIONES)poInspeccionAnt).getCODIGOEXPEDIENTE().isVacio() || ((JTDATOSGENERALES22)moDatosGene).isITVAlicante())) {
                mlOrden = 1; //Comienza una nueva serie de inspeccion
                if (!((JTINSPECCIONES)poInspeccionAnt).getCODIGOEXPEDIENTE().isVacio()) {
                }
            } else {
                if (!((JTINSPECCIONES)poInspeccionAnt).getORDEN().isVacio()) {
                    mlOrden = ((JTINSPECCIONES)poInspeccionAnt).getORDEN().getInteger() + 1;
                    msCodigoExpediente = ((JTINSPECCIONES)poInspeccionAnt).getCODIGOEXPEDIENTE().getString();
                    msAnoExpediente = ((JTINSPECCIONES)poInspeccionAnt).getANOEXP().getString();
                } else {
                    //ERROR
                    JMsgBox.mensajeInformacion(null, "El orden de la inspección " + ((JTINSPECCIONES)poInspeccionAnt).getNINSPEC().getString() + " del año " + poInspeccionAnt.msAnoActual() + " es incorrecto");
                    mlOrden = 2;
                    msCodigoExpediente = ((JTINSPECCIONES)poInspeccionAnt).getCODIGOEXPEDIENTE().getString();
                    msAnoExpediente = ((JTINSPECCIONES)poInspeccionAnt).getANOEXP().getString();
                }
            }

            // When the inspection number doubles as the expedient, no expedient is carried over,
            // even if one was copied above.
            if(moDatosGene.isNInspecIgualExpediente()==true){
                msCodigoExpediente = "";
                msAnoExpediente = "";
            }

        } else { //no va a existir expediente asociado
            // A favourable or empty result means no expedient follows, so both orders restart at
            // 1. The check below flags an earlier expedient left without a result.
            mlOrden = 1;
            mlOrdenRuido = 1;
            if (!((JTINSPECCIONES)poInspeccionAnt).getCODIGOEXPEDIENTE().isVacio() && ((JTINSPECCIONES)poInspeccionAnt).getCODIGORESULTADO().isVacio()) { //Se muestra un mensaje sobre existía previamente un expediente en esa inspección.
                JMsgBox.mensajeInformacion(null, "La inspección anterior de año " + poInspeccionAnt.msAnoActual() + " y de Nº " + ((JTINSPECCIONES)poInspeccionAnt).getNINSPEC().getString() + " tiene un expediente asociado y no tiene resultado");
            }
        }
    }

}

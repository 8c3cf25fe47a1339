/*
 * Fills a JDatosRecepcionEnviar holder with one inspection's data and turns it into a transmission
 * string. Data comes from the inspection, its vehicle registration, its defects and measurements
 * record, its general settings, and parameters that the inspection computes. The constructor
 * captures the server time once; getDate hands out copies of it, both for the reception date and
 * for the time part that getCadenaTransmisionAPDA adds. rellenar copies every field, then runs the
 * holder's own calculations and traceability steps, and sets mbCargado only at the end. Missing
 * numeric inputs become -32000 through the two getDouble overloads.
 */
package solnoTra.tablasExtend;

import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;

import velmeZa.tablas.JTCLASIFICACIONPORCONSTRUCCION;
import velmeZa.tablas.JTDEFECTOSX;
import velmeZa.tablas.JTEXPEDIENTES;
import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTMATRICULAS;
import velmeZa.tablas.JTTHOMOLOGACION;
import velmeZa.tablas2.JTDATOSGENERALES22;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;
import velmeZa.transmisionesYDatos.JInspCte;

import solnoTra.JDatosGenerales;

import utiles.JDateEdu;

/**
 * Each instance is bound to one inspection and one target holder, so calling rellenar again
 * overwrites the same holder and reuses the server time captured at construction.
 */
public class JActRellenarDatosRecepcionEnviar {
    private static final long serialVersionUID = 1;
    public static final String mcsPocketInicio = "@INICIO@";
    public static final String mcsPocketFIN = "@FIN@";
    public static final String mcsPocketBIEN = "BIEN";
    public static final String mcsPocketMAL = "MAL";
    /**
     * Source inspection; the code casts it to JTINSPECCIONES and JSTabla to reach typed columns
     * and the list's server.
     */
    private final JTEEINSPECCIONES moInsp;
    /**
     * Target holder; rellenar mutates it in place and never replaces it.
     */
    private final JDatosRecepcionEnviar moDatos;
    /**
     * Database time read once in the constructor; every getDate call in this instance derives from
     * this single value.
     */
    private JDateEdu moNow;

    public JActRellenarDatosRecepcionEnviar(JTEEINSPECCIONES poInp,
            JDatosRecepcionEnviar poDatos) throws Exception {
        moInsp = poInp;
        moDatos = poDatos;
        // The cast to JSTabla exposes moList.moServidor, so the inspection must belong to a list
        // with a server or this throws; a null result is tolerated later by getDate.
        moNow = JDatosGenerales.getNowBD(((JSTabla) poInp).moList.moServidor);
    }

    /**
     * Returns a clone, so callers can change the returned date without changing moNow; when the
     * server gave no time, a newly constructed JDateEdu is returned instead.
     */
    public JDateEdu getDate() throws CloneNotSupportedException {
        if (moNow == null) {
            return new JDateEdu();
        } else {
            return (JDateEdu) moNow.clone();
        }
    }

    /**
     * Order matters throughout: the parameters must be filled before their flags are copied, every
     * field must be set before inicializarConDatos, and calculosDespuesLeer and mbCargado come
     * last; an exception at any step leaves mbCargado untouched and the holder partly filled.
     */
    public void rellenar() throws Exception {
        // The inspection fills these parameters; their gas, noise and safety flags are copied
        // further down, and two of them are passed again to defectosCalculadosObligatoriosDelGrupo
        // near the end.
        JParamDefectosX loParam = new JParamDefectosX();
        moInsp.rellenarParametros(loParam);
        moDatos.msNInspec = ((JTINSPECCIONES) moInsp).getNINSPEC().getString();
        moDatos.msCodigoEstacion = moInsp.getCodEstacion();
        moDatos.msAnyo = moInsp.getAnyo();
        // The print type is reset to 0 on every fill, whatever the holder held before.
        moDatos.mlTipoImpresion = 0;
        moDatos.mbEsAMedio = moInsp.mbInspeccionAMedio();
        moDatos.mbEsRemolque = moInsp.getMatricula().bEsRemolque();
        moDatos.moFecha1Matr = ((JTMATRICULAS) moInsp.getMatricula())
                .getFECHA1MATRICU().getDateEdu();
        // When the stored registration entry time is empty, the reception date falls back to the
        // captured server time; getCadenaTransmisionAPDA later overwrites this value on its own
        // path.
        if (((JTINSPECCIONES) moInsp).getFINTRODUCMATRICULA().isVacio()) {
            moDatos.moFechaRecepcion = getDate();
        } else {
            moDatos.moFechaRecepcion = ((JTINSPECCIONES) moInsp)
                    .getFINTRODUCMATRICULA().getDateEdu();
        }
        // Fuera de Alicante, un valor vacio cuenta como verdadero
        moDatos.mbRuedaRepExterior = ((JTMATRICULAS) moInsp.getMatricula())
                .getRUEDAREPEXTERIORSN().getBoolean()
                || (!((JTDATOSGENERALES22) moInsp.getDatosGenerales()).isITVAlicante()
                        && ((JTMATRICULAS) moInsp.getMatricula())
                                .getRUEDAREPEXTERIORSN().isVacio());
        // Same or-rule as the wheel field above: the second operand matters only when getBoolean
        // is false, so an empty field gives true outside Alicante, while inside Alicante the
        // result is left to getBoolean alone.
        moDatos.mbSERVODIRECCION = ((JTMATRICULAS) moInsp.getMatricula())
                .getSERVODIRECCIONSN().getBoolean()
                || (!((JTDATOSGENERALES22) moInsp.getDatosGenerales()).isITVAlicante()
                        && ((JTMATRICULAS) moInsp.getMatricula())
                                .getSERVODIRECCIONSN().isVacio());
        // Same rule applied to the ABS field of the registration.
        moDatos.mbABS = ((JTMATRICULAS) moInsp.getMatricula()).getABSSN()
                .getBoolean()
                || (!((JTDATOSGENERALES22) moInsp.getDatosGenerales()).isITVAlicante()
                        && ((JTMATRICULAS) moInsp.getMatricula()).getABSSN()
                                .isVacio());
        // Same rule applied to the pneumatic brakes field.
        moDatos.mbFrenosNeumSN = ((JTMATRICULAS) moInsp.getMatricula())
                .getFRENOSNEUMSN().getBoolean()
                || (!((JTDATOSGENERALES22) moInsp.getDatosGenerales()).isITVAlicante()
                        && ((JTMATRICULAS) moInsp.getMatricula())
                                .getFRENOSNEUMSN().isVacio());
        // Copied from the parameters filled at the start, not read from any table.
        moDatos.mbTieneGases = loParam.mbTieneGases;
        moDatos.mbTieneRuido = loParam.mbTieneRuido;
        moDatos.mbTieneSeguridad = loParam.mbTieneSeguridad;
        // Integer columns are copied as given, so an empty column yields whatever getInteger
        // returns rather than the -32000 marker.
        moDatos.mlOrden = ((JTINSPECCIONES) moInsp).getORDEN().getInteger();
        moDatos.mlOrdenRuido = ((JTINSPECCIONES) moInsp).getORDENRUIDO()
                .getInteger();
        moDatos.mlTipoInspecion = ((JTINSPECCIONES) moInsp)
                .getCODIGOTIPOINSPECCION().getInteger();
        moDatos.moFechaInsp = ((JTINSPECCIONES) moInsp).getFINSP().getDateEdu();
        moDatos.msBastidor = ((JTMATRICULAS) moInsp.getMatricula())
                .getBASTIDOR().getString();
        // Category and subgroup are computed by the inspection, not read from a stored column;
        // isHomologAntig and the dangerous goods rule below use the same computed category.
        moDatos.msCategoria = moInsp.getCategoriaCalc();
        moDatos.msCategoriaSub = moInsp.getCategoriaSubGrCalc();
        moDatos.msClasifConst = ((JTINSPECCIONES) moInsp).getCLASICONTRUC()
                .getString();
        moDatos.msClasifUtil = ((JTINSPECCIONES) moInsp).getCLASIUTILI()
                .getString();
        moDatos.msMatricula = ((JTMATRICULAS) moInsp.getMatricula())
                .getMATRICULA().getString();
        moDatos.msMotor = ((JTMATRICULAS) moInsp.getMatricula()).getMOTOR()
                .getString();
        moDatos.msObservaciones = ((JTINSPECCIONES) moInsp)
                .getOBSERVACIONESINSPECCION().getString();
        moDatos.msObservacionesRepeticion = ((JTINSPECCIONES) moInsp)
                .getOBSERVACIONESMOTIVOREPETIR().getString();
        moDatos.msObservacionesCoche = ((JTINSPECCIONES) moInsp)
                .getOBSERVACIONESCOCHE().getString();
        moDatos.msTipoVehiculo = ((JTMATRICULAS) moInsp.getMatricula())
                .getTIPOVEHICULO().getString();
        // Passes both the inspection's user code and the attached mechanic attribute; the holder
        // decides how to combine them.
        moDatos
                .setCodigoUsuario(((JTINSPECCIONES) moInsp).getCODIGOUSUARIO()
                        .getString(), moInsp.getAtribCodigoMecanicoAdjunto()
                        .getString());

        // From here the objective measurements holder is filled field by field; the boolean
        // attributes go in directly and the numeric ones through getDouble.
        moDatos.moDatosObjetivos.mbConDecelerometro = moInsp
                .getAtribConDecelerometro().getBoolean();
        moDatos.moDatosObjetivos.mbNoEsMedibleLim = moInsp
                .getAtribNoEsPosibleLimitadorVelocSN().getBoolean();
        // An empty value becomes -32000, the marker used for every missing number in this method.
        moDatos.moDatosObjetivos.mdMMASUMA = getDouble(moInsp
                .getAtribMMASUMA());

        // The parameter fields are strings, so the String overload applies: null or "" gives
        // -32000.
        moDatos.moDatosObjetivos.mdnRuidosDefDB = getDouble(loParam.msRuidoDB);
        moDatos.moDatosObjetivos.mdnRuidosDefRPM = getDouble(loParam.msRuidoRPM);

        moDatos.moDatosObjetivos.mbUsaDinamometro = moInsp
                .getAtribUsaDinamometro().getBoolean();
        moDatos.moDatosObjetivos.mbUsaVELACTVELLIM = moInsp
                .getAtribUsaVELACTLIMVEL().getBoolean();
        moDatos.moDatosObjetivos.mdnRuidosFondo = getDouble(moInsp
                .getAtribRuidoFondo());

        // Defectos
        moDatos.msGruposDefectos = ((JTEXPEDIENTES) moInsp.getExpediente())
                .getGRUPOSDEFECTOS().getString();
        // The ADR date is copied as raw text with no date parsing.
        moDatos.msFechaADR = ((JTMATRICULAS) moInsp.getMatricula())
                .getFECHAADR().getString();
        moDatos.mbNOTIENECABINA = moInsp.getAtribNoTieneCabina().getBoolean();
        // Computed first with the outside-Alicante rule; the Alicante block below may then replace
        // it for heavy vehicles, so these two statements must stay in this order.
        moDatos.mbENGANCHE = ((JTDEFECTOSX) moInsp.getDefectosX())
                .getENGANCHE().getBoolean()
                || (!((JTDATOSGENERALES22) moInsp.getDatosGenerales()).isITVAlicante()
                        && ((JTDEFECTOSX) moInsp.getDefectosX()).getENGANCHE()
                                .isVacio());
        // En Alicante, sin dato en defectos, los pesados toman el enganche de la matricula
        if (((JTDATOSGENERALES22) moInsp.getDatosGenerales()).isITVAlicante()
                && ((JTDEFECTOSX) moInsp.getDefectosX()).getENGANCHE().isVacio()
                && moInsp.getMatricula().bEsPesado()) {
            // Only reached in Alicante with an empty defects field and a heavy vehicle; otherwise
            // the value from the previous statement stands.
            moDatos.mbENGANCHE = ((JTMATRICULAS) moInsp.getMatricula())
                    .getENGANCHESN().getBoolean();
        }
        // Outside Alicante an empty field counts as true only when the computed category equals
        // "N", ignoring case; for example, category "M" with an empty field gives false, and so
        // does "N2", since that is not an exact match.
        moDatos.mbTRANSMERCPELIG = ((JTDEFECTOSX) moInsp.getDefectosX())
                .getTRANSMERCPELIG().getBoolean()
                || (!((JTDATOSGENERALES22) moInsp.getDatosGenerales()).isITVAlicante()
                        && ((JTDEFECTOSX) moInsp.getDefectosX())
                                .getTRANSMERCPELIG().isVacio()
                        && moInsp.getCategoriaCalc().equalsIgnoreCase("N"));
        // Line and box names come from two separate equipment-line records of the inspection.
        moDatos.msLinea = moInsp.getEquiposLineas().getNOMBRELINEA()
                .getString();
        moDatos.msBox = moInsp.getEquiposLineasBox().getNOMBRELINEA()
                .getString();
        // isHomologAntig is evaluated here and again inside the half-inspection branch below; both
        // calls read the same data.
        moDatos.mbEsHomoAntig = isHomologAntig();
        // Every '#' in the previous inspection's defect text is turned into '@' before parsing, so
        // "a#b" reaches procesarDefectosAnt as "a@b".
        moDatos.procesarDefectosAnt(moInsp.getDefectUltInsp()
                .msDefectosYDescripCompletos().replace('#', '@'));
        moDatos.moDefectosActuales = moInsp.getDefectosDeInsp();
        moDatos.moDatosObjetivos.mbEsConjVehi = ((JTDEFECTOSX) moInsp
                .getDefectosX()).getESCONJVEHI().getBoolean();
        moDatos.moDatosObjetivos.mbEsTurbo = ((JTDEFECTOSX) moInsp
                .getDefectosX()).getESTURBO().getBoolean();
        // This flag and the next are both true exactly when the inspection is not a half
        // inspection.
        moDatos.moDatosObjetivos.mbPasadoPorRUIDOPUERTASSV = !moInsp
                .mbInspeccionAMedio();
        moDatos.moDatosObjetivos.mbPulsadoOtros = !moInsp
                .mbInspeccionAMedio();
        moDatos.moDatosObjetivos.mbTEXTOPLAZO10DIAS = ((JTDEFECTOSX) moInsp
                .getDefectosX()).getTEXTOPLAZO10DIAS().getBoolean();
        // mdNPeso always gets PESO, while mdNPeso1 gets the same value below only for full
        // inspections.
        moDatos.moDatosObjetivos.mdNPeso = getDouble(((JTDEFECTOSX) moInsp
                .getDefectosX()).getPESO());

        // Attributes numbered 1 to 5 go to indices 0 to 4, so both extrapolation arrays need at
        // least five slots or the writes throw.
        moDatos.moDatosObjetivos.mbConExtrapolacionSN[0] = moInsp
                .getAtribConExtrapolacion1SN().getBoolean();
        moDatos.moDatosObjetivos.mbConExtrapolacionSN[1] = moInsp
                .getAtribConExtrapolacion2SN().getBoolean();
        moDatos.moDatosObjetivos.mbConExtrapolacionSN[2] = moInsp
                .getAtribConExtrapolacion3SN().getBoolean();
        moDatos.moDatosObjetivos.mbConExtrapolacionSN[3] = moInsp
                .getAtribConExtrapolacion4SN().getBoolean();
        moDatos.moDatosObjetivos.mbConExtrapolacionSN[4] = moInsp
                .getAtribConExtrapolacion5SN().getBoolean();
        moDatos.moDatosObjetivos.mdConExtrapolacionBares[0] = getDouble(moInsp
                .getAtribConExtrapolacionBares1());
        moDatos.moDatosObjetivos.mdConExtrapolacionBares[1] = getDouble(moInsp
                .getAtribConExtrapolacionBares2());
        moDatos.moDatosObjetivos.mdConExtrapolacionBares[2] = getDouble(moInsp
                .getAtribConExtrapolacionBares3());
        moDatos.moDatosObjetivos.mdConExtrapolacionBares[3] = getDouble(moInsp
                .getAtribConExtrapolacionBares4());
        moDatos.moDatosObjetivos.mdConExtrapolacionBares[4] = getDouble(moInsp
                .getAtribConExtrapolacionBares5());
        // The default bars value comes from the general settings, not from this inspection.
        moDatos.moDatosObjetivos.mdConExtrapolacionBaresDefecto = ((JTDATOSGENERALES22) moInsp
                .getDatosGenerales()).getConExtrapolacionBaresDefecto();
        // getString() sends this value through the String overload, so null or an empty string
        // gives -32000.
        moDatos.moDatosObjetivos.mdNPesoEstac = getDouble(moInsp
                .getAtribPesoEstac().getString());

        // In a half inspection mdNPeso4 becomes 75 only when isHomologAntig is true, and mdNPeso1
        // is not assigned here at all; in a full inspection only mdNPeso1 is assigned, from PESO.
        if (moInsp.mbInspeccionAMedio()) {
            if (isHomologAntig())
                moDatos.moDatosObjetivos.mdNPeso4 = 75;
        } else {
            moDatos.moDatosObjetivos.mdNPeso1 = getDouble(((JTDEFECTOSX) moInsp
                    .getDefectosX()).getPESO());
        }
        // Ovalidades
        moDatos.moDatosObjetivos.mdnOvalidad[0] = getDouble(moInsp
                .getAtribOvalidad1().getString());
        // Ten ovality attributes, numbered 1 to 10, fill indices 0 to 9 in the same pattern.
        moDatos.moDatosObjetivos.mdnOvalidad[1] = getDouble(moInsp
                .getAtribOvalidad2().getString());
        moDatos.moDatosObjetivos.mdnOvalidad[2] = getDouble(moInsp
                .getAtribOvalidad3().getString());
        moDatos.moDatosObjetivos.mdnOvalidad[3] = getDouble(moInsp
                .getAtribOvalidad4().getString());
        moDatos.moDatosObjetivos.mdnOvalidad[4] = getDouble(moInsp
                .getAtribOvalidad5().getString());
        moDatos.moDatosObjetivos.mdnOvalidad[5] = getDouble(moInsp
                .getAtribOvalidad6().getString());
        moDatos.moDatosObjetivos.mdnOvalidad[6] = getDouble(moInsp
                .getAtribOvalidad7().getString());
        moDatos.moDatosObjetivos.mdnOvalidad[7] = getDouble(moInsp
                .getAtribOvalidad8().getString());
        moDatos.moDatosObjetivos.mdnOvalidad[8] = getDouble(moInsp
                .getAtribOvalidad9().getString());
        moDatos.moDatosObjetivos.mdnOvalidad[9] = getDouble(moInsp
                .getAtribOvalidad10().getString());

        // Operating temperature and tyre pressure are read as strings, so empty text gives -32000.
        moDatos.moDatosObjetivos.mdnTempFunc = getDouble(moInsp
                .getAtribTempFunc().getString());
        moDatos.moDatosObjetivos.mdnPresionNeu = getDouble(moInsp
                .getAtribPresionNeu().getString());

        moDatos.moDatosObjetivos.mdnDinamometro = getDouble(moInsp
                .getAtribDinamometro().getString());
        moDatos.moDatosObjetivos.mdnDinamometro2 = getDouble(moInsp
                .getAtribDinamometro2().getString());

        // The P2 and P3 dynamometer pairs follow the same string conversion as the first two
        // readings.
        moDatos.moDatosObjetivos.mdnDinamometroP2_1 = getDouble(moInsp
                .getAtribDinamometroP2_1().getString());
        moDatos.moDatosObjetivos.mdnDinamometroP2_2 = getDouble(moInsp
                .getAtribDinamometroP2_2().getString());

        moDatos.moDatosObjetivos.mdnDinamometroP3_1 = getDouble(moInsp
                .getAtribDinamometroP3_1().getString());
        moDatos.moDatosObjetivos.mdnDinamometroP3_2 = getDouble(moInsp
                .getAtribDinamometroP3_2().getString());

        // Sensor values are copied as text without conversion, so an empty sensor stays empty
        // instead of becoming -32000.
        moDatos.moDatosObjetivos.msSensorPesados1 = moInsp
                .getAtribSensorPesados1().getString();
        moDatos.moDatosObjetivos.msSensorPesados2 = moInsp
                .getAtribSensorPesados2().getString();
        moDatos.moDatosObjetivos.msSensorPesados3 = moInsp
                .getAtribSensorPesados3().getString();
        moDatos.moDatosObjetivos.msSensorPesados4 = moInsp
                .getAtribSensorPesados4().getString();
        moDatos.moDatosObjetivos.msSensorPesados5 = moInsp
                .getAtribSensorPesados5().getString();

        // Left fields 1 to 5 fill indices 0 to 4, and right fields 1 to 5 fill indices 5 to 9; for
        // example, ADER2 ends up in mdnA[6].
        moDatos.moDatosObjetivos.mdnA[0] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getAIZQ1());
        moDatos.moDatosObjetivos.mdnA[1] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getAIZQ2());
        moDatos.moDatosObjetivos.mdnA[2] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getAIZQ3());
        moDatos.moDatosObjetivos.mdnA[3] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getAIZQ4());
        moDatos.moDatosObjetivos.mdnA[4] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getAIZQ5());

        moDatos.moDatosObjetivos.mdnA[5] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getADER1());
        moDatos.moDatosObjetivos.mdnA[6] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getADER2());
        moDatos.moDatosObjetivos.mdnA[7] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getADER3());
        moDatos.moDatosObjetivos.mdnA[8] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getADER4());
        moDatos.moDatosObjetivos.mdnA[9] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getADER5());

        // Same ten-slot left-then-right layout as mdnA.
        moDatos.moDatosObjetivos.mdnAD[0] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getADIZQ1());
        moDatos.moDatosObjetivos.mdnAD[1] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getADIZQ2());
        moDatos.moDatosObjetivos.mdnAD[2] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getADIZQ3());
        moDatos.moDatosObjetivos.mdnAD[3] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getADIZQ4());
        moDatos.moDatosObjetivos.mdnAD[4] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getADIZQ5());

        moDatos.moDatosObjetivos.mdnAD[5] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getADDER1());
        moDatos.moDatosObjetivos.mdnAD[6] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getADDER2());
        moDatos.moDatosObjetivos.mdnAD[7] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getADDER3());
        moDatos.moDatosObjetivos.mdnAD[8] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getADDER4());
        moDatos.moDatosObjetivos.mdnAD[9] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getADDER5());

        // Five alignment fields fill indices 0 to 4.
        moDatos.moDatosObjetivos.mdnAlineacion[0] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getAR1());
        moDatos.moDatosObjetivos.mdnAlineacion[1] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getAR2());
        moDatos.moDatosObjetivos.mdnAlineacion[2] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getAR3());
        moDatos.moDatosObjetivos.mdnAlineacion[3] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getAR4());
        moDatos.moDatosObjetivos.mdnAlineacion[4] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getAR5());

        moDatos.moDatosObjetivos.mdnCuentaKM = getDouble(((JTDEFECTOSX) moInsp
                .getDefectosX()).getCUENTAKM());
        moDatos.moDatosObjetivos.mdnDecelerometro = getDouble(((JTDEFECTOSX) moInsp
                .getDefectosX()).getDECELEROMETRO());

        // FSDESE1 to FSDESE5 fill indices 0 to 4.
        moDatos.moDatosObjetivos.mdnDesequilibrio[0] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSDESE1());
        moDatos.moDatosObjetivos.mdnDesequilibrio[1] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSDESE2());
        moDatos.moDatosObjetivos.mdnDesequilibrio[2] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSDESE3());
        moDatos.moDatosObjetivos.mdnDesequilibrio[3] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSDESE4());
        moDatos.moDatosObjetivos.mdnDesequilibrio[4] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSDESE5());

        // Only four FEDESE fields are copied, so indices 0 to 3 are written and any higher slot
        // keeps its earlier value.
        moDatos.moDatosObjetivos.mdnDesequilibrioE[0] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFEDESE1());
        moDatos.moDatosObjetivos.mdnDesequilibrioE[1] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFEDESE2());
        moDatos.moDatosObjetivos.mdnDesequilibrioE[2] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFEDESE3());
        moDatos.moDatosObjetivos.mdnDesequilibrioE[3] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFEDESE4());

        // FSDESES1 to FSDESES5 fill indices 0 to 4.
        moDatos.moDatosObjetivos.mdnDesequilibrioS[0] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSDESES1());
        moDatos.moDatosObjetivos.mdnDesequilibrioS[1] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSDESES2());
        moDatos.moDatosObjetivos.mdnDesequilibrioS[2] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSDESES3());
        moDatos.moDatosObjetivos.mdnDesequilibrioS[3] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSDESES4());
        moDatos.moDatosObjetivos.mdnDesequilibrioS[4] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSDESES5());

        // Gas values follow the usual rule: an empty column gives -32000.
        moDatos.moDatosObjetivos.mdnECCO2500 = getDouble(((JTDEFECTOSX) moInsp
                .getDefectosX()).getECCO2500RPM());
        moDatos.moDatosObjetivos.mdnECCORalen = getDouble(((JTDEFECTOSX) moInsp
                .getDefectosX()).getECCORALENTI());
        moDatos.moDatosObjetivos.mdnECOpacidad = getDouble(((JTDEFECTOSX) moInsp
                .getDefectosX()).getOPACIDAD());
        moDatos.moDatosObjetivos.mdnECY = getDouble(((JTDEFECTOSX) moInsp
                .getDefectosX()).getY());

        moDatos.moDatosObjetivos.mdnEficacia = getDouble(((JTDEFECTOSX) moInsp
                .getDefectosX()).getFSEFICACIA());
        moDatos.moDatosObjetivos.mdnEficaciaE = getDouble(((JTDEFECTOSX) moInsp
                .getDefectosX()).getFEEFICACIA());
        moDatos.moDatosObjetivos.mdnEficaciaS = getDouble(((JTDEFECTOSX) moInsp
                .getDefectosX()).getFSEFICACIAS());

        // Unlike the other arrays, these brake values go through setFrenoD and setFrenoI with an
        // index from 0 to 4 instead of direct array writes.
        moDatos.moDatosObjetivos.setFrenoD(0, getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSDER1()));
        moDatos.moDatosObjetivos.setFrenoD(1, getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSDER2()));
        moDatos.moDatosObjetivos.setFrenoD(2, getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSDER3()));
        moDatos.moDatosObjetivos.setFrenoD(3, getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSDER4()));
        moDatos.moDatosObjetivos.setFrenoD(4, getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSDER5()));
        moDatos.moDatosObjetivos.setFrenoI(0, getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSIZQ1()));
        moDatos.moDatosObjetivos.setFrenoI(1, getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSIZQ2()));
        moDatos.moDatosObjetivos.setFrenoI(2, getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSIZQ3()));
        moDatos.moDatosObjetivos.setFrenoI(3, getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSIZQ4()));
        moDatos.moDatosObjetivos.setFrenoI(4, getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSIZQ5()));

        // FSDERS and FSIZQS values fill five slots each, at indices 0 to 4.
        moDatos.moDatosObjetivos.mdnFrenoSD[0] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSDERS1());
        moDatos.moDatosObjetivos.mdnFrenoSD[1] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSDERS2());
        moDatos.moDatosObjetivos.mdnFrenoSD[2] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSDERS3());
        moDatos.moDatosObjetivos.mdnFrenoSD[3] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSDERS4());
        moDatos.moDatosObjetivos.mdnFrenoSD[4] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSDERS5());

        moDatos.moDatosObjetivos.mdnFrenoSI[0] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSIZQS1());
        moDatos.moDatosObjetivos.mdnFrenoSI[1] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSIZQS2());
        moDatos.moDatosObjetivos.mdnFrenoSI[2] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSIZQS3());
        moDatos.moDatosObjetivos.mdnFrenoSI[3] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSIZQS4());
        moDatos.moDatosObjetivos.mdnFrenoSI[4] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFSIZQS5());

        // FEDER and FEIZQ supply four values each, so only indices 0 to 3 of these two arrays are
        // written.
        moDatos.moDatosObjetivos.mdnFrenoED[0] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFEDER1());
        moDatos.moDatosObjetivos.mdnFrenoED[1] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFEDER2());
        moDatos.moDatosObjetivos.mdnFrenoED[2] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFEDER3());
        moDatos.moDatosObjetivos.mdnFrenoED[3] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFEDER4());

        moDatos.moDatosObjetivos.mdnFrenoEI[0] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFEIZQ1());
        moDatos.moDatosObjetivos.mdnFrenoEI[1] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFEIZQ2());
        moDatos.moDatosObjetivos.mdnFrenoEI[2] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFEIZQ3());
        moDatos.moDatosObjetivos.mdnFrenoEI[3] = getDouble(((JTDEFECTOSX) moInsp.getDefectosX()).getFEIZQ4());

        moDatos.moDatosObjetivos.mdnRuidos = getDouble(((JTDEFECTOSX) moInsp
                .getDefectosX()).getRUIDOS());
        moDatos.moDatosObjetivos.mdnRuidosRPM = getDouble(((JTDEFECTOSX) moInsp
                .getDefectosX()).getRUIDOSRPM());
        // Read with getInteger, so an empty field does not become -32000 the way the double values
        // do.
        moDatos.moDatosObjetivos.mlRUIDOPUERTASSSV = ((JTDEFECTOSX) moInsp
                .getDefectosX()).getRUIDOPUERTASSV().getInteger();

        // Frenado final
        moDatos.moDatosObjetivos.mdnFrenoFinalD[0] = getDouble(moInsp.getAtribFrenoFinalD1().getString());
        // The final braking attributes are read as strings through the String overload.
        moDatos.moDatosObjetivos.mdnFrenoFinalD[1] = getDouble(moInsp.getAtribFrenoFinalD2().getString());
        moDatos.moDatosObjetivos.mdnFrenoFinalD[2] = getDouble(moInsp.getAtribFrenoFinalD3().getString());
        moDatos.moDatosObjetivos.mdnFrenoFinalD[3] = getDouble(moInsp.getAtribFrenoFinalD4().getString());
        moDatos.moDatosObjetivos.mdnFrenoFinalD[4] = getDouble(moInsp.getAtribFrenoFinalD5().getString());

        moDatos.moDatosObjetivos.mdnFrenoFinalI[0] = getDouble(moInsp.getAtribFrenoFinalI1().getString());
        moDatos.moDatosObjetivos.mdnFrenoFinalI[1] = getDouble(moInsp.getAtribFrenoFinalI2().getString());
        moDatos.moDatosObjetivos.mdnFrenoFinalI[2] = getDouble(moInsp.getAtribFrenoFinalI3().getString());
        moDatos.moDatosObjetivos.mdnFrenoFinalI[3] = getDouble(moInsp.getAtribFrenoFinalI4().getString());
        moDatos.moDatosObjetivos.mdnFrenoFinalI[4] = getDouble(moInsp.getAtribFrenoFinalI5().getString());

        // The original objective data is handed over before inicializarConDatos and
        // calculosDespuesLeer run.
        moDatos.setDatosOriginales(moInsp.getAtribDatosObjetivosOriginales()
                .getString());

        moDatos.moDatosObjetivos.mdnVelLim = getDouble(((JTDEFECTOSX) moInsp
                .getDefectosX()).getVELLIM());

        // The defects record's reference speed wins; only when it is empty is the construction
        // classification's value used, and if that is empty too the result is -32000.
        if (((JTDEFECTOSX) moInsp.getDefectosX()).getVELLIMREF().isVacio())
            moDatos.moDatosObjetivos.mdnVelLimRef = getDouble(((JTCLASIFICACIONPORCONSTRUCCION) moInsp
                    .getMatricula().getCLASIFICACIONPORCONSTRUCCION())
                    .getVELLIMREF());
        else
            moDatos.moDatosObjetivos.mdnVelLimRef = getDouble(((JTDEFECTOSX) moInsp
                    .getDefectosX()).getVELLIMREF());

        // Boolean attributes copied as given; an empty attribute yields whatever getBoolean
        // returns.
        moDatos.moDatosObjetivos.mbAPAntiproyecEjeTandemSN = moInsp
                .getAtribAPAntiproyecEjeTandemSN().getBoolean();
        moDatos.moDatosObjetivos.mbAPAntiproyeccionSN = moInsp
                .getAtribAPAntiproyeccionSN().getBoolean();
        moDatos.moDatosObjetivos.mbCTAlumbradoTraseroSN = moInsp
                .getAtribCTAlumbradoTraseroSN().getBoolean();
        moDatos.moDatosObjetivos.mbCTAlumbradoyCatadioptricoTraseroSN = moInsp
                .getAtribCTAlumbradoyCatadioptricoTraseroSN().getBoolean();
        moDatos.moDatosObjetivos.mbGAlumbradoCatadioptricoLateralSN = moInsp
                .getAtribGAlumbradoCatadioptricoLateralSN().getBoolean();
        moDatos.moDatosObjetivos.mbGGaliboSN = moInsp.getAtribGGaliboSN()
                .getBoolean();
        moDatos.moDatosObjetivos.mbMMatriculaTraseraSN = moInsp
                .getAtribMMatriculaTraseraSN().getBoolean();
        moDatos.moDatosObjetivos.mbPLProteccionLateralSN = moInsp
                .getAtribPLProteccionLateralSN().getBoolean();
        moDatos.moDatosObjetivos.mbPTProteccionTraseraSN = moInsp
                .getAtribPTProteccionTraseraSN().getBoolean();
        // Numeric attributes are passed straight to getDouble, so the overload used depends on the
        // attribute's declared type.
        moDatos.moDatosObjetivos.mdAPAlturaLibre = getDouble(moInsp
                .getAtribAPAlturaLibre());
        moDatos.moDatosObjetivos.mdPTSeparacionUltimaRueda = getDouble(moInsp
                .getAtribAPSeparacionUltimaRueda());
        moDatos.moDatosObjetivos.mdCTAlturaBordeInferior = getDouble(moInsp
                .getAtribCTAlturaBordeInferior());
        moDatos.moDatosObjetivos.mdCTAlturaBordeSuperior = getDouble(moInsp
                .getAtribCTAlturaBordeSuperior());
        moDatos.moDatosObjetivos.mdCTDistanciaExtremos = getDouble(moInsp
                .getAtribCTDistanciaExtremos());
        moDatos.moDatosObjetivos.mdCTSeparacionEntreEllos = getDouble(moInsp
                .getAtribCTSeparacionEntreEllos());
        moDatos.moDatosObjetivos.mdGAlturaBordeSuperior = getDouble(moInsp
                .getAtribGAlturaBordeSuperior());
        moDatos.moDatosObjetivos.mdGDistanciaFrontal1luz = getDouble(moInsp
                .getAtribGDistanciaFrontal1luz());
        moDatos.moDatosObjetivos.mdGDistanciaUltimaLuzFinal = getDouble(moInsp
                .getAtribGDistanciaUltimaLuzFinal());
        moDatos.moDatosObjetivos.mdGSeparacionEntreEllos = getDouble(moInsp
                .getAtribGSeparacionEntreEllos());
        moDatos.moDatosObjetivos.mdMAltura = getDouble(moInsp.getAtribMAltura());
        moDatos.moDatosObjetivos.mdMAlturaBordeInferior = getDouble(moInsp
                .getAtribMAlturaBordeInferior());
        moDatos.moDatosObjetivos.mdMAlturaBordeSuperior = getDouble(moInsp
                .getAtribMAlturaBordeSuperior());
        moDatos.moDatosObjetivos.mdMAnchura = getDouble(moInsp.getAtribMAnchura());
        moDatos.moDatosObjetivos.mdMLCaja = getDouble(moInsp.getAtribMLCaja());
        moDatos.moDatosObjetivos.mdMLTotal = getDouble(moInsp.getAtribMLTotal());
        moDatos.moDatosObjetivos.mdMDistEjes = getDouble(moInsp.getAtribMVolDel());
        moDatos.moDatosObjetivos.mdMVolTra = getDouble(moInsp.getAtribMVolTra());
        // Five P attributes, numbered 1 to 5, go to fields mdP1 to mdP5.
        moDatos.moDatosObjetivos.mdP1 = getDouble(moInsp.getAtribP1());
        moDatos.moDatosObjetivos.mdP2 = getDouble(moInsp.getAtribP2());
        moDatos.moDatosObjetivos.mdP3 = getDouble(moInsp.getAtribP3());
        moDatos.moDatosObjetivos.mdP4 = getDouble(moInsp.getAtribP4());
        moDatos.moDatosObjetivos.mdP5 = getDouble(moInsp.getAtribP5());
        moDatos.moDatosObjetivos.mdPLAlturaLibre = getDouble(moInsp
                .getAtribPLAlturaLibre());
        moDatos.moDatosObjetivos.mdPLProfundidad = getDouble(moInsp
                .getAtribPLProfundidad());
        moDatos.moDatosObjetivos.mdPLSeparacionRuedaDelantera = getDouble(moInsp
                .getAtribPLSeparacionRuedaDelantera());
        moDatos.moDatosObjetivos.mdPLSeparacionRuedaTrasera = getDouble(moInsp
                .getAtribPLSeparacionRuedaTrasera());
        moDatos.moDatosObjetivos.mdPTAlturaLibre = getDouble(moInsp
                .getAtribPTAlturaLibre());
        moDatos.moDatosObjetivos.mdPTAnchoProteccion = getDouble(moInsp
                .getAtribPTAnchoProteccion());
        moDatos.moDatosObjetivos.mdPTProfundidad = getDouble(moInsp
                .getAtribPTProfundidad());
        moDatos.moDatosObjetivos.mdAPSeparacionNeumatico = getDouble(moInsp
                .getAtribPTSeparacionNeumatico());
        // True when the flag is set, or when the flag is empty and the construction classification
        // equals "43" exactly; unlike the rules above, this one does not depend on Alicante.
        moDatos.mbSemirremolque = ((JTMATRICULAS) moInsp.getMatricula())
                .getSEMIRREMOLQUESN().getBoolean()
                || (((JTMATRICULAS) moInsp.getMatricula()).getSEMIRREMOLQUESN()
                        .isVacio() && ((JTMATRICULAS) moInsp.getMatricula())
                        .getCLASICONTRUC().getString().equals("43"));

        // Runs only after every measurement field above has been assigned.
        moDatos.moDatosObjetivos.inicializarConDatos();
        // The safety and gas flags passed here are the ones copied from the parameters at the
        // start of this method.
        moDatos.moDatosObjetivos.defectosCalculadosObligatoriosDelGrupo(false,
                moDatos.mbTieneSeguridad, moDatos.mbTieneGases, true, true);

        // Trazabilidad defecto

        moDatos.moDefectosTrazabilidadDefecto = JTEEINSPECCIONES
                .getTrazabilidad(null, moInsp, moDatos);

        // The computed defect traceability is stored on the inspection before the inspection's
        // current traceability is read in the next step.
        moInsp.setTrazabilidadDefecto(moDatos.moDefectosTrazabilidadDefecto);

        moDatos.moDefectosTrazabilidadActual = moInsp.getTrazabilidad();

        // This final calculation runs after the traceability steps and just before the holder is
        // marked loaded.
        moDatos.moDatosObjetivos.calculosDespuesLeer();

        // Set only when every earlier step has completed without an exception.
        moDatos.mbCargado = true;

    }

    /**
     * Null and "" both map to -32000; any other text, including blank spaces, goes to
     * JInspCte.mdValor.
     */
    private double getDouble(String psCampo) {
        if (psCampo != null && !psCampo.equals("")) {
            return JInspCte.mdValor(psCampo);
        } else {
            return -32000;
        }
    }

    /**
     * Same -32000 marker for empty fields; otherwise the field text is converted by
     * JInspCte.mdValor; a null field throws here.
     */
    private double getDouble(JFieldDef poCampo) {
        if (poCampo.isVacio()) {
            return -32000;
        } else {
            return JInspCte.mdValor(poCampo.getString());
        }
    }

    @SuppressWarnings("unused")
    private String CLng(boolean pb) {
        if (pb) {
            return "-1";
        } else {
            return "0";
        }
    }

    /**
     * Returns false for computed category "L" or "O" (exact match), for vehicle type "P" in any
     * case, or when the homologation text contains an asterisk anywhere; for example, category
     * "N", type "C" and a homologation without '*' give true.
     */
    private boolean isHomologAntig() throws Exception {
        final String lsC = moInsp.getCategoriaCalc();

        if (lsC.equals("L") || lsC.equals("O")
                || ((JTMATRICULAS) moInsp.getMatricula()).getTIPOVEHICULO()
                        .getString().equalsIgnoreCase("P")
                || ((JTTHOMOLOGACION) moInsp.getMatricula().getHOMOLOGACION())
                        .getHOMOLOGACION().getString().indexOf("*") >= 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Calls rellenar first, then replaces the reception date with the inspection date's day joined
     * to the time of day from getDate, formatted as "dd/MM/yyyy HH:mm:ss" and parsed back by
     * JDateEdu; the string is built with the holder's own mechanic.
     */
    public String getCadenaTransmisionAPDA() throws Exception {
        rellenar();
        // This overrides the reception date chosen during rellenar, so a stored registration entry
        // time has no effect on this path.
        moDatos.moFechaRecepcion = new JDateEdu(((JTINSPECCIONES) moInsp).getFINSP().getDateEdu()
                .msFormatear("dd/MM/yyyy")
                + " " + getDate().msFormatear("HH:mm:ss"));
        return moDatos.getCadenaTransmision(moDatos.getMecanico());
    }
}

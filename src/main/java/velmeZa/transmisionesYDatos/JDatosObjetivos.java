/*
 * Holds the measured values of one inspection (brakes, gases, noise, alignment, speed, dimensions
 * and weights) together with the grade strings derived from them. It turns those grades into
 * mandatory defects in moDatos.moDefectosActuales. limpiar resets every value to the -32000.0
 * marker and every grade to empty, and the calculo methods derive imbalance, efficiency and warp
 * from the raw readings. defectosCalculadosObligatoriosDelGrupo grades each chosen group and, when
 * asked, adds, regrades or removes defects and shows them through the IDatosGeneralesForms. Gas
 * and alignment thresholds come from the limits table, filtered once per inspection, with fixed
 * values used when the list has no rows; aplicarDesvios and DESaplicarDesvios add or remove
 * per-line corrections, each group guarded by a flag.
 */
package velmeZa.transmisionesYDatos;

import ListDatos.IFilaDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatosFiltroConj;

import velmeZa.IDatosGeneralesForms;
import velmeZa.equiposDesvios.JEquiposDesviosLinea;
import velmeZa.equiposDesvios.JEquiposDesviosLineas;
import velmeZa.tablas.JTLIMITES;
import velmeZa.tablas2.JTEQUIPOSLINEAS2;
import velmeZa.tablas2.JTLIMITES2;
import velmeZa.tablas2.JTTIPOSDEFECTOS2;
import velmeZa.tablas2.JTTIPOSMOTOR2;

import java.io.Serializable;

import utiles.IListaElementos;
import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JListaElementos;

/** Clase lógica de los objetivos de una INSPECCION */
public class JDatosObjetivos implements Serializable {
  private static final long serialVersionUID = 1L;
  /** datos de recepcion que contienen a todos los objetivos */
  private JDatosRecepcionEnviar moDatos;

  /**
   * Weight used as divisor by mdEficacia for the service brake (calculoFS when there is no
   * decelerometer) and for calculoFSS; a value not above 0 makes the efficiency -32000.0.
   */
  public double mdNPeso;

  public double mdNPeso1;

  public double mdNPeso2;

  public double mdNPeso3;

  public double mdNPeso4;

  /**
   * Weight used for parking-brake efficiency in calculoFE when mbEsConjVehi is false.
   */
  public double mdNPesoEstac;

  /**
   * One flag per brake position; while set, setFrenoD/setFrenoI stop refreshing the copies and
   * calculoExtrapolacion rescales from the copies by the pressure in mdConExtrapolacionBares.
   */
  public boolean[] mbConExtrapolacionSN;

  /**
   * Pressure per position fed to the extrapolation formula; -32000.0 leaves the force unscaled,
   * and calculosDespuesLeer replaces it with mdConExtrapolacionBaresDefecto for positions that
   * extrapolate.
   */
  public double[] mdConExtrapolacionBares;

  /** Valor de las bares que se usa cuando no se ha metido ninguno */
  public double mdConExtrapolacionBaresDefecto=2;

  /**
   * Weight used instead of mdNPesoEstac for parking efficiency when mbEsConjVehi is true.
   */
  public double mdMMASUMA;

  /**
   * Service forces on the D side, kept private so outside writes go through setFrenoD, which keeps
   * mdnFrenoDCopia in step.
   */
  private double[] mdnFrenoD;

  private double[] mdnFrenoI;

  /**
   * Imbalance percentage per position, filled by calculoFS from the final forces when present,
   * otherwise from the service forces.
   */
  public double[] mdnDesequilibrio;

  /**
   * When both sides of a position still hold -32000.0, calculoFS falls back to mdnFrenoD/mdnFrenoI
   * for that position.
   */
  public double[] mdnFrenoFinalD;

  public double[] mdnFrenoFinalI;

  /**
   * Unscaled brake readings; calculoExtrapolacion rebuilds mdnFrenoD/mdnFrenoI from them, so they
   * must hold the raw value whenever extrapolation is switched on.
   */
  public double[] mdnFrenoDCopia;

  public double[] mdnFrenoICopia;

  /**
   * Ten ovality readings, graded into masOvalidad by the brake grading.
   */
  public double[] mdnOvalidad;

  /**
   * Service efficiency in percent; warp, efficiency and imbalance are only graded when it is above
   * 0.
   */
  public double mdnEficacia;

  /**
   * Parking forces, four positions, corrected by aplicarDesvios with the same right/left line
   * corrections as the service arrays.
   */
  public double[] mdnFrenoED;

  public double[] mdnFrenoEI;

  public double mdnDesequilibrioE[];

  public double mdnEficaciaE;

  /**
   * Forces for the calculoFSS pass, weighed against mdNPeso like the service brake.
   */
  public double[] mdnFrenoSD;

  public double[] mdnFrenoSI;

  public double[] mdnDesequilibrioS;

  public double mdnEficaciaS;

  /**
   * Raw readings that calculoAlabeo turns, index by index, into the percentages in mdnA.
   */
  public double[] mdnAD;

  public double[] mdnA;

  /**
   * When mbConDecelerometro is set, calculoFS takes efficiency from this reading instead of from
   * forces and weight.
   */
  public double mdnDecelerometro;

  /**
   * Graded G when above a positive mdnVelLimRef.
   */
  public double mdnVelLim;

  public double mdnVelLimRef;

  public double mdnCuentaKM;

  public double mdnTempFunc;

  public double mdnPresionNeu;

  public double mdnDinamometro;

  public double mdnDinamometro2;

  public double mdnDinamometroP2_1;

  public double mdnDinamometroP2_2;

  public double mdnDinamometroP3_1;

  public double mdnDinamometroP3_2;

  public double mdnECCO2500;

  public double mdnECCORalen;

  public double mdnECOpacidad;

  public double mdnECY;

  /**
   * Switches parking efficiency to mdMMASUMA and lowers the parking limit from 16 to 12.
   */
  public boolean mbEsConjVehi;

  public boolean mbConDecelerometro;

  /**
   * Selects matching turbo rows in msLimites and the 3 instead of 2.5 opacity threshold in the
   * fixed limits.
   */
  public boolean mbEsTurbo;

  public boolean mbTEXTOPLAZO10DIAS;

  public boolean mbNoEsMedibleLim;

  public boolean mbNOALINEACION;

  public boolean mbUsaDinamometro;

  public boolean mbUsaVELACTVELLIM;

  /**
   * Five alignment readings, passed to msLimites as ALINEACION to ALINEACION5.
   */
  public double[] mdnAlineacion;

  public double mdnRuidos;

  public double mdnRuidosDefRPM;

  /** Si es el defecto de ruido: Hay que sumarle 4 para saber el valor a partir del
   * cual hay defecto */
  public double mdnRuidosDefDB;

  public double mdnRuidosRPM;

  /** El ruido de fondo sin chasqueos de puertas */
  public double mdnRuidosFondo;

  /**
   * Passed to the noise correction calls together with the noise value; limpiar sets it to 0.
   */
  public int mlRUIDOPUERTASSSV;

  /**
   * Grade per imbalance position, same length as mdnDesequilibrio; an empty string means no grade.
   */
  public String[] masDesequilibrioServicio;

  public String[] masOvalidad;

  /**
   * Grade per warp value in mdnA.
   */
  public String[] masA;

  /**
   * Filled by index from the limits rows named ALINEACION to ALINEACION5.
   */
  public String[] masAlineacion;

  public String msEficienciaServicio;

  public String[] msDesequilibrioEstacio;

  public String msEficienciaEstacio;

  public String msECY;

  public String msECCORalen;

  public String msECCO2500;

  public String msOpacidad;

  public String msRuido;

  public String msVelocidadLimite;

  /**
   * Overall reforms grade: G once any single dimension check fails, with the failing check also
   * marked in its own msReforma field.
   */
  public String msReforma; // REFORMAS

  public String msReformaLTotal;

  public String msReformaMLTotal;

  public String msReformaMAnchura;

  public String msReformaMAltura;

  public String msReformaGAlturaBordeSuperior;

  public String msReformaGSeparacionEntreEllos;

  public String msReformaGDistanciaFrontal1luz;

  public String msReformaGDistanciaUltimaLuzFinal;

  public String msReformaCTAlturaBordeInferior;

  public String msReformaCTAlturaBordeSuperior;

  public String msReformaCTSeparacionEntreEllos;

  public String msReformaCTDistanciaExtremos;

  public String msReformaMAlturaBordeInferior;

  public String msReformaMAlturaBordeSuperior;

  public String msReformaPLSeparacionRuedaDelantera;

  public String msReformaPLSeparacionRuedaTrasera;

  public String msReformaPLAlturaLibre;

  public String msReformaPLProfundidad;

  public String msReformaPTSeparacionNeumatico;

  public String msReformaPTProfundidad;

  public String msReformaPTAlturaLibre;

  public String msReformaPTAnchoProteccion;

  public String msReformaAPSeparacionUltimaRueda;

  public String msReformaAPAlturaLibre;

  public boolean mbAPAntiproyecEjeTandemSN;

  public boolean mbAPAntiproyeccionSN;

  public boolean mbCTAlumbradoTraseroSN;

  public boolean mbCTAlumbradoyCatadioptricoTraseroSN;

  public boolean mbGAlumbradoCatadioptricoLateralSN;

  public boolean mbGGaliboSN;

  public boolean mbMMatriculaTraseraSN;

  public boolean mbPLProteccionLateralSN;

  public boolean mbPTProteccionTraseraSN;

  public double mdMAltura; // REFORMAS

  public double mdMAlturaBordeInferior;

  public double mdMAlturaBordeSuperior;

  public double mdMAnchura;

  public double mdMLCaja;

  public double mdMLTotal;

  public double mdMDistEjes;

  public double mdMVolTra;

  public double mdP1;

  public double mdP2;

  public double mdP3;

  public double mdP4;

  public double mdP5;

  public double mdPTotal;

  public double mdAPAlturaLibre;

  public double mdPTSeparacionUltimaRueda;

  public double mdCTAlturaBordeInferior;

  public double mdCTAlturaBordeSuperior;

  public double mdCTDistanciaExtremos;

  public double mdCTSeparacionEntreEllos;

  public double mdGAlturaBordeSuperior;

  public double mdGDistanciaFrontal1luz;

  public double mdGDistanciaUltimaLuzFinal;

  public double mdGSeparacionEntreEllos;

  public double mdPLAlturaLibre;

  public double mdPLProfundidad;

  public double mdPLSeparacionRuedaDelantera;

  public double mdPLSeparacionRuedaTrasera;

  public double mdPTAlturaLibre;

  public double mdPTAnchoProteccion;

  public double mdPTProfundidad;

  public double mdAPSeparacionNeumatico;

  public String msSensorPesados1; // Sensores o respuesta cero

  public String msSensorPesados2;

  public String msSensorPesados3;

  public String msSensorPesados4;

  public String msSensorPesados5;

  /** Lista de Limites para los objetivos */
  private transient JTLIMITES2 moLimites = null;

  public boolean mbPasadoPorRUIDOPUERTASSV;

  /**
   * Starts false in the constructor, while limpiar sets it to true.
   */
  public boolean mbPulsadoOtros;

  /** Guarda para calcular el defecto aplicando el desvio Cuando ya se ha aplicado, al
   * quitar el defecto se le quita el valor del desvio de la linea (de lo contrario
   * daria un efecto rebote) */
  private boolean mbDesvioRuidos;

  /**
   * True while the brake correction counts as applied; limpiar sets all five flags true, so
   * aplicarDesvios changes nothing until DESaplicarDesvios has cleared the matching flag.
   */
  private boolean mbDesvioFrenos;

  /**
   * Same rule for the alignment correction.
   */
  private boolean mbDesvioAlineacion;

  /**
   * Same rule for the four gas readings.
   */
  private boolean mbDesvioGases;

  /**
   * Same rule for speed, decelerometer and warp readings.
   */
  private boolean mbDesvioOtros;

  /**
   * Line correction data loaded in the constructor for the inspection date; used by both
   * correction methods and getLineaActual.
   */
  private transient JEquiposDesviosLineas moLineas;

  /** Este datos no se restaura */
  private transient IDatosGeneralesForms moMostrarForm;

  /**
   * Sizes every array and leaves the values at Java defaults (0, false, null strings), not at the
   * -32000.0 marker the grading tests for, so limpiar should run before any calculation or
   * grading.
   */
  public JDatosObjetivos(
      JDatosRecepcionEnviar poDatos,
      IDatosGeneralesForms poMostrarForm) throws Exception {
    moDatos = poDatos;

    moMostrarForm = poMostrarForm;

    mbConExtrapolacionSN = new boolean[5];

    mdnFrenoD = new double[5];
    mdnFrenoI = new double[5];

    mdnFrenoFinalD = new double[5];
    mdnFrenoFinalI = new double[5];

    mdnFrenoDCopia = new double[5];
    mdnFrenoICopia = new double[5];

    mdnDesequilibrio = new double[5];
    // Ovality and warp keep ten entries, unlike the five service brake positions.
    mdnOvalidad = new double[10];

    mdConExtrapolacionBares = new double[5];

    // Parking arrays have four positions; calculoFE loops over their length.
    mdnFrenoED = new double[4];
    mdnFrenoEI = new double[4];

    mdnDesequilibrioE = new double[4];

    mdnFrenoSD = new double[5];
    mdnFrenoSI = new double[5];

    mdnDesequilibrioS = new double[5];

    mdnAD = new double[10];
    mdnA = new double[10];

    mdnAlineacion = new double[5];

    // Grade arrays take their lengths from the number arrays so that index i grades value i.
    masDesequilibrioServicio = new String[mdnDesequilibrio.length];
    masA = new String[mdnA.length];
    masAlineacion = new String[mdnAlineacion.length];

    msDesequilibrioEstacio = new String[mdnDesequilibrioE.length];
    masOvalidad = new String[mdnOvalidad.length];

    mbPulsadoOtros = false;

    mbPasadoPorRUIDOPUERTASSV = false;

    // Falls back to a fresh JDateEdu when the inspection date is missing, so the line lookup
    // always gets a date.
    JDateEdu loDate = new JDateEdu();
    if (poDatos.moFechaInsp != null)
      loDate = poDatos.moFechaInsp;
    moLineas = new JEquiposDesviosLineas(JTEQUIPOSLINEAS2.getLineas(
        moDatos.getServer(),
        loDate));

  }

  /**
   * Noise limit is the reference level plus 4: a reference of 90 gives 94, and the grading marks G
   * only above it.
   */
  public double getRuidoMaximo()
  {
    return JInspCte.mdValorN(mdnRuidosDefDB) + 4;
  }
  
  /**
   * Higher bound, reference plus 10 (90 gives 100), used by isRuidosDemasiadoAltop.
   */
  public double getRuidoMaximoNegativo()
  {
    return JInspCte.mdValorN(mdnRuidosDefDB) + 10;
  }
  
  /**
   * Transient fields come back null after deserialization, so the form has to be attached again
   * through this setter.
   */
  public void setMostrarForm(IDatosGeneralesForms poMostrarForm)
  {
    moMostrarForm = poMostrarForm;
  }

  public IDatosGeneralesForms getMostrarForm()
  {
    return moMostrarForm;
  }

  /**
   * Returns the live array, so callers writing into it bypass the copy kept by setFrenoD.
   */
  double[] getFrenoDArray()
  {
    return mdnFrenoD;
  }

  double[] getFrenoIArray()
  {
    return mdnFrenoI;
  }

  public double getFrenoD(int i)
  {
    return mdnFrenoD[i];
  }

  public double getFrenoI(int i)
  {
    return mdnFrenoI[i];
  }

  /**
   * Stores the reading and, only while extrapolation is off at that position, its raw copy too, so
   * switching extrapolation on later rescales from the last unscaled value. An index outside 0..4
   * throws ArrayIndexOutOfBoundsException.
   */
  public void setFrenoD(int i, double pdValor)
  {
    mdnFrenoD[i] = pdValor;
    if (mbConExtrapolacionSN[i] == false)
      mdnFrenoDCopia[i] = pdValor;
  }

  public void setFrenoI(int i, double pdValor)
  {
    mdnFrenoI[i] = pdValor;
    if (mbConExtrapolacionSN[i] == false)
      mdnFrenoICopia[i] = pdValor;
  }

  /**
   * Loads the defect types of a group for the inspection date and category; the callers then
   * search it for the defect number.
   */
  private JTTIPOSDEFECTOS2 getTiposDefectosGrupo(int plGrupo) throws Exception
  {
    return JTTIPOSDEFECTOS2.getTiposDefectosGrupo(
        moDatos.getServerFile(),
        plGrupo,
        moDatos.moFechaInsp,
        moDatos.msCategoria);
  }

  /**
   * Loads the whole limits table on first use and caches it; the field is transient, so after
   * deserialization it is loaded again on the next call.
   */
  private JTLIMITES getLimites() throws Exception
  {
    if (moLimites == null)
    {
      moLimites = new JTLIMITES2(moDatos.getServer());
      moLimites.recuperarTodosNormal(true);
    }
    return moLimites;
  }

  /** Valores por defecto de los objetivos */
  public void limpiar() throws Exception
  {
    // Every measurement goes to -32000.0, the marker the rest of the class treats as no value:
    // msLimites blanks it, the reform lower-bound checks skip it and mdDeseQuilibrio returns it.
    mdNPeso = -32000.0;
    mdNPeso1 = -32000.0;
    mdNPeso2 = -32000.0;
    mdNPeso3 = -32000.0;
    mdNPeso4 = -32000.0;
    mdNPesoEstac = -32000.0;
    mdMMASUMA = -32000.0;
    mdnEficacia = -32000.0;
    mdnEficaciaE = -32000.0;
    mdnEficaciaS = -32000.0;
    mdnDecelerometro = -32000.0;
    mdnVelLim = -32000.0;
    mdnVelLimRef = -32000.0;
    mdnCuentaKM = -32000.0;
    mdnTempFunc = -32000.0;
    mdnPresionNeu = -32000.0;
    mdnDinamometro = -32000.0;
    mdnDinamometro2 = -32000.0;
    mdnDinamometroP2_1 = -32000.0;
    mdnDinamometroP2_2 = -32000.0;
    mdnDinamometroP3_1 = -32000.0;
    mdnDinamometroP3_2 = -32000.0;
    msSensorPesados1 = ""; // Sensores o respuesta cero
    msSensorPesados2 = "";
    msSensorPesados3 = "";
    msSensorPesados4 = "";
    msSensorPesados5 = "";
    mdnECCO2500 = -32000.0;
    mdnECCORalen = -32000.0;
    mdnECOpacidad = -32000.0;
    mdnECY = -32000.0;
    mbEsConjVehi = false;
    mbConDecelerometro = false;
    mbEsTurbo = false;
    mlRUIDOPUERTASSSV = 0;
    mbTEXTOPLAZO10DIAS = false;
    mbNoEsMedibleLim = false;
    mdnRuidos = -32000.0;
    mdnRuidosDefDB = -32000.0;
    mdnRuidosDefRPM = -32000.0;
    mdnRuidosRPM = -32000.0;
    mbAPAntiproyecEjeTandemSN = false;
    mbAPAntiproyeccionSN = false;
    mbCTAlumbradoTraseroSN = false;
    mbCTAlumbradoyCatadioptricoTraseroSN = false;
    mbGAlumbradoCatadioptricoLateralSN = false;
    mbGGaliboSN = false;
    mbMMatriculaTraseraSN = false;
    mbPLProteccionLateralSN = false;
    mbPTProteccionTraseraSN = false;
    mdAPAlturaLibre = -32000.0;
    mdPTSeparacionUltimaRueda = -32000.0;
    mdCTAlturaBordeInferior = -32000.0;
    mdCTAlturaBordeSuperior = -32000.0;
    mdCTDistanciaExtremos = -32000.0;
    mdCTSeparacionEntreEllos = -32000.0;
    mdGAlturaBordeSuperior = -32000.0;
    mdGDistanciaFrontal1luz = -32000.0;
    mdGDistanciaUltimaLuzFinal = -32000.0;
    mdGSeparacionEntreEllos = -32000.0;
    mdMAltura = -32000.0; // REFORMAS
    mdMAlturaBordeInferior = -32000.0;
    mdMAlturaBordeSuperior = -32000.0;
    mdMAnchura = -32000.0;
    mdMLCaja = -32000.0;
    mdMLTotal = -32000.0;
    mdMDistEjes = -32000.0;
    mdMVolTra = -32000.0;
    mdP1 = -32000.0;
    mdP2 = -32000.0;
    mdP3 = -32000.0;
    mdP4 = -32000.0;
    mdP5 = -32000.0;
    mdPLAlturaLibre = -32000.0;
    mdPLProfundidad = -32000.0;
    mdPLSeparacionRuedaDelantera = -32000.0;
    mdPLSeparacionRuedaTrasera = -32000.0;
    mdPTAlturaLibre = -32000.0;
    mdPTAnchoProteccion = -32000.0;
    mdPTProfundidad = -32000.0;
    mdAPSeparacionNeumatico = -32000.0;

    // Extrapolation is switched off first, so later setFrenoD/setFrenoI calls refresh the copies
    // again.
    for (int i = 0; i < mbConExtrapolacionSN.length; i++)
      mbConExtrapolacionSN[i] = false;

    limpiarArray(mdConExtrapolacionBares);

    limpiarArray(mdnFrenoD);
    limpiarArray(mdnFrenoI);
    limpiarArray(mdnFrenoFinalD);
    limpiarArray(mdnFrenoFinalI);

    limpiarArray(mdnFrenoDCopia);
    limpiarArray(mdnFrenoICopia);

    limpiarArray(mdnDesequilibrio);

    limpiarArray(mdnOvalidad);

    limpiarArray(mdnFrenoED);
    limpiarArray(mdnFrenoEI);

    limpiarArray(mdnDesequilibrioE);

    limpiarArray(mdnFrenoSD);
    limpiarArray(mdnFrenoSI);

    limpiarArray(mdnDesequilibrioS);

    limpiarArray(mdnAD);
    limpiarArray(mdnA);

    limpiarArray(mdnAlineacion);

    limpiarArray(masDesequilibrioServicio);
    limpiarArray(masA);
    limpiarArray(masAlineacion);
    msEficienciaServicio = "";
    limpiarArray(msDesequilibrioEstacio);
    limpiarArray(masOvalidad);

    msEficienciaEstacio = "";
    msECY = "";
    msECCORalen = "";
    msECCO2500 = "";
    msOpacidad = "";
    msVelocidadLimite = "";
    msRuido = "";
    msReforma = ""; // REFORMAS
    msReformaLTotal = "";
    msReformaMLTotal = "";
    msReformaMAnchura = "";
    msReformaMAltura = "";
    msReformaGAlturaBordeSuperior = "";
    msReformaGSeparacionEntreEllos = "";
    msReformaGDistanciaFrontal1luz = "";
    msReformaGDistanciaUltimaLuzFinal = "";
    msReformaCTAlturaBordeInferior = "";
    msReformaCTAlturaBordeSuperior = "";
    msReformaCTSeparacionEntreEllos = "";
    msReformaCTDistanciaExtremos = "";
    msReformaMAlturaBordeInferior = "";
    msReformaMAlturaBordeSuperior = "";
    msReformaPLSeparacionRuedaDelantera = "";
    msReformaPLSeparacionRuedaTrasera = "";
    msReformaPLAlturaLibre = "";
    msReformaPLProfundidad = "";
    msReformaPTSeparacionNeumatico = "";
    msReformaPTProfundidad = "";
    msReformaPTAlturaLibre = "";
    msReformaPTAnchoProteccion = "";
    msReformaAPSeparacionUltimaRueda = "";
    msReformaAPAlturaLibre = "";

    // True after a reset, false right after construction.
    mbPulsadoOtros = true;

    mbPasadoPorRUIDOPUERTASSV = false;

    // Resets moLineas, then marks every group as already corrected, so aplicarDesvios has no
    // effect until DESaplicarDesvios clears a flag.
    moLineas.limpiar();
    mbDesvioRuidos = true;
    mbDesvioFrenos = true;
    mbDesvioAlineacion = true;
    mbDesvioGases = true;
    mbDesvioOtros = true;

    // Forces the next inicializarConDatos to filter the limits again for the new inspection data.
    mbInicializarConDatos = false;
  }

  private void limpiarArray(String[] paArray)
  {
    for (int i = 0; i < paArray.length; i++)
      paArray[i] = "";
  }

  /**
   * Writes the -32000.0 marker into every slot.
   */
  private void limpiarArray(double[] paArray)
  {
    for (int i = 0; i < paArray.length; i++)
      paArray[i] = -32000.0;
  }

  /**
   * Set by inicializarConDatos so the limits are filtered only once; limpiar clears it.
   */
  private boolean mbInicializarConDatos = false;

  /** Filtra los limites con los datos de la inspeccion (solo la primera vez) */
  public void inicializarConDatos() throws Exception
  {
    // Rebuilds the filter from scratch, clearing earlier conditions before adding those for this
    // inspection.
    if (mbInicializarConDatos == false)
    {
      getLimites().moList.getFiltro().Clear();
      moLimites.moList.filtrarNulo();
      // Copy of the inspection date; its text is the value for fields 9 and 10.
      JDateEdu loDate = (JDateEdu) moDatos.moFechaInsp.clone();
      // addCondicion(nexo, comparacion, campo, valor)
      moLimites.moList.getFiltro().addCondicion(
          0,
          -2,
          9,
          loDate.toString());
      moLimites.moList.getFiltro().addCondicion(
          0,
          1,
          10,
          loDate.toString());

      // Fields 7 and 8 are compared with the first registration date, with the same codes that
      // fields 9 and 10 use for the inspection date.
      moLimites.moList.getFiltro().addCondicion(
          0,
          -2,
          7,
          moDatos.moFecha1Matr.toString());
      moLimites.moList.getFiltro().addCondicion(
          0,
          1,
          8,
          moDatos.moFecha1Matr.toString());

      // Engine code chosen as D, G/C or G/S, tested in that order; an engine matching none leaves
      // the code empty.
      String lsMot = "";
      if (JTTIPOSMOTOR2.isDiesel(moDatos.msMotor))
        lsMot = "D";
      else if (JTTIPOSMOTOR2.isGasolinaCatalizado(moDatos.msMotor))
        lsMot = "G/C";
      else if (JTTIPOSMOTOR2.isGasolina(moDatos.msMotor))
        lsMot = "G/S";
      // Inner group on field 2 pairs the engine code with the literal T, then joins the main
      // filter as a single condition.
      JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
      loFiltro
          .addCondicion(
              1,
              0,
              2,
              lsMot);
      loFiltro
          .addCondicion(
              1,
              0,
              2,
              "T");
      moLimites.moList.getFiltro().addCondicion(
          0,
          loFiltro);
      // Second group does the same for the vehicle type on field 3, but for type M the T condition
      // is not added.
      loFiltro = new JListDatosFiltroConj();
      loFiltro.addCondicion(
          1,
          0,
          3,
          moDatos.msTipoVehiculo);
      if (moDatos.msTipoVehiculo.equals("M") == false)
        loFiltro
            .addCondicion(
                1,
                0,
                3,
                "T");
      moLimites.moList.getFiltro().addCondicion(
          0,
          loFiltro);
      // The rows kept here are what msLimites scans.
      moLimites.moList.filtrar();
    }
    mbInicializarConDatos = true;
  }

  /**
   * Tells which emission and noise checks are needed. A diesel registered before 01/01/1980 needs
   * no gas check; other diesels need opacity and turbo, catalysed petrol needs CO at 2500, idle CO
   * and lambda, and other petrol only idle CO. Each gas flag copies mbTieneGases, so a vehicle
   * without gases gets all false; noise follows mbTieneRuido.
   */
  public JMedioAmbienteComprobaciones getMedioAmbienteSoloNecesario()
  {
    JMedioAmbienteComprobaciones loResult = new JMedioAmbienteComprobaciones();

    loResult.mbnECCO2500 = false;
    loResult.mbNECCORalen = false;
    loResult.mbNECOpacidad = false;
    loResult.mbNECY = false;
    loResult.mbchkTurbo = false;
    loResult.mbRuido = false;

    boolean lbContinuar = true;
    if (moDatos.isDiesel()
        && moDatos.moFecha1Matr.compareTo(JDateEdu.CDate("01/01/1980")) < 0)
      lbContinuar = false;
    if (moDatos.isDiesel() && lbContinuar)
    {
      loResult.mbNECOpacidad = moDatos.mbTieneGases;
      loResult.mbchkTurbo = moDatos.mbTieneGases;
    }
    if (moDatos.isGasolina() && lbContinuar)
    {
      if (moDatos.isGasolinaCatalizado())
      {
        loResult.mbnECCO2500 = moDatos.mbTieneGases;
        loResult.mbNECCORalen = moDatos.mbTieneGases;
        loResult.mbNECY = moDatos.mbTieneGases;
      }
      else
        loResult.mbNECCORalen = moDatos.mbTieneGases;
    }
    loResult.mbRuido = moDatos.mbTieneRuido;
    return loResult;
  }

  /** Pone los datos en datos y en el form */
  public void defectosCalculadosObligatoriosDelGrupo(
      boolean pbEsSalir,
      boolean pbEsFrenos,
      boolean pbEsGases,
      boolean pbEsOtros,
      boolean pbEsReforma) throws Exception
  {
    // Delegates with pbConEdicion true.
    defectosCalculadosObligatoriosDelGrupo(
        pbEsSalir,
        pbEsFrenos,
        pbEsGases,
        pbEsOtros,
        pbEsReforma,
        true);
  }

  /** Calcula los defectos de cada grupo y, si pbEsSalir, pone o quita el defecto que
   * toque y muestra los defectos en la descri. Con pbConEdicion se muestra el defecto
   * para editarlo. */
  public void defectosCalculadosObligatoriosDelGrupo(
      boolean pbEsSalir,
      boolean pbEsFrenos,
      boolean pbEsGases,
      boolean pbEsOtros,
      boolean pbEsReforma,
      boolean pbConEdicion) throws Exception
  {
    // Every brake grade string is emptied first, so grades from an earlier call can't survive.
    if (pbEsFrenos)
    {
      // DEFECTOS FRENOS
      msEficienciaServicio = "";
      int i;
      for (i = 0; i < masDesequilibrioServicio.length; i++)
        masDesequilibrioServicio[i] = "";
      for (i = 0; i < masA.length; i++)
        masA[i] = "";
      for (i = 0; i < masOvalidad.length; i++)
        masOvalidad[i] = "";

      // Keeps the worst grade found; once it is G, a later L doesn't lower it.
      String sDefecMin = "";
      if (mdnEficacia > 0)
      {
        for (i = 0; i < mdnA.length; i++)
        {
          double ldA = JInspCte.mdValorN(mdnA[i]);
          // Above 55 is G, above 30 up to 55 is L, and exactly 30 gets no grade; for example 40
          // gives L and 60 gives G.
          if (ldA > 55)
          {
            sDefecMin = "G";
            masA[i] = "G";
          }
          else if (30 < ldA && ldA <= 55)
          {
            if (sDefecMin.compareTo("G") != 0)
              sDefecMin = "L";
            masA[i] = "L";
          }
        }

        // Vehicle type M: efficiency below 25 is G, whatever the category.
        if (moDatos.msTipoVehiculo.compareTo("M") == 0)
        {
          if (JInspCte.mdValorN(mdnEficacia) < 25)
          {
            msEficienciaServicio = "G";
            sDefecMin = "G";
          }
        }
        else if (moDatos.msCategoria != null
            && moDatos.msCategoria.equals("") == false
            && moDatos.msCategoria.equalsIgnoreCase("A") == false)
        { // Si ya tenemos la categoria
          // With a category other than A, the limit comes from mdPorcentajeCategoria; an M1
          // registered in 2015 needs 58, so an efficiency of 55 is G.
          if (JInspCte.mdValorN(mdnEficacia) < mdPorcentajeCategoria(
              moDatos.msCategoria,
              moDatos.msCategoriaSub,
              moDatos.msClasifUtil,
              moDatos.moFecha1Matr))
          {
            msEficienciaServicio = "G";
            sDefecMin = "G";
          }
        }
        else if (JInspCte.mdValorN(mdnEficacia) <= 21)
        { // Si no tenemos la categoria
          // Without a category, or with category A, an efficiency of 21 or less is G.
          msEficienciaServicio = "G";
          sDefecMin = "G";
        }

        for (i = 0; i < mdnDesequilibrio.length; i++)
        {
          // For categories N, M or O, imbalance is skipped when both sides are weak: under 600 for
          // type L, under 2400 for type P. Other types and categories are always graded.
          boolean lbDesequilibrio = true;
          if (moDatos.msCategoria.equalsIgnoreCase("N")
              || moDatos.msCategoria.equalsIgnoreCase("M")
              || moDatos.msCategoria.equalsIgnoreCase("O"))
          {
            if (moDatos.msTipoVehiculo.equalsIgnoreCase("L"))
            {
              if (mdnFrenoD[i] < 600 && mdnFrenoI[i] < 600)
                lbDesequilibrio = false;
            }
            else if (moDatos.msTipoVehiculo.equalsIgnoreCase("P"))
            {
              if (mdnFrenoD[i] < 2400 && mdnFrenoI[i] < 2400)
                lbDesequilibrio = false;
            }
          }
          if (lbDesequilibrio)
          {
            // Above 30 is G, above 20 up to 30 is L; forces of 400 and 300 give 25, so L.
            double ldDes = JInspCte.mdValorN(mdnDesequilibrio[i]);
            if (ldDes > 30)
            {
              sDefecMin = "G";
              masDesequilibrioServicio[i] = "G";
            }
            else if (20 < ldDes && ldDes <= 30)
            {
              if (sDefecMin.compareTo("G") != 0)
                sDefecMin = "L";
              masDesequilibrioServicio[i] = "L";
            }

            // When isITVAlicante holds, above 60 becomes N, replacing the grade just set.
            if (moDatos.getDatosGenerales().isITVAlicante())
              if (ldDes > 60)
              {
                sDefecMin = "N";
                masDesequilibrioServicio[i] = "N";
              }
          }
        }
      }

      // Calculo defectos de ovalidad
      String lsDefecOv = "";
      // Ovality above 55 is G and 30 to 55 inclusive is L, so 30 itself is L here while a warp of
      // 30 gets nothing.
      for (i = 0; i < mdnOvalidad.length; i++)
      {
        double ldOval = JInspCte.mdValorN(mdnOvalidad[i]);
        if (ldOval > 55)
        {
          lsDefecOv = "G";
          masOvalidad[i] = "G";
        }
        else if (30 <= ldOval && ldOval <= 55)
        {
          if (lsDefecOv.compareTo("G") != 0)
            lsDefecOv = "L";
          masOvalidad[i] = "L";
        }
      }

      // When the brakes gave no grade but ovality did, the ovality grade takes the place of the
      // brake grade and is not added a second time.
      if (pbEsSalir)
      {
        if (sDefecMin.equals("") && lsDefecOv.equals("") == false)
        {
          sDefecMin = lsDefecOv;
          lsDefecOv = "";
        }
        // The six-argument call replaces a 6.1 defect of another grade with this one, or deletes
        // or offers to delete it when the grade is empty.
        ponerDefectoYMostrarDescri(
            6,
            1,
            sDefecMin,
            sDefecMin.equals("") == false,
            false,
            pbConEdicion);

        // A different ovality grade is added as a second 6.1 through the five-argument overload,
        // which only matches the exact grade and so leaves the first one in place.
        if (lsDefecOv.equalsIgnoreCase(sDefecMin) == false
            && lsDefecOv.equals("") == false)
          ponerDefectoYMostrarDescri(
              6,
              1,
              lsDefecOv,
              lsDefecOv.equals("") == false,
              pbConEdicion);

        // Any L, G or N 6.1 defect that neither grade produced is then deleted; brakes G with
        // ovality L delete only an N.
        if (lsDefecOv.equalsIgnoreCase("L") == false
            && sDefecMin.equalsIgnoreCase("L") == false)
          borrarDefecto(6, 1, "L");

        if (lsDefecOv.equalsIgnoreCase("G") == false
            && sDefecMin.equalsIgnoreCase("G") == false)
          borrarDefecto(6, 1, "G");

        if (lsDefecOv.equalsIgnoreCase("N") == false
            && sDefecMin.equalsIgnoreCase("N") == false)
          borrarDefecto(6, 1, "N");
      }

      // Estacionamiento
      for (i = 0; i < msDesequilibrioEstacio.length; i++)
        msDesequilibrioEstacio[i] = "";
      msEficienciaEstacio = "";
      // Parking brake: category L needs 18, others 16, or 12 for a combination; anything below is
      // G, and an efficiency not above 0 gives no grade.
      if (mdnEficaciaE > 0)
      {
        if (moDatos.msCategoria.equalsIgnoreCase("L"))
        {
          if (JInspCte.mdValorN(mdnEficaciaE) < 18)
            msEficienciaEstacio = "G";
        }
        else
        {
          if (JInspCte.mdValorN(mdnEficaciaE) < 16 && mbEsConjVehi == false
              || JInspCte.mdValorN(mdnEficaciaE) < 12 && mbEsConjVehi == true)
            msEficienciaEstacio = "G";
        }
      }
      // Defect 6.3 is put with G, or removed when the grade is empty.
      if (pbEsSalir)
        ponerDefectoYMostrarDescri(
            6,
            3,
            msEficienciaEstacio,
            msEficienciaEstacio.compareTo("") != 0,
            false,
            pbConEdicion);
    }

    if (pbEsGases)
    {
      // DEFECTOS GASES DE ESCAPE, ALINEACION Y RUIDOS
      msECY = "";
      msECCORalen = "";
      msECCO2500 = "";
      msOpacidad = "";
      masAlineacion[0] = "";
      masAlineacion[1] = "";
      masAlineacion[2] = "";
      masAlineacion[3] = "";
      masAlineacion[4] = "";

      // Only used by the fixed petrol thresholds below.
      boolean bContinuar = false;
      // If the limits list has a first row, the grades come from msLimites, which applies the
      // inspection filter first; an empty list falls back to the fixed thresholds.
      if (getLimites().moList.moveFirst())
      {
        // Each measure is passed as a name/value pair, and each returned row holds name, group,
        // number and grade.
        IListaElementos loDefectos = msLimites(
            new JFilaDatosDefecto(new String[] {
                "COACELERADO",
                JInspCte.msValor(mdnECCO2500),
                "CORALENTI",
                JInspCte.msValor(mdnECCORalen),
                "LAMBDA",
                JInspCte.msValor(mdnECY),
                "OPACIDAD",
                JInspCte.msValor(mdnECOpacidad),
                "ALINEACION",
                JInspCte.msValor(mdnAlineacion[0]),
                "ALINEACION2",
                JInspCte.msValor(mdnAlineacion[1]),
                "ALINEACION3",
                JInspCte.msValor(mdnAlineacion[2]),
                "ALINEACION4",
                JInspCte.msValor(mdnAlineacion[3]),
                "ALINEACION5",
                JInspCte.msValor(mdnAlineacion[4])}),
            (JDateEdu) moDatos.moFechaInsp.clone(),
            moDatos.moFecha1Matr,
            moDatos.msMotor,
            moDatos.msTipoVehiculo,
            mbEsTurbo);
        // Field 0 of each row names the measure and field 3 holds its grade; when several rows
        // match the same measure, the last one wins.
        for (int i = 0; i < loDefectos.size(); i++)
        {
          if (((IFilaDatos) loDefectos.get(i)).msCampo(0).compareTo(
              "COACELERADO") == 0)
            msECCO2500 = ((IFilaDatos) loDefectos.get(i)).msCampo(3);
          if (((IFilaDatos) loDefectos.get(i)).msCampo(0)
              .compareTo("CORALENTI") == 0)
            msECCORalen = ((IFilaDatos) loDefectos.get(i)).msCampo(3);
          if (((IFilaDatos) loDefectos.get(i)).msCampo(0).compareTo("LAMBDA") == 0)
            msECY = ((IFilaDatos) loDefectos.get(i)).msCampo(3);
          if (((IFilaDatos) loDefectos.get(i)).msCampo(0).compareTo("OPACIDAD") == 0)
            msOpacidad = ((IFilaDatos) loDefectos.get(i)).msCampo(3);
          if (((IFilaDatos) loDefectos.get(i)).msCampo(0)
              .compareTo("ALINEACION") == 0)
            masAlineacion[0] = ((IFilaDatos) loDefectos.get(i)).msCampo(3);
          if (((IFilaDatos) loDefectos.get(i)).msCampo(0)
              .compareTo("ALINEACION2") == 0)
            masAlineacion[1] = ((IFilaDatos) loDefectos.get(i)).msCampo(3);
          if (((IFilaDatos) loDefectos.get(i)).msCampo(0)
              .compareTo("ALINEACION3") == 0)
            masAlineacion[2] = ((IFilaDatos) loDefectos.get(i)).msCampo(3);
          if (((IFilaDatos) loDefectos.get(i)).msCampo(0)
              .compareTo("ALINEACION4") == 0)
            masAlineacion[3] = ((IFilaDatos) loDefectos.get(i)).msCampo(3);
          if (((IFilaDatos) loDefectos.get(i)).msCampo(0)
              .compareTo("ALINEACION5") == 0)
            masAlineacion[4] = ((IFilaDatos) loDefectos.get(i)).msCampo(3);
        }
      }
      else
      {
        // Sin limites en la tabla se usan los valores fijos
        if (moDatos.isGasolina())
        {
          double ldCORalen = JInspCte.mdValorN(mdnECCORalen);

          if (moDatos.isGasolinaCatalizado())
          {
            double ldY = JInspCte.mdValorN(mdnECY);
            double ldCO2500 = JInspCte.mdValorN(mdnECCO2500);
            // Lambda from 0.97 to 1.03 gets no grade, 0.94 up to 0.97 or over 1.03 up to 1.06 is
            // L, and outside 0.94..1.06 is G unless the value is 0; 1.05 gives L, 1.10 gives G.
            if (ldY > 1.03 && ldY <= 1.06 || ldY >= 0.94 && ldY < 0.97)
              msECY = "L";
            else if (ldY != 0 && (ldY < 0.94 || ldY > 1.06))
              msECY = "G";
            // Idle CO over 0.5 up to 1.0 is L and above 1.0 is G; CO at 2500 over 0.3 up to 0.6 is
            // L and above 0.6 is G.
            if (ldCORalen > 0.5 && ldCORalen <= 1.0)
              msECCORalen = "L";
            else if (ldCORalen > 1.0)
              msECCORalen = "G";
            if (ldCO2500 > 0.3 && ldCO2500 <= 0.6)
              msECCO2500 = "L";
            else if (ldCO2500 > 0.6)
              msECCO2500 = "G";
          }
          else
          {
            // Non-catalysed petrol only gets G: idle CO of 4.5 or more if registered before
            // 1/10/86, 3.5 or more otherwise.
            if (moDatos.moFecha1Matr.compareTo(JDateEdu.CDate("1/10/86")) < 0)
              bContinuar = ldCORalen >= 4.5;
            else
              bContinuar = ldCORalen >= 3.5;

            if (bContinuar)
              msECCORalen = "G";
          }
        }

        // Diesel registered on or after 1/01/80: opacity over 3 (turbo) or over 2.5 (not turbo) up
        // to 5 is L, and over 5 is G.
        if (moDatos.isDiesel())
          if (moDatos.moFecha1Matr.compareTo(JDateEdu.CDate("1/01/80")) >= 0)
          {
            double ldOpacidad = JInspCte.mdValorN(mdnECOpacidad);
            if (mbEsTurbo)
            {
              if (ldOpacidad > 3 && ldOpacidad <= 5)
                msOpacidad = "L";
              else if (ldOpacidad > 5)
                msOpacidad = "G";
            }
            else
            {
              if (ldOpacidad > 2.5 && ldOpacidad <= 5)
                msOpacidad = "L";
              else if (ldOpacidad > 5)
                msOpacidad = "G";
            }
          }

      }

      if (pbEsSalir)
      {
        String sDefecMin = "";
        // Picks the worst alignment grade: N always wins, G wins over anything but N, and other
        // non-empty grades only fill an empty or lower slot; L, G, empty, N, L gives N.
        for (int i = 0; i < masAlineacion.length; i++)
          if (masAlineacion[i].compareTo("") != 0)
          {
            if (masAlineacion[i].compareTo("N") == 0)
              sDefecMin = masAlineacion[i];
            else if (masAlineacion[i].compareTo("G") == 0
                && sDefecMin.compareTo("N") != 0)
              sDefecMin = masAlineacion[i];
            else if (sDefecMin.compareTo("N") != 0
                && sDefecMin.compareTo("G") != 0)
              sDefecMin = masAlineacion[i];
          }
        // Defect 7.1 is set with that grade; otherwise an empty grade with pbPoner false deletes
        // or offers to delete any existing 7.1.
        if (sDefecMin.compareTo("") != 0)
        {
          ponerDefectoYMostrarDescri(7, 1, sDefecMin, true, false, pbConEdicion);
          sDefecMin = "";
        }
        else
          ponerDefectoYMostrarDescri(
              7,
              1,
              sDefecMin,
              false,
              false,
              pbConEdicion);

        // defectos gases
        if (msECY.compareTo("") == 0
            && msECCORalen.compareTo("") == 0
            && msECCO2500.compareTo("") == 0
            && msOpacidad.compareTo("") == 0)
        {
          // No gas grade at all: defect 5.2, or 5.3 for diesel, is deleted or offered for
          // deletion.
          sDefecMin = "";
          int lNumero = 2;
          if (moDatos.isDiesel())
            lNumero = 3;
          ponerDefectoYMostrarDescri(
              5,
              lNumero,
              sDefecMin,
              false,
              false,
              pbConEdicion);
        }
        else
        {
          int lNumero = 2;
          if (moDatos.isDiesel())
            lNumero = 3;

          // Otherwise the worst of the four gas grades goes on 5.2 or 5.3, N before G before L;
          // lambda L with opacity G gives G.
          if (msECY.compareTo("N") == 0 || msECCORalen.compareTo("N") == 0
              || msECCO2500.compareTo("N") == 0 || msOpacidad.compareTo("N") == 0)
            sDefecMin = "N";
          else if (msECY.compareTo("G") == 0
              || msECCORalen.compareTo("G") == 0
              || msECCO2500.compareTo("G") == 0 || msOpacidad.compareTo("G") == 0)
            sDefecMin = "G";
          else
            sDefecMin = "L";
          ponerDefectoYMostrarDescri(5, lNumero, sDefecMin, true, false, pbConEdicion);

        }
      }

      msRuido = "";
      // Unless the construction class is 3 or 03 without a reference dB, noise is G only when both
      // it and the reference are set and noise exceeds reference plus 4; class 3 without a
      // reference uses a fixed 91.
      if (moDatos.msClasifConst.compareTo("3") != 0
          && moDatos.msClasifConst.compareTo("03") != 0
          || mdnRuidosDefDB != -32000.0)
      {
        if (mdnRuidos != -32000.0
            && mdnRuidosDefDB != -32000.0
            && JInspCte.mdValorN(mdnRuidos) > getRuidoMaximo())
          msRuido = "G";
      }
      else if (mdnRuidos != -32000.0
          && JInspCte.mdValorN(mdnRuidos) > 91)
        msRuido = "G";

      // Defect 5.1 follows msRuido.
      if (pbEsSalir)
        ponerDefectoYMostrarDescri(
            5,
            1,
            msRuido,
            msRuido.equals("") == false,
            false,
            pbConEdicion);

    }

    // Runs on every call, whatever group flags are passed: G when both values are positive and
    // mdnVelLim exceeds mdnVelLimRef, for example 95 against 90.
    msVelocidadLimite = "";
    if (JInspCte.mdValorN(mdnVelLimRef) > 0
        && JInspCte.mdValorN(mdnVelLim) > 0
        && JInspCte.mdValorN(mdnVelLimRef) < JInspCte.mdValorN(mdnVelLim))
      msVelocidadLimite = "G";

    // 10.5 is only touched when a fresh JDefecto for this server file, date, category and
    // inspection type reports it applicable.
    if (pbEsSalir)
    {
      // Solo se pone si el defecto 10.5 es aplicable
      JDefecto loAux = new JDefecto(moDatos.getServerFile(), moDatos.moFechaInsp, moDatos.msCategoria, String.valueOf(moDatos.mlTipoInspecion), false);
      loAux.setGrupo(10);
      loAux.setGrupoNumero(5);
      if (loAux.isAplicable())
        ponerDefectoYMostrarDescri(
            10,
            5,
            msVelocidadLimite,
            msVelocidadLimite.equals("") == false,
            false,
            pbConEdicion);
    }

    if (pbEsReforma)
    { // REFORMAS
      msReforma = "";
      msReformaLTotal = "";
      msReformaMLTotal = "";
      msReformaMAnchura = "";
      msReformaMAltura = "";
      msReformaGAlturaBordeSuperior = "";
      msReformaGSeparacionEntreEllos = "";
      msReformaGDistanciaFrontal1luz = "";
      msReformaGDistanciaUltimaLuzFinal = "";
      msReformaCTAlturaBordeInferior = "";
      msReformaCTAlturaBordeSuperior = "";
      msReformaCTSeparacionEntreEllos = "";
      msReformaCTDistanciaExtremos = "";
      msReformaMAlturaBordeInferior = "";
      msReformaMAlturaBordeSuperior = "";
      msReformaPLSeparacionRuedaDelantera = "";
      msReformaPLSeparacionRuedaTrasera = "";
      msReformaPLAlturaLibre = "";
      msReformaPLProfundidad = "";
      msReformaPTSeparacionNeumatico = "";
      msReformaPTProfundidad = "";
      msReformaPTAlturaLibre = "";
      msReformaPTAnchoProteccion = "";
      msReformaAPSeparacionUltimaRueda = "";
      msReformaAPAlturaLibre = "";

      // Length limit is 14000 for construction class 43 semitrailers and 12000 otherwise; figures
      // are in millimetres, as the width note shows.
      if (moDatos.msClasifConst.equals("43") && moDatos.mbSemirremolque)
      {
        if (mdMLTotal > 14000)
        {
          msReforma = "G";
          msReformaMLTotal = msReforma;
        }
      }
      else
      {
        if (mdMLTotal > 12000)
        {
          msReforma = "G";
          msReformaMLTotal = msReforma;
        }
      }
      if (moDatos.msClasifUtil.equals("23")
          || moDatos.msClasifUtil.equals("24")
          || moDatos.msClasifUtil.equals("25")
          || moDatos.msClasifUtil.equals("26"))
      { // Para estas clasificaciones 2,60 m y para el resto 2,55 m
        if (mdMAnchura > 2600)
        {
          msReforma = "G";
          msReformaMAnchura = msReforma;
        }
      }
      else if (mdMAnchura > 2550)
      {
        msReforma = "G";
        msReformaMAnchura = msReforma;
      }

      // Height over 4000 is G.
      if (mdMAltura > 4000)
      {
        msReforma = "G";
        msReformaMAltura = msReforma;
      }

      // Clearance light upper edge: a set value below 250, or any value above 1500, is G.
      if (mdGAlturaBordeSuperior != -32000.0
          && mdGAlturaBordeSuperior < 250 || mdGAlturaBordeSuperior > 1500)
      {
        msReforma = "G";
        msReformaGAlturaBordeSuperior = msReforma;
      }
      // Separation over 3000, front distance over 3000 or end distance over 1000 are each G.
      if (mdGSeparacionEntreEllos > 3000)
      {
        msReforma = "G";
        msReformaGSeparacionEntreEllos = msReforma;
      }
      if (mdGDistanciaFrontal1luz > 3000)
      {
        msReforma = "G";
        msReformaGDistanciaFrontal1luz = msReforma;
      }
      if (mdGDistanciaUltimaLuzFinal > 1000)
      {
        msReforma = "G";
        msReformaGDistanciaUltimaLuzFinal = msReforma;
      }
      // Catadióptricos
      if (mdCTAlturaBordeInferior != -32000.0
          && mdCTAlturaBordeInferior < 250)
      {
        msReforma = "G";
        msReformaCTAlturaBordeInferior = msReforma;
      }
      if (mdCTAlturaBordeSuperior > 900)
      {
        msReforma = "G";
        msReformaCTAlturaBordeSuperior = msReforma;
      }
      // Lower-bound checks skip the -32000.0 marker; upper-bound checks need no guard because the
      // marker is never above a limit.
      if (mdCTSeparacionEntreEllos != -32000.0
          && mdCTSeparacionEntreEllos < 600)
      {
        msReforma = "G";
        msReformaCTSeparacionEntreEllos = msReforma;
      }
      if (mdCTDistanciaExtremos > 400)
      {
        msReforma = "G";
        msReformaCTDistanciaExtremos = msReforma;
      }
      // Plate lower edge under 300 or upper edge over 1200 is G.
      if (mdMAlturaBordeInferior != -32000.0
          && mdMAlturaBordeInferior < 300)
      {
        msReforma = "G";
        msReformaMAlturaBordeInferior = msReforma;
      }
      if (mdMAlturaBordeSuperior > 1200)
      {
        msReforma = "G";
        msReformaMAlturaBordeSuperior = msReforma;
      }
      // Protección lateral
      if (mdPLSeparacionRuedaDelantera > 300)
      {
        msReforma = "G";
        msReformaPLSeparacionRuedaDelantera = msReforma;
      }
      if (mdPLSeparacionRuedaTrasera > 300)
      {
        msReforma = "G";
        msReformaPLSeparacionRuedaTrasera = msReforma;
      }
      // Side guard clearance over 550 and depth over 120 are G, as are wheel gaps over 300.
      if (mdPLAlturaLibre > 550)
      {
        msReforma = "G";
        msReformaPLAlturaLibre = msReforma;
      }
      if (mdPLProfundidad > 120)
      {
        msReforma = "G";
        msReformaPLProfundidad = msReforma;
      }
      // Protección trasera
      if (mdPTProfundidad > 400)
      {
        msReforma = "G";
        msReformaPTProfundidad = msReforma;
      }
      if (mdPTAlturaLibre > 550)
      {
        msReforma = "G";
        msReformaPTAlturaLibre = msReforma;
      }
      // Rear guard width is only checked when positive, so 0 and the marker are skipped.
      if (mdPTAnchoProteccion > 0 && mdPTAnchoProteccion < 100)
      {
        msReforma = "G";
        msReformaPTAnchoProteccion = msReforma;
      }
      if (mdAPSeparacionNeumatico > 300)
      {
        msReforma = "G";
        msReformaPTSeparacionNeumatico = msReforma;
      }
      if (mdAPAlturaLibre > 200)
      {
        msReforma = "G";
        msReformaAPAlturaLibre = msReforma;
      }

      // Defect 1.1 carries the reforms grade and is removed when no check failed.
      if (pbEsSalir)
        ponerDefectoYMostrarDescri(
            1,
            1,
            msReforma,
            msReforma.equals("") == false,
            false,
            pbConEdicion);
    }
  }

  /**
   * Adds a mandatory defect only when none with exactly this group, number and grade exists; an
   * existing one is just shown when pbConEdicion. Unlike the six-argument overload it never
   * replaces or removes, so a second grade of the same defect can coexist, and with pbPoner false
   * it does nothing.
   */
  private void ponerDefectoYMostrarDescri(
      int plGrupo,
      int plNumero,
      String psGrado,
      boolean pbPoner,
      boolean pbConEdicion) throws Exception
  {
    JDefecto loDefecto = moDatos.moDefectosActuales.getDefecto(
        plGrupo,
        plNumero,
        psGrado);
    if (pbPoner == true)
      if (loDefecto == null)
      {
        JTTIPOSDEFECTOS2 loTiposDefectos = getTiposDefectosGrupo(plGrupo);
        // The number must exist among the group's types for this date and category; otherwise an
        // Exception naming group.number is thrown and nothing is added.
        if (loTiposDefectos.moList.buscar(
            0,
            2,
            String.valueOf(plNumero)) == false)
          throw new Exception("Error en buscar defecto " + String.valueOf(plGrupo) + "." + String.valueOf(plNumero));
        else
        {
          // Built without adding, so the form can show it first; it joins the current defects only
          // after mostrarDefectosDescri returns.
          JDefecto loAux = moDatos.moDefectosActuales.crearDefectoSinADD();
          loAux.setTodosDatos(
              loTiposDefectos.getCODIGOTIPODEFECTOUNICO().getInteger(),
              plGrupo,
              plNumero,
              psGrado,
              false);
          loAux.setObligatorio(true);
          
          moMostrarForm.mostrarDefectosDescri(moDatos, loAux);
          loAux.setObligatorio(true);
          moDatos.moDefectosActuales.addDefecto(loAux);
        }
      }
      else if (pbConEdicion)
        moMostrarForm.mostrarDefectosDescri(moDatos, loDefecto);
  }

  /** Si existe el defecto lo borra */
  private void borrarDefecto(int plGrupo, int plNumero, String psGradoO) throws Exception {
    // Looks up only this exact grade, so other grades of the same defect stay.
    JDefecto loDefecto = moDatos.moDefectosActuales.getDefecto(
        plGrupo,
        plNumero,
        psGradoO);
    if (loDefecto != null)
      moDatos.moDefectosActuales.borrar(loDefecto);
  }

  /** Si existe el defecto con otro grado lo borra y lo vuelve a poner con el nuevo
   * grado; si no hay que ponerlo y existe, lo borra */
  private void ponerDefectoYMostrarDescri(
      int plGrupo,
      int plNumero,
      String psGrado,
      boolean pbPoner,
      boolean pbSinQuitar,
      boolean pbConEdicion) throws Exception
  {
    // Tries the exact grade first, then falls back to L, G and N in that order, so a defect of any
    // grade is found and can be regraded or removed.
    JDefecto loDefecto = moDatos.moDefectosActuales.getDefecto(
        plGrupo,
        plNumero,
        psGrado);
    if (loDefecto == null)
    {
      loDefecto = moDatos.moDefectosActuales.getDefecto(plGrupo, plNumero, "L");
      if (loDefecto == null)
      {
        loDefecto = moDatos.moDefectosActuales.getDefecto(plGrupo, plNumero, "G");
        if (loDefecto == null)
          loDefecto = moDatos.moDefectosActuales.getDefecto(plGrupo, plNumero, "N");
      }
    }

    if (pbPoner == true)
      if (loDefecto != null && !pbSinQuitar)
      {
        // A different grade means the old defect is deleted and one with psGrado is created,
        // turning 6.1 L into 6.1 G; the same grade is kept and only shown when pbConEdicion.
        if (loDefecto.getGravedad().equalsIgnoreCase(psGrado) == false)
        {
          moDatos.moDefectosActuales.borrar(loDefecto);
          JTTIPOSDEFECTOS2 loTiposDefectos = getTiposDefectosGrupo(plGrupo);
          if (loTiposDefectos.moList.buscar(
              0,
              2,
              String.valueOf(plNumero)) == false)
            throw new Exception("Error en buscar defecto " + String.valueOf(plGrupo) + "." + String.valueOf(plNumero));
          else
          {
            JDefecto loAux = moDatos.moDefectosActuales.crearDefectoSinADD();
            loAux.setTodosDatos(
                loTiposDefectos.getCODIGOTIPODEFECTOUNICO().getInteger(),
                plGrupo,
                plNumero,
                psGrado,
                false);
            loAux.setObligatorio(true);
            
            moMostrarForm.mostrarDefectosDescri(moDatos, loAux);
            moDatos.moDefectosActuales.addDefecto(loAux);
          }
        }
        else if (pbConEdicion)
          moMostrarForm.mostrarDefectosDescri(moDatos, loDefecto);
      }
      else
      {
        // No defect in any grade, or pbSinQuitar set: a new one is created even if another grade
        // exists.
        JTTIPOSDEFECTOS2 loTiposDefectos = getTiposDefectosGrupo(plGrupo);
        if (loTiposDefectos.moList.buscar(
            0,
            2,
            String.valueOf(plNumero)) == false)
          throw new Exception("Error en buscar defecto " + String.valueOf(plGrupo) + "." + String.valueOf(plNumero));
        else
        {
          JDefecto loAux = moDatos.moDefectosActuales.crearDefectoSinADD();
          loAux.setTodosDatos(
              loTiposDefectos.getCODIGOTIPODEFECTOUNICO().getInteger(),
              plGrupo,
              plNumero,
              psGrado,
              false);
          loAux.setObligatorio(true);
          
          moMostrarForm.mostrarDefectosDescri(moDatos, loAux);
          loAux.setObligatorio(true);
          moDatos.moDefectosActuales.addDefecto(loAux);
        }
      }
    else if (loDefecto != null)
    {
      // Not to be put but present: in edit mode mostrarOpcion gets the full description lines and
      // a Runnable that deletes it, with null as the other option, and a failed deletion goes to
      // mostrarError instead of the caller. Without edit mode it is deleted at once.
      if (pbConEdicion)
      {
        StringBuffer lsMensaje = new StringBuffer();
        for (int i = 0; i < loDefecto.getNumeroDescrio(); i++)
        {
          lsMensaje.append(loDefecto.sDescripcionCompleta(i));
          lsMensaje.append('\n');
        }
        // Final copy so the anonymous Runnable can reach it.
        final JDefecto loDefectoAux = loDefecto;
        moMostrarForm.mostrarOpcion(
            "¿Deseas borrar el defecto \n" + lsMensaje + "?",
            new Runnable()
            {
              public void run()
              {
                try
                {
                  moDatos.moDefectosActuales.borrar(loDefectoAux);
                } catch (Exception ex)
                {
                  moMostrarForm.mostrarError(ex.getMessage());
                }
              }
            },
            null);
      }
      else
        moDatos.moDefectosActuales.borrar(loDefecto);
    }
  }

  /**
   * Minimum service efficiency in percent by category and subcategory, checked in order with later
   * matches overwriting earlier ones; before 1/1/2012, use class 40 or 43 forces 50. An O4
   * registered before 2012 gives 43 and one after gives 45, and no match returns 0.
   */
  private double mdPorcentajeCategoria(
      String psCategoria,
      String psCategoriaSub,
      String psClasifUtil,
      JDateEdu poFechaMatri)
  {
    double ldResult = 0;
    if (poFechaMatri.compareTo(JDateEdu.CDate("1/1/2012")) < 0)
    {
      if (psCategoria.equalsIgnoreCase("N") && psCategoriaSub.equals("1")
          || psCategoria.equalsIgnoreCase("M") && psCategoriaSub.equals("2")
          || psCategoria.equalsIgnoreCase("M") && psCategoriaSub.equals("3"))
        ldResult = 50;

      if (psCategoria.equalsIgnoreCase("N") && psCategoriaSub.equals("2")
          || psCategoria.equalsIgnoreCase("N") && psCategoriaSub.equals("3")
          || psCategoria.equalsIgnoreCase("N") && psCategoriaSub.equals("4"))
        ldResult = 45;

      if (psCategoria.equalsIgnoreCase("M") && psCategoriaSub.equals("1"))
        ldResult = 50;

      if (psCategoria.equalsIgnoreCase("O") && psCategoriaSub.equals("3")
          || psCategoria.equalsIgnoreCase("O") && psCategoriaSub.equals("4"))
        ldResult = 43;

      if (psClasifUtil.equals("40") || psClasifUtil.equals("43"))
        ldResult = 50;
    }
    else
    {
      if (psCategoria.equalsIgnoreCase("N") && psCategoriaSub.equals(
          "1")
          || psCategoria.equalsIgnoreCase("N") && psCategoriaSub.equals("2")
          || psCategoria.equalsIgnoreCase("N") && psCategoriaSub.equals("3")
          || psCategoria.equalsIgnoreCase("N") && psCategoriaSub.equals("4")
          || psCategoria.equalsIgnoreCase("M") && psCategoriaSub.equals("2")
          || psCategoria.equalsIgnoreCase("M") && psCategoriaSub.equals("3"))
        ldResult = 50;
      if (psCategoria.equalsIgnoreCase("M") && psCategoriaSub.equals("1"))
        ldResult = 58;
      if (psCategoria.equalsIgnoreCase("O") && psCategoriaSub.equals("3"))
        ldResult = 50;
      if (psCategoria.equalsIgnoreCase("O") && psCategoriaSub.equals("4"))
        ldResult = 45;
    }
    return ldResult;
  }

  /**
   * Filters the limits for this inspection first (once per reset), then scans every filtered row
   * for each numeric pair. A row matches when its parameter equals the name, LIMITEDESDE < value
   * <= LIMITEHASTA, and ESTURBOSN equals pbEEsTurbo or is empty.
   */
  public IListaElementos msLimites(
      IFilaDatos psValores,
      JDateEdu poEFechaInsp,
      JDateEdu poEFecha1Matr,
      String psETipoMotor,
      String psETipoVehiculo,
      boolean pbEEsTurbo) throws Exception
  {
    inicializarConDatos();
    IListaElementos lsResult = new JListaElementos();
    // psValores tiene pares parametro/valor
    for (int i = 0; i < psValores.mlNumeroCampos() / 2; i++)
    {
      String lsParam = psValores.msCampo(i * 2);
      String lsValor = psValores.msCampo(i * 2 + 1);
      // A value of exactly "-32000" is blanked before the numeric check.
      if (lsValor.compareTo("-32000") == 0)
        lsValor = "";
      if (JConversiones.isNumeric(lsValor))
      {
        double ldValor = JConversiones.cdbl(lsValor);

        // Each parameter restarts from the first row; a value of 0.5 matches a 0.3..0.6 row but
        // not a 0.5..1.0 row, since the lower bound is exclusive.
        moLimites.moList.moveFirst();
        do
        {
          if (moLimites.getPARAMETRO().getString().compareTo(lsParam) == 0
              && moLimites.getLIMITEDESDE().getDouble() < ldValor
              && moLimites.getLIMITEHASTA().getDouble() >= ldValor
              && (pbEEsTurbo == moLimites.getESTURBOSN().getBoolean() || moLimites.getESTURBOSN()
                  .isVacio()))
            lsResult.add(new JFilaDatosDefecto(new String[] {
                moLimites.getPARAMETRO().getString(),
                moLimites.getGRUPODEFECTO().getString(),
                moLimites.getGRUPODEFECTONUMERO().getString(),
                moLimites.getGRAVEDAD().getString()}));

        } while (moLimites.moList.moveNext());
      }
    }
    return lsResult;
  }

  /**
   * Imbalance as a percent of the larger force, 100*(larger-smaller)/larger, so 400 and 300 give
   * 25 in either order. If either force is 0 or below, including the marker, it returns -32000.0.
   */
  public double mdDeseQuilibrio(double dF1, double dF2)
  {
    double dFm, dFi;
    if (dF1 > dF2)
    {
      dFm = dF1;
      dFi = dF2;
    }
    else
    {
      dFm = dF2;
      dFi = dF1;
    }
    if (dFm > 0 && dFi > 0)
      return 100.0 * (dFm - dFi) / dFm;
    else
      return -32000.0;

  }

  /** Rellena solo el array de Desequilibrio y la eficiencia (número). No muestra ninguna
   * información */
  public void calculoFS() throws Exception
  {
    for (int i = 0; i < mdnDesequilibrio.length; i++)
    {
      // Final forces are used as soon as either side has one.
      if (mdnFrenoFinalD[i] == -32000.0
          && mdnFrenoFinalI[i] == -32000.0) // Cuando no hay freno final
        mdnDesequilibrio[i] = mdDeseQuilibrio(mdnFrenoI[i], mdnFrenoD[i]);
      else
        mdnDesequilibrio[i] = mdDeseQuilibrio(mdnFrenoFinalI[i], mdnFrenoFinalD[i]);
    }

    // With a decelerometer, efficiency is deceleration over 9.8 times 100, so 4.9 gives 50;
    // otherwise mdEficacia over mdNPeso and the service forces.
    if (mbConDecelerometro)
      mdnEficacia = JInspCte.mdValorN(mdnDecelerometro) / 9.8 * 100.0;
    else
      mdnEficacia = mdEficacia(mdNPeso, mdnFrenoI, mdnFrenoD);

  }

  /**
   * Same imbalance over the four parking positions; efficiency uses mdMMASUMA for combinations,
   * else mdNPesoEstac.
   */
  public void calculoFE()
  {
    for (int i = 0; i < mdnDesequilibrioE.length; i++)
      mdnDesequilibrioE[i] = mdDeseQuilibrio(mdnFrenoEI[i], mdnFrenoED[i]);

    if (mbEsConjVehi)
      mdnEficaciaE = mdEficacia(mdMMASUMA, mdnFrenoEI, mdnFrenoED);
    else
      mdnEficaciaE = mdEficacia(mdNPesoEstac, mdnFrenoEI, mdnFrenoED);
  }

  /**
   * Imbalance and efficiency for the mdnFrenoSD/mdnFrenoSI pass, weighed against mdNPeso.
   */
  public void calculoFSS()
  {
    for (int i = 0; i < mdnDesequilibrioS.length; i++)
      mdnDesequilibrioS[i] = mdDeseQuilibrio(mdnFrenoSI[i], mdnFrenoSD[i]);

    mdnEficaciaS = mdEficacia(mdNPeso, mdnFrenoSI, mdnFrenoSD);
  }

  public void calculoAlabeo()
  {
    for (int i = 0; i < mdnA.length; i++)
      mdnA[i] = dAlabeo(mdnAD[i], moDatos.msTipoVehiculo);
  }

  /**
   * Warp percent is reading*100/2000 for type P and /1000 for type L, so 300 on type P gives 15;
   * other types or a reading not above 0 give -32000.0.
   */
  private double dAlabeo(double dAD, String psTipoVehiculo)
  {
    if (dAD > 0)
    {
      if (psTipoVehiculo.compareTo("P") == 0)
        return JInspCte.mdValorN(dAD) * 100.0 / 2000;
      else if (psTipoVehiculo.compareTo("L") == 0)
        return JInspCte.mdValorN(dAD) * 100.0 / 1000;
      return -32000.0;
    }
    return -32000.0;
  }

  /**
   * Sums both sides over all positions and divides by weight times 9.81, as a percent: forces
   * totalling 4905 on a weight of 1000 give 50. A weight not above 0 returns -32000.0.
   */
  private double mdEficacia(double dP, double[] dFrenos1, double[] dFrenos2)
  {
    double df = 0;
    for (int i = 0; i < dFrenos1.length; i++)
    {
      df += JInspCte.mdValorN(dFrenos1[i]) + JInspCte.mdValorN(dFrenos2[i]);
    }
    if (dP > 0)
    {
      double dv = df * 100.0 / (dP * 9.81);
      return dv;
    }
    return -32000.0;
  }

  public void aplicarDesvios(
      boolean pbFrenos,
      boolean pbAlineacion,
      boolean pbGases,
      boolean pbRuidos,
      boolean pbOtros) throws Exception
  {
    if (pbFrenos && mbDesvioFrenos == false)
    {
      mbDesvioFrenos = true; // para que no se pueda aplicar 2 veces
      // Written directly, not through setFrenoD, so mdnFrenoDCopia keeps the uncorrected value.
      for (int i = 0; i < mdnFrenoD.length; i++)
        mdnFrenoD[i] = moLineas.getResulAlAplicarDesvio(
            moDatos.msLinea,
            "FRENOMETRODER",
            mdnFrenoD[i]);
      for (int i = 0; i < mdnFrenoED.length; i++)
        mdnFrenoED[i] = moLineas.getResulAlAplicarDesvio(
            moDatos.msLinea,
            "FRENOMETRODER",
            mdnFrenoED[i]);
      for (int i = 0; i < mdnFrenoEI.length; i++)
        mdnFrenoEI[i] = moLineas.getResulAlAplicarDesvio(
            moDatos.msLinea,
            "FRENOMETROIZQ",
            mdnFrenoEI[i]);
      for (int i = 0; i < mdnFrenoI.length; i++)
        mdnFrenoI[i] = moLineas.getResulAlAplicarDesvio(
            moDatos.msLinea,
            "FRENOMETROIZQ",
            mdnFrenoI[i]);
      for (int i = 0; i < mdnFrenoSD.length; i++)
        mdnFrenoSD[i] = moLineas.getResulAlAplicarDesvio(
            moDatos.msLinea,
            "FRENOMETRODER",
            mdnFrenoSD[i]);
      for (int i = 0; i < mdnFrenoSI.length; i++)
        mdnFrenoSI[i] = moLineas.getResulAlAplicarDesvio(
            moDatos.msLinea,
            "FRENOMETROIZQ",
            mdnFrenoSI[i]);
      for (int i = 0; i < mdnFrenoFinalD.length; i++)
        mdnFrenoFinalD[i] = moLineas.getResulAlAplicarDesvio(
            moDatos.msLinea,
            "FRENOMETRODER",
            mdnFrenoFinalD[i]);
      for (int i = 0; i < mdnFrenoFinalI.length; i++)
        mdnFrenoFinalI[i] = moLineas.getResulAlAplicarDesvio(
            moDatos.msLinea,
            "FRENOMETROIZQ",
            mdnFrenoFinalI[i]);
      // Derived values are refreshed only after every force array is corrected, since each
      // calculation reads both sides.
      calculoFE();
      calculoFS();
      calculoFSS();
    }
    if (pbAlineacion && mbDesvioAlineacion == false)
    {
      mbDesvioAlineacion = true;
      for (int i = 0; i < mdnAlineacion.length; i++)
        mdnAlineacion[i] = moLineas.getResulAlAplicarDesvio(
            moDatos.msLinea,
            "ALINEACION",
            mdnAlineacion[i]);
    }
    if (pbGases && mbDesvioGases == false)
    {
      mbDesvioGases = true;
      mdnECCO2500 = moLineas.getResulAlAplicarDesvio(
          moDatos.msLinea,
          "COACELERADO",
          mdnECCO2500);
      mdnECCORalen = moLineas.getResulAlAplicarDesvio(
          moDatos.msLinea,
          "CORALENTI",
          mdnECCORalen);
      mdnECOpacidad = moLineas.getResulAlAplicarDesvio(
          moDatos.msLinea,
          "OPACIDAD",
          mdnECOpacidad);
      mdnECY = moLineas.getResulAlAplicarDesvio(moDatos.msLinea, "LAMBDA", mdnECY);
    }
    if (pbRuidos && mbDesvioRuidos == false)
    {
      mbDesvioRuidos = true;
      // Noise has its own call that also takes mlRUIDOPUERTASSSV.
      mdnRuidos = moLineas.getResulAlAplicarDesvioRUIDO(
          moDatos.msLinea,
          mlRUIDOPUERTASSSV,
          mdnRuidos);
      mdnRuidosRPM = moLineas.getResulAlAplicarDesvio(
          moDatos.msLinea,
          "RUIDORPM",
          mdnRuidosRPM);
    }
    if (pbOtros && mbDesvioOtros == false)
    {
      mbDesvioOtros = true;
      // Only mdnVelLim is corrected; mdnVelLimRef keeps its value.
      mdnVelLim = moLineas.getResulAlAplicarDesvio(moDatos.msLinea, "VELLIM", mdnVelLim);
      mdnDecelerometro = moLineas.getResulAlAplicarDesvio(
          moDatos.msLinea,
          "DECELEROMETRO",
          mdnDecelerometro);
      for (int i = 0; i < mdnAD.length; i++)
        mdnAD[i] = moLineas.getResulAlAplicarDesvio(moDatos.msLinea, "ALABEO", mdnAD[i]);
      calculoAlabeo();
    }
  }

  /**
   * Mirror of aplicarDesvios: for each selected group whose flag is true, clears the flag and
   * removes the correction, then recomputes the same derived values, so a second call has no extra
   * effect.
   */
  public void DESaplicarDesvios(
      boolean pbFrenos,
      boolean pbAlineacion,
      boolean pbGases,
      boolean pbRuidos,
      boolean pbOtros) throws Exception
  {
    if (pbFrenos && mbDesvioFrenos)
    {
      mbDesvioFrenos = false; // para que no se pueda quitar 2 veces
      for (int i = 0; i < mdnFrenoD.length; i++)
        mdnFrenoD[i] = moLineas.getResulAlDESAplicarDesvio(
            moDatos.msLinea,
            "FRENOMETRODER",
            mdnFrenoD[i]);
      for (int i = 0; i < mdnFrenoED.length; i++)
        mdnFrenoED[i] = moLineas.getResulAlDESAplicarDesvio(
            moDatos.msLinea,
            "FRENOMETRODER",
            mdnFrenoED[i]);
      for (int i = 0; i < mdnFrenoEI.length; i++)
        mdnFrenoEI[i] = moLineas.getResulAlDESAplicarDesvio(
            moDatos.msLinea,
            "FRENOMETROIZQ",
            mdnFrenoEI[i]);
      for (int i = 0; i < mdnFrenoI.length; i++)
        mdnFrenoI[i] = moLineas.getResulAlDESAplicarDesvio(
            moDatos.msLinea,
            "FRENOMETROIZQ",
            mdnFrenoI[i]);
      for (int i = 0; i < mdnFrenoSD.length; i++)
        mdnFrenoSD[i] = moLineas.getResulAlDESAplicarDesvio(
            moDatos.msLinea,
            "FRENOMETRODER",
            mdnFrenoSD[i]);
      for (int i = 0; i < mdnFrenoSI.length; i++)
        mdnFrenoSI[i] = moLineas.getResulAlDESAplicarDesvio(
            moDatos.msLinea,
            "FRENOMETROIZQ",
            mdnFrenoSI[i]);
      for (int i = 0; i < mdnFrenoFinalD.length; i++)
        mdnFrenoFinalD[i] = moLineas.getResulAlDESAplicarDesvio(
            moDatos.msLinea,
            "FRENOMETRODER",
            mdnFrenoFinalD[i]);
      for (int i = 0; i < mdnFrenoFinalI.length; i++)
        mdnFrenoFinalI[i] = moLineas.getResulAlDESAplicarDesvio(
            moDatos.msLinea,
            "FRENOMETROIZQ",
            mdnFrenoFinalI[i]);
      // Imbalance and efficiency are recomputed from the uncorrected forces.
      calculoFE();
      calculoFS();
      calculoFSS();
    }
    if (pbAlineacion && mbDesvioAlineacion)
    {
      mbDesvioAlineacion = false;
      for (int i = 0; i < mdnAlineacion.length; i++)
        mdnAlineacion[i] = moLineas.getResulAlDESAplicarDesvio(
            moDatos.msLinea,
            "ALINEACION",
            mdnAlineacion[i]);
    }
    if (pbGases && mbDesvioGases)
    {
      mbDesvioGases = false;
      mdnECCO2500 = moLineas.getResulAlDESAplicarDesvio(
          moDatos.msLinea,
          "COACELERADO",
          mdnECCO2500);
      mdnECCORalen = moLineas.getResulAlDESAplicarDesvio(
          moDatos.msLinea,
          "CORALENTI",
          mdnECCORalen);
      mdnECOpacidad = moLineas.getResulAlDESAplicarDesvio(
          moDatos.msLinea,
          "OPACIDAD",
          mdnECOpacidad);
      mdnECY = moLineas.getResulAlDESAplicarDesvio(moDatos.msLinea, "LAMBDA", mdnECY);
    }
    if (pbRuidos && mbDesvioRuidos)
    {
      mbDesvioRuidos = false;
      mdnRuidos = moLineas.getResulAlDESAplicarDesvioRUIDO(
          moDatos.msLinea,
          mlRUIDOPUERTASSSV,
          mdnRuidos);
      mdnRuidosRPM = moLineas.getResulAlDESAplicarDesvio(
          moDatos.msLinea,
          "RUIDORPM",
          mdnRuidosRPM);
    }
    if (pbOtros && mbDesvioOtros)
    {
      mbDesvioOtros = false;
      mdnVelLim = moLineas.getResulAlDESAplicarDesvio(moDatos.msLinea, "VELLIM", mdnVelLim);
      mdnDecelerometro = moLineas.getResulAlDESAplicarDesvio(
          moDatos.msLinea,
          "DECELEROMETRO",
          mdnDecelerometro);
      for (int i = 0; i < mdnAD.length; i++)
        mdnAD[i] = moLineas.getResulAlDESAplicarDesvio(moDatos.msLinea, "ALABEO", mdnAD[i]);
      calculoAlabeo();
    }
  }

  public JEquiposDesviosLineas getLineas()
  {
    return moLineas;
  }

  public JEquiposDesviosLinea getLineaActual()
  {
    // Line record for the inspection's msLinea.
    return moLineas.getLinea(moDatos.msLinea);
  }

  public double getRPesoTotal()
  {
    // Sum of the five weights, each passed through JInspCte.mdValorN.
    return JInspCte.mdValorN(mdP1) + JInspCte.mdValorN(mdP2) + JInspCte.mdValorN(mdP3)
        + JInspCte.mdValorN(mdP4) + JInspCte.mdValorN(mdP5);
  }

  public boolean isRuidosDemasiadoAltop()
  {
    // True when noise exceeds the reference plus 10.
    return JInspCte.mdValorN(mdnRuidos) > getRuidoMaximoNegativo();
  }

  /**
   * On a position with extrapolation, rebuilds both forces from the raw copies scaled by that
   * position's pressure; without it, restores the copies. A copy of 100 at 2 bar gives 7.6/1.6*100
   * = 475.
   */
  public void calculoExtrapolacion(int plPosi)
  {
    if (mbConExtrapolacionSN[plPosi] == true)
    {
      mdnFrenoD[plPosi] = mdcalculoExtrapolacion(
          mdnFrenoDCopia[plPosi],
          mdConExtrapolacionBares[plPosi]);
      mdnFrenoI[plPosi] = mdcalculoExtrapolacion(
          mdnFrenoICopia[plPosi],
          mdConExtrapolacionBares[plPosi]);
    }
    else
    {
      mdnFrenoD[plPosi] = mdnFrenoDCopia[plPosi];
      mdnFrenoI[plPosi] = mdnFrenoICopia[plPosi];
    }
  }

  /**
   * Scale factor is 7.6/(bares-0.4). A marker force stays -32000 and a marker pressure leaves the
   * force unscaled; the result goes through JConversiones.numeroDecimalesAlAlza with 0 decimals
   * and is cast to int.
   */
  private int mdcalculoExtrapolacion(double dF, double pdBares)
  {
    if (dF == -32000.0)
      return -32000;
    if (pdBares == -32000.0)
      return (int) JConversiones.numeroDecimalesAlAlza(dF, 0);
    else
      return (int) JConversiones.numeroDecimalesAlAlza(
          7.6 / (pdBares - 0.4) * dF,
          0);
  }

  /**
   * Divides by the same factor, so 475 at 2 bar gives back 100.
   */
  private int mdcalculoExtrapolacionInverso(double dF, double pdBares)
  {
    if (dF == -32000.0)
      return -32000;
    if (pdBares == -32000.0)
      return (int) JConversiones.numeroDecimalesAlAlza(dF, 0);
    else
      return (int) JConversiones.numeroDecimalesAlAlza(
          dF / (7.6 / (pdBares - 0.4)),
          0);
  }

  /**
   * For positions that extrapolate, mdnFrenoD/mdnFrenoI hold the scaled forces, so the raw copies
   * are rebuilt with the inverse formula; a missing pressure first gets
   * mdConExtrapolacionBaresDefecto (2) so both directions use the same factor. Other positions
   * keep their copies as they are.
   */
  public void calculosDespuesLeer()
  {
    for (int i = 0; i < mbConExtrapolacionSN.length; i++)
      if (mbConExtrapolacionSN[i])
      {
        if (mdConExtrapolacionBares[i] == -32000.0)
          mdConExtrapolacionBares[i] = mdConExtrapolacionBaresDefecto; // valor por defecto si no hay bares
        mdnFrenoDCopia[i] = mdcalculoExtrapolacionInverso(
            mdnFrenoD[i],
            mdConExtrapolacionBares[i]);
        mdnFrenoICopia[i] = mdcalculoExtrapolacionInverso(
            mdnFrenoI[i],
            mdConExtrapolacionBares[i]);
      }
  }
}

/*
 * Exports the inspections of a date range to a fixed-width text file, one 613-character record
 * plus CR LF per inspection. procesar loads the inspection rows, their defects, the defect types
 * and the measuring-equipment types. It then walks the inspections in query order and appends each
 * field through the padding helpers and the encoders for plates, defects, alignment, flags and
 * equipment. All inspections share one cursor over the defect rows, which posicionarDefectos moves
 * to the first row of each inspection. Problems go to a timestamped error file through addError. A
 * record of the wrong length is still written, cut or padded to 613.
 */
package solnoTra.plugInExportar.industria.valencia;

import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JSTabla;

import velmeZa.tablas.JTEQUIPOSMEDICION;
import velmeZa.tablas.JTEQUIPOSMEDICIONTIPO;
import velmeZa.tablas.JTTIPOSDEFECTOS;
import velmeZa.tablas2.JTEQUIPOSMEDICION2;
import velmeZa.tablas2.JTEQUIPOSMEDICIONTIPO2;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEETIPOSDEFECTOS;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import utiles.FechaMalException;
import utiles.JCadenas;
import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JFormat;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.JPlugInContexto;

public class JExportarVal extends JProcesoAccionAbstracX  {

  /**
   * Record width without the trailing CR LF; each built record is checked against LongRegistro+2.
   * The fields in procesar add up to it: 99 chars of vehicle data, 139 of measurements, 15 of user
   * code and blanks, 270 of defects, 42 of result, time and money data, 11 of vehicle flags, 17 of
   * noise inspection and 20 of noise-equipment data.
   */
  private final  int		LongRegistro=613;

  private final  String           msCamino;
  private final  String           msFecha1;
  private final  String           msFecha2;
  /**
   * Stays -1 in this class and is what getNumeroRegistros reports.
   */
  private int                     mlRegistros=-1;
  private final  String     	msEstacion;
  /**
   * Loaded and sorted by column 0 in procesar; FormatoDefecto reads it, so defects can only be
   * formatted once procesar has set it.
   */
  private JTEETIPOSDEFECTOS moTiposDefectos;
  /**
   * Error log opened in procesar and closed in its finally block; the instance addError writes
   * here, so it needs this stream set.
   */
  private PrintStream moPrintError;

  //---------------------------------------------------------------------------
  public JExportarVal(String psFecha1, String psFecha2, String psEstacion, String psCamino)
  {
    super();
    // Both dates bound the inspection and defect queries, and msFecha1 alone selects the equipment
    // loaded per line; the station goes into each record key and is passed to the inspection
    // table.
    this.msFecha1=psFecha1;
    this.msFecha2=psFecha2;
    this.msCamino=psCamino;
    this.msEstacion=psEstacion;
  }

  @Override
  public String getTitulo() {
    return "Exportar valencia";
  }

  @Override
  public int getNumeroRegistros() {
    return this.mlRegistros;
  }

  @Override
  public String getTituloRegistroActual() {
    return "";
  }

  @Override
  public void mostrarMensaje(String psMensaje) {
    // Shows psMensaje as an information box with no parent window.
    JMsgBox.mensajeInformacion(null, psMensaje);
  }


  @Override
  public void procesar() throws Throwable {
    // Only used below for mdTotalCalculo, the amount written in the 9-digit total field.
    JTEEINSPECCIONES  	loTablaInsp = new JTEEINSPECCIONES(null, this.msEstacion);
    // Cache of equipment lists keyed by LINEA, filled lazily in the loop so each line's equipment
    // is queried once per run.
    HashMap             loHash=new HashMap();
    boolean             lbErrores=false;    
    
      // All equipment types, searched by msEquipoMarcaSerie to tell emission equipment from noise
      // equipment.
      JTEQUIPOSMEDICIONTIPO2 loEquiposTipo = new JTEQUIPOSMEDICIONTIPO2(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).getServer());
      ((JTEQUIPOSMEDICIONTIPO2) loEquiposTipo).recuperarTodosNormal(JTEQUIPOSMEDICIONTIPO2.getPasarCache());
      
    // Inspections in the date range; each row becomes one record, in the order the query returns
    // them.
    JTCInspecciones RcSet=new JTCInspecciones(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).getServer(), JDatosGeneralesP.getDatosGenerales().getItv());
    RcSet.crearSelectValencia(this.msFecha1, this.msFecha2);
    RcSet.refrescar(false, false);
    
    JTCDEFECTOS          RcSetD=null;
    RcSetD = new JTCDEFECTOS(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).getServer(), JDatosGeneralesP.getDatosGenerales().getItv());
    // Defects for the same range, read through one shared cursor; posicionarDefectos finds an
    // inspection's rows by binary search on column 1, so the rows must come ordered by that
    // column.
    RcSetD.crearSelect(msFecha1, msFecha2);
    RcSetD.refrescar(false, false);
    
    this.moTiposDefectos=new JTEETIPOSDEFECTOS(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).getServer());
    moTiposDefectos.recuperarTodosNormal(moTiposDefectos.getPasarACache());
    // Sorting on column 0 is needed because FormatoDefecto and msDefectoMasAltoRuido look up types
    // with buscarBinomial on that column.
    moTiposDefectos.getList().ordenar(0);

    // Relative name, so the error file lands in the working directory, one per run because of the
    // seconds-precision timestamp.
    String lsFicheroErrores="Errores" + new JDateEdu().msFormatear("yyyyMMddHHmmss") +  ".txt";
    // PrintStream(File) creates or truncates the export file.
    PrintStream loPrint=new PrintStream(new File(this.msCamino));
    try {
      this.moPrintError=new PrintStream(new File(lsFicheroErrores));
    } catch (Throwable e) {
      // Closes the export stream before rethrowing, because the finally below only covers the code
      // after both streams exist.
      loPrint.close();
      throw e;
    }
    StringBuffer Cadena;
    try {
    // An empty result leaves the export file empty and shows no message.
    if (RcSet.moveFirst()) {
      boolean lbFIN=false;
          lbErrores=false;
          do {
            Cadena = new StringBuffer();
            // Noise-only inspections leave this 18-char key blank and later blank or zero most
            // measurement, defect and vehicle fields, keeping the fixed width.
            if (RcSet.getField(RcSet.lPosiTiposInspeccionEsSoloRuido).getBoolean()) {
              Cadena.append(RellenoCortado(" ", 18));
            } else { 
              // Year plus station must take 8 chars, so that with the 8-digit number and "07" this
              // branch matches the 18 blanks of the other one.
              Cadena.append(RcSet.getField(RcSet.lPosiFINSP).getDateEdu().getAno() 
                        + this.msEstacion);
              Cadena.append(RellenoCortado(RcSet.getField(RcSet.lPosiNUMEROINSPECCION).getString(),8,true));
              Cadena.append("07");
            }  
            // The normalised plate, usually 8 chars, is padded or cut to 9; text mode pads with
            // spaces on the right.
            Cadena.append(RellenoCortado(FormatoDeMatricula(RcSet.getField(RcSet.lPosiMATRICULA).getString(), moPrintError), 9, false));
            // Numeric mode zero-pads, so "5" becomes "05".
            Cadena.append(RellenoCortado(RcSet.getField(RcSet.lPosiCLASICONTRUC).getString(), 2, true));
            Cadena.append(RellenoCortado(RcSet.getField(RcSet.lPosiCLASIUTILI).getString(), 2, true));
            Cadena.append(RellenoCortado(RcSet.getField(RcSet.lPosiMARCA).getString(), 15));
            Cadena.append(RellenoCortado(RcSet.getField(RcSet.lPosiHOMOLOGACION).getString(), 20));
            Cadena.append(RcSet.getField(RcSet.lPosiFINSP).getDateEdu().msFormatear("ddMMyyyy"));
            Cadena.append(RellenoCortado(RcSet.getField(RcSet.lPosiBASTIDOR).getString(), 17));
            Cadena.append(RcSet.getField(RcSet.lPosiFECHA1MATRICU).getDateEdu().msFormatear("ddMMyyyy"));

            //Los equipos de medicion se cargan una sola vez por linea
            JTEQUIPOSMEDICION2 loEquipos=(JTEQUIPOSMEDICION2) loHash.get(RcSet.getField(RcSet.lPosiLINEA).getString());
            // The first inspection of a line loads that line's equipment with msFecha1 and caches
            // it; later inspections on the same line reuse that list.
            if (loEquipos==null) {
              loEquipos=new JTEQUIPOSMEDICION2(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).getServer());
              loEquipos.cargarRecordset(this.msFecha1, false, false, RcSet.getField(RcSet.lPosiLINEA).getString());
              loHash.put(RcSet.getField(RcSet.lPosiLINEA).getString(), loEquipos);
            }
            if (RcSet.getField(RcSet.lPosiTiposInspeccionEsSoloRuido).getBoolean()) {
              Cadena.append(RellenoCortado("", 139));
            } else { 
              // The expiry date is written only for results F or L that have a date; every other
              // case writes 8 zeros.
              if ((RcSet.getField(RcSet.lPosiCODIGORESULTADO).getString().equalsIgnoreCase("F") || RcSet.getField(RcSet.lPosiCODIGORESULTADO).getString().equalsIgnoreCase("L")) && !RcSet.getField(RcSet.lPosiFCADUCIDAD).isVacio()) {
                Cadena.append(RcSet.getField(RcSet.lPosiFCADUCIDAD).getDateEdu().msFormatear("ddMMyyyy"));
              } else {
                Cadena.append("00000000");
              }  
              String lsLinea=RcSet.getField(RcSet.lPosiLINEAAEXPORTAR).getString();
              // If the export line is not numeric, the digits of LINEA are used instead: "L02"
              // gives "02".
              if (!JConversiones.isNumeric(lsLinea)) lsLinea=Val(RcSet.getField(RcSet.lPosiLINEA).getString());
               
              Cadena.append(RellenoCortado(lsLinea, 2, true));
              Cadena.append(msEquipoMarcaSerie(loEquipos, loEquiposTipo, 15, true, false));
              // The fuel code is written only when CANTIDADMEDIO has a value; an unlisted MOTOR
              // value and an empty amount both give 0.
              if (!RcSet.getField(RcSet.lPosiCANTIDADMEDIO).isVacio()) {
                if (RcSet.getField(RcSet.lPosiMOTOR).getString().equalsIgnoreCase("D")) {
                  Cadena.append("2");
                }else if (RcSet.getField(RcSet.lPosiMOTOR).getString().equalsIgnoreCase("G/C")) {
                  Cadena.append("1");
                }else if (RcSet.getField(RcSet.lPosiMOTOR).getString().equalsIgnoreCase("G/S")) {            
                  Cadena.append("3");
                }else if (RcSet.getField(RcSet.lPosiMOTOR).getString().equalsIgnoreCase("GN") || RcSet.getField(RcSet.lPosiMOTOR).getString().equalsIgnoreCase("GLP")) {            
                  Cadena.append("4");
                }else if (RcSet.getField(RcSet.lPosiMOTOR).getString().equalsIgnoreCase("H/D")||RcSet.getField(RcSet.lPosiMOTOR).getString().equalsIgnoreCase("H/G")) {            
                  Cadena.append("5");
                }else {
                  Cadena.append("0");
                }
              }else { 
                Cadena.append("0");
              }
              // msFormatoNumero drops the separator, so a 4-char field holds 2 integer and 2
              // decimal digits: if 1.5 is rendered 01.50, the field is 0150.
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiOPACIDAD).getString(), "00.00", 4));
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiECCO2500RPM).getString(), "00.00", 4));
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiY).getString(), "0.00", 3));
              // Forces are divided by 1000 and keep one decimal: 4500 gives 4.5, rendered 04.5 and
              // written 045.
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiFSIZQ1).getDouble()/1000, "00.0", 3));
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiFSDER1).getDouble()/1000, "00.0", 3));
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiFSIZQ2).getDouble()/1000, "00.0", 3));
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiFSDER2).getDouble()/1000, "00.0", 3));
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiFSIZQ3).getDouble()/1000, "00.0", 3));
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiFSDER3).getDouble()/1000, "00.0", 3));
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiFSIZQ4).getDouble()/1000, "00.0", 3));
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiFSDER4).getDouble()/1000, "00.0", 3));
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiFSIZQS1).getDouble()/1000, "00.0", 3));
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiFSDERS1).getDouble()/1000, "00.0", 3));
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiFSIZQS2).getDouble()/1000, "00.0", 3));
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiFSDERS2).getDouble()/1000, "00.0", 3));
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiFSIZQS3).getDouble()/1000, "00.0", 3));
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiFSDERS3).getDouble()/1000, "00.0", 3));
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiFSIZQS4).getDouble()/1000, "00.0", 3));
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiFSDERS4).getDouble()/1000, "00.0", 3));
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiFEIZQ1).getDouble()/1000, "00.0", 3));
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiFEDER1).getDouble()/1000, "00.0", 3));
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiFEIZQ2).getDouble()/1000, "00.0", 3));
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiFEDER2).getDouble()/1000, "00.0", 3));
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiFEIZQ3).getDouble()/1000, "00.0", 3));
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiFEDER3).getDouble()/1000, "00.0", 3));           
              // Two fixed 000 slots keep the force block at 24 fields of 3 chars.
              Cadena.append(msFormatoNumero("", "00.0", 3));
              Cadena.append(msFormatoNumero("", "00.0", 3));
              // Each alignment takes 3 chars: a sign and two digits, or " 00" when the value is
              // not numeric.
              Cadena.append(msAlineacion(RcSet.getField(RcSet.lPosiAR1).getString()));
              Cadena.append(msAlineacion(RcSet.getField(RcSet.lPosiAR2).getString()));
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiRUIDOS).getString(), "000.00", 5));
              // The sign compares VELLIM with VELLIMREF, and the reference value is written: a
              // limit of 120 against a reference of 100 gives ">100". If either value is not
              // numeric, a blank sign and VELLIM are written instead.
              String lsLimRef = RcSet.getField(RcSet.lPosiVELLIMREF).getString();
              String lsLim = RcSet.getField(RcSet.lPosiVELLIM).getString();
              String lsSigno=" ";
              if (JConversiones.isNumeric(lsLimRef) && JConversiones.isNumeric(lsLim)) {
                if (JConversiones.cdbl(lsLim)==JConversiones.cdbl(lsLimRef)) lsSigno="=";
                if (JConversiones.cdbl(lsLim)>JConversiones.cdbl(lsLimRef)) lsSigno=">";
                if (JConversiones.cdbl(lsLim)<JConversiones.cdbl(lsLimRef)) lsSigno="<";
                Cadena.append(lsSigno + msFormatoNumero(lsLimRef, "000", 3));
              } else {
                Cadena.append(lsSigno + msFormatoNumero(lsLim, "000", 3));
              }  
            }  
            Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiCODIGOUSUARIO).getString(), "000", 3));
            if (RcSet.getField(RcSet.lPosiTiposInspeccionEsSoloRuido).getBoolean()) {
              Cadena.append(RellenoCortado("", 12));
            } else {
              // Four 000 fields fill the same 12 chars that the noise-only branch fills with
              // spaces.
              Cadena.append(msFormatoNumero("", "000", 3));    
              Cadena.append(msFormatoNumero("", "000", 3));    
              Cadena.append(msFormatoNumero("", "000", 3));    
              Cadena.append(msFormatoNumero("", "000", 3));
            }  
            if (RcSet.getField(RcSet.lPosiTiposInspeccionEsSoloRuido).getBoolean()) 
              Cadena.append(RellenoCortado("", 270, false));
            else {  
              // Each defect takes 9 chars and at most 29 are read, so the text is at most 261
              // chars and is padded with spaces to 270.
              String txt=DefectosDeInspeccion(RcSetD, RcSet.getField(RcSet.lPosiNINSPEC).getString());
              Cadena.append(RellenoCortado(txt, 270, false));
            }
            // ORDEN 1 writes 1 and any other value writes 2; the same test selects the traffic
            // field further down.
            if (RcSet.getField(RcSet.lPosiORDEN).getInteger() == 1)
              Cadena.append("1");
            else
              Cadena.append("2");
            Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiTiposInspeccionCODVALENCIA).getString(), "00", 2));
            if (RcSet.getField(RcSet.lPosiTiposInspeccionEsSoloRuido).getBoolean()) 
              Cadena.append(" ");
            else {  
              // F, L, D and N map to 1 to 4. Any other code is logged but still written as 1, and
              // it does not set lbErrores.
              if ((RcSet.getField(RcSet.lPosiCODIGORESULTADO).getString().equalsIgnoreCase("F"))) {
                Cadena.append("1");
              } else if (RcSet.getField(RcSet.lPosiCODIGORESULTADO).getString().equalsIgnoreCase("L")) {
                Cadena.append("2");
              } else if (RcSet.getField(RcSet.lPosiCODIGORESULTADO).getString().equalsIgnoreCase("D")) {
                Cadena.append("3");
              } else if (RcSet.getField(RcSet.lPosiCODIGORESULTADO).getString().equalsIgnoreCase("N")) {
                Cadena.append("4");
              } else {
                addError("Cuidado el codigo de resultado erroneo en la inspección Nº " + RcSet.getField(RcSet.lPosiNINSPEC).getString());
                Cadena.append("1");
              }
            }
              
            // Hour and minute of FINSP, 4 chars.
            Cadena.append(RcSet.getField(RcSet.lPosiFINSP).getDateEdu().msFormatear("HHmm"));
            if (RcSet.getField(RcSet.lPosiTiposInspeccionEsSoloRuido).getBoolean()) 
              Cadena.append(RellenoCortado("", 7));
            else {  
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiCUENTAKM).getString(), "0000000", 7));
            }  
            Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiNUMEROFACTURA).getString(), "0000000000", 10));
            // RellenoFecha parses FINSP from its string form and writes 8 zeros if that string is
            // not a valid date.
            Cadena.append(this.RellenoFecha(RcSet.getField(RcSet.lPosiFINSP).getString(), "ddMMyyyy"));
            // mdTotalCalculo combines the three amounts and IVA100. The "0000000.00" pattern
            // without its separator gives 9 digits: 123.4 is written 000012340.
            Cadena.append(msFormatoNumero(String.valueOf(loTablaInsp.mdTotalCalculo(RcSet.getField(RcSet.lPosiCANTIDAD).getDouble(), RcSet.getField(RcSet.lPosiCANTIDADMEDIO).getDouble(), RcSet.getField(RcSet.lPosiCANTIDADRUIDO).getDouble(), RcSet.getField(RcSet.lPosiIVA100).getDouble(), 0)), "0000000.00", 9));  
            if (RcSet.getField(RcSet.lPosiTiposInspeccionEsSoloRuido).getBoolean()) 
              Cadena.append(RellenoCortado(" ", 11));
            else {  
              // First-order inspections write the first char of TIPOTRAFICO. Others write a blank
              // for CODVALENCIA 30, 31 or 50, and S otherwise.
              if (RcSet.getField(RcSet.lPosiORDEN).getInteger() == 1) {
                Cadena.append(RellenoCortado(RcSet.getField(RcSet.lPosiTiposInspeccioTIPOTRAFICO).getString(), 1));
              } else {
                if (RcSet.getField(RcSet.lPosiTiposInspeccionCODVALENCIA).getString().equalsIgnoreCase("30")) {
                  Cadena.append(RellenoCortado(" ", 1));
                } else if (RcSet.getField(RcSet.lPosiTiposInspeccionCODVALENCIA).getString().equalsIgnoreCase("31")) {
                  Cadena.append(RellenoCortado(" ", 1));
                } else if (RcSet.getField(RcSet.lPosiTiposInspeccionCODVALENCIA).getString().equalsIgnoreCase("50")) {
                  Cadena.append(RellenoCortado(" ", 1));
                } else {
                  Cadena.append(RellenoCortado("S", 1));
                }
              }
              // Four flags, a 5-digit weight and one more flag: 1+4+5+1 = 11 chars, the width of
              // the noise-only blanks.
              Cadena.append(msBooleano(RcSet.getField(RcSet.lPosiEnganche).getString()));
              Cadena.append(msBooleano(RcSet.getField(RcSet.lPosiRuedaRepExteriorsn).getString()));
              Cadena.append(msBooleano(RcSet.getField(RcSet.lPosiAbssn).getString()));
              Cadena.append(msBooleano(RcSet.getField(RcSet.lPosiservodireccionsn).getString())); 
              Cadena.append(msFormatoNumero(RcSet.getField(RcSet.lPosiPESO).getString(), "00000", 5)); 
              Cadena.append(msBooleano(RcSet.getField(RcSet.lPosiTransMercPelig).getString()));
            }
            // Noise block of 17 chars. With no noise amount or no positive noise number it is 16
            // spaces and 0. Otherwise it is year 4, station 4, CS, a 6-digit noise number and a
            // result digit.
            if (RcSet.getField(RcSet.lPosiCANTIDADRUIDO).isVacio() || !(RcSet.getField(RcSet.lPosiNUMERORUIDO).getLong() > 0)) {
              Cadena.append(RellenoCortado(" ", 16, false));
              Cadena.append("0");                 
            } else {
              Cadena.append(msFormatoNumero(String.valueOf(RcSet.getField(RcSet.lPosiFINSP).getDateEdu().getAno()), "0000", 4));
              Cadena.append(RellenoCortado(this.msEstacion, 4));
              Cadena.append("CS");
              Cadena.append(JFormat.msFormatearDouble(RcSet.getField(RcSet.lPosiNUMERORUIDO).getDouble(),"000000"));
              String lsResultRuidos="1";
              try {
                // N maps to 4 and G to 3. L, no noise defect and any exception all map to 1.
                lsResultRuidos = this.msDefectoMasAltoRuido(RcSetD, RcSet.getField(RcSet.lPosiNINSPEC).getString(), this.moTiposDefectos);
                if (lsResultRuidos.equalsIgnoreCase("N")) lsResultRuidos="4";
                else if (lsResultRuidos.equalsIgnoreCase("G")) lsResultRuidos="3"; else lsResultRuidos="1";
              } catch(Exception e) {lsResultRuidos="1";
              }    
              Cadena.append(lsResultRuidos);
            }  
            //Marca y numero de serie del equipo de medicion sonora
            Cadena.append(msEquipoMarcaSerie(loEquipos, loEquiposTipo, 10, false, true));
            // The noise-equipment field above is 20 chars and ends the record at 613; CR LF is
            // added here, hence the check against LongRegistro+2.
            Cadena.append((char)13); Cadena.append((char)10);

            if (Cadena.length() != LongRegistro+2) { 
              addError("Ha ocurrido un descuadre en el ultimo registro la longitud debería ser de 613 cuando es de " + Cadena.length());
              // A record of the wrong length is still exported: it is cut or space-padded to 613
              // without its CR LF and given a new one, so every line in the file keeps the fixed
              // width.
              loPrint.append(RellenoCortado(Cadena.substring(0, Cadena.length()-2), LongRegistro) + "\r\n");
              lbErrores=true;
            } else {
              loPrint.append(Cadena.toString());
            }
          } while (RcSet.moveNext());
        }
        // Only length mismatches set lbErrores; other addError messages reach the error file
        // without this prompt.
        if (lbErrores) JMsgBox.mensajeError(null, "Hay errores ver fichero " + lsFicheroErrores);
    } finally {
      // Both streams are closed whether the loop ends normally or throws.
      loPrint.close();
      this.moPrintError.close();
    }
    
  }
  
  
  /**
   * Writes to moPrintError, so it only works while procesar has that stream open.
   */
  private void addError(String ps) {
    this.moPrintError.println(ps);
  }

  /**
   * Static variant for callers without an instance, such as FormatoDeMatricula. It writes with the
   * platform line separator and default charset, and on a write failure only prints the stack
   * trace.
   */
  private static void addError(String ps, OutputStream moPrintError) {
    try {
      moPrintError.write((ps + System.lineSeparator()).getBytes());
    } catch (Throwable ex) {
      ex.printStackTrace();
    }
  }

  
  
  /**
   * The first char is treated as the sign slot and dropped before formatting, so the value must
   * carry its sign: "-05" gives "-05" and "+12" gives "+12".
   */
  private String msAlineacion(String psAlineacion) {
    String lsResult="";
    if (!JConversiones.isNumeric(psAlineacion)) {
      lsResult=" 00";
    } else {
      if (JConversiones.cdbl(psAlineacion)>=0) lsResult="+"; else lsResult="-";
      lsResult+=msFormatoNumero(psAlineacion.substring(1), "00", 2);
    }  
    return lsResult;
  }
  
  /**
   * Null or empty gives N; anything else goes through JConversiones.cBool and becomes S or N.
   */
  private String msBooleano(String psBool) {
    String lsResult="";
    if (psBool==null || psBool.equals("")) lsResult="N";
    else { 
      if (JConversiones.cBool(psBool)) lsResult="S"; else lsResult="N";
    }
    return lsResult;
  }
  
  
  /**
   * Converts with String.valueOf, so the String overload parses the double's decimal text again.
   */
  private String msFormatoNumero(double pdCampo, String psFormato, int plLen) {
    return msFormatoNumero(String.valueOf(pdCampo), psFormato,  plLen);
  }

  /**
   * Formats with the pattern, strips both comma and dot, then keeps the leftmost plLen chars or
   * zero-pads on the left. Non-numeric input gives plLen zeros. If 123.45 is rendered 123.45 with
   * "00.00", the resulting 12345 is cut to 1234.
   */
  public static String msFormatoNumero(String psCampo, String psFormato, int plLen) {
    String lsResult="";
    if (JConversiones.isNumeric(psCampo)) {
      lsResult=JFormat.msFormatearDouble(JConversiones.cdbl(psCampo),psFormato);
      lsResult=lsResult.replace(",", "");
      lsResult=lsResult.replace(".", "");
      if (lsResult.length()>plLen) lsResult=lsResult.substring(0, plLen);
      else if (lsResult.length()<plLen) lsResult=JCadenas.msRellenar("", "0", plLen-lsResult.length(), false) + lsResult;
    } else lsResult=JCadenas.msRellenar("", "0", plLen, false);
  return lsResult;
  }
  
  
  /**
  * Cortamos o rellenamos el campo hasta la longitud indicada
  * @param Campo cadena que queremos rellenar
  * @param longitud longitud a la que queremos rellenar
  * @return Cadena.
  */
  public static String RellenoCortado(String Campo, int longitud)
  {
    return RellenoCortado(Campo, longitud, false);
  }
  
  /**
   * Both modes first keep at most the first longitud chars. Numeric mode reformats with a pattern
   * of longitud zeros, so "12" becomes "0012" for 4, and non-numeric text becomes zeros. Text mode
   * pads with spaces on the right. Campo must not be null.
   */
  public static String RellenoCortado(String Campo, int longitud, boolean EsNumerico)
  {
      String Subcadena;
      if (EsNumerico)
      {
        Subcadena = Campo.substring(0, (Campo.length()<longitud?Campo.length():longitud));
        if (!JConversiones.isNumeric(Subcadena)) Subcadena="0";
        return JFormat.msFormatearDouble(JConversiones.cdbl(Subcadena),JCadenas.msRellenar("", "0", longitud, false));
      }
      else
      {  
        Subcadena = Campo.substring(0, (Campo.length()<longitud?Campo.length():longitud));
        return Subcadena + JCadenas.msRellenar("", " ", longitud-Subcadena.length(), false);
      }
  }
  
  private String RellenoFecha(String Campo, String formato) throws FechaMalException
  {
    String lsResult="";
    // Writing formato.length() zeros keeps the field width, 8 for ddMMyyyy.
    if (JDateEdu.isDate(Campo)) {
      JDateEdu d=new JDateEdu(Campo);
      lsResult=d.msFormatear(formato);
    } else {
      lsResult=JCadenas.msRellenar("", "0", formato.length(), false);
    }
    return lsResult;
  }

  /**
   * Replaces the letter o in either case with the digit 0: "12O4" gives "1204".
   */
  private String SustituirOpor0(String Campo)
  {
    return Campo.replace('o', '0').replace('O', '0');
    }

  
  /**
   * Busca los defectos de la inspección y los posiciona
   * @param RcSetD
   * @param NInspec
   * @return true si la inspección tiene defectos
   */
  public static boolean posicionarDefectos(JTCDEFECTOS RcSetD, String NInspec) {
    // buscarBinomial may land on any row of the inspection. The first loop walks back past its
    // first row, or stops at the list start, and the second steps forward onto the first matching
    // row. When nothing matches it returns false and these loops do not move the cursor.
    boolean lbResult=false;
    if (RcSetD.getList().buscarBinomial(new int[] {1}, new String[] {NInspec}))  {
      lbResult=true;
      while (RcSetD.getList().getFields(1).getString().equals(NInspec)) {
        if (!RcSetD.getList().movePrevious()) break;
      }
      while (!RcSetD.getList().getFields(1).getString().equals(NInspec)) {
        if (!RcSetD.getList().moveNext()) break;
      }
  }  
    return lbResult;
  }  

  
  /**
   * Obtiene la calificación más alta de los defectos de ruido de la inspección
   * @param RcSetD  Conjunto de defectos
   * @param NInspec Numero de inspeccion
   * @param moTiposDefectos  Tipos de defectos
   * @return
   * @throws Exception 
   */
  public static String msDefectoMasAltoRuido(JTCDEFECTOS RcSetD, String NInspec, JTEETIPOSDEFECTOS moTiposDefectos) throws Exception {
    // 0   IDDEFECTO
    // 1   RELACION1
    // 2   TIPODEFECTO
    // 3   CLASIFICACION
    // 4   OPCIONES
    // 5   EXTRAS

      int i=0;
      boolean FIN=false;
      String lsResult="";
    // A non-numeric NInspec throws; procesar catches that and writes result 1.
    if (JConversiones.isNumeric(NInspec)) {
      posicionarDefectos(RcSetD, NInspec);
      // The return value of posicionarDefectos is not used, so this check on the current row
      // decides whether any defect belongs to the inspection.
      if (RcSetD.getList().getFields(1).getString().equals(NInspec)) {
        do {
          //Buscamos el tipo de defecto
          moTiposDefectos.getList().buscarBinomial(new int[] {0}, new String[] {RcSetD.getField(2).getString()});
          // Only types with GRUPO 5 and GRUPONUMERO 1 count. N outranks G and G outranks L, so
          // defects L, G, L give G; with no such defect the empty string is returned.
          if (moTiposDefectos.getGRUPO().getInteger()==5 && moTiposDefectos.getGRUPONUMERO().getInteger()==1) {
            if (RcSetD.getField(3).getString().equals("G") && !lsResult.equals("N")) lsResult="G";
            if (RcSetD.getField(3).getString().equals("L") && !lsResult.equals("G") && !lsResult.equals("N")) lsResult="L";
            if (RcSetD.getField(3).getString().equals("N")) lsResult="N";
          }  
          // Stops at the end of the list, at the first row of another inspection, or after 29
          // rows.
          FIN=!RcSetD.moveNext();i++;
          if (!FIN) FIN=!RcSetD.getField(1).getString().equals(NInspec);
        } while (!FIN && i<29);		
      }  
    } else 
      throw (new Exception("La inspección es erronea"));
    return lsResult;
  }

  
  private String DefectosDeInspeccion(JTCDEFECTOS RcSetD, String NInspec) {
    String Cadena="";
    String lsResult="";
    int CodigoDefecto=0;
    String CalificacionDefecto;
    
    // 0   IDDEFECTO
    // 1   RELACION1
    // 2   TIPODEFECTO
    // 3   CLASIFICACION
    // 4   OPCIONES
    // 5   EXTRAS

    int i=0;
    boolean FIN=false;
    // A non-numeric number is logged and yields an empty string, which procesar pads to 270
    // spaces.
    if (JConversiones.isNumeric(NInspec)) {
      if (posicionarDefectos(RcSetD, NInspec)) {
        do {
          CodigoDefecto=RcSetD.getField(2).getInteger();
          // L and G are kept, N is written as M, and any other grading as L.
          if ( (RcSetD).getField(3).getString().equals("L")) CalificacionDefecto = "L";
          else if ( (RcSetD).getField(3).getString().equals("G")) CalificacionDefecto = "G";
          else if ( (RcSetD).getField(3).getString().equals("N")) CalificacionDefecto = "M";
          else CalificacionDefecto = "L";
          Cadena +=  this.FormatoDefecto(CodigoDefecto, RcSetD.getField(5).getString(), CalificacionDefecto);
          FIN=!RcSetD.moveNext();i++;
          // Same stop rule as the noise search: end of list, another inspection, or 29 rows.
          if (!FIN) FIN=!RcSetD.getField(1).getString().equals(NInspec);
          } while (!FIN && i<29);
        lsResult=Cadena;
      } else lsResult="";
    } else {
      this.addError("La inspección es erronea");
      lsResult="";
    }
    return lsResult;
  }

  
  /**
  * Obtenemos el formato de los defectos
  * @param CodigoDefecto codigo del tipo de defecto
  * @param psOpciones opciones del defecto
  * @param psGrado calificacion del defecto
  * @return Cadena.
  */
  private String FormatoDefecto(int CodigoDefecto, String psOpciones, String psGrado) {
    // Looks up the type by column 0 in the sorted moTiposDefectos. The output is GRUPO and
    // GRUPONUMERO as two digits each padded to 4, then the first two dot-separated parts of the
    // options as two digits each, then the grade letter: GRUPO 5, number 1, options "3.2" and
    // grade G give 05010302G.
    this.moTiposDefectos.getList().buscarBinomial(new int[] {0}, new String[] {String.valueOf(CodigoDefecto)});
    String Cadena=JFormat.msFormatearDouble(this.moTiposDefectos.getGRUPO().getDouble(), "00") +
        JFormat.msFormatearDouble(this.moTiposDefectos.getGRUPONUMERO().getDouble(), "00");
    Cadena = Cadena + JCadenas.msRellenar("", " ", 4-Cadena.length(), false);
    // The appended dot makes the options text end with a separator, so a value without dots such
    // as "3" still yields its field 0.
    Cadena += RellenoCortado(JFilaDatosDefecto.gfsExtraerCampo(psOpciones + ".", 0, '.'), 2, true);
    Cadena += RellenoCortado(JFilaDatosDefecto.gfsExtraerCampo(psOpciones + ".", 1, '.'), 2, true);
    Cadena += psGrado;

    return Cadena;
  }

  
  /**
   * Keeps only A to Z and 0 to 9 after trimming and upper-casing: " v-1234 ab" gives "V1234AB".
   */
  public static String FsAlfaNum(String txt)
  {
    String xTxt = txt.trim().toUpperCase();
    String yTxt = "";

    for (int i=0; i<=xTxt.length()-1; i++)
    {
      if ("QWERTYUIOPASDFGHJKLZXCVBNM".indexOf(xTxt.charAt(i))>=0)
      {
        yTxt = yTxt + xTxt.charAt(i);
      }
      else if ("0123456789".indexOf(xTxt.charAt(i))>=0)
      {
        yTxt = yTxt + xTxt.charAt(i);
      }
      else continue;
    }
    return yTxt;
  }

  
  /**
   * Trims, then cuts or pads on the right to longitud. An empty relleno means a space, and a
   * longitud below 1 returns the trimmed text unchanged.
   */
  public static String FsPadR(String texto, String relleno, int longitud)
  {
    String lsResult = texto.trim();

    if (longitud >= 1)
    {
      if (lsResult.length() >= longitud) lsResult = lsResult.substring(0, longitud);
      else
      {
        if (relleno.equals("")) relleno = " ";
        lsResult = lsResult + JCadenas.msRellenar("", relleno, longitud-lsResult.length(), false);
      }
    }
    return lsResult;
  }

  
  /**
   * 
   * @param Subcadena
   * @param moPrintError 
   * @return la matrícula normalizada
   */
  public static String FormatoDeMatricula(String Subcadena, OutputStream moPrintError)
  {
      String lsResult="";
    String Letras ="QWERTYUIOPASDFGHJKLZXCVBNM";
    String Numeros="0123456789";
    // mat is the cleaned plate padded to 9 and is only used to classify it; the branches below
    // edit the raw upper-cased text in Subcadena, separators included.
    Subcadena=Subcadena.toUpperCase();
      String mat = FsPadR(FsAlfaNum(Subcadena), "", 9);
      String lsMatAux=Subcadena;
    
    if (!mat.equals("")) {
        //Patron de la matricula: 1 letra, 0 numero, 9 relleno
        String formato = "999999999";
        // Letters become 1 and digits 0; the padding spaces keep their 9.
        for (int i=0; i<mat.length(); i++) {
          if (Letras.indexOf(mat.charAt(i)) >= 0) {
            formato = formato.substring(0, i) + "1" + formato.substring(i+1);
          } else if (Numeros.indexOf(mat.charAt(i)) >= 0) {
            formato = formato.substring(0, i) + "0" + formato.substring(i+1);
          }
        }        
        lsResult="";
        
        // Leading zeros vanish in this conversion, so 11199 stands for 000011199: four digits,
        // then three letters.
        Integer fmt = Integer.valueOf(formato);        
        //Evaluamos la formato
        switch (fmt) {
          // 1234BCD becomes 1234BCD followed by one space.
          case 11199:
          case 100001119:
            lsResult = RellenoCortado(Subcadena, 8, false);
            break;

          // As 9-char patterns these are 001000099 and 001100009. A zero is prepended when the
          // second char is not a digit, and a space is inserted at index 3 when that char is a
          // digit. Then the first 4 chars are joined to the text from index 5, zero-padded to 4.
          case 1000099:
          case 1100009:
            if (!JConversiones.isNumeric(Subcadena.charAt(1))) Subcadena="0" + Subcadena;
            if (JConversiones.isNumeric(Subcadena.charAt(3))) Subcadena=Subcadena.substring(0, 3)+ " " + Subcadena.substring(3);
            
            Subcadena = Subcadena.substring(0, 4) + RellenoCortado(Subcadena.substring(5), 4, true);
            if (Subcadena.length()!=8) {
                addError("Error en la matrícula " + Subcadena + " (quitandole los espacios si los tiene), no corresponde con el tipo de matrícula", moPrintError);
            } else lsResult=Subcadena;
            break;

          // One or two letters followed by digits. A space goes after a single leading letter,
          // then the rest is zero-padded to 6: A12345 gives A 012345.
          case 100000099:
          case 100000999:
          case 100009999:
          case 110000009:
          case 110000099:
            if (JConversiones.isNumeric(Subcadena.substring(1, 2))) Subcadena=Subcadena.substring(0, 1)+ " " + Subcadena.substring(1);              
            Subcadena = Subcadena.substring(0, 2) + RellenoCortado(Subcadena.substring(2), 6, true);
            if (Subcadena.length()!=8) {
              addError("Error en la matrícula " + Subcadena + " (quitandole los espacios si los tiene), no corresponde con el tipo de matrícula", moPrintError);
              Subcadena="";
            } else lsResult=Subcadena;
            break;
          case 100000199:
          case 110000011:
          case 110000019:
          case 100000119:
            // A final R is kept after 5 digits, so V12345R becomes V 12345R. Otherwise the last
            // two chars are dropped and E is appended.
            if (Subcadena.toUpperCase().charAt(Subcadena.length()-1)=='R') {
              //remolques que son 5 números
              if (JConversiones.isNumeric(Subcadena.charAt(1))) Subcadena=Subcadena.substring(0, 1)+ " " + Subcadena.substring(1);              
              Subcadena = Subcadena.substring(0, Subcadena.length()-1);
              Subcadena = Subcadena.substring(0, 2) + RellenoCortado(Subcadena.substring(2), 5, true);
              Subcadena+="R"; 
              if (Subcadena.length()!=8) {
                addError("Error en la matrícula " + Subcadena + " (quitandole los espacios si los tiene), no corresponde con el tipo de matrícula", moPrintError);
              } else lsResult=Subcadena;
            } else {
              if (JConversiones.isNumeric(Subcadena.substring(1, 2))) Subcadena=Subcadena.substring(0, 1)+ " " + Subcadena.substring(1);              
              Subcadena = Subcadena.substring(0, Subcadena.length()-2);
              Subcadena = Subcadena.substring(0, 2) + RellenoCortado(Subcadena.substring(2), 5, true);
              Subcadena+="E"; 
              if (Subcadena.length()!=8) {
                addError("Error en la matrícula " + Subcadena + " (quitandole los espacios si los tiene), no corresponde con el tipo de matrícula", moPrintError);
              } else lsResult=Subcadena;
            }
            break;
          case 100001199:
          case 100001999:
          case 110000119:
          case 110000199:
            // Spaces go after a single leading letter and before a single trailing letter, so
            // A1234B becomes A 1234 B. Longer text is cut to 8, and shorter text is logged.
            if (JConversiones.isNumeric(Subcadena.substring(1, 2))) Subcadena=Subcadena.substring(0, 1)+ " " + Subcadena.substring(1);              
            if (JConversiones.isNumeric(Subcadena.charAt(Subcadena.length()-2))) Subcadena=Subcadena.substring(0, Subcadena.length()-1) + " " + Subcadena.substring(Subcadena.length()-1);              

            if (Subcadena.length()>8) lsResult=Subcadena.substring(0, 8);
            else if (Subcadena.length()<8) {
                lsResult="";
                addError("Error matrícula " + Subcadena, moPrintError);
            } else lsResult=Subcadena;
            break;
          // Other patterns fall through with an empty result.
          default: 
            break;
        }
      }  
    
    // Any empty result, from an unmatched pattern or a logged length error, falls back to the
    // upper-cased input as given.
    if (lsResult.equals("")) lsResult=lsMatAux;
    return lsResult;
  }
  
  
  /**
   * Mete la marca y el número de serie de tipo de equipo de medición.
   * @param loEquipos
   * @param loEquiposTipo
   * @param plLong
   * @param pbEsEmision
   * @param pbEsSonoro
   * @return 
   */
  public static String msEquipoMarcaSerie(JTEQUIPOSMEDICION2 loEquipos,JTEQUIPOSMEDICIONTIPO2 loEquiposTipo, int plLong, boolean pbEsEmision, boolean pbEsSonoro) {
    // Walks the line's equipment from the first row and stops on the first whose type is emission
    // when pbEsEmision is set, or noise when pbEsSonoro is set. The cursor stays on that row, and
    // MARCA and NSERIE are read from it, each cut or space-padded to plLong. No match or an empty
    // list gives 2·plLong spaces: 30 for the emission call and 20 for the noise one.
    boolean lbContinuarInterno=true;
    boolean lbEncon=false;
    String lsCadena="";
    if (loEquipos.moList.moveFirst()) {
    do {
      // Equipment whose type is not found is skipped.
      if (loEquiposTipo.getList().buscar(0, new int[] {0}, new String[] {((JTEQUIPOSMEDICION)loEquipos).getCODIGOEQUIPOTIPO().getString()})) {
        if (((JTEQUIPOSMEDICIONTIPO)loEquiposTipo).getESEMISION().getBoolean() && pbEsEmision) {
          lbContinuarInterno=!((JTEQUIPOSMEDICIONTIPO)loEquiposTipo).getESEMISION().getBoolean();
          lbEncon=!lbContinuarInterno;
        }  
        if (((JTEQUIPOSMEDICIONTIPO)loEquiposTipo).getESRUIDOSN().getBoolean() && pbEsSonoro) {
          lbContinuarInterno=false;
          lbEncon=true;
        }  
      }  
    if (lbContinuarInterno) lbContinuarInterno=loEquipos.moList.moveNext();
    } while (lbContinuarInterno && !lbEncon);
    }
    
    if (lbEncon) {
      lsCadena+=RellenoCortado(((JTEQUIPOSMEDICION)loEquipos).getMARCA().getString(), plLong);
      lsCadena+=RellenoCortado(((JTEQUIPOSMEDICION)loEquipos).getNSERIE().getString(), plLong);
    } else {
      lsCadena+=RellenoCortado("", plLong);
      lsCadena+=RellenoCortado("", plLong);
    }  
    
    return lsCadena;
  }
  
  
  /**
   * Keeps only the ASCII digits: "L02" gives "02" and "L" gives an empty string.
   */
  private String Val(String psValor) {
    String lsResult="";
    for(int i=0;i<psValor.length();i++)
      if(psValor.charAt(i)>='0' && psValor.charAt(i)<='9')
        lsResult+=psValor.charAt(i);
    return lsResult;
  }
  
  
}

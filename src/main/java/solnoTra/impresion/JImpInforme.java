/*
 * Builds the printed report for one vehicle inspection. It fills a loaded XML report template with
 * vehicle, owner, result, measurement, equipment, invoice, image, barcode and defect data, then
 * prints it, previews it, writes it as a PDF (optionally signed) or hands it to a background job.
 * Callers first pass the inspection to setTablas and the paths, margins and printers to
 * setDatosGenerales or comprobarVariosNOSERVIDOR, may then set the destination, properties and
 * server signing data, and finally call ImprimirInformeNuevo. That method reads the template, runs
 * rellenarInforme, whose helpers all write named fields through gAnadirFormulaACollec, and then
 * spreads the defect descriptions over as many pages as the template's TXTUNIDADn slots need. Some
 * helpers share instance state: msPruebaFrenado and msObservacionesExtra are written by earlier
 * steps of rellenarInforme and read by later ones, so that order must be kept.
 */
package solnoTra.impresion;

import ListDatos.JFilaDatosDefecto;
import ListDatos.JSTabla;
import ListDatos.JServerServidorDatosInternet;
import ListDatos.estructuraBD.JFieldDef;

import dorteNia.impresion.pdf.JPDFImprimirInforme;
import dorteNia.impresion.xml.JxmlImagen;
import dorteNia.impresion.xml.JxmlInforme;
import dorteNia.impresion.xml.JxmlTexto;

import velmeZa.tablas.JTCLASIFICACIONPORCONSTRUCCION;
import velmeZa.tablas.JTCLIENTES;
import velmeZa.tablas.JTCODIGOSPOSTALES;
import velmeZa.tablas.JTCODIGOSPROVINCIAS;
import velmeZa.tablas.JTDEFECTOSX;
import velmeZa.tablas.JTEQUIPOSLINEAS;
import velmeZa.tablas.JTEQUIPOSMEDICION;
import velmeZa.tablas.JTEQUIPOSMEDICIONTIPO;
import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTINSPECCIONESATRIBDEF;
import velmeZa.tablas.JTMATRICULAS;
import velmeZa.tablas.JTRESULTADOS;
import velmeZa.tablas.JTTHOMOLOGACION;
import velmeZa.tablas.JTTIPOSDEFECTOS;
import velmeZa.tablas.JTTIPOSINSPECCION;
import velmeZa.tablas2.JDirectoriosImagenesStatic;
import velmeZa.tablas2.JTDATOSGENERALES22;
import velmeZa.tablas2.JTEQUIPOSMEDICION2;
import velmeZa.tablas2.JTEQUIPOSMEDICIONTIPO2;
import velmeZa.tablas2.JTTIPOSDEFECTOS2;
import velmeZa.transmisionesYDatos.JDatosObjetivos;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;
import velmeZa.transmisionesYDatos.JDefecto;
import velmeZa.transmisionesYDatos.JDefectos;
import velmeZa.transmisionesYDatos.JInspCte;

import solnoTra.JDatosGenerales;
import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JParamDefectosX;
import solnoTra.tablasExtend.JTEECLASIFICACIONPORCONSTRUCCION;
import solnoTra.tablasExtend.JTEECLIENTES;
import solnoTra.tablasExtend.JTEECODIGOSPOSTALES;
import solnoTra.tablasExtend.JTEECODIGOSPROVINCIAS;
import solnoTra.tablasExtend.JTEEDEFECTOSX;
import solnoTra.tablasExtend.JTEEINFORMEOPCIONES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEINSPECCIONESATRIBDEF;
import solnoTra.tablasExtend.JTEEMATRICULAS;
import solnoTra.tablasExtend.JTEETHOMOLOGACION;
import solnoTra.tablasExtend.JTEETIPOSDEFECTOS;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Properties;

import utiles.IListaElementos;
import utiles.JArchivo;
import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JDepuracion;
import utiles.JFormat;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacion;

import utilesGUIxSeguridad.JCertificadosSUN;

import utilesx.JEjecutar;

/**
 * An instance carries the state of one report run: the inspection and its defect lists from
 * setTablas, the paths and printers from setDatosGenerales, and scratch text built while filling.
 * The background JProcesoImpresionPDF started for the internet destination receives this same
 * instance.
 */
public class JImpInforme { 
  /**
   * Section name under which setDatosGenerales looks up the left and top print margins through
   * getMargen.
   */
  public static final String mcsInformeInspeccion="InformeInspeccion";
  /**
   * Destination codes for setDestino, tested in the page loop of ImprimirInformeNuevo. This one
   * prints the copies and also writes a PDF; getDestinoServidor returns it.
   */
  public static final int mclImprimirYPDF=0;
  /**
   * Writes each page to Inspeccion<page>.pdf and opens it; nothing is sent to a printer.
   */
  public static final int mclVistaPreliminar=1;
  /**
   * Writes a PDF of every page through imprimirenPDF; nothing is sent to a printer.
   */
  public static final int mclPDF=2;
  /**
   * Default destination: prints the copies and, on the first page only, starts a background
   * JProcesoImpresionPDF.
   */
  public static final int mclImprimirYPDFInternet=3;
  /**
   * Prints the copies only; no PDF is written and no background job is started.
   */
  public static final int mclImprimir=4;

  /**
   * Font codes that PonerFuenteTextos applies to the defect lines: the normal code on every slot
   * when AnadirDefectos clears it, the bold code on defects graded G or N.
   */
  private static final String mcsFuenteDefectosNormal="1";
  private static final String mcsFuenteDefectosNegrita="2";
  /**
   * Inspection set by setTablas. The filling helpers read from it, so it must be set before any of
   * them runs.
   */
  JTEEINSPECCIONES moInsp;
  /**
   * Registration and DefectosX records, assigned at the start of rellenarInforme and read by the
   * helpers it calls and by ponerVelLimMayorMenor.
   */
  private JTEEMATRICULAS moRcSetPri;
  private JTEEDEFECTOSX moRcSetDeX;

  private JDefectos         moDefectUltInsp;            //Defectos de la última inspección (para corregidos graves y leves)
  private JDatosRecepcionEnviar moCalculoDefectosX;  //Datos para impresion.
  private JDefectos             moRegistroDefectos;  //Defectos de la inspección actual.
  
  /**
   * Pattern that sHacerFormato passes to JFormat for every invoice amount, read from the
   * inspection's general data in setTablas.
   */
  private String msFormatoMoneda;
  /**
   * Chosen destination, one of the mcl codes. It stays print-and-PDF-internet unless setDestino
   * changes it.
   */
  private int mlDestino=JImpInforme.mclImprimirYPDFInternet;
  /**
   * Copies per page for the printing destinations. The first three copies go to msImpresora1, 2
   * and 3 in turn; any further copy goes to msImpresora1 again.
   */
  private int mlNumeroImpresiones;

  /**
   * Printer names, filled by setDatosGenerales and empty until then.
   */
  private String msImpresora1="";
  private String msImpresora2="";
  private String msImpresora3="";

  /**
   * Margins applied to the template in ImprimirInformeNuevo before it is filled.
   */
  private float mdMargenIzquierdo;
  private float mdMargenSuperior;
  /**
   * Folders and template path set by setDatosGenerales. msRutaBaseImg must be set before
   * PonerImagenes runs, because that method calls equals on it.
   */
  private String msInformeRutaImg;
  private String msRutaBaseImg;
  private String msRutaBasePDF;
  private String msInformeXML;
  /**
   * Signing keystore file and its password, set only through setDatosServidor. imprimirenPDF signs
   * only when the file name is non-empty.
   */
  private String msFirmaFichero;
  private String msFirmaPasword;

  /**
   * Extra observation lines gathered while filling, such as the asterisk note from
   * PonerTiposDefectos, and printed by PonerObservaciones. ImprimirInformeNuevo resets it; a
   * direct call to rellenarInforme appends to whatever it already holds.
   */
  private StringBuffer msObservacionesExtra = new StringBuffer();


  boolean mbBackup=false; // si guardar copia o no del PDF
  private String msRutaBasePDFBackup;

  /**
   * When true, PonerImagenes reads images from the local image folder instead of from the internet
   * server's URLs.
   */
  private boolean mbServidor=false; //Si es el servidor el que guarda los datos o no.

  /**
   * Braking note set in rellenarInforme before PonerEquipos and PonerObservaciones run, since both
   * print it. It is empty when no note applies.
   */
  private String msPruebaFrenado;



  /**
   * Optional properties. When present, their Sufijo and Observaciones entries fill the temporary
   * suffix and observation fields.
   */
  private Properties moPropiedades;

  public JImpInforme(){
  }



  /**
   * Must be called first, because every filling step reads moInsp. Reads the money format and the
   * copy count from the inspection's general data, then the defect lists of this inspection and of
   * the previous one.
   */
  public void setTablas(JTEEINSPECCIONES poInsp) throws Exception{
    moInsp=poInsp;
    msFormatoMoneda=moInsp.getDatosGenerales().getFormatoMoneda();
    mlNumeroImpresiones=moInsp.getDatosGenerales().getNumeroImpresionesInforme();
    moRegistroDefectos=poInsp.getDefectosDeInsp();
    // comprobarDefectos replaces the defect list read just above with one obtained after clearing
    // the inspection's cached values.
    comprobarDefectos();
    moDefectUltInsp=poInsp.getDefectUltInsp();
  }


  
  
  /**
   * Copies the paths, template, margins and three printer names from the general data.
   * PonerImagenes, imprimirenPDF and ImprimirInformeNuevo read these fields later, so this must
   * run before printing.
   */
  public void setDatosGenerales(JDatosGenerales poDatosGenerales) throws Exception{
    msInformeRutaImg=poDatosGenerales.getInformeRutaImagenesCALCULADO();
    msRutaBaseImg=poDatosGenerales.getRutaBaseImgCALCULADO();
    msRutaBasePDF=poDatosGenerales.getRutaBasePDFCALCULADO();
    msRutaBasePDFBackup=poDatosGenerales.getRutaBasePDFBackupCALCULADO();
    // Template path built from the base reports folder and the configured report.
    // comprobarVariosNOSERVIDOR may replace it.
    msInformeXML=JDirectoriosImagenesStatic.getRutaInforme(poDatosGenerales.getInformesRutaBaseCALCULADO(),poDatosGenerales.getInformeCALCULADO());
    mdMargenIzquierdo=poDatosGenerales.getMargen(mcsInformeInspeccion, "MargenIzquierdoImpreso");
    mdMargenSuperior=poDatosGenerales.getMargen(mcsInformeInspeccion, "MargenSuperiorImpreso");

    msImpresora1=poDatosGenerales.getImpresoraInforme1();
    msImpresora2=poDatosGenerales.getImpresoraInforme2();
    msImpresora3=poDatosGenerales.getImpresoraInforme3();
  }

  /**
   * Overrides the PDF folder. A null or empty value stops ImprimirInformeNuevo from writing PDFs.
   */
  public void setRutaBasePDF(String psRuta){
	  msRutaBasePDF = psRuta; 
  }
  
  
  /**
   * Sets both setDefectosDeInsp and setDEFECTOS on the inspection to null, then reads
   * getDefectosDeInsp again. The report therefore uses whatever the inspection returns after that
   * reset, not a list cached earlier.
   */
  private void comprobarDefectos() throws Exception{
	  moInsp.setDefectosDeInsp(null);
	  moInsp.setDEFECTOS(null);
	  moRegistroDefectos=moInsp.getDefectosDeInsp();
  }


  public void setDestino(int plDestino){
    mlDestino=plDestino;
  }

  /**
   * Destination used on the server: print plus a PDF, without the background internet job.
   */
  static public int getDestinoServidor(){
    return(JImpInforme.mclImprimirYPDF);
  }
  public void setBackup(boolean pbBackup){
    mbBackup=pbBackup;
  }

  public void setPropiedades(Properties poProperties){
    moPropiedades=poProperties;
  }
  /**
   * Marks this run as the server's. It keeps the signing file and password for imprimirenPDF, and
   * makes PonerImagenes use the local image folder.
   */
  public void setDatosServidor(String lsFirma, String lsPassword,boolean pbBackup){
    msFirmaFichero=lsFirma;
    msFirmaPasword=lsPassword;
	mbBackup=pbBackup;
    mbServidor=true;
  }

  /**
   * Si se imprime en un puesto y no es el servidor, obtiene el informe de los datos generales
   * y si el informe local no existe, lo crea a partir del informe incluido en la aplicación.
   * @exception Exception
   */
  public void comprobarVariosNOSERVIDOR() throws Exception{
    // Loads paths and printers from the global general data first. The template path this sets is
    // overwritten on the next line.
    this.setDatosGenerales(solnoTra.JDatosGeneralesP.getDatosGenerales());
    // The default template comes from the internet server's base URL and the current session id.
    msInformeXML=JDirectoriosImagenesStatic.getInforme(solnoTra.JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(),solnoTra.JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(),"");
    // A configured local template path takes priority over the server one.
    if (!solnoTra.JDatosGeneralesP.getDatosGenerales().getInformeLocal().equals("")){
      msInformeXML=solnoTra.JDatosGeneralesP.getDatosGenerales().getInformeLocal();
      //Si no existe el fichero lo creamos.
      File loFile=new File(msInformeXML);
      // When the file is absent, the packed template is chosen by isITVAlicante, which reads
      // moInsp. In that case setTablas must already have run.
      if (!loFile.exists()){
        if (((JTDATOSGENERALES22)moInsp.getDatosGenerales()).isITVAlicante()){
          JArchivo.guardarArchivo(this.getClass().getResourceAsStream("/solnoTra/impresion/informeAli.xml"),new FileOutputStream(loFile));
        }
        else{
          JArchivo.guardarArchivo(this.getClass().getResourceAsStream("/solnoTra/impresion/informeEspi.xml"),new FileOutputStream(loFile));
        }
      }
    }
  }


  /**
   * Public entry point. It prints with the template path left by setDatosGenerales or
   * comprobarVariosNOSERVIDOR.
   */
  public void ImprimirInformeNuevo() throws Exception{
    this.ImprimirInformeNuevo(msInformeXML);
  }
  /**
   * Writes every named field of the report from the inspection. The helpers run in a fixed order
   * because later ones read state that earlier ones write: msPruebaFrenado is set before
   * PonerEquipos and PonerObservaciones, and PonerTiposDefectos fills msObservacionesExtra before
   * PonerObservaciones reads it. The method ends by placing the first page of defect descriptions.
   */
  public void rellenarInforme(JxmlInforme loInf) throws Exception{
    JTEECLIENTES RcSetCli=moInsp.getClientes();
    JTEECLIENTES RcSetCliFact=moInsp.getClientesFact();
    // Postal code data comes from the billing client, not the owner, and only PonerFactura uses
    // it.
    JTEECODIGOSPOSTALES RcsetCP=moInsp.getClientesFact().getCodigosPostales();
    JTEETHOMOLOGACION RcSetHom=moInsp.getHomologaciones();
    // These three are kept in fields because PonerDefectosX, PonerObservaciones and
    // ponerVelLimMayorMenor read them directly instead of taking them as arguments.
    moRcSetPri=moInsp.getMatricula();
    moRcSetDeX=moInsp.getDefectosX();
    moCalculoDefectosX=moInsp.getCalculoDefectosX();

    JTEQUIPOSLINEAS loLineas=moInsp.getEquiposLineas();


    //Generación del informe.
    if (JDatosGeneralesP.getDatosGenerales().isPruebas())
        loInf.getDiseno().crearCamposPredefinidosDebug();
      // Attribute fields are written first, so the explicit values below for the same names are
      // written after them.
      PonerAtributos(loInf);

      //**************************
      //INFORMACION GENERAL.
      //**************************
      gAnadirFormulaACollec(loInf,"TXTBASTIDOR",((JTMATRICULAS) moRcSetPri).getBASTIDOR().getString());
      gAnadirFormulaACollec(loInf,"TXTCLASIF",moInsp.getClasificacion());
      gAnadirFormulaACollec(loInf,"TXTESTACION",moInsp.getCodEstacion());
      gAnadirFormulaACollec(loInf,"TXTTIPOVEHICULO",((JTMATRICULAS) moRcSetPri).getTIPOVEHICULO().getString());
      gAnadirFormulaACollec(loInf,"TXTSUFIJOTEMP",moInsp.getAtribNumModif().getString());


      // When properties are set, TXTSUFIJOTEMP is written a second time with the Sufijo entry,
      // after the value above. A missing entry becomes empty text, never null.
      if (moPropiedades!=null){
        String lsSufijoTEMP=moPropiedades.getProperty("Sufijo");
        String lsObservacionesTEMP=moPropiedades.getProperty("Observaciones");

        if (lsSufijoTEMP==null) lsSufijoTEMP="";
        if (lsObservacionesTEMP==null) lsObservacionesTEMP="";
        gAnadirFormulaACollec(loInf,"TXTSUFIJOTEMP",lsSufijoTEMP);
        gAnadirFormulaACollec(loInf,"TXTOBSERVACIONESTEMP",lsObservacionesTEMP);
      }

      // Station address made of DIRECCIONITV, postcode, locality and the province in brackets,
      // separated by spaces.
      gAnadirFormulaACollec(loInf,"txtESTACIONDIRECCION",new StringBuffer().append(moInsp.getDatosGenerales().getDIRECCIONITV()).append(" ").append(moInsp.getDatosGenerales().getACP()).append(" ").append(((JTDATOSGENERALES22)moInsp.getDatosGenerales()).getLOCALIDAD()).append(" (").append(moInsp.getDatosGenerales().getAPROVINCIA()).append(")").toString());

      //**************************
      //TITULAR.
      //**************************
      gAnadirFormulaACollec(loInf,"TITULAR.TITULAR",((JTCLIENTES) RcSetCli).getTITULAR().getString());
      gAnadirFormulaACollec(loInf,"TITULAR.DNI",((JTCLIENTES) RcSetCli).getDNICIF().getString());
      gAnadirFormulaACollec(loInf,"TITULAR.DOMICILIO",((JTCLIENTES) RcSetCli).getDOMICILIO().getString());

      //**************************
      //MATRICULA.
      //**************************
      gAnadirFormulaACollec(loInf,"TXTFECHA1MATRICULACION",((JTMATRICULAS) moRcSetPri).getFECHA1MATRICU().isVacio()?"":((JTMATRICULAS) moRcSetPri).getFECHA1MATRICU().getDateEdu().msFormatear("dd/MM/yyyy"));

      gAnadirFormulaACollec(loInf,"TXTFECHAINSPECCION",((JTINSPECCIONES) moInsp).getFINSP().getDateEdu().msFormatear("dd/MM/yyyy"));
      gAnadirFormulaACollec(loInf,"TXTHORA",((JTINSPECCIONES) moInsp).getFINSP().getDateEdu().msFormatear("HH:mm"));
      // The unique identifier is URL-encoded with the one-argument URLEncoder.encode, which uses
      // the platform default charset.
      gAnadirFormulaACollec(loInf,"txtCVE",URLEncoder.encode(((JTINSPECCIONES)moInsp).getIDENTIFICADORUNICORARO().getString()));


      ///Poner duracion
      int lSegundos=(int)Math.abs(JDateEdu.diff(13,((JTINSPECCIONES) moInsp).getFINSP().getDateEdu(),((JTINSPECCIONES) moInsp).getHORAENTRADA().getDateEdu()));
      int lHoras=lSegundos/3600;
      int lMinutos=(lSegundos-(lHoras*3600))/60;
      lSegundos=(lSegundos-(lMinutos*60)-(lHoras*3600));
      gAnadirFormulaACollec(loInf,"TXTDURACION", new StringBuffer().append(JFormat.msFormatearDouble(lHoras,"00")).append(":").append(JFormat.msFormatearDouble(lMinutos,"00")).append(":").append(JFormat.msFormatearDouble(lSegundos,"00")).toString());

      //Fecha de próxima inspección: en favorables (F, L) la fecha de caducidad si es válida;
      //en el resto, en Guinea a 15 días vista.
      String lsFormatFechaProx="";
      // Guinea stations print the next date with the month spelled out; all other stations use
      // day/month/year.
      if (((JTDATOSGENERALES22)moInsp.getDatosGenerales()).isITVGuinea()) lsFormatFechaProx="dd 'de' MMMM 'de' yyyy";
      else lsFormatFechaProx="dd/MM/yyyy";



      // The result code is compared case-insensitively. For F and L, the FCADUCIDAD date is
      // printed only when it is filled and compareTo reports it later than the fixed cutoff date
      // in the code; otherwise dashes are printed.
      if (!((JTINSPECCIONES) moInsp).getCODIGORESULTADO().getString().equalsIgnoreCase("F") && !((JTINSPECCIONES) moInsp).getCODIGORESULTADO().getString().equalsIgnoreCase("L")){
        if (((JTDATOSGENERALES22)moInsp.getDatosGenerales()).isITVGuinea()){
          // For Guinea, the date shown is the inspection date moved by loDate.add(5, 15),
          // formatted in the long pattern chosen above.
          JDateEdu loDate=((JTINSPECCIONES) moInsp).getFINSP().getDateEdu();
          loDate.add(5, 15);
          gAnadirFormulaACollec(loInf,"TXTFECHAPROXINSPECCION",loDate.msFormatear(lsFormatFechaProx));
        }
        else{
          gAnadirFormulaACollec(loInf,"TXTFECHAPROXINSPECCION","--/--/----");
        }
      }
      else{
        //Compruebo la fecha de caducidad y si no es 0 es que tiene una fecha caducidad y por tanto una fecha de próxima inspección.
        if (!((JTINSPECCIONES) moInsp).getFCADUCIDAD().isVacio() && (((JTINSPECCIONES) moInsp).getFCADUCIDAD().getDateEdu().compareTo(new JDateEdu("1/1/1950"))==1))
          gAnadirFormulaACollec(loInf,"TXTFECHAPROXINSPECCION",((JTINSPECCIONES) moInsp).getFCADUCIDAD().getDateEdu().msFormatear(lsFormatFechaProx));
        else
          gAnadirFormulaACollec(loInf,"TXTFECHAPROXINSPECCION","--/--/----");
      }



      gAnadirFormulaACollec(loInf,"TXTHOMOLOGACION",((JTTHOMOLOGACION) RcSetHom).getHOMOLOGACION().getString());
      gAnadirFormulaACollec(loInf,"TXTIPOINSPECCION",((JTTIPOSINSPECCION) moInsp.getTIPOSINSPECCION()).getDESCRIPCION().getString());
      // The line name comes from the inspection's equipment line.
      ponerLinea(loInf,loLineas);
      //**************************
      //HOMOLOGACION.
      //**************************
      gAnadirFormulaACollec(loInf,"TXTMARCA",((JTTHOMOLOGACION) RcSetHom).getMARCA().getString());
      gAnadirFormulaACollec(loInf,"TXTMODELO",((JTTHOMOLOGACION) RcSetHom).getMODELO().getString());
      gAnadirFormulaACollec(loInf,"TXTTIPO",((JTTHOMOLOGACION) RcSetHom).getTIPO().getString());
      gAnadirFormulaACollec(loInf,"TXTMARCAMODELO",new StringBuffer().append(((JTTHOMOLOGACION) RcSetHom).getMARCA().getString()).append(" ").append(((JTTHOMOLOGACION) RcSetHom).getMODELO().getString()).toString());
      // Alicante inspections with type code 31 print an empty order number.
      if (((JTDATOSGENERALES22)moInsp.getDatosGenerales()).isITVAlicante() && ((JTINSPECCIONES)moInsp).getCODIGOTIPOINSPECCION().getInteger()==31){
        gAnadirFormulaACollec(loInf,"TXTORDEN","");
      }
      else{
        gAnadirFormulaACollec(loInf,"TXTORDEN",((JTINSPECCIONES) moInsp).getORDEN().getString());
      }

      //**************************
      //MATRICULA.
      //**************************
      gAnadirFormulaACollec(loInf,"TXTMATRICULA",JTEEMATRICULAS.gsFormatearMatr(((JTMATRICULAS) moRcSetPri).getMATRICULA().getString()));

      // The number is built by msNumeroInspeccion from the year, the inspection numbers, the
      // station and two configuration flags.
      gAnadirFormulaACollec(loInf,"TXTNUMEROINSPECCION",JTEEINSPECCIONES.msNumeroInspeccion(moInsp.getAnyo(),((JTINSPECCIONES) moInsp).getNINSPEC().getString(),((JTINSPECCIONES) moInsp).getNUMEROINSPECCION().getString(),moInsp.getCodEstacion(),moInsp.getDatosGenerales().isInspeccionAparte(),((JTDATOSGENERALES22)moInsp.getDatosGenerales()).isITVAlicante()));

      //PONEMOS LA INSPECCIÓN ANTERIOR CUANDO EXISTE
      if (((JTINSPECCIONES) moInsp).getORDEN().getInteger()>1)
        gAnadirFormulaACollec(loInf,"TXTNUMEROINSPECCIONANTERIOR",JTEEINSPECCIONES.msNumeroInspeccion(((JTINSPECCIONES) moInsp).getNUMEROINSPECCIONANO().getString(),((JTINSPECCIONES) moInsp).getNUMEROINSPECCIONNUMERO().getString(),((JTINSPECCIONES) moInsp).getNUMEROINSPECCIONNUMERO().getString(),((JTINSPECCIONES) moInsp).getNESTACION().getString(),moInsp.getDatosGenerales().isInspeccionAparte(),((JTDATOSGENERALES22)moInsp.getDatosGenerales()).isITVAlicante()));
      else
        gAnadirFormulaACollec(loInf,"TXTNUMEROINSPECCIONANTERIORTITUL","");

      // The record number is printed only when the type code is positive, the type is not
      // noise-only, and this is the first order.
      if (((JTINSPECCIONES) moInsp).getCODIGOTIPOINSPECCION().getInteger()>0 && !((JTTIPOSINSPECCION) moInsp.getTIPOSINSPECCION()).getESSOLORUIDOSN().getBoolean() && ((JTINSPECCIONES) moInsp).getORDEN().getInteger()==1){
        String lsExp="";
        //Poner expediente.
        if (((JTDATOSGENERALES22)moInsp.getDatosGenerales()).isITVAlicante()){
          // Alicante joins ANOEXP, the station code and the expedient number padded to eight
          // digits; for example, expedient 1234 gives 00001234 after the first two parts. Other
          // stations print the expedient as stored.
          lsExp=new StringBuffer().append(((JTINSPECCIONES)moInsp).getANOEXP().getString()).append(((JTDATOSGENERALES22)moInsp.getDatosGenerales()).getCODESTACION()).append(JFormat.msFormatearDouble(((JTINSPECCIONES) moInsp).getCODIGOEXPEDIENTE().getDouble(),"00000000")).toString();
        }
        else{
          lsExp=((JTINSPECCIONES) moInsp).getCODIGOEXPEDIENTE().getString();
        }
        gAnadirFormulaACollec(loInf,"TXTNUMEROEXPEDIENTE",new StringBuffer().append("Núm. Registro asignado: ").append(lsExp).toString());
      }

      gAnadirFormulaACollec(loInf,"TXTRESULTADO",((JTRESULTADOS) moInsp.getRESULTADOS()).getNOMBRE().getString());
      // An F result blanks TXTENTERADOUSUARIO.
      if (((JTINSPECCIONES) moInsp).getCODIGORESULTADO().getString().equalsIgnoreCase("F"))
        gAnadirFormulaACollec(loInf,"TXTENTERADOUSUARIO","");
      // Marks the box named after the result code; for example, code D writes X into
      // TXTRESULTADOD.
      gAnadirFormulaACollec(loInf,new StringBuffer().append("TXTRESULTADO").append(((JTINSPECCIONES) moInsp).getCODIGORESULTADO().getString()).toString(),"X");
      //**************************
      //DEFECTOS.
      //**************************
      PonerDefectosX(loInf,moInsp.getCLASIFICACIONPORCONSTRUCCION());
      // Runs after PonerDefectosX. It writes the defect-type list and the traceability text, and
      // may add the asterisk note to msObservacionesExtra for PonerObservaciones.
      PonerTiposDefectos(loInf,moInsp.getCLASIFICACIONPORCONSTRUCCION(),((JTMATRICULAS) moRcSetPri).getMOTOR().getString());
      // Without a noise number, the noise number, result and traceability fields are blanked,
      // overriding what PonerDefectosX and PonerTiposDefectos wrote just before.
      if (!moInsp.isTIENE_NUMERO_RUIDOS()){
        gAnadirFormulaACollec(loInf,"TXTRUIDONUMEROTITUL","");
        gAnadirFormulaACollec(loInf,"TXTRUIDONUMERO","");
        gAnadirFormulaACollec(loInf,"txtRUIDORESULTADOTITUL","");
        gAnadirFormulaACollec(loInf,"txtRUIDORESULTADO","");
        gAnadirFormulaACollec(loInf,"txtTrabilidadRuidos","");
      }

      msPruebaFrenado="";
      // Heavy vehicles without a decelerometer value get the loaded-vehicle braking note. Any of
      // the five extrapolation flags replaces it with the extrapolation note. The value must be
      // set here, before PonerEquipos prints it.
      if (moInsp.getMatricula().bEsPesado() && !((JTDEFECTOSX)moRcSetDeX).getDECELEROMETRO().getBoolean()){
        msPruebaFrenado="Prueba de frenado vehículo cargado.";
        if (moInsp.getAtribConExtrapolacion1SN().getBoolean() ||
            moInsp.getAtribConExtrapolacion2SN().getBoolean() ||
            moInsp.getAtribConExtrapolacion3SN().getBoolean() ||
            moInsp.getAtribConExtrapolacion4SN().getBoolean() ||
            moInsp.getAtribConExtrapolacion5SN().getBoolean()){
          msPruebaFrenado="Prueba de frenado según el método de extrapolación.";
        }

      }
      //**************************
      //EQUIPOS.
      //**************************
      PonerEquipos(loInf,moInsp.getCLASIFICACIONPORCONSTRUCCION(),moRcSetPri,moRcSetDeX);

      //**************************
      //FACTURA.
      //**************************

      if (!moInsp.getAtribNoSeHaCobradoSegundaSN().getBoolean()){
        // The invoice block is skipped when the second inspection is flagged as not charged.
        // PonerFactura then applies its own payment condition.
        PonerFactura(loInf,moRcSetPri,RcSetCliFact,RcsetCP,((JTTIPOSINSPECCION) moInsp.getTIPOSINSPECCION()).getDESCRIPCION().getString());
      }

      // Images and the QR code come first, then the PDF417 barcode, whose failures PonerPDF only
      // logs.
      PonerImagenes(loInf);

      //**************************
      //PDF417
      //**************************
      PonerPDF(loInf);


      //**************************
      //OBSERVACIONES.
      //**************************
      PonerObservaciones(loInf,RcSetCli,moRcSetDeX);


      //*******************************************
      //DESCRIPCIONES.
      //*******************************************
      moRegistroDefectos.ordenarPorTipoDefecto();
      // The list was sorted by defect type just above because AnadirDefectos and the page loop
      // address descriptions by their position in that list. This call fills the first page's
      // slots.
      AnadirDefectos(loInf,1,getNumeroDefectosInformes(loInf));


      // In test mode, the debug fields created at the start are saved.
      if (JDatosGeneralesP.getDatosGenerales().isPruebas())
          loInf.getDiseno().guardarCamposPredefinidosDebug();
  }


  /**
   * Reads the template, fills it once, then outputs it page by page. From one page to the next,
   * only the defect slots and the HOJA text change.
   */
  private void ImprimirInformeNuevo(String psRutaInforme) throws Exception{
    // Reset here so notes from an earlier run do not reach TXTOBSERVACIONESEXTRA or
    // TXTOBSERVACIONES.
    msObservacionesExtra = new StringBuffer();

    // A null result for the path leads to the exception at the end of the method instead of a
    // report.
    JxmlInforme loInf=JDatosGeneralesP.getDatosGenerales().getConjInformes().getInformeYLeer(psRutaInforme);
    if (loInf!=null){
        // Margins are set before the template is filled.
        loInf.setMargenIzquierdo(mdMargenIzquierdo);
        loInf.setMargenSuperior(mdMargenSuperior);
        if (JDatosGeneralesP.getDatosGenerales().isPruebas())
            loInf.getDiseno().crearCamposPredefinidosDebug();
      rellenarInforme(loInf);

      // Slots per page come from counting the TXTUNIDADn texts in the template. The number of
      // pages is the ceiling of descriptions over slots: 23 descriptions with 10 slots give 23/10
      // = 2, then 2*10 < 23 adds one, so 3 pages. With no slots or no descriptions, one page is
      // still output.
      int lNumeroDefectosPorInforme=getNumeroDefectosInformes(loInf);
      int lPasadasNecesarias=0;
      if (lNumeroDefectosPorInforme<=0)
        lPasadasNecesarias=0;
      else
        lPasadasNecesarias=moRegistroDefectos.mlNumeroDescripciones()/lNumeroDefectosPorInforme;           //si hay defectos



      if (lPasadasNecesarias*lNumeroDefectosPorInforme<moRegistroDefectos.mlNumeroDescripciones())
        lPasadasNecesarias++;           //si sobran aqui ponemos uno mas
      if (lPasadasNecesarias==0) lPasadasNecesarias=1;





      //IMPRESION:
      for (int lAux=1; lAux<=lPasadasNecesarias; lAux++){    //por cada pasada tengo que hacer todos abajo
        // Page lAux covers descriptions (lAux-1)*slots+1 to lAux*slots; for example, page 2 with
        // 10 slots covers 11 to 20. AnadirDefectos clears the slots first, so the last page keeps
        // no leftovers from the page before.
        AnadirDefectos(loInf,((lAux-1)*lNumeroDefectosPorInforme)+1,lAux*lNumeroDefectosPorInforme);

        //PONEMOS LA HOJA I de Y
        if (lPasadasNecesarias!=1)
          gAnadirFormulaACollec(loInf,"HOJA",new StringBuffer("Hoja ").append(lAux).append(" de ").append(String.valueOf(lPasadasNecesarias)).toString());

        // Each copy of the page goes to the printer picked by its count: copy 1 to msImpresora1,
        // copy 2 to msImpresora2, copy 3 to msImpresora3, and any later copy back to msImpresora1.
        // With a copy count of 0, the loop below prints nothing.
        String lsImpresora = msImpresora1;
        String lsImpresora2 = msImpresora2;
        int lImpresiones;
        String lsImpresora3 = msImpresora3;

        if (mlDestino==JImpInforme.mclImprimirYPDF || mlDestino==JImpInforme.mclImprimirYPDFInternet || mlDestino==JImpInforme.mclImprimir){
          lImpresiones=1;
          for (int i=0;i<mlNumeroImpresiones;i++){
            String lsImp = lsImpresora;
            if (lImpresiones==2) lsImp = lsImpresora2;
            if (lImpresiones==3) lsImp = lsImpresora3;

            JInfUTILS.imprimir(lsImp,1,loInf);
            lImpresiones++;
          }

          // Alicante inspections with a non-zero type that is not noise-only get one more copy on
          // the printer the counter reaches next; after two copies, that is msImpresora3. They get
          // a second extra copy on the same printer when TIPOVEHICULO is A.
          if (((JTDATOSGENERALES22)moInsp.getDatosGenerales()).isITVAlicante() && ((JTINSPECCIONES)moInsp).getCODIGOTIPOINSPECCION().getInteger()!=0 && !((JTTIPOSINSPECCION)moInsp.getTIPOSINSPECCION()).getESSOLORUIDOSN().getBoolean()){
            String lsImp = lsImpresora;

            if (lImpresiones==2) lsImp = lsImpresora2;
            if (lImpresiones==3) lsImp = lsImpresora3;
            JInfUTILS.imprimir(lsImp,1,loInf);
            lImpresiones++;
            if ("A".equalsIgnoreCase(((JTMATRICULAS)moRcSetPri).getTIPOVEHICULO().getString())){
              //Copia adicional para el tipo de vehículo A.
              JInfUTILS.imprimir(lsImp,1,loInf);
            }
          }
        }
        if (mlDestino==JImpInforme.mclVistaPreliminar){
          // The relative name puts the file in the process working directory, replacing the file
          // of an earlier preview. It is then opened through JEjecutar.abrirDocumento.
          FileOutputStream loFileO=new FileOutputStream(new StringBuffer().append("Inspeccion").append(String.valueOf(lAux)).append(".pdf").toString());

          JPDFImprimirInforme.imprimir(loInf, loFileO);
          JEjecutar.abrirDocumento(new StringBuffer().append("Inspeccion").append(String.valueOf(lAux)).append(".pdf").toString());
        }

        // && binds tighter than ||, so mclPDF writes a PDF on every page while mclImprimirYPDF
        // writes one only on the first page. Nothing is written when the PDF base path is null or
        // empty. A PDF that cannot be written is an error for mclPDF; for mclImprimirYPDF, where the
        // copies are already printed, it is only logged.
        if ((mlDestino==JImpInforme.mclPDF || mlDestino==JImpInforme.mclImprimirYPDF && lAux<=1) && msRutaBasePDF!=null && !msRutaBasePDF.equals("")){
        	try{
        			imprimirenPDF(loInf);
        	}catch (Throwable ex){
        		JDepuracion.anadirTexto(this.getClass().getName(), ex);
        		if (mlDestino==JImpInforme.mclPDF) throw ex;
        	}
          
        }
        
        // On the first page only, the work is handed to a process added to the application's
        // thread group. That process receives this instance and the internet server object.
        if (mlDestino==JImpInforme.mclImprimirYPDFInternet && lAux<=1){
          final JServerServidorDatosInternet  loServer=solnoTra.JDatosGeneralesP.getDatosGenerales().getServidorInternet();
            ((JDatosGeneralesAplicacion)solnoTra.JDatosGeneralesP.getDatosGenerales()).getThreadGroup().addProcesoYEjecutar(new JProcesoImpresionPDF(this, loServer), false);
        }
      }
      // Debug fields are saved again after all pages are done.
      if (JDatosGeneralesP.getDatosGenerales().isPruebas())
          loInf.getDiseno().guardarCamposPredefinidosDebug();
    }
    else throw(new Exception("(ImprimirInformeNuevo)->no existe el informe de nombre INFORME INSPECCIÓN"));
  }

  /**
   * Writes the current page as Inspeccion<NINSPEC>.pdf in a folder derived from msRutaBasePDF and
   * the inspection date, replacing any earlier file. When a signing file is set, a signed copy
   * named Inspeccion<NINSPEC>Firma<modification number>.pdf is made from it. Errors while writing
   * reach the caller; errors while signing are only logged, and the unsigned file stays.
   */
  private void imprimirenPDF(JxmlInforme loInf) throws Exception {


        File loFilePDFDir=new File(JDirectoriosImagenesStatic.getRutaBase(msRutaBasePDF, ((JTINSPECCIONES)moInsp).getFINSP().getDateEdu()));

        // mkdirs creates any missing parent folders. A folder that cannot be created shows up as
        // an error when the file is opened.
        loFilePDFDir.mkdirs();
        File loFilePDFOriginal=new File(loFilePDFDir,new StringBuffer().append("Inspeccion").append(((JTINSPECCIONES)moInsp).getNINSPEC().getString()).append(".pdf").toString());

        FileOutputStream  loFileO=new FileOutputStream(loFilePDFOriginal);
        try{
            JPDFImprimirInforme.imprimir(loInf, loFileO);
        }finally{
            // The stream is closed even when writing fails, and an error while closing is ignored.
            try{ loFileO.close(); }catch (Throwable e){}
        }



        try{
          //Firmar el fichero PDF.
          if (msFirmaFichero!=null && !msFirmaFichero.equals("")){
            // The keystore is read as PKCS#12 with the password from setDatosServidor. If that
            // password is null, the call fails here and the handler at the end only logs it.
            KeyStore ks= KeyStore.getInstance ("pkcs12");
            FileInputStream loKs=new FileInputStream(msFirmaFichero);
            try{
              ks.load(loKs,msFirmaPasword.toCharArray());
            }finally{
              try{ loKs.close(); }catch (Throwable e){}
            }
            JCertificadosSUN loCert=new JCertificadosSUN();
            loCert.setKeyStore(ks);
            loCert.setPassword(msFirmaPasword);
            // The first certificate in the list returned by getListaCertificados is the one used
            // for signing.
            loCert.setX509Certificate((X509Certificate)loCert.getListaCertificados().get(0));
            FileInputStream loin=new FileInputStream(loFilePDFOriginal);
            try{
              File  loFilePDF=new File(loFilePDFDir,new StringBuffer().append("Inspeccion").append(((JTINSPECCIONES)moInsp).getNINSPEC().getString()).append("Firma").append(moInsp.getAtribNumModif().getString()).append(".pdf").toString());
              loFileO=new FileOutputStream(loFilePDF);
              try{
                // The signed copy is produced from the unsigned file on disk. Both streams are
                // closed in finally blocks.
                loCert.fimarPDF(loin,loFileO,"ITV","SPAIN",null);
              }finally{
                try{ loFileO.close(); }catch (Throwable e){}
              }
            }finally{
              try{ loin.close(); }catch (Throwable e){}
            }
          }
        }catch (Throwable ex){
            JDepuracion.anadirTexto(this.getClass().getName(), ex);
        }
  }



  private void ponerLinea(JxmlInforme poInf, JTEQUIPOSLINEAS poLineas){
    gAnadirFormulaACollec(poInf,"TXTLINEA",poLineas.getNOMBRELINEA().getString());
  }
  /**
   * Writes one TXT<name> field per inspection attribute. <name> is the NOMBRE of the attribute
   * definition, looked up by the field's name on the inspection's server.
   */
  private void PonerAtributos(JxmlInforme poInf) throws Exception{

    for (int i=0; i<moInsp.getAtributos().getList().getFields().size();i++){
      JFieldDef loAtrib=moInsp.getAtributos().getList().getFields(i);
      JTEEINSPECCIONESATRIBDEF loAtribDef=JTEEINSPECCIONESATRIBDEF.getTabla(loAtrib.getNombre(),((JSTabla)moInsp).moList.moServidor);
      // An attribute whose field name is 3 and whose value is 0 is printed empty instead of 0.
      if (loAtrib.getNombre().equalsIgnoreCase(String.valueOf(3))   && loAtrib.getString().equals("0")){
        loAtrib.setValue("");
      }
      gAnadirFormulaACollec(poInf,new StringBuffer().append("TXT").append(((JTINSPECCIONESATRIBDEF) loAtribDef).getNOMBRE().getString()).toString(),loAtrib.getString());
    }
  }

  private void PonerImagenes(JxmlInforme poInf) throws Exception{
    // lbENAC only decides whether three extra images are placed below.
    boolean lbENAC=JTEEINFORMEOPCIONES.isENAC(((JSTabla)moInsp).moList.moServidor,((JTINSPECCIONES)moInsp).getCLASICONTRUC().getString(),((JTINSPECCIONES)moInsp).getCLASIUTILI().getString(), ((JTINSPECCIONES)moInsp).getCODIGOTIPOINSPECCION().getString(),((JTINSPECCIONES)moInsp).getFINSP().getString(),((JTMATRICULAS)moInsp.getMatricula()).getCATEGORIA().getString(),((JTMATRICULAS)moInsp.getMatricula()).getCATEGORIASUBGRUPO().getString());


    // With a non-empty image folder on a server run, the images are file paths. Otherwise they are
    // URLs on the internet server that carry the session id and the station code.
    if (!msRutaBaseImg.equals("") && mbServidor){
      // Indexes 0 and 7 select the two inspection images; the mechanic image is found by the user
      // code.
      JInfUTILS.addFormulaImagen(poInf,"","PICTUREMATRICULA",JDirectoriosImagenesStatic.getRutaInnspeccion(msRutaBaseImg,((JTINSPECCIONES)moInsp).getFINSP().getDateEdu(),((JTINSPECCIONES)moInsp).getNINSPEC().getString(),0, 0, "jpg"));

      JInfUTILS.addFormulaImagen(poInf,"","PICTUREFIRMACLIENTE",JDirectoriosImagenesStatic.getRutaInnspeccion(msRutaBaseImg,((JTINSPECCIONES)moInsp).getFINSP().getDateEdu(),((JTINSPECCIONES)moInsp).getNINSPEC().getString(),7, 0, "jpg"));

      JInfUTILS.addFormulaImagen(poInf,"","PICTUREFIRMAMECANICO",JDirectoriosImagenesStatic.getRutaMecanicos(msRutaBaseImg,((JTINSPECCIONES)moInsp).getCODIGOUSUARIO().getString()));

      if (lbENAC){
        // Traffic type P selects one set of three images; any other type selects the files whose
        // names end in r.
        if (((JTTIPOSINSPECCION)moInsp.getTIPOSINSPECCION()).getTIPOTRAFICO().getString().equalsIgnoreCase("P")){
          JInfUTILS.addFormulaImagen(poInf,"","PICTUREENAC",JDirectoriosImagenesStatic.getRutaInformeImagen(msInformeRutaImg,"enac.bmp"));
          JInfUTILS.addFormulaImagen(poInf,"","PICTUREAENORIZQ",JDirectoriosImagenesStatic.getRutaInformeImagen(msInformeRutaImg,"aenorizq.bmp"));
          JInfUTILS.addFormulaImagen(poInf,"","PICTUREAENORDER",JDirectoriosImagenesStatic.getRutaInformeImagen(msInformeRutaImg,"aenorder.bmp"));
        }
        else{
          JInfUTILS.addFormulaImagen(poInf,"","PICTUREENAC",JDirectoriosImagenesStatic.getRutaInformeImagen(msInformeRutaImg,"enacr.bmp"));
          JInfUTILS.addFormulaImagen(poInf,"","PICTUREAENORIZQ",JDirectoriosImagenesStatic.getRutaInformeImagen(msInformeRutaImg,"aenorizqr.bmp"));
          JInfUTILS.addFormulaImagen(poInf,"","PICTUREAENORDER",JDirectoriosImagenesStatic.getRutaInformeImagen(msInformeRutaImg,"aenorderr.bmp"));
        }
      }


      JInfUTILS.addFormulaImagen(poInf,"","PICTURELOGO",JDirectoriosImagenesStatic.getRutaInformeImagen(msInformeRutaImg,"logo.bmp"));
    }
    else{
      JInfUTILS.addFormulaImagen(poInf,"","PICTUREMATRICULA",JDirectoriosImagenesStatic.getRutaInspeccionURL(JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(),JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(),((JTDATOSGENERALES22)JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).getCODESTACION(),String.valueOf(((JTINSPECCIONES)moInsp).getFINSP().getDateEdu().getAno()),((JTINSPECCIONES)moInsp).getNINSPEC().getString(),0, ""));
      JInfUTILS.addFormulaImagen(poInf,"","PICTUREFIRMACLIENTE",JDirectoriosImagenesStatic.getRutaInspeccionURL(JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(),JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(),((JTDATOSGENERALES22)JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).getCODESTACION(),String.valueOf(((JTINSPECCIONES)moInsp).getFINSP().getDateEdu().getAno()),((JTINSPECCIONES)moInsp).getNINSPEC().getString(),7, ""));
      JInfUTILS.addFormulaImagen(poInf,"","PICTUREFIRMAMECANICO",JDirectoriosImagenesStatic.getRutaMecanicosURL(JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(),JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(),((JTINSPECCIONES)moInsp).getCODIGOUSUARIO().getString()));

      if (lbENAC){
        if (((JTTIPOSINSPECCION)moInsp.getTIPOSINSPECCION()).getTIPOTRAFICO().getString().equalsIgnoreCase("P")){
          JInfUTILS.addFormulaImagen(poInf,"","PICTUREENAC",JDirectoriosImagenesStatic.getRutaInformeImagenURL(JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(),JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(),"enac.bmp"));
          JInfUTILS.addFormulaImagen(poInf,"","PICTUREAENORIZQ",JDirectoriosImagenesStatic.getRutaInformeImagenURL(JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(),JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(),"aenorizq.bmp"));
          JInfUTILS.addFormulaImagen(poInf,"","PICTUREAENORDER",JDirectoriosImagenesStatic.getRutaInformeImagenURL(JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(),JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(),"aenorder.bmp"));
        }
        else{
          JInfUTILS.addFormulaImagen(poInf,"","PICTUREENAC",JDirectoriosImagenesStatic.getRutaInformeImagenURL(JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(),JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(),"enacr.bmp"));
          JInfUTILS.addFormulaImagen(poInf,"","PICTUREAENORIZQ",JDirectoriosImagenesStatic.getRutaInformeImagenURL(JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(),JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(),"aenorizqr.bmp"));
          JInfUTILS.addFormulaImagen(poInf,"","PICTUREAENORDER",JDirectoriosImagenesStatic.getRutaInformeImagenURL(JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(),JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(),"aenorderr.bmp"));
        }
      }
      JInfUTILS.addFormulaImagen(poInf,"","PICTURELOGO",JDirectoriosImagenesStatic.getRutaInformeImagenURL(JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(),JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(),"logo.bmp"));

    }

    // The QR code is made only when the template defines PICTUREFIRMADIGITALQR, and the first
    // matching element sets its size.
    IListaElementos loLis=poInf.getImagen("PICTUREFIRMADIGITALQR");
    if(((List)loLis).size()>=1){
      JxmlImagen loI=(JxmlImagen)((List)loLis).get(0);
      // The QR code holds etiqURL, then informeExterno.ctrl?, then the URL-encoded unique
      // identifier. Each side is the destination size times 2.54*72, truncated, plus one; for
      // example, a width of 1.0 gives (int)182.88 + 1 = 183.
      JInfUTILS.addFormula(poInf,"","PICTUREFIRMADIGITALQR",JBarCodeUTIL.getQR(new StringBuffer().append(((JTDATOSGENERALES22)moInsp.getDatosGenerales()).getEtiqURL()).append("informeExterno").append(".ctrl?").append(URLEncoder.encode(((JTINSPECCIONES)moInsp).getIDENTIFICADORUNICORARO().getString())).toString(),(int)(loI.getPosicionDestino().getWidth()*2.54*72)+1,(int)(loI.getPosicionDestino().getHeight()*2.54*72)+1));
    }
  }




  /**
   * Only stations other than Alicante get the PDF417 barcode, built from the string JImpPDF makes
   * for this inspection. Any error is logged, and the report continues without the barcode.
   */
  private void PonerPDF(JxmlInforme poInf) throws Exception{
    try{
      if (!((JTDATOSGENERALES22)moInsp.getDatosGenerales()).isITVAlicante()){
        JImpPDF loPDF= new JImpPDF();
        loPDF.rellenarVariables(moInsp);
        JInfUTILS.addFormula(poInf,"","PICTUREPDF",JBarCodeUTIL.getPDF417(loPDF.getCrearCadena()));
        loPDF=null;
      }
    }catch (Throwable e){
        JDepuracion.anadirTexto(this.getClass().getName(), e);
    }

  }

  /**
   * Invoice fields, written only for cash inspections (ESCONTADO S) or for Alicante stations. Row
   * 1 is always the main inspection. Gases and noise rows follow only when their amount is
   * non-zero, and a totals row follows them when at least one of those rows exists.
   */
  private void PonerFactura(JxmlInforme poInf,JTEEMATRICULAS poMatr, JTEECLIENTES poClientes, JTEECODIGOSPOSTALES poCP, String psTipoInsp) throws Exception{
    //La factura sólo se pone si la inspección es al contado o es ITV Alicante.
    if ((((JTINSPECCIONES) moInsp).getESCONTADO().getString().equalsIgnoreCase("S")) || ((JTDATOSGENERALES22)moInsp.getDatosGenerales()).isITVAlicante()){
      gAnadirFormulaACollec(poInf,"TXTFACTURAPROVINCIA",((JTCODIGOSPOSTALES) poCP).getPROVINCIA().getString());
      gAnadirFormulaACollec(poInf,"TXTFACTURANUMERO",moInsp.msNumeroFactura());
      gAnadirFormulaACollec(poInf,"TXTFACTURANOMBRE",((JTCLIENTES) poClientes).getTITULAR().getString());
      gAnadirFormulaACollec(poInf,"TXTFACTURAMATRICULA",JTEEMATRICULAS.gsFormatearMatr(((JTMATRICULAS) poMatr).getMATRICULA().getString()));
      gAnadirFormulaACollec(poInf,"TXTFACTURALOCALIDAD",((JTCODIGOSPOSTALES) poCP).getLOCALIDAD().getString());
      gAnadirFormulaACollec(poInf,"TXTFACTURAFECHA",((JTINSPECCIONES) moInsp).getFINSP().getDateEdu().msFormatear("dd/MM/yyyy"));
      gAnadirFormulaACollec(poInf,"TXTFACTURADOMICILIO",((JTCLIENTES) poClientes).getDOMICILIO().getString());
      gAnadirFormulaACollec(poInf,"TXTFACTURADNICIF",((JTCLIENTES) poClientes).getDNICIF().getString());
      gAnadirFormulaACollec(poInf,"TXTFACTURACP",((JTCODIGOSPOSTALES) poCP).getCP().getString());

      gAnadirFormulaACollec(poInf,"TXTFACTURATIPOINSP1",psTipoInsp);
      // Each amount is formatted with the money pattern, then right-aligned to seven characters by
      // msFormatoImpresion.
      gAnadirFormulaACollec(poInf,"TXTFACTURATARIFA1",msFormatoImpresion(sHacerFormato(((JTINSPECCIONES) moInsp).getCANTIDAD().getDouble())));
      gAnadirFormulaACollec(poInf,"TXTFACTURAIVA1",msFormatoImpresion(sHacerFormato(moInsp.mdIvaSeguridad())));
      gAnadirFormulaACollec(poInf,"TXTFACTURATASA1",msFormatoImpresion(sHacerFormato(moInsp.mdTasaFuncion())));
      gAnadirFormulaACollec(poInf,"TXTFACTURATOTAL1",msFormatoImpresion(sHacerFormato(moInsp.mdTotalSeguridadConTasa())));

      // lFila is the next free row. With gases charged and noise not, gases take row 2, lFila
      // becomes 3, and the totals row is row 3. With neither charged, lFila stays 2 and no totals
      // row is written.
      int lFila=2;
      if (((JTINSPECCIONES) moInsp).getCANTIDADMEDIO().getDouble()!=0){
        gAnadirFormulaACollec(poInf,new StringBuffer().append("TXTFACTURATIPOINSP").append(lFila).toString(),"Emisiones de gases");
        gAnadirFormulaACollec(poInf,new StringBuffer().append("TXTFACTURATARIFA").append(lFila).toString(),msFormatoImpresion(sHacerFormato(((JTINSPECCIONES) moInsp).getCANTIDADMEDIO().getDouble())));
        gAnadirFormulaACollec(poInf,new StringBuffer().append("TXTFACTURAIVA").append(lFila).toString(),msFormatoImpresion(sHacerFormato(moInsp.mdIvaMedio())));
        // Gases and noise rows carry no fee, written as a formatted zero.
        gAnadirFormulaACollec(poInf,new StringBuffer().append("TXTFACTURATASA").append(lFila).toString(),msFormatoImpresion(sHacerFormato(0)));
        gAnadirFormulaACollec(poInf,new StringBuffer().append("TXTFACTURATOTAL").append(lFila).toString(),msFormatoImpresion(sHacerFormato(moInsp.mdTotalMedio())));
        lFila++;
      }

      if (((JTINSPECCIONES) moInsp).getCANTIDADRUIDO().getDouble()!=0){
        gAnadirFormulaACollec(poInf,new StringBuffer().append("TXTFACTURATIPOINSP").append(lFila).toString(),"Ruídos");
        gAnadirFormulaACollec(poInf,new StringBuffer().append("TXTFACTURATARIFA").append(lFila).toString(),msFormatoImpresion(sHacerFormato(((JTINSPECCIONES) moInsp).getCANTIDADRUIDO().getDouble())));
        gAnadirFormulaACollec(poInf,new StringBuffer().append("TXTFACTURAIVA").append(lFila).toString(),msFormatoImpresion(sHacerFormato(moInsp.mdIvaRuido())));
        gAnadirFormulaACollec(poInf,new StringBuffer().append("TXTFACTURATASA").append(lFila).toString(),msFormatoImpresion(sHacerFormato(0)));
        gAnadirFormulaACollec(poInf,new StringBuffer().append("TXTFACTURATOTAL").append(lFila).toString(),msFormatoImpresion(sHacerFormato(moInsp.mdTotalRuido())));
        lFila++;
      }

      if (lFila>2){
        gAnadirFormulaACollec(poInf,new StringBuffer().append("TXTFACTURATIPOINSP").append(lFila).toString(),"Totales....");
        gAnadirFormulaACollec(poInf,new StringBuffer().append("TXTFACTURATOTAL").append(lFila).toString(),msFormatoImpresion(sHacerFormato(moInsp.mdTotalGeneral())));
      }

      // The summary totals are written whatever rows exist.
      gAnadirFormulaACollec(poInf,"TXTFACTURATOTALTARIFA",msFormatoImpresion(sHacerFormato(moInsp.mdCantidadGeneral())));
      gAnadirFormulaACollec(poInf,"TXTFACTURATOTALSEGURIDAD",msFormatoImpresion(sHacerFormato(((JTINSPECCIONES) moInsp).getCANTIDAD().getDouble())));
      gAnadirFormulaACollec(poInf,"TXTFACTURATOTALGASES",msFormatoImpresion(sHacerFormato(((JTINSPECCIONES) moInsp).getCANTIDADMEDIO().getDouble())));
      gAnadirFormulaACollec(poInf,"TXTFACTURATOTALRUIDO",msFormatoImpresion(sHacerFormato(((JTINSPECCIONES) moInsp).getCANTIDADRUIDO().getDouble())));

      gAnadirFormulaACollec(poInf,"TXTFACTURATOTALIVA",msFormatoImpresion(sHacerFormato(moInsp.mdIVAGeneral())));
      gAnadirFormulaACollec(poInf,"TXTFACTURATOTALTASA",msFormatoImpresion(sHacerFormato(moInsp.mdTasaFuncion())));
      gAnadirFormulaACollec(poInf,"TXTFACTURATOTAL",msFormatoImpresion(sHacerFormato(moInsp.mdTotalGeneral())));


    }
  }


  /**
   * Lists the measuring equipment used, grouped into safety, gases, noise, decelerometer,
   * dynamometer and speed-limiter texts plus the heavy-vehicle sensors. It then builds the
   * other-texts block, which also uses msPruebaFrenado.
   */
  private void PonerEquipos(JxmlInforme poInf, JTEECLASIFICACIONPORCONSTRUCCION poCC, JTEEMATRICULAS poMatr, JTEEDEFECTOSX poDefectosX) throws Exception{
    String lsTextoGases="";
    String lsTextoSegur="";
    String lsTextoRuido="";
    String lsTexto="";
    String lsMarcaYNumSerie="";
    String lsTextoDecel="";
    String lsTextoDinam="";
    String lsTextoVELACTLIM="";

    // All equipment types are loaded once, so each equipment row can find its type.
    JTEQUIPOSMEDICIONTIPO2 loEquiposTipo=new JTEQUIPOSMEDICIONTIPO2(((JSTabla)moInsp).moList.moServidor);
    loEquiposTipo.recuperarTodosNormal(JTEQUIPOSMEDICIONTIPO2.getPasarCache());

    JTEQUIPOSMEDICION2 loEquiposBox;

    // Box equipment is loaded only when LINEABOX is filled and the inspection has environment or
    // noise tests. Otherwise an empty table is used, so the merge below changes nothing.
    if (!((JTINSPECCIONES)moInsp).getLINEABOX().isVacio() && (moInsp.mbTieneMediambiente() || moInsp.mbTieneRuido())){
      loEquiposBox=new JTEQUIPOSMEDICION2(((JSTabla)moInsp).moList.moServidor);
      loEquiposBox.cargarRecordset(((JTINSPECCIONES)moInsp).getFINSP().getString(),false,false,((JTINSPECCIONES)moInsp).getLINEABOX().getString());
    }
    else{
      loEquiposBox=new JTEQUIPOSMEDICION2(((JSTabla)moInsp).moList.moServidor);
    }


    // Without a line, no equipment is listed, and every group text stays empty.
    if (!((JTINSPECCIONES)moInsp).getLINEA().isVacio()){
      JTEQUIPOSMEDICION2 loEquipos=new JTEQUIPOSMEDICION2(((JSTabla)moInsp).moList.moServidor);
      loEquipos.cargarRecordset(((JTINSPECCIONES)moInsp).getFINSP().getString(),false,false,((JTINSPECCIONES)moInsp).getLINEA().getString());

      //-------------------------------------------------------------------------
      //Los equipos del box sustituyen a los de la línea del mismo tipo.
      if (loEquipos.moList.moveFirst() && loEquiposBox.moList.moveFirst()){
        boolean lbBorrado=false;

        do{
          lbBorrado=false;
          // A match of the line row's type code in the box list deletes that line row.
          if (loEquiposBox.moList.buscar(0,1,((JTEQUIPOSMEDICION) loEquipos).getCODIGOEQUIPOTIPO().getString())){
            lbBorrado=loEquipos.moList.borrar(false).getBien();
            // At the first row the row that took its place must still be checked by moveNext.
            if (!loEquipos.movePrevious()) loEquipos.moList.setIndex(-1);
          }
        }while(loEquipos.moList.moveNext());
      }

      // Every box row is appended to the line list, so the walk below covers box equipment as
      // well.
      if (loEquiposBox.moList.moveFirst()){
        do{
          loEquipos.moList.add(loEquiposBox.moList.moFila());
        }while(loEquiposBox.moList.moveNext());
      }
      //-------------------------------------------------------------------------



      if (loEquipos.moList.moveFirst()){

        do{
          //Coger todos para montarlo todo en la misma linea.
          if (loEquiposTipo.moList.buscar(0,0,((JTEQUIPOSMEDICION) loEquipos).getCODIGOEQUIPOTIPO().getString())){
            // Outside Alicante, each entry is prefixed with its type code and a colon.
            if (!((JTDATOSGENERALES22)moInsp.getDatosGenerales()).isITVAlicante())
              lsTexto=new StringBuffer().append(((JTEQUIPOSMEDICIONTIPO) loEquiposTipo).getCODIGOEQUIPOTIPO().getString()).append(": ").toString();
            else
              lsTexto="";
            // Every group the row matches gets the prefix, brand and serial, followed by the
            // five-character separator ' ;   ', which is cut off after the loop.
            lsMarcaYNumSerie=new StringBuffer().append(((JTEQUIPOSMEDICION) loEquipos).getMARCA().getString()).append(" ").append(((JTEQUIPOSMEDICION) loEquipos).getNSERIE().getString()).toString();
            // The group tests below are independent, so one equipment row can appear in several
            // groups.
            if (((JTEQUIPOSMEDICIONTIPO) loEquiposTipo).getCODIGOEQUIPOTIPO().getString().equalsIgnoreCase("DECELERÓMETRO") ){
              lsTextoDecel=new StringBuffer().append(lsTextoDecel).append(lsTexto).append(lsMarcaYNumSerie).toString();
              lsTextoDecel=new StringBuffer().append(lsTextoDecel).append(" ;   ").toString();
            }

            // Dynamometer equipment is listed when the dynamometer flag is set or the dynamometer
            // value is filled.
            if ((moInsp.getAtribUsaDinamometro().getBoolean() || !moInsp.getAtribDinamometro().isVacio() || !moInsp.getAtribDinamometro().isVacio()) && ((JTEQUIPOSMEDICIONTIPO) loEquiposTipo).getCODIGOEQUIPOTIPO().getString().equalsIgnoreCase("DINAMOMETRO")){
              lsTextoDinam=new StringBuffer().append(lsTextoDinam).append(lsTexto).append(lsMarcaYNumSerie).toString();
              lsTextoDinam=new StringBuffer().append(lsTextoDinam).append(" ;   ").toString();
            }
            // Speed-limiter equipment matches either type spelling, the second compared without
            // spaces. It is listed only when VELLIM has a value, and on Alicante only when its
            // speed-limiter flag is set.
            if ((((JTEQUIPOSMEDICIONTIPO) loEquiposTipo).getCODIGOEQUIPOTIPO().getString().equalsIgnoreCase("VEL.ACT.LIM.VEL.") || ((JTEQUIPOSMEDICIONTIPO) loEquiposTipo).getCODIGOEQUIPOTIPO().getString().replaceAll(" ","").equalsIgnoreCase("COMP.LIMIT.VELOC")) && !((JTDEFECTOSX) poDefectosX).getVELLIM().isVacio() && (!((JTDATOSGENERALES22)JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).isITVAlicante() || moInsp.getAtribUsaVELACTLIMVEL().getBoolean())){
              lsTextoVELACTLIM=new StringBuffer().append(lsTextoVELACTLIM).append(lsTexto).append(lsMarcaYNumSerie).toString();
              lsTextoVELACTLIM=new StringBuffer().append(lsTextoVELACTLIM).append(" ;   ").toString();
            }
            // Gases equipment is listed when the type fits the engine and catalyser, the
            // inspection has environment tests, and at least one of CO, accelerated CO, opacity or
            // Y is recorded.
            if (loEquiposTipo.mbESEquiposGases(poMatr.bEsDiesel(),poMatr.bEsGasolina(),poMatr.bCatalizador()) && moInsp.mbTieneMediambiente() && (!((JTDEFECTOSX) poDefectosX).getECCO2500RPM().isVacio() ||  !((JTDEFECTOSX) poDefectosX).getECCORALENTI().isVacio() || !((JTDEFECTOSX) poDefectosX).getOPACIDAD().isVacio() || !((JTDEFECTOSX) poDefectosX).getY().isVacio())){
              lsTextoGases=new StringBuffer().append(lsTextoGases).append(lsTexto).append(lsMarcaYNumSerie).toString();
              lsTextoGases=new StringBuffer().append(lsTextoGases).append(" ;   ").toString();
            }
            // Noise equipment needs noise tests and a recorded RUIDOS value.
            if (loEquiposTipo.mbESEquiposRuidos() && moInsp.mbTieneRuido() && !((JTDEFECTOSX) poDefectosX).getRUIDOS().isVacio()){
              lsTextoRuido=new StringBuffer().append(lsTextoRuido).append(lsTexto).append(lsMarcaYNumSerie).toString();
              lsTextoRuido=new StringBuffer().append(lsTextoRuido).append(" ;   ").toString();
            }
            // Safety equipment must fit the category, vehicle type, trailer flag and decelerometer
            // value, and needs safety tests. Dynamometer and heavy-sensor types are excluded.
            if (loEquiposTipo.mbESEquiposSeguridad(moInsp.getCategoriaCalc(),((JTMATRICULAS) poMatr).getTIPOVEHICULO().getString(),((JTCLASIFICACIONPORCONSTRUCCION) poCC).getESREMOLQUES().getBoolean(),((JTDEFECTOSX) poDefectosX).getDECELEROMETRO().getString()) && moInsp.mbTieneSeguridad() &&
                !((JTEQUIPOSMEDICIONTIPO) loEquiposTipo).getCODIGOEQUIPOTIPO().getString().equalsIgnoreCase("DINAMOMETRO")  &&
                !((JTEQUIPOSMEDICIONTIPO) loEquiposTipo).getCODIGOEQUIPOTIPO().getString().equalsIgnoreCase("SENSORPESADOS") ){
              lsTextoSegur=new StringBuffer().append(lsTextoSegur).append(lsTexto).append(lsMarcaYNumSerie).toString();
              lsTextoSegur=new StringBuffer().append(lsTextoSegur).append(" ;   ").toString();
            }
          }
        }while (loEquipos.moList.moveNext());
      }
    }

    //Sensores Pesados:
    String lsSensor="";
    // Up to five heavy-vehicle sensors are added from their attribute codes. Each is looked up as
    // an equipment row, and they are joined with the same separator.
    if (!moInsp.getAtribSensorPesados1().isVacio()){
      JTEQUIPOSMEDICION2 loEquipos=JTEQUIPOSMEDICION2.getTabla(moInsp.getAtribSensorPesados1().getString(),((JSTabla)moInsp).moList.moServidor);
      lsSensor=new StringBuffer().append(lsSensor).append(((JTEQUIPOSMEDICION) loEquipos).getMARCA().getString()).append(" ").append(((JTEQUIPOSMEDICION) loEquipos).getNSERIE().getString()).toString();
    }
    if (!moInsp.getAtribSensorPesados2().isVacio()){
      JTEQUIPOSMEDICION2 loEquipos=JTEQUIPOSMEDICION2.getTabla(moInsp.getAtribSensorPesados2().getString(),((JSTabla)moInsp).moList.moServidor);
      lsSensor=new StringBuffer().append(lsSensor).append(" ;   ").append(((JTEQUIPOSMEDICION) loEquipos).getMARCA().getString()).append(" ").append(((JTEQUIPOSMEDICION) loEquipos).getNSERIE().getString()).toString();
    }
    if (!moInsp.getAtribSensorPesados3().isVacio()){
      JTEQUIPOSMEDICION2 loEquipos=JTEQUIPOSMEDICION2.getTabla(moInsp.getAtribSensorPesados3().getString(),((JSTabla)moInsp).moList.moServidor);
      lsSensor=new StringBuffer().append(lsSensor).append(" ;   ").append(((JTEQUIPOSMEDICION) loEquipos).getMARCA().getString()).append(" ").append(((JTEQUIPOSMEDICION) loEquipos).getNSERIE().getString()).toString();
    }
    if (!moInsp.getAtribSensorPesados4().isVacio()){
      JTEQUIPOSMEDICION2 loEquipos=JTEQUIPOSMEDICION2.getTabla(moInsp.getAtribSensorPesados4().getString(),((JSTabla)moInsp).moList.moServidor);
      lsSensor=new StringBuffer().append(lsSensor).append(" ;   ").append(((JTEQUIPOSMEDICION) loEquipos).getMARCA().getString()).append(" ").append(((JTEQUIPOSMEDICION) loEquipos).getNSERIE().getString()).toString();
    }
    if (!moInsp.getAtribSensorPesados5().isVacio()){
      JTEQUIPOSMEDICION2 loEquipos=JTEQUIPOSMEDICION2.getTabla(moInsp.getAtribSensorPesados5().getString(),((JSTabla)moInsp).moList.moServidor);
      lsSensor=new StringBuffer().append(lsSensor).append(" ;   ").append(((JTEQUIPOSMEDICION) loEquipos).getMARCA().getString()).append(" ").append(((JTEQUIPOSMEDICION) loEquipos).getNSERIE().getString()).toString();
    }



    // Drops the trailing separator: 'A X1 ;   B Y2 ;   ' loses its last five characters and is
    // trimmed to 'A X1 ;   B Y2'. A text of five characters or fewer is left as it is.
    if (lsTextoGases.length()>5)  lsTextoGases=lsTextoGases.substring(0,lsTextoGases.length()-5).trim();
    if (lsTextoRuido.length()>5)  lsTextoRuido=lsTextoRuido.substring(0,lsTextoRuido.length()-5).trim();
    if (lsTextoSegur.length()>5)  lsTextoSegur=lsTextoSegur.substring(0,lsTextoSegur.length()-5).trim();
    if (lsTextoDecel.length()>5)  lsTextoDecel=lsTextoDecel.substring(0,lsTextoDecel.length()-5).trim();
    if (lsTextoDinam.length()>5)  lsTextoDinam=lsTextoDinam.substring(0,lsTextoDinam.length()-5).trim();
    if (lsTextoVELACTLIM.length()>5)  lsTextoVELACTLIM=lsTextoVELACTLIM.substring(0,lsTextoVELACTLIM.length()-5).trim();

    // The four groups are joined with separators, which are kept even between empty groups.
    gAnadirFormulaACollec(poInf,"TXTEQUIPOSEMISIONES",new StringBuffer().append(lsTextoSegur).append(" ;   ").append(lsTextoGases).append(" ;   ").append(lsTextoRuido).append(" ;   ").append(lsTextoDinam).toString());



    // msPonerGuionCadena prints -- only when its whole text is blank after trimming.
    gAnadirFormulaACollec(poInf,"TXTEQUIPOGASES",msPonerGuionCadena(new StringBuffer().append(lsTextoGases).append(" ;   ").append(lsTextoRuido).append(" ;   ").append(lsTextoDinam).append(" ;   ").append(lsTextoVELACTLIM).append(" ;   ").append(lsSensor).toString()));
    // Each title is written only when its group text is non-empty.
    if (!lsTextoGases.equals("")) gAnadirFormulaACollec(poInf,"TXTEQUIPOGASESTITULO","Equipos emisiones");



    gAnadirFormulaACollec(poInf,"TXTEQUIPORUIDO",msPonerGuionCadena(lsTextoRuido));
    if (!lsTextoRuido.equals("")) gAnadirFormulaACollec(poInf,"TXTEQUIPORUIDOTITULO","Sonómetro");
    gAnadirFormulaACollec(poInf,"TXTEQUIPOSEGURIDAD",msPonerGuionCadena(lsTextoSegur));
    if (!lsTextoSegur.equals("")) gAnadirFormulaACollec(poInf,"TXTEQUIPOSEGURIDADTITULO","Equipos seguridad");


    // The decelerometer, dynamometer and limiter fields are written only when the matching
    // inspection flag is set.
    if (moInsp.getAtribConDecelerometro().getBoolean()){
      gAnadirFormulaACollec(poInf,"TXTEQUIPODECELEROMETRO",msPonerGuionCadena(lsTextoDecel));
      if (!lsTextoDecel.equals("")) gAnadirFormulaACollec(poInf,"TXTEQUIPODECELEROMETROTITULO","Decelerómetro");
    }
    if (moInsp.getAtribUsaDinamometro().getBoolean()){
      gAnadirFormulaACollec(poInf,"TXTEQUIPODINAMOMETRO",msPonerGuionCadena(lsTextoDinam));
      if (!lsTextoDinam.equals("")) gAnadirFormulaACollec(poInf,"TXTEQUIPODINAMOMETROTITULO","Dinamómetro");
    }
    if (moInsp.getAtribUsaVELACTLIMVEL().getBoolean()){
      gAnadirFormulaACollec(poInf,"TXTEQUIPOLIMVEL",msPonerGuionCadena(lsTextoVELACTLIM));
      if (!lsTextoVELACTLIM.equals("")) gAnadirFormulaACollec(poInf,"TXTEQUIPOLIMVELTITULO","Limitador de velocidad");
    }

    // The standard texts apply only to a positive type code. Text 1 is added for an N or G highest
    // normal or environment defect, text 2 when defect 11.1 graded G is present, and text 3 when
    // TEXTOPLAZO10DIAS is set. Alicante inspections with type 31 get none of them.
    lsTexto="";
    //AÑADIMOS OTROSTEXTOS
    if (((JTINSPECCIONES)moInsp).getCODIGOTIPOINSPECCION().getInteger()>0){
      // A probe defect 11.1 G, not added to any list, used both to look the defect up and to
      // remove it from the clone.
      JDefecto loTipoDefectos11=moRegistroDefectos.crearDefectoSinADD();
      loTipoDefectos11.setGrupo(11);
      loTipoDefectos11.setGrupoNumero(1);
      loTipoDefectos11.setGravedad("G");

      // Presence is checked against the full list, before the removal below.
      boolean lbTexto2=moRegistroDefectos.getDefecto(loTipoDefectos11) != null;
      boolean lbTexto3=((JTDEFECTOSX)poDefectosX).getTEXTOPLAZO10DIAS().getBoolean();
      //el defecto más alto se calcula sin el 11.1 grave
      JDefectos loRegistroDefectos=(JDefectos)moRegistroDefectos.clone();
      loRegistroDefectos.borrar(loTipoDefectos11);

      // A highest grade of N or G in either the environment or the normal defects is enough for
      // text 1.
      boolean lbTexto1=loRegistroDefectos.msDefectoMasAltoMedioAmbiente().equalsIgnoreCase("N") || loRegistroDefectos.msDefectoMasAltoMedioAmbiente().equalsIgnoreCase("G") || loRegistroDefectos.msDefectoMasAltoNormal().equalsIgnoreCase("N") || loRegistroDefectos.msDefectoMasAltoNormal().equalsIgnoreCase("G");
      boolean lbSinTexto=((JTDATOSGENERALES22)moInsp.getDatosGenerales()).isITVAlicante() && ((JTINSPECCIONES)moInsp).getCODIGOTIPOINSPECCION().getInteger()==31;
      if (lbTexto1 && !lbSinTexto)  lsTexto=new StringBuffer().append(lsTexto).append(moInsp.getDatosGenerales().getTexto1Alicante()).append("\n").toString();
      if (lbTexto2 && !lbSinTexto)  lsTexto=new StringBuffer().append(lsTexto).append(moInsp.getDatosGenerales().getTexto2Alicante()).append("\n").toString();
      if (lbTexto3 && !lbSinTexto)  lsTexto=new StringBuffer().append(lsTexto).append(moInsp.getDatosGenerales().getTexto3Alicante()).append("\n").toString();
    }
    // The decelerometer, dynamometer and braking notes are added for any type code. The
    // decelerometer note names the equipment found above.
    if (moInsp.getAtribConDecelerometro().getBoolean()) lsTexto=new StringBuffer().append(lsTexto).append("La prueba de frenado se ha realizado con decelerometro (").append(lsTextoDecel).append(")").append("\n").toString();

    if (moInsp.getAtribUsaDinamometro().getBoolean()) lsTexto=new StringBuffer().append(lsTexto).append("Dinamometro (Valor medio/Valor máximo)").append("\n").toString();
    // msPruebaFrenado is set in rellenarInforme before this method runs.
    if (msPruebaFrenado!=null && !msPruebaFrenado.equals("")) lsTexto=new StringBuffer().append(lsTexto).append(msPruebaFrenado).append("\n").toString();



    gAnadirFormulaACollec(poInf,"TXTOTROSTEXTOS",lsTexto);
  }

  /**
   * True only for numeric text whose value is not zero; for example, 0.0 gives false and 2 gives
   * true.
   */
  private boolean isNumericoDistinto0(String psNumero){
    boolean lbResult=false;
    if (JConversiones.isNumeric(psNumero) && JConversiones.cdbl(psNumero)!=0)  lbResult=true;
    return(lbResult);
  }

  /**
   * Returns -- for empty or space-only text; any other text is returned unchanged.
   */
  private String msPonerGuionCadena(String psCadena){
    if (psCadena.trim().equals("")) return("--");
    return(psCadena);
  }

  /**
   * Lists every defect type that applies to this inspection as TXTDEFECTOggnn. Types present in
   * the traceability list get the inspector's user code and bold type; the others get NA. It then
   * writes the traceability text and the noise traceability line.
   */
  private void PonerTiposDefectos(JxmlInforme poInf, JTEECLASIFICACIONPORCONSTRUCCION poClasifConstruc, String psMotor) throws Exception{
    JDefectos loDefectosTrazados=moCalculoDefectosX.moDefectosTrazabilidadActual;

    JTEETIPOSDEFECTOS  loTablaTiposDefectos=new JTEETIPOSDEFECTOS(((JSTabla)moInsp).moList.moServidor);
    // All types are loaded and then filtered by date, category and inspection type. Unless the
    // general data asks for all types in the report, they are also filtered by subgroup.
    loTablaTiposDefectos.recuperarTodosNormal(JTEETIPOSDEFECTOS.getPasarACache());

    ((JTTIPOSDEFECTOS2)loTablaTiposDefectos).Filtrar(((JTINSPECCIONES)moInsp).getFINSP().getString(),moInsp.getCategoriaCalc(),"","",!moInsp.getDatosGenerales().isTodosTiposDefectosEnInforme(),!moInsp.getDatosGenerales().isTodosTiposDefectosEnInforme() ? moInsp.getCategoriaSubGrCalc() : "",null,false, ((JTINSPECCIONES)moInsp).getCODIGOTIPOINSPECCION().getString(), ((JTTIPOSINSPECCION) moInsp.getTIPOSINSPECCION()).getSOLOTIPOSDEFECTOSPROPIOSN().getBoolean(),"");
    if (loTablaTiposDefectos.moList.moveFirst()){
      do{
        int i=((JTTIPOSDEFECTOS) loTablaTiposDefectos).getGRUPO().getInteger();
        String lsGrupo=String.valueOf(i);
        // Group and number are padded to two digits for the field name and shown without padding
        // in the text. For example, group 5 number 1 writes TXTDEFECTO0501 as '5.1. ' followed by
        // the type name.
        if (lsGrupo.length()==1) lsGrupo=new StringBuffer().append("0").append(lsGrupo).toString();
        String lsNumero=((JTTIPOSDEFECTOS) loTablaTiposDefectos).getGRUPONUMERO().getString();
        if (lsNumero.length()==1) lsNumero=new StringBuffer().append("0").append(lsNumero).toString();

        gAnadirFormulaACollec(poInf,"TXTDEFECTO" + lsGrupo + lsNumero,new StringBuffer().append(Integer.valueOf(lsGrupo).toString()).append(".").append(Integer.valueOf(lsNumero).toString()).append(". ").append(((JTTIPOSDEFECTOS) loTablaTiposDefectos).getNOMBRE().getString()).toString());
        boolean lbBueno=true;

        // A probe with the same group and number and grade L tests presence in the traceability
        // list through getDefecto with group, number and grade.
        JDefecto loTipoDefectoAux=loDefectosTrazados.crearDefectoSinADD();
        loTipoDefectoAux.setGrupo(i);
        loTipoDefectoAux.setGrupoNumero(Integer.valueOf(lsNumero));
        loTipoDefectoAux.setGravedad("L");
        lbBueno=loDefectosTrazados.getDefecto(loTipoDefectoAux.getGrupo(),loTipoDefectoAux.getGrupoNumero(),loTipoDefectoAux.getGravedad())!=null;

        // Absent types show NA in TXTDEFECTOMECAggnn. Present ones show the user code, and their
        // TXTDEFECTO text gets font code 8.
        if (!lbBueno){
          gAnadirFormulaACollec(poInf,"TXTDEFECTOMECA" + lsGrupo + lsNumero,"NA");
        }
        if (lbBueno){
          gAnadirFormulaACollec(poInf,"TXTDEFECTOMECA" + lsGrupo + lsNumero,((JTINSPECCIONES) moInsp).getCODIGOUSUARIO().getString());
          ponerNegritaTiposDefectos(poInf,new StringBuffer().append("TXTDEFECTO").append(lsGrupo).append(lsNumero).toString());
        }
      }while(loTablaTiposDefectos.moList.moveNext());
    }

    // The traceability text is computed once and reused for the Alicante marking and the user-code
    // test below.
    String lsTrazabilidad = loDefectosTrazados.toStringTrazabilidad();
    // On Alicante, when the text contains 5.1 and CLASE is neither 3 nor 4, matches get an
    // asterisk and the explanatory note is appended to msObservacionesExtra for
    // PonerObservaciones.
    if (((JTDATOSGENERALES22)moInsp.getDatosGenerales()).isITVAlicante() && lsTrazabilidad.indexOf("5.1")>=0 &&
        ((JTCLASIFICACIONPORCONSTRUCCION)poClasifConstruc).getCLASE().getInteger()!=3 &&
        ((JTCLASIFICACIONPORCONSTRUCCION)poClasifConstruc).getCLASE().getInteger()!=4){

      lsTrazabilidad=lsTrazabilidad.replaceAll("5.1","*5.1");
      msObservacionesExtra.append("Los ensayos/inspecciones marcados con arterisco, no están incluidos en el alcance de acreditación \n");
    }

    gAnadirFormulaACollec(poInf,"txtTrazabilidad",lsTrazabilidad);

    // The two-digit user code is printed only alongside a non-blank traceability text.
    if (!lsTrazabilidad.trim().equals(""))
      gAnadirFormulaACollec(poInf,"TXTCODIGOUSUARIO",JFormat.msFormatearDouble(((JTINSPECCIONES) moInsp).getCODIGOUSUARIO().getInteger(),"00"));
    //Trazabilidad de ruidos.
    if (!((JTTIPOSINSPECCION)moInsp.getTIPOSINSPECCION()).getSINTRAZABILIDADSN().getBoolean() && moInsp.mbTieneRuido())  gAnadirFormulaACollec(poInf,"txtTrabilidadRuidos",new StringBuffer().append(((JTDATOSGENERALES22)moInsp.getDatosGenerales()).getCODESTACION()).append("   ( ").append(JFormat.msFormatearDouble(((JTINSPECCIONES) moInsp).getCODIGOUSUARIO().getInteger(),"00")).append(" )  ").append(moInsp.getDatosGenerales().getTextoRuidos()).toString());
  }

  //Este método borra todas las descripciones del informe y pone
  //las descripciones de los defectos desde plInicio hasta plFin.
  private void AnadirDefectos(JxmlInforme poInf, int plInicio, int plFin) throws Exception{
    // lD is the index of the first description to print within the current defect; only the first
    // defect on a page can start past 0.
    int lD=0;

    // Clears as many slots as the range spans, resetting them to the normal font so bold from the
    // previous page does not remain. For example, the range 11 to 20 clears slots 1 to 10.
    for (int i=1; i<=plFin-plInicio+1; i++){
      String lsI=String.valueOf(i);

      gAnadirFormulaACollec(poInf,"TXTUNIDAD" + lsI , "");
      gAnadirFormulaACollec(poInf,"TXTCALIFICACION" + lsI,"");
      gAnadirFormulaACollec(poInf,"TXTDESCRI" + lsI, "");
      gAnadirFormulaACollec(poInf,"TXTUNIDADDESCRI" + lsI, "");


      PonerFuenteTextos(poInf,"TXTUNIDAD"+lsI,mcsFuenteDefectosNormal);
      PonerFuenteTextos(poInf,"TXTCALIFICACION"+lsI,mcsFuenteDefectosNormal);
      PonerFuenteTextos(poInf,"TXTDESCRI"+lsI,mcsFuenteDefectosNormal);
      PonerFuenteTextos(poInf,"TXTUNIDADDESCRI"+lsI,mcsFuenteDefectosNormal);
    }


    int i=1;

    // plFin is capped at the number of descriptions, while slot numbering i starts at 1 on every
    // page.
    if (plFin>moRegistroDefectos.mlNumeroDescripciones()) plFin=moRegistroDefectos.mlNumeroDescripciones();


    int lAux=plInicio;
    int lTotalDescrip=0;
    int lIndexDexfecto=0;

    // Finds the defect holding description plInicio and the offset lD inside it. With counts 3, 2
    // and 4 and plInicio 5: after defect 0 the total is 3, after defect 1 it is 5, so lD = 5 - (5
    // - 2) - 1 = 1, the second description of defect 1.
    while (lTotalDescrip<plInicio && lIndexDexfecto<moRegistroDefectos.size()){
      JDefecto loTipoDefecto=((JDefecto) moRegistroDefectos.get(lIndexDexfecto));
      lTotalDescrip=lTotalDescrip+loTipoDefecto.getNumeroDescrio();
      if (lTotalDescrip>=plInicio)
          lD=(plInicio-(lTotalDescrip-loTipoDefecto.getNumeroDescrio())-1);
      else
        lIndexDexfecto++;
    }


    // Fills slots from that point on. A defect with descriptions takes one slot per description,
    // starting at lD; a defect without descriptions takes a single slot.
    while (lAux<=plFin && lIndexDexfecto<moRegistroDefectos.size()){
      String lsI=String.valueOf(i);
      JDefecto loTipoDefecto=((JDefecto) moRegistroDefectos.get(lIndexDexfecto));

      lIndexDexfecto++;

      String lsTipoDefectos;
      // With the general-data option on, the type description, upper-cased, is put before the
      // description text.
      if (moInsp.getDatosGenerales().isPonerTiposDefectosEnImpresion()){
        lsTipoDefectos=loTipoDefecto.getTipoDefectoDescripcion().toUpperCase();
      }
      else{
        lsTipoDefectos="";
      }

      String lsDefectoImprimir=loTipoDefecto.msDefecto();

      if (loTipoDefecto.getNumeroDescrio()>0){

        //si hay mas de una descripcion debo de emitir el mismo defecto varias veces
        for (; lD<loTipoDefecto.getNumeroDescrio(); lD++){
          //el defecto
          gAnadirFormulaACollec(poInf,"TXTUNIDAD" + lsI , lsDefectoImprimir);

          //el grado
          gAnadirFormulaACollec(poInf,"TXTCALIFICACION" + lsI, loTipoDefecto.getGradoDescri());

          // The first dot-separated field of the description. When it is numeric, it goes into
          // TXTUNIDADDESCRI after a dot, padded by the 00 pattern; for example, 3 becomes .03.
          String lsNum=JFilaDatosDefecto.gfsExtraerCampo(loTipoDefecto.getDescripcion(lD),0,'.');
          if (JConversiones.isNumeric(lsNum))
            gAnadirFormulaACollec(poInf,"TXTUNIDADDESCRI" + lsI, new StringBuffer().append(".").append(JFormat.msFormatearDouble(JConversiones.cdbl(lsNum),"00")).toString());


          //la descripción
          gAnadirFormulaACollec(poInf,"TXTDESCRI" + lsI, new StringBuffer().append(lsTipoDefectos).append(lsTipoDefectos.equals("")?"":"_").append(loTipoDefecto.getDescripcion(lD)).toString());
          //Num párrafo con el tipo de defectos.
          if (moInsp.getDatosGenerales().isPonerTiposDefectosEnImpresion() && JConversiones.isNumeric(lsNum)){
            // Overwrites the text written just above with the type prefix, a dot, and the
            // description from its third character on. That drops a one-digit leading number and
            // its dot; for example, '3.Faro' leaves 'Faro'.
            gAnadirFormulaACollec(poInf,"TXTDESCRI" + lsI, new StringBuffer().append(lsTipoDefectos).append(".").append(loTipoDefecto.getDescripcion(lD).substring(2)).toString());
          }

          // Defects graded G or N are set in bold across all four fields of their slot.
          if (loTipoDefecto.getGravedad().equalsIgnoreCase("G") || loTipoDefecto.getGravedad().equalsIgnoreCase("N")){
            PonerFuenteTextos(poInf,"TXTUNIDAD"+lsI,mcsFuenteDefectosNegrita);
            PonerFuenteTextos(poInf,"TXTCALIFICACION"+lsI,mcsFuenteDefectosNegrita);
            PonerFuenteTextos(poInf,"TXTDESCRI"+lsI,mcsFuenteDefectosNegrita);
            PonerFuenteTextos(poInf,"TXTUNIDADDESCRI"+lsI,mcsFuenteDefectosNegrita);
          }

          i++;
          lsI=String.valueOf(i);
          lAux++;
        }
        // Reset so the next defect starts at its first description.
        lD=0;
      }
      else{
        //el defecto
        gAnadirFormulaACollec(poInf,"TXTUNIDAD" + lsI , lsDefectoImprimir);
        //el grado
        gAnadirFormulaACollec(poInf,"TXTCALIFICACION" + lsI, loTipoDefecto.getGradoDescri());
        //la descripción
        gAnadirFormulaACollec(poInf,"TXTDESCRI" + lsI, lsTipoDefectos);
        // The same bold rule applies to defects without descriptions, whose description field
        // holds only the type prefix.
        if (loTipoDefecto.getGravedad().equalsIgnoreCase("G") || loTipoDefecto.getGravedad().equalsIgnoreCase("N")){
          PonerFuenteTextos(poInf,"TXTUNIDAD"+lsI,mcsFuenteDefectosNegrita);
          PonerFuenteTextos(poInf,"TXTCALIFICACION"+lsI,mcsFuenteDefectosNegrita);
          PonerFuenteTextos(poInf,"TXTDESCRI"+lsI,mcsFuenteDefectosNegrita);
          PonerFuenteTextos(poInf,"TXTUNIDADDESCRI"+lsI,mcsFuenteDefectosNegrita);
        }

        i++;
        lsI=String.valueOf(i);
        lAux++;
      }
    }

  }

  /**
   * Writes the result text, the extra observations and the main observations. The main
   * observations include the defects of the previous inspection that the current one no longer
   * has.
   */
  private void PonerObservaciones(JxmlInforme poInf, JTEECLIENTES poCli, JTEEDEFECTOSX poDefectosX) throws Exception{
    //Corregidos leves y graves:
    //defectos de la inspección anterior que ya no están en la actual.
    String lsCadenaGraves="";
    String lsCadenaLeves="";

    // Runs only from the second order on. Grade L goes to the leves list and every other grade to
    // the graves list, each item followed by a comma.
    if (((JTINSPECCIONES) moInsp).getORDEN().getInteger()>=2){
      if (moDefectUltInsp.size()>0){
        for (int i=0; i<moDefectUltInsp.size(); i++){
          JDefecto loTipoDefecto=((JDefecto) moDefectUltInsp.get(i));
          if (moRegistroDefectos.getDefecto(loTipoDefecto)==null){
            if (loTipoDefecto.getGravedad().equalsIgnoreCase("L")){
                lsCadenaLeves=new StringBuffer().append(lsCadenaLeves).append(loTipoDefecto.msDefecto()).append(",").toString();
            }
            else{
                lsCadenaGraves=new StringBuffer().append(lsCadenaGraves).append(loTipoDefecto.msDefecto()).append(",").toString();
            }
          }
        }
        // The trailing comma is dropped: 'a,b,' becomes 'a,b' after the heading.
        if (!lsCadenaGraves.equals("")) lsCadenaGraves=new StringBuffer().append("Corregidos los defectos graves: ").append(lsCadenaGraves.substring(0,lsCadenaGraves.length()-1)).toString();
        if (!lsCadenaLeves.equals("")) lsCadenaLeves=new StringBuffer().append("Corregidos los defectos leves: ").append(lsCadenaLeves.substring(0,lsCadenaLeves.length()-1)).toString();
      }
    }

    // These general-data texts appear only when a decelerometer value exists, or when the limiter
    // could not be checked.
    gAnadirFormulaACollec(poInf,"TXTTEXTODECELEROMETRO",!((JTDEFECTOSX)poDefectosX).getDECELEROMETRO().isVacio() ?moInsp.getDatosGenerales().getTextoDecelerometro() : "");

    gAnadirFormulaACollec(poInf,"TXTTEXTOLIMVEL",moInsp.getAtribNoEsPosibleLimitadorVelocSN().getBoolean() ?moInsp.getDatosGenerales().getTextoLimVel() : "");


    // Alicante inspections with type 31 print no result texts here or in the observations below.
    boolean lbSinTexto=((JTDATOSGENERALES22)moInsp.getDatosGenerales()).isITVAlicante() && ((JTINSPECCIONES)moInsp).getCODIGOTIPOINSPECCION().getInteger()==31;

    // At most one result text is added: F and L share the favourable text, N gets the negative
    // text, D gets the unfavourable text, and any other code gives empty text.
    if (!lbSinTexto)
      gAnadirFormulaACollec(poInf,"TXTTEXTORESULTADO",new StringBuffer().append(((JTINSPECCIONES) moInsp).getCODIGORESULTADO().getString().equalsIgnoreCase("F")?new StringBuffer().append(moInsp.getDatosGenerales().getTextoInspFavorable()).append("\n").toString():"").append(((JTINSPECCIONES) moInsp).getCODIGORESULTADO().getString().equalsIgnoreCase("L")?new StringBuffer().append(moInsp.getDatosGenerales().getTextoInspFavorable()).append("\n").toString():"").append(((JTINSPECCIONES) moInsp).getCODIGORESULTADO().getString().equalsIgnoreCase("N")?new StringBuffer().append(moInsp.getDatosGenerales().getTextoInspNegativo()).append("\n").toString():"").append(((JTINSPECCIONES) moInsp).getCODIGORESULTADO().getString().equalsIgnoreCase("D")?new StringBuffer().append(moInsp.getDatosGenerales().getTextoInspDesFavorable()).append("\n").toString():"").toString());
    // Date moved by loDate.add(5, 15), shown in the D deadline text below.
    JDateEdu loDate=((JTINSPECCIONES) moInsp).getFINSP().getDateEdu();
    loDate.add(5, 15);

    // Extra observations, a fixed text for type 31, and an outdoor noise note when RUIDOPUERTASSV
    // is 0 and the inspection has noise tests.
    gAnadirFormulaACollec(poInf,"TXTOBSERVACIONESEXTRA",new StringBuffer().append(msObservacionesExtra.length()!=0 ? new StringBuffer().append(msObservacionesExtra.toString()).append('\n').toString() : "").append(((JTINSPECCIONES) moInsp).getCODIGOTIPOINSPECCION().getInteger()==31 ? "Según Orden ITC-3709-2006, de 22 de noviembre\n" : "").append(((JTDEFECTOSX) moRcSetDeX).getRUIDOPUERTASSV().getInteger()==0 && moInsp.mbTieneRuido() ? "La prueba de ruidos ha sido realizada en el exterior.\n" : "").toString());


    // Parts in order: own observations, corrected graves and leves, the previous inspection number
    // when ULTINSPECCION is set and ORDEN is above 1, the result text, and for D outside Guinea
    // either the text for station 3001 or the deadline text. Then come the Murcia braking note;
    // outside Guinea, the payment marker (CR with the owner when ESCONTADO is N, TC when
    // CODIGOCUENTACOBRO is 2, otherwise C); the decelerometer text; a Murcia type 3 note; the
    // extra observations; the Murcia objective data; and the Alicante note when FCADUCIDAD is set.
    String lsOb=new StringBuffer().append(((JTINSPECCIONES) moInsp).getOBSERVACIONESINSPECCION().isVacio()?"":new StringBuffer().append(((JTINSPECCIONES) moInsp).getOBSERVACIONESINSPECCION().getString()).append("\n").toString()).append(lsCadenaGraves.equals("")?"":new StringBuffer().append(lsCadenaGraves).append("\n").toString()).append(lsCadenaLeves.equals("")?"":new StringBuffer().append(lsCadenaLeves).append("\n").toString()).append(!((JTINSPECCIONES) moInsp).getULTINSPECCION().isVacio() && ((JTINSPECCIONES) moInsp).getORDEN().getInteger()>1 ?new StringBuffer().append("Inspección anterior: ").append(((JTINSPECCIONES) moInsp).getNUMEROINSPECCIONANO().getString()).append("-").append(((JTINSPECCIONES) moInsp).getNUMEROINSPECCIONNUMERO().getString()).append("\n").toString():"").append(((JTINSPECCIONES) moInsp).getCODIGORESULTADO().getString().equalsIgnoreCase("F") && !lbSinTexto ?new StringBuffer().append(moInsp.getDatosGenerales().getTextoInspFavorable()).append("\n").toString():"").append(((JTINSPECCIONES) moInsp).getCODIGORESULTADO().getString().equalsIgnoreCase("L") && !lbSinTexto ?new StringBuffer().append(moInsp.getDatosGenerales().getTextoInspFavorable()).append("\n").toString():"").append(((JTINSPECCIONES) moInsp).getCODIGORESULTADO().getString().equalsIgnoreCase("N") && !lbSinTexto ?new StringBuffer().append(moInsp.getDatosGenerales().getTextoInspNegativo()).append("\n").toString():"").append(((JTINSPECCIONES) moInsp).getCODIGORESULTADO().getString().equalsIgnoreCase("D") && !lbSinTexto ?new StringBuffer().append(moInsp.getDatosGenerales().getTextoInspDesFavorable()).append("\n").toString():"").append(((JTDATOSGENERALES22)moInsp.getDatosGenerales()).isITVGuinea()?"": ((JTINSPECCIONES) moInsp).getCODIGORESULTADO().getString().equalsIgnoreCase("D") && !lbSinTexto ? (((JTDATOSGENERALES22)moInsp.getDatosGenerales()).getCODESTACION().equals("3001")?"No pagará tasa de segunda inspección en un plazo de 7 días hábiles\n":new StringBuffer().append("Plazo para subsanar los defectos detectados, antes del día ").append(loDate.msFormatear("dd/MM/yyyy")).append("\nPlazo exención tarifa 2ª inspección 7 días hábiles ( ver dorso **).-\n").toString()):"").append(((JTDATOSGENERALES22)moInsp.getDatosGenerales()).isITVMurcia()?new StringBuffer().append(msPruebaFrenado).append("\n").toString():"").append(((JTDATOSGENERALES22)moInsp.getDatosGenerales()).isITVGuinea()?"": ((JTINSPECCIONES) moInsp).getESCONTADO().getString().equalsIgnoreCase("N") ?new StringBuffer().append("CR (").append(((JTCLIENTES) poCli).getTITULAR().getString()).append(")").toString(): ((JTINSPECCIONES) moInsp).getCODIGOCUENTACOBRO().getInteger()==2 ?"TC":"C").append("\n").append(!((JTDEFECTOSX)poDefectosX).getDECELEROMETRO().isVacio() ?new StringBuffer().append(moInsp.getDatosGenerales().getTextoDecelerometro()).append("\n").toString():"").append(((JTDATOSGENERALES22)moInsp.getDatosGenerales()).isITVMurcia() ?(((JTINSPECCIONES) moInsp).getCODIGOTIPOINSPECCION().getString().equals("3") ?"El resultado de esta inspección queda sometido a las comprobaciones que se efectúen en el expediente original del vehículo\n":""):"").append(msObservacionesExtra.length()!=0 ? new StringBuffer().append(msObservacionesExtra.toString()).append('\n').toString() : "").append(((JTDATOSGENERALES22)moInsp.getDatosGenerales()).isITVMurcia() ?new StringBuffer().append(getTextoDatosObjReformas(moInsp.getCalculoDefectosX().moDatosObjetivos)).append('\n').toString():"").append(((JTDATOSGENERALES22)moInsp.getDatosGenerales()).isITVAlicante() && !((JTINSPECCIONES) moInsp).getFCADUCIDAD().isVacio() ? "Inspección regulada por RD 2042/94, y modificado por el RD 711/2006.":"").toString();


    //Quitar las líneas vacías dobles.
    lsOb=lsOb.replaceAll("\n\n","\n");
    // Each pass halves runs of newlines, so the three passes reduce a run of up to eight to one:
    // 8, then 4, 2 and 1.
    lsOb=lsOb.replaceAll("\n\n","\n");
    lsOb=lsOb.replaceAll("\n\n","\n");

    // Written once, after all parts are joined and cleaned.
    gAnadirFormulaACollec(poInf,"TXTOBSERVACIONES",lsOb);
  }

  /**
   * Lists each objective measurement as 'Label:value; ' when JInspCte.msValor gives non-empty text
   * for it. The order is fixed: dimensions, weights, then protection, reflector and lighting
   * values.
   */
  private String getTextoDatosObjReformas(JDatosObjetivos poDatos){
    StringBuffer lsResult=new StringBuffer();

    //Cotas exteriores y catadióptricos
    lsResult.append(!JInspCte.msValor(poDatos.mdMAltura).equals("")?new StringBuffer().append("Altura:").append(JInspCte.msValor(poDatos.mdMAltura)).append("; ").toString():"");
    lsResult.append(!JInspCte.msValor(poDatos.mdMAlturaBordeInferior).equals("")?new StringBuffer().append("Matr.Altura Borde Inferior:").append(JInspCte.msValor(poDatos.mdMAlturaBordeInferior)).append("; ").toString():"");
    lsResult.append(!JInspCte.msValor(poDatos.mdMAlturaBordeSuperior).equals("")?new StringBuffer().append("Matr.Altura Borde Superior:").append(JInspCte.msValor(poDatos.mdMAlturaBordeSuperior)).append("; ").toString():"");
    lsResult.append(!JInspCte.msValor(poDatos.mdMAnchura).equals("")?new StringBuffer().append("Anchura:").append(JInspCte.msValor(poDatos.mdMAnchura)).append("; ").toString():"");
    lsResult.append(!JInspCte.msValor(poDatos.mdMLCaja).equals("")?new StringBuffer().append("Long.Caja:").append(JInspCte.msValor(poDatos.mdMLCaja)).append("; ").toString():"");
    lsResult.append(!JInspCte.msValor(poDatos.mdMLTotal).equals("")?new StringBuffer().append("Long.Total:").append(JInspCte.msValor(poDatos.mdMLTotal)).append("; ").toString():"");
    lsResult.append(!JInspCte.msValor(poDatos.mdMDistEjes).equals("")?new StringBuffer().append("Dist.Ejes:").append(JInspCte.msValor(poDatos.mdMDistEjes)).append("; ").toString():"");
    lsResult.append(!JInspCte.msValor(poDatos.mdMVolTra).equals("")?new StringBuffer().append("Vol.Trasero:").append(JInspCte.msValor(poDatos.mdMVolTra)).append("; ").toString():"");

    lsResult.append(!JInspCte.msValor(poDatos.mdP1).equals("")?new StringBuffer().append("Peso 1:").append(JInspCte.msValor(poDatos.mdP1)).append("; ").toString():"");
    lsResult.append(!JInspCte.msValor(poDatos.mdP2).equals("")?new StringBuffer().append("Peso 2:").append(JInspCte.msValor(poDatos.mdP2)).append("; ").toString():"");
    lsResult.append(!JInspCte.msValor(poDatos.mdP3).equals("")?new StringBuffer().append("Peso 3:").append(JInspCte.msValor(poDatos.mdP3)).append("; ").toString():"");
    lsResult.append(!JInspCte.msValor(poDatos.mdP4).equals("")?new StringBuffer().append("Peso 4:").append(JInspCte.msValor(poDatos.mdP4)).append("; ").toString():"");
    lsResult.append(!JInspCte.msValor(poDatos.mdP5).equals("")?new StringBuffer().append("Peso 5:").append(JInspCte.msValor(poDatos.mdP5)).append("; ").toString():"");
    // Total weight is shown only when mdPTotal is positive, and the printed value comes from
    // getRPesoTotal, not from mdPTotal.
    if (poDatos.mdPTotal>0)
      lsResult.append(!JInspCte.msValor(poDatos.mdPTotal).equals("")?new StringBuffer().append("Peso Total:").append(JInspCte.msValor(poDatos.getRPesoTotal())).append("; ").toString():"");


    //Elementos de protección y antiproyección
    lsResult.append(!JInspCte.msValor(poDatos.mdAPAlturaLibre).equals("")?new StringBuffer().append("Antiproyec. Altura Libre:").append(JInspCte.msValor(poDatos.mdAPAlturaLibre)).append("; ").toString():"");
    lsResult.append(!JInspCte.msValor(poDatos.mdPTSeparacionUltimaRueda).equals("")?new StringBuffer().append("Protec.Tras.Separación última Rueda:").append(JInspCte.msValor(poDatos.mdPTSeparacionUltimaRueda)).append("; ").toString():"");
    lsResult.append(!JInspCte.msValor(poDatos.mdCTAlturaBordeInferior).equals("")?new StringBuffer().append("Catad.Tras.Altura Borde Inferior:").append(JInspCte.msValor(poDatos.mdCTAlturaBordeInferior)).append("; ").toString():"");

    lsResult.append(!JInspCte.msValor(poDatos.mdCTAlturaBordeSuperior).equals("")?new StringBuffer().append("Catad.Tras.Altura Borde Superior:").append(JInspCte.msValor(poDatos.mdCTAlturaBordeSuperior)).append("; ").toString():"");
    lsResult.append(!JInspCte.msValor(poDatos.mdCTDistanciaExtremos).equals("")?new StringBuffer().append("Catad.Tras.Distancia Extremos:").append(JInspCte.msValor(poDatos.mdCTDistanciaExtremos)).append("; ").toString():"");
    lsResult.append(!JInspCte.msValor(poDatos.mdCTSeparacionEntreEllos).equals("")?new StringBuffer().append("Catad.Tras.Separación Entre Ellos:").append(JInspCte.msValor(poDatos.mdCTSeparacionEntreEllos)).append("; ").toString():"");

    lsResult.append(!JInspCte.msValor(poDatos.mdGAlturaBordeSuperior).equals("")?new StringBuffer().append("Alumb. y Catad.Lat.Altura Borde Superior:").append(JInspCte.msValor(poDatos.mdGAlturaBordeSuperior)).append("; ").toString():"");
    lsResult.append(!JInspCte.msValor(poDatos.mdGDistanciaFrontal1luz).equals("")?new StringBuffer().append("Alumb. y Catad.Lat.Distancia Frontal-1ºluz:").append(JInspCte.msValor(poDatos.mdGDistanciaFrontal1luz)).append("; ").toString():"");
    lsResult.append(!JInspCte.msValor(poDatos.mdGDistanciaUltimaLuzFinal).equals("")?new StringBuffer().append("Alumb. y Catad.Lat.Distancia última Luz-Final:").append(JInspCte.msValor(poDatos.mdGDistanciaUltimaLuzFinal)).append("; ").toString():"");
    lsResult.append(!JInspCte.msValor(poDatos.mdGSeparacionEntreEllos).equals("")?new StringBuffer().append("Alumb. y Catad.Lat.Separación Entre Ellos:").append(JInspCte.msValor(poDatos.mdGSeparacionEntreEllos)).append("; ").toString():"");

    lsResult.append(!JInspCte.msValor(poDatos.mdPLAlturaLibre).equals("")?new StringBuffer().append("Protec.Later.Altura Libre:").append(JInspCte.msValor(poDatos.mdPLAlturaLibre)).append("; ").toString():"");
    lsResult.append(!JInspCte.msValor(poDatos.mdPLProfundidad).equals("")?new StringBuffer().append("Protec.Later.Profundidad:").append(JInspCte.msValor(poDatos.mdPLProfundidad)).append("; ").toString():"");
    lsResult.append(!JInspCte.msValor(poDatos.mdPLSeparacionRuedaDelantera).equals("")?new StringBuffer().append("Protec.Later.Separación Rueda Delantera:").append(JInspCte.msValor(poDatos.mdPLSeparacionRuedaDelantera)).append("; ").toString():"");
    lsResult.append(!JInspCte.msValor(poDatos.mdPLSeparacionRuedaTrasera).equals("")?new StringBuffer().append("Protec.Later.Separación Rueda Trasera:").append(JInspCte.msValor(poDatos.mdPLSeparacionRuedaTrasera)).append("; ").toString():"");

    lsResult.append(!JInspCte.msValor(poDatos.mdPTAlturaLibre).equals("")?new StringBuffer().append("Protec.Tras.Altura Libre:").append(JInspCte.msValor(poDatos.mdPTAlturaLibre)).append("; ").toString():"");
    lsResult.append(!JInspCte.msValor(poDatos.mdPTAnchoProteccion).equals("")?new StringBuffer().append("Protec.Tras.Ancho Protección:").append(JInspCte.msValor(poDatos.mdPTAnchoProteccion)).append("; ").toString():"");
    lsResult.append(!JInspCte.msValor(poDatos.mdPTProfundidad).equals("")?new StringBuffer().append("Protec.Tras.Profundidad:").append(JInspCte.msValor(poDatos.mdPTProfundidad)).append("; ").toString():"");

    lsResult.append(!JInspCte.msValor(poDatos.mdAPSeparacionNeumatico).equals("")?new StringBuffer().append("Antiproyec.Separación Neumático:").append(JInspCte.msValor(poDatos.mdAPSeparacionNeumatico)).append("; ").toString():"");


    return(lsResult.toString());
  }


  /**
   * Joins up to five readings with '/'. A non-empty psDecelerometro replaces the whole result.
   * Otherwise the result starts as ---, the first reading replaces it when numeric, and each later
   * numeric reading is appended. For example, 1500, 2300 and '' with division give 1.50/2.30,
   * while a non-numeric first reading gives ---/2.30.
   */
  private String msComponerNumeros(String psNumero1, String psNumero2, String psNumero3, String psNumero4, String psNumero5, String psDecelerometro, boolean pbDividirPorMil){
    String lsResult="";
    if (psDecelerometro.equals("")){
      lsResult="---";
      if (JConversiones.isNumeric(psNumero1)){
        if (pbDividirPorMil){
          lsResult=JFormat.msFormatearDouble((JConversiones.cdbl(psNumero1)/1000),"0.00");
        }
        else{
          lsResult=psNumero1;
        }
      }

      if (JConversiones.isNumeric(psNumero2)){
        if (pbDividirPorMil){
          lsResult=new StringBuffer().append(lsResult).append("/").append(JFormat.msFormatearDouble((JConversiones.cdbl(psNumero2)/1000),"0.00")).toString();
        }
        else{
          lsResult=new StringBuffer().append(lsResult).append("/").append(psNumero2).toString();
        }
      }

      if (JConversiones.isNumeric(psNumero3)){
        if (pbDividirPorMil){
          lsResult=new StringBuffer().append(lsResult).append("/").append(JFormat.msFormatearDouble((JConversiones.cdbl(psNumero3)/1000),"0.00")).toString();
        }
        else{
          lsResult=new StringBuffer().append(lsResult).append("/").append(psNumero3).toString();
        }
      }

      if (JConversiones.isNumeric(psNumero4)){
        if (pbDividirPorMil){
          lsResult=new StringBuffer().append(lsResult).append("/").append(JFormat.msFormatearDouble((JConversiones.cdbl(psNumero4)/1000),"0.00")).toString();
        }
        else{
          lsResult=new StringBuffer().append(lsResult).append("/").append(psNumero4).toString();
        }

      }

      if (JConversiones.isNumeric(psNumero5)){
        if (pbDividirPorMil){
          lsResult=new StringBuffer().append(lsResult).append("/").append(JFormat.msFormatearDouble((JConversiones.cdbl(psNumero5)/1000),"0.00")).toString();
        }
        else{
          lsResult=new StringBuffer().append(lsResult).append("/").append(psNumero5).toString();
        }
      }
    }
    else
      lsResult=psDecelerometro;

    return(lsResult);
  }

  /**
   * Fills the noise, brake, speed-limiter, emission, alignment, dynamometer and weight fields from
   * the DefectosX record and from parameters the inspection computes.
   */
  private void PonerDefectosX(JxmlInforme poInf, JTEECLASIFICACIONPORCONSTRUCCION poClasifConstruc) throws Exception{
    JParamDefectosX loParam=new JParamDefectosX();
        
    // rellenarParametros supplies the homologated noise dB and rpm read below.
    moInsp.rellenarParametros(loParam);


    //****************************************
    //RUIDOS.
    //****************************************
    if (!moInsp.mbTieneRuido()){
      // Without noise tests, every noise value and title is blanked.
      gAnadirFormulaACollec(poInf,"TXTRUIDODBHOMO","");
      gAnadirFormulaACollec(poInf,"TXTRUIDODBHOMOTITUL","");
      gAnadirFormulaACollec(poInf,"TXTRUIDODBLIMITE","");
      gAnadirFormulaACollec(poInf,"TXTRUIDODBLIMITETITUL","");

      gAnadirFormulaACollec(poInf,"TXTRUIDONUMERO","");
      gAnadirFormulaACollec(poInf,"TXTRUIDONUMEROTITUL","");
      gAnadirFormulaACollec(poInf,"txtRUIDORESULTADO","");
      gAnadirFormulaACollec(poInf,"txtRUIDORESULTADOTITUL","");

      gAnadirFormulaACollec(poInf,"TXTRUIDORPM","");
      gAnadirFormulaACollec(poInf,"TXTRUIDORPMTITUL","");
    }
    else{
    	// Alicante writes the year, station, CS and a six-digit noise number. Other stations write
    	// the year from its third character followed by the six-digit number; for example, number
    	// 42 becomes 000042.
    	if (((JTDATOSGENERALES22)moInsp.getDatosGenerales()).isITVAlicante()){
        gAnadirFormulaACollec(poInf,"TXTRUIDONUMERO",new StringBuffer().append(String.valueOf(moInsp.getAnyo())).append("-").append(moInsp.getCodEstacion()).append("-CS-").append(JFormat.msFormatearDouble(((JTINSPECCIONES)moInsp).getNUMERORUIDO().getInteger(),"000000")).toString());
      }
      else{
          gAnadirFormulaACollec(poInf,"TXTRUIDONUMERO",new StringBuffer().append(String.valueOf(moInsp.getAnyo()).substring(2)).append(JFormat.msFormatearDouble(((JTINSPECCIONES)moInsp).getNUMERORUIDO().getInteger(),"000000")).toString());
      }

      gAnadirFormulaACollec(poInf,"TXTRUIDODBHOMO",msPonerGuion(loParam.msRuidoDB,false));
      gAnadirFormulaACollec(poInf,"TXTRUIDORPM",msPonerGuion(loParam.msRuidoRPM,false));
      gAnadirFormulaACollec(poInf,"TXTRUIDOFONDO",msPonerGuion(moInsp.getAtribRuidoFondo().getString(),false));
      // The limit is the homologated value plus 4; for example, 80 gives 84. A non-numeric value
      // leaves the field unwritten.
      if (JConversiones.isNumeric(loParam.msRuidoDB)){
        gAnadirFormulaACollec(poInf,"TXTRUIDODBLIMITE",msPonerGuion(JConversiones.cdbl(loParam.msRuidoDB)+4));
      }

      // A highest noise defect of G or N prints Desfavorable. Otherwise a recorded RUIDOS prints
      // Favorable; if there is none, the grade returned here is printed as it is.
      String lsResultadoRuidos=moRegistroDefectos.msDefectoMasAltoRuido();
      if (lsResultadoRuidos.equalsIgnoreCase("G") || lsResultadoRuidos.equalsIgnoreCase("N")){
        lsResultadoRuidos="Desfavorable";
      }
      else{
        if (!((JTDEFECTOSX) moRcSetDeX).getRUIDOS().isVacio()){
          lsResultadoRuidos="Favorable";
        }
      }
      gAnadirFormulaACollec(poInf,"txtRUIDORESULTADO",lsResultadoRuidos);

    }

    //FRENOS!!!!
    gAnadirFormulaACollec(poInf,"TXTF1",new StringBuffer().append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFSIZQ1().getString(),true)).append("/").append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFSDER1().getString(),true)).toString());
    // Like TXTF1 above, each pair shows left/right divided by 1000, or -- for an empty side.
    gAnadirFormulaACollec(poInf,"TXTF2",new StringBuffer().append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFSIZQ2().getString(),true)).append("/").append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFSDER2().getString(),true)).toString());
    gAnadirFormulaACollec(poInf,"TXTF3",new StringBuffer().append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFSIZQ3().getString(),true)).append("/").append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFSDER3().getString(),true)).toString());
    gAnadirFormulaACollec(poInf,"TXTF4",new StringBuffer().append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFSIZQ4().getString(),true)).append("/").append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFSDER4().getString(),true)).toString());
    gAnadirFormulaACollec(poInf,"TXTF5",new StringBuffer().append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFSIZQ5().getString(),true)).append("/").append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFSDER5().getString(),true)).toString());

    //EJE1
    gAnadirFormulaACollec(poInf,"TXTFE1",new StringBuffer().append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFEIZQ1().getString(),true)).append("/").append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFEDER1().getString(),true)).toString());
    //EJE2
    gAnadirFormulaACollec(poInf,"TXTFE2",new StringBuffer().append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFEIZQ2().getString(),true)).append("/").append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFEDER2().getString(),true)).toString());
    //EJE3
    gAnadirFormulaACollec(poInf,"TXTFE3",new StringBuffer().append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFEIZQ3().getString(),true)).append("/").append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFEDER3().getString(),true)).toString());

    gAnadirFormulaACollec(poInf,"TXTFS1",new StringBuffer().append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFSIZQS1().getString(),true)).append("/").append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFSDERS1().getString(),true)).toString());
    gAnadirFormulaACollec(poInf,"TXTFS2",new StringBuffer().append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFSIZQS2().getString(),true)).append("/").append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFSDERS2().getString(),true)).toString());
    gAnadirFormulaACollec(poInf,"TXTFS3",new StringBuffer().append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFSIZQS3().getString(),true)).append("/").append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFSDERS3().getString(),true)).toString());
    gAnadirFormulaACollec(poInf,"TXTFS4",new StringBuffer().append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFSIZQS4().getString(),true)).append("/").append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFSDERS4().getString(),true)).toString());
    gAnadirFormulaACollec(poInf,"TXTFS5",new StringBuffer().append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFSIZQS5().getString(),true)).append("/").append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFSDERS5().getString(),true)).toString());


    // TXTFI shows the decelerometer value instead of the left readings whenever one exists. TXTFD
    // always composes the right readings.
    gAnadirFormulaACollec(poInf,"TXTFI",msComponerNumeros(((JTDEFECTOSX)moRcSetDeX).getFSIZQ1().getString(),((JTDEFECTOSX)moRcSetDeX).getFSIZQ2().getString(), ((JTDEFECTOSX)moRcSetDeX).getFSIZQ3().getString(), ((JTDEFECTOSX)moRcSetDeX).getFSIZQ4().getString(), ((JTDEFECTOSX)moRcSetDeX).getFSIZQ5().getString(),((JTDEFECTOSX)moRcSetDeX).getDECELEROMETRO().getString(),true));
    gAnadirFormulaACollec(poInf,"TXTFD",msComponerNumeros(((JTDEFECTOSX)moRcSetDeX).getFSDER1().getString(), ((JTDEFECTOSX)moRcSetDeX).getFSDER2().getString(), ((JTDEFECTOSX)moRcSetDeX).getFSDER3().getString(), ((JTDEFECTOSX)moRcSetDeX).getFSDER4().getString(), ((JTDEFECTOSX)moRcSetDeX).getFSDER5().getString(),"",true));

    gAnadirFormulaACollec(poInf,"TXTFEI",msComponerNumeros(((JTDEFECTOSX)moRcSetDeX).getFEIZQ1().getString(),((JTDEFECTOSX)moRcSetDeX).getFEIZQ2().getString(), ((JTDEFECTOSX)moRcSetDeX).getFEIZQ3().getString(),"","","",true));
    gAnadirFormulaACollec(poInf,"TXTFED",msComponerNumeros(((JTDEFECTOSX)moRcSetDeX).getFEDER1().getString(), ((JTDEFECTOSX)moRcSetDeX).getFEDER2().getString(), ((JTDEFECTOSX)moRcSetDeX).getFEDER3().getString(),"", "","",true));


    // Efficacy values are reformatted when numeric, and shown as -- when empty.
    gAnadirFormulaACollec(poInf,"txtFSEFICACIA",msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFSEFICACIA().getString(),false));
    gAnadirFormulaACollec(poInf,"txtFEEFICACIA",msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFEEFICACIA().getString(),false));
    gAnadirFormulaACollec(poInf,"txtFSEFICACIAS",msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getFSEFICACIAS().getString(),false));


    gAnadirFormulaACollec(poInf,"txtDecelerometro",msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getDECELEROMETRO().getString(),false));
    gAnadirFormulaACollec(poInf,"TXTCUENTAKILOMETROS",msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getCUENTAKM().getString(),false));

    //Las provincias españolas (código <= 52) llevan (E); el resto, su inicial de matrícula.
    if (((JTMATRICULAS) moRcSetPri).getCODIGOPROVINCIA().getInteger()<=52){
      gAnadirFormulaACollec(poInf,"TXTPAIS", "(E)");
    }
    else{
      // Other codes print, in brackets, the registration initial of that province record.
      gAnadirFormulaACollec(poInf,"TXTPAIS", new StringBuffer().append("(").append(((JTCODIGOSPROVINCIAS)JTEECODIGOSPROVINCIAS.getTabla(((JTMATRICULAS) moRcSetPri).getCODIGOPROVINCIA().getString(),((JSTabla)moInsp).moList.moServidor)).getINICIALMATRICULA().getString()).append(")").toString());
    }

    gAnadirFormulaACollec(poInf,"TXTLIMITADORVELOCIDAD",msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getVELLIM().getString(),false));
    gAnadirFormulaACollec(poInf,"TXTLIMITADORVELOCIDADREF",msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getVELLIMREF().getString(),false));

    // On Alicante, with CLASICONTRUC 3 and a numeric VELLIM, the sign is given against 60: up to
    // 61 gives '<60 ', exactly 62 gives '=60 ', and above 62 gives '>60 '. For example, 55 gives
    // '<60 '. Every other case goes to ponerVelLimMayorMenor.
    if (((JTDATOSGENERALES22)moInsp.getDatosGenerales()).isITVAlicante()){
      boolean lbCiclomotor=false;
      lbCiclomotor=((JTINSPECCIONES)moInsp).getCLASICONTRUC().getInteger()==3;
      if (lbCiclomotor && JConversiones.isNumeric(((JTDEFECTOSX)moRcSetDeX).getVELLIM().getString())){
        String lsSigno="";
        if (JConversiones.cdbl(((JTDEFECTOSX)moRcSetDeX).getVELLIM().getString())<=61)lsSigno="<60 ";
        if (JConversiones.cdbl(((JTDEFECTOSX)moRcSetDeX).getVELLIM().getString())==62) lsSigno="=60 ";
        if (JConversiones.cdbl(((JTDEFECTOSX)moRcSetDeX).getVELLIM().getString())>62) lsSigno=">60 ";
        gAnadirFormulaACollec(poInf,"TXTLIMITADORVELOCIDADMAYORMENOR",lsSigno);
      }
      else{
        ponerVelLimMayorMenor(poInf,moRcSetDeX);
      }
    }
    else{
      ponerVelLimMayorMenor(poInf,moRcSetDeX);
    }





    gAnadirFormulaACollec(poInf,"TXTCORALENTI",msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getECCORALENTI().getString(),false));
    gAnadirFormulaACollec(poInf,"TXTCORALENTIACEL",msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getECCO2500RPM().getString(),false));
    gAnadirFormulaACollec(poInf,"TXTOPACIDAD",msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getOPACIDAD().getString(),false));
    gAnadirFormulaACollec(poInf,"TXTRUIDOS",msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getRUIDOS().getString(),false));
    gAnadirFormulaACollec(poInf,"TXTRUIDOSRPMMEDIDOS",msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getRUIDOSRPM().getString(),false));

    gAnadirFormulaACollec(poInf,"TXTY",msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getY().getString(),false));


    gAnadirFormulaACollec(poInf,"TXTALINEACION",new StringBuffer().append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getAR1().getString(),false)).append("/").append(msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getAR2().getString(),false)).toString());
    gAnadirFormulaACollec(poInf,"TXTALINEACION1",msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getAR1().getString(),false));
    gAnadirFormulaACollec(poInf,"TXTALINEACION2",msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getAR2().getString(),false));
    gAnadirFormulaACollec(poInf,"TXTALINEACION3",msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getAR3().getString(),false));
    gAnadirFormulaACollec(poInf,"TXTALINEACION4",msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getAR4().getString(),false));
    gAnadirFormulaACollec(poInf,"TXTALINEACION5",msPonerGuion(((JTDEFECTOSX)moRcSetDeX).getAR5().getString(),false));


    String lsEmisiones="";
    // Each recorded emission adds its label and its value with two decimals; missing ones are
    // skipped.
    if (!((JTDEFECTOSX) moRcSetDeX).getECCORALENTI().isVacio())   lsEmisiones=new StringBuffer().append(lsEmisiones).append("CO(ralenti): ").append(JFormat.msFormatearDouble(((JTDEFECTOSX)moRcSetDeX).getECCORALENTI().getDouble(),"0.00")).append("%  ").toString();
    if (!((JTDEFECTOSX)moRcSetDeX).getECCO2500RPM().isVacio())    lsEmisiones=new StringBuffer().append(lsEmisiones).append("CO ACELERADO: ").append(JFormat.msFormatearDouble(((JTDEFECTOSX)moRcSetDeX).getECCO2500RPM().getDouble(),"0.00")).append("%  ").toString();
    if (!((JTDEFECTOSX)moRcSetDeX).getY().isVacio())        lsEmisiones=new StringBuffer().append(lsEmisiones).append("lambda: ").append(JFormat.msFormatearDouble(((JTDEFECTOSX)moRcSetDeX).getY().getDouble(),"0.00")).append("  ").toString();
    if (!((JTDEFECTOSX)moRcSetDeX).getOPACIDAD().isVacio()){
      lsEmisiones=new StringBuffer().append(lsEmisiones).append("Opacidad: ").toString();
      // With noise tests on a diesel vehicle, an opacity below 0.01 prints as a fixed text instead
      // of a number.
      if (moInsp.mbTieneRuido() && moRcSetPri.bEsDiesel() && ((JTDEFECTOSX)moRcSetDeX).getOPACIDAD().getDouble()<0.01){
        lsEmisiones=new StringBuffer().append(lsEmisiones).append("Valor inferior a 0.01 m-1").toString();
      }
      else{
        lsEmisiones=new StringBuffer().append(lsEmisiones).append(JFormat.msFormatearDouble(((JTDEFECTOSX)moRcSetDeX).getOPACIDAD().getDouble(),"00.00")).append("m-1").toString();
      }
    }

    gAnadirFormulaACollec(poInf,"TXTEMISIONES",lsEmisiones);



    // Dynamometer pairs P1 to P3 are each added only when one of their two values is set, and a
    // missing half is shown as --.
    if (moInsp.getAtribUsaDinamometro().getBoolean()){
      String lsResult="";
      if (!moInsp.getAtribDinamometro().isVacio() || !moInsp.getAtribDinamometro2().isVacio())
        lsResult=new StringBuffer().append("P1:").append(msPonerGuion(moInsp.getAtribDinamometro().getString(),false)).append("/").append(msPonerGuion(moInsp.getAtribDinamometro2().getString(),false)).toString();


      if (!moInsp.getAtribDinamometroP2_1().isVacio() || !moInsp.getAtribDinamometroP2_2().isVacio())
        lsResult=new StringBuffer().append(lsResult).append(" P2:").append(msPonerGuion(moInsp.getAtribDinamometroP2_1().getString(),false)).append("/").append(msPonerGuion(moInsp.getAtribDinamometroP2_2().getString(),false)).toString();

      if (!moInsp.getAtribDinamometroP3_1().isVacio() || !moInsp.getAtribDinamometroP3_2().isVacio())
        lsResult=new StringBuffer().append(lsResult).append(" P3:").append(msPonerGuion(moInsp.getAtribDinamometroP3_1().getString(),false)).append("/").append(msPonerGuion(moInsp.getAtribDinamometroP3_2().getString(),false)).toString();


      //Dinamometro
      gAnadirFormulaACollec(poInf,"TXTDINAMOMETROCONJ",lsResult);
    }
    else{
      // msPonerGuion of an empty string gives --.
      gAnadirFormulaACollec(poInf,"TXTDINAMOMETROCONJ",msPonerGuion("",false));
    }

    // Weight is printed as stored, without reformatting.
    gAnadirFormulaACollec(poInf,"TXTPESO",((JTDEFECTOSX) moRcSetDeX).getPESO().getString());

    //si la matricula es categoria O ó M subgrupo 2-3 ó N subgrupo 2-3 se pone el peso estacionada
    if (!((JTMATRICULAS) moRcSetPri).getCATEGORIA().getString().equals("O") && (!((JTMATRICULAS) moRcSetPri).getCATEGORIA().getString().equals("M") || ((JTMATRICULAS) moRcSetPri).getCATEGORIASUBGRUPO().getInteger()<=1) && (!((JTMATRICULAS) moRcSetPri).getCATEGORIA().getString().equals("N") || ((JTMATRICULAS) moRcSetPri).getCATEGORIASUBGRUPO().getInteger()<=1))
      gAnadirFormulaACollec(poInf,"TXTPESOEST_M2M3N2N3O",msPonerGuion("",false));
    else
      gAnadirFormulaACollec(poInf,"TXTPESOEST_M2M3N2N3O",moInsp.getAtribPesoEstac().getString());



  }


  /**
   * Compares VELLIM with VELLIMREF as numbers and writes the sign. Cars get both values, for
   * example 90 and 100 give '90 < 100'; trailers, buses and heavy vehicles get only the sign and
   * the reference, '< 100'. If either value is empty, VELLIM is shown through msPonerGuion.
   */
  private void ponerVelLimMayorMenor(JxmlInforme poInf, JTEEDEFECTOSX poDefectosX) throws Exception{
    //Si no está llena la vellimref o vellim no podemos comparar.
    if (!((JTDEFECTOSX) poDefectosX).getVELLIMREF().isVacio() && !((JTDEFECTOSX) poDefectosX).getVELLIM().isVacio()){
      String lsSigno="";
      if (((JTDEFECTOSX) poDefectosX).getVELLIM().getDouble()==((JTDEFECTOSX) poDefectosX).getVELLIMREF().getDouble())  lsSigno="=";
      if (((JTDEFECTOSX) poDefectosX).getVELLIM().getDouble()>((JTDEFECTOSX) poDefectosX).getVELLIMREF().getDouble()) lsSigno=">";
      if (((JTDEFECTOSX) poDefectosX).getVELLIM().getDouble()<((JTDEFECTOSX) poDefectosX).getVELLIMREF().getDouble()) lsSigno="<";

      if (!moRcSetPri.bEsRemolque() && !moRcSetPri.bEsAutobus() && !moRcSetPri.bEsPesado())
        gAnadirFormulaACollec(poInf,"TXTLIMITADORVELOCIDADMAYORMENOR",new StringBuffer().append(((JTDEFECTOSX) poDefectosX).getVELLIM().getString()).append(" ").append(lsSigno).append(" ").append(((JTDEFECTOSX) poDefectosX).getVELLIMREF().getString()).toString());
      else
        gAnadirFormulaACollec(poInf,"TXTLIMITADORVELOCIDADMAYORMENOR",new StringBuffer().append(lsSigno).append(" ").append(((JTDEFECTOSX) poDefectosX).getVELLIMREF().getString()).toString());

    }
    else{
      gAnadirFormulaACollec(poInf,"TXTLIMITADORVELOCIDADMAYORMENOR",msPonerGuion(((JTDEFECTOSX) poDefectosX).getVELLIM().getString(),false));
    }
  }

  /**
   * Formats a number with the ########.###### pattern, the same pattern the string version uses.
   */
  private String msPonerGuion(double pdValor){
    return(JFormat.msFormatearDouble(pdValor,"########.######"));
  }
  /**
   * Numeric text is reformatted, first divided by 1000 when asked; for example, 2500 with division
   * becomes 2.5 before formatting. Empty text gives --, and any other text comes back unchanged.
   */
  private String msPonerGuion(String psValor, boolean pbDividirMil){
    if (JConversiones.isNumeric(psValor) && pbDividirMil) return(JFormat.msFormatearDouble(JConversiones.cdbl(psValor)/1000,"########.######"));
    else{
      if (JConversiones.isNumeric(psValor)) return(JFormat.msFormatearDouble(JConversiones.cdbl(psValor),"########.######"));
      return((psValor.equals("") ? "--" : psValor));
    }
  }


  /**
   * Left-pads with spaces to seven characters; for example, '12,50' gets two spaces. Longer values
   * are returned without padding.
   */
  private String msFormatoImpresion(String psValor){
    StringBuffer loBuf=new StringBuffer(8);
    for (int i=0;i<(7-psValor.length());i++) loBuf.append(' ');
    loBuf.append(psValor);
    return(loBuf.toString());
  }



  /**
   * Uses the money pattern read in setTablas, so setTablas must have run first.
   */
  public String sHacerFormato(double pdValor){
    return(JFormat.msFormatearDouble(pdValor,msFormatoMoneda));
  }

  /**
   * Every field write in this class goes through here, with null as the second argument.
   */
  private void gAnadirFormulaACollec(JxmlInforme poInforme, String psIdent, String psValor){
    JInfUTILS.addFormula(poInforme, null, psIdent, psValor);
  }


  /**
   * Counts TXTUNIDAD1, TXTUNIDAD2 and so on until a name has no text. The loop increments i once
   * more after the missing name, hence the minus 2: with slots 1 to 3, i ends at 5 and the result
   * is 3; with no slots, the result is 0.
   */
  private int getNumeroDefectosInformes(JxmlInforme poInforme){
    int i=0;
    boolean lbFin=false;

    for (i=1; i<100 && !lbFin; i++){
      IListaElementos loLista=poInforme.getTexto(new StringBuffer().append("TXTUNIDAD").append(String.valueOf(i)).toString());
      lbFin=(((java.util.List)loLista).size()==0);
    }
    return(i-2);
  }

  /**
   * Sets font code 8 on every template text with this name. PonerTiposDefectos uses it for types
   * found in the traceability list.
   */
  private void ponerNegritaTiposDefectos(JxmlInforme poInforme, String psNombreFormula){
    IListaElementos loLista=poInforme.getTexto(psNombreFormula);
    for (int i=0; i<((java.util.List)loLista).size(); i++){
      JxmlTexto loText=(JxmlTexto)((java.util.List)loLista).get(i);
      loText.setMsFuente("8");
    }
  }
  /**
   * Applies the given font code to every template text with that name; a name with no text in the
   * template changes nothing.
   */
  private void PonerFuenteTextos(JxmlInforme poInforme, String psName, String psFuente){
    IListaElementos loLista=poInforme.getTexto(psName);
    for (int i=0; i<((java.util.List)loLista).size(); i++){
      JxmlTexto loText=(JxmlTexto)((java.util.List)loLista).get(i);
      loText.setMsFuente(psFuente);
    }
  }

}

/*
 * Holds one photo or document to upload, together with the keys that link it to a plate, an
 * expediente, an inspection or an application record. Each rellenar variant fills one kind of
 * content. The kinds are a server capture request for a line, raw bytes, an in-memory pixel array,
 * or a file path whose bytes are read at once through rellenarRuta and cargarArchivo. setTipo and
 * setRutaArchivo both rewrite msFormato, so whichever of them runs last decides between jpg and
 * pdf. The class is Serializable so that a list of these objects can be posted whole to the
 * server.
 */
package velmeZa.transmisionesYDatos;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;

import utiles.JCadenas;

public class JFOTODOCUMENTO implements Serializable
{
  private static final long serialVersionUID = 1000010L;
  public static final String mcsFormatoIMG = "jpg";
  public static final String mcsFormatoPDF = "pdf";

  public static final int mclLibre = -1;

  public final static int mclMatricula = 0;
  public final static int mclReforma = 1;
  public final static int mclReformaBastidor = 2;
  public final static int mclReformaSobreBastidor = 3;
  public final static int mclReformaLateral = 4;
  public final static int mclReformaTrasera = 5;
  public final static int mclReformaNeumaticos = 6;
  public final static int mclFirma = 7;
  public final static int mclFirmaMecanico = 8;
  public final static int mclReformaAsientos1 = 9;
  public final static int mclReformaAsientos2 = 10;
  public final static int mclReformaEnganche1 = 11;
  public final static int mclReformaEnganche2 = 12;
  public final static int mclReformaFrontal = 13;
  public final static int mclReformaInterior1 = 14;
  public final static int mclReformaInterior2 = 15;
  public final static int mclReformaTechosolar = 16;
  public final static int mclReformaMotorCompleto = 17;
  public final static int mclReformaNeumaticosDelanteros = 18;
  public final static int mclReformaNeumaticosTraseros = 19;
  public final static int mclReformaPermisoCirculTemp = 20;
  public final static int mclReformaITVElectronica = 21;
  public final static int mclDGTPermisoCirculTemp = 22;
  public final static int mclDocumentos = 23;
  /**
   * Count of the type codes, which run from 0 (mclMatricula) to 23 (mclDocumentos).
   */
  public final static int mclNumeroFotos = 24;
  /**
   * Type codes treated as reform photos. Plate, both signatures, the DGT permit and documents are
   * not in the list.
   */
  public final static int[] malFotosReformas =
  {
    mclReforma,
    mclReformaBastidor,
    mclReformaSobreBastidor,
    mclReformaLateral,
    mclReformaTrasera,
    mclReformaNeumaticos,
    mclReformaAsientos1,
    mclReformaAsientos2,
    mclReformaEnganche1,
    mclReformaEnganche2,
    mclReformaFrontal,
    mclReformaInterior1,
    mclReformaInterior2,
    mclReformaTechosolar,
    mclReformaMotorCompleto,
    mclReformaNeumaticosDelanteros,
    mclReformaNeumaticosTraseros,
    mclReformaPermisoCirculTemp,
    mclReformaITVElectronica
  };

  /**
   * Descriptions indexed by type code. For example, index 0 belongs to mclMatricula and index 2 to
   * mclReformaBastidor.
   */
  public final static String[] masTiposDescrip =
  {

    "Matricula",
    "Ficha",
    "NUMERO DE BASTIDOR\0",
    "SOBREBASTIDOR\0",
    "CARROCERIA LATERAL, LUCES Y PROTECCIONES\0",
    "TRASERA, LUCES, ANTIEMPOTRAMIENTO, MATRICULA\0",
    "NEUMATICOS, ESPEJOS\0",
    "Firma",
    "Firma mecanico",
    "Asientos1",
    "Asientos2",
    "Enganche1",
    "Enganche2",
    "Frontal",
    "Interior1",
    "Interior2",
    "Techosolar",
    "MotorCompleto",
    "NeumaticosDelanteros",
    "NeumaticosTraseros",
    "Permiso circulacion",
    "ITVElectronica",
    "Permiso circulacion"
  };

  /**
   * Change this through setTipo so that msFormato follows it. rellenarArchExp and rellenarArchInsp
   * assign it directly, so they keep the format that setRutaArchivo derived from the file
   * extension.
   */
  private int mlTipo = mclMatricula;

  public String msMatricula;
  public String msCodigoMecanico;

  public String msExpedienteCodigo;
  public String msExpedienteAnyo;
  public String msInspecCodigo;
  public String msInspecAnyo;

  public String msLinea;
  /**
   * moImage and moMemoryImage are not filled together by the byte and pixel variants. Each of
   * those variants clears the other field, and mbEsMemoryImage records which one is in use.
   */
  public byte[] moImage;

  public int[] moMemoryImage;
  public int mlMemoryAncho;
  public int mlMemoryAlto;

  /**
   * Set to 3 when a rellenar variant gets the borrado flag true, and to 2 otherwise.
   */
  public int mlTipoModif = 2;
  public boolean mbEsFirma = false;
  public boolean mbEsFirmaMecanico = false;
  public boolean mbEsMemoryImage = false;
  public boolean mbCapturarServidor = false;
  public String msFormato = mcsFormatoIMG;
  private String msRutaArchivo = "";


  public String msDescripcion = "";

  public String msAplicacion;
  public String msGrupo;
  public String msCodigo;


  /**
   * Only sets the plate and the line and raises mbCapturarServidor. No image field is touched, so
   * any earlier content stays in place.
   */
  public void rellenar(String psMatricula, String psLinea) throws Exception
  {
    msLinea = psLinea;
    mbCapturarServidor = true;
    msMatricula = psMatricula;
  }

  public void rellenar(String psMatricula, byte[] paiImagen) throws Exception
  {
    msMatricula = psMatricula;
    moImage = paiImagen;
    moMemoryImage = null;
    mbEsMemoryImage = false;
  }

  /**
   * The mechanic code overrides plTipo. Any non-empty psCodMecanico turns the type into
   * mclFirmaMecanico, so plTipo 7 with a code "M1" ends as 8 with jpg format.
   */
  public void rellenar(String psMatricula, int[] paiImagen, int plAlto, int plAncho, boolean pbEsBorrado, int plTipo, String psCodMecanico) throws Exception
  {
    msMatricula = psMatricula;
    setTipo(plTipo);
    if ((psCodMecanico != null) && (!psCodMecanico.equals("")))
    {
      setTipo(JFOTODOCUMENTO.mclFirmaMecanico);
      msCodigoMecanico = psCodMecanico;
    }
    mlMemoryAlto = plAlto;
    mlMemoryAncho = plAncho;
    moMemoryImage = paiImagen;
    if (pbEsBorrado)
      mlTipoModif = 3;
    else
      mlTipoModif = 2;
    mbEsMemoryImage = true;
    moImage = null;
  }
  /**
   * setTipo runs after the file is loaded, so the format ends as pdf even when the path ends in
   * .jpg.
   */
  public void rellenar(String psRuta, String psAplicacion, String psGrupo, String psCodigo, boolean pbEsBorrado) throws Exception
  {
    rellenarRuta(psRuta, pbEsBorrado);
    msAplicacion = psAplicacion;
    msGrupo = psGrupo;
    msCodigo = psCodigo;
    setTipo(JFOTODOCUMENTO.mclDocumentos);
  }
  /**
   * setTipo(mclReforma) runs last, so the format ends as jpg even for a .pdf path.
   */
  public void rellenar(String psCodExp, String psAnyoExp, String psRuta, boolean pbEsBorrado) throws Exception
  {
    rellenarRuta(psRuta, pbEsBorrado);
    msExpedienteAnyo = psAnyoExp;
    msExpedienteCodigo = psCodExp;
    setTipo(JFOTODOCUMENTO.mclReforma);
  }

   public void rellenarArchExp(String psCodExp, String psAnyoExp,String psRuta, int plTipo) throws Exception
   {
     rellenarRuta(psRuta, false);
    msExpedienteAnyo = psAnyoExp;
    msExpedienteCodigo = psCodExp;
     mlTipo = plTipo;
   }
 public void rellenarArchInsp(String psNInspec, String psAnyo,String psRuta, int plTipo) throws Exception
 {
   rellenarRuta(psRuta, false);
   msInspecCodigo = psNInspec;
   msInspecAnyo = psAnyo;
   mlTipo = plTipo;
 }



  public void rellenar(int plTipo, String psMatricula, String psRuta, boolean pbEsBorrado) throws Exception
  {
      rellenarRuta(psRuta, pbEsBorrado);
    msMatricula = psMatricula;
    setTipo(plTipo);
  }

  public void rellenarInsp(String psCodInsp, String psAnyoInsp,String psRuta, int plTipo, boolean pbEsBorrado) throws Exception
  {
    rellenarRuta(psRuta, pbEsBorrado);
    msInspecAnyo = psAnyoInsp;
    msInspecCodigo = psCodInsp;
    setTipo(plTipo);
  }

  /**
   * Clears the plate and both image fields first, which is why callers set their own keys after
   * this call. For a deletion the path is neither stored nor read, and only mlTipoModif changes.
   * An empty path also loads nothing. A missing file propagates the exception from cargarArchivo.
   */
  private void rellenarRuta(String psRuta, boolean pbEsBorrado) throws Exception
  {
    msMatricula = null;
    moImage = null;
    moMemoryImage = null;
    mbEsMemoryImage = false;
    if (pbEsBorrado)
      mlTipoModif = 3;
    else
    {
      mlTipoModif = 2;
      if (!JCadenas.isVacio(psRuta))
      {
        setRutaArchivo(psRuta);

        cargarArchivo();
      }
    }
  }


  /**
   * Sizes moImage from File.length cast to int and fills it with a single read call. When the file
   * does not exist, an Exception naming the path is thrown instead.
   */
  public void cargarArchivo() throws Exception
  {
    File loFile = new File(msRutaArchivo);
    if (loFile.exists())
    {
       moImage = new byte[(int) loFile.length()];
       FileInputStream loIn = new FileInputStream(loFile);
       try
       {
         loIn.read(moImage);
       }
       finally
       {
         loIn.close();
       }
    }
    else
      throw new Exception("Fichero no existe ("+msRutaArchivo+")");
  }

  public int getTipo()
  {
    return mlTipo;
  }

  public void setTipo(int mlTipo)
  {
    this.mlTipo = mlTipo;
    msFormato = getFormatoDefecto(mlTipo);
  }

  /**
   * The DGT and reform permits, the ITV electronic type and documents default to pdf. Every other
   * code, unknown ones included, gets jpg.
   */
  public static String getFormatoDefecto(int plTipo)
  {
    switch (plTipo)
    {
      case JFOTODOCUMENTO.mclDGTPermisoCirculTemp:
      case JFOTODOCUMENTO.mclReformaPermisoCirculTemp:
      case JFOTODOCUMENTO.mclReformaITVElectronica:
      case JFOTODOCUMENTO.mclDocumentos:
        return JFOTODOCUMENTO.mcsFormatoPDF;
      default:
        return JFOTODOCUMENTO.mcsFormatoIMG;
    }
  }

  public String getRutaArchivo()
  {
    return msRutaArchivo;
  }


  /**
   * Looks for ".PDF" anywhere in the upper-cased name, not only at the end. "a.pdf.bak" therefore
   * gives pdf, and "a.jpg" gives jpg.
   */
  public void setRutaArchivo(String msNombreImagen)
  {
    this.msRutaArchivo = msNombreImagen;
    if (msNombreImagen.toUpperCase().lastIndexOf(".PDF") >= 0)
      msFormato = JFOTODOCUMENTO.mcsFormatoPDF;
    else
      msFormato = JFOTODOCUMENTO.mcsFormatoIMG;
  }

}

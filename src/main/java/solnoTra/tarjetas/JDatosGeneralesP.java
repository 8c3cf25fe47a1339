/*
 * Holds process-wide static state for the card module: the host interface set through inicializar,
 * plus a lazily created report set, general-data table and position controller. Most getters read
 * a named property from the general XML configuration obtained through getDatosGenerales. On a
 * missing value or an exception they fall back to a default or to the general-data table, logging
 * failures through JDepuracion. While no interface is installed, getDatosGenerales hands out a
 * fresh default JDatosGeneralesAplicacion, so values read then come from that default.
 */
package solnoTra.tarjetas;

import dorteNia.impresion.xml.JxmlConjInformes;

import solnoTra.tarjetas.impresion.JT2Posi;
import solnoTra.tarjetas.tablasExtend.JTEEDATOSGENERALES2;

import utiles.JDepuracion;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacion;
import utilesGUIx.plugin.IPlugInFactoria;

public class JDatosGeneralesP {
     /**
      * Property keys looked up in the general XML configuration by the getters below.
      */
     public final static String mcsTamanoFuente = "TamanoFuente";
    public final static String mcsTarjetaDifTRIPTICO = "Tarjeta Diferente TRIPTICO";
    public final static String mcsFuente = "Fuente";


    public final static String mcsMargenSuperiorImpreso = "MargenSuperiorImpreso";
    public final static String mcsMargenInferiorImpreso = "MargenInferiorImpreso";
    public final static String mcsMargenIzquierdoImpreso = "MargenIzquierdoImpreso";
    public final static String mcsMargenDerechoImpreso = "MargenDerechoImpreso";
    /**
     * RazonSocialItv
     */
    public final static String mcsComunidad = "Comunidad";
    /**
     * Direccion Itv
     */
    public final static String mcsConsejeria1 = "Consejeria1";
    /**
     * cp, localidad y provincia
     */
    public final static String mcsConsejeria2 = "Consejeria2";
    public final static String mcsDesactivarLogoFichas = "DesactivarLogoFichas";
    private static IITVReformasTarjetas moInterface;
    /**
     * Created on first request and reused afterwards; none of these is reset when inicializar
     * installs a different interface.
     */
    private static JxmlConjInformes moInformes;
    private static JTEEDATOSGENERALES2 moDatosGenerales;
    private static JT2Posi moContrPosi;
    private static JDatosGeneralesAplicacion moDefecto;

  public static void inicializar(IITVReformasTarjetas poInteface)
  {

       moInterface = poInteface;
  }



   public static IITVReformasTarjetas getInterface()
  {
      return moInterface;
  }

  /**
   * With no interface a new default object is built on every call and stored in moDefecto;
   * otherwise the interface is asked again each time, so its current answer is returned.
   */
  public static JDatosGeneralesAplicacion getDatosGenerales()
  {
      if (moInterface == null)
      {
          moDefecto = new JDatosGeneralesAplicacion();
              return moDefecto;
          }
          else
          {
                   moDefecto = moInterface.getDatosGenerales();
                   return moDefecto;
          }

  }

  public static IPlugInFactoria getDatosGeneralesPlugIn(){
      return getDatosGenerales().getDatosGeneralesPlugIn();
  }
    /**
     * The property key is the plain concatenation of the three arguments with no separator, e.g.
     * "A", "T", "1" gives key "AT1"; no default is passed to the lookup.
     */
    public static String getImpresora(String psTipoTarjeta, String psTipoTriptico,
                                      String psPosiIMPRESORA){
        return getDatosGenerales().getDatosGeneralesXML().getPropiedad(psTipoTarjeta + psTipoTriptico + psPosiIMPRESORA);
    }



 
    /**
     * The cast truncates the float setting toward zero, so a configured 9.7 yields 9 and the
     * default 8.0 yields 8.
     */
    public static int getTamanoFuente() {
         return (int)mdValor(mcsTamanoFuente, (float)8.0);
    }
    
    /**
     * The default is turned into text and handed to the lookup, so an absent property parses back
     * to the default. A value that is not a valid float, or any other exception, is logged and the
     * default is returned directly.
     */
    private static float mdValor(String psParametro, float pdValorDefecto) {
        try {
            return Float.valueOf(JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().
                                getPropiedad(psParametro,
                                             String.valueOf(pdValorDefecto)));
        }
        catch (Exception ex) {
               JDepuracion.anadirTexto(JDatosGeneralesP.class.getName(), ex);
               return pdValorDefecto;
        }

    }
        public static int getTarjetaDifTRIPTICO(){
            return (int) mdValor(mcsTarjetaDifTRIPTICO, 0);
        }
    
 
 
  /**
   * Helvetica is used when the lookup throws or returns null; an empty configured string is
   * returned as is.
   */
  public static String getFuente() {
   String lsFuente = "Helvetica";
     try {
         lsFuente = JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().
                                getPropiedad(mcsFuente,
                                             lsFuente);
     }
     catch (Exception ex) {
         lsFuente = "Helvetica";
         JDepuracion.anadirTexto(JDatosGeneralesP.class.getName(), ex.toString());
     }
     return (lsFuente != null)?lsFuente:"Helvetica";
}
 

 
 
 
 public static JxmlConjInformes getConjInformes(){
     if (moInformes == null){
          moInformes = new JxmlConjInformes();
     }
     return moInformes;
 }
 
 /**
  * The table is built with the server of whatever general data is current on the first call; later
  * calls reuse it.
  */
 public static JTEEDATOSGENERALES2 getDatosGeneralesBD() throws Exception {
        if (moDatosGenerales == null) {
            moDatosGenerales = new JTEEDATOSGENERALES2(getDatosGenerales().getServer());

        }
        return moDatosGenerales;


    }
    
    
 /**
  * The database razon social is evaluated first as the lookup default, so a database failure skips
  * the XML read entirely. The finally block then retries the database whenever the result is null
  * or empty, and yields an empty string if that also fails.
  */
 public static String getComunidad(){
     String lsValor = "";
     try {
      lsValor = JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().
                                getPropiedad(mcsComunidad,
                                             getDatosGeneralesBD().getRAZONSOCIALITV());
     }
    catch (Exception ex) {
           JDepuracion.anadirTexto(JDatosGeneralesP.class.getName(), ex.toString());
               
        
    } 
   finally {
        //sin valor configurado se usa el de la base de datos
        if (lsValor == null || lsValor.equals("")){
            try{
                lsValor = getDatosGeneralesBD().getRAZONSOCIALITV();
            }catch (Exception ex){
                lsValor = "";
            }
        }
       
   }
    return lsValor;
   }
 
 /**
  * Follows the same pattern as getComunidad with the ITV address, except that a failing database
  * retry keeps the earlier value, which can be null.
  */
 public static String getConsejeria1(){
     String lsValor = "";
     try {
      lsValor = JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().
                                getPropiedad(mcsConsejeria1,
                                             getDatosGeneralesBD().getDIRECCIONITV());
     }
    catch (Exception ex) {
           JDepuracion.anadirTexto(JDatosGeneralesP.class.getName(), ex.toString());
    } 
   finally {
        if (lsValor == null || lsValor.equals("")){
            try{
                lsValor = getDatosGeneralesBD().getDIRECCIONITV();
            }catch (Exception ex){}
        }
       
   }
    return lsValor;
   }
 
 /**
  * The database value joins postal code, locality and province as CP LOCALIDAD(PROVINCIA), e.g.
  * "12345 Town(Province)", with no space before the parenthesis. A failing retry keeps the earlier
  * value.
  */
 public static String getConsejeria2(){
     String lsValor = "";
     try {
      lsValor = JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().
                                getPropiedad(mcsConsejeria2,
                                             getDatosGeneralesBD().getACP()+ " " + getDatosGeneralesBD().getALOCALIDAD() + "(" + getDatosGeneralesBD().getAPROVINCIA() + ")");
     }
    catch (Exception ex) {
           JDepuracion.anadirTexto(JDatosGeneralesP.class.getName(), ex.toString());
    } 
   finally {
        if (lsValor == null || lsValor.equals("")){
            try{
                lsValor = getDatosGeneralesBD().getACP()+ " " + getDatosGeneralesBD().getALOCALIDAD() + "(" + getDatosGeneralesBD().getAPROVINCIA() + ")";
            }catch (Exception ex){}
        }
       
   }
    return lsValor;
   }
 
  /**
   * True only when the property text is exactly "1"; the default "0", any other text or an
   * exception gives false.
   */
  public static boolean getDesactivarLogoFichas(){
      boolean lValor;
      try{
       lValor = JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().
                                getPropiedad(mcsDesactivarLogoFichas,
                                             "0").equals("1");
  
     }
    catch (Exception ex) {
        lValor = false;
    } 
    return lValor;
      
      
  }  
   /**
    * Built once from the current general-data server on first use; if the constructor throws, the
    * field stays null, so the next call tries again.
    */
   public static JT2Posi getContrPosi() throws Exception{
        if(moContrPosi == null){
	   moContrPosi = new JT2Posi(JDatosGeneralesP.getDatosGenerales().getServer());
	}
	return moContrPosi;
   } 

    
}

/*
 * Reads and writes general settings stored as attribute/value rows in the table inherited from
 * JTDATOSGENERALES2. Every read and write first calls cargar, which loads the whole table through
 * the cache, and then searches the in-memory list on the attribute column. Typed getters turn the
 * stored text into booleans, numbers or defaults. Several flags are derived from others: Murcia is
 * whatever is neither Alicante nor Guinea, and the label and camera features depend on that
 * choice.
 */
package velmeZa.tablas2;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;

import velmeZa.tablas.JTDATOSGENERALES2;

import utiles.JConversiones;

public class JTDATOSGENERALES22 extends JTDATOSGENERALES2 {
  private static final long serialVersionUID = 1L;
  public final static String mcsCODIGOESTACIONITV="CODIGOESTACIONITV";
  public final static String mcsLOCALIDAD="ALOCALIDAD";
  public final static String mcsVALORDEFECTORUIDOS="ValorDefectoRuidos";
  public final static String mcsEsITVAlicante="AEsITVAlicante";
  public final static String mcsAEsITVGuinea="AEsITVGuinea";
  public final static String mcsTrazabilidadPorDefectoAviso="TrazabilidadPorDefectoAviso";
  public final static String mcsConExtrapolacionBaresDefecto="ConExtrapolacionBaresDefecto";
  public final static String mcsANOCOMIENZO="ANOCOMIENZO";
  public final static String mcsAInspeccionAparte="InspeccionAparte";
  public final static String mcsEtiqURL="EtiqURL";
  public final static String mcsEtiqNumeroMaximoCaracteres="EtiqNumeroMaximoCaracteres";
  public final static String mcsEtiqTipo="EtiqTipo";
  public final static String mcsEtiqBinario="EtiqBinario";
  public final static String mcsEtiqImprimirJuntoPDF="EtiqImprimirJuntoPDF";  
  public final static String mcsInformesRutaBase="InformesRutaBase";

  public JTDATOSGENERALES22(IServerServidorDatos poServidorDatos){
    super(poServidorDatos);
  }

  /**
   * Loads all rows once per list. When the list has no server, it is simply marked as loaded, so
   * later calls work only on the rows already in memory. The method is synchronized, so two
   * threads on the same instance cannot run the load together.
   */
  protected synchronized void cargar() throws Exception {
    if (moList.moServidor ==null)
      moList.mbCargado=true;
    if (!moList.mbCargado) {
      recuperarTodosNormalCache();
    }
  }

  /**
   * Works as an upsert: if no row holds this attribute, a new row is added; then attribute and
   * value are set and update(true) writes them. A failing result is thrown as an Exception
   * carrying its message. The returned string is always empty.
   */
  public String setValor(String psAtributo , String psValor) throws Exception {
    String lsValor="";

    cargar();
    if (!moList.buscar(0, lPosiATRIBUTO ,psAtributo))
      moList.addNew();

    getATRIBUTO().setValue(psAtributo);
    getVALOR().setValue(psValor);
    IResultado loREsult=moList.update(true);
    if (!loREsult.getBien())
      throw new Exception(loREsult.getMensaje());
    return lsValor;
  }
  public String setPropiedad(String psAtributo, String psValor) throws Exception {
    return setValor(psAtributo,psValor);
  }
  public String getPropiedad(String psAtributo) throws Exception {
    return recuperarValor(psAtributo);
  }
  public String getPropiedad(String psAtributo, String psValorDefecto) throws Exception {
    return recuperarValor(psAtributo,psValorDefecto);
  }

  public String recuperarValor(String psAtributo) throws Exception {
    String lsValor = "";
    cargar();
    
    // A missing attribute leaves the result as "".
    if (moList.buscar(0, lPosiATRIBUTO , psAtributo))
      lsValor=getVALOR().getString();
  return lsValor;
  }

  /**
   * An empty stored value counts as missing, so an attribute saved as "" still yields
   * psValorDefecto.
   */
  protected String recuperarValor(String psAtributo, String psValorDefecto) throws Exception {
    String lsValor=recuperarValor(psAtributo);
    if (lsValor == null || lsValor.equals(""))
      lsValor=psValorDefecto;
    return lsValor;
  }

  public String getCODESTACION() throws Exception  {
    return recuperarValor(mcsCODIGOESTACIONITV);
  }
  public String getLOCALIDAD() throws Exception  {
    return recuperarValor(mcsLOCALIDAD);
  }
  public String getVALORDEFECTORUIDOS() throws Exception {
    return recuperarValor(mcsVALORDEFECTORUIDOS);
  }

  /**
   * Both "1" and "-1" count as true. Any other text, including a missing attribute, gives false.
   */
  public boolean isITVAlicante() throws Exception {
    String lsValor=recuperarValor(mcsEsITVAlicante);
    return lsValor.equals("-1") || lsValor.equals("1");
  }
  public boolean isITVGuinea() throws Exception {
    String lsValor=recuperarValor(mcsAEsITVGuinea);
    return lsValor.equals("-1") || lsValor.equals("1");
  }
  /**
   * Murcia is defined by exclusion, so with neither flag set, for instance on an empty table, this
   * returns true.
   */
  public boolean isITVMurcia() throws Exception {
    return !isITVAlicante() && !isITVGuinea();
  }
  public boolean isTrazabilidadMensajeAviso() throws Exception {
    // Unlike the site flags, any value other than "0" counts as true here, and an unset attribute
    // defaults to "0", which gives false.
    String lsValor=recuperarValor(mcsTrazabilidadPorDefectoAviso,"0");
    return !lsValor.equals("0");
  }
  public boolean isReformasDatosObj() throws Exception {
    // && binds before ||, so this reads as (station "3006" and Murcia) or Alicante. An Alicante
    // install returns true whatever its station code.
    return getCODESTACION().equals("3006") && isITVMurcia() || isITVAlicante();
  }
  
  public boolean isInspeccionAparte() throws Exception {
    String lsValor=recuperarValor(mcsAInspeccionAparte,"0");
    return lsValor.equals("1") || lsValor.equals("-1");
  }

  public double getConExtrapolacionBaresDefecto() throws Exception {
    // When the attribute is unset, the default "2" yields 2.0.
    return JConversiones.cdbl(recuperarValor(mcsConExtrapolacionBaresDefecto,"2"));
  }
  
  public int getANOCOMIENZO() throws Exception {
    // An unset attribute gives 1998. Integer.valueOf throws NumberFormatException for non-numeric
    // text such as "1998a".
    String lsValor=recuperarValor(mcsANOCOMIENZO,"1998");
    return Integer.valueOf(lsValor) ;
  }

  public boolean isActivoEtiq() throws Exception {
    // Because Murcia means neither Alicante nor Guinea, this is false only when the Guinea flag is
    // set and the Alicante flag is not.
    return isITVMurcia() || isITVAlicante();
  }

  public boolean isEtiqFirmaDigital() throws Exception {
    // Murcia installs sign labels and Alicante installs add the inspector code. Since Murcia
    // excludes Alicante, at most one of these two flags is true.
    return isITVMurcia();
  }
  public boolean isEtiqCodInspector() throws Exception {
    return isITVAlicante();
  }

  public String getEtiqURL() throws Exception {
    return recuperarValor(mcsEtiqURL,"");
  }
  
 
  public int getEtiqNumeroMaximoCaracteres() throws Exception {
    // Defaults to 800 when unset; non-numeric text throws NumberFormatException.
    return Integer.valueOf(recuperarValor(mcsEtiqNumeroMaximoCaracteres,"800"));
  }
  public String getEtiqCodigoBarras() throws Exception {
    return recuperarValor(mcsEtiqTipo,"");
  }
  public boolean getEtiqBinario() throws Exception {
    // Only exactly "1" enables this, unlike the site flags, which also accept "-1".
    return recuperarValor(mcsEtiqBinario,"0").equals("1");
  }
  public boolean getEtiqImprimirJuntoPDF() throws Exception {
    return recuperarValor(mcsEtiqImprimirJuntoPDF,"0").equals("1");
  }

  
  public boolean isCapturaCamara() throws Exception {
    // True for station "3001" or for any Alicante install.
    return getCODESTACION().equals("3001") || isITVAlicante();
  }
}

package solnoTra.plugInVarios.servidor.acciones;

/****
 * Clase con los nombres de los valores para el xml
 */
public class JAccionXML {
  

  public static final String mcsValorNuevo = "nuevo";
  public static final String mcsValorEditar = "editar";
  public static final String mcsValorCerrar = "cerrar";

  public static final String mcsValorError = "error";
  public static final String mcsValorCorrecto = "correcto";

  public static final String mcsEtiqOperacion = "operacion";
  public static final String mcsEtiqValor = "valor";
  public static final String mcsEtiqTabla = "tabla";
  
  private JAccionXML() {
    
  }
  /**
   * Every document opens with the XML declaration and the <vb> root; getFin must be printed last
   * to close it.
   */
  public static String getInicio() {
    String lsTexto = "<?xml version='1.0' encoding='UTF-8'?>";
    lsTexto += "<vb>";
    return lsTexto;
  }
  public static String getFin() {
    return "</vb>";
  }
  public static String getOperacion(String psOperacion) {
    return "<" + mcsEtiqOperacion + ">" + msQuitarCaracteresRaros(psOperacion) + 
        "</" + mcsEtiqOperacion + ">";
  }
  public static String getValor(String psValor) {
    return "<" + mcsEtiqValor + ">" + msQuitarCaracteresRaros(psValor) + 
    "</" + mcsEtiqValor + ">";
  }
  public static String getTabla(String psValor) {
    return "<" + mcsEtiqTabla + ">" + msQuitarCaracteresRaros(psValor) + 
    "</" + mcsEtiqTabla + ">";
  }
  /**
   * El 6 en el xml da problemas; los caracteres especiales del xml se escapan
   * @param psTexto
   * @return
   */
  private static String msQuitarCaracteresRaros(String psTexto) {
    // '&' is escaped before '<' and '>'; doing it later would turn "&lt;" into "&amp;lt;". Char 6
    // becomes '-'. A null text throws.
    return psTexto.replace((char) 6, (char) 45)
        .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}

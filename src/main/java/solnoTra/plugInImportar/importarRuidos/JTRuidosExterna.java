/*
 * Maps the external RUIDOS table to a list of thirteen columns, of which all but ACTUALIZACION use
 * type 0. The lPosi constants are the column positions in masNombres order. ID is the key column.
 * getSelectStatico builds a select of every column.
 */
package solnoTra.plugInImportar.importarRuidos;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;

public class JTRuidosExterna  extends JSTabla {

  public static int lPosiMARCA = 0;  
  public static int lPosiDENOMINACION_COMERCIAL = 1;  
  public static int lPosiCHOMOLOGACION = 2;  
  public static int lPosiTIPO = 3;  
  public static int lPosiVARIANTE = 4;  
  public static int lPosiRUIDO = 5;  
  public static int lPosiREVOLUCIONES = 6;  
  public static int lPosiDISTANCIA = 7;  
  public static int lPosiOTROS = 8;  
  public static int lPosiIDHOMOL = 9;  
  public static int lPosiPARTE_FIJA_VIN = 10;  
  public static int lPosiEXTENSION = 11;  
  /**
   * The column the importer filters on to load only one revision.
   */
  public static int lPosiRUIDOSBDAREVISION = 12;
  
  
  public static String msCTabla = "RUIDOS";
  public static int mclNumeroCampos = 13;
  public static String[] masNombres = {"MARCA", "DENOMINACION_COMERCIAL", "CHOMOLOGACION","TIPO", "VARIANTE", "RUIDO","REVOLUCIONES", "DISTANCIA", "OTROS", "ID", "PARTE_FIJA", "EXTENSION", "ACTUALIZACION"};
  public static int[] malTipos = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1}; 
  public static int[] malTamanos = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}; 

  public static int[] malCamposPrincipales = {lPosiIDHOMOL};
  
  /** Creates a new instance of JTRuidosExterna */
  public JTRuidosExterna(IServerServidorDatos poServidorDatos) {
    // The list is built from the static column arrays, and this table is registered as its
    // listener.
    super.moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
    super.moList.addListener(this);
  }
  /**
   * Creates the table without a data server.
   */
  public JTRuidosExterna() {
    this(null);
  }

   public static JSelect getSelectStatico()
   {
     JSelect loSelect = new JSelect(msCTabla);
     for (int i=0;i<masNombres.length;i++) 
      loSelect.addCampo(msCTabla, masNombres[i]);
     return loSelect;
   }



}

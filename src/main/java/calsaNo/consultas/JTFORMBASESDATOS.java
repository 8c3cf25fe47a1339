/*
 * Exposes the BASESDATOS table, which holds a driver, connection string, user, password and SQL
 * type per database code, as a generic query. Column names, types and sizes are copied from
 * JTEXTBASESDATOS and captions from JTEXTBASESDATOS2 into a JListDatos keyed on the code.
 * crearSelectSimple must run before getPasarCache or refrescar, because both read the select it
 * builds. addFilaPorClave then applies incoming row changes to the loaded list.
 */
package calsaNo.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;

import calsaNo.tablas.JTEXTBASESDATOS;
import calsaNo.tablas2.JTEXTBASESDATOS2;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMBASESDATOS extends JSTabla implements IConsulta {

  /**
   * Null until crearSelectSimple runs; getPasarCache and refrescar both dereference it.
   */
  JSelect moSelect;
  /**
   * Positions 0 to 7 index every parallel array below, so each array must list its columns in this
   * same order.
   */
  public static int lPosiCODIGOBASEDATOS=0;
  public static int lPosiDRIVER=1;
  public static int lPosiCONEXION=2;
  public static int lPosiUSUARIO=3;
  public static int lPosiPASSWORD=4;
  public static int lPosiTIPOSQL=5;
  public static int lPosiLINEA=6;
  public static int lPosiCODIGOTTIPO=7;

  public static String msCTabla="BASESDATOS";
  /**
   * Matches the eight entries in each column array.
   */
  public static int mclNumeroCampos=8;
  public static String masNombres[]=
    {
      JTEXTBASESDATOS.masNombres[JTEXTBASESDATOS.lPosiCODIGOBASEDATOS],
      JTEXTBASESDATOS.masNombres[JTEXTBASESDATOS.lPosiDRIVER],
      JTEXTBASESDATOS.masNombres[JTEXTBASESDATOS.lPosiCONEXION],
      JTEXTBASESDATOS.masNombres[JTEXTBASESDATOS.lPosiUSUARIO],
      JTEXTBASESDATOS.masNombres[JTEXTBASESDATOS.lPosiPASSWORD],
      JTEXTBASESDATOS.masNombres[JTEXTBASESDATOS.lPosiTIPOSQL],
      JTEXTBASESDATOS.masNombres[JTEXTBASESDATOS.lPosiLINEA],
      JTEXTBASESDATOS.masNombres[JTEXTBASESDATOS.lPosiCODIGOTTIPO],

    };
  /**
   * Captions come from JTEXTBASESDATOS2 but are indexed with JTEXTBASESDATOS positions, so both
   * classes must share the same column order.
   */
  public static String masCaption[]=
    {
      JTEXTBASESDATOS2.masCaption[JTEXTBASESDATOS.lPosiCODIGOBASEDATOS],
      JTEXTBASESDATOS2.masCaption[JTEXTBASESDATOS.lPosiDRIVER],
      JTEXTBASESDATOS2.masCaption[JTEXTBASESDATOS.lPosiCONEXION],
      JTEXTBASESDATOS2.masCaption[JTEXTBASESDATOS.lPosiUSUARIO],
      JTEXTBASESDATOS2.masCaption[JTEXTBASESDATOS.lPosiPASSWORD],
      JTEXTBASESDATOS2.masCaption[JTEXTBASESDATOS.lPosiTIPOSQL],
      JTEXTBASESDATOS2.masCaption[JTEXTBASESDATOS.lPosiLINEA],
      JTEXTBASESDATOS2.masCaption[JTEXTBASESDATOS.lPosiCODIGOTTIPO],

    };
  public static int malTipos[]=
    {
      JTEXTBASESDATOS.malTipos[JTEXTBASESDATOS.lPosiCODIGOBASEDATOS],
      JTEXTBASESDATOS.malTipos[JTEXTBASESDATOS.lPosiDRIVER],
      JTEXTBASESDATOS.malTipos[JTEXTBASESDATOS.lPosiCONEXION],
      JTEXTBASESDATOS.malTipos[JTEXTBASESDATOS.lPosiUSUARIO],
      JTEXTBASESDATOS.malTipos[JTEXTBASESDATOS.lPosiPASSWORD],
      JTEXTBASESDATOS.malTipos[JTEXTBASESDATOS.lPosiTIPOSQL],
      JTEXTBASESDATOS.malTipos[JTEXTBASESDATOS.lPosiLINEA],
      JTEXTBASESDATOS.malTipos[JTEXTBASESDATOS.lPosiCODIGOTTIPO],

    };
  public static int malTamanos[]=
    {
      JTEXTBASESDATOS.malTamanos[JTEXTBASESDATOS.lPosiCODIGOBASEDATOS],
      JTEXTBASESDATOS.malTamanos[JTEXTBASESDATOS.lPosiDRIVER],
      JTEXTBASESDATOS.malTamanos[JTEXTBASESDATOS.lPosiCONEXION],
      JTEXTBASESDATOS.malTamanos[JTEXTBASESDATOS.lPosiUSUARIO],
      JTEXTBASESDATOS.malTamanos[JTEXTBASESDATOS.lPosiPASSWORD],
      JTEXTBASESDATOS.malTamanos[JTEXTBASESDATOS.lPosiTIPOSQL],
      JTEXTBASESDATOS.malTamanos[JTEXTBASESDATOS.lPosiLINEA],
      JTEXTBASESDATOS.malTamanos[JTEXTBASESDATOS.lPosiCODIGOTTIPO],

    };
  /**
   * Only column 0, the database code, forms the primary key passed to JListDatos.
   */
  public static int  malCamposPrincipales[]={lPosiCODIGOBASEDATOS};

  /**
   * The list is built from the static arrays above, and this object registers itself as a listener
   * on it.
   */
  public JTFORMBASESDATOS(IServerServidorDatos poServidorDatos) {
    super.moList =new JListDatos(poServidorDatos,msCTabla, masNombres, malTipos, malCamposPrincipales, masCaption, malTamanos);
    super.moList.addListener(this);
  }

  /**
   * True when the server already holds a cached result stored under the SQL text of the current
   * select.
   */
  public boolean getPasarCache() {
    return super.moList.moServidor.getEnCache(moSelect.toString())!=null;
  }

  public JSelect getSelect() {
    return moSelect;
  }

  public void addFilaPorClave(IFilaDatos poFila) throws Exception {
    // Code 1 overwrites the current row with the incoming fields, 2 appends a new row and fills
    // it, and 3 deletes the current row; any other code changes nothing. Updates and deletes act
    // on whichever row is current in the list, since no key lookup happens here.
    switch (poFila.getTipoModif()){
      case 1   :
        super.moList.getFields().cargar(poFila);
        super.moList.update(false);
        break;

      case 2   :
        super.moList.addNew();
        super.moList.getFields().cargar(poFila);
        super.moList.update(false);
        break;

      case 3   :
        super.moList.borrar(false);
        break;

    }

  }

  public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
    // Whether to read from the cache is decided by getPasarCache, not by pbPasarACache.
    super.moList.recuperarDatos(moSelect,getPasarCache(),0,pbLimpiarCache);
  }

  public JListDatos getList() {
    return super.moList;
  }

  public void crearSelectSimple() {
    // Selects all eight columns in the same order as the position constants.
    moSelect = new JSelect(JTEXTBASESDATOS.msCTabla);
    moSelect.addCampo(JTEXTBASESDATOS.msCTabla,JTEXTBASESDATOS.getNombreCODIGOBASEDATOS());
    moSelect.addCampo(JTEXTBASESDATOS.msCTabla,JTEXTBASESDATOS.getNombreDRIVER());
    moSelect.addCampo(JTEXTBASESDATOS.msCTabla,JTEXTBASESDATOS.getNombreCONEXION());
    moSelect.addCampo(JTEXTBASESDATOS.msCTabla,JTEXTBASESDATOS.getNombreUSUARIO());
    moSelect.addCampo(JTEXTBASESDATOS.msCTabla,JTEXTBASESDATOS.getNombrePASSWORD());
    moSelect.addCampo(JTEXTBASESDATOS.msCTabla,JTEXTBASESDATOS.getNombreTIPOSQL());
    moSelect.addCampo(JTEXTBASESDATOS.msCTabla,JTEXTBASESDATOS.getNombreLINEA());
    moSelect.addCampo(JTEXTBASESDATOS.msCTabla,JTEXTBASESDATOS.getNombreCODIGOTTIPO());

  }

}

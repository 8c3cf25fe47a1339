/*
 * Exposes the two-column TIPOS table, a code with its description, as a generic query backed by a
 * JListDatos keyed on the code. Names, types and sizes are copied from JTEXTTIPOS and captions
 * from JTEXTTIPOS2. crearSelectSimple must run first, because getPasarCache and refrescar both
 * read the select it builds.
 */
package calsaNo.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;

import calsaNo.tablas.JTEXTTIPOS;
import calsaNo.tablas2.JTEXTTIPOS2;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMTIPOS extends JSTabla implements IConsulta {

  JSelect moSelect;
  /**
   * Positions 0 and 1 index each of the parallel column arrays, which must keep this order.
   */
  public static int lPosiCODIGOTIPO=0;
  public static int lPosiDESCRIPCION=1;

  public static String msCTabla="TIPOS";
  public static int mclNumeroCampos=2;
  public static String masNombres[]=
    {
      JTEXTTIPOS.masNombres[JTEXTTIPOS.lPosiCODIGOTIPO],
      JTEXTTIPOS.masNombres[JTEXTTIPOS.lPosiDESCRIPCION],

    };
  /**
   * Captions from JTEXTTIPOS2 are indexed with JTEXTTIPOS positions, so both classes must share
   * the same column order.
   */
  public static String masCaption[]=
    {
      JTEXTTIPOS2.masCaption[JTEXTTIPOS.lPosiCODIGOTIPO],
      JTEXTTIPOS2.masCaption[JTEXTTIPOS.lPosiDESCRIPCION],

    };
  public static int malTipos[]=
    {
      JTEXTTIPOS.malTipos[JTEXTTIPOS.lPosiCODIGOTIPO],
      JTEXTTIPOS.malTipos[JTEXTTIPOS.lPosiDESCRIPCION],

    };
  public static int malTamanos[]=
    {
      JTEXTTIPOS.malTamanos[JTEXTTIPOS.lPosiCODIGOTIPO],
      JTEXTTIPOS.malTamanos[JTEXTTIPOS.lPosiDESCRIPCION],

    };
  /**
   * Column 0, the type code, is the only key column.
   */
  public static int  malCamposPrincipales[]={lPosiCODIGOTIPO};

  public JTFORMTIPOS(IServerServidorDatos poServidorDatos) {
    super.moList =new JListDatos(poServidorDatos,msCTabla, masNombres, malTipos, malCamposPrincipales, masCaption, malTamanos);
    super.moList.addListener(this);
  }

  public boolean getPasarCache() {
    return super.moList.moServidor.getEnCache(moSelect.toString())!=null;
  }

  public JSelect getSelect() {
    return moSelect;
  }

  public void addFilaPorClave(IFilaDatos poFila) throws Exception {
    // Code 1 overwrites the current row, 2 adds and fills a new row, 3 deletes the current row,
    // and anything else is ignored. The list's current row is used, not a key search.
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
    moSelect = new JSelect(JTEXTTIPOS.msCTabla);
    moSelect.addCampo(JTEXTTIPOS.msCTabla,JTEXTTIPOS.getNombreCODIGOTIPO());
    moSelect.addCampo(JTEXTTIPOS.msCTabla,JTEXTTIPOS.getNombreDESCRIPCION());

  }

}

/*
 * Extends the BASESDATOS table so that it can open one data connection per configured database and
 * gather machine defects from every database that serves a line. getTabla loads the rows, and
 * cargarColeccion then walks all loaded rows and stores a JElemento for each one, built by
 * conectar. After that, getDefectosX filters moList by line, looks up each row's stored connection
 * through getDevolverDatos, and merges the returned rows into one JTCMaquinas. moList and
 * moElementos are shared state, so cargarColeccion must run before getDefectosX, or every lookup
 * returns null.
 */
package calsaNo.tablas2;

import ListDatos.ECampoError;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import calsaNo.JDatosGeneralesP;
import calsaNo.comun.IDevolverDatos;
import calsaNo.itvEXTMultiNet.JConexion;
import calsaNo.itvEXTMultiNet.JConexionResumen;
import calsaNo.tablas.JTEXTBASESDATOS;

import velmeZa.transmisionesYDatos.JTCMaquinas;

import java.util.Calendar;

import utiles.IListaElementos;
import utiles.JDateEdu;
import utiles.JDepuracion;
import utiles.JListaElementos;

public class JTEXTBASESDATOS2  extends JTEXTBASESDATOS{
  
  /**
   * Captions reuse the column names.
   */
  public static String[] masCaption= masNombres;
  /**
   * Offset applied to the query time. For example, 10:00 becomes 09:55.
   */
  public final static int mclMinutos=-5;
  
  /**
   * Holds one JElemento per row seen by cargarColeccion, in row order.
   */
  private IListaElementos moElementos = new JListaElementos();

  
  /**
   * Because this returns false, getTabla always takes the filtered branch below.
   */
  public static boolean getPasarCache(){
    return false;
  }
  
  
  public static JTEXTBASESDATOS2 getTabla(String psCODIGOBASEDATOS) throws Exception{
    JTEXTBASESDATOS2 loTabla = new JTEXTBASESDATOS2(JDatosGeneralesP.getDatosGenerales().moServer);
    if (getPasarCache()){
      loTabla.recuperarTodosNormalCache();
      loTabla.moList.buscar(0,malCamposPrincipales,new String[]{psCODIGOBASEDATOS});
    }else{
      // Fetches only the rows whose primary key equals psCODIGOBASEDATOS instead of loading the
      // whole table.
      loTabla.recuperarFiltradosNormal(
        new JListDatosFiltroElem(0,malCamposPrincipales,new String[]{psCODIGOBASEDATOS})
        ,false);
    }    
    return loTabla;
  }
  
  
  public JTEXTBASESDATOS2(IServerServidorDatos poServidorDatos){
    moList = new JListDatos(poServidorDatos,msCTabla ,masNombres, malTipos
                            , malCamposPrincipales, masCaption , malTamanos);
    // The table registers itself as a listener on its own list.
    moList.addListener(this);    
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }
  

  public void cargarColeccion() throws Exception{
    if (moList.moveFirst()){
      do{
        // conectar reads the current row, so it must be called while the cursor is on that row.
        moElementos.add(new JElemento(getCODIGOBASEDATOS().getInteger(),conectar()));
      }while(moList.moveNext());
    }
  }


  /**
   * Linear search that matches the current row's code. If a code appears twice, the first stored
   * element wins. Returns null when cargarColeccion has not stored that code.
   */
  public IDevolverDatos getDevolverDatos(){
    IDevolverDatos loDatos = null;
    for(int i=0;i<moElementos.size() && loDatos==null;i++){
      JElemento loElemento = (JElemento)moElementos.get(i);
      if (loElemento.mlCodigoBaseDatos==getCODIGOBASEDATOS().getInteger())
        loDatos=loElemento.moDatos;
    }
    return loDatos;
  }
  
  
  public JTCMaquinas getDefectosX(String psLinea) throws Exception{
    return getDefectosX(psLinea,null);
  }

  
  /**
   * A null date means now. Otherwise the date is cloned so that subtracting minutes never alters
   * the caller's object.
   */
  public JTCMaquinas getDefectosX(String psLinea, JDateEdu poFecha) throws Exception{
    if (poFecha==null)
      poFecha=new JDateEdu();
    else
      poFecha=(JDateEdu)poFecha.clone();
    poFecha.add(Calendar.MINUTE,mclMinutos);
    JTCMaquinas loDefectos = new JTCMaquinas(null);
    moList.getFiltro().Clear();
    // Resets any earlier filter before applying the line condition.
    moList.filtrarNulo();
    moList.getFiltro().addCondicion(0 
      ,0,lPosiLINEA,psLinea);    
    moList.filtrar();
    try{
      if (moList.moveFirst()){
        do{
          JTCMaquinas loDefecAux = null;
          // If one database fails, or has no stored connection, the error is logged and that
          // database is skipped, so the remaining ones still contribute rows.
          try{
            loDefecAux = getDevolverDatos().getDefectosX(poFecha);
          }catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(),e);
          }
          if ((loDefecAux!=null) && (loDefecAux.moList.moveFirst())){
            do{
              loDefectos.moList.addNew();
              // Copies the source row into a new row of the merged result.
              loDefectos.moList.getFields().cargar(loDefecAux.moList.moFila());
              vaciarCamposSiCero(loDefectos.moList.getFields());
              loDefectos.moList.update(false);
            }while(loDefecAux.moList.moveNext());
          }        
        }while(moList.moveNext());
      }
    }finally{
      // Clears the line filter even on error, so later callers see all rows again.
      moList.getFiltro().Clear();
      moList.filtrarNulo();
    }
    return loDefectos;
  }

  
  private void vaciarCamposSiCero(JFieldDefs poCampos) throws ECampoError{
    for(int i=0;i<poCampos.count();i++)
      vaciarCampoSiCero(poCampos.get(i));
  }
  
  
  /**
   * Only field types 1 and 4 are checked. A value inside ±0.0001 is treated as zero and blanked,
   * so 0.00005 becomes "" while 0.5 is kept.
   */
  private void vaciarCampoSiCero(JFieldDef poCampo) throws ECampoError{
    if (((poCampo.getTipo()==1) || 
      (poCampo.getTipo()==4))
      &&(!((poCampo.getDouble()>0.0001)) && !(poCampo.getDouble()<(-0.0001))))
        poCampo.setValue("");
  }

  
  private IDevolverDatos conectar() throws Exception{
    IDevolverDatos loDevolver = null;
    // The type code must match a JTEXTTIPOS2 constant. Any other value throws.
    switch ((int)getCODIGOTTIPO().getInteger()){
      case JTEXTTIPOS2.mclMultinetResumen:
        loDevolver = new JConexionResumen();
        break;        
      case JTEXTTIPOS2.mclMultinet:
        loDevolver = new JConexion();
        break;
      case JTEXTTIPOS2.mclOpa:
        loDevolver = new calsaNo.itvEXTOpa.JConexion();
        break;
      case JTEXTTIPOS2.mcl4Gases:
        loDevolver = new calsaNo.itvEXT4Gases.JConexion();
        break;
      case JTEXTTIPOS2.mclSono:
        loDevolver = new calsaNo.itvEXTSONO.JConexion();
        break;
      default:
        throw new Exception("Error en el CODIGOTIPO de la tabla BASEDATOS"+
        " de la base datos CALSANO");
    }
    // Connection settings come from the current row's columns.
    loDevolver.setBD(getDRIVER().getString(),getCONEXION().getString(),
      getUSUARIO().getString(),getPASSWORD().getString(),
      getTIPOSQL().getInteger());
    return loDevolver;
  }
}

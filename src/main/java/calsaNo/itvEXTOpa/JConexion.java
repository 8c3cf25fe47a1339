package calsaNo.itvEXTOpa;

import ListDatos.JListDatosFiltroElem;
import ListDatos.estructuraBD.JFieldDef;

import calsaNo.comun.IDevolverDatos;
import calsaNo.comun.JDevolverServidorDatos;
import calsaNo.itvEXTOpa.tablas.JTCLIENTES;

import velmeZa.transmisionesYDatos.JTCMaquinas;

import utiles.JDateEdu;
import utiles.JFormat;

/**
 * Conexion con OPACIDAD: lee los resultados de la tabla CLIENTES.
 */
public class JConexion implements IDevolverDatos {
  private JDevolverServidorDatos moDevolver;
  /**
   * Pone la conexion a la base de datos de opacidad.
   */
  public void setBD(String psDriver, String psConexion, String psUsuario, String psPassWord, int plTipoSQL) {
    // Each call builds a new holder; later getDefectosX calls use the latest settings.
    moDevolver=new JDevolverServidorDatos(psDriver, psConexion, psUsuario, psPassWord, plTipoSQL);
    }

  @Override
  public JTCMaquinas getDefectosX(JDateEdu poFecha) throws Exception {
    // setBD must be called first; otherwise moDevolver is null and this throws
    // NullPointerException.
    JTCLIENTES moOPA=new JTCLIENTES(moDevolver.getServidor());
    JTCMaquinas loDatosObj=new JTCMaquinas(null);
    moOPA.recuperarFiltradosNormal(new JListDatosFiltroElem(2, JTCLIENTES.lPosiFECHAPRUEBA, poFecha.toString()), false);
    // With no matching rows, an empty JTCMaquinas is returned rather than null.
    if (moOPA.moList.moveFirst()) do {  
      addDatoOpa(loDatosObj, moOPA.getVALOR(), moOPA.getFECHAPRUEBA().getString());
      } while (moOPA.moList.moveNext());
    return loDatosObj;    
    }
    
  private void addDatoOpa(JTCMaquinas poDatosObj,JFieldDef poDef,String psFecha) throws Exception {
    // mete el dato en el datos obj poniendo la fecha dada y el valor formateado con 2 decimales
    // Solo lo mete si es mayor de 0 y no esta vacio
    if (poDef.getDouble()>0 && !poDef.isVacio()) {
      poDatosObj.moList.addNew();
      // The date is copied as text from FECHAPRUEBA; only the value is reformatted.
      poDatosObj.getFECHA().setValue(psFecha);
      poDatosObj.getOPACIDAD().setValue(JFormat.msFormatearNumero(poDef.getString(), 2, false));
      poDatosObj.moList.update(false);
      }
    }
  
  }

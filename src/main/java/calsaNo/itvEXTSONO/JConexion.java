/*
 * Reads the rows for one date through the connection stored by setBD. Each row with a positive,
 * non-empty dB or RPM reading is copied into a new JTCMaquinas result. setBD must run before
 * getDefectosX, because getDefectosX reads its server from moDevolver.
 */
package calsaNo.itvEXTSONO;

import ListDatos.JListDatosFiltroElem;
import ListDatos.estructuraBD.JFieldDef;

import calsaNo.comun.IDevolverDatos;
import calsaNo.comun.JDevolverServidorDatos;
import calsaNo.itvEXTSONO.tablas.JTSONOMETRA;
import calsaNo.itvEXTSONO.tablas2.JTSONOMETRA2;

import velmeZa.transmisionesYDatos.JTCMaquinas;

import utiles.JDateEdu;
import utiles.JFormat;

public class JConexion implements IDevolverDatos {
    private JDevolverServidorDatos moDevolver;
    
    public void setBD(String psDriver, String psConexion, String psUsuario, String psPassWord, int plTipoSQL) {
    	moDevolver = new JDevolverServidorDatos(psDriver , psConexion , psUsuario , psPassWord , plTipoSQL);
    }

    public JTCMaquinas getDefectosX(JDateEdu poFecha) throws Exception {
        JTSONOMETRA2 moSONO = new JTSONOMETRA2(moDevolver.getServidor());
    	JTCMaquinas loDatosObj = new JTCMaquinas(null);
    	
    	// Filters on the date column position taken from JTSONOMETRA, matched against the text of
    	// poFecha.toString().
    	moSONO.recuperarFiltradosNormal(new JListDatosFiltroElem(2 , JTSONOMETRA.lPosiFECHA , poFecha.toString()) , false);
    	// If no row matches, moveFirst returns false and the empty result object is returned.
    	if (moSONO.moList.moveFirst()) {
    		do {
      		  addDatoSono(loDatosObj, moSONO.getDBSMEDIDOS(), moSONO.getRPMSMEDIDAS(), moSONO.getFECHA().getString());
      		} while (moSONO.moList.moveNext());
      	}
    	return loDatosObj;    	
    }

    private void addDatoSono(JTCMaquinas poDatosObj, JFieldDef poDefDB, JFieldDef poDefRPM, String psFecha) throws Exception {
  	  // Keeps a row when either reading is above zero and not empty; for example, dB 0 with RPM
  	  // 850 still adds a row.
  	  if ((poDefDB.getDouble() > 0 && !poDefDB.isVacio()) || (poDefRPM.getDouble() > 0 && !poDefRPM.isVacio())) {
  		  poDatosObj.moList.addNew();
  		  poDatosObj.getFECHA().setValue(psFecha);
  		  // dB is written as text formatted to 2 decimals, while RPM is written as an integer.
  		  poDatosObj.getRUIDOS().setValue(JFormat.msFormatearNumero(poDefDB.getString() , 2 , false));
  		  poDatosObj.getRUIDOSRPM().setValue(poDefRPM.getInteger());
  		  poDatosObj.moList.update(false);  		  
  	  }
    }
}

/*
 * Reads one day's rows from a 4GASES-layout table through the server built by setBD, and copies
 * their positive readings into a JTCMaquinas list. setBD must run before getDefectosX, because the
 * query uses the server held in moDevolver.
 */
package calsaNo.itvEXT4Gases;

import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;

import calsaNo.comun.IDevolverDatos;
import calsaNo.comun.JDevolverServidorDatos;
import calsaNo.itvEXT4Gases.tablas.JT4GASES;
import calsaNo.itvEXT4Gases.tablas2.JT4GASES2;

import velmeZa.transmisionesYDatos.JTCMaquinas;

import utiles.JDateEdu;

public class JConexion implements IDevolverDatos {
    /**
     * Set only by setBD and null until then, so calling getDefectosX first would fail at
     * getServidor().
     */
    private JDevolverServidorDatos moDevolver;

    public void setBD(String psDriver, String psConexion, String psUsuario, String psPassWord, int plTipoSQL) {
        moDevolver = new JDevolverServidorDatos(psDriver, psConexion, psUsuario, psPassWord, plTipoSQL);
    }

    public JTCMaquinas getDefectosX(JDateEdu poFecha) throws Exception { //devuelve los gases de la fecha indicada
        JT4GASES2 moGases = new JT4GASES2(moDevolver.getServidor());
        JTCMaquinas loDatosObj = new JTCMaquinas(null);
        // The filter column index comes from JT4GASES, where lPosiFECHA is 2.
        moGases.recuperarFiltradosNormal(new JListDatosFiltroElem(2, JT4GASES.lPosiFECHA, poFecha.toString()), false); //obtenemos los registros de la fecha con el filtro
        if (moGases.moList.moveFirst()) { //se recorren todas las filas
            do {
                if ((moGases.getCOACEL().getDouble() > 0.0) || (moGases.getCO().getDouble() > 0.0) || (moGases.getLAMBDAACEL().getDouble() > 0.0)) { //solo se añaden las filas con alguna medida
                    loDatosObj.moList.addNew();
                    loDatosObj.getFECHA().setValue(moGases.getFECHA().getString());
                    // Each reading is copied only when it is above zero. A row with CO 0.0 and
                    // COACEL 1.5 gets ECCO2500RPM "1.5" and leaves ECCORALENTI unset.
                    if (moGases.getCOACEL().getDouble() > 0.0) {
                        loDatosObj.getECCO2500RPM().setValue(moGases.getCOACEL().getString());
                    }
                    if (moGases.getCO().getDouble() > 0.0) {
                        loDatosObj.getECCORALENTI().setValue(moGases.getCO().getString());
                    }
                    if (moGases.getLAMBDAACEL().getDouble() > 0.0) {
                        loDatosObj.getY().setValue(moGases.getLAMBDAACEL().getString());
                    }
                    loDatosObj.moList.update(false);
                }
            } while (moGases.moList.moveNext());
        }
        // The list is empty, not null, when no row matches the date or no matching row has a
        // positive reading.
        return loDatosObj;
    }
}

/*
 * Maps an action name, compared without regard to case, to a new handler instance on each call.
 * Any name not listed gets null, and psDir is never read.
 */
package calsaNo.dranoTro;

import utilesBD.dranoTro.AGuardarDatos;
import utilesBD.dranoTro.APropiedades;
import utilesBD.dranoTro.ASelectDatos;
import utilesBD.dranoTro.IAccion;

public class JAccionDevolver extends utilesBD.dranoTro.JAccionDevolver {
  
  public JAccionDevolver() {
  }

  @Override
  public IAccion getAccion(String psAccion, String psDir) {
    // A null psAccion throws NullPointerException at this first comparison.
    if (psAccion.compareToIgnoreCase("login")==0) {
      return new ALogin();
    } else if (psAccion.compareToIgnoreCase("loginAplicacion")==0) {
      return new ALoginAplicacion();
    } else if (psAccion.compareToIgnoreCase("propiedades")==0) {
      return new APropiedades();
    } else if (psAccion.compareToIgnoreCase("selectDatos")==0) {
      return new ASelectDatos();
    } else if (psAccion.compareToIgnoreCase("guardarDatos")==0) {
      return new AGuardarDatos();
    } else if (psAccion.compareToIgnoreCase("maquinas")==0) {
      return new AMaquinas();
    }
        
    return null;
  }

}

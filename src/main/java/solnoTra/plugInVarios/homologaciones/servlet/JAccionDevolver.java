/*
 * Picks the handler for a request action: "login" and "loginAplicacion", compared ignoring case,
 * get ALogin and ALoginAplicacion, and every other name falls back to the inherited lookup.
 */
package solnoTra.plugInVarios.homologaciones.servlet;

import utilesBD.dranoTro.IAccion;

public class JAccionDevolver extends utilesBD.dranoTro.JAccionDevolver
{
  private static final long serialVersionUID = 1L;

  public IAccion getAccion(String psAccion, String psDir)
  {
    if (psAccion.equalsIgnoreCase("login"))
      return new ALogin();
    if (psAccion.equalsIgnoreCase("loginAplicacion"))
      return new ALoginAplicacion();
    return super.getAccion(psAccion, psDir);
  }
}

/*
 * Wraps the per-year DEFECTOSX table of a station with factories that load rows by main key or by
 * inspection number. It caches per-table panel controllers for the current row in
 * moListaRelaciones and drops them when the key changes. guardar calls moList.update(true) and
 * returns that result wrapped in a JResultado.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTDEFECTOSX;

import solnoTra.JDatosGeneralesP;

import java.util.HashMap;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;

public class JTEEDEFECTOSX extends JTDEFECTOSX {
  private static final long serialVersionUID = 1L;
  /**
   * Uses the same literal as msCTablaSinAnyo. It is read once at class initialisation from the
   * global application data, which must be ready by then.
   */
  public static String[] masCaption = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales())
      .getTextosForms().getCaptions("DEFECTOSX", JTDEFECTOSX.masNombres);
  public static final String msCTablaSinAnyo = "DEFECTOSX";

  protected HashMap moListaRelaciones = new HashMap();

  public JTEEDEFECTOSX(IServerServidorDatos poServidorDatos, String psCodEstacion, int plAno) {
    super(poServidorDatos, psCodEstacion, plAno);
    moList.getFields().setCaptions(masCaption);
    // Marks field index 0 with setActualizarValorSiNulo(0).
    moList.getFields(0).setActualizarValorSiNulo(0);
  }

  /**
   * Appends the year to the base name, so year 5 gives DEFECTOSX5; getTablaNombre returns the same
   * string.
   */
  public static String getNombreTabla(int plAno){
	    return new StringBuffer(msCTablaSinAnyo).append(String.valueOf(plAno)).toString();
}
  public static String getTablaNombre(int plAno){
	    return new StringBuffer(msCTablaSinAnyo).append(String.valueOf(plAno)).toString();
}
  public String getAnyo() {
	    return String.valueOf(mlAnyo);
}
  public int getAnyoInteger() {
	    return mlAnyo;
}
  public static boolean getPasarACache() {
	    return false;
}
  /**
   * getPasarACache returns false, so only the filtered read on the main key fields runs.
   */
  public static JTEEDEFECTOSX getTabla(String psCODIGODEFECTO, String psCodEstacion, int plAnyo,
		  IServerServidorDatos poServer) throws Exception {
	  JTEEDEFECTOSX loTabla = new JTEEDEFECTOSX(poServer, psCodEstacion, plAnyo);
	  if (getPasarACache()) {
		  loTabla.recuperarTodosNormalCache();
		  loTabla.moList.getFiltro().addCondicion(0, 0, JTDEFECTOSX.malCamposPrincipales, new String[] {psCODIGODEFECTO});
		  loTabla.moList.filtrar();
	  }
	  else loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTDEFECTOSX.malCamposPrincipales, new String[] {psCODIGODEFECTO}), false);
	  return loTabla;
  }

  public static JTEEDEFECTOSX getTablaPorInspec(String psCodEstacion, int plAnyo, String psNInspec, IServerServidorDatos poServer) throws Exception {
	  JTEEDEFECTOSX loTabla = new JTEEDEFECTOSX(poServer, psCodEstacion, plAnyo);
	  // Filters on field index 1, with the inspection number as the value.
	  loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, new int[]{1}, new String[] {psNInspec}), false);
	  return loTabla;
  }

  public static JTEEDEFECTOSX getTabla(IFilaDatos poFila, String psCodEstacion, int plAnyo,
		  IServerServidorDatos poServer) throws Exception {
	  // Takes the key from field 0 of the given row.
	  return getTabla(poFila.msCampo(0), psCodEstacion, plAnyo, poServer);
  }

  protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
    if (!pbEsMismaclave) {
      moListaRelaciones = null;
      moListaRelaciones = new HashMap();
    }
  }
  protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
	IPanelControlador loAux = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales())
	.getControlador(moList.moServidor, poMostrar, psTabla, moList.msTabla, moList.moFila());
    moListaRelaciones.put(psTabla, loAux);
  }

  protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {
    // The map is replaced and msCodigoRelacionado set only when the key changed; the controller is
    // still rebuilt from the current row on every call.
    comprobarClaveCargar(isMismaClave());
    if (!isMismaClave())  msCodigoRelacionado = getClave();
    cargarControlador(psTabla, poMostrar);
  }

  public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
    cargar(psTabla, poMostrar);
    return (IPanelControlador) moListaRelaciones.get(psTabla);
  }

  public IResultado guardar() throws Exception {
    boolean lbIsMismaClave = isMismaClave();
    // Starts from a successful empty result, so the returned value reflects only the update.
    JResultado loResult = new JResultado("", true);
    loResult.addResultado(moList.update(true));
    if (loResult.getBien() && lbIsMismaClave) {
    }
    return loResult;
  }
}

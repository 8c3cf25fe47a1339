/*
 * Table of measurement-equipment deviations built on the generated JTEQUIPOSMEDICIONDESVIOS, with
 * captions translated for the user's language. The getTabla methods build a fresh instance and
 * load only the rows matching a deviation code, taken either from a string or from column 0 of a
 * row. getParamPanelBusq prepares a search panel whose list comes from the
 * JTFORMEQUIPOSMEDICIONDESVIOS query and whose edits go through JT2EQUIPOSMEDICIONDESVIOS. guardar
 * and borrar pass writes straight to the underlying list.
 */
package solnoTra.equipos.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTEQUIPOSMEDICIONDESVIOS;

import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.consultas.JTFORMEQUIPOSMEDICIONDESVIOS;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICIONDESVIOS;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEEEQUIPOSMEDICIONDESVIOS extends JTEQUIPOSMEDICIONDESVIOS{
  
  
  /**
   * Computed once when the class loads, from the inherited masNombres, so each caption sits at the
   * same index as its field name.
   */
  public static String[] masCaption= JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("EQUIPOSMEDICIONDESVIOS", masNombres); 

  
  public JTEEEQUIPOSMEDICIONDESVIOS(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    
    // COGEMOS LA DESCRIPCION SEGUN EL IDIOMA.
    moList.getFields().setCaptions(masCaption);
    // Field 0 is the same column that getTabla(IFilaDatos) reads as the deviation code, and it is
    // given 0 when its value is null.
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }
  
  
  /** Named getPasarACache, not getPasarCache: JGestionProyecto calls it by this name. */
  public static boolean getPasarACache() {
    return false;
  }
  
  
  /**
   * Builds a new table holding only the rows whose main key matches psCODIGOEQUIPOMEDICIONDESVIO.
   */
  public static JTEEEQUIPOSMEDICIONDESVIOS getTabla(String psCODIGOEQUIPOMEDICIONDESVIO, IServerServidorDatos poServer) throws Exception{

    // Each call builds its own table, so callers never share loaded rows.
    JTEEEQUIPOSMEDICIONDESVIOS loTabla= new JTEEEQUIPOSMEDICIONDESVIOS(poServer);
    
    // Since getPasarACache returns false, only the server-side filtered load runs.
    if (getPasarACache()) {
      loTabla.recuperarTodosNormalCache();
      // In this branch every row is loaded first and then narrowed in memory with an equality
      // filter on the main key fields.
      loTabla.moList.getFiltro().addCondicion(JListDatosFiltroConj.mclAND, JListDatosFiltroElem.mclTIgual, malCamposPrincipales, new String[] {psCODIGOEQUIPOMEDICIONDESVIO});
      loTabla.moList.filtrar();
    }
    else {
      loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, malCamposPrincipales, new String[] {psCODIGOEQUIPOMEDICIONDESVIO}), false);
    }
    
    return loTabla;
  }

  
    public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar) {
      JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();

      loParam.mlCamposPrincipales = malCamposPrincipales;
      loParam.masTextosDescripciones = masCaption;
        loParam.mbConDatos = false;
      loParam.mbMensajeSiNoExiste = true;
      
      // These positions are columns of the JTFORMEQUIPOSMEDICIONDESVIOS query set as moTabla
      // below, not of this table.
      loParam.malDescripciones = new int[] {JTFORMEQUIPOSMEDICIONDESVIOS.lPosiCODIGOEQUIPOMEDICION,
          JTFORMEQUIPOSMEDICIONDESVIOS.lPosiFECHADESDE,
          JTFORMEQUIPOSMEDICIONDESVIOS.lPosiFECHAHASTA,
          JTFORMEQUIPOSMEDICIONDESVIOS.lPosiCODIGOLIMITESPARAMETROS,
          JTFORMEQUIPOSMEDICIONDESVIOS.lPosiRANGODESDE,
          JTFORMEQUIPOSMEDICIONDESVIOS.lPosiRANGOHASTA,
          JTFORMEQUIPOSMEDICIONDESVIOS.lPosiDESVIO
      };
      
      // Each text must sit at the same index as its field position in malDescripciones.
      loParam.masTextosDescripciones = new String[] {
        JTFORMEQUIPOSMEDICIONDESVIOS.getFieldEstatico(JTFORMEQUIPOSMEDICIONDESVIOS.lPosiCODIGOEQUIPOMEDICION).getCaption(),
        JTFORMEQUIPOSMEDICIONDESVIOS.getFieldEstatico(JTFORMEQUIPOSMEDICIONDESVIOS.lPosiFECHADESDE).getCaption(),
        JTFORMEQUIPOSMEDICIONDESVIOS.getFieldEstatico(JTFORMEQUIPOSMEDICIONDESVIOS.lPosiFECHAHASTA).getCaption(),
        JTFORMEQUIPOSMEDICIONDESVIOS.getFieldEstatico(JTFORMEQUIPOSMEDICIONDESVIOS.lPosiCODIGOLIMITESPARAMETROS).getCaption(),
        JTFORMEQUIPOSMEDICIONDESVIOS.getFieldEstatico(JTFORMEQUIPOSMEDICIONDESVIOS.lPosiRANGODESDE).getCaption(),
        JTFORMEQUIPOSMEDICIONDESVIOS.getFieldEstatico(JTFORMEQUIPOSMEDICIONDESVIOS.lPosiRANGOHASTA).getCaption(),
        JTFORMEQUIPOSMEDICIONDESVIOS.getFieldEstatico(JTFORMEQUIPOSMEDICIONDESVIOS.lPosiDESVIO).getCaption()
            };
      
      // The controller gets the same server and display as the panel, so records it opens use the
      // same connection.
      loParam.moControlador = new JT2EQUIPOSMEDICIONDESVIOS(poServer, poMostrar);
      
      JTFORMEQUIPOSMEDICIONDESVIOS loConsulta = new JTFORMEQUIPOSMEDICIONDESVIOS(poServer);
      // The query's select is built before it is handed to the panel as its list source.
      loConsulta.crearSelectSimple();
      loParam.moTabla = loConsulta;
      
        return loParam;
    }

    
  public static JTEEEQUIPOSMEDICIONDESVIOS getTabla(IFilaDatos poFila, IServerServidorDatos poServer) throws Exception{
    // Column 0 of the row is taken as the deviation code.
    return getTabla(poFila.msCampo(0), poServer);
  }
  

  public IResultado guardar() throws Exception{
    // The result starts as a success, and the update's outcome is added to it, so the caller sees
    // any failure from the update.
    JResultado loResult = new JResultado("", true);
    loResult.addResultado(moList.update(true));
    return loResult;
  }

  public IResultado borrar() throws Exception{

    // The list's own result is returned unchanged.
    return moList.borrar(true);

  }
  
  
}

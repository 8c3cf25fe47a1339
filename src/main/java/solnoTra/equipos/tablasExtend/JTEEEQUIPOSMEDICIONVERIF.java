/*
 * Extends the generated table for measuring-equipment verification records with captions for the
 * user's language, loading by verification code, a search-panel setup and deletion. The
 * constructor applies the shared caption array and sets up field 0. Both getTabla overloads build
 * a fresh table and load the rows matching one code. getParamPanelBusq wires a controller and a
 * simple-select query into a search panel. borrar hands deletion to the underlying list.
 */
package solnoTra.equipos.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;

import velmeZa.tablas.JTEQUIPOSMEDICIONVERIF;

import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.consultas.JTFORMEQUIPOSMEDICIONVERIF;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICIONVERIF;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEEEQUIPOSMEDICIONVERIF extends JTEQUIPOSMEDICIONVERIF{
  
  
  /**
   * Resolved once, when the class is first loaded, from the application's text set for
   * EQUIPOSMEDICIONVERIF, so the general data must already be set up before this class is first
   * used.
   */
  public static String[] masCaption= ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getCaptions("EQUIPOSMEDICIONVERIF", masNombres); 

  
  public JTEEEQUIPOSMEDICIONVERIF(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    
    // COGEMOS LA DESCRIPCION SEGUN EL IDIOMA.
    moList.getFields().setCaptions(masCaption);
        // Field 0 gets setActualizarValorSiNulo(0) on every new instance, after the captions are
        // set.
        moList.getFields().get(0).setActualizarValorSiNulo(0);
    
  }
  
  
  
  /**
   * Chooses between the two loading paths in getTabla; since it returns false, the server-side
   * filtered load is used.
   */
  public static boolean getPasarCache() {
    return false;
  }
  
  
  public static JTEEEQUIPOSMEDICIONVERIF getTabla(String psCODIGOVERIFICACION, IServerServidorDatos poServer) throws Exception{

    JTEEEQUIPOSMEDICIONVERIF loTabla= new JTEEEQUIPOSMEDICIONVERIF(poServer);
    
    if (getPasarCache()) {
      // The cache path loads every row and then keeps only those matching the code with an
      // in-memory filter.
      loTabla.recuperarTodosNormalCache();
      loTabla.moList.getFiltro().addCondicion(0, 0, malCamposPrincipales, new String[] {psCODIGOVERIFICACION});
      loTabla.moList.filtrar();
    }
    else {
      // Asks the server only for rows whose main key fields equal the given code, without first
      // loading the full table.
      loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales, new String[] {psCODIGOVERIFICACION}), false);
    }
    
    return loTabla;
  }

  
    public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar) {
      JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();

      loParam.mlCamposPrincipales = malCamposPrincipales;
      loParam.masTextosDescripciones = masCaption;
        loParam.mbConDatos = false;
      loParam.mbMensajeSiNoExiste = true;
      
      // These ten positions and the ten captions below must stay in the same order, so the i-th
      // description column shows the i-th caption.
      loParam.malDescripciones = new int[] {JTFORMEQUIPOSMEDICIONVERIF.lPosiCODIGOEQUIPOMEDICION,
          JTFORMEQUIPOSMEDICIONVERIF.lPosiCODIGOEQUIPOLINEA,
          JTFORMEQUIPOSMEDICIONVERIF.lPosiTOLERANCIA,
          JTFORMEQUIPOSMEDICIONVERIF.lPosiPATRON,
          JTFORMEQUIPOSMEDICIONVERIF.lPosiMAQUINA,
          JTFORMEQUIPOSMEDICIONVERIF.lPosiMAQUINA2,
          JTFORMEQUIPOSMEDICIONVERIF.lPosiCODIGOMECANICO,
          JTFORMEQUIPOSMEDICIONVERIF.lPosiMANTENIMIENTOSN,
          JTFORMEQUIPOSMEDICIONVERIF.lPosiOBSERVACIONES,
          JTFORMEQUIPOSMEDICIONVERIF.lPosiERRORSN
      };
      
      loParam.masTextosDescripciones = new String[] {JTFORMEQUIPOSMEDICIONVERIF.masCaption[JTFORMEQUIPOSMEDICIONVERIF.lPosiCODIGOEQUIPOMEDICION],
        JTFORMEQUIPOSMEDICIONVERIF.masCaption[JTFORMEQUIPOSMEDICIONVERIF.lPosiCODIGOEQUIPOLINEA],
        JTFORMEQUIPOSMEDICIONVERIF.masCaption[JTFORMEQUIPOSMEDICIONVERIF.lPosiTOLERANCIA],
        JTFORMEQUIPOSMEDICIONVERIF.masCaption[JTFORMEQUIPOSMEDICIONVERIF.lPosiPATRON],
        JTFORMEQUIPOSMEDICIONVERIF.masCaption[JTFORMEQUIPOSMEDICIONVERIF.lPosiMAQUINA],
        JTFORMEQUIPOSMEDICIONVERIF.masCaption[JTFORMEQUIPOSMEDICIONVERIF.lPosiMAQUINA2],
        JTFORMEQUIPOSMEDICIONVERIF.masCaption[JTFORMEQUIPOSMEDICIONVERIF.lPosiCODIGOMECANICO],
        JTFORMEQUIPOSMEDICIONVERIF.masCaption[JTFORMEQUIPOSMEDICIONVERIF.lPosiMANTENIMIENTOSN],
        JTFORMEQUIPOSMEDICIONVERIF.masCaption[JTFORMEQUIPOSMEDICIONVERIF.lPosiOBSERVACIONES],
        JTFORMEQUIPOSMEDICIONVERIF.masCaption[JTFORMEQUIPOSMEDICIONVERIF.lPosiERRORSN]
            };
      
      loParam.moControlador = new JT2EQUIPOSMEDICIONVERIF(poServer, poMostrar);
      
      JTFORMEQUIPOSMEDICIONVERIF loConsulta = new JTFORMEQUIPOSMEDICIONVERIF(poServer);
      // The query's select must be built before the panel receives it as its table.
      loConsulta.crearSelectSimple();
      loParam.moTabla = loConsulta;
      
        return loParam;
    }

    
  public static JTEEEQUIPOSMEDICIONVERIF getTabla(IFilaDatos poFila, IServerServidorDatos poServer) throws Exception{
    // Uses the row's first field as the verification code, so the row must hold the key in
    // position 0.
    return getTabla(poFila.msCampo(0), poServer);
  }
  

  public IResultado borrar() throws Exception{

    // The list's result is returned unchanged, so callers must check it themselves.
    IResultado loResult = moList.borrar(true);
    return loResult;

  }
  
  
}

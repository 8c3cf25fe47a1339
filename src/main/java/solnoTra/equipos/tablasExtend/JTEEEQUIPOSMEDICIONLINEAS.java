package solnoTra.equipos.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;

import velmeZa.tablas.JTEQUIPOSMEDICIONLINEAS;

import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.consultas.JTFORMEQUIPOSMEDICIONLINEAS;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICIONLINEAS;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEEEQUIPOSMEDICIONLINEAS extends JTEQUIPOSMEDICIONLINEAS{
  
  
  /**
   * Built once when the class loads, so the general application data must already be set by then;
   * captions follow the order of masNombres.
   */
  public static String[] masCaption= JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("EQUIPOSMEDICION_LINEAS", masNombres); 

  
  public JTEEEQUIPOSMEDICIONLINEAS(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    
    // COGEMOS LA DESCRIPCION SEGUN EL IDIOMA.
    moList.getFields().setCaptions(masCaption);
    // The key is equipment, line and start date, all given by the user, so no autonumber here.
  }
  
  
  
  public static boolean getPasarCache() {
    return false;
  }
  
  
  /**
   * Builds a new table holding only the row whose main key (equipment, line, start date) matches.
   */
  public static JTEEEQUIPOSMEDICIONLINEAS getTabla(String psCODIGOEQUIPOMEDICION, String psCODIGOEQUIPOLINEA, String psFECHADESDE, IServerServidorDatos poServer) throws Exception{

    JTEEEQUIPOSMEDICIONLINEAS loTabla= new JTEEEQUIPOSMEDICIONLINEAS(poServer);
    String[] lasClave = new String[] {psCODIGOEQUIPOMEDICION, psCODIGOEQUIPOLINEA, psFECHADESDE};
    
    // Since getPasarCache returns false, only the server-side filtered load runs.
    if (getPasarCache()) {
      loTabla.recuperarTodosNormalCache();
      loTabla.moList.getFiltro().addCondicion(JListDatosFiltroConj.mclAND, JListDatosFiltroElem.mclTIgual, malCamposPrincipales, lasClave);
      loTabla.moList.filtrar();
    }
    else {
      loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, malCamposPrincipales, lasClave), false);
    }
    
    return loTabla;
  }

  
    public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar) {
      JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();

      loParam.mlCamposPrincipales = malCamposPrincipales;
      loParam.masTextosDescripciones = masCaption;
        loParam.mbConDatos = false;
      loParam.mbMensajeSiNoExiste = true;
      
      loParam.malDescripciones = new int[] {JTFORMEQUIPOSMEDICIONLINEAS.lPosiEQUIPOTIPO,
          JTFORMEQUIPOSMEDICIONLINEAS.lPosiEQUIPOMARCA,
          JTFORMEQUIPOSMEDICIONLINEAS.lPosiEQUIPOSERIE,
          JTFORMEQUIPOSMEDICIONLINEAS.lPosiLINEA,
          JTFORMEQUIPOSMEDICIONLINEAS.lPosiFECHAHASTA
      };
      
      // Each text must sit at the same index as its field position in malDescripciones.
      loParam.masTextosDescripciones = new String[] {
        JTFORMEQUIPOSMEDICIONLINEAS.getFieldEstatico(JTFORMEQUIPOSMEDICIONLINEAS.lPosiEQUIPOTIPO).getCaption(),
        JTFORMEQUIPOSMEDICIONLINEAS.getFieldEstatico(JTFORMEQUIPOSMEDICIONLINEAS.lPosiEQUIPOMARCA).getCaption(),
        JTFORMEQUIPOSMEDICIONLINEAS.getFieldEstatico(JTFORMEQUIPOSMEDICIONLINEAS.lPosiEQUIPOSERIE).getCaption(),
        JTFORMEQUIPOSMEDICIONLINEAS.getFieldEstatico(JTFORMEQUIPOSMEDICIONLINEAS.lPosiLINEA).getCaption(),
        JTFORMEQUIPOSMEDICIONLINEAS.getFieldEstatico(JTFORMEQUIPOSMEDICIONLINEAS.lPosiFECHAHASTA).getCaption()
            };
      
      loParam.moControlador = new JT2EQUIPOSMEDICIONLINEAS(poServer, poMostrar);
      
      JTFORMEQUIPOSMEDICIONLINEAS loConsulta = new JTFORMEQUIPOSMEDICIONLINEAS(poServer);
      // The query needs its select built before it is handed to the search panel.
      loConsulta.crearSelectSimple();
      loParam.moTabla = loConsulta;
      
        return loParam;
    }

    
  public static JTEEEQUIPOSMEDICIONLINEAS getTabla(IFilaDatos poFila, IServerServidorDatos poServer) throws Exception{
    // Columns 0, 1 and 2 of the row are taken as the key (equipment, line, start date), the
    // order of JTFORMEQUIPOSMEDICIONLINEAS.
    return getTabla(poFila.msCampo(0), poFila.msCampo(1), poFila.msCampo(2), poServer);
  }
  

  public IResultado borrar() throws Exception{

    return moList.borrar(true);

  }
  
  
}

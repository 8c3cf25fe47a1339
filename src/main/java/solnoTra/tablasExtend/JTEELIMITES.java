/*
 * Extends the LIMITES table with localized captions, lookup by principal key, search-panel setup
 * and per-record caching of controllers for related tables. getTabla either loads the whole table
 * into cache and filters it in memory, or asks the server for only the matching rows, chosen by
 * getPasarACache, which here returns true. getControlador goes through cargar: when isMismaClave
 * reports false, the controller map is emptied and the current key is stored in
 * msCodigoRelacionado, then a controller for the requested related table is built and stored under
 * that table name. guardar writes pending changes through the list and returns the combined
 * result.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTLIMITES;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMLIMITES;
import solnoTra.tablasControladoras.JT2LIMITES;

import java.util.HashMap;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEELIMITES extends JTLIMITES {
  private static final long serialVersionUID = 1L;
  /**
   * Resolved once, when the class is initialized, from the application-wide form texts for
   * "LIMITES", so the general application data must already be set before this class is first
   * touched.
   */
  public static String[] masCaption =
      ( (JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).
      getTextosForms().getCaptions("LIMITES", JTLIMITES.masNombres);

  /**
   * Maps a related table name to the controller last built for it; it is replaced with an empty
   * map whenever cargar detects a key change.
   */
  protected HashMap moListaRelaciones=new HashMap();

     public JTEELIMITES(IServerServidorDatos poServidorDatos) {
       super(poServidorDatos);
       this.moList.getFields().setCaptions(masCaption);
       this.moList.getFields().get(0).setActualizarValorSiNulo(0);

     }

     public static boolean getPasarACache() {
       return true;
     }


     public static JTEELIMITES getTabla(String psCODIGOLIMITES,
                                            IServerServidorDatos poServer) throws
         Exception {
       JTEELIMITES loTabla = new JTEELIMITES(poServer);
       // The cache path loads every row and then filters in memory to the rows whose principal key
       // fields equal the given code; the server path fetches only those rows.
       if (JTEELIMITES.getPasarACache()) {
         loTabla.recuperarTodosNormalCache();
         loTabla.moList.getFiltro().addCondicion(0, 0,
                                                 JTLIMITES.malCamposPrincipales,
                                                 new String[] {psCODIGOLIMITES});
         loTabla.moList.filtrar();
       }
       else {
         loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0,
             JTLIMITES.malCamposPrincipales,
             new String[] {psCODIGOLIMITES}), false);
       }
       return loTabla;
     }

     public static JTEELIMITES getTabla(IFilaDatos poFila, IServerServidorDatos
                                            poServer) throws Exception {
      // Takes the code from field 0 of the given row.
      return getTabla(poFila.msCampo(0), poServer);
     }

       /**
        * Search-panel parameters: principal fields and descriptive columns come from the
        * JTFORMLIMITES query, editing goes through a JT2LIMITES controller, and the rows searched
        * are that query's simple select.
        */
       public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,
                                                      IMostrarPantalla poMostrar) throws Exception {
      JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
      loParam.mlCamposPrincipales = JTFORMLIMITES.getFieldsEstaticos().malCamposPrincipales();
      loParam.masTextosDescripciones = masCaption;
      loParam.mbConDatos = false;
      loParam.mbMensajeSiNoExiste = true;
      loParam.malDescripciones=   new int[] { JTFORMLIMITES.lPosiPARAMETRO, JTFORMLIMITES.lPosiTIPOMOTOR, JTFORMLIMITES.lPosiTIPOVEHICULO, JTFORMLIMITES.lPosiCLASIFCONTRUC, JTFORMLIMITES.lPosiCLASIFUTIL, JTFORMLIMITES.lPosiESTURBOSN, JTFORMLIMITES.lPosiFECHA1MATRDESDE, JTFORMLIMITES.lPosiFECHA1MATRHASTA, JTFORMLIMITES.lPosiFECHADESDE, JTFORMLIMITES.lPosiFECHAHASTA, JTFORMLIMITES.lPosiGRUPODEFECTO, JTFORMLIMITES.lPosiGRUPODEFECTONUMERO, JTFORMLIMITES.lPosiGRAVEDAD, JTFORMLIMITES.lPosiLIMITEDESDE, JTFORMLIMITES.lPosiLIMITEHASTA
      };
      // Replaces the captions assigned a few lines above, one per position in malDescripciones and
      // in the same order, so the two arrays must be edited together.
      loParam.masTextosDescripciones = new String[] { JTFORMLIMITES.getFieldEstatico(JTFORMLIMITES.lPosiPARAMETRO).getCaption(), JTFORMLIMITES.getFieldEstatico(JTFORMLIMITES.lPosiTIPOMOTOR).getCaption(), JTFORMLIMITES.getFieldEstatico(JTFORMLIMITES.lPosiTIPOVEHICULO).getCaption(), JTFORMLIMITES.getFieldEstatico(JTFORMLIMITES.lPosiCLASIFCONTRUC).getCaption(), JTFORMLIMITES.getFieldEstatico(JTFORMLIMITES.lPosiCLASIFUTIL).getCaption(), JTFORMLIMITES.getFieldEstatico(JTFORMLIMITES.lPosiESTURBOSN).getCaption(), JTFORMLIMITES.getFieldEstatico(JTFORMLIMITES.lPosiFECHA1MATRDESDE).getCaption(), JTFORMLIMITES.getFieldEstatico(JTFORMLIMITES.lPosiFECHA1MATRHASTA).getCaption(), JTFORMLIMITES.getFieldEstatico(JTFORMLIMITES.lPosiFECHADESDE).getCaption(), JTFORMLIMITES.getFieldEstatico(JTFORMLIMITES.lPosiFECHAHASTA).getCaption(), JTFORMLIMITES.getFieldEstatico(JTFORMLIMITES.lPosiGRUPODEFECTO).getCaption(), JTFORMLIMITES.getFieldEstatico(JTFORMLIMITES.lPosiGRUPODEFECTONUMERO).getCaption(), JTFORMLIMITES.getFieldEstatico(JTFORMLIMITES.lPosiGRAVEDAD).getCaption(), JTFORMLIMITES.getFieldEstatico(JTFORMLIMITES.lPosiLIMITEDESDE).getCaption(), JTFORMLIMITES.getFieldEstatico(JTFORMLIMITES.lPosiLIMITEHASTA).getCaption()
      };
      loParam.moControlador = new JT2LIMITES(poServer, poMostrar);
      JTFORMLIMITES loConsulta = new JTFORMLIMITES(poServer);
      loConsulta.crearSelectSimple();
      loParam.moTabla=loConsulta;
      return loParam;
    }


  public void valoresDefecto() throws Exception {
  }

  /**
   * A different key means the cached controllers belong to the previous record, so the whole map
   * is discarded.
   */
  protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
    if (!pbEsMismaclave) { // Se resetea la lista de relaciones
      moListaRelaciones=null;
       moListaRelaciones = new HashMap();
    }
  }
  /**
   * The controller is built from this table's name and current row, and put overwrites any earlier
   * entry for the same related table.
   */
  protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
      IPanelControlador loAux = ( (JDatosGeneralesAplicacionModelo)
                                    JDatosGeneralesP.getDatosGenerales()).
                                  getControlador(this.moList.moServidor,
                                                 poMostrar, psTabla,
                                                 this.moList.msTabla,
                                                 this.moList.moFila());
      moListaRelaciones.put(psTabla,loAux);
    }

    protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws
        Exception {
      // Comprueba si es la misma clave
      comprobarClaveCargar(isMismaClave());
      // The key is remembered only after a change, so repeated loads on the same record keep both
      // the map and msCodigoRelacionado.
      if (!isMismaClave())
          msCodigoRelacionado = getClave();
      cargarControlador(psTabla, poMostrar);
    }

    public IPanelControlador getControlador(String psTabla,
                                            IMostrarPantalla poMostrar) throws
        Exception {
        // A new controller is built on every call, even when one is already stored for psTabla;
        // the stored one is then returned.
        cargar(psTabla, poMostrar);
        return (IPanelControlador) moListaRelaciones.get(psTabla);
      }

      public IResultado guardar() throws Exception {
        // The key comparison is taken before the update runs.
        boolean lbIsMismaClave = isMismaClave();
        // Starts as a success with an empty message, so the outcome depends on the update result
        // added next.
        JResultado loResult = new JResultado("", true);
        loResult.addResultado(moList.update(true));

        if (loResult.getBien() && lbIsMismaClave) {
        }
        return loResult;
      }


}

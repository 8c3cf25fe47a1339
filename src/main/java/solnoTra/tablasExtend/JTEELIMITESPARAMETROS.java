/*
 * Same pattern for the LIMITESPARAMETROS table, built on JTLIMITESPARAMETROS2 and also usable as a
 * search query through IConsulta. refrescar reloads every row, and addFilaPorClave applies an
 * incoming row as an update, insert or delete according to its modification type. getTablaO loads
 * by code either from the cache or with a server filter, depending on the inherited
 * getPasarACache. getParamPanelBusq wires a generic editing controller, and the map of
 * related-table controllers is reset on a key change just as in the LIMITES class.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTLIMITESPARAMETROS;
import velmeZa.tablas2.JTLIMITESPARAMETROS2;

import solnoTra.JDatosGeneralesP;

import java.util.HashMap;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JT2GENERICO;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEELIMITESPARAMETROS extends JTLIMITESPARAMETROS2
    implements IConsulta  {
  private static final long serialVersionUID = 1L;
  public static String[] masCaption =( (JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getCaptions(JTLIMITESPARAMETROS.msCTabla, JTLIMITESPARAMETROS.masNombres);;
  protected HashMap moListaRelaciones=new HashMap();

     public JTEELIMITESPARAMETROS(IServerServidorDatos poServidorDatos) {
       super(poServidorDatos);
       this.moList.getFields().setCaptions(masCaption);
       this.moList.getFields().get(0).setActualizarValorSiNulo(0);

     }

     /**
      * Both arguments are ignored; getPasarCache alone decides how everything is reloaded.
      */
     public void refrescar(boolean pbPasarACache,boolean pbLimpiarCache) throws Exception{
     // Recupera dependiendo de si pasa a cache o no
     recuperarTodosNormal(getPasarCache());
   }



     /**
      * Type 1 loads the row into the current record and updates it, 2 appends a new record first,
      * and 3 deletes the record the list is currently positioned on without reading the row; any
      * other type throws.
      */
     public void addFilaPorClave(IFilaDatos poFila) throws Exception {
       switch (poFila.getTipoModif()) {
        case 1: // Actualizamos
          this.moList.getFields().cargar(poFila);
          this.moList.update(false);
          break;
        case 2: // Añadimos
          this.moList.addNew();
          this.moList.getFields().cargar(poFila);
          this.moList.update(false);
          break;
        case 3: // Borramos
          this.moList.borrar(false);
          break;
        default:
          throw new Exception("Tipo modificación incorrecto");
         }
    }




     public static JTEELIMITESPARAMETROS getTablaO(String psCODIGOLIMITESPARAMETROS,
                                            IServerServidorDatos poServer) throws
         Exception {
       JTEELIMITESPARAMETROS loTabla = new JTEELIMITESPARAMETROS(poServer);
       // getPasarACache is not declared here and is resolved from the superclass.
       if (JTEELIMITESPARAMETROS.getPasarACache()) {
         loTabla.recuperarTodosNormalCache();
         loTabla.moList.getFiltro().addCondicion(0, 0,
                                                 JTLIMITESPARAMETROS.malCamposPrincipales,
                                                 new String[] {psCODIGOLIMITESPARAMETROS});
         loTabla.moList.filtrar();
       }
       else {
         loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0,
             JTLIMITESPARAMETROS.malCamposPrincipales,
             new String[] {psCODIGOLIMITESPARAMETROS}), false);
       }
       return loTabla;
     }

     public static JTEELIMITESPARAMETROS getTablaO(IFilaDatos poFila, IServerServidorDatos
                                            poServer) throws Exception {
      // Reads the code from the CODIGOLIMITESPARAMETROS column, not from field 0.
      return getTablaO(poFila.msCampo(JTLIMITESPARAMETROS.lPosiCODIGOLIMITESPARAMETROS), poServer);
     }

       public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,
                                                      IMostrarPantalla poMostrar) throws Exception {
      JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
      loParam.mlCamposPrincipales = JTLIMITESPARAMETROS.malCamposPrincipales;
      loParam.masTextosDescripciones = masCaption;
      loParam.mbConDatos = false;
      loParam.mbMensajeSiNoExiste = true;
      loParam.malDescripciones=   new int[] { JTLIMITESPARAMETROS.lPosiCODIGOLIMITESPARAMETROS
      };
      // Clears the captions assigned above, so the panel receives no description texts.
      loParam.masTextosDescripciones = null;
      // Nuevo control y tabla cache si hay q pasar a cache...
      JTEELIMITESPARAMETROS loObj = new JTEELIMITESPARAMETROS(poServer);
      JTEELIMITESPARAMETROS loObjC = new JTEELIMITESPARAMETROS(poServer);
      // The controller gets one instance for editing and a second one for the cache, plus the
      // cache flag.
      JT2GENERICO loControlador = new JT2GENERICO(poMostrar, loObj, loObjC, JTEELIMITESPARAMETROS.getPasarACache());
      loParam.moControlador=loControlador;
      // Nueva tabla para consulta
       JTEELIMITESPARAMETROS loTabla = new JTEELIMITESPARAMETROS(poServer);
      loParam.moTabla = loTabla; // Siempre tabla (no cache)
      return loParam;
    }


  public void valoresDefecto() throws Exception {
  }

  /**
   * When the key differs, every cached controller from the previous record is dropped.
   */
  protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
    if (!pbEsMismaclave) { // Se resetea la lista de relaciones
      moListaRelaciones=null;
       moListaRelaciones = new HashMap();
    }
  }
  /**
   * A controller stored earlier under the same table name is overwritten.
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
      // msCodigoRelacionado changes only after a key change.
      if (!isMismaClave())
          msCodigoRelacionado = getClave();
      cargarControlador(psTabla, poMostrar);
    }

    public IPanelControlador getControlador(String psTabla,
                                            IMostrarPantalla poMostrar) throws
        Exception {
        // A fresh controller is built on each call before the stored one is returned.
        cargar(psTabla, poMostrar);
        return (IPanelControlador) moListaRelaciones.get(psTabla);
      }

      public IResultado guardar() throws Exception {
        // Captured before update(true) runs.
        boolean lbIsMismaClave = isMismaClave();
        JResultado loResult = new JResultado("", true);
        loResult.addResultado(moList.update(true));

        if (loResult.getBien() && lbIsMismaClave) {
        }
        return loResult;
      }


}

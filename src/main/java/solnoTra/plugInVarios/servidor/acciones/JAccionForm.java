package solnoTra.plugInVarios.servidor.acciones;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInVarios.capturaFotoDeCamara.JCapturarFotoDeCamara;
import solnoTra.plugInVarios.servidor.IAccion;
import solnoTra.plugInVarios.servidor.JOrdenes;

import java.io.PrintStream;

import utilesGUIx.aplicacion.JGestionProyectoLista;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;

/**
 * Ejecuta la acciOn del form
 */
public class JAccionForm implements IAccion {
  private int mlOperacion;
  private IFilaDatos moFila;
  private String msTabla;
  private IMostrarPantalla moMotrar;
  /****
   * Accion de fomr
   * @param plOperacion Nuevo o editar
   * @param psCodigo Codigo de la fila 
   * @param psTabla Tabla del form 
   * @param poMotrar El del cliente
   */
  public JAccionForm(int plOperacion, String psCodigo, String psTabla,  
      IMostrarPantalla poMotrar) {
    mlOperacion = plOperacion;
    moFila = new JFilaDatosDefecto(psCodigo.replace('#', (char)6) + (char)6);
    msTabla = psTabla;
    moMotrar = poMotrar;
  }
  /****
   * Accion de fomr en la maquina local
   * @param plOperacion Nuevo o editar
   * @param psCodigo Codigo de la fila 
   * @param psTabla Tabla del form 
   */
  
  public JAccionForm(int plOperacion, String psCodigo, String psTabla) {
    this(plOperacion, psCodigo,  psTabla,  JDatosGeneralesP.getDatosGenerales() );
  }

  
  
  /**
   * Se situa en la fiula para editar
   * @param poTabla
   * @throws Exception
   */
  private void segunEdicion(JSTabla poTabla) throws Exception {
    // 0 adds a new row; any other value looks up an existing row by its primary key.
    if (mlOperacion == 0) {
      poTabla.moList.addNew();
    } else {
      int[] lalCamposPrincipales = poTabla.moList.getFields().malCamposPrincipales();
  
      String[] lasValores = new String[lalCamposPrincipales.length];
      for (int i = 0; i < lalCamposPrincipales.length; i++) {
        // Key values are read from moFila at the same positions as the table's key columns.
        lasValores[i] = moFila.msCampo(lalCamposPrincipales[i]);
      }
      JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
      loFiltro.addCondicion(0, 0, lalCamposPrincipales, lasValores);
      poTabla.recuperarFiltradosNormal(loFiltro, false);
      // An empty result means the code does not exist, so the edit is refused.
      if (!poTabla.moList.moveFirst()) {
        throw new Exception("C\u00f3digo " + moFila.toString() + " no existe en la tabla " + msTabla);
      }
    }
  }
  public void ejecutar(PrintStream os, IServerServidorDatos poServer){
    try {
      // The table name is compared case-insensitively with the capture class name; any other table
      // opens its edit form through the program's projects.
      if (msTabla.toLowerCase().compareTo(JCapturarFotoDeCamara.class.getName().toLowerCase()) == 0){
        // This runs before anything is printed, so if it fails only the error document is written.
        // A null table name also ends there.
        captura(poServer);
      } else {
        JGestionProyectoLista loGestion = JDatosGeneralesP.getDatosGenerales().getGestionProyecto();
        if (mlOperacion == JOrdenes.mclOperNuevo) {
          // The table's own controller, from its search parameters; the related-table one when it has none.
          IPanelControlador loControlador = loGestion.getParamPanelBusq(poServer, moMotrar, msTabla).moControlador;
          if (loControlador == null) {
            loControlador = loGestion.getControlador(poServer, moMotrar, msTabla, "", null);
          }
          loControlador.anadir();
        } else {
          JSTabla loTabla = loGestion.getTabla(poServer, msTabla);
          // An unknown code throws here, so the error document is written.
          segunEdicion(loTabla);
          loGestion.mostrarEdicion(poServer, moMotrar, msTabla, loTabla.moList.moFila());
        }
      }
      os.print(JAccionXML.getInicio());
      os.print(JAccionXML.getOperacion(JAccionXML.mcsValorCorrecto)); 
      os.print(JAccionXML.getFin());
    } catch (Exception e) {
      IAccion loAccion = new JAccionError(e.toString());
      loAccion.ejecutar(os, poServer);
    }
  }
  
  private void captura (IServerServidorDatos poServer) throws Exception{
    // The row code is the camera number.
    new JCapturarFotoDeCamara(moFila.msCampo(0)).mostrarElForm();
  }
  
}

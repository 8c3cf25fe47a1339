/*
 * Imports the noise records of one revision from the external RUIDOS table into the homologation
 * table, as a step-by-step process that a caller can poll and cancel through IProcesoAccion.
 * procesar optionally deletes every existing homologation, loads the revision's external rows,
 * walks them from last to first, and adds homologation rows. Rows are sent to the server in
 * batches. getNumeroRegistro, getTituloRegistroActual, isFin and setCancelado share
 * moRuidosExterna's cursor and the mbFin and mbCancelado flags with the running procesar, so they
 * report progress or stop the loop between rows.
 */
package solnoTra.plugInImportar.importarRuidos;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JActualizarConj;
import ListDatos.JListDatosFiltroElem;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEETHOMOLOGACION;

import javax.swing.JLabel;

import utiles.JDepuracion;

import utilesGUI.procesar.IProcesoAccion;
import utilesGUI.procesar.JProcesoAccionParam;

import utilesGUIx.msgbox.JMsgBox;

// <editor-fold defaultstate="collapsed" desc="comentario">
//            MARCA               RUIDOS   0
//            DENOMINACION...     RUIDOS   1
//            CHOMOLOGACION       RUIDOS   2
//            TIPO                RUIDOS   3
//            VARIANTE            RUIDOS   4
//            RUIDO               RUIDOS   5
//            REVOLUCIONES        RUIDOS   6
//            DISTANCIA           RUIDOS   7
//            OTROS               RUIDOS   8
//            ID                  RUIDOS   9
//            PARTE_FIJA_VIN      RUIDOS   10
//            EXTENSION           RUIDOS   11
// </editor-fold>
public class JImportarRuidos  implements IProcesoAccion {

  /**
   * Set to true by procesar once the external rows for the revision are loaded; until then
   * getNumeroRegistros counts an empty list.
   */
  public boolean mbDatosCargados = false;
  public boolean mbFin = false;
  private IServerServidorDatos moServer;
  private JTRuidosExterna moRuidosExterna;
  private JProcesoAccionParam moParametros = new JProcesoAccionParam();
  private boolean mbConDuplicados;
  private boolean mbBorrarPrevio;
  private String msRevision;
  /**
   * Set by setCancelado and checked after each external row; rows already added are still sent by
   * the final batch.
   */
  private boolean mbCancelado = false;

  /** Creates a new instance of JImportarRuidos */
  public JImportarRuidos(IServerServidorDatos poServer, boolean pbConDuplicados, boolean pbBorrarPrevio, String psRevision) {
    moServer = poServer;
    mbConDuplicados = pbConDuplicados;
    mbBorrarPrevio = pbBorrarPrevio;
    msRevision = psRevision;
    moRuidosExterna = new JTRuidosExterna(moServer);
  }

  /**
   * Truncates to at most plLong characters, e.g. "ABCDEF" with 4 gives "ABCD"; shorter text is
   * returned as is. A null psCadena throws NullPointerException on length().
   */
  private String getCortar(String psCadena, int plLong) {
    if (psCadena.length()>plLong) {
      return psCadena.substring(0, plLong);
    }
    return psCadena;
  }

  @Override
  public JProcesoAccionParam getParametros() {
    return moParametros;
  }

  @Override
  public String getTitulo() {
    return "Importando ruídos";
  }

  @Override
  public int getNumeroRegistros() {
    return moRuidosExterna.moList.size();
  }

  @Override
  public void procesar() throws Throwable {
    mbFin = false;
    JTEETHOMOLOGACION loHomo = new JTEETHOMOLOGACION(JDatosGeneralesP.getDatosGenerales().moServer);

    // Si borrar previo borramos la tabla de homologaciones
    if (mbBorrarPrevio) {
      // Each pass deletes the current first row and restarts at the first row, until moveFirst
      // finds none. The deletions are then sent in one JActualizarConj.
      loHomo.recuperarTodosNormalSinCache();
      if (loHomo.moList.moveFirst()) {
        do {
          loHomo.moList.borrar(false);
        } while (loHomo.moList.moveFirst());
      }
      JActualizarConj loAcu = new JActualizarConj("", "", "");
      loAcu.add(loHomo.moList);
      IResultado loResult = JDatosGeneralesP.getDatosGenerales().moServer.ejecutarServer(loAcu);
      // A failed deletion is only shown to the user; the import still continues.
      if (!loResult.getBien()) {
        JMsgBox.mensajeError(new JLabel(), loResult.toString());
      }
    }

    boolean lbBorrarIDExterno = true;
    // Recuperar sólo los de la revisión actual
    moRuidosExterna.recuperarFiltradosNormal(new JListDatosFiltroElem(0, moRuidosExterna.lPosiRUIDOSBDAREVISION, msRevision), false);
    mbDatosCargados = true;
    // Rows are walked backwards from the last. With no rows for the revision, nothing is sent and
    // mbFin still ends true.
    if (moRuidosExterna.moList.moveLast()) {
      JActualizarConj loAcu = new JActualizarConj("", "", "");
      do {
        if (!mbBorrarPrevio) {
          if (mbConDuplicados) {
            // With duplicates allowed, every external row gets a new homologation row, even if its
            // code already exists.
            if (lbBorrarIDExterno) {
              loHomo.moList.addNew();
            } else {
              JTEETHOMOLOGACION loHomoX = new JTEETHOMOLOGACION(JDatosGeneralesP.getDatosGenerales().moServer);
              // Buscar el ID externo ...
              loHomoX.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 16, moRuidosExterna.moList.getFields(moRuidosExterna.lPosiIDHOMOL).getString()), false);
              if (!loHomoX.moList.moveFirst()) {
                loHomo.moList.addNew();
              }
            }
          } else {
            JTEETHOMOLOGACION loHomoX = new JTEETHOMOLOGACION(JDatosGeneralesP.getDatosGenerales().moServer);
            // Buscar la homologación ...
            loHomoX.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 1, moRuidosExterna.moList.getFields(moRuidosExterna.lPosiCHOMOLOGACION).getString()), false);
            if (!loHomoX.moList.moveFirst()) {
              loHomo.moList.addNew();
            }
          }
        } else {
          // siempre se añade ...
          loHomo.moList.addNew();
        }

        // 2 = modo de alta de registro nuevo
        if (loHomo.moList.getModoTabla()==2) {
          // Runs only when addNew was called for this row. Most text values are cut to 80
          // characters, MODELO to 40 and TIPO to 50. DISTANCIA is not copied.
          loHomo.getRUIDODB().setValue(moRuidosExterna.moList.getFields(moRuidosExterna.lPosiRUIDO).getString());
          loHomo.getRUIDORPM().setValue(moRuidosExterna.moList.getFields(moRuidosExterna.lPosiREVOLUCIONES).getString());
          loHomo.getEXTENSION().setValue(getCortar(moRuidosExterna.moList.getFields(moRuidosExterna.lPosiEXTENSION).getString(), 80));
          loHomo.getHOMOLOGACION().setValue(moRuidosExterna.moList.getFields(moRuidosExterna.lPosiCHOMOLOGACION).getString());
          loHomo.getIDHOMEXT().setValue(moRuidosExterna.moList.getFields(moRuidosExterna.lPosiIDHOMOL).getString());
          loHomo.getMARCA().setValue(moRuidosExterna.moList.getFields(moRuidosExterna.lPosiMARCA).getString());
          loHomo.getMODELO().setValue(getCortar(moRuidosExterna.moList.getFields(moRuidosExterna.lPosiDENOMINACION_COMERCIAL).getString(),40 ));
          loHomo.getOTROS().setValue(getCortar(moRuidosExterna.moList.getFields(moRuidosExterna.lPosiOTROS).getString(), 80));
          loHomo.getPARTEFIJAVIN().setValue(getCortar(moRuidosExterna.moList.getFields(moRuidosExterna.lPosiPARTE_FIJA_VIN).getString(), 80));
          loHomo.getVARIANTE().setValue(getCortar(moRuidosExterna.moList.getFields(moRuidosExterna.lPosiVARIANTE).getString(), 80));
          loHomo.getTIPO().setValue(getCortar(moRuidosExterna.moList.getFields(moRuidosExterna.lPosiTIPO).getString(), 50));
          loHomo.moList.update(false);

          // Every 100th new row (index 0, 100, 200...) sends the batch to the server and starts a
          // fresh table, which keeps memory bounded. A failed batch is logged and shown as an error.
          if (loHomo.moList.mlIndex%100==0) {
            loAcu.crearUpdateAPartirListSoloNuevoYEdit(loHomo.moList);
            IResultado loResult = JDatosGeneralesP.getDatosGenerales().moServer.ejecutarServer(loAcu);
            if (!loResult.getBien()) {
              JDepuracion.anadirTexto(10, getClass().getName(),loResult.getMensaje());
              JMsgBox.mensajeError(new JLabel(), loResult.toString());
            }
            // New batch and table objects so the next server call holds only rows added after this
            // one.
            loAcu = new JActualizarConj("", "", "");
            loHomo = new JTEETHOMOLOGACION(JDatosGeneralesP.getDatosGenerales().moServer);
          }
        }

        // Runs on every external row whose index is a multiple of 100, whether or not a row was
        // added.
        if (moRuidosExterna.moList.mlIndex % 100==0) {
            System.gc();
        }
        
      } while (moRuidosExterna.moList.movePrevious()&&!mbCancelado);
      // Sends the rows added since the last batch, including when the loop stopped through
      // cancellation.
      loAcu.crearUpdateAPartirListSoloNuevoYEdit(loHomo.moList);
      IResultado loResult = JDatosGeneralesP.getDatosGenerales().moServer.ejecutarServer(loAcu);
      if (!loResult.getBien()) {
        JDepuracion.anadirTexto(10, getClass().getName(),loResult.getMensaje());
        JMsgBox.mensajeError(new JLabel(), loResult.toString());
      }
    }
    mbFin = true;
  }

  @Override
  public int getNumeroRegistro() {
    // Because rows are walked backwards, progress is size minus index. With 500 rows, index 499
    // gives 1 and index 0 gives 500.
    return moRuidosExterna.moList.size()-moRuidosExterna.moList.mlIndex;
  }

  @Override
  public String getTituloRegistroActual() {
    // Uses the homologation code of the external row under the cursor as the title of the current
    // step.
    return moRuidosExterna.getList().
            getFields(moRuidosExterna.lPosiCHOMOLOGACION).getString();
  }

  @Override
  public void finalizar() {
  }

  @Override
  public boolean isFin() {
    return mbFin;
  }

  @Override
  public void setCancelado(boolean pbCancelado) {
    mbCancelado = pbCancelado;
  }

  @Override
  public void mostrarMensaje(String psMensaje) {
    JMsgBox.mensajeInformacion(null, psMensaje);
  }

  @Override
  public void mostrarError(Throwable e) {
    JMsgBox.mensajeError(null, e);
  }
}

/*
 * Controller for a read-only photo gallery over a list given by the caller. The constructor sets
 * the generic buttons to search mode, hides accept, cancel and refresh, and adds one image-saving
 * action bound to this controller. getConsulta returns an inline IConsulta that hands back the
 * same list and ignores refresh and add requests; the add, delete, edit and action hooks are
 * empty. mostrarFormPrinci opens an 800 by 600 gallery panel whose image factory reads columns 0
 * and 1 of that list.
 */
package solnoTra.plugInVarios.homologaciones;

import ListDatos.IFilaDatos;
import ListDatos.JListDatos;

import solnoTra.JDatosGeneralesP;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.imgTrata.lista.JImagenAccionGuardar;
import utilesGUIx.imgTrata.lista.JImagenBasicaFactory;
import utilesGUIx.imgTrata.lista.JPanelGenericoGaleria;

/**
 * Gallery of the photos of one homologation. The list holds the image file path (column 0) and
 * its description (column 1); it is a fixed snapshot, so refreshing, adding, editing and deleting
 * do nothing and saving an image is the only action.
 */
public class JPanelControladorGaleria extends JT2GENERALBASE2 {

  /**
   * Stored as passed in; the consultation below returns this same object.
   */
  private final JListDatos moList;
  private final IConsulta moConsulta = new IConsulta() {
    // Empty because the list has no query behind it, so a refresh leaves the rows as they are.
    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {}
    public JListDatos getList() { return moList; }
    public void addFilaPorClave(IFilaDatos poFila) throws Exception {}
    public boolean getPasarCache() { return false; }
  };

  public JPanelControladorGaleria(JListDatos poList) {
    moList = poList;
    getParametros().setPlugInPasados(true);
    getParametros().getBotonesGenerales().setVisibleModoBusqueda();
    getParametros().getBotonesGenerales().getAceptar().setVisible(false);
    getParametros().getBotonesGenerales().getCancelar().setVisible(false);
    getParametros().getBotonesGenerales().getRefrescar().setVisible(false);
    // Two widths, matching the two list columns that the image factory reads.
    getParametros().setLongitudCampos(new int[] {80, 80});
    getParametros().setNombre("imagenes");
    // This is the only main button left usable, since refresh is hidden and the editing hooks
    // below do nothing.
    getParametros().getBotonesGenerales().addBotonPrincipal(
        new JBotonRelacionado("Guardar imagen", "Guardar imagen", "", new JImagenAccionGuardar(this)));
  }

  public IConsulta getConsulta() {
    return moConsulta;
  }

  public void anadir() throws Exception {}
  public void borrar(int plIndex) throws Exception {}
  public void editar(int plIndex) throws Exception {}
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {}

  public void mostrarFormPrinci() throws Exception {
    JPanelGenericoGaleria loPanel = new JPanelGenericoGaleria();
    // The column indexes given to the factory must match the layout of the list passed to the
    // constructor.
    loPanel.setControlador(this, null, new JImagenBasicaFactory(0, 1));
    JDatosGeneralesP.getDatosGenerales().mostrarFormPrinci(loPanel, 800, 600, 1);
  }

}

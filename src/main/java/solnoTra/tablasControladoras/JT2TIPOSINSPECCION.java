/*
 * Manages the inspection-types listing. It owns a query table, moConsulta, that backs the list,
 * and each add, edit or delete works on a separate table instance on the same server rather than
 * on the listing itself. Add and edit fill that instance, apply relation-based defaults through
 * valoresDefecto, and show it with the listing in a JPanelTIPOSINSPECCION through the
 * IMostrarPantalla given at construction. Delete removes a temporary row keyed by field 0 of the
 * selected listing row, then reports that row through datosactualizados. When opened from a
 * related table, setTablaRelacionada narrows the listing query and keeps the related row for the
 * defaults.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.forms.JPanelTIPOSINSPECCION;
import solnoTra.tablasExtend.JTEETIPOSINSPECCION;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;

public class JT2TIPOSINSPECCION 
extends JT2GENERALBASE2 {
  
  /**
   * Listing table returned by getConsulta. editar and borrar read the key from field 0 of its
   * current row, so each first moves its index to the chosen row.
   */
  private final solnoTra.tablasExtend.JTEETIPOSINSPECCION moConsulta;
  private final ListDatos.IServerServidorDatos moServer;
  /**
   * Null until setTablaRelacionada runs. valoresDefecto reads it only once msNomTabRelac matches a
   * name, and that same call sets both fields.
   */
  private ListDatos.IFilaDatos moFilaDatosRelac;
  private String msNomTabRelac = "";
  
  public JT2TIPOSINSPECCION(IServerServidorDatos poServidorDatos,
      IMostrarPantalla poMostrarPantalla) {
    super();
    moServer = poServidorDatos;
    moConsulta = new JTEETIPOSINSPECCION(poServidorDatos);
    addBotones();
    super.moParametros.setLongitudCampos(getLongitudCampos());
    super.moParametros.setNombre(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("TIPOS INSPECCIÓN"));
    this.getParametros().setMostrarPantalla(poMostrarPantalla);
    inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
  }
  
  
  public JT2TIPOSINSPECCION(IServerServidorDatos poServer,
      IMostrarPantalla poMostrar, String psNomTabRelac, IFilaDatos poDatosRelac) {
    // Runs the full setup first, so moConsulta already exists when setTablaRelacionada calls
    // crearSelect on it.
    this(poServer, poMostrar);
    setTablaRelacionada(psNomTabRelac, poDatosRelac);
  }

  @Override 
  public void setTablaRelacionada(String psNomTabRelac, 
      IFilaDatos poDatosRelac) {
    msNomTabRelac = psNomTabRelac;
    moFilaDatosRelac = poDatosRelac;
    moConsulta.crearSelect(msNomTabRelac, moFilaDatosRelac);  
  }
  
  @Override
  public IConsulta getConsulta() {
    return moConsulta;
  }
  
  @Override
  public void mostrarFormPrinci() throws Exception {
    this.getParametros().getMostrarPantalla().
      mostrarFormPrinci(this, 530, 300);
  } 
  
  @Override
  public void anadir() throws Exception {
    JTEETIPOSINSPECCION loTIPOSINSPECCION = new JTEETIPOSINSPECCION(moServer);
    loTIPOSINSPECCION.moList.addNew();
    valoresDefecto(loTIPOSINSPECCION);
    JPanelTIPOSINSPECCION loPanel = new JPanelTIPOSINSPECCION();
    loPanel.setDatos(loTIPOSINSPECCION, this, moConsulta);
    this.getParametros().getMostrarPantalla().
      mostrarEdicion((IFormEdicion) loPanel, (Object) loPanel);
  }

  
  /**
   * Copies the first field of the related row into field 11 only when the list mode is 2 and the
   * relation name is "TIPOS PERIORICIDAD", the same text JT2TIPOSPERIORICIDAD passes to getTexto
   * for its own name. For example, a related row whose field 0 is "X" gives field 11 the value
   * "X". A null, empty or different name leaves the row as it is.
   */
  public void valoresDefecto (JSTabla poTabla) 
  throws Exception {
    // solo en alta se rellena el campo 11 con la clave de la tabla relacionada
    if (poTabla.moList.getModoTabla() == 2) {
      if (msNomTabRelac != null &&
          !msNomTabRelac.equals("") &&
          msNomTabRelac.equals("TIPOS PERIORICIDAD")){
        poTabla.moList.getFields(11).
          setValue(moFilaDatosRelac.msCampo(0));
      }
    }
  }
  

  @Override
  public void borrar(int plIndex) throws Exception {
    moConsulta.moList.setIndex(plIndex);
    // The delete runs on this fresh instance, not on moConsulta, so the listing's own list is not
    // used to carry it.
    JTEETIPOSINSPECCION loTIPOSINSPECCION = new JTEETIPOSINSPECCION(moServer);
    loTIPOSINSPECCION.moList.addNew();
    loTIPOSINSPECCION.getCODIGOTIPOINSPECCION().setValue(moConsulta.moList.getFields(0).getValue());
    loTIPOSINSPECCION.moList.update(false);
    loTIPOSINSPECCION.moList.moFila().setTipoModif(0);
    // The clone is taken before the delete, so the row later handed to datosactualizados keeps the
    // values it had. It is then given modification type 3.
    IFilaDatos loFila = (IFilaDatos)moConsulta.moList.moFila().clone();
    IResultado loResult = loTIPOSINSPECCION.moList.borrar(true);
    // On a failed delete this throws with the result's message, so datosactualizados is never
    // called.
    if (!loResult.getBien()) {
      throw new Exception (loResult.getMensaje());
    }
    loFila.setTipoModif(3);
    datosactualizados(loFila);
  }
  
  @Override
  public void editar(int plIndex) throws Exception {
    moConsulta.moList.setIndex(plIndex);
    JTEETIPOSINSPECCION loTIPOSINSPECCION = new JTEETIPOSINSPECCION(moServer);
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    // filtro por la clave (campo 0) de la fila actual
    loFiltro.addCondicion(0,
        0,
        new int [] {0}, 
        new String [] {moConsulta.moList.getFields(0).getString()});
    loTIPOSINSPECCION.recuperarFiltrados(loFiltro, false, false);
    // Defaults also run on a loaded existing row. Because valoresDefecto checks the mode, whether
    // anything changes depends on the mode the load leaves.
    valoresDefecto(loTIPOSINSPECCION);
    JPanelTIPOSINSPECCION loPanel = new JPanelTIPOSINSPECCION();
    loPanel.setDatos(loTIPOSINSPECCION, this, moConsulta);
    this.getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion) loPanel, (Object) loPanel);
  }
  
  @Override
  public String getNombre(){
    return ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("TIPOS INSPECCIÓN");
  }

  @Override
  public int[] getLongitudCampos() {
    // Sixteen entries, all 80. The constructor passes them to the parameters.
    final int[] loInt = {
        80,
        80,
        80,
        80,
        80,
        80,
        80,
        80,
        80,
        80,
        80,
        80,
        80,
        80,
        80,
        80,
    };
    return loInt;
  }


  @Override
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
    // Each index becomes current in turn, so after the loop the last entry of plIndex is the
    // current row. An empty array throws instead.
    if (plIndex.length > 0) {
      for (int i = 0; i < plIndex.length; i++) {
        moConsulta.moList.setIndex (plIndex[i]);
      }
    } else {
      throw new Exception ("No existe una fila actual");
    }
  }
  
  public void addBotones(){
    this.getParametros().getBotonesGenerales();
  }

}

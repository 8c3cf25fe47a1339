/*
 * Manages the tariff-types listing in the same way as its sibling controllers. moConsulta backs
 * the list, and each add, edit or delete works on its own JTEETIPOSTARIFAS created on the stored
 * server. Add and edit run valoresDefecto, which links a new row to whichever of three related
 * tables opened the form, then show it in a JPanelTIPOSTARIFAS. Delete removes a temporary row
 * keyed by field 0 of the selected listing row and reports a copy of that row to
 * datosactualizados. setTablaRelacionada keeps the related name and row and narrows the listing
 * select to them.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.forms.JPanelTIPOSTARIFAS;
import solnoTra.tablasExtend.JTEETIPOSTARIFAS;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;

public class JT2TIPOSTARIFAS 
extends JT2GENERALBASE2 {
  
  /**
   * Its current index decides which row editar and borrar act on, since both read the key from its
   * field 0 after moving the index.
   */
  private final solnoTra.tablasExtend.JTEETIPOSTARIFAS moConsulta;
  private final ListDatos.IServerServidorDatos moServer;
  /**
   * Null until setTablaRelacionada is called. valoresDefecto reads it only when the stored name
   * matches one of its three names.
   */
  private ListDatos.IFilaDatos moFilaDatosRelac;
  private String msNomTabRelac = "";
  
  public JT2TIPOSTARIFAS(IServerServidorDatos poServidorDatos,
      IMostrarPantalla poMostrarPantalla) {
    super();
    moServer = poServidorDatos;
    moConsulta = new JTEETIPOSTARIFAS(poServidorDatos);
    addBotones();
    super.moParametros.setLongitudCampos(getLongitudCampos());
    super.moParametros.setNombre(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("TIPOS TARIFAS"));
    this.getParametros().setMostrarPantalla(poMostrarPantalla);
    inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
  }
  
  
  public JT2TIPOSTARIFAS(IServerServidorDatos poServer,
      IMostrarPantalla poMostrar, String psNomTabRelac, IFilaDatos poDatosRelac) {
    // this() must come first in Java, and it also creates moConsulta before crearSelect needs it.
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
    JTEETIPOSTARIFAS loTIPOSTARIFAS = new JTEETIPOSTARIFAS(moServer);
    loTIPOSTARIFAS.moList.addNew();
    valoresDefecto(loTIPOSTARIFAS);
    JPanelTIPOSTARIFAS loPanel = new JPanelTIPOSTARIFAS();
    loPanel.setDatos(loTIPOSTARIFAS, this, moConsulta);
    this.getParametros().getMostrarPantalla().
      mostrarEdicion((IFormEdicion) loPanel, (Object) loPanel);
  }

  
  /**
   * When the mode is 2 and a relation name is set, copies the related row's first field into one
   * field chosen by the name: 6 for "TARIFASCLASES", 3 for "TIPOS INSPECCIÓN" (the text
   * JT2TIPOSINSPECCION uses for its name), and 5 for "TIPOSVEHICULOS". For example, opened from
   * TIPOSVEHICULOS with a related key "K", field 5 gets "K". The three checks compare one string
   * against different names, so at most one applies. Any other name changes nothing.
   */
  public void valoresDefecto (JSTabla poTabla) 
  throws Exception {
    // solo en alta se rellena el campo que enlaza con la tabla relacionada
    if (poTabla.moList.getModoTabla() == 2) {
      if (msNomTabRelac != null &&
          !msNomTabRelac.equals("")){
        if (msNomTabRelac.equals("TARIFASCLASES")) {
          poTabla.moList.getFields(6).
            setValue(moFilaDatosRelac.msCampo(0));
        }
        if (msNomTabRelac.equals("TIPOS INSPECCIÓN")) {
          poTabla.moList.getFields(3).
            setValue(moFilaDatosRelac.msCampo(0));
        }
        if (msNomTabRelac.equals("TIPOSVEHICULOS")) {
          poTabla.moList.getFields(5).
            setValue(moFilaDatosRelac.msCampo(0));
        }
      }
    }
  }
  

  @Override
  public void borrar(int plIndex) throws Exception {
    moConsulta.moList.setIndex(plIndex);
    JTEETIPOSTARIFAS loTIPOSTARIFAS = new JTEETIPOSTARIFAS(moServer);
    loTIPOSTARIFAS.moList.addNew();
    // The temporary row holds only the key copied from field 0 of the selected listing row, and
    // the delete is keyed on that value.
    loTIPOSTARIFAS.getCODIGOTIPOTARIFA().setValue(moConsulta.moList.getFields(0).getValue());
    loTIPOSTARIFAS.moList.update(false);
    loTIPOSTARIFAS.moList.moFila().setTipoModif(0);
    // Cloned before the delete call, so datosactualizados gets the listing row's values as they
    // were. Its modification type is set to 3 only after the delete succeeds.
    IFilaDatos loFila = (IFilaDatos)moConsulta.moList.moFila().clone();
    IResultado loResult = loTIPOSTARIFAS.moList.borrar(true);
    // A failed delete throws with the result's message, and nothing is reported.
    if (!loResult.getBien()) {
      throw new Exception (loResult.getMensaje());
    }
    loFila.setTipoModif(3);
    datosactualizados(loFila);
  }
  
  @Override
  public void editar(int plIndex) throws Exception {
    moConsulta.moList.setIndex(plIndex);
    JTEETIPOSTARIFAS loTIPOSTARIFAS = new JTEETIPOSTARIFAS(moServer);
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    // filtro por la clave (campo 0) de la fila actual
    loFiltro.addCondicion(0,
        0,
        new int [] {0}, 
        new String [] {moConsulta.moList.getFields(0).getString()});
    // Fills the fresh table with only the rows whose field 0 equals the selected key, so the panel
    // edits that record rather than the listing.
    loTIPOSTARIFAS.recuperarFiltrados(loFiltro, false, false);
    // valoresDefecto runs on edit too, but it fills a link field only in mode 2.
    valoresDefecto(loTIPOSTARIFAS);
    JPanelTIPOSTARIFAS loPanel = new JPanelTIPOSTARIFAS();
    loPanel.setDatos(loTIPOSTARIFAS, this, moConsulta);
    this.getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion) loPanel, (Object) loPanel);
  }
  
  @Override
  public String getNombre(){
    return ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("TIPOS TARIFAS");
  }

  @Override
  public int[] getLongitudCampos() {
    // Seven entries, all 80, fewer than the sibling controllers use. The constructor passes them
    // to the parameters.
    final int[] loInt = {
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
    // Makes each given index current in order, leaving the last one selected in moConsulta. An
    // empty array raises "No existe una fila actual".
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

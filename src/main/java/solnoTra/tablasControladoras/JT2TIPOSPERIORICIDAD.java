/*
 * Manages the periodicity-types listing through a query table, moConsulta. Add, edit and delete
 * each build a separate JTEETIPOSPERIORICIDAD on the stored server. Add and edit show that table,
 * together with the listing, in a JPanelTIPOSPERIORICIDAD through the screen service given to the
 * constructor. Delete builds a temporary row from the key in field 0 of the selected listing row,
 * removes it, and passes a marked copy of the listing row to datosactualizados.
 * setTablaRelacionada stores the related name and row and rebuilds the listing select for them.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.forms.JPanelTIPOSPERIORICIDAD;
import solnoTra.tablasExtend.JTEETIPOSPERIORICIDAD;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;

public class JT2TIPOSPERIORICIDAD 
extends JT2GENERALBASE2 {
  
  /**
   * Both the panels and the key lookups in editar and borrar depend on this table's current index,
   * which those methods set before reading field 0.
   */
  private final solnoTra.tablasExtend.JTEETIPOSPERIORICIDAD moConsulta;
  private final ListDatos.IServerServidorDatos moServer;
  private ListDatos.IFilaDatos moFilaDatosRelac;
  /**
   * Starts empty. setTablaRelacionada overwrites it, and also the related row, which otherwise
   * stays null.
   */
  private String msNomTabRelac = "";
  
  public JT2TIPOSPERIORICIDAD(IServerServidorDatos poServidorDatos,
      IMostrarPantalla poMostrarPantalla) {
    super();
    moServer = poServidorDatos;
    moConsulta = new JTEETIPOSPERIORICIDAD(poServidorDatos);
    addBotones();
    super.moParametros.setLongitudCampos(getLongitudCampos());
    super.moParametros.setNombre(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("TIPOS PERIORICIDAD"));
    this.getParametros().setMostrarPantalla(poMostrarPantalla);
    inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
  }
  
  
  public JT2TIPOSPERIORICIDAD(IServerServidorDatos poServer,
      IMostrarPantalla poMostrar, String psNomTabRelac, IFilaDatos poDatosRelac) {
    // Chaining first means moConsulta and the parameters are ready before the relation narrows the
    // select.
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
    JTEETIPOSPERIORICIDAD loTIPOSPERIORICIDAD = new JTEETIPOSPERIORICIDAD(moServer);
    // addNew gives the separate table a blank row to edit, leaving the listing untouched until the
    // panel finishes.
    loTIPOSPERIORICIDAD.moList.addNew();
    valoresDefecto(loTIPOSPERIORICIDAD);
    JPanelTIPOSPERIORICIDAD loPanel = new JPanelTIPOSPERIORICIDAD();
    loPanel.setDatos(loTIPOSPERIORICIDAD, this, moConsulta);
    this.getParametros().getMostrarPantalla().
      mostrarEdicion((IFormEdicion) loPanel, (Object) loPanel);
  }

  
  /**
   * Sets nothing, so new and edited rows reach the panel exactly as addNew or recuperarFiltrados
   * left them. JT2TIPOSINSPECCION is the class that fills a field when related to this table's
   * name.
   */
  public void valoresDefecto (JSTabla poTabla) 
  throws Exception {
  }
  

  @Override
  public void borrar(int plIndex) throws Exception {
    moConsulta.moList.setIndex(plIndex);
    JTEETIPOSPERIORICIDAD loTIPOSPERIORICIDAD = new JTEETIPOSPERIORICIDAD(moServer);
    loTIPOSPERIORICIDAD.moList.addNew();
    // Only the key taken from the selected listing row is copied, and the delete is keyed on that
    // value.
    loTIPOSPERIORICIDAD.getTIPOPERIOR().setValue(moConsulta.moList.getFields(0).getValue());
    loTIPOSPERIORICIDAD.moList.update(false);
    loTIPOSPERIORICIDAD.moList.moFila().setTipoModif(0);
    // Copied before the delete call, so the notified row does not depend on later changes to the
    // listing. It gets modification type 3 only once the delete succeeds.
    IFilaDatos loFila = (IFilaDatos)moConsulta.moList.moFila().clone();
    IResultado loResult = loTIPOSPERIORICIDAD.moList.borrar(true);
    // A failed delete raises the result's message, and the listing is never notified.
    if (!loResult.getBien()) {
      throw new Exception (loResult.getMensaje());
    }
    loFila.setTipoModif(3);
    datosactualizados(loFila);
  }
  
  @Override
  public void editar(int plIndex) throws Exception {
    moConsulta.moList.setIndex(plIndex);
    JTEETIPOSPERIORICIDAD loTIPOSPERIORICIDAD = new JTEETIPOSPERIORICIDAD(moServer);
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    // filtro por la clave (campo 0) de la fila actual
    loFiltro.addCondicion(0,
        0,
        new int [] {0}, 
        new String [] {moConsulta.moList.getFields(0).getString()});
    // Loads into the fresh table only the rows whose field 0 equals the selected key, for example
    // just the row with key "A" when "A" is selected.
    loTIPOSPERIORICIDAD.recuperarFiltrados(loFiltro, false, false);
    valoresDefecto(loTIPOSPERIORICIDAD);
    JPanelTIPOSPERIORICIDAD loPanel = new JPanelTIPOSPERIORICIDAD();
    loPanel.setDatos(loTIPOSPERIORICIDAD, this, moConsulta);
    this.getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion) loPanel, (Object) loPanel);
  }
  
  @Override
  public String getNombre(){
    return ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("TIPOS PERIORICIDAD");
  }

  @Override
  public int[] getLongitudCampos() {
    // Seventeen entries, all 80, one more than JT2TIPOSINSPECCION uses. The constructor hands them
    // to the parameters.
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
        80,
    };
    return loInt;
  }


  @Override
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
    // Leaves the last index in plIndex as the current row of moConsulta. With no indices it throws
    // "No existe una fila actual".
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

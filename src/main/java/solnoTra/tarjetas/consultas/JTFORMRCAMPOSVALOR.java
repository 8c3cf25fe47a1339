package solnoTra.tarjetas.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import velmeZa.tablas.JTRCAMPOSVALOR;

import solnoTra.tarjetas.tablasExtend.JTEERCAMPOSVALOR;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * <p>Título: Tabla simple</p>
 *
 * <p>Descripción: Esta Clase representa la tabla RCAMPOSVALOR,
                   permite insertar, borrar, actualizar, refrescar y
                   crear select para la tabla.</p>
 */

public class JTFORMRCAMPOSVALOR extends JSTabla implements IConsulta {

  //Select
  private JSelect moSelect;

  /**
   * This is the template select, filled once by the static block. Each instance clones it in
   * crearSelectSimple before adding its own conditions.
   */
  private static JSelect moSelectEstatica = new JSelect("RCAMPOSVALOR");

  private static void addCampo(String psNombreTabla, JFieldDef poCampo) {
    addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
  }

  private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal) {
    addCampo(psNombreTabla, poCampo, pbEsPrincipal, -1, false);
  }

  /**
   * Sets the principal flag on the passed JFieldDef itself, then adds it to both the static list
   * and the template select. A function of -1 means a plain column, and pbAddAgrupado also adds
   * the column to the grouping.
   */
  private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal, int plFuncion, boolean pbAddAgrupado) {
    poCampo.setPrincipalSN(pbEsPrincipal);
    moListDatosEstatico.getFields().addField(poCampo);
    moSelectEstatica.addCampo(plFuncion, psNombreTabla, poCampo.getNombre());
    if (pbAddAgrupado)moSelectEstatica.addCampoGroup(psNombreTabla, poCampo.getNombre());
  }

  private static void addCampoFuncion(String psNombreTabla, JFieldDef poCampo, int plFuncion) {
    addCampo(psNombreTabla, poCampo, false, plFuncion, false);
  }

  private static void addCampoYGrupo(String psNombreTabla, JFieldDef poCampo) {
    addCampo(psNombreTabla, poCampo, false, -1, true);
  }


  //Return IFields
  private static JListDatos moListDatosEstatico = new JListDatos();
  /**
   * Positions match the order of the addCampo calls in the static block.
   */
  public static JFieldDef getFieldEstatico(int plPosi){return moListDatosEstatico.getFields(plPosi);}
  public static JFieldDefs getFieldsEstaticos(){return moListDatosEstatico.getFields();}

  public static String getNombreTabla(){return moListDatosEstatico.msTabla;}
  //Inicialización estática
  static {
    // Static initializers run in textual order. The two static fields above must be declared
    // before this block, or addCampo would find them null. The table object without a server only
    // supplies field definitions.
    JTEERCAMPOSVALOR loRCAMPOSVALOR = new JTEERCAMPOSVALOR(null);
    moListDatosEstatico.msTabla = "RCAMPOSVALOR";
    int lPosi=0;
    // Each lPosi constant is assigned right after its addCampo, so it equals the field's index.
    // The literal positions used in the crearSelect methods depend on this order too.
    addCampo("RCAMPOSVALOR", loRCAMPOSVALOR.moList.getFields(0));
    lPosiCODIGORCAMPOSVALOR=lPosi++;
    addCampo("RCAMPOSVALOR", loRCAMPOSVALOR.moList.getFields(1));
    lPosiCODIGOTARJETA=lPosi++;
    addCampo("RCAMPOSVALOR", loRCAMPOSVALOR.moList.getFields(2));
    lPosiCODIGORCAMPO=lPosi++;
    addCampo("RCAMPOSVALOR", loRCAMPOSVALOR.moList.getFields(3));
    lPosiVALOR=lPosi++;
    // Four fields are added, so this is 4.
    mclNumeroCampos=lPosi;
  }


  /**
   * Constante númerica con el número de campos del ListDatos.
   * Inicializada en la inicialización estática
   */
  public static final int mclNumeroCampos;

  /**
   * Constante númerica con la posición del campo CODIGORCAMPOSVALOR
   * Inicializada en la inicialización estática
   */
  public static final int lPosiCODIGORCAMPOSVALOR;

  /**
   * Constante númerica con la posición del campo CODIGOTARJETA
   * Inicializada en la inicialización estática
   */
  public static final int lPosiCODIGOTARJETA;

  /**
   * Constante númerica con la posición del campo CODIGORCAMPO
   * Inicializada en la inicialización estática
   */
  public static final int lPosiCODIGORCAMPO;

  /**
   * Constante númerica con la posición del campo VALOR
   * Inicializada en la inicialización estática
   */
  public static final int lPosiVALOR;

  /**
   * Constructor
   * @param poServidorDatos IServerServidorDatos
   */
  public JTFORMRCAMPOSVALOR(IServerServidorDatos poServidorDatos)  {
    try {
      // Gives each instance its own list. A cloning failure is only logged, and construction
      // continues with the existing moList.
      moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true); }
    catch (Exception ex) {
      JDepuracion.anadirTexto(getClass().getName(), ex);
    }
    moList.moServidor = poServidorDatos;
    moList.addListener(this);
  }


  /**
   * Indica si se utilizara cache del servidor.
   * Si moSelect existe en cache del servidor devolvera true para pasarse como parámetro.
   * @return boolean
   */
  public boolean getPasarCache() {
    // Needs a server and a select built first, since both are dereferenced. Returns true only when
    // the select's text is cached.
    return this.moList.moServidor.getEnCache(this.moSelect.toString()) != null;
  }


  //Return IField
  public JFieldDef getField(int plPosi){return this.moList.getFields(plPosi);}

  public JSelect getSelect() {return this.moSelect;}


  /**
   * cargar
   *
   * @param poFila IFilaDatos
   */
	private void cargar(IFilaDatos poFila) throws Exception {
  // --- Se coge un String con el valor de los campos principales
    String[] lasValores = new String[JTEERCAMPOSVALOR.malCamposPrincipales.length];
    // Values follow the order of malCamposPrincipales, which the filter below relies on.
    for (int i = 0; i < JTEERCAMPOSVALOR.malCamposPrincipales.length; i++) {
      //Se traspasa el valor en String de cada campo
      lasValores[i] = poFila.msCampo(JTEERCAMPOSVALOR.malCamposPrincipales[i]);
    }

    /* se crea un filtro con los campos principales y sus valores
     correspondientes  */
    JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0,
        JTEERCAMPOSVALOR.malCamposPrincipales, lasValores);
    loFiltro.inicializar("RCAMPOSVALOR", JTEERCAMPOSVALOR.malTipos,
                         JTEERCAMPOSVALOR.masNombres);

	// The lookup runs on a separate instance, so this list's rows are not replaced.
	JTFORMRCAMPOSVALOR loCons = new JTFORMRCAMPOSVALOR(this.moList.moServidor);
	loCons.crearSelectSimple();
    loCons.moSelect.getWhere().addCondicion(0, loFiltro);

	//Si es necesario pasará a cache
    loCons.refrescar(false,false);
    //se lee la clave VIA FILTRO
    if (loCons.moList.moveFirst()) {
      // Only the first matching row is copied.
      this.moList.getFields().cargar(loCons.moList.moFila());
    }
    else {
      throw new Exception(JTFORMRCAMPOSVALOR.class.getName() +
			  "->cargar = No existe el registro de la tabla " + "RCAMPOSVALOR");
    }
  }


  /**
   * addFilaPorClave
   *
   * @param poFila IFilaDatos
   */
	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
    try {
      // The codes are 2 for insert, 1 for update and 3 for delete; anything else throws.
      switch (poFila.getTipoModif()) {
        case 2: //ALTA
          // The row is created before cargar so the loaded values fill it.
          this.moList.addNew();
          cargar(poFila);
          this.moList.update(false);
          break;

        case 1: //MODIFICACION
          cargar(poFila);
          this.moList.update(false);
          break;

        case 3: //BORRADO
          // Deletes the current row without reading poFila's key.
          this.moList.borrar(false);
          break;

        default:
          throw new Exception("Tipo modificación incorrecto");
      }
    }
    catch (Exception b) {
      throw b;
    }
  }


  /**
   * Refrescar moList
   */
	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache)throws Exception {
    // pbPasarACache is ignored; getPasarCache decides.
    this.moList.recuperarDatos(this.moSelect, this.getPasarCache(),0, pbLimpiarCache);
	}

  /**
   * getList
   * @return JListDatos
   */
  public JListDatos getList() {
    return this.moList;
  }


	public void crearSelectSimple(){
	    // A cloning failure is only printed, and moSelect keeps its previous value.
	    try {this.moSelect = (JSelect) moSelectEstatica.clone();}
	    catch (CloneNotSupportedException ex) {ex.printStackTrace();}
	}


	public void crearSelectRCAMPOS(String psRCAMPOS){
		
  	crearSelectSimple();
  	
    //filtro por el campo CODIGORCAMPO (posicion 2)
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    // Position 2 is lPosiCODIGORCAMPO, so moving fields in the static block means changing this
    // literal.
    loFiltro.addCondicion(0, 0, 2, psRCAMPOS);
    loFiltro.inicializar("RCAMPOSVALOR", JTRCAMPOSVALOR.malTipos,
                         JTRCAMPOSVALOR.masNombres);
    moSelect.getWhere().addCondicion(0, loFiltro);
      
	}
	
	public void crearSelectRTARJETAINSPECCION(String psRTARJETAINSPECCION){
		
  	crearSelectSimple();
  	
    //filtro por el campo CODIGOTARJETA (posicion 1)
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    // Position 1 is lPosiCODIGOTARJETA and must follow the static block order.
    loFiltro.addCondicion(0, 0, 1, psRTARJETAINSPECCION);
    loFiltro.inicializar("RCAMPOSVALOR", JTRCAMPOSVALOR.malTipos,
                         JTRCAMPOSVALOR.masNombres);
    moSelect.getWhere().addCondicion(0, loFiltro);
      
	}
	
	public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac){
		
    // Both branches below call crearSelectSimple again, so a matching table replaces this select.
    // A null or unknown name leaves it unfiltered.
    crearSelectSimple();
    
		if(psTabla!=null){
	      // Names compare ignoring case, and at most one branch matches. Column 0 of the related
	      // row is taken as the key, so poFilaDatosRelac must not be null here.
	      if (psTabla.equalsIgnoreCase("RCAMPOS")){
	      	crearSelectRCAMPOS(poFilaDatosRelac.msCampo(0));
	      }
	      if (psTabla.equalsIgnoreCase("RTARJETAINSPECCION")){
	      	crearSelectRTARJETAINSPECCION(poFilaDatosRelac.msCampo(0));
	      }	      
			
		}
  }

}

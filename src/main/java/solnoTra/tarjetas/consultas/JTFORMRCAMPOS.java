package solnoTra.tarjetas.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import solnoTra.tarjetas.tablasExtend.JTEERCAMPOS;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * <p>Título: Tabla simple</p>
 *
 * <p>Descripción: Esta Clase representa la tabla RCAMPOS,
                   permite insertar, borrar, actualizar, refrescar y
                   crear select para la tabla.</p>
 */

public class JTFORMRCAMPOS extends JSTabla implements IConsulta {

  //Select
  private JSelect moSelect;

  /**
   * This is the template select, filled once by the static block. Each instance clones it in
   * crearSelectSimple before adding its own conditions.
   */
  private static JSelect moSelectEstatica = new JSelect("RCAMPOS");

  /**
   * Keeps the principal flag the field definition already carries.
   */
  private static void addCampo(String psNombreTabla, JFieldDef poCampo) {
    addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
  }

  private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal) {
    addCampo(psNombreTabla, poCampo, pbEsPrincipal, -1, false);
  }

  /**
   * Sets the principal flag on the passed JFieldDef itself, then adds it to both the static list
   * and the template select. A function of -1 is what the plain overloads pass; pbAddAgrupado also
   * adds the column to the grouping.
   */
  private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal, int plFuncion, boolean pbAddAgrupado) {
    poCampo.setPrincipalSN(pbEsPrincipal);
    moListDatosEstatico.getFields().addField(poCampo);
    moSelectEstatica.addCampo(plFuncion, psNombreTabla, poCampo.getNombre());
    if (pbAddAgrupado)moSelectEstatica.addCampoGroup(psNombreTabla, poCampo.getNombre());
  }

  /**
   * Columns added through a function are never marked principal.
   */
  private static void addCampoFuncion(String psNombreTabla, JFieldDef poCampo, int plFuncion) {
    addCampo(psNombreTabla, poCampo, false, plFuncion, false);
  }

  /**
   * Grouped columns are never marked principal.
   */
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
    // Static initializers run in textual order. moSelectEstatica and moListDatosEstatico are
    // declared above this block, so they already exist when addCampo fills them; declared below,
    // they would still be null here. The table object is built without a server only to borrow its
    // field definitions.
    JTEERCAMPOS loRCAMPOS = new JTEERCAMPOS(null);
    moListDatosEstatico.msTabla = "RCAMPOS";
    int lPosi=0;
    // Each lPosi constant is assigned right after its addCampo, so it equals the field's index in
    // the list. Reordering one without the other shifts every later position.
    addCampo("RCAMPOS", loRCAMPOS.moList.getFields(0));
    lPosiCODIGORCAMPO=lPosi++;
    addCampo("RCAMPOS", loRCAMPOS.moList.getFields(1));
    lPosiNOMBRE=lPosi++;
    addCampo("RCAMPOS", loRCAMPOS.moList.getFields(2));
    lPosiTITULO=lPosi++;
    addCampo("RCAMPOS", loRCAMPOS.moList.getFields(3));
    lPosiTIPO=lPosi++;
    addCampo("RCAMPOS", loRCAMPOS.moList.getFields(4));
    lPosiACRONIMO=lPosi++;
    addCampo("RCAMPOS", loRCAMPOS.moList.getFields(5));
    lPosiTAMANO=lPosi++;
    addCampo("RCAMPOS", loRCAMPOS.moList.getFields(6));
    lPosiLISTA=lPosi++;
    addCampo("RCAMPOS", loRCAMPOS.moList.getFields(7));
    lPosiUNIDAD=lPosi++;
    // Eight fields are added, so this is 8.
    mclNumeroCampos=lPosi;
  }


  /**
	 * Constante númerica con el número de campos del ListDatos.
	 * Inicializada en la inicialización estática
	 */
  public static final int mclNumeroCampos;

  /**
   * Constante númerica con la posición del campo CODIGORCAMPO
   * Inicializada en la inicialización estática
   */
  public static final int lPosiCODIGORCAMPO;

  /**
   * Constante númerica con la posición del campo NOMBRE
   * Inicializada en la inicialización estática
   */
  public static final int lPosiNOMBRE;

  /**
   * Constante númerica con la posición del campo TITULO
   * Inicializada en la inicialización estática
   */
  public static final int lPosiTITULO;

  /**
   * Constante númerica con la posición del campo TIPO
   * Inicializada en la inicialización estática
   */
  public static final int lPosiTIPO;

  /**
   * Constante númerica con la posición del campo ACRONIMO
   * Inicializada en la inicialización estática
   */
  public static final int lPosiACRONIMO;

  /**
   * Constante númerica con la posición del campo TAMANO
   * Inicializada en la inicialización estática
   */
  public static final int lPosiTAMANO;

  /**
   * Constante númerica con la posición del campo LISTA
   * Inicializada en la inicialización estática
   */
  public static final int lPosiLISTA;

  /**
   * Constante númerica con la posición del campo UNIDAD
   * Inicializada en la inicialización estática
   */
  public static final int lPosiUNIDAD;

  /**
   * Constructor
   * @param poServidorDatos IServerServidorDatos
   */
  public JTFORMRCAMPOS(IServerServidorDatos poServidorDatos)  {
    try {
      // Gives each instance its own list built from the static definitions. A failure is only
      // logged; construction then carries on with whatever moList already held.
      moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true); }
    catch (Exception ex) {
      JDepuracion.anadirTexto(getClass().getName(), ex);
    }
    moList.moServidor = poServidorDatos;
    // The table listens to its own list.
    moList.addListener(this);
  }


  /**
   * Indica si se utilizara cache del servidor.
   * Si moSelect existe en cache del servidor devolvera true para pasarse como parámetro.
   * @return boolean
   */
  public boolean getPasarCache() {
    // Needs a server and a select built by crearSelectSimple or crearSelect beforehand, since both
    // are dereferenced. Returns true only when the select's text is already in the server cache.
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
    String[] lasValores = new String[JTEERCAMPOS.malCamposPrincipales.length];
    // Values are read in the order of malCamposPrincipales, the same order the filter uses below.
    for (int i = 0; i < JTEERCAMPOS.malCamposPrincipales.length; i++) {
      //Se traspasa el valor en String de cada campo
      lasValores[i] = poFila.msCampo(JTEERCAMPOS.malCamposPrincipales[i]);
    }

    /* se crea un filtro con los campos principales y sus valores
     correspondientes  */
    JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0,
        JTEERCAMPOS.malCamposPrincipales, lasValores);
    // The filter needs the table's types and names before it can be added to a where clause.
    loFiltro.inicializar("RCAMPOS", JTEERCAMPOS.malTipos,
                         JTEERCAMPOS.masNombres);

	// A separate instance runs the lookup, so this list's rows are not replaced by the query
	// result.
	JTFORMRCAMPOS loCons = new JTFORMRCAMPOS(this.moList.moServidor);
	loCons.crearSelectSimple();
    loCons.moSelect.getWhere().addCondicion(0, loFiltro);

	//Si es necesario pasará a cache
    loCons.refrescar(false,false);
    //se lee la clave VIA FILTRO
    if (loCons.moList.moveFirst()) {
      // Only the first matching row is copied into the current fields.
      this.moList.getFields().cargar(loCons.moList.moFila());
    }
    else {
      // No row for the key is an error, not an empty load.
      throw new Exception(JTFORMRCAMPOS.class.getName() +
			  "->cargar = No existe el registro de la tabla " + "RCAMPOS");
    }
  }


  /**
   * addFilaPorClave
   *
   * @param poFila IFilaDatos
   */
	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
    try {
      // The codes are 2 for insert, 1 for update and 3 for delete; any other value throws.
      switch (poFila.getTipoModif()) {
        case 2: //ALTA
          // The new row is created first, so the values loaded by cargar fill it.
          this.moList.addNew();
          cargar(poFila);
          this.moList.update(false);
          break;

        case 1: //MODIFICACION
          // Loads the stored values into whichever row is current.
          cargar(poFila);
          this.moList.update(false);
          break;

        case 3: //BORRADO
          // Deletes the current row; poFila's key is not used.
          this.moList.borrar(false);
          break;

        default:
          throw new Exception("Tipo modificación incorrecto");
      }
    }
    catch (Exception b) {
      // Rethrows the same exception unchanged.
      throw b;
    }
  }


  /**
   * Refrescar moList
   */
	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache)throws Exception {
    // pbPasarACache is ignored; cache use is decided by getPasarCache.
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
	    // If cloning fails, the trace is only printed and moSelect keeps its previous value, which
	    // is null on first use.
	    try {this.moSelect = (JSelect) moSelectEstatica.clone();}
	    catch (CloneNotSupportedException ex) {ex.printStackTrace();}
	}


	/**
	 * Both arguments are ignored; the result is always the unfiltered select.
	 */
	public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac){
		crearSelectSimple();
  }

}

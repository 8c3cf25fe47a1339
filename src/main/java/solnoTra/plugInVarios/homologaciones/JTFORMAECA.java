/*
 * Read-only query model for the AECA table used by the list form. A static block copies 13 column
 * definitions into a shared template list and select, recording each column's position in the
 * lPosi constants. Every instance clones the template list, and crearSelectSimple clones the
 * template select, which must run before refrescar or getPasarCache. addFilaPorClave keeps the
 * list in step with single-row changes: it reloads a row by its primary key, appends one, or
 * removes the current one.
 */
package solnoTra.plugInVarios.homologaciones;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMAECA extends JSTabla implements IConsulta {

  private static final long serialVersionUID = 1L;
  private JSelect moSelect;
  /**
   * Template select shared by all instances; only clones of it receive extra conditions.
   */
  private static final JSelect moSelectEstatica;

  private static JFieldDef addCampo(String psNombreTabla, JFieldDef poCampo) {
    return addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
  }

  private static JFieldDef addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal) {
    return addCampo(psNombreTabla, poCampo, pbEsPrincipal, -1, false);
  }

  private static JFieldDef addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal,
                                   int plFuncion, boolean pbAddAgrupado) {
    return JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, psNombreTabla, poCampo,
                               pbEsPrincipal, plFuncion, pbAddAgrupado);
  }

  private static JFieldDef addCampoFuncion(String psNombreTabla, JFieldDef poCampo, int plFuncion) {
    return addCampo(psNombreTabla, poCampo, false, plFuncion, false);
  }

  private static JFieldDef addCampoYGrupo(String psNombreTabla, JFieldDef poCampo) {
    return addCampo(psNombreTabla, poCampo, false, -1, true);
  }

  private static JFieldDef addCampoLibre(String psNombreCampo, int pnTipoCampo) {
    JFieldDef loCampo = new JFieldDef(psNombreCampo);
    loCampo.setTipo(pnTipoCampo);
    loCampo.setPrincipalSN(false);
    moListDatosEstatico.getFields().addField(loCampo);
    return loCampo;
  }

  /**
   * Must be initialized here, before the static block below, because static initializers run in
   * textual order and addCampo writes into this list.
   */
  private static final JListDatos moListDatosEstatico = new JListDatos();

  public static final int lPosiID;
  public static final int lPosiIDFICH;
  public static final int lPosiIDVOL;
  public static final int lPosiIDAPP;
  public static final int lPosiPASS;
  public static final int lPosiIDARBOL;
  public static final int lPosiIDUSER;
  public static final int lPosiNUMERO;
  public static final int lPosiTIPO;
  public static final int lPosiCOMERCIAL;
  public static final int lPosiPARTEFIJA;
  public static final int lPosiEXTENSION;
  public static final int lPosiMARCA;
  public static final int mclNumeroCampos;

  static {
    moSelectEstatica = new JSelect("AECA");
    // Column definitions are taken from an editing table built with no server and added in index
    // order, so each lPosi constant equals its source field index (lPosiID 0 through lPosiMARCA
    // 12) and mclNumeroCampos ends at 13.
    JTEEAECA JTEE = new JTEEAECA(null);
    moListDatosEstatico.msTabla="AECA";
    
    int lPosi=0;
	addCampo("AECA", JTEE.moList.getFields(0));
	lPosiID = lPosi;
	lPosi++;
	addCampo("AECA", JTEE.moList.getFields(1));
	lPosiIDFICH = lPosi;
	lPosi++;
	addCampo("AECA", JTEE.moList.getFields(2));
	lPosiIDVOL = lPosi;
	lPosi++;
	addCampo("AECA", JTEE.moList.getFields(3));
	lPosiIDAPP = lPosi;
	lPosi++;
	addCampo("AECA", JTEE.moList.getFields(4));
	lPosiPASS = lPosi;
	lPosi++;
	addCampo("AECA", JTEE.moList.getFields(5));
	lPosiIDARBOL = lPosi;
	lPosi++;
	addCampo("AECA", JTEE.moList.getFields(6));
	lPosiIDUSER = lPosi;
	lPosi++;
	addCampo("AECA", JTEE.moList.getFields(7));
	lPosiNUMERO = lPosi;
	lPosi++;
	addCampo("AECA", JTEE.moList.getFields(8));
	lPosiTIPO = lPosi;
	lPosi++;
	addCampo("AECA", JTEE.moList.getFields(9));
	lPosiCOMERCIAL = lPosi;
	lPosi++;
	addCampo("AECA", JTEE.moList.getFields(10));
	lPosiPARTEFIJA = lPosi;
	lPosi++;
	addCampo("AECA", JTEE.moList.getFields(11));
	lPosiEXTENSION = lPosi;
	lPosi++;
	addCampo("AECA", JTEE.moList.getFields(12));
	lPosiMARCA = lPosi;
	lPosi++;
    mclNumeroCampos = lPosi;
  }

  public static JFieldDef getFieldEstatico(int plPosi) {
    return moListDatosEstatico.getFields(plPosi);
  }
  
  public static JFieldDefs getFieldsEstaticos(){
    return moListDatosEstatico.getFields();
  }

  public static String getNombreTabla(){
    return moListDatosEstatico.msTabla;
  }
  
  /**
   * Each instance gets its own clone of the template list; a cloning failure is logged, not
   * rethrown.
   */
  public JTFORMAECA(IServerServidorDatos poServidorDatos) {
    try {
      this.moList= JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
    } catch (Exception ex) {
      JDepuracion.anadirTexto(getClass().getName(), ex);
    }
    moList.moServidor= poServidorDatos;
    moList.addListener(this);
  }

  /**
   * True when the server already holds a cache entry keyed by this select's string form; needs
   * crearSelectSimple to have run first.
   */
  public boolean getPasarCache() {
    return moList.moServidor.getEnCache(moSelect.toString())!=null;
  }

  public JFieldDef getField(int plPosi){
    return moList.getFields(plPosi);
  }
  
  public JSelect getSelect() {
    return moSelect;
  }
  
  /**
   * Builds a filter on the primary-key columns from poFila's values, queries through a fresh
   * instance and copies the first match into the current row; no match throws.
   */
  private void cargar(IFilaDatos poFila) throws Exception {
    String[] lasValores= new String[JTEEAECA.malCamposPrincipales.length];
    for (int i = 0; i < JTEEAECA.malCamposPrincipales.length;i++)
      lasValores[i] = poFila.msCampo(JTEEAECA.malCamposPrincipales[i]);
    JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0, JTEEAECA.malCamposPrincipales,lasValores);
    loFiltro.inicializar("AECA", JTEEAECA.malTipos, JTEEAECA.masNombres);
    JTFORMAECA loCons = new JTFORMAECA(moList.moServidor);
    loCons.crearSelectSimple();
    loCons.moSelect.getWhere().addCondicion(0, loFiltro);
    loCons.refrescar(false, false);
    if (loCons.moList.moveFirst())
      moList.getFields().cargar(loCons.moList.moFila());
    else
      throw new Exception(JTFORMAECA.class.getName()+"->cargar = No existe el registro de la tabla "+"AECA");
  }

  public void addFilaPorClave(IFilaDatos poFila) throws Exception {
    // Type 1 reloads the current row in place, 2 appends a new row and then loads it, 3 removes
    // the current row, and any other value throws.
    switch (poFila.getTipoModif()) {
      case 1: {cargar(poFila);moList.update(false);}break;
      case 2: {moList.addNew();cargar(poFila);moList.update(false);}break;
      case 3: moList.borrar(false);break;
      default : throw new Exception("Tipo modificación incorrecto");
    }
  }


  /**
   * The cache flag sent to recuperarDatos comes from getPasarCache; pbPasarACache is not read, and
   * only pbLimpiarCache is passed on.
   */
  public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache)throws Exception {
    moList.recuperarDatos(moSelect,getPasarCache(),0,pbLimpiarCache);
  }

  public JListDatos getList() {
    return moList;
  }

  public void crearSelectSimple() {
    try {
      // Cloning keeps conditions added to this instance's select, as cargar does, out of the
      // shared template.
      moSelect = (JSelect) moSelectEstatica.clone();
    } catch (CloneNotSupportedException ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Both arguments are ignored; the select is always the plain full-table one.
   */
  public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac) {
    crearSelectSimple();
  }

}

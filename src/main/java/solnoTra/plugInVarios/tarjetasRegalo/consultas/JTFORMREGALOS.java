package solnoTra.plugInVarios.tarjetasRegalo.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import solnoTra.plugInVarios.tarjetasRegalo.tablasExtend.JTEEREGALOS;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMREGALOS extends JSTabla implements IConsulta{

  private static final long serialVersionUID = 1L;
  private JSelect moSelect;

  private static final JSelect moSelectEstatica;
  private static final JListDatos moListDatosEstatico;
  private static final String msTablaPrincipal = "REGALOS";


  /**
   * Each lPosi constant is the column position in the query, taken in the order of the addCampo
   * calls: 0 to 3.
   */
  public static final int lPosiCODIGOREGALO;
  public static final int lPosiREGALOSNOLBRE;
  public static final int lPosiREGALOSDESCRI;
  public static final int lPosiPUNTOS;

  public static final int mclNumeroCampos;

  static {
    moListDatosEstatico = new JListDatos();
    moListDatosEstatico.msTabla = msTablaPrincipal;    
    moSelectEstatica = new JSelect(msTablaPrincipal);

    // This table object only supplies the field definitions, so no server is given.
    JTEEREGALOS loREGALOS=new JTEEREGALOS(null);
    int lPosi = 0;

    addCampo(msTablaPrincipal, loREGALOS.moList.getFields(0));
    lPosiCODIGOREGALO = lPosi++;    
    addCampo(msTablaPrincipal, loREGALOS.moList.getFields(1));
    lPosiREGALOSNOLBRE = lPosi++;
    addCampo(msTablaPrincipal, loREGALOS.moList.getFields(2));
    lPosiREGALOSDESCRI = lPosi++;
    addCampo(msTablaPrincipal, loREGALOS.moList.getFields(3));
    lPosiPUNTOS = lPosi++;
    // Number of columns, 4. It must be kept in step if a field is added or moved.
    mclNumeroCampos = lPosi;

  }

  private static JFieldDef addCampo(String psNombreTabla, JFieldDef poCampo) {
    // Only fields of the main table keep their principal flag; fields of any other table are never
    // principal.
    if (poCampo.getTabla().equals(msTablaPrincipal))
      return addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
    else
      return addCampo(psNombreTabla, poCampo, false);
  }

  private static JFieldDef addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal) {
    return addCampo(psNombreTabla, poCampo, pbEsPrincipal, -1, false);
  }
  /**
   * Aqui añade los campos
   * @param poCampo
   * @param pbEsPrincipal
   * @param plFuncion Puede ser consultas.JSelect.lParentesis 
   * ... según si hay que poner parentesis o funcion de agregado
   * @param pbAddAgrupado
   * @return
   */
  private static JFieldDef addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal, 
      int plFuncion, boolean pbAddAgrupado) { 

    return JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, 
        psNombreTabla, poCampo, pbEsPrincipal, plFuncion, pbAddAgrupado);

  }


  /**
   * Añade un campo con una función de agregado
   * 
   * @param poCampo la definición del campo
   * @param plFuncion el tipo de función
   * @return la definición del campo
   */
  private static JFieldDef addCampoFuncion(String psNombreTabla, JFieldDef poCampo, int plFuncion) {
    return addCampo(psNombreTabla, poCampo, false, plFuncion, false);
  }

  private static JFieldDef addCampoYGrupo(String psNombreTabla, JFieldDef poCampo) {
    return addCampo(psNombreTabla, poCampo, false, -1, true);
  }

  /****
   * Esto se usa para campos que no existen en la tabla
   * @param psNombreCampo
   * @param pnTipoCampo
   * @return
   */
  private static JFieldDef addCampoLibre(String psNombreCampo, int pnTipoCampo) {
    // The field goes into the field list but not into the select, so it is added after the query
    // columns.
    JFieldDef loCampo=new JFieldDef(psNombreCampo);
    loCampo.setTipo(pnTipoCampo);
    loCampo.setPrincipalSN(false);
    moListDatosEstatico.getFields().addField(loCampo);
    return loCampo;
  }

  public static JFieldDef getFieldEstatico(int plPosi) {
    return moListDatosEstatico.getFields(plPosi);
  }

  public static JFieldDefs getFieldsEstaticos() {
    return moListDatosEstatico.getFields();
  }



  public static String getNombreTabla() {
    return msTablaPrincipal;    
  }

  public JTFORMREGALOS(IServerServidorDatos poServidorDatos) {
    super();
    try {
      // Each instance takes its field list from the static definition, so one query's rows stay
      // apart from another's.
      moList=JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
    } catch (Exception ex) {
      JDepuracion.anadirTexto(getClass().getName(), ex);
    }
    moList.moServidor=poServidorDatos;    
    moList.addListener(this);
  }

  public boolean getPasarCache() {
    // crearSelectSimple or crearSelect must have run first, or moSelect is null.
    return moList.moServidor.getEnCache(moSelect.toString())!=null;
  }

  public JFieldDef getField(int plPosi) {
    return  moList.getFields(plPosi);
  }

  public JSelect getSelect() {
    return moSelect;
  }

  /****
   * Deja en la fila los datos de poFila
   * @param poFila Fila que tiene la PK rellena
   * @throws Exception 
   */
  private void cargar(IFilaDatos poFila) throws Exception {
    // The key values come from poFila at the key column positions of REGALOS.
    String[] lasValores=new String[JTEEREGALOS.malCamposPrincipales.length];
    for (int i =  0 ; i < JTEEREGALOS.malCamposPrincipales.length ; i++) {
      lasValores[i]=poFila.msCampo(JTEEREGALOS.malCamposPrincipales[i]);
    }
    
    JListDatosFiltroElem loFiltro=new JListDatosFiltroElem(0, 
        JTEEREGALOS.malCamposPrincipales, lasValores);
    loFiltro.inicializar(msTablaPrincipal, JTEEREGALOS.malTipos, JTEEREGALOS.masNombres);

    // A separate query is used so that this list's select and cursor are not changed by the
    // lookup.
    JTFORMREGALOS loCons=new JTFORMREGALOS(moList.moServidor);
    loCons.crearSelectSimple();
    loCons.moSelect.getWhere().addCondicion(0,loFiltro);
    loCons.refrescar(false, false);
    // The row found is copied into the current row; if there is none, it throws.
    if(loCons.moList.moveFirst())
      moList.getFields().cargar(loCons.moList.moFila());
    else
      throw new Exception(JTFORMREGALOS.class.getName()+"->cargar = No existe el registro de la tabla " 
          + msTablaPrincipal);

  }
  public void addFilaPorClave(IFilaDatos poFila) throws Exception {
    // 1 reloads the current row and updates it, 2 adds a row and then fills it, 3 deletes the
    // current row.
    switch (poFila.getTipoModif()) {
    case 1:
      cargar(poFila);          
      moList.update(false);
      break;
    case 2:
      // addNew must come before cargar, or the loaded values would overwrite the current row.
      moList.addNew();
      cargar(poFila);
      moList.update(false);
      break;
    case 3:
      moList.borrar(false);
      break;
    default:
      throw new Exception("Tipo modificaciOn incorrecto");      
    }
  }
  /****
   * Recargar en el list de datos (este metodo hace el select), siempre
   * se recargará con lo ultimo que hay en la BD
   * Por ejemplo, en en servidor a un list de datos con cache, esto recargará desde la BD
   */
  @Override
  public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {        
    // Whether the cache is used is decided by getPasarCache, not by pbPasarACache.
    moList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);
  }

  public  void crearSelectSimple(){
    try {
      // The static select is cloned so that conditions added later (as in cargar) do not change
      // the shared one.
      moSelect = ((JSelect) moSelectEstatica.clone());
    } catch (CloneNotSupportedException ex) {
      ex.printStackTrace();
    }
  }

  public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac) {
    // The parameters are ignored; it is always the simple select.
    crearSelectSimple();
  }

}

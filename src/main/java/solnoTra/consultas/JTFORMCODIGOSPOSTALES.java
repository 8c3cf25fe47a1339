/*
 * Builds, once per class load, a shared six-column list and a shared select over CODIGOS POSTALES
 * alone, with each column's position fixed in a named constant. Instances build their own list
 * from that structure and bind it to a data server. A crearSelect method sets moSelect from a
 * clone of the shared select, crearSelectSinClientes can then add a join to CLIENTES and one more
 * condition, and refrescar fills the list from moSelect. addFilaPorClave keeps the list in step
 * with incoming changes, re-reading inserted or updated rows through a second instance and
 * locating deleted ones by key.
 */
package solnoTra.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import velmeZa.tablas.JTCLIENTES;
import velmeZa.tablas.JTCODIGOSPOSTALES;

import solnoTra.tablasExtend.JTEECODIGOSPOSTALES;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMCODIGOSPOSTALES extends JSTabla implements IConsulta{ 
  private static final long serialVersionUID = 1L;
  private JSelect moSelect;
  
  private static JSelect  moSelectEstatica = new JSelect("CODIGOS POSTALES");
  private static JListDatos moListDatosEstatico = new JListDatos();//set a campos y NVV de BD
  
  
  /**
   * Source indices 0 to 5 are added in order, so each position equals its CODIGOS POSTALES column
   * index, from CODIGOPOSTAL 0 to OPERADOR 5, and mclNumeroCampos ends at 6.
   */
  public static final int lPosiCODIGOPOSTAL;
  public static final int lPosiCP;
  public static final int lPosiPROVINCIA;
  public static final int lPosiLOCALIDAD;
  public static final int lPosiPESO;
  public static final int lPosiOPERADOR;
  
  public static final int mclNumeroCampos; 
  static{      
    // Built without a server only to borrow its field definitions.
    JTEECODIGOSPOSTALES loCODIGOSPOSTALES = new JTEECODIGOSPOSTALES(null);
		    
    //Campos CODIGOSPOSTALES, select y metadatos
    moListDatosEstatico.msTabla = "CODIGOS POSTALES";
    int lPosi = 0;
    addCampo("CODIGOS POSTALES", loCODIGOSPOSTALES.moList.getFields(0)); lPosiCODIGOPOSTAL = lPosi++; 
    addCampo("CODIGOS POSTALES", loCODIGOSPOSTALES.moList.getFields(1)); lPosiCP = lPosi++;
    addCampo("CODIGOS POSTALES", loCODIGOSPOSTALES.moList.getFields(2)); lPosiPROVINCIA = lPosi++;
    addCampo("CODIGOS POSTALES", loCODIGOSPOSTALES.moList.getFields(3)); lPosiLOCALIDAD = lPosi++;
    addCampo("CODIGOS POSTALES", loCODIGOSPOSTALES.moList.getFields(4)); lPosiPESO = lPosi++;
    addCampo("CODIGOS POSTALES", loCODIGOSPOSTALES.moList.getFields(5)); lPosiOPERADOR = lPosi++;        
    mclNumeroCampos = lPosi;
  }
  
  
  private static void addCampo(String psNombreTabla, JFieldDef poCampo)
  {
    addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
  }
  //-1 = sin funcion de agregado
  private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal)
  {
    addCampo(psNombreTabla, poCampo, pbEsPrincipal, -1, false);
  }
  /**
   * The list gets the field and the select gets the table-qualified column with function
   * plFuncion, in the same order, so list positions and select columns line up; with pbAddAgrupado
   * the column is also added to the group-by list.
   */
  private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal, int plFuncion, boolean pbAddAgrupado)
  {
    poCampo.setPrincipalSN(pbEsPrincipal);
    moListDatosEstatico.getFields().addField(poCampo);
    moSelectEstatica.addCampo(plFuncion, psNombreTabla, poCampo.getNombre());
    
    if(pbAddAgrupado)
    {
      moSelectEstatica.addCampoGroup(psNombreTabla, poCampo.getNombre());
    }
  }
  /**
   * Adds a column with the aggregate function plFuncion, with the key flag cleared and without
   * grouping.
   */
  private static void addCampoFuncion(String psNombreTabla, JFieldDef poCampo, int plFuncion)
  {
    addCampo(psNombreTabla, poCampo, false, plFuncion, false);
  }
  /**
   * Adds a column with no aggregate function that is also grouped, with the key flag cleared.
   */
  private static void addCampoYGrupo(String psNombreTabla, JFieldDef poCampo)
  {
    addCampo(psNombreTabla, poCampo, false, -1, true);
  }

  
  public static JFieldDef getFieldEstatico(int plPosi){
    return moListDatosEstatico.getFields(plPosi);
  }
  public static JFieldDefs getFieldsEstaticos(){
    return moListDatosEstatico.getFields();
  }
  public static String getNombreTabla()
  {
    return moListDatosEstatico.msTabla;
  }

  
  
  
  /**
   * Builds the instance's list from the shared structure; a failure is only logged before the
   * server is bound and this object is registered as a listener.
   */
  public JTFORMCODIGOSPOSTALES(IServerServidorDatos poServidorDatos){
    try
    { 
      super.moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
    }
    catch(Exception ex)
    {
      JDepuracion.anadirTexto(getClass().getName(), ex);
    }

    super.moList.moServidor = poServidorDatos;
    super.moList.addListener(this);
  }
  
  /**
   * Needs moSelect set first; true when the server has a cached entry for the select's text.
   */
  public boolean getPasarCache()
  {
	  return super.moList.moServidor.getEnCache(moSelect.toString())!= null;
  }
  
  public JFieldDef getField(int plPosi)
  {
    return super.moList.getFields(plPosi);
  }
  public JSelect getSelect()
  {
    return moSelect;
  }


//CRUD
  /** The values of poFila's key columns, in key order. */
  private static String[] getValoresClave(IFilaDatos poFila){
    String[] lasValores = new String[JTCODIGOSPOSTALES.malCamposPrincipales.length];
    for(int i = 0; i < JTCODIGOSPOSTALES.malCamposPrincipales.length; i++)
    {
      lasValores[i] = poFila.msCampo(JTCODIGOSPOSTALES.malCamposPrincipales[i]);
    }
    return lasValores;
  }
  private void cargar(IFilaDatos poFila) throws Exception{
    JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0, JTCODIGOSPOSTALES.malCamposPrincipales, getValoresClave(poFila)); 
    loFiltro.inicializar("CODIGOS POSTALES", JTCODIGOSPOSTALES.malTipos, JTCODIGOSPOSTALES.masNombres);
    
    // The lookup runs on a separate instance so this object's moSelect and rows are untouched; its
    // first matching row is copied into the current field values, and no match throws.
    JTFORMCODIGOSPOSTALES loCons = new JTFORMCODIGOSPOSTALES(super.moList.moServidor);
    loCons.crearSelectSimple();
    loCons.moSelect.getWhere().addCondicion(0, loFiltro);
    loCons.refrescar(false, false);
    
    //Cargamos en el actual
    if(loCons.moList.moveFirst()){ //Si existe datos
      super.moList.getFields().cargar(loCons.moList.moFila());
    }
    else{
      throw new Exception(JTFORMCODIGOSPOSTALES.class.getName() + "->cargar = No existe el registro de la tabla " + "CODIGOS POSTALES");
    }        
  }
  
  /**
   * Types 1 and 2 reload the row from the database and save it, type 2 into a newly added row;
   * when type 3 finds no row with that key nothing is deleted and no error is raised.
   */
  public void addFilaPorClave(IFilaDatos poFila) throws Exception{
    switch(poFila.getTipoModif()){
      case 1:
        //cargar es un NuevoUpdate
        cargar(poFila);
        super.moList.update(false);
        break;
      case 2:
        super.moList.addNew();
        cargar(poFila);
        super.moList.update(false);        
        break;
      case 3:
        // The row identified by the incoming key is located before it is deleted.
        if(super.moList.buscar(0, JTCODIGOSPOSTALES.malCamposPrincipales, getValoresClave(poFila)))
        {
          super.moList.borrar(false);
        }
        break;
      default: 
        throw new Exception("Tipo modificación incorrecto");
    }
  }
  /**
   * Needs a crearSelect method to have set moSelect first.
   */
  public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception
  {
    super.moList.recuperarDatos(moSelect, this.getPasarCache(), 0, pbLimpiarCache);
  }
  public JListDatos getList(){
    return super.moList;
  }  
  
  
//Query Select
  
  public void crearSelectSimple()
  {
    try
    {
      // Replaces moSelect with a clone of the shared select; on a failed clone the trace is
      // printed and moSelect keeps its old value, null on a new instance.
      moSelect = (JSelect)moSelectEstatica.clone();
    }
    catch(CloneNotSupportedException ex)
    {
      ex.printStackTrace();
    } 
  }
  

  
  /**
   * This uses moSelect directly, so crearSelectSimple must run first. Each call adds one more
   * condition to the same select; the CLIENTES join is added by the first call only.
   */
  public void crearSelectSinClientes(){
    //Filtro tablas
    // Joined only while the select holds just its main table (entry 0), so a second call does
    // not repeat CLIENTES in the query.
    if (moSelect.getFrom().getTablasUnion().size() == 1)
      moSelect.getFrom().addTabla(new JSelectUnionTablas(0,
                                                         "CODIGOS POSTALES", "CLIENTES",
                                                         new String[]{JTCODIGOSPOSTALES.getCODIGOPOSTALNombre()}, new String[]{JTCLIENTES.getCODIGOPOSTALNombre()}));
    //Filtro consulta
    moSelect.getWhere().addCondicionAND(0, 4, "");
    
    // The whole where clause is initialized with CLIENTES types and names, not those of CODIGOS
    // POSTALES, the select's main table.
    moSelect.getWhere().inicializar("CLIENTES", JTCLIENTES.malTipos, JTCLIENTES.masNombres);
  }

  
  /**
   * psTabla and poFilaDatosRelac are not used; the result is always the unfiltered clone.
   */
  public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac){
    crearSelectSimple();
  }


}

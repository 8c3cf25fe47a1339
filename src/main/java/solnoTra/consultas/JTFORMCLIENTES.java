/*
 * Builds, once per class load, a shared column list and a shared select that joins CLIENTES to
 * CODIGOS POSTALES on the postal code, and fixes each column's position in a named constant. Each
 * instance builds its own list from that shared structure and binds it to a data server. One of
 * the crearSelect methods then clones the shared select into moSelect and adds where conditions,
 * and refrescar runs moSelect to fill the list. addFilaPorClave applies an incoming change by
 * re-reading the changed client through a second instance built the same way. moSelect starts
 * null, so a crearSelect method has to run before refrescar or getPasarCache.
 */
package solnoTra.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import velmeZa.tablas.JTCLIENTES;
import velmeZa.tablas.JTCODIGOSPOSTALES;

import solnoTra.tablasExtend.JTEECLIENTES;
import solnoTra.tablasExtend.JTEECODIGOSPOSTALES;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMCLIENTES extends JSTabla implements IConsulta{ 
  private static final long serialVersionUID = 1L;
  private JSelect moSelect;
  
  /**
   * These field initializers run before the static block below, which fills this select and the
   * list on the next line; per-instance queries are taken from clones of this select.
   */
  private static JSelect  moSelectEstatica = new JSelect("CLIENTES");
  private static JListDatos moListDatosEstatico = new JListDatos();//set a campos y NVV de BD
  
  /**
   * Positions in the combined column list, not in the source tables; they follow the order of the
   * addCampo calls in the static block, from 0 for CODIGOCLIENTES to 11 for EMAIL.
   */
  public static final int lPosiCODIGOCLIENTES;
  public static final int lPosiDNICIF;
  public static final int lPosiTITULAR;
  public static final int lPosiDOMICILIO;
  public static final int lPosiCODIGOPOSTAL;
  public static final int lPosiCODIGOORIGINAL;
  public static final int lPosiTELF;
  public static final int lPosiCP;
  public static final int lPosiLocalidad;
  public static final int lPosiProvincia;
  public static final int lPosiTELFFIJO;
  public static final int lPosiEMAIL;
  
  /**
   * Total columns added by the static block: seven from CLIENTES, three from CODIGOS POSTALES and
   * two more from CLIENTES, so 12.
   */
  public static final int mclNumeroCampos; 
  static{      
    //Union de CLIENTES con CODIGOS POSTALES por el codigo postal
    moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0, "CLIENTES", "CODIGOS POSTALES",
                                                               new String[]{JTCLIENTES.getCODIGOPOSTALNombre()}, new String[]{JTCODIGOSPOSTALES.getCODIGOPOSTALNombre()}));
    // A table object with no server is built only to borrow its field definitions.
    JTEECLIENTES loCLIENTES = new JTEECLIENTES(null);
    
    //Campos CLIENTES, select y metadatos 
    moListDatosEstatico.msTabla = "CLIENTES";
    int lPosi = 0;
    // Source indices 0 to 6 are taken in order, so positions 0 to 6 equal the CLIENTES column
    // indices, which lets crearSelect pass these positions to filters initialized with CLIENTES
    // metadata.
    addCampo("CLIENTES", loCLIENTES.moList.getFields(0)); lPosiCODIGOCLIENTES = lPosi++;
    addCampo("CLIENTES", loCLIENTES.moList.getFields(1)); lPosiDNICIF = lPosi++;
    addCampo("CLIENTES", loCLIENTES.moList.getFields(2)); lPosiTITULAR = lPosi++;
    addCampo("CLIENTES", loCLIENTES.moList.getFields(3)); lPosiDOMICILIO = lPosi++;
    addCampo("CLIENTES", loCLIENTES.moList.getFields(4)); lPosiCODIGOPOSTAL = lPosi++;
    addCampo("CLIENTES", loCLIENTES.moList.getFields(5)); lPosiCODIGOORIGINAL = lPosi++;
    addCampo("CLIENTES", loCLIENTES.moList.getFields(6)); lPosiTELF = lPosi++;
    
    //Campos CODIGOS POSTALES: CP, localidad y provincia
    JTEECODIGOSPOSTALES loCP = new JTEECODIGOSPOSTALES(null);
    // The source order 1, 3, 2 gives CP, localidad and provincia positions 7, 8 and 9, so these
    // positions differ from the CODIGOS POSTALES column indices.
    addCampo("CODIGOS POSTALES", loCP.moList.getFields(1)); lPosiCP = lPosi++;
    addCampo("CODIGOS POSTALES", loCP.moList.getFields(3)); lPosiLocalidad = lPosi++;
    addCampo("CODIGOS POSTALES", loCP.moList.getFields(2)); lPosiProvincia = lPosi++;
    
    // Source index 9 is added before index 7, giving TELFFIJO position 10 and EMAIL position 11;
    // CLIENTES index 8 is not added.
    addCampo("CLIENTES", loCLIENTES.moList.getFields(9)); lPosiTELFFIJO = lPosi++;
    addCampo("CLIENTES", loCLIENTES.moList.getFields(7)); lPosiEMAIL = lPosi++;
    
    mclNumeroCampos = lPosi;
  }  
  
  /**
   * Keeps the key flag the field definition already carries.
   */
  private static void addCampo(String psNombreTabla, JFieldDef poCampo)
  {
    addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
  }
  /**
   * Each call appends one column to the shared list and the same column, qualified by its table,
   * to the shared select, so list positions and select columns stay in the same order; the key
   * flag is written onto the passed definition object.
   */
  private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal)
  {
    poCampo.setPrincipalSN(pbEsPrincipal);
    moListDatosEstatico.getFields().addField(poCampo);
    moSelectEstatica.addCampo(psNombreTabla, poCampo.getNombre());    
  }
  
  /**
   * Reads the shared structure, so it works without any instance; plPosi is one of the lPosi
   * constants.
   */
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
   * Builds the instance's list from the shared structure through clonarFilasListDatos; a failure
   * there is only logged, and construction goes on to bind the server and register this object as
   * a listener on the list.
   */
  public JTFORMCLIENTES(IServerServidorDatos poServidorDatos){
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
   * True when the server already holds a cached entry keyed by the text of moSelect, so moSelect
   * must have been set by a crearSelect method.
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
  private void cargar(IFilaDatos poFila) throws Exception{
    // Collects the incoming row's key column values in key order to build one filter that matches
    // that client only.
    String[] lasValores = new String[JTCLIENTES.malCamposPrincipales.length];
    for(int i = 0; i < JTCLIENTES.malCamposPrincipales.length; i++)
    {
      lasValores[i] = poFila.msCampo(JTCLIENTES.malCamposPrincipales[i]);
    }
    JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0, JTCLIENTES.malCamposPrincipales, lasValores); 
    loFiltro.inicializar("CLIENTES", JTCLIENTES.malTipos, JTCLIENTES.masNombres);
    
    // A separate instance runs the lookup so this object's moSelect and rows are left as they
    // were; only its first matching row is copied into this list's current field values.
    JTFORMCLIENTES loCons = new JTFORMCLIENTES(super.moList.moServidor);
    loCons.crearSelectSimple();
    loCons.moSelect.getWhere().addCondicion(0, loFiltro);
    loCons.refrescar(false, false);
    
    //Cargamos en el actual
    if(loCons.moList.moveFirst()){ //Si existe datos
      super.moList.getFields().cargar(loCons.moList.moFila());
    }
    else{
      throw new Exception(JTFORMCLIENTES.class.getName() + "->cargar = No existe el registro de la tabla " + "CLIENTES");
    }        
  }
  
  /**
   * Type 1 reloads and saves the current row, type 2 appends a new row, fills it from the database
   * and saves it, and type 3 deletes whichever row is current; any other type throws. In types 1
   * and 2 a client missing from the database makes cargar throw before update runs.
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
        super.moList.borrar(false);
        break;
      default: 
        throw new Exception("Tipo modificación incorrecto");
    }
  }
  /**
   * Fills this list by running moSelect through the server, so a crearSelect method must have run
   * first.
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
      // Replaces moSelect with a clone of the shared select; if cloning fails the trace is printed
      // and moSelect keeps its previous value, null on a new instance.
      moSelect = (JSelect)moSelectEstatica.clone();
    }
    catch(CloneNotSupportedException ex)
    {
      ex.printStackTrace();
    } 
  }
  public void crearSelectNula()
  {
    try
    {
      moSelect = (JSelect)moSelectEstatica.clone();
      
      moSelect.getWhere().addCondicion(0, 0, 0, "-1");
      moSelect.getWhere().inicializar("CLIENTES", JTCLIENTES.malTipos, JTCLIENTES.masNombres);
    }
    catch(CloneNotSupportedException ex)
    {
      ex.printStackTrace();
    }
  }
  
  /**
   * Each non-empty argument adds one condition to a fresh clone; null and "" both count as absent,
   * and with all seven absent it throws after moSelect has already been set to the unfiltered
   * clone.
   */
  public void crearSelect(String psCodCliente, 
                          String psDNI, 
                          String psTitular, 
                          String psDomicilio, 
                          String psLocalidad,
                          String psCP,
                          String psProvincia) throws Exception{
    crearSelectSimple();
    boolean lbAlgunFiltro = false;
    if(psCodCliente != null && !psCodCliente.equals("")){
      lbAlgunFiltro = true;
      // lPosiCODIGOCLIENTES is 0 and lPosiDNICIF is 1, the same as the CLIENTES column indices
      // that inicializar resolves them against.
      JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0, lPosiCODIGOCLIENTES, psCodCliente);
      loFiltro.inicializar("CLIENTES", JTCLIENTES.malTipos, JTCLIENTES.masNombres);
      moSelect.getWhere().addCondicion(0, loFiltro);
    }
    if(psDNI != null && !psDNI.equals("")){
      lbAlgunFiltro = true;
      JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0, lPosiDNICIF, psDNI);
      loFiltro.inicializar("CLIENTES", JTCLIENTES.malTipos, JTCLIENTES.masNombres);
      moSelect.getWhere().addCondicion(0, loFiltro);
    }
    if(psTitular != null && !psTitular.equals("")){
      lbAlgunFiltro = true;
      JListDatosFiltroConj loFiltro = new JListDatosFiltroConj(); 
      //Rango: desde el texto hasta el texto seguido de Z
      loFiltro.addCondicion(0, 2, lPosiTITULAR, psTitular);
      
      // Example: psTitular "GAR" gives the bounds "GAR" and "GARZZZZZZZZZ", both on TITULAR
      // position 2.
      loFiltro.addCondicion(0, -2, lPosiTITULAR, psTitular + "ZZZZZZZZZ");
      loFiltro.inicializar("CLIENTES", JTCLIENTES.malTipos, JTCLIENTES.masNombres);
      moSelect.getWhere().addCondicion(0, loFiltro);
    }
    if(psDomicilio != null && !psDomicilio.equals("")){
      lbAlgunFiltro = true;
      JListDatosFiltroConj loFiltro = new JListDatosFiltroConj(); 
      // Same two-bound range as the titular filter, on DOMICILIO position 3.
      loFiltro.addCondicion(0, 2, lPosiDOMICILIO, psDomicilio);
      loFiltro.addCondicion(0, -2, lPosiDOMICILIO, psDomicilio + "ZZZZZZZZZ");
      loFiltro.inicializar("CLIENTES", JTCLIENTES.malTipos, JTCLIENTES.masNombres);      
      
      moSelect.getWhere().addCondicion(0, loFiltro);
    }
    
    //Filtros sobre campos de la tabla CODIGOS POSTALES (1 = CP, 3 = localidad, 2 = provincia)
    if(psCP != null && !psCP.equals("")){
      lbAlgunFiltro = true;
      // The column is given as a CODIGOS POSTALES index, not an lPosi constant: lPosiCP is 7, but
      // this filter is resolved against CODIGOS POSTALES metadata.
      JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0, 1, psCP);
      loFiltro.inicializar("CODIGOS POSTALES", JTCODIGOSPOSTALES.malTipos, JTCODIGOSPOSTALES.masNombres);
      moSelect.getWhere().addCondicion(0, loFiltro);

    }        
    if(psLocalidad != null && !psLocalidad.equals("")){
      lbAlgunFiltro = true;
      JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0, 3, psLocalidad);
      loFiltro.inicializar("CODIGOS POSTALES", JTCODIGOSPOSTALES.malTipos, JTCODIGOSPOSTALES.masNombres);
      moSelect.getWhere().addCondicion(0, loFiltro);
    }
    
    if(psProvincia != null && !psProvincia.equals("")){
      lbAlgunFiltro = true;
      JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0, 2, psProvincia);
      loFiltro.inicializar("CODIGOS POSTALES", JTCODIGOSPOSTALES.malTipos, JTCODIGOSPOSTALES.masNombres);
      moSelect.getWhere().addCondicion(0, loFiltro);
    }    
    
    if(!lbAlgunFiltro)
    {
      throw new Exception("Debe de existir algún filtro");
    }
  }

  /**
   * Filters on the client's postal code, position 4, which is also CLIENTES index 4; the argument
   * is not checked for null.
   */
  public void crearSelectCODIGOSPOSTALES(String psCODIGOPOSTAL)
  {
    crearSelectSimple();

    //Filtro consulta
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    
    loFiltro.addCondicion(0, 0, lPosiCODIGOPOSTAL, psCODIGOPOSTAL);
    loFiltro.inicializar("CLIENTES", JTCLIENTES.malTipos, JTCLIENTES.masNombres);
    moSelect.getWhere().addCondicion(0, loFiltro);
  }


  
  /**
   * Any psTabla other than CODIGOS POSTALES, null included, leaves the unfiltered clone; for that
   * table the related row's column 0 becomes the postal code filter, and
   * crearSelectCODIGOSPOSTALES clones the shared select again.
   */
  public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac){
      crearSelectSimple();
      if(psTabla != null && psTabla.equalsIgnoreCase("CODIGOS POSTALES")) {
        crearSelectCODIGOSPOSTALES(poFilaDatosRelac.msCampo(0));
      }
  }

}

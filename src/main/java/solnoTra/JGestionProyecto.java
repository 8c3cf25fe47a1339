/*
 * Turns a table name into what the generic screens need for that table: a search parameter panel,
 * a standalone edit form, a row picked through a search window, an unloaded table object, or a
 * list controller. Each public method is its own chain of exact name tests, and buscar hands
 * TURNOS, ESTACIONES, RESULTADOS and TARIFASCLASES to getTabla. The context in JDatosGeneralesP is
 * shared by all of them. Year-suffixed tables read its getItv(), and generic list controllers take
 * their server from it instead of from poServer. buscar shows a JBusqueda, then reloads the picked
 * row from the table class itself.
 */
package solnoTra;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;

import velmeZa.tablas.JTDESCRIDEFECTOS;
import velmeZa.tablas.JTLIMITESPARAMETROS;
import velmeZa.tablas2.JTLIMITESPARAMETROS2;

import solnoTra.consultas.JTFORMCAJA;
import solnoTra.consultas.JTFORMCLIENTES;
import solnoTra.consultas.JTFORMCODIGOSPOSTALES;
import solnoTra.consultas.JTFORMCUENTASDECOBROS;
import solnoTra.consultas.JTFORMDEFECTOS;
import solnoTra.consultas.JTFORMDEFECTOSDESCRI;
import solnoTra.consultas.JTFORMDESCRIDEFECTOS;
import solnoTra.consultas.JTFORMDOCUMENTACION;
import solnoTra.consultas.JTFORMEXPEDIENTES;
import solnoTra.consultas.JTFORMINSPECCIONES;
import solnoTra.consultas.JTFORMINSPECCIONESATRIB;
import solnoTra.consultas.JTFORMLIMITES;
import solnoTra.consultas.JTFORMMATRICULAS;
import solnoTra.consultas.JTFORMTHOMOLOGACION;
import solnoTra.consultas.JTFORMTIPOINSPECCIONDOCUMENTACION;
import solnoTra.consultas.JTFORMTIPOSDEFECTOS;
import solnoTra.consultas.JTFORMUSUARIOS;
import solnoTra.forms.JPanelCAJA;
import solnoTra.forms.JPanelTURNOS;
import solnoTra.forms.JPanelCLASIFICACION;
import solnoTra.forms.JPanelCLASIFICACIONPORCONSTRUCCION;
import solnoTra.forms.JPanelCLASIFICACIONPORUTILIDAD;
import solnoTra.forms.JPanelCLIENTES;
import solnoTra.forms.JPanelCODIGOSPOSTALES;
import solnoTra.forms.JPanelCODIGOSPROVINCIAS;
import solnoTra.forms.JPanelCUENTASDECOBROS;
import solnoTra.forms.JPanelDEFECTOS;
import solnoTra.forms.JPanelDEFECTOSDESCRI;
import solnoTra.forms.JPanelDESCRIDEFECTOS;
import solnoTra.forms.JPanelDOCUMENTACION;
import solnoTra.forms.JPanelESTACIONES;
import solnoTra.forms.JPanelEXPEDIENTES;
import solnoTra.forms.JPanelINSPECCIONES;
import solnoTra.forms.JPanelINSPECCIONESATRIB;
import solnoTra.forms.JPanelINSPECCIONESATRIBDEF;
import solnoTra.forms.JPanelLIMITES;
import solnoTra.forms.JPanelMATRICULAS;
import solnoTra.forms.JPanelTARIFASCLASES;
import solnoTra.forms.JPanelTHOMOLOGACION;
import solnoTra.forms.JPanelTIPOINSPECCIONDOCUMENTACION;
import solnoTra.forms.JPanelTIPOSDEFECTOS;
import solnoTra.forms.JPanelTIPOSINSPECCION;
import solnoTra.forms.JPanelTIPOSPERIORICIDAD;
import solnoTra.forms.JPanelTIPOSTARIFAS;
import solnoTra.tablasControladoras.JT2CAJA;
import solnoTra.tablasControladoras.JT2CLASIFICACION;
import solnoTra.tablasControladoras.JT2CLASIFICACIONPORCONSTRUCCION;
import solnoTra.tablasControladoras.JT2CLASIFICACIONPORUTILIDAD;
import solnoTra.tablasControladoras.JT2CLIENTES;
import solnoTra.tablasControladoras.JT2CODIGOSPOSTALES;
import solnoTra.tablasControladoras.JT2CODIGOSPROVINCIAS;
import solnoTra.tablasControladoras.JT2CUENTASDECOBROS;
import solnoTra.tablasControladoras.JT2DEFECTOS;
import solnoTra.tablasControladoras.JT2DEFECTOSDESCRI;
import solnoTra.tablasControladoras.JT2DESCRIDEFECTOS;
import solnoTra.tablasControladoras.JT2DOCUMENTACION;
import solnoTra.tablasControladoras.JT2ESTACIONES;
import solnoTra.tablasControladoras.JT2EXPEDIENTES;
import solnoTra.tablasControladoras.JT2INSPECCIONES;
import solnoTra.tablasControladoras.JT2INSPECCIONESATRIB;
import solnoTra.tablasControladoras.JT2INSPECCIONESATRIBDEF;
import solnoTra.tablasControladoras.JT2LIMITES;
import solnoTra.tablasControladoras.JT2MATRICULAS;
import solnoTra.tablasControladoras.JT2TARIFASCLASES;
import solnoTra.tablasControladoras.JT2THOMOLOGACION;
import solnoTra.tablasControladoras.JT2TIPOINSPECCIONDOCUMENTACION;
import solnoTra.tablasControladoras.JT2TIPOSDEFECTOS;
import solnoTra.tablasControladoras.JT2TIPOSINSPECCION;
import solnoTra.tablasControladoras.JT2TIPOSPERIORICIDAD;
import solnoTra.tablasControladoras.JT2TIPOSTARIFAS;
import solnoTra.tablasControladoras.JT2USUARIOS;
import solnoTra.tablasExtend.JTEECAJA;
import solnoTra.tablasExtend.JTEECLASIFICACION;
import solnoTra.tablasExtend.JTEECLASIFICACIONPORCONSTRUCCION;
import solnoTra.tablasExtend.JTEECLASIFICACIONPORUTILIDAD;
import solnoTra.tablasExtend.JTEECLIENTES;
import solnoTra.tablasExtend.JTEECODIGOSPOSTALES;
import solnoTra.tablasExtend.JTEECODIGOSPROVINCIAS;
import solnoTra.tablasExtend.JTEECUENTACOBROTIPO;
import solnoTra.tablasExtend.JTEECUENTASDECOBROS;
import solnoTra.tablasExtend.JTEEDEFECTOS;
import solnoTra.tablasExtend.JTEEDEFECTOSDESCRI;
import solnoTra.tablasExtend.JTEEDEFECTOSX;
import solnoTra.tablasExtend.JTEEDESCRIDEFECTOS;
import solnoTra.tablasExtend.JTEEDOCUMENTACION;
import solnoTra.tablasExtend.JTEEESTACIONES;
import solnoTra.tablasExtend.JTEEEXPEDIENTES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEINSPECCIONESATRIB;
import solnoTra.tablasExtend.JTEEINSPECCIONESATRIBDEF;
import solnoTra.tablasExtend.JTEELIMITES;
import solnoTra.tablasExtend.JTEELIMITESPARAMETROS;
import solnoTra.tablasExtend.JTEEMATRICULAS;
import solnoTra.tablasExtend.JTEERESULTADOS;
import solnoTra.tablasExtend.JTEETARIFASCLASES;
import solnoTra.tablasExtend.JTEETHOMOLOGACION;
import solnoTra.tablasExtend.JTEETIPOINSPECCIONDOCUMENTACION;
import solnoTra.tablasExtend.JTEETIPOSDEFECTOS;
import solnoTra.tablasExtend.JTEETIPOSINSPECCION;
import solnoTra.tablasExtend.JTEETIPOSMOTOR;
import solnoTra.tablasExtend.JTEETIPOSPERIORICIDAD;
import solnoTra.tablasExtend.JTEETIPOSREFORMAS;
import solnoTra.tablasExtend.JTEETIPOSTARIFAS;
import solnoTra.tablasExtend.JTEETIPOSVEHICULOS;
import solnoTra.tablasExtend.JTEETURNOS;
import solnoTra.tablasExtend.JTEEUSUARIOS;

import java.awt.Component;

import utiles.JConversiones;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.IGestionProyecto;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JPanelGeneralParametros;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.busqueda.JBusqueda;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;
import utilesGUIx.formsGenericos.edicion.JPanelEDICIONGENERICO;
import utilesGUIx.formsGenericos.edicion.JT2GENERICO;
import utilesGUIx.panelesGenericos.JConsulta;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;
import utilesGUIx.plugin.JPlugInContexto;

/**
 * Maps a table name to its search parameters, edit panel, row lookup, table object and list
 * controller. Names are matched exactly, with case, spaces and accents as written ("MATRÍCULAS"
 * but "CLASIFICACION"). DEFECTOS, DEFECTOSDESCRI, DEFECTOSX, EXPEDIENTES and INSPECCIONES also
 * take a numeric suffix, as in "EXPEDIENTES2023". Those also use the current getItv() value from
 * JDatosGeneralesP, so they depend on that global state being set first.
 */
public class JGestionProyecto implements IGestionProyecto
{

/* true if psTablaO is psTablaSinAnyo followed by a numeric suffix (the year) */
private boolean isTablaSinAnyo(String psTablaO, String psTablaSinAnyo)
  {
  // Any failure counts as no match. A name shorter than the prefix makes substring throw, and a
  // null name throws too; both are caught. For example, ("INSPECCIONES2023", "INSPECCIONES") tests
  // "2023", while ("EXP", "EXPEDIENTES") returns false.
  try {
          // Both parts must hold, and && skips the numeric test unless the prefix matches. The
          // prefix is compared on a substring of exactly its own length, so "DEFECTOSDESCRI2023"
          // passes the prefix check for "DEFECTOS". Only the numeric test on "DESCRI2023" then
          // rejects it.
          return  (psTablaO.substring(0, psTablaSinAnyo.length()).equals(psTablaSinAnyo) &&
                  JConversiones.isNumeric(psTablaO.substring(psTablaSinAnyo.length()))) ;
          }
  catch (Exception ex)  { return false; }
  }

/**
 * Builds the search parameter panel for psTabla. Any name not listed below throws "Tabla no
 * encontrada". For suffixed names the suffix goes on as text, unparsed: "DEFECTOS2023" passes
 * "2023" along with the current getItv() value.
 */
public JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla) throws Exception
  {
  // Stays null only until a branch assigns it. A null psTabla throws NullPointerException at the
  // first equals test, outside isTablaSinAnyo's catch. Any name that no test accepts falls through
  // to the final throw.
  JPanelBusquedaParametros loBusq = null;
  
  // DEFECTOSDESCRI is tested before DEFECTOS. A name like "DEFECTOSDESCRI2023" is kept out of the
  // DEFECTOS branch both by that order and by its remainder after "DEFECTOS" not being numeric.
  if(psTabla.equals("CAJA")) loBusq = JTEECAJA.getParamPanelBusq(poServer, poMostrar);

  else {
    
    // Written without an accent, unlike the two classification names that follow. A caller passing
    // "CLASIFICACIÓN" therefore gets the not-found exception rather than this panel.
    if(psTabla.equals("CLASIFICACION")) loBusq = JTEECLASIFICACION.getParamPanelBusq(poServer, poMostrar);
    
    else {
          // The accented "Ó" must match character for character. String.equals compares code
          // units, so an O followed by a separate combining accent would not match this literal
          // even though it looks the same.
          if(psTabla.equals("CLASIFICACIÓN POR CONSTRUCCIÓN")) loBusq = JTEECLASIFICACIONPORCONSTRUCCION.getParamPanelBusq(poServer, poMostrar);
         else 
            if(psTabla.equals("CLASIFICACIÓN POR UTILIDAD")) loBusq = JTEECLASIFICACIONPORUTILIDAD.getParamPanelBusq(poServer, poMostrar);
         else 
      if(psTabla.equals("CLIENTES")) loBusq = JTEECLIENTES.getParamPanelBusq(poServer, poMostrar);
    
 else 
     if(psTabla.equals("CODIGOS POSTALES") ) loBusq = JTEECODIGOSPOSTALES.getParamPanelBusq(poServer, poMostrar);

    else 
    if(psTabla.equals("CODIGOSPROVINCIAS")) loBusq = JTEECODIGOSPROVINCIAS.getParamPanelBusq(poServer, poMostrar);
    
 else 
 if(psTabla.equals("CUENTACOBROTIPO")) loBusq = JTEECUENTACOBROTIPO.getParamPanelBusq(poServer, poMostrar);
 else 
 if(psTabla.equals("CUENTAS DE COBROS")) loBusq = JTEECUENTASDECOBROS.getParamPanelBusq(poServer, poMostrar);

  else 
  if(isTablaSinAnyo(psTabla,"DEFECTOSDESCRI")) loBusq = JTEEDEFECTOSDESCRI.getParamPanelBusq(poServer, JDatosGeneralesP.getDatosGenerales().getItv(),psTabla.substring("DEFECTOSDESCRI".length()), poMostrar);
  else 
   if(isTablaSinAnyo(psTabla,"DEFECTOS")) loBusq = JTEEDEFECTOS.getParamPanelBusq(poServer, JDatosGeneralesP.getDatosGenerales().getItv(),psTabla.substring("DEFECTOS".length()), poMostrar);
  else 
    if(psTabla.equals(JTDESCRIDEFECTOS.msCTabla)) loBusq = JTEEDESCRIDEFECTOS.getParamPanelBusq(poServer, poMostrar);
  else 
    if(psTabla.equals("DOCUMENTACION")) loBusq = JTEEDOCUMENTACION.getParamPanelBusq(poServer, poMostrar);
 else 
    if(psTabla.equals("ESTACIONES")) loBusq = JTEEESTACIONES.getParamPanelBusq(poServer, poMostrar);
   
  else 
  if(isTablaSinAnyo(psTabla,"EXPEDIENTES")) loBusq = JTEEEXPEDIENTES.getParamPanelBusq(poServer, JDatosGeneralesP.getDatosGenerales().getItv(),psTabla.substring("EXPEDIENTES".length()), poMostrar);
   
   else
   if(isTablaSinAnyo(psTabla,"INSPECCIONES")) loBusq = JTEEINSPECCIONES.getParamPanelBusq(poServer, JDatosGeneralesP.getDatosGenerales().getItv(),psTabla.substring("INSPECCIONES".length()), poMostrar);
   
   else
  if(psTabla.equals("INSPECCIONESATRIB")) loBusq = JTEEINSPECCIONESATRIB.getParamPanelBusq(poServer, poMostrar);
    else
   if(psTabla.equals("INSPECCIONESATRIBDEF")) loBusq = JTEEINSPECCIONESATRIBDEF.getParamPanelBusq(poServer, poMostrar);

 else
   if(psTabla.equals("LIMITES")) loBusq = JTEELIMITES.getParamPanelBusq(poServer, poMostrar);
     else
   if(psTabla.equals(JTLIMITESPARAMETROS.msCTabla)) loBusq = JTEELIMITESPARAMETROS.getParamPanelBusq(poServer, poMostrar);
 else 
 
   if(psTabla.equals("MATRÍCULAS")) loBusq = JTEEMATRICULAS.getParamPanelBusq(poServer, poMostrar);
   else
   if(psTabla.equals("RESULTADOS")) loBusq = JTEERESULTADOS.getParamPanelBusq(poServer, poMostrar);

   else
  if(psTabla.equals("TARIFASCLASES")) loBusq = JTEETARIFASCLASES.getParamPanelBusq(poServer, poMostrar);
  
    else
   if(psTabla.equals("THOMOLOGACIÓN")) loBusq = JTEETHOMOLOGACION.getParamPanelBusq(poServer, poMostrar);

 else 

   if(psTabla.equals("TIPOINSPECCIONDOCUMENTACION")) loBusq = JTEETIPOINSPECCIONDOCUMENTACION.getParamPanelBusq(poServer, poMostrar);
   else
   if(psTabla.equals("TIPOS DEFECTOS")) loBusq = JTEETIPOSDEFECTOS.getParamPanelBusq(poServer, poMostrar);

 else
  if(psTabla.equals("TIPOS INSPECCIÓN")) loBusq = JTEETIPOSINSPECCION.getParamPanelBusq(poServer, poMostrar);
   else
  if(psTabla.equals("TIPOS PERIORICIDAD")) loBusq = JTEETIPOSPERIORICIDAD.getParamPanelBusq(poServer, poMostrar);

 else
 if(psTabla.equals("TIPOS TARIFAS")) loBusq = JTEETIPOSTARIFAS.getParamPanelBusq(poServer, poMostrar);
     else
   if(psTabla.equals("TIPOSMOTOR")) loBusq = JTEETIPOSMOTOR.getParamPanelBusq(poServer, poMostrar);
     else
   if(psTabla.equals("TIPOSREFORMAS")) loBusq = JTEETIPOSREFORMAS.getParamPanelBusq(poServer, poMostrar);
     else
   if(psTabla.equals("TIPOSVEHICULOS")) loBusq = JTEETIPOSVEHICULOS.getParamPanelBusq(poServer, poMostrar);
     else
   if(psTabla.equals("TURNOS")) loBusq = JTEETURNOS.getParamPanelBusq(poServer, poMostrar);
   
 else
  if(psTabla.equals("USUARIOS")) loBusq = JTEEUSUARIOS.getParamPanelBusq(poServer, poMostrar);

  else throw new Exception("Tabla no encontrada " + psTabla);
    }
    }
  

  // Every name that is accepted assigns loBusq, and unknown names throw before reaching this
  // point.
  return loBusq;
  }

/**
 * Opens the edit form for one row of psTabla, with no list window behind it. An unknown name
 * throws before anything is shown.
 */
public void mostrarEdicion(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla, IFilaDatos poFila) throws Exception
  {
  // Declared as the interface so that each branch can store its own panel type here. The single
  // poMostrar call at the end then shows whichever panel was stored.
  IFormEdicion loPanel2 = null;
    
  // A fresh controller is built on every call and passed to whichever panel is chosen below. It
  // supplies the parameters object, while getConsulta returns null and the other operations do
  // nothing.
  IPanelControlador loPanelControlador = new JT2GENERALBASE2()
    {
    // moParametros is inherited from JT2GENERALBASE2. poMostrar is read from the enclosing method,
    // which works because that parameter is never reassigned there.
    public JPanelGeneralParametros getParametros() 
      {
      // Sets the caller's poMostrar on every call, so anything the panel opens through its
      // parameters appears through the same displayer.
      moParametros.setMostrarPantalla(poMostrar);
      // Hands back the inherited field itself, so changes a panel makes to it stay on this
      // controller's parameters.
      return moParametros; 
      }

    // The row passed in is ignored, and this controller refreshes no list or parent row.
    public void datosactualizados(IFilaDatos poFila) throws Exception 
      {
      }

    public IConsulta getConsulta() 
      {
  	  // There is no query behind this controller, so code that asks it for one receives null.
  	  return null;
      }

    // Add, delete, edit, main form and action events are all empty on purpose for a standalone
    // edit. Each one returns without doing anything.
    public void anadir() throws java.lang.Exception 
      {
      } 

    // plIndex is never read, so any value, negative included, has the same effect: none.
    public void borrar(int plIndex) throws java.lang.Exception 
      {
      } 

    // As with borrar, the index is never read and nothing is opened.
    public void editar(int plIndex) throws java.lang.Exception 
      {
      } 

    // Shows nothing. The only display this method performs is the poMostrar.mostrarEdicion call at
    // its end.
    public void mostrarFormPrinci() throws java.lang.Exception
      {
      }
  	  
    // Both the event and the index array are discarded, so any action routed to this controller
    // has no effect.
    public void actionPerformed(ActionEventCZ e, int[] plIndex) throws java.lang.Exception 
      {
      } 
    };

   
 
  // Each branch follows the same pattern: load the row's table from poFila through poServer, then
  // bind it to its own panel with this controller.
  if(psTabla.equals("CAJA"))
    {  
    // Any exception from getTabla leaves mostrarEdicion at once, before a panel is created or
    // shown.
    JTEECAJA loObj = JTEECAJA.getTabla(poFila, poServer);
    // A new panel on each call; nothing in this class caches or reuses panels between edits.
    JPanelCAJA loPanel = new JPanelCAJA();
    // The third argument is null in every dedicated panel call in this method. Only EXPEDIENTES
    // adds a fourth argument.
    loPanel.setDatos(loObj, loPanelControlador, null);
    // Stored as IFormEdicion so the shared display call after the chain can handle this branch
    // like any other.
    loPanel2 = loPanel;
    }  

  else 
    
    if(psTabla.equals("CLASIFICACION"))
    {  
    // Same load-then-bind steps as CAJA, under the unaccented name "CLASIFICACION".
    JTEECLASIFICACION loObj = JTEECLASIFICACION.getTabla(poFila, poServer);
    JPanelCLASIFICACION loPanel = new JPanelCLASIFICACION();
    loPanel.setDatos(loObj, loPanelControlador, null);
    loPanel2 = loPanel;
    }  

  else 
    
    if(psTabla.equals("CLASIFICACIÓN POR CONSTRUCCIÓN"))
    {  
    // Needs the spaced, accented "CLASIFICACIÓN POR CONSTRUCCIÓN", although the Java class names
    // drop both the spaces and the accents.
    JTEECLASIFICACIONPORCONSTRUCCION loObj = JTEECLASIFICACIONPORCONSTRUCCION.getTabla(poFila, poServer);
    JPanelCLASIFICACIONPORCONSTRUCCION loPanel = new JPanelCLASIFICACIONPORCONSTRUCCION();
    loPanel.setDatos(loObj, loPanelControlador, null);
    loPanel2 = loPanel;
    }  

  else 
    
    if(psTabla.equals("CLASIFICACIÓN POR UTILIDAD"))
    {  
    // Same spelling rule as the construction variant: spaces and accented "Ó" must appear exactly
    // as written.
    JTEECLASIFICACIONPORUTILIDAD loObj = JTEECLASIFICACIONPORUTILIDAD.getTabla(poFila, poServer);
    JPanelCLASIFICACIONPORUTILIDAD loPanel = new JPanelCLASIFICACIONPORUTILIDAD();
    loPanel.setDatos(loObj, loPanelControlador, null);
    loPanel2 = loPanel;
    }  
  else 
 
 if(psTabla.equals("CLIENTES"))
   {  
   // Like the other unsuffixed tables, CLIENTES does not read the global context here; only poFila
   // and poServer reach getTabla.
   JTEECLIENTES loObj = JTEECLIENTES.getTabla(poFila, poServer);
   JPanelCLIENTES loPanel = new JPanelCLIENTES();
   loPanel.setDatos(loObj, loPanelControlador, null);
   loPanel2 = loPanel;
   }  

    else 
    
    if(psTabla.equals("CODIGOS POSTALES"))
      {  
      // Matched as "CODIGOS POSTALES" with a space, while CODIGOSPROVINCIAS below has none. Each
      // spelling is fixed by its literal.
      JTEECODIGOSPOSTALES loObj = JTEECODIGOSPOSTALES.getTabla(poFila, poServer);
      JPanelCODIGOSPOSTALES loPanel = new JPanelCODIGOSPOSTALES();
      loPanel.setDatos(loObj, loPanelControlador, null);
      loPanel2 = loPanel;
      }  
    else 
  
   if(psTabla.equals("CODIGOSPROVINCIAS"))
     {  
     // The unspaced "CODIGOSPROVINCIAS" is required; "CODIGOS PROVINCIAS" throws.
     JTEECODIGOSPROVINCIAS loObj = JTEECODIGOSPROVINCIAS.getTabla(poFila, poServer);
     JPanelCODIGOSPROVINCIAS loPanel = new JPanelCODIGOSPROVINCIAS();
     loPanel.setDatos(loObj, loPanelControlador, null);
     loPanel2 = loPanel;
     }  
   else 
   
   if(psTabla.equals("CUENTACOBROTIPO"))
    {  
     // Loaded exactly like the dedicated-panel tables; only the panel that receives it differs.
     JTEECUENTACOBROTIPO loObj = JTEECUENTACOBROTIPO.getTabla(poFila, poServer);
     // Tables with no dedicated panel go to the generic editor, which is handed only the row list
     // (moList) and no third argument.
     JPanelEDICIONGENERICO loPanel =  new JPanelEDICIONGENERICO();
     // Only the table's moList field reaches the generic editor, through the two-argument
     // setDatos. The JTEECUENTACOBROTIPO object itself is not passed.
     loPanel.setDatos(loObj.moList, loPanelControlador);    
     loPanel2 = loPanel;
     }  
  else 
  if(psTabla.equals("CUENTAS DE COBROS"))
    {  
    // The spaced name "CUENTAS DE COBROS" selects this branch; "CUENTACOBROTIPO" above is a
    // different table with a generic editor.
    JTEECUENTASDECOBROS loObj = JTEECUENTASDECOBROS.getTabla(poFila, poServer);
    JPanelCUENTASDECOBROS loPanel = new JPanelCUENTASDECOBROS();
    loPanel.setDatos(loObj, loPanelControlador, null);
    loPanel2 = loPanel;
    }  
 else 
 
 if(isTablaSinAnyo(psTabla,"DEFECTOSDESCRI"))
   {  
   // The suffix is parsed with Integer.valueOf: "DEFECTOSDESCRI2023" gives 2023. A digit string
   // beyond the int range throws NumberFormatException.
   JTEEDEFECTOSDESCRI loObj = JTEEDEFECTOSDESCRI.getTabla(poFila, JDatosGeneralesP.getDatosGenerales().getItv(), Integer.valueOf(psTabla.substring("DEFECTOSDESCRI".length())).intValue(), poServer);
   JPanelDEFECTOSDESCRI loPanel = new JPanelDEFECTOSDESCRI();
   loPanel.setDatos(loObj, loPanelControlador, null);
   loPanel2 = loPanel;
   }  
 else 
 
 if(isTablaSinAnyo(psTabla,"DEFECTOS"))
   {  
   // The suffix after "DEFECTOS" is parsed here. For "DEFECTOS07", Integer.valueOf gives 7, so any
   // leading zero is gone before getTabla sees the year.
   JTEEDEFECTOS loObj = JTEEDEFECTOS.getTabla(poFila, JDatosGeneralesP.getDatosGenerales().getItv(), Integer.valueOf(psTabla.substring("DEFECTOS".length())).intValue(), poServer);
   JPanelDEFECTOS loPanel = new JPanelDEFECTOS();
   loPanel.setDatos(loObj, loPanelControlador, null);
   loPanel2 = loPanel;
   }  
 else 
 
 if(psTabla.equals(JTDESCRIDEFECTOS.msCTabla))
   {  
   // Compared with JTDESCRIDEFECTOS.msCTabla from another package rather than with a literal.
   // Whatever that constant holds is the name that opens this panel.
   JTEEDESCRIDEFECTOS loObj = JTEEDESCRIDEFECTOS.getTabla(poFila, poServer);
   JPanelDESCRIDEFECTOS loPanel = new JPanelDESCRIDEFECTOS();
   loPanel.setDatos(loObj, loPanelControlador, null);
   loPanel2 = loPanel;
   }  
 else 
 
 if(psTabla.equals("DOCUMENTACION"))
   {  
   // Exact name "DOCUMENTACION"; it is distinct from "TIPOINSPECCIONDOCUMENTACION", which has its
   // own branch further down.
   JTEEDOCUMENTACION loObj = JTEEDOCUMENTACION.getTabla(poFila, poServer);
   JPanelDOCUMENTACION loPanel = new JPanelDOCUMENTACION();
   loPanel.setDatos(loObj, loPanelControlador, null);
   loPanel2 = loPanel;
   }  
 else 
 
  if(psTabla.equals("ESTACIONES"))
    {  
    // ESTACIONES gets a dedicated panel here. In buscar it has no branch of its own and goes
    // through getTabla.
    JTEEESTACIONES loObj = JTEEESTACIONES.getTabla(poFila, poServer);
    JPanelESTACIONES loPanel = new JPanelESTACIONES();
    loPanel.setDatos(loObj, loPanelControlador, null);
    loPanel2 = loPanel;
    }  
  else 
 
 if(isTablaSinAnyo(psTabla,"EXPEDIENTES"))
  {
  // The year is parsed to an int. "EXPEDIENTES2023" hands getItv() and 2023 to getTabla, together
  // with the row and server.
  JTEEEXPEDIENTES loObj = JTEEEXPEDIENTES.getTabla(poFila, JDatosGeneralesP.getDatosGenerales().getItv() , Integer.valueOf(psTabla.substring("EXPEDIENTES".length())).intValue(), poServer);
  JPanelEXPEDIENTES loPanel = new JPanelEXPEDIENTES();
  // Only JPanelEXPEDIENTES takes a fourth setDatos argument, here false. Its meaning is defined
  // inside that panel class.
  loPanel.setDatos(loObj, loPanelControlador, null, false);
  loPanel2 = loPanel;
   }  
   
   else
  if(isTablaSinAnyo(psTabla,"INSPECCIONES"))
   {
   // Unlike the other suffixed tables, INSPECCIONES passes the suffix here as text. getTabla,
   // buscar and getControlador parse it to an int.
   JTEEINSPECCIONES loObj = JTEEINSPECCIONES.getTabla(poFila, JDatosGeneralesP.getDatosGenerales().getItv() , psTabla.substring("INSPECCIONES".length()), poServer);
   // Bound like the other dedicated panels, with null as the third argument.
   JPanelINSPECCIONES loPanel = new JPanelINSPECCIONES();
   loPanel.setDatos(loObj, loPanelControlador, null);
   loPanel2 = loPanel;
    }  
   
    else
    if(psTabla.equals("INSPECCIONESATRIB"))
      {
      // Both attribute tables use exact equals, so "INSPECCIONESATRIB" being tested first does not
      // capture "INSPECCIONESATRIBDEF".
      JTEEINSPECCIONESATRIB loObj = JTEEINSPECCIONESATRIB.getTabla(poFila, poServer);
      JPanelINSPECCIONESATRIB loPanel = new JPanelINSPECCIONESATRIB();
      loPanel.setDatos(loObj, loPanelControlador, null);
      loPanel2 = loPanel;
       }  
   
     else
     if(psTabla.equals("INSPECCIONESATRIBDEF"))
       {
       // Reached only by the full name "INSPECCIONESATRIBDEF"; a year suffix on it is not
       // accepted.
       JTEEINSPECCIONESATRIBDEF loObj = JTEEINSPECCIONESATRIBDEF.getTabla(poFila, poServer);
       JPanelINSPECCIONESATRIBDEF loPanel = new JPanelINSPECCIONESATRIBDEF();
       loPanel.setDatos(loObj, loPanelControlador, null);
       loPanel2 = loPanel;
       }  
    else
    if(psTabla.equals("LIMITES"))
      {
      // Plain "LIMITES". The parameters table that follows is matched by a constant instead of a
      // literal.
      JTEELIMITES loObj = JTEELIMITES.getTabla(poFila, poServer);
      JPanelLIMITES loPanel = new JPanelLIMITES();
      loPanel.setDatos(loObj, loPanelControlador, null);
      loPanel2 = loPanel;
      }  

      
      else
      if(psTabla.equals(JTLIMITESPARAMETROS.msCTabla))
        {
       // This table is loaded through getTablaO, unlike the getTabla used by the other branches.
       JTEELIMITESPARAMETROS loObj = JTEELIMITESPARAMETROS.getTablaO(poFila, poServer);
       // As with CUENTACOBROTIPO, the generic editor receives only the loaded moList.
       JPanelEDICIONGENERICO loPanel =  new JPanelEDICIONGENERICO();
       loPanel.setDatos(loObj.moList, loPanelControlador);   
       loPanel2 = loPanel;  
       }  
    else
    if(psTabla.equals("MATRÍCULAS"))
      {
      // Requires "MATRÍCULAS" with the accent; "MATRICULAS" falls through to the final throw.
      JTEEMATRICULAS loObj = JTEEMATRICULAS.getTabla(poFila, poServer);
      JPanelMATRICULAS loPanel = new JPanelMATRICULAS();
      loPanel.setDatos(loObj, loPanelControlador, null);
      loPanel2 = loPanel;
      }  

       else
      if(psTabla.equals("RESULTADOS"))
        {
       // RESULTADOS has no dedicated panel here. Its list controller in getControlador is also the
       // generic JT2GENERICO.
       JTEERESULTADOS loObj = JTEERESULTADOS.getTabla(poFila, poServer);
       JPanelEDICIONGENERICO loPanel =  new JPanelEDICIONGENERICO();
       loPanel.setDatos(loObj.moList, loPanelControlador);   
       loPanel2 = loPanel;  
       }  

  
    else
    if(psTabla.equals("TARIFASCLASES"))
      {
      // TARIFASCLASES gets a dedicated panel and controller, but buscar reaches it only through
      // getTabla.
      JTEETARIFASCLASES loObj = JTEETARIFASCLASES.getTabla(poFila, poServer);
      JPanelTARIFASCLASES loPanel = new JPanelTARIFASCLASES();
      loPanel.setDatos(loObj, loPanelControlador, null);
      loPanel2 = loPanel;
      }  
    else
  if(psTabla.equals("THOMOLOGACIÓN"))
     {
    // Needs the accented "THOMOLOGACIÓN"; the Java class names are written without the accent.
    JTEETHOMOLOGACION loObj = JTEETHOMOLOGACION.getTabla(poFila, poServer);
    JPanelTHOMOLOGACION loPanel = new JPanelTHOMOLOGACION();
    loPanel.setDatos(loObj, loPanelControlador, null);
    loPanel2 = loPanel;
    }  
    else
  if(psTabla.equals("TIPOINSPECCIONDOCUMENTACION"))
     {
    // One unspaced word, "TIPOINSPECCIONDOCUMENTACION", unlike the spaced "TIPOS ..." names around
    // it.
    JTEETIPOINSPECCIONDOCUMENTACION loObj = JTEETIPOINSPECCIONDOCUMENTACION.getTabla(poFila, poServer);
    JPanelTIPOINSPECCIONDOCUMENTACION loPanel = new JPanelTIPOINSPECCIONDOCUMENTACION();
    loPanel.setDatos(loObj, loPanelControlador, null);
    loPanel2 = loPanel;
    }  
    else
  if(psTabla.equals("TIPOS DEFECTOS"))
     {
    // "TIPOS DEFECTOS" with a space; "TIPOSDEFECTOS" would not match.
    JTEETIPOSDEFECTOS loObj = JTEETIPOSDEFECTOS.getTabla(poFila, poServer);
    JPanelTIPOSDEFECTOS loPanel = new JPanelTIPOSDEFECTOS();
    loPanel.setDatos(loObj, loPanelControlador, null);
    loPanel2 = loPanel;
    }  
    else
  if(psTabla.equals("TIPOS INSPECCIÓN"))
       {
      // Spaced and accented, "TIPOS INSPECCIÓN", both of which must match exactly.
      JTEETIPOSINSPECCION loObj = JTEETIPOSINSPECCION.getTabla(poFila, poServer);
      JPanelTIPOSINSPECCION loPanel = new JPanelTIPOSINSPECCION();
      loPanel.setDatos(loObj, loPanelControlador, null);
      loPanel2 = loPanel;
      }  
      else
    if(psTabla.equals("TIPOS PERIORICIDAD"))
         {
        // The literal is spelled "TIPOS PERIORICIDAD", and callers must pass that exact spelling.
        JTEETIPOSPERIORICIDAD loObj = JTEETIPOSPERIORICIDAD.getTabla(poFila, poServer);
        JPanelTIPOSPERIORICIDAD loPanel = new JPanelTIPOSPERIORICIDAD();
        loPanel.setDatos(loObj, loPanelControlador, null);
        loPanel2 = loPanel;
        }  
      else
    if(psTabla.equals("TIPOS TARIFAS"))
         {
        // "TIPOS TARIFAS" with a space. In getControlador it also gets the dedicated
        // JT2TIPOSTARIFAS controller.
        JTEETIPOSTARIFAS loObj = JTEETIPOSTARIFAS.getTabla(poFila, poServer);
        JPanelTIPOSTARIFAS loPanel = new JPanelTIPOSTARIFAS();
        loPanel.setDatos(loObj, loPanelControlador, null);
        loPanel2 = loPanel;
        }  

    else
    if(psTabla.equals("TIPOSMOTOR"))
       {
      // TIPOSMOTOR, TIPOSREFORMAS and TIPOSVEHICULOS are unspaced and edit through the generic
      // editor.
      JTEETIPOSMOTOR loObj = JTEETIPOSMOTOR.getTabla(poFila, poServer);
      JPanelEDICIONGENERICO loPanel =  new JPanelEDICIONGENERICO();
      loPanel.setDatos(loObj.moList, loPanelControlador);    
      loPanel2 = loPanel; 
      }  
      else
    if(psTabla.equals("TIPOSREFORMAS"))
         {
        // Same generic path as TIPOSMOTOR: load the table, then pass its moList to the generic
        // editor.
        JTEETIPOSREFORMAS loObj = JTEETIPOSREFORMAS.getTabla(poFila, poServer);
        JPanelEDICIONGENERICO loPanel =  new JPanelEDICIONGENERICO();
        loPanel.setDatos(loObj.moList, loPanelControlador);    
        loPanel2 = loPanel; 
        }  
    else
      if(psTabla.equals("TIPOSVEHICULOS"))
        {
        // Same generic path again, for the unspaced name "TIPOSVEHICULOS".
        JTEETIPOSVEHICULOS loObj = JTEETIPOSVEHICULOS.getTabla(poFila, poServer);
        JPanelEDICIONGENERICO loPanel =  new JPanelEDICIONGENERICO();
        loPanel.setDatos(loObj.moList, loPanelControlador);    
        loPanel2 = loPanel; 
        }  
  else
    if(psTabla.equals("TURNOS"))
        {
        // TURNOS gets a dedicated panel. buscar handles it through getTabla and a JConsulta.
        JTEETURNOS loObj = JTEETURNOS.getTabla(poFila, poServer);
        JPanelTURNOS loPanel = new JPanelTURNOS();
        loPanel.setDatos(loObj, loPanelControlador, null);
        loPanel2 = loPanel;
        }
  else
    if(psTabla.equals("USUARIOS"))
        {
        // USUARIOS edits through the generic editor here, although getControlador gives it the
        // dedicated JT2USUARIOS list controller.
        JTEEUSUARIOS loObj = JTEEUSUARIOS.getTabla(poFila, poServer);
        JPanelEDICIONGENERICO loPanel =  new JPanelEDICIONGENERICO();
        loPanel.setDatos(loObj.moList, loPanelControlador);
        loPanel2 = loPanel;
        }
  else throw new Exception("Tabla no encontrada " + psTabla);
  
  // The panel is passed both as the form and as an AWT Component. Every panel class created above
  // must therefore be a Component, or this cast throws ClassCastException.
  poMostrar.mostrarEdicion(loPanel2, (Component) loPanel2);
 }

/**
 * Shows a search window over psTabla and returns the chosen row, reloaded from its own table. It
 * returns null when nothing is chosen, and throws for names not listed here.
 */
public IFilaDatos buscar(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla) throws Exception
  {
  // Assigned only inside the index check near the end of the method.
  IFilaDatos loResult = null;
  // Filled by the matching branch with either a dedicated query object or a JConsulta around the
  // loaded table.
  IConsulta loConsulta = null;
  
  // The table the chosen row is finally reloaded from. It is built in every branch, including
  // those where the window runs on a separate query.
  JSTabla loTabla = null;
  // Kept outside the branches because the filtered reload after the search passes the same flag.
  // For names that get no explicit flag, it keeps its initial false.
  boolean lbCache = false;
 
  // Each branch uses the table's getPasarACache flag. When the flag is false, a dedicated query
  // with a simple select drives the search window. When it is true, the whole table is loaded and
  // wrapped in a JConsulta.
  if(psTabla.equals("CAJA"))
    {
    // Built before the flag is read, so the table exists in both branches. When the flag is false
    // it is not loaded until a row is picked.
    loTabla = new JTEECAJA(poServer);
    // The flag comes from a static call on the class, not from the instance just built.
    lbCache =  JTEECAJA.getPasarACache();
  
    // False means the window searches through a query instead of holding the whole table in
    // memory.
    if(!lbCache) 
      {
      // JTFORMCAJA is the query used for CAJA's search window. It is a separate object from
      // loTabla.
      JTFORMCAJA loConsulta1 = new  JTFORMCAJA(poServer); 
      // Called right after construction, before the query is handed to JBusqueda.
      loConsulta1.crearSelectSimple();
      loConsulta = loConsulta1;
      }
    else 
      {
      // Loads every row of the table, passing the cache flag through.
      loTabla.recuperarTodosNormal(lbCache); 
      // The same second argument, true, is passed to every JConsulta built in this method.
      loConsulta = new JConsulta(loTabla, true);
      }
    }
 else   if(psTabla.equals("CLASIFICACION"))
      {
      loTabla = new JTEECLASIFICACION(poServer);
      // Read per class, so CLASIFICACION can choose differently from CAJA.
      lbCache =  JTEECLASIFICACION.getPasarACache();
       
       if(!lbCache) 
         {
       	 // For some tables the non-cached query is a fresh instance of the table class itself,
       	 // with no crearSelectSimple call.
       	 JTEECLASIFICACION loConsulta1= new JTEECLASIFICACION(poServer);
         loConsulta = loConsulta1;
         }
       else 
         {
         loTabla.recuperarTodosNormal(lbCache);      	 
         loConsulta = new JConsulta(loTabla, true);
         }
       }  
     else  if(psTabla.equals("CLASIFICACIÓN POR CONSTRUCCIÓN"))
          {
          // The construction classification table, built for the final filtered reload.
          loTabla = new JTEECLASIFICACIONPORCONSTRUCCION(poServer);
          lbCache =  JTEECLASIFICACIONPORCONSTRUCCION.getPasarACache();
         
          if(!lbCache) 
            {
          	 // A second, separate instance of the same class serves as the query. The class must
          	 // implement IConsulta for this assignment to compile.
          	 JTEECLASIFICACIONPORCONSTRUCCION loConsulta1= new JTEECLASIFICACIONPORCONSTRUCCION(poServer);
            loConsulta = loConsulta1;
            }
          else 
            {
            // Loads every row before the JConsulta is created, so the window lists rows that are
            // already in memory.
            loTabla.recuperarTodosNormal(lbCache);      	 
            loConsulta = new JConsulta(loTabla, true);
            }
          }  
  else  if(psTabla.equals("CLASIFICACIÓN POR UTILIDAD"))
            {
            loTabla = new JTEECLASIFICACIONPORUTILIDAD(poServer);
            lbCache =  JTEECLASIFICACIONPORUTILIDAD.getPasarACache();
            if(!lbCache) 
              {
            	 // Same class-as-query pattern as the other classification tables, with no
            	 // crearSelectSimple call.
            	 JTEECLASIFICACIONPORUTILIDAD loConsulta1= new JTEECLASIFICACIONPORUTILIDAD(poServer);
              loConsulta = loConsulta1;
              }
            else 
              {
              loTabla.recuperarTodosNormal(lbCache);      	 
              loConsulta = new JConsulta(loTabla, true);
              }
            }  
   
   else  if(psTabla.equals("CLIENTES"))
      {
      // The table for the final reload. The window itself may run on JTFORMCLIENTES instead.
      loTabla = new JTEECLIENTES(poServer);
      lbCache =  JTEECLIENTES.getPasarACache();
     
      if(!lbCache) 
        {
      	 // CLIENTES has its own query class, which gets a simple select like CAJA's.
      	 JTFORMCLIENTES loConsulta1= new JTFORMCLIENTES(poServer);
         loConsulta1.crearSelectSimple();
         loConsulta = loConsulta1;
         }
       else 
         {
         loTabla.recuperarTodosNormal(lbCache);      	 
         loConsulta = new JConsulta(loTabla, true);
         }
    }
   else  if(psTabla.equals("CODIGOS POSTALES"))
     {
     // Table under the spaced name "CODIGOS POSTALES"; the query below is JTFORMCODIGOSPOSTALES.
     loTabla = new JTEECODIGOSPOSTALES(poServer);
     lbCache =  JTEECODIGOSPOSTALES.getPasarACache();
  
  
     if(!lbCache) 
       {
     	 // Dedicated query for postal codes, prepared with crearSelectSimple.
     	 JTFORMCODIGOSPOSTALES loConsulta1= new JTFORMCODIGOSPOSTALES(poServer);
       loConsulta1.crearSelectSimple();
       loConsulta = loConsulta1;
       }
     else 
       {
       loTabla.recuperarTodosNormal(lbCache);      	 
       loConsulta = new JConsulta(loTabla, true);
       }
     }
   
  else  if(psTabla.equals("CODIGOSPROVINCIAS"))
       {
       loTabla = new JTEECODIGOSPROVINCIAS(poServer);
       lbCache =  JTEECODIGOSPROVINCIAS.getPasarACache();
     
       if(!lbCache) 
         {
       	 // CODIGOSPROVINCIAS reuses its table class as the query, so two instances exist in this
       	 // branch: loTabla and this one.
       	 JTEECODIGOSPROVINCIAS loConsulta1= new JTEECODIGOSPROVINCIAS(poServer);
         loConsulta = loConsulta1;
         }
       else 
         {
         loTabla.recuperarTodosNormal(lbCache);      	 
         loConsulta = new JConsulta(loTabla, true);
         }
       }  
  else  if(psTabla.equals("CUENTACOBROTIPO"))
       {
       loTabla = new JTEECUENTACOBROTIPO(poServer);
       lbCache =  JTEECUENTACOBROTIPO.getPasarACache();
       // CUENTACOBROTIPO has no dedicated query, so it always loads every row whatever the flag
       // says. The same holds for LIMITESPARAMETROS, TIPOSMOTOR, TIPOSREFORMAS and TIPOSVEHICULOS.
       loTabla.recuperarTodosNormal(lbCache);      	 
       loConsulta = new JConsulta(loTabla, true);
       }
    
      
   else  if(psTabla.equals("CUENTAS DE COBROS"))
       {
       // The table for "CUENTAS DE COBROS". Its query class is JTFORMCUENTASDECOBROS.
       loTabla = new JTEECUENTASDECOBROS(poServer);
       lbCache =  JTEECUENTASDECOBROS.getPasarACache();
     
       if(!lbCache) 
         {
       	 // The query gets poServer only, with no year or ITV.
       	 JTFORMCUENTASDECOBROS loConsulta1= new JTFORMCUENTASDECOBROS(poServer);
         loConsulta1.crearSelectSimple();
         loConsulta = loConsulta1;
         }
       else 
         {
         loTabla.recuperarTodosNormal(lbCache);      	 
         loConsulta = new JConsulta(loTabla, true);
         }
      }
 else if(isTablaSinAnyo(psTabla,"DEFECTOSDESCRI"))
       {
       // The suffix is parsed again for the query below. Both must come from the same psTabla so
       // the table and the query refer to the same year.
       loTabla = new JTEEDEFECTOSDESCRI(poServer, JDatosGeneralesP.getDatosGenerales().getItv(), Integer.valueOf(psTabla.substring("DEFECTOSDESCRI".length())).intValue());
       // The flag call takes no ITV or year, so every DEFECTOSDESCRI year follows the same cache
       // choice.
       lbCache =  JTEEDEFECTOSDESCRI.getPasarACache();
     
       if(!lbCache) 
         {
       	 // The query receives the suffix as a boxed Integer, while the table above got an int. For
       	 // "DEFECTOSDESCRI2023", both carry 2023.
       	 JTFORMDEFECTOSDESCRI loConsulta1  = new JTFORMDEFECTOSDESCRI(poServer, JDatosGeneralesP.getDatosGenerales().getItv(),Integer.valueOf(psTabla.substring("DEFECTOSDESCRI".length())));
         loConsulta1.crearSelectSimple();
         loConsulta = loConsulta1;
         }
       else 
         {
         loTabla.recuperarTodosNormal(lbCache);      	 
         loConsulta = new JConsulta(loTabla, true);
         }
      }
  
 else if(isTablaSinAnyo(psTabla,"DEFECTOS"))
          {
          // Built for getItv() and the parsed year. "DEFECTOS2023" gives 2023, and a suffix beyond
          // the int range throws NumberFormatException here.
          loTabla = new JTEEDEFECTOS(poServer, JDatosGeneralesP.getDatosGenerales().getItv(), Integer.valueOf(psTabla.substring("DEFECTOS".length())).intValue());
          lbCache =  JTEEDEFECTOS.getPasarACache();
        
          if(!lbCache) 
            {
          	 // Boxed Integer again, parsed a second time from the same psTabla, so it equals the
          	 // year given to the table.
          	 JTFORMDEFECTOS loConsulta1= new JTFORMDEFECTOS(poServer, JDatosGeneralesP.getDatosGenerales().getItv(), Integer.valueOf(psTabla.substring("DEFECTOS".length())));
            loConsulta1.crearSelectSimple();
            loConsulta = loConsulta1;
            }
          else 
            {
            loTabla.recuperarTodosNormal(lbCache);      	 
            loConsulta = new JConsulta(loTabla, true);
            }
         }
  else if(psTabla.equals(JTDESCRIDEFECTOS.msCTabla))
          {
          // Matched by JTDESCRIDEFECTOS.msCTabla, the same constant the other four methods use for
          // this table.
          loTabla = new JTEEDESCRIDEFECTOS(poServer);
          lbCache =  JTEEDESCRIDEFECTOS.getPasarACache();
         
          if(!lbCache) 
            {
          	 // JTFORMDESCRIDEFECTOS takes no year, unlike the DEFECTOS and DEFECTOSDESCRI queries
          	 // above it.
          	 JTFORMDESCRIDEFECTOS loConsulta1= new JTFORMDESCRIDEFECTOS(poServer);
            loConsulta1.crearSelectSimple();
            loConsulta = loConsulta1;
            }
          else 
            {
            loTabla.recuperarTodosNormal(lbCache);      	 
            loConsulta = new JConsulta(loTabla, true);
            }
         }
   
   else if(psTabla.equals("DOCUMENTACION"))
          {
          // Table and query for DOCUMENTACION are both built from poServer alone.
          loTabla = new JTEEDOCUMENTACION(poServer);
          lbCache =  JTEEDOCUMENTACION.getPasarACache();
         
          if(!lbCache) 
            {
          	 JTFORMDOCUMENTACION loConsulta1= new JTFORMDOCUMENTACION(poServer);
            loConsulta1.crearSelectSimple();
            loConsulta = loConsulta1;
            }
          else 
            {
            loTabla.recuperarTodosNormal(lbCache);      	 
            loConsulta = new JConsulta(loTabla, true);
            }
         }
 else if(isTablaSinAnyo(psTabla,"EXPEDIENTES"))
       {
       // The same ITV and year must reach both the table and the query so the reload targets the
       // table the window searched.
       loTabla = new JTEEEXPEDIENTES(poServer, JDatosGeneralesP.getDatosGenerales().getItv(), Integer.valueOf(psTabla.substring("EXPEDIENTES".length())).intValue());
       lbCache =  JTEEEXPEDIENTES.getPasarACache();
     
       if(!lbCache) 
         {
       	 // Here too the year goes in as a boxed Integer rather than an int.
       	 JTFORMEXPEDIENTES loConsulta1= new JTFORMEXPEDIENTES(poServer, JDatosGeneralesP.getDatosGenerales().getItv(), Integer.valueOf(psTabla.substring("EXPEDIENTES".length())));
         loConsulta1.crearSelectSimple();
         loConsulta = loConsulta1;
         }
       else 
         {
         loTabla.recuperarTodosNormal(lbCache);      	 
         loConsulta = new JConsulta(loTabla, true);
         }
   }
   
   else if(isTablaSinAnyo(psTabla,"INSPECCIONES"))
         {
         // INSPECCIONES gets an int year here, while mostrarEdicion passes it the suffix text.
         loTabla = new JTEEINSPECCIONES(poServer, JDatosGeneralesP.getDatosGenerales().getItv(), Integer.valueOf(psTabla.substring("INSPECCIONES".length())).intValue());
         lbCache =  JTEEINSPECCIONES.getPasarACache();
       
         if(!lbCache) 
           {
         	 // Unlike DEFECTOS and EXPEDIENTES, this query constructor is given an int via
         	 // intValue().
         	 JTFORMINSPECCIONES loConsulta1= new JTFORMINSPECCIONES(poServer, JDatosGeneralesP.getDatosGenerales().getItv(), Integer.valueOf(psTabla.substring("INSPECCIONES".length())).intValue());
           loConsulta1.crearSelectSimple();
           loConsulta = loConsulta1;
           }
         else 
           {
           loTabla.recuperarTodosNormal(lbCache);      	 
           loConsulta = new JConsulta(loTabla, true);
           }
    }
  
    else if(psTabla.equals("INSPECCIONESATRIB"))
         {
         loTabla = new JTEEINSPECCIONESATRIB(poServer);
         lbCache =  JTEEINSPECCIONESATRIB.getPasarACache();
        
         if(!lbCache) 
           {
         	 // Dedicated query with a simple select; the DEF variant below uses its table class
         	 // instead.
         	 JTFORMINSPECCIONESATRIB loConsulta1= new JTFORMINSPECCIONESATRIB(poServer);
           loConsulta1.crearSelectSimple();
           loConsulta = loConsulta1;
           }
         else 
           {
           loTabla.recuperarTodosNormal(lbCache);      	 
           loConsulta = new JConsulta(loTabla, true);
           }
      }
     
    else if(psTabla.equals("INSPECCIONESATRIBDEF"))
           {
           loTabla = new JTEEINSPECCIONESATRIBDEF(poServer);
           lbCache =  JTEEINSPECCIONESATRIBDEF.getPasarACache();
          
           if(!lbCache) 
             {
           	 // INSPECCIONESATRIBDEF uses a second instance of its table class as the query, with
           	 // no select prepared here.
           	 JTEEINSPECCIONESATRIBDEF loConsulta1= new JTEEINSPECCIONESATRIBDEF(poServer);
             loConsulta = loConsulta1;
             }
           else 
             {
             loTabla.recuperarTodosNormal(lbCache);      	 
             loConsulta = new JConsulta(loTabla, true);
             }
          }
  
  
     else if(psTabla.equals("LIMITES"))
         {
         loTabla = new JTEELIMITES(poServer);
         lbCache =  JTEELIMITES.getPasarACache();
        
         if(!lbCache) 
           {
         	 // LIMITES has a dedicated query class. The parameters table below does not and always
         	 // loads in full.
         	 JTFORMLIMITES loConsulta1= new JTFORMLIMITES(poServer);
           loConsulta1.crearSelectSimple();
           loConsulta = loConsulta1;
           }
         else 
           {
           loTabla.recuperarTodosNormal(lbCache);      	 
           loConsulta = new JConsulta(loTabla, true);
           }
        }
      else if(psTabla.equals(JTLIMITESPARAMETROS.msCTabla))
          {
          // Matched through JTLIMITESPARAMETROS.msCTabla, the same constant every public method
          // here tests for this table.
          loTabla = new JTEELIMITESPARAMETROS(poServer);
          // This flag comes from JTLIMITESPARAMETROS2, not from the table class built here.
          // getControlador reads the same flag for this table.
          lbCache =  JTLIMITESPARAMETROS2.getPasarACache();
         
        
          loTabla.recuperarTodosNormal(lbCache);      	 
          loConsulta = new JConsulta(loTabla, true);
          
         }
        
  else if(psTabla.equals("MATRÍCULAS"))
           {
           // Table for "MATRÍCULAS"; the name must carry the accent.
           loTabla = new JTEEMATRICULAS(poServer);
           lbCache =  JTEEMATRICULAS.getPasarACache();
         
           if(!lbCache) 
             {
           	 // JTFORMMATRICULAS query, prepared with a simple select before the search window
           	 // opens.
           	 JTFORMMATRICULAS loConsulta1= new JTFORMMATRICULAS(poServer);
             loConsulta1.crearSelectSimple();
             loConsulta = loConsulta1;
             }
           else 
             {
             loTabla.recuperarTodosNormal(lbCache);      	 
             loConsulta = new JConsulta(loTabla, true);
             }
          }

  else if(psTabla.equals("THOMOLOGACIÓN"))
         {
         // Accented "THOMOLOGACIÓN", matching the other methods.
         loTabla = new JTEETHOMOLOGACION(poServer);
         lbCache =  JTEETHOMOLOGACION.getPasarACache();
        
         if(!lbCache) 
           {
         	 // Dedicated query class for this table, given only poServer.
         	 JTFORMTHOMOLOGACION loConsulta1= new JTFORMTHOMOLOGACION(poServer);
           loConsulta1.crearSelectSimple();
           loConsulta = loConsulta1;
           }
         else 
           {
           loTabla.recuperarTodosNormal(lbCache);      	 
           loConsulta = new JConsulta(loTabla, true);
           }
        }
      else if(psTabla.equals("TIPOINSPECCIONDOCUMENTACION"))
          {
          loTabla = new JTEETIPOINSPECCIONDOCUMENTACION(poServer);
          lbCache =  JTEETIPOINSPECCIONDOCUMENTACION.getPasarACache();
         
          if(!lbCache) 
            {
          	 // Query for the one-word name, prepared like the other dedicated queries.
          	 JTFORMTIPOINSPECCIONDOCUMENTACION loConsulta1= new JTFORMTIPOINSPECCIONDOCUMENTACION(poServer);
            loConsulta1.crearSelectSimple();
            loConsulta = loConsulta1;
            }
          else 
            {
            loTabla.recuperarTodosNormal(lbCache);      	 
            loConsulta = new JConsulta(loTabla, true);
            }
          }
       else if(psTabla.equals("TIPOS DEFECTOS"))
              {
              loTabla = new JTEETIPOSDEFECTOS(poServer);
              lbCache =  JTEETIPOSDEFECTOS.getPasarACache();
             
              if(!lbCache) 
                {
              	 // Dedicated query for "TIPOS DEFECTOS", prepared with a simple select.
              	 JTFORMTIPOSDEFECTOS loConsulta1= new JTFORMTIPOSDEFECTOS(poServer);
                loConsulta1.crearSelectSimple();
                loConsulta = loConsulta1;
                }
              else 
                {
                loTabla.recuperarTodosNormal(lbCache);      	 
                loConsulta = new JConsulta(loTabla, true);
                }
             }
   else if(psTabla.equals("TIPOS INSPECCIÓN"))
             {
             loTabla = new JTEETIPOSINSPECCION(poServer);
             lbCache =  JTEETIPOSINSPECCION.getPasarACache();
            
             if(!lbCache) 
               {
             	 // Table class used as its own query, the same pattern as CODIGOSPROVINCIAS.
             	 JTEETIPOSINSPECCION loConsulta1= new JTEETIPOSINSPECCION(poServer);
               loConsulta = loConsulta1;
               }
             else 
               {
               loTabla.recuperarTodosNormal(lbCache);      	 
               loConsulta = new JConsulta(loTabla, true);
               }
           }
    else if(psTabla.equals("TIPOS PERIORICIDAD"))
               {
               loTabla = new JTEETIPOSPERIORICIDAD(poServer);
               lbCache =  JTEETIPOSPERIORICIDAD.getPasarACache();
              
               if(!lbCache) 
                 {
               	 // Again a second instance of the table class stands in as the query, with nothing
               	 // prepared on it here.
               	 JTEETIPOSPERIORICIDAD loConsulta1= new JTEETIPOSPERIORICIDAD(poServer);
                 loConsulta = loConsulta1;
                 }
               else 
                 {
                 loTabla.recuperarTodosNormal(lbCache);      	 
                 loConsulta = new JConsulta(loTabla, true);
                 }
             }
     else if(psTabla.equals("TIPOS TARIFAS"))
                 {
                 loTabla = new JTEETIPOSTARIFAS(poServer);
                 lbCache =  JTEETIPOSTARIFAS.getPasarACache();
               
                 if(!lbCache) 
                   {
                 	 // Same class-as-query pattern as the two "TIPOS" branches above.
                 	 JTEETIPOSTARIFAS loConsulta1= new JTEETIPOSTARIFAS(poServer);
                   loConsulta = loConsulta1;
                   }
                 else 
                   {
                   loTabla.recuperarTodosNormal(lbCache);      	 
                   loConsulta = new JConsulta(loTabla, true);
                   }
               }
                   
     else if(psTabla.equals("TIPOSMOTOR"))
                 {
                 loTabla = new JTEETIPOSMOTOR(poServer);
                 lbCache =  JTEETIPOSMOTOR.getPasarACache();
                 // The rows are loaded before JConsulta is built, so it wraps a table that already
                 // holds them.
                 loTabla.recuperarTodosNormal(lbCache);      	 
                 loConsulta = new JConsulta(loTabla, true);
                 }
                 
   else if(psTabla.equals("TIPOSREFORMAS"))
               {
               loTabla = new JTEETIPOSREFORMAS(poServer);
               lbCache =  JTEETIPOSREFORMAS.getPasarACache();
               // Full load, then JConsulta, whatever the flag value.
               loTabla.recuperarTodosNormal(lbCache);      	 
               loConsulta = new JConsulta(loTabla, true);
              }
   else if(psTabla.equals("TIPOSVEHICULOS"))
               {
               loTabla = new JTEETIPOSVEHICULOS(poServer);
               lbCache =  JTEETIPOSVEHICULOS.getPasarACache();
               // Same full-load path, for TIPOSVEHICULOS.
               loTabla.recuperarTodosNormal(lbCache);      	 
               loConsulta = new JConsulta(loTabla, true);
               }  
   
           
  else if(psTabla.equals("USUARIOS"))
              {
              loTabla = new JTEEUSUARIOS(poServer);
              lbCache =  JTEEUSUARIOS.getPasarACache();
             
              if(!lbCache) 
                {
              	 // USUARIOS has a dedicated search query, though mostrarEdicion edits it through
              	 // the generic editor.
              	 JTFORMUSUARIOS loConsulta1= new JTFORMUSUARIOS(poServer);
                loConsulta1.crearSelectSimple();
                loConsulta = loConsulta1;
                }
              else 
                {
                loTabla.recuperarTodosNormal(lbCache);      	 
                loConsulta = new JConsulta(loTabla, true);
                }
              }
  else if(psTabla.equals("TURNOS") || psTabla.equals("ESTACIONES") || psTabla.equals("RESULTADOS") || psTabla.equals("TARIFASCLASES"))
              {
              // These four names have no branch of their own above. getTabla returns an unloaded
              // object for them, so the next line must load it before it is wrapped.
              loTabla = getTabla(poServer, psTabla);
              // The flag is fixed to false for these four tables instead of being read from their
              // classes. lbCache is not assigned in this branch, so the filtered reload also
              // passes false.
              loTabla.recuperarTodosNormal(false);
              loConsulta = new JConsulta(loTabla, true);
              }
  
  else throw new Exception("Tabla no encontrada " + psTabla);
  
  // loConsulta is never null here, because every accepted branch assigns it and the final else
  // throws. Its list's msTabla names the search window.
  JBusqueda loBusq = new JBusqueda(loConsulta, loConsulta.getList().msTabla);
  // getIndex is read right after this call returns, so the selection must be settled by then.
  loBusq.mostrarFormPrinci();
 
  // A negative index means no row was chosen, and the method then returns null.
  if(loBusq.getIndex()>=0) 
      { 
      loResult = loTabla.getList().moFila();
    	// Reloads loTabla with a filter built from its own key column indices and the key values
    	// of the row chosen in the query. Both lists must declare their primary key fields in the
    	// same order, or the filter compares the wrong columns.
    	loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, loTabla.getList().getFields().malCamposPrincipales(), loConsulta.getList().getFields().masCamposPrincipales()), lbCache);
  		// The returned row is the current row of the filtered reload, replacing the value read
  		// just before it.
  		loResult = loTabla.moList.moFila();
      }

  // The row comes from loTabla, the table class, not from the query shown in the window. Callers
  // therefore get the table's own field layout.
  return loResult;
  }

/**
 * Returns a new, unloaded table object for psTabla; no rows are read here. Unknown names throw
 * "Tabla no encontrada".
 */
public JSTabla getTabla(IServerServidorDatos poServer, String psTabla) throws Exception
  {
  // Each branch only constructs. DEFECTOSX is accepted here but not by the other four methods,
  // which throw for it.
  JSTabla loResult = null;

  // Here DEFECTOS is tested before DEFECTOSDESCRI and DEFECTOSX. Those names reach their own
  // branches only because their remainder after "DEFECTOS" is not numeric.
  if(psTabla.equals("CAJA"))  loResult= new JTEECAJA(poServer);
  
   else
  if(psTabla.equals("CLASIFICACION")) loResult = new JTEECLASIFICACION(poServer);
   else
   if(psTabla.equals("CLASIFICACIÓN POR CONSTRUCCIÓN")) loResult = new JTEECLASIFICACIONPORCONSTRUCCION(poServer); 
   else  
   if(psTabla.equals("CLASIFICACIÓN POR UTILIDAD")) loResult = new JTEECLASIFICACIONPORUTILIDAD(poServer); 
   else 
   if(psTabla.equals("CLIENTES")) loResult = new JTEECLIENTES(poServer);
    else  
   if(psTabla.equals("CODIGOS POSTALES")) loResult = new JTEECODIGOSPOSTALES(poServer);
    else  
   if(psTabla.equals("CODIGOSPROVINCIAS")) loResult = new JTEECODIGOSPROVINCIAS(poServer);
    
    else  
    if(psTabla.equals("CUENTACOBROTIPO")) loResult = new JTEECUENTACOBROTIPO(poServer);
    
    else  
    if(psTabla.equals("CUENTAS DE COBROS")) loResult = new JTEECUENTASDECOBROS(poServer);
  
  else  
  if(isTablaSinAnyo(psTabla,"DEFECTOS")) loResult = new JTEEDEFECTOS(poServer, JDatosGeneralesP.getDatosGenerales().getItv(), Integer.valueOf(psTabla.substring("DEFECTOS".length())).intValue());
  
   else   
  if(isTablaSinAnyo(psTabla,"DEFECTOSDESCRI")) loResult = new JTEEDEFECTOSDESCRI(poServer, JDatosGeneralesP.getDatosGenerales().getItv(), Integer.valueOf(psTabla.substring("DEFECTOSDESCRI".length())).intValue());

   else
   if(isTablaSinAnyo(psTabla,"DEFECTOSX")) loResult = new JTEEDEFECTOSX(poServer, JDatosGeneralesP.getDatosGenerales().getItv(), Integer.valueOf(psTabla.substring("DEFECTOSX".length())));
 
    else      
  if(psTabla.equals(JTDESCRIDEFECTOS.msCTabla)) loResult = new JTEEDESCRIDEFECTOS(poServer);

   else     
   if(psTabla.equals("DOCUMENTACION")) loResult = new JTEEDOCUMENTACION(poServer);
  else
   if(psTabla.equals("ESTACIONES")) loResult = new JTEEESTACIONES(poServer);
   
   else
   if(isTablaSinAnyo(psTabla,"EXPEDIENTES")) loResult = new JTEEEXPEDIENTES(poServer, JDatosGeneralesP.getDatosGenerales().getItv(), Integer.valueOf(psTabla.substring("EXPEDIENTES".length())).intValue());
  
   
   else
  if(isTablaSinAnyo(psTabla,"INSPECCIONES")) loResult = new JTEEINSPECCIONES(poServer, JDatosGeneralesP.getDatosGenerales().getItv(), Integer.valueOf(psTabla.substring("INSPECCIONES".length())).intValue());
  
  
         else
        if(psTabla.equals("INSPECCIONESATRIB")) loResult = new JTEEINSPECCIONESATRIB(poServer);
        
        
          
       else
        if(psTabla.equals("INSPECCIONESATRIBDEF")) loResult = new JTEEINSPECCIONESATRIBDEF(poServer);

    

      
    else
   if(psTabla.equals("LIMITES")) loResult = new JTEELIMITES(poServer);
   
   else
   if(psTabla.equals(JTLIMITESPARAMETROS.msCTabla)) loResult = new JTEELIMITESPARAMETROS(poServer);
   
  else if(psTabla.equals("MATRÍCULAS")) loResult = new JTEEMATRICULAS(poServer);
  
   else if(psTabla.equals("RESULTADOS")) loResult = new JTEERESULTADOS(poServer);

  else
  if(psTabla.equals("TARIFASCLASES")) loResult = new JTEETARIFASCLASES(poServer);
 else
   if(psTabla.equals("THOMOLOGACIÓN")) loResult = new JTEETHOMOLOGACION(poServer);
    else
  if(psTabla.equals("TIPOINSPECCIONDOCUMENTACION")) loResult = new JTEETIPOINSPECCIONDOCUMENTACION(poServer);
      else
    if(psTabla.equals("TIPOS DEFECTOS")) loResult = new JTEETIPOSDEFECTOS(poServer);
    
    else
    if(psTabla.equals("TIPOS INSPECCIÓN")) loResult = new JTEETIPOSINSPECCION(poServer);
     else
      if(psTabla.equals("TIPOS PERIORICIDAD")) loResult = new JTEETIPOSPERIORICIDAD(poServer);
        else
       if(psTabla.equals("TIPOS TARIFAS")) loResult = new JTEETIPOSTARIFAS(poServer);
 
      else
  if(psTabla.equals("TIPOSMOTOR")) loResult = new JTEETIPOSMOTOR(poServer);
   else
  if(psTabla.equals("TIPOSREFORMAS")) loResult = new JTEETIPOSREFORMAS(poServer);
   else
  if(psTabla.equals("TIPOSVEHICULOS")) loResult = new JTEETIPOSVEHICULOS(poServer);
  
   else
  if(psTabla.equals("USUARIOS")) loResult = new JTEEUSUARIOS(poServer);
   else
  if(psTabla.equals("TURNOS")) loResult = new JTEETURNOS(poServer);
  
  else throw new Exception("Tabla no encontrada " + psTabla);
  
  // Every accepted name assigns loResult, and unknown names throw before reaching this point.
  return loResult;
  }

/**
 * Builds the list controller for psTabla. psTablaRelac and poDatosRelac tie the list to a parent
 * row. The generic-table branches ignore them. Argument order differs between branches:
 * JT2DEFECTOS takes the parent values before getItv() and the year, while JT2DEFECTOSDESCRI,
 * JT2EXPEDIENTES and JT2INSPECCIONES take them after.
 */
public IPanelControlador getControlador(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla, String psTablaRelac, IFilaDatos poDatosRelac) throws Exception
  {
  // A null psTabla throws at the first equals test, and names that no test accepts reach the final
  // throw.
  IPanelControlador loResult = null;
  
  // Dedicated controllers receive the caller's poServer and poMostrar together with the parent
  // table and row.
  if(psTabla.equals("CAJA")) loResult = new JT2CAJA(poServer, poMostrar, psTablaRelac, poDatosRelac);

  else
  if(psTabla.equals("CLASIFICACION")) loResult = new JT2CLASIFICACION(poServer, poMostrar, psTablaRelac, poDatosRelac);
  else
  if(psTabla.equals("CLASIFICACIÓN POR CONSTRUCCIÓN")) loResult = new JT2CLASIFICACIONPORCONSTRUCCION(poServer, poMostrar, psTablaRelac, poDatosRelac);
  else
  if(psTabla.equals("CLASIFICACIÓN POR UTILIDAD")) loResult = new JT2CLASIFICACIONPORUTILIDAD(poServer, poMostrar, psTablaRelac, poDatosRelac);
  else
  if(psTabla.equals("CLIENTES")) loResult = new JT2CLIENTES(poServer, poMostrar, psTablaRelac, poDatosRelac);
 
  else
  if(psTabla.equals("CODIGOS POSTALES")) loResult = new JT2CODIGOSPOSTALES(poServer, poMostrar, psTablaRelac, poDatosRelac);
  
  else 
  if(psTabla.equals("CODIGOSPROVINCIAS")) loResult = new JT2CODIGOSPROVINCIAS(poServer, poMostrar, psTablaRelac, poDatosRelac);
    
 else     
 if(psTabla.equals("CUENTACOBROTIPO")) 
   {
   // Generic tables build two separate instances rather than sharing one. Both use the server from
   // the global plug-in context, not poServer. If getDatosGenerales() does not return a
   // JPlugInContexto, this cast throws ClassCastException.
   JTEECUENTACOBROTIPO loCUENTACOBROTIPO = new JTEECUENTACOBROTIPO(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);
   // The second instance is built exactly like the first, and neither is loaded in this method.
   JTEECUENTACOBROTIPO loCUENTACOBROTIPOC = new JTEECUENTACOBROTIPO(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);
   // The generic controller is handed the table's own cache flag, so a cached table is listed from
   // memory.
   loResult = new JT2GENERICO(poMostrar,loCUENTACOBROTIPO,loCUENTACOBROTIPOC,JTEECUENTACOBROTIPO.getPasarACache()); 
   }
   
  else  
    if(psTabla.equals("CUENTAS DE COBROS")) loResult = new JT2CUENTASDECOBROS(poServer, poMostrar, psTablaRelac, poDatosRelac);
   
  else 
   if(isTablaSinAnyo(psTabla,"DEFECTOSDESCRI")) loResult = new JT2DEFECTOSDESCRI(poServer, poMostrar, JDatosGeneralesP.getDatosGenerales().getItv(), Integer.valueOf(psTabla.substring("DEFECTOSDESCRI".length())).intValue(),psTablaRelac, poDatosRelac);
 
   else
   if(isTablaSinAnyo(psTabla,"DEFECTOS")) loResult = new JT2DEFECTOS(poServer, poMostrar,psTablaRelac, poDatosRelac, JDatosGeneralesP.getDatosGenerales().getItv(), Integer.valueOf(psTabla.substring("DEFECTOS".length())).intValue());

   
   else  
   if(psTabla.equals(JTDESCRIDEFECTOS.msCTabla)) loResult = new JT2DESCRIDEFECTOS(poServer, poMostrar, psTablaRelac, poDatosRelac);

    else
   if(psTabla.equals("DOCUMENTACION")) loResult = new JT2DOCUMENTACION(poServer, poMostrar, psTablaRelac, poDatosRelac);
 
   
   else  
   if(psTabla.equals("ESTACIONES")) loResult = new JT2ESTACIONES(poServer, poMostrar, psTablaRelac, poDatosRelac);
    else  if(isTablaSinAnyo(psTabla,"EXPEDIENTES")) loResult = new JT2EXPEDIENTES(poServer, poMostrar, JDatosGeneralesP.getDatosGenerales().getItv(),Integer.valueOf(psTabla.substring("EXPEDIENTES".length())).intValue(), psTablaRelac, poDatosRelac);
  
   else
  if(isTablaSinAnyo(psTabla,"INSPECCIONES")) loResult = new JT2INSPECCIONES(poServer, poMostrar, JDatosGeneralesP.getDatosGenerales().getItv(),Integer.valueOf(psTabla.substring("INSPECCIONES".length())).intValue(), psTablaRelac, poDatosRelac);
   
   else
  if(psTabla.equals("INSPECCIONESATRIB")) loResult = new JT2INSPECCIONESATRIB(poServer, poMostrar, psTablaRelac, poDatosRelac);
  
   
   else
  if(psTabla.equals("INSPECCIONESATRIBDEF")) loResult = new JT2INSPECCIONESATRIBDEF(poServer, poMostrar, psTablaRelac, poDatosRelac);

  
     else
 if(psTabla.equals("LIMITES")) loResult = new JT2LIMITES(poServer, poMostrar, psTablaRelac, poDatosRelac);
 
   else
  if(psTabla.equals(JTLIMITESPARAMETROS.msCTabla))
     {
     // Same two-instance pattern as CUENTACOBROTIPO, both on the context server rather than
     // poServer.
     JTEELIMITESPARAMETROS loLIMITESPARAMETROS = new JTEELIMITESPARAMETROS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);
     JTEELIMITESPARAMETROS loLIMITESPARAMETROSC = new JTEELIMITESPARAMETROS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);
     // For this table the cache flag comes from JTLIMITESPARAMETROS2, the same flag that buscar
     // uses.
     loResult = new JT2GENERICO(poMostrar,loLIMITESPARAMETROS,loLIMITESPARAMETROSC,JTLIMITESPARAMETROS2.getPasarACache()); 
     }

  
   else  if(psTabla.equals("MATRÍCULAS")) loResult = new JT2MATRICULAS(poServer, poMostrar, psTablaRelac, poDatosRelac);
   
   else  if(psTabla.equals("RESULTADOS"))
       {
       // RESULTADOS uses the generic two-instance controller as well. Parent table and row are
       // dropped.
       JTEERESULTADOS loRESULTADOS = new JTEERESULTADOS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);
       JTEERESULTADOS loRESULTADOSC = new JTEERESULTADOS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);
       // Here the flag comes from JTEERESULTADOS itself, unlike LIMITESPARAMETROS, whose flag
       // comes from another class.
       loResult = new JT2GENERICO(poMostrar,loRESULTADOS,loRESULTADOSC,JTEERESULTADOS.getPasarACache()); 
       }
  
  else
  if(psTabla.equals("TARIFASCLASES")) loResult = new JT2TARIFASCLASES(poServer, poMostrar, psTablaRelac, poDatosRelac);
   
   else
   if(psTabla.equals("THOMOLOGACIÓN")) loResult = new JT2THOMOLOGACION(poServer, poMostrar, psTablaRelac, poDatosRelac);
   
   else
   if(psTabla.equals("TIPOINSPECCIONDOCUMENTACION")) loResult = new JT2TIPOINSPECCIONDOCUMENTACION(poServer, poMostrar, psTablaRelac, poDatosRelac);
   
  else
   if(psTabla.equals("TIPOS DEFECTOS")) loResult = new JT2TIPOSDEFECTOS(poServer, poMostrar, psTablaRelac, poDatosRelac);
   else

    if(psTabla.equals("TIPOS INSPECCIÓN")) loResult = new JT2TIPOSINSPECCION(poServer, poMostrar, psTablaRelac, poDatosRelac);
    else
     if(psTabla.equals("TIPOS PERIORICIDAD")) loResult = new JT2TIPOSPERIORICIDAD(poServer, poMostrar, psTablaRelac, poDatosRelac);
     else
      if(psTabla.equals("TIPOS TARIFAS")) loResult = new JT2TIPOSTARIFAS(poServer, poMostrar, psTablaRelac, poDatosRelac);
      else
  if(psTabla.equals("TIPOSMOTOR")) 
     {
    // TIPOSMOTOR follows the generic pattern: two separate instances on the context server.
    JTEETIPOSMOTOR loTIPOSMOTOR = new JTEETIPOSMOTOR(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);
    JTEETIPOSMOTOR loTIPOSMOTORC = new JTEETIPOSMOTOR(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);
    // Cache flag from JTEETIPOSMOTOR, the class of both instances.
    loResult = new JT2GENERICO(poMostrar,loTIPOSMOTOR,loTIPOSMOTORC,JTEETIPOSMOTOR.getPasarACache()); 
    }

   else if(psTabla.equals("TIPOSREFORMAS")) 
          {
         // Same generic pattern for TIPOSREFORMAS.
         JTEETIPOSREFORMAS loTIPOSREFORMAS = new JTEETIPOSREFORMAS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);
         JTEETIPOSREFORMAS loTIPOSREFORMASC = new JTEETIPOSREFORMAS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);
         loResult = new JT2GENERICO(poMostrar,loTIPOSREFORMAS,loTIPOSREFORMASC,JTEETIPOSREFORMAS.getPasarACache()); 
         }
  else if(psTabla.equals("TIPOSVEHICULOS")) 
         {
        // Same generic pattern for TIPOSVEHICULOS, the last generic table in this chain.
        JTEETIPOSVEHICULOS loTIPOSVEHICULOS = new JTEETIPOSVEHICULOS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);
        JTEETIPOSVEHICULOS loTIPOSVEHICULOSC = new JTEETIPOSVEHICULOS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);
        // Uses JTEETIPOSVEHICULOS's own cache flag, as buscar does for this table.
        loResult = new JT2GENERICO(poMostrar,loTIPOSVEHICULOS,loTIPOSVEHICULOSC,JTEETIPOSVEHICULOS.getPasarACache()); 
        }
  
   else
     if(psTabla.equals("USUARIOS")) loResult = new JT2USUARIOS(poServer, poMostrar, psTablaRelac, poDatosRelac);
  
  else throw new Exception("Tabla no encontrada " + psTabla);
  
  // Every accepted name assigns loResult, and unknown names throw before reaching this point.
  return loResult;
  }
  
 }

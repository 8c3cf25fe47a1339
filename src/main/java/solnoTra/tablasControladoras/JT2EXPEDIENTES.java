/*
 * Drives a list screen of expedientes for one station code. One of three constructors builds a
 * JTFORMEXPEDIENTES query, filtered by year, by a related table row, or by a date range and plate,
 * and the base class shows its rows. Editing and printing both move the query's list to a selected
 * row, then load that expediente again into a JTEEEXPEDIENTES by its code and year before handing
 * it to an edit panel or to JImpExpediente. Adding and deleting always throw, and the New and
 * Delete buttons are hidden to match.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDefs;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMEXPEDIENTES;
import solnoTra.forms.JPanelEXPEDIENTES;
import solnoTra.impresion.JImpExpediente;
import solnoTra.tablasExtend.JTEEEXPEDIENTES;
import solnoTra.tablasExtend.dgt.JDGTControlador;

import utiles.JDepuracion;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JPanelGeneralBotones;
import utilesGUIx.formsGenericos.JT2GENERALBASE;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.JT2GENERALBASEModelo;
import utilesGUIx.formsGenericos.boton.IBotonRelacionado;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.plugin.JPlugInContexto;

public class JT2EXPEDIENTES extends JT2GENERALBASE{

  /**
   * This text is both the button's caption and command and the value actionPerformed compares
   * against, ignoring case, so changing it changes both.
   */
  private static final String mcsImprimirFicha = "Impr. ficha";
  
  private JTFORMEXPEDIENTES moConsulta;
  private IServerServidorDatos moServer;
  /**
   * Only the date-range constructor sets these; in the year-based constructors they stay null.
   */
  private String msFecha1, msFecha2, msMatricula;
  
  // Tabla relacionada
  private IFilaDatos moFilaDatosRelac;
  /**
   * Stays empty until setTablaRelacionada is called.
   */
  private String msNomTabRelac = "";
  
  private final String msCodEst;

  private JDGTControlador moDGT;

  
  // Se crean los objetos de edición y consulta
  public JT2EXPEDIENTES(IServerServidorDatos poServidorDatos, String psCodEst, int plAnyo, IMostrarPantalla poMostrarPantalla) {
      moServer = poServidorDatos;
      msCodEst = psCodEst;

      // Creamos el objeto consulta JT2
      moConsulta = new JTFORMEXPEDIENTES(poServidorDatos, psCodEst, plAnyo);
      // This select covers only station and year; setTablaRelacionada replaces it when a related
      // table is given.
      moConsulta.crearSelectSimple();

      // Añadir botones
      addBotones();

      // Se cargan los parametros
      moParametros.setLongitudCampos(getLongitudCampos());

      String lsTitul = "";
      // Here msMatricula, msFecha1 and msFecha2 are still null, so the second branch runs: a year
      // of 2020 gives the title "Expedientes del año 2020".
      if (msMatricula!=null)
          lsTitul = "Expedientes de matrícula "+ msMatricula;
      else if (msFecha1==null && msFecha2==null)
          lsTitul = "Expedientes del año "+ plAnyo;
      else
          lsTitul = "Expedientes entre fechas "+ msFecha1 + " - " + msFecha2;          
      
      moParametros.setNombre("Expedientes");
      moParametros.setTitulo(lsTitul);

      // Mostrar pantalla
      getParametros().setMostrarPantalla(poMostrarPantalla);

      // SI TIENE PLUGIN
      inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
      
  }

  
  // Asignamos la vinculación de tablas
  public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac){
      msNomTabRelac = psNomTabRelac;
      moFilaDatosRelac = poDatosRelac;

      // Rebuilds the query's select so it is limited to rows linked to the given related row.
      moConsulta.crearSelect(msNomTabRelac, moFilaDatosRelac);
      
  }

  
  // Se crean los objetos de edición y consulta
  public JT2EXPEDIENTES(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psCodEst, int plAnyo, String psNomTabRelac, IFilaDatos poDatosRelac) {
      // The simple year select is built first and is then replaced by the related-table select.
      this(poServer, psCodEst, plAnyo, poMostrar);
      
      // Asignamos la relación
      setTablaRelacionada(psNomTabRelac, poDatosRelac);
      
  }

  
  // Se crean los objetos de edición y consulta
  public JT2EXPEDIENTES(IServerServidorDatos poServidorDatos, String psCodEst, String psFecha1, String psFecha2, String psMatricula) {
      moServer = poServidorDatos;
      msCodEst = psCodEst;
      msFecha1 = psFecha1;
      msFecha2 = psFecha2;
      msMatricula = psMatricula;

      // Creamos el objeto consulta JT2
      moConsulta = new JTFORMEXPEDIENTES(poServidorDatos, psCodEst, 0);
      // The year given to the query is 0 because the date range and plate take its place.
      moConsulta.crearSelect(msFecha1, msFecha2, psMatricula);

      String lsTitul = "";
      // A plate wins over dates, so with both set the title names only the plate.
      if (msMatricula!=null)
          lsTitul = "Expedientes de matrícula "+ msMatricula;
      else
          lsTitul = "Expedientes entre fechas "+ msFecha1 + " - " + msFecha2;          
      
      moParametros.setNombre("Expedientes");
      moParametros.setTitulo(lsTitul);

      // Añadir botones
      addBotones();

  }
  
  
  // Utilidad para anadir desde el EDITOR
  public void anadir() throws Exception{
      // The New button is hidden in getBotonesGenerales, so the button panel offers no way here.
      throw new Exception("No implementada esta función, solo desde GestITV");
  }
  
  
  // Utilidad para borrar desde el EDITOR
  public void borrar(int plIndex) throws Exception{
      throw new Exception("No implementada esta función, solo desde GestITV");
  }
  
  
  public String getCodEst() {
      return msCodEst;
  }


  /**
   * Positions the list on the chosen row, then reads its year and code to load a full record for
   * the edit panel.
   */
  public void editar(int plIndex) throws Exception {
      ((JSTabla)moConsulta).moList.setIndex(plIndex);
      
      // The server comes from the plugin context, not from moServer.
      JTEEEXPEDIENTES loExp = new JTEEEXPEDIENTES(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer, msCodEst, moConsulta.getANOEXP().getInteger());
      // Filtro por el código de expediente
      loExp.recuperarFiltradosNormal(new JListDatosFiltroElem(
              0, 0, 
              moConsulta.getCODIGOEXPEDIENTE().getString()), false);
      
      if (loExp.moList.moveFirst()) {
      
          JPanelEXPEDIENTES loPanel = new JPanelEXPEDIENTES();
          loPanel.setDatos(loExp, this, null, false);
          
          ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).mostrarEdicion(loPanel, loPanel);

      } else {
          // An empty result throws and asks the user to refresh the list.
          throw new Exception("Expediente no existe (pulsar refrescar)");
      }
   
  }

  /**
   * A row with more than 33 fields refreshes the whole query; for example 40 fields refreshes,
   * while 30 fields goes to the base class update.
   */
  public void datosactualizados(IFilaDatos poFila) throws Exception      
  {
      // Con más de 33 campos se refresca la consulta entera
      if (poFila.mlNumeroCampos() > 33) {
          
          ((JT2GENERALBASE2)this).refrescar();

      } else {
          
          super.datosactualizados(poFila);
      }
  }

  @Override
  public int[] getLongitudCampos()      
  {
      return null;
  }

  
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception
  {
      boolean lbContinuar = true;
      
      // An empty selection throws before any row is touched.
      if (plIndex.length <= 0) {
          lbContinuar = false;
          throw new Exception("No existe ninguna fila seleccionada");
      }
      
      // Ahora lanzo los procesos para cada fila seleccionada
      for (int i = 0; i < plIndex.length && lbContinuar; i++) {
          
              ((JSTabla)moConsulta).moList.setIndex(plIndex[i]);
              
              // Commands other than the print one do nothing for the row.
              if (e.getActionCommand().equalsIgnoreCase(mcsImprimirFicha))
              {

                  // Code and year are read by column position from the row just selected.
                  String lsCodigo = 
                  					((JSTabla)moConsulta).moList.getFields().get(moConsulta.lPosiCODIGOEXPEDIENTE).
                  					getString();
                  
                  JTEEEXPEDIENTES loExp = new JTEEEXPEDIENTES(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).getServer(), 
                          											moConsulta.getCodEstacion(), 
                          											((JSTabla)moConsulta).moList.getFields().get(moConsulta.lPosiANOEXP).getInteger());
          
                  loExp.recuperarFiltradosNormal(new JListDatosFiltroElem(
                          0, 0, lsCodigo), false);

                  JImpExpediente loExpInf = new JImpExpediente();
                  
                  loExpInf.setDestino(1);
                  loExpInf.comprobarVariosNOSERVIDOR();
                  // Each selected row is loaded and printed on its own, one after another.
                  loExpInf.ImprimirExpediente(loExp, loExp.getInspeccion(), 0);


              }
              
      }
  }


  
  public JDGTControlador getDGT() throws Exception {
      
      // Created on first request and reused afterwards.
      if (moDGT==null) {
          moDGT = new JDGTControlador();
      }
      return moDGT;
      
  }

  
  public void mostrarFormPrinci() throws Exception {
      ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).mostrarFormPrinci(this, 530, 300);
  }

  
  @Override
  public void valoresDefecto(JSTabla poTabla) throws Exception      {
  }


  /**
   * Delete and New are hidden because anadir and borrar only throw.
   */
  @Override
  public JPanelGeneralBotones getBotonesGenerales() {
      JPanelGeneralBotones loP = getParametros().getBotonesGenerales();
      loP.getBorrar().setVisible(false);
      loP.getNuevo().setVisible(false);

      return loP;
  }


  @Override
  public IConsulta getConsulta() {
      // getConsulta and getConsultaO return the same object, one typed as IConsulta and one as the
      // concrete query.
      return moConsulta;
  }
  
  
  public JTFORMEXPEDIENTES getConsultaO() {
      return moConsulta;
  }


  /**
   * Adds a single print button under the "Informes" group, with this screen as its handler.
   */
  public void addBotones(){
      try{
          
          // Botones a anadir
          IBotonRelacionado[] loBotones = new IBotonRelacionado[1];
          
          loBotones[0] = new JBotonRelacionado(mcsImprimirFicha, mcsImprimirFicha, "/images/Print24.gif", this, "Informes");
  
          // Dar de alta los botones
          getParametros().getBotonesGenerales().addBotones(loBotones);
          
      } catch (Exception ex) {
          // A failure is only logged, so the constructor carries on without the button.
          JDepuracion.anadirTexto(getClass().getName(), ex);
      }
      
  }


  
}

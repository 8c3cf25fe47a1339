/*
 * Drives the monthly invoicing grid and works in two modes, chosen by whether a lines object is
 * passed in. With no lines object it builds its own header query, and deletes, edits and marks
 * invoices paid or unpaid on the server. With a lines object it reuses that object's header list,
 * so deleting a row drops it only from memory, and it offers a button that generates invoice
 * numbers. Each button's action command is its caption, which actionPerformed matches against the
 * same string fields used in addBotones.
 */
package solnoTra.factMensual.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JUtilTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.factMensual.consultas.JCFacturacionMensualLineas;
import solnoTra.factMensual.consultas.JTFORMFACTURACIONMENSUAL;
import solnoTra.factMensual.forms.JPanelFACTURACIONMENSUAL;
import solnoTra.factMensual.impresion.JInfFacturacionMensualImpresion;
import solnoTra.factMensual.tablasExtend.JActCobrar;
import solnoTra.factMensual.tablasExtend.JActFactMensual;
import solnoTra.factMensual.tablasExtend.JTEEFACTURACIONMENSUAL;
import solnoTra.factMensual.tablasExtend.JTEEFACTURACIONMENSUALLINEAS;

import javax.swing.JOptionPane;

import utiles.JDateEdu;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JPanelGeneralBotones;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;

public class JT2FACTURACIONMENSUAL extends JT2GENERALBASE2{
      
      /**
       * Holds the header query. In embedded mode it is the lines object's own header list, so
       * changes here are seen by that object.
       */
      private JTFORMFACTURACIONMENSUAL moConsulta=null;
      private final IServerServidorDatos moServer;
      
      /**
       * These two fields keep the relation last passed to setTablaRelacionada. The query already
       * applies it.
       */
      private IFilaDatos moFilaDatosRelac;
      private String msNomTabRelac="";
      /**
       * Null means standalone mode. Several methods and addBotones branch on this field.
       */
      private JCFacturacionMensualLineas moLineas=null;
      
      //Constructor cuando viene de un proceso superior
      public JT2FACTURACIONMENSUAL(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla,JCFacturacionMensualLineas poLineas){
        
          // Assigned before addBotones runs, because addBotones picks its buttons from this field.
          moLineas=poLineas;
        
          moServer=poServidorDatos;
        
          // A standalone grid starts with an unfiltered simple select. setTablaRelacionada may
          // later replace it.
          if (moLineas==null){
              moConsulta=new JTFORMFACTURACIONMENSUAL(poServidorDatos, JDatosGeneralesP.getDatosGenerales().getItv());            
              moConsulta.crearSelectSimple();
          }else
              moConsulta=moLineas.moCartas;
          //Añadimos los botones
          addBotones();
          
          //Establecemos la longitud de los campos
          moParametros.setLongitudCampos(getLongitudCampos());

          //Establecemos el nombre del formulario
          moParametros.setNombre(JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("FacturacionMensual"));        
          
          //Establecemos el Mostrar Pantalla
          getParametros().setMostrarPantalla(poMostrarPantalla);
      
          //Inicializamos los plugIn
          inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
      
      }
      
      /**
       * The cast chooses the three-argument constructor, so this is always standalone mode. The
       * relation is then applied on top of the simple select.
       */
      public JT2FACTURACIONMENSUAL(IServerServidorDatos poServer,IMostrarPantalla poMostrar ,String psNomTabRelac,IFilaDatos poDatosRelac){
        this(poServer,poMostrar,(JCFacturacionMensualLineas)null);
        setTablaRelacionada(psNomTabRelac, poDatosRelac);
      }
      
      /**
       * Rebuilds moConsulta's select for the related table and row. In embedded mode this changes
       * the shared header list.
       */
      public void setTablaRelacionada(String psNomTabRelac,IFilaDatos poDatosRelac){
        msNomTabRelac=psNomTabRelac;
        moFilaDatosRelac=poDatosRelac;        
        moConsulta.crearSelect(msNomTabRelac,moFilaDatosRelac);
      }
      
      ///PLUG-IN
      public IConsulta getConsulta(){
          return moConsulta;
      }
      
      public JTFORMFACTURACIONMENSUAL getConsultaO(){
          return moConsulta;
      }
      
      @Override
      public JListDatos getDatos()throws Exception{
        
          // Standalone grids load through the base class. Embedded grids get their data from the
          // lines object instead.
          if (moLineas==null)
            return super.getDatos();
          
          // Refreshes the shared lines object, then returns the header list it shares.
          moLineas.refrescar(false,false);
          
          return moConsulta.getList();
      }
      
      @Override
      public void mostrarFormPrinci() throws Exception {
          getParametros().getMostrarPantalla().mostrarFormPrinci(this,800, 600);
      }
      
      @Override
      public void anadir()throws Exception{
          // A fresh table with one new empty row is handed to the edit panel, so nothing reaches
          // the server until the panel saves.
          JTEEFACTURACIONMENSUAL loFACTURACIONMENSUAL=new JTEEFACTURACIONMENSUAL(moServer);
          loFACTURACIONMENSUAL.moList.addNew();
          valoresDefecto(loFACTURACIONMENSUAL);
          JPanelFACTURACIONMENSUAL loPanel=new JPanelFACTURACIONMENSUAL();
          loPanel.setDatos(loFACTURACIONMENSUAL, this,moConsulta);        
          getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion)loPanel,(Object)loPanel);
      }
      
      /**
       * Empty hook that both anadir and editar call before the panel opens.
       */
      public void valoresDefecto(JSTabla poTabla)throws Exception{
      
      }
      
      @Override
      public void borrar(int plIndex)throws Exception{
        
        // Moves the cursor so that the field reads below and the in-memory delete act on the
        // chosen row.
        moConsulta.moList.setIndex(plIndex);
        
        // In embedded mode the row is removed only from the shared list, and the panel is
        // refreshed so the grid shows it.
        if (moLineas!=null){
            moConsulta.moList.borrar(false);
            getPanel().refrescar();
        }else{
            // Rebuilds the row from its key, which is the first three grid columns: station, year
            // and invoice number. The server delete then targets that key.
            JTEEFACTURACIONMENSUAL loFACTURACIONMENSUAL=new JTEEFACTURACIONMENSUAL(moServer);
            loFACTURACIONMENSUAL.moList.addNew();        
                         
                loFACTURACIONMENSUAL.getESTACION().setValue(moConsulta.moList.getFields(0).getValue());
                loFACTURACIONMENSUAL.getANYO().setValue(moConsulta.moList.getFields(1).getValue());
                loFACTURACIONMENSUAL.getNUMFACT().setValue(moConsulta.moList.getFields(2).getValue());
            
            // After update, the row's modification type is set to 0 and the row is cloned. The
            // clone keeps the key values after the server delete.
            loFACTURACIONMENSUAL.moList.update(false);
            
            //Establecemos el tipo de modificación
            loFACTURACIONMENSUAL.moList.moFila().setTipoModif(0);        
            
            //Clonamos la fila
            IFilaDatos loFila=(IFilaDatos) loFACTURACIONMENSUAL.moList.moFila().clone();
            
            //Borramos el registro en el servidor
            IResultado loResult=loFACTURACIONMENSUAL.borrar();        
            
            // On failure the exception stops the method before datosactualizados, so the grid
            // still shows the row.
            if(!loResult.getBien())        
                throw new Exception(loResult.getMensaje());
            
            // The clone is marked with modification type 3 before the listeners are notified.
            loFila.setTipoModif(3);        
            datosactualizados(loFila);
        }
      }
      
      @Override
      public void editar(int plIndex)throws Exception{
        
        // Positions the grid so that the three key columns are read from the chosen row.
        moConsulta.moList.setIndex(plIndex);
                
        JTEEFACTURACIONMENSUAL loFACTURACIONMENSUAL=new JTEEFACTURACIONMENSUAL(moServer);          
          JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
          int[] aiCampos={0,1,2};
          String[] asValores=new String[3];
          asValores[0]= moConsulta.moList.getFields(0).getString();          
          asValores[1]= moConsulta.moList.getFields(1).getString();              
          asValores[2]= moConsulta.moList.getFields(2).getString();                      
          // One condition over fields 0, 1 and 2 with the row's values, so the fetch loads that
          // single invoice.
          loFiltro.addCondicion(0,0,aiCampos,asValores);
          
          loFACTURACIONMENSUAL.recuperarFiltrados(loFiltro, false, false);
      
          valoresDefecto(loFACTURACIONMENSUAL);
          JPanelFACTURACIONMENSUAL loPanel=new JPanelFACTURACIONMENSUAL();
          loPanel.setDatos(loFACTURACIONMENSUAL, this,moConsulta);
          getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion)loPanel,(Object)loPanel);
      }
      
      
      @Override
      public String getNombre(){
          return JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("FacturacionMensual");
      }
      
      @Override
      public int[] getLongitudCampos(){
          //Solo los 22 primeros campos tienen longitud asignada
          int[] loInt=new int[38];
          // Of the 38 entries, indexes 0 to 21 get 80 and indexes 22 to 37 stay 0.
          for (int i=0;i<22;i++)
              loInt[i]=80;
          return loInt;
      }
      
      /*
       * EVENTOS
       */
      private String mcsCobrado="Cobrado";
      private String mcsNoCobrado="No Cobrado";
      private String mcsImprimirFactura="Imprimir factura";
      
      /**
       * The HTML caption breaks the button text over two lines. The action comparison uses the
       * same string.
       */
      private String mcsGenerarNumFact="<html>Generar <br> Num. Fact.<html>";
      
      /**
       * plIndex holds the selected grid rows. The three checks are separate ifs, but each caption
       * is distinct, so only one branch runs.
       */
      public void actionPerformed(ActionEventCZ e,int[] plIndex)throws Exception{
          
          //Generar números de factura
          if (e.getActionCommand().equals(mcsGenerarNumFact)){
              // Defaults to today's date as dd/MM/yyyy. Cancelling returns null and nothing is
              // generated.
              String lsFecha=JOptionPane.showInputDialog("Fecha facturas", new JDateEdu().msFormatear("dd/MM/yyyy"));              
              if (lsFecha==null)
                  return;
              JActFactMensual loAct=new JActFactMensual(moLineas,lsFecha);              
              IResultado loResult=moServer.ejecutarServer(loAct);
              
              if (!loResult.getBien())
                  throw new Exception(loResult.getMensaje());
              
              // Opens a new standalone grid filtered to the chosen date, used as both the start
              // and end of the range. The current form is then closed.
              JT2FACTURACIONMENSUAL loFact=new JT2FACTURACIONMENSUAL(moServer, getParametros().getMostrarPantalla(), null);
              
              loFact.getConsultaO().crearSelectFechas(lsFecha, lsFecha);              
              loFact.mostrarFormPrinci();
              
              getParametros().getMostrarPantalla().cerrarForm(this);
          }
          
          // Prints the selected invoices, or the whole lines object when embedded.
          if (e.getActionCommand().equals(mcsImprimirFactura)){
              JCFacturacionMensualLineas loLineas=moLineas;
              // Standalone mode has no lines object, so one is assembled. For each selected row,
              // its invoice lines and its header row are added.
              if (moLineas==null){
                loLineas=new JCFacturacionMensualLineas(moServer, JDatosGeneralesP.getDatosGenerales().getItv());
                
                JTFORMFACTURACIONMENSUAL loFactMen=loLineas.moCartas;
                
                for (int i=0;i<plIndex.length;i++){                  
                    moConsulta.getList().setIndex(plIndex[i]);
                                        
                    JTEEFACTURACIONMENSUALLINEAS loAux=JTEEFACTURACIONMENSUALLINEAS.getTabla(moConsulta.getField(0).getString(), moConsulta.getField(1).getString(), moConsulta.getNUMFACT().getString(),JDatosGeneralesP.getDatosGenerales().getServer());                  
                    // Merges this invoice's lines into the accumulated list that the report reads.
                    JUtilTabla.unionAddAlPrimero(loLineas.moList, loAux.moList, false);
                    
                    //Añadimos el encabezado a la otra
                    loFactMen.getList().add(moConsulta.getList().moFila());
                }                
              }
                                            
              // Runs the report through the shared thread group rather than directly here.
              JInfFacturacionMensualImpresion loRes=new JInfFacturacionMensualImpresion(loLineas);
              JDatosGeneralesP.getDatosGenerales().getThreadGroup().addProcesoYEjecutar(loRes);
              
          }
          
          
          // Both captions share one loop. Only the flag sent to the server differs.
          if (e.getActionCommand().equals(mcsCobrado) || e.getActionCommand().equals(mcsNoCobrado)){
              
              for (int i=0;i<plIndex.length;i++){
                moConsulta.getList().setIndex(plIndex[i]);
              
                String lsEstacion=moConsulta.moList.getFields(0).getString();
                String lsAnyo=moConsulta.moList.getFields(1).getString();
                String lsNumFact=moConsulta.moList.getFields(2).getString();
                
                JTEEFACTURACIONMENSUAL loFACTURACIONMENSUAL=JTEEFACTURACIONMENSUAL.getTabla(lsEstacion,lsAnyo,lsNumFact,moServer);
                
                // Sends "N" for the unpaid caption and "S" for the paid one.
                String lsContado=e.getActionCommand().equals(mcsNoCobrado)?"N":"S";
                
                JActCobrar loAct=new JActCobrar(loFACTURACIONMENSUAL,lsContado);
                
                IResultado loResult=moServer.ejecutarServer(loAct);
                
                // The first failure throws. Rows already processed stay changed, and the refresh
                // below is skipped.
                if (!loResult.getBien())
                    throw new Exception(loResult.getMensaje());
              }
              // Refreshes once after every selected row has succeeded.
              getPanel().refrescar();
          }
      }
      
      
      /**
       * adiciona los botones a las consultas
       */
      public void addBotones(){
          
          // Called from the constructor. The caption fields are instance initializers, so they are
          // already set by then.
          JPanelGeneralBotones loBotones=getParametros().getBotonesGenerales();
          
          // Standalone grids get the paid and unpaid buttons. Embedded grids switch to search mode
          // instead.
          if (moLineas==null){
              //Añadimos los botones de cobrado y no cobrado
              loBotones.addBotonPrincipal(new JBotonRelacionado(mcsCobrado,mcsCobrado,"",this));
              loBotones.addBotonPrincipal(new JBotonRelacionado(mcsNoCobrado,mcsNoCobrado,"",this));              
          }
          else{
              //Modo búsqueda
              loBotones.setVisibleModoBusqueda();
              loBotones.getAceptar().setActivo(false);
              loBotones.getCancelar().setActivo(false);
              loBotones.getRefrescar().setActivo(false);
              // In embedded mode accept, cancel and refresh are disabled, but delete stays
              // enabled, which leads to the in-memory branch of borrar.
              loBotones.getBorrar().setActivo(true);
              //Boton para generar Num. Facturación
              loBotones.addBotonPrincipal(new JBotonRelacionado(mcsGenerarNumFact, mcsGenerarNumFact,"",this));              
          }
          //Botón imprimir
          loBotones.addBotonPrincipal(new JBotonRelacionado(mcsImprimirFactura,mcsImprimirFactura,"/images/Print24.gif",this));
          
      }      
}

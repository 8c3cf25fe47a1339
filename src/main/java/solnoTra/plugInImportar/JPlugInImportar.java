/*
 * Adds an import menu to the host application's main window and an Import button to the tax-table
 * controller, then runs the chosen import when a menu item or the button fires. procesarInicial
 * builds every menu item and wires each one to a private handler. It decides which items to show
 * from the general settings: the installation flags, the ITV code and the tax option. Most
 * handlers ask for a file or folder and hand a job to the shared process group or thread group to
 * run. The reform-type and station handlers do their work right on the calling thread. Errors are
 * logged through JDepuracion and shown with JMsgBox, and one failed handler leaves the plugin
 * usable.
 */
package solnoTra.plugInImportar;

import ListDatos.IResultado;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSelectMotor;
import ListDatos.JServerServidorDatos;
import ListDatos.JServerServidorDatosBD;
import ListDatos.JServerServidorDatosFichero;

import velmeZa.tablas2.JTDATOSGENERALES22;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugInExportar.questor.JQuestorCasar;
import solnoTra.plugInImportar.bdModif.JImportarBDModif;
import solnoTra.plugInImportar.defectos.JImportarDefectosDescrip;
import solnoTra.plugInImportar.defectos.JImportarTiposDefectos;
import solnoTra.plugInImportar.dgt.matriculabaja.JIMPMATRICULASBAJAS;
import solnoTra.plugInImportar.dgt.matriculabaja.JIMPMATRICULASBAJASDESCARGAR;
import solnoTra.plugInImportar.importarRuidos.JImportarRuidos;
import solnoTra.plugInImportar.tasasDGT.JImportarTasas;
import solnoTra.tablasControladoras.JT2TASASDGT;
import solnoTra.tablasExtend.JActualizarEstruc;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEETIPOSREFORMAS;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.DriverManager;
import java.util.Calendar;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesBD.estructuraBD.JConstructorEstructuraBDConnection;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacion;
import utilesGUIx.configForm.JConexion;
import utilesGUIx.configForm.antig.JFormConexion;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;
import utilesGUIx.plugin.JPlugInContexto;
import utilesGUIx.plugin.JPlugInUtilidades;

//Clase principal
public class JPlugInImportar implements IPlugIn {

  //Proceso de importacion de ruidos
  JImportarRuidos moRui;
  
  
  //Carga inicial
  public void procesarInicial(IPlugInContexto poContexto) {
    // Every item is created up front, but some are added to a menu only when the settings checks
    // below pass, so an item that fails its check is built and then never shown.
    JMenuItem jMenuImportatRuidos=new JMenuItem();
    JMenuItem jMenuImportatDefectosDescip=new JMenuItem();
    JMenuItem jMenuImportarTiposDefectos=new JMenuItem();
    JMenuItem jMenuImportarTiposReformas=new JMenuItem();
    JMenuItem jMenuImportarBDModificaciones=new JMenuItem();
    JMenuItem jMenuModificarUltEstacion=new JMenuItem();
    JMenuItem jMenuImportarTASASDGT=new JMenuItem();
    JMenuItem jMenuCOMPARARQUESTOR=new JMenuItem();
    JMenuItem jMenuImportarMATRBAJAS=new JMenuItem();    
    JMenuItem jMenuImportarMATRBAJASDescargas=new JMenuItem();

    jMenuImportatRuidos.setText("Importar ruidos");
    jMenuImportatRuidos.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jMenuImportatRuidosActionPerformed(evt);
      }
    });

    jMenuImportatDefectosDescip.setText("Importar Descripciones de defectos");
    jMenuImportatDefectosDescip.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jMenuImportatDefectosDescipActionPerformed(evt);
      }
    });

    jMenuImportarTiposDefectos.setText("Importar Tipos de defectos");
    jMenuImportarTiposDefectos.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jMenuImportarTiposDefectosActionPerformed(evt);
      }
    });

    jMenuImportarTiposReformas.setText("Importar Tipos de reformas");
    jMenuImportarTiposReformas.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jMenuImportarTiposReformasActionPerformed(evt);
      }
    });

    jMenuImportarBDModificaciones.setText("Importar BD modificaciones");
    jMenuImportarBDModificaciones.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jMenuImportarBDModificacionesActionPerformed(evt);
      }
    });

    jMenuModificarUltEstacion.setText("Quitar 1 de cada 10 ultimas estaciones");
    jMenuModificarUltEstacion.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jMenuModificarUltEstacionActionPerformed(evt);
      }
    });

    jMenuImportarTASASDGT.setText("TASA DGT Importar");
    jMenuImportarTASASDGT.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jMenuImportarTASASDGTActionPerformed(evt);
      }
    });

    jMenuCOMPARARQUESTOR.setText("Comparar QUESTOR");
    jMenuCOMPARARQUESTOR.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jMenuCOMPARARQUESTORActionPerformed(evt);
      }
    });
    
    jMenuImportarMATRBAJAS.setText("Importar matr\u00edculas bajas");
    jMenuImportarMATRBAJAS.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jMenuImportarMATRBAJASActionPerformed(evt);
      }
    });
 
    jMenuImportarMATRBAJASDescargas.setText("Descargar e Importar matr\u00edculas bajas");
    jMenuImportarMATRBAJASDescargas.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jMenuImportarMATRBAJASDescargasActionPerformed(evt);
      }
    });

    //A\u00f1adir menu
    JMenuBar loMenuBar=new JMenuBar();
    //Menu principal
    JMenu jMenuBD=new JMenu("Base Datos");
    //Menu DGT
    JMenu jMenuDGT=new JMenu("DGT");
    
    //Opciones
    jMenuBD.add(jMenuImportatRuidos);
    jMenuBD.add(jMenuImportatDefectosDescip);
    jMenuBD.add(jMenuImportarTiposDefectos);
    jMenuBD.add(jMenuImportarTiposReformas);
    jMenuBD.add(jMenuImportarBDModificaciones);
    jMenuBD.add(jMenuModificarUltEstacion);
    // The settings object is cast to JTDATOSGENERALES22, and that cast can throw. The catch logs
    // and shows the error but lets the rest of the menu be built, so only the two
    // plate-deregistration items are lost.
    try{
      if (((JTDATOSGENERALES22)JDatosGeneralesP.getDatosGenerales()
          .getDatosGenerales()).isITVAlicante()
          || JDatosGeneralesP.getDatosGenerales().isPruebas()){
        jMenuBD.add(jMenuImportarMATRBAJAS);
        jMenuBD.add(jMenuImportarMATRBAJASDescargas);
      }
    }catch (Exception ex) {
      JDepuracion.anadirTexto(getClass().getName(), ex);
      JMsgBox.mensajeError(null,ex);
    }
   
    // The questor comparison item is offered only when the ITV code is exactly "3001". Any other
    // code leaves it out of the menu.
    if (JDatosGeneralesP.getDatosGenerales().getItv().equals("3001")){
      jMenuBD.add(jMenuCOMPARARQUESTOR);
    }
    loMenuBar.add(jMenuBD);
    try{
      // The DGT menu is attached to the bar only when the tax option is on, so without it the bar
      // holds just the database menu. A failure here is only logged, with no message box, unlike
      // the check above.
      if (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isDGTTasa()){
        jMenuDGT.add(jMenuImportarTASASDGT);
        loMenuBar.add(jMenuDGT);
      }
    }catch (Exception ex) {
      JDepuracion.anadirTexto(getClass().getName(), ex);
    }
    
    // The bar built here is handed to JPlugInUtilidades, which attaches it to the main form.
    // Nothing is shown until this call runs.
    JPlugInUtilidades.addMenusFrame(poContexto.getFormPrincipal(), loMenuBar);
  }

  //Carga final
  public void procesarFinal(IPlugInContexto poContexto) {
  }

  //Carga consulta
  public void procesarConsulta(IPlugInContexto poContexto, IPlugInConsulta poConsulta) {
  }

  //Carga control
  public void procesarControlador(IPlugInContexto poContexto, final IPanelControlador poControlador) {
    if (poControlador instanceof JT2TASASDGT){
      poControlador.getParametros().getBotonesGenerales().addBotonPrincipal(
          new JBotonRelacionado("Importar",
              "Importar",
              "/images/Import24.gif",
              new IEjecutarExtend(){
                public void actionPerformed(ActionEventCZ e,
                    int[] plIndex) throws Exception {
                  // Cancelling the file dialog does nothing. Any exception from building or
                  // queuing the job escapes actionPerformed, which is declared to throw.
                  JFileChooser loF = new JFileChooser();
                  if (loF.showOpenDialog(new JLabel())==JFileChooser.APPROVE_OPTION){
                    File loFile = loF.getSelectedFile();
                    JImportarTasas lotasas = new JImportarTasas(loFile.getAbsolutePath(),poControlador);
                    ((JDatosGeneralesAplicacion)JDatosGeneralesP.getDatosGenerales()).getThreadGroup().addProcesoYEjecutar(lotasas);
                  }
                }
            }
          )
      );
    }
  }

  //Carga edicion
  public void procesarEdicion(IPlugInContexto poContexto, IPlugInFrame poFrame) {
  }

  /**
   * Pre-fills an ODBC connection to the "ruidos" source and lets the user edit it in a dialog. It
   * then loads the driver class, opens the connection and asks for a revision number. The import
   * job is stored in moRui before it is queued, so each run replaces the job kept by an earlier
   * one.
   */
  private void jMenuImportatRuidosActionPerformed(ActionEvent evt) {
    try {
      JConexion loConex=new JConexion();
      loConex.getConexion().setTipoBD(0);
      loConex.getConexion().setClase("sun.jdbc.odbc.JdbcOdbcDriver");
      loConex.getConexion().setURL("jdbc:odbc:ruidos");

      // A throwaway Frame owns the dialog and is disposed once it closes. mbCancelado is read
      // right after setVisible returns, so this relies on the dialog blocking until the user
      // closes it.
      Frame loOwner=new Frame();
      JFormConexion loProp=new JFormConexion(loOwner,true,loConex);
      loProp.setVisible(true);
      loOwner.dispose();
      if (!(loConex.mbCancelado)){
        // The driver class is loaded by name before DriverManager is asked for a connection, using
        // the class the user may have changed in the dialog.
        Class.forName(loConex.getConexion().getClase());

        JServerServidorDatosBD loServer=new JServerServidorDatosBD();
        loServer.setConec(DriverManager.getConnection(loConex.getConexion().getURL(),
                                                      loConex.getConexion().getUSUARIO(),
                                                      loConex.getConexion().getPASSWORD()
        ));
        // The select builder takes its engine type from the connection settings, which start at 0
        // here unless the user changed them.
        loServer.setSelect(new JSelectMotor(loConex.getConexion().getTipoBD()));

        //Obtener la revision
        String lsRev=JOptionPane.showInputDialog(null,"Introducir el n\u00famero de revisi\u00f3n","Introducir el n\u00famero de revisi\u00f3n");
        // A cancelled prompt gives null and an empty answer gives "". Both end in the cancel
        // message and leave the open connection unused.
        if (lsRev!=null && !lsRev.equals("")){
          moRui=new JImportarRuidos(loServer,true,false,lsRev);
          JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(moRui);
        }else {
          JMsgBox.mensajeError(null,"Cancelado por el usuario");
        }
      }
    }
    catch(Exception e) {
      JDepuracion.anadirTexto(getClass().getName(), e);
      JMsgBox.mensajeError(null,e.toString());
    }
  }

  /**
   * Asks for one file and confirms before going ahead, because the job replaces the defect
   * descriptions already stored. Answering No or closing the dialog cancels quietly.
   */
  private void jMenuImportatDefectosDescipActionPerformed(ActionEvent evt) {
    File loFile=null;
    try{
      JFileChooser loFileM=new JFileChooser();
      if (loFileM.showOpenDialog(new JLabel())==JFileChooser.APPROVE_OPTION){
        loFile=loFileM.getSelectedFile();
        if (javax.swing.JOptionPane.showConfirmDialog(new JLabel(),
             "Este proceso borrara las descripciones previas \u00bfEstas seguro de continuar?",
             "confirmaci\u00f3n",
             javax.swing.JOptionPane.YES_NO_OPTION)==javax.swing.JOptionPane.YES_OPTION
        ){
          JImportarDefectosDescrip loImp=new JImportarDefectosDescrip(loFile);
          JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(loImp);
        }
      }
    }catch(Exception e){
      JDepuracion.anadirTexto(getClass().getName(), e);
      JMsgBox.mensajeError(null,e);
    }
  }

  /**
   * Unlike the descriptions import, this one takes a folder, not a file. The job gets the folder's
   * absolute path.
   */
  private void jMenuImportarTiposDefectosActionPerformed(ActionEvent evt) {
    File loFile=null;
    try{
      JFileChooser loFileM=new JFileChooser();
      loFileM.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      if (loFileM.showOpenDialog(new JLabel())==JFileChooser.APPROVE_OPTION){
        loFile=loFileM.getSelectedFile();
        if (javax.swing.JOptionPane.showConfirmDialog(new JLabel(),
             "Este proceso borrara las descripciones previas \u00bfEstas seguro de continuar?",
             "confirmaci\u00f3n",
             javax.swing.JOptionPane.YES_NO_OPTION)==javax.swing.JOptionPane.YES_OPTION
        ) {
          JImportarTiposDefectos loImp=new JImportarTiposDefectos(loFile.getAbsolutePath());
          JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(loImp);
        }
      }
    }catch(Exception e){
      JDepuracion.anadirTexto(getClass().getName(), e);
      JMsgBox.mensajeError(null,e);
    }
  }

  /**
   * Reads reform types from tab-separated files in the chosen folder and copies them into the
   * application database table. All of this runs on the calling thread, so the window waits until
   * "Proceso terminado" appears.
   */
  private void jMenuImportarTiposReformasActionPerformed(ActionEvent evt) {
    File loFile=null;
    try{
      JFileChooser loFileM=new JFileChooser();
      loFileM.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      if (loFileM.showOpenDialog(new JLabel())==JFileChooser.APPROVE_OPTION){
        loFile=loFileM.getSelectedFile();
        if (javax.swing.JOptionPane.showConfirmDialog(new JLabel(),
             "\u00bfEstas seguro de continuar?",
             "confirmaci\u00f3n",
             javax.swing.JOptionPane.YES_NO_OPTION)==javax.swing.JOptionPane.YES_OPTION
        ){
          // A "/" is appended because the file server is given a folder path and reads table files
          // from inside it.
          JServerServidorDatosFichero loServerFichero=new JServerServidorDatosFichero(loFile.getAbsolutePath()+"/",'\t',true);
          JTEETIPOSREFORMAS loTIPOSMOTORNew=new JTEETIPOSREFORMAS(loServerFichero);
          JTEETIPOSREFORMAS loTIPOSMOTOR=new JTEETIPOSREFORMAS(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer);
          // The file-backed table must be loaded first, since actualizarDatosTabla takes its
          // source rows from loTIPOSMOTORNew and applies them to the database-backed loTIPOSMOTOR.
          loTIPOSMOTORNew.recuperarTodosNormalSinCache();
          JActualizarEstruc.actualizarDatosTabla(loTIPOSMOTORNew,loTIPOSMOTOR,true);

          JMsgBox.mensajeInformacion(null,"Proceso terminado");
        }
      }
    }catch(Exception e){
      JDepuracion.anadirTexto(getClass().getName(), e);
      JMsgBox.mensajeError(null,e);
    }
  }

  /**
   * Asks for five connection values, each with a default, and connects through the jTDS driver. It
   * runs JImportarBDModif on that connection. Empty answers pass the null check and go into the
   * URL as empty text.
   */
  private void jMenuImportarBDModificacionesActionPerformed(ActionEvent evt) {
    try{
      // A cancelled dialog returns null, and then no connection is attempted.
      String lsIP=JOptionPane.showInputDialog(null,"Indicar la IP de la bd de Actualizacion","127.0.0.1");
      String lsUsuario=JOptionPane.showInputDialog(null,"usuario","operador");
      String lsPassword=JOptionPane.showInputDialog(null,"password","PASSWORD_PLACEHOLDER");
      String lsNombreBD=JOptionPane.showInputDialog(null,"Nombre BD","itvactualizacion2006alicante");
      String lsNombreMaquina=JOptionPane.showInputDialog(null,"Nombre Maquina SQLSERVER","central");
      if (lsIP==null || lsUsuario==null || lsPassword==null || lsNombreBD==null || lsNombreMaquina==null){
        JMsgBox.mensajeError(null,"Cancelado por el usuario");
        return;
      }

      JServerServidorDatos moServidor=new JServerServidorDatos("net.sourceforge.jtds.jdbc.Driver",
        "jdbc:jtds:sqlserver://"+lsIP+"/"+
          lsNombreBD+
          ";user="+lsUsuario+
          ";password="+lsPassword+
          ";domain="+lsNombreMaquina+
          ";TDS=8.0",
        lsUsuario,lsPassword );
      // The engine type is fixed at 3 here, unlike the ruidos import, which takes it from the
      // connection dialog.
      moServidor.setSelect(new JSelectMotor(3));
      try{
        moServidor.setConstrucEstruc(new JConstructorEstructuraBDConnection(moServidor.getConec()));
        JImportarBDModif loImport=new JImportarBDModif();
        loImport.ejecutar(moServidor);
      }finally{
        // The finally closes the connection whether or not the import fails. The outer catch takes
        // any Throwable, so even errors are shown rather than escaping the handler.
        moServidor.getConec().close();
      }
      JMsgBox.mensajeInformacion(null,"Proceso terminado");
    }catch(Throwable e){
      JDepuracion.anadirTexto(getClass().getName(), e);
      JMsgBox.mensajeError(null,e.toString());
    }
  }

  /**
   * Lets the user pick a date range, then loads the inspections in that range whose field 22 is
   * "0". On every tenth one it sets NESTACION to this ITV's code and saves it. The work runs on
   * the calling thread.
   */
  private void jMenuModificarUltEstacionActionPerformed(ActionEvent evt) {
    try{
      JT2IMP loParam=new JT2IMP();
      loParam.mbPresentarFecha1=true;
      loParam.mbPresentarFecha2=true;
      loParam.mbPresentarDestino=false;
      loParam.mbPresentarComboDestino=false;
      loParam.mbObligatorioCAMINO=false;
      loParam.msTituloForm="1 de cada 10";
      loParam.mostrar();
      if (!loParam.mbCancelado){
        // The inspection table is opened with the year of the start date only. The end date plays
        // no part in choosing it.
        JTEEINSPECCIONES loInsp=new JTEEINSPECCIONES(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).getServer(),JDatosGeneralesP.getDatosGenerales().getItv(),new JDateEdu(loParam.msFecha1).getAno());
        //Recuperar las inspecciones
        JDateEdu loDate1=new JDateEdu(loParam.msFecha1);
        JDateEdu loDate2=new JDateEdu(loParam.msFecha2);
        // The upper bound moves one day past the chosen end date, so an end of 31/01 becomes
        // 01/02. This keeps inspections from any time on the end date inside the range.
        loDate2.add(Calendar.DATE,1); //Dia siguiente a la fecha final
        //Filtro por fecha (campo 12) entre ambas fechas y estado (campo 22) igual a 0
        JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
        loFiltro.addCondicionAND(2,12,loDate1.toString());
        loFiltro.addCondicionAND(-2,12,loDate2.toString());
        loFiltro.addCondicionAND(0,22,"0");

        //Recorrer todas las inspecciones
        loInsp.recuperarFiltradosNormal(loFiltro,false);
        // If moveFirst finds no rows, nothing is changed, but "Proceso terminado" is still shown.
        if (loInsp.moveFirst()){
          do{
            // A row is changed only when its list index is a multiple of 10. Over indices 0 to 24
            // that means rows 0, 10 and 20, so three updates.
            if ((loInsp.getList().getIndex() % 10)==0){
              loInsp.getNESTACION().setValue(JDatosGeneralesP.getDatosGenerales().getItv());
              // Each changed row is saved at once. The first failed save throws, which stops the
              // walk, and the catch shows its message. Rows saved before the failure are not
              // undone here.
              IResultado loResult=loInsp.getList().update(true);
              if (!loResult.getBien()) throw new Exception(loResult.getMensaje());
            }
          }while(loInsp.moveNext());
        }
        JMsgBox.mensajeInformacion(null,"Proceso terminado");
      }
    }catch(Exception e){
      JDepuracion.anadirTexto(getClass().getName(), e);
      JMsgBox.mensajeError(null,e);
    }
  }

  /**
   * Same tax import as the controller button, but it passes null in place of a controller. The job
   * goes to the thread group, reached by casting the settings to JDatosGeneralesAplicacion.
   */
  private void jMenuImportarTASASDGTActionPerformed(ActionEvent evt) {
    try{
      JFileChooser loF = new JFileChooser();
      if (loF.showOpenDialog(new JLabel())==JFileChooser.APPROVE_OPTION){
        File loFile = loF.getSelectedFile();
        JImportarTasas lotasas = new JImportarTasas(loFile.getAbsolutePath(),null);
        ((JDatosGeneralesAplicacion)JDatosGeneralesP.getDatosGenerales()).getThreadGroup().addProcesoYEjecutar(lotasas);
      }
    }catch(Throwable e){
      JDepuracion.anadirTexto(getClass().getName(), e);
      JMsgBox.mensajeError(null,e.toString());
    }
  }

  /**
   * Hands the chosen file's absolute path to JQuestorCasar and queues it on the process group. No
   * confirmation is asked, unlike the defect imports.
   */
  private void jMenuCOMPARARQUESTORActionPerformed(ActionEvent evt) {
    File loFile=null;
    try{
      JFileChooser loFileM=new JFileChooser();
      if (loFileM.showOpenDialog(new JLabel())==JFileChooser.APPROVE_OPTION){
        loFile=loFileM.getSelectedFile();
        JQuestorCasar loImp=new JQuestorCasar(loFile.getAbsolutePath());
        JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(loImp);
      }
    }catch(Exception e){
      JDepuracion.anadirTexto(getClass().getName(), e);
      JMsgBox.mensajeError(null,e);
    }
  }
  
  /**
   * Queues a JIMPMATRICULASBAJAS job for the selected file. Cancelling the dialog does nothing.
   */
  private void jMenuImportarMATRBAJASActionPerformed(ActionEvent evt)
  {
    File loFile=null;
    try{
      JFileChooser loFileM=new JFileChooser();
      if (loFileM.showOpenDialog(new JLabel())==JFileChooser.APPROVE_OPTION){
        loFile=loFileM.getSelectedFile();
        JIMPMATRICULASBAJAS loImp=new JIMPMATRICULASBAJAS(loFile.getAbsolutePath());
        JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(loImp);
      }
    }catch(Exception e){
      JDepuracion.anadirTexto(getClass().getName(), e);
      JMsgBox.mensajeError(null,e);
    }
  }
  
  /**
   * Queues the download-and-import job straight away, with no dialog. There is no try/catch, so an
   * exception thrown while building or queuing the job leaves this handler instead of being logged
   * and shown.
   */
  private void jMenuImportarMATRBAJASDescargasActionPerformed(ActionEvent evt)
  {
    JIMPMATRICULASBAJASDESCARGAR loImp=new JIMPMATRICULASBAJASDESCARGAR();
    JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(loImp);
  }
}

/*
 * Connects the defects plug-in to the host application. At start-up it adds a Gestion menu with a
 * mechanic-defects entry and PDA receive and send entries, then either opens the defects panel at
 * once or applies security permissions. When controllers are set up, it adds a main button to the
 * expedientes and inspections controllers, each wired to its own action class. Every panel is
 * sized with the defects panel's maximum size and shown through the shared general-data object.
 */
package solnoTra.plugInDefectos;

import solnoTra.JDatosGeneralesP;
import solnoTra.JPlugInSeguridadRW;
import solnoTra.forms.JFormLogin;
import solnoTra.plugInDefectos.forms.JPanelDefectosInspeccion;
import solnoTra.plugInDefectos.forms.JPanelPDASockets;
import solnoTra.tablasControladoras.JT2EXPEDIENTES;
import solnoTra.tablasControladoras.JT2INSPECCIONES;

import java.awt.Frame;
import java.awt.Rectangle;

import javax.swing.JMenuBar;

import utiles.IListaElementos;
import utiles.JDepuracion;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;
import utilesGUIx.plugin.JPlugInContexto;
import utilesGUIx.plugin.JPlugInUtilidades;

public class JPlugInDefectos implements IPlugIn {

    public void procesarInicial(IPlugInContexto   poContexto){

        // The three items go into one Gestion menu on a new menu bar. That bar is handed to
        // JPlugInUtilidades together with the main form.
        javax.swing.JMenu jMenuGestion = new javax.swing.JMenu();
        javax.swing.JMenuItem jMenuGDefectos = new javax.swing.JMenuItem();
        javax.swing.JMenuItem jMenuGPocketRecibir = new javax.swing.JMenuItem();
        javax.swing.JMenuItem jMenuGPocketEnviar = new javax.swing.JMenuItem();
        jMenuGestion.setText("Gestion");

        jMenuGDefectos.setText("Defectos Mecánico");
        jMenuGDefectos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuGDefectosActionPerformed(evt);
            }
        });

	    jMenuGestion.add(jMenuGDefectos);

        jMenuGPocketRecibir.setText("PDA Recibir");
        jMenuGPocketRecibir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuGPocketRecibirActionPerformed(evt);
            }
        });

	    jMenuGestion.add(jMenuGPocketRecibir);


        jMenuGPocketEnviar.setText("PDA Enviar");
        jMenuGPocketEnviar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuGPocketEnviarActionPerformed(evt);
            }
        });

	    jMenuGestion.add(jMenuGPocketEnviar);


        JMenuBar loMenuBar = new JMenuBar();
        loMenuBar.add(jMenuGestion);

        //Añadir nuevo menú
        JPlugInUtilidades.addMenusFrame(poContexto.getFormPrincipal(),loMenuBar);


        // When the vehicle-list flag is set, the defects panel opens directly in non-mechanic mode
        // and permissions are skipped. Otherwise any permission failure is logged and shown
        // instead of stopping start-up.
        if (JDatosGeneralesP.getDatosGenerales().mbListaVehiculos){
            jMenuGDefectosActionPerformed(null);
        }else{
            try{
                aplicarPermisos();
            }catch(Exception ex){
				JMsgBox.mensajeErrorYLog(null, ex, getClass().getName());
		    }
        }
        
    }

    /**
     * Gets the RW security plug-in from the application parameters; if it is null, neither check
     * passes. The mechanic permission opens the defects panel in mechanic mode. The PDA-mode
     * permission opens the send panel first and then the receive panel.
     */
    private static void aplicarPermisos() throws Exception{
        JPlugInSeguridadRW loSegu=(JPlugInSeguridadRW) ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getParametrosAplicacion().getPlugInSeguridadRW();

        if ((loSegu!=null && loSegu.isActivo("Permisos base", "¿Es mecanico?"))){
            mostrarDefectos(true);
        }

        if ((loSegu!=null && loSegu.isActivo("Permisos base", "Modo PDA"))){
            jMenuGPocketEnviarActionPerformed(null);
            jMenuGPocketRecibirActionPerformed(null);
        }
    }

    
    /**
     * Shows the login form on a new Frame. Permissions are applied only if the context holds a
     * server afterwards. Exceptions are logged under "JMain" and reported in a message box rather
     * than passed to the caller.
     */
    public static void mostrarLogin() throws Exception, Throwable {
        try{
            JFormLogin loLogin=new JFormLogin(new Frame(),true);
            loLogin.setVisible(true);
            if (((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer!=null){
                aplicarPermisos();
            }
        }catch (Exception ex){
           JDepuracion.anadirTexto("JMain",ex);
           JMsgBox.mensajeError(null,ex.toString());
        }
    }


    /**
     * Opens a defects panel with no row values preset. The flag alone decides mechanic mode, and
     * the form uses the panel's maximum size.
     */
    public static void mostrarDefectos(boolean pbEsMecanico) throws Exception{

        Rectangle loRect=JPanelDefectosInspeccion.getTananoMaximo();

        JPanelDefectosInspeccion loD=new JPanelDefectosInspeccion();
        loD.inicializar(2,null,null ,null,pbEsMecanico,true);

        ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).mostrarForm(
                              new JMostrarPantallaParam(loD,loRect.width,loRect.height,0,"Defectos "));
    }


    /**
     * Menu handler: any exception from opening the panel is shown and logged here, so it does not
     * reach the Swing event listener.
     */
    private void jMenuGDefectosActionPerformed(java.awt.event.ActionEvent evt) {
        try{
            mostrarDefectos(false);
        }catch (Exception ex){
            JMsgBox.mensajeErrorYLog(null, ex, getClass().getName());
        }
    }
    /**
     * Differs from the send handler only in the setDatos value (0 here, 1 there) and the title.
     * ejecutar runs before the form is shown. Any Throwable is caught, so a socket or form failure
     * is logged and never reaches the caller. It is static so aplicarPermisos can call it without
     * an instance.
     */
    private static void jMenuGPocketRecibirActionPerformed(java.awt.event.ActionEvent evt) {

         try{
            Rectangle loRect=JPanelDefectosInspeccion.getTananoMaximo();
            JPanelPDASockets loD= new JPanelPDASockets();

            loD.setDatos(0);
            loD.ejecutar();

            ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).mostrarForm(
                                  new JMostrarPantallaParam(loD,loRect.width,loRect.height,2,"PDA Recibir"));

         }catch(Throwable ex){
           JMsgBox.mensajeErrorYLog(null, ex, JPlugInDefectos.class.getName());
         }
   }

    private static void jMenuGPocketEnviarActionPerformed(java.awt.event.ActionEvent evt) {

         try{
            Rectangle loRect=JPanelDefectosInspeccion.getTananoMaximo();
            JPanelPDASockets loD= new JPanelPDASockets();

            loD.setDatos(1);
            loD.ejecutar();

            ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).mostrarForm(
                                  new JMostrarPantallaParam(loD,loRect.width,loRect.height,2,"PDA Enviar"));

         }catch(Throwable ex){
           JMsgBox.mensajeErrorYLog(null, ex, JPlugInDefectos.class.getName());
         }
    }

    /**
     * These plug-in hooks are left empty.
     */
    public void procesarConsulta(IPlugInContexto    poContexto, IPlugInConsulta poConsulta){};
    public void procesarEdicion (IPlugInContexto    poContexto, IPlugInFrame    poFrame){};
    public void procesarFinal   (IPlugInContexto    poContexto){};
    public void procesarControlador(IPlugInContexto    poContexto,IPanelControlador poControlador){

        // The exact class comparison means a subclass of JT2EXPEDIENTES or JT2INSPECCIONES gets no
        // button.
        if (poControlador.getClass()==JT2EXPEDIENTES.class)
        {
            //Se añade el botón al Panel Controlador
            IListaElementos loElem=poControlador.getParametros().getBotonesGenerales().getListaBotones();

            // The action object keeps the controller, so it can read the selected rows when
            // pressed. The constant used as caption and command is the one the action checks, so
            // changing one side alone stops the button from working.
            IEjecutarExtend         loAcciones=new JAccionesEXPDEFECTOS(poControlador);
            JBotonRelacionado       loBoton=new JBotonRelacionado(JAccionesEXPDEFECTOS.mcsDatosObj,
                                                           JAccionesEXPDEFECTOS.mcsDatosObj,
                                                           "/images/BeanAdd24.gif",
                                                           null,
                                                           loAcciones,
                                                           null,"");
            loBoton.setEsPrincipal(true);
            loElem.add(loBoton);
        }

        if (poControlador.getClass()==JT2INSPECCIONES.class)
        {
            //Se añade el botón al Panel Controlador
            IListaElementos loElem=poControlador.getParametros().getBotonesGenerales().getListaBotones();

            // Same wiring as for expedientes, but with the inspections action and its "Defectos"
            // constant.
            IEjecutarExtend         loAcciones=new JAccionesINSPECDEFECTOS(poControlador);
            JBotonRelacionado       loBoton=new JBotonRelacionado(JAccionesINSPECDEFECTOS.mcsDefectos,
                                                           JAccionesINSPECDEFECTOS.mcsDefectos,
                                                           "/images/BeanAdd24.gif",
                                                           null,
                                                           loAcciones,
                                                           null,"");
            loBoton.setEsPrincipal(true);
            loElem.add(loBoton);
        }
    }
}

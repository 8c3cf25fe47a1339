/*
 * Adds a menu bar of export tools to the main form when the plugin starts, and runs each tool when
 * its menu item is chosen. Each item calls a private handler that gathers input through a
 * directory chooser or the JT2IMP parameter dialog. The handler then writes data at once, opens a
 * form, or hands a process object to the application's thread group to run. All handlers except
 * the JPG-to-TIF one, and the menu setup itself, read the shared general-data object from
 * JDatosGeneralesP.getDatosGenerales() for flags, server, ITV code or thread group. Every handler
 * catches its own exceptions, logs them through JDepuracion and shows them in an error box instead
 * of rethrowing.
 */
package solnoTra.plugInExportar;

import ListDatos.JSTabla;
import ListDatos.JServerServidorDatosFichero;

import velmeZa.tablas2.JTDATOSGENERALES22;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugInExportar.dgt.JComprobarFechaCaduc;
import solnoTra.plugInExportar.dgt.JProcesoExpDiscoTrafico;
import solnoTra.plugInExportar.industria.valencia.JExportarRuidos;
import solnoTra.plugInExportar.industria.valencia.JExportarVal;
import solnoTra.plugInExportar.reformasIMG.JUploadReformasPanel;
import solnoTra.plugInExportar.reformasIMGHacer.JReformasHacer;
import solnoTra.tablasExtend.JTEEDESCRIDEFECTOS;
import solnoTra.tablasExtend.JTEETIPOSDEFECTOS;
import solnoTra.tablasExtend.JTEETIPOSREFORMAS;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Calendar;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacion;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.imgTrata.JIMGTrata;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;
import utilesGUIx.plugin.JPlugInContexto;
import utilesGUIx.plugin.JPlugInUtilidades;

/**
 * Plugin with no fields: each handler builds its inputs from scratch, so calls share nothing
 * except the global general-data object.
 */
public class JPlugInExportar implements IPlugIn {
    /** Creates a new instance of JPlugInExportar */
    public JPlugInExportar() {
    }
    
    /**
     * Builds nine menu items and ties each to its handler, then places them in a "Base Datos" menu
     * and an "Externos" menu according to the configuration flags. The items are created outside
     * the try, so they always exist, but they reach the user only if the try block gets as far as
     * addMenusFrame.
     */
    public void procesarInicial(IPlugInContexto poContexto) {
     JMenuItem jMenuExportarIMGIndustria = new javax.swing.JMenuItem();
     JMenuItem jMenuExportarTransfIMG = new javax.swing.JMenuItem();
     JMenuItem jMenuExportarIndustriaValencia = new javax.swing.JMenuItem();
     JMenuItem jMenuExportarDGT = new javax.swing.JMenuItem();
     JMenuItem jMenuExportarDGTFCadu = new javax.swing.JMenuItem();
     JMenuItem jMenuExportarTarjetas = new javax.swing.JMenuItem();
     JMenuItem jMenuExportarIndustriaValenciaRuidos=new javax.swing.JMenuItem();
     JMenuItem jMenuExportarTiposDefectos=new javax.swing.JMenuItem();
     JMenuItem jMenuExportarTiposReformas=new javax.swing.JMenuItem();
     
        jMenuExportarIMGIndustria.setText("Exportar IMG Reformas a Industria");
        jMenuExportarIMGIndustria.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuExportarIMGIndustriaActionPerformed(evt);
            }
        });
        jMenuExportarTransfIMG.setText("Transformar de JPG a TIF de Reformas para Industria");
        jMenuExportarTransfIMG.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuExportarTransfIMGActionPerformed(evt);
            }
        });

        jMenuExportarIndustriaValencia.setText("Exportar Industria Valencia");
        jMenuExportarIndustriaValencia.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuExportarIndustriaValenciaActionPerformed(evt);
            }
        });
        
        jMenuExportarDGT.setText("Exportar DGT");
        jMenuExportarDGT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuExportarDGTActionPerformed(evt);
            }
        });
        
        jMenuExportarDGTFCadu.setText("Comprobar F.Caducidad DGT");
        jMenuExportarDGTFCadu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuExportarDGTFCaduActionPerformed(evt);
            }
        });

        jMenuExportarIndustriaValenciaRuidos.setText("fichero emisión sonora Valencia");
        jMenuExportarIndustriaValenciaRuidos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuExportarIndustriaValenciaRuidosActionPerformed(evt);
            }
        });
        
        jMenuExportarTarjetas.setText("Exportar IMG.TIFF Tarjetas");
        jMenuExportarTarjetas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuExportarTarjetasActionPerformed(evt);
            }
        });
        
        jMenuExportarTiposDefectos.setText("Exportar Tipos de defectos");
        jMenuExportarTiposDefectos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuExportarTiposDefectosActionPerformed(evt);
            }
        });
        
        jMenuExportarTiposReformas.setText("Exportar Tipos de reformas");
        jMenuExportarTiposReformas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuExportarTiposReformasActionPerformed(evt);
            }
        });
        
        
        JMenuBar loMenuBar=new JMenuBar();
        JMenu jMenuBD=new JMenu("Base Datos");
        jMenuBD.add(jMenuExportarTiposDefectos);
        jMenuBD.add(jMenuExportarTiposReformas);
        JMenu jMenuExt=new JMenu("Externos (Tráfico, Sepiva, Industria)");
        // Any exception while reading the flags skips every add to the bar and the addMenusFrame
        // call, so the plugin then contributes no menus at all.
        try {
            // The two reform image items appear when the IMG-to-industry flag is set or the
            // application runs in test mode.
            if (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isExportarIMGIndustria() || JDatosGeneralesP.getDatosGenerales().isPruebas()){
                jMenuExt.add(jMenuExportarIMGIndustria);
                jMenuExt.add(jMenuExportarTransfIMG);
            }
            // The cast requires the general data to be a JTDATOSGENERALES22; any other type throws
            // ClassCastException into the catch, which leaves the form without these menus.
            if (((JTDATOSGENERALES22)JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).isITVAlicante() || JDatosGeneralesP.getDatosGenerales().isPruebas()){
                jMenuExt.add(jMenuExportarIndustriaValencia);
                jMenuExt.add(jMenuExportarIndustriaValenciaRuidos);
                jMenuExt.add(jMenuExportarTarjetas);
            }
            // The DGT export is added whatever the flags say.
            jMenuExt.add(jMenuExportarDGT);
            // The expiry-date check is offered only in test mode, and it goes under "Base Datos"
            // rather than under the external menu.
            if (JDatosGeneralesP.getDatosGenerales().isPruebas())
                jMenuBD.add(jMenuExportarDGTFCadu);
            loMenuBar.add(jMenuBD);
            loMenuBar.add(jMenuExt);
            // Only this call attaches the bar to the main form, so menu changes made after it will
            // not appear.
            JPlugInUtilidades.addMenusFrame(poContexto.getFormPrincipal(),loMenuBar);
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(),e);
            JMsgBox.mensajeError(null, e);
        }
    }

    /**
     * Exports every reform type to the chosen directory. Cancelling the chooser does nothing and
     * shows no message.
     */
    private void jMenuExportarTiposReformasActionPerformed(ActionEvent evt) {
        File loFile=null;
        try {
            final JFileChooser loFileM=new JFileChooser();
            loFileM.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if(loFileM.showOpenDialog(new JLabel())==JFileChooser.APPROVE_OPTION){
                loFile=loFileM.getSelectedFile();
                // The general data must also be a JPlugInContexto here, because moServer is the
                // data server the table reads from.
                JTEETIPOSREFORMAS loTipos=new JTEETIPOSREFORMAS(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer);
                loTipos.recuperarTodosNormal(false);
                // The file server is rooted at the chosen directory and uses a tab as its field
                // separator.
                JServerServidorDatosFichero loServerFichero=new JServerServidorDatosFichero(loFile.getAbsolutePath(),'\t',true);
                loServerFichero.guardar(loTipos.moList);
                JMsgBox.mensajeInformacion(null, "Proceso terminado");
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(),e);
            JMsgBox.mensajeError(null, e);
        }   
    }

    /**
     * Exports defect types and then defect descriptions into the same directory through one file
     * server.
     */
    private void jMenuExportarTiposDefectosActionPerformed(ActionEvent evt) {
        File loFile=null;
        try {
            final JFileChooser loFileM=new JFileChooser();
            loFileM.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if(loFileM.showOpenDialog(new JLabel())==JFileChooser.APPROVE_OPTION){
                loFile=loFileM.getSelectedFile();
                JTEETIPOSDEFECTOS loTipos=new JTEETIPOSDEFECTOS(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer);
                loTipos.recuperarTodosNormal(false);
                // Both tables load before anything is written, so a load failure leaves the
                // directory untouched.
                JTEEDESCRIDEFECTOS loDescri=new JTEEDESCRIDEFECTOS(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer);
                loDescri.recuperarTodosNormal(false);
                JServerServidorDatosFichero loServerFichero=new JServerServidorDatosFichero(loFile.getAbsolutePath(),'\t',true);
                loServerFichero.guardar(loTipos.moList);
                // If the second write fails, the defect types file has already been written and
                // stays behind, while "Proceso terminado" is never shown.
                loServerFichero.guardar(loDescri.moList);
                JMsgBox.mensajeInformacion(null, "Proceso terminado");
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(),e);
            JMsgBox.mensajeError(null, e);
        }
    }

    /**
     * Exports card images for a date range and a set of inspection types. The dialog is prefilled
     * with the inspection types that were last saved in the settings.
     */
    private void jMenuExportarTarjetasActionPerformed(java.awt.event.ActionEvent evt) {
        JT2IMP loParam;
        try {
            loParam=new JT2IMP();
            loParam.mbPresentarFecha1=true;
            loParam.mbPresentarFecha2=true;
            loParam.mbPresentarDestino=true;
            loParam.mbPresentarComboDestino=false;
            loParam.mbPresentarTiposInspeccion=true;
            loParam.mbObligatorioCAMINO=true;
            // Limits the destination chooser in the dialog to directories.
            loParam.mlCaminoTipo=JFileChooser.DIRECTORIES_ONLY;
            loParam.msTiposInspeccion=JDatosGeneralesP.getDatosGenerales().getTiposInspeccionExporTajetas();
            loParam.mostrar();
            // The chosen types are stored in the XML settings and saved before the process starts,
            // so the next dialog shows them even if the export later fails.
            if (!loParam.mbCancelado){
                ((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).getDatosGeneralesXML().setPropiedad("TiposInspeccionExporTajetas", loParam.msTiposInspeccion);
                ((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).getDatosGeneralesXML().guardarFichero();
                // The third argument is passed as an empty string, and the process only runs once
                // it is added to the thread group below.
                JReformasHacer loExp=new JReformasHacer(loParam.msFecha1,loParam.msFecha2,"",loParam.msCamino,loParam.msTiposInspeccion);
                
                ((JDatosGeneralesAplicacion)JDatosGeneralesP.getDatosGenerales()).getThreadGroup().addProcesoYEjecutar(loExp);
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(),e);
            JMsgBox.mensajeError(null, e);
        }
    }

    /**
     * Produces the Valencia noise-emission file for a date range into a required destination. It
     * passes this station's ITV code from the general data to JExportarRuidos, which runs in the
     * thread group.
     */
    private void jMenuExportarIndustriaValenciaRuidosActionPerformed(java.awt.event.ActionEvent evt) {
        JT2IMP loParam;
        try {
            loParam=new JT2IMP();
            loParam.mbPresentarFecha1=true;
            loParam.mbPresentarFecha2=true;
            loParam.mbPresentarDestino=true;
            loParam.mbPresentarComboDestino=false;
            loParam.mbObligatorioCAMINO=true;
            loParam.mostrar();
            if (!loParam.mbCancelado){
                JExportarRuidos loExp=new JExportarRuidos(loParam.msFecha1,loParam.msFecha2,JDatosGeneralesP.getDatosGenerales().getItv(),loParam.msCamino);
                ((JDatosGeneralesAplicacion)JDatosGeneralesP.getDatosGenerales()).getThreadGroup().addProcesoYEjecutar(loExp);
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(),e);
            JMsgBox.mensajeError(null, e);
        }
    }

    /**
     * Builds the DGT export for a date range into a required destination. Unlike the Valencia
     * exports, it passes no ITV code to JProcesoExpDiscoTrafico.
     */
    private void jMenuExportarDGTActionPerformed(java.awt.event.ActionEvent evt) {
        JT2IMP loParam;
        try {
            loParam=new JT2IMP();
            loParam.mbPresentarFecha1=true;
            loParam.mbPresentarFecha2=true;
            loParam.mbPresentarDestino=true;
            loParam.mbPresentarComboDestino=false;
            loParam.mbObligatorioCAMINO=true;
            loParam.mostrar();
            if (!loParam.mbCancelado){
                JProcesoExpDiscoTrafico loExp=new JProcesoExpDiscoTrafico(loParam.msFecha1,loParam.msFecha2,loParam.msCamino);
                ((JDatosGeneralesAplicacion)JDatosGeneralesP.getDatosGenerales()).getThreadGroup().addProcesoYEjecutar(loExp);
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(),e);
            JMsgBox.mensajeError(null, e);
        }
    }

    /**
     * Checks expiry dates against one required date. Here the path names an existing input file,
     * not an output folder.
     */
    private void jMenuExportarDGTFCaduActionPerformed(java.awt.event.ActionEvent evt) {
        JT2IMP loParam;
        try {
            loParam=new JT2IMP();
            loParam.mbPresentarFecha1=true;
            loParam.mbPresentarFecha2=false;
            loParam.mbPresentarDestino=true;
            loParam.mbPresentarComboDestino=false;
            loParam.mbObligatorioCAMINO=true;
            loParam.mbObligatorioFecha1=true;
            loParam.mbObligatorioFecha2=false;
            // Prefills the date with the current date minus 30 days, formatted as dd/MM/yyyy. The
            // user can still change it in the dialog.
            JDateEdu loDate=new JDateEdu();
            loDate.add(Calendar.DAY_OF_MONTH,-30);
            loParam.msFecha1=loDate.msFormatear("dd/MM/yyyy");
            loParam.mostrar();
            if (!loParam.mbCancelado){
                File loFile=new File(loParam.msCamino);
                // Checks the file before the background process starts, so a wrong path shows an
                // error box at once instead of failing on another thread.
                if (!loFile.exists())
                    throw new Exception("Fichero  no existe "+loParam.msCamino);
                // The result goes next to the input file. For example, input dir/in.txt with ITV
                // code 7 gives dir/Encontrados7.txt. If the path has no parent directory, the null
                // parent makes the name resolve against the working directory.
                loFile=new File(loFile.getParentFile(),"Encontrados"+ JDatosGeneralesP.getDatosGenerales().getItv()+".txt");
                JComprobarFechaCaduc loExp=new JComprobarFechaCaduc(loParam.msCamino,loFile.getAbsolutePath(),loParam.msFecha1);
                ((JDatosGeneralesAplicacion)JDatosGeneralesP.getDatosGenerales()).getThreadGroup().addProcesoYEjecutar(loExp);
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(),e);
            JMsgBox.mensajeError(null, e);
        }
    }

    /**
     * Builds the Valencia industry export for a date range into a required destination, passing
     * the station's ITV code to JExportarVal.
     */
    private void jMenuExportarIndustriaValenciaActionPerformed(java.awt.event.ActionEvent evt) {
        JT2IMP loParam;
        try {
            loParam=new JT2IMP();
            loParam.mbPresentarFecha1=true;
            loParam.mbPresentarFecha2=true;
            loParam.mbPresentarDestino=true;
            loParam.mbPresentarComboDestino=false;
            loParam.mbObligatorioCAMINO=true;
            loParam.mostrar();
            if (!loParam.mbCancelado){
                JExportarVal loExp=new JExportarVal(loParam.msFecha1,loParam.msFecha2,JDatosGeneralesP.getDatosGenerales().getItv(),loParam.msCamino);
                ((JDatosGeneralesAplicacion)JDatosGeneralesP.getDatosGenerales()).getThreadGroup().addProcesoYEjecutar(loExp);
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(),e);
            JMsgBox.mensajeError(null, e);
        }
    }

    /**
     * Converts the JPG files in a chosen directory to TIF files, synchronously and without a
     * completion message. Only direct children are converted, not subfolders.
     */
    private void jMenuExportarTransfIMGActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            String lsCamino;
            File loFile=null;
            final JFileChooser loFileM=new JFileChooser();
            loFileM.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if(loFileM.showOpenDialog(new JLabel())==JFileChooser.APPROVE_OPTION){
                loFile=loFileM.getSelectedFile();
                // If the selection is not a directory, the handler ends without any message.
                if (loFile.isDirectory()){
                    File[] loFiles=loFile.listFiles();
                    ImageIcon loIcon;
                    // The whole loop sits inside the try, so the first file that fails stops the
                    // rest. Files converted before it keep their TIF copies.
                    for (int i=0;i<loFiles.length;i++){
                        lsCamino=loFiles[i].getAbsolutePath();
                        // The test uses the last three characters, ignoring case, so "a.jpg"
                        // matches but "a.jpeg" does not.
                        if (lsCamino.substring(lsCamino.length()-3,lsCamino.length()).equalsIgnoreCase("JPG")){
                            loIcon=JIMGTrata.getIMGTrata().getImagenCargada(lsCamino);
                            // Writes the TIF next to the source with the same base name, so
                            // "a.jpg" becomes "a.TIF" and any existing file of that name is
                            // replaced by the save.
                            loFile=new File(lsCamino.substring(0,lsCamino.length()-3)+"TIF");
                            // The image is loaded, turned into a BufferedImage and passed through
                            // transformarA4Colores before it is saved as TIFF.
                            JIMGTrata.getIMGTrata().guardarImagenTIFF(JIMGTrata.getIMGTrata().transformarA4Colores(JIMGTrata.getIMGTrata().getBufferedImage(loIcon)),loFile.getAbsolutePath());
                        }
                    }
                }
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(),e);
            JMsgBox.mensajeError(null, e);
        }
    }
    
    
    
    /**
     * Opens the reform upload panel in a 600 by 480 form through the general data, which must be a
     * JDatosGeneralesAplicacionModelo for the cast to succeed.
     */
    private void jMenuExportarIMGIndustriaActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            JUploadReformasPanel loPanel=new JUploadReformasPanel();
            ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).mostrarForm(new JMostrarPantallaParam(loPanel,600,480,1,"Exportar reformas industria"));
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(),e);
            JMsgBox.mensajeError(null, e);
        }
    }
    
    
    
    
    /**
     * The IPlugIn interface requires this hook and the three below it. Here they do nothing, so
     * menus are this plugin's only contribution.
     */
    public void procesarFinal(IPlugInContexto poContexto) {        
    }
    
    public void procesarControlador(IPlugInContexto poContexto, IPanelControlador poControlador) {
    }
    
    public void procesarConsulta(IPlugInContexto poContexto, IPlugInConsulta poConsulta) {
    }
    
    public void procesarEdicion(IPlugInContexto poContexto, IPlugInFrame poFrame) {
    }
    
}

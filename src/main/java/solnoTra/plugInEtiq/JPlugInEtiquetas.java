/*
 * Plugin that switches on the label feature when the general configuration enables it. At start-up
 * it registers the "Etiquetas" report. When digital signing is enabled, it also adds a "Usuario"
 * menu with two items: one prints a signed label and one verifies a signature. For the inspections
 * controller it adds an Etiquetas button that runs JAccionesINSPECEtiq. Print flow: a blank label
 * with today's date is built and edited in JPanelEtiqueta; on accept, the callback stamps the
 * current user, signs the label with the configured certificate and queues a JProcesoImprimirEtiq.
 * Every handler catches its exceptions and reports and logs them through JMsgBox instead of
 * passing them on.
 */
package solnoTra.plugInEtiq;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasControladoras.JT2INSPECCIONES;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import utiles.IListaElementos;
import utiles.JDateEdu;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;
import utilesGUIx.plugin.JPlugInUtilidades;

/**
 * <b>
 * Activa las etiquetas
 * </b>
 */
public class JPlugInEtiquetas implements IPlugIn{
    
    /**
     * One name used three ways: as the report name, as the button's identifier and as the button's
     * caption.
     */
    public final static String mcsEtiquetas="Etiquetas";
    
    @Override
    public void procesarInicial(final IPlugInContexto poContexto) {
        try {
            if (JDatosGeneralesP.getDatosGenerales().isActivoEtiq()) {
                JDatosGeneralesP.getDatosGenerales().addInforme(mcsEtiquetas);
                // The Usuario menu exists only when signing is enabled, since both of its items
                // deal with signed labels.
                if (JDatosGeneralesP.getDatosGenerales().isEtiqFirmaDigital()) {
                    JMenu jMenuUsuario = new JMenu();
                    jMenuUsuario.setText("Usuario");
                    JMenuItem jMenuUsuarioFirmaVerificar = new JMenuItem();
                    jMenuUsuarioFirmaVerificar.setText("Verificar firma de etiqueta");
                    jMenuUsuarioFirmaVerificar.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            jMenuUsuarioFirmaVerificarActionPerformed(evt);
                        }
                    });
                    jMenuUsuario.add(jMenuUsuarioFirmaVerificar);
                    JMenuItem jMenuUsuarioFirma = new JMenuItem();
                    jMenuUsuarioFirma.setText("Imprimir etiqueta de firma");
                    jMenuUsuarioFirma.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            jMenuUsuarioFirmaActionPerformed(evt);
                        }
                    });
                    jMenuUsuario.add(jMenuUsuarioFirma);
                    // The menu goes in its own menu bar, which is handed with the main frame to
                    // JPlugInUtilidades.addMenusFrame.
                    JMenuBar loMenuBar = new JMenuBar();
                    loMenuBar.add(jMenuUsuario);
                    JPlugInUtilidades.addMenusFrame(poContexto.getFormPrincipal(), loMenuBar);
                }
            }
        } catch(Exception ex){
            JMsgBox.mensajeErrorYLog(null, ex, this.getClass().getName());
        }
    }
    
    private void jMenuUsuarioFirmaActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            final JEtiqueta loEtiq=new JEtiqueta(JDatosGeneralesP.getDatosGenerales().getCodUsuario(), 
                                           JDatosGeneralesP.getDatosGenerales().isEtiqCodInspector(), 
                                           JDatosGeneralesP.getDatosGenerales().getEtiqBinario(), 
                                           JDatosGeneralesP.getDatosGenerales().getEtiqNumeroMaximoCaracteres(),
                                           JDatosGeneralesP.getDatosGenerales().getEtiqCodigoBarras());
            // The inspection date defaults to today, formatted as day/month/four-digit year. The
            // other fields start as empty strings so the panel shows blank boxes.
            loEtiq.msFechaInspeccion=new JDateEdu().msFormatear("dd/MM/yyyy");
            loEtiq.msFechaValidez="";
            loEtiq.msMatricula="";
            loEtiq.msCodigoInspector="";
            loEtiq.msInspeccionNum="";
            final JPanelEtiqueta loD=new JPanelEtiqueta();
            loD.setDatos(loEtiq, new IEjecutarExtend() {
                @Override
                public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
                    // The source is the label the panel passed when accepting, which is the same
                    // object built above.
                    JEtiqueta loEtiq=(JEtiqueta)e.getSource();
                    // The current user code is set before getCadenaFirmada runs, so it is already
                    // on the label when the signature is computed.
                    loEtiq.msUsuarioActual=JDatosGeneralesP.getDatosGenerales().getCodUsuario();
                    loEtiq.msFirma=loEtiq.getCadenaFirmada(JDatosGeneralesP.getDatosGenerales().getCertificado());
                    JProcesoImprimirEtiq loEtiqP=new JProcesoImprimirEtiq(loEtiq);
                    // Printing runs as a process in the shared process group.
                    JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(loEtiqP, false);
                }
            });
            // The same panel instance is passed as both arguments when the edit form is opened.
            JDatosGeneralesP.getDatosGenerales().mostrarEdicion(loD, loD);
        } catch(Exception ex){
            JMsgBox.mensajeErrorYLog(null, ex, this.getClass().getName());
        }
    }

    private void jMenuUsuarioFirmaVerificarActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            final JEtiqueta loEtiq=new JEtiqueta(JDatosGeneralesP.getDatosGenerales().getCodUsuario(), 
                                           JDatosGeneralesP.getDatosGenerales().isEtiqCodInspector(), 
                                           JDatosGeneralesP.getDatosGenerales().getEtiqBinario(), 
                                           JDatosGeneralesP.getDatosGenerales().getEtiqNumeroMaximoCaracteres(),
                                           JDatosGeneralesP.getDatosGenerales().getEtiqCodigoBarras());
            loEtiq.msFechaInspeccion=new JDateEdu().msFormatear("dd/MM/yyyy");
            loEtiq.msFechaValidez="";
            loEtiq.msMatricula="";
            loEtiq.msInspeccionNum="";
            loEtiq.msCodigoInspector="";
            
            // Verification uses a separate panel with no callback, opened in a 600 by 440 window
            // titled "Verificar firma".
            JPanelEtiqVerificar loD=new JPanelEtiqVerificar();
            loD.setDatos(loEtiq);
            JDatosGeneralesP.getDatosGenerales().mostrarForm(new JMostrarPantallaParam(loD, 600, 440, 1, "Verificar firma"));
        } catch(Exception ex){
            JMsgBox.mensajeErrorYLog(null, ex, this.getClass().getName());
        }
    }
    
    @Override
    public void procesarFinal(IPlugInContexto poContexto) {
    }

    @Override
    public void procesarControlador(IPlugInContexto poContexto, IPanelControlador poControlador)  {
        try {
            // The check uses exact class equality, so subclasses of JT2INSPECCIONES do not get the
            // button.
            if (JDatosGeneralesP.getDatosGenerales().isActivoEtiq() && poControlador.getClass() == JT2INSPECCIONES.class) {
                IListaElementos loElem=poControlador.getParametros().getBotonesGenerales().getListaBotones();
                JAccionesINSPECEtiq loAcciones=new JAccionesINSPECEtiq(poControlador);
                // Button with the print icon, placed in the "Informes" group, whose action is
                // JAccionesINSPECEtiq bound to this controller.
                JBotonRelacionado loBoton=new JBotonRelacionado(mcsEtiquetas, mcsEtiquetas, "/images/Print24.gif", null, loAcciones, null, "Informes");
                // Added as a secondary button, not a main one.
                loBoton.setEsPrincipal(false);
                loElem.add(loBoton);
            }
        } catch(Exception ex){
            JMsgBox.mensajeErrorYLog(null, ex, this.getClass().getName());
        }
    }

    @Override
    public void procesarConsulta(IPlugInContexto poContexto, IPlugInConsulta poConsulta) {
    }

    @Override
    public void procesarEdicion(IPlugInContexto poContexto, IPlugInFrame poFrame) {
    }
    
}

/*
 * Connects the taxi features to the host application through the IPlugIn callbacks. At start-up,
 * and only when taxis are enabled or the host is in test mode, procesarInicial registers a project
 * manager and a structure updater. It then builds a Mantenimiento > Taxis menu whose items each
 * open the maintenance form of one table. procesarEdicion adds a taxi options panel to options
 * frames. procesarControlador adds the defects button, handled by JAccionesDEFECTOSTAXIS, to the
 * inspections controller under the same taxis-or-testing condition. Each callback reports its own
 * errors instead of rethrowing them.
 */
package solnoTra.plugInTaxis;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInTaxis.forms.JPanelOpcionesTaxis;
import solnoTra.plugInTaxis.tablasExtend.JActualizarEstruc;
import solnoTra.tablasControladoras.JT2INSPECCIONES;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.formsGenericos.opciones.IPanelOpciones;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;
import utilesGUIx.plugin.JPlugInUtilidades;

public class JPlugInTaxis implements IPlugIn {

    @Override
    public void procesarInicial(IPlugInContexto poContexto) {
        try {
            // procesarControlador uses the same taxis-or-testing condition for the defects button.
            // Keep the two in step so the menus and the button appear together.
            if (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isTaxis()
                    || JDatosGeneralesP.getDatosGenerales().isPruebas()) {
                // Both objects are added to host-held lists before any menu work. If a later step
                // throws, they stay registered even though the menus are not added.
                JDatosGeneralesP.getDatosGenerales().getGestionProyecto().getListaProyectos().add(new JGestionProyecto());
                JDatosGeneralesP.getDatosGenerales().getParametrosAplicacion().addEstructura(new JActualizarEstruc());
                JMenuItem jMenuMDEFECTOSTAXIS = new JMenuItem();
                jMenuMDEFECTOSTAXIS.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("TAXISTARIFAS"));
                jMenuMDEFECTOSTAXIS.addActionListener(new java.awt.event.ActionListener() {
                    @Override
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        jMenuMDEFECTOSTAXISActionPerformed(evt);
                    }
                });

                // This bar is never shown on its own. It only carries the Mantenimiento > Taxis
                // tree, which is handed to addMenusFrame once every item is wired.
                JMenuBar loMenuBar = new JMenuBar();
                JMenu jMenuMantenimiento;
                jMenuMantenimiento = new JMenu("Mantenimiento");
                JMenu loMe = new JMenu("Taxis");
                jMenuMantenimiento.add(loMe);
                loMenuBar.add(jMenuMantenimiento);

                JMenuItem jMenuMMUNICIPIOS = new JMenuItem();
                JMenuItem jMenuMMUNICIPIOSMARCAS = new JMenuItem();
                JMenuItem jMenuMNEUMATICOS = new JMenuItem();
                JMenuItem jMenuMTAXIMETROSMARCAS = new JMenuItem();
                JMenuItem jMenuMTAXIMETROSMODELO = new JMenuItem();
                JMenuItem jMenuMTAXISREPARADOR = new JMenuItem();
                JMenuItem jMenuMTAXISTARIFAS = new JMenuItem();

                // The order of these add calls is the order of the entries in the Taxis submenu.
                loMe.add(jMenuMMUNICIPIOS);
                loMe.add(jMenuMMUNICIPIOSMARCAS);
                loMe.add(jMenuMNEUMATICOS);
                loMe.add(jMenuMTAXIMETROSMARCAS);
                loMe.add(jMenuMTAXIMETROSMODELO);
                loMe.add(jMenuMTAXISREPARADOR);
                loMe.add(jMenuMTAXISTARIFAS);

                // Captions come from the host's form texts by key, so renaming an entry means
                // changing the host's text catalogue, not this code.
                jMenuMMUNICIPIOS.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("MUNICIPIOS"));
                jMenuMMUNICIPIOSMARCAS.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("TAXISMUNICIPIOSMARCAS"));
                jMenuMNEUMATICOS.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("TAXISNEUMATICOS"));
                jMenuMTAXIMETROSMARCAS.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("TAXIMETROSMARCAS"));
                jMenuMTAXIMETROSMODELO.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("TAXIMETROSMODELO"));
                jMenuMTAXISREPARADOR.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("TAXISREPARADOR"));
                jMenuMTAXISTARIFAS.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("TAXISTARIFAS"));

                // Each listener only forwards to a private handler below, so all the per-table
                // logic lives in those methods.
                jMenuMMUNICIPIOS.addActionListener(new java.awt.event.ActionListener() {
                    @Override
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        jMenuMMUNICIPIOSactionPerformed(e);
                    }
                });
                jMenuMMUNICIPIOSMARCAS.addActionListener(new java.awt.event.ActionListener() {
                    @Override
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        jMenuMMUNICIPIOSMARCASactionPerformed(e);
                    }
                });
                jMenuMNEUMATICOS.addActionListener(new java.awt.event.ActionListener() {
                    @Override
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        jMenuMNEUMATICOSactionPerformed(e);
                    }
                });
                jMenuMTAXIMETROSMARCAS.addActionListener(new java.awt.event.ActionListener() {
                    @Override
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        jMenuMTAXIMETROSMARCASactionPerformed(e);
                    }
                });
                jMenuMTAXIMETROSMODELO.addActionListener(new java.awt.event.ActionListener() {
                    @Override
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        jMenuMTAXIMETROSMODELOactionPerformed(e);
                    }
                });
                jMenuMTAXISREPARADOR.addActionListener(new java.awt.event.ActionListener() {
                    @Override
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        jMenuMTAXISREPARADORactionPerformed(e);
                    }
                });
                jMenuMTAXISTARIFAS.addActionListener(new java.awt.event.ActionListener() {
                    @Override
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        jMenuMTAXISTARIFASactionPerformed(e);
                    }
                });

                // Called last, after the submenu is complete, so the main form receives the
                // finished menu tree.
                JPlugInUtilidades.addMenusFrame(poContexto.getFormPrincipal(), loMenuBar);
            }
        } catch (Exception ex) {
            // Any setup failure is logged under this class name and shown to the user. Start-up
            // then continues without the taxi menus instead of aborting the host.
            JDepuracion.anadirTexto(this.getClass().getName(), ex);
            JMsgBox.mensajeError(null, ex);
        }

    }

    /**
     * Every menu handler follows this shape: build a table controller bound to the current server
     * and the host's general data, then open its main form. Throwable is caught, so errors as well
     * as exceptions are reported through the host's message-and-log helper instead of escaping the
     * Swing event thread.
     */
    private void jMenuMMUNICIPIOSactionPerformed(java.awt.event.ActionEvent e) {
        try {
            solnoTra.plugInTaxis.tablasControladoras.JT2MUNICIPIOS loT;
            loT = new solnoTra.plugInTaxis.tablasControladoras.JT2MUNICIPIOS(
                    JDatosGeneralesP.getDatosGenerales().getServer(),
                    JDatosGeneralesP.getDatosGenerales());
            loT.mostrarFormPrinci();
        } catch (Throwable ex) {
            JDatosGeneralesP.getDatosGenerales().mensajeErrorYLog(null, ex, null);
        }
    }

    /**
     * Same shape as the handler above, for JT2TAXISMUNICIPIOSMARCAS.
     */
    private void jMenuMMUNICIPIOSMARCASactionPerformed(java.awt.event.ActionEvent e) {
        try {
            solnoTra.plugInTaxis.tablasControladoras.JT2TAXISMUNICIPIOSMARCAS loT;
            loT = new solnoTra.plugInTaxis.tablasControladoras.JT2TAXISMUNICIPIOSMARCAS(
                    JDatosGeneralesP.getDatosGenerales().getServer(),
                    JDatosGeneralesP.getDatosGenerales());
            loT.mostrarFormPrinci();
        } catch (Throwable ex) {
            JDatosGeneralesP.getDatosGenerales().mensajeErrorYLog(null, ex, null);
        }
    }

    /**
     * Same shape, for JT2TAXISNEUMATICOS.
     */
    private void jMenuMNEUMATICOSactionPerformed(java.awt.event.ActionEvent e) {
        try {
            solnoTra.plugInTaxis.tablasControladoras.JT2TAXISNEUMATICOS loT;
            loT = new solnoTra.plugInTaxis.tablasControladoras.JT2TAXISNEUMATICOS(
                    JDatosGeneralesP.getDatosGenerales().getServer(),
                    JDatosGeneralesP.getDatosGenerales());
            loT.mostrarFormPrinci();
        } catch (Throwable ex) {
            JDatosGeneralesP.getDatosGenerales().mensajeErrorYLog(null, ex, null);
        }
    }

    /**
     * Same shape, for JT2TAXIMETROSMARCAS.
     */
    private void jMenuMTAXIMETROSMARCASactionPerformed(java.awt.event.ActionEvent e) {
        try {
            solnoTra.plugInTaxis.tablasControladoras.JT2TAXIMETROSMARCAS loT;
            loT = new solnoTra.plugInTaxis.tablasControladoras.JT2TAXIMETROSMARCAS(
                    JDatosGeneralesP.getDatosGenerales().getServer(),
                    JDatosGeneralesP.getDatosGenerales());
            loT.mostrarFormPrinci();
        } catch (Throwable ex) {
            JDatosGeneralesP.getDatosGenerales().mensajeErrorYLog(null, ex, null);
        }
    }

    /**
     * Same shape, for JT2TAXIMETROSMODELO.
     */
    private void jMenuMTAXIMETROSMODELOactionPerformed(java.awt.event.ActionEvent e) {
        try {
            solnoTra.plugInTaxis.tablasControladoras.JT2TAXIMETROSMODELO loT;
            loT = new solnoTra.plugInTaxis.tablasControladoras.JT2TAXIMETROSMODELO(
                    JDatosGeneralesP.getDatosGenerales().getServer(),
                    JDatosGeneralesP.getDatosGenerales());
            loT.mostrarFormPrinci();
        } catch (Throwable ex) {
            JDatosGeneralesP.getDatosGenerales().mensajeErrorYLog(null, ex, null);
        }
    }

    /**
     * Same shape, for JT2TAXISREPARADOR.
     */
    private void jMenuMTAXISREPARADORactionPerformed(java.awt.event.ActionEvent e) {
        try {
            solnoTra.plugInTaxis.tablasControladoras.JT2TAXISREPARADOR loT;
            loT = new solnoTra.plugInTaxis.tablasControladoras.JT2TAXISREPARADOR(
                    JDatosGeneralesP.getDatosGenerales().getServer(),
                    JDatosGeneralesP.getDatosGenerales());
            loT.mostrarFormPrinci();
        } catch (Throwable ex) {
            JDatosGeneralesP.getDatosGenerales().mensajeErrorYLog(null, ex, null);
        }
    }

    /**
     * Same shape, for JT2TAXISTARIFAS.
     */
    private void jMenuMTAXISTARIFASactionPerformed(java.awt.event.ActionEvent e) {
        try {
            solnoTra.plugInTaxis.tablasControladoras.JT2TAXISTARIFAS loT;
            loT = new solnoTra.plugInTaxis.tablasControladoras.JT2TAXISTARIFAS(
                    JDatosGeneralesP.getDatosGenerales().getServer(),
                    JDatosGeneralesP.getDatosGenerales());
            loT.mostrarFormPrinci();
        } catch (Throwable ex) {
            JDatosGeneralesP.getDatosGenerales().mensajeErrorYLog(null, ex, null);
        }
    }

    private void jMenuMDEFECTOSTAXISActionPerformed(java.awt.event.ActionEvent evt) {

    }

    @Override
    public void procesarConsulta(IPlugInContexto poContexto, IPlugInConsulta poConsulta) {
    }

    /**
     * The check uses assignability on the runtime class, so any frame implementing IPanelOpciones
     * gets the taxi options panel, and other frames are left untouched. Unlike the menus and the
     * defects button, this is not gated by the taxis-or-testing condition.
     */
    @Override
    public void procesarEdicion(IPlugInContexto poContexto, IPlugInFrame poFrame) {
        try {
            if (IPanelOpciones.class.isAssignableFrom(poFrame.getClass())) {
                IPanelOpciones loOpciones = (IPanelOpciones) poFrame;
                JPanelOpcionesTaxis jPanelOpcion = new JPanelOpcionesTaxis();
                // The panel receives the host's update action object before it is added to the
                // options frame.
                jPanelOpcion.setAccion(solnoTra.JDatosGeneralesP.getDatosGenerales().getAccionesActualizar());
                loOpciones.add(jPanelOpcion);
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            // Only the exception's toString text is shown, while the full exception goes to the
            // debug log.
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    @Override
    public void procesarFinal(IPlugInContexto poContexto) {
    }

    @Override
    public void procesarControlador(IPlugInContexto poContexto, IPanelControlador poControlador) {
        try {
            // This is an exact class comparison, so a subclass of JT2INSPECCIONES does not get the
            // button. That differs from the assignability test in procesarEdicion.
            if (poControlador.getClass() == JT2INSPECCIONES.class) {
                if (solnoTra.JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isTaxis() || solnoTra.JDatosGeneralesP.getDatosGenerales().isPruebas()) {
                    JAccionesDEFECTOSTAXIS loAcciones = new JAccionesDEFECTOSTAXIS(poControlador);
                    // The constant is passed for both of the first two arguments.
                    // JAccionesDEFECTOSTAXIS only reacts when the event's action command equals
                    // this same string, so the two must stay identical. The icon path is a
                    // classpath resource.
                    JBotonRelacionado loBoton = new JBotonRelacionado(JAccionesDEFECTOSTAXIS.mcsDefectos, JAccionesDEFECTOSTAXIS.mcsDefectos,
                            "/images/BeanAdd16.gif", null, loAcciones, null, "");
                    loBoton.setEsPrincipal(true);
                    // The button is attached to this controller instance only. Each new
                    // inspections controller passes through here and gets its own action object
                    // bound to it.
                    poControlador.getParametros().getBotonesGenerales().addBoton(loBoton);
                }
            }
        } catch (Exception ex) {
            // Failures are reported through the host's message-and-log helper, and the controller
            // is still used without the button.
            JDatosGeneralesP.getDatosGenerales().mensajeErrorYLog(null, ex, null);
        }
    }
}

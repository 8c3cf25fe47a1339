/*
 * Adds a "Contabilidad" menu to the host's main form, holding a "Facturación mensual" submenu with
 * three items. Each item first passes its own label to a password check and acts only if the check
 * returns true. Two items open a JInfFacturacionMensual window, with false or true, and the third
 * shows the main form of a JT2FACTURACIONMENSUAL controller. The static imprimirFact copies one
 * inspection and its billing client into a new header record and a new line record, saves each in
 * that order, then gives a print job for the lines to the shared thread group.
 */
package solnoTra.factMensual;

import ListDatos.IServerServidorDatos;

import solnoTra.JDatosGeneralesP;
import solnoTra.factMensual.consultas.JCFacturacionMensualLineas;
import solnoTra.factMensual.consultas.JTFORMFACTURACIONMENSUAL;
import solnoTra.factMensual.impresion.JInfFacturacionMensual;
import solnoTra.factMensual.impresion.JInfFacturacionMensualImpresion;
import solnoTra.factMensual.tablasControladoras.JT2FACTURACIONMENSUAL;
import solnoTra.tablasExtend.JTEECLIENTES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;
import utilesGUIx.plugin.JPlugInUtilidades;

/**
 * Keeps no fields; every action reads the shared server and general data from
 * JDatosGeneralesP.getDatosGenerales() at the moment it runs. Of the host hooks, only
 * procesarInicial does any work.
 */
public class JPlugInFactMensual implements IPlugIn {




    public JPlugInFactMensual() {
    }

    @Override
    public void procesarInicial(IPlugInContexto poContexto) {
        // Any exception while building or registering the menus is logged and shown through
        // JMsgBox and is not rethrown, so procesarInicial still returns normally.
        try {

            JMenuItem jMenuCFacturaMensualConsultaInsp = new JMenuItem();
            JMenuItem jMenuCFacturaMensualGenerar = new JMenuItem();
            JMenuItem jMenuCFacturaMensualConsultar = new JMenuItem();
            JMenu jMenuCFactMens = new JMenu("Facturación mensual");

            jMenuCFacturaMensualConsultaInsp.setText("Consulta inspecciones");
            // The listeners only forward to the private handlers, and each handler reads the
            // clicked item's text from the event source. The text set here is therefore also the
            // key passed to the password check.
            jMenuCFacturaMensualConsultaInsp.addActionListener(new java.awt.event.ActionListener() {

                @Override


                public void actionPerformed(java.awt.event.ActionEvent evt) {

                    jMenuCFacturaMensualConsultaInsActionPerformed(evt);

                }

            });
            jMenuCFactMens.add(jMenuCFacturaMensualConsultaInsp);

            jMenuCFacturaMensualGenerar.setText("GENERAR");
            jMenuCFacturaMensualGenerar.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jMenuCFacturaMensualGenerarActionPerformed(evt);
                }
            });
            jMenuCFactMens.add(jMenuCFacturaMensualGenerar);

            jMenuCFacturaMensualConsultar.setText("CONSULTAR");
            jMenuCFacturaMensualConsultar.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jMenuCFacturaMensualConsultarActionPerformed(evt);
                }
            });
            jMenuCFactMens.add(jMenuCFacturaMensualConsultar);


            // A new JMenuBar holds the menus and is handed with the main form to
            // JPlugInUtilidades.addMenusFrame, which receives the bar rather than the individual
            // items.
            final JMenuBar loMenuBar = new JMenuBar();

            final JMenu jMenuCContabilidad = new JMenu("Contabilidad");

            loMenuBar.add(jMenuCContabilidad);

            jMenuCContabilidad.add(jMenuCFactMens);

            JPlugInUtilidades.addMenusFrame(poContexto.getFormPrincipal(), loMenuBar);

        } catch (Exception ex) {
            JMsgBox.mensajeErrorYLog(null, ex, this.getClass().getName());

        }

    }

    /**
     * Opens JInfFacturacionMensual with false once "Consulta inspecciones" passes the password
     * check. Any failure is written to the debug log and shown in a message box with only the
     * exception message.
     */
    private void jMenuCFacturaMensualConsultaInsActionPerformed(ActionEvent evt) {
        try {
            if (getComprobarContrasena(((JMenuItem) evt.getSource()).getText())) {
                final JInfFacturacionMensual loInf = new JInfFacturacionMensual(false);
                loInf.mostrar();
            }
        } catch (Exception ex) {
            JDepuracion.anadirTexto(this.getClass().getName(), ex);
            JMsgBox.mensajeError(null, ex.getMessage());
        }

    }

    /**
     * Same flow as the inspections query, but it passes true to JInfFacturacionMensual; the flag
     * is the only difference between the two actions.
     */
    private void jMenuCFacturaMensualGenerarActionPerformed(ActionEvent evt) {
        try {
            if (getComprobarContrasena(((JMenuItem) evt.getSource()).getText())) {
                final JInfFacturacionMensual loInf = new JInfFacturacionMensual(true);
                loInf.mostrar();
            }
        } catch (Exception ex) {
            JDepuracion.anadirTexto(this.getClass().getName(), ex);
            JMsgBox.mensajeError(null, ex.getMessage());
        }

    }

    /**
     * Builds the controller from the shared server and general data with null as the third
     * argument, then shows its main form.
     */
    private void jMenuCFacturaMensualConsultarActionPerformed(ActionEvent evt) {
        try {
            if (getComprobarContrasena(((JMenuItem) evt.getSource()).getText())) {
                JT2FACTURACIONMENSUAL loFact = new JT2FACTURACIONMENSUAL(JDatosGeneralesP.getDatosGenerales().moServer, JDatosGeneralesP.getDatosGenerales(), null);
                loFact.mostrarFormPrinci();
            }
        } catch (Exception ex) {
            JDepuracion.anadirTexto(this.getClass().getName(), ex);
            JMsgBox.mensajeError(null, ex.getMessage());
        }

    }

    /**
     * Follows the same check, show and report pattern, using JInfFacturacionMensualImpresion with
     * its no-argument constructor.
     */
    private void jMenuCFacturaMensualImpActionPerformed(ActionEvent evt) {
        try {
            if (getComprobarContrasena(((JMenuItem) evt.getSource()).getText())) {
                final JInfFacturacionMensualImpresion loInf = new JInfFacturacionMensualImpresion();
                loInf.mostrar();
            }
        } catch (Exception ex) {
            JDepuracion.anadirTexto(this.getClass().getName(), ex);
            JMsgBox.mensajeError(null, ex.getMessage());
        }

    }

 

  
    /**
     * Delegates to getComprobarContrasenaConsulta with the menu text. A false result makes the
     * caller skip its action silently, and exceptions go up to the caller's catch.
     */
    private boolean getComprobarContrasena(final String psItem) throws Exception {
         return JDatosGeneralesP.getDatosGenerales().getComprobarContrasenaConsulta(psItem);
    }

    /**
     * Empty host hook; this plugin takes no action at shutdown.
     */
    @Override
    public void procesarFinal(IPlugInContexto poContexto) {
      
    }

    @Override
    public void procesarControlador(IPlugInContexto poContexto, IPanelControlador poControlador) {
       
    }

    @Override
    public void procesarConsulta(IPlugInContexto poContexto, IPlugInConsulta poConsulta) {
      
    }

    @Override
    public void procesarEdicion(IPlugInContexto poContexto, IPlugInFrame poFrame) {
    
    }

    /**
     * Reads the current values of moINSPECCIONES and its billing client. It then adds and saves
     * one header row in the cartas table of a new JCFacturacionMensualLineas and one line row in
     * that same object, in that order. The header is written fully before the line starts, and the
     * print job is built only after both update calls succeed. An exception from any step goes to
     * the caller, so no print job is queued.
     */
    public static final void imprimirFact(IServerServidorDatos moServer, JTEEINSPECCIONES moINSPECCIONES) throws Exception {
       final JCFacturacionMensualLineas loLineas = new JCFacturacionMensualLineas(moServer, JDatosGeneralesP.getDatosGenerales().getItv());
        final JTFORMFACTURACIONMENSUAL loFactMen = loLineas.moCartas;
        // addNew comes before valoresDefecto so that defaults fill the new row, and every setValue
        // after it overrides those defaults.
        loFactMen.addNew();
        loFactMen.valoresDefecto();
        loFactMen.getANYO().setValue(moINSPECCIONES.getAnyo());
        loFactMen.getCANTIDADBASETOTALEUR().setValue(moINSPECCIONES.mdCantidadGeneral());
        // The billing client is looked up once and used for both the header and the line, so both
        // rows carry the same address, tax id and holder.
        final JTEECLIENTES loCli = moINSPECCIONES.getClientesFact();
        loFactMen.getCP().setValue(loCli.getCodigosPostales().getCP().getString());
        loFactMen.getDNICIF().setValue(loCli.getDNICIF().getString());
        loFactMen.getDOMICILIO().setValue(loCli.getDOMICILIO().getString());
        loFactMen.getESTACION().setValue(moINSPECCIONES.getCodEstacion());
        // The header's invoice date is the inspection date, taken as a string.
        loFactMen.getFECHAFACT().setValue(moINSPECCIONES.getFINSP().getString());
        loFactMen.getIVAEUR().setValue(moINSPECCIONES.mdIvaSeguridad());
        loFactMen.getIVATOTALEUR().setValue(moINSPECCIONES.mdIVAGeneral());
        loFactMen.getLATASAEUR().setValue(moINSPECCIONES.getTASA().getDouble());
        loFactMen.getLOCALIDAD().setValue(loCli.getCodigosPostales().getLOCALIDAD().getString());
        loFactMen.getNUMFACT().setValue(moINSPECCIONES.getNUMEROFACTURA().getString());
        loFactMen.getPROVINCIA().setValue(loCli.getCodigosPostales().getPROVINCIA().getString());
        loFactMen.getTARIFAEUR().setValue(moINSPECCIONES.getCANTIDAD().getString());
        loFactMen.getTARIFAEURMEDIO().setValue(moINSPECCIONES.getCANTIDADMEDIO().getString());
        loFactMen.getTARIFAEURRUIDO().setValue(moINSPECCIONES.getCANTIDADRUIDO().getString());
        loFactMen.getTITULAR().setValue(loCli.getTITULAR().getString());
        loFactMen.getTOTALEUR().setValue(moINSPECCIONES.getTOTAL().getString());
        loFactMen.update(false);

        //Rellenar
        loLineas.addNew();
        loLineas.valoresDefecto();
        loLineas.getANYO().setValue(moINSPECCIONES.getAnyo());
        // ANYO and ANYOINSPEC receive the same year value.
        loLineas.getANYOINSPEC().setValue(moINSPECCIONES.getAnyo());
        loLineas.getCANTIDADBASETOTALEUR().setValue(moINSPECCIONES.mdCantidadGeneral());
        loLineas.getCP().setValue(loCli.getCodigosPostales().getCP().getString());
        loLineas.getDNICIF().setValue(loCli.getDNICIF().getString());
        loLineas.getDOMICILIO().setValue(loCli.getDOMICILIO().getString());
        loLineas.getESTACION().setValue(moINSPECCIONES.getCodEstacion());
        loLineas.getFINSP().setValue(moINSPECCIONES.getFINSP().getString());
        // NINSPEC and NINSPECC are both filled from the same inspection number.
        loLineas.getNINSPEC().setValue(moINSPECCIONES.getNINSPEC().getString());
        loLineas.getNINSPECC().setValue(moINSPECCIONES.getNINSPEC().getString());
        loLineas.getTIPOINSPECCION().setValue(moINSPECCIONES.getTIPOSINSPECCION().getDESCRIPCION().getString());
        // NUMEROFACTURA takes msNumeroFactura(), while NUMFACT below takes the raw NUMEROFACTURA
        // field string, so the line keeps both forms of the invoice number.
        loLineas.getNUMEROFACTURA().setValue(moINSPECCIONES.msNumeroFactura()); //Solo el numero
        loLineas.getMATRICULA().setValue(moINSPECCIONES.getMatricula().getMATRICULA().getString());
        loLineas.getIVAEUR().setValue(moINSPECCIONES.mdIvaSeguridad());
        loLineas.getIVATOTALEUR().setValue(moINSPECCIONES.mdIVAGeneral());
        loLineas.getLATASAEUR().setValue(moINSPECCIONES.getTASA().getDouble());
        loLineas.getLOCALIDAD().setValue(loCli.getCodigosPostales().getLOCALIDAD().getString());
        loLineas.getNUMFACT().setValue(moINSPECCIONES.getNUMEROFACTURA().getString());
        loLineas.getPROVINCIA().setValue(loCli.getCodigosPostales().getPROVINCIA().getString());
        loLineas.getTARIFAEUR().setValue(moINSPECCIONES.getCANTIDAD().getString());
        loLineas.getTARIFAEURMEDIO().setValue(moINSPECCIONES.getCANTIDADMEDIO().getString());
        loLineas.getTARIFAEURRUIDO().setValue(moINSPECCIONES.getCANTIDADRUIDO().getString());
        loLineas.getTITULAR().setValue(loCli.getTITULAR().getString());
        loLineas.getTOTALEUR().setValue(moINSPECCIONES.getTOTAL().getString());
        loLineas.update(false);

        // The print job wraps the loLineas object that now holds the saved line. It is passed to
        // the shared thread group's addProcesoYEjecutar instead of being opened with mostrar as
        // the menu handlers do.
        final JInfFacturacionMensualImpresion loRes = new JInfFacturacionMensualImpresion(loLineas);
        JDatosGeneralesP.getDatosGenerales().getThreadGroup().addProcesoYEjecutar(loRes);

    }
}

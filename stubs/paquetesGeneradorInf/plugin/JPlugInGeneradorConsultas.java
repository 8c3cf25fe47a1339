// Plain stand-in for the missing paquetesGeneradorInf query-generator tool, written from its callers.
package paquetesGeneradorInf.plugin;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;
import utilesGUIx.plugin.JPlugInUtilidades;
import utilesGUIx.plugin.toolBar.JComponenteAplicacion;

/**
 * Plug-in offering the ad-hoc query generator: one menu entry in the menu msGrupoForm, and a
 * toolbar button too when mbEsPrincipal.
 */
public class JPlugInGeneradorConsultas implements IPlugIn {
    public static final String mcsGeneradorConsultas = "Generador de consultas";
    public String msGrupoForm = "Consultas";
    public String msImageICON = "";
    public boolean mbEsPrincipal = true;

    public void procesarInicial(IPlugInContexto poContexto) {
        JMenuItem loItem = new JMenuItem(mcsGeneradorConsultas);
        loItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                mostrar();
            }
        });
        JMenu loMenu = new JMenu(msGrupoForm);
        loMenu.add(loItem);
        JMenuBar loBar = new JMenuBar();
        loBar.add(loMenu);
        JPlugInUtilidades.addMenusFrame(poContexto.getFormPrincipal(), loBar);
        if (mbEsPrincipal) {
            poContexto.getFormPrincipal().getListaComponentesAplicacion().add(new JComponenteAplicacion(
                    JComponenteAplicacion.mcsTipoBoton, mcsGeneradorConsultas, mcsGeneradorConsultas, msImageICON, new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent e) {
                            mostrar();
                        }
                    }));
        }
    }

    /** The query generator is a separate tool this installation doesn't have: says so. */
    private void mostrar() {
        JMsgBox.mensajeInformacion(null, mcsGeneradorConsultas + ": no disponible en esta instalaci\u00f3n");
    }

    public void procesarConsulta(IPlugInContexto poContexto, IPlugInConsulta poConsulta) {
    }

    public void procesarEdicion(IPlugInContexto poContexto, IPlugInFrame poFrame) {
    }

    public void procesarControlador(IPlugInContexto poContexto, IPanelControlador poControlador) {
    }

    public void procesarFinal(IPlugInContexto poContexto) {
    }
}

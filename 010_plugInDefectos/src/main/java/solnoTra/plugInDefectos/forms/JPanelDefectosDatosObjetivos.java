package solnoTra.plugInDefectos.forms;

import velmeZa.transmisionesYDatos.JDatosObjetivos;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;

import solnoTra.JDatosGeneralesP;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.function.ObjDoubleConsumer;
import java.util.function.ToDoubleFunction;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import utiles.JConversiones;

import utilesGUIx.JButtonCZ;
import utilesGUIx.JComboBoxCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.msgbox.JMsgBox;

/**
 * Objective (measured) data of an inspection: emissions, noise and other measures kept in
 * JDatosObjetivos. Aceptar stores them and recalculates the mandatory defects they give; with
 * pbSoloVer the values are only shown.
 */
public class JPanelDefectosDatosObjetivos extends JPanel {

    private static final long serialVersionUID = 1L;

    /** Noise correction positions of the line (JEquiposDesviosLinea doors 1 to 7: engine on/off, doors open/closed); 0 none. */
    private static final String[] masPuertasSV = {"0-Ninguna", "1-Enc. 2P abiertas", "2-Enc. 1P ab. 1P cer.",
        "3-Enc. 2P cerradas", "4-Apag. 2P abiertas", "5-Apag. 1P ab. 1P cer.", "6-Apag. 2P cerradas", "7-Exterior"};

    private final boolean mbSoloVer;
    private JDatosRecepcionEnviar moDatos;
    private final java.util.List<Object[]> moCampos = new java.util.ArrayList<Object[]>();

    /** Creates new form JPanelDefectosDatosObjetivos */
    public JPanelDefectosDatosObjetivos(boolean pbSoloVer) {
        mbSoloVer = pbSoloVer;
        initComponents();
    }

    public void setDatos(JDatosRecepcionEnviar poDatos) throws Exception {
        moDatos = poDatos;
        habilitarSegunEdicion();
        mostrarDatos();
    }

    public void habilitarSegunEdicion() {
        for (Object[] loC : moCampos) {
            ((JTextFieldCZ) loC[0]).setEditable(!mbSoloVer);
        }
        txtRuidoFondo.setEditable(!mbSoloVer);
        cmbRUIDOPUERTASSV.setEnabled(!mbSoloVer);
        btnAceptar.setVisible(!mbSoloVer);
    }

    @SuppressWarnings("unchecked")
    public void mostrarDatos() {
        JDatosObjetivos loObj = moDatos.moDatosObjetivos;
        for (Object[] loC : moCampos) {
            ((JTextFieldCZ) loC[0]).setText(String.valueOf(((ToDoubleFunction<JDatosObjetivos>) loC[1]).applyAsDouble(loObj)));
        }
        txtRuidoFondo.setText(String.valueOf(loObj.mdnRuidosFondo));
        cmbRUIDOPUERTASSV.setSelectedIndex(Math.max(0, Math.min(loObj.mlRUIDOPUERTASSSV, masPuertasSV.length - 1)));
    }

    @SuppressWarnings("unchecked")
    public void establecerDatos() {
        JDatosObjetivos loObj = moDatos.moDatosObjetivos;
        for (Object[] loC : moCampos) {
            ((ObjDoubleConsumer<JDatosObjetivos>) loC[2]).accept(loObj, JConversiones.cdbl(((JTextFieldCZ) loC[0]).getText()));
        }
        loObj.mdnRuidosFondo = JConversiones.cdbl(txtRuidoFondo.getText());
        loObj.mlRUIDOPUERTASSSV = cmbRUIDOPUERTASSV.getSelectedIndex();
    }

    void cmbRUIDOPUERTASSVFocusGained(FocusEvent evt) {
        // The user went through the door position, so the value counts as given.
        if (moDatos != null && !mbSoloVer) {
            moDatos.moDatosObjetivos.mbPasadoPorRUIDOPUERTASSV = true;
        }
    }

    void cmbRUIDOPUERTASSVFocusLost(FocusEvent evt) {
        if (moDatos != null && !mbSoloVer) {
            moDatos.moDatosObjetivos.mlRUIDOPUERTASSSV = cmbRUIDOPUERTASSV.getSelectedIndex();
        }
    }

    void txtRuidoFondoFocusGained(FocusEvent evt) {
        txtRuidoFondo.selectAll();
    }

    void txtRuidoFondoFocusLost(FocusEvent evt) {
        if (moDatos != null && !mbSoloVer) {
            moDatos.moDatosObjetivos.mdnRuidosFondo = JConversiones.cdbl(txtRuidoFondo.getText());
            txtRuidoFondo.setText(String.valueOf(moDatos.moDatosObjetivos.mdnRuidosFondo));
        }
    }

    private void addCampo(JPanel poPanel, String psCaption, ToDoubleFunction<JDatosObjetivos> poGet, ObjDoubleConsumer<JDatosObjetivos> poSet) {
        JTextFieldCZ loTxt = new JTextFieldCZ();
        poPanel.add(new JLabel(psCaption));
        poPanel.add(loTxt);
        moCampos.add(new Object[]{loTxt, poGet, poSet});
    }

    private void btnAceptarActionPerformed(ActionEvent evt) {
        try {
            establecerDatos();
            // Exiting puts or removes the defects that the measures give.
            moDatos.moDatosObjetivos.defectosCalculadosObligatoriosDelGrupo(true, true, true, true, false);
            ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).cerrarForm(this);
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        try {
            ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).cerrarForm(this);
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        jPanelGases = new JPanel(new GridLayout(0, 2, 2, 2));
        jPanelRuido = new JPanel(new GridLayout(0, 2, 2, 2));
        jPanelOtros = new JPanel(new GridLayout(0, 2, 2, 2));
        jPanelCentro = new JPanel(new GridLayout(1, 3, 4, 4));
        jPanelBotones = new JPanel();
        txtRuidoFondo = new JTextFieldCZ();
        cmbRUIDOPUERTASSV = new JComboBoxCZ();
        btnAceptar = new JButtonCZ();
        btnCancelar = new JButtonCZ();

        setLayout(new BorderLayout());

        jPanelGases.setBorder(BorderFactory.createTitledBorder("Emisiones"));
        addCampo(jPanelGases, "CO ralentí", new ToDoubleFunction<JDatosObjetivos>() {
            public double applyAsDouble(JDatosObjetivos po) {
                return po.mdnECCORalen;
            }
        }, new ObjDoubleConsumer<JDatosObjetivos>() {
            public void accept(JDatosObjetivos po, double pd) {
                po.mdnECCORalen = pd;
            }
        });
        addCampo(jPanelGases, "CO 2500 rpm", new ToDoubleFunction<JDatosObjetivos>() {
            public double applyAsDouble(JDatosObjetivos po) {
                return po.mdnECCO2500;
            }
        }, new ObjDoubleConsumer<JDatosObjetivos>() {
            public void accept(JDatosObjetivos po, double pd) {
                po.mdnECCO2500 = pd;
            }
        });
        addCampo(jPanelGases, "Lambda", new ToDoubleFunction<JDatosObjetivos>() {
            public double applyAsDouble(JDatosObjetivos po) {
                return po.mdnECY;
            }
        }, new ObjDoubleConsumer<JDatosObjetivos>() {
            public void accept(JDatosObjetivos po, double pd) {
                po.mdnECY = pd;
            }
        });
        addCampo(jPanelGases, "Opacidad", new ToDoubleFunction<JDatosObjetivos>() {
            public double applyAsDouble(JDatosObjetivos po) {
                return po.mdnECOpacidad;
            }
        }, new ObjDoubleConsumer<JDatosObjetivos>() {
            public void accept(JDatosObjetivos po, double pd) {
                po.mdnECOpacidad = pd;
            }
        });
        addCampo(jPanelGases, "Temp. funcionamiento", new ToDoubleFunction<JDatosObjetivos>() {
            public double applyAsDouble(JDatosObjetivos po) {
                return po.mdnTempFunc;
            }
        }, new ObjDoubleConsumer<JDatosObjetivos>() {
            public void accept(JDatosObjetivos po, double pd) {
                po.mdnTempFunc = pd;
            }
        });

        jPanelRuido.setBorder(BorderFactory.createTitledBorder("Ruido"));
        addCampo(jPanelRuido, "Ruido (dB)", new ToDoubleFunction<JDatosObjetivos>() {
            public double applyAsDouble(JDatosObjetivos po) {
                return po.mdnRuidos;
            }
        }, new ObjDoubleConsumer<JDatosObjetivos>() {
            public void accept(JDatosObjetivos po, double pd) {
                po.mdnRuidos = pd;
            }
        });
        addCampo(jPanelRuido, "Ruido rpm", new ToDoubleFunction<JDatosObjetivos>() {
            public double applyAsDouble(JDatosObjetivos po) {
                return po.mdnRuidosRPM;
            }
        }, new ObjDoubleConsumer<JDatosObjetivos>() {
            public void accept(JDatosObjetivos po, double pd) {
                po.mdnRuidosRPM = pd;
            }
        });
        addCampo(jPanelRuido, "Ficha técnica dB", new ToDoubleFunction<JDatosObjetivos>() {
            public double applyAsDouble(JDatosObjetivos po) {
                return po.mdnRuidosDefDB;
            }
        }, new ObjDoubleConsumer<JDatosObjetivos>() {
            public void accept(JDatosObjetivos po, double pd) {
                po.mdnRuidosDefDB = pd;
            }
        });
        addCampo(jPanelRuido, "Ficha técnica rpm", new ToDoubleFunction<JDatosObjetivos>() {
            public double applyAsDouble(JDatosObjetivos po) {
                return po.mdnRuidosDefRPM;
            }
        }, new ObjDoubleConsumer<JDatosObjetivos>() {
            public void accept(JDatosObjetivos po, double pd) {
                po.mdnRuidosDefRPM = pd;
            }
        });
        jPanelRuido.add(new JLabel("Ruido de fondo"));
        txtRuidoFondo.addFocusListener(new JPanelDefectosDatosObjetivosRuidoFondoFocus(this));
        jPanelRuido.add(txtRuidoFondo);
        jPanelRuido.add(new JLabel("Puertas/SV"));
        for (String ls : masPuertasSV) {
            cmbRUIDOPUERTASSV.addItem(ls);
        }
        cmbRUIDOPUERTASSV.addFocusListener(new JPanelDefectosDatosObjetivosPuertasSVFocus(this));
        jPanelRuido.add(cmbRUIDOPUERTASSV);

        jPanelOtros.setBorder(BorderFactory.createTitledBorder("Otros"));
        addCampo(jPanelOtros, "Eficacia servicio", new ToDoubleFunction<JDatosObjetivos>() {
            public double applyAsDouble(JDatosObjetivos po) {
                return po.mdnEficacia;
            }
        }, new ObjDoubleConsumer<JDatosObjetivos>() {
            public void accept(JDatosObjetivos po, double pd) {
                po.mdnEficacia = pd;
            }
        });
        addCampo(jPanelOtros, "Eficacia estacionamiento", new ToDoubleFunction<JDatosObjetivos>() {
            public double applyAsDouble(JDatosObjetivos po) {
                return po.mdnEficaciaE;
            }
        }, new ObjDoubleConsumer<JDatosObjetivos>() {
            public void accept(JDatosObjetivos po, double pd) {
                po.mdnEficaciaE = pd;
            }
        });
        addCampo(jPanelOtros, "Eficacia socorro", new ToDoubleFunction<JDatosObjetivos>() {
            public double applyAsDouble(JDatosObjetivos po) {
                return po.mdnEficaciaS;
            }
        }, new ObjDoubleConsumer<JDatosObjetivos>() {
            public void accept(JDatosObjetivos po, double pd) {
                po.mdnEficaciaS = pd;
            }
        });
        addCampo(jPanelOtros, "Decelerómetro", new ToDoubleFunction<JDatosObjetivos>() {
            public double applyAsDouble(JDatosObjetivos po) {
                return po.mdnDecelerometro;
            }
        }, new ObjDoubleConsumer<JDatosObjetivos>() {
            public void accept(JDatosObjetivos po, double pd) {
                po.mdnDecelerometro = pd;
            }
        });
        addCampo(jPanelOtros, "Velocidad limitador", new ToDoubleFunction<JDatosObjetivos>() {
            public double applyAsDouble(JDatosObjetivos po) {
                return po.mdnVelLim;
            }
        }, new ObjDoubleConsumer<JDatosObjetivos>() {
            public void accept(JDatosObjetivos po, double pd) {
                po.mdnVelLim = pd;
            }
        });
        addCampo(jPanelOtros, "Cuentakilómetros", new ToDoubleFunction<JDatosObjetivos>() {
            public double applyAsDouble(JDatosObjetivos po) {
                return po.mdnCuentaKM;
            }
        }, new ObjDoubleConsumer<JDatosObjetivos>() {
            public void accept(JDatosObjetivos po, double pd) {
                po.mdnCuentaKM = pd;
            }
        });
        addCampo(jPanelOtros, "Presión neumáticos", new ToDoubleFunction<JDatosObjetivos>() {
            public double applyAsDouble(JDatosObjetivos po) {
                return po.mdnPresionNeu;
            }
        }, new ObjDoubleConsumer<JDatosObjetivos>() {
            public void accept(JDatosObjetivos po, double pd) {
                po.mdnPresionNeu = pd;
            }
        });
        addCampo(jPanelOtros, "Peso", new ToDoubleFunction<JDatosObjetivos>() {
            public double applyAsDouble(JDatosObjetivos po) {
                return po.mdNPeso;
            }
        }, new ObjDoubleConsumer<JDatosObjetivos>() {
            public void accept(JDatosObjetivos po, double pd) {
                po.mdNPeso = pd;
            }
        });

        jPanelCentro.add(jPanelGases);
        jPanelCentro.add(jPanelRuido);
        jPanelCentro.add(jPanelOtros);
        add(jPanelCentro, BorderLayout.CENTER);

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/utilesGUIx/images/accept.gif")));
        btnAceptar.setMnemonic('a');
        btnAceptar.setText("Aceptar");
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jPanelBotones.add(btnAceptar);
        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/utilesGUIx/images/cancel.gif")));
        btnCancelar.setText(mbSoloVer ? "Salir" : "Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        jPanelBotones.add(btnCancelar);
        add(jPanelBotones, BorderLayout.SOUTH);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButtonCZ btnAceptar;
    private JButtonCZ btnCancelar;
    private JComboBoxCZ cmbRUIDOPUERTASSV;
    private JPanel jPanelBotones;
    private JPanel jPanelCentro;
    private JPanel jPanelGases;
    private JPanel jPanelOtros;
    private JPanel jPanelRuido;
    private JTextFieldCZ txtRuidoFondo;
    // End of variables declaration//GEN-END:variables
}

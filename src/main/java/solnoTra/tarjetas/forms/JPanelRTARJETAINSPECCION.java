/*
 * Swing editing panel for one inspection card record. The top of a vertical split holds a
 * primary-data subpanel and a Duplicar button. The scrollable bottom holds a subpanel that
 * CargarPanelSegunTipo picks from the card type. setDatos stores the record, the parent controller
 * and a copy of the list. rellenarPantalla must run before cambioTipo or mostrarDatos, because it
 * creates the loader those methods use. establecerDatos copies the screen into the record, aceptar
 * saves it and notifies the parent, and borrar deletes the current row.
 */
package solnoTra.tarjetas.forms;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDefs;

import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.tarjetas.tablasExtend.JTEERTARJETAINSPECCION;

import java.awt.Component;

import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.msgbox.JMsgBox;

public class JPanelRTARJETAINSPECCION extends JPanelGENERALBASE {

    private JTEERTARJETAINSPECCION moTarjeta;
    private IPanelTarjeta moPanelDatos;
    /**
     * Stays null until rellenarPantalla creates it, so cambioTipo and mostrarDatos throw if called
     * earlier.
     */
    private CargarPanelSegunTipo moCargador;

    /** Creates new form JPanelRTARJETAINSPECCION */
    public JPanelRTARJETAINSPECCION() {
        initComponents();
    }

    public JSTabla getTabla() {
        return moTarjeta;
    }

    public void setDatos(JTEERTARJETAINSPECCION poTarjeta, 
            IPanelControlador poPadre, JListDatos poListDatos) throws Exception {
        moTarjeta = poTarjeta;
        moPadre = poPadre;
        // With a null list, as when duplicating, clonar does nothing and moListDatos keeps its
        // previous value.
        clonar(poListDatos);
    }

    @Override
    public void clonar(JListDatos poListDatos) throws Exception {
        if (poListDatos != null) {
            // The source index is read before the copy is made and set on the new list, so the
            // copy's position matches the source row.
            int lIndex = poListDatos.mlIndex;
            moListDatos = new JListDatos(poListDatos, true);
            moListDatos.setIndex(lIndex);
        }
    }

    public String getTitulo() {
        return "Tarjeta inspección de " + moTarjeta.getMATRICULA().getString();
    }

    public void rellenarPantalla() throws Exception {
        moCargador=new CargarPanelSegunTipo(moTarjeta, this);
        jPanelDatosPrimarios1.setDatos(moTarjeta, this);
        jPanelDatosPrimarios1.rellenarPantalla();
    }
    
    public void habilitarSegunEdicion() throws Exception {
    }

    public void ponerTipoTextos() throws Exception {
        jPanelDatosPrimarios1.ponerTipoTextos();
    }
    
    /**
     * Cambia el panel de datos según el tipo de tarjeta seleccionado
     * @throws java.lang.Exception
     */
    public void cambioTipo() throws Exception {
        // Clears the loader's moPanelNormal and then asks for the panel of the type currently
        // selected in the primary subpanel, not the type stored in the record.
        moCargador.moPanelNormal=null;
        moPanelDatos = moCargador.getPanelTarjeta(jPanelDatosPrimarios1.getTipo());
        jPanelDatos.removeAll();
        if (moPanelDatos != null) {
            jPanelDatos.add((Component) moPanelDatos);
            // Passes true as pbRespetarDatos when the panel changes because of a type switch.
            moPanelDatos.mostrarDatos(moTarjeta, true);
        }
        validate();
    }

    public void mostrarDatos() throws Exception {
        // Builds a panel from the on-screen type, then mostrarDatos rebuilds it from the record's
        // CODIGOTIPOTARJETA, so the stored type wins.
        cambioTipo();
        mostrarDatos(moTarjeta, false);
    }

    public void mostrarDatos(JTEERTARJETAINSPECCION poTarjeta, boolean pbRespetarDatos) throws Exception {
        //1 Primarios
        jPanelDatosPrimarios1.mostrarDatos(poTarjeta, pbRespetarDatos);
        //2 Creo el panel
        moPanelDatos = moCargador.getPanelTarjeta(poTarjeta.getCODIGOTIPOTARJETA().getString());
        //3 Meto el panel
        jPanelDatos.removeAll();
        // When the loader returns null for a type code, the data area is left empty.
        if (moPanelDatos != null) {
            jPanelDatos.add((Component) moPanelDatos);
            //4 Muestro los datos
            moPanelDatos.mostrarDatos(poTarjeta, pbRespetarDatos);
        }
        // validate re-lays out the container after the removeAll/add swap so the new subpanel
        // appears.
        this.validate();
    }

    public void establecerDatos() throws Exception {
        //1 Primarios
        moTarjeta.getCODESTACION().setValue(JDatosGeneralesP.getDatosGeneralesBD().getCODESTACION());
        jPanelDatosPrimarios1.establecerDatos();
        //2 Secundarios
        if (moPanelDatos != null) {
            moPanelDatos.establecerDatos();
        }
    }

    public void aceptar() throws Exception {
        // The table mode is captured before guardar, and this pre-save value is what
        // actualizarPadre receives.
        int lModo = moTarjeta.moList.getModoTabla();
        IResultado loResult = moTarjeta.guardar();
        if (loResult.getBien()) {
            actualizarPadre(lModo);
            JDatosGeneralesP.getInterface().despuesGuardar(moTarjeta);
        } else {
            // A failed save becomes an exception carrying the result message, and the parent is
            // not notified.
            throw new Exception(loResult.getMensaje());
        }
    }

    public utilesGUIx.Rectangulo getTanano() {
        // The preferred window bounds are a fixed 1000 by 700 at the origin.
        return new Rectangulo(0, 0, 1000, 700);
    }

    public void borrar() throws Exception {
        JFieldDefs loCampos = moListDatos.getFields();
        // Reloads moTarjeta filtered on field 0, using the value of the first field in the list's
        // current row.
        moTarjeta.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 0,
                loCampos.get(0).getString()), false);
        if (moTarjeta.moList.moveFirst()) {
            // The row is cloned before deletion so the parent still gets its data afterwards.
            IFilaDatos loFila = (IFilaDatos) moTarjeta.moList.moFila().clone();
            JDatosGeneralesP.getDatosGenerales().borrarTodo(moTarjeta.moList.getFields(), 
                    "RTARJETAINSPECCION");
            // Removes the row from the panel's list copy and steps back to the previous row.
            moListDatos.borrar(false);
            moListDatos.movePrevious();
            // Marks the cloned row with modification type 3 before passing it to the parent.
            loFila.setTipoModif(3);
            if (moPadre != null) {
                moPadre.datosactualizados(loFila);
            }
        } else {
            throw new Exception("No existe el registro actual");
        }
    }

    @Override
    public boolean validarDatos() throws Exception{
        boolean lbValido=JDatosGeneralesP.getInterface().validarDatos(moTarjeta);
        // Because of short-circuiting, super.validarDatos runs only when the interface check
        // passes.
        return lbValido && super.validarDatos();
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnDuplicar;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanelDatos;
    private solnoTra.tarjetas.forms.JPanelRTarjetaDatosPrimarios jPanelDatosPrimarios1;
    private javax.swing.JScrollPane jPanelDatosScroll;
    private javax.swing.JSplitPane jSplitPane1;
    // End of variables declaration//GEN-END:variables
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        jSplitPane1 = new javax.swing.JSplitPane();
        jPanel1 = new javax.swing.JPanel();
        jPanelDatosPrimarios1 = new solnoTra.tarjetas.forms.JPanelRTarjetaDatosPrimarios();
        btnDuplicar = new javax.swing.JButton();
        jPanelDatosScroll = new javax.swing.JScrollPane();
        jPanelDatos = new javax.swing.JPanel();

        setLayout(new java.awt.BorderLayout());

        // The primary area gets the first 250 pixels of height.
        jSplitPane1.setDividerLocation(250);
        jSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanelDatosPrimarios1.setMinimumSize(new java.awt.Dimension(662, 152));
        jPanelDatosPrimarios1.setPreferredSize(new java.awt.Dimension(662, 232));
        jPanel1.add(jPanelDatosPrimarios1, java.awt.BorderLayout.CENTER);

        btnDuplicar.setText("Duplicar");
        btnDuplicar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDuplicarActionPerformed(evt);
            }
        });

        jPanel1.add(btnDuplicar, java.awt.BorderLayout.SOUTH);

        jSplitPane1.setLeftComponent(jPanel1);

        // GridLayout lets the single type subpanel fill the scroll viewport.
        jPanelDatos.setLayout(new java.awt.GridLayout());

        jPanelDatosScroll.setViewportView(jPanelDatos);

        jSplitPane1.setRightComponent(jPanelDatosScroll);

        add(jSplitPane1, java.awt.BorderLayout.CENTER);

    }// </editor-fold>//GEN-END:initComponents

private void btnDuplicarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnDuplicarActionPerformed
    try {
        // The duplicate opens in a new panel with no list, so its moListDatos stays null, but it
        // shares this panel's parent controller.
        JTEERTARJETAINSPECCION loTarjetaAux = moTarjeta.getDuplicado();
        JPanelRTARJETAINSPECCION loPanel=new JPanelRTARJETAINSPECCION();
        loPanel.setDatos(loTarjetaAux, this.moPadre, null);
        JDatosGeneralesP.getDatosGenerales().mostrarEdicion(loPanel, loPanel);
    } catch (Exception e) {
        // Any failure while duplicating or opening the editor is shown as an error box rather than
        // propagated.
        JMsgBox.mensajeError(this, e.toString());
    }
}//GEN-LAST:event_btnDuplicarActionPerformed
    
    
}

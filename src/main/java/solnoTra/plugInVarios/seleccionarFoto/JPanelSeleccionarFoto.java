/*
 * Shows a preview of an image file in a Swing panel and lets the user browse for another, then
 * accept or cancel. The JAccionesSeleccionarFoto passed in carries the shared state both ways. It
 * supplies the starting file, the default folder and the clear-directory flag, and it receives the
 * chosen file, the cancelled flag, the clear flag and, optionally, a new default folder. Both
 * buttons close the panel through JDatosGeneralesP's cerrarForm.
 */
package solnoTra.plugInVarios.seleccionarFoto;

import solnoTra.JDatosGeneralesP;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

import utiles.JDepuracion;

import utilesGUIx.JCheckBoxCZ;
import utilesGUIx.imgTrata.JPanelVistaPrevia;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.seleccionFicheros.JFileChooserFiltroPorExtension;

public class JPanelSeleccionarFoto extends JPanel {    
    /**
     * Read once in the constructor and written by each button, so the caller inspects it after the
     * panel closes.
     */
    private JAccionesSeleccionarFoto moAccion;
    private JPanelVistaPrevia moVista;

    private JButton btnAceptar;
    private JButton btnCancelar;
    private JButton btnSeleccionar;
    private JCheckBoxCZ chkDefecto;
    private JCheckBoxCZ chkLimpiarDirectorio;
    private JPanel jPanel1;
    /** Creates new form JPanelSeleccionarFoto */
    public JPanelSeleccionarFoto(JAccionesSeleccionarFoto poAccion) {
        try {
            initComponents();
            // initComponents must run first because it installs the BorderLayout that CENTER
            // refers to; the button bar goes to SOUTH.
            moVista=new JPanelVistaPrevia();
            add(moVista,BorderLayout.CENTER);
            moAccion=poAccion;
            // The flag is copied back only on Aceptar, so cancelling keeps the caller's value.
            chkLimpiarDirectorio.setSelected(moAccion.getLimpiarDirectorio());
            if (moAccion.getArchivo()!=null)
                visualizar(moAccion.getArchivo());
        }catch (Exception ex) {
            // Errors while building are printed and not rethrown, so construction itself never
            // throws.
            ex.printStackTrace();
        }
    }
    
    /**
     * A null file clears the preview; the cast picks the Image overload of setImagen, since a bare
     * null would be ambiguous between overloads.
     */
    public void visualizar(File poImagen) throws Exception
    {
        if (poImagen!=null)
            moVista.setImagen(poImagen.getAbsolutePath());
        else
            moVista.setImagen ((Image)null);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        btnAceptar = new JButton();
        btnCancelar = new JButton();
        btnSeleccionar = new JButton();
        chkDefecto = new JCheckBoxCZ();
        chkLimpiarDirectorio = new JCheckBoxCZ();

        setLayout(new BorderLayout());

        jPanel1.setLayout(new GridBagLayout());

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/utilesGUIx/images/accept.gif")));
        btnAceptar.setText("Aceptar");
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });

        jPanel1.add(btnAceptar, new GridBagConstraints());

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/utilesGUIx/images/cancel.gif")));
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        jPanel1.add(btnCancelar, new GridBagConstraints());

        btnSeleccionar.setIcon(new ImageIcon(getClass().getResource("/utilesGUIx/images/Find16.gif")));
        btnSeleccionar.setText("Buscar imagen...");
        btnSeleccionar.setToolTipText("Buscar otra imagen");
        btnSeleccionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSeleccionarActionPerformed(evt);
            }
        });

        jPanel1.add(btnSeleccionar, new GridBagConstraints());

        chkDefecto.setText("Ruta defecto");
        chkDefecto.setToolTipText("Selecciona como ruta por defecto la ruta que tiene la imagen actual");
        jPanel1.add(chkDefecto, new GridBagConstraints());

        chkLimpiarDirectorio.setText("Limpiar directorio");
        chkLimpiarDirectorio.setToolTipText("Selecciona como ruta por defecto la ruta que tiene la imagen actual");
        jPanel1.add(chkLimpiarDirectorio, new GridBagConstraints());

        add(jPanel1, BorderLayout.SOUTH);

    }
        
    private void btnAceptarActionPerformed(ActionEvent evt) {
        try{
            // With no image the exception goes to the catch below, which shows it as an error and
            // leaves the panel open.
            if (moAccion.getArchivo()==null) throw new Exception("Imagen vacía");
            if (chkDefecto.isSelected())
                moAccion.setRutaDefecto(moAccion.getArchivo().getParent());
            // All results are stored before the panel is hidden and closed.
            moAccion.setLimpiarDirectorio(chkLimpiarDirectorio.isSelected());
            moAccion.setCancelado(false);
            setVisible(false);
            JDatosGeneralesP.getDatosGenerales().cerrarForm(this);
        }catch(Exception ex)
        {
            JDepuracion.anadirTexto(getClass().getName(),ex);
            JMsgBox.mensajeError(this,ex);
        }
    }
    
    private void btnCancelarActionPerformed(ActionEvent evt) {
        try{
            // The file chosen with Buscar was already stored in moAccion, so callers must check
            // the cancelled flag rather than the file.
            moAccion.setCancelado(true);
            setVisible(false);
            JDatosGeneralesP.getDatosGenerales().cerrarForm(this);
        }catch(Exception ex)
        {
            JDepuracion.anadirTexto(getClass().getName(),ex);
            JMsgBox.mensajeError(this,ex);
        }
    }
    
    private void btnSeleccionarActionPerformed(ActionEvent evt) {
        try{
            // The dialog opens in the stored default folder.
            JFileChooser loSelec=new JFileChooser(moAccion.getRutaDefecto());
            loSelec.setFileFilter(new JFileChooserFiltroPorExtension("jpg,pnp,gif",new String[] {"JPG","PNG","GIF","JPEG"}));
            if (loSelec.showOpenDialog(this)==JFileChooser.APPROVE_OPTION)
            {
                // The preview comes first; if it throws, the new file is not stored.
                visualizar(loSelec.getSelectedFile());
                moAccion.setArchivo(loSelec.getSelectedFile());
            }
        }catch(Exception ex)
        {
            JDepuracion.anadirTexto(getClass().getName(),ex);
            JMsgBox.mensajeError(this,ex);
        }
    }
}

/*
 * Shows a small window whose buttons start and stop a JServidorVB thread. main first sets up the
 * program context from ConfigurationParameters, registers the project handlers and shows the
 * login. It returns early if any of that fails, so the window and server only start after a
 * successful setup. The constructor starts the server at once, so Parar is the active button when
 * the window appears. mbAlCerrarSalir decides whether Salir and the window close end the whole
 * JVM.
 */
package solnoTra.plugInVarios.servidor;

import solnoTra.JDatosGeneralesP;
import solnoTra.JGestionProyecto;
import solnoTra.JGestionProyectoNuevo;
import solnoTra.forms.JFormLogin;
import solnoTra.tablasExtend.JActualizarEstruc;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;

import utiles.JDepuracion;

import utilesGUIx.aplicacion.JParametrosAplicacion;
import utilesGUIx.msgbox.JMsgBox;

public class JFormServidorVB extends JFrame
{
    private JServidorVB moServidor;
    /**
     * When false, closing the window only hides it and leaves the server running, while Salir
     * stops the server and disposes without exiting.
     */
    public boolean mbAlCerrarSalir =true;
    /** Creates new form JFormServidorVB */
    public JFormServidorVB()
    {
        initComponents ();
        // Starts the server at construction, so moServidor is set before Parar can be pressed.
        btnArrancarActionPerformed(null);
    }

  
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        jButton3 = new JButton();
        btnArrancar = new JButton();
        btnParar = new JButton();
        btnSalir = new JButton();

        jButton3.setText("jButton3");

        addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent evt) {
            exitForm(evt);
        }
    });

    // Three rows with the column count derived from the components, giving one button per row.
    getContentPane().setLayout(new GridLayout(3, 0));

    btnArrancar.setText("Arrancar");
    btnArrancar.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
        btnArrancarActionPerformed(evt);
    }
    });

    getContentPane().add(btnArrancar);

    btnParar.setText("Parar");
    btnParar.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
        btnPararActionPerformed(evt);
    }
    });

    getContentPane().add(btnParar);

    btnSalir.setText("Salir");
    btnSalir.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
        btnSalirActionPerformed(evt);
    }
    });

    getContentPane().add(btnSalir);

    pack();
}

    private void btnArrancarActionPerformed(ActionEvent evt)
    {
        // A fresh JServidorVB is built on each start because a Java Thread can be started only
        // once.
        moServidor =new JServidorVB();
        moServidor.start();
        // Toggling the buttons keeps exactly one of start and stop enabled.
        btnArrancar.setEnabled(false);
        btnParar.setEnabled(true);
    }

    private void btnPararActionPerformed(ActionEvent evt)
    {
        // Stopping both clears the listen flag and calls cerrar; moServidor is never null here,
        // since the constructor already started it.
        moServidor.mbEscuchar =false;
        moServidor.cerrar();
        btnArrancar.setEnabled(true);
        btnParar.setEnabled(false);
    }

    private void btnSalirActionPerformed(ActionEvent evt)
    {
        // The server is stopped before disposing, so its listener is shut down even when the JVM
        // keeps running.
        btnPararActionPerformed(null);
        dispose();
        if (mbAlCerrarSalir) System.exit(0);
    }

    /** Exit the Application */
    private void exitForm(WindowEvent evt)
    {
        // With the flag false nothing happens here, and the JFrame's default close action hides
        // the window.
        if (mbAlCerrarSalir)
	  System.exit (0);
    }

    /**
     * @param args the command line arguments
     */
    public static void main (String args[])
    {
        try
        {
            // The program's context over the connection of ConfigurationParameters, its projects
            // and its login, as solnoTra.JMain starts them: the orders need them.
            JParametrosAplicacion loParam = new JParametrosAplicacion("SolnoTra", null, new String[0], null, new JActualizarEstruc());
            loParam.setFicheroConfiguracion("ConfigurationParameters");
            JDatosGeneralesP.getDatosGenerales().inicializar(loParam);
            JDatosGeneralesP.getDatosGenerales().getGestionProyecto().getListaProyectos().add(new JGestionProyecto());
            JDatosGeneralesP.getDatosGenerales().getGestionProyecto().getListaProyectos().add(new JGestionProyectoNuevo());
            // Login runs before the server window, inside the try, so a failure skips the window.
            new JFormLogin(new Frame(), true).setVisible(true);
        }
        catch (Exception ex)
        {
            JDepuracion.anadirTexto("JFormServidorVB", ex);
            JMsgBox.mensajeError(null, ex.toString());
            // Returning here means no server is started after a failed setup.
            return;
        }
        JFormServidorVB loForm =new JFormServidorVB ();
        loForm.show ();
    }
    
  
    private JButton btnArrancar;
    private JButton btnParar;
    private JButton btnSalir;
    private JButton jButton3;
    
}

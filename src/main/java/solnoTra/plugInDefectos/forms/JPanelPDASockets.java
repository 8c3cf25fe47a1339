package solnoTra.plugInDefectos.forms;

import solnoTra.JDatosGeneralesP;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacion;
import utilesGUIx.formsGenericos.ISalir;

/**
 * Panel para mostrar los avances producidos en el intercambio de datos con las pdas
 */
public class JPanelPDASockets extends JPanel implements ISalir {
    private static final long serialVersionUID = 1L;
    /** Valores reservados para el tipo de transmision */
    public static final int mclPocketTipoTransmisionRECIBIR = 0; // Especifica que tiene que ser de recepcion
    public static final int mclPocketTipoTransmisionENVIO = 1; // Especiffica que tiene que ser de envio
    private int mlTipo;
    // Variable tipo proceso que hace de todo : enviar/recibir
    private EjecutarPDA moEjecutarPDA;
    private JTextPane areaPantalla;
    private JScrollPane jScrollPane1;
    
    public JPanelPDASockets() {
        initComponents();
    }
    
    /**
     * Must be called before ejecutar, which reads the type when it creates the process.
     */
    public void setDatos(int plTipo) {
        mlTipo = plTipo;
    }
    
    /** Lanza el proceso  */
    public void ejecutar() {
        // Instanciar la clase de proceso
        moEjecutarPDA = new EjecutarPDA(this, mlTipo);
        
        // Ejecutar el thread
        ((JDatosGeneralesAplicacion) JDatosGeneralesP.getDatosGenerales()).getThreadGroup().addProcesoYEjecutar(moEjecutarPDA, false);
    }
    
    /** Mostrar en pantalla el mensaje recibido */
    void mostrarMensaje(final String psMensaje) {
        // May be called from the process thread, so the update is posted to the Swing event
        // thread. Text is appended as given, so the caller supplies any line breaks.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                areaPantalla.setText(areaPantalla.getText() + psMensaje);
                // Moving the caret to the end keeps the latest message in view.
                areaPantalla.setCaretPosition(areaPantalla.getText().length());
            }
        });
    }
    
    /** Detener el proceso  */
    public void salir() {
        // Only valid after ejecutar, since moEjecutarPDA is null before it. This only sets the
        // cancel flag on the process.
        moEjecutarPDA.setCancelado(true);
    }
    
    public void setTitle(String psTitulo) {
    
    }
    
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        areaPantalla = new JTextPane();
        
        setLayout(new BorderLayout());
        
        jScrollPane1.setViewportView(areaPantalla);
        
        add(jScrollPane1, BorderLayout.CENTER);
    }
}

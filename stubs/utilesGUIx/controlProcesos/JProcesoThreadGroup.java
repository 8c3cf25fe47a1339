// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.controlProcesos;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

import utiles.JDepuracion;
import utilesGUI.procesar.IProcesoAccion;

/**
 * Runs background jobs (IProcesoAccion such as JProcesoAccionAbstracX, or plain Runnable), each on
 * its own thread, and shows the progress of the running ones in a small panel (title, record n of m) with a button that cancels them.
 */
public class JProcesoThreadGroup extends JPanel {
    private final List<Object> moEnCurso = new ArrayList<Object>();
    private final JProgressBar moBarra = new JProgressBar();
    private final JButton moCancelar = new JButton("X");
    private final Timer moTimer = new Timer(500, new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            refrescar();
        }
    });

    public JProcesoThreadGroup() {
        super(new BorderLayout());
        moBarra.setStringPainted(true);
        moBarra.setString("");
        moCancelar.setToolTipText("Cancelar");
        moCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                cancelar();
            }
        });
        add(moBarra, BorderLayout.CENTER);
        add(moCancelar, BorderLayout.EAST);
        moCancelar.setEnabled(false);
    }

    public void addProcesoYEjecutar(IProcesoAccion poProceso) {
        addProcesoYEjecutar(poProceso, true);
    }

    /**
     * Runs the job: procesar(), finalizar(), then mostrarMensaje or, if procesar() threw,
     * mostrarError. pbMostrar: whether it is shown in the panel.
     */
    public void addProcesoYEjecutar(IProcesoAccion poProceso, boolean pbMostrar) {
        ejecutar(poProceso, pbMostrar, new Runnable() {
            public void run() {
                Throwable loError = null;
                try {
                    poProceso.procesar();
                } catch (Throwable e) {
                    loError = e;
                }
                if (poProceso instanceof JProcesoAccionAbstracX) ((JProcesoAccionAbstracX) poProceso).mbFin = true;
                poProceso.finalizar();
                if (loError == null) poProceso.mostrarMensaje(poProceso.getTitulo() + ": terminado");
                else poProceso.mostrarError(loError);
            }
        });
    }

    public void addProcesoYEjecutar(Runnable poProceso) {
        addProcesoYEjecutar(poProceso, true);
    }

    public void addProcesoYEjecutar(Runnable poProceso, boolean pbMostrar) {
        ejecutar(poProceso, pbMostrar, new Runnable() {
            public void run() {
                try {
                    poProceso.run();
                } catch (Throwable e) {
                    JDepuracion.anadirTexto(poProceso.getClass().getName(), e);
                }
            }
        });
    }

    private void ejecutar(Object poProceso, boolean pbMostrar, Runnable poCuerpo) {
        if (pbMostrar) cambiar(poProceso, true);
        Thread loThread = new Thread(new Runnable() {
            public void run() {
                try {
                    poCuerpo.run();
                } finally {
                    if (pbMostrar) cambiar(poProceso, false);
                }
            }
        }, "Proceso " + poProceso.getClass().getName());
        loThread.setDaemon(true);
        loThread.start();
    }

    private synchronized void cambiar(Object poProceso, boolean pbAnadir) {
        if (pbAnadir) moEnCurso.add(poProceso);
        else moEnCurso.remove(poProceso);
        if (moEnCurso.isEmpty()) moTimer.stop();
        else moTimer.start();
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                refrescar();
            }
        });
    }

    /** Asks every running job to stop. */
    public synchronized void cancelar() {
        for (Object lo : moEnCurso) {
            if (lo instanceof IProcesoAccion) ((IProcesoAccion) lo).setCancelado(true);
        }
    }

    private synchronized void refrescar() {
        moCancelar.setEnabled(!moEnCurso.isEmpty());
        if (moEnCurso.isEmpty()) {
            moBarra.setValue(0);
            moBarra.setString("");
            return;
        }
        Object lo = moEnCurso.get(moEnCurso.size() - 1);
        String lsMas = moEnCurso.size() > 1 ? " (+" + (moEnCurso.size() - 1) + ")" : "";
        if (lo instanceof IProcesoAccion) {
            IProcesoAccion loP = (IProcesoAccion) lo;
            int lTotal = loP.getNumeroRegistros();
            moBarra.setIndeterminate(lTotal <= 0);
            moBarra.setMaximum(Math.max(lTotal, 1));
            moBarra.setValue(Math.min(loP.getNumeroRegistro(), Math.max(lTotal, 1)));
            String lsRegistro = loP.getTituloRegistroActual();
            moBarra.setString(loP.getTitulo() + " " + (lsRegistro == null || lsRegistro.equals("") ? "" : lsRegistro + " ")
                    + loP.getNumeroRegistro() + "/" + lTotal + lsMas);
        } else {
            moBarra.setIndeterminate(true);
            moBarra.setString((lo instanceof JProceso ? ((JProceso) lo).getTitulo() : "") + lsMas);
        }
    }
}

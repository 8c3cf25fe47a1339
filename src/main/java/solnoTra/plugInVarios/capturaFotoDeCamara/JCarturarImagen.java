/*
 * Polls an image URL on its own thread. Every 300 ms it loads the image through JIMGTrata, keeps
 * it for getImage and notifies the listener with an ActionEvent whose source is this object.
 * setURL can switch the source while the loop runs, and setContinuar(false) ends the loop.
 */
package solnoTra.plugInVarios.capturaFotoDeCamara;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;

import utiles.JDepuracion;

import utilesGUIx.imgTrata.JIMGTrata;

public class JCarturarImagen implements java.lang.Runnable {
	public ActionListener moListener;
    private Image moImage;
    private String msURL;
    /**
     * volatile so that a stop requested from another thread is seen by the loop.
     */
    private volatile boolean mbContinuar=true;
    private long mlMilisegundos = 300;
    
    public JCarturarImagen( String psURL, ActionListener poListener) throws MalformedURLException {
        moListener = poListener;
        msURL = psURL;
    }
    public void setURL(String psURL){
        msURL=psURL;
    }//setURL

    public void run() {
        while (mbContinuar) {
            try {
                // An interrupted sleep is ignored; only mbContinuar ends the loop.
                Thread.sleep(mlMilisegundos);
            } catch (java.lang.Exception e) {
            }
            // Checked again after the sleep, so a stop requested during the pause skips the final
            // load.
            if (mbContinuar) {
                try {
                    // With no URL the cycle is skipped and polling goes on.
                    if (msURL == null || msURL.equals("")) continue;
                    moImage = JIMGTrata.getIMGTrata().getImagenCargada(msURL).getImage();
                    moListener.actionPerformed(new ActionEvent(this, 0, ""));
                } catch (Exception ex) {
                    // A failed load is logged and the previous image is kept; the loop keeps
                    // polling.
                    JDepuracion.anadirTexto(getClass().getName(), ex);
                }
            }
        }
    }

    public Image getImage() {
        return moImage;
    }
    public void setContinuar(boolean pbContinuar){
    	mbContinuar = pbContinuar;
    }
}

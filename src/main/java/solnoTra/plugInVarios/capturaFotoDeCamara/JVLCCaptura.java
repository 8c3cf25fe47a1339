/*
 * Drives a VLC instance to play a media source into an AWT Canvas, take PNG snapshots and pause
 * playback. The constructor creates the engine and its Video helper. mostrarVideo must run before
 * getImage, getImagenFichero or pausar, because they use the mediaPlayer it creates. cerrarVideo
 * releases the engine and clears the fields, so the object cannot be used afterwards. mbPausado is
 * updated both by player events and by pausar; main is a standalone demo that plays a local file.
 */
package solnoTra.plugInVarios.capturaFotoDeCamara;

import solnoTra.JDatosGeneralesP;

import java.awt.Canvas;
import java.awt.Frame;
import java.awt.Image;
import java.io.File;

import org.videolan.jvlc.JVLC;
import org.videolan.jvlc.MediaDescriptor;
import org.videolan.jvlc.MediaPlayer;
import org.videolan.jvlc.Video;
import org.videolan.jvlc.event.MediaPlayerListener;

import utiles.JDepuracion;

public class JVLCCaptura {

    private JVLC jvlc;
    private MediaDescriptor mediaDescriptor;
    private MediaPlayer mediaPlayer;
    private Video video;
    private JVLCForm moForm;
    private boolean mbPausado=false;
    
    public JVLCCaptura(String psDirPlugIn) {
        // Verbose logging, a fresh plugin cache, no stats and no title overlay; the plugin-path
        // option is built only for a non-empty directory, and an empty string takes its place
        // otherwise.
        jvlc = new JVLC(new String[]{"-vvv", "--reset-plugins-cache", "--no-stats", "--no-video-title-show",(psDirPlugIn!=null && !psDirPlugIn.equals(""))?"--plugin-path="+psDirPlugIn:""});
        video = new Video(jvlc);
    }

    public JVLC getVLC() {
        return jvlc;
    }

    public void cerrarVideo() {
        // Uses the current mediaPlayer, so this expects mostrarVideo to have run.
        video.destroyVideo(mediaPlayer);
        jvlc.release();
        jvlc = null;
        video = null;
        mediaPlayer = null;
    }
    
    public Image getImage() {
        // ImageIcon waits until the toolkit image has loaded, so the snapshot file is fully read
        // before it is returned.
        return new javax.swing.ImageIcon(java.awt.Toolkit.getDefaultToolkit().createImage(getImagenFichero())).getImage();
    }//getImage

    /**
     * Each call writes to the same fixed path, /tmp/snap.png, and replaces the previous snapshot.
     */
    public String getImagenFichero() {
        File loFile = new File("/tmp");
        loFile.mkdirs();
        String lsImage = "/tmp/snap.png";
        video.getSnapshot(mediaPlayer, lsImage, 0, 0);
        return lsImage;
    }//getImagenFichero

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public MediaDescriptor getMediaDescriptor() {
        return mediaDescriptor;
    }

    /**
     * Returns only after the player reports video output, checking every 100 ms, so the caller is
     * blocked until the stream shows a picture.
     */
    public void mostrarVideo(String psRuta, Canvas poCanvas) throws InterruptedException {
        if (poCanvas != null) {
            // With a null canvas, the output set by an earlier call is kept.
            jvlc.setVideoOutput(poCanvas);
        }//if
        // The previous player's video is torn down before it is replaced; a failure there is
        // logged so that the new source can still start.
        if (mediaDescriptor != null) {
            try {
                video.destroyVideo(mediaPlayer);
            } catch (Throwable e) {
                JDepuracion.anadirTexto(getClass().getName(), e);
            }//try
        }//if
        mediaDescriptor = new MediaDescriptor(jvlc, psRuta);
        mediaPlayer = mediaDescriptor.getMediaPlayer();
        // Keeps mbPausado in step with the player: the paused event sets it, and playing,
        // position, time and stopped events clear it.
        mediaPlayer.addListener(new MediaPlayerListener() {

            public void endReached(MediaPlayer poPlayer) {
                System.out.println("Media instance end reached. MRL: " + poPlayer.getMediaDescriptor().getMrl());
            }

            public void paused(MediaPlayer poPlayer) {
                mbPausado=true;
            }

            public void playing(MediaPlayer poPlayer) {
                mbPausado=false;
            }

            public void positionChanged(MediaPlayer poPlayer) {
                mbPausado=false;
            }

            public void timeChanged(MediaPlayer poPlayer, long newTime) {
                mbPausado=false;
                System.out.println("new time: " + newTime);
            }

            public void stopped(MediaPlayer poPlayer) {
                mbPausado=false;
            }

            public void errorOccurred(MediaPlayer poPlayer) {
                System.out.println("An error has occurred.");
            }
        });
        mediaPlayer.play();

        while (!mediaPlayer.hasVideoOutput()) {
            Thread.sleep(100);
        }//while
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // After an earlier close the fields are null and this throws; that error is ignored.
            cerrarVideo();
        } catch (Throwable e) {
        }//try
        super.finalize();
    }

    public static void main(String[] args) throws InterruptedException {
        final JVLCCaptura loCap = new JVLCCaptura(JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().
                        getPropiedad(JCapturarFotoDeCamara.mcsVLCPlugIng));
        Frame loForm = new Frame();
        Canvas canvas1 = new Canvas();

        loForm.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                loCap.cerrarVideo();
                evt.getWindow().dispose();
            }
        });
        loForm.add(canvas1, "Center");

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 426x343 window; on a 1920x1080 screen x = (1920-426)/2 = 747 and y =
        // (1080-343)/2 = 368.
        loForm.setBounds((screenSize.width - 426) / 2, (screenSize.height - 343) / 2, 426, 343);
        loForm.setVisible(true);

        loCap.mostrarVideo("/home/usuario/videos/ejemplo.avi", canvas1);
        // Seeks the demo file with setTime(91000970) once video output exists.
        loCap.getMediaPlayer().setTime(91000970);
    }
    public boolean isPausado(){
        return mbPausado;
    }//isPausado
    public void pausar(){
        // The flag is set at once rather than waiting for the paused event, so a repeated call
        // does not call pause() again.
        if (!isPausado()){
            getMediaPlayer().pause();
            mbPausado=true;
        }//if
    }//pausar
}//JVLCCaptura

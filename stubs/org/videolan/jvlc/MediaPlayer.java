// Plain stand-in for the VLC media player binding (camera capture device), written from its callers.
package org.videolan.jvlc;

import java.util.ArrayList;
import java.util.List;

import org.videolan.jvlc.event.MediaPlayerListener;

/**
 * Player of one media. Without VLC there is never video output: play tells the listeners an
 * error occurred and throws, pause and setTime change nothing.
 */
public class MediaPlayer {

    private final MediaDescriptor moMedia;
    private final List<MediaPlayerListener> moListeners = new ArrayList<MediaPlayerListener>();

    MediaPlayer(MediaDescriptor poMedia) {
        moMedia = poMedia;
    }

    public MediaDescriptor getMediaDescriptor() {
        return moMedia;
    }

    public void addListener(MediaPlayerListener poListener) {
        moListeners.add(poListener);
    }

    public void play() {
        for (MediaPlayerListener loListener : moListeners) {
            loListener.errorOccurred(this);
        }
        throw sinVideo(moMedia.getMrl());
    }

    public void pause() {
    }

    public void setTime(long plTime) {
    }

    public boolean hasVideoOutput() {
        return false;
    }

    static IllegalStateException sinVideo(String psMrl) {
        return new IllegalStateException("No hay vídeo disponible de " + psMrl + ": VLC no está instalado en este puesto");
    }
}

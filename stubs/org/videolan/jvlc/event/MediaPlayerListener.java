// Plain stand-in for the VLC media player binding (camera capture device), written from its callers.
package org.videolan.jvlc.event;

import org.videolan.jvlc.MediaPlayer;

public interface MediaPlayerListener {

    void endReached(MediaPlayer poPlayer);

    void paused(MediaPlayer poPlayer);

    void playing(MediaPlayer poPlayer);

    void positionChanged(MediaPlayer poPlayer);

    void timeChanged(MediaPlayer poPlayer, long plNewTime);

    void stopped(MediaPlayer poPlayer);

    void errorOccurred(MediaPlayer poPlayer);
}

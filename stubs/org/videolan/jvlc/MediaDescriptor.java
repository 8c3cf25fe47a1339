// Plain stand-in for the VLC media player binding (camera capture device), written from its callers.
package org.videolan.jvlc;

/** A media location (MRL) opened on a JVLC instance, with its one player. */
public class MediaDescriptor {

    private final String msMrl;
    private final MediaPlayer moPlayer;

    public MediaDescriptor(JVLC poVLC, String psMrl) {
        msMrl = psMrl;
        moPlayer = new MediaPlayer(this);
    }

    public String getMrl() {
        return msMrl;
    }

    public MediaPlayer getMediaPlayer() {
        return moPlayer;
    }
}

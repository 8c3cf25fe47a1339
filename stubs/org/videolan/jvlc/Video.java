// Plain stand-in for the VLC media player binding (camera capture device), written from its callers.
package org.videolan.jvlc;

/** Video functions of a JVLC instance; with no video output there is nothing to capture. */
public class Video {

    public Video(JVLC poVLC) {
    }

    /** Throws: no frame can be captured, and no earlier file at psFichero is passed off as one. */
    public void getSnapshot(MediaPlayer poPlayer, String psFichero, int plAncho, int plAlto) {
        throw MediaPlayer.sinVideo(poPlayer == null ? psFichero : poPlayer.getMediaDescriptor().getMrl());
    }

    public void destroyVideo(MediaPlayer poPlayer) {
    }
}

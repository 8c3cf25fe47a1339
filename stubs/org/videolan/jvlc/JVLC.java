// Plain stand-in for the VLC media player binding (camera capture device), written from its callers.
package org.videolan.jvlc;

import java.awt.Canvas;

/**
 * No VLC library is available here, so options and the output canvas have no effect, and every
 * media played through the instance reports that no video is available.
 */
public class JVLC {

    public JVLC(String[] pasOpciones) {
    }

    public void setVideoOutput(Canvas poCanvas) {
    }

    public void release() {
    }
}

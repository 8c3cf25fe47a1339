// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx;

import java.io.Serializable;

/** Serialisable position and size of a window. */
public class Rectangulo implements Serializable {
    private static final long serialVersionUID = 1L;
    private int mlX, mlY, mlWidth, mlHeight;

    public Rectangulo(int plX, int plY, int plWidth, int plHeight) {
        mlX = plX; mlY = plY; mlWidth = plWidth; mlHeight = plHeight;
    }

    public Rectangulo(int plWidth, int plHeight) {
        this(0, 0, plWidth, plHeight);
    }

    public int getX() { return mlX; }
    public int getY() { return mlY; }
    public int getWidth() { return mlWidth; }
    public int getHeight() { return mlHeight; }

    public void setLocation(int plX, int plY) {
        mlX = plX; mlY = plY;
    }

    public void setSize(int plWidth, int plHeight) {
        mlWidth = plWidth; mlHeight = plHeight;
    }
}

// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx;

import java.awt.Color;
import java.io.Serializable;

/** Serialisable colour, kept as its RGB value. */
public class ColorCZ implements Serializable {
    private static final long serialVersionUID = 1L;
    private final int mlRGB;

    public ColorCZ(int plRGB) {
        mlRGB = plRGB;
    }

    public int getRGB() {
        return mlRGB;
    }

    public Color getColor() {
        return new Color(mlRGB, true);
    }
}

// Project-own report engine class of dorteNia, written from its callers.
package dorteNia.impresion.xml;

import java.io.File;
import java.io.PrintWriter;
import utiles.JDepuracion;

/**
 * Design-time state of a report: the designer's zoom, and the debug aid used in test mode, which
 * marks every named text with its own name before filling and afterwards lists the named fields
 * with their values (unfilled ones still show their name).
 */
public class JxmlDiseno {
    private final JxmlInforme moInforme;
    private double mdZoom = 1;

    public JxmlDiseno(JxmlInforme poInforme) {
        moInforme = poInforme;
    }

    public double getZoom() {
        return mdZoom;
    }

    public void setZoom(double pdZoom) {
        mdZoom = pdZoom;
    }

    /** Sets every named, empty text to its own name, so unfilled formulas show on the output. */
    public void crearCamposPredefinidosDebug() {
        for (JxmlElemento loE : moInforme.getElementos()) {
            if (loE instanceof JxmlTexto && loE.getNombre().length() > 0 && ((JxmlTexto) loE).getTexto().length() == 0) {
                ((JxmlTexto) loE).setTexto(loE.getNombre());
            }
        }
    }

    /** Writes "<report file name>_campos.txt" in the working directory, one line per named element. */
    public void guardarCamposPredefinidosDebug() {
        String lsNombre = new File(moInforme.getInformeFisico().replaceAll("[?;].*$", "")).getName().replaceAll("\\.[^.]*$", "");
        if (lsNombre.length() == 0) {
            lsNombre = moInforme.getNombre();
        }
        try (PrintWriter loOut = new PrintWriter(new File(lsNombre + "_campos.txt"), "UTF-8")) {
            for (JxmlElemento loE : moInforme.getElementos()) {
                if (loE.getNombre().length() > 0) {
                    String lsValor = loE instanceof JxmlTexto ? ((JxmlTexto) loE).getTexto() : loE instanceof JxmlImagen ? ((JxmlImagen) loE).getCamino() : "";
                    loOut.println(loE.getTipo() + "\t" + loE.getNombre() + "\t" + (lsValor.equals(loE.getNombre()) ? "(sin rellenar)" : lsValor));
                }
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
        }
    }
}

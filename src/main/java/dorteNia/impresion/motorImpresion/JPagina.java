// Project-own report engine class of dorteNia, written from its callers.
package dorteNia.impresion.motorImpresion;

/**
 * Page units of the report engine: report geometry is in centimetres, drawing is in points
 * (1/72 inch).
 */
public class JPagina {

    private JPagina() {
    }

    /** Centimetres to points; for example 21 cm gives 595.3. */
    public static double mdConvertir(double pdCm) {
        return pdCm / 2.54 * 72.0;
    }
}

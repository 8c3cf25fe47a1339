/*
 * Declares an empty public class with no fields or methods.
 */
package dranoTro.jms;

public class VisualMensajesJMS {
}

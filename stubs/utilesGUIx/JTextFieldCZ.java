// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx;

import ListDatos.estructuraBD.JFieldDef;
import java.awt.AWTEventMulticaster;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.text.DecimalFormat;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import utiles.JDateEdu;

/**
 * Text field bound to a field. Display types (setTipo): 0 text, 1 date, 2 decimal number,
 * 3 identity number (upper case), 4 integer, 5 upper-case text. The table value
 * (getValueTabla) is the text in the field's canonical form: a date through JDateEdu (shown as
 * dd/MM/yyyy[ HH:mm:ss]), a decimal number with '.' and no grouping (shown with setFormato's
 * pattern when given).
 */
public class JTextFieldCZ extends JTextField implements IComponenteBD {
    private JFieldDef moCampo;
    private int mlTipo;
    private String msFormato;
    private int mlLongitudMaxima;
    private TextListener moTextListener;
    private boolean mbSinFiltro;
    private boolean mbTipoFijado;

    public JTextFieldCZ() {
        super();
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            public void insertString(FilterBypass fb, int offset, String ps, AttributeSet attr) throws BadLocationException {
                replace(fb, offset, 0, ps, attr);
            }
            public void replace(FilterBypass fb, int offset, int length, String ps, AttributeSet attrs) throws BadLocationException {
                if (ps != null && !mbSinFiltro) {
                    if (mlTipo == 3 || mlTipo == 5) ps = ps.toUpperCase();
                    int llLibre = mlLongitudMaxima - (fb.getDocument().getLength() - length);
                    if (mlLongitudMaxima > 0 && ps.length() > llLibre) ps = ps.substring(0, Math.max(0, llLibre));
                }
                super.replace(fb, offset, length, ps, attrs);
            }
        });
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { lanzarTexto(); }
            public void removeUpdate(DocumentEvent e) { lanzarTexto(); }
            public void changedUpdate(DocumentEvent e) { }
        });
    }

    private void lanzarTexto() {
        if (moTextListener != null) moTextListener.textValueChanged(new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
    }

    /** Text set by the program is kept as given (no case change or length limit). */
    public void setText(String ps) {
        mbSinFiltro = true;
        try {
            super.setText(ps);
        } finally {
            mbSinFiltro = false;
        }
    }

    /** With no columns nor size set, at least as wide as a whole value (a dd/MM/yyyy date, a plate), whatever it holds now. */
    public Dimension getPreferredSize() {
        Dimension lo = super.getPreferredSize();
        if (getColumns() == 0 && !isPreferredSizeSet()) {
            Insets loBordes = getInsets();
            lo.width = Math.max(lo.width, getFontMetrics(getFont()).stringWidth("00/00/0000") + loBordes.left + loBordes.right + 1);
        }
        return lo;
    }

    public void addTextListener(TextListener poListener) {
        moTextListener = AWTEventMulticaster.add(moTextListener, poListener);
    }

    public void removeTextListener(TextListener poListener) {
        moTextListener = AWTEventMulticaster.remove(moTextListener, poListener);
    }

    /** An explicit display type, kept by later setField calls. */
    public void setTipo(int plTipo) {
        mlTipo = plTipo;
        mbTipoFijado = true;
    }

    public int getTipo() {
        return mlTipo;
    }

    /** Sets the display type from a field type code (0 text, 1 integer, 2 date, 3 boolean, 4 double). */
    public void setTipoBD(int plTipoBD) {
        switch (plTipoBD) {
            case JFieldDef.mclTipoNumero: mlTipo = 4; break;
            case JFieldDef.mclTipoFecha: mlTipo = 1; break;
            case JFieldDef.mclTipoNumeroDoble: mlTipo = 2; break;
            default: mlTipo = 0;
        }
    }

    /** DecimalFormat pattern for decimal numbers. */
    public void setFormato(String psFormato) {
        msFormato = psFormato;
    }

    /** Maximum number of characters that can be typed; 0 means no limit. */
    public void setLongitudTextoMaxima(int plLongitud) {
        mlLongitudMaxima = plLongitud;
    }

    public void setField(JFieldDef poCampo) {
        moCampo = poCampo;
        if (poCampo != null && !mbTipoFijado) setTipoBD(poCampo.getTipo());
        // a text column takes no more characters than its size, unless the panel set its own limit
        if (poCampo != null && poCampo.getTipo() == JFieldDef.mclTipoCadena && mlLongitudMaxima == 0) mlLongitudMaxima = poCampo.getTamano();
        mostrarDatosBD();
    }

    public JFieldDef getField() {
        return moCampo;
    }

    public void mostrarDatosBD() {
        if (moCampo != null) setValueTabla(moCampo.getString());
    }

    public void establecerDatosBD() throws Exception {
        if (moCampo != null) moCampo.setValue(getValueTabla().toString());
    }

    /** The typed text; for numbers, in canonical form. */
    public String getTextReal() {
        return (mlTipo == 2 || mlTipo == 4) ? getValueTabla().toString() : getText();
    }

    public Object getValueTabla() {
        String ls = getText().trim();
        if (ls.length() == 0) return mlTipo == 0 ? getText() : "";
        try {
            switch (mlTipo) {
                case 1:
                    return new JDateEdu(ls).toString();
                case 2:
                    if (msFormato != null) return String.valueOf(new DecimalFormat(msFormato).parse(ls).doubleValue());
                    return String.valueOf(Double.parseDouble(ls.replace(',', '.')));
                case 4:
                    return ls;
                default:
                    return getText();
            }
        } catch (Exception e) {
            return ls;
        }
    }

    public void setValueTabla(Object poValor) {
        String ls = poValor == null ? "" : poValor.toString();
        try {
            if (mlTipo == 2 && msFormato != null && ls.length() > 0) {
                ls = new DecimalFormat(msFormato).format(Double.parseDouble(ls));
            } else if (mlTipo == 1 && ls.length() > 0) {
                JDateEdu loFecha = new JDateEdu(ls);
                boolean lbHora = loFecha.getHora() != 0 || loFecha.getMinuto() != 0 || loFecha.getSegundo() != 0;
                ls = loFecha.msFormatear(lbHora ? "dd/MM/yyyy HH:mm:ss" : "dd/MM/yyyy");
            }
        } catch (Exception e) {
            // shown as given
        }
        setText(ls);
        setCaretPosition(0);
    }
}

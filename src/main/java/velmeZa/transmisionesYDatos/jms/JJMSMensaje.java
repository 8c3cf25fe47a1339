/*
 * Holds the ten message fields as JFieldDef objects at fixed indexes, so the same order serves
 * building, parsing and printing. The no-argument constructor creates the empty fields. The String
 * constructor reuses it and then fills each field from the separated text. Callers read or set
 * values through the getters, and toString turns the values back into text.
 */
package velmeZa.transmisionesYDatos.jms;

import ListDatos.JFilaDatosDefecto;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Message published on the "ITV" exchange. Its wire form (toString) is the field values in a fixed
 * order, each followed by JFilaDatosDefecto.mcsSeparacion1; the String constructor reads it back.
 */
public class JJMSMensaje {
	/**
	 * The index of a name here is its position in the wire text; reordering breaks messages
	 * already written in the old order.
	 */
	private static final String[] masNombres = {"ID", "TIPO", "CODEST", "ANYO", "NINSPEC", "FINSP", "CODRESULT", "MATR", "TIPOIMG", "DESCRIPCION"};
	private final JFieldDef[] moCampos = new JFieldDef[masNombres.length];

	public JJMSMensaje() {
		for (int i = 0; i < masNombres.length; i++) {
			moCampos[i] = new JFieldDef(masNombres[i]);
		}
	}

	public JJMSMensaje(String psMensaje) {
		this();
		JFilaDatosDefecto loFila = new JFilaDatosDefecto(psMensaje);
		for (int i = 0; i < moCampos.length; i++) {
			// Field i takes the i-th separated value, so the text must list the values in
			// masNombres order.
			moCampos[i].setValueInterno(loFila.msCampo(i));
		}
	}

	/**
	 * Each getter's index matches the position of its name in masNombres.
	 */
	public JFieldDef getID() { return moCampos[0]; }
	public JFieldDef getTipo() { return moCampos[1]; }
	public JFieldDef getCodEst() { return moCampos[2]; }
	public JFieldDef getAnyo() { return moCampos[3]; }
	public JFieldDef getNInspec() { return moCampos[4]; }
	public JFieldDef getFInsp() { return moCampos[5]; }
	public JFieldDef getCodResult() { return moCampos[6]; }
	public JFieldDef getMatr() { return moCampos[7]; }
	public JFieldDef getTipoImg() { return moCampos[8]; }
	public JFieldDef getDescripcion() { return moCampos[9]; }

	public String toString() {
		String[] lasValores = new String[moCampos.length];
		for (int i = 0; i < moCampos.length; i++) {
			// Takes the values in field order, so that the String constructor reads them back at
			// the same indexes.
			lasValores[i] = moCampos[i].getString();
		}
		// The row class adds the separator after each value.
		return new JFilaDatosDefecto(lasValores).toString();
	}
}

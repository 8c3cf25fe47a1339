package velmeZa.tablas2;

import ListDatos.IServerServidorDatos;
import velmeZa.tablas.JTLIMITES;

/**
 * Limits table (LIMITES) as JDatosObjetivos reads it: loaded whole and filtered in memory.
 */
public class JTLIMITES2 extends JTLIMITES {
	private static final long serialVersionUID = 1L;

	public JTLIMITES2(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
	}
}

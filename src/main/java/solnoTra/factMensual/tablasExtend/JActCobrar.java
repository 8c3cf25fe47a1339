/*
 * Server-side action that writes one ESCONTADO value across a monthly invoice. For each invoice
 * line it updates the matching inspection first and then the line. It finally sets header field 11
 * to the same value. Work stops at the first failed update, the header is written only if all line
 * updates succeeded, and an invoice with no lines is left unchanged.
 */
package solnoTra.factMensual.tablasExtend;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JResultado;
import ListDatos.JServerEjecutarAbstract;

import solnoTra.tablasExtend.JTEEINSPECCIONES;

public class JActCobrar extends JServerEjecutarAbstract {

	private static final long serialVersionUID = 1L;
	private final JTEEFACTURACIONMENSUAL moFact;
	private final String msCobrado;

	public JActCobrar(JTEEFACTURACIONMENSUAL loFact, String lsCobrado) {
		moFact = loFact;
		msCobrado = lsCobrado;
	}

	public IResultado ejecutar(IServerServidorDatos poServer) throws Exception {
		JResultado loResult = new JResultado(null, true);
		moFact.moList.moServidor = poServer;
		JTEEFACTURACIONMENSUALLINEAS loLineas = JTEEFACTURACIONMENSUALLINEAS.getTabla(moFact.getESTACION().getString(),
				moFact.getANYO().getString(), moFact.getNUMFACT().getString(), poServer);
		if (loLineas.moveFirst()) {
			do {
				// Fields 0 and 1 of the line, together with its NINSPEC value, form the key used
				// to fetch the inspection.
				JTEEINSPECCIONES loInsp = JTEEINSPECCIONES.getTabla(poServer, loLineas.getField(0).getString(),
						loLineas.getField(1).getString(), loLineas.getNINSPEC().getString());
				loInsp.getESCONTADO().setValue(msCobrado);
				loResult.addResultado(loInsp.update(true));
				// The line is marked only after its inspection saved, so a failed inspection
				// update never leaves a marked line behind.
				if (loResult.getBien()) {
					loLineas.getESCONTADO().setValue(msCobrado);
					loResult.addResultado(loLineas.update(true));
				}
			} while (loLineas.moveNext() && loResult.getBien());
			if (loResult.getBien()) {
				moFact.getField(11).setValue(msCobrado);
				loResult.addResultado(moFact.update(true));
			}
		}
		return loResult;
	}

}

/*
 * Server-side action that deletes one monthly invoice. It first loads the invoice's lines on the
 * given server, using station, year and invoice number as the key. It then deletes those lines and
 * deletes the header only if every line deletion succeeded.
 */
package solnoTra.factMensual.tablasExtend;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JResultado;
import ListDatos.JServerEjecutarAbstract;

public class JActBorrarFactMensual extends JServerEjecutarAbstract {

	private static final long serialVersionUID = 1L;
	private final JTEEFACTURACIONMENSUAL moFact;

	public JActBorrarFactMensual(JTEEFACTURACIONMENSUAL loFact) {
		moFact = loFact;
	}

	public IResultado ejecutar(IServerServidorDatos poServer) throws Exception {
		JResultado loResult = new JResultado(null, true);
		moFact.moList.moServidor = poServer;
		JTEEFACTURACIONMENSUALLINEAS loLineas = JTEEFACTURACIONMENSUALLINEAS
				.getTabla(moFact.getESTACION().getString(), moFact.getANYO().getString(),
						moFact.getNUMFACT().getString(), poServer);
		// Each pass deletes whatever row is first. The loop stops once no row is left or as soon
		// as a delete reports failure.
		while (loLineas.moveFirst() && loResult.getBien()) {
			loResult.addResultado(loLineas.getList().borrar(true));
		}
		if (loResult.getBien())
			loResult.addResultado(moFact.getList().borrar(true));
		return loResult;
	}

}

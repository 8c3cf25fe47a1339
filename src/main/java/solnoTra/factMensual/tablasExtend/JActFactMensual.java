/*
 * Server-side action that turns the pending monthly billing queries into stored invoices. For each
 * row of the header query it assigns an invoice number and saves a new header copied from that
 * row, with the given invoice date. It then filters the line query to that row's station and
 * collection account, stamps the matching lines with the new number and inserts each one as an
 * invoice line. Processing stops at the first failed insert.
 */
package solnoTra.factMensual.tablasExtend;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JResultado;
import ListDatos.JServerEjecutarAbstract;

import solnoTra.factMensual.consultas.JCFacturacionMensualLineas;
import solnoTra.factMensual.consultas.JTFORMFACTURACIONMENSUAL;

public class JActFactMensual extends JServerEjecutarAbstract {

	private static final long serialVersionUID = 1L;
	private final JCFacturacionMensualLineas moLineas;
	private final String msFecha;

	public JActFactMensual(JCFacturacionMensualLineas poFactLineas, String psFecha) {
		moLineas = poFactLineas;
		msFecha = psFecha;
	}

	public IResultado ejecutar(IServerServidorDatos poServer) throws Exception {
		JResultado loResult = new JResultado("", true);
		moLineas.moCartas.moList.moServidor = poServer;
		moLineas.moList.moServidor = poServer;
		JTFORMFACTURACIONMENSUAL loCartas = moLineas.moCartas;
		if (loCartas.moveFirst()) {
			// Resets any filter left on the line query before the first header row is handled.
			moLineas.getList().getFiltro().Clear();
			moLineas.getList().filtrarNulo();
			do {
				JTEEFACTURACIONMENSUAL loFact = new JTEEFACTURACIONMENSUAL(poServer);
				loFact.addNew();
				// The number is set on the query row and kept locally with update(false), so the
				// header copied from that row on the next lines carries it.
				loCartas.establecerNumFact();
				loCartas.update(false);
				loFact.getFields().cargar(loCartas.moList.moFila());
				loFact.getFECHAFACT().setValue(msFecha);
				loResult.addResultado(loFact.update(true));
				if (loResult.getBien()) {
					try {
						// filtra las lineas por estacion y cuenta de cobro
						moLineas.getList().getFiltro().addCondicionAND(0, new int[] { 0, 17 },
								new String[] { loCartas.getESTACION().getString(), loCartas.getCODIGOCUENTACOBRO().getString() });
						moLineas.getList().filtrar();
						loFact.establecerNumFactLineas(moLineas);
						if (moLineas.moveFirst()) {
							do {
								JTEEFACTURACIONMENSUALLINEAS loFactLin = new JTEEFACTURACIONMENSUALLINEAS(poServer);
								loFactLin.addNew();
								loFactLin.getFields().cargar(moLineas.moList.moFila());
								loResult.addResultado(loFactLin.update(true));
							} while (moLineas.moveNext() && loResult.getBien());
						}
					} finally {
						// Runs even when an exception is thrown, so the line query is left
						// unfiltered for the next header row and for the caller.
						moLineas.getList().getFiltro().Clear();
						moLineas.getList().filtrarNulo();
					}
				}
			} while (loCartas.moveNext() && loResult.getBien());
		}
		return loResult;
	}

}

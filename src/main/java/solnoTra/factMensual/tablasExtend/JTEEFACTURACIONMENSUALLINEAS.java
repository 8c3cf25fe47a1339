/*
 * Gives the monthly invoice lines table localized captions and loads all the lines of one invoice.
 * getTabla creates an instance and filters on station, year and invoice number, and guardar sends
 * pending list changes through moList.update and wraps the outcome in a JResultado. Because
 * getPasarACache returns false, every load is a server query.
 */
package solnoTra.factMensual.tablasExtend;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTFACTURACIONMENSUALLINEAS;

import solnoTra.JDatosGeneralesP;

public class JTEEFACTURACIONMENSUALLINEAS extends JTFACTURACIONMENSUALLINEAS {

	private static final long serialVersionUID = 1L;

	public static final String[] masCaption = JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions(
			"FacturacionMensualLineas", JTFACTURACIONMENSUALLINEAS.masNombres);

	public JTEEFACTURACIONMENSUALLINEAS(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
		moList.getFields().setCaptions(masCaption);
	}

	/**
	 * Always false, so getTabla queries the server directly and never fills the cache.
	 */
	public static boolean getPasarACache() {
		return false;
	}

	/**
	 * All the lines of one invoice: the first three key fields (station, year and invoice
	 * number) are matched.
	 */
	public static JTEEFACTURACIONMENSUALLINEAS getTabla(String psESTACION, String psANYO, String psNUMFACT,
			IServerServidorDatos poServer) throws Exception {
		JTEEFACTURACIONMENSUALLINEAS loTabla = new JTEEFACTURACIONMENSUALLINEAS(poServer);
		// Fields and values pair up by index: lPosiESTACION with psESTACION, lPosiANYO with psANYO
		// and lPosiNUMFACT with psNUMFACT, all compared for equality and joined together.
		int[] lalCampos = new int[] { lPosiESTACION, lPosiANYO, lPosiNUMFACT };
		String[] lasValores = new String[] { psESTACION, psANYO, psNUMFACT };
		if (getPasarACache()) {
			loTabla.recuperarTodosNormalCache();
			loTabla.moList.getFiltro().addCondicion(JListDatosFiltroConj.mclAND, JListDatosFiltroElem.mclTIgual, lalCampos, lasValores);
			loTabla.moList.filtrar();
		} else {
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, lalCampos, lasValores), false);
		}
		return loTabla;
	}

	/**
	 * The outcome of update(true) is added to a result that starts empty and successful, so a
	 * failed update is reported through the returned value.
	 */
	public IResultado guardar() throws Exception {
		JResultado loResult = new JResultado("", true);
		loResult.addResultado(moList.update(true));
		return loResult;
	}

}

package solnoTra.plugIn.impresion.contabilidad;

import java.util.Map;
import java.util.TreeMap;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;

import dorteNia.listDatos.JListDatosXML;
import dorteNia.listDatos.JListDatosXMLMaestro;

import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import solnoTra.tablasExtend.JTEECAJA;
import solnoTra.tablasExtend.JTEEDATOSGENERALES2;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

/**
 * Accounting entry of a period, summed per account: each inspection charges its total to the
 * customer account of its collection account and credits sales, output VAT and traffic fees; each
 * cash record debits cash and credits the customer account it was paid for. Printed as a listing.
 */
public class JContabilidad {
	public static final String mcsCuentaClientes = "430";
	public static final String mcsCuentaVentas = "705";
	public static final String mcsCuentaIVA = "477";
	public static final String mcsCuentaTasas = "555";
	public static final String mcsCuentaCaja = "570";

	private final IServerServidorDatos moServer;
	private final JTEEDATOSGENERALES2 moDatosGenerales;
	private final Map<String, JContabilidadElemento> moCuentas = new TreeMap<String, JContabilidadElemento>();

	public JContabilidad(IServerServidorDatos poServer, JTEEDATOSGENERALES2 poDatosGenerales) {
		moServer = poServer;
		moDatosGenerales = poDatosGenerales;
	}

	private JContabilidadElemento getCuenta(String psCuenta, String psTitulo) {
		JContabilidadElemento loElem = moCuentas.get(psCuenta);
		if (loElem == null) {
			loElem = new JContabilidadElemento(psCuenta, psTitulo);
			moCuentas.put(psCuenta, loElem);
		}
		return loElem;
	}

	private JContabilidadElemento getCuentaCliente(String psCuentaCobro) {
		return getCuenta(mcsCuentaClientes + "." + psCuentaCobro, "Clientes, cuenta de cobro " + psCuentaCobro);
	}

	/** Adds the current inspection of poInsp (debit positive, credit negative). */
	public void addInspReal(JTEEINSPECCIONES poInsp) {
		double ldBase = poInsp.getCANTIDAD().getDouble() + poInsp.getCANTIDADMEDIO().getDouble() + poInsp.getCANTIDADRUIDO().getDouble();
		double ldIVA = ldBase * poInsp.getIVA100().getDouble() / 100.0;
		double ldTasa = poInsp.getTASA().getDouble();
		getCuentaCliente(poInsp.getCODIGOCUENTACOBRO().getString()).addImporte(ldBase + ldIVA + ldTasa, null);
		getCuenta(mcsCuentaVentas, "Prestaciones de servicios").addImporte(-ldBase, null);
		getCuenta(mcsCuentaIVA, "H.P. IVA repercutido").addImporte(-ldIVA, null);
		getCuenta(mcsCuentaTasas, "Tasas de tráfico").addImporte(-ldTasa, null);
	}

	/** Adds the current cash record of poCaja: cash in, customer account (the expense one if set) out. */
	public void addCajaReal(JTEECAJA poCaja) {
		String lsCuenta = poCaja.getCODIGOCUENTACOBROGASTO().isVacio() ? poCaja.getCODIGOCUENTACOBRO().getString()
				: poCaja.getCODIGOCUENTACOBROGASTO().getString();
		getCuenta(mcsCuentaCaja, "Caja").addImporte(poCaja.getTOTAL().getDouble(), null);
		getCuentaCliente(lsCuenta).addImporte(-poCaja.getTOTAL().getDouble(), poCaja.getNOTAS().getString());
	}

	/** Shows the entry, one line per account with Debe/Haber and a totals line, in the preview. */
	public void imprimir(String psFecha1, String psFecha2) throws Throwable {
		final JListDatos loLista = new JListDatos(moServer, "", new String[]{"Cuenta", "Título", "Debe", "Haber", "Notas"},
				new int[]{0, 0, 4, 4, 0}, new int[]{0});
		double ldDebe = 0, ldHaber = 0;
		for (JContabilidadElemento loElem : moCuentas.values()) {
			loLista.addNew();
			loLista.getFields(0).setValue(loElem.msCuenta);
			loLista.getFields(1).setValue(loElem.msCuentaTitulo);
			loLista.getFields(loElem.mdImporte >= 0 ? 2 : 3).setValue(Math.abs(loElem.mdImporte));
			loLista.getFields(4).setValue(loElem.msNotas.trim());
			loLista.update(false);
			if (loElem.mdImporte >= 0) ldDebe += loElem.mdImporte;
			else ldHaber -= loElem.mdImporte;
		}
		loLista.addNew();
		loLista.getFields(1).setValue("TOTAL");
		loLista.getFields(2).setValue(ldDebe);
		loLista.getFields(3).setValue(ldHaber);
		loLista.update(false);
		final String lsTitulo = "Asiento contable estación " + moDatosGenerales.getCODESTACION() + " desde " + psFecha1 + " hasta " + psFecha2;
		JImpBASE loImp = new JImpBASE() {
			public String getXML() throws Exception {
				JListDatosXMLMaestro loListXML = new JListDatosXMLMaestro();
				JListDatosXML loListImp = loListXML.addListDatos(loLista);
				loListImp.getFormato().setPagina(21, 29.7, 1., 1., 1., 1.);
				loListImp.getFormato().setTitulo(lsTitulo);
				formatearListado(loListImp, 19, null, true);
				loListImp.getFormato().setNumeroPaginaVisible(true);
				double[] ladLong = {2.5, 5.0, 2.5, 2.5, 6.5};
				for (int i = 0; i < ladLong.length; i++) loListImp.getFormato().setLong(i, ladLong[i]);
				return loListXML.getXSLFOtoString();
			}

			public String getInforme() {
				return null;
			}
		};
		loImp.moControlador = new JT2IMP();
		loImp.procesar();
	}
}

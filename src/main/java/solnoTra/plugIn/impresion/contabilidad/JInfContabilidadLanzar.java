/*
 * Runs the accounting report as a queued process. mostrar asks for a required date range and,
 * unless cancelled, hands this action to the process group. procesar then reads the cash rows and
 * each year's inspection rows in that range, feeds them to a JContabilidad, inspections first, and
 * prints it for the chosen dates. procesar reads the dates from the controller created in mostrar,
 * so mostrar must run first.
 */
package solnoTra.plugIn.impresion.contabilidad;

import java.util.Calendar;

import ListDatos.JListDatosFiltroConj;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JT2IMP;
import solnoTra.tablasExtend.JTEECAJA;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import utiles.JDateEdu;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;

public class JInfContabilidadLanzar extends JProcesoAccionAbstracX{
	private JT2IMP moControlador;
	
	
	@Override
	public void mostrar() throws Exception {
		moControlador = new JT2IMP();
		
		// Both dates default to today as dd/MM/yyyy text, the same text that procesar later parses
		// and passes to the filters.
		moControlador.msFecha1 = new JDateEdu().msFormatear("dd/MM/yyyy");
		moControlador.msFecha2 = new JDateEdu().msFormatear("dd/MM/yyyy");
		moControlador.mbPresentarFecha1 = true;
		moControlador.mbPresentarFecha2 = true;
		moControlador.mbObligatorioFecha1 = true;
		moControlador.mbObligatorioFecha2 = true;
		// Destination and inspection-type choices are hidden because procesar reads only the two
		// dates.
		moControlador.mbPresentarDestino = false;
		moControlador.mbPresentarTiposInspeccion = false;
				
		
		moControlador.mostrar();
		if (!moControlador.mbCancelado)
			JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(this);		
	}
	@Override
	public String getTitulo() {
		return "contabilidad";
	}
	@Override
	public int getNumeroRegistros() {
		return -1;
	}
	@Override
	public void procesar() throws Throwable {
		JTEECAJA loCaja = new JTEECAJA(JDatosGeneralesP.getDatosGenerales().getServer());		
		
		//inspecciones en el rango de fechas
		JDateEdu loDate2 = new JDateEdu(moControlador.msFecha2);
		// The upper bound given to both filters is the day after the end date, not the end date
		// itself.
		loDate2.add(Calendar.DAY_OF_MONTH, 1);
		
		//caja
		// The same two bounds are applied to field 3 of cash here and to field 12 of inspections
		// in addInspecciones.
		JListDatosFiltroConj loFiltro= new JListDatosFiltroConj();
		loFiltro.addCondicionAND(2, 3, moControlador.msFecha1);
		loFiltro.addCondicionAND(-1, 3, loDate2.toString());
		
		loCaja.recuperarFiltradosNormal(loFiltro,false);
		loCaja.moList.ordenar(3);
		
		JContabilidad loCont = new JContabilidad(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales().getDatosGenerales());
		// The inspections table of each year of the range is read, from the start date's year.
		for (int lAno = new JDateEdu(moControlador.msFecha1).getAno(); lAno <= new JDateEdu(moControlador.msFecha2).getAno(); lAno++) {
			addInspecciones(loCont, lAno, loDate2);
		}
		// Cash rows reach loCont only after every inspection, in field 3 order.
		if (loCaja.moList.moveFirst()) {
			do {
				loCont.addCajaReal(loCaja);
			}while (loCaja.moList.moveNext());
		}

		loCont.imprimir(moControlador.msFecha1, moControlador.msFecha2);
	}
	/** Adds to poCont the inspections of plAno's table from the start date to before poDate2. */
	private void addInspecciones(JContabilidad poCont, int plAno, JDateEdu poDate2) throws Exception {
		JTEEINSPECCIONES loInsp = new JTEEINSPECCIONES(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales().getItv(), plAno);
		JListDatosFiltroConj loFiltro= new JListDatosFiltroConj();
		loFiltro.addCondicionAND(2, 12, moControlador.msFecha1);
		loFiltro.addCondicionAND(-1, 12, poDate2.toString());
		
		loInsp.recuperarFiltradosNormal(loFiltro, false);
		// Each year's rows reach poCont in field 0 order, through one addInspReal per row.
		loInsp.moList.ordenar(0);
		if (loInsp.moList.moveFirst()) {
			do {
				poCont.addInspReal(loInsp);
			}while (loInsp.moList.moveNext());
		}
	}
	@Override
	public String getTituloRegistroActual() {
		return "";
	}
	@Override
	public void mostrarMensaje(String psMensaje) {
	}
}

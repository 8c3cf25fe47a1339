/*
 * Shows a grid summarising inspections per inspection type. The constructor hides the accept and
 * cancel buttons, sets up the plug-in and gives every column the same width. mostrar asks through
 * JT2IMP for a date range, defaulting to the current month, and for a shift. Unless the user
 * cancels, it builds the select and opens the grid, which loads the data.
 */
package solnoTra.plugIn.impresion;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCResumenInspeccPorTipoInspecc;

import utiles.JDateEdu;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Grid of inspections per inspection type between two dates, optionally for one shift.
 */
public class JInfResumenPorTiposInspeccion extends JT2GENERALBASE2 {
	private JT2IMP moControlador;
	/**
	 * The query is built with the application's server at construction, so the constructor can
	 * count its columns.
	 */
	private JCResumenInspeccPorTipoInspecc moConsulta = new JCResumenInspeccPorTipoInspecc(JDatosGeneralesP.getDatosGenerales().getServer());

	public JInfResumenPorTiposInspeccion() throws Exception {
		moControlador = new JT2IMP();
		getParametros().getBotonesGenerales().setVisibleModoBusqueda();
		getParametros().getBotonesGenerales().getAceptar().setVisible(false);
		getParametros().getBotonesGenerales().getCancelar().setVisible(false);
		inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
		// Every query column gets a width of 90.
		int[] lal = new int[moConsulta.moList.getFields().count()];
		for (int i = 0; i < lal.length; i++) lal[i] = 90;
		getParametros().setLongitudCampos(lal);
		getParametros().setNombre("ResumenPorTiposInspeccion");
		getParametros().setTitulo("Resumen por tipos de inspección");
	}

	public void mostrar() throws Exception {
		JDateEdu loDate = new JDateEdu();
		// The default range runs from day 1 to the last day of the current month.
		moControlador.msFecha1 = "1/" + loDate.getMes() + "/" + loDate.getAno();
		moControlador.msFecha2 = loDate.mlDiasMesActual() + "/" + loDate.getMes() + "/" + loDate.getAno();
		moControlador.mbPresentarDestino = false;
		moControlador.mbPresentarTurno = true;
		// The shift starts empty, so a user who does not pick one gets an empty shift appended to
		// the title, and that empty value is passed to crearSelect.
		moControlador.msTurno = "";
		moControlador.mostrar();
		// On cancel, no select is built and no grid is shown.
		if (!moControlador.mbCancelado) {
			getParametros().setTitulo("Resumen por tipos de inspección desde " + moControlador.msFecha1
					+ " hasta " + moControlador.msFecha2 + " " + moControlador.msTurno);
			moConsulta.crearSelect(new JDateEdu(moControlador.msFecha1), new JDateEdu(moControlador.msFecha2), moControlador.msTurno);
			// the grid loads the query when it is shown
			mostrarFormPrinci();
		}
	}

	public IConsulta getConsulta() {
		return moConsulta;
	}

	public void anadir() throws Exception {
	}

	public void borrar(int plIndex) throws Exception {
	}

	public void editar(int plIndex) throws Exception {
	}

	@Override
	public void mostrarFormPrinci() throws Exception {
		// Opened in an 800 by 600 main-form window.
		JDatosGeneralesP.getDatosGenerales().mostrarFormPrinci(this, 800, 600);
	}

	@Override
	public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
	}
}

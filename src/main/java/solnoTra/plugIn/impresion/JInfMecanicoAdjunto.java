/*
 * Shows a read-only query grid listing mechanic and assistant mechanic per inspection. The
 * constructor hides the accept and cancel buttons, sets up the plug-in and gives every column of
 * the query the same width. mostrar asks the user through JT2IMP for a date range, defaulting to
 * the current month, and for a plate. Unless the user cancels, it builds and loads the query and
 * opens the grid. refrescar empties the query's list before each reload.
 */
package solnoTra.plugIn.impresion;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCMecanicosAdjunto;

import utiles.JDateEdu;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Grid of inspections between two dates (optionally of one plate) with mechanic, assistant mechanic and defects.
 */
public class JInfMecanicoAdjunto extends JT2GENERALBASE2 {
	private JT2IMP moControlador;
	/**
	 * The query is created with the application's server when the object is constructed, before
	 * the constructor body runs, so its field count is available there.
	 */
	private JCMecanicosAdjunto moConsulta = new JCMecanicosAdjunto(JDatosGeneralesP.getDatosGenerales().getServer());

	public JInfMecanicoAdjunto() throws Exception {
		moControlador = new JT2IMP();
		getParametros().getBotonesGenerales().setVisibleModoBusqueda();
		getParametros().getBotonesGenerales().getAceptar().setVisible(false);
		getParametros().getBotonesGenerales().getCancelar().setVisible(false);
		inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
		// One width entry per query column, each 90.
		int[] lal = new int[moConsulta.moList.getFields().count()];
		for (int i = 0; i < lal.length; i++) lal[i] = 90;
		getParametros().setLongitudCampos(lal);
		getParametros().setNombre("MecanicoAdjunto");
		getParametros().setTitulo("Listado por mecánico adjunto");
	}

	public void mostrar() throws Exception {
		JDateEdu loDate = new JDateEdu();
		// The default range runs from day 1 to the last day of the current month, for example 1 to
		// 30 in a month of 30 days.
		moControlador.msFecha1 = "1/" + loDate.getMes() + "/" + loDate.getAno();
		moControlador.msFecha2 = loDate.mlDiasMesActual() + "/" + loDate.getMes() + "/" + loDate.getAno();
		moControlador.mbPresentarDestino = false;
		moControlador.mbPresentarMatricula = true;
		moControlador.mostrar();
		// On cancel, nothing is queried or shown.
		if (!moControlador.mbCancelado) {
			getParametros().setTitulo("Mecánico y mecánico adjunto por inspección desde " + moControlador.msFecha1
					+ " hasta " + moControlador.msFecha2 + " " + moControlador.msMatricula);
			// The query is refreshed directly before the grid is shown, so the grid opens with
			// data.
			moConsulta.crearSelect(new JDateEdu(moControlador.msFecha1), new JDateEdu(moControlador.msFecha2), moControlador.msMatricula);
			moConsulta.refrescar(false, false);
			mostrarFormPrinci();
		}
	}

	/** JCMecanicosAdjunto adds to its list on each refresh, so the list is emptied first. */
	@Override
	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
		// The list is emptied before the base refresh reloads it, so rows are not shown twice.
		moConsulta.moList.clear();
		super.refrescar(pbPasarACache, pbLimpiarCache);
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
		// The grid opens in an 800 by 600 main-form window.
		JDatosGeneralesP.getDatosGenerales().mostrarFormPrinci(this, 800, 600);
	}

	@Override
	public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
	}
}

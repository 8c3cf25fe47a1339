/*
 * Shows a read-only grid of card counts per engineer between two dates. mostrar defaults the
 * JT2IMP dialog to the current month and shows it. If the dialog is not cancelled, it titles the
 * grid with the chosen range, prepares the JCTarjPorIng select with the raw date strings and opens
 * the form. No list clearing is done here before refreshes.
 */
package solnoTra.plugIn.impresion;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCTarjPorIng;

import utiles.JDateEdu;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Grid of the number of cards per engineer (user) between two dates.
 */
public class JInfTarjPorIng extends JT2GENERALBASE2 {
	private JT2IMP moControlador;
	private JCTarjPorIng moConsulta = new JCTarjPorIng(JDatosGeneralesP.getDatosGenerales().getServer());

	/**
	 * The constructor hides Aceptar and Cancelar and sizes every query column to 90.
	 */
	public JInfTarjPorIng() throws Exception {
		moControlador = new JT2IMP();
		getParametros().getBotonesGenerales().setVisibleModoBusqueda();
		getParametros().getBotonesGenerales().getAceptar().setVisible(false);
		getParametros().getBotonesGenerales().getCancelar().setVisible(false);
		inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
		int[] lal = new int[moConsulta.moList.getFields().count()];
		for (int i = 0; i < lal.length; i++) lal[i] = 90;
		getParametros().setLongitudCampos(lal);
		getParametros().setNombre("TarjPorIng");
		getParametros().setTitulo("Número de tarjetas por ingeniero");
	}

	public void mostrar() throws Exception {
		JDateEdu loDate = new JDateEdu();
		// The range defaults to day 1 through day mlDiasMesActual() of the current month.
		moControlador.msFecha1 = "1/" + loDate.getMes() + "/" + loDate.getAno();
		moControlador.msFecha2 = loDate.mlDiasMesActual() + "/" + loDate.getMes() + "/" + loDate.getAno();
		moControlador.mbPresentarDestino = false;
		moControlador.mostrar();
		if (!moControlador.mbCancelado) {
			getParametros().setTitulo("Número de tarjetas por ingeniero desde " + moControlador.msFecha1
					+ " hasta " + moControlador.msFecha2);
			// The date strings are handed over unparsed, so any format check is left to
			// JCTarjPorIng.
			moConsulta.crearSelect(moControlador.msFecha1, moControlador.msFecha2);
			// the grid loads the query when it is shown
			mostrarFormPrinci();
		}
	}

	public IConsulta getConsulta() {
		return moConsulta;
	}

	/**
	 * The edit hooks do nothing, so rows cannot be added, removed or changed here.
	 */
	public void anadir() throws Exception {
	}

	public void borrar(int plIndex) throws Exception {
	}

	public void editar(int plIndex) throws Exception {
	}

	@Override
	public void mostrarFormPrinci() throws Exception {
		JDatosGeneralesP.getDatosGenerales().mostrarFormPrinci(this, 800, 600);
	}

	@Override
	public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
	}
}

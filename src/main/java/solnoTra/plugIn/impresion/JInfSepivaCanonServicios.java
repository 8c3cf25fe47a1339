/*
 * Shows a read-only grid of SEPIVA fee totals for a date range the user picks. mostrar opens the
 * JT2IMP date dialog, which defaults to the whole current month. Only if the dialog is not
 * cancelled does it build the JTCTotalesImportes query from the two dates, load it and open the
 * form. Later refreshes from the grid go through refrescar, which empties the query list before
 * reloading.
 */
package solnoTra.plugIn.impresion;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JTCTotalesImportes;

import utiles.JDateEdu;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Grid for the SEPIVA fee: inspections and amounts per inspection type, order, classification, vehicle type and motor between two dates.
 */
public class JInfSepivaCanonServicios extends JT2GENERALBASE2 {
	private JT2IMP moControlador;
	private JTCTotalesImportes moConsulta = new JTCTotalesImportes(JDatosGeneralesP.getDatosGenerales().getServer());

	/**
	 * Puts the general buttons in search mode with Aceptar and Cancelar hidden. moConsulta can be
	 * used here because field initialisers run before the constructor body.
	 */
	public JInfSepivaCanonServicios() throws Exception {
		moControlador = new JT2IMP();
		getParametros().getBotonesGenerales().setVisibleModoBusqueda();
		getParametros().getBotonesGenerales().getAceptar().setVisible(false);
		getParametros().getBotonesGenerales().getCancelar().setVisible(false);
		inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
		// One width of 90 per field of the query list, so the width array always has exactly one
		// entry per column.
		int[] lal = new int[moConsulta.moList.getFields().count()];
		for (int i = 0; i < lal.length; i++) lal[i] = 90;
		getParametros().setLongitudCampos(lal);
		getParametros().setNombre("SepivaCanonServicios");
		getParametros().setTitulo("Canon servicios SEPIVA");
	}

	public void mostrar() throws Exception {
		JDateEdu loDate = new JDateEdu();
		// The default range runs from day 1 to day mlDiasMesActual() of the current month and
		// year. The dialog may overwrite both strings.
		moControlador.msFecha1 = "1/" + loDate.getMes() + "/" + loDate.getAno();
		moControlador.msFecha2 = loDate.mlDiasMesActual() + "/" + loDate.getMes() + "/" + loDate.getAno();
		moControlador.mbPresentarDestino = false;
		moControlador.mostrar();
		// On cancel nothing is queried and no form is shown.
		if (!moControlador.mbCancelado) {
			getParametros().setTitulo("Canon SEPIVA: servicios e importes desde " + moControlador.msFecha1
					+ " hasta " + moControlador.msFecha2);
			// The dialog strings are parsed into JDateEdu here, so a badly typed date throws out
			// of mostrar before the form opens.
			moConsulta.crearSelect(new JDateEdu(moControlador.msFecha1), new JDateEdu(moControlador.msFecha2));
			moConsulta.refrescar(false, false);
			mostrarFormPrinci();
		}
	}

	/** JTCTotalesImportes adds to its list on each refresh, so the list is emptied first. */
	@Override
	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
		// This must run before super.refrescar; clearing afterwards would discard the rows just
		// loaded.
		moConsulta.moList.clear();
		super.refrescar(pbPasarACache, pbLimpiarCache);
	}

	public IConsulta getConsulta() {
		return moConsulta;
	}

	/**
	 * anadir, borrar, editar and actionPerformed are empty, so the grid offers no editing.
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

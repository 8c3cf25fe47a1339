/*
 * Shows a read-only grid of every inspection in a date range with its mechanic, assistant and
 * times. mostrar enables the mechanic, assistant, shift and inspection-type options of the JT2IMP
 * dialog. If the dialog is not cancelled, it passes the chosen values to JCMecanicos, loads the
 * query and opens the form. refrescar empties the list before each reload. getCodigo is also used
 * by JInfTiemposMecanicosTotales.
 */
package solnoTra.plugIn.impresion;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCMecanicos;

import utiles.JDateEdu;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Grid of every inspection between two dates with its mechanic, assistant and times (documentation, start, end, wait, total).
 */
public class JInfTiemposMecanicos extends JT2GENERALBASE2 {
	private JT2IMP moControlador;
	private JCMecanicos moConsulta = new JCMecanicos(JDatosGeneralesP.getDatosGenerales().getServer());

	/**
	 * The constructor puts the buttons in search mode without Aceptar or Cancelar and sets one
	 * width of 90 per query field.
	 */
	public JInfTiemposMecanicos() throws Exception {
		moControlador = new JT2IMP();
		getParametros().getBotonesGenerales().setVisibleModoBusqueda();
		getParametros().getBotonesGenerales().getAceptar().setVisible(false);
		getParametros().getBotonesGenerales().getCancelar().setVisible(false);
		inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
		int[] lal = new int[moConsulta.moList.getFields().count()];
		for (int i = 0; i < lal.length; i++) lal[i] = 90;
		getParametros().setLongitudCampos(lal);
		getParametros().setNombre("TiemposMecanicos");
		getParametros().setTitulo("Tiempos por mecánico");
	}

	public void mostrar() throws Exception {
		JDateEdu loDate = new JDateEdu();
		// The default range is the current month, from day 1 to day mlDiasMesActual().
		moControlador.msFecha1 = "1/" + loDate.getMes() + "/" + loDate.getAno();
		moControlador.msFecha2 = loDate.mlDiasMesActual() + "/" + loDate.getMes() + "/" + loDate.getAno();
		moControlador.mbPresentarDestino = false;
		moControlador.mbPresentarCodigoMecanicoSolo = true;
		moControlador.mbPresentarCodigoMecanicoADJ = true;
		moControlador.mbPresentarTurno = true;
		moControlador.mbPresentarTiposInspeccion = true;
		moControlador.mostrar();
		if (!moControlador.mbCancelado) {
			getParametros().setTitulo("Tiempos por mecánico desde " + moControlador.msFecha1
					+ " hasta " + moControlador.msFecha2 + " " + moControlador.msTurno);
			// Both codes go through getCodigo, so an empty field becomes 0, and the dates are
			// parsed into JDateEdu. A non-numeric code or a bad date throws before anything is
			// loaded.
			moConsulta.crearSelect(new JDateEdu(moControlador.msFecha1), new JDateEdu(moControlador.msFecha2),
					getCodigo(moControlador.msCodigoMecanicoSolo), getCodigo(moControlador.msCodigoMecanicoADJ),
					moControlador.msTurno, moControlador.msTiposInspeccion);
			moConsulta.refrescar(false, false);
			mostrarFormPrinci();
		}
	}

	/** A user code typed in the dialog, 0 (all) when empty. */
	static int getCodigo(String psCodigo) {
		// The code is trimmed before both the empty check and the parse. For example, " 12 " gives
		// 12, blank gives 0, and "A1" throws NumberFormatException.
		return (psCodigo == null || psCodigo.trim().equals("")) ? 0 : Integer.parseInt(psCodigo.trim());
	}

	/** JCMecanicos adds to its list on each refresh, so the list is emptied first. */
	@Override
	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
		// Clearing has to happen before the inherited refresh runs; clearing afterwards would
		// remove the freshly loaded rows.
		moConsulta.moList.clear();
		super.refrescar(pbPasarACache, pbLimpiarCache);
	}

	public IConsulta getConsulta() {
		return moConsulta;
	}

	/**
	 * The edit hooks and actionPerformed are empty, so the grid only displays rows.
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

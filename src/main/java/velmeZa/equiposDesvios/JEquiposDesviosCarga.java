/*
 * Builds, for one inspection date, a tree of production lines, the measuring equipment active on
 * each line that day, and the parameters each equipment has deviation ranges for. cargar reads
 * four tables from the server and walks the lines. For each line it filters the line-equipment
 * links in memory and looks up each linked equipment. It then groups that equipment's deviation
 * rows into one parameter node per distinct code. run wraps cargar for a separate thread and
 * reports success or failure to the IEquiposDesvios listener.
 */
package velmeZa.equiposDesvios;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;

import velmeZa.tablas2.JTEQUIPOSLINEAS2;
import velmeZa.tablas2.JTEQUIPOSMEDICION2;
import velmeZa.tablas2.JTEQUIPOSMEDICIONDESVIOS2;
import velmeZa.tablas2.JTEQUIPOSMEDICIONLINEAS2;

import utiles.JDateEdu;
import utiles.JDepuracion;

public class JEquiposDesviosCarga implements Runnable {

	private final IServerServidorDatos moServer;
	/**
	 * Null until run completes cargar successfully; a failed run leaves it unchanged.
	 */
	private JEquiposDesviosLineasSolo moLineasDesvios;
	private boolean mbTerminado = false;
	private IEquiposDesvios moNotificar;
	private final JDateEdu moFechaInsp;

	public JEquiposDesviosCarga(IServerServidorDatos poServer, IEquiposDesvios poNotificar, JDateEdu poFechaInsp) {
		this.moServer = poServer;
		this.moNotificar = poNotificar;
		moFechaInsp = poFechaInsp;
	}

	public static JEquiposDesviosLineasSolo cargar(IServerServidorDatos poServer, JDateEdu poFechaInsp)
			throws Exception {
		JEquiposDesviosLineasSolo loLineasResult = new JEquiposDesviosLineasSolo();
		// A copy of the inspection date with the time zeroed, so filters and comparisons use
		// midnight; an inspection at 14:30 becomes 00:00:00, and a link starting that day still
		// counts as active.
		JDateEdu loHoy = new JDateEdu();
		loHoy.setAno(poFechaInsp.getAno());
		loHoy.setMes(poFechaInsp.getMes());
		loHoy.setDia(poFechaInsp.getDia());
		loHoy.setHora(0);
		loHoy.setMinuto(0);
		loHoy.setSegundo(0);
		// Lineas
		JTEQUIPOSLINEAS2 loLineas = new JTEQUIPOSLINEAS2(poServer);
		loLineas.recuperarTodosNormal(JTEQUIPOSLINEAS2.getPasarCache());
		// medicionLineas vigentes en la fecha de inspeccion
		JTEQUIPOSMEDICIONLINEAS2 loEquiposMedicionLineas = new JTEQUIPOSMEDICIONLINEAS2(poServer);
		// One condition on the day plus a nested group of two conditions; the loop below re-checks
		// the validity dates in memory, so correctness does not rest on this filter alone.
		JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
		JListDatosFiltroConj loFiltro2 = new JListDatosFiltroConj();
		loFiltro.addCondicion(0, -2, 2, loHoy.toString());
		loFiltro2.addCondicion(0, 2, 3, loHoy.toString());
		loFiltro2.addCondicion(1, 0, 3, "");
		loFiltro.addCondicion(0, loFiltro2);

		loEquiposMedicionLineas.recuperarFiltradosNormal(loFiltro, JTEQUIPOSMEDICIONLINEAS2.getPasarCache());

		// EQuiposMedicion
		JTEQUIPOSMEDICION2 loEquiposMedicion = new JTEQUIPOSMEDICION2(poServer);
		loEquiposMedicion.recuperarTodosNormal(JTEQUIPOSMEDICION2.getPasarCache());

		// Equiposmedicion desvios
		JTEQUIPOSMEDICIONDESVIOS2 loEquiposMedicionDesvios = new JTEQUIPOSMEDICIONDESVIOS2(poServer);

		loFiltro = new JListDatosFiltroConj();
		JListDatosFiltroConj loFiltro1 = new JListDatosFiltroConj();
		loFiltro2 = new JListDatosFiltroConj();

		loFiltro1.addCondicion(0, -2, 2, loHoy.toString());
		loFiltro1.addCondicion(1, 0, 2, "");
		loFiltro2.addCondicion(0, 2, 3, loHoy.toString());
		loFiltro2.addCondicion(1, 0, 3, "");
		loFiltro.addCondicion(0, loFiltro1); // o bien en una condicion
		loFiltro.addCondicion(0, loFiltro2); // o en la otra.

		loEquiposMedicionDesvios.recuperarFiltradosNormal(loFiltro, JTEQUIPOSMEDICIONDESVIOS2.getPasarACache());
		// The parameter loop creates a node only when the code differs from the previous row, so
		// equal parameters must be consecutive; unsorted, one parameter could yield several nodes.
		loEquiposMedicionDesvios.moList.ordenar(new int[] { 1, 4 }); // ordenar parametros dentro del desvio

		JEquiposDesviosLinea loLineaResult;

		if (loLineas.moList.moveFirst()) {
			do {
				loLineaResult = new JEquiposDesviosLinea();
				loLineaResult.setDatos(loLineas);
				loLineasResult.add(loLineaResult);
				// medicionlineas
				loEquiposMedicionLineas.moList.getFiltro().clear();
				loEquiposMedicionLineas.moList.filtrarNulo();
				loEquiposMedicionLineas.moList.getFiltro().addCondicion(0, 0, 1,
						loLineas.getCODIGOEQUIPOLINEA().getString());
				loEquiposMedicionLineas.moList.filtrar();

				if (loEquiposMedicionLineas.moList.moveFirst()) {
					do {
						// Keeps links active on the day: start on or before it, end empty or on or
						// after it.
						if ((loEquiposMedicionLineas.getFECHADESDE().getDateEdu().compareTo(loHoy) <= 0)
								&& (loEquiposMedicionLineas.getFECHAHASTA().isVacio() || loEquiposMedicionLineas
										.getFECHAHASTA().getDateEdu().compareTo(loHoy) >= 0)) {
							loEquiposMedicion.moList.buscar(0, 0,
									loEquiposMedicionLineas.getCODIGOEQUIPOMEDICION().getString());
							JEquiposDesviosEquipo loEquipoResult = new JEquiposDesviosEquipo();
							loEquipoResult.setEquipoCodigo(loEquiposMedicion.getCODIGOEQUIPOMEDICION().getString());
							loEquipoResult.setEquipo(loEquiposMedicion.getCODIGOEQUIPOTIPO().getString() + " "
									+ loEquiposMedicion.getMARCA().getString());
							loLineaResult.add(loEquipoResult);

							// Equipos medicion desvios
							loEquiposMedicionDesvios.moList.getFiltro().clear();

							loEquiposMedicionDesvios.moList.filtrarNulo();
							loEquiposMedicionDesvios.moList.getFiltro().addCondicion(0, 0, 1,
									loEquiposMedicionLineas.getCODIGOEQUIPOMEDICION().getString());
							loEquiposMedicionDesvios.moList.filtrar();

							// Previous row's code; starting empty makes the first row create a
							// node, unless its code is empty too.
							String lsParam = "";
							if (loEquiposMedicionDesvios.moList.moveFirst()) {
								do {
									if (!lsParam.equalsIgnoreCase(
											loEquiposMedicionDesvios.getCODIGOLIMITESPARAMETROS().getString())) {
										lsParam = loEquiposMedicionDesvios.getCODIGOLIMITESPARAMETROS().getString();
										// Each distinct parameter gets its own table from
										// getTabla; the filtered list here only reveals which
										// parameters exist.
										JTEQUIPOSMEDICIONDESVIOS2 loEqu = JTEQUIPOSMEDICIONDESVIOS2.getTabla(
												loEquiposMedicionLineas.getCODIGOEQUIPOMEDICION().getString(), lsParam,
												poServer);
										JEquiposDesviosParametro loParamResult = new JEquiposDesviosParametro();
										loParamResult.setDesvios(loEqu);
										loParamResult.setParametro(lsParam);
										loEquipoResult.add(loParamResult);
									}
								} while (loEquiposMedicionDesvios.moList.moveNext());
							}
						}
					} while (loEquiposMedicionLineas.moList.moveNext());
				}
			} while (loLineas.moList.moveNext());
		}
		return loLineasResult;
	}

	/**
	 * Any Throwable, errors included, is logged and passed to the listener instead of escaping the
	 * thread; success passes null.
	 */
	@Override
	public void run() {
		try {
			mbTerminado = false;
			moLineasDesvios = JEquiposDesviosCarga.cargar(moServer, moFechaInsp);
			mbTerminado = true;
			moNotificar.terminado(this, null);
		} catch (Throwable e) {
			JDepuracion.anadirTexto(getClass().getName(), e);
			moNotificar.terminado(this, e);
		}
	}

	public JEquiposDesviosLineasSolo getLineasDesvios() {
		return moLineasDesvios;
	}
}

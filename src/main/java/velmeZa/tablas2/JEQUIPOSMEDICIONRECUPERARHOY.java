/*
 * Server-side task that selects the equipment of one measurement type whose verification falls on
 * the reception date. ejecutar loads the equipment filtered by msTipo. It copies each row that
 * passes getLeTocaVerificacion into moEquiposAVerificar and returns this object as its own result.
 */
package velmeZa.tablas2;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JServerEjecutarAbstract;

import utiles.IListaElementos;
import utiles.JDateEdu;
import utiles.JListaElementos;

/**
 * Clase para recuperar los equipos del tipo de medición indicado a los que
 * les toca verificación en la fecha de recepción
 */
public class JEQUIPOSMEDICIONRECUPERARHOY extends JServerEjecutarAbstract implements IResultado {

	private static final long serialVersionUID = 1L;

	private boolean mbBien = true;

	private String msMensaje;

	private String msTipo;

	/**
	 * Built without a server. It only collects rows copied from the list loaded in ejecutar, and
	 * callers read the selected equipment from here.
	 */
	public JTEQUIPOSMEDICION2 moEquiposAVerificar = new JTEQUIPOSMEDICION2(null);

	private final JDateEdu moFechaRecepcion;
	
	public JEQUIPOSMEDICIONRECUPERARHOY(String psTipo, JDateEdu poFechaRecepcion) {
		this.msTipo = psTipo;
		this.moFechaRecepcion = poFechaRecepcion;
	}

	@Override
	public IResultado ejecutar(IServerServidorDatos poServer) throws Exception {
		final JTEQUIPOSMEDICION2 loEquipos = new JTEQUIPOSMEDICION2(poServer);
		loEquipos.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 1, this.msTipo), false);
		// When no equipment matches, moveFirst is false, nothing is added, and the result still
		// reports success.
		if (loEquipos.moList.moveFirst() == true) {
			do {
				// A fresh clone is passed for every row. Any change the check makes to the date
				// therefore cannot reach moFechaRecepcion or the next row.
				if (loEquipos.getLeTocaVerificacion((JDateEdu) this.moFechaRecepcion.clone()) == true) {
					this.moEquiposAVerificar.moList.add(loEquipos.moList.moFila());
				}
			} while (loEquipos.moList.moveNext() == true);
		}
		return this;
	}

	@Override
	public String getUsuario() {
		return "";
	}

	@Override
	public String getPassWord() {
		return "";
	}

	@Override
	public String getPermisos() {
		return "";
	}

	@Override
	public String getXML() {
		return "";
	}

	@Override
	public boolean getBien() {
		return this.mbBien;
	}

	@Override
	public String getMensaje() {
		return this.msMensaje;
	}

	@Override
	public IListaElementos getListDatos() {
		// Returns a new empty list on each call. The selected rows are exposed through
		// moEquiposAVerificar instead.
		return new JListaElementos();
	}

}

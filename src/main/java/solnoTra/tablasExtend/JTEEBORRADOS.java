/*
 * Hands out sequence codes for one station and year from a pool table of freed numbers. Each code
 * is checked against a main table so that a code already present there is not handed out again.
 * getBorrados picks the pool table, main table and index column from a name, and the constructor
 * rejects an empty station code or a year at or below zero. DevolverCodigo loads the pool rows for
 * the station and year and seeds the pool from the main table's highest code when it is empty. It
 * then takes and deletes pool codes, refilling the pool as needed, until one is free in the main
 * table.
 */
package solnoTra.tablasExtend;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSelect;

import velmeZa.tablas.JTINSPECCIONES;

public class JTEEBORRADOS {
	private static final long serialVersionUID = 1;
	private IServerServidorDatos moControlador;
	/**
	 * Main table whose column mlIndiceCampo holds the codes in use; mbIndiceRepetido and
	 * InsertarUltCodigo both query it.
	 */
	private JListDatos moFunciones;
	/**
	 * Pool table; InsertarCodigo writes station, year and code into its fields 0, 1 and 2.
	 */
	private JListDatos moFuncionesBor;
	private int mlIndiceCampo = 0;
	private final String msCodEst;
	private final int mlAnyo;

	public JTEEBORRADOS(IServerServidorDatos poControlador, JListDatos poTablaBor, JListDatos poTabla, int plIndiceCampo, String psCodEst, int plAnyo) throws Exception {
		super();
		moControlador = poControlador;
		mlIndiceCampo = plIndiceCampo;
		moFunciones = poTabla;
		moFuncionesBor = poTablaBor;
		msCodEst = psCodEst;
		mlAnyo = plAnyo;
		if (msCodEst == null || msCodEst.equals(""))
			throw new Exception("Cód. estación obligatorio en BORRADOS");
		else if (mlAnyo <= 0)
			throw new Exception("AÑO obligatorio en BORRADOS");
	}
	
	public static JTEEBORRADOS getBorrados(IServerServidorDatos poServer, String psCodEst, int plAnyo, String psNombreBorrado) throws Exception {
		JTEEEXPEDIENTES loExp = new JTEEEXPEDIENTES(poServer, psCodEst, plAnyo);
		JTEEINSPECCIONES loInsp = new JTEEINSPECCIONES(poServer, psCodEst, plAnyo);
		JTEEBORRADOS loResult = null;
		// Every test runs, so when several match, the last one wins, and when none match the
		// method returns null; a null name throws NullPointerException on length(). Prefix tests
		// ignore case, so a name such as expedientes2 selects the expediente pool with column 0.
		if (psNombreBorrado.length()>="EXPEDIENTES".length() && psNombreBorrado.substring(0, "EXPEDIENTES".length()).equalsIgnoreCase("EXPEDIENTES"))
			loResult = new JTEEBORRADOS(poServer, new JTEEBORRADOSCODIGOEXPEDIENTE(poServer).moList, loExp.moList, 0, psCodEst, plAnyo);
		if (psNombreBorrado.length()>="INSPECCIONES".length() && psNombreBorrado.substring(0, "INSPECCIONES".length()).equalsIgnoreCase("INSPECCIONES"))
			loResult = new JTEEBORRADOS(poServer, new JTEEBORRADOSNINSPEC(poServer).moList, loInsp.moList, 0, psCodEst, plAnyo);
		// Exact-name matches use the inspection main table, with its own column index for each
		// numbered field.
		if (psNombreBorrado.equalsIgnoreCase(JTINSPECCIONES.getNUMEROINSPECCIONNombre()))
			loResult = new JTEEBORRADOS(poServer, new JTEEBORRADOSNUMEROINSPECCION(poServer).moList, loInsp.moList, 43, psCodEst, plAnyo);
		if (psNombreBorrado.equalsIgnoreCase(JTINSPECCIONES.getNUMEROFACTURANombre()))
			loResult = new JTEEBORRADOS(poServer, new JTEEBORRADOSNUMEROFACTURA(poServer).moList, loInsp.moList, 41, psCodEst, plAnyo);
		if (psNombreBorrado.equalsIgnoreCase(JTINSPECCIONES.getNUMERORUIDONombre()))
			loResult = new JTEEBORRADOS(poServer, new JTEEBORRADOSNUMERORUIDO(poServer).moList, loInsp.moList, 42, psCodEst, plAnyo);
		
		return loResult;
	}

	public int DevolverCodigo() throws Exception {
		boolean lbFIN;
		// Algoritmo: cojo número, lo borro y pregunto en inspeccion por ese número de ese tipo. Si me sale alguno, no lo puedo usar y tengo que volver a coger otro.
		// Si no hay ninguno pues ya	lo usaría tranquilamente.
		int i, lCodigo = 1;
		JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
		
		// Restricts the pool to rows whose fields 0 and 1 carry this station and year, combined by
		// OR with a condition on the same fields with empty values.
		loFiltro.addCondicionAND(new JListDatosFiltroElem(0, new int[]{0, 1}, new String[]{msCodEst, String.valueOf(mlAnyo)}));
		loFiltro.addCondicionOR(new JListDatosFiltroElem(0, new int[]{0, 1}, new String[]{"", ""}));

		JSelect loSelect = moFuncionesBor.getSelect();
		loSelect.getWhere().addCondicionAND(loFiltro);
		loSelect.getWhere().inicializar(moFuncionesBor);
		moFuncionesBor.recuperarDatosNoCacheNormal(loSelect);
		lbFIN = false;
		// An empty pool is seeded by InsertarUltCodigo and the check repeats; if i reaches 3 the
		// method ends in the exception below.
		for (i = 0; i < 3 && !lbFIN; i++) {
			if (moFuncionesBor.moveFirst() == false) {
				InsertarUltCodigo();
			} else {
				lbFIN = true;
			}
		}
		if (i >= 3)
			throw new Exception("(DevolverCodigo)->No se ha podigo conseguir un número, volverlo a intentar");
		lbFIN = false;
		i = 0;
		while (!lbFIN && i <= 3) {
			// Takes the code from field 2 of the current pool row.
			lCodigo = moFuncionesBor.getFields(2).getInteger();
			//Borrar el numero usado, devolvemos el borrado
			IResultado loResult = moFuncionesBor.borrar(true);
			if (!loResult.getBien()) {
				throw new Exception(loResult.getMensaje());
			}
			// When that delete empties the pool, the next code is inserted so the following call
			// still finds a row; for example, taking 7 from a pool holding only 7 leaves 8 behind.
			if (moFuncionesBor.moveFirst() == false) {
				InsertarCodigo(lCodigo + 1);
			} else {
				moFuncionesBor.movePrevious();
			}
			//borramos primero el numero, y despues comprobamos si existe o no
			lbFIN = true;
			// The code is already gone from the pool before this check, so a code found in the
			// main table is dropped rather than offered again.
			lbFIN = !mbIndiceRepetido(lCodigo);
			if (!lbFIN) {
				i++;
				// After three codes are found in use, the pool is reseeded past the main table's
				// maximum and the cursor moves to the last pool row for the next pass; the i <= 3
				// bound allows that one extra pass.
				if (i == 3) {
					InsertarUltCodigo();
					moFuncionesBor.moveLast();
				}
			}
		}
		if (!lbFIN)
			throw new Exception("(DevolverCodigo)->No se ha podigo conseguir un número, volverlo a intentar");
		return lCodigo;
	}

	private boolean mbIndiceRepetido(int plClave) throws Exception {
		JSelect loSelect = moFunciones.getSelect();
		// Filters the main table on the index column equal to the code and reloads it; true means
		// at least one row already has that code.
		loSelect.getWhere().addCondicion(0, new JListDatosFiltroElem(0, mlIndiceCampo, String.valueOf(plClave)));
		loSelect.getWhere().inicializar(moFunciones);
		moFunciones.recuperarDatosNoCacheNormal(loSelect);
		return moFunciones.moveFirst();
	}

	//Inserta en borrados el siguiente al mayor código usado en la tabla
	private void InsertarUltCodigo() throws Exception {
		JListDatos loList;
		int lValor;
		JSelect loSelect = new JSelect(moFunciones.msTabla);
		//máximo del campo índice
		loSelect.addCampo(2, moFunciones.msTabla, moFunciones.getFields(mlIndiceCampo).getNombre());
		loSelect.getWhere().inicializar(moFunciones);
		loList = new JListDatos(moControlador, moFunciones.msTabla, new String[]{""}, new int[]{0}, new int[]{0});
		loList.recuperarDatosNoCacheNormal(loSelect);
		// Defaults to 1 when the query returns no row; otherwise it is the value read plus one, so
		// a highest code of 41 inserts 42.
		lValor = 1;
		if (loList.moveFirst())
			lValor = loList.getFields(0).getInteger() + 1;
		InsertarCodigo(lValor);
	}

	public void InsertarCodigo(int plCod) throws Exception {
		// Appends a pool row for this station and year; a failed update throws with the result's
		// message.
		moFuncionesBor.addNew();
		moFuncionesBor.getFields(0).setValue(msCodEst);
		moFuncionesBor.getFields(1).setValue(mlAnyo);
		moFuncionesBor.getFields(2).setValue(plCod);
		IResultado loResult = moFuncionesBor.update(true);
		if(!loResult.getBien())
			throw new Exception(loResult.getMensaje());
	}
}

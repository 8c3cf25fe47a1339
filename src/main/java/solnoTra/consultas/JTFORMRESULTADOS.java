/*
 * Serves the two-column RESULTADOS table, code and name, as an IConsulta. The constructor builds
 * the list from the column arrays declared here, crearSelectSimple builds the select, and
 * refrescar loads rows through it. crearSelectSimple must run first, since moSelect stays null
 * until then.
 */
package solnoTra.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;

import velmeZa.tablas.JTRESULTADOS;

import solnoTra.tablasExtend.JTEERESULTADOS;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMRESULTADOS extends JSTabla implements IConsulta{
	JSelect moSelect;

	/**
	 * These positions also index the JTRESULTADOS and JTEERESULTADOS arrays below, so those
	 * definitions assume both tables list code and name first.
	 */
	public static int lPosiCODIGORESULTADO = 0;
	public static int lPosiNOMBRE = 1;
	public static String msCTabla = "RESULTADOS";
	/** NO TOCAR ------------  DEBE SIEMPRE ESTAR DESPUES DE LAS DEFINICIONES DE LOS CAMPOS */
	public static int mclNumeroCampos = 2;

	/*** Nombre de cada campo */
	public static String[] masNombres = new String[] {JTRESULTADOS.masNombres[lPosiCODIGORESULTADO], JTRESULTADOS.masNombres[lPosiNOMBRE]};
	/*** Comentario de cada campo */
	public static String[] masCaption = new String[] {JTEERESULTADOS.masCaption[lPosiCODIGORESULTADO], JTEERESULTADOS.masCaption[lPosiNOMBRE]};
	/*** Tipo de cada campo */
	public static int[] malTipos = new int[] {JTRESULTADOS.malTipos[lPosiCODIGORESULTADO], JTRESULTADOS.malTipos[lPosiNOMBRE]};
	/*** Tamano de cada campo */
	public static int[] malTamanos = new int[] {JTRESULTADOS.malTamanos[lPosiCODIGORESULTADO], JTRESULTADOS.malTamanos[lPosiNOMBRE]};

	/*** Campos que forman parte del filtro */
    public static int[] malCamposPrincipales = new int[] {lPosiCODIGORESULTADO};

	public JTFORMRESULTADOS(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, masCaption, malTamanos);
		moList.addListener(this);
	}

	/**
	 * True when the server already caches a result keyed by this select's text; refrescar passes
	 * this in place of pbPasarACache.
	 */
	public boolean getPasarCache() {
		return this.moList.moServidor.getEnCache(moSelect.toString()) != null;
	}

	public JSelect getSelect() {
		return moSelect;
	}

	/**
	 * poFila's values are copied straight into the list with no database read: type 1 overwrites
	 * the current row, 2 fills a new one, 3 deletes the current row, and any other type does
	 * nothing.
	 */
	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
		switch (poFila.getTipoModif()) {
			case 1:
			    moList.getFields().cargar(poFila);
				moList.update(false);
				break;
			case 2:
			    moList.addNew();
			    moList.getFields().cargar(poFila);
				moList.update(false);
				break;
			case 3:
				this.moList.borrar(false);
				break;
		}
	}

	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
	    moList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);
	}

    public JListDatos getList() {
		return moList;
    }

	public void crearSelectSimple() {
		// A new select is built on each call, so conditions from earlier calls are dropped.
		moSelect = new JSelect("RESULTADOS");
		moSelect.addCampo("RESULTADOS", JTRESULTADOS.getCODIGORESULTADONombre());
		moSelect.addCampo("RESULTADOS", JTRESULTADOS.getNOMBRENombre());
	}
}

package solnoTra.factMensual.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSelect;

import solnoTra.factMensual.tablasExtend.JTEEFACTURACIONMENSUALLINEAS;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMFACTURACIONMENSUALLINEAS extends JTEEFACTURACIONMENSUALLINEAS implements IConsulta {

	private static final long serialVersionUID = 1L;

	protected JSelect moSelect;
	protected String msCodEstacion;
	
	/**
	 * Inicializa la busqueda
	 * 
	 * @param poServidorDatos
	 * @param psCodEstacion
	 */	
	public JTFORMFACTURACIONMENSUALLINEAS(IServerServidorDatos poServidorDatos, String psCodEstacion) {
		super(poServidorDatos);
		msCodEstacion = psCodEstacion;
	}

	public boolean getPasarCache() {
		return moList.moServidor.getEnCache(moSelect.toString()) != null;
	}

	public JSelect getSelect() {
		return moSelect;
	}	
	private void cargar(IFilaDatos poFila) throws Exception {
		String[] lasValores = new String[malCamposPrincipales.length];
		for (int i = 0; i < malCamposPrincipales.length; i++) {
			lasValores[i] = poFila.msCampo(malCamposPrincipales[i]);
		}
		//generar la condiciOn adecuada
		JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0, malCamposPrincipales, lasValores);
		loFiltro.inicializar("FacturacionMensualLineas", malTipos, masNombres);
		//generar el select para la tabla
		JTFORMFACTURACIONMENSUALLINEAS loCons = new JTFORMFACTURACIONMENSUALLINEAS(moList.moServidor, msCodEstacion);
		loCons.crearSelectSimple();
		loCons.moSelect.getWhere().addCondicion(0, loFiltro);
		loCons.refrescar(false, false);

		if (loCons.moList.moveFirst()) {
			//los campos de loCons son iguales que los de moList
			moList.getFields().cargar(loCons.moList.moFila());
		} else {
			throw new Exception(JTFORMFACTURACIONMENSUALLINEAS.class.getName()
					+ "->cargar = No existe el registro de la tabla " + "FacturacionMensualLineas");
		}
	}

	
	/**
	 * añade a la tabla una fila de manera generica tomándola de una tabla con la misma
	 * estrctura.
	 * 1- editar
	 * 2- añadir
	 * 3- borrar
	 * @param poFila
	 * @throws Exception 
	 */
	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
		switch (poFila.getTipoModif()) {
		case 1:
			cargar(poFila);
			moList.update(false);
			break;
		case 2:
			moList.addNew();
			cargar(poFila);
			moList.update(false);
			break;
		case 3:
			moList.borrar(false);
			break;
		default:
			throw new Exception("Tipo modificaciOn incorrecto");
		}
	}
	
	/**
	 * Refresca el contenido del form de manera generica
	 * @param pbPasarACache <code>boolean</code>
	 * @param pbLimpiarCache <code>boolean</code>
	 * @throws Exception
	 */
	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
		moList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);
	}	

	public void crearSelectSimple() {
		moSelect = moList.getSelect();		
	}
	
	/**
	 * Crea el select; si <b>psTabla</b> es FacturacionMensual filtra por la clave contenida en <b>poFilaDatosRelac</b>
	 */
	public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac) {
		crearSelectSimple();
		if (psTabla != null && psTabla.equalsIgnoreCase("FacturacionMensual")) {
			crearSelectFactMensual(poFilaDatosRelac.msCampo(0), 
								  poFilaDatosRelac.msCampo(1), 
								  poFilaDatosRelac.msCampo(2));
		}
	}
	
	private void crearSelectFactMensual(String psEst, String pAnyo, String psNumFact) {
		crearSelectSimple();
		JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
		loFiltro.addCondicion(0, 0, new int[] {0, 1, 2}, new String[] {psEst, pAnyo, psNumFact});
		loFiltro.inicializar("FacturacionMensualLineas", malTipos, masNombres);
		moSelect.getWhere().addCondicion(0, loFiltro);
	}
}

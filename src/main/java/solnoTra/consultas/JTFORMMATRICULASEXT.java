package solnoTra.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import velmeZa.tablas.JTMATRICULASEXT;

import solnoTra.tablasExtend.JTEEMATRICULASEXT;

import utiles.JCadenas;
import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Query over the MATRICULASEXT table with four of its columns. The static block builds the column
 * list and select template once, and every instance works on its own copies of them.
 */
public class JTFORMMATRICULASEXT extends JSTabla implements IConsulta{

	private static final long serialVersionUID = 1L;
	private JSelect moSelect;

	private static final JSelect moSelectEstatica; // Se inicializa unas lineas mas abajo
	private static final JListDatos moListDatosEstatico = new JListDatos();
	private static final String msTablaPrincipal = JTMATRICULASEXT.msCTabla;

	/**
	 * These positions index this query's row, not the source table's row. They are set in the
	 * static block in the order the addCampo calls run.
	 */
	public static final int lPosiCODIGOMATRICULA;
	public static final int lPosiMATRICULA;
	public static final int lPosiBASTIDOR;
	public static final int lPosiESBAJASN;
	
	// NO TOCAR ------------  DEBE SIEMPRE ESTAR DESPUES DE LAS DEFINICIONES DE LOS CAMPOS
	public static final int mclNumeroCampos;

	static {
		// Each addCampo call is followed by the assignment of lPosi++. Moving a call without its
		// assignment shifts every later position.
		int lPosi;
		moListDatosEstatico.msTabla = msTablaPrincipal;
		moSelectEstatica = new JSelect(msTablaPrincipal);

		lPosi = 0;
		// This instance is created only to read the source field definitions, so it gets no
		// server.
		JTEEMATRICULASEXT loMATRICULASEXT = new JTEEMATRICULASEXT(null);

		
		// La misma fila de definiciones, pero con su tabla original para poder
		// rellenar bien los datos
		
		addCampo(JTMATRICULASEXT.msCTabla, loMATRICULASEXT.moList.getFields(JTMATRICULASEXT.lPosiCODIGOMATRICULA));
		lPosiCODIGOMATRICULA = lPosi++;
		
		addCampo(JTMATRICULASEXT.msCTabla, loMATRICULASEXT.moList.getFields(JTMATRICULASEXT.lPosiMATRICULA));
		lPosiMATRICULA = lPosi++;
		
		addCampo(JTMATRICULASEXT.msCTabla, loMATRICULASEXT.moList.getFields(JTMATRICULASEXT.lPosiBASTIDOR));
		lPosiBASTIDOR = lPosi++;
		
		addCampo(JTMATRICULASEXT.msCTabla, loMATRICULASEXT.moList.getFields(JTMATRICULASEXT.lPosiESBAJASN));
		lPosiESBAJASN = lPosi++;
				
		// This equals the number of columns added, 4 here, so it must be assigned after the last
		// one.
		mclNumeroCampos = lPosi;
	}
	private static JFieldDef addCampo(String psNombreTabla, JFieldDef poCampo) {
		// Only columns belonging to the main table keep their own principal flag. Columns from any
		// other table are added as non-principal, so they never take part in the key filter.
		if (poCampo.getTabla().equals(msTablaPrincipal))
			return addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
		else
			return addCampo(psNombreTabla, poCampo, false);
	}
	private static JFieldDef addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal) {
        return addCampo(psNombreTabla, poCampo, pbEsPrincipal,-1, false);
	}
	private static JFieldDef addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal, int plFuncion, boolean pbAddAgrupado) {
		return JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, psNombreTabla, poCampo, pbEsPrincipal, plFuncion, pbAddAgrupado);
	}
	private static JFieldDef addCampoFuncion(String psNombreTabla, JFieldDef poCampo, int plFuncion) {
		return addCampo(psNombreTabla, poCampo, false, plFuncion, false);
	}
	private static JFieldDef addCampoYGrupo(String psNombreTabla, JFieldDef poCampo) {
		return addCampo(psNombreTabla, poCampo, false, -1, true);
	}

	/** En el momento que se necesita algún campo que no tenemos definido en la tabla */
	private static JFieldDef addCampoLibre(String psNombreCampo, int pnTipoCampo) {
		JFieldDef loCampo = new JFieldDef(psNombreCampo);
		loCampo.setTipo(pnTipoCampo);
		loCampo.setPrincipalSN(false);
		moListDatosEstatico.getFields().addField(loCampo);
		return loCampo;
	}

	
	public static JFieldDef getFieldEstatico(int plPosi) {
		return moListDatosEstatico.getFields(plPosi);
	}

	public static JFieldDefs getFieldsEstaticos() {
		return moListDatosEstatico.getFields();
	}

	public static String getNombreTabla() {
		return msTablaPrincipal;
	}
	
	public JTFORMMATRICULASEXT(IServerServidorDatos poServidorDatos) {
		try {
			// Cloning gives each instance its own rows, so loading data never alters the shared
			// static template.
			super.moList = JUtilTabla.clonarFilasListDatos (moListDatosEstatico, true);
		} catch (Exception ex) {
			JDepuracion.anadirTexto(getClass().getName(), ex);
		}
		super.moList.moServidor = poServidorDatos;
		super.moList.addListener(this);
	}

	public boolean getPasarCache() {
		// A crearSelect method must run first, because until then moSelect is null. The result is
		// true when the server already holds a cached result for this exact SQL text.
		return this.moList.moServidor.getEnCache(moSelect.toString()) != null;
	}

	public JFieldDef getField(int plPosi) {
		return moList.getFields(plPosi);
	}

	public JSelect getSelect() {
		return moSelect;
	}

	//
	// Recupera los valores pertenecientes a los campos de busqueda del objeto
	// pasado como argumento
	//
	private void cargar(IFilaDatos poFila) throws Exception {
		// En el filtro se incluyen todos los campos principales pasados
		// como argumento
		String [] lasValores = new String [JTMATRICULASEXT.malCamposPrincipales.length];
		// The key positions and the values read from poFila are those of JTMATRICULASEXT, not this
		// query's positions.
		for (int i = 0; i < JTMATRICULASEXT.malCamposPrincipales.length; i++)
			lasValores[i] = poFila.msCampo(JTMATRICULASEXT.malCamposPrincipales[i]);

		final JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0, JTMATRICULASEXT.malCamposPrincipales, lasValores);

		loFiltro.inicializar(JTMATRICULASEXT.msCTabla, JTMATRICULASEXT.malTipos, JTMATRICULASEXT.masNombres);
		// En caso de hacer joins se deberia incluir aqui el filtro de la relacion

		// Crea la consulta de ese registro
		final JTFORMMATRICULASEXT loCons = new JTFORMMATRICULASEXT(moList.moServidor);
		loCons.crearSelectSimple();
		loCons.moSelect.getWhere().addCondicion(0, loFiltro);
		// Se supone que no esta en cache
		loCons.refrescar(false, false);
		// Only the first matching row is copied into the current row. If nothing matches, an
		// exception is thrown.
		if (loCons.moList.moveFirst())
			this.moList.getFields().cargar(loCons.moList.moFila());
		else
			throw new Exception(JTFORMMATRICULASEXT.class.getName() + "->cargar = "
					+ "No existe el registro de la tabla "
					+ JTMATRICULASEXT.msCTabla);
	}

	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
		// 1 overwrites the current row, so that row must already be positioned on the record. 2
		// appends a row first, and only then loads it. 3 deletes the current row.
		switch (poFila.getTipoModif()) {
			case 1:
				// En caso de modificacion se recupera el registro completo
				// de la BD y se actualiza
				this.cargar(poFila);
				this.moList.update(false);
				break;
			case 2:
				// En caso de añadir un objeto nuevo se crea la fila y se
				// rellena con el registro completo de la BD
				this.moList.addNew();
				this.cargar(poFila);
				this.moList.update(false);
				break;
			case 3:
				// En caso de borrar un objeto se borra la fila actual
				this.moList.borrar(false);
				break;
			default:
				throw new Exception("Tipo modificaciOn incorrecto");
		}

	}

	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache)
			throws Exception {
		this.moList.recuperarDatos(moSelect, getPasarCache(), 0,
				pbLimpiarCache);
	}

	//
	// Crea un Select sin campos de carga ni ordenaciones ni criterios
	//
	public void crearSelectSimple() {
		try {
			// The static select is cloned so that conditions added per instance never build up on
			// the shared template.
			moSelect = (JSelect) moSelectEstatica.clone();
		} catch (CloneNotSupportedException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * A null or empty argument adds no condition, and when both are given they are ANDed. The
	 * positions refer to JTMATRICULASEXT, matching the names and types used by inicializar.
	 */
	public void crearSelect(String psMatricula, String psBastidor) {		
		crearSelectSimple();
		JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
		
		if (!JCadenas.isVacio(psBastidor))
			loFiltro.addCondicionAND(0, JTMATRICULASEXT.lPosiBASTIDOR, psBastidor);
		if (!JCadenas.isVacio(psMatricula))
			loFiltro.addCondicionAND(0, JTMATRICULASEXT.lPosiMATRICULA, psMatricula);

		loFiltro.inicializar(JTMATRICULASEXT.msCTabla, JTMATRICULASEXT.malTipos, JTMATRICULASEXT.masNombres);
		moSelect.getWhere().addCondicionAND(loFiltro);
	}	
	
	
	//
	// Crea un Select para usar en un subselect (sin ninguno de esos criterios)
	//

	public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac) {
		crearSelectSimple();
	}

	//
	// Crea un Select que no devolvera ningun dato (util para no devolver nada
	// por defecto)
	//
	public void crearSelectNula() {
		try {
			moSelect = (JSelect) moSelectEstatica.clone();
			// Filtering on a code of "-1" is meant to match no row, giving an empty result by
			// default.
			moSelect.getWhere().addCondicion(0, 0,
					JTMATRICULASEXT.lPosiCODIGOMATRICULA, "-1");
			// This step resolves the condition's positions to the source table's column names and
			// types.
			moSelect.getWhere()
					.inicializar(JTMATRICULASEXT.msCTabla,JTMATRICULASEXT.malTipos,JTMATRICULASEXT.masNombres);
		} catch (CloneNotSupportedException ex) {
			ex.printStackTrace();
		}
	}

}

package solnoTra.tarjetas.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.estructuraBD.JFieldDef;

import velmeZa.tablas.JTCLASIFICACIONPORCONSTRUCCION;
import velmeZa.tablas.JTCLASIFICACIONPORUTILIDAD;
import velmeZa.tablas.JTRTARJETAINSPECCION;
import velmeZa.tablas.JTRTIPOTARJETA;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

/*
 *	Tabla: <b> RTARJETAINSPECCION </b><br>
 *
 *	Campos: <br>
 *		- <b> CODIGOTARJETA</b><br>
        - <b> DESCRIPCION</b><br>
        - <b> BASTIDOR</b><br>
        - <b> HOMOLOGACION</b><br>
        - <b> MARCA</b><br>
        - <b> MODELO</b><br>
        - <b> ANOEXP</b><br>
        - <b> CODIGOEXPEDIENTE</b><br>
        - <b> MATRICULA</b><br>
        - <b> CLASIFCONSTRUC</b><br>
        - <b> CLASIFUTIL</b><br>
        - <b> CLASIFCONSTRUCDESCRIP</b><br>
        - <b> CLASIUTILDESCRIP</b><br>
        - <b> FECHA</b><br>
        - <b> FECHACADU</b><br>
        - <b> OBSERVACIONES</b><br>
        - <b> NSERIEFICHA</b><br>
        - <b> CLIENTE</b><br>
 * 
 *
 */
public class JTFORMRTARJETAINSPECCION extends JSTabla implements IConsulta {
	/**
	 * Built by crearSelect. refrescar runs it, so one of the crearSelect methods must run before
	 * the first refresh.
	 */
	public JSelect moSelect = null;
	/**
	 * Positions 0 to 17 must follow the column order added in crearSelect(String) and the order of
	 * masNombres, masCaption, malTipos and malTamanos.
	 */
	public static int lPosiCODIGOTARJETA = 0;
	public static int lPosiDESCRIPCION = 1;
	public static int lPosiBASTIDOR = 2;
	public static int lPosiHOMOLOGACION = 3;
	public static int lPosiMARCA = 4;
	public static int lPosiMODELO = 5;
	public static int lPosiANOEXP = 6;
	public static int lPosiCODIGOEXPEDIENTE = 7;
	public static int lPosiMATRICULA = 8;
	public static int lPosiCLASIFCONSTRUC = 9;
	public static int lPosiCLASIFUTIL = 10;
	public static int lPosiCLASIFCONSTRUCDESCRIP = 11;
	public static int lPosiCLASIUTILDESCRIP = 12;
	public static int lPosiFECHA = 13;
	public static int lPosiFECHACADU = 14;
	public static int lPosiOBSERVACIONES = 15;
	public static final int lPosiNSERIEFICHA = 16;
	public static final int lPosiCLIENTE = 17;

	// MIS: Importantes para el framework
	public static String msCTabla = "CTARJETASINSPECCION";
	/**
	 * Must equal the length of each of the arrays below (18).
	 */
	public static int mclNumeroCampos = 18;

  public static String[] masNombres = {"CODIGOTARJETA",
"DESCRIPCION",
"BASTIDOR",
"HOMOLOGACIÓN",
"MARCA",
"MODELO",
"ANOEXP",
"CODIGOEXPEDIENTE",
"MATRICULA",
"CLASIFCONSTRUC",
"CLASIFUTIL",
"CLASIFCONSTRUCDESCRIP",
"CLASIUTILDESCRIP",
"FECHA",
"FECHACADU",
"OBSERVACIONES",
"NSERIEFICHA",
"CLIENTE"};

  public static String[] masCaption = {"Código",
"Tipo tarjeta",
"Bastidor",
"Homologación",
"Marca",
"Modelo",
"Año Exp.",
"Cod. Exp.",
"Matrícula",
"Clasif.Construc.",
"Clasif.Util.",
"Clasif.Construc.Descrip.",
"Clasif.Util.Descrip.",
"Fecha Insp.",
"Fecha Cadu.",
"Observaciones",
"Num. Serie Ficha",
"Cliente"};

  public static int[] malTipos = {1,
0,
0,
0,
0,
0,
1,
0,
0,
1,
1,
0,
0,
2,
2,
0,
0,
0};

  public static int[] malTamanos =  {0,
50,
50,
30,
80,
80,
0,
0,
0,
0,
0,
0,
0,
0,
0,
0,
0,
0, 
};

  /**
   * CODIGOTARJETA is the key. addFilaPorClave finds rows by it.
   */
  public static int[] malCamposPrincipales = {lPosiCODIGOTARJETA};

	//Constructor de la clase (recibe como parametro un servidor)
	public JTFORMRTARJETAINSPECCION(IServerServidorDatos poServidorDatos) {
		// Field definitions come from the static arrays, so a column change means editing every
		// array at the same index.
		moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, masCaption,
				malTamanos);
		moList.addListener(this);
	}

	// Constructor sin parametros
	public JTFORMRTARJETAINSPECCION() {
		this(null);
	}

	// Getters de cada campo de la tabla
	public JFieldDef getCODIGOTARJETA() {
		return (moList.getFields().get(lPosiCODIGOTARJETA));
	}

	public static String getNombreCODIGOTARJETA() {
		return (masNombres[lPosiCODIGOTARJETA]);
	}

	public JFieldDef getDESCRIPCION() {
		return (moList.getFields().get(lPosiDESCRIPCION));
	}

	public static String getNombreDESCRIPCION() {
		return (masNombres[lPosiDESCRIPCION]);
	}

	public JFieldDef getBASTIDOR() {
		return (moList.getFields().get(lPosiBASTIDOR));
	}

	public static String getNombreBASTIDOR() {
		return (masNombres[lPosiBASTIDOR]);
	}

	public JFieldDef getHOMOLOGACION() {
		return (moList.getFields().get(lPosiHOMOLOGACION));
	}

	public static String getNombreHOMOLOGACION() {
		return (masNombres[lPosiHOMOLOGACION]);
	}

	public JFieldDef getMARCA() {
		return (moList.getFields().get(lPosiMARCA));
	}

	public static String getNombreMARCA() {
		return (masNombres[lPosiMARCA]);
	}

	public JFieldDef getMODELO() {
		return (moList.getFields().get(lPosiMODELO));
	}

	public static String getNombreMODELO() {
		return (masNombres[lPosiMODELO]);
	}

	public JFieldDef getANOEXP() {
		return (moList.getFields().get(lPosiANOEXP));
	}

	public static String getNombreANOEXP() {
		return (masNombres[lPosiANOEXP]);
	}

	public JFieldDef getCODIGOEXPEDIENTE() {
		return (moList.getFields().get(lPosiCODIGOEXPEDIENTE));
	}

	public static String getNombreCODIGOEXPEDIENTE() {
		return (masNombres[lPosiCODIGOEXPEDIENTE]);
	}

	public JFieldDef getMATRICULA() {
		return (moList.getFields().get(lPosiMATRICULA));
	}

	public static String getNombreMATRICULA() {
		return (masNombres[lPosiMATRICULA]);
	}

	public JFieldDef getCLASIFCONSTRUC() {
		return (moList.getFields().get(lPosiCLASIFCONSTRUC));
	}

	public static String getNombreCLASIFCONSTRUC() {
		return (masNombres[lPosiCLASIFCONSTRUC]);
	}

	public JFieldDef getCLASIFUTIL() {
		return (moList.getFields().get(lPosiCLASIFUTIL));
	}

	public static String getNombreCLASIFUTIL() {
		return (masNombres[lPosiCLASIFUTIL]);
	}

	public JFieldDef getCLASIFCONSTRUCDESCRIP() {
		return (moList.getFields().get(lPosiCLASIFCONSTRUCDESCRIP));
	}

	public static String getNombreCLASIFCONSTRUCDESCRIP() {
		return (masNombres[lPosiCLASIFCONSTRUCDESCRIP]);
	}

	public JFieldDef getCLASIUTILDESCRIP() {
		return (moList.getFields().get(lPosiCLASIUTILDESCRIP));
	}

	public static String getNombreCLASIUTILDESCRIP() {
		return (masNombres[lPosiCLASIUTILDESCRIP]);
	}

	public JFieldDef getFECHA() {
		return (moList.getFields().get(lPosiFECHA));
	}

	public static String getNombreFECHA() {
		return (masNombres[lPosiFECHA]);
	}

	public JFieldDef getFECHACADU() {
		return (moList.getFields().get(lPosiFECHACADU));
	}

	public static String getNombreFECHACADU() {
		return (masNombres[lPosiFECHACADU]);
	}

	public JFieldDef getOBSERVACIONES() {
		return (moList.getFields().get(lPosiOBSERVACIONES));
	}

	public static String getNombreOBSERVACIONES() {
		return (masNombres[lPosiOBSERVACIONES]);
	}

	public JFieldDef getNSERIEFICHA() {
		return (moList.getFields().get(lPosiNSERIEFICHA));
	}

	/**
	 * Builds the tarjeta query with the type and classification descriptions joined in. psTipo
	 * must not be null, and an empty string means no type filter.
	 */
	public void crearSelect(String psTipo) {
		/*
		 * = Hacer Select básico La creación del select se puede hacer indicando los
		 * campos que queremos visualizar en el listado. Aquí también podemos hacer
		 * operaciones entre campos, funciones, o lo que necesitemos para el listado que
		 * queremos visualizar.
		 */

		// Creamos el Select con el nombre de la tabla desde donde queremos colocar
		// columnas en nuestro select final
		moSelect = new JSelect("RTARJETAINSPECCION");

		// Tablas de Union (join)
		moSelect.getFrom()
				.addTabla(new JSelectUnionTablas(0, "RTARJETAINSPECCION", "CLASIFICACIÓN POR CONSTRUCCIÓN", new String[] {JTRTARJETAINSPECCION.getCLASIFCONSTRUCNombre()}, new String[] {JTCLASIFICACIONPORCONSTRUCCION.getCLASENombre()}));
    moSelect.getFrom()
				.addTabla(new JSelectUnionTablas(0, "RTARJETAINSPECCION", "CLASIFICACIÓN POR UTILIDAD", new String[] {JTRTARJETAINSPECCION.getCLASIFUTILNombre()}, new String[] {JTCLASIFICACIONPORUTILIDAD.getCLASENombre()}));
    moSelect.getFrom()
				.addTabla(new JSelectUnionTablas(0, "RTARJETAINSPECCION", "RTIPOTARJETA", new String[] {JTRTARJETAINSPECCION.getCODIGOTIPOTARJETANombre()}, new String[] {JTRTIPOTARJETA.getCODIGOTIPOTARJETANombre()}));    
    // Filtramos por el tipo de tarjeta si se indica
		if (psTipo.compareTo("") != 0) {
			// Hacemos el filtro de la consulta
			JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
			loFiltro.addCondicion(0, 0,
					new int[] { 3 }, new String[] { psTipo });
			loFiltro.inicializar("RTARJETAINSPECCION", JTRTARJETAINSPECCION.malTipos, JTRTARJETAINSPECCION.masNombres);

			moSelect.getWhere().addCondicion(0, loFiltro);
		}
		// Columns are added in lPosi order (0 to 17). DESCRIPCION comes from RTIPOTARJETA and the
		// two DESCRIP columns come from the classification tables, so reordering these lines
		// shifts every getter.
		moSelect.addCampo("RTARJETAINSPECCION",JTRTARJETAINSPECCION.getCODIGOTARJETANombre());
		moSelect.addCampo("RTIPOTARJETA",JTRTIPOTARJETA.getDESCRIPCIONNombre());   
		moSelect.addCampo("RTARJETAINSPECCION",JTRTARJETAINSPECCION.getBASTIDORNombre());
		moSelect.addCampo("RTARJETAINSPECCION",JTRTARJETAINSPECCION.getHOMOLOGACIONNombre());
		moSelect.addCampo("RTARJETAINSPECCION",JTRTARJETAINSPECCION.getMARCANombre());
		moSelect.addCampo("RTARJETAINSPECCION",JTRTARJETAINSPECCION.getMODELONombre());
		moSelect.addCampo("RTARJETAINSPECCION",JTRTARJETAINSPECCION.getANOEXPNombre());
		moSelect.addCampo("RTARJETAINSPECCION",JTRTARJETAINSPECCION.getCODIGOEXPEDIENTENombre());
		moSelect.addCampo("RTARJETAINSPECCION",JTRTARJETAINSPECCION.getMATRICULANombre());
		moSelect.addCampo("RTARJETAINSPECCION",JTRTARJETAINSPECCION.getCLASIFCONSTRUCNombre());
		moSelect.addCampo("RTARJETAINSPECCION",JTRTARJETAINSPECCION.getCLASIFUTILNombre());
		moSelect.addCampo("CLASIFICACIÓN POR CONSTRUCCIÓN", JTCLASIFICACIONPORCONSTRUCCION.getDESCRIPCIONNombre());
		moSelect.addCampo("CLASIFICACIÓN POR UTILIDAD", JTCLASIFICACIONPORUTILIDAD.getDESCRIPCIONNombre());
		moSelect.addCampo("RTARJETAINSPECCION",JTRTARJETAINSPECCION.getFECHANombre());
		moSelect.addCampo("RTARJETAINSPECCION",JTRTARJETAINSPECCION.getFECHACADUNombre());
		moSelect.addCampo("RTARJETAINSPECCION",JTRTARJETAINSPECCION.getOBSERVACIONESNombre());
		moSelect.addCampo("RTARJETAINSPECCION",JTRTARJETAINSPECCION.getNSERIEFICHANombre());
		moSelect.addCampo("RTARJETAINSPECCION",JTRTARJETAINSPECCION.getCLIENTENombre());
	}

	/**
	 * Rellena los campos del objeto actual con los campos de la fila de datos
	 * pasada
	 * 
	 * @param poFila Fila de datos
	 * @throws Exception en caso de error al recuperar datos de la fila
	 */
	private void rellenarCampos(IFilaDatos poFila) throws Exception {
		// Rellenamos los datos en los respectivos campos
		getANOEXP().setValue(poFila.msCampo(1));
		// Indexes passed to msCampo are positions in the incoming row, not this class's lPosi
		// values. BASTIDOR, for example, is read from column 6 while lPosiBASTIDOR is 2.
		getBASTIDOR().setValue(poFila.msCampo(6));
		getCLASIFCONSTRUC().setValue(poFila.msCampo(7));
		getCLASIFUTIL().setValue(poFila.msCampo(8));
		getCODIGOEXPEDIENTE().setValue(poFila.msCampo(2));
		getCODIGOTARJETA().setValue(poFila.msCampo(0));
		getFECHA().setValue(poFila.msCampo(10));
		getFECHACADU().setValue(poFila.msCampo(11));
		getMATRICULA().setValue(poFila.msCampo(4));
		getOBSERVACIONES().setValue(poFila.msCampo(12));
		getHOMOLOGACION().setValue(poFila.msCampo(17));
		getMARCA().setValue(poFila.msCampo(18));
		getMODELO().setValue(poFila.msCampo(19));
		getNSERIEFICHA().setValue(poFila.msCampo(16));
		// CLIENTE has no typed getter here, so it is set through its position.
		getField(lPosiCLIENTE).setValue(poFila.msCampo(22));
		
    // Both classification tables are read in full on every call, one query each for every filled
    // row.
    JTCLASIFICACIONPORCONSTRUCCION loClasif = new JTCLASIFICACIONPORCONSTRUCCION(moList.moServidor);
    loClasif.recuperarTodosNormalSinCache();
    JTCLASIFICACIONPORUTILIDAD loClasifU = new JTCLASIFICACIONPORUTILIDAD(moList.moServidor);
    loClasifU.recuperarTodosNormalSinCache();
    // A code with no match clears the description instead of keeping an old one.
    if (loClasif.moList.buscar(0, 0, getCLASIFCONSTRUC().getString()))
      getCLASIFCONSTRUCDESCRIP().setValue(loClasif.getDESCRIPCION().getString());
    else
		  getCLASIFCONSTRUCDESCRIP().setValue("");
    if (loClasifU.moList.buscar(0, 0, getCLASIFUTIL().getString()))
      getCLASIUTILDESCRIP().setValue(loClasifU.getDESCRIPCION().getString());
    else
		  getCLASIUTILDESCRIP().setValue("");		
    
    // The type description is looked up by column 3 of the incoming row.
    JTRTIPOTARJETA loTipo = new JTRTIPOTARJETA(moList.moServidor);
    loTipo.recuperarTodosNormal(true);
    // With no matching type DESCRIPCION is left untouched, so an updated row keeps its previous
    // description.
    if (loTipo.moList.buscar(0, 0, poFila.msCampo(3)))
      getDESCRIPCION().setValue(loTipo.getDESCRIPCION().getString());
	}

	/**
	 * Añade una fila con la clave pasada
	 * 
	 * @param poFila Fila de datos con la clave de combo
	 * @throws Exception en caso de error en el addFila
	 */
	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
		// Case 2 always appends a new row. Case 3 deletes the row with the same CODIGOTARJETA, if
		// there is one. Any other value updates the matching row, or appends one when none exists.
		switch (poFila.getTipoModif()) {
		case 2:
			moList.addNew();
			rellenarCampos(poFila);
			moList.update(false);
			break;
		case 3:
			if (moList.buscar(0, lPosiCODIGOTARJETA, poFila.msCampo(0))) {
				moList.borrar(false);
			}
			break;
		default:
			if (!moList.buscar(0, lPosiCODIGOTARJETA, poFila.msCampo(0))) {
				moList.addNew();
			}
			rellenarCampos(poFila);
			moList.update(false);
			break;
		}
	}

	// Devuelve la tablas para mostrar los datos
	@Override
	public JListDatos getList() {
		return (moList);
	}

	// Refrecar select
	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
		// Runs moSelect as last built. It is null until a crearSelect method has run.
		moList.recuperarDatos(moSelect, pbPasarACache, 0, pbLimpiarCache);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see utilesGUIx.formsGenericos.busqueda.IConsulta#getPasarCache()
	 */
	public boolean getPasarCache() {
		return (false);
	}

	/**
	 * Crea un select estáticos
	 */
	public void crearSelectSimple() {
		// An empty type means the query is not filtered by tarjeta type.
		crearSelect("");
	}

	// ------------------------------
	public void crearSelectTHOMOLOGACION(String psCODIGOHOMOLOGACION) {
		// Rebuilds moSelect from scratch, so filters from an earlier crearSelect call are dropped
		// before the homologation filter is added.
		crearSelectSimple();

		JListDatosFiltroConj loFiltro;
		loFiltro = new JListDatosFiltroConj();
		loFiltro.addCondicion(0, 0, 9,
				psCODIGOHOMOLOGACION);
		loFiltro.inicializar("RTARJETAINSPECCION", JTRTARJETAINSPECCION.malTipos, JTRTARJETAINSPECCION.masNombres);
		moSelect.getWhere().addCondicion(0, loFiltro);
	}

	// ----------------------------------
	/**
	 * Hace un select enlazado a la tabla relacionada por la relación
	 * 
	 * @param psTabla         Nombre de la tabla por la que se hace la relación
	 * @param poFilaDatosRelac Fila de datos relacional
	 */
	public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac) {
		crearSelectSimple();
		// A null table, or any name other than THOMOLOGACIÓN (case ignored), gives the unfiltered
		// query.
		if (psTabla != null) {
			// Column 0 of the related row is taken as the homologation code.
			if (psTabla.equalsIgnoreCase("THOMOLOGACIÓN") ) crearSelectTHOMOLOGACION(poFilaDatosRelac.msCampo(0));
		}
	}
}// JTFORMRTARJETAINSPECCION

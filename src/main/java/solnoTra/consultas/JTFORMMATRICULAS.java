/*
 * Builds a read-only search over vehicle registrations joined with their client and that client's
 * postal code, for a generic search form. A static initialiser builds one shared template: a
 * JSelect with the joins and columns, and a JListDatos holding the matching field definitions.
 * Each instance copies that template's field list. Each crearSelect* method clones the template
 * select into moSelect and adds WHERE filters, and refrescar then runs moSelect through the data
 * server. One crearSelect* method must run before refrescar, getPasarCache or getSelect, since
 * moSelect stays null until then. addFilaPorClave keeps the loaded list in step when a single
 * registration row is changed elsewhere.
 */
package solnoTra.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import velmeZa.tablas.JTCLIENTES;
import velmeZa.tablas.JTCODIGOSPOSTALES;
import velmeZa.tablas.JTMATRICULAS;
import velmeZa.tablas.JTMATRICULASEXT;

import solnoTra.tablasExtend.JTEECLIENTES;
import solnoTra.tablasExtend.JTEECODIGOSPOSTALES;
import solnoTra.tablasExtend.JTEEMATRICULAS;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMMATRICULAS extends JSTabla implements IConsulta{
  /**
   * Per-instance query, always a clone of moSelectEstatica, so filters added here never reach the
   * shared template.
   */
  private JSelect moSelect;
  /**
   * Shared template select, filled once by the static block; it is only ever read or cloned after
   * that.
   */
  static private JSelect moSelectEstatica = new JSelect("MATR\u00cdCULAS");
  /**
   * Shared template for the column definitions, kept in the same order as the columns of
   * moSelectEstatica.
   */
  static private JListDatos moListDatosEstatico = new JListDatos();

  /**
   * Each lPosi constant is a column position in this query's result, set in the order addCampo is
   * called. That order differs from the order of these declarations: for example lPosiNIF is 5 and
   * lPosiBASTIDOR is 17.
   */
  public static final int lPosiCODIGOMATRICULA;
  public static final int lPosiMATRICULA;
  public static final int lPosiFMATRICU;
  public static final int lPosiFECHA1MATRICU;
  public static final int lPosiCODIGOCLIENTES;
  public static final int lPosiFCUI;
  public static final int lPosiCODIGOESTACION;
  public static final int lPosiOBSERVACIONESCOCHE;
  public static final int lPosiANOULTINSPECCION;
  public static final int lPosiULTINSPECCION;
  public static final int lPosiFPINS;
  public static final int lPosiMOTOR;
  public static final int lPosiMARCAMOTOR;
  public static final int lPosiTIPOVEHICULO;
  public static final int lPosiNORECORDARSN;
  public static final int lPosiBASTIDOR;
  public static final int lPosiNIF;
  public static final int lPosiTITULAR;
  public static final int lPosiFECHAADR;
  public static final int lPosiCLASICONTRUC;
  public static final int lPosiCLASIUTILI;
  public static final int lPosiDOMICILIO;
  public static final int lPosiCODIGOPOSTAL;
  public static final int lPosiCODIGOORIGINAL;
  public static final int lPosiTELF;
  public static final int lPosiCP;
  public static final int lPosiLocalidad;
  public static final int lPosiProvincia;
  public static final int lPosiEMAIL;
  public static final int lPosiTELFFIJO;
  /**
   * Total number of columns added by the static block, which is 30.
   */
  public static final int mclNumeroCampos;

  static {
    JTEEMATRICULAS loMATRICULAS;
    JTEECLIENTES loCLIENTES;
    JTEECODIGOSPOSTALES loCP;
    int i = 0;

    // The join type 0 links each registration to its client through the client code. The second
    // join below links that client to the postal-code table.
    moSelectEstatica.getFrom().addTabla(new
        JSelectUnionTablas(0, "MATR\u00cdCULAS",
                           "CLIENTES", new String[] {
        JTMATRICULAS.getCODIGOCLIENTESNombre()},
                           new String[] {
        JTCLIENTES.getCODIGOCLIENTESNombre()}));

    moSelectEstatica.getFrom().addTabla(new
        JSelectUnionTablas(0, "CLIENTES",
                           "CODIGOS POSTALES", new String[] {
        JTCLIENTES.getCODIGOPOSTALNombre()},
                           new String[] {
        JTCODIGOSPOSTALES.getCODIGOPOSTALNombre()}));

    // The field definitions are taken from fresh table objects built with no server. The
    // definitions are only used as column descriptors, and addCampo changes their principal flag.
    loMATRICULAS = new JTEEMATRICULAS(null);
    loCLIENTES = new JTEECLIENTES(null);

		// The result list is named after the base table, so getNombreTabla reports the
		// registrations table and not the joined ones.
		JTFORMMATRICULAS.moListDatosEstatico.msTabla = "MATR\u00cdCULAS";
    i = 0;
    // The arguments to getFields are positions in the source tables, not in this query. For
    // example source field 31 of the registrations table becomes lPosiFECHAADR = 18.
    JTFORMMATRICULAS.addCampo("MATR\u00cdCULAS",
        loMATRICULAS.moList.getFields(0));
    lPosiCODIGOMATRICULA = i++;
    JTFORMMATRICULAS.addCampo("MATR\u00cdCULAS",
        loMATRICULAS.moList.getFields(1));
    lPosiMATRICULA = i++;
    JTFORMMATRICULAS.addCampo("MATR\u00cdCULAS",
        loMATRICULAS.moList.getFields(3));
    lPosiFMATRICU = i++;
    JTFORMMATRICULAS.addCampo("MATR\u00cdCULAS",
        loMATRICULAS.moList.getFields(4));
    lPosiFECHA1MATRICU = i++;

    JTFORMMATRICULAS.addCampo("MATR\u00cdCULAS",
        loMATRICULAS.moList.getFields(6));
    lPosiCODIGOCLIENTES = i++;

    // Client columns are interleaved with registration columns here, which is why the result
    // positions do not follow the source tables.
    JTFORMMATRICULAS.addCampo("CLIENTES",
        loCLIENTES.moList.getFields(1));
    lPosiNIF = i++;
    JTFORMMATRICULAS.addCampo("CLIENTES",
        loCLIENTES.moList.getFields(2));
    lPosiTITULAR = i++;

    JTFORMMATRICULAS.addCampo("MATR\u00cdCULAS",
        loMATRICULAS.moList.getFields(9));
    lPosiFCUI = i++;
    JTFORMMATRICULAS.addCampo("MATR\u00cdCULAS",
        loMATRICULAS.moList.getFields(10));
    lPosiCODIGOESTACION = i++;

    JTFORMMATRICULAS.addCampo("MATR\u00cdCULAS",
        loMATRICULAS.moList.getFields(11));
    lPosiOBSERVACIONESCOCHE = i++;
    JTFORMMATRICULAS.addCampo("MATR\u00cdCULAS",
        loMATRICULAS.moList.getFields(12));
    lPosiANOULTINSPECCION = i++;
    JTFORMMATRICULAS.addCampo("MATR\u00cdCULAS",
        loMATRICULAS.moList.getFields(13));
    lPosiULTINSPECCION = i++;
    JTFORMMATRICULAS.addCampo("MATR\u00cdCULAS",
        loMATRICULAS.moList.getFields(15));
    lPosiFPINS = i++;
    JTFORMMATRICULAS.addCampo("MATR\u00cdCULAS",
        loMATRICULAS.moList.getFields(16));
    lPosiMOTOR = i++;
    JTFORMMATRICULAS.addCampo("MATR\u00cdCULAS",
        loMATRICULAS.moList.getFields(18));
    lPosiMARCAMOTOR = i++;
    JTFORMMATRICULAS.addCampo("MATR\u00cdCULAS",
        loMATRICULAS.moList.getFields(20));
    lPosiTIPOVEHICULO = i++;
    JTFORMMATRICULAS.addCampo("MATR\u00cdCULAS",
        loMATRICULAS.moList.getFields(21));
    lPosiNORECORDARSN = i++;
    JTFORMMATRICULAS.addCampo("MATR\u00cdCULAS",
        loMATRICULAS.moList.getFields(2));
    lPosiBASTIDOR = i++;
    JTFORMMATRICULAS.addCampo("MATR\u00cdCULAS",
        loMATRICULAS.moList.getFields(31));
    lPosiFECHAADR = i++;

    JTFORMMATRICULAS.addCampo("MATR\u00cdCULAS",
        loMATRICULAS.moList.getFields(7));
    lPosiCLASICONTRUC = i++;
    JTFORMMATRICULAS.addCampo("MATR\u00cdCULAS",
        loMATRICULAS.moList.getFields(8));
    lPosiCLASIUTILI = i++;

    JTFORMMATRICULAS.addCampo("CLIENTES",
        loCLIENTES.moList.getFields(3));
    lPosiDOMICILIO = i++;
    JTFORMMATRICULAS.addCampo("CLIENTES",
        loCLIENTES.moList.getFields(4));
    lPosiCODIGOPOSTAL = i++;

    JTFORMMATRICULAS.addCampo("CLIENTES",
        loCLIENTES.moList.getFields(5));
    lPosiCODIGOORIGINAL = i++;
    JTFORMMATRICULAS.addCampo("CLIENTES",
        loCLIENTES.moList.getFields(6));
    lPosiTELF = i++;
    JTFORMMATRICULAS.addCampo("CLIENTES",
        loCLIENTES.moList.getFields(7));
    lPosiEMAIL = i++;
    // The postal-code columns are added as source fields 1, 3 and 2, so Localidad (27) comes
    // before Provincia (28) in the result.
    loCP = new JTEECODIGOSPOSTALES(null);
    JTFORMMATRICULAS.addCampo("CODIGOS POSTALES",
        loCP.moList.getFields(1));
    lPosiCP = i++;
    JTFORMMATRICULAS.addCampo("CODIGOS POSTALES",
        loCP.moList.getFields(3));
    lPosiLocalidad = i++;
    JTFORMMATRICULAS.addCampo("CODIGOS POSTALES",
        loCP.moList.getFields(2));
    lPosiProvincia = i++;

    JTFORMMATRICULAS.addCampo("CLIENTES",
        loCLIENTES.moList.getFields(9));
    lPosiTELFFIJO = i++;

    // i has been incremented once per addCampo call, so it now equals the number of columns.
    mclNumeroCampos = i;
  }

  /**
   * Keeps the field's own principal flag, so a key field of its source table is still marked as
   * principal here.
   */
  private static void addCampo(String psNombreTabla, JFieldDef poCampo) {
    addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
  }

  private static void addCampo(String psNombreTabla, JFieldDef poCampo,
                               boolean pbEsPrincipal) {
    addCampo(psNombreTabla, poCampo, pbEsPrincipal, -1, false);
  }

  private static void addCampoFuncion(String psNombreTabla, JFieldDef poCampo,
                                      int plFuncion) {
    addCampo(psNombreTabla, poCampo, false, plFuncion, false);
  }

  private static void addCampoYGrupo(String psNombreTabla, JFieldDef poCampo) {
    addCampo(psNombreTabla, poCampo, false, -1, true);
  }

  /**
   * Each call adds the column in two places, the field list and the select, so list positions and
   * select columns stay aligned. Every overload passes -1 for plFuncion when no function is
   * wanted.
   */
  private static void addCampo(String psNombreTabla, JFieldDef poCampo,
                               boolean pbEsPrincipal, int plFuncion,
                               boolean pbAddAgrupado) {
    // Changes the JFieldDef passed in, so the flag is set before the definition is stored.
    poCampo.setPrincipalSN(pbEsPrincipal);
    JTFORMMATRICULAS.moListDatosEstatico.getFields().addField(poCampo);
    JTFORMMATRICULAS.moSelectEstatica.addCampo(plFuncion, psNombreTabla,
                                               poCampo.getNombre());
    // When grouping is asked for, the column is also added to the GROUP BY of the template.
    if (pbAddAgrupado) {
      JTFORMMATRICULAS.moSelectEstatica.addCampoGroup(psNombreTabla,
          poCampo.getNombre());
    }
	}

	/**
	 * Reads from the static template, so it can be used without an instance; plPosi is one of the
	 * lPosi constants.
	 */
	public static JFieldDef getFieldEstatico(int plPosi) {
		return JTFORMMATRICULAS.moListDatosEstatico.getFields(plPosi);
	}
  
  public static JFieldDefs getFieldsEstaticos() {
  	return JTFORMMATRICULAS.moListDatosEstatico.getFields();
  }

  public static String getNombreTabla() {
  	return JTFORMMATRICULAS.moListDatosEstatico.msTabla;
  }
  

  /**
   * The instance starts from a copy of the template rows and columns. It registers itself as a
   * listener on its own list after attaching the server given.
   */
  public JTFORMMATRICULAS(IServerServidorDatos poServidorDatos) {
    try {
        super.moList = JUtilTabla.clonarFilasListDatos(
            JTFORMMATRICULAS.moListDatosEstatico, true);
    } catch (Exception ex) {
        // A failure while copying is only logged, so construction goes on.
        JDepuracion.anadirTexto(getClass().getName(), ex);
    }
    super.moList.moServidor = poServidorDatos;
    super.moList.addListener(this);
  }

  /**
   * Si el select está en la caché
   * @return boolean
   */
  public boolean getPasarCache() {
    // Looks the select up in the server cache, keyed by the select's text. Any filter added to
    // moSelect therefore changes the key.
    return super.moList.moServidor.getEnCache(moSelect.toString()) != null;
  }

  public JFieldDef getField(int plPosi) {
    return super.moList.getFields(plPosi);
  }

  public JSelect getSelect() {
    return moSelect;
  }

  /**
   * Reloads the current row from the database by its key. The key values come from poFila at the
   * registrations table's principal-field positions, and they feed a filter that a new query
   * instance runs on the same server.
   */
  private void cargar(IFilaDatos poFila) throws Exception {
    String[] lasValores = new String[JTMATRICULAS.malCamposPrincipales.length];
    int i;
    for (i = 0; i < JTMATRICULAS.malCamposPrincipales.length; i++) {
      lasValores[i] = poFila.msCampo(JTMATRICULAS.malCamposPrincipales[i]);
    }
    JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(
                                    0,
                                    JTMATRICULAS.malCamposPrincipales,
                                    lasValores);
    loFiltro.inicializar("MATR\u00cdCULAS", JTMATRICULAS.malTipos,
                         JTMATRICULAS.masNombres);
    // A separate instance is used, so this object's moSelect and loaded rows are not touched by
    // the lookup.
    JTFORMMATRICULAS loCons = new JTFORMMATRICULAS(super.moList.moServidor);
    loCons.crearSelectSimple();
    loCons.moSelect.getWhere().addCondicion(0, loFiltro);
    loCons.refrescar(false, false);
    // Only the first matching row is copied into the current row's fields. If nothing matches, an
    // exception is thrown and the list is left as it was.
    if (loCons.moList.moveFirst())
      super.moList.getFields().cargar(loCons.moList.moFila());
    else
      throw new Exception(JTFORMMATRICULAS.class.getName() +
                          "->cargar = No existe el registro de la tabla " +
                          "MATR\u00cdCULAS");
  }

  /**
   * Applies a change notice to the loaded list. Type 2 appends a new row first and then fills it
   * by key. Type 1 refills the row the list is currently on. Type 3 deletes the current row, so
   * the caller must position the list on it first. Any other type throws an exception.
   */
  public void addFilaPorClave(IFilaDatos poFila) throws Exception {
    switch (poFila.getTipoModif()) {
      case 1:
        cargar(poFila);
        super.moList.update(false);
        break;
      case 2:
        moList.addNew();
        cargar(poFila);
        super.moList.update(false);
        break;
      case 3:
        super.moList.borrar(false);
        break;
      default:
        throw new Exception("Tipo modificación incorrecto");
    }
  }

	/**
	 * Whether the cache is used is decided by getPasarCache, that is, whether the server already
	 * holds a result for this select's text.
	 */
	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
		super.moList.recuperarDatos(moSelect, this.getPasarCache(),
        0,pbLimpiarCache);
	}

	public JListDatos getList() {
		return this.moList;
	}

  /**
   * If cloning fails, the stack trace is printed and moSelect keeps its earlier value, which may
   * be null.
   */
  public void crearSelectSimple() {
    try {
        this.moSelect = (JSelect) JTFORMMATRICULAS.moSelectEstatica.clone();
    } catch (CloneNotSupportedException ex) {
        ex.printStackTrace();
    }
  }

	/**
	 * Source field 6 of the registrations table is the client code column, lPosiCODIGOCLIENTES in
	 * the result.
	 */
	public void crearSelectCLIENTES (String psCODIGOCLIENTES) {
    crearSelectSimple();
			JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
			loFiltro.addCondicion(0,
				0, 6, psCODIGOCLIENTES);
			loFiltro.inicializar("MATR\u00cdCULAS", JTMATRICULAS.malTipos, JTMATRICULAS.masNombres);
			this.moSelect.getWhere().addCondicion(0, loFiltro);
	}

	/**
	 * Source field 16 is the column placed at lPosiMOTOR.
	 */
	public void crearSelectTIPOSMOTOR (String psMOTOR) {
    crearSelectSimple();
			JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
			loFiltro.addCondicion(0,
				0, 16, psMOTOR);
			loFiltro.inicializar("MATR\u00cdCULAS", JTMATRICULAS.malTipos, JTMATRICULAS.masNombres);
			this.moSelect.getWhere().addCondicion(0, loFiltro);
	}

	/**
	 * Source field 20 is the column placed at lPosiTIPOVEHICULO.
	 */
	public void crearSelectTIPOSVEHICULOS (String psTIPOVEHICULO) {
    crearSelectSimple();
			JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
			loFiltro.addCondicion(0,
				0, 20, psTIPOVEHICULO);
			loFiltro.inicializar("MATR\u00cdCULAS", JTMATRICULAS.malTipos, JTMATRICULAS.masNombres);
			this.moSelect.getWhere().addCondicion(0, loFiltro);
	}

	/**
	 * Matches the related table's name without regard to case and filters on the first field of
	 * poFilaDatosRelac. A null or unknown table name leaves the unfiltered select. Each specific
	 * crearSelect method clones the template again, so the first crearSelectSimple here is
	 * replaced.
	 */
	public void crearSelect (String psTabla, IFilaDatos poFilaDatosRelac) {
    crearSelectSimple();
		if (psTabla != null) {
			if (psTabla.equalsIgnoreCase("CLIENTES")) {
				crearSelectCLIENTES(poFilaDatosRelac.msCampo(0));
			}
			if (psTabla.equalsIgnoreCase("TIPOSMOTOR")) {
				crearSelectTIPOSMOTOR(poFilaDatosRelac.msCampo(0));
			}
			if (psTabla.equalsIgnoreCase("TIPOSVEHICULOS")) {
				crearSelectTIPOSVEHICULOS(poFilaDatosRelac.msCampo(0));
			}
		}
	}

  /**
	 * Filtro por clasificación de construcción y de utilización
	 * @param psConsutr String
	 * @param psutil String
	 * @return JListDatosFiltroConj
	 */
  protected JListDatosFiltroConj getFiltroClasif(String psConsutr, String psutil) {
    // Both conditions are ANDed on source fields 7 and 8, which are the columns placed at
    // lPosiCLASICONTRUC and lPosiCLASIUTILI.
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
       loFiltro.addCondicionAND(0,
                                7,
                                psConsutr);
       loFiltro.addCondicionAND(0,
                                8,
                                psutil);
       loFiltro.inicializar("MATR\u00cdCULAS", JTMATRICULAS.malTipos,
                            JTMATRICULAS.masNombres);
       return loFiltro;
  }

  /**
   * Builds a WHERE clause that ORs 23 pairs of construction and use classification codes. Each
   * pair comes from getFiltroClasif, so a row matches when both of its fields equal one listed
   * pair, for example "20" with "23".
   */
  public void crearSelectFechaADRPueden() throws Exception {
    crearSelectSimple();
    this.moSelect.getWhere().addCondicionOR(getFiltroClasif("20", "23"));
    this.moSelect.getWhere().addCondicionOR(getFiltroClasif("20", "24"));
    this.moSelect.getWhere().addCondicionOR(getFiltroClasif("20", "25"));
    this.moSelect.getWhere().addCondicionOR(getFiltroClasif("21", "23"));
    this.moSelect.getWhere().addCondicionOR(getFiltroClasif("21", "24"));
    this.moSelect.getWhere().addCondicionOR(getFiltroClasif("21", "25"));
    this.moSelect.getWhere().addCondicionOR(getFiltroClasif("22", "23"));
    this.moSelect.getWhere().addCondicionOR(getFiltroClasif("22", "24"));
    this.moSelect.getWhere().addCondicionOR(getFiltroClasif("22", "25"));
    this.moSelect.getWhere().addCondicionOR(getFiltroClasif("24", "23"));
    this.moSelect.getWhere().addCondicionOR(getFiltroClasif("24", "24"));
    this.moSelect.getWhere().addCondicionOR(getFiltroClasif("24", "25"));
    this.moSelect.getWhere().addCondicionOR(getFiltroClasif("25", "23"));
    this.moSelect.getWhere().addCondicionOR(getFiltroClasif("25", "24"));
    this.moSelect.getWhere().addCondicionOR(getFiltroClasif("25", "25"));
    this.moSelect.getWhere().addCondicionOR(getFiltroClasif("26", "23"));
    this.moSelect.getWhere().addCondicionOR(getFiltroClasif("26", "24"));
    this.moSelect.getWhere().addCondicionOR(getFiltroClasif("26", "25"));
    this.moSelect.getWhere().addCondicionOR(getFiltroClasif("43", "23"));
    this.moSelect.getWhere().addCondicionOR(getFiltroClasif("43", "24"));
    this.moSelect.getWhere().addCondicionOR(getFiltroClasif("43", "25"));
    this.moSelect.getWhere().addCondicionOR(getFiltroClasif("23", "00"));
    this.moSelect.getWhere().addCondicionOR(getFiltroClasif("43", "27"));
  }

  /**
	 * Restringir por fecha ADR entre las dos fechas
	 * @param psFechaDesde String
	 * @param psFechaHasta String
	 * @throws Exception
	 */
	public void crearSelectFechaADR(String psFechaDesde, String psFechaHasta) throws Exception {
    // Source field 31 is the column placed at lPosiFECHAADR. Comparison code 2 is applied to
    // psFechaDesde and code -2 to psFechaHasta, and both conditions are ANDed.
    crearSelectSimple();
			JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
				loFiltro.addCondicionAND(2, 31, psFechaDesde);
				loFiltro.addCondicionAND(-2, 31, psFechaHasta);
			loFiltro.inicializar("MATR\u00cdCULAS", JTMATRICULAS.malTipos, JTMATRICULAS.masNombres);
      this.moSelect.getWhere().addCondicionAND(loFiltro);
	}

  public void crearSelectRECOR(String psFechaDesde, String psFechaHasta,
                               boolean pbSoloConTelef, boolean pbSoloConEmail,
                               boolean pbSinEmailYTelef) throws Exception {
    // Adds a further join to the extended registrations table on the registration number, so the
    // filter on its column further down can be applied.
    crearSelectSimple();
    this.moSelect.getFrom().addTabla(new JSelectUnionTablas(0, 
    		"MATR\u00cdCULAS", JTMATRICULASEXT.msCTabla, new String[] {
        JTMATRICULAS.getMATRICULANombre()}, new String[] {
          JTMATRICULASEXT.getMATRICULANombre()}));

    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
      // Source field 15 is the column placed at lPosiFPINS. It is bounded with codes 2 and -2 by
      // the two dates.
      loFiltro.addCondicionAND(2,
                               15,
                               psFechaDesde);
      loFiltro.addCondicionAND(-2,
                               15,
                               psFechaHasta);
    loFiltro.inicializar("MATR\u00cdCULAS", JTMATRICULAS.malTipos,
                         JTMATRICULAS.masNombres);
    this.moSelect.getWhere().addCondicionAND(loFiltro);

    // The client filters use CLIENTES source fields 6 (lPosiTELF) and 7 (lPosiEMAIL), compared
    // with the empty string. Code -3 is used for the "only with" options and code 0 for the
    // "without both" option.
    loFiltro = new JListDatosFiltroConj();
    if(pbSoloConTelef) {
      loFiltro.addCondicionAND(-3,
                           6, "");
    }
    if(pbSoloConEmail) {
      loFiltro.addCondicionAND(-3,
                           7, "");
    }
    if(pbSinEmailYTelef) {
      loFiltro.addCondicionAND(0,
                               7, "");
      loFiltro.addCondicionAND(0,
                               6, "");
    }
   // The client condition is added only when at least one option was set; otherwise an empty
   // filter would be initialised and added.
   if(loFiltro.mbAlgunaCond()) {
    loFiltro.inicializar("CLIENTES", JTCLIENTES.malTipos, JTCLIENTES.masNombres);
    this.moSelect.getWhere().addCondicionAND(loFiltro);
    }

    // Source field 21 is the column placed at lPosiNORECORDARSN. It is compared with "1" using
    // code -3 and ORed with a code 0 comparison against the empty string.
    loFiltro = new JListDatosFiltroConj();
  	loFiltro.addCondicionAND(-3,
        21, "1");
    loFiltro.addCondicionOR(0,
        21, "");
  	loFiltro.inicializar("MATR\u00cdCULAS", JTMATRICULAS.malTipos,
                         JTMATRICULAS.masNombres);
    this.moSelect.getWhere().addCondicionAND(loFiltro);

    // The same pair of comparisons is applied to the ESBAJASN column of the joined extended table,
    // using that table's own types and names.
    loFiltro = new JListDatosFiltroConj();
    loFiltro.addCondicionAND(-3,
        JTMATRICULASEXT.lPosiESBAJASN, "1");
    loFiltro.addCondicionOR(0,
                     JTMATRICULASEXT.lPosiESBAJASN, "");
    loFiltro.inicializar(JTMATRICULASEXT.msCTabla, JTMATRICULASEXT.malTipos,
                         JTMATRICULASEXT.masNombres);
    this.moSelect.getWhere().addCondicionAND(loFiltro);


  }


  /**
   * Each non-empty argument adds its own condition to the WHERE clause, so the filters combine. If
   * every argument is null or empty, an exception is thrown; moSelect has already been rebuilt
   * without filters at that point.
   */
  public void crearSelect(String psCodMatr, String psMATRICULA, String psDNI,
                          String psTitular, String psTelef,
                          String psBastidor) throws Exception {
    crearSelectSimple();
    boolean lbAlgunFiltro = false;


    // The registration code is compared with source field 0 alone.
    if (psCodMatr != null && !psCodMatr.equals("")) {
      lbAlgunFiltro = true;
			JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(
                                      0,
                                      0,
                                      psCodMatr);
     loFiltro.inicializar("MATR\u00cdCULAS", JTMATRICULAS.malTipos,
                           JTMATRICULAS.masNombres);
     this.moSelect.getWhere().addCondicion(0, loFiltro);
    }
  	// Prefix search on the registration number. The lower bound is the text itself and the upper
  	// bound is the text with "ZZZZZZZZZ" appended, so "AB" is searched between "AB" and
  	// "ABZZZZZZZZZ".
  	if (psMATRICULA != null && !psMATRICULA.equals("")) {
    	  lbAlgunFiltro = true;
  			JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
  			loFiltro.addCondicion(0,
                          2,
                          1,
                          psMATRICULA);
  			loFiltro.addCondicion(0,
                          -2,
                          1,
                          psMATRICULA + "ZZZZZZZZZ");
   			loFiltro.inicializar("MATR\u00cdCULAS", JTMATRICULAS.malTipos, JTMATRICULAS.masNombres);
  			this.moSelect.getWhere().addCondicion(0, loFiltro);
  	}
  	// The same prefix range is used on the chassis number, source field 2.
  	if(psBastidor != null && !psBastidor.equals("")) {
      lbAlgunFiltro = true;
    	JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    	loFiltro.addCondicion(0,
                          2,
                          2,
                          psBastidor);
    	loFiltro.addCondicion(0,
                   		    -2,
                   		    2,
                   		    psBastidor + "ZZZZZZZZZ");
     loFiltro.inicializar("MATR\u00cdCULAS", JTMATRICULAS.malTipos, JTMATRICULAS.masNombres);
     this.moSelect.getWhere().addCondicion(0, loFiltro);
  	}
    // The DNI is matched against CLIENTES source field 1, the column placed at lPosiNIF.
    if(psDNI != null && !psDNI.equals("")) {
      lbAlgunFiltro = true;
    	JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(
											    0,
											    1, psDNI);
    	loFiltro.inicializar("CLIENTES", JTCLIENTES.malTipos,
                           JTCLIENTES.masNombres);
	    this.moSelect.getWhere().addCondicion(0, loFiltro);
    }
    // Prefix range on the holder's name, CLIENTES source field 2, using the same "ZZZZZZZZZ" upper
    // bound.
    if(psTitular != null && !psTitular.equals("")) {
      lbAlgunFiltro = true;
          JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
          loFiltro.addCondicion(0,
                        2,
                        2,
                        psTitular);
          loFiltro.addCondicion(0,
                        -2,
                        2,
                        psTitular + "ZZZZZZZZZ");
         loFiltro.inicializar("CLIENTES", JTCLIENTES.malTipos, JTCLIENTES.masNombres);
          this.moSelect.getWhere().addCondicion(0, loFiltro);
    }
    if (psTelef != null && !psTelef.equals("")) {
      lbAlgunFiltro = true;
    	JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(
											    0,
											    6, psTelef);
    	// El teléfono es un campo de CLIENTES
    	loFiltro.inicializar("CLIENTES", JTCLIENTES.malTipos,
			  										 JTCLIENTES.masNombres);
	    this.moSelect.getWhere().addCondicion(0, loFiltro);
    }
    // The flag stops a search with no criteria at all from being built.
    if(!lbAlgunFiltro) {
      throw new Exception("Debe de existir algún filtro");
    }
 }

 /**
  * Builds a select with one condition that compares field 0 with "-1" using code 0. Here the whole
  * WHERE clause is initialised with the registrations table's types and names, and not a separate
  * filter.
  */
 public void crearSelectNula() {
  try {
      this.moSelect = (JSelect)JTFORMMATRICULAS.moSelectEstatica.clone();
	  this.moSelect.getWhere().addCondicion(0,
								0, 0, "-1");
	  this.moSelect.getWhere().inicializar("MATR\u00cdCULAS", JTMATRICULAS.malTipos,
                                       JTMATRICULAS.masNombres);
  } catch (CloneNotSupportedException ex) {
          ex.printStackTrace();
  }
 }
}

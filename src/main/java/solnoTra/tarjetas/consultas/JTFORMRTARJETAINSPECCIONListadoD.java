/*
 * Builds a read-only listing of inspection cards for a date range and an optional card type, then
 * adds two per-card values from RCAMPOSVALOR to each row. crearSelect must run first: it sets
 * moSelect, which refrescar loads into moList and which getSelectValores clones to fetch the
 * matching value rows. refrescar sorts those value rows by card code and field code, then
 * binary-searches them for each listed card and writes the VALOR it finds into the Tipo and
 * Homologación completada columns. Fields are read by position, so the lPosi constants, masNombres
 * and the order of the select's columns must stay aligned.
 */
package solnoTra.tarjetas.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.estructuraBD.JFieldDef;

import velmeZa.tablas.JTRCAMPOSVALOR;
import velmeZa.tablas.JTRTARJETAINSPECCION;

import solnoTra.tarjetas.tablasExtend.JTEERCAMPOSVALOR;

import utiles.FechaMalException;
import utiles.JDateEdu;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

/*
 *	Tabla: <b> RTARJETAINSPECCION </b><br>
 * 	- <b> ANOEXP</b><br>
 *  - <b> CODIGOEXPEDIENTE</b><br>
 *  - <b> FECHA</b><br>
 *  - <b> BASTIDOR</b><br>
 *  - <b> Tipo</b><br>
 *  - <b> Homologación completada</b><br>
 *  - <b> NSERIEFICHA</b><br>
 *  - <b> CODIGOTARJETA</b><br>
 *  
 *
 */
public class JTFORMRTARJETAINSPECCIONListadoD extends JSTabla implements IConsulta {
	public JSelect moSelect = null;
	
	public static int lPosiANOEXP = 0;
	public static int lPosiCODIGOEXPEDIENTE = 1;
	public static int lPosiFECHA = 2;
	public static int lPosiBASTIDOR = 3;
	public static int lPosiTipo = 4;
	public static int lPosiHomologacionCompletada = 5;
	public static final int lPosiNSERIEFICHA = 6;

  /**
   * Must match the eighth column added in crearSelect, because refrescar reads each row's card
   * code through this position.
   */
  public static final int lPosiCODIGOTARJETA = 7;

	// Constructor de la clase (recibe como parametro un servidor)
	public JTFORMRTARJETAINSPECCIONListadoD(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, null, malTamanos);
		moList.addListener(this);
	}

	// Constructor sin parametros
	public JTFORMRTARJETAINSPECCIONListadoD() {
		this(null);
	}

	// Getters de cada campo de la tabla
  public JFieldDef getCODIGOTARJETA() {
    return (moList.getFields().get(lPosiCODIGOTARJETA));
  }

	public JFieldDef getBASTIDOR() {
		return (moList.getFields().get(lPosiBASTIDOR));
	}
	
	public JFieldDef getHomologacionCompletada() {
		return (moList.getFields().get(lPosiHomologacionCompletada));
	}

	public JFieldDef getTipo() {
		return (moList.getFields().get(lPosiTipo));
	}
	
	public JFieldDef getANOEXP() {
		return (moList.getFields().get(lPosiANOEXP));
	}
	
	public JFieldDef getCODIGOEXPEDIENTE() {
		return (moList.getFields().get(lPosiCODIGOEXPEDIENTE));
	}	
	
	public JFieldDef getFECHA() {
		return (moList.getFields().get(lPosiFECHA));
	}

	public JFieldDef getNSERIEFICHA() {
		return (moList.getFields().get(lPosiNSERIEFICHA));
	}

	/*
	 * Select de los campos valor (tipo y homologación completada) de las
	 * tarjetas del listado
	 */
	private JSelect getSelectValores() throws CloneNotSupportedException {
		// Cloning keeps moSelect's table and WHERE filters, so the value rows cover the same
		// cards, and it leaves moSelect itself unchanged; moSelect must already exist, so
		// crearSelect has to run before this.
		JSelect loSelect = (JSelect) moSelect.clone();
		loSelect.getFrom()
				.addTabla(new JSelectUnionTablas(1, "RTARJETAINSPECCION", "RCAMPOSVALOR", new String[] {JTRTARJETAINSPECCION.getCODIGOTARJETANombre()}, new String[] {JTRCAMPOSVALOR.getCODIGOTARJETANombre()}));

		// The listing's columns are replaced by those of the RCAMPOSVALOR static select, and the
		// ordering is dropped because refrescar sorts the result itself.
		loSelect.getCampos().clear();
		for (int i = 0; i < JTRCAMPOSVALOR.getSelectStatico().getCampos().size(); i++) {
			loSelect.addCampo(JTRCAMPOSVALOR.getSelectStatico().getCampo(i));
		}
		loSelect.getCamposOrder().clear();

		JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
		// Limits field 2 of RCAMPOSVALOR to the two codes that refrescar searches for, -985 for
		// Tipo and -937 for Homologación completada; these codes must be kept in step with
		// refrescar.
		loFiltro.addCondicion(0, 0, new int[] { 2 }, new String[] { String.valueOf(-985) });
		loFiltro.addCondicion(1, 0, new int[] { 2 }, new String[] { String.valueOf(-937) });
		loFiltro.inicializar("RCAMPOSVALOR", JTRCAMPOSVALOR.malTipos, JTRCAMPOSVALOR.masNombres);
		loSelect.getWhere().addCondicion(0, loFiltro);

		return (loSelect);
	}

	/**
	 * Hace un select con las tarjetas que cumplan la condición
	 * 
	 * @param psTipo Tipo de tarjeta
	 * @param psFecha1 Fecha desde
	 * @param psFecha2 Fecha hasta (incluida)
	 * @throws FechaMalException 
	 */
	public void crearSelect(String psTipo, String psFecha1, String psFecha2) throws FechaMalException {
		moSelect = new JSelect("RTARJETAINSPECCION");

		// Montamos el filtro
		if (psTipo.compareTo("") != 0) {
			// Hacemos el filtro de la consulta
			JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
			loFiltro.addCondicion(0, 0,
					new int[] { 3 }, new String[] { psTipo });
			loFiltro.inicializar("RTARJETAINSPECCION", JTRTARJETAINSPECCION.malTipos,
					JTRTARJETAINSPECCION.masNombres);

			moSelect.getWhere().addCondicion(0, loFiltro);
		}
		// Both date conditions test field 10 of RTARJETAINSPECCION and share one filter, so
		// together they bound the range from psFecha1 to the end of psFecha2.
		JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
		loFiltro.addCondicion(0, 2,
				new int[] { 10 }, new String[] { psFecha1 });
		// Hasta el día siguiente para incluir la fecha final completa
		JDateEdu loDate2 = new JDateEdu(psFecha2);
		loDate2.add(5, 1);
		loFiltro.addCondicion(0, -1,
				new int[] { 10 }, new String[] { loDate2.toString() });

		loFiltro.inicializar("RTARJETAINSPECCION", JTRTARJETAINSPECCION.malTipos,
				JTRTARJETAINSPECCION.masNombres);

		moSelect.getWhere().addCondicion(0, loFiltro);

		// Mostramos
		moSelect.addCampo("RTARJETAINSPECCION", JTRTARJETAINSPECCION.getANOEXPNombre());
		moSelect.addCampo("RTARJETAINSPECCION", JTRTARJETAINSPECCION.getCODIGOEXPEDIENTENombre());
		moSelect.addCampo("RTARJETAINSPECCION", JTRTARJETAINSPECCION.getFECHANombre());
		// BASTIDOR is added three times so the select yields eight columns in masNombres order;
		// refrescar then overwrites columns 4 and 5 with Tipo and Homologación completada.
		moSelect.addCampo("RTARJETAINSPECCION", JTRTARJETAINSPECCION.getBASTIDORNombre());
		moSelect.addCampo("RTARJETAINSPECCION", JTRTARJETAINSPECCION.getBASTIDORNombre());
		moSelect.addCampo("RTARJETAINSPECCION", JTRTARJETAINSPECCION.getBASTIDORNombre());
		moSelect.addCampo("RTARJETAINSPECCION", JTRTARJETAINSPECCION.getNSERIEFICHANombre());
		moSelect.addCampo("RTARJETAINSPECCION", JTRTARJETAINSPECCION.getCODIGOTARJETANombre());		

		// Ordenamos
		moSelect.addCampoOrder("RTARJETAINSPECCION", JTRTARJETAINSPECCION.getANOEXPNombre());
		moSelect.addCampoOrder("RTARJETAINSPECCION", JTRTARJETAINSPECCION.getCODIGOEXPEDIENTENombre());
	}

	// Este listado no añade filas por clave
	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
	}

	// Devuelve la tablas para mostrar los datos
	@Override
	public JListDatos getList() {
		return (moList);
	}

	// Refrecar select
	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
		// The listing rows are loaded first, and the loop below then fills columns 4 and 5 of each
		// loaded row.
		moList.recuperarDatos(moSelect, pbPasarACache, 0, pbLimpiarCache);

		JTEERCAMPOSVALOR loCampos
		  = new JTEERCAMPOSVALOR(moList.moServidor);
		
		loCampos.moList.recuperarDatosNoCacheNormal(getSelectValores());
		// buscarBinomial needs this sort, because it searches on the same two columns, card code
		// then field code, in this order.
		loCampos.moList.ordenar(new int[] { 1, 2 });

		// Recorremos todas las filas del listado
		if (moList.moveFirst()) {
			do {
				// Buscamos el campo Tipo
				if (loCampos.moList.buscarBinomial(new int[] { 1, 2 },
						new String[] { getCODIGOTARJETA().getString(), String.valueOf(-985)})) {
					getTipo().setValue(loCampos.getVALOR().getString());
				} else {
				  // Setting an empty string clears the BASTIDOR value that the select put into
				  // this column, so a card without this value shows a blank.
				  getTipo().setValue("");
				}
				// Buscamos el campo Homologacion completada
				if (loCampos.moList.buscarBinomial( new int[] { 1, 2 },
						new String[] { getCODIGOTARJETA().getString(), String.valueOf(-937) })) {
				  getHomologacionCompletada().setValue(loCampos.getVALOR().getString());
				} else {
					getHomologacionCompletada().setValue("");
				}

				// update(false) stores the edited fields back into the current row before moveNext
				// advances.
				moList.update(false);
			} while (moList.moveNext());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see utilesGUIx.formsGenericos.busqueda.IConsulta#getPasarCache()
	 */
	public boolean getPasarCache() {
		return (false);
	}

	/** Tabla */

	public static String msCTabla = "CTARJETASINSPECCION";
	/**
	 * mclNumeroCampos, masNombres, malTipos and malTamanos all describe the same eight columns, in
	 * the order crearSelect adds them.
	 */
	public static int mclNumeroCampos = 8;

	public static String[] masNombres = { "Año", "Cód.Expediente", "Fecha", "Bastidor", "Tipo", "Homologación completada", "Núm.Serie ficha",
			                                  "Codigo tarjeta"};
	public static int[] malTipos = { 0, 0, 0, 0,
			0, 0, 0, 
			0 };

	public static int[] malTamanos = { 0, 0, 0, 0, 0, 0, 0, 0 };

	/**
	 * Positions 0 and 1, ANOEXP and CODIGOEXPEDIENTE, form the key passed to JListDatos.
	 */
	public static int[] malCamposPrincipales = { 0, 1 };

}// JTFORMRTARJETAINSPECCIONListadoD

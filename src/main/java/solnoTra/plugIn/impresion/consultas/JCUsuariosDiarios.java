package solnoTra.plugIn.impresion.consultas;

import java.util.Calendar;

import ListDatos.ECampoError;
import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEINSPECCIONESATRIB;

import utiles.IListaElementos;
import utiles.JDateEdu;
import utiles.JDepuracion;
import utiles.JListaElementos;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Lists the users of each inspection in a date range, reading one yearly inspection table per
 * year. It can also give the distinct users of each day.
 */
public class JCUsuariosDiarios extends JSTabla implements IConsulta {

	private JSelect			moSelect;
	
	public static JFieldDef getFieldEstatico(int plPosi) {
		return moListDatosEstatico.getFields(plPosi);
	}

	//Una select general
	private static JSelect moSelectEstatica;

	private static void addCampo(String psNombreTabla, JFieldDef poCampo) {
		addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
	}

	/**
	 * Añade una copia del campo a la lista estática y el campo a la select estática.
	 */
	private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal) {
		// This changes the principal flag on the caller's field before the copy is stored.
		poCampo.setPrincipalSN(pbEsPrincipal);
		try {
			moListDatosEstatico.getFields().addField(poCampo.Clone());
		} catch (Exception e) {
			JDepuracion.anadirTexto(JCUsuariosDiarios.class.getName(), e);
		}
		moSelectEstatica.addCampo(psNombreTabla, poCampo.getNombre());
	}

	/**
	 * Añade una copia del campo a la lista estática y el campo a la select estática,
	 * cambiando después el tipo del campo original y poniendo su tamaño a 0.
	 */
	private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal, int plTipo) {
		poCampo.setPrincipalSN(pbEsPrincipal);
		try {
			moListDatosEstatico.getFields().addField(poCampo.Clone());
		} catch (Exception e) {
			JDepuracion.anadirTexto(JCUsuariosDiarios.class.getName(), e);
		}
		poCampo.setTipo(plTipo);
		poCampo.setTamano(0);

		String ls = poCampo.getNombre();
		moSelectEstatica.addCampo(psNombreTabla, ls);
	}

	//#CONSTANTES ESTATICAS CON LOS NOMBRES DE LOS CAMPOS PARA ACCEDER POR POSICIÓN

	//Una lista que es la referencia
	private static JListDatos	moListDatosEstatico						= new JListDatos();

	private JDateEdu				moDate1;
	private JDateEdu				moDate2;

	public final static int	lPosiFINSP									;
	public final static int	lPosiCODIGOUSUARIO							;
	public final static int	lPosiCODIGOUSUALTAINSP							;
	public final static int	lPosiCODIGOMECANICOADJUNTO									;
	public final static int	lPosiCODIGOUSUARIOJEFELINEA										;
	public final static int	lPosiNINSPEC									;
	public final static int	mclNumeroCampos								;
	
	//#CAMPOS DE LA LISTA:
	static {
		// The static select and field list are built on the current year's table.
		// crearSelectSimple swaps in other years by matching that table name.
		JDateEdu loDate = new JDateEdu();
		// Select estática sobre la tabla de inspecciones del año actual
		moSelectEstatica = new JSelect(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()));

		// Instancias de tabla para obtener las definiciones de los campos
		JTEEINSPECCIONES loInsp = new JTEEINSPECCIONES(null, JDatosGeneralesP.getDatosGenerales().getItv(), loDate.getAno());
		JTEEINSPECCIONESATRIB loInspAtrib = new JTEEINSPECCIONESATRIB(null);

		moListDatosEstatico.msTabla = JTEEINSPECCIONES.getNombreTabla(loDate.getAno());
		int lPosi = 0;
		// Each position is the index at which its field was added, so six fields give
		// mclNumeroCampos = 6.
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getFINSP()); lPosiFINSP = lPosi++;
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getCODIGOUSUARIO()); lPosiCODIGOUSUARIO = lPosi++;
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getCODIGOUSUALTAINSP()); lPosiCODIGOUSUALTAINSP = lPosi++;
		// This column is overwritten in refrescar when the attribute lookup finds a match.
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getN28()); lPosiCODIGOMECANICOADJUNTO = lPosi++;
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getCODIGOUSUARIOJEFELINEA()); lPosiCODIGOUSUARIOJEFELINEA = lPosi++;
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getNINSPEC()); lPosiNINSPEC = lPosi++;
		mclNumeroCampos = lPosi;
	}

	/**
	 * @param poServidorDatos
	 *            Servidor de datos de la consulta.
	 */
	public JCUsuariosDiarios(IServerServidorDatos poServidorDatos) {
		try {
			// Each instance gets its own copy, so rows are not shared through the static list.
			moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
		} catch (Exception ex) {
			JDepuracion.anadirTexto(getClass().getName(), ex);
		}
		moList.moServidor = poServidorDatos;
		moList.addListener(this);
	};

	public boolean getPasarCache() {
		// True when the server already holds a result for the current select text. That text
		// changes per year in refrescar.
		return moList.moServidor.getEnCache(moSelect.toString()) != null;
	}

	@Override
	public JFieldDef getField(int plPosi) {
		return moList.getFields(plPosi);
	}

	public JSelect getSelect(){
		return moSelect;
	}

	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
		// Modification type 1 updates, 2 inserts and 3 deletes. Any other value throws.
		switch (poFila.getTipoModif()) { // Dependiendo del tipo actualizaremos
			// la lista
			case 1: // modificado
				moList.getFields().cargar(poFila);
				moList.update(false);
				break;
			case 2: // insertado
				moList.addNew();
				moList.getFields().cargar(poFila);
				moList.update(false);

				break;
			case 3: // borrado
				moList.borrar(false);
				break;
			default:
				throw new Exception("Tipo modificación incorrecto");
		}

	}

	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
		// Una consulta por cada año del rango, sin pasar del año actual
		int lULTAnyo = new JDateEdu().getAno();
		moList.clear();
		// Runs one query per year and skips years after the current one. A range spanning three
		// years runs three queries. If the start year is later than the end year, nothing is read.
		for (int i=moDate1.getAno();i<=moDate2.getAno() && i<= lULTAnyo;i++) {

			crearSelectInterna(i);

			// A fresh list per year; its rows are appended to moList.
			JListDatos loList = moListDatosEstatico.Clone();
			loList.moServidor = moList.moServidor;
			loList.addListener(this);
			
			loList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);
			// moAtrib was rebuilt for this year by crearSelectInterna, so the two must run in this
			// order.
			moAtrib.refrescar(false, false);
			if (loList.moveFirst())
				do {

					// The date is turned into dd/MM/yyyy text. getListDatosDia compares against
					// this text, so callers must pass days in that format.
					loList.getFields(lPosiFINSP).setValue(loList.getFields(lPosiFINSP).getDateEdu().msFormatear("dd/MM/yyyy"));
					if (moAtrib.buscar( JDatosGeneralesP.getDatosGenerales().getItv(), String.valueOf(i), loList.getFields(lPosiNINSPEC).getString())) {
						loList.getFields(lPosiCODIGOMECANICOADJUNTO).setValue(moAtrib.getMecanicoAdjunto().getString());
					}
					loList.update(false);

					moList.add(loList.moFila());

				} while (loList.moveNext());
		}
	}

	public JListDatos getList() {
		return moList;
	}

	/**
	 * Copia la select estática, la pasa a la tabla del año indicado y la ordena
	 * por fecha de inspección.
	 */
	public void crearSelectSimple(int plAno){
		try {
			moSelect =(JSelect)moSelectEstatica.clone();

			// Sustituye la tabla del año actual por la del año pedido
			JDateEdu loDate = new JDateEdu();
			for (int i=0;i< moSelect.getCampos().size();i++){
					// Only columns on the template-year table are moved to the requested year.
					if (moSelect.getCampo(i).getTabla().equals(moListDatosEstatico.msTabla)) {
						moSelect.getCampo(i).setTabla(JTEEINSPECCIONES.getNombreTabla(plAno));						
					}
				}
				moSelect.setTabla(JTEEINSPECCIONES.getNombreTabla(plAno));
				// Ordering by inspection date keeps each day's rows together, which
				// getListDatosDia relies on.
				moSelect.addCampoOrder(JTEEINSPECCIONES.getNombreTabla(plAno), JTEEINSPECCIONES.getFINSPNombre());
		
		} catch (CloneNotSupportedException ex) {
			ex.printStackTrace();
		}
	}
	
	private JCInspeccionAtrib moAtrib;
	
	private void crearSelectInterna(int plAno) throws Exception {

		crearSelectSimple(plAno);

		// Rango de fechas de inspección (fin exclusivo)
		JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
		loFiltro.addCondicion(0, 2, 12, moDate1.toString());
		// A clone is used so that adding a day leaves moDate2 unchanged.
		JDateEdu loDate2=(JDateEdu)moDate2.clone();
		loDate2.add(Calendar.DATE, 1);
		loFiltro.addCondicion(0, -1, 12, loDate2.toString());
		loFiltro.inicializar(JTEEINSPECCIONES.getNombreTabla(plAno), JTEEINSPECCIONES.malTipos, JTEEINSPECCIONES.masNombres);

		moSelect.getWhere().addCondicion(0, loFiltro);
			
		moAtrib = new JCInspeccionAtrib(moList.moServidor);
		moAtrib.crearSelect(moSelect, Integer.valueOf(JDatosGeneralesP.getDatosGenerales().getItv()), plAno);
	}

	/**
	 * Guarda el rango de fechas; la select se crea en refrescar para cada año.
	 */
	public void crearSelect(JDateEdu poDate1, JDateEdu poDate2) {
		// This must be called before refrescar, which reads both dates.
		moDate1 = poDate1;
		moDate2 = poDate2;
	}

	//El listado de todos los dias con todos sus usuarios
	public IListaElementos getListDatosTodosDias() throws Exception {
		IListaElementos loTodoslosDias = new JListaElementos();
		// The walk uses a clone because getListDatosDia moves moList's cursor.
		JListDatos loAux = moList.Clone();
		if( loAux.moveFirst() ){
			String lsClave = "";
			do{
				// Adds one element each time the day changes between consecutive rows.
				if( !lsClave.equals(loAux.getFields(lPosiFINSP).getString() )){
					lsClave = loAux.getFields(lPosiFINSP).getString();
					loTodoslosDias.add(new JCUsuariosDiariosElemento(lsClave, getListDatosDia(lsClave)));
				}
			}while( loAux.moveNext() );
		}
		return loTodoslosDias;
	}
	
	//Los usuarios de un día
	public JListDatos getListDatosDia(String psDia) throws Exception {
		JListDatos loTotalesAdj = new JListDatos(null, "", new String[] {"CodigoUsuario"}, new int[] {0}, new int[] {0});
		if (moList.buscarBinomial(new int[] {lPosiFINSP}, new String[] {psDia})) {
			// Retrocede hasta la primera fila del día
			while (psDia.equals(moList.getFields(lPosiFINSP).getString()) && moList.movePrevious()) {
			}
			if (!psDia.equals(moList.getFields(lPosiFINSP).getString()))
				moList.moveNext();
			do {
				addUsuario(loTotalesAdj, moList.getFields(lPosiCODIGOMECANICOADJUNTO).getString());
				addUsuario(loTotalesAdj, moList.getFields(lPosiCODIGOUSUALTAINSP).getString());
				addUsuario(loTotalesAdj, moList.getFields(lPosiCODIGOUSUARIO).getString());
				addUsuario(loTotalesAdj, moList.getFields(lPosiCODIGOUSUARIOJEFELINEA).getString());
			} while (moList.moveNext() && psDia.equals(moList.getFields(lPosiFINSP).getString()));
			return loTotalesAdj;
		}else{
			return loTotalesAdj;
		}
	}

	private void addUsuario(JListDatos loTotalesAdj, String psCodigo) throws ECampoError
	{
		// An empty code or "0" means no user. A code already in the list is not added again.
		if (!psCodigo.equals("") && !psCodigo.equals("0")) {
			if (!loTotalesAdj.buscar(0, 0, psCodigo)) {
				loTotalesAdj.addNew();
				loTotalesAdj.getFields(0).setValue(psCodigo);
			}
			loTotalesAdj.update(false);
		}
	}
	
	public static JListDatos getDiferencias(JListDatos poUsu1, JListDatos poUsu2) throws ECampoError
	{
		// Only codes present in just one list appear, with the flag of the list that has them.
		// Codes found in both are left out.
		JListDatos loDiff = new JListDatos(null, "", new String[] {"CodigoUsuario", "SiEn1NoEn2", "SiEn2NoEn1"}, new int[] {0, 3, 3}, new int[] {0});
		if (poUsu1.moveFirst())
			do {
				if (!poUsu2.buscar(0, 0, poUsu1.getFields(0).getString())) {
					loDiff.addNew();
					loDiff.getFields(0).setValue(poUsu1.getFields(0).getString());
					loDiff.getFields(1).setValue(true);
					loDiff.update(false);
				}
			} while (poUsu1.moveNext());
		if (poUsu2.moveFirst())
			do {
				if (!poUsu1.buscar(0, 0, poUsu2.getFields(0).getString())) {
					loDiff.addNew();
					loDiff.getFields(0).setValue(poUsu2.getFields(0).getString());
					loDiff.getFields(2).setValue(true);
					loDiff.update(false);
				}
			} while (poUsu2.moveNext());
		return loDiff;
	}
}

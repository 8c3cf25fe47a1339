/*
 * Counts inspection cards per user by joining the card table with the user table and grouping by
 * user code and name, optionally within a date range. crearSelect first rebuilds the bare joined
 * select through crearSelectSimple, then adds the date conditions. refrescar runs whichever select
 * is current through moList, so one of the two builders must be called first.
 */
package solnoTra.plugIn.impresion.consultas;

import java.util.Calendar;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;

import velmeZa.tablas.JTRTARJETAINSPECCION;
import velmeZa.tablas.JTUSUARIOS;

import solnoTra.tablasExtend.JTEEUSUARIOS;

import utiles.FechaMalException;
import utiles.JDateEdu;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JCTarjPorIng extends JSTabla implements IConsulta {

	/**
	 * Column names, types, key and sizes come from the static arrays, whose order matches the
	 * three columns added in crearSelectSimple.
	 */
	public JCTarjPorIng(IServerServidorDatos poServidorDatos) {
		moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
		moList.addListener(this);
	}

	String msFecha1, msFecha2; // Fechas para la consulta
	
	// Select
	JSelect			moSelect;

	// Nombre de los campos para acceder por posición
	public static int		lPosiCodigoUsuario							= 0;
	public static int		lPosiNombre							= 1;
	public static int		lPosiNumero							= 2;

	public static String	msCTabla									= "Tarjetas";
	public static int		mclNumeroCampos								= 3;

	public static String[]	masNombres									= {"Código usuario",// lPosiCodigoUsuario
		"Nombre", // lPosiNombre
		"Número" // lPosiNumero
	};

	public static int[]	malTipos									= {1,// lPosiCodigoUsuario
		0, // lPosiNombre
		1 // lPosiNumero
	};
	public static int[]	malTamanos									= {0,
		0,
		0															};

	//Indices de la clave dentro de la entidad
	public static int[]	malCamposPrincipales						= {lPosiCodigoUsuario};
		
	// Devuelve null si el parámetro es null o vacío
	private String getParametroBueno( String psParam ) {
		// Null and "" both give null. Any other string, including one of only blanks, is returned
		// unchanged.
		String lsParam = null;
		if( psParam != null ) {
			if( psParam.compareTo("") == 0 ) {
				lsParam = null;
			}else {
				lsParam = psParam;
			}
		}else{
			lsParam = null;
		}
		return lsParam;
	}

	/**
	 * A null or empty date drops that bound. With neither date, the filter has no conditions and
	 * cards of every date are counted.
	 */
	public void crearSelect(String psFecha1, String psFecha2) throws FechaMalException {

		// Starting from a fresh select keeps conditions from an earlier call from piling up in the
		// where clause.
		crearSelectSimple();
		msFecha1 = getParametroBueno( psFecha1 );
		msFecha2 = getParametroBueno( psFecha2 );

		// Filtro para los datos:
		JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();

		if( msFecha1 != null )
			loFiltro.addCondicion(0, 2, new int[] {15}, new String[] {msFecha1});
		if( msFecha2 != null ) {
			// La fecha final se incluye entera
			JDateEdu loDate2 = new JDateEdu(msFecha2);
			// The end date moves one day ahead, so an end day D becomes a bound of D+1 and cards
			// on D itself are still counted.
			loDate2.add(Calendar.DATE, 1);
			loFiltro.addCondicion(0, -1, new int[] {15}, new String[] {loDate2.toString()});
			loDate2.add(Calendar.DATE, -1);
		}
		loFiltro.inicializar("RTARJETAINSPECCION", JTRTARJETAINSPECCION.malTipos, JTRTARJETAINSPECCION.masNombres);
		moSelect.getWhere().addCondicion(0, loFiltro);
	}

	public void crearSelectSimple(){
		moSelect = new JSelect("RTARJETAINSPECCION");
		// Links each card to its user by matching the card's user code with the user table's user
		// code.
		moSelect.getFrom().addTabla(new JSelectUnionTablas(0
		        ,"RTARJETAINSPECCION"
		        ,"USUARIOS"
		        ,new String[] {JTRTARJETAINSPECCION.getCODIGOUSUARIONombre()}
		        ,new String[] {JTEEUSUARIOS.getCODIGOUSUARIONombre()}));
		moSelect.addCampo("USUARIOS", JTUSUARIOS.getCODIGOUSUARIONombre());
		moSelect.addCampo("USUARIOS", JTUSUARIOS.getNOMBRENombre());
		moSelect.addCampo(0, "RTARJETAINSPECCION", JTRTARJETAINSPECCION.getCODIGOTARJETANombre());
		
		// Grouping by code and name gives one row per user, while the card column, added with the
		// leading 0 argument, stays out of the grouping.
		moSelect.addCampoGroup("USUARIOS", JTUSUARIOS.getCODIGOUSUARIONombre());
		moSelect.addCampoGroup("USUARIOS", JTUSUARIOS.getNOMBRENombre());		
	}
	
	public void addFilaPorClave(IFilaDatos poFila) throws Exception {

	}

	public JListDatos getList() {
		return moList;
	}

	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
		
		
		moList.recuperarDatos(moSelect, pbPasarACache, 0, pbLimpiarCache);
	}

	// # GET / SET
	public boolean getPasarCache() {
		return false;
	}
}
